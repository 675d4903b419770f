/*
 * Sends one paged tag query through the inherited htmlIBaseService and returns its SupQueryResult
 * of RsRtagReDomain.
 */
package cn.com.qj.bff.service.rs;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.rs.RsRtagReDomain;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 标签服务
 */
@Repository
public class RsRtagService extends SupperFacade {

    /**
     * 分页查询标签
     */
    public SupQueryResult<RsRtagReDomain> queryRtagPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("rs.rtag.queryRtagPage");
        // No filters or paging defaults are added; the caller's map is sent as is.
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, RsRtagReDomain.class);
    }
}
