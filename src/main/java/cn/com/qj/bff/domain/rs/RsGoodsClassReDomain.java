/*
 * Describes one goods class by code, name and parent code. With no child list, a hierarchy can
 * only be expressed through the goodsClassParentcode values.
 */
package cn.com.qj.bff.domain.rs;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class RsGoodsClassReDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private String goodsClassCode;

    private String goodsClassName;

    /**
     * Nothing here checks that the parent code names an existing class or that it differs from
     * goodsClassCode.
     */
    private String goodsClassParentcode;

    public String getGoodsClassCode() {
        return goodsClassCode;
    }

    public void setGoodsClassCode(String goodsClassCode) {
        this.goodsClassCode = goodsClassCode;
    }

    public String getGoodsClassName() {
        return goodsClassName;
    }

    public void setGoodsClassName(String goodsClassName) {
        this.goodsClassName = goodsClassName;
    }

    public String getGoodsClassParentcode() {
        return goodsClassParentcode;
    }

    public void setGoodsClassParentcode(String goodsClassParentcode) {
        this.goodsClassParentcode = goodsClassParentcode;
    }
}
