/*
 * Sends one points-deduction request to the route upm.upoints.deductible, passing the amount,
 * tenant, member, points type and contract bill code, and returns the remote reply bean as it
 * comes back.
 */
package cn.com.qj.bff.service.upm;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;

import java.math.BigDecimal;

import org.springframework.stereotype.Repository;

/**
 * 积分服务
 */
@Repository
public class UpmUpointsService extends SupperFacade {

    /**
     * 积分抵扣
     */
    public HtmlJsonReBean deductible(BigDecimal money, String tenantCode, String memberCode, String upointsType, String contractBillcode) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("upm.upoints.deductible");
        // Each argument is added with putParam under its own name, so renaming any of these keys
        // changes what the remote route receives.
        pmap.putParam("money", money);
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("memberCode", memberCode);
        pmap.putParam("upointsType", upointsType);
        pmap.putParam("contractBillcode", contractBillcode);
        return htmlIBaseService.sendMesReBean(pmap);
    }
}
