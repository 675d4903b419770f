/*
 * Client-side facade for conttitle and contlist data. Each method packs its arguments into a
 * PostParamMap named by a cms.conttitle.* code, hands it to the inherited htmlIBaseService, and
 * returns what that call yields. Scalars go in with putParam under their own parameter name, while
 * domain objects, lists and maps go in through putParamToJson. Mutations return an HtmlJsonReBean,
 * single lookups a ReDomain, page queries a SupQueryResult and the by-code query a List.
 * makeConttitle builds on queryContlistPage, calling it once per title to attach that title's
 * contlist rows.
 */
package cn.com.qj.bff.service.cms;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.cms.CmsContlistDomain;
import cn.com.qj.bff.domain.cms.CmsContlistReDomain;
import cn.com.qj.bff.domain.cms.CmsConttitleDomain;
import cn.com.qj.bff.domain.cms.CmsConttitleReDomain;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * CmsConttitleService 服务
 */
@Repository
public class CmsConttitleService extends SupperFacade {

    /**
     * 保存 Conttitle
     */
    public HtmlJsonReBean saveConttitle(CmsConttitleDomain cmsConttitleDomain) {
        // The code string names the operation sent, and each method in this class uses a different
        // cms.conttitle.* code.
        PostParamMap<String, Object> pmap = new PostParamMap<>("cms.conttitle.saveConttitle");
        pmap.putParamToJson("cmsConttitleDomain", cmsConttitleDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 查询 Conttitle
     */
    public CmsConttitleReDomain getConttitle(Integer conttitleId) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("cms.conttitle.getConttitle");
        pmap.putParam("conttitleId", conttitleId);
        // Looks up by numeric id, and getContlist follows the same pattern for contlist rows; the
        // class argument matches the declared return type.
        return htmlIBaseService.senReObject(pmap, CmsConttitleReDomain.class);
    }

    /**
     * 修改 Conttitle
     */
    public HtmlJsonReBean updateConttitle(CmsConttitleDomain cmsConttitleDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("cms.conttitle.updateConttitle");
        pmap.putParamToJson("cmsConttitleDomain", cmsConttitleDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 删除 Conttitle
     */
    public HtmlJsonReBean deleteConttitle(Integer conttitleId) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("cms.conttitle.deleteConttitle");
        // Sends only the id; this method makes no call for related contlist rows before or after.
        pmap.putParam("conttitleId", conttitleId);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 查询 ConttitlePage
     */
    public SupQueryResult<CmsConttitleReDomain> queryConttitlePage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("cms.conttitle.queryConttitlePage");
        // The whole filter map goes in as one parameter named map, rather than as one parameter
        // per key.
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, CmsConttitleReDomain.class);
    }

    /**
     * 查询 ContlistPage
     */
    public SupQueryResult<CmsContlistReDomain> queryContlistPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("cms.conttitle.queryContlistPage");
        // makeConttitle calls this with only tenantCode and conttitleCode in the map, so no paging
        // keys are set on that path.
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, CmsContlistReDomain.class);
    }

    /**
     * 修改 Contlist
     */
    public HtmlJsonReBean updateContlist(CmsContlistDomain cmsContlistDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("cms.conttitle.updateContlist");
        pmap.putParamToJson("cmsContlistDomain", cmsContlistDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 删除 Contlist
     */
    public HtmlJsonReBean deleteContlist(Integer contlistId) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("cms.conttitle.deleteContlist");
        pmap.putParam("contlistId", contlistId);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 保存 Contlist
     */
    public HtmlJsonReBean saveContlist(CmsContlistDomain cmsContlistDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("cms.conttitle.saveContlist");
        pmap.putParamToJson("cmsContlistDomain", cmsContlistDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 保存 ContlistBatch
     */
    public HtmlJsonReBean saveContlistBatch(List<CmsContlistReDomain> cmsContlistReDomainList) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("cms.conttitle.saveContlistBatch");
        // The whole list is sent as a single parameter in one request, not as one call per
        // element.
        pmap.putParamToJson("cmsContlistReDomainList", cmsContlistReDomainList);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 查询 Contlist
     */
    public CmsContlistReDomain getContlist(Integer contlistId) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("cms.conttitle.getContlist");
        pmap.putParam("contlistId", contlistId);
        return htmlIBaseService.senReObject(pmap, CmsContlistReDomain.class);
    }

    /**
     * 修改 ContlistStateByCode
     */
    public HtmlJsonReBean updateContlistStateByCode(String tenantCode, String contlistCode, Integer dataState, Integer oldDataState) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("cms.conttitle.updateContlistStateByCode");
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("contlistCode", contlistCode);
        // dataState and oldDataState are both passed as given; nothing here compares them, so any
        // combination, nulls included, reaches the remote call.
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 修改 ConttitleState
     */
    public HtmlJsonReBean updateConttitleState(Integer conttitleId, Integer dataState, Integer oldDataState) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("cms.conttitle.updateConttitleState");
        // Identifies the title by id, whereas updateConttitleStateByCode identifies it by
        // tenantCode and conttitleCode; both send the same dataState and oldDataState pair.
        pmap.putParam("conttitleId", conttitleId);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 修改 ContlistState
     */
    public HtmlJsonReBean updateContlistState(Integer contlistId, Integer dataState, Integer oldDataState) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("cms.conttitle.updateContlistState");
        pmap.putParam("contlistId", contlistId);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 修改 ContlistOrder
     */
    public HtmlJsonReBean updateContlistOrder(String contlistOrder, String contlistCode, String tenantCode) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("cms.conttitle.updateContlistOrder");
        // contlistOrder is a String here and is passed as given, with no numeric parsing before
        // sending.
        pmap.putParam("contlistOrder", contlistOrder);
        pmap.putParam("contlistCode", contlistCode);
        pmap.putParam("tenantCode", tenantCode);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 修改 ContlistOrderById
     */
    public HtmlJsonReBean updateContlistOrderById(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("cms.conttitle.updateContlistOrderById");
        // Unlike updateContlistOrder, which takes explicit arguments, this variant forwards a
        // caller-built map whole, so the caller chooses its keys.
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 修改 ConttitleTreleaseByCode
     */
    public HtmlJsonReBean updateConttitleTreleaseByCode(String tenantCode, String tginfoMenuCode) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("cms.conttitle.updateConttitleTreleaseByCode");
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("tginfoMenuCode", tginfoMenuCode);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 修改 ConttitleStateByCode
     */
    public HtmlJsonReBean updateConttitleStateByCode(String tenantCode, String conttitleCode, Integer dataState, Integer oldDataState) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("cms.conttitle.updateConttitleStateByCode");
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("conttitleCode", conttitleCode);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 查询 ConttitleReDomainByCode
     */
    public List<CmsConttitleReDomain> queryConttitleReDomainByCode(String tenantCode, String tginfoMenuCode) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("cms.conttitle.queryConttitleReDomainByCode");
        // Takes the same tenantCode and tginfoMenuCode pair as updateConttitleTreleaseByCode.
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("tginfoMenuCode", tginfoMenuCode);
        return htmlIBaseService.senReList(pmap, CmsConttitleReDomain.class);
    }

    /**
     * 组装栏目：为每个栏目带上其内容列表
     */
    public List<CmsConttitleReDomain> makeConttitle(List<CmsConttitleReDomain> cmsConttitleReDomains, UserSession userSession) {
        // Mutates each element of the given list in place and returns the same list. It makes one
        // queryContlistPage call per title, so 10 titles mean 10 remote calls, and an empty list
        // returns at once with none. A null list throws NullPointerException when iteration
        // starts.
        for (CmsConttitleReDomain cmsConttitleReDomain : cmsConttitleReDomains) {
            // A fresh map for each title, so one title's keys never carry into the next query.
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("tenantCode", cmsConttitleReDomain.getTenantCode());
            map.put("conttitleCode", cmsConttitleReDomain.getConttitleCode());
            // Only the rows from getList() are kept, and any other data in the SupQueryResult is
            // dropped. If queryContlistPage returns null, getList() throws NullPointerException,
            // leaving earlier titles already filled and later ones untouched.
            cmsConttitleReDomain.setCmsContlistReDomainList(queryContlistPage(map).getList());
        }
        return cmsConttitleReDomains;
    }
}
