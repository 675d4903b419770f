/*
 * Offers one paged tginfo query. The caller's filter map is put under the key map of a request
 * named after the route, and the inherited htmlIBaseService turns the reply into a SupQueryResult
 * of CmsTginfoReDomain rows.
 */
package cn.com.qj.bff.service.cms;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.cms.CmsTginfoReDomain;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class CmsTginfoService extends SupperFacade {

    /**
     * 查询 TginfoPage
     */
    public SupQueryResult<CmsTginfoReDomain> queryTginfoPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("cms.tginfo.queryTginfoPage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, CmsTginfoReDomain.class);
    }
}
