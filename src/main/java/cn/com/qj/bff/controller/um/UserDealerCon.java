/*
 * Spring MVC controller for members with the dealer quality, mapped under /web/um/userDealer. It
 * covers registration by platform, user or verification code, qualification applications and their
 * review, enable, stop and review-state changes, assigning a dealer to a parent member, paged
 * lists and Excel export rows. Each handler follows the same path: it reads request parameters or
 * a JSON string, fills tenant, session and quality defaults, then hands off to a UserComCon helper
 * or to UserService. The class holds no request state of its own, only the injected services and
 * the CODE log prefix. The order of steps matters in a few places: department qualifications are
 * added before a save, and a random code is cached before a state check.
 */
package cn.com.qj.bff.controller.um;

import cn.com.qj.bff.common.enumc.MemQua;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.ct.CtCustrelEmpReDomain;
import cn.com.qj.bff.domain.org.OrgCompanyReDomain;
import cn.com.qj.bff.domain.org.OrgDepartReDomain;
import cn.com.qj.bff.domain.um.UmAddressDomain;
import cn.com.qj.bff.domain.um.UmUserDomainBean;
import cn.com.qj.bff.domain.um.UmUserReDomainBean;
import cn.com.qj.bff.domain.um.UmUserinfoDomainBean;
import cn.com.qj.bff.domain.um.UmUserinfoQuaDomain;
import cn.com.qj.bff.domain.um.UmUserinfoQuaReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.domain.um.UmUserinfoapplyDomain;
import cn.com.qj.bff.domain.um.UmUserinfoapplyQuaDomain;
import cn.com.qj.bff.domain.um.UmUserinfoapplyReDomain;
import cn.com.qj.bff.service.org.OrgCompanyService;
import cn.com.qj.bff.service.org.OrgDepartService;
import cn.com.qj.bff.service.org.OrgEmployeeService;
import cn.com.qj.bff.service.um.UmUserinfoQuaService;
import cn.com.qj.bff.service.um.UserService;

import com.talvibex.laser.service.suppercore.cache.dis.SupDisUtil;
import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;
import com.talvibex.laser.service.tool.util.BeanUtils;
import com.talvibex.laser.service.tool.util.JsonUtil;
import com.talvibex.laser.service.tool.util.ListUtil;
import com.talvibex.laser.service.tool.util.RandomUtils;
import com.talvibex.laser.service.tool.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 经销商会员
 */
@Controller
@RequestMapping(value = "/web/um/userDealer", name = "经销商会员")
public class UserDealerCon extends  UserComCon {
	/**
	 * Prefix for the log tags in this controller; each log call adds a dot and a suffix to it.
	 */
	private static String CODE = "um.userDealer.con";

	/**
	 * Main backend for member records, users, applications and their states; most handlers end in
	 * one call on it.
	 */
	@Autowired
	private UserService userService;
	@Autowired
	private UmUserinfoQuaService umUserinfoQuaService;
	@Autowired
	private OrgDepartService orgDepartService;
	@Autowired
	private OrgCompanyService orgCompanyService;
	@Autowired
	private OrgEmployeeService orgEmployeeService;

	/**
	 * Overrides the UserComCon hook with the context string for this controller.
	 */
	@Override
	protected String getContext() {
		return "userDealer";
	}
	
	/**
	 * 平台增加经销商
	 * @param request
	 * @param userinfoJosn
	 * @return
	 */
	@RequestMapping(value = "saveUserDealerForPlat.json", name = "平台增加经销商")
	@ResponseBody
	public HtmlJsonReBean saveUserDealerForPlat(HttpServletRequest request, String userinfoJosn) {
		// Only a blank string is rejected here. The parsed bean goes on without a null check of
		// its own.
		if (StringUtils.isBlank(userinfoJosn) ) {
			logger.error(CODE+".saveUserServiceByBus", "userinfoJosn is null");
			return new HtmlJsonReBean("error","参数为空");
		}
		UmUserDomainBean umUserDomainBean = JsonUtil.buildNormalBinder().getJsonToObject(userinfoJosn, UmUserDomainBean.class);
		// Saves through the shared UserComCon helper with the dealer quality code and the flag
		// true. saveUserDealerByPlat passes false and is otherwise the same.
		return saveUserStoreCommon(request,umUserDomainBean,MemQua.DEALER.getCode(),true);
	}

	/**
	 * Same as saveUserDealerForPlat, except that copyUserQua first adds the department
	 * qualification entries to the bean.
	 */
	@RequestMapping(value = "saveUserDealerForPlatStr.json", name = "平台增加经销商")
	@ResponseBody
	public HtmlJsonReBean saveUserDealerForPlatStr(HttpServletRequest request, String userinfoJosn) {
		if (StringUtils.isBlank(userinfoJosn) ) {
			logger.error(CODE+".saveUserServiceByBus", "userinfoJosn is null");
			return new HtmlJsonReBean("error","参数为空");
		}
		UmUserDomainBean umUserDomainBean = JsonUtil.buildNormalBinder().getJsonToObject(userinfoJosn, UmUserDomainBean.class);
		// copyUserQua returns the same bean it was given. It changes the bean only when the bean
		// already has at least one qualification entry and a department code.
		umUserDomainBean = copyUserQua(request,umUserDomainBean);
		return saveUserStoreCommon(request,umUserDomainBean,MemQua.DEALER.getCode(),true);
	}



	/**
	 * Bound from form fields rather than JSON. It needs a logged-in session that has a parent
	 * code, because the new member is filed under that parent.
	 */
	@RequestMapping(value = "saveUserDealer.json", name = "增加经销商会员")
	@ResponseBody
	public HtmlJsonReBean saveUserDealer(HttpServletRequest request, UmUserDomainBean umUserDomainBean) {
		if (null == umUserDomainBean) {
			logger.error(CODE + ".saveUserDealer", "umUserDomainBean is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		String tenantCode = getTenantCode(request);
		UserSession userSession = getUserSession(request);
		// A session without a parent code fails the same way as no session, and the response
		// message is empty.
		if (null == userSession || StringUtils.isBlank(userSession.getUserPcode())) {
			logger.error(CODE + ".saveUserStore", "userSession is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "");
		}
		// The parent code and name come from the session, so any values sent by the client are
		// overwritten. The user type is fixed at 0 and the quality at dealer.
		umUserDomainBean.setUserinfoParentCode(userSession.getUserPcode());
		umUserDomainBean.setUserinfoParentName(userSession.getMerberCompname());
		umUserDomainBean.setTenantCode(tenantCode);
		umUserDomainBean.setUserType(0);
		umUserDomainBean.setUserinfoQuality(MemQua.DEALER.getCode());

		return userService.sendOpenUserinfo(umUserDomainBean);
	}

	/**
	 * Registration that needs review: the member goes in with one application entry and the
	 * verification code is checked by the base helper.
	 */
	@RequestMapping(value = "saveUserDealerByQuality.json", name = "注册（需要审核）经销商会员")
	@ResponseBody
	public HtmlJsonReBean saveUserDealerByQuality(HttpServletRequest request,String userinfoJosn, String code) {
		if (StringUtils.isBlank(userinfoJosn) || StringUtils.isBlank(code)) {
			logger.error(CODE + ".saveUserGroupByQuality", "null");
			return new HtmlJsonReBean("error", "参数为空");
		}
		UmUserDomainBean umUserDomainBean = JsonUtil.buildNormalBinder().getJsonToObject(userinfoJosn, UmUserDomainBean.class);
		// A single application of type 0 that carries the dealer quality code and name. This list
		// replaces any applications already in the parsed JSON.
		UmUserinfoapplyDomain umUserinfoapplyDomain = new UmUserinfoapplyDomain();
		umUserinfoapplyDomain.setUserinfoapplyType(0);
		umUserinfoapplyDomain.setQualityCode(MemQua.DEALER.getCode());
		umUserinfoapplyDomain.setQualityName(MemQua.DEALER.getName());
		List<UmUserinfoapplyDomain> umUserinfoapplyDomainList = new ArrayList<>();
		umUserinfoapplyDomainList.add(umUserinfoapplyDomain);
		umUserDomainBean.setUmUserinfoapplyDomainList(umUserinfoapplyDomainList);
		return checkAndCodeVerification(request,umUserDomainBean,code,MemQua.DEALER.getCode());
	}

	/**
	 * Email variant of registration with review. Before the base helper checks the verification
	 * code, it adds department qualifications, rejects duplicate company names and can attach the
	 * member to a company found from its department.
	 */
	@RequestMapping(value = "saveUserDealerByQualityStr.json", name = "邮箱注册（需要审核）经销商会员")
	@ResponseBody
	public HtmlJsonReBean saveUserDealerByQualityStr(HttpServletRequest request,String userinfoJosn, String code) {
		if (StringUtils.isBlank(userinfoJosn) || StringUtils.isBlank(code)) {
			logger.error(CODE + ".saveUserGroupByQuality", "null");
			return new HtmlJsonReBean("error", "参数为空");
		}
		UmUserDomainBean umUserDomainBean = JsonUtil.buildNormalBinder().getJsonToObject(userinfoJosn, UmUserDomainBean.class);
		if (null == umUserDomainBean) {
			logger.error(CODE + ".saveUserGroupByQuality", "umUserDomainBean is null");
			return new HtmlJsonReBean("error", "参数为空");
		}
		umUserDomainBean = copyUserQua(request,umUserDomainBean);
		// The company name must be present, because the duplicate check below searches on it.
		if( StringUtils.isBlank(umUserDomainBean.getUserinfoCompname())){
			return new HtmlJsonReBean("error", "公司名为空");
		}
		// The search map starts from all the request parameters, so any other filters in the
		// request also narrow the duplicate search.
		Map<String,Object> par = assemMapParam(request);
		par.put("userinfoCompname",umUserDomainBean.getUserinfoCompname());
		SupQueryResult<UmUserinfoReDomainBean> supResult = userService.queryUserinfoPage(par);
		logger.info("supResult"+supResult);
		// Any hit at all, even a single fuzzy or partial match the service returns, blocks the
		// registration with "公司名已存在".
		if(null!=supResult && ListUtil.isNotEmpty(supResult.getList())){
			logger.error("已有公司为："+ JsonUtil.buildNormalBinder().toJson(supResult.getList()));
			return new HtmlJsonReBean("error", "公司名已存在");
		}
		UmUserinfoapplyDomain umUserinfoapplyDomain = new UmUserinfoapplyDomain();
		umUserinfoapplyDomain.setUserinfoapplyType(0);
		umUserinfoapplyDomain.setQualityCode(MemQua.DEALER.getCode());
		umUserinfoapplyDomain.setQualityName(MemQua.DEALER.getName());
		List<UmUserinfoapplyDomain> umUserinfoapplyDomainList = new ArrayList<>();
		umUserinfoapplyDomainList.add(umUserinfoapplyDomain);
		umUserDomainBean.setUmUserinfoapplyDomainList(umUserinfoapplyDomainList);
		// With a department code, the department is resolved, then its company. The company code,
		// the company's member code as parent and the company name as parent name are set on the
		// bean. This overwrites the companyCode that copyUserQua may have set.
		if (StringUtils.isNotBlank(umUserDomainBean.getDepartCode())){
			OrgDepartReDomain orgDepartReDomain = orgDepartService.getDepartByCode(getTenantCode(request), umUserDomainBean.getDepartCode());
			if(null==orgDepartReDomain){
				// A department or company that is not found ends the request, and the response
				// message is the variable name.
				return new HtmlJsonReBean("error", "orgDepartReDomain");
			}
			OrgCompanyReDomain orgCompanyReDomain = orgCompanyService.getCompanyByCode(getTenantCode(request),orgDepartReDomain.getCompanyCode());
			if(null==orgCompanyReDomain){
				return new HtmlJsonReBean("error", "orgCompanyReDomain");
			}
			umUserDomainBean.setCompanyCode(orgCompanyReDomain.getCompanyCode());
			umUserDomainBean.setUserinfoParentCode(orgCompanyReDomain.getUserinfoCode());
			umUserDomainBean.setUserinfoParentName(orgCompanyReDomain.getCompanyName());
		}
		// Uses checkAndCodeVerifications, the plural helper, and not the checkAndCodeVerification
		// used by saveUserDealerByQuality.
		return checkAndCodeVerifications(request,umUserDomainBean,code,MemQua.DEALER.getCode());
	}



	/**
	 * Updates a dealer qualification application through the base helper with the flag true.
	 * saveUserinfoapplyByDealer is the same with false.
	 */
	@RequestMapping(value = "saveDealerUserinfoapply.json", name = "修改经销商申请资质")
	@ResponseBody
	public HtmlJsonReBean saveDealerUserinfoapply(HttpServletRequest request, String paramStr) {
		// Only null is rejected here. An empty or unparsable string goes to the parser, and a
		// missing userinfoCode is caught next.
		if (null == paramStr) {
			logger.error(CODE + ".saveDealerUserinfoapply", "paramStr is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		UmUserinfoapplyDomain umUserinfoapplyDomain = JsonUtil.buildNormalBinder().getJsonToObject(paramStr,UmUserinfoapplyDomain.class);
		if (null == umUserinfoapplyDomain || StringUtils.isBlank(umUserinfoapplyDomain.getUserinfoCode())) {
			logger.error(CODE + ".saveDealerUserinfoapply", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return saveUserinfoapplyCom(request, umUserinfoapplyDomain, MemQua.DEALER.getCode(), true);
	}

	/**
	 * The route name describes this one as not changing the member's state. The only difference in
	 * the code is the false flag.
	 */
	@RequestMapping(value = "saveUserinfoapplyByDealer.json", name = "添加经销商申请资质（不更改userInfo状态）")
	@ResponseBody
	public HtmlJsonReBean saveUserinfoapplyByDealer(HttpServletRequest request, String paramStr) {
		if (null == paramStr) {
			logger.error(CODE + ".saveDealerUserinfoapply", "paramStr is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		UmUserinfoapplyDomain umUserinfoapplyDomain = JsonUtil.buildNormalBinder().getJsonToObject(paramStr,UmUserinfoapplyDomain.class);
		if (null == umUserinfoapplyDomain || StringUtils.isBlank(umUserinfoapplyDomain.getUserinfoCode())) {
			logger.error(CODE + ".saveDealerUserinfoapply", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return saveUserinfoapplyCom(request, umUserinfoapplyDomain, MemQua.DEALER.getCode(), false);
	}

	@RequestMapping(value = "dealerJudgeRegister.json", name = "判断注册信息是否重复")
	@ResponseBody
	public HtmlJsonReBean dealerJudgeRegister(HttpServletRequest request, String userinfoCompname, String userPhone) {
		// Duplicate check on company name and phone. The last two arguments of the base check are
		// left null.
		return  check(request,userinfoCompname,userPhone,null,null);
	}

	/**
	 * Looks a member up by numeric id. A missing id gives null rather than an error bean, so the
	 * client gets an empty body.
	 */
	@RequestMapping(value = "getUserDealer.json", name = "获取经销商会员信息")
	@ResponseBody
	public UmUserinfoReDomainBean getUserUserDealer(Integer userinfoId) {
		if (StringUtils.isBlank(userinfoId)) {
			logger.error(CODE + ".getUserDealer", "param is null");
			return null;
		}
		return userService.getUserinfo(userinfoId);
	}


	/**
	 * Bound from form fields. The tenant is always taken from the request, not from the client's
	 * data.
	 */
	@RequestMapping(value = "updateUserDealer.json", name = "更新经销商会员")
	@ResponseBody
	public HtmlJsonReBean updateUserDealer(HttpServletRequest request, UmUserinfoDomainBean umUserinfoDomainBean) {
		if (null == umUserinfoDomainBean) {
			logger.error(CODE + ".updateUserDealer", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		umUserinfoDomainBean.setTenantCode(getTenantCode(request));
		return userService.updateUserinfo(umUserinfoDomainBean);
	}


	/**
	 * Deletes by numeric id. There is no session or tenant check in this method.
	 */
	@RequestMapping(value = "deleteUserDealer.json", name = "删除经销商会员")
	@ResponseBody
	public HtmlJsonReBean deleteUserDealer(Integer userinfoId) {
		if (StringUtils.isBlank(userinfoId)) {
			logger.error(CODE + ".deleteUserDealer", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return userService.deleteUserinfo(userinfoId);
	}


	/**
	 * Fuzzy, ordered page of dealer members on top of the request filters. queryUserDealerPageInOc
	 * builds the same map.
	 */
	@RequestMapping(value = "queryUserDealerPage.json", name = "查询经销商会员分页列表")
	@ResponseBody
	public SupQueryResult<UmUserinfoReDomainBean> queryUserDealerPage(HttpServletRequest request) {
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
			param.put("userinfoQuality", "dealer");
		}
		return userService.queryUserinfoPage(param);
	}

	/**
	 * The incoming userinfoQuality parameter is not used. The quality is always the dealer code,
	 * with no parent filter and dataState 4.
	 */
	@RequestMapping(value = "queryUserDealerPageByApple.json", name = "平台查询待审核经销商会员分页列表")
	@ResponseBody
	public SupQueryResult<UmUserinfoReDomainBean> queryUserDealerPageByApple(HttpServletRequest request,String userinfoQuality) {
		return queryUserOtherPage(request,MemQua.DEALER.getCode(),null,4);
	}

	@RequestMapping(value = "queryUserDealerPageInOc.json", name = "查询经销商会员分页列表")
	@ResponseBody
	public SupQueryResult<UmUserinfoReDomainBean> queryUserDealerPageInOc(HttpServletRequest request) {
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
			param.put("userinfoQuality", "dealer");
		}
		return userService.queryUserinfoPage(param);
	}
	/**
	 * Not mapped as a route; other handlers call it. It returns null when there is no session with
	 * a parent code, so callers must allow for that.
	 */
	public SupQueryResult<UmUserinfoReDomainBean> queryUserOtherPage(HttpServletRequest request,String userinfoQuality,String userinfoParentCode,Integer dataState) {
		UserSession userSession = getUserSession(request);
		if (null == userSession || StringUtils.isBlank(userSession.getUserPcode())) {
			logger.error(CODE + ".queryUserDealerPageByApple", "userSession is null");
			return null;
		}
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
			param.put("userinfoQuality", userinfoQuality);
			// A null parent code is put into the map too, so the key is present with a null value.
			param.put("userinfoParentCode", userinfoParentCode);
			param.put("tenantCode", getTenantCode(request));
			// The given dataState replaces any dataState that came in the request parameters.
			param.put("dataState",dataState);
		}
		return userService.queryUserinfoPage(param);
	}

	/**
	 * Exact-match version of the dealer page: fuzzy is false, and the rest is the same as
	 * queryUserDealerPage.
	 */
	@RequestMapping(value = "queryUserDealer.json", name = "精确查询经销商会员分页列表")
	@ResponseBody
	public SupQueryResult<UmUserinfoReDomainBean> queryUserDealer(HttpServletRequest request) {
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", false);
			param.put("userinfoQuality", "dealer");
		}
		return userService.queryUserinfoPage(param);
	}

	/**
	 * Enables a member by passing 0 and -1 to updateUserinfoState. A non-numeric id throws
	 * NumberFormatException from Integer.valueOf instead of returning an error bean.
	 */
	@RequestMapping(value = "enableUserDealer.json", name = "启用经销商会员")
	@ResponseBody
	public HtmlJsonReBean updateUserDealerState(String userinfoId) {
		if (StringUtils.isBlank(userinfoId)) {
			logger.error(CODE + ".updateUserDealerState", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return userService.updateUserinfoState(Integer.valueOf(userinfoId), 0, -1,null);
	}

	/**
	 * Stops a member with the reverse pair of the enable route, -1 and 0.
	 */
	@RequestMapping(value = "stoppedUserDealer.json", name = "停用经销商会员")
	@ResponseBody
	public HtmlJsonReBean stoppedUserDealer(String userinfoId) {

		if (StringUtils.isBlank(userinfoId)) {
			logger.error(CODE + ".stoppedUserDealer", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}

		return userService.updateUserinfoState(Integer.valueOf(userinfoId), -1, 0,null);
	}

	/**
	 * Sets a member's parent from an application JSON. The tenant always comes from the request.
	 */
	@RequestMapping(value = "updateUserinfoByDealerToUser.json", name = "分配经销商给用户")
	@ResponseBody
	public HtmlJsonReBean updateUserinfoByDealerToUser(HttpServletRequest request, String userinfoapplyjson) {
		if (StringUtils.isBlank(userinfoapplyjson)) {
			logger.error(CODE + ".updateUserinfoByDealerToUser", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		UserSession userSession = getUserSession(request);
		if (null == userSession || StringUtils.isBlank(userSession.getUserPcode())) {
			logger.error(CODE + ".updateUserinfoByDealerToUser", "userSession is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "");
		}
		UmUserinfoapplyDomain umUserinfoapplyDomain = JsonUtil.buildNormalBinder().getJsonToObject(userinfoapplyjson,UmUserinfoapplyDomain.class);
		// Rejected only when both userinfoCode and userinfoParentCode are blank, so a request with
		// just one of them still goes to the service.
		if(null == umUserinfoapplyDomain
		|| (StringUtils.isBlank(umUserinfoapplyDomain.getUserinfoCode())
		&& StringUtils.isBlank(umUserinfoapplyDomain.getUserinfoParentCode()))){
			logger.info(CODE + ".updateUserinfoByDealerToUser", "umUserinfoDomainBean is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "");
		}
		umUserinfoapplyDomain.setTenantCode(getTenantCode(request));
		return userService.updateUserinfoapplyParentCode(umUserinfoapplyDomain);
	}

	/**
	 * Platform-wide dealer list. excelTemplate "inFoPg" selects the matching branch of
	 * makeExcelData, and the file name is passed along for export.
	 */
	@RequestMapping(value = "queryUserDealerPageByPlat.json", name = "查询租户下经销商会员分页列表")
	@ResponseBody
	public SupQueryResult<UmUserinfoReDomainBean> queryUserDealerPageByPlat(HttpServletRequest request) {
		Map<String, Object> param = assemMapParam(request);
		String fileName = "门店列表";
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
			param.put("userinfoQuality", "dealer");
			param.put("excelTemplate","inFoPg");
			// The default "0,-1,4" set of states applies only when the request gives no dataState
			// of its own.
			if (null == param.get("dataState")) {
				param.put("dataStateStr", "0,-1,4");
			}
		}
		return queryUserinfoPageComes(request, fileName, param);
	}

	/**
	 * Same as enableUserDealer; only the route differs.
	 */
	@RequestMapping(value = "enableUserDealerByPlat.json", name = "启用经销商会员")
	@ResponseBody
	public HtmlJsonReBean enableUserDealerByPlat(String userinfoId) {
		if (StringUtils.isBlank(userinfoId)) {
			logger.error(CODE + ".enableUserDealerByPlat", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return userService.updateUserinfoState(Integer.valueOf(userinfoId), 0, -1,null);
	}

	/**
	 * Same as stoppedUserDealer, with -1 and 0.
	 */
	@RequestMapping(value = "stoppedUserDealerByPlat.json", name = "停用经销商会员")
	@ResponseBody
	public HtmlJsonReBean stoppedUserDealerByPlat(String userinfoId) {

		if (StringUtils.isBlank(userinfoId)) {
			logger.error(CODE + ".stoppedUserDealerByPlat", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}

		return userService.updateUserinfoState(Integer.valueOf(userinfoId), -1, 0,null);
	}

	/**
	 * Platform save that passes false as the last flag to saveUserStoreCommon.
	 */
	@RequestMapping(value = "saveUserDealerByPlat.json", name = "平台增加经销商")
	@ResponseBody
	public HtmlJsonReBean saveUserDealerByPlat(HttpServletRequest request, String userinfoJosn) {
		if (StringUtils.isBlank(userinfoJosn) ) {
			logger.error(CODE+".saveUserServiceByBus", "userinfoJosn is null");
			return new HtmlJsonReBean("error","参数为空");
		}
		UmUserDomainBean umUserDomainBean = JsonUtil.buildNormalBinder().getJsonToObject(userinfoJosn, UmUserDomainBean.class);
		return saveUserStoreCommon(request,umUserDomainBean,MemQua.DEALER.getCode(),false);
	}
	@RequestMapping(value = "updateUserDealerByPlat.json", name = "更新经销商会员")
	@ResponseBody
	public HtmlJsonReBean updateUserDealerByPlat(HttpServletRequest request, String userinfoJosn) {
		if (StringUtils.isBlank(userinfoJosn)) {
			logger.error(CODE + ".updateUserDealerByPlat", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
		}
		// Parsed as the update bean, with the tenant forced from the request before the update.
		UmUserinfoDomainBean umUserDomainBean = JsonUtil.buildNormalBinder().getJsonToObject(userinfoJosn, UmUserinfoDomainBean.class);
		umUserDomainBean.setTenantCode(getTenantCode(request));
		return userService.updateUserinfo(umUserDomainBean);
	}

	/**
	 * Lists the dealers filed under the logged-in member's parent code, with the "retailerShop"
	 * export template and the same default state set as the platform list.
	 */
	@RequestMapping(value = "queryUserDealerPageByUser.json", name = "查询登录用户下经销商会员分页列表")
	@ResponseBody
	public SupQueryResult<UmUserinfoReDomainBean> queryUserDealerPageByUser(HttpServletRequest request) {
		Map<String, Object> param = assemMapParam(request);
		UserSession userSession = getUserSession(request);
		String fileName = "门店列表";
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
			param.put("userinfoQuality", "dealer");
			// The session is read without a null check, so this line needs a logged-in session.
			param.put("userinfoParentCode",userSession.getUserPcode());
			param.put("excelTemplate","retailerShop");
			if (null == param.get("dataState")) {
				param.put("dataStateStr", "0,-1,4");
			}
		}
		logger.info(CODE + ".queryUserDealerPageByUser", "param is null");
		return queryUserinfoPageComes(request, fileName, param);
	}

	/**
	 * 查詢操作員下的门店信息
	 *
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "queryDealerInfoByUser.json", name = "查詢操作員下的门店信息")
	@ResponseBody
	public SupQueryResult<UmUserinfoReDomainBean> queryDealerInfoByUser(HttpServletRequest request) {
		// Builds the list from employee–customer relations: one relation query, then one member
		// lookup per relation code, merged into one result.
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		logger.info(CODE + ".queryDealerInfoByUser.param.", param.toString());
		SupQueryResult<CtCustrelEmpReDomain> ctSupQueryResult = userService.queryCustrelEmpPage(param);
		if (null != ctSupQueryResult && !ListUtil.isEmpty(ctSupQueryResult.getList())) {
			List<UmUserinfoReDomainBean> umList = new ArrayList<>();
			Map<String, Object> invokeMap = new HashMap<String, Object>();
			// Each relation adds whatever buildUserinfo returns for its userinfoCode in this
			// tenant. Relations with no matching member are logged and skipped.
			for (CtCustrelEmpReDomain ctCustrelEmpReDomain : ctSupQueryResult.getList()) {
				// The same map is reused on each pass, and both keys are overwritten each time, so
				// no filter from an earlier relation is carried over.
				invokeMap.put("userinfoCode", ctCustrelEmpReDomain.getUserinfoCode());
				invokeMap.put("tenantCode", getTenantCode(request));
				SupQueryResult<UmUserinfoReDomainBean> umSupQueryResult = buildUserinfo(invokeMap);
				if (null != umSupQueryResult && !ListUtil.isEmpty(umSupQueryResult.getList())) {
					umList.addAll(umSupQueryResult.getList());
				} else {
					logger.error(CODE + ".queryDealerInfoByUser.umSupQueryResult.null", param.toString());
				}
			}
			// The total is the size of the merged list, not the total of the relation query. For
			// example, 3 relations where one has no member give total 2.
			SupQueryResult supQueryResult = new SupQueryResult();
			supQueryResult.setList(umList);
			supQueryResult.setTotal(umList.size());
			return supQueryResult;
		}
		logger.error(CODE + ".queryDealerInfoByUser.ctSupQueryResult", param.toString());
		// With no relations, the result is an empty SupQueryResult, not null.
		return new SupQueryResult();
	}

	/**
	 * Same enable pair, 0 and -1, as the other enable routes.
	 */
	@RequestMapping(value = "enableUserDealerByUser.json", name = "启用经销商会员")
	@ResponseBody
	public HtmlJsonReBean enableUserDealerByUser(String userinfoId) {
		if (StringUtils.isBlank(userinfoId)) {
			logger.error(CODE + ".enableUserDealerByUser", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return userService.updateUserinfoState(Integer.valueOf(userinfoId), 0, -1,null);
	}

	/**
	 * Same stop pair, -1 and 0, as the other stop routes.
	 */
	@RequestMapping(value = "stoppedUserDealerByUser.json", name = "停用经销商会员")
	@ResponseBody
	public HtmlJsonReBean stoppedUserDealerByUser(String userinfoId) {

		if (StringUtils.isBlank(userinfoId)) {
			logger.error(CODE + ".stoppedUserDealerByPlat", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return userService.updateUserinfoState(Integer.valueOf(userinfoId), -1, 0,null);
	}


	/**
	 * Same as saveUserDealerForPlat: flag true and no department qualifications.
	 */
	@RequestMapping(value = "saveUserDealerByUser.json", name = "增加经销商(用户)")
	@ResponseBody
	public HtmlJsonReBean saveUserDealerByUser(HttpServletRequest request, String userinfoJosn) {
		if (StringUtils.isBlank(userinfoJosn) ) {
			logger.error(CODE+".saveUserServiceByUser", "userinfoJosn is null");
			return new HtmlJsonReBean("error","参数为空");
		}
		UmUserDomainBean umUserDomainBean = JsonUtil.buildNormalBinder().getJsonToObject(userinfoJosn, UmUserDomainBean.class);
		return saveUserStoreCommon(request,umUserDomainBean,MemQua.DEALER.getCode(),true);
	}

	/**
	 * Same as updateUserDealerByPlat; the tenant comes from the request.
	 */
	@RequestMapping(value = "updateUserDealerByUser.json", name = "更新经销商会员（用户）")
	@ResponseBody
	public HtmlJsonReBean updateUserDealerByUser(HttpServletRequest request, String userinfoJosn) {
		if (StringUtils.isBlank(userinfoJosn)) {
			logger.error(CODE + ".updateUserDealerByUser", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
		}
		UmUserinfoDomainBean umUserDomainBean = JsonUtil.buildNormalBinder().getJsonToObject(userinfoJosn, UmUserinfoDomainBean.class);
		umUserDomainBean.setTenantCode(getTenantCode(request));
		return userService.updateUserinfo(umUserDomainBean);
	}

	/**
	 * Lists dealer applications under the logged-in member, with the default state set "1,0,3" and
	 * the "retailerApplication" export template.
	 */
	@RequestMapping(value = "queryUserDealerPageByApply.json", name = "查询登录用户下经销商会员分页列表（审核）")
	@ResponseBody
	public SupQueryResult<UmUserinfoReDomainBean> queryUserDealerPageByApply(HttpServletRequest request) {
		Map<String, Object> param = assemMapParam(request);
		UserSession userSession = getUserSession(request);
		String fileName = "门店入驻申请";
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
			param.put("userinfoQuality", "dealer");
			param.put("excelTemplate","retailerApplication");
			if (null == param.get("dataState")) {
				param.put("dataStateStr", "1,0,3");
			}
			// The parent code is set after the defaults and always overrides any
			// userinfoParentCode in the request. A session is required here.
			param.put("userinfoParentCode",userSession.getUserPcode());
		}
		return queryUserinfoPageComes(request, fileName, param);
	}

	/**
	 * Platform list of dealer applications awaiting assignment. The default states are "1,2,3" and
	 * the template "inFoApplicationPg" gives one export row per application.
	 */
	@RequestMapping(value = "queryUserDealerPageByAllot.json", name = "查询经销商会员分页列表（分配）")
	@ResponseBody
	public SupQueryResult<UmUserinfoReDomainBean> queryUserDealerPageByAllot(HttpServletRequest request) {
		Map<String, Object> param = assemMapParam(request);
		String fileName = "门店入驻申请列表";
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
			param.put("userinfoQuality", "dealer");
			param.put("excelTemplate","inFoApplicationPg");
			if (null == param.get("dataState")) {
				param.put("dataStateStr", "1,2,3");
			}
		}
		return queryUserinfoPageComes(request, fileName, param);
	}

	/**
	 * Enabled dealers only: dataState is fixed to "0" and replaces any state filter in the
	 * request.
	 */
	@RequestMapping(value = "queryUserDealerPageStartUsing.json", name = "查询经销商会员分页列表（启用）")
	@ResponseBody
	public SupQueryResult<UmUserinfoReDomainBean> queryUserDealerPageStartUsing(HttpServletRequest request) {
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
			param.put("userinfoQuality", "dealer");
			param.put("dataState", "0");
		}
		return userService.queryUserinfoPage(param);
	}

	/**
	 * Batch assignment. Each element goes through updateUserinfoCom, but only the last result is
	 * returned, so an earlier failure is hidden by a later success.
	 */
	@RequestMapping(value = "updateUserinfoDealerToUserByPlat.json", name = "分配店铺给用户")
	@ResponseBody
	public HtmlJsonReBean updateUserinfoDealerToUserByPlat(HttpServletRequest request, String userinfojson) {
		if (StringUtils.isBlank(userinfojson)) {
			logger.error(CODE + ".updateUserinfoDealerToUserByPlat", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		UserSession userSession = getUserSession(request);
		if (null == userSession || StringUtils.isBlank(userSession.getUserPcode())) {
			logger.error(CODE + ".updateUserinfoDealerToUserByPlat", "userSession is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "");
		}
		List<UmUserinfoReDomainBean> umUserinfoDomainBeanList = JsonUtil.buildNormalBinder().getJsonToList(userinfojson, UmUserinfoReDomainBean.class);
		HtmlJsonReBean htmlJsonReBean = new HtmlJsonReBean();
		String tenantCode = getTenantCode(request);
		// An empty list skips the loop and returns a fresh HtmlJsonReBean.
		for(UmUserinfoDomainBean umUserinfoDomainBean:umUserinfoDomainBeanList){
			htmlJsonReBean = updateUserinfoCom(umUserinfoDomainBean,tenantCode);
		}
		return htmlJsonReBean;
	}


	/**
	 * Single-element version of the batch assignment above. The result of updateUserinfoCom is
	 * returned directly.
	 */
	@RequestMapping(value = "updateUserinfoDealerToUser.json", name = "分配店铺给用户(单个)")
	@ResponseBody
	public HtmlJsonReBean updateUserinfoDealerToUser(HttpServletRequest request, String userinfojson) {
		if (StringUtils.isBlank(userinfojson)) {
			logger.error(CODE + ".updateUserinfoDealerToUser", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		UserSession userSession = getUserSession(request);
		if (null == userSession || StringUtils.isBlank(userSession.getUserPcode())) {
			logger.error(CODE + ".updateUserinfoDealerToUser", "userSession is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "");
		}
		UmUserinfoReDomainBean umUserinfoDomainBean = JsonUtil.buildNormalBinder().getJsonToObject(userinfojson,UmUserinfoReDomainBean.class);
		HtmlJsonReBean htmlJsonReBean = new HtmlJsonReBean();
		String tenantCode = getTenantCode(request);
		return updateUserinfoCom(umUserinfoDomainBean,tenantCode);
	}

	/**
	 * Moves the member named by userinfoCode under the member named by userinfoParentCode. Both
	 * are loaded by code within the tenant.
	 */
	private HtmlJsonReBean updateUserinfoCom(UmUserinfoDomainBean umUserinfoDomainBean,String tenantCode){
		// Only a both-blank pair is rejected here. A single blank code then fails one of the
		// lookups below.
		if(null == umUserinfoDomainBean
				|| (StringUtils.isBlank(umUserinfoDomainBean.getUserinfoCode())
				&& StringUtils.isBlank(umUserinfoDomainBean.getUserinfoParentCode()))){
			logger.error(CODE + ".updateUserinfoByStoreToUser", "umUserinfoDomainBean is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "");
		}
		// The parent is looked up first, so a missing parent reports "未找到选择用户" even if the target
		// is also missing.
		UmUserinfoReDomainBean umUserinfoReDomainBean = userService.getUserinfoByCode(umUserinfoDomainBean.getUserinfoParentCode(),tenantCode);
		if(null==umUserinfoReDomainBean){
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "未找到选择用户");
		}
		UmUserinfoReDomainBean umUserinfo = userService.getUserinfoByCode(umUserinfoDomainBean.getUserinfoCode(),tenantCode);
		if(null==umUserinfo){
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "未找到分配用户");
		}
		// The stored target record is changed and saved, not the client's bean. Only the parent
		// name (taken from the parent's company name), the parent code and the testsync flag
		// change.
		umUserinfo.setUserinfoParentName(umUserinfoReDomainBean.getUserinfoCompname());
		umUserinfo.setUserinfoParentCode(umUserinfoReDomainBean.getUserinfoCode());
		// Sets testsync to 1 on assignment. The wait and no-assign routes below switch between 0
		// and -1.
		umUserinfo.setUserinfoTestsync(1);

		return userService.updateUserinfo(umUserinfo);
	}

	/**
	 * Moves comma-separated members back to waiting. Only members with testsync -1 change: they
	 * get 0 and lose their parent. The others are saved as loaded.
	 */
	@RequestMapping(value = "updateUserinfoDealerWait.json", name = "经销商会员待分配")
	@ResponseBody
	public HtmlJsonReBean updateUserinfoDealerWait(HttpServletRequest request, String userinfoCodes) {
		if (StringUtils.isBlank(userinfoCodes)) {
			logger.error(CODE + ".updateUserinfoDealerToUserByPlat", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		HtmlJsonReBean htmlJsonReBean = new HtmlJsonReBean();
		String tenantCode = getTenantCode(request);
		// String.split drops trailing empty parts, so "a,b," gives two codes. An inner empty part,
		// as in "a,,b", stops the loop with an error after "a" has already been saved.
		String idStr[] = userinfoCodes.split(",");
		for(String userinfoCode:idStr){
			if(StringUtils.isBlank(userinfoCode)){
				logger.error(CODE + ".updateUserinfoByStoreToUser", "umUserinfoDomainBean is null");
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "");
			}
			UmUserinfoReDomainBean umUserinfoReDomainBean = userService.getUserinfoByCode(userinfoCode,tenantCode);
			if(null==umUserinfoReDomainBean){
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "未找到选择用户");
			}
			// A null testsync does not match here, so such members are re-saved unchanged.
			if (null != umUserinfoReDomainBean.getUserinfoTestsync() && -1 == umUserinfoReDomainBean.getUserinfoTestsync()) {
				umUserinfoReDomainBean.setUserinfoTestsync(0);
				umUserinfoReDomainBean.setUserinfoParentName(null);
				umUserinfoReDomainBean.setUserinfoParentCode(null);
			}

			htmlJsonReBean = userService.updateUserinfo(umUserinfoReDomainBean);
		}
		// Returns the result of the last update only. With a valid list it is never the fresh bean
		// made before the loop.
		return htmlJsonReBean;

	}
	/**
	 * Opposite of the wait route: members whose testsync is null or 0 get -1 and lose their
	 * parent, and any other value is saved unchanged.
	 */
	@RequestMapping(value = "updateUserinfoDealerNo.json", name = "经销商会员不分配")
	@ResponseBody
	public HtmlJsonReBean updateUserinfoDealerNo(HttpServletRequest request, String userinfoCodes) {
		if (StringUtils.isBlank(userinfoCodes)) {
			logger.error(CODE + ".updateUserinfoDealerToUserByPlat", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		HtmlJsonReBean htmlJsonReBean = new HtmlJsonReBean();
		String tenantCode = getTenantCode(request);
		String idStr[] = userinfoCodes.split(",");
		for(String userinfoCode:idStr){
			if(StringUtils.isBlank(userinfoCode)){
				logger.error(CODE + ".updateUserinfoByStoreToUser", "umUserinfoDomainBean is null");
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "");
			}
			UmUserinfoReDomainBean umUserinfoReDomainBean = userService.getUserinfoByCode(userinfoCode,tenantCode);
			if(null==umUserinfoReDomainBean){
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "未找到选择用户");
			}
			if (null==umUserinfoReDomainBean.getUserinfoTestsync() || 0 == umUserinfoReDomainBean.getUserinfoTestsync()) {
				umUserinfoReDomainBean.setUserinfoTestsync(-1);
				umUserinfoReDomainBean.setUserinfoParentName(null);
				umUserinfoReDomainBean.setUserinfoParentCode(null);
			}

			htmlJsonReBean = userService.updateUserinfo(umUserinfoReDomainBean);
		}
		return htmlJsonReBean;

	}


	/**
	 * Approves a dealer application by passing 2 and 1 to updateUserinfoState. The memo goes in
	 * the extra map.
	 */
	@RequestMapping(value = "updateUserDealerApplyTrue.json", name = "经销商会员审核成功")
	@ResponseBody
	public HtmlJsonReBean updateUserDealerApplyTrue(String userinfoId,String memo) {
		if (StringUtils.isBlank(userinfoId)) {
			logger.error(CODE + ".stoppedUserDealerByPlat", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		Map<String, Object> map = new HashMap<>();
		map.put("memo",memo);
		return userService.updateUserinfoState(Integer.valueOf(userinfoId), 2, 1,map);
	}

	/**
	 * Platform approval: the same call as updateUserDealerApplyTrue with 0 in place of 2.
	 */
	@RequestMapping(value = "updateUserDealerApplyTrueForPlat.json", name = "平台会员审核成功")
	@ResponseBody
	public HtmlJsonReBean updateUserDealerApplyTrueForPlat(String userinfoId,String memo) {
		if (StringUtils.isBlank(userinfoId)) {
			logger.error(CODE + ".stoppedUserDealerByPlat", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		Map<String, Object> map = new HashMap<>();
		map.put("memo",memo);
		return userService.updateUserinfoState(Integer.valueOf(userinfoId), 0, 1,map);
	}

	/**
	 * Rejection: the same call with 3 in place of 2. The memo goes in the map in the same way.
	 */
	@RequestMapping(value = "updateUserDealerApplyFalse.json", name = "经销商会员审核失败")
	@ResponseBody
	public HtmlJsonReBean stoppedUserDealerByUser(String userinfoId,String memo) {

		if (StringUtils.isBlank(userinfoId)) {
			logger.error(CODE + ".stoppedUserDealerByPlat", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		Map<String, Object> map = new HashMap<>();
		map.put("memo",memo);

		return userService.updateUserinfoState(Integer.valueOf(userinfoId), 3, 1,map);
	}


	/**
	 * Registration that needs assignment. The contact phone is required, becomes the telephone
	 * and, when it is free, the login phone. The record is saved with userinfoDataState 1.
	 */
	@RequestMapping(value = "saveUserDealerToAllot.json", name = "注册（需要分配）经销商")
	@ResponseBody
	public HtmlJsonReBean saveUserDistributorByQuality(HttpServletRequest request,String userinfoJosn) {
		if (StringUtils.isBlank(userinfoJosn)) {
			logger.error(CODE + ".saveUserDealerToAllot", "userinfoJosn is null");
			return new HtmlJsonReBean("error", "参数为空");
		}
		UmUserDomainBean umUserDomainBean = JsonUtil.buildNormalBinder().getJsonToObject(userinfoJosn, UmUserDomainBean.class);
		if (null == umUserDomainBean || StringUtils.isBlank(umUserDomainBean.getUserinfoConPhone())){
			logger.error(CODE + ".saveUserDealerToAllot", "userinfoJosn is null");
			return new HtmlJsonReBean("error", "参数错误");
		}
		Map<String, Object> map = new HashMap<>();
		map.put("userPhone",umUserDomainBean.getUserinfoConPhone());
		map.put("tenantCode", getTenantCode(request));
		SupQueryResult<UmUserReDomainBean> supQueryResult = userService.queryUserPage(map);

		// The contact phone becomes the login phone only when the lookup returns a result with an
		// empty list. A phone already held by a user in this tenant, or a null result, leaves
		// userPhone as sent.
		if(null!=supQueryResult && ListUtil.isEmpty(supQueryResult.getList())){
			umUserDomainBean.setUserPhone(umUserDomainBean.getUserinfoConPhone());
		}
		// The nickname defaults to the corp name, but only when a corp name exists and no nickname
		// was given.
		if(StringUtils.isNotBlank(umUserDomainBean.getUserinfoCorp()) && StringUtils.isBlank(umUserDomainBean.getUserNickname())){
			umUserDomainBean.setUserNickname(umUserDomainBean.getUserinfoCorp());
		}
		umUserDomainBean.setUserTel(umUserDomainBean.getUserinfoConPhone());
		umUserDomainBean.setUserinfoDataState(1);
		return saveUserStoreCommon(request,umUserDomainBean, MemQua.DEALER.getCode(),false);
	}

	/**
	 * Gives a dealer in state 4 a sales representative, moves it on with 0 and 4, saves its
	 * qualifications and returns a fresh random code as the response data.
	 */
	@RequestMapping(value = "updateUserDealerByEmployee.json", name = "经销商添加销售代表")
	@ResponseBody
	public HtmlJsonReBean updateUserDealerByEmployee(HttpServletRequest request, String userinfoJosn,String userinfoConPhone) throws Exception{
		if (StringUtils.isBlank(userinfoJosn) || StringUtils.isBlank(userinfoConPhone)) {
			logger.error(CODE + ".updateUserDealerByEmployee", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
		}
		UmUserinfoDomainBean umUserDomainBean = JsonUtil.buildNormalBinder().getJsonToObject(userinfoJosn, UmUserinfoDomainBean.class);
		// userinfoCode finds the dealer and employeeCode is written with the state change, so both
		// are required.
		if(null==umUserDomainBean || StringUtils.isBlank(umUserDomainBean.getUserinfoCode()) || StringUtils.isBlank(umUserDomainBean.getEmployeeCode())){
			logger.error(CODE + ".updateUserDealerByEmployee.umUserDomainBean", JsonUtil.buildNormalBinder().toJson(userinfoJosn) );
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
		}
		String tenantCode = getTenantCode(request);

		String randomcode = RandomUtils.generateRandom(6, 2);
		// Cached under the phone and tenant joined by a hyphen, for example phone "p" and tenant
		// "t" give "p-t". This happens before the lookups below, so a failed request still leaves
		// a new code in the cache.
		SupDisUtil.set(userinfoConPhone+"-"+tenantCode,randomcode);

		UmUserinfoReDomainBean userinfo = userService.getUserinfoByCode(umUserDomainBean.getUserinfoCode(),tenantCode);
		if(null==userinfo){
			logger.error(CODE + ".updateUserDealerByEmployee.userinfo", umUserDomainBean.getUserinfoCode());
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数错误");
		}
		// Only a dealer whose dataState is exactly 4 can proceed. Any other state returns "状态错误".
		if(4!=userinfo.getDataState()){
			logger.error(CODE + ".updateUserDealerByEmployee.userinfo.datastate", JsonUtil.buildNormalBinder().toJson(userinfo));
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "状态错误");
		}
		Map<String,Object> map = new HashMap<>();
		map.put("employeeCode",umUserDomainBean.getEmployeeCode());
		map.put("employeeName",umUserDomainBean.getEmployeeName());
		// The employee code and name and the current time go with the state change in the extra
		// map.
		map.put("userinfoEdate",new Date());

		HtmlJsonReBean htmlJsonReBean1= userService.updateUserinfoState(userinfo.getUserinfoId(),0,4,map);
		if(null!=htmlJsonReBean1 && htmlJsonReBean1.isSuccess()){
			// Qualifications are saved only after the state change succeeds. makeQuaDomian returns
			// nothing, so a failure there does not change the response.
			makeQuaDomian(umUserDomainBean,userinfo);
			return new HtmlJsonReBean(randomcode);
		}
		return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "操作失败");
	}
	/**
	 * Copies the request's qualification entries into new records tied to the stored member's code
	 * and tenant, then saves them in one batch.
	 */
	private void makeQuaDomian(UmUserinfoDomainBean umUserDomainBean,UmUserinfoReDomainBean userinfo){
		// With no entries, the batch service is never called.
		if(ListUtil.isEmpty(umUserDomainBean.getUmUserinfoQuaDomainList())){
			return ;
		}

		List<UmUserinfoQuaDomain> umUserinfoQuaDomainList = new ArrayList<>();
		for(UmUserinfoQuaReDomain umUserinfoQuaReDomain:umUserDomainBean.getUmUserinfoQuaDomainList()){
			UmUserinfoQuaDomain umUserinfoQuaDomain = new UmUserinfoQuaDomain();
			try {
				// Code and tenant are set after the copy, so values from the stored member replace
				// whatever the client sent.
				BeanUtils.copyAllPropertys(umUserinfoQuaDomain,umUserinfoQuaReDomain);
				umUserinfoQuaDomain.setUserinfoCode(userinfo.getUserinfoCode());
				umUserinfoQuaDomain.setTenantCode(userinfo.getTenantCode());
			} catch (Exception e) {
				logger.error(CODE + ".umUserinfoReDomainBean", "param is null");
				// One failed copy ends the method before the batch call, so no entry is saved, not
				// even the ones copied already.
				return ;
			}
			umUserinfoQuaDomainList.add(umUserinfoQuaDomain);
		}
		umUserinfoQuaService.saveUserinfoQuaBatch(umUserinfoQuaDomainList);
	}


	/**
	 * Application list whose qualityCode defaults to "designer,producer" when the request names
	 * none.
	 */
	@RequestMapping(value = "queryUserinfoapplyPageStr.json", name = "标准获取资质认证列表")
	@ResponseBody
	public SupQueryResult<UmUserinfoapplyReDomain> queryUserinfoapplyPageStr(HttpServletRequest request) {
		Map<String, Object> map = this.assemMapParam(request);
		if (null != map) {
			map.put("order", true);
			map.put("fuzzy", true);
			String qualitys = "designer,producer";
			if(null==map.get("qualityCode")) {
				map.put("qualityCode",qualitys);
			}
		}
		return userService.queryUserinfoapplyPage(map);
	}

	/**
	 * Loads a member by code and attaches the application named by userinfoapplyCode, that
	 * application's qualification list and the first user whose userPcode is the member code.
	 */
	@RequestMapping(value = "queryUserInfoByCodeStr.json", name = "注册信息验证")
	@ResponseBody
	public UmUserinfoReDomainBean queryUserInfoByCodeStr(HttpServletRequest request, String userinfoCode, String userinfoapplyCode) {
		if (StringUtils.isEmpty(userinfoCode)) {
			// A null or empty member code returns null before any lookup.
			return null;
		}

		UmUserinfoReDomainBean userinfoByCode = userService.getUserinfoByCode(userinfoCode, getTenantCode(request));

		Map<String, Object> map = new HashMap<>();
		map.put("tenantCode", getTenantCode(request));
		UmUserinfoapplyReDomain umUserinfoapplyDomain = userService.getUserinfoapplyByCode(getTenantCode(request), userinfoapplyCode);
		userinfoByCode.setUmUserinfoapplyDomain(umUserinfoapplyDomain);

		map.put("userinfoapplyCode", userinfoapplyCode);
		SupQueryResult<UmUserinfoapplyQuaDomain> qlist = userService.queryUserinfoapplyQuaPage(map);
		// The qualification list is attached only when both the application and a non-empty list
		// exist.
		if (null != umUserinfoapplyDomain && null != qlist && ListUtil.isNotEmpty(qlist.getList())) {
			umUserinfoapplyDomain.setUmUserinfoapplyQuaList(qlist.getList());
		}

		// userinfoCode is put in and then removed, and userinfoapplyType was never set, so the
		// user query runs with tenantCode, userinfoapplyCode and userPcode.
		map.put("userinfoCode", userinfoCode);
		map.remove("userinfoapplyType");
		map.remove("userinfoCode");
		map.put("userPcode", userinfoCode);
		SupQueryResult<UmUserReDomainBean> umUserReDomainResult = userService.queryUserPage(map);
		// Only the first user in the result is attached. Any others are left out.
		if (ListUtil.isNotEmpty(umUserReDomainResult.getList())) {
			userinfoByCode.setUmUserReDomainBean(umUserReDomainResult.getList().get(0));
		}

		return userinfoByCode;
	}

	/**
	 * Rejects an application by passing 2 and 0 to the shared state helper.
	 * updateTUserinfoapplyStateFailStr is the same call.
	 */
	@RequestMapping(value = "updateUserinfoapplyStateFailStr.json", name = "用户资质信息审核失败状态更新")
	@ResponseBody
	public HtmlJsonReBean updateUserinfoapplyStateFailStr(HttpServletRequest request, Integer userinfoapplyId, String memo) {
		return updateUserinfoapplyStateCommon(request, userinfoapplyId, memo, 2, 0);
	}

	/**
	 * Answers "true" or "false" as dataObj. It is "true" only when the first application of the
	 * session's member has dataState 1.
	 */
	@RequestMapping(value = "queryJudgmentToAddQualifications.json", name = "查询判断用户是否需要添加资质")
	@ResponseBody
	public HtmlJsonReBean queryJudgmentToAddQualifications(HttpServletRequest request, Integer userinfoapplyId, String memo) {
		UserSession userSession = getUserSession(request);
		if (null == userSession || StringUtils.isBlank(userSession.getUserPcode())) {
			logger.error(CODE + ".queryJudgmentToAddQualifications", "userSession is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"serSession is null");
		}
		HtmlJsonReBean htmlJsonReBean = new HtmlJsonReBean();
		// The default "false" also covers a member with no applications at all.
		htmlJsonReBean.setDataObj("false");
		String userinfoCode = userSession.getUserPcode();
		Map<String, Object> param = assemMapParam(request);
		// The request filters are kept, but the member code always comes from the session, so a
		// client can only ask about its own member.
		param.put("userinfoCode",userinfoCode);
		logger.info(CODE,"--------------查询判断用户是否需要添加资质-----------------"+param.toString());
		List<UmUserinfoapplyReDomain> umUserinfoapplyReDomains = userService.queryUserinfoapplyPage(param).getList();
		if(umUserinfoapplyReDomains!=null && !ListUtil.isEmpty(umUserinfoapplyReDomains)){
			// Only the first entry of the page is checked, so the answer depends on the order in
			// which the service returns applications.
			if(umUserinfoapplyReDomains.get(0).getDataState()==1){
				htmlJsonReBean.setDataObj("true");
			}
		}
		return htmlJsonReBean;
	}



	/**
	 * Lists applications on the request filters with order on, and with no session restriction.
	 */
	@RequestMapping(value = "queryUserinfoapply.json", name = "查询用户资质审核信息")
	@ResponseBody
	public SupQueryResult<UmUserinfoapplyReDomain> queryUserinfoapply(HttpServletRequest request) {
		Map<String, Object> param = assemMapParam(request);
		param.put("order", true);
		return userService.queryUserinfoapplyPage(param);
	}

	/**
	 * Session-bound version of queryUserinfoapply: the member code is forced to the session's, and
	 * it returns null without a session.
	 */
	@RequestMapping(value = "queryUserinfoapplyPc.json", name = "查询用户资质审核信息Pc端")
	@ResponseBody
	public SupQueryResult<UmUserinfoapplyReDomain> queryUserinfoapplyPc(HttpServletRequest request) {
		Map<String, Object> param = assemMapParam(request);
		UserSession userSession = getUserSession(request);
		if (null == userSession || StringUtils.isBlank(userSession.getUserPcode())) {
			logger.error(CODE + ".queryJudgmentToAddQualifications", "userSession is null");
			return null;
		}
		String userinfoCode = userSession.getUserPcode();
		param.put("userinfoCode",userinfoCode);
		return userService.queryUserinfoapplyPage(param);
	}

	/**
	 * Approves an application by passing 1 and 0 to the shared state helper.
	 */
	@RequestMapping(value = "updateUserinfoapplyStateStr.json", name = "用户资质信息审核成功状态更新")
	@ResponseBody
	public HtmlJsonReBean updateUserinfoapplyStateStr(HttpServletRequest request, Integer userinfoapplyId, String memo) {
		return updateUserinfoapplyStateCommon(request, userinfoapplyId, memo, 1, 0);
	}

	@RequestMapping(value = "updateTUserinfoapplyStateFailStr.json", name = "用户资质信息审核失败状态更新T")
	@ResponseBody
	public HtmlJsonReBean updateTUserinfoapplyStateFailStr(HttpServletRequest request, Integer userinfoapplyId, String memo) {
		return updateUserinfoapplyStateCommon(request, userinfoapplyId, memo, 2, 0);
	}

	/**
	 * Approval that also records qualification types. The new type codes are merged into the
	 * member's list and written on the application, and then the application is approved.
	 */
	@RequestMapping(value = "updateTUserinfoapplyStateStr.json", name = "用户资质信息审核成功状态更新T")
	@ResponseBody
	public HtmlJsonReBean updateTUserinfoapplyStateStr(HttpServletRequest request, Integer userinfoapplyId,
													   String memo,String qualityQtypeCodes,String qualityQtypeNames,String userinfoCode) {
		UserSession userSession = getUserSession(request);
		if (null == userSession){
			logger.error(CODE + ".updateUserinfoapplyState", "userSession is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "登录信息错误");
		}
		UmUserinfoReDomainBean userinfo = userService.getUserinfoByCode(userinfoCode, getTenantCode(request));
		if(null == userinfo){
			logger.error(CODE,"----------用户资质信息审核成功状态更新Mdk-----该用户无userinfo" );
			// A missing member or blank type codes return null rather than an error bean, and the
			// application is not updated.
			return null;
		}
		if(StringUtils.isBlank(qualityQtypeCodes)){
			return null;
		}

		// 把新的资质类型追加到已有的类型串中，已包含的跳过
		String qualityQtypeCodeStr = userinfo.getQualityQtypeCode();
		// Merge example: a stored "a,b" and an incoming "b,c" give "a,b,c". The test is a
		// substring check on the whole stored string.
		for(String qualityQtypeCode:qualityQtypeCodes.split(",")){
			if(StringUtils.isNotBlank(qualityQtypeCodeStr)){
				if(!qualityQtypeCodeStr.contains(qualityQtypeCode)){
					qualityQtypeCodeStr = qualityQtypeCodeStr + ",";
					qualityQtypeCodeStr = qualityQtypeCodeStr + qualityQtypeCode;
				}
			}else{
				qualityQtypeCodeStr = qualityQtypeCode;
			}
		}

		userinfo.setQualityQtypeCode(qualityQtypeCodeStr);
		// The member is saved before the application is changed and before the state update.
		userService.updateUserinfo(userinfo);
		UmUserinfoapplyReDomain userinfoapply =userService.getUserinfoapply(userinfoapplyId);
		userinfoapply.setQualityQtypeName(qualityQtypeNames);
		// The application gets the incoming codes and names as sent, not the merged string saved
		// on the member.
		userinfoapply.setQualityQtypeCode(qualityQtypeCodes);
		userService.updateDUserinfoapply(userinfoapply);
		return updateUserinfoapplyStateCommon(request, userinfoapplyId, memo, 1, 0);
	}

	/**
	 * Saves an application for dealer, designer or producer through the base helper, with the flag
	 * false.
	 */
	@RequestMapping(value = "saveUserinfoapplyByDeaDesPro.json", name = "添加申请资质（经销商/设计师/制作人）")
	@ResponseBody
	public HtmlJsonReBean saveUserinfoapplyByDeaDesPro(HttpServletRequest request, String paramStr) {
		if (null == paramStr) {
			logger.error(CODE + ".saveDealerUserinfoapply", "paramStr is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		UmUserinfoapplyDomain umUserinfoapplyDomain = JsonUtil.buildNormalBinder().getJsonToObject(paramStr,UmUserinfoapplyDomain.class);
		if (null == umUserinfoapplyDomain || StringUtils.isBlank(umUserinfoapplyDomain.getUserinfoCode())) {
			logger.error(CODE + ".saveDealerUserinfoapply", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// The quality falls back to "dealer". A given code is used only if it is found inside the
		// literal "dealer,designer,producer": "producer" is kept, while "retailer" becomes
		// "dealer".
		String qualityCode = "dealer";
		if(StringUtils.isNotBlank(umUserinfoapplyDomain.getQualityCode()) && "dealer,designer,producer".contains(umUserinfoapplyDomain.getQualityCode())){
			qualityCode = umUserinfoapplyDomain.getQualityCode();
		}
		return saveUserinfoapplyCom(request, umUserinfoapplyDomain, qualityCode, false);
	}

	/**
	 * Same filters as queryUserDealerPageByUser, but it queries the service directly with no
	 * export template, and it needs a session.
	 */
	@RequestMapping(value = "queryUserDealerPageByUserStr.json", name = "查询登录用户下经销商会员分页列表")
	@ResponseBody
	public SupQueryResult<UmUserinfoReDomainBean> queryUserDealerPageByUserStr(HttpServletRequest request) {
		Map<String, Object> param = assemMapParam(request);
		UserSession userSession = getUserSession(request);
		String fileName = null;
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
			param.put("userinfoQuality", "dealer");
			param.put("userinfoParentCode",userSession.getUserPcode());
			if (null == param.get("dataState")) {
				param.put("dataStateStr", "0,-1,4");
			}
		}
		return userService.queryUserinfoPage(param);
	}

	/**
	 * excel导出处理数据方法,这里根据不同的excel展示不同的message
	 *
	 * @param json
	 * @param apiRouter
	 * @param excelTemplate
	 * @return
	 */
	@Override
	protected List<Map<String, Object>> makeExcelData(String json, String apiRouter,String excelTemplate) {
		// Turns the JSON of an exported page into rows for the sheet. The template chooses the
		// state mapping, and a template not handled here gives an empty list.
		SupQueryResult supQueryResult = JsonUtil.buildNormalBinder().getJsonToObject(json, SupQueryResult.class);
		if (null == supQueryResult || ListUtil.isEmpty(supQueryResult.getList())) {
			logger.error(CODE + ".makeExcelData.supQueryResult", " is null" + json);
			return null;
		}
		// The list is written back to JSON and read again so that its loosely typed elements
		// become UmUserinfoReDomainBean objects.
		List<UmUserinfoReDomainBean> umUserinfoReDomainBeanList = JsonUtil.buildNormalBinder()
				.getJsonToList(JsonUtil.buildNormalBinder().toJson(supQueryResult.getList()), UmUserinfoReDomainBean.class);
		if (ListUtil.isEmpty(umUserinfoReDomainBeanList)) {
			logger.error(CODE + ".makeExcelData.umUserinfoReDomainBeanList", " is null" + json);
			return null;
		}
		// Both null returns above stop the export before this list is made, so an empty page gives
		// null, not an empty list.
		List<Map<String, Object>> mapList = new ArrayList<>();
		if ("inFoPg".equals(excelTemplate)) {
			for (UmUserinfoReDomainBean ur : umUserinfoReDomainBeanList) {
				Map<String, Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(ur),String.class, Object.class);
				Map<String, Object> stringObjectMap = coverUserState(objectToMap);
				mapList.add(stringObjectMap);
			}
		}
		else if ("inFoApplicationPg".equals(excelTemplate)) {
			// One row per application. For example, a member with 3 applications gives 3 rows: the
			// first holds the member fields and the application date, and the next two hold only
			// their dates.
			for (UmUserinfoReDomainBean info : umUserinfoReDomainBeanList) {
				List<UmUserinfoapplyDomain> umUserinfoapplyDomainList = info.getUmUserinfoapplyDomainList();
				boolean flag = false;
				if (ListUtil.isNotEmpty(umUserinfoapplyDomainList)){
					for (UmUserinfoapplyDomain umUserinfoapplyDomain : umUserinfoapplyDomainList){
						Map<String, Object> objectDetailToMap = covertMapWtite(umUserinfoapplyDomain);
						if (!flag){
							Map<String, Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(info),String.class, Object.class);
							Map<String, Object>  stringObjectMap = coverinFoApplicationPgState(objectToMap);
							// The member fields are added after the date, so a member key of the
							// same name would overwrite the date on the first row.
							objectDetailToMap.putAll(stringObjectMap);
							flag = true;
						}
						mapList.add(objectDetailToMap);
					}
				}else {
					// A member with no applications still gets one row with its member fields.
					Map<String, Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(info),String.class, Object.class);
					Map<String, Object> stringObjectMap = coverinFoApplicationPgState(objectToMap);
					mapList.add(stringObjectMap);
				}
			}
		}
		else if ("retailerShop".equals(excelTemplate)) {
			for (UmUserinfoReDomainBean rs : umUserinfoReDomainBeanList) {
				Map<String, Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(rs),String.class, Object.class);
				Map<String, Object> stringObjectMap = coverRetailerShopState(objectToMap);
				mapList.add(stringObjectMap);
			}
		}
		else if ("retailerApplication".equals(excelTemplate)) {
			for (UmUserinfoReDomainBean ra : umUserinfoReDomainBeanList) {
				Map<String, Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(ra),String.class, Object.class);
				Map<String, Object> stringObjectMap = coverRretailerApplicationState(objectToMap);
				mapList.add(stringObjectMap);
			}
		}
		return mapList;
	}

	/**
	 * Row fragment holding just the application date, used by the "inFoApplicationPg" branch.
	 */
	protected Map<String, Object> covertMapWtite(UmUserinfoapplyDomain umUserinfoapplyDomain) {
		Map<String, Object> orderMaps = new HashMap<>();
		orderMaps.put("userinfoapplyDate", umUserinfoapplyDomain.getUserinfoapplyDate());
		return orderMaps;
	}
	/**
	 * Row fragment made from an address: contact name, phone and default flag.
	 */
	protected Map<String, Object> covertMapWtites(UmAddressDomain umUserinfoapplyDomain) {
		Map<String, Object> orderMaps = new HashMap<>();
		orderMaps.put("addressMember", umUserinfoapplyDomain.getAddressMember());
		orderMaps.put("addressPhone", umUserinfoapplyDomain.getAddressPhone());
		orderMaps.put("addressDefault", umUserinfoapplyDomain.getAddressDefault());
		return orderMaps;
	}
	/**
	 * 按部门逐级向上查询，把上级部门信息作为资质（depName、depName1、depName2）加入会员
	 */
	public UmUserDomainBean copyUserQua(HttpServletRequest request,UmUserDomainBean umUserDomainBean){
		// Walks up to three levels above the member's department and appends one qualification per
		// level, with keys depName, depName1 and depName2. For department D under P, under G,
		// under H, it adds P, G and H, and D itself is not added.
		Map<String,Object> param = new HashMap<>();
		UmUserinfoQuaDomain umUserinfoQuaDomain = new UmUserinfoQuaDomain();
		SupQueryResult<OrgDepartReDomain> supQueryResult = new SupQueryResult<>();
		// Without at least one qualification entry in the request, no department is looked up and
		// the bean comes back unchanged.
		if(null!=umUserDomainBean && ListUtil.isNotEmpty(umUserDomainBean.getUmUserinfoQuaDomainList())){
			try {
				// The first entry serves as a template for the depName entry only. A copy failure
				// is printed and the template stays blank.
				BeanUtils.copyAllPropertys(umUserinfoQuaDomain,umUserDomainBean.getUmUserinfoQuaDomainList().get(0));
			} catch (Exception e) {
				e.printStackTrace();
			}
			if(StringUtils.isBlank(umUserDomainBean.getDepartCode())){
				return umUserDomainBean;
			}
			param.put("departCode", umUserDomainBean.getDepartCode());
				param.put("tenantCode", getTenantCode(request));
				supQueryResult = orgDepartService.queryDepartPage(param);
				// The member's own department must be found within the tenant, or nothing is
				// added.
				if(ListUtil.isEmpty(supQueryResult.getList())){
					return umUserDomainBean;
				}
				// The company code always comes from the member's own department, whether or not
				// any parent level is found.
				umUserDomainBean.setCompanyCode(supQueryResult.getList().get(0).getCompanyCode());
				// The same parameter map is reused. Only departCode changes, to the parent code of
				// the last department found.
				param.put("departCode", supQueryResult.getList().get(0).getDepartPcode());
				supQueryResult = orgDepartService.queryDepartPage(param);
			if(ListUtil.isNotEmpty(supQueryResult.getList())){
				umUserinfoQuaDomain.setUserinfoQuaKey("depName");
				umUserinfoQuaDomain.setUserinfoQuaVaule(supQueryResult.getList().get(0).getDepartName());
				umUserinfoQuaDomain.setUserinfoQuaVaule1(supQueryResult.getList().get(0).getDepartCode());
				umUserDomainBean.getUmUserinfoQuaDomainList().add(umUserinfoQuaDomain);
			}
			if(ListUtil.isEmpty(supQueryResult.getList())){
				return umUserDomainBean;
			}
				param.put("departCode", supQueryResult.getList().get(0).getDepartPcode());
				supQueryResult = orgDepartService.queryDepartPage(param);
			// depName1 and depName2 are new empty objects rather than copies of the template, so
			// they carry only the key, the name and the code.
			UmUserinfoQuaDomain umUserinfoQuaDo = new UmUserinfoQuaDomain();
			if(ListUtil.isNotEmpty(supQueryResult.getList())){
				umUserinfoQuaDo.setUserinfoQuaKey("depName1");
				umUserinfoQuaDo.setUserinfoQuaVaule(supQueryResult.getList().get(0).getDepartName());
				umUserinfoQuaDo.setUserinfoQuaVaule1(supQueryResult.getList().get(0).getDepartCode());
				umUserDomainBean.getUmUserinfoQuaDomainList().add(umUserinfoQuaDo);
			}
			// The walk stops at the first level that is not found, so the deeper keys are left
			// out.
			if(ListUtil.isEmpty(supQueryResult.getList())){
				return umUserDomainBean;
			}
				param.put("departCode", supQueryResult.getList().get(0).getDepartPcode());
				supQueryResult = orgDepartService.queryDepartPage(param);
			UmUserinfoQuaDomain umUserinfoQua = new UmUserinfoQuaDomain();
			if(ListUtil.isNotEmpty(supQueryResult.getList())){
				umUserinfoQua.setUserinfoQuaKey("depName2");
				umUserinfoQua.setUserinfoQuaVaule(supQueryResult.getList().get(0).getDepartName());
				umUserinfoQua.setUserinfoQuaVaule1(supQueryResult.getList().get(0).getDepartCode());
				umUserDomainBean.getUmUserinfoQuaDomainList().add(umUserinfoQua);
			}
		}
		return umUserDomainBean;
	}

	/**
	 * Update that goes through updateCheckAndCodeVerification in the base class with the
	 * verification code and dealer quality. The tenant is set from the request first.
	 */
	@RequestMapping(value = "updateUserDealerByPlatStr.json", name = "更新经销商会员")
	@ResponseBody
	public HtmlJsonReBean updateUserDealerByPlatStr(HttpServletRequest request, String userinfoJosn, String code) {
		if (StringUtils.isBlank(userinfoJosn)) {
			logger.error(CODE + ".updateUserDealerByPlatStr", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
		}
		UmUserinfoDomainBean umUserDomainBean = JsonUtil.buildNormalBinder().getJsonToObject(userinfoJosn, UmUserinfoDomainBean.class);
		umUserDomainBean.setTenantCode(getTenantCode(request));
		return updateCheckAndCodeVerification(request,umUserDomainBean,code,MemQua.DEALER.getCode());
	}

	/**
	 * Count-only query: the same dealer filter under the session's parent code, but the list is
	 * cleared before it is returned.
	 */
	@RequestMapping(value = "queryUserDealerNumByApply.json", name = "查询登录用户下经销商会员分页列表（审核）")
	@ResponseBody
	public SupQueryResult<UmUserinfoReDomainBean> queryUserDealerNumByApply(HttpServletRequest request) {
		Map<String, Object> param = assemMapParam(request);
		UserSession userSession = getUserSession(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
			param.put("userinfoQuality", "dealer");
			param.put("userinfoParentCode",userSession.getUserPcode());
		}
		logger.error(CODE + ".queryqueryReportFormData.jsonUserDealerNumByApply.param", param.toString());
		SupQueryResult<UmUserinfoReDomainBean> supQueryResult = userService.queryUserinfoPage(param);
		// The list is set to null, so only the other fields of the result, such as its total,
		// reach the client. An empty result comes back as it is.
		if(null!=supQueryResult && !ListUtil.isEmpty(supQueryResult.getList())){
			supQueryResult.setList(null);
			return supQueryResult;
		}
		return supQueryResult;
	}


	/**
	 * Starts an Excel export of the logged-in member's dealers through exportExcelAsy, with the
	 * same filters and template as queryUserDealerPageByUser.
	 */
	@RequestMapping(value = "storeExcel.json", name = "门店导出")
	@ResponseBody
	public HtmlJsonReBean storeExcel(HttpServletRequest request) {

		logger.info("=====debug===" +"storeExcel", "进来了qaq");

		Map<String, Object> param = assemMapParam(request);
		UserSession userSession = getUserSession(request);
		logger.info("=====debug===" +"storeExcel", "进来了qaq11");

		if (null == userSession) {
			// Without a session, the response is built from the text "未登录" alone.
			return new HtmlJsonReBean("未登录");
		}
		String fileName = "门店列表";
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
			param.put("userinfoQuality", "dealer");
			param.put("userinfoParentCode",userSession.getUserPcode());
			param.put("excelTemplate","retailerShop");
			if (null == param.get("dataState")) {
				param.put("dataStateStr", "0,-1,4");
			}
		}

		logger.info("=====debug===" +"storeExcel", JsonUtil.buildNormalBinder().toJson(param));

		// The service route named here is the one exportExcelAsy uses to fetch the rows, and the
		// map's excelTemplate chooses the makeExcelData branch.
		exportExcelAsy(param, request, fileName, "um.user.queryUserinfoPage");

		logger.info(CODE + ".queryUserDealerPageByUser", "param is null");
		// Returns an empty bean as soon as exportExcelAsy returns, so the response has no file or
		// export result in it.
		return new HtmlJsonReBean();
	}
}
