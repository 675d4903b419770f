/*
 * Describes one model tag value with an Integer id and dataState, plus tenant, code and channel
 * Strings. PfsModelTagvalueReDomain extends it unchanged.
 */
package cn.com.qj.bff.domain.pfs;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class PfsModelTagvalueDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * modelTagvalueId and dataState are boxed, so they read null until set, and assigning that
     * null to an int throws NullPointerException.
     */
    private Integer modelTagvalueId;

    private String tenantCode;

    private String modelTagvalueCode;

    private String channelCode;

    /**
     * Compare dataState with equals after a null check. Using == on two Integer objects compares
     * identity, which matches values only inside the cached range -128 to 127 and not reliably
     * beyond it.
     */
    private Integer dataState;

    public Integer getModelTagvalueId() {
        return modelTagvalueId;
    }

    public void setModelTagvalueId(Integer modelTagvalueId) {
        this.modelTagvalueId = modelTagvalueId;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public String getModelTagvalueCode() {
        return modelTagvalueCode;
    }

    public void setModelTagvalueCode(String modelTagvalueCode) {
        this.modelTagvalueCode = modelTagvalueCode;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Integer getDataState() {
        return dataState;
    }

    public void setDataState(Integer dataState) {
        this.dataState = dataState;
    }
}
