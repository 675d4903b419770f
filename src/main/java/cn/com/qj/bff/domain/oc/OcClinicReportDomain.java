/*
 * Holds a dentist count, an order count and four BigDecimal totals, plus city and clinic text.
 * Each field except serialVersionUID is read or assigned directly by its accessors. No total here
 * is derived from another. For example, effectivePriceTotal is not computed from orderPriceTotal
 * and refundPriceTotal; each is null until set.
 */
package cn.com.qj.bff.domain.oc;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;

public class OcClinicReportDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * This is a Long here, while OcClorstDataStatisticsDomain keeps its dentistsTotal as an
     * Integer. Copying between the two needs an explicit conversion, and any value above
     * 2147483647 does not fit the Integer one.
     */
    private Long dentistsTotal;

    /**
     * Summing these amounts requires null checks, because BigDecimal.add(null) throws
     * NullPointerException.
     */
    private BigDecimal effectivePriceTotal;

    /**
     * orderPriceTotal and refundPriceTotal are set independently; a difference between them is
     * never stored or checked in this class.
     */
    private BigDecimal orderPriceTotal;

    private Integer orderTotal;

    private BigDecimal refundPriceTotal;

    public Long getDentistsTotal() {
        return dentistsTotal;
    }

    public void setDentistsTotal(Long dentistsTotal) {
        this.dentistsTotal = dentistsTotal;
    }

    public BigDecimal getEffectivePriceTotal() {
        return effectivePriceTotal;
    }

    public void setEffectivePriceTotal(BigDecimal effectivePriceTotal) {
        this.effectivePriceTotal = effectivePriceTotal;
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
     * city and clinic are free strings, so grouping by them depends on exact text; "A" and "A "
     * are different keys.
     */
    private String city;

    private String clinic;

    /**
     * This total is also set from outside and has no link to the other amounts above.
     */
    private BigDecimal returningServantPriceTotal;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getClinic() {
        return clinic;
    }

    public void setClinic(String clinic) {
        this.clinic = clinic;
    }

    public BigDecimal getReturningServantPriceTotal() {
        return returningServantPriceTotal;
    }

    public void setReturningServantPriceTotal(BigDecimal returningServantPriceTotal) {
        this.returningServantPriceTotal = returningServantPriceTotal;
    }
}
