/*
 * Holds two primitive boolean flags, a BigDecimal sale price, boxed sale and SKU states and a code
 * string, each read and written through plain accessors.
 */
package cn.com.qj.bff.domain.oc;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;

public class CheckGoodsBean extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Primitive booleans default to false and can never be null. saleState and skuState are boxed
     * Integers that stay null until set, so unboxing them without a check throws
     * NullPointerException.
     */
    private boolean areaRestrict;

    private boolean flag;

    private BigDecimal salePrice;

    private Integer saleState;

    private String skuEocode;

    private Integer skuState;

    /**
     * Boolean getters use the "is" prefix, so bean tools report properties named areaRestrict and
     * flag.
     */
    public boolean isAreaRestrict() {
        return areaRestrict;
    }

    public void setAreaRestrict(boolean areaRestrict) {
        this.areaRestrict = areaRestrict;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public BigDecimal getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(BigDecimal salePrice) {
        this.salePrice = salePrice;
    }

    public Integer getSaleState() {
        return saleState;
    }

    public void setSaleState(Integer saleState) {
        this.saleState = saleState;
    }

    public String getSkuEocode() {
        return skuEocode;
    }

    public void setSkuEocode(String skuEocode) {
        this.skuEocode = skuEocode;
    }

    public Integer getSkuState() {
        return skuState;
    }

    public void setSkuState(Integer skuState) {
        this.skuState = skuState;
    }
}
