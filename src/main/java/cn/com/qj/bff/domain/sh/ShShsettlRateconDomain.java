/*
 * Holds a shsettl code with rate, sort, type and several operation-related strings on top of
 * BaseDomain. Every field is a String reached through plain accessors, with no parsing, validation
 * or defaulting, so each stays null until its setter runs.
 */
package cn.com.qj.bff.domain.sh;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class ShShsettlRateconDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The only field naming the owning shsettl record; nothing here checks that such a record
     * exists.
     */
    private String shsettlCode;

    /**
     * The op code, name, remark and URL fields are independent strings; setting one never fills
     * the others.
     */
    private String shsettlRateconOpcode;

    private String shsettlRateconOpremark;

    /**
     * Stored as a String, so any comparison on it is textual unless the caller converts it first.
     */
    private String shsettlRateconSort;

    /**
     * Free text, so no set of allowed types is enforced.
     */
    private String shsettlRateconType;

    public String getShsettlCode() {
        return shsettlCode;
    }

    public void setShsettlCode(String shsettlCode) {
        this.shsettlCode = shsettlCode;
    }

    public String getShsettlRateconOpcode() {
        return shsettlRateconOpcode;
    }

    public void setShsettlRateconOpcode(String shsettlRateconOpcode) {
        this.shsettlRateconOpcode = shsettlRateconOpcode;
    }

    public String getShsettlRateconOpremark() {
        return shsettlRateconOpremark;
    }

    public void setShsettlRateconOpremark(String shsettlRateconOpremark) {
        this.shsettlRateconOpremark = shsettlRateconOpremark;
    }

    public String getShsettlRateconSort() {
        return shsettlRateconSort;
    }

    public void setShsettlRateconSort(String shsettlRateconSort) {
        this.shsettlRateconSort = shsettlRateconSort;
    }

    public String getShsettlRateconType() {
        return shsettlRateconType;
    }

    public void setShsettlRateconType(String shsettlRateconType) {
        this.shsettlRateconType = shsettlRateconType;
    }

    /**
     * Kept as a String, not a number. No parsing or range check happens here, so a value such as
     * "0.05" must be converted before any arithmetic, and a non-numeric string is accepted as is.
     */
    private String shsettlRate;

    private String shsettlRateconOpname;

    /**
     * An opaque string that is not checked as a URL, so malformed or empty values pass through.
     */
    private String shsettlRateconOpurl;

    /**
     * Stored per record; nothing fills it from the request or from BaseDomain.
     */
    private String tenantCode;

    public String getShsettlRate() {
        return shsettlRate;
    }

    public void setShsettlRate(String shsettlRate) {
        this.shsettlRate = shsettlRate;
    }

    public String getShsettlRateconOpname() {
        return shsettlRateconOpname;
    }

    public void setShsettlRateconOpname(String shsettlRateconOpname) {
        this.shsettlRateconOpname = shsettlRateconOpname;
    }

    public String getShsettlRateconOpurl() {
        return shsettlRateconOpurl;
    }

    public void setShsettlRateconOpurl(String shsettlRateconOpurl) {
        this.shsettlRateconOpurl = shsettlRateconOpurl;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }
}
