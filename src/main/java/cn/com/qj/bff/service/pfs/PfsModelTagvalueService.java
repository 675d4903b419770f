/*
 * Covers save, update, delete, state change, single lookups and a paged query for model tag
 * values. Each method sends one named remote request and returns the reply bean, the mapped domain
 * object or a typed page. The class has no state, and no call order is needed between its methods.
 */
package cn.com.qj.bff.service.pfs;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.pfs.PfsModelTagvalueDomain;
import cn.com.qj.bff.domain.pfs.PfsModelTagvalueReDomain;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * PfsModelTagvalueService 服务
 */
@Repository
public class PfsModelTagvalueService extends SupperFacade {

    /**
     * 保存 ModelTagvalue
     */
    public HtmlJsonReBean saveModelTagvalue(PfsModelTagvalueDomain pfsmodeltagvalueDomain) {
        // The domain is sent under the all-lower-case key "pfsmodeltagvalueDomain", which is the
        // name the remote side receives it by.
        PostParamMap<String, Object> pmap = new PostParamMap<>("pfs.modelTagvalue.saveModelTagvalue");
        pmap.putParamToJson("pfsmodeltagvalueDomain", pfsmodeltagvalueDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 查询 ModelTagvalueByCode
     */
    public PfsModelTagvalueReDomain getModelTagvalueByCode(Map<String, Object> map) {
        // The lookup criteria go as a JSON map, so the caller chooses which code fields identify
        // the record.
        PostParamMap<String, Object> pmap = new PostParamMap<>("pfs.modelTagvalue.getModelTagvalueByCode");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.senReObject(pmap, PfsModelTagvalueReDomain.class);
    }

    /**
     * 修改 ModelTagvalue
     */
    public HtmlJsonReBean updateModelTagvalue(PfsModelTagvalueDomain pfsmodeltagvalueDomain) {
        // Uses the same key and domain type as saveModelTagvalue; only the route marks this as an
        // update.
        PostParamMap<String, Object> pmap = new PostParamMap<>("pfs.modelTagvalue.updateModelTagvalue");
        pmap.putParamToJson("pfsmodeltagvalueDomain", pfsmodeltagvalueDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 查询 ModelTagvalue
     */
    public PfsModelTagvalueReDomain getModelTagvalue(Integer modelTagvalueId) {
        // Looks up a single record by its numeric id. getModelTagvalueByCode does the same by
        // criteria map.
        PostParamMap<String, Object> pmap = new PostParamMap<>("pfs.modelTagvalue.getModelTagvalue");
        pmap.putParam("modelTagvalueId", modelTagvalueId);
        return htmlIBaseService.senReObject(pmap, PfsModelTagvalueReDomain.class);
    }

    /**
     * 删除 ModelTagvalue
     */
    public HtmlJsonReBean deleteModelTagvalue(Integer modelTagvalueId) {
        // Deletes by id. The remote outcome comes back in the reply bean, not as an exception
        // thrown here.
        PostParamMap<String, Object> pmap = new PostParamMap<>("pfs.modelTagvalue.deleteModelTagvalue");
        pmap.putParam("modelTagvalueId", modelTagvalueId);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 查询 ModelTagvaluePage
     */
    public SupQueryResult<PfsModelTagvalueReDomain> queryModelTagvaluePage(Map<String, Object> map) {
        // The filter map goes as JSON under "map", and each row is mapped onto
        // PfsModelTagvalueReDomain.
        PostParamMap<String, Object> pmap = new PostParamMap<>("pfs.modelTagvalue.queryModelTagvaluePage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, PfsModelTagvalueReDomain.class);
    }

    /**
     * 修改 ModelTagvalueState
     */
    public HtmlJsonReBean updateModelTagvalueState(Integer modelTagvalueId, Integer dataState, Integer oldDataState) {
        // Sends the target state and the prior state together, following the same pattern as the
        // other state updates in these services.
        PostParamMap<String, Object> pmap = new PostParamMap<>("pfs.modelTagvalue.updateModelTagvalueState");
        pmap.putParam("modelTagvalueId", modelTagvalueId);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        return htmlIBaseService.sendMesReBean(pmap);
    }
}
