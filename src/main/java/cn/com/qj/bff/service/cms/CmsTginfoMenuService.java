/*
 * Wraps two tginfoMenu operations as request builders. Each method creates a PostParamMap named
 * after its route and puts its arguments in it, then returns whatever the inherited
 * htmlIBaseService yields for that map and result type; nothing is kept between calls.
 */
package cn.com.qj.bff.service.cms;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.cms.CmsTginfoMenuReDomain;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * CmsTginfoMenuService 服务
 */
@Repository
public class CmsTginfoMenuService extends SupperFacade {

    /**
     * 查询 TginfoMenuPage
     */
    public SupQueryResult<CmsTginfoMenuReDomain> queryTginfoMenuPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("cms.tginfoMenu.queryTginfoMenuPage");
        // The whole filter map goes under the single key map via putParamToJson, while
        // getTginfoMenu below puts its id as a plain parameter.
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, CmsTginfoMenuReDomain.class);
    }

    /**
     * 查询 TginfoMenu
     */
    public CmsTginfoMenuReDomain getTginfoMenu(Integer tginfoMenuId) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("cms.tginfoMenu.getTginfoMenu");
        pmap.putParam("tginfoMenuId", tginfoMenuId);
        return htmlIBaseService.senReObject(pmap, CmsTginfoMenuReDomain.class);
    }
}
