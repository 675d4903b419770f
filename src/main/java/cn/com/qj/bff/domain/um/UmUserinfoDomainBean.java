/*
 * Aggregates a full userinfo record as one mutable bean: identity and parent codes, employee and
 * operator codes, location codes and names, company and cert details, state and timestamps, and a
 * nested user bean. It also holds apply records, a qualification list, several BigDecimal balances
 * and a map of VdFaccountInfo values. Every accessor stores or returns the reference it is given,
 * with no copying or validation, so the lists, map and nested beans are shared with whoever set or
 * read them. Each field, including the collections, is null until set, so callers must null-check
 * before iterating.
 */
package cn.com.qj.bff.domain.um;

import cn.com.qj.bff.domain.vd.VdFaccountInfo;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class UmUserinfoDomainBean extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * employeeCode and employeeName are separate from userCode and userinfoOpcode; no setter
     * derives one from another.
     */
    private String employeeCode;

    private String employeeName;

    private String tenantCode;

    /**
     * Elements are UmUserinfoQuaReDomain instances. The getter returns the stored list itself, so
     * adding or removing through it changes this bean's list.
     */
    private List<UmUserinfoQuaReDomain> umUserinfoQuaDomainList;

    private String userinfoCode;

    private String userinfoOpcode;

    private String userinfoParentCode;

    private String memo;

    public String getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public List<UmUserinfoQuaReDomain> getUmUserinfoQuaDomainList() {
        return umUserinfoQuaDomainList;
    }

    /**
     * Stores the caller's list reference. Later changes the caller makes to that list show through
     * this bean, and a null argument leaves the property null.
     */
    public void setUmUserinfoQuaDomainList(List<UmUserinfoQuaReDomain> umUserinfoQuaDomainList) {
        this.umUserinfoQuaDomainList = umUserinfoQuaDomainList;
    }

    public String getUserinfoCode() {
        return userinfoCode;
    }

    public void setUserinfoCode(String userinfoCode) {
        this.userinfoCode = userinfoCode;
    }

    public String getUserinfoOpcode() {
        return userinfoOpcode;
    }

    public void setUserinfoOpcode(String userinfoOpcode) {
        this.userinfoOpcode = userinfoOpcode;
    }

    public String getUserinfoParentCode() {
        return userinfoParentCode;
    }

    public void setUserinfoParentCode(String userinfoParentCode) {
        this.userinfoParentCode = userinfoParentCode;
    }

    /**
     * Boxed Integer id, null until set; compare it with equals, since == on Integer compares
     * references outside the cached range -128 to 127.
     */
    private Integer userinfoId;

    public Integer getUserinfoId() {
        return userinfoId;
    }

    public void setUserinfoId(Integer userinfoId) {
        this.userinfoId = userinfoId;
    }

    private String qualityQtypeCode;

    public String getQualityQtypeCode() {
        return qualityQtypeCode;
    }

    public void setQualityQtypeCode(String qualityQtypeCode) {
        this.qualityQtypeCode = qualityQtypeCode;
    }

    private String cityName;

    /**
     * gmtCreate is a String while gmtModified below is a java.util.Date, so the two timestamps
     * need different handling when formatted or compared.
     */
    private String gmtCreate;

    private String provinceName;

    private String qualityQtypeName;

    private String userinfoCompname;

    private String userinfoOcode;

    /**
     * userinfoType is an Integer here but a String in UmUserinfoDomain and UmGroupListDomain, so
     * copying it by property name between them needs a conversion, e.g. "2" to 2.
     */
    private Integer userinfoType;

    private String userinfoUcode;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getQualityQtypeName() {
        return qualityQtypeName;
    }

    public void setQualityQtypeName(String qualityQtypeName) {
        this.qualityQtypeName = qualityQtypeName;
    }

    public String getUserinfoCompname() {
        return userinfoCompname;
    }

    public void setUserinfoCompname(String userinfoCompname) {
        this.userinfoCompname = userinfoCompname;
    }

    public String getUserinfoOcode() {
        return userinfoOcode;
    }

    public void setUserinfoOcode(String userinfoOcode) {
        this.userinfoOcode = userinfoOcode;
    }

    public Integer getUserinfoType() {
        return userinfoType;
    }

    public void setUserinfoType(Integer userinfoType) {
        this.userinfoType = userinfoType;
    }

    public String getUserinfoUcode() {
        return userinfoUcode;
    }

    public void setUserinfoUcode(String userinfoUcode) {
        this.userinfoUcode = userinfoUcode;
    }

    private String areaCode;

    /**
     * provinceCode, cityCode and areaCode are held apart from provinceName and cityName above;
     * setters never look one up from the other, so both sides need setting.
     */
    private String cityCode;

    private String companyAddress;

    /**
     * Boxed Integer state, null until set; unboxing a null dataState throws NullPointerException.
     */
    private Integer dataState;

    /**
     * Date is mutable and the setter keeps the given instance, so changing that Date object
     * elsewhere also changes this bean's gmtModified.
     */
    private Date gmtModified;

    private String provinceCode;

    /**
     * The nested user bean is kept by reference; reading through it needs a null check first when
     * it may be unset.
     */
    private UmUserReDomainBean umUserReDomainBean;

    /**
     * Field and accessors are named umUserinfoapplyDomain but typed UmUserinfoapplyReDomain, so
     * the setter accepts only that class or its subclasses.
     */
    private UmUserinfoapplyReDomain umUserinfoapplyDomain;

    /**
     * The single apply field above takes UmUserinfoapplyReDomain, but this list is typed on
     * UmUserinfoapplyDomain. The two are separate properties, and setting one never fills the
     * other.
     */
    private List<UmUserinfoapplyDomain> umUserinfoapplyDomainList;

    private String userCode;

    /**
     * There are three cert slots, cert, cert1 and cert2, each pairing a number with a URL string.
     * None is checked against the others, and any of them may be null independently.
     */
    private String userinfoCert1No;

    private String userinfoCert1Url;

    private String userinfoCert2No;

    private String userinfoCert2Url;

    private String userinfoCertNo;

    private String userinfoCertUrl;

    private String userinfoCoid;

    private String userinfoConPhone;

    private String userinfoCorp;

    private String userinfoParentName;

    private String userinfoPhone;

    private String userinfoQuality;

    private String userinfoTaun;

    /**
     * Boxed Integer flag, null until set, so unboxing it in a condition throws
     * NullPointerException if it was never set.
     */
    private Integer userinfoTestsync;

    /**
     * These are four separate BigDecimal amounts. Nothing here keeps vdSum equal to any
     * combination of vdBasicSum, vdFrozenSum and vdjifenSum, so each must be set on its own.
     * BigDecimal equals also compares scale, so use compareTo to test amounts for numeric
     * equality, e.g. 1.0 against 1.00.
     */
    private BigDecimal vdBasicSum;

    private BigDecimal vdFrozenSum;

    private BigDecimal vdSum;

    private BigDecimal vdjifenSum;

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public Integer getDataState() {
        return dataState;
    }

    public void setDataState(Integer dataState) {
        this.dataState = dataState;
    }

    public Date getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(Date gmtModified) {
        this.gmtModified = gmtModified;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public UmUserReDomainBean getUmUserReDomainBean() {
        return umUserReDomainBean;
    }

    public void setUmUserReDomainBean(UmUserReDomainBean umUserReDomainBean) {
        this.umUserReDomainBean = umUserReDomainBean;
    }

    public UmUserinfoapplyReDomain getUmUserinfoapplyDomain() {
        return umUserinfoapplyDomain;
    }

    public void setUmUserinfoapplyDomain(UmUserinfoapplyReDomain umUserinfoapplyDomain) {
        this.umUserinfoapplyDomain = umUserinfoapplyDomain;
    }

    public List<UmUserinfoapplyDomain> getUmUserinfoapplyDomainList() {
        return umUserinfoapplyDomainList;
    }

    public void setUmUserinfoapplyDomainList(List<UmUserinfoapplyDomain> umUserinfoapplyDomainList) {
        this.umUserinfoapplyDomainList = umUserinfoapplyDomainList;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserinfoCert1No() {
        return userinfoCert1No;
    }

    public void setUserinfoCert1No(String userinfoCert1No) {
        this.userinfoCert1No = userinfoCert1No;
    }

    public String getUserinfoCert1Url() {
        return userinfoCert1Url;
    }

    public void setUserinfoCert1Url(String userinfoCert1Url) {
        this.userinfoCert1Url = userinfoCert1Url;
    }

    public String getUserinfoCert2No() {
        return userinfoCert2No;
    }

    public void setUserinfoCert2No(String userinfoCert2No) {
        this.userinfoCert2No = userinfoCert2No;
    }

    public String getUserinfoCert2Url() {
        return userinfoCert2Url;
    }

    public void setUserinfoCert2Url(String userinfoCert2Url) {
        this.userinfoCert2Url = userinfoCert2Url;
    }

    public String getUserinfoCertNo() {
        return userinfoCertNo;
    }

    public void setUserinfoCertNo(String userinfoCertNo) {
        this.userinfoCertNo = userinfoCertNo;
    }

    public String getUserinfoCertUrl() {
        return userinfoCertUrl;
    }

    public void setUserinfoCertUrl(String userinfoCertUrl) {
        this.userinfoCertUrl = userinfoCertUrl;
    }

    public String getUserinfoCoid() {
        return userinfoCoid;
    }

    public void setUserinfoCoid(String userinfoCoid) {
        this.userinfoCoid = userinfoCoid;
    }

    public String getUserinfoConPhone() {
        return userinfoConPhone;
    }

    public void setUserinfoConPhone(String userinfoConPhone) {
        this.userinfoConPhone = userinfoConPhone;
    }

    public String getUserinfoCorp() {
        return userinfoCorp;
    }

    public void setUserinfoCorp(String userinfoCorp) {
        this.userinfoCorp = userinfoCorp;
    }

    public String getUserinfoParentName() {
        return userinfoParentName;
    }

    public void setUserinfoParentName(String userinfoParentName) {
        this.userinfoParentName = userinfoParentName;
    }

    public String getUserinfoPhone() {
        return userinfoPhone;
    }

    public void setUserinfoPhone(String userinfoPhone) {
        this.userinfoPhone = userinfoPhone;
    }

    public String getUserinfoQuality() {
        return userinfoQuality;
    }

    public void setUserinfoQuality(String userinfoQuality) {
        this.userinfoQuality = userinfoQuality;
    }

    public String getUserinfoTaun() {
        return userinfoTaun;
    }

    public void setUserinfoTaun(String userinfoTaun) {
        this.userinfoTaun = userinfoTaun;
    }

    public Integer getUserinfoTestsync() {
        return userinfoTestsync;
    }

    public void setUserinfoTestsync(Integer userinfoTestsync) {
        this.userinfoTestsync = userinfoTestsync;
    }

    public BigDecimal getVdBasicSum() {
        return vdBasicSum;
    }

    public void setVdBasicSum(BigDecimal vdBasicSum) {
        this.vdBasicSum = vdBasicSum;
    }

    public BigDecimal getVdFrozenSum() {
        return vdFrozenSum;
    }

    public void setVdFrozenSum(BigDecimal vdFrozenSum) {
        this.vdFrozenSum = vdFrozenSum;
    }

    public BigDecimal getVdSum() {
        return vdSum;
    }

    public void setVdSum(BigDecimal vdSum) {
        this.vdSum = vdSum;
    }

    public BigDecimal getVdjifenSum() {
        return vdjifenSum;
    }

    public void setVdjifenSum(BigDecimal vdjifenSum) {
        this.vdjifenSum = vdjifenSum;
    }

    /**
     * Keyed by String. The getter hands back the stored map itself, so puts made through it change
     * this bean. Java serialization of the bean needs the map and its VdFaccountInfo values to be
     * serializable.
     */
    private Map<String, VdFaccountInfo> vdFaccountInfoMap;

    public Map<String, VdFaccountInfo> getVdFaccountInfoMap() {
        return vdFaccountInfoMap;
    }

    public void setVdFaccountInfoMap(Map<String, VdFaccountInfo> vdFaccountInfoMap) {
        this.vdFaccountInfoMap = vdFaccountInfoMap;
    }

    /**
     * No length or format limit is enforced on memo; the value is returned exactly as set.
     */
    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
