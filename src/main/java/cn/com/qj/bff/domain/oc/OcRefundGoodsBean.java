/*
 * Holds one goods line of a refund as plain mutable state: fourteen private instance fields, each
 * read and written only through its own getter and setter, with no validation, defaulting or
 * derived values. OcRefundJdBean carries a list of these beans. Every property here also appears
 * in OcRefundGoodsDomain with the same name and type, so the two shapes line up property for
 * property.
 */
package cn.com.qj.bff.domain.oc;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;

public class OcRefundGoodsBean extends BaseDomain implements Serializable {

    /**
     * Fixed at 1L, so Java serialization treats streams written with the same UID as compatible;
     * changing it makes previously serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String contractBillcode;

    private String contractGoodsCode;

    /**
     * Quantities and money are BigDecimal and start as null. Compare them with compareTo, because
     * equals also checks scale: 1.0 and 1.00 are unequal by equals, yet compareTo returns 0.
     */
    private BigDecimal goodsCamount;

    private BigDecimal goodsCweight;

    private String goodsNo;

    private String goodsShowno;

    private String refundCode;

    /**
     * No setter checks sign or any relation between fields, so nothing here keeps refundGoodsAmt,
     * refundGoodsNum and refundGoodsWeight consistent with each other or with goodsCamount and
     * goodsCweight.
     */
    private BigDecimal refundGoodsAmt;

    private BigDecimal refundGoodsNum;

    private String refundGoodsOldcode;

    /**
     * Kept as a free String; no set of allowed values is enforced here.
     */
    private String refundGoodsType;

    private BigDecimal refundGoodsWeight;

    private String skuNo;

    private String skuShowno;

    public String getContractBillcode() {
        return contractBillcode;
    }

    public void setContractBillcode(String contractBillcode) {
        this.contractBillcode = contractBillcode;
    }

    public String getContractGoodsCode() {
        return contractGoodsCode;
    }

    public void setContractGoodsCode(String contractGoodsCode) {
        this.contractGoodsCode = contractGoodsCode;
    }

    public BigDecimal getGoodsCamount() {
        return goodsCamount;
    }

    public void setGoodsCamount(BigDecimal goodsCamount) {
        this.goodsCamount = goodsCamount;
    }

    public BigDecimal getGoodsCweight() {
        return goodsCweight;
    }

    public void setGoodsCweight(BigDecimal goodsCweight) {
        this.goodsCweight = goodsCweight;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public String getGoodsShowno() {
        return goodsShowno;
    }

    public void setGoodsShowno(String goodsShowno) {
        this.goodsShowno = goodsShowno;
    }

    public String getRefundCode() {
        return refundCode;
    }

    public void setRefundCode(String refundCode) {
        this.refundCode = refundCode;
    }

    public BigDecimal getRefundGoodsAmt() {
        return refundGoodsAmt;
    }

    /**
     * Stores the reference it is given. BigDecimal is immutable, so sharing the instance with the
     * caller cannot change this value later.
     */
    public void setRefundGoodsAmt(BigDecimal refundGoodsAmt) {
        this.refundGoodsAmt = refundGoodsAmt;
    }

    public BigDecimal getRefundGoodsNum() {
        return refundGoodsNum;
    }

    public void setRefundGoodsNum(BigDecimal refundGoodsNum) {
        this.refundGoodsNum = refundGoodsNum;
    }

    public String getRefundGoodsOldcode() {
        return refundGoodsOldcode;
    }

    public void setRefundGoodsOldcode(String refundGoodsOldcode) {
        this.refundGoodsOldcode = refundGoodsOldcode;
    }

    public String getRefundGoodsType() {
        return refundGoodsType;
    }

    public void setRefundGoodsType(String refundGoodsType) {
        this.refundGoodsType = refundGoodsType;
    }

    public BigDecimal getRefundGoodsWeight() {
        return refundGoodsWeight;
    }

    public void setRefundGoodsWeight(BigDecimal refundGoodsWeight) {
        this.refundGoodsWeight = refundGoodsWeight;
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
