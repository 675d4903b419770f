/*
 * Reads warehouses through the wh.warehouse routes. A lookup by code returns one
 * WhWarehouseReDomain and a paged query returns a SupQueryResult of them. Both send the caller's
 * criteria map under the key map through the inherited htmlIBaseService.
 */
package cn.com.qj.bff.service.wh;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.wh.WhWarehouseReDomain;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 仓库服务
 */
@Repository
public class WhWarehouseService extends SupperFacade {

    /**
     * 按代码查询仓库
     */
    public WhWarehouseReDomain getWarehouseByCode(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("wh.warehouse.getWarehouseByCode");
        // Although the lookup is by code, the code travels inside the criteria map, so callers
        // must place it there rather than pass it as a separate argument.
        pmap.putParamToJson("map", map);
        return htmlIBaseService.senReObject(pmap, WhWarehouseReDomain.class);
    }

    /**
     * 分页查询仓库
     */
    public SupQueryResult<WhWarehouseReDomain> queryWarehousePage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("wh.warehouse.queryWarehousePage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, WhWarehouseReDomain.class);
    }
}
