/*
 * Holds a company's name and code together with a userinfoCode, as three plain Strings.
 */
package cn.com.qj.bff.domain.org;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class OrgCompanyReDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private String companyName;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    private String companyCode;

    /**
     * userinfoCode is stored independently of companyCode, so setting one never changes the other;
     * values set from different sources can disagree.
     */
    private String userinfoCode;

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getUserinfoCode() {
        return userinfoCode;
    }

    public void setUserinfoCode(String userinfoCode) {
        this.userinfoCode = userinfoCode;
    }
}
