package cn.com.qj.bff.service.pm;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.pm.PmPromotionInDomain;
import cn.com.qj.bff.domain.pm.PmPromotionReDomain;
import cn.com.qj.bff.domain.pm.SkuBean;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;

import java.util.List;
import java.util.Map;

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

    /**
     * 分页查询营销活动
     */
    public SupQueryResult<PmPromotionReDomain> queryPromotionPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("pm.PmPromotion.queryPromotionPage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, PmPromotionReDomain.class);
    }
}
