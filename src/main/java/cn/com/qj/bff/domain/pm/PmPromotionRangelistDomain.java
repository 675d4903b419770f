package cn.com.qj.bff.domain.pm;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;

public class PmPromotionRangelistDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer couponOnceNums;

    private BigDecimal discountAmount1;

    private String rangeCode;

    public Integer getCouponOnceNums() {
        return couponOnceNums;
    }

    public void setCouponOnceNums(Integer couponOnceNums) {
        this.couponOnceNums = couponOnceNums;
    }

    public BigDecimal getDiscountAmount1() {
        return discountAmount1;
    }

    public void setDiscountAmount1(BigDecimal discountAmount1) {
        this.discountAmount1 = discountAmount1;
    }

    public String getRangeCode() {
        return rangeCode;
    }

    public void setRangeCode(String rangeCode) {
        this.rangeCode = rangeCode;
    }
}
