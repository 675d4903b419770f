/*
 * Queries a member's outer fund accounts through the vd.faccountOuter routes. queryOuterFaccount
 * passes member, account type and tenant as separate parameters and returns a plain list, while
 * the two paged queries send a criteria map and return SupQueryResult pages. Each call is built
 * and sent independently through the inherited htmlIBaseService.
 */
package cn.com.qj.bff.service.vd;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.vd.VdFaccountInfo;
import cn.com.qj.bff.domain.vd.VdFaccountOuterSubsetReDomain;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 外部资金账户服务
 */
@Repository
public class VdFaccountOuterService extends SupperFacade {

    /**
     * 查询会员的外部资金账户
     */
    public List<VdFaccountInfo> queryOuterFaccount(String memberCode, String faccountType, String tenantCode) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("vd.faccountOuter.queryOuterFaccount");
        // The three codes are sent as separate named parameters, and senReList returns the
        // accounts as a plain list with no paging.
        pmap.putParam("memberCode", memberCode);
        pmap.putParam("faccountType", faccountType);
        pmap.putParam("tenantCode", tenantCode);
        return htmlIBaseService.senReList(pmap, VdFaccountInfo.class);
    }
    /**
     * 查询 FaccountOuterSubsetPage
     */
    public SupQueryResult<VdFaccountOuterSubsetReDomain> queryFaccountOuterSubsetPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("vd.faccountOuter.queryFaccountOuterSubsetPage");
        // The subset page and the account page share the same criteria key, map, but come back as
        // different row types.
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, VdFaccountOuterSubsetReDomain.class);
    }

    /**
     * 查询 FaccountOuterPage
     */
    public SupQueryResult<VdFaccountInfo> queryFaccountOuterPage(Map<String, Object> map) {
        // This page returns VdFaccountInfo rows, the same type as queryOuterFaccount, so both
        // results can be handled by the same code.
        PostParamMap<String, Object> pmap = new PostParamMap<>("vd.faccountOuter.queryFaccountOuterPage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, VdFaccountInfo.class);
    }
}
