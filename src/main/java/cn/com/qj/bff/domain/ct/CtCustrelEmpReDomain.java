/*
 * Carries only a userinfoCode string on BaseDomain. The setter stores any value, null included,
 * without checks.
 */
package cn.com.qj.bff.domain.ct;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class CtCustrelEmpReDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private String userinfoCode;

    public String getUserinfoCode() {
        return userinfoCode;
    }

    public void setUserinfoCode(String userinfoCode) {
        this.userinfoCode = userinfoCode;
    }
}
