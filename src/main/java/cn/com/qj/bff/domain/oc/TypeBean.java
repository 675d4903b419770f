/*
 * Groups sixteen String settings and codes into one bean with a getter and setter each. Every
 * field is a String, including freight and saleminnum, so callers parse any number or switch value
 * themselves. Every field is null until it is set.
 */
package cn.com.qj.bff.domain.oc;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

public class TypeBean extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The JavaBeans property is named blance, matching getBlance and setBlance, and any mapping by
     * property name must use that spelling.
     */
    private String blance;

    private String checkChannelCode;

    /**
     * freight, freightapi and intFreight are three separate Strings, and the bean sets no rule
     * between them.
     */
    private String freight;

    private String freightapi;

    private String giftMemberMcode;

    private String intFreight;

    /**
     * intpay and ocIntpay are likewise independent here, as are pmode and pmpay below.
     */
    private String intpay;

    private String memberGcodeVd;

    /**
     * mobileEncrypt is stored exactly as given; this bean neither encrypts nor decrypts it.
     */
    private String mobileEncrypt;

    private String ocIntpay;

    private String org;

    private String pmode;

    private String pmpay;

    private String quasku;

    /**
     * Because saleminnum is a String, "10".compareTo("9") is negative, so it orders by characters
     * and puts "10" before "9"; convert it to a number before comparing quantities.
     */
    private String saleminnum;

    private String tgUserCode;

    public String getBlance() {
        return blance;
    }

    public void setBlance(String blance) {
        this.blance = blance;
    }

    public String getCheckChannelCode() {
        return checkChannelCode;
    }

    public void setCheckChannelCode(String checkChannelCode) {
        this.checkChannelCode = checkChannelCode;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getFreightapi() {
        return freightapi;
    }

    public void setFreightapi(String freightapi) {
        this.freightapi = freightapi;
    }

    public String getGiftMemberMcode() {
        return giftMemberMcode;
    }

    public void setGiftMemberMcode(String giftMemberMcode) {
        this.giftMemberMcode = giftMemberMcode;
    }

    public String getIntFreight() {
        return intFreight;
    }

    public void setIntFreight(String intFreight) {
        this.intFreight = intFreight;
    }

    public String getIntpay() {
        return intpay;
    }

    public void setIntpay(String intpay) {
        this.intpay = intpay;
    }

    public String getMemberGcodeVd() {
        return memberGcodeVd;
    }

    public void setMemberGcodeVd(String memberGcodeVd) {
        this.memberGcodeVd = memberGcodeVd;
    }

    public String getMobileEncrypt() {
        return mobileEncrypt;
    }

    public void setMobileEncrypt(String mobileEncrypt) {
        this.mobileEncrypt = mobileEncrypt;
    }

    public String getOcIntpay() {
        return ocIntpay;
    }

    public void setOcIntpay(String ocIntpay) {
        this.ocIntpay = ocIntpay;
    }

    public String getOrg() {
        return org;
    }

    public void setOrg(String org) {
        this.org = org;
    }

    public String getPmode() {
        return pmode;
    }

    public void setPmode(String pmode) {
        this.pmode = pmode;
    }

    public String getPmpay() {
        return pmpay;
    }

    public void setPmpay(String pmpay) {
        this.pmpay = pmpay;
    }

    public String getQuasku() {
        return quasku;
    }

    public void setQuasku(String quasku) {
        this.quasku = quasku;
    }

    public String getSaleminnum() {
        return saleminnum;
    }

    public void setSaleminnum(String saleminnum) {
        this.saleminnum = saleminnum;
    }

    public String getTgUserCode() {
        return tgUserCode;
    }

    public void setTgUserCode(String tgUserCode) {
        this.tgUserCode = tgUserCode;
    }
}
