/*
 * Holds one flag setting's id, code, type, scope, pro value and tenantCode as nullable fields on
 * BaseDomain, and the accessors do no checks. It is the base of dd.DdFalgSettingReDomain, which
 * at.DdFalgSettingReDomain extends in turn. Fields added here therefore reach both of those types.
 */
package cn.com.qj.bff.domain.dd;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class DdFalgSettingDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private String flagSettingPro;

    public String getFlagSettingPro() {
        return flagSettingPro;
    }

    public void setFlagSettingPro(String flagSettingPro) {
        this.flagSettingPro = flagSettingPro;
    }

    /**
     * Scope and type are free strings, and their allowed values are not limited here.
     */
    private String flagSettingScope;

    private String flagSettingType;

    private String tenantCode;

    public String getFlagSettingScope() {
        return flagSettingScope;
    }

    public void setFlagSettingScope(String flagSettingScope) {
        this.flagSettingScope = flagSettingScope;
    }

    public String getFlagSettingType() {
        return flagSettingType;
    }

    public void setFlagSettingType(String flagSettingType) {
        this.flagSettingType = flagSettingType;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    /**
     * Integer id, null until set. Unboxing it while unset throws NullPointerException.
     */
    private Integer flagSettingId;

    public Integer getFlagSettingId() {
        return flagSettingId;
    }

    public void setFlagSettingId(Integer flagSettingId) {
        this.flagSettingId = flagSettingId;
    }

    private String flagSettingCode;

    public String getFlagSettingCode() {
        return flagSettingCode;
    }

    public void setFlagSettingCode(String flagSettingCode) {
        this.flagSettingCode = flagSettingCode;
    }
}
