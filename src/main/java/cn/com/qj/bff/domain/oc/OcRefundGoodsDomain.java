/*
 * Describes a refund goods line with item names, prices, quantities, contract and member codes,
 * plus a nested list of OcRefundPmGoodsDomain entries, all as plain get/set properties with no
 * logic. It repeats every property of OcRefundGoodsBean under the same names and types. It adds
 * display and pricing fields such as goodsName, skuName, goodsNum, pricesetAsprice, pricesetNprice
 * and refundGoodsPrice, plus memberCcode and memberCname. Nothing here computes one value from
 * another, so each total holds only what a caller stored.
 */
package cn.com.qj.bff.domain.oc;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class OcRefundGoodsDomain extends BaseDomain implements Serializable {

    /**
     * Serializing this object also writes each OcRefundPmGoodsDomain in the nested list; that
     * class is Serializable as well, with its own UID of 1L.
     */
    private static final long serialVersionUID = 1L;

    private BigDecimal goodsCamount;

    private String goodsName;

    private String goodsNo;

    /**
     * goodsNum and refundGoodsNum are separate BigDecimal properties; nothing here keeps the
     * refund count at or below goodsNum.
     */
    private BigDecimal goodsNum;

    /**
     * Holds the list reference exactly as passed to the setter, and the getter returns that same
     * list. Adding to or clearing the returned list therefore changes this object. The field stays
     * null, not empty, until it is set.
     */
    private List<OcRefundPmGoodsDomain> ocRefundPmGoodsDomainList;

    private BigDecimal pricesetAsprice;

    private BigDecimal pricesetNprice;

    /**
     * Independent of refundGoodsPrice and refundGoodsNum: setting a price of 2.50 and a count of 4
     * leaves this at whatever was last stored, not 10.00.
     */
    private BigDecimal refundGoodsAmt;

    private BigDecimal refundGoodsNum;

    private BigDecimal refundGoodsPrice;

    private String skuName;

    private String skuNo;

    public BigDecimal getGoodsCamount() {
        return goodsCamount;
    }

    public void setGoodsCamount(BigDecimal goodsCamount) {
        this.goodsCamount = goodsCamount;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public BigDecimal getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(BigDecimal goodsNum) {
        this.goodsNum = goodsNum;
    }

    public List<OcRefundPmGoodsDomain> getOcRefundPmGoodsDomainList() {
        return ocRefundPmGoodsDomainList;
    }

    public void setOcRefundPmGoodsDomainList(List<OcRefundPmGoodsDomain> ocRefundPmGoodsDomainList) {
        this.ocRefundPmGoodsDomainList = ocRefundPmGoodsDomainList;
    }

    public BigDecimal getPricesetAsprice() {
        return pricesetAsprice;
    }

    public void setPricesetAsprice(BigDecimal pricesetAsprice) {
        this.pricesetAsprice = pricesetAsprice;
    }

    public BigDecimal getPricesetNprice() {
        return pricesetNprice;
    }

    public void setPricesetNprice(BigDecimal pricesetNprice) {
        this.pricesetNprice = pricesetNprice;
    }

    public BigDecimal getRefundGoodsAmt() {
        return refundGoodsAmt;
    }

    public void setRefundGoodsAmt(BigDecimal refundGoodsAmt) {
        this.refundGoodsAmt = refundGoodsAmt;
    }

    public BigDecimal getRefundGoodsNum() {
        return refundGoodsNum;
    }

    public void setRefundGoodsNum(BigDecimal refundGoodsNum) {
        this.refundGoodsNum = refundGoodsNum;
    }

    public BigDecimal getRefundGoodsPrice() {
        return refundGoodsPrice;
    }

    public void setRefundGoodsPrice(BigDecimal refundGoodsPrice) {
        this.refundGoodsPrice = refundGoodsPrice;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getSkuNo() {
        return skuNo;
    }

    public void setSkuNo(String skuNo) {
        this.skuNo = skuNo;
    }

    /**
     * This block, together with goodsCamount, goodsNo, refundGoodsAmt, refundGoodsNum and skuNo
     * above, covers every OcRefundGoodsBean property with a matching type.
     */
    private String contractBillcode;

    private String contractGoodsCode;

    private BigDecimal goodsCweight;

    private String goodsShowno;

    private String refundCode;

    private String refundGoodsOldcode;

    private String refundGoodsType;

    private BigDecimal refundGoodsWeight;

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

    public BigDecimal getGoodsCweight() {
        return goodsCweight;
    }

    public void setGoodsCweight(BigDecimal goodsCweight) {
        this.goodsCweight = goodsCweight;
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

    public String getSkuShowno() {
        return skuShowno;
    }

    public void setSkuShowno(String skuShowno) {
        this.skuShowno = skuShowno;
    }

    /**
     * memberCcode and memberCname have no counterpart in OcRefundGoodsBean, so a copy by property
     * name between the two leaves them unset.
     */
    private String memberCcode;

    private String memberCname;

    public String getMemberCcode() {
        return memberCcode;
    }

    public void setMemberCcode(String memberCcode) {
        this.memberCcode = memberCcode;
    }

    public String getMemberCname() {
        return memberCname;
    }

    public void setMemberCname(String memberCname) {
        this.memberCname = memberCname;
    }
}
