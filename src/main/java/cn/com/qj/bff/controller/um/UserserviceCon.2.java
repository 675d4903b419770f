package cn.com.qj.bff.controller.um;
import cn.com.qj.bff.core.auth.UserInfo;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.um.UmUserDomainBean;
import cn.com.qj.bff.domain.um.UmUserReDomainBean;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.domain.up.UpRoleReDomainBean;
import cn.com.qj.bff.service.rd.RdRandomListService;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.service.up.RoleService;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;
import com.talvibex.laser.service.tool.util.BeanUtils;
import com.talvibex.laser.service.tool.util.ListUtil;
import com.talvibex.laser.service.tool.util.StringUtils;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/web/um/userservice", name = "用户")
public class UserserviceCon extends UserComCon {
    private static String CODE = "um.userservice.con";

    @Autowired
    private UserService userService;
    @Autowired
    private RdRandomListService rdRandomListService;

    @Autowired
    private RoleService roleService;

    private UmUserReDomainBean getUmUserReDomainBean(UmUserReDomainBean user) {

        UmUserinfoReDomainBean userinfoByCode = userService.getUserinfoByCode(user.getUserPcode(), user.getTenantCode());
        UmUserReDomainBean umUserReDomainBeanNew = new UmUserReDomainBean();
        try {
            BeanUtils.copyAllPropertysNotNull(umUserReDomainBeanNew, user);
        } catch (Exception e1) {
        }
        if (null != userinfoByCode) {
            try {
                BeanUtils.copyAllPropertysNotNull(umUserReDomainBeanNew, userinfoByCode);
            } catch (Exception e) {
            }
        }
        umUserReDomainBeanNew.setUserPaywd(null);
        umUserReDomainBeanNew.setUserPwsswd(null);
        return umUserReDomainBeanNew;
    }

    /**
     * 获取登陆账户信息
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "/getUserserviceInfo.json", name = "获取登陆账户信息")
    @ResponseBody
    public UmUserReDomainBean getUserserviceInfo(HttpServletRequest request) {
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".getUserserviceInfo", "未登录");
            return null;
        }
        UmUserReDomainBean umUserReDomainBean = userService.getUser(userSession.getUserId());
        if (null == umUserReDomainBean) {
            logger.error(CODE + ".getUserserviceInfo", "数据为空");
            return null;
        }

        UmUserinfoReDomainBean umUserinfoReDomainBean = userService.getUserinfoByCode(umUserReDomainBean.getUserPcode(),
                umUserReDomainBean.getTenantCode());
        if (null != umUserinfoReDomainBean) {
            umUserReDomainBean.setUserinfoCompname(umUserinfoReDomainBean.getUserinfoCompname());
        }

        List<UpRoleReDomainBean> roles = roleService
                .queryUpRoleInfo(getQueryMapParam("roleCode, tenantCode ", umUserReDomainBean.getRoleCode(), umUserReDomainBean.getTenantCode()));
        if (ListUtil.isNotEmpty(roles)) {
            umUserReDomainBean.setUserRoleName(roles.get(0).getRoleName());
        }

        return umUserReDomainBean;
    }

    /**
     * 查询 CODE 查询用户
     */
    @RequestMapping(value = "getUserByCode.json", name = "根据CODE查询用户")
    @ResponseBody
    public UmUserReDomainBean getUserByCode(HttpServletRequest request, String userCode) {
        if (StringUtils.isBlank(userCode)) {
            logger.error(CODE + ".getUserByCode", "param is null");
            return null;
        }
        String tenantCode = getTenantCode(request);
        return userService.getUserByUserCode(userCode, tenantCode);
    }

    /**
     * 更新用户(自己更新自己)
     *
     * @param request
     * @param userserviceDomainBean
     * @return HtmlJsonReBean
     */
    @RequestMapping(value = "/updateUserservice.json", name = "更新用户")
    @ResponseBody
    public HtmlJsonReBean updateUserservice(HttpServletRequest request, UmUserDomainBean userserviceDomainBean) {
        if (null == userserviceDomainBean) {
            logger.error(CODE + ".userserviceDomainBean", "null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".updateUserservice", "未登录");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "未登录");
        }
        // 不能修改其他账户的信息
        if (null != userserviceDomainBean.getUserId() && null != userSession.getUserId()
                && userserviceDomainBean.getUserId().intValue() != userSession.getUserId().intValue()) {
            logger.error(CODE + ".updateUserservice.UserId", userserviceDomainBean.getUserId() + "=" + userSession.getUserId());
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "数据异常1");
        }
        // 不能修改其他账户的信息
        if (StringUtils.isNotBlank(userserviceDomainBean.getUserCode())
                && !userserviceDomainBean.getUserCode().equals(userSession.getUserCode())) {
            logger.error(CODE + ".updateUserservice.UserCode", userserviceDomainBean.getUserCode() + "=" + userSession.getUserCode());
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "数据异常2");
        }
        return updateUserCommon(request, userserviceDomainBean);
    }

    /**
     * 更新用户(管理员操作)
     *
     * @param request
     * @param userserviceDomainBean
     * @return HtmlJsonReBean
     */
    @RequestMapping(value = "/updateUserserviceByAdmin.json", name = "更新用户")
    @ResponseBody
    public HtmlJsonReBean updateUserserviceByAdmin(HttpServletRequest request, UmUserDomainBean userserviceDomainBean) {
        return updateUserCommon(request, userserviceDomainBean);
    }

    /**
     * 查询用户信息列表
     *
     * @param request
     * @return SupQueryResult<UmUserReDomainBean>
     */
    @RequestMapping(value = "/queryUserAdminPage.json", name = "查询当前用户操作员列表")
    @ResponseBody
    public SupQueryResult<UmUserReDomainBean> queryUserAdminPage(HttpServletRequest request) {
        Map<String, Object> param = this.assemMapParam(request);
        if (null != param) {
            param.put("order", Boolean.valueOf(true));
            param.put("fuzzy", Boolean.valueOf(true));
        }
        String userPcode = getMerchantCode(request);
        param.put("userPcode", userPcode);
        return this.userService.queryUserPage(param);
    }

    @RequestMapping(value = "/saveUserserviceByPcode.json", name = "根据Pcode增加用户")
    @ResponseBody
    public HtmlJsonReBean saveUserserviceByPcode(HttpServletRequest request, UmUserDomainBean userserviceDomainBean) {
        if (null == userserviceDomainBean || null == getUserSession(request)) {
            logger.error(CODE + ".saveUserserviceByPcodeByOwner", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // 置为操作用户的 pcode
        userserviceDomainBean.setUserPcode(getUserSession(request).getUserPcode());
        if (userserviceDomainBean.getUserType() == null) {
            userserviceDomainBean.setUserType(1);
        }
        return saveUserByPcodeCommon(request, userserviceDomainBean);
    }

    /**
     * 更新用户(管理员操作)
     *
     * @param request
     * @param userserviceDomainBean
     * @return HtmlJsonReBean
     */
    @RequestMapping(value = "/updateUserserviceByPcode.json", name = "根据Pcode更新用户")
    @ResponseBody
    public HtmlJsonReBean updateUserserviceByPcode(HttpServletRequest request, UmUserDomainBean userserviceDomainBean) {
        if (null == userserviceDomainBean) {
            logger.error(CODE + ".updateUserservice", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        UserSession userSession = this.getUserSession(request);
        UmUserReDomainBean user = this.userService.getUser(userserviceDomainBean.getUserId());
        if (null != user && user.getUserPcode().equals(userSession.getUserPcode())) {
            userserviceDomainBean.setTenantCode(this.getTenantCode(request));
            userserviceDomainBean.setUserPcode(this.getMerchantCode(request));
            return this.userService.updateUser(userserviceDomainBean);
        }
        logger.error(CODE + ".updateUserservice", "user is error");
        return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "user");
    }

    /**
     * 查询用户
     */
    @RequestMapping(value = "/getUserInfor.json", name = "根据登录id查询用户信息")
    @ResponseBody
    public UserInfo getUserInfor(HttpServletRequest request) {
        return getUserInfo(request);
    }

    /**
     * 修改密码
     */
    @RequestMapping(value = "/updateUserpsw.json", name = "修改密码")
    @ResponseBody
    public HtmlJsonReBean updateUserpsw(HttpServletRequest request) {

        if (StringUtils.isBlank(request.getParameter("oldPassword")) || StringUtils.isBlank(request.getParameter("newPassword"))) {
            logger.error(CODE + ".updateUserpsw", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        String tenantCode = getTenantCode(request);

        // 旧密码
        String oldPassword = request.getParameter("oldPassword");
        String newPassword = request.getParameter("newPassword");

        if (oldPassword.equals(newPassword)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "新密码与旧密码一致");
        }

        Integer userId = getUserInfo(request).getUserId();

        String userName = getUserInfo(request).getUserName();

        Map<String, Object> map = userService.queryUmuserCheck(userName, oldPassword, "", tenantCode, "1");

        if ((Boolean) map.get("flag")) {
            return userService.updateUserPwsswd(userId, newPassword);
        } else {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, map.get("msg").toString());
        }
    }

    /**
     * 管理员修改密码
     */
    @RequestMapping(value = "/updatePsw.json", name = "管理员修改密码")
    @ResponseBody
    public HtmlJsonReBean updatePsw(HttpServletRequest request) {
        return updateUserPwdCommon(request);
    }

    /**
     * 校验验证码
     */
    @RequestMapping(value = "/checkVerificationMa.json", name = "校验验证码")
    @ResponseBody
    public HtmlJsonReBean checkVerificationMa(HttpServletRequest request, String userPhone, String code) {

        if (StringUtils.isBlank(userPhone) || StringUtils.isBlank(code)) {
            logger.error(CODE + ".checkVerificationMa", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        String tenantCode = getTenantCode(request);
        String proappCode = getProappCode(request);

        Map<String, Object> result_code = new HashMap<>();
        try {
            result_code = rdRandomListService.executeRandomValidity("0", userPhone, code, proappCode, tenantCode);
        } catch (Exception e) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "验证码已失效，请重新获取");
        }
        if (!(boolean) result_code.get("flag")) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "验证码输入错误");
        }

        return new HtmlJsonReBean();
    }

    /**
     * 校验邮箱验证码
     */
    @RequestMapping(value = "/checkVerificationMaStr.json", name = "校验验证码")
    @ResponseBody
    public HtmlJsonReBean checkVerificationMaStr(HttpServletRequest request, String userEmail, String code) {

        if (StringUtils.isBlank(userEmail) || StringUtils.isBlank(code)) {
            logger.error(CODE + ".checkVerificationMaStr", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        String tenantCode = getTenantCode(request);
        String proappCode = getProappCode(request);

        Map<String, Object> result_code = new HashMap<>();
        try {
            result_code = rdRandomListService.executeRandomValidity("4", userEmail, code, proappCode, tenantCode);
        } catch (Exception e) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "验证码已失效，请重新获取");
        }
        if (!(boolean) result_code.get("flag")) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "验证码输入错误");
        }

        return new HtmlJsonReBean();
    }

    /**
     * 校验验证码
     */
    @RequestMapping(value = "/checkVerificationMaBl.json", name = "校验验证码(保留验证码的有效性)")
    @ResponseBody
    public HtmlJsonReBean checkVerificationMaBl(HttpServletRequest request, String userPhone, String code) {

        if (StringUtils.isBlank(userPhone) || StringUtils.isBlank(code)) {
            logger.error(CODE + ".checkVerificationMaBl", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        String tenantCode = getTenantCode(request);
        String proappCode = getProappCode(request);

        Map<String, Object> result_code = new HashMap<>();
        try {
            result_code = rdRandomListService.executeRandomValidityBl("0", userPhone, code, proappCode, tenantCode);
        } catch (Exception e) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "验证码已失效，请重新获取");
        }
        if (!(boolean) result_code.get("flag")) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "验证码输入错误");
        }

        return new HtmlJsonReBean();
    }

    /**
     * 老手机号修改新手机号
     */
    @RequestMapping(value = "/updateUserPhoneByUserPhone.json", name = "修改手机号")
    @ResponseBody
    public HtmlJsonReBean updateUserPhoneByUserPhone(HttpServletRequest request, String oldUserPhone, String newUserPhone, String code) {

        if (StringUtils.isBlank(oldUserPhone) || StringUtils.isBlank(newUserPhone) || StringUtils.isBlank(code)) {
            logger.error(CODE + ".updateUserPhoneByUserPhone", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        String tenantCode = getTenantCode(request);
        String proappCode = getProappCode(request);

        Map<String, Object> result_code = new HashMap<>();
        try {
            result_code = rdRandomListService.executeRandomValidity("0", newUserPhone, code, proappCode, tenantCode);
        } catch (Exception e) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "验证码已失效，请重新获取");
        }
        if (!(boolean) result_code.get("flag")) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "验证码输入错误");
        }
        Map<String, Object> map = new HashMap<>();
        map.put("oldUserPhone", oldUserPhone);
        map.put("newUserPhone", newUserPhone);
        map.put("tenantCode", tenantCode);

        // 校验session中的老手机号
        UserSession userSession = this.getUserSession(request);
        if (null != userSession && userSession.getUserPhone().equals(oldUserPhone)) {
            Map<String, Object> result_phone = userService.updateUserPhoneByUserPhone(map);
            if ((boolean) result_phone.get("successFlag")) {
                return new HtmlJsonReBean();
            } else {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "该手机号已注册无法绑定");
            }
        } else {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "老手机号错误");
        }

    }

    /**
     * 修改支付密码
     */
    @RequestMapping(value = "/updateUserPaywd.json", name = "修改支付密码")
    @ResponseBody
    public HtmlJsonReBean updateUserPaywd(HttpServletRequest request, String userPaywd, String oldUserPaywd) {

        if (StringUtils.isBlank(userPaywd)) {
            logger.error(CODE + ".updateUserPaywd", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        UserSession userSession = this.getUserSession(request);
        String userCode = userSession.getUserCode();

        if (StringUtils.isBlank(userCode)) {
            logger.error(CODE + ".updateUserPaywd", "userCode is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        String tenantCode = getTenantCode(request);

        return userService.updateUserPaywd(userCode, tenantCode, userPaywd, oldUserPaywd);
    }

    /**
     * 校验支付密码
     */
    @RequestMapping(value = "/queryCheckPaywd.json", name = "校验支付密码")
    @ResponseBody
    public Map<String, Object> queryCheckPaywd(HttpServletRequest request, String userPaywd) {

        if (StringUtils.isBlank(userPaywd)) {
            logger.error(CODE + ".queryCheckPaywd", "param is null");
            return null;
        }

        UserSession userSession = this.getUserSession(request);
        String userCode = userSession.getUserCode();

        if (StringUtils.isBlank(userCode)) {
            logger.error(CODE + ".queryCheckPaywd", "userCode is null");
            return null;
        }

        String tenantCode = getTenantCode(request);
        String proappCode = getProappCode(request);

        return userService.queryCheckPaywd(userCode, tenantCode, userPaywd, proappCode);
    }

    /**
     * 修改用户(管理员操作)
     *
     * @param request
     * @param userserviceDomainBean
     * @return HtmlJsonReBean
     */
    @RequestMapping(value = "/updateUserserviceByBus.json", name = "前端管理者更新用户")
    @ResponseBody
    public HtmlJsonReBean updateUserserviceByBus(HttpServletRequest request, UmUserDomainBean userserviceDomainBean) {
        if (null == userserviceDomainBean) {
            logger.error(CODE + ".updateUserserviceByBus", "userserviceDomainBean is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // 判断用户是否可以修改
        UserSession userSession = this.getUserSession(request);
        if (!userSession.getUserPcode().equals(userserviceDomainBean.getUserPcode())) {
            logger.error(CODE + ".updateUserserviceByBus.userSession", "getUserPcode");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "userpcode");
        }
        return updateUserCommon(request, userserviceDomainBean);
    }

    @RequestMapping(value = "/checkPaywd.json", name = "校验是否已有支付密码")
    @ResponseBody
    public boolean checkPaywd(HttpServletRequest request) {

        UserSession userSession = this.getUserSession(request);
        String userCode = userSession.getUserCode();

        if (StringUtils.isBlank(userCode)) {
            logger.error(CODE + ".checkPaywd", "userCode is null");
            return false;
        }

        String tenantCode = getTenantCode(request);

        Map<String, Object> map = new HashMap<>();
        map.put("userCode", userCode);
        map.put("tenantCode", tenantCode);

        List<UmUserReDomainBean> umUserList = userService.queryUserPage(map).getList();

        if (null != umUserList && umUserList.size() > 0) {
            String userPaywd = umUserList.get(0).getUserPaywd();
            if (StringUtils.isBlank(userPaywd)) {
                return false;
            } else {
                return true;
            }
        } else {
            logger.error(CODE + ".checkPaywd", "umUserList is null");
            return false;
        }

    }

}
