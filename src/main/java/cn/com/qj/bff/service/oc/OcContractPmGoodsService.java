/*
 * Serves a paged query of marketing goods attached to orders. It wraps the filter map as JSON in
 * one named remote request and returns the typed page result. The class holds no state.
 */
package cn.com.qj.bff.service.oc;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.oc.OcContractPmGoodsReDomain;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 订单营销商品服务
 */
@Repository
public class OcContractPmGoodsService extends SupperFacade {

    /**
     * 分页查询订单营销商品
     */
    public SupQueryResult<OcContractPmGoodsReDomain> queryContractPmGoodsPage(Map<String, Object> map) {
        // The result type passed to sendReSupObject decides which domain class each row of the
        // page is mapped onto.
        PostParamMap<String, Object> pmap = new PostParamMap<>("oc.contractPmGoods.queryContractPmGoodsPage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, OcContractPmGoodsReDomain.class);
    }
}
