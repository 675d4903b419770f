/*
 * Groups the inputs for one trade: a channel mode, a sequence number, the tenant and the list of
 * participants. The bean only stores these values; it neither checks that the list is non-empty
 * nor ties the participants to the sequence number.
 */
package cn.com.qj.bff.domain.pte;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.util.List;

public class PtradeBean extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private String fchannelMode;

    private List<PtePtradeParticipantDomain> partList;

    private String ptradeSeqno;

    private String tenantCode;

    public String getFchannelMode() {
        return fchannelMode;
    }

    public void setFchannelMode(String fchannelMode) {
        this.fchannelMode = fchannelMode;
    }

    public List<PtePtradeParticipantDomain> getPartList() {
        return partList;
    }

    /**
     * Stores the caller's list itself, so adding to that list afterwards also changes this bean's
     * participants.
     */
    public void setPartList(List<PtePtradeParticipantDomain> partList) {
        this.partList = partList;
    }

    public String getPtradeSeqno() {
        return ptradeSeqno;
    }

    public void setPtradeSeqno(String ptradeSeqno) {
        this.ptradeSeqno = ptradeSeqno;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }
}
