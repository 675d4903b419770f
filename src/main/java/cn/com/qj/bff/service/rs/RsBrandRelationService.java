/*
 * Sends one paged brand-relation query: the caller's filter map is packed under a fixed request
 * code and passed to the inherited htmlIBaseService, which yields a SupQueryResult of
 * RsBrandRelationReDomain.
 */
package cn.com.qj.bff.service.rs;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.rs.RsBrandRelationReDomain;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 品牌类目关系服务
 */
@Repository
public class RsBrandRelationService extends SupperFacade {

    /**
     * 分页查询品牌类目关系
     */
    public SupQueryResult<RsBrandRelationReDomain> queryBrandRelationPage(Map<String, Object> map) {
        // The whole map travels under the key map, so filters and paging come only from the
        // caller; nothing is added here.
        PostParamMap<String, Object> pmap = new PostParamMap<>("rs.brandRelation.queryBrandRelationPage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, RsBrandRelationReDomain.class);
    }
}
