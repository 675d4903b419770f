/*
 * Looks up one brand by name within a tenant through a single remote request sent via the
 * inherited htmlIBaseService.
 */
package cn.com.qj.bff.service.rs;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.rs.RsBrandReDomain;

import org.springframework.stereotype.Repository;

/**
 * 品牌服务
 */
@Repository
public class RsBrandService extends SupperFacade {

    /**
     * 按名称查询品牌
     */
    public RsBrandReDomain getBrandByName(String brandName, String tenantCode) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("rs.brand.getBrandByName");
        pmap.putParam("brandName", brandName);
        pmap.putParam("tenantCode", tenantCode);
        // The class argument tells the call which type to read the reply into; brandName and
        // tenantCode go as plain parameters.
        return htmlIBaseService.senReObject(pmap, RsBrandReDomain.class);
    }
}
