package cn.com.qj.bff.springmvc.bean;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class CmsTginfo extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private String tginfoCompanyurl;

    public String getTginfoCompanyurl() {
        return tginfoCompanyurl;
    }

    public void setTginfoCompanyurl(String tginfoCompanyurl) {
        this.tginfoCompanyurl = tginfoCompanyurl;
    }
}
