/*
 * Holds the data for one refund as a plain bean. It carries contract identifiers, address and
 * contact text, refund money, type, code and other refund text, a sendgoodsId and a tenant code.
 * It also holds two lists: OcRefundGoodsBean items, and ocRefundFileDomainList typed as
 * List<Object>. OcRefundDomain below has the same field names and types for all of these except
 * ocRefundGoodsBeanList and sendgoodsId. No conversion between the two classes happens here, and
 * no field is computed or validated.
 */
package cn.com.qj.bff.domain.oc;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class OcRefundBean extends BaseDomain implements Serializable {

    /**
     * Stays 1 as fields are added, so older serialized forms still load, with any new fields null.
     */
    private static final long serialVersionUID = 1L;

    /**
     * addressCode and refundArrdesscode are separate strings; setting one does not fill the other.
     */
    private String addressCode;

    private String contractBillcode;

    private String contractNbbillcode;

    private String contractPumode;

    private String fchannelCode;

    /**
     * Typed List<Object>, so any element type is accepted without a compile-time check. Readers
     * must cast each element, and for Java serialization every element must itself be Serializable
     * at runtime.
     */
    private List<Object> ocRefundFileDomainList;

    /**
     * Stored by reference; the caller's list and this object's list are the same instance.
     */
    private List<OcRefundGoodsBean> ocRefundGoodsBeanList;

    /**
     * refundArrdess and refundReceiptArrdess are two independent address strings; neither is
     * copied into the other.
     */
    private String refundArrdess;

    private String refundArrdesscode;

    private String refundCode;

    private String refundEmail;

    private String refundEx;

    private String refundMem;

    private String refundMeo;

    /**
     * Stored as given. Nothing here compares it with the goods in ocRefundGoodsBeanList, so a
     * null, zero or negative amount is kept as is.
     */
    private BigDecimal refundMoney;

    private String refundPake;

    private String refundPakedes;

    /**
     * refundPhone and refundTel are kept side by side and set independently.
     */
    private String refundPhone;

    private String refundReceiptArrdess;

    private String refundTel;

    private String refundType;

    /**
     * A boxed Integer that is null until set, so callers must check it before unboxing.
     */
    private Integer sendgoodsId;

    private String tenantCode;

    public String getAddressCode() {
        return addressCode;
    }

    public void setAddressCode(String addressCode) {
        this.addressCode = addressCode;
    }

    public String getContractBillcode() {
        return contractBillcode;
    }

    public void setContractBillcode(String contractBillcode) {
        this.contractBillcode = contractBillcode;
    }

    public String getContractNbbillcode() {
        return contractNbbillcode;
    }

    public void setContractNbbillcode(String contractNbbillcode) {
        this.contractNbbillcode = contractNbbillcode;
    }

    public String getContractPumode() {
        return contractPumode;
    }

    public void setContractPumode(String contractPumode) {
        this.contractPumode = contractPumode;
    }

    public String getFchannelCode() {
        return fchannelCode;
    }

    public void setFchannelCode(String fchannelCode) {
        this.fchannelCode = fchannelCode;
    }

    public List<Object> getOcRefundFileDomainList() {
        return ocRefundFileDomainList;
    }

    public void setOcRefundFileDomainList(List<Object> ocRefundFileDomainList) {
        this.ocRefundFileDomainList = ocRefundFileDomainList;
    }

    public List<OcRefundGoodsBean> getOcRefundGoodsBeanList() {
        return ocRefundGoodsBeanList;
    }

    public void setOcRefundGoodsBeanList(List<OcRefundGoodsBean> ocRefundGoodsBeanList) {
        this.ocRefundGoodsBeanList = ocRefundGoodsBeanList;
    }

    public String getRefundArrdess() {
        return refundArrdess;
    }

    public void setRefundArrdess(String refundArrdess) {
        this.refundArrdess = refundArrdess;
    }

    public String getRefundArrdesscode() {
        return refundArrdesscode;
    }

    public void setRefundArrdesscode(String refundArrdesscode) {
        this.refundArrdesscode = refundArrdesscode;
    }

    public String getRefundCode() {
        return refundCode;
    }

    public void setRefundCode(String refundCode) {
        this.refundCode = refundCode;
    }

    public String getRefundEmail() {
        return refundEmail;
    }

    public void setRefundEmail(String refundEmail) {
        this.refundEmail = refundEmail;
    }

    public String getRefundEx() {
        return refundEx;
    }

    public void setRefundEx(String refundEx) {
        this.refundEx = refundEx;
    }

    public String getRefundMem() {
        return refundMem;
    }

    public void setRefundMem(String refundMem) {
        this.refundMem = refundMem;
    }

    public String getRefundMeo() {
        return refundMeo;
    }

    public void setRefundMeo(String refundMeo) {
        this.refundMeo = refundMeo;
    }

    public BigDecimal getRefundMoney() {
        return refundMoney;
    }

    public void setRefundMoney(BigDecimal refundMoney) {
        this.refundMoney = refundMoney;
    }

    public String getRefundPake() {
        return refundPake;
    }

    public void setRefundPake(String refundPake) {
        this.refundPake = refundPake;
    }

    public String getRefundPakedes() {
        return refundPakedes;
    }

    public void setRefundPakedes(String refundPakedes) {
        this.refundPakedes = refundPakedes;
    }

    public String getRefundPhone() {
        return refundPhone;
    }

    public void setRefundPhone(String refundPhone) {
        this.refundPhone = refundPhone;
    }

    public String getRefundReceiptArrdess() {
        return refundReceiptArrdess;
    }

    public void setRefundReceiptArrdess(String refundReceiptArrdess) {
        this.refundReceiptArrdess = refundReceiptArrdess;
    }

    public String getRefundTel() {
        return refundTel;
    }

    public void setRefundTel(String refundTel) {
        this.refundTel = refundTel;
    }

    public String getRefundType() {
        return refundType;
    }

    public void setRefundType(String refundType) {
        this.refundType = refundType;
    }

    public Integer getSendgoodsId() {
        return sendgoodsId;
    }

    public void setSendgoodsId(Integer sendgoodsId) {
        this.sendgoodsId = sendgoodsId;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }
}
