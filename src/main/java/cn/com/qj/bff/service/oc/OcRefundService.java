package cn.com.qj.bff.service.oc;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.oc.OcRefundReDomain;
import cn.com.qj.bff.domain.oc.RsSkuReDomain;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 退单服务
 */
@Repository
public class OcRefundService extends SupperFacade {

    /**
     * 按货号查询渠道SKU（取渠道价）
     */
    public RsSkuReDomain getChannelSkuBySkuNo(String skuNo, String memberCode, String memberCcode, String channelCode, String tenantCode) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("rs.sku.getSkuBySkuNo");
        pmap.putParam("skuNo", skuNo);
        pmap.putParam("memberCode", memberCode);
        pmap.putParam("memberCcode", memberCcode);
        pmap.putParam("channelCode", channelCode);
        pmap.putParam("tenantCode", tenantCode);
        return htmlIBaseService.senReObject(pmap, RsSkuReDomain.class);
    }

    /**
     * 分页查询退单
     */
    public SupQueryResult<OcRefundReDomain> queryRefundPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("oc.refund.queryRefundPage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, OcRefundReDomain.class);
    }

    /**
     * 分页查询退单（带退单商品）
     */
    public SupQueryResult<OcRefundReDomain> queryRefundReDomainPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("oc.refund.queryRefundReDomainPage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, OcRefundReDomain.class);
    }
}
