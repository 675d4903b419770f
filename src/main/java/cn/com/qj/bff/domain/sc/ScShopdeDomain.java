/*
 * Carries one shop record (SC_SHOPDE by its class doc) between layers as labelled fields with
 * matching getters and setters, and no other logic. Every setter stores its argument as given and
 * every getter returns the stored value, with no null, trim or range checks, so status, level and
 * type codes can hold any Integer or null. Seven image slots, shopdeUrl and shopdeUrl1 to
 * shopdeUrl6, share one label and are independent of each other. The class is Serializable under a
 * fixed serialVersionUID.
 */
package cn.com.qj.bff.domain.sc;

import com.talvibex.laser.service.esb.annotation.ColumnName;
import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

/**
 * shopde：SC_SHOPDE
 */
public class ScShopdeDomain extends BaseDomain implements Serializable {
	
	/**
	 * Fixed serialization ID; changing it makes instances serialized under the old value fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 7754900530730377412L;
	
	/** 主键 */
	@ColumnName("主键")
	private Integer shopdeId;
	
	/** 代码 */
	@ColumnName("代码")
	private String shopdeCode;
	
	/** 应用编码 */
	@ColumnName("appcode")
	private String appmanageIcode;
	
	/** 业务状态 0 新增（待审核） 1 审核通过 2 关闭 3 退回修改 */
	@ColumnName("业务状态")
	private Integer dataOpbillstate;
	
	/** 模板代码 默认模板 */
	@ColumnName("模板代码")
	private String mmodelCode;
	
	/** 环境 */
	@ColumnName("WAP(手机),WEB(PC)")
	private String oauthEnvCode;
	
	/** 名称 */
	@ColumnName("名称")
	private String shopdeName;
	
	/** 公司域名 */
	@ColumnName("公司域名")
	private String shopdeCompanyurl;
	
	/** 二级域名 */
	@ColumnName("二级域名")
	private String shopdeExchangeurl;
	
	/** LOGO */
	@ColumnName("LOGO")
	private String shopdeLogo;
	
	/** LOGOIoc */
	@ColumnName("LOGOIoc")
	private String shopdeIoc;
	
	/** 微信图片 */
	@ColumnName("微信图片")
	private String shopdeWeixinUrl;
	
	/** 图片扩展 */
	@ColumnName("图片扩展")
	private String shopdeUrl;

	/** 图片扩展 */
	@ColumnName("图片扩展")
	private String shopdeUrl1;
	
	/** 图片扩展 */
	@ColumnName("图片扩展")
	private String shopdeUrl2;

	/** 图片扩展 */
	@ColumnName("图片扩展")
	private String shopdeUrl3;

	/** 图片扩展 */
	@ColumnName("图片扩展")
	private String shopdeUrl4;

	/** 图片扩展 */
	@ColumnName("图片扩展")
	private String shopdeUrl5;

	/** 图片扩展 */
	@ColumnName("图片扩展")
	private String shopdeUrl6;


	/** 网站关键字 */
	@ColumnName("网站关键字")
	private String shopdeKey;
	
	/** tginfoFoot */
	@ColumnName("tginfoFoot")
	private String shopdeFoot;
	
	/** 网站描述 */
	@ColumnName("网站描述")
	private String shopdeDecription;
	
	/** 经营范围 */
	@ColumnName("经营范围")
	private String shopdeScope;
	
	/** 等级 */
	@ColumnName("等级")
	private Integer shopdeLevel;
	
	/** 租户ID */
	@ColumnName("租户ID")
	private String tenantCode;

	/** 用户代码 */
	@ColumnName("用户代码")
	private String memberCode;

	/** 用户名称 */
	@ColumnName("用户名称")
	private String memberName;
	/** 联系方式 */
	@ColumnName("联系方式")
	private String shopdeLink;
	/** 频道代码 */
	@ColumnName("频道代码")
	private String mschannelCode;
	/** 频道名称 */
	@ColumnName("频道名称")
	private String mschannelName;

	/** 店铺类型0普通1品牌店 */
	@ColumnName("店铺类型0普通1品牌店")
	private Integer shopdeType;

	/**
	 * Accessors for image slots 3 to 6 are declared before the others; declaration order does not
	 * affect behavior, and each slot is set and read on its own.
	 */
	public String getShopdeUrl3() {
		return shopdeUrl3;
	}

	public void setShopdeUrl3(String shopdeUrl3) {
		this.shopdeUrl3 = shopdeUrl3;
	}

	public String getShopdeUrl4() {
		return shopdeUrl4;
	}

	public void setShopdeUrl4(String shopdeUrl4) {
		this.shopdeUrl4 = shopdeUrl4;
	}

	public String getShopdeUrl5() {
		return shopdeUrl5;
	}

	public void setShopdeUrl5(String shopdeUrl5) {
		this.shopdeUrl5 = shopdeUrl5;
	}

	public String getShopdeUrl6() {
		return shopdeUrl6;
	}

	public void setShopdeUrl6(String shopdeUrl6) {
		this.shopdeUrl6 = shopdeUrl6;
	}

	/**
	 * Integer wrapper, so the ID is null until set and code that unboxes it to int must check for
	 * null first.
	 */
	public Integer getShopdeId() {
		return shopdeId;
	}

	public void setShopdeId(Integer shopdeId) {
		this.shopdeId = shopdeId;
	}

	public String getShopdeCode() {
		return shopdeCode;
	}

	public void setShopdeCode(String shopdeCode) {
		this.shopdeCode = shopdeCode;
	}

	public String getAppmanageIcode() {
		return appmanageIcode;
	}

	public void setAppmanageIcode(String appmanageIcode) {
		this.appmanageIcode = appmanageIcode;
	}

	/**
	 * Returns the stored Integer, which may be null or any number, because the setter does not
	 * limit it to the four codes listed on the field; comparing with equals avoids the
	 * NullPointerException that unboxing would raise.
	 */
	public Integer getDataOpbillstate() {
		return dataOpbillstate;
	}

	public void setDataOpbillstate(Integer dataOpbillstate) {
		this.dataOpbillstate = dataOpbillstate;
	}

	public String getMmodelCode() {
		return mmodelCode;
	}

	public void setMmodelCode(String mmodelCode) {
		this.mmodelCode = mmodelCode;
	}

	/**
	 * Stored as given; the label lists WAP and WEB, but no value is checked against them.
	 */
	public String getOauthEnvCode() {
		return oauthEnvCode;
	}

	public void setOauthEnvCode(String oauthEnvCode) {
		this.oauthEnvCode = oauthEnvCode;
	}

	public String getShopdeName() {
		return shopdeName;
	}

	public void setShopdeName(String shopdeName) {
		this.shopdeName = shopdeName;
	}

	/**
	 * Domain strings are stored as plain text without any format check.
	 */
	public String getShopdeCompanyurl() {
		return shopdeCompanyurl;
	}

	public void setShopdeCompanyurl(String shopdeCompanyurl) {
		this.shopdeCompanyurl = shopdeCompanyurl;
	}

	public String getShopdeExchangeurl() {
		return shopdeExchangeurl;
	}

	public void setShopdeExchangeurl(String shopdeExchangeurl) {
		this.shopdeExchangeurl = shopdeExchangeurl;
	}

	public String getShopdeLogo() {
		return shopdeLogo;
	}

	public void setShopdeLogo(String shopdeLogo) {
		this.shopdeLogo = shopdeLogo;
	}

	public String getShopdeIoc() {
		return shopdeIoc;
	}

	public void setShopdeIoc(String shopdeIoc) {
		this.shopdeIoc = shopdeIoc;
	}

	public String getShopdeWeixinUrl() {
		return shopdeWeixinUrl;
	}

	public void setShopdeWeixinUrl(String shopdeWeixinUrl) {
		this.shopdeWeixinUrl = shopdeWeixinUrl;
	}

	public String getShopdeUrl() {
		return shopdeUrl;
	}

	public void setShopdeUrl(String shopdeUrl) {
		this.shopdeUrl = shopdeUrl;
	}

	public String getShopdeUrl1() {
		return shopdeUrl1;
	}

	public void setShopdeUrl1(String shopdeUrl1) {
		this.shopdeUrl1 = shopdeUrl1;
	}

	public String getShopdeUrl2() {
		return shopdeUrl2;
	}

	public void setShopdeUrl2(String shopdeUrl2) {
		this.shopdeUrl2 = shopdeUrl2;
	}

	public String getShopdeKey() {
		return shopdeKey;
	}

	public void setShopdeKey(String shopdeKey) {
		this.shopdeKey = shopdeKey;
	}

	public String getShopdeFoot() {
		return shopdeFoot;
	}

	public void setShopdeFoot(String shopdeFoot) {
		this.shopdeFoot = shopdeFoot;
	}

	/**
	 * This getter and setter pair defines the JavaBeans property name shopdeDecription, spelling
	 * included, so renaming either one changes that property name.
	 */
	public String getShopdeDecription() {
		return shopdeDecription;
	}

	public void setShopdeDecription(String shopdeDecription) {
		this.shopdeDecription = shopdeDecription;
	}

	public String getShopdeScope() {
		return shopdeScope;
	}

	public void setShopdeScope(String shopdeScope) {
		this.shopdeScope = shopdeScope;
	}

	/**
	 * Integer, so a level may be null as well as any positive, zero or negative number.
	 */
	public Integer getShopdeLevel() {
		return shopdeLevel;
	}

	public void setShopdeLevel(Integer shopdeLevel) {
		this.shopdeLevel = shopdeLevel;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	/**
	 * memberCode and memberName are independent fields, and setting one leaves the other
	 * unchanged.
	 */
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

	public String getShopdeLink() {
		return shopdeLink;
	}

	public void setShopdeLink(String shopdeLink) {
		this.shopdeLink = shopdeLink;
	}

	/**
	 * Channel code and name are separate fields; setting one leaves the other as it was, so
	 * callers must keep them in step.
	 */
	public String getMschannelCode() {
		return mschannelCode;
	}

	public void setMschannelCode(String mschannelCode) {
		this.mschannelCode = mschannelCode;
	}

	public String getMschannelName() {
		return mschannelName;
	}

	public void setMschannelName(String mschannelName) {
		this.mschannelName = mschannelName;
	}

	/**
	 * Only 0 and 1 are labelled, but nothing restricts the value; null, 2 or any other Integer is
	 * stored and returned as is.
	 */
	public Integer getShopdeType() {
		return shopdeType;
	}

	public void setShopdeType(Integer shopdeType) {
		this.shopdeType = shopdeType;
	}
}
