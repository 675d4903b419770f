package cn.com.qj.bff.controller.um;

import cn.com.qj.bff.common.enumc.MemQua;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.org.OrgEmployeeReDomain;
import cn.com.qj.bff.domain.um.PersonalInfoBean;
import cn.com.qj.bff.domain.um.UmUserDomainBean;
import cn.com.qj.bff.domain.um.UmUserReDomainBean;
import cn.com.qj.bff.domain.um.UmUserinfoQuaReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.service.org.OrgEmployeeService;
import cn.com.qj.bff.service.rd.RdRandomListService;
import cn.com.qj.bff.service.um.UmUserinfoQuaService;
import cn.com.qj.bff.service.um.UserService;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;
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
    private OrgEmployeeService orgEmployeeService;
    @Autowired
    private UmUserinfoQuaService umUserinfoQuaService;

    /**
     * 重置支付密码
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "resetPaywd.json", name = "重置支付密码")
    @ResponseBody
    public HtmlJsonReBean resetPaywd(HttpServletRequest request,String userPhone,String code,String userPaywd){
        if (StringUtils.isBlank(userPhone) || StringUtils.isBlank(code) || StringUtils.isBlank(userPaywd)) {
            this.logger.error(CODE + ".resetPaywd", "param is null");
            return null;
        }

        String proappCode = getProappCode(request);
        String tenantCode = getTenantCode(request);

        //校验 验证码
        Map<String, Object> result_code = new HashMap<>();
        try {
            result_code = rdRandomListService.executeRandomValidity("0", userPhone, code, proappCode, tenantCode);
        } catch (Exception e) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"验证码已失效，请重新获取");
        }
        if(!(Boolean)result_code.get("flag")){
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "验证码输入错误");
        }

        Map<String, Object> uMap = new HashMap<>();
        uMap.put("userPhone", userPhone);
        uMap.put("tenantCode", tenantCode);
        SupQueryResult<UmUserReDomainBean> userList = userService.queryUserPage(uMap);
        if (null != userList && !userList.getList().isEmpty()) {
            UmUserReDomainBean umUserReDomainBean = userList.getList().get(0);
            return userService.updateUserPaywd(umUserReDomainBean.getUserCode(), tenantCode, userPaywd, null);
        }
        this.logger.error(CODE + ".resetPaywd", "userList is null");
        return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "信息有误");
    }

    /**
     *构建员工信息
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "PersonalInfo.json", name = "构建员工信息")
    @ResponseBody
    public HtmlJsonReBean PersonalInfo(HttpServletRequest request) {
        UserSession userSession = getUserSession(request);
        if (null == userSession || StringUtils.isBlank(userSession.getUserCode())) {
            logger.error(CODE + ".PersonalInfo", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "登录失效");
        }
        String tenantCode = getTenantCode(request);
        UmUserReDomainBean umUserReDomainBean = userService.getUserByUserCode(userSession.getUserCode(),tenantCode);
        if (null == umUserReDomainBean ) {
            logger.error(CODE + ".PersonalInfo", "umUserReDomainBean is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "操作员信息有误");
        }
        UmUserinfoReDomainBean umUserinfoReDomainBean = userService.getUserinfoByCode(umUserReDomainBean.getUserPcode(),tenantCode);
        if (null == umUserinfoReDomainBean) {
            logger.error(CODE + ".PersonalInfo", "umUserReDomainBean is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "用户信息有误");
        }
        Map<String, Object> map = new HashMap<>();
        map.put("userCode", umUserReDomainBean.getUserCode());
        map.put("tenantCode", tenantCode);
        SupQueryResult<OrgEmployeeReDomain> employeeList  = orgEmployeeService.queryEmployeePage(map);
        if (null != employeeList && employeeList.getList().size() > 0) {
            OrgEmployeeReDomain orgEmployeeReDomain = employeeList.getList().get(0);
            PersonalInfoBean personalInfoBean = new PersonalInfoBean();
            personalInfoBean.setName(orgEmployeeReDomain.getEmployeeName());
            personalInfoBean.setUserinfoCertNo(umUserinfoReDomainBean.getUserinfoCertNo());
            personalInfoBean.setUserSex(umUserReDomainBean.getUserSex());
            personalInfoBean.setUserBirthday(umUserReDomainBean.getUserBirthday());
            personalInfoBean.setUserPhone(umUserReDomainBean.getUserPhone());
            personalInfoBean.setUserEmial(umUserReDomainBean.getUserEmial());
            personalInfoBean.setCompanyShortname(orgEmployeeReDomain.getCompanyShortname());
            HtmlJsonReBean  htmlJsonReBean = new HtmlJsonReBean();
            htmlJsonReBean.setDataObj(personalInfoBean);
            return htmlJsonReBean;
        }
        logger.error(CODE + ".PersonalInfo", "umUserReDomainBean is null");
        return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "员工信息有误");
    }

    private HtmlJsonReBean updateUserCommon(HttpServletRequest request, UmUserDomainBean userserviceDomainBean) {
        if (null == userserviceDomainBean) {
            this.logger.error(CODE + ".updateUserCommon", "userserviceDomainBean is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        userserviceDomainBean.setTenantCode(getTenantCode(request));
        if (StringUtils.isBlank(userserviceDomainBean.getUserPcode())) {
            UserSession userSession = getUserSession(request);
            userserviceDomainBean.setUserPcode(userSession.getUserPcode());
        }
        return userService.updateUser(userserviceDomainBean);
    }

    private HtmlJsonReBean saveUserByPcodeCommon(HttpServletRequest request, UmUserDomainBean userserviceDomainBean) {
        if (null == userserviceDomainBean || StringUtils.isBlank(userserviceDomainBean.getUserPcode())) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "会员为空");
        }
        if(StringUtils.isBlank(userserviceDomainBean.getUserPhone())){
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "手机号必填");
        }
        Map<String, Object> map = new HashMap<>();
        map.put("tenantCode", getTenantCode(request));
        if (StringUtils.isNotBlank(userserviceDomainBean.getUserName())) {
            map.put("userName", userserviceDomainBean.getUserName());
            UmUserReDomainBean userBean = userService.getUserByNameOrPhone(map);
            if (null != userBean) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "登录名已存在！");
            }
            map.remove("userName");
        }
        map.put("userPhone", userserviceDomainBean.getUserPhone());
        UmUserReDomainBean umUserReDomainBean = userService.getUserByNameOrPhone(map);
        if (null != umUserReDomainBean) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "手机号已注册！");
        }
        userserviceDomainBean.setTenantCode(getTenantCode(request));
        return userService.saveUser(userserviceDomainBean);
    }

    private HtmlJsonReBean updateUserPwdCommon(HttpServletRequest request) {
        String userId = request.getParameter("userId");
        String password = request.getParameter("password");
        if (StringUtils.isBlank(userId)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "用户信息为空");
        }
        if (StringUtils.isBlank(password)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "密码为空");
        }
        return userService.updateUserPwsswd(Integer.valueOf(userId), password);
    }

    private HtmlJsonReBean enableUserCommon(String userId) {
        if (StringUtils.isBlank(userId)) {
            this.logger.error(CODE + ".enableUserCommon", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return userService.updateUserState(Integer.valueOf(userId), 0,-1);
    }

    private HtmlJsonReBean stoppedUserCommon(HttpServletRequest request, String userId) {
        if (StringUtils.isBlank(userId)) {
            this.logger.error(CODE + ".updateUserserviceState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UmUserReDomainBean umUserReDomainBean = userService.getUser(Integer.valueOf(userId));
        if (null == umUserReDomainBean) {
            this.logger.error(CODE + ".enableUserCommon", "umUserReDomainBean is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "操作员不存在");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession || StringUtils.isBlank(userSession.getUserCode())) {
            logger.error(CODE + ".enableUserCommon", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "登陆失效");
        }
        if(userSession.getUserCode().equals(umUserReDomainBean.getUserCode())){
            logger.error(CODE + ".enableUserCommon", "umUserReDomainBean is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "您不能停用自己");
        }
        return userService.updateUserState(Integer.valueOf(userId), -1,0);
    }

    @RequestMapping(value = "getCaByUserCode.json", name = "查询CA是否存在")
    @ResponseBody
    public HtmlJsonReBean getCaByUserCode(HttpServletRequest request) throws Exception {
        UserSession userSession = getUserSession(request);
        String tenantCode= getTenantCode(request);
        boolean falg = true;
        if (null == userSession) {
            this.logger.error(CODE + ".saveScShopde", "userSession is null");
            falg=false;
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "userSession is null");
        }
        String userCode = userSession.getUserCode();
        if (StringUtils.isBlank(userCode)) {
            this.logger.error(CODE + ".getUserinfoservice", "userCode is null");
            falg=false;
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "userCode is null");
        }

        UmUserReDomainBean userByUserCode = userService.getUserByUserCode(userCode,tenantCode);
        if (StringUtils.isBlank(userByUserCode.getUserCacode())){
            falg=false;
        }else{
            falg=true;
        }
        if(falg){
            return new HtmlJsonReBean("success");
        }
        return new HtmlJsonReBean("error","ca不存在");
    }

    @RequestMapping(value = "signCA.json", name = "签署CA")
    @ResponseBody
    public HtmlJsonReBean signCA(HttpServletRequest request) throws Exception {
        UserSession userSession = getUserSession(request);
        String userCode = userSession.getUserCode();
        String userPcode = userSession.getUserPcode();
        String tenanrCode = getTenantCode(request);
        return userService.signCA(userCode,userPcode,tenanrCode);
    }

    @RequestMapping(value = "checkData.json", name = "校验数据是否完善")
    @ResponseBody
    public HtmlJsonReBean checeData(HttpServletRequest request) throws Exception {
        UserSession userSession = getUserSession(request);
        String userPcode = userSession.getUserPcode();
        String tenanrCode = getTenantCode(request);
        UmUserinfoReDomainBean userinfoByCode = userService.getUserinfoByCode(userPcode,tenanrCode);
        if(StringUtils.isBlank(userinfoByCode.getUserinfoCorp())||
                StringUtils.isBlank(userinfoByCode.getUserinfoCoid())||
                StringUtils.isBlank(userinfoByCode.getProvinceCode())||
                StringUtils.isBlank(userinfoByCode.getCityCode())||
                StringUtils.isBlank(userinfoByCode.getAreaCode())||
                StringUtils.isBlank(userinfoByCode.getCompanyAddress())){
            logger.error(CODE + ".checeData", "userinfoByCode is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "信息不完善");
        }

        HtmlJsonReBean htmlJsonReBean = new HtmlJsonReBean();
        htmlJsonReBean.setSysRecode("success");
        htmlJsonReBean.setMsg("CA申请中");
        return htmlJsonReBean;
    }

    @RequestMapping(value = "checkPersonalData.json", name = "校验数据是否完善--个人")
    @ResponseBody
    public HtmlJsonReBean checkPersonalData(HttpServletRequest request) throws Exception {
        UserSession userSession = getUserSession(request);
        String userPcode = userSession.getUserPcode();
        String tenanrCode = getTenantCode(request);
        UmUserinfoReDomainBean userinfoByCode = userService.getUserinfoByCode(userPcode,tenanrCode);
        if(StringUtils.isBlank(userinfoByCode.getUserinfoCertNo())||
                StringUtils.isBlank(userinfoByCode.getUserinfoCertUrl())||
                StringUtils.isBlank(userinfoByCode.getUserinfoCert1Url())){
            logger.error(CODE + ".checeData", "userinfoByCode is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "信息不完善");
        }
        HtmlJsonReBean htmlJsonReBean = new HtmlJsonReBean();
        htmlJsonReBean.setSysRecode("success");
        return htmlJsonReBean;
    }

    @RequestMapping(value = "checkEnterpriseData.json", name = "校验数据是否完善--企业")
    @ResponseBody
    public HtmlJsonReBean checkEnterpriseData(HttpServletRequest request,String type) throws Exception {
        UserSession userSession = getUserSession(request);
        String userPcode = userSession.getUserPcode();
        String tenanrCode = getTenantCode(request);
        UmUserinfoReDomainBean userinfoByCode = userService.getUserinfoByCode(userPcode,tenanrCode);
        if("0".equals(type)){
            if(
                    StringUtils.isBlank(userinfoByCode.getUserinfoTaun())||
                    StringUtils.isBlank(userinfoByCode.getUserinfoCertUrl())||
                    StringUtils.isBlank(userinfoByCode.getCompanyAddress())||
                    StringUtils.isBlank(userinfoByCode.getUserinfoConPhone())||
                    StringUtils.isBlank(userinfoByCode.getUserinfoCert1No())||
                    StringUtils.isBlank(userinfoByCode.getUserinfoCert2No())
                    ){
                logger.error(CODE + ".checeData", "userinfoByCode is null");
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "信息不完善");
            }
        }else {
            // 字段不全时，以已上传的三项资质代替
            if(
                    StringUtils.isBlank(userinfoByCode.getUserinfoTaun())||
                    StringUtils.isBlank(userinfoByCode.getUserinfoCertUrl())||
                    StringUtils.isBlank(userinfoByCode.getUserinfoCert1Url())||
                    StringUtils.isBlank(userinfoByCode.getUserinfoCert2Url())||
                    StringUtils.isBlank(userinfoByCode.getUserinfoCompname())||
                    StringUtils.isBlank(userinfoByCode.getCompanyAddress())||
                    StringUtils.isBlank(userinfoByCode.getUserinfoConPhone())||
                    StringUtils.isBlank(userinfoByCode.getUserinfoCert1No())||
                    StringUtils.isBlank(userinfoByCode.getUserinfoCert2No())||
                    StringUtils.isBlank(userinfoByCode.getUserinfoCorp())
                    ){
                Map<String,Object> maps = new HashMap<>();
                maps.put("userinfoCode",userinfoByCode.getUserinfoCode());
                maps.put("tenantCode",userinfoByCode.getTenantCode());
                List<UmUserinfoQuaReDomain> list = umUserinfoQuaService.queryUserinfoQuaPage(maps).getList();
                if(list.size()!=3){
                    logger.error(CODE + ".checeData", "userinfoByCode is null");
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "信息不完善");
                }
            }
        }

        HtmlJsonReBean htmlJsonReBean = new HtmlJsonReBean();
        htmlJsonReBean.setSysRecode("success");
        return htmlJsonReBean;
    }

    /**
     * 根据当前登录者信息增加操作员
     *
     * @param request
     * @param userserviceDomainBean
     * @return
     */
    @RequestMapping(value = "saveUserserviceByPcodeByOwner.json", name = "根据当前登录者信息增加操作员")
    @ResponseBody
    public HtmlJsonReBean saveUserserviceByPcodeByOwner(HttpServletRequest request,UmUserDomainBean userserviceDomainBean) {
        if (null == userserviceDomainBean) {
            this.logger.error(CODE + ".saveUserserviceByPcodeByOwner.param", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            this.logger.error(CODE + ".saveUserserviceByPcodeByOwner.userSession", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        userserviceDomainBean.setUserPcode(userSession.getUserPcode());
        return saveUserByPcodeCommon(request,userserviceDomainBean);
    }

    /**
     * 帮助用户在其体系下增加操作员(指定用户或资质)
     *
     * @param request
     * @param userserviceDomainBean
     * @return
     */
    @RequestMapping(value = "saveUserserviceByPcodeByOther.json", name = "帮助用户在其体系下增加操作员(指定用户或资质)")
    @ResponseBody
    public HtmlJsonReBean saveUserserviceByPcodeByOther(HttpServletRequest request, UmUserDomainBean userserviceDomainBean) {
        UserSession userSession = getUserSession(request);
        if(null == userserviceDomainBean || null == userSession){
            this.logger.error(CODE + ".saveUserserviceByPcodeByYHCZY", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        userserviceDomainBean.setUserPcode(userSession.getUserPcode());
        return saveUserByPcodeCommon(request,userserviceDomainBean);
    }

    /**
     * 查询经销商当前用户操作员列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryOperatorToBPage.json", name = "查询经销商当前用户操作员列表")
    @ResponseBody
    public SupQueryResult<UmUserReDomainBean> queryOperatorToBPage(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        String userPcode = getMerchantCode(request);
        if(StringUtils.isBlank(userPcode)){
            this.logger.error(CODE + ".queryOperatorToBPage", "未登录！");
            return null;
        }
        param.put("userPcode", userPcode);
        param.put("userType", "1");
        return userService.queryUserPage(param);
    }

    /**
     * 团长用户资质申请
     * @param request
     * @param applyJson
     * @return
     */
    @RequestMapping(value = "saveUserinfoapplyByUser.json", name = "团长用户资质申请")
    @ResponseBody
    public HtmlJsonReBean saveUserinfoapplyByUser(HttpServletRequest request,String applyJson) {
        if (StringUtils.isBlank(applyJson)) {
            this.logger.error(CODE + ".saveUserinfoapplyByUser", "applyJson is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return saveUserinfoapplyByUser(request,applyJson,Integer.valueOf(0),MemQua.GROUP);
    }

}
