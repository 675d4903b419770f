/*
 * Holds a list of SgSendgoodsGoodsDomain lines together with header values: codes, a BigDecimal
 * amount, a BigDecimal goods count, a state integer and an id, all on top of BaseDomain. Every
 * value is set and read through plain accessors, and no header value is computed from the lines. A
 * caller that needs the header to agree with the lines must therefore set both.
 */
package cn.com.qj.bff.domain.sg;

import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class SgSendgoodsDomain extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Stores the caller's list reference itself rather than a copy. The field is null, not empty,
     * until the setter runs.
     */
    private List<SgSendgoodsGoodsDomain> sgSendgoodsGoodsDomainList;

    public List<SgSendgoodsGoodsDomain> getSgSendgoodsGoodsDomainList() {
        return sgSendgoodsGoodsDomainList;
    }

    public void setSgSendgoodsGoodsDomainList(List<SgSendgoodsGoodsDomain> sgSendgoodsGoodsDomainList) {
        this.sgSendgoodsGoodsDomainList = sgSendgoodsGoodsDomainList;
    }

    private String contractBillcode;

    /**
     * dataBmoney and goodsNum are stored as given and are not summed from the lines. For example,
     * three lines with goodsCamount 1, 2 and 3 still leave goodsNum null unless it is set.
     */
    private BigDecimal dataBmoney;

    /**
     * An Integer state whose numbers are not defined in this class; it stays null until set.
     */
    private Integer dataOpnextbillstate;

    private BigDecimal goodsNum;

    private String memberBcode;

    /**
     * Each SgSendgoodsGoodsDomain has its own sendgoodsCode field, and nothing here copies this
     * value onto the lines when the list is set.
     */
    private String sendgoodsCode;

    /**
     * A boxed id kept beside the string sendgoodsCode; the two are not checked against each other.
     */
    private Integer sendgoodsId;

    private String tenantCode;

    public String getContractBillcode() {
        return contractBillcode;
    }

    public void setContractBillcode(String contractBillcode) {
        this.contractBillcode = contractBillcode;
    }

    public BigDecimal getDataBmoney() {
        return dataBmoney;
    }

    public void setDataBmoney(BigDecimal dataBmoney) {
        this.dataBmoney = dataBmoney;
    }

    public Integer getDataOpnextbillstate() {
        return dataOpnextbillstate;
    }

    public void setDataOpnextbillstate(Integer dataOpnextbillstate) {
        this.dataOpnextbillstate = dataOpnextbillstate;
    }

    public BigDecimal getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(BigDecimal goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getMemberBcode() {
        return memberBcode;
    }

    public void setMemberBcode(String memberBcode) {
        this.memberBcode = memberBcode;
    }

    public String getSendgoodsCode() {
        return sendgoodsCode;
    }

    public void setSendgoodsCode(String sendgoodsCode) {
        this.sendgoodsCode = sendgoodsCode;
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
