/*
 * Carries one value, the businessOrder string, as a serializable bean; it starts null and nothing
 * here validates or formats it.
 */
package cn.com.qj.bff.domain.pte;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class BankHtmlForm extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private String businessOrder;

    public String getBusinessOrder() {
        return businessOrder;
    }

    public void setBusinessOrder(String businessOrder) {
        this.businessOrder = businessOrder;
    }
}
