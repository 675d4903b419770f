/*
 * Serializable aggregate for one promotion: scalar settings such as code, name, tenant, dates,
 * state and counters sit beside child lists for conditions, distribution entries, discount tiers,
 * members, range items, target customers and related SKUs. Each list is held by reference and is
 * null until a setter supplies one, so readers must null-check before iterating. The annotated
 * fields near the end carry @ColumnName labels giving the codes for origin, group-buy role, parent
 * code and in-type. Nothing here validates values or fills the children's own promotionCode
 * fields; keeping them consistent rests with whoever builds the object.
 */
package cn.com.qj.bff.domain.pm;

import cn.com.qj.bff.domain.rs.RsSkuReDomain;

import com.talvibex.laser.service.esb.annotation.ColumnName;
import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Default Java serialization writes every non-null list and its elements too, so each list
 * implementation and element type must be serializable or writing throws NotSerializableException.
 */
public class PmPromotionDomain extends BaseDomain implements Serializable {

    /**
     * serialVersionUID is fixed at 1L; keep it when adding fields so data written with an older
     * field layout still deserializes.
     */
    private static final long serialVersionUID = 1L;

    private String appmanageIcode;

    private String classtreeShopcode;

    /**
     * couponOnceNums is an Integer separate from couponOnceNumd declared below; the class does not
     * relate the two.
     */
    private Integer couponOnceNums;

    private String memberCode;

    private String memberName;

    /**
     * Child lists are stored exactly as given; calling a setter again replaces the previous
     * reference without merging entries.
     */
    private List<PmPromotionConditionDomain> pmPromotionConditionList;

    private List<PmPromotionDisDomain> pmPromotionDisList;

    private List<PmPromotionDiscountDomain> pmPromotionDiscountList;

    private List<PmPromotionMemDomain> pmPromotionMemList;

    private List<PmPromotionRangelistDomain> pmPromotionRangeList;

    /**
     * promotionFrequency may be null, and unboxing it into an int without a check throws
     * NullPointerException.
     */
    private Integer promotionFrequency;

    /**
     * promotionId is an Integer key while promotionCode is a String; neither is derived from the
     * other here.
     */
    private Integer promotionId;

    private String tenantCode;

    private Integer activationMode;

    private Integer couponOnceNumd;

    private Integer dataState;

    /**
     * The begin and end Date objects are mutable and handed out as the same instance, so changing
     * a returned Date alters this promotion's window; nothing checks that begin precedes end.
     */
    private Date promotionBegintime;

    private String promotionCode;

    private Date promotionEndtime;

    private Integer promotionMem;

    private String promotionName;

    /**
     * rsSkuReDomainList holds RsSkuReDomain entries from the rs package, the only child list typed
     * outside this package.
     */
    private List<RsSkuReDomain> rsSkuReDomainList;

    private Integer sendtype;

    public String getAppmanageIcode() {
        return appmanageIcode;
    }

    public void setAppmanageIcode(String appmanageIcode) {
        this.appmanageIcode = appmanageIcode;
    }

    public String getClasstreeShopcode() {
        return classtreeShopcode;
    }

    public void setClasstreeShopcode(String classtreeShopcode) {
        this.classtreeShopcode = classtreeShopcode;
    }

    public Integer getCouponOnceNums() {
        return couponOnceNums;
    }

    public void setCouponOnceNums(Integer couponOnceNums) {
        this.couponOnceNums = couponOnceNums;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public List<PmPromotionConditionDomain> getPmPromotionConditionList() {
        return pmPromotionConditionList;
    }

    public void setPmPromotionConditionList(List<PmPromotionConditionDomain> pmPromotionConditionList) {
        this.pmPromotionConditionList = pmPromotionConditionList;
    }

    public List<PmPromotionDisDomain> getPmPromotionDisList() {
        return pmPromotionDisList;
    }

    public void setPmPromotionDisList(List<PmPromotionDisDomain> pmPromotionDisList) {
        this.pmPromotionDisList = pmPromotionDisList;
    }

    public List<PmPromotionDiscountDomain> getPmPromotionDiscountList() {
        return pmPromotionDiscountList;
    }

    public void setPmPromotionDiscountList(List<PmPromotionDiscountDomain> pmPromotionDiscountList) {
        this.pmPromotionDiscountList = pmPromotionDiscountList;
    }

    public List<PmPromotionMemDomain> getPmPromotionMemList() {
        return pmPromotionMemList;
    }

    public void setPmPromotionMemList(List<PmPromotionMemDomain> pmPromotionMemList) {
        this.pmPromotionMemList = pmPromotionMemList;
    }

    public List<PmPromotionRangelistDomain> getPmPromotionRangeList() {
        return pmPromotionRangeList;
    }

    public void setPmPromotionRangeList(List<PmPromotionRangelistDomain> pmPromotionRangeList) {
        this.pmPromotionRangeList = pmPromotionRangeList;
    }

    public Integer getPromotionFrequency() {
        return promotionFrequency;
    }

    public void setPromotionFrequency(Integer promotionFrequency) {
        this.promotionFrequency = promotionFrequency;
    }

    public Integer getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(Integer promotionId) {
        this.promotionId = promotionId;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public Integer getActivationMode() {
        return activationMode;
    }

    public void setActivationMode(Integer activationMode) {
        this.activationMode = activationMode;
    }

    public Integer getCouponOnceNumd() {
        return couponOnceNumd;
    }

    public void setCouponOnceNumd(Integer couponOnceNumd) {
        this.couponOnceNumd = couponOnceNumd;
    }

    public Integer getDataState() {
        return dataState;
    }

    public void setDataState(Integer dataState) {
        this.dataState = dataState;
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

    public Integer getPromotionMem() {
        return promotionMem;
    }

    public void setPromotionMem(Integer promotionMem) {
        this.promotionMem = promotionMem;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public List<RsSkuReDomain> getRsSkuReDomainList() {
        return rsSkuReDomainList;
    }

    public void setRsSkuReDomainList(List<RsSkuReDomain> rsSkuReDomainList) {
        this.rsSkuReDomainList = rsSkuReDomainList;
    }

    public Integer getSendtype() {
        return sendtype;
    }

    public void setSendtype(Integer sendtype) {
        this.sendtype = sendtype;
    }

    private String channelCode;

    private String pbCode;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getPbCode() {
        return pbCode;
    }

    public void setPbCode(String pbCode) {
        this.pbCode = pbCode;
    }

    /**
     * notWoTotal and woTotal are separate Long counters; no sum or ratio of them is computed here.
     */
    private Long notWoTotal;

    private Long woTotal;

    public Long getNotWoTotal() {
        return notWoTotal;
    }

    public void setNotWoTotal(Long notWoTotal) {
        this.notWoTotal = notWoTotal;
    }

    public Long getWoTotal() {
        return woTotal;
    }

    public void setWoTotal(Long woTotal) {
        this.woTotal = woTotal;
    }

    /**
     * Per its label, promotionOrgin takes 0 for ordinary marketing, 1 for channel push and 2 for
     * intermediate push; other integers are not rejected.
     */
    @ColumnName("来源：0普通营销 1渠道推送 2中间推送")
    private Integer promotionOrgin;

    /**
     * promotionType is a String though its label lists 0 for a parent activity and 1 for a child
     * activity in group buying, so compare against "0" and "1" as text, not integers.
     */
    @ColumnName("拼团：0母活动 1子活动")
    private String promotionType;

    /**
     * By its label this is the parent activity's code; it is stored independently of promotionType
     * and is not checked against it.
     */
    @ColumnName("母活动代码")
    private String promotionPcode;

    /**
     * Its label gives 0 for activity, 1 for coupon and 3 for red packet; no value 2 is listed, and
     * any integer is accepted.
     */
    @ColumnName("0活动 1优惠券 3红包")
    private Integer promotionInType;

    /**
     * Target customer entries; each PmPromotionTargetlistDomain carries its own promotionCode and
     * tenantCode, which this class neither fills nor checks.
     */
    @ColumnName("营销客户列表")
    private List<PmPromotionTargetlistDomain> pmPromotionTargetList;

    public Integer getPromotionOrgin() {
        return promotionOrgin;
    }

    public void setPromotionOrgin(Integer promotionOrgin) {
        this.promotionOrgin = promotionOrgin;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    public String getPromotionPcode() {
        return promotionPcode;
    }

    public void setPromotionPcode(String promotionPcode) {
        this.promotionPcode = promotionPcode;
    }

    public Integer getPromotionInType() {
        return promotionInType;
    }

    public void setPromotionInType(Integer promotionInType) {
        this.promotionInType = promotionInType;
    }

    public List<PmPromotionTargetlistDomain> getPmPromotionTargetList() {
        return pmPromotionTargetList;
    }

    public void setPmPromotionTargetList(List<PmPromotionTargetlistDomain> pmPromotionTargetList) {
        this.pmPromotionTargetList = pmPromotionTargetList;
    }
}
