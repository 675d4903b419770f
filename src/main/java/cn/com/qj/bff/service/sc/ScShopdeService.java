/*
 * Remote client for shops: reads one shop by id or a page by filter map, and saves, updates,
 * deletes or changes the state of a shop. Every method builds a PostParamMap with an sc.shopde
 * code, adds its arguments, and sends it through the inherited htmlIBaseService; reads come back
 * as ScShopdeReDomain, writes as an HtmlJsonReBean.
 */
package cn.com.qj.bff.service.sc;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.sc.ScShopdeDomain;
import cn.com.qj.bff.domain.sc.ScShopdeReDomain;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 店铺服务
 */
@Repository
public class ScShopdeService extends SupperFacade {

    /**
     * 分页查询店铺
     */
    public SupQueryResult<ScShopdeReDomain> queryShopdePage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("sc.shopde.queryShopdePage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, ScShopdeReDomain.class);
    }

    /**
     * 查询 Shopde
     */
    public ScShopdeReDomain getShopde(Integer shopdeId) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("sc.shopde.getShopde");
        pmap.putParam("shopdeId", shopdeId);
        return htmlIBaseService.senReObject(pmap, ScShopdeReDomain.class);
    }

    /**
     * 修改 Shopde
     */
    public HtmlJsonReBean updateShopde(ScShopdeDomain scShopdeDomain) {
        // Update and save send the same domain type under the same key scShopdeDomain; only the
        // request code tells the two apart.
        PostParamMap<String, Object> pmap = new PostParamMap<>("sc.shopde.updateShopde");
        pmap.putParamToJson("scShopdeDomain", scShopdeDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 保存 Shopde
     */
    public HtmlJsonReBean saveShopde(ScShopdeDomain scShopdeDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("sc.shopde.saveShopde");
        pmap.putParamToJson("scShopdeDomain", scShopdeDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 删除 Shopde
     */
    public HtmlJsonReBean deleteShopde(Integer shopdeId) {
        // Deletion is by id alone; nothing here checks the shop's state first.
        PostParamMap<String, Object> pmap = new PostParamMap<>("sc.shopde.deleteShopde");
        pmap.putParam("shopdeId", shopdeId);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 修改 ShopdeState
     */
    public HtmlJsonReBean updateShopdeState(Integer shopdeId, Integer dataState, Integer oldDataState) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("sc.shopde.updateShopdeState");
        // The new state and the caller's prior state travel as two keys, dataState and
        // oldDataState; this method does no comparison itself.
        pmap.putParam("shopdeId", shopdeId);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        return htmlIBaseService.sendMesReBean(pmap);
    }
}
