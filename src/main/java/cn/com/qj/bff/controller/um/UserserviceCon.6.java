package cn.com.qj.bff.controller.um;

import cn.com.qj.bff.common.enumc.MemQua;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.sc.ScShopdeReDomain;
import cn.com.qj.bff.domain.um.UmUserDomainBean;
import cn.com.qj.bff.domain.um.UmUserReDomainBean;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.domain.um.UmUserinfoapplyDomain;
import cn.com.qj.bff.domain.um.UmUserinfoapplyQuaDomain;
import cn.com.qj.bff.domain.um.UmUserinfoapplyReDomain;
import cn.com.qj.bff.service.sc.ScShopdeService;
import cn.com.qj.bff.service.um.UserBaseService;
import cn.com.qj.bff.service.um.UserService;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;
import com.talvibex.laser.service.tool.util.ListUtil;
import com.talvibex.laser.service.tool.util.StringUtils;
import java.util.ArrayList;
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
public class UserserviceCon  extends UserComCon {

    private static String CODE = "um.userservice.con";

    @Autowired
    private UserService userService;

    @Autowired
    private ScShopdeService scShopdeService;

    @Autowired
    private UserBaseService userBaseService;

    private HtmlJsonReBean saveUserinfoapplyCom(HttpServletRequest request, String userinfoCode, UmUserinfoapplyDomain umUserinfoapplyDomain) {
        if (null == umUserinfoapplyDomain) {
            return null;
        }

        umUserinfoapplyDomain.setUserinfoapplyId(null);
        umUserinfoapplyDomain.setUserinfoapplyCode(null);
        String tenantCode = getTenantCode(request);

        UmUserinfoReDomainBean userinfoByCode = userService.getUserinfoByCode(userinfoCode, tenantCode);
        if (null != userinfoByCode) {
            umUserinfoapplyDomain.setUserinfoType(userinfoByCode.getUserinfoType());
        }
        UmUserReDomainBean user = userService.getUserByUserPhone(userinfoByCode.getUserinfoPhone(), tenantCode);
        if (null != user) {
            umUserinfoapplyDomain.setUserCode(user.getUserCode());
        }
        umUserinfoapplyDomain.setTenantCode(tenantCode);

        if (2 == userinfoByCode.getDataState()) {
            umUserinfoapplyDomain.setUserinfoapplyType(0);
        } else {
            umUserinfoapplyDomain.setUserinfoapplyType(2);
        }
        umUserinfoapplyDomain.setUserinfoCode(userinfoByCode.getUserinfoCode());
        umUserinfoapplyDomain.setUserinfoCompname(userinfoByCode.getUserinfoCompname());
        umUserinfoapplyDomain.setUserinfoPhone(userinfoByCode.getUserinfoPhone());
        // 处理商家和经销商
        Map<String, Object> param = new HashMap<>();
        param.put("memberCode", userinfoByCode.getUserinfoCode());
        param.put("tenantCode", tenantCode);

        String userinfoQuality = userinfoByCode.getUserinfoQuality();
        // 通过质量来判定用户类型，存在 merchant
        if (StringUtils.isNotBlank(userinfoQuality)) {
            boolean status = userinfoQuality.contains("merchant");
            if (status) {
                // 商家
                umUserinfoapplyDomain.setQualityCode("merchant");
                String roleCode = userBaseService.getQualityCode(tenantCode, "merchant");
                umUserinfoapplyDomain.setRoleCode(roleCode);
            } else {
                // 经销商
                umUserinfoapplyDomain.setQualityCode("buy");
                String roleCode = userBaseService.getQualityCode(tenantCode, "buy");
                umUserinfoapplyDomain.setRoleCode(roleCode);
            }
        } else {
            umUserinfoapplyDomain.setQualityCode("buy");
            String roleCode = userBaseService.getQualityCode(tenantCode, "buy");
            umUserinfoapplyDomain.setRoleCode(roleCode);
        }

        if (ListUtil.isNotEmpty(umUserinfoapplyDomain.getUmUserinfoapplyQuaList())) {
            for (UmUserinfoapplyQuaDomain umUserinfoapplyQuaDomain : umUserinfoapplyDomain.getUmUserinfoapplyQuaList()) {
                umUserinfoapplyQuaDomain.setUserinfoapplyQuaVaule1(String.valueOf(umUserinfoapplyDomain.getUserinfoapplyType()));
            }
        }
        // 扩展信息不为空时，对用户客户信息进行修改，需重新审核
        if (StringUtils.isNotBlank(umUserinfoapplyDomain.getUserinfoDate())){
            userService.updateUserinfoState(userinfoByCode.getUserinfoId(), 4, userinfoByCode.getDataState(), null);
        }

        return userService.saveUserinfoapply(umUserinfoapplyDomain);
    }

    /**
     * 获取当前登录者用户资质信息审核
     * @param request
     * @return
     */
    @RequestMapping(value="getUserinfoapplyByMem.json", name="获取当前登录者用户资质信息审核")
    @ResponseBody
    public HtmlJsonReBean getUserinfoapplyByMem(HttpServletRequest request){
        Map<String, Object> map = assemMapParam(request);
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            this.logger.error(CODE + ".getUserinfoapplyByMem", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "登录信息错误");
        }
        map.put("userinfoCode", userSession.getUserPcode());
        map.put("userinfoapplyType", "1");
        SupQueryResult<UmUserinfoapplyReDomain> umUserinfoapplyResult = userService.queryUserinfoapplyPage(map);
        if (ListUtil.isEmpty(umUserinfoapplyResult.getList())) {
            return new HtmlJsonReBean("暂无认证信息");
        }
        return new HtmlJsonReBean(umUserinfoapplyResult.getList().get(0));
    }

    /**
     * 获取当前登录者用户团长资质申请信息
     * @param request
     * @return
     */
    @RequestMapping(value="getUserinfoapplyByMemGroup.json", name="获取当前登录者用户团长资质申请信息")
    @ResponseBody
    public HtmlJsonReBean getUserinfoapplyByMemGroup(HttpServletRequest request){
        Map<String, Object> map = assemMapParam(request);
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            this.logger.error(CODE + ".getUserinfoapplyByMemApply", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "登录信息错误");
        }
        map.put("userinfoCode", userSession.getUserPcode());
        map.put("userinfoapplyType", "0");
        map.put("qualityCode", "group");
        SupQueryResult<UmUserinfoapplyReDomain> umUserinfoapplyResult = userService.queryUserinfoapplyPage(map);
        if (ListUtil.isEmpty(umUserinfoapplyResult.getList())) {
            return new HtmlJsonReBean("暂无申请信息");
        }
        return new HtmlJsonReBean(umUserinfoapplyResult.getList().get(0));



    }


    /**
     * 重新提交当前登录者用户资质信息审核
     * @param request
     * @return
     */
    @RequestMapping(value="updateUserinfoapplyByMem.json", name="重新提交当前登录者用户资质信息审核")
    @ResponseBody
    public HtmlJsonReBean updateUserinfoapplyByMem(HttpServletRequest request, UmUserinfoapplyDomain umUserinfoapplyDomain){
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            return new HtmlJsonReBean("session is null");
        }
        if (null == umUserinfoapplyDomain) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "认证信息错误");
        }
        List<UmUserinfoapplyQuaDomain> umUserinfoapplyQuaList = new ArrayList<>();
        UmUserinfoapplyQuaDomain umUserinfoapplyQuaDomain = new UmUserinfoapplyQuaDomain();
        umUserinfoapplyQuaDomain.setUserinfoapplyQuaKey("userinfo_userinfoCert2Url");
        umUserinfoapplyQuaDomain.setUserinfoapplyQuaVaule1("1");
        umUserinfoapplyQuaDomain.setUserinfoapplyQuaVaule(umUserinfoapplyDomain.getUserinfoapplyRemark());
        umUserinfoapplyQuaList.add(umUserinfoapplyQuaDomain);
        umUserinfoapplyDomain.setUmUserinfoapplyQuaList(umUserinfoapplyQuaList);
        umUserinfoapplyDomain.setUserCode(userSession.getUserCode());
        return userService.updateUserinfoapply(umUserinfoapplyDomain);
    }

    /**
     * 获取当前登录者是否有用户修改信息
     * @param request
     * @return
     */
    @RequestMapping(value="getUserinfoapplyQuaByMem.json", name="获取当前登录者是否有用户修改信息")
    @ResponseBody
    public HtmlJsonReBean getUserinfoapplyQuaByMem(HttpServletRequest request){
        Map<String, Object> map = assemMapParam(request);
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            this.logger.error(CODE + ".getUserinfoapplyByMem", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "登录信息错误");
        }
        map.put("userinfoCode", userSession.getUserPcode());
        map.put("userinfoapplyType", "2");
        map.put("dataState","0");
        SupQueryResult<UmUserinfoapplyReDomain> umUserinfoapplyResult = userService.queryUserinfoapplyPage(map);
        if (ListUtil.isEmpty(umUserinfoapplyResult.getList())) {
            return new HtmlJsonReBean("false");
        }
        return new HtmlJsonReBean("true");
    }

    /**
     *  Description: 用户资质信息审核成功状态更新
     */
    @RequestMapping(value="updateUserinfoapplyState.json", name="用户资质信息审核成功状态更新")
    @ResponseBody
    public HtmlJsonReBean updateUserinfoapplyState(HttpServletRequest request, Integer userinfoapplyId, String memo) {
        return updateUserinfoapplyStateCommon(request, userinfoapplyId, memo, 1, 0);
    }

    /**
     *  Description: 用户资质信息审核失败状态更新
     */
    @RequestMapping(value="updateUserinfoapplyStateFail.json", name="用户资质信息审核失败状态更新")
    @ResponseBody
    public HtmlJsonReBean updateUserinfoapplyStateFail(HttpServletRequest request, Integer userinfoapplyId, String memo) {
        return updateUserinfoapplyStateCommon(request, userinfoapplyId, memo, 2, 0);
    }

    /**
     *  Description: 经销商或商家用户资质信息获取
     */
    @RequestMapping(value="getUserinfoapply.json", name="获取经销商用户资质信息审核")
    @ResponseBody
    public UmUserinfoapplyReDomain getUserinfoapply(HttpServletRequest request, Integer userinfoapplyId){
        if (StringUtils.isBlank(userinfoapplyId)) {
            this.logger.error(CODE + ".getUserinfoapply", "param is null");
            return null;
        }
        return userService.getUserinfoapply(userinfoapplyId);
    }

    /**
     * Description: 标准获取资质认证列表
     */
    @RequestMapping(value = "queryUserinfoapplyPage.json", name = "标准获取资质认证列表")
    @ResponseBody
    public SupQueryResult<UmUserinfoapplyReDomain> queryUserinfoapplyPage(HttpServletRequest request) {

        Map<String, Object> map = assemMapParam(request);
        if (null != map) {
            map.put("order", true);
            map.put("fuzzy", true);
        }
        return userService.queryUserinfoapplyPage(map);
    }

    /**
     * Description: 竞价获取买家资质认证列表
     */
    @RequestMapping(value = "queryUserinfoapplyPageForBuy.json", name = "竞价获取买家资质认证列表")
    @ResponseBody
    public SupQueryResult<UmUserinfoapplyReDomain> queryUserinfoapplyPageForBuy(HttpServletRequest request) {

        Map<String, Object> map = assemMapParam(request);
        if (null != map) {
            map.put("order", true);
            map.put("fuzzy", true);
        }
        map.put("qualityCode", "buy");
        return userService.queryUserinfoapplyPage(map);
    }

    /**
     * Description: 竞价获取卖家资质认证列表
     */
    @RequestMapping(value = "queryUserinfoapplyPageForMerchant.json", name = "竞价获取卖家资质认证列表")
    @ResponseBody
    public SupQueryResult<UmUserinfoapplyReDomain> queryUserinfoapplyPageForMerchant(HttpServletRequest request) {

        Map<String, Object> map = assemMapParam(request);
        if (null != map) {
            map.put("order", true);
            map.put("fuzzy", true);
        }
        map.put("qualityCode", "merchant");
        return userService.queryUserinfoapplyPage(map);
    }

    /**
     * Description: 经销商用户资质信息审核
     */
    @RequestMapping(value="updateStateToApprove.json", name="经销商用户资质提交认证待审核")
    @ResponseBody
    public HtmlJsonReBean updateStateToApprove(HttpServletRequest request, UmUserDomainBean umUserDomainBean){
        if (null == umUserDomainBean) {
            this.logger.error(CODE + ".updateStateToApprove", "umUserDomainBean is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "umUserDomainBean is null");
        }
        return updateStateToReApprove(request, umUserDomainBean);
    }

    @RequestMapping(value="updateStateToReApprove.json", name="经销商用户资质重新提交审核")
    @ResponseBody
    public HtmlJsonReBean updateStateToReApprove(HttpServletRequest request, UmUserDomainBean umUserDomainBean) {
        if (null == umUserDomainBean) {
            this.logger.error(CODE + ".updateStateToApprove", "umUserDomainBean is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "umUserDomainBean is null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            this.logger.error(CODE + ".getUserinfoapplyByMem", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "登录信息错误");
        }
        umUserDomainBean.setUserCode(userSession.getUserCode());
        umUserDomainBean.setUserinfoCode(userSession.getUserPcode());
        umUserDomainBean.setTenantCode(getTenantCode(request));
        UmUserinfoReDomainBean umUserinfoReDomainBean = userService.getUserinfoByCode(umUserDomainBean.getUserinfoCode(), umUserDomainBean.getTenantCode());
        if (null == umUserinfoReDomainBean) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, null);
        }
        UmUserinfoapplyDomain umUserinfoapplyDomain = makeUpdateStateToReApprove(request, umUserinfoReDomainBean, umUserDomainBean, userSession);
        return userService.saveUserinfoapply(umUserinfoapplyDomain);
    }


    /**
     * Description: 获取自已卖家资质认证列表
     */
    @RequestMapping(value = "queryUserinfoapplyPageByUser.json", name = "竞价获取买家资质认证列表")
    @ResponseBody
    public SupQueryResult<UmUserinfoapplyReDomain> queryUserinfoapplyPageByUser(HttpServletRequest request) {

        Map<String, Object> map = assemMapParam(request);
        if (null != map) {
            map.put("order", true);
            map.put("fuzzy", true);
        }
        map.put("userinfoCode", getUserSession(request).getUserPcode());
        map.put("qualityCode", MemQua.MERCHANT.getCode());
        return userService.queryUserinfoapplyPage(map);
    }

    /**
     * Description: 商家入驻申请
     */
    @RequestMapping(value = "saveUmUserinfoapplytoMerchant.json", name = "商家入驻申请")
    @ResponseBody
    public HtmlJsonReBean saveUmUserinfoapply(HttpServletRequest request, UmUserDomainBean umUserDomainBean) {
        if (null == umUserDomainBean) {
            this.logger.error(CODE + ".updateStateToApprove", "umUserDomainBean is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "umUserDomainBean is null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            this.logger.error(CODE + ".getUserinfoapplyByMem", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "用户未登录");
        }
        // 公司名称不能重复
        SupQueryResult<UmUserinfoReDomainBean> umUserinfoReDomainList = userService.queryUserinfoPage(getQueryMapParam("userinfoCompname,tenantCode", umUserDomainBean.getUserinfoCompname(), umUserDomainBean.getTenantCode()));
        if (ListUtil.isNotEmpty(umUserinfoReDomainList.getList())) {
            for (UmUserinfoReDomainBean userinfoReDomainBean : umUserinfoReDomainList.getList()) {
                if (!userSession.getUserPcode().equals(userinfoReDomainBean.getUserinfoCode())) {
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "公司名称已存在");
                }
            }
        }
        // 店铺名称不能重复
        SupQueryResult<ScShopdeReDomain> scShopdeReDomainListt = scShopdeService.queryShopdePage(getQueryMapParam("shopdeName,tenantCode", umUserDomainBean.getShopdeName(), umUserDomainBean.getTenantCode()));
        if (ListUtil.isNotEmpty(scShopdeReDomainListt.getList())) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "店铺名称已存在");
        }

        umUserDomainBean.setUserCode(userSession.getUserCode());
        umUserDomainBean.setUserinfoCode(userSession.getUserPcode());
        umUserDomainBean.setUserPhone(userSession.getUserPhone());
        umUserDomainBean.setUserinfoPhone(userSession.getUserPhone());
        umUserDomainBean.setTenantCode(getTenantCode(request));
        UmUserinfoReDomainBean umUserinfoReDomainBean = userService.getUserinfoByCode(umUserDomainBean.getUserinfoCode(), umUserDomainBean.getTenantCode());
        if (null == umUserinfoReDomainBean) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "用户信息异常");
        }
        UmUserinfoapplyDomain umUserinfoapplyDomain = makeumUserinfoapplyDomain(request, umUserinfoReDomainBean, umUserDomainBean, userSession);
        return userService.saveUserinfoapply(umUserinfoapplyDomain);
    }


}
