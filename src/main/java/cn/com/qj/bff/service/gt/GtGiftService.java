/*
 * Collects the gift operations: save, fetch by id or code, update, state change by id or code,
 * price change and a paged query. Writes return an HtmlJsonReBean from sendMesReBean. Single reads
 * return a GtGiftReDomain from senReObject, and the page query returns a SupQueryResult. Whole
 * domains and maps go through putParamToJson, and ids, codes, states and the price go through
 * putParam.
 */
package cn.com.qj.bff.service.gt;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.gt.GtGiftDomain;
import cn.com.qj.bff.domain.gt.GtGiftReDomain;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;

import java.math.BigDecimal;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * GtGiftService 服务
 */
@Repository
public class GtGiftService extends SupperFacade {

    /**
     * 保存 Gift
     */
    public HtmlJsonReBean saveGift(GtGiftDomain gtGiftDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("gt.gift.saveGift");
        // Save and update send the same GtGiftDomain under the key gtGiftDomain, and only the
        // route tells them apart.
        pmap.putParamToJson("gtGiftDomain", gtGiftDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 查询 Gift
     */
    public GtGiftReDomain getGift(Integer giftId) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("gt.gift.getGift");
        pmap.putParam("giftId", giftId);
        return htmlIBaseService.senReObject(pmap, GtGiftReDomain.class);
    }

    /**
     * 修改 Gift
     */
    public HtmlJsonReBean updateGift(GtGiftDomain gtGiftDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("gt.gift.updateGift");
        pmap.putParamToJson("gtGiftDomain", gtGiftDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 修改 GiftState
     */
    public HtmlJsonReBean updateGiftState(Integer giftId, Integer dataState, Integer oldDataState) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("gt.gift.updateGiftState");
        // Both the requested dataState and the caller's oldDataState are sent unchanged; this
        // method does not compare them itself.
        pmap.putParam("giftId", giftId);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 查询 GiftPage
     */
    public SupQueryResult<GtGiftReDomain> queryGiftPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("gt.gift.queryGiftPage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, GtGiftReDomain.class);
    }

    /**
     * 查询 GiftByCode
     */
    public GtGiftReDomain getGiftByCode(String tenantCode, String giftCode) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("gt.gift.getGiftByCode");
        // The gift is found by the pair tenantCode and giftCode, so the same giftCode under
        // another tenant is a separate lookup.
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("giftCode", giftCode);
        return htmlIBaseService.senReObject(pmap, GtGiftReDomain.class);
    }

    /**
     * 修改 GiftPrice
     */
    public HtmlJsonReBean updateGiftPrice(Integer giftId, BigDecimal pricesetNprice) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("gt.gift.updateGiftPrice");
        pmap.putParam("giftId", giftId);
        // The new price is passed as a BigDecimal under pricesetNprice, so it is never converted
        // through double here.
        pmap.putParam("pricesetNprice", pricesetNprice);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 修改 GiftStateByCode
     */
    public HtmlJsonReBean updateGiftStateByCode(String tenantCode, String giftCode, Integer dataState, Integer oldDataState) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("gt.gift.updateGiftStateByCode");
        // This is the same state change as updateGiftState, but the gift is identified by
        // tenantCode plus giftCode instead of giftId.
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("giftCode", giftCode);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        return htmlIBaseService.sendMesReBean(pmap);
    }
}
