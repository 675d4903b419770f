/*
 * Remote create, read, update and delete calls for footprint records. Each builds a fresh
 * PostParamMap and returns whatever the shared htmlIBaseService gives back. Reads return a
 * UmFootprintReDomain or a SupQueryResult page, and writes return an HtmlJsonReBean. Get and
 * delete each come in two forms: one keyed by the numeric footprintId and one keyed by the pair
 * tenantCode and footprintCode.
 */
package cn.com.qj.bff.service.um;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.um.UmFootprintDomain;
import cn.com.qj.bff.domain.um.UmFootprintReDomain;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * UmFootprintService 服务
 */
@Repository
public class UmFootprintService extends SupperFacade {

    /**
     * 查询 FootprintPage
     */
    public SupQueryResult<UmFootprintReDomain> queryFootprintPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.footprint.queryFootprintPage");
        // The filter map is sent whole under the key map, and the page rows are typed as
        // UmFootprintReDomain.
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, UmFootprintReDomain.class);
    }

    /**
     * 保存 Footprint
     */
    public HtmlJsonReBean saveFootprint(UmFootprintDomain umFootprintDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.footprint.saveFootprint");
        // Save and update send the same UmFootprintDomain under the same key; only the route
        // string differs.
        pmap.putParamToJson("umFootprintDomain", umFootprintDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 查询 Footprint
     */
    public UmFootprintReDomain getFootprint(Integer footprintId) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.footprint.getFootprint");
        // The id is sent as given, and no null check is made here.
        pmap.putParam("footprintId", footprintId);
        return htmlIBaseService.senReObject(pmap, UmFootprintReDomain.class);
    }

    /**
     * 修改 Footprint
     */
    public HtmlJsonReBean updateFootprint(UmFootprintDomain umFootprintDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.footprint.updateFootprint");
        pmap.putParamToJson("umFootprintDomain", umFootprintDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 删除 Footprint
     */
    public HtmlJsonReBean deleteFootprint(Integer footprintId) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.footprint.deleteFootprint");
        // Deletes by the numeric id; deleteFootprintByCode below is the form keyed by tenant and
        // code.
        pmap.putParam("footprintId", footprintId);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 查询 FootprintByCode
     */
    public UmFootprintReDomain getFootprintByCode(String tenantCode, String footprintCode) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.footprint.getFootprintByCode");
        // Tenant and code travel as two plain parameters, so a code alone does not identify the
        // record in this call.
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("footprintCode", footprintCode);
        return htmlIBaseService.senReObject(pmap, UmFootprintReDomain.class);
    }

    /**
     * 删除 FootprintByCode
     */
    public HtmlJsonReBean deleteFootprintByCode(String tenantCode, String footprintCode) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.footprint.deleteFootprintByCode");
        // Deletes by the tenant and code pair instead of the id, so callers that hold only the
        // code need no id lookup first.
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("footprintCode", footprintCode);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 修改 FootprintState
     */
    public HtmlJsonReBean updateFootprintState(Integer footprintId, Integer dataState, Integer oldDataState) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.footprint.updateFootprintState");
        pmap.putParam("footprintId", footprintId);
        // The new and old state values are sent as separate plain parameters alongside the id.
        // Nothing here checks that they differ.
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        return htmlIBaseService.sendMesReBean(pmap);
    }
}
