/*
 * Holds one user's account fields together with a large set of member, company, address, channel
 * and certificate fields as a single mutable bean, with no behaviour of its own. Every method is a
 * plain accessor: each getter returns its field unchanged, and each setter overwrites it with no
 * validation, conversion, copying or cross-field update. Nothing ties the fields to one another,
 * and no call order is required; any field not yet set reads back as null, except autoCheck, which
 * starts true. Most fields carry a ColumnName label, but several carry none, and some labels
 * repeat across different fields. The class extends BaseDomain and is Serializable, so its
 * serialized form depends on the fixed serialVersionUID and on every non-null field value being
 * serializable too.
 */
package cn.com.qj.bff.domain.um;

import cn.com.qj.bff.domain.tm.TmProappEnvReDomain;

import com.talvibex.laser.service.esb.annotation.ColumnName;
import com.talvibex.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 用户基本信息对象 Domain
 */
public class UmUserDomainBean extends BaseDomain implements Serializable {
	/** serialVersionUID */
	private static final long serialVersionUID = 3810811145784660515L;

	/** 用户ID */
	private Integer userId;

	/** 代码 */
    @ColumnName("代码")
	private String userCode;

	/** 登录名 */
    @ColumnName("登录名")
	private String userName;

	/** 昵称 */
    @ColumnName("昵称")
	private String userNickname;

	/** 真实姓名 */
    @ColumnName("真实姓名")
	private String userRelname;

	/** 邮箱 */
    @ColumnName("邮箱")
	private String userEmial;

	/** 手机 */
    @ColumnName("手机")
	private String userPhone;

	/** 生日 */
	private String userBirthday;

	/** QQ */
    @ColumnName("QQ")
	private String userQq;

	/** 电话 */
    @ColumnName("电话")
	private String userTel;

	/** 密码 */
    @ColumnName("密码")
	private String userPwsswd;

	/** 支付密码 */
    @ColumnName("支付密码")
	private String userPaywd;
	/** 0管理员1操作员 */
    @ColumnName("0管理员1操作员")
	private Integer userType;

	/** 预留信息 */
    @ColumnName("预留信息")
	private String userMsg;

	/** 头像路径 */
    @ColumnName("头像路径")
	private String userImgpath;

	/** 头像URL */
    @ColumnName("头像URL")
	private String userImgurl;

	/** 有效时间 */
    @ColumnName("有效时间")
	private Date gmtValid;

	/** 代码 */
    @ColumnName("代码")
	private String userPcode;

	/** 角色代码 */
    @ColumnName("角色代码")
	private String roleCode;

	/** 是否是演示账户、1是演示账户 */
    @ColumnName("是否是演示账户、1是演示账户")
	private Integer demoFlag;

	/** 租户ID */
    @ColumnName("租户ID")
	private String tenantCode;

	/** 性别 */
    @ColumnName("性别")
	private String userSex;
	
	/**
	 * A boxed Boolean, so it can be null when never set, which is distinct from false. The label
	 * speaks of 0 and 1, but the field holds true or false, so a caller holding 0 or 1 must
	 * convert the value before calling setAgentFlag.
	 */
	@ColumnName("是否为代理商，0：false;1:true")
	private Boolean agentFlag;
	/** 代码 */
    @ColumnName("代码")
	private String userinfoCode;
	
	

	/** 代码 */
    @ColumnName("代码")
	private String userinfoOcode;
	
	
	/** 公司名称 */
    @ColumnName("公司名称")
	private String userinfoCompname;

	/** 1个人2公司 */
    @ColumnName("1个人2公司")
	private Integer userinfoType;

	/** 电话 */
    @ColumnName("电话")
	private String userinfoTel;

	/** 资质 */
    @ColumnName("资质")
	private String userinfoQuality;

	/** 手机 */
    @ColumnName("手机")
	private String userinfoPhone;

	/** 法人 */
    @ColumnName("法人")
	private String userinfoCorp;

	/** 法人省份证号 */
    @ColumnName("法人省份证号")
	private String userinfoCoid;

	/** 邮箱 */
    @ColumnName("邮箱")
	private String userinfoEmail;

	/** 税号 */
    @ColumnName("税号")
	private String userinfoTaun;

	/** 联系人 */
    @ColumnName("联系人")
	private String userinfoCon;

	/** 联系人手机号 */
    @ColumnName("联系人手机号")
	private String userinfoConPhone;

	/** 联系人QQ */
    @ColumnName("联系人QQ")
	private String userinfoConQq;

	/** 证件号 */
    @ColumnName("证件号")
	private String userinfoCertNo;

	/** 证件号1 */
    @ColumnName("证件号1")
	private String userinfoCert1No;

	/** 证件号2 */
    @ColumnName("证件号2")
	private String userinfoCert2No;

	/** 证件URL */
    @ColumnName("证件URL")
	private String userinfoCertUrl;

	/** 证件1URL */
    @ColumnName("证件1URL")
	private String userinfoCert1Url;

	/** 证件2URL */
    @ColumnName("证件2URL")
	private String userinfoCert2Url;
	

	/** 证件3URL */
    @ColumnName("证件3URL")
	private String userinfoCert3Url;

	/** 连接说明 */
    @ColumnName("连接说明")
	private String userinfoRemark;

	/** 有效时间 */
    @ColumnName("有效时间")
	private Date userinfoEdate;

	/** 测试环境标识0-未初始化1-已初始化 */
    @ColumnName("测试环境标识0-未初始化1-已初始化")
	private Integer userinfoTestsync;

	/** 生产环境标识0-未初始化1-已初始化 */
    @ColumnName("生产环境标识0-未初始化1-已初始化")
	private Integer userinfoProdsync;

	/** 缴费状态0-未缴费1-已缴费 */
    @ColumnName("缴费状态0-未缴费1-已缴费")
	private Integer userinfoFeestatus;

	/** 缴费有效时间 */
    @ColumnName("缴费有效时间")
	private Date userinfoFeeedate;

	/** 网站地址 */
    @ColumnName("网站地址")
	private String webSiteUrl;

	/** 公司类型 */
    @ColumnName("公司类型")
	private Integer companyType;
	
	/**
	 * Kept as an opaque String with no label. Nothing in this class parses or checks its content.
	 */
	private String userinfoMap;

	
	/**
	 * This name and provinceCode are stored apart and never synchronised. Setting provinceCode to
	 * a new value leaves provinceName as it was, so callers must set both if they need them to
	 * agree.
	 */
	private String provinceName;
	/**
	 * Stored independently of areaCode, in the same way as provinceName is stored apart from
	 * provinceCode.
	 */
	private String areaName;
	/**
	 * Stored independently of cityCode. A bean can therefore hold a city name that does not match
	 * its city code.
	 */
	private String cityName;
	
	/** 省代码 */
    @ColumnName("省代码")
	private String provinceCode;

	/** 市代码 */
    @ColumnName("市代码")
	private String cityCode;

	/** 区代码 */
    @ColumnName("区代码")
	private String areaCode;


	/** 详细地址 */
    @ColumnName("详细地址")
	private String companyAddress;

	/**
	 * An unlabelled string held only for transport. Its accessors sit near the end of the accessor
	 * block.
	 */
	private String appmanageIcode;

	/** 传真 */
    @ColumnName("传真")
	private String fax;

	/**
	 * A boxed Integer that stays null until it is set. Reading it into an int before it is set
	 * throws NullPointerException on unboxing.
	 */
	private Integer userinfoLevel;
	
	 
	/** 员工代码 */
    @ColumnName("员工代码")
	private String employeeCode;

	/**
	 * Paired with roadName below, but the two are set separately and not kept consistent by the
	 * bean.
	 */
	private String roadCode;

	/**
	 * Independent of roadCode. Changing one does not clear or update the other.
	 */
	private String roadName;

	/**
	 * A boxed Integer with no label and no range check, so any int value, or null, is accepted as
	 * given.
	 */
	private Integer partnerType;

	/**
	 * Stored separately from partnerType. The bean does not require the two to be set together.
	 */
	private String partnerCode;
	
	
	
	/**
	 * One of three separate integer state fields, alongside dataState and userinfoDataState.
	 * Setting any one of them leaves the other two unchanged.
	 */
	private Integer userinfoState;
	/**
	 * Unlabelled, unlike userinfoParentName, which is labelled. The two are independent, so a
	 * parent code can be present with no name, or the reverse.
	 */
	private String userinfoParentCode;

	/**
	 * Unlabelled. It sits next to userUnionid, which is labelled; the two are separate values and
	 * not derived from each other.
	 */
	private String userOpenid;
	
	/**
	 * Carries the fixed label UNIONID rather than a Chinese label like most neighbouring fields.
	 */
	@ColumnName("UNIONID")
	private String userUnionid;
	 
	/**
	 * Holds a list reference of TmProappEnvReDomain items. The setter stores the caller's list
	 * object itself, so later changes to that list, or to the list returned by the getter, show up
	 * in this bean.
	 */
	private List<TmProappEnvReDomain>tmProappEnvList;
	
	/**
	 * An unlabelled string with a plain getter and setter; nothing here checks its format.
	 */
	private String userinfoInvite;
	
	private String userinfoDiscode;

	 
	
	/**
	 * A bean-level state value that is separate from userinfoDataState. Callers reading a user's
	 * state must pick the right one, since the bean never copies between them.
	 */
	private Integer dataState;
	
	/**
	 * Separate from roleCode. Setting a role code does not fill this name, and this name is not
	 * checked against the code.
	 */
	@ColumnName("角色")
	private String userRoleName;
	
	
	/**
	 * Labelled with a CA prefix and otherwise handled like any other plain string field.
	 */
	@ColumnName("CA代码")
	private String userCacode;
	
	/**
	 * Unlabelled and accessed through getShopdeName and setShopdeName; its name is used as it
	 * stands.
	 */
	private String shopdeName;
	
	/**
	 * Distinct from userinfoOcode. The two are separate fields that are read and written through
	 * different accessors.
	 */
	private String userOcode;
	
	 
	/**
	 * As with every accessor in this class, the getter returns the stored reference and the setter
	 * replaces it; neither trims, defaults or checks the value.
	 */
	public String getUserinfoMap() {
		return userinfoMap;
	}

	public void setUserinfoMap(String userinfoMap) {
		this.userinfoMap = userinfoMap;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getShopdeName() {
		return shopdeName;
	}

	public void setShopdeName(String shopdeName) {
		this.shopdeName = shopdeName;
	}

	/**
	 * Returns the same list object held in the field, not a copy. That field has package access,
	 * so other code in this package can also replace it without going through this setter.
	 */
	public List<UmUserinfoQuaDomain> getUmUserinfoQuaDomainList() {
		return umUserinfoQuaDomainList;
	}

	/**
	 * Stores the given list reference directly. Passing null clears the field, and the getter will
	 * then return null.
	 */
	public void setUmUserinfoQuaDomainList(
			List<UmUserinfoQuaDomain> umUserinfoQuaDomainList) {
		this.umUserinfoQuaDomainList = umUserinfoQuaDomainList;
	}

	/**
	 * The only field with an initializer, so a newly constructed bean reports true from
	 * isAutoCheck until setAutoCheck(false) is called. Being a primitive boolean, it can never be
	 * null.
	 */
	private boolean autoCheck = true;
	/**
	 * Declared with no access modifier, so classes in cn.com.qj.bff.domain.um can read or assign
	 * it directly, in addition to using its getter and setter.
	 */
	List<UmUserinfoQuaDomain> umUserinfoQuaDomainList;

	/** 父会员名称 */
    @ColumnName("父会员名称")
	private String userinfoParentName;

	/**
	 * A free-text field with no label. It is not related to userMsg or userinfoRemark in any way.
	 */
	private String memo;

	/** 处置状态0正常1黑名单2 */
    @ColumnName("处置状态0正常1黑名单2")
	private Integer userinfoBtate;

	/**
	 * A generic code field that is separate from userCode, userPcode, userinfoCode and
	 * userinfoOcode. Setting one of these never affects the others.
	 */
	private String code;

	/** 身份码 */
    @ColumnName("身份码")
	private String userinfoUcode;

	/**
	 * Another list stored by reference, null until set, in the same way as umUserinfoQuaDomainList
	 * and tmProappEnvList.
	 */
	private List<UmUserinfoapplyDomain> umUserinfoapplyDomainList;

	/**
	 * Uses the is prefix because the field is a primitive boolean; every other flag in this class
	 * is a boxed type read through a get method.
	 */
	public boolean isAutoCheck() {
		return autoCheck;
	}

	public void setAutoCheck(boolean autoCheck) {
		this.autoCheck = autoCheck;
	}

	public String getUserOcode() {
		return userOcode;
	}

	public void setUserOcode(String userOcode) {
		this.userOcode = userOcode;
	}

	public String getUserCacode() {
		return userCacode;
	}

	public void setUserCacode(String userCacode) {
		this.userCacode = userCacode;
	}

	public String getUserRoleName() {
		return userRoleName;
	}

	public void setUserRoleName(String userRoleName) {
		this.userRoleName = userRoleName;
	}

	public Integer getDataState() {
		return dataState;
	}

	public void setDataState(Integer dataState) {
		this.dataState = dataState;
	}

	public String getUserinfoInvite() {
		return userinfoInvite;
	}

	public void setUserinfoInvite(String userinfoInvite) {
		this.userinfoInvite = userinfoInvite;
	}

	public String getUserinfoDiscode() {
		return userinfoDiscode;
	}

	public void setUserinfoDiscode(String userinfoDiscode) {
		this.userinfoDiscode = userinfoDiscode;
	}

	/**
	 * Returns the stored list itself. For example, calling add on the result changes what later
	 * calls to getTmProappEnvList return.
	 */
	public List<TmProappEnvReDomain> getTmProappEnvList() {
		return tmProappEnvList;
	}

	public void setTmProappEnvList(List<TmProappEnvReDomain> tmProappEnvList) {
		this.tmProappEnvList = tmProappEnvList;
	}

	public String getUserOpenid() {
		return userOpenid;
	}

	public void setUserOpenid(String userOpenid) {
		this.userOpenid = userOpenid;
	}

	public String getUserUnionid() {
		return userUnionid;
	}

	public void setUserUnionid(String userUnionid) {
		this.userUnionid = userUnionid;
	}

	public String getRoadCode() {
		return roadCode;
	}

	public void setRoadCode(String roadCode) {
		this.roadCode = roadCode;
	}

	public String getRoadName() {
		return roadName;
	}

	public void setRoadName(String roadName) {
		this.roadName = roadName;
	}

	public Integer getPartnerType() {
		return partnerType;
	}

	public void setPartnerType(Integer partnerType) {
		this.partnerType = partnerType;
	}

	public String getPartnerCode() {
		return partnerCode;
	}

	public void setPartnerCode(String partnerCode) {
		this.partnerCode = partnerCode;
	}

	public Integer getUserinfoState() {
		return userinfoState;
	}

	public void setUserinfoState(Integer userinfoState) {
		this.userinfoState = userinfoState;
	}

	public String getUserinfoParentCode() {
		return userinfoParentCode;
	}

	public void setUserinfoParentCode(String userinfoParentCode) {
		this.userinfoParentCode = userinfoParentCode;
	}

	public String getEmployeeCode() {
		return employeeCode;
	}

	public void setEmployeeCode(String employeeCode) {
		this.employeeCode = employeeCode;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserNickname() {
		return userNickname;
	}

	public void setUserNickname(String userNickname) {
		this.userNickname = userNickname;
	}

	public String getUserRelname() {
		return userRelname;
	}

	public void setUserRelname(String userRelname) {
		this.userRelname = userRelname;
	}

	public String getUserEmial() {
		return userEmial;
	}

	public void setUserEmial(String userEmial) {
		this.userEmial = userEmial;
	}

	public String getUserPhone() {
		return userPhone;
	}

	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}

	public String getUserBirthday() {
		return userBirthday;
	}

	public void setUserBirthday(String userBirthday) {
		this.userBirthday = userBirthday;
	}

	public String getUserQq() {
		return userQq;
	}

	public void setUserQq(String userQq) {
		this.userQq = userQq;
	}

	public String getUserTel() {
		return userTel;
	}

	public void setUserTel(String userTel) {
		this.userTel = userTel;
	}

	/**
	 * The value is returned exactly as it was stored; this bean applies no encoding or
	 * transformation of its own.
	 */
	public String getUserPwsswd() {
		return userPwsswd;
	}

	public void setUserPwsswd(String userPwsswd) {
		this.userPwsswd = userPwsswd;
	}

	/**
	 * The label describes 0 and 1, but nothing restricts the value. For example, setUserType(5) is
	 * stored unchanged, and getUserType() then returns 5.
	 */
	public Integer getUserType() {
		return userType;
	}

	public void setUserType(Integer userType) {
		this.userType = userType;
	}

	public String getUserMsg() {
		return userMsg;
	}

	public void setUserMsg(String userMsg) {
		this.userMsg = userMsg;
	}

	public String getUserImgpath() {
		return userImgpath;
	}

	public void setUserImgpath(String userImgpath) {
		this.userImgpath = userImgpath;
	}

	public String getUserImgurl() {
		return userImgurl;
	}

	public void setUserImgurl(String userImgurl) {
		this.userImgurl = userImgurl;
	}

	/**
	 * Stores the caller's Date object, which is mutable, so a later call to setTime on that object
	 * also changes the value this bean holds.
	 */
	public Date getGmtValid() {
		return gmtValid;
	}

	public void setGmtValid(Date gmtValid) {
		this.gmtValid = gmtValid;
	}

	public String getUserPcode() {
		return userPcode;
	}

	public void setUserPcode(String userPcode) {
		this.userPcode = userPcode;
	}

	public String getRoleCode() {
		return roleCode;
	}

	public void setRoleCode(String roleCode) {
		this.roleCode = roleCode;
	}

	/**
	 * Comparing the result with an int, as in getDemoFlag() == 1, unboxes it and throws
	 * NullPointerException when demoFlag was never set.
	 */
	public Integer getDemoFlag() {
		return demoFlag;
	}

	public void setDemoFlag(Integer demoFlag) {
		this.demoFlag = demoFlag;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	public String getUserSex() {
		return userSex;
	}

	public void setUserSex(String userSex) {
		this.userSex = userSex;
	}

	/**
	 * Returns a Boolean that can be null, so using it directly in an if condition throws
	 * NullPointerException when the flag was never set.
	 */
	public Boolean getAgentFlag() {
		return agentFlag;
	}

	public void setAgentFlag(Boolean agentFlag) {
		this.agentFlag = agentFlag;
	}

	/**
	 * The same label is used on userCode, userPcode, userinfoCode and userinfoOcode, so the label
	 * alone cannot tell these four fields apart.
	 */
	public String getUserinfoCode() {
		return userinfoCode;
	}

	public void setUserinfoCode(String userinfoCode) {
		this.userinfoCode = userinfoCode;
	}

	public String getUserinfoCompname() {
		return userinfoCompname;
	}

	public void setUserinfoCompname(String userinfoCompname) {
		this.userinfoCompname = userinfoCompname;
	}

	public Integer getUserinfoType() {
		return userinfoType;
	}

	public void setUserinfoType(Integer userinfoType) {
		this.userinfoType = userinfoType;
	}

	/**
	 * The label on userinfoTel repeats the one on userTel, just as userinfoPhone shares its label
	 * with userPhone; each pair remains two separate fields.
	 */
	public String getUserinfoTel() {
		return userinfoTel;
	}

	public void setUserinfoTel(String userinfoTel) {
		this.userinfoTel = userinfoTel;
	}

	public String getUserinfoQuality() {
		return userinfoQuality;
	}

	public void setUserinfoQuality(String userinfoQuality) {
		this.userinfoQuality = userinfoQuality;
	}

	public String getUserinfoPhone() {
		return userinfoPhone;
	}

	public void setUserinfoPhone(String userinfoPhone) {
		this.userinfoPhone = userinfoPhone;
	}

	public String getUserinfoCorp() {
		return userinfoCorp;
	}

	public void setUserinfoCorp(String userinfoCorp) {
		this.userinfoCorp = userinfoCorp;
	}

	public String getUserinfoCoid() {
		return userinfoCoid;
	}

	public void setUserinfoCoid(String userinfoCoid) {
		this.userinfoCoid = userinfoCoid;
	}

	public String getUserinfoEmail() {
		return userinfoEmail;
	}

	public void setUserinfoEmail(String userinfoEmail) {
		this.userinfoEmail = userinfoEmail;
	}

	public String getUserinfoTaun() {
		return userinfoTaun;
	}

	public void setUserinfoTaun(String userinfoTaun) {
		this.userinfoTaun = userinfoTaun;
	}

	public String getUserinfoCon() {
		return userinfoCon;
	}

	public void setUserinfoCon(String userinfoCon) {
		this.userinfoCon = userinfoCon;
	}

	public String getUserinfoConPhone() {
		return userinfoConPhone;
	}

	public void setUserinfoConPhone(String userinfoConPhone) {
		this.userinfoConPhone = userinfoConPhone;
	}

	public String getUserinfoConQq() {
		return userinfoConQq;
	}

	public void setUserinfoConQq(String userinfoConQq) {
		this.userinfoConQq = userinfoConQq;
	}

	public String getUserinfoCertNo() {
		return userinfoCertNo;
	}

	public void setUserinfoCertNo(String userinfoCertNo) {
		this.userinfoCertNo = userinfoCertNo;
	}

	public String getUserinfoCert1No() {
		return userinfoCert1No;
	}

	public void setUserinfoCert1No(String userinfoCert1No) {
		this.userinfoCert1No = userinfoCert1No;
	}

	public String getUserinfoCert2No() {
		return userinfoCert2No;
	}

	public void setUserinfoCert2No(String userinfoCert2No) {
		this.userinfoCert2No = userinfoCert2No;
	}

	public String getUserinfoCertUrl() {
		return userinfoCertUrl;
	}

	public void setUserinfoCertUrl(String userinfoCertUrl) {
		this.userinfoCertUrl = userinfoCertUrl;
	}

	public String getUserinfoCert1Url() {
		return userinfoCert1Url;
	}

	public void setUserinfoCert1Url(String userinfoCert1Url) {
		this.userinfoCert1Url = userinfoCert1Url;
	}

	public String getUserinfoCert2Url() {
		return userinfoCert2Url;
	}

	public void setUserinfoCert2Url(String userinfoCert2Url) {
		this.userinfoCert2Url = userinfoCert2Url;
	}

	public String getUserinfoRemark() {
		return userinfoRemark;
	}

	public void setUserinfoRemark(String userinfoRemark) {
		this.userinfoRemark = userinfoRemark;
	}

	/**
	 * The same Date reference rule applies here as for gmtValid: the setter stores the object
	 * without copying it.
	 */
	public Date getUserinfoEdate() {
		return userinfoEdate;
	}

	public void setUserinfoEdate(Date userinfoEdate) {
		this.userinfoEdate = userinfoEdate;
	}

	/**
	 * The label describes 0 and 1 for userinfoTestsync and userinfoProdsync, but any Integer, or
	 * null, is accepted and stored as given.
	 */
	public Integer getUserinfoTestsync() {
		return userinfoTestsync;
	}

	public void setUserinfoTestsync(Integer userinfoTestsync) {
		this.userinfoTestsync = userinfoTestsync;
	}

	public Integer getUserinfoProdsync() {
		return userinfoProdsync;
	}

	public void setUserinfoProdsync(Integer userinfoProdsync) {
		this.userinfoProdsync = userinfoProdsync;
	}

	public Integer getUserinfoFeestatus() {
		return userinfoFeestatus;
	}

	public void setUserinfoFeestatus(Integer userinfoFeestatus) {
		this.userinfoFeestatus = userinfoFeestatus;
	}

	/**
	 * A separate date from userinfoEdate and gmtValid, set only by its own setter and never
	 * derived from userinfoFeestatus.
	 */
	public Date getUserinfoFeeedate() {
		return userinfoFeeedate;
	}

	public void setUserinfoFeeedate(Date userinfoFeeedate) {
		this.userinfoFeeedate = userinfoFeeedate;
	}

	public String getWebSiteUrl() {
		return webSiteUrl;
	}

	public void setWebSiteUrl(String webSiteUrl) {
		this.webSiteUrl = webSiteUrl;
	}

	public Integer getCompanyType() {
		return companyType;
	}

	public void setCompanyType(Integer companyType) {
		this.companyType = companyType;
	}

	public String getProvinceCode() {
		return provinceCode;
	}

	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getCompanyAddress() {
		return companyAddress;
	}

	public void setCompanyAddress(String companyAddress) {
		this.companyAddress = companyAddress;
	}

	public String getAppmanageIcode() {
		return appmanageIcode;
	}

	public void setAppmanageIcode(String appmanageIcode) {
		this.appmanageIcode = appmanageIcode;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public Integer getUserinfoLevel() {
		return userinfoLevel;
	}

	public void setUserinfoLevel(Integer userinfoLevel) {
		this.userinfoLevel = userinfoLevel;
	}

	/**
	 * Like userPwsswd, this value is stored and returned exactly as given.
	 */
	public String getUserPaywd() {
		return userPaywd;
	}

	public void setUserPaywd(String userPaywd) {
		this.userPaywd = userPaywd;
	}

	public String getUserinfoParentName() {
		return userinfoParentName;
	}

	public void setUserinfoParentName(String userinfoParentName) {
		this.userinfoParentName = userinfoParentName;
	}

	public String getUserinfoOcode() {
		return userinfoOcode;
	}

	public void setUserinfoOcode(String userinfoOcode) {
		this.userinfoOcode = userinfoOcode;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	
	/**
	 * The field's label lists values for 0 and 1, but the setter accepts any Integer without a
	 * range check.
	 */
	public Integer getUserinfoBtate() {
		return userinfoBtate;
	}

	public void setUserinfoBtate(Integer userinfoBtate) {
		this.userinfoBtate = userinfoBtate;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getUserinfoUcode() {
		return userinfoUcode;
	}

	public void setUserinfoUcode(String userinfoUcode) {
		this.userinfoUcode = userinfoUcode;
	}

	/**
	 * Stores and returns the list reference directly, with no copy in either direction.
	 */
	public List<UmUserinfoapplyDomain> getUmUserinfoapplyDomainList() {
		return umUserinfoapplyDomainList;
	}

	public void setUmUserinfoapplyDomainList(
			List<UmUserinfoapplyDomain> umUserinfoapplyDomainList) {
		this.umUserinfoapplyDomainList = umUserinfoapplyDomainList;
	}

	public String getUserinfoCert3Url() {
		return userinfoCert3Url;
	}

	public void setUserinfoCert3Url(String userinfoCert3Url) {
		this.userinfoCert3Url = userinfoCert3Url;
	}

	 

	/**
	 * This accessor appears before its field's declaration further down the class; Java resolves
	 * fields inside method bodies regardless of where they are declared.
	 */
	public String getUserinfoScope() {
		return userinfoScope;
	}

	public void setUserinfoScope(String userinfoScope) {
		this.userinfoScope = userinfoScope;
	}

	public Integer getUserinfoOrder() {
		return userinfoOrder;
	}

	public void setUserinfoOrder(Integer userinfoOrder) {
		this.userinfoOrder = userinfoOrder;
	}

	public String getQualityQtypeCode() {
		return qualityQtypeCode;
	}

	public void setQualityQtypeCode(String qualityQtypeCode) {
		this.qualityQtypeCode = qualityQtypeCode;
	}

	public String getQualityQtypeName() {
		return qualityQtypeName;
	}

	public void setQualityQtypeName(String qualityQtypeName) {
		this.qualityQtypeName = qualityQtypeName;
	}

	public String getUserinfoSort() {
		return userinfoSort;
	}

	public void setUserinfoSort(String userinfoSort) {
		this.userinfoSort = userinfoSort;
	}

	public String getUserinfoDischannelcode() {
		return userinfoDischannelcode;
	}

	public void setUserinfoDischannelcode(String userinfoDischannelcode) {
		this.userinfoDischannelcode = userinfoDischannelcode;
	}

	public String getUserinfoDischannelname() {
		return userinfoDischannelname;
	}

	public void setUserinfoDischannelname(String userinfoDischannelname) {
		this.userinfoDischannelname = userinfoDischannelname;
	}

	public String getDepartCode() {
		return departCode;
	}

	public void setDepartCode(String departCode) {
		this.departCode = departCode;
	}

	public String getDepartName() {
		return departName;
	}

	public void setDepartName(String departName) {
		this.departName = departName;
	}

	public String getEmployeeName() {
		return employeeName;
	}

	public void setEmployeeName(String employeeName) {
		this.employeeName = employeeName;
	}

	/**
	 * Reads userinfoDataState, not dataState. The two have separate getters and are never
	 * synchronised.
	 */
	public Integer getUserinfoDataState() {
		return userinfoDataState;
	}

	public void setUserinfoDataState(Integer userinfoDataState) {
		this.userinfoDataState = userinfoDataState;
	}

	public String getCompanyCode() {
		return companyCode;
	}

	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}

	public String getUserinfoChannelcode() {
		return userinfoChannelcode;
	}

	public void setUserinfoChannelcode(String userinfoChannelcode) {
		this.userinfoChannelcode = userinfoChannelcode;
	}

	public String getUserinfoChannelname() {
		return userinfoChannelname;
	}

	public void setUserinfoChannelname(String userinfoChannelname) {
		this.userinfoChannelname = userinfoChannelname;
	}

	/**
	 * The same label appears on userinfoOpcode, userinfoOpcode1 and userinfoOpcode2, so the label
	 * alone cannot identify which of the three a value belongs to.
	 */
	public String getUserinfoOpcode() {
		return userinfoOpcode;
	}

	public void setUserinfoOpcode(String userinfoOpcode) {
		this.userinfoOpcode = userinfoOpcode;
	}

	public String getUserinfoOpcode1() {
		return userinfoOpcode1;
	}

	public void setUserinfoOpcode1(String userinfoOpcode1) {
		this.userinfoOpcode1 = userinfoOpcode1;
	}

	public String getUserinfoOpcode2() {
		return userinfoOpcode2;
	}

	public void setUserinfoOpcode2(String userinfoOpcode2) {
		this.userinfoOpcode2 = userinfoOpcode2;
	}

	public String getUserinfoInv() {
		return userinfoInv;
	}

	public void setUserinfoInv(String userinfoInv) {
		this.userinfoInv = userinfoInv;
	}

	public String getUserinfoGroup() {
		return userinfoGroup;
	}

	public void setUserinfoGroup(String userinfoGroup) {
		this.userinfoGroup = userinfoGroup;
	}

	/**
	 * Held as a String despite its label, so the bean performs no numeric parsing or checking.
	 */
	public String getUserinfoPaybalance() {
		return userinfoPaybalance;
	}

	public void setUserinfoPaybalance(String userinfoPaybalance) {
		this.userinfoPaybalance = userinfoPaybalance;
	}

	public String getCompanyShortname() {
		return companyShortname;
	}

	public void setCompanyShortname(String companyShortname) {
		this.companyShortname = companyShortname;
	}

	/** 公司代码 */
    @ColumnName("公司代码")
	private String companyCode;

	/**来源渠道代码*/
    @ColumnName("来源渠道代码")
	private String userinfoChannelcode;

	/**来源渠道名称*/
    @ColumnName("来源渠道名称")
	private String userinfoChannelname;

	/**相关业务分类*/
    @ColumnName("相关业务分类")
	private String userinfoOpcode;

	/**相关业务分类*/
    @ColumnName("相关业务分类")
	private String userinfoOpcode1;

	/**相关业务分类*/
    @ColumnName("相关业务分类")
	private String userinfoOpcode2;

	/**发票类型*/
    @ColumnName("发票类型")
	private String userinfoInv;

	/**客户组*/
    @ColumnName("客户组")
	private String userinfoGroup;

	/**付款方式*/
    @ColumnName("付款方式")
	private String userinfoPaybalance;

	/**公司简称*/
    @ColumnName("公司简称")
	private String companyShortname;
	
    /**
     * This field and those after it are declared below all of the accessors. None of them has an
     * initializer, so where they are declared makes no difference to how a bean is constructed.
     */
    @ColumnName("部门代码")
	private String departCode;
	
    
    @ColumnName("部门名称")
	private String departName;
	
    @ColumnName("员工名称")
	private String employeeName;
	
    
	@ColumnName("分类")
	private String userinfoSort;
	
	//渠道来源
    @ColumnName("渠道代码")
	private String userinfoDischannelcode;
    
    @ColumnName("渠道名称")
	private String userinfoDischannelname;
	// 经营范围
	@ColumnName("经营范围")
	private String userinfoScope;
	
	
	/**
	 * A boxed Integer with no lower bound check. Comparing two results with == compares
	 * references, so values such as 1000 and 1000 may compare unequal; use equals to compare
	 * values.
	 */
	@ColumnName("下单数量")
	private Integer userinfoOrder;
	
	/**
	 * Unlabelled, unlike most of the fields in this block; it is distinct from dataState and
	 * userinfoState.
	 */
	private Integer userinfoDataState;
	
	/**
	 * Paired with qualityQtypeName below. The two are set separately, and nothing checks that the
	 * name matches the code.
	 */
	@ColumnName("资质类型编码")
	private String qualityQtypeCode;
	
	/** 资质类名称 */
    @ColumnName("资质类型名称")
	private String qualityQtypeName;
	
}
