/*
 * Holds one key/value row of a user application and is the element type of UmUserinfoapplyDomain's
 * nested list. userinfoapplyQuaKey names the row, and userinfoapplyQuaVaule and
 * userinfoapplyQuaVaule1 hold two value slots. tenantCode, userinfoCode, userinfoCompname and
 * appmanageIcode repeat identifying data on every row. Accessors only read and write fields,
 * without checks.
 */
package cn.com.qj.bff.domain.um;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class UmUserinfoapplyQuaDomain extends BaseDomain implements Serializable {

    /**
     * Version 1L; changing it breaks deserialization of instances already serialized with this
     * value.
     */
    private static final long serialVersionUID = 1L;

    private String appmanageIcode;

    private String tenantCode;

    private String userinfoCode;

    private String userinfoCompname;

    private String userinfoapplyQuaKey;

    private String userinfoapplyQuaVaule;

    /**
     * Second value slot for the same key; this class sets no rule linking it to
     * userinfoapplyQuaVaule.
     */
    private String userinfoapplyQuaVaule1;

    public String getAppmanageIcode() {
        return appmanageIcode;
    }

    public void setAppmanageIcode(String appmanageIcode) {
        this.appmanageIcode = appmanageIcode;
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

    public String getUserinfoapplyQuaKey() {
        return userinfoapplyQuaKey;
    }

    public void setUserinfoapplyQuaKey(String userinfoapplyQuaKey) {
        this.userinfoapplyQuaKey = userinfoapplyQuaKey;
    }

    public String getUserinfoapplyQuaVaule() {
        return userinfoapplyQuaVaule;
    }

    public void setUserinfoapplyQuaVaule(String userinfoapplyQuaVaule) {
        this.userinfoapplyQuaVaule = userinfoapplyQuaVaule;
    }

    public String getUserinfoapplyQuaVaule1() {
        return userinfoapplyQuaVaule1;
    }

    public void setUserinfoapplyQuaVaule1(String userinfoapplyQuaVaule1) {
        this.userinfoapplyQuaVaule1 = userinfoapplyQuaVaule1;
    }
}
