/*
 * Holds one goods line as a mutable bean. It has SKU identifiers, a quantity, a weight and a
 * price, member and warehouse codes and names, and several String settings such as channel,
 * contract property, price set type and shopping type. Fields are only stored and returned:
 * nothing derives one from another or validates them, and each is null until its setter runs.
 */
package cn.com.qj.bff.domain.oc;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;

public class GoodsBean extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * channelCode, contractProperty, goodsPro, pricesetType, proappCode, shoppingGoodsPm and
     * shoppingType are all free Strings. Any allowed set of values has to be enforced by the
     * callers that fill them.
     */
    private String channelCode;

    private String contractNbillcode;

    private String contractProperty;

    private String giftCode;

    private String goodsContract;

    /**
     * A BigDecimal, so fractional quantities are allowed. new BigDecimal("2").multiply(new
     * BigDecimal("9.90")) gives 19.80, whose scale 2 is the sum of the operand scales 0 and 2.
     */
    private BigDecimal goodsNum;

    private String goodsPro;

    /**
     * The bean property is spelled goodsWeght, so mapping by name, for example to JSON, must use
     * that exact spelling.
     */
    private BigDecimal goodsWeght;

    /**
     * The member code and name pairs, Ccode/Cname and Gcode/Gname, are set separately. Nothing
     * keeps a name matching its code.
     */
    private String memberCcode;

    private String memberCname;

    private String memberGcode;

    private String memberGname;

    /**
     * Null until set, so any total built from goodsNum and this price must check both for null
     * first.
     */
    private BigDecimal pricesetNprice;

    private String pricesetType;

    private String proappCode;

    private String shoppingGoodsPm;

    private String shoppingType;

    private String skuBarcode;

    private String skuCode;

    /**
     * A boxed Integer stored beside the skuCode, skuNo and skuBarcode strings. The four are
     * independent, so a caller can set them so that they point at different SKUs.
     */
    private Integer skuId;

    private String skuNo;

    /**
     * warehouseCode and warehouseName are set separately, with no check that they agree.
     */
    private String warehouseCode;

    private String warehouseName;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getContractNbillcode() {
        return contractNbillcode;
    }

    public void setContractNbillcode(String contractNbillcode) {
        this.contractNbillcode = contractNbillcode;
    }

    public String getContractProperty() {
        return contractProperty;
    }

    public void setContractProperty(String contractProperty) {
        this.contractProperty = contractProperty;
    }

    public String getGiftCode() {
        return giftCode;
    }

    public void setGiftCode(String giftCode) {
        this.giftCode = giftCode;
    }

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

    public String getGoodsPro() {
        return goodsPro;
    }

    public void setGoodsPro(String goodsPro) {
        this.goodsPro = goodsPro;
    }

    public BigDecimal getGoodsWeght() {
        return goodsWeght;
    }

    public void setGoodsWeght(BigDecimal goodsWeght) {
        this.goodsWeght = goodsWeght;
    }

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

    public String getMemberGcode() {
        return memberGcode;
    }

    public void setMemberGcode(String memberGcode) {
        this.memberGcode = memberGcode;
    }

    public String getMemberGname() {
        return memberGname;
    }

    public void setMemberGname(String memberGname) {
        this.memberGname = memberGname;
    }

    public BigDecimal getPricesetNprice() {
        return pricesetNprice;
    }

    public void setPricesetNprice(BigDecimal pricesetNprice) {
        this.pricesetNprice = pricesetNprice;
    }

    public String getPricesetType() {
        return pricesetType;
    }

    public void setPricesetType(String pricesetType) {
        this.pricesetType = pricesetType;
    }

    public String getProappCode() {
        return proappCode;
    }

    public void setProappCode(String proappCode) {
        this.proappCode = proappCode;
    }

    public String getShoppingGoodsPm() {
        return shoppingGoodsPm;
    }

    public void setShoppingGoodsPm(String shoppingGoodsPm) {
        this.shoppingGoodsPm = shoppingGoodsPm;
    }

    public String getShoppingType() {
        return shoppingType;
    }

    public void setShoppingType(String shoppingType) {
        this.shoppingType = shoppingType;
    }

    public String getSkuBarcode() {
        return skuBarcode;
    }

    public void setSkuBarcode(String skuBarcode) {
        this.skuBarcode = skuBarcode;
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

    public String getSkuNo() {
        return skuNo;
    }

    public void setSkuNo(String skuNo) {
        this.skuNo = skuNo;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }
}
