package cn.com.qj.bff.service.rs;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.domain.rs.RsResourceGoodsReDomain;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 商品服务
 */
@Repository
public class RsResourceGoodsService extends SupperFacade {

    /**
     * 按商品代码查询商品
     */
    public RsResourceGoodsReDomain getResourceGoodsByCode(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("rs.resourceGoods.getResourceGoodsByCode");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.senReObject(pmap, RsResourceGoodsReDomain.class);
    }

    /**
     * 按商品代码查询商品
     */
    public RsResourceGoodsReDomain getResourceGoodsByCodeStr(String goodsCode, String tenantCode) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("rs.resourceGoods.getResourceGoodsByCodeStr");
        pmap.putParam("goodsCode", goodsCode);
        pmap.putParam("tenantCode", tenantCode);
        return htmlIBaseService.senReObject(pmap, RsResourceGoodsReDomain.class);
    }

    /**
     * 计算购物车商品的会员价
     */
    public List<Map<String, Object>> getShoppGoodMemPriceReBean(List<Map<String, Object>> list, UserSession userSession, String channelCode, String tenantCode) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("rs.resourceGoods.getShoppGoodMemPriceReBean");
        pmap.putParamToJson("list", list);
        pmap.putParamToJson("userSession", userSession);
        pmap.putParam("channelCode", channelCode);
        pmap.putParam("tenantCode", tenantCode);
        return htmlIBaseService.senReObject(pmap, List.class);
    }
}
