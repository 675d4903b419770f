/*
 * Wraps two calls on gift-user relations. One counts goods for a gift send code, a tenant and a
 * member, and returns an HtmlJsonReBean. The other is a paged query with a filter map under the
 * key map, returning GtGiftUserrelReDomain rows.
 */
package cn.com.qj.bff.service.gt;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.gt.GtGiftUserrelReDomain;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * GtGiftUserrelService 服务
 */
@Repository
public class GtGiftUserrelService extends SupperFacade {

    /**
     * 统计 GoodsByGiftCode
     */
    public HtmlJsonReBean countGoodsByGiftCode(String giftSendCode, String tenantCode, String memberCode) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("gt.giftUserrel.countGoodsByGiftCode");
        // The arguments come in the order giftSendCode, tenantCode, memberCode, unlike the
        // tenant-first order used elsewhere; the keys are named, so only Java callers need to mind
        // the order.
        pmap.putParam("giftSendCode", giftSendCode);
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("memberCode", memberCode);
        // The count comes back wrapped in an HtmlJsonReBean from sendMesReBean rather than as a
        // numeric type.
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 查询 GiftUserrelPage
     */
    public SupQueryResult<GtGiftUserrelReDomain> queryGiftUserrelPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("gt.giftUserrel.queryGiftUserrelPage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, GtGiftUserrelReDomain.class);
    }
}
