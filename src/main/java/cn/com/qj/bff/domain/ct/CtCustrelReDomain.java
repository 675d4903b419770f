/*
 * Holds a custrel record: its code, name and email, plus code and name pairs for the company,
 * department and employee. All of these are unchecked strings on BaseDomain. Each code sits beside
 * its display name, but nothing here keeps a name in step with its code. Setting companyCode, for
 * example, leaves companyShortname as it was.
 */
package cn.com.qj.bff.domain.ct;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class CtCustrelReDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Company pair: companyShortname is a separate field and is not looked up from this code.
     */
    private String companyCode;

    private String companyShortname;

    private String custrelCode;

    private String custrelName;

    /**
     * Department and employee pairs follow the same rule: the code and the name are each set on
     * their own.
     */
    private String departCode;

    private String departName;

    private String employeeCode;

    private String employeeName;

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getCompanyShortname() {
        return companyShortname;
    }

    public void setCompanyShortname(String companyShortname) {
        this.companyShortname = companyShortname;
    }

    public String getCustrelCode() {
        return custrelCode;
    }

    public void setCustrelCode(String custrelCode) {
        this.custrelCode = custrelCode;
    }

    public String getCustrelName() {
        return custrelName;
    }

    public void setCustrelName(String custrelName) {
        this.custrelName = custrelName;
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

    public String getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    /**
     * Stored as given, with no format check, and null is allowed.
     */
    private String custrelEmail;

    public String getCustrelEmail() {
        return custrelEmail;
    }

    public void setCustrelEmail(String custrelEmail) {
        this.custrelEmail = custrelEmail;
    }
}
