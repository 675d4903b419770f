/*
 * Pages through evaluation replies by sending the caller's filter map to the backend and reading
 * ResEvaluateReplyReDomain rows.
 */
package cn.com.qj.bff.service.res;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.res.ResEvaluateReplyReDomain;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * ResEvaluateReplyService 服务
 */
@Repository
public class ResEvaluateReplyService extends SupperFacade {

    /**
     * 查询 EvaluateReplyPage
     */
    public SupQueryResult<ResEvaluateReplyReDomain> queryEvaluateReplyPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("res.evaluateReply.queryEvaluateReplyPage");
        // Nothing is added to the map here, so paging and filters come wholly from the caller.
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, ResEvaluateReplyReDomain.class);
    }
}
