/*
 * Holds a full refund record as a plain bean with no logic. It has every field name and type that
 * OcRefundBean has, except ocRefundGoodsBeanList and sendgoodsId. It adds contract state, money
 * and type, a refund id and audit date, four refundU fields, package and goods receipt details,
 * ERP amount, code and date, member codes, a currency, a settlement list and two goods lists.
 * Every value is stored and returned as set, and no amount or count is derived from the lists.
 */
package cn.com.qj.bff.domain.oc;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class OcRefundDomain extends BaseDomain implements Serializable {

    /**
     * Fixed at 1, so adding fields to this growing class does not break reading older serialized
     * forms; the fields those forms lack come back null.
     */
    private static final long serialVersionUID = 1L;

    private String contractBillcode;

    /**
     * A boxed Integer, null until set; no meaning is attached to particular values here.
     */
    private Integer contractState;

    /**
     * A string kept separately from contractState; nothing keeps the two in step.
     */
    private String dataStatestr;

    private String goodsClass;

    private String goodsReceiptArrdess;

    private String goodsReceiptMem;

    private String goodsReceiptPhone;

    /**
     * Holds the same element type as ocRefundGoodsList further down, but the two are separate
     * fields. Setting one leaves the other null or stale, so code reading refund goods must use
     * whichever list its producer filled.
     */
    private List<OcRefundGoodsDomain> ocRefundGoodsDomainList;

    /**
     * Stored by reference and null until set; its contents are not reconciled with refundMoney.
     */
    private List<OcRefundSettlDomain> ocRefundSettlDomainList;

    private String packageBillno;

    private String packageName;

    /**
     * java.util.Date is mutable and kept by reference, so changing the instance passed to the
     * setter, or the one returned by the getter, changes this record.
     */
    private Date refundAudate;

    private String refundCode;

    /**
     * A boxed Integer; an unset id is null, not 0.
     */
    private Integer refundId;

    /**
     * Not computed from the goods lists or checked against contractMoney. Compare it with
     * compareTo, since equals sees 5.0 and 5.00 as different.
     */
    private BigDecimal refundMoney;

    /**
     * refundUcode, refundUex, refundUname and refundUsertype are four independent strings, each
     * null until set.
     */
    private String refundUcode;

    private String refundUex;

    private String refundUname;

    private String refundUsertype;

    private String tenantCode;

    public String getContractBillcode() {
        return contractBillcode;
    }

    public void setContractBillcode(String contractBillcode) {
        this.contractBillcode = contractBillcode;
    }

    public Integer getContractState() {
        return contractState;
    }

    public void setContractState(Integer contractState) {
        this.contractState = contractState;
    }

    public String getDataStatestr() {
        return dataStatestr;
    }

    public void setDataStatestr(String dataStatestr) {
        this.dataStatestr = dataStatestr;
    }

    public String getGoodsClass() {
        return goodsClass;
    }

    public void setGoodsClass(String goodsClass) {
        this.goodsClass = goodsClass;
    }

    public String getGoodsReceiptArrdess() {
        return goodsReceiptArrdess;
    }

    public void setGoodsReceiptArrdess(String goodsReceiptArrdess) {
        this.goodsReceiptArrdess = goodsReceiptArrdess;
    }

    public String getGoodsReceiptMem() {
        return goodsReceiptMem;
    }

    public void setGoodsReceiptMem(String goodsReceiptMem) {
        this.goodsReceiptMem = goodsReceiptMem;
    }

    public String getGoodsReceiptPhone() {
        return goodsReceiptPhone;
    }

    public void setGoodsReceiptPhone(String goodsReceiptPhone) {
        this.goodsReceiptPhone = goodsReceiptPhone;
    }

    public List<OcRefundGoodsDomain> getOcRefundGoodsDomainList() {
        return ocRefundGoodsDomainList;
    }

    public void setOcRefundGoodsDomainList(List<OcRefundGoodsDomain> ocRefundGoodsDomainList) {
        this.ocRefundGoodsDomainList = ocRefundGoodsDomainList;
    }

    public List<OcRefundSettlDomain> getOcRefundSettlDomainList() {
        return ocRefundSettlDomainList;
    }

    public void setOcRefundSettlDomainList(List<OcRefundSettlDomain> ocRefundSettlDomainList) {
        this.ocRefundSettlDomainList = ocRefundSettlDomainList;
    }

    public String getPackageBillno() {
        return packageBillno;
    }

    public void setPackageBillno(String packageBillno) {
        this.packageBillno = packageBillno;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public Date getRefundAudate() {
        return refundAudate;
    }

    public void setRefundAudate(Date refundAudate) {
        this.refundAudate = refundAudate;
    }

    public String getRefundCode() {
        return refundCode;
    }

    public void setRefundCode(String refundCode) {
        this.refundCode = refundCode;
    }

    public Integer getRefundId() {
        return refundId;
    }

    public void setRefundId(Integer refundId) {
        this.refundId = refundId;
    }

    public BigDecimal getRefundMoney() {
        return refundMoney;
    }

    public void setRefundMoney(BigDecimal refundMoney) {
        this.refundMoney = refundMoney;
    }

    public String getRefundUcode() {
        return refundUcode;
    }

    public void setRefundUcode(String refundUcode) {
        this.refundUcode = refundUcode;
    }

    public String getRefundUex() {
        return refundUex;
    }

    public void setRefundUex(String refundUex) {
        this.refundUex = refundUex;
    }

    public String getRefundUname() {
        return refundUname;
    }

    public void setRefundUname(String refundUname) {
        this.refundUname = refundUname;
    }

    public String getRefundUsertype() {
        return refundUsertype;
    }

    public void setRefundUsertype(String refundUsertype) {
        this.refundUsertype = refundUsertype;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    /**
     * Every field from here to refundType repeats a field of OcRefundBean with the same name and
     * type.
     */
    private String addressCode;

    private String contractNbbillcode;

    private String contractPumode;

    private String fchannelCode;

    /**
     * Typed List<Object> as in OcRefundBean, so elements need casting and must be Serializable
     * when the object is serialized.
     */
    private List<Object> ocRefundFileDomainList;

    /**
     * Appears only in this class; OcRefundBean has no matching field.
     */
    private String packageMode;

    /**
     * refundArrdess, refundReceiptArrdess and goodsReceiptArrdess are three distinct address
     * fields, each set on its own.
     */
    private String refundArrdess;

    private String refundArrdesscode;

    private String refundEmail;

    private String refundEx;

    private String refundMem;

    private String refundMeo;

    private String refundPake;

    private String refundPakedes;

    /**
     * refundPhone, refundTel and goodsReceiptPhone are independent, so filling one leaves the
     * others null.
     */
    private String refundPhone;

    private String refundReceiptArrdess;

    private String refundTel;

    private String refundType;

    public String getAddressCode() {
        return addressCode;
    }

    public void setAddressCode(String addressCode) {
        this.addressCode = addressCode;
    }

    public String getContractNbbillcode() {
        return contractNbbillcode;
    }

    public void setContractNbbillcode(String contractNbbillcode) {
        this.contractNbbillcode = contractNbbillcode;
    }

    public String getContractPumode() {
        return contractPumode;
    }

    public void setContractPumode(String contractPumode) {
        this.contractPumode = contractPumode;
    }

    public String getFchannelCode() {
        return fchannelCode;
    }

    public void setFchannelCode(String fchannelCode) {
        this.fchannelCode = fchannelCode;
    }

    public List<Object> getOcRefundFileDomainList() {
        return ocRefundFileDomainList;
    }

    public void setOcRefundFileDomainList(List<Object> ocRefundFileDomainList) {
        this.ocRefundFileDomainList = ocRefundFileDomainList;
    }

    public String getPackageMode() {
        return packageMode;
    }

    public void setPackageMode(String packageMode) {
        this.packageMode = packageMode;
    }

    public String getRefundArrdess() {
        return refundArrdess;
    }

    public void setRefundArrdess(String refundArrdess) {
        this.refundArrdess = refundArrdess;
    }

    public String getRefundArrdesscode() {
        return refundArrdesscode;
    }

    public void setRefundArrdesscode(String refundArrdesscode) {
        this.refundArrdesscode = refundArrdesscode;
    }

    public String getRefundEmail() {
        return refundEmail;
    }

    public void setRefundEmail(String refundEmail) {
        this.refundEmail = refundEmail;
    }

    public String getRefundEx() {
        return refundEx;
    }

    public void setRefundEx(String refundEx) {
        this.refundEx = refundEx;
    }

    public String getRefundMem() {
        return refundMem;
    }

    public void setRefundMem(String refundMem) {
        this.refundMem = refundMem;
    }

    public String getRefundMeo() {
        return refundMeo;
    }

    public void setRefundMeo(String refundMeo) {
        this.refundMeo = refundMeo;
    }

    public String getRefundPake() {
        return refundPake;
    }

    public void setRefundPake(String refundPake) {
        this.refundPake = refundPake;
    }

    public String getRefundPakedes() {
        return refundPakedes;
    }

    public void setRefundPakedes(String refundPakedes) {
        this.refundPakedes = refundPakedes;
    }

    public String getRefundPhone() {
        return refundPhone;
    }

    public void setRefundPhone(String refundPhone) {
        this.refundPhone = refundPhone;
    }

    public String getRefundReceiptArrdess() {
        return refundReceiptArrdess;
    }

    public void setRefundReceiptArrdess(String refundReceiptArrdess) {
        this.refundReceiptArrdess = refundReceiptArrdess;
    }

    public String getRefundTel() {
        return refundTel;
    }

    public void setRefundTel(String refundTel) {
        this.refundTel = refundTel;
    }

    public String getRefundType() {
        return refundType;
    }

    public void setRefundType(String refundType) {
        this.refundType = refundType;
    }

    /**
     * Held apart from refundMoney; nothing here caps a refund at the contract amount or ties the
     * two together.
     */
    private BigDecimal contractMoney;

    /**
     * contractType is text, while contractState is an Integer; the two are stored independently.
     */
    private String contractType;

    public BigDecimal getContractMoney() {
        return contractMoney;
    }

    public void setContractMoney(BigDecimal contractMoney) {
        this.contractMoney = contractMoney;
    }

    public String getContractType() {
        return contractType;
    }

    public void setContractType(String contractType) {
        this.contractType = contractType;
    }

    /**
     * erpAmt is a BigDecimal amount, stored as given and not compared with refundMoney.
     */
    private BigDecimal erpAmt;

    private String erpCode;

    /**
     * Kept as a String, unlike refundAudate, so it is never parsed here and its format is whatever
     * the caller stores.
     */
    private String erpDate;

    /**
     * A BigDecimal quantity, set directly rather than counted from either goods list.
     */
    private BigDecimal goodsNum;

    /**
     * memberBcode goes with memberBname; memberCcode goes with memberCname, which is declared at
     * the end of the class. Each is set on its own.
     */
    private String memberBcode;

    private String memberBname;

    private String memberCcode;

    private String memberCode;

    private String memberMcode;

    /**
     * The second goods list of the same element type as ocRefundGoodsDomainList, stored by
     * reference and independent of it.
     */
    private List<OcRefundGoodsDomain> ocRefundGoodsList;

    /**
     * The only currency field; the BigDecimal amounts carry no currency of their own, so this
     * string is what labels them.
     */
    private String pricesetCurrency;

    public BigDecimal getErpAmt() {
        return erpAmt;
    }

    public void setErpAmt(BigDecimal erpAmt) {
        this.erpAmt = erpAmt;
    }

    public String getErpCode() {
        return erpCode;
    }

    public void setErpCode(String erpCode) {
        this.erpCode = erpCode;
    }

    public String getErpDate() {
        return erpDate;
    }

    public void setErpDate(String erpDate) {
        this.erpDate = erpDate;
    }

    public BigDecimal getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(BigDecimal goodsNum) {
        this.goodsNum = goodsNum;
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

    public String getMemberCcode() {
        return memberCcode;
    }

    public void setMemberCcode(String memberCcode) {
        this.memberCcode = memberCcode;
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

    public List<OcRefundGoodsDomain> getOcRefundGoodsList() {
        return ocRefundGoodsList;
    }

    public void setOcRefundGoodsList(List<OcRefundGoodsDomain> ocRefundGoodsList) {
        this.ocRefundGoodsList = ocRefundGoodsList;
    }

    public String getPricesetCurrency() {
        return pricesetCurrency;
    }

    public void setPricesetCurrency(String pricesetCurrency) {
        this.pricesetCurrency = pricesetCurrency;
    }

    /**
     * Declared apart from memberCcode but used as its name pair; the two are set independently.
     */
    private String memberCname;

    public String getMemberCname() {
        return memberCname;
    }

    public void setMemberCname(String memberCname) {
        this.memberCname = memberCname;
    }
}
