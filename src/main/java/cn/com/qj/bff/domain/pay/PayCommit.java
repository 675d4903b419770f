/*
 * Carries a channel's fchannelCode and fchannelName, an faccountId and an orderAmount together in
 * one bean.
 */
package cn.com.qj.bff.domain.pay;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;

public class PayCommit extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private String faccountId;

    private String fchannelCode;

    private String fchannelName;

    /**
     * orderAmount is a BigDecimal, so 10.5 and 10.50 are unequal under equals; compare amounts
     * with compareTo, and expect null until it is set.
     */
    private BigDecimal orderAmount;

    public String getFaccountId() {
        return faccountId;
    }

    public void setFaccountId(String faccountId) {
        this.faccountId = faccountId;
    }

    public String getFchannelCode() {
        return fchannelCode;
    }

    public void setFchannelCode(String fchannelCode) {
        this.fchannelCode = fchannelCode;
    }

    public String getFchannelName() {
        return fchannelName;
    }

    public void setFchannelName(String fchannelName) {
        this.fchannelName = fchannelName;
    }

    public BigDecimal getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(BigDecimal orderAmount) {
        this.orderAmount = orderAmount;
    }
}
