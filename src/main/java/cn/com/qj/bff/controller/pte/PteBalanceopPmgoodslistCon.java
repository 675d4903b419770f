/*
 * Handles JSON endpoints under /web/pte/balanceopPmgoodslist, each a thin layer over
 * PteBalanceopPmgoodslistService. Request parameters are bound by Spring MVC to either a
 * PteBalanceopPmgoodslistDomain, an id, or state values. The controller checks that the needed
 * input is present, and for save and update it writes the tenant code resolved from the request
 * into the domain. The service result, an HtmlJsonReBean, a single PteBalanceopPmgoodslistReDomain
 * or a SupQueryResult page, is returned directly as the response body. Missing input is logged
 * with the CODE prefix and never reaches the service.
 */
package cn.com.qj.bff.controller.pte;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.service.pte.PteBalanceopPmgoodslistService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.talvibex.laser.service.paytradeengine.domain.PteBalanceopPmgoodslistDomain;
import com.talvibex.laser.service.paytradeengine.domain.PteBalanceopPmgoodslistReDomain;
import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;
import com.talvibex.laser.service.tool.util.StringUtils;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 订单商品营销信息出资分摊明细
 * 
 */
@Controller
@RequestMapping(value = "/web/pte/balanceopPmgoodslist", name = "订单商品营销信息出资分摊明细")
public class PteBalanceopPmgoodslistCon extends SpringmvcController {
    /**
     * Combined with each method name to form the log key, for example
     * "pte.balanceopPmgoodslist.con.getBalanceopPmgoodslist".
     */
    private static String CODE = "pte.balanceopPmgoodslist.con";

    /**
     * Field-injected service; every endpoint's outcome, success or failure beyond the null and
     * blank checks here, is decided there.
     */
    @Autowired
    private PteBalanceopPmgoodslistService pteBalanceopPmgoodslistService;
    /**
     * Gives the base SpringmvcController the context name "balanceopPmgoodslist".
     */
    @Override
    protected String getContext() {
        return "balanceopPmgoodslist";
    }

    /**
     * 保存 订单商品营销信息出资分摊明细 信息
     * 	信息封装在PteBalanceopPmgoodslistDomain对象中.
     * @param pteBalanceopPmgoodslistDomain 保存的的订单商品营销信息出资分摊明细信息封装在该对象中
     * @return HtmlJsonReBean:saveBalanceopPmgoodslist接口调用状态
     * 
     */
    @RequestMapping(value = "saveBalanceopPmgoodslist.json", name = "增加订单商品营销信息出资分摊明细")
    @ResponseBody
    public HtmlJsonReBean saveBalanceopPmgoodslist(HttpServletRequest request, PteBalanceopPmgoodslistDomain pteBalanceopPmgoodslistDomain) {
        // Guards the case where no domain object was bound; the client then gets ERRORCODE with
        // the message "null".
        if (null == pteBalanceopPmgoodslistDomain) {
            this.logger.error(CODE+".saveBalanceopPmgoodslist", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The tenant from getTenantCode replaces any posted tenantCode before saving, keeping the
        // record tied to the tenant resolved for this request.
        pteBalanceopPmgoodslistDomain.setTenantCode(this.getTenantCode(request));;
        return pteBalanceopPmgoodslistService.saveBalanceopPmgoodslist(pteBalanceopPmgoodslistDomain);
    }

    /**
     * 获取订单商品营销信息出资分摊明细信息
     * 
     */
    @RequestMapping(value = "getBalanceopPmgoodslist.json", name = "获取订单商品营销信息出资分摊明细信息")
    @ResponseBody
    public PteBalanceopPmgoodslistReDomain getBalanceopPmgoodslist(Integer balanceopPmgoodslistId) {
        // For the lookup, a blank id produces a logged error and a null response body rather than
        // an error bean.
        if (StringUtils.isBlank(balanceopPmgoodslistId)) {
            this.logger.error(CODE+".getBalanceopPmgoodslist", "param is null");
            return null;
        }
        return pteBalanceopPmgoodslistService.getBalanceopPmgoodslist(balanceopPmgoodslistId);
    }

    /**
     * 更新 订单商品营销信息出资分摊明细 信息
     * 	信息封装在PteBalanceopPmgoodslistDomain对象中.
     * @param pteBalanceopPmgoodslistDomain 需要更新的订单商品营销信息出资分摊明细信息封装在该对象中
     * @return HtmlJsonReBean:updateBalanceopPmgoodslist接口调用状态
     * 
     */
    @RequestMapping(value = "updateBalanceopPmgoodslist.json", name = "更新订单商品营销信息出资分摊明细")
    @ResponseBody
    public HtmlJsonReBean updateBalanceopPmgoodslist(HttpServletRequest request, PteBalanceopPmgoodslistDomain pteBalanceopPmgoodslistDomain) {
        if (null == pteBalanceopPmgoodslistDomain) {
            this.logger.error(CODE+".updateBalanceopPmgoodslist", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        
        // As in save, the request's tenant overwrites the bound value, so an update cannot carry a
        // different tenant code from the client.
        pteBalanceopPmgoodslistDomain.setTenantCode(this.getTenantCode(request));;
        return  pteBalanceopPmgoodslistService.updateBalanceopPmgoodslist(pteBalanceopPmgoodslistDomain);
    }

    /**
     * 删除订单商品营销信息出资分摊明细
     * 
     */
    @RequestMapping(value = "deleteBalanceopPmgoodslist.json", name = "删除订单商品营销信息出资分摊明细")
    @ResponseBody
    public HtmlJsonReBean deleteBalanceopPmgoodslist(Integer balanceopPmgoodslistId) {
        // Blank ids are rejected before delegation; the service call happens only when an id is
        // present.
        if (StringUtils.isBlank(balanceopPmgoodslistId)) {
            this.logger.error(CODE+".deleteBalanceopPmgoodslist", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return pteBalanceopPmgoodslistService.deleteBalanceopPmgoodslist(balanceopPmgoodslistId);
    }

    /**
     * Returns a page of records filtered by the parameters that assemMapParam collects from the
     * request.
     */
    @RequestMapping(value = "queryBalanceopPmgoodslistPage.json", name = "查询订单商品营销信息出资分摊明细分页列表")
    @ResponseBody
	public SupQueryResult<PteBalanceopPmgoodslistReDomain> queryBalanceopPmgoodslistPage(HttpServletRequest request) {    
        // Null check: if assemMapParam yields no map, the flags are skipped and the service
        // receives null.
        Map<String, Object> param = assemMapParam(request);
        // 开启排序与模糊查询
        if(null != param){
        	// Putting the flags after assembly replaces any "order" or "fuzzy" entry taken from
        	// the request, so both stay on.
        	param.put("order", true);
        	param.put("fuzzy", true);
        }
        return pteBalanceopPmgoodslistService.queryBalanceopPmgoodslistPage(param);
    }
    
    /**
     * 更新订单商品营销信息出资分摊明细状态
     * 
     */
    @RequestMapping(value = "updateBalanceopPmgoodslistState.json", name = "更新订单商品营销信息出资分摊明细状态")
    @ResponseBody
    public HtmlJsonReBean updateBalanceopPmgoodslistState(String balanceopPmgoodslistId, Integer dataState, Integer oldDataState) {
        // Unlike get and delete, the id is a String; it must be blank-free here and numeric for
        // the Integer.valueOf below, which otherwise throws NumberFormatException.
        if (StringUtils.isBlank(balanceopPmgoodslistId)) {
            this.logger.error(CODE+".updateBalanceopPmgoodslistState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // dataState and oldDataState are not validated here and may be null; the trailing argument
        // is always null from this endpoint.
        return pteBalanceopPmgoodslistService.updateBalanceopPmgoodslistState(Integer.valueOf(balanceopPmgoodslistId), dataState, oldDataState, null);
    }
    
}
