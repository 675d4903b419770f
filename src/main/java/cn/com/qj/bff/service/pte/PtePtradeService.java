/*
 * Reaches the backend for payment trades. A lookup and a paged query both take a caller map and
 * return PtePtradeReDomain, and a PtradeBean submission returns a BankHtmlForm.
 */
package cn.com.qj.bff.service.pte;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.pte.BankHtmlForm;
import cn.com.qj.bff.domain.pte.PtePtradeReDomain;
import cn.com.qj.bff.domain.pte.PtradeBean;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 支付流水服务
 */
@Repository
public class PtePtradeService extends SupperFacade {

    /**
     * 按流水号查询支付流水
     */
    public PtePtradeReDomain getPtradeByCode(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("pte.ptrade.getPtradeByCode");
        // The method takes no code argument, so any trade code reaches the backend only inside the
        // caller's map.
        pmap.putParamToJson("map", map);
        return htmlIBaseService.senReObject(pmap, PtePtradeReDomain.class);
    }

    /**
     * 提交支付流水的参与方，返回支付表单
     */
    public BankHtmlForm sendParticipantByPtrade(PtradeBean ptradeBean) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("pte.ptrade.sendParticipantByPtrade");
        pmap.putParamToJson("ptradeBean", ptradeBean);
        // senReObject maps the reply straight onto a BankHtmlForm, unlike the HtmlJsonReBean
        // replies of the write calls in other services.
        return htmlIBaseService.senReObject(pmap, BankHtmlForm.class);
    }

    /**
     * 分页查询支付流水
     */
    public SupQueryResult<PtePtradeReDomain> queryPtradePage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("pte.ptrade.queryPtradePage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, PtePtradeReDomain.class);
    }
}
