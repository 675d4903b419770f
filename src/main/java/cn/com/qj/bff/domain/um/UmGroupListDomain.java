/*
 * Carries one group-membership row as a mutable bean. It joins group fields (code, name, sort,
 * type) with the member's userCode, userName, userinfo code, company name, phone and type, plus
 * memberScode, memberSname and tenantCode. All accessors store and return values unchanged, and
 * every field is a String that reads null until set. A copy by property name from UmGroupDomain or
 * UmUserinfoDomain can fill the fields they share, but UmGroupDomain's groupId and memberCode have
 * no counterpart here.
 */
package cn.com.qj.bff.domain.um;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class UmGroupListDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * memberScode and memberSname are distinct names from memberCode, so a by-name copy from
     * UmGroupDomain does not fill them.
     */
    private String memberScode;

    private String userCode;

    private String userName;

    public String getMemberScode() {
        return memberScode;
    }

    public void setMemberScode(String memberScode) {
        this.memberScode = memberScode;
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

    private String groupCode;

    private String groupName;

    private String groupSort;

    private String groupType;

    private String memberSname;

    private String tenantCode;

    private String userinfoCode;

    private String userinfoCompname;

    private String userinfoPhone;

    /**
     * userinfoType is a String here, whereas UmUserinfoDomainBean holds it as an Integer, so
     * moving it between the two needs a conversion.
     */
    private String userinfoType;

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupSort() {
        return groupSort;
    }

    public void setGroupSort(String groupSort) {
        this.groupSort = groupSort;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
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

    public String getUserinfoPhone() {
        return userinfoPhone;
    }

    public void setUserinfoPhone(String userinfoPhone) {
        this.userinfoPhone = userinfoPhone;
    }

    public String getUserinfoType() {
        return userinfoType;
    }

    public void setUserinfoType(String userinfoType) {
        this.userinfoType = userinfoType;
    }

}
