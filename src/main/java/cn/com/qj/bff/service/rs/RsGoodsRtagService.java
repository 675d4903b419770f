/*
 * Sends two requests under the goodsRtag code prefix, both answered as an HtmlJsonReBean: a batch
 * save of tag records and a stock lookup for SKU numbers in an area.
 */
package cn.com.qj.bff.service.rs;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.rs.RsGoodsRtagDomain;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 商品标签服务
 */
@Repository
public class RsGoodsRtagService extends SupperFacade {

    /**
     * 批量保存商品标签
     */
    public HtmlJsonReBean saveGoodsRtagBatch(List<RsGoodsRtagDomain> rsGoodsRtagDomainList) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("rs.goodsRtag.saveGoodsRtagBatch");
        // The list goes as one parameter, so the whole batch is a single request.
        pmap.putParamToJson("rsGoodsRtagDomainList", rsGoodsRtagDomainList);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 查询京东商品库存
     */
    public HtmlJsonReBean stockGetNewStockById(String tenantCode, String skuNums, String area) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("rs.goodsRtag.stockGetNewStockById");
        pmap.putParam("tenantCode", tenantCode);
        // skuNums is a single string; any joining of several SKUs happens before this call.
        pmap.putParam("skuNums", skuNums);
        pmap.putParam("area", area);
        return htmlIBaseService.sendMesReBean(pmap);
    }
}
