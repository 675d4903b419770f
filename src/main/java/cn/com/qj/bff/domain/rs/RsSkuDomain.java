/*
 * Gathers identifiers, prices, quantities, weights, member and channel names and an attached file
 * list into one flat bean on top of BaseDomain. Each field has a getter and a setter with no logic
 * between them. Money and quantity fields are BigDecimal, so callers should compare them with
 * compareTo rather than equals when scales may differ, and must handle null because nothing
 * initialises them. Fields are declared in several groups further down the class, and each group
 * follows the same accessor pattern, so a new property needs only a private field and its two
 * methods.
 */
package cn.com.qj.bff.domain.rs;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class RsSkuDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * channelCode, mschannelCode and saleChannel are three separate strings; nothing here links or
     * copies one into another.
     */
    private String channelCode;

    private String goodsCode;

    private String goodsName;

    /**
     * BigDecimal, so a fractional quantity such as 2.5 is representable; nothing here rejects zero
     * or negative values.
     */
    private BigDecimal goodsNum;

    /**
     * Stored independently of goodsNum; no relation between the two, such as supply not exceeding
     * stock, is checked.
     */
    private BigDecimal goodsSupplynum;

    /**
     * memberCcode and memberCode are distinct fields of the same type; setting one never fills the
     * other.
     */
    private String memberCcode;

    private String memberCode;

    /**
     * First of several independent price fields, along with pricesetNprice, pricesetRefrice,
     * pricesetBaseprice, pricesetMakeprice, pricesetInsideprice and pricesetPrefprice. None is
     * derived from another, so each must be set explicitly.
     */
    private BigDecimal pricesetAsprice;

    private BigDecimal pricesetNprice;

    private BigDecimal pricesetRefrice;

    private String skuCode;

    /**
     * A boxed id kept beside the string skuCode and skuNo. The three are independent, and nothing
     * keeps them consistent.
     */
    private Integer skuId;

    private String skuNo;

    private String tenantCode;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    /**
     * BigDecimal is immutable, so handing out the stored reference cannot let a caller change this
     * field's value.
     */
    public BigDecimal getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(BigDecimal goodsNum) {
        this.goodsNum = goodsNum;
    }

    public BigDecimal getGoodsSupplynum() {
        return goodsSupplynum;
    }

    public void setGoodsSupplynum(BigDecimal goodsSupplynum) {
        this.goodsSupplynum = goodsSupplynum;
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

    public BigDecimal getPricesetRefrice() {
        return pricesetRefrice;
    }

    public void setPricesetRefrice(BigDecimal pricesetRefrice) {
        this.pricesetRefrice = pricesetRefrice;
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

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    /**
     * Names sit beside their codes as separate fields; updating channelCode does not refresh
     * channelName.
     */
    private String channelName;

    /**
     * An Integer state whose numeric meanings are not defined in this class; it stays null until
     * set.
     */
    private Integer dataOpbillstate;

    private String freightTemCode;

    /**
     * Stored as a String rather than a Boolean, so any text is accepted.
     */
    private String giftChange;

    /**
     * giftUserCamt and giftUserCnum are separate BigDecimals; neither is computed from the other
     * or from the goods quantities.
     */
    private BigDecimal giftUserCamt;

    private BigDecimal giftUserCnum;

    /**
     * Held apart from goodsNum; the two can disagree, since nothing here derives one from the
     * other.
     */
    private BigDecimal goodsCamount;

    private String goodsClass;

    /**
     * Weights are bare BigDecimals with no unit attached. The partsnameWeightunit string further
     * down is separate and is never applied to these values.
     */
    private BigDecimal goodsCweight;

    private BigDecimal goodsOneweight;

    private BigDecimal goodsSupplyweight;

    private String memberCname;

    /**
     * memberMcode and memberMname form another code and name pair, independent of memberCode and
     * memberName.
     */
    private String memberMcode;

    private String memberMname;

    private String memberName;

    private String mschannelCode;

    private String mschannelName;

    /**
     * Like the other price fields, it has no scale or rounding rule here, so 10 and 10.00 are
     * stored exactly as passed.
     */
    private BigDecimal pricesetBaseprice;

    private BigDecimal pricesetMakeprice;

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public Integer getDataOpbillstate() {
        return dataOpbillstate;
    }

    public void setDataOpbillstate(Integer dataOpbillstate) {
        this.dataOpbillstate = dataOpbillstate;
    }

    public String getFreightTemCode() {
        return freightTemCode;
    }

    public void setFreightTemCode(String freightTemCode) {
        this.freightTemCode = freightTemCode;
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

    public BigDecimal getGoodsCweight() {
        return goodsCweight;
    }

    public void setGoodsCweight(BigDecimal goodsCweight) {
        this.goodsCweight = goodsCweight;
    }

    public BigDecimal getGoodsOneweight() {
        return goodsOneweight;
    }

    public void setGoodsOneweight(BigDecimal goodsOneweight) {
        this.goodsOneweight = goodsOneweight;
    }

    public BigDecimal getGoodsSupplyweight() {
        return goodsSupplyweight;
    }

    public void setGoodsSupplyweight(BigDecimal goodsSupplyweight) {
        this.goodsSupplyweight = goodsSupplyweight;
    }

    public String getMemberCname() {
        return memberCname;
    }

    public void setMemberCname(String memberCname) {
        this.memberCname = memberCname;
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

    /**
     * Free text; no allowed set of types is enforced.
     */
    private String goodsType;

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    /**
     * A BigDecimal count, not a long, so a fractional value passes without error.
     */
    private BigDecimal goodsSalesvolume;

    private String goodsShowno;

    private BigDecimal goodsTopweight;

    private BigDecimal goodsWeight;

    private BigDecimal pricesetInsideprice;

    private BigDecimal pricesetPrefprice;

    /**
     * Files attached to this record, kept separately from the single dataPic string.
     */
    private List<RsGoodsFileDomain> rsGoodsFileDomainList;

    /**
     * Kept as a String, so a barcode such as "0123" keeps its leading zero, which an Integer would
     * turn into 123.
     */
    private String skuBarcode;

    private String skuName;

    public BigDecimal getGoodsSalesvolume() {
        return goodsSalesvolume;
    }

    public void setGoodsSalesvolume(BigDecimal goodsSalesvolume) {
        this.goodsSalesvolume = goodsSalesvolume;
    }

    public String getGoodsShowno() {
        return goodsShowno;
    }

    public void setGoodsShowno(String goodsShowno) {
        this.goodsShowno = goodsShowno;
    }

    public BigDecimal getGoodsTopweight() {
        return goodsTopweight;
    }

    public void setGoodsTopweight(BigDecimal goodsTopweight) {
        this.goodsTopweight = goodsTopweight;
    }

    public BigDecimal getGoodsWeight() {
        return goodsWeight;
    }

    public void setGoodsWeight(BigDecimal goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public BigDecimal getPricesetInsideprice() {
        return pricesetInsideprice;
    }

    public void setPricesetInsideprice(BigDecimal pricesetInsideprice) {
        this.pricesetInsideprice = pricesetInsideprice;
    }

    public BigDecimal getPricesetPrefprice() {
        return pricesetPrefprice;
    }

    public void setPricesetPrefprice(BigDecimal pricesetPrefprice) {
        this.pricesetPrefprice = pricesetPrefprice;
    }

    /**
     * Returns null, not an empty list, when the setter was never called.
     */
    public List<RsGoodsFileDomain> getRsGoodsFileDomainList() {
        return rsGoodsFileDomainList;
    }

    /**
     * Stores the caller's list itself, so later additions to that list show through
     * getRsGoodsFileDomainList.
     */
    public void setRsGoodsFileDomainList(List<RsGoodsFileDomain> rsGoodsFileDomainList) {
        this.rsGoodsFileDomainList = rsGoodsFileDomainList;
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

    /**
     * A single string separate from rsGoodsFileDomainList; setting one never changes the other.
     */
    private String dataPic;

    /**
     * skuEocode and skuShowno are further identifiers beside skuCode and skuNo, and they are not
     * checked for consistency.
     */
    private String skuEocode;

    private String skuShowno;

    public String getDataPic() {
        return dataPic;
    }

    public void setDataPic(String dataPic) {
        this.dataPic = dataPic;
    }

    public String getSkuEocode() {
        return skuEocode;
    }

    public void setSkuEocode(String skuEocode) {
        this.skuEocode = skuEocode;
    }

    public String getSkuShowno() {
        return skuShowno;
    }

    public void setSkuShowno(String skuShowno) {
        this.skuShowno = skuShowno;
    }

    /**
     * Names only: no code field for the class tree is held in this bean.
     */
    private String classtreeName;

    private String classtreeShopname;

    /**
     * goodsMinnum and goodsTopnum are independent BigDecimals. Nothing checks that the minimum
     * does not exceed the top value, so 10 and 5 are both stored as given.
     */
    private BigDecimal goodsMinnum;

    private String goodsNo;

    private String goodsOrigin;

    private BigDecimal goodsTopnum;

    /**
     * partsnameNumunit and partsnameWeightunit are plain labels; no conversion uses them.
     */
    private String partsnameNumunit;

    private String partsnameWeightunit;

    /**
     * A free-text remark with no length limit in this class.
     */
    private String skuRemark;

    public String getClasstreeName() {
        return classtreeName;
    }

    public void setClasstreeName(String classtreeName) {
        this.classtreeName = classtreeName;
    }

    public String getClasstreeShopname() {
        return classtreeShopname;
    }

    public void setClasstreeShopname(String classtreeShopname) {
        this.classtreeShopname = classtreeShopname;
    }

    public BigDecimal getGoodsMinnum() {
        return goodsMinnum;
    }

    public void setGoodsMinnum(BigDecimal goodsMinnum) {
        this.goodsMinnum = goodsMinnum;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public String getGoodsOrigin() {
        return goodsOrigin;
    }

    public void setGoodsOrigin(String goodsOrigin) {
        this.goodsOrigin = goodsOrigin;
    }

    public BigDecimal getGoodsTopnum() {
        return goodsTopnum;
    }

    public void setGoodsTopnum(BigDecimal goodsTopnum) {
        this.goodsTopnum = goodsTopnum;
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

    public String getSkuRemark() {
        return skuRemark;
    }

    public void setSkuRemark(String skuRemark) {
        this.skuRemark = skuRemark;
    }

    /**
     * Another independent quantity; it is not summed with or checked against goodsNum.
     */
    private BigDecimal goodsAhnum;

    /**
     * A separate string from channelCode and mschannelCode, set only through its own setter.
     */
    private String saleChannel;

    public BigDecimal getGoodsAhnum() {
        return goodsAhnum;
    }

    public void setGoodsAhnum(BigDecimal goodsAhnum) {
        this.goodsAhnum = goodsAhnum;
    }

    public String getSaleChannel() {
        return saleChannel;
    }

    public void setSaleChannel(String saleChannel) {
        this.saleChannel = saleChannel;
    }
}
