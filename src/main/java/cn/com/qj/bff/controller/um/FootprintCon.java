/*
 * Spring MVC controller serving JSON endpoints under /web/um/footprint that create, read, update,
 * delete and page through a signed-in user's footprint records, delegating storage to
 * UmFootprintService. saveFootprint works as an upsert: it searches for an existing record of the
 * same type for the same user and tenant, inserts when none is found and otherwise updates the
 * first match by id. getFootprint doubles as an ownership gate, returning null when the record
 * belongs to another user, and updateFootprint, deleteFootprint and updateFootprintState reuse it
 * for that check. The delete-by-code endpoints do the same ownership comparison inline, and the
 * two page queries add user, ordering and channel filters to the request-derived parameter map.
 */
package cn.com.qj.bff.controller.um;

import cn.com.qj.bff.common.bean.DisChannel;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.domain.um.UmFootprintDomain;
import cn.com.qj.bff.domain.um.UmFootprintReDomain;
import cn.com.qj.bff.interceptor.service.BaseInterUtil;
import cn.com.qj.bff.service.rs.RsSkuService;
import cn.com.qj.bff.service.um.UmFootprintService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.talvibex.laser.service.suppercore.cache.dis.SupDisUtil;
import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;
import com.talvibex.laser.service.tool.util.JsonUtil;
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
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

@Controller
@RequestMapping(value = "/web/um/footprint", name = "用户足迹信息")
public class FootprintCon extends SpringmvcController {
	/**
	 * Prefix for the log keys written by every endpoint, e.g. "um.footprint.con.saveFootprint".
	 */
	private static String CODE = "um.footprint.con";
	
	@Autowired
	private UmFootprintService umFootprintService;
	@Autowired
	private RsSkuService rsSkuService;

	@Override
	protected String getContext() {
		return "footprint";
	}
	
	/**
	 * 增加用户足迹信息
	 * 
	 * @param request
	 * @param umFootprintDomain
	 * @return
	 */
	@RequestMapping(value = "saveFootprint.json", name = "增加用户足迹信息")
	@ResponseBody
	public HtmlJsonReBean saveFootprint(HttpServletRequest request, UmFootprintDomain umFootprintDomain) {
		if (null == umFootprintDomain) {
			this.logger.error(CODE + ".saveFootprint", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		UserSession userSession = getUserSession(request);
		if (null == userSession) {
			this.logger.error(CODE + ".saveFootprint", "UserSession is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// Exact-match lookup (fuzzy false) for an existing footprint of this user, tenant and
		// type, used to decide between insert and update.
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("footprintType", umFootprintDomain.getFootprintType());
		param.put("tenantCode", getTenantCode(request));
		param.put("fuzzy", false);
		param.put("userinfoCode",userSession.getUserPcode());
		// Type "0" is matched on footprintOpcode and any other type on footprintOpcont;
		// footprintType must be set, because equals is called on it.
		if (umFootprintDomain.getFootprintType().equals("0")) {
			param.put("footprintOpcode", umFootprintDomain.getFootprintOpcode());
		} else {
			param.put("footprintOpcont", umFootprintDomain.getFootprintOpcont());
		}

		// The SKU is always looked up by footprintOpcode, whatever the type, and its channel
		// decides whether the footprint may be recorded.
		HashMap<String, Object> skuParam = new HashMap<String, Object>();
		skuParam.put("skuCode", umFootprintDomain.getFootprintOpcode());
		skuParam.put("tenantCode", getTenantCode(request));
		RsSkuReDomain skuByCode = rsSkuService.getSkuByCode(skuParam);

		// The result of getSkuByCode is dereferenced directly, so the opcode is expected to name
		// an existing SKU in this tenant.
		String channelCode = skuByCode.getChannelCode();
		if(StringUtils.isBlank(channelCode)){
			return new HtmlJsonReBean("error","商品渠道为空");
		}

		String tginfoChannel = BaseInterUtil.getChannelCodeByType(request, BaseInterUtil.QUA_BUY);
		if(StringUtils.isBlank(tginfoChannel)){
			return new HtmlJsonReBean("error","渠道信息异常");
		}
		// A SKU from another channel than the site's buy channel is not recorded; the default
		// HtmlJsonReBean comes back instead of an error code.
		if (!channelCode.equals(tginfoChannel)) {
			this.logger.error(CODE + "saveFootprint 商品渠道和站点渠道不一致");
			return new HtmlJsonReBean();
		}

		final String proappCode = this.getProappCode(request);
		SupQueryResult<UmFootprintReDomain> footprintList = this.umFootprintService.queryFootprintPage(param);
		JsonUtil.buildNormalBinder().toJson(footprintList);
		// No existing match: owner, tenant, app, environment and channel fields are filled from
		// the session, request and SKU before inserting, so client-sent values for these are
		// replaced.
		if (ListUtil.isEmpty(footprintList.getList())) {
			umFootprintDomain.setProappCode(proappCode);
			umFootprintDomain.setOauthEnvCode(this.getOauthEnvCode(request));
			umFootprintDomain.setChannelCode(skuByCode.getChannelCode());
			umFootprintDomain.setChannelName(skuByCode.getChannelName());
			umFootprintDomain.setUserCode(userSession.getUserCode());
			umFootprintDomain.setUserinfoCode(userSession.getUserPcode());
			umFootprintDomain.setUserName(userSession.getMerberCompname());
			umFootprintDomain.setTenantCode(getTenantCode(request));
			return this.umFootprintService.saveFootprint(umFootprintDomain);
		}
		// Only the first match is used; if it has no id there is nothing to update.
		if (null == footprintList.getList().get(0).getFootprintId()) {
			return  new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}

		// The update domain carries only the id and tenant of the existing record, so none of the
		// other fields in the request are written on this path.
		UmFootprintReDomain footprintReDomain = new UmFootprintReDomain();
		footprintReDomain.setFootprintId(footprintList.getList().get(0).getFootprintId());
		footprintReDomain.setTenantCode(footprintList.getList().get(0).getTenantCode());

		return this.umFootprintService.updateFootprint(footprintReDomain);
	}

	/**
	 * 获取用户足迹信息信息
	 *
	 * @param request
	 * @param footprintId
	 * @return
	 */
	@RequestMapping(value = "getFootprint.json", name = "获取用户足迹信息信息")
	@ResponseBody
	public UmFootprintReDomain getFootprint(HttpServletRequest request, Integer footprintId) {
		// Rejects a missing id before any service call.
		if (StringUtils.isBlank(footprintId)) {
			this.logger.error(CODE + ".getFootprint", "param is null");
			return null;
		}

		UmFootprintReDomain umFootprintReDomain = umFootprintService.getFootprint(footprintId);
		if (null == umFootprintReDomain) {
			return null;
		}
		// Ownership check: the record is only returned when its userinfoCode equals the session
		// user's pcode; otherwise the caller gets null, the same as for a missing record.
		if (! umFootprintReDomain.getUserinfoCode().equals(getUserSession(request).getUserPcode())) {
			this.logger.error(CODE + ".getFootprint.user", "user is null");
			return null;
		}
		return umFootprintReDomain;
	}

	/**
	 * 更新用户足迹信息
	 *
	 * @param request
	 * @param umFootprintDomain
	 * @return
	 */
	@RequestMapping(value = "updateFootprint.json", name = "更新用户足迹信息")
	@ResponseBody
	public HtmlJsonReBean updateFootprint(HttpServletRequest request,UmFootprintDomain umFootprintDomain) {
		if (null == umFootprintDomain) {
			this.logger.error(CODE + ".updateFootprint", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		UserSession userSession = getUserSession(request);
		if (null == userSession) {
			this.logger.error(CODE + ".updateFootprint", "UserSession is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// Reuses getFootprint, so an update only goes ahead for an existing record owned by the
		// current user.
		if (null == umFootprintDomain.getFootprintId()
				|| null == getFootprint(request, umFootprintDomain.getFootprintId())) {
			this.logger.error(CODE + ".updateFootprint.user", "user is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "user");
		}
		// Owner and tenant fields are overwritten from the session and request so the request
		// cannot assign the record to someone else.
		umFootprintDomain.setUserCode(userSession.getUserCode());
		umFootprintDomain.setUserinfoCode(userSession.getUserPcode());
		umFootprintDomain.setUserName(userSession.getMerberCompname());
		umFootprintDomain.setTenantCode(getTenantCode(request));
		return this.umFootprintService.updateFootprint(umFootprintDomain);
	}

	/**
	 * 删除用户足迹信息信息
	 *
	 * @param request
	 * @param footprintId
	 * @return
	 */
	@RequestMapping(value = "deleteFootprint.json", name = "删除用户足迹信息")
	@ResponseBody
	public HtmlJsonReBean deleteFootprint(HttpServletRequest request, Integer footprintId) {
		if (StringUtils.isBlank(footprintId)) {
			this.logger.error(CODE + ".deleteFootprint", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// getFootprint serves as both the existence and ownership check before deleting by id.
		UmFootprintReDomain footprint = getFootprint(request, footprintId);

		if (null == footprint) {
			this.logger.error(CODE + ".deleteFootprint.user", "user is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "user");
		}
		return this.umFootprintService.deleteFootprint(footprintId);
	}

	/**
	 * 通过CODE删除用户足迹信息
	 *
	 * @param request
	 * @param footprintCode
	 * @return
	 */
	@RequestMapping(value = "deleteFootprintByCode.json", name = "通过CODE删除用户足迹信息")
	@ResponseBody
	public HtmlJsonReBean deleteFootprintByCode(HttpServletRequest request, String footprintCode) {
		if (StringUtils.isBlank(footprintCode)) {
			this.logger.error(CODE + ".deleteFootprintByCode", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}

		UserSession userSession = getUserSession(request);
		if (null == userSession) {
			this.logger.error(CODE + ".deleteFootprintByCode.userSession", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// The record is fetched with the session's tenant code for the ownership check, while the
		// delete below passes the request's tenant code.
		UmFootprintReDomain footprintByCode = umFootprintService.getFootprintByCode(userSession.getTenantCode(), footprintCode);
		if (null == footprintByCode || !footprintByCode.getUserinfoCode().equals(userSession.getUserPcode())) {
			this.logger.error(CODE + ".deleteFootprintByCode.footprintByCode", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return this.umFootprintService.deleteFootprintByCode(getTenantCode(request), footprintCode);
	}

	/**
	 * 通过CODE删除用户足迹信息
	 *
	 * @param request
	 * @param footprintCodeStr
	 * @return
	 */
	@RequestMapping(value = "deleteFootprintByCodeStr.json", name = "通过CODE删除用户足迹信息-批量删除")
	@ResponseBody
	public HtmlJsonReBean deleteFootprintByCodeStr(HttpServletRequest request, String footprintCodeStr) {
		if (StringUtils.isBlank(footprintCodeStr)) {
			this.logger.error(CODE + ".deleteFootprintByCodeStr", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		HtmlJsonReBean htmlJsonReBean=null;

		// Splits the comma-separated codes; blank input was already rejected above, so the list is
		// not null here.
		List<String> codeList = getCodeList(footprintCodeStr);
		UserSession userSession = getUserSession(request);
		if (null == userSession) {
			this.logger.error(CODE + ".deleteFootprintByCodeStr.userSession", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}

		// Each code is checked and deleted in turn, so a failure stops the loop without undoing
		// earlier deletes: for "a,b,c" where b belongs to another user, a is deleted, the error is
		// returned and c is left untouched.
		for (String footprintCode : codeList) {
			UmFootprintReDomain footprintByCode = umFootprintService.getFootprintByCode(userSession.getTenantCode(), footprintCode);
			if (null == footprintByCode || !footprintByCode.getUserinfoCode().equals(userSession.getUserPcode())) {
				this.logger.error(CODE + ".deleteFootprintByCodeStr.footprintByCode", "param is null");
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
			}
			htmlJsonReBean =this.umFootprintService.deleteFootprintByCode(getTenantCode(request), footprintCode);
		}
		// Returns only the result of the last delete.
		return htmlJsonReBean;
	}

	/**
	 * Splits on commas without trimming; String.split drops trailing empty strings, so "a,b,"
	 * gives [a, b] while "a,,b" gives [a, "", b]. Returns null for null or empty input.
	 */
	private List<String> getCodeList(String footprintCodeStr) {
		List<String> codeList =null;
		if(null != footprintCodeStr && footprintCodeStr.length()>0){
			String[] codeStr = footprintCodeStr.split(",");
			codeList=new ArrayList<>();
			for (String code : codeStr){
				codeList.add(code);
			}
		}
		return codeList;
	}

	/**
	 * 用户查询用户足迹信息分页列表
	 *
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "queryFootprintPage.json", name = "用户查询用户足迹信息分页列表")
	@ResponseBody
	public SupQueryResult<UmFootprintReDomain> queryFootprintPage(HttpServletRequest request) {
		// Page and filter parameters come from the request; the session user is then forced as
		// userinfoCode so a user only sees their own footprints.
		Map<String, Object> param = assemMapParam(request);
		UserSession userSession = getUserSession(request);
		if (null == userSession) {
			this.logger.error(CODE + ".queryFootprintPage", "UserSession is null");
			return null;
		}
		// When assemMapParam yields null, the null map is passed straight to the service with no
		// user filter added.
		if (null != param) {
			param.put("userinfoCode", userSession.getUserPcode());
			param.put("order", true);
			param.put("fuzzy", true);
		}
		return umFootprintService.queryFootprintPage(param);
	}
	/**
	 * 查询用户足迹信息分页列表
	 *
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "queryFootprintPagePlat.json", name = "查询用户足迹信息分页列表")
	@ResponseBody
	public SupQueryResult<UmFootprintReDomain> queryFootprintPagePlat(HttpServletRequest request) {
		// Filters by the merchant code rather than the session user, newest modified first, and
		// narrows to the site's buy channel only when one is configured.
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
			param.put("userinfoCode", getMerchantCode(request));
			param.put("orderStr", "GMT_MODIFIED desc");
			String channelCode=BaseInterUtil.getChannelCodeByType(request, BaseInterUtil.QUA_BUY);
			if(StringUtils.isNotBlank(channelCode)){
				param.put("channelCode", channelCode);
			}
		}

		return umFootprintService.queryFootprintPage(param);
	}
	/**
	 * Resolves a channel code for the session user: "buy" users are looked up by their parent code
	 * and "company" users by their own pcode; any other quality gives an empty string.
	 */
	public String getCompanyChannel(HttpServletRequest request ){
		UserSession userSession = getUserSession(request);
		String channelCode="";
		String userinfoCode="";
		if("buy".equals(userSession.getUserinfoQuality())){
			userinfoCode= userSession.getUserinfoParentCode();
		}
		if("company".equals(userSession.getUserinfoQuality())){
			userinfoCode= userSession.getUserPcode();
		}
		if(StringUtils.isNotBlank(userinfoCode)  && StringUtils.isNotBlank(userSession.getUserPcode())){
			String tenantCode = this.getTenantCode(request);
			// Distributed cache lookup keyed by userinfoCode, "0" and tenant joined with dashes,
			// e.g. parent "P1" in tenant "T1" gives "P1-0-T1"; a miss returns null.
			DisChannel disChannel=(DisChannel)SupDisUtil.getMapJson("DisChannel-memberCode",userinfoCode + "-" + "0" + "-" + tenantCode, DisChannel.class);
			if(null ==disChannel){
				this.logger.error(CODE + ".find.childFlagstr", " is null" +userinfoCode);
				return null;
			}
			// Outside the "wechatmini" environment the request's channel takes precedence, and the
			// cached channel is only the fallback when that is blank.
			if(!"wechatmini".equals(this.getOauthEnvCode(request))){
				channelCode= getTginfoChannel(request);
			}
			if(StringUtils.isBlank(channelCode)){
				channelCode=disChannel.getChannelCode();
			}
		}
		return  channelCode;
	}
	/**
	 * 更新用户足迹信息状态
	 *
	 * @param footprintId 用户足迹信息主键
	 * @param dataState   数据状态
	 * @param oldDataState 数据原有状态
	 * @return
	 */

	@RequestMapping(value = "updateFootprintState.json", name = "更新用户足迹信息状态")
	@ResponseBody
	public HtmlJsonReBean updateFootprintState(String footprintId, Integer dataState, Integer oldDataState) {
		// The id arrives as a string and must be numeric, since Integer.valueOf parses it below.
		if (StringUtils.isBlank(footprintId)) {
			this.logger.error(CODE + ".updateFootprintState", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// The request is not a handler parameter here, so it is taken from the thread-bound
		// RequestContextHolder to read the session.
		HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()).getRequest();
		// Requires a session and, through getFootprint, a record owned by that user before
		// changing state.
		if (null == getUserSession(request) || null == getFootprint(request, Integer.valueOf(footprintId))) {
			this.logger.error(CODE + ".updateFootprintState.user", "user is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "user");
		}
		// Both the new and the old data state go to the service along with the parsed id.
		return this.umFootprintService.updateFootprintState(Integer.valueOf(footprintId), dataState, oldDataState);
	}

}
