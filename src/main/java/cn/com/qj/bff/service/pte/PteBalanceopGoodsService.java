/*
 * Forwards requests on the reconciliation goods relation records to a backend through the
 * inherited htmlIBaseService: paged query, save, batch save, update, delete and fetch by id or by
 * tenant plus code, and state changes by id or by code. Each call builds its own PostParamMap
 * under a pte.balanceopGoods route, adds ids, codes and states with putParam and objects, lists
 * and maps with putParamToJson, then sends it. Writes return the HtmlJsonReBean unexamined, single
 * reads cast the senReObject result, and the paged read gets a typed SupQueryResult. The class
 * holds no state of its own, so calls are independent.
 */
package cn.com.qj.bff.service.pte;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;

import com.talvibex.laser.service.paytradeengine.domain.PteBalanceopGoodsDomain;
import com.talvibex.laser.service.paytradeengine.domain.PteBalanceopGoodsReDomain;
import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * Spring repository bean with no fields of its own; all sending goes through the htmlIBaseService
 * that SupperFacade supplies.
 */
@Repository
public class PteBalanceopGoodsService  extends SupperFacade{
    /**
     * 分页查询对账商品关系表
     * <p>
     * 分页查询对账商品关系表
     * </p>
     *
     * @param map
     * @return
     */
    public SupQueryResult<PteBalanceopGoodsReDomain> queryBalanceopGoodsPage(Map<String, Object> map){
        PostParamMap postParamMap = new PostParamMap("pte.balanceopGoods.queryBalanceopGoodsPage");
        // The criteria map is sent whole under the key map, so any filter a caller wants must be
        // an entry of that map rather than a separate argument.
        postParamMap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject( postParamMap, PteBalanceopGoodsReDomain.class);
    }

    /**
     * 修改对账商品关系表
     * <p>
     * 修改对账商品关系表
     * </p>
     *
     * @param pteBalanceopGoodsDomain
     */
    public HtmlJsonReBean updateBalanceopGoods(PteBalanceopGoodsDomain pteBalanceopGoodsDomain){
        PostParamMap postParamMap = new PostParamMap("pte.balanceopGoods.updateBalanceopGoods");
        // Update sends the domain under the key pteBalanceopGoodsDomain, the same key
        // saveBalanceopGoods uses; only the route tells the two apart.
        postParamMap.putParamToJson("pteBalanceopGoodsDomain", pteBalanceopGoodsDomain);
        return htmlIBaseService.sendMesReBean(postParamMap);
    }

    /**
     * Sends the same dataState, oldDataState and map as updateBalanceopGoodsState; only the record
     * key differs, tenantCode plus balanceopGoodsCode here against a numeric id there.
     */
    public HtmlJsonReBean updateBalanceopGoodsStateByCode(String tenantCode, String balanceopGoodsCode, Integer dataState, Integer oldDataState, Map<String, Object> map){
        PostParamMap postParamMap = new PostParamMap("pte.balanceopGoods.updateBalanceopGoodsStateByCode");
        postParamMap.putParam("tenantCode", tenantCode);
        postParamMap.putParam("balanceopGoodsCode", balanceopGoodsCode);
        postParamMap.putParam("dataState", dataState);
        postParamMap.putParam("oldDataState", oldDataState);
        postParamMap.putParamToJson("map", map);
        return htmlIBaseService.sendMesReBean(postParamMap);
    }

    /**
     * 通过对账商品关系表ID获得对账商品关系表域
     * <p>
     * 通过对账商品关系表ID获得对账商品关系表域
     * </p>
     *
     * @param balanceopGoodsId
     * @return
     */
    public PteBalanceopGoodsReDomain getBalanceopGoods(Integer balanceopGoodsId){
        PostParamMap postParamMap = new PostParamMap("pte.balanceopGoods.getBalanceopGoods");
        postParamMap.putParam("balanceopGoodsId", balanceopGoodsId);
        // The senReObject result is cast to PteBalanceopGoodsReDomain; a reply of any other class
        // would fail that cast with ClassCastException.
        return (PteBalanceopGoodsReDomain) htmlIBaseService.senReObject( postParamMap, PteBalanceopGoodsReDomain.class);
    }

    /**
     * 删除对账商品关系表
     * <p>
     * 删除对账商品关系表
     * </p>
     *
     * @param balanceopGoodsId
     */
    public HtmlJsonReBean deleteBalanceopGoods(Integer balanceopGoodsId){
        PostParamMap postParamMap = new PostParamMap("pte.balanceopGoods.deleteBalanceopGoods");
        // Deletes by numeric id with no tenant parameter, unlike deleteBalanceopGoodsByCode, which
        // sends both tenantCode and balanceopGoodsCode.
        postParamMap.putParam("balanceopGoodsId", balanceopGoodsId);
        return htmlIBaseService.sendMesReBean(postParamMap);
    }

    /**
     * 根据编号删除对账商品关系表
     * <p>
     * 根据编号删除对账商品关系表
     * </p>
     *
     * @param tenantCode
     */
    public HtmlJsonReBean deleteBalanceopGoodsByCode(String tenantCode, String balanceopGoodsCode){
        PostParamMap postParamMap = new PostParamMap("pte.balanceopGoods.deleteBalanceopGoodsByCode");
        // Both parts of the key are sent as plain parameters; a null code is not caught here and
        // goes to the backend as given.
        postParamMap.putParam("tenantCode", tenantCode);
        postParamMap.putParam("balanceopGoodsCode", balanceopGoodsCode);
        return htmlIBaseService.sendMesReBean(postParamMap);
    }

    /**
     * 对账商品关系表状态修改
     * <p>
     * 对账商品关系表状态修改
     * </p>
     *
     * @param balanceopGoodsId
     * @param dataState
     * @param oldDataState
     * @param map
     */
    public HtmlJsonReBean updateBalanceopGoodsState(Integer balanceopGoodsId, Integer dataState, Integer oldDataState, Map<String, Object> map){
        PostParamMap postParamMap = new PostParamMap("pte.balanceopGoods.updateBalanceopGoodsState");
        postParamMap.putParam("balanceopGoodsId", balanceopGoodsId);
        postParamMap.putParam("dataState", dataState);
        postParamMap.putParam("oldDataState", oldDataState);
        // The map is the only argument serialized with putParamToJson; the id and both states
        // travel as plain parameters beside it.
        postParamMap.putParamToJson("map", map);
        return htmlIBaseService.sendMesReBean(postParamMap);
    }

    /**
     * 保存对账商品关系表
     * <p>
     * 保存对账商品关系表
     * </p>
     *
     * @param pteBalanceopGoodsDomain
     * @return
     */
    public HtmlJsonReBean saveBalanceopGoods(PteBalanceopGoodsDomain pteBalanceopGoodsDomain){
        PostParamMap postParamMap = new PostParamMap("pte.balanceopGoods.saveBalanceopGoods");
        postParamMap.putParamToJson("pteBalanceopGoodsDomain", pteBalanceopGoodsDomain);
        return htmlIBaseService.sendMesReBean(postParamMap);
    }
    /**
     * 保存多条对账商品关系表
     * <p>
     * 保存多条对账商品关系表
     * </p>
     *
     * @param pteBalanceopGoodsDomainList
     * @return
     */
    public HtmlJsonReBean saveBalanceopGoodsBatch(List<PteBalanceopGoodsDomain> pteBalanceopGoodsDomainList){
        PostParamMap postParamMap = new PostParamMap("pte.balanceopGoods.saveBalanceopGoodsBatch");
        // The list is serialized as one parameter and sent in a single call, so an empty or null
        // list still produces a request.
        postParamMap.putParamToJson("pteBalanceopGoodsDomainList", pteBalanceopGoodsDomainList);
        return htmlIBaseService.sendMesReBean(postParamMap);
    }

    /**
     * 通过对账商品关系表编号获得对账商品关系表域
     * <p>
     * 通过对账商品关系表编号获得对账商品关系表域
     * </p>
     *
     * @param tenantCode
     * @return
     */
    public PteBalanceopGoodsReDomain getBalanceopGoodsByCode(String tenantCode, String balanceopGoodsCode){
        PostParamMap postParamMap = new PostParamMap("pte.balanceopGoods.getBalanceopGoodsByCode");
        postParamMap.putParam("tenantCode", tenantCode);
        postParamMap.putParam("balanceopGoodsCode", balanceopGoodsCode);
        // Reads by tenantCode plus balanceopGoodsCode and casts exactly as getBalanceopGoods does,
        // so both lookups hand back the same domain type.
        return (PteBalanceopGoodsReDomain) htmlIBaseService.senReObject( postParamMap, PteBalanceopGoodsReDomain.class);
    }

}
