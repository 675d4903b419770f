/*
 * Each public method packs its arguments into a new PostParamMap named by a "pte.dpriceConf."
 * route string and passes it to the inherited htmlIBaseService, returning that call's result. The
 * class holds no state of its own, so the methods are independent and can be called in any order.
 * Writes return the HtmlJsonReBean from sendMesReBean. Single lookups go through senReObject with
 * PteDpriceConfReDomain.class and a cast, and the paged query goes through sendReSupObject. Scalar
 * arguments use putParam, while domain objects, lists and maps use putParamToJson.
 */
package cn.com.qj.bff.service.pte;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;

import com.talvibex.laser.service.paytradeengine.domain.PteDpriceConfDomain;
import com.talvibex.laser.service.paytradeengine.domain.PteDpriceConfReDomain;
import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 预约定价配置
 * 服务类
 *
 */
@Repository
public class PteDpriceConfService extends SupperFacade {

   /**
     * 预约价格配置保存
     * @param pteDpriceConfDomain 包含保存信息的对象
     * @return 返回保存结果的HtmlJsonReBean对象
     */
    public HtmlJsonReBean saveDpriceConf(PteDpriceConfDomain pteDpriceConfDomain) {
        // The route string and the key "pteDpriceConfDomain" are both part of the outgoing
        // request, so renaming either changes what is sent, not just the Java side.
        PostParamMap<String, Object> pmap = new PostParamMap<>("pte.dpriceConf.saveDpriceConf");
        pmap.putParamToJson("pteDpriceConfDomain", pteDpriceConfDomain);
        // The bean from sendMesReBean is returned as is; nothing here checks it for success, so
        // callers must read it themselves.
        return htmlIBaseService.sendMesReBean(pmap);
    }


   /**
     * 预约价格配置修改
     * @param pteDpriceConfDomain 包含更新信息的对象
     * @return 返回更新结果的HtmlJsonReBean对象
     */
    public HtmlJsonReBean updateDpriceConf(PteDpriceConfDomain pteDpriceConfDomain) {
        // This matches saveDpriceConf except for the route. No separate id argument exists, so
        // whatever identifies the record to update has to travel inside the domain object.
        PostParamMap<String, Object> pmap = new PostParamMap<>("pte.dpriceConf.updateDpriceConf");
        pmap.putParamToJson("pteDpriceConfDomain", pteDpriceConfDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 预约价格配置获取
     * @param dpriceConfId 预约定价配置id
     * @return 返回预约价格配置对象
     */
    public PteDpriceConfReDomain getDpriceConf(Integer dpriceConfId) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("pte.dpriceConf.getDpriceConf");
        // The id is added with putParam, as every scalar in this class is; a null id is passed on
        // without any check.
        pmap.putParam("dpriceConfId", dpriceConfId);
        // senReObject gets the target class and its result is cast here, so a returned object of
        // another type would fail with ClassCastException at this line; a null result passes the
        // cast and reaches the caller.
        return (PteDpriceConfReDomain) htmlIBaseService.senReObject(pmap, PteDpriceConfReDomain.class);
    }

   /**
     * 预约价格配置删除
     * @param dpriceConfId 主键ID
     * @return 返回删除结果的HtmlJsonReBean对象
     */
    public HtmlJsonReBean deleteDpriceConf(Integer dpriceConfId) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("pte.dpriceConf.deleteDpriceConf");
        // This deletes by numeric id; deleteDpriceConfByCode covers the case where only tenantCode
        // and the code are known.
        pmap.putParam("dpriceConfId", dpriceConfId);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 预约价格配置批量保存
     * @param pteDpriceConfDomainList 要批量保存的预约定价配置列表
     * @return 返回批量保存结果的HtmlJsonReBean对象
     */
    public HtmlJsonReBean saveDpriceConfBatch(List<PteDpriceConfDomain> pteDpriceConfDomainList) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("pte.dpriceConf.saveDpriceConfBatch");
        // The whole list goes under one key in a single request, so a batch of 50 configurations
        // is one call, not 50.
        pmap.putParamToJson("pteDpriceConfDomainList", pteDpriceConfDomainList);
        return htmlIBaseService.sendMesReBean(pmap);
    }


   /**
     * 预约价格配置按照编码修改状态
     * @param tenantCode 租户编码
     * @param dpriceConfCode 预约定价配置编码
     * @param dataState 要更新的数据状态
     * @param oldDataState 旧的数据状态
     * @param map 其他属性
     * @return 返回更新结果的HtmlJsonReBean对象
     */
    public HtmlJsonReBean updateDpriceConfStateByCode(String tenantCode, String dpriceConfCode, Integer dataState, Integer oldDataState, Map<String, Object> map) {
        // This addresses the record by tenantCode plus dpriceConfCode instead of by id. The new
        // dataState and oldDataState are sent side by side as separate keys.
        PostParamMap<String, Object> pmap = new PostParamMap<>("pte.dpriceConf.updateDpriceConfStateByCode");
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("dpriceConfCode", dpriceConfCode);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        // The extra-field map goes through putParamToJson like the domain objects, unlike the
        // scalar keys above it.
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendMesReBean(pmap);
    }

     /**
     * 预约价格配置根据编码查询对象
     * @param tenantCode 租户编码
     * @param dpriceConfCode 预约定价配置编码
     * @return 返回预约价格配置对象
     */
    public PteDpriceConfReDomain getDpriceConfByCode(String tenantCode, String dpriceConfCode) {
        // Both tenantCode and dpriceConfCode are sent, so the same code under two tenants is told
        // apart by the tenantCode key.
        PostParamMap<String, Object> pmap = new PostParamMap<>("pte.dpriceConf.getDpriceConfByCode");
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("dpriceConfCode", dpriceConfCode);
        return (PteDpriceConfReDomain) htmlIBaseService.senReObject(pmap, PteDpriceConfReDomain.class);
    }

    /**
     * 预约价格配置查询
     * @param map 查询条件及参数
     * @return 返回查询结果
     */
    public SupQueryResult<PteDpriceConfReDomain> queryDpriceConfPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("pte.dpriceConf.queryDpriceConfPage");
        pmap.putParamToJson("map", map);
        // sendReSupObject is given the element class and already returns
        // SupQueryResult<PteDpriceConfReDomain>, so no cast is needed here, unlike the
        // single-record lookups.
        return htmlIBaseService.sendReSupObject(pmap, PteDpriceConfReDomain.class);
    }

    /**
     * 预约价格配置根据编码删除
     * @param tenantCode 租户编码
     * @param dpriceConfCode 预约定价配置编码
     * @return 返回删除结果的HtmlJsonReBean对象
     */
    public HtmlJsonReBean deleteDpriceConfByCode(String tenantCode, String dpriceConfCode) {
        // This is the code-based counterpart of deleteDpriceConf and sends the same tenantCode and
        // dpriceConfCode keys as getDpriceConfByCode.
        PostParamMap<String, Object> pmap = new PostParamMap<>("pte.dpriceConf.deleteDpriceConfByCode");
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("dpriceConfCode", dpriceConfCode);
        return htmlIBaseService.sendMesReBean(pmap);
    }

   /**
     * 预约价格配置修改状态
     * @param dpriceConfId 预约定价配置id
     * @param dataState 数据状态，新状态
     * @param oldDataState 数据状态，旧状态
     * @param map 其他更新字段
     * @return 返回更新结果的HtmlJsonReBean对象
     */
    public HtmlJsonReBean updateDpriceConfState(Integer dpriceConfId, Integer dataState, Integer oldDataState, Map<String, Object> map) {
        // This is the id-based twin of updateDpriceConfStateByCode. It uses the same dataState,
        // oldDataState and map keys, with dpriceConfId replacing the tenant and code pair.
        PostParamMap<String, Object> pmap = new PostParamMap<>("pte.dpriceConf.updateDpriceConfState");
        pmap.putParam("dpriceConfId", dpriceConfId);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendMesReBean(pmap);
    }

}
