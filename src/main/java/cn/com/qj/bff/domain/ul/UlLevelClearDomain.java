/*
 * Holds one level-clear setting as a mutable bean: a direction, a BigDecimal amount, an op mark
 * and op code, an excode/exname pair, a rule api string, a level type, userqua, and the member,
 * memberMcode and tenant scope. Accessors store and return values as given, with no range or
 * format checks, so a null or negative levelClearNum passes through unchanged. Every field is null
 * until its setter runs.
 */
package cn.com.qj.bff.domain.ul;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;

public class UlLevelClearDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private String levelClearDirection;

    /**
     * This is the only numeric field. BigDecimal equals also compares scale, so 5 and 5.00 are
     * unequal by equals but equal by compareTo, which is the one to use when matching amounts.
     */
    private BigDecimal levelClearNum;

    /**
     * levelClearOpmark and levelClearOpcode further down are two independent strings; neither
     * setter fills the other.
     */
    private String levelClearOpmark;

    private String levelListExcode;

    private String levelListExname;

    /**
     * Stored as a plain String; nothing here resolves or calls it.
     */
    private String levelRuleApi;

    private String levelType;

    private String levelUserqua;

    private String memberCode;

    private String memberName;

    private String tenantCode;

    public String getLevelClearDirection() {
        return levelClearDirection;
    }

    public void setLevelClearDirection(String levelClearDirection) {
        this.levelClearDirection = levelClearDirection;
    }

    public BigDecimal getLevelClearNum() {
        return levelClearNum;
    }

    public void setLevelClearNum(BigDecimal levelClearNum) {
        this.levelClearNum = levelClearNum;
    }

    public String getLevelClearOpmark() {
        return levelClearOpmark;
    }

    public void setLevelClearOpmark(String levelClearOpmark) {
        this.levelClearOpmark = levelClearOpmark;
    }

    public String getLevelListExcode() {
        return levelListExcode;
    }

    public void setLevelListExcode(String levelListExcode) {
        this.levelListExcode = levelListExcode;
    }

    public String getLevelListExname() {
        return levelListExname;
    }

    public void setLevelListExname(String levelListExname) {
        this.levelListExname = levelListExname;
    }

    public String getLevelRuleApi() {
        return levelRuleApi;
    }

    public void setLevelRuleApi(String levelRuleApi) {
        this.levelRuleApi = levelRuleApi;
    }

    public String getLevelType() {
        return levelType;
    }

    public void setLevelType(String levelType) {
        this.levelType = levelType;
    }

    public String getLevelUserqua() {
        return levelUserqua;
    }

    public void setLevelUserqua(String levelUserqua) {
        this.levelUserqua = levelUserqua;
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

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    private String levelClearOpcode;

    /**
     * memberMcode is a separate field from memberCode; setting one leaves the other untouched.
     */
    private String memberMcode;

    public String getLevelClearOpcode() {
        return levelClearOpcode;
    }

    public void setLevelClearOpcode(String levelClearOpcode) {
        this.levelClearOpcode = levelClearOpcode;
    }

    public String getMemberMcode() {
        return memberMcode;
    }

    public void setMemberMcode(String memberMcode) {
        this.memberMcode = memberMcode;
    }
}
