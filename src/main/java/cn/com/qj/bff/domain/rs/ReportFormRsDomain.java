package cn.com.qj.bff.domain.rs;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class ReportFormRsDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private int addNewRs;

    private int allNum;

    private int mainSupplier;

    private int subSuppliers;

    public int getAddNewRs() {
        return addNewRs;
    }

    public void setAddNewRs(int addNewRs) {
        this.addNewRs = addNewRs;
    }

    public int getAllNum() {
        return allNum;
    }

    public void setAllNum(int allNum) {
        this.allNum = allNum;
    }

    public int getMainSupplier() {
        return mainSupplier;
    }

    public void setMainSupplier(int mainSupplier) {
        this.mainSupplier = mainSupplier;
    }

    public int getSubSuppliers() {
        return subSuppliers;
    }

    public void setSubSuppliers(int subSuppliers) {
        this.subSuppliers = subSuppliers;
    }
}
