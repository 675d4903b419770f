/*
 * Pages through settlement amount records by sending the caller's filter map to the backend and
 * reading PteBalanceamtReDomain rows.
 */
package cn.com.qj.bff.service.pte;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.pte.PteBalanceamtReDomain;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 结算金额服务
 */
@Repository
public class PteBalanceamtService extends SupperFacade {

    /**
     * 分页查询结算金额
     */
    public SupQueryResult<PteBalanceamtReDomain> queryBalanceamtPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("pte.balanceamt.queryBalanceamtPage");
        // The map is the only argument, so the caller chooses all paging and filter keys.
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, PteBalanceamtReDomain.class);
    }
}
