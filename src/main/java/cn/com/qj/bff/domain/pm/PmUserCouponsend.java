/*
 * Serializable bean whose only own field is usercouponCode, a String stored and returned
 * unchanged.
 */
package cn.com.qj.bff.domain.pm;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class PmUserCouponsend extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private String usercouponCode;

    public String getUsercouponCode() {
        return usercouponCode;
    }

    public void setUsercouponCode(String usercouponCode) {
        this.usercouponCode = usercouponCode;
    }
}
