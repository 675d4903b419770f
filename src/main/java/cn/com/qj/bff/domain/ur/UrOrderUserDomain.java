/*
 * Pairs a discountPrice with the tenantCode and userCode it belongs to, as a serializable bean
 * whose accessors do no checks.
 */
package cn.com.qj.bff.domain.ur;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;

public class UrOrderUserDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * BigDecimal keeps decimal amounts exact; compare values with compareTo, since equals treats
     * 2.0 and 2.00 as different.
     */
    private BigDecimal discountPrice;

    public BigDecimal getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(BigDecimal discountPrice) {
        this.discountPrice = discountPrice;
    }

    private String tenantCode;

    private String userCode;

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
}
