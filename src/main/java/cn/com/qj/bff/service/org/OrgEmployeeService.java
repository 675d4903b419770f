/*
 * Pages through employees and saves an employee. Each method sends one named remote request and
 * returns the typed page or the reply bean. The class keeps no state.
 */
package cn.com.qj.bff.service.org;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.org.OrgEmployeeDomain;
import cn.com.qj.bff.domain.org.OrgEmployeeReDomain;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 员工服务
 */
@Repository
public class OrgEmployeeService extends SupperFacade {

    /**
     * 分页查询员工
     */
    public SupQueryResult<OrgEmployeeReDomain> queryEmployeePage(Map<String, Object> map) {
        // The filter map goes as JSON under "map", and each row is mapped onto
        // OrgEmployeeReDomain.
        PostParamMap<String, Object> pmap = new PostParamMap<>("org.employee.queryEmployeePage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, OrgEmployeeReDomain.class);
    }
    /**
     * 保存 Employee
     */
    public HtmlJsonReBean saveEmployee(OrgEmployeeDomain orgEmployeeDomain) {
        // The whole employee domain is serialized under the key "orgEmployeeDomain", and the save
        // outcome comes back in the reply bean.
        PostParamMap<String, Object> pmap = new PostParamMap<>("org.employee.saveEmployee");
        pmap.putParamToJson("orgEmployeeDomain", orgEmployeeDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }
}
