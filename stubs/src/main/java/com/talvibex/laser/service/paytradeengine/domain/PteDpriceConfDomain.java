// Stand-in: the platform's pay-trade-engine API type PteDpriceConfDomain (the maker's code, not this program's), kept here so the pte facades compile.
package com.talvibex.laser.service.paytradeengine.domain;

import com.talvibex.laser.service.esb.annotation.ColumnName;
import com.talvibex.laser.service.esb.core.transformer.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 *
 * PteDpriceConfDomain
 * 渠道商品价格设置配置 
 */
public class PteDpriceConfDomain extends BaseDomain implements Serializable{
    /** 主键 */
	@ColumnName("id")
	private Integer dpriceConfId;
    /** 渠道商品价格设置配置代码 */
	@ColumnName("渠道商品价格设置配置代码")
	private String dpriceCode;
    /** 渠道商品价格设置代码 */
	@ColumnName("渠道商品价格设置代码")
	private String dpriceConfCode;
    /** 版本号 */
	@ColumnName("版本号")
	private Integer dpriceConfVer;
    /** 同步0没1同步 */
	@ColumnName("同步0没1同步")
	private String dpriceConfSync;
    /** 计价方式：0数量1重量 */
	@ColumnName("计价方式：0数量1重量")
	private String dpriceDflag;
    /** 价格设置类型：PRAND品牌、PNTTREE分类GOODS商品SPUSKU等 */
	@ColumnName("价格设置类型：PRAND品牌、PNTTREE分类GOODS商品SPUSKU等")
	private String dpriceConfType;
    /** 条件默认=<>!= */
	@ColumnName("条件默认=<>!=")
	private String dpriceConfTerm;
    /** 对应数值 */
	@ColumnName("对应数值")
	private String dpriceConfValue;
    /** 对应数值显示名称 */
	@ColumnName("对应数值显示名称")
	private String dpriceConfValuen;
    /** 对应数值描述 */
	@ColumnName("对应数值描述")
	private String dpriceConfDes;
    /** 对应数值其它名称 */
	@ColumnName("对应数值其它名称")
	private String dpriceConfValuename;
    /** 对应数值其它编码 */
	@ColumnName("对应数值其它编码")
	private String dpriceConfValueno;
    /** 对应数值图片 */
	@ColumnName("对应数值图片")
	private String dpriceConfPicurl;
    /** 价格设置方式：0幅度1折扣2价格 */
	@ColumnName("价格设置方式：0幅度1折扣2价格")
	private String dpriceConfPro;
    /** 价格（销售价） */
	@ColumnName("价格（销售价）")
	private BigDecimal dpriceConfPrice;
    /** 价格(市场价) */
	@ColumnName("价格(市场价)")
	private BigDecimal dpriceConfMprice;
    /** 价格（销售价）默认新增时候用到 */
	@ColumnName("价格（销售价）默认新增时候用到")
	private BigDecimal dpriceConfPricedef;
    /** 价格(市场价)默认新增时候用到 */
	@ColumnName("价格(市场价)默认新增时候用到")
	private BigDecimal dpriceConfMpricedef;
    /** 最低价格价格方式 */
	@ColumnName("最低价格价格方式")
	private BigDecimal dpriceConfMin;
    /** 最高价格价格方式 */
	@ColumnName("最高价格价格方式")
	private BigDecimal dpriceConfMax;
    /** 代码 */
	@ColumnName("代码")
	private String userCode;
    /** 租户ID */
	@ColumnName("租户ID")
	private String tenantCode;
	
	public void setDpriceConfId(Integer dpriceConfId) {
		this.dpriceConfId = dpriceConfId;
	}
	
	public Integer getDpriceConfId() {
		return this.dpriceConfId;
	}
	public String getDpriceCode() {
		return dpriceCode;
	}

	public void setDpriceCode(String dpriceCode) {
		this.dpriceCode = dpriceCode;
	}
	public void setDpriceConfCode(String dpriceConfCode) {
		this.dpriceConfCode = dpriceConfCode;
	}
	
	public String getDpriceConfCode() {
		return this.dpriceConfCode;
	}
	public void setDpriceConfVer(Integer dpriceConfVer) {
		this.dpriceConfVer = dpriceConfVer;
	}
	
	public Integer getDpriceConfVer() {
		return this.dpriceConfVer;
	}
	public void setDpriceConfSync(String dpriceConfSync) {
		this.dpriceConfSync = dpriceConfSync;
	}
	
	public String getDpriceConfSync() {
		return this.dpriceConfSync;
	}
	public String getDpriceDflag() {
		return dpriceDflag;
	}

	public void setDpriceDflag(String dpriceDflag) {
		this.dpriceDflag = dpriceDflag;
	}
	public void setDpriceConfType(String dpriceConfType) {
		this.dpriceConfType = dpriceConfType;
	}
	
	public String getDpriceConfType() {
		return this.dpriceConfType;
	}
	public void setDpriceConfTerm(String dpriceConfTerm) {
		this.dpriceConfTerm = dpriceConfTerm;
	}
	
	public String getDpriceConfTerm() {
		return this.dpriceConfTerm;
	}
	public void setDpriceConfValue(String dpriceConfValue) {
		this.dpriceConfValue = dpriceConfValue;
	}
	
	public String getDpriceConfValue() {
		return this.dpriceConfValue;
	}
	public void setDpriceConfValuen(String dpriceConfValuen) {
		this.dpriceConfValuen = dpriceConfValuen;
	}
	
	public String getDpriceConfValuen() {
		return this.dpriceConfValuen;
	}
	public void setDpriceConfDes(String dpriceConfDes) {
		this.dpriceConfDes = dpriceConfDes;
	}
	
	public String getDpriceConfDes() {
		return this.dpriceConfDes;
	}
	public String getDpriceConfValuename() {
		return dpriceConfValuename;
	}

	public void setDpriceConfValuename(String dpriceConfValuename) {
		this.dpriceConfValuename = dpriceConfValuename;
	}

	public String getDpriceConfValueno() {
		return dpriceConfValueno;
	}

	public void setDpriceConfValueno(String dpriceConfValueno) {
		this.dpriceConfValueno = dpriceConfValueno;
	}
	
	
	public String getDpriceConfPicurl() {
		return dpriceConfPicurl;
	}

	public void setDpriceConfPicurl(String dpriceConfPicurl) {
		this.dpriceConfPicurl = dpriceConfPicurl;
	}
	
	public void setDpriceConfPro(String dpriceConfPro) {
		this.dpriceConfPro = dpriceConfPro;
	}
	
	public String getDpriceConfPro() {
		return this.dpriceConfPro;
	}
	
	public BigDecimal getDpriceConfPrice() {
		return dpriceConfPrice;
	}

	public void setDpriceConfPrice(BigDecimal dpriceConfPrice) {
		this.dpriceConfPrice = dpriceConfPrice;
	}

	public BigDecimal getDpriceConfMprice() {
		return dpriceConfMprice;
	}

	public void setDpriceConfMprice(BigDecimal dpriceConfMprice) {
		this.dpriceConfMprice = dpriceConfMprice;
	}

	public BigDecimal getDpriceConfPricedef() {
		return dpriceConfPricedef;
	}

	public void setDpriceConfPricedef(BigDecimal dpriceConfPricedef) {
		this.dpriceConfPricedef = dpriceConfPricedef;
	}

	public BigDecimal getDpriceConfMpricedef() {
		return dpriceConfMpricedef;
	}

	public void setDpriceConfMpricedef(BigDecimal dpriceConfMpricedef) {
		this.dpriceConfMpricedef = dpriceConfMpricedef;
	}

	public BigDecimal getDpriceConfMin() {
		return dpriceConfMin;
	}

	public void setDpriceConfMin(BigDecimal dpriceConfMin) {
		this.dpriceConfMin = dpriceConfMin;
	}

	public BigDecimal getDpriceConfMax() {
		return dpriceConfMax;
	}

	public void setDpriceConfMax(BigDecimal dpriceConfMax) {
		this.dpriceConfMax = dpriceConfMax;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}
	
	public String getUserCode() {
		return this.userCode;
	}
	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}
	
	public String getTenantCode() {
		return this.tenantCode;
	}



}
