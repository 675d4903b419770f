package cn.com.qj.bff.example;

import cn.com.qj.bff.controller.order.ContractComCon;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.OcContractReDomain;
import cn.com.qj.bff.domain.org.OrgUserBean;

import com.talvibex.laser.service.tool.util.JsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * Example of a host program's order controller: the order base library ContractComCon is meant to be extended
 * by the order controllers of other programs. One mapping per library job, each handing the request on to the
 * inherited method and answering its result.
 */
@Controller
@RequestMapping("/example/contract")
public class ContractExampleCon extends ContractComCon {

    /**
     * The base library asks each subclass for its context name; this controller answers
     * "contract".
     */
    @Override
    protected String getContext() {
        return "contract";
    }

    /** the buyer's organisation (customer, employee, department, company) */
    @RequestMapping("getOrgUserBean.json")
    @ResponseBody
    public OrgUserBean orgUserBean(HttpServletRequest request, String memberBcode) {
        // Only memberBcode comes from the client; the user session, company and tenant are read
        // from the request.
        return getOrgUserBean(memberBcode, getUserSession(request), getCompanyCode(request), getTenantCode(request));
    }

    /** an order by its code */
    @RequestMapping("getContractByCode.json")
    @ResponseBody
    public OcContractReDomain contractByCode(HttpServletRequest request) {
        // The lookup parameters come from assemMapParam on the request, not from named request
        // parameters.
        return getContractByCodeCom(request, assemMapParam(request));
    }

    /** wait until the new order is created */
    @RequestMapping("syncContractState.json")
    @ResponseBody
    public HtmlJsonReBean syncContractState(HttpServletRequest request, String contractBillcode) {
        return syncContractStateCom(request, contractBillcode);
    }

    /** whether the order is paid */
    @RequestMapping("checkContractPay.json")
    @ResponseBody
    public HtmlJsonReBean checkContractPay(HttpServletRequest request, String contractBillcode) {
        return checkContractPayCom(request, contractBillcode);
    }

    /** move the order on to its next step */
    @RequestMapping("sendContractNext.json")
    @ResponseBody
    public HtmlJsonReBean sendContractNext(HttpServletRequest request, String contractBillcode, Integer dataState, boolean buy) {
        return sendContractNextCom(request, contractBillcode, dataState, buy);
    }

    /** the freight of cart goods or SKUs */
    @RequestMapping("calculateFreightFare.json")
    @ResponseBody
    public HtmlJsonReBean calculateFreightFare(HttpServletRequest request, String shoppingGoodsIdStr, String skuIdStr, String areaCode, String memberBcode) {
        return calculateFreightFareCom(request, shoppingGoodsIdStr, skuIdStr, areaCode, memberBcode);
    }

    /** the shop's finished orders for balancing */
    @RequestMapping("queryContractPlatForBalance.json")
    @ResponseBody
    public List<OcContractReDomain> queryContractPlatForBalance(HttpServletRequest request, String memberCcode) {
        return queryContractPlatForBalanceCom(request, memberCcode);
    }

    /** export the rows in dataStr (a JSON array) with the sales ranking columns */
    @RequestMapping("exportExcel.json")
    @ResponseBody
    public HtmlJsonReBean export(HttpServletRequest request, String fileName, String dataStr) {
        Map<String, Object> infoMap = new HashMap<>();
        // With no logged-in user the export still runs, with a null userCode.
        infoMap.put("userCode", null == getUserSession(request) ? null : getUserSession(request).getUserCode());
        infoMap.put("fileName", fileName);
        infoMap.put("headMap", covertToatalPSumSExcelParam());
        // dataStr must be a JSON array; each element becomes a map for one row. The reply is
        // always an empty success bean, whatever the export did.
        exportExcel(request, assemMapParam(request), infoMap, JsonUtil.buildNormalBinder().getJsonToListByMap(dataStr, Object.class));
        return new HtmlJsonReBean();
    }

    /** the order with its receiver's phone masked */
    @RequestMapping("makeGoodsReceiptPhone.json")
    @ResponseBody
    public OcContractReDomain goodsReceiptPhone(OcContractReDomain ocContractReDomain) {
        // The incoming object is masked in place and the same instance is returned.
        makeGoodsReceiptPhone(ocContractReDomain);
        return ocContractReDomain;
    }

    /** order creation: orderDomainStr is a JSON array of orders */
    @RequestMapping("createOrder.json")
    @ResponseBody
    public HtmlJsonReBean saveOrder(HttpServletRequest request, String orderDomainStr, String contractType) {
        return createOrder(request, orderDomainStr, contractType);
    }
}
