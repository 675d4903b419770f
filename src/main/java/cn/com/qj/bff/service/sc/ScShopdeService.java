package cn.com.qj.bff.service.sc;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.sc.ScShopdeReDomain;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 店铺服务
 */
@Repository
public class ScShopdeService extends SupperFacade {

    /**
     * 分页查询店铺
     */
    public SupQueryResult<ScShopdeReDomain> queryShopdePage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("sc.shopde.queryShopdePage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, ScShopdeReDomain.class);
    }
}
