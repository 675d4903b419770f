/*
 * Carries three independent strings, ocBatchlistOp, ocBatchlistOp1 and skuCode, with plain
 * accessors and no validation or logic.
 */
package cn.com.qj.bff.domain.oc;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class OcNvrReDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private String ocBatchlistOp;

    /**
     * A separate field from ocBatchlistOp; setting one never changes the other.
     */
    private String ocBatchlistOp1;

    public String getOcBatchlistOp() {
        return ocBatchlistOp;
    }

    public void setOcBatchlistOp(String ocBatchlistOp) {
        this.ocBatchlistOp = ocBatchlistOp;
    }

    public String getOcBatchlistOp1() {
        return ocBatchlistOp1;
    }

    public void setOcBatchlistOp1(String ocBatchlistOp1) {
        this.ocBatchlistOp1 = ocBatchlistOp1;
    }

    /**
     * Declared after the other two but stored the same way, and null until set.
     */
    private String skuCode;

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }
}
