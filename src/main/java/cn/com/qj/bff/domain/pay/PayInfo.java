/*
 * Bundles a list of PayChannel entries with a ptradeSeqno, a businessOrderno and an orderAmount.
 */
package cn.com.qj.bff.domain.pay;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class PayInfo extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The setter keeps the caller's list, so later edits to that list show through
     * getPayChannelList; null and empty are distinct states.
     */
    private List<PayChannel> payChannelList;

    public List<PayChannel> getPayChannelList() {
        return payChannelList;
    }

    public void setPayChannelList(List<PayChannel> payChannelList) {
        this.payChannelList = payChannelList;
    }

    private String ptradeSeqno;

    public String getPtradeSeqno() {
        return ptradeSeqno;
    }

    public void setPtradeSeqno(String ptradeSeqno) {
        this.ptradeSeqno = ptradeSeqno;
    }

    private String businessOrderno;

    public String getBusinessOrderno() {
        return businessOrderno;
    }

    public void setBusinessOrderno(String businessOrderno) {
        this.businessOrderno = businessOrderno;
    }

    /**
     * This is the same BigDecimal type as PayCommit.orderAmount, so the amount can be copied
     * across without conversion.
     */
    private BigDecimal orderAmount;

    public BigDecimal getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(BigDecimal orderAmount) {
        this.orderAmount = orderAmount;
    }
}
