/*
 * Moves an order's flow forward and confirms offline payment for one settlement record or for a
 * list of them. Each method builds its own named remote request and returns the reply bean
 * unchanged. The methods share no state other than the inherited request service, and no call
 * order is needed between them.
 */
package cn.com.qj.bff.service.oc;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.OcContractSettlDomain;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 订单引擎服务：推进订单流程、线下支付确认；订单服务的基类
 */
@Repository
public class OcContractEngineService extends SupperFacade {

    /**
     * 订单流程进入下一步
     */
    public HtmlJsonReBean sendContractNext(String contractBillcode, String tenantCode, Map<String, Object> map) {
        // The bill code and tenant travel as plain parameters, while the free-form map is
        // serialized to JSON under the key "map". The remote side therefore receives three
        // separate fields.
        PostParamMap<String, Object> pmap = new PostParamMap<>("oc.contractEngine.sendContractNext");
        pmap.putParam("contractBillcode", contractBillcode);
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 线下支付确认
     */
    public HtmlJsonReBean sendSaveOffPayOk(OcContractSettlDomain ocContractSettlDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("oc.contractEngine.sendSaveOffPayOk");
        // The whole settlement domain object is sent as JSON, so every field set on it by the
        // caller reaches the remote side.
        pmap.putParamToJson("ocContractSettlDomain", ocContractSettlDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 批量线下支付确认
     */
    public HtmlJsonReBean sendSaveOffPayOkBatch(List<OcContractSettlDomain> ocContractSettlDomainList) {
        // The list is serialized as one JSON value under its own key, which makes this one remote
        // call and not one call per element.
        PostParamMap<String, Object> pmap = new PostParamMap<>("oc.contractEngine.sendSaveOffPayOkBatch");
        pmap.putParamToJson("ocContractSettlDomainList", ocContractSettlDomainList);
        return htmlIBaseService.sendMesReBean(pmap);
    }
}
