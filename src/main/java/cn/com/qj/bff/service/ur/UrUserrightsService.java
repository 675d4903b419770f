/*
 * Maps the remote user-rights routes under the ur.userrights prefix onto plain Java methods. Each
 * method builds a PostParamMap named after its route, adds its arguments and hands it to the
 * inherited htmlIBaseService. The send method chosen sets the result shape: sendMesReBean returns
 * an HtmlJsonReBean for writes and actions, sendReSupObject returns a SupQueryResult for paged
 * queries, and senReObject returns one typed value. Domain objects, lists and criteria maps go
 * through putParamToJson, while ids, codes and states go through putParam. The class holds no
 * state of its own, so its methods can be called in any order.
 */
package cn.com.qj.bff.service.ur;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.rs.RsSkuDomain;
import cn.com.qj.bff.domain.ur.UrOrderUserDomain;
import cn.com.qj.bff.domain.ur.UrUserrightsDomain;
import cn.com.qj.bff.domain.ur.UrUserrightsGoodsDomain;
import cn.com.qj.bff.domain.ur.UrUserrightsGoodsReDomain;
import cn.com.qj.bff.domain.ur.UrUserrightsListDomain;
import cn.com.qj.bff.domain.ur.UrUserrightsListReDomain;
import cn.com.qj.bff.domain.ur.UrUserrightsReDomain;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 用户权益服务
 */
@Repository
public class UrUserrightsService extends SupperFacade {

    /**
     * 下单时提交使用的权益
     */
    public HtmlJsonReBean commitOrder(UrOrderUserDomain urOrderUserDomain, List<RsSkuDomain> rsSkuList) {
        // commitOrder and getTotalDiscountPrice send the same pair of parameters, the order user
        // domain and the SKU list, to different routes. Keep their keys in step when either one
        // changes.
        PostParamMap<String, Object> pmap = new PostParamMap<>("ur.userrights.commitOrder");
        pmap.putParamToJson("urOrderUserDomain", urOrderUserDomain);
        pmap.putParamToJson("rsSkuList", rsSkuList);
        return htmlIBaseService.sendMesReBean(pmap);
    }
    /**
     * 保存 Userrights
     */
    public HtmlJsonReBean saveUserrights(UrUserrightsDomain urUserrightsDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("ur.userrights.saveUserrights");
        pmap.putParamToJson("urUserrightsDomain", urUserrightsDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 修改 Userrights
     */
    public HtmlJsonReBean updateUserrights(UrUserrightsDomain urUserrightsDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("ur.userrights.updateUserrights");
        pmap.putParamToJson("urUserrightsDomain", urUserrightsDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 查询 UserrightsPage
     */
    public SupQueryResult<UrUserrightsReDomain> queryUserrightsPage(Map<String, Object> map) {
        // The page criteria go under the key map, while queryUserrightsListPage uses the key
        // ugMap, so a shared criteria builder must put them under the right key for each route.
        PostParamMap<String, Object> pmap = new PostParamMap<>("ur.userrights.queryUserrightsPage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, UrUserrightsReDomain.class);
    }

    /**
     * 查询 UserrightsListPage
     */
    public SupQueryResult<UrUserrightsListReDomain> queryUserrightsListPage(Map<String, Object> ugMap) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("ur.userrights.queryUserrightsListPage");
        // The key here is ugMap, not map as in the other paged queries of this class.
        pmap.putParamToJson("ugMap", ugMap);
        return htmlIBaseService.sendReSupObject(pmap, UrUserrightsListReDomain.class);
    }

    /**
     * 修改 UserrightsState
     */
    public HtmlJsonReBean updateUserrightsState(Integer userrightsId, Integer dataState, Integer oldDataState) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("ur.userrights.updateUserrightsState");
        // The target dataState and the expected oldDataState are both sent, so a caller must pass
        // the state it last read along with the new one.
        pmap.putParam("userrightsId", userrightsId);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 查询 UserrightsGoodsPage
     */
    public SupQueryResult<UrUserrightsGoodsReDomain> queryUserrightsGoodsPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("ur.userrights.queryUserrightsGoodsPage");
        // Rows come back typed as UrUserrightsGoodsReDomain inside the SupQueryResult, with paging
        // driven by whatever keys the caller placed in map.
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, UrUserrightsGoodsReDomain.class);
    }

    /**
     * 删除 UserrightsGoods
     */
    public HtmlJsonReBean deleteUserrightsGoods(Integer userrightsGoodsId) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("ur.userrights.deleteUserrightsGoods");
        // Goods rows are removed one at a time by numeric id. Batch saving goes through
        // saveUserrightsGoodsBatch instead.
        pmap.putParam("userrightsGoodsId", userrightsGoodsId);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 保存 UserrightsGoodsBatch
     */
    public HtmlJsonReBean saveUserrightsGoodsBatch(List<UrUserrightsGoodsDomain> userrightsGoodsList) {
        // The whole list is sent in one request under userrightsGoodsList, so an empty list still
        // makes a remote call.
        PostParamMap<String, Object> pmap = new PostParamMap<>("ur.userrights.saveUserrightsGoodsBatch");
        pmap.putParamToJson("userrightsGoodsList", userrightsGoodsList);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 删除 UserrightsListByCode
     */
    public HtmlJsonReBean deleteUserrightsListByCode(String tenantCode, String userrightsListCode) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("ur.userrights.deleteUserrightsListByCode");
        // Removal here is keyed by tenantCode plus userrightsListCode rather than by a numeric id,
        // so both must be given to scope the delete to one tenant.
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("userrightsListCode", userrightsListCode);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 保存 UserrightsListBatch
     */
    public HtmlJsonReBean saveUserrightsListBatch(List<UrUserrightsListDomain> userrightsList) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("ur.userrights.saveUserrightsListBatch");
        // The full list is sent in one call under userrightsList.
        pmap.putParamToJson("userrightsList", userrightsList);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 修改 UserrightsList
     */
    public HtmlJsonReBean updateUserrightsList(UrUserrightsListDomain urUserrightsListDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("ur.userrights.updateUserrightsList");
        pmap.putParamToJson("urUserrightsListDomain", urUserrightsListDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 删除 Userrights
     */
    public HtmlJsonReBean deleteUserrights(Integer userrightsId) {
        // The id is the only parameter sent. The remote route decides what removal means.
        PostParamMap<String, Object> pmap = new PostParamMap<>("ur.userrights.deleteUserrights");
        pmap.putParam("userrightsId", userrightsId);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 查询 Userrights
     */
    public UrUserrightsReDomain getUserrights(Integer userrightsId) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("ur.userrights.getUserrights");
        // senReObject converts the reply into one UrUserrightsReDomain instead of a reply bean.
        pmap.putParam("userrightsId", userrightsId);
        return htmlIBaseService.senReObject(pmap, UrUserrightsReDomain.class);
    }

    /**
     * 查询 TotalDiscountPrice
     */
    public BigDecimal getTotalDiscountPrice(UrOrderUserDomain urOrderUserDomain, List<RsSkuDomain> rsSkuList) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("ur.userrights.getTotalDiscountPrice");
        pmap.putParamToJson("urOrderUserDomain", urOrderUserDomain);
        pmap.putParamToJson("rsSkuList", rsSkuList);
        // The reply is read directly as a BigDecimal, so the caller gets the discount figure
        // itself rather than an HtmlJsonReBean wrapper.
        return htmlIBaseService.senReObject(pmap, BigDecimal.class);
    }

    /**
     * 自动发放 Send
     */
    public HtmlJsonReBean autoSend() {
        // The route is called with no parameters, so the remote side alone decides what is sent. A
        // scheduler or admin action can trigger it without any request context.
        PostParamMap<String, Object> pmap = new PostParamMap<>("ur.userrights.autoSend");
        return htmlIBaseService.sendMesReBean(pmap);
    }
}
