/*
 * Identifies one evaluation scope by tenant, numeric id and code, with no other data or logic.
 * ResEvaluateShopDomain holds a list of these.
 */
package cn.com.qj.bff.domain.res;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class ResEvaluateScopeDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The id and the code are both optional; neither setter looks at the other, so either one can
     * be null while the other is set.
     */
    private Integer evaluateScopeId;

    private String tenantCode;

    private String evaluateScopeCode;

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public Integer getEvaluateScopeId() {
        return evaluateScopeId;
    }

    public void setEvaluateScopeId(Integer evaluateScopeId) {
        this.evaluateScopeId = evaluateScopeId;
    }

    public String getEvaluateScopeCode() {
        return evaluateScopeCode;
    }

    public void setEvaluateScopeCode(String evaluateScopeCode) {
        this.evaluateScopeCode = evaluateScopeCode;
    }
}
