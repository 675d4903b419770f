/*
 * Runs one paged gift-file query. The caller's filter map is put under the key map, and the
 * inherited htmlIBaseService returns a SupQueryResult of GtGiftFileReDomain rows.
 */
package cn.com.qj.bff.service.gt;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.gt.GtGiftFileReDomain;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * GtGiftFileService 服务
 */
@Repository
public class GtGiftFileService extends SupperFacade {

    /**
     * 查询 GiftFilePage
     */
    public SupQueryResult<GtGiftFileReDomain> queryGiftFilePage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("gt.giftFile.queryGiftFilePage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, GtGiftFileReDomain.class);
    }
}
