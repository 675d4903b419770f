/*
 * Runs one paged order-summary query. The filter map goes under the key map, and the inherited
 * htmlIBaseService returns a SupQueryResult of DaOpsumOrderlistReDomain rows.
 */
package cn.com.qj.bff.service.da;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.da.DaOpsumOrderlistReDomain;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 订单汇总服务
 */
@Repository
public class DaOpsumOrderlistService extends SupperFacade {

    /**
     * 分页查询订单汇总
     */
    public SupQueryResult<DaOpsumOrderlistReDomain> queryOpsumOrderListPage(Map<String, Object> map) {
        // The route prefix here is all lower case, daopsumorderlist, so it has to be matched
        // exactly as written.
        PostParamMap<String, Object> pmap = new PostParamMap<>("da.daopsumorderlist.queryOpsumOrderListPage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, DaOpsumOrderlistReDomain.class);
    }
}
