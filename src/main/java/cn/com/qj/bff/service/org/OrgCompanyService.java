/*
 * Looks up companies by code, resolves a user's employee and department details within a company,
 * and pages through companies. Each method sends one named remote request and maps the reply onto
 * the given domain type. The class holds no state.
 */
package cn.com.qj.bff.service.org;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.org.OrgCompanyReDomain;
import cn.com.qj.bff.domain.org.OrgUserBean;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 公司服务
 */
@Repository
public class OrgCompanyService extends SupperFacade {

    /**
     * 按代码查询公司
     */
    public OrgCompanyReDomain getCompanyByCode(String tenantCode, String companyCode) {
        // The tenant and company code go as plain parameters, and the single reply is mapped onto
        // OrgCompanyReDomain.
        PostParamMap<String, Object> pmap = new PostParamMap<>("org.company.getCompanyByCode");
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("companyCode", companyCode);
        return htmlIBaseService.senReObject(pmap, OrgCompanyReDomain.class);
    }

    /**
     * 用户在公司中的员工及部门信息
     */
    public OrgUserBean getEmpByUserCode(String userCode, String companyCode, String tenantCode) {
        // The reply is mapped onto OrgUserBean, not onto a company domain, because it describes
        // the user's position inside the given company.
        PostParamMap<String, Object> pmap = new PostParamMap<>("org.company.getEmpByUserCode");
        pmap.putParam("userCode", userCode);
        pmap.putParam("companyCode", companyCode);
        pmap.putParam("tenantCode", tenantCode);
        return htmlIBaseService.senReObject(pmap, OrgUserBean.class);
    }
    /**
     * 查询 CompanyPage
     */
    public SupQueryResult<OrgCompanyReDomain> queryCompanyPage(Map<String, Object> map2) {
        // Unlike the other page queries in these services, the filter is sent under the key
        // "map2". The remote side reads it by that name, so renaming the key here would change
        // what is sent.
        PostParamMap<String, Object> pmap = new PostParamMap<>("org.company.queryCompanyPage");
        pmap.putParamToJson("map2", map2);
        return htmlIBaseService.sendReSupObject(pmap, OrgCompanyReDomain.class);
    }
}
