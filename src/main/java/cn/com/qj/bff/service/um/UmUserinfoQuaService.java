/*
 * Two remote calls for user-info qualification records: a batch save that sends a whole list at
 * once, and a paged query by filter map. Each builds its own PostParamMap, and nothing is shared
 * between the two.
 */
package cn.com.qj.bff.service.um;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.um.UmUserinfoQuaDomain;
import cn.com.qj.bff.domain.um.UmUserinfoQuaReDomain;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * UmUserinfoQuaService 服务
 */
@Repository
public class UmUserinfoQuaService extends SupperFacade {

    /**
     * 保存 UserinfoQuaBatch
     */
    public HtmlJsonReBean saveUserinfoQuaBatch(List<UmUserinfoQuaDomain> umUserinfoQuaDomainList) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.userinfoQua.saveUserinfoQuaBatch");
        // The list is added as one value through putParamToJson, so every entry goes in a single
        // request and one HtmlJsonReBean comes back for the whole batch.
        pmap.putParamToJson("umUserinfoQuaDomainList", umUserinfoQuaDomainList);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 查询 UserinfoQuaPage
     */
    public SupQueryResult<UmUserinfoQuaReDomain> queryUserinfoQuaPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.userinfoQua.queryUserinfoQuaPage");
        // The filter map goes under the key map, and the rows come back as UmUserinfoQuaReDomain
        // inside a SupQueryResult.
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, UmUserinfoQuaReDomain.class);
    }
}
