/*
 * Forwards create, read, update, delete, state and paged-query operations on PteFeeGoodsDomain
 * records, one request per call. Each method builds a PostParamMap named by a "pte.feeGoods."
 * route, puts its arguments in, and calls the inherited htmlIBaseService; the class keeps no
 * fields, so call order does not matter. Writes return the HtmlJsonReBean from sendMesReBean.
 * Single-record reads cast senReObject's result to PteFeeGoodsReDomain, and the paged query
 * returns sendReSupObject's SupQueryResult directly. Objects, lists and maps go in with
 * putParamToJson, and every scalar goes in with putParam.
 */
package cn.com.qj.bff.service.pte;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;

import com.talvibex.laser.service.paytradeengine.domain.PteFeeGoodsDomain;
import com.talvibex.laser.service.paytradeengine.domain.PteFeeGoodsReDomain;
import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 费用计算商品关联
 * 服务类
 *
 */
@Repository
public class PteFeeGoodsService extends SupperFacade {

   /**
     * 费用商品保存
     * @param pteFeeGoodsDomain 包含保存信息的对象
     * @return 返回保存结果的HtmlJsonReBean对象
     */
    public HtmlJsonReBean saveFeeGoods(PteFeeGoodsDomain pteFeeGoodsDomain) {
        // The key "pteFeeGoodsDomain" is what the request carries, so it must stay as is even if
        // the Java parameter is renamed.
        PostParamMap<String, Object> pmap = new PostParamMap<>("pte.feeGoods.saveFeeGoods");
        pmap.putParamToJson("pteFeeGoodsDomain", pteFeeGoodsDomain);
        // The HtmlJsonReBean is passed straight back, and no error is raised here when the save
        // fails.
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 费用商品获取
     * @param feeGoodsId 费用计算商品关联id
     * @return 返回费用商品对象
     */
    public PteFeeGoodsReDomain getFeeGoods(Integer feeGoodsId) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("pte.feeGoods.getFeeGoods");
        pmap.putParam("feeGoodsId", feeGoodsId);
        // The cast assumes senReObject returned a PteFeeGoodsReDomain; a null result simply
        // reaches the caller as null.
        return (PteFeeGoodsReDomain) htmlIBaseService.senReObject(pmap, PteFeeGoodsReDomain.class);
    }

	   /**
     * 费用商品修改
     * @param pteFeeGoodsDomain 包含更新信息的对象
     * @return 返回更新结果的HtmlJsonReBean对象
     */
    public HtmlJsonReBean updateFeeGoods(PteFeeGoodsDomain pteFeeGoodsDomain) {
        // The route is the only difference from saveFeeGoods, so the record to update is
        // identified only through the domain object's own fields.
        PostParamMap<String, Object> pmap = new PostParamMap<>("pte.feeGoods.updateFeeGoods");
        pmap.putParamToJson("pteFeeGoodsDomain", pteFeeGoodsDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

	   /**
     * 费用商品删除
     * @param feeGoodsId 主键ID
     * @return 返回删除结果的HtmlJsonReBean对象
     */
    public HtmlJsonReBean deleteFeeGoods(Integer feeGoodsId) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("pte.feeGoods.deleteFeeGoods");
        // A null feeGoodsId is sent as given, since there is no guard before the request.
        pmap.putParam("feeGoodsId", feeGoodsId);
        return htmlIBaseService.sendMesReBean(pmap);
    }

	   /**
     * 费用商品按照编码修改状态
     * @param tenantCode 租户编码
     * @param feeGoodsCode 费用计算商品关联编码
     * @param dataState 要更新的数据状态
     * @param oldDataState 旧的数据状态
     * @param map 其他属性
     * @return 返回更新结果的HtmlJsonReBean对象
     */
    public HtmlJsonReBean updateFeeGoodsStateByCode(String tenantCode, String feeGoodsCode, Integer dataState, Integer oldDataState, Map<String, Object> map) {
        // This targets the record by tenantCode plus feeGoodsCode; dataState and oldDataState are
        // sent together so both values reach the receiving side in one request.
        PostParamMap<String, Object> pmap = new PostParamMap<>("pte.feeGoods.updateFeeGoodsStateByCode");
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("feeGoodsCode", feeGoodsCode);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        // The extra-field map is added with putParamToJson, unlike the four scalar keys before it.
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 费用商品批量保存
     * @param pteFeeGoodsDomainList 要批量保存的列表
     * @return 返回批量保存结果的HtmlJsonReBean对象
     */
    public HtmlJsonReBean saveFeeGoodsBatch(List<PteFeeGoodsDomain> pteFeeGoodsDomainList) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("pte.feeGoods.saveFeeGoodsBatch");
        // This sends one request for the whole list instead of one per element, so 20 entries
        // still make a single call.
        pmap.putParamToJson("pteFeeGoodsDomainList", pteFeeGoodsDomainList);
        return htmlIBaseService.sendMesReBean(pmap);
    }

	   /**
     * 费用商品查询
     * @param map 查询条件及参数
     * @return 返回查询结果
     */
    public SupQueryResult<PteFeeGoodsReDomain> queryFeeGoodsPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("pte.feeGoods.queryFeeGoodsPage");
        pmap.putParamToJson("map", map);
        // The element class given to sendReSupObject types the page, so the method returns
        // SupQueryResult<PteFeeGoodsReDomain> without a cast.
        return htmlIBaseService.sendReSupObject(pmap, PteFeeGoodsReDomain.class);
    }

	   /**
     * 费用商品修改状态
     * @param feeGoodsId 费用计算商品关联id
     * @param dataState 数据状态，新状态
     * @param oldDataState 数据状态，旧状态
     * @param map 其他更新字段
     * @return 返回更新结果的HtmlJsonReBean对象
     */
    public HtmlJsonReBean updateFeeGoodsState(Integer feeGoodsId, Integer dataState, Integer oldDataState, Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("pte.feeGoods.updateFeeGoodsState");
        // This is the id-based form of updateFeeGoodsStateByCode, with feeGoodsId replacing the
        // tenantCode and feeGoodsCode pair.
        pmap.putParam("feeGoodsId", feeGoodsId);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 费用商品根据编码删除
     * @param tenantCode 租户编码
     * @param feeGoodsCode 费用计算商品关联编码
     * @return 返回删除结果的HtmlJsonReBean对象
     */
    public HtmlJsonReBean deleteFeeGoodsByCode(String tenantCode, String feeGoodsCode) {
        // This is the delete counterpart of getFeeGoodsByCode and uses the same two keys.
        PostParamMap<String, Object> pmap = new PostParamMap<>("pte.feeGoods.deleteFeeGoodsByCode");
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("feeGoodsCode", feeGoodsCode);
        return htmlIBaseService.sendMesReBean(pmap);
    }

	

	    /**
     * 费用商品根据编码查询对象
     * @param tenantCode 租户编码
     * @param feeGoodsCode 费用计算商品关联编码
     * @return 返回费用商品对象
     */
    public PteFeeGoodsReDomain getFeeGoodsByCode(String tenantCode, String feeGoodsCode) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("pte.feeGoods.getFeeGoodsByCode");
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("feeGoodsCode", feeGoodsCode);
        // The casting rule from getFeeGoods holds here too, with records addressed by tenant and
        // code instead of by id.
        return (PteFeeGoodsReDomain) htmlIBaseService.senReObject(pmap, PteFeeGoodsReDomain.class);
    }

}
