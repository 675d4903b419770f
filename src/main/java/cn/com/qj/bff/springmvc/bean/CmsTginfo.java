/*
 * Mutable serializable bean adding a company URL, a channel code and a proapp code to what
 * BaseDomain carries; setters store their arguments unchanged, null included, and getters return
 * them.
 */
package cn.com.qj.bff.springmvc.bean;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class CmsTginfo extends BaseDomain implements Serializable {

    /**
     * Fixed id, so Java serialization does not compute one from the class shape.
     */
    private static final long serialVersionUID = 1L;

    private String tginfoCompanyurl;

    public String getTginfoCompanyurl() {
        return tginfoCompanyurl;
    }

    public void setTginfoCompanyurl(String tginfoCompanyurl) {
        this.tginfoCompanyurl = tginfoCompanyurl;
    }

    private String channelCode;

    private String proappCode;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getProappCode() {
        return proappCode;
    }

    public void setProappCode(String proappCode) {
        this.proappCode = proappCode;
    }
}
