/*
 * Serves HTTP JSON endpoints under /web/res/evaluate that create, read, update, delete, query and
 * toggle the visibility of order evaluations at three levels: per goods, per shop, and per scope
 * detail row. Handlers mostly check request parameters, stamp tenant and logged-in user data from
 * the request and session onto the domain object, and then delegate to ResEvaluateService. The
 * saveEvaluateGoods and saveEvaluateShop handlers first load the order through OcContractService
 * and refuse orders whose buyer code differs from the session user. A saveEvaluateGoods call in
 * which every item succeeds then sends one growth-value clearing request to UlLevelClearService.
 * Several goods reads pass through resEvaluateGoodsList or fetchInfo, which attach shop replies
 * from ResEvaluateReplyService and, in the list case, split the comma-separated image string into
 * a list.
 */
package cn.com.qj.bff.controller.res;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.OcContractReDomain;
import cn.com.qj.bff.domain.res.ResEvaluateGoodsDomain;
import cn.com.qj.bff.domain.res.ResEvaluateGoodsReDomain;
import cn.com.qj.bff.domain.res.ResEvaluateReplyReDomain;
import cn.com.qj.bff.domain.res.ResEvaluateScopeDomain;
import cn.com.qj.bff.domain.res.ResEvaluateScopeReDomain;
import cn.com.qj.bff.domain.res.ResEvaluateShopDomain;
import cn.com.qj.bff.domain.res.ResEvaluateShopReDomain;
import cn.com.qj.bff.domain.ul.UlLevelClearDomain;
import cn.com.qj.bff.service.oc.OcContractService;
import cn.com.qj.bff.service.res.ResEvaluateReplyService;
import cn.com.qj.bff.service.res.ResEvaluateService;
import cn.com.qj.bff.service.ul.UlLevelClearService;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;
import com.talvibex.laser.service.tool.util.JsonUtil;
import com.talvibex.laser.service.tool.util.ListUtil;
import com.talvibex.laser.service.tool.util.StringUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/web/res/evaluate", name = "订单评价")
public class EvaluateCon extends SpringmvcController {

    /**
     * Prefix for every log key written by this controller, so a failing handler can be found by
     * searching for "res.evaluate.con.<method>".
     */
    private static String CODE = "res.evaluate.con";
    @Autowired
    private ResEvaluateService resEvaluateService;
    @Autowired
    private ResEvaluateReplyService resEvaluateReplyService;
    @Autowired
    private UserService userService;
    @Autowired
    private UlLevelClearService ulLevelClearService;

    @Autowired
    private OcContractService ocContractService;

    /**
     * Supplies the context name that SpringmvcController asks subclasses for; this controller
     * answers "evaluate".
     */
    @Override
    protected String getContext() {
        return "evaluate";
    }

    /**
     * 订单商品评价-发送接口
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "saveEvaluateGoods.json", name = "增加订单商品评价")
    @ResponseBody
    public HtmlJsonReBean saveEvaluateGoods(HttpServletRequest request, String paramStr) {
        // paramStr must hold a JSON array of goods evaluations. A blank value is refused before
        // any session or order lookup is made.
        if (StringUtils.isBlank(paramStr)) {
            logger.error(CODE + ".saveEvaluateGoods", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // A session is required because the buyer code, user name and avatar stamped onto each
        // evaluation all come from it.
        UserSession userSession = getUserSession(request);
        if (userSession == null) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "未登录");
        }
        String tenantCode = getTenantCode(request);
        // msg stays null until some item fails. After the loop, null is the signal that every item
        // was accepted.
        String msg = null;
        // Holds the order looked up for the previous item so that neighbouring items with the same
        // bill code share one lookup. Items with bill codes A, A, B cost two getContractByCode
        // calls, while A, B, A cost three.
        OcContractReDomain ocContractReDomain = null;
        List<ResEvaluateGoodsDomain> evaluateGoodsDomainList = JsonUtil.buildNonDefaultBinder().getJsonToList(paramStr, ResEvaluateGoodsDomain.class);
        // Items are sent one at a time. A failed check on a later item returns an error after the
        // earlier items have already been passed to sendEvaluateGoods.
        for (ResEvaluateGoodsDomain resEvaluateGoodsDomain : evaluateGoodsDomainList) {
            if (StringUtils.isBlank(resEvaluateGoodsDomain.getContractBillcode())) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "单据号为空");
            }
            // The order is reloaded only when no order is cached yet or when this item's bill code
            // differs from the cached order's bill code.
            if (null == ocContractReDomain || !resEvaluateGoodsDomain.getContractBillcode().equals(ocContractReDomain.getContractBillcode())) {
                ocContractReDomain = ocContractService
                        .getContractByCode(getQueryMapParam("tenantCode,contractBillcode", getTenantCode(request), resEvaluateGoodsDomain.getContractBillcode()));
            }
            if (null == ocContractReDomain) {
                logger.error(CODE + ".saveEvaluateGoods.", "ocContractReDomain is null");
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "查无此单");
            }
            // The order's buyer code must equal the session's user pcode. A mismatch gets the same
            // "查无此单" reply as an order that does not exist.
            if (!ocContractReDomain.getMemberBcode().equals(userSession.getUserPcode())) {
                logger.error(CODE + ".saveEvaluateGoods.MemberBcode", "不能查看非本人订单");
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "查无此单");
            }

            // Blank or missing content is replaced with a fixed default text so that the service
            // always receives content.
            if (StringUtils.isBlank(resEvaluateGoodsDomain.getEvaluateGoodsContent()) || resEvaluateGoodsDomain.getEvaluateGoodsContent() == null) {
                resEvaluateGoodsDomain.setEvaluateGoodsContent("暂无评价");
            }
            // Identity, tenant, channel and avatar fields are overwritten from the server side, so
            // values sent for them in the JSON are not kept.
            resEvaluateGoodsDomain.setTenantCode(tenantCode);
            resEvaluateGoodsDomain.setMemberBcode(userSession.getUserPcode());
            resEvaluateGoodsDomain.setMemberBname(userSession.showUserName());
            resEvaluateGoodsDomain.setUserCode(userSession.getUserCode());
            resEvaluateGoodsDomain.setUserName(userSession.getUserName());
            resEvaluateGoodsDomain.setChannelCode(getNowChannel(request));
            resEvaluateGoodsDomain.setUserImgurl(userSession.getUserImgurl());
            resEvaluateGoodsDomain.setEvaluateGoodsShow(true);

            // memberCode and memberName are copied from the order record, not from the session,
            // unlike the buyer fields above.
            resEvaluateGoodsDomain.setMemberCode(ocContractReDomain.getMemberCode());
            resEvaluateGoodsDomain.setMemberName(ocContractReDomain.getMemberName());
            //调用res服务保存
            HtmlJsonReBean hrb = resEvaluateService.sendEvaluateGoods(resEvaluateGoodsDomain);
            logger.info(CODE + ".saveEvaluateGoods.hrb", hrb.getDataObj() + "||" + hrb.isSuccess());
            // Failure messages are joined with a trailing comma. Two failures "e1" and "e2" give
            // "e1,e2,".
            if(!hrb.isSuccess()){
                msg = (msg == null ? "" : msg) + hrb.getMsg()+",";
            }
            logger.info(CODE + ".saveEvaluateGoods.hrb", hrb.getDataObj() + "||" + hrb.isSuccess());
        }
        //所有评价完成后执行成长值清算
        if(msg == null) {
            msg = "ok";
            //调用成长值服务
            UlLevelClearDomain ulLevelClearDomain = new UlLevelClearDomain();
            ulLevelClearDomain.setMemberCode(userSession.getUserPcode());
            ulLevelClearDomain.setMemberName(userSession.getMerberCompname());
            // The rule API name and the "0" codes for direction and level type are fixed literals
            // passed to the level service as they stand.
            ulLevelClearDomain.setLevelRuleApi("ResEvaluate");
            ulLevelClearDomain.setTenantCode(getTenantCode(request));
            ulLevelClearDomain.setLevelClearDirection("0");
            ulLevelClearDomain.setLevelListExcode(userSession.getUserinfoParentCode());
            ulLevelClearDomain.setLevelListExname(userSession.getUserinfoParentName());
            ulLevelClearDomain.setMemberMcode(getTeananMemberCode(request));
            // A fresh UUID makes the operation code different on every successful call.
            ulLevelClearDomain.setLevelClearOpcode(createUUIDString());
            ulLevelClearDomain.setLevelClearOpmark(userSession.getUserPcode());
            // No amount is sent from this controller; the field is set to null explicitly.
            ulLevelClearDomain.setLevelClearNum(null);
            ulLevelClearDomain.setLevelType("0");
            ulLevelClearDomain.setLevelUserqua(userSession.getUserinfoQuality());
            // The clearing call's return value is not read, so the response below does not depend
            // on it.
            ulLevelClearService.sendLevelClearCompleted(ulLevelClearDomain);
        }
        // Returns either "ok" or the joined failure messages, both through the single-argument
        // constructor.
        return new HtmlJsonReBean(msg);
    }

    /**
     * Bulk goods-evaluation save that differs from saveEvaluateGoods: it does no order lookup, no
     * ownership check and no growth-value clearing, and it does not set memberCode or memberName.
     * Its default content text is also different.
     */
    @RequestMapping(value = "sendSaveEvaluateGood.json", name = "增加订单商品评价服务")
    @ResponseBody
    public HtmlJsonReBean sendSaveEvaluateGood(HttpServletRequest request, String paramStr) {
        if (StringUtils.isBlank(paramStr)) {
            logger.error(CODE + ".sendSaveEvaluateGood", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (userSession == null) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "未登录");
        }
        String tenantCode = getTenantCode(request);
        String msg = null;

        // paramStr is parsed as a JSON array of goods evaluations, the same as in
        // saveEvaluateGoods.
        List<ResEvaluateGoodsDomain> evaluateGoodsDomainList = JsonUtil.buildNonDefaultBinder().getJsonToList(paramStr, ResEvaluateGoodsDomain.class);
        for (ResEvaluateGoodsDomain resEvaluateGoodsDomain : evaluateGoodsDomainList) {
            if (StringUtils.isBlank(resEvaluateGoodsDomain.getEvaluateGoodsContent()) || resEvaluateGoodsDomain.getEvaluateGoodsContent() == null) {
                resEvaluateGoodsDomain.setEvaluateGoodsContent("好评~");
            }
            resEvaluateGoodsDomain.setTenantCode(tenantCode);
            resEvaluateGoodsDomain.setMemberBcode(userSession.getUserPcode());
            resEvaluateGoodsDomain.setMemberBname(userSession.showUserName());
            resEvaluateGoodsDomain.setUserCode(userSession.getUserCode());
            resEvaluateGoodsDomain.setUserName(userSession.getUserName());
            // The channel is filled from the request only when the caller left it blank, so a
            // channel supplied in the JSON is kept.
            if (StringUtils.isBlank(resEvaluateGoodsDomain.getChannelCode())) {
                resEvaluateGoodsDomain.setChannelCode(getNowChannel(request));
            }
            resEvaluateGoodsDomain.setUserImgurl(userSession.getUserImgurl());
            resEvaluateGoodsDomain.setEvaluateGoodsShow(true);
            // Each item goes to sendSaveEvaluateGood. Failures are gathered into msg the same way
            // as in saveEvaluateGoods.
            HtmlJsonReBean hrb = resEvaluateService.sendSaveEvaluateGood(resEvaluateGoodsDomain);
            logger.info(CODE + ".sendSaveEvaluateGood.hrb", hrb.getDataObj() + "||" + hrb.isSuccess());
            if(!hrb.isSuccess()){
                msg = (msg == null ? "" : msg) + hrb.getMsg()+",";
            }
            logger.info(CODE + ".sendSaveEvaluateGood.hrb", hrb.getDataObj() + "||" + hrb.isSuccess());
        }
        // msg is null here only when every item succeeded or the array was empty.
        if(msg == null) {
            msg = "ok";
        }
        return new HtmlJsonReBean(msg);
    }

    /**
     * 获取订单商品评价信息
     *
     * @param request
     * @param evaluateGoodsId
     * @return
     */
    @RequestMapping(value = "getEvaluateGoods.json", name = "获取订单商品评价信息")
    @ResponseBody
    public ResEvaluateGoodsReDomain getEvaluateGoods(HttpServletRequest request, String evaluateGoodsId) {
        // Delegates to fetchInfo, which also attaches the shop replies. The request only supplies
        // the tenant code.
        return fetchInfo(evaluateGoodsId, getTenantCode(request));

    }

    /**
     * 更新订单商品评价信息
     *
     * @param request
     * @param resEvaluateGoodsDomain
     * @return
     */
    @RequestMapping(value = "updateEvaluateGoods.json", name = "更新订单商品评价")
    @ResponseBody
    public HtmlJsonReBean updateEvaluateGoods(HttpServletRequest request, ResEvaluateGoodsDomain resEvaluateGoodsDomain) {
        // A null check only; the fields of the bound domain are not checked here.
        if (null == resEvaluateGoodsDomain) {
            logger.error(CODE + ".updateEvaluateGoods", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The tenant is always taken from the request, replacing any tenantCode sent by the
        // client.
        resEvaluateGoodsDomain.setTenantCode(getTenantCode(request));
        return resEvaluateService.updateEvaluateGoods(resEvaluateGoodsDomain);
    }

    @RequestMapping(value = "deleteEvaluateGoods.json", name = "删除订单商品评价")
    @ResponseBody
    public HtmlJsonReBean deleteEvaluateGoods(String evaluateGoodsId) {
        // The id arrives as a string. Integer.valueOf below throws NumberFormatException for
        // non-numeric text such as "abc".
        if (StringUtils.isBlank(evaluateGoodsId)) {
            logger.error(CODE + ".deleteEvaluateGoods", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return resEvaluateService.deleteEvaluateGoods(Integer.valueOf(evaluateGoodsId));
    }


    @RequestMapping(value = "queryEvaluateGoodsPage.json", name = "查询订单商品评价分页列表")
    @ResponseBody
    public SupQueryResult<ResEvaluateGoodsReDomain> queryEvaluateGoodsPage(HttpServletRequest request) {
        // Request parameters are gathered by assemMapParam. The order and fuzzy flags are added
        // only when it returns a map.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        // The page returned by the service is enriched with replies and image lists before it is
        // returned.
        SupQueryResult<ResEvaluateGoodsReDomain> result = resEvaluateService.queryEvaluateGoodsPage(param);
        return resEvaluateGoodsList(request, result);
    }

    @RequestMapping(value = "queryEvaluateGoodsPagetrue.json", name = "查询显示订单商品评价分页列表")
    @ResponseBody
    public SupQueryResult<ResEvaluateGoodsReDomain> queryEvaluateGoodsPagetrue(HttpServletRequest request) {
        // Starts from getMemberBcodeQueryMapParams rather than assemMapParam, and restricts the
        // query to evaluations whose show flag is true.
        Map<String, Object> param = getMemberBcodeQueryMapParams(request);
        param.put("evaluateGoodsShow", true);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        SupQueryResult<ResEvaluateGoodsReDomain> result = resEvaluateService.queryEvaluateGoodsPage(param);
        return resEvaluateGoodsList(request, result);
    }

    /**
     * Enriches a page of goods evaluations in place and returns the same result object. It makes
     * one reply query per row, so a page of 20 rows costs 20 calls to queryEvaluateReplyPage.
     */
    public SupQueryResult<ResEvaluateGoodsReDomain> resEvaluateGoodsList(HttpServletRequest request, SupQueryResult<ResEvaluateGoodsReDomain> result) {
        //店铺回复
        List<ResEvaluateGoodsReDomain> list = result.getList();
        if (ListUtil.isNotEmpty(list)) {
            for (ResEvaluateGoodsReDomain resEvaluateGoodsReDomain : list) {
                // A new filter map is built for each row, keyed by that row's evaluation code and
                // the request tenant.
                Map<String, Object> map = new HashMap<>();
                map.put("evaluateGoodsCode", resEvaluateGoodsReDomain.getEvaluateGoodsCode());
                map.put("tenantCode", getTenantCode(request));
                SupQueryResult<ResEvaluateReplyReDomain> replyRe = resEvaluateReplyService.queryEvaluateReplyPage(map);
                List<ResEvaluateReplyReDomain> replyReList = replyRe.getList();
                // Rows for which the reply service returns a null list keep their shopReply value
                // unchanged.
                if (replyReList != null) {
                    resEvaluateGoodsReDomain.setShopReply(replyReList);
                }
                //显示图片
                String evaluateGoodsImgs = resEvaluateGoodsReDomain.getEvaluateGoodsImgs();
                // The image string is split on commas: "a.jpg,b.jpg" becomes [a.jpg, b.jpg]. An
                // empty string gives a one-element list holding "", and Arrays.asList returns a
                // fixed-size list.
                if (evaluateGoodsImgs != null) {
                    String[] imgs = evaluateGoodsImgs.split(",");
                    resEvaluateGoodsReDomain.setEvaluateGoodsImgsList(Arrays.asList(imgs));
                }
            }
        }
        return result;
    }

    @RequestMapping(value = "updateEvaluateGoodsState.json", name = "更新订单商品评价状态")
    @ResponseBody
    public HtmlJsonReBean updateEvaluateGoodsState(String evaluateGoodsId,
                                                   Integer dataState,
                                                   Integer oldDataState) {
        // Only the id is checked. dataState and oldDataState are forwarded as received, which
        // includes null.
        if (StringUtils.isBlank(evaluateGoodsId)) {
            logger.error(CODE + ".updateEvaluateGoodsState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return resEvaluateService.updateEvaluateGoodsState(Integer.valueOf(evaluateGoodsId), dataState, oldDataState);
    }

    /**
     * Description：更新是否显示
     *
     * @param :evaluateGoodsId
     * @param :show
     */
    @RequestMapping(value = "updateGoodsShow.json", name = "更新商品评价显示状态")
    @ResponseBody
    public HtmlJsonReBean updateGoodsShow(String evaluateGoodsId, Boolean show) {
        // Both the id and the show flag are required, since updateGoodsShow receives a Boolean
        // that is then passed on.
        if (StringUtils.isBlank(evaluateGoodsId) || show == null) {
            logger.error(CODE + ".updateGoodsShow", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return resEvaluateService.updateGoodsShow(Integer.valueOf(evaluateGoodsId), show);
    }

    /**
     * 检查店铺/商品是否已评价
     *
     * @param orderCode：订单号
     * @param bgcode:店铺code/商品code
     * @param type：店铺shop，商品goods
     * @return
     */
    @RequestMapping(value = "checkCanEvaluate.json", name = "检查店铺/商品是否已评价")
    @ResponseBody
    public HtmlJsonReBean checkCanEvaluate(String orderCode, String bgcode, String type) {
        // All three arguments must be non-blank. The array form lets hasBlank test them in one
        // call.
        if (StringUtils.hasBlank(new String[]{orderCode, bgcode, type})) {
            logger.error(CODE + ".checkCanEvaluate", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The type check is a substring test against "shop,goods", so "shop" and "goods" pass and
        // unrelated words fail.
        if (!"shop,goods".contains(type)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数有误");
        }
        return resEvaluateService.checkCanEvaluate(orderCode, bgcode, type);
    }

    @RequestMapping(value = "saveEvaluateShop.json", name = "增加订单店铺评价")
    @ResponseBody
    public HtmlJsonReBean saveEvaluateShop(HttpServletRequest request, ResEvaluateShopDomain resEvaluateShopDomain, String paramStr) {
        // The shop evaluation is bound from form fields. Its scope detail rows arrive separately
        // as JSON in paramStr.
        if (null == resEvaluateShopDomain) {
            logger.error(CODE + ".saveEvaluateShop", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // As with goods, a login is required before the order is looked up.
        UserSession userSession = getUserSession(request);
        if (userSession == null) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "未登录");
        }
        //先查询订单信息，用于获取会员信息
        String contractBillcode = resEvaluateShopDomain.getContractBillcode();
        // The bill code is needed to load the order that supplies member data and the ownership
        // check.
        if (StringUtils.isBlank(contractBillcode)) {
            logger.error(CODE + ".saveEvaluateShop.", "ContractBillcode is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单号为空");
        }
        // Unlike saveEvaluateGoods, there is exactly one order lookup per call, because one shop
        // evaluation refers to one order.
        OcContractReDomain ocContractReDomain = ocContractService
                .getContractByCode(getQueryMapParam("tenantCode,contractBillcode", getTenantCode(request), contractBillcode));
        if (null == ocContractReDomain) {
            logger.error(CODE + ".saveEvaluateShop.", "ocContractReDomain is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "查无此单");
        }
        // Orders of other buyers get the same "查无此单" reply as missing orders.
        if (!ocContractReDomain.getMemberBcode().equals(userSession.getUserPcode())) {
            logger.error(CODE + ".saveEvaluateShop.MemberBcode", "不能查看非本人订单");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "查无此单");
        }
        // Tenant and identity fields come from the request and session. Member code and name come
        // from the order.
        resEvaluateShopDomain.setTenantCode(getTenantCode(request));
        resEvaluateShopDomain.setMemberBcode(userSession.getUserPcode());
        resEvaluateShopDomain.setMemberBname(userSession.showUserName());
        resEvaluateShopDomain.setUserCode(userSession.getUserCode());
        resEvaluateShopDomain.setUserName(userSession.getUserName());
        resEvaluateShopDomain.setUserImgurl(userSession.getUserImgurl());
        resEvaluateShopDomain.setMemberCode(ocContractReDomain.getMemberCode());
        resEvaluateShopDomain.setMemberName(ocContractReDomain.getMemberName());
        resEvaluateShopDomain.setEvaluateShopShow(true);
        // The parsed scope list travels inside the shop domain, so the shop evaluation and its
        // details go to sendEvaluateShop in a single call.
        List<ResEvaluateScopeDomain> scopeDomainList = JsonUtil.buildNonDefaultBinder().getJsonToObject(paramStr, List.class);
        resEvaluateShopDomain.setEvaluateScopeList(scopeDomainList);
        return resEvaluateService.sendEvaluateShop(resEvaluateShopDomain);
    }


    @RequestMapping(value = "getEvaluateShop.json", name = "获取订单评价店铺信息")
    @ResponseBody
    public ResEvaluateShopReDomain getEvaluateShop(String evaluateShopId) {
        // Read endpoints return null rather than an error bean when the id is blank, so the caller
        // gets an empty body.
        if (StringUtils.isBlank(evaluateShopId)) {
            logger.error(CODE + ".getEvaluateShop", "param is null");
            return null;
        }
        return resEvaluateService.getEvaluateShop(Integer.valueOf(evaluateShopId));
    }

    @RequestMapping(value = "updateEvaluateShop.json", name = "更新订单店铺评价")
    @ResponseBody
    public HtmlJsonReBean updateEvaluateShop(HttpServletRequest request, ResEvaluateShopDomain resEvaluateShopDomain) {
        if (null == resEvaluateShopDomain) {
            logger.error(CODE + ".updateEvaluateShop", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The tenant is replaced from the request before the update is delegated.
        resEvaluateShopDomain.setTenantCode(getTenantCode(request));
        return resEvaluateService.updateEvaluateShop(resEvaluateShopDomain);
    }

    @RequestMapping(value = "deleteEvaluateShop.json", name = "删除订单店铺评价")
    @ResponseBody
    public HtmlJsonReBean deleteEvaluateShop(String evaluateShopId) {
        // The id must be numeric text, or Integer.valueOf throws.
        if (StringUtils.isBlank(evaluateShopId)) {
            logger.error(CODE + ".deleteEvaluateShop", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return resEvaluateService.deleteEvaluateShop(Integer.valueOf(evaluateShopId));
    }


    @RequestMapping(value = "queryEvaluateShopPage.json", name = "查询订单店铺评价分页列表")
    @ResponseBody
    public SupQueryResult<ResEvaluateShopReDomain> queryEvaluateShopPage(HttpServletRequest request) {
        // Unlike the goods page, the shop page is returned without any reply or image enrichment.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return resEvaluateService.queryEvaluateShopPage(param);
    }

    @RequestMapping(value = "updateEvaluateShopState.json", name = "更新订单评价店铺状态")
    @ResponseBody
    public HtmlJsonReBean updateEvaluateShopState(String evaluateShopId,
                                                  Integer dataState,
                                                  Integer oldDataState) {
        // The state values are passed to the service without checks.
        if (StringUtils.isBlank(evaluateShopId)) {
            logger.error(CODE + ".updateEvaluateShopState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return resEvaluateService.updateEvaluateShopState(Integer.valueOf(evaluateShopId), dataState, oldDataState);
    }


    @RequestMapping(value = "updateShopShow.json", name = "更新订单店铺评价是否显示")
    @ResponseBody
    public HtmlJsonReBean updateShopShow(String evaluateShopId,
                                         Boolean show) {
        // Only the id is checked here; show is passed to updateShopShow as received.
        if (StringUtils.isBlank(evaluateShopId)) {
            logger.error(CODE + ".updateShopShow", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return resEvaluateService.updateShopShow(Integer.valueOf(evaluateShopId), show);
    }

    @RequestMapping(value = "getEvaluateShopByOrderCode.json", name = "根据订单获取店铺评价（按店铺拆分订单前提下使用）")
    @ResponseBody
    public ResEvaluateShopReDomain getEvaluateShopByOrderCode(String contractBillcode) {
        // Shares getEvaShop with getEvaShopByOrderCodeForGoods, so both endpoints return the same
        // data.
        return getEvaShop(contractBillcode);
    }

    @RequestMapping(value = "saveEvaluateScope.json", name = "增加订单评价详细")
    @ResponseBody
    public HtmlJsonReBean saveEvaluateScope(HttpServletRequest request, ResEvaluateScopeDomain resEvaluateScopeDomain) {
        // The scope detail is saved alone, with only the tenant stamped from the request.
        if (null == resEvaluateScopeDomain) {
            logger.error(CODE + ".saveEvaluateScope", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        resEvaluateScopeDomain.setTenantCode(getTenantCode(request));
        return resEvaluateService.saveEvaluateScope(resEvaluateScopeDomain);
    }


    @RequestMapping(value = "getEvaluateScope.json", name = "获取订单评价详细信息")
    @ResponseBody
    public ResEvaluateScopeReDomain getEvaluateScope(String evaluateScopeId) {
        // Returns null for a blank id; non-numeric text throws NumberFormatException.
        if (StringUtils.isBlank(evaluateScopeId)) {
            logger.error(CODE + ".getEvaluateScope", "param is null");
            return null;
        }
        return resEvaluateService.getEvaluateScope(Integer.valueOf(evaluateScopeId));
    }

    @RequestMapping(value = "updateEvaluateScope.json", name = "更新订单评价详细")
    @ResponseBody
    public HtmlJsonReBean updateEvaluateScope(HttpServletRequest request, ResEvaluateScopeDomain resEvaluateScopeDomain) {
        if (null == resEvaluateScopeDomain) {
            logger.error(CODE + ".updateEvaluateScope", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The tenant is replaced from the request before the update.
        resEvaluateScopeDomain.setTenantCode(getTenantCode(request));
        return resEvaluateService.updateEvaluateScope(resEvaluateScopeDomain);
    }

    @RequestMapping(value = "deleteEvaluateScope.json", name = "删除订单评价详细")
    @ResponseBody
    public HtmlJsonReBean deleteEvaluateScope(String evaluateScopeId) {
        // A blank id is refused; otherwise the id is parsed and the delete is delegated.
        if (StringUtils.isBlank(evaluateScopeId)) {
            logger.error(CODE + ".deleteEvaluateScope", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return resEvaluateService.deleteEvaluateScope(Integer.valueOf(evaluateScopeId));
    }


    @RequestMapping(value = "queryEvaluateScopePage.json", name = "查询订单评价详细分页列表")
    @ResponseBody
    public SupQueryResult<ResEvaluateScopeReDomain> queryEvaluateScopePage(HttpServletRequest request) {
        // Scope pages carry the same order and fuzzy flags as the other page queries and get no
        // enrichment.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return resEvaluateService.queryEvaluateScopePage(param);
    }

    @RequestMapping(value = "updateEvaluateScopeState.json", name = "更新订单评价详细状态")
    @ResponseBody
    public HtmlJsonReBean updateEvaluateScopeState(String evaluateScopeId,
                                                   Integer dataState,
                                                   Integer oldDataState) {
        // The id is required; the two state values are forwarded unchecked.
        if (StringUtils.isBlank(evaluateScopeId)) {
            logger.error(CODE + ".updateEvaluateScopeState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return resEvaluateService.updateEvaluateScopeState(Integer.valueOf(evaluateScopeId), dataState, oldDataState);
    }

    /**
     * 买家感言评论列表使用
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryEvaluateGoodsPageByUser.json", name = "买家端评论列表")
    @ResponseBody
    public SupQueryResult<ResEvaluateGoodsReDomain> queryEvaluateGoodsPageByUser(HttpServletRequest request) {
        // Results are limited to the session buyer by putting memberBcode into the filter after
        // assemMapParam has built the map.
        Map<String, Object> param = assemMapParam(request);
        UserSession session = getUserSession(request);
        param.put("memberBcode", session.getUserPcode());
        param.put("order", true);
        param.put("fuzzy", true);

        SupQueryResult<ResEvaluateGoodsReDomain> result = resEvaluateService.queryEvaluateGoodsPage(param);

        // Goes through resevaluateReList rather than resEvaluateGoodsList, so rows get the session
        // avatar but no shop replies or image lists.
        return resevaluateReList(request, result);
    }


    /**
     * Sets the session user's avatar on every row of the page and returns the same result object.
     * Either a null result or a null list gives null.
     */
    public SupQueryResult<ResEvaluateGoodsReDomain> resevaluateReList(HttpServletRequest request, SupQueryResult<ResEvaluateGoodsReDomain> result) {
        if (null == result) {
            return null;
        }
        List<ResEvaluateGoodsReDomain> list = result.getList();
        if (null == list) {
            return null;
        }

        // The session is read once, outside the loop, and its avatar is copied to each row. This
        // matches the rows only when the page was filtered to that user, as
        // queryEvaluateGoodsPageByUser does.
        UserSession userSession = getUserSession(request);
        if (!list.isEmpty()) {
                for (ResEvaluateGoodsReDomain resEvaluateGoodsReDomain : list) {
                    //用户头像
                    String userImgurl = userSession.getUserImgurl();
                    resEvaluateGoodsReDomain.setUserImgurl(userImgurl);


            }
        }
        return result;
    }

    /**
     * 卖家感言评论列表使用
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryEvaluateGoodsPageByMem.json", name = "卖家端评论列表")
    @ResponseBody
    public SupQueryResult<ResEvaluateGoodsReDomain> queryEvaluateGoodsPageByMem(HttpServletRequest request) {
        // Parameters come from assemMapMemberParam, and the raw service page is returned without
        // enrichment.
        Map<String, Object> param = assemMapMemberParam(request);
        param.put("order", true);
        param.put("fuzzy", true);

        return resEvaluateService.queryEvaluateGoodsPage(param);
    }

    @RequestMapping(value = "queryEvaluateGoodsForGoods.json", name = "查询订单商品评价分页列表")
    @ResponseBody
    public SupQueryResult<ResEvaluateGoodsReDomain> queryEvaluateGoodsForGoods(HttpServletRequest request) {
        // Same query and enrichment as queryEvaluateGoodsPage, exposed under a different path.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        SupQueryResult<ResEvaluateGoodsReDomain> result = resEvaluateService.queryEvaluateGoodsPage(param);
        return resEvaluateGoodsList(request, result);
    }

    @RequestMapping(value = "getEvaShopByOrderCodeForGoods.json", name = "订单获取店铺评价-商品评论列表")
    @ResponseBody
    public ResEvaluateShopReDomain getEvaShopByOrderCodeForGoods(String contractBillcode) {
        // Shares getEvaShop with getEvaluateShopByOrderCode.
        return getEvaShop(contractBillcode);
    }

    /**
     * Common lookup of the shop evaluation by order bill code for both endpoints. Its log key
     * names the ForGoods endpoint whichever endpoint called it.
     */
    private ResEvaluateShopReDomain getEvaShop(String contractBillcode) {
        if (StringUtils.isBlank(contractBillcode)) {
            logger.error(CODE + ".getEvaShopByOrderCodeForGoods", "param is null");
            return null;
        }
        return resEvaluateService.getEvaluateShopByOrderCode(contractBillcode);
    }

    @RequestMapping(value = "getEvaGoodsForGoods.json", name = "获取订单商品评价信息")
    @ResponseBody
    public ResEvaluateGoodsReDomain getEvaGoodsForGoods(HttpServletRequest request, String evaluateGoodsId) {
        return fetchInfo(evaluateGoodsId, getTenantCode(request));
    }

    /**
     * Loads one goods evaluation by numeric id and attaches its shop replies, which are filtered
     * by evaluation code and tenant. Both the id and the tenant must be non-blank, or the method
     * returns null.
     */
    private ResEvaluateGoodsReDomain fetchInfo(String evaluateGoodsId, String tenantCode) {
        if (StringUtils.isBlank(evaluateGoodsId) || StringUtils.isBlank(tenantCode)) {
            logger.error(CODE + ".fetchInfo", "param is null");
            return null;
        }
        // The evaluation code read from goodsRe is what links the evaluation to its replies.
        ResEvaluateGoodsReDomain goodsRe = resEvaluateService.getEvaluateGoods(Integer.valueOf(evaluateGoodsId));
        //店铺回复
        Map<String, Object> param = new HashMap<>();
        param.put("evaluateGoodsCode", goodsRe.getEvaluateGoodsCode());
        param.put("tenantCode", tenantCode);

        SupQueryResult<ResEvaluateReplyReDomain> replyRe = resEvaluateReplyService.queryEvaluateReplyPage(param);
        List<ResEvaluateReplyReDomain> replyReList = replyRe.getList();
        // When the reply service returns a null list, shopReply keeps whatever value the service
        // set.
        if (replyReList != null) {
            goodsRe.setShopReply(replyReList);
        }
        return goodsRe;
    }

    /**
     * 我的评论列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryEvaluateGoodsForGoodsForUser.json", name = "查询订单商品评价分页列表（用户）")
    @ResponseBody
    public SupQueryResult<ResEvaluateGoodsReDomain> queryEvaluateGoodsForGoodsForUser(HttpServletRequest request) {
        // Adds the order and fuzzy flags, then limits the results to the session user's pcode
        // under the memberCode key. queryEvaluateGoodsPageByUser uses the memberBcode key instead.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        UserSession userSession = getUserSession(request);
        String memberCode = userSession.getUserPcode();
        // A blank pcode gives a null body instead of an unfiltered query.
        if (StringUtils.isBlank(memberCode)) {
            logger.error(CODE + ".queryEvaluateGoodsForGoodsForUser.NULLmemberCode");
            return null;
        }
        param.put("memberCode", memberCode);
        SupQueryResult<ResEvaluateGoodsReDomain> result = resEvaluateService.queryEvaluateGoodsPage(param);
        return resEvaluateGoodsList(request, result);
    }

    /**
     * 更新商品评价显示状态（用户）
     *
     * @param evaluateGoodsId
     * @param show
     * @return
     */
    @RequestMapping(value = "updateGoodsShowForUser.json", name = "更新商品评价显示状态-用户")
    @ResponseBody
    public HtmlJsonReBean updateGoodsShowForUser(HttpServletRequest request, String evaluateGoodsId, Boolean show) {
        // Both the id and the show flag are required before the session and the evaluation are
        // loaded.
        if (StringUtils.isBlank(evaluateGoodsId) || show == null) {
            logger.error(CODE + ".updateGoodsShowForUser", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (userSession == null) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "未登录");
        }
        // The evaluation is loaded first so its owner fields can be compared with the session.
        ResEvaluateGoodsReDomain goodsRe = resEvaluateService.getEvaluateGoods(Integer.valueOf(evaluateGoodsId));
        // && binds tighter than ||, so the call is refused when the evaluation is missing, when
        // the pcode is null, or when the pcode matches neither memberBcode nor memberCode. A pcode
        // P with memberBcode P and memberCode Q passes.
        if (null == goodsRe || null == userSession.getUserPcode()
                || !userSession.getUserPcode().equals(goodsRe.getMemberBcode()) && !userSession.getUserPcode().equals(goodsRe.getMemberCode())) {
            logger.error(CODE + ".updateGoodsShowForUser.MemberBcode", "不能修改非本人评价");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "查无此评价");
        }
        return resEvaluateService.updateGoodsShow(Integer.valueOf(evaluateGoodsId), show);
    }


    /**
     * 只查询显示的商品评价
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryEvaluateGoodsPageNew.json", name = "查询显示订单商品评价分页列表")
    @ResponseBody
    public SupQueryResult<ResEvaluateGoodsReDomain> queryEvaluateGoodsPageNew(HttpServletRequest request) {
        // Like queryEvaluateGoodsPage, but also restricts the page to shown evaluations. All three
        // flags are added only when assemMapParam returns a map.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
            param.put("evaluateGoodsShow", true); //显示（参数位置，可放到自定义参数里面判断）
        }
        SupQueryResult<ResEvaluateGoodsReDomain> result = resEvaluateService.queryEvaluateGoodsPage(param);
        return resEvaluateGoodsList(request, result);
    }

}
