/*
 * Spring MVC controller serving JSON endpoints for login accounts (user), member records
 * (userinfo), qualification applications (userinfoapply), blacklists, member groups, distributor
 * agreements, account balances and an Excel balance export. Most handlers follow one path: they
 * read the logged-in UserSession and tenant code through inherited helpers, build a parameter map
 * (often from assemMapParam with "order" and "fuzzy" set), and delegate to an injected service,
 * returning either a SupQueryResult page or an HtmlJsonReBean envelope. The controller keeps no
 * per-request state; its fields are injected services plus a log-key prefix. Many URL pairs share
 * a private helper, so they behave identically.
 */
package cn.com.qj.bff.controller.um;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.um.UmUserDomainBean;
import cn.com.qj.bff.domain.um.UmUserReDomainBean;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.service.org.OrgCompanyService;
import cn.com.qj.bff.service.org.OrgEmployeeService;
import cn.com.qj.bff.service.rd.RdRandomListService;
import cn.com.qj.bff.service.sc.ScShopdeService;
import cn.com.qj.bff.service.sh.ShShsettlOplistService;
import cn.com.qj.bff.service.sh.ShShsettlService;
import cn.com.qj.bff.service.sh.ShShsettlUserService;
import cn.com.qj.bff.service.um.UmGroupService;
import cn.com.qj.bff.service.um.UmUserinfoQuaService;
import cn.com.qj.bff.service.um.UserBaseService;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.service.up.RoleService;
import cn.com.qj.bff.service.vd.VdFaccountOuterService;
import cn.com.qj.bff.service.vd.VdFaccountService;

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
import cn.com.qj.bff.core.auth.UserInfo;
import cn.com.qj.bff.domain.up.UpRoleReDomainBean;
import cn.com.qj.bff.common.enumc.MemQua;
import cn.com.qj.bff.domain.org.OrgEmployeeReDomain;
import cn.com.qj.bff.domain.um.PersonalInfoBean;
import cn.com.qj.bff.domain.um.UmUserinfoQuaReDomain;
import cn.com.qj.bff.domain.sh.ShShsettlReDomain;
import cn.com.qj.bff.domain.sh.ShShsettlUserDomain;
import cn.com.qj.bff.domain.sh.ShShsettlUserReDomain;
import com.talvibex.laser.service.tool.util.JsonUtil;
import com.talvibex.laser.service.tool.util.RandomUtils;
import cn.com.qj.bff.domain.org.OrgCompanyReDomain;
import cn.com.qj.bff.domain.org.OrgEmployeeDomain;
import cn.com.qj.bff.domain.um.UmUserinfoDomainBean;
import cn.com.qj.bff.domain.um.UmUserinfoapplyDomain;
import cn.com.qj.bff.domain.um.UmUserinfoapplyQuaDomain;
import cn.com.qj.bff.domain.um.UmUserinfoapplyReDomain;
import java.util.ArrayList;
import cn.com.qj.bff.domain.sc.ScShopdeReDomain;
import cn.com.qj.bff.domain.um.UmGroupDomain;
import cn.com.qj.bff.domain.um.UmGroupListReDomain;
import cn.com.qj.bff.domain.um.UmGroupReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoblakDomain;
import cn.com.qj.bff.domain.um.UmUserinfoblakReDomain;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import cn.com.qj.bff.domain.um.UmGroupListDomain;
import cn.com.qj.bff.domain.um.UmUserinfoDomain;
import cn.com.qj.bff.domain.um.UmUserinfoReDomain;
import cn.com.qj.bff.domain.vd.VdFaccountInfo;
import cn.com.qj.bff.domain.vd.VdFaccountOuterSubsetDomain;
import cn.com.qj.bff.domain.vd.VdFaccountOuterSubsetReDomain;
import com.talvibex.laser.service.tool.util.MapUtil;
import java.math.BigDecimal;
import cn.com.qj.bff.domain.um.UmUserinfoDataReDomin;
import com.talvibex.laser.service.tool.util.DateUtil;
import java.io.IOException;
import java.io.OutputStream;
import javax.servlet.http.HttpServletResponse;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFDataFormat;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import cn.com.qj.bff.domain.dis.DisChannelReDomain;
import cn.com.qj.bff.domain.sh.ShShsettlListReDomain;

/**
 * All handler paths below are relative to /web/um/userservice. The name attributes are plain
 * labels carried on the mappings and do not affect routing.
 */
@Controller
@RequestMapping(value = "/web/um/userservice", name = "用户")
public class UserserviceCon extends UserComCon {
	/**
	 * Prefix for every logger key in this class, so a message logs as, for example,
	 * "um.userservice.con.deleteUserservice.". It is a non-final static, so all instances share
	 * it.
	 */
	private static String CODE = "um.userservice.con";

	/**
	 * Main delegate for user, userinfo, qualification-application and blacklist operations. Nearly
	 * every endpoint ends in a call to this service.
	 */
	@Autowired
	private UserService userService;
	/**
	 * Used only by saveUmUserinfoapply, to reject a merchant application whose shop name already
	 * exists.
	 */
	@Autowired
	private ScShopdeService scShopdeService;
	/**
	 * Verification-code checker used by the phone, email, phone-change and pay-password-reset
	 * endpoints. Each of these treats an exception from it as an expired code and a false "flag"
	 * as a wrong code.
	 */
	@Autowired
	private RdRandomListService rdRandomListService;
	/**
	 * Reads the employee record in PersonalInfo and saves a new employee in
	 * saveSecondUserinfoApplyDisByService.
	 */
	@Autowired
	private OrgEmployeeService orgEmployeeService;
	/**
	 * Used only by saveSecondUserinfoApplyDisByService, to find the company that the new employee
	 * is attached to.
	 */
	@Autowired
	private OrgCompanyService orgCompanyService;
	/**
	 * Used only by getUserserviceInfo, to resolve the display name of the user's role.
	 */
	@Autowired
	private RoleService roleService;
	/**
	 * Backs every group endpoint: group create, update and delete, plus adding and removing group
	 * members.
	 */
	@Autowired
	private UmGroupService umGroupService;
	/**
	 * Source of the per-member account lists read by getVd, which feed every balance calculation
	 * in this class.
	 */
	@Autowired
	private VdFaccountService vdFaccountService;
	/**
	 * Maps a quality code such as "merchant", "buy", "pmu" or "realname" to the role code stored
	 * on an application.
	 */
	@Autowired
	private UserBaseService userBaseService;
	/**
	 * Used only by checkEnterpriseData, to count the qualification records on file when enterprise
	 * fields are incomplete.
	 */
	@Autowired
	private UmUserinfoQuaService umUserinfoQuaService;
	/**
	 * Queries account subsets and outer accounts by fund type and amount range, for the balance
	 * list filters and the platform totals.
	 */
	@Autowired
	private VdFaccountOuterService vdFaccountOuterService;
	/**
	 * Looks up an agreement by tenant and code. The agreement's sort value decides how the
	 * distributor-application endpoints proceed.
	 */
	@Autowired
	private ShShsettlService shShsettlService;
	/**
	 * Reads, updates and creates the agreement-user rows that hold invite codes. Also counts
	 * clients in queryUserinfoByService.
	 */
	@Autowired
	private ShShsettlUserService shShsettlUserService;
	/**
	 * Used only by queryUserinfoByService, to count agreement list records per distributor.
	 */
	@Autowired
	private ShShsettlOplistService shShsettlOplistService;

	/**
	 * Hook required by the base controller; for this controller it always answers "userservice".
	 */
	@Override
	protected String getContext() {
		return "userservice";
	}

	/**
	 * Same result as queryUserservicePageForPlat; both URLs go through queryUserserPage.
	 */
	@RequestMapping(value = "queryUserservicePage.json", name = "查询用户分页列表")
	@ResponseBody
	public SupQueryResult<UmUserReDomainBean> queryUserservicePage(
			HttpServletRequest request) {
		return queryUserserPage(request);
	}

	@RequestMapping(value = "queryUserservicePageForPlat.json", name = "查询用户分页列表给平台")
	@ResponseBody
	public SupQueryResult<UmUserReDomainBean> queryUserservicePageForPlat(	HttpServletRequest request) {
		return queryUserserPage(request);
	}
	/**
	 * Builds the query from request parameters and does not scope it to the caller, so results
	 * span every parent account the filters allow. When assemMapParam returns null, the null map
	 * still reaches the service.
	 */
	private SupQueryResult<UmUserReDomainBean> queryUserserPage(HttpServletRequest request) {
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		return userService.queryUserPage(param);
	}


	/**
	 * Deletes one user after checking ownership. The checks run in a fixed order: a blank id, then
	 * a missing session, then an unknown user, then ownership; each returns an error bean before
	 * any delete happens. A non-numeric userId makes Integer.valueOf throw NumberFormatException.
	 */
	@RequestMapping(value = "deleteUserservice.json", name = "删除用户")
	@ResponseBody
	public HtmlJsonReBean deleteUserservice(HttpServletRequest request, String userId) {
		if (StringUtils.isBlank(userId)) {
			logger.error(CODE + ".deleteUserservice.", "参数为空");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
		}
		UserSession userSession = getUserSession(request);
		if(null == userSession) {
			logger.error(CODE + ".deleteUserservice.", "未登陆");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "未登陆");
		}
		String userSessionCode = userSession.getUserCode();
		String tenantCode = getTenantCode(request);
		// The target row is loaded first, so the ownership check can compare its type and parent
		// code.
		UmUserReDomainBean umUserReDomainBean = userService.getUser(Integer.valueOf(userId));
		if(null == umUserReDomainBean) {
			logger.error(CODE + ".deleteUserservice.umUserReDomainBean.", "用户不存在");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "用户不存在");
		}
		// Deletion is allowed when the target's user type equals the string "1", or when its
		// parent code equals the session's parent code. For example, a type "2" user under parent
		// P1 can be deleted only by a session whose parent code is P1.
		if(!umUserReDomainBean.getUserType().equals("1") && !umUserReDomainBean.getUserPcode().equals(userSession.getUserPcode())) {
			logger.error(CODE + ".deleteUserservice.umUserReDomainBean.", "不是该用户的子账号");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "不是该用户的子账号");
		}
		// deleteUserser repeats the blank check, then asks the service to delete by the parsed id.
		return deleteUserser(userId);
	}

	/**
	 * Platform variant: skips the session and ownership checks and goes straight to deletion by
	 * id.
	 */
	@RequestMapping(value = "deleteUserserviceForPlat.json", name = "删除操作员给平台")
	@ResponseBody
	public HtmlJsonReBean deleteUserserviceForPlat(String userId) {
		return deleteUserser(userId);
	}
	
	/**
	 * Shared delete used by three endpoints. The only guard is a blank id; whether the id belongs
	 * to the caller is left to the caller's endpoint.
	 */
	private HtmlJsonReBean deleteUserser(String userId) {
		if (StringUtils.isBlank(userId)) {
			logger.error(CODE + ".deleteUserservice", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return userService.deleteUser(Integer.valueOf(userId));
	}

	/**
	 * Same behavior as updateUseStateForMem, enableUserByCZYYH and updateUserserviceStateStr: all
	 * pass the id to enableUserCommon.
	 */
	@RequestMapping(value = "updateUserserviceState.json", name = "更新用户状态")
	@ResponseBody
	public HtmlJsonReBean updateUserserviceState(String userId) {
		return enableUserCommon(userId);
	}
	@RequestMapping(value = "updateUseStateForMem.json", name = "更新用户状态-商家操作员页")
	@ResponseBody
	public HtmlJsonReBean updateUseStateForMem(String userId) {
		return enableUserCommon(userId);
	}

	/**
	 * Stop-operator entry point. stoppedUserCommon refuses to let the session user stop their own
	 * account.
	 */
	@RequestMapping(value = "stoppedUserservice.json", name = "停用操作员")
	@ResponseBody
	public HtmlJsonReBean stoppedUserservice(HttpServletRequest request,String userId) {
		return stoppedUserCommon(request,userId);
	}
	
	@RequestMapping(value = "stoppedUserForMem.json", name = "停用操作员-商家操作员页")
	@ResponseBody
	public HtmlJsonReBean stoppedUserForMem(HttpServletRequest request,String userId) {
		return stoppedUserCommon(request,userId);
	}

	/**
	 * Paged user list filtered by an optional parent code. The Mem variant below is identical.
	 */
	@RequestMapping(value = "queryUserservicePageByPcode.json", name = "根据Pcode查询用户分页列表")
	@ResponseBody
	public SupQueryResult<UmUserReDomainBean> queryUserservicePageByPcode(HttpServletRequest request,String userinfoCode) {
		return queryUser( request, userinfoCode);
	}
	
	@RequestMapping(value = "queryUseByPcodeForMem.json", name = "查询用户列表-商家操作员页")
	@ResponseBody
	public SupQueryResult<UmUserReDomainBean> queryUseByPcodeForMem(HttpServletRequest request,String userinfoCode) {
		return queryUser( request, userinfoCode);
	}
	/**
	 * A non-blank userinfoCode becomes the "userPcode" filter; a blank one leaves the list
	 * unscoped. "order" and "fuzzy" are set only when the map exists.
	 */
	private SupQueryResult<UmUserReDomainBean> queryUser(HttpServletRequest request,String userinfoCode) {
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			if(StringUtils.isNotBlank(userinfoCode)){
				param.put("userPcode", userinfoCode);
			}
			param.put("order", true);
			param.put("fuzzy", true);
		}
		return userService.queryUserPage(param);
	}

	/**
	 * Returns the session user's account merged with that user's member record. Both password
	 * fields are cleared before the merge and again after it. A missing account throws Exception.
	 * A missing session, a blank code, a missing member record or a failed copy each return null.
	 */
	@RequestMapping(value = "getUserinfoservice.json", name = "信息中心获取当前用户信息")
	@ResponseBody
	public UmUserReDomainBean getUserinfoservice(HttpServletRequest request) throws Exception {
		UserSession userSession = getUserSession(request);
		if (null == userSession) {
			logger.error(CODE + ".saveScShopde", "userSession is null");
			return null;
		}
		String userCode = userSession.getUserCode();
		if (StringUtils.isBlank(userCode)) {
			logger.error(CODE + ".getUserinfoservice", "param is null");
			return null;
		}
		// Tenant code comes from the request helper, not from the session, so both lookups below
		// use that tenant.
		String tenantCode = getTenantCode(request);
		UmUserReDomainBean umUserReDomainBean = userService.getUserByUserCode(userCode, tenantCode);
		if(null == umUserReDomainBean){
			throw new Exception("用户不存在");
		}
		//客户基础信息部分隐藏，密码类另外查询
		umUserReDomainBean.setUserPaywd(null);
		umUserReDomainBean.setUserPwsswd(null);
		// The account's parent code is the key of its member record.
		String userinfoCode = umUserReDomainBean.getUserPcode();
		//客户基础信息部分查询
		UmUserinfoReDomainBean umUserinfoReDomainBean = userService.getUserinfoByCode(userinfoCode, tenantCode);
		// A null member record ends the call with null rather than returning the bare account.
		if(null == umUserinfoReDomainBean){
			logger.error(CODE + ".umUserinfoReDomainBean", "param is null");
			return null;
		}
		// Copies member-record properties onto the account bean, which is the first argument. Any
		// failure is logged and turns the response into null.
		try {
			BeanUtils.copyAllPropertys(umUserReDomainBean, umUserinfoReDomainBean);
		} catch (Exception e) {
			 logger.error(CODE + ".umUserinfoReDomainBean", "param is null");
			 return null;
		}
		// Cleared again after the copy, so whatever the copy left in these fields is not returned.
		umUserReDomainBean.setUserPaywd(null);
		umUserReDomainBean.setUserPwsswd(null);
		return umUserReDomainBean;
	}

	/**
	 * Only null is rejected here; an empty code still reaches the service.
	 */
	@RequestMapping(value = "getUserserviceByCode.json", name = "获取用户信息（Code）")
	@ResponseBody
	public UmUserinfoReDomainBean getUserserviceByCode(HttpServletRequest request, String userinfoCode) throws Exception {
		if (null == userinfoCode) {
			logger.error(CODE + ".getUserserviceByCode", userinfoCode);
			return null;
		}
		return userService.getUserinfoByCode(userinfoCode,getTenantCode(request));
	}

	/**
	 * Returns the whole account record for the session's user code, without clearing password
	 * fields. Tenant code is read before the session check.
	 */
	@RequestMapping(value = "getUserNameByCode.json", name = "根据Code获取用户名称")
	@ResponseBody
	public UmUserReDomainBean getUserNameByCode(HttpServletRequest request) throws Exception {
		UserSession userSession = getUserSession(request);
		String tenantCode =  getTenantCode(request);
		if (null == userSession) {
			logger.error(CODE + ".saveScShopde", "userSession is null");
			return null;
		}
        String userCode = userSession.getUserCode();		

		if (StringUtils.isBlank(userCode)) {
			logger.error(CODE + ".getUserinfoservice", "param is null");
			return null;
		}
		return userService.getUserByUserCode(userCode, tenantCode);
	}

	/**
	 * Lists users under a given parent code. The value is put under "userPcode" even when the
	 * request omits it, so the map can carry a null filter. Unlike its neighbors, this method
	 * calls put on param without first checking it for null.
	 */
	@RequestMapping(value = "queryUserPageByService.json", name = "服务商根据Pcode查询用户分页列表")
	@ResponseBody
	public SupQueryResult<UmUserReDomainBean> queryUserPageByService(HttpServletRequest request,String userinfoCode) {
		Map<String, Object> param = assemMapParam(request);
		param.put("userPcode", userinfoCode);
		param.put("order", true);
		param.put("fuzzy", true);
		return userService.queryUserPage(param);
	}
	
	/**
	 * Same behavior as queryUserserPage: request filters plus "order" and "fuzzy", with no scoping
	 * to the caller.
	 */
	@RequestMapping(value = "queryUserservicePageByYG.json", name = "员工列表查询用户分页列表")
	@ResponseBody
	public SupQueryResult<UmUserReDomainBean> queryUserservicePageByYG(HttpServletRequest request) {
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		return userService.queryUserPage(param);
	}

	/**
	 * Same body as queryUserservicePageByYG; the two URLs give the same results.
	 */
	@RequestMapping(value = "queryUserserviceCurrency.json", name = "员工列表查询用户分页列表")
	@ResponseBody
	public SupQueryResult<UmUserReDomainBean> queryUserserviceCurrency(HttpServletRequest request) {
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		return userService.queryUserPage(param);
	}

	/**
	 *积分调整根据CODE查询用户
	 */
	@RequestMapping(value = "getUserByCodeJFTZ.json", name = "积分调整根据CODE查询用户")
	@ResponseBody
	public UmUserReDomainBean getUserByCodeJFTZ(HttpServletRequest request, String userCode) {
		// Blank codes return null before any lookup; otherwise the account is found by code within
		// the request tenant.
		if (StringUtils.isBlank(userCode)) {
			logger.error(CODE + ".getUserByCodeJFTZ", "param is null");
			return null;
		}
		String tenantCode = getTenantCode(request);
		return userService.getUserByUserCode(userCode, tenantCode);
	}

	/**
	 *积分列表根据CODE查询用户
	 */
	@RequestMapping(value = "getUserByCodeJFLB.json", name = "积分列表根据CODE查询用户")
	@ResponseBody
	public UmUserReDomainBean getUserByCodeJFLB(HttpServletRequest request, String userCode) {
		// Same lookup as getUserByCodeJFTZ, under a separate URL.
		if (StringUtils.isBlank(userCode)) {
			logger.error(CODE + ".getUserByCodeJFLB", "param is null");
			return null;
		}
		String tenantCode = getTenantCode(request);
		return userService.getUserByUserCode(userCode, tenantCode);
	}

	/**
	 * Lists users sharing the session's parent code. It reads the session without a null check, so
	 * a session must exist.
	 */
	@RequestMapping(value = "queryUserPage.json", name = "平台查询自己用户分页列表")
	@ResponseBody
	public SupQueryResult<UmUserReDomainBean> queryUserPage(HttpServletRequest request) {
		UserSession userSession = getUserSession(request);
		String userPcode = userSession.getUserPcode();
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
			param.put("userPcode", userPcode);
		}
		return userService.queryUserPage(param);
	}

	/**
	 * Returns null when there is no session or its parent code is blank. Otherwise it scopes the
	 * list to that parent code.
	 */
	@RequestMapping(value = "queryUserPageByYHCZY.json", name = "用户查询自己操作员分页列表")
	@ResponseBody
	public SupQueryResult<UmUserReDomainBean> queryUserPageByCZYYH(HttpServletRequest request) {
		UserSession userSession = getUserSession(request);
		if(null == userSession || StringUtils.isBlank(userSession.getUserPcode())){
			return null;
		}
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		// Put after the null-guarded block, so the scope is always applied once param exists.
		param.put("userPcode",userSession.getUserPcode());
		return userService.queryUserPage(param);
	}

	/**
	 * Enables an operator by id through enableUserCommon. There is no session or ownership check.
	 */
	@RequestMapping(value = "enableUserByYHCZY.json", name = "启用用户下操作员")
	@ResponseBody
	public  HtmlJsonReBean enableUserByCZYYH(String userId) {
		return enableUserCommon(userId);
	}

	@RequestMapping(value = "stoppedUserByYHCZY.json", name = "停用用户下操作员")
	@ResponseBody
	public  HtmlJsonReBean stoppedUserByCZYYH(HttpServletRequest request,String userId) {
		return stoppedUserCommon(request,userId);
	}

	/**
	 * Update goes through updateUserCommon, which fills the parent code from the session only when
	 * the bean leaves it blank.
	 */
	@RequestMapping(value = "updateUserByYHCZY.json", name = "更新用户下操作员")
	@ResponseBody
	public  HtmlJsonReBean updateUserByYHCZY(HttpServletRequest request,UmUserDomainBean userserviceDomainBean) {
		return updateUserCommon(request, userserviceDomainBean);
	}

	/**
	 * Creates an operator under the session's parent code. Any parent code posted in the bean is
	 * overwritten before the shared name and phone checks run.
	 */
	@RequestMapping(value = "saveUserserviceByPcodeByYHCZY.json", name = "根据Pcode增加操作员")
	@ResponseBody
	public  HtmlJsonReBean saveUserserviceByPcodeByYHCZY(HttpServletRequest request,UmUserDomainBean userserviceDomainBean) {
		if (null == userserviceDomainBean || null == getUserSession(request)) {
			logger.error(CODE + ".saveUserserviceByPcodeByYHCZY", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		userserviceDomainBean.setUserPcode(getUserSession(request).getUserPcode());
		return saveUserByPcodeCommon(request,userserviceDomainBean);
	}

	/**
	 * Password change by raw userId and password request parameters, through updateUserPwdCommon.
	 */
	@RequestMapping(value = "updatePswByYHCZY.json", name = "用户下操作员修改密码")
	@ResponseBody
	public HtmlJsonReBean updatePswByYHCZY(HttpServletRequest request) {
		return updateUserPwdCommon(request);
	}

	/**
	 * Despite the label, no parent-code scoping is applied; only the request's own filters narrow
	 * the list.
	 */
	@RequestMapping(value = "queryUserPageByCZY.json", name = "平台查询自己操作员分页列表")
	@ResponseBody
	public SupQueryResult<UmUserReDomainBean> queryUserPageByCZY(HttpServletRequest request) {
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		return userService.queryUserPage(param);
	}

	@RequestMapping(value = "updateUserByCZY.json", name = "更新会员权限")
	@ResponseBody
	public HtmlJsonReBean updateUserByCZY(HttpServletRequest request, UmUserDomainBean userserviceDomainBean) {
		return updateUserCommon(request, userserviceDomainBean);
	}


	/**
	 * Passes the state pair (0, -1), the same pair enableUserCommon uses.
	 */
	@RequestMapping(value = "enableUserByQX.json", name = "启用操作员")
	@ResponseBody
	public  HtmlJsonReBean enableUserByQX(String userId) {
		if (StringUtils.isBlank(userId)) {
			logger.error(CODE + ".enableUserByQX", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return userService.updateUserState(Integer.valueOf(userId), 0, -1);
	}
	
	/**
	 * Passes the state pair (-1, 0), the same pair stoppedUserCommon uses, but without loading the
	 * target or blocking self-stop.
	 */
	@RequestMapping(value = "stoppedUserByQX.json", name = "停用操作员")
	@ResponseBody
	public HtmlJsonReBean stoppedUserByQX(String userId) {
		if (StringUtils.isBlank(userId)) {
			logger.error(CODE + ".stoppedUserByQX", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return userService.updateUserState(Integer.valueOf(userId), -1, 0);
	}

	/**
	 * Creates a user for an explicit parent code taken from the bean. It stamps the tenant, then
	 * calls saveUmuserAll; the login-name and phone duplicate checks of saveUserByPcodeCommon are
	 * not applied here.
	 */
	@RequestMapping(value = "saveUserservice.json", name = "增加用户")
	@ResponseBody
	public HtmlJsonReBean saveUserservice(HttpServletRequest request, 	UmUserDomainBean userserviceDomainBean) {
		if (null == userserviceDomainBean) {
			logger.error(CODE + ".saveUserservice", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		if(StringUtils.isBlank(userserviceDomainBean.getUserPcode())) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "用户未指定");
		}
		userserviceDomainBean.setTenantCode(getTenantCode(request));
		return userService.saveUmuserAll(userserviceDomainBean);
	}

	/**
	 * Session user's account merged with its member record through getUmUserReDomainBean, with
	 * passwords cleared. Each failed step returns null.
	 */
	@RequestMapping(value = "getUserservice.json", name = "获取用户信息")
	@ResponseBody
	public UmUserReDomainBean getUserservice(HttpServletRequest request) {
		UserSession userSession = getUserSession(request);
		if (null == userSession) {
			logger.error(CODE + ".getUserservice", "userSession is null");
			return null;
		}
		String userCode = userSession.getUserCode();
		if (StringUtils.isBlank(userCode)) {
			logger.error(CODE + ".getUserservice", "param is null");
			return null;
		}
		String tenantCode = getTenantCode(request);
		UmUserReDomainBean user = userService.getUserByUserCode(userCode, tenantCode);
		if(null == user) return null;
		return getUmUserReDomainBean(user);
	}

	/**
	 * Looks up the first account under the given parent code in the request tenant. It queries
	 * with a map that holds only those two keys, so no request paging or sort filters apply.
	 */
	@RequestMapping(value = "getUserserviceByUserPcode.json", name = "获取用户信息")
	@ResponseBody
	public UmUserReDomainBean getUserserviceByUserPcode(HttpServletRequest request, String userinfoCode) {
		if (StringUtils.isBlank(userinfoCode)) {
			logger.error(CODE + ".getUserserviceByUserPcode", "param is null");
			return null;
		}
		Map<String, Object> usermap = new HashMap<String, Object>();
		usermap.put("userPcode", userinfoCode);
		usermap.put("tenantCode", getTenantCode(request));
		List<UmUserReDomainBean> userList = userService.queryUserPage(usermap).getList();
		// An empty result gives null; otherwise the first row is enriched the same way as in
		// getUserservice.
		if (null == userList || ListUtil.isEmpty(userList)) {
			logger.error(CODE + ".getUserserviceByUserPcode", "userList is null");
			return null;
		}
		return getUmUserReDomainBean(userList.get(0));
	}

    /**
     * Builds a fresh bean so the service's object is not modified: non-null account fields are
     * copied in first, then non-null member-record fields, which can overwrite fields set by the
     * first copy. Copy exceptions are swallowed, leaving whatever was copied. The member-record
     * lookup uses the account's own parent and tenant codes.
     */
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
        // Cleared last, so neither source can leak a password or pay password into the response.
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

        // getQueryMapParam, an inherited helper, builds the filter from a comma-separated key
        // string and the values that follow it.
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
        // Blank codes return null; otherwise the lookup is by code within the request tenant.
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

    /**
     * Same as saveUserserviceByPcodeByYHCZY, except that a missing user type defaults to 1 before
     * the shared checks.
     */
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

        // Checked before any service call, so an unchanged password never reaches the credential
        // check.
        if (oldPassword.equals(newPassword)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "新密码与旧密码一致");
        }

        Integer userId = getUserInfo(request).getUserId();

        String userName = getUserInfo(request).getUserName();

        // The empty third argument and the "1" fifth argument are fixed by this call; the check
        // reads only the user name, old password and tenant from the request.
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
            // Any exception from the service, for any cause, is reported as an expired code.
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
        // Compares with the phone held in the session, not the database, so a phone changed
        // elsewhere during the session fails this check.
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

    /**
     * Answers whether the session user already has a pay password: true when the first account
     * with that code in the tenant has a non-blank value, false when it is blank or no account is
     * found.
     */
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
        // The query map holds only phone and tenant, so if several accounts share a phone, the
        // service's first row is the one updated.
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

    /**
     * Shared update: stamps the request tenant and, only when the bean has no parent code, takes
     * it from the session. The session is read without a null check on that path.
     */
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

    /**
     * Shared create. Parent code and phone are required. A non-blank login name must be unused in
     * the tenant; the phone must also be unused. Example: name "ops1" with phone "138..." runs two
     * lookups, first {tenantCode, userName} and then {tenantCode, userPhone}; a hit on either
     * stops the save.
     */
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
            // The name key is removed so that the phone lookup is not also filtered by name.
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

    /**
     * Shared password set from request parameters. It requires only non-blank userId and password,
     * does not compare with the old password, and does not tie the id to the session.
     */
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

    /**
     * Shared enable path: a blank id is rejected, otherwise updateUserState receives the parsed id
     * with the pair (0, -1).
     */
    private HtmlJsonReBean enableUserCommon(String userId) {
        if (StringUtils.isBlank(userId)) {
            this.logger.error(CODE + ".enableUserCommon", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return userService.updateUserState(Integer.valueOf(userId), 0,-1);
    }

    /**
     * Shared stop path. It checks, in order: the target exists, a session with a user code exists,
     * and the target is not the session user (compared by user code). Only then is updateUserState
     * called with (-1, 0).
     */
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

    /**
     * Reports whether the session user's account has a non-blank CA code: "success" when present,
     * ("error", message) when absent. The falg variable only carries that result to the final
     * branch. The account lookup result is used without a null check.
     */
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

    /**
     * Passes the session's user code, parent code and the request tenant to userService.signCA and
     * returns its result. The session is read without a null check.
     */
    @RequestMapping(value = "signCA.json", name = "签署CA")
    @ResponseBody
    public HtmlJsonReBean signCA(HttpServletRequest request) throws Exception {
        UserSession userSession = getUserSession(request);
        String userCode = userSession.getUserCode();
        String userPcode = userSession.getUserPcode();
        String tenanrCode = getTenantCode(request);
        return userService.signCA(userCode,userPcode,tenanrCode);
    }

    /**
     * Completeness check for the member record: all six of corp, coid, province, city, area and
     * company address must be non-blank. On success the bean carries sysRecode "success" and the
     * message set below.
     */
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

    /**
     * Personal completeness check: certificate number and both certificate image URLs must be
     * non-blank.
     */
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

    /**
     * Enterprise completeness check. With type "0", six fields must be non-blank. Any other type,
     * including a missing one, needs ten fields, or else exactly three qualification records on
     * file. For example, with one field blank, 3 records pass while 2 or 4 records fail.
     */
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
                // Fallback query keyed by this member's code and tenant; only the list size is
                // compared.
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
	
	/**
	 * 普通用户申请团长
	 * 
	 * @param userinfojson:UMUserinfoDomainBean
	 *            :JSON格式数据
	 * @return :HtmlJsonReBean
	 */
	@RequestMapping(value = "saveUserinfoApplyGroup.json", name = "普通用户申请团长")
	@ResponseBody
	public HtmlJsonReBean saveUserinfoApplyGroup(HttpServletRequest request, String userinfojson) {
		if (StringUtils.isBlank(userinfojson)) {
			logger.error(CODE + ".saveUserinfoApplyGroup", "userinfojson is null");
			return new HtmlJsonReBean("error", "参数为空");
		}
		return updateUserCommon(request, getUmUserDomainBean(userinfojson, MemQua.GROUP), MemQua.GROUP.getCode());
	}
	
	/**
	 * 普通用户申请商家会员
	 * 
	 * @param userinfojson:UMUserinfoDomainBean
	 *            :JSON格式数据
	 * @return :HtmlJsonReBean
	 */
	@RequestMapping(value = "saveUserinfoApplyMerchant.json", name = "普通用户申请商家会员")
	@ResponseBody
	public HtmlJsonReBean saveUserinfoApplyMerchant(HttpServletRequest request, String userinfojson) {
		if (StringUtils.isBlank(userinfojson)) {
			logger.error(CODE + ".saveUserinfoApplyGroup", "userinfojson is null");
			return new HtmlJsonReBean("error", "参数为空");
		}
		// Merchant variant of the same flow.
		return updateUserCommon(request, getUmUserDomainBean(userinfojson, MemQua.MERCHANT), MemQua.MERCHANT.getCode());
	}
	
	/**
	 * 普通用户申请服务商
	 * 
	 * @param userinfojson:UMUserinfoDomainBean
	 *            :JSON格式数据
	 * @return :HtmlJsonReBean
	 */
	@RequestMapping(value = "saveUserinfoApplySer.json", name = "普通用户申请服务商")
	@ResponseBody
	public HtmlJsonReBean saveUserinfoApplySer(HttpServletRequest request, String userinfojson) {
		if (StringUtils.isBlank(userinfojson)) {
			logger.error(CODE + ".saveUserinfoApplySer", "userinfojson is null");
			return new HtmlJsonReBean("error", "参数为空");
		}
		// Service-provider variant; saveUserinfoService below reuses the same SERVICE quality.
		return updateUserCommon(request, getUmUserDomainBean(userinfojson, MemQua.SERVICE), MemQua.SERVICE.getCode());
	}
	

	/**
	 * 普通用户申请门店会员
	 * @param request
	 * @param userinfojson 会员数据
	 * @return
	 */
	@RequestMapping(value = "saveUserinfoApplyStore.json", name = "普通用户申请门店会员")
	@ResponseBody
	public HtmlJsonReBean saveUserinfoApplyStore(HttpServletRequest request, String userinfojson) {
		if (StringUtils.isBlank(userinfojson)) {
			logger.error(CODE + ".saveUserinfoApplyStore", "userinfojson is null");
			return new HtmlJsonReBean("error", "参数为空");
		}
		// Store variant of the same flow.
		return updateUserCommon(request, getUmUserDomainBean(userinfojson, MemQua.STORE), MemQua.STORE.getCode());
	}
	
	/**
	 * 普通用户申请供应商
	 * @param request
	 * @param userinfojson 会员数据
	 * @return
	 */
	@RequestMapping(value = "saveUserinfoApplySupplier.json", name = "普通用户申请供应商")
	@ResponseBody
	public HtmlJsonReBean saveUserinfoApplySupplier(HttpServletRequest request, String userinfojson) {
		if (StringUtils.isBlank(userinfojson)) {
			logger.error(CODE + ".saveUserinfoApplyStore", "userinfojson is null");
			return new HtmlJsonReBean("error", "参数为空");
		}
		// Supplier variant of the same flow.
		return updateUserCommon(request, getUmUserDomainBean(userinfojson, MemQua.SUPPLIER), MemQua.SUPPLIER.getCode());
	}
	
	/**
	 * 普通用户申请自提点会员
	 * @param request
	 * @param userinfojson 会员数据
	 * @return
	 */
	@RequestMapping(value = "saveUserinfoApplyService.json", name = "普通用户申请自提点")
	@ResponseBody
	public HtmlJsonReBean saveUserinfoService(HttpServletRequest request, String userinfojson) {
		if (StringUtils.isBlank(userinfojson)) {
			logger.error(CODE + ".saveUserinfoApplyStore", "userinfojson is null");
			return new HtmlJsonReBean("error", "参数为空");
		}
		// Same SERVICE quality as saveUserinfoApplySer, but it is routed through the inherited
		// updateUserCommonByChannelcode.
		return updateUserCommonByChannelcode(request, getUmUserDomainBean(userinfojson, MemQua.SERVICE), MemQua.SERVICE.getCode());
	}
	
	
	/**
	 * 普通用户申请分销商
	 */
	@RequestMapping(value = "saveUserinfoApplyDis.json", name = "普通用户申请分销商")
	@ResponseBody
	public HtmlJsonReBean saveUserinfoApplyDis(HttpServletRequest request, String userinfojson, String shsettlCode) throws Exception{
		if (StringUtils.isBlank(shsettlCode)) {
			logger.error(CODE + ".saveUserinfoApplyDis", "shsettlCode is null");
			return new HtmlJsonReBean("error", "参数为空");
		}
		String tenantCode = getTenantCode(request);
		UserSession userSession = getUserSession(request);
		if(null == userSession || StringUtils.isBlank(userSession.getUserPcode())) {
			logger.error(CODE + ".saveUserinfoApplyDis", "userSession is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "信息有误");
		}
		
		//获取协议信息
		ShShsettlReDomain shsettlByCode = shShsettlService.getShsettlByCode(tenantCode, shsettlCode);
		if(null == shsettlByCode) {
			logger.error(CODE + ".saveUserinfoApplyDis", "shsettlByCode is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "信息有误");
		}
		// For example, a stored quality "buy" becomes "buy," followed by the DIS code, while a
		// blank quality becomes the DIS code alone; the string is appended without checking
		// whether the code is already there.
		if(null == shsettlByCode.getShsettlSort() || "0".equals(shsettlByCode.getShsettlSort())) {
			//申请分销商
			UmUserinfoReDomainBean umUserinfoReDomainBean = userService.getUserinfoByCode(userSession.getUserPcode(), tenantCode);
			if(null == umUserinfoReDomainBean) {
				logger.error(CODE + ".saveUserinfoApplyDis", "umUserinfoReDomainBean is null");
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "信息有误");
			}
			String userinfoQuality = umUserinfoReDomainBean.getUserinfoQuality();
			if(StringUtils.isNotBlank(userinfoQuality)) {
				userinfoQuality =userinfoQuality+","+MemQua.DIS.getCode();
			} else {
				userinfoQuality = MemQua.DIS.getCode();
			}
			umUserinfoReDomainBean.setUserinfoQuality(userinfoQuality);
			userService.updateUserinfo(umUserinfoReDomainBean);
		}else if("1".equals(shsettlByCode.getShsettlSort())) {
			//资料完善
			if (StringUtils.isBlank(userinfojson)) {
				logger.error(CODE + ".saveUserinfoApplyDis", "userinfojson is null");
				return new HtmlJsonReBean("error", "参数为空");
			}
			UmUserDomainBean umUserDomainBean = getUmUserDomainBean(userinfojson, MemQua.DIS);
			// The return value of this update is not used; the flow continues to the invite step
			// either way.
			updateUserCommon(request, umUserDomainBean, MemQua.DIS.getCode());
		}else {
			logger.error(CODE + ".saveUserinfoApplyDis", "ShsettlSort："+shsettlByCode.getShsettlSort());
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "信息有误");
		}
		// The random code is generated before the lookup but used only when a row must be filled
		// or created.
		String randomCode = RandomUtils.generateRandom(6, 2);
		// Re-read after the update so that the new row below takes the current company name and
		// code.
		UmUserinfoReDomainBean umUserinfoReDomainBean = userService.getUserinfoByCode(userSession.getUserPcode(), tenantCode);
		Map<String, Object> sMap = new HashMap<String, Object>();
		sMap.put("memberBcode", userSession.getUserPcode());
		sMap.put("shsettlCode", shsettlByCode.getShsettlCode());
		sMap.put("shsettlType", shsettlByCode.getShsettlType());
		sMap.put("tenantCode", tenantCode);
		// The existing row is matched on four keys: member, agreement code, agreement type and
		// tenant.
		SupQueryResult<ShShsettlUserReDomain> shsettlUserList = shShsettlUserService.queryShsettlUserPage(sMap);
		if(null != shsettlUserList && !shsettlUserList.getList().isEmpty()) {
			ShShsettlUserReDomain shShsettlUserReDomain = shsettlUserList.getList().get(0);
			// A row that already has an invite keeps it and gets an empty success bean; only a
			// blank invite is filled.
			if(StringUtils.isBlank(shShsettlUserReDomain.getShsettlUserInvite())) {
				ShShsettlUserDomain shShsettlUserDomain = new ShShsettlUserDomain();
				BeanUtils.copyAllPropertys(shShsettlUserDomain, shShsettlUserReDomain);
				shShsettlUserDomain.setShsettlUserInvite(randomCode);
				return shShsettlUserService.updateShsettlUser(shShsettlUserDomain);
			}else {
				return new HtmlJsonReBean();
			}
		}
		// No row exists: a new one copies the agreement's code, name, type and owner, and names
		// the applying member as memberB.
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
	 * 业务员帮助普通用户申请分销商
	 */
	@RequestMapping(value = "saveUserinfoApplyDisByService.json", name = "业务员帮助申请分销商")
	@ResponseBody
	public HtmlJsonReBean saveUserinfoApplyDisByService(HttpServletRequest request, String userinfojson, String shsettlCode) throws Exception{
		if (StringUtils.isBlank(shsettlCode)) {
			logger.error(CODE + ".saveUserinfoApplyDis", "shsettlCode is null");
			return new HtmlJsonReBean("error", "参数为空");
		}
		String tenantCode = getTenantCode(request);
		UserSession userSession = getUserSession(request);
		if(null == userSession || StringUtils.isBlank(userSession.getUserPcode())) {
			logger.error(CODE + ".saveUserinfoApplyDis", "userSession is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "信息有误");
		}
		// The JSON is parsed before any blank check, since the phone must be known to find the
		// target.
		Map<String, String> userinfojsonToMap = JsonUtil.getJsonToMap(userinfojson);
		String userinfoPhone = userinfojsonToMap.get("userinfoPhone");
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userPhone", userinfoPhone);
		map.put("tenantCode", tenantCode);
		
		SupQueryResult<UmUserReDomainBean> umUserReDomainBeanList = userService.queryUserPage(map);
		if(null == umUserReDomainBeanList.getList() || umUserReDomainBeanList.getList().size() == 0) {
			logger.error(CODE + ".saveUserinfoApplyDis", "umUserReDomainBeanList is null");
			return new HtmlJsonReBean("error", "没有相关用户");
		}
		
		UmUserReDomainBean umUserReDomainBean = umUserReDomainBeanList.getList().get(0);
		if(null == umUserReDomainBean || StringUtils.isBlank(umUserReDomainBean.getUserPcode())) {
			logger.error(CODE + ".saveUserinfoApplyDis", "umUserReDomainBean is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "信息有误");
		}
		
		//获取协议信息
		ShShsettlReDomain shsettlByCode = shShsettlService.getShsettlByCode(tenantCode, shsettlCode);
		if(null == shsettlByCode) {
			logger.error(CODE + ".saveUserinfoApplyDis", "shsettlByCode is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "信息有误");
		}
		UmUserinfoReDomainBean umUserinfoReDomainBean = null;
		if(null == shsettlByCode.getShsettlSort() || "0".equals(shsettlByCode.getShsettlSort())) {
			//申请分销商
			umUserinfoReDomainBean = userService.getUserinfoByCode(umUserReDomainBean.getUserPcode(), tenantCode);
			if(null == umUserinfoReDomainBean) {
				logger.error(CODE + ".saveUserinfoApplyDis", "umUserinfoReDomainBean is null");
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "信息有误");
			}
			String userinfoQuality = umUserinfoReDomainBean.getUserinfoQuality();
			if(StringUtils.isNotBlank(userinfoQuality)) {
				userinfoQuality =userinfoQuality+","+MemQua.DIS.getCode();
			} else {
				userinfoQuality = MemQua.DIS.getCode();
			}
			umUserinfoReDomainBean.setUserinfoQuality(userinfoQuality);
			userService.updateUserinfo(umUserinfoReDomainBean);
		}else if("1".equals(shsettlByCode.getShsettlSort())) {
			//资料完善
			if (StringUtils.isBlank(userinfojson)) {
				logger.error(CODE + ".saveUserinfoApplyDis", "userinfojson is null");
				return new HtmlJsonReBean("error", "参数为空");
			}
			// Built with the operator's session, while the inherited update overload receives the
			// target's parent code explicitly.
			UmUserDomainBean umUserDomainBean = getUmUserDomainBean(userSession,userinfojson, MemQua.DIS);
			umUserDomainBean.setUserinfoOpcode(getUserSession(request).getUserPcode());
			umUserDomainBean.setUserinfoOpcode1(getUserSession(request).getUserName());
			umUserDomainBean.setUserinfoDiscode(getUserSession(request).getUserPcode());
			updateUserCommon(request, umUserReDomainBean.getUserPcode(), umUserDomainBean, MemQua.DIS.getCode());
		}else {
			logger.error(CODE + ".saveUserinfoApplyDis", "ShsettlSort："+shsettlByCode.getShsettlSort());
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "信息有误");
		}
		String randomCode = RandomUtils.generateRandom(6, 2);
		// Re-read after the update, so the invite row and the returned bean reflect the target's
		// current data.
		umUserinfoReDomainBean = userService.getUserinfoByCode(umUserReDomainBean.getUserPcode(), tenantCode);
		Map<String, Object> sMap = new HashMap<String, Object>();
		sMap.put("memberBcode", umUserReDomainBean.getUserPcode());
		sMap.put("shsettlCode", shsettlByCode.getShsettlCode());
		sMap.put("shsettlType", shsettlByCode.getShsettlType());
		sMap.put("tenantCode", tenantCode);
		SupQueryResult<ShShsettlUserReDomain> shsettlUserList = shShsettlUserService.queryShsettlUserPage(sMap);
		if(null != shsettlUserList && !shsettlUserList.getList().isEmpty()) {
			ShShsettlUserReDomain shShsettlUserReDomain = shsettlUserList.getList().get(0);
			if(StringUtils.isBlank(shShsettlUserReDomain.getShsettlUserInvite())) {
				ShShsettlUserDomain shShsettlUserDomain = new ShShsettlUserDomain();
				BeanUtils.copyAllPropertys(shShsettlUserDomain, shShsettlUserReDomain);
				shShsettlUserDomain.setShsettlUserInvite(randomCode);
				return shShsettlUserService.updateShsettlUser(shShsettlUserDomain);
			}else {
				// When an invite already exists, the target's member record is returned in the
				// bean instead of an empty success.
				return new HtmlJsonReBean(umUserinfoReDomainBean);
			}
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
	 * Second-level distributor setup. It requires shsettlCode and userinfoCode1, finds the target
	 * by "employeePhone" from the JSON, and applies the same sort-based quality or profile step.
	 * It then stamps the operator as opcode, adds an employee under the first company of
	 * userinfoCode1, and finishes with the usual invite-row logic.
	 */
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
		// Employee name, address and phone are all read from this single JSON map.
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
		// Same three-way split as the other distributor flows, written inverted: a non-null value
		// other than "0" must be "1" to continue, otherwise the DIS quality is appended.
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
			else
			  qua = MemQua.DIS.getCode();
			umUserinfoReDomainBean.setUserinfoQuality(qua);
			this.userService.updateUserinfo(umUserinfoReDomainBean);
		}

		UmUserinfoReDomainBean umUserinfoReDomainBean = this.userService.getUserinfoByCode(umUserReDomainBean.getUserPcode(), tenantCode);
		String userInfoCode = userSession.getUserPcode();
		// A bean carrying only id, code, tenant and the operator's parent code as opcode, so the
		// update names just those fields.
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
		// The company is looked up by userinfoCode1, not by the target. With no company, the call
		// ends after the quality and opcode updates have already run.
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
		// Same invite handling as the other flows, except that an existing invite returns the
		// operator's session in the bean.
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
		// The posted qualification list is held aside, because the property copy from the member
		// record could replace it.
		List<UmUserinfoapplyQuaDomain> umUserinfoapplyQuaList = umUserinfoapplyDomain.getUmUserinfoapplyQuaList();
		try {
			BeanUtils.copyAllPropertysNotNull(umUserinfoapplyDomain, userinfoByCode);
		} catch (Exception exception) {
		}
		// Restores the posted list after the copy.
		umUserinfoapplyDomain.setUmUserinfoapplyQuaList(umUserinfoapplyQuaList);

		// The role code is resolved from the quality code for the session's tenant.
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
				// Member-record values fill the application only where non-null; copy errors are
				// ignored.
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

    /**
     * Turns posted data into a new application for the given member. The id and code are cleared
     * so the service stores a new row. A member in data state 2 gets application type 0, others
     * get 2. The quality is "merchant" when the stored quality contains "merchant", otherwise
     * "buy". Each posted qualification entry's value1 is set to the type as text.
     */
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

        // For example, a member whose dataState is 3 produces type 2, and every entry's value1
        // becomes "2".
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
            // A substring test, so a combined list such as "buy,merchant" is also treated as a
            // merchant.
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
            // When the posted userinfoDate is non-blank, the member record is moved to state 4,
            // with its current state passed along, before the application is saved.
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
        // The uniqueness queries use the tenant code as bound from the request, because the bean's
        // tenant is overwritten only further down.
        if (ListUtil.isNotEmpty(umUserinfoReDomainList.getList())) {
            for (UmUserinfoReDomainBean userinfoReDomainBean : umUserinfoReDomainList.getList()) {
                // Any match whose member code differs from the session's parent code rejects the
                // name.
                if (!userSession.getUserPcode().equals(userinfoReDomainBean.getUserinfoCode())) {
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "公司名称已存在");
                }
            }
        }
        // 店铺名称不能重复
        SupQueryResult<ScShopdeReDomain> scShopdeReDomainListt = scShopdeService.queryShopdePage(getQueryMapParam("shopdeName,tenantCode", umUserDomainBean.getShopdeName(), umUserDomainBean.getTenantCode()));
        // Any existing shop with this name rejects the request, including one owned by the caller.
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

    /**
     * Builds a MERCHANT application of type 0 from the member record, with user, applicant,
     * nickname, type and company name taken from the bean and session. Each non-blank optional
     * field becomes one qualification entry with its own key. Example: posting only shopdeName and
     * companyAddress yields two entries, keyed "userinfoQua_shopdeName" and
     * "userinfo_companyAddress".
     */
    private UmUserinfoapplyDomain makeumUserinfoapplyDomain(HttpServletRequest request, UmUserinfoReDomainBean umUserinfoReDomainBean, UmUserDomainBean umUserDomainBean, UserSession usersession) {
        UmUserinfoapplyDomain umUserinfoapplyDomain = new UmUserinfoapplyDomain();
        try {
            BeanUtils.copyAllPropertys(umUserinfoapplyDomain, umUserinfoReDomainBean);
        } catch (Exception e) {

        }
        umUserinfoapplyDomain.setUserinfoapplyType(0);
        umUserinfoapplyDomain.setUserinfoType(umUserDomainBean.getUserinfoType());
        umUserinfoapplyDomain.setUserCode(umUserDomainBean.getUserCode());
        umUserinfoapplyDomain.setUserinfoapplyUser(umUserDomainBean.getUserCode());
        umUserinfoapplyDomain.setUserinfoapplyUname(usersession.getUserName());
        umUserinfoapplyDomain.setQualityCode(MemQua.MERCHANT.getCode());
        umUserinfoapplyDomain.setQualityName(MemQua.MERCHANT.getName());
        umUserinfoapplyDomain.setUserNickname(usersession.getUserNickname());
        umUserinfoapplyDomain.setUserinfoCompname(umUserDomainBean.getUserinfoCompname());
        // Every entry added below shares the same app, tenant, member code and stored company
        // name; only the key and value differ.
        List<UmUserinfoapplyQuaDomain> umUserinfoapplyQuaList = new ArrayList<>();

        String proappCode = this.getProappCode(request);
        String tenantCode = this.getTenantCode(request);
        String userinfoCode = usersession.getUserPcode();
        String userinfoCompname = umUserinfoReDomainBean.getUserinfoCompname();

        //构造shopdeName
        if (StringUtils.isNotBlank(umUserDomainBean.getShopdeName())) {
            UmUserinfoapplyQuaDomain umUserinfoapplyQuaDomain = new UmUserinfoapplyQuaDomain();

            umUserinfoapplyQuaDomain.setAppmanageIcode(proappCode);
            //应用租户Code
            umUserinfoapplyQuaDomain.setTenantCode(tenantCode);
            umUserinfoapplyQuaDomain.setUserinfoCode(userinfoCode);
            umUserinfoapplyQuaDomain.setUserinfoCompname(userinfoCompname);
            umUserinfoapplyQuaDomain.setUserinfoapplyQuaKey("userinfoQua_shopdeName");
            umUserinfoapplyQuaDomain.setUserinfoapplyQuaVaule(umUserDomainBean.getShopdeName());
            umUserinfoapplyQuaList.add(umUserinfoapplyQuaDomain);
        }
        //构造userinfoCorp
        if (StringUtils.isNotBlank(umUserDomainBean.getUserinfoCorp())) {
            UmUserinfoapplyQuaDomain umUserinfoapplyQuaDomain = new UmUserinfoapplyQuaDomain();

            umUserinfoapplyQuaDomain.setAppmanageIcode(proappCode);
            //应用租户Code
            umUserinfoapplyQuaDomain.setTenantCode(tenantCode);
            umUserinfoapplyQuaDomain.setUserinfoCode(userinfoCode);
            umUserinfoapplyQuaDomain.setUserinfoCompname(userinfoCompname);
            //法人名
            umUserinfoapplyQuaDomain.setUserinfoapplyQuaKey("userinfo_userinfoCorp");
            umUserinfoapplyQuaDomain.setUserinfoapplyQuaVaule(umUserDomainBean.getUserinfoCorp());
            umUserinfoapplyQuaList.add(umUserinfoapplyQuaDomain);
        }
        //构造userinfoCoid
        if (StringUtils.isNotBlank(umUserDomainBean.getUserinfoCoid())) {
            UmUserinfoapplyQuaDomain umUserinfoapplyQuaDomain = new UmUserinfoapplyQuaDomain();

            umUserinfoapplyQuaDomain.setAppmanageIcode(proappCode);
            //应用租户Code
            umUserinfoapplyQuaDomain.setTenantCode(tenantCode);
            umUserinfoapplyQuaDomain.setUserinfoCode(userinfoCode);
            umUserinfoapplyQuaDomain.setUserinfoCompname(userinfoCompname);
            //法人证件号
            umUserinfoapplyQuaDomain.setUserinfoapplyQuaKey("userinfo_userinfoCoid");
            umUserinfoapplyQuaDomain.setUserinfoapplyQuaVaule(umUserDomainBean.getUserinfoCoid());
            umUserinfoapplyQuaList.add(umUserinfoapplyQuaDomain);
        }
        //构造用户联系人
        if (StringUtils.isNotBlank(umUserDomainBean.getUserinfoCon())) {
            UmUserinfoapplyQuaDomain umUserinfoapplyQuaDomain = new UmUserinfoapplyQuaDomain();

            umUserinfoapplyQuaDomain.setAppmanageIcode(proappCode);
            //应用租户Code
            umUserinfoapplyQuaDomain.setTenantCode(tenantCode);
            umUserinfoapplyQuaDomain.setUserinfoCode(userinfoCode);
            umUserinfoapplyQuaDomain.setUserinfoCompname(userinfoCompname);
            //用户联系人
            umUserinfoapplyQuaDomain.setUserinfoapplyQuaKey("userinfo_userinfoCon");
            umUserinfoapplyQuaDomain.setUserinfoapplyQuaVaule(umUserDomainBean.getUserinfoCon());
            umUserinfoapplyQuaList.add(umUserinfoapplyQuaDomain);
        }
        //构造用户电话
        if (StringUtils.isNotBlank(umUserDomainBean.getUserinfoConPhone())) {
            UmUserinfoapplyQuaDomain umUserinfoapplyQuaDomain = new UmUserinfoapplyQuaDomain();

            umUserinfoapplyQuaDomain.setAppmanageIcode(proappCode);
            //应用租户Code
            umUserinfoapplyQuaDomain.setTenantCode(tenantCode);
            umUserinfoapplyQuaDomain.setUserinfoCode(userinfoCode);
            umUserinfoapplyQuaDomain.setUserinfoCompname(userinfoCompname);
            //用户联系人手机号
            umUserinfoapplyQuaDomain.setUserinfoapplyQuaKey("userinfo_userinfoConPhone");
            umUserinfoapplyQuaDomain.setUserinfoapplyQuaVaule(umUserDomainBean.getUserinfoConPhone());
            umUserinfoapplyQuaList.add(umUserinfoapplyQuaDomain);
        }
        //构造公司网址
        if (StringUtils.isNotBlank(umUserDomainBean.getWebSiteUrl())) {
            UmUserinfoapplyQuaDomain umUserinfoapplyQuaDomain = new UmUserinfoapplyQuaDomain();

            umUserinfoapplyQuaDomain.setAppmanageIcode(proappCode);
            //应用租户Code
            umUserinfoapplyQuaDomain.setTenantCode(tenantCode);
            umUserinfoapplyQuaDomain.setUserinfoCode(userinfoCode);
            umUserinfoapplyQuaDomain.setUserinfoCompname(userinfoCompname);
            //公司网址
            umUserinfoapplyQuaDomain.setUserinfoapplyQuaKey("userinfo_webSiteUrl");
            umUserinfoapplyQuaDomain.setUserinfoapplyQuaVaule(umUserDomainBean.getWebSiteUrl());
            umUserinfoapplyQuaList.add(umUserinfoapplyQuaDomain);
        }
        //构造公司联系地址
        if (StringUtils.isNotBlank(umUserDomainBean.getCompanyAddress())) {
            UmUserinfoapplyQuaDomain umUserinfoapplyQuaDomain = new UmUserinfoapplyQuaDomain();

            umUserinfoapplyQuaDomain.setAppmanageIcode(proappCode);
            //应用租户Code
            umUserinfoapplyQuaDomain.setTenantCode(tenantCode);
            umUserinfoapplyQuaDomain.setUserinfoCode(userinfoCode);
            umUserinfoapplyQuaDomain.setUserinfoCompname(userinfoCompname);
            //公司联系地址
            umUserinfoapplyQuaDomain.setUserinfoapplyQuaKey("userinfo_companyAddress");
            umUserinfoapplyQuaDomain.setUserinfoapplyQuaVaule(umUserDomainBean.getCompanyAddress());
            umUserinfoapplyQuaList.add(umUserinfoapplyQuaDomain);
        }
        //构造userinfoCertUrl
        if (StringUtils.isNotBlank(umUserDomainBean.getUserinfoCertUrl())) {
            UmUserinfoapplyQuaDomain umUserinfoapplyQuaDomain = new UmUserinfoapplyQuaDomain();

            umUserinfoapplyQuaDomain.setAppmanageIcode(proappCode);
            //应用租户Code
            umUserinfoapplyQuaDomain.setTenantCode(tenantCode);
            umUserinfoapplyQuaDomain.setUserinfoCode(userinfoCode);
            umUserinfoapplyQuaDomain.setUserinfoCompname(userinfoCompname);
            //法人证件照片路径
            umUserinfoapplyQuaDomain.setUserinfoapplyQuaKey("userinfo_userinfoCertUrl");
            umUserinfoapplyQuaDomain.setUserinfoapplyQuaVaule(umUserDomainBean.getUserinfoCertUrl());
            umUserinfoapplyQuaList.add(umUserinfoapplyQuaDomain);
        }
        // The list is attached even when empty, so an application can be stored with no
        // qualification entries.
        umUserinfoapplyDomain.setUmUserinfoapplyQuaList(umUserinfoapplyQuaList);
        return umUserinfoapplyDomain;
    }


    /**
     * Builds a DEALER application from the member record. Eight entries are always added, even
     * when the posted value is blank, and a ninth is added only when Cert3Url is present. The
     * three image entries and the optional fourth image entry carry value1 "1"; the other five
     * leave value1 unset.
     */
    private UmUserinfoapplyDomain makeUpdateStateToReApprove(HttpServletRequest request, UmUserinfoReDomainBean umUserinfoReDomainBean, UmUserDomainBean umUserDomainBean, UserSession usersession) {
        UmUserinfoapplyDomain umUserinfoapplyDomain = new UmUserinfoapplyDomain();
        try {
            BeanUtils.copyAllPropertys(umUserinfoapplyDomain, umUserinfoReDomainBean);
        } catch (Exception e) {

        }
        // intValue is taken on dataState, so the member record must carry a state. State 2 gives
        // type 0, anything else gives 2.
        if (2 == umUserinfoReDomainBean.getDataState().intValue()) {
            umUserinfoapplyDomain.setUserinfoapplyType(0);
        } else {
            umUserinfoapplyDomain.setUserinfoapplyType(2);
        }
        umUserinfoapplyDomain.setUserinfoType(umUserDomainBean.getUserinfoType());
        umUserinfoapplyDomain.setUserCode(umUserDomainBean.getUserCode());
        umUserinfoapplyDomain.setUserinfoapplyUser(umUserDomainBean.getUserCode());
        umUserinfoapplyDomain.setUserinfoapplyUname(usersession.getUserName());
        umUserinfoapplyDomain.setQualityCode(MemQua.DEALER.getCode());
        umUserinfoapplyDomain.setQualityName(MemQua.DEALER.getName());
        umUserinfoapplyDomain.setUserNickname(usersession.getUserNickname());
        List<UmUserinfoapplyQuaDomain> umUserinfoapplyQuaList = new ArrayList<>();
        // The list is attached before it is filled; the entries added below still reach the
        // application because it holds the same list object.
        umUserinfoapplyDomain.setUmUserinfoapplyQuaList(umUserinfoapplyQuaList);

        //1、法人身份证
        UmUserinfoapplyQuaDomain umUserinfoapplyQuaDomain1 = new UmUserinfoapplyQuaDomain();
        umUserinfoapplyQuaList.add(umUserinfoapplyQuaDomain1);
        umUserinfoapplyQuaDomain1.setAppmanageIcode(this.getProappCode(request));
        umUserinfoapplyQuaDomain1.setTenantCode(this.getTenantCode(request));
        umUserinfoapplyQuaDomain1.setUserinfoCode(usersession.getUserPcode());
        umUserinfoapplyQuaDomain1.setUserinfoCompname(umUserinfoReDomainBean.getUserinfoCompname());
        umUserinfoapplyQuaDomain1.setUserinfoapplyQuaKey("userinfo_userinfoCertUrl");
        umUserinfoapplyQuaDomain1.setUserinfoapplyQuaVaule1("1");
        umUserinfoapplyQuaDomain1.setUserinfoapplyQuaVaule(umUserDomainBean.getUserinfoCertUrl());

        //2、法人身份证反面
        UmUserinfoapplyQuaDomain umUserinfoapplyQuaDomain2 = new UmUserinfoapplyQuaDomain();
        umUserinfoapplyQuaList.add(umUserinfoapplyQuaDomain2);
        umUserinfoapplyQuaDomain2.setAppmanageIcode(this.getProappCode(request));
        umUserinfoapplyQuaDomain2.setTenantCode(this.getTenantCode(request));
        umUserinfoapplyQuaDomain2.setUserinfoCode(usersession.getUserPcode());
        umUserinfoapplyQuaDomain2.setUserinfoCompname(umUserinfoReDomainBean.getUserinfoCompname());
        umUserinfoapplyQuaDomain2.setUserinfoapplyQuaKey("userinfo_userinfoCert1Url");
        umUserinfoapplyQuaDomain2.setUserinfoapplyQuaVaule1("1");
        umUserinfoapplyQuaDomain2.setUserinfoapplyQuaVaule(umUserDomainBean.getUserinfoCert1Url());

        //3、userinfoCert2Url
        UmUserinfoapplyQuaDomain umUserinfoapplyQuaDomain3 = new UmUserinfoapplyQuaDomain();
        umUserinfoapplyQuaList.add(umUserinfoapplyQuaDomain3);
        umUserinfoapplyQuaDomain3.setAppmanageIcode(this.getProappCode(request));
        umUserinfoapplyQuaDomain3.setTenantCode(this.getTenantCode(request));
        umUserinfoapplyQuaDomain3.setUserinfoCode(usersession.getUserPcode());
        umUserinfoapplyQuaDomain3.setUserinfoCompname(umUserinfoReDomainBean.getUserinfoCompname());
        umUserinfoapplyQuaDomain3.setUserinfoapplyQuaVaule1("1");
        umUserinfoapplyQuaDomain3.setUserinfoapplyQuaKey("userinfo_userinfoCert2Url");
        umUserinfoapplyQuaDomain3.setUserinfoapplyQuaVaule(umUserDomainBean.getUserinfoCert2Url());

        //4、userinfoCertNo
        UmUserinfoapplyQuaDomain umUserinfoapplyQuaDomain4 = new UmUserinfoapplyQuaDomain();
        umUserinfoapplyQuaList.add(umUserinfoapplyQuaDomain4);
        umUserinfoapplyQuaDomain4.setAppmanageIcode(this.getProappCode(request));
        umUserinfoapplyQuaDomain4.setTenantCode(this.getTenantCode(request));
        umUserinfoapplyQuaDomain4.setUserinfoCode(usersession.getUserPcode());
        umUserinfoapplyQuaDomain4.setUserinfoCompname(umUserinfoReDomainBean.getUserinfoCompname());
        umUserinfoapplyQuaDomain4.setUserinfoapplyQuaKey("userinfo_userinfoCertNo");
        umUserinfoapplyQuaDomain4.setUserinfoapplyQuaVaule(umUserDomainBean.getUserinfoCertNo());

        //5、userinfoTaun
        UmUserinfoapplyQuaDomain umUserinfoapplyQuaDomain5 = new UmUserinfoapplyQuaDomain();
        umUserinfoapplyQuaList.add(umUserinfoapplyQuaDomain5);
        umUserinfoapplyQuaDomain5.setAppmanageIcode(this.getProappCode(request));
        umUserinfoapplyQuaDomain5.setTenantCode(this.getTenantCode(request));
        umUserinfoapplyQuaDomain5.setUserinfoCode(usersession.getUserPcode());
        umUserinfoapplyQuaDomain5.setUserinfoCompname(umUserinfoReDomainBean.getUserinfoCompname());
        umUserinfoapplyQuaDomain5.setUserinfoapplyQuaKey("userinfo_userinfoTaun");
        umUserinfoapplyQuaDomain5.setUserinfoapplyQuaVaule(umUserDomainBean.getUserinfoTaun());

        //6、公司地址
        UmUserinfoapplyQuaDomain umUserinfoapplyQuaDomain6 = new UmUserinfoapplyQuaDomain();
        umUserinfoapplyQuaList.add(umUserinfoapplyQuaDomain6);
        umUserinfoapplyQuaDomain6.setAppmanageIcode(this.getProappCode(request));
        umUserinfoapplyQuaDomain6.setTenantCode(this.getTenantCode(request));
        umUserinfoapplyQuaDomain6.setUserinfoCode(usersession.getUserPcode());
        umUserinfoapplyQuaDomain6.setUserinfoCompname(umUserinfoReDomainBean.getUserinfoCompname());
        umUserinfoapplyQuaDomain6.setUserinfoapplyQuaKey("userinfo_companyAddress");
        umUserinfoapplyQuaDomain6.setUserinfoapplyQuaVaule(umUserDomainBean.getCompanyAddress());

        //7、法人
        UmUserinfoapplyQuaDomain umUserinfoapplyQuaDomain7 = new UmUserinfoapplyQuaDomain();
        umUserinfoapplyQuaList.add(umUserinfoapplyQuaDomain7);
        umUserinfoapplyQuaDomain7.setAppmanageIcode(this.getProappCode(request));
        umUserinfoapplyQuaDomain7.setTenantCode(this.getTenantCode(request));
        umUserinfoapplyQuaDomain7.setUserinfoCode(usersession.getUserPcode());
        umUserinfoapplyQuaDomain7.setUserinfoCompname(umUserinfoReDomainBean.getUserinfoCompname());
        umUserinfoapplyQuaDomain7.setUserinfoapplyQuaKey("userinfo_userinfoCorp");
        umUserinfoapplyQuaDomain7.setUserinfoapplyQuaVaule(umUserDomainBean.getUserinfoCorp());

        //8、userinfoCoid
        UmUserinfoapplyQuaDomain umUserinfoapplyQuaDomain8 = new UmUserinfoapplyQuaDomain();
        umUserinfoapplyQuaList.add(umUserinfoapplyQuaDomain8);
        umUserinfoapplyQuaDomain8.setAppmanageIcode(this.getProappCode(request));
        umUserinfoapplyQuaDomain8.setTenantCode(this.getTenantCode(request));
        umUserinfoapplyQuaDomain8.setUserinfoCode(usersession.getUserPcode());
        umUserinfoapplyQuaDomain8.setUserinfoCompname(umUserinfoReDomainBean.getUserinfoCompname());
        umUserinfoapplyQuaDomain8.setUserinfoapplyQuaKey("userinfo_userinfoCoid");
        umUserinfoapplyQuaDomain8.setUserinfoapplyQuaVaule(umUserDomainBean.getUserinfoCoid());

        //9、userinfoCert3Url（可选）
        if (StringUtils.isNotBlank(umUserDomainBean.getUserinfoCert3Url())) {
            UmUserinfoapplyQuaDomain umUserinfoapplyQuaDomain9 = new UmUserinfoapplyQuaDomain();
            umUserinfoapplyQuaList.add(umUserinfoapplyQuaDomain9);
            umUserinfoapplyQuaDomain9.setAppmanageIcode(this.getProappCode(request));
            umUserinfoapplyQuaDomain9.setTenantCode(this.getTenantCode(request));
            umUserinfoapplyQuaDomain9.setUserinfoCode(usersession.getUserPcode());
            umUserinfoapplyQuaDomain9.setUserinfoCompname(umUserinfoReDomainBean.getUserinfoCompname());
            umUserinfoapplyQuaDomain9.setUserinfoapplyQuaKey("userinfo_userinfoCert3Url");
            umUserinfoapplyQuaDomain9.setUserinfoapplyQuaVaule1("1");
            umUserinfoapplyQuaDomain9.setUserinfoapplyQuaVaule(umUserDomainBean.getUserinfoCert3Url());
        }
        return umUserinfoapplyDomain;
    }


    /**
     * Same build as updateStateToReApprove, but saved through saveUserinfoapplyNotUpdateUserinfo.
     */
    @RequestMapping(value = "updateUserinfoApplyToReApprove.json", name = "经销商用户资质重新提交审核（不更改userinfo状态）")
    @ResponseBody
    public HtmlJsonReBean updateUserinfoApplyToReApprove(
            HttpServletRequest request, UmUserDomainBean umUserDomainBean) {
        if (null == umUserDomainBean) {
            logger.error(CODE + ".updateStateToApprove",
                    "umUserDomainBean is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,
                    "umUserDomainBean is null");
        }

        UserSession userSession = this.getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".getUserinfoapplyByMem", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "登录信息错误");
        }
        umUserDomainBean.setUserCode(userSession.getUserCode());
        umUserDomainBean.setUserinfoCode(userSession.getUserPcode());
        umUserDomainBean.setTenantCode(this.getTenantCode(request));
        UmUserinfoReDomainBean umUserinfoReDomainBean = userService.getUserinfoByCode(umUserDomainBean.getUserinfoCode(), umUserDomainBean.getTenantCode());
        if (null == umUserinfoReDomainBean) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, null);
        }
        //构建经销商入驻申请单
        UmUserinfoapplyDomain umUserinfoapplyDomain = makeUpdateStateToReApprove(request, umUserinfoReDomainBean, umUserDomainBean, userSession);
        //提交用户资质申请单
        return userService.saveUserinfoapplyNotUpdateUserinfo(umUserinfoapplyDomain);
    }

    /**
     * JSON variant of resubmission. The session identity and tenant are stamped on the bean, and
     * the whole resubmission is left to userService.updateStateToReApprove.
     */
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

    /**
     * The tenant is taken from the caller's parameter, not from the request helper, so this can
     * read a member of any tenant. The blacklist endpoints also call it directly.
     */
    @RequestMapping(value = "getUserinfoByInfoCodeToB.json", name = "获取经销商用户资质审核状态")
    @ResponseBody
    public UmUserinfoReDomainBean getUserinfoByInfoCodeToB(HttpServletRequest request, String userinfoCode, String tenantCode) {
        if (null == userinfoCode) {
            this.logger.error(CODE + ".getUserinfoByInfoCodeToB", "userinfoCode is null");
            return null;
        }
        return this.userService.getUserinfoByCode(userinfoCode, tenantCode);
    }

    /**
     * Blacklists each member in the comma list "userinfoCodeList" with type "0" and the shared
     * remark. Each member's details are loaded with the request tenant, and the session user is
     * recorded as the member who did it. Example: "A,B" produces two entries. The loaded record is
     * used without a null check.
     */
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

    /**
     * Bidding blacklist with parallel "userinfoCodeList" and "tenantCodeList"; unequal lengths
     * return an error. The "userinfoblakType" param applies to every entry. Type "2" expands each
     * member into one entry per memberSname/memberScode pair. Example: two members with three
     * pairs produce six entries.
     */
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
            // userinfoblakEdate is epoch milliseconds. It is formatted to whole seconds and parsed
            // back, so the milliseconds are dropped. If parsing fails, the date stays null and
            // only a log entry is written.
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
                // A pair-count mismatch returns before anything is saved, even if earlier members
                // were already prepared.
                if (nameSplit.length != codeSplit.length)
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "params is not complete!");
                // The shared entry is changed for each pair and then copied, so every stored entry
                // has its own pair.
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

    /**
     * Unblacklists by an id list string, which is passed through unparsed after the session and
     * blank checks.
     */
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

    /**
     * A blank group type defaults to "1" before the inherited saveGroup runs.
     */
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

    /**
     * The group type is always forced to "2" for distributor groups.
     */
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

    /**
     * Deletes a whole group, despite the method name: it resolves the code within the request
     * tenant and deletes by id. The lookup result is used without a null check.
     */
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

    /**
     * Both update URLs go to the inherited updateGroup unchanged.
     */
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

    /**
     * Removes one member from one group within the request tenant.
     */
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

    /**
     * Removes each member in the comma list one at a time. Per-member results are not checked, and
     * the call always returns an empty success bean.
     */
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

    /**
     * Both member-list URLs go to the inherited queryUserinfoPageByGroupCode.
     */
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

    /**
     * Buyer groups: type "0", exact matching (fuzzy false).
     */
    @RequestMapping(value = "queryGroupPageByAG.json", name = "查询买家群组列表(竞价)")
    @ResponseBody
    public SupQueryResult<UmGroupReDomain> queryGroupPageByAG(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        param.put("order", true);
        param.put("fuzzy", false);
        param.put("groupType", "0");
        return this.umGroupService.queryGroupPage(param);
    }

    /**
     * Distributor groups: type "2", fuzzy matching.
     */
    @RequestMapping(value = "queryGroupPageByDis.json", name = "查询群组列表（分销商）")
    @ResponseBody
    public SupQueryResult<UmGroupReDomain> queryGroupPageByDis(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        param.put("order", true);
        param.put("fuzzy", true);
        param.put("groupType", "2");
        return this.umGroupService.queryGroupPage(param);
    }

    /**
     * Seller groups: type "1", exact matching.
     */
    @RequestMapping(value = "queryMerchantGroupPageByAG.json", name = "查询卖家群组列表(竞价)")
    @ResponseBody
    public SupQueryResult<UmGroupReDomain> queryMerchantGroupPageByAG(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        param.put("order", true);
        param.put("fuzzy", false);
        param.put("groupType", "1");
        return this.umGroupService.queryGroupPage(param);
    }

    /**
     * Lists groups for a seller: a request "memberCode" is used as memberScode when non-blank,
     * otherwise the session parent code is used. The value is cast to String, so it must arrive as
     * text.
     */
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
    /**
     * Requires only a session; the request filters are not scoped to the caller.
     */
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

    /**
     * userinfoCodeStr is a JSON array of codes. Parsed and non-empty, it replaces the raw string
     * under the same key.
     */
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

    /**
     * Active blacklist rows: data state "0" with exact matching.
     */
    @RequestMapping(value = "queryUserinfoblakPage.json", name = "查询黑名单列表(竞价)")
    @ResponseBody
    public SupQueryResult<UmUserinfoblakReDomain> queryUserinfoblakPage(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        param.put("order", true);
        param.put("fuzzy", false);
        param.put("dataState", "0");
        return this.userService.queryUserinfoblakPage(param);
    }

    /**
     * Blacklist history for one member: data state "-1" for the given code, with exact matching.
     */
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

    /**
     * Both batch URLs share saveBatchUserListGroup.
     */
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

	/**
	 * 批量用户分组加入用户组列表
	 *
	 * @param request
	 * @param paramStr
	 * @return
	 */
	private HtmlJsonReBean saveBatchUserListGroup(HttpServletRequest request, String paramStr) {

		if (null == paramStr) return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "paramStr is null");

		// 解析成对象
		List<UmUserinfoReDomain> umUserinfoDomainList = JsonUtil.buildNormalBinder().getJsonToList(paramStr, UmUserinfoReDomain.class);

		if (ListUtil.isEmpty(umUserinfoDomainList)) {
			logger.error(CODE + ".saveBatchUserGroupByAG", "umUserinfoDomainList is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "umUserinfoDomainList is null");
		}

		// 获取当前登录用户信息
		UserSession session = getUserSession(request);

		// One map is reused for every element; both keys are overwritten before each membership
		// query.
		Map<String, Object> param = new HashMap<>();

		for (UmUserinfoDomain umUserinfoDomain : umUserinfoDomainList) {

			// A blank groupId ends the loop, so later elements are not processed. Example: [g1/A,
			// blank/B, g1/C] saves only A.
			if (StringUtils.isBlank(umUserinfoDomain.getGroupId())) {

				break;
			}

			// 验证是否存在所属分组
			UmGroupReDomain group = umGroupService.getGroup(Integer.valueOf(umUserinfoDomain.getGroupId()));

			if (null == group) {
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "所属分组 is null");
			}

			// The membership check is keyed on group code and member code.
			param.put("groupCode", group.getGroupCode());
			param.put("userinfoCode", umUserinfoDomain.getUserinfoCode());

			// 验证是否已存在
			SupQueryResult<UmGroupListReDomain> umGroupListReDomainSupQueryResult = umGroupService.queryGroupListPage(param);

			// An existing membership is skipped silently and does not count as an error.
			if (ListUtil.isNotEmpty(umGroupListReDomainSupQueryResult.getList())) {

				continue;
			}

			UmGroupListDomain umGroupListDomain = new UmGroupListDomain();

			umGroupListDomain.setUserCode(session.getUserCode());
			umGroupListDomain.setUserName(session.getUserName());

			umGroupListDomain.setUserinfoCode(umUserinfoDomain.getUserinfoCode());
			umGroupListDomain.setUserinfoCompname(umUserinfoDomain.getUserinfoCompname());
			umGroupListDomain.setUserinfoPhone(umUserinfoDomain.getUserinfoPhone());
			umGroupListDomain.setUserinfoType(umUserinfoDomain.getUserinfoType());
			umGroupListDomain.setTenantCode(umUserinfoDomain.getTenantCode());

			umGroupListDomain.setGroupCode(group.getGroupCode());
			umGroupListDomain.setGroupName(group.getGroupName());
			umGroupListDomain.setGroupType(group.getGroupType());
			umGroupListDomain.setGroupSort(group.getGroupSort());

			try {

				umGroupService.saveGroupList(umGroupListDomain);

			} catch (Exception e) {

				logger.error(CODE + ".saveBatchUserGroupByAG" + e);
			}
		}

		// Returns the success bean even when individual saves failed.
		return new HtmlJsonReBean("操作成功");
	}

	/**
	 * 当前登录者查询 查询资质信息
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "getQualityByMemberCode.json", name = "根据当前登录者查询资质信息")
	@ResponseBody
	public HtmlJsonReBean getQualityByMemberCode(HttpServletRequest request) {

		UserSession userSession = getUserSession(request);

		if (null == userSession) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "userSession is null");
		}

		String menberCode = userSession.getUserPcode();

		String tenantCode = getTenantCode(request);

		UmUserinfoReDomainBean userinfoByCode = userService.getUserinfoByCode(menberCode, tenantCode);

		if ("merchant".equals(userinfoByCode.getUserinfoQuality())) {

			return new HtmlJsonReBean(0);

		} else if ("plat".equals(userinfoByCode.getUserinfoQuality())) {

			return new HtmlJsonReBean(1);

		} else if ("busB2B".equals(userinfoByCode.getUserinfoQuality())) {

			return new HtmlJsonReBean(1);

		} else if ("busB2C".equals(userinfoByCode.getUserinfoQuality())) {

			return new HtmlJsonReBean(1);

		} else if ("busBBC".equals(userinfoByCode.getUserinfoQuality())) {

			return new HtmlJsonReBean(1);
		}

		return new HtmlJsonReBean(0);
	}

	/**
	 * 查询所有卖家信息
	 * 
	 * @param request
	 * @param userinfoCodeStr
	 * @return
	 */
	@RequestMapping(value = "queryUserinfoForAt.json", name = "查询所有卖家信息")
	@ResponseBody
	public SupQueryResult<UmUserinfoReDomainBean> queryUserinfoForAt(HttpServletRequest request, String userinfoCodeStr) {

		List<String> userinfoCodes = new ArrayList<>();

		if (StringUtils.isNotBlank(userinfoCodeStr)) {
			userinfoCodes = JsonUtil.buildNormalBinder().getJsonToList(userinfoCodeStr, String.class);
		}
		Map<String, Object> param = assemMapParam(request);

		param.remove("userinfoCodeStr");

		param.put("order", true);

		param.put("fuzzy", true);

		param.put("userinfoQuality", "merchant");

		if (ListUtil.isNotEmpty(userinfoCodes)) {

			param.put("userinfoCodes", userinfoCodes);
		}
		return userService.queryUserinfoPage(param);
	}

    /**
     * 查询所有用户账户信息展示
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "queryUserinfoAndVd.json", name = "查询所有用户账户信息展示")
    @ResponseBody
    public SupQueryResult<UmUserinfoReDomainBean> queryUserinfoAndVd(HttpServletRequest request) {
        // A null ftype selects the base and deposit totals; "03" selects the points total.
        return queryUserinfoVdCom(request, null);
    }

    /**
     * 查询所有用户积分账户信息展示
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "queryUserinfoJifenVd.json", name = "查询所有用户积分账户信息展示")
    @ResponseBody
    public SupQueryResult<UmUserinfoReDomainBean> queryUserinfoJifenVd(HttpServletRequest request) {
        return queryUserinfoVdCom(request, "03");
    }

	/**
	 * 查询所有用户账户信息展示 - 整合
	 * 
	 * @param request
	 * @return
	 */
	private SupQueryResult<UmUserinfoReDomainBean> queryUserinfoVdCom(HttpServletRequest request, String ftype) {

		Map<String, Object> param = assemMapParam(request);

		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}

        SupQueryResult<UmUserinfoReDomainBean> umUserinfoReDomainBeanSupQueryResult = null;

        String tenantCode = getTenantCode(request);
        boolean queryByVd = true;

        // queryByVd is false only when all four range parameters are absent.
        if (null == param.get("startSumVd") && null == param.get("endSumVd")
            && null == param.get("startFaccountAmount") && null == param.get("endFaccountAmount")) {

            queryByVd = false;
        }

        // The sum bounds are parsed but only decide which branch runs; they never become a filter
        // value.
        BigDecimal startSumVd = null;
        BigDecimal endSumVd = null;
        Map<String, Object> mapstr = new HashMap<>();
        mapstr.put("tenantCode", tenantCode);
        VdFaccountInfo faccountOuter = null;

        if (null != param.get("startSumVd")) {
            startSumVd = new BigDecimal(param.get("startSumVd").toString());
        }
        if (null != param.get("endSumVd")) {
            endSumVd = new BigDecimal(param.get("endSumVd").toString());
        }
        // Example: fundType "01" with startFaccountAmount "100" takes the subset path; adding
        // startSumVd skips it and leaves the result null.
        if (null != param.get("fundType") && queryByVd) {// 只有选中金额类别后数据才做筛选

            if (null == startSumVd && null == endSumVd) {// 如果未选中金额大小，则只做资金类型的查询
                mapstr.put("fundType", param.get("fundType").toString());
                if (null != param.get("startFaccountAmount")) {

                    mapstr.put("startFaccountAmount", param.get("startFaccountAmount").toString());
                }
                if (null != param.get("endFaccountAmount")) {
                    mapstr.put("endFaccountAmount", param.get("endFaccountAmount").toString());
                }
                // The amount bounds are kept as text in mapstr for the subset query.
                SupQueryResult<VdFaccountOuterSubsetReDomain> vdFaccountOuterSubsetResult =
                    vdFaccountOuterService.queryFaccountOuterSubsetPage(mapstr);

                if (ListUtil.isEmpty(vdFaccountOuterSubsetResult.getList())) {
                    return null;
                }

                // Collects owner codes as a comma list; for example, accounts owned by M1 and M2
                // give "M1,M2". Subsets without an outer account add nothing.
                String memberCodeStr = "";

                for (VdFaccountOuterSubsetReDomain vdFaccountOuterSubset : vdFaccountOuterSubsetResult.getList()) {

                    // mapstr is reused for each subset: the outer number is replaced each time and
                    // fundType is dropped, while the amount bounds stay.
                    mapstr.put("faccountOuterNo", vdFaccountOuterSubset.getFaccountOuterNo());
                    mapstr.put("tenantCode", tenantCode);
                    mapstr.remove("fundType");
                    SupQueryResult<VdFaccountInfo> vdFaccountInfoSupQueryResult =
                        vdFaccountOuterService.queryFaccountOuterPage(mapstr);

                    faccountOuter = ListUtil.isEmpty(vdFaccountInfoSupQueryResult.getList()) ? null : vdFaccountInfoSupQueryResult.getList().get(0);

                    if (null == faccountOuter) {
                        continue;
                    }

                    if (StringUtils.isNotBlank(memberCodeStr)) {

                        memberCodeStr += ",";
                    }

                    memberCodeStr += faccountOuter.getMerchantCode();
                }
                // The collected codes narrow the member page; an empty string is passed when no
                // account matched.
                param.put("userinfoCodeStr", memberCodeStr);
                umUserinfoReDomainBeanSupQueryResult = userService.queryUserinfoPage(param);
            }

        } else {
            // Plain path: an empty page returns null before any account lookup.
            umUserinfoReDomainBeanSupQueryResult = userService.queryUserinfoPage(param);
            if (ListUtil.isEmpty(umUserinfoReDomainBeanSupQueryResult.getList())) {
                return null;
            }
        }

        // Totals are added in place on the page's beans.
        return changeUserInfoBasicResultCom(umUserinfoReDomainBeanSupQueryResult, ftype);
    }

	/**
	 * Adds balance totals to each member on the page, in place. Members whose accounts or subsets
	 * are missing are kept, just without totals. A null or empty page returns null.
	 */
	private SupQueryResult<UmUserinfoReDomainBean> changeUserInfoBasicResultCom(SupQueryResult<UmUserinfoReDomainBean> umUserinfoReDomainBeanSupQueryResult,
			String ftype) {

		if (null == umUserinfoReDomainBeanSupQueryResult || ListUtil.isEmpty(umUserinfoReDomainBeanSupQueryResult.getList())) {
			return null;
		}

		String memberCode = null;
		String type = null;
		String basic = null;
		String frozen = null;
		String jifen = null;
		String tenantCode = null;
		Map<String, VdFaccountInfo> vd = null;
		List<VdFaccountOuterSubsetDomain> basics = null;
		List<VdFaccountOuterSubsetDomain> frozens = null;
		List<VdFaccountOuterSubsetDomain> jifens = null;

		for (UmUserinfoReDomainBean umUserinfoReDomainBean : umUserinfoReDomainBeanSupQueryResult.getList()) {

			memberCode = umUserinfoReDomainBean.getUserinfoCode();

			// The first character of the member code picks the account family: "2" selects
			// 201/202/203, any other character selects 101/102/103.
			type = memberCode.substring(0, 1);

			basic = "101";// 基本账户
			frozen = "102";// 保证金账户
			jifen = "103";// 积分账户

			if ("2".equals(type)) {
				basic = "201";
				frozen = "202";
				jifen = "203";
			}

			tenantCode = umUserinfoReDomainBean.getTenantCode();

			vd = getVd(memberCode, tenantCode, null);

			if (MapUtil.isNotEmpty(vd)) {
				// Only blankness of ftype matters; any non-blank value selects the points total.
				if (StringUtils.isBlank(ftype)) {

					if (null == vd.get(basic) || null == vd.get(frozen)) {
						continue;
					}

					basics = vd.get(basic).getSubsetList();

					frozens = vd.get(frozen).getSubsetList();

					if (ListUtil.isEmpty(basics) || ListUtil.isEmpty(frozens)) {
						continue;
					}
					// vdSum adds fund "01" from the basic account and fund "02" from the frozen
					// account; frozenSum adds only the latter. Example: basic {01:100, 02:5},
					// frozen {02:30, 01:7} gives vdSum 130 and frozenSum 30.
					BigDecimal vdSum = new BigDecimal(0);
					BigDecimal frozenSum = new BigDecimal(0);
					for (VdFaccountOuterSubsetDomain vdFaccountOuterSubsetDomain : basics) {
						if ("01".equals(vdFaccountOuterSubsetDomain.getFundType())) {
							if (null != vdFaccountOuterSubsetDomain.getFaccountAmount()) {
								vdSum = vdSum.add(vdFaccountOuterSubsetDomain.getFaccountAmount());
							}
						}
					}
					for (VdFaccountOuterSubsetDomain vdFaccountOuterSubsetDomain : frozens) {
						if ("02".equals(vdFaccountOuterSubsetDomain.getFundType())) {
							if (null != vdFaccountOuterSubsetDomain.getFaccountAmount()) {
								vdSum = vdSum.add(vdFaccountOuterSubsetDomain.getFaccountAmount());
							}
							if (null != vdFaccountOuterSubsetDomain.getFaccountAmount()) {
								frozenSum = frozenSum.add(vdFaccountOuterSubsetDomain.getFaccountAmount());
							}
						}
					}
					umUserinfoReDomainBean.setVdSum(vdSum);
					umUserinfoReDomainBean.setVdFaccountInfoMap(vd);
					umUserinfoReDomainBean.setVdFrozenSum(frozenSum);
				} else {

					// Points mode requires the points account with a non-empty subset list; fund
					// "01" amounts go into vdjifenSum.
					if (null == vd.get(jifen)) {
						continue;
					}

					jifens = vd.get(jifen).getSubsetList();

					if (ListUtil.isEmpty(jifens)) {
						continue;
					}
					BigDecimal vdSum = new BigDecimal(0);
					for (VdFaccountOuterSubsetDomain vdFaccountOuterSubsetDomain : jifens) {
						if ("01".equals(vdFaccountOuterSubsetDomain.getFundType())) {
							if (null != vdFaccountOuterSubsetDomain.getFaccountAmount()) {
								vdSum = vdSum.add(vdFaccountOuterSubsetDomain.getFaccountAmount());
							}
						}
					}
					umUserinfoReDomainBean.setVdjifenSum(vdSum);
					umUserinfoReDomainBean.setVdFaccountInfoMap(vd);
				}
			}
		}

		return umUserinfoReDomainBeanSupQueryResult;
	}

	/**
	 * 功能描述:: 根据编号查询账户
	 */
	private Map<String, VdFaccountInfo> getVd(String memberCode, String tenantCode, String faccountType) {

		List<VdFaccountInfo> vdList = vdFaccountService.queryOuterFaccount(memberCode, faccountType, tenantCode);

		Map<String, VdFaccountInfo> account = new HashMap<>();

		if (null != vdList && !vdList.isEmpty()) {
			for (VdFaccountInfo v : vdList) {
				account.put(v.getFaccountType(), v);
			}
		}
		return account;
	}

    /**
     * 查询当前登录者账户基本、保证金
     * 
     * @param
     * @return
     */
    @RequestMapping(value = "getUserinfoAndVd.json", name = "查询当前登录者账户信息展示")
    @ResponseBody
    public UmUserinfoReDomainBean getUserinfoAndVd(HttpServletRequest request) {
        UserSession userSession = getUserSession(request);
        String userinfoCode = userSession.getUserPcode();
        String tenantCode = userSession.getTenantCode();

        UmUserinfoReDomainBean umUserinfoReDomainBean = userService.getUserinfoByCode(userinfoCode, tenantCode);

        return getVdByUser(umUserinfoReDomainBean);
    }

    /**
     * 查询其他账户信息
     * 
     * @param request
     * @param tenantCode
     * @param userinfoCode
     * @return
     */
    @RequestMapping(value = "getOtherUserinfoAndVd.json", name = "查询目标账户信息展示")
    @ResponseBody
    public UmUserinfoReDomainBean getOtherUserinfoAndVd(HttpServletRequest request, String userinfoCode,
        String tenantCode) {

        if (StringUtils.isEmpty(userinfoCode) || StringUtils.isEmpty(tenantCode)) {

            return null;
        }

        UmUserinfoReDomainBean umUserinfoReDomainBean = userService.getUserinfoByCode(userinfoCode, tenantCode);

        return getVdByUser(umUserinfoReDomainBean);
    }

    /**
     * 根据当前用户、目标用户账户信息
     * 
     * @param umUserinfoReDomainBean
     * @return
     */
    private UmUserinfoReDomainBean getVdByUser(UmUserinfoReDomainBean umUserinfoReDomainBean) {

        if (null == umUserinfoReDomainBean) {
            return null;
        }

		String memberCode = umUserinfoReDomainBean.getUserinfoCode();

        // Same account-family choice as the list version: "2" gives 201/202, anything else gives
        // 101/102.
        String type = memberCode.substring(0, 1);

		String basic = "101";// 基本账户

		String frozen = "102";// 保证金账户

		if ("2".equals(type)) {
			basic = "201";
			frozen = "202";
		}

		Map<String, VdFaccountInfo> vd = getVd(memberCode, umUserinfoReDomainBean.getTenantCode(), null);

		if (MapUtil.isNotEmpty(vd)) {

		if (null == vd.get(basic) || null == vd.get(frozen)) {
                return null;
            }

        List<VdFaccountOuterSubsetDomain> basics = vd.get(basic).getSubsetList();

        List<VdFaccountOuterSubsetDomain> frozens = vd.get(frozen).getSubsetList();
        BigDecimal vdbasicsSum = new BigDecimal(0);
        BigDecimal vdfrozensSum = new BigDecimal(0);

			if (ListUtil.isEmpty(basics) || ListUtil.isEmpty(frozens)) {
				return null;
			}
		// Example: basic {01:40, 01:60} and frozen {02:25} give vdBasicSum 100 and vdFrozenSum 25.
		// Amounts are added without a null guard, unlike the list version.
		for (VdFaccountOuterSubsetDomain vdFaccountOuterSubsetDomain : basics) {
			if ("01".equals(vdFaccountOuterSubsetDomain.getFundType())) {
				vdbasicsSum = vdbasicsSum.add(vdFaccountOuterSubsetDomain.getFaccountAmount());
			}
		}
		for (VdFaccountOuterSubsetDomain vdFaccountOuterSubsetDomain : frozens) {
			if ("02".equals(vdFaccountOuterSubsetDomain.getFundType())) {
				vdfrozensSum = vdfrozensSum.add(vdFaccountOuterSubsetDomain.getFaccountAmount());
			}
		}
		umUserinfoReDomainBean.setVdBasicSum(vdbasicsSum);
            umUserinfoReDomainBean.setVdFaccountInfoMap(vd);
        umUserinfoReDomainBean.setVdFrozenSum(vdfrozensSum);
		}
        return umUserinfoReDomainBean;
    }

    /**
     * Platform-wide totals. Fund "01" subsets form the basic total, fund "02" subsets the frozen
     * total, and vdSum is both. Only rows in each returned page are summed. Example: 01 rows 50
     * and 20 with 02 row 10 give 70, 10 and 80.
     */
    @RequestMapping(value = "queryAllUserinfoVd.json", name = "查询所有用户账户资金")
    @ResponseBody
    public UmUserinfoReDomainBean queryAllUserinfoVd(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);

        if (null != param) {
            param.put("order", true);
        }

        BigDecimal vdBasicSum = new BigDecimal(0);

        BigDecimal vdFrozenSum = new BigDecimal(0);

        BigDecimal vdSum = new BigDecimal(0);
        // The same param map is queried twice; only fundType changes between the two calls.
        param.put("fundType", "01");
        SupQueryResult<VdFaccountOuterSubsetReDomain> vdFaccountOuterSubsetResult =
            vdFaccountOuterService.queryFaccountOuterSubsetPage(param);

        if (ListUtil.isNotEmpty(vdFaccountOuterSubsetResult.getList())) {

            List<VdFaccountOuterSubsetReDomain> basics = vdFaccountOuterSubsetResult.getList();

            for (VdFaccountOuterSubsetDomain vdFaccountOuterSubsetDomain : basics) {

                vdSum = vdSum.add(vdFaccountOuterSubsetDomain.getFaccountAmount());

                vdBasicSum = vdBasicSum.add(vdFaccountOuterSubsetDomain.getFaccountAmount());
            }
        }
        param.put("fundType", "02");

        vdFaccountOuterSubsetResult = vdFaccountOuterService.queryFaccountOuterSubsetPage(param);

        if (ListUtil.isNotEmpty(vdFaccountOuterSubsetResult.getList())) {

            List<VdFaccountOuterSubsetReDomain> frozens = vdFaccountOuterSubsetResult.getList();

            for (VdFaccountOuterSubsetDomain vdFaccountOuterSubsetDomain : frozens) {

                vdSum = vdSum.add(vdFaccountOuterSubsetDomain.getFaccountAmount());

                vdFrozenSum = vdFrozenSum.add(vdFaccountOuterSubsetDomain.getFaccountAmount());
            }
        }

        // The totals go back on an otherwise empty member bean.
        UmUserinfoReDomainBean umUserinfoReDomainBeanDt = new UmUserinfoReDomainBean();

        umUserinfoReDomainBeanDt.setVdBasicSum(vdBasicSum);

        umUserinfoReDomainBeanDt.setVdFrozenSum(vdFrozenSum);

        umUserinfoReDomainBeanDt.setVdSum(vdSum);

        return umUserinfoReDomainBeanDt;
    }

	/**
	 * @方法描述：竞价用户资质信息重新提交审核
	 */
	@RequestMapping(value = "updateStateToReApproveByCom.json", name = "竞价用户资质重新提交审核")
	@ResponseBody
	public HtmlJsonReBean updateStateToReApproveByCom(HttpServletRequest request, UmUserDomainBean umUserDomainBean) {

		if (null == umUserDomainBean) {

			logger.error(CODE + ".updateStateToApprove", "umUserDomainBean is null");

			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "umUserDomainBean is null");
		}

		return userService.updateStateToReApprove(umUserDomainBean);
	}

	@RequestMapping(value = "getUserinfoSaveNewBigData.json", name = "新增会员数据查看-根据日期")
	@ResponseBody
	public List<UmUserinfoDataReDomin> getUserinfoSaveNewBigData(HttpServletRequest request) {
		// A null parameter map returns null; otherwise the request filters go straight to the
		// statistics query. The two endpoints below follow the same pattern.
		Map<String, Object> params = assemMapParam(request);
		if (null == params) {
			return null;
		}
		return userService.queryUserinfoSaveNewBigData(params);
	}

	@RequestMapping(value = "queryUserinfoProvinceBigData.json", name = "会员地区分布数据查看")
	@ResponseBody
	public List<UmUserinfoDataReDomin> queryUserinfoProvinceBigData(HttpServletRequest request) {
		Map<String, Object> params = assemMapParam(request);
		if (null == params) {
			return null;
		}
		return userService.queryUserinfoProvinceBigData(params);
	}

	@RequestMapping(value = "queryUserinfoLevelBigData.json", name = "会员等级数据查看")
	@ResponseBody
	public List<UmUserinfoDataReDomin> queryUserinfoLevelBigData(HttpServletRequest request) {
		Map<String, Object> params = assemMapParam(request);
		if (null == params) {
			return null;
		}
		return userService.queryUserinfoLevelBigData(params);
	}

	@RequestMapping(value = "saveUserinfoAndVdExcel.json", name = "导出所有用户账户信息展示")
	@ResponseBody
	public HtmlJsonReBean saveUserinfoAndVdExcel(HttpServletRequest request, HttpServletResponse response) {
		// Streams an .xls workbook of member balances built from the same query as
		// queryUserinfoAndVd, so the request's filters apply. The sheet has a six-column header
		// row and one row per member. After writing to the response it still returns a success
		// bean; IO errors are only logged.
		HSSFWorkbook wb = new HSSFWorkbook();
		HSSFSheet sheet = wb.createSheet("会员保证金明细");
		// In HSSF the default row height is given in twentieths of a point, so 512 is 25.6 pt.
		sheet.setDefaultRowHeight((short) 512);
		sheet.setDefaultColumnWidth(25);
		// header row
		HSSFRow row = sheet.createRow(0);
		HSSFCellStyle style = wb.createCellStyle();
		HSSFFont font = wb.createFont();
		font.setFontName("宋体");
		font.setFontHeightInPoints((short) 14);
		style.setFont(font);
		HSSFCell cell = row.createCell(0);
		cell.setCellValue("公司名称");
		cell.setCellStyle(style);
		cell = row.createCell(1);
		cell.setCellValue("手机号");
		cell.setCellStyle(style);
		cell = row.createCell(2);
		cell.setCellValue("保证金总额");
		cell.setCellStyle(style);
		cell = row.createCell(3);
		cell.setCellValue("冻结金额");
		cell.setCellStyle(style);
		cell = row.createCell(4);
		cell.setCellValue("类型");
		cell.setCellStyle(style);
		cell = row.createCell(5);
		cell.setCellValue("更新时间");
		cell.setCellStyle(style);
		SupQueryResult<UmUserinfoReDomainBean> umUserinfoReDomainResult = queryUserinfoVdCom(request, null);
		// i counts data rows and is incremented before each createRow, so members start at row 1
		// below the header.
		int i = 0;
		String vdType = "";
		HSSFCellStyle hssfCellStyleDate = wb.createCellStyle();
		HSSFDataFormat df = wb.createDataFormat();
		hssfCellStyleDate.setDataFormat(df.getFormat("yyyy-MM-dd HH:mm:ss"));
		hssfCellStyleDate.setFont(font);
		// A null query result becomes an empty list, giving a header-only file.
		List<UmUserinfoReDomainBean> umUserinfoList = null == umUserinfoReDomainResult ? new ArrayList<UmUserinfoReDomainBean>() : umUserinfoReDomainResult.getList();
		for (UmUserinfoReDomainBean umUserinfoBean : umUserinfoList) {
			// Members whose quality contains "merchant" are labelled with both deposit kinds; all
			// others get the buyer label.
			i++;
			// merchants hold both buyer and seller deposits
			if (StringUtils.isNotBlank(umUserinfoBean.getUserinfoQuality())
					&& umUserinfoBean.getUserinfoQuality().contains("merchant")) {
				vdType = "买家保证金，卖家保证金";
			} else {
				vdType = "买家保证金";
			}
			row = sheet.createRow(i);
			HSSFCell cell10 = row.createCell(0);
			HSSFCell cell11 = row.createCell(1);
			HSSFCell cell12 = row.createCell(2);
			HSSFCell cell13 = row.createCell(3);
			HSSFCell cell14 = row.createCell(4);
			HSSFCell cell15 = row.createCell(5);
			cell10.setCellValue(umUserinfoBean.getUserinfoCompname());
			cell11.setCellValue(umUserinfoBean.getUserinfoPhone());
			// Null or zero sums both become 0.0 in the cell.
			cell12.setCellValue(null != umUserinfoBean.getVdSum()
					&& umUserinfoBean.getVdSum().compareTo(new BigDecimal(0)) != 0
					? umUserinfoBean.getVdSum().doubleValue() : 0.0);
			cell13.setCellValue(null != umUserinfoBean.getVdFrozenSum()
					&& umUserinfoBean.getVdFrozenSum().compareTo(new BigDecimal(0)) != 0
					? umUserinfoBean.getVdFrozenSum().doubleValue() : 0.0);
			cell14.setCellValue(vdType);
			// The modification time is converted through DateUtil with the same pattern that the
			// date cell style displays.
			cell15.setCellValue(DateUtil.dateToDate(umUserinfoBean.getGmtModified(), "yyyy-MM-dd HH:mm:ss"));
			cell10.setCellStyle(style);
			cell11.setCellStyle(style);
			cell12.setCellStyle(style);
			cell13.setCellStyle(style);
			cell14.setCellStyle(style);
			cell15.setCellStyle(hssfCellStyleDate);
		}
		try {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
			String dateStr = simpleDateFormat.format(new Date());
			String filename = "导出结果(" + dateStr + ").xls";
			// The file name embeds today's date, for example "导出结果(2024-01-31).xls" shape; it is
			// placed in the header without encoding.
			response.setHeader("Content-Type", "application/vnd.ms-excel;charset=UTF-8");
			response.setHeader("Content-Disposition", "attachment;filename=" + filename);
			OutputStream out = response.getOutputStream();
			wb.write(out);
			out.close();
		} catch (IOException e) {
			logger.error(CODE + ".saveUserinfoAndVdExcel.json", e);
		}
		return new HtmlJsonReBean("操作成功");
	}

	/**
	 * Asks the service to generate a code for the session member; the first argument is always
	 * null here.
	 */
	@RequestMapping(value = "updateUCode.json", name = "生成用户码")
	@ResponseBody
	public HtmlJsonReBean updateUCode(HttpServletRequest request) {
		UserSession userSession = getUserSession(request);
		if (null == userSession) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"userSession is null");
		}

		String userinfoCode = userSession.getUserPcode();
		String tenantCode = getTenantCode(request);
		return userService.updateUserUcode(null,userinfoCode,tenantCode);
	}

	@RequestMapping(value = "queryUserApplyPageByToAudit.json", name = "平台查询待审核资质分页列表")
	@ResponseBody
	public SupQueryResult<UmUserinfoReDomainBean> queryUserApplyPageByToAudit(HttpServletRequest request) {
		// Platform list of members in data state 4 with no parent filter.
		return queryUserOtherPage(request,null,4);
	}

	/**
	 * Shared member page. It requires a session with a parent code, then sets the parent code
	 * (even null), the request tenant and the given data state on the request filters.
	 */
	public SupQueryResult<UmUserinfoReDomainBean> queryUserOtherPage(HttpServletRequest request,String userinfoParentCode,Integer dataState){
		UserSession userSession = getUserSession(request);
		if (null == userSession || StringUtils.isBlank(userSession.getUserPcode())) {
			logger.error(CODE + ".queryUserApplyPageByToAudit", "userSession is null");
			return null;
		}
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy",true);
			param.put("userinfoParentCode",userinfoParentCode);
			param.put("tenantCode", getTenantCode(request));
			param.put("dataState",dataState);
		}
		return userService.queryUserinfoPage(param);

	}

    /**
     * Checks whether a tax number is already used. Every application entry keyed
     * "userinfo_userinfoTaun" within the request's filters is compared, and a match gives false.
     * No entries, or no match, gives true. Only the returned page is searched.
     */
    @RequestMapping(value = "queryDutyParagraphCheck.json", name = "校验税号")
    @ResponseBody
    public HtmlJsonReBean queryDutyParagraphCheck(HttpServletRequest request,String dutyParagraph) {
        if(StringUtils.isBlank(dutyParagraph)){
			return new HtmlJsonReBean("error", "dutyParagraph is null");
		}
		Map<String, Object> param = assemMapParam(request);
		param.put("userinfoapplyQuaKey", "userinfo_userinfoTaun");
		SupQueryResult<UmUserinfoapplyQuaDomain> umUserinfoapplyQuaDomainSupQueryResult = userService.queryUserinfoapplyQuaPage(param);
		if (ListUtil.isEmpty(umUserinfoapplyQuaDomainSupQueryResult.getList())){
			return new HtmlJsonReBean(true);
		}
		Boolean falg = true;
		for (UmUserinfoapplyQuaDomain umUserinfoapplyQuaDomain:umUserinfoapplyQuaDomainSupQueryResult.getList()){
			if (dutyParagraph.equals(umUserinfoapplyQuaDomain.getUserinfoapplyQuaVaule())){
				falg = false;
				break;
			}
		}
		return new HtmlJsonReBean(falg);
	}

	/**
	 * Same as queryUserPage: the list is scoped to the session's parent code.
	 */
	@RequestMapping(value = "queryUserPageSecond.json", name = "平台查询自己用户分页列表")
	@ResponseBody
	public SupQueryResult<UmUserReDomainBean> queryUserPageSecond(HttpServletRequest request) {
		UserSession userSession = getUserSession(request);
		String userPcode = userSession.getUserPcode();
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
			param.put("userPcode",userPcode);
		}
		return userService.queryUserPage(param);
	}

	@RequestMapping(value = "deleteUserserviceStr.json", name = "删除用户")
	@ResponseBody
	public HtmlJsonReBean deleteUserserviceStr(String userId){
		// Same as deleteUserserviceForPlat: deletes by id with no ownership check.
		return deleteUserser(userId);
	}
	@RequestMapping(value = "queryUserAdminPageStr.json", name = "查询当前用户操作员列表")
	@ResponseBody
	public SupQueryResult<UmUserReDomainBean> queryUserAdminPageStr(HttpServletRequest request) {
		// Same as queryUserAdminPage: scoped to the request's merchant code.
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		String userPcode = getMerchantCode(request);
		param.put("userPcode",userPcode);
		return userService.queryUserPage(param);
	}

	@RequestMapping(value = "updateUserserviceStateStr.json", name = "更新用户状态")
	@ResponseBody
	public HtmlJsonReBean updateUserserviceStateStr(String userId){
		// Enables by id through enableUserCommon.
		return enableUserCommon(userId);
	}

	/**
	 * Same as saveUserserviceByPcode without the user-type default.
	 */
	@RequestMapping(value = "saveUserserviceByPcodeStr.json", name = "根据Pcode增加用户")
	@ResponseBody
	public HtmlJsonReBean saveUserserviceByPcodeStr(HttpServletRequest request,UmUserDomainBean userserviceDomainBean){
		if (null == userserviceDomainBean || null == getUserSession(request)) {
			logger.error(CODE + ".saveUserserviceByPcodeByOwner", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		userserviceDomainBean.setUserPcode(getUserSession(request).getUserPcode());
		return saveUserByPcodeCommon(request,userserviceDomainBean);
	}

	@RequestMapping(value = "updateUserserviceStr.json", name = "更新用户")
	@ResponseBody
	public HtmlJsonReBean updateUserserviceStr(HttpServletRequest request,UmUserDomainBean userserviceDomainBean){
		// Updates through updateUserCommon with no ownership check.
		return updateUserCommon(request,userserviceDomainBean);
	}

	@RequestMapping(value = "updatePswStr.json", name = "管理员修改密码")
	@ResponseBody
	public HtmlJsonReBean updatePswStr(HttpServletRequest request){
		// Password reset through updateUserPwdCommon.
		return updateUserPwdCommon(request);
	}

	@RequestMapping(value = "stoppedUserserviceStr.json", name = "停用操作员")
	@ResponseBody
	public HtmlJsonReBean stoppedUserserviceStr(HttpServletRequest request, String userId){
       // Stops an operator through stoppedUserCommon, which blocks self-stop.
       return stoppedUserCommon(request,userId);
	}

	@RequestMapping(value = "queryUserPageStr.json", name = "平台查询自己用户分页列表")
	@ResponseBody
	public SupQueryResult<UmUserReDomainBean> queryUserPageStr(HttpServletRequest request) {
		// Same as queryUserPage: scoped to the session's parent code.
		UserSession userSession = getUserSession(request);
		String userPcode = userSession.getUserPcode();
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
			param.put("userPcode",userPcode);
		}
		return userService.queryUserPage(param);
	}

	/**
	 * Parses the JSON into a member bean, overwrites its tenant with the request's, and updates.
	 * The parsed bean is used without a null check.
	 */
	@RequestMapping(value = "updateUserinfo.json", name = "更新会员")
	@ResponseBody
	public HtmlJsonReBean updateUserinfo(HttpServletRequest request, String userinfojson) {
		if (StringUtils.isBlank(userinfojson)) {
			logger.error(CODE + ".updateUserinfo", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		UmUserinfoDomainBean umUserinfoDomainBean = (UmUserinfoDomainBean) JsonUtil.buildNormalBinder().getJsonToObject(userinfojson, UmUserinfoDomainBean.class);
		umUserinfoDomainBean.setTenantCode(getTenantCode(request));
		return userService.updateUserinfo(umUserinfoDomainBean);
	}



	/**
	 * Registration with a verification code. It attaches one "buy" application of type 0 to the
	 * parsed account and leaves the code check and save to the inherited checkAndCodeVerification.
	 */
	@RequestMapping(value = "saveUserBuyAndVerification.json", name = "注册会员（加验证，需要审核）")
	@ResponseBody
	public HtmlJsonReBean saveUserBuyAndVerification(HttpServletRequest request,String userinfoJosn,String code) {
		if (StringUtils.isBlank(userinfoJosn)||StringUtils.isBlank(code)) {
			logger.error(CODE + ".saveUserMerchantByQuality", "userinfoJosn is null");
			return new HtmlJsonReBean("error", "参数为空");
		}
		UmUserDomainBean umUserDomainBean = (UmUserDomainBean) JsonUtil.buildNormalBinder().getJsonToObject(userinfoJosn, UmUserDomainBean.class);
		//申请资质表
		UmUserinfoapplyDomain umUserinfoapplyDomain = new UmUserinfoapplyDomain();
		umUserinfoapplyDomain.setUserinfoapplyType(0);
		umUserinfoapplyDomain.setQualityCode("buy");
		umUserinfoapplyDomain.setQualityName("买家");
		List<UmUserinfoapplyDomain> umUserinfoapplyDomainList = new ArrayList<>();
		umUserinfoapplyDomainList.add(umUserinfoapplyDomain);
		umUserDomainBean.setUmUserinfoapplyDomainList(umUserinfoapplyDomainList);

		return checkAndCodeVerification(request,umUserDomainBean,code,"buy");
	}

	/**
	 * Photographer application. The member code is always taken from the session, so the payload
	 * cannot name another member.
	 */
	@RequestMapping(value = "saveUserinfoApplyPmu.json", name = "申请摄影师")
	@ResponseBody
	public HtmlJsonReBean saveUserinfoApplyPmu(HttpServletRequest request, String umUserinfoapplyStr){
		if (StringUtils.isEmpty(umUserinfoapplyStr)){
			return null;
		}
		UmUserinfoapplyDomain umUserinfoapplyDomain = (UmUserinfoapplyDomain) JsonUtil.buildNormalBinder().getJsonToObject(umUserinfoapplyStr,UmUserinfoapplyDomain.class);
		UserSession userSession = getUserSession(request);
		umUserinfoapplyDomain.setUserinfoCode(userSession.getUserPcode());
		if (null == umUserinfoapplyDomain || StringUtils.isBlank(umUserinfoapplyDomain.getUserinfoCode())) {
			logger.error(CODE + ".saveUserinfoApplyPmu", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return saveUserinfoapplyCom1(request,umUserinfoapplyDomain.getUserinfoCode(),umUserinfoapplyDomain);
	}

	/**
	 * Like saveUserinfoapplyCom, but the type is always 0 and the quality is "pmu". A member type
	 * already posted is kept, and a missing member record returns null. Every qualification
	 * entry's value1 becomes "0".
	 */
	private HtmlJsonReBean saveUserinfoapplyCom1(HttpServletRequest request,String userinfoCode,UmUserinfoapplyDomain umUserinfoapplyDomain){
		if (null == umUserinfoapplyDomain) {

			return null;
		}
		umUserinfoapplyDomain.setUserinfoapplyId(null);
		umUserinfoapplyDomain.setUserinfoapplyCode(null);

		String tenantCode = getTenantCode(request);
		UmUserinfoReDomainBean userinfoByCode = userService.getUserinfoByCode(userinfoCode,tenantCode);
		if (null == userinfoByCode) {
			return null;
		}
		if (null == umUserinfoapplyDomain.getUserinfoType()){
			umUserinfoapplyDomain.setUserinfoType(userinfoByCode.getUserinfoType());
		}

		umUserinfoapplyDomain.setTenantCode(tenantCode);
		umUserinfoapplyDomain.setUserinfoapplyType(0);
		umUserinfoapplyDomain.setUserinfoCode(userinfoByCode.getUserinfoCode());
		umUserinfoapplyDomain.setUserinfoCompname(userinfoByCode.getUserinfoCompname());
		umUserinfoapplyDomain.setUserinfoPhone(userinfoByCode.getUserinfoPhone());
		umUserinfoapplyDomain.setQualityCode("pmu");
		String roleCode = userBaseService.getQualityCode(tenantCode,"pmu");
		umUserinfoapplyDomain.setRoleCode(roleCode);
		if (ListUtil.isNotEmpty(umUserinfoapplyDomain.getUmUserinfoapplyQuaList())){
			for(UmUserinfoapplyQuaDomain umUserinfoapplyQuaDomain:umUserinfoapplyDomain.getUmUserinfoapplyQuaList()){
				umUserinfoapplyQuaDomain.setUserinfoapplyQuaVaule1(String.valueOf(umUserinfoapplyDomain.getUserinfoapplyType()));
			}
		}
		return userService.saveUserinfoapply(umUserinfoapplyDomain);
	}

	@RequestMapping(value = "queryUserinfoapplyPageForPmu.json", name = "摄影师资质认证列表")
	@ResponseBody
	public SupQueryResult<UmUserinfoapplyReDomain> queryUserinfoapplyPageForPmu(HttpServletRequest request) {
		Map<String, Object> map = assemMapParam(request);
		if (null != map) {
			map.put("order", true);
			map.put("fuzzy", true);
		}
		// The put runs outside the null guard, unlike "order" and "fuzzy".
		map.put("qualityCode","pmu");
		return userService.queryUserinfoapplyPage(map);
	}

	@RequestMapping(value = "queryUserPmuPageByPlat.json", name = "查询平台摄影师分页列表")
	@ResponseBody
	public SupQueryResult<UmUserinfoReDomainBean> queryUserGroupPageByPlat(HttpServletRequest request,String userinfoQuality) {
		Map<String, Object> param = assemMapParam(request);
		param.put("userinfoQuality", "pmu");
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy",true);
		}
		return userService.queryUserinfoPage(param);
	}
	@RequestMapping(value="updatePswSt.json", name="管理员修改密码")
	@ResponseBody
	public HtmlJsonReBean updatePswSt (HttpServletRequest request){//..修改 密码
		// Password reset through updateUserPwdCommon.
		return updateUserPwdCommon(request);
	}
	
	
	@RequestMapping(value="queryUserPageSt.json", name="平台查询自己用户分页列表")
	@ResponseBody
	public SupQueryResult<UmUserReDomainBean> queryUserPageSt(HttpServletRequest request){
		// A non-blank posted userPcode wins; otherwise the request's merchant code is used.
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
		// Scoped to the session's parent code, as in queryUserPage.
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
		// Adds a fixed "dealer" quality filter to the session-scoped list.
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
	
	/**
	 * Excel hook required by the base class; here it yields no rows.
	 */
	@Override
	protected List<Map<String, Object>> makeExcelData(String json, String apiRouter, String excelTemplate) {
		return null;
	}
	/**
	 * Updates a member named by code. The id is resolved from the stored record in the request
	 * tenant, so the update targets an existing row; an unknown code returns an error.
	 */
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
	/**
	 * A null code returns null; otherwise the member is looked up within the request tenant.
	 */
	@RequestMapping(value="getUserinfoByInfoCode.json", name="获取用户信息")
	@ResponseBody
    public UmUserinfoReDomainBean getUserinfoByInfoCode(HttpServletRequest request,String userinfoCode){
		if(null == userinfoCode){
			this.logger.error(CODE + ".getUserinfoByInfoCode","userinfoCode is null");
			return null;
		}
		return userService.getUserinfoByCode(userinfoCode,getTenantCode(request)) ;
	}

	/**
	 * Real-name application built like saveUserinfoapplyCom1 but with quality "realname". The
	 * member code is overwritten from the session, a missing member record returns null, and each
	 * entry's value1 becomes "0".
	 */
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
		// The put runs outside the null guard.
		map.put("qualityCode", "realname");
		return userService.queryUserinfoapplyPage(map);
	}

	/**
	 * Sets the session member's parent to the named member. Both records must exist in the
	 * session's tenant; the parent's code and company name are copied onto the caller's record.
	 */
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

	/**
	 * Adds distributor channel records to one group, resolved once by code within the request
	 * tenant. Each record's memberCcode is the member; existing memberships are skipped. The
	 * channel code and name become memberScode and memberSname, and save errors are only logged.
	 */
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
		// One map is reused; both keys are rewritten for each record before the membership query.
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
			// The tenant comes from the group, not from the channel record.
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

	/**
	 * Dashboard counts for the session operator. Members with quality "dis" form level one and
	 * "emp" form level two, each found by fuzzy opcode match. For each member, the method adds the
	 * record counts of agreement list rows (memberBcode) and agreement users (memberDiscode) for
	 * agreement type "2". Example: two level-one members with 3 and 1 list records give oneOrder
	 * 4.
	 */
	@RequestMapping(value="queryUserinfoByService.json", name="业务员获取分销商数据")
	@ResponseBody
	public HtmlJsonReBean queryUserinfoByService(HttpServletRequest request, String userinfojson, String shsettlCode) throws Exception {
        String tenantCode = getTenantCode(request);
        UserSession userSession = getUserSession(request);
        if (null == userSession || StringUtils.isBlank(userSession.getUserPcode())) {
            logger.error(CODE + ".saveUserinfoApplyDis", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "信息有误");
        }

        // Each map is built twice; the second assignment replaces the first empty map.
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
        // setMap and param carry the same fixed keys and are reused; only the member key changes
        // for each query.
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
		// Three counts for applications under the session member, by data state "0", "1" and "2".
		// allCount is their sum, with the Integers unboxed for the addition.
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

	/**
	 * Counts applications whose parent code is the session member's, for one data state, using the
	 * result's record count. No tenant key is set.
	 */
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

	/**
	 * Returns, as one comma-joined string, the codes of members whose parent is the session
	 * member. Example: U1 and U2 build "U1,U2," and the trailing comma is cut to give "U1,U2". No
	 * members gives an empty string.
	 */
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
