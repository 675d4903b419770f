/*
 * Covers the return-order flow on the order side. This includes paged and single lookups, save,
 * update, delete and state changes, the flow steps of review, refusal and moving a return forward,
 * a return built from a shipment, and queries to an external after-sales system. One SKU lookup
 * for channel pricing is also here. Each method builds one named remote request from its arguments
 * and returns the reply bean, a mapped domain object or a typed page. The methods share no state
 * and need no call order on this side.
 */
package cn.com.qj.bff.service.oc;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.OcRefundDomain;
import cn.com.qj.bff.domain.oc.OcRefundReDomain;
import cn.com.qj.bff.domain.oc.RsSkuReDomain;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 退单服务
 */
@Repository
public class OcRefundService extends SupperFacade {

    /**
     * 按货号查询渠道SKU（取渠道价）
     */
    public RsSkuReDomain getChannelSkuBySkuNo(String skuNo, String memberCode, String memberCcode, String channelCode, String tenantCode) {
        // This route belongs to the sku namespace, not the refund namespace. The five parameters
        // are the member, member-c, channel and tenant context that the remote side uses to
        // resolve a channel price for the given item number.
        PostParamMap<String, Object> pmap = new PostParamMap<>("rs.sku.getSkuBySkuNo");
        pmap.putParam("skuNo", skuNo);
        pmap.putParam("memberCode", memberCode);
        pmap.putParam("memberCcode", memberCcode);
        pmap.putParam("channelCode", channelCode);
        pmap.putParam("tenantCode", tenantCode);
        return htmlIBaseService.senReObject(pmap, RsSkuReDomain.class);
    }

    /**
     * 分页查询退单
     */
    public SupQueryResult<OcRefundReDomain> queryRefundPage(Map<String, Object> map) {
        // This and queryRefundReDomainPage map onto the same result type and differ only in the
        // remote route. According to their comments, only the second carries the returned goods of
        // each refund.
        PostParamMap<String, Object> pmap = new PostParamMap<>("oc.refund.queryRefundPage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, OcRefundReDomain.class);
    }

    /**
     * 分页查询退单（带退单商品）
     */
    public SupQueryResult<OcRefundReDomain> queryRefundReDomainPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("oc.refund.queryRefundReDomainPage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, OcRefundReDomain.class);
    }

    /**
     * 查询退单
     */
    public OcRefundReDomain getRefund(Integer refundId) {
        // The refund is looked up by its numeric id. getRefundByCode instead takes a filter map,
        // so the caller decides which code fields go into it.
        PostParamMap<String, Object> pmap = new PostParamMap<>("oc.refund.getRefund");
        pmap.putParam("refundId", refundId);
        return htmlIBaseService.senReObject(pmap, OcRefundReDomain.class);
    }

    /**
     * 按退单号查询退单
     */
    public OcRefundReDomain getRefundByCode(Map<String, Object> map) {
        // The criteria go as a JSON map, not as typed parameters. A key the remote side does not
        // expect is still sent without any check here.
        PostParamMap<String, Object> pmap = new PostParamMap<>("oc.refund.getRefundByCode");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.senReObject(pmap, OcRefundReDomain.class);
    }

    /**
     * 保存退单
     */
    public HtmlJsonReBean saveRefund(OcRefundDomain ocRefundDomain) {
        // Save and update send the same domain type under the same JSON key and differ only in the
        // route. The remote side therefore tells a new return from an edit by the route alone.
        PostParamMap<String, Object> pmap = new PostParamMap<>("oc.refund.saveRefund");
        pmap.putParamToJson("ocRefundDomain", ocRefundDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 修改退单
     */
    public HtmlJsonReBean updateRefund(OcRefundDomain ocRefundDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("oc.refund.updateRefund");
        pmap.putParamToJson("ocRefundDomain", ocRefundDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 删除退单
     */
    public HtmlJsonReBean deleteRefund(Integer refundId) {
        // The id is sent as a plain parameter. Whatever the remote side does with an unknown id
        // comes back in the reply bean, not as an exception thrown here.
        PostParamMap<String, Object> pmap = new PostParamMap<>("oc.refund.deleteRefund");
        pmap.putParam("refundId", refundId);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 修改退单状态
     */
    public HtmlJsonReBean updateRefundState(Integer refundId, Integer dataState, Integer oldDataState) {
        // The new state and the prior state are both sent, so the remote side receives the
        // expected old value along with the target value.
        PostParamMap<String, Object> pmap = new PostParamMap<>("oc.refund.updateRefundState");
        pmap.putParam("refundId", refundId);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 退单流程进入下一步（寄回、收货、退款等）
     */
    public HtmlJsonReBean sendRefundRes(String refundCode, String tenantCode, Map<String, Object> map) {
        // The refund code and tenant locate the return, and the JSON map carries the data for the
        // step being performed, such as return shipping or the refund itself.
        PostParamMap<String, Object> pmap = new PostParamMap<>("oc.refund.sendRefundRes");
        pmap.putParam("refundCode", refundCode);
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 记录退单审核信息
     */
    public HtmlJsonReBean updateRefundExamine(Map<String, Object> map, String tenantCode, String refundCode) {
        // The argument order here is map, tenant, refund code, which differs from the sibling flow
        // methods that take refund code, tenant, map. Callers have to mind this, because the two
        // Strings sit next to each other and a swap would still compile.
        PostParamMap<String, Object> pmap = new PostParamMap<>("oc.refund.updateRefundExamine");
        pmap.putParamToJson("map", map);
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("refundCode", refundCode);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 拒绝退单
     */
    public HtmlJsonReBean updateRefundRefuse(String refundCode, String tenantCode, Map<String, Object> map) {
        // Refusal and approval (updateRefundRes) send the same three fields and differ only in the
        // route name.
        PostParamMap<String, Object> pmap = new PostParamMap<>("oc.refund.updateRefundRefuse");
        pmap.putParam("refundCode", refundCode);
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 审核通过退单
     */
    public HtmlJsonReBean updateRefundRes(String refundCode, String tenantCode, Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("oc.refund.updateRefundRes");
        pmap.putParam("refundCode", refundCode);
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 按发货单号修改发货单状态
     */
    public HtmlJsonReBean updateSendgoodsStateByCode(String tenantCode, String sendgoodsCode, String userCode, Integer dataState, Integer oldDataState) {
        // This shipment-state change is sent under the refund namespace. Like the other state
        // updates, it carries both the new and the old state, plus the acting user's code.
        PostParamMap<String, Object> pmap = new PostParamMap<>("oc.refund.updateSendgoodsStateByCode");
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("sendgoodsCode", sendgoodsCode);
        pmap.putParam("userCode", userCode);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 按发货单保存退单
     */
    public HtmlJsonReBean saveSgsendgoodsRefund(OcRefundDomain ocRefundDomain) {
        // A return is created from a shipment here through a separate route, using the same domain
        // type and JSON key as saveRefund.
        PostParamMap<String, Object> pmap = new PostParamMap<>("oc.refund.saveSgsendgoodsRefund");
        pmap.putParamToJson("ocRefundDomain", ocRefundDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 查询京东售后服务类型
     */
    public HtmlJsonReBean queryVopRefundAtt(String thirdApplyId, String orderId, String skuIds, String memberCode, String tenantCode, String channelCode) {
        // skuIds is a single String, so the caller has to put several item ids into that one value
        // before calling.
        PostParamMap<String, Object> pmap = new PostParamMap<>("oc.refund.queryVopRefundAtt");
        pmap.putParam("thirdApplyId", thirdApplyId);
        pmap.putParam("orderId", orderId);
        pmap.putParam("skuIds", skuIds);
        pmap.putParam("memberCode", memberCode);
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("channelCode", channelCode);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 查询京东售后详情
     */
    public HtmlJsonReBean queryVopRefundInfo(String thirdApplyId, String orderId, String memberCode, String tenantCode, String channelCode) {
        // The same identifying fields as queryVopRefundAtt are sent, without the item ids, so the
        // detail covers the whole application and order.
        PostParamMap<String, Object> pmap = new PostParamMap<>("oc.refund.queryVopRefundInfo");
        pmap.putParam("thirdApplyId", thirdApplyId);
        pmap.putParam("orderId", orderId);
        pmap.putParam("memberCode", memberCode);
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("channelCode", channelCode);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 查询京东售后概要
     */
    public HtmlJsonReBean getVopAfsOutline(String thirdApplyId, String orderId, String skuId, String memberCode, String tenantCode, String channelCode) {
        // skuId is singular here, whereas queryVopRefundAtt takes skuIds. The outline is requested
        // for one item of the application.
        PostParamMap<String, Object> pmap = new PostParamMap<>("oc.refund.getVopAfsOutline");
        pmap.putParam("thirdApplyId", thirdApplyId);
        pmap.putParam("orderId", orderId);
        pmap.putParam("skuId", skuId);
        pmap.putParam("memberCode", memberCode);
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("channelCode", channelCode);
        return htmlIBaseService.sendMesReBean(pmap);
    }
}
