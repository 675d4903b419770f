/*
 * Groups the backend calls for three kinds of evaluation records (goods, shop and scope) plus a
 * check on whether an order can be evaluated. Each record kind has a write that sends its Domain
 * object, reads by id and by page that return its ReDomain type, an update, a delete by id, and a
 * state change carrying the new and old dataState. Goods and shop records also have a Boolean show
 * switch. Every method builds a PostParamMap under a res.evaluate operation code and hands it to
 * the inherited htmlIBaseService. The class declares no fields, so no call relies on an earlier
 * one.
 */
package cn.com.qj.bff.service.res;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.res.ResEvaluateGoodsDomain;
import cn.com.qj.bff.domain.res.ResEvaluateGoodsReDomain;
import cn.com.qj.bff.domain.res.ResEvaluateScopeDomain;
import cn.com.qj.bff.domain.res.ResEvaluateScopeReDomain;
import cn.com.qj.bff.domain.res.ResEvaluateShopDomain;
import cn.com.qj.bff.domain.res.ResEvaluateShopReDomain;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * ResEvaluateService 服务
 */
@Repository
public class ResEvaluateService extends SupperFacade {

    /**
     * 发送 EvaluateGoods
     */
    public HtmlJsonReBean sendEvaluateGoods(ResEvaluateGoodsDomain resEvaluateGoodsDomain) {
        // The goods evaluation is sent whole under resEvaluateGoodsDomain. sendSaveEvaluateGood
        // below sends the same key and type, so only the operation code picks the backend action.
        PostParamMap<String, Object> pmap = new PostParamMap<>("res.evaluate.sendEvaluateGoods");
        pmap.putParamToJson("resEvaluateGoodsDomain", resEvaluateGoodsDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 发送 SaveEvaluateGood
     */
    public HtmlJsonReBean sendSaveEvaluateGood(ResEvaluateGoodsDomain resEvaluateGoodsDomain) {
        // Same payload as sendEvaluateGoods, told apart only by the sendSaveEvaluateGood operation
        // code.
        PostParamMap<String, Object> pmap = new PostParamMap<>("res.evaluate.sendSaveEvaluateGood");
        pmap.putParamToJson("resEvaluateGoodsDomain", resEvaluateGoodsDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 修改 EvaluateGoods
     */
    public HtmlJsonReBean updateEvaluateGoods(ResEvaluateGoodsDomain resEvaluateGoodsDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("res.evaluate.updateEvaluateGoods");
        // updateEvaluateGoods reuses the resEvaluateGoodsDomain key and type, so the update takes
        // the same object shape as creation.
        pmap.putParamToJson("resEvaluateGoodsDomain", resEvaluateGoodsDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 删除 EvaluateGoods
     */
    public HtmlJsonReBean deleteEvaluateGoods(Integer evaluateGoodsId) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("res.evaluate.deleteEvaluateGoods");
        // Deletion is keyed by evaluateGoodsId alone, sent as a plain parameter.
        pmap.putParam("evaluateGoodsId", evaluateGoodsId);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 查询 EvaluateGoodsPage
     */
    public SupQueryResult<ResEvaluateGoodsReDomain> queryEvaluateGoodsPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("res.evaluate.queryEvaluateGoodsPage");
        // Paging and filter keys come only from the caller's map, and rows are read as
        // ResEvaluateGoodsReDomain.
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, ResEvaluateGoodsReDomain.class);
    }

    /**
     * 修改 EvaluateGoodsState
     */
    public HtmlJsonReBean updateEvaluateGoodsState(Integer evaluateGoodsId, Integer dataState, Integer oldDataState) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("res.evaluate.updateEvaluateGoodsState");
        pmap.putParam("evaluateGoodsId", evaluateGoodsId);
        pmap.putParam("dataState", dataState);
        // The new and the expected old dataState both go in as plain parameters, and no check is
        // made here.
        pmap.putParam("oldDataState", oldDataState);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 修改 GoodsShow
     */
    public HtmlJsonReBean updateGoodsShow(Integer evaluateGoodsId, Boolean evaluateGoodsShow) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("res.evaluate.updateGoodsShow");
        pmap.putParam("evaluateGoodsId", evaluateGoodsId);
        // evaluateGoodsShow is a Boolean object and is not defaulted here, so this method does not
        // turn a null flag into false.
        pmap.putParam("evaluateGoodsShow", evaluateGoodsShow);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 检查 CanEvaluate
     */
    public HtmlJsonReBean checkCanEvaluate(String orderCode, String bgcode, String type) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("res.evaluate.checkCanEvaluate");
        pmap.putParam("orderCode", orderCode);
        pmap.putParam("bgcode", bgcode);
        // bgcode and type are passed under their own names together with the order code. The
        // outcome comes back as an HtmlJsonReBean rather than a boolean.
        pmap.putParam("type", type);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 发送 EvaluateShop
     */
    public HtmlJsonReBean sendEvaluateShop(ResEvaluateShopDomain resEvaluateShopDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("res.evaluate.sendEvaluateShop");
        // Shop evaluations mirror the goods calls but use the resEvaluateShopDomain key and are
        // addressed by evaluateShopId.
        pmap.putParamToJson("resEvaluateShopDomain", resEvaluateShopDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 查询 EvaluateShop
     */
    public ResEvaluateShopReDomain getEvaluateShop(Integer evaluateShopId) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("res.evaluate.getEvaluateShop");
        pmap.putParam("evaluateShopId", evaluateShopId);
        // senReObject maps the single shop evaluation onto ResEvaluateShopReDomain.
        return htmlIBaseService.senReObject(pmap, ResEvaluateShopReDomain.class);
    }

    /**
     * 修改 EvaluateShop
     */
    public HtmlJsonReBean updateEvaluateShop(ResEvaluateShopDomain resEvaluateShopDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("res.evaluate.updateEvaluateShop");
        // The update sends the same Domain type and key as sendEvaluateShop.
        pmap.putParamToJson("resEvaluateShopDomain", resEvaluateShopDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 删除 EvaluateShop
     */
    public HtmlJsonReBean deleteEvaluateShop(Integer evaluateShopId) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("res.evaluate.deleteEvaluateShop");
        // Deletion is keyed by evaluateShopId alone.
        pmap.putParam("evaluateShopId", evaluateShopId);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 查询 EvaluateShopPage
     */
    public SupQueryResult<ResEvaluateShopReDomain> queryEvaluateShopPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("res.evaluate.queryEvaluateShopPage");
        // Rows come back as ResEvaluateShopReDomain inside a SupQueryResult page.
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, ResEvaluateShopReDomain.class);
    }

    /**
     * 修改 EvaluateShopState
     */
    public HtmlJsonReBean updateEvaluateShopState(Integer evaluateShopId, Integer dataState, Integer oldDataState) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("res.evaluate.updateEvaluateShopState");
        pmap.putParam("evaluateShopId", evaluateShopId);
        pmap.putParam("dataState", dataState);
        // As with goods, the target dataState and the expected old dataState are sent without a
        // check.
        pmap.putParam("oldDataState", oldDataState);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 修改 ShopShow
     */
    public HtmlJsonReBean updateShopShow(Integer evaluateShopId, Boolean evaluateShopShow) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("res.evaluate.updateShopShow");
        pmap.putParam("evaluateShopId", evaluateShopId);
        // evaluateShopShow is sent as the Boolean given, with no default applied here.
        pmap.putParam("evaluateShopShow", evaluateShopShow);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 保存 EvaluateScope
     */
    public HtmlJsonReBean saveEvaluateScope(ResEvaluateScopeDomain resEvaluateScopeDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("res.evaluate.saveEvaluateScope");
        // Scope records are created with saveEvaluateScope rather than a send call, and they use
        // the resEvaluateScopeDomain key.
        pmap.putParamToJson("resEvaluateScopeDomain", resEvaluateScopeDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 查询 EvaluateScope
     */
    public ResEvaluateScopeReDomain getEvaluateScope(Integer evaluateScopeId) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("res.evaluate.getEvaluateScope");
        pmap.putParam("evaluateScopeId", evaluateScopeId);
        // Reads one scope record by evaluateScopeId into ResEvaluateScopeReDomain.
        return htmlIBaseService.senReObject(pmap, ResEvaluateScopeReDomain.class);
    }

    /**
     * 修改 EvaluateScope
     */
    public HtmlJsonReBean updateEvaluateScope(ResEvaluateScopeDomain resEvaluateScopeDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("res.evaluate.updateEvaluateScope");
        // The update sends the same key and Domain type as saveEvaluateScope.
        pmap.putParamToJson("resEvaluateScopeDomain", resEvaluateScopeDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 删除 EvaluateScope
     */
    public HtmlJsonReBean deleteEvaluateScope(Integer evaluateScopeId) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("res.evaluate.deleteEvaluateScope");
        // Deletion is keyed by evaluateScopeId alone.
        pmap.putParam("evaluateScopeId", evaluateScopeId);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 查询 EvaluateScopePage
     */
    public SupQueryResult<ResEvaluateScopeReDomain> queryEvaluateScopePage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("res.evaluate.queryEvaluateScopePage");
        // Filter and paging keys come only from the caller's map.
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, ResEvaluateScopeReDomain.class);
    }

    /**
     * 修改 EvaluateScopeState
     */
    public HtmlJsonReBean updateEvaluateScopeState(Integer evaluateScopeId, Integer dataState, Integer oldDataState) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("res.evaluate.updateEvaluateScopeState");
        pmap.putParam("evaluateScopeId", evaluateScopeId);
        pmap.putParam("dataState", dataState);
        // The new and expected old dataState are sent together, without a check here.
        pmap.putParam("oldDataState", oldDataState);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 查询 EvaluateShopByOrderCode
     */
    public ResEvaluateShopReDomain getEvaluateShopByOrderCode(String contractBillcode) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("res.evaluate.getEvaluateShopByOrderCode");
        // The lookup key is sent as contractBillcode, not orderCode, so the backend reads whatever
        // the caller passes under that name.
        pmap.putParam("contractBillcode", contractBillcode);
        return htmlIBaseService.senReObject(pmap, ResEvaluateShopReDomain.class);
    }

    /**
     * 查询 EvaluateGoods
     */
    public ResEvaluateGoodsReDomain getEvaluateGoods(Integer evaluateGoodsId) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("res.evaluate.getEvaluateGoods");
        // Reads one goods evaluation by evaluateGoodsId, the same id that the goods update,
        // delete, state and show calls use.
        pmap.putParam("evaluateGoodsId", evaluateGoodsId);
        return htmlIBaseService.senReObject(pmap, ResEvaluateGoodsReDomain.class);
    }
}
