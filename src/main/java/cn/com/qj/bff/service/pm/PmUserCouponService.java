package cn.com.qj.bff.service.pm;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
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
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, PmUserCouponReDomain.class);
    }
}
