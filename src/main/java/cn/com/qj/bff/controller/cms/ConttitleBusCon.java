/*
 * Spring MVC controller that serves JSON endpoints for content titles (conttitle) and the content
 * list entries (contlist) filed under them, scoped per tenant. Most endpoints check their input,
 * take the tenant code from the request and pass the work to CmsConttitleService. Several read
 * paths fill goods-type entries with price, picture and name data from the SKU and resource-goods
 * services. Title lists for a menu are cached in a SupDisUtil map under the key
 * "menuCode-tenantCode". queryConttitleForSc reads that cache and can hand a refresh to a shared
 * two-thread pool, while updateConttitleTreleaseByCode rebuilds the entry after a publish.
 */
package cn.com.qj.bff.controller.cms;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.cms.CmsContlistDomain;
import cn.com.qj.bff.domain.cms.CmsContlistReDomain;
import cn.com.qj.bff.domain.cms.CmsConttitleDomain;
import cn.com.qj.bff.domain.cms.CmsConttitleReDomain;
import cn.com.qj.bff.domain.cms.CmsTginfoMenuReDomain;
import cn.com.qj.bff.domain.oc.OcShoppingGoodsReDomain;
import cn.com.qj.bff.domain.rs.RsResourceGoodsReDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.interceptor.service.BaseInterUtil;
import cn.com.qj.bff.service.cms.CmsContlistConfService;
import cn.com.qj.bff.service.cms.CmsConttitleService;
import cn.com.qj.bff.service.cms.CmsTginfoMenuService;
import cn.com.qj.bff.service.cms.CmsTginfoService;
import cn.com.qj.bff.service.es.SearchengineService;
import cn.com.qj.bff.service.oc.OcShoppingService;
import cn.com.qj.bff.service.rs.RsResourceGoodsService;
import cn.com.qj.bff.service.rs.RsSkuService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.talvibex.laser.service.suppercore.cache.dis.SupDisUtil;
import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;
import com.talvibex.laser.service.tool.util.JsonUtil;
import com.talvibex.laser.service.tool.util.ListUtil;
import com.talvibex.laser.service.tool.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * <p>
 * Title: 项目名 bff
 * </p>
 * <p>
 * Description: 描述 站点内容配置 controller
 * </p>
 */
@Controller
@RequestMapping(value = "/web/cms/conttitleBusiness", name = "\u7ad9\u70b9\u5185\u5bb9\u914d\u7f6e")
public class ConttitleBusCon extends SpringmvcController {

	/**
	 * Prefix for every log key written by this controller, for example CODE + ".saveConttitle".
	 */
	private static String CODE = "cms.conttitle.con";

	/**
	 * Name of the SupDisUtil map that holds JSON title lists, keyed by tginfoMenuCode + "-" +
	 * tenantCode. queryConttitleForSc reads it and fills it on a miss. addPool overwrites it after
	 * a refresh, and updateConttitleTreleaseByCode replaces it after a publish.
	 */
	private static String CONTISTTITLELISTMENUTENANTCODE = "conttitlelist-tenantCode";
	
	/**
	 * Prefix of a per-key marker entry, joined to the same "menu-tenant" key. While the marker is
	 * present, queryConttitleForSc returns the cached list without scheduling another refresh.
	 * Only addPool sets it.
	 */
	private static String CONTISTTITLELISTMENUTENANTCODETYPE = "conttitlelist-tenantCode-ture1";
	
	/**
	 * Target of nearly every endpoint here: title and list CRUD, paging, state changes, ordering
	 * and publishing.
	 */
	@Autowired
	private CmsConttitleService cmsConttitleService;

	/**
	 * Hook required by SpringmvcController; this controller answers with the fixed value
	 * "conttitle".
	 */
	@Override
	protected String getContext() {

		return "conttitle";
	}

	/**
	 * Used only by queryContlistGuessYouLike, to read the caller's cart goods.
	 */
	@Autowired
	private OcShoppingService ocShoppingService;
	/**
	 * Resolves menus from a tginfoCode or a menuOpcode, in querySaveGoodsPage and
	 * queryConttitleForSc.
	 */
	@Autowired
	private CmsTginfoMenuService cmsTginfoMenuService;

	@Autowired
	private CmsTginfoService cmsTginfoService;
	@Autowired
	private CmsContlistConfService cmsContlistConfService;

	/**
	 * SKU lookup by a map that holds tenantCode and skuCode; used to fill goods entries with
	 * price, picture and name.
	 */
	@Autowired
	private RsSkuService rsSkuService;
	/**
	 * Looked up by goods code and tenant to get price-display fields for goods entries.
	 */
	@Autowired
	private RsResourceGoodsService rsResourceGoodsService;

	/**
	 * First lookup source in the addPool refresh; rsSkuService is the fallback when it returns
	 * nothing.
	 */
	@Autowired
	private SearchengineService searchengineService;

	/**
	 * 增加 站点内容配置
	 *
	 * @param cmsConttitleDomain
	 * @return
	 */
	@RequestMapping(value = "saveConttitle.json", name = "\u589e\u52a0\u7ad9\u70b9\u5185\u5bb9\u914d\u7f6e")
	@ResponseBody
	public HtmlJsonReBean saveConttitle(HttpServletRequest request, CmsConttitleDomain cmsConttitleDomain) {
		// A missing domain returns an error bean with message "null" and never reaches the
		// service.
		if (null == cmsConttitleDomain) {
			this.logger.error(CODE + ".saveConttitle", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// The tenant from the request overwrites any tenantCode the client bound, so the save
		// always lands in the caller's tenant.
		cmsConttitleDomain.setTenantCode(getTenantCode(request));
		return cmsConttitleService.saveConttitle(cmsConttitleDomain);
	}

	/**
	 * 获取 站点内容配置信息
	 *
	 * @param conttitleId
	 * @return
	 */
	private CmsConttitleReDomain getConttitleCommon(Integer conttitleId) {
		// Unlike the write paths, a missing id here returns null rather than an error bean, so
		// getConttitle and getConttitleForSc then answer with no object.
		if (StringUtils.isBlank(conttitleId)) {
			this.logger.error(CODE + ".getConttitle", "param is null");
			return null;
		}
		CmsConttitleReDomain reDomain = this.cmsConttitleService.getConttitle(conttitleId);
		return reDomain;
	}

	/**
	 * 获取 站点内容配置信息
	 *
	 * @param conttitleId
	 * @return
	 */
	@RequestMapping(value = "getConttitle.json", name = "\u83b7\u53d6\u7ad9\u70b9\u5185\u5bb9\u914d\u7f6e\u4fe1\u606f")
	@ResponseBody
	public CmsConttitleReDomain getConttitle(Integer conttitleId) {

		// Thin wrapper; getConttitleForSc shares the same common method.
		return getConttitleCommon(conttitleId);
	}

	/**
	 * 更新 站点内容配置
	 *
	 * @param cmsConttitleDomain
	 * @return
	 */
	private HtmlJsonReBean updateConttitleCommon(HttpServletRequest request, CmsConttitleDomain cmsConttitleDomain) {
		// Shared by updateConttitle and updateConttitleForSc; applies the same null guard and
		// tenant override as saveConttitle.
		if (null == cmsConttitleDomain) {
			this.logger.error(CODE + ".updateConttitle", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		cmsConttitleDomain.setTenantCode(getTenantCode(request));
		return cmsConttitleService.updateConttitle(cmsConttitleDomain);
	}

	/**
	 * 更新 站点内容配置
	 *
	 * @param cmsConttitleDomain
	 * @return
	 */
	@RequestMapping(value = "updateConttitle.json", name = "\u66f4\u65b0\u7ad9\u70b9\u5185\u5bb9\u914d\u7f6e")
	@ResponseBody
	public HtmlJsonReBean updateConttitle(HttpServletRequest request, CmsConttitleDomain cmsConttitleDomain) {

		return updateConttitleCommon(request, cmsConttitleDomain);
	}

	/**
	 * <p>
	 * 批量删除栏目商品内容配置给星云
	 * </p>
	 * 
	 * @param contlistIdStr
	 * @return
	 *
	 */
	@RequestMapping(value = "deleteContlistForScBatch.json", name = "\u6279\u91cf\u5220\u9664\u680f\u76ee\u5546\u54c1\u5185\u5bb9\u914d\u7f6e\u7ed9\u661f\u4e91")
	@ResponseBody
	public HtmlJsonReBean deleteContlistForScBatch(String contlistIdStr) {
		// Gathers the messages of failed deletes from the second pass.
		StringBuffer error = new StringBuffer();
		// Ids arrive comma-separated, for example "12,15" gives two ids. Integer.valueOf throws
		// NumberFormatException on a part that is not a plain number, such as " 15" with a leading
		// space.
		String[] contlistIds = contlistIdStr.split(",");
		// The first pass checks every entry before any delete runs. One entry in data state 1 or 2
		// therefore ends the whole batch with nothing deleted.
		for (String contlistId : contlistIds) {
			CmsContlistReDomain contlist = getContlist(Integer.valueOf(contlistId));
			this.logger.error(CODE + "deleteContlistForScBatch==" + contlistId + ":" + contlist.getDataState());
			// Data states 1 and 2 block deletion; any other state allows it.
			if (1 == contlist.getDataState() || 2 == contlist.getDataState()) {
				return new HtmlJsonReBean("error", "\u542f\u7528\u7684\u5185\u5bb9\u914d\u7f6e\u65e0\u6cd5\u5220\u9664");
			}

		}
		// The second pass deletes each id through deleteContlistCommon. A failure does not stop
		// the loop; its message is added to the error text and the remaining ids are still
		// processed.
		for (String contlistId : contlistIds) {

			HtmlJsonReBean htmlJsonReBean = deleteContlistCommon(Integer.valueOf(contlistId));
			if (!htmlJsonReBean.isSuccess()) {
				error.append(htmlJsonReBean.getMsg());
			}
		}
		// The collected text is passed as the bean's single constructor argument. It is empty when
		// every delete succeeded; for example, two failures give the two messages run together
		// with no separator.
		return new HtmlJsonReBean(error.toString());
	}

	/**
	 * <p>
	 * 删除站点内容配置
	 * </p>
	 * 
	 * @param conttitleId
	 * @return
	 *
	 */
	@RequestMapping(value = "deleteConttitle.json", name = "\u5220\u9664\u7ad9\u70b9\u5185\u5bb9\u914d\u7f6e")
	@ResponseBody
	public HtmlJsonReBean deleteConttitle(Integer conttitleId) {
		// Same blank-id guard as the other id-based endpoints; a missing id returns the "null"
		// error bean.
		if (StringUtils.isBlank(conttitleId)) {
			this.logger.error(CODE + ".deleteConttitle", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		HtmlJsonReBean htmlJsonReBean = this.cmsConttitleService.deleteConttitle(conttitleId);
		return htmlJsonReBean;
	}

	/**
	 * Builds the query map from request parameters through assemMapParam, then adds the order and
	 * fuzzy flags. If assemMapParam yields null, the flags are skipped and null goes straight to
	 * the service.
	 */
	private SupQueryResult<CmsConttitleReDomain> queryConttitlePageCommon(HttpServletRequest request) {

		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		SupQueryResult<CmsConttitleReDomain> supQueryResult = cmsConttitleService.queryConttitlePage(param);
		return supQueryResult;
	}

	/**
	 * 查询 站点内容配置分页列表
	 *
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "queryConttitlePage.json", name = "\u67e5\u8be2\u7ad9\u70b9\u5185\u5bb9\u914d\u7f6e\u5206\u9875\u5217\u8868")
	@ResponseBody
	public SupQueryResult<CmsConttitleReDomain> queryConttitlePage(HttpServletRequest request) {

		return queryConttitlePageCommon(request);
	}

	/**
	 * Same pattern as queryConttitlePageCommon, but queries content list entries instead of
	 * titles.
	 */
	private SupQueryResult<CmsContlistReDomain> queryContlistPageCommon(HttpServletRequest request) {
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		SupQueryResult<CmsContlistReDomain> supQueryResult = cmsConttitleService.queryContlistPage(param);
		return supQueryResult;
	}

	/**
	 * 查询 站点内容配置分页列表
	 *
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "queryContlistPage.json", name = "\u67e5\u8be2\u7ad9\u70b9\u5185\u5bb9\u914d\u7f6e\u5206\u9875\u5217\u8868")
	@ResponseBody
	public SupQueryResult<CmsContlistReDomain> queryContlistPage(HttpServletRequest request) {

		return queryContlistPageCommon(request);
	}

	/**
	 * Shared update path for list entries. It has the same null guard and tenant override as the
	 * title update.
	 */
	private HtmlJsonReBean updateContlistCommon(HttpServletRequest request, CmsContlistDomain cmsContlistDomain) {
		if (null == cmsContlistDomain) {
			this.logger.error(CODE + ".updateContlist", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		cmsContlistDomain.setTenantCode(getTenantCode(request));
		return cmsConttitleService.updateContlist(cmsContlistDomain);
	}

	/**
	 * 更新 栏目商品内容配置
	 *
	 * @param cmsContlistDomain
	 * @return
	 */
	@RequestMapping(value = "updateContlist.json", name = "\u66f4\u65b0\u680f\u76ee\u5546\u54c1\u5185\u5bb9\u914d\u7f6e")
	@ResponseBody
	public HtmlJsonReBean updateContlist(HttpServletRequest request, CmsContlistDomain cmsContlistDomain) {
		return updateContlistCommon(request, cmsContlistDomain);
	}

	/**
	 * The argument is a content list id, despite its name. deleteContlist, deleteContlistForSc and
	 * the batch delete all pass it in.
	 */
	private HtmlJsonReBean deleteContlistCommon(Integer conttitleId) {
		if (StringUtils.isBlank(conttitleId)) {
			this.logger.error(CODE + ".deleteContlist", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		HtmlJsonReBean htmlJsonReBean = this.cmsConttitleService.deleteContlist(conttitleId);
		return htmlJsonReBean;
	}

	/**
	 * 删除栏目商品内容配置
	 *
	 * @param contlistId
	 * @return
	 */
	@RequestMapping(value = "deleteContlist.json", name = "\u5220\u9664\u680f\u76ee\u5546\u54c1\u5185\u5bb9\u914d\u7f6e")
	@ResponseBody
	public HtmlJsonReBean deleteContlist(Integer contlistId) {
		return deleteContlistCommon(contlistId);
	}

	/**
	 * Shared by saveContlist and saveContlistForSc; it stamps only the tenant, unlike the batch
	 * and Bus saves, which also stamp member and user codes.
	 */
	private HtmlJsonReBean saveContlistCommon(HttpServletRequest request, CmsContlistDomain cmsContlistDomain) {
		if (null == cmsContlistDomain) {
			this.logger.error(CODE + ".saveContlist", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		cmsContlistDomain.setTenantCode(getTenantCode(request));
		HtmlJsonReBean htmlJsonReBean = this.cmsConttitleService.saveContlist(cmsContlistDomain);
		return htmlJsonReBean;
	}

	/**
	 * 增加栏目商品内容配置
	 *
	 * @param cmsContlistDomain
	 * @return
	 */
	@RequestMapping(value = "saveContlist.json", name = "\u589e\u52a0\u680f\u76ee\u5546\u54c1\u5185\u5bb9\u914d\u7f6e")
	@ResponseBody
	public HtmlJsonReBean saveContlist(HttpServletRequest request, CmsContlistDomain cmsContlistDomain) {

		return saveContlistCommon(request, cmsContlistDomain);
	}

	/**
	 * <p>
	 * 批量增加栏目商品内容配置给星云
	 * </p>
	 *
	 * @param parmStr
	 * @return
	 */
	@RequestMapping(value = "saveContlistBatchForSc.json", name = "\u6279\u91cf\u589e\u52a0\u680f\u76ee\u5546\u54c1\u5185\u5bb9\u914d\u7f6e\u7ed9\u661f\u4e91")
	@ResponseBody
	public HtmlJsonReBean saveContlistBatchForSc(HttpServletRequest request, String parmStr) {

		// Only null is rejected here. A malformed or empty string is caught by the empty-list
		// check once JSON parsing is done.
		if (null == parmStr) {
			this.logger.error(CODE + ".saveContlistBatch", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// Expects a JSON array of list entries. An empty result answers with an error bean asking
		// the caller to check the parameter type.
		List<CmsContlistReDomain> cmsContlistReDomainList = JsonUtil.buildNormalBinder().getJsonToList(parmStr, CmsContlistReDomain.class);
		if (ListUtil.isEmpty(cmsContlistReDomainList)) {
			return new HtmlJsonReBean("error", "\u8bf7\u68c0\u67e5\u53c2\u6570\u7c7b\u578b");
		}

		// Member, user and tenant codes come from the request for every entry, so client-sent
		// values are overwritten before the batch save.
		for (CmsContlistReDomain cmsContlistDomain : cmsContlistReDomainList) {
			cmsContlistDomain.setMemberCode(getMerchantCode(request));
			cmsContlistDomain.setUserCode(getUserInfo(request).getUserCode());
			cmsContlistDomain.setTenantCode(getTenantCode(request));
		}
		HtmlJsonReBean htmlJsonReBean = this.cmsConttitleService.saveContlistBatch(cmsContlistReDomainList);
		return htmlJsonReBean;
	}

	/**
	 * 获取 栏目商品内容配置信息
	 *
	 * @param contlistId
	 * @return
	 */
	private CmsContlistReDomain getContlistCommon(Integer contlistId) {
		// Same shape as getConttitleCommon: a missing id returns null, and the result is whatever
		// the service returns for the id.
		if (StringUtils.isBlank(contlistId)) {
			this.logger.error(CODE + ".getContlist", "param is null");
			return null;
		}
		CmsContlistReDomain reDomain = this.cmsConttitleService.getContlist(contlistId);
		return reDomain;
	}

	/**
	 * 获取 栏目商品内容配置信息
	 *
	 * @param contlistId
	 * @return
	 */
	@RequestMapping(value = "getContlist.json", name = "\u83b7\u53d6\u680f\u76ee\u5546\u54c1\u5185\u5bb9\u914d\u7f6e\u4fe1\u606f")
	@ResponseBody
	public CmsContlistReDomain getContlist(Integer contlistId) {

		return getContlistCommon(contlistId);
	}

	/**
	 * <p>
	 * Discription:[更新商品栏目状态]
	 * </p>
	 * 
	 * @param oldDataState
	 * @param dataState
	 * @param contlistCode
	 * @param tenantCode
	 * @return HtmlJsonReBean
	 */
	@RequestMapping(value = "updateConttitleState.json", name = "\u66f4\u65b0\u5546\u54c1\u680f\u76ee\u72b6\u6001")
	@ResponseBody
	public HtmlJsonReBean updateConttitleState(String tenantCode, String contlistCode, Integer dataState, Integer oldDataState) {
		// All four values are required. Each missing one logs its own message but returns the same
		// "null" error bean, so the caller cannot tell which value was missing.
		if (StringUtils.isBlank(tenantCode)) {
			this.logger.error(CODE + ".updateConttitleState", "tenantCode is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		if (StringUtils.isBlank(contlistCode)) {
			this.logger.error(CODE + ".updateConttitleState", "contlistCode is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		if (StringUtils.isBlank(dataState)) {
			this.logger.error(CODE + ".updateConttitleState", "dataState is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		if (StringUtils.isBlank(oldDataState)) {
			this.logger.error(CODE + ".updateConttitleState", "oldDataState is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// The update is addressed by tenant plus contlistCode, not by id. The new and previous
		// data states are both passed to the service.
		return cmsConttitleService.updateContlistStateByCode(tenantCode, contlistCode, dataState, oldDataState);
	}

	/**
	 * <p>
	 * Discription:[更新商品栏目状态]
	 * </p>
	 * 
	 * @param menuOpcode
	 * @param dataState
	 * @param request
	 * @return HtmlJsonReBean
	 */
	@RequestMapping(value = "updateConttitleStates.json", name = "\u66f4\u65b0\u5546\u54c1\u680f\u76ee\u72b6\u6001")
	@ResponseBody
	public HtmlJsonReBean updateConttitleStates(String menuOpcode, String dataState, HttpServletRequest request) {
		// Updates the state of every title under one menu. Titles are found by tginfoMenuCode and
		// tenant, and each is moved from its current data state to dataState.
		if (StringUtils.isBlank(menuOpcode)) {
			this.logger.error(CODE + ".updateConttitleStates", "tginfoMenuCode is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("tginfoMenuCode", menuOpcode);
		map.put("tenantCode", getTenantCode(request));
		SupQueryResult<CmsConttitleReDomain> supQueryResult = this.cmsConttitleService.queryConttitlePage(map);
		List<CmsConttitleReDomain> cmsConttitleReDomainList = supQueryResult.getList();
		HtmlJsonReBean htmlJsonReBean = new HtmlJsonReBean();
		for (CmsConttitleReDomain cmsConttitleReDomain : cmsConttitleReDomainList) {
			// dataState is parsed here with Integer.valueOf, so a null or non-numeric value throws
			// before any update. The title's own current state is sent as the previous state.
			htmlJsonReBean = this.cmsConttitleService.updateConttitleState(cmsConttitleReDomain.getConttitleId(), Integer.valueOf(dataState),
					cmsConttitleReDomain.getDataState());
			// The loop stops at the first result whose sysRecode is not "success". Titles updated
			// before that keep their new state.
			if(!"success".equals(htmlJsonReBean.getSysRecode())) {
				this.logger.error(CODE + ".updateConttitleStates", "updateConttitleState is error");
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
			}
		}
		// This is the last title's result, or a default bean when the menu had no titles.
		return htmlJsonReBean;
	}

	/**
	 * <p>
	 * Discription:[更新商品列表状态]
	 * </p>
	 * 
	 * @param contlistId
	 * @param dataState
	 * @param oldDataState
	 * @return HtmlJsonReBean
	 */
	@RequestMapping(value = "updateContlistState.json", name = "\u66f4\u65b0\u5546\u54c1\u5217\u8868\u72b6\u6001")
	@ResponseBody
	public HtmlJsonReBean updateContlistState(String contlistId, Integer dataState, Integer oldDataState) {
		// Only contlistId and dataState are checked; oldDataState is not read by this method.
		if (StringUtils.isBlank(contlistId)) {
			this.logger.error(CODE + ".updateContlistState", "conttitleId is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		if (StringUtils.isBlank(dataState)) {
			this.logger.error(CODE + ".updateContlistState", "dataState is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// A comma-separated id list is accepted. For example, "3,7" sets entries 3 and 7 to
		// dataState, in that order, with null passed as the third argument.
		String[] idStr = contlistId.split(",");
		for (String id : idStr) {
			this.cmsConttitleService.updateContlistState(Integer.valueOf(id), dataState, null);
		}
		// A fresh default bean is returned; the results of the individual updates are not read.
		return new HtmlJsonReBean();
	}

	/**
	 * <p>
	 * Discription:[保存栏目及栏目下的商品]
	 * </p>
	 * 
	 * @param paramStr
	 * @return HtmlJsonReBean
	 */
	@RequestMapping(value = "saveConttitleAndContlist.json", name = "\u4fdd\u5b58\u680f\u76ee\u4e0b\u7684\u5546\u54c1")
	@ResponseBody
	public HtmlJsonReBean saveConttitleAndContlist(HttpServletRequest request, String paramStr) {

		// Replaces all entries of a menu's title in one call. It parses the title with its entry
		// list, finds or creates the title for the menu, deletes that title's existing entries,
		// then saves the new ones in order.
		if (null == paramStr) {
			this.logger.error(CODE + ".saveConttitleAndContlist", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}

		// The non-default binder maps the JSON onto the title; the entries are expected in its
		// cmsContlistDomainList field.
		CmsConttitleDomain cmsConttitleDomain = (CmsConttitleDomain) JsonUtil.buildNonDefaultBinder().getJsonToObject(paramStr, CmsConttitleDomain.class);
		List<CmsContlistDomain> cmsContlistDomaincList = cmsConttitleDomain.getCmsContlistDomainList();
		if (ListUtil.isEmpty(cmsContlistDomaincList)) {
			this.logger.error(CODE + ".saveConttitleAndContlist", "cmsContlistDomaincList is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		String tenantCode = getTenantCode(request);
		UserSession userSession = getUserSession(request);
		cmsConttitleDomain.setTenantCode(tenantCode);
		cmsConttitleDomain.setUserCode(userSession.getUserCode());
		// The first entry alone decides the title type. For example, entries of types [shopdes,
		// goods] give "shopdes", while [goods, shopdes] give "goods". Any type other than
		// "shopdes" becomes "goods".
		if(!"shopdes".equals(cmsContlistDomaincList.get(0).getConttitleType())) {
			cmsConttitleDomain.setConttitleType("goods");
		}else {
			cmsConttitleDomain.setConttitleType("shopdes");
		}

		// Request parameters are kept in the lookup map; tginfoMenuCode and tenantCode are added
		// to them.
		Map<String, Object> map = assemMapParam(request);
		map.put("tginfoMenuCode", cmsConttitleDomain.getTginfoMenuCode());
		map.put("tenantCode", tenantCode);
		List<CmsConttitleReDomain> cmsConttitleReDomainList = this.cmsConttitleService.queryConttitlePage(map).getList();
		// With no title for this menu yet, one is created from the parsed data.
		if (0 == cmsConttitleReDomainList.size()) {
			HtmlJsonReBean htmlJsonReBean = this.cmsConttitleService.saveConttitle(cmsConttitleDomain);
			if (!htmlJsonReBean.isSuccess()) {
				this.logger.error(CODE + ".saveConttitleAndContlist", "saveConttitle is failed");
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "saveConttitle is failed");
			}

			// The same map is queried again to read back the stored title's code and id; the first
			// match is used.
			List<CmsConttitleReDomain> list = this.cmsConttitleService.queryConttitlePage(map).getList();
			if (ListUtil.isEmpty(list)) {
				this.logger.error(CODE + ".saveConttitleAndContlist", "cmsConttitleReDomain is null");
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "cmsConttitleReDomain is null");
			}

			CmsConttitleReDomain cmsConttitleReDomain = list.get(0);
			cmsConttitleDomain.setConttitleCode(cmsConttitleReDomain.getConttitleCode());
			cmsConttitleDomain.setConttitleId(cmsConttitleReDomain.getConttitleId());
		} else {
			// An existing title replaces the parsed one. From here on only its code and menu code
			// are used, and the parsed title fields are not saved in this branch.
			cmsConttitleDomain = cmsConttitleReDomainList.get(0);
		}

		// Finds every entry already filed under the resolved title, menu and tenant, so the old
		// set can be removed before the new one is written.
		Map<String, Object> mapParam = new HashMap<String, Object>();
		mapParam.put("conttitleCode", cmsConttitleDomain.getConttitleCode());
		mapParam.put("tginfoMenuCode", cmsConttitleDomain.getTginfoMenuCode());
		mapParam.put("tenantCode", tenantCode);
		List<CmsContlistReDomain> cmsContlistReDomainListmain = this.cmsConttitleService.queryContlistPage(mapParam).getList();
		if (0 < cmsContlistReDomainListmain.size()) {
			for (CmsContlistReDomain cmsContlistReDomain : cmsContlistReDomainListmain) {
				// Only a null result stops the process. A returned failure bean is not checked,
				// and deletes done before a stop are not undone.
				HtmlJsonReBean htmlJsonReBean = this.cmsConttitleService.deleteContlist(cmsContlistReDomain.getContlistId());
				if (null == htmlJsonReBean) {
					this.logger.error(CODE + ".saveConttitleAndContlist", "del is error");
					return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
				}
			}
		}
		HtmlJsonReBean htmlJsonReBean = new HtmlJsonReBean();
		// The running count becomes contlistOrder, so the entries are stored as 0, 1, 2, … in the
		// order the JSON listed them.
		int count = 0;
		for (CmsContlistDomain cmsContlistDomains : cmsContlistDomaincList) {
			cmsContlistDomains.setUserCode(userSession.getUserCode());
			cmsContlistDomains.setTenantCode(tenantCode);
			// Each entry is bound to the resolved title and its menu, overriding any code sent in
			// the JSON.
			cmsContlistDomains.setConttitleCode(cmsConttitleDomain.getConttitleCode());
			cmsContlistDomains.setContlistOrder(count);
			cmsContlistDomains.setTginfoMenuCode(cmsConttitleDomain.getTginfoMenuCode());
			htmlJsonReBean = this.cmsConttitleService.saveContlist(cmsContlistDomains);
			count = count + 1;
			// A null result stops the save after the count has already advanced. Entries saved
			// before that stay in place.
			if (null == htmlJsonReBean) {
				this.logger.error(CODE + ".saveConttitleAndContlist", "param is null");
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
			}
		}

		// This is the bean from the last entry's save.
		return htmlJsonReBean;
	}

	@RequestMapping(value = "querySaveGoodsPage.json", name = "\u67e5\u8be2\u680f\u76ee\u5df2\u6dfb\u52a0\u7684\u5546\u54c1\u5206\u9875\u5217\u8868")
	@ResponseBody
	public SupQueryResult<CmsContlistReDomain> querySaveGoodsPage(HttpServletRequest request, String tginfoCode, String tginfoMenuCode) {
		String tenantCode = getTenantCode(request);
		// Only null selects the multi-menu path; an empty string is used as a menu code in the
		// else branch.
		if (null == tginfoMenuCode) {

			Map<String, Object> param = new HashMap<String, Object>();
			param.put("order", true);
			param.put("fuzzy", true);
			param.put("tenantCode", tenantCode);
			param.put("tginfoCode", tginfoCode);
			List<CmsTginfoMenuReDomain> cmsTginfoMenuReDomainList = this.cmsTginfoMenuService.queryTginfoMenuPage(param).getList();
			// When the tginfoCode has no menus, the method returns null rather than an empty
			// result.
			if (null == cmsTginfoMenuReDomainList || 0 == cmsTginfoMenuReDomainList.size()) {
				this.logger.error(CODE + ".querySaveGoodsPage", "param is null");
				return null;
			}

			List<String> tginfoMenuCodeList = new ArrayList<String>();
			for (CmsTginfoMenuReDomain cmsTginfoMenuReDomain : cmsTginfoMenuReDomainList) {
				tginfoMenuCodeList.add(cmsTginfoMenuReDomain.getTginfoMenuCode());
			}
			List<CmsContlistReDomain> cmsContlistReDomainList = new ArrayList<CmsContlistReDomain>();
			// One query runs per menu, without order or fuzzy flags. The results are added in menu
			// order, so each menu's entries stay grouped together.
			for (String tginfoMenuCodes : tginfoMenuCodeList) {
				Map<String, Object> mapStr = new HashMap<String, Object>();
				mapStr.put("tginfoMenuCode", tginfoMenuCodes);
				mapStr.put("tenantCode", tenantCode);
				List<CmsContlistReDomain> cmsContlistReDomainLists = this.cmsConttitleService.queryContlistPage(mapStr).getList();
				for (CmsContlistReDomain cmsContlistReDomainss : cmsContlistReDomainLists) {
					cmsContlistReDomainList.add(cmsContlistReDomainss);
				}
			}
			SupQueryResult<CmsContlistReDomain> supQueryResult = new SupQueryResult<CmsContlistReDomain>();
			supQueryResult.setList(cmsContlistReDomainList);
			return supQueryResult;

		} else {
			// Single-menu path: one ordered, fuzzy query for the given menu and tenant.
			Map<String, Object> param = new HashMap<String, Object>();
			param.put("order", true);
			param.put("fuzzy", true);
			param.put("tginfoMenuCode", tginfoMenuCode);
			param.put("tenantCode", tenantCode);
			List<CmsContlistReDomain> cmsContlistReDomainList = this.cmsConttitleService.queryContlistPage(param).getList();
			SupQueryResult<CmsContlistReDomain> supQueryResult = new SupQueryResult<CmsContlistReDomain>();
			supQueryResult.setList(cmsContlistReDomainList);
			return supQueryResult;

		}

	}

	/**
	 * <p>
	 * 更新栏目内容排序配置给星云
	 * </p>
	 * 
	 * @param request
	 * @param contlistOrder
	 * @param contlistCode
	 * @return
	 *
	 */
	@RequestMapping(value = "updateContlistForSc.json", name = "\u66f4\u65b0\u680f\u76ee\u5185\u5bb9\u6392\u5e8f\u914d\u7f6e\u7ed9\u661f\u4e91")
	@ResponseBody
	public HtmlJsonReBean updateContlistForSc(HttpServletRequest request, String contlistOrder, String contlistCode) {
		// All three values are required. The log keys reuse ".updateConttitleState" even though
		// this endpoint changes entry order.
		String tenantCode = getTenantCode(request);
		if (StringUtils.isBlank(tenantCode)) {
			this.logger.error(CODE + ".updateConttitleState", "tenantCode is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		if (StringUtils.isBlank(contlistOrder)) {
			this.logger.error(CODE + ".updateConttitleState", "contlistOrder is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		if (StringUtils.isBlank(contlistCode)) {
			this.logger.error(CODE + ".updateConttitleState", "contlistCode is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// The order value is passed through as a string; the entry is found by contlistCode within
		// the tenant.
		return cmsConttitleService.updateContlistOrder(contlistOrder, contlistCode, tenantCode);
	}

	/**
	 * <p>
	 * 更新栏目内容排序配置给星云
	 * </p>
	 * 
	 * @param request
	 * @param contlistCode
	 * @param contlistOrder
	 * @return
	 *
	 */
	@RequestMapping(value = "updateContlistOrderForSc.json", name = "\u66f4\u65b0\u680f\u76ee\u5185\u5bb9\u6392\u5e8f\u914d\u7f6e\u7ed9\u661f\u4e91")
	@ResponseBody
	public HtmlJsonReBean updateContlistOrderForSc(HttpServletRequest request, String contlistCode, String contlistOrder) {
		// This is a looser variant of updateContlistForSc. Only null is rejected, so blank values
		// and a blank tenant reach the service.
		if (null == contlistCode || null == contlistOrder) {
			this.logger.error(CODE + ".updateContlist", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		String tenantCode = getTenantCode(request);
		return cmsConttitleService.updateContlistOrder(contlistOrder, contlistCode, tenantCode);

	}

	/**
	 * <p>
	 * 根据ID更新栏目内容排序配置给星云
	 * </p>
	 * 
	 * @param request
	 * @return
	 *
	 */
	@RequestMapping(value = "updateContlistOrderForScById.json", name = "\u6839\u636eID\u680f\u76ee\u5185\u5bb9\u6392\u5e8f\u914d\u7f6e\u7ed9\u661f\u4e91")
	@ResponseBody
	public HtmlJsonReBean updateContlistOrderForScById(HttpServletRequest request) {

		// Every request parameter is forwarded without checks; the service reads the id and order
		// from the map.
		Map<String, Object> param = assemMapParam(request);
		HtmlJsonReBean htmlJsonReBean = cmsConttitleService.updateContlistOrderById(param);
		return htmlJsonReBean;

	}

	/**
	 * <p>
	 * 删除栏目商品内容配置给星云
	 * </p>
	 * 
	 * @param contlistId
	 * @return
	 *
	 */
	@RequestMapping(value = "deleteContlistForSc.json", name = "\u5220\u9664\u680f\u76ee\u5546\u54c1\u5185\u5bb9\u914d\u7f6e\u7ed9\u661f\u4e91")
	@ResponseBody
	public HtmlJsonReBean deleteContlistForSc(Integer contlistId) {
		// Alias of deleteContlist under another path, with the same blank-id guard.
		return deleteContlistCommon(contlistId);
	}

	/**
	 * <p>
	 * 增加栏目商品内容配置给星云
	 * </p>
	 * 
	 * @param request
	 * @param cmsContlistDomain
	 * @return
	 *
	 */
	@RequestMapping(value = "saveContlistForSc.json", name = "\u589e\u52a0\u680f\u76ee\u5546\u54c1\u5185\u5bb9\u914d\u7f6e\u7ed9\u661f\u4e91")
	@ResponseBody
	public HtmlJsonReBean saveContlistForSc(HttpServletRequest request, CmsContlistDomain cmsContlistDomain) {

		// Alias of saveContlist; it stamps the tenant only.
		return saveContlistCommon(request, cmsContlistDomain);

	}

	/**
	 * <p>
	 * 获取栏目商品内容配置信息给星云
	 * </p>
	 * 
	 * @param contlistId
	 * @return
	 *
	 */
	@RequestMapping(value = "getContlistForSc.json", name = "\u83b7\u53d6\u680f\u76ee\u5546\u54c1\u5185\u5bb9\u914d\u7f6e\u4fe1\u606f\u7ed9\u661f\u4e91")
	@ResponseBody
	public CmsContlistReDomain getContlistForSc(Integer contlistId) {

		// Alias of getContlist; a missing id gives null.
		return getContlistCommon(contlistId);
	}

	/**
	 * <p>
	 * 查询栏目商品、文章、图片内容分页列表给星云
	 * </p>
	 * 
	 * @param request
	 * @param conttitleCode
	 * @param conttitleType 类型
	 * @return
	 *
	 */
	@RequestMapping(value = "queryContlistPageForSc.json", name = "\u67e5\u8be2\u680f\u76ee\u5546\u54c1\u3001\u6587\u7ae0\u3001\u56fe\u7247\u5185\u5bb9\u5206\u9875\u5217\u8868\u7ed9\u661f\u4e91")
	@ResponseBody
	public SupQueryResult<CmsContlistReDomain> queryContlistPageForSc(HttpServletRequest request, String conttitleCode, String conttitleType) {
		// Entries are sorted by the CONTLIST_ORDER column. conttitleCode and conttitleType are put
		// into the map even when they are null.
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("orderStr", "CONTLIST_ORDER");
			param.put("conttitleCode", conttitleCode);
			param.put("conttitleType", conttitleType);
		}
		SupQueryResult<CmsContlistReDomain> cmsContlistReDomainSupQueryResult = cmsConttitleService.queryContlistPage(param);
		// Only the "goods" type is enriched. For each entry, contlistPicurl3 is used as the SKU
		// code, and the SKU's price, picture, name and make-price overwrite the display fields.
		if ("goods".equals(conttitleType)) {
			Map<String, Object> mapStr = new HashMap<String, Object>();
			// The tenant comes from the request. The skuCode key is overwritten for each entry, so
			// one map serves the whole loop.
			mapStr.put("tenantCode", getTenantCode(request));
			if (ListUtil.isNotEmpty(cmsContlistReDomainSupQueryResult.getList())) {
				for (CmsContlistReDomain cmsContlistReDomain : cmsContlistReDomainSupQueryResult.getList()) {
					mapStr.put("skuCode", cmsContlistReDomain.getContlistPicurl3());
					RsSkuReDomain skuByCode = rsSkuService.getSkuByCode(mapStr);
					// An entry whose SKU cannot be found is returned unchanged.
					if (null != skuByCode) {
						// The resource goods are looked up under the SKU's own tenant. Its
						// makeshow value is copied as-is into contlistConNow.
						RsResourceGoodsReDomain resourceGoodsByCodeStr = this.rsResourceGoodsService.getResourceGoodsByCodeStr(skuByCode.getGoodsCode(), skuByCode.getTenantCode());
						if (null != resourceGoodsByCodeStr) {
							cmsContlistReDomain.setContlistConNow(resourceGoodsByCodeStr.getPricesetMakeshow());
						}
						cmsContlistReDomain.setContlistPrice(skuByCode.getPricesetNprice());
						// A picture already set on the entry is kept; the SKU picture fills it
						// only when it is blank.
						if (StringUtils.isBlank(cmsContlistReDomain.getContlistPicurl())) {
							cmsContlistReDomain.setContlistPicurl(skuByCode.getDataPic());
						}
						// A missing make-price becomes BigDecimal.ZERO, so contlistPicurl1Now
						// reads "0" instead of failing on toString.
						if (null == skuByCode.getPricesetMakeprice()) {
							skuByCode.setPricesetMakeprice(BigDecimal.ZERO);
						}
						cmsContlistReDomain.setContlistName(skuByCode.getGoodsName());
						cmsContlistReDomain.setContlistPicurl1Now(skuByCode.getPricesetMakeprice().toString());
					}
				}
			}
		}

		return cmsContlistReDomainSupQueryResult;

	}

	/**
	 * <p>
	 * 查询栏目商品、文章、图片内容分页列表给星云
	 * </p>
	 * 
	 * @param request
	 * @param conttitleCode
	 * @param conttitleType 类型
	 * @return
	 *
	 */
	@RequestMapping(value = "queryContlistPageForBus.json", name = "\u67e5\u8be2\u680f\u76ee\u5546\u54c1\u3001\u6587\u7ae0\u3001\u56fe\u7247\u5185\u5bb9\u5206\u9875\u5217\u8868\u7ed9\u661f\u4e91")
	@ResponseBody
	public SupQueryResult<CmsContlistReDomain> queryContlistPageForBus(HttpServletRequest request, String conttitleCode, String conttitleType) {

		// Member-scoped variant: assemMapMemberParam builds the map, and the results are returned
		// without SKU enrichment.
		Map<String, Object> param = assemMapMemberParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("orderStr", "CONTLIST_ORDER");
			param.put("conttitleCode", conttitleCode);
			param.put("conttitleType", conttitleType);
		}
		return cmsConttitleService.queryContlistPage(param);

	}

	/**
	 * <p>
	 * 获取猜你喜欢的商品（不在购物车的）
	 * </p>
	 * 
	 * @param request
	 * @param conttitleCode
	 * @return
	 *
	 */
	@RequestMapping(value = "queryContlistGuessYouLike.json", name = "\u83b7\u53d6\u731c\u4f60\u559c\u6b22\u7684\u5546\u54c1\uff08\u4e0d\u5728\u8d2d\u7269\u8f66\u7684\uff09")
	@ResponseBody
	public SupQueryResult<CmsContlistReDomain> queryContlistGuessYouLike(HttpServletRequest request, String conttitleCode) {
		// A blank conttitleCode returns null, not an error bean.
		if (StringUtils.isBlank(conttitleCode)) {
			this.logger.error(CODE + ".queryContlistGuessYouLike.conttitleCode", "conttitleCode is null");
			return null;
		}
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("orderStr", "CONTLIST_ORDER");
			param.put("conttitleCode", conttitleCode);
			param.put("conttitleType", "goods");
			// Only goods entries with data state "2" of the given title are listed, in
			// CONTLIST_ORDER.
			param.put("dataState", "2");
		}
		String tenantCode = getTenantCode(request);
		UserSession userSession = getUserSession(request);
		// Without a session the method returns null; the cart lookup needs the user's pcode.
		if (null == userSession) {
			this.logger.error(CODE + ".queryContlistGuessYouLike.UserSession", "UserSession is null");
			return null;
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("tenantCode", tenantCode);
		// The cart is looked up by the session's user pcode stored as memberBcode. Its goods
		// numbers become the exclusion filter.
		map.put("memberBcode", userSession.getUserPcode());
		SupQueryResult<OcShoppingGoodsReDomain> queryResult = this.ocShoppingService.queryShoppingGoodsPage(map);
		if (null != queryResult && ListUtil.isNotEmpty(queryResult.getList())) {
			// Builds a comma-led list of cart goods numbers and skips blank ones. For example,
			// goods A, blank, B give ",A,B". If every number is blank the string stays "" and no
			// filter is added.
			String contlistOpcodeNot = "";
			for (OcShoppingGoodsReDomain reDomain : queryResult.getList()) {
				if (StringUtils.isBlank(reDomain.getGoodsNo())) {
					continue;
				}
				contlistOpcodeNot = contlistOpcodeNot + "," + reDomain.getGoodsNo();
			}
			if (StringUtils.isNotBlank(contlistOpcodeNot)) {
				param.put("contlistOpcodeNot", contlistOpcodeNot);
			}
		}
		return cmsConttitleService.queryContlistPage(param);

	}

	/**
	 * 获取 站点内容配置信息
	 *
	 * @param conttitleId
	 * @return
	 */
	@RequestMapping(value = "getConttitleForSc.json", name = "\u83b7\u53d6\u7ad9\u70b9\u5185\u5bb9\u914d\u7f6e\u4fe1\u606f\u7ed9\u661f\u4e91")
	@ResponseBody
	public CmsConttitleReDomain getConttitleForSc(Integer conttitleId) {

		return getConttitleCommon(conttitleId);
	}

	/**
	 * 更新 站点内容配置
	 *
	 * @param cmsConttitleDomain
	 * @return
	 */
	@RequestMapping(value = "updateConttitleForSc.json", name = "\u66f4\u65b0\u7ad9\u70b9\u5185\u5bb9\u914d\u7f6e\u7ed9\u661f\u4e91")
	@ResponseBody
	public HtmlJsonReBean updateConttitleForSc(HttpServletRequest request, CmsConttitleDomain cmsConttitleDomain) {
		// Logs the bound domain on every call before the shared update path runs.
		this.logger.error(CODE + ".updateConttitleState", "tenantCode is null" + cmsConttitleDomain);
		return updateConttitleCommon(request, cmsConttitleDomain);
	}

	/**
	 * 查询 站点内容配置分页列表
	 *
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "queryConttitlePageForSc.json", name = "\u67e5\u8be2\u7ad9\u70b9\u5185\u5bb9\u914d\u7f6e\u5206\u9875\u5217\u8868\u7ed9\u661f\u4e91")
	@ResponseBody
	public SupQueryResult<CmsConttitleReDomain> queryConttitlePageForSc(HttpServletRequest request, String tginfoMenuCode) {
		// Titles are sorted by the CONTTITLE_ORDER column and filtered by the given menu code.
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("orderStr", "CONTTITLE_ORDER");
			param.put("tginfoMenuCode", tginfoMenuCode);
		}
		return cmsConttitleService.queryConttitlePage(param);
	}
	
	private static String tginfoCache = "cms_tginfo_cache";

	private static String tginfoMenuCache = "cms_tginfo_rmenu_cache";
	
	@RequestMapping(value = "queryConttitleForSc.json", name = "\u67e5\u8be2\u7ad9\u70b9\u5185\u5bb9\u5217\u8868")
	@ResponseBody
	public SupQueryResult<CmsConttitleReDomain> queryConttitleForSc(HttpServletRequest request, String tginfoMenuCode, String menuOpcode) {
		// Returns the enabled title lists of a menu, cache first. A missing tenant or menuOpcode
		// is only logged here and does not stop the request.
		String tenantCode = getTenantCode(request);
		if (StringUtils.isBlank(tenantCode) || StringUtils.isBlank(menuOpcode)) {
			this.logger.error(CODE + ".queryConttitleForSc", "tginfoMenuCode is null"+tenantCode + "-" + tginfoMenuCode + "-" + menuOpcode);
		}
		
		String tginfoCode = "";
		
		// Without a menu code, one is resolved from menuOpcode within the tginfoCode that
		// BaseInterUtil.setMapRequest leaves in the map.
		if (StringUtils.isBlank(tginfoMenuCode)) {
			
			Map<String, Object> param = new HashMap<String, Object>();		    
			// Each key is pre-filled with its own name before BaseInterUtil.setMapRequest receives
			// the map and the request. A null tginfoCode afterwards ends the request with null.
			param.put("channelCode", "channelCode");
			param.put("tginfoCode", "tginfoCode");
			BaseInterUtil.setMapRequest(param, request);
			if(null == param.get("tginfoCode")) {
				this.logger.error(CODE + "tginfoCode is null",JsonUtil.buildNormalBinder().toJson(param));
				return null;
			}
			tginfoCode = String.valueOf(param.get("tginfoCode"));
			param.put("tenantCode", tenantCode);
			param.put("menuOpcode", menuOpcode);
			SupQueryResult<CmsTginfoMenuReDomain> cmsTginfoMenuReDomainSupQueryResult = this.cmsTginfoMenuService.queryTginfoMenuPage(param);
			// When several menus match, the first one is used. If none matches, the method returns
			// null.
			if (ListUtil.isNotEmpty(cmsTginfoMenuReDomainSupQueryResult.getList())) {
				tginfoMenuCode = cmsTginfoMenuReDomainSupQueryResult.getList().get(0).getTginfoMenuCode();
			}
			
			if (StringUtils.isBlank(tginfoMenuCode)) {
				this.logger.error(CODE + "tginfoMenuCode is null");
				return null;
			}
		}
		this.logger.error(CODE + ".queryConttitleForSc param-->", tginfoCode + "--" + tginfoMenuCode);
		// Cache key for this menu and tenant; for example, menu "M1" and tenant "T1" give "M1-T1".
		// The next lookup builds the same key.
		String memu = tginfoMenuCode + "-" + tenantCode;
		SupQueryResult<CmsConttitleReDomain> cmsConttitleReDomains = new SupQueryResult<CmsConttitleReDomain>();
		List<CmsConttitleReDomain> cmsConttitleReDomainList = SupDisUtil.getMapListJson(CONTISTTITLELISTMENUTENANTCODE, tginfoMenuCode + "-" + tenantCode,
				CmsConttitleReDomain.class);
		// On a cache hit the list is set as both list and rows of a new result.
		if (null != cmsConttitleReDomainList && !ListUtil.isEmpty(cmsConttitleReDomainList)) {
			cmsConttitleReDomains.setList(cmsConttitleReDomainList);
			cmsConttitleReDomains.setRows(cmsConttitleReDomainList);
			

			// A present marker means a refresh already ran within the marker's lifetime, so the
			// cached list is returned as-is.
			String  ranCode = SupDisUtil.getRemot(CONTISTTITLELISTMENUTENANTCODETYPE+memu);
			if(StringUtils.isNotBlank(ranCode)) {
				this.logger.error(CODE+".conttitlelist-tenantCode-ture", memu);
				return cmsConttitleReDomains;
			}
			// Otherwise a refresh is scheduled on the pool and the cached list is returned at
			// once. The task later writes its filtered list into this same result object and into
			// the cache.
			addPool(cmsConttitleReDomainList,tenantCode,memu,cmsConttitleReDomains);
			return cmsConttitleReDomains;
		}
		// On a cache miss the list is built from the database with full enrichment. It is cached
		// only when non-empty, and no marker is set here.
		this.logger.error(CODE+".cmsConttitleReDomains", memu);
		SupQueryResult<CmsConttitleReDomain> cmsConttitleReDomainSupQueryResult = queryConttitlePageList(tginfoMenuCode, tenantCode);
		if (null != cmsConttitleReDomainSupQueryResult && ListUtil.isNotEmpty(cmsConttitleReDomainSupQueryResult.getList())) {
			SupDisUtil.setMap(CONTISTTITLELISTMENUTENANTCODE, memu, JsonUtil.buildNormalBinder().toJson(cmsConttitleReDomainSupQueryResult.getList()));
		}
		return cmsConttitleReDomainSupQueryResult;
	}

	/**
	 * One static pool of two threads is shared by every request to this controller. At most two
	 * refreshes run at once and later ones wait in its queue.
	 */
	private final static ExecutorService pool = Executors.newFixedThreadPool(2);
	
	/**
	 * 异步补全已启用栏目的商品信息并刷新缓存
	 */
	public void addPool(final List<CmsConttitleReDomain>  cmsConttitleReDomainList,final String tenantCode,final String memu,final SupQueryResult<CmsConttitleReDomain> cmsConttitleReDomains) {
		
		// The task keeps only titles with data state 2 and re-enriches their goods entries. It
		// then stores the filtered list in the result, sets the marker and overwrites the cached
		// list. Titles in any other state drop out of the cache from then on.
		pool.execute(new Runnable() {
			
			@Override
			public void run() {
				Map<String, Object>  mapStr = new HashMap<String, Object>();
				mapStr.put("tenantCode", tenantCode);
				if(ListUtil.isNotEmpty(cmsConttitleReDomainList)) {
					List<CmsConttitleReDomain> cmsConttitleReDomainNewList = new ArrayList<CmsConttitleReDomain>();
					for (CmsConttitleReDomain cmsConttitleList : cmsConttitleReDomainList) {
						// A null data state counts as not enabled, so that title is skipped.
						if(null != cmsConttitleList.getDataState() && 2 == cmsConttitleList.getDataState()) {
							List<CmsContlistReDomain> cmsContlistReDomainLists = cmsConttitleList.getCmsContlistReDomainList();
							if (ListUtil.isNotEmpty(cmsContlistReDomainLists)) {
								List<CmsContlistReDomain> contlistReDomainNewLists = new ArrayList<CmsContlistReDomain>();
								for (CmsContlistReDomain cmsContlistReDomain : cmsContlistReDomainLists) {
									if ("goods".equals(cmsContlistReDomain.getConttitleType())) {
										// A goods entry with a blank SKU code is skipped before it
										// is added, so it vanishes from the refreshed list.
										// Entries of other types are kept unchanged.
										if(StringUtils.isBlank(cmsContlistReDomain.getContlistPicurl3())) {
											continue;
										}
										mapStr.put("skuCode", cmsContlistReDomain.getContlistPicurl3());
										// The search key is the entry's tenant followed by its SKU
										// code; for example, tenant "T1" and SKU "S9" give "T1S9".
										// The type passed is "sku".
										RsSkuReDomain skuByCode = searchengineService.findByCodeReSku(cmsContlistReDomain.getTenantCode()+cmsContlistReDomain.getContlistPicurl3(), "sku", cmsContlistReDomain.getTenantCode());
										if (null == skuByCode) {
											logger.error(CODE + "skuByCode isnull" + cmsContlistReDomain.getContlistPicurl3());
											// The fallback lookup uses the tenant captured by the
											// task, not the entry's own tenant.
											skuByCode = rsSkuService.getSkuByCode(mapStr);
										}
										if (null != skuByCode) {
											logger.error("skuByCode----------", skuByCode);
											// Sale, reference and base prices fill the three price
											// fields. The resource goods' price-set type goes into
											// memo.
											cmsContlistReDomain.setContlistPrice(skuByCode.getPricesetNprice());
											cmsContlistReDomain.setContlistPrice1(skuByCode.getPricesetRefrice());
											cmsContlistReDomain.setContlistPrice2(skuByCode.getPricesetBaseprice());
											// This resource-goods lookup uses the request's
											// tenant, while the other enrichment paths use the
											// SKU's tenant.
											RsResourceGoodsReDomain resourceGoodsByCodeStr = rsResourceGoodsService.getResourceGoodsByCodeStr(skuByCode.getGoodsCode(), tenantCode);
											if (null != resourceGoodsByCodeStr) {
												cmsContlistReDomain.setMemo(resourceGoodsByCodeStr.getPricesetType());
											}
											if (StringUtils.isBlank(cmsContlistReDomain.getContlistPicurl())) {
												cmsContlistReDomain.setContlistPicurl(skuByCode.getDataPic());
											}
											if (null == skuByCode.getPricesetMakeprice()) {
												skuByCode.setPricesetMakeprice(BigDecimal.ZERO);
											}
											cmsContlistReDomain.setContlistName(skuByCode.getGoodsName());
											cmsContlistReDomain.setContlistPicurl1Now(skuByCode.getPricesetMakeprice().toString());
										}
									}
									contlistReDomainNewLists.add(cmsContlistReDomain);
								}
								// The title gets the filtered entry list. A title with no entries
								// keeps its original, possibly null, list.
								cmsConttitleList.setCmsContlistReDomainList(contlistReDomainNewLists);
							}
							cmsConttitleReDomainNewList.add(cmsConttitleList);
						}
					}
					cmsConttitleReDomains.setList(cmsConttitleReDomainNewList);
					// Marks the key as refreshed with an expiry argument of 60*60*1000 =
					// 3,600,000, in whatever unit SupDisUtil.set takes. Until it lapses, cache
					// hits skip this refresh.
					SupDisUtil.set(CONTISTTITLELISTMENUTENANTCODETYPE+memu, "true", 60*60*1000);
					// Overwrites the cached list with the enabled titles only, so later cache hits
					// no longer see other states.
					SupDisUtil.setMap(CONTISTTITLELISTMENUTENANTCODE, memu, JsonUtil.buildNormalBinder().toJson(cmsConttitleReDomainNewList));
					}
				
			}
		});
	}
	/**
	 * 查询 站点内容配置信息
	 *
	 * @param request
	 * @return SupQueryResult<CmsConttitleReDomain>
	 */
	@RequestMapping(value = "queryConttitlePageSc.json", name = "\u67e5\u8be2\u7ad9\u70b9\u5185\u5bb9\u914d\u7f6e\u4fe1\u606f")
	@ResponseBody
	public SupQueryResult<CmsConttitleReDomain> queryConttitlePageSc(HttpServletRequest request, String tginfoMenuCode) {

		// Always builds from the database and never reads or writes the cache.
		SupQueryResult<CmsConttitleReDomain> cmsConttitleReDomainSupQueryResult = queryConttitlePageList(tginfoMenuCode, getTenantCode(request));
		return cmsConttitleReDomainSupQueryResult;
	}

	/**
	 * <p>
	 * Discription:[3:转为配置 queryConttitlePageList]
	 * </p>
	 * 
	 * @param tginfoMenuCode
	 * @param tenantCode
	 * @return SupQueryResult<CmsConttitleReDomain>
	 */
	private SupQueryResult<CmsConttitleReDomain> queryConttitlePageList(String tginfoMenuCode, String tenantCode) {
		// Loads the menu's titles in CONTTITLE_ORDER, then each title's entries in CONTLIST_ORDER,
		// enriching goods entries from SKU data. Unlike the pool refresh, no state filter is
		// applied, and entries with a blank SKU code are still looked up and kept.
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("tenantCode", tenantCode);
		param.put("order", true);
		param.put("orderStr", "CONTTITLE_ORDER");
		param.put("tginfoMenuCode", tginfoMenuCode);
		SupQueryResult<CmsConttitleReDomain> cmsConttitleReDomainSupQueryResult = cmsConttitleService.queryConttitlePage(param);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("order", true);
		map.put("orderStr", "CONTLIST_ORDER");
		map.put("tenantCode", tenantCode);
		Map<String, Object> mapStr = new HashMap<String, Object>();
		mapStr.put("tenantCode", tenantCode);
		if (ListUtil.isNotEmpty(cmsConttitleReDomainSupQueryResult.getList())) {
			for (CmsConttitleReDomain cmsConttitleList : cmsConttitleReDomainSupQueryResult.getList()) {
				// One map is reused for every title; only conttitleCode changes between the entry
				// queries.
				map.put("conttitleCode", cmsConttitleList.getConttitleCode());
				List<CmsContlistReDomain> cmsContlistReDomainLists = cmsConttitleService.queryContlistPage(map).getList();
				if (ListUtil.isNotEmpty(cmsContlistReDomainLists)) {
					for (CmsContlistReDomain cmsContlistReDomain : cmsContlistReDomainLists) {
						if ("goods".equals(cmsContlistReDomain.getConttitleType())) {
							// contlistPicurl3 is used as the SKU code without a blank check.
							// Entries whose lookup returns null keep their stored values.
							mapStr.put("skuCode", cmsContlistReDomain.getContlistPicurl3());
							RsSkuReDomain skuByCode = rsSkuService.getSkuByCode(mapStr);
							if (null != skuByCode) {
								cmsContlistReDomain.setContlistPrice(skuByCode.getPricesetNprice());
								RsResourceGoodsReDomain resourceGoodsByCodeStr = this.rsResourceGoodsService.getResourceGoodsByCodeStr(skuByCode.getGoodsCode(),
										skuByCode.getTenantCode());
								if (null != resourceGoodsByCodeStr) {
									// Makeshow is normalised: exactly "1" is kept, and any other
									// value, blank included, becomes "0". The field is left
									// untouched when no resource goods are found.
									if (StringUtils.isNotBlank(resourceGoodsByCodeStr.getPricesetMakeshow())
											&& resourceGoodsByCodeStr.getPricesetMakeshow().equals("1")) {
										cmsContlistReDomain.setContlistConNow(resourceGoodsByCodeStr.getPricesetMakeshow());
									} else {
										cmsContlistReDomain.setContlistConNow("0");
									}
								}
								if (StringUtils.isBlank(cmsContlistReDomain.getContlistPicurl())) {
									cmsContlistReDomain.setContlistPicurl(skuByCode.getDataPic());
								}
								if (null == skuByCode.getPricesetMakeprice()) {
									skuByCode.setPricesetMakeprice(BigDecimal.ZERO);
								}
								cmsContlistReDomain.setContlistName(skuByCode.getGoodsName());
								cmsContlistReDomain.setContlistPicurl1Now(skuByCode.getPricesetMakeprice().toString());
							}
						}
					}
					// Only a non-empty entry list is attached; titles without entries are returned
					// as the query produced them.
					cmsConttitleList.setCmsContlistReDomainList(cmsContlistReDomainLists);
				}
			}
		}
		return cmsConttitleReDomainSupQueryResult;
	}

	/**
	 * <p>
	 * 更新商品栏目状态启用给星云
	 * </p>
	 * 
	 * @param request
	 * @param conttitleCode
	 * @param dataState
	 * @param oldDataState
	 * @return
	 *
	 */
	@RequestMapping(value = "updateConttitleStateStart.json", name = "\u66f4\u65b0\u5546\u54c1\u680f\u76ee\u72b6\u6001\u542f\u7528\u7ed9\u661f\u4e91")
	@ResponseBody
	public HtmlJsonReBean updateConttitleStateStart(HttpServletRequest request, String conttitleCode, Integer dataState, Integer oldDataState) {
		// Start and stop share one path. The target state comes entirely from the caller's
		// dataState, and nothing here tells the two endpoints apart.
		return updateConttitleStateCom(request, conttitleCode, dataState, oldDataState);
	}

	/**
	 * <p>
	 * 更新商品栏目状态停用给星云
	 * </p>
	 * 
	 * @param request
	 * @param conttitleCode
	 * @param dataState
	 * @param oldDataState
	 * @return
	 *
	 */
	@RequestMapping(value = "updateConttitleStateStop.json", name = "\u66f4\u65b0\u5546\u54c1\u680f\u76ee\u72b6\u6001\u505c\u7528\u7ed9\u661f\u4e91")
	@ResponseBody
	public HtmlJsonReBean updateConttitleStateStop(HttpServletRequest request, String conttitleCode, Integer dataState, Integer oldDataState) {
		// Same code as updateConttitleStateStart; only the mapping differs.
		return updateConttitleStateCom(request, conttitleCode, dataState, oldDataState);
	}

	/**
	 * <p>
	 * 发布楼层给星云
	 * </p>
	 * 
	 * @param request
	 * @param tginfoMenuCode
	 * @return HtmlJsonReBean
	 *
	 */
	@RequestMapping(value = "updateConttitleTreleaseByCode.json", name = "\u53d1\u5e03\u697c\u5c42\u7ed9\u661f\u4e91")
	@ResponseBody
	public HtmlJsonReBean updateConttitleTreleaseByCode(HttpServletRequest request, String tginfoMenuCode) {
		// Publishes the menu's titles through the service. On success with a menu code, the cache
		// entry is rebuilt from the database.
		String tenantCode = getTenantCode(request);
		HtmlJsonReBean htmlJsonReBean = cmsConttitleService.updateConttitleTreleaseByCode(tenantCode, tginfoMenuCode);
		// The cache is rebuilt only when the service returned a successful bean and a menu code
		// was given. The refresh marker is left as it is.
		if (null != htmlJsonReBean && htmlJsonReBean.isSuccess() && StringUtils.isNotBlank(tginfoMenuCode)) {
			SupQueryResult<CmsConttitleReDomain> cmsConttitleReDomainSupQueryResult = queryConttitlePageList(tginfoMenuCode, tenantCode);
			String MenuCode = tginfoMenuCode + "-" + tenantCode;
			// The condition that follows comes down to a null test, so even an empty cached string
			// is deleted before the rewrite.
			String CmsConttitle = SupDisUtil.getMap(CONTISTTITLELISTMENUTENANTCODE, MenuCode);
			if (StringUtils.isNotBlank(CmsConttitle) || null != CmsConttitle) {
				SupDisUtil.delMapVer(CONTISTTITLELISTMENUTENANTCODE, new String[] { MenuCode });
			}
			// The versioned set writes even an empty list, whereas the miss path in
			// queryConttitleForSc caches only non-empty lists.
			SupDisUtil.setMapVer(CONTISTTITLELISTMENUTENANTCODE, MenuCode,
					JsonUtil.buildNormalBinder().toJson(cmsConttitleReDomainSupQueryResult.getList()));
		}
		return htmlJsonReBean;

	}

	/**
	 * <p>
	 * Discription:[5:修改状态]
	 * </p>
	 * 
	 * @param request
	 * @param conttitleCode
	 * @param dataState
	 * @param oldDataState
	 * @return HtmlJsonReBean
	 */
	private HtmlJsonReBean updateConttitleStateCom(HttpServletRequest request, String conttitleCode, Integer dataState, Integer oldDataState) {
		// Same four checks as updateConttitleState, with the tenant read from the request. The
		// update is addressed by title code instead of list code.
		String tenantCode = getTenantCode(request);
		if (StringUtils.isBlank(tenantCode)) {
			this.logger.error(CODE + ".updateConttitleState", "tenantCode is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		if (StringUtils.isBlank(conttitleCode)) {
			this.logger.error(CODE + ".updateConttitleState", "conttitleCode is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		if (StringUtils.isBlank(dataState)) {
			this.logger.error(CODE + ".updateConttitleState", "dataState is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		if (StringUtils.isBlank(oldDataState)) {
			this.logger.error(CODE + ".updateConttitleState", "oldDataState is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return cmsConttitleService.updateConttitleStateByCode(tenantCode, conttitleCode, dataState, oldDataState);

	}

	/**
	 * <p>
	 * 查询店铺内容分页列表给星云
	 * </p>
	 * 
	 * @param request
	 * @param tginfoMenuCode
	 * @param conttitleType
	 * @return
	 *
	 */
	@RequestMapping(value = "queryContlistPageForScByTGmenuCode.json", name = "\u67e5\u8be2\u5e97\u94fa\u5185\u5bb9\u5206\u9875\u5217\u8868\u7ed9\u661f\u4e91")
	@ResponseBody
	public SupQueryResult<CmsContlistReDomain> queryContlistPageForScByTGmenuCode(HttpServletRequest request, String tginfoMenuCode, String conttitleType) {
		// Lists entries by menu code rather than title code, sorted by CONTLIST_ORDER.
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("orderStr", "CONTLIST_ORDER");
			param.put("tginfoMenuCode", tginfoMenuCode);
			param.put("conttitleType", conttitleType);
		}
		return cmsConttitleService.queryContlistPage(param);
	}

	@RequestMapping(value = "queryShopdesContlistPageForSc.json", name = "\u67e5\u8be2pc\u7ade\u4ef7\u5e97\u94fa\u5185\u5bb9\u5206\u9875\u5217\u8868\u7ed9\u661f\u4e91")
	@ResponseBody
	public SupQueryResult<CmsContlistReDomain> queryShopdesContlistPageForSc(HttpServletRequest request) {
		// The type and menu code written here overwrite any request values for those keys. The
		// menu is a fixed literal, not a caller value.
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("orderStr", "CONTLIST_ORDER");
			param.put("conttitleType", "shopdes");
			param.put("tginfoMenuCode", "ee6a936cce464eca8b3415d16aab3289");
		}
		return cmsConttitleService.queryContlistPage(param);
	}

	/**
	 * 根据栏目代码获取站点内容配置
	 *
	 * @param request
	 * @param tginfoMenuCode
	 * @return List<CmsConttitleReDomain>
	 */
	@RequestMapping(value = "queryConttitleReDomainByCode.json", name = "\u6839\u636e\u680f\u76ee\u4ee3\u7801\u83b7\u53d6\u7ad9\u70b9\u5185\u5bb9\u914d\u7f6e")
	@ResponseBody
	public List<CmsConttitleReDomain> queryConttitleReDomainByCode(HttpServletRequest request, String tginfoMenuCode) {
		// Reads a different cache map, "conttitle-menu-tenantCode", and never falls back to the
		// database. On a miss the answer is an empty list.
		List<CmsConttitleReDomain> list = new ArrayList<CmsConttitleReDomain>();
		UserSession userSession = getUserSession(request);

		List<CmsConttitleReDomain> cmsConttitleReDomains = SupDisUtil.getMapListJson("conttitle-menu-tenantCode", tginfoMenuCode + "-" + getTenantCode(request),
				CmsConttitleReDomain.class);
		if (ListUtil.isNotEmpty(cmsConttitleReDomains)) {

			// The service shapes the cached titles for the session user; the session may be null
			// if none is present.
			list = cmsConttitleService.makeConttitle(cmsConttitleReDomains, userSession);
		}

		return list;
	}

	/**
	 * 根据栏目代码获取站点内容配置
	 *
	 * @param request
	 * @param tginfoMenuCode
	 * @return List<CmsConttitleReDomain>
	 */
	@RequestMapping(value = "queryConttitleByUser.json", name = "\u6839\u636e\u680f\u76ee\u4ee3\u7801\u83b7\u53d6\u7ad9\u70b9\u5185\u5bb9\u914d\u7f6e")
	@ResponseBody
	public List<CmsConttitleReDomain> queryConttitleByCode(HttpServletRequest request, String tginfoMenuCode) {
		// Served at queryConttitleByUser.json. Titles come from the service by tenant and menu,
		// then are shaped for the session user like the cached variant.
		List<CmsConttitleReDomain> list = new ArrayList<CmsConttitleReDomain>();
		UserSession userSession = getUserSession(request);
		List<CmsConttitleReDomain> cmsConttitleReDomains = this.cmsConttitleService.queryConttitleReDomainByCode(getTenantCode(request),
				tginfoMenuCode);
		if (ListUtil.isNotEmpty(cmsConttitleReDomains)) {

			list = cmsConttitleService.makeConttitle(cmsConttitleReDomains, userSession);
		}

		return list;
	}

	@RequestMapping(value = "saveContlistForBus.json", name = "\u589e\u52a0\u680f\u76ee\u5546\u54c1\u5185\u5bb9\u914d\u7f6e")
	@ResponseBody
	public HtmlJsonReBean saveContlistForBus(HttpServletRequest request, String parmStr) {
		// Adds one entry to a menu's title, creating the title first when the menu has none. The
		// request map is read only for the optional conttileName parameter.
		Map<String, Object> param = assemMapParam(request);
		if (StringUtils.isBlank(parmStr)) {
			this.logger.error(CODE + ".saveContlistForBus", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// Expects one JSON object for the entry; a null parse gives an error bean asking the
		// caller to check the parameter type.
		CmsContlistReDomain cmsContlistReDomain = (CmsContlistReDomain) JsonUtil.buildNormalBinder().getJsonToObject(parmStr, CmsContlistReDomain.class);
		if (null == cmsContlistReDomain) {
			return new HtmlJsonReBean("error", "\u8bf7\u68c0\u67e5\u53c2\u6570\u7c7b\u578b");
		}
		Map<String, Object> titleMap = new HashMap<String, Object>();
		titleMap.put("tenantCode", getTenantCode(request));
		titleMap.put("tginfoMenuCode", cmsContlistReDomain.getTginfoMenuCode());

		SupQueryResult<CmsConttitleReDomain> supQueryResult = this.cmsConttitleService.queryConttitlePage(titleMap);
		String conttitleCode = null;
		// A new title takes the menu code as its own code and copies the entry's type.
		if (null == supQueryResult || ListUtil.isEmpty(supQueryResult.getList())) {
			CmsConttitleReDomain cmsConttitleReDomain = new CmsConttitleReDomain();
			cmsConttitleReDomain.setConttitleCode(cmsContlistReDomain.getTginfoMenuCode());
			cmsConttitleReDomain.setTginfoMenuCode(cmsContlistReDomain.getTginfoMenuCode());
			cmsConttitleReDomain.setConttitleType(cmsContlistReDomain.getConttitleType());
			// The title name is the request's "conttileName" when present, otherwise the entry's
			// name. The same value fills conttitleNameNow.
			cmsConttitleReDomain.setConttitleName(null == param.get("conttileName") ? cmsContlistReDomain.getContlistName() : (String) param.get("conttileName"));
			cmsConttitleReDomain.setConttitleNameNow(cmsConttitleReDomain.getConttitleName());
			cmsConttitleReDomain.setTenantCode(getTenantCode(request));
			HtmlJsonReBean htmlJsonReBean = cmsConttitleService.saveConttitle(cmsConttitleReDomain);
			// Only a sysRecode of exactly "error" counts as failure here.
			if ("error".equals(htmlJsonReBean.getSysRecode())) {
				this.logger.error(CODE + ".saveContlistForBus.htmlJsonReBean", JsonUtil.buildNormalBinder().toJson(cmsConttitleReDomain));
				return new HtmlJsonReBean("error", "\u64cd\u4f5c\u5931\u8d25\uff01");
			}
			// The new title's code is read from the save result's dataObj, cast to String.
			conttitleCode = null == htmlJsonReBean.getDataObj() ? null : (String) htmlJsonReBean.getDataObj();
		}
		// When creation gave no code, or no creation happened, the first title from the earlier
		// query supplies it.
		if (StringUtils.isBlank(conttitleCode)) {
			conttitleCode = supQueryResult.getList().get(0).getConttitleCode();
		}
		cmsContlistReDomain.setConttitleCode(conttitleCode);
		// Member, user and tenant codes come from the request and overwrite values from the JSON
		// before the save.
		cmsContlistReDomain.setMemberCode(getMerchantCode(request));
		cmsContlistReDomain.setUserCode(getUserInfo(request).getUserCode());
		cmsContlistReDomain.setTenantCode(getTenantCode(request));

		return cmsConttitleService.saveContlist(cmsContlistReDomain);
	}

}
