/*
 * Wraps a single BigDecimal balance total so it can be serialized and passed along.
 */
package cn.com.qj.bff.domain.pte;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;

public class PteBalanceamtReDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null until set; compare amounts with compareTo, because BigDecimal equals treats 5.0 and
     * 5.00 as different values.
     */
    private BigDecimal balanceAllamount;

    public BigDecimal getBalanceAllamount() {
        return balanceAllamount;
    }

    public void setBalanceAllamount(BigDecimal balanceAllamount) {
        this.balanceAllamount = balanceAllamount;
    }
}
