/*
 * Carries only a dgoodsCode string on BaseDomain. The setter stores any value, null included,
 * without checks.
 */
package cn.com.qj.bff.domain.dis;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class DisDgoodsReDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private String dgoodsCode;

    public String getDgoodsCode() {
        return dgoodsCode;
    }

    public void setDgoodsCode(String dgoodsCode) {
        this.dgoodsCode = dgoodsCode;
    }
}
