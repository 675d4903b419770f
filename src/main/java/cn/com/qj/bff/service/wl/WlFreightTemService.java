package cn.com.qj.bff.service.wl;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;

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
        pmap.putParamToJson("map", map);
        return htmlIBaseService.senReObject(pmap, BigDecimal.class);
    }
}
