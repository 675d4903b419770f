package cn.com.qj.bff.service.es;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;

import org.springframework.stereotype.Repository;

/**
 * 搜索引擎服务
 */
@Repository
public class SearchengineService extends SupperFacade {

    /**
     * 按编码从搜索引擎取SKU
     */
    public RsSkuReDomain findByCodeReSku(String id, String bizType, String tenantCode) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("es.searchengine.findByCodeReSku");
        pmap.putParam("id", id);
        pmap.putParam("bizType", bizType);
        pmap.putParam("tenantCode", tenantCode);
        return htmlIBaseService.senReObject(pmap, RsSkuReDomain.class);
    }
}
