package cn.com.qj.bff.controller.um;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.um.UmGroupDomain;
import cn.com.qj.bff.domain.um.UmGroupListReDomain;
import cn.com.qj.bff.domain.um.UmGroupReDomain;
import cn.com.qj.bff.domain.um.UmUserDomainBean;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.domain.um.UmUserinfoblakDomain;
import cn.com.qj.bff.domain.um.UmUserinfoblakReDomain;
import cn.com.qj.bff.service.um.UmGroupService;
import cn.com.qj.bff.service.um.UserService;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;
import com.talvibex.laser.service.tool.util.BeanUtils;
import com.talvibex.laser.service.tool.util.JsonUtil;
import com.talvibex.laser.service.tool.util.ListUtil;
import com.talvibex.laser.service.tool.util.StringUtils;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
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
    private  static String CODE = "um.userservice.con";

    @Autowired
    private UserService userService;
    @Autowired
    private UmGroupService umGroupService;

    @RequestMapping(value = "updateStateToReApproveByJson.json", name = "用户资质重新提交审核")
    @ResponseBody
    public HtmlJsonReBean updateStateToReApproveByJson(HttpServletRequest request, String paramStr) {
        UmUserDomainBean umUserDomainBean = (UmUserDomainBean) JsonUtil.buildNormalBinder().getJsonToObject(paramStr, UmUserDomainBean.class);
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
        umUserDomainBean.setTenantCode(this.getTenantCode(request));
        return this.userService.updateStateToReApprove(umUserDomainBean);
    }

    @RequestMapping(value = "getUserinfoByInfoCodeToB.json", name = "获取经销商用户资质审核状态")
    @ResponseBody
    public UmUserinfoReDomainBean getUserinfoByInfoCodeToB(HttpServletRequest request, String userinfoCode, String tenantCode) {
        if (null == userinfoCode) {
            this.logger.error(CODE + ".getUserinfoByInfoCodeToB", "userinfoCode is null");
            return null;
        }
        return this.userService.getUserinfoByCode(userinfoCode, tenantCode);
    }

    @RequestMapping(value = "updateToJoinBlacklistS.json", name = "用户加入黑名单（标准）")
    @ResponseBody
    public HtmlJsonReBean updateToJoinBlacklistS(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (null == param.get("userinfoCodeList") || null == param.get("userinfoblakRemark")) {
            this.logger.error(CODE + ".updateToJoinBlacklistS", "params is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "params is null");
        }
        String[] infoCodeSplit = param.get("userinfoCodeList").toString().split(",");
        List<UmUserinfoblakDomain> umUserinfoblakDomainList = new ArrayList<>();
        UserSession session = getUserSession(request);
        String memberCode = session.getUserCode();
        String memberName = session.getUserName();
        for (int i = 0; i < infoCodeSplit.length; i++) {
            UmUserinfoblakDomain umUserinfoblakDomain = new UmUserinfoblakDomain();
            umUserinfoblakDomain.setUserinfoCode(infoCodeSplit[i]);
            UmUserinfoReDomainBean userinfo = getUserinfoByInfoCodeToB(request, infoCodeSplit[i], getTenantCode(request));
            umUserinfoblakDomain.setUserinfoblakType("0");
            umUserinfoblakDomain.setUserinfoCompname(userinfo.getUserinfoCompname());
            umUserinfoblakDomain.setUserinfoType(userinfo.getUserinfoType());
            umUserinfoblakDomain.setUserinfoPhone(userinfo.getUserinfoPhone());
            umUserinfoblakDomain.setUserCode(userinfo.getUserCode());
            umUserinfoblakDomain.setTenantCode(userinfo.getTenantCode());
            umUserinfoblakDomain.setUserinfoblakRemark(param.get("userinfoblakRemark").toString());
            umUserinfoblakDomain.setMemberCode(memberCode);
            umUserinfoblakDomain.setMemberName(memberName);
            umUserinfoblakDomainList.add(umUserinfoblakDomain);
        }
        return this.userService.updateToJoinBlacklisCommon(umUserinfoblakDomainList);
    }

    @RequestMapping(value = "updateToJoinBlacklistA.json", name = "用户加入黑名单（竞价）")
    @ResponseBody
    public HtmlJsonReBean updateToJoinBlacklistA(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (null == param.get("userinfoCodeList") || null == param.get("userinfoblakRemark") || null == param.get("userinfoblakType") || null == param.get("tenantCodeList")) {
            this.logger.error(CODE + ".updateToJoinBlacklistA", "params is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "params is null");
        }
        String[] infoCodeSplit = param.get("userinfoCodeList").toString().split(",");
        String[] tenantCodeSplit = param.get("tenantCodeList").toString().split(",");
        List<UmUserinfoblakDomain> umUserinfoblakDomainList = new ArrayList<>();
        UserSession session = getUserSession(request);
        String memberCode = session.getUserCode();
        String memberName = session.getUserName();
        if (tenantCodeSplit.length != infoCodeSplit.length)
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "params is not complete!");
        for (int i = 0; i < infoCodeSplit.length; i++) {
            UmUserinfoReDomainBean userinfo = getUserinfoByInfoCodeToB(request, infoCodeSplit[i], tenantCodeSplit[i]);
            UmUserinfoblakDomain umUserinfoblakDomain = new UmUserinfoblakDomain();
            umUserinfoblakDomain.setUserinfoCode(infoCodeSplit[i]);
            umUserinfoblakDomain.setUserinfoblakType(param.get("userinfoblakType").toString());
            umUserinfoblakDomain.setUserinfoCompname(userinfo.getUserinfoCompname());
            umUserinfoblakDomain.setUserinfoType(userinfo.getUserinfoType());
            umUserinfoblakDomain.setUserinfoPhone(userinfo.getUserinfoPhone());
            umUserinfoblakDomain.setUserCode(userinfo.getUserCode());
            umUserinfoblakDomain.setUserinfoblakRemark(param.get("userinfoblakRemark").toString());
            umUserinfoblakDomain.setMemberCode(memberCode);
            umUserinfoblakDomain.setMemberName(memberName);
            umUserinfoblakDomain.setTenantCode(userinfo.getTenantCode());
            if (null != param.get("userinfoblakEdate") && StringUtils.isNotBlank(param.get("userinfoblakEdate").toString())) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String sDate = format.format(new Long(param.get("userinfoblakEdate").toString()));
                Date blakEdate = null;
                try {
                    blakEdate = format.parse(sDate);
                } catch (ParseException e) {
                    this.logger.error(CODE + ".updateToJoinBlacklistA", "format.parse" + e);
                }
                umUserinfoblakDomain.setUserinfoblakEdate(blakEdate);
            }
            if ("2".equals(param.get("userinfoblakType").toString())) {
                String[] nameSplit = param.get("memberSname").toString().split(",");
                String[] codeSplit = param.get("memberScode").toString().split(",");
                if (nameSplit.length != codeSplit.length)
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "params is not complete!");
                for (int k = 0; k < nameSplit.length; k++) {
                    umUserinfoblakDomain.setMemberSname(nameSplit[k]);
                    umUserinfoblakDomain.setMemberScode(codeSplit[k]);
                    UmUserinfoblakDomain umUserinfoblakDomainNew = new UmUserinfoblakDomain();
                    try {
                        BeanUtils.copyAllPropertys(umUserinfoblakDomainNew, umUserinfoblakDomain);
                    } catch (Exception e) {
                        this.logger.error(CODE + ".updateToJoinBlacklistA", "format.parse" + e);
                        return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "copy Userinfoblak.Property failure!");
                    }
                    umUserinfoblakDomainList.add(umUserinfoblakDomainNew);
                }
                continue;
            }
            umUserinfoblakDomainList.add(umUserinfoblakDomain);
        }
        return this.userService.updateToJoinBlacklisCommon(umUserinfoblakDomainList);
    }

    @RequestMapping(value = "updateToRemoveBlacklist.json", name = "解除黑名单")
    @ResponseBody
    public HtmlJsonReBean updateToRemoveBlacklist(HttpServletRequest request, String userinfoblakIdList) {
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            this.logger.error(CODE + ".updateToRemoveBlacklist", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "userSession is null");
        }
        if (StringUtils.isBlank(userinfoblakIdList)) {
            this.logger.error(CODE + ".updateToRemoveBlacklist", "userinfoblakIdList is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "userinfoblakIdList is null");
        }
        return this.userService.updateToRemoveBlacklist(userinfoblakIdList);
    }

    @RequestMapping(value = "saveGroupByAG.json", name = "群组新增(竞价)")
    @ResponseBody
    public HtmlJsonReBean saveGroupByAG(HttpServletRequest request, UmGroupDomain umGroupDomain) {
        if (null == umGroupDomain) {
            this.logger.error(CODE + ".saveGroupByAG", "umGroupReDomain is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "umGroupReDomain is null");
        }
        if (StringUtils.isBlank(umGroupDomain.getGroupType()))
            umGroupDomain.setGroupType("1");
        return saveGroup(request, umGroupDomain);
    }

    @RequestMapping(value = "saveGroupByDis.json", name = "群组新增(分销商)")
    @ResponseBody
    public HtmlJsonReBean saveGroupByDis(HttpServletRequest request, UmGroupDomain umGroupDomain) {
        if (null == umGroupDomain) {
            this.logger.error(CODE + ".saveGroupByAG", "umGroupReDomain is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "umGroupReDomain is null");
        }
        umGroupDomain.setGroupType("2");
        return saveGroup(request, umGroupDomain);
    }

    @RequestMapping(value = "deleteGroupUserByGroupCode.json", name = "群组用户删除(竞价)")
    @ResponseBody
    public HtmlJsonReBean saveGroupByAG(HttpServletRequest request, String groupCode) {
        if (StringUtils.isBlank(groupCode)) {
            this.logger.error(CODE + ".deleteGroupUserByGroupCode", "groupCode is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "groupCode is null");
        }
        String tenantCode = this.getTenantCode(request);
        UmGroupReDomain group = this.umGroupService.getGroupByCode(tenantCode, groupCode);
        return this.umGroupService.deleteGroup(group.getGroupId());
    }

    @RequestMapping(value = "updateGroupByAG.json", name = "修改群组(竞价)")
    @ResponseBody
    public HtmlJsonReBean updateGroupByAG(HttpServletRequest request, UmGroupDomain umGroupDomain) {
        return updateGroup(request, umGroupDomain);
    }

    @RequestMapping(value = "updateGroupByDis.json", name = "修改群组(经销商)")
    @ResponseBody
    public HtmlJsonReBean updateGroupByDis(HttpServletRequest request, UmGroupDomain umGroupDomain) {
        return updateGroup(request, umGroupDomain);
    }

    @RequestMapping(value = "removeGroupUserByAG.json", name = "群组用户移除(竞价)")
    @ResponseBody
    public HtmlJsonReBean removeGroupUserByAG(HttpServletRequest request, String userinfoCode, String groupCode) {
        if (StringUtils.isBlank(groupCode) || StringUtils.isBlank(userinfoCode)) {
            this.logger.error(CODE + ".removeGroupUserByAG", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "param is null");
        }
        String tenantCode = this.getTenantCode(request);
        return this.umGroupService.removeGroupUserByAG(userinfoCode, groupCode, tenantCode);
    }

    @RequestMapping(value = "removeBatchGroupUserByAG.json", name = "群组用户批量移除")
    @ResponseBody
    public HtmlJsonReBean removeBatchGroupUserByAG(HttpServletRequest request, String userinfoCodes, String groupCode) {
        if (StringUtils.isBlank(groupCode) || StringUtils.isBlank(userinfoCodes)) {
            this.logger.error(CODE + ".removeGroupUserByAG", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "param is null");
        }
        String tenantCode = this.getTenantCode(request);
        String[] s = userinfoCodes.split(",");
        //移除用户
        if (null != s && s.length > 0) {
            for (String userinfoCode : s) {
                this.umGroupService.removeGroupUserByAG(userinfoCode, groupCode, tenantCode);
            }
        }
        return new HtmlJsonReBean();
    }

    @RequestMapping(value = "queryUserinfoPageByGroup.json", name = "查询分组会员列表")
    @ResponseBody
    public SupQueryResult<UmUserinfoReDomainBean> queryUserinfoPageByGroup(HttpServletRequest request, String groupCode) {
        return queryUserinfoPageByGroupCode(request, groupCode);
    }

    @RequestMapping(value = "queryUserinfoPageByDisGroup.json", name = "查询分组会员列表（分销商）")
    @ResponseBody
    public SupQueryResult<UmUserinfoReDomainBean> queryUserinfoPageByDisGroup(HttpServletRequest request, String groupCode) {
        return queryUserinfoPageByGroupCode(request, groupCode);
    }

    @RequestMapping(value = "queryGroupPageByAG.json", name = "查询买家群组列表(竞价)")
    @ResponseBody
    public SupQueryResult<UmGroupReDomain> queryGroupPageByAG(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        param.put("order", true);
        param.put("fuzzy", false);
        param.put("groupType", "0");
        return this.umGroupService.queryGroupPage(param);
    }

    @RequestMapping(value = "queryGroupPageByDis.json", name = "查询群组列表（分销商）")
    @ResponseBody
    public SupQueryResult<UmGroupReDomain> queryGroupPageByDis(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        param.put("order", true);
        param.put("fuzzy", true);
        param.put("groupType", "2");
        return this.umGroupService.queryGroupPage(param);
    }

    @RequestMapping(value = "queryMerchantGroupPageByAG.json", name = "查询卖家群组列表(竞价)")
    @ResponseBody
    public SupQueryResult<UmGroupReDomain> queryMerchantGroupPageByAG(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        param.put("order", true);
        param.put("fuzzy", false);
        param.put("groupType", "1");
        return this.umGroupService.queryGroupPage(param);
    }

    @RequestMapping(value = "queryGroupPageBySCodeForAt.json", name = "查询群组列表--竞价查询")
    @ResponseBody
    public SupQueryResult<UmGroupReDomain> queryGroupPageBySCodeForAt(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        UserSession userSession = getUserSession(request);
        if (userSession == null)
            return null;
        if (StringUtils.isNotBlank((String) param.get("memberCode"))) {
            param.put("memberScode", param.get("memberCode"));
        } else {
            param.put("memberScode", userSession.getUserPcode());
        }
        param.put("order", Boolean.valueOf(true));
        param.put("fuzzy", Boolean.valueOf(true));
        return this.umGroupService.queryGroupPage(param);
    }
    @RequestMapping(value = "queryGroupPageBySCodeForPaasAt.json", name = "查询群组列表--平台竞价查询")
    @ResponseBody
    public SupQueryResult<UmGroupReDomain> queryGroupPageBySCodeForPaasAt(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        UserSession userSession = getUserSession(request);
        if (userSession == null) return null;
        param.put("order", Boolean.valueOf(true));
        param.put("fuzzy", Boolean.valueOf(true));
        return this.umGroupService.queryGroupPage(param);
    }

    @RequestMapping(value = "queryGroupPageBySCodeForUm.json", name = "查询群组列表--免审核查询")
    @ResponseBody
    public SupQueryResult<UmGroupListReDomain> queryGroupPageBySCodeForUm(HttpServletRequest request, String userinfoCodeStr) {
        List<String> userinfoCodes = new ArrayList<>();
        if (StringUtils.isNotBlank(userinfoCodeStr))
            userinfoCodes = JsonUtil.buildNormalBinder().getJsonToList(userinfoCodeStr, String.class);
        Map<String, Object> param = assemMapParam(request);
        param.put("order", Boolean.valueOf(true));
        param.put("fuzzy", Boolean.valueOf(true));
        if (ListUtil.isNotEmpty(userinfoCodes))
            param.put("userinfoCodeStr", userinfoCodes);
        return this.umGroupService.queryGroupListPage(param);
    }

    @RequestMapping(value = "queryUserinfoblakPage.json", name = "查询黑名单列表(竞价)")
    @ResponseBody
    public SupQueryResult<UmUserinfoblakReDomain> queryUserinfoblakPage(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        param.put("order", true);
        param.put("fuzzy", false);
        param.put("dataState", "0");
        return this.userService.queryUserinfoblakPage(param);
    }

    @RequestMapping(value = "queryUserinfoblakPageByMem.json", name = "查询当前用户黑名单记录列表(竞价)")
    @ResponseBody
    public SupQueryResult<UmUserinfoblakReDomain> queryUserinfoblakPageByMem(HttpServletRequest request, String userinfoCode) {
        Map<String, Object> param = assemMapParam(request);
        param.put("dataState", "-1");
        param.put("userinfoCode", userinfoCode);
        param.put("order", true);
        param.put("fuzzy", false);
        return this.userService.queryUserinfoblakPage(param);
    }

    @RequestMapping(value = "saveBatchUserListGroupByAG.json", name = "批量新增群成员(竞价)")
    @ResponseBody
    public HtmlJsonReBean saveBatchUserListGroupByAG(HttpServletRequest request, String paramStr) {
        return saveBatchUserListGroup(request, paramStr);
    }

    @RequestMapping(value = "saveBatchUserListGroupByDis.json", name = "批量新增群成员(分销商)")
    @ResponseBody
    public HtmlJsonReBean saveBatchUserListGroupByDis(HttpServletRequest request, String paramStr) {
        return saveBatchUserListGroup(request, paramStr);
    }
}
