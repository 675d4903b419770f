/*
 * Fetches one product category by code through a single request sent via the inherited
 * htmlIBaseService.
 */
package cn.com.qj.bff.service.rs;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.rs.RsPntreeReDomain;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 商品类目服务
 */
@Repository
public class RsPntreeService extends SupperFacade {

    /**
     * 按代码查询类目
     */
    public RsPntreeReDomain getPntreeByCode(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("rs.pntree.getPntreeByCode");
        // The code arrives inside the caller's map, which is sent whole under the key map.
        pmap.putParamToJson("map", map);
        return htmlIBaseService.senReObject(pmap, RsPntreeReDomain.class);
    }
}
