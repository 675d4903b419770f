/*
 * Gathers a registration request as a mutable bean: user name, real name, phone and email, tenant,
 * parent userinfo code, quality, userinfo type, the province, city and area codes with their
 * names, and an autoCheck flag. Accessors store and return values without validation, so the bean
 * itself enforces no required field.
 */
package cn.com.qj.bff.domain.um;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class UmUserRegBean extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Each place level has both a code and a name field; the setters never derive one from the
     * other, so both must be set to stay consistent.
     */
    private String areaCode;

    private String areaName;

    /**
     * Primitive boolean, so it defaults to false rather than null; a request that never calls
     * setAutoCheck reads as false.
     */
    private boolean autoCheck;

    private String cityCode;

    private String cityName;

    private String provinceCode;

    private String provinceName;

    private String tenantCode;

    private String userEmial;

    private String userName;

    private String userPhone;

    private String userRelname;

    private String userinfoParentCode;

    private String userinfoQuality;

    /**
     * Boxed Integer, unlike the String fields, so it is null until set, and unboxing that null
     * throws NullPointerException.
     */
    private Integer userinfoType;

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    /**
     * Uses the is- prefix because the property is a primitive boolean; JavaBeans introspection
     * therefore exposes it as the property autoCheck.
     */
    public boolean isAutoCheck() {
        return autoCheck;
    }

    public void setAutoCheck(boolean autoCheck) {
        this.autoCheck = autoCheck;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public String getUserEmial() {
        return userEmial;
    }

    public void setUserEmial(String userEmial) {
        this.userEmial = userEmial;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserRelname() {
        return userRelname;
    }

    public void setUserRelname(String userRelname) {
        this.userRelname = userRelname;
    }

    public String getUserinfoParentCode() {
        return userinfoParentCode;
    }

    public void setUserinfoParentCode(String userinfoParentCode) {
        this.userinfoParentCode = userinfoParentCode;
    }

    public String getUserinfoQuality() {
        return userinfoQuality;
    }

    public void setUserinfoQuality(String userinfoQuality) {
        this.userinfoQuality = userinfoQuality;
    }

    public Integer getUserinfoType() {
        return userinfoType;
    }

    public void setUserinfoType(Integer userinfoType) {
        this.userinfoType = userinfoType;
    }
}
