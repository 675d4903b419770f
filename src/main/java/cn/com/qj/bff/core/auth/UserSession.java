/*
 * Per-login snapshot of the user: identity, contact and avatar, tenant and app, member company,
 * employee, group, parent member and qualification. It is a plain serializable bean, and
 * showUserName is its only logic. UserComCon reads userCode and userPcode from it to stamp the
 * caller and the caller's member onto user, application and group beans, and treats a missing
 * session as a missing parameter.
 */
package cn.com.qj.bff.core.auth;

import java.io.Serializable;

/**
 * 登录用户的会话信息，保存在HttpSession中
 */
public class UserSession implements Serializable {

    /**
     * Kept fixed so that serialized sessions can still be read after a rebuild, as long as the
     * field changes stay compatible.
     */
    private static final long serialVersionUID = -5246532961414393563L;

    /** 用户ID */
    private Integer userId;

    /** 用户代码 */
    private String userCode;

    /** 登录名 */
    private String userName;

    /** 昵称 */
    private String userNickname;

    /** 用户所属会员（商户）代码 */
    private String userPcode;

    /** 用户外部代码 */
    private String userOcode;

    /** 手机号 */
    private String userPhone;

    /** 头像 */
    private String userImgurl;

    /** 微信openId */
    private String openId;

    /** 租户代码 */
    private String tenantCode;

    /** 应用代码 */
    private String proappCode;

    /** 会员（公司）名称 */
    private String merberCompname;

    /** 公司代码 */
    private String companyCode;

    /** 公司简称 */
    private String companyShortname;

    /** 员工代码 */
    private String employeeCode;

    /** 分组代码 */
    private String groupCode;

    /** 分组名称 */
    private String groupName;

    /** 上级用户代码 */
    private String userinfoParentCode;

    /** 上级用户名称 */
    private String userinfoParentName;

    /** 用户资质 */
    private String userinfoQuality;

    /**
     * 显示用的用户名：有昵称用昵称，否则用登录名
     */
    public String showUserName() {
        // A nickname of only whitespace counts as empty, and a real nickname is returned
        // untrimmed. For example, nickname "  " with userName u1 gives u1.
        if (null != userNickname && !userNickname.trim().isEmpty()) {
            return userNickname;
        }
        // Null when no login name was set.
        return userName;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     * UserComCon uses this as the acting user's code for profile updates and qualification
     * applications.
     */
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

    /**
     * UserComCon uses this member code as the default userPcode, as the default parent member on
     * registration, as the applying userinfoCode and as a group's memberCode.
     */
    public String getUserPcode() {
        return userPcode;
    }

    public void setUserPcode(String userPcode) {
        this.userPcode = userPcode;
    }

    public String getUserOcode() {
        return userOcode;
    }

    public void setUserOcode(String userOcode) {
        this.userOcode = userOcode;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserImgurl() {
        return userImgurl;
    }

    public void setUserImgurl(String userImgurl) {
        this.userImgurl = userImgurl;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public String getProappCode() {
        return proappCode;
    }

    public void setProappCode(String proappCode) {
        this.proappCode = proappCode;
    }

    public String getMerberCompname() {
        return merberCompname;
    }

    public void setMerberCompname(String merberCompname) {
        this.merberCompname = merberCompname;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getCompanyShortname() {
        return companyShortname;
    }

    public void setCompanyShortname(String companyShortname) {
        this.companyShortname = companyShortname;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getUserinfoParentCode() {
        return userinfoParentCode;
    }

    public void setUserinfoParentCode(String userinfoParentCode) {
        this.userinfoParentCode = userinfoParentCode;
    }

    public String getUserinfoParentName() {
        return userinfoParentName;
    }

    public void setUserinfoParentName(String userinfoParentName) {
        this.userinfoParentName = userinfoParentName;
    }

    public String getUserinfoQuality() {
        return userinfoQuality;
    }

    public void setUserinfoQuality(String userinfoQuality) {
        this.userinfoQuality = userinfoQuality;
    }
}
