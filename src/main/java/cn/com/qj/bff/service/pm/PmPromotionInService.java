/*
 * Wraps two backend calls for running promotions: a paged query built from a caller map, and an
 * update that sends a whole PmPromotionInReDomain bean.
 */
package cn.com.qj.bff.service.pm;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.pm.PmPromotionInReDomain;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 进行中营销服务
 */
@Repository
public class PmPromotionInService extends SupperFacade {

    /**
     * 分页查询进行中的营销活动
     */
    public SupQueryResult<PmPromotionInReDomain> queryPromotionInPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("pm.promotionIn.queryPromotionInPage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, PmPromotionInReDomain.class);
    }

    /**
     * 修改进行中的营销活动
     */
    public HtmlJsonReBean updatePromotionIn(PmPromotionInReDomain pmPromotionInReDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("pm.promotionIn.updatePromotionIn");
        // The update sends the same PmPromotionInReDomain type that the page query returns, so a
        // row from a page has the right type to post back, and the outcome comes back as an
        // HtmlJsonReBean.
        pmap.putParamToJson("pmPromotionInReDomain", pmPromotionInReDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }
}
