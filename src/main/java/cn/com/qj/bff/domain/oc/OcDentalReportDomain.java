/*
 * Holds one row of dental report figures as a mutable bean with no logic of its own. It carries an
 * order count, four BigDecimal totals (order, refund, effective and returningServant price) and
 * clinic, name and type text. Each value is only stored and read back. Nothing derives
 * effectivePriceTotal from orderPriceTotal and refundPriceTotal, so whoever fills the object must
 * set every total it needs.
 */
package cn.com.qj.bff.domain.oc;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;

public class OcDentalReportDomain extends BaseDomain implements Serializable {

    /**
     * Fixed at 1, so adding or removing fields does not change it; Java serialization still reads
     * older streams and leaves fields absent from them null.
     */
    private static final long serialVersionUID = 1L;

    /**
     * BigDecimal keeps exact decimal amounts; it is null until set, since no default is assigned.
     */
    private BigDecimal orderPriceTotal;

    /**
     * A boxed Integer, so an unset count reads as null rather than 0, and unboxing it without a
     * check throws NullPointerException.
     */
    private Integer orderTotal;

    private BigDecimal refundPriceTotal;

    public BigDecimal getOrderPriceTotal() {
        return orderPriceTotal;
    }

    public void setOrderPriceTotal(BigDecimal orderPriceTotal) {
        this.orderPriceTotal = orderPriceTotal;
    }

    public Integer getOrderTotal() {
        return orderTotal;
    }

    public void setOrderTotal(Integer orderTotal) {
        this.orderTotal = orderTotal;
    }

    public BigDecimal getRefundPriceTotal() {
        return refundPriceTotal;
    }

    public void setRefundPriceTotal(BigDecimal refundPriceTotal) {
        this.refundPriceTotal = refundPriceTotal;
    }

    /**
     * Declared apart from the other totals but fully independent: setting the order or refund
     * totals leaves it unchanged.
     */
    private BigDecimal effectivePriceTotal;

    public BigDecimal getEffectivePriceTotal() {
        return effectivePriceTotal;
    }

    public void setEffectivePriceTotal(BigDecimal effectivePriceTotal) {
        this.effectivePriceTotal = effectivePriceTotal;
    }

    private String clinic;

    private String name;

    private BigDecimal returningServantPriceTotal;

    private String type;

    public String getClinic() {
        return clinic;
    }

    public void setClinic(String clinic) {
        this.clinic = clinic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BigDecimal getReturningServantPriceTotal() {
        return returningServantPriceTotal;
    }

    public void setReturningServantPriceTotal(BigDecimal returningServantPriceTotal) {
        this.returningServantPriceTotal = returningServantPriceTotal;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
