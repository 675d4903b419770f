package cn.com.qj.bff.service.pm;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.pm.PmPromotionInDomain;
import cn.com.qj.bff.domain.pm.SkuBean;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 营销活动服务
 */
@Repository
public class PmPromotionService extends SupperFacade {

    /**
     * 查询SKU参与的营销活动
     */
    public List<PmPromotionInDomain> queryPromotionPmBySku(SkuBean skuBean) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("pm.promotion.queryPromotionPmBySku");
        pmap.putParamToJson("skuBean", skuBean);
        return htmlIBaseService.senReList(pmap, PmPromotionInDomain.class);
    }
}
