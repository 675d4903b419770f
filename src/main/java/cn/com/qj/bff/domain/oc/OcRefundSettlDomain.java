/*
 * Carries a single BigDecimal, contractSettlPmoney, behind a getter and setter with no rounding,
 * so a value passed as 5.00 stays 5.00 rather than 5.
 */
package cn.com.qj.bff.domain.oc;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;

public class OcRefundSettlDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private BigDecimal contractSettlPmoney;

    public BigDecimal getContractSettlPmoney() {
        return contractSettlPmoney;
    }

    public void setContractSettlPmoney(BigDecimal contractSettlPmoney) {
        this.contractSettlPmoney = contractSettlPmoney;
    }
}
