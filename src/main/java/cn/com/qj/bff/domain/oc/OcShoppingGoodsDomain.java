/*
 * Describes one goods line inside a shopping package. It holds SKU and goods identifiers,
 * warehouse, member, channel and user codes, several price BigDecimals, two amount and weight
 * pairs, and check and data state flags. Each field is a plain property with a direct getter and
 * setter and no logic, so the class keeps no invariant between its values. OcShoppingpackgeDomain
 * holds a list of these, and OcShoppingGoodsReDomain extends the class without adding fields.
 */
package cn.com.qj.bff.domain.oc;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;

public class OcShoppingGoodsDomain extends BaseDomain implements Serializable {

    /**
     * Fixed UID of 1L; OcShoppingGoodsReDomain declares its own UID, so the two classes version
     * independently under Java serialization.
     */
    private static final long serialVersionUID = 1L;

    private String channelCode;

    /**
     * Boxed Integer that is null until set; checkState below behaves the same way, so null-check
     * both before unboxing to int.
     */
    private Integer dataState;

    /**
     * goodsCamount with goodsCweight, and shoppingGoodsAmount with shoppingGoodsWeight, are two
     * separate pairs; setting one pair never updates the other.
     */
    private BigDecimal goodsCamount;

    private String goodsContract;

    private BigDecimal goodsCweight;

    private String goodsOrigin;

    private String goodsPro;

    private String goodsType;

    private String memberBcode;

    private String memberBname;

    /**
     * memberCode, memberBcode, memberName and memberBname are distinct properties; none is filled
     * from another.
     */
    private String memberCode;

    /**
     * The price fields pricesetNprice, pricesetRefrice, pricesetBaseprice and pricesetMakeprice
     * are independent. Nothing multiplies a price by an amount here: a product such as 3 × 4.00 =
     * 12.00 is never stored by this class. When comparing prices, use compareTo, because equals
     * treats 4.0 and 4.00 as different.
     */
    private BigDecimal pricesetNprice;

    private BigDecimal pricesetRefrice;

    private String shoppingType;

    /**
     * skuCode, skuBarcode, goodsCode and goodsNo are separate String properties; setting one does
     * not fill the others.
     */
    private String skuCode;

    private String tenantCode;

    private String userCode;

    private String userName;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Integer getDataState() {
        return dataState;
    }

    public void setDataState(Integer dataState) {
        this.dataState = dataState;
    }

    public BigDecimal getGoodsCamount() {
        return goodsCamount;
    }

    public void setGoodsCamount(BigDecimal goodsCamount) {
        this.goodsCamount = goodsCamount;
    }

    public String getGoodsContract() {
        return goodsContract;
    }

    public void setGoodsContract(String goodsContract) {
        this.goodsContract = goodsContract;
    }

    public BigDecimal getGoodsCweight() {
        return goodsCweight;
    }

    public void setGoodsCweight(BigDecimal goodsCweight) {
        this.goodsCweight = goodsCweight;
    }

    public String getGoodsOrigin() {
        return goodsOrigin;
    }

    public void setGoodsOrigin(String goodsOrigin) {
        this.goodsOrigin = goodsOrigin;
    }

    public String getGoodsPro() {
        return goodsPro;
    }

    public void setGoodsPro(String goodsPro) {
        this.goodsPro = goodsPro;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getMemberBcode() {
        return memberBcode;
    }

    public void setMemberBcode(String memberBcode) {
        this.memberBcode = memberBcode;
    }

    public String getMemberBname() {
        return memberBname;
    }

    public void setMemberBname(String memberBname) {
        this.memberBname = memberBname;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public BigDecimal getPricesetNprice() {
        return pricesetNprice;
    }

    public void setPricesetNprice(BigDecimal pricesetNprice) {
        this.pricesetNprice = pricesetNprice;
    }

    public BigDecimal getPricesetRefrice() {
        return pricesetRefrice;
    }

    public void setPricesetRefrice(BigDecimal pricesetRefrice) {
        this.pricesetRefrice = pricesetRefrice;
    }

    public String getShoppingType() {
        return shoppingType;
    }

    public void setShoppingType(String shoppingType) {
        this.shoppingType = shoppingType;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    private String goodsCode;

    private String memberName;

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    private BigDecimal pricesetBaseprice;

    private BigDecimal pricesetMakeprice;

    /**
     * Holds a code as a plain String. Nothing here checks that it matches the shoppingCode of the
     * OcShoppingDomain above this line.
     */
    private String shoppingCode;

    private String shoppingGoodsPm;

    /**
     * Nothing here checks that this matches the shoppingpackgeCode of the OcShoppingpackgeDomain
     * whose list contains this line.
     */
    private String shoppingpackgeCode;

    private String skuBarcode;

    private String warehouseCode;

    private String warehouseName;

    public BigDecimal getPricesetBaseprice() {
        return pricesetBaseprice;
    }

    public void setPricesetBaseprice(BigDecimal pricesetBaseprice) {
        this.pricesetBaseprice = pricesetBaseprice;
    }

    public BigDecimal getPricesetMakeprice() {
        return pricesetMakeprice;
    }

    public void setPricesetMakeprice(BigDecimal pricesetMakeprice) {
        this.pricesetMakeprice = pricesetMakeprice;
    }

    public String getShoppingCode() {
        return shoppingCode;
    }

    public void setShoppingCode(String shoppingCode) {
        this.shoppingCode = shoppingCode;
    }

    public String getShoppingGoodsPm() {
        return shoppingGoodsPm;
    }

    public void setShoppingGoodsPm(String shoppingGoodsPm) {
        this.shoppingGoodsPm = shoppingGoodsPm;
    }

    public String getShoppingpackgeCode() {
        return shoppingpackgeCode;
    }

    public void setShoppingpackgeCode(String shoppingpackgeCode) {
        this.shoppingpackgeCode = shoppingpackgeCode;
    }

    public String getSkuBarcode() {
        return skuBarcode;
    }

    public void setSkuBarcode(String skuBarcode) {
        this.skuBarcode = skuBarcode;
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

    /**
     * Stored as given, with no scale or sign check, so a negative or differently scaled value is
     * kept unchanged.
     */
    private BigDecimal shoppingGoodsAmount;

    private BigDecimal shoppingGoodsWeight;

    public BigDecimal getShoppingGoodsAmount() {
        return shoppingGoodsAmount;
    }

    public void setShoppingGoodsAmount(BigDecimal shoppingGoodsAmount) {
        this.shoppingGoodsAmount = shoppingGoodsAmount;
    }

    public BigDecimal getShoppingGoodsWeight() {
        return shoppingGoodsWeight;
    }

    public void setShoppingGoodsWeight(BigDecimal shoppingGoodsWeight) {
        this.shoppingGoodsWeight = shoppingGoodsWeight;
    }

    private Integer checkState;

    /**
     * Boxed Integer id, null on a new object until a caller sets it.
     */
    private Integer shoppingGoodsId;

    public Integer getCheckState() {
        return checkState;
    }

    public void setCheckState(Integer checkState) {
        this.checkState = checkState;
    }

    public Integer getShoppingGoodsId() {
        return shoppingGoodsId;
    }

    public void setShoppingGoodsId(Integer shoppingGoodsId) {
        this.shoppingGoodsId = shoppingGoodsId;
    }

    private String goodsNo;

    public String getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }
}
