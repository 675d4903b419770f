/*
 * Wraps each operation on PteDpriceDomain records as one request: a PostParamMap named by a
 * "pte.dprice." route, filled from the arguments and sent through the inherited htmlIBaseService.
 * Nothing is cached or shared between methods, so each call stands alone. Save, update, delete and
 * state changes return the HtmlJsonReBean from sendMesReBean. getDprice and getDpriceByCode cast
 * senReObject's result to PteDpriceReDomain, and queryDpricePage returns sendReSupObject's typed
 * page. Ids, codes and states go in through putParam; domain objects, lists and maps go through
 * putParamToJson.
 */
package cn.com.qj.bff.service.pte;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;

import com.talvibex.laser.service.paytradeengine.domain.PteDpriceDomain;
import com.talvibex.laser.service.paytradeengine.domain.PteDpriceReDomain;
import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 预约定金配置明细
 * 服务类
 *
 */
@Repository
public class PteDpriceService extends SupperFacade {

   /**
     * 预约价格保存
     * @param pteDpriceDomain 包含保存信息的对象
     * @return 返回保存结果的HtmlJsonReBean对象
     */
    public HtmlJsonReBean saveDprice(PteDpriceDomain pteDpriceDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("pte.dprice.saveDprice");
        pmap.putParamToJson("pteDpriceDomain", pteDpriceDomain);
        // The result bean is handed back unchanged; a failed save is visible only by inspecting
        // it.
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 预约价格根据编码查询对象
     * @param tenantCode 租户编码
     * @param dpriceCode 预约定金配置明细编码
     * @return 返回预约价格对象
     */
    public PteDpriceReDomain getDpriceByCode(String tenantCode, String dpriceCode) {
        // A record is located by tenantCode together with dpriceCode, so the same code under
        // different tenants is told apart by the tenantCode key.
        PostParamMap<String, Object> pmap = new PostParamMap<>("pte.dprice.getDpriceByCode");
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("dpriceCode", dpriceCode);
        // The cast relies on senReObject returning an instance of the class it was given; any
        // other type throws ClassCastException here.
        return (PteDpriceReDomain) htmlIBaseService.senReObject(pmap, PteDpriceReDomain.class);
    }


   /**
     * 预约价格删除
     * @param dpriceId 预约定金配置明细id
     * @return 返回删除结果的HtmlJsonReBean对象
     */
    public HtmlJsonReBean deleteDprice(Integer dpriceId) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("pte.dprice.deleteDprice");
        // Only the numeric id is sent; deleteDpriceByCode is the variant for callers that hold the
        // code instead.
        pmap.putParam("dpriceId", dpriceId);
        return htmlIBaseService.sendMesReBean(pmap);
    }

	/**
     * 预约价格修改
     * @param pteDpriceDomain 包含更新信息的对象
     * @return 返回更新结果的HtmlJsonReBean对象
     */
    public HtmlJsonReBean updateDprice(PteDpriceDomain pteDpriceDomain) {
        // This has no separate id parameter, so the record being updated is identified only by
        // what the serialized PteDpriceDomain carries.
        PostParamMap<String, Object> pmap = new PostParamMap<>("pte.dprice.updateDprice");
        pmap.putParamToJson("pteDpriceDomain", pteDpriceDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 预约价格获取
     * @param dpriceId 预约定金配置明细id
     * @return 返回预约价格对象
     */
    public PteDpriceReDomain getDprice(Integer dpriceId) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("pte.dprice.getDprice");
        pmap.putParam("dpriceId", dpriceId);
        // This is the id-based counterpart of getDpriceByCode and is cast to the same
        // PteDpriceReDomain type.
        return (PteDpriceReDomain) htmlIBaseService.senReObject(pmap, PteDpriceReDomain.class);
    }

	   /**
     * 预约价格批量保存
     * @param pteDpriceDomainList 要批量保存的列表
     * @return 返回批量保存结果的HtmlJsonReBean对象
     */
    public HtmlJsonReBean saveDpriceBatch(List<PteDpriceDomain> pteDpriceDomainList) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("pte.dprice.saveDpriceBatch");
        // The list is sent whole under a single key, so one request covers every element; an empty
        // or null list is still sent without a check.
        pmap.putParamToJson("pteDpriceDomainList", pteDpriceDomainList);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 预约价格查询
     * @param map 查询条件及参数
     * @return 返回查询结果
     */
    public SupQueryResult<PteDpriceReDomain> queryDpricePage(Map<String, Object> map) {
        // All filter and paging values ride inside the one map; this method adds no defaults, so
        // whatever paging keys the caller omits stay omitted.
        PostParamMap<String, Object> pmap = new PostParamMap<>("pte.dprice.queryDpricePage");
        pmap.putParamToJson("map", map);
        // The element class passed here decides the item type of the returned SupQueryResult, so
        // no cast follows.
        return htmlIBaseService.sendReSupObject(pmap, PteDpriceReDomain.class);
    }

	   /**
     * 预约价格修改状态
     * @param dpriceId 预约定金配置明细id
     * @param dataState 数据状态，新状态
     * @param oldDataState 数据状态，旧状态
     * @param map 其他更新字段
     * @return 返回更新结果的HtmlJsonReBean对象
     */
    public HtmlJsonReBean updateDpriceState(Integer dpriceId, Integer dataState, Integer oldDataState, Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("pte.dprice.updateDpriceState");
        // The new dataState and the previous oldDataState are sent as separate keys, with map
        // adding any further fields in the same request.
        pmap.putParam("dpriceId", dpriceId);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendMesReBean(pmap);
    }

   /**
     * 预约价格按照编码修改状态
     * @param tenantCode 租户编码
     * @param dpriceCode 预约定金配置明细编码
     * @param dataState 要更新的数据状态
     * @param oldDataState 旧的数据状态
     * @param map 其他属性
     * @return 返回更新结果的HtmlJsonReBean对象
     */
    public HtmlJsonReBean updateDpriceStateByCode(String tenantCode, String dpriceCode, Integer dataState, Integer oldDataState, Map<String, Object> map) {
        // This is the same state change as updateDpriceState, but the record is addressed by
        // tenantCode and dpriceCode rather than by dpriceId.
        PostParamMap<String, Object> pmap = new PostParamMap<>("pte.dprice.updateDpriceStateByCode");
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("dpriceCode", dpriceCode);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendMesReBean(pmap);
    }


    /**
     * 预约价格根据编码删除
     * @param tenantCode 租户编码
     * @param dpriceCode 预约定金配置明细编码
     * @return 返回删除结果的HtmlJsonReBean对象
     */
    public HtmlJsonReBean deleteDpriceByCode(String tenantCode, String dpriceCode) {
        // The code-based delete sends the same key pair as getDpriceByCode.
        PostParamMap<String, Object> pmap = new PostParamMap<>("pte.dprice.deleteDpriceByCode");
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("dpriceCode", dpriceCode);
        return htmlIBaseService.sendMesReBean(pmap);
    }

}
