/*
 * Carries one goods line's values as a mutable bean: a channel code and SKU number as strings,
 * plus seven BigDecimal quantities and prices. Every accessor reads or writes one field directly,
 * with no validation, defaulting or derived value. Each field therefore stays null until its
 * setter runs, and callers must check for null before doing arithmetic.
 */
package cn.com.qj.bff.domain.oc;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;

public class OcContractGoodsGoodsDomain extends BaseDomain implements Serializable {

    /**
     * The serial version is fixed, so changing it makes previously serialized instances fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String channelCode;

    /**
     * Quantity fields use BigDecimal, so equals also compares scale: 2.0 and 2.00 differ by
     * equals, but compareTo returns 0 for them.
     */
    private BigDecimal goodsAhnum;

    private BigDecimal goodsHangnum;

    private BigDecimal goodsMinnum;

    private BigDecimal goodsNum;

    private BigDecimal goodsWeight;

    /**
     * Price fields are stored exactly as passed; no rounding or scale is applied here.
     */
    private BigDecimal pricesetMakeprice;

    private BigDecimal pricesetNprice;

    private String skuNo;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public BigDecimal getGoodsAhnum() {
        return goodsAhnum;
    }

    public void setGoodsAhnum(BigDecimal goodsAhnum) {
        this.goodsAhnum = goodsAhnum;
    }

    public BigDecimal getGoodsHangnum() {
        return goodsHangnum;
    }

    public void setGoodsHangnum(BigDecimal goodsHangnum) {
        this.goodsHangnum = goodsHangnum;
    }

    public BigDecimal getGoodsMinnum() {
        return goodsMinnum;
    }

    public void setGoodsMinnum(BigDecimal goodsMinnum) {
        this.goodsMinnum = goodsMinnum;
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

    public String getSkuNo() {
        return skuNo;
    }

    public void setSkuNo(String skuNo) {
        this.skuNo = skuNo;
    }
}
