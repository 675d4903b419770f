/*
 * Carries one spec option record (RS_SPEC_OPTION by its class doc) as a plain data object with
 * getters and setters, and no logic or validation. Every instance field starts null and changes
 * only through its own setter, which stores the argument as given. Most fields carry @ColumnName
 * display labels, and two of them, specOptionNum and specOptionNum1, share the same label.
 * goodsClass and the channel and member fields have no label and are declared among the accessors,
 * which does not change behavior.
 */
package cn.com.qj.bff.domain.rs;

import com.talvibex.laser.service.esb.annotation.ColumnName;
import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;

/**
 * 规格选项：RS_SPEC_OPTION
 */
public class RsSpecOptionDomain extends BaseDomain implements Serializable {
	
	/**
	 * Fixed serialization ID; changing it makes instances serialized under the old value fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -1069050135303069333L;
	
	/** 主键ID */
	private Integer specOptionId;
	
	/** 代码 */
	@ColumnName("代码")
	private String specOptionCode;
	
	/** 规格选项名称 */
	@ColumnName("规格选项名称")
	private String specOptionName;
	
	/** 规格组代码 */
	@ColumnName("规格组代码")
	private String specGroupCode;
	
	
	
	/** 规格代码 */
	@ColumnName("规格代码")
	private String specCode;
	

	/** 应用编码 */
	@ColumnName("appcode")
	private String appmanageIcode;
	
	/** 租户Id */
	@ColumnName("租户ID")
	private String tenantCode;
	/** 规格选项附加值 */
	@ColumnName("规格选项附加值")
	private String specOptionNum;



	/** 规格选项附加值 */
	@ColumnName("规格选项附加值")
	private String specOptionNum1;

	private String goodsClass;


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

	private String channelCode;

	private String channelName;

	private String memberCode;

	private String memberName;


	public String getSpecOptionNum() {
		return specOptionNum;
	}

	public void setSpecOptionNum(String specOptionNum) {
		this.specOptionNum = specOptionNum;
	}

	public String getSpecOptionNum1() {
		return specOptionNum1;
	}

	public void setSpecOptionNum1(String specOptionNum1) {
		this.specOptionNum1 = specOptionNum1;
	}

	/**
	 * Integer wrapper, so the ID stays null until set, and unboxing it to int before then throws
	 * NullPointerException.
	 */
	public Integer getSpecOptionId() {
		return specOptionId;
	}

	public void setSpecOptionId(Integer specOptionId) {
		this.specOptionId = specOptionId;
	}

	public String getSpecOptionCode() {
		return specOptionCode;
	}

	public void setSpecOptionCode(String specOptionCode) {
		this.specOptionCode = specOptionCode;
	}

	public String getSpecOptionName() {
		return specOptionName;
	}

	public void setSpecOptionName(String specOptionName) {
		this.specOptionName = specOptionName;
	}

	public String getSpecGroupCode() {
		return specGroupCode;
	}

	public void setSpecGroupCode(String specGroupCode) {
		this.specGroupCode = specGroupCode;
	}

	public String getSpecCode() {
		return specCode;
	}

	public void setSpecCode(String specCode) {
		this.specCode = specCode;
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
    
}
