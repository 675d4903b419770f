/*
 * Holds a user's identity codes and names, tenant details and an open-ended map as plain mutable
 * properties. No method reads another field or checks its input, so any field may be null and
 * callers fill in only what they need.
 */
package cn.com.qj.bff.domain.pm;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.util.Map;

public class UserBean extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private String memberCode;

    private String memberName;

    private String userName;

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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    private String proappCode;

    private String tenantCode;

    public String getProappCode() {
        return proappCode;
    }

    public void setProappCode(String proappCode) {
        this.proappCode = proappCode;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    private String userCode;

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    /**
     * Free-form key-to-value data for the user; the field has no default, so it stays null until
     * setUserMap is called.
     */
    private Map<String, Object> userMap;

    public Map<String, Object> getUserMap() {
        return userMap;
    }

    /**
     * Keeps the caller's map itself, not a copy, so later changes to that map show through
     * getUserMap.
     */
    public void setUserMap(Map<String, Object> userMap) {
        this.userMap = userMap;
    }
}
