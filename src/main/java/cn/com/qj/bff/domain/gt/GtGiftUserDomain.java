/*
 * Describes a gift user record. It has codes tying it to a gift, a send, members and a company;
 * BigDecimal amounts and counts; Integer claim counts; a start and end Date; a text field; and
 * several states. GtGiftDomain holds one instance of this class and also a list of them. The class
 * only stores values: nothing ties the claimed, someClaimed and unclaimed counts or the BigDecimal
 * numbers to each other, so whoever sets them must keep any totals consistent.
 */
package cn.com.qj.bff.domain.gt;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class GtGiftUserDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer giftUserId;

    /**
     * giftCnum, giftUserCamt, giftUserCnum, giftUserNum, userRelNum and grantNum are BigDecimal,
     * while the claim counts further down are Integer. Mixing them needs a conversion such as
     * BigDecimal.valueOf(getClaimedNum()), which throws NullPointerException if the Integer is
     * null, so check it first.
     */
    private BigDecimal giftCnum;

    private String giftCode;

    private String giftSendCode;

    private BigDecimal giftUserCamt;

    private BigDecimal giftUserCnum;

    private String giftUserCode;

    private BigDecimal giftUserNum;

    private String memberBcode;

    private String tenantCode;

    private BigDecimal userRelNum;

    /**
     * dataState and validState are separate boxed Integers that are both null until set. Setting
     * one never changes the other.
     */
    private Integer dataState;

    private String giftChange;

    /**
     * giftUserEnd and giftUserStart are stored as given, with no check that start comes before
     * end. Date is mutable and shared by reference, so changing a returned Date changes the stored
     * one.
     */
    private Date giftUserEnd;

    private Date giftUserStart;

    private Integer validState;

    /**
     * Boxed counts: int n = getClaimedNum() throws NullPointerException while the field is unset,
     * and the same holds for someClaimedNum and unclaimedNum.
     */
    private Integer claimedNum;

    private String memberBname;

    private String memberCode;

    private String reminder;

    private Integer someClaimedNum;

    private Integer unclaimedNum;

    /**
     * companyCode and companyShortname are set separately, and nothing here keeps the name
     * matching the code.
     */
    private String companyCode;

    private String companyShortname;

    private BigDecimal grantNum;

    private String memberName;

    private String giftCtype;

    public BigDecimal getGiftCnum() {
        return giftCnum;
    }

    public void setGiftCnum(BigDecimal giftCnum) {
        this.giftCnum = giftCnum;
    }

    public String getGiftCode() {
        return giftCode;
    }

    public void setGiftCode(String giftCode) {
        this.giftCode = giftCode;
    }

    public String getGiftSendCode() {
        return giftSendCode;
    }

    public void setGiftSendCode(String giftSendCode) {
        this.giftSendCode = giftSendCode;
    }

    public BigDecimal getGiftUserCamt() {
        return giftUserCamt;
    }

    public void setGiftUserCamt(BigDecimal giftUserCamt) {
        this.giftUserCamt = giftUserCamt;
    }

    public BigDecimal getGiftUserCnum() {
        return giftUserCnum;
    }

    public void setGiftUserCnum(BigDecimal giftUserCnum) {
        this.giftUserCnum = giftUserCnum;
    }

    public String getGiftUserCode() {
        return giftUserCode;
    }

    public void setGiftUserCode(String giftUserCode) {
        this.giftUserCode = giftUserCode;
    }

    public BigDecimal getGiftUserNum() {
        return giftUserNum;
    }

    public void setGiftUserNum(BigDecimal giftUserNum) {
        this.giftUserNum = giftUserNum;
    }

    public String getMemberBcode() {
        return memberBcode;
    }

    public void setMemberBcode(String memberBcode) {
        this.memberBcode = memberBcode;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public BigDecimal getUserRelNum() {
        return userRelNum;
    }

    public void setUserRelNum(BigDecimal userRelNum) {
        this.userRelNum = userRelNum;
    }

    public Integer getDataState() {
        return dataState;
    }

    public void setDataState(Integer dataState) {
        this.dataState = dataState;
    }

    public String getGiftChange() {
        return giftChange;
    }

    public void setGiftChange(String giftChange) {
        this.giftChange = giftChange;
    }

    public Date getGiftUserEnd() {
        return giftUserEnd;
    }

    public void setGiftUserEnd(Date giftUserEnd) {
        this.giftUserEnd = giftUserEnd;
    }

    public Date getGiftUserStart() {
        return giftUserStart;
    }

    public void setGiftUserStart(Date giftUserStart) {
        this.giftUserStart = giftUserStart;
    }

    public Integer getValidState() {
        return validState;
    }

    public void setValidState(Integer validState) {
        this.validState = validState;
    }

    public Integer getClaimedNum() {
        return claimedNum;
    }

    public void setClaimedNum(Integer claimedNum) {
        this.claimedNum = claimedNum;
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

    public String getReminder() {
        return reminder;
    }

    public void setReminder(String reminder) {
        this.reminder = reminder;
    }

    public Integer getSomeClaimedNum() {
        return someClaimedNum;
    }

    public void setSomeClaimedNum(Integer someClaimedNum) {
        this.someClaimedNum = someClaimedNum;
    }

    public Integer getUnclaimedNum() {
        return unclaimedNum;
    }

    public void setUnclaimedNum(Integer unclaimedNum) {
        this.unclaimedNum = unclaimedNum;
    }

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

    public BigDecimal getGrantNum() {
        return grantNum;
    }

    public void setGrantNum(BigDecimal grantNum) {
        this.grantNum = grantNum;
    }

    public Integer getGiftUserId() {
        return giftUserId;
    }

    public void setGiftUserId(Integer giftUserId) {
        this.giftUserId = giftUserId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getGiftCtype() {
        return giftCtype;
    }

    public void setGiftCtype(String giftCtype) {
        this.giftCtype = giftCtype;
    }
}
