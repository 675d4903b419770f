package cn.com.qj.bff.domain.oc;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;

public class OcDistributorEmployeeReportDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private int clinicTotal;

    private int dentistTotal;

    private BigDecimal orderPriceTotal;

    private int orderTotal;

    private BigDecimal refundPriceTotal;

    public int getClinicTotal() {
        return clinicTotal;
    }

    public void setClinicTotal(int clinicTotal) {
        this.clinicTotal = clinicTotal;
    }

    public int getDentistTotal() {
        return dentistTotal;
    }

    public void setDentistTotal(int dentistTotal) {
        this.dentistTotal = dentistTotal;
    }

    public BigDecimal getOrderPriceTotal() {
        return orderPriceTotal;
    }

    public void setOrderPriceTotal(BigDecimal orderPriceTotal) {
        this.orderPriceTotal = orderPriceTotal;
    }

    public int getOrderTotal() {
        return orderTotal;
    }

    public void setOrderTotal(int orderTotal) {
        this.orderTotal = orderTotal;
    }

    public BigDecimal getRefundPriceTotal() {
        return refundPriceTotal;
    }

    public void setRefundPriceTotal(BigDecimal refundPriceTotal) {
        this.refundPriceTotal = refundPriceTotal;
    }

    private BigDecimal effectivePriceTotal;

    public BigDecimal getEffectivePriceTotal() {
        return effectivePriceTotal;
    }

    public void setEffectivePriceTotal(BigDecimal effectivePriceTotal) {
        this.effectivePriceTotal = effectivePriceTotal;
    }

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
