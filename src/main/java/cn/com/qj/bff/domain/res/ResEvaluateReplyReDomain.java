/*
 * Describes one reply to a goods evaluation: the code of the evaluation it belongs to, the tenant,
 * the reply's own id and code, and a data state. ResEvaluateGoodsDomain gathers these in its
 * shopReply list.
 */
package cn.com.qj.bff.domain.res;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class ResEvaluateReplyReDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private String evaluateGoodsCode;

    private String tenantCode;

    /**
     * The Integer id and state start as null, so code that compares or unboxes them must handle
     * the unset case first; two Integer objects above 127 may also fail an == test even when their
     * values are equal.
     */
    private Integer evaluateReplyId;

    private String evaluateReplyCode;

    private Integer dataState;

    public String getEvaluateGoodsCode() {
        return evaluateGoodsCode;
    }

    public void setEvaluateGoodsCode(String evaluateGoodsCode) {
        this.evaluateGoodsCode = evaluateGoodsCode;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public Integer getEvaluateReplyId() {
        return evaluateReplyId;
    }

    public void setEvaluateReplyId(Integer evaluateReplyId) {
        this.evaluateReplyId = evaluateReplyId;
    }

    public String getEvaluateReplyCode() {
        return evaluateReplyCode;
    }

    public void setEvaluateReplyCode(String evaluateReplyCode) {
        this.evaluateReplyCode = evaluateReplyCode;
    }

    public Integer getDataState() {
        return dataState;
    }

    public void setDataState(Integer dataState) {
        this.dataState = dataState;
    }
}
