/*
 * Groups two paged queries under one request prefix, goods files and related goods, each sent
 * through the inherited htmlIBaseService with the caller's filter map.
 */
package cn.com.qj.bff.service.rs;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.rs.RsGoodsFileReDomain;
import cn.com.qj.bff.domain.rs.RsGoodsRelReDomain;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 商品文件与关联服务
 */
@Repository
public class RsGoodsOtherService extends SupperFacade {

    /**
     * 分页查询商品文件
     */
    public SupQueryResult<RsGoodsFileReDomain> queryGoodsFilePage(Map<String, Object> map) {
        // Returns RsGoodsFileReDomain rows; the sibling method differs only in the request code
        // and the element class.
        PostParamMap<String, Object> pmap = new PostParamMap<>("rs.goodsOther.queryGoodsFilePage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, RsGoodsFileReDomain.class);
    }

    /**
     * 分页查询关联商品
     */
    public SupQueryResult<RsGoodsRelReDomain> queryGoodsRelPage(Map<String, Object> map) {
        // Same filter map shape, but the reply is read as RsGoodsRelReDomain.
        PostParamMap<String, Object> pmap = new PostParamMap<>("rs.goodsOther.queryGoodsRelPage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, RsGoodsRelReDomain.class);
    }
}
