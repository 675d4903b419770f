/*
 * Gives the rest of the program one Spring bean for promotion records. Each method turns its
 * arguments into a PostParamMap under a pm.PmPromotion operation code and hands it to the
 * inherited htmlIBaseService. SKU lookups return plain lists, page queries return SupQueryResult,
 * and single reads return PmPromotionReDomain. Saves, updates, deletes, state changes, counts, the
 * load call and pushes return an HtmlJsonReBean. The class declares no fields of its own, so no
 * call here depends on an earlier one, and it validates nothing.
 */
package cn.com.qj.bff.service.pm;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.pm.PmPromotionDomain;
import cn.com.qj.bff.domain.pm.PmPromotionInDomain;
import cn.com.qj.bff.domain.pm.PmPromotionReDomain;
import cn.com.qj.bff.domain.pm.SkuBean;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 营销活动服务
 */
@Repository
public class PmPromotionService extends SupperFacade {

    /**
     * 查询SKU参与的营销活动
     */
    public List<PmPromotionInDomain> queryPromotionPmBySku(SkuBean skuBean) {
        // The three SKU queries share the same SkuBean argument and PmPromotionInDomain result;
        // only the operation code differs, and this one is the general promotion lookup.
        PostParamMap<String, Object> pmap = new PostParamMap<>("pm.PmPromotion.queryPromotionPmBySku");
        pmap.putParamToJson("skuBean", skuBean);
        return htmlIBaseService.senReList(pmap, PmPromotionInDomain.class);
    }

    /**
     * 查询SKU参与的特价活动
     */
    public List<PmPromotionInDomain> queryPromotionSoBySku(SkuBean skuBean) {
        // Same payload as queryPromotionPmBySku, sent under the special-price operation code.
        PostParamMap<String, Object> pmap = new PostParamMap<>("pm.PmPromotion.queryPromotionSoBySku");
        pmap.putParamToJson("skuBean", skuBean);
        return htmlIBaseService.senReList(pmap, PmPromotionInDomain.class);
    }

    /**
     * 查询SKU可领的优惠券活动
     */
    public List<PmPromotionInDomain> queryPromotionConBySku(SkuBean skuBean) {
        // Same SkuBean payload again, sent under the coupon operation code.
        PostParamMap<String, Object> pmap = new PostParamMap<>("pm.PmPromotion.queryPromotionConBySku");
        pmap.putParamToJson("skuBean", skuBean);
        return htmlIBaseService.senReList(pmap, PmPromotionInDomain.class);
    }

    /**
     * 分页查询营销活动
     */
    public SupQueryResult<PmPromotionReDomain> queryPromotionPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("pm.PmPromotion.queryPromotionPage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, PmPromotionReDomain.class);
    }

    /**
     * 按多个状态分页查询营销活动
     */
    public SupQueryResult<PmPromotionReDomain> queryPromotionPageToDataStates(Map<String, Object> map) {
        // Differs from queryPromotionPage only by operation code; the map goes out the same way,
        // so the several data states come from whatever the caller put in it.
        PostParamMap<String, Object> pmap = new PostParamMap<>("pm.PmPromotion.queryPromotionPageToDataStates");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, PmPromotionReDomain.class);
    }

    /**
     * 查询营销活动
     */
    public PmPromotionReDomain getPromotion(Integer promotionId) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("pm.PmPromotion.getPromotion");
        // promotionId goes in as a plain parameter, and senReObject maps the reply onto one
        // PmPromotionReDomain.
        pmap.putParam("promotionId", promotionId);
        return htmlIBaseService.senReObject(pmap, PmPromotionReDomain.class);
    }

    /**
     * 按代码查询营销活动
     */
    public PmPromotionReDomain getPromotionByCode(String tenantCode, String promotionCode) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("pm.PmPromotion.getPromotionByCode");
        pmap.putParam("tenantCode", tenantCode);
        // The promotion code is looked up together with the tenant code, both as plain parameters.
        pmap.putParam("promotionCode", promotionCode);
        return htmlIBaseService.senReObject(pmap, PmPromotionReDomain.class);
    }

    /**
     * 保存营销活动
     */
    public HtmlJsonReBean savePromotion(PmPromotionDomain pmPromotionDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("pm.PmPromotion.savePromotion");
        // savePromotion and savePromotionStr send the same pmPromotionDomain key and type, so only
        // the operation code selects the backend action. updatePromotion and updatePromotionStr
        // pair up the same way.
        pmap.putParamToJson("pmPromotionDomain", pmPromotionDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 保存营销活动及其商品范围
     */
    public HtmlJsonReBean savePromotionStr(PmPromotionDomain pmPromotionDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("pm.PmPromotion.savePromotionStr");
        pmap.putParamToJson("pmPromotionDomain", pmPromotionDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 修改营销活动
     */
    public HtmlJsonReBean updatePromotion(PmPromotionDomain pmPromotionDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("pm.PmPromotion.updatePromotion");
        pmap.putParamToJson("pmPromotionDomain", pmPromotionDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 修改营销活动及其商品范围
     */
    public HtmlJsonReBean updatePromotionStr(PmPromotionDomain pmPromotionDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("pm.PmPromotion.updatePromotionStr");
        pmap.putParamToJson("pmPromotionDomain", pmPromotionDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 删除营销活动
     */
    public HtmlJsonReBean deletePromotion(Integer promotionId) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("pm.PmPromotion.deletePromotion");
        // Deletion is addressed by promotionId alone, sent as a plain parameter.
        pmap.putParam("promotionId", promotionId);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 修改营销活动状态
     */
    public HtmlJsonReBean updatePromotionState(Integer promotionId, Integer dataState, Integer oldDataState, String memo) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("pm.PmPromotion.updatePromotionState");
        pmap.putParam("promotionId", promotionId);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        // memo is sent alongside the new and the expected old dataState, and none of the four
        // values is checked here.
        pmap.putParam("memo", memo);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 统计商品范围内的营销活动
     */
    public HtmlJsonReBean countPromotionByRangeCode(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("pm.PmPromotion.countPromotionByRangeCode");
        // The result is read with sendMesReBean, so any count comes back inside the HtmlJsonReBean
        // rather than as a numeric return.
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 把进行中的营销活动装入缓存
     */
    public HtmlJsonReBean loadPromotionIn() {
        // No parameters are added; the operation code by itself is the whole request.
        PostParamMap<String, Object> pmap = new PostParamMap<>("pm.PmPromotion.loadPromotionIn");
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 重新推送营销活动
     */
    public HtmlJsonReBean sendPromotion(Integer promotionId) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("pm.PmPromotion.sendPromotion");
        // sendPromotion and sendPromotionDeleteGoods both take only promotionId and differ only by
        // operation code.
        pmap.putParam("promotionId", promotionId);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 推送营销活动删除商品
     */
    public HtmlJsonReBean sendPromotionDeleteGoods(Integer promotionId) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("pm.PmPromotion.sendPromotionDeleteGoods");
        pmap.putParam("promotionId", promotionId);
        return htmlIBaseService.sendMesReBean(pmap);
    }
}
