package cn.com.qj.bff.domain.um;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class UmUserinfoReDomainBean extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private String qualityQtypeCode;

    public String getQualityQtypeCode() {
        return qualityQtypeCode;
    }

    public void setQualityQtypeCode(String qualityQtypeCode) {
        this.qualityQtypeCode = qualityQtypeCode;
    }
}
