/*
 * Sends a list of items with the user session, the channel code and the tenant code for
 * member-price calculation. It returns the list that comes back.
 */
package cn.com.qj.bff.service.mpr;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.auth.UserSession;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 会员价服务
 */
@Repository
public class MpMpriceService extends SupperFacade {

    /**
     * 计算会员价
     */
    public List<Map<String, Object>> makeMemPrice(List<Map<String, Object>> list, UserSession userSession, String channelCode, String tenantCode) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("mp.mprice.makeMemPrice");
        // The list and the session both go through putParamToJson, while the two codes are plain
        // parameters.
        pmap.putParamToJson("list", list);
        pmap.putParamToJson("userSession", userSession);
        pmap.putParam("channelCode", channelCode);
        pmap.putParam("tenantCode", tenantCode);
        // List.class is a raw type, so the declared element type Map<String, Object> is not
        // checked at run time.
        return htmlIBaseService.senReObject(pmap, List.class);
    }
}
