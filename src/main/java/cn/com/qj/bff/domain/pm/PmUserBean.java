/*
 * Serializable bean pairing a promotion code and tenant code with an amount, a count and a nested
 * PmCheckBean, all stored exactly as passed.
 */
package cn.com.qj.bff.domain.pm;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class PmUserBean extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * amonut is a String, so any sum or comparison needs it parsed to a number first, and a
     * malformed value fails at that parse.
     */
    private String amonut;

    private Integer num;

    /**
     * pmCheckBean is held by reference; the getter returns the caller's own instance rather than a
     * copy.
     */
    private PmCheckBean pmCheckBean;

    private String tenantCode;

    public String getAmonut() {
        return amonut;
    }

    public void setAmonut(String amonut) {
        this.amonut = amonut;
    }

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public PmCheckBean getPmCheckBean() {
        return pmCheckBean;
    }

    public void setPmCheckBean(PmCheckBean pmCheckBean) {
        this.pmCheckBean = pmCheckBean;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    private String promotionCode;

    public String getPromotionCode() {
        return promotionCode;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }
}
