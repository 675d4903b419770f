/*
 * Remote client for goods and SKUs: queries, saves, batch saves, deletes, audit and shelving
 * moves, SKU edits and member-price lookups. Every remote method builds a PostParamMap with an
 * rs.resourceGoods code, except updateSku, which uses rs.sku; plain values go in with putParam and
 * objects, lists and maps with putParamToJson before sending through the inherited
 * htmlIBaseService. The send method chosen fixes the result: one domain object, a paged
 * SupQueryResult, an HtmlJsonReBean, or a String for saveGoods. getRsGoodMemPriceReBean alone
 * works locally, round-tripping a goods record through JSON maps so mpMpriceService can price it.
 */
package cn.com.qj.bff.service.rs;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.rs.EditSkuDomain;
import cn.com.qj.bff.domain.rs.RsResourceGoodsDomain;
import cn.com.qj.bff.domain.rs.RsResourceGoodsReDomain;
import cn.com.qj.bff.domain.rs.RsResourceGoodsRtagReDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.service.mpr.MpMpriceService;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;
import com.talvibex.laser.service.tool.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * 商品服务
 */
@Repository
public class RsResourceGoodsService extends SupperFacade {

    /**
     * Injected by Spring; used only by getRsGoodMemPriceReBean to apply member prices.
     */
    @Autowired
    private MpMpriceService mpMpriceService;

    /**
     * 按商品代码查询商品
     */
    public RsResourceGoodsReDomain getResourceGoodsByCode(Map<String, Object> map) {
        // Lookup by a caller-built map; getResourceGoodsByCodeStr below takes the goods code and
        // tenant as plain strings under its own request code instead.
        PostParamMap<String, Object> pmap = new PostParamMap<>("rs.resourceGoods.getResourceGoodsByCode");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.senReObject(pmap, RsResourceGoodsReDomain.class);
    }

    /**
     * 按商品代码查询商品
     */
    public RsResourceGoodsReDomain getResourceGoodsByCodeStr(String goodsCode, String tenantCode) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("rs.resourceGoods.getResourceGoodsByCodeStr");
        pmap.putParam("goodsCode", goodsCode);
        pmap.putParam("tenantCode", tenantCode);
        return htmlIBaseService.senReObject(pmap, RsResourceGoodsReDomain.class);
    }

    /**
     * 计算购物车商品的会员价
     */
    public List<Map<String, Object>> getShoppGoodMemPriceReBean(List<Map<String, Object>> list, UserSession userSession, String channelCode, String tenantCode) {
        // Prices a whole cart list in one remote request, unlike getRsGoodMemPriceReBean, which
        // prices a single goods through mpMpriceService.
        PostParamMap<String, Object> pmap = new PostParamMap<>("rs.resourceGoods.getShoppGoodMemPriceReBean");
        pmap.putParamToJson("list", list);
        // The whole UserSession object is sent as a parameter beside the cart list.
        pmap.putParamToJson("userSession", userSession);
        pmap.putParam("channelCode", channelCode);
        pmap.putParam("tenantCode", tenantCode);
        // Only List.class is given as the target, so elements are not converted to Map here and
        // the generic type in the signature is not checked at run time.
        return htmlIBaseService.senReObject(pmap, List.class);
    }

    /**
     * 查询商品
     */
    public RsResourceGoodsReDomain getResourceGoods(Integer goodsId) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("rs.resourceGoods.getResourceGoods");
        // Lookup by numeric goodsId under a plain key, with no tenant sent alongside.
        pmap.putParam("goodsId", goodsId);
        return htmlIBaseService.senReObject(pmap, RsResourceGoodsReDomain.class);
    }

    /**
     * 分页查询商品
     */
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("rs.resourceGoods.queryResourceGoodsPage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, RsResourceGoodsReDomain.class);
    }

    /**
     * 分页查询带标签的商品
     */
    public SupQueryResult<RsResourceGoodsRtagReDomain> queryResourcesGoodsRtagPage(Map<String, Object> map) {
        // Same map-in, page-out pattern as queryResourceGoodsPage, but rows are read as
        // RsResourceGoodsRtagReDomain.
        PostParamMap<String, Object> pmap = new PostParamMap<>("rs.resourceGoods.queryResourcesGoodsRtagPage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, RsResourceGoodsRtagReDomain.class);
    }

    /**
     * 按状态统计商品
     */
    public SupQueryResult<RsResourceGoodsReDomain> queryRsCount(Map<String, Object> map) {
        // Shares the request shape and SupQueryResult reply type of queryResourceGoodsPage; only
        // the request code differs.
        PostParamMap<String, Object> pmap = new PostParamMap<>("rs.resourceGoods.queryRsCount");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, RsResourceGoodsReDomain.class);
    }

    /**
     * 查询ERP的商品
     */
    public RsResourceGoodsReDomain queryErpBaseResourceGoods(Map<String, Object> map) {
        // The two ERP lookups differ only in request code; both send the map whole and read one
        // RsResourceGoodsReDomain.
        PostParamMap<String, Object> pmap = new PostParamMap<>("rs.resourceGoods.queryErpBaseResourceGoods");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.senReObject(pmap, RsResourceGoodsReDomain.class);
    }

    /**
     * 按BOM查询ERP的商品
     */
    public RsResourceGoodsReDomain queryErpBaseResourceGoodsByBOM(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("rs.resourceGoods.queryErpBaseResourceGoodsByBOM");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.senReObject(pmap, RsResourceGoodsReDomain.class);
    }

    /**
     * 生成商品编号
     */
    public HtmlJsonReBean getGoodsNo() {
        // No parameters are added, so the request carries only its code; any generated value
        // arrives inside the returned HtmlJsonReBean.
        PostParamMap<String, Object> pmap = new PostParamMap<>("rs.resourceGoods.getGoodsNo");
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 查询商品的仓库
     */
    public HtmlJsonReBean getgoodswarehouse(Map<String, Object> map) {
        // Returns an HtmlJsonReBean rather than a typed domain, so callers unpack the warehouse
        // data from the bean themselves.
        PostParamMap<String, Object> pmap = new PostParamMap<>("rs.resourceGoods.getgoodswarehouse");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 保存商品
     */
    public HtmlJsonReBean sendSaveResourceGoods(RsResourceGoodsDomain rsResourceGoodsDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("rs.resourceGoods.sendSaveResourceGoods");
        // The domain object is sent whole under rsResourceGoodsDomain; sendUpdateResourceGoods
        // uses the same key with a different request code.
        pmap.putParamToJson("rsResourceGoodsDomain", rsResourceGoodsDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 批量保存商品
     */
    public HtmlJsonReBean sendSaveResourceGoodsBatch(List<RsResourceGoodsDomain> rsResourceGoodsDomainList) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("rs.resourceGoods.sendSaveResourceGoodsBatch");
        // The batch is one request; the key rsResourceGoodsDomainList is shared with
        // sendSavePassResourceGoodsBatch, savePassResourceGoodsBatch and saveGoodsList, which
        // differ only in request code.
        pmap.putParamToJson("rsResourceGoodsDomainList", rsResourceGoodsDomainList);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 批量保存并上架商品
     */
    public HtmlJsonReBean sendSavePassResourceGoodsBatch(List<RsResourceGoodsDomain> rsResourceGoodsDomainList) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("rs.resourceGoods.sendSavePassResourceGoodsBatch");
        pmap.putParamToJson("rsResourceGoodsDomainList", rsResourceGoodsDomainList);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 修改商品
     */
    public HtmlJsonReBean sendUpdateResourceGoods(RsResourceGoodsDomain rsResourceGoodsDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("rs.resourceGoods.sendUpdateResourceGoods");
        pmap.putParamToJson("rsResourceGoodsDomain", rsResourceGoodsDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 删除商品
     */
    public HtmlJsonReBean sendDeleteGoodsById(Integer goodsId) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("rs.resourceGoods.sendDeleteGoodsById");
        // Deletes a single goods by id; sendDeleteResourceGoodsList sends a list of ids under
        // goodsIdList in one request instead.
        pmap.putParam("goodsId", goodsId);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 批量删除商品
     */
    public HtmlJsonReBean sendDeleteResourceGoodsList(List<Integer> goodsIdList) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("rs.resourceGoods.sendDeleteResourceGoodsList");
        pmap.putParamToJson("goodsIdList", goodsIdList);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 修改商品状态
     */
    public HtmlJsonReBean sendUpdateGoodsStateById(Integer goodsId, Integer dataState, Integer oldDataState) {
        // dataState is the state to set and oldDataState the value the caller holds now; both are
        // sent as given, with no comparison in this method.
        PostParamMap<String, Object> pmap = new PostParamMap<>("rs.resourceGoods.sendUpdateGoodsStateById");
        pmap.putParam("goodsId", goodsId);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 修改商品状态并记录说明
     */
    public HtmlJsonReBean sendUpdateGoodsStateByIdForMemo(Integer goodsId, Integer dataState, Integer oldDataState, Map<String, Object> map) {
        // Same three values as sendUpdateGoodsStateById plus a caller map under the key map, sent
        // under a separate request code.
        PostParamMap<String, Object> pmap = new PostParamMap<>("rs.resourceGoods.sendUpdateGoodsStateByIdForMemo");
        pmap.putParam("goodsId", goodsId);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 商品提交审核
     */
    public HtmlJsonReBean sendUpdateAuditResource(List<Integer> goodsIdList) {
        // The audit and shelving methods from here to sendUpdateSoldOutGoods share one shape: a
        // list of goods ids under goodsIdList, with only the request code telling the actions
        // apart.
        PostParamMap<String, Object> pmap = new PostParamMap<>("rs.resourceGoods.sendUpdateAuditResource");
        pmap.putParamToJson("goodsIdList", goodsIdList);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 商品审核通过上架
     */
    public HtmlJsonReBean sendUpdateAuditResourcePass(List<Integer> goodsIdList) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("rs.resourceGoods.sendUpdateAuditResourcePass");
        pmap.putParamToJson("goodsIdList", goodsIdList);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 商品审核不通过
     */
    public HtmlJsonReBean sendUpdateAuditResourceNoPass(List<Integer> goodsIdList) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("rs.resourceGoods.sendUpdateAuditResourceNoPass");
        pmap.putParamToJson("goodsIdList", goodsIdList);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 商品上架
     */
    public HtmlJsonReBean sendUpdateShelveGoods(List<Integer> goodsIdList) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("rs.resourceGoods.sendUpdateShelveGoods");
        pmap.putParamToJson("goodsIdList", goodsIdList);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 商品下架
     */
    public HtmlJsonReBean sendUpdateSoldOutGoods(List<Integer> goodsIdList) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("rs.resourceGoods.sendUpdateSoldOutGoods");
        pmap.putParamToJson("goodsIdList", goodsIdList);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 修改SKU的库存与价格
     */
    public HtmlJsonReBean sendUpdateSkuEdit(EditSkuDomain editSkuDomain) {
        // All edits for one call travel together in a single EditSkuDomain object.
        PostParamMap<String, Object> pmap = new PostParamMap<>("rs.resourceGoods.sendUpdateSkuEdit");
        pmap.putParamToJson("editSkuDomain", editSkuDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * SKU上架
     */
    public HtmlJsonReBean sendUpdateShelveSku(Integer skuId) {
        // SKU shelve and unshelve work on one skuId per call, unlike the goods-level versions that
        // take a list.
        PostParamMap<String, Object> pmap = new PostParamMap<>("rs.resourceGoods.sendUpdateShelveSku");
        pmap.putParam("skuId", skuId);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * SKU下架
     */
    public HtmlJsonReBean sendUpdateSoldOutSku(Integer skuId) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("rs.resourceGoods.sendUpdateSoldOutSku");
        pmap.putParam("skuId", skuId);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 修改SKU状态
     */
    public HtmlJsonReBean sendUpdateSkuStateById(Integer skuId, Integer dataState, Integer oldDataState) {
        // Mirrors sendUpdateGoodsStateById at SKU level: the new state and the held old state for
        // one skuId.
        PostParamMap<String, Object> pmap = new PostParamMap<>("rs.resourceGoods.sendUpdateSkuStateById");
        pmap.putParam("skuId", skuId);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 删除SKU
     */
    public HtmlJsonReBean sendDeleteSkuBySkuId(Integer skuId) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("rs.resourceGoods.sendDeleteSkuBySkuId");
        pmap.putParam("skuId", skuId);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 修改SKU
     */
    public HtmlJsonReBean updateSku(RsSkuReDomain rsSkuReDomain) {
        // Sent under the rs.sku prefix, not rs.resourceGoods, so it targets a different request
        // code group than every other write here.
        PostParamMap<String, Object> pmap = new PostParamMap<>("rs.sku.updateSku");
        pmap.putParamToJson("rsSkuReDomain", rsSkuReDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 启用商品的商品信息代码
     */
    public HtmlJsonReBean updateGinfoCodeEnable(String goodsStr, String tenantCode) {
        // goodsStr is a single string; any list of goods inside it is encoded by the caller, as
        // this method does no splitting.
        PostParamMap<String, Object> pmap = new PostParamMap<>("rs.resourceGoods.updateGinfoCodeEnable");
        pmap.putParam("goodsStr", goodsStr);
        pmap.putParam("tenantCode", tenantCode);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 商品提交渠道审核
     */
    public HtmlJsonReBean auditSendGoods(Map<String, Object> map) {
        // Submit and withdraw of channel audit take the same caller map and differ only in request
        // code.
        PostParamMap<String, Object> pmap = new PostParamMap<>("rs.resourceGoods.auditSendGoods");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 撤回渠道审核
     */
    public HtmlJsonReBean resetauditSendGoods(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("rs.resourceGoods.resetauditSendGoods");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 初始化ERP商品
     */
    public HtmlJsonReBean initializeErpProduct(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("rs.resourceGoods.initializeErpProduct");
        // ERP initialization passes the caller's map untouched and reports back only through the
        // HtmlJsonReBean.
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 拉取保存商品信息
     */
    public HtmlJsonReBean saveGoodsInfo(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("rs.resourceGoods.saveGoodsInfo");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 保存商品列表
     */
    public HtmlJsonReBean saveGoodsList(List<RsResourceGoodsDomain> rsResourceGoodsDomainList) {
        // Same list key as the batch saves above, but its own request code.
        PostParamMap<String, Object> pmap = new PostParamMap<>("rs.resourceGoods.saveGoodsList");
        pmap.putParamToJson("rsResourceGoodsDomainList", rsResourceGoodsDomainList);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 保存导入的商品
     */
    public String saveGoods(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("rs.resourceGoods.saveGoods");
        pmap.putParamToJson("map", map);
        // sendMesReJson hands back a String, not an HtmlJsonReBean, so the reply reaches the
        // caller as text.
        return htmlIBaseService.sendMesReJson(pmap);
    }

    /**
     * 按登录用户计算商品的会员价，无会员价时为原商品
     */
    public RsResourceGoodsReDomain getRsGoodMemPriceReBean(RsResourceGoodsReDomain rsResourceGoodsReDomain, UserSession userSession, String channelCode, String tenantCode) {
        // A null goods short-circuits to null before any conversion or pricing call is made.
        if (null == rsResourceGoodsReDomain) {
            return null;
        }
        List<Map<String, Object>> list = new ArrayList<>();
        // Round-trips the domain through JSON into a Map<String, Object>, the form makeMemPrice
        // takes; the list holds exactly this one entry.
        list.add(JsonUtil.buildNormalBinder().getJsonToMap(JsonUtil.buildNormalBinder().toJson(rsResourceGoodsReDomain), String.class, Object.class));
        List<Map<String, Object>> relist = mpMpriceService.makeMemPrice(list, userSession, channelCode, tenantCode);
        // With no priced rows, the caller gets back the very same instance passed in, unchanged.
        if (null == relist || relist.isEmpty()) {
            return rsResourceGoodsReDomain;
        }
        // Only the first row is read, and the list sent held one entry; for example one goods in,
        // one priced map out, converted back through JSON into a new RsResourceGoodsReDomain
        // rather than the object passed in.
        return JsonUtil.buildNormalBinder().getJsonToObject(JsonUtil.buildNormalBinder().toJson(relist.get(0)), RsResourceGoodsReDomain.class);
    }

    /**
     * 保存 PassResourceGoodsBatch
     */
    public HtmlJsonReBean savePassResourceGoodsBatch(List<RsResourceGoodsDomain> goodsList) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("rs.resourceGoods.savePassResourceGoodsBatch");
        // Uses the same rsResourceGoodsDomainList key as sendSavePassResourceGoodsBatch but its
        // own request code.
        pmap.putParamToJson("rsResourceGoodsDomainList", goodsList);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 删除 ResourceGoodsByCode
     */
    public HtmlJsonReBean delResourceGoodsByCode(Map<String, Object> params) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("rs.resourceGoods.delResourceGoodsByCode");
        // Unlike the other map-taking methods here, the map goes under the key params, not map.
        pmap.putParamToJson("params", params);
        return htmlIBaseService.sendMesReBean(pmap);
    }
}
