/*
 * Checks for a spec option by name within one category and tenant through a single remote request.
 */
package cn.com.qj.bff.service.rs;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.rs.RsSpecOptionReDomain;

import org.springframework.stereotype.Repository;

/**
 * 规格服务
 */
@Repository
public class RsSpecService extends SupperFacade {

    /**
     * 按名称查询类目的规格选项
     */
    public RsSpecOptionReDomain checkSpecName(String pntreeCode, String specName, String tenantCode) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("rs.spec.checkSpecName");
        pmap.putParam("pntreeCode", pntreeCode);
        pmap.putParam("specName", specName);
        pmap.putParam("tenantCode", tenantCode);
        // The reply is read as an RsSpecOptionReDomain; the three lookup values go as separate
        // plain parameters.
        return htmlIBaseService.senReObject(pmap, RsSpecOptionReDomain.class);
    }
}
