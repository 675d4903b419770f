/*
 * Serves a paged query of order flow processing records. It packs the caller's filter map as JSON
 * into one named remote request and returns the typed page result. The class keeps no state of its
 * own.
 */
package cn.com.qj.bff.service.oc;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.oc.OcCflowPprocessReDomain;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 订单流程处理记录服务
 */
@Repository
public class OcCflowPprocessService extends SupperFacade {

    /**
     * 分页查询订单流程处理记录
     */
    public SupQueryResult<OcCflowPprocessReDomain> queryCflowPprocessPage(Map<String, Object> map) {
        // The route string is sent as given, so it picks the remote operation and cannot be
        // changed on this side alone.
        PostParamMap<String, Object> pmap = new PostParamMap<>("oc.cflowPprocess.queryCflowPprocessPage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, OcCflowPprocessReDomain.class);
    }
}
