/*
 * Holds a faccount summary for one merchantCode: a faccountAmount and faccountType, plus a list of
 * VdFaccountOuterSubsetDomain entries that carry amounts of their own. Nothing here sums the
 * subsets or checks them against faccountAmount; each value is stored exactly as set.
 */
package cn.com.qj.bff.domain.vd;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.util.List;
import java.io.Serializable;
import java.math.BigDecimal;

public class VdFaccountInfo extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private BigDecimal faccountAmount;

    private String faccountType;

    public BigDecimal getFaccountAmount() {
        return faccountAmount;
    }

    public void setFaccountAmount(BigDecimal faccountAmount) {
        this.faccountAmount = faccountAmount;
    }

    public String getFaccountType() {
        return faccountType;
    }

    public void setFaccountType(String faccountType) {
        this.faccountType = faccountType;
    }

    private String merchantCode;

    /**
     * Kept by reference, so edits to the caller's list after setSubsetList show up here; both null
     * and empty lists are accepted.
     */
    private List<VdFaccountOuterSubsetDomain> subsetList;

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public List<VdFaccountOuterSubsetDomain> getSubsetList() {
        return subsetList;
    }

    public void setSubsetList(List<VdFaccountOuterSubsetDomain> subsetList) {
        this.subsetList = subsetList;
    }
}
