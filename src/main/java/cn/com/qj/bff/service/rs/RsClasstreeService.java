/*
 * Reads the goods classification tree remotely: each method fills a PostParamMap with a fixed
 * rs.classtree request code and its arguments, then sends it through the inherited
 * htmlIBaseService. Lookups return one RsClasstreeReDomain, the child query a List and the paged
 * query a SupQueryResult; the class adds no fields of its own, so calls share no state.
 */
package cn.com.qj.bff.service.rs;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.rs.RsClasstreeReDomain;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 商品分类树服务
 */
@Repository
public class RsClasstreeService extends SupperFacade {

    /**
     * 按名称查询分类
     */
    public RsClasstreeReDomain checkClasstreeName(String classtreeName, String tenantCode) {
        // Name and tenant go as two separate plain parameters, unlike getClasstreeByCode below,
        // which takes a whole caller-built map.
        PostParamMap<String, Object> pmap = new PostParamMap<>("rs.classtree.checkClasstreeName");
        pmap.putParam("classtreeName", classtreeName);
        pmap.putParam("tenantCode", tenantCode);
        return htmlIBaseService.senReObject(pmap, RsClasstreeReDomain.class);
    }

    /**
     * 按代码查询分类
     */
    public RsClasstreeReDomain getClasstreeByCode(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("rs.classtree.getClasstreeByCode");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.senReObject(pmap, RsClasstreeReDomain.class);
    }

    /**
     * 查询下级分类
     */
    public List<RsClasstreeReDomain> queryClasstreeByParent(String classtreeParentcode, String classtreeType, String tenantCode) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("rs.classtree.queryClasstreeByParent");
        pmap.putParam("classtreeParentcode", classtreeParentcode);
        pmap.putParam("classtreeType", classtreeType);
        pmap.putParam("tenantCode", tenantCode);
        // senReList with the element class returns a plain List of RsClasstreeReDomain rather than
        // a paged result, so no paging totals come back from this call.
        return htmlIBaseService.senReList(pmap, RsClasstreeReDomain.class);
    }

    /**
     * 分页查询分类
     */
    public SupQueryResult<RsClasstreeReDomain> queryClasstreePage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("rs.classtree.queryClasstreePage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, RsClasstreeReDomain.class);
    }
}
