/*
 * Describes one SKU line of an order: skuId and skuCode, goodsContract, and quantity and weight as
 * BigDecimal.
 */
package cn.com.qj.bff.domain.oc;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;

public class SkuDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private String goodsContract;

    /**
     * BigDecimal equals also compares scale, so 2.0 and 2.00 differ; use compareTo to test
     * quantities or weights for equal value.
     */
    private BigDecimal goodsNum;

    private BigDecimal goodsWeght;

    private String skuCode;

    /**
     * The boxed skuId is null until it is set, and unboxing that null into an int throws
     * NullPointerException.
     */
    private Integer skuId;

    public String getGoodsContract() {
        return goodsContract;
    }

    public void setGoodsContract(String goodsContract) {
        this.goodsContract = goodsContract;
    }

    public BigDecimal getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(BigDecimal goodsNum) {
        this.goodsNum = goodsNum;
    }

    public BigDecimal getGoodsWeght() {
        return goodsWeght;
    }

    public void setGoodsWeght(BigDecimal goodsWeght) {
        this.goodsWeght = goodsWeght;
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
}
