/*
 * Forwards one paged query as a remote call. The caller's filter map is placed into a PostParamMap
 * under the key setMap, and the page comes back with rows typed as ShShsettlListReDomain.
 */
package cn.com.qj.bff.service.sh;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.sh.ShShsettlListReDomain;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * ShShsettlOplistService 服务
 */
@Repository
public class ShShsettlOplistService extends SupperFacade {

    /**
     * 查询 ShsettlListPage
     */
    public SupQueryResult<ShShsettlListReDomain> queryShsettlListPage(Map<String, Object> setMap) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("sh.shsettlOplist.queryShsettlListPage");
        pmap.putParamToJson("setMap", setMap);
        // sendReSupObject on the inherited htmlIBaseService sends the request and returns a
        // SupQueryResult whose rows use the class passed as the second argument.
        return htmlIBaseService.sendReSupObject(pmap, ShShsettlListReDomain.class);
    }
}
