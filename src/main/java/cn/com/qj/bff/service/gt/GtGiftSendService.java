/*
 * Looks up a single gift send in two ways, by tenant code plus send code or by numeric id. Each
 * way builds a PostParamMap with plain parameters and gets a GtGiftSendReDomain back through
 * senReObject.
 */
package cn.com.qj.bff.service.gt;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.gt.GtGiftSendReDomain;

import org.springframework.stereotype.Repository;

/**
 * GtGiftSendService 服务
 */
@Repository
public class GtGiftSendService extends SupperFacade {

    /**
     * 查询 GiftSendByCode
     */
    public GtGiftSendReDomain getGiftSendByCode(String tenantCode, String giftSendCode) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("gt.giftSend.getGiftSendByCode");
        // The by-code lookup needs both tenantCode and giftSendCode, while getGiftSend below needs
        // only the Integer id.
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("giftSendCode", giftSendCode);
        return htmlIBaseService.senReObject(pmap, GtGiftSendReDomain.class);
    }

    /**
     * 查询 GiftSend
     */
    public GtGiftSendReDomain getGiftSend(Integer giftSendId) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("gt.giftSend.getGiftSend");
        pmap.putParam("giftSendId", giftSendId);
        return htmlIBaseService.senReObject(pmap, GtGiftSendReDomain.class);
    }
}
