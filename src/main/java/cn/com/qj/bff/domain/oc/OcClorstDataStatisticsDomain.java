/*
 * Holds seven independent figures: five Integer counts and two BigDecimal amounts. Each is null
 * until set, and none is derived from another. No rule ties orderClinicTotal to clinicTotal or
 * orderDentistsTotal to dentistsTotal, so a smaller-than-expected total is not rejected.
 */
package cn.com.qj.bff.domain.oc;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;

public class OcClorstDataStatisticsDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * These are boxed counts, and comparing them with == is reliable only between -128 and 127
     * because of Integer caching. Two separate boxes holding 1000 compare unequal with ==, so use
     * equals.
     */
    private Integer clinicTotal;

    private Integer dentistsTotal;

    private Integer orderClinicTotal;

    private Integer orderDentistsTotal;

    /**
     * The two amounts are separate fields. Any difference between orderPriceTotal and
     * receivedAmountTotal must be computed with BigDecimal.subtract after checking both for null.
     */
    private BigDecimal orderPriceTotal;

    private Integer orderTotal;

    private BigDecimal receivedAmountTotal;

    public Integer getClinicTotal() {
        return clinicTotal;
    }

    public void setClinicTotal(Integer clinicTotal) {
        this.clinicTotal = clinicTotal;
    }

    public Integer getDentistsTotal() {
        return dentistsTotal;
    }

    public void setDentistsTotal(Integer dentistsTotal) {
        this.dentistsTotal = dentistsTotal;
    }

    public Integer getOrderClinicTotal() {
        return orderClinicTotal;
    }

    public void setOrderClinicTotal(Integer orderClinicTotal) {
        this.orderClinicTotal = orderClinicTotal;
    }

    public Integer getOrderDentistsTotal() {
        return orderDentistsTotal;
    }

    public void setOrderDentistsTotal(Integer orderDentistsTotal) {
        this.orderDentistsTotal = orderDentistsTotal;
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

    public BigDecimal getReceivedAmountTotal() {
        return receivedAmountTotal;
    }

    public void setReceivedAmountTotal(BigDecimal receivedAmountTotal) {
        this.receivedAmountTotal = receivedAmountTotal;
    }
}
