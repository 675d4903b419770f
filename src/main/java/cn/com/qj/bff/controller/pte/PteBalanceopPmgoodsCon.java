/*
 * Serves JSON endpoints under /web/pte/balanceopPmgoods for creating, reading, updating, deleting,
 * paging and changing the state of records held as PteBalanceopPmgoodsDomain. Every method runs a
 * guard first and then returns whatever PteBalanceopPmgoodsService produces. The writes set the
 * tenant from the request before delegating, so tenant selection stays with the base controller
 * and not with the posted fields. A guard that fails logs under CODE plus the method name and
 * answers with HtmlJsonReBean.ERRORCODE, or with null in the single-record lookup.
 */
package cn.com.qj.bff.controller.pte;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.service.pte.PteBalanceopPmgoodsService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.talvibex.laser.service.paytradeengine.domain.PteBalanceopPmgoodsDomain;
import com.talvibex.laser.service.paytradeengine.domain.PteBalanceopPmgoodsReDomain;
import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;
import com.talvibex.laser.service.tool.util.StringUtils;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 订单商品营销信息
 * 
 */
@Controller
@RequestMapping(value = "/web/pte/balanceopPmgoods", name = "订单商品营销信息")
public class PteBalanceopPmgoodsCon extends SpringmvcController {
    /**
     * Log-key prefix combined with the method name, such as
     * "pte.balanceopPmgoods.con.deleteBalanceopPmgoods", so each logged error names the endpoint
     * that produced it.
     */
    private static String CODE = "pte.balanceopPmgoods.con";

    /**
     * Spring-injected service that holds the actual operations; each endpoint here returns its
     * result as the response body.
     */
    @Autowired
    private PteBalanceopPmgoodsService pteBalanceopPmgoodsService;
    /**
     * Context name "balanceopPmgoods" handed to the SpringmvcController base through its protected
     * hook.
     */
    @Override
    protected String getContext() {
        return "balanceopPmgoods";
    }

    /**
     * 保存 订单商品营销信息 信息
     * 	信息封装在PteBalanceopPmgoodsDomain对象中.
     * @param pteBalanceopPmgoodsDomain 保存的的订单商品营销信息信息封装在该对象中
     * @return HtmlJsonReBean:saveBalanceopPmgoods接口调用状态
     * 
     */
    @RequestMapping(value = "saveBalanceopPmgoods.json", name = "增加订单商品营销信息")
    @ResponseBody
    public HtmlJsonReBean saveBalanceopPmgoods(HttpServletRequest request, PteBalanceopPmgoodsDomain pteBalanceopPmgoodsDomain) {
        if (null == pteBalanceopPmgoodsDomain) {
            this.logger.error(CODE+".saveBalanceopPmgoods", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Setting the tenant after binding means a tenantCode request parameter has no effect; the
        // value always comes from getTenantCode for this request.
        pteBalanceopPmgoodsDomain.setTenantCode(this.getTenantCode(request));;
        return pteBalanceopPmgoodsService.saveBalanceopPmgoods(pteBalanceopPmgoodsDomain);
    }

    /**
     * 获取订单商品营销信息信息
     * 
     */
    @RequestMapping(value = "getBalanceopPmgoods.json", name = "获取订单商品营销信息信息")
    @ResponseBody
    public PteBalanceopPmgoodsReDomain getBalanceopPmgoods(Integer balanceopPmgoodsId) {
        // A blank id is logged and answered with a null body, so callers must treat an empty
        // response as "no id given" rather than as an error bean.
        if (StringUtils.isBlank(balanceopPmgoodsId)) {
            this.logger.error(CODE+".getBalanceopPmgoods", "param is null");
            return null;
        }
        return pteBalanceopPmgoodsService.getBalanceopPmgoods(balanceopPmgoodsId);
    }

    /**
     * 更新 订单商品营销信息 信息
     * 	信息封装在PteBalanceopPmgoodsDomain对象中.
     * @param pteBalanceopPmgoodsDomain 需要更新的订单商品营销信息信息封装在该对象中
     * @return HtmlJsonReBean:updateBalanceopPmgoods接口调用状态
     * 
     */
    @RequestMapping(value = "updateBalanceopPmgoods.json", name = "更新订单商品营销信息")
    @ResponseBody
    public HtmlJsonReBean updateBalanceopPmgoods(HttpServletRequest request, PteBalanceopPmgoodsDomain pteBalanceopPmgoodsDomain) {
        if (null == pteBalanceopPmgoodsDomain) {
            this.logger.error(CODE+".updateBalanceopPmgoods", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        
        // The update is tenant-stamped the same way as the save, replacing whatever tenant was
        // bound from the parameters.
        pteBalanceopPmgoodsDomain.setTenantCode(this.getTenantCode(request));;
        return  pteBalanceopPmgoodsService.updateBalanceopPmgoods(pteBalanceopPmgoodsDomain);
    }

    /**
     * 删除订单商品营销信息
     * 
     */
    @RequestMapping(value = "deleteBalanceopPmgoods.json", name = "删除订单商品营销信息")
    @ResponseBody
    public HtmlJsonReBean deleteBalanceopPmgoods(Integer balanceopPmgoodsId) {
        // Without an id there is nothing to delete; the method logs and returns the ERRORCODE bean
        // without calling the service.
        if (StringUtils.isBlank(balanceopPmgoodsId)) {
            this.logger.error(CODE+".deleteBalanceopPmgoods", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return pteBalanceopPmgoodsService.deleteBalanceopPmgoods(balanceopPmgoodsId);
    }

    /**
     * Paged search whose filter map comes from assemMapParam; the service decides the page
     * contents from that map.
     */
    @RequestMapping(value = "queryBalanceopPmgoodsPage.json", name = "查询订单商品营销信息分页列表")
    @ResponseBody
	public SupQueryResult<PteBalanceopPmgoodsReDomain> queryBalanceopPmgoodsPage(HttpServletRequest request) {    
        // The map may be null; in that case no flags are set and null is passed on to the service
        // as is.
        Map<String, Object> param = assemMapParam(request);
        // 开启排序与模糊查询
        if(null != param){
        	// These puts override same-named client parameters, so a request cannot turn off
        	// ordering or fuzzy matching.
        	param.put("order", true);
        	param.put("fuzzy", true);
        }
        return pteBalanceopPmgoodsService.queryBalanceopPmgoodsPage(param);
    }
    
    /**
     * 更新订单商品营销信息状态
     * 
     */
    @RequestMapping(value = "updateBalanceopPmgoodsState.json", name = "更新订单商品营销信息状态")
    @ResponseBody
    public HtmlJsonReBean updateBalanceopPmgoodsState(String balanceopPmgoodsId, Integer dataState, Integer oldDataState) {
        // The String id is only checked for blankness, so a non-numeric value passes the check and
        // then fails in Integer.valueOf with NumberFormatException.
        if (StringUtils.isBlank(balanceopPmgoodsId)) {
            this.logger.error(CODE+".updateBalanceopPmgoodsState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Both state values go through as received, possibly null, and the last argument is always
        // null here.
        return pteBalanceopPmgoodsService.updateBalanceopPmgoodsState(Integer.valueOf(balanceopPmgoodsId), dataState, oldDataState, null);
    }
    
}
