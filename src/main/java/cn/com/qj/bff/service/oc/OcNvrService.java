/*
 * Serves a paged query of prototype BOM goods. It forwards the caller's filter map as JSON in one
 * named remote request and returns the typed page result. The class keeps no state.
 */
package cn.com.qj.bff.service.oc;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.oc.OcNvrReDomain;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 原型机BOM服务
 */
@Repository
public class OcNvrService extends SupperFacade {

    /**
     * 分页查询原型机BOM商品
     */
    public SupQueryResult<OcNvrReDomain> querynvrPage(Map<String, Object> map) {
        // The route name is sent exactly as written, including its lower-case "nvr", so it has to
        // line up with the remote operation name.
        PostParamMap<String, Object> pmap = new PostParamMap<>("oc.nvr.querynvrPage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, OcNvrReDomain.class);
    }
}
