/*
 * Pages through department-employee links, looks up a department by code, and pages through
 * departments. Each method sends one named remote request and maps the reply. The class has no
 * state.
 */
package cn.com.qj.bff.service.org;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.org.OrgDepartReDomain;
import cn.com.qj.bff.domain.org.OrgDepartempReDomain;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 部门服务
 */
@Repository
public class OrgDepartService extends SupperFacade {

    /**
     * 分页查询部门员工
     */
    public SupQueryResult<OrgDepartempReDomain> queryDepartempPage(Map<String, Object> map) {
        // Each row is mapped onto OrgDepartempReDomain, the link between a department and an
        // employee, and not onto the department itself.
        PostParamMap<String, Object> pmap = new PostParamMap<>("org.depart.queryDepartempPage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, OrgDepartempReDomain.class);
    }
    /**
     * 查询 DepartByCode
     */
    public OrgDepartReDomain getDepartByCode(String tenantCode, String departCode) {
        // The department is identified within a tenant by two plain parameters, and the single
        // reply is mapped onto OrgDepartReDomain.
        PostParamMap<String, Object> pmap = new PostParamMap<>("org.depart.getDepartByCode");
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("departCode", departCode);
        return htmlIBaseService.senReObject(pmap, OrgDepartReDomain.class);
    }

    /**
     * 查询 DepartPage
     */
    public SupQueryResult<OrgDepartReDomain> queryDepartPage(Map<String, Object> map) {
        // Uses the same filter key as queryDepartempPage but a different route and a different row
        // type.
        PostParamMap<String, Object> pmap = new PostParamMap<>("org.depart.queryDepartPage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, OrgDepartReDomain.class);
    }
}
