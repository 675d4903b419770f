/*
 * Holds one qualification entry for a user as a serializable bean: tenantCode and userinfoCode
 * place the entry, userinfoQuaKey names it, and the two slots userinfoQuaVaule and
 * userinfoQuaVaule1 carry its data. Each accessor only reads or writes its field, with no checks,
 * so nulls pass through unchanged.
 */
package cn.com.qj.bff.domain.um;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

/**
 * 用户资质：UM_USERINFO_QUA
 */
public class UmUserinfoQuaDomain extends BaseDomain implements Serializable {

	/**
	 * Changing this value makes instances serialized before the change fail to deserialize with an
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -6207446379418211735L;

    private String tenantCode;

    private String userinfoCode;

    private String userinfoQuaKey;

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

    public String getUserinfoQuaKey() {
        return userinfoQuaKey;
    }

    public void setUserinfoQuaKey(String userinfoQuaKey) {
        this.userinfoQuaKey = userinfoQuaKey;
    }

    private String userinfoQuaVaule;

    /**
     * A second value slot for the same key; nothing in this class ties its content to
     * userinfoQuaVaule.
     */
    private String userinfoQuaVaule1;

    public String getUserinfoQuaVaule() {
        return userinfoQuaVaule;
    }

    public void setUserinfoQuaVaule(String userinfoQuaVaule) {
        this.userinfoQuaVaule = userinfoQuaVaule;
    }

    public String getUserinfoQuaVaule1() {
        return userinfoQuaVaule1;
    }

    public void setUserinfoQuaVaule1(String userinfoQuaVaule1) {
        this.userinfoQuaVaule1 = userinfoQuaVaule1;
    }
}
