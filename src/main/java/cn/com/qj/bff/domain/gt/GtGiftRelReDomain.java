/*
 * Carries one goods line of a gift. It has three BigDecimal price fields, goods and SKU
 * identifiers, two picture strings, a quantity, a weight and member code and name strings. Each is
 * a plain property that is null until set. GtGiftDomain holds a list of these through
 * gtGiftRelDomainList.
 */
package cn.com.qj.bff.domain.gt;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;

public class GtGiftRelReDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The three price fields may each be null independently. Arithmetic on any of them needs a
     * null check, and equality should use compareTo, since equals treats 5.0 and 5.00 as
     * different.
     */
    private BigDecimal pricesetBaseprice;

    private BigDecimal pricesetMakeprice;

    private BigDecimal pricesetNprice;

    public BigDecimal getPricesetBaseprice() {
        return pricesetBaseprice;
    }

    public void setPricesetBaseprice(BigDecimal pricesetBaseprice) {
        this.pricesetBaseprice = pricesetBaseprice;
    }

    public BigDecimal getPricesetMakeprice() {
        return pricesetMakeprice;
    }

    public void setPricesetMakeprice(BigDecimal pricesetMakeprice) {
        this.pricesetMakeprice = pricesetMakeprice;
    }

    public BigDecimal getPricesetNprice() {
        return pricesetNprice;
    }

    public void setPricesetNprice(BigDecimal pricesetNprice) {
        this.pricesetNprice = pricesetNprice;
    }

    /**
     * The fields from here on form a second group. They are still plain properties with no link to
     * the price fields above.
     */
    private String appmanageIcode;

    /**
     * dataPic and dataPicpath are two separate Strings, and nothing here joins or validates them.
     */
    private String dataPic;

    private String dataPicpath;

    private String goodsCode;

    /**
     * A BigDecimal rather than an integer, so a fractional quantity such as 1.5 can be stored.
     * Multiplying 1.5 by a price of 20.00 gives 30.000 with scale 3, the sum of both scales, so
     * use setScale when a fixed scale is needed.
     */
    private BigDecimal goodsNum;

    private BigDecimal goodsWeight;

    private String memberCcode;

    private String memberCname;

    /**
     * skuCode, skuName, skuNo and skuShowno are set one by one, and nothing here keeps them
     * describing the same SKU.
     */
    private String skuCode;

    private String skuName;

    private String skuNo;

    private String skuShowno;

    public String getAppmanageIcode() {
        return appmanageIcode;
    }

    public void setAppmanageIcode(String appmanageIcode) {
        this.appmanageIcode = appmanageIcode;
    }

    public String getDataPic() {
        return dataPic;
    }

    public void setDataPic(String dataPic) {
        this.dataPic = dataPic;
    }

    public String getDataPicpath() {
        return dataPicpath;
    }

    public void setDataPicpath(String dataPicpath) {
        this.dataPicpath = dataPicpath;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public BigDecimal getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(BigDecimal goodsNum) {
        this.goodsNum = goodsNum;
    }

    public BigDecimal getGoodsWeight() {
        return goodsWeight;
    }

    public void setGoodsWeight(BigDecimal goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public String getMemberCcode() {
        return memberCcode;
    }

    public void setMemberCcode(String memberCcode) {
        this.memberCcode = memberCcode;
    }

    public String getMemberCname() {
        return memberCname;
    }

    public void setMemberCname(String memberCname) {
        this.memberCname = memberCname;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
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
}
