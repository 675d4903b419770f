/*
 * Serializable bean describing one SKU by its SKU code and number, brand, class tree and pntree
 * codes, member codes, channel, tenant, a checkSku string and a nested PmCheckBean. Every field is
 * plain storage, so nothing is derived or validated here.
 */
package cn.com.qj.bff.domain.pm;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class SkuBean extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * pmCheckBean is held by reference, so one PmCheckBean set on several SkuBean instances is
     * shared by all of them.
     */
    private PmCheckBean pmCheckBean;

    public PmCheckBean getPmCheckBean() {
        return pmCheckBean;
    }

    public void setPmCheckBean(PmCheckBean pmCheckBean) {
        this.pmCheckBean = pmCheckBean;
    }

    private String brandCode;

    private String classtreeCode;

    /**
     * memberCode and memberCcode, declared further down, are separate Strings; the class does not
     * fill one from the other.
     */
    private String memberCode;

    private String pntreeCode;

    /**
     * skuCode and skuNo are distinct fields, and neither is derived from the other.
     */
    private String skuCode;

    private String skuNo;

    private String tenantCode;

    public String getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public String getClasstreeCode() {
        return classtreeCode;
    }

    public void setClasstreeCode(String classtreeCode) {
        this.classtreeCode = classtreeCode;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getPntreeCode() {
        return pntreeCode;
    }

    public void setPntreeCode(String pntreeCode) {
        this.pntreeCode = pntreeCode;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getSkuNo() {
        return skuNo;
    }

    public void setSkuNo(String skuNo) {
        this.skuNo = skuNo;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    private String memberCcode;

    public String getMemberCcode() {
        return memberCcode;
    }

    public void setMemberCcode(String memberCcode) {
        this.memberCcode = memberCcode;
    }

    private String channelCode;

    /**
     * checkSku is a String, not a boolean, so callers compare its text; nothing here restricts
     * which values it takes.
     */
    private String checkSku;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getCheckSku() {
        return checkSku;
    }

    public void setCheckSku(String checkSku) {
        this.checkSku = checkSku;
    }
}
