/*
 * Describes one line within a send-goods set: contract money, a reference number, an amount,
 * member codes, a sku number and the code of the SgSendgoodsDomain it belongs to. All fields are
 * plain properties on top of BaseDomain, each null until set, with no derived values.
 */
package cn.com.qj.bff.domain.sg;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;

public class SgSendgoodsGoodsDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Independent of goodsCamount. No per-unit figure is derived, so an amount of 4 and money of
     * 10 are just stored, not divided.
     */
    private BigDecimal contractGoodsMoney;

    /**
     * A BigDecimal, so fractional values pass, and no check ties it to goodsCamount.
     */
    private BigDecimal contractGoodsRefnum;

    private BigDecimal goodsCamount;

    /**
     * memberCcode and memberCode are separate strings; setting one leaves the other null.
     */
    private String memberCcode;

    private String memberCode;

    private String sendgoodsGoodsCode;

    /**
     * Same name and type as the skuNo in RsSkuDomain, so a line can be matched to a sku record by
     * comparing these strings.
     */
    private String skuNo;

    private String tenantCode;

    public BigDecimal getContractGoodsMoney() {
        return contractGoodsMoney;
    }

    public void setContractGoodsMoney(BigDecimal contractGoodsMoney) {
        this.contractGoodsMoney = contractGoodsMoney;
    }

    public BigDecimal getContractGoodsRefnum() {
        return contractGoodsRefnum;
    }

    public void setContractGoodsRefnum(BigDecimal contractGoodsRefnum) {
        this.contractGoodsRefnum = contractGoodsRefnum;
    }

    public BigDecimal getGoodsCamount() {
        return goodsCamount;
    }

    public void setGoodsCamount(BigDecimal goodsCamount) {
        this.goodsCamount = goodsCamount;
    }

    public String getMemberCcode() {
        return memberCcode;
    }

    public void setMemberCcode(String memberCcode) {
        this.memberCcode = memberCcode;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getSendgoodsGoodsCode() {
        return sendgoodsGoodsCode;
    }

    public void setSendgoodsGoodsCode(String sendgoodsGoodsCode) {
        this.sendgoodsGoodsCode = sendgoodsGoodsCode;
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

    /**
     * Links the line back to its SgSendgoodsDomain by code only; the line holds no object
     * reference to that header.
     */
    private String sendgoodsCode;

    public String getSendgoodsCode() {
        return sendgoodsCode;
    }

    public void setSendgoodsCode(String sendgoodsCode) {
        this.sendgoodsCode = sendgoodsCode;
    }
}
