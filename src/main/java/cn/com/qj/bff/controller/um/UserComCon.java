/*
 * Shared base for user controllers. Each method stamps the tenant, the session user and a
 * qualification onto a bean, then hands it to UserService or UmGroupService and returns their
 * result. Registration runs in order: checkCode, then check for a duplicate company name or phone,
 * then saveUmuserAll. Updates fill blank user codes from the session. The cover helpers and
 * exportExcelAsy support asynchronous Excel export, and the group query turns the members of a
 * group into a userinfoCode filter.
 */
package cn.com.qj.bff.controller.um;

import cn.com.qj.bff.common.enumc.MemQua;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.um.UmGroupDomain;
import cn.com.qj.bff.domain.um.UmGroupListReDomain;
import cn.com.qj.bff.domain.um.UmUserDomainBean;
import cn.com.qj.bff.domain.um.UmUserReDomainBean;
import cn.com.qj.bff.domain.um.UmUserinfoDomainBean;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.domain.um.UmUserinfoapplyDomain;
import cn.com.qj.bff.service.um.UmGroupService;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.springmvc.SpringmvnNewController;

import com.talvibex.laser.service.suppercore.cache.dis.SupDisUtil;
import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;
import com.talvibex.laser.service.tool.util.JsonUtil;
import com.talvibex.laser.service.tool.util.ListUtil;
import com.talvibex.laser.service.tool.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 用户控制器基类：会员（经销商、门店等）的注册与资料、资质申请及审核、验证码校验、分组，导出时的状态文字
 */
public class UserComCon extends SpringmvnNewController {

    /**
     * Log key prefix; the name of the failing method is appended to it.
     */
    private static String CODE = "um.user.com.con";

    @Autowired
    private UserService userService;
    @Autowired
    private UmGroupService umGroupService;

    /**
     * 申请资质的用户信息：json为UmUserDomainBean，资质为memQua
     */
    protected UmUserDomainBean getUmUserDomainBean(String json, MemQua memQua) {
        // Blank json gives null, which every later step treats as a missing parameter.
        UmUserDomainBean umUserDomainBean = StringUtils.isBlank(json) ? null : JsonUtil.buildNormalBinder().getJsonToObject(json, UmUserDomainBean.class);
        if (null != umUserDomainBean) {
            // Always overwrites the qualification with memQua's code, whatever the JSON held.
            umUserDomainBean.setUserinfoQuality(memQua.getCode());
        }
        return umUserDomainBean;
    }

    /**
     * 登录用户申请资质的用户信息
     */
    protected UmUserDomainBean getUmUserDomainBean(UserSession userSession, String json, MemQua memQua) {
        UmUserDomainBean umUserDomainBean = getUmUserDomainBean(json, memQua);
        // Copies the codes from the session only when both the bean and the session exist; a null
        // session leaves the JSON values as they were.
        if (null != umUserDomainBean && null != userSession) {
            umUserDomainBean.setUserCode(userSession.getUserCode());
            umUserDomainBean.setUserPcode(userSession.getUserPcode());
        }
        return umUserDomainBean;
    }

    /**
     * 修改用户并带上资质：会员、用户为空时为登录用户
     */
    protected HtmlJsonReBean updateUserCommon(HttpServletRequest request, UmUserDomainBean umUserDomainBean, String userinfoQuality) {
        UserSession userSession = getUserSession(request);
        // Requires both the bean and a logged-in session. Otherwise it returns an error bean with
        // "null" and sends nothing.
        if (null == umUserDomainBean || null == userSession) {
            logger.error(CODE + ".updateUserCommon", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        umUserDomainBean.setTenantCode(getTenantCode(request));
        // Blank codes fall back to the logged-in user and member, and non-blank ones are kept.
        if (StringUtils.isBlank(umUserDomainBean.getUserPcode())) {
            umUserDomainBean.setUserPcode(userSession.getUserPcode());
        }
        if (StringUtils.isBlank(umUserDomainBean.getUserCode())) {
            umUserDomainBean.setUserCode(userSession.getUserCode());
        }
        // Set last, so it overrides any qualification already on the bean.
        umUserDomainBean.setUserinfoQuality(userinfoQuality);
        return userService.updateUser(umUserDomainBean);
    }

    /**
     * Forces userPcode before delegating, so the session member code is used only if the given
     * userPcode is blank.
     */
    protected HtmlJsonReBean updateUserCommon(HttpServletRequest request, String userPcode, UmUserDomainBean umUserDomainBean, String userinfoQuality) {
        if (null != umUserDomainBean) {
            umUserDomainBean.setUserPcode(userPcode);
        }
        return updateUserCommon(request, umUserDomainBean, userinfoQuality);
    }

    /**
     * 修改用户并带上资质与当前渠道
     */
    protected HtmlJsonReBean updateUserCommonByChannelcode(HttpServletRequest request, UmUserDomainBean umUserDomainBean, String userinfoQuality) {
        if (null != umUserDomainBean) {
            // Replaces any channel sent by the client with the one getNowChannel returns for this
            // request.
            umUserDomainBean.setUserinfoDischannelcode(getNowChannel(request));
        }
        return updateUserCommon(request, umUserDomainBean, userinfoQuality);
    }

    /**
     * 企业名称或手机号已注册时返回错误
     */
    protected HtmlJsonReBean check(HttpServletRequest request, String userinfoCompname, String userPhone, String userName, String userinfoCode) {
        // Checks run in order: company name, phone, login name. Blank inputs are skipped, and the
        // first duplicate found returns its error.
        String tenantCode = getTenantCode(request);
        if (StringUtils.isNotBlank(userinfoCompname)) {
            Map<String, Object> map = new HashMap<>();
            map.put("userinfoCompname", userinfoCompname);
            map.put("tenantCode", tenantCode);
            SupQueryResult<UmUserinfoReDomainBean> result = userService.queryUserinfoPage(map);
            // Compares only the first matching row. With userinfoCode U1, a record that keeps U1's
            // own name passes, while a name owned by another record fails. A null userinfoCode
            // makes any match a duplicate.
            if (null != result && null != result.getList() && !result.getList().isEmpty()
                    && (null == userinfoCode || !userinfoCode.equals(result.getList().get(0).getUserinfoCode()))) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "企业名称已存在");
            }
        }
        // Each triple holds the query key, the value and the error text.
        for (String[] key : new String[][] { { "userPhone", userPhone, "手机号已注册" }, { "userName", userName, "登录名已存在" } }) {
            if (StringUtils.isBlank(key[1])) {
                continue;
            }
            Map<String, Object> map = new HashMap<>();
            map.put(key[0], key[1]);
            map.put("tenantCode", tenantCode);
            UmUserReDomainBean umUserReDomainBean = userService.getUserByNameOrPhone(map);
            if (null != umUserReDomainBean) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, key[2]);
            }
        }
        return new HtmlJsonReBean();
    }

    /**
     * 保存会员（经销商、门店等）及其用户，资质为userinfoQuality；企业名称、手机号不可重复
     */
    protected HtmlJsonReBean saveUserStoreCommon(HttpServletRequest request, UmUserDomainBean umUserDomainBean, String userinfoQuality, boolean check) {
        if (null == umUserDomainBean) {
            logger.error(CODE + ".saveUserStoreCommon", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        if (check) {
            // Login name and record code are passed as null, so only company name and phone are
            // checked.
            HtmlJsonReBean htmlJsonReBean = check(request, umUserDomainBean.getUserinfoCompname(), umUserDomainBean.getUserPhone(), null, null);
            if (!htmlJsonReBean.isSuccess()) {
                return htmlJsonReBean;
            }
        }
        // Tenant and quality are set after the check and override what the bean held.
        umUserDomainBean.setTenantCode(getTenantCode(request));
        umUserDomainBean.setUserinfoQuality(userinfoQuality);
        UserSession userSession = getUserSession(request);
        // A logged-in caller becomes the parent member unless a parent was given; an anonymous
        // registration keeps the given parent or none.
        if (null != userSession && StringUtils.isBlank(umUserDomainBean.getUserinfoParentCode())) {
            umUserDomainBean.setUserinfoParentCode(userSession.getUserPcode());
        }
        return userService.saveUmuserAll(umUserDomainBean);
    }

    /**
     * 手机验证码（发送时存于缓存的 手机号-租户）是否正确
     */
    private boolean checkCode(HttpServletRequest request, String userPhone, String code) {
        // The cached code is looked up under phone + "-" + tenant, so phone P in tenant T reads
        // key P-T. A blank code is rejected before the lookup.
        return StringUtils.isNotBlank(code) && code.equals(SupDisUtil.getRemot(userPhone + "-" + getTenantCode(request)));
    }

    /**
     * 校验验证码后注册会员
     */
    protected HtmlJsonReBean checkAndCodeVerification(HttpServletRequest request, UmUserDomainBean umUserDomainBean, String code, String userinfoQuality) {
        // A null bean and a wrong code return the same error text.
        if (null == umUserDomainBean || !checkCode(request, umUserDomainBean.getUserPhone(), code)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "验证码错误");
        }
        // Passing true makes registration also reject a duplicate company name or phone.
        return saveUserStoreCommon(request, umUserDomainBean, userinfoQuality, true);
    }

    /**
     * 校验验证码后注册会员，会员待审核
     */
    protected HtmlJsonReBean checkAndCodeVerifications(HttpServletRequest request, UmUserDomainBean umUserDomainBean, String code, String userinfoQuality) {
        if (null != umUserDomainBean) {
            // State 0 is the first text in every cover mapping (待审核). It is set before the code
            // check and stays on the bean even if that check fails.
            umUserDomainBean.setDataState(0);
        }
        return checkAndCodeVerification(request, umUserDomainBean, code, userinfoQuality);
    }

    /**
     * 校验验证码后修改会员资料
     */
    protected HtmlJsonReBean updateCheckAndCodeVerification(HttpServletRequest request, UmUserinfoDomainBean umUserinfoDomainBean, String code, String userinfoQuality) {
        // Checks the code against userinfoPhone, whereas registration uses userPhone.
        if (null == umUserinfoDomainBean || !checkCode(request, umUserinfoDomainBean.getUserinfoPhone(), code)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "验证码错误");
        }
        umUserinfoDomainBean.setTenantCode(getTenantCode(request));
        umUserinfoDomainBean.setUserinfoQuality(userinfoQuality);
        return userService.updateUserinfo(umUserinfoDomainBean);
    }

    /**
     * 登录用户提交资质申请，资质为userinfoQuality
     */
    protected HtmlJsonReBean saveUserinfoapplyCom(HttpServletRequest request, UmUserinfoapplyDomain umUserinfoapplyDomain, String userinfoQuality, boolean update) {
        UserSession userSession = getUserSession(request);
        if (null == umUserinfoapplyDomain || null == userSession) {
            logger.error(CODE + ".saveUserinfoapplyCom", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        umUserinfoapplyDomain.setTenantCode(getTenantCode(request));
        umUserinfoapplyDomain.setUserCode(userSession.getUserCode());
        // The session's member code becomes userinfoCode, so every application is filed for the
        // caller's own member.
        umUserinfoapplyDomain.setUserinfoCode(userSession.getUserPcode());
        umUserinfoapplyDomain.setQualityCode(userinfoQuality);
        // true calls saveUserinfoapply; false calls saveUserinfoapplyNotUpdateUserinfo.
        return update ? userService.saveUserinfoapply(umUserinfoapplyDomain) : userService.saveUserinfoapplyNotUpdateUserinfo(umUserinfoapplyDomain);
    }

    /**
     * 审核资质申请：状态由oldDataState改为dataState，memo为审核意见
     */
    protected HtmlJsonReBean updateUserinfoapplyStateCommon(HttpServletRequest request, Integer userinfoapplyId, String memo, int dataState, int oldDataState) {
        // Only the id is validated; memo may be null and is sent in the map as it is.
        if (null == userinfoapplyId) {
            logger.error(CODE + ".updateUserinfoapplyStateCommon", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        Map<String, Object> map = new HashMap<>();
        map.put("memo", memo);
        return userService.updateUserinfoapplyState(userinfoapplyId, dataState, oldDataState, map);
    }

    /**
     * 会员列表；请求带exportFlag=true时导出
     */
    protected SupQueryResult<UmUserinfoReDomainBean> queryUserinfoPageComes(HttpServletRequest request, String fileName, Map<String, Object> param) {
        // Only the String "true" triggers export; a Boolean true or "TRUE" falls through to the
        // normal query. Export returns null, so callers must handle a null page.
        if ("true".equals(param.get("exportFlag"))) {
            exportExcelAsy(param, request, fileName, "um.user.queryUserinfoPage");
            return null;
        }
        return userService.queryUserinfoPage(param);
    }

    /**
     * Passes the map straight to queryUserinfoPage, without adding a tenant or session values.
     */
    protected SupQueryResult<UmUserinfoReDomainBean> buildUserinfo(Map<String, Object> map) {
        return userService.queryUserinfoPage(map);
    }

    /**
     * 导出会员：param中excelTemplate对应的状态文字由makeExcelData转换
     */
    protected void exportExcelAsy(Map<String, Object> param, HttpServletRequest request, String fileName, String apiCode) {
        UserSession userSession = getUserSession(request);
        Map<String, Object> infoMap = new HashMap<>();
        // Without a session the export still runs, with userCode null in infoMap.
        infoMap.put("userCode", null == userSession ? null : userSession.getUserCode());
        infoMap.put("fileName", fileName);
        infoMap.put("headMap", param.get("headMap"));
        try {
            // excelTemplate must be a String, or the cast throws and the catch below logs it.
            exportComExcel(request, param, infoMap, apiCode, (String) param.get("excelTemplate"));
        } catch (Exception e) {
            // Failures are only logged, so the caller cannot tell that the export did not start.
            logger.error(CODE + ".exportExcelAsy", e);
        }
    }

    private Map<String, Object> cover(Map<String, Object> map, String field, String... texts) {
        Object value = map.get(field);
        // Only digit strings smaller than texts.length are replaced, so a negative, non-numeric or
        // out-of-range state stays as it was. With texts 待审核, 启用, 停用, a dataState of 1 becomes 启用,
        // while 3 stays 3. The map is changed in place and returned.
        if (null != value && value.toString().matches("\\d+") && Integer.parseInt(value.toString()) < texts.length) {
            map.put(field, texts[Integer.parseInt(value.toString())]);
        }
        return map;
    }

    /** 用户状态 */
    protected Map<String, Object> coverUserState(Map<String, Object> map) {
        return cover(map, "dataState", "待审核", "启用", "停用");
    }

    /** 资质申请状态 */
    protected Map<String, Object> coverinFoApplicationPgState(Map<String, Object> map) {
        return cover(map, "dataState", "待审核", "审核通过", "审核不通过");
    }

    /** 门店状态 */
    protected Map<String, Object> coverRetailerShopState(Map<String, Object> map) {
        return cover(map, "dataState", "待审核", "营业", "停业");
    }

    /** 门店申请状态 */
    protected Map<String, Object> coverRretailerApplicationState(Map<String, Object> map) {
        return cover(map, "dataState", "待审核", "审核通过", "审核不通过");
    }

    protected HtmlJsonReBean saveGroup(HttpServletRequest request, UmGroupDomain umGroupDomain) {
        UserSession userSession = getUserSession(request);
        if (null == umGroupDomain || null == userSession) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        umGroupDomain.setTenantCode(getTenantCode(request));
        // The group is owned by the caller's member code from the session, which overwrites any
        // memberCode in the request.
        umGroupDomain.setMemberCode(userSession.getUserPcode());
        return umGroupService.saveGroup(umGroupDomain);
    }

    protected HtmlJsonReBean updateGroup(HttpServletRequest request, UmGroupDomain umGroupDomain) {
        // Unlike saveGroup, this needs no session and leaves memberCode as sent.
        if (null == umGroupDomain) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        umGroupDomain.setTenantCode(getTenantCode(request));
        return umGroupService.updateGroup(umGroupDomain);
    }

    /**
     * 分组中的会员
     */
    protected SupQueryResult<UmUserinfoReDomainBean> queryUserinfoPageByGroupCode(HttpServletRequest request, String groupCode) {
        // Builds the base query from the request; only userinfoCode is added to it below.
        Map<String, Object> param = assemMapParam(request);
        // 分组的会员：分组成员表中该分组的会员代码
        StringBuilder userinfoCodes = new StringBuilder();
        SupQueryResult<UmGroupListReDomain> groupList = umGroupService.queryGroupListPage(getQueryMapParam("groupCode,tenantCode", groupCode, getTenantCode(request)));
        // An empty group returns an empty page instead of querying with an empty userinfoCode
        // filter.
        if (null == groupList || ListUtil.isEmpty(groupList.getList())) {
            return new SupQueryResult<>();
        }
        for (UmGroupListReDomain umGroupListReDomain : groupList.getList()) {
            // Joins the codes with commas, so U1 and U2 give "U1,U2". Only members in the returned
            // group list are included.
            userinfoCodes.append(userinfoCodes.length() == 0 ? "" : ",").append(umGroupListReDomain.getUserinfoCode());
        }
        param.put("userinfoCode", userinfoCodes.toString());
        return userService.queryUserinfoPage(param);
    }
}
