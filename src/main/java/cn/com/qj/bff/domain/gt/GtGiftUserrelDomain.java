/*
 * Wraps a single BigDecimal, giftUserrelNum, as a bean property that is null until set.
 * GtGiftDomain keeps a list of these, and GtGiftUserrelReDomain extends the class without
 * additions.
 */
package cn.com.qj.bff.domain.gt;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;

public class GtGiftUserrelDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private BigDecimal giftUserrelNum;

    public BigDecimal getGiftUserrelNum() {
        return giftUserrelNum;
    }

    public void setGiftUserrelNum(BigDecimal giftUserrelNum) {
        this.giftUserrelNum = giftUserrelNum;
    }
}
