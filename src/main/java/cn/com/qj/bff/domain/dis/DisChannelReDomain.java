/*
 * Holds a channel's code and name, and a member's code, ccode and name, as unchecked strings on
 * BaseDomain. memberCode and memberCcode are separate fields; setting one never changes the other.
 */
package cn.com.qj.bff.domain.dis;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class DisChannelReDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private String channelCode;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    private String memberCode;

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    /**
     * channelName is stored apart from channelCode, and nothing here keeps the two in step.
     */
    private String channelName;

    private String memberCcode;

    private String memberName;

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getMemberCcode() {
        return memberCcode;
    }

    public void setMemberCcode(String memberCcode) {
        this.memberCcode = memberCcode;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }
}
