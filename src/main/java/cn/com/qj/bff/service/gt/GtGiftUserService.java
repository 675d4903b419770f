/*
 * Reads user gift records in three ways: by tenant and user-gift code, by numeric id, or as a
 * filtered page. The single reads return a GtGiftUserReDomain through senReObject. The page query
 * puts its map under the key map and returns a SupQueryResult.
 */
package cn.com.qj.bff.service.gt;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.gt.GtGiftUserReDomain;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 用户卡券服务
 */
@Repository
public class GtGiftUserService extends SupperFacade {

    /**
     * 按代码查询用户卡券
     */
    public GtGiftUserReDomain getGiftUserByCode(String tenantCode, String giftUserCode) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("gt.giftUser.getGiftUserByCode");
        // The code lookup is scoped by tenantCode, and both values are sent as plain parameters.
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("giftUserCode", giftUserCode);
        return htmlIBaseService.senReObject(pmap, GtGiftUserReDomain.class);
    }

    /**
     * 查询 GiftUserPage
     */
    public SupQueryResult<GtGiftUserReDomain> queryGiftUserPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("gt.giftUser.queryGiftUserPage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, GtGiftUserReDomain.class);
    }

    /**
     * 查询 GiftUser
     */
    public GtGiftUserReDomain getGiftUser(Integer giftUserId) {
        // The id lookup sends only giftUserId, with no tenant scope.
        PostParamMap<String, Object> pmap = new PostParamMap<>("gt.giftUser.getGiftUser");
        pmap.putParam("giftUserId", giftUserId);
        return htmlIBaseService.senReObject(pmap, GtGiftUserReDomain.class);
    }
}
