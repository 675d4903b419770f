/*
 * Spring MVC endpoints under /web/pte/feeGoods create, read, update, delete, list and change the
 * state of records through PteFeeGoodsService, returning its results as JSON. Writes take a
 * PteFeeGoodsDomain bound from the form and stamp it with the tenant code taken from the request.
 * Id-based calls reject a blank id, and the page query forwards the request's parameters with
 * order and fuzzy set to true. Bad input is logged under the CODE prefix and answered with an
 * error bean, or with null on get.
 */
package cn.com.qj.bff.controller.pte;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.service.pte.PteFeeGoodsService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.talvibex.laser.service.paytradeengine.domain.PteFeeGoodsDomain;
import com.talvibex.laser.service.paytradeengine.domain.PteFeeGoodsReDomain;
import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;
import com.talvibex.laser.service.tool.util.StringUtils;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/web/pte/feeGoods", name = "分润商品")
public class PteFeeGoodsCon extends SpringmvcController {
    /**
     * Log key prefix; each handler appends its method name, for example
     * pte.feeGoods.con.deleteFeeGoods.
     */
    private static String CODE = "pte.feeGoods.con";

    @Autowired
    private PteFeeGoodsService pteFeeGoodsService;

    /**
     * Context name returned to the SpringmvcController base class.
     */
    @Override
    protected String getContext() {
        return "feeGoods";
    }


    @RequestMapping(value = "saveFeeGoods.json", name = "增加分润商品")
    @ResponseBody
    public HtmlJsonReBean saveFeeGoods(HttpServletRequest request, PteFeeGoodsDomain pteFeeGoodsDomain) {
        if (null == pteFeeGoodsDomain) {
            this.logger.error(CODE + ".saveFeeGoods", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The tenant code resolved from the request replaces any tenantCode bound from the form
        // before the save.
        pteFeeGoodsDomain.setTenantCode(getTenantCode(request));
        return pteFeeGoodsService.saveFeeGoods(pteFeeGoodsDomain);
    }

    @RequestMapping(value = "getFeeGoods.json", name = "获取分润商品信息")
    @ResponseBody
    public PteFeeGoodsReDomain getFeeGoods(Integer feeGoodsId) {
        // Blank-id check; on failure the endpoint logs and returns a null body instead of an error
        // bean.
        if (StringUtils.isBlank(feeGoodsId)) {
            this.logger.error(CODE + ".getFeeGoods", "param is null");
            return null;
        }
        return pteFeeGoodsService.getFeeGoods(feeGoodsId);
    }


    @RequestMapping(value = "updateFeeGoods.json", name = "更新分润商品")
    @ResponseBody
    public HtmlJsonReBean updateFeeGoods(HttpServletRequest request, PteFeeGoodsDomain pteFeeGoodsDomain) {
        if (null == pteFeeGoodsDomain) {
            this.logger.error(CODE + ".updateFeeGoods", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The update is stamped with the request's tenant code the same way as the save.
        pteFeeGoodsDomain.setTenantCode(getTenantCode(request));
        return pteFeeGoodsService.updateFeeGoods(pteFeeGoodsDomain);
    }

    @RequestMapping(value = "deleteFeeGoods.json", name = "删除分润商品")
    @ResponseBody
    public HtmlJsonReBean deleteFeeGoods(Integer feeGoodsId) {
        if (StringUtils.isBlank(feeGoodsId)) {
            this.logger.error(CODE + ".deleteFeeGoods", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return pteFeeGoodsService.deleteFeeGoods(feeGoodsId);
    }

    @RequestMapping(value = "queryFeeGoodsPage.json", name = "查询分润商品分页列表")
    @ResponseBody
    public SupQueryResult<PteFeeGoodsReDomain> queryFeeGoodsPage(HttpServletRequest request) {
        // Every page query gets order and fuzzy set to true; a null map from assemMapParam is
        // passed through as null.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return pteFeeGoodsService.queryFeeGoodsPage(param);
    }

    @RequestMapping(value = "updateFeeGoodsState.json", name = "更新分润商品状态")
    @ResponseBody
    public HtmlJsonReBean updateFeeGoodsState(String feeGoodsId, Integer dataState, Integer oldDataState) {
        // The String id is parsed after this check, so a non-numeric value makes Integer.valueOf
        // throw NumberFormatException.
        if (StringUtils.isBlank(feeGoodsId)) {
            this.logger.error(CODE + ".updateFeeGoodsState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The fourth argument to the service is passed as null.
        return pteFeeGoodsService.updateFeeGoodsState(Integer.valueOf(feeGoodsId), dataState, oldDataState, null);
    }

}
