package cn.com.qj.bff.domain.pm;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class PmPromotionDiscountlistDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer discountAmount;

    private String ppdlOpname;

    public Integer getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(Integer discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getPpdlOpname() {
        return ppdlOpname;
    }

    public void setPpdlOpname(String ppdlOpname) {
        this.ppdlOpname = ppdlOpname;
    }
}
