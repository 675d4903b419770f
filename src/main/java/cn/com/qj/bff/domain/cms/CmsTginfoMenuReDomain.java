/*
 * Carries a menu record's tenantCode, tginfoMenuCode, menuIndexCode and dataState as plain
 * nullable fields on BaseDomain. The getters and setters do no validation. tginfoMenuCode shares
 * its name with fields on CmsContlistDomain and CmsConttitleDomain.
 */
package cn.com.qj.bff.domain.cms;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class CmsTginfoMenuReDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Integer, so an unset state reads as null rather than 0, and unboxing it while unset throws
     * NullPointerException.
     */
    private Integer dataState;

    private String menuIndexCode;

    private String tenantCode;

    private String tginfoMenuCode;

    public Integer getDataState() {
        return dataState;
    }

    public void setDataState(Integer dataState) {
        this.dataState = dataState;
    }

    public String getMenuIndexCode() {
        return menuIndexCode;
    }

    public void setMenuIndexCode(String menuIndexCode) {
        this.menuIndexCode = menuIndexCode;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public String getTginfoMenuCode() {
        return tginfoMenuCode;
    }

    public void setTginfoMenuCode(String tginfoMenuCode) {
        this.tginfoMenuCode = tginfoMenuCode;
    }
}
