/*
 * Holds one address as a mutable bean: province, city and area names, an area code, road and
 * detail lines, plus the addressMember, addressPhone and addressDefault strings. Every accessor
 * passes its value through unchanged, with no check that the code and the names agree. Unset
 * fields read back as null.
 */
package cn.com.qj.bff.domain.um;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class UmAddressDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * addressDefault is a String rather than a boolean, so any flag value is compared as text, and
     * it is null when never set.
     */
    private String addressDefault;

    private String addressMember;

    private String addressPhone;

    public String getAddressDefault() {
        return addressDefault;
    }

    public void setAddressDefault(String addressDefault) {
        this.addressDefault = addressDefault;
    }

    public String getAddressMember() {
        return addressMember;
    }

    public void setAddressMember(String addressMember) {
        this.addressMember = addressMember;
    }

    public String getAddressPhone() {
        return addressPhone;
    }

    public void setAddressPhone(String addressPhone) {
        this.addressPhone = addressPhone;
    }

    private String addressDetail;

    /**
     * areaCode is the only code field; province and city are held by name alone.
     */
    private String areaCode;

    private String areaName;

    private String cityName;

    private String provinceName;

    private String roadName;

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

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

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getRoadName() {
        return roadName;
    }

    public void setRoadName(String roadName) {
        this.roadName = roadName;
    }
}
