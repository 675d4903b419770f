/*
 * Runs one paged query on gift-goods relations. The filter map goes under the key map, and the
 * inherited htmlIBaseService maps the reply into a SupQueryResult of GtGiftRelReDomain rows.
 */
package cn.com.qj.bff.service.gt;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.gt.GtGiftRelReDomain;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 卡券商品关系服务
 */
@Repository
public class GtGiftRelService extends SupperFacade {

    /**
     * 分页查询卡券商品关系
     */
    public SupQueryResult<GtGiftRelReDomain> queryGiftRelPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("gt.giftRel.queryGiftRelPage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, GtGiftRelReDomain.class);
    }
}
