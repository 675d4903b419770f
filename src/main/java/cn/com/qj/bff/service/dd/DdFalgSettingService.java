/*
 * Covers paging, save, update and delete for flag settings, each built as a PostParamMap on a
 * flagSetting route. The query passes a filter map and returns typed rows. Save and update pass a
 * whole DdFalgSettingDomain, delete passes only an id, and these three return an HtmlJsonReBean
 * from sendMesReBean.
 */
package cn.com.qj.bff.service.dd;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.dd.DdFalgSettingDomain;
import cn.com.qj.bff.domain.dd.DdFalgSettingReDomain;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 标识设置服务
 */
@Repository
public class DdFalgSettingService extends SupperFacade {

    /**
     * 分页查询标识设置
     */
    public SupQueryResult<DdFalgSettingReDomain> queryFalgSettingPage(Map<String, Object> map) {
        // The route keys spell flagSetting, while the Java class and method names use Falg, so
        // searches for a route must use the route's own spelling.
        PostParamMap<String, Object> pmap = new PostParamMap<>("dd.flagSetting.queryFlagSettingPage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, DdFalgSettingReDomain.class);
    }

    /**
     * 保存标识设置
     */
    public HtmlJsonReBean saveFalgSetting(DdFalgSettingDomain ddFalgSettingDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("dd.flagSetting.saveFlagSetting");
        // Save and update both put the domain under the same key name, ddFalgSettingDomain, and
        // differ only in their route.
        pmap.putParamToJson("ddFalgSettingDomain", ddFalgSettingDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 修改标识设置
     */
    public HtmlJsonReBean updateFalgSetting(DdFalgSettingDomain ddFalgSettingDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("dd.flagSetting.updateFlagSetting");
        pmap.putParamToJson("ddFalgSettingDomain", ddFalgSettingDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 删除标识设置
     */
    public HtmlJsonReBean deleteFalgSetting(Integer flagSettingId) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("dd.flagSetting.deleteFlagSetting");
        // Delete sends only the Integer id, which is put directly with putParam rather than
        // putParamToJson.
        pmap.putParam("flagSettingId", flagSettingId);
        return htmlIBaseService.sendMesReBean(pmap);
    }
}
