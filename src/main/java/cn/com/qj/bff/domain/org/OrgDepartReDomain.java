/*
 * Holds one department's code and name alongside a companyCode and a departPcode, all as plain
 * Strings.
 */
package cn.com.qj.bff.domain.org;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class OrgDepartReDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private String companyCode;

    private String departCode;

    private String departName;

    /**
     * departPcode is kept beside departCode without any check or lookup; resolving it to another
     * department, if needed, is done by callers.
     */
    private String departPcode;

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getDepartCode() {
        return departCode;
    }

    public void setDepartCode(String departCode) {
        this.departCode = departCode;
    }

    public String getDepartName() {
        return departName;
    }

    public void setDepartName(String departName) {
        this.departName = departName;
    }

    public String getDepartPcode() {
        return departPcode;
    }

    public void setDepartPcode(String departPcode) {
        this.departPcode = departPcode;
    }
}
