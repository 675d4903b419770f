/*
 * Adds a single BigDecimal property to BaseDomain, with a plain getter and setter.
 */
package cn.com.qj.bff.domain.rs;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;

public class RsPropertiesValueDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Held as a BigDecimal rather than an Integer, so 1 and 1.0 are unequal under equals but equal
     * under compareTo. Compare values with compareTo.
     */
    private BigDecimal propertiesValueType;

    public BigDecimal getPropertiesValueType() {
        return propertiesValueType;
    }

    public void setPropertiesValueType(BigDecimal propertiesValueType) {
        this.propertiesValueType = propertiesValueType;
    }
}
