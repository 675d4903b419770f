package cn.com.qj.bff.service.um;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.um.UmGroupListReDomain;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 用户分组服务
 */
@Repository
public class UmGroupService extends SupperFacade {

    /**
     * 分页查询分组成员
     */
    public SupQueryResult<UmGroupListReDomain> queryGroupListPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.group.queryGroupListPage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, UmGroupListReDomain.class);
    }
}
