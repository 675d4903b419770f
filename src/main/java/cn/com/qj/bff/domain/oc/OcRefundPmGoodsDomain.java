/*
 * Wraps a single BigDecimal, refundPmgoodsRepmoney, behind a getter and setter.
 * OcRefundGoodsDomain holds a list of these per goods line, and the value stays null until it is
 * set.
 */
package cn.com.qj.bff.domain.oc;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;

public class OcRefundPmGoodsDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private BigDecimal refundPmgoodsRepmoney;

    public BigDecimal getRefundPmgoodsRepmoney() {
        return refundPmgoodsRepmoney;
    }

    public void setRefundPmgoodsRepmoney(BigDecimal refundPmgoodsRepmoney) {
        this.refundPmgoodsRepmoney = refundPmgoodsRepmoney;
    }
}
