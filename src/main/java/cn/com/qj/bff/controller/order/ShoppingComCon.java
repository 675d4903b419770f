/*
 * Base controller for a buyer's carts: it keeps carts and cart lines, lists them with per-package
 * totals, merges newly added goods into the buyer's existing cart, previews checkout, and places
 * orders from cart lines. Most write paths first read the UserSession from the request and return
 * a not-logged-in error when it is absent, then stamp tenant and buyer fields from that session.
 * Ownership of a cart line is checked by comparing the session's userPcode with the stored line's
 * memberBcode, either through getOwnShoppingGoods or through isCurrentUser, which reads the
 * session from the current request context. Checkout previews funnel into queryToContract, which
 * builds carts through ocShoppingService and prices them with the platform member code and a
 * PmCheckBean. Results are HtmlJsonReBean objects; failures carry HtmlJsonReBean.ERRORCODE or the
 * literal "-1" with a message.
 */
package cn.com.qj.bff.controller.order;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.GoodsBean;
import cn.com.qj.bff.domain.oc.OcNvrReDomain;
import cn.com.qj.bff.domain.oc.OcShoppingDomain;
import cn.com.qj.bff.domain.oc.OcShoppingGoodsDomain;
import cn.com.qj.bff.domain.oc.OcShoppingGoodsReDomain;
import cn.com.qj.bff.domain.oc.OcShoppingReDomain;
import cn.com.qj.bff.domain.oc.OcShoppingpackgeDomain;
import cn.com.qj.bff.domain.oc.OrderDomain;
import cn.com.qj.bff.domain.oc.PackageDomain;
import cn.com.qj.bff.domain.org.OrgUserBean;
import cn.com.qj.bff.domain.pm.PmCheckBean;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.service.oc.OcNvrService;
import cn.com.qj.bff.service.oc.OcShoppingService;
import cn.com.qj.bff.service.rs.RsSkuService;
import cn.com.qj.bff.service.um.UmQualityQtypeSkuService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.talvibex.laser.service.suppercore.cache.dis.SupDisUtil;
import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;
import com.talvibex.laser.service.tool.util.BeanUtils;
import com.talvibex.laser.service.tool.util.JsonUtil;
import com.talvibex.laser.service.tool.util.ListUtil;
import com.talvibex.laser.service.tool.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 购物车控制器基类：购物车、购物车商品的维护，结算预览与从购物车下单
 */
public class ShoppingComCon extends SpringmvcController {

    /**
     * Prefix for log keys; each logged error appends a method name, e.g.
     * "oc.shopping.com.addShoppingGoodsComBean.e".
     */
    private static String CODE = "oc.shopping.com";

    /**
     * Services are injected by Spring and kept protected so subclasses can call them directly;
     * ocShoppingService carries most of the cart reads and writes in this class.
     */
    @Autowired
    protected OcShoppingService ocShoppingService;
    @Autowired
    protected RsSkuService rsSkuService;
    @Autowired
    protected OcNvrService ocNvrService;
    @Autowired
    protected UmQualityQtypeSkuService umQualityQtypeSkuService;

    /**
     * Tenant, buyer code, buyer name and user name are overwritten from the session, so any values
     * the caller put in those fields are replaced before saving.
     */
    protected HtmlJsonReBean saveShoppingCom(HttpServletRequest request, OcShoppingDomain ocShoppingDomain) {
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "未登录");
        }
        ocShoppingDomain.setTenantCode(getTenantCode(request));
        ocShoppingDomain.setMemberBcode(userSession.getUserPcode());
        ocShoppingDomain.setMemberBname(userSession.getMerberCompname());
        ocShoppingDomain.setUserName(userSession.getUserName());
        return ocShoppingService.saveShopping(ocShoppingDomain);
    }

    /**
     * An id that fails the numeric check yields null without a service call, so callers see "not
     * found" instead of an exception from Integer.valueOf.
     */
    protected OcShoppingReDomain getShoppingCom(String shoppingId) {
        if (!StringUtils.isNumeric(shoppingId)) {
            return null;
        }
        return ocShoppingService.getShopping(Integer.valueOf(shoppingId));
    }

    protected HtmlJsonReBean updateShoppingCom(HttpServletRequest request, OcShoppingDomain ocShoppingDomain) {
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "未登录");
        }
        // A domain with a null shoppingId becomes the string "null", which fails the numeric
        // check, so the lookup returns null and the call ends with the over-reach error below.
        OcShoppingReDomain ocShoppingReDomain = getShoppingCom(String.valueOf(ocShoppingDomain.getShoppingId()));
        if (null == ocShoppingReDomain || !isCurrentUser(ocShoppingReDomain.getMemberBcode())) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "越权操作");
        }
        // Only tenant and buyer code are restamped here; unlike the save path, the buyer and user
        // names are left as the caller sent them.
        ocShoppingDomain.setTenantCode(getTenantCode(request));
        ocShoppingDomain.setMemberBcode(userSession.getUserPcode());
        return ocShoppingService.updateShopping(ocShoppingDomain);
    }

    /**
     * The error message is just the parameter name; a numeric id goes straight to the delete.
     */
    protected HtmlJsonReBean deleteShoppingCom(String shoppingId) {
        if (!StringUtils.isNumeric(shoppingId)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "shoppingId");
        }
        return ocShoppingService.deleteShopping(Integer.valueOf(shoppingId));
    }

    /**
     * dataState is required; oldDataState is passed through as given, null included.
     */
    protected HtmlJsonReBean updateShoppingStateCom(String shoppingId, Integer dataState, Integer oldDataState) {
        if (!StringUtils.isNumeric(shoppingId) || null == dataState) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "param is null");
        }
        return ocShoppingService.updateShoppingState(Integer.valueOf(shoppingId), dataState, oldDataState);
    }

    /**
     * 买家的购物车分页列表，每个购物车带上它的商品（按包分组）
     */
    protected SupQueryResult<OcShoppingReDomain> queryShoppingPageCom(HttpServletRequest request, Map<String, Object> param, OrgUserBean orgUserBean) {
        // Listing requires a memberBcode filter; without it an empty result is returned and no
        // query runs.
        if (null == param || null == param.get("memberBcode")) {
            return new SupQueryResult<>();
        }
        SupQueryResult<OcShoppingReDomain> result = ocShoppingService.queryShoppingPage(param);
        // A null service result is replaced by an empty one, so this method never returns null;
        // queryShoppingPageComNew relies on that.
        if (null == result || ListUtil.isEmpty(result.getList())) {
            return null == result ? new SupQueryResult<>() : result;
        }
        // Each cart on the page triggers its own line query, so a page of N carts costs N extra
        // service calls.
        for (OcShoppingReDomain ocShoppingReDomain : result.getList()) {
            Map<String, Object> goodsParam = new HashMap<>();
            goodsParam.put("shoppingCode", ocShoppingReDomain.getShoppingCode());
            // The buyer code comes from the caller's filter, while the tenant code comes from the
            // cart itself.
            goodsParam.put("memberBcode", param.get("memberBcode"));
            goodsParam.put("tenantCode", ocShoppingReDomain.getTenantCode());
            SupQueryResult<OcShoppingGoodsReDomain> goodsResult = ocShoppingService.queryShoppingGoodsPage(goodsParam);
            // LinkedHashMap keeps packages in the order their code first appears among the lines;
            // lines with a null package code all fall into one group under the null key.
            Map<String, OcShoppingpackgeDomain> packageMap = new LinkedHashMap<>();
            for (OcShoppingGoodsReDomain goods : null == goodsResult || null == goodsResult.getList() ? new ArrayList<OcShoppingGoodsReDomain>() : goodsResult.getList()) {
                OcShoppingpackgeDomain ocShoppingpackgeDomain = packageMap.get(goods.getShoppingpackgeCode());
                if (null == ocShoppingpackgeDomain) {
                    ocShoppingpackgeDomain = new OcShoppingpackgeDomain();
                    ocShoppingpackgeDomain.setShoppingpackgeCode(goods.getShoppingpackgeCode());
                    ocShoppingpackgeDomain.setMemberBcode(goods.getMemberBcode());
                    ocShoppingpackgeDomain.setMemberBname(goods.getMemberBname());
                    ocShoppingpackgeDomain.setWarehouseName(goods.getWarehouseName());
                    ocShoppingpackgeDomain.setShoppingGoodsList(new ArrayList<OcShoppingGoodsDomain>());
                    // Totals start at zero so the additions below always have a non-null base.
                    ocShoppingpackgeDomain.setGoodsNum(BigDecimal.ZERO);
                    ocShoppingpackgeDomain.setGoodsWeight(BigDecimal.ZERO);
                    ocShoppingpackgeDomain.setGoodsMoney(BigDecimal.ZERO);
                    packageMap.put(goods.getShoppingpackgeCode(), ocShoppingpackgeDomain);
                }
                ocShoppingpackgeDomain.getShoppingGoodsList().add(goods);
                // Worked example: a line with amount 2 and price 9.50 adds 2 to goodsNum and 19.00
                // to goodsMoney; a null amount counts as 0, a null price adds nothing to money,
                // and weight is added as stored, not multiplied by amount.
                BigDecimal goodsCamount = null == goods.getGoodsCamount() ? BigDecimal.ZERO : goods.getGoodsCamount();
                ocShoppingpackgeDomain.setGoodsNum(ocShoppingpackgeDomain.getGoodsNum().add(goodsCamount));
                ocShoppingpackgeDomain.setGoodsWeight(ocShoppingpackgeDomain.getGoodsWeight().add(null == goods.getGoodsCweight() ? BigDecimal.ZERO : goods.getGoodsCweight()));
                ocShoppingpackgeDomain.setGoodsMoney(ocShoppingpackgeDomain.getGoodsMoney().add(null == goods.getPricesetNprice() ? BigDecimal.ZERO : goodsCamount.multiply(goods.getPricesetNprice())));
            }
            // The cart's package list is replaced by the grouped packages built from its lines.
            ocShoppingReDomain.setShoppingpackageList(new ArrayList<>(packageMap.values()));
        }
        return result;
    }

    /**
     * 买家的购物车分页列表，并计算营销与金额
     */
    protected SupQueryResult<OcShoppingReDomain> queryShoppingPageComNew(HttpServletRequest request, Map<String, Object> param, OrgUserBean orgUserBean) {
        // Builds the plain listing first; the check below can call getList() on the result because
        // queryShoppingPageCom never returns null.
        SupQueryResult<OcShoppingReDomain> result = queryShoppingPageCom(request, param, orgUserBean);
        UserSession userSession = getUserSession(request);
        if (ListUtil.isEmpty(result.getList()) || null == userSession) {
            return result;
        }
        // makePm receives the whole page plus the platform member code and a PmCheckBean with no
        // payment mode; when it returns null the unpriced list is kept.
        List<OcShoppingReDomain> list = ocShoppingService.makePm(result.getList(), getPlatMemberCode(request), getPmCheckBean(request, userSession, null));
        if (null != list) {
            result.setList(list);
        }
        return result;
    }

    /**
     * 购物车商品数量：total为商品行数，list为商品件数合计
     */
    protected SupQueryResult<Integer> shoppingListCom(HttpServletRequest request, Map<String, Object> param) {
        // Worked example: three lines with amounts 2, 1.5 and null give total 3 and num 3.5, and
        // the single list element is 3 because intValue drops the fraction.
        SupQueryResult<OcShoppingGoodsReDomain> goodsResult = ocShoppingService.queryShoppingGoodsPage(param);
        SupQueryResult<Integer> result = new SupQueryResult<>();
        BigDecimal num = BigDecimal.ZERO;
        int total = 0;
        if (null != goodsResult && null != goodsResult.getList()) {
            for (OcShoppingGoodsReDomain goods : goodsResult.getList()) {
                num = num.add(null == goods.getGoodsCamount() ? BigDecimal.ZERO : goods.getGoodsCamount());
                total++;
            }
        }
        result.setTotal(total);
        result.setList(Arrays.asList(num.intValue()));
        return result;
    }

    /**
     * 当前渠道的购物车商品数量
     */
    protected SupQueryResult<Integer> wishListsCom(HttpServletRequest request, Map<String, Object> param) {
        // Writes into the caller's map; when the channel is blank, any channelCode already in the
        // map is left as it was.
        String channelCode = getNowChannel(request);
        if (StringUtils.isNotBlank(channelCode)) {
            param.put("channelCode", channelCode);
        }
        return shoppingListCom(request, param);
    }

    /**
     * Besides tenant and buyer fields, the line also gets the user code and user name from the
     * session.
     */
    protected HtmlJsonReBean insertShoppingGoodsCom(HttpServletRequest request, OcShoppingGoodsDomain ocShoppingGoodsDomain) {
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "未登录");
        }
        ocShoppingGoodsDomain.setTenantCode(getTenantCode(request));
        ocShoppingGoodsDomain.setMemberBcode(userSession.getUserPcode());
        ocShoppingGoodsDomain.setMemberBname(userSession.getMerberCompname());
        ocShoppingGoodsDomain.setUserCode(userSession.getUserCode());
        ocShoppingGoodsDomain.setUserName(userSession.getUserName());
        return ocShoppingService.saveShoppingGoods(ocShoppingGoodsDomain);
    }

    /**
     * Looks a SKU up by its code within one tenant.
     */
    protected RsSkuReDomain getRsByCode(String skuCode, String tenantCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("skuCode", skuCode);
        map.put("tenantCode", tenantCode);
        return rsSkuService.getSkuByCode(map);
    }

    protected RsSkuReDomain getRsByNo(String skuNo, String memberCcode, String channelCode, String tenantCode, String goodsType) {
        Map<String, Object> map = new HashMap<>();
        map.put("skuNo", skuNo);
        map.put("memberCcode", memberCcode);
        map.put("channelCode", channelCode);
        map.put("tenantCode", tenantCode);
        map.put("goodsType", goodsType);
        // Queries a page by SKU number, buyer company code, channel, tenant and goods type, then
        // takes the first hit; null when nothing matches.
        SupQueryResult<RsSkuReDomain> result = rsSkuService.querySkuOnePage(map);
        if (null == result || ListUtil.isEmpty(result.getList())) {
            return null;
        }
        return result.getList().get(0);
    }

    protected HtmlJsonReBean addShoppingGoodsCom(HttpServletRequest request, Integer skuId, String shoppingGoodsPm,
                                                 BigDecimal goodsNum, BigDecimal goodsWeght, OrgUserBean orgUserBean) {
        // Only skuId is required here; quantity and weight may be null and are handed on
        // unchecked.
        if (null == skuId) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "skuId为空");
        }
        GoodsBean goodsBean = new GoodsBean();
        goodsBean.setSkuId(skuId);
        goodsBean.setShoppingGoodsPm(shoppingGoodsPm);
        goodsBean.setGoodsNum(goodsNum);
        goodsBean.setGoodsWeght(goodsWeght);
        // Channel, company code and app code come from the request, not from the caller.
        goodsBean.setChannelCode(getNowChannel(request));
        goodsBean.setMemberCcode(getMemberCcode(request));
        goodsBean.setProappCode(getProappCode(request));
        List<GoodsBean> goodsBeanList = new ArrayList<>();
        goodsBeanList.add(goodsBean);
        return addShoppingGoodsComBean(request, goodsBeanList, orgUserBean);
    }

    /**
     * 渠道端加入购物车，与addShoppingGoodsCom相同
     */
    protected HtmlJsonReBean addShoppingGoodsCustCom(HttpServletRequest request, Integer skuId, String shoppingGoodsPm,
                                                     BigDecimal goodsNum, BigDecimal goodsWeght, OrgUserBean orgUserBean) {
        // Identical to addShoppingGoodsCom; kept as a separate hook for subclasses.
        return addShoppingGoodsCom(request, skuId, shoppingGoodsPm, goodsNum, goodsWeght, orgUserBean);
    }

    /**
     * 按规格（逗号分隔的规格值）找到SKU，加入一件
     */
    protected HtmlJsonReBean addShoppingGoodsBySpecCom(HttpServletRequest request, String goodsCode, String specStr, OrgUserBean orgUserBean) {
        // Uses the literal "-1" code instead of HtmlJsonReBean.ERRORCODE, as the spec lookup
        // failure below also does.
        if (StringUtils.isBlank(goodsCode) || StringUtils.isBlank(specStr)) {
            return new HtmlJsonReBean("-1", "param is null");
        }
        // Example: "red,XL" becomes the list [red, XL]; split does not trim, so " XL" with a space
        // stays as it is.
        RsSkuReDomain rsSkuReDomain = rsSkuService.getSkuBySpec(Arrays.asList(specStr.split(",")), goodsCode, getTenantCode(request));
        if (null == rsSkuReDomain) {
            return new HtmlJsonReBean("-1", "规格对应的商品不存在");
        }
        // Adds exactly one unit with no promotion and no weight.
        return addShoppingGoodsCom(request, rsSkuReDomain.getSkuId(), null, BigDecimal.ONE, null, orgUserBean);
    }

    protected HtmlJsonReBean addShoppingGoodsCodeCom(HttpServletRequest request, String goodsBeanStr, OrgUserBean orgUserBean) {
        if (StringUtils.isBlank(goodsBeanStr)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "goodsBeanStr为空");
        }
        // goodsBeanStr is a JSON array of GoodsBean objects.
        List<GoodsBean> goodsBeanList = JsonUtil.buildNormalBinder().getJsonToList(goodsBeanStr, GoodsBean.class);
        return addShoppingGoodsComBean(request, goodsBeanList, orgUserBean);
    }

    /**
     * 加入购物车：按商品生成购物车，并入买家已有的同一购物车；已有的同一SKU累加数量
     */
    protected HtmlJsonReBean addShoppingGoodsComBean(HttpServletRequest request, List<GoodsBean> goodsBeanList, OrgUserBean orgUserBean) {
        // Checks run in order: session first, then an empty goods list, then building the carts.
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "未登录");
        }
        if (ListUtil.isEmpty(goodsBeanList)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品为空");
        }
        List<OcShoppingDomain> ocShoppingDomainList;
        try {
            // A failure while building carts is logged and its exception message becomes the error
            // text sent back.
            ocShoppingDomainList = ocShoppingService.makeOcShoppingDomainList(userSession, goodsBeanList, orgUserBean);
        } catch (Exception e) {
            logger.error(CODE + ".addShoppingGoodsComBean.e", e);
            return new HtmlJsonReBean("-1", e.getMessage());
        }
        // An empty build result means none of the goods could be turned into a cart.
        if (ListUtil.isEmpty(ocShoppingDomainList)) {
            return new HtmlJsonReBean("-1", "商品信息有误");
        }
        // Carts are saved one by one and the loop stops at the first failure; carts saved before
        // it stay saved as far as this method goes.
        for (OcShoppingDomain ocShoppingDomain : ocShoppingDomainList) {
            HtmlJsonReBean htmlJsonReBean = saveToShopping(ocShoppingDomain);
            if (!htmlJsonReBean.isSuccess()) {
                return htmlJsonReBean;
            }
        }
        return new HtmlJsonReBean();
    }

    /**
     * Merges one built cart into the buyer's stored cart matched by buyer code, member code, cart
     * type and tenant; the first match wins, and a new cart is created only when none exists.
     */
    private HtmlJsonReBean saveToShopping(OcShoppingDomain ocShoppingDomain) {
        Map<String, Object> map = new HashMap<>();
        map.put("memberBcode", ocShoppingDomain.getMemberBcode());
        map.put("memberCode", ocShoppingDomain.getMemberCode());
        map.put("shoppingType", ocShoppingDomain.getShoppingType());
        map.put("tenantCode", ocShoppingDomain.getTenantCode());
        SupQueryResult<OcShoppingReDomain> shoppingResult = ocShoppingService.queryShoppingPage(map);
        String shoppingCode;
        // The package list is captured before the else branch nulls it, because saveShopping must
        // create only the cart header; without this the goods would be lost.
        List<OcShoppingpackgeDomain> packageList = ocShoppingDomain.getShoppingpackageList();
        if (null != shoppingResult && ListUtil.isNotEmpty(shoppingResult.getList())) {
            shoppingCode = shoppingResult.getList().get(0).getShoppingCode();
        } else {
            ocShoppingDomain.setShoppingpackageList(null);
            HtmlJsonReBean htmlJsonReBean = ocShoppingService.saveShopping(ocShoppingDomain);
            if (!htmlJsonReBean.isSuccess()) {
                return htmlJsonReBean;
            }
            // The new cart's code is taken as String.valueOf of the save result's data object.
            shoppingCode = String.valueOf(htmlJsonReBean.getDataObj());
        }
        List<OcShoppingGoodsDomain> newGoodsList = new ArrayList<>();
        for (OcShoppingpackgeDomain ocShoppingpackgeDomain : null == packageList ? new ArrayList<OcShoppingpackgeDomain>() : packageList) {
            for (OcShoppingGoodsDomain goods : ocShoppingpackgeDomain.getShoppingGoodsList()) {
                // Every line is pointed at the target cart, whether it was found or just created.
                goods.setShoppingCode(shoppingCode);
                map = new HashMap<>();
                map.put("shoppingCode", shoppingCode);
                map.put("skuCode", goods.getSkuCode());
                map.put("tenantCode", goods.getTenantCode());
                // An existing line is matched by cart code, SKU code and tenant, and the first
                // match is the one updated.
                SupQueryResult<OcShoppingGoodsReDomain> goodsResult = ocShoppingService.queryShoppingGoodsPage(map);
                if (null == goodsResult || ListUtil.isEmpty(goodsResult.getList())) {
                    newGoodsList.add(goods);
                    continue;
                }
                OcShoppingGoodsReDomain old = goodsResult.getList().get(0);
                OcShoppingGoodsDomain update = new OcShoppingGoodsDomain();
                update.setShoppingGoodsId(old.getShoppingGoodsId());
                // Worked example: a stored amount of 2 plus an added amount of 3 gives 5; a null
                // on either side counts as 0, and weight is summed the same way.
                update.setGoodsCamount(add(old.getGoodsCamount(), goods.getGoodsCamount()));
                update.setGoodsCweight(add(old.getGoodsCweight(), goods.getGoodsCweight()));
                HtmlJsonReBean htmlJsonReBean = ocShoppingService.updateShoppingGoods(update);
                // The first failed update ends the merge; lines already updated keep their new
                // amounts.
                if (!htmlJsonReBean.isSuccess()) {
                    return htmlJsonReBean;
                }
            }
        }
        // When every line merged into an existing one, success is returned without a batch insert.
        if (newGoodsList.isEmpty()) {
            return new HtmlJsonReBean();
        }
        return ocShoppingService.saveShoppingGoodsBatch(newGoodsList);
    }

    /**
     * Null-tolerant sum: null + 4 gives 4, and null + null gives 0.
     */
    private static BigDecimal add(BigDecimal a, BigDecimal b) {
        return (null == a ? BigDecimal.ZERO : a).add(null == b ? BigDecimal.ZERO : b);
    }

    /**
     * 购物车属于登录买家
     */
    protected boolean isCurrentUser(String memberBcode) {
        // Reads the request from Spring's RequestContextHolder, so outside a request thread the
        // attributes are null and the answer is false.
        ServletRequestAttributes attributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        UserSession userSession = null == attributes ? null : getUserSession(attributes.getRequest());
        // False when there is no session, when the session has no userPcode, or when memberBcode
        // is null, since equals(null) is false.
        return null != userSession && null != userSession.getUserPcode() && userSession.getUserPcode().equals(memberBcode);
    }

    /**
     * A non-numeric id returns null without a service call.
     */
    protected OcShoppingGoodsReDomain getShoppingGoodsCom(String shoppingGoodsId) {
        if (!StringUtils.isNumeric(shoppingGoodsId)) {
            return null;
        }
        return ocShoppingService.getShoppingGoods(Integer.valueOf(shoppingGoodsId));
    }

    /**
     * 登录买家自己的购物车商品，否则为null
     */
    private OcShoppingGoodsReDomain getOwnShoppingGoods(String userPcode, Integer shoppingGoodsId) {
        // A null id returns null without a lookup; a missing line or one belonging to another
        // buyer logs the buyer code and id, then also returns null, which callers report as "无数据".
        OcShoppingGoodsReDomain goods = null == shoppingGoodsId ? null : ocShoppingService.getShoppingGoods(shoppingGoodsId);
        if (null == goods || null == userPcode || !userPcode.equals(goods.getMemberBcode())) {
            logger.error(CODE + ".getOwnShoppingGoods", userPcode + "-" + shoppingGoodsId);
            return null;
        }
        return goods;
    }

    protected HtmlJsonReBean updateShoppingGoodsCom(HttpServletRequest request, OcShoppingGoodsDomain ocShoppingGoodsDomain) {
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "未登录");
        }
        // The null check on the domain comes first, so its id is never read from a null object.
        if (null == ocShoppingGoodsDomain || null == getOwnShoppingGoods(userSession.getUserPcode(), ocShoppingGoodsDomain.getShoppingGoodsId())) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "无数据");
        }
        return ocShoppingService.updateShoppingGoods(ocShoppingGoodsDomain);
    }

    protected HtmlJsonReBean updateShoppingGoodsPmInfoCom(HttpServletRequest request, String shoppingGoodsId, String promotionCode) {
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "未登录");
        }
        if (null == getOwnShoppingGoods(userSession.getUserPcode(), Integer.valueOf(shoppingGoodsId))) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "无数据");
        }
        // The update carries only the id and the promotion code.
        OcShoppingGoodsDomain ocShoppingGoodsDomain = new OcShoppingGoodsDomain();
        ocShoppingGoodsDomain.setShoppingGoodsId(Integer.valueOf(shoppingGoodsId));
        ocShoppingGoodsDomain.setShoppingGoodsPm(promotionCode);
        return ocShoppingService.updateShoppingGoods(ocShoppingGoodsDomain);
    }

    /**
     * 修改选中状态：shoppingGoodsIdStr中的商品，为空时为购物车shoppingCode中的全部商品
     */
    protected HtmlJsonReBean updateShoppingGoodsCheckStateCom(HttpServletRequest request, String shoppingGoodsIdStr, String shoppingCode, Integer checkState) {
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "未登录");
        }
        // Needs a check state and at least one of the id list or the cart code; when both are
        // given, the id list is used and the cart code is ignored.
        if (null == checkState || (StringUtils.isBlank(shoppingGoodsIdStr) && StringUtils.isBlank(shoppingCode))) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数不能为空");
        }
        List<Integer> idList = new ArrayList<>();
        if (StringUtils.isNotBlank(shoppingGoodsIdStr)) {
            // Every id is trimmed, parsed and ownership-checked before any update runs, so one bad
            // id in "12, 15, x" fails the whole call and changes nothing.
            for (String id : shoppingGoodsIdStr.split(",")) {
                if (!StringUtils.isNumeric(id.trim()) || null == getOwnShoppingGoods(userSession.getUserPcode(), Integer.valueOf(id.trim()))) {
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "无数据");
                }
                idList.add(Integer.valueOf(id.trim()));
            }
        } else {
            // Without ids, all lines of the named cart are collected, with the session's buyer
            // code and the tenant passed as filters.
            Map<String, Object> map = new HashMap<>();
            map.put("shoppingCode", shoppingCode);
            map.put("memberBcode", userSession.getUserPcode());
            map.put("tenantCode", getTenantCode(request));
            SupQueryResult<OcShoppingGoodsReDomain> goodsResult = ocShoppingService.queryShoppingGoodsPage(map);
            for (OcShoppingGoodsReDomain goods : null == goodsResult || null == goodsResult.getList() ? new ArrayList<OcShoppingGoodsReDomain>() : goodsResult.getList()) {
                idList.add(goods.getShoppingGoodsId());
            }
        }
        // One update per id; the loop stops at the first failure, and lines updated before it keep
        // the new state.
        for (Integer id : idList) {
            OcShoppingGoodsDomain ocShoppingGoodsDomain = new OcShoppingGoodsDomain();
            ocShoppingGoodsDomain.setShoppingGoodsId(id);
            ocShoppingGoodsDomain.setCheckState(checkState);
            HtmlJsonReBean htmlJsonReBean = ocShoppingService.updateShoppingGoods(ocShoppingGoodsDomain);
            if (!htmlJsonReBean.isSuccess()) {
                return htmlJsonReBean;
            }
        }
        return new HtmlJsonReBean();
    }

    protected HtmlJsonReBean updateShoppingGoodsNumCom(HttpServletRequest request, Integer shoppingGoodsId, BigDecimal amount, BigDecimal goodWeight) {
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "未登录");
        }
        // A null amount is allowed so that only the weight can change; zero or a negative amount
        // such as -1 is rejected.
        if (null != amount && amount.compareTo(BigDecimal.ZERO) <= 0) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "数量须大于0");
        }
        if (null == getOwnShoppingGoods(userSession.getUserPcode(), shoppingGoodsId)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "无数据");
        }
        OcShoppingGoodsDomain ocShoppingGoodsDomain = new OcShoppingGoodsDomain();
        ocShoppingGoodsDomain.setShoppingGoodsId(shoppingGoodsId);
        ocShoppingGoodsDomain.setGoodsCamount(amount);
        ocShoppingGoodsDomain.setGoodsCweight(goodWeight);
        return ocShoppingService.updateShoppingGoods(ocShoppingGoodsDomain);
    }

    /**
     * 批量修改数量：goodsListStr为购物车商品（shoppingGoodsId、goodsCamount、goodsCweight）的JSON数组
     */
    protected HtmlJsonReBean updateShoppingGoodsNumBatchCom(String goodsListStr) {
        // goodsListStr is a JSON array; validation and writing are two passes, so a bad entry
        // anywhere means no line is written.
        List<OcShoppingGoodsDomain> list = JsonUtil.buildNormalBinder().getJsonToList(goodsListStr, OcShoppingGoodsDomain.class);
        if (ListUtil.isEmpty(list)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "goodsListStr");
        }
        for (OcShoppingGoodsDomain goods : list) {
            // A missing id is reported with the same quantity message as a non-positive amount.
            if (null == goods.getShoppingGoodsId() || (null != goods.getGoodsCamount() && goods.getGoodsCamount().compareTo(BigDecimal.ZERO) <= 0)) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "数量须大于0");
            }
            OcShoppingGoodsReDomain ocShoppingGoodsReDomain = getShoppingGoodsCom(String.valueOf(goods.getShoppingGoodsId()));
            // Ownership here is decided by isCurrentUser, which takes the session from the request
            // context, not from a parameter.
            if (null == ocShoppingGoodsReDomain || !isCurrentUser(ocShoppingGoodsReDomain.getMemberBcode())) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "越权操作");
            }
        }
        for (OcShoppingGoodsDomain goods : list) {
            OcShoppingGoodsDomain ocShoppingGoodsDomain = new OcShoppingGoodsDomain();
            ocShoppingGoodsDomain.setShoppingGoodsId(goods.getShoppingGoodsId());
            // Only id, amount and weight are copied from each JSON entry; any other fields it
            // carried are dropped.
            ocShoppingGoodsDomain.setGoodsCamount(goods.getGoodsCamount());
            ocShoppingGoodsDomain.setGoodsCweight(goods.getGoodsCweight());
            HtmlJsonReBean htmlJsonReBean = ocShoppingService.updateShoppingGoods(ocShoppingGoodsDomain);
            if (!htmlJsonReBean.isSuccess()) {
                return htmlJsonReBean;
            }
        }
        return new HtmlJsonReBean();
    }

    protected HtmlJsonReBean deleteShoppingGoodsCom(HttpServletRequest request, String shoppingGoodsId) {
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "未登录");
        }
        // The buyer code used for the ownership check comes from the map that assemMapBuyParam
        // builds from the request.
        return deleteShoppingGoodsBatchCom(shoppingGoodsId, assemMapBuyParam(request));
    }

    /**
     * 删除买家param.memberBcode自己的购物车商品，shoppingGoodsIdStr逗号分隔
     */
    protected HtmlJsonReBean deleteShoppingGoodsBatchCom(String shoppingGoodsIdStr, Map<String, Object> param) {
        // A blank or missing memberBcode is answered as not logged in.
        String memberBcode = null == param ? null : (String) param.get("memberBcode");
        if (StringUtils.isBlank(memberBcode)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "未登录");
        }
        List<Integer> idList = new ArrayList<>();
        // All ids are validated before any delete, so one unknown or foreign id deletes nothing.
        for (String id : shoppingGoodsIdStr.split(",")) {
            if (!StringUtils.isNumeric(id.trim()) || null == getOwnShoppingGoods(memberBcode, Integer.valueOf(id.trim()))) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "无数据");
            }
            idList.add(Integer.valueOf(id.trim()));
        }
        for (Integer id : idList) {
            // Deletes run one at a time and stop at the first failure; earlier deletes stay done.
            HtmlJsonReBean htmlJsonReBean = ocShoppingService.deleteShoppingGoods(id);
            if (!htmlJsonReBean.isSuccess()) {
                return htmlJsonReBean;
            }
        }
        return new HtmlJsonReBean();
    }

    protected HtmlJsonReBean updateShoppingGoodsStateCom(String shoppingGoodsId, Integer dataState, Integer oldDataState) {
        if (!StringUtils.isNumeric(shoppingGoodsId) || null == dataState) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "param is null");
        }
        // oldDataState is passed through as given, null included.
        return ocShoppingService.updateShoppingGoodsState(Integer.valueOf(shoppingGoodsId), dataState, oldDataState);
    }

    protected SupQueryResult<OcShoppingGoodsReDomain> queryShoppingGoodsPageCom(HttpServletRequest request, Map<String, Object> param) {
        // Pass-through: the caller's filter map goes to the service unchanged.
        return ocShoppingService.queryShoppingGoodsPage(param);
    }

    /**
     * 平台（租户）的会员代码
     */
    private String getPlatMemberCode(HttpServletRequest request) {
        // Reads the value stored for the tenant code in the distributed cache map named
        // "tmtenant-user-code".
        return SupDisUtil.getMap("tmtenant-user-code", getTenantCode(request));
    }

    /**
     * userSession must be non-null because its fields are read directly; contractPmode may be
     * null, as the cart listing passes it.
     */
    private PmCheckBean getPmCheckBean(HttpServletRequest request, UserSession userSession, String contractPmode) {
        return ocShoppingService.getPmCheckBean(getNowChannel(request), getProappCode(request), getTenantCode(request),
                userSession.getUserPcode(), userSession.getMerberCompname(), userSession.getUserName(), contractPmode);
    }

    /**
     * 结算预览：按商品重新取价生成购物车并计算营销
     */
    private List<OcShoppingReDomain> queryToContract(HttpServletRequest request, List<GoodsBean> goodsBeanList, OrgUserBean orgUserBean, String contractPmode) {
        // Returns null for no session or no goods, for an exception while building carts, and for
        // an empty build result; callers get null instead of an error message.
        UserSession userSession = getUserSession(request);
        if (null == userSession || ListUtil.isEmpty(goodsBeanList)) {
            return null;
        }
        List<OcShoppingDomain> ocShoppingDomainList;
        try {
            ocShoppingDomainList = ocShoppingService.makeOcShoppingDomainList(userSession, goodsBeanList, orgUserBean);
        } catch (Exception e) {
            logger.error(CODE + ".queryToContract.e", e);
            return null;
        }
        if (ListUtil.isEmpty(ocShoppingDomainList)) {
            return null;
        }
        // The payment mode is set on every cart before pricing and is also passed into the
        // PmCheckBean.
        for (OcShoppingDomain ocShoppingDomain : ocShoppingDomainList) {
            ocShoppingDomain.setContractPmode(contractPmode);
        }
        return ocShoppingService.queryToContractDomainList(ocShoppingDomainList, getPlatMemberCode(request), getPmCheckBean(request, userSession, contractPmode));
    }

    /**
     * 购物车结算：shoppingGoodsIdStr为登录买家的购物车商品id
     */
    protected List<OcShoppingReDomain> queryShoppingToContractCom(HttpServletRequest request, String shoppingGoodsIdStr, OrgUserBean orgUserBean, String contractPmode) {
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            return null;
        }
        List<GoodsBean> goodsBeanList = new ArrayList<>();
        for (String id : shoppingGoodsIdStr.split(",")) {
            // A non-numeric id or a line not owned by the buyer makes the whole preview null.
            OcShoppingGoodsReDomain goods = StringUtils.isNumeric(id.trim()) ? getOwnShoppingGoods(userSession.getUserPcode(), Integer.valueOf(id.trim())) : null;
            if (null == goods) {
                return null;
            }
            GoodsBean goodsBean = new GoodsBean();
            // The preview uses the stored line's quantity, weight, promotion, type, channel and
            // warehouse, not values from the request.
            goodsBean.setSkuCode(goods.getSkuCode());
            goodsBean.setGoodsNum(goods.getGoodsCamount());
            goodsBean.setGoodsWeght(goods.getGoodsCweight());
            goodsBean.setShoppingGoodsPm(goods.getShoppingGoodsPm());
            goodsBean.setShoppingType(goods.getShoppingType());
            goodsBean.setChannelCode(goods.getChannelCode());
            goodsBean.setWarehouseCode(goods.getWarehouseCode());
            goodsBean.setWarehouseName(goods.getWarehouseName());
            goodsBeanList.add(goodsBean);
        }
        return queryToContract(request, goodsBeanList, orgUserBean, contractPmode);
    }

    /**
     * Direct-buy preview for one SKU by code; channel comes from the request, and the remaining
     * fields, order bill code and price-set type included, are passed as given.
     */
    protected List<OcShoppingReDomain> queryToContractCodeCom(HttpServletRequest request, String skuCode, String shoppingGoodsPm, BigDecimal goodsNum,
                                                              BigDecimal goodsWeght, String shoppingType, String contractNbillcode, String pricesetType,
                                                              OrgUserBean orgUserBean, String contractPmode) {
        GoodsBean goodsBean = new GoodsBean();
        goodsBean.setSkuCode(skuCode);
        goodsBean.setShoppingGoodsPm(shoppingGoodsPm);
        goodsBean.setGoodsNum(goodsNum);
        goodsBean.setGoodsWeght(goodsWeght);
        goodsBean.setShoppingType(shoppingType);
        goodsBean.setContractNbillcode(contractNbillcode);
        goodsBean.setPricesetType(pricesetType);
        goodsBean.setChannelCode(getNowChannel(request));
        return queryToContract(request, Arrays.asList(goodsBean), orgUserBean, contractPmode);
    }

    protected List<OcShoppingReDomain> queryToContractCodeListCom(HttpServletRequest request, String goodsBeanStr, OrgUserBean orgUserBean, String contractPmode) {
        // goodsBeanStr is a JSON array of GoodsBean objects.
        return queryToContract(request, JsonUtil.buildNormalBinder().getJsonToList(goodsBeanStr, GoodsBean.class), orgUserBean, contractPmode);
    }

    /**
     * Direct-buy preview for one SKU by id, with the channel taken from the request.
     */
    protected List<OcShoppingReDomain> queryToContractCom(HttpServletRequest request, Integer skuId, String shoppingGoodsPm, BigDecimal goodsNum,
                                                          BigDecimal goodsWeght, OrgUserBean orgUserBean, String contractPmode) {
        GoodsBean goodsBean = new GoodsBean();
        goodsBean.setSkuId(skuId);
        goodsBean.setShoppingGoodsPm(shoppingGoodsPm);
        goodsBean.setGoodsNum(goodsNum);
        goodsBean.setGoodsWeght(goodsWeght);
        goodsBean.setChannelCode(getNowChannel(request));
        return queryToContract(request, Arrays.asList(goodsBean), orgUserBean, contractPmode);
    }

    /**
     * 从购物车下单：下单的购物车商品为ocShoppingDomain各包中的商品，未列出时为购物车shoppingCode中的全部商品
     */
    protected HtmlJsonReBean saveContractByOcShoppingCom(HttpServletRequest request, OcShoppingDomain ocShoppingDomain, String contractTypepro) {
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "未登录");
        }
        List<Integer> shoppingGoodsIdList = new ArrayList<>();
        // Ids are taken from every package's line list; a package with a null line list
        // contributes nothing.
        if (null != ocShoppingDomain.getShoppingpackageList()) {
            for (OcShoppingpackgeDomain ocShoppingpackgeDomain : ocShoppingDomain.getShoppingpackageList()) {
                for (OcShoppingGoodsDomain goods : null == ocShoppingpackgeDomain.getShoppingGoodsList() ? new ArrayList<OcShoppingGoodsDomain>() : ocShoppingpackgeDomain.getShoppingGoodsList()) {
                    shoppingGoodsIdList.add(goods.getShoppingGoodsId());
                }
            }
        }
        // The whole cart is used only when no ids were listed and a cart code was given.
        if (shoppingGoodsIdList.isEmpty() && StringUtils.isNotBlank(ocShoppingDomain.getShoppingCode())) {
            Map<String, Object> map = new HashMap<>();
            map.put("shoppingCode", ocShoppingDomain.getShoppingCode());
            map.put("memberBcode", userSession.getUserPcode());
            map.put("tenantCode", getTenantCode(request));
            SupQueryResult<OcShoppingGoodsReDomain> goodsResult = ocShoppingService.queryShoppingGoodsPage(map);
            for (OcShoppingGoodsReDomain goods : null == goodsResult || null == goodsResult.getList() ? new ArrayList<OcShoppingGoodsReDomain>() : goodsResult.getList()) {
                shoppingGoodsIdList.add(goods.getShoppingGoodsId());
            }
        }
        if (shoppingGoodsIdList.isEmpty()) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "购物车商品为空");
        }
        // Every id must belong to the logged-in buyer before anything is ordered; a single foreign
        // or missing line stops the order.
        for (Integer shoppingGoodsId : shoppingGoodsIdList) {
            if (null == getOwnShoppingGoods(userSession.getUserPcode(), shoppingGoodsId)) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "无数据");
            }
        }
        OrderDomain orderDomain = new OrderDomain();
        // A failed property copy is only logged, so ordering continues with whatever fields were
        // copied.
        try {
            BeanUtils.copyAllPropertys(orderDomain, ocShoppingDomain);
        } catch (Exception e) {
            logger.error(CODE + ".saveContractByOcShoppingCom.e", e);
        }
        // All chosen lines go into a single package on a single order.
        PackageDomain packageDomain = new PackageDomain();
        packageDomain.setShoppingGoodsIdList(shoppingGoodsIdList);
        orderDomain.setPackageList(Arrays.asList(packageDomain));
        // The contract type is the cart type, or "00" when that is blank.
        String contractType = StringUtils.isBlank(ocShoppingDomain.getShoppingType()) ? "00" : ocShoppingDomain.getShoppingType();
        // The PmCheckBean is built with the cart's payment mode, and app, environment and tginfo
        // codes come from the request.
        return ocShoppingService.createOcOrder(Arrays.asList(orderDomain), contractType, userSession, getProappCode(request), getOauthEnvCode(request),
                null, contractTypepro, getPmCheckBean(request, userSession, ocShoppingDomain.getContractPmode()), getTginfoCode(request));
    }

    /**
     * 原型机规格goodsSpec在会员memberCode下对应的bom商品
     */
    protected List<RsSkuReDomain> queryToNvrGo(HttpServletRequest request, String goodsSpec, String memberCode) {
        // Filters BOM records with bomCode set to the member code and bomCode1 set to the spec.
        Map<String, Object> map = new HashMap<>();
        map.put("bomCode", memberCode);
        map.put("bomCode1", goodsSpec);
        map.put("tenantCode", getTenantCode(request));
        SupQueryResult<OcNvrReDomain> nvrResult = ocNvrService.querynvrPage(map);
        List<RsSkuReDomain> list = new ArrayList<>();
        for (OcNvrReDomain ocNvrReDomain : null == nvrResult || null == nvrResult.getList() ? new ArrayList<OcNvrReDomain>() : nvrResult.getList()) {
            // Each BOM record's SKU is looked up by code, and records whose SKU is not found are
            // skipped.
            RsSkuReDomain rsSkuReDomain = getRsByCode(ocNvrReDomain.getSkuCode(), getTenantCode(request));
            if (null != rsSkuReDomain) {
                list.add(rsSkuReDomain);
            }
        }
        return list;
    }

    /**
     * 校验买家（memberBcode为空时为登录用户）对goodsBeanStr中商品的资质，返回不满足时的提示
     */
    protected String checkOcContractGoodsDomainQuality(String goodsBeanStr, HttpServletRequest request, String memberBcode) {
        // Returns a message string; no session gives "未登录" without calling the quality service.
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            return "未登录";
        }
        // When a buyer code is given, the session is copied into a new object and only the copy
        // gets that code, so the logged-in session object itself is left unchanged.
        if (StringUtils.isNotBlank(memberBcode)) {
            UserSession buyer = new UserSession();
            try {
                BeanUtils.copyAllPropertys(buyer, userSession);
            } catch (Exception e) {
                // A failed copy is only logged; the copy still gets the buyer code and is used for
                // the check.
                logger.error(CODE + ".checkOcContractGoodsDomainQuality.e", e);
            }
            buyer.setUserPcode(memberBcode);
            userSession = buyer;
        }
        return umQualityQtypeSkuService.checkGoodsQuality(goodsBeanStr, userSession, getTenantCode(request));
    }
}
