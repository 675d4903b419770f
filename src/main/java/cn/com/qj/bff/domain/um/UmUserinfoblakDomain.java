/*
 * Holds one userinfoblak record as a serializable bean. The user it concerns is given by
 * userinfoCode, userCode, userinfoCompname, userinfoPhone and userinfoType, alongside the member
 * code/name pairs. The record's own type, remark, id and userinfoblakEdate complete it. Getters
 * and setters only move values in and out, so every field may be null and no combination of fields
 * is enforced.
 */
package cn.com.qj.bff.domain.um;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.util.Date;
import java.io.Serializable;

public class UmUserinfoblakDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * In both pairs, memberCode/memberName and memberScode/memberSname, the code and the name are
     * stored independently; setting a code never fills or clears its name.
     */
    private String memberCode;

    private String memberName;

    private String memberScode;

    private String memberSname;

    private String tenantCode;

    private String userinfoCode;

    private String userinfoCompname;

    /**
     * userinfoType is an Integer but userinfoblakType is a String, so values can't be copied
     * between the two type fields without conversion.
     */
    private Integer userinfoType;

    /**
     * Mutable Date shared by reference through both accessors; modifying the returned object
     * alters this record.
     */
    private Date userinfoblakEdate;

    private String userinfoblakRemark;

    private String userinfoblakType;

    private String userCode;

    private String userinfoPhone;

    /**
     * Boxed id, so null is possible, and unboxing a null value throws NullPointerException.
     */
    private Integer userinfoblakId;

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

    public String getMemberScode() {
        return memberScode;
    }

    public void setMemberScode(String memberScode) {
        this.memberScode = memberScode;
    }

    public String getMemberSname() {
        return memberSname;
    }

    public void setMemberSname(String memberSname) {
        this.memberSname = memberSname;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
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

    public Integer getUserinfoType() {
        return userinfoType;
    }

    public void setUserinfoType(Integer userinfoType) {
        this.userinfoType = userinfoType;
    }

    public Date getUserinfoblakEdate() {
        return userinfoblakEdate;
    }

    public void setUserinfoblakEdate(Date userinfoblakEdate) {
        this.userinfoblakEdate = userinfoblakEdate;
    }

    public String getUserinfoblakRemark() {
        return userinfoblakRemark;
    }

    public void setUserinfoblakRemark(String userinfoblakRemark) {
        this.userinfoblakRemark = userinfoblakRemark;
    }

    public String getUserinfoblakType() {
        return userinfoblakType;
    }

    public void setUserinfoblakType(String userinfoblakType) {
        this.userinfoblakType = userinfoblakType;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserinfoPhone() {
        return userinfoPhone;
    }

    public void setUserinfoPhone(String userinfoPhone) {
        this.userinfoPhone = userinfoPhone;
    }

    public Integer getUserinfoblakId() {
        return userinfoblakId;
    }

    public void setUserinfoblakId(Integer userinfoblakId) {
        this.userinfoblakId = userinfoblakId;
    }
}
