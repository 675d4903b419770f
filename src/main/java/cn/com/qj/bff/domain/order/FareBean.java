/*
 * Carries an areaCode with shopping-goods ids and SKU ids each packed into a single String.
 */
package cn.com.qj.bff.domain.order;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class FareBean extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private String areaCode;

    /**
     * Unlike the Integer lists in OrderDomain, these ids arrive as one String each; splitting and
     * parsing them is left to whoever reads the bean.
     */
    private String shoppingGoodsIdStr;

    private String skuIdStr;

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getShoppingGoodsIdStr() {
        return shoppingGoodsIdStr;
    }

    public void setShoppingGoodsIdStr(String shoppingGoodsIdStr) {
        this.shoppingGoodsIdStr = shoppingGoodsIdStr;
    }

    public String getSkuIdStr() {
        return skuIdStr;
    }

    public void setSkuIdStr(String skuIdStr) {
        this.skuIdStr = skuIdStr;
    }
}
