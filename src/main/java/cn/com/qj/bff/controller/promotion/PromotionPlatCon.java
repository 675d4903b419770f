/*
 * Serves the platform's promotion admin endpoints under /web/pm/promotionplat. Most handlers pass
 * straight to an inherited PromotionSupCon helper, adding a fixed promotion type code and the
 * TYPE_PLAT scope; the two special-price handlers use TYPE_BUS instead. Each save handler and its
 * matching page query share the same type code, so records saved through one appear in the other.
 * savePromotionAssembleSh first looks up the tenant's settlement setting, batch-saves one rate
 * record per promotion range entry, then saves the promotion. queryPromotionPageForC pages
 * promotions, loads the SKUs behind each range entry for the caller's channel, and reuses spare
 * SKU fields to carry stock, group counts and the activity price.
 */
package cn.com.qj.bff.controller.promotion;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.pm.PmPromotionDomain;
import cn.com.qj.bff.domain.pm.PmPromotionRangelistDomain;
import cn.com.qj.bff.domain.pm.PmPromotionReDomain;
import cn.com.qj.bff.domain.pm.PmUserCouponReDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.domain.sh.ShShsettlRateconDomain;
import cn.com.qj.bff.domain.sh.ShShsettlReDomain;
import cn.com.qj.bff.interceptor.service.BaseInterUtil;
import cn.com.qj.bff.service.rs.RsSkuService;
import cn.com.qj.bff.service.sh.ShShsettlRateconService;
import cn.com.qj.bff.service.sh.ShShsettlService;

import com.talvibex.laser.service.esb.core.transformer.PageTools;
import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;
import com.talvibex.laser.service.tool.util.JsonUtil;
import com.talvibex.laser.service.tool.util.ListUtil;
import com.talvibex.laser.service.tool.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 运营营销服务管理
 */
@Controller
@RequestMapping(value = "/web/pm/promotionplat", name = "运营营销服务")
public class PromotionPlatCon extends PromotionSupCon {
    /**
     * Log-key prefix. savePromotionAssembleSh joins it with its own name and a suffix for each
     * error it writes.
     */
    protected static String CODE = "pm.promotionplat.con";
    /**
     * Used only by savePromotionAssembleSh to find the settlement setting whose code the new rate
     * records point to.
     */
    @Autowired
    private ShShsettlService shShsettlService;
    /**
     * Used only by queryPromotionPageForC to load the SKUs listed under each promotion.
     */
    @Autowired
    private RsSkuService rsSkuService;
    /**
     * Writes, in one batch call, the rate records that makeShShsettlRatecon builds. This happens
     * before the group promotion itself is saved.
     */
    @Autowired
    private ShShsettlRateconService shShsettlRateconService;

    /**
     * Hook required by PromotionSupCon. The value returned matches the last segment of this
     * controller's class-level request path.
     */
    @Override
    protected String getContext() {
        return "promotionplat";
    }

    /**
     * Loads one promotion by numeric id through the inherited getPromotionplus; only the id is
     * passed on.
     */
    @RequestMapping(value = "getPromotion.json", name = "获取营销服务信息(通用)")
    @ResponseBody
    public PmPromotionReDomain getPromotion(HttpServletRequest request, Integer promotionId) {
        return getPromotionplus(promotionId);
    }

    /**
     * Loads a promotion by its code rather than its id. Unlike getPromotion, the request is
     * forwarded along with the code.
     */
    @RequestMapping(value = "getPromotionByCode.json", name = "获取营销服务信息(通用)")
    @ResponseBody
    public PmPromotionReDomain getPromotionByCode(HttpServletRequest request, String promotionCode) {
        return getPromotionByCodePro(request, promotionCode);
    }

    /**
     * Shared update endpoint for every promotion type here. paramStr is the raw JSON body, and the
     * update runs under TYPE_PLAT scope.
     */
    @RequestMapping(value = "updatePromotion.json", name = "更新营销(通用)")
    @ResponseBody
    public HtmlJsonReBean updatePromotion(HttpServletRequest request, String paramStr) {
        return updatePromotionPlus(request, paramStr, TYPE_PLAT);
    }

    /**
     * The id arrives as a String here, while getPromotion and sendPromotionById take an Integer.
     */
    @RequestMapping(value = "deletePromotion.json", name = "删除营销(通用)")
    @ResponseBody
    public HtmlJsonReBean deletePromotion(String promotionId) {
        return deletePromotionPlus(promotionId);
    }

    /**
     * Passes both the target state and the state the caller expects the record to be in now. The
     * inherited helper decides what to do when they disagree.
     */
    @RequestMapping(value = "updatePromotionState.json", name = "更新营销服务状态")
    @ResponseBody
    public HtmlJsonReBean updatePromotionState(String promotionId, Integer dataState, Integer oldDataState) {
        return updatePromotionStatePro(promotionId, dataState, oldDataState);
    }

    /**
     * Calls the single-argument inherited promotionStateStop overload, not the two-argument
     * endpoint method of the same name further down.
     */
    @RequestMapping(value = "updatePromotionStateStop.json", name = "营销服务终止")
    @ResponseBody
    public HtmlJsonReBean updatePromotionStateStop(String promotionId) {
        return promotionStateStop(promotionId);
    }

    /**
     * Counterpart of updatePromotionStateStop, delegating to the inherited start helper with only
     * the id.
     */
    @RequestMapping(value = "updatePromotionStateStart.json", name = "营销服务开始")
    @ResponseBody
    public HtmlJsonReBean updatePromotionStateStart(String promotionId) {
        return promotionStateStart(promotionId);
    }

    /**
     * 增加满减活动
     *
     * @param request
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "savePromotionFullSub.json", name = "增加满减活动")
    @ResponseBody
    public HtmlJsonReBean savePromotionFullSub(HttpServletRequest request, String paramStr) {
        // Each save handler forwards the raw JSON string, two nulls and its own type code to
        // savePromotionPlus. The type code here is "0002", and queryPromotionPageFullSub pages
        // with the same code.
        return savePromotionPlus(request, paramStr, null, null, "0002", TYPE_PLAT);
    }

    /**
     * 查询满减活动分页列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryPromotionPageFullSub.json", name = "查询满减活动分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPageFullSub(HttpServletRequest request) {
        // Page queries pass the request, which carries the paging and filter parameters. They also
        // pass the type code, two nulls, 0 and the scope. The trailing null means no
        // export-template map; queryRedEnvelopesCourtesyPageStr is the one caller that fills it.
        return promotionPage(request, "0002", null, null, 0, TYPE_PLAT, null);
    }

    /**
     * 增加满赠活动
     *
     * @param request
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "savePromotionFullGift.json", name = "增加满赠活动")
    @ResponseBody
    public HtmlJsonReBean savePromotionFullGift(HttpServletRequest request, String paramStr) {
        // Saves with code "0001", the same code read by queryPromotionPageFullGift and
        // queryPromotionPageFullGiftStr.
        return savePromotionPlus(request, paramStr, null, null, "0001", TYPE_PLAT);

    }

    /**
     * 查询满赠活动分页列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryPromotionPageFullGift.json", name = "查询满赠活动分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPageFullGift(HttpServletRequest request) {
        // Reads type "0001". queryPromotionPageFullGiftStr sends an identical request through a
        // second URL.
        return promotionPage(request, "0001", null, null, 0, TYPE_PLAT, null);

    }

    /**
     * 增加满折活动
     *
     * @param request
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "savePromotionFullDiscount.json", name = "增加满折活动")
    @ResponseBody
    public HtmlJsonReBean savePromotionFullDiscount(HttpServletRequest request, String paramStr) {
        return savePromotionPlus(request, paramStr, null, null, "0006", TYPE_PLAT);

    }

    /**
     * 查询满折活动分页列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryPromotionPageFullDiscount.json", name = "查询满折活动分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPageFulldiscount(HttpServletRequest request) {
        // The Java method name ends in "Fulldiscount" with a lower-case d, but the mapped URL uses
        // "FullDiscount". Clients must use the URL spelling.
        return promotionPage(request, "0006", null, null, 0, TYPE_PLAT, null);
    }

    /**
     * 增加满减卷
     *
     * @param request
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "savePromotionFullSubRoll.json", name = "增加满减卷")
    @ResponseBody
    public HtmlJsonReBean savePromotionFullSubRoll(HttpServletRequest request, String paramStr) {
        // Type "0004" is also the code queryUsercouponPage uses when listing who has claimed
        // coupons.
        return savePromotionPlus(request, paramStr, null, null, "0004", TYPE_PLAT);
    }

    /**
     * 查询满减卷分页列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryPromotionPageFullSubRoll.json", name = "查询满减卷分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPageFullSubRoll(HttpServletRequest request) {
        return promotionPage(request, "0004", null, null, 0, TYPE_PLAT, null);
    }

    /**
     * 增加折扣卷
     *
     * @param request
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "savePromotionDiscount.json", name = "增加折扣卷")
    @ResponseBody
    public HtmlJsonReBean savePromotionDiscount(HttpServletRequest request, String paramStr) {
        // Saves with code "0005", which queryUsercouponPageDiscount also uses for its claim list.
        return savePromotionPlus(request, paramStr, null, null, "0005", TYPE_PLAT);
    }

    /**
     * 查询折扣卷分页列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryPromotionPageDiscount.json", name = "查询折扣卷分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPageDiscount(HttpServletRequest request) {
        return promotionPage(request, "0005", null, null, 0, TYPE_PLAT, null);
    }

    /**
     * 增加代金营卷
     *
     * @param request
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "savePromotionCasheQuivalent.json", name = "增加代金营卷")
    @ResponseBody
    public HtmlJsonReBean savePromotionCasheQuivalent(HttpServletRequest request, String paramStr) {
        // Saves with code "0003". The Str variant and queryUsercouponPageCasheQuivalent use the
        // same code.
        return savePromotionPlus(request, paramStr, null, null, "0003", TYPE_PLAT);
    }

    /**
     * 查询代金卷分页列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryPromotionPageCasheQuivalent.json", name = "查询代金卷分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPageCasheQuivalent(HttpServletRequest request) {
        return promotionPage(request, "0003", null, null, 0, TYPE_PLAT, null);
    }

    /**
     * 查询团购服务分页列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryPromotionPageGroup.json", name = "查询团购服务分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPageGroup(HttpServletRequest request) {
        // Group-buy list under type "0008". Here the query handler comes before its save handler,
        // the reverse of the order used above.
        return promotionPage(request, "0008", null, null, 0, TYPE_PLAT, null);
    }

    /**
     * 增加团购
     *
     * @param request
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "savePromotionGroup.json", name = "增加团购")
    @ResponseBody
    public HtmlJsonReBean savePromotionGroup(HttpServletRequest request, String paramStr) {
        return savePromotionPlus(request, paramStr, null, null, "0008", TYPE_PLAT);
    }

    /**
     * 查询秒杀服务分页列表通用
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryPromotionPageSeckill.json", name = "查询秒杀服务分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPageSeckill(HttpServletRequest request) {
        // "0007" and "0015" below are separate codes, even though both handlers are labelled as
        // seckill lists. Each one reads only what its own save handler writes.
        return promotionPage(request, "0007", null, null, 0, TYPE_PLAT, null);
    }

    /**
     * 增加秒杀通用
     *
     * @param request
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "savePromotionSeckill.json", name = "增加秒杀")
    @ResponseBody
    public HtmlJsonReBean savePromotionSeckill(HttpServletRequest request, String paramStr) {
        // Saves type "0007". savePromotionJSeckill writes "0015" instead.
        return savePromotionPlus(request, paramStr, null, null, "0007", TYPE_PLAT);
    }

    /**
     * 查询买N赠X服务分页列表通用
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryPromotionPageInfos.json", name = "查询买N赠X服务分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPageInfos(HttpServletRequest request) {
        // Reads type "0012", matching savePromotionInfos.
        return promotionPage(request, "0012", null, null, 0, TYPE_PLAT, null);
    }

    /**
     * 增加买N赠X通用
     *
     * @param request
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "savePromotionInfos.json", name = "增加买N赠X")
    @ResponseBody
    public HtmlJsonReBean savePromotionInfos(HttpServletRequest request, String paramStr) {
        return savePromotionPlus(request, paramStr, null, null, "0012", TYPE_PLAT);
    }

    /**
     * 查询秒杀分页列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryPromotionJSeckill.json", name = "查询秒杀分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionJSeckill(HttpServletRequest request) {
        // Reads type "0015". queryPromotionPageForC at the end of this class is the consumer-side
        // listing.
        return promotionPage(request, "0015", null, null, 0, TYPE_PLAT, null);
    }

    /**
     * 增加秒杀
     *
     * @param request
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "savePromotionJSeckill.json", name = "增加秒杀")
    @ResponseBody
    public HtmlJsonReBean savePromotionJSeckill(HttpServletRequest request, String paramStr) {
        // Saves type "0015".
        return savePromotionPlus(request, paramStr, null, null, "0015", TYPE_PLAT);
    }

    /**
     * 查询X元Y件服务分页列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryPromotionOpenActivityXy.json", name = "查询X元Y件服务分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionOpenActivityXy(HttpServletRequest request) {
        // Reads type "0014", matching savePromotionOpenActivityXy.
        return promotionPage(request, "0014", null, null, 0, TYPE_PLAT, null);
    }

    /**
     * 增加X元Y件服务
     *
     * @param request
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "savePromotionOpenActivityXy.json", name = "增加X元Y件")
    @ResponseBody
    public HtmlJsonReBean savePromotionOpenActivityXy(HttpServletRequest request, String paramStr) {
        // Saves type "0014".
        return savePromotionPlus(request, paramStr, null, null, "0014", TYPE_PLAT);
    }

    /**
     * 查询N件Y折/元服务分页列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryPromotionNpartsYfold.json", name = "查询N件Y折/元服务分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionNpartsYfold(HttpServletRequest request) {
        // Reads type "0013", matching savePromotionOpenNpartsYfold.
        return promotionPage(request, "0013", null, null, 0, TYPE_PLAT, null);
    }

    /**
     * 增加N件Y折/元
     *
     * @param request
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "savePromotionOpenNpartsYfold.json", name = "增加N件Y折/元")
    @ResponseBody
    public HtmlJsonReBean savePromotionOpenNpartsYfold(HttpServletRequest request, String paramStr) {
        // Saves type "0013".
        return savePromotionPlus(request, paramStr, null, null, "0013", TYPE_PLAT);
    }

    /**
     * 查询拼团母服务分页列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryPromotionPageAssemble.json", name = "查询拼团母服务分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPageAssemble(HttpServletRequest request) {
        // Both group-listing handlers use type "0011". This one passes "0" as the second argument
        // and queryPromotionPageAssembles passes "1", so the list is split by that flag.
        return promotionPage(request, "0011", "0", null, 0, TYPE_PLAT, null);
    }

    /**
     * 查询拼团子服务分页列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryPromotionPageAssembles.json", name = "查询拼团子服务分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPageAssembles(HttpServletRequest request) {
        // Same type code as queryPromotionPageAssemble, but passes "1" in the second argument.
        return promotionPage(request, "0011", "1", null, 0, TYPE_PLAT, null);
    }

    /**
     * 增加拼团
     *
     * @param request
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "savePromotionAssembles.json", name = "增加拼团")
    @ResponseBody
    public HtmlJsonReBean savePromotionAssembles(HttpServletRequest request, String paramStr) {
        // Plain save for type "0011". savePromotionAssembleSh ends with this same call after
        // writing settlement rates.
        return savePromotionPlus(request, paramStr, null, null, "0011", TYPE_PLAT);
    }


    /**
     * 查询包邮服务分页列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryPromotionPageFree.json", name = "查询包邮服务分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPageFree(HttpServletRequest request) {
        // Reads type "0009", matching savePromotionFree.
        return promotionPage(request, "0009", null, null, 0, TYPE_PLAT, null);
    }

    /**
     * 增加包邮
     *
     * @param request
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "savePromotionFree.json", name = "增加包邮")
    @ResponseBody
    public HtmlJsonReBean savePromotionFree(HttpServletRequest request, String paramStr) {
        // Saves type "0009".
        return savePromotionPlus(request, paramStr, null, null, "0009", TYPE_PLAT);
    }

    /**
     * 查询优惠码服务分页列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryPromotionPageCode.json", name = "查询优惠码服务分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPageCode(HttpServletRequest request) {
        // Reads type "0010", matching savePromotionCode.
        return promotionPage(request, "0010", null, null, 0, TYPE_PLAT, null);
    }

    /**
     * 增加优惠码
     *
     * @param request
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "savePromotionCode.json", name = "增加优惠码")
    @ResponseBody
    public HtmlJsonReBean savePromotionCode(HttpServletRequest request, String paramStr) {
        // Saves type "0010".
        return savePromotionPlus(request, paramStr, null, null, "0010", TYPE_PLAT);
    }

    /**
     * 营销商品重推
     *
     * @param promotionId
     * @return
     */
    @RequestMapping(value = "sendPromotionById.json", name = "营销商品重推")
    @ResponseBody
    public HtmlJsonReBean sendPromotionById(Integer promotionId) {
        // Re-sends an existing promotion through the inherited sendPromotion. It takes only the id
        // and no JSON body.
        return sendPromotion(promotionId);
    }

    /**
     * 营销删除商品推送
     *
     * @param promotionId
     * @return
     */
    @RequestMapping(value = "sendPromotionDeleteGsById.json", name = "营销删除商品推送")
    @ResponseBody
    public HtmlJsonReBean sendPromotionDeleteGsById(Integer promotionId) {
        // Sends the delete-goods push for the promotion's goods, keyed only by id.
        return sendPromotionDeleteGoods(promotionId);
    }

    /**
     * 查询满减优惠券领用分页列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryUsercouponPage.json", name = "查询满减优惠券领用分页列表")
    @ResponseBody
    public SupQueryResult<PmUserCouponReDomain> queryUsercouponPage(HttpServletRequest request) {
        // Claim-record queries call queryUsercouponPagePlus with a coupon type code, the scope and
        // a null final argument. This one uses "0004".
        return queryUsercouponPagePlus(request, "0004", TYPE_PLAT, null);
    }

    /**
     * 查询折扣优惠券领用分页列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryUsercouponPageDiscount.json", name = "查询折扣优惠券领用分页列表")
    @ResponseBody
    public SupQueryResult<PmUserCouponReDomain> queryUsercouponPageDiscount(HttpServletRequest request) {
        // Claim records for type "0005".
        return queryUsercouponPagePlus(request, "0005", TYPE_PLAT, null);
    }

    /**
     * 查询代金优惠券领用分页列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryUsercouponPageCasheQuivalent.json", name = "查询代金优惠券领用分页列表")
    @ResponseBody
    public SupQueryResult<PmUserCouponReDomain> queryUsercouponPageCasheQuivalent(HttpServletRequest request) {
        // Claim records for type "0003".
        return queryUsercouponPagePlus(request, "0003", TYPE_PLAT, null);
    }


    /**
     * 营销服务停止
     *
     * @param promotionId
     * @return
     */
    @RequestMapping(value = "promotionStateStop.json", name = "营销服务停止")
    @ResponseBody
    public HtmlJsonReBean promotionStateStop(String promotionId, Integer oldDataState) {
        // Unlike updatePromotionStateStop, this endpoint goes through promotionStateStopAndDelete.
        // It also passes the caller's expected old state.
        return promotionStateStopAndDelete(promotionId, oldDataState);
    }

    /**
     * 查询平台查询所有门店营销分页列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryPromotionPage.json", name = "查询平台查询所有门店营销分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPage(HttpServletRequest request) {

        // Uses getpromotionPageForStore with no type code and no extra map. It is the only page
        // query here that calls that helper.
        return getpromotionPageForStore(request, null, null, null, 0, TYPE_PLAT);
    }

    /**
     * 营销范围修改
     *
     * @param request
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "updateDelPromotionRangelist.json", name = "修改营销范围")
    @ResponseBody
    public HtmlJsonReBean updateDelPromotionRangelist(HttpServletRequest request, String paramStr) {
        // Rewrites a promotion's range entries from the JSON body via the inherited
        // updatePromotionRangelist.
        return updatePromotionRangelist(request, paramStr);
    }

    /**
     * 注册有礼增加活动
     *
     * @param request
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "saveCourtesyOfRegistration.json", name = "增加注册有礼活动")
    @ResponseBody
    public HtmlJsonReBean saveCourtesyOfRegistration(HttpServletRequest request, String paramStr) {
        // Saves type "0017". queryCourtesyOfRegistrationPage reads it back.
        return savePromotionPlus(request, paramStr, null, null, "0017", TYPE_PLAT);
    }


    /**
     * 注册有礼活动查询
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryCourtesyOfRegistrationPage.json", name = "查询注册有礼活动分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryCourtesyOfRegistrationPage(HttpServletRequest request) {
        // Reads type "0017".
        return promotionPage(request, "0017", null, null, 0, TYPE_PLAT, null);
    }

    /**
     * 增加下单有礼活动
     *
     * @param request
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "saveOrderCourtesy.json", name = "增加下单有礼活动")
    @ResponseBody
    public HtmlJsonReBean saveOrderCourtesy(HttpServletRequest request, String paramStr) {
        // Saves type "0018". queryOrderCourtesyPage reads it back.
        return savePromotionPlus(request, paramStr, null, null, "0018", TYPE_PLAT);
    }


    /**
     * 下单有礼查询
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryOrderCourtesyPage.json", name = "查询下单有礼分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryOrderCourtesyPage(HttpServletRequest request) {
        // Reads type "0018".
        return promotionPage(request, "0018", null, null, 0, TYPE_PLAT, null);
    }

    /**
     * 增加生日有礼活动
     *
     * @param request
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "saveBirthdayCourtesy.json", name = "增加生日有礼活动")
    @ResponseBody
    public HtmlJsonReBean saveBirthdayCourtesy(HttpServletRequest request, String paramStr) {
        // Saves type "0019". queryBirthdayCourtesyPage reads it back.
        return savePromotionPlus(request, paramStr, null, null, "0019", TYPE_PLAT);
    }


    /**
     * 生日有礼活动查询
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryBirthdayCourtesyPage.json", name = "查询生日有礼分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryBirthdayCourtesyPage(HttpServletRequest request) {
        // Reads type "0019".
        return promotionPage(request, "0019", null, null, 0, TYPE_PLAT, null);
    }


    /**
     * 增加红包有礼活动
     *
     * @param request
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "saveRedEnvelopesCourtesy.json", name = "新增红包有礼活动")
    @ResponseBody
    public HtmlJsonReBean saveRedEnvelopesCourtesy(HttpServletRequest request, String paramStr) {
        // Saves type "0021". The Str variant further down writes the same code through
        // savePromotionPlusStr.
        return savePromotionPlus(request, paramStr, null, null, "0021", TYPE_PLAT);
    }

    /**
     * 查询红包有礼分页列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryRedEnvelopesCourtesy.json", name = "查询红包有礼分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryRedEnvelopesCourtesy(HttpServletRequest request) {
        // Reads type "0021" with no export map. queryRedEnvelopesCourtesyPageStr adds one.
        return promotionPage(request, "0021", null, null, 0, TYPE_PLAT, null);
    }


    /**
     * 查询所有优惠券领用分页列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryUsercouponAllPage.json", name = "查询卷领用分页列表")
    @ResponseBody
    public SupQueryResult<PmUserCouponReDomain> queryUsercouponAllPage(HttpServletRequest request) {
        // Passes null in place of a type code, unlike the three typed claim queries above, which
        // each pass a code.
        return queryUsercouponPagePlus(request, null, TYPE_PLAT, null);
    }

    /**
     * 查询特价分页列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryPromotionBargainPrice.json", name = "查询特价分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionBargainPrice(HttpServletRequest request) {
        // The two special-price handlers are the only ones in this class that pass TYPE_BUS
        // instead of TYPE_PLAT.
        return promotionPage(request, "0022", null, null, 0, TYPE_BUS, null);
    }

    /**
     * 增加特价通用
     *
     * @param request
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "savePromotionBargainPrice.json", name = "增加特价")
    @ResponseBody
    public HtmlJsonReBean savePromotionBargainPrice(HttpServletRequest request, String paramStr) {
        // Saves type "0022" under TYPE_BUS, the same scope its query uses.
        return savePromotionPlus(request, paramStr, null, null, "0022", TYPE_BUS);
    }

    /**
     * 增加拼团(设置分销比例)
     *
     * @param request
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "savePromotionAssembleSh.json", name = "增加拼团(设置分销比例)")
    @ResponseBody
    public HtmlJsonReBean savePromotionAssembleSh(HttpServletRequest request, String paramStr) {
        // Checked before parsing so a blank body returns an error bean without touching the
        // settlement services.
        if (StringUtils.isBlank(paramStr)) {
            logger.error(CODE + ".savePromotionAssembleSh.paramStr.null", "paramStr is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "paramStr is null");
        }
        // A null parse result stops the request before any settlement lookup or save.
        PmPromotionDomain promotionDomain = JsonUtil.buildNonDefaultBinder().getJsonToObject(paramStr, PmPromotionDomain.class);
        if (null == promotionDomain) {
            logger.error(CODE + ".savePromotionAssembleSh.promotionDomain.null", "promotionDomain is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "promotionDomain is null");
        }
        // Set on the parsed object because makeShShsettlRatecon copies this tenant code onto every
        // rate record it builds.
        promotionDomain.setTenantCode(this.getTenantCode(request));

        // Starts empty and is filled in place by makeShShsettlRatecon, one record per range entry.
        List<ShShsettlRateconDomain> shShsettlRateconDomainList = new ArrayList<>();
        Map<String, Object> param = new HashMap<>();
        param.put("tenantCode", this.getTenantCode(request));
        // The query filters on tenant and settlement type "2". The first match supplies the
        // settlement code.
        param.put("shsettlType", "2");
        SupQueryResult<ShShsettlReDomain> shShsettlReDomainSupQueryResult = shShsettlService.queryShsettlPage(param);
        // If no settlement setting exists, the request ends here with an error message and nothing
        // is written.
        if (null == shShsettlReDomainSupQueryResult || ListUtil.isEmpty(shShsettlReDomainSupQueryResult.getList())) {
            logger.error(CODE + ".savePromotionAssembleSh.ShsettlList", "ShsettlList is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "分销设置不存在");
        }
        // Only the first row is used. With several matches, the order returned by queryShsettlPage
        // decides which code applies.
        String shsettlCode = shShsettlReDomainSupQueryResult.getList().get(0).getShsettlCode();
        makeShShsettlRatecon(shShsettlRateconDomainList, promotionDomain, shsettlCode);
        // Rate records are written before the promotion. This method does not remove them if the
        // save that follows returns an error.
        shShsettlRateconService.saveShsettlRateconBatch(shShsettlRateconDomainList);
        // Passes the original paramStr, so savePromotionPlus parses the JSON again. The tenant set
        // above lives only on the local object used for the rate records.
        return savePromotionPlus(request, paramStr, null, null, "0011", TYPE_PLAT);
    }

    /**
     * Appends one rate record to the caller's list for each range entry; a null domain leaves the
     * list unchanged. The range list itself must be non-null, because the for-each loop
     * dereferences it. For example, two range entries produce two records, both with type "skuNo",
     * sort "group" and the same settlement code.
     */
    void makeShShsettlRatecon(List<ShShsettlRateconDomain> shShsettlRateconDomainList, PmPromotionDomain promotionDomain, String shsettlCode) {
        if (null == promotionDomain) {
            return;
        }
        for (PmPromotionRangelistDomain pmPromotionRangelistDomain : promotionDomain.getPmPromotionRangeList()) {
            ShShsettlRateconDomain shShsettlRateconDomain = new ShShsettlRateconDomain();
            shShsettlRateconDomain.setShsettlCode(shsettlCode);
            shShsettlRateconDomain.setShsettlRateconType("skuNo");
            // The rate value is taken from the range entry's discountAmount4.
            shShsettlRateconDomain.setShsettlRate(pmPromotionRangelistDomain.getDiscountAmount4());
            // The range code fills both the op-code field and, below, the op-remark field.
            shShsettlRateconDomain.setShsettlRateconOpcode(pmPromotionRangelistDomain.getRangeCode());
            shShsettlRateconDomain.setShsettlRateconOpname(pmPromotionRangelistDomain.getPprlOpname());
            shShsettlRateconDomain.setShsettlRateconOpurl(pmPromotionRangelistDomain.getPprlOpurl());
            shShsettlRateconDomain.setShsettlRateconOpremark(pmPromotionRangelistDomain.getRangeCode());
            shShsettlRateconDomain.setShsettlRateconSort("group");
            // Copies the tenant from the promotion, which savePromotionAssembleSh sets from the
            // request beforehand.
            shShsettlRateconDomain.setTenantCode(promotionDomain.getTenantCode());
            shShsettlRateconDomainList.add(shShsettlRateconDomain);
        }
    }

    /**
     * 增加满减活动
     *
     * @param request
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "savePromotionFullSubStr.json", name = "增加满减活动")
    @ResponseBody
    public HtmlJsonReBean savePromotionFullSubStr(HttpServletRequest request, String paramStr) {
        return savePromotionPlusStr(request, paramStr, null, null, "0002", TYPE_PLAT);
    }

    /**
     * 增加满赠活动
     *
     * @param request
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "savePromotionFullGiftStr.json", name = "增加满赠活动")
    @ResponseBody
    public HtmlJsonReBean savePromotionFullGiftStr(HttpServletRequest request, String paramStr) {
        return savePromotionPlusStr(request, paramStr, null, null, "0001", TYPE_PLAT);

    }

    /**
     * 增加代金营卷
     *
     * @param request
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "savePromotionCasheQuivalentStr.json", name = "增加代金营卷")
    @ResponseBody
    public HtmlJsonReBean savePromotionCasheQuivalentStr(HttpServletRequest request, String paramStr) {
        return savePromotionPlusStr(request, paramStr, null, null, "0003", TYPE_PLAT);
    }

    /**
     * 更新营销(通用)
     *
     * @param request
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "updatePromotionStr.json", name = "更新营销(通用)")
    @ResponseBody
    public HtmlJsonReBean updatePromotionStr(HttpServletRequest request, String paramStr) {
        return updatePromotionPlusStr(request, paramStr, TYPE_PLAT);
    }

    /**
     * 增加红包有礼活动
     *
     * @param request
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "saveRedEnvelopesCourtesyStr.json", name = "增加红包有礼活动")
    @ResponseBody
    public HtmlJsonReBean saveRedEnvelopesCourtesyStr(HttpServletRequest request, String paramStr) {
        return savePromotionPlusStr(request, paramStr, null, null, "0021", TYPE_PLAT);

    }

    /**
     * 查询满赠活动分页列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryPromotionPageFullGiftStr.json", name = "查询满赠活动分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPageFullGiftStr(HttpServletRequest request) {
        return promotionPage(request, "0001", null, null, 0, TYPE_PLAT, null);
    }

    /**
     * 查询红包有礼分页列表(带导出模板)
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryRedEnvelopesCourtesyPageStr.json", name = "查询红包有礼分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryRedEnvelopesCourtesyPageStr(HttpServletRequest request) {
        Map<String, Object> map = new HashMap<>();
        map.put("fileName", "红包订单列表");
        map.put("excelTemplate", "promotionEnvelope");
        return promotionPage(request, "0021", null, null, 0, TYPE_PLAT, map);
    }

    /**
     * 查询秒杀或拼团服务分页列表通用(c端查询)
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryPromotionPageForC.json", name = "C端查询秒杀或拼团服务分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPageForC(HttpServletRequest request) {
        // Calls the inherited seven-argument overload with no type code and a null scope. This
        // one-argument method is only the endpoint wrapper.
        SupQueryResult<PmPromotionReDomain> pmPromotionReDomainSupQueryResult = this.queryPromotionPageForC(request, null, null, null, 0, null, null);

        // Uses the buying channel from the request, falling back to "BBCchannel" when none is
        // found.
        String channelCode = BaseInterUtil.getChannelCodeByType(request, BaseInterUtil.QUA_BUY);
        if (StringUtils.isBlank(channelCode)) {
            channelCode = "BBCchannel";
        }
        List<PmPromotionReDomain> newpmPromotionReDomainList = new ArrayList<>();
        // An empty page skips the loop, but the reported total still comes from this result.
        if (ListUtil.isNotEmpty(pmPromotionReDomainSupQueryResult.getList())) {
            for (PmPromotionReDomain pmPromotionReDomain : pmPromotionReDomainSupQueryResult.getList()) {
                List<RsSkuReDomain> rsSkuReDomainList = new ArrayList<>();
                List<PmPromotionRangelistDomain> pmPromotionRangeList = pmPromotionReDomain.getPmPromotionRangeList();// 营销范围
                if (ListUtil.isNotEmpty(pmPromotionRangeList)) {
                    // One map is built per promotion and reused across its range entries. The SKU
                    // code key is overwritten on each pass, and the tenant key stays fixed.
                    Map<String, Object> map = new HashMap<>();
                    map.put("tenantCode", pmPromotionReDomain.getTenantCode());
                    for (PmPromotionRangelistDomain pmPromotionRangelistDomain : pmPromotionRangeList) {
                        // The data state decides the lookup. If it is not 1, SKUs are found per
                        // range entry by SKU code. If it is 1, they are found by promotion code as
                        // ginfoCode, and the stale SKU code key is removed. getDataState must not
                        // be null.
                        if (1 != pmPromotionReDomain.getDataState().intValue()) {
                            map.put("skuCode", pmPromotionRangelistDomain.getSkuCode());
                            map.put("channelCode", channelCode);
                            //sg查询
                        } else if (1 == pmPromotionReDomain.getDataState().intValue()) {
                            //gs查询
                            map.put("ginfoCode", pmPromotionReDomain.getPromotionCode());
                            map.put("channelCode", channelCode);
                            map.remove("skuCode");
                        }
                        // Runs one SKU query per range entry. When the data state is 1, the break
                        // below limits this to one query per promotion.
                        SupQueryResult<RsSkuReDomain> rsSkuReDomainSupQueryResult = rsSkuService.querySkuPage(map);
                        logger.error("秒杀----》", JsonUtil.buildNormalBinder().toJson(rsSkuReDomainSupQueryResult));
                        if (ListUtil.isNotEmpty(rsSkuReDomainSupQueryResult.getList())) {
                            for (RsSkuReDomain rsSkuDomain : rsSkuReDomainSupQueryResult.getList()) {
                                // goodsNum carries the range entry's stock, cut to an int by
                                // intValue. A stock of 0 also sets saleChannel to "9".
                                rsSkuDomain.setGoodsNum(new BigDecimal(pmPromotionRangelistDomain.getDiscountAmount().intValue()));// 商品编号临时存秒杀库存
                                if (pmPromotionRangelistDomain.getDiscountAmount().intValue() == 0) {
                                    rsSkuDomain.setSaleChannel("9"); //售罄
                                }
                                // couponOnceNums is the group total and couponOnceNumd is
                                // subtracted from it to give the remainder. For example, 10 and 3
                                // give a total of 10 and a remainder of 7. Each value is written
                                // to two field pairs.
                                rsSkuDomain.setGoodsWeight(new BigDecimal(pmPromotionReDomain.getCouponOnceNums().intValue()));// 商品克重,临时存拼团总数
                                rsSkuDomain.setGoodsSupplynum(new BigDecimal(pmPromotionReDomain.getCouponOnceNums().intValue()-pmPromotionReDomain.getCouponOnceNumd().intValue()));// 供货数量,临时存拼团剩余
                                rsSkuDomain.setGoodsAhnum(new BigDecimal(pmPromotionReDomain.getCouponOnceNums().intValue()));// 临时存拼团总数
                                rsSkuDomain.setGoodsSupplyweight(new BigDecimal(pmPromotionReDomain.getCouponOnceNums().intValue()- pmPromotionReDomain.getCouponOnceNumd().intValue()));// 临时存拼团剩余

                                // The price swap applies only when the data state is not 1. The
                                // SKU's current price moves to makeprice, and the range entry's
                                // discountAmount1 becomes the shown price.
                                if (1 != pmPromotionReDomain.getDataState().intValue()) {
                                    rsSkuDomain.setPricesetMakeprice(rsSkuDomain.getPricesetNprice());//原现价放入原价字段
                                    rsSkuDomain.setPricesetNprice(pmPromotionRangelistDomain.getDiscountAmount1());//活动价
                                }
                                rsSkuReDomainList.add(rsSkuDomain);
                            }
                        }
                        // With data state 1, the single ginfoCode query already covers the whole
                        // promotion, so the remaining range entries are skipped.
                        if (1 == pmPromotionReDomain.getDataState().intValue()) {
                            break;
                        }
                    }
                }
                // The SKU list is attached even when empty, but only promotions with at least one
                // SKU go into the returned list.
                pmPromotionReDomain.setRsSkuReDomainList(rsSkuReDomainList);
                if (ListUtil.isNotEmpty(rsSkuReDomainList)) {
                    newpmPromotionReDomainList.add(pmPromotionReDomain);
                }
            }
        }
        SupQueryResult<PmPromotionReDomain> returnSupQueryResult = new SupQueryResult<>();
        returnSupQueryResult.setList(newpmPromotionReDomainList);
        // The total comes from the unfiltered promotion page, so it can be larger than the number
        // of promotions returned.
        returnSupQueryResult.setTotal(pmPromotionReDomainSupQueryResult.getTotal());
        PageTools pageTools = new PageTools();
        // The total is narrowed to int for PageTools' record count.
        pageTools.setRecordCount((int) pmPromotionReDomainSupQueryResult.getTotal());
        returnSupQueryResult.setPageTools(pageTools);
        return returnSupQueryResult;
    }
}
