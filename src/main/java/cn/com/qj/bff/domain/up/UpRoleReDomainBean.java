/*
 * Carries a single roleName string as a serializable bean; its accessors store and return the
 * value without checks.
 */
package cn.com.qj.bff.domain.up;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class UpRoleReDomainBean extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private String roleName;

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
}
