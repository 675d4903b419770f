// Stand-in: the platform's pay-trade-engine API type PteBalanceopPmgoodsDomain (the maker's code, not this program's), kept here so the pte facades compile.
package com.talvibex.laser.service.paytradeengine.domain;

import com.talvibex.laser.service.esb.annotation.ColumnName;
import com.talvibex.laser.service.esb.core.transformer.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;

public class PteBalanceopPmgoodsDomain extends BaseDomain implements Serializable
{
    @ColumnName("自增列")
    private Integer balanceopPmgoodsId;
    @ColumnName("单据号")
    private String balanceopPmgoodsBillcode;
    @ColumnName("单据号")
    private String contractPmgoodsBillcode;
    @ColumnName("订单单据号")
    private String contractBillcode;
    @ColumnName("会员代码")
    private String memberCode;
    @ColumnName("会员名称")
    private String memberName;
    @ColumnName("买家代码")
    private String memberBcode;
    @ColumnName("买家名称")
    private String memberBname;
    @ColumnName("供应商代码")
    private String memberCcode;
    @ColumnName("供应商名称")
    private String memberCname;
    @ColumnName("0：货款1：定金2：手续费3营销费4分次（）5权益")
    private String contractSettlType;
    @ColumnName("账户(VD)、现金(CAS)、支付(PAY)、积分(INT)、优惠卷(COP)、活动（PM）分次（SUB）权益（UR）")
    private String contractSettlBlance;
    @ColumnName("付款方式：0：场内、1：场外，2：即线上、3：线下")
    private String contractPmode;
    @ColumnName("应付金额")
    private BigDecimal contractSettlGmoney;
    @ColumnName("实付金额")
    private BigDecimal contractSettlPmoney;
    @ColumnName("优惠金额")
    private BigDecimal contractPmgoodsPmoney;
    @ColumnName("退回优惠金额")
    private BigDecimal contractPmgoodsRepmoney;
    @ColumnName("相关单号")
    private String contractSettlOpno;
    @ColumnName("相关说明")
    private String contractSettlOpemo;
    @ColumnName("appcode")
    private String appmanageIcode;
    @ColumnName("租户ID")
    private String tenantCode;
    @ColumnName("商品号")
    private String contractGoodsCode;
    @ColumnName("包裹代码")
    private String packageCode;
    @ColumnName("SKU代码")
    private String skuCode;
    @ColumnName("老SKU代码")
    private String skuOldcode;
    @ColumnName("老原始码单号")
    private String goodsOldcode;
    @ColumnName("SPU代码")
    private String spuCode;
    @ColumnName("SKU名称规格信息")
    private String skuName;
    @ColumnName("物权用户代码")
    private String memberMcode;
    @ColumnName("物权用户名称")
    private String memberMname;
    @ColumnName("品牌CODE")
    private String brandCode;
    @ColumnName("招标、竞价、团购等业务代号")
    private String ginfoCode;
    @ColumnName("发货数量")
    private BigDecimal contractGoodsSendnum;
    @ColumnName("发货重量")
    private BigDecimal contractGoodsSendweight;
    @ColumnName("退货数量")
    private BigDecimal contractGoodsRefnum;
    @ColumnName("退货重量")
    private BigDecimal contractGoodsRefweight;
    @ColumnName("品牌名称")
    private String brandName;
    @ColumnName("相关单号")
    private String contractSettlOpno1;
    @ColumnName("相关单号")
    private String contractSettlOpno2;
    @ColumnName("数量")
    private BigDecimal goodsNum1;
    @ColumnName("选购数量")
    private BigDecimal goodsCamount1;
    @ColumnName("数量单位")
    private String partsnameNumunit1;
    @ColumnName("发货数量")
    private BigDecimal contractGoodsSendnum1;
    @ColumnName("退货数量")
    private BigDecimal contractGoodsRefnum1;
    @ColumnName("显示商品名称")
    private String goodsShowname;
    @ColumnName("选购数量")
    private BigDecimal goodsCamount;
    @ColumnName("选购重量")
    private BigDecimal goodsCweight;
    @ColumnName("资源属性0普通1虚拟")
    private String goodsPro;
    @ColumnName("资源类型0挂牌3竞价4商情5团购")
    private String goodsType;
    @ColumnName("分类代码")
    private String classtreeCode;
    @ColumnName("商铺分类代码")
    private String classtreeShopcode;
    @ColumnName("条形码")
    private String skuBarcode;
    @ColumnName("货号")
    private String skuNo;
    @ColumnName("货号/商品编码")
    private String goodsNo;
    @ColumnName("图片地址URL")
    private String dataPic;
    @ColumnName("图片物理地址")
    private String dataPicpath;
    @ColumnName("原价销售含税金额")
    private BigDecimal contractGoodsInmoney;
    @ColumnName("优惠销售含税金额")
    private BigDecimal contractGoodsMoney;
    @ColumnName("优惠后单价")
    private BigDecimal contractGoodsPrice;
    @ColumnName("原价销售辅助含税金额")
    private BigDecimal contractGoodsPefinmoney;
    @ColumnName("优惠销售辅助含税金额")
    private BigDecimal contractGoodsPefmoney;
    @ColumnName("优惠后辅助单价")
    private BigDecimal contractGoodsPefprice;
    @ColumnName("当前价/挂牌价原价")
    private BigDecimal pricesetNprice;
    @ColumnName("积分")
    private BigDecimal pricesetRefrice;
    @ColumnName("基础价")
    private BigDecimal pricesetAllprice;
    @ColumnName("采购价")
    private BigDecimal pricesetNprice1;
    @ColumnName("差额后单价")
    private BigDecimal contractGoodsOprice;
    @ColumnName("差额金额")
    private BigDecimal contractGoodsOremoney;
    @ColumnName("差额数量")
    private BigDecimal contractGoodsOrefnum;
    @ColumnName("差额重量")
    private BigDecimal contractGoodsOrefweight;
    @ColumnName("老商品号")
    private String contractGoodsOldcode;
    @ColumnName("商品状态0正常1被换货")
    private Integer contractGoodsType;
    @ColumnName("商品类型：0正常1赠品2包装")
    private String contractGoodsGtype;
    @ColumnName("资源类别")
    private String goodsClass;
    @ColumnName("分销渠道代码")
    private String channelCode;
    @ColumnName("分销渠道名称")
    
    private String channelName;
    @ColumnName("数量单位")
    private String partsnameNumunit;
    @ColumnName("重量单位")
    private String partsnameWeightunit;
    public Integer getBalanceopPmgoodsId() {
        return balanceopPmgoodsId;
    }
    public void setBalanceopPmgoodsId(Integer balanceopPmgoodsId) {
        this.balanceopPmgoodsId = balanceopPmgoodsId;
    }

    public String getBalanceopPmgoodsBillcode() {
        return balanceopPmgoodsBillcode;
    }
    
    public void setBalanceopPmgoodsBillcode(String balanceopPmgoodsBillcode) {
        this.balanceopPmgoodsBillcode = balanceopPmgoodsBillcode;
    }

    public String getContractPmgoodsBillcode() {
        return contractPmgoodsBillcode;
    }
    
    public void setContractPmgoodsBillcode(String contractPmgoodsBillcode) {
        this.contractPmgoodsBillcode = contractPmgoodsBillcode;
    }

    public String getContractBillcode() {
        return contractBillcode;
    }
    
    public void setContractBillcode(String contractBillcode) {
        this.contractBillcode = contractBillcode;
    }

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

    public String getMemberCcode() {
        return memberCcode;
    }
    
    public void setMemberCcode(String memberCcode) {
        this.memberCcode = memberCcode;
    }

    public String getMemberCname() {
        return memberCname;
    }
    
    public void setMemberCname(String memberCname) {
        this.memberCname = memberCname;
    }

    public String getContractSettlType() {
        return contractSettlType;
    }
    
    public void setContractSettlType(String contractSettlType) {
        this.contractSettlType = contractSettlType;
    }

    public String getContractSettlBlance() {
        return contractSettlBlance;
    }
    
    public void setContractSettlBlance(String contractSettlBlance) {
        this.contractSettlBlance = contractSettlBlance;
    }

    public String getContractPmode() {
        return contractPmode;
    }
    
    public void setContractPmode(String contractPmode) {
        this.contractPmode = contractPmode;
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

    public BigDecimal getContractPmgoodsPmoney() {
        return contractPmgoodsPmoney;
    }
    
    public void setContractPmgoodsPmoney(BigDecimal contractPmgoodsPmoney) {
        this.contractPmgoodsPmoney = contractPmgoodsPmoney;
    }

    public BigDecimal getContractPmgoodsRepmoney() {
        return contractPmgoodsRepmoney;
    }
    
    public void setContractPmgoodsRepmoney(BigDecimal contractPmgoodsRepmoney) {
        this.contractPmgoodsRepmoney = contractPmgoodsRepmoney;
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

    public String getAppmanageIcode() {
        return appmanageIcode;
    }
    
    public void setAppmanageIcode(String appmanageIcode) {
        this.appmanageIcode = appmanageIcode;
    }

    public String getTenantCode() {
        return tenantCode;
    }
    
    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public String getContractGoodsCode() {
        return contractGoodsCode;
    }
    
    public void setContractGoodsCode(String contractGoodsCode) {
        this.contractGoodsCode = contractGoodsCode;
    }

    public String getPackageCode() {
        return packageCode;
    }
    
    public void setPackageCode(String packageCode) {
        this.packageCode = packageCode;
    }

    public String getSkuCode() {
        return skuCode;
    }
    
    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getSkuOldcode() {
        return skuOldcode;
    }
    
    public void setSkuOldcode(String skuOldcode) {
        this.skuOldcode = skuOldcode;
    }

    public String getGoodsOldcode() {
        return goodsOldcode;
    }
    
    public void setGoodsOldcode(String goodsOldcode) {
        this.goodsOldcode = goodsOldcode;
    }

    public String getSpuCode() {
        return spuCode;
    }
    
    public void setSpuCode(String spuCode) {
        this.spuCode = spuCode;
    }

    public String getSkuName() {
        return skuName;
    }
    
    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getMemberMcode() {
        return memberMcode;
    }
    
    public void setMemberMcode(String memberMcode) {
        this.memberMcode = memberMcode;
    }

    public String getMemberMname() {
        return memberMname;
    }
    
    public void setMemberMname(String memberMname) {
        this.memberMname = memberMname;
    }

    public String getBrandCode() {
        return brandCode;
    }
    
    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public String getGinfoCode() {
        return ginfoCode;
    }
    
    public void setGinfoCode(String ginfoCode) {
        this.ginfoCode = ginfoCode;
    }

    public BigDecimal getContractGoodsSendnum() {
        return contractGoodsSendnum;
    }
    
    public void setContractGoodsSendnum(BigDecimal contractGoodsSendnum) {
        this.contractGoodsSendnum = contractGoodsSendnum;
    }

    public BigDecimal getContractGoodsSendweight() {
        return contractGoodsSendweight;
    }
    
    public void setContractGoodsSendweight(BigDecimal contractGoodsSendweight) {
        this.contractGoodsSendweight = contractGoodsSendweight;
    }

    public BigDecimal getContractGoodsRefnum() {
        return contractGoodsRefnum;
    }
    
    public void setContractGoodsRefnum(BigDecimal contractGoodsRefnum) {
        this.contractGoodsRefnum = contractGoodsRefnum;
    }

    public BigDecimal getContractGoodsRefweight() {
        return contractGoodsRefweight;
    }
    
    public void setContractGoodsRefweight(BigDecimal contractGoodsRefweight) {
        this.contractGoodsRefweight = contractGoodsRefweight;
    }

    public String getBrandName() {
        return brandName;
    }
    
    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getContractSettlOpno1() {
        return contractSettlOpno1;
    }
    
    public void setContractSettlOpno1(String contractSettlOpno1) {
        this.contractSettlOpno1 = contractSettlOpno1;
    }

    public String getContractSettlOpno2() {
        return contractSettlOpno2;
    }
    
    public void setContractSettlOpno2(String contractSettlOpno2) {
        this.contractSettlOpno2 = contractSettlOpno2;
    }

    public BigDecimal getGoodsNum1() {
        return goodsNum1;
    }
    
    public void setGoodsNum1(BigDecimal goodsNum1) {
        this.goodsNum1 = goodsNum1;
    }

    public BigDecimal getGoodsCamount1() {
        return goodsCamount1;
    }
    
    public void setGoodsCamount1(BigDecimal goodsCamount1) {
        this.goodsCamount1 = goodsCamount1;
    }

    public String getPartsnameNumunit1() {
        return partsnameNumunit1;
    }
    
    public void setPartsnameNumunit1(String partsnameNumunit1) {
        this.partsnameNumunit1 = partsnameNumunit1;
    }

    public BigDecimal getContractGoodsSendnum1() {
        return contractGoodsSendnum1;
    }
    
    public void setContractGoodsSendnum1(BigDecimal contractGoodsSendnum1) {
        this.contractGoodsSendnum1 = contractGoodsSendnum1;
    }

    public BigDecimal getContractGoodsRefnum1() {
        return contractGoodsRefnum1;
    }
    
    public void setContractGoodsRefnum1(BigDecimal contractGoodsRefnum1) {
        this.contractGoodsRefnum1 = contractGoodsRefnum1;
    }

    public String getGoodsShowname() {
        return goodsShowname;
    }
    
    public void setGoodsShowname(String goodsShowname) {
        this.goodsShowname = goodsShowname;
    }

    public BigDecimal getGoodsCamount() {
        return goodsCamount;
    }
    
    public void setGoodsCamount(BigDecimal goodsCamount) {
        this.goodsCamount = goodsCamount;
    }

    public BigDecimal getGoodsCweight() {
        return goodsCweight;
    }
    
    public void setGoodsCweight(BigDecimal goodsCweight) {
        this.goodsCweight = goodsCweight;
    }

    public String getGoodsPro() {
        return goodsPro;
    }
    
    public void setGoodsPro(String goodsPro) {
        this.goodsPro = goodsPro;
    }

    public String getGoodsType() {
        return goodsType;
    }
    
    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getClasstreeCode() {
        return classtreeCode;
    }
    
    public void setClasstreeCode(String classtreeCode) {
        this.classtreeCode = classtreeCode;
    }

    public String getClasstreeShopcode() {
        return classtreeShopcode;
    }
    
    public void setClasstreeShopcode(String classtreeShopcode) {
        this.classtreeShopcode = classtreeShopcode;
    }

    public String getSkuBarcode() {
        return skuBarcode;
    }
    
    public void setSkuBarcode(String skuBarcode) {
        this.skuBarcode = skuBarcode;
    }

    public String getSkuNo() {
        return skuNo;
    }
    
    public void setSkuNo(String skuNo) {
        this.skuNo = skuNo;
    }

    public String getGoodsNo() {
        return goodsNo;
    }
    
    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public String getDataPic() {
        return dataPic;
    }
    
    public void setDataPic(String dataPic) {
        this.dataPic = dataPic;
    }

    public String getDataPicpath() {
        return dataPicpath;
    }
    
    public void setDataPicpath(String dataPicpath) {
        this.dataPicpath = dataPicpath;
    }

    public BigDecimal getContractGoodsInmoney() {
        return contractGoodsInmoney;
    }
    
    public void setContractGoodsInmoney(BigDecimal contractGoodsInmoney) {
        this.contractGoodsInmoney = contractGoodsInmoney;
    }

    public BigDecimal getContractGoodsMoney() {
        return contractGoodsMoney;
    }
    
    public void setContractGoodsMoney(BigDecimal contractGoodsMoney) {
        this.contractGoodsMoney = contractGoodsMoney;
    }

    public BigDecimal getContractGoodsPrice() {
        return contractGoodsPrice;
    }
    
    public void setContractGoodsPrice(BigDecimal contractGoodsPrice) {
        this.contractGoodsPrice = contractGoodsPrice;
    }

    public BigDecimal getContractGoodsPefinmoney() {
        return contractGoodsPefinmoney;
    }
    
    public void setContractGoodsPefinmoney(BigDecimal contractGoodsPefinmoney) {
        this.contractGoodsPefinmoney = contractGoodsPefinmoney;
    }

    public BigDecimal getContractGoodsPefmoney() {
        return contractGoodsPefmoney;
    }
    
    public void setContractGoodsPefmoney(BigDecimal contractGoodsPefmoney) {
        this.contractGoodsPefmoney = contractGoodsPefmoney;
    }

    public BigDecimal getContractGoodsPefprice() {
        return contractGoodsPefprice;
    }
    
    public void setContractGoodsPefprice(BigDecimal contractGoodsPefprice) {
        this.contractGoodsPefprice = contractGoodsPefprice;
    }

    public BigDecimal getPricesetNprice() {
        return pricesetNprice;
    }
    
    public void setPricesetNprice(BigDecimal pricesetNprice) {
        this.pricesetNprice = pricesetNprice;
    }

    public BigDecimal getPricesetRefrice() {
        return pricesetRefrice;
    }
    
    public void setPricesetRefrice(BigDecimal pricesetRefrice) {
        this.pricesetRefrice = pricesetRefrice;
    }

    public BigDecimal getPricesetAllprice() {
        return pricesetAllprice;
    }
    
    public void setPricesetAllprice(BigDecimal pricesetAllprice) {
        this.pricesetAllprice = pricesetAllprice;
    }

    public BigDecimal getPricesetNprice1() {
        return pricesetNprice1;
    }
    
    public void setPricesetNprice1(BigDecimal pricesetNprice1) {
        this.pricesetNprice1 = pricesetNprice1;
    }

    public BigDecimal getContractGoodsOprice() {
        return contractGoodsOprice;
    }
    
    public void setContractGoodsOprice(BigDecimal contractGoodsOprice) {
        this.contractGoodsOprice = contractGoodsOprice;
    }

    public BigDecimal getContractGoodsOremoney() {
        return contractGoodsOremoney;
    }
    
    public void setContractGoodsOremoney(BigDecimal contractGoodsOremoney) {
        this.contractGoodsOremoney = contractGoodsOremoney;
    }

    public BigDecimal getContractGoodsOrefnum() {
        return contractGoodsOrefnum;
    }
    
    public void setContractGoodsOrefnum(BigDecimal contractGoodsOrefnum) {
        this.contractGoodsOrefnum = contractGoodsOrefnum;
    }

    public BigDecimal getContractGoodsOrefweight() {
        return contractGoodsOrefweight;
    }
    
    public void setContractGoodsOrefweight(BigDecimal contractGoodsOrefweight) {
        this.contractGoodsOrefweight = contractGoodsOrefweight;
    }

    public String getContractGoodsOldcode() {
        return contractGoodsOldcode;
    }
    
    public void setContractGoodsOldcode(String contractGoodsOldcode) {
        this.contractGoodsOldcode = contractGoodsOldcode;
    }

    public Integer getContractGoodsType() {
        return contractGoodsType;
    }
    
    public void setContractGoodsType(Integer contractGoodsType) {
        this.contractGoodsType = contractGoodsType;
    }
    
    public String getContractGoodsGtype() {
        return contractGoodsGtype;
    }
    
    public void setContractGoodsGtype(String contractGoodsGtype) {
        this.contractGoodsGtype = contractGoodsGtype;
    }
    public String getGoodsClass() {
        return goodsClass;
    }
    
    public void setGoodsClass(String goodsClass) {
        this.goodsClass = goodsClass;
    }

	public String getChannelCode() {
		return channelCode;
	}
	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}
	public String getChannelName() {
		return channelName;
	}
	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}
	public String getPartsnameNumunit() {
		return partsnameNumunit;
	}
	public void setPartsnameNumunit(String partsnameNumunit) {
		this.partsnameNumunit = partsnameNumunit;
	}
	public String getPartsnameWeightunit() {
		return partsnameWeightunit;
	}
	public void setPartsnameWeightunit(String partsnameWeightunit) {
		this.partsnameWeightunit = partsnameWeightunit;
	}
}
