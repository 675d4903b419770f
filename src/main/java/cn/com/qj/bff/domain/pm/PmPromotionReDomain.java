package cn.com.qj.bff.domain.pm;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.util.List;

public class PmPromotionReDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<PmPromotionDiscountDomain> pmPromotionDiscountList;

    public List<PmPromotionDiscountDomain> getPmPromotionDiscountList() {
        return pmPromotionDiscountList;
    }

    public void setPmPromotionDiscountList(List<PmPromotionDiscountDomain> pmPromotionDiscountList) {
        this.pmPromotionDiscountList = pmPromotionDiscountList;
    }
}
