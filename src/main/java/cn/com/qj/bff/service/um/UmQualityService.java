/*
 * Fetches one UmQualityReDomain by tenant and quality code through a single remote call.
 */
package cn.com.qj.bff.service.um;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.um.UmQualityReDomain;

import org.springframework.stereotype.Repository;

/**
 * 会员资质服务
 */
@Repository
public class UmQualityService extends SupperFacade {

    /**
     * 按代码查询资质
     */
    public UmQualityReDomain getQualityByCode(String tenantCode, String qualityCode) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.quality.getQualityByCode");
        pmap.putParam("tenantCode", tenantCode);
        // Both codes go in as plain parameters, and the tenant code is added before the quality
        // code, matching the argument order.
        pmap.putParam("qualityCode", qualityCode);
        return htmlIBaseService.senReObject(pmap, UmQualityReDomain.class);
    }
}
