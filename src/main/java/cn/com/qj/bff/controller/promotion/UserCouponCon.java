/*
 * Exposes the user-coupon JSON endpoints under /web/pm/usercoupon: claiming and forwarding
 * coupons, reading one coupon, updating, deleting or changing its state, paged lists, and
 * per-state count summaries. Each endpoint builds its input from the request and calls
 * PmUserCouponService. List endpoints first turn request parameters into a map with the inherited
 * assemMapParam or assemMapBuyParam. They then add or overwrite keys such as memberBcode from the
 * session, channelCode from getPmChannel, or the order and fuzzy flags. The count endpoints reuse
 * one mutable map across several queries, so the order of their filter changes matters.
 */
package cn.com.qj.bff.controller.promotion;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.dd.DdFalgSettingReDomain;
import cn.com.qj.bff.domain.pm.PmCheckBean;
import cn.com.qj.bff.domain.pm.PmPromotionInDomain;
import cn.com.qj.bff.domain.pm.PmUserBean;
import cn.com.qj.bff.domain.pm.PmUserCouponDomain;
import cn.com.qj.bff.domain.pm.PmUserCouponReDomain;
import cn.com.qj.bff.domain.pm.UserBean;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.service.dd.DdFalgSettingService;
import cn.com.qj.bff.service.pm.PmPromotionCouponService;
import cn.com.qj.bff.service.pm.PmPromotionService;
import cn.com.qj.bff.service.pm.PmUserCouponService;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.talvibex.laser.service.suppercore.cache.dis.SupDisUtil;
import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;
import com.talvibex.laser.service.tool.util.JsonUtil;
import com.talvibex.laser.service.tool.util.ListUtil;
import com.talvibex.laser.service.tool.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/web/pm/usercoupon", name = "营销用户优惠券服务")
public class UserCouponCon extends SpringmvcController {

    /**
     * Prefix for every log key written by this controller, for example
     * "pm.usercoupon.con.saveUsercoupon".
     */
    private static String CODE = "pm.usercoupon.con";
    @Autowired
    private PmUserCouponService pmUserCouponService;
    @Autowired
    private PmPromotionService pmPromotionService;
    @Autowired
    private PmPromotionCouponService pmPromotionCouponService;

    /**
     * Used only by queryUsercouponByUserRule, to look up the member behind each coupon row.
     */
    @Autowired
    private UserService userService;
    /**
     * Used only by queryUsercouponByUserRule, to read the "exchangerate" flag setting.
     */
    @Autowired
    private DdFalgSettingService ddFalgSettingService;


    /**
     * Overrides the base controller's hook with this controller's context name.
     */
    @Override
    protected String getContext() {
        return "usercoupon";
    }

    /**
     * 增加营销用户优惠券服务
     */
    @RequestMapping(value = "saveUsercoupon.json", name = "增加营销用户优惠券服务")
    @ResponseBody
    public HtmlJsonReBean saveUsercoupon(HttpServletRequest request, PmUserCouponDomain pmUserCouponDomain) {
        // Spring normally binds a fresh domain object, so this guard covers direct calls that pass
        // null.
        if (null == pmUserCouponDomain) {
            logger.error(CODE + ".saveUsercoupon", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数不能为空");
        }
        // A logged-in session is required because getPmCheckBean copies the member's code, name
        // and user name into the claim request.
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".saveUsercoupon.userSession", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "请登录");
        }
        String tenantCode = getTenantCode(request);
        // The cache key is the promotion code joined to the tenant code, for example promotion
        // "P1" in tenant "T1" gives "P1-T1", looked up in the "pm-promotion" cache map.
        String cacheKey = pmUserCouponDomain.getPromotionCode() + "-" + tenantCode;
        PmPromotionInDomain pmPromotionInDomain = SupDisUtil.getMapJson("pm-promotion", cacheKey, PmPromotionInDomain.class);
        // When the promotion is cached and its couponOnceNums is below couponOnceNumd, the claim
        // is refused as sold out; for example nums 5 and numd 10 is refused. If the promotion is
        // not cached, this check is skipped and the service alone decides.
        if (null != pmPromotionInDomain && (pmPromotionInDomain.getCouponOnceNums() < pmPromotionInDomain.getCouponOnceNumd())) {
            logger.error(CODE + ".saveUsercoupon.couponOnceNumd", "已领完");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "已领完");
        }
        PmUserBean pmUserBean = new PmUserBean();
        // Each request claims exactly one coupon, with no amount given.
        pmUserBean.setAmonut(null);
        pmUserBean.setNum(1);
        pmUserBean.setPromotionCode(pmUserCouponDomain.getPromotionCode());
        pmUserBean.setTenantCode(this.getTenantCode(request));
        // The check bean carries the channel, app code, tenant and member identity the service
        // uses when it validates the claim.
        pmUserBean.setPmCheckBean(getPmCheckBean(getPmChannel(request), this.getProappCode(request), this.getTenantCode(request), userSession));

        return pmUserCouponService.savePromotionUser(pmUserBean);
    }

    /**
     * Builds the eligibility context for a claim; with no session it returns only channel, app and
     * tenant codes, with no UserBean attached.
     */
    public PmCheckBean getPmCheckBean(String channelCode, String proappCode, String tenantCode, UserSession userSession) {
        PmCheckBean pmCheckBean = new PmCheckBean();
        pmCheckBean.setChannelCode(channelCode);
        pmCheckBean.setProappCode(proappCode);
        pmCheckBean.setTenantCode(tenantCode);
        if (null == userSession) {
            return pmCheckBean;
        }
        // The UserBean is attached before its fields are filled; because the check bean holds the
        // same reference, the later setters still reach it.
        UserBean userBean = new UserBean();
        pmCheckBean.setUserBean(userBean);
        userBean.setMemberCode(userSession.getUserPcode());
        userBean.setMemberName(userSession.getMerberCompname());
        userBean.setProappCode(pmCheckBean.getChannelCode());
        userBean.setTenantCode(pmCheckBean.getTenantCode());
        userBean.setUserName(userSession.getUserName());
        return pmCheckBean;
    }

    /**
     * 获取满减营销用户优惠券服务信息
     */
    @RequestMapping(value = "getUsercoupon.json", name = "获取满减营销用户优惠券服务信息")
    @ResponseBody
    public PmUserCouponReDomain getUsercoupon(Integer userCouponId) {
        // The full-reduction, discount and cash-voucher variants all use the same lookup, so the
        // coupon type does not change how a coupon is fetched.
        return this.getUsercouponPlus(userCouponId);
    }

    /**
     * 获取折扣营销用户优惠券服务信息
     */
    @RequestMapping(value = "getUsercouponDiscount.json", name = "获取折扣营销用户优惠券服务信息")
    @ResponseBody
    public PmUserCouponReDomain getUsercouponDiscount(Integer userCouponId) {
        return this.getUsercouponPlus(userCouponId);
    }

    /**
     * 获取代金营销用户优惠券服务信息
     */
    @RequestMapping(value = "getUsercouponCasheQuivalent.json", name = "获取代金营销用户优惠券服务信息")
    @ResponseBody
    public PmUserCouponReDomain getUsercouponCasheQuivalent(Integer userCouponId) {
        return this.getUsercouponPlus(userCouponId);
    }

    private PmUserCouponReDomain getUsercouponPlus(Integer userCouponId) {
        // A missing id, or an id with no coupon, returns null instead of an error bean, so the
        // caller gets no domain object rather than an error message.
        if (StringUtils.isBlank(userCouponId)) {
            logger.error(CODE + ".getUsercoupon", "param is null");
            return null;
        }
        PmUserCouponReDomain pmUserCouponReDomain = pmUserCouponService.getUserCoupon(userCouponId);
        if (null == pmUserCouponReDomain) {
            logger.error(CODE + ".getUsercoupon", "用户优惠券 is null");
            return null;
        }
        return pmUserCouponReDomain;
    }

    /**
     * 更新营销用户优惠券服务
     */
    @RequestMapping(value = "updateUsercoupon.json", name = "更新营销用户优惠券服务")
    @ResponseBody
    public HtmlJsonReBean updateUsercoupon(HttpServletRequest request, PmUserCouponDomain pmUserCouponDomain) {
        if (null == pmUserCouponDomain) {
            logger.error(CODE + ".updateUsercoupon", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Overwrites any tenantCode bound from the request parameters with the tenant resolved for
        // this request before the update.
        pmUserCouponDomain.setTenantCode(getTenantCode(request));
        return pmUserCouponService.updateUserCoupon(pmUserCouponDomain);
    }

    /**
     * 删除营销用户优惠券服务
     */
    @RequestMapping(value = "deleteUsercoupon.json", name = "删除营销用户优惠券服务")
    @ResponseBody
    public HtmlJsonReBean deleteUsercoupon(Integer userCouponId) {
        // Same blank-id guard as getUsercouponPlus, but here it returns an error bean.
        if (StringUtils.isBlank(userCouponId)) {
            logger.error(CODE + ".deleteUsercoupon", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return pmUserCouponService.deleteUserCoupon(userCouponId);
    }


    /**
     * 查询用户优惠券领用分页列表
     */
    @RequestMapping(value = "queryUsercouponNemberNew.json", name = "查询用户优惠券领用分页列表")
    @ResponseBody
    public PmBean queryUsercouponNemberNew(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            // Asks the service for ordered results; only the totals of the three queries below are
            // used.
            param.put("order", true);
        }
        PmBean pmBean = new PmBean();
        Map<String, Object> paramap = new HashMap<>();
        // memberBcode comes from the session and replaces any value the client sent, so the counts
        // cover the logged-in member.
        param.put("memberBcode", this.getUserSession(request).getUserPcode());
        // Limits the counts to these coupon type codes, passed as one comma-separated string.
        param.put("pbCode", "0003,0004,0005,0009,0010");

        // Unused coupons are counted with dataState 0 and used ones with dataState 1, by changing
        // the same map between calls.
        param.put("dataState", 0);
        SupQueryResult queryResultno = pmUserCouponService.queryUserCouponPage(param);
        paramap.put("notused", queryResultno.getTotal());

        param.put("dataState", 1);
        SupQueryResult queryResultalready = pmUserCouponService.queryUserCouponPage(param);
        paramap.put("alreadyused", queryResultalready.getTotal());

        // dataState is removed before dataStateStr is added; otherwise the third query would still
        // carry dataState 1 from the previous step. Expired counts cover states 2 and -1.
        param.remove("dataState");
        param.put("dataStateStr", "2,-1");
        SupQueryResult queryResultexpir = pmUserCouponService.queryUserCouponPage(param);
        paramap.put("expired", queryResultexpir.getTotal());

        // The returned map holds the keys notused, alreadyused and expired, each a total from its
        // query.
        pmBean.setDataMap(paramap);
        return pmBean;
    }


    /**
     * 查询用户优惠券领用分页列表
     */
    @RequestMapping(value = "queryUsercouponPageForC.json", name = "查询用户优惠券领用分页列表")
    @ResponseBody
    public SupQueryResult<PmUserCouponReDomain> queryUsercouponPageForC(HttpServletRequest request,Integer dataState) {
        Map<String, Object> param = assemMapParam(request);
        // The member always comes from the session, so a client can list only its own coupons.
        param.put("memberBcode", getUserSession(request).getUserPcode());
        // A negative dataState, for example -1, drops the state filter so coupons in every state
        // are listed; null or non-negative values are left as bound by assemMapParam.
        if(null != dataState && dataState < 0){
            param.remove("dataState");
        }
        // Channel and goods-class filters are removed, so this list is not narrowed by them.
        param.remove("channelCode");
        param.remove("goodsClass");
        logger.info(CODE+".queryUsercouponPageForC.map",param);
        return pmUserCouponService.queryUserCouponPage(param);
    }

    /**
     * 中台查询用户优惠券领用分页列表
     */
    @RequestMapping(value = "queryUsercouponPageForPlat.json", name = "中台查询用户优惠券领用分页列表")
    @ResponseBody
    public SupQueryResult<PmUserCouponReDomain> queryUsercouponPageForPlat(HttpServletRequest request, Integer dataState, String memberBcode) {
        Map<String, Object> param = assemMapParam(request);
        // Unlike queryUsercouponPageForC, the member code is taken from the caller's parameter,
        // and the channel is forced to the resolved channel.
        param.put("channelCode", getPmChannel(request));
        param.put("memberBcode", memberBcode);
        if(null != dataState && dataState < 0){
            param.remove("dataState");
        }
        return pmUserCouponService.queryUserCouponPage(param);
    }

    /**
     * 查询用户优惠券领用分页列表
     */
    @RequestMapping(value = "queryUsercouponNember.json", name = "查询用户优惠券领用分页列表")
    @ResponseBody
    public PmBean queryUsercouponNember(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
        }
        PmBean pmBean = new PmBean();
        Map<String, Object> paramap = new HashMap<>();
        param.put("memberBcode", this.getUserSession(request).getUserPcode());
        // Same counting as queryUsercouponNemberNew, but also filtered to the resolved channel.
        param.put("channelCode", getPmChannel(request));
        param.put("pbCode", "0003,0004,0005,0009,0010");

        param.put("dataState", 0);
        SupQueryResult queryResultno = pmUserCouponService.queryUserCouponPage(param);
        paramap.put("notused", queryResultno.getTotal());

        param.put("dataState", 1);
        SupQueryResult queryResultalready = pmUserCouponService.queryUserCouponPage(param);
        paramap.put("alreadyused", queryResultalready.getTotal());

        param.remove("dataState");
        param.put("dataStateStr", "2,-1");
        SupQueryResult queryResultexpir = pmUserCouponService.queryUserCouponPage(param);
        paramap.put("expired", queryResultexpir.getTotal());

        pmBean.setDataMap(paramap);
        return pmBean;
    }

    /**
     * 查询用户红包领用分页列表
     */
    @RequestMapping(value = "queryUsercouponRedNember.json", name = "查询用户红包领用分页列表")
    @ResponseBody
    public PmBean queryUsercouponRedNember(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
        }
        PmBean pmBean = new PmBean();
        Map<String, Object> paramap = new HashMap<>();
        // channelCode is replaced with the resolved channel only when the client sent one;
        // otherwise no channel filter is added.
        if (null !=param.get("channelCode")){
            param.put("channelCode", getPmChannel(request));
        }
        param.remove("goodsClass");
        param.put("memberBcode", this.getUserSession(request).getUserPcode());
        // Counts only the red-packet coupon type "0021".
        param.put("pbCode", "0021");

        param.put("dataState", 0);
        SupQueryResult queryResultno = pmUserCouponService.queryUserCouponPage(param);
        paramap.put("notused", queryResultno.getTotal());

        param.put("dataState", 1);
        SupQueryResult queryResultalready = pmUserCouponService.queryUserCouponPage(param);
        paramap.put("alreadyused", queryResultalready.getTotal());

        // Unlike the coupon counts, expired here means dataState 2 alone, so replacing the value
        // needs no removal step.
        param.put("dataState", 2);
        SupQueryResult queryResultexpir = pmUserCouponService.queryUserCouponPage(param);
        paramap.put("expired", queryResultexpir.getTotal());

        pmBean.setDataMap(paramap);
        return pmBean;
    }

    /**
     * 查询满减优惠券领用分页列表
     */
    @RequestMapping(value = "queryUsercouponPage.json", name = "查询满减优惠券领用分页列表")
    @ResponseBody
    public SupQueryResult<PmUserCouponReDomain> queryUsercouponPage(HttpServletRequest request) {
        return this.queryUsercouponPagePlus(request);
    }

    /**
     * 查询折扣优惠券领用分页列表
     */
    @RequestMapping(value = "queryUsercouponPageDiscount.json", name = "查询折扣优惠券领用分页列表")
    @ResponseBody
    public SupQueryResult<PmUserCouponReDomain> queryUsercouponPageDiscount(HttpServletRequest request) {
        return this.queryUsercouponPagePlus(request);
    }

    /**
     * 查询代金优惠券领用分页列表
     */
    @RequestMapping(value = "queryUsercouponPageCasheQuivalent.json", name = "查询代金优惠券领用分页列表")
    @ResponseBody
    public SupQueryResult<PmUserCouponReDomain> queryUsercouponPageCasheQuivalent(HttpServletRequest request) {
        return this.queryUsercouponPagePlus(request);
    }

    /**
     * Shared by the full-reduction, discount and cash-voucher list endpoints, so their queries are
     * identical; order and fuzzy are passed to the service as flags.
     */
    private SupQueryResult<PmUserCouponReDomain> queryUsercouponPagePlus(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return pmUserCouponService.queryUserCouponPage(param);
    }

    /**
     * 更新营销用户优惠券服务状态
     */
    @RequestMapping(value = "updateUsercouponState.json", name = "更新营销用户优惠券服务状态")
    @ResponseBody
    public HtmlJsonReBean updateUsercouponState(String userCouponId, Integer dataState, Integer oldDataState) {
        if (StringUtils.isBlank(userCouponId)) {
            logger.error(CODE + ".updateUsercouponState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The id arrives as a string and is parsed here, so a non-numeric id throws
        // NumberFormatException. dataState and oldDataState are passed on unchanged, null
        // included.
        return pmUserCouponService.updateUserCouponState(Integer.valueOf(userCouponId), dataState, oldDataState);
    }
    /**
     * 查询代金优惠券领用分页列表
     */
    @RequestMapping(value = "queryUsercouponByUser.json", name = "查询代金优惠券领用分页列表")
    @ResponseBody
    public SupQueryResult<PmUserCouponReDomain> queryUsercouponByUser(HttpServletRequest request) {
        // Builds the map with assemMapBuyParam instead of assemMapParam, then applies the same
        // order and fuzzy flags.
        Map<String, Object> param = assemMapBuyParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return pmUserCouponService.queryUserCouponPage(param);
    }

    /**
     * 查询代金优惠券领用分页列表
     */
    @RequestMapping(value = "queryUsercouponForUser.json", name = "查询代金优惠券领用分页列表")
    @ResponseBody
    public SupQueryResult<PmUserCouponReDomain> queryUsercouponForUser(HttpServletRequest request,String userinfoCode) {
        // A blank member code returns null before any query runs.
        if (StringUtils.isBlank(userinfoCode)) {
            return null;
        }
        Map<String, Object> param = assemMapParam(request);
        // The member filter comes from the userinfoCode parameter, not from the session.
        param.put("memberBcode",userinfoCode);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return pmUserCouponService.queryUserCouponPage(param);
    }

    /**
     * 运营端获取满减营销用户优惠券服务信息
     */
    @RequestMapping(value = "getUsercouponForSub.json", name = "运营端获取满减营销用户优惠券服务信息")
    @ResponseBody
    public PmUserCouponReDomain getUsercouponForSub(Integer userCouponId) {
        // Shares getUsercouponPlus, so it returns null the same way on a blank id or a missing
        // coupon.
        return this.getUsercouponPlus(userCouponId);
    }

    /**
     * 查询用户优惠分页列表
     */
    @RequestMapping(value = "queryUsercouponUser.json", name = "查询用户优惠分页列表")
    @ResponseBody
    public SupQueryResult<PmUserCouponReDomain> queryUsercouponUser(HttpServletRequest request) {
        // Same query as queryUsercouponPagePlus with no member, channel or type filter added here.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return pmUserCouponService.queryUserCouponPage(param);
    }


    @RequestMapping(value = "saveForwardUserCoupon.json", name = "增加营销用户优惠券转发服务")
    @ResponseBody
    public HtmlJsonReBean saveForwardUserCoupon(HttpServletRequest request, String pmUserCouponDomainStr) {
        if (StringUtils.isBlank(pmUserCouponDomainStr)) {
            logger.error(CODE + ".saveForwardUserCoupon", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数不能为空");
        }
        // The coupon arrives as a JSON string and is parsed before the login check.
        PmUserCouponDomain pmUserCouponDomain =(PmUserCouponDomain) JsonUtil.buildNormalBinder().getJsonToObject(pmUserCouponDomainStr,PmUserCouponDomain.class);
        // The session is only checked for presence; none of its fields go into the forwarded
        // coupon.
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".saveForwardUserCoupon", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "请登录");
        }
        String tenantCode = getTenantCode(request);

       // The tenant resolved from the request overwrites any tenantCode contained in the JSON.
       pmUserCouponDomain.setTenantCode(tenantCode);

        return pmUserCouponService.saveForwardUserCoupon(pmUserCouponDomain);
    }


    /**
     * 查询代金优惠券领用分页列表
     */
    @RequestMapping(value = "queryUsercouponByUserRule.json", name = "查询代金优惠券领用分页列表")
    @ResponseBody
    public SupQueryResult<PmUserCouponReDomain> queryUsercouponByUserRule(HttpServletRequest request) {
        Map<String, Object> param = assemMapBuyParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        // After the paged query, each row is enriched in place, and the same result object is
        // returned with the changes.
        SupQueryResult<PmUserCouponReDomain> ocRefundReDomainSupQueryResult = pmUserCouponService.queryUserCouponPage(param);
        List<PmUserCouponReDomain> crmsURechargeReDomains = ocRefundReDomainSupQueryResult.getList();
        for (PmUserCouponReDomain oc : crmsURechargeReDomains) {
            // One user lookup is made per coupon row, keyed by the row's memberBcode.
            SupQueryResult<UmUserinfoReDomainBean> umUser = userService.queryUserinfoPage(this.getQueryMapParam("userinfoCode", oc.getMemberBcode()));
            if (null != umUser && ListUtil.isNotEmpty(umUser.getList())) {
                // Only the first matching user record is examined.
                UmUserinfoReDomainBean umUserinfoReDomainBean = umUser.getList().get(0);
                // For users whose qualityQtypeCode is "1", the "exchangerate" flag setting is
                // fetched again for each such row, and its first entry supplies the value.
                if ("1".equals(umUserinfoReDomainBean.getQualityQtypeCode())) {

                    Map ddmap = new HashMap();
                    ddmap.put("flagSettingCode", "exchangerate");
                    SupQueryResult<DdFalgSettingReDomain> ddFalgSettingReDomainSupQueryResult = ddFalgSettingService.queryFalgSettingPage(ddmap);
                    DdFalgSettingReDomain ddFalgSettingReDomain = ddFalgSettingReDomainSupQueryResult.getList().get(0);
                    logger.error(ddFalgSettingReDomain.toString() + "111222");
                    // The row's ppdCode is replaced by the setting's flagSettingPro; rows for
                    // other users keep the value the service returned.
                    oc.setPpdCode(ddFalgSettingReDomain.getFlagSettingPro());

                }
            }
        }
        return ocRefundReDomainSupQueryResult;
    }


    @RequestMapping(value = "queryUsercouponPageByOrgin.json", name = "查询渠道推送卷列表")
    @ResponseBody
    public SupQueryResult<PmUserCouponReDomain> queryUsercouponPageByOrgin(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        // As in queryUsercouponRedNember, the channel is swapped for the resolved one only when
        // the client sent a channelCode.
        if(null != param.get("channelCode")){
            param.put("channelCode", getPmChannel(request));
        }
        // Always limits the list to coupons whose promotionOrgin is 1, whatever the request sent.
        param.put("promotionOrgin",1);
        return pmUserCouponService.queryUserCouponPage(param);
    }


}
