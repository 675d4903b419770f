/*
 * Holds one content-list entry as a plain bean on BaseDomain. Each field has a getter and setter
 * with no checks, conversion or defaults, so every value starts as null and holds whatever was
 * last set. The conttitleCode, conttitleType, tginfoMenuCode, tenantCode and userCode fields share
 * their names with fields of CmsConttitleDomain, which keeps lists of this type.
 */
package cn.com.qj.bff.domain.cms;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;

public class CmsContlistDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Integer rather than int, so an entry with no order reads as null. Any code that unboxes it
     * for sorting must check for null first, or it throws NullPointerException.
     */
    private Integer contlistOrder;

    private String conttitleType;

    private String tenantCode;

    private String userCode;

    public Integer getContlistOrder() {
        return contlistOrder;
    }

    public void setContlistOrder(Integer contlistOrder) {
        this.contlistOrder = contlistOrder;
    }

    public String getConttitleType() {
        return conttitleType;
    }

    public void setConttitleType(String conttitleType) {
        this.conttitleType = conttitleType;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    private String contlistConNow;

    /**
     * Boxed id, so null means the id has not been set yet and 0 is a real value.
     */
    private Integer contlistId;

    private String contlistName;

    private String contlistPicurl;

    /**
     * The three picture fields are independent strings. None of them is derived from another, so
     * each one must be set on its own.
     */
    private String contlistPicurl1Now;

    private String contlistPicurl3;

    /**
     * The prices are BigDecimal, which keeps decimal amounts exact. Compare them with compareTo,
     * not equals: equals also compares scale, so 1.0 and 1.00 are not equal under it.
     */
    private BigDecimal contlistPrice;

    private BigDecimal contlistPrice1;

    private BigDecimal contlistPrice2;

    private String conttitleCode;

    /**
     * Integer state that stays null until it is set. The values it may take are not defined here.
     */
    private Integer dataState;

    private String memberCode;

    private String tginfoMenuCode;

    public String getContlistConNow() {
        return contlistConNow;
    }

    public void setContlistConNow(String contlistConNow) {
        this.contlistConNow = contlistConNow;
    }

    public Integer getContlistId() {
        return contlistId;
    }

    public void setContlistId(Integer contlistId) {
        this.contlistId = contlistId;
    }

    public String getContlistName() {
        return contlistName;
    }

    public void setContlistName(String contlistName) {
        this.contlistName = contlistName;
    }

    public String getContlistPicurl() {
        return contlistPicurl;
    }

    public void setContlistPicurl(String contlistPicurl) {
        this.contlistPicurl = contlistPicurl;
    }

    public String getContlistPicurl1Now() {
        return contlistPicurl1Now;
    }

    public void setContlistPicurl1Now(String contlistPicurl1Now) {
        this.contlistPicurl1Now = contlistPicurl1Now;
    }

    public String getContlistPicurl3() {
        return contlistPicurl3;
    }

    public void setContlistPicurl3(String contlistPicurl3) {
        this.contlistPicurl3 = contlistPicurl3;
    }

    public BigDecimal getContlistPrice() {
        return contlistPrice;
    }

    public void setContlistPrice(BigDecimal contlistPrice) {
        this.contlistPrice = contlistPrice;
    }

    public BigDecimal getContlistPrice1() {
        return contlistPrice1;
    }

    public void setContlistPrice1(BigDecimal contlistPrice1) {
        this.contlistPrice1 = contlistPrice1;
    }

    public BigDecimal getContlistPrice2() {
        return contlistPrice2;
    }

    public void setContlistPrice2(BigDecimal contlistPrice2) {
        this.contlistPrice2 = contlistPrice2;
    }

    public String getConttitleCode() {
        return conttitleCode;
    }

    public void setConttitleCode(String conttitleCode) {
        this.conttitleCode = conttitleCode;
    }

    public Integer getDataState() {
        return dataState;
    }

    public void setDataState(Integer dataState) {
        this.dataState = dataState;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getTginfoMenuCode() {
        return tginfoMenuCode;
    }

    public void setTginfoMenuCode(String tginfoMenuCode) {
        this.tginfoMenuCode = tginfoMenuCode;
    }

    /**
     * Free text, stored with no length or content check.
     */
    private String memo;

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    private String contlistCode;

    public String getContlistCode() {
        return contlistCode;
    }

    public void setContlistCode(String contlistCode) {
        this.contlistCode = contlistCode;
    }

    /**
     * contlistOpcode and contlistCode are separate strings, and nothing here keeps them linked.
     */
    private String contlistOpcode;

    public String getContlistOpcode() {
        return contlistOpcode;
    }

    public void setContlistOpcode(String contlistOpcode) {
        this.contlistOpcode = contlistOpcode;
    }
}
