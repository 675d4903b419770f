/*
 * Sends a string argument named json, the caller's UserSession and a tenant code to one remote
 * check, and returns its reply as a String.
 */
package cn.com.qj.bff.service.um;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.auth.UserSession;

import org.springframework.stereotype.Repository;

/**
 * 商品资质服务
 */
@Repository
public class UmQualityQtypeSkuService extends SupperFacade {

    /**
     * 校验用户购买商品的资质，返回不满足时的提示
     */
    public String checkGoodsQuality(String json, UserSession userSession, String tenantCode) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.qualityQtypeSku.checkGoodsQuality");
        pmap.putParam("json", json);
        pmap.putParamToJson("userSession", userSession);
        pmap.putParam("tenantCode", tenantCode);
        // This is the only method in these services that calls sendMesReJson, so the reply comes
        // back as a plain String rather than a bean.
        return htmlIBaseService.sendMesReJson(pmap);
    }
}
