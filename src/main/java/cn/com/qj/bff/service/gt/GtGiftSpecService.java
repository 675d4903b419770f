/*
 * Runs one paged gift-spec query. The filter map goes under the key map, and the inherited
 * htmlIBaseService returns a SupQueryResult of GtGiftSpecReDomain rows.
 */
package cn.com.qj.bff.service.gt;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.gt.GtGiftSpecReDomain;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * GtGiftSpecService 服务
 */
@Repository
public class GtGiftSpecService extends SupperFacade {

    /**
     * 查询 GiftSpecPage
     */
    public SupQueryResult<GtGiftSpecReDomain> queryGiftSpecPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("gt.giftSpec.queryGiftSpecPage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, GtGiftSpecReDomain.class);
    }
}
