/*
 * Links a contractBillcode to a packageBillno and to the expressCode and expressName used for
 * shipping, as four independent Strings.
 */
package cn.com.qj.bff.domain.oc;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class PackageExpressDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private String contractBillcode;

    /**
     * Nothing ties expressCode to expressName; a caller that sets one must set the other for the
     * two to agree.
     */
    private String expressCode;

    private String expressName;

    private String packageBillno;

    public String getContractBillcode() {
        return contractBillcode;
    }

    public void setContractBillcode(String contractBillcode) {
        this.contractBillcode = contractBillcode;
    }

    public String getExpressCode() {
        return expressCode;
    }

    public void setExpressCode(String expressCode) {
        this.expressCode = expressCode;
    }

    public String getExpressName() {
        return expressName;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public String getPackageBillno() {
        return packageBillno;
    }

    public void setPackageBillno(String packageBillno) {
        this.packageBillno = packageBillno;
    }
}
