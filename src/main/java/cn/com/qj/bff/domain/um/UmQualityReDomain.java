/*
 * Holds a quality code and role as two plain String properties directly on a BaseDomain subclass;
 * both read null until set.
 */
package cn.com.qj.bff.domain.um;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class UmQualityReDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private String qualityCode;

    private String qualityRole;

    public String getQualityCode() {
        return qualityCode;
    }

    public void setQualityCode(String qualityCode) {
        this.qualityCode = qualityCode;
    }

    public String getQualityRole() {
        return qualityRole;
    }

    public void setQualityRole(String qualityRole) {
        this.qualityRole = qualityRole;
    }
}
