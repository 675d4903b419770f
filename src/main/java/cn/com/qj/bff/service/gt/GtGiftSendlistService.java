/*
 * Runs one paged query on gift send-list rows. The filter map goes under the key map, and the
 * inherited htmlIBaseService returns a SupQueryResult of GtGiftSendlistReDomain rows.
 */
package cn.com.qj.bff.service.gt;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.gt.GtGiftSendlistReDomain;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * GtGiftSendlistService 服务
 */
@Repository
public class GtGiftSendlistService extends SupperFacade {

    /**
     * 查询 GiftSendlistPage
     */
    public SupQueryResult<GtGiftSendlistReDomain> queryGiftSendlistPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("gt.giftSendlist.queryGiftSendlistPage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, GtGiftSendlistReDomain.class);
    }
}
