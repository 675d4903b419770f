// Stand-in: the platform's pay-trade-engine API type PteBalanceopPmgoodslistDomain (the maker's code, not this program's), kept here so the pte facades compile.
package com.talvibex.laser.service.paytradeengine.domain;

import com.talvibex.laser.service.esb.annotation.ColumnName;
import com.talvibex.laser.service.esb.core.transformer.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 分摊单商品
 */
public class PteBalanceopPmgoodslistDomain extends BaseDomain implements Serializable {
    @ColumnName("自增列")
    private Integer balanceopPmgoodslistId;

    /**
     * 单据号
     */
    @ColumnName("单据号")
    private String balanceopPmgoodslistBillcode;

    @ColumnName("单据号")
    private String balanceopPmgoodsBillcode;

    @ColumnName("单据号")
    private String contractPmgoodsBillcode;

    /**
     * 订单单据号
     */
    @ColumnName("订单单据号")
    private String contractBillcode;


    /**
     * 条件默认=<>!=
     */
    @ColumnName("条件默认=<>!=")
    private String promotionSavgTerm;

    /**
     * 指定类型：SKUCODESKUNO
     */
    @ColumnName("指定类型：SKUCODESKUNO")
    private String promotionSavgType;

    /**
     * 分摊方
     */
    @ColumnName("分摊方")
    private String promotionSavgOtype;

    /**
     * 分摊方式
     */
    @ColumnName("分摊方式")
    private String promotionSavgRtype;

    /**
     * 分摊比例
     */
    @ColumnName("分摊比例")
    private BigDecimal promotionSavgRa;

    /**
     * 分摊金额
     */
    @ColumnName("分摊金额")
    private Integer promotionSavgAmount;

    @ColumnName("分摊金额")
    private BigDecimal promotionSavgAmount1;

    @ColumnName("分摊金额")
    private BigDecimal promotionSavgAmount2;

    /**
     * 分摊CODE
     */
    @ColumnName("分摊CODE")
    private String balanceopPmgoodslistBcode;

    /**
     * 分摊名称
     */
    @ColumnName("分摊名称")
    private String balanceopPmgoodslistBname;

    /**
     * 当前用户分摊金额
     */
    @ColumnName("当前用户分摊金额")
    private Integer balanceopPmgoodslistAmount;

    /**
     * 会员代码
     */
    @ColumnName("会员代码")
    private String memberCode;

    /**
     * 会员名称
     */
    @ColumnName("会员名称")
    private String memberName;

    /**
     * 买家代码
     */
    @ColumnName("买家代码")
    private String memberBcode;

    /**
     * 买家名称
     */
    @ColumnName("买家名称")
    private String memberBname;

    /**
     * 供应商代码
     */
    @ColumnName("供应商代码")
    private String memberCcode;

    /**
     * 供应商名称
     */
    @ColumnName("供应商名称")
    private String memberCname;

    /**
     * 0：货款1：定金2：手续费3营销费4分次（）5权益
     */
    @ColumnName("0：货款1：定金2：手续费3营销费4分次（）5权益")
    private String contractSettlType;

    /**
     * 账户(VD)、现金(CAS)、支付(PAY)、积分(INT)、优惠卷(COP)、活动（PM）分次（SUB）权益（UR）
     */
    @ColumnName("账户(VD)、现金(CAS)、支付(PAY)、积分(INT)、优惠卷(COP)、活动（PM）分次（SUB）权益（UR）")
    private String contractSettlBlance;
    /**
     * 付款方式：0：场内、1：场外，2：即线上、3：线下
     */
    @ColumnName("付款方式：0：场内、1：场外，2：即线上、3：线下")
    private String contractPmode;


    /**
     * 应付金额
     */
    @ColumnName("应付金额")
    private BigDecimal contractSettlGmoney;

    /**
     * 实付金额
     */
    @ColumnName("实付金额")
    private BigDecimal contractSettlPmoney;

    /**
     * 优惠金额
     */
    @ColumnName("优惠金额")
    private BigDecimal contractPmgoodsPmoney;

    /**
     * 退回优惠金额
     */
    @ColumnName("退回优惠金额")
    private BigDecimal contractPmgoodsRepmoney;
    /**
     * 相关单号
     */
    @ColumnName("相关单号")
    private String contractSettlOpno;

    /**
     * 相关说明
     */
    @ColumnName("相关说明")
    private String contractSettlOpemo;

    @ColumnName("appcode")
    private String appmanageIcode;

    /**
     * 租户ID
     */
    @ColumnName("租户ID")
    private String tenantCode;

    /**
     * 商品号
     */
    @ColumnName("商品号")
    private String contractGoodsCode;

    /**
     * 包裹代码
     */
    @ColumnName("包裹代码")
    private String packageCode;

    /**
     * SKU代码
     */
    @ColumnName("SKU代码")
    private String skuCode;


    /**
     * 老SKU代码
     */
    @ColumnName("老SKU代码")
    private String skuOldcode;

    /**
     * 老原始码单号
     */
    @ColumnName("老原始码单号")
    private String goodsOldcode;

    /**
     * SPU代码
     */
    @ColumnName("SPU代码")
    private String spuCode;


    /**
     * SKU名称规格信息
     */
    @ColumnName("SKU名称规格信息")
    private String skuName;

    /**
     * 物权用户代码
     */
    @ColumnName("物权用户代码")
    private String memberMcode;

    /**
     * 物权用户名称
     */
    @ColumnName("物权用户名称")
    private String memberMname;

    /**
     * 品牌CODE
     */
    @ColumnName("品牌CODE")
    private String brandCode;

    /**
     * 招标、竞价、团购等业务代号
     */
    @ColumnName("招标、竞价、团购等业务代号")
    private String ginfoCode;

    /**
     * 发货数量
     */
    @ColumnName("发货数量")
    private BigDecimal contractGoodsSendnum;

    /**
     * 发货重量
     */
    @ColumnName("发货重量")
    private BigDecimal contractGoodsSendweight;

    /**
     * 退货数量
     */
    @ColumnName("退货数量")
    private BigDecimal contractGoodsRefnum;

    /**
     * 退货重量
     */
    @ColumnName("退货重量")
    private BigDecimal contractGoodsRefweight;

    /**
     * 品牌名称
     */
    @ColumnName("品牌名称")
    private String brandName;

    /**
     * 相关单号
     */
    @ColumnName("相关单号")
    private String contractSettlOpno1;

    /**
     * 相关单号
     */
    @ColumnName("相关单号")
    private String contractSettlOpno2;

    /**
     * 数量
     */
    @ColumnName("数量")
    private BigDecimal goodsNum1;

    /**
     * 选购数量
     */
    @ColumnName("选购数量")
    private BigDecimal goodsCamount1;

    /**
     * 数量单位
     */
    @ColumnName("数量单位")
    private String partsnameNumunit1;

    /**
     * 发货数量
     */
    @ColumnName("发货数量")
    private BigDecimal contractGoodsSendnum1;

    /**
     * 退货数量
     */
    @ColumnName("退货数量")
    private BigDecimal contractGoodsRefnum1;

    /**
     * 显示商品名称
     */
    @ColumnName("显示商品名称")
    private String goodsShowname;

    /**
     * 选购数量
     */
    @ColumnName("选购数量")
    private BigDecimal goodsCamount;

    /**
     * 选购重量
     */
    @ColumnName("选购重量")
    private BigDecimal goodsCweight;

    /**
     * 资源属性0普通1虚拟
     */
    @ColumnName("资源属性0普通1虚拟")
    private String goodsPro;

    /**
     * 资源类型0挂牌3竞价4商情5团购
     */
    @ColumnName("资源类型0挂牌3竞价4商情5团购")
    private String goodsType;

    /**
     * 分类代码
     */
    @ColumnName("分类代码")
    private String classtreeCode;

    /**
     * 商铺分类代码
     */
    @ColumnName("商铺分类代码")
    private String classtreeShopcode;

    /**
     * 条形码
     */
    @ColumnName("条形码")
    private String skuBarcode;

    /**
     * 货号
     */
    @ColumnName("货号")
    private String skuNo;

    @ColumnName("货号/商品编码")
    private String goodsNo;

    @ColumnName("图片地址URL")
    private String dataPic;

    @ColumnName("图片物理地址")
    private String dataPicpath;

    /**
     * 原价销售含税金额
     */
    @ColumnName("原价销售含税金额")
    private BigDecimal contractGoodsInmoney;

    /**
     * 优惠销售含税金额
     */
    @ColumnName("优惠销售含税金额")
    private BigDecimal contractGoodsMoney;


    /**
     * 优惠后单价
     */
    @ColumnName("优惠后单价")
    private BigDecimal contractGoodsPrice;


    /**
     * 原价销售辅助含税金额
     */
    @ColumnName("原价销售辅助含税金额")
    private BigDecimal contractGoodsPefinmoney;

    /**
     * 优惠销售辅助含税金额
     */
    @ColumnName("优惠销售辅助含税金额")
    private BigDecimal contractGoodsPefmoney;

    /**
     * 优惠后辅助单价
     */
    @ColumnName("优惠后辅助单价")
    private BigDecimal contractGoodsPefprice;

    /**
     * 当前价/挂牌价原价
     */
    @ColumnName("当前价/挂牌价原价")
    private BigDecimal pricesetNprice;

    /**
     * 积分
     */
    @ColumnName("积分")
    private BigDecimal pricesetRefrice;

    /**
     * 基础价
     */
    @ColumnName("基础价")
    private BigDecimal pricesetAllprice;

    @ColumnName("采购价")
    private BigDecimal pricesetNprice1;

    /**
     * 差额后单价
     */
    @ColumnName("差额后单价")
    private BigDecimal contractGoodsOprice;

    /**
     * 差额金额
     */
    @ColumnName("差额金额")
    private BigDecimal contractGoodsOremoney;

    /**
     * 差额数量
     */
    @ColumnName("差额数量")
    private BigDecimal contractGoodsOrefnum;

    /**
     * 差额重量
     */
    @ColumnName("差额重量")
    private BigDecimal contractGoodsOrefweight;

    /**
     * 老商品号
     */
    @ColumnName("老商品号")
    private String contractGoodsOldcode;

    /**
     * 商品状态0正常1被换货
     */
    @ColumnName("商品状态0正常1被换货")
    private Integer contractGoodsType;

    /**
     * 商品类型：0正常1赠品2包装
     */
    @ColumnName("商品类型：0正常1赠品2包装")
    private String contractGoodsGtype;

    /**
     * 资源类别
     */
    @ColumnName("资源类别")
    private String goodsClass;

    /**
     * 分销渠道代码
     */
    @ColumnName("分销渠道代码")
    private String channelCode;

    /**
     * 分销渠道名称
     */
    @ColumnName("分销渠道名称")
    private String channelName;
    //数量单位名称
    @ColumnName("数量单位")
    private String partsnameNumunit;
    //重量单位名称
    @ColumnName("重量单位")
    private String partsnameWeightunit;

    public Integer getBalanceopPmgoodslistId() {
        return balanceopPmgoodslistId;
    }

    public void setBalanceopPmgoodslistId(Integer balanceopPmgoodslistId) {
        this.balanceopPmgoodslistId = balanceopPmgoodslistId;
    }

    public String getBalanceopPmgoodslistBillcode() {
        return balanceopPmgoodslistBillcode;
    }

    public void setBalanceopPmgoodslistBillcode(String balanceopPmgoodslistBillcode) {
        this.balanceopPmgoodslistBillcode = balanceopPmgoodslistBillcode;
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

    public String getPromotionSavgTerm() {
        return promotionSavgTerm;
    }

    public void setPromotionSavgTerm(String promotionSavgTerm) {
        this.promotionSavgTerm = promotionSavgTerm;
    }

    public String getPromotionSavgType() {
        return promotionSavgType;
    }

    public void setPromotionSavgType(String promotionSavgType) {
        this.promotionSavgType = promotionSavgType;
    }

    public String getPromotionSavgOtype() {
        return promotionSavgOtype;
    }

    public void setPromotionSavgOtype(String promotionSavgOtype) {
        this.promotionSavgOtype = promotionSavgOtype;
    }

    public String getPromotionSavgRtype() {
        return promotionSavgRtype;
    }

    public void setPromotionSavgRtype(String promotionSavgRtype) {
        this.promotionSavgRtype = promotionSavgRtype;
    }

    public BigDecimal getPromotionSavgRa() {
        return promotionSavgRa;
    }

    public void setPromotionSavgRa(BigDecimal promotionSavgRa) {
        this.promotionSavgRa = promotionSavgRa;
    }

    public Integer getPromotionSavgAmount() {
        return promotionSavgAmount;
    }

    public void setPromotionSavgAmount(Integer promotionSavgAmount) {
        this.promotionSavgAmount = promotionSavgAmount;
    }

    public BigDecimal getPromotionSavgAmount1() {
        return promotionSavgAmount1;
    }

    public void setPromotionSavgAmount1(BigDecimal promotionSavgAmount1) {
        this.promotionSavgAmount1 = promotionSavgAmount1;
    }

    public BigDecimal getPromotionSavgAmount2() {
        return promotionSavgAmount2;
    }

    public void setPromotionSavgAmount2(BigDecimal promotionSavgAmount2) {
        this.promotionSavgAmount2 = promotionSavgAmount2;
    }

    public String getBalanceopPmgoodslistBcode() {
        return balanceopPmgoodslistBcode;
    }

    public void setBalanceopPmgoodslistBcode(String balanceopPmgoodslistBcode) {
        this.balanceopPmgoodslistBcode = balanceopPmgoodslistBcode;
    }

    public String getBalanceopPmgoodslistBname() {
        return balanceopPmgoodslistBname;
    }

    public void setBalanceopPmgoodslistBname(String balanceopPmgoodslistBname) {
        this.balanceopPmgoodslistBname = balanceopPmgoodslistBname;
    }

    public Integer getBalanceopPmgoodslistAmount() {
        return balanceopPmgoodslistAmount;
    }

    public void setBalanceopPmgoodslistAmount(Integer balanceopPmgoodslistAmount) {
        this.balanceopPmgoodslistAmount = balanceopPmgoodslistAmount;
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
