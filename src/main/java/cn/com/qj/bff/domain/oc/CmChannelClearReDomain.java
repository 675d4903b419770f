/*
 * Pairs a business order number with a channel clear sequence number as two String bean
 * properties, both null until set.
 */
package cn.com.qj.bff.domain.oc;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class CmChannelClearReDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private String businessOrderno;

    /**
     * The two strings are stored independently, and nothing here requires both to be present
     * together.
     */
    private String channelClearSeqno;

    public String getBusinessOrderno() {
        return businessOrderno;
    }

    public void setBusinessOrderno(String businessOrderno) {
        this.businessOrderno = businessOrderno;
    }

    public String getChannelClearSeqno() {
        return channelClearSeqno;
    }

    public void setChannelClearSeqno(String channelClearSeqno) {
        this.channelClearSeqno = channelClearSeqno;
    }
}
