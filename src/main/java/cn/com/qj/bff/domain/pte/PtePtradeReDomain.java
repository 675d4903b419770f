/*
 * Records a trade's result: order references, the merchant, the operating user, an amount and a
 * data state. Every field is a reference or boxed type that starts null and is set on its own, so
 * a partly filled object is normal.
 */
package cn.com.qj.bff.domain.pte;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;

public class PtePtradeReDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private String businessOrder;

    private String businessOrderno;

    private String merchantCode;

    private String opuserCode;

    private String opuserName;

    /**
     * BigDecimal keeps the exact decimal amount; adding with add rather than converting to double
     * avoids results like 0.1 + 0.2 becoming 0.30000000000000004.
     */
    private BigDecimal orderOamount;

    public String getBusinessOrder() {
        return businessOrder;
    }

    public void setBusinessOrder(String businessOrder) {
        this.businessOrder = businessOrder;
    }

    public String getBusinessOrderno() {
        return businessOrderno;
    }

    public void setBusinessOrderno(String businessOrderno) {
        this.businessOrderno = businessOrderno;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getOpuserCode() {
        return opuserCode;
    }

    public void setOpuserCode(String opuserCode) {
        this.opuserCode = opuserCode;
    }

    public String getOpuserName() {
        return opuserName;
    }

    public void setOpuserName(String opuserName) {
        this.opuserName = opuserName;
    }

    public BigDecimal getOrderOamount() {
        return orderOamount;
    }

    public void setOrderOamount(BigDecimal orderOamount) {
        this.orderOamount = orderOamount;
    }

    /**
     * An Integer rather than an int, so an unset state stays null, and unboxing it, for example in
     * a switch or a comparison with an int, throws NullPointerException.
     */
    private Integer dataState;

    public Integer getDataState() {
        return dataState;
    }

    public void setDataState(Integer dataState) {
        this.dataState = dataState;
    }
}
