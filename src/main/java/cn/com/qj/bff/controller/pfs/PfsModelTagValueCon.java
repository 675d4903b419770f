/*
 * Spring MVC endpoints under /web/pfs/pfsmodeltagvalue that turn request parameters into model tag
 * value domains and pass them to PfsModelTagvalueService to save, update, fetch, delete, page and
 * change state. The save and update endpoints ending in "Domain" read the stored record back after
 * a successful write and return it as a JSON string in the response's data object. The lookup by
 * menu opcode chains both CMS services. It resolves a site code, lists that site's menus in state
 * 2 in menu order, and returns the first template whose code equals a menu's index code.
 */
package cn.com.qj.bff.controller.pfs;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.cms.CmsTginfoMenuReDomain;
import cn.com.qj.bff.domain.cms.CmsTginfoReDomain;
import cn.com.qj.bff.domain.pfs.PfsModelTagvalueDomain;
import cn.com.qj.bff.domain.pfs.PfsModelTagvalueReDomain;
import cn.com.qj.bff.service.cms.CmsTginfoMenuService;
import cn.com.qj.bff.service.cms.CmsTginfoService;
import cn.com.qj.bff.service.pfs.PfsModelTagvalueService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;
import com.talvibex.laser.service.tool.util.JsonUtil;
import com.talvibex.laser.service.tool.util.ListUtil;
import com.talvibex.laser.service.tool.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 模板标签数据集合: pfsModelTagvalueCon
 * 
 */
@Controller
@RequestMapping(value = "/web/pfs/pfsmodeltagvalue", name = "模板标签数据集合")
public class PfsModelTagValueCon extends SpringmvcController {

	/**
	 * Prefix for every log key in this controller, so each log entry shows the endpoint it came
	 * from.
	 */
	private static String CODE = "pfs.pfsmodeltagvalue.con";
    @Autowired
    private PfsModelTagvalueService pfsModelTagvalueService;
    @Autowired
    private CmsTginfoService cmsTginfoService;
    @Autowired
    private CmsTginfoMenuService cmsTginfoMenuService;

	@Override
	protected String getContext() {
		return "pfsmodeltagvalue";
	}
	
	
	
    @RequestMapping(value = "savePfsModelTagValue.json", name = "增加模板标签数据集合")
	@ResponseBody
	public HtmlJsonReBean savePfsModelTagValue(HttpServletRequest request, PfsModelTagvalueDomain pfsmodeltagvalueDomain) {
		// A missing domain gets an error bean with message "null" instead of an exception.
		if (null == pfsmodeltagvalueDomain) {
			logger.error(CODE + ".savePfsModelTagValue", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
		}
        // The tenant comes from the request and overwrites any tenant code bound from client
        // parameters.
        pfsmodeltagvalueDomain.setTenantCode(getTenantCode(request));
		return pfsModelTagvalueService.saveModelTagvalue(pfsmodeltagvalueDomain);
	}
    
    @RequestMapping(value = "savePfsModelTagValueDomain.json", name = "增加模板标签数据集合")
	@ResponseBody
	public HtmlJsonReBean savePfsModelTagValueDomain(HttpServletRequest request, PfsModelTagvalueDomain pfsmodeltagvalueDomain) {
		// The tenant is set before saving, so the lookup afterwards uses the same tenant the
		// record was saved under.
		pfsmodeltagvalueDomain.setTenantCode(getTenantCode(request));
		HtmlJsonReBean htmlJsonReBean = pfsModelTagvalueService.saveModelTagvalue(pfsmodeltagvalueDomain);
		// Only on success is the save result's data object treated as the new record's
		// modelTagvalueCode. The record is read back by that code and the tenant, and the data
		// object is replaced with its JSON, so the caller gets the full stored record.
		if(null != htmlJsonReBean && htmlJsonReBean.isSuccess()){
			Map<String, Object> map = new HashMap<>();
			map.put("tenantCode",pfsmodeltagvalueDomain.getTenantCode());
			map.put("modelTagvalueCode",htmlJsonReBean.getDataObj());
			PfsModelTagvalueReDomain reDomain = pfsModelTagvalueService.getModelTagvalueByCode(map);
	        String jsonStr = JsonUtil.buildNormalBinder().toJson(reDomain);
			htmlJsonReBean.setDataObj(jsonStr);
		}
		return htmlJsonReBean;
	}
    
    @RequestMapping(value = "updatePfsModelTagValueDomain.json", name = "更新模板标签数据集合")
    @ResponseBody
    public HtmlJsonReBean updatePfsModelTagValueDomain(HttpServletRequest request, PfsModelTagvalueDomain pfsmodeltagvalueDomain) {
        // The id is required because the record is read back by id after the update. Unlike
        // updatePfsModelTagValue, no tenant code is set from the request here.
        if (null == pfsmodeltagvalueDomain || null == pfsmodeltagvalueDomain.getModelTagvalueId()) {
            logger.error(CODE + ".updatePfsModelTagValue", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        HtmlJsonReBean htmlJsonReBean = pfsModelTagvalueService.updateModelTagvalue(pfsmodeltagvalueDomain);
        if(null != htmlJsonReBean && htmlJsonReBean.isSuccess()){
        	PfsModelTagvalueReDomain reDomain = pfsModelTagvalueService.getModelTagvalue(pfsmodeltagvalueDomain.getModelTagvalueId());
            String jsonStr = JsonUtil.buildNormalBinder().toJson(reDomain);
            htmlJsonReBean.setDataObj(jsonStr);
        }
        return htmlJsonReBean;
    }

  	@RequestMapping(value = "getPfsModelTagValue.json", name = "获取模板标签数据集合信息")
	@ResponseBody
	 public  PfsModelTagvalueReDomain getPfsModelTagValue(Integer modelTagvalueId) {
		// If the id check fails, the endpoint returns null rather than an error bean.
		if (StringUtils.isBlank(modelTagvalueId)) {
			logger.error(CODE+".getPfsModelTagValue", "param is null");
			return null;
		}
	    return pfsModelTagvalueService.getModelTagvalue(modelTagvalueId);
	}

   	@RequestMapping(value = "updatePfsModelTagValue.json", name = "更新模板标签数据集合")
	@ResponseBody
	public HtmlJsonReBean updatePfsModelTagValue(HttpServletRequest request, PfsModelTagvalueDomain pfsmodeltagvalueDomain) {
		if (null == pfsmodeltagvalueDomain) {
			logger.error(CODE + ".updatePfsModelTagValue", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
		}
        // The tenant is set from the request before the update, as in the save endpoint.
        pfsmodeltagvalueDomain.setTenantCode(getTenantCode(request));
		return pfsModelTagvalueService.updateModelTagvalue(pfsmodeltagvalueDomain);
	}


    /**
    * 通过站点生效栏目查询优先级最高的模板
     */
	@RequestMapping(value = "getPfsModelTagValueByTginfo.json", name = "通过站点生效栏目查询优先级最高的模板")
	@ResponseBody
	public  PfsModelTagvalueReDomain getPfsModelTagValueByTginfo(HttpServletRequest request, String menuOpcode, Integer tginfoMenuId) throws Exception {
		// menuOpcode is mandatory, and a missing one throws instead of returning an empty result.
		if (StringUtils.isBlank(menuOpcode)) {
			logger.error(CODE+".getPfsModelTagValue", "param is null");
			throw new Exception("参数为空");
		}
		// This empty domain is the result when no menu gives a lookup at all.
		PfsModelTagvalueReDomain pfsModelTagvalueReDomain = new PfsModelTagvalueReDomain();
		// With no tginfoMenuId, every active menu of the site that has this opcode is searched.
		// With an id, only that one menu is checked.
		if(StringUtils.isBlank(tginfoMenuId)) {
            String tginfoCode = getTginfoCode(request);
            if(StringUtils.isBlank(tginfoCode)) {
                // 未指定站点，则取该应用默认站点
                Map<String, Object> tgParam = new HashMap<>();
                // The search is an exact match on app and tenant, and the first row is the default
                // site. If no site is found, tginfoCode stays blank and is still put into the menu
                // query.
                tgParam.put("fuzzy", false);
                tgParam.put("proappCode", getProappCode(request));
                tgParam.put("tenantCode", getTenantCode(request));
                SupQueryResult<CmsTginfoReDomain> cmsTginfoReDomainSupQueryResult = cmsTginfoService.queryTginfoPage(tgParam);
                if (cmsTginfoReDomainSupQueryResult != null && ListUtil.isNotEmpty(cmsTginfoReDomainSupQueryResult.getList())) {
                    tginfoCode = cmsTginfoReDomainSupQueryResult.getList().get(0).getTginfoCode();
                }
            }
            Map<String, Object> param = new HashMap<>();
			param.put("menuOpcode", menuOpcode);
			param.put("tginfoCode", tginfoCode);
			param.put("tenantCode", getTenantCode(request));
			// Only menus in state 2 are listed, the same state checked in the id branch. Sorting
			// by TGINFO_MENU_ORDER makes the loop's first match the menu with the highest
			// priority.
			param.put("dataState",2);
			param.put("order",true);
			param.put("orderStr", "TGINFO_MENU_ORDER");
			logger.info(CODE+".getPfsModelTagValueByTginfo.param", JsonUtil.buildNormalBinder().toJson(param));
			SupQueryResult<CmsTginfoMenuReDomain> result = cmsTginfoMenuService.queryTginfoMenuPage(param);
			logger.info(CODE+".getPfsModelTagValueByTginfo.result", JsonUtil.buildNormalBinder().toJson(result));
			if (null != result && ListUtil.isNotEmpty(result.getList())) {
				// Menus with no index code are skipped. Each index code is looked up as a
				// modelTagvalueCode under that menu's own tenant, and the first hit is returned.
				// For menus A (no index), B (index with no template) and C (template found), C's
				// template is returned.
				for (CmsTginfoMenuReDomain menuReDomain : result.getList()) {
					if(StringUtils.isNotBlank(menuReDomain.getMenuIndexCode())) {
						pfsModelTagvalueReDomain = pfsModelTagvalueService.getModelTagvalueByCode(getQueryMapParam("modelTagvalueCode,tenantCode", menuReDomain.getMenuIndexCode(), menuReDomain.getTenantCode()));
						logger.info(CODE+".getPfsModelTagValueByTginfo.pfsModelTagvalueReDomain", JsonUtil.buildNormalBinder().toJson(pfsModelTagvalueReDomain));
						if (null != pfsModelTagvalueReDomain) {
							return pfsModelTagvalueReDomain;
						}
					}
				}
			}
		} else {
			// The menu's dataState is unboxed and compared with 2. Only a menu in state 2 that has
			// an index code is looked up.
			CmsTginfoMenuReDomain menuReDomain = cmsTginfoMenuService.getTginfoMenu(tginfoMenuId);
			if (2 == menuReDomain.getDataState()  && StringUtils.isNotBlank(menuReDomain.getMenuIndexCode())) {
				pfsModelTagvalueReDomain = pfsModelTagvalueService.getModelTagvalueByCode(getQueryMapParam("modelTagvalueCode,tenantCode", menuReDomain.getMenuIndexCode(), menuReDomain.getTenantCode()));
				if (null != pfsModelTagvalueReDomain) {
					return pfsModelTagvalueReDomain;
				}
			}
		}
		// If a lookup ran and returned null, the variable now holds null, so null is returned. The
		// empty domain is returned only when no lookup ran.
		return pfsModelTagvalueReDomain;
	 }

   	@RequestMapping(value = "deletePfsModelTagValue.json", name = "删除模板标签数据集合")
	@ResponseBody
	 public  HtmlJsonReBean deletePfsModelTagValue(Integer modelTagvalueId) {
		if (StringUtils.isBlank(modelTagvalueId)) {
			logger.error(CODE + ".deletePfsModelTagValue", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
		}
	    return pfsModelTagvalueService.deleteModelTagvalue(modelTagvalueId);
	}

    @RequestMapping(value = "queryPfsModelTagValuePage.json", name = "查询模板标签数据集合分页列表")
	@ResponseBody
	public SupQueryResult<PfsModelTagvalueReDomain> queryPfsModelTagValuePage(HttpServletRequest request) {
	   // Query parameters come from the request. Ordering is switched on, and the site's channel
	   // code is added to narrow the page.
	   Map<String, Object> param = assemMapParam(request);
		if(null!=param){
			param.put("order",true);
		}
		String channelCode = getTginfoChannel(request);
		param.put("channelCode", channelCode);
	    return pfsModelTagvalueService.queryModelTagvaluePage(param);
	}

    @RequestMapping(value = "queryPfsModelTagValueList.json", name = "查询模板列表")
	@ResponseBody
	public  SupQueryResult<PfsModelTagvalueReDomain> queryPfsModelTagValueList(HttpServletRequest request) {
		// Unlike the page endpoint, this one turns on fuzzy matching and adds no channelCode.
		Map<String, Object> param = assemMapParam(request);
		if(null!=param){
			param.put("order",true);
			param.put("fuzzy",true);
		}
	    return pfsModelTagvalueService.queryModelTagvaluePage(param);
	}
    
   	@RequestMapping(value = "updatePfsModelTagValueState.json", name = "更新模板标签数据集合状态")
	@ResponseBody
	public HtmlJsonReBean updatePfsModelTagValueState(String modelTagvalueId, Integer dataState, Integer oldDataState) {
		if (StringUtils.isBlank(modelTagvalueId)) {
			logger.error(CODE + ".updatePfsModelTagValueState", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
		}
		// The id arrives as a String and is parsed with Integer.valueOf, so a non-numeric value
		// throws NumberFormatException. Both the new state and the old state are passed to the
		// service.
		return pfsModelTagvalueService.updateModelTagvalueState(Integer.valueOf(modelTagvalueId), dataState, oldDataState);
	}

}
