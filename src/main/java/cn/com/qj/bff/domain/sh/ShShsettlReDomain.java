package cn.com.qj.bff.domain.sh;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class ShShsettlReDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private String shsettlCode;

    public String getShsettlCode() {
        return shsettlCode;
    }

    public void setShsettlCode(String shsettlCode) {
        this.shsettlCode = shsettlCode;
    }
}
