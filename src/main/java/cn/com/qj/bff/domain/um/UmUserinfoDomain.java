/*
 * Carries a compact userinfo record as a mutable bean: code, company name, phone, type, tenant and
 * a groupId. All are Strings, passed through unchanged and null until set.
 */
package cn.com.qj.bff.domain.um;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class UmUserinfoDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * groupId is a String here, while UmGroupDomain keeps groupId as an Integer, so values
     * crossing between them need converting, e.g. "12" to 12.
     */
    private String groupId;

    private String tenantCode;

    private String userinfoCode;

    private String userinfoCompname;

    private String userinfoPhone;

    /**
     * userinfoType is a String here but an Integer in UmUserinfoDomainBean and UmUserRegBean.
     */
    private String userinfoType;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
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
