/*
 * Handles the goods range of promotions through the backend. Range rows are read page by page as
 * PmPromotionRangelistReDomain, and changes go out as a list of PmPromotionRangelistDomain in one
 * update call.
 */
package cn.com.qj.bff.service.pm;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.pm.PmPromotionRangelistDomain;
import cn.com.qj.bff.domain.pm.PmPromotionRangelistReDomain;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 营销商品范围服务
 */
@Repository
public class PmPromotionRangelistService extends SupperFacade {

    /**
     * 分页查询营销商品范围
     */
    public SupQueryResult<PmPromotionRangelistReDomain> queryPromotionRangelistPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("pm.promotionRangelist.queryPromotionRangelistPage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, PmPromotionRangelistReDomain.class);
    }

    /**
     * 修改营销商品范围
     */
    public HtmlJsonReBean updatePromotionRangelist(List<PmPromotionRangelistDomain> pmPromotionRangelistDomainList) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("pm.promotionRangelist.updatePromotionRangelist");
        // The whole list is one putParamToJson argument, so all rows are submitted in a single
        // request and one HtmlJsonReBean answers for the batch; an empty list is not rejected
        // here.
        pmap.putParamToJson("pmPromotionRangelistDomainList", pmPromotionRangelistDomainList);
        return htmlIBaseService.sendMesReBean(pmap);
    }
}
