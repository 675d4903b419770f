/*
 * Wraps one brandCode string for serialization; it starts null and has no checks or other fields
 * of its own.
 */
package cn.com.qj.bff.domain.rs;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class RsBrandReDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private String brandCode;

    public String getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }
}
