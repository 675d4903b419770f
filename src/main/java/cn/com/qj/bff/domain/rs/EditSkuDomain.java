package cn.com.qj.bff.domain.rs;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class EditSkuDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private String skuCode;

    private String tenantCode;

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }
}
