/*
 * Holds one entry row of a user-rights record, and UrUserrightsDomain keeps a list of this class's
 * subtype. tenantCode and userrightsCode repeat that record's keys, and userrightsListCode
 * identifies the row. userrightsListOpcode and userrightsListOpname give an op code and its name.
 * Accessors only read and write their fields.
 */
package cn.com.qj.bff.domain.ur;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class UrUserrightsListDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private String tenantCode;

    private String userrightsCode;

    /**
     * Opcode and opname are set separately; updating one leaves the other unchanged.
     */
    private String userrightsListOpcode;

    private String userrightsListOpname;

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public String getUserrightsCode() {
        return userrightsCode;
    }

    public void setUserrightsCode(String userrightsCode) {
        this.userrightsCode = userrightsCode;
    }

    public String getUserrightsListOpcode() {
        return userrightsListOpcode;
    }

    public void setUserrightsListOpcode(String userrightsListOpcode) {
        this.userrightsListOpcode = userrightsListOpcode;
    }

    public String getUserrightsListOpname() {
        return userrightsListOpname;
    }

    public void setUserrightsListOpname(String userrightsListOpname) {
        this.userrightsListOpname = userrightsListOpname;
    }

    /**
     * The row's own code, distinct from userrightsCode, which this class shares with
     * UrUserrightsDomain.
     */
    private String userrightsListCode;

    public String getUserrightsListCode() {
        return userrightsListCode;
    }

    public void setUserrightsListCode(String userrightsListCode) {
        this.userrightsListCode = userrightsListCode;
    }
}
