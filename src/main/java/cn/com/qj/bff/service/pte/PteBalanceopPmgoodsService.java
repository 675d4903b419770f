/*
 * Forwards requests on the reconciliation promotion goods relation records to a backend through
 * the htmlIBaseService that SupperFacade provides. Every method follows the same three steps:
 * create a PostParamMap with a pte.balanceopPmgoods route, put its arguments (ids, codes and
 * states as plain parameters, domains, lists and maps as JSON), and send. The send call is chosen
 * by return type: sendMesReBean for writes, senReObject plus a cast for single reads, and
 * sendReSupObject for the paged query. Nothing is cached or shared between calls, so any method
 * can be called on its own.
 */
package cn.com.qj.bff.service.pte;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;

import com.talvibex.laser.service.paytradeengine.domain.PteBalanceopPmgoodsDomain;
import com.talvibex.laser.service.paytradeengine.domain.PteBalanceopPmgoodsReDomain;
import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * Spring-managed repository bean; no argument is validated before sending, so nulls and empty
 * values pass straight through.
 */
@Repository
public class PteBalanceopPmgoodsService  extends SupperFacade{
    /**
     * 分页查询对账促销商品关系表
     * <p>
     * 分页查询对账促销商品关系表
     * </p>
     *
     * @param map
     * @return
     */
    public SupQueryResult<PteBalanceopPmgoodsReDomain> queryBalanceopPmgoodsPage(Map<String, Object> map){
        PostParamMap postParamMap = new PostParamMap("pte.balanceopPmgoods.queryBalanceopPmgoodsPage");
        // Paging and filter criteria live inside the one map argument, sent under the key map; an
        // empty map is still sent as a request.
        postParamMap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject( postParamMap, PteBalanceopPmgoodsReDomain.class);
    }

    /**
     * 保存对账促销商品关系表
     * <p>
     * 保存对账促销商品关系表
     * </p>
     *
     * @param pteBalanceopPmgoodsDomain
     * @return
     */
    public HtmlJsonReBean saveBalanceopPmgoods(PteBalanceopPmgoodsDomain pteBalanceopPmgoodsDomain){
        PostParamMap postParamMap = new PostParamMap("pte.balanceopPmgoods.saveBalanceopPmgoods");
        // The domain is serialized whole under pteBalanceopPmgoodsDomain, the key that
        // updateBalanceopPmgoods also uses, so one object shape serves both routes.
        postParamMap.putParamToJson("pteBalanceopPmgoodsDomain", pteBalanceopPmgoodsDomain);
        return htmlIBaseService.sendMesReBean(postParamMap);
    }
    /**
     * 保存多条对账促销商品关系表
     * <p>
     * 保存多条对账促销商品关系表
     * </p>
     *
     * @param pteBalanceopPmgoodsDomainList
     * @return
     */
    public HtmlJsonReBean saveBalanceopPmgoodsBatch(List<PteBalanceopPmgoodsDomain> pteBalanceopPmgoodsDomainList){
        PostParamMap postParamMap = new PostParamMap("pte.balanceopPmgoods.saveBalanceopPmgoodsBatch");
        // One parameter and one send carry the whole list, so N records cost one request rather
        // than N saveBalanceopPmgoods calls.
        postParamMap.putParamToJson("pteBalanceopPmgoodsDomainList", pteBalanceopPmgoodsDomainList);
        return htmlIBaseService.sendMesReBean(postParamMap);
    }

    /**
     * 删除对账促销商品关系表
     * <p>
     * 删除对账促销商品关系表
     * </p>
     *
     * @param balanceopPmgoodsId
     */
    public HtmlJsonReBean deleteBalanceopPmgoods(Integer balanceopPmgoodsId){
        PostParamMap postParamMap = new PostParamMap("pte.balanceopPmgoods.deleteBalanceopPmgoods");
        // Addresses the record by numeric id alone; deleteBalanceopPmgoodsByCode is the variant
        // keyed by tenant plus code.
        postParamMap.putParam("balanceopPmgoodsId", balanceopPmgoodsId);
        return htmlIBaseService.sendMesReBean(postParamMap);
    }

    /**
     * 通过对账促销商品关系表编号获得对账促销商品关系表域
     * <p>
     * 通过对账促销商品关系表编号获得对账促销商品关系表域
     * </p>
     *
     * @param tenantCode
     * @return
     */
    public PteBalanceopPmgoodsReDomain getBalanceopPmgoodsByCode(String tenantCode, String balanceopPmgoodsCode){
        PostParamMap postParamMap = new PostParamMap("pte.balanceopPmgoods.getBalanceopPmgoodsByCode");
        postParamMap.putParam("tenantCode", tenantCode);
        postParamMap.putParam("balanceopPmgoodsCode", balanceopPmgoodsCode);
        // The cast narrows the senReObject reply to PteBalanceopPmgoodsReDomain; a reply of
        // another class throws ClassCastException here.
        return (PteBalanceopPmgoodsReDomain) htmlIBaseService.senReObject( postParamMap, PteBalanceopPmgoodsReDomain.class);
    }

    /**
     * 修改对账促销商品关系表
     * <p>
     * 修改对账促销商品关系表
     * </p>
     *
     * @param pteBalanceopPmgoodsDomain
     */
    public HtmlJsonReBean updateBalanceopPmgoods(PteBalanceopPmgoodsDomain pteBalanceopPmgoodsDomain){
        PostParamMap postParamMap = new PostParamMap("pte.balanceopPmgoods.updateBalanceopPmgoods");
        postParamMap.putParamToJson("pteBalanceopPmgoodsDomain", pteBalanceopPmgoodsDomain);
        return htmlIBaseService.sendMesReBean(postParamMap);
    }

    /**
     * 根据编号删除对账促销商品关系表
     * <p>
     * 根据编号删除对账促销商品关系表
     * </p>
     *
     * @param tenantCode
     */
    public HtmlJsonReBean deleteBalanceopPmgoodsByCode(String tenantCode, String balanceopPmgoodsCode){
        PostParamMap postParamMap = new PostParamMap("pte.balanceopPmgoods.deleteBalanceopPmgoodsByCode");
        // tenantCode and balanceopPmgoodsCode are both needed to name the record on this route,
        // mirroring getBalanceopPmgoodsByCode.
        postParamMap.putParam("tenantCode", tenantCode);
        postParamMap.putParam("balanceopPmgoodsCode", balanceopPmgoodsCode);
        return htmlIBaseService.sendMesReBean(postParamMap);
    }

    /**
     * 通过对账促销商品关系表ID获得对账促销商品关系表域
     * <p>
     * 通过对账促销商品关系表ID获得对账促销商品关系表域
     * </p>
     *
     * @param balanceopPmgoodsId
     * @return
     */
    public PteBalanceopPmgoodsReDomain getBalanceopPmgoods(Integer balanceopPmgoodsId){
        PostParamMap postParamMap = new PostParamMap("pte.balanceopPmgoods.getBalanceopPmgoods");
        postParamMap.putParam("balanceopPmgoodsId", balanceopPmgoodsId);
        // Same cast as the by-code read, so callers get one domain type whichever key they look up
        // by.
        return (PteBalanceopPmgoodsReDomain) htmlIBaseService.senReObject( postParamMap, PteBalanceopPmgoodsReDomain.class);
    }

    /**
     * 对账促销商品关系表状态修改
     * <p>
     * 对账促销商品关系表状态修改
     * </p>
     *
     * @param balanceopPmgoodsId
     * @param dataState
     * @param oldDataState
     * @param map
     */
    public HtmlJsonReBean updateBalanceopPmgoodsState(Integer balanceopPmgoodsId, Integer dataState, Integer oldDataState, Map<String, Object> map){
        PostParamMap postParamMap = new PostParamMap("pte.balanceopPmgoods.updateBalanceopPmgoodsState");
        // The id and both states go as separate plain parameters, while the map goes through
        // putParamToJson as a single nested value.
        postParamMap.putParam("balanceopPmgoodsId", balanceopPmgoodsId);
        postParamMap.putParam("dataState", dataState);
        postParamMap.putParam("oldDataState", oldDataState);
        postParamMap.putParamToJson("map", map);
        return htmlIBaseService.sendMesReBean(postParamMap);
    }

    /**
     * Same state change as updateBalanceopPmgoodsState, with tenantCode plus balanceopPmgoodsCode
     * in place of the numeric id; dataState, oldDataState and map are sent under the same keys in
     * both.
     */
    public HtmlJsonReBean updateBalanceopPmgoodsStateByCode(String tenantCode, String balanceopPmgoodsCode, Integer dataState, Integer oldDataState, Map<String, Object> map){
        PostParamMap postParamMap = new PostParamMap("pte.balanceopPmgoods.updateBalanceopPmgoodsStateByCode");
        postParamMap.putParam("tenantCode", tenantCode);
        postParamMap.putParam("balanceopPmgoodsCode", balanceopPmgoodsCode);
        postParamMap.putParam("dataState", dataState);
        postParamMap.putParam("oldDataState", oldDataState);
        postParamMap.putParamToJson("map", map);
        return htmlIBaseService.sendMesReBean(postParamMap);
    }

}
