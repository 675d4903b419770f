/*
 * Provides two paged queries over channel goods scope, the header rows and the scope-list detail
 * rows. Both put the caller's filter map under the key map and let the inherited htmlIBaseService
 * build a SupQueryResult of the matching row class.
 */
package cn.com.qj.bff.service.dis;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.dis.DisDgoodsReDomain;
import cn.com.qj.bff.domain.dis.DisDgoodsScopelistReDomain;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 渠道商品范围服务
 */
@Repository
public class DisDgoodsService extends SupperFacade {

    /**
     * 分页查询渠道商品范围
     */
    public SupQueryResult<DisDgoodsReDomain> queryDgoodsPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("dis.dgoods.queryDgoodsPage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, DisDgoodsReDomain.class);
    }

    /**
     * 分页查询渠道商品范围明细
     */
    public SupQueryResult<DisDgoodsScopelistReDomain> queryDgoodsScopelistPage(Map<String, Object> map) {
        // This has the same request shape as queryDgoodsPage; only the route and the row class,
        // DisDgoodsScopelistReDomain, change.
        PostParamMap<String, Object> pmap = new PostParamMap<>("dis.dgoods.queryDgoodsScopelistPage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, DisDgoodsScopelistReDomain.class);
    }
}
