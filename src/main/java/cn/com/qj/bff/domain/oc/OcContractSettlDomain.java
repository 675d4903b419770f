/*
 * Describes one settlement record as a mutable bean made of string fields, an Integer id and three
 * BigDecimal amounts. Each getter returns its field as stored, and each setter overwrites it
 * without checks. As a result every field starts null and no field is computed from another.
 * Callers that combine the amounts, for example subtracting one from another, must handle null and
 * choose their own rounding, since none is applied here.
 */
package cn.com.qj.bff.domain.oc;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;

public class OcContractSettlDomain extends BaseDomain implements Serializable {

    /**
     * Kept at 1L, so adding fields such as those further down stays compatible with default
     * serialization, because the explicit id does not change.
     */
    private static final long serialVersionUID = 1L;

    private String appmanageIcode;

    private String contractBillcode;

    private String contractPmode;

    private String contractSettlBillcode;

    /**
     * Unlike the money fields this is a String, so any numeric use needs parsing. new BigDecimal
     * throws NumberFormatException on a non-numeric value and NullPointerException on null.
     */
    private String contractSettlBlance;

    private BigDecimal contractSettlGmoney;

    /**
     * This is a boxed Integer, so it can be null, and auto-unboxing a null into an int throws
     * NullPointerException.
     */
    private Integer contractSettlId;

    private String contractSettlOpemo;

    private String contractSettlOpno;

    /**
     * Amounts keep the scale the caller gives. equals treats 10.0 and 10.00 as different, while
     * compareTo treats them as equal.
     */
    private BigDecimal contractSettlPmoney;

    private String contractSettlType;

    private String tenantCode;

    public String getAppmanageIcode() {
        return appmanageIcode;
    }

    public void setAppmanageIcode(String appmanageIcode) {
        this.appmanageIcode = appmanageIcode;
    }

    public String getContractBillcode() {
        return contractBillcode;
    }

    public void setContractBillcode(String contractBillcode) {
        this.contractBillcode = contractBillcode;
    }

    public String getContractPmode() {
        return contractPmode;
    }

    public void setContractPmode(String contractPmode) {
        this.contractPmode = contractPmode;
    }

    public String getContractSettlBillcode() {
        return contractSettlBillcode;
    }

    public void setContractSettlBillcode(String contractSettlBillcode) {
        this.contractSettlBillcode = contractSettlBillcode;
    }

    public String getContractSettlBlance() {
        return contractSettlBlance;
    }

    public void setContractSettlBlance(String contractSettlBlance) {
        this.contractSettlBlance = contractSettlBlance;
    }

    public BigDecimal getContractSettlGmoney() {
        return contractSettlGmoney;
    }

    public void setContractSettlGmoney(BigDecimal contractSettlGmoney) {
        this.contractSettlGmoney = contractSettlGmoney;
    }

    public Integer getContractSettlId() {
        return contractSettlId;
    }

    public void setContractSettlId(Integer contractSettlId) {
        this.contractSettlId = contractSettlId;
    }

    public String getContractSettlOpemo() {
        return contractSettlOpemo;
    }

    public void setContractSettlOpemo(String contractSettlOpemo) {
        this.contractSettlOpemo = contractSettlOpemo;
    }

    public String getContractSettlOpno() {
        return contractSettlOpno;
    }

    public void setContractSettlOpno(String contractSettlOpno) {
        this.contractSettlOpno = contractSettlOpno;
    }

    public BigDecimal getContractSettlPmoney() {
        return contractSettlPmoney;
    }

    public void setContractSettlPmoney(BigDecimal contractSettlPmoney) {
        this.contractSettlPmoney = contractSettlPmoney;
    }

    public String getContractSettlType() {
        return contractSettlType;
    }

    public void setContractSettlType(String contractSettlType) {
        this.contractSettlType = contractSettlType;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    /**
     * The member fields sit after the earlier accessors, but field order has no effect on
     * behaviour, and default serialization matches fields by name.
     */
    private String memberBcode;

    private String memberBname;

    private String memberCode;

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

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    /**
     * This third amount is stored as given, like the other two, with no check that it stays within
     * them or sums with them.
     */
    private BigDecimal contractSettlRmoney;

    public BigDecimal getContractSettlRmoney() {
        return contractSettlRmoney;
    }

    public void setContractSettlRmoney(BigDecimal contractSettlRmoney) {
        this.contractSettlRmoney = contractSettlRmoney;
    }
}
