/*
 * Forwards SKU operations to backend routes. Each method names a route in a PostParamMap, adds its
 * arguments and sends it through the inherited htmlIBaseService. Scalar arguments go in with
 * putParam, while lists, maps, beans and decimals are serialized with putParamToJson. The reply
 * comes back as an HtmlJsonReBean status, a typed bean, a list or a paged SupQueryResult. The
 * member-price methods fetch or take one SKU, turn it into a map and wrap it in a one-element list
 * for mpMpriceService.makeMemPrice, then read element 0 back. A few methods only delegate, to the
 * influencer services or to the inherited excelService.
 */
package cn.com.qj.bff.service.rs;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.inf.InfInfuencerDisReDomain;
import cn.com.qj.bff.domain.inf.InfInfuencerReDomain;
import cn.com.qj.bff.domain.rs.ReturnBean;
import cn.com.qj.bff.domain.rs.RsGoodsFileDomain;
import cn.com.qj.bff.domain.rs.RsSkuDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.service.inf.InfInfuencerDisService;
import cn.com.qj.bff.service.inf.InfInfuencerService;
import cn.com.qj.bff.service.mpr.MpMpriceService;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;
import com.talvibex.laser.service.tool.util.JsonUtil;
import com.talvibex.laser.service.tool.util.ListUtil;
import com.talvibex.laser.service.tool.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * 描述：物品
 */
@Repository
public class RsSkuService extends SupperFacade{


    /**
     * Used only by the three member-price methods, which hand it SKUs as lists of maps rather than
     * beans.
     */
    @Autowired
    MpMpriceService mpMpriceService;

    /**
     * Target of queryInfuencerPage, which applies default paging to the map before delegating.
     */
    @Autowired
    InfInfuencerService infInfuencerService;

    /**
     * Target of queryInfuencerDisPage, which passes the caller's map through unchanged.
     */
    @Autowired
    InfInfuencerDisService infInfuencerDisService;

    /**
     * Sends the target dataState together with oldDataState, so the route gets both the new state
     * and the state the caller expects the SKU to be in; all three go as plain params.
     */
    public HtmlJsonReBean updateSkuState(Integer skuId, Integer dataState,Integer oldDataState){
        PostParamMap<String, Object> pmap = new PostParamMap("rs.sku.updateSkuState");
        pmap.putParam("skuId", skuId);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);

        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 批量更新不允许上架的sku
     */
    public HtmlJsonReBean updateAhSkuList(List<RsSkuDomain> skuList){
        // The whole list is serialized into the single skuList parameter, so the route receives
        // one JSON value rather than one param per SKU.
        PostParamMap<String, Object> pmap = new PostParamMap("rs.sku.updateAhSkuList");
        pmap.putParamToJson("skuList", skuList);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 根据goodsCode,tenantCode更新sku不允许上架
     */
    public HtmlJsonReBean updateAhSkuListByGoodsCode(String goodsCode, String tenantCode){
        // Works on every SKU of one goods within one tenant, selected by goodsCode and tenantCode,
        // instead of on explicit SKU ids.
        PostParamMap<String, Object> pmap = new PostParamMap("rs.sku.updateAhSkuListByGoodsCode");
        pmap.putParam("goodsCode", goodsCode);
        pmap.putParam("tenantCode", tenantCode);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 商品项下架
     */
    public HtmlJsonReBean updateCannelSkuList(List<Integer> skuIds){
        // The ids travel as one JSON array under skuIds; the same pattern is used by the two audit
        // methods below.
        PostParamMap<String, Object> pmap = new PostParamMap("rs.sku.updateCannelSkuList");
        pmap.putParamToJson("skuIds", skuIds);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 审核商品项通过上架
     */
    public HtmlJsonReBean updateAuditSkuPass(List<Integer> skuIds){
        PostParamMap<String, Object> pmap = new PostParamMap("rs.sku.updateAuditSkuPass");
        pmap.putParamToJson("skuIds", skuIds);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     *  审核商品项未通过
     */
    public HtmlJsonReBean updateAuditSkuNoPass(List<Integer> skuIds){
        PostParamMap<String, Object> pmap = new PostParamMap("rs.sku.updateAuditSkuNoPass");
        pmap.putParamToJson("skuIds", skuIds);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     *  根据goodsCode,tenantCode审核商品项通过
     */
    public HtmlJsonReBean updateAuditSkuPassByGoodsCode(String goodsCode, String tenantCode){
        PostParamMap<String, Object> pmap = new PostParamMap("rs.sku.updateAuditSkuPassByGoodsCode");
        pmap.putParam("goodsCode", goodsCode);
        pmap.putParam("tenantCode", tenantCode);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     *  根据goodsCode,tenantCode更新商品项
     */
    public HtmlJsonReBean updateSkuByGoodsCode(String goodsCode, String tenantCode){
        PostParamMap<String, Object> pmap = new PostParamMap("rs.sku.updateSkuByGoodsCode");
        pmap.putParam("goodsCode", goodsCode);
        pmap.putParam("tenantCode", tenantCode);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     *  扣减/增加指定商品的库存
     */
    public HtmlJsonReBean updateSkuGoodsNumByGoodsCode(BigDecimal goodsNum, String skuCode, String tenantCode){
        // goodsNum is serialized as JSON even though it is a single value, while skuCode and
        // tenantCode go as plain params; the method name mentions goodsCode but the SKU is
        // selected by skuCode.
        PostParamMap<String, Object> pmap = new PostParamMap("rs.sku.updateSkuGoodsNumByGoodsCode");
        pmap.putParamToJson("goodsNum", goodsNum);
        pmap.putParam("skuCode", skuCode);
        pmap.putParam("tenantCode", tenantCode);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    public SupQueryResult<RsSkuReDomain> queryDisAndSkuPage(Map<String, Object> map) {
        // Default paging is applied to the caller's map before serialization, so whatever
        // makeDefPage sets is part of the request.
        makeDefPage(map);
        PostParamMap<String, Object> pmap = new PostParamMap("rs.sku.queryDisAndSkuPage");
        pmap.putParamToJson("map", map);
        // sendReSupObject binds the reply into a paged SupQueryResult whose rows are
        // RsSkuReDomain.
        return htmlIBaseService.sendReSupObject(pmap,RsSkuReDomain.class);
    }


    public HtmlJsonReBean updateSkuSortNo(String tenantCode,String goodsCode,String skuCode,Integer sortNo) {
        // Sent on an rs.resourceGoods route rather than an rs.sku one; the SKU is identified by
        // tenant, goods and SKU code together.
        PostParamMap<String, Object> pmap = new PostParamMap("rs.resourceGoods.updateSkuSortNo");
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("goodsCode", goodsCode);
        pmap.putParam("skuCode", skuCode);
        pmap.putParam("sortNo", sortNo);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    public List<RsSkuReDomain> querySkuByPntreeCode(Map<String, Object> map){
        makeDefPage(map);
        PostParamMap<String, Object> pmap = new PostParamMap("rs.sku.querySkuByPntreeCode");
        pmap.putParamToJson("map", map);
        // Although makeDefPage runs first, getForList returns only a plain list, so no total or
        // page data reaches the caller.
        return htmlIBaseService.getForList(pmap,RsSkuReDomain.class);
    }

    /**
     *  分页查询渠道商品sku信息列表
     */
    public SupQueryResult<RsSkuReDomain> queryDisSkuPage(Map<String, Object> map) {
        makeDefPage(map);
        PostParamMap<String, Object> pmap = new PostParamMap("rs.sku.queryDisSkuPage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap,RsSkuReDomain.class);
    }


    /**
     * 保存物品信息
     * 
     * @param rsSkuDomain
     * @return
     */
    public HtmlJsonReBean saveSku(RsSkuDomain rsSkuDomain) {
        // The bean goes out as one JSON parameter; the outcome is reported only through the
        // returned HtmlJsonReBean.
        PostParamMap<String, Object> pmap = new PostParamMap("rs.sku.saveSku");
        pmap.putParamToJson("rsSkuDomain", rsSkuDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 获取信息
     * 
     * @param skuId
     * @return
     */
    public RsSkuReDomain getSku(Integer skuId) {
        PostParamMap<String, Object> pmap = new PostParamMap("rs.sku.getSku");
        pmap.putParam("skuId", skuId);
        // senReObject binds the reply straight into an RsSkuReDomain; the same call shape serves
        // getSkuDomainByCode and getSkuByCode with other reply types.
        return htmlIBaseService.senReObject(pmap, RsSkuReDomain.class);
    }

    /***
     * 通过标识获取SKU数据
     * @param map
     * @return
     */
    public RsSkuDomain getSkuDomainByCode(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("rs.sku.getSkuDomainByCode");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.senReObject(pmap, RsSkuDomain.class);
    }


    /**
     * 更新物品信息
     * 
     * @param rsSkuDomain
     * @return
     */
    public HtmlJsonReBean updateSku(RsSkuDomain rsSkuDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap("rs.sku.updateSku");
        pmap.putParamToJson("rsSkuDomain", rsSkuDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 删除信息
     * 
     * @param skuId
     * @return
     */
    public HtmlJsonReBean deleteSku(Integer skuId) {
        PostParamMap<String, Object> pmap = new PostParamMap("rs.sku.deleteSku");
        pmap.putParam("skuId", skuId);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 物品信息列表
     * 
     * @param map
     * @return
     */
    public SupQueryResult<RsSkuReDomain> querySkuPage(Map<String, Object> map) {
        // Unlike the other page queries here, makeDefPage is not called, so paging depends
        // entirely on what the caller put in map.
        PostParamMap<String, Object> pmap = new PostParamMap("rs.sku.querySkuPage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, RsSkuReDomain.class);
    }


    /**
     * 通过标识获取物品信息
     * 
     * @param map
     * @return
     */
    public RsSkuReDomain getSkuByCode(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("rs.sku.getSkuByCode");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.senReObject(pmap, RsSkuReDomain.class);
    }

    /**
     * 通过标识删除信息
     * 
     * @param map
     * @return
     */
    public HtmlJsonReBean delSkuByCode(Map<String, Object> map) {
        // The key fields are whatever the caller placed in map; the map is sent as one JSON
        // parameter.
        PostParamMap<String, Object> pmap = new PostParamMap("rs.sku.delSkuByCode");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 批量保存物品信息
     * 
     * @param rsSkuList
     * @return
     */
    public HtmlJsonReBean saveSkuList(List<RsSkuDomain> rsSkuList) {
        PostParamMap<String, Object> pmap = new PostParamMap("rs.sku.saveSkuList");
        pmap.putParamToJson("rsSkuList", rsSkuList);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 批量更新物品信息
     *
     * @param skuList
     * @return
     */
    public HtmlJsonReBean updateSkuList(List<RsSkuDomain> skuList) {
        PostParamMap<String, Object> pmap = new PostParamMap("rs.sku.updateSkuList");
        pmap.putParamToJson("skuList", skuList);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 批量删除物品信息
     * 
     * @param skuIds
     * @return
     */
    public HtmlJsonReBean deleteSkuList(List<Integer> skuIds) {
        // Sent on the route rs.sku.deleteskuList with the ids as one JSON array under skuIds.
        PostParamMap<String, Object> pmap = new PostParamMap("rs.sku.deleteskuList");
        pmap.putParamToJson("skuIds", skuIds);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    public HtmlJsonReBean querySkuAll(Map<String, Object> map) {
        // Default paging is applied, but the reply comes back as a generic HtmlJsonReBean instead
        // of a typed page.
        makeDefPage(map);
        PostParamMap<String, Object> pmap = new PostParamMap("rs.sku.querySkuAll");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * The spec values go as a JSON list and goods and tenant as plain params; the route returns a
     * single matching SKU.
     */
    public RsSkuReDomain getSkuBySpec(List<String> spcList, String goodsCode, String tenantCode) {
        PostParamMap<String, Object> pmap = new PostParamMap("rs.sku.getSkuBySpec");
        pmap.putParamToJson("spcList", spcList);
        pmap.putParam("goodsCode", goodsCode);
        pmap.putParam("tenantCode", tenantCode);
        return htmlIBaseService.senReObject(pmap, RsSkuReDomain.class);
    }

    public HtmlJsonReBean updateSkuFile(String skuCode, String tenantCode,List<RsGoodsFileDomain> rsGoodsFileDomainList) {
        // Sends the SKU key as plain params and the whole file list as one JSON value.
        PostParamMap<String, Object> pmap = new PostParamMap("rs.sku.updateSkuFile");
        pmap.putParam("skuCode", skuCode);
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParamToJson("rsGoodsFileDomainList", rsGoodsFileDomainList);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    public SupQueryResult<RsSkuReDomain> querySkuOnePage(Map<String, Object> map) {
        makeDefPage(map);
        PostParamMap<String, Object> pmap = new PostParamMap("rs.sku.querySkuOnePage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap,RsSkuReDomain.class);
    }

    public ReturnBean queryHotSku(String userCode, String userPhone,String pageSize,String channelCode,String tenantCode) {
        // Goes to an omns route rather than an rs one, and pageSize is passed as a String; the
        // reply binds to ReturnBean.
        PostParamMap<String, Object> pmap = new PostParamMap("omns.mb.sendqueryGoodsList");
        pmap.putParam("userCode", userCode);
        pmap.putParam("userPhone", userPhone);
        pmap.putParam("pageSize", pageSize);
        pmap.putParam("channelCode", channelCode);
        pmap.putParam("tenantCode", tenantCode);
        return htmlIBaseService.senReObject(pmap, ReturnBean.class);
    }



    public void exportExcel(Map<String,Object> map,String apiRouter) {
        // Only delegates to the inherited excelService, passing the query map and the route used
        // to fetch the rows.
        excelService.exportExcel(map,apiRouter);
    }

    public void exportComExcel(HttpServletRequest request, Map<String,Object> map,Map<String,Object> infoMap,String apiRouter) {
        excelService.exportComExcel(request,map,infoMap,apiRouter);
    }

    /**
     * Returns null when skuCode or tenantCode is blank, when the lookup reply is blank, or when
     * makeMemPrice returns an empty list; otherwise it returns the first map that makeMemPrice
     * produced.
     */
    public Map<String,Object> getSkuMemPrice(String skuCode, UserSession userSession,String channelCode,String tenantCode){
        if(StringUtils.isBlank(skuCode) || StringUtils.isBlank(tenantCode) ){
            return null;
        }

        PostParamMap<String, Object> pmap = new PostParamMap("rs.sku.getSkuByCode");
        Map<String,Object> map = new HashMap<>();
        map.put("skuCode",skuCode);
        map.put("tenantCode",tenantCode);

        pmap.putParamToJson("map", map);
        // sendMesReJson returns the raw JSON reply, which is turned into a map because
        // makeMemPrice works on maps.
        String json = htmlIBaseService.sendMesReJson(pmap);
        if(StringUtils.isBlank(json)){
            return null ;
        }

        Map<String,Object> objmap = JsonUtil.buildNormalBinder().getJsonToMap(json, String.class,Object.class);
        // makeMemPrice takes a list, so the one SKU is wrapped here and only element 0 of the
        // result is read back.
        List<Map<String,Object>> list = new ArrayList<>();
        list.add(objmap);
        List<Map<String,Object>> relist = mpMpriceService.makeMemPrice(list,userSession,channelCode,tenantCode) ;
        if(ListUtil.isEmpty(relist)){
            return null ;
        }

        objmap = relist.get(0);

        return objmap ;
    }

    /**
     * Same lookup and pricing as getSkuMemPrice, with two differences: the result is converted to
     * RsSkuReDomain, and an empty pricing result still yields the unpriced SKU instead of null.
     */
    public RsSkuReDomain getSkuMemPriceReBean(String skuCode, UserSession userSession,String channelCode,String tenantCode) {
        if (StringUtils.isBlank(skuCode) || StringUtils.isBlank(tenantCode)) {
            return null;
        }

        PostParamMap<String, Object> pmap = new PostParamMap("rs.sku.getSkuByCode");
        Map<String, Object> map = new HashMap<>();
        map.put("skuCode", skuCode);
        map.put("tenantCode", tenantCode);

        pmap.putParamToJson("map", map);
        String json = htmlIBaseService.sendMesReJson(pmap);
        if (StringUtils.isBlank(json)) {
            return null;
        }

        Map<String, Object> objmap = JsonUtil.buildNormalBinder().getJsonToMap(json, String.class, Object.class);
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(objmap);
        List<Map<String, Object>> relist = mpMpriceService.makeMemPrice(list, userSession, channelCode, tenantCode);
        if (ListUtil.isEmpty(relist)) {
            // Converts map to bean by serializing it to JSON and parsing that into RsSkuReDomain;
            // this is the unpriced record as fetched.
            return JsonUtil.buildNormalBinder().getJsonToObject(JsonUtil.buildNormalBinder().toJson(objmap), RsSkuReDomain.class);
        }

        objmap = relist.get(0);

        // Same JSON round trip, applied to the priced map returned by makeMemPrice.
        return JsonUtil.buildNormalBinder().getJsonToObject(JsonUtil.buildNormalBinder().toJson(objmap), RsSkuReDomain.class);
    }

    /**
     * Overload for a SKU already in hand, so no backend lookup is made; null is returned only for
     * a null bean or a blank tenantCode.
     */
    public RsSkuReDomain getSkuMemPriceReBean(RsSkuReDomain rsSkuReDomain, UserSession userSession,String channelCode,String tenantCode) {
        if (null == rsSkuReDomain ||  StringUtils.isBlank(tenantCode)) {
            return null;
        }
        // goods type 6 and types from 20 up keep their own price
        if("6".equals(rsSkuReDomain.getGoodsType()) || Integer.valueOf(rsSkuReDomain.getGoodsType()) >=20){
            // Example: goodsType "25" parses to 25, which is at least 20, so the bean returns here
            // unchanged; goodsType "3" fails both tests and goes on to pricing.
            return rsSkuReDomain;
        }

        // The bean is turned into a map by serializing it to JSON and parsing that back, giving
        // makeMemPrice the map form it needs.
        Map<String, Object> objmap = JsonUtil.buildNormalBinder().getJsonToMap(JsonUtil.buildNormalBinder().toJson(rsSkuReDomain), String.class, Object.class);
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(objmap);
        List<Map<String, Object>> relist = mpMpriceService.makeMemPrice(list, userSession, channelCode, tenantCode);
        if (ListUtil.isEmpty(relist)) {
            // With no pricing result, the same instance the caller passed in is returned, not a
            // copy.
            return rsSkuReDomain;
        }

        objmap = relist.get(0);

        return JsonUtil.buildNormalBinder().getJsonToObject(JsonUtil.buildNormalBinder().toJson(objmap), RsSkuReDomain.class);
    }

    public RsSkuReDomain getChannelSkuBySkuNo(String skuNo,String memberCode,String memberCcode,String channelCode,String tenantCode){
        // All five values go as plain params with no blank checks, unlike the member-price
        // methods, and the reply binds to RsSkuReDomain.
        PostParamMap<String, Object> pmap = new PostParamMap("rs.sku.getSkuBySkuNo");
        pmap.putParam("skuNo", skuNo);
        pmap.putParam("memberCode", memberCode);
        pmap.putParam("memberCcode", memberCcode);
        pmap.putParam("channelCode", channelCode);
        pmap.putParam("tenantCode",tenantCode);

        return htmlIBaseService.senReObject(pmap,RsSkuReDomain.class);
    }

    /**
     * 过滤敏感词，查询商品列表
     * @param map
     */
    public SupQueryResult<RsSkuReDomain> querySkuSensitPage(Map<String, Object> map) {
        // Same flow as the other defaulted page queries; only the route differs.
        makeDefPage(map);
        PostParamMap<String, Object> pmap = new PostParamMap("rs.sku.querySkuSensitPage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap,RsSkuReDomain.class);
    }

    /**
     * 查询 大V 主播 官方店
     */
    public  SupQueryResult<InfInfuencerReDomain> queryInfuencerPage(Map<String, Object> map){
        // Default paging is applied here before delegating, so the caller's map is changed before
        // infInfuencerService receives it.
        makeDefPage(map);
        return infInfuencerService.queryInfuencerPage(map) ;
    }

    /**
     * 分页查询 大V 主播 信息
     */
    public  SupQueryResult<InfInfuencerDisReDomain> queryInfuencerDisPage(Map<String, Object> map){
        // No default paging is applied here; the map reaches infInfuencerDisService as the caller
        // built it.
        return infInfuencerDisService.queryInfuencerDisPage(map) ;
    }


    public HtmlJsonReBean countSkuByMap(Map<String,Object> map) {
        // The filter map is sent as one JSON parameter without default paging, and the count comes
        // back wrapped in an HtmlJsonReBean.
        PostParamMap<String, Object> pmap = new PostParamMap("rs.sku.countSkuByMap");
        pmap.putParamToJson("map",map);

        return htmlIBaseService.sendMesReBean(pmap);
    }
}
