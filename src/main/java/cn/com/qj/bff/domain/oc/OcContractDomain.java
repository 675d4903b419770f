/*
 * A wide data holder with four kinds of content. First, string codes and names for tenant,
 * company, area, several channels and several member roles. Second, many BigDecimal amount,
 * quantity and weight fields. Third, delivery strings. Fourth, nested lists of settlement,
 * package, channel-clear and goods objects. Each field except serialVersionUID has a getter and a
 * setter that only read or assign it: nothing computes, validates or copies. The goodsList holds
 * OcContractGoodsDomain objects that repeat many of these fields, such as the member codes,
 * channel codes, contractBillcode, pricesetRefrice and memo; no code here keeps the copies in
 * step.
 */
package cn.com.qj.bff.domain.oc;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class OcContractDomain extends BaseDomain implements Serializable {

    /**
     * A fixed UID of 1L lets Java serialization read streams written before or after fields
     * change. Fields missing from an older stream come back as null, or false for freeFlag.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Codes are stored exactly as given, with no trimming or case change, so "A1" and "a1 " are
     * different values to any comparison.
     */
    private String appmanageIcode;

    private String areaCode;

    private String areaName;

    private String channelCode;

    private String companyCode;

    private String companyShortname;

    /**
     * contractBlance is a String, unlike the BigDecimal amounts around it. Arithmetic on it needs
     * parsing first, and new BigDecimal(value) throws NumberFormatException on non-numeric text.
     */
    private String contractBlance;

    private String contractDelcode;

    /**
     * contractInmoney, contractMoney and contractPaymoney are three separate BigDecimal fields. So
     * are contractPayamoney and contractAmoney further down. None of the five is computed from
     * another here.
     */
    private BigDecimal contractInmoney;

    private BigDecimal contractMoney;

    private BigDecimal contractPaymoney;

    private String contractPmode;

    private String contractProperty;

    private String contractRemark;

    private String contractType;

    private String contractTypepro;

    private String contractUserurl;

    /**
     * dataBnum and dataBweight are BigDecimal rather than int, so fractional values such as 2.5
     * fit, and nothing rejects negatives.
     */
    private BigDecimal dataBmoney;

    private BigDecimal dataBnum;

    private BigDecimal dataBweight;

    /**
     * This is a primitive boolean, so it starts false and can never be null, unlike the boxed
     * fields. Its getter follows the JavaBeans isX form, so bean-based mappers see the property as
     * freeFlag.
     */
    private boolean freeFlag;

    private String giftChange;

    private BigDecimal giftUserCamt;

    private BigDecimal giftUserCnum;

    private String goodsClass;

    private BigDecimal goodsLogmoney;

    private BigDecimal goodsMoney;

    private BigDecimal goodsNum;

    private String goodsPmbillno;

    private BigDecimal goodsPmoney;

    private String goodsReceiptArrdess;

    private BigDecimal goodsWeight;

    /**
     * Each member code sits beside a name field, and nothing looks one up from the other. Setting
     * memberBcode leaves memberBname unchanged.
     */
    private String memberBcode;

    private String memberBname;

    private String memberCcode;

    private String memberCname;

    private String memberCode;

    private String memberGcode;

    private String memberMcode;

    private String memberMname;

    private String memberName;

    /**
     * The nested lists are kept by reference: the setter stores the caller's list, and the getter
     * returns that same list. Each list is null until set, so iterating one needs a null check
     * first.
     */
    private List<OcContractSettlDomain> ocContractSettlList;

    private List<OcPackageDomain> packageList;

    private String pmChannelCode;

    private BigDecimal pricesetRefrice;

    /**
     * surplus and pricesetRefrice are plain stored values; neither is recalculated when the other
     * amounts change.
     */
    private BigDecimal surplus;

    /**
     * tenantCode and the other identity strings are not checked against each other or against the
     * nested objects' own codes.
     */
    private String tenantCode;

    private String userCode;

    private String userName;

    private String warehouseName;

    public String getAppmanageIcode() {
        return appmanageIcode;
    }

    public void setAppmanageIcode(String appmanageIcode) {
        this.appmanageIcode = appmanageIcode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getCompanyShortname() {
        return companyShortname;
    }

    public void setCompanyShortname(String companyShortname) {
        this.companyShortname = companyShortname;
    }

    public String getContractBlance() {
        return contractBlance;
    }

    public void setContractBlance(String contractBlance) {
        this.contractBlance = contractBlance;
    }

    public String getContractDelcode() {
        return contractDelcode;
    }

    public void setContractDelcode(String contractDelcode) {
        this.contractDelcode = contractDelcode;
    }

    public BigDecimal getContractInmoney() {
        return contractInmoney;
    }

    public void setContractInmoney(BigDecimal contractInmoney) {
        this.contractInmoney = contractInmoney;
    }

    public BigDecimal getContractMoney() {
        return contractMoney;
    }

    public void setContractMoney(BigDecimal contractMoney) {
        this.contractMoney = contractMoney;
    }

    public BigDecimal getContractPaymoney() {
        return contractPaymoney;
    }

    public void setContractPaymoney(BigDecimal contractPaymoney) {
        this.contractPaymoney = contractPaymoney;
    }

    public String getContractPmode() {
        return contractPmode;
    }

    public void setContractPmode(String contractPmode) {
        this.contractPmode = contractPmode;
    }

    public String getContractProperty() {
        return contractProperty;
    }

    public void setContractProperty(String contractProperty) {
        this.contractProperty = contractProperty;
    }

    public String getContractRemark() {
        return contractRemark;
    }

    public void setContractRemark(String contractRemark) {
        this.contractRemark = contractRemark;
    }

    public String getContractType() {
        return contractType;
    }

    public void setContractType(String contractType) {
        this.contractType = contractType;
    }

    public String getContractTypepro() {
        return contractTypepro;
    }

    public void setContractTypepro(String contractTypepro) {
        this.contractTypepro = contractTypepro;
    }

    public String getContractUserurl() {
        return contractUserurl;
    }

    public void setContractUserurl(String contractUserurl) {
        this.contractUserurl = contractUserurl;
    }

    public BigDecimal getDataBmoney() {
        return dataBmoney;
    }

    public void setDataBmoney(BigDecimal dataBmoney) {
        this.dataBmoney = dataBmoney;
    }

    public BigDecimal getDataBnum() {
        return dataBnum;
    }

    public void setDataBnum(BigDecimal dataBnum) {
        this.dataBnum = dataBnum;
    }

    public BigDecimal getDataBweight() {
        return dataBweight;
    }

    public void setDataBweight(BigDecimal dataBweight) {
        this.dataBweight = dataBweight;
    }

    public boolean isFreeFlag() {
        return freeFlag;
    }

    public void setFreeFlag(boolean freeFlag) {
        this.freeFlag = freeFlag;
    }

    public String getGiftChange() {
        return giftChange;
    }

    public void setGiftChange(String giftChange) {
        this.giftChange = giftChange;
    }

    public BigDecimal getGiftUserCamt() {
        return giftUserCamt;
    }

    public void setGiftUserCamt(BigDecimal giftUserCamt) {
        this.giftUserCamt = giftUserCamt;
    }

    public BigDecimal getGiftUserCnum() {
        return giftUserCnum;
    }

    public void setGiftUserCnum(BigDecimal giftUserCnum) {
        this.giftUserCnum = giftUserCnum;
    }

    public String getGoodsClass() {
        return goodsClass;
    }

    public void setGoodsClass(String goodsClass) {
        this.goodsClass = goodsClass;
    }

    public BigDecimal getGoodsLogmoney() {
        return goodsLogmoney;
    }

    public void setGoodsLogmoney(BigDecimal goodsLogmoney) {
        this.goodsLogmoney = goodsLogmoney;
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

    public String getGoodsPmbillno() {
        return goodsPmbillno;
    }

    public void setGoodsPmbillno(String goodsPmbillno) {
        this.goodsPmbillno = goodsPmbillno;
    }

    public BigDecimal getGoodsPmoney() {
        return goodsPmoney;
    }

    public void setGoodsPmoney(BigDecimal goodsPmoney) {
        this.goodsPmoney = goodsPmoney;
    }

    public String getGoodsReceiptArrdess() {
        return goodsReceiptArrdess;
    }

    public void setGoodsReceiptArrdess(String goodsReceiptArrdess) {
        this.goodsReceiptArrdess = goodsReceiptArrdess;
    }

    public BigDecimal getGoodsWeight() {
        return goodsWeight;
    }

    public void setGoodsWeight(BigDecimal goodsWeight) {
        this.goodsWeight = goodsWeight;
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

    public String getMemberCname() {
        return memberCname;
    }

    public void setMemberCname(String memberCname) {
        this.memberCname = memberCname;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getMemberGcode() {
        return memberGcode;
    }

    public void setMemberGcode(String memberGcode) {
        this.memberGcode = memberGcode;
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

    public List<OcContractSettlDomain> getOcContractSettlList() {
        return ocContractSettlList;
    }

    public void setOcContractSettlList(List<OcContractSettlDomain> ocContractSettlList) {
        this.ocContractSettlList = ocContractSettlList;
    }

    public List<OcPackageDomain> getPackageList() {
        return packageList;
    }

    public void setPackageList(List<OcPackageDomain> packageList) {
        this.packageList = packageList;
    }

    public String getPmChannelCode() {
        return pmChannelCode;
    }

    public void setPmChannelCode(String pmChannelCode) {
        this.pmChannelCode = pmChannelCode;
    }

    public BigDecimal getPricesetRefrice() {
        return pricesetRefrice;
    }

    public void setPricesetRefrice(BigDecimal pricesetRefrice) {
        this.pricesetRefrice = pricesetRefrice;
    }

    public BigDecimal getSurplus() {
        return surplus;
    }

    public void setSurplus(BigDecimal surplus) {
        this.surplus = surplus;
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

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    /**
     * channelName and the mschannel pair are not filled from channelCode; each of the three is set
     * on its own.
     */
    private String channelName;

    private String mschannelCode;

    private String mschannelName;

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getMschannelCode() {
        return mschannelCode;
    }

    public void setMschannelCode(String mschannelCode) {
        this.mschannelCode = mschannelCode;
    }

    public String getMschannelName() {
        return mschannelName;
    }

    public void setMschannelName(String mschannelName) {
        this.mschannelName = mschannelName;
    }

    private String channelClearSeqno;

    /**
     * This list's elements are CmChannelClearReDomain objects. Serializing this object also
     * serializes the list and every element, so each must be serializable when that happens.
     */
    private List<CmChannelClearReDomain> cmChannelClearReDomainList;

    private String contractBbillcode;

    private String contractBillcode;

    /**
     * contractId is a boxed Integer that may be null. Compare ids with equals, since == on boxes
     * above 127 compares references.
     */
    private Integer contractId;

    private BigDecimal contractPayamoney;

    /**
     * No set of allowed values is enforced: any int or null can be stored, and unboxing a null
     * state throws NullPointerException.
     */
    private Integer dataState;

    private BigDecimal erpAmt;

    private String erpCode;

    /**
     * erpDate is a String while gmtCreate is a java.util.Date; neither is converted into the other
     * here.
     */
    private String erpDate;

    /**
     * Date is mutable and kept by reference. Calling setTime on the Date passed to setGmtCreate,
     * or on the one returned by getGmtCreate, changes this object's value too.
     */
    private Date gmtCreate;

    /**
     * Each goods entry is an OcContractGoodsDomain with its own copies of fields such as
     * contractBillcode and memberCode. Changing this object's copy does not update the entries.
     */
    private List<OcContractGoodsDomain> goodsList;

    private String goodsReceiptMem;

    private String goodsReceiptPhone;

    private String goodsSupplierCode;

    /**
     * OcCflowReDomain and OcContractGoodsDomain each have their own memo field, and they share no
     * link with this one.
     */
    private String memo;

    public String getChannelClearSeqno() {
        return channelClearSeqno;
    }

    public void setChannelClearSeqno(String channelClearSeqno) {
        this.channelClearSeqno = channelClearSeqno;
    }

    public List<CmChannelClearReDomain> getCmChannelClearReDomainList() {
        return cmChannelClearReDomainList;
    }

    public void setCmChannelClearReDomainList(List<CmChannelClearReDomain> cmChannelClearReDomainList) {
        this.cmChannelClearReDomainList = cmChannelClearReDomainList;
    }

    public String getContractBbillcode() {
        return contractBbillcode;
    }

    public void setContractBbillcode(String contractBbillcode) {
        this.contractBbillcode = contractBbillcode;
    }

    public String getContractBillcode() {
        return contractBillcode;
    }

    public void setContractBillcode(String contractBillcode) {
        this.contractBillcode = contractBillcode;
    }

    public Integer getContractId() {
        return contractId;
    }

    public void setContractId(Integer contractId) {
        this.contractId = contractId;
    }

    public BigDecimal getContractPayamoney() {
        return contractPayamoney;
    }

    public void setContractPayamoney(BigDecimal contractPayamoney) {
        this.contractPayamoney = contractPayamoney;
    }

    public Integer getDataState() {
        return dataState;
    }

    public void setDataState(Integer dataState) {
        this.dataState = dataState;
    }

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

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public List<OcContractGoodsDomain> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<OcContractGoodsDomain> goodsList) {
        this.goodsList = goodsList;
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

    public String getGoodsSupplierCode() {
        return goodsSupplierCode;
    }

    public void setGoodsSupplierCode(String goodsSupplierCode) {
        this.goodsSupplierCode = goodsSupplierCode;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     * contractAmoney is one more independent amount; it is not kept in line with contractMoney or
     * contractPaymoney.
     */
    private BigDecimal contractAmoney;

    public BigDecimal getContractAmoney() {
        return contractAmoney;
    }

    public void setContractAmoney(BigDecimal contractAmoney) {
        this.contractAmoney = contractAmoney;
    }

    /**
     * ptradeSeqno is a plain string with no format check, null until set.
     */
    private String ptradeSeqno;

    public String getPtradeSeqno() {
        return ptradeSeqno;
    }

    public void setPtradeSeqno(String ptradeSeqno) {
        this.ptradeSeqno = ptradeSeqno;
    }
}
