/*
 * Describes one shopping entry as mutable state: member and contract codes, pricing values, totals
 * and a list of OcShoppingpackgeDomain packages, each of which in turn lists OcShoppingGoodsDomain
 * lines. Every property has a direct getter and setter with no validation. goodsMoney,
 * goodsPmoney, shoppingCamount and shoppingCweight are never derived from the package list here
 * and change only when set. OcShoppingReDomain extends this class with an extra map.
 */
package cn.com.qj.bff.domain.oc;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class OcShoppingDomain extends BaseDomain implements Serializable {

    /**
     * Serializing this object walks the package list too, so each OcShoppingpackgeDomain and
     * everything it holds must be serializable for writeObject to succeed.
     */
    private static final long serialVersionUID = 1L;

    private String contractPmode;

    /**
     * goodsMoney and goodsPmoney are separate fields and neither is summed from packages. With
     * packages worth 30.00 and 20.00, goodsMoney still reads null unless a caller stores 50.00
     * itself.
     */
    private BigDecimal goodsMoney;

    /**
     * memberBcode, memberCcode, memberGcode and memberCode are four independent properties;
     * setting one leaves the others unchanged.
     */
    private String memberBcode;

    private String memberBname;

    private BigDecimal pricesetRefrice;

    /**
     * Type and mode codes are free Strings, with no allowed-value check here.
     */
    private String pricesetType;

    private BigDecimal shoppingCamount;

    private String shoppingCode;

    private BigDecimal shoppingCweight;

    private String shoppingType;

    /**
     * The setter keeps the caller's list reference and the getter hands back that same list, so a
     * change made through either side is visible in both. The field is null rather than empty
     * until set.
     */
    private List<OcShoppingpackgeDomain> shoppingpackageList;

    private String userName;

    public String getContractPmode() {
        return contractPmode;
    }

    public void setContractPmode(String contractPmode) {
        this.contractPmode = contractPmode;
    }

    public BigDecimal getGoodsMoney() {
        return goodsMoney;
    }

    public void setGoodsMoney(BigDecimal goodsMoney) {
        this.goodsMoney = goodsMoney;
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

    public BigDecimal getPricesetRefrice() {
        return pricesetRefrice;
    }

    public void setPricesetRefrice(BigDecimal pricesetRefrice) {
        this.pricesetRefrice = pricesetRefrice;
    }

    public String getPricesetType() {
        return pricesetType;
    }

    public void setPricesetType(String pricesetType) {
        this.pricesetType = pricesetType;
    }

    public BigDecimal getShoppingCamount() {
        return shoppingCamount;
    }

    public void setShoppingCamount(BigDecimal shoppingCamount) {
        this.shoppingCamount = shoppingCamount;
    }

    public String getShoppingCode() {
        return shoppingCode;
    }

    public void setShoppingCode(String shoppingCode) {
        this.shoppingCode = shoppingCode;
    }

    public BigDecimal getShoppingCweight() {
        return shoppingCweight;
    }

    public void setShoppingCweight(BigDecimal shoppingCweight) {
        this.shoppingCweight = shoppingCweight;
    }

    public String getShoppingType() {
        return shoppingType;
    }

    public void setShoppingType(String shoppingType) {
        this.shoppingType = shoppingType;
    }

    public List<OcShoppingpackgeDomain> getShoppingpackageList() {
        return shoppingpackageList;
    }

    public void setShoppingpackageList(List<OcShoppingpackgeDomain> shoppingpackageList) {
        this.shoppingpackageList = shoppingpackageList;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    private BigDecimal goodsPmoney;

    /**
     * tenantCode also exists on OcShoppingGoodsDomain; nothing here copies it down to packages or
     * lines.
     */
    private String tenantCode;

    public BigDecimal getGoodsPmoney() {
        return goodsPmoney;
    }

    public void setGoodsPmoney(BigDecimal goodsPmoney) {
        this.goodsPmoney = goodsPmoney;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    private String contractNbillcode;

    private String contractProperty;

    private String goodsOrigin;

    private String memberCcode;

    private String memberCname;

    private String memberGcode;

    private String memberGname;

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

    public String getGoodsOrigin() {
        return goodsOrigin;
    }

    public void setGoodsOrigin(String goodsOrigin) {
        this.goodsOrigin = goodsOrigin;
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

    private String memberCode;

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    /**
     * shoppingId is a boxed Integer, so it is null on a new object, and unboxing it at that point
     * throws NullPointerException.
     */
    private Integer shoppingId;

    public Integer getShoppingId() {
        return shoppingId;
    }

    public void setShoppingId(Integer shoppingId) {
        this.shoppingId = shoppingId;
    }

    /**
     * dataState shares that null default. Comparing it with == against an int literal unboxes it
     * and throws NullPointerException while it is null, so check for null or use equals.
     */
    private Integer dataState;

    public Integer getDataState() {
        return dataState;
    }

    public void setDataState(Integer dataState) {
        this.dataState = dataState;
    }
}
