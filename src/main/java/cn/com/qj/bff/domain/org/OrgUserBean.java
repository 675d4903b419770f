/*
 * Gathers a user's organisation context as ten Strings: company, department and employee codes and
 * names, memberBcode and memberBname, custrelCode and pricesetCurrency. The company, department
 * and employee fields have the same property names as those on OrderDomain, so a property-name
 * copy would match them. custrelCode, memberBcode, memberBname and pricesetCurrency have no
 * counterpart there.
 */
package cn.com.qj.bff.domain.org;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class OrgUserBean extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private String companyShortname;

    public String getCompanyShortname() {
        return companyShortname;
    }

    public void setCompanyShortname(String companyShortname) {
        this.companyShortname = companyShortname;
    }

    private String companyCode;

    /**
     * custrelCode is stored as given and is not checked against memberBcode or companyCode.
     */
    private String custrelCode;

    private String departCode;

    private String departShortname;

    private String employeeCode;

    private String employeeName;

    private String memberBcode;

    private String memberBname;

    /**
     * pricesetCurrency is a free String, so nothing here checks it against any list of currency
     * codes.
     */
    private String pricesetCurrency;

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getCustrelCode() {
        return custrelCode;
    }

    public void setCustrelCode(String custrelCode) {
        this.custrelCode = custrelCode;
    }

    public String getDepartCode() {
        return departCode;
    }

    public void setDepartCode(String departCode) {
        this.departCode = departCode;
    }

    public String getDepartShortname() {
        return departShortname;
    }

    public void setDepartShortname(String departShortname) {
        this.departShortname = departShortname;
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

    public String getMemberBcode() {
        return memberBcode;
    }

    public void setMemberBcode(String memberBcode) {
        this.memberBcode = memberBcode;
    }

    public String getMemberBname() {
        return memberBname;
    }

    public void setMemberBname(String memberBname) {
        this.memberBname = memberBname;
    }

    public String getPricesetCurrency() {
        return pricesetCurrency;
    }

    public void setPricesetCurrency(String pricesetCurrency) {
        this.pricesetCurrency = pricesetCurrency;
    }
}
