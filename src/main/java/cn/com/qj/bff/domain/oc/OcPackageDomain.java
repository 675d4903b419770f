/*
 * Describes one package record as a plain bean. It holds the list of OcContractGoodsDomain goods
 * in the package, BigDecimal money, quantity, weight and price fields, and four member code and
 * name pairs. It also carries package identifiers (packageCode, packageId, packageBillno),
 * packageRemark and packageFare text, express and warehouse names, and a tenant code. Nothing is
 * computed from contractGoodsList, so goodsNum, goodsMoney and goodsWeight keep whatever the
 * caller set even if the list changes afterwards. OcPackageReDomain extends this class and
 * inherits every property unchanged.
 */
package cn.com.qj.bff.domain.oc;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class OcPackageDomain extends BaseDomain implements Serializable {

    /**
     * Private to this class; the subclass declares its own value, so each class's serialized form
     * is versioned separately.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Stored by reference, so the caller and this object share one list, and adding or removing
     * goods through either side is visible to the other. It is null until set.
     */
    private List<OcContractGoodsDomain> contractGoodsList;

    /**
     * goodsInmoney, goodsMoney, goodsPacgemoney and goodsPmoney are four independent BigDecimal
     * fields; none is summed from, or checked against, another.
     */
    private BigDecimal goodsInmoney;

    private BigDecimal goodsMoney;

    /**
     * A BigDecimal quantity, so fractional values are kept exactly; it is not recounted from
     * contractGoodsList.
     */
    private BigDecimal goodsNum;

    private BigDecimal goodsPacgemoney;

    private BigDecimal goodsPmoney;

    /**
     * The code attaches no unit to the weight; it is stored and returned exactly as set.
     */
    private BigDecimal goodsWeight;

    /**
     * memberCode goes with memberName and memberMcode with memberMname. Each code and name is set
     * separately, so nothing stops a code and its name from disagreeing.
     */
    private String memberCode;

    private String memberMcode;

    private String memberMname;

    private String memberName;

    private String packageCode;

    /**
     * A String like its counterpart in OcHjDomain, not a BigDecimal, so it must be parsed before
     * use in a calculation.
     */
    private String packageFare;

    /**
     * A BigDecimal price field stored as given; it is not applied to goodsMoney or any other
     * amount here.
     */
    private BigDecimal pricesetRefrice;

    public List<OcContractGoodsDomain> getContractGoodsList() {
        return contractGoodsList;
    }

    public void setContractGoodsList(List<OcContractGoodsDomain> contractGoodsList) {
        this.contractGoodsList = contractGoodsList;
    }

    public BigDecimal getGoodsInmoney() {
        return goodsInmoney;
    }

    public void setGoodsInmoney(BigDecimal goodsInmoney) {
        this.goodsInmoney = goodsInmoney;
    }

    public BigDecimal getGoodsMoney() {
        return goodsMoney;
    }

    public void setGoodsMoney(BigDecimal goodsMoney) {
        this.goodsMoney = goodsMoney;
    }

    public BigDecimal getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(BigDecimal goodsNum) {
        this.goodsNum = goodsNum;
    }

    public BigDecimal getGoodsPacgemoney() {
        return goodsPacgemoney;
    }

    public void setGoodsPacgemoney(BigDecimal goodsPacgemoney) {
        this.goodsPacgemoney = goodsPacgemoney;
    }

    public BigDecimal getGoodsPmoney() {
        return goodsPmoney;
    }

    public void setGoodsPmoney(BigDecimal goodsPmoney) {
        this.goodsPmoney = goodsPmoney;
    }

    public BigDecimal getGoodsWeight() {
        return goodsWeight;
    }

    public void setGoodsWeight(BigDecimal goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getMemberMcode() {
        return memberMcode;
    }

    public void setMemberMcode(String memberMcode) {
        this.memberMcode = memberMcode;
    }

    public String getMemberMname() {
        return memberMname;
    }

    public void setMemberMname(String memberMname) {
        this.memberMname = memberMname;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getPackageCode() {
        return packageCode;
    }

    public void setPackageCode(String packageCode) {
        this.packageCode = packageCode;
    }

    public String getPackageFare() {
        return packageFare;
    }

    public void setPackageFare(String packageFare) {
        this.packageFare = packageFare;
    }

    public BigDecimal getPricesetRefrice() {
        return pricesetRefrice;
    }

    public void setPricesetRefrice(BigDecimal pricesetRefrice) {
        this.pricesetRefrice = pricesetRefrice;
    }

    /**
     * Two more independent code and name pairs: memberBcode with memberBname, and memberCcode with
     * memberCname.
     */
    private String memberBcode;

    private String memberBname;

    private String memberCcode;

    private String memberCname;

    private String packageRemark;

    private String warehouseName;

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

    public String getPackageRemark() {
        return packageRemark;
    }

    public void setPackageRemark(String packageRemark) {
        this.packageRemark = packageRemark;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    /**
     * A boxed Integer, so an unset id reads as null; unboxing it without a check throws
     * NullPointerException.
     */
    private Integer packageId;

    private String tenantCode;

    public Integer getPackageId() {
        return packageId;
    }

    public void setPackageId(Integer packageId) {
        this.packageId = packageId;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    /**
     * expressName and packageBillno are plain text, stored without format checks.
     */
    private String expressName;

    private String packageBillno;

    public String getExpressName() {
        return expressName;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public String getPackageBillno() {
        return packageBillno;
    }

    public void setPackageBillno(String packageBillno) {
        this.packageBillno = packageBillno;
    }
}
