/*
 * Runs one paged influencer-distribution query. The caller's filter map is put under the key map,
 * and the inherited htmlIBaseService returns a SupQueryResult of InfInfuencerDisReDomain rows.
 */
package cn.com.qj.bff.service.inf;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.inf.InfInfuencerDisReDomain;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 大V主播分销服务
 */
@Repository
public class InfInfuencerDisService extends SupperFacade {

    /**
     * 分页查询大V主播信息
     */
    public SupQueryResult<InfInfuencerDisReDomain> queryInfuencerDisPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("inf.infuencerDis.queryInfuencerDisPage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, InfInfuencerDisReDomain.class);
    }
}
