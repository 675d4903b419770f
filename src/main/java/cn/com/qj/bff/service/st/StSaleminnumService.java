/*
 * Passes a string argument named json, together with the user's session, to a remote check and
 * returns its HtmlJsonReBean unchanged.
 */
package cn.com.qj.bff.service.st;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;

import org.springframework.stereotype.Repository;

/**
 * 起售数量服务
 */
@Repository
public class StSaleminnumService extends SupperFacade {

    /**
     * 校验商品的起售数量
     */
    public HtmlJsonReBean makeSaleminnum(String json, UserSession userSession) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("st.saleminnum.makeSaleminnum");
        pmap.putParam("json", json);
        // The string goes in as a plain parameter through putParam, while the UserSession object
        // goes through putParamToJson.
        pmap.putParamToJson("userSession", userSession);
        return htmlIBaseService.sendMesReBean(pmap);
    }
}
