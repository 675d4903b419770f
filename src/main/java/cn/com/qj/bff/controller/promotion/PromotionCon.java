/*
 * Serves the promotion HTTP endpoints: creating, editing, deleting and moving promotions between
 * states, paged listings, per-SKU promotion and coupon lookups, a search-engine goods query,
 * seckill purchase checks and Excel export. Most public endpoints fix a pbCode, an origin or a
 * state pair and then hand off to a shared private helper. That helper reads the tenant and
 * session from the request and calls PmPromotionService. Live promotion snapshots come from the
 * cache map "pm-promotion", keyed promotionCode-tenantCode, while edits and listings go to the
 * services. The Str save and update paths expand goods-level lines into SKU-level lines before
 * saving.
 */
package cn.com.qj.bff.controller.promotion;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.ct.CtCustrelReDomain;
import cn.com.qj.bff.domain.dis.DisChannelReDomain;
import cn.com.qj.bff.domain.es.AccurateQueryDomain;
import cn.com.qj.bff.domain.es.ReturnBean;
import cn.com.qj.bff.domain.es.SearchDomain;
import cn.com.qj.bff.domain.es.SortDomain;
import cn.com.qj.bff.domain.oc.OcContractReDomain;
import cn.com.qj.bff.domain.oc.OcContractSettlDomain;
import cn.com.qj.bff.domain.org.OrgDepartempReDomain;
import cn.com.qj.bff.domain.org.OrgEmployeeReDomain;
import cn.com.qj.bff.domain.pm.PmCheckBean;
import cn.com.qj.bff.domain.pm.PmOcUsageStatistics;
import cn.com.qj.bff.domain.pm.PmPromotionConditionDomain;
import cn.com.qj.bff.domain.pm.PmPromotionDisDomain;
import cn.com.qj.bff.domain.pm.PmPromotionDisReDomain;
import cn.com.qj.bff.domain.pm.PmPromotionDiscountDomain;
import cn.com.qj.bff.domain.pm.PmPromotionDiscountlistDomain;
import cn.com.qj.bff.domain.pm.PmPromotionDomain;
import cn.com.qj.bff.domain.pm.PmPromotionInDomain;
import cn.com.qj.bff.domain.pm.PmPromotionInReDomain;
import cn.com.qj.bff.domain.pm.PmPromotionMemDomain;
import cn.com.qj.bff.domain.pm.PmPromotionRangelistDomain;
import cn.com.qj.bff.domain.pm.PmPromotionRangelistReDomain;
import cn.com.qj.bff.domain.pm.PmPromotionReDomain;
import cn.com.qj.bff.domain.pm.PmPromotionTargetlistDomain;
import cn.com.qj.bff.domain.pm.PmPromotionTargetlistReDomain;
import cn.com.qj.bff.domain.pm.PmUserCouponReDomain;
import cn.com.qj.bff.domain.pm.PmUserCouponsendReDomain;
import cn.com.qj.bff.domain.pm.PromotionConstants;
import cn.com.qj.bff.domain.pm.SkuBean;
import cn.com.qj.bff.domain.pm.UserBean;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.service.ct.CtCustrelService;
import cn.com.qj.bff.service.dis.DisChannelService;
import cn.com.qj.bff.service.es.SearchengineService;
import cn.com.qj.bff.service.oc.OcContractService;
import cn.com.qj.bff.service.org.OrgDepartService;
import cn.com.qj.bff.service.org.OrgEmployeeService;
import cn.com.qj.bff.service.pm.PmPromotionConditionService;
import cn.com.qj.bff.service.pm.PmPromotionCouponService;
import cn.com.qj.bff.service.pm.PmPromotionDisService;
import cn.com.qj.bff.service.pm.PmPromotionDiscountService;
import cn.com.qj.bff.service.pm.PmPromotionInService;
import cn.com.qj.bff.service.pm.PmPromotionRangelistService;
import cn.com.qj.bff.service.pm.PmPromotionService;
import cn.com.qj.bff.service.pm.PmPromotionTargetlistService;
import cn.com.qj.bff.service.pm.PmUserCouponService;
import cn.com.qj.bff.service.pm.PmUserCouponsendService;
import cn.com.qj.bff.service.rs.RsBrandService;
import cn.com.qj.bff.service.rs.RsClasstreeService;
import cn.com.qj.bff.service.rs.RsGoodsOtherService;
import cn.com.qj.bff.service.rs.RsPntreeService;
import cn.com.qj.bff.service.rs.RsResourceGoodsService;
import cn.com.qj.bff.service.rs.RsSkuService;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.springmvc.SpringmvnNewController;

import com.talvibex.laser.service.esb.core.cache.dis.DisUtil;
import com.talvibex.laser.service.suppercore.cache.dis.SupDisUtil;
import com.talvibex.laser.service.suppercore.transformer.SupPageTools;
import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;
import com.talvibex.laser.service.tool.util.BeanUtils;
import com.talvibex.laser.service.tool.util.DateUtils;
import com.talvibex.laser.service.tool.util.JsonUtil;
import com.talvibex.laser.service.tool.util.ListUtil;
import com.talvibex.laser.service.tool.util.StringUtils;

import java.math.BigDecimal;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.collections.map.HashedMap;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * Helpers such as getTenantCode, getUserSession, assemMapParam, assemMapMemberParam,
 * getChannelByMem and exportComExcel are not declared in this class and come from
 * SpringmvnNewController. The rules for resolving the tenant, session and request parameters
 * therefore live there, not here.
 */
@Controller
@RequestMapping(value = "/web/pm/promotion", name = "营销服务")
public class PromotionCon extends SpringmvnNewController {

    /**
     * Prefix for every log key this controller writes, for example CODE + ".savePromotion", so log
     * lines can be traced back to the method that wrote them.
     */
    private static String CODE = "pm.promotion.con";

    /**
     * Central promotion service. Almost every endpoint here ends in one of its calls: get, save,
     * update, delete, updatePromotionState, or one of the page queries.
     */
    @Autowired
    private PmPromotionService pmPromotionService;

    @Autowired
    private RsBrandService rsBrandService;

    @Autowired
    private RsPntreeService rsPntreeService;

    @Autowired
    private RsClasstreeService rsClasstreeService;

    @Autowired
    private RsSkuService rsSkuService;

    @Autowired
    private RsResourceGoodsService rsResourceGoodsService;

    @Autowired
    private PmPromotionCouponService pmPromotionCouponService;

    @Autowired
    private PmPromotionConditionService pmPromotionConditionService;

    @Autowired
    private PmPromotionDiscountService pmPromotionDiscountService;

    @Autowired
    private SearchengineService searchengineService;

    @Autowired
    private PmPromotionInService pmPromotionInService;

    @Autowired
    private OcContractService ocContractService;

    @Autowired
    private RsGoodsOtherService goodsOtherService;

    @Autowired
    private PmPromotionDisService pmPromotionDisService;

    @Autowired
    private OrgEmployeeService orgEmployeeService;

    @Autowired
    private OrgDepartService orgDepartService;

    @Autowired
    private DisChannelService disChannelService;

    @Autowired
    private UserService userService;

    @Autowired
    private CtCustrelService ctCustrelService;

    /**
     * Target customer lists of a promotion. updatePromotionDisState uses them to detect a customer
     * that already takes part, and getCtCustrel uses them to filter relations that are already
     * targeted.
     */
    @Autowired
    private PmPromotionTargetlistService pmPromotionTargetlistService;

    /**
     * Coupon-send records. They are counted per promotion for the redemption totals in
     * queryPromotionAllPage and for the participation count in getSecondKillNum.
     */
    @Autowired
    private PmUserCouponsendService pmUserCouponsendService;

    /**
     * User coupons. checkPm counts them to enforce a member's claim limit on a promotion.
     */
    @Autowired
    private PmUserCouponService pmUserCouponService;

    /**
     * Range lines that getPmPromotionInDomains attaches to each coupon it returns.
     */
    @Autowired
    private PmPromotionRangelistService pmPromotionRangelistService;


    /**
     * Supplies the fixed context name "promotion" to the base controller hook.
     */
    @Override
    protected String getContext() {
        return "promotion";
    }

    /**
     * 审核满减营销服务通过
     * @param promotionId
     * @param memo
     * @return
     */
    @RequestMapping(value = "updatePromotionStateAudit.json", name = "审核满减营销服务通过")
    @ResponseBody
    public HtmlJsonReBean updatePromotionStateAudit(String promotionId, String memo) {
        // The blank check must come before Integer.valueOf, which throws NumberFormatException on
        // an empty or non-numeric id instead of returning an error bean.
        if (StringUtils.isBlank(promotionId)) {
            logger.error(CODE + ".updatePromotionStateAudit", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The promotion is loaded only to read its end time. A promotion that no longer exists is
        // reported rather than passed on to the state change.
        PmPromotionReDomain promotion = this.pmPromotionService.getPromotion(Integer.valueOf(promotionId));
        if(null == promotion){
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "promotion is null");
        }
        Date nowDate = new Date();
        // A negative compareDate means the end time is already before now. An expired promotion
        // cannot be approved; for example, an end time of yesterday returns "activity has ended".
        if(DateUtils.compareDate(promotion.getPromotionEndtime(),nowDate) <0){
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "活动已结束");
        }
        // Moves the promotion from state 0 to state 4; per coverOrderStatePg these are "not
        // audited" and "not started". The memo is not forwarded on approval, only on rejection.
        return this.pmPromotionService.updatePromotionState(Integer.valueOf(promotionId), 4, 0, null);
    }
    
    /**
     * 审核满减营销服务拒绝
     * @param promotionId
     * @param memo
     * @return
     */
    @RequestMapping(value = "updatePromotionStateNoAudit.json", name = "审核满减营销服务拒绝")
    @ResponseBody
    public HtmlJsonReBean updatePromotionStateNoAudit(String promotionId,String memo) {
        if (StringUtils.isBlank(promotionId)) {
            logger.error(CODE + ".updatePromotionStateNoAudit", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Rejection moves state 0 to state 5, "audit failed" in coverOrderStatePg, and forwards
        // the reviewer's memo. Unlike approval, it does not check the end time.
        return this.pmPromotionService.updatePromotionState(Integer.valueOf(promotionId), 5, 0,memo);
    }

    /**
     * 获取营销库存
     * @param request
     * @param promotionCode
     * @return
     */
    @RequestMapping(value = "getStockBypromotionCode.json", name = "获取营销库存")
    @ResponseBody
    public HtmlJsonReBean getStockBypromotionCode(HttpServletRequest request,String promotionCode){
        // Reports remaining stock of a live promotion from the cache rather than from the
        // database, so it reflects the cached used count.
        if (StringUtils.isBlank(promotionCode)){
            logger.error(CODE+"参数为空");
            return new HtmlJsonReBean("error","参数为空!");
        }
        String tenantCode = this.getTenantCode(request);

        // The cache entry sits in map "pm-promotion" under field promotionCode-tenantCode. Every
        // other cache read in this class uses the same key shape, so entries written elsewhere
        // must match it.
        PmPromotionInDomain pmPromotionInDomain = (PmPromotionInDomain)DisUtil.getMapJson("pm-promotion",promotionCode+"-"+tenantCode,PmPromotionInDomain.class);
        // No cache entry is treated as the promotion having ended, since only active promotions
        // are expected in this map.
        if (null == pmPromotionInDomain){
            logger.error(CODE+".getStockBypromotionCode pmPromotionInDomain is null");
            return new HtmlJsonReBean("error","活动已结束");
        }
         // Remaining stock is total minus used. A negative result means more were handed out than
         // the total, and it is reported as a stock error instead of a negative number.
         if (pmPromotionInDomain.getCouponOnceNums()-pmPromotionInDomain.getCouponOnceNumd()<0){
            logger.error(CODE+"库存异常");
            return new HtmlJsonReBean("error","库存异常");
        }
        // Example: couponOnceNums 100 and couponOnceNumd 30 give stock 70, memNum 30 and
        // stockTotal 100, plus the cached start and end times.
        Map<String,Object> map = new HashMap<>();
        map.put("stock",pmPromotionInDomain.getCouponOnceNums()-pmPromotionInDomain.getCouponOnceNumd());
        map.put("memNum",pmPromotionInDomain.getCouponOnceNumd());
        map.put("stockTotal",pmPromotionInDomain.getCouponOnceNums());
        map.put("startTime",pmPromotionInDomain.getPromotionBegintime());
        map.put("endTime",pmPromotionInDomain.getPromotionEndtime());
        return new HtmlJsonReBean(map);
    }
    /**
     * 增加满减活动营销服务
     * 
     * @param request
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "savePromotion.json", name = "增加满减活动营销服务")
    @ResponseBody
    public HtmlJsonReBean savePromotion(HttpServletRequest request, String paramStr) {
        // The type-specific save endpoints below all delegate here with no channel or member
        // marker. The promotion type is therefore carried only by the JSON in paramStr, not by
        // which endpoint was called.
        return savePromotionPlus(request, paramStr, null, null);
    }

    /**
     * 增加满赠营销服务
     * 
     * @param request
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "savePromotionFullGift.json", name = "增加满赠营销服务")
    @ResponseBody
    public HtmlJsonReBean savePromotionFullGift(HttpServletRequest request, String paramStr) {
        return savePromotionPlus(request, paramStr, null, null);
    }

    /**
     * 批量查看，是否存在营销活动
     * 
     * @param request
     * @param skuBeanStr
     * @return
     */
    @RequestMapping(value = "queryPromotionListBatchByGoodsCode.json", name = "批量获取营销活动信息列表")
    @ResponseBody
    public List<PmPromotionInDomain> queryPromotionListBatchByGoodsCode(HttpServletRequest request, String skuBeanStr) {
        // Takes a JSON array of SKU beans and returns the merged, de-duplicated promotions that
        // apply to any of them. A blank or empty input gives null.
        List<SkuBean> skuBeanList = JsonUtil.buildNonDefaultBinder().getJsonToList(skuBeanStr, SkuBean.class);
        if (StringUtils.isBlank(skuBeanStr) || ListUtil.isEmpty(skuBeanList)) {
            return null;
        }
        List<PmPromotionInDomain> oldPmPromotionInDomains = null;
        List<PmPromotionInDomain> pmPromotionInDomainList = new ArrayList<>();
        List<PmPromotionInDomain> newPmPromotionInDomainList = new ArrayList<>();
        // Each SKU is looked up in the tenant first. One SKU code that cannot be found makes the
        // whole batch return null, even if earlier SKUs already matched promotions.
        for (SkuBean skuBean : skuBeanList) {
            Map<String, Object> map = new HashMap<>();
            map.put("tenantCode", this.getTenantCode(request));
            map.put("skuCode", skuBean.getSkuCode());
            RsSkuReDomain skuByCode = this.rsSkuService.getSkuByCode(map);
            if (null == skuByCode) {
                return null;
            }
            boolean flag = false;
            // The list of goods types excluded from promotions is read from the flag setting for
            // this tenant. When the tenant has none, it falls back to the settings of tenant
            // "00000000".
            String notPmGoodsType = this.getDdFalgSetting(this.getTenantCode(request), "NotPmGoodsType",
                "NotPmGoodsType", "");
            if (StringUtils.isBlank(notPmGoodsType)) {
                notPmGoodsType = this.getDdFalgSetting("00000000", "NotPmGoodsType", "NotPmGoodsType", "");
            }
            String[] goodsTypes = null;
            // The setting is a comma-separated list. A SKU whose goodsType equals any non-blank
            // entry is skipped; for example, with setting "24,30" a SKU of type "30" is skipped.
            if (StringUtils.isNotBlank(notPmGoodsType)) {
                goodsTypes = notPmGoodsType.split(",");
            }
            if (null != goodsTypes) {
                for (String goodsType : goodsTypes) {
                    if (StringUtils.isNotBlank(goodsType) && goodsType.equals(skuByCode.getGoodsType())) {
                        flag = true;
                    }
                }
            }
            if (flag) {
                continue;
            }
            // Goods types "26" and "24" are always skipped, whatever the flag setting says.
            if ("26".equals(skuByCode.getGoodsType()) || "24".equals(skuByCode.getGoodsType())) {
                continue;
            }
            // Fills the tenant, member, channel and session context the service needs to match
            // promotions to this SKU.
            skuBean = this.makeSkuBean(request, skuBean);
             logger.error(CODE + ".queryPromotionListByGoodsCode",
             JsonUtil.buildNonEmptyBinder().toJson(skuBean));
            // Results for each SKU are appended to one list, so a promotion matching several SKUs
            // appears several times until the de-duplication below.
            oldPmPromotionInDomains = this.pmPromotionService.queryPromotionPmBySku(skuBean);
            if (ListUtil.isNotEmpty(oldPmPromotionInDomains)) {
                pmPromotionInDomainList.addAll(oldPmPromotionInDomains);
            }
        }
        // The map records promotion codes already seen, and the first occurrence of each code
        // wins. Seckill (0007) and group-buying (0008) promotions are recorded as seen but never
        // added. Example: A(0002), A(0002), B(0007) yields [A].
        HashMap<String, Object> map = new HashMap<>();
        if (ListUtil.isNotEmpty(pmPromotionInDomainList)) {
            for (PmPromotionInDomain pmPromotionInDomain : pmPromotionInDomainList) {
                if (null == map.get(pmPromotionInDomain.getPromotionCode())) {
                    map.put(pmPromotionInDomain.getPromotionCode(), pmPromotionInDomain);
                    if ("0007".equals(pmPromotionInDomain.getPbCode()) || "0008".equals(pmPromotionInDomain.getPbCode())) {
                        continue;
                    }
                    newPmPromotionInDomainList.add(pmPromotionInDomain);
                }
            }
        }
        return newPmPromotionInDomainList;
    }

    /**
     * 增加满减营销服务
     * 
     * @param request
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "savePromotionFullReduction.json", name = "增加满减营销服务")
    @ResponseBody
    public HtmlJsonReBean savePromotionFullReduction(HttpServletRequest request, String paramStr) {
        return savePromotionPlus(request, paramStr, null, null);
    }

    /**
     * 增加满折营销服务
     * 
     * @param request
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "savePromotionFullDiscount.json", name = "增加满折营销服务")
    @ResponseBody
    public HtmlJsonReBean savePromotionFullDiscount(HttpServletRequest request, String paramStr) {
        return savePromotionPlus(request, paramStr, null, null);
    }


    /**
     * 增加折扣营销服务
     * 
     * @param request
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "savePromotionDiscount.json", name = "增加折扣营销服务")
    @ResponseBody
    public HtmlJsonReBean savePromotionDiscount(HttpServletRequest request, String paramStr) {
        return savePromotionPlus(request, paramStr, null, null);
    }


    /**
     * 增加代金营销服务
     * 
     * @param request
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "savePromotionCasheQuivalent.json", name = "增加代金营销服务")
    @ResponseBody
    public HtmlJsonReBean savePromotionCasheQuivalent(HttpServletRequest request, String paramStr) {
        return savePromotionPlus(request, paramStr, null, null);
    }

    /**
     * 运营增加营销服务
     * 
     * @param request
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "savePromotionYunying.json", name = "运营增加营销服务")
    @ResponseBody
    public HtmlJsonReBean savePromotionYunying(HttpServletRequest request, String paramStr) {
        // The literal "channelCode" only acts as a non-blank marker. The real channel comes from
        // getChannelByMem for the session member, not from this string.
        return savePromotionPlus(request, paramStr, "channelCode", null);
    }

    /**
     * 商家增加营销服务
     * 
     * @param request
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "savePromotionMem.json", name = "商家增加营销服务")
    @ResponseBody
    public HtmlJsonReBean savePromotionMem(HttpServletRequest request, String paramStr) {
        // The literal "memberCode" is likewise only a marker that makes savePromotionPlus attach
        // the session member as the promotion's member list.
        return savePromotionPlus(request, paramStr, null, "memberCode");
    }

    /**
     * @param request
     * @param paramStr
     * @param channelCode
     * @param memberCode
     * @return
     */
    private HtmlJsonReBean savePromotionPlus(HttpServletRequest request, String paramStr, String channelCode,
        String memberCode) {
        // Order of checks: non-empty payload, logged-in session, parse, then business validation.
        // The session must exist because the tenant and member fields come from it.
        if (StringUtils.isEmpty(paramStr)) {
            logger.error(CODE + ".savePromotion", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = this.getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".savePromotion", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        PmPromotionDomain promotionDomain = JsonUtil.buildNonDefaultBinder().getJsonToObject(paramStr,
            PmPromotionDomain.class);
        // Rejects negative counts and bad discount ranges before anything is saved; see
        // checkPromotionDomain.
        if (!checkPromotionDomain(promotionDomain)) {

            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "数据异常");
        }
        // Operations-created promotions get exactly one distribution row. It names the channel
        // resolved for the session member and reuses the user name as both the channel and member
        // name.
        if (StringUtils.isNotBlank(channelCode)) {
            List<PmPromotionDisDomain> pmPromotionDisLists = new ArrayList<>();
            PmPromotionDisDomain pmPromotionDisDomain = new PmPromotionDisDomain();
            pmPromotionDisDomain.setChannelCode(this.getChannelByMem(userSession.getUserPcode(), request));
            pmPromotionDisDomain.setChannelName(userSession.getUserName());
            pmPromotionDisDomain.setMemberCode(userSession.getUserPcode());
            pmPromotionDisDomain.setMemberName(userSession.getUserName());
            pmPromotionDisLists.add(pmPromotionDisDomain);
            promotionDomain.setPmPromotionDisList(pmPromotionDisLists);
        }

        // Merchant-created promotions get exactly one member row for the session member, replacing
        // any member list sent in paramStr.
        if (StringUtils.isNotBlank(memberCode)) {
            List<PmPromotionMemDomain> pmPromotionMemlists = new ArrayList<>();
            PmPromotionMemDomain pmPromotionMemDomain = new PmPromotionMemDomain();
            pmPromotionMemDomain.setMemberCode(userSession.getUserPcode());
            pmPromotionMemDomain.setMemberName(userSession.getUserName());
            pmPromotionMemlists.add(pmPromotionMemDomain);
            promotionDomain.setPmPromotionMemList(pmPromotionMemlists);
        }

        // Tenant, member and application fields are always overwritten from the request and
        // session, so values sent for them in paramStr never reach the service.
        promotionDomain.setTenantCode(this.getTenantCode(request));
        promotionDomain.setMemberCode(userSession.getUserPcode());
        promotionDomain.setMemberName(userSession.getMerberCompname());
        promotionDomain.setAppmanageIcode(this.getProappCode(request));
        return this.pmPromotionService.savePromotion(promotionDomain);
    }

    /**
     * Returns false on the first rule broken and logs which rule failed. Null fields are skipped,
     * not rejected, so a payload that omits a value passes that rule.
     */
    Boolean checkPromotionDomain(PmPromotionDomain promotionDomain) {
        // The participation frequency and the single-batch coupon total may be zero or positive,
        // never negative.
        if (null != promotionDomain.getPromotionFrequency() && 0 > promotionDomain.getPromotionFrequency()) {
            logger.error(CODE + ".checkPromotionDomain.promotionFrequency",
                "参与次数异常" + promotionDomain.getPromotionFrequency());
            return false;
        }
        if (null != promotionDomain.getCouponOnceNums() && 0 > promotionDomain.getCouponOnceNums()) {
            logger.error(CODE + ".checkPromotionDomain.promotionFrequency",
                "优惠券单次总张数" + promotionDomain.getCouponOnceNums());
            return false;
        }
        List<PmPromotionDiscountDomain> pmPromotionDisList = promotionDomain.getPmPromotionDiscountList();
        if (ListUtil.isNotEmpty(pmPromotionDisList)) {
            for (PmPromotionDiscountDomain pmPromotionDisDomain : pmPromotionDisList) {
                // Only discount lines with discType 3 are range-checked. Every other discType
                // passes unchecked.
                if (3 != pmPromotionDisDomain.getDiscType()) {
                    continue;
                }
                // The discount amount may be zero but not negative.
                if (null != pmPromotionDisDomain.getDiscAmount()
                    && 0 > pmPromotionDisDomain.getDiscAmount().compareTo(BigDecimal.ZERO)) {
                    logger.error(CODE + ".checkPromotionDomain.discAmount",
                        "优惠数目异常" + pmPromotionDisDomain.getDiscAmount());
                    return false;
                }
                // The range start must be strictly positive; a discStart of 0 fails.
                if (null != pmPromotionDisDomain.getDiscStart()
                    && 0 >= pmPromotionDisDomain.getDiscStart().compareTo(BigDecimal.ZERO)) {
                    logger.error(CODE + ".checkPromotionDomain.discStart",
                        "优惠开始区间异常" + pmPromotionDisDomain.getDiscStart());
                    return false;
                }
                if (null != pmPromotionDisDomain.getDiscEnd()
                    && 0 >= pmPromotionDisDomain.getDiscStart().compareTo(new BigDecimal(-1))) {
                    logger.error(CODE + ".checkPromotionDomain.discStart",
                        "优惠结束区间" + pmPromotionDisDomain.getDiscEnd());
                    return false;
                }
                // BigDecimal.compareTo returns only -1, 0 or 1, so this demands start strictly
                // greater than amount. Example: start 100 with amount 20 passes, while start 20
                // with amount 20 fails.
                if (1 != pmPromotionDisDomain.getDiscStart().compareTo(pmPromotionDisDomain.getDiscAmount())) {
                    logger.error(CODE + ".checkPromotionDomain.discStart",
                        "开始区间小于优惠区间" + pmPromotionDisDomain.getDiscStart() + "+" + pmPromotionDisDomain.getDiscAmount());
                    return false;
                }
            }
        }
        // Condition thresholds must not be negative; zero is allowed.
        if (ListUtil.isNotEmpty(promotionDomain.getPmPromotionConditionList())) {
            for (PmPromotionConditionDomain pmPromotionConditionDomain : promotionDomain.getPmPromotionConditionList()) {
                if (null != pmPromotionConditionDomain.getCondAmount()
                    && 0 > pmPromotionConditionDomain.getCondAmount().compareTo(BigDecimal.ZERO)) {
                    logger.error(CODE + ".checkPromotionDomain.condAmount",
                        "条件数目异常" + pmPromotionConditionDomain.getCondAmount());
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 获得满减活动营销服务信息
     * 
     * @param promotionId
     * @return
     */
    @RequestMapping(value = "getPromotion.json", name = "获取满减活动营销服务信息")
    @ResponseBody
    public PmPromotionReDomain getPromotion(Integer promotionId) {
    	// All the getPromotion* endpoints below are the same lookup by numeric id under different
    	// paths.
    	return this.getPromotionplus(promotionId);
    }
    
    /**
     * 获得满赠活动营销服务信息
     * 
     * @param promotionId
     * @return
     */
    @RequestMapping(value = "getPromotionFullGift.json", name = "获取满赠活动营销服务信息")
    @ResponseBody
    public PmPromotionReDomain getPromotionFullGift(Integer promotionId) {
    	return this.getPromotionplus(promotionId);
    }
    
    /**
     * 获得满减活动营销服务信息
     * 
     * @param promotionId
     * @return
     */
    @RequestMapping(value = "getPromotionFullReduction.json", name = "获取满减活动营销服务信息")
    @ResponseBody
    public PmPromotionReDomain getPromotionFullReduction(Integer promotionId) {
    	return this.getPromotionplus(promotionId);
    }
    
    
    /**
     * 获得满减活动营销服务信息接口2
     * 
     * @param promotionId
     * @return
     */
    @RequestMapping(value = "getPromotionFullReduct.json", name = "获取满减活动营销服务信息接口2")
    @ResponseBody
    public PmPromotionReDomain getPromotionFullReduct(Integer promotionId) {
    	return this.getPromotionplus(promotionId);
    }
    
    
    /**
     * 获得满减活动营销服务信息
     * 
     * @param promotionId
     * @return
     */
    @RequestMapping(value = "getPromotionFullDiscount.json", name = "获取满减活动营销服务信息")
    @ResponseBody
    public PmPromotionReDomain getPromotionFullDiscount(Integer promotionId) {
    	return this.getPromotionplus(promotionId);
    }
    
    /**
     * 获得折扣营销服务信息
     * 
     * @param promotionId
     * @return
     */
    @RequestMapping(value = "getPromotionDiscount.json", name = "获取折扣营销服务信息")
    @ResponseBody
    public PmPromotionReDomain getPromotionDiscount(Integer promotionId) {
    	return this.getPromotionplus(promotionId);
    }

    /**
     * 获得代金营销服务信息
     * 
     * @param promotionId
     * @return
     */
    @RequestMapping(value = "getPromotionCasheQuivalent.json", name = "获取代金营销服务信息")
    @ResponseBody
    public PmPromotionReDomain getPromotionCasheQuivalent(Integer promotionId) {
   	return this.getPromotionplus(promotionId);
    }

    /**
     * 获得代金营销服务信息接口2
     * 
     * @param promotionId
     * @return
     */
    @RequestMapping(value = "getPromotionCasheQuival.json", name = "获取代金营销服务信息接口2")
    @ResponseBody
    public PmPromotionReDomain getPromotionCasheQuival(Integer promotionId) {
   	return this.getPromotionplus(promotionId);
    }
    /**
     * 获得营销服务信息
     * 
     * @param request
     * @param promotionCode   营销编码
     * @return
     */
    @RequestMapping(value = "getPromotionByCode.json", name = "获取营销服务信息")
    @ResponseBody
    public PmPromotionReDomain getPromotionByCode(HttpServletRequest request, String promotionCode) {
        // Unlike the id lookups, this resolves by business code within the request's tenant.
        if (StringUtils.isBlank(promotionCode)) {
            logger.error(CODE + ".getPromotionByCode", "param is null");
            return null;
        }
        return this.pmPromotionService.getPromotionByCode(this.getTenantCode(request), promotionCode);
    }

    private PmPromotionReDomain getPromotionplus(Integer promotionId) {
        // Guards against a missing id before the service lookup and returns null instead of an
        // error bean.
        if (StringUtils.isBlank(promotionId)) {
            logger.error(CODE + ".getPromotion", "param is null");
            return null;
        }
        PmPromotionReDomain pmPromotionReDomain = this.pmPromotionService.getPromotion(promotionId);
        return pmPromotionReDomain;
    }

    /**
     * 更新满减活动营销服务
     * 
     * @param request
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "updatePromotion.json", name = "更新满减活动营销服务")
    @ResponseBody
    public HtmlJsonReBean updatePromotion(HttpServletRequest request, String paramStr) {
        // All update endpoints share updatePromotionPlus; the path only separates callers, not
        // behaviour.
        return updatePromotionPlus(request, paramStr);
    }
    
    /**
     * 更新满折营销服务
     * 
     * @param request
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "updatePromotionFullDiscount.json", name = "更新满折营销服务")
    @ResponseBody
    public HtmlJsonReBean updatePromotionFullDiscount(HttpServletRequest request, String paramStr) {
        return updatePromotionPlus(request, paramStr);
    }
    
    /**
     * 更新满赠营销服务
     * 
     * @param request
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "updatePromotionFullGift.json", name = "更新满赠活动营销服务")
    @ResponseBody
    public HtmlJsonReBean updatePromotionFullGift(HttpServletRequest request, String paramStr) {
        return updatePromotionPlus(request, paramStr);
    }
    
    /**
     * 更新满减折营销服务
     * 
     * @param request
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "updatePromotionFullReduction.json", name = "更新满减折营销服务")
    @ResponseBody
    public HtmlJsonReBean updatePromotionFullReduction(HttpServletRequest request, String paramStr) {
        return updatePromotionPlus(request, paramStr);
    }
    
    /**
     * 更新折扣营销服务
     * 
     * @param request
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "updatePromotionDiscount.json", name = "更新折扣营销服务")
    @ResponseBody
    public HtmlJsonReBean updatePromotionDiscount(HttpServletRequest request, String paramStr) {
        return updatePromotionPlus(request, paramStr);
    }

    /**
     * 更新代金营销服务
     * 
     * @param request
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "updatePromotionCasheQuivalent.json", name = "更新代金营销服务")
    @ResponseBody
    public HtmlJsonReBean updatePromotionCasheQuivalent(HttpServletRequest request, String paramStr) {
        return updatePromotionPlus(request, paramStr);
    }

    
    /**
     * Parses the full promotion and replaces the stored one, but only while the stored promotion
     * is in an editable state.
     */
    private HtmlJsonReBean updatePromotionPlus(HttpServletRequest request, String paramStr) {
        if (StringUtils.isEmpty(paramStr)) {
            logger.error(CODE + ".updatePromotion", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = this.getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".updatePromotion", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        PmPromotionDomain promotionDomain = JsonUtil.buildNonDefaultBinder().getJsonToObject(paramStr,
            PmPromotionDomain.class);
        // The id is required because the stored record is located by it and its state is checked
        // first.
        if (null == promotionDomain.getPromotionId()) {
            logger.error(CODE + ".updatePromotion.PromotionId", "promotionId is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "");
        }
        // Only the tenant is forced from the request here; member fields stay as sent in paramStr,
        // unlike updatePromotionPlusStr.
        promotionDomain.setTenantCode(this.getTenantCode(request));
        PmPromotionReDomain pmPromotionReDomain = this.pmPromotionService.getPromotion(promotionDomain.getPromotionId());
        // States 1, 2 and 3 are in progress, ended and terminated in coverOrderStatePg, and they
        // block edits. So do missing records. States 0, 4, 5 and -1 remain editable.
        if (null == pmPromotionReDomain || (pmPromotionReDomain.getDataState() == 1) || (pmPromotionReDomain.getDataState() == 2)
                || (pmPromotionReDomain.getDataState() == 3)) {
            logger.error(CODE + ".updatePromotion", " datastate canot update");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "营销活动已经开始或结束了，不能修改");
        }
        return pmPromotionService.updatePromotion(promotionDomain);
    }
    
    /**
     * 删除活动营销服务
     * 
     * @param promotionId
     * @return
     */
    @RequestMapping(value = "deletePromotion.json", name = "删除满减活动营销服务")
    @ResponseBody
    public HtmlJsonReBean deletePromotion(String promotionId) {
    	return deletePromotionPlus(promotionId);
    }
    
    /**
     * 删除满赠活动营销服务
     * 
     * @param promotionId
     * @return
     */
    @RequestMapping(value = "deletePromotionFullGift.json", name = "删除满赠营销服务")
    @ResponseBody
    public HtmlJsonReBean deletePromotionFullGift(String promotionId) {
    	return deletePromotionPlus(promotionId);
    }
    
    /**
     * 删除满折活动营销服务
     * 
     * @param promotionId
     * @return
     */
    @RequestMapping(value = "deletePromotionFullDiscount.json", name = "删除满折营销服务")
    @ResponseBody
    public HtmlJsonReBean deletePromotionFullDiscount(String promotionId) {
    	return deletePromotionPlus(promotionId);
    }
    
    
    /**
     * promotionId may hold several ids separated by commas, for example "12,15". Integer.parseInt
     * throws on spaces, so "12, 15" fails with an exception.
     */
    private HtmlJsonReBean deletePromotionPlus(String promotionId) {
        if (StringUtils.isBlank(promotionId)) {
            logger.error(CODE + ".deletePromotion", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        String[] pidStrArray = promotionId.split(",");
        // Ids are handled left to right, each checked and deleted before the next is read. When an
        // id is rejected, the loop stops after the earlier ids have already been deleted.
        for (String pidStr : pidStrArray) {
            PmPromotionReDomain promotion = this.pmPromotionService.getPromotion(Integer.parseInt(pidStr));
            if (null == promotion || (promotion.getDataState() == 1) || (promotion.getDataState() == 2)
                    || (promotion.getDataState() == 3)) {
                logger.error(CODE + ".updatePromotion", " datastate canot update");
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "营销活动已经开始或结束了，不能修改");
            }
            this.pmPromotionService.deletePromotion(Integer.parseInt(pidStr));
        }
        return new HtmlJsonReBean();
    }
    /**
     * Values of the promotionOrgin filter that the listing endpoints pass to promotionPage.
     */
    public static final Integer ORGIN_0 = 0; // 普通营销
    public static final Integer ORGIN_1 = 1; // 渠道推送
    public static final Integer ORGIN_2 = 2; // 中间推送

    /**
     * 查询当前用户发布所有活动营销服务分页列表
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "queryPromotionAllPage.json", name = "查询当前用户发布所有活动营销服务分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionAllPage(HttpServletRequest request) {
        // Lists the session member's own origin-0 promotions. It can instead trigger an Excel
        // export, or add redemption counts to each row.
        UserSession userSession = this.getUserSession(request);
        if (null == userSession) {
            return null;
        }
  		Map<String, Object> param = assemMapMemberParam(request);
		String saveMemberCode = "";
			// The member filter comes from the session's parent code and overrides any memberCode
			// sent in the request.
			saveMemberCode =  userSession.getUserPcode() ; 
        if (null != param) {
            param.put("order", true);
            if (StringUtils.isNotBlank(saveMemberCode)) {
                param.put("memberCode", saveMemberCode);
            }
            // Origin is forced to the string "0" here, while promotionPage passes the Integer
            // constants; the service receives whichever type is put in the map.
            param.put("promotionOrgin", "0");
        }
        // Boolean.valueOf is true only for "true", ignoring case, so any other exportFlag value
        // falls through to the normal page query.
        String exportFlag = null != param && null != param.get("exportFlag") ? (String) param.get("exportFlag")
                : "false";
        String excelTemplate = null != param && null != param.get("excelTemplate")
                ? (String) param.get("excelTemplate") : "";
        Boolean flag = Boolean.valueOf(exportFlag);
        if (flag) {
            String userCode = null == userSession ? "" : userSession.getUserCode();

            Map<String, Object> infoMap = new HashMap<String, Object>();
            // The export header set is picked by excelTemplate. An unrecognised template leaves
            // headMap unset and still calls the export.
            if ("promotionDiscount".equals(excelTemplate)) {
                infoMap.put("headMap", ExcelExportTemplate.covertPromotionDiscountExcelParam());

            } else if ("promotionPreference".equals(excelTemplate)) {
                infoMap.put("headMap", ExcelExportTemplate.covertPromotionPreferenceExcelParam());

            } else if ("promotionEnvelope".equals(excelTemplate)) {
                infoMap.put("headMap", ExcelExportTemplate.covertPromotionEnvelopeExcelParam());
            }
            infoMap.put("userCode", userCode);
            infoMap.put("fileName", null == param.get("fileName") ? "营销导出" : (String) param.get("fileName"));

            logger.info(CODE + ".promotionPage.1111", param + "=:=" + infoMap);
            
                try {
                    // Export failures are logged and swallowed. The endpoint returns null whether
                    // or not the export succeeded, because the export path does not return data.
                    this.exportComExcel(request, param, infoMap, "pm.PmPromotion.queryPromotionPage", excelTemplate);
                } catch (Exception e) {
                    logger.error(CODE + ".promotionPage.exportExcel", "导出异常！", e);
                }
            
            return null;
        }
        SupQueryResult<PmPromotionReDomain> pmPromotionReDomainSupQueryResult = this.pmPromotionService
            .queryPromotionPage(param);
        // With gmvFlag "true", each returned row gets two extra totals. Each costs one coupon-send
        // query, so a page of 20 rows adds 40 service calls.
        String gmvFlag = null != param && null != param.get("gmvFlag") ? (String) param.get("gmvFlag") : "false";
        Boolean gmvFlagB = Boolean.valueOf(gmvFlag);
        if (gmvFlagB && null != pmPromotionReDomainSupQueryResult
            && ListUtil.isNotEmpty(pmPromotionReDomainSupQueryResult.getList())) {
            for (PmPromotionReDomain pmPromotionReDomain : pmPromotionReDomainSupQueryResult.getList()) {
                String promotionCode = pmPromotionReDomain.getPromotionCode();
                String tenantCode = pmPromotionReDomain.getTenantCode();
                Map<String, Object> parMap = new HashMap<>();
                parMap.put("promotionCode", promotionCode);
                parMap.put("tenantCode", tenantCode);
                parMap.put("dataState", 1);
                // Paging is fixed to one row per page because only getTotal() is read from the
                // result, not the rows.
                parMap.put("endRow", 1);
                parMap.put("page", 1);
                parMap.put("startRow", 0);
                parMap.put("rows", 1);
                parMap.put("pageSize", 1);
                pmPromotionReDomain
                    .setWoTotal(this.pmUserCouponsendService.queryuserCouponsendPage(parMap).getTotal());
                // The same parameter map is reused with only dataState switched from 1 to 0, so
                // woTotal counts records in state 1 and notWoTotal counts those in state 0.
                parMap.put("dataState", 0);
                pmPromotionReDomain
                    .setNotWoTotal(this.pmUserCouponsendService.queryuserCouponsendPage(parMap).getTotal());
            }
        }
        return pmPromotionReDomainSupQueryResult;
    }

    /**
     * 查询所有渠道推送活动营销服务分页列表
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "queryPromotionChannelPage.json", name = "查询所有渠道推送活动营销服务分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionChannelPage(HttpServletRequest request) {
        // Origin 1 (channel-pushed) listing with no type filter.
        return promotionPage(request, null, null, null, ORGIN_1);
    }

    /**
     * 查询所有中间活动营销服务分页列表
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "queryPromotionCenterPage.json", name = "查询所有中间活动营销服务分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionCenterPage(HttpServletRequest request) {
        return promotionPage(request, null, null, null, ORGIN_2);
    }

    /**
     * 查询所有活动营销服务分页列表
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "queryPromotioPage.json", name = "查询所有活动营销服务分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotioPage(HttpServletRequest request) {
        // No type or origin filter, so every promotion the member can see is listed.
        return promotionPage(request, null, null, null, null);
    }

    /**
     * 查询满减活动营销服务分页列表
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "queryPromotionPage.json", name = "查询满减活动营销服务分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPage(HttpServletRequest request) {
        // Each listing endpoint below differs only in the pbCode it fixes, following the code
        // table on promotionPage, and in the origin constant.
        return promotionPage(request, "0002", null, null, ORGIN_0);
    }

    /**
     * 查询满折活动营销服务分页列表
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "queryPromotionPageFullDiscount.json", name = "查询满折营销服务分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPageFulldiscount(HttpServletRequest request) {
        return promotionPage(request, "0006", null, null, ORGIN_0);
    }

    /**
     * 查询代金活动营销服务分页列表
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "queryPromotionPageCasheQuivalent.json", name = "查询代金营销服务分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPageCasheQuivalent(HttpServletRequest request) {
        return promotionPage(request, "0003", null, null, ORGIN_0);
    }

    /**
     * 查询满赠活动营销服务分页列表
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "queryPromotionPageFullGift.json", name = "查询满赠营销服务分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPageFullGift(HttpServletRequest request) {
        return promotionPage(request, "0001", null, null, ORGIN_0);
    }

    /**
     * 查询满减卷营销服务分页列表
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "queryPromotionPageFullReduction.json", name = "查询满减卷营销服务分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPageFullReduction(HttpServletRequest request) {
        return promotionPage(request, "0004", null, null, ORGIN_0);
    }

    /**
     * 查询折扣营销服务分页列表
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "queryPromotionPageDiscount.json", name = "查询折扣营销服务分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPageDiscount(HttpServletRequest request) {
        return promotionPage(request, "0005", null, null, ORGIN_0);
    }

    /**
     * 查询包邮营销服务分页列表
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "queryPromotionPageFreeShipping.json", name = "查询包邮营销服务分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPageFreeShipping(HttpServletRequest request) {
        return promotionPage(request, null, null, null, ORGIN_0);
    }

    /**
     * pbcode
     * 
     * @param request
     * @param pbCode 营销类型 0001-满赠 0002-满减 0003-代金 0004-满减卷 0005-折扣 0006-满折 0007-秒杀 0008-团购 0011-拼团
     * @return
     */
    private SupQueryResult<PmPromotionReDomain> promotionPage(HttpServletRequest request, String pbCode,
        String promotionType, String promotionPcode, Integer promotionOrgin) {
        // Request parameters come from assemMapMemberParam. Arguments passed by the endpoint
        // wrappers are written over them, so callers cannot widen a wrapper's fixed type or
        // origin.
        Map<String, Object> param = assemMapMemberParam(request);
        UserSession userSession = this.getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".updatePromotion", "userSession is null");
            return null;
        }
        // Without a "type" parameter, results are limited to the session member's promotions.
        // Sending any "type" value lifts that member restriction.
        if (param.get("type") == null) {
        	 param.put("memberCode", userSession.getUserPcode());
		}
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
            // Blank or null arguments leave any matching request parameter in place. Only
            // non-blank ones overwrite it.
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
        }
        return this.pmPromotionService.queryPromotionPage(param);
    }

    /**
     * 更新营销服务状态
     * 
     * @param promotionId
     * @param dataState
     * @param oldDataState
     * @return
     */
    @RequestMapping(value = "updatePromotionState.json", name = "更新营销服务状态")
    @ResponseBody
    public HtmlJsonReBean updatePromotionState(String promotionId, Integer dataState, Integer oldDataState) {
        if (StringUtils.isBlank(promotionId)) {
            logger.error(CODE + ".updatePromotionState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return this.pmPromotionService.updatePromotionState(Integer.valueOf(promotionId), dataState, oldDataState, null);
    }

    /**
     * 满减营销服务终止
     * 
     * @param promotionId
     * @return
     */
    @RequestMapping(value = "updatePromotionStateStop.json", name = "满减营销服务终止")
    @ResponseBody
    public HtmlJsonReBean updatePromotionStateStop(String promotionId) {
       // All stop endpoints share promotionStateStop; they only differ by path.
       return promotionStateStop(promotionId);
    
    }
    /**
     * 折扣营销服务终止
     * 
     * @param promotionId
     * @return
     */
    @RequestMapping(value = "updatePromotionStateStopDiscount.json", name = "折扣营销服务终止")
    @ResponseBody
    public HtmlJsonReBean updatePromotionStateStopDiscount(String promotionId) {
       return promotionStateStop(promotionId);
    
    }

    /**
     * 折扣营销服务终止
     * 
     * @param promotionId
     * @return
     */
    @RequestMapping(value = "updatePromotionStateStopDiscountion.json", name = "折扣营销服务终止")
    @ResponseBody
    public HtmlJsonReBean updatePromotionStateStopDiscountion(String promotionId) {
       return promotionStateStop(promotionId);
    
    }

    
    /**
     * 代金营销服务终止
     * 
     * @param promotionId
     * @return
     */
    @RequestMapping(value = "updatePromotionStateStopCasheQuivalent.json", name = "代金营销服务终止")
    @ResponseBody
    public HtmlJsonReBean updatePromotionStateStopCasheQuivalent(String promotionId) {
       return promotionStateStop(promotionId);
    
    }
    
    
    /**
     * 代金营销服务终止
     * 
     * @param promotionId
     * @return
     */
    @RequestMapping(value = "updatePromotionStateStopCasheQuivalentCopy.json", name = "代金营销服务终止")
    @ResponseBody
    public HtmlJsonReBean updatePromotionStateStopCasheQuivalentCopy(String promotionId) {
       return promotionStateStop(promotionId);
    
    }
    
    private HtmlJsonReBean promotionStateStop(String promotionId) {
        if (StringUtils.isBlank(promotionId)) {
            logger.error(CODE + ".updatePromotionState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Stop moves state 1 (in progress) to 3 (terminated), using the labels in
        // coverOrderStatePg.
        return this.pmPromotionService.updatePromotionState(Integer.valueOf(promotionId), 3, 1, null);
    }

    /**
     * 满减营销服务开始
     * 
     * @param promotionId
     * @return
     */
    @RequestMapping(value = "updatePromotionStateStart.json", name = "满减营销服务开始")
    @ResponseBody
    public HtmlJsonReBean updatePromotionStateStart(String promotionId) {
        // All start endpoints share promotionStateStart.
        return promotionStateStart(promotionId);
        
    }
    
    /**
     * 折扣营销服务开始
     * 
     * @param promotionId
     * @return
     */
    @RequestMapping(value = "updatePromotionStateStartDiscount.json", name = "折扣营销服务开始")
    @ResponseBody
    public HtmlJsonReBean updatePromotionStateStartDiscount(String promotionId) {
        return promotionStateStart(promotionId);
        
    }
    
    /**
     * 代金营销服务开始
     * 
     * @param promotionId
     * @return
     */
    @RequestMapping(value = "updatePromotionStateStartCasheQuivalent.json", name = "代金营销服务开始")
    @ResponseBody
    public HtmlJsonReBean updatePromotionStateStartCasheQuivalent(String promotionId) {
        return promotionStateStart(promotionId);
        
    }
    
    private HtmlJsonReBean promotionStateStart(String promotionId) {
    	 if (StringUtils.isBlank(promotionId)) {
             logger.error(CODE + ".updatePromotionState", "param is null");
             return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
         }
       // Start is the reverse of stop: it moves a terminated promotion (3) back to in progress
       // (1).
       return this.pmPromotionService.updatePromotionState(Integer.valueOf(promotionId), 1, 3,null);
    }
    	/**
     * 获得营销服务基本信息列表
     * 
     * @param request
     * @param skuBean
     * @return
     */
    @RequestMapping(value = "queryPromotionListByGoodsCode.json", name = "获取营销活动信息列表")
    @ResponseBody
    public List<PmPromotionInDomain> queryPromotionListByGoodsCode(HttpServletRequest request, SkuBean skuBean) {
        // makeSkuBean returns null only when skuBean itself is null, which becomes a null
        // response.
        skuBean = this.makeSkuBean(request, skuBean);
        if (null == skuBean) {
            return null;
        }

        // The service result is returned unchanged, with no de-duplication or type filtering,
        // unlike the batch variant.
        List<PmPromotionInDomain> oldPmPromotionInDomains = this.pmPromotionService.queryPromotionPmBySku(skuBean);
        List<PmPromotionInDomain> pmPromotionInDomains = new ArrayList<>();
        return oldPmPromotionInDomains;
    }

    /**
     * 特价营销
     * 
     * @param request
     * @param skuBean
     * @return
     */
    @RequestMapping(value = "queryPromotionSoBySku.json", name = "获取特价营销活动信息列表")
    @ResponseBody
    public List<PmPromotionInDomain> queryPromotionSoBySku(HttpServletRequest request, SkuBean skuBean) {
        skuBean = this.makeSkuBean(request, skuBean);
        if (null == skuBean) {
            return null;
        }
        // Same context building as queryPromotionListByGoodsCode, but it asks the service for the
        // bargain-price set of promotions.
        List<PmPromotionInDomain> oldPmPromotionInDomains = pmPromotionService.queryPromotionSoBySku(skuBean);

        return oldPmPromotionInDomains;
    
    }
    
    
    /**
     * Enriches the given SKU bean in place with request and session context and returns that same
     * instance.
     */
    private SkuBean makeSkuBean(HttpServletRequest request, SkuBean skuBean) {
        if (null == skuBean) {
            logger.error(CODE + ".queryPromotionListByGoodsCode.param", "param is null");
            return null;
        }
        Map<String, Object> map1 = assemMapParam(request);
        // checkSku is copied from the request parameters when present and cleared to null
        // otherwise, whatever the bean held.
        String checkSku = null == map1 || null == map1.get("checkSku") ? null : (String) map1.get("checkSku");
        skuBean.setCheckSku(checkSku);
        skuBean.setTenantCode(this.getTenantCode(request));
        skuBean.setMemberCcode(this.getMemberCcode(request));
        PmCheckBean pmCheckBean = new PmCheckBean();
        // The channel defaults to the request's promotion channel. A channelCode already set on
        // the SKU bean takes priority.
        pmCheckBean.setChannelCode(this.getPmChannel(request));
        if (StringUtils.isNotBlank(skuBean.getChannelCode())) {
            pmCheckBean.setChannelCode(skuBean.getChannelCode());
        }
        pmCheckBean.setProappCode(this.getProappCode(request));
        pmCheckBean.setTenantCode(skuBean.getTenantCode());
        UserSession userSession = this.getUserSession(request);
        // Anonymous callers get a check bean without a UserBean, so member-specific matching in
        // the service has no user to use.
        if (null != userSession) {
            UserBean userBean = new UserBean();
            userBean.setMemberCode(userSession.getUserPcode());
            userBean.setMemberName(userSession.getMerberCompname());
            userBean.setProappCode(userSession.getProappCode());
            userBean.setTenantCode(userSession.getTenantCode());
            userBean.setUserCode(userSession.getUserCode());
            userBean.setUserName(userSession.getUserName());
            Map<String, Object> userMap = new HashMap<>();
            // The whole session is turned into a map through a JSON round trip, so every session
            // field is available to the service under its property name.
            String jsonUserSession = JsonUtil.buildNonDefaultBinder().toJson(userSession);
            userMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(jsonUserSession, String.class, Object.class);
            userBean.setUserMap(userMap);
            pmCheckBean.setUserBean(userBean);
        }
        skuBean.setPmCheckBean(pmCheckBean);
        return skuBean;
    }
    
    
    /**
     * 获得优惠券列表（可以不用传skuCode和登录）
     * 
     * @param request
     * @param skuBean
     * @return
     */
    @RequestMapping(value = "queryCouponListBySkuCode.json", name = "获取优惠券列表(可以不用传skuCode和登录)")
    @ResponseBody
    public List<PmPromotionInDomain> queryCouponListBySkuCode(HttpServletRequest request, SkuBean skuBean) {
        // The SKU is looked up only to screen out goods types "24" and "26". An unknown or absent
        // SKU is allowed through, which is why skuCode is optional.
        Map<String, Object> map = new HashMap<>();
        map.put("skuCode", skuBean.getSkuCode());
        map.put("tenantCode", this.getTenantCode(request));
        RsSkuReDomain skuByCode = this.rsSkuService.getSkuByCode(map);
        if (null != skuByCode && ("24".equals(skuByCode.getGoodsType()) || "26".equals(skuByCode.getGoodsType()))) {
            return null;
        }
        skuBean = this.makeSkuBean(request, skuBean);
        if (null == skuBean) {
            return null;
        }
        // Only coupons that are visible and carry fresh usage counts come back; see
        // getPmPromotionInDomains.
        List<PmPromotionInDomain> pmPromotionInDomains = getPmPromotionInDomains(request, skuBean);
        // 获取跟处理单次剩余可购数量
        List<PmPromotionInDomain> repmPromotionInDomains = new ArrayList<>();
        // Null totals and used counts are set to 0 first, so the comparison below cannot fail on
        // unboxing.
        for (PmPromotionInDomain pmPromotionInDomain : pmPromotionInDomains) {
            if (null == pmPromotionInDomain.getCouponOnceNums()) {
                pmPromotionInDomain.setCouponOnceNums(0);
            }
            if (null == pmPromotionInDomain.getCouponOnceNumd()) {
                pmPromotionInDomain.setCouponOnceNumd(0);
            }
            // A coupon is kept only while the total is strictly greater than the used count.
            // Example: total 50 and used 49 stays, 50 and 50 is dropped, and 0 and 0 is dropped as
            // well.
            if (pmPromotionInDomain.getCouponOnceNums() > pmPromotionInDomain.getCouponOnceNumd()) {
                repmPromotionInDomains.add(pmPromotionInDomain);
            }
        }
        return repmPromotionInDomains;
    }
 
    /**
     * Filters service matches to visible coupons and decorates each with the user's eligibility,
     * its range lines and the cached used count.
     */
    private List<PmPromotionInDomain> getPmPromotionInDomains(HttpServletRequest request, SkuBean skuBean) {
        List<PmPromotionInDomain> oldPmPromotionInDomains = pmPromotionService.queryPromotionConBySku(skuBean);
        List<PmPromotionInDomain> pmPromotionInDomains = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        if (ListUtil.isNotEmpty(oldPmPromotionInDomains)) {
            for (PmPromotionInDomain pmPromotionInDomain : oldPmPromotionInDomains) {
                // The cache key uses the request's tenant, the same promotionCode-tenantCode shape
                // used elsewhere.
                String cacheKey = pmPromotionInDomain.getPromotionCode() + "-" + this.getTenantCode(request);
                // Only activationMode 1 entries are returned. updatePromotionActivationMode sets
                // this to 0, which is how a coupon is hidden from this list.
                if ((1 == pmPromotionInDomain.getActivationMode())) {
                    UserSession userSession = this.getUserSession(request);
                    if (null != userSession) {
                        // For a logged-in user, availabledate -1 marks a coupon already claimed up
                        // to its per-member limit and 0 marks one still claimable. Anonymous users
                        // keep the value from the service.
                        if (!checkPm(pmPromotionInDomain, userSession.getUserPcode())) {
                            pmPromotionInDomain.setAvailabledate(-1);
                        }else{
                            pmPromotionInDomain.setAvailabledate(0);
                        }
                    }
                    // The same map is reused for every coupon. Both keys are overwritten each
                    // time, so no stale promotion code carries over.
                    map.put("promotionCode", pmPromotionInDomain.getPromotionCode());
                    map.put("tenantCode", this.getTenantCode(request));
                    List<PmPromotionRangelistReDomain> pmPromotionRangelistReDomainSupQueryResult = pmPromotionRangelistService
                        .queryPromotionRangelistPage(map).getList();
                    pmPromotionInDomain.setPmPromotionRangeList(pmPromotionRangelistReDomainSupQueryResult);
                    PmPromotionInDomain newPmPromotionInDomain = (PmPromotionInDomain) SupDisUtil.getMapJson(
                        "pm-promotion", cacheKey, PmPromotionInDomain.class);
                    // The cached used count replaces the database value when the cache holds the
                    // promotion, so remaining-stock filtering sees the latest claims.
                    if (null != newPmPromotionInDomain) {
                        pmPromotionInDomain.setCouponOnceNumd(newPmPromotionInDomain.getCouponOnceNumd());
                    }
                        pmPromotionInDomains.add(pmPromotionInDomain);
                }
            }
        }
        return pmPromotionInDomains;
    }
    
    
    /**
     * Strips the first and last character and splits the rest on "|". Example: "|A|B|" becomes
     * "A|B", then [A, B]. Blank input gives null, and the returned list is fixed-size.
     */
    private List<String> getStr(String str){
    	if (StringUtils.isBlank(str)){
    		return null;
    	}
    	str = str.substring(1,str.length()-1);
    	List<String> strsToList = Arrays.asList(str.split("\\|"));
    	return strsToList;
    }
    
    /**
     * Returns the cached live snapshot for the code in the request's tenant, or null when it is
     * not cached.
     */
    @RequestMapping(value = "getPmPromotionInfo.json", name = "获取营销信息")
    @ResponseBody
    public PmPromotionInDomain getPmPromotionInfo(HttpServletRequest request,String promotionCode){
        if (StringUtils.isBlank(promotionCode)){
            logger.error(CODE+".getPmPromotionInfo","param is null");
            return null;
        }
        String tenantCode = this.getTenantCode(request);
        String cacheKey = promotionCode+"-"+tenantCode;
        PmPromotionInDomain pmPromotionInDomain = (PmPromotionInDomain)SupDisUtil.getMapJson("pm-promotion",cacheKey,PmPromotionInDomain.class);
        return pmPromotionInDomain;
    }
    
    /**
     * 获取营销活动对应的商品列表
     * @param request
     * @return
     */
    @RequestMapping(value = "getPromotionGoods.json", name = "获取参与营销的商品列表")
    @ResponseBody
    public SupQueryResult<Map<String,Object>> getPromotionGoods(HttpServletRequest request,String promotionCode) {

    	if (StringUtils.isBlank(promotionCode)){
            logger.error(CODE+".getPromotionGoods","param is null");
            return null;
        }
    	Map<String, Object> map = this.assemMapParam(request);
        String tenantCode = this.getTenantCode(request);
        String cacheKey = promotionCode+"-"+tenantCode;
        PmPromotionInDomain pmPromotionInDomain = (PmPromotionInDomain)SupDisUtil.getMapJson("pm-promotion",cacheKey,PmPromotionInDomain.class);
          if (null == pmPromotionInDomain){
            logger.error(CODE+".promotionCode.pmPromotionInDomain",cacheKey);
            return null;
          }
        List<AccurateQueryDomain> accurateQueryList = new ArrayList<>();
        String proappCode = this.getProappCode(request);
        // A promotion limited to terminals (promotionTer 1) lists allowed application codes
        // wrapped in "|". Example: "|app1|app2|" accepts app2 but not app; the surrounding bars
        // stop partial matches.
        if (null != pmPromotionInDomain.getPromotionTer() && pmPromotionInDomain.getPromotionTer() == 1){
            String promotionTerstr = pmPromotionInDomain.getPromotionTerstr();
            if (StringUtils.isBlank(promotionTerstr)){
                logger.error(CODE+".promotionCode.promotionTerstr","param is null");
                return null;
            }
            if (promotionTerstr.indexOf("|"+proappCode+"|") < 0){
                logger.error(CODE+".promotionCode.proappCode",proappCode+":"+promotionTerstr);
                return null;
            }
            
        }
        // searchParam arrives URL-encoded. If decoding fails, the raw value is kept and still
        // used.
        String searchParam = (String) map.get("searchParam");
        if (StringUtils.isNotBlank(searchParam)) {
            try {
                searchParam = URLDecoder.decode(searchParam, "UTF-8");
            } catch (Exception e) {
                logger.error(CODE+".find.searchParam", e);
            }
        }
        
        // The buyer's memberCcode always narrows results when present, independent of promotion
        // scope.
        String memberCcode = this.getMemberCcode(request);
        if (StringUtils.isNotBlank(memberCcode)) {
            AccurateQueryDomain accurateQueryDomain = new AccurateQueryDomain();
            accurateQueryDomain.setAccurateField("memberCcode.keyword");
            accurateQueryDomain.setAccurateFieldValue(memberCcode);
            // 准确查询列表MemberCcode
            accurateQueryList.add(accurateQueryDomain);
        }

        // A member-restricted promotion (promotionMem 1) stores its member codes in "|"-wrapped
        // form, which getStr turns into an exact-match list on memberCode.keyword.
        if (null != pmPromotionInDomain.getPromotionMem() && pmPromotionInDomain.getPromotionMem() == 1) {
            String str = pmPromotionInDomain.getPpmemMemcode();
            List<String> strList = getStr(str);
            if (ListUtil.isNotEmpty(strList)) {
                AccurateQueryDomain accurateQueryDomain = new AccurateQueryDomain();
                accurateQueryDomain.setAccurateField("memberCode.keyword");
                accurateQueryDomain.setAccurateFieldValues(strList);
                // 准确查询列表memberCode
                accurateQueryList.add(accurateQueryDomain);
            }
        }
        // For any range type other than RANGE_TYPE_0, rangeCode is JSON. The codes are taken from
        // its "0-=" entry, which holds the same "|"-wrapped list that getStr splits.
        if (null != pmPromotionInDomain.getRangeType()
            && pmPromotionInDomain.getRangeType().intValue() != PromotionConstants.RANGE_TYPE_0.intValue()) {
            String str = pmPromotionInDomain.getRangeCode();
            if (StringUtils.isNotBlank(str)) {
                Map<String, Object> jsonToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(str, String.class,
                    Object.class);
                str = String.valueOf(jsonToMap.get("0-="));

            }
            List<String> strList = getStr(str);
            String codeName = "";
            // The range type picks the index field: 2 is pntreeCode, 3 brandCode, 4 classtreeCode
            // and 5 skuNo. RANGE_TYPE_1 leaves codeName empty.
            if (pmPromotionInDomain.getRangeType().intValue() != PromotionConstants.RANGE_TYPE_1.intValue()) {
                if (pmPromotionInDomain.getRangeType().intValue() == PromotionConstants.RANGE_TYPE_2.intValue()) {
                    codeName = "pntreeCode";
                } else if (pmPromotionInDomain.getRangeType().intValue() == PromotionConstants.RANGE_TYPE_3.intValue()) {
                    codeName = "brandCode";
                } else if (pmPromotionInDomain.getRangeType().intValue() == PromotionConstants.RANGE_TYPE_4.intValue()) {
                    codeName = "classtreeCode";

                } else if (pmPromotionInDomain.getRangeType().intValue() == PromotionConstants.RANGE_TYPE_5.intValue()) {
                    codeName = "skuNo";
                }
            }

            if (ListUtil.isNotEmpty(strList)) {
                AccurateQueryDomain accurateQueryDomain = new AccurateQueryDomain();
                accurateQueryDomain.setAccurateField(codeName);
                accurateQueryDomain.setAccurateFieldValues(strList);
                // 准确查询列表营销范围
                accurateQueryList.add(accurateQueryDomain);
            }
            
        }
        // The channel filter comes only from the request parameter, not from the session or the
        // promotion.
        String channelCode =(String) map.get("channelCode");
        logger.info(CODE + ".getPromotionGoods.channelCodeVaule", channelCode);
        if (StringUtils.isNotBlank(channelCode)) {
            logger.info(CODE + ".getPromotionGoods.channelCodeVaule.2", channelCode);
            AccurateQueryDomain accurateQueryDomain = new AccurateQueryDomain();
            accurateQueryDomain.setAccurateField("channelCode.keyword");
            accurateQueryDomain.setAccurateFieldValue(channelCode);
            // 准确查询列表渠道
            accurateQueryList.add(accurateQueryDomain);
        }
         SearchDomain searchDomain = new SearchDomain();
        // 模糊查询
        Map<String, Object> smap = new HashMap<>();
        // One search text is matched fuzzily against four fields at once: SKU name, goods name,
        // brand name and goods property.
        if (StringUtils.isNotBlank(searchParam)) {
            smap.put("skuName", searchParam);
            smap.put("goodsName", searchParam);
            smap.put("brandName", searchParam);
            smap.put("goodsProperty", searchParam);
        }
        searchDomain.setBoolMap(smap);
        searchDomain.setBoolMap(smap);
        // Results are SKU documents unless bizType is exactly "goods".
        searchDomain.setBizType("sku");
        if (StringUtils.isNotBlank((String) map.get("bizType"))
            && map.get("bizType").equals("goods")) {
            searchDomain.setBizType("goods");
        }
        searchDomain.setTenantCode(this.getTenantCode(request));
        Map<String, Object> pageMap = new HashMap<>();
        Integer page = (Integer) map.get("page");
        Integer rows = (Integer) map.get("rows");
        // Paging defaults to page 1 with 10 rows. The same values are reused below for the page
        // tools, so the reported page matches the one requested.
        int page1 = StringUtils.isBlank(page) ? 1 : page;
        int rows1 = StringUtils.isBlank(rows) ? 10 : rows;
        pageMap.put("page", page1);
        pageMap.put("rows", rows1);
        searchDomain.setPageMap(pageMap);
        // 准确查询
        searchDomain.setAccurateQueryList(accurateQueryList);
        // goodsType is fixed to "00". This filter is therefore always added as a one-value list,
        // and only goods of that type are searched.
        String goodsType = "00";
        if (StringUtils.isNotBlank(goodsType)) {
        	String [] gtyps = goodsType.split(",");
        	List<String> gtypslist =Arrays.asList(gtyps);
        	AccurateQueryDomain accurateQueryDomain = new AccurateQueryDomain();
            accurateQueryDomain.setAccurateField("goodsType.keyword");
            accurateQueryDomain.setAccurateFieldValues(gtypslist);
            // 准确查询列表商品类型
            accurateQueryList.add(accurateQueryDomain);
		}
        // The filter list is the same object already set at 1496; setting it again keeps the
        // goodsType filter added after that point.
        searchDomain.setAccurateQueryList(accurateQueryList);

        // 价格范围查询
        if (null != map.get("minPrice") && StringUtils.isNotBlank((String) map.get("minPrice"))) {
            searchDomain.setMinPrice(Double.valueOf((String) map.get("minPrice")));
        }
        if (null != map.get("maxPrice") && StringUtils.isNotBlank((String) map.get("maxPrice"))) {
            searchDomain.setMaxPrice(Double.valueOf((String) map.get("maxPrice")));
        }
        //排序
        String sortField = (String) map.get("sortField");
        String order = (String) map.get("order");
        // Sorting applies only when sortField is given, and defaults to descending.
        if(StringUtils.isNotBlank(sortField)){
            SortDomain sortDomain = new SortDomain();
            sortDomain.setSortField(sortField);
            if(StringUtils.isBlank(order)){
                order = "desc";
            }
            sortDomain.setOrder(order);
            searchDomain.setSortDomain(sortDomain);
        }
        SupQueryResult<Map<String,Object>> queryResult = new SupQueryResult<>();
        ReturnBean returnBean = this.searchengineService.find(searchDomain);
        // A null search result returns an empty page object rather than null, so callers can still
        // read its fields.
        if (null == returnBean){
            logger.error(CODE+".promotionCode.searchDomain",JsonUtil.buildNormalBinder().toJson(searchDomain));
            return queryResult;
        }
        queryResult.setList(returnBean.getSourcelist());
        SupPageTools supPageTools = new SupPageTools();
        supPageTools.setRecordCount(returnBean.getCount());
        supPageTools.setPageSize(rows1);
        supPageTools.setPageNo(page1);
        queryResult.setPageTools(supPageTools);
        queryResult.setTotal(returnBean.getCount());
        return queryResult;
    
    }

    /**
     * 查询所有优惠券
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "queryCouponList.json", name = "获取所有优惠券")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryCouponList(HttpServletRequest request) {
        // Lists coupons that are in progress: dataState 1, and promotionInType "1", which
        // coverOrderStatePg labels as coupon. Request filters are fuzzy-matched.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("dataState", 1);
            param.put("promotionInType", "1");
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return pmPromotionService.queryPromotionPage(param);

    }
    
    /**
     * 查询优惠券对应的商品
     * 
     * @param tenantCode
     * @param promotionCode
     * @param orderStr
     * @return
     */
    @RequestMapping(value = "querySkuByPromotionRange.json", name = "查询优惠券对应的商品")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> querySkuByPromotionRange(String tenantCode,String promotionCode,String orderStr) {
        if (StringUtils.isBlank(tenantCode)){
            logger.error(CODE+".querySkuByPromotionRange","tenantCode is null");
            return null;
        }
        if (StringUtils.isBlank(promotionCode)){
            logger.error(CODE+".querySkuByPromotionRange","promotionCode is null");
            return null;
        }
       
         
        PmPromotionInDomain pmPromotionIn = (PmPromotionInDomain)SupDisUtil.getMapJson("pm-promotion",promotionCode+"-"+tenantCode, PmPromotionInDomain.class);
          if (null == pmPromotionIn){
            logger.error(CODE+"querySkuByPromotionRange.pmPromotionIn",promotionCode+"-"+tenantCode);
            return null;
          }
          if (StringUtils.isBlank(pmPromotionIn.getRangeCode())){
            logger.error(CODE+"querySkuByPromotionRange.rangeCode",promotionCode+"-"+tenantCode);
            return null;
          }
          Map<String,Object> map = new HashMap<>();
          map.put("tenantCode", tenantCode);
          map.put("fuzzy", false);
          map.put("order", true);
          map.put("orderStr", orderStr);
          // Here rangeCode is treated as a plain comma-separated list, for example "G1,G2".
          String codeStr [] = pmPromotionIn.getRangeCode().split("\\,");
          //指定商品
          if (5 == pmPromotionIn.getRangeType()){
              map.put("skuCodeStr", Arrays.asList(codeStr));
          }else {
              //按品类，品牌，分类
              map.put("goodsCodeStr", Arrays.asList(codeStr));
          }
        SupQueryResult<RsSkuReDomain> rsSkuReDomainSupQueryResult =this.rsSkuService.querySkuPage(map);
        if (null == rsSkuReDomainSupQueryResult){
            logger.error(CODE+"querySkuByPromotionRange.RsSkuReDomain",map);
            return null;
        }
        return rsSkuReDomainSupQueryResult;
    }

    /**
     * 查询团购营销服务分页列表
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "queryPromotionPageGroupBuying.json", name = "查询团购服务分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPageGroupBuying(HttpServletRequest request) {
        // 0008 is group buying in the pbCode table on promotionPage.
        return promotionPage(request, "0008", null, null, ORGIN_0);
    }

    /**
     * 查询秒杀营销服务分页列表
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "queryPromotionPageSeckill.json", name = "查询秒杀服务分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPageSeckill(HttpServletRequest request) {
        // 0007 is seckill in the same table.
        return promotionPage(request, "0007", null, null, ORGIN_0);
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
		// Group-buy (0011) listings split by promotionType: "0" lists the parent promotions, "1"
		// their child promotions.
		return promotionPage(request, "0011", "0", null, ORGIN_0);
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
		return promotionPage(request, "0011", "1", null, ORGIN_0);
	}    

	
	/**
     * 获得满减活动营销服务信息
     * 
     * @param promotionId
     * @return
     */
    @RequestMapping(value = "getPromotions.json", name = "获取满减活动营销服务信息")
    @ResponseBody
    public PmPromotionReDomain getPromotions(Integer promotionId) {
    	return this.getPromotionplus(promotionId);
    } 
    
    /**
     * 查询拼团子服务分页列表
     * 
     * @param request
     * @return
     */
	@RequestMapping(value = "queryPromotionPageAssembleForPc.json", name = "查询拼团子服务分页列表-pc")
	@ResponseBody
	public SupQueryResult<PmPromotionReDomain> queryPromotionPageAssembleForPc(HttpServletRequest request,String promotionPcode) {
		if (StringUtils.isBlank(promotionPcode)) {
			return null;
		}
		Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("pbCode", "0011");
            param.put("promotionType", "1");
            param.put("promotionPcode", promotionPcode);
        }
        return this.pmPromotionService.queryPromotionPage(param);
	}
    
	
	@RequestMapping(value = "loadPromotionIn.json", name = "生效活动加载缓存")
	@ResponseBody
	public HtmlJsonReBean loadPromotionIn() {
		return this.pmPromotionService.loadPromotionIn();
	}
	
	/**
     * 删除满减活动营销服务
     * 
     * @param promotionId
     * @return
     */
    @RequestMapping(value = "deletePromotionStr.json", name = "删除满减活动营销服务")
    @ResponseBody
    public HtmlJsonReBean deletePromotionStr(String promotionId) {
    	return deletePromotionPlus(promotionId);
    }
    
    /**
     * 增加满赠营销服务
     * 
     * @param request
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "savePromotionFullGiftStr.json", name = "增加满赠营销服务")
    @ResponseBody
    public HtmlJsonReBean savePromotionFullGiftStr(HttpServletRequest request, String paramStr) {
        // This Str-named endpoint uses the plain save path, so range and discount lines are saved
        // as sent, without SKU expansion.
        return savePromotionPlus(request, paramStr, null, null);
    }
    
    /**
     * 查询所有可参与营销
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "queryPromotionPageForRet.json", name = "查询所有可参与营销")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPageForRet(HttpServletRequest request) {
    	// Lists promotions still in state 0 for the channel taken from the request.
    	String channelCode = this.getPmChannel(request);
    	String dataState ="0";
    	Map<String, Object> param = assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("dataState", dataState);
            param.put("channelCode", channelCode);
        }
        return this.pmPromotionService.queryPromotionPage(param);
    }
    
/**
 * 分销商参加活动
 * @param promotionId
 * @return
 */
    @RequestMapping(value = "updateCommitState.json", name = "分销商参加活动")
    @ResponseBody
	public HtmlJsonReBean updateCommitState(String promotionId){
		if (StringUtils.isBlank(promotionId)) {
            logger.error(CODE + ".updatePromotionStateAudit", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
		// Joining uses the same 0 to 4 transition as audit approval, but without the end-time
		// check.
		return this.pmPromotionService.updatePromotionState(Integer.valueOf(promotionId), 4, 0, null);
	}
	/**
	 * 分销商拒绝活动
	 * @param promotionId
	 * @return
	 */
	  @RequestMapping(value = "updateRefuseState.json", name = "分销商拒绝活动")
	    @ResponseBody
	public HtmlJsonReBean updateRefuseState(String promotionId){
	    	// Refusal moves state 0 to -1, labelled cancelled in coverOrderStatePg.
	    	return this.pmPromotionService.updatePromotionState(Integer.valueOf(promotionId), -1, 0, null);
	    }
    
    /**
     * 订单营销使用统计
     * @param request
     * @param contractSettlOpno
     * @return
     */
    @RequestMapping(value = "queryPmOcUsageStatistics.json", name = "订单营销使用统计")
    @ResponseBody
    public SupQueryResult<PmOcUsageStatistics> queryPmOcUsageStatistics(HttpServletRequest request, String contractSettlOpno){
    	Map<String, Object> paramMap = this.assemMapParam(request);
    	String tenantCode = this.getTenantCode(request);
    	String promotionCode  = "";
    	// The promotion code is read from contractSettlOpno and falls back to contractSettlOpemo.
    	// The promotion must exist in the tenant, since its name is copied into every row.
    	promotionCode = (String)paramMap.get("contractSettlOpno");
    	if (StringUtils.isBlank(promotionCode)) {
    		promotionCode = (String)paramMap.get("contractSettlOpemo");
			
		}
    	if (StringUtils.isBlank(promotionCode)) {
			return null;
		}
    	PmPromotionReDomain promotionByCode = pmPromotionService.getPromotionByCode(tenantCode, promotionCode);
    	if (null == promotionByCode) {
			return null;
		}
    	// The settlement query filters on the method argument contractSettlOpno, written over the
    	// value assembled from the request.
    	paramMap.put("contractSettlOpno", contractSettlOpno);
		 SupQueryResult<OcContractSettlDomain> ocContractSettlDomainSupQueryResult = ocContractService.queryContractSettlPage(paramMap);
	        if (null != ocContractSettlDomainSupQueryResult
	            && !ListUtil.isEmpty(ocContractSettlDomainSupQueryResult.getList())) {
	        	List<PmOcUsageStatistics> pmOcUsageStatisticsList = new ArrayList<>();
	        	// Each settlement row costs one contract lookup by bill code. The row merges the
	        	// settlement's properties with the contract's amount and creation time and the
	        	// promotion name.
	        	for (OcContractSettlDomain ocContractSettlDomain : ocContractSettlDomainSupQueryResult.getList()) {
	        		Map<String, Object> getContractMap = getQueryMapParam("contractBillcode,tenantCode",
	                    ocContractSettlDomain.getContractBillcode(), tenantCode);
	                OcContractReDomain contractByCode = ocContractService.getContractByCode(getContractMap);
	        		PmOcUsageStatistics pmOcUsageStatistics = new PmOcUsageStatistics();
	        		try {
						// A failed property copy is printed and skipped, and the row is still
						// added with the fields set afterwards.
						BeanUtils.copyAllPropertys(pmOcUsageStatistics, ocContractSettlDomain);
					} catch (Exception e) {
						e.printStackTrace();
					}
	        		pmOcUsageStatistics.setPromotionName(promotionByCode.getPromotionName());
	        		pmOcUsageStatistics.setContractMoney(contractByCode.getContractMoney());
	        		pmOcUsageStatistics.setGmtCreate(contractByCode.getGmtCreate());
	        		pmOcUsageStatisticsList.add(pmOcUsageStatistics);
				}
	        	SupQueryResult<PmOcUsageStatistics> pmOcUsageStatisticsSupQueryResult = new SupQueryResult<>();
	        	try {
					// Paging metadata is copied from the settlement page, then both list and rows
					// are replaced with the converted rows.
					BeanUtils.copyAllPropertys(pmOcUsageStatisticsSupQueryResult, ocContractSettlDomainSupQueryResult);
				} catch (Exception e) {
					e.printStackTrace();
				}
	        	pmOcUsageStatisticsSupQueryResult.setList(pmOcUsageStatisticsList);
	        	pmOcUsageStatisticsSupQueryResult.setRows(pmOcUsageStatisticsList);
	        	return pmOcUsageStatisticsSupQueryResult;
	        }
		return null;
    }
    
    
    @RequestMapping(value = "activitiesReviewed.json", name = "活动待审核数量")
    @ResponseBody
    public SupQueryResult activitiesReviewed(HttpServletRequest request) { 
    	Map<String, Object> map = assemMapParam(request);
    	String flag = (String) map.get("flag");
    	if ("true".equals(flag)) {
    		SupQueryResult<PmPromotionReDomain> queryPromotionAllPageSupQueryResults = queryPromotionAllPages(request);
        	SupQueryResult supQueryResult = new SupQueryResult<>();
        	// The total is the size of the returned page list, so it counts at most one page of
        	// rows.
        	supQueryResult.setTotal(queryPromotionAllPageSupQueryResults.getList().size());
        	return supQueryResult;
		}
    	SupQueryResult<PmUserCouponsendReDomain> pmPromotionReDomainSupQueryResults = queryUserCouponsendPageByOrgin(request);
    	SupQueryResult supQueryResult = new SupQueryResult<>();
    	supQueryResult.setTotal(pmPromotionReDomainSupQueryResults.getList().size());
    	return supQueryResult;
    }
    
    
    /**
     * Not a mapped endpoint; it is called by activitiesReviewed to list the session member's
     * origin-0 promotions.
     */
    public SupQueryResult<PmPromotionReDomain> queryPromotionAllPages(HttpServletRequest request) {
        return promotionPages(request, null, null, null, ORGIN_0);
    }
    
    /**
     * Same filters as promotionPage, except that the member filter is always the session's, with
     * no "type" escape.
     */
    private SupQueryResult<PmPromotionReDomain> promotionPages(HttpServletRequest request, String pbCode,
            String promotionType, String promotionPcode, Integer promotionOrgin) {
            Map<String, Object> param = assemMapMemberParam(request);
            UserSession userSession = this.getUserSession(request);
            if (null == userSession) {
                logger.error(CODE + ".updatePromotion", "userSession is null");
                return null;
            }
            if (null != param) {
                param.put("memberCode", userSession.getUserPcode());
                param.put("order", true);
                param.put("fuzzy", true);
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

                logger.error(CODE + ".promotionPage.PARAM IS", param);
            }
            return this.pmPromotionService.queryPromotionPage(param);
        }

    /**
     * Not a mapped endpoint. It lists coupon-send records of origin 1 with request filters
     * fuzzy-matched; the excelTemplate key is placed in the query map.
     */
    public SupQueryResult<PmUserCouponsendReDomain> queryUserCouponsendPageByOrgin(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("excelTemplate", "active");
        String fileName = "促销活动核销";

        param.put("promotionOrgin",1);
        return this.pmUserCouponsendService.queryuserCouponsendPage(param);
    }
    
    @RequestMapping(value = "getPromotionByGroupCode.json", name = "获取指定团长的折扣卷")
    @ResponseBody
    public PmPromotionReDomain getPromotionByGroupCode(HttpServletRequest request,String groupCode){
        if (StringUtils.isBlank(groupCode)){
            return null;
        }
        Map<String,Object> parMap = new HashedMap();
        parMap.put("tenantCode",this.getTenantCode(request));
        parMap.put("dataState",1);
        parMap.put("pbCode","0005");
        parMap.put("activationMode",0);
        SupQueryResult<PmPromotionReDomain> pmPromotionReDomainSupQueryResult = pmPromotionService.queryPromotionPage(parMap);
        if (null != pmPromotionReDomainSupQueryResult && !ListUtil.isEmpty(pmPromotionReDomainSupQueryResult.getList())){
            for (PmPromotionReDomain pmPromotionReDomain : pmPromotionReDomainSupQueryResult.getList()){
                // promotionMem 0 means open to everyone, so it is returned before any member
                // matching.
                if (0 == pmPromotionReDomain.getPromotionMem()){
                    return pmPromotionReDomain;
                }
                for (PmPromotionMemDomain pmPromotionMemDomain : pmPromotionReDomain.getPmPromotionMemList()){
                    if (groupCode.equals(pmPromotionMemDomain.getPpmemMemcode())){
                        return pmPromotionReDomain;
                    }
                }
            }
        }else {
            logger.error(CODE+".savePromotionMem.pmPromotionReDomainSupQueryResult.null",parMap);
        }
        return null;
    }

    /**
     * 增加满减营销服务
     * 
     * @param request
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "savePromotionStr.json", name = "增加满减活动营销服务")
    @ResponseBody
    public HtmlJsonReBean savePromotionStr(HttpServletRequest request, String paramStr) {
        // Uses the Str path, which expands goods lines into SKU lines before saving.
        return savePromotionPlusStr(request, paramStr, null, null);
    }

    
    /**
     * Same flow as savePromotionPlus, except that makeRangeList parses and expands the payload and
     * checkPromotionDomain is not run.
     */
    private HtmlJsonReBean savePromotionPlusStr(HttpServletRequest request, String paramStr, String channelCode,
    		String memberCode) {
        if (StringUtils.isEmpty(paramStr)) {
            logger.error(CODE + ".savePromotionStr", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = this.getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".savePromotionStr", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
    	// makeRangeList needs the session, which is why the session check above must come first.
    	PmPromotionDomain promotionDomain = makeRangeList(request,paramStr);
    	if (null == promotionDomain) {
    		 logger.error(CODE + ".savePromotionPlusStr.promotionDomain", "promotionDomain is null");
    		return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "增加活动数据为空");
		}
       
        if (StringUtils.isNotBlank(channelCode)) {
            List<PmPromotionDisDomain> pmPromotionDisLists = new ArrayList<>();
            PmPromotionDisDomain pmPromotionDisDomain = new PmPromotionDisDomain();
            pmPromotionDisDomain.setChannelCode(this.getChannelByMem(userSession.getUserPcode(), request));
            pmPromotionDisDomain.setChannelName(userSession.getUserName());
            pmPromotionDisDomain.setMemberCode(userSession.getUserPcode());
            pmPromotionDisDomain.setMemberName(userSession.getUserName());
            pmPromotionDisLists.add(pmPromotionDisDomain);
            promotionDomain.setPmPromotionDisList(pmPromotionDisLists);
        }

        if (StringUtils.isNotBlank(memberCode)) {
            List<PmPromotionMemDomain> pmPromotionMemlists = new ArrayList<>();
            PmPromotionMemDomain pmPromotionMemDomain = new PmPromotionMemDomain();
            pmPromotionMemDomain.setMemberCode(userSession.getUserPcode());
            pmPromotionMemDomain.setMemberName(userSession.getUserName());
            pmPromotionMemlists.add(pmPromotionMemDomain);
            promotionDomain.setPmPromotionMemList(pmPromotionMemlists);
        }

        promotionDomain.setTenantCode(this.getTenantCode(request));
        promotionDomain.setMemberCode(userSession.getUserPcode());
        promotionDomain.setMemberName(userSession.getMerberCompname());
        promotionDomain.setAppmanageIcode(this.getProappCode(request));
        return this.pmPromotionService.savePromotion(promotionDomain);
    }
    
    /**
     * 更新满减活动营销服务
     * 
     * @param request
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "updatePromotionStr.json", name = "更新满减活动营销服务")
    @ResponseBody
    public HtmlJsonReBean updatePromotionStr(HttpServletRequest request, String paramStr) {
        return updatePromotionPlusStr(request, paramStr);
    }
    
    
    /**
     * Edits a promotion through the SKU-expanding parser, then forces it back to state 0 so the
     * edited promotion goes through audit again.
     */
    private HtmlJsonReBean updatePromotionPlusStr(HttpServletRequest request, String paramStr) {
        if (StringUtils.isEmpty(paramStr)) {
            logger.error(CODE + ".updatePromotion", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = this.getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".updatePromotion", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        PmPromotionDomain promotionDomain = makeRangeList(request,paramStr);
       if (null == promotionDomain) {
    	   logger.error(CODE + ".updatePromotionPlusStr.promotionDomain", "promotionDomain is null");
		return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "修改数据为空");
	}
        if (null == promotionDomain.getPromotionId()) {
            logger.error(CODE + ".updatePromotion.PromotionId", "promotionId is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "");
        }
        // Unlike updatePromotionPlus, the member code and name are also forced from the session;
        // the name here is the user name, not the company name.
        promotionDomain.setTenantCode(this.getTenantCode(request));
        promotionDomain.setMemberCode(userSession.getUserPcode());
        promotionDomain.setMemberName(userSession.getUserName());
        
        PmPromotionReDomain pmPromotionReDomain = this.pmPromotionService.getPromotion(promotionDomain.getPromotionId());
        // Same editable-state rule as updatePromotionPlus: states 1, 2 and 3, or a missing record,
        // are rejected.
        if (null == pmPromotionReDomain || (pmPromotionReDomain.getDataState() == 1) || (pmPromotionReDomain.getDataState() == 2)
                || (pmPromotionReDomain.getDataState() == 3)) {
            logger.error(CODE + ".updatePromotion", " datastate canot update");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "营销活动已经开始或结束了，不能修改");
        }
        HtmlJsonReBean htmlJsonReBean = this.pmPromotionService.updatePromotion(promotionDomain);
        // The state is reset only after a "success" update result. Any other result code stops
        // here with a generic failure.
        if (!"success".equals(htmlJsonReBean.getSysRecode())) {
			logger.error(CODE + ".updatePromotion", "htmlJsonReBean.getSysRecode() is error");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "修改失败");
		}
        // The current state is re-read after the update and passed as the old state, so the 0
        // transition starts from whatever state the record holds now.
        PmPromotionReDomain pmPromotionReDo = this.pmPromotionService.getPromotion(promotionDomain.getPromotionId().intValue());
    	return this.pmPromotionService.updatePromotionState(promotionDomain.getPromotionId().intValue(), 0, pmPromotionReDo.getDataState(),null);
    }

 /**
  * Parses the payload and replaces goods-level range and discount lines with one line per SKU of
  * that goods. Example: one range line for goods G with three SKUs becomes three lines.
  */
 public  PmPromotionDomain  makeRangeList(HttpServletRequest request, String paramStr){
	 PmPromotionDomain promotionDomain = JsonUtil
     .buildNonDefaultBinder().getJsonToObject(paramStr, PmPromotionDomain.class);
    if (null == promotionDomain) {
	return null;
   }
    UserSession userSession = this.getUserSession(request);
    // classtreeShopcode is always set to the session user's code; callers check the session before
    // calling.
    promotionDomain.setClasstreeShopcode(userSession.getUserCode());
    List<PmPromotionRangelistDomain> pmPromotionRangelistDomains = promotionDomain.getPmPromotionRangeList();
    //Discountlist
    List<PmPromotionDiscountDomain> pmPromotionDiscountList  = promotionDomain.getPmPromotionDiscountList();
    if (ListUtil.isNotEmpty(pmPromotionDiscountList)) {
    	// Only the first discount entry's line list is expanded. Lines under any later discount
    	// entries are kept as sent.
    	if (ListUtil.isNotEmpty(pmPromotionDiscountList.get(0).getPmPromotionDiscountlistList())) {
    	Map<String,Object> para = new HashMap<>();
    	para.put("tenantCode", this.getTenantCode(request));
    	List<PmPromotionDiscountlistDomain> Discountlist = new ArrayList<>();
    	 List<PmPromotionDiscountlistDomain> removeDiscountlist = new ArrayList<>();
    	 for (PmPromotionDiscountlistDomain pmDiscountlistDomain : pmPromotionDiscountList.get(0).getPmPromotionDiscountlistList()) {
    		 // ppdlOpurl3 carries the SPU code on input. It is read into the query, then cleared
    		 // so it is not saved.
    		 para.put("goodsCode", pmDiscountlistDomain.getGoodsCode());
    		 para.put("spuCode", pmDiscountlistDomain.getPpdlOpurl3());
    		 
    		 SupQueryResult<RsSkuReDomain> skuPage = this.rsSkuService.querySkuPage(para);
    		 pmDiscountlistDomain.setPpdlOpurl3(null);
    		 if (null != skuPage && ListUtil.isNotEmpty(skuPage.getList())) {
    			 for (RsSkuReDomain skuReDomain  : skuPage.getList()) {
    				 // A SKU with a blank code is skipped. A goods line whose query returns no
    				 // SKUs disappears from the result, since the original is always removed.
    				 PmPromotionDiscountlistDomain promotionDiscountlistDomain = new  PmPromotionDiscountlistDomain();
    				 if (StringUtils.isNotBlank(skuReDomain.getSkuCode())) {
    					 try {
							// The copy order matters: original line fields first, then SKU fields,
							// so SKU values win on any property both share. Explicit setters then
							// fix the picture, name and SKU numbers.
							BeanUtils.copyAllPropertys(promotionDiscountlistDomain, pmDiscountlistDomain);
    						BeanUtils.copyAllPropertys(promotionDiscountlistDomain, skuReDomain);
								
              				} catch (Exception e) {
    							e.printStackTrace();
    						}
    					 promotionDiscountlistDomain.setPpdlOpurl(skuReDomain.getDataPic());
    					 promotionDiscountlistDomain.setPpdlOpname(skuReDomain.getSkuName());
    					 promotionDiscountlistDomain.setSkuNo(skuReDomain.getSkuNo());
    					 promotionDiscountlistDomain.setSkuShowno(skuReDomain.getSkuShowno());
    					 promotionDiscountlistDomain.setGoodsCode(skuReDomain.getGoodsCode());
    					 Discountlist.add(promotionDiscountlistDomain);
    				 }
    				 
    			 }
    		 }
    		 removeDiscountlist.add(pmDiscountlistDomain);
    	 }
    	 // The originals are removed from the existing list, then the whole list is replaced by
    	 // the expanded one, so only SKU-level lines remain.
    	 promotionDomain.getPmPromotionDiscountList().get(0).getPmPromotionDiscountlistList().removeAll(removeDiscountlist);
    	 promotionDomain.getPmPromotionDiscountList().get(0).setPmPromotionDiscountlistList(Discountlist);
    }}
    if (ListUtil.isNotEmpty(pmPromotionRangelistDomains)) {
    	 Map<String,Object> param = new HashMap<>();
    	 param.put("tenantCode", this.getTenantCode(request));
    	 List<PmPromotionRangelistDomain> rengelist = new ArrayList<>();
    	 List<PmPromotionRangelistDomain> removeRengelist = new ArrayList<>();
    	 // Same expansion for range lines, with pprlOpurl3 as the SPU carrier; the SKU code is
    	 // also set on each new line.
    	 for (PmPromotionRangelistDomain pmProRangelist : pmPromotionRangelistDomains) {
    		 param.put("goodsCode", pmProRangelist.getGoodsCode());
    		 param.put("spuCode", pmProRangelist.getPprlOpurl3());
    		 SupQueryResult<RsSkuReDomain> skuPage = rsSkuService.querySkuPage(param);
    		 pmProRangelist.setPprlOpurl3(null);
    		 if (null != skuPage && ListUtil.isNotEmpty(skuPage.getList())) {
    			 for (RsSkuReDomain skuReDomain  : skuPage.getList()) {
    				 PmPromotionRangelistDomain pmProRangelistDomain = new PmPromotionRangelistDomain();
    				 if (StringUtils.isNotBlank(skuReDomain.getSkuCode())) {
    					 try {
							BeanUtils.copyAllPropertys(pmProRangelistDomain, pmProRangelist);
    						BeanUtils.copyAllPropertys(pmProRangelistDomain, skuReDomain);
								
              				} catch (Exception e) {
    							e.printStackTrace();
    						}
    					 pmProRangelistDomain.setPprlOpurl(skuReDomain.getDataPic());
    					 pmProRangelistDomain.setPprlOpname(skuReDomain.getSkuName());
    					 pmProRangelistDomain.setSkuCode(skuReDomain.getSkuCode());
    					 pmProRangelistDomain.setSkuNo(skuReDomain.getSkuNo());
    					 pmProRangelistDomain.setSkuShowno(skuReDomain.getSkuShowno());
    					 rengelist.add(pmProRangelistDomain);
    				 }
    				 
    			 }
    		 }
    		 removeRengelist.add(pmProRangelist);
    	 }
    	 logger.info("removeRengelist:"+JsonUtil.buildNonEmptyBinder().jsonObject(removeRengelist));
    	 logger.info("rengelist:"+JsonUtil.buildNonEmptyBinder().jsonObject(rengelist));
    	 promotionDomain.getPmPromotionRangeList().removeAll(removeRengelist);
    	 promotionDomain.setPmPromotionRangeList(rengelist);
    	 logger.info("promotionDomain:"+JsonUtil.buildNonEmptyBinder().toJson(promotionDomain));
	}
    return promotionDomain;
 }
    
    
    /**
     * 增加满赠营销服务
     * 
     * @param request
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "savePromotionFullGiftToStr.json", name = "增加满赠营销服务")
    @ResponseBody
    public HtmlJsonReBean savePromotionFullGiftToStr(HttpServletRequest request, String paramStr) {
        return savePromotionPlusStr(request, paramStr, null, null);
    }
    
    /**
     * 更新满赠活动营销服务
     * 
     * @param request
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "updatePromotionFullGiftToStr.json", name = "更新满赠活动营销服务")
    @ResponseBody
    public HtmlJsonReBean updatePromotionFullGiftToStr(HttpServletRequest request, String paramStr) {
      return updatePromotionPlusStr(request, paramStr);
    }
    
    /**
     * 增加代金营销服务
     * 
     * @param request
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "savePromotionCasheQuivalentToStr.json", name = "增加代金营销服务")
    @ResponseBody
    public HtmlJsonReBean savePromotionCasheQuivalentToStr(HttpServletRequest request, String paramStr) {
        return savePromotionPlusStr(request, paramStr, null, null);
    }
    /**
     * 更新新增营销服务   分销商列表信息
     * @param request
     * @param promotionCode    营销编码
     * @param pmTargetListStr   营销客户列表
     * @return
     */
    @RequestMapping(value = "updatePromotionDisState.json", name = "更新营销渠道服务状态")
    @ResponseBody
	public HtmlJsonReBean updatePromotionDisState(HttpServletRequest request,String promotionCode,String pmTargetListStr) {
    	if (StringUtils.isBlank(promotionCode) && StringUtils.isBlank(pmTargetListStr)){
    		logger.error(CODE + ".updatePromotionDisState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
    	}
    	List<PmPromotionTargetlistDomain> promotionTargetlistDoList = JsonUtil.buildNormalBinder().getJsonToList(pmTargetListStr, PmPromotionTargetlistDomain.class);
        if (ListUtil.isEmpty(promotionTargetlistDoList)) {
        	logger.error(CODE + ".updatePromotionDisState", "promotionTargetlistDoList is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
    	UserSession userSession = this.getUserSession(request);
    	Map<String,Object> param = new HashMap<>();
    	param.put("tenantCode", this.getTenantCode(request));
    	param.put("promotionCode", promotionCode);
    	param.put("userCode", userSession.getUserCode());
    	//查询该用户是否已参与
    	for (PmPromotionTargetlistDomain pmPromotionTar : promotionTargetlistDoList) {
    	   param.put("targetCode", pmPromotionTar.getTargetCode());	
    	   pmPromotionTar.setUserCode(userSession.getUserCode());
    	   SupQueryResult<PmPromotionTargetlistReDomain> pmTargetList = this.pmPromotionTargetlistService.queryPromotionTargetlistPage(param);
    	   if (null != pmTargetList && ListUtil.isNotEmpty(pmTargetList.getList())) {
       		logger.error(CODE + ".updatePromotionDisState", "该用户已参与");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "该用户已参与");
		}
        }
    	//添加客户列表    	
    	param.remove("targetCode");
    	param.remove("userCode");
		// The batch is saved first. The channel checks below can still fail afterwards, leaving
		// the saved targets in place.
		HtmlJsonReBean htmlJsonReBean = this.pmPromotionTargetlistService.savePromotionTargetlistBatch(promotionTargetlistDoList);
		if (!"success".equals(htmlJsonReBean.getSysRecode())) {
			logger.error(CODE + ".updatePromotionDisState", "添加客户失败");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加客户失败");
		}
		// This first query, by tenant and promotion code only, requires at least one distribution
		// row for the promotion.
		SupQueryResult<PmPromotionDisReDomain> pmPromotionDisReDoma = this.pmPromotionDisService.queryPromotionDisPage(param);
		if (null == pmPromotionDisReDoma || ListUtil.isEmpty(pmPromotionDisReDoma.getList())) {
			logger.error(CODE + ".updatePromotionDisState", "pmPromotionDisReDoma");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参与渠道为空");
		}
		//查询有访问权限得渠道
		SupQueryResult<DisChannelReDomain> disChannelReDomainSupQueryResult = getDisChannelList(request);
		if (null == disChannelReDomainSupQueryResult || ListUtil.isEmpty(disChannelReDomainSupQueryResult.getList())) {
			logger.error(CODE + ".updatePromotionDisState", "disChannelReDomainSupQueryResult");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参与渠道为空");
		}
		// Channel codes are joined with a trailing comma, for example "C1,C2,". The builder object
		// itself is placed in the map as the value.
		StringBuilder builder = new StringBuilder();
		for (DisChannelReDomain disChannelReDomain : disChannelReDomainSupQueryResult.getList()) {
			builder.append(disChannelReDomain.getChannelCode()+",");
		}
		param.put("channelCode", builder);
		param.put("promotionCode", promotionCode);
		// The second query narrows the promotion's distribution rows to the user's reachable
		// channels. Each match then has its state set with the values 1 and 0.
		SupQueryResult<PmPromotionDisReDomain> pmPromotionDisReDomainSupQueryResult = this.pmPromotionDisService.queryPromotionDisPage(param);
		if (null == pmPromotionDisReDomainSupQueryResult || ListUtil.isEmpty(pmPromotionDisReDomainSupQueryResult.getList())) {
			logger.error(CODE + ".updatePromotionDisState", "pmPromotionDisReDomainSupQueryResult");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "营销渠道为空");
		}
		
		for (PmPromotionDisReDomain pmPromotionDisReDomainSup : pmPromotionDisReDomainSupQueryResult.getList()) {
			this.pmPromotionDisService.updatePromotionDisStateByCode(this.getTenantCode(request), pmPromotionDisReDomainSup.getPpdisCode(), 1, 0,null);
		}
		return new HtmlJsonReBean();
	}
    
    
    /**
     * 查询满减满赠营销服务分页列表
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "queryPromotionPageFullReductionToStr.json", name = "查询满减满赠营销服务分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPageFullReductionToStr(HttpServletRequest request) {
    	Map<String, Object> para = assemMapParam(request);
    	UserSession userSession = this.getUserSession(request);
    	if (null == userSession) {
			logger.error(CODE + ".updatePromotion", "userSession is null");
			return null;
		}
    	Map<String,Object> param = new HashMap<>();
    	param.put("tenantCode", this.getTenantCode(request));
    	
    	SupQueryResult<DisChannelReDomain> disChannelReDomainSupQueryResult = getDisChannelList(request);
    	if (null == disChannelReDomainSupQueryResult || ListUtil.isEmpty(disChannelReDomainSupQueryResult.getList())) {
			logger.error(CODE + ".queryPromotionPageFullReductionToStr", "disChannelReDomainSupQueryResult is null");
			return null;
		}
    	List<String> disList = new ArrayList<>();
    	// One promotion query per reachable channel, filtered by that channel and its member.
    	// Codes from all channels are collected in order.
    	for (DisChannelReDomain disChannelReDomain : disChannelReDomainSupQueryResult.getList()) {
			//查询对应的渠道推送的活动
    		param.put("channelCode", disChannelReDomain.getChannelCode());
    		param.put("memberCode", disChannelReDomain.getMemberCode());
    		SupQueryResult<PmPromotionReDomain> pmPromotionDisReDomainSupQueryResult = this.pmPromotionService.queryPromotionPage(param);
    		if (null != pmPromotionDisReDomainSupQueryResult && ListUtil.isNotEmpty(pmPromotionDisReDomainSupQueryResult.getList())) {
				for (PmPromotionReDomain dis : pmPromotionDisReDomainSupQueryResult.getList()) {
					disList.add(dis.getPromotionCode());
				}
			}
		}
		param.remove("channelCode");
		logger.info("disChannelReDomainSupQueryResult:"+JsonUtil.buildNormalBinder().toJson(disList));
		if (ListUtil.isEmpty(disList)) {
			logger.error(CODE + ".queryPromotionPageFullReductionToStr", "disList is null");
            return null;
		}
		// Codes are de-duplicated while keeping first-seen order, so a promotion reached through
		// two channels is listed once.
		List<String> stringPmProCodes = new  ArrayList<>();
		for (String pmProCode : disList) {
			if (!stringPmProCodes.contains(pmProCode)) {
				stringPmProCodes.add(pmProCode);
			}
		}
		if (ListUtil.isEmpty(stringPmProCodes)) {
			logger.error(CODE + ".queryPromotionPageFullReductionToStr", "stringPmProCodes is null");
            return null;
		}
		logger.info("stringPmProCode:"+JsonUtil.buildNormalBinder().toJson(stringPmProCodes));
		StringBuilder builder = new StringBuilder();
		for (String pmProCodes : stringPmProCodes) {
		    builder.append(pmProCodes+",");
		}
    	// The filter values are comma-joined lists with trailing commas: promotion codes, pbCode
    	// "0002,0001", and dataStateStr "1,2,4", meaning in progress, ended and not started.
    	para.put("promotionCode", builder);
    	StringBuilder builder2 = new StringBuilder();
    	builder2.append("0002,");
    	builder2.append("0001,");
    	para.put("pbCode", builder2);
    	StringBuilder builder11 = new StringBuilder();
    	builder11.append("1,");
    	builder11.append("2,");
    	builder11.append("4,");
    	para.put("dataStateStr", builder11);
    	para.put("promotionOrgin", "1");
    	logger.info(JsonUtil.buildNonEmptyBinder().toJson(para));
    	 SupQueryResult<PmPromotionReDomain> pmPromotionReDomainSupQu  = this.pmPromotionService.queryPromotionPageToDataStates(para);
    	 logger.info(JsonUtil.buildNonEmptyBinder().toJson(pmPromotionReDomainSupQu));
    	if (null == pmPromotionReDomainSupQu || ListUtil.isEmpty(pmPromotionReDomainSupQu.getList())) {
    		logger.error(CODE + ".queryPromotionPageFullReductionToStr", "pmPromotionReDomainSupQu is null");
            return null;
		}
    	// getCtCustrel returns the user's customer relations minus those already targeted by the
    	// promotion. dataState is set to 10 whenever any remain, a value coverOrderStatePg has no
    	// label for.
    	for (PmPromotionReDomain promotionReDomain : pmPromotionReDomainSupQu.getList()) {
    		//判断该客户是否参与过该营销
    		 SupQueryResult<CtCustrelReDomain> ctCustrelEmpReDomainSupQu = getCtCustrel(request,promotionReDomain.getPromotionCode());
    		 logger.info("ctCustrelEmpReDomainSupQu"+JsonUtil.buildNormalBinder().toJson(ctCustrelEmpReDomainSupQu));
    		 if (null != ctCustrelEmpReDomainSupQu && ListUtil.isNotEmpty(ctCustrelEmpReDomainSupQu.getList())) {
    			 promotionReDomain.setDataState(10);
    		}
		}
		return pmPromotionReDomainSupQu;
	}
    /**
     * Resolves the distribution channels reachable by the session user. The chain is: user to
     * employee, employee to departments, departments to their users, and those users plus the
     * session's own member to channels.
     */
    public SupQueryResult<DisChannelReDomain> getDisChannelList(HttpServletRequest request) {
    	Map<String,Object> param = new HashMap<>();
    	param.put("tenantCode", this.getTenantCode(request));
    	UserSession userSession = this.getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".updatePromotion", "userSession is null");
            return null;
        }
    	param.put("userCode", userSession.getUserCode());
    	//查询用户
    	SupQueryResult<OrgEmployeeReDomain> domainSupQueryResult = this.orgEmployeeService.queryEmployeePage(param);
    	if (null == domainSupQueryResult || ListUtil.isEmpty(domainSupQueryResult.getList())) {
			logger.error(CODE + ".queryPromotionPageFullReductionToStr", "domainSupQueryResult is null");
            return null;
		}
    	param.remove("userCode");
    	// Only the first employee row is used when the user code matches several.
    	param.put("employeeCode", domainSupQueryResult.getList().get(0).getEmployeeCode());
    	//查询对应的部门
    	SupQueryResult<OrgDepartempReDomain> departempReDomainSupQueryResult = this.orgDepartService.queryDepartempPage(param);
    	if (null == departempReDomainSupQueryResult || ListUtil.isEmpty(departempReDomainSupQueryResult.getList())) {
    		 logger.error(CODE + ".queryPromotionPageFullReductionToStr", "departempReDomainSupQueryResult is null");
             return null;
		}
    	param.remove("employeeCode");
    	List<UmUserinfoReDomainBean> list = new ArrayList<>();
    	//查询人员
    	param.put("userinfoQuality", "depart");
    	StringBuilder build = new StringBuilder();
    	for (OrgDepartempReDomain orgDepartempReDomain : departempReDomainSupQueryResult.getList()) {
			build.append(orgDepartempReDomain.getDepartCode()+",");
		}
    	param.put("departCode", build);
    	SupQueryResult<UmUserinfoReDomainBean> umUserinfoReDomainBeanSupQueryResult = this.userService.queryUserinfoPage(param);
    	logger.info("umUserinfoReDomainBeanSupQueryResult:"+JsonUtil.buildNormalBinder().toJson(umUserinfoReDomainBeanSupQueryResult.getList()));
    	if (null == umUserinfoReDomainBeanSupQueryResult || ListUtil.isEmpty(umUserinfoReDomainBeanSupQueryResult.getList())) {
    		logger.error(CODE + ".queryPromotionPageFullReductionToStr", "umUserinfoReDomainBeanSupQueryResult is null");
            return null;
		}
    	param.remove("departCode");
    	param.remove("userinfoQuality");
    	//查询分销商
    	build.delete(0, build.length());
    	for (UmUserinfoReDomainBean userinfoDomain : umUserinfoReDomainBeanSupQueryResult.getList()) {
			build.append(userinfoDomain.getUserinfoCode()+",");
		}
    	build.append(userSession.getUserPcode()+",");
    	param.put("memberCode", build);
    	SupQueryResult<DisChannelReDomain> disChannelReDomainSupQueryResult = this.disChannelService.queryChannelPage(param);
    	logger.info("disChannelReDomainSupQueryResult:"+JsonUtil.buildNormalBinder().toJson(disChannelReDomainSupQueryResult.getList()));
    	if (null == disChannelReDomainSupQueryResult ||ListUtil.isEmpty(disChannelReDomainSupQueryResult.getList())) {
    		logger.error(CODE + ".queryPromotionPageFullReductionToStr", "disChannelReDomainSupQueryResult is null");
            return null;
		}
    	
    	//查询对应的分销商
    	return disChannelReDomainSupQueryResult;
    }
    /**
     * 查询营销使用次数
     * @param request
     * @param promotionCode
     * @return
     */
    @RequestMapping(value = "getPmPromotionCounts.json", name = "查看客户使用活动次数")
    @ResponseBody
	public PmPromotionReDomain getPmPromotionCounts(HttpServletRequest request,String promotionCode){
    	 
		// Walks from the promotion's distribution rows to their channels, then to the buyer and
		// dealer users of those channels, then to the settlements that used the promotion.
		if (StringUtils.isBlank(promotionCode)) {
			logger.error(CODE + ".getPmPromotionCounts","promotionCode is null");
			return null;
		}
		Map<String,Object> param = new HashMap<>();
		param.put("tenantCode", this.getTenantCode(request));
		param.put("promotionCode", promotionCode);
		//查询有访问权限的营销活动
		SupQueryResult<PmPromotionDisReDomain> supQueryResult = pmPromotionDisService.queryPromotionDisPage(param );
		if (ListUtil.isEmpty(supQueryResult.getList())) {
			logger.error(CODE + ".getPmPromotionCounts","supQueryResult is null");
			return null;
		}
		param.remove("promotionCode");
		StringBuilder builder = new StringBuilder();
		for (PmPromotionDisReDomain promotionDisReDomain : supQueryResult.getList()) {
			builder.append(promotionDisReDomain.getChannelCode()+",");
		}
		param.put("channelCode",builder );
		//查询对应的渠道
		SupQueryResult<DisChannelReDomain> disChannelReDomainSupQueryResult = disChannelService.queryChannelPage(param);
		if (ListUtil.isEmpty(disChannelReDomainSupQueryResult.getList())) {
			logger.error(CODE + ".getPmPromotionCounts","disChannelReDomainSupQueryResult is null");
			return null;
		}
		builder.delete(0, builder.length());
		param.remove("channelCode");
		// Channel member codes are passed under the departCode key, restricted to userinfoQuality
		// "buy" and "dealer".
		for (DisChannelReDomain disChannelReDomain : disChannelReDomainSupQueryResult.getList()) {
			builder.append(disChannelReDomain.getMemberCode()+",");
		}
		param.put("departCode",builder);
		 builder.delete(0, builder.length());
		 builder.append("buy,");
		 builder.append("dealer,");
		param.put("userinfoQuality", builder);
		//查询对应的人员
		SupQueryResult<UmUserinfoReDomainBean> userinfoPage = userService.queryUserinfoPage(param);
		//分销商数量
		Long dissize = userinfoPage.getTotal();
		Map<String,Object> par = new HashMap<>();
		par.put("tenantCode", this.getTenantCode(request));
		par.put("contractSettlOpno", promotionCode);
		//查询对应的分销商签署的订单
		SupQueryResult<OcContractSettlDomain> ocContractSettlDomainSupQueryResult = ocContractService.queryContractSettlPage(par);
        Integer userPromotionCount = 0;
        List<String> list = new ArrayList<>();
		if (ListUtil.isNotEmpty(ocContractSettlDomainSupQueryResult.getList())) {
			for (OcContractSettlDomain settlDomain : ocContractSettlDomainSupQueryResult.getList()) {
				list.add(settlDomain.getMemberBcode());
			}
			// Distinct buyer codes are counted by keeping the first occurrence of each; example:
			// [M1, M2, M1] gives 2.
			List<String> stringPmProCodes = new  ArrayList<>();
			for (String pmProCode : list) {
				if (!stringPmProCodes.contains(pmProCode)) {
					stringPmProCodes.add(pmProCode);
				}
			}
			userPromotionCount = stringPmProCodes.size();
		}
		return null;
	}
    
    /**
	 * 检查特价商品是否在参与
	 * 
	 * @param request
	 * @param startTime
	 * @param endTime
	 * @param skuListStr sku编码集合
	 * @return 返回集合不为空则有冲突
	 */
    @RequestMapping(value = "cheakPromotionBargainPriceSku.json", name = "检查特价商品是否在参与")
	@ResponseBody
    public List<String> cheakPromotionBargainPriceSku(HttpServletRequest request,String startTime,String endTime,String skuListStr){
    	if (StringUtils.isBlank(startTime) || StringUtils.isBlank(endTime) || StringUtils.isBlank(skuListStr)) {
    		logger.error(CODE + ".cheakPromotionBargainPriceSku.null",startTime+endTime+skuListStr);
			return null;
		}
    	List<String> skuList = JsonUtil.buildNonDefaultBinder().getJsonToList(skuListStr, String.class);
    	if (ListUtil.isEmpty(skuList)) {
    		logger.error(CODE + ".cheakPromotionBargainPriceSku.skuList.null",skuListStr);
			return null;
		}
    	List<String> notSkuList = new ArrayList<>();
    	//查询时间段内哪个商品参与了运营活动
    	for (String skuNo : skuList) {
    		Map<String,Object> param = new HashMap<>();
        	param.put("memberCode", this.getUserSession(request).getUserPcode());
        	String pbCode ="0022,0007";
        	param.put("pbCode", pbCode);
        	param.put("dataStateStr", "0,1,4");
        	param.put("promotionBegintimeQstart", startTime);
        	param.put("promotionBegintimeQend", endTime);
        	param.put("tenantCode",this.getTenantCode(request));
        	param.put("colValue5", skuNo);
        	logger.error(CODE + ".cheakPromotionBargainPriceSku.param1", param.toString());
        	HtmlJsonReBean htmlJsonReBean = pmPromotionService.countPromotionByRangeCode(param );
        	String s = htmlJsonReBean.getDataObj().toString();
        	param.remove("promotionBegintimeQstart");
        	param.remove("promotionBegintimeQend");
        	// The same map is reused. The begin-time bounds are removed before the end-time bounds
        	// are added, so the second count is not also limited by begin time.
        	param.put("promotionEndtimeQstart", startTime);
            param.put("promotionEndtimeQend", endTime);
            logger.error(CODE + ".cheakPromotionBargainPriceSku.param2", param.toString());
            HtmlJsonReBean htmlJsonReBean1 = pmPromotionService.countPromotionByRangeCode(param );
			String s1 = htmlJsonReBean1.getDataObj().toString();
			logger.error(CODE + ".cheakPromotionBargainPriceSku.result",s+"==="+"result=="+s1);
			// The counts come back as strings. A SKU is clear only when both are "0"; any other
			// value lists it as conflicting.
			if(s.equals("0") && s1.equals("0")) {
				continue;
			}
			notSkuList.add(skuNo);
		}
        
        return notSkuList;
    	
    }
    
    /**
     * 营销活动创建后添加客户
     * @param request
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "savePromotionTarget.json", name = "营销活动创建后添加客户")
    @ResponseBody
    public HtmlJsonReBean savePromotionTarget(HttpServletRequest request,String paramStr) {
    	if (StringUtils.isBlank(paramStr)) {
            logger.error(CODE + ".savePromotionTarget", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"参数为空");
        }
    	PmPromotionDomain pmPromotionDomain = JsonUtil.buildNormalBinder().getJsonToObject(paramStr, PmPromotionDomain.class);
    	if (null == pmPromotionDomain) {
    		logger.error(CODE + ".savePromotionTarget", "pmPromotionDomain is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"参数为空");
		}
    	pmPromotionDomain.setTenantCode(this.getTenantCode(request));
        return this.pmPromotionService.updatePromotionStr(pmPromotionDomain);
    }
    
    /**
	 * 客户关系查询客户服务分页列表
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "queryCustrelPageByUserCode.json", name = "客户关系查询客户服务分页列表")
	@ResponseBody
	public SupQueryResult<CtCustrelReDomain> queryCustrelPageByUserCode(HttpServletRequest request,String promotionCode) {
		return getCtCustrel(request,promotionCode);
	}
    
	/**
	 * Lists the current employee's customer relations and removes those already in the promotion's
	 * target list. When the promotion has no targets yet, the full relation page is returned.
	 */
	public SupQueryResult<CtCustrelReDomain> getCtCustrel(HttpServletRequest request,String promotionCode) {
		Map<String, Object> param = assemMapParam(request);
		UserSession userSession = this.getUserSession(request);
		if (null == userSession) {
			logger.error(CODE + ".queryCustrelPageByUserCode", "userSession is null");
			return null;
		}
		if (StringUtils.isBlank(userSession.getUserCode())) {
			logger.error(CODE + ".queryCustrelPageByUserCode", "userCode is null");
			return null;
		}
		if (null != param) {
			param.put("order", true);
		}
		param.put("userCode", userSession.getUserCode());
		//转换成员工编码
		SupQueryResult<OrgEmployeeReDomain> orgEmployeeReDomainSupQueryResult = this.orgEmployeeService.queryEmployeePage(param);
		if (null == orgEmployeeReDomainSupQueryResult || ListUtil.isEmpty(orgEmployeeReDomainSupQueryResult.getList())) {
			logger.error(CODE + ".queryCustrelPageByUserCode", "orgEmployeeReDomainSupQueryResult is null");
			return null;
		}
		param.remove("userCode");
		param.put("employeeCode", orgEmployeeReDomainSupQueryResult.getList().get(0).getEmployeeCode());
		//查询客户关系
		SupQueryResult<CtCustrelReDomain> ctCustrelEmpReDomainSupQueryResult = ctCustrelService.queryCustrelPage(param);
		if (null == ctCustrelEmpReDomainSupQueryResult || ListUtil.isEmpty(ctCustrelEmpReDomainSupQueryResult.getList())) {
			logger.error(CODE + ".queryCustrelPageByUserCode", "orgEmployeeReDomainSupQueryResult is null");
			return null;
		}
		Map<String, Object> map = new HashMap<>();
		map.put("tenantCode", this.getTenantCode(request));
		map.put("promotionCode", promotionCode);
		SupQueryResult<PmPromotionTargetlistReDomain> pmPromotionTargetlistReDom = this.pmPromotionTargetlistService.queryPromotionTargetlistPage(map);
		if (null == pmPromotionTargetlistReDom || ListUtil.isEmpty(pmPromotionTargetlistReDom.getList())) {
			return ctCustrelEmpReDomainSupQueryResult;
		}
		List<CtCustrelReDomain> list = new ArrayList<>();
		// A relation is matched to a target by comparing the target code with the relation's
		// email. Example: relations with emails a, b and c and targets [b] return a and c.
		for (CtCustrelReDomain ctCustrelEmpReDomain : ctCustrelEmpReDomainSupQueryResult.getList()) {
			for (PmPromotionTargetlistReDomain pmPromotionTargetlistReDomain : pmPromotionTargetlistReDom.getList()) {
				if (pmPromotionTargetlistReDomain.getTargetCode().equals(ctCustrelEmpReDomain.getCustrelEmail())) {
					list.add(ctCustrelEmpReDomain);
					break;
				}
			}
		}
		logger.info("list"+JsonUtil.buildNormalBinder().toJson(list));
		if (ListUtil.isNotEmpty(list)) {
			// The matches are removed from the page's own list, so the page keeps its original
			// total while showing fewer rows.
			ctCustrelEmpReDomainSupQueryResult.getList().removeAll(list);
		}
		return ctCustrelEmpReDomainSupQueryResult;
	}
    /**
     * 代金营销服务终止
     * 
     * @param promotionId
     * @return
     */
    @RequestMapping(value = "updatePromotionStateStopCasheQuivalentStr.json", name = "代金营销服务终止")
    @ResponseBody
    public HtmlJsonReBean updatePromotionStateStopCasheQuivalentStr(String promotionId) {
       return promotionStateStop(promotionId);
    
    }
    
    /**
     * 查询所有活动营销服务分页列表
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "queryPromotionPageByAll.json", name = "营销列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPageByAll(HttpServletRequest request) {
    	// Origin "0" listing using the member-scoped request parameters, with no type filter.
    	Map<String, Object> param = assemMapMemberParam(request);
    	param.put("promotionOrgin", "0");
    	return this.pmPromotionService.queryPromotionPage(param);
    }
    
    /**
     * 查询所有对接营销服务分页列表
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "queryPromotionPageByOrgin.json", name = "营销统计列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPageByOrgin(HttpServletRequest request) {
    	Map<String, Object> param = assemMapParam(request);
    	 // Origin 0 listing whose export template defaults to the detailed layout. A "detail"
    	 // value of "true" switches to the summary template and file name.
    	 param.put("promotionOrgin", 0);
    	 String fileName = "分销商活动明细列表";
    	 param.put("excelTemplate", "reActivedetail");
    	 String detail = null == param.get("detail") ? null :(String) param.get("detail");
         if (StringUtils.isNotBlank(detail)&&"true".equals(detail)) {
			 param.put("excelTemplate", "reActive");
			 fileName = "分销商活动列表";
		}
        return  queryContract(request, fileName,param);
    }
    
    /**
     * 查询所有对接营销服务分页列表
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "queryPromotionPageByOrginAll.json", name = "营销列表(父级推送)")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPageByOrginAll(HttpServletRequest request) {
    	Map<String, Object> param = assemMapParam(request);
   	 // Origin "1" listing using plain request parameters, without member scoping.
   	 param.put("promotionOrgin", "1");
   	 return this.pmPromotionService.queryPromotionPage(param);
    }
    
    @RequestMapping(value = "updatePromotionActivationMode.json", name = "修改卷不可见")
    @ResponseBody
    public HtmlJsonReBean updatePromotionActivationMode(HttpServletRequest request,String promotionId) {
    	 if (StringUtils.isBlank(promotionId)) {
             return new HtmlJsonReBean("error", "promotionId is null");
         }
    	 PmPromotionReDomain promotion = pmPromotionService.getPromotion(Integer.valueOf(promotionId));
    	 if (null == promotion) {
			return new HtmlJsonReBean("error", "promotion is null");
		}
    	 // Only in-progress promotions (state 1) can be switched.
    	 if (1 != promotion.getDataState()) {
			return new HtmlJsonReBean("error", "活动未开始");
		}
    	 promotion.setActivationMode(0);
    	 HtmlJsonReBean htmlJsonReBean = pmPromotionService.updatePromotion(promotion);
    	 //修改对应的生效营销
    	 Map<String,Object> map = new HashMap<>();
    	 map.put("promotionCode", promotion.getPromotionCode());
    	 map.put("tenantCode", promotion.getTenantCode());
    	 SupQueryResult<PmPromotionInReDomain> pmPromotionInReDomainSupQueryResult = this.pmPromotionInService.queryPromotionInPage(map );
    	 if (null != pmPromotionInReDomainSupQueryResult && ListUtil.isNotEmpty(pmPromotionInReDomainSupQueryResult.getList())) {
			PmPromotionInReDomain pmPromotionInReDomain = pmPromotionInReDomainSupQueryResult.getList().get(0);
			pmPromotionInReDomain.setActivationMode(0);
			pmPromotionInService.updatePromotionIn(pmPromotionInReDomain);
    	 } 
    	 String cacheKey = promotion.getPromotionCode() + "-" + this.getTenantCode(request);
         PmPromotionInDomain newPmPromotionInDomain = (PmPromotionInDomain) SupDisUtil.getMapJson("pm-promotion",
             cacheKey, PmPromotionInDomain.class);
         // A missing cache entry returns an error, after both database updates have already been
         // made.
         if (null == newPmPromotionInDomain) {
        	 return new HtmlJsonReBean("error", "newPmPromotionInDomain is null");
		}
         newPmPromotionInDomain.setActivationMode(0);
         logger.error(CODE+".updatePromotionActivationMode.newPmPromotionInDomain.json",JsonUtil.buildNonDefaultBinder().toJson(newPmPromotionInDomain));
		// The modified snapshot is written back under the same map and key it was read from, so
		// later cached reads see mode 0.
		SupDisUtil.setMapVer("pm-promotion",cacheKey,JsonUtil.buildNormalBinder().toJson(newPmPromotionInDomain));
    	return htmlJsonReBean;
    }
    
    @RequestMapping(value = "updatePromotionRedUsed.json", name = "修改红包已使用")
    @ResponseBody
    public HtmlJsonReBean updatePromotionRedUsed(HttpServletRequest request,String promotionId) {
    	 if (StringUtils.isBlank(promotionId)) {
             return new HtmlJsonReBean("error", "promotionId is null");
         }
    	 PmPromotionReDomain promotion = pmPromotionService.getPromotion(Integer.valueOf(promotionId));
    	 if (null == promotion) {
			return new HtmlJsonReBean("error", "promotion is null");
		}
    	 // Writes sendtype 7 and saves the whole loaded promotion through the normal update call.
    	 promotion.setSendtype(7);
    	 HtmlJsonReBean htmlJsonReBean = pmPromotionService.updatePromotion(promotion);
    	 return htmlJsonReBean;
    }
    
    
    /**
     * Either triggers an export and returns null, or returns the page, depending on exportFlag.
     */
    protected SupQueryResult<PmPromotionReDomain> queryContract(HttpServletRequest request, String fileName,
            Map<String, Object> param) {
            String exportFlag = null != param && null != param.get("exportFlag") ? (String) param.get("exportFlag")
                : "false";
            String excelTemplate = null != param && null != param.get("excelTemplate")
                ? (String) param.get("excelTemplate") : "";
            Boolean flag = Boolean.valueOf(exportFlag);
            if (flag) {
                UserSession userSession = this.getUserSession(request);
                String userCode = null == userSession ? "" : userSession.getUserCode();

                Map<String, Object> infoMap = new HashMap<String, Object>();
                // Only the two distributor templates get a header set; any other template exports
                // without headMap.
                if ("reActivedetail".equals(excelTemplate)) {
                    infoMap.put("headMap", ExcelExportTemplate.covertreActiveDetailedExcelParam());
              
                }else if("reActive".equals(excelTemplate)) {
                	 infoMap.put("headMap", ExcelExportTemplate.covertreActiveExcelParam());
                }
                infoMap.put("userCode", userCode);
                infoMap.put("fileName", fileName);
               
                logger.info(CODE + ".queryContract.1111", param + "=:=" + infoMap);
               
                    try {
                        this.exportComExcel(request, param, infoMap, "pm.PmPromotion.queryPromotionPage", excelTemplate);
                    } catch (Exception e) {
                        logger.error(CODE + ".queryContract.exportExcel", "导出异常！", e);
                    }
               
                return null;
            }
            return this.pmPromotionService.queryPromotionPage(param);
    
        }
    @Override
	protected List<Map<String, Object>> makeExcelData(String json, String apiRouter, String excelTemplate) {
    	SupQueryResult supQueryResult = JsonUtil.buildNormalBinder().getJsonToObject(json, SupQueryResult.class);
    	// The list is serialised and parsed again to get typed promotion objects out of the
    	// untyped page.
    	List<PmPromotionReDomain> pmPromotionReDomains = JsonUtil.buildNormalBinder()
    			.getJsonToList(JsonUtil.buildNormalBinder().toJson(supQueryResult.getList()), PmPromotionReDomain.class);
    	if (ListUtil.isEmpty(pmPromotionReDomains)) {
			return null;
		}
    	List<Map<String, Object>> mapList = new ArrayList<Map<String,Object>>();
    	if ("reActivedetail".equals(excelTemplate) || "reActive".equals(excelTemplate)) {
    		Map<String, Object> objectDetailToMap;
			for (PmPromotionReDomain oc : pmPromotionReDomains) {
				List<PmPromotionDiscountDomain> pmPromotionDiscountList = oc.getPmPromotionDiscountList();
				boolean flag = false;
				// A promotion with discounts yields one row per discount. Only the first row also
				// carries the promotion's columns. Example: three discounts give three rows, and
				// rows two and three hold only discName.
				if (ListUtil.isNotEmpty(pmPromotionDiscountList)) {
					for (PmPromotionDiscountDomain pmPromotionDiscountDomain : pmPromotionDiscountList) {
						// 生成折扣明细数据
						objectDetailToMap  = covertMapWtite(pmPromotionDiscountDomain);
						if (!flag) {
							Map<String, Object> objectToMap = JsonUtil.buildNonDefaultBinder()
									.getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(oc), String.class, Object.class);
							Map<String, Object> stringObjectMap = coverOrderStatePg(objectToMap);
							// 合并两个map
							objectDetailToMap.putAll(stringObjectMap);
							flag = true;
						}
						mapList.add(objectDetailToMap);
					}
				}else {
                	Map<String, Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(oc), String.class, Object.class);
                    Map<String, Object> stringObjectMap = this.coverOrderStatePg(objectToMap);			
					mapList.add(stringObjectMap);
				}
			}
		} else {
			return super.makeExcelData(json, apiRouter, excelTemplate);
		}
    	return mapList;
    }
    
    /**
     * Discount detail rows expose only the discount name.
     */
    protected Map<String, Object> covertMapWtite(PmPromotionDiscountDomain pmPromotionDiscountDomain) {
    	Map<String, Object> orderMaps = new HashMap<String, Object>();
    	orderMaps.put("discName", pmPromotionDiscountDomain.getDiscName());
		return orderMaps;
    }
    /**
     * Replaces numeric state codes with display labels in place and returns the same map. Values
     * are parsed from toString, so both 1 and "1" work.
     */
    protected Map<String, Object> coverOrderStatePg(Map<String, Object> map) { 
        // A missing dataState becomes the sentinel 8888, which falls to the default label with
        // "null" appended.
        Integer dataState = null == map.get("dataState") ? 8888 : Integer.valueOf(map.get("dataState").toString()).intValue();
        switch (dataState) {
            case -1:
                map.put("dataState","已取消");
                break;
            case 0:
                map.put("dataState","未审核");
                break;
             case 1:
                 map.put("dataState","进行中");
                 break;
             case 2:
                 map.put("dataState","已结束");
                 break;
             case 3:
                 map.put("dataState","已终止");
                 break;
                 case 4:
                     map.put("dataState","未开始");
                     break;
            case 5:
                map.put("dataState","审核失败");
                break;
            default:
                map.put("dataState","未知状态:"+map.get("dataState"));
                break;
        }
        // Only promotionInType values 0, 1 and 3 get labels. Any other value, including a missing
        // one (sentinel 8888), is left unchanged.
        Integer promotionInType = null == map.get("promotionInType") ? 8888 : Integer.valueOf(map.get("promotionInType").toString()).intValue();
         switch (promotionInType) {
          
             case 0:
                 map.put("promotionInType","活动");
                 break;
             case 1:
                 map.put("promotionInType","优惠券");
                 break;
             case 3:
                 map.put("promotionInType","红包");
                 break;
             default:
                 break;
         }
        return map;
    }
    /**
     * 查询营销秒杀的剩余数量
     * @param request
     * @param promotionCode
     * @return
     */
    @RequestMapping(value = "getSecondKillNum.json", name = "查询营秒杀的剩余数量")
    @ResponseBody
	public Map<String, Object> getSecondKillNum(HttpServletRequest request,String promotionCode){
		if (StringUtils.isBlank(promotionCode)) {
			return null;
		}
		Map<String,Object> param = new HashMap<>();
		param.put("memberBcode", this.getUserSession(request).getUserPcode());
		param.put("promotionCode", promotionCode);
		param.put("tenantCode", this.getTenantCode(request));
		// dataStateEnd -1 is the same cut-off checkPm uses when counting the member's records.
		param.put("dataStateEnd", -1);
		SupQueryResult<PmUserCouponsendReDomain> pmUserCouponsendReDomainSupQueryResult = pmUserCouponsendService.queryuserCouponsendPage(param );
		long total = pmUserCouponsendReDomainSupQueryResult.getTotal();
		PmPromotionReDomain promotionByCode = getPromotionByCode(request, promotionCode);
		Map<String,Object> reParam = new HashMap<>();
		reParam.put("ParticipatedNum",total);
			if (null != promotionByCode) {
				Integer promotionFrequency =promotionByCode.getPromotionFrequency();
				Integer couponOnceNums = promotionByCode.getCouponOnceNums();
				Integer couponOnceNumd = promotionByCode.getCouponOnceNumd();
				// The per-order limit is read from the first range line only, whatever SKU the
				// caller has in mind.
				Integer SinglePartake = promotionByCode.getPmPromotionRangeList().get(0).getCouponOnceNums();
				reParam.put("promotionFrequency", promotionFrequency);
				reParam.put("couponOnceNums", couponOnceNums);
				reParam.put("couponOnceNumd", couponOnceNumd);
				reParam.put("SinglePartake", SinglePartake);
			}
		
		return reParam;
	}
    
    /**
     * 检查秒杀的购买数量
     * @param request
     * @param promotionCode
     * @param num
     * @return
     */
    @RequestMapping(value = "checkSecondKillNum.json", name = "检查营销数量")
    @ResponseBody
	public HtmlJsonReBean  checkSecondKillNum(HttpServletRequest request ,String promotionCode,String num){
    	if (StringUtils.isBlank(promotionCode) || StringUtils.isBlank(num)) {
    		return new HtmlJsonReBean("error", "参数异常1");
		}
    	String skuNo = request.getParameter("skuNo");
    	if (StringUtils.isBlank(skuNo)) {
    		return new HtmlJsonReBean("error", "参数异常2");
		}
    	String tenantCode = this.getTenantCode(request);
    	// The member's purchased count is read from a remote cache map keyed
    	// promotionCode-tenantCode, with the member code as field. A missing value counts as 0.
    	String totalStr = DisUtil.getRemotMap(promotionCode+"-"+this.getTenantCode(request), this.getUserSession(request).getUserPcode());
    	long total = 0;
    	if (StringUtils.isNotBlank(totalStr)) {
    		total = Long.parseLong(totalStr);
    	}
		//判断是否超过上限
    	  PmPromotionReDomain promotionByCode = getPromotionByCode(request, promotionCode);
    	  if (null == promotionByCode) {
			return new HtmlJsonReBean("error", "秒杀/团购活动时间已结束~" );
		}
    	  Integer promotionFrequency =promotionByCode.getPromotionFrequency();
    	  Integer couponOnceNums = promotionByCode.getCouponOnceNums();
    	  Integer couponOnceNumd = promotionByCode.getCouponOnceNumd();
			// A total of 0 means unlimited stock and skips both stock checks. Example: total 100
			// with 95 used leaves 5, so num 6 is rejected.
			int nums = couponOnceNums - couponOnceNumd;
			if (0!=couponOnceNums && nums<=0) {
				return new HtmlJsonReBean("error", "库存不足:"+nums);
			}
				Integer integer = Integer.valueOf(num);
			if (0!=couponOnceNums && integer>nums) {
				return new HtmlJsonReBean("error", "超过单场剩余数量,剩余购买数为:"+nums);
			}
			// A frequency of 0 means no per-person limit. Otherwise the allowance is frequency
			// minus purchased; example: frequency 3 with 1 bought allows 2, so num 3 is rejected.
			if (0 != promotionFrequency) {
				Integer i = promotionFrequency.intValue() - (int) total ;
				if (integer > i ) {
					return new HtmlJsonReBean("error", "已超过单人限制购买数量,单人限制次数为:"+i);
				}
			}
	     
    	 String cacheKey = promotionCode + "-" + tenantCode;
         // Range lines come from the separate cache map "pm-promotion_rangelist" under the same
         // promotionCode-tenantCode key. An empty list is an error.
         List<PmPromotionRangelistDomain> pmPromotionTargetlistList = SupDisUtil.getMapListJson("pm-promotion_rangelist",cacheKey, PmPromotionRangelistDomain.class);
         if (ListUtil.isEmpty(pmPromotionTargetlistList)) {
			return new  HtmlJsonReBean("error", "秒杀团购信息异常");
		}
         if (ListUtil.isNotEmpty(pmPromotionTargetlistList)) {
        	 for (PmPromotionRangelistDomain pmPromotionRangelistDomain : pmPromotionTargetlistList) {
        		 // Only the line whose rangeCode equals skuNo applies, and a limit of 0 there
        		 // means unlimited. Example: a limit of 2 rejects num 3.
        		 if (pmPromotionRangelistDomain.getRangeCode().equals(skuNo) &&0 != pmPromotionRangelistDomain.getCouponOnceNums() && Integer.parseInt(num) >pmPromotionRangelistDomain.getCouponOnceNums()) {
        			 return new  HtmlJsonReBean("error", "单笔订单限购:"+pmPromotionRangelistDomain.getCouponOnceNums()+"件");
        		}
			}
		}
         
         // 判断是否在活动期间
         Date start = promotionByCode.getPromotionBegintime();
         Date end = promotionByCode.getPromotionEndtime();
         // The time window is checked last, against the promotion's begin and end times, both ends
         // inclusive.
         if (new Date().compareTo(start)<0) {
        	 return new  HtmlJsonReBean("error", "秒杀/团购活动时间未开始~"); 
		}
         if (new Date().compareTo(end)>0) {
        	 return new  HtmlJsonReBean("error", "秒杀/团购活动时间已结束~"); 
		}
    	
         return new HtmlJsonReBean("操作成功");
    	 
		
	}
    
    
    
    /**
	 * 检查单人限制购买营销数量
	 * 
	 * @param pmPromotionInDomain
	 * @param memberBcode
	 * @return
	 */
    private  boolean checkPm(PmPromotionInDomain  pmPromotionInDomain,String memberBcode) {
		Integer promotionFrequency = pmPromotionInDomain.getPromotionFrequency();
		if (null == promotionFrequency || 0 == promotionFrequency) {
			return true;
		}
		Map<String,Object> param1 = new HashMap<>();
    	param1.put("memberBcode", memberBcode);
    	param1.put("promotionCode", pmPromotionInDomain.getPromotionCode());
    	param1.put("tenantCode", pmPromotionInDomain.getTenantCode());
    	param1.put("dataStateEnd", -1);
    	SupQueryResult<PmUserCouponReDomain> pmUserCouponReDomainSupQueryResult = pmUserCouponService.queryUserCouponPage(param1);
    	// Example: frequency 2 with two coupon records gives false, which getPmPromotionInDomains
    	// turns into availabledate -1.
    	if (null != pmUserCouponReDomainSupQueryResult
                && ListUtil.isNotEmpty(pmUserCouponReDomainSupQueryResult.getList())
                && pmUserCouponReDomainSupQueryResult.getTotal() >= promotionFrequency) {
    			logger.error(CODE + ".checkPm.promotionFrequency.null", pmPromotionInDomain.getPromotionCode()+"已到领取上限"+memberBcode);
    			return false;
		}
    	return true;
	}
    
    
    

	 /**
	  * 获取缓存值
	  * @param request
	  * @param key
	  * @param value
	  * @return
	  */
    @RequestMapping(value = "getSetsupDisUtil.json", name = "获取缓存值")
    @ResponseBody
	public String getSetsupDisUtil(HttpServletRequest request,String key,String value) {
		if (StringUtils.isBlank(key) && StringUtils.isBlank(value)) {
			return null;
		}
		if (StringUtils.isNotBlank(key)) {
			// 只读取本接口存入的值（32位UUID键），其他缓存键不可读
			return key.matches("[0-9a-f]{32}") ? SupDisUtil.getRemot(key) : null;
		}
		// UUID text without its hyphens is 32 lowercase hex characters, exactly the form the key
		// check above accepts, so values stored here can be read back.
		String replace = UUID.randomUUID().toString().replace("-", "");
		SupDisUtil.set(replace, value);
		return replace;
	}
	
	
/**
 * Reads one field from the cache hash "DdFalgSetting-key", which holds the flag settings.
 */
public  String getRedisValue(String key){  
		 
		String redisValue = SupDisUtil.getMap("DdFalgSetting-key", key);    	 
	    	return redisValue;

}   


/**
 * Builds the field as tenant-typeApp-codeApp and returns null when tenant, type or code is blank.
 * Example: tenant T1, type and code "NotPmGoodsType", app "" gives
 * "T1-NotPmGoodsType-NotPmGoodsType".
 */
public	String getDdFalgSetting(String tenantCode,String flagSettingType, String flagSettingCode, String appmanageIcode) {
	if (StringUtils.isBlank(tenantCode) || StringUtils.isBlank(flagSettingType) || StringUtils.isBlank(flagSettingCode)) {
		return null;
	}
	String field =  tenantCode.concat("-").concat(flagSettingType+appmanageIcode).concat("-").concat(flagSettingCode+appmanageIcode);
	String value = getRedisValue(field);
	return value;
}
}
