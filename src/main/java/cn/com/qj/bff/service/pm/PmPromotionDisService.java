/*
 * Forwards two promotion-channel operations to the backend through the htmlIBaseService inherited
 * from SupperFacade. One is a paged query that returns PmPromotionDisReDomain rows. The other is a
 * state change addressed by tenant code and channel code.
 */
package cn.com.qj.bff.service.pm;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.pm.PmPromotionDisReDomain;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 营销渠道服务
 */
@Repository
public class PmPromotionDisService extends SupperFacade {

    /**
     * 分页查询营销活动的渠道
     */
    public SupQueryResult<PmPromotionDisReDomain> queryPromotionDisPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("pm.promotionDis.queryPromotionDisPage");
        // The caller's filter map goes in as one argument named map through putParamToJson, so
        // this class does not inspect the paging or filter keys.
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, PmPromotionDisReDomain.class);
    }

    /**
     * 按代码修改营销渠道状态
     */
    public HtmlJsonReBean updatePromotionDisStateByCode(String tenantCode, String ppdisCode, Integer dataState, Integer oldDataState, Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("pm.promotionDis.updatePromotionDisStateByCode");
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("ppdisCode", ppdisCode);
        pmap.putParam("dataState", dataState);
        // Both the new dataState and the caller's expected oldDataState are sent, and this method
        // checks neither.
        pmap.putParam("oldDataState", oldDataState);
        // Any extra fields go in map through putParamToJson, while the codes and states above go
        // in through plain putParam.
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendMesReBean(pmap);
    }
}
