/*
 * Remote client for delivery orders and their goods lines: paged queries, lookups by id or by
 * tenant and code, a state change, a goods-line update and a settlement call. Each method fills a
 * PostParamMap with an sg.sendgoods code and sends it through the inherited htmlIBaseService;
 * reads return SgSendgoodsReDomain or SgSendgoodsGoodsReDomain, writes an HtmlJsonReBean.
 */
package cn.com.qj.bff.service.sg;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.sg.SgSendgoodsGoodsDomain;
import cn.com.qj.bff.domain.sg.SgSendgoodsGoodsReDomain;
import cn.com.qj.bff.domain.sg.SgSendgoodsReDomain;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 发货单服务
 */
@Repository
public class SgSendgoodsService extends SupperFacade {

    /**
     * 分页查询发货单商品
     */
    public SupQueryResult<SgSendgoodsGoodsReDomain> querySendgoodsGoodsPage(Map<String, Object> map) {
        // Pages goods lines, not orders; the order-level page is querySendgoodsPage further down.
        PostParamMap<String, Object> pmap = new PostParamMap<>("sg.sendgoods.querySendgoodsGoodsPage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, SgSendgoodsGoodsReDomain.class);
    }

    /**
     * 按代码查询发货单
     */
    public SgSendgoodsReDomain getSendgoodsByCode(String tenantCode, String sendgoodsCode) {
        // The tenant is sent beside the code, unlike getSendgoods, which needs only the numeric
        // id.
        PostParamMap<String, Object> pmap = new PostParamMap<>("sg.sendgoods.getSendgoodsByCode");
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("sendgoodsCode", sendgoodsCode);
        return htmlIBaseService.senReObject(pmap, SgSendgoodsReDomain.class);
    }

    /**
     * 查询发货单
     */
    public SgSendgoodsReDomain getSendgoods(Integer sendgoodsId) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("sg.sendgoods.getSendgoods");
        pmap.putParam("sendgoodsId", sendgoodsId);
        return htmlIBaseService.senReObject(pmap, SgSendgoodsReDomain.class);
    }

    /**
     * 修改发货单状态
     */
    public HtmlJsonReBean updateSendgoodsState(Integer sendgoodsId, Integer dataState, Integer oldDataState, Map<String, Object> map) {
        // Besides the new and old state, an extra map is sent under the key map; its contents are
        // set by the caller.
        PostParamMap<String, Object> pmap = new PostParamMap<>("sg.sendgoods.updateSendgoodsState");
        pmap.putParam("sendgoodsId", sendgoodsId);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 修改发货单商品
     */
    public HtmlJsonReBean updateSendgoodsGoods(SgSendgoodsGoodsDomain sgSendgoodsGoodsDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("sg.sendgoods.updateSendgoodsGoods");
        // One goods line is sent whole as a domain object under sgSendgoodsGoodsDomain.
        pmap.putParamToJson("sgSendgoodsGoodsDomain", sgSendgoodsGoodsDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 分页查询发货单
     */
    public SupQueryResult<SgSendgoodsReDomain> querySendgoodsPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("sg.sendgoods.querySendgoodsPage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, SgSendgoodsReDomain.class);
    }

    /**
     * 发货单结算
     */
    public HtmlJsonReBean paysgsendgoods(String str) {
        // The whole input is one string named str; this method neither parses nor checks it.
        PostParamMap<String, Object> pmap = new PostParamMap<>("sg.sendgoods.paysgsendgoods");
        pmap.putParam("str", str);
        return htmlIBaseService.sendMesReBean(pmap);
    }
}
