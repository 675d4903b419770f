/*
 * Calls the wl.freightTem routes for freight templates. getFreightFare sends a criteria map and
 * reads the reply as a single BigDecimal fare, while queryFreightExpPage returns a page of
 * WlFreightExpReDomain. Both go through the inherited htmlIBaseService.
 */
package cn.com.qj.bff.service.wl;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.wl.WlFreightExpReDomain;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;

import java.math.BigDecimal;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 运费模板服务
 */
@Repository
public class WlFreightTemService extends SupperFacade {

    /**
     * 按运费模板计算运费
     */
    public BigDecimal getFreightFare(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("wl.freightTem.getFreightFare");
        // Every input for the fare, such as template and quantities, must be carried inside this
        // one map.
        pmap.putParamToJson("map", map);
        // The reply is converted straight to BigDecimal, so the caller receives the fare amount
        // and not a reply wrapper.
        return htmlIBaseService.senReObject(pmap, BigDecimal.class);
    }

    /**
     * 分页查询运费模板
     */
    public SupQueryResult<WlFreightExpReDomain> queryFreightExpPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("wl.freightTem.queryFreightExpPage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, WlFreightExpReDomain.class);
    }
}
