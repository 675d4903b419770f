/*
 * Spring MVC endpoints under /web/pte/dpriceConf check each request's input, put the caller's
 * tenant code on writes and pass the work to PteDpriceConfService, returning its result as JSON.
 * Save and update bind form fields into a PteDpriceConfDomain. Get, delete and state change take
 * an id, and the page query forwards the request's parameter map with ordering and fuzzy matching
 * switched on. A missing argument is logged under the CODE prefix and answered with an error bean,
 * except on get, which answers with a null body.
 */
package cn.com.qj.bff.controller.pte;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.service.pte.PteDpriceConfService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.talvibex.laser.service.paytradeengine.domain.PteDpriceConfDomain;
import com.talvibex.laser.service.paytradeengine.domain.PteDpriceConfReDomain;
import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;
import com.talvibex.laser.service.tool.util.StringUtils;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/web/pte/dpriceConf", name = "商品分润设置配置明细")
public class PteDpriceConfCon extends SpringmvcController {
    /**
     * Prefix for log keys; each handler appends its own name, giving for example
     * pte.dpriceConf.con.saveDpriceConf.
     */
    private static String CODE = "pte.dpriceConf.con";

    @Autowired
    private PteDpriceConfService pteDpriceConfService;

    /**
     * Returned to the SpringmvcController base class as this controller's context name.
     */
    @Override
    protected String getContext() {
        return "dpriceConf";
    }


    @RequestMapping(value = "saveDpriceConf.json", name = "增加商品分润设置配置明细")
    @ResponseBody
    public HtmlJsonReBean saveDpriceConf(HttpServletRequest request, PteDpriceConfDomain pteDpriceConfDomain) {
        if (null == pteDpriceConfDomain) {
            this.logger.error(CODE + ".saveDpriceConf", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Replaces any tenantCode bound from the submitted form with the one resolved from the
        // request, so the service receives the caller's tenant.
        pteDpriceConfDomain.setTenantCode(getTenantCode(request));
        return pteDpriceConfService.saveDpriceConf(pteDpriceConfDomain);
    }

    @RequestMapping(value = "getDpriceConf.json", name = "获取商品分润设置配置明细信息")
    @ResponseBody
    public PteDpriceConfReDomain getDpriceConf(Integer dpriceConfId) {
        // A rejected id is logged and yields a null response body rather than an error bean,
        // unlike delete and state change.
        if (StringUtils.isBlank(dpriceConfId)) {
            this.logger.error(CODE + ".getDpriceConf", "param is null");
            return null;
        }
        return pteDpriceConfService.getDpriceConf(dpriceConfId);
    }


    @RequestMapping(value = "updateDpriceConf.json", name = "更新商品分润设置配置明细")
    @ResponseBody
    public HtmlJsonReBean updateDpriceConf(HttpServletRequest request, PteDpriceConfDomain pteDpriceConfDomain) {
        if (null == pteDpriceConfDomain) {
            this.logger.error(CODE + ".updateDpriceConf", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // As on save, the tenant code from the request overwrites whatever the form carried before
        // the update is handed on.
        pteDpriceConfDomain.setTenantCode(getTenantCode(request));
        return pteDpriceConfService.updateDpriceConf(pteDpriceConfDomain);
    }

    @RequestMapping(value = "deleteDpriceConf.json", name = "删除商品分润设置配置明细")
    @ResponseBody
    public HtmlJsonReBean deleteDpriceConf(Integer dpriceConfId) {
        if (StringUtils.isBlank(dpriceConfId)) {
            this.logger.error(CODE + ".deleteDpriceConf", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return pteDpriceConfService.deleteDpriceConf(dpriceConfId);
    }

    @RequestMapping(value = "queryDpriceConfPage.json", name = "查询商品分润设置配置明细分页列表")
    @ResponseBody
    public SupQueryResult<PteDpriceConfReDomain> queryDpriceConfPage(HttpServletRequest request) {
        // The order and fuzzy flags are added on top of the request parameters; if assemMapParam
        // returns null, the null map goes to the service unchanged.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return pteDpriceConfService.queryDpriceConfPage(param);
    }

    @RequestMapping(value = "updateDpriceConfState.json", name = "更新商品分润设置配置明细状态")
    @ResponseBody
    public HtmlJsonReBean updateDpriceConfState(String dpriceConfId, Integer dataState, Integer oldDataState) {
        // Here the id arrives as a String and is parsed only after the blank check; a non-numeric
        // value makes Integer.valueOf throw NumberFormatException.
        if (StringUtils.isBlank(dpriceConfId)) {
            this.logger.error(CODE + ".updateDpriceConfState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Passes the new state and the expected old state through unchanged, with null as the
        // fourth argument.
        return pteDpriceConfService.updateDpriceConfState(Integer.valueOf(dpriceConfId), dataState, oldDataState, null);
    }

}
