/*
 * Holds a contract goods code and four BigDecimal amounts as a plain bean whose getters and
 * setters pass values straight through. Nothing links the amounts: no setter recomputes another
 * field, so a caller that changes one value must update related ones itself.
 */
package cn.com.qj.bff.domain.oc;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;

public class OcContractPmGoodsReDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Kept as a String key, and no format check is applied.
     */
    private String contractGoodsCode;

    private BigDecimal contractPmgoodsPmoney;

    private BigDecimal contractPmgoodsRepmoney;

    private BigDecimal goodsCamount;

    public String getContractGoodsCode() {
        return contractGoodsCode;
    }

    public void setContractGoodsCode(String contractGoodsCode) {
        this.contractGoodsCode = contractGoodsCode;
    }

    public BigDecimal getContractPmgoodsPmoney() {
        return contractPmgoodsPmoney;
    }

    public void setContractPmgoodsPmoney(BigDecimal contractPmgoodsPmoney) {
        this.contractPmgoodsPmoney = contractPmgoodsPmoney;
    }

    public BigDecimal getContractPmgoodsRepmoney() {
        return contractPmgoodsRepmoney;
    }

    public void setContractPmgoodsRepmoney(BigDecimal contractPmgoodsRepmoney) {
        this.contractPmgoodsRepmoney = contractPmgoodsRepmoney;
    }

    public BigDecimal getGoodsCamount() {
        return goodsCamount;
    }

    public void setGoodsCamount(BigDecimal goodsCamount) {
        this.goodsCamount = goodsCamount;
    }

    /**
     * This field is declared after the other accessors, but its position has no effect on
     * behaviour or on default serialization, which matches fields by name.
     */
    private BigDecimal contractGoodsRefnum;

    public BigDecimal getContractGoodsRefnum() {
        return contractGoodsRefnum;
    }

    public void setContractGoodsRefnum(BigDecimal contractGoodsRefnum) {
        this.contractGoodsRefnum = contractGoodsRefnum;
    }
}
