/*
 * Forwards a role query to the route up.role.queryUpRoleInfo through the inherited
 * htmlIBaseService and returns the reply as a list of UpRoleReDomainBean.
 */
package cn.com.qj.bff.service.up;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.up.UpRoleReDomainBean;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * RoleService 服务
 */
@Repository
public class RoleService extends SupperFacade {

    /**
     * 查询 UpRoleInfo
     */
    public List<UpRoleReDomainBean> queryUpRoleInfo(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("up.role.queryUpRoleInfo");
        // The caller's criteria map travels as a single parameter named map, so the filter keys
        // must sit inside that map and not at the top level.
        pmap.putParamToJson("map", map);
        return htmlIBaseService.senReList(pmap, UpRoleReDomainBean.class);
    }
}
