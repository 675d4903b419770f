package cn.com.qj.bff.domain.at;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class DdFalgSettingReDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private String flagSettingPro;

    public String getFlagSettingPro() {
        return flagSettingPro;
    }

    public void setFlagSettingPro(String flagSettingPro) {
        this.flagSettingPro = flagSettingPro;
    }
}
