/*
 * Runs one paged influencer query. The filter map goes under the key map, and the inherited
 * htmlIBaseService maps the reply into a SupQueryResult of InfInfuencerReDomain rows.
 */
package cn.com.qj.bff.service.inf;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.inf.InfInfuencerReDomain;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 大V主播服务
 */
@Repository
public class InfInfuencerService extends SupperFacade {

    /**
     * 分页查询大V主播官方店
     */
    public SupQueryResult<InfInfuencerReDomain> queryInfuencerPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("inf.infuencer.queryInfuencerPage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, InfInfuencerReDomain.class);
    }
}
