/*
 * Carries the values for changing one SKU: its identity and tenant, two quantities and five
 * prices, all held as BigDecimal. Each setter replaces a single field with no checks. Any subset
 * can therefore be filled, and the rest stay null.
 */
package cn.com.qj.bff.domain.rs;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;

public class EditSkuDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The two quantity fields are independent values, and neither setter touches the other.
     */
    private BigDecimal goodsNum;

    private BigDecimal goodsSupplynum;

    /**
     * The five price fields are stored separately and none is derived from another, so setting
     * pricesetNprice to 10 leaves the other prices unchanged.
     */
    private BigDecimal pricesetAsprice;

    private BigDecimal pricesetBaseprice;

    private BigDecimal pricesetMakeprice;

    private BigDecimal pricesetNprice;

    private BigDecimal pricesetRefrice;

    /**
     * The SKU can be named by skuCode, skuId or both; nothing here requires either one or checks
     * that both refer to the same SKU.
     */
    private String skuCode;

    private Integer skuId;

    private String tenantCode;

    /**
     * Returns the stored BigDecimal; BigDecimal is immutable, so handing it out cannot change this
     * object's quantity.
     */
    public BigDecimal getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(BigDecimal goodsNum) {
        this.goodsNum = goodsNum;
    }

    public BigDecimal getGoodsSupplynum() {
        return goodsSupplynum;
    }

    public void setGoodsSupplynum(BigDecimal goodsSupplynum) {
        this.goodsSupplynum = goodsSupplynum;
    }

    public BigDecimal getPricesetAsprice() {
        return pricesetAsprice;
    }

    public void setPricesetAsprice(BigDecimal pricesetAsprice) {
        this.pricesetAsprice = pricesetAsprice;
    }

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

    public BigDecimal getPricesetRefrice() {
        return pricesetRefrice;
    }

    public void setPricesetRefrice(BigDecimal pricesetRefrice) {
        this.pricesetRefrice = pricesetRefrice;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public Integer getSkuId() {
        return skuId;
    }

    public void setSkuId(Integer skuId) {
        this.skuId = skuId;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }
}
