/*
 * Serializable user coupon record keyed by usercouponId and usercouponCode, linked to a promotion
 * by promotionCode and tagged with tenant, data state, channel, origin, pbCode, memberBcode and
 * ppdCode; values pass through the accessors unchanged.
 */
package cn.com.qj.bff.domain.pm;

import com.talvibex.laser.service.esb.annotation.ColumnName;
import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class PmUserCouponDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private String promotionCode;

    private String tenantCode;

    public String getPromotionCode() {
        return promotionCode;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    /**
     * dataState is an Integer with no values defined in this class; unboxing it while null throws
     * NullPointerException.
     */
    private Integer dataState;

    public Integer getDataState() {
        return dataState;
    }

    public void setDataState(Integer dataState) {
        this.dataState = dataState;
    }

    private String memberBcode;

    /**
     * ppdCode is stored as given; nothing here relates it to promotionCode.
     */
    private String ppdCode;

    public String getMemberBcode() {
        return memberBcode;
    }

    public void setMemberBcode(String memberBcode) {
        this.memberBcode = memberBcode;
    }

    public String getPpdCode() {
        return ppdCode;
    }

    public void setPpdCode(String ppdCode) {
        this.ppdCode = ppdCode;
    }

    /**
     * usercouponId is labelled the primary key, while usercouponCode is a separate code field.
     */
    @ColumnName("主键")
    private Integer usercouponId;

    @ColumnName("代码")
    private String usercouponCode;

    /**
     * Its label calls pbCode the marketing type; PmPromotionDomain and PmPromotionInDomain use the
     * same property name.
     */
    @ColumnName("营销类型")
    private String pbCode;

    @ColumnName("渠道代码")
    private String channelCode;

    /**
     * Carries the same label and 0/1/2 origin codes as promotionOrgin on PmPromotionDomain, but
     * the class never copies or checks it against the promotion.
     */
    @ColumnName("来源：0普通营销 1渠道推送 2中间推送")
    private Integer promotionOrgin;

    public Integer getUsercouponId() {
        return usercouponId;
    }

    public void setUsercouponId(Integer usercouponId) {
        this.usercouponId = usercouponId;
    }

    public String getUsercouponCode() {
        return usercouponCode;
    }

    public void setUsercouponCode(String usercouponCode) {
        this.usercouponCode = usercouponCode;
    }

    public String getPbCode() {
        return pbCode;
    }

    public void setPbCode(String pbCode) {
        this.pbCode = pbCode;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Integer getPromotionOrgin() {
        return promotionOrgin;
    }

    public void setPromotionOrgin(Integer promotionOrgin) {
        this.promotionOrgin = promotionOrgin;
    }
}
