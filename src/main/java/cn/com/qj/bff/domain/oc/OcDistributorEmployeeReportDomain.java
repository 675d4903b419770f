/*
 * Holds one row of distributor-employee report figures as a plain bean. It carries clinic, dentist
 * and order counts, order, refund, effective and returningServant price totals, and a
 * distributorName. Values are stored and returned as given with no validation. No total is
 * computed from another, so the caller is responsible for keeping them consistent.
 */
package cn.com.qj.bff.domain.oc;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;

public class OcDistributorEmployeeReportDomain extends BaseDomain implements Serializable {

    /**
     * Stays 1 as fields change, so older serialized forms still load and any field they lack comes
     * back null.
     */
    private static final long serialVersionUID = 1L;

    /**
     * clinicTotal and dentistTotal are boxed Integers that are null until set, so unboxing an
     * unset count throws NullPointerException.
     */
    private Integer clinicTotal;

    private Integer dentistTotal;

    /**
     * Compare these BigDecimal totals with compareTo, not equals: equals treats 1.0 and 1.00 as
     * different because their scales differ, while compareTo returns 0.
     */
    private BigDecimal orderPriceTotal;

    private Integer orderTotal;

    private BigDecimal refundPriceTotal;

    public Integer getClinicTotal() {
        return clinicTotal;
    }

    public void setClinicTotal(Integer clinicTotal) {
        this.clinicTotal = clinicTotal;
    }

    public Integer getDentistTotal() {
        return dentistTotal;
    }

    public void setDentistTotal(Integer dentistTotal) {
        this.dentistTotal = dentistTotal;
    }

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
     * Independent of orderPriceTotal and refundPriceTotal; changing either does not update it.
     */
    private BigDecimal effectivePriceTotal;

    public BigDecimal getEffectivePriceTotal() {
        return effectivePriceTotal;
    }

    public void setEffectivePriceTotal(BigDecimal effectivePriceTotal) {
        this.effectivePriceTotal = effectivePriceTotal;
    }

    /**
     * distributorName is the only text field; every other field holds a count or an amount.
     */
    private String distributorName;

    private BigDecimal returningServantPriceTotal;

    public String getDistributorName() {
        return distributorName;
    }

    public void setDistributorName(String distributorName) {
        this.distributorName = distributorName;
    }

    public BigDecimal getReturningServantPriceTotal() {
        return returningServantPriceTotal;
    }

    public void setReturningServantPriceTotal(BigDecimal returningServantPriceTotal) {
        this.returningServantPriceTotal = returningServantPriceTotal;
    }
}
