// Stand-in: the platform's pay-trade-engine API type PteDpriceDomain (the maker's code, not this program's), kept here so the pte facades compile.
package com.talvibex.laser.service.paytradeengine.domain;

import com.talvibex.laser.service.esb.annotation.ColumnName;
import com.talvibex.laser.service.esb.core.transformer.BaseDomain;

import java.io.Serializable;

public class PteDpriceDomain extends BaseDomain implements Serializable {
    @ColumnName("id")
    private Integer dpriceId;

    @ColumnName("渠道商品价格设置代码")
    private String dpriceCode;

    @ColumnName("分润名称说明")
    private String dpriceName;

    @ColumnName("外系统代码")
    private String dpriceOcode;

    @ColumnName("外系统代码")
    private String dpriceOcode1;

    @ColumnName("资源类别")
    private String goodsClass;

    @ColumnName("渠道管理的用户代码")
    private String memberMcode;

    @ColumnName("渠道管理的用户名称")
    private String memberMname;

    @ColumnName("渠道用户代码")
    private String memberCode;

    @ColumnName("渠道用户名称")
    private String memberName;

    @ColumnName("渠道代码")
    private String channelCode;

    @ColumnName("渠道名称")
    private String channelName;

    @ColumnName("权重小权重大")
    private Integer dpriceWeight;

    @ColumnName("类型")
    private String dpriceType;

    @ColumnName("02位四舍五入11位四舍五入2整数四舍五入")
    private Integer dpriceVer;

    @ColumnName("同步0不1同步（是否接受上级的价格同步，新增不影响）")
    private String dpriceSync;

    @ColumnName("同步结束时间")
    private java.util.Date dpriceEydate;

    @ColumnName("同步开始时间")
    private java.util.Date dpriceSydate;

    @ColumnName("版本号")
    private Integer channelVer;

    @ColumnName("分润设置方式：0幅度1折扣2价格")
    private String dpricePro;

    @ColumnName("分润值")
    private java.math.BigDecimal dpricePrice;

    @ColumnName("价格(市场价)分润值")
    private java.math.BigDecimal dpriceMprice;

    @ColumnName("价格（销售价）默认新增时候用到")
    private java.math.BigDecimal dpricePricedef;

    @ColumnName("价格(市场价)默认新增时候用到")
    private java.math.BigDecimal dpriceMpricedef;

    @ColumnName("最低")
    private java.math.BigDecimal dpriceMin;

    @ColumnName("最高")
    private java.math.BigDecimal dpriceMax;

    @ColumnName("分润方式：0金额1单价")
    private String dpriceDflag;

    @ColumnName("操作员代码")
    private String userCode;

    @ColumnName("操作员名称")
    private String userName;

    @ColumnName("审核操作员代码")
    private String dpriceAucode;

    @ColumnName("审核操作员名称")
    private String dpriceAuname;

    @ColumnName("审核备注")
    private String dpriceAuremark;

    @ColumnName("公司代码")
    private String companyCode;

    @ColumnName("公司简称")
    private String companyShortname;

    @ColumnName("部门代码")
    private String departCode;

    @ColumnName("部门简称")
    private String departShortname;

    @ColumnName("员工代码")
    private String employeeCode;

    @ColumnName("员工名称")
    private String employeeName;

    @ColumnName("租户ID")
    private String tenantCode;

    public Integer getDpriceId(){
        return dpriceId;
    }

    public void setDpriceId(Integer dpriceId){
        this.dpriceId = dpriceId;
    }

    public String getDpriceCode(){
        return dpriceCode;
    }

    public void setDpriceCode(String dpriceCode){
        this.dpriceCode = dpriceCode;
    }

    public String getDpriceName(){
        return dpriceName;
    }

    public void setDpriceName(String dpriceName){
        this.dpriceName = dpriceName;
    }

    public String getDpriceOcode(){
        return dpriceOcode;
    }

    public void setDpriceOcode(String dpriceOcode){
        this.dpriceOcode = dpriceOcode;
    }

    public String getDpriceOcode1(){
        return dpriceOcode1;
    }

    public void setDpriceOcode1(String dpriceOcode1){
        this.dpriceOcode1 = dpriceOcode1;
    }

    public String getGoodsClass(){
        return goodsClass;
    }

    public void setGoodsClass(String goodsClass){
        this.goodsClass = goodsClass;
    }

    public String getMemberMcode(){
        return memberMcode;
    }

    public void setMemberMcode(String memberMcode){
        this.memberMcode = memberMcode;
    }

    public String getMemberMname(){
        return memberMname;
    }

    public void setMemberMname(String memberMname){
        this.memberMname = memberMname;
    }

    public String getMemberCode(){
        return memberCode;
    }

    public void setMemberCode(String memberCode){
        this.memberCode = memberCode;
    }

    public String getMemberName(){
        return memberName;
    }

    public void setMemberName(String memberName){
        this.memberName = memberName;
    }

    public String getChannelCode(){
        return channelCode;
    }

    public void setChannelCode(String channelCode){
        this.channelCode = channelCode;
    }

    public String getChannelName(){
        return channelName;
    }

    public void setChannelName(String channelName){
        this.channelName = channelName;
    }

    public Integer getDpriceWeight(){
        return dpriceWeight;
    }

    public void setDpriceWeight(Integer dpriceWeight){
        this.dpriceWeight = dpriceWeight;
    }

    public String getDpriceType(){
        return dpriceType;
    }

    public void setDpriceType(String dpriceType){
        this.dpriceType = dpriceType;
    }

    public Integer getDpriceVer(){
        return dpriceVer;
    }

    public void setDpriceVer(Integer dpriceVer){
        this.dpriceVer = dpriceVer;
    }

    public String getDpriceSync(){
        return dpriceSync;
    }

    public void setDpriceSync(String dpriceSync){
        this.dpriceSync = dpriceSync;
    }

    public java.util.Date getDpriceEydate(){
        return dpriceEydate;
    }

    public void setDpriceEydate(java.util.Date dpriceEydate){
        this.dpriceEydate = dpriceEydate;
    }

    public java.util.Date getDpriceSydate(){
        return dpriceSydate;
    }

    public void setDpriceSydate(java.util.Date dpriceSydate){
        this.dpriceSydate = dpriceSydate;
    }

    public Integer getChannelVer(){
        return channelVer;
    }

    public void setChannelVer(Integer channelVer){
        this.channelVer = channelVer;
    }

    public String getDpricePro(){
        return dpricePro;
    }

    public void setDpricePro(String dpricePro){
        this.dpricePro = dpricePro;
    }

    public java.math.BigDecimal getDpricePrice(){
        return dpricePrice;
    }

    public void setDpricePrice(java.math.BigDecimal dpricePrice){
        this.dpricePrice = dpricePrice;
    }

    public java.math.BigDecimal getDpriceMprice(){
        return dpriceMprice;
    }

    public void setDpriceMprice(java.math.BigDecimal dpriceMprice){
        this.dpriceMprice = dpriceMprice;
    }

    public java.math.BigDecimal getDpricePricedef(){
        return dpricePricedef;
    }

    public void setDpricePricedef(java.math.BigDecimal dpricePricedef){
        this.dpricePricedef = dpricePricedef;
    }

    public java.math.BigDecimal getDpriceMpricedef(){
        return dpriceMpricedef;
    }

    public void setDpriceMpricedef(java.math.BigDecimal dpriceMpricedef){
        this.dpriceMpricedef = dpriceMpricedef;
    }

    public java.math.BigDecimal getDpriceMin(){
        return dpriceMin;
    }

    public void setDpriceMin(java.math.BigDecimal dpriceMin){
        this.dpriceMin = dpriceMin;
    }

    public java.math.BigDecimal getDpriceMax(){
        return dpriceMax;
    }

    public void setDpriceMax(java.math.BigDecimal dpriceMax){
        this.dpriceMax = dpriceMax;
    }

    public String getDpriceDflag(){
        return dpriceDflag;
    }

    public void setDpriceDflag(String dpriceDflag){
        this.dpriceDflag = dpriceDflag;
    }

    public String getUserCode(){
        return userCode;
    }

    public void setUserCode(String userCode){
        this.userCode = userCode;
    }

    public String getUserName(){
        return userName;
    }

    public void setUserName(String userName){
        this.userName = userName;
    }

    public String getDpriceAucode(){
        return dpriceAucode;
    }

    public void setDpriceAucode(String dpriceAucode){
        this.dpriceAucode = dpriceAucode;
    }

    public String getDpriceAuname(){
        return dpriceAuname;
    }

    public void setDpriceAuname(String dpriceAuname){
        this.dpriceAuname = dpriceAuname;
    }

    public String getDpriceAuremark(){
        return dpriceAuremark;
    }

    public void setDpriceAuremark(String dpriceAuremark){
        this.dpriceAuremark = dpriceAuremark;
    }

    public String getCompanyCode(){
        return companyCode;
    }

    public void setCompanyCode(String companyCode){
        this.companyCode = companyCode;
    }

    public String getCompanyShortname(){
        return companyShortname;
    }

    public void setCompanyShortname(String companyShortname){
        this.companyShortname = companyShortname;
    }

    public String getDepartCode(){
        return departCode;
    }

    public void setDepartCode(String departCode){
        this.departCode = departCode;
    }

    public String getDepartShortname(){
        return departShortname;
    }

    public void setDepartShortname(String departShortname){
        this.departShortname = departShortname;
    }

    public String getEmployeeCode(){
        return employeeCode;
    }

    public void setEmployeeCode(String employeeCode){
        this.employeeCode = employeeCode;
    }

    public String getEmployeeName(){
        return employeeName;
    }

    public void setEmployeeName(String employeeName){
        this.employeeName = employeeName;
    }

    public String getTenantCode(){
        return tenantCode;
    }

    public void setTenantCode(String tenantCode){
        this.tenantCode = tenantCode;
    }
}
