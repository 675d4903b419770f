/*
 * Plain serializable bean that pairs a member's code and name with a distribution channel's code
 * and name, on top of the fields inherited from BaseDomain. It holds no logic, and each property
 * is read and written only through its getter and setter.
 */
package cn.com.qj.bff.common.bean;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class DisChannel extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private String memberCode;

    private String memberName;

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

    private String channelName;

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    private String channelCode;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }
}
