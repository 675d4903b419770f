/*
 * Provides two paged customer-relation queries that share one shape. Each puts the caller's filter
 * map under the key map, names the route, and lets the inherited htmlIBaseService map the reply
 * into a SupQueryResult of the given row class.
 */
package cn.com.qj.bff.service.ct;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.ct.CtCustrelEmpReDomain;
import cn.com.qj.bff.domain.ct.CtCustrelReDomain;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 客户关系服务
 */
@Repository
public class CtCustrelService extends SupperFacade {

    /**
     * 分页查询客户关系
     */
    public SupQueryResult<CtCustrelReDomain> queryCustrelPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("ct.custrel.queryCustrelPage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, CtCustrelReDomain.class);
    }

    /**
     * 分页查询员工负责的客户
     */
    public SupQueryResult<CtCustrelEmpReDomain> queryCustrelEmpPage(Map<String, Object> map) {
        // This is the same request as queryCustrelPage; only the route and the row type,
        // CtCustrelEmpReDomain, differ.
        PostParamMap<String, Object> pmap = new PostParamMap<>("ct.custrel.queryCustrelEmpPage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, CtCustrelEmpReDomain.class);
    }
}
