/*
 * Sends two validity checks on a random value to the backend, and each returns the reply as a raw
 * map. Both send the same five parameter keys under different operation codes.
 */
package cn.com.qj.bff.service.rd;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * RdRandomListService 服务
 */
@Repository
public class RdRandomListService extends SupperFacade {

    /**
     * 执行 RandomValidity
     */
    public Map<String, Object> executeRandomValidity(String businessType, String host, String random, String app_id, String tenantCode) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("rd.randomList.executeRandomValidity");
        pmap.putParam("businessType", businessType);
        pmap.putParam("host", host);
        pmap.putParam("random", random);
        pmap.putParam("app_id", app_id);
        pmap.putParam("tenantCode", tenantCode);
        return htmlIBaseService.senReObject(pmap, Map.class);
    }

    /**
     * 执行 RandomValidityBl
     */
    public Map<String, Object> executeRandomValidityBl(String businessType, String userPhone, String code, String proappCode, String tenantCode) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("rd.randomList.executeRandomValidityBl");
        pmap.putParam("businessType", businessType);
        // userPhone, code and proappCode are sent under the keys host, random and app_id, the same
        // keys executeRandomValidity uses, so the backend receives them under those names.
        pmap.putParam("host", userPhone);
        pmap.putParam("random", code);
        pmap.putParam("app_id", proappCode);
        pmap.putParam("tenantCode", tenantCode);
        // The reply is read into a plain Map, so callers pick out entries by key.
        return htmlIBaseService.senReObject(pmap, Map.class);
    }
}
