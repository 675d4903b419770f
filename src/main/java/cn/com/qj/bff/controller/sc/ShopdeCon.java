/*
 * Spring MVC endpoints under /web/sc/shopde list, read, create, update, delete and change the
 * state of shop records through ScShopdeService. Most list endpoints turn the request into a
 * parameter map with order and fuzzy set to true, and four share queryShopdePageCom. One variant
 * attaches up to three goods per shop from RsResourceGoodsService, and another sorts by shop
 * level. Both update endpoints go through fetchUpdate, which refuses a rename to a name already
 * used in the tenant, and writes take the tenant code and merchant or member details from the
 * request.
 */
package cn.com.qj.bff.controller.sc;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.rs.RsResourceGoodsReDomain;
import cn.com.qj.bff.domain.sc.ScShopdeDomain;
import cn.com.qj.bff.domain.sc.ScShopdeReDomain;
import cn.com.qj.bff.service.rs.RsResourceGoodsService;
import cn.com.qj.bff.service.rs.RsSkuService;
import cn.com.qj.bff.service.sc.ScShopdeService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;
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

@Controller
@RequestMapping(value = "/web/sc/shopde", name = "店铺服务")
public class ShopdeCon extends SpringmvcController {
    /**
     * Log key prefix; handlers append their own names to it.
     */
    private static String CODE = "sc.shopde.con";

    @Autowired
    private ScShopdeService scShopdeService;

    @Autowired
    private RsSkuService rsSkuService;

    /**
     * Supplies the per-shop goods lists in queryShopdePageAndGoods.
     */
    @Autowired
    private RsResourceGoodsService rsResourceGoodsService;

    /**
     * Context name returned to the SpringmvcController base class.
     */
    @Override
    protected String getContext() {
        return "shopde";
    }


    @RequestMapping(value = "queryShopdePage.json", name = "查询店铺服务分页列表")
    @ResponseBody
    public SupQueryResult<ScShopdeReDomain> queryShopdePage(HttpServletRequest request) {
        return queryShopdePageCom(request);
    }

    /**
     * Shared list query: the request parameters plus order and fuzzy flags, passed straight to the
     * shop service.
     */
    private SupQueryResult<ScShopdeReDomain> queryShopdePageCom(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return scShopdeService.queryShopdePage(param);
    }

    @RequestMapping(value = "queryShopdePageAndGoods.json", name = "查询店铺和商品")
    @ResponseBody
    public SupQueryResult<ScShopdeReDomain> queryShopdePageAndGoods(HttpServletRequest request) {
        // Runs the shared page query, then sets each shop's goods list on the returned objects, so
        // the same result object goes back to the caller.
        SupQueryResult<ScShopdeReDomain> supQueryResult = queryShopdePageCom(request);
        if (null != supQueryResult && ListUtil.isNotEmpty(supQueryResult.getList())) {
            int index = 0;
            for (ScShopdeReDomain shopdeReDomain : supQueryResult.getList()) {
                // The pre-increment counts the shop now in hand, and the 101st returns at once. At
                // most 100 shops get goods lookups: with 150 shops on a page, shops 101 to 150 get
                // no goods list and the log line below is skipped.
                if (++index > 100) {
                    return supQueryResult;
                }
                Map<String, Object> map = new HashMap<>();
                map.put("memberCode", shopdeReDomain.getMemberCode());
                map.put("tenantCode", shopdeReDomain.getTenantCode());
                // Asks for page 1 with three rows of this shop's member and tenant goods, filtered
                // to dataOpbillstate 1 and including children.
                map.put("page", 1);
                map.put("rows", 3);
                map.put("dataOpbillstate", ScShopConstants.DATA_OPBILLSTATE_1);
                map.put("children", true);
                SupQueryResult<RsResourceGoodsReDomain> reDomainSupQueryResult = rsResourceGoodsService.queryResourceGoodsPage(map);
                // The setter runs only for a non-empty list, so a shop with no goods keeps
                // whatever goodsList it already had.
                if (null != reDomainSupQueryResult && ListUtil.isNotEmpty(reDomainSupQueryResult.getList())) {
                    shopdeReDomain.setGoodsList(reDomainSupQueryResult.getList());
                }
            }
            // Reached only when the page held at most 100 shops; records how many were processed.
            this.logger.error(CODE + ".queryShopdePageAndGoods.index :", index);
        }
        return supQueryResult;
    }

    @RequestMapping(value = "queryShopdeOrderLevel.json", name = "根据等级查询所有店铺")
    @ResponseBody
    public SupQueryResult<ScShopdeReDomain> queryShopdeOrderLevel(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
            // Raw ORDER BY text: highest SHOPDE_LEVEL first, then most recently modified.
            param.put("orderStr", "SHOPDE_LEVEL desc , GMT_MODIFIED desc ");
        }
        return scShopdeService.queryShopdePage(param);
    }


    /**
     * Going by the mapping, this is the merchant-facing update; it shares fetchUpdate with
     * updateShopde.
     */
    @RequestMapping(value = "updateShopdeByMerchant.json", name = "商家修改店铺信息")
    @ResponseBody
    public HtmlJsonReBean queryShopdeFromBus(HttpServletRequest request, ScShopdeDomain scShopdeDomain) {
        return fetchUpdate(request, scShopdeDomain);
    }

    @RequestMapping(value = "queryShopdeByMerchant.json", name = "根据memberCode查询店铺信息")
    @ResponseBody
    public SupQueryResult<ScShopdeReDomain> queryShopdeByMerchant(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
            // memberCode is read from the request parameters, and a missing or blank value returns
            // a null body. The check sits inside the non-null branch, so a null map reaches the
            // service without it.
            String memberCode = null == param.get("memberCode") ? null : String.valueOf(param.get("memberCode"));
            if (null == memberCode || StringUtils.isBlank(memberCode)) {
                this.logger.error(CODE + ".queryShopdeByMerchant", "param is null");
                return null;
            }
        }
        return scShopdeService.queryShopdePage(param);
    }

    @RequestMapping(value = "updateShopde.json", name = "更新店铺服务")
    @ResponseBody
    public HtmlJsonReBean updateShopde(HttpServletRequest request, ScShopdeDomain scShopdeDomain) {
        return fetchUpdate(request, scShopdeDomain);
    }

    /**
     * Loads the stored shop by the submitted shopdeId and compares names. An unchanged name
     * updates at once, while a changed name is first checked against the names of the tenant's
     * shops.
     */
    private HtmlJsonReBean fetchUpdate(HttpServletRequest request, ScShopdeDomain scShopdeDomain) {
        if (null == scShopdeDomain) {
            this.logger.error(CODE + ".updateShopde", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        Integer shopdeId = scShopdeDomain.getShopdeId();

        ScShopdeReDomain scShopde = scShopdeService.getShopde(shopdeId);

        // Exact, case-sensitive String.equals: a stored name Alpha with a submitted alpha counts
        // as a rename and goes through the duplicate check.
        if (scShopde.getShopdeName().equals(scShopdeDomain.getShopdeName())) {
            scShopdeDomain.setTenantCode(getTenantCode(request));
            // The merchant code from the request is stored in the shopdeCompanyurl field.
            scShopdeDomain.setShopdeCompanyurl(getMerchantCode(request));
            return scShopdeService.updateShopde(scShopdeDomain);
        }

        // 检测店铺名称是否存在
        Map<String, Object> param = new HashMap<>();
        // The query map holds only tenantCode, so the names checked are exactly the rows
        // queryShopdePage returns for that tenant.
        param.put("tenantCode", getTenantCode(request));
        List<String> checkshopdelist = new ArrayList<>();
        SupQueryResult<ScShopdeReDomain> shopdeResult = scShopdeService.queryShopdePage(param);
        List<ScShopdeReDomain> shopdeList = shopdeResult.getList();
        for (ScShopdeReDomain scShopdeReDomain : shopdeList) {
            checkshopdelist.add(scShopdeReDomain.getShopdeName());
        }

        // Any listed shop carrying the exact new name rejects the update with a 店铺已存在 error bean.
        if (checkshopdelist.contains(scShopdeDomain.getShopdeName())) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "店铺已存在");
        }
        scShopdeDomain.setTenantCode(getTenantCode(request));
        scShopdeDomain.setShopdeCompanyurl(getMerchantCode(request));
        return scShopdeService.updateShopde(scShopdeDomain);
    }




    @RequestMapping(value = "queryShopdePageByMerchant.json", name = "根据memberCode查询店铺信息")
    @ResponseBody
    public SupQueryResult<ScShopdeReDomain> queryShopdePageByMerchant(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);

        // The member filter is set to the caller's merchant code, overriding any memberCode sent
        // with the request.
        String userPcode = getMerchantCode(request);
        param.put("memberCode", userPcode);

        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return scShopdeService.queryShopdePage(param);
    }

    @RequestMapping(value = "saveShopde.json", name = "增加店铺服务")
    @ResponseBody
    public HtmlJsonReBean saveShopde(HttpServletRequest request, ScShopdeDomain scShopdeDomain) {
        if (null == scShopdeDomain) {
            this.logger.error(CODE + ".saveScShopde", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        // Saving needs a session; its user code and user name become the shop's memberCode and
        // memberName, and the tenant code comes from the request.
        UserSession userSession = getUserSession(request);

        if (null == userSession) {
            this.logger.error(CODE + ".saveScShopde", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        scShopdeDomain.setMemberCode(userSession.getUserPcode());
        scShopdeDomain.setMemberName(userSession.getUserName());
        scShopdeDomain.setTenantCode(getTenantCode(request));
        return scShopdeService.saveShopde(scShopdeDomain);
    }

    @RequestMapping(value = "getShopde.json", name = "获取店铺服务信息")
    @ResponseBody
    public ScShopdeReDomain getShopde(Integer shopdeId) {
        // A rejected id is logged and answered with a null body rather than an error bean.
        if (StringUtils.isBlank(shopdeId)) {
            this.logger.error(CODE + ".getShopde", "param is null");
            return null;
        }
        return scShopdeService.getShopde(shopdeId);
    }

    @RequestMapping(value = "deleteShopde.json", name = "删除店铺服务")
    @ResponseBody
    public HtmlJsonReBean deleteShopde(Integer shopdeId) {
        if (StringUtils.isBlank(shopdeId)) {
            this.logger.error(CODE + ".deleteShopde", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return scShopdeService.deleteShopde(shopdeId);
    }

    @RequestMapping(value = "updateShopdeState.json", name = "更新店铺服务状态")
    @ResponseBody
    public HtmlJsonReBean updateShopdeState(String shopdeId, Integer dataState, Integer oldDataState) {
        // The String id is parsed after this check; a non-numeric value makes Integer.valueOf
        // throw NumberFormatException.
        if (StringUtils.isBlank(shopdeId)) {
            this.logger.error(CODE + ".updateShopdeState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Unlike the id-based PTE state changes, this service call takes only the id, the new
        // state and the old state.
        return scShopdeService.updateShopdeState(Integer.valueOf(shopdeId), dataState, oldDataState);
    }

    /**
     * Same query as queryShopdePage, exposed under a separate path.
     */
    @RequestMapping(value = "queryScShopdePageByAgPlant.json", name = "竞价平台查询店铺服务分页列表")
    @ResponseBody
    public SupQueryResult<ScShopdeReDomain> queryScShopdePageByAgPlant(HttpServletRequest request) {
        return queryShopdePageCom(request);
    }


    @RequestMapping(value = "queryScShopdePageByAgPc.json", name = "竞价pc查询店铺服务分页列表")
    @ResponseBody
    public SupQueryResult<ScShopdeReDomain> queryScShopdePageByAgPc(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        // dataState is set to the string 0 after the flags, replacing any value from the request.
        param.put("dataState", "0");
        return scShopdeService.queryShopdePage(param);
    }

    /**
     * Same shared query again, under a path of its own.
     */
    @RequestMapping(value = "queryShopdePageForCms.json", name = "查询店铺服务分页列表-内容中心")
    @ResponseBody
    public SupQueryResult<ScShopdeReDomain> queryShopdePageForCms(HttpServletRequest request) {
        return queryShopdePageCom(request);
    }
}
