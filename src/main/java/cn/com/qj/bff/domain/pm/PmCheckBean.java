/*
 * Collects channel, tenant and proappCode Strings, a contractPmode, a BigDecimal logisMoney and a
 * nested UserBean into one bean that is passed as a unit.
 */
package cn.com.qj.bff.domain.pm;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;

public class PmCheckBean extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private String channelCode;

    private String contractPmode;

    /**
     * logisMoney is a BigDecimal; compare it with compareTo, because 5.0 and 5.00 are not equal
     * under equals.
     */
    private BigDecimal logisMoney;

    private String proappCode;

    private String tenantCode;

    /**
     * UserBean has no import, so it resolves to cn.com.qj.bff.domain.pm; the getter returns the
     * same object the setter stored.
     */
    private UserBean userBean;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getContractPmode() {
        return contractPmode;
    }

    public void setContractPmode(String contractPmode) {
        this.contractPmode = contractPmode;
    }

    public BigDecimal getLogisMoney() {
        return logisMoney;
    }

    public void setLogisMoney(BigDecimal logisMoney) {
        this.logisMoney = logisMoney;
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

    public UserBean getUserBean() {
        return userBean;
    }

    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }
}
