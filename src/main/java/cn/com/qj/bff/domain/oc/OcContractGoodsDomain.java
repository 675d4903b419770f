/*
 * Holds goods-level data: codes, names, prices, quantities, weights, member and channel fields,
 * receipt strings and two nested lists. Each field except serialVersionUID has a getter and a
 * setter that only read or assign it, so no value is computed, checked or copied. For example,
 * contractGoodsMoney is not derived from contractGoodsPrice and goodsNum. OcContractDomain holds a
 * list of these as its goodsList, and many fields here repeat fields there with no code linking
 * the copies. Fields are declared in several runs, each followed by its accessors; that order has
 * no effect.
 */
package cn.com.qj.bff.domain.oc;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class OcContractGoodsDomain extends BaseDomain implements Serializable {

    /**
     * Keeping this UID at 1L lets Java serialization read streams from before the later runs of
     * fields were added. Fields absent from the stream come back null.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Code fields are raw strings that nothing trims, upper-cases or validates, so equality checks
     * see them exactly as stored.
     */
    private String areaCode;

    private String brandCode;

    private String channelCode;

    private String channelName;

    private String classtreeCode;

    private String contractBillcode;

    /**
     * contractGoodsAppraise is an Integer, while contractAppraise further down is a String. They
     * are separate fields, and neither is derived from the other.
     */
    private Integer contractGoodsAppraise;

    /**
     * BigDecimal keeps exact decimal values: 0.1 times 3 gives exactly 0.3, whereas double
     * arithmetic gives 0.30000000000000004.
     */
    private BigDecimal contractGoodsBoxamt;

    private String contractGoodsCode;

    private String contractGoodsGtype;

    private BigDecimal contractGoodsInmoney;

    private BigDecimal contractGoodsMoney;

    private BigDecimal contractGoodsPefinmoney;

    private BigDecimal contractGoodsPefmoney;

    private BigDecimal contractGoodsPefprice;

    /**
     * Multiplying a price by a quantity keeps the summed scale: 2.50 times 3.000 gives 7.50000. A
     * caller storing such a product may want setScale with an explicit RoundingMode.
     */
    private BigDecimal contractGoodsPrice;

    private BigDecimal contractGoodsRefweight;

    /**
     * contractGoodsType (Integer), contractGoodsGtype (String) and goodsType (String) are three
     * distinct fields, with no conversion between them.
     */
    private Integer contractGoodsType;

    /**
     * dataState is boxed and unrestricted: any int or null can be stored, and unboxing a null
     * throws NullPointerException.
     */
    private Integer dataState;

    private String ginfoCode;

    /**
     * goodsAhnum, goodsCamount, goodsHangnum and goodsNum are independent BigDecimal quantities.
     * Fractions such as 0.5 fit, and negatives are not rejected.
     */
    private BigDecimal goodsAhnum;

    private BigDecimal goodsCamount;

    private String goodsClass;

    private String goodsContract;

    /**
     * goodsCweight, goodsOneweight and goodsWeight are each set separately. goodsWeight is not
     * computed as goodsOneweight times goodsNum in this class.
     */
    private BigDecimal goodsCweight;

    private BigDecimal goodsHangnum;

    private BigDecimal goodsNum;

    private BigDecimal goodsOneweight;

    private String goodsPro;

    /**
     * goodsProperty4 is one of five separate property strings; goodsProperty1, 2, 3 and 5 are
     * declared further down. No indexed access joins them.
     */
    private String goodsProperty4;

    private String goodsSpec;

    private String goodsType;

    private BigDecimal goodsWeight;

    private String memberBcode;

    private String memberBname;

    private String memberCcode;

    private String memberCname;

    private String memberCode;

    /**
     * memberContactPhone is stored as free text, with no format or length check.
     */
    private String memberContactPhone;

    private String memberMcode;

    private String memberMname;

    private String memberName;

    private String mschannelCode;

    private String mschannelName;

    /**
     * This nested list is kept by reference and is null until set, so iterating it needs a null
     * check.
     */
    private List<OcContractGoodsGoodsDomain> ocContractGoodsGoodsList;

    private String packageCode;

    private String pntreeCode;

    /**
     * pricesetOldNprice and pricesetOldRefrice sit beside pricesetNprice and pricesetRefrice.
     * Setting a new price does not move the previous value into the Old field; each of the four is
     * written only by its own setter.
     */
    private BigDecimal pricesetAsprice;

    private BigDecimal pricesetMakeprice;

    private BigDecimal pricesetNprice;

    private BigDecimal pricesetOldNprice;

    private BigDecimal pricesetOldRefrice;

    private BigDecimal pricesetRefrice;

    /**
     * pricesetType is a free string, and no set of allowed values is enforced here.
     */
    private String pricesetType;

    /**
     * refundFlag is an Integer rather than a boolean, so it can hold any int or null. Test it with
     * equals against a specific value, since using a null in an int comparison throws
     * NullPointerException.
     */
    private Integer refundFlag;

    /**
     * shoppingGoodsPm is stored as given, with no parsing.
     */
    private String shoppingGoodsPm;

    private String skuCode;

    /**
     * skuNo, skuCode and skuBarcode further down are three independent strings; none is filled
     * from another.
     */
    private String skuNo;

    private String tenantCode;

    /**
     * warehouseCode and warehouseName further down are set separately; no lookup connects them.
     */
    private String warehouseCode;

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getClasstreeCode() {
        return classtreeCode;
    }

    public void setClasstreeCode(String classtreeCode) {
        this.classtreeCode = classtreeCode;
    }

    public String getContractBillcode() {
        return contractBillcode;
    }

    public void setContractBillcode(String contractBillcode) {
        this.contractBillcode = contractBillcode;
    }

    public Integer getContractGoodsAppraise() {
        return contractGoodsAppraise;
    }

    public void setContractGoodsAppraise(Integer contractGoodsAppraise) {
        this.contractGoodsAppraise = contractGoodsAppraise;
    }

    public BigDecimal getContractGoodsBoxamt() {
        return contractGoodsBoxamt;
    }

    public void setContractGoodsBoxamt(BigDecimal contractGoodsBoxamt) {
        this.contractGoodsBoxamt = contractGoodsBoxamt;
    }

    public String getContractGoodsCode() {
        return contractGoodsCode;
    }

    public void setContractGoodsCode(String contractGoodsCode) {
        this.contractGoodsCode = contractGoodsCode;
    }

    public String getContractGoodsGtype() {
        return contractGoodsGtype;
    }

    public void setContractGoodsGtype(String contractGoodsGtype) {
        this.contractGoodsGtype = contractGoodsGtype;
    }

    public BigDecimal getContractGoodsInmoney() {
        return contractGoodsInmoney;
    }

    public void setContractGoodsInmoney(BigDecimal contractGoodsInmoney) {
        this.contractGoodsInmoney = contractGoodsInmoney;
    }

    public BigDecimal getContractGoodsMoney() {
        return contractGoodsMoney;
    }

    public void setContractGoodsMoney(BigDecimal contractGoodsMoney) {
        this.contractGoodsMoney = contractGoodsMoney;
    }

    public BigDecimal getContractGoodsPefinmoney() {
        return contractGoodsPefinmoney;
    }

    public void setContractGoodsPefinmoney(BigDecimal contractGoodsPefinmoney) {
        this.contractGoodsPefinmoney = contractGoodsPefinmoney;
    }

    public BigDecimal getContractGoodsPefmoney() {
        return contractGoodsPefmoney;
    }

    public void setContractGoodsPefmoney(BigDecimal contractGoodsPefmoney) {
        this.contractGoodsPefmoney = contractGoodsPefmoney;
    }

    public BigDecimal getContractGoodsPefprice() {
        return contractGoodsPefprice;
    }

    public void setContractGoodsPefprice(BigDecimal contractGoodsPefprice) {
        this.contractGoodsPefprice = contractGoodsPefprice;
    }

    public BigDecimal getContractGoodsPrice() {
        return contractGoodsPrice;
    }

    public void setContractGoodsPrice(BigDecimal contractGoodsPrice) {
        this.contractGoodsPrice = contractGoodsPrice;
    }

    public BigDecimal getContractGoodsRefweight() {
        return contractGoodsRefweight;
    }

    public void setContractGoodsRefweight(BigDecimal contractGoodsRefweight) {
        this.contractGoodsRefweight = contractGoodsRefweight;
    }

    public Integer getContractGoodsType() {
        return contractGoodsType;
    }

    public void setContractGoodsType(Integer contractGoodsType) {
        this.contractGoodsType = contractGoodsType;
    }

    public Integer getDataState() {
        return dataState;
    }

    public void setDataState(Integer dataState) {
        this.dataState = dataState;
    }

    public String getGinfoCode() {
        return ginfoCode;
    }

    public void setGinfoCode(String ginfoCode) {
        this.ginfoCode = ginfoCode;
    }

    public BigDecimal getGoodsAhnum() {
        return goodsAhnum;
    }

    public void setGoodsAhnum(BigDecimal goodsAhnum) {
        this.goodsAhnum = goodsAhnum;
    }

    public BigDecimal getGoodsCamount() {
        return goodsCamount;
    }

    public void setGoodsCamount(BigDecimal goodsCamount) {
        this.goodsCamount = goodsCamount;
    }

    public String getGoodsClass() {
        return goodsClass;
    }

    public void setGoodsClass(String goodsClass) {
        this.goodsClass = goodsClass;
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

    public BigDecimal getGoodsHangnum() {
        return goodsHangnum;
    }

    public void setGoodsHangnum(BigDecimal goodsHangnum) {
        this.goodsHangnum = goodsHangnum;
    }

    public BigDecimal getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(BigDecimal goodsNum) {
        this.goodsNum = goodsNum;
    }

    public BigDecimal getGoodsOneweight() {
        return goodsOneweight;
    }

    public void setGoodsOneweight(BigDecimal goodsOneweight) {
        this.goodsOneweight = goodsOneweight;
    }

    public String getGoodsPro() {
        return goodsPro;
    }

    public void setGoodsPro(String goodsPro) {
        this.goodsPro = goodsPro;
    }

    public String getGoodsProperty4() {
        return goodsProperty4;
    }

    public void setGoodsProperty4(String goodsProperty4) {
        this.goodsProperty4 = goodsProperty4;
    }

    public String getGoodsSpec() {
        return goodsSpec;
    }

    public void setGoodsSpec(String goodsSpec) {
        this.goodsSpec = goodsSpec;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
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

    public String getMemberContactPhone() {
        return memberContactPhone;
    }

    public void setMemberContactPhone(String memberContactPhone) {
        this.memberContactPhone = memberContactPhone;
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

    public List<OcContractGoodsGoodsDomain> getOcContractGoodsGoodsList() {
        return ocContractGoodsGoodsList;
    }

    public void setOcContractGoodsGoodsList(List<OcContractGoodsGoodsDomain> ocContractGoodsGoodsList) {
        this.ocContractGoodsGoodsList = ocContractGoodsGoodsList;
    }

    public String getPackageCode() {
        return packageCode;
    }

    public void setPackageCode(String packageCode) {
        this.packageCode = packageCode;
    }

    public String getPntreeCode() {
        return pntreeCode;
    }

    public void setPntreeCode(String pntreeCode) {
        this.pntreeCode = pntreeCode;
    }

    public BigDecimal getPricesetAsprice() {
        return pricesetAsprice;
    }

    public void setPricesetAsprice(BigDecimal pricesetAsprice) {
        this.pricesetAsprice = pricesetAsprice;
    }

    public BigDecimal getPricesetMakeprice() {
        return pricesetMakeprice;
    }

    public void setPricesetMakeprice(BigDecimal pricesetMakeprice) {
        this.pricesetMakeprice = pricesetMakeprice;
    }

    public BigDecimal getPricesetNprice() {
        return pricesetNprice;
    }

    public void setPricesetNprice(BigDecimal pricesetNprice) {
        this.pricesetNprice = pricesetNprice;
    }

    public BigDecimal getPricesetOldNprice() {
        return pricesetOldNprice;
    }

    public void setPricesetOldNprice(BigDecimal pricesetOldNprice) {
        this.pricesetOldNprice = pricesetOldNprice;
    }

    public BigDecimal getPricesetOldRefrice() {
        return pricesetOldRefrice;
    }

    public void setPricesetOldRefrice(BigDecimal pricesetOldRefrice) {
        this.pricesetOldRefrice = pricesetOldRefrice;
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

    public Integer getRefundFlag() {
        return refundFlag;
    }

    public void setRefundFlag(Integer refundFlag) {
        this.refundFlag = refundFlag;
    }

    public String getShoppingGoodsPm() {
        return shoppingGoodsPm;
    }

    public void setShoppingGoodsPm(String shoppingGoodsPm) {
        this.shoppingGoodsPm = shoppingGoodsPm;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getSkuNo() {
        return skuNo;
    }

    public void setSkuNo(String skuNo) {
        this.skuNo = skuNo;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    /**
     * contractGoodsOldcode is a separate field from contractGoodsCode. Setting a new
     * contractGoodsCode leaves it as it was.
     */
    private String contractGoodsOldcode;

    /**
     * goodsMinnum is only stored: no comparison with goodsNum or goodsOrdnum happens in this
     * class.
     */
    private BigDecimal goodsMinnum;

    private String goodsName;

    private BigDecimal goodsOrdnum;

    private BigDecimal goodsOrdweight;

    /**
     * The elements are typed as Object, so a reader must cast each one, and a wrong cast fails at
     * runtime with ClassCastException. For Java serialization, every element must also be
     * serializable.
     */
    private List<Object> ocContractPmGoodsDomainList;

    public String getContractGoodsOldcode() {
        return contractGoodsOldcode;
    }

    public void setContractGoodsOldcode(String contractGoodsOldcode) {
        this.contractGoodsOldcode = contractGoodsOldcode;
    }

    public BigDecimal getGoodsMinnum() {
        return goodsMinnum;
    }

    public void setGoodsMinnum(BigDecimal goodsMinnum) {
        this.goodsMinnum = goodsMinnum;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public BigDecimal getGoodsOrdnum() {
        return goodsOrdnum;
    }

    public void setGoodsOrdnum(BigDecimal goodsOrdnum) {
        this.goodsOrdnum = goodsOrdnum;
    }

    public BigDecimal getGoodsOrdweight() {
        return goodsOrdweight;
    }

    public void setGoodsOrdweight(BigDecimal goodsOrdweight) {
        this.goodsOrdweight = goodsOrdweight;
    }

    public List<Object> getOcContractPmGoodsDomainList() {
        return ocContractPmGoodsDomainList;
    }

    public void setOcContractPmGoodsDomainList(List<Object> ocContractPmGoodsDomainList) {
        this.ocContractPmGoodsDomainList = ocContractPmGoodsDomainList;
    }

    /**
     * This third run of fields adds mostly descriptive strings and a few amounts, each null until
     * set.
     */
    private String classtreeName;

    private String contractAppraise;

    /**
     * contractGoodsId is a boxed id. Compare it with equals, since == on two boxes holding 128 or
     * more compares references.
     */
    private Integer contractGoodsId;

    private String contractGoodsRemark;

    /**
     * contractInvstate is an unrestricted Integer: any value or null can be stored.
     */
    private Integer contractInvstate;

    /**
     * Date is mutable and kept by reference, so changing the Date given to setContractPaydate, or
     * the one returned by its getter, changes this object.
     */
    private Date contractPaydate;

    /**
     * dataBmoney, goodsMoney and goodsPmoney share names with fields on OcContractDomain, but they
     * are separate values; nothing sums these into the fields there.
     */
    private BigDecimal dataBmoney;

    private String goodsCode;

    private BigDecimal goodsMoney;

    private String goodsNo;

    private BigDecimal goodsPmoney;

    /**
     * These property strings, together with goodsProperty4 above, are stored as given with no
     * shared structure.
     */
    private String goodsProperty1;

    private String goodsProperty2;

    private String goodsProperty3;

    private String goodsProperty5;

    /**
     * The receipt address, mem and phone strings repeat same-named fields on OcContractDomain.
     * Setting them here does not change those.
     */
    private String goodsReceiptArrdess;

    private String goodsReceiptMem;

    private String goodsReceiptPhone;

    private String goodsRemark;

    /**
     * goodsSpec5 is a separate field from goodsSpec above, and neither is derived from the other.
     */
    private String goodsSpec5;

    /**
     * goodsSupplynum and goodsSupplyweight are stored independently of goodsNum and goodsWeight;
     * no ratio between them is checked.
     */
    private BigDecimal goodsSupplynum;

    private BigDecimal goodsSupplyweight;

    private String memo;

    /**
     * partsnameNumunit and partsnameWeightunit are plain strings. Nothing here uses them to
     * convert goodsNum or goodsWeight.
     */
    private String partsnameNumunit;

    private String partsnameWeightunit;

    private String pntreeName;

    private String skuBarcode;

    private String skuName;

    private String warehouseName;

    public String getClasstreeName() {
        return classtreeName;
    }

    public void setClasstreeName(String classtreeName) {
        this.classtreeName = classtreeName;
    }

    public String getContractAppraise() {
        return contractAppraise;
    }

    public void setContractAppraise(String contractAppraise) {
        this.contractAppraise = contractAppraise;
    }

    public Integer getContractGoodsId() {
        return contractGoodsId;
    }

    public void setContractGoodsId(Integer contractGoodsId) {
        this.contractGoodsId = contractGoodsId;
    }

    public String getContractGoodsRemark() {
        return contractGoodsRemark;
    }

    public void setContractGoodsRemark(String contractGoodsRemark) {
        this.contractGoodsRemark = contractGoodsRemark;
    }

    public Integer getContractInvstate() {
        return contractInvstate;
    }

    public void setContractInvstate(Integer contractInvstate) {
        this.contractInvstate = contractInvstate;
    }

    public Date getContractPaydate() {
        return contractPaydate;
    }

    public void setContractPaydate(Date contractPaydate) {
        this.contractPaydate = contractPaydate;
    }

    public BigDecimal getDataBmoney() {
        return dataBmoney;
    }

    public void setDataBmoney(BigDecimal dataBmoney) {
        this.dataBmoney = dataBmoney;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public BigDecimal getGoodsMoney() {
        return goodsMoney;
    }

    public void setGoodsMoney(BigDecimal goodsMoney) {
        this.goodsMoney = goodsMoney;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public BigDecimal getGoodsPmoney() {
        return goodsPmoney;
    }

    public void setGoodsPmoney(BigDecimal goodsPmoney) {
        this.goodsPmoney = goodsPmoney;
    }

    public String getGoodsProperty1() {
        return goodsProperty1;
    }

    public void setGoodsProperty1(String goodsProperty1) {
        this.goodsProperty1 = goodsProperty1;
    }

    public String getGoodsProperty2() {
        return goodsProperty2;
    }

    public void setGoodsProperty2(String goodsProperty2) {
        this.goodsProperty2 = goodsProperty2;
    }

    public String getGoodsProperty3() {
        return goodsProperty3;
    }

    public void setGoodsProperty3(String goodsProperty3) {
        this.goodsProperty3 = goodsProperty3;
    }

    public String getGoodsProperty5() {
        return goodsProperty5;
    }

    public void setGoodsProperty5(String goodsProperty5) {
        this.goodsProperty5 = goodsProperty5;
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

    public String getGoodsRemark() {
        return goodsRemark;
    }

    public void setGoodsRemark(String goodsRemark) {
        this.goodsRemark = goodsRemark;
    }

    public String getGoodsSpec5() {
        return goodsSpec5;
    }

    public void setGoodsSpec5(String goodsSpec5) {
        this.goodsSpec5 = goodsSpec5;
    }

    public BigDecimal getGoodsSupplynum() {
        return goodsSupplynum;
    }

    public void setGoodsSupplynum(BigDecimal goodsSupplynum) {
        this.goodsSupplynum = goodsSupplynum;
    }

    public BigDecimal getGoodsSupplyweight() {
        return goodsSupplyweight;
    }

    public void setGoodsSupplyweight(BigDecimal goodsSupplyweight) {
        this.goodsSupplyweight = goodsSupplyweight;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getPartsnameNumunit() {
        return partsnameNumunit;
    }

    public void setPartsnameNumunit(String partsnameNumunit) {
        this.partsnameNumunit = partsnameNumunit;
    }

    public String getPartsnameWeightunit() {
        return partsnameWeightunit;
    }

    public void setPartsnameWeightunit(String partsnameWeightunit) {
        this.partsnameWeightunit = partsnameWeightunit;
    }

    public String getPntreeName() {
        return pntreeName;
    }

    public void setPntreeName(String pntreeName) {
        this.pntreeName = pntreeName;
    }

    public String getSkuBarcode() {
        return skuBarcode;
    }

    public void setSkuBarcode(String skuBarcode) {
        this.skuBarcode = skuBarcode;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    /**
     * contractGoodsRefnum sits beside contractGoodsRefweight, but the two are set independently,
     * and neither is derived from goodsNum.
     */
    private BigDecimal contractGoodsRefnum;

    public BigDecimal getContractGoodsRefnum() {
        return contractGoodsRefnum;
    }

    public void setContractGoodsRefnum(BigDecimal contractGoodsRefnum) {
        this.contractGoodsRefnum = contractGoodsRefnum;
    }
}
