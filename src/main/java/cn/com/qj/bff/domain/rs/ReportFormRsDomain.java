/*
 * Holds four Integer counts for a report: new additions, a total, main suppliers and sub
 * suppliers. The class computes nothing, so the total is not derived from the other three counts.
 */
package cn.com.qj.bff.domain.rs;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class ReportFormRsDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Each count is an Integer and stays null until set, so an expression such as getAllNum() + 1
     * throws NullPointerException while the count is unset.
     */
    private Integer addNewRs;

    private Integer allNum;

    private Integer mainSupplier;

    private Integer subSuppliers;

    public Integer getAddNewRs() {
        return addNewRs;
    }

    public void setAddNewRs(Integer addNewRs) {
        this.addNewRs = addNewRs;
    }

    public Integer getAllNum() {
        return allNum;
    }

    public void setAllNum(Integer allNum) {
        this.allNum = allNum;
    }

    public Integer getMainSupplier() {
        return mainSupplier;
    }

    public void setMainSupplier(Integer mainSupplier) {
        this.mainSupplier = mainSupplier;
    }

    public Integer getSubSuppliers() {
        return subSuppliers;
    }

    public void setSubSuppliers(Integer subSuppliers) {
        this.subSuppliers = subSuppliers;
    }
}
