/*
 * Gathers one refund request: header codes, refund type, text fields, refundMoney, a list of
 * OcRefundGoodsBean lines and an untyped file list, each exposed through a plain getter and
 * setter. No method here sums the goods lines. refundMoney therefore holds only what a caller
 * stores and is not tied to the refundGoodsAmt values in ocRefundGoodsBeanList.
 */
package cn.com.qj.bff.domain.oc;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class OcRefundJdBean extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private String addressCode;

    private String contractBillcode;

    /**
     * Elements are typed only as Object, so readers must cast them. For Java serialization of this
     * bean to succeed, each element must itself be Serializable.
     */
    private List<Object> ocRefundFileDomainList;

    /**
     * Both the header and each line carry contractBillcode and refundCode; nothing here keeps a
     * line's codes equal to this header's. The list is stored and returned by reference and is
     * null until set.
     */
    private List<OcRefundGoodsBean> ocRefundGoodsBeanList;

    private String refundCode;

    private String refundEx;

    private String refundMeo;

    /**
     * Money stays null until set, and no rounding or scale is applied, so a value passed as 5.00
     * is kept as 5.00.
     */
    private BigDecimal refundMoney;

    private String refundType;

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

    public String getRefundCode() {
        return refundCode;
    }

    public void setRefundCode(String refundCode) {
        this.refundCode = refundCode;
    }

    public String getRefundEx() {
        return refundEx;
    }

    public void setRefundEx(String refundEx) {
        this.refundEx = refundEx;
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

    public String getRefundType() {
        return refundType;
    }

    public void setRefundType(String refundType) {
        this.refundType = refundType;
    }
}
