/*
 * Holds four string codes: classtreeCode, goodsCode, goodsPro and skuCode. Each is stored exactly
 * as given, with accessors that only read or assign it. The same four field names appear on
 * OcContractGoodsDomain, but the two classes have no type relation, so one cannot be passed where
 * the other is expected, and nothing here copies between them.
 */
package cn.com.qj.bff.domain.oc;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class OcContractGoodsBean extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private String classtreeCode;

    private String goodsCode;

    private String goodsPro;

    private String skuCode;

    public String getClasstreeCode() {
        return classtreeCode;
    }

    public void setClasstreeCode(String classtreeCode) {
        this.classtreeCode = classtreeCode;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getGoodsPro() {
        return goodsPro;
    }

    public void setGoodsPro(String goodsPro) {
        this.goodsPro = goodsPro;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }
}
