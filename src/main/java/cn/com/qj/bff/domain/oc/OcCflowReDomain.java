/*
 * A serializable BaseDomain subtype with one free-text memo string.
 */
package cn.com.qj.bff.domain.oc;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class OcCflowReDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The memo is stored and returned unchanged, with no trimming or length check, and it is null
     * until set.
     */
    private String memo;

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
