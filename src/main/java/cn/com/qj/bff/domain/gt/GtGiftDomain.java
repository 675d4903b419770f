/*
 * Holds one gift record as a mutable bean. It has scalar fields for codes, names, tree codes,
 * prices and a state, plus lists of the file, rel, spec, send, sendlist, user and userrel classes
 * declared in this package. Each setter stores the reference it is given and each getter returns
 * that same reference, so a list handed in stays shared with the caller and later changes on
 * either side show through. No constructor sets anything, so every field is null until its setter
 * runs. GtGiftReDomain extends this class without adding fields.
 */
package cn.com.qj.bff.domain.gt;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class GtGiftDomain extends BaseDomain implements Serializable {

    /**
     * A fixed serialVersionUID keeps the class identity of the serialized form stable when members
     * are added or reordered. Without it, Java computes one from the class shape, and a changed
     * class rejects old bytes with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * This is a boxed Integer, so an unset id stays null instead of 0. Unboxing it, as in int id =
     * getGiftId(), throws NullPointerException until it is set.
     */
    private Integer giftId;

    private String giftRemark;

    /**
     * The accessors for this field are named getGtGiftFileDomainList and setGtGiftFileDomainList,
     * without the "Re", so bean tools that map by property name see gtGiftFileDomainList. The same
     * naming holds for the rel, send and sendlist lists.
     */
    private List<GtGiftFileReDomain> gtGiftFileDomainList;

    private List<GtGiftRelReDomain> gtGiftRelDomainList;

    private List<GtGiftSpecDomain> gtGiftSpecDomainList;

    private String memberCode;

    private String memberName;

    private String tenantCode;

    public String getGiftRemark() {
        return giftRemark;
    }

    public void setGiftRemark(String giftRemark) {
        this.giftRemark = giftRemark;
    }

    public List<GtGiftFileReDomain> getGtGiftFileDomainList() {
        return gtGiftFileDomainList;
    }

    public void setGtGiftFileDomainList(List<GtGiftFileReDomain> gtGiftFileDomainList) {
        this.gtGiftFileDomainList = gtGiftFileDomainList;
    }

    public List<GtGiftRelReDomain> getGtGiftRelDomainList() {
        return gtGiftRelDomainList;
    }

    public void setGtGiftRelDomainList(List<GtGiftRelReDomain> gtGiftRelDomainList) {
        this.gtGiftRelDomainList = gtGiftRelDomainList;
    }

    public List<GtGiftSpecDomain> getGtGiftSpecDomainList() {
        return gtGiftSpecDomainList;
    }

    public void setGtGiftSpecDomainList(List<GtGiftSpecDomain> gtGiftSpecDomainList) {
        this.gtGiftSpecDomainList = gtGiftSpecDomainList;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    private String brandCode;

    private String brandName;

    private String classtreeCode;

    private String classtreeName;

    /**
     * Declared as Object, so any value can be stored here. Because the class is Serializable,
     * whatever is set must itself be serializable, or writing the object throws
     * NotSerializableException.
     */
    private Object countGoods;

    /**
     * A boxed state that is null until set, which is distinct from every numeric state.
     */
    private Integer dataState;

    private String giftChange;

    private String giftCode;

    private String giftName;

    private List<GtGiftSendReDomain> gtGiftSendDomainList;

    private List<GtGiftSendlistReDomain> gtGiftSendlistDomainList;

    /**
     * A single GtGiftUserDomain kept beside the list of the same type below. The two are separate
     * fields, and setting one never touches the other.
     */
    private GtGiftUserDomain gtGiftUserDomain;

    private List<GtGiftUserDomain> gtGiftUserDomainList;

    private List<GtGiftUserrelDomain> gtGiftUserrelDomainList;

    private String pntreeCode;

    private String pntreeName;

    /**
     * BigDecimal keeps prices exact. Compare them with compareTo rather than equals, because
     * equals also checks scale: new BigDecimal("2.0").equals(new BigDecimal("2.00")) is false,
     * while compareTo returns 0.
     */
    private BigDecimal pricesetMakeprice;

    /**
     * Stored independently of pricesetMakeprice, and nothing here relates one to the other. Either
     * may be null, so arithmetic needs a null check first.
     */
    private BigDecimal pricesetNprice;

    public String getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getClasstreeCode() {
        return classtreeCode;
    }

    public void setClasstreeCode(String classtreeCode) {
        this.classtreeCode = classtreeCode;
    }

    public String getClasstreeName() {
        return classtreeName;
    }

    public void setClasstreeName(String classtreeName) {
        this.classtreeName = classtreeName;
    }

    public Object getCountGoods() {
        return countGoods;
    }

    public void setCountGoods(Object countGoods) {
        this.countGoods = countGoods;
    }

    public Integer getDataState() {
        return dataState;
    }

    public void setDataState(Integer dataState) {
        this.dataState = dataState;
    }

    public String getGiftChange() {
        return giftChange;
    }

    public void setGiftChange(String giftChange) {
        this.giftChange = giftChange;
    }

    public String getGiftCode() {
        return giftCode;
    }

    public void setGiftCode(String giftCode) {
        this.giftCode = giftCode;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public List<GtGiftSendReDomain> getGtGiftSendDomainList() {
        return gtGiftSendDomainList;
    }

    public void setGtGiftSendDomainList(List<GtGiftSendReDomain> gtGiftSendDomainList) {
        this.gtGiftSendDomainList = gtGiftSendDomainList;
    }

    public List<GtGiftSendlistReDomain> getGtGiftSendlistDomainList() {
        return gtGiftSendlistDomainList;
    }

    public void setGtGiftSendlistDomainList(List<GtGiftSendlistReDomain> gtGiftSendlistDomainList) {
        this.gtGiftSendlistDomainList = gtGiftSendlistDomainList;
    }

    public GtGiftUserDomain getGtGiftUserDomain() {
        return gtGiftUserDomain;
    }

    public void setGtGiftUserDomain(GtGiftUserDomain gtGiftUserDomain) {
        this.gtGiftUserDomain = gtGiftUserDomain;
    }

    public List<GtGiftUserDomain> getGtGiftUserDomainList() {
        return gtGiftUserDomainList;
    }

    public void setGtGiftUserDomainList(List<GtGiftUserDomain> gtGiftUserDomainList) {
        this.gtGiftUserDomainList = gtGiftUserDomainList;
    }

    public List<GtGiftUserrelDomain> getGtGiftUserrelDomainList() {
        return gtGiftUserrelDomainList;
    }

    public void setGtGiftUserrelDomainList(List<GtGiftUserrelDomain> gtGiftUserrelDomainList) {
        this.gtGiftUserrelDomainList = gtGiftUserrelDomainList;
    }

    public String getPntreeCode() {
        return pntreeCode;
    }

    public void setPntreeCode(String pntreeCode) {
        this.pntreeCode = pntreeCode;
    }

    public String getPntreeName() {
        return pntreeName;
    }

    public void setPntreeName(String pntreeName) {
        this.pntreeName = pntreeName;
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

    public Integer getGiftId() {
        return giftId;
    }

    public void setGiftId(Integer giftId) {
        this.giftId = giftId;
    }
}
