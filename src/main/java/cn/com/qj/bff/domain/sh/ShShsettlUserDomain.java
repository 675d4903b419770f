/*
 * Holds one user-side shsettl row as a mutable bean: the shsettl code, name and type, an invite
 * string, the tenant, and two member pairs, memberCode/memberName and memberBcode/memberBname.
 * Accessors store and return values unchanged with no validation, so every field is null until
 * set. Unlike ShShsettlReDomain it has no shsettlSort field, so a copy by property name between
 * the two drops that value.
 */
package cn.com.qj.bff.domain.sh;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class ShShsettlUserDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * memberBcode and memberBname are kept apart from memberCode and memberName further down;
     * setting one pair never changes the other.
     */
    private String memberBcode;

    private String memberBname;

    private String shsettlCode;

    private String shsettlUserInvite;

    /**
     * tenantCode is not derived from any member code and must be set on its own.
     */
    private String tenantCode;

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

    public String getShsettlCode() {
        return shsettlCode;
    }

    public void setShsettlCode(String shsettlCode) {
        this.shsettlCode = shsettlCode;
    }

    public String getShsettlUserInvite() {
        return shsettlUserInvite;
    }

    public void setShsettlUserInvite(String shsettlUserInvite) {
        this.shsettlUserInvite = shsettlUserInvite;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    private String memberCode;

    private String memberName;

    private String shsettlName;

    private String shsettlType;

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

    public String getShsettlName() {
        return shsettlName;
    }

    public void setShsettlName(String shsettlName) {
        this.shsettlName = shsettlName;
    }

    public String getShsettlType() {
        return shsettlType;
    }

    public void setShsettlType(String shsettlType) {
        this.shsettlType = shsettlType;
    }
}
