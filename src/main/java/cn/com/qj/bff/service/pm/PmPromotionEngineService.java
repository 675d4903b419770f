/*
 * Asks the backend which user coupons apply to a set of order goods. It sends the goods list and a
 * PmCheckBean and gets back a list of PmUserCouponReDomain.
 */
package cn.com.qj.bff.service.pm;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.pm.PmCheckBean;
import cn.com.qj.bff.domain.pm.PmContractGoodsDomain;
import cn.com.qj.bff.domain.pm.PmUserCouponReDomain;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 营销计算服务
 */
@Repository
public class PmPromotionEngineService extends SupperFacade {

    /**
     * 查询下单商品可用的优惠券
     */
    public List<PmUserCouponReDomain> queryUserCon(List<PmContractGoodsDomain> pmContractGoodsDomainList, PmCheckBean pmCheckBean) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("pm.promotionEngine.queryUserCon");
        pmap.putParamToJson("pmContractGoodsDomainList", pmContractGoodsDomainList);
        // Both arguments go in through putParamToJson under their own names. The reply is read
        // through senReList as a plain list, not a paged result.
        pmap.putParamToJson("pmCheckBean", pmCheckBean);
        return htmlIBaseService.senReList(pmap, PmUserCouponReDomain.class);
    }
}
