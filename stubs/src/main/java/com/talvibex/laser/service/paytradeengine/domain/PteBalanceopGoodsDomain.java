// Stand-in: the platform's pay-trade-engine API type PteBalanceopGoodsDomain (the maker's code, not this program's), kept here so the pte facades compile.
package com.talvibex.laser.service.paytradeengine.domain;

import com.talvibex.laser.service.esb.annotation.ColumnName;
import com.talvibex.laser.service.esb.core.transformer.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;

public class PteBalanceopGoodsDomain extends BaseDomain implements Serializable {

	/** 自增列 **/
	@ColumnName("自增列")
	private Integer balanceopGoodsId;

	/** 商品号 **/
	@ColumnName("商品号")
	private String balanceopGoodsCode;

	/** 商品号 **/
	@ColumnName("商品号")
	private String contractGoodsCode;

	/** 订单号 **/
	@ColumnName("订单号")
	private String contractBillcode;

	/** 包裹代码 **/
	@ColumnName("包裹代码")
	private String packageCode;

	/** SKU代码 **/
	@ColumnName("SKU代码")
	private String skuCode;

	/** 老SKU代码 **/
	@ColumnName("老SKU代码")
	private String skuOldcode;

	/** 老原始码单号 **/
	@ColumnName("老原始码单号")
	private String goodsOldcode;

	/** SPU代码 **/
	@ColumnName("SPU代码")
	private String spuCode;

	/** SKU名称规格信息 **/
	@ColumnName("SKU名称规格信息")
	private String skuName;

	/** 物权用户代码 **/
	@ColumnName("物权用户代码")
	private String memberMcode;

	/** 物权用户名称 **/
	@ColumnName("物权用户名称")
	private String memberMname;

	/** 品牌CODE **/
	@ColumnName("品牌CODE")
	private String brandCode;

	/** 品牌名称 **/
	@ColumnName("品牌名称")
	private String brandName;

	/** 显示商品名称 **/
	@ColumnName("显示商品名称")
	private String goodsShowname;

	/** 老商品号 **/
	@ColumnName("老商品号")
	private String contractGoodsOldcode;

	/** 商品状态0正常1被换货 **/
	@ColumnName("商品状态0正常1被换货")
	private Integer contractGoodsType;

	/** 商品类型：0正常1赠品2包装 **/
	@ColumnName("商品类型：0正常1赠品2包装")
	private String contractGoodsGtype;

	/** 外系统sku代码 **/
	@ColumnName("外系统sku代码")
	private String skuEocode;

	/** 外系统商品代码 **/
	@ColumnName("外系统商品代码")
	private String goodsEocode;

	/** 资源类别 **/
	@ColumnName("资源类别")
	private String goodsClass;

	/** 频道代码 **/
	@ColumnName("频道代码")
	private String mschannelCode;

	/** 频道名称 **/
	@ColumnName("频道名称")
	private String mschannelName;

	/** 分销渠道代码 **/
	@ColumnName("分销渠道代码")
	private String channelCode;

	/** 分销渠道名称 **/
	@ColumnName("分销渠道名称")
	private String channelName;

	/** 会员代码 **/
	@ColumnName("会员代码")
	private String memberCode;

	/** 会员名称 **/
	@ColumnName("会员名称")
	private String memberName;

	/** 供应商代码 **/
	@ColumnName("供应商代码")
	private String memberCcode;

	/** 供应商名称 **/
	@ColumnName("供应商名称")
	private String memberCname;

	/** 买家代码 **/
	@ColumnName("买家代码")
	private String memberBcode;

	/** 买家名称 **/
	@ColumnName("买家名称")
	private String memberBname;

	/** 原始码单号 **/
	@ColumnName("原始码单号")
	private String goodsCode;

	/** 商品名称 **/
	@ColumnName("商品名称")
	private String goodsName;

	/** 选购数量 **/
	@ColumnName("选购数量")
	private BigDecimal goodsCamount;

	/** 选购重量 **/
	@ColumnName("选购重量")
	private BigDecimal goodsCweight;

	/** 资源来源：0Excel导入1仓库(寄售)2ERP3仓库（监管） **/
	@ColumnName("资源来源：0Excel导入1仓库(寄售)2ERP3仓库（监管）")
	private String goodsOrigin;

	/** 资源属性0普通1虚拟 **/
	@ColumnName("资源属性0普通1虚拟")
	private String goodsPro;

	/** 资源类型0挂牌3竞价4商情5团购 **/
	@ColumnName("资源类型0挂牌3竞价4商情5团购")
	private String goodsType;

	/** 分类代码 **/
	@ColumnName("分类代码")
	private String classtreeCode;

	/** 商铺分类代码 **/
	@ColumnName("商铺分类代码")
	private String classtreeShopcode;

	/** 品名大类 **/
	@ColumnName("品名大类")
	private String pntreeName;

	/** 品名 **/
	@ColumnName("品名")
	private String partsnameName;

	/** 产地 **/
	@ColumnName("产地")
	private String productareaName;

	/** 材质 **/
	@ColumnName("材质")
	private String goodsMaterial;

	/** 条形码 **/
	@ColumnName("条形码")
	private String skuBarcode;

	/** 货号 **/
	@ColumnName("货号")
	private String skuNo;

	/** 货号/商品编码 **/
	@ColumnName("货号/商品编码")
	private String goodsNo;

	/** 显示货号 **/
	@ColumnName("显示货号")
	private String skuShowno;

	/** 显示货号/商品编码 **/
	@ColumnName("显示货号/商品编码")
	private String goodsShowno;

	/** 规格 **/
	@ColumnName("规格")
	private String goodsSpec;

	/** 规格1 **/
	@ColumnName("规格1")
	private String goodsSpec1;

	/** 规格2 **/
	@ColumnName("规格2")
	private String goodsSpec2;

	/** 规格3 **/
	@ColumnName("规格3")
	private String goodsSpec3;

	/** 规格4 **/
	@ColumnName("规格4")
	private String goodsSpec4;

	/** 规格5 **/
	@ColumnName("规格5")
	private String goodsSpec5;

	/** 物资属性 **/
	@ColumnName("物资属性")
	private String goodsProperty;

	/** 物资属性1 **/
	@ColumnName("物资属性1")
	private String goodsProperty1;

	/** 物资属性2 **/
	@ColumnName("物资属性2")
	private String goodsProperty2;

	/** 物资属性3 **/
	@ColumnName("物资属性3")
	private String goodsProperty3;

	/** 物资属性4 **/
	@ColumnName("物资属性4")
	private String goodsProperty4;

	/** 物资属性5 **/
	@ColumnName("物资属性5")
	private String goodsProperty5;

	/** 最小购买量 **/
	@ColumnName("最小购买量")
	private BigDecimal goodsMinnum;

	/** 单重 **/
	@ColumnName("单重")
	private BigDecimal goodsOneweight;

	/** 重量 **/
	@ColumnName("重量")
	private BigDecimal goodsWeight;

	/** 数量 **/
	@ColumnName("数量")
	private BigDecimal goodsNum;

	/** 可供数量 **/
	@ColumnName("可供数量")
	private BigDecimal goodsSupplynum;

	/** 可供重量 **/
	@ColumnName("可供重量")
	private BigDecimal goodsSupplyweight;

	/** 挂牌申请数量 **/
	@ColumnName("挂牌申请数量")
	private BigDecimal goodsAhnum;

	/** 挂牌申请重量 **/
	@ColumnName("挂牌申请重量")
	private BigDecimal goodsAhweight;

	/** 挂牌数量 **/
	@ColumnName("挂牌数量")
	private BigDecimal goodsHangnum;

	/** 挂牌重量 **/
	@ColumnName("挂牌重量")
	private BigDecimal goodsHangweight;

	/** 团购上限数量 **/
	@ColumnName("团购上限数量")
	private BigDecimal goodsTopnum;

	/** 团购上限重量 **/
	@ColumnName("团购上限重量")
	private BigDecimal goodsTopweight;

	/** 订货数量 **/
	@ColumnName("订货数量")
	private BigDecimal goodsOrdnum;

	/** 订货重量 **/
	@ColumnName("订货重量")
	private BigDecimal goodsOrdweight;

	/** 数量单位 **/
	@ColumnName("数量单位")
	private String partsnameNumunit;

	/** 重量单位 **/
	@ColumnName("重量单位")
	private String partsnameWeightunit;

	/** 商品分类名称 **/
	@ColumnName("商品分类名称")
	private String classtreeName;

	/** 商铺分类名称 **/
	@ColumnName("商铺分类名称")
	private String classtreeShopname;

	/** 基础价 **/
	@ColumnName("基础价")
	private BigDecimal pricesetAllprice;

	/** 采购价 **/
	@ColumnName("采购价")
	private BigDecimal pricesetNprice1;

	/** 差额后单价 **/
	@ColumnName("差额后单价")
	private BigDecimal contractGoodsOprice;

	/** 差额金额 **/
	@ColumnName("差额金额")
	private BigDecimal contractGoodsOremoney;

	/** 差额数量 **/
	@ColumnName("差额数量")
	private BigDecimal contractGoodsOrefnum;

	/** 差额重量 **/
	@ColumnName("差额重量")
	private BigDecimal contractGoodsOrefweight;

	/** 包装数量 **/
	@ColumnName("包装数量")
	private BigDecimal contractGoodsBoxnum;

	/** 包装单价 **/
	@ColumnName("包装单价")
	private BigDecimal contractGoodsBoxprice;

	/** 包装金额 **/
	@ColumnName("包装金额")
	private BigDecimal contractGoodsBoxamt;

	/** 原价销售含税金额 **/
	@ColumnName("原价销售含税金额")
	private BigDecimal contractGoodsInmoney;

	/** 优惠销售含税金额 **/
	@ColumnName("优惠销售含税金额")
	private BigDecimal contractGoodsMoney;

	/** 优惠后单价 **/
	@ColumnName("优惠后单价")
	private BigDecimal contractGoodsPrice;

	/** 原价销售辅助含税金额 **/
	@ColumnName("原价销售辅助含税金额")
	private BigDecimal contractGoodsPefinmoney;

	/** 优惠销售辅助含税金额 **/
	@ColumnName("优惠销售辅助含税金额")
	private BigDecimal contractGoodsPefmoney;

	/** 优惠后辅助单价 **/
	@ColumnName("优惠后辅助单价")
	private BigDecimal contractGoodsPefprice;

	/** 当前价/挂牌价原价 **/
	@ColumnName("当前价/挂牌价原价")
	private BigDecimal pricesetNprice;

	/** 销售定价/一口价 **/
	@ColumnName("销售定价/一口价")
	private BigDecimal pricesetMakeprice;

	/** 销售底价 **/
	@ColumnName("销售底价")
	private BigDecimal pricesetBaseprice;

	/** 销售考核价 **/
	@ColumnName("销售考核价")
	private BigDecimal pricesetAsprice;

	/** dd属性,销售方式
    0洽谈
    1不洽谈 **/
	@ColumnName("dd属性,销售方式0洽谈1不洽谈")
	private String pricesetType;

	/** 积分 **/
	@ColumnName("积分")
	private BigDecimal pricesetRefrice;

	/** 可让价 **/
	@ColumnName("可让价")
	private BigDecimal pricesetPrefprice;

	/** 内部价 **/
	@ColumnName("内部价")
	private BigDecimal pricesetInsideprice;

	/** 主币种 **/
	@ColumnName("主币种")
	private String pricesetCurrency;

	/** 辅币种 **/
	@ColumnName("辅币种")
	private String pricesetCurrency1;

	/** 招标、竞价、团购等业务代号 **/
	@ColumnName("招标、竞价、团购等业务代号")
	private String ginfoCode;

	/** 仓库名称 **/
	@ColumnName("仓库名称")
	private String warehouseName;

	/** 地区名称 **/
	@ColumnName("地区名称")
	private String areaName;

	/** 地区代码 **/
	@ColumnName("地区代码")
	private String areaCode;

	/** 仓库代码 **/
	@ColumnName("仓库代码")
	private String warehouseCode;

	/** 采购合同号 **/
	@ColumnName("采购合同号")
	private String goodsContract;

	/** 图片地址URL **/
	@ColumnName("图片地址URL")
	private String dataPic;

	/** 图片物理地址 **/
	@ColumnName("图片物理地址")
	private String dataPicpath;

	/** 联系人 **/
	@ColumnName("联系人")
	private String memberContact;

	/** 联系人电话 **/
	@ColumnName("联系人电话")
	private String memberContactPhone;

	/** 业务状态 **/
	@ColumnName("业务状态")
	private Integer dataOpbillstate;

	/** 联系人QQ **/
	@ColumnName("联系人QQ")
	private String memberContactQq;

	/** appcode **/
	@ColumnName("appcode")
	private String appmanageIcode;

	/** 评价状态 **/
	@ColumnName("评价状态")
	private Integer contractGoodsAppraise;

	/** 品类代码 **/
	@ColumnName("品类代码")
	private String pntreeCode;

	/** 租户ID **/
	@ColumnName("租户ID")
	private String tenantCode;

	/** 退款标识 **/
	@ColumnName("退款标识")
	private Integer refundFlag;

	/** 备注 **/
	@ColumnName("备注")
	private String contractGoodsRemark;

	/** 发货数量 **/
	@ColumnName("发货数量")
	private BigDecimal contractGoodsSendnum;

	/** 发货重量 **/
	@ColumnName("发货重量")
	private BigDecimal contractGoodsSendweight;

	/** 退货数量 **/
	@ColumnName("退货数量")
	private BigDecimal contractGoodsRefnum;

	/** 退货重量 **/
	@ColumnName("退货重量")
	private BigDecimal contractGoodsRefweight;

	/** 资源描述 **/
	@ColumnName("资源描述")
	private String goodsRemark;


	public Integer getBalanceopGoodsId() {
		return this.balanceopGoodsId;
	}

	public void setBalanceopGoodsId(Integer balanceopGoodsId) {
		this.balanceopGoodsId = balanceopGoodsId;
	}

	public String getBalanceopGoodsCode() {
		return this.balanceopGoodsCode;
	}

	public void setBalanceopGoodsCode(String balanceopGoodsCode) {
		this.balanceopGoodsCode = balanceopGoodsCode;
	}

	public String getContractGoodsCode() {
		return this.contractGoodsCode;
	}

	public void setContractGoodsCode(String contractGoodsCode) {
		this.contractGoodsCode = contractGoodsCode;
	}

	public String getContractBillcode() {
		return this.contractBillcode;
	}

	public void setContractBillcode(String contractBillcode) {
		this.contractBillcode = contractBillcode;
	}

	public String getPackageCode() {
		return this.packageCode;
	}

	public void setPackageCode(String packageCode) {
		this.packageCode = packageCode;
	}

	public String getSkuCode() {
		return this.skuCode;
	}

	public void setSkuCode(String skuCode) {
		this.skuCode = skuCode;
	}

	public String getSkuOldcode() {
		return this.skuOldcode;
	}

	public void setSkuOldcode(String skuOldcode) {
		this.skuOldcode = skuOldcode;
	}

	public String getGoodsOldcode() {
		return this.goodsOldcode;
	}

	public void setGoodsOldcode(String goodsOldcode) {
		this.goodsOldcode = goodsOldcode;
	}

	public String getSpuCode() {
		return this.spuCode;
	}

	public void setSpuCode(String spuCode) {
		this.spuCode = spuCode;
	}

	public String getSkuName() {
		return this.skuName;
	}

	public void setSkuName(String skuName) {
		this.skuName = skuName;
	}

	public String getMemberMcode() {
		return this.memberMcode;
	}

	public void setMemberMcode(String memberMcode) {
		this.memberMcode = memberMcode;
	}

	public String getMemberMname() {
		return this.memberMname;
	}

	public void setMemberMname(String memberMname) {
		this.memberMname = memberMname;
	}

	public String getBrandCode() {
		return this.brandCode;
	}

	public void setBrandCode(String brandCode) {
		this.brandCode = brandCode;
	}

	public String getBrandName() {
		return this.brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getGoodsShowname() {
		return this.goodsShowname;
	}

	public void setGoodsShowname(String goodsShowname) {
		this.goodsShowname = goodsShowname;
	}

	public String getContractGoodsOldcode() {
		return this.contractGoodsOldcode;
	}

	public void setContractGoodsOldcode(String contractGoodsOldcode) {
		this.contractGoodsOldcode = contractGoodsOldcode;
	}

	public Integer getContractGoodsType() {
		return this.contractGoodsType;
	}

	public void setContractGoodsType(Integer contractGoodsType) {
		this.contractGoodsType = contractGoodsType;
	}

	public String getContractGoodsGtype() {
		return this.contractGoodsGtype;
	}

	public void setContractGoodsGtype(String contractGoodsGtype) {
		this.contractGoodsGtype = contractGoodsGtype;
	}

	public String getSkuEocode() {
		return this.skuEocode;
	}

	public void setSkuEocode(String skuEocode) {
		this.skuEocode = skuEocode;
	}

	public String getGoodsEocode() {
		return this.goodsEocode;
	}

	public void setGoodsEocode(String goodsEocode) {
		this.goodsEocode = goodsEocode;
	}

	public String getGoodsClass() {
		return this.goodsClass;
	}

	public void setGoodsClass(String goodsClass) {
		this.goodsClass = goodsClass;
	}

	public String getMschannelCode() {
		return this.mschannelCode;
	}

	public void setMschannelCode(String mschannelCode) {
		this.mschannelCode = mschannelCode;
	}

	public String getMschannelName() {
		return this.mschannelName;
	}

	public void setMschannelName(String mschannelName) {
		this.mschannelName = mschannelName;
	}

	public String getChannelCode() {
		return this.channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public String getChannelName() {
		return this.channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public String getMemberCode() {
		return this.memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}

	public String getMemberName() {
		return this.memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public String getMemberCcode() {
		return this.memberCcode;
	}

	public void setMemberCcode(String memberCcode) {
		this.memberCcode = memberCcode;
	}

	public String getMemberCname() {
		return this.memberCname;
	}

	public void setMemberCname(String memberCname) {
		this.memberCname = memberCname;
	}

	public String getMemberBcode() {
		return this.memberBcode;
	}

	public void setMemberBcode(String memberBcode) {
		this.memberBcode = memberBcode;
	}

	public String getMemberBname() {
		return this.memberBname;
	}

	public void setMemberBname(String memberBname) {
		this.memberBname = memberBname;
	}

	public String getGoodsCode() {
		return this.goodsCode;
	}

	public void setGoodsCode(String goodsCode) {
		this.goodsCode = goodsCode;
	}

	public String getGoodsName() {
		return this.goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public BigDecimal getGoodsCamount() {
		return this.goodsCamount;
	}

	public void setGoodsCamount(BigDecimal goodsCamount) {
		this.goodsCamount = goodsCamount;
	}

	public BigDecimal getGoodsCweight() {
		return this.goodsCweight;
	}

	public void setGoodsCweight(BigDecimal goodsCweight) {
		this.goodsCweight = goodsCweight;
	}

	public String getGoodsOrigin() {
		return this.goodsOrigin;
	}

	public void setGoodsOrigin(String goodsOrigin) {
		this.goodsOrigin = goodsOrigin;
	}

	public String getGoodsPro() {
		return this.goodsPro;
	}

	public void setGoodsPro(String goodsPro) {
		this.goodsPro = goodsPro;
	}

	public String getGoodsType() {
		return this.goodsType;
	}

	public void setGoodsType(String goodsType) {
		this.goodsType = goodsType;
	}

	public String getClasstreeCode() {
		return this.classtreeCode;
	}

	public void setClasstreeCode(String classtreeCode) {
		this.classtreeCode = classtreeCode;
	}

	public String getClasstreeShopcode() {
		return this.classtreeShopcode;
	}

	public void setClasstreeShopcode(String classtreeShopcode) {
		this.classtreeShopcode = classtreeShopcode;
	}

	public String getPntreeName() {
		return this.pntreeName;
	}

	public void setPntreeName(String pntreeName) {
		this.pntreeName = pntreeName;
	}

	public String getPartsnameName() {
		return this.partsnameName;
	}

	public void setPartsnameName(String partsnameName) {
		this.partsnameName = partsnameName;
	}

	public String getProductareaName() {
		return this.productareaName;
	}

	public void setProductareaName(String productareaName) {
		this.productareaName = productareaName;
	}

	public String getGoodsMaterial() {
		return this.goodsMaterial;
	}

	public void setGoodsMaterial(String goodsMaterial) {
		this.goodsMaterial = goodsMaterial;
	}

	public String getSkuBarcode() {
		return this.skuBarcode;
	}

	public void setSkuBarcode(String skuBarcode) {
		this.skuBarcode = skuBarcode;
	}

	public String getSkuNo() {
		return this.skuNo;
	}

	public void setSkuNo(String skuNo) {
		this.skuNo = skuNo;
	}

	public String getGoodsNo() {
		return this.goodsNo;
	}

	public void setGoodsNo(String goodsNo) {
		this.goodsNo = goodsNo;
	}

	public String getSkuShowno() {
		return this.skuShowno;
	}

	public void setSkuShowno(String skuShowno) {
		this.skuShowno = skuShowno;
	}

	public String getGoodsShowno() {
		return this.goodsShowno;
	}

	public void setGoodsShowno(String goodsShowno) {
		this.goodsShowno = goodsShowno;
	}

	public String getGoodsSpec() {
		return this.goodsSpec;
	}

	public void setGoodsSpec(String goodsSpec) {
		this.goodsSpec = goodsSpec;
	}

	public String getGoodsSpec1() {
		return this.goodsSpec1;
	}

	public void setGoodsSpec1(String goodsSpec1) {
		this.goodsSpec1 = goodsSpec1;
	}

	public String getGoodsSpec2() {
		return this.goodsSpec2;
	}

	public void setGoodsSpec2(String goodsSpec2) {
		this.goodsSpec2 = goodsSpec2;
	}

	public String getGoodsSpec3() {
		return this.goodsSpec3;
	}

	public void setGoodsSpec3(String goodsSpec3) {
		this.goodsSpec3 = goodsSpec3;
	}

	public String getGoodsSpec4() {
		return this.goodsSpec4;
	}

	public void setGoodsSpec4(String goodsSpec4) {
		this.goodsSpec4 = goodsSpec4;
	}

	public String getGoodsSpec5() {
		return this.goodsSpec5;
	}

	public void setGoodsSpec5(String goodsSpec5) {
		this.goodsSpec5 = goodsSpec5;
	}

	public String getGoodsProperty() {
		return this.goodsProperty;
	}

	public void setGoodsProperty(String goodsProperty) {
		this.goodsProperty = goodsProperty;
	}

	public String getGoodsProperty1() {
		return this.goodsProperty1;
	}

	public void setGoodsProperty1(String goodsProperty1) {
		this.goodsProperty1 = goodsProperty1;
	}

	public String getGoodsProperty2() {
		return this.goodsProperty2;
	}

	public void setGoodsProperty2(String goodsProperty2) {
		this.goodsProperty2 = goodsProperty2;
	}

	public String getGoodsProperty3() {
		return this.goodsProperty3;
	}

	public void setGoodsProperty3(String goodsProperty3) {
		this.goodsProperty3 = goodsProperty3;
	}

	public String getGoodsProperty4() {
		return this.goodsProperty4;
	}

	public void setGoodsProperty4(String goodsProperty4) {
		this.goodsProperty4 = goodsProperty4;
	}

	public String getGoodsProperty5() {
		return this.goodsProperty5;
	}

	public void setGoodsProperty5(String goodsProperty5) {
		this.goodsProperty5 = goodsProperty5;
	}

	public BigDecimal getGoodsMinnum() {
		return this.goodsMinnum;
	}

	public void setGoodsMinnum(BigDecimal goodsMinnum) {
		this.goodsMinnum = goodsMinnum;
	}

	public BigDecimal getGoodsOneweight() {
		return this.goodsOneweight;
	}

	public void setGoodsOneweight(BigDecimal goodsOneweight) {
		this.goodsOneweight = goodsOneweight;
	}

	public BigDecimal getGoodsWeight() {
		return this.goodsWeight;
	}

	public void setGoodsWeight(BigDecimal goodsWeight) {
		this.goodsWeight = goodsWeight;
	}

	public BigDecimal getGoodsNum() {
		return this.goodsNum;
	}

	public void setGoodsNum(BigDecimal goodsNum) {
		this.goodsNum = goodsNum;
	}

	public BigDecimal getGoodsSupplynum() {
		return this.goodsSupplynum;
	}

	public void setGoodsSupplynum(BigDecimal goodsSupplynum) {
		this.goodsSupplynum = goodsSupplynum;
	}

	public BigDecimal getGoodsSupplyweight() {
		return this.goodsSupplyweight;
	}

	public void setGoodsSupplyweight(BigDecimal goodsSupplyweight) {
		this.goodsSupplyweight = goodsSupplyweight;
	}

	public BigDecimal getGoodsAhnum() {
		return this.goodsAhnum;
	}

	public void setGoodsAhnum(BigDecimal goodsAhnum) {
		this.goodsAhnum = goodsAhnum;
	}

	public BigDecimal getGoodsAhweight() {
		return this.goodsAhweight;
	}

	public void setGoodsAhweight(BigDecimal goodsAhweight) {
		this.goodsAhweight = goodsAhweight;
	}

	public BigDecimal getGoodsHangnum() {
		return this.goodsHangnum;
	}

	public void setGoodsHangnum(BigDecimal goodsHangnum) {
		this.goodsHangnum = goodsHangnum;
	}

	public BigDecimal getGoodsHangweight() {
		return this.goodsHangweight;
	}

	public void setGoodsHangweight(BigDecimal goodsHangweight) {
		this.goodsHangweight = goodsHangweight;
	}

	public BigDecimal getGoodsTopnum() {
		return this.goodsTopnum;
	}

	public void setGoodsTopnum(BigDecimal goodsTopnum) {
		this.goodsTopnum = goodsTopnum;
	}

	public BigDecimal getGoodsTopweight() {
		return this.goodsTopweight;
	}

	public void setGoodsTopweight(BigDecimal goodsTopweight) {
		this.goodsTopweight = goodsTopweight;
	}

	public BigDecimal getGoodsOrdnum() {
		return this.goodsOrdnum;
	}

	public void setGoodsOrdnum(BigDecimal goodsOrdnum) {
		this.goodsOrdnum = goodsOrdnum;
	}

	public BigDecimal getGoodsOrdweight() {
		return this.goodsOrdweight;
	}

	public void setGoodsOrdweight(BigDecimal goodsOrdweight) {
		this.goodsOrdweight = goodsOrdweight;
	}

	public String getPartsnameNumunit() {
		return this.partsnameNumunit;
	}

	public void setPartsnameNumunit(String partsnameNumunit) {
		this.partsnameNumunit = partsnameNumunit;
	}

	public String getPartsnameWeightunit() {
		return this.partsnameWeightunit;
	}

	public void setPartsnameWeightunit(String partsnameWeightunit) {
		this.partsnameWeightunit = partsnameWeightunit;
	}

	public String getClasstreeName() {
		return this.classtreeName;
	}

	public void setClasstreeName(String classtreeName) {
		this.classtreeName = classtreeName;
	}

	public String getClasstreeShopname() {
		return this.classtreeShopname;
	}

	public void setClasstreeShopname(String classtreeShopname) {
		this.classtreeShopname = classtreeShopname;
	}

	public BigDecimal getPricesetAllprice() {
		return this.pricesetAllprice;
	}

	public void setPricesetAllprice(BigDecimal pricesetAllprice) {
		this.pricesetAllprice = pricesetAllprice;
	}

	public BigDecimal getPricesetNprice1() {
		return this.pricesetNprice1;
	}

	public void setPricesetNprice1(BigDecimal pricesetNprice1) {
		this.pricesetNprice1 = pricesetNprice1;
	}

	public BigDecimal getContractGoodsOprice() {
		return this.contractGoodsOprice;
	}

	public void setContractGoodsOprice(BigDecimal contractGoodsOprice) {
		this.contractGoodsOprice = contractGoodsOprice;
	}

	public BigDecimal getContractGoodsOremoney() {
		return this.contractGoodsOremoney;
	}

	public void setContractGoodsOremoney(BigDecimal contractGoodsOremoney) {
		this.contractGoodsOremoney = contractGoodsOremoney;
	}

	public BigDecimal getContractGoodsOrefnum() {
		return this.contractGoodsOrefnum;
	}

	public void setContractGoodsOrefnum(BigDecimal contractGoodsOrefnum) {
		this.contractGoodsOrefnum = contractGoodsOrefnum;
	}

	public BigDecimal getContractGoodsOrefweight() {
		return this.contractGoodsOrefweight;
	}

	public void setContractGoodsOrefweight(BigDecimal contractGoodsOrefweight) {
		this.contractGoodsOrefweight = contractGoodsOrefweight;
	}

	public BigDecimal getContractGoodsBoxnum() {
		return this.contractGoodsBoxnum;
	}

	public void setContractGoodsBoxnum(BigDecimal contractGoodsBoxnum) {
		this.contractGoodsBoxnum = contractGoodsBoxnum;
	}

	public BigDecimal getContractGoodsBoxprice() {
		return this.contractGoodsBoxprice;
	}

	public void setContractGoodsBoxprice(BigDecimal contractGoodsBoxprice) {
		this.contractGoodsBoxprice = contractGoodsBoxprice;
	}

	public BigDecimal getContractGoodsBoxamt() {
		return this.contractGoodsBoxamt;
	}

	public void setContractGoodsBoxamt(BigDecimal contractGoodsBoxamt) {
		this.contractGoodsBoxamt = contractGoodsBoxamt;
	}

	public BigDecimal getContractGoodsInmoney() {
		return this.contractGoodsInmoney;
	}

	public void setContractGoodsInmoney(BigDecimal contractGoodsInmoney) {
		this.contractGoodsInmoney = contractGoodsInmoney;
	}

	public BigDecimal getContractGoodsMoney() {
		return this.contractGoodsMoney;
	}

	public void setContractGoodsMoney(BigDecimal contractGoodsMoney) {
		this.contractGoodsMoney = contractGoodsMoney;
	}

	public BigDecimal getContractGoodsPrice() {
		return this.contractGoodsPrice;
	}

	public void setContractGoodsPrice(BigDecimal contractGoodsPrice) {
		this.contractGoodsPrice = contractGoodsPrice;
	}

	public BigDecimal getContractGoodsPefinmoney() {
		return this.contractGoodsPefinmoney;
	}

	public void setContractGoodsPefinmoney(BigDecimal contractGoodsPefinmoney) {
		this.contractGoodsPefinmoney = contractGoodsPefinmoney;
	}

	public BigDecimal getContractGoodsPefmoney() {
		return this.contractGoodsPefmoney;
	}

	public void setContractGoodsPefmoney(BigDecimal contractGoodsPefmoney) {
		this.contractGoodsPefmoney = contractGoodsPefmoney;
	}

	public BigDecimal getContractGoodsPefprice() {
		return this.contractGoodsPefprice;
	}

	public void setContractGoodsPefprice(BigDecimal contractGoodsPefprice) {
		this.contractGoodsPefprice = contractGoodsPefprice;
	}

	public BigDecimal getPricesetNprice() {
		return this.pricesetNprice;
	}

	public void setPricesetNprice(BigDecimal pricesetNprice) {
		this.pricesetNprice = pricesetNprice;
	}

	public BigDecimal getPricesetMakeprice() {
		return this.pricesetMakeprice;
	}

	public void setPricesetMakeprice(BigDecimal pricesetMakeprice) {
		this.pricesetMakeprice = pricesetMakeprice;
	}

	public BigDecimal getPricesetBaseprice() {
		return this.pricesetBaseprice;
	}

	public void setPricesetBaseprice(BigDecimal pricesetBaseprice) {
		this.pricesetBaseprice = pricesetBaseprice;
	}

	public BigDecimal getPricesetAsprice() {
		return this.pricesetAsprice;
	}

	public void setPricesetAsprice(BigDecimal pricesetAsprice) {
		this.pricesetAsprice = pricesetAsprice;
	}

	public String getPricesetType() {
		return this.pricesetType;
	}

	public void setPricesetType(String pricesetType) {
		this.pricesetType = pricesetType;
	}

	public BigDecimal getPricesetRefrice() {
		return this.pricesetRefrice;
	}

	public void setPricesetRefrice(BigDecimal pricesetRefrice) {
		this.pricesetRefrice = pricesetRefrice;
	}

	public BigDecimal getPricesetPrefprice() {
		return this.pricesetPrefprice;
	}

	public void setPricesetPrefprice(BigDecimal pricesetPrefprice) {
		this.pricesetPrefprice = pricesetPrefprice;
	}

	public BigDecimal getPricesetInsideprice() {
		return this.pricesetInsideprice;
	}

	public void setPricesetInsideprice(BigDecimal pricesetInsideprice) {
		this.pricesetInsideprice = pricesetInsideprice;
	}

	public String getPricesetCurrency() {
		return this.pricesetCurrency;
	}

	public void setPricesetCurrency(String pricesetCurrency) {
		this.pricesetCurrency = pricesetCurrency;
	}

	public String getPricesetCurrency1() {
		return this.pricesetCurrency1;
	}

	public void setPricesetCurrency1(String pricesetCurrency1) {
		this.pricesetCurrency1 = pricesetCurrency1;
	}

	public String getGinfoCode() {
		return this.ginfoCode;
	}

	public void setGinfoCode(String ginfoCode) {
		this.ginfoCode = ginfoCode;
	}

	public String getWarehouseName() {
		return this.warehouseName;
	}

	public void setWarehouseName(String warehouseName) {
		this.warehouseName = warehouseName;
	}

	public String getAreaName() {
		return this.areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getAreaCode() {
		return this.areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getWarehouseCode() {
		return this.warehouseCode;
	}

	public void setWarehouseCode(String warehouseCode) {
		this.warehouseCode = warehouseCode;
	}

	public String getGoodsContract() {
		return this.goodsContract;
	}

	public void setGoodsContract(String goodsContract) {
		this.goodsContract = goodsContract;
	}

	public String getDataPic() {
		return this.dataPic;
	}

	public void setDataPic(String dataPic) {
		this.dataPic = dataPic;
	}

	public String getDataPicpath() {
		return this.dataPicpath;
	}

	public void setDataPicpath(String dataPicpath) {
		this.dataPicpath = dataPicpath;
	}

	public String getMemberContact() {
		return this.memberContact;
	}

	public void setMemberContact(String memberContact) {
		this.memberContact = memberContact;
	}

	public String getMemberContactPhone() {
		return this.memberContactPhone;
	}

	public void setMemberContactPhone(String memberContactPhone) {
		this.memberContactPhone = memberContactPhone;
	}

	public Integer getDataOpbillstate() {
		return this.dataOpbillstate;
	}

	public void setDataOpbillstate(Integer dataOpbillstate) {
		this.dataOpbillstate = dataOpbillstate;
	}

	public String getMemberContactQq() {
		return this.memberContactQq;
	}

	public void setMemberContactQq(String memberContactQq) {
		this.memberContactQq = memberContactQq;
	}

	public String getAppmanageIcode() {
		return this.appmanageIcode;
	}

	public void setAppmanageIcode(String appmanageIcode) {
		this.appmanageIcode = appmanageIcode;
	}

	public Integer getContractGoodsAppraise() {
		return this.contractGoodsAppraise;
	}

	public void setContractGoodsAppraise(Integer contractGoodsAppraise) {
		this.contractGoodsAppraise = contractGoodsAppraise;
	}

	public String getPntreeCode() {
		return this.pntreeCode;
	}

	public void setPntreeCode(String pntreeCode) {
		this.pntreeCode = pntreeCode;
	}

	public String getTenantCode() {
		return this.tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	public Integer getRefundFlag() {
		return this.refundFlag;
	}

	public void setRefundFlag(Integer refundFlag) {
		this.refundFlag = refundFlag;
	}

	public String getContractGoodsRemark() {
		return this.contractGoodsRemark;
	}

	public void setContractGoodsRemark(String contractGoodsRemark) {
		this.contractGoodsRemark = contractGoodsRemark;
	}

	public BigDecimal getContractGoodsSendnum() {
		return this.contractGoodsSendnum;
	}

	public void setContractGoodsSendnum(BigDecimal contractGoodsSendnum) {
		this.contractGoodsSendnum = contractGoodsSendnum;
	}

	public BigDecimal getContractGoodsSendweight() {
		return this.contractGoodsSendweight;
	}

	public void setContractGoodsSendweight(BigDecimal contractGoodsSendweight) {
		this.contractGoodsSendweight = contractGoodsSendweight;
	}

	public BigDecimal getContractGoodsRefnum() {
		return this.contractGoodsRefnum;
	}

	public void setContractGoodsRefnum(BigDecimal contractGoodsRefnum) {
		this.contractGoodsRefnum = contractGoodsRefnum;
	}

	public BigDecimal getContractGoodsRefweight() {
		return this.contractGoodsRefweight;
	}

	public void setContractGoodsRefweight(BigDecimal contractGoodsRefweight) {
		this.contractGoodsRefweight = contractGoodsRefweight;
	}

	public String getGoodsRemark() {
		return this.goodsRemark;
	}

	public void setGoodsRemark(String goodsRemark) {
		this.goodsRemark = goodsRemark;
	}

}
