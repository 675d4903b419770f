/*
 * Sends a string argument named json and the caller's UserSession to one remote check and returns
 * the HtmlJsonReBean reply.
 */
package cn.com.qj.bff.service.st;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;

import org.springframework.stereotype.Repository;

/**
 * 限购服务
 */
@Repository
public class StSalequotaService extends SupperFacade {

    /**
     * 校验商品的限购数量
     */
    public HtmlJsonReBean makeSalequota(String json, UserSession userSession) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("st.salequota.makeSalequota");
        pmap.putParam("json", json);
        // The session object is added through putParamToJson, unlike the json string, which is
        // added as a plain parameter.
        pmap.putParamToJson("userSession", userSession);
        return htmlIBaseService.sendMesReBean(pmap);
    }
}
