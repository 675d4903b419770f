/*
 * Queries goods classes remotely, by code for one record or by filter map for a page, both sent
 * through the inherited htmlIBaseService.
 */
package cn.com.qj.bff.service.rs;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.rs.RsGoodsClassReDomain;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 商品类别服务
 */
@Repository
public class RsGoodsClassService extends SupperFacade {

    /**
     * 按代码查询商品类别
     */
    public RsGoodsClassReDomain getGoodsClassByCode(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("rs.goodsClass.getGoodsClassByCode");
        // The code lookup takes a map rather than a code string, so the key that holds the code is
        // chosen by the caller.
        pmap.putParamToJson("map", map);
        return htmlIBaseService.senReObject(pmap, RsGoodsClassReDomain.class);
    }

    /**
     * 分页查询商品类别
     */
    public SupQueryResult<RsGoodsClassReDomain> queryGoodsClassPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("rs.goodsClass.queryGoodsClassPage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, RsGoodsClassReDomain.class);
    }
}
