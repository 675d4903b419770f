/*
 * Holds two string codes, a member code and name, a BigDecimal amount and an Integer state as a
 * plain bean. The accessors read and write fields directly, with no validation or defaults, so
 * each value is null until it is set.
 */
package cn.com.qj.bff.domain.oc;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;

public class OcContractSubReDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private String appmanageIcode;

    private String contractSubCode;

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

    /**
     * Stored exactly as passed. Compare amounts with compareTo, since equals also compares scale.
     */
    private BigDecimal contractSubMoney;

    public BigDecimal getContractSubMoney() {
        return contractSubMoney;
    }

    public void setContractSubMoney(BigDecimal contractSubMoney) {
        this.contractSubMoney = contractSubMoney;
    }

    /**
     * This boxed Integer has no allowed range enforced here, so any Integer, including null, is
     * accepted. Unboxing null throws NullPointerException.
     */
    private Integer dataState;

    public Integer getDataState() {
        return dataState;
    }

    public void setDataState(Integer dataState) {
        this.dataState = dataState;
    }
}
