/*
 * Serializable record of promotion settings keyed by promotionInId and promotionInCode, holding
 * the promotion code, pbCode, begin and end dates, frequency and coupon counters, activation and
 * membership numbers, terminal settings, a range code and type, a tenant code and a list of range
 * items. Many property names match those on PmPromotionDomain, so a copy by property name between
 * the two carries them across, though the range list has a different element type. Every field is
 * plain storage with no validation or defaults.
 */
package cn.com.qj.bff.domain.pm;

import com.talvibex.laser.service.esb.annotation.ColumnName;
import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class PmPromotionInDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer couponOnceNumd;

    private Integer couponOnceNums;

    private String pbCode;

    /**
     * These Dates are mutable and shared with callers through the accessors; no check keeps
     * promotionBegintime before promotionEndtime.
     */
    private Date promotionBegintime;

    private String promotionCode;

    private Date promotionEndtime;

    private Integer promotionFrequency;

    public Integer getCouponOnceNumd() {
        return couponOnceNumd;
    }

    public void setCouponOnceNumd(Integer couponOnceNumd) {
        this.couponOnceNumd = couponOnceNumd;
    }

    public Integer getCouponOnceNums() {
        return couponOnceNums;
    }

    public void setCouponOnceNums(Integer couponOnceNums) {
        this.couponOnceNums = couponOnceNums;
    }

    public String getPbCode() {
        return pbCode;
    }

    public void setPbCode(String pbCode) {
        this.pbCode = pbCode;
    }

    public Date getPromotionBegintime() {
        return promotionBegintime;
    }

    public void setPromotionBegintime(Date promotionBegintime) {
        this.promotionBegintime = promotionBegintime;
    }

    public String getPromotionCode() {
        return promotionCode;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    public Date getPromotionEndtime() {
        return promotionEndtime;
    }

    public void setPromotionEndtime(Date promotionEndtime) {
        this.promotionEndtime = promotionEndtime;
    }

    public Integer getPromotionFrequency() {
        return promotionFrequency;
    }

    public void setPromotionFrequency(Integer promotionFrequency) {
        this.promotionFrequency = promotionFrequency;
    }

    private Integer activationMode;

    /**
     * availabledate is an Integer, not a Date, so it holds a number rather than a point in time,
     * and unboxing it while null throws NullPointerException.
     */
    private Integer availabledate;

    /**
     * Typed as PmPromotionRangelistReDomain rather than the PmPromotionRangelistDomain used by
     * PmPromotionDomain; Java generics make the two List types non-assignable, so moving a list
     * across needs per-element conversion.
     */
    private List<PmPromotionRangelistReDomain> pmPromotionRangeList;

    /**
     * ppmemMemcode shares its name with the field on PmPromotionMemDomain, yet here it is a single
     * String rather than a list of member entries.
     */
    private String ppmemMemcode;

    private Integer promotionMem;

    /**
     * promotionTer is an Integer and promotionTerstr a String, set independently; nothing keeps
     * them consistent.
     */
    private Integer promotionTer;

    private String promotionTerstr;

    /**
     * rangeCode and rangeType are stored side by side but never cross-checked.
     */
    private String rangeCode;

    private Integer rangeType;

    private String tenantCode;

    public Integer getActivationMode() {
        return activationMode;
    }

    public void setActivationMode(Integer activationMode) {
        this.activationMode = activationMode;
    }

    public Integer getAvailabledate() {
        return availabledate;
    }

    public void setAvailabledate(Integer availabledate) {
        this.availabledate = availabledate;
    }

    public List<PmPromotionRangelistReDomain> getPmPromotionRangeList() {
        return pmPromotionRangeList;
    }

    public void setPmPromotionRangeList(List<PmPromotionRangelistReDomain> pmPromotionRangeList) {
        this.pmPromotionRangeList = pmPromotionRangeList;
    }

    public String getPpmemMemcode() {
        return ppmemMemcode;
    }

    public void setPpmemMemcode(String ppmemMemcode) {
        this.ppmemMemcode = ppmemMemcode;
    }

    public Integer getPromotionMem() {
        return promotionMem;
    }

    public void setPromotionMem(Integer promotionMem) {
        this.promotionMem = promotionMem;
    }

    public Integer getPromotionTer() {
        return promotionTer;
    }

    public void setPromotionTer(Integer promotionTer) {
        this.promotionTer = promotionTer;
    }

    public String getPromotionTerstr() {
        return promotionTerstr;
    }

    public void setPromotionTerstr(String promotionTerstr) {
        this.promotionTerstr = promotionTerstr;
    }

    public String getRangeCode() {
        return rangeCode;
    }

    public void setRangeCode(String rangeCode) {
        this.rangeCode = rangeCode;
    }

    public Integer getRangeType() {
        return rangeType;
    }

    public void setRangeType(Integer rangeType) {
        this.rangeType = rangeType;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    /**
     * promotionInId and promotionInCode identify this record apart from promotionCode above; the
     * class links neither to the other.
     */
    @ColumnName("主键")
    private Integer promotionInId;

    @ColumnName("代码")
    private String promotionInCode;

    public Integer getPromotionInId() {
        return promotionInId;
    }

    public void setPromotionInId(Integer promotionInId) {
        this.promotionInId = promotionInId;
    }

    public String getPromotionInCode() {
        return promotionInCode;
    }

    public void setPromotionInCode(String promotionInCode) {
        this.promotionInCode = promotionInCode;
    }
}
