/*
 * Holds one row of figures: promotionName, contractMoney and gmtCreate, followed by seven
 * settlement fields, each labelled by @ColumnName. The labels are Chinese column titles meaning
 * order document number, buyer code, buyer name, amount payable, amount actually paid, related
 * document number and related remarks.
 */
package cn.com.qj.bff.domain.pm;

import com.talvibex.laser.service.esb.annotation.ColumnName;
import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class PmOcUsageStatistics extends BaseDomain implements Serializable {

    private static final long serialVersionUID = 1L;

    private String promotionName;

    public String getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    private BigDecimal contractMoney;

    public BigDecimal getContractMoney() {
        return contractMoney;
    }

    public void setContractMoney(BigDecimal contractMoney) {
        this.contractMoney = contractMoney;
    }

    /**
     * getGmtCreate returns the stored Date object itself, so a caller that modifies it also
     * changes this bean.
     */
    private Date gmtCreate;

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    @ColumnName("订单单据号")
    private String contractBillcode;

    @ColumnName("买家代码")
    private String memberBcode;

    @ColumnName("买家名称")
    private String memberBname;

    /**
     * contractSettlGmoney and contractSettlPmoney carry the payable and actually-paid labels. Both
     * are BigDecimal, and nothing here computes one from the other or their difference.
     */
    @ColumnName("应付金额")
    private BigDecimal contractSettlGmoney;

    @ColumnName("实付金额")
    private BigDecimal contractSettlPmoney;

    @ColumnName("相关单号")
    private String contractSettlOpno;

    @ColumnName("相关说明")
    private String contractSettlOpemo;

    public String getContractBillcode() {
        return contractBillcode;
    }

    public void setContractBillcode(String contractBillcode) {
        this.contractBillcode = contractBillcode;
    }

    public String getMemberBcode() {
        return memberBcode;
    }

    public void setMemberBcode(String memberBcode) {
        this.memberBcode = memberBcode;
    }

    public String getMemberBname() {
        return memberBname;
    }

    public void setMemberBname(String memberBname) {
        this.memberBname = memberBname;
    }

    public BigDecimal getContractSettlGmoney() {
        return contractSettlGmoney;
    }

    public void setContractSettlGmoney(BigDecimal contractSettlGmoney) {
        this.contractSettlGmoney = contractSettlGmoney;
    }

    public BigDecimal getContractSettlPmoney() {
        return contractSettlPmoney;
    }

    public void setContractSettlPmoney(BigDecimal contractSettlPmoney) {
        this.contractSettlPmoney = contractSettlPmoney;
    }

    public String getContractSettlOpno() {
        return contractSettlOpno;
    }

    public void setContractSettlOpno(String contractSettlOpno) {
        this.contractSettlOpno = contractSettlOpno;
    }

    public String getContractSettlOpemo() {
        return contractSettlOpemo;
    }

    public void setContractSettlOpemo(String contractSettlOpemo) {
        this.contractSettlOpemo = contractSettlOpemo;
    }
}
