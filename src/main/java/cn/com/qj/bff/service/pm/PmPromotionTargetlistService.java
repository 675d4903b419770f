/*
 * Reads and batch-saves promotion targets through the backend. The page query returns
 * PmPromotionTargetlistReDomain rows, and the batch save sends a list of
 * PmPromotionTargetlistDomain in one request.
 */
package cn.com.qj.bff.service.pm;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.pm.PmPromotionTargetlistDomain;
import cn.com.qj.bff.domain.pm.PmPromotionTargetlistReDomain;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 营销对象服务
 */
@Repository
public class PmPromotionTargetlistService extends SupperFacade {

    /**
     * 分页查询营销对象
     */
    public SupQueryResult<PmPromotionTargetlistReDomain> queryPromotionTargetlistPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("pm.promotionTargetlist.queryPromotionTargetlistPage");
        // Filter and paging keys come only from the caller's map.
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, PmPromotionTargetlistReDomain.class);
    }

    /**
     * 批量保存营销对象
     */
    public HtmlJsonReBean savePromotionTargetlistBatch(List<PmPromotionTargetlistDomain> pmPromotionTargetlistDomainList) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("pm.promotionTargetlist.savePromotionTargetlistBatch");
        // The list is sent whole under pmPromotionTargetlistDomainList, so one HtmlJsonReBean
        // answers for all rows; nothing here splits the list, removes duplicates or rejects an
        // empty list.
        pmap.putParamToJson("pmPromotionTargetlistDomainList", pmPromotionTargetlistDomainList);
        return htmlIBaseService.sendMesReBean(pmap);
    }
}
