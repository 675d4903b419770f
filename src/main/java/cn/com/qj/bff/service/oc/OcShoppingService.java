/*
 * Saves, reads, updates, deletes and changes the state of shopping carts and cart goods, and pages
 * through both. Each method sends one named remote request and returns the reply bean, the mapped
 * domain object or a typed page. The class extends OcService, not SupperFacade directly, and its
 * own methods keep no state of their own.
 */
package cn.com.qj.bff.service.oc;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.OcShoppingDomain;
import cn.com.qj.bff.domain.oc.OcShoppingGoodsDomain;
import cn.com.qj.bff.domain.oc.OcShoppingGoodsReDomain;
import cn.com.qj.bff.domain.oc.OcShoppingReDomain;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 购物车服务：购物车与购物车商品的保存、查询、修改，并带有订单服务的下单与计价
 */
@Repository
public class OcShoppingService extends OcService {

    /**
     * Saves a cart by sending the whole cart domain as JSON under the key "ocShoppingDomain".
     */
    public HtmlJsonReBean saveShopping(OcShoppingDomain ocShoppingDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("oc.shopping.saveShopping");
        pmap.putParamToJson("ocShoppingDomain", ocShoppingDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * Reads one cart by its numeric id and maps the reply onto OcShoppingReDomain.
     */
    public OcShoppingReDomain getShopping(Integer shoppingId) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("oc.shopping.getShopping");
        pmap.putParam("shoppingId", shoppingId);
        return htmlIBaseService.senReObject(pmap, OcShoppingReDomain.class);
    }

    /**
     * Uses the same key and domain type as saveShopping; only the route tells the remote side that
     * this is an update.
     */
    public HtmlJsonReBean updateShopping(OcShoppingDomain ocShoppingDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("oc.shopping.updateShopping");
        pmap.putParamToJson("ocShoppingDomain", ocShoppingDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * Deletes a cart by id. The outcome comes back in the reply bean, not as an exception thrown
     * here.
     */
    public HtmlJsonReBean deleteShopping(Integer shoppingId) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("oc.shopping.deleteShopping");
        pmap.putParam("shoppingId", shoppingId);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * Sends the target state and the prior state side by side, in the same way as the other state
     * updates in these services.
     */
    public HtmlJsonReBean updateShoppingState(Integer shoppingId, Integer dataState, Integer oldDataState) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("oc.shopping.updateShoppingState");
        pmap.putParam("shoppingId", shoppingId);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * Pages through carts. The filter map goes as JSON under "map", and each row is mapped onto
     * OcShoppingReDomain.
     */
    public SupQueryResult<OcShoppingReDomain> queryShoppingPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("oc.shopping.queryShoppingPage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, OcShoppingReDomain.class);
    }

    /**
     * Saves one cart line. Lines have their own routes, separate from those for the cart itself.
     */
    public HtmlJsonReBean saveShoppingGoods(OcShoppingGoodsDomain ocShoppingGoodsDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("oc.shopping.saveShoppingGoods");
        pmap.putParamToJson("ocShoppingGoodsDomain", ocShoppingGoodsDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * Sends the whole list as one JSON value, so the batch is a single remote call.
     */
    public HtmlJsonReBean saveShoppingGoodsBatch(List<OcShoppingGoodsDomain> ocShoppingGoodsDomainList) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("oc.shopping.saveShoppingGoodsBatch");
        pmap.putParamToJson("ocShoppingGoodsDomainList", ocShoppingGoodsDomainList);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * Updates one cart line, using the same JSON key and type as saveShoppingGoods.
     */
    public HtmlJsonReBean updateShoppingGoods(OcShoppingGoodsDomain ocShoppingGoodsDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("oc.shopping.updateShoppingGoods");
        pmap.putParamToJson("ocShoppingGoodsDomain", ocShoppingGoodsDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * Deletes one cart line by its id.
     */
    public HtmlJsonReBean deleteShoppingGoods(Integer shoppingGoodsId) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("oc.shopping.deleteShoppingGoods");
        pmap.putParam("shoppingGoodsId", shoppingGoodsId);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * Changes a cart line's state, sending the new and the old state together.
     */
    public HtmlJsonReBean updateShoppingGoodsState(Integer shoppingGoodsId, Integer dataState, Integer oldDataState) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("oc.shopping.updateShoppingGoodsState");
        pmap.putParam("shoppingGoodsId", shoppingGoodsId);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * Pages through cart lines, mapping each row onto OcShoppingGoodsReDomain.
     */
    public SupQueryResult<OcShoppingGoodsReDomain> queryShoppingGoodsPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("oc.shopping.queryShoppingGoodsPage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, OcShoppingGoodsReDomain.class);
    }
}
