/*
 * Sends a single paged query for goods file sorts through the inherited htmlIBaseService and
 * returns its SupQueryResult.
 */
package cn.com.qj.bff.service.rs;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.rs.RsGoodsFilesortReDomain;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 商品文件分类服务
 */
@Repository
public class RsGoodsFilesortService extends SupperFacade {

    /**
     * 分页查询商品文件分类
     */
    public SupQueryResult<RsGoodsFilesortReDomain> queryGoodsFilesortPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("rs.goodsFilesort.queryGoodsFilesortPage");
        // The caller's map is the whole filter; nothing is added or checked before sending.
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, RsGoodsFilesortReDomain.class);
    }
}
