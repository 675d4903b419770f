/*
 * Remote calls for settlement users: one paged query, plus save and update. Each write sends a
 * ShShsettlUserDomain and returns the HtmlJsonReBean given by sendMesReBean. No state is kept, and
 * every call builds a fresh PostParamMap.
 */
package cn.com.qj.bff.service.sh;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.sh.ShShsettlUserDomain;
import cn.com.qj.bff.domain.sh.ShShsettlUserReDomain;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * ShShsettlUserService 服务
 */
@Repository
public class ShShsettlUserService extends SupperFacade {

    /**
     * 查询 ShsettlUserPage
     */
    public SupQueryResult<ShShsettlUserReDomain> queryShsettlUserPage(Map<String, Object> sMap) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("sh.shsettlUser.queryShsettlUserPage");
        // The filter goes in under the key sMap, and the page rows come back typed as
        // ShShsettlUserReDomain.
        pmap.putParamToJson("sMap", sMap);
        return htmlIBaseService.sendReSupObject(pmap, ShShsettlUserReDomain.class);
    }

    /**
     * 修改 ShsettlUser
     */
    public HtmlJsonReBean updateShsettlUser(ShShsettlUserDomain shShsettlUserDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("sh.shsettlUser.updateShsettlUser");
        // Update and save send the same domain type under the same key, shShsettlUserDomain. Only
        // the route string passed to PostParamMap tells them apart.
        pmap.putParamToJson("shShsettlUserDomain", shShsettlUserDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 保存 ShsettlUser
     */
    public HtmlJsonReBean saveShsettlUser(ShShsettlUserDomain shShsettlUserDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("sh.shsettlUser.saveShsettlUser");
        pmap.putParamToJson("shShsettlUserDomain", shShsettlUserDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }
}
