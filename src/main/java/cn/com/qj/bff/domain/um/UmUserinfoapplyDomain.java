/*
 * Holds one user application record as a serializable bean. It mixes the application's own
 * userinfoapply* fields with user, role, quality and contact data, plus a nested list of
 * UmUserinfoapplyQuaDomain key/value rows. Accessors only read or write their fields, so any
 * value, the list included, may be null, and nothing is validated or defaulted. The list is stored
 * by reference, so a caller that changes it after setUmUserinfoapplyQuaList also changes what this
 * object holds.
 */
package cn.com.qj.bff.domain.um;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.util.Date;
import java.util.List;
import java.io.Serializable;

/**
 * 用户申请：UM_USERINFOAPPLY
 */
public class UmUserinfoapplyDomain extends BaseDomain implements Serializable {

	/**
	 * Fixed serialization version; altering it stops forms serialized under the old value from
	 * deserializing.
	 */
	private static final long serialVersionUID = 8132459728372957914L;

    private String qualityCode;

    private String qualityName;

    private String roleCode;

    private String tenantCode;

    /**
     * Child rows of this application. Each UmUserinfoapplyQuaDomain carries its own tenantCode and
     * userinfoCode, and nothing here keeps those in step with the same-named fields of this
     * object.
     */
    private List<UmUserinfoapplyQuaDomain> umUserinfoapplyQuaList;

    private String userCode;

    private String userNickname;

    private String userinfoCode;

    private String userinfoCompname;

    /**
     * Kept as a String while userinfoapplyDate is a java.util.Date, so whoever fills this field
     * decides its text format; no parsing happens here.
     */
    private String userinfoDate;

    private String userinfoParentCode;

    /**
     * Boxed Integer: null means not set and is distinct from 0, so code that unboxes it must check
     * for null first or get a NullPointerException.
     */
    private Integer userinfoType;

    private String userinfoapplyCode;

    /**
     * java.util.Date is mutable, and the getter and setter pass the same instance, so changing a
     * returned Date changes this record too.
     */
    private Date userinfoapplyDate;

    private Integer userinfoapplyId;

    private String userinfoapplyRemark;

    /**
     * Stored exactly as given; this class defines no allowed values for the code.
     */
    private Integer userinfoapplyType;

    private String userinfoapplyUname;

    private String userinfoapplyUser;

    public String getQualityCode() {
        return qualityCode;
    }

    public void setQualityCode(String qualityCode) {
        this.qualityCode = qualityCode;
    }

    public String getQualityName() {
        return qualityName;
    }

    public void setQualityName(String qualityName) {
        this.qualityName = qualityName;
    }

    public String getRoleCode() {
        return roleCode;
    }

    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public List<UmUserinfoapplyQuaDomain> getUmUserinfoapplyQuaList() {
        return umUserinfoapplyQuaList;
    }

    /**
     * Stores the given list itself, not a copy, so later changes to that list show through
     * getUmUserinfoapplyQuaList.
     */
    public void setUmUserinfoapplyQuaList(List<UmUserinfoapplyQuaDomain> umUserinfoapplyQuaList) {
        this.umUserinfoapplyQuaList = umUserinfoapplyQuaList;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public String getUserinfoCode() {
        return userinfoCode;
    }

    public void setUserinfoCode(String userinfoCode) {
        this.userinfoCode = userinfoCode;
    }

    public String getUserinfoCompname() {
        return userinfoCompname;
    }

    public void setUserinfoCompname(String userinfoCompname) {
        this.userinfoCompname = userinfoCompname;
    }

    public String getUserinfoDate() {
        return userinfoDate;
    }

    public void setUserinfoDate(String userinfoDate) {
        this.userinfoDate = userinfoDate;
    }

    public String getUserinfoParentCode() {
        return userinfoParentCode;
    }

    public void setUserinfoParentCode(String userinfoParentCode) {
        this.userinfoParentCode = userinfoParentCode;
    }

    public Integer getUserinfoType() {
        return userinfoType;
    }

    public void setUserinfoType(Integer userinfoType) {
        this.userinfoType = userinfoType;
    }

    public String getUserinfoapplyCode() {
        return userinfoapplyCode;
    }

    public void setUserinfoapplyCode(String userinfoapplyCode) {
        this.userinfoapplyCode = userinfoapplyCode;
    }

    public Date getUserinfoapplyDate() {
        return userinfoapplyDate;
    }

    public void setUserinfoapplyDate(Date userinfoapplyDate) {
        this.userinfoapplyDate = userinfoapplyDate;
    }

    public Integer getUserinfoapplyId() {
        return userinfoapplyId;
    }

    public void setUserinfoapplyId(Integer userinfoapplyId) {
        this.userinfoapplyId = userinfoapplyId;
    }

    public String getUserinfoapplyRemark() {
        return userinfoapplyRemark;
    }

    public void setUserinfoapplyRemark(String userinfoapplyRemark) {
        this.userinfoapplyRemark = userinfoapplyRemark;
    }

    public Integer getUserinfoapplyType() {
        return userinfoapplyType;
    }

    public void setUserinfoapplyType(Integer userinfoapplyType) {
        this.userinfoapplyType = userinfoapplyType;
    }

    public String getUserinfoapplyUname() {
        return userinfoapplyUname;
    }

    public void setUserinfoapplyUname(String userinfoapplyUname) {
        this.userinfoapplyUname = userinfoapplyUname;
    }

    public String getUserinfoapplyUser() {
        return userinfoapplyUser;
    }

    public void setUserinfoapplyUser(String userinfoapplyUser) {
        this.userinfoapplyUser = userinfoapplyUser;
    }

    /**
     * Boxed state code; like the other Integer fields, it may be null, and null is distinct from
     * 0.
     */
    private Integer dataState;

    private String qualityQtypeCode;

    private String qualityQtypeName;

    public Integer getDataState() {
        return dataState;
    }

    public void setDataState(Integer dataState) {
        this.dataState = dataState;
    }

    public String getQualityQtypeCode() {
        return qualityQtypeCode;
    }

    public void setQualityQtypeCode(String qualityQtypeCode) {
        this.qualityQtypeCode = qualityQtypeCode;
    }

    public String getQualityQtypeName() {
        return qualityQtypeName;
    }

    public void setQualityQtypeName(String qualityQtypeName) {
        this.qualityQtypeName = qualityQtypeName;
    }

    /**
     * Plain String with no format or length check.
     */
    private String userinfoPhone;

    public String getUserinfoPhone() {
        return userinfoPhone;
    }

    public void setUserinfoPhone(String userinfoPhone) {
        this.userinfoPhone = userinfoPhone;
    }
}
