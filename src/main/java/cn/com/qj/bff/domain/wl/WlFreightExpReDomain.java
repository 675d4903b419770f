/*
 * Carries only a freightExpCode string as a serializable bean, with a getter and setter that pass
 * it through unchanged.
 */
package cn.com.qj.bff.domain.wl;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class WlFreightExpReDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private String freightExpCode;

    public String getFreightExpCode() {
        return freightExpCode;
    }

    public void setFreightExpCode(String freightExpCode) {
        this.freightExpCode = freightExpCode;
    }
}
