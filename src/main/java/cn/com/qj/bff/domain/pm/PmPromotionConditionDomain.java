/*
 * Serializable holder for one promotion condition, whose only own field is a BigDecimal amount
 * stored and returned unchanged.
 */
package cn.com.qj.bff.domain.pm;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;

public class PmPromotionConditionDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * BigDecimal keeps the amount exact; compare values with compareTo, since equals also compares
     * scale.
     */
    private BigDecimal condAmount;

    public BigDecimal getCondAmount() {
        return condAmount;
    }

    public void setCondAmount(BigDecimal condAmount) {
        this.condAmount = condAmount;
    }
}
