/*
 * Exposes JSON endpoints under /web/pte/balanceopGoods that check the incoming request, stamp the
 * caller's tenant on writes, and pass each call to the autowired PteBalanceopGoodsService,
 * returning its result unchanged. Save and update bind request parameters into a
 * PteBalanceopGoodsDomain. Get and delete take an Integer id, the state update takes the id as a
 * String and converts it, and the paged query builds a parameter map from the whole request. A
 * failed check is logged under the CODE prefix and answered with an ERRORCODE bean, or with null
 * for the lookup, and the service is not called.
 */
package cn.com.qj.bff.controller.pte;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.service.pte.PteBalanceopGoodsService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.talvibex.laser.service.paytradeengine.domain.PteBalanceopGoodsDomain;
import com.talvibex.laser.service.paytradeengine.domain.PteBalanceopGoodsReDomain;
import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;
import com.talvibex.laser.service.tool.util.StringUtils;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 结算商品
 * 
 */
@Controller
@RequestMapping(value = "/web/pte/balanceopGoods", name = "结算商品")
public class PteBalanceopGoodsCon extends SpringmvcController {
    /**
     * Prefix for error-log keys; each method appends its own name, giving for example
     * "pte.balanceopGoods.con.saveBalanceopGoods".
     */
    private static String CODE = "pte.balanceopGoods.con";

    /**
     * Injected by Spring; the controller itself only validates input and forwards to this service,
     * holding no per-request state of its own.
     */
    @Autowired
    private PteBalanceopGoodsService pteBalanceopGoodsService;
    /**
     * Supplies "balanceopGoods" as the context name that the SpringmvcController base class
     * declares for its subclasses.
     */
    @Override
    protected String getContext() {
        return "balanceopGoods";
    }

    /**
     * 保存 结算商品 信息
     * 	信息封装在PteBalanceopGoodsDomain对象中.
     * @param pteBalanceopGoodsDomain 保存的的结算商品信息封装在该对象中
     * @return HtmlJsonReBean:saveBalanceopGoods接口调用状态
     * 
     */
    @RequestMapping(value = "saveBalanceopGoods.json", name = "增加结算商品")
    @ResponseBody
    public HtmlJsonReBean saveBalanceopGoods(HttpServletRequest request, PteBalanceopGoodsDomain pteBalanceopGoodsDomain) {
        if (null == pteBalanceopGoodsDomain) {
            this.logger.error(CODE+".saveBalanceopGoods", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The tenant code from getTenantCode overwrites any tenantCode value bound from the
        // request parameters, so the saved record carries the tenant resolved for the request
        // rather than one the client posted.
        pteBalanceopGoodsDomain.setTenantCode(this.getTenantCode(request));;
        return pteBalanceopGoodsService.saveBalanceopGoods(pteBalanceopGoodsDomain);
    }

    /**
     * 获取结算商品信息
     * 
     */
    @RequestMapping(value = "getBalanceopGoods.json", name = "获取结算商品信息")
    @ResponseBody
    public PteBalanceopGoodsReDomain getBalanceopGoods(Integer balanceopGoodsId) {
        // When StringUtils.isBlank reports the id blank, the error is logged and the response body
        // is null rather than an error bean, unlike the write endpoints.
        if (StringUtils.isBlank(balanceopGoodsId)) {
            this.logger.error(CODE+".getBalanceopGoods", "param is null");
            return null;
        }
        return pteBalanceopGoodsService.getBalanceopGoods(balanceopGoodsId);
    }

    /**
     * 更新 结算商品 信息
     * 	信息封装在PteBalanceopGoodsDomain对象中.
     * @param pteBalanceopGoodsDomain 需要更新的结算商品信息封装在该对象中
     * @return HtmlJsonReBean:updateBalanceopGoods接口调用状态
     * 
     */
    @RequestMapping(value = "updateBalanceopGoods.json", name = "更新结算商品")
    @ResponseBody
    public HtmlJsonReBean updateBalanceopGoods(HttpServletRequest request, PteBalanceopGoodsDomain pteBalanceopGoodsDomain) {
        if (null == pteBalanceopGoodsDomain) {
            this.logger.error(CODE+".updateBalanceopGoods", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        
        // Same overwrite as in save: the tenant resolved from the request replaces the bound value
        // before the update is forwarded.
        pteBalanceopGoodsDomain.setTenantCode(this.getTenantCode(request));;
        return  pteBalanceopGoodsService.updateBalanceopGoods(pteBalanceopGoodsDomain);
    }

    /**
     * 删除结算商品
     * 
     */
    @RequestMapping(value = "deleteBalanceopGoods.json", name = "删除结算商品")
    @ResponseBody
    public HtmlJsonReBean deleteBalanceopGoods(Integer balanceopGoodsId) {
        // A blank id stops the delete before the service is reached and yields the ERRORCODE bean
        // with message "null".
        if (StringUtils.isBlank(balanceopGoodsId)) {
            this.logger.error(CODE+".deleteBalanceopGoods", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return pteBalanceopGoodsService.deleteBalanceopGoods(balanceopGoodsId);
    }

    /**
     * Returns one page of records matching the filters that assemMapParam collects from the
     * request.
     */
    @RequestMapping(value = "queryBalanceopGoodsPage.json", name = "查询结算商品分页列表")
    @ResponseBody
	public SupQueryResult<PteBalanceopGoodsReDomain> queryBalanceopGoodsPage(HttpServletRequest request) {    
        // The flags below are added only when a map comes back; if assemMapParam returns null, the
        // service is still called with null.
        Map<String, Object> param = assemMapParam(request);
        // 开启排序与模糊查询
        if(null != param){
        	// Map.put replaces any "order" or "fuzzy" value sent by the client, so sorting and
        	// fuzzy matching are forced on for every page request.
        	param.put("order", true);
        	param.put("fuzzy", true);
        }
        return pteBalanceopGoodsService.queryBalanceopGoodsPage(param);
    }
    
    /**
     * 更新结算商品状态
     * 
     */
    @RequestMapping(value = "updateBalanceopGoodsState.json", name = "更新结算商品状态")
    @ResponseBody
    public HtmlJsonReBean updateBalanceopGoodsState(String balanceopGoodsId, Integer dataState, Integer oldDataState) {
        // The id arrives as a String here, unlike the other endpoints; after the blank check
        // Integer.valueOf converts it, so an input such as "12a" throws NumberFormatException
        // instead of returning an error bean.
        if (StringUtils.isBlank(balanceopGoodsId)) {
            this.logger.error(CODE+".updateBalanceopGoodsState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // dataState and oldDataState are forwarded unchecked and may be null; the fourth argument
        // is always null from this endpoint.
        return pteBalanceopGoodsService.updateBalanceopGoodsState(Integer.valueOf(balanceopGoodsId), dataState, oldDataState, null);
    }
    
}
