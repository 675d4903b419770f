package cn.com.qj.bff.service.oc;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.oc.RsSkuReDomain;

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
}
