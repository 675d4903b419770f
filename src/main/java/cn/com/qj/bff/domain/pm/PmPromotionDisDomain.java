/*
 * Serializable entry tying a promotion record, keyed by ppdisCode, to a channel and a member, each
 * held as a code and a display name. All fields are plain Strings that may be null and are stored
 * exactly as passed.
 */
package cn.com.qj.bff.domain.pm;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class PmPromotionDisDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * channelName pairs with channelCode declared further down; the class does nothing to keep the
     * two in step, so callers set both together.
     */
    private String channelName;

    private String memberCode;

    private String memberName;

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    private String channelCode;

    /**
     * ppdisCode passes in and out unchanged, with no format or presence check.
     */
    private String ppdisCode;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getPpdisCode() {
        return ppdisCode;
    }

    public void setPpdisCode(String ppdisCode) {
        this.ppdisCode = ppdisCode;
    }
}
