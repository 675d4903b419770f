/*
 * Describes an employee as independent Strings: employeeCode, employeeName and employeeAddress, a
 * companyCode with its companyShortname, and a tenantCode. OrgEmployeeReDomain extends this class
 * without adding fields, so changes here reach both types.
 */
package cn.com.qj.bff.domain.org;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class OrgEmployeeDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private String companyCode;

    private String employeeAddress;

    private String employeeName;

    /**
     * tenantCode sits alongside companyCode, and this bean never derives one from the other.
     */
    private String tenantCode;

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getEmployeeAddress() {
        return employeeAddress;
    }

    public void setEmployeeAddress(String employeeAddress) {
        this.employeeAddress = employeeAddress;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    private String employeeCode;

    public String getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    /**
     * companyShortname is not derived from companyCode; callers fill both when they need them to
     * match.
     */
    private String companyShortname;

    public String getCompanyShortname() {
        return companyShortname;
    }

    public void setCompanyShortname(String companyShortname) {
        this.companyShortname = companyShortname;
    }

}
