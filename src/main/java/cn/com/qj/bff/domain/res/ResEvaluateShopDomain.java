/*
 * Holds one shop evaluation: the reviewer's member and user details, a second member code and name
 * pair, the contract bill it refers to, its own code and id, a show flag and a list of scopes. It
 * follows ResEvaluateGoodsDomain's layout but has no content text, evaluation images or reply
 * fields. Every member is an unchecked get or set pair.
 */
package cn.com.qj.bff.domain.res;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.util.List;

public class ResEvaluateShopDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer evaluateShopId;

    private String contractBillcode;

    /**
     * Keeps the caller's list as given; the list can be null or empty, and calling size() on a
     * list that was never set throws NullPointerException.
     */
    private List<ResEvaluateScopeDomain> evaluateScopeList;

    /**
     * A Boolean that starts null, so the unset case has to be handled explicitly rather than
     * unboxed in a condition.
     */
    private Boolean evaluateShopShow;

    private String memberBcode;

    private String memberBname;

    private String memberCode;

    private String memberName;

    private String tenantCode;

    private String userCode;

    /**
     * Stored as given; no URL format is checked here.
     */
    private String userImgurl;

    private String userName;

    /**
     * The string code sits beside the Integer evaluateShopId; the two are set separately and
     * nothing keeps a link between them.
     */
    private String evaluateShopCode;

    public String getContractBillcode() {
        return contractBillcode;
    }

    public void setContractBillcode(String contractBillcode) {
        this.contractBillcode = contractBillcode;
    }

    public List<ResEvaluateScopeDomain> getEvaluateScopeList() {
        return evaluateScopeList;
    }

    public void setEvaluateScopeList(List<ResEvaluateScopeDomain> evaluateScopeList) {
        this.evaluateScopeList = evaluateScopeList;
    }

    public Boolean getEvaluateShopShow() {
        return evaluateShopShow;
    }

    public void setEvaluateShopShow(Boolean evaluateShopShow) {
        this.evaluateShopShow = evaluateShopShow;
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

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserImgurl() {
        return userImgurl;
    }

    public void setUserImgurl(String userImgurl) {
        this.userImgurl = userImgurl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Integer getEvaluateShopId() {
        return evaluateShopId;
    }

    public void setEvaluateShopId(Integer evaluateShopId) {
        this.evaluateShopId = evaluateShopId;
    }

    public String getEvaluateShopCode() {
        return evaluateShopCode;
    }

    public void setEvaluateShopCode(String evaluateShopCode) {
        this.evaluateShopCode = evaluateShopCode;
    }
}
