package cn.com.qj.bff.controller.um;

import cn.com.qj.bff.common.enumc.MemQua;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.sh.ShShsettlReDomain;
import cn.com.qj.bff.domain.sh.ShShsettlUserDomain;
import cn.com.qj.bff.domain.sh.ShShsettlUserReDomain;
import cn.com.qj.bff.domain.um.UmUserDomainBean;
import cn.com.qj.bff.domain.um.UmUserReDomainBean;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.service.sh.ShShsettlService;
import cn.com.qj.bff.service.sh.ShShsettlUserService;
import cn.com.qj.bff.service.um.UserService;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;
import com.talvibex.laser.service.tool.util.BeanUtils;
import com.talvibex.laser.service.tool.util.JsonUtil;
import com.talvibex.laser.service.tool.util.RandomUtils;
import com.talvibex.laser.service.tool.util.StringUtils;
import java.util.HashMap;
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
	private ShShsettlService shShsettlService;
	
	@Autowired
	private ShShsettlUserService shShsettlUserService;
	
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
		return updateUserCommon(request, getUmUserDomainBean(userinfojson, MemQua.SERVICE), MemQua.SUPPLIER.getCode());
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
			updateUserCommon(request, umUserDomainBean, MemQua.DIS.getCode());
		}else {
			logger.error(CODE + ".saveUserinfoApplyDis", "ShsettlSort："+shsettlByCode.getShsettlSort());
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "信息有误");
		}
		String randomCode = RandomUtils.generateRandom(6, 2);
		UmUserinfoReDomainBean umUserinfoReDomainBean = userService.getUserinfoByCode(userSession.getUserPcode(), tenantCode);
		Map<String, Object> sMap = new HashMap<String, Object>();
		sMap.put("memberBcode", userSession.getUserPcode());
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
				return new HtmlJsonReBean();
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
			}
			umUserinfoReDomainBean.setUserinfoQuality(userinfoQuality);
			userService.updateUserinfo(umUserinfoReDomainBean);
		}else if("1".equals(shsettlByCode.getShsettlSort())) {
			//资料完善
			if (StringUtils.isBlank(userinfojson)) {
				logger.error(CODE + ".saveUserinfoApplyDis", "userinfojson is null");
				return new HtmlJsonReBean("error", "参数为空");
			}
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
}
