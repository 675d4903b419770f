/*
 * Exposes the user-facing shopping-cart endpoints under /web/oc/shopping as JSON handlers, each a
 * thin guard in front of an inherited helper ending in Com that does the actual work. Many
 * handlers reject blank or null input up front, returning an ERRORCODE HtmlJsonReBean, or null
 * when the method returns a domain or list. Handlers that act on one cart or cart line first load
 * it and compare its memberBcode with the current user, refusing with 越权操作 (unauthorized
 * operation) on a mismatch. Query handlers build a parameter map from the request, add member,
 * tenant and ordering keys, then pass it on. Some handlers call other handlers here, such as
 * queryShoppingPage and getShoppingGoods, as a gate before acting.
 */
package cn.com.qj.bff.controller.order;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.GoodsBean;
import cn.com.qj.bff.domain.oc.OcShoppingDomain;
import cn.com.qj.bff.domain.oc.OcShoppingGoodsDomain;
import cn.com.qj.bff.domain.oc.OcShoppingGoodsReDomain;
import cn.com.qj.bff.domain.oc.OcShoppingReDomain;
import cn.com.qj.bff.domain.oc.RsSkuDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;
import com.talvibex.laser.service.tool.util.JsonUtil;
import com.talvibex.laser.service.tool.util.ListUtil;
import com.talvibex.laser.service.tool.util.StringUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/web/oc/shopping", name = "用户端购物车服务")
public class ShoppingCon extends ShoppingComCon {

    /**
     * Prefix for log keys; handlers append their own name, giving keys such as
     * oc.shopping.con.saveShopping.
     */
    private static String CODE = "oc.shopping.con";

    @Override
    protected String getContext() {
        // Context name this subclass reports to the superclass through the overridden hook.
        return "shopping";
    }

    /**
     * 增加购物车服务
     */
    @RequestMapping(value = "saveShopping.json", name = "增加购物车服务")
    @ResponseBody
    public HtmlJsonReBean saveShopping(HttpServletRequest request, OcShoppingDomain ocShoppingDomain) {
        // A null bound domain is answered with ERRORCODE and the literal message null instead of
        // being delegated.
        if (null == ocShoppingDomain) {
            logger.error(CODE + ".saveShopping", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Delegates with the raw request alongside the bound domain; any further validation of the
        // domain is left to saveShoppingCom.
        return saveShoppingCom(request, ocShoppingDomain);
    }


    /**
     * 获取购物车服务信息
     */
    @RequestMapping(value = "getShopping.json", name = "获取购物车服务信息")
    @ResponseBody
    public OcShoppingReDomain getShopping(String shoppingId) {
        // A blank id returns null, so the caller gets no body rather than an error bean.
        if (StringUtils.isBlank(shoppingId)) {
            logger.error(CODE + ".getShopping", "param is null");
            return null;
        }
        OcShoppingReDomain ocShoppingReDomain = getShoppingCom(shoppingId);
        // A cart owned by another member is hidden by returning null and logging 越权操作. A cart that
        // is not found also yields null, so a caller cannot tell the two cases apart.
        if (null != ocShoppingReDomain && !isCurrentUser(ocShoppingReDomain.getMemberBcode())) {
            logger.error(CODE + ".getShopping", "越权操作");
            return null;
        }
        return ocShoppingReDomain;
    }


    /**
     * 更新购物车服务
     */
    @RequestMapping(value = "updateShopping.json", name = "更新购物车服务")
    @ResponseBody
    public HtmlJsonReBean updateShopping(HttpServletRequest request, OcShoppingDomain ocShoppingDomain) {
        if (null == ocShoppingDomain) {
            logger.error(CODE + ".updateShopping", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return updateShoppingCom(request, ocShoppingDomain);
    }


    /**
     * 删除购物车服务
     */
    @RequestMapping(value = "deleteShopping.json", name = "删除购物车服务")
    @ResponseBody
    public HtmlJsonReBean deleteShopping(String shoppingId) {
        if (StringUtils.isBlank(shoppingId)) {
            logger.error(CODE + ".deleteShopping", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The cart is loaded first so ownership can be checked before deleting. Unlike
        // getShopping, a missing cart is reported the same way as a foreign one, as 越权操作.
        OcShoppingReDomain ocShoppingReDomain = getShoppingCom(shoppingId);
        if (null == ocShoppingReDomain || !isCurrentUser(ocShoppingReDomain.getMemberBcode())) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "越权操作");
        }
        return deleteShoppingCom(shoppingId);
    }

    /**
     * 渠道购物车数量
     */
    @RequestMapping(value = "wishLists.json", name = "渠道购物车数量")
    @ResponseBody
    public SupQueryResult<Integer> wishLists(HttpServletRequest request) {
        // assemMapParam may return null; an empty map is substituted so the member and tenant keys
        // below can still be added.
        Map<String, Object> param = assemMapParam(request);
        if (null == param) {
            param = new HashMap<>();
        }
        // The merchant code from the request becomes memberBcode; without it there is nothing to
        // count, and the handler returns null.
        String memberCode = getMerchantCode(request);
        if (StringUtils.isBlank(memberCode)) {
            logger.error(CODE + ".queryShoppingPage", "memberCode");
            return null;
        }
        String tenantCode = getTenantCode(request);
        // put overwrites any memberBcode or tenantCode the request already supplied, so the count
        // is scoped to the caller's merchant code and tenant.
        param.put("memberBcode", memberCode);
        param.put("tenantCode", tenantCode);
        // param is non-null by this point, so order is set to true on every path that reaches
        // here.
        if (null != param) {
            param.put("order", true);
        }
        // wishLists and shoppingList build identical maps; only the helper they call differs.
        return wishListsCom(request, param);
    }

    /**
     * 购物车数量
     */
    @RequestMapping(value = "shoppingList.json", name = "购物车数量")
    @ResponseBody
    public SupQueryResult<Integer> shoppingList(HttpServletRequest request) {
        // Same assembly as wishLists: empty map if none, merchant code required, member and tenant
        // keys forced, order set.
        Map<String, Object> param = assemMapParam(request);
        if (null == param) {
            param = new HashMap<>();
        }
        String memberCode = getMerchantCode(request);
        if (StringUtils.isBlank(memberCode)) {
            logger.error(CODE + ".queryShoppingPage", "memberCode");
            return null;
        }
        String tenantCode = getTenantCode(request);
        param.put("memberBcode", memberCode);
        param.put("tenantCode", tenantCode);
        if (null != param) {
            param.put("order", true);
        }
        return shoppingListCom(request, param);
    }

    /**
     * 查询购物车服务分页列表
     */
    @RequestMapping(value = "queryShoppingPage.json", name = "查询购物车服务分页列表")
    @ResponseBody
    public SupQueryResult<OcShoppingReDomain> queryShoppingPage(HttpServletRequest request) {
        // Uses assemMapBuyParam rather than assemMapParam; the map is logged and then passed with
        // a null third argument.
        Map<String, Object> param = assemMapBuyParam(request);
        logger.error("param is ------>", param.toString());
        // Also called directly by updateShoppingGoodsNum and queryShoppingToContract, which treat
        // an empty result as "caller has no carts" and stop.
        return queryShoppingPageCom(request, param, null);
    }

    /**
     * Same parameter assembly as queryShoppingPage, routed to queryShoppingPageComNew instead.
     */
    @RequestMapping(value = "queryShoppingPageNew.json", name = "查询购物车服务分页列表(新)")
    @ResponseBody
    public SupQueryResult<OcShoppingReDomain> queryShoppingPageNew(HttpServletRequest request) {
        Map<String, Object> param = assemMapBuyParam(request);
        logger.error("param is ------>", param.toString());
        return queryShoppingPageComNew(request, param, null);
    }

    /**
     * 更新购物车商品的营销信息
     */
    @RequestMapping(value = "updateShoppingGoodsPmInfo.json", name = "更新购物车商品的营销信息")
    @ResponseBody
    public HtmlJsonReBean updateShoppingGoodsPmInfo(HttpServletRequest request,
                                                    String shoppingGoodsId, String promotionCode) {
        // Both the cart-line id and the promotion code are required.
        if (StringUtils.isBlank(shoppingGoodsId) || StringUtils.isBlank(promotionCode)) {
            logger.error(CODE + ".updateShoppingGoodsPmInfo", " param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数不能为空");
        }
        // Goes through this class's getShoppingGoods, which already returns null for a line owned
        // by another member, so a foreign line surfaces here as 无数据 (no data).
        OcShoppingGoodsReDomain ocShoppingGoodsReDomain = getShoppingGoods(shoppingGoodsId);
        if (null == ocShoppingGoodsReDomain) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "无数据");
        }
        // The session is needed for its user pcode, which the ownership comparison below uses; no
        // session gives 未登录 (not logged in).
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "未登录");
        }
        String userPcode = userSession.getUserPcode();
        // Second ownership check, comparing the session pcode with the line's memberBcode directly
        // rather than through isCurrentUser; a mismatch logs the pcode and returns 越权操作.
        if (!userPcode.equals(ocShoppingGoodsReDomain.getMemberBcode())) {
            logger.error(CODE + ".updateShoppingGoodsPmInfo", " userPcode：" + userPcode);
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "越权操作");
        }
        return updateShoppingGoodsPmInfoCom(request, shoppingGoodsId, promotionCode);
    }


    /**
     * 更新购物车商品的选中状态
     */
    @RequestMapping(value = "updateShoppingGoodsCheckState.json", name = "更新购物车商品的选中状态")
    @ResponseBody
    public HtmlJsonReBean updateShoppingGoodsCheckState(HttpServletRequest request,
                                                        String shoppingGoodsIdStr, String shoppingCode, Integer checkState) {

        // All arguments are passed on unchanged; the id string, shoppingCode and checkState are
        // interpreted only by updateShoppingGoodsCheckStateCom.
        return updateShoppingGoodsCheckStateCom(request, shoppingGoodsIdStr, shoppingCode, checkState);
    }


    /**
     * 修改购物车数量
     */
    @RequestMapping(value = "updateShoppingGoodsNum.json", name = "修改购物车数量")
    @ResponseBody
    public HtmlJsonReBean updateShoppingGoodsNum(HttpServletRequest request,
                                                 Integer shoppingGoodsId, BigDecimal amount, BigDecimal goodWeight) {
        // Requires the line id plus at least one of amount or goodWeight: amount=2 with goodWeight
        // null passes, while both null fails.
        if (null == shoppingGoodsId || (null == amount && null == goodWeight)) {
            logger.error(CODE + ".updateShoppingGoodsNum", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The cart page query for this request serves only as a gate. If the caller has no carts,
        // the handler returns null. The query result is not passed to the update.
        SupQueryResult<OcShoppingReDomain> ocShoppingReDomainSupQueryResult = queryShoppingPage(request);
        if (ListUtil.isEmpty(ocShoppingReDomainSupQueryResult.getList())) {
            logger.error(CODE + ".updateShoppingGoodsNum", " ocShoppingReDomainSupQueryResult is null");
            return null;
        }
        // The line id arrives as an Integer here, while most other handlers in this class take
        // string ids.
        return updateShoppingGoodsNumCom(request, shoppingGoodsId, amount, goodWeight);
    }


    /**
     * 更新购物车服务状态
     */
    @RequestMapping(value = "updateShoppingState.json", name = "更新购物车服务状态")
    @ResponseBody
    public HtmlJsonReBean updateShoppingState(String shoppingId, Integer dataState, Integer oldDataState) {
        if (StringUtils.isBlank(shoppingId)) {
            logger.error(CODE + ".updateShoppingState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Same load-then-verify pattern as deleteShopping; dataState and oldDataState are passed
        // through without checks, so their meaning is left to updateShoppingStateCom.
        OcShoppingReDomain ocShoppingReDomain = getShoppingCom(shoppingId);
        if (null == ocShoppingReDomain || !isCurrentUser(ocShoppingReDomain.getMemberBcode())) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "越权操作");
        }
        return updateShoppingStateCom(shoppingId, dataState, oldDataState);
    }

    /**
     * 从购物车中下单
     */
    @RequestMapping(value = "saveContractByOcShopping.json", name = "从购物车中下单")
    @ResponseBody
    public HtmlJsonReBean saveContractByOcShopping(HttpServletRequest request, OcShoppingDomain ocShoppingDomain, String contractTypepro) {
        // Only the domain is required; contractTypepro is forwarded whether or not it is blank.
        if (null == ocShoppingDomain) {
            logger.error(CODE + ".saveContractByOcShopping", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return saveContractByOcShoppingCom(request, ocShoppingDomain, contractTypepro);
    }

    /**
     * 增加购物车商品服务
     */
    @RequestMapping(value = "insertShoppingGoods.json", name = "增加购物车商品服务")
    @ResponseBody
    public HtmlJsonReBean insertShoppingGoods(HttpServletRequest request, OcShoppingGoodsDomain ocShoppingGoodsDomain) {
        // Null-domain guard, then delegation with the request.
        if (null == ocShoppingGoodsDomain) {
            logger.error(CODE + ".insertShoppingGoods", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return insertShoppingGoodsCom(request, ocShoppingGoodsDomain);
    }

    /**
     * 通过规格增加购物车SKU服务
     */
    @RequestMapping(value = "addShoppingGoodsBySpec.json", name = "通过规格增加购物车SKU服务")
    @ResponseBody
    public HtmlJsonReBean addShoppingGoodsBySpec(HttpServletRequest request, String goodsCode, String specStr) {
        // Both goods code and spec string are required. The trailing null passed below appears in
        // every add-helper call in this controller.
        if (StringUtils.isBlank(specStr) || StringUtils.isBlank(goodsCode)) {
            logger.error(CODE + ".addShoppingGoodsBySpec", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return addShoppingGoodsBySpecCom(request, goodsCode, specStr, null);
    }


    /**
     * 通过规格批量增加购物车SKU服务
     */
    @RequestMapping(value = "addBatchShoppingGoodsBySpec.json", name = "通过规格批量增加购物车SKU服务")
    @ResponseBody
    public HtmlJsonReBean addBatchShoppingGoodsBySpec(HttpServletRequest request, String rsSkuDomainListJson) {
        if (StringUtils.isBlank(rsSkuDomainListJson)) {
            logger.error(CODE + ".addBatchShoppingGoodsBySpec", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Parses the JSON array into RsSkuDomain entries. Each entry supplies its goodsCode, and
        // its goodsName is passed in the spec position of the single-item helper.
        List<RsSkuDomain> rsSkuDomainList = JsonUtil.buildNormalBinder().getJsonToList(rsSkuDomainListJson, RsSkuDomain.class);
        // Stays true while every entry succeeds and becomes false once any entry returns code -1.
        boolean errorCode = true;
        Map<String, Object> map = new HashMap<>();
        // Ends up holding the result of the last entry processed. When any entry failed, that last
        // result is the one returned with the failure map attached, so its own code and message
        // come from the final entry, which is not necessarily a failed one.
        HtmlJsonReBean htmlJsonReBean = new HtmlJsonReBean();
        for (RsSkuDomain rsSkuDomain : rsSkuDomainList) {
            htmlJsonReBean = addShoppingGoodsBySpecCom(request, rsSkuDomain.getGoodsCode(), rsSkuDomain.getGoodsName(), null);
            // Failure is detected only by the string code -1. Later entries still run after a
            // failure. Each failure is keyed as goodsCode-goodsName, so an entry with code G001
            // and name red maps G001-red to its message.
            if ("-1".equals(htmlJsonReBean.getErrorCode())) {
                errorCode = false;
                map.put(rsSkuDomain.getGoodsCode() + "-" + rsSkuDomain.getGoodsName(), htmlJsonReBean.getMsg());
            }
        }
        // With at least one failure, the map lists every failed entry; otherwise a fresh default
        // bean is returned. An empty array skips the loop and also ends with a default bean.
        if (!errorCode) {
            htmlJsonReBean.setDataObj(map);
            return htmlJsonReBean;
        } else {
            return new HtmlJsonReBean();

        }
    }


    /**
     * 增加购物车SKU服务
     */
    @RequestMapping(value = "addShoppingGoodss.json", name = "增加购物车SKU服务")
    @ResponseBody
    public HtmlJsonReBean addShoppingGoodss(HttpServletRequest request, Integer skuId, String shoppingGoodsPm,
                                            BigDecimal goodsNum, BigDecimal goodsWeght) {
        // Uses the Cust variant of the add helper, as addShoppingGoodsForCh does; addShoppingGoods
        // below takes identical arguments but calls addShoppingGoodsCom.
        return addShoppingGoodsCustCom(request, skuId, shoppingGoodsPm, goodsNum, goodsWeght, null);
    }

    /**
     * 增加购物车SKU服务
     */
    @RequestMapping(value = "addShoppingGoods.json", name = "增加购物车SKU服务")
    @ResponseBody
    public HtmlJsonReBean addShoppingGoods(HttpServletRequest request, Integer skuId, String shoppingGoodsPm,
                                           BigDecimal goodsNum, BigDecimal goodsWeght) {
        // No guards here; skuId, quantity and weight go straight to the helper.
        return addShoppingGoodsCom(request, skuId, shoppingGoodsPm, goodsNum, goodsWeght, null);
    }
    
    /**
     * 批量增加购物车SKU服务
     */
    @RequestMapping(value = "addBatchShoppingGoods.json", name = "批量增加购物车SKU服务")
    @ResponseBody
    public HtmlJsonReBean addBatchShoppingGoods(HttpServletRequest request, String goodsBeanListJson) {
        // Blank JSON text is rejected before parsing.
        if (StringUtils.isBlank(goodsBeanListJson)) {
            logger.error(CODE + ".addBatchShoppingGoodsBySpec", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Parses the JSON array into GoodsBean items and hands the whole list to one helper call,
        // unlike addBatchShoppingGoodsBySpec, which loops here; addBatchShoppingsGoods runs the
        // same steps.
        List<GoodsBean> goodsBeanList = JsonUtil.buildNormalBinder().getJsonToList(goodsBeanListJson, GoodsBean.class);
        return addShoppingGoodsComBean(request,goodsBeanList, null);
    }
    
    /**
     * 增加购物车SKU服务
     */
    @RequestMapping(value = "addShoppingGoodsByCode.json", name = "增加购物车SKU服务")
    @ResponseBody
    public HtmlJsonReBean addShoppingGoodsByCode(HttpServletRequest request, String skuCode, String shoppingGoodsPm,
                                                 BigDecimal goodsNum, BigDecimal goodsWeght, String goodsType) {
        if (StringUtils.isBlank(skuCode)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "skuCode为空");
        }
        // Resolves the SKU by code within the request's tenant, then adds by its skuId through the
        // same helper addShoppingGoods uses.
        RsSkuReDomain rsSkuReDomain = getRsByCode(skuCode, getTenantCode(request));
        if (null == rsSkuReDomain) {
            // An unknown code yields an error bean with an empty message.
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "");
        }
        return addShoppingGoodsCom(request, rsSkuReDomain.getSkuId(), shoppingGoodsPm, goodsNum, goodsWeght, null);
    }

    /**
     * 增加购物车SKU服务
     */
    @RequestMapping(value = "addShoppingGoodsByNo.json", name = "增加购物车SKU服务")
    @ResponseBody
    public HtmlJsonReBean addShoppingGoodsByNo(HttpServletRequest request, String skuNo, String shoppingGoodsPm,
                                               BigDecimal goodsNum, BigDecimal goodsWeght, String goodsType) {
        if (StringUtils.isBlank(skuNo)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "货号为空");
        }
        // Looks up by item number, scoped by the request's member ccode, current channel and
        // tenant, plus the supplied goodsType.
        RsSkuReDomain rsSkuReDomain = getRsByNo(skuNo, getMemberCcode(request), getNowChannel(request), getTenantCode(request), goodsType);
        // Logs the lookup key on every call, before the result is checked.
        logger.error(CODE + ".addShoppingGoodsByNo", skuNo + ":" + getMemberCcode(request) + ":" + getNowChannel(request) + ":" + getTenantCode(request));
        if (null == rsSkuReDomain) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "");
        }
        // Adds through addShoppingGoodsCom; addShoppingGoodsForNo below does the same lookup but
        // adds through the Cust variant.
        return addShoppingGoodsCom(request, rsSkuReDomain.getSkuId(), shoppingGoodsPm, goodsNum, goodsWeght, null);
    }
    
    /**
     * 增加购物车SKU服务
     */
    @RequestMapping(value = "addShoppingGoodsForNo.json", name = "增加购物车SKU服务")
    @ResponseBody
    public HtmlJsonReBean addShoppingGoodsForNo(HttpServletRequest request, String skuNo, String shoppingGoodsPm,
                                                BigDecimal goodsNum, BigDecimal goodsWeght, String goodsType) {
        if (StringUtils.isBlank(skuNo)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "货号为空");
        }
        // Same lookup as addShoppingGoodsByNo; here the key is logged only when no SKU is found.
        RsSkuReDomain rsSkuReDomain = getRsByNo(skuNo, getMemberCcode(request), getNowChannel(request), getTenantCode(request), goodsType);
        if (null == rsSkuReDomain) {
        	logger.error(CODE + ".addShoppingGoodsForNo", skuNo + ":" + getMemberCcode(request) + ":" + getNowChannel(request) + ":" + getTenantCode(request));
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "");
        }
        // Adds through addShoppingGoodsCustCom with the resolved skuId.
        return addShoppingGoodsCustCom(request, rsSkuReDomain.getSkuId(), shoppingGoodsPm, goodsNum, goodsWeght, null);
    }
    
    /**
     * 增加购物车SKU服务
     */
    @RequestMapping(value = "addShoppingGoodsForCh.json", name = "增加购物车SKU服务")
    @ResponseBody
    public HtmlJsonReBean addShoppingGoodsForCh(HttpServletRequest request, Integer skuId, String shoppingGoodsPm,
                                                BigDecimal goodsNum, BigDecimal goodsWeght) {
        // Identical to addShoppingGoodss: Cust variant, no guards.
        return addShoppingGoodsCustCom(request, skuId, shoppingGoodsPm, goodsNum, goodsWeght, null);
    }

    /**
     * 通过SKUcode增加购物车SKU服务,可传类型
     */
    @RequestMapping(value = "addShoppingGoodsCode.json", name = "通过SKUcode增加购物车SKU服务,可传类型")
    @ResponseBody
    public HtmlJsonReBean addShoppingGoodsCode(HttpServletRequest request, String goodsBeanStr) {
        // goodsBeanStr is forwarded as raw text with no blank check at this level.
        return addShoppingGoodsCodeCom(request, goodsBeanStr, null);
    }


    /**
     * 获取购物车商品服务信息
     */
    @RequestMapping(value = "getShoppingGoods.json", name = "获取购物车商品服务信息")
    @ResponseBody
    public OcShoppingGoodsReDomain getShoppingGoods(String shoppingGoodsId) {
        if (StringUtils.isBlank(shoppingGoodsId)) {
            logger.error(CODE + ".getShoppingGoods", "param is null");
            return null;
        }
        // Follows the same visibility rule as getShopping: null for a blank id, a missing line, or
        // a line owned by another member. updateShoppingGoodsPmInfo relies on that null.
        OcShoppingGoodsReDomain ocShoppingGoodsReDomain = getShoppingGoodsCom(shoppingGoodsId);
        if (null != ocShoppingGoodsReDomain && !isCurrentUser(ocShoppingGoodsReDomain.getMemberBcode())) {
            logger.error(CODE + ".getShoppingGoods", "越权操作");
            return null;
        }
        return ocShoppingGoodsReDomain;
    }

    /**
     * 更新购物车商品服务
     */
    @RequestMapping(value = "updateShoppingGoods.json", name = "更新购物车商品服务")
    @ResponseBody
    public HtmlJsonReBean updateShoppingGoods(HttpServletRequest request, OcShoppingGoodsDomain ocShoppingGoodsDomain) {
        // Null-domain guard, then delegation with the request.
        if (null == ocShoppingGoodsDomain) {
            logger.error(CODE + ".updateShoppingGoods", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return updateShoppingGoodsCom(request, ocShoppingGoodsDomain);
    }

    /**
     * 更新购物车商品服务
     */
    @RequestMapping(value = "updateShoppingGood.json", name = "更新购物车商品服务")
    @ResponseBody
    public HtmlJsonReBean updateShoppingGood(HttpServletRequest request, String goodsStr) {
        if (StringUtils.isBlank(goodsStr)) {
            logger.error(CODE + ".updateShoppingGoodsNumBatchCom", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Parses the JSON text into one OcShoppingGoodsDomain and then takes the same update path
        // as updateShoppingGoods.
        OcShoppingGoodsDomain ocShoppingGoodsDomain = (OcShoppingGoodsDomain) JsonUtil.buildNormalBinder().getJsonToObject(goodsStr, OcShoppingGoodsDomain.class);
        return updateShoppingGoodsCom(request, ocShoppingGoodsDomain);
    }

    /**
     * 删除购物车商品服务
     */
    @RequestMapping(value = "deleteShoppingGoods.json", name = "删除购物车商品服务")
    @ResponseBody
    public HtmlJsonReBean deleteShoppingGoods(HttpServletRequest request, String shoppingGoodsId) {
        if (StringUtils.isBlank(shoppingGoodsId)) {
            logger.error(CODE + ".deleteShoppingGoods", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Only the blank check happens here; the request goes to the helper along with the id.
        return deleteShoppingGoodsCom(request, shoppingGoodsId);
    }

    /**
     * 批量删除购物车商品服务
     */
    @RequestMapping(value = "deleteShoppingGoodsBatch.json", name = "批量删除购物车商品服务")
    @ResponseBody
    public HtmlJsonReBean deleteShoppingGoodsBatch(HttpServletRequest request, String shoppingGoodsIdStr) {
        if (StringUtils.isBlank(shoppingGoodsIdStr)) {
            logger.error(CODE + ".deleteShoppingGoodsBatch", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Builds the parameter map with assemMapBuyParam, the same builder queryShoppingPage uses,
        // and sends it with the id string to the batch helper.
        Map<String, Object> paramStr = assemMapBuyParam(request);
        return deleteShoppingGoodsBatchCom(shoppingGoodsIdStr, paramStr);
    }

    /**
     * 批量修改
     */
    @RequestMapping(value = "updateShoppingGoodsNumBatch.json", name = "批量修改")
    @ResponseBody
    public HtmlJsonReBean updateShoppingGoodsNumBatch(String goodsListStr) {
        if (StringUtils.isBlank(goodsListStr)) {
            logger.error(CODE + ".updateShoppingGoodsNumBatch", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // No request is taken, so the helper receives only the raw list text.
        return updateShoppingGoodsNumBatchCom(goodsListStr);
    }


    /**
     * 查询购物车商品服务分页列表
     */
    @RequestMapping(value = "queryShoppingGoodsPage.json", name = "查询购物车商品服务分页列表")
    @ResponseBody
    public SupQueryResult<OcShoppingGoodsReDomain> queryShoppingGoodsPage(HttpServletRequest request) {
        // Flags are added only when assemMapParam yields a map; a null map is passed through as
        // null. fuzzy is true here, while the per-user queries below set it to false.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return queryShoppingGoodsPageCom(request, param);
    }

    /**
     * 查询购物车商品服务分页列表
     */
    @RequestMapping(value = "queryShoppingGoodsByUser.json", name = "查询购物车商品服务分页列表")
    @ResponseBody
    public SupQueryResult<OcShoppingGoodsReDomain> queryShoppingGoodsByUser(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        // No session gives an empty result object rather than null.
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            return new SupQueryResult<>();
        }
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", false);
            // When the map exists, memberBcode is overwritten with the session's pcode, replacing
            // any member code the client sent.
            param.put("memberBcode", userSession.getUserPcode());
        }
        return queryShoppingGoodsPageCom(request, param);
    }


    /**
     * 查询购物车商品服务分页列表
     */
    @RequestMapping(value = "queryShoppingGoodsByUserToMap.json", name = "查询购物车商品服务分页列表")
    @ResponseBody
    public Map<String, BigDecimal> queryShoppingGoodsByUserToMap(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        UserSession userSession = getUserSession(request);
        // Maps each goods code to the summed goodsCamount of the user's cart lines; no session
        // gives an empty map.
        Map<String, BigDecimal> resultMap = new HashMap<>();
        if (null == userSession) {
            return resultMap;
        }
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", false);
            param.put("memberBcode", userSession.getUserPcode());
        }
        // Only the page returned by this query is summed, so the totals depend on any paging
        // parameters in the request.
        SupQueryResult<OcShoppingGoodsReDomain> shoppingGoodsPage = queryShoppingGoodsPageCom(request, param);
        if (null != shoppingGoodsPage && ListUtil.isNotEmpty(shoppingGoodsPage.getList())) {
            // Lines that share a goods code are merged: lines G1=2, G1=3 and G2=1 give {G1=5,
            // G2=1}.
            for (OcShoppingGoodsReDomain shoppingGoods : shoppingGoodsPage.getList()) {
                // A stored null also counts as absent, so if the first line for a code has a null
                // amount, the next line's amount replaces it instead of being added.
                if (null == resultMap.get(shoppingGoods.getGoodsCode())) {
                    resultMap.put(shoppingGoods.getGoodsCode(), shoppingGoods.getGoodsCamount());
                } else {
                    BigDecimal value = resultMap.get(shoppingGoods.getGoodsCode()).add(shoppingGoods.getGoodsCamount());
                    resultMap.put(shoppingGoods.getGoodsCode(), value);
                }
            }
        }
        return resultMap;
    }

    /**
     * 更新购物车商品服务状态
     */
    @RequestMapping(value = "updateShoppingGoodsState.json", name = "更新购物车商品服务状态")
    @ResponseBody
    public HtmlJsonReBean updateShoppingGoodsState(String shoppingGoodsId, Integer dataState, Integer oldDataState) {
        if (StringUtils.isBlank(shoppingGoodsId)) {
            logger.error(CODE + ".updateShoppingGoodsState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Loads through getShoppingGoodsCom directly, so a missing line and a foreign line both
        // return 越权操作.
        OcShoppingGoodsReDomain ocShoppingGoodsReDomain = getShoppingGoodsCom(shoppingGoodsId);
        if (null == ocShoppingGoodsReDomain || !isCurrentUser(ocShoppingGoodsReDomain.getMemberBcode())) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "越权操作");
        }
        return updateShoppingGoodsStateCom(shoppingGoodsId, dataState, oldDataState);
    }

    /**
     * 购物车结算页面
     */
    @RequestMapping(value = "queryShoppingToContract.json", name = "购物车结算页面")
    @ResponseBody
    public List<OcShoppingReDomain> queryShoppingToContract(HttpServletRequest request, String shoppingGoodsIdStr, String contractPmode) {
        if (StringUtils.isBlank(shoppingGoodsIdStr)) {
            logger.error(CODE + ".queryShoppingToContract", "param is null");
            return null;
        }
        // The cart page query is used only as a gate. The settlement list is then built by
        // queryShoppingToContractCom from the id string, not from this query result.
        SupQueryResult<OcShoppingReDomain> ocShoppingReDomainSupQueryResult = queryShoppingPage(request);
        if (null == ocShoppingReDomainSupQueryResult || ListUtil.isEmpty(ocShoppingReDomainSupQueryResult.getList())) {
            logger.error(CODE + ".queryShoppingToContract", "ocShoppingReDomainSupQueryResult is null");
            return null;
        }
        // Passes null for the third helper argument and forwards contractPmode as given.
        return queryShoppingToContractCom(request, shoppingGoodsIdStr, null, contractPmode);
    }

    /**
     * 直接结算页面通过skuCode,可传类型
     */
    @RequestMapping(value = "queryToContractCode.json", name = "直接结算页面通过skuCode,可传类型")
    @ResponseBody
    public List<OcShoppingReDomain> queryToContractCode(HttpServletRequest request, String skuCode,
                                                        String shoppingGoodsPm, BigDecimal goodsNum, BigDecimal goodsWeght, String shoppingType,
                                                        String contractNbillcode, String pricesetType, String contractPmode) throws Exception {
        // Only skuCode is required; quantity, weight, shopping type, bill code and price-set type
        // pass through unchecked.
        if (StringUtils.isBlank(skuCode)) {
            logger.error(CODE + ".queryToContractCode", "param is null");
            return null;
        }
        // Null sits in the same slot before contractPmode that the other settlement helpers
        // receive.
        return queryToContractCodeCom(request, skuCode, shoppingGoodsPm, goodsNum, goodsWeght, shoppingType, contractNbillcode, pricesetType, null, contractPmode);

    }

    /**
     * 直接结算页面通过skuCodeList,可传类型
     */
    @RequestMapping(value = "queryToContractCodeList.json", name = "直接结算页面通过skuCodeList,可传类型")
    @ResponseBody
    public List<OcShoppingReDomain> queryToContractCodeList(HttpServletRequest request, String goodsBeanStr, String contractPmode) throws Exception {
        if (StringUtils.isBlank(goodsBeanStr)) {
            logger.error(CODE + ".queryToContractCodeList", "param is null");
            return null;
        }
        // Raw goodsBeanStr text goes to the helper, which builds the settlement list from it.
        return queryToContractCodeListCom(request, goodsBeanStr, null, contractPmode);

    }
    
    /**
     * 直接结算页面通过skuCodeList,可传类型
     */
    @RequestMapping(value = "queryToContractCodeListForNew.json", name = "直接结算页面通过skuCodeList,可传类型")
    @ResponseBody
    public List<OcShoppingReDomain> queryToContractCodeListForNew(HttpServletRequest request, String goodsBeanStr, String contractPmode) throws Exception {
        if (StringUtils.isBlank(goodsBeanStr)) {
            logger.error(CODE + ".queryToContractCodeList", "param is null");
            return null;
        }
        // Runs exactly the same helper call as queryToContractCodeList.
        return queryToContractCodeListCom(request, goodsBeanStr, null, contractPmode);

    }

    /**
     * 直接结算页面
     */
    @RequestMapping(value = "queryToContract.json", name = "直接结算页面")
    @ResponseBody
    public List<OcShoppingReDomain> queryToContract(HttpServletRequest request, Integer skuId,
                                                    String shoppingGoodsPm, BigDecimal goodsNum, BigDecimal goodsWeght, String contractPmode) throws Exception {
        // Only skuId is checked; the other values go to queryToContractCom as given.
        if (null == skuId) {
            logger.error(CODE + ".queryToContract", "skuId is null");
            return null;
        }
        return queryToContractCom(request, skuId, shoppingGoodsPm, goodsNum, goodsWeght, null, contractPmode);
    }
    
    /**
     * 批量增加购物车SKU服务
     */
    @RequestMapping(value = "addBatchShoppingsGoods.json", name = "批量增加购物车SKU服务")
    @ResponseBody
    public HtmlJsonReBean addBatchShoppingsGoods(HttpServletRequest request, String goodsBeanListJson) {
        if (StringUtils.isBlank(goodsBeanListJson)) {
            logger.error(CODE + ".addBatchShoppingGoodsBySpec", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Same steps as addBatchShoppingGoods: parse the GoodsBean list and add it in one helper
        // call.
        List<GoodsBean> goodsBeanList = JsonUtil.buildNormalBinder().getJsonToList(goodsBeanListJson, GoodsBean.class);
        return addShoppingGoodsComBean(request,goodsBeanList, null);
    }
    
    /**
     * 查询购物车中商品对应的原型机bom商品
     */
    @RequestMapping(value = "queryToNvrGoods.json", name = "查询购物车中商品对应的原型机bom商品")
    @ResponseBody
    public List<RsSkuReDomain> queryToNvrGoods(HttpServletRequest request,String goodsSpec, String memberCode) {
        // Both the spec text and a member code are required; the member code comes from the client
        // parameters, not from the session.
        if (StringUtils.isBlank(goodsSpec) || StringUtils.isBlank(memberCode)) {
            logger.error(CODE + ".queryToNvrGoods", "goodsSpec is null");
            return null;
        }
        // Delegates with the request, the spec text and the supplied member code.
        return queryToNvrGo(request,goodsSpec, memberCode);
    }
    
    /**
     * 查询用户商品资质
     */
    @RequestMapping(value = "checkGoodsQuality.json", name = "查询用户商品资质")
    @ResponseBody
    public HtmlJsonReBean checkGoodsQuality(HttpServletRequest request, String goodsBeanStr) {
        if(StringUtils.isBlank(goodsBeanStr)){
            logger.error(CODE + ".addBatchShoppingGoodsBySpec", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The check returns a message string. A non-blank message is wrapped with the
        // single-argument HtmlJsonReBean constructor; a blank one yields a default bean. Null is
        // passed where checkGoodsQualityByBcode passes its member code.
        String mns = checkOcContractGoodsDomainQuality(goodsBeanStr, request, null);
        if (StringUtils.isNotBlank(mns)) {
            return new HtmlJsonReBean(mns);
        }
        return new HtmlJsonReBean();
    }
    
    
    /**
     * 查询用户商品资质(业务员端)
     */
    @RequestMapping(value = "checkGoodsQualityByBcode.json", name = "查询用户商品资质(业务员端)")
    @ResponseBody
    public HtmlJsonReBean checkGoodsQualityByBcode(HttpServletRequest request, String goodsBeanStr,String memberBcode) {
        if(StringUtils.isBlank(goodsBeanStr)||StringUtils.isBlank(memberBcode)){
            logger.error(CODE + ".addBatchShoppingGoodsBySpec", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Same check as checkGoodsQuality, but with the client-supplied member code in the third
        // argument.
        String mns = checkOcContractGoodsDomainQuality(goodsBeanStr, request, memberBcode);
        if (StringUtils.isNotBlank(mns)) {
            return new HtmlJsonReBean(mns);
        }
        return new HtmlJsonReBean();
    }

    


    /**
     * 购物车结算页面
     */
    @RequestMapping(value = "queryShoppingTomemberCode.json", name = "购物车结算页面")
    @ResponseBody
    public List<OcShoppingReDomain> queryShoppingTomemberCode(HttpServletRequest request, String shoppingGoodsIdStr, String memberBcode) {
        if(StringUtils.isBlank(shoppingGoodsIdStr)||StringUtils.isBlank(memberBcode)){
            logger.error(CODE + ".queryShoppingTomemberCode", "param is null");
            return null;
        }
        // Starts from assemMapParam, without the empty-map fallback used in wishLists, and sets
        // memberBcode to the supplied code.
        Map<String, Object> param = assemMapParam(request);
        param.put("memberBcode", memberBcode);
        // The gate query therefore checks the carts of the given member, not those of the session
        // user.
        SupQueryResult<OcShoppingReDomain> ocShoppingReDomainSupQueryResult = queryShoppingPageCom(request, param, null);
        if (null == ocShoppingReDomainSupQueryResult || ListUtil.isEmpty(ocShoppingReDomainSupQueryResult.getList())) {
            logger.error(CODE + ".queryShoppingToContract", "ocShoppingReDomainSupQueryResult is null");
            return null;
        }
        // The settlement list is built from the id string with null for both trailing arguments,
        // so no contract payment mode is passed.
        return queryShoppingToContractCom(request, shoppingGoodsIdStr, null, null);
    }
    
 

}
