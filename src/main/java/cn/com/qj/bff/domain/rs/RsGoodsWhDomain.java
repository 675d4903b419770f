/*
 * Holds tenantCode, warehouseCode and warehouseUrl as plain strings on top of BaseDomain, each
 * with a getter and setter and no logic between them.
 */
package cn.com.qj.bff.domain.rs;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class RsGoodsWhDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private String tenantCode;

    /**
     * The code and the URL are independent; setting one never derives or clears the other.
     */
    private String warehouseCode;

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    /**
     * Stored as an opaque String. Nothing here parses it as a URL, so malformed or empty values
     * pass through unchanged.
     */
    private String warehouseUrl;

    public String getWarehouseUrl() {
        return warehouseUrl;
    }

    public void setWarehouseUrl(String warehouseUrl) {
        this.warehouseUrl = warehouseUrl;
    }
}
