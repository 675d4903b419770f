/*
 * Remote calls for user groups and their member lists: paged queries over groups and over members,
 * lookup by id or by tenant and code, save, update and delete of a group, saving a member list
 * entry, and removing one user from a group. Every method builds its own PostParamMap and returns
 * the reply from the inherited htmlIBaseService. No state is shared between calls.
 */
package cn.com.qj.bff.service.um;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.um.UmGroupDomain;
import cn.com.qj.bff.domain.um.UmGroupListDomain;
import cn.com.qj.bff.domain.um.UmGroupListReDomain;
import cn.com.qj.bff.domain.um.UmGroupReDomain;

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
        // Member rows come back as UmGroupListReDomain, a different type from the UmGroupReDomain
        // used by queryGroupPage below, though both queries send their filter under the key map.
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, UmGroupListReDomain.class);
    }
    /**
     * 查询 GroupByCode
     */
    public UmGroupReDomain getGroupByCode(String tenantCode, String groupCode) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.group.getGroupByCode");
        pmap.putParam("tenantCode", tenantCode);
        // The tenant and group codes are sent as two plain parameters, and one UmGroupReDomain is
        // returned.
        pmap.putParam("groupCode", groupCode);
        return htmlIBaseService.senReObject(pmap, UmGroupReDomain.class);
    }

    /**
     * 删除 Group
     */
    public HtmlJsonReBean deleteGroup(Integer groupId) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.group.deleteGroup");
        // Deletes by numeric id only; this class has no delete keyed by code.
        pmap.putParam("groupId", groupId);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 移除 GroupUserByAG
     */
    public HtmlJsonReBean removeGroupUserByAG(String userinfoCode, String groupCode, String tenantCode) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.group.removeGroupUserByAG");
        // The user, group and tenant codes go in as three plain parameters, and the reply is the
        // HtmlJsonReBean from sendMesReBean.
        pmap.putParam("userinfoCode", userinfoCode);
        pmap.putParam("groupCode", groupCode);
        pmap.putParam("tenantCode", tenantCode);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 查询 GroupPage
     */
    public SupQueryResult<UmGroupReDomain> queryGroupPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.group.queryGroupPage");
        // Returns group rows, not member rows, even though the filter key map is the same as in
        // queryGroupListPage.
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, UmGroupReDomain.class);
    }

    /**
     * 查询 Group
     */
    public UmGroupReDomain getGroup(Integer groupId) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.group.getGroup");
        // Looks up by the numeric groupId, whereas getGroupByCode needs both tenant and group
        // code.
        pmap.putParam("groupId", groupId);
        return htmlIBaseService.senReObject(pmap, UmGroupReDomain.class);
    }

    /**
     * 保存 GroupList
     */
    public HtmlJsonReBean saveGroupList(UmGroupListDomain umGroupListDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.group.saveGroupList");
        // Saves a UmGroupListDomain, which is a member list entry, not the group itself; saveGroup
        // handles the group.
        pmap.putParamToJson("umGroupListDomain", umGroupListDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 保存分组
     */
    public HtmlJsonReBean saveGroup(UmGroupDomain umGroupDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.group.saveGroup");
        // saveGroup and updateGroup share the argument type and the key umGroupDomain, so only the
        // route string picks the operation.
        pmap.putParamToJson("umGroupDomain", umGroupDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 修改分组
     */
    public HtmlJsonReBean updateGroup(UmGroupDomain umGroupDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.group.updateGroup");
        pmap.putParamToJson("umGroupDomain", umGroupDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }
}
