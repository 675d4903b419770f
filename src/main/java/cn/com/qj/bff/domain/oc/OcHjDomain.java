/*
 * Carries a flat record that mixes identifiers (businessOrderno, contractBillcode,
 * channelClearSeqno, goodsNo) with goods name and quantity, contract price and money amounts,
 * dataBmoney and dataBnum figures, and receipt address, goodsReceiptMem and phone text. It also
 * holds packageFare text and a gmtCreate timestamp. It is pure storage with getters and setters.
 * contractMoney is not computed from contractGoodsPrice and goodsNum, so all three keep whatever
 * values the caller set.
 */
package cn.com.qj.bff.domain.oc;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class OcHjDomain extends BaseDomain implements Serializable {

    /**
     * Kept at 1 regardless of field changes, so streams written before a field was added still
     * deserialize, with that field null.
     */
    private static final long serialVersionUID = 1L;

    private String businessOrderno;

    private BigDecimal contractGoodsPrice;

    private BigDecimal contractMoney;

    /**
     * dataBmoney and dataBnum are separate BigDecimal fields; neither is derived from the other or
     * from contractMoney.
     */
    private BigDecimal dataBmoney;

    private BigDecimal dataBnum;

    private String goodsName;

    /**
     * goodsNum is a BigDecimal rather than an Integer, so a quantity such as 2.5 is held exactly.
     */
    private BigDecimal goodsNum;

    /**
     * Reflection-based bean mapping binds to the property name as spelled in these accessors,
     * goodsReceiptArrdess, so renaming the field or its getter or setter changes the property name
     * that such mapping sees.
     */
    private String goodsReceiptArrdess;

    /**
     * packageFare is a String, unlike the BigDecimal amounts, so it must be parsed before any
     * arithmetic and may hold non-numeric text.
     */
    private String packageFare;

    public String getBusinessOrderno() {
        return businessOrderno;
    }

    public void setBusinessOrderno(String businessOrderno) {
        this.businessOrderno = businessOrderno;
    }

    public BigDecimal getContractGoodsPrice() {
        return contractGoodsPrice;
    }

    public void setContractGoodsPrice(BigDecimal contractGoodsPrice) {
        this.contractGoodsPrice = contractGoodsPrice;
    }

    public BigDecimal getContractMoney() {
        return contractMoney;
    }

    public void setContractMoney(BigDecimal contractMoney) {
        this.contractMoney = contractMoney;
    }

    public BigDecimal getDataBmoney() {
        return dataBmoney;
    }

    public void setDataBmoney(BigDecimal dataBmoney) {
        this.dataBmoney = dataBmoney;
    }

    public BigDecimal getDataBnum() {
        return dataBnum;
    }

    public void setDataBnum(BigDecimal dataBnum) {
        this.dataBnum = dataBnum;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public BigDecimal getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(BigDecimal goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getGoodsReceiptArrdess() {
        return goodsReceiptArrdess;
    }

    public void setGoodsReceiptArrdess(String goodsReceiptArrdess) {
        this.goodsReceiptArrdess = goodsReceiptArrdess;
    }

    public String getPackageFare() {
        return packageFare;
    }

    public void setPackageFare(String packageFare) {
        this.packageFare = packageFare;
    }

    private String channelClearSeqno;

    private String contractBillcode;

    /**
     * java.util.Date is mutable. The setter stores the caller's instance and the getter returns
     * that same instance, so calling setTime on either reference changes this object's value.
     */
    private Date gmtCreate;

    private String goodsNo;

    private String goodsReceiptMem;

    private String goodsReceiptPhone;

    public String getChannelClearSeqno() {
        return channelClearSeqno;
    }

    public void setChannelClearSeqno(String channelClearSeqno) {
        this.channelClearSeqno = channelClearSeqno;
    }

    public String getContractBillcode() {
        return contractBillcode;
    }

    public void setContractBillcode(String contractBillcode) {
        this.contractBillcode = contractBillcode;
    }

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public String getGoodsReceiptMem() {
        return goodsReceiptMem;
    }

    public void setGoodsReceiptMem(String goodsReceiptMem) {
        this.goodsReceiptMem = goodsReceiptMem;
    }

    public String getGoodsReceiptPhone() {
        return goodsReceiptPhone;
    }

    public void setGoodsReceiptPhone(String goodsReceiptPhone) {
        this.goodsReceiptPhone = goodsReceiptPhone;
    }
}
