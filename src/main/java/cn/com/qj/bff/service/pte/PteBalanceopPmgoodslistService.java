/*
 * Forwards requests on the reconciliation promotion goods list records to a backend through the
 * htmlIBaseService that SupperFacade provides. Each method creates a PostParamMap for a
 * pte.balanceopPmgoodslist route, adds its arguments under fixed keys, and sends it. Ids, codes
 * and states go as plain parameters, while domains, lists and criteria maps are put as JSON. The
 * send method depends on the result: sendMesReBean returns an HtmlJsonReBean for writes,
 * senReObject returns an object that is cast to PteBalanceopPmgoodslistReDomain, and
 * sendReSupObject returns a typed page. The class keeps no state, so its methods can be called in
 * any order.
 */
package cn.com.qj.bff.service.pte;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;

import com.talvibex.laser.service.paytradeengine.domain.PteBalanceopPmgoodslistDomain;
import com.talvibex.laser.service.paytradeengine.domain.PteBalanceopPmgoodslistReDomain;
import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * Spring repository bean; it adds no checks of its own, so whatever the caller passes, null
 * included, is what gets sent.
 */
@Repository
public class PteBalanceopPmgoodslistService  extends SupperFacade{
    /**
     * 对账促销商品清单表状态修改
     * <p>
     * 对账促销商品清单表状态修改
     * </p>
     *
     * @param balanceopPmgoodslistId
     * @param dataState
     * @param oldDataState
     * @param map
     */
    public HtmlJsonReBean updateBalanceopPmgoodslistState(Integer balanceopPmgoodslistId, Integer dataState, Integer oldDataState, Map<String, Object> map){
        PostParamMap postParamMap = new PostParamMap("pte.balanceopPmgoodslist.updateBalanceopPmgoodslistState");
        // The record is keyed by its numeric id here; updateBalanceopPmgoodslistStateByCode sends
        // the same state fields keyed by tenant plus code instead.
        postParamMap.putParam("balanceopPmgoodslistId", balanceopPmgoodslistId);
        postParamMap.putParam("dataState", dataState);
        postParamMap.putParam("oldDataState", oldDataState);
        // Only the map is serialized with putParamToJson, so its entries arrive nested under the
        // key map rather than beside dataState and oldDataState.
        postParamMap.putParamToJson("map", map);
        return htmlIBaseService.sendMesReBean(postParamMap);
    }

    /**
     * 通过对账促销商品清单表ID获得对账促销商品清单表域
     * <p>
     * 通过对账促销商品清单表ID获得对账促销商品清单表域
     * </p>
     *
     * @param balanceopPmgoodslistId
     * @return
     */
    public PteBalanceopPmgoodslistReDomain getBalanceopPmgoodslist(Integer balanceopPmgoodslistId){
        PostParamMap postParamMap = new PostParamMap("pte.balanceopPmgoodslist.getBalanceopPmgoodslist");
        postParamMap.putParam("balanceopPmgoodslistId", balanceopPmgoodslistId);
        // The reply of senReObject is cast to PteBalanceopPmgoodslistReDomain, so a reply of any
        // other class fails at run time with ClassCastException.
        return (PteBalanceopPmgoodslistReDomain) htmlIBaseService.senReObject( postParamMap, PteBalanceopPmgoodslistReDomain.class);
    }

    /**
     * 保存对账促销商品清单表
     * <p>
     * 保存对账促销商品清单表
     * </p>
     *
     * @param pteBalanceopPmgoodslistDomain
     * @return
     */
    public HtmlJsonReBean saveBalanceopPmgoodslist(PteBalanceopPmgoodslistDomain pteBalanceopPmgoodslistDomain){
        PostParamMap postParamMap = new PostParamMap("pte.balanceopPmgoodslist.saveBalanceopPmgoodslist");
        // Save sends the domain under pteBalanceopPmgoodslistDomain, and update uses the same key,
        // so the two routes take one payload shape.
        postParamMap.putParamToJson("pteBalanceopPmgoodslistDomain", pteBalanceopPmgoodslistDomain);
        return htmlIBaseService.sendMesReBean(postParamMap);
    }

    /**
     * 修改对账促销商品清单表
     * <p>
     * 修改对账促销商品清单表
     * </p>
     *
     * @param pteBalanceopPmgoodslistDomain
     */
    public HtmlJsonReBean updateBalanceopPmgoodslist(PteBalanceopPmgoodslistDomain pteBalanceopPmgoodslistDomain){
        PostParamMap postParamMap = new PostParamMap("pte.balanceopPmgoodslist.updateBalanceopPmgoodslist");
        // Only the route differs from saveBalanceopPmgoodslist; the returned bean is handed back
        // unchecked for the caller to read.
        postParamMap.putParamToJson("pteBalanceopPmgoodslistDomain", pteBalanceopPmgoodslistDomain);
        return htmlIBaseService.sendMesReBean(postParamMap);
    }

    /**
     * 删除对账促销商品清单表
     * <p>
     * 删除对账促销商品清单表
     * </p>
     *
     * @param balanceopPmgoodslistId
     */
    public HtmlJsonReBean deleteBalanceopPmgoodslist(Integer balanceopPmgoodslistId){
        PostParamMap postParamMap = new PostParamMap("pte.balanceopPmgoodslist.deleteBalanceopPmgoodslist");
        // Deletes by numeric id alone, without tenantCode, unlike
        // deleteBalanceopPmgoodslistByCode.
        postParamMap.putParam("balanceopPmgoodslistId", balanceopPmgoodslistId);
        return htmlIBaseService.sendMesReBean(postParamMap);
    }

    /**
     * 分页查询对账促销商品清单表
     * <p>
     * 分页查询对账促销商品清单表
     * </p>
     *
     * @param map
     * @return
     */
    public SupQueryResult<PteBalanceopPmgoodslistReDomain> queryBalanceopPmgoodslistPage(Map<String, Object> map){
        PostParamMap postParamMap = new PostParamMap("pte.balanceopPmgoodslist.queryBalanceopPmgoodslistPage");
        // All criteria travel inside the one map parameter; passing the row class lets
        // sendReSupObject return a typed page without a cast.
        postParamMap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject( postParamMap, PteBalanceopPmgoodslistReDomain.class);
    }

    /**
     * 根据编号删除对账促销商品清单表
     * <p>
     * 根据编号删除对账促销商品清单表
     * </p>
     *
     * @param tenantCode
     */
    public HtmlJsonReBean deleteBalanceopPmgoodslistByCode(String tenantCode, String balanceopPmgoodslistCode){
        PostParamMap postParamMap = new PostParamMap("pte.balanceopPmgoodslist.deleteBalanceopPmgoodslistByCode");
        // Both tenantCode and balanceopPmgoodslistCode are sent, the same key pair used by
        // getBalanceopPmgoodslistByCode and updateBalanceopPmgoodslistStateByCode.
        postParamMap.putParam("tenantCode", tenantCode);
        postParamMap.putParam("balanceopPmgoodslistCode", balanceopPmgoodslistCode);
        return htmlIBaseService.sendMesReBean(postParamMap);
    }

    /**
     * 通过对账促销商品清单表编号获得对账促销商品清单表域
     * <p>
     * 通过对账促销商品清单表编号获得对账促销商品清单表域
     * </p>
     *
     * @param tenantCode
     * @return
     */
    public PteBalanceopPmgoodslistReDomain getBalanceopPmgoodslistByCode(String tenantCode, String balanceopPmgoodslistCode){
        PostParamMap postParamMap = new PostParamMap("pte.balanceopPmgoodslist.getBalanceopPmgoodslistByCode");
        postParamMap.putParam("tenantCode", tenantCode);
        postParamMap.putParam("balanceopPmgoodslistCode", balanceopPmgoodslistCode);
        // Same cast as getBalanceopPmgoodslist, so lookup by code or by id yields one domain type.
        return (PteBalanceopPmgoodslistReDomain) htmlIBaseService.senReObject( postParamMap, PteBalanceopPmgoodslistReDomain.class);
    }

    /**
     * 保存多条对账促销商品清单表
     * <p>
     * 保存多条对账促销商品清单表
     * </p>
     *
     * @param pteBalanceopPmgoodslistDomainList
     * @return
     */
    public HtmlJsonReBean saveBalanceopPmgoodslistBatch(List<PteBalanceopPmgoodslistDomain> pteBalanceopPmgoodslistDomainList){
        PostParamMap postParamMap = new PostParamMap("pte.balanceopPmgoodslist.saveBalanceopPmgoodslistBatch");
        // The list is put as one JSON parameter and sent once, so an empty list still makes a
        // request and N records never take N separate saves.
        postParamMap.putParamToJson("pteBalanceopPmgoodslistDomainList", pteBalanceopPmgoodslistDomainList);
        return htmlIBaseService.sendMesReBean(postParamMap);
    }
    /**
     * Mirrors updateBalanceopPmgoodslistState with tenantCode plus balanceopPmgoodslistCode in
     * place of the numeric id; dataState, oldDataState and map go under the same keys, with only
     * the map put as JSON.
     */
    public HtmlJsonReBean updateBalanceopPmgoodslistStateByCode(String tenantCode, String balanceopPmgoodslistCode, Integer dataState, Integer oldDataState, Map<String, Object> map){
        PostParamMap postParamMap = new PostParamMap("pte.balanceopPmgoodslist.updateBalanceopPmgoodslistStateByCode");
        postParamMap.putParam("tenantCode", tenantCode);
        postParamMap.putParam("balanceopPmgoodslistCode", balanceopPmgoodslistCode);
        postParamMap.putParam("dataState", dataState);
        postParamMap.putParam("oldDataState", oldDataState);
        postParamMap.putParamToJson("map", map);
        return htmlIBaseService.sendMesReBean(postParamMap);
    }

}
