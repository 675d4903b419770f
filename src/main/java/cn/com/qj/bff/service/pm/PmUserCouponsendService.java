/*
 * Pages through coupon-send records by passing the caller's filter map to the backend and reading
 * the rows as PmUserCouponsendReDomain.
 */
package cn.com.qj.bff.service.pm;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.pm.PmUserCouponsendReDomain;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 发券记录服务
 */
@Repository
public class PmUserCouponsendService extends SupperFacade {

    /**
     * 分页查询发券记录
     */
    public SupQueryResult<PmUserCouponsendReDomain> queryuserCouponsendPage(Map<String, Object> map) {
        // The operation code here is pm.userCouponsend. The method of the same name in
        // PmUserUsecouponService uses pm.userUsecoupon and a different row type.
        PostParamMap<String, Object> pmap = new PostParamMap<>("pm.userCouponsend.queryuserCouponsendPage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, PmUserCouponsendReDomain.class);
    }
}
