/*
 * Base class for promotion controllers that saves, updates, queries, starts, stops, deletes and
 * re-sends promotions for a promotion type code (pbCode) passed in by subclasses. Save and update
 * parse a JSON body into PmPromotionDomain, overwrite tenant and owner data from the request and
 * session, and hand the bean to PmPromotionService; each Str variant calls the matching Str
 * service method instead. An update first goes through checkPromotionOwner, which loads the stored
 * promotion and compares its memberCode with the owner for the given type. Queries share one
 * parameter map built by makePromotionParam, then add an owner, a state filter or an export step.
 */
package cn.com.qj.bff.controller.promotion;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.pm.PmPromotionDomain;
import cn.com.qj.bff.domain.pm.PmPromotionRangelistDomain;
import cn.com.qj.bff.domain.pm.PmPromotionReDomain;
import cn.com.qj.bff.domain.pm.PmUserCouponReDomain;
import cn.com.qj.bff.service.pm.PmPromotionRangelistService;
import cn.com.qj.bff.service.pm.PmPromotionService;
import cn.com.qj.bff.service.pm.PmUserCouponService;
import cn.com.qj.bff.springmvc.SpringmvnNewController;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;
import com.talvibex.laser.service.tool.util.JsonUtil;
import com.talvibex.laser.service.tool.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 营销控制器基类：按营销类型（pbCode）保存、修改、查询营销活动，活动的开始、停止与推送。
 * type为TYPE_PLAT时活动属于租户的平台会员，为TYPE_BUS时属于登录的商家
 */
public class PromotionSupCon extends SpringmvnNewController {

    /**
     * Prefix for every log key written here, so each entry reads as this prefix plus the method
     * name.
     */
    private static String CODE = "pm.promotion.sup.con";

    /** 平台 */
    protected static String TYPE_PLAT = "plat";

    /** 商家 */
    protected static String TYPE_BUS = "bus";

    /**
     * The three services are injected by Spring and are protected, so subclasses can call them
     * directly.
     */
    @Autowired
    protected PmPromotionService pmPromotionService;
    @Autowired
    protected PmUserCouponService pmUserCouponService;
    @Autowired
    protected PmPromotionRangelistService pmPromotionRangelistService;

    /**
     * 活动所属的会员：平台为租户的平台会员，商家为登录用户
     */
    private String getOwnerCode(HttpServletRequest request, UserSession userSession, String type) {
        // Any type other than "plat", including null, is treated as a merchant and uses the
        // session's user pcode. Calling equals on the constant means a null type cannot throw
        // here.
        return TYPE_PLAT.equals(type) ? getTeananMemberCode(request) : userSession.getUserPcode();
    }

    /**
     * The str flag picks savePromotionStr or savePromotion. Checks run in order: blank body, then
     * missing session, then unparsable JSON. Only the last one returns "数据异常" and it is not
     * logged.
     */
    private HtmlJsonReBean savePromotion(HttpServletRequest request, String paramStr, String channelCode, String memberCode, String pbCode, String type, boolean str) {
        if (StringUtils.isBlank(paramStr)) {
            logger.error(CODE + ".savePromotion", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".savePromotion", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        PmPromotionDomain promotionDomain = JsonUtil.buildNonDefaultBinder().getJsonToObject(paramStr, PmPromotionDomain.class);
        if (null == promotionDomain) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "数据异常");
        }
        // pbCode and tenant are always overwritten, so values sent in the JSON for these two
        // fields are ignored.
        promotionDomain.setPbCode(pbCode);
        promotionDomain.setTenantCode(getTenantCode(request));
        // An explicit memberCode wins. For example, memberCode "" with type "plat" falls back to
        // the tenant's member code, and memberCode "M1" is stored as "M1" whatever the type.
        promotionDomain.setMemberCode(StringUtils.isBlank(memberCode) ? getOwnerCode(request, userSession, type) : memberCode);
        // The member name always comes from the session's company name, even when memberCode was
        // passed in explicitly.
        promotionDomain.setMemberName(userSession.getMerberCompname());
        promotionDomain.setAppmanageIcode(getProappCode(request));
        // The channel is set only when one is given; otherwise the value parsed from the JSON
        // stays.
        if (StringUtils.isNotBlank(channelCode)) {
            promotionDomain.setChannelCode(channelCode);
        }
        return str ? pmPromotionService.savePromotionStr(promotionDomain) : pmPromotionService.savePromotion(promotionDomain);
    }

    /**
     * Same path as savePromotionPlusStr, but it ends in the plain savePromotion service call.
     */
    protected HtmlJsonReBean savePromotionPlus(HttpServletRequest request, String paramStr, String channelCode, String memberCode, String pbCode, String type) {
        return savePromotion(request, paramStr, channelCode, memberCode, pbCode, type, false);
    }

    /**
     * 保存活动，活动商品范围随活动一起保存
     */
    protected HtmlJsonReBean savePromotionPlusStr(HttpServletRequest request, String paramStr, String channelCode, String memberCode, String pbCode, String type) {
        return savePromotion(request, paramStr, channelCode, memberCode, pbCode, type, true);
    }

    private HtmlJsonReBean updatePromotion(HttpServletRequest request, String paramStr, boolean str) {
        // A blank body skips parsing, so a blank body, unparsable JSON and a missing session all
        // return the same "null" error.
        PmPromotionDomain promotionDomain = StringUtils.isBlank(paramStr) ? null : JsonUtil.buildNonDefaultBinder().getJsonToObject(paramStr, PmPromotionDomain.class);
        if (null == promotionDomain || null == getUserSession(request)) {
            logger.error(CODE + ".updatePromotion", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Only the tenant is overwritten here; memberCode, pbCode and the rest come from the JSON
        // as sent.
        promotionDomain.setTenantCode(getTenantCode(request));
        return str ? pmPromotionService.updatePromotionStr(promotionDomain) : pmPromotionService.updatePromotion(promotionDomain);
    }

    /**
     * 修改的活动须属于平台或登录商家
     */
    private HtmlJsonReBean checkPromotionOwner(HttpServletRequest request, String paramStr, String type) {
        // A null return means "carry on". A missing session or bad JSON also returns null, because
        // updatePromotion rejects those cases itself.
        UserSession userSession = getUserSession(request);
        PmPromotionDomain promotionDomain = StringUtils.isBlank(paramStr) ? null : JsonUtil.buildNonDefaultBinder().getJsonToObject(paramStr, PmPromotionDomain.class);
        if (null == userSession || null == promotionDomain) {
            return null;
        }
        // With no promotionId in the body the lookup is skipped, oldDomain stays null and the
        // request is refused as not owned.
        PmPromotionReDomain oldDomain = null == promotionDomain.getPromotionId() ? null : pmPromotionService.getPromotion(promotionDomain.getPromotionId());
        // Example: type "bus", session pcode "M1" and a stored memberCode "M2" give the "数据异常"
        // error. A stored null memberCode is also refused.
        if (null == oldDomain || null == oldDomain.getMemberCode() || !oldDomain.getMemberCode().equals(getOwnerCode(request, userSession, type))) {
            logger.error(CODE + ".checkPromotionOwner", "promotion not owned");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "数据异常");
        }
        return null;
    }

    protected HtmlJsonReBean updatePromotionPlus(HttpServletRequest request, String paramStr, String type) {
        // The body is parsed twice, once for the ownership check and once for the update; the
        // update runs only if the check returned null.
        HtmlJsonReBean ownerError = checkPromotionOwner(request, paramStr, type);
        return null != ownerError ? ownerError : updatePromotion(request, paramStr, false);
    }

    protected HtmlJsonReBean updatePromotionPlusStr(HttpServletRequest request, String paramStr, String type) {
        HtmlJsonReBean ownerError = checkPromotionOwner(request, paramStr, type);
        return null != ownerError ? ownerError : updatePromotion(request, paramStr, true);
    }

    /**
     * Callers get null, not an exception, for a null id, and must handle that null.
     */
    protected PmPromotionReDomain getPromotionplus(Integer promotionId) {
        if (null == promotionId) {
            logger.error(CODE + ".getPromotion", "param is null");
            return null;
        }
        return pmPromotionService.getPromotion(promotionId);
    }

    protected PmPromotionReDomain getPromotionByCodePro(HttpServletRequest request, String promotionCode) {
        if (StringUtils.isBlank(promotionCode)) {
            logger.error(CODE + ".getPromotionByCode", "param is null");
            return null;
        }
        // The lookup is scoped to the request's tenant, so the same promotion code under another
        // tenant is not found.
        return pmPromotionService.getPromotionByCode(getTenantCode(request), promotionCode);
    }

    protected HtmlJsonReBean deletePromotionPlus(String promotionId) {
        // The id must pass isNumeric before Integer.valueOf converts it.
        if (!StringUtils.isNumeric(promotionId)) {
            logger.error(CODE + ".deletePromotion", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return pmPromotionService.deletePromotion(Integer.valueOf(promotionId));
    }

    protected HtmlJsonReBean updatePromotionStatePro(String promotionId, Integer dataState, Integer oldDataState) {
        // Only dataState is required. oldDataState may be null and goes to the service unchanged;
        // the fourth service argument is always null here.
        if (!StringUtils.isNumeric(promotionId) || null == dataState) {
            logger.error(CODE + ".updatePromotionState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return pmPromotionService.updatePromotionState(Integer.valueOf(promotionId), dataState, oldDataState, null);
    }

    /**
     * 开始：停止（3）的活动重新开始（1）
     */
    protected HtmlJsonReBean promotionStateStart(String promotionId) {
        return updatePromotionStatePro(promotionId, 1, 3);
    }

    /**
     * 停止：进行中（1）的活动停止（3）
     */
    protected HtmlJsonReBean promotionStateStop(String promotionId) {
        return updatePromotionStatePro(promotionId, 3, 1);
    }

    /**
     * 停止活动并删除
     */
    protected HtmlJsonReBean promotionStateStopAndDelete(String promotionId, Integer oldDataState) {
        // The promotion is moved to state 3 from the caller's expected state. Deletion follows
        // only when that change reports success, so a failed stop leaves the promotion in place.
        HtmlJsonReBean htmlJsonReBean = updatePromotionStatePro(promotionId, 3, oldDataState);
        if (!htmlJsonReBean.isSuccess()) {
            return htmlJsonReBean;
        }
        return deletePromotionPlus(promotionId);
    }

    /**
     * 重新推送活动
     */
    protected HtmlJsonReBean sendPromotion(Integer promotionId) {
        // A null id is rejected here, before the service is called.
        if (null == promotionId) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return pmPromotionService.sendPromotion(promotionId);
    }

    /**
     * 推送活动删除商品
     */
    protected HtmlJsonReBean sendPromotionDeleteGoods(Integer promotionId) {
        // A null id is rejected here, before the service is called.
        if (null == promotionId) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return pmPromotionService.sendPromotionDeleteGoods(promotionId);
    }

    /**
     * 修改活动商品范围：paramStr为范围的JSON数组
     */
    protected HtmlJsonReBean updatePromotionRangelist(HttpServletRequest request, String paramStr) {
        // A blank body, a failed parse and an empty JSON array all return the same error before
        // anything is sent to the service.
        List<PmPromotionRangelistDomain> rangeList = StringUtils.isBlank(paramStr) ? null : JsonUtil.buildNormalBinder().getJsonToList(paramStr, PmPromotionRangelistDomain.class);
        if (null == rangeList || rangeList.isEmpty()) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        for (PmPromotionRangelistDomain pmPromotionRangelistDomain : rangeList) {
            // Each entry's tenant is overwritten with the request's tenant, whatever the JSON
            // carried.
            pmPromotionRangelistDomain.setTenantCode(getTenantCode(request));
        }
        return pmPromotionRangelistService.updatePromotionRangelist(rangeList);
    }

    /**
     * 活动分页列表：按营销类型等条件，属于平台或登录商家；请求带exportFlag=true时按infoMap导出
     */
    protected SupQueryResult<PmPromotionReDomain> promotionPage(HttpServletRequest request, String pbCode, String promotionType, String promotionPcode,
                                                                Integer promotionOrgin, String type, Map<String, Object> infoMap) {
        UserSession userSession = getUserSession(request);
        // With no session an empty result is returned, not null, so callers can still read it as
        // an empty page.
        if (null == userSession) {
            logger.error(CODE + ".promotionPage", "userSession is null");
            return new SupQueryResult<>();
        }
        Map<String, Object> param = makePromotionParam(request, pbCode, promotionType, promotionPcode, promotionOrgin);
        // The owner is put after the shared parameters, so it replaces any memberCode already in
        // the map.
        param.put("memberCode", getOwnerCode(request, userSession, type));
        // Export runs only when infoMap is given and the map holds the string "true" under
        // exportFlag; otherwise the normal page query runs.
        if (null != infoMap && "true".equals(param.get("exportFlag"))) {
            // The copy keeps the caller's infoMap unchanged while userCode and headMap are added.
            Map<String, Object> exportInfo = new HashMap<>(infoMap);
            exportInfo.put("userCode", userSession.getUserCode());
            String excelTemplate = (String) infoMap.get("excelTemplate");
            // "promotionDiscount" selects the discount header and "promotionPreference" the
            // preference header; any other template name, including null, selects the envelope
            // header.
            exportInfo.put("headMap", "promotionDiscount".equals(excelTemplate) ? ExcelExportTemplate.covertPromotionDiscountExcelParam()
                    : "promotionPreference".equals(excelTemplate) ? ExcelExportTemplate.covertPromotionPreferenceExcelParam()
                    : ExcelExportTemplate.covertPromotionEnvelopeExcelParam());
            try {
                // The export gets the same parameter map and the page query name, so it exports
                // the rows the page would list.
                exportComExcel(request, param, exportInfo, "pm.PmPromotion.queryPromotionPage", excelTemplate);
            } catch (Exception e) {
                // Export failures are only logged; the caller still receives the null below.
                logger.error(CODE + ".promotionPage.export", e);
            }
            // Once export is attempted, null is returned instead of a page, whether or not the
            // export succeeded.
            return null;
        }
        return pmPromotionService.queryPromotionPage(param);
    }

    private Map<String, Object> makePromotionParam(HttpServletRequest request, String pbCode, String promotionType, String promotionPcode, Integer promotionOrgin) {
        Map<String, Object> param = assemMapParam(request);
        // order and fuzzy are put after assemMapParam, so they always end up true.
        param.put("order", true);
        param.put("fuzzy", true);
        // Each filter below is added only when given, so a blank argument leaves whatever
        // assemMapParam already put under that key.
        if (StringUtils.isNotBlank(pbCode)) {
            param.put("pbCode", pbCode);
        }
        if (StringUtils.isNotBlank(promotionType)) {
            param.put("promotionType", promotionType);
        }
        if (StringUtils.isNotBlank(promotionPcode)) {
            param.put("promotionPcode", promotionPcode);
        }
        if (null != promotionOrgin) {
            param.put("promotionOrgin", promotionOrgin);
        }
        return param;
    }

    /**
     * 门店可见的活动：租户的全部活动
     */
    protected SupQueryResult<PmPromotionReDomain> getpromotionPageForStore(HttpServletRequest request, String pbCode, String promotionType, String promotionPcode,
                                                                           Integer promotionOrgin, String type) {
        // There is no session check and no memberCode filter, so rows are not limited to one
        // owner.
        return pmPromotionService.queryPromotionPage(makePromotionParam(request, pbCode, promotionType, promotionPcode, promotionOrgin));
    }

    /**
     * 买家端的活动列表：进行中（1）与未开始（4）的活动
     */
    protected SupQueryResult<PmPromotionReDomain> queryPromotionPageForC(HttpServletRequest request, String pbCode, String promotionType, String promotionPcode,
                                                                         Integer promotionOrgin, String type, Map<String, Object> infoMap) {
        Map<String, Object> param = makePromotionParam(request, pbCode, promotionType, promotionPcode, promotionOrgin);
        // States 1 and 4 are passed as one comma-separated string. No session is needed, and no
        // owner is added.
        param.put("dataStateStr", "1,4");
        return pmPromotionService.queryPromotionPage(param);
    }

    /**
     * 用户领券列表：按营销类型，属于平台或登录商家的活动
     */
    protected SupQueryResult<PmUserCouponReDomain> queryUsercouponPagePlus(HttpServletRequest request, String pbCode, String type, String promotionCode) {
        UserSession userSession = getUserSession(request);
        // With no session an empty result is returned, not null.
        if (null == userSession) {
            return new SupQueryResult<>();
        }
        // Type, pcode and origin are passed as null, so only pbCode and the fixed order and fuzzy
        // flags come from this helper.
        Map<String, Object> param = makePromotionParam(request, pbCode, null, null, null);
        param.put("memberCode", getOwnerCode(request, userSession, type));
        // promotionCode is added only when it is not blank, so a blank code lists coupons for all
        // of the owner's promotions.
        if (StringUtils.isNotBlank(promotionCode)) {
            param.put("promotionCode", promotionCode);
        }
        return pmUserCouponService.queryUserCouponPage(param);
    }
}
