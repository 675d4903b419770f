/*
 * Serves a paged query of payment records. It forwards the filter map as JSON in one named remote
 * request and returns the typed page. The class keeps no state.
 */
package cn.com.qj.bff.service.pe;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.pe.PePaymentReDomain;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 支付单服务
 */
@Repository
public class PePaymentService extends SupperFacade {

    /**
     * 分页查询支付单
     */
    public SupQueryResult<PePaymentReDomain> queryPaymentPage(Map<String, Object> map) {
        // The result type passed here decides that each row of the page is mapped onto
        // PePaymentReDomain.
        PostParamMap<String, Object> pmap = new PostParamMap<>("pe.payment.queryPaymentPage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, PePaymentReDomain.class);
    }
}
