/*
 * Wraps two remote reads of settlement records: a paged query driven by a caller's filter map, and
 * a single lookup by tenant and code. Each method builds its own PostParamMap, and the class keeps
 * no state between calls.
 */
package cn.com.qj.bff.service.sh;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.sh.ShShsettlReDomain;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 分账服务
 */
@Repository
public class ShShsettlService extends SupperFacade {

    /**
     * 分页查询分账设置
     */
    public SupQueryResult<ShShsettlReDomain> queryShsettlPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("sh.shsettl.queryShsettlPage");
        // The filter map goes through putParamToJson as one parameter named map, and its keys are
        // not checked here.
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, ShShsettlReDomain.class);
    }
    /**
     * 查询 ShsettlByCode
     */
    public ShShsettlReDomain getShsettlByCode(String tenantCode, String shsettlCode) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("sh.shsettl.getShsettlByCode");
        // Tenant and code are sent as two separate plain parameters. senReObject then returns one
        // ShShsettlReDomain rather than a page.
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("shsettlCode", shsettlCode);
        return htmlIBaseService.senReObject(pmap, ShShsettlReDomain.class);
    }
}
