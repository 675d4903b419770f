/*
 * Creates payment trades for a single order, for one instalment, or for a batch of orders sharing
 * a batch code. Each of these first fetches the order data to get the amount and merchant, then
 * hands them to savePtrade, which builds and sends the trade record and returns a PayInfo. The
 * class also lists the payment channels for an environment, as a list or keyed by code, reads and
 * saves instalment lists, and reads and saves settlement lists. None of the methods keeps state
 * between calls.
 */
package cn.com.qj.bff.service.pay;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.OcContractReDomain;
import cn.com.qj.bff.domain.oc.OcContractSettlDomain;
import cn.com.qj.bff.domain.oc.OcContractSubReDomain;
import cn.com.qj.bff.domain.oc.OcContractSublistDomain;
import cn.com.qj.bff.domain.pay.PayChannel;
import cn.com.qj.bff.domain.pay.PayInfo;
import cn.com.qj.bff.domain.pte.PtePtfchannelReDomain;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.springframework.stereotype.Repository;

/**
 * 支付服务：为订单建立支付流水、查询支付渠道、保存合同结算清单
 */
@Repository
public class PayService extends SupperFacade {

    /**
     * 支付下单：按订单金额建立支付流水
     */
    public PayInfo savePay(Map<String, Object> envmap, String userPcode, String contractBillcode, String oauthEnvCode, String tenantCode) {
        // The order is fetched first because its amount and member code are not passed in; they
        // become the trade amount and the merchant code.
        PostParamMap<String, Object> pmap = new PostParamMap<>("oc.contract.getContractByCode");
        pmap.putParam("contractBillcode", contractBillcode);
        pmap.putParam("tenantCode", tenantCode);
        OcContractReDomain ocContractReDomain = htmlIBaseService.senReObject(pmap, OcContractReDomain.class);
        // A missing order yields null with no trade created, so callers have to handle a null
        // PayInfo.
        if (null == ocContractReDomain) {
            return null;
        }
        // The order bill code doubles as the business order number, and the order's member code is
        // used as the merchant code.
        return savePtrade(envmap, userPcode, contractBillcode, ocContractReDomain.getDataBmoney(), ocContractReDomain.getMemberCode(), oauthEnvCode, tenantCode);
    }

    /**
     * 分次支付下单：按分次付款的金额建立支付流水
     */
    public PayInfo saveSubPay(Map<String, Object> envmap, String userPcode, String contractBillcode, String contractSubCode, String oauthEnvCode, String tenantCode) {
        // This uses the same route as OcContractSubService.getContractSubByCode, but it also sends
        // the order bill code alongside the instalment code and tenant.
        PostParamMap<String, Object> pmap = new PostParamMap<>("oc.contractSub.getContractSubByCode");
        pmap.putParam("contractBillcode", contractBillcode);
        pmap.putParam("contractSubCode", contractSubCode);
        pmap.putParam("tenantCode", tenantCode);
        OcContractSubReDomain ocContractSubReDomain = htmlIBaseService.senReObject(pmap, OcContractSubReDomain.class);
        if (null == ocContractSubReDomain) {
            return null;
        }
        // Only the instalment amount is charged, while the business order number stays the parent
        // order's bill code, not the instalment code.
        return savePtrade(envmap, userPcode, contractBillcode, ocContractSubReDomain.getContractSubMoney(), ocContractSubReDomain.getMemberCode(), oauthEnvCode, tenantCode);
    }

    /**
     * 批量支付下单：按同一批次订单的合计金额建立支付流水
     */
    public PayInfo saveBatchPay(Map<String, Object> envmap, String userPcode, String contractBbillcode, String oauthEnvCode, String tenantCode) {
        // The batch code is sent as a filter under "map", so every order sharing that code is
        // returned in one page.
        Map<String, Object> map = new HashMap<>();
        map.put("contractBbillcode", contractBbillcode);
        map.put("tenantCode", tenantCode);
        PostParamMap<String, Object> pmap = new PostParamMap<>("oc.contract.queryContractPage");
        pmap.putParamToJson("map", map);
        SupQueryResult<OcContractReDomain> result = htmlIBaseService.sendReSupObject(pmap, OcContractReDomain.class);
        // A null result, a null list or an empty list all return null before any trade is created.
        if (null == result || null == result.getList() || result.getList().isEmpty()) {
            return null;
        }
        // A null order amount counts as zero. For example, orders of 100.50, null and 20 give 0 +
        // 100.50 + 0 + 20 = 120.50. Only orders in the returned page are summed.
        BigDecimal amount = BigDecimal.ZERO;
        for (OcContractReDomain ocContractReDomain : result.getList()) {
            amount = amount.add(null == ocContractReDomain.getDataBmoney() ? BigDecimal.ZERO : ocContractReDomain.getDataBmoney());
        }
        // The batch code becomes the business order number, and the first order's member code
        // serves as the merchant for the whole batch.
        return savePtrade(envmap, userPcode, contractBbillcode, amount, result.getList().get(0).getMemberCode(), oauthEnvCode, tenantCode);
    }

    /**
     * Builds the trade record, sends it, and returns a PayInfo only when the reply bean reports
     * success; otherwise it returns null. The three save methods above all end here.
     */
    private PayInfo savePtrade(Map<String, Object> envmap, String userPcode, String businessOrderno, BigDecimal amount, String merchantCode, String oauthEnvCode, String tenantCode) {
        // A copy is taken, so the caller's envmap is not changed. Any envmap entry with the same
        // key as one set below is overwritten. A null envmap throws a NullPointerException here.
        Map<String, Object> ptrade = new HashMap<>(envmap);
        // A random UUID with its hyphens removed gives a 32-character hex sequence number that is
        // unique for each call.
        ptrade.put("ptradeSeqno", UUID.randomUUID().toString().replace("-", ""));
        // The same value is written under both businessOrderno and businessOrder, so the remote
        // side finds it under either key.
        ptrade.put("businessOrderno", businessOrderno);
        ptrade.put("businessOrder", businessOrderno);
        ptrade.put("opuserCode", userPcode);
        ptrade.put("merchantCode", merchantCode);
        ptrade.put("orderOamount", amount);
        ptrade.put("oauthEnvCode", oauthEnvCode);
        ptrade.put("tenantCode", tenantCode);
        PostParamMap<String, Object> pmap = new PostParamMap<>("pte.ptrade.savePtrade");
        pmap.putParamToJson("ptePtradeDomain", ptrade);
        HtmlJsonReBean htmlJsonReBean = htmlIBaseService.sendMesReBean(pmap);
        // On failure the message is logged and null is returned, which gives the caller the same
        // result as a missing order.
        if (!htmlJsonReBean.isSuccess()) {
            logger.error("pay.PayService.savePtrade", htmlJsonReBean.getMsg());
            return null;
        }
        PayInfo payInfo = new PayInfo();
        // The sequence number is read back from the map that was sent, so PayInfo carries exactly
        // the value the remote trade was saved with.
        payInfo.setPtradeSeqno((String) ptrade.get("ptradeSeqno"));
        payInfo.setBusinessOrderno(businessOrderno);
        payInfo.setOrderAmount(amount);
        return payInfo;
    }

    /**
     * 当前环境可用的支付渠道
     */
    public List<PayChannel> getPayChannel(UserSession userSession, String oauthEnvCode, String tenantCode, String ptradeType, String tginfoCode, String channelCode, String proappCode, String userOcode) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("pte.ptfchannel.queryPtfchannel");
        // The filter is built by getChannelParam from five values, and the remaining arguments of
        // this method are not put into the request.
        pmap.putParamToJson("map", getChannelParam(oauthEnvCode, tenantCode, ptradeType, channelCode, proappCode));
        return htmlIBaseService.senReList(pmap, PayChannel.class);
    }

    /**
     * 当前环境可用的支付渠道，按渠道代码
     */
    public Map<String, PtePtfchannelReDomain> queryChannel(String oauthEnvCode, String tenantCode, String ptradeType, UserSession userSession, String tginfoCode, String channelCode, String proappCode) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("pte.ptfchannel.queryPtfchannel");
        pmap.putParamToJson("map", getChannelParam(oauthEnvCode, tenantCode, ptradeType, channelCode, proappCode));
        // queryChannel shares the route and filter with getPayChannel but maps rows onto
        // PtePtfchannelReDomain so they can be keyed.
        List<PtePtfchannelReDomain> list = htmlIBaseService.senReList(pmap, PtePtfchannelReDomain.class);
        Map<String, PtePtfchannelReDomain> channelMap = new HashMap<>();
        if (null != list) {
            for (PtePtfchannelReDomain ptePtfchannelReDomain : list) {
                // The map is keyed by channel code. If two rows share a code, the later row
                // replaces the earlier one, and a null code goes in under the null key.
                channelMap.put(ptePtfchannelReDomain.getFchannelCode(), ptePtfchannelReDomain);
            }
        }
        // A null reply gives an empty map, not null.
        return channelMap;
    }

    /**
     * Builds the channel filter. A null argument is still stored under its key and is sent as
     * such.
     */
    private Map<String, Object> getChannelParam(String oauthEnvCode, String tenantCode, String ptradeType, String channelCode, String proappCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("oauthEnvCode", oauthEnvCode);
        map.put("tenantCode", tenantCode);
        map.put("ptradeType", ptradeType);
        map.put("channelCode", channelCode);
        map.put("proappCode", proappCode);
        return map;
    }

    /**
     * 订单当前的分次付款
     */
    public OcContractSubReDomain getContractSub(String tenantCode, String contractBillcode) {
        // This fetches the order's instalment record by order bill code alone, unlike saveSubPay,
        // which also needs the instalment code.
        PostParamMap<String, Object> pmap = new PostParamMap<>("oc.contractSub.getContractSub");
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("contractBillcode", contractBillcode);
        return htmlIBaseService.senReObject(pmap, OcContractSubReDomain.class);
    }

    /**
     * Sends the whole instalment list as one JSON value in a single remote call.
     */
    public HtmlJsonReBean saveContractSublistBatch(List<OcContractSublistDomain> ocContractSublistDomainList) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("oc.contractSub.saveContractSublistBatch");
        pmap.putParamToJson("ocContractSublistDomainList", ocContractSublistDomainList);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 订单已有的结算清单，按结算方式
     */
    public Map<String, OcContractSettlDomain> queryContractSettl(String contractBillcode, String tenantCode) {
        // The settlement records of one order are fetched as a plain list and then keyed by
        // settlement mode.
        PostParamMap<String, Object> pmap = new PostParamMap<>("oc.contract.queryContractSettl");
        pmap.putParam("contractBillcode", contractBillcode);
        pmap.putParam("tenantCode", tenantCode);
        List<OcContractSettlDomain> list = htmlIBaseService.senReList(pmap, OcContractSettlDomain.class);
        Map<String, OcContractSettlDomain> settlMap = new HashMap<>();
        if (null != list) {
            for (OcContractSettlDomain ocContractSettlDomain : list) {
                // The key is the value of getContractSettlBlance. Records with the same value
                // collapse, and the last one in list order wins. A null reply gives an empty map.
                settlMap.put(ocContractSettlDomain.getContractSettlBlance(), ocContractSettlDomain);
            }
        }
        return settlMap;
    }

    /**
     * Saves every settlement record of the list in one remote call under the key
     * "ocContractSettlDomainList".
     */
    public HtmlJsonReBean saveContractSettlBatch(List<OcContractSettlDomain> ocContractSettlDomainList) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("oc.contract.saveContractSettlBatch");
        pmap.putParamToJson("ocContractSettlDomainList", ocContractSettlDomainList);
        return htmlIBaseService.sendMesReBean(pmap);
    }
}
