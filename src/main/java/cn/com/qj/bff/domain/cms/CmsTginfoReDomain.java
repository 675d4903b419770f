/*
 * Carries only a tginfoCode string on BaseDomain. The setter stores any value, including null or
 * an empty string, without checks.
 */
package cn.com.qj.bff.domain.cms;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class CmsTginfoReDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private String tginfoCode;

    public String getTginfoCode() {
        return tginfoCode;
    }

    public void setTginfoCode(String tginfoCode) {
        this.tginfoCode = tginfoCode;
    }
}
