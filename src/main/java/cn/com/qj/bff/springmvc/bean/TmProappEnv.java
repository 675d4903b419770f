/*
 * Mutable serializable bean adding an environment description, an environment domain and a channel
 * code to what BaseDomain carries; each setter stores its argument as given, with no checks, and
 * each getter returns it.
 */
package cn.com.qj.bff.springmvc.bean;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class TmProappEnv extends BaseDomain implements Serializable {

    /**
     * Fixed id, so Java serialization does not compute one from the class shape.
     */
    private static final long serialVersionUID = 1L;

    private String proappEnvDes;

    private String proappEnvDomain;

    public String getProappEnvDes() {
        return proappEnvDes;
    }

    public void setProappEnvDes(String proappEnvDes) {
        this.proappEnvDes = proappEnvDes;
    }

    public String getProappEnvDomain() {
        return proappEnvDomain;
    }

    public void setProappEnvDomain(String proappEnvDomain) {
        this.proappEnvDomain = proappEnvDomain;
    }

    private String channelCode;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }
}
