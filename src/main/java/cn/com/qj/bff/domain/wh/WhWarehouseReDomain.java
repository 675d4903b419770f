/*
 * Pairs a warehouseCode with a warehouseUrl as a serializable bean; both accessors store and
 * return the strings as given.
 */
package cn.com.qj.bff.domain.wh;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class WhWarehouseReDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private String warehouseCode;

    /**
     * Plain String; nothing here checks that it is a valid URL or that it is non-empty.
     */
    private String warehouseUrl;

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public String getWarehouseUrl() {
        return warehouseUrl;
    }

    public void setWarehouseUrl(String warehouseUrl) {
        this.warehouseUrl = warehouseUrl;
    }
}
