/*
 * Holds three string properties on top of BaseDomain, each read and written through a plain
 * accessor pair that performs no checks.
 */
package cn.com.qj.bff.domain.rs;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class RsPntreeReDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Code and name are separate fields; updating the code leaves the name as it was.
     */
    private String pntreeCode;

    private String pntreeName;

    /**
     * Free text; this class enforces no set of allowed values, so any string, null or empty is
     * stored as given.
     */
    private String pntreeType;

    public String getPntreeCode() {
        return pntreeCode;
    }

    public void setPntreeCode(String pntreeCode) {
        this.pntreeCode = pntreeCode;
    }

    public String getPntreeName() {
        return pntreeName;
    }

    public void setPntreeName(String pntreeName) {
        this.pntreeName = pntreeName;
    }

    public String getPntreeType() {
        return pntreeType;
    }

    public void setPntreeType(String pntreeType) {
        this.pntreeType = pntreeType;
    }
}
