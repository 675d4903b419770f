package cn.com.qj.bff.controller.um;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.dis.DisChannelReDomain;
import cn.com.qj.bff.domain.sh.ShShsettlListReDomain;
import cn.com.qj.bff.domain.sh.ShShsettlUserReDomain;
import cn.com.qj.bff.domain.um.UmGroupListDomain;
import cn.com.qj.bff.domain.um.UmGroupListReDomain;
import cn.com.qj.bff.domain.um.UmGroupReDomain;
import cn.com.qj.bff.domain.um.UmUserReDomainBean;
import cn.com.qj.bff.domain.um.UmUserinfoDomainBean;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.domain.um.UmUserinfoapplyDomain;
import cn.com.qj.bff.domain.um.UmUserinfoapplyQuaDomain;
import cn.com.qj.bff.domain.um.UmUserinfoapplyReDomain;
import cn.com.qj.bff.service.sh.ShShsettlOplistService;
import cn.com.qj.bff.service.sh.ShShsettlUserService;
import cn.com.qj.bff.service.um.UmGroupService;
import cn.com.qj.bff.service.um.UserBaseService;
import cn.com.qj.bff.service.um.UserService;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;
import com.talvibex.laser.service.tool.util.JsonUtil;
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
@RequestMapping(value="/web/um/userservice", name = "用户")
public class UserserviceCon extends UserComCon{
	private static String CODE = "um.userservice.con";
	
	@Autowired
	private UserService userService;

	@Autowired
	private UmGroupService umGroupService;

	@Autowired
	private UserBaseService userBaseService;

	@Autowired
	private ShShsettlUserService shShsettlUserService;

	@Autowired
	private ShShsettlOplistService shShsettlOplistService;
	@RequestMapping(value="updatePswSt.json", name="管理员修改密码")
	@ResponseBody
	public HtmlJsonReBean updatePswSt (HttpServletRequest request){//..修改 密码
		return updateUserPwdCommon(request);
	}
	
	
	@RequestMapping(value="queryUserPageSt.json", name="平台查询自己用户分页列表")
	@ResponseBody
	public SupQueryResult<UmUserReDomainBean> queryUserPageSt(HttpServletRequest request){
		Map<String,Object> param=assemMapParam(request);
		String userPcode = getMerchantCode(request);
		if(null!=param){
			param.put("order", true);
			param.put("fuzzy", true);
			if(null==param.get("userPcode")||StringUtils.isBlank((String)param.get("userPcode"))){
				param.put("userPcode", userPcode);
			}
		}
		return userService.queryUserPage(param);
	}
	
	@RequestMapping(value="queryUserPageS.json", name="平台查询用户分页列表")
	@ResponseBody
	public SupQueryResult<UmUserReDomainBean> queryUserPageS(HttpServletRequest request){//..用户分页列表
		UserSession userSession = getUserSession(request);
		String userPcode = userSession.getUserPcode();
		Map<String,Object> param=assemMapParam(request);
		if(null!=param){
			param.put("order", true);
			param.put("fuzzy", true);
			param.put("userPcode", userPcode);
		}
		return userService.queryUserPage(param);
	}
	
	@RequestMapping(value="queryUserPageStrs.json", name="平台查询当前登录着分页列表")
	@ResponseBody
	public SupQueryResult<UmUserReDomainBean> queryUserPageStrs(HttpServletRequest request){//..用户分页列表
		UserSession userSession = getUserSession(request);
		String userPcode = userSession.getUserPcode();
		Map<String,Object> param=assemMapParam(request);
		if(null!=param){
			param.put("order", true);
			param.put("fuzzy", true);
			param.put("userinfoQuality", "dealer");
			param.put("userPcode", userPcode);
		}
		return userService.queryUserPage(param);
	}
	
	@Override
	protected List<Map<String, Object>> makeExcelData(String json, String apiRouter, String excelTemplate) {
		return null;
	}
	@RequestMapping(value="updateUserinfoForCode.json", name="更新会员(根据CODE)")
	@ResponseBody
	public HtmlJsonReBean updateUserinfoForCode(HttpServletRequest request, String userinfojson){

		if(StringUtils.isBlank(userinfojson)){
			this.logger.error(CODE + ".updateUserinfo","param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		UmUserinfoDomainBean umUserinfoDomainBean = (UmUserinfoDomainBean) JsonUtil.buildNormalBinder().getJsonToObject(userinfojson, UmUserinfoDomainBean.class);
		String userinfoCode=umUserinfoDomainBean.getUserinfoCode();
		String tenantCode = getTenantCode(request);
		umUserinfoDomainBean.setTenantCode(tenantCode);
		UmUserinfoReDomainBean userinfoByCode = userService.getUserinfoByCode(userinfoCode, tenantCode);
		if(null == userinfoByCode){
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		umUserinfoDomainBean.setUserinfoId(userinfoByCode.getUserinfoId());
		return userService.updateUserinfo(umUserinfoDomainBean);
	}
	@RequestMapping(value="getUserinfoByInfoCode.json", name="获取用户信息")
	@ResponseBody
    public UmUserinfoReDomainBean getUserinfoByInfoCode(HttpServletRequest request,String userinfoCode){
		if(null == userinfoCode){
			this.logger.error(CODE + ".getUserinfoByInfoCode","userinfoCode is null");
			return null;
		}
		return userService.getUserinfoByCode(userinfoCode,getTenantCode(request)) ;
	}

	@RequestMapping(value="saveUserinfoApplyRealName.json", name="申请实名认证（走资质审核）")
	@ResponseBody
	public HtmlJsonReBean saveUserinfoApplyRealName(HttpServletRequest request, String umUserinfoapplyStr){

		if(StringUtils.isEmpty(umUserinfoapplyStr)){
			return null;
		}
		UmUserinfoapplyDomain umUserinfoapplyDomain=(UmUserinfoapplyDomain) JsonUtil.buildNormalBinder().getJsonToObject(umUserinfoapplyStr,UmUserinfoapplyDomain.class);
		UserSession userSession = getUserSession(request);
		umUserinfoapplyDomain.setUserinfoCode(userSession.getUserPcode());
		if(null == umUserinfoapplyDomain || StringUtils.isBlank(umUserinfoapplyDomain.getUserinfoCode())){
			this.logger.error(CODE + ".saveUserinfoApplyPmu","param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		if(null == umUserinfoapplyDomain ){
			return null;
		}
		umUserinfoapplyDomain.setUserinfoapplyId(null);
		umUserinfoapplyDomain.setUserinfoapplyCode(null);
		String tenantCode = getTenantCode(request);
		UmUserinfoReDomainBean userinfoByCode = userService.getUserinfoByCode(umUserinfoapplyDomain.getUserinfoCode(), tenantCode);
		if(null == userinfoByCode){
			return null;
		}
		if(null == umUserinfoapplyDomain.getUserinfoType()){
			umUserinfoapplyDomain.setUserinfoType(userinfoByCode.getUserinfoType());
		}
		umUserinfoapplyDomain.setTenantCode(tenantCode);
		umUserinfoapplyDomain.setUserinfoapplyType(0);
		umUserinfoapplyDomain.setUserinfoCode(userinfoByCode.getUserinfoCode());
		umUserinfoapplyDomain.setUserinfoCompname(userinfoByCode.getUserinfoCompname());
		umUserinfoapplyDomain.setUserinfoPhone(userinfoByCode.getUserinfoPhone());
		umUserinfoapplyDomain.setQualityCode("realname");

		//根据资质代码获取roleCode
		String roleCode = userBaseService.getQualityCode(tenantCode, "realname");
		umUserinfoapplyDomain.setRoleCode(roleCode);
		if(ListUtil.isNotEmpty(umUserinfoapplyDomain.getUmUserinfoapplyQuaList())){
			for(UmUserinfoapplyQuaDomain umUserinfoapplyQuaDomain : umUserinfoapplyDomain.getUmUserinfoapplyQuaList()){
				umUserinfoapplyQuaDomain.setUserinfoapplyQuaVaule1(String.valueOf(umUserinfoapplyDomain.getUserinfoapplyType()));
			}
		}
		return userService.saveUserinfoapply(umUserinfoapplyDomain);
	}

	@RequestMapping(value="queryUserinfoapplyPageForRealName.json", name="实名认证列表")
	@ResponseBody
	public SupQueryResult<UmUserinfoapplyReDomain> queryUserinfoapplyPageForRealName(HttpServletRequest request){
		Map<String,Object> map=assemMapParam(request);
		if(null!=map){
			map.put("order", true);
			map.put("fuzzy", true);
		}
		map.put("qualityCode", "realname");
		return userService.queryUserinfoapplyPage(map);
	}

	@RequestMapping(value="updateuserinfoParentCode.json", name="更新用户ParentCode")
	@ResponseBody
	public HtmlJsonReBean updateuserinfoParentCode(HttpServletRequest request, String userinfoParentCode){

		if(StringUtils.isBlank(userinfoParentCode)){
			this.logger.error(CODE + ".updateuserinfoParentCode","param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
		}
		UserSession userSession = getUserSession(request);
		UmUserinfoReDomainBean userinfo = userService.getUserinfoByCode(userinfoParentCode, userSession.getTenantCode());
		if(null == userinfo){
			this.logger.error(CODE + ".updateuserinfoParentCode.userinfo",userinfoParentCode);
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数错误");
		}
		UmUserinfoReDomainBean userinfoDomian = userService.getUserinfoByCode(userSession.getUserPcode(), userSession.getTenantCode());
		if(null == userinfoDomian){
			this.logger.error(CODE + ".updateuserinfoParentCode.userinfoDomian",userinfoParentCode);
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数错误");
		}
		userinfoDomian.setUserinfoParentCode(userinfo.getUserinfoCode());
		userinfoDomian.setUserinfoParentName(userinfo.getUserinfoCompname());
		return userService.updateUserinfo(userinfoDomian);
	}

	@RequestMapping(value="saveBatchDisUserListGroup.json", name="批量新增群成员(dis)")
	@ResponseBody
	public HtmlJsonReBean saveBatchDisUserListGro(HttpServletRequest request, String paramStr, String groupCode ){
		return saveBatchDisUserListGroup(request, paramStr, groupCode);
	}

	private HtmlJsonReBean saveBatchDisUserListGroup(HttpServletRequest request, String paramStr, String groupCode ){
		if(StringUtils.isBlank(paramStr) || StringUtils.isBlank(groupCode)){
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "paramStr is null");
		}
		List<DisChannelReDomain> disChannelReDomainList = JsonUtil.buildNormalBinder().getJsonToList(paramStr, DisChannelReDomain.class);
		if(ListUtil.isEmpty(disChannelReDomainList)){
			this.logger.error(CODE + ".saveBatchDisUsesaveBatchDisUserListGrouprListGroup","saveBatchDisUserListGroup is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"umUserinfoDomainList is null");
		}
		UmGroupReDomain group = umGroupService.getGroupByCode(getTenantCode(request), groupCode);
		if(null == group){
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"所属分组 is null");
		}
		UserSession session = this.getUserSession(request);
		Map<String,Object> param = new HashMap<>();
		for(DisChannelReDomain umUserinfoDomain : disChannelReDomainList){
			param.put("groupCode",groupCode);
			param.put("userinfoCode",umUserinfoDomain.getMemberCcode());
			SupQueryResult<UmGroupListReDomain> umGroupListReDomainSupQueryResult = umGroupService.queryGroupListPage(param);
			if(ListUtil.isNotEmpty(umGroupListReDomainSupQueryResult.getList())){
				continue;
			}
			UmGroupListDomain umGroupListDomain = new UmGroupListDomain();
			umGroupListDomain.setUserCode(session.getUserCode());
			umGroupListDomain.setUserName(session.getUserName());
			umGroupListDomain.setUserinfoCode(umUserinfoDomain.getMemberCcode());
			umGroupListDomain.setUserinfoCompname(umUserinfoDomain.getMemberName());
			umGroupListDomain.setMemberScode(umUserinfoDomain.getChannelCode());
			umGroupListDomain.setMemberSname(umUserinfoDomain.getChannelName());
			umGroupListDomain.setTenantCode(group.getTenantCode());
			umGroupListDomain.setGroupCode(group.getGroupCode());
			umGroupListDomain.setGroupName(group.getGroupName());
			umGroupListDomain.setGroupType(group.getGroupType());
			umGroupListDomain.setGroupSort(group.getGroupSort());
			try {
				umGroupService.saveGroupList(umGroupListDomain);
			}catch (Exception e){
				this.logger.error(CODE + ".saveBatchDisUserListGroup"+e);
			}
		}
		return new HtmlJsonReBean("操作成功");
	}

	@RequestMapping(value="queryUserinfoByService.json", name="业务员获取分销商数据")
	@ResponseBody
	public HtmlJsonReBean queryUserinfoByService(HttpServletRequest request, String userinfojson, String shsettlCode) throws Exception {
        String tenantCode = getTenantCode(request);
        UserSession userSession = getUserSession(request);
        if (null == userSession || StringUtils.isBlank(userSession.getUserPcode())) {
            logger.error(CODE + ".saveUserinfoApplyDis", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "信息有误");
        }

        Map<String, Object> uMap = new HashMap<>();
        uMap = new HashMap<>();
        uMap.put("userinfoQuality", "dis");
        uMap.put("userinfoOpcode", userSession.getUserPcode());
        uMap.put("tenantCode", tenantCode);
        uMap.put("fuzzy", true);
        List<UmUserinfoReDomainBean> umUserinfoReDomainBeans = userService.queryUserinfoList(uMap);

        Map<String, Object> sMap = new HashMap<>();
        sMap = new HashMap<>();
        sMap.put("userinfoQuality", "emp");
        sMap.put("userinfoOpcode", userSession.getUserPcode());
        sMap.put("tenantCode", tenantCode);
        sMap.put("fuzzy", true);
        List<UmUserinfoReDomainBean> umUserinfoReDomainBeans1 = userService.queryUserinfoList(sMap);

        Map<String, Object> setMap = new HashMap<>();
        setMap.put("order", true);
        setMap.put("fuzzy",true);
        setMap.put("shsettlType","2");
        setMap.put("tenantCode",tenantCode);

		Map<String, Object> param = new HashMap<>();
		param.put("order", true);
		param.put("fuzzy",true);
		param.put("shsettlType","2");
		param.put("tenantCode",tenantCode);

        int oneCount = umUserinfoReDomainBeans.size();
        int oneOrder = 0;
        int oneClientNum = 0;
        for (UmUserinfoReDomainBean umUserinfoReDomainBean: umUserinfoReDomainBeans) {
            setMap.put("memberBcode",umUserinfoReDomainBean.getUserinfoCode());
            SupQueryResult<ShShsettlListReDomain> shShsettlListReDomainSupQueryResult = shShsettlOplistService.queryShsettlListPage(setMap);
            oneOrder = oneOrder + shShsettlListReDomainSupQueryResult.getPageTools().getRecordCount();

            param.put("memberDiscode",umUserinfoReDomainBean.getUserinfoCode());
            SupQueryResult<ShShsettlUserReDomain> queryResult = shShsettlUserService.queryShsettlUserPage(param);
            oneClientNum = oneClientNum + queryResult.getPageTools().getRecordCount();
        }

        int twoCount = umUserinfoReDomainBeans1.size();
        int twoOrder = 0;
        int twoClientNum = 0;
        for (UmUserinfoReDomainBean umUserinfoReDomainBean: umUserinfoReDomainBeans1) {
            setMap.put("memberBcode",umUserinfoReDomainBean.getUserinfoCode());
            SupQueryResult<ShShsettlListReDomain> shShsettlListReDomainSupQueryResult = shShsettlOplistService.queryShsettlListPage(setMap);
            twoOrder =  twoOrder + shShsettlListReDomainSupQueryResult.getPageTools().getRecordCount();

            param.put("memberDiscode",umUserinfoReDomainBean.getUserinfoCode());
            SupQueryResult<ShShsettlUserReDomain> queryResult = shShsettlUserService.queryShsettlUserPage(param);
            twoClientNum = twoClientNum + queryResult.getPageTools().getRecordCount();

        }

        Map<String, Object> returnMap = new HashMap<>();
        returnMap.put("oneCount", oneCount); //分销商账号数量
        returnMap.put("oneOrder", oneOrder); //分销商订单数量
        returnMap.put("oneClientNum", oneClientNum); //分销商客户数量
        returnMap.put("twoCount", twoCount);
        returnMap.put("twoOrder", twoOrder);
        returnMap.put("twoClientNum", twoClientNum);
        return new HtmlJsonReBean(returnMap);
	}

	@RequestMapping(value="queryUserinfoapplyCount.json", name="业务员审核数量")
	@ResponseBody
	public HtmlJsonReBean queryUserinfoapplyCount(HttpServletRequest request) {
		Map<String, Object> returnMap = new HashMap<>();
		this.getUserSession(request);
		Integer noAudit = getUserinfoapplyCount(request, "0");
		Integer auditSuccess = getUserinfoapplyCount(request, "1");
		Integer auditFailse = getUserinfoapplyCount(request, "2");
		returnMap.put("noAudit",noAudit);
		returnMap.put("auditSuccess",auditSuccess);
		returnMap.put("auditFailse",auditFailse);
		returnMap.put("allCount",noAudit+auditSuccess+auditFailse);
		return new HtmlJsonReBean(returnMap);
	}

	public Integer getUserinfoapplyCount(HttpServletRequest request,String dataState){
		UserSession userSession = this.getUserSession(request);
		Map<String, Object> map = new HashMap<>();
		map.put("userinfoParentCode", userSession.getUserPcode());
		map.put("dataState", dataState);
		map.put("order", true);
		map.put("fuzzy", true);
		SupQueryResult<UmUserinfoapplyReDomain> umUserinfoapplyReDomainSupQueryResult = userService.queryUserinfoapplyPage(map);
		return umUserinfoapplyReDomainSupQueryResult.getPageTools().getRecordCount();
	}

	@RequestMapping(value="queryUserinfoapplyCountByCode.json", name="查询分销商下面的牙医列表")
	@ResponseBody
	public String queryUserinfoapplyCountByCode(HttpServletRequest request) {
		Map<String, Object> uMap = new HashMap<>();
		UserSession userSession = getUserSession(request);
		String reStr = "";
		uMap.put("userinfoParentCode", userSession.getUserPcode());
		uMap.put("tenantCode", getTenantCode(request));
		uMap.put("fuzzy", true);
		List<UmUserinfoReDomainBean> umUserinfoReDomainBeans = userService.queryUserinfoList(uMap);
		if(ListUtil.isEmpty(umUserinfoReDomainBeans)){
			return reStr;
		}
		for(UmUserinfoReDomainBean umUserinfoReDomainBean:umUserinfoReDomainBeans){
			reStr = reStr + umUserinfoReDomainBean.getUserinfoCode() + ",";
		}
		reStr = reStr.substring(0,reStr.length()-1);
		return reStr;
	}
}
