package cn.com.qj.bff.domain.org;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class OrgCompanyReDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private String companyName;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
