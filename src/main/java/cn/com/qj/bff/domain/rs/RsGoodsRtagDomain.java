/*
 * Carries a goods code and name, an rtag code, name and two further rtag strings, and the member
 * and tenant codes on top of BaseDomain. Every property is a String that starts null and is
 * reached only through its own getter and setter, with no validation, trimming or defaulting. The
 * four rtag fields have the same names and types as those in RsRtagReDomain, so values can be
 * copied field by field between the two beans.
 */
package cn.com.qj.bff.domain.rs;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class RsGoodsRtagDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * memberCode and memberName are independent fields; changing the code does not refresh the
     * name.
     */
    private String memberCode;

    private String memberName;

    private String tenantCode;

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    /**
     * Fields declared after the first accessor group work the same way as those above; where they
     * sit in the class has no effect on their accessors.
     */
    private String goodsCode;

    private String goodsName;

    /**
     * rtagBack, rtagCode, rtagFont and rtagName are all free text, and none is checked against
     * another or against goodsCode.
     */
    private String rtagBack;

    private String rtagCode;

    private String rtagFont;

    private String rtagName;

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getRtagBack() {
        return rtagBack;
    }

    public void setRtagBack(String rtagBack) {
        this.rtagBack = rtagBack;
    }

    public String getRtagCode() {
        return rtagCode;
    }

    public void setRtagCode(String rtagCode) {
        this.rtagCode = rtagCode;
    }

    public String getRtagFont() {
        return rtagFont;
    }

    public void setRtagFont(String rtagFont) {
        this.rtagFont = rtagFont;
    }

    public String getRtagName() {
        return rtagName;
    }

    public void setRtagName(String rtagName) {
        this.rtagName = rtagName;
    }
}
