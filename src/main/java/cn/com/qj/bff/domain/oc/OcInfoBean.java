/*
 * Pairs a flag string and a msg string with a list of OcContractGoodsDomain items, as a plain
 * carrier with no logic. Nothing here ties the flag's value to whether the list is filled or
 * empty.
 */
package cn.com.qj.bff.domain.oc;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.util.List;

public class OcInfoBean extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private String flag;

    private String msg;

    /**
     * Stored by reference: the setter keeps the caller's list and the getter returns it, so later
     * changes through either side show in both. It is null until set.
     */
    private List<OcContractGoodsDomain> pmContractGoodsDomainList;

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

    public List<OcContractGoodsDomain> getPmContractGoodsDomainList() {
        return pmContractGoodsDomainList;
    }

    public void setPmContractGoodsDomainList(List<OcContractGoodsDomain> pmContractGoodsDomainList) {
        this.pmContractGoodsDomainList = pmContractGoodsDomainList;
    }
}
