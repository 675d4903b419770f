/*
 * Records one footprint entry as a mutable bean: its numeric id and string code, type, opcode and
 * opcont, plus the channel, proapp, oauth environment, tenant, user and userinfo values it belongs
 * to. Each accessor stores or returns the value unchanged, with no validation, so callers fill
 * only what they need and unset fields stay null. UmFootprintReDomain extends it with a dataState
 * value.
 */
package cn.com.qj.bff.domain.um;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class UmFootprintDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private String channelCode;

    private String channelName;

    /**
     * Boxed Integer, so it is null until set; unboxing it while null, for example in arithmetic or
     * when passing it as an int, throws NullPointerException.
     */
    private Integer footprintId;

    private String footprintOpcode;

    /**
     * footprintOpcont is a free String, with no length or format limit enforced here.
     */
    private String footprintOpcont;

    private String footprintType;

    /**
     * oauthEnvCode and proappCode are held side by side with tenantCode; nothing here checks that
     * they belong together.
     */
    private String oauthEnvCode;

    private String proappCode;

    private String tenantCode;

    private String userCode;

    private String userName;

    private String userinfoCode;

    /**
     * footprintCode is independent of footprintId; setting either never fills the other.
     */
    private String footprintCode;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public Integer getFootprintId() {
        return footprintId;
    }

    public void setFootprintId(Integer footprintId) {
        this.footprintId = footprintId;
    }

    public String getFootprintOpcode() {
        return footprintOpcode;
    }

    public void setFootprintOpcode(String footprintOpcode) {
        this.footprintOpcode = footprintOpcode;
    }

    public String getFootprintOpcont() {
        return footprintOpcont;
    }

    public void setFootprintOpcont(String footprintOpcont) {
        this.footprintOpcont = footprintOpcont;
    }

    public String getFootprintType() {
        return footprintType;
    }

    public void setFootprintType(String footprintType) {
        this.footprintType = footprintType;
    }

    public String getOauthEnvCode() {
        return oauthEnvCode;
    }

    public void setOauthEnvCode(String oauthEnvCode) {
        this.oauthEnvCode = oauthEnvCode;
    }

    public String getProappCode() {
        return proappCode;
    }

    public void setProappCode(String proappCode) {
        this.proappCode = proappCode;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserinfoCode() {
        return userinfoCode;
    }

    public void setUserinfoCode(String userinfoCode) {
        this.userinfoCode = userinfoCode;
    }

    public String getFootprintCode() {
        return footprintCode;
    }

    public void setFootprintCode(String footprintCode) {
        this.footprintCode = footprintCode;
    }
}
