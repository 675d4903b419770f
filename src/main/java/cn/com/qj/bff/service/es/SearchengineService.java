/*
 * Wraps two search-engine calls through the inherited htmlIBaseService. One fetches a single SKU
 * by id, bizType and tenantCode. The other passes a whole SearchDomain as JSON and gets back a
 * ReturnBean, both through senReObject.
 */
package cn.com.qj.bff.service.es;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.es.ReturnBean;
import cn.com.qj.bff.domain.es.SearchDomain;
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
        // The three lookup values are put as separate plain parameters, each under its own name.
        pmap.putParam("id", id);
        pmap.putParam("bizType", bizType);
        pmap.putParam("tenantCode", tenantCode);
        return htmlIBaseService.senReObject(pmap, RsSkuReDomain.class);
    }

    /**
     * 按条件搜索
     */
    public ReturnBean find(SearchDomain searchDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("es.searchengine.find");
        pmap.putParamToJson("searchDomain", searchDomain);
        // The search criteria go in as one object under searchDomain, not as individual
        // parameters.
        return htmlIBaseService.senReObject(pmap, ReturnBean.class);
    }
}
