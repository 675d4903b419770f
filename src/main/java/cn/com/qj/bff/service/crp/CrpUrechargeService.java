/*
 * Forwards a change of available quota. The caller's map is placed under the key map, and
 * sendMesReBean on the inherited htmlIBaseService gives back an HtmlJsonReBean instead of a typed
 * domain object.
 */
package cn.com.qj.bff.service.crp;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 储值服务
 */
@Repository
public class CrpUrechargeService extends SupperFacade {

    /**
     * 修改可用额度
     */
    public HtmlJsonReBean changeAvailableQuota(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("crp.urecharge.changeAvailableQuota");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendMesReBean(pmap);
    }
}
