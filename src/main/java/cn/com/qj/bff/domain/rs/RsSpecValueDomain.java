package cn.com.qj.bff.domain.rs;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class RsSpecValueDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private String specCode;

    private String specGroupCode;

    private String specValueValue;

    private String tenantCode;

    public String getSpecCode() {
        return specCode;
    }

    public void setSpecCode(String specCode) {
        this.specCode = specCode;
    }

    public String getSpecGroupCode() {
        return specGroupCode;
    }

    public void setSpecGroupCode(String specGroupCode) {
        this.specGroupCode = specGroupCode;
    }

    public String getSpecValueValue() {
        return specValueValue;
    }

    public void setSpecValueValue(String specValueValue) {
        this.specValueValue = specValueValue;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }
}
