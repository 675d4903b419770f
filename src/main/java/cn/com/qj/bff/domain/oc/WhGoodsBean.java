/*
 * Pairs an Integer goodsNum with a skuEocode for one SKU quantity.
 */
package cn.com.qj.bff.domain.oc;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class WhGoodsBean extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * An Integer here, unlike the BigDecimal goodsNum in SkuDomain, so it cannot hold fractional
     * quantities; it is null when unset.
     */
    private Integer goodsNum;

    private String skuEocode;

    public Integer getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(Integer goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getSkuEocode() {
        return skuEocode;
    }

    public void setSkuEocode(String skuEocode) {
        this.skuEocode = skuEocode;
    }
}
