/*
 * Pages through user coupon-send records under the pm.userUsecoupon operation code, passing the
 * caller's filter map to the backend.
 */
package cn.com.qj.bff.service.pm;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.pm.PmUserCouponsend;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 用户用券服务
 */
@Repository
public class PmUserUsecouponService extends SupperFacade {

    /**
     * 分页查询用户的发券记录
     */
    public SupQueryResult<PmUserCouponsend> queryuserCouponsendPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("pm.userUsecoupon.queryuserCouponsendPage");
        pmap.putParamToJson("map", map);
        // Rows are read as PmUserCouponsend rather than a ReDomain type, so callers get that
        // class's fields.
        return htmlIBaseService.sendReSupObject(pmap, PmUserCouponsend.class);
    }
}
