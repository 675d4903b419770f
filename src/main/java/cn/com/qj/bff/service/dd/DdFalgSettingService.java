package cn.com.qj.bff.service.dd;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.at.DdFalgSettingReDomain;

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
        PostParamMap<String, Object> pmap = new PostParamMap<>("dd.falgSetting.queryFalgSettingPage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, DdFalgSettingReDomain.class);
    }
}
