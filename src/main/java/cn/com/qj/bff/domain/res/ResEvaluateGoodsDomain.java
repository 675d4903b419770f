/*
 * Holds one goods evaluation as it is passed around: who wrote it, which goods, SKU, contract bill
 * and channel it concerns, its text, a show flag, its images and the shop's replies. Each accessor
 * is a plain get or set with no checks. As a result, any field can be null and no field depends on
 * another.
 */
package cn.com.qj.bff.domain.res;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.util.List;

public class ResEvaluateGoodsDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer evaluateGoodsId;

    private String channelCode;

    private String contractBillcode;

    private String evaluateGoodsContent;

    /**
     * A Boolean rather than a boolean, so there are three states; a test like if
     * (getEvaluateGoodsShow()) throws NullPointerException when the flag was never set, while
     * Boolean.TRUE.equals(...) treats null as false.
     */
    private Boolean evaluateGoodsShow;

    /**
     * memberBcode and memberBname form a second member pair next to memberCode and memberName;
     * each has its own setter, so a code and its name can disagree if only one of them is set.
     */
    private String memberBcode;

    private String memberBname;

    private String memberCode;

    private String memberName;

    private String tenantCode;

    private String userCode;

    private String userImgurl;

    private String userName;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getContractBillcode() {
        return contractBillcode;
    }

    public void setContractBillcode(String contractBillcode) {
        this.contractBillcode = contractBillcode;
    }

    public String getEvaluateGoodsContent() {
        return evaluateGoodsContent;
    }

    public void setEvaluateGoodsContent(String evaluateGoodsContent) {
        this.evaluateGoodsContent = evaluateGoodsContent;
    }

    public Boolean getEvaluateGoodsShow() {
        return evaluateGoodsShow;
    }

    public void setEvaluateGoodsShow(Boolean evaluateGoodsShow) {
        this.evaluateGoodsShow = evaluateGoodsShow;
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

    private String evaluateGoodsCode;

    /**
     * Images held as a single string alongside evaluateGoodsImgsList; the two setters are
     * independent, so nothing keeps them in step, and a caller that changes one has to update the
     * other itself.
     */
    private String evaluateGoodsImgs;

    private List<String> evaluateGoodsImgsList;

    /**
     * Replies from the shop, each a ResEvaluateReplyReDomain with its own evaluateGoodsCode; this
     * class does not check that those codes match evaluateGoodsCode here.
     */
    private List<ResEvaluateReplyReDomain> shopReply;

    public String getEvaluateGoodsCode() {
        return evaluateGoodsCode;
    }

    public void setEvaluateGoodsCode(String evaluateGoodsCode) {
        this.evaluateGoodsCode = evaluateGoodsCode;
    }

    public String getEvaluateGoodsImgs() {
        return evaluateGoodsImgs;
    }

    public void setEvaluateGoodsImgs(String evaluateGoodsImgs) {
        this.evaluateGoodsImgs = evaluateGoodsImgs;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes images changes this
     * object's data.
     */
    public List<String> getEvaluateGoodsImgsList() {
        return evaluateGoodsImgsList;
    }

    public void setEvaluateGoodsImgsList(List<String> evaluateGoodsImgsList) {
        this.evaluateGoodsImgsList = evaluateGoodsImgsList;
    }

    public List<ResEvaluateReplyReDomain> getShopReply() {
        return shopReply;
    }

    public void setShopReply(List<ResEvaluateReplyReDomain> shopReply) {
        this.shopReply = shopReply;
    }

    public Integer getEvaluateGoodsId() {
        return evaluateGoodsId;
    }

    public void setEvaluateGoodsId(Integer evaluateGoodsId) {
        this.evaluateGoodsId = evaluateGoodsId;
    }

    private String goodsCode;

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    private String skuCode;

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }
}
