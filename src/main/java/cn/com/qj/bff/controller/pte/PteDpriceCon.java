/*
 * Provides JSON endpoints under /web/pte/dprice that validate input, attach the request's tenant
 * to saved or updated PteDpriceDomain records, and delegate every operation to PteDpriceService.
 * Ids for get and delete are bound as Integer, the state change takes a String id and parses it,
 * and the page query turns request parameters into a map with ordering and fuzzy matching switched
 * on. Missing input is logged under CODE and answered without calling the service, with an
 * ERRORCODE bean or, for get, a null body.
 */
package cn.com.qj.bff.controller.pte;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.service.pte.PteDpriceService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.talvibex.laser.service.paytradeengine.domain.PteDpriceDomain;
import com.talvibex.laser.service.paytradeengine.domain.PteDpriceReDomain;
import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;
import com.talvibex.laser.service.tool.util.StringUtils;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 分润设置
 * 
 */
@Controller
@RequestMapping(value = "/web/pte/dprice", name = "分润设置")
public class PteDpriceCon extends SpringmvcController {
    /**
     * Log-key prefix; the save guard, for instance, logs under "pte.dprice.con.saveDprice".
     */
    private static String CODE = "pte.dprice.con";

    /**
     * Spring-injected service that carries out each operation these endpoints forward.
     */
    @Autowired
    private PteDpriceService pteDpriceService;
    /**
     * Context name "dprice" for the SpringmvcController base class.
     */
    @Override
    protected String getContext() {
        return "dprice";
    }

    /**
     * 保存 分润设置 信息
     * 	信息封装在PteDpriceDomain对象中.
     * @param pteDpriceDomain 保存的的分润设置信息封装在该对象中
     * @return HtmlJsonReBean:saveDprice接口调用状态
     * 
     */
    @RequestMapping(value = "saveDprice.json", name = "增加分润设置")
    @ResponseBody
    public HtmlJsonReBean saveDprice(HttpServletRequest request, PteDpriceDomain pteDpriceDomain) {
        if (null == pteDpriceDomain) {
            this.logger.error(CODE+".saveDprice", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The tenant from getTenantCode overwrites any tenantCode bound from the request before
        // the save is forwarded.
        pteDpriceDomain.setTenantCode(this.getTenantCode(request));;
        return pteDpriceService.saveDprice(pteDpriceDomain);
    }

    /**
     * 获取分润设置信息
     * 
     */
    @RequestMapping(value = "getDprice.json", name = "获取分润设置信息")
    @ResponseBody
    public PteDpriceReDomain getDprice(Integer dpriceId) {
        // A blank id is logged and the response body is null instead of an error bean.
        if (StringUtils.isBlank(dpriceId)) {
            this.logger.error(CODE+".getDprice", "param is null");
            return null;
        }
        return pteDpriceService.getDprice(dpriceId);
    }

    /**
     * 更新 分润设置 信息
     * 	信息封装在PteDpriceDomain对象中.
     * @param pteDpriceDomain 需要更新的分润设置信息封装在该对象中
     * @return HtmlJsonReBean:updateDprice接口调用状态
     * 
     */
    @RequestMapping(value = "updateDprice.json", name = "更新分润设置")
    @ResponseBody
    public HtmlJsonReBean updateDprice(HttpServletRequest request, PteDpriceDomain pteDpriceDomain) {
        if (null == pteDpriceDomain) {
            this.logger.error(CODE+".updateDprice", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        
        // The update gets the same tenant overwrite as the save.
        pteDpriceDomain.setTenantCode(this.getTenantCode(request));;
        return  pteDpriceService.updateDprice(pteDpriceDomain);
    }

    /**
     * 删除分润设置
     * 
     */
    @RequestMapping(value = "deleteDprice.json", name = "删除分润设置")
    @ResponseBody
    public HtmlJsonReBean deleteDprice(Integer dpriceId) {
        // The delete is refused with ERRORCODE when no id is present.
        if (StringUtils.isBlank(dpriceId)) {
            this.logger.error(CODE+".deleteDprice", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return pteDpriceService.deleteDprice(dpriceId);
    }

    @RequestMapping(value = "queryDpricePage.json", name = "查询分润设置分页列表")
    @ResponseBody
	public SupQueryResult<PteDpriceReDomain> queryDpricePage(HttpServletRequest request) {    
        // If assemMapParam returns null, no flags are added and the service is called with null.
        Map<String, Object> param = assemMapParam(request);
        // 开启排序与模糊查询
        if(null != param){
        	// These puts replace any client-sent "order" or "fuzzy" entry, so both stay enabled.
        	param.put("order", true);
        	param.put("fuzzy", true);
        }
        return pteDpriceService.queryDpricePage(param);
    }
    
    /**
     * 更新分润设置状态
     * 
     */
    @RequestMapping(value = "updateDpriceState.json", name = "更新分润设置状态")
    @ResponseBody
    public HtmlJsonReBean updateDpriceState(String dpriceId, Integer dataState, Integer oldDataState) {
        // The String id passes only a blank check; a non-numeric value then makes Integer.valueOf
        // throw NumberFormatException.
        if (StringUtils.isBlank(dpriceId)) {
            this.logger.error(CODE+".updateDpriceState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // State values are forwarded unchecked, possibly null, and the last argument is always
        // null here.
        return pteDpriceService.updateDpriceState(Integer.valueOf(dpriceId), dataState, oldDataState, null);
    }
    
}
