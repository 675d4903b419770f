/*
 * Serializable range item of a promotion, keyed by promotionRangelistId and promotionRangelistCode
 * and tied to a promotion by promotionCode and tenantCode. It names goods and a SKU by several
 * codes, carries three pprl text fields, a range code, a coupon counter and amounts in three
 * different types. Every accessor stores or returns its value unchanged; nothing is defaulted or
 * derived.
 */
package cn.com.qj.bff.domain.pm;

import com.talvibex.laser.service.esb.annotation.ColumnName;
import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;

public class PmPromotionRangelistDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer couponOnceNums;

    /**
     * discountAmount1 is a BigDecimal, discountAmount an Integer and discountAmount4 a String;
     * they are independent fields, so setting one leaves the others null.
     */
    private BigDecimal discountAmount1;

    /**
     * rangeCode is free text here and is not looked up or validated.
     */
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

    private Integer discountAmount;

    /**
     * Being a String, discountAmount4 must be parsed, for example with new BigDecimal(s), before
     * any arithmetic; a malformed value throws NumberFormatException at that parse.
     */
    private String discountAmount4;

    private String goodsCode;

    private String pprlOpname;

    private String pprlOpurl;

    private String pprlOpurl3;

    /**
     * skuCode, skuNo and skuShowno are three separate identifiers; none is derived from another.
     */
    private String skuCode;

    private String skuNo;

    private String skuShowno;

    public Integer getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(Integer discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getDiscountAmount4() {
        return discountAmount4;
    }

    public void setDiscountAmount4(String discountAmount4) {
        this.discountAmount4 = discountAmount4;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getPprlOpname() {
        return pprlOpname;
    }

    public void setPprlOpname(String pprlOpname) {
        this.pprlOpname = pprlOpname;
    }

    public String getPprlOpurl() {
        return pprlOpurl;
    }

    public void setPprlOpurl(String pprlOpurl) {
        this.pprlOpurl = pprlOpurl;
    }

    public String getPprlOpurl3() {
        return pprlOpurl3;
    }

    public void setPprlOpurl3(String pprlOpurl3) {
        this.pprlOpurl3 = pprlOpurl3;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getSkuNo() {
        return skuNo;
    }

    public void setSkuNo(String skuNo) {
        this.skuNo = skuNo;
    }

    public String getSkuShowno() {
        return skuShowno;
    }

    public void setSkuShowno(String skuShowno) {
        this.skuShowno = skuShowno;
    }

    /**
     * tenantCode is set apart from the annotated keys below; nothing checks that it matches the
     * owning promotion's tenant.
     */
    private String tenantCode;

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    /**
     * promotionRangelistId is an Integer that stays null until assigned, so code unboxing it must
     * check first.
     */
    @ColumnName("主键")
    private Integer promotionRangelistId;

    @ColumnName("代码")
    private String promotionRangelistCode;

    /**
     * promotionCode names the owning promotion; PmPromotionDomain keeps these items in
     * pmPromotionRangeList but never sets this field.
     */
    @ColumnName("营销代码")
    private String promotionCode;

    public Integer getPromotionRangelistId() {
        return promotionRangelistId;
    }

    public void setPromotionRangelistId(Integer promotionRangelistId) {
        this.promotionRangelistId = promotionRangelistId;
    }

    public String getPromotionRangelistCode() {
        return promotionRangelistCode;
    }

    public void setPromotionRangelistCode(String promotionRangelistCode) {
        this.promotionRangelistCode = promotionRangelistCode;
    }

    public String getPromotionCode() {
        return promotionCode;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }
}
