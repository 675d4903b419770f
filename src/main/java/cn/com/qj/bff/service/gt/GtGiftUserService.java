package cn.com.qj.bff.service.gt;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.gt.GtGiftUserReDomain;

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
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("giftUserCode", giftUserCode);
        return htmlIBaseService.senReObject(pmap, GtGiftUserReDomain.class);
    }
}
