/*
 * Supports user registration on top of the user, quality and random-code services. It resolves a
 * quality record, or its role, for a tenant, and falls back to the fixed tenant code "00000000".
 * It validates a verification code and checks that a company name, phone or email is not yet
 * registered in a tenant. Registration goes through saveUmusercom, which fills defaults, copies
 * the registration bean into a user record and passes it to one of two userService send methods,
 * chosen by a boolean. Settings are read from SupDisUtil's "DdFalgSetting-key" map under keys
 * built from the tenant code plus a suffix. sendUserBigData posts a user record asynchronously
 * through the inherited htmlIBaseService when the tenant's flag is on.
 */
package cn.com.qj.bff.service.um;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.um.UmQualityReDomain;
import cn.com.qj.bff.domain.um.UmUserDomainBean;
import cn.com.qj.bff.domain.um.UmUserReDomainBean;
import cn.com.qj.bff.domain.um.UmUserRegBean;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.domain.um.UmUserinfoapplyDomain;
import cn.com.qj.bff.service.rd.RdRandomListService;

import com.talvibex.laser.service.suppercore.cache.dis.SupDisUtil;
import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;
import com.talvibex.laser.service.tool.util.BeanUtils;
import com.talvibex.laser.service.tool.util.JsonUtil;
import com.talvibex.laser.service.tool.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * 用户基础接口servie
 *
 */
@Repository
public class UserBaseService extends SupperFacade {
	/**
	 * Prefix for log tags, so errors are tagged like "UserBaseService.getQualityCode".
	 */
	private static String CODE = "UserBaseService";
	@Autowired
	private UserService userService;
	@Autowired
	private UmQualityService umQualityService;

	@Autowired
	private RdRandomListService rdRandomListService;

	/**
	 * 获取资质角色，租户下没有时取默认租户的
	 * 
	 * @param tenantCode
	 * @param qualityCode
	 * @return
	 */
	public String getQualityCode(String tenantCode, String qualityCode) {
		// A null record and a record with a blank quality code both count as missing, and both
		// trigger a second lookup under tenant "00000000" with the same quality code.
		UmQualityReDomain umQualityReDomain = umQualityService.getQualityByCode(tenantCode, qualityCode);
		if (umQualityReDomain == null || StringUtils.isBlank(umQualityReDomain.getQualityCode())) {
			umQualityReDomain = umQualityService.getQualityByCode("00000000", qualityCode);
		}
		String qualityRole = null;
		if (null != umQualityReDomain && StringUtils.isNotBlank(umQualityReDomain.getQualityRole())) {
			qualityRole = (umQualityReDomain.getQualityRole());
		}
		// Callers get either a non-blank role or null, and null is logged as an error; a fallback
		// record whose role is blank also yields null.
		if (StringUtils.isBlank(qualityRole)) {
			logger.error(CODE + ".getQualityCode", "数据为空");
			return null;
		}
		return qualityRole;

	}

	/**
	 * 获取资质，租户下没有时取默认租户的
	 * 
	 * @param tenantCode
	 * @param qualityCode
	 * @return
	 */
	public UmQualityReDomain getQuality(String tenantCode, String qualityCode) {
		UmQualityReDomain umQualityReDomain = umQualityService.getQualityByCode(tenantCode, qualityCode);
		if (umQualityReDomain == null || StringUtils.isBlank(umQualityReDomain.getQualityCode())) {
			umQualityReDomain = umQualityService.getQualityByCode("00000000", qualityCode);
		}
		// Unlike getQualityCode, any non-null record is returned, even one whose fields are blank;
		// only a null record after both lookups gives null.
		if (null == umQualityReDomain) {
			logger.error(CODE + ".getQuality", "数据为空:" + tenantCode + "-" + qualityCode);
			return null;
		}
		return umQualityReDomain;

	}

	/**
	 * 判断随机码是否有效
	 * 
	 * @param businessType
	 *            业务类型
	 * @param host
	 *            随机数接收号帐(手机号/邮箱/等值)
	 * @param random
	 *            校验码
	 * @param app_id
	 *            AppKey
	 * @param tenantCode
	 *            租户码
	 * @return
	 */
	public Map<String, Object> checkExecuteRandomValidity(String businessType, String host, String random, String app_id,
			String tenantCode, Boolean isSendUser) {
		// This empty map is used only when the service call throws; on success it is replaced by
		// the map the random-list service returns.
		Map<String, Object> result_code = new HashMap<String, Object>();
		try {
			logger.info("传值为：", "businessType" + businessType + "host:" + host + ",app_id:"
					+ app_id + ",tenantCode:" + tenantCode + ",isSendUser:" + isSendUser);
			result_code = rdRandomListService.executeRandomValidity(businessType, host, random, app_id, tenantCode);
		} catch (Exception e) {
			// Any exception during validation is reported as an expired code with "flag" false and
			// returned at once, so the "send" marker below is never set on this path.
			result_code.put("flag", false);
			result_code.put("message", "验证码已失效，请重新获取");
			logger.error(CODE + ".checkExecuteRandomValidity.e", e);
			return result_code;
		}
		// The service result must carry a Boolean under "flag". On false the message is
		// overwritten with the wrong-code text, and "send" is set to true when isSendUser is true.
		if ((Boolean) result_code.get("flag") == false) {
			if (isSendUser) {
				result_code.put("send", true);
			}
			result_code.put("message", "验证码输入错误");
			logger.error(CODE + ".checkExecuteRandomValidity.e", "验证码输入错误");
			return result_code;
		}
		return result_code;
	}

	// 校验公司名称
	public HtmlJsonReBean checkUserinfoCompname(String tenantCode, String userinfoCompname) {
		// A blank tenant or name returns an error bean with message "null" and runs no query.
		if (StringUtils.isBlank(tenantCode) || StringUtils.isBlank(userinfoCompname)) {
			logger.error(CODE + ".checkUserPhone", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userinfoCompname", userinfoCompname);
		map.put("tenantCode", tenantCode);
		SupQueryResult<UmUserinfoReDomainBean> umUserReDomainBeanList = userService.queryUserinfoPage(map);
		// Any row matching both tenant and company name means the name is taken; a null or empty
		// list returns a default bean.
		if (null != umUserReDomainBeanList.getList() && umUserReDomainBeanList.getList().size() > 0) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "用户已经注册");
		}

		return new HtmlJsonReBean();
	}

	/**
	 * 检查账号手机号
	 * 
	 * @param tenantCode
	 * @param userPhone
	 * @return
	 */
	public HtmlJsonReBean checkUserPhone(String tenantCode, String userPhone) {
		if (StringUtils.isBlank(tenantCode) || StringUtils.isBlank(userPhone)) {
			logger.error(CODE + ".checkUserPhone", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userPhone", userPhone);
		map.put("tenantCode", tenantCode);
		SupQueryResult<UmUserReDomainBean> umUserReDomainBeanList = userService.queryUserPage(map);
		// Same rule as the company-name check, applied through queryUserPage with the phone key.
		if (null != umUserReDomainBeanList.getList() && umUserReDomainBeanList.getList().size() > 0) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "手机号已存在");
		}

		return new HtmlJsonReBean();
	}

	/**
	 * 检查账号邮箱
	 * 
	 * @param tenantCode
	 * @param userEmial
	 * @return
	 */
	public HtmlJsonReBean checkUserEmial(String tenantCode, String userEmial) {
		if (StringUtils.isBlank(tenantCode) || StringUtils.isBlank(userEmial)) {
			logger.error(CODE + ".checkUserEmial", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userEmial", userEmial);
		map.put("tenantCode", tenantCode);
		SupQueryResult<UmUserReDomainBean> umUserReDomainBeanList = userService.queryUserPage(map);
		// Matches on the "userEmial" key within the tenant; one existing row is enough to reject.
		if (null != umUserReDomainBeanList.getList() && umUserReDomainBeanList.getList().size() > 0) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "邮箱已存在");
		}
		return new HtmlJsonReBean();
	}

	/**
	 * 保存
	 * 
	 * @param umUserRegBean
	 * @return
	 */
	public HtmlJsonReBean saveUmuser(UmUserRegBean umUserRegBean) {
		// Delegates with stop set to false, so the record is sent through sendOpenUserinfo.
		return saveUmusercom(umUserRegBean, false);

	}

	/**
	 * Returns an "error" bean when the bean or its tenant code is missing. Otherwise it returns
	 * exactly what the chosen userService call returns: sendOpenUserinfoForSc when stop is true,
	 * sendOpenUserinfo when it is false.
	 */
	public HtmlJsonReBean saveUmusercom(UmUserRegBean umUserRegBean, boolean stop) {
		if (null == umUserRegBean || StringUtils.isBlank(umUserRegBean.getTenantCode())) {
			return new HtmlJsonReBean("error", "参数异常");
		}
		// Defaults are written back onto the caller's bean: quality "buy" when blank, type 1 when
		// blank.
		if (StringUtils.isBlank(umUserRegBean.getUserinfoQuality())) {
			umUserRegBean.setUserinfoQuality("buy");
		}
		if (StringUtils.isBlank(umUserRegBean.getUserinfoType())) {
			umUserRegBean.setUserinfoType(1);
		}
		
		UmUserDomainBean umUserDomainBean = new UmUserDomainBean();
		try {
			// When the copy throws, the error is logged and the method goes on with whatever was
			// copied.
			BeanUtils.copyAllPropertys(umUserDomainBean, umUserRegBean);
		} catch (Exception e) {
			logger.error(CODE + ".saveUmuser.e", e);
		}
		umUserDomainBean.setUserinfoParentCode(umUserRegBean.getUserinfoParentCode());
		// The company name falls back in order: real name, user name, phone, email. For example, a
		// bean with only an email set gets that email as its company name.
		String compname = umUserRegBean.getUserRelname();
		if (StringUtils.isBlank(compname)) {
			compname = umUserRegBean.getUserName();
		}
		if (StringUtils.isBlank(compname)) {
			compname = umUserRegBean.getUserName();
		}
		if (StringUtils.isBlank(compname)) {
			compname = umUserRegBean.getUserPhone();
		}
		if (StringUtils.isBlank(compname)) {
			compname = umUserRegBean.getUserEmial();
		}
		umUserDomainBean.setUserinfoCompname(compname);
		// Region codes and names are set explicitly after the bulk copy.
		umUserDomainBean.setProvinceCode(umUserRegBean.getProvinceCode());
		umUserDomainBean.setCityCode(umUserRegBean.getCityCode());
		umUserDomainBean.setAreaCode(umUserRegBean.getAreaCode());
		umUserDomainBean.setProvinceName(umUserRegBean.getProvinceName());
		umUserDomainBean.setCityName(umUserRegBean.getCityName());
		umUserDomainBean.setAreaName(umUserRegBean.getAreaName());
		// With no supplied password, the tenant's "<tenantCode>-default-userPassword" setting is
		// used, then "00000000-default-userPassword". Whatever the second lookup returns is set,
		// even when it is blank.
		if (StringUtils.isBlank(umUserDomainBean.getUserPwsswd())) {
			String userPassword = SupDisUtil.getMap("DdFalgSetting-key",
					umUserDomainBean.getTenantCode() + "-default-userPassword");
			if (StringUtils.isBlank(userPassword)) {
				userPassword = SupDisUtil.getMap("DdFalgSetting-key", "00000000-default-userPassword");
			}
			umUserDomainBean.setUserPwsswd(userPassword);
		}
		// When autoCheck is false, a one-element apply list is attached. It holds a copy of the
		// prepared record, so it carries the defaults, company name and password set above.
		if (!umUserRegBean.isAutoCheck()) {
			List<UmUserinfoapplyDomain> umUserinfoapplyDomainList = new ArrayList<UmUserinfoapplyDomain>();
			UmUserinfoapplyDomain umUserinfoapplyDomain = new UmUserinfoapplyDomain();
			umUserinfoapplyDomainList.add(umUserinfoapplyDomain);
			try {
				BeanUtils.copyAllPropertys(umUserinfoapplyDomain, umUserDomainBean);
			} catch (Exception e) {
			}
			umUserDomainBean.setUmUserinfoapplyDomainList(umUserinfoapplyDomainList);
		}
		HtmlJsonReBean htmlJsonReBean = null;
		if(stop){
			htmlJsonReBean =  userService.sendOpenUserinfoForSc(umUserDomainBean);
		}else{
			htmlJsonReBean =  userService.sendOpenUserinfo(umUserDomainBean);
		}
		return htmlJsonReBean;

	}
	
	/**
	 * Delegates with stop set to true, so the record is sent through sendOpenUserinfoForSc.
	 */
	public HtmlJsonReBean saveUmuserForSc(UmUserRegBean umUserRegBean) {
		return saveUmusercom(umUserRegBean, true);

	}

	public void sendUserBigData(UmUserDomainBean umUserDomainBean){
		if(null == umUserDomainBean){
			return;
		}
		String bigdataFlag = SupDisUtil.getMap("DdFalgSetting-key", umUserDomainBean.getTenantCode()+"-bigdata-bigdataflag");
		// Returns without sending when the record is null or when the tenant setting
		// "<tenantCode>-bigdata-bigdataflag" is anything other than exactly "true".
		if (StringUtils.isBlank(bigdataFlag) || !"true".equals(bigdataFlag)) {
			return;
		}
		// Wraps the JSON of the whole record in an envelope such as
		// {"paasLabel":"userInfo","message":{...}}.
		String value = "{\"paasLabel\":\"userInfo\",\"message\":"
				+ JsonUtil.buildNormalBinder().toJson(umUserDomainBean) + "}";
		// Targets the "kafka.adapter.sendProducerInfo" endpoint with topic "paas_business". The
		// send is asynchronous, so this method neither waits for nor returns a result.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("kafka.adapter.sendProducerInfo");
		pmap.putParam("topic", "paas_business");
		pmap.putParam("value", value);
		htmlIBaseService.sendMesReBeanInAsync(pmap);
	}

}
