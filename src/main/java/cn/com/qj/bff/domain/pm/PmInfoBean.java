/*
 * Pairs a flag and msg with a list of PmContractGoodsDomain lines.
 */
package cn.com.qj.bff.domain.pm;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.util.List;

public class PmInfoBean extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * flag is a String whose values are not limited here; compare it with equals, and expect null
     * when it is unset.
     */
    private String flag;

    private String msg;

    /**
     * The setter keeps the caller's list, and null and empty lists are distinct states.
     */
    private List<PmContractGoodsDomain> pmContractGoodsDomainList;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<PmContractGoodsDomain> getPmContractGoodsDomainList() {
        return pmContractGoodsDomainList;
    }

    public void setPmContractGoodsDomainList(List<PmContractGoodsDomain> pmContractGoodsDomainList) {
        this.pmContractGoodsDomainList = pmContractGoodsDomainList;
    }
}
