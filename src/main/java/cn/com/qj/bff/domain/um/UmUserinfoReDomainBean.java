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

    private String cityName;

    private String gmtCreate;

    private String provinceName;

    private String qualityQtypeName;

    private String tenantCode;

    private String userinfoCode;

    private String userinfoCompname;

    private String userinfoOcode;

    private String userinfoParentCode;

    private Integer userinfoType;

    private String userinfoUcode;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getQualityQtypeName() {
        return qualityQtypeName;
    }

    public void setQualityQtypeName(String qualityQtypeName) {
        this.qualityQtypeName = qualityQtypeName;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public String getUserinfoCode() {
        return userinfoCode;
    }

    public void setUserinfoCode(String userinfoCode) {
        this.userinfoCode = userinfoCode;
    }

    public String getUserinfoCompname() {
        return userinfoCompname;
    }

    public void setUserinfoCompname(String userinfoCompname) {
        this.userinfoCompname = userinfoCompname;
    }

    public String getUserinfoOcode() {
        return userinfoOcode;
    }

    public void setUserinfoOcode(String userinfoOcode) {
        this.userinfoOcode = userinfoOcode;
    }

    public String getUserinfoParentCode() {
        return userinfoParentCode;
    }

    public void setUserinfoParentCode(String userinfoParentCode) {
        this.userinfoParentCode = userinfoParentCode;
    }

    public Integer getUserinfoType() {
        return userinfoType;
    }

    public void setUserinfoType(Integer userinfoType) {
        this.userinfoType = userinfoType;
    }

    public String getUserinfoUcode() {
        return userinfoUcode;
    }

    public void setUserinfoUcode(String userinfoUcode) {
        this.userinfoUcode = userinfoUcode;
    }
}
