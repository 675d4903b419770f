/*
 * Carries three independent BigDecimal amounts, each null until set and read or assigned directly
 * by its accessors. Nothing here keeps rebateBalance equal to returningServantTotal minus
 * withdrawalTotal; any such relation rests on whoever fills the object.
 */
package cn.com.qj.bff.domain.oc;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;

public class OcCommissionStatisticsDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * BigDecimal keeps the scale it was given, so a balance of 5 and one of 5.00 print differently
     * but compareTo finds them equal.
     */
    private BigDecimal rebateBalance;

    private BigDecimal returningServantTotal;

    private BigDecimal withdrawalTotal;

    public BigDecimal getRebateBalance() {
        return rebateBalance;
    }

    public void setRebateBalance(BigDecimal rebateBalance) {
        this.rebateBalance = rebateBalance;
    }

    public BigDecimal getReturningServantTotal() {
        return returningServantTotal;
    }

    public void setReturningServantTotal(BigDecimal returningServantTotal) {
        this.returningServantTotal = returningServantTotal;
    }

    public BigDecimal getWithdrawalTotal() {
        return withdrawalTotal;
    }

    public void setWithdrawalTotal(BigDecimal withdrawalTotal) {
        this.withdrawalTotal = withdrawalTotal;
    }
}
