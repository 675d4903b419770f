/*
 * Carries one list entry as a mutable bean: a contract bill code, a tenant code, a member code and
 * name, further string codes, and two BigDecimal amounts. Every accessor passes its value straight
 * through, so nothing is defaulted, validated or derived, and a fresh instance has all fields
 * null. The bill and tenant fields come first and the rest follow their accessors; this placement
 * does not change behaviour.
 */
package cn.com.qj.bff.domain.oc;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;

public class OcContractSublistDomain extends BaseDomain implements Serializable {

    /**
     * The explicit id keeps instances serialized before later field additions readable. Without
     * it, the runtime would compute an id from the class structure, and that id changes when
     * fields change.
     */
    private static final long serialVersionUID = 1L;

    private String contractBillcode;

    private String tenantCode;

    public String getContractBillcode() {
        return contractBillcode;
    }

    public void setContractBillcode(String contractBillcode) {
        this.contractBillcode = contractBillcode;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    private String appmanageIcode;

    private String contractSubCode;

    /**
     * Both money fields accept any BigDecimal, including negatives and null, and no relation
     * between them is checked.
     */
    private BigDecimal contractSublistGmoney;

    private String contractSublistOpemo;

    private String contractSublistOpno;

    private BigDecimal contractSublistPmoney;

    /**
     * memberCode and memberName are set independently, so nothing keeps them consistent with each
     * other.
     */
    private String memberCode;

    private String memberName;

    public String getAppmanageIcode() {
        return appmanageIcode;
    }

    public void setAppmanageIcode(String appmanageIcode) {
        this.appmanageIcode = appmanageIcode;
    }

    public String getContractSubCode() {
        return contractSubCode;
    }

    public void setContractSubCode(String contractSubCode) {
        this.contractSubCode = contractSubCode;
    }

    public BigDecimal getContractSublistGmoney() {
        return contractSublistGmoney;
    }

    public void setContractSublistGmoney(BigDecimal contractSublistGmoney) {
        this.contractSublistGmoney = contractSublistGmoney;
    }

    public String getContractSublistOpemo() {
        return contractSublistOpemo;
    }

    public void setContractSublistOpemo(String contractSublistOpemo) {
        this.contractSublistOpemo = contractSublistOpemo;
    }

    public String getContractSublistOpno() {
        return contractSublistOpno;
    }

    public void setContractSublistOpno(String contractSublistOpno) {
        this.contractSublistOpno = contractSublistOpno;
    }

    public BigDecimal getContractSublistPmoney() {
        return contractSublistPmoney;
    }

    public void setContractSublistPmoney(BigDecimal contractSublistPmoney) {
        this.contractSublistPmoney = contractSublistPmoney;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }
}
