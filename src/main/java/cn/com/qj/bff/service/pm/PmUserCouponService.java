/*
 * Covers a user's coupons through the backend. Paged and single reads return PmUserCouponReDomain,
 * while savePromotionUser, forwarding, updating, state changes and deletion return an
 * HtmlJsonReBean. savePromotionUser sends a PmUserBean, forwarding and updating send a
 * PmUserCouponDomain, and the id-based calls are keyed on usercouponId.
 */
package cn.com.qj.bff.service.pm;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.pm.PmUserBean;
import cn.com.qj.bff.domain.pm.PmUserCouponDomain;
import cn.com.qj.bff.domain.pm.PmUserCouponReDomain;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 用户优惠券服务
 */
@Repository
public class PmUserCouponService extends SupperFacade {

    /**
     * 分页查询用户优惠券
     */
    public SupQueryResult<PmUserCouponReDomain> queryUserCouponPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("pm.userCoupon.queryUserCouponPage");
        // Paging and filter keys are taken from the caller's map, and this class does not inspect
        // them.
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, PmUserCouponReDomain.class);
    }

    /**
     * 查询用户优惠券
     */
    public PmUserCouponReDomain getUserCoupon(Integer usercouponId) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("pm.userCoupon.getUserCoupon");
        pmap.putParam("usercouponId", usercouponId);
        // usercouponId is sent as a plain parameter, and the reply is mapped onto one
        // PmUserCouponReDomain.
        return htmlIBaseService.senReObject(pmap, PmUserCouponReDomain.class);
    }

    /**
     * 用户领取优惠券
     */
    public HtmlJsonReBean savePromotionUser(PmUserBean pmUserBean) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("pm.userCoupon.savePromotionUser");
        // The request carries a PmUserBean rather than a coupon domain, so the coupon to take is
        // described by that bean's fields.
        pmap.putParamToJson("pmUserBean", pmUserBean);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 转发用户优惠券
     */
    public HtmlJsonReBean saveForwardUserCoupon(PmUserCouponDomain pmUserCouponDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("pm.userCoupon.saveForwardUserCoupon");
        // saveForwardUserCoupon and updateUserCoupon send the same key and type,
        // pmUserCouponDomain, and only the operation code tells them apart.
        pmap.putParamToJson("pmUserCouponDomain", pmUserCouponDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 修改用户优惠券
     */
    public HtmlJsonReBean updateUserCoupon(PmUserCouponDomain pmUserCouponDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("pm.userCoupon.updateUserCoupon");
        pmap.putParamToJson("pmUserCouponDomain", pmUserCouponDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 修改用户优惠券状态
     */
    public HtmlJsonReBean updateUserCouponState(Integer usercouponId, Integer dataState, Integer oldDataState) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("pm.userCoupon.updateUserCouponState");
        pmap.putParam("usercouponId", usercouponId);
        pmap.putParam("dataState", dataState);
        // The expected old state is sent with the new one, and neither is checked before sending.
        pmap.putParam("oldDataState", oldDataState);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 删除用户优惠券
     */
    public HtmlJsonReBean deleteUserCoupon(Integer usercouponId) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("pm.userCoupon.deleteUserCoupon");
        // Deletion is keyed by usercouponId alone.
        pmap.putParam("usercouponId", usercouponId);
        return htmlIBaseService.sendMesReBean(pmap);
    }
}
