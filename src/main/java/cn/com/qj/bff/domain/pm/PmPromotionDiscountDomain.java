/*
 * Serializable discount tier for a promotion: a name, an Integer type, start and end values, an
 * amount, and a nested list of PmPromotionDiscountlistDomain entries naming goods and SKUs.
 * Nothing is computed or checked; the accessors only store and return.
 */
package cn.com.qj.bff.domain.pm;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class PmPromotionDiscountDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The list is held by reference: the setter keeps the caller's list and the getter hands back
     * that same list, so edits on either side show in both; it stays null until set.
     */
    private List<PmPromotionDiscountlistDomain> pmPromotionDiscountlistList;

    public List<PmPromotionDiscountlistDomain> getPmPromotionDiscountlistList() {
        return pmPromotionDiscountlistList;
    }

    public void setPmPromotionDiscountlistList(List<PmPromotionDiscountlistDomain> pmPromotionDiscountlistList) {
        this.pmPromotionDiscountlistList = pmPromotionDiscountlistList;
    }

    private BigDecimal discAmount;

    /**
     * discEnd is a String while discStart is a BigDecimal, so comparing the two bounds needs one
     * converted first.
     */
    private String discEnd;

    private String discName;

    private BigDecimal discStart;

    private Integer discType;

    public BigDecimal getDiscAmount() {
        return discAmount;
    }

    public void setDiscAmount(BigDecimal discAmount) {
        this.discAmount = discAmount;
    }

    public String getDiscEnd() {
        return discEnd;
    }

    public void setDiscEnd(String discEnd) {
        this.discEnd = discEnd;
    }

    public String getDiscName() {
        return discName;
    }

    public void setDiscName(String discName) {
        this.discName = discName;
    }

    public BigDecimal getDiscStart() {
        return discStart;
    }

    public void setDiscStart(BigDecimal discStart) {
        this.discStart = discStart;
    }

    public Integer getDiscType() {
        return discType;
    }

    public void setDiscType(Integer discType) {
        this.discType = discType;
    }
}
