/*
 * Looks up one instalment record of an order, using the tenant code and the instalment code. It
 * sends both as plain parameters in a single named remote request and maps the reply onto the
 * domain type.
 */
package cn.com.qj.bff.service.oc;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.oc.OcContractSubReDomain;

import org.springframework.stereotype.Repository;

/**
 * 分次付款订单服务
 */
@Repository
public class OcContractSubService extends SupperFacade {

    /**
     * 按代码查询分次付款订单
     */
    public OcContractSubReDomain getContractSubByCode(String tenantCode, String contractSubCode) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("oc.contractSub.getContractSubByCode");
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("contractSubCode", contractSubCode);
        // senReObject maps the single reply onto OcContractSubReDomain, unlike the page queries,
        // which return a SupQueryResult.
        return htmlIBaseService.senReObject(pmap, OcContractSubReDomain.class);
    }
}
