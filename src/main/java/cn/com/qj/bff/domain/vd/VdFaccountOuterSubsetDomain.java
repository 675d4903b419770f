/*
 * One subset entry of VdFaccountInfo: a faccountAmount with its fundType and faccountOuterNo,
 * stored through plain accessors.
 */
package cn.com.qj.bff.domain.vd;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.math.BigDecimal;
import java.io.Serializable;

public class VdFaccountOuterSubsetDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * BigDecimal keeps amounts exact, but equals also compares scale, so 1.0 and 1.00 differ
     * unless compareTo is used.
     */
    private BigDecimal faccountAmount;

    private String fundType;

    public BigDecimal getFaccountAmount() {
        return faccountAmount;
    }

    public void setFaccountAmount(BigDecimal faccountAmount) {
        this.faccountAmount = faccountAmount;
    }

    public String getFundType() {
        return fundType;
    }

    public void setFundType(String fundType) {
        this.fundType = fundType;
    }

    /**
     * Kept as a String, so leading zeros and length are preserved as given.
     */
    private String faccountOuterNo;

    public String getFaccountOuterNo() {
        return faccountOuterNo;
    }

    public void setFaccountOuterNo(String faccountOuterNo) {
        this.faccountOuterNo = faccountOuterNo;
    }
}
