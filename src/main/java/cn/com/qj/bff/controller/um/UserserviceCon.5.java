package cn.com.qj.bff.controller.um;

import cn.com.qj.bff.common.enumc.MemQua;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.org.OrgCompanyReDomain;
import cn.com.qj.bff.domain.org.OrgEmployeeDomain;
import cn.com.qj.bff.domain.sh.ShShsettlReDomain;
import cn.com.qj.bff.domain.sh.ShShsettlUserDomain;
import cn.com.qj.bff.domain.sh.ShShsettlUserReDomain;
import cn.com.qj.bff.domain.um.UmUserDomainBean;
import cn.com.qj.bff.domain.um.UmUserReDomainBean;
import cn.com.qj.bff.domain.um.UmUserinfoDomainBean;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.domain.um.UmUserinfoapplyDomain;
import cn.com.qj.bff.domain.um.UmUserinfoapplyQuaDomain;
import cn.com.qj.bff.domain.um.UmUserinfoapplyReDomain;
import cn.com.qj.bff.service.org.OrgCompanyService;
import cn.com.qj.bff.service.org.OrgEmployeeService;
import cn.com.qj.bff.service.sh.ShShsettlService;
import cn.com.qj.bff.service.sh.ShShsettlUserService;
import cn.com.qj.bff.service.um.UserBaseService;
import cn.com.qj.bff.service.um.UserService;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;
import com.talvibex.laser.service.tool.util.BeanUtils;
import com.talvibex.laser.service.tool.util.JsonUtil;
import com.talvibex.laser.service.tool.util.ListUtil;
import com.talvibex.laser.service.tool.util.RandomUtils;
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
@RequestMapping(value="/web/um/userservice", name = "用户")
public class UserserviceCon extends UserComCon {


	 
	private static String CODE = "um.userservice.con";
  
  

	@Autowired
	private UserService userService;
	@Autowired
	private OrgEmployeeService orgEmployeeService;
	@Autowired
	private OrgCompanyService orgCompanyService;
	@Autowired
	private UserBaseService userBaseService;
	@Autowired
	private ShShsettlService shShsettlService;
	@Autowired
	private ShShsettlUserService shShsettlUserService;



	@RequestMapping(value = "saveSecondUserinfoApplyDisByService.json", name = "业务员帮助申请二级分销商")
	@ResponseBody
	public HtmlJsonReBean saveSecondUserinfoApplyDisByService(HttpServletRequest request, String userinfojson,String userinfoCode1,String shsettlCode) throws Exception {
		if (StringUtils.isBlank(shsettlCode)) {
			this.logger.error(CODE+".saveUserinfoApplyDis", "shsettlCode is null");
			return new HtmlJsonReBean("error", "参数为空");
		}
		if (StringUtils.isBlank(userinfoCode1)) {
			this.logger.error(CODE+".saveUserinfoApplyDis", "userinfoCode1 is null");
			return new HtmlJsonReBean("error", "参数为空");
		}
		String tenantCode = getTenantCode(request);
		UserSession userSession = getUserSession(request);
		if (null == userSession  || StringUtils.isBlank(userSession.getUserPcode())) {
			this.logger.error(CODE+".saveUserinfoApplyDis", "userSession is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "信息有误");
		}
		Map<String, String> userinfojsonToMap = JsonUtil.getJsonToMap(userinfojson);
		//插入b端员工信息
		String employeeName=userinfojsonToMap.get("employeeName");
		String employeeAddress=userinfojsonToMap.get("employeeAddress");
		String employeePhone=userinfojsonToMap.get("employeePhone");
		Map<String,Object> map = new HashMap<String, Object>();
		map.put("userPhone",employeePhone);
		map.put("tenantCode",tenantCode);
		SupQueryResult<UmUserReDomainBean> umUserReDomainBeanList=userService.queryUserPage(map);
		if (null == umUserReDomainBeanList.getList() || umUserReDomainBeanList.getList().size() == 0){
			this.logger.error(CODE+".saveUserinfoApplyDis", "umUserReDomainBeanList is null");
			return new HtmlJsonReBean("error", "没有相关用户");
		}
		UmUserReDomainBean umUserReDomainBean=umUserReDomainBeanList.getList().get(0);
		if (null == umUserReDomainBean || StringUtils.isBlank(umUserReDomainBean.getUserPcode())) {
			this.logger.error(CODE+".saveUserinfoApplyDis", "umUserReDomainBean is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "信息有误");
		}
		ShShsettlReDomain shsettlByCode=shShsettlService.getShsettlByCode(tenantCode, shsettlCode);
		if(null==shsettlByCode){
			this.logger.error(CODE+".saveUserinfoApplyDis", "shsettlByCode is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "信息有误");
		}
		if (null != shsettlByCode.getShsettlSort() && !"0".equals(shsettlByCode.getShsettlSort())) {
			if("1".equals(shsettlByCode.getShsettlSort())){
				if (StringUtils.isBlank(userinfojson)) {
					this.logger.error(CODE+".saveUserinfoApplyDis", "userinfojson is null");
					return new HtmlJsonReBean("error", "参数为空");
				}
				UmUserDomainBean umUserDomainBean = getUmUserDomainBean(userSession, userinfojson, MemQua.DIS);
				umUserDomainBean.setUserinfoDiscode(getUserSession(request).getUserPcode());
				this.updateUserCommon(request, umUserReDomainBean.getUserPcode(), umUserDomainBean, MemQua.DIS.getCode());
			}else{
				this.logger.error(CODE+".saveUserinfoApplyDis", "ShsettlSort："+shsettlByCode.getShsettlSort());
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "信息有误");
			}
		}else{
			UmUserinfoReDomainBean umUserinfoReDomainBean = this.userService.getUserinfoByCode(umUserReDomainBean.getUserPcode(), tenantCode);
			if (null == umUserinfoReDomainBean) {
				this.logger.error(CODE+".saveUserinfoApplyDis", "umUserinfoReDomainBean is null");
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "信息有误");
			}
			String qua = umUserinfoReDomainBean.getUserinfoQuality();
			if (StringUtils.isNotBlank(qua))
			  qua = qua + "," + MemQua.DIS.getCode();
			umUserinfoReDomainBean.setUserinfoQuality(qua);
			this.userService.updateUserinfo(umUserinfoReDomainBean);
		}

		UmUserinfoReDomainBean umUserinfoReDomainBean = this.userService.getUserinfoByCode(umUserReDomainBean.getUserPcode(), tenantCode);
		String userInfoCode = userSession.getUserPcode();
		UmUserinfoDomainBean umUserinfoDomainBean = new UmUserinfoDomainBean();
		umUserinfoDomainBean.setUserinfoOpcode(userInfoCode);
		umUserinfoDomainBean.setUserinfoId(umUserinfoReDomainBean.getUserinfoId());
		umUserinfoDomainBean.setUserinfoCode(umUserinfoReDomainBean.getUserinfoCode());
		umUserinfoDomainBean.setTenantCode(umUserinfoReDomainBean.getTenantCode());
		logger.info("8888888888888888" + umUserinfoReDomainBean);
		this.userService.updateUserinfoBean(umUserinfoDomainBean);
		//查询b端公司信息
		Map<String, Object> map2 = new HashMap<String, Object>();
		map2.put("tenantCode", tenantCode);
		map2.put("userinfoCode", userinfoCode1);
		SupQueryResult<OrgCompanyReDomain> orgQueryResult = orgCompanyService.queryCompanyPage(map2);
		if (null == orgQueryResult || ListUtil.isEmpty(orgQueryResult.getList())) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "该登录者无公司");
		}
		String companyCode=orgQueryResult.getList().get(0).getCompanyCode();
		OrgEmployeeDomain orgEmployeeDomain=new OrgEmployeeDomain();
		orgEmployeeDomain.setEmployeeName(employeeName);
		orgEmployeeDomain.setEmployeeAddress(employeeAddress);
		orgEmployeeDomain.setCompanyCode(companyCode);
		orgEmployeeDomain.setTenantCode(tenantCode);
		orgEmployeeService.saveEmployee(orgEmployeeDomain);
		String randomCode = RandomUtils.generateRandom(6, 2);
		Map<String, Object> sMap = new HashMap<String, Object>();
		sMap.put("memberBcode", umUserReDomainBean.getUserPcode());
		sMap.put("shsettlCode", shsettlByCode.getShsettlCode());
		sMap.put("shsettlType", shsettlByCode.getShsettlType());
		sMap.put("tenantCode", tenantCode);
		SupQueryResult<ShShsettlUserReDomain> shsettlUserList=shShsettlUserService.queryShsettlUserPage(sMap);
		if (null != shsettlUserList && !shsettlUserList.getList().isEmpty()) {
			ShShsettlUserReDomain shShsettlUserReDomain=shsettlUserList.getList().get(0);
			if (StringUtils.isBlank(shShsettlUserReDomain.getShsettlUserInvite())) {
				ShShsettlUserDomain shShsettlUserDomain = new ShShsettlUserDomain();
				BeanUtils.copyAllPropertys(shShsettlUserDomain, shShsettlUserReDomain);
				shShsettlUserDomain.setShsettlUserInvite(randomCode);
				HtmlJsonReBean updateShsettlUser = shShsettlUserService.updateShsettlUser(shShsettlUserDomain);
				return updateShsettlUser;
			}
			return new HtmlJsonReBean(userSession);
		}
		ShShsettlUserDomain shShsettlUserDomain = new ShShsettlUserDomain();
		shShsettlUserDomain.setShsettlCode(shsettlByCode.getShsettlCode());
		shShsettlUserDomain.setShsettlName(shsettlByCode.getShsettlName());
		shShsettlUserDomain.setMemberCode(shsettlByCode.getMemberCode());
		shShsettlUserDomain.setShsettlType(shsettlByCode.getShsettlType());
		shShsettlUserDomain.setMemberName(shsettlByCode.getMemberName());
		shShsettlUserDomain.setShsettlUserInvite(randomCode);
		shShsettlUserDomain.setMemberBname(umUserinfoReDomainBean.getUserinfoCompname());
		shShsettlUserDomain.setMemberBcode(umUserinfoReDomainBean.getUserinfoCode());
		shShsettlUserDomain.setTenantCode(tenantCode);
		return shShsettlUserService.saveShsettlUser(shShsettlUserDomain);
	}



	/**
	 * 平台方查询用户申请
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "queryUserinfoapplyPageForPlat.json", name = "资质申请列表")
	@ResponseBody
	public SupQueryResult<UmUserinfoapplyReDomain> queryUserinfoapplyPageForPlat(HttpServletRequest request) {
		Map<String, Object> map = this.assemMapParam(request);
		if (null != map) {
			map.put("order", Boolean.valueOf(true));
			map.put("fuzzy", Boolean.valueOf(true));
		}
		map.put("userinfoapplyType", Integer.valueOf(0));
		return this.userService.queryUserinfoapplyPage(map);
	}

	/**
	 * 用户创建资质申请
	 * 
	 * @param request
	 * @param applyJson
	 * @param userinfoapplyType
	 * @param qualityCode
	 * @return
	 */
	private HtmlJsonReBean saveUserinfoapplyByUser(HttpServletRequest request, String applyJson, Integer userinfoapplyType, MemQua qualityCode) {
		if (StringUtils.isBlank(applyJson) || null == qualityCode) {
			this.logger.error(CODE+".saveUserinfoapplyByUser", "applyJson is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		UmUserinfoapplyDomain umUserinfoapplyDomain = (UmUserinfoapplyDomain) JsonUtil.buildNormalBinder().getJsonToObject(applyJson, UmUserinfoapplyDomain.class);
		UserSession userSession = getUserSession(request);
		if (null == umUserinfoapplyDomain || null == userSession) {
			this.logger.error(CODE+".saveUserinfoapplyByUser.umUserinfoapplyDomain", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		UmUserinfoReDomainBean userinfoByCode = this.userService.getUserinfoByCode(userSession.getUserPcode(), userSession.getTenantCode());
		if (null == userinfoByCode) {
			this.logger.error(CODE+".saveUserinfoapplyByUser.userinfoByCode", "userinfoByCode is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		List<UmUserinfoapplyQuaDomain> umUserinfoapplyQuaList = umUserinfoapplyDomain.getUmUserinfoapplyQuaList();
		try {
			BeanUtils.copyAllPropertysNotNull(umUserinfoapplyDomain, userinfoByCode);
		} catch (Exception exception) {
		}
		umUserinfoapplyDomain.setUmUserinfoapplyQuaList(umUserinfoapplyQuaList);

		String roleCode = this.userBaseService.getQualityCode(userSession.getTenantCode(), qualityCode.getCode());
		umUserinfoapplyDomain.setTenantCode(userSession.getTenantCode());
		if (null == userinfoapplyType) {
			userinfoapplyType = Integer.valueOf(0);
		}
		umUserinfoapplyDomain.setUserinfoapplyType(userinfoapplyType);
		umUserinfoapplyDomain.setQualityCode(qualityCode.getCode());
		umUserinfoapplyDomain.setQualityName(qualityCode.getName());
		umUserinfoapplyDomain.setUserinfoCode(userSession.getUserPcode());
		umUserinfoapplyDomain.setRoleCode(roleCode);
		umUserinfoapplyDomain.setUserCode(userSession.getUserCode());

		return this.userService.saveUserinfoapply(umUserinfoapplyDomain);
	}
	
	/**
	 * 新增资质认证申请
	 * 
	 * @param request
	 * @param umUserinfoapplyDomain
	 * @return
	 */
	@RequestMapping(value = "saveUserinfoapply.json", name = "新增竞价用户资质认证")
	@ResponseBody
	public HtmlJsonReBean saveUserinfoapply(HttpServletRequest request, UmUserinfoapplyDomain umUserinfoapplyDomain) {
		UserSession userSession = getUserSession(request);
		if ( null == umUserinfoapplyDomain || null == userSession) {
			this.logger.error(CODE+".saveUserinfoapply", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		UmUserinfoReDomainBean userinfoByCode = this.userService.getUserinfoByCode(userSession.getUserPcode(), userSession.getTenantCode());
		if (null != userinfoByCode) {
			try {
				BeanUtils.copyAllPropertysNotNull(umUserinfoapplyDomain, userinfoByCode);
			} catch (Exception exception) {
			}
		}
		
		String roleCode = this.userBaseService.getQualityCode(userSession.getTenantCode(), MemQua.MERCHANT.getCode());
		umUserinfoapplyDomain.setTenantCode(userSession.getTenantCode());
		umUserinfoapplyDomain.setUserinfoapplyType(Integer.valueOf(1));
		umUserinfoapplyDomain.setQualityCode(MemQua.MERCHANT.getCode());
		umUserinfoapplyDomain.setQualityName(MemQua.MERCHANT.getName());
		umUserinfoapplyDomain.setUserinfoCode(userSession.getUserPcode());
		umUserinfoapplyDomain.setRoleCode(roleCode);
		umUserinfoapplyDomain.setUserCode(userSession.getUserCode());
		if (null != userinfoByCode) {
			umUserinfoapplyDomain.setUserinfoCompname(userinfoByCode.getUserinfoCompname());
		}
		
		List<UmUserinfoapplyQuaDomain> umUserinfoapplyQuaList = new ArrayList<UmUserinfoapplyQuaDomain>();
		UmUserinfoapplyQuaDomain umUserinfoapplyQuaDomain = new UmUserinfoapplyQuaDomain();
		umUserinfoapplyQuaDomain.setUserinfoapplyQuaKey("userinfo_userinfoCert2Url");
		umUserinfoapplyQuaDomain.setUserinfoapplyQuaVaule1("1");
		umUserinfoapplyQuaDomain.setUserinfoapplyQuaVaule(umUserinfoapplyDomain.getUserinfoapplyRemark());
		umUserinfoapplyQuaList.add(umUserinfoapplyQuaDomain);
		umUserinfoapplyDomain.setUmUserinfoapplyQuaList(umUserinfoapplyQuaList);
		return this.userService.saveUserinfoapply(umUserinfoapplyDomain);
		
		
	}


	/**
	 * 保存资质修改信息
	 * 
	 * @param request
	 * @param paramStr
	 * @return
	 */
	@RequestMapping(value = "saveUserinfoapplyForModify.json", name = "竞价用户资质修改(认证后)")
	@ResponseBody
	public HtmlJsonReBean saveUserinfoapplyForModify(HttpServletRequest request, String paramStr) {
		UmUserinfoapplyDomain umUserinfoapplyDomain = (UmUserinfoapplyDomain) JsonUtil.buildNormalBinder().getJsonToObject(paramStr, UmUserinfoapplyDomain.class);
		// 参数为空
		UserSession userSession = getUserSession(request);
		if ( null == umUserinfoapplyDomain || null == userSession) {
			this.logger.error(CODE+".saveUserinfoapplyForModify", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return saveUserinfoapplyCom(request, userSession.getUserPcode(), umUserinfoapplyDomain);
	}

	/**
	 * 保存资质注册信息
	 * 
	 * @param request
	 * @param paramStr
	 * @return
	 */
	@RequestMapping(value = "saveUserinfoapplyForRegister.json", name = "竞价用户资质修改(认证后)")
	@ResponseBody
	public HtmlJsonReBean saveUserinfoapplyForRegister(HttpServletRequest request, String paramStr) {

		UmUserinfoapplyDomain umUserinfoapplyDomain = (UmUserinfoapplyDomain) JsonUtil.buildNormalBinder().getJsonToObject(paramStr, UmUserinfoapplyDomain.class);
		if ( null == umUserinfoapplyDomain ||  StringUtils.isBlank(umUserinfoapplyDomain.getUserinfoCode())) {
			this.logger.error(CODE+".saveUserinfoapplyForModify", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return saveUserinfoapplyCom(request, umUserinfoapplyDomain.getUserinfoCode(), umUserinfoapplyDomain);
	}

	}
