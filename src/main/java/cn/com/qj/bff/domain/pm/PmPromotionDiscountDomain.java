package cn.com.qj.bff.domain.pm;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.util.List;

public class PmPromotionDiscountDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<PmPromotionDiscountlistDomain> pmPromotionDiscountlistList;

    public List<PmPromotionDiscountlistDomain> getPmPromotionDiscountlistList() {
        return pmPromotionDiscountlistList;
    }

    public void setPmPromotionDiscountlistList(List<PmPromotionDiscountlistDomain> pmPromotionDiscountlistList) {
        this.pmPromotionDiscountlistList = pmPromotionDiscountlistList;
    }
}
