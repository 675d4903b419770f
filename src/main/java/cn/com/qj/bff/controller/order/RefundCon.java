package cn.com.qj.bff.controller.order;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.ct.CtCustrelEmpReDomain;
import cn.com.qj.bff.domain.dd.DdFalgSettingDomain;
import cn.com.qj.bff.domain.dd.DdFalgSettingReDomain;
import cn.com.qj.bff.domain.fm.FmFileReDomainBean;
import cn.com.qj.bff.domain.oc.ExcelExportTemplate;
import cn.com.qj.bff.domain.oc.OcContractDomain;
import cn.com.qj.bff.domain.oc.OcContractGoodsDomain;
import cn.com.qj.bff.domain.oc.OcContractPmGoodsReDomain;
import cn.com.qj.bff.domain.oc.OcContractReDomain;
import cn.com.qj.bff.domain.oc.OcContractSettlDomain;
import cn.com.qj.bff.domain.oc.OcRefundBean;
import cn.com.qj.bff.domain.oc.OcRefundDomain;
import cn.com.qj.bff.domain.oc.OcRefundGoodsBean;
import cn.com.qj.bff.domain.oc.OcRefundGoodsDomain;
import cn.com.qj.bff.domain.oc.OcRefundJdBean;
import cn.com.qj.bff.domain.oc.OcRefundPmGoodsDomain;
import cn.com.qj.bff.domain.oc.OcRefundReDomain;
import cn.com.qj.bff.domain.oc.OcRefundSettlDomain;
import cn.com.qj.bff.domain.oc.RefundType;
import cn.com.qj.bff.domain.oc.RsSkuReDomain;
import cn.com.qj.bff.domain.org.OrgEmployeeReDomain;
import cn.com.qj.bff.domain.pe.PePaymentReDomain;
import cn.com.qj.bff.domain.pm.PmUserCouponReDomain;
import cn.com.qj.bff.domain.pm.PmUserCouponsend;
import cn.com.qj.bff.domain.pte.PtePtradeReDomain;
import cn.com.qj.bff.domain.sg.SgSendgoodsDomain;
import cn.com.qj.bff.domain.sg.SgSendgoodsGoodsDomain;
import cn.com.qj.bff.domain.sg.SgSendgoodsGoodsReDomain;
import cn.com.qj.bff.domain.sg.SgSendgoodsReDomain;
import cn.com.qj.bff.service.crp.CrpUrechargeService;
import cn.com.qj.bff.service.ct.CtCustrelService;
import cn.com.qj.bff.service.dd.DdFalgSettingService;
import cn.com.qj.bff.service.fm.FileService;
import cn.com.qj.bff.service.oc.OcContractPmGoodsService;
import cn.com.qj.bff.service.oc.OcContractService;
import cn.com.qj.bff.service.oc.OcRefundService;
import cn.com.qj.bff.service.oc.OcShoppingService;
import cn.com.qj.bff.service.org.OrgEmployeeService;
import cn.com.qj.bff.service.pe.PePaymentService;
import cn.com.qj.bff.service.pm.PmUserCouponService;
import cn.com.qj.bff.service.pm.PmUserUsecouponService;
import cn.com.qj.bff.service.pte.PtePtradeService;
import cn.com.qj.bff.service.sg.SgSendgoodsService;
import cn.com.qj.bff.springmvc.SpringmvnNewController;

import com.talvibex.laser.service.suppercore.cache.dis.SupDisUtil;
import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;
import com.talvibex.laser.service.tool.util.BeanUtils;
import com.talvibex.laser.service.tool.util.JsonUtil;
import com.talvibex.laser.service.tool.util.ListUtil;
import com.talvibex.laser.service.tool.util.MapUtil;
import com.talvibex.laser.service.tool.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;

/**
 * Spring MVC controller whose base class SpringmvnNewController supplies the inherited logger,
 * session lookup, tenant and parameter-map helpers, htmlIBaseService and exportComExcel used by
 * every endpoint here.
 */
@Controller
@RequestMapping(value = "/web/oc/refund", name = "退款服务")
public class RefundCon extends SpringmvnNewController {
    /**
     * Prefix for log keys; some failures also return it, with a suffix, as the error code of the
     * HtmlJsonReBean, e.g. "oc.refund.con.saveRefund.ex".
     */
    private static String CODE = "oc.refund.con";

    @Autowired
    private OcRefundService ocRefundService;
    @Autowired
    private DdFalgSettingService ddFalgSettingService;
    /**
     * Used only by uploadRefFile to store uploaded refund attachments.
     */
    @Autowired
    private FileService fileService;
    @Autowired
    private OcContractService ocContractService;
    /**
     * Used only by verificationRefund to find the coupon sending tied to an order.
     */
    @Autowired
    private PmUserUsecouponService pmUserUsecouponService;
    /**
     * Used only by verificationRefund to read the state of the user's coupon.
     */
    @Autowired
    private PmUserCouponService pmUserCouponService;
    /**
     * Shipment service used by the shipment-based refund path, by querySgInfoByRefund,
     * cancelSendgoods and refundMoney.
     */
    @Autowired
    private SgSendgoodsService sgSendgoodsService;
    /**
     * Supplies the order's promotion rows that makeRefundGoodsList apportions onto each refunded
     * goods line.
     */
    @Autowired
    private OcContractPmGoodsService ocContractPmGoodsService;
    @Autowired
    private OcShoppingService ocShoppingService;
    /**
     * Used only by queryOcRefundPageRule to find the employee record of the logged-in user.
     */
    @Autowired
    private OrgEmployeeService orgEmployeeService;
    /**
     * Used only by queryOcRefundPageRule to list the customers related to that employee.
     */
    @Autowired
    private CtCustrelService ctCustrelService;
    /**
     * Used only by refundMoney to change a buyer's available quota when the channel is "1".
     */
    @Autowired
    private CrpUrechargeService crpUrechargeService;
    /**
     * Used only by auditPlus to block approval while the order's payment is not in state 5.
     */
    @Autowired
    private PePaymentService pePaymentService;
    /**
     * Used only by auditPlus to block approval while any trade linked to the order's ptradeSeqno
     * is not in state 5.
     */
    @Autowired
    private PtePtradeService ptePtradeService;

    /**
     * Context name handed to the base controller.
     */
    @Override
    protected String getContext() {
        return "refund";
    }

    /**
     * @param request
     * @param params
     * @return
     */
    @RequestMapping(value = "saveRefundForPlat.json", name = "平台增加退款服务")
    @ResponseBody
    public HtmlJsonReBean saveRefundForPlat(HttpServletRequest request, String params) {
        // Platform-side creation; the PLAT code means saveRefund skips its buyer ownership check,
        // which applies only to the USER code.
        return saveRefund(request, params, RefundType.PLAT.getCode());
    }

    /**
     * @param request
     * @param params
     * @return
     */
    @RequestMapping(value = "saveRefundForMem.json", name = "商家增加退款服务")
    @ResponseBody
    public HtmlJsonReBean saveRefundForBus(HttpServletRequest request, String params) {
        // Merchant-side creation under path saveRefundForMem.json; the MEM code also skips the
        // buyer ownership check in saveRefund.
        return saveRefund(request, params, RefundType.MEM.getCode());
    }

    /**
     * @param request
     * @param params
     * @param refundUsertype
     * @return
     */
    private HtmlJsonReBean saveRefund(HttpServletRequest request, String params, String refundUsertype) {
        // Shared creation path for the USER, PLAT and MEM endpoints; a null params string is
        // rejected before any parsing or lookup happens.
        if (null == params) {
            this.logger.error(CODE + ".params", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
        }
        // The JSON binder yields null for input it cannot map, which the next check treats the
        // same as a missing goods list.
        OcRefundBean ocRefundBean = (OcRefundBean) JsonUtil.buildNormalBinder().getJsonToObject(params, OcRefundBean.class);
        // 获取信息
        if (null == ocRefundBean || null == ocRefundBean.getOcRefundGoodsBeanList() || ocRefundBean.getOcRefundGoodsBeanList().isEmpty()) {
            // A refund needs at least one goods line; a null bean, a null list and an empty list
            // all return the same 参数为空 error.
            this.logger.error(CODE + ".saveRefund", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
        }
        //判断退款金额是否为空
        if (null == ocRefundBean.getRefundMoney()) {
            // refundMoney is required here because the two compareTo checks against the order
            // amount and zero below would otherwise fail on null.
            this.logger.error(CODE + ".saveRefund.refundMoney", "refundMoney is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "refundMoney");
        }

        // 复制ocContractDomain
        OcRefundDomain ocRefundDomain = new OcRefundDomain();
        //获取合同信息
        Map<String, Object> map = new HashMap<>();
        // The order is looked up by the bill code the client sent and the tenant of the request,
        // not a tenant taken from the JSON.
        map.put("contractBillcode", ocRefundBean.getContractBillcode());
        map.put("tenantCode", getTenantCode(request));
        OcContractReDomain ocContractReDomain = ocContractService.getContractByCode(map);
        // compareTo returns 1 only when strictly greater, so a refund equal to the order's
        // dataBmoney passes: against 100.00, a refund of 100.00 is accepted and 100.01 is
        // rejected.
        if (ocRefundBean.getRefundMoney().compareTo(ocContractReDomain.getDataBmoney()) == 1) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "退款金额不能大于订单金额");
        }
        // Negative amounts are rejected, zero is allowed, so a goods-only return with refundMoney
        // 0 can still be created.
        if (ocRefundBean.getRefundMoney().compareTo(BigDecimal.ZERO) < 0) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "退款金额不能为负数");
        }
        // Only USER submissions are tied to the caller: the order's memberBcode must equal the
        // session's userPcode, otherwise 信息异常 is returned before anything is built.
        if (RefundType.USER.getCode().equals(refundUsertype) && !ocContractReDomain.getMemberBcode().equals(this.getUserSession(request).getUserPcode())) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "信息异常");
        }
        try {
            // Every matching property of the stored order is copied into the refund first, so
            // tenant, bill code, member codes and amounts come from the order; the setters below
            // then overwrite the refund-specific fields.
            BeanUtils.copyAllPropertys(ocRefundDomain, ocContractReDomain);
        } catch (Exception e2) {
            this.logger.error(CODE + ".ocContractDomain.ex", e2);
            // A copy failure returns the exception message under the code CODE plus
            // ".ocContractDomain.ex" rather than the generic error code.
            return new HtmlJsonReBean(CODE + ".ocContractDomain.ex", e2.getMessage());
        }
        // goodsClass is set again from the order explicitly after the bulk copy.
        ocRefundDomain.setGoodsClass(ocContractReDomain.getGoodsClass());
        // 保存售后信息

        try {

            // Each optional contact and pickup field is applied only when non-blank, so an empty
            // value from the client never replaces what the bulk copy put into the refund.
            if (StringUtils.isNotBlank(ocRefundBean.getRefundPake())) {
                ocRefundDomain.setRefundPake(ocRefundBean.getRefundPake());
            }
            if (StringUtils.isNotBlank(ocRefundBean.getRefundArrdess())) {
                ocRefundDomain.setRefundArrdess(ocRefundBean.getRefundArrdess());
            }
            if (StringUtils.isNotBlank(ocRefundBean.getRefundPakedes())) {
                ocRefundDomain.setRefundPakedes(ocRefundBean.getRefundPakedes());
            }
            if (StringUtils.isNotBlank(ocRefundBean.getRefundMem())) {
                ocRefundDomain.setRefundMem(ocRefundBean.getRefundMem());
            }
            if (StringUtils.isNotBlank(ocRefundBean.getRefundTel())) {
                ocRefundDomain.setRefundTel(ocRefundBean.getRefundTel());
            }
            if (StringUtils.isNotBlank(ocRefundBean.getRefundPhone())) {
                ocRefundDomain.setRefundPhone(ocRefundBean.getRefundPhone());
            }
            if (StringUtils.isNotBlank(ocRefundBean.getRefundEmail())) {
                ocRefundDomain.setRefundEmail(ocRefundBean.getRefundEmail());
            }
            if (StringUtils.isNotBlank(ocRefundBean.getContractPumode())) {
                ocRefundDomain.setContractPumode(ocRefundBean.getContractPumode());
            }
            if (StringUtils.isNotBlank(ocRefundBean.getRefundArrdesscode())) {
                ocRefundDomain.setRefundArrdesscode(ocRefundBean.getRefundArrdesscode());
            }
            // These fields are set unconditionally, so a missing value in the JSON leaves them
            // null on the refund.
            ocRefundDomain.setRefundReceiptArrdess(ocRefundBean.getRefundReceiptArrdess());
            // Records which endpoint created the refund; coverOrderStatePg later turns 0, 1 and 2
            // of this field into labels in the export.
            ocRefundDomain.setRefundUsertype(refundUsertype);
            ocRefundDomain.setRefundCode(ocRefundBean.getRefundCode());
            ocRefundDomain.setRefundType(ocRefundBean.getRefundType());
            ocRefundDomain.setRefundMoney(ocRefundBean.getRefundMoney());
            ocRefundDomain.setRefundEx(ocRefundBean.getRefundEx());
            ocRefundDomain.setRefundMeo(ocRefundBean.getRefundMeo());
            ocRefundDomain.setAddressCode(ocRefundBean.getAddressCode());
            // contractState keeps the order's dataState as it was when the refund was requested.
            ocRefundDomain.setContractState(ocContractReDomain.getDataState());
            ocRefundDomain.setOcRefundFileDomainList(ocRefundBean.getOcRefundFileDomainList());
            // makeRefundGoodsList validates each requested quantity against the order and throws
            // with a Chinese message on failure, which the catch below returns; it also overwrites
            // the order's contractAmoney, which makeOcRefundSettlDomainList reads later.
            ocRefundDomain.setOcRefundGoodsDomainList(makeRefundGoodsList(ocRefundBean.getOcRefundGoodsBeanList(), ocContractReDomain));
            // Receipt contact fields start empty; updateRefundByCode fills them in once a return
            // address is chosen.
            ocRefundDomain.setGoodsReceiptMem("");
            ocRefundDomain.setGoodsReceiptPhone("");
            ocRefundDomain.setGoodsReceiptArrdess("");
            // Status code string handed to the service with the new refund.
            ocRefundDomain.setDataStatestr("61");
            // 获取商家
            if(ListUtil.isNotEmpty(ocRefundDomain.getOcRefundGoodsDomainList())){
                // Supplier code and name come from the first goods line, which got them from the
                // order goods (or channel SKU) copy, so a multi-line refund records the first
                // line's supplier.
                ocRefundDomain.setMemberCcode(ocRefundDomain.getOcRefundGoodsDomainList().get(0).getMemberCcode());
                ocRefundDomain.setMemberCname(ocRefundDomain.getOcRefundGoodsDomainList().get(0).getMemberCname());
            }
        } catch (Exception e) {
            // Exceptions thrown while building goods lines, such as 申请售后商品数量不足, reach the caller
            // as the response message.
            logger.error(CODE + ".saveRefund.ex", e);
            return new HtmlJsonReBean(CODE + ".saveRefund.ex", e.getMessage());
        }
        // 订单结算信息
        List<OcRefundSettlDomain> ocRefundSettlDomainList = makeOcRefundSettlDomainList(ocRefundBean.getOcRefundGoodsBeanList(), ocRefundDomain, ocContractReDomain);
        // The settlement list may be null when the order has no INT settlement rows; it is stored
        // as is.
        ocRefundDomain.setOcRefundSettlDomainList(ocRefundSettlDomainList);

        // The domain is published before the save call, so the message reflects the refund as
        // built here whatever the save returns.
        sendReFundOrderBigData(ocRefundDomain);
        // The service's save result is returned unchanged to the caller.
        return ocRefundService.saveRefund(ocRefundDomain);
    }

    /**
     * 订单结算信息
     *
     * @param ocRefundGoodsBeanList
     * @param ocRefundDomain
     * @param ocContractReDomain
     * @return
     */
    private List<OcRefundSettlDomain> makeOcRefundSettlDomainList(List<OcRefundGoodsBean> ocRefundGoodsBeanList, OcRefundDomain ocRefundDomain, OcContractReDomain ocContractReDomain) {

        // A null refund has no tenant or bill code to query with, so null is returned.
        if (null == ocRefundDomain) {
            logger.error(CODE + ".makeOcRefundSettlDomainList.ocRefundGoodsList", "param is null");
            return null;
        }
        //结算信息
        Map<String, Object> map = new HashMap<>();
        // Settlement rows are fetched for the same tenant and order bill code the refund carries
        // from the order copy.
        map.put("tenantCode", ocRefundDomain.getTenantCode());
        map.put("contractBillcode", ocRefundDomain.getContractBillcode());
        BigDecimal sum = BigDecimal.ZERO;
        BigDecimal refundMoney = ocRefundDomain.getRefundMoney();
        List<OcContractSettlDomain> ocContractSettlDomainList = new ArrayList<>();
        // queryContractSettlPage returns one page of the order's settlement rows; only that page
        // is examined.
        SupQueryResult<OcContractSettlDomain> ocContractSettlDomainSupQueryResult = ocContractService.queryContractSettlPage(map);
        if(ListUtil.isNotEmpty(ocContractSettlDomainSupQueryResult.getList())){
            for(OcContractSettlDomain ocContractSettlDomain:ocContractSettlDomainSupQueryResult.getList()){
                // Only rows whose contractSettlBlance equals "INT" become refund settlement lines;
                // all other rows are dropped.
                if("INT".equals(ocContractSettlDomain.getContractSettlBlance())){
                    ocContractSettlDomainList.add(ocContractSettlDomain);
                }
            }
        }
        // Without any INT row there is nothing to refund against, so null is returned and
        // saveRefund stores a null settlement list.
        if (ListUtil.isEmpty(ocContractSettlDomainList)) {
            logger.error(CODE + ".makeOcRefundSettlDomainList.ocContractSettlDomainList", "param is null");
            return null;
        }
        // check decides the calculation mode: true means this request refunds everything left on
        // every order line, false means a partial refund; it also raises the order goods'
        // contractGoodsRefnum by the requested quantities.
        boolean flag = check(ocRefundGoodsBeanList, ocContractReDomain);

        // 信息转换
        List<OcRefundSettlDomain> ocRefundSettlDomainList = new ArrayList<>();
        for (int i = 0; i < ocContractSettlDomainList.size(); i++) {

            OcContractSettlDomain ocContractSettlDomain = ocContractSettlDomainList.get(i);
            // Each refund settlement line starts as a property copy of its order settlement row.
            OcRefundSettlDomain ocRefundSettlDomain = ocRefundSettlDomain(ocContractSettlDomain);
            //receivable应收  实收
            if (flag) {
                //实收为空按0处理
                if (null==ocContractSettlDomain.getContractSettlRmoney()){
                    // A null received amount is replaced by zero on the order row itself so the
                    // subtraction below can run.
                    ocContractSettlDomain.setContractSettlRmoney(BigDecimal.ZERO);
                }
                // Full refund: the line amount is what is still unpaid, receivable minus received;
                // e.g. pmoney 100.00 with rmoney 30.00 gives 70.00.
                BigDecimal money1 = ocContractSettlDomain.getContractSettlPmoney().subtract(ocContractSettlDomain.getContractSettlRmoney());
                ocRefundSettlDomain.setContractSettlPmoney(money1);
            } else { //根据比例重算金额
                //商品金额 = 退换商品金额*结算金额/合同金额
                BigDecimal goodsMoney = ocContractReDomain.getContractAmoney().multiply(ocContractSettlDomain.getContractSettlPmoney()).divide(ocContractReDomain.getContractInmoney(), 2, BigDecimal.ROUND_HALF_DOWN);
                ocRefundSettlDomain.setContractSettlPmoney(goodsMoney);
            }
            ocRefundSettlDomainList.add(ocRefundSettlDomain);
        }
        // One refund settlement line per INT order settlement row, in query order.
        return ocRefundSettlDomainList;
    }

    /**
     * @param ocContractSettlDomain
     * @return
     */
    public OcRefundSettlDomain ocRefundSettlDomain(OcContractSettlDomain ocContractSettlDomain) {

        // Returns null for null input and for a failed property copy, logging both cases.
        if (null == ocContractSettlDomain) {
            this.logger.error(this.CODE + ".ocRefundSettlDomain", "param is null");
            return null;
        }
        OcRefundSettlDomain ocRefundSettlDomain = new OcRefundSettlDomain();
        try {
            // All matching properties, including amounts, come over from the order settlement;
            // callers then overwrite contractSettlPmoney.
            BeanUtils.copyAllPropertys(ocRefundSettlDomain, ocContractSettlDomain);
        } catch (Exception e) {
            this.logger.error(this.CODE + ".ocRefundSettlDomain.ex", e);
            return null;
        }
        return ocRefundSettlDomain;
    }

    /**
     * 检验 退货商品数量和订单商品数量关系
     *
     * @param ocRefundGoodsBeanList
     * @param ocContractReDomain
     * @return
     */
    public boolean check(List<OcRefundGoodsBean> ocRefundGoodsBeanList, OcContractReDomain ocContractReDomain) {
        // Returns true only when, after adding this request's quantities, no order line has any
        // quantity left to refund; empty input or a null order returns false.
        boolean flag = false;
        if (ListUtil.isEmpty(ocRefundGoodsBeanList) || null == ocContractReDomain) {
            logger.info(CODE + ".check", "param is null");
            return flag;
        }
        // Requested lines are indexed by contract goods code; when two requested lines share a
        // code, only the later one counts.
        Map<String, OcRefundGoodsBean> contractGoodsMap = refundGoodsBean(ocRefundGoodsBeanList);
        flag = true;
        // Walks every order goods line, not just the requested ones, because any line with
        // quantity remaining makes the refund partial.
        for (OcContractGoodsDomain ocContractGoods : ocContractReDomain.getGoodsList()) {
            if (null == ocContractGoods.getContractGoodsRefnum()) {
                // A null refunded count is set to zero on the order line itself, so the change
                // persists on the shared order object.
                ocContractGoods.setContractGoodsRefnum(BigDecimal.ZERO);
            }
            // Lines the request does not mention keep their current refunded count.
            OcRefundGoodsBean ocRefundGoodsBean = contractGoodsMap.get(ocContractGoods.getContractGoodsCode());
            if (null != ocRefundGoodsBean) {
                BigDecimal contractGoodsRefnum = ocContractGoods.getContractGoodsRefnum();
                if (null == contractGoodsRefnum) {
                    contractGoodsRefnum = BigDecimal.ZERO;
                }
                // The requested amount is added to the order line's refunded count in place; e.g.
                // refunded 1 plus requested 2 gives 3.
                ocContractGoods.setContractGoodsRefnum(ocRefundGoodsBean.getGoodsCamount().add(contractGoodsRefnum));
            }
            // Remaining = ordered − refunded, truncated by intValue, so 0.5 left counts as none;
            // e.g. line A ordered 3 refunded 3 passes, line B ordered 2 refunded 0 makes the
            // result false and stops the loop.
            if (ocContractGoods.getGoodsCamount().subtract(ocContractGoods.getContractGoodsRefnum()).intValue() > 0) {
                flag = false;
                break;
            }
        }
        return flag;
    }

    /**
     * 重组map
     *
     * @param ocRefundGoodsBeanList
     * @return
     */
    public Map<String, OcRefundGoodsBean> refundGoodsBean(List<OcRefundGoodsBean> ocRefundGoodsBeanList) {
        // Empty input returns null rather than an empty map; check guards against that case before
        // calling.
        if (ListUtil.isEmpty(ocRefundGoodsBeanList)) {
            logger.error(CODE + ".refundGoodsBean.goodsList", "param is null");
            return null;
        }
        Map<String, OcRefundGoodsBean> map = new HashMap<>();
        for (OcRefundGoodsBean ocContractGoodsDomain : ocRefundGoodsBeanList) {
            // A null requested quantity becomes zero on the bean itself, so later arithmetic on it
            // does not fail.
            if (null == ocContractGoodsDomain.getGoodsCamount()) {
                ocContractGoodsDomain.setGoodsCamount(BigDecimal.ZERO);
            }
            if (null == ocContractGoodsDomain.getGoodsCamount()) {
                ocContractGoodsDomain.setGoodsCamount(BigDecimal.ZERO);
            }
            // Keyed by contract goods code; a duplicate code replaces the earlier bean.
            map.put(ocContractGoodsDomain.getContractGoodsCode(), ocContractGoodsDomain);
        }
        return map;
    }

    /**
     * @param request
     * @param params
     * @return
     */
    @RequestMapping(value = "saveRefund.json", name = "增加退款服务")
    @ResponseBody
    public HtmlJsonReBean saveRefund(HttpServletRequest request, String params) {
        // Buyer-side creation; the USER code makes saveRefund require that the order belongs to
        // the session's user.
        return saveRefund(request, params, RefundType.USER.getCode());
    }

    /**
     * @param request
     * @param params
     * @return
     */
    @RequestMapping(value = "jDsaveRefund.json", name = "京东售后申请")
    @ResponseBody
    public HtmlJsonReBean jDsaveRefund(HttpServletRequest request, String params) {
        // Creates a refund from an OcRefundJdBean; unlike saveRefund it has no refund-money bound
        // checks and builds no settlement list.
        if (null == params) {
            this.logger.error(CODE + ".params", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
        }
        // The buyer-scoped query built from the request must match at least one order, otherwise
        // the request is rejected as 参数为空.
        Map<String, Object> paramStr = this.assemMapBuyParam(request);
        SupQueryResult<OcContractReDomain> ocContractReDomainSupQueryResult = this.ocContractService.queryContractPage(paramStr);
        if (ListUtil.isEmpty(ocContractReDomainSupQueryResult.getList())) {
            this.logger.error(CODE + ".jDsaveRefund", "ocContractReDomainSupQueryResult is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
        }
        // Parsed as OcRefundJdBean; as in saveRefund, a null result or empty goods list is
        // rejected.
        OcRefundJdBean ocRefundBean = (OcRefundJdBean) JsonUtil.buildNormalBinder().getJsonToObject(params, OcRefundJdBean.class);
        // 获取信息
        if (null == ocRefundBean || null == ocRefundBean.getOcRefundGoodsBeanList() || ocRefundBean.getOcRefundGoodsBeanList().isEmpty()) {
            this.logger.error(CODE + ".saveRefund", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
        }
        // 复制ocRefundDomain
        OcRefundDomain ocRefundDomain = new OcRefundDomain();
        //获取合同信息
        Map<String, Object> map = new HashMap<>();
        // The order is loaded by the bill code in the JSON and the request tenant, independent of
        // the buyer-scoped query above.
        map.put("contractBillcode", ocRefundBean.getContractBillcode());
        map.put("tenantCode", this.getTenantCode(request));
        OcContractReDomain ocContractReDomain = this.ocContractService.getContractByCode(map);
        try {
            // The bean is copied first and the order second, so any property present on both ends
            // up with the order's value; the explicit setters below restore the refund fields from
            // the bean.
            BeanUtils.copyAllPropertys(ocRefundDomain, ocRefundBean);
            BeanUtils.copyAllPropertys(ocRefundDomain, ocContractReDomain);
        } catch (Exception e2) {
            this.logger.error(CODE + ".ocContractDomain.ex", e2);
            // Copy failures return the exception message under a CODE-based error code.
            return new HtmlJsonReBean(CODE + ".ocContractDomain.ex", e2.getMessage());
        }
        // 保存售后信息
        try {
            // Refund identity, type, amount, reason text and address are taken from the request
            // after the bulk copies.
            ocRefundDomain.setRefundCode(ocRefundBean.getRefundCode());
            ocRefundDomain.setRefundType(ocRefundBean.getRefundType());
            ocRefundDomain.setRefundMoney(ocRefundBean.getRefundMoney());
            ocRefundDomain.setRefundEx(ocRefundBean.getRefundEx());
            ocRefundDomain.setRefundMeo(ocRefundBean.getRefundMeo());
            ocRefundDomain.setAddressCode(ocRefundBean.getAddressCode());
            ocRefundDomain.setContractState(ocContractReDomain.getDataState());
            ocRefundDomain.setOcRefundFileDomainList(ocRefundBean.getOcRefundFileDomainList());
            // Same goods-line builder as saveRefund: it throws on unknown goods or over-quantity
            // and overwrites the order's contractAmoney.
            ocRefundDomain.setOcRefundGoodsDomainList(makeRefundGoodsList(ocRefundBean.getOcRefundGoodsBeanList(), ocContractReDomain));
            // Receipt contact fields start empty, as in saveRefund.
            ocRefundDomain.setGoodsReceiptMem("");
            ocRefundDomain.setGoodsReceiptPhone("");
            ocRefundDomain.setGoodsReceiptArrdess("");
            // 获取商家
            if(ListUtil.isNotEmpty(ocRefundDomain.getOcRefundGoodsDomainList())){
                // The supplier comes from the first goods line.
                ocRefundDomain.setMemberCcode(ocRefundDomain.getOcRefundGoodsDomainList().get(0).getMemberCcode());
                ocRefundDomain.setMemberCname(ocRefundDomain.getOcRefundGoodsDomainList().get(0).getMemberCname());
            }
        } catch (Exception e) {
            // Exceptions thrown while building goods lines are returned with their message.
            this.logger.error(CODE + ".saveRefund.ex", e);
            return new HtmlJsonReBean(CODE + ".saveRefund.ex", e.getMessage());
        }
        // Published to the message topic before the save, as in saveRefund.
        this.sendReFundOrderBigData(ocRefundDomain);
        return this.ocRefundService.saveRefund(ocRefundDomain);
    }

    /**
     * 获取信息
     *
     * @param request
     * @param refundCode
     * @return
     */
    @RequestMapping(value = "jDgetRefundByCode.json", name = "根据CODE获取jD退款服务信息")
    @ResponseBody
    public OcRefundReDomain jDgetRefundByCode(HttpServletRequest request, String refundCode) {
        // A null code returns null instead of an error bean.
        if (null == refundCode) {
            logger.error(CODE + ".getRefundByCode.refundCode", "param is null");
            return null;
        }
        // The refund is returned only when the buyer-scoped refund query built from the request
        // matches at least one row.
        Map<String, Object> paramStr = this.assemMapBuyParam(request);
        SupQueryResult<OcRefundReDomain> ocRefundReDomainSupQueryResult = this.ocRefundService.queryRefundReDomainPage(paramStr);
        if (ListUtil.isEmpty(ocRefundReDomainSupQueryResult.getList())) {
            this.logger.error(CODE + ".jDgetRefundByCode", "ocRefundReDomainSupQueryResult is null");
            return null;
        }
        // The record itself is then fetched by code and request tenant alone.
        Map<String, Object> map = new HashMap<>();
        map.put("refundCode", refundCode);
        map.put("tenantCode", this.getTenantCode(request));
        return ocRefundService.getRefundByCode(map);
    }

    /**
     * 查询jD退款服务列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryjDRefundPage.json", name = "查询jD退款服务分页列表")
    @ResponseBody
    public SupQueryResult<OcRefundReDomain> queryjDRefundPage(HttpServletRequest request) {
        // Member-scoped list parameters with ordering and fuzzy matching switched on.
        Map<String, Object> param = this.assemMapMemberParam(request);
        if (null != param) {
            param.put("order", Boolean.valueOf(true));
            param.put("fuzzy", Boolean.valueOf(true));
        }
        //jd京东合同
        param.put("contractType", "16");
        // The contractType "16" set just above restricts the page to that contract type;
        // queryjDBooksRefundPage is identical apart from using "17".
        return ocRefundService.queryRefundReDomainPage(param);
    }

    /**
     * 查询jD书店退款信息
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryjDBooksRefundPage.json", name = "查询jD图书退款服务分页列表")
    @ResponseBody
    public SupQueryResult<OcRefundReDomain> queryjDBooksRefundPage(HttpServletRequest request) {
        Map<String, Object> param = this.assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        //jd京东合同
        param.put("contractType", "17");
        // Same as queryjDRefundPage but filtered on contractType "17".
        return ocRefundService.queryRefundReDomainPage(param);
    }

    /**
     * 订单商品信息
     *
     * @param ocRefundGoodsList
     * @param ocContractDomain
     * @return
     */
    private List<OcRefundGoodsDomain> makeRefundGoodsList(List<OcRefundGoodsBean> ocRefundGoodsList, OcContractDomain ocContractDomain) throws Exception {


        // Builds one OcRefundGoodsDomain per requested line; any validation failure throws so the
        // caller aborts the whole refund.
        if (null == ocRefundGoodsList) {
            logger.error(CODE + ".makeRefundGoodsList.ocRefundGoodsList", "param is null");
            return null;
        }
        //退货商品信息
        List<OcRefundGoodsDomain> ocRefundGoodsDomainList = new ArrayList<>();
        // Running total of purchase price × requested quantity over all lines; it replaces the
        // order's contractAmoney at the end.
        BigDecimal sumMoney = BigDecimal.ZERO;
        //促销商品 Map
        Map<String, List<OcContractPmGoodsReDomain>> contractGoodsPmMap = null;
        // 合同商品信息
        Map<String, OcContractGoodsDomain> contractGoodsMap = contractGoodsMap(ocContractDomain.getGoodsList());

        //促销商品金额信息
        Map<String, Object> map = new HashMap<>();
        // The order's promotion rows are fetched by tenant and bill code; when there are none the
        // grouped map stays null and promotion shares are skipped.
        map.put("tenantCode", ocContractDomain.getTenantCode());
        map.put("contractBillcode", ocContractDomain.getContractBillcode());
        SupQueryResult<OcContractPmGoodsReDomain> ocContractPmGoodsReDomainSupQueryResult = ocContractPmGoodsService.queryContractPmGoodsPage(map);

        // Promotion rows are grouped by contract goods code so each refund line can find its own
        // rows.
        if(ListUtil.isNotEmpty(ocContractPmGoodsReDomainSupQueryResult.getList())){
            contractGoodsPmMap = contractPmGoodsMap(ocContractPmGoodsReDomainSupQueryResult.getList());
        }
        //退货商品
        for (OcRefundGoodsBean refundGoodsList : ocRefundGoodsList) {
            // Every requested line must match an order goods line by contract goods code; one
            // unknown code throws 商品为空 and stops the whole refund.
            OcContractGoodsDomain ocContractGoods = contractGoodsMap.get(refundGoodsList.getContractGoodsCode());
            if (null == ocContractGoods) {
                throw new Exception("商品为空");
            }
            // skuNo 与合同商品不一致时，按 skuNo 查询渠道商品
            if(null!=refundGoodsList.getSkuNo()&&null!=ocContractGoods.getSkuNo()&&!refundGoodsList.getSkuNo().equals(ocContractGoods.getSkuNo())) {
                // When the request names a different SKU than the order line, the channel SKU is
                // looked up with the order's member, supplier, channel and tenant codes.
                RsSkuReDomain rsSkuReDomain = ocRefundService.getChannelSkuBySkuNo(refundGoodsList.getSkuNo(), ocContractDomain.getMemberCode(), ocContractDomain.getMemberCcode(), ocContractDomain.getChannelCode(), ocContractDomain.getTenantCode());
                //判断商品存在
                if (null == rsSkuReDomain) {
                    // No channel SKU for that skuNo aborts the refund.
                    throw new Exception("渠道商品为空");
                }
                try {
                    // The channel SKU's properties overwrite the order goods line in place, so the
                    // refund line copied from it below carries the channel SKU's values where
                    // names match.
                    BeanUtils.copyAllPropertys(ocContractGoods, rsSkuReDomain);
                } catch (Exception e) {
                    logger.error(CODE + ".refundGoodsList.ex", e);
                    // A failed copy returns null for the whole list, not just this line.
                    return null;
                }
            }
            //判断是否超过退货数量
            if (null == ocContractGoods.getContractGoodsRefnum()) {
                // Null counts on both sides are normalised to zero in place before comparing.
                ocContractGoods.setContractGoodsRefnum(BigDecimal.ZERO);
            }
            if (null == ocContractGoods.getGoodsCamount()) {
                ocContractGoods.setGoodsCamount(BigDecimal.ZERO);
            }
            if (null == refundGoodsList.getGoodsCamount()) {
                refundGoodsList.setGoodsCamount(BigDecimal.ZERO);
            }
            // Available = ordered − already refunded; e.g. ordered 5 with 2 refunded allows at
            // most 3, so a request for 4 throws 申请售后商品数量不足.
            if (refundGoodsList.getGoodsCamount().compareTo(ocContractGoods.getGoodsCamount().subtract(ocContractGoods.getContractGoodsRefnum())) > 0) {
                throw new Exception("申请售后商品数量不足");
            }
            // Quantities must be whole numbers, so 2.00 passes and 1.5 throws 商品数量不能为小数; this runs
            // after the availability check.
            if (null != refundGoodsList.getGoodsCamount() && !isIntegerValue(refundGoodsList.getGoodsCamount())) {
                throw new Exception("商品数量不能为小数");
            }

            //退货商品
            OcRefundGoodsDomain refundGoodsDomain = new OcRefundGoodsDomain();
            try {
                // The refund line starts as a full copy of the (possibly SKU-updated) order goods
                // line.
                BeanUtils.copyAllPropertys(refundGoodsDomain, ocContractGoods);
            } catch (Exception e) {
                logger.error(CODE + ".refundGoodsList.ex", e);
                return null;
            }
            //商品数量/重量
            refundGoodsDomain.setGoodsCamount(refundGoodsList.getGoodsCamount());
            //商品金额 = 进货价*商品数量
            sumMoney = sumMoney.add(refundGoodsDomain.getGoodsCamount().multiply(refundGoodsDomain.getPricesetNprice()));
            //重量
            refundGoodsDomain.setGoodsCweight(refundGoodsList.getGoodsCweight());
            //订单商品编码
            refundGoodsDomain.setContractGoodsCode(refundGoodsList.getContractGoodsCode());
            //订单编号
            refundGoodsDomain.setContractBillcode(refundGoodsList.getContractBillcode());
            //退货单号
            refundGoodsDomain.setRefundCode(refundGoodsList.getRefundCode());
            //退货金额
            refundGoodsDomain.setRefundGoodsAmt(refundGoodsList.getRefundGoodsAmt());
            // SKU and goods identifiers are replaced from the request only when it carries a
            // non-blank skuNo; otherwise the values copied from the order line stay.
            if (StringUtils.isNotBlank(refundGoodsList.getSkuNo())) {
                refundGoodsDomain.setSkuNo(refundGoodsList.getSkuNo());
                refundGoodsDomain.setSkuShowno(refundGoodsList.getSkuShowno());
                refundGoodsDomain.setGoodsNo(refundGoodsList.getGoodsNo());
                refundGoodsDomain.setGoodsShowno(refundGoodsList.getGoodsShowno());
            }
            //退货商品重量
            refundGoodsDomain.setRefundGoodsWeight(refundGoodsList.getRefundGoodsWeight());
            //退货商品数量
            refundGoodsDomain.setRefundGoodsNum(refundGoodsList.getRefundGoodsNum());
            //退货商品类型
            refundGoodsDomain.setRefundGoodsType(refundGoodsList.getRefundGoodsType());
            // Old code is taken from the request even when null.
            refundGoodsDomain.setRefundGoodsOldcode(refundGoodsList.getRefundGoodsOldcode());
            //退货商品单价
            BigDecimal refundGoodsPrice = refundGoodsList.getRefundGoodsAmt().divide(refundGoodsList.getRefundGoodsNum(), 2, BigDecimal.ROUND_HALF_UP);
            // Promotion shares are computed only when the order has promotion rows and this goods
            // code has at least one of them.
            if (MapUtil.isNotEmpty(contractGoodsPmMap)) {
                // Rows are selected by the refund line's contract goods code.
                List<OcContractPmGoodsReDomain> ocContractPmGoodsReDomainList = contractGoodsPmMap.get(refundGoodsList.getContractGoodsCode());
                if(ListUtil.isNotEmpty(ocContractPmGoodsReDomainList)){
                    List<OcContractPmGoodsReDomain> ocContractPmGoodsReDomainList1 = new ArrayList<>();
                    for(OcContractPmGoodsReDomain ocContractPmGoodsReDomain:ocContractPmGoodsReDomainList){
                        if(null==ocContractGoods.getContractGoodsRefnum()){
                            ocContractGoods.setContractGoodsRefnum(BigDecimal.ZERO);
                        }
                        // sumStr is this request's refundGoodsNum plus the count already refunded
                        // on the order line; when it equals the ordered quantity this is the last
                        // refund for that line.
                        BigDecimal sumStr = refundGoodsDomain.getRefundGoodsNum().add(ocContractGoods.getContractGoodsRefnum());
                        BigDecimal sum = BigDecimal.ZERO;
                        if(sumStr.compareTo(ocContractGoods.getGoodsCamount())==0){
                            // Last refund takes the remainder: per-unit promotion (divided at
                            // scale 2, rounding mode 4, which is ROUND_HALF_UP) × already
                            // refunded, subtracted from the total; e.g. 10.00 over 3 units, 1
                            // refunded before: 10.00 − 3.33 = 6.67, so shares add back to 10.00.
                            BigDecimal sum1 = ocContractPmGoodsReDomain.getContractPmgoodsPmoney().divide(ocContractPmGoodsReDomain.getGoodsCamount(),2,4).multiply(ocContractGoods.getContractGoodsRefnum()).setScale(2, BigDecimal.ROUND_HALF_DOWN);
                            BigDecimal sum2 = ocContractPmGoodsReDomain.getContractPmgoodsPmoney().subtract(sum1);
                            sum = sum2;
                        }else{
                            // Earlier refunds take per-unit × refundGoodsNum at scale 2,
                            // HALF_DOWN; e.g. 10.00 over 3 units, refunding 1 gives 3.33.
                            sum = ocContractPmGoodsReDomain.getContractPmgoodsPmoney().divide(ocContractPmGoodsReDomain.getGoodsCamount(),2,4).multiply(refundGoodsDomain.getRefundGoodsNum()).setScale(2, BigDecimal.ROUND_HALF_DOWN);
                        }
                        // The share is written onto the order's promotion row object itself before
                        // it is converted.
                        ocContractPmGoodsReDomain.setContractPmgoodsRepmoney(sum);
                        // The row's refunded count is set to this request's refundGoodsNum, not a
                        // running total.
                        ocContractPmGoodsReDomain.setContractGoodsRefnum(refundGoodsDomain.getRefundGoodsNum());
                        ocContractPmGoodsReDomainList1.add(ocContractPmGoodsReDomain);
                    }
                    // Converted rows carry the computed share as refundPmgoodsRepmoney; a
                    // conversion failure leaves the line's promotion list null.
                    List<OcRefundPmGoodsDomain> ocRefundPmGoodsDomainList = ocRefundPmGoods(ocContractPmGoodsReDomainList1);
                    refundGoodsDomain.setOcRefundPmGoodsDomainList(ocRefundPmGoodsDomainList);
                }
            }
            // refundGoodsPrice, computed earlier as refundGoodsAmt ÷ refundGoodsNum at scale 2
            // HALF_UP (10.00 ÷ 3 = 3.33), is set here; a zero refundGoodsNum makes that divide
            // throw, which the caller returns as an error.
            refundGoodsDomain.setRefundGoodsPrice(refundGoodsPrice);
            //商品基本信息
            ocRefundGoodsDomainList.add(refundGoodsDomain);
        }
        //订单需要更改 进货价
        ocContractDomain.setContractAmoney(sumMoney);

        // Just before returning, the order's contractAmoney was overwritten with sumMoney, e.g. 2
        // × 12.50 + 1 × 5.00 = 30.00; makeOcRefundSettlDomainList uses that figure as the refunded
        // goods value.
        return ocRefundGoodsDomainList;
    }
    /**
     * 重新封装促销商量Map
     *
     * @param goodsPmList
     * @return
     */
    public Map<String, List<OcContractPmGoodsReDomain>> contractPmGoodsMap(List<OcContractPmGoodsReDomain> goodsPmList) {
        // Empty input returns null, and makeRefundGoodsList treats a null map as having no
        // promotions.
        if (ListUtil.isEmpty(goodsPmList)) {
            logger.error(CODE + ".contractPmGoodsMap", "param is null");
            return null;
        }
        Map<String, List<OcContractPmGoodsReDomain>> map = new HashMap<>();
        for (OcContractPmGoodsReDomain ocContractPmGoodsReDomain : goodsPmList) {
            // Rows with a blank contract goods code are dropped because they cannot be matched to
            // a refund line.
            if (StringUtils.isNotBlank(ocContractPmGoodsReDomain.getContractGoodsCode())) {
                List<OcContractPmGoodsReDomain> ocContractPmGoodsReDomainList = map.get(ocContractPmGoodsReDomain.getContractGoodsCode());
                if (null == ocContractPmGoodsReDomainList) {
                    ocContractPmGoodsReDomainList = new ArrayList<>();
                    map.put(ocContractPmGoodsReDomain.getContractGoodsCode(), ocContractPmGoodsReDomainList);
                }
                ocContractPmGoodsReDomainList.add(ocContractPmGoodsReDomain);
            }
        }
        // Each goods code maps to its rows in the order they were queried.
        return map;
    }
    /**
     * 转换商品信息
     *
     * @param ocContractPmGoodsReDomainList
     * @return
     */
    public List<OcRefundPmGoodsDomain> ocRefundPmGoods(List<OcContractPmGoodsReDomain> ocContractPmGoodsReDomainList) {
        // Empty input returns null, which the goods line stores as its promotion list.
        if (ListUtil.isEmpty(ocContractPmGoodsReDomainList)) {
            logger.error(CODE + ".ocRefundPmGoods", "param is null");
            return null;
        }

        List<OcRefundPmGoodsDomain> ocRefundPmGoodsDomainList = new ArrayList<>();
        for (OcContractPmGoodsReDomain ocContractPmGoodsReDomain : ocContractPmGoodsReDomainList) {
            OcRefundPmGoodsDomain ocRefundPmGoodsDomain = new OcRefundPmGoodsDomain();
            try {
                // A failed copy of any row returns null for the whole list.
                BeanUtils.copyAllPropertys(ocRefundPmGoodsDomain, ocContractPmGoodsReDomain);
            } catch (Exception e) {
                logger.error(CODE + ".refundGoodsList.ex", e);
                return null;
            }
            // The share computed in makeRefundGoodsList is moved from the contract row's field to
            // the refund row's own field.
            ocRefundPmGoodsDomain.setRefundPmgoodsRepmoney(ocContractPmGoodsReDomain.getContractPmgoodsRepmoney());
            ocRefundPmGoodsDomainList.add(ocRefundPmGoodsDomain);
        }
        return ocRefundPmGoodsDomainList;
    }
    /**
     * 判断BigDecimal 是否为小数
     * @param bd
     * @return
     */
    private static boolean isIntegerValue(BigDecimal bd) {
        boolean ret;
        try {
            // toBigIntegerExact throws ArithmeticException when the fractional part is nonzero, so
            // 3.00 counts as whole and 2.5 does not.
            bd.toBigIntegerExact();
            ret = true;
        } catch (ArithmeticException ex) {
            ret = false;
        }
        return ret;
    }

    /**
     * key 合同商品编码  value 合同商品
     * @param goodsList
     * @return
     */
    public Map<String, OcContractGoodsDomain> contractGoodsMap(List<OcContractGoodsDomain> goodsList) {
        // Empty input returns null instead of an empty map.
        if (ListUtil.isEmpty(goodsList)) {
            logger.error(CODE + ".contractGoodsMap.goodsList", "param is null");
            return null;
        }
        Map<String, OcContractGoodsDomain> map = new HashMap<>();
        for (OcContractGoodsDomain ocContractGoodsDomain : goodsList) {
            // Null refunded and ordered counts are set to zero on the order goods objects
            // themselves, so later comparisons on those shared objects see zero.
            if (null == ocContractGoodsDomain.getContractGoodsRefnum()) {
                ocContractGoodsDomain.setContractGoodsRefnum(BigDecimal.ZERO);
            }
            if (null == ocContractGoodsDomain.getGoodsCamount()) {
                ocContractGoodsDomain.setGoodsCamount(BigDecimal.ZERO);
            }
            // Keyed by contract goods code; a duplicate code keeps the later line.
            map.put(ocContractGoodsDomain.getContractGoodsCode(), ocContractGoodsDomain);
        }
        return map;
    }

    /**
     * key 发货商品编码  value 发货商品
     * @param goodsList
     * @return
     */
    public Map<String, SgSendgoodsGoodsDomain> sgsendgoodsGoodsMap(List<SgSendgoodsGoodsDomain> goodsList) {
        // Same shape as contractGoodsMap but for shipment goods lines; empty input returns null.
        if (ListUtil.isEmpty(goodsList)) {
            logger.error(CODE + ".contractGoodsMap.goodsList", "param is null");
            return null;
        }
        Map<String, SgSendgoodsGoodsDomain> map = new HashMap<>();
        for (SgSendgoodsGoodsDomain sgSendgoodsGoodsDomain : goodsList) {
            // Null counts are normalised to zero in place on the shipment goods objects.
            if (null == sgSendgoodsGoodsDomain.getContractGoodsRefnum()) {
                sgSendgoodsGoodsDomain.setContractGoodsRefnum(BigDecimal.ZERO);
            }
            if (null == sgSendgoodsGoodsDomain.getGoodsCamount()) {
                sgSendgoodsGoodsDomain.setGoodsCamount(BigDecimal.ZERO);
            }
            // Keyed by sendgoodsGoodsCode; makeRefundGoodsListSendGoods looks entries up with each
            // refund line's contractGoodsCode value.
            map.put(sgSendgoodsGoodsDomain.getSendgoodsGoodsCode(), sgSendgoodsGoodsDomain);
        }
        return map;
    }

    /**
     * @param refundId
     * @return
     */
    @RequestMapping(value = "getRefund.json", name = "获取退款服务信息")
    @ResponseBody
    public OcRefundReDomain getRefund(Integer refundId) {
        if (StringUtils.isBlank(refundId)) {
            this.logger.error(this.CODE + ".getRefund", "param is null");
            return null;
        }
        // Returns the service record for the id; getRefundForPlat, getRefundPlat, getRefundStore
        // and getOcRefundForRetail repeat the same lookup under other paths.
        return this.ocRefundService.getRefund(refundId);
    }

    /**
     * @param refundId
     * @return
     */
    @RequestMapping(value = "getRefundForPlat.json", name = "获取退款服务信息")
    @ResponseBody
    public OcRefundReDomain getRefundForPlat(Integer refundId) {
        if (StringUtils.isBlank(refundId)) {
            this.logger.error(this.CODE + ".getRefund", "param is null");
            return null;
        }
        // Same lookup as getRefund under the platform path.
        return this.ocRefundService.getRefund(refundId);
    }

    /**
     * 获取信息
     *
     * @param request
     * @param refundCode
     * @return
     */
    @RequestMapping(value = "getRefundByCode.json", name = "根据CODE获取退款服务信息")
    @ResponseBody
    public OcRefundReDomain getRefundByCode(HttpServletRequest request, String refundCode) {
        // A null code returns null rather than an error bean.
        if (null == refundCode) {
            this.logger.error(this.CODE + ".getRefundByCode.refundCode", "param is null");
            return null;
        }
        // The query map comes from the base helper for member-scoped lookups, with the refund code
        // added.
        Map<String, Object> map = this.getMemberBcodeQueryMapParams(request);
        map.put("refundCode", refundCode);
        UserSession userSession = this.getUserSession(request);
        // Without a session the lookup is not made.
        if (userSession == null) {
            return null;
        }
        OcRefundReDomain ocRefundReDomain = this.ocRefundService.getRefundByCode(map);
        if (null == ocRefundReDomain) {
            return null;
        }
        // The refund is returned only to the buyer it belongs to; a mismatch returns null, so
        // callers cannot tell it apart from a missing refund.
        if (!userSession.getUserPcode().equals(ocRefundReDomain.getMemberBcode())) {
            return null;
        }
        return ocRefundReDomain;
    }

    /**
     * @param request
     * @param ocRefundDomain
     * @return
     */
    @RequestMapping(value = "updateRefund.json", name = "更新退款服务")
    @ResponseBody
    public HtmlJsonReBean updateRefund(HttpServletRequest request, OcRefundDomain ocRefundDomain) {
        if (null == ocRefundDomain) {
            logger.error(CODE + ".updateRefund", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The stored refund is reloaded by id to check ownership against stored data rather than
        // submitted fields.
        OcRefundReDomain refund = ocRefundService.getRefund(ocRefundDomain.getRefundId());
        if (null == refund) {
            logger.error(CODE + ".updateRefund.refund", "getRefundId is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "refund null");
        }
        // Only the buyer whose userPcode equals the stored memberBcode may update.
        if (!refund.getMemberBcode().equals(this.getUserSession(request).getUserPcode())) {
            logger.error(CODE + ".updateRefund.MemberBcode", "MemberBcode is error");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "MemberBcode");
        }
        Date date = new Date();
        // The audit date is stamped with the current time and the tenant forced to the request's
        // before the submitted domain is passed to the service as bound.
        ocRefundDomain.setRefundAudate(date);
        ocRefundDomain.setTenantCode(getTenantCode(request));
        return this.ocRefundService.updateRefund(ocRefundDomain);
    }

    /**
     * @param request
     * @param ocRefundDomain
     * @return
     */
    @RequestMapping(value = "updateRefundByCode.json", name = "更新退款服务单地址(退货退款)")
    @ResponseBody
    public HtmlJsonReBean updateRefundByCode(HttpServletRequest request, OcRefundDomain ocRefundDomain) {
        if (null == ocRefundDomain) {
            this.logger.error(CODE + ".updateRefund", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        //获取信息
        OcRefundReDomain refund = ocRefundService.getRefund(ocRefundDomain.getRefundId());
        // A missing refund returns an error bean and nothing is updated.
        if (null == refund) {
            this.logger.error(CODE + ".updateRefund", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "refund null");
        }
        // The stored record is copied into a fresh domain so only the receipt fields set below
        // change.
        OcRefundDomain newOcRefundDomain = new OcRefundDomain();
        try {
            // Exceptions from the copy are ignored and the update proceeds with whatever was
            // copied.
            BeanUtils.copyAllPropertys(newOcRefundDomain, refund);
        } catch (Exception e) {

        }
        //收件人
        newOcRefundDomain.setGoodsReceiptMem(ocRefundDomain.getGoodsReceiptMem());
        //收件人详细地址
        newOcRefundDomain.setGoodsReceiptArrdess(ocRefundDomain.getGoodsReceiptArrdess());
        //收件人手机号码
        newOcRefundDomain.setGoodsReceiptPhone(ocRefundDomain.getGoodsReceiptPhone());
        //审核日期
        Date date = new Date();
        // The audit date is reset to now on every receipt-address update.
        newOcRefundDomain.setRefundAudate(date);
        //租户号
        newOcRefundDomain.setTenantCode(getTenantCode(request));
        // The service receives the stored refund with new receipt contact, audit date and tenant.
        return this.ocRefundService.updateRefund(newOcRefundDomain);
    }

    /**
     * @param request
     * @param ocRefundDomain
     * @return
     */
    @RequestMapping(value = "updateRefundGoodsByCode.json", name = "更新退款服务单地址(C端调用退货退款)")
    @ResponseBody
    public HtmlJsonReBean updateRefundGoodsByCode(HttpServletRequest request, OcRefundDomain ocRefundDomain) {
        if (null == ocRefundDomain) {
            this.logger.error(CODE + ".updateRefund", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        //获取信息
        OcRefundReDomain refund = ocRefundService.getRefund(ocRefundDomain.getRefundId());
        if (null == refund) {
            this.logger.error(CODE + ".updateRefund.refund", "getRefundId is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "refund null");
        }
        // Only the owning buyer may add return shipping details.
        if (!refund.getMemberBcode().equals(this.getUserSession(request).getUserPcode())) {
            this.logger.error(CODE + ".updateRefund.MemberBcode", "MemberBcode is error");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "MemberBcode");
        }
        // Starts from the stored record so only the logistics fields change.
        OcRefundDomain newOcRefundDomain = new OcRefundDomain();
        try {
            BeanUtils.copyAllPropertys(newOcRefundDomain, refund);
        } catch (Exception e) {

        }
        //物流公司
        newOcRefundDomain.setPackageName(ocRefundDomain.getPackageName());
        //物流单号
        newOcRefundDomain.setPackageBillno(ocRefundDomain.getPackageBillno());
        //租户号
        newOcRefundDomain.setTenantCode(getTenantCode(request));
        // Sends the stored refund with the new package name, waybill number and request tenant.
        return this.ocRefundService.updateRefund(newOcRefundDomain);
    }

    /**
     * @param refundId
     * @return
     */
    @RequestMapping(value = "deleteRefund.json", name = "删除退款服务")
    @ResponseBody
    public HtmlJsonReBean deleteRefund(Integer refundId) {
        if (StringUtils.isBlank(refundId)) {
            logger.error(CODE + ".deleteRefund", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Deletion is delegated by id.
        return this.ocRefundService.deleteRefund(refundId);
    }

    /**
     * 商家查询退款服务列表page
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryRefundPage.json", name = "商家查询退款服务分页列表")
    @ResponseBody
    public SupQueryResult<OcRefundReDomain> queryRefundPage(HttpServletRequest request) {
        // Both merchant list endpoints share queryRefund.
        return this.queryRefund(request);
    }

    /**
     * 商家查询退款服务列表page
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryRefundForMem.json", name = "商家查询退款列表-商家退单列表")
    @ResponseBody
    public SupQueryResult<OcRefundReDomain> queryRefundForMem(HttpServletRequest request) {
        return this.queryRefund(request);
    }

    /**
     * 商家查询退款
     *
     * @param request
     * @return
     */
    private SupQueryResult<OcRefundReDomain> queryRefund(HttpServletRequest request) {
        // Member-scoped parameters from the request with ordering and fuzzy matching switched on.
        Map<String, Object> param = this.assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return this.ocRefundService.queryRefundReDomainPage(param);
    }

    /**
     * 供应商分页查询
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryByMemberCcode.json", name = "供应商查询退款服务分页列表")
    @ResponseBody
    public SupQueryResult<OcRefundReDomain> queryByMemberCcode(HttpServletRequest request) {
        // 用户
        UserSession userSession = this.getUserSession(request);
        // Unscoped request parameters; the supplier filter is added below.
        Map<String, Object> param = this.assemMapParam(request);
        // Selects the ZqOcRefund export headers when exportFlag is set.
        param.put("excelTemplate", "ZqOcRefund");
        //指定租户不按供应商过滤
        if(!"2021032800000001".equals(param.get("tenantCode"))){
            // For every tenant except the single fixed tenantCode shown, results are limited to
            // the session user's supplier code.
            param.put("memberCcode", userSession.getUserPcode());
        }
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        // Goes through queryOcRefundPage, so exportFlag "true" produces an Excel file named
        // AfterSalesList instead of a page.
        return queryOcRefundPage(request, "AfterSalesList", param);
    }

    /**
     * 买家查询退款服务列表page
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryRefundPageBuy.json", name = "买家查询退款服务分页列表")
    @ResponseBody
    public SupQueryResult<OcRefundReDomain> queryRefundPageBuy(HttpServletRequest request) {
        // Buyer-scoped parameters from the request.
        Map<String, Object> param = this.assemMapBuyParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return this.ocRefundService.queryRefundReDomainPage(param);
    }

    /**
     * 平台查询退款服务列表page
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryRefundPagePlat.json", name = "平台查询退款服务分页列表")
    @ResponseBody
    public SupQueryResult<OcRefundReDomain> queryRefundPagePlat(HttpServletRequest request) {
        // Platform list with no member scoping added here.
        Map<String, Object> param = this.assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return this.ocRefundService.queryRefundReDomainPage(param);
    }

    /**
     * @param refundId
     * @param dataState
     * @param oldDataState
     * @return
     */
    @RequestMapping(value = "updateRefundState.json", name = "更新退款服务状态")
    @ResponseBody
    public HtmlJsonReBean updateRefundState(String refundId, Integer dataState, Integer oldDataState) {
        if (StringUtils.isBlank(refundId)) {
            logger.error(CODE + ".updateRefundState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // A non-numeric refundId makes Integer.valueOf throw NumberFormatException; dataState and
        // oldDataState pass through unchanged.
        return this.ocRefundService.updateRefundState(Integer.valueOf(refundId), dataState, oldDataState);
    }

    @RequestMapping(value = "uploadRefFile.json", name = "上传退货文件")
    @ResponseBody
    public FmFileReDomainBean uploadRefFile(MultipartFile file, HttpServletRequest request) {
        if (null == file) {
            logger.error(CODE + ".uploadRefFile", "param is null");
            return null;
        }
        FmFileReDomainBean fmFileReDomainBean = null;
        String tenantCode = this.getTenantCode(request);
        // Files are stored under the request tenant with the fixed sort "FILE_02".
        String fileSort = "FILE_02";

        // Returns the service result, or null when no file was posted.
        fmFileReDomainBean = this.fileService.saveFile(file, tenantCode, fileSort);

        return fmFileReDomainBean;
    }

    /**
     * 到货
     *
     * @param request
     * @param map     参数
     * @return
     */
    @RequestMapping(value = "arrGoods.json", name = "到货")
    @ResponseBody
    public HtmlJsonReBean arrGoods(HttpServletRequest request, @RequestParam Map<String, Object> map) {
        if (null == map || map.isEmpty()) {
            logger.error(CODE + ".arrGoods", "map is null");
            // An empty map returns null rather than an error bean.
            return null;
        }
        // The refund code must be present; the whole request map, including extra fields, is
        // forwarded.
        String refundCode = (String) map.get("refundCode");
        if (StringUtils.isBlank(refundCode)) {
            logger.error(CODE + ".arrGoods", "param is null");
            return null;
        }
        String tenantCode = getTenantCode(request);
        // Arrival is recorded through the generic sendRefundRes call with the request map.
        return this.ocRefundService.sendRefundRes(refundCode, tenantCode, map);
    }

    /**
     * 平台审核退款接口
     *
     * @param request
     * @param map     参数
     * @return
     */
    @RequestMapping(value = "platformAuditRefund.json", name = "平台审核退款")
    @ResponseBody
    public HtmlJsonReBean platformAuditRefund(HttpServletRequest request, @RequestParam Map<String, Object> map) {
        if (null == map || map.isEmpty()) {
            logger.error(CODE + ".platformAuditRefund", "map is null");
            return null;
        }
        String refundCode = (String) map.get("refundCode");
        if (StringUtils.isBlank(refundCode)) {
            logger.error(CODE + ".platformAuditRefund", "param is null");
            return null;
        }
        String tenantCode = getTenantCode(request);
        // Same call as arrGoods; the map's contents decide what the service does.
        return this.ocRefundService.sendRefundRes(refundCode, tenantCode, map);
    }

    /**
     * @param request
     * @param map 退货单号; 运单号; 物流公司;
     * @return
     */
    @RequestMapping(value = "sendGoods.json", name = "发货（填写物流信息）")
    @ResponseBody
    public HtmlJsonReBean sendGoods(HttpServletRequest request, @RequestParam Map<String, Object> map) {
        if (null == map || map.isEmpty()) {
            logger.error(CODE + ".sendGoods", "map is null");
            return null;
        }
        String refundCode = (String) map.get("refundCode");
        if (StringUtils.isBlank(refundCode)) {
            logger.error(CODE + ".sendGoods", "param is null");
            return null;
        }
        // The refund must exist for this tenant with the caller's merchant code as memberBcode
        // before shipping details are accepted.
        Map<String, Object> paramStr = new HashMap<>();
        paramStr.put("tenantCode", this.getTenantCode(request));
        paramStr.put("memberBcode", this.getMerchantCode(request));
        paramStr.put("refundCode", refundCode);
        SupQueryResult<OcRefundReDomain> ocRefundReDomainSupQueryResult = this.ocRefundService.queryRefundPage(paramStr);
        // No match returns null and the service is not called.
        if (ListUtil.isEmpty(ocRefundReDomainSupQueryResult.getList())) {
            this.logger.error(CODE + ".sendGoods", "ocRefundReDomainSupQueryResult is null");
            return null;
        }
        String tenantCode = getTenantCode(request);
        // Shipping details in the map are forwarded through sendRefundRes.
        return this.ocRefundService.sendRefundRes(refundCode, tenantCode, map);
    }


    /**
     * @param request
     * @param map
     * @return
     */
    @RequestMapping(value = "supplieraudit.json", name = "供应商审核通过")
    @ResponseBody
    public HtmlJsonReBean supplieraudit(HttpServletRequest request, @RequestParam Map<String, Object> map) {
        // Approval goes through auditPlus, which checks the supplier, settlement state and refund
        // state.
        return auditPlus(request, map);
    }

    /**
     * 供应商审核 通过,添加操作人 操作时间字段，
     * @param request
     * @param map
     * @return
     */
    @RequestMapping(value = "supplierauditPass.json", name = "供应商审核通过")
    @ResponseBody
    public HtmlJsonReBean supplierauditPass(HttpServletRequest request, @RequestParam Map<String, Object> map) {
        if (MapUtil.isEmpty(map)) {
            logger.error(CODE + ".supplierauditPass", "map is null");
            return null;
        }
        // 用户
        UserSession userSession = this.getUserSession(request);
        // Operator code, name and audit time are added to the map, so they also reach
        // sendRefundRes inside auditPlus.
        map.put("refundUcode", userSession.getUserCode());
        map.put("refundUname", userSession.getUserName());
        map.put("refundAudate", new Date());
        // The tenant for the examine update comes from the session, while the lookup below uses
        // the request tenant.
        String tenantCode = userSession.getTenantCode();
        // 退款单编码
        String refundCode = (String) map.get("refundCode");
        Map<String, Object> codeMap = new HashMap<>();
        codeMap.put("refundCode", refundCode);
        codeMap.put("tenantCode", getTenantCode(request));
        // Loads the refund to confirm the session user is its supplier.
        OcRefundReDomain refundReDomain = this.ocRefundService.getRefundByCode(codeMap);
        // Audit details are recorded only for the refund's supplier; for others, auditPlus below
        // returns the supplier error.
        if (null != refundReDomain && StringUtils.isNotBlank(userSession.getUserPcode()) && userSession.getUserPcode().equals(refundReDomain.getMemberCcode())) {
            ocRefundService.updateRefundExamine(map,tenantCode,refundCode);
        }
        // auditPlus repeats the supplier check and performs the approval.
        return auditPlus(request, map);
    }

    /**
     * @param request
     * @param map
     * @return
     */
    @RequestMapping(value = "audit.json", name = "审核通过")
    @ResponseBody
    public HtmlJsonReBean audit(HttpServletRequest request, @RequestParam Map<String, Object> map) {
        // Plain approval endpoint; all checks are in auditPlus.
        return auditPlus(request, map);
    }

    /**
     * 审核通过：校验供应商和结算状态后提交
     * @param request
     * @param map
     * @return
     */
    private HtmlJsonReBean auditPlus(HttpServletRequest request, Map<String, Object> map) {
        logger.error(CODE + ".auditPlus.into", map);
        // An empty map returns null instead of an error bean.
        if (null == map || map.isEmpty()) {
            logger.error(CODE + ".audit", "map is null");
            return null;
        }
        String refundCode = (String) map.get("refundCode");
        if (StringUtils.isBlank(refundCode)) {
            logger.error(CODE + ".audit", "param is null");
            return null;
        }
        String tenantCode = getTenantCode(request);
        Map<String, Object> codeMap = new HashMap<>();
        codeMap.put("refundCode", refundCode);
        codeMap.put("tenantCode", tenantCode);
        // The refund is loaded by code and request tenant; absent returns 退单不存在.
        OcRefundReDomain refundReDomain = this.ocRefundService.getRefundByCode(codeMap);
        if (null == refundReDomain) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "退单不存在，请核对退单信息");
        }

        // 用户
        UserSession userSession = this.getUserSession(request);
        // Approval needs a logged-in user.
        if (null == userSession) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "用户未登录或登录信息已过期。");
        }
        // Only the refund's supplier may approve: session userPcode must be non-blank and equal
        // memberCcode.
        if (StringUtils.isBlank(userSession.getUserPcode()) || !userSession.getUserPcode().equals(refundReDomain.getMemberCcode())) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "供应商信息异常,请核对退单信息。");
        }
        Map<String,Object> codeMap1 = new HashMap<>();
        codeMap1.put("contractBillcode", refundReDomain.getContractBillcode());
        codeMap1.put("tenantCode", tenantCode);
        // The order supplies ptradeSeqno for the payment and trade checks below.
        OcContractReDomain contractByCode = ocContractService.getContractByCode(codeMap1);

        HashMap<String, Object> param = new HashMap<>();
        param.put("tenantCode", getTenantCode(request));
        param.put("ptradeSeqno", contractByCode.getPtradeSeqno());
        // Payments are looked up by the order's ptradeSeqno in the request tenant.
        SupQueryResult<PePaymentReDomain> pePaymentReDomainSupQueryResult = pePaymentService.queryPaymentPage(param);
        if(ListUtil.isNotEmpty(pePaymentReDomainSupQueryResult.getList())){
            // Only the first payment row is checked; anything other than state 5 blocks approval
            // with 此订单还在结算中.
            if(5 != pePaymentReDomainSupQueryResult.getList().get(0).getDataState()){
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"此订单还在结算中，暂时无法退款，请稍后再试");
            }
        }
        Map<String, Object> pmap = new HashMap<>();
        pmap.put("ptradeOldseqno", contractByCode.getPtradeSeqno());
        pmap.put("tenantCode", contractByCode.getTenantCode());
        // Trades whose ptradeOldseqno is the order's ptradeSeqno are looked up in the order's
        // tenant.
        SupQueryResult<PtePtradeReDomain> ptePtradeReDomainSupQueryResult = ptePtradeService.queryPtradePage(pmap);
        if(ListUtil.isNotEmpty(ptePtradeReDomainSupQueryResult.getList())){
            for(PtePtradeReDomain ptePtradeReDomain:ptePtradeReDomainSupQueryResult.getList()){
                // Every such trade must be in state 5; the first one that is not blocks approval.
                if(5!=ptePtradeReDomain.getDataState()){
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"有同一批次退款单正在结算中，请稍后再试!");
                }
            }
        }
        // Only refunds still in state 0 are approved; any other state returns 已审核.
        if (refundReDomain.getDataState() == 0) {
            // dataStatestr "60" is added to the map before it is handed to sendRefundRes.
            map.put("dataStatestr", "60");
            return ocRefundService.sendRefundRes(refundCode, tenantCode, map);
        } else {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"已审核");
        }
    }

    /**
     * @param map     参数
     * @return
     */
    @RequestMapping(value = "res.json", name = "撤销申请")
    @ResponseBody
    public HtmlJsonReBean res(HttpServletRequest request, @RequestParam Map<String, Object> map) {
        if (null == map || map.isEmpty()) {
            logger.error(CODE + ".audit", "map is null");
            return null;
        }
        String refundCode = (String) map.get("refundCode");
        if (StringUtils.isBlank(refundCode)) {
            logger.error(CODE + ".res", "param is null");
            return null;
        }
        String tenantCode = getTenantCode(request);
        Map<String, Object> codeMap = new HashMap<>();
        codeMap.put("refundCode", refundCode);
        codeMap.put("tenantCode", tenantCode);
        UserSession userSession = this.getUserSession(request);
        // The refund is loaded by code and request tenant; absent returns 无数据.
        OcRefundReDomain refundReDomain = this.ocRefundService.getRefundByCode(codeMap);
        if (null == refundReDomain) {
            this.logger.error(CODE + ".res", "refundReDomain is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "无数据");
        }
        // Only the owning buyer may revoke; a mismatch returns null.
        if (!userSession.getUserPcode().equals(refundReDomain.getMemberBcode())) {
            this.logger.error(CODE + ".res", "getMemberBcode is null");
            return null;
        }
        // Only a refund still in state 0 is revoked, through updateRefundRes with the request map.
        if (refundReDomain.getDataState() == 0) {
            return ocRefundService.updateRefundRes(refundCode, tenantCode, map);
        } else {
            // 用户
            map.put("refundUcode", userSession.getUserCode());
            // Otherwise the attempt is recorded with operator code, name and time, the refund is
            // published, and a failure bean is returned.
            map.put("refundUname", userSession.getUserName());
            map.put("refundAudate", new Date());
            ocRefundService.updateRefundExamine(map,tenantCode,refundCode);
            // OcRefundReDomain is accepted where OcRefundDomain is expected, so the loaded record
            // is published as is.
            sendReFundOrderBigData(refundReDomain);
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"退单状态已更改，撤销失败");
        }
    }

    /**
     * 获取退货理由
     * @param request
     * @return
     */
    @RequestMapping(value = "queryRefCause.json", name = "获取退货理由")
    @ResponseBody
    public List<DdFalgSettingReDomain> queryRefCause(HttpServletRequest request) {
        String tenantCode = this.getTenantCode(request);
        Map<String, Object> paramStr = this.assemMapBuyParam(request);
        // flagSettingType defaults to "refundEx" when absent; saveFalgSetting stores reasons with
        // type "refCause", so those appear only when the caller asks for that type.
        String flagSettingType = null == paramStr.get("flagSettingType")?"refundEx":(String) paramStr.get("flagSettingType");
        paramStr.put("flagSettingScope", "refundEx");
        paramStr.put("flagSettingType", flagSettingType);
        paramStr.put("tenantCode", tenantCode);
        SupQueryResult<DdFalgSettingReDomain> qlist = this.ddFalgSettingService.queryFalgSettingPage(paramStr);
        // A null result or empty rows returns null after logging the query.
        if (qlist != null && !ListUtil.isEmpty(qlist.getRows())) {
            return qlist.getRows();
        }
        this.logger.error(CODE + ".queryRefCause.qlist.", "is null" + paramStr);
        return null;
    }

    /**
     * 拒绝售后申请
     *
     * @param request
     * @param map
     * @return
     */
    @RequestMapping(value = "refuseApplication.json", name = "运营端拒绝售后申请")
    @ResponseBody
    public HtmlJsonReBean refuseApplication(HttpServletRequest request, @RequestParam Map<String, Object> map) {
        if (null == map || map.isEmpty()) {
            logger.error(CODE + ".audit", "map is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
        }
        String refundCode = (String) map.get("refundCode");
        if (StringUtils.isBlank(refundCode)) {
            logger.error(CODE + ".res", "refundCode is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "refundCode is null");
        }
        String tenantCode = getTenantCode(request);
        Map<String, Object> codeMap = new HashMap<>();
        codeMap.put("refundCode", refundCode);
        codeMap.put("tenantCode", tenantCode);
        // The refund is read by code and request tenant.
        OcRefundReDomain refundReDomain = this.ocRefundService.getRefundByCode(codeMap);
        // 状态 == 0
        if (refundReDomain.getDataState() != 0) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"退单信息有误");
        }
        // Refusal goes through updateRefundRefuse with the caller's map; the code above allows
        // only state 0.
        HtmlJsonReBean htmlJsonReBean = ocRefundService.updateRefundRefuse(refundCode, tenantCode, map);
        //发消息大数据
        if (null != htmlJsonReBean && !htmlJsonReBean.isSuccess()) {
            sendReFundOrderBigData(refundReDomain);
        }
        return htmlJsonReBean;
    }

    /**
     * 拒绝收货
     *
     * @param request
     * @param map
     * @return
     */
    @RequestMapping(value = "refuseGoods.json", name = "运营端拒绝收货")
    @ResponseBody
    public HtmlJsonReBean refuseGoods(HttpServletRequest request, @RequestParam Map<String, Object> map) {
        if (null == map || map.isEmpty()) {
            logger.error(CODE + ".audit", "map is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
        }

        String refundCode = (String) map.get("refundCode");
        if (StringUtils.isBlank(refundCode)) {
            logger.error(CODE + ".res", "refundCode is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "refundCode is null");
        }
        String tenantCode = getTenantCode(request);
        Map<String, Object> codeMap = new HashMap<>();
        codeMap.put("refundCode", refundCode);
        codeMap.put("tenantCode", tenantCode);
        OcRefundReDomain refundReDomain = this.ocRefundService.getRefundByCode(codeMap);
        if (null == refundReDomain) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "退单信息不存在，请核对退单信息");
        }

        // 用户
        UserSession userSession = this.getUserSession(request);
        if (null == userSession) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "用户未登录或登录信息已过期。");
        }
        // Only the refund's supplier may refuse receipt of the goods; no refund state is checked
        // here.
        if (StringUtils.isBlank(userSession.getUserPcode()) || !userSession.getUserPcode().equals(refundReDomain.getMemberCcode())) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "供应商信息异常,请核对退单信息。");
        }
        // The caller's map is forwarded unchanged to updateRefundRefuse.
        HtmlJsonReBean htmlJsonReBean = ocRefundService.updateRefundRefuse(refundCode, tenantCode, map);
        //发消息大数据
        if (null != htmlJsonReBean && !htmlJsonReBean.isSuccess()) {
            sendReFundOrderBigData(refundReDomain);
        }
        return htmlJsonReBean;
    }

    /**
     * 增加原因
     *
     * @param request
     * @param ddFalgSettingDomain
     * @return
     */
    @RequestMapping(value = "saveFalgSetting.json", name = "增加退货理由")
    @ResponseBody
    public HtmlJsonReBean saveFalgSetting(HttpServletRequest request, DdFalgSettingDomain ddFalgSettingDomain) {
        if (null == ddFalgSettingDomain) {
            logger.error(CODE + ".saveFalgSetting", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Scope, type and tenant are forced, so reasons created here all share scope "refundEx"
        // and type "refCause".
        ddFalgSettingDomain.setFlagSettingScope("refundEx");
        ddFalgSettingDomain.setFlagSettingType("refCause");
        ddFalgSettingDomain.setTenantCode(this.getTenantCode(request));
        return this.ddFalgSettingService.saveFalgSetting(ddFalgSettingDomain);
    }

    /**
     * 删除原因
     *
     * @param flagSettingId
     * @return
     */
    @RequestMapping(value = "deleteFalgSetting.json", name = "删除退货理由")
    @ResponseBody
    public HtmlJsonReBean deleteFalgSetting(String flagSettingId) {
        if (StringUtils.isBlank(flagSettingId)) {
            logger.error(CODE + ".deleteFalgSetting", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // A non-numeric id makes Integer.valueOf throw.
        return this.ddFalgSettingService.deleteFalgSetting(Integer.valueOf(flagSettingId));
    }


    /**
     * 修改原因
     *
     * @param request
     * @param ddFalgSettingDomain
     * @return
     */
    @RequestMapping(value = "updateFalgSetting.json", name = "修改退货理由")
    @ResponseBody
    public HtmlJsonReBean updateFalgSetting(HttpServletRequest request, DdFalgSettingDomain ddFalgSettingDomain) {
        if (null == ddFalgSettingDomain) {
            logger.error(CODE + ".saveFalgSetting", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Same forcing as saveFalgSetting, so an update cannot move a reason to another scope or
        // tenant.
        ddFalgSettingDomain.setFlagSettingScope("refundEx");
        ddFalgSettingDomain.setFlagSettingType("refCause");
        ddFalgSettingDomain.setTenantCode(this.getTenantCode(request));
        return this.ddFalgSettingService.updateFalgSetting(ddFalgSettingDomain);
    }

    //退货审核
    @RequestMapping(value = "updateRefundExamine.json", name = "修改退货理由")
    @ResponseBody
    public HtmlJsonReBean updateRefundExamine(HttpServletRequest request, OcRefundDomain ocRefundDomain) {
        if (null == ocRefundDomain) {
            logger.error(CODE + ".updateRefundExamine", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        Map<String, Object> map = new HashMap<>();

        // Audit date, remark, operator code and name are taken from the bound domain, not from the
        // session.
        map.put("refundAudate",ocRefundDomain.getRefundAudate());
        map.put("refundUex",ocRefundDomain.getRefundUex());
        map.put("refundUcode",ocRefundDomain.getRefundUcode());
        map.put("refundUname",ocRefundDomain.getRefundUname());
        UserSession userSession = this.getUserSession(request);
        // 租户号
        String tenantCode = userSession.getTenantCode();
        // 退单编号
        String refundCode = ocRefundDomain.getRefundCode();

        // The tenant comes from the session and the refund code from the bound domain.
        HtmlJsonReBean htmlJsonReBean = ocRefundService.updateRefundExamine(map,tenantCode,refundCode);
        return htmlJsonReBean;
    }

    /**
     * 获取退款原因
     * @param tenantCode
     * @return
     */
    private List<DdFalgSettingReDomain> queryRefCause(String tenantCode) {
        // Reads reasons with scope and type both "refundEx" for the given tenant.
        Map<String, Object> map = new HashMap<>();
        map.put("flagSettingScope", "refundEx");
        map.put("flagSettingType", "refundEx");
        map.put("tenantCode", tenantCode);
        SupQueryResult<DdFalgSettingReDomain> qlist = this.ddFalgSettingService.queryFalgSettingPage(map);
        // A null result returns null; otherwise the rows, possibly empty, are returned.
        if (qlist == null) {
            return null;
        }
        return qlist.getRows();
    }

    /**
     * 发送大数据订单
     */
    public void sendReFundOrderBigData(OcRefundDomain ocRefundDomain) {
        // Null domains are ignored without sending anything.
        if (null == ocRefundDomain) {
            return;
        }
        // Reads the tenant's cached bigdata flag from the "DdFalgSetting-key" map and logs it; the
        // message below is sent for every non-null domain.
        String bigdataFlag = SupDisUtil.getMap("DdFalgSetting-key", ocRefundDomain.getTenantCode() + "-bigdata-bigdataflag");
        logger.error(this.CODE + ".sendReFundOrderBigData", "bigdataFlag" + bigdataFlag);
        if (StringUtils.isBlank(bigdataFlag)) {
        } else if ("true".equals(bigdataFlag)) {
        } else {
        }

        // Envelope is {"paasLabel":"refundOrder","message":<domain JSON>}; the domain JSON is
        // inserted raw, so the value stays valid JSON.
        String value = "{\"paasLabel\":\"refundOrder\",\"message\":"+ JsonUtil.buildNormalBinder().toJson(ocRefundDomain)+"}";
        // Routed to "kafka.adapter.sendProducerInfo" with topic "paas_business".
        PostParamMap<String, Object> pmap = new PostParamMap("kafka.adapter.sendProducerInfo");
        pmap.putParam("topic", "paas_business");
        pmap.putParam("value", value);
        // Sent asynchronously, so callers continue without waiting for the send.
        this.htmlIBaseService.sendMesReBeanInAsync(pmap);
    }


    @RequestMapping(value = "queryOcRefundPage.json", name = "查询退款服务分页列表")
    @ResponseBody
    public SupQueryResult<OcRefundReDomain> queryOcRefundPage(HttpServletRequest request) {
        Map<String, Object> param = this.assemMapParam(request);
        // The refoundG template selects the refund export headers and row layout when exportFlag
        // is true.
        param.put("excelTemplate", "refoundG");
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        // Both this and queryOcRefundExportPage use the file name 售后退单列表.
        return queryOcRefundPage(request, "售后退单列表", param);
    }

    @RequestMapping(value = "queryOcRefundExportPage.json", name = "导出退款服务分页列表")
    @ResponseBody
    public SupQueryResult<OcRefundReDomain> queryOcRefundExportPage(HttpServletRequest request) {
        Map<String, Object> param = this.assemMapParam(request);
        // ZqOcRefund gets its own headers in queryOcRefundPage but rows built as retailerOut.
        param.put("excelTemplate", "ZqOcRefund");
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return queryOcRefundPage(request, "售后退单列表", param);
    }


    /**
     * 供应商审核通过（退款服务）
     * @param request
     * @param map
     * @return
     */
    @RequestMapping(value = "supplierOcAudit.json", name = "供应商审核通过（退款服务）")
    @ResponseBody
    public HtmlJsonReBean supplierOcAudit(HttpServletRequest request, @RequestParam Map<String, Object> map) {
        // Another approval path through auditPlus.
        return auditPlus(request, map);
    }


    @RequestMapping(value = "getRefundPlat.json", name = "获取退款服务信息（平台）")
    @ResponseBody
    public OcRefundReDomain getRefundPlat(Integer refundId) {
        if (StringUtils.isBlank(refundId)) {
            this.logger.error(this.CODE + ".getRefundPlat", "param is null");
            return null;
        }
        // Same lookup as getRefund under a platform path.
        return ocRefundService.getRefund(refundId);
    }

    /**
     * 获取信息
     *
     * @param request
     * @param refundCode
     * @return
     */
    @RequestMapping(value = "getRefundByCodeForC.json", name = "根据CODE获取退款服务信息-C端退货物流")
    @ResponseBody
    public OcRefundReDomain getRefundByCodeForC(HttpServletRequest request, String refundCode) {
        if (null == refundCode) {
            this.logger.error(this.CODE + ".getRefundByCodeForC.refundCode", "param is null");
            return null;
        }
        // Looked up by code and request tenant only; unlike getRefundByCode, the result is not
        // compared with the session user.
        Map<String, Object> map = new HashMap<>();
        map.put("refundCode", refundCode);
        map.put("tenantCode", this.getTenantCode(request));

        OcRefundReDomain  ocRefundReDomain = this.ocRefundService.getRefundByCode(map);
        return ocRefundReDomain;
    }

    /**
     * 发货（填写物流信息）
     * @param request
     * @param map 退货单号; 运单号; 物流公司;
     * @return
     */
    @RequestMapping(value = "sendGoodsForC.json", name = "发货（填写物流信息）-C端")
    @ResponseBody
    public HtmlJsonReBean sendGoodsForC(HttpServletRequest request, @RequestParam Map<String, Object> map) {
        if (null == map || map.isEmpty()) {
            logger.error(CODE + ".sendGoodsForC", "map is null");
            return null;
        }
        String refundCode = (String) map.get("refundCode");
        if (StringUtils.isBlank(refundCode)) {
            logger.error(CODE + ".sendGoodsForC", "param is null");
            return null;
        }

        String tenantCode = getTenantCode(request);
        // Forwards the map to sendRefundRes without the existence query that sendGoods makes.
        return this.ocRefundService.sendRefundRes(refundCode, tenantCode, map);
    }


    /**
     * 对账
     * @param request
     * @param memberCcode
     * @return
     */
    @RequestMapping(value = "queryRefundPlatForBalance.json", name = "平台查看全渠道退款对账列表")
    @ResponseBody
    public List<OcRefundReDomain> queryRefundPlatForBalance(HttpServletRequest request,String memberCcode) {
        Map<String, Object> param = this.assemMapParam(request);
        // A session is required even though the platform query below is not limited by user.
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            return null;
        }
        if (null == param) {
            return null;
        }
        // Reconciliation lists only completed orders and refunds, fixed by the contractState and
        // dataState values below.
        param.put("order", true);
        param.put("fuzzy", true);
        param.put("contractState", "4");//订单已完成状态
        param.put("dataState", "4");//订单已完成状态
        // erpFlag selects which rows create keeps; blank becomes "0", which keeps all of them.
        String erpFlag = (String)param.get("erpFlag");/*三方是否对账*/
        if(StringUtils.isBlank(erpFlag)){
            erpFlag = "0";
        }
        // One page of refunds is reconciled per call; an empty page returns null.
        SupQueryResult<OcRefundReDomain> ocRefundReDomainSupQueryResult = this.ocRefundService.queryRefundReDomainPage(param);
        if(null == ocRefundReDomainSupQueryResult || ListUtil.isEmpty(ocRefundReDomainSupQueryResult.getList())){
            this.logger.error(CODE + ".queryRefundPlatForBalance.ocRefundReDomainSupQueryResult.null", "param==" + JsonUtil.buildNonDefaultBinder().toJson(param));
            return null;
        }
        // Rows are matched with ERP settlement data and filtered by erpFlag.
        return create(ocRefundReDomainSupQueryResult.getList(),erpFlag);
    }

    /**
     * 对账
     * @param request
     * @return
     */
    @RequestMapping(value = "queryRefundUserForBalance.json", name = "门店查看全渠道退款对账列表")
    @ResponseBody
    public List<OcRefundReDomain> queryRefundUserForBalance(HttpServletRequest request) {
        Map<String, Object> param = this.assemMapParam(request);
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            return null;
        }
        if (null == param) {
            return null;
        }
        // The store view is limited to the session user's supplier code; the rest matches the
        // platform version.
        param.put("memberCcode",userSession.getUserPcode());
        param.put("order", true);
        param.put("fuzzy", true);
        param.put("contractState", "4");//订单已完成状态
        param.put("dataState", "4");//订单已完成状态
        String erpFlag = (String)param.get("erpFlag");/*三方是否对账*/
        if(StringUtils.isBlank(erpFlag)){
            erpFlag = "0";
        }
        SupQueryResult<OcRefundReDomain> ocRefundReDomainSupQueryResult = this.ocRefundService.queryRefundReDomainPage(param);
        if(null == ocRefundReDomainSupQueryResult || ListUtil.isEmpty(ocRefundReDomainSupQueryResult.getList())){
            this.logger.error(CODE + ".queryRefundPlatForBalance.ocRefundReDomainSupQueryResult.null", "param==" + JsonUtil.buildNonDefaultBinder().toJson(param));
            return null;
        }
        // Same reconciliation step as the platform list.
        return create(ocRefundReDomainSupQueryResult.getList(),erpFlag);
    }

    /**
     * Attaches ERP amount, code and date to refunds that have ERP data and filters by erpFlag: "2"
     * drops refunds with ERP data, "1" drops those without, any other value keeps all; e.g. R1
     * with data and R2 without give [R1] for "1", [R2] for "2", both for "0".
     */
    private List<OcRefundReDomain> create(List<OcRefundReDomain> list,String erpFlag) {
        if(ListUtil.isEmpty(list)){
            return null;
        }
        //按退款单号匹配erp结算信息
        String nostr =  getListToString(list);
        // All refund codes go to the ERP lookup in one comma-joined call.
        Map<String, Map<String, Object>> erpMap = queryErp(nostr);
        List<OcRefundReDomain> relist = new ArrayList<>();
        for(OcRefundReDomain ocRefundReDomain:list){
            // When the ERP lookup returned nothing, every refund counts as having no ERP data.
            if(MapUtil.isNotEmpty(erpMap)){
                Map<String, Object> valueMap  = erpMap.get(ocRefundReDomain.getRefundCode());
                if(MapUtil.isNotEmpty(valueMap)){
                    // A missing erpAmt becomes "0", so the amount parses to BigDecimal zero.
                    Object erpAmt = valueMap.get("erpAmt");
                    if(null==erpAmt){
                        erpAmt = "0";
                    }
                    ocRefundReDomain.setErpAmt(new BigDecimal(erpAmt.toString()));/*第三方对账金额*/
                    ocRefundReDomain.setErpCode((String) valueMap.get("erpCode"));/*Erp结算单号*/
                    ocRefundReDomain.setErpDate((String) valueMap.get("erpDate"));/*结算单日期*/
                    //第三方不对账 判断
                    if(!"2".equals(erpFlag)){ //第三方已对账 2
                        relist.add(ocRefundReDomain);
                    }
                }else{
                    logger.info(CODE + ".queryErp.valueMap.null", "valueMap:" + valueMap);
                    // Refunds without ERP data are kept unless erpFlag is "1".
                    if(!"1".equals(erpFlag)) { //第三方未对账。 1
                        relist.add(ocRefundReDomain);
                    }
                }
            }else{
                logger.info(CODE + ".queryErp.null", "erpMap:" + erpMap);
                // Same rule when the whole ERP map is empty.
                if(!"1".equals(erpFlag)) { //第三方未对账。 1
                    relist.add(ocRefundReDomain);
                }
            }
        }
        return relist;
    }

    /**
     * Joins refund codes with commas in list order, e.g. "R1,R2,R3"; an empty list returns null.
     */
    private String getListToString(List<OcRefundReDomain> list) {
        if(ListUtil.isEmpty(list)){
            return null;
        }
        String noStr = "";
        for (OcRefundReDomain ocRefundReDomain : list) {
            // A separator is added only once the string is non-blank, so no leading comma appears.
            if(StringUtils.isNotBlank(noStr)){
                noStr+=",";
            }
            noStr += ocRefundReDomain.getRefundCode();
        }
        return noStr;
    }

    /**
     * Blank input returns null, which create treats as no ERP data.
     */
    private Map<String, Map<String, Object>> queryErp(String nostr) {
        if(StringUtils.isBlank(nostr)){
            return null;
        }
        // The result is keyed by refund code, each value a map read for erpAmt, erpCode and
        // erpDate.
        return ocContractService.queryOrderErpFlag(nostr);
    }


    /**
     * 平台查询退款服务列表page
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryRefundForPlat.json", name = "平台查询退款列表-商家退单列表")
    @ResponseBody
    public SupQueryResult<OcRefundReDomain> queryRefundForPlat(HttpServletRequest request) {
        Map<String, Object> param = this.assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        // Platform list with ordering and fuzzy matching.
        return this.ocRefundService.queryRefundReDomainPage(param);
    }

    /**
     * 退款单查询发货单状态接口
     * 查询发货单信息
     * 判断发货单是否已经审核过了：已审核返回 0，否则不允许发起退款
     * @param request
     * @return
     */
    @RequestMapping(value = "querySgInfoByRefund.json", name = "退款单查询发货单状态")
    @ResponseBody
    public HtmlJsonReBean querySgInfoByRefund(HttpServletRequest request) {
        Map<String, Object> param = this.assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        // goodsNoStr, a comma-separated list of goods numbers, is required.
        if(!param.containsKey("goodsNoStr")){
            logger.error(CODE + ".querySgInfoByRefund.goodsNoStr.null", param.toString());
            return new HtmlJsonReBean("-1","退单商品不能为空");
        }
        // It is removed from the map so the remaining parameters can be reused as the shipment
        // goods query.
        String goodsNoStr = String.valueOf(param.get("goodsNoStr"));
        param.remove("goodsNoStr");
        Integer dataOpbillstate = 0;
        // Every goods number is checked in turn; e.g. "G1,G2" queries G1 then G2.
        String[] split = goodsNoStr.split(",");
        String sendgoodsCode = null;
        for(String goodsNo:split){
            param.put("goodsNo",goodsNo);
            // Each goods number must appear in at least one shipment goods row under the other
            // request filters.
            SupQueryResult<SgSendgoodsGoodsReDomain> sendgoodsGoodsResult = sgSendgoodsService.querySendgoodsGoodsPage(param);
            if (null == sendgoodsGoodsResult || ListUtil.isEmpty(sendgoodsGoodsResult.getList())){
                logger.error(CODE + ".querySgInfoByRefund.sendgoodsGoodsResult.null", param.toString());
                return new HtmlJsonReBean("-1","订单中不存在此商品");
            }
            // Only the first matching row's shipment code is used.
            String newSendgoodsCode = sendgoodsGoodsResult.getList().get(0).getSendgoodsCode();
            // The first goods number fixes the shipment code that the others must match.
            if(StringUtils.isEmpty(sendgoodsCode)){
                sendgoodsCode = newSendgoodsCode;
            }
            // Goods spread over different shipments return 订单存在异常.
            if(StringUtils.isNotBlank(sendgoodsCode)&&!sendgoodsCode.equals(newSendgoodsCode)){
                logger.error(CODE + ".querySgInfoByRefund.sendgoodsCode", newSendgoodsCode + "=======" + sendgoodsCode);
                return new HtmlJsonReBean("-1","订单存在异常");
            }
        }
        // The shared shipment is loaded by request tenant and code.
        SgSendgoodsReDomain sgSendgoodsReDomain = sgSendgoodsService.getSendgoodsByCode(getTenantCode(request), sendgoodsCode);
        // Refund may proceed only when the shipment's dataOpnextbillstate is 4; the response then
        // carries 0.
        if(null != sgSendgoodsReDomain && sgSendgoodsReDomain.getDataOpnextbillstate()==4){
            return new HtmlJsonReBean(dataOpbillstate);
        }
        logger.error(CODE + ".querySgInfoByRefund.sendgoodsCode", dataOpbillstate);
        return new HtmlJsonReBean("-1", "此订单未审核, 请在审核之后在发起退款");
    }

    /**
     * 门店查询退款服务列表page
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryRefundForStore.json", name = "门店查询退款列表-商家退单列表")
    @ResponseBody
    public SupQueryResult<OcRefundReDomain> queryRefundForStore(HttpServletRequest request) {
        Map<String, Object> param = this.assemMapParam(request);
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            return null;
        }
        if (null == param) {
            return null;
        }
        // Limited to the session user's supplier code.
        param.put("memberCcode",userSession.getUserPcode());
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return this.ocRefundService.queryRefundReDomainPage(param);
    }

    /**
     * 门店审核通过（退款服务）
     * @param request
     * @param map
     * @return
     */
    @RequestMapping(value = "supplierOcAuditForStore.json", name = "门店审核通过（退款服务）")
    @ResponseBody
    public HtmlJsonReBean supplierOcAuditForStore(HttpServletRequest request, @RequestParam Map<String, Object> map) {
        // Store approval goes through auditPlus.
        return auditPlus(request, map);
    }
    /**
     * 平台审核通过（退款服务）
     * @param request
     * @param map
     * @return
     */
    @RequestMapping(value = "supplierOcAuditForPlat.json", name = "门店审核通过（退款服务）")
    @ResponseBody
    public HtmlJsonReBean supplierOcAuditForPlat(HttpServletRequest request, @RequestParam Map<String, Object> map) {
        // Platform approval goes through auditPlus.
        return auditPlus(request, map);
    }
    /**
     * 平台审核退款接口，拒绝审核
     *
     * @param request
     * @param map     参数
     * @return
     */
    @RequestMapping(value = "refuseApplicationForPlat.json", name = "平台审核拒绝（退款服务）")
    @ResponseBody
    public HtmlJsonReBean refuseApplicationForPlat(HttpServletRequest request, @RequestParam Map<String, Object> map) {
        // Platform refusal goes through refuseAuditPlus.
        return refuseAuditPlus(request, map);
    }

    /**
     * 门店审核退款接口，拒绝审核
     *
     * @param request
     * @param map     参数
     * @return
     */
    @RequestMapping(value = "refuseApplicationForStore.json", name = "门店拒绝售后申请")
    @ResponseBody
    public HtmlJsonReBean refuseApplicationForStore(HttpServletRequest request, @RequestParam Map<String, Object> map) {
        // Store refusal goes through refuseAuditPlus.
        return refuseAuditPlus(request, map);
    }

    /**
     * 拒绝审核plus
     * @param request
     * @param map
     * @return
     */
    private HtmlJsonReBean refuseAuditPlus(HttpServletRequest request, Map<String, Object> map) {
        // Refusal requires a non-empty map with a refund code and no session check.
        if (null == map || map.isEmpty()) {
            this.logger.error(CODE + ".audit", "map is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
        }
        String refundCode = (String) map.get("refundCode");
        if (StringUtils.isBlank(refundCode)) {
            this.logger.error(CODE + ".res", "refundCode is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "refundCode is null");
        }
        String tenantCode = this.getTenantCode(request);
        Map<String, Object> codeMap = new HashMap<>();
        codeMap.put("refundCode", refundCode);
        codeMap.put("tenantCode", tenantCode);
        // The refund is read by code and request tenant.
        OcRefundReDomain refundReDomain = this.ocRefundService.getRefundByCode(codeMap);
        // 状态 == 0
        if (refundReDomain.getDataState() != 0) {
            // Only refunds in state 0 can be refused.
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"退单信息有误");
        }
        //50 拒绝申请
        map.put("dataStatestr","50");
        // dataStatestr "50" is set on the caller's map before updateRefundRefuse, overriding any
        // value sent by the client.
        HtmlJsonReBean htmlJsonReBean = this.ocRefundService.updateRefundRefuse(refundCode, tenantCode, map);
        return htmlJsonReBean;
    }

    @RequestMapping(value = "getRefundStore.json", name = "获取退款服务信息（门店）")
    @ResponseBody
    public OcRefundReDomain getRefundStore(Integer refundId) {
        if (StringUtils.isBlank(refundId)) {
            this.logger.error(this.CODE + ".getRefundStore", "param is null");
            return null;
        }
        // Same lookup as getRefund under the store path.
        return ocRefundService.getRefund(refundId);
    }
    /**
     * @param refundId
     * @return
     */
    @RequestMapping(value = "getOcRefundForRetail.json", name = "获取退款信息")
    @ResponseBody
    public OcRefundReDomain getOcRefundForRetail(Integer refundId) {
        if (StringUtils.isBlank(refundId)) {
            this.logger.error(this.CODE + ".getOcRefund", "param is null");
            return null;
        }

        // Same lookup as getRefund under the retailer path.
        return  ocRefundService.getRefund(refundId);
    }

    /**
     * 查询分销商退款列表
     * @param request
     * @return
     */
    @RequestMapping(value = "queryOcRefundPageForRetail.json", name = "查询退款分页列表-分销商")
    @ResponseBody
    public SupQueryResult<OcRefundReDomain> queryOcRefundPageForRetail(HttpServletRequest request){
        Map<String, Object> param = this.assemMapParam(request);
        String fileName = "退单列表";
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
            // The retailerOut template selects the retailer headers and row layout on export.
            param.put("excelTemplate", "retailerOut");
        }
        UserSession userSession = getUserSession(request);
        // Results are limited to refunds whose memberCode is the session user's pcode.
        param.put("memberCode", userSession.getUserPcode());
        // Goes through queryOcRefundPage, so exportFlag "true" exports 退单列表 instead of returning a
        // page.
        return queryOcRefundPage(request, fileName, param);
    }

    /**
     * 分销商审核通过（退款服务）
     * @param request
     * @param map
     * @return
     */
    @RequestMapping(value = "supplierOcAuditForRetail.json", name = "门店审核通过（退款服务）-分销商")
    @ResponseBody
    public HtmlJsonReBean supplierOcAuditForRetail(HttpServletRequest request, @RequestParam Map<String, Object> map) {
        // Retailer approval goes through auditPlus.
        return auditPlus(request, map);
    }

    /**
     * 发货（填写物流信息）
     * @param request
     * @param map 退货单号; 运单号; 物流公司;
     * @return
     */
    @RequestMapping(value = "sendGoodsForRetail.json", name = "发货（填写物流信息）")
    @ResponseBody
    public HtmlJsonReBean sendGoodsForRetail(HttpServletRequest request, @RequestParam Map<String, Object> map) {
        if (null == map || map.isEmpty()) {
            logger.error(CODE + ".sendGoods", "map is null");
            return null;
        }
        String refundCode = (String) map.get("refundCode");
        if (StringUtils.isBlank(refundCode)) {
            this.logger.error(CODE + ".sendGoods", "param is null");
            return null;
        }
        String tenantCode = this.getTenantCode(request);
        // Forwards the map to sendRefundRes without an existence query.
        return this.ocRefundService.sendRefundRes(refundCode, tenantCode, map);
    }

    /**
     * 拒绝审核
     *
     * @param request
     * @param map     参数
     * @return
     */
    @RequestMapping(value = "refuseApplicationForRetail.json", name = "分销商审核拒绝（退款服务）")
    @ResponseBody
    public HtmlJsonReBean refuseApplicationForRetail(HttpServletRequest request, @RequestParam Map<String, Object> map) {
        // Retailer refusal goes through refuseAuditPlus.
        return refuseAuditPlus(request, map);
    }

    /**
     * 撤销
     * @param request
     * @param map
     * @return
     */
    @RequestMapping(value = "resForRetail.json", name = "撤销申请-分销商")
    @ResponseBody
    public HtmlJsonReBean resForRetail(HttpServletRequest request, @RequestParam Map<String, Object> map) {
        if (null == map || map.isEmpty()) {
            logger.error(CODE + ".audit", "map is null");
            return null;
        }
        String refundCode = (String) map.get("refundCode");
        if (StringUtils.isBlank(refundCode)) {
            logger.error(CODE + ".res", "param is null");
            return null;
        }
        String tenantCode = getTenantCode(request);
        Map<String, Object> codeMap = new HashMap<>();
        codeMap.put("refundCode", refundCode);
        codeMap.put("tenantCode", tenantCode);
        // The refund is read by code and request tenant.
        OcRefundReDomain refundReDomain = this.ocRefundService.getRefundByCode(codeMap);
        // A refund in state 0 is revoked through updateRefundRes.
        if (refundReDomain.getDataState() == 0) {
            return ocRefundService.updateRefundRes(refundCode, tenantCode, map);
        } else {
            // 用户
            UserSession userSession = this.getUserSession(request);
            map.put("refundUcode", userSession.getUserCode());
            map.put("refundUname", userSession.getUserName());
            map.put("refundAudate", new Date());
            // Otherwise operator details are recorded, the refund is published and a failure bean
            // is returned, as in res.
            ocRefundService.updateRefundExamine(map,tenantCode,refundCode);
            sendReFundOrderBigData(refundReDomain);
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"退单状态已更改，撤销失败");
        }
    }

    /**
     * 分销商到货
     * @param request
     * @param map 退货单号
     * @return
     */
    @RequestMapping(value = "arrGoodsForRetails.json", name = "到货")
    @ResponseBody
    public HtmlJsonReBean arrGoodsForRetails(HttpServletRequest request, @RequestParam Map<String, Object> map) {
        if (null == map || map.isEmpty()) {
            logger.error(CODE + ".arrGoods", "map is null");
            return null;
        }
        String refundCode = (String) map.get("refundCode");
        if (StringUtils.isBlank(refundCode)) {
            logger.error(CODE + ".arrGoods", "param is null");
            return null;
        }
        String tenantCode = getTenantCode(request);
        // getRefundByCode returns null unless the session user owns the refund as buyer, which
        // gates the arrival update.
        OcRefundReDomain refundReDomain = this.getRefundByCode(request, refundCode);
        if (null == refundReDomain) {
            logger.error(CODE + ".arrGoods", "getRefundByCode is null");
            return null;
        }
        // Arrival is recorded through sendRefundRes with the request map.
        return this.ocRefundService.sendRefundRes(refundCode, tenantCode, map);
    }

    /**
     * 查询退款分页列表-E购
     * @param request
     * @return
     */
    @RequestMapping(value = "queryOcRefundPageForPlat.json", name = "查询退款分页列表-平台")
    @ResponseBody
    public SupQueryResult<OcRefundReDomain> queryOcRefundPageForPlat(HttpServletRequest request){
        Map<String, Object> param = this.assemMapParam(request);
        String fileName = "E购退单列表";
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
            // The pgOut template selects the platform export headers and row layout.
            param.put("excelTemplate", "pgOut");
        }
        // Exports E购退单列表 when exportFlag is "true", otherwise returns a page.
        return queryOcRefundPage(request, fileName, param);
    }

    /**
     * 校验是否使用优惠卷
     * @param request
     * @param userinfoCode
     * @param contractBillcode
     * @return
     */
    @RequestMapping(value = "verificationRefund.json",name = "售后申请校验是否以使用的卷")
    @ResponseBody
    public HtmlJsonReBean verificationRefund(HttpServletRequest request, String userinfoCode, String contractBillcode) {
        // Both the buyer code and the order bill code are required; otherwise an error bean says
        // userinfoCode isnull.
        if (!StringUtils.isBlank(userinfoCode) && !StringUtils.isBlank(contractBillcode)) {
            Map<String, Object> param = this.assemMapParam(request);
            param.put("tenantCode", this.getTenantCode(request));
            // Coupon sendings are matched by the order bill code as usercouponOcode with discType
            // 8.
            param.put("usercouponOcode",contractBillcode);
            param.put("discType",8);
            SupQueryResult<PmUserCouponsend> pmUserCouponsendQueryResult = pmUserUsecouponService.queryuserCouponsendPage(param);
            // No sending for the order means no coupon is involved, so the refund is allowed
            // (true).
            if(null == pmUserCouponsendQueryResult || ListUtil.isEmpty(pmUserCouponsendQueryResult.getList())){
                this.logger.error(CODE + ".verificationRefund", "param" + param.toString());
                return new HtmlJsonReBean(true);
            }
            PmUserCouponsend pmUserCouponsend = pmUserCouponsendQueryResult.getList().get(0);
            // The first sending's usercouponCode identifies the promotion to look up.
            String promotionCode = pmUserCouponsend.getUsercouponCode();
            Map<String, Object> map = new HashMap<>();
            map.put("promotionCode", promotionCode);
            map.put("memberBcode", userinfoCode);
            map.put("tenantCode", this.getTenantCode(request));
            // The buyer's coupons for that promotion are queried; none found also allows the
            // refund.
            SupQueryResult<PmUserCouponReDomain> pmUserCouponReDomainSupQueryResult = pmUserCouponService.queryUserCouponPage(map);
            if(null == pmUserCouponReDomainSupQueryResult || ListUtil.isEmpty(pmUserCouponReDomainSupQueryResult.getList())){
                this.logger.error(CODE + ".verificationRefund1", "map" + map.toString());
                return new HtmlJsonReBean(true);
            }
            PmUserCouponReDomain pmUserCouponReDomain = pmUserCouponReDomainSupQueryResult.getList().get(0);
            Integer dataState = pmUserCouponReDomain.getDataState();
            // Refund is refused (false) when the first coupon's dataState is 1 or 3; any other
            // state allows it.
            if(1 == dataState || 3 == dataState){
                this.logger.error(CODE + ".verificationRefund1", "dataState" + dataState);
                return new HtmlJsonReBean(false);
            }
            // Any other coupon state returns true.
            return new HtmlJsonReBean(true);
        }
        // Reached only when a code is blank.
        return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "userinfoCode isnull");
    }

    /**
     *
     * @param request
     * @param fileName
     * @param param
     */
    protected SupQueryResult<OcRefundReDomain> queryOcRefundPage(HttpServletRequest request, String fileName, Map<String, Object> param) {
        // exportFlag defaults to "false" and excelTemplate to "" when absent.
        String exportFlag = (null!=param&&null!=param.get("exportFlag"))?(String) param.get("exportFlag"):"false";
        String excelTemplate = (null!=param&&null!=param.get("excelTemplate"))?(String) param.get("excelTemplate"):"";
        // Boolean.valueOf is true only for "true" in any case, so other values return a normal
        // page.
        Boolean flag = Boolean.valueOf(exportFlag);
        if (flag) {
            // A blank file name falls back to 订单列表.
            if (StringUtils.isBlank(fileName)) {
                fileName = "订单列表";
            }
            UserSession userSession = getUserSession(request);
            // The export is tagged with the session user code, or "" without a session.
            String userCode = (null == userSession) ? "" : userSession.getUserCode();
            Map<String, Object> infoMap = new HashMap();
            // Each template picks its header definition; unknown templates get no headMap.
            if ("retailerOut".equals(excelTemplate)) {
                infoMap.put("headMap", ExcelExportTemplate.covertOrderRetailerOutExcelParam());
            } else if ("pgOut".equals(excelTemplate)) {
                infoMap.put("headMap", ExcelExportTemplate.covertOrderPgOutExcelParam());
            } else if ("refoundG".equals(excelTemplate)) {
                infoMap.put("headMap", ExcelExportTemplate.covertOrderRefoundOutExcelParam());
            } else if ("ZqOcRefund".equals(excelTemplate)) {
                // ZqOcRefund gets its own headers, but excelTemplate is then switched to
                // retailerOut, so rows come from the retailer branch of makeExcelData.
                infoMap.put("headMap", ExcelExportTemplate.covertOcRefundHeadExcelParam());
                //数据按 retailerOut 组装
                excelTemplate = "retailerOut";
            }

            infoMap.put("userCode", userCode);
            infoMap.put("fileName", fileName);
            this.logger.error(CODE + ".queryContractPageComes.1111", param + "=:=" + infoMap);
            try {
                // The data is fetched through route "oc.refund.queryRefundReDomainPage" with the
                // same parameters, and excelTemplate is the value makeExcelData's branches test.
                this.exportComExcel(request, param, infoMap, "oc.refund.queryRefundReDomainPage", excelTemplate);
            } catch (Exception e) {
                this.logger.error(CODE + ".queryContractPageComes.exportExcel", "导出异常！", e);
            }
            // Export requests return null instead of a page; export errors are only logged.
            return null;
        } else {
            // Normal requests return the service page for the same parameters.
            return ocRefundService.queryRefundReDomainPage(param);
        }
    }

    // 导出数据组装
    @Override
    protected List<Map<String, Object>> makeExcelData(String json, String apiRouter, String excelTemplate) {
        // The JSON page is parsed generically first; an empty list yields null.
        SupQueryResult supQueryResult = (SupQueryResult) JsonUtil.buildNormalBinder().getJsonToObject(json, SupQueryResult.class);
        if (null == supQueryResult || ListUtil.isEmpty(supQueryResult.getList())) {
            this.logger.error(CODE + ".makeExcelData.supQueryResult", " is null" + json);
            return null;
        }
        // The list is re-serialised and bound as OcRefundReDomain so goods lists and fields are
        // typed.
        List<OcRefundReDomain> ocRefundReDomainList = JsonUtil.buildNormalBinder().getJsonToList(JsonUtil.buildNormalBinder().toJson(supQueryResult.getList()), OcRefundReDomain.class);
        if (ListUtil.isEmpty(ocRefundReDomainList)) {
            this.logger.error(CODE + ".makeExcelData.ocRefundReDomainList", " is null" + json);
            return null;
        }
        // Templates other than retailerOut, pgOut and refoundG produce an empty list.
        List<Map<String, Object>> mapList = new ArrayList<>();
        //分销商
        if("retailerOut".equals(excelTemplate)){
            // Retailer rows: one row per goods line, with refund-level columns merged only into
            // the first row of each refund.
            for(OcRefundReDomain oc:ocRefundReDomainList){
                List<OcRefundGoodsDomain> refundGoodsDomainList = oc.getOcRefundGoodsList();
                // The flag makes only the first goods row of each refund carry the order columns.
                boolean flag = false;
                if(ListUtil.isNotEmpty(refundGoodsDomainList)){
                    for(OcRefundGoodsDomain ocRefundGoodsDomain:refundGoodsDomainList){
                        //商品信息
                        Map<String, Object> objectDetailToMap = this.covertMapWtite(ocRefundGoodsDomain);
                        // Refund fields are merged after the goods fields, so on a shared key such
                        // as skuNo the refund's value wins.
                        if(!flag){
                            //订单信息
                            Map<String, Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(oc), String.class, Object.class);
                            Map<String, Object> stringObjectMap = this.coverRetailerOutState(objectToMap);
                            objectDetailToMap.putAll(stringObjectMap);
                            flag = true;
                        }
                        mapList.add(objectDetailToMap);
                    }
                }else{
                    //订单信息
                    Map<String, Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(oc), String.class, Object.class);
                    // A refund without goods lines still gives one row with only refund-level
                    // columns.
                    Map<String, Object> stringObjectMap = this.coverRetailerOutState(objectToMap);
                    mapList.add(stringObjectMap);
                }
            }
        }else if("pgOut".equals(excelTemplate)){
            // pgOut rows follow the same layout with coverOrderStatePg labels.
            for(OcRefundReDomain oc:ocRefundReDomainList){
                List<OcRefundGoodsDomain> ocRefundGoodsList = oc.getOcRefundGoodsList();
                boolean flag = false;
                if(ListUtil.isNotEmpty(ocRefundGoodsList)){
                    for(OcRefundGoodsDomain ocRefundGoodsDomain:ocRefundGoodsList){
                        //商品信息
                        Map<String, Object> objectDetailToMap = this.covertMapWtite(ocRefundGoodsDomain);
                        if(!flag){
                            //订单信息
                            Map<String, Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(oc), String.class, Object.class);
                            Map<String, Object> stringObjectMap = this.coverOrderStatePg(objectToMap);
                            objectDetailToMap.putAll(stringObjectMap);
                            flag = true;
                        }
                        mapList.add(objectDetailToMap);
                    }
                }else{
                    //订单信息
                    Map<String, Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(oc), String.class, Object.class);
                    Map<String, Object> stringObjectMap = this.coverOrderStatePg(objectToMap);
                    mapList.add(stringObjectMap);
                }
            }
        }else if("refoundG".equals(excelTemplate)){
            // refoundG rows follow the same layout with coverOrderRfound labels; e.g. a refund
            // with 3 goods lines gives 3 rows, the first with order columns.
            for(OcRefundReDomain oc:ocRefundReDomainList){
                List<OcRefundGoodsDomain> ocRefundGoodsList = oc.getOcRefundGoodsList();
                boolean flag = false;
                if(ListUtil.isNotEmpty(ocRefundGoodsList)){
                    for(OcRefundGoodsDomain ocRefundGoodsDomain:ocRefundGoodsList){
                        //商品信息
                        Map<String, Object> objectDetailToMap = this.covertMapWtite(ocRefundGoodsDomain);
                        if(!flag){
                            //订单信息
                            Map<String, Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(oc), String.class, Object.class);
                            Map<String, Object> stringObjectMap = this.coverOrderRfound(objectToMap);
                            objectDetailToMap.putAll(stringObjectMap);
                            flag = true;
                        }
                        mapList.add(objectDetailToMap);
                    }
                }else{
                    //订单信息
                    Map<String, Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(oc), String.class, Object.class);
                    Map<String, Object> stringObjectMap = this.coverOrderRfound(objectToMap);
                    mapList.add(stringObjectMap);
                }
            }
        }
        // Rows are in refund order, then goods-line order.
        return mapList;
    }



    /**
     *
     * @param ocRefundGoodsDomain
     * @return
     */
    protected Map<String, Object> covertMapWtite(OcRefundGoodsDomain ocRefundGoodsDomain) {
        //订单商品信息
        Map<String, Object> orderMaps = new HashMap<>();
        //商品编码
        orderMaps.put("goodsNo", ocRefundGoodsDomain.getGoodsNo());
        //商品名称
        orderMaps.put("goodsName", ocRefundGoodsDomain.getGoodsName());
        //商品数量
        orderMaps.put("goodsNum", ocRefundGoodsDomain.getGoodsNum());
        //商品sku规则属性名
        orderMaps.put("skuName", ocRefundGoodsDomain.getSkuName());
        //商品条形码
        orderMaps.put("skuNo", ocRefundGoodsDomain.getSkuNo());
        //商品数量
        orderMaps.put("goodsCamount", ocRefundGoodsDomain.getGoodsCamount());
        //商品采购价格
        orderMaps.put("pricesetAsprice", ocRefundGoodsDomain.getPricesetAsprice());
        //进货价
        orderMaps.put("pricesetNprice", ocRefundGoodsDomain.getPricesetNprice());
        //退货金额
        orderMaps.put("refundGoodsAmt", ocRefundGoodsDomain.getRefundGoodsAmt());
        // Returns the nine goods-level export columns; null values stay null.
        return orderMaps;
    }

    /**
     *  Pg 入参数组返回数组
     * @param map 参数数组
     * @return
     */
    protected Map<String, Object> coverPgOutState(Map<String, Object> map) {
        // contractDepositdate falls back to gmtModified when missing.
        if(null==map.get("contractDepositdate")){
            map.put("contractDepositdate",map.get("gmtModified"));
        }
        // contractValidate is always overwritten with gmtCreate.
        map.put("contractValidate",map.get("gmtCreate"));
        // A missing dataState becomes 8888, which falls into the default branch and prints
        // 未知状态:null.
        Integer dataState = (null==map.get("dataState"))?8888:Integer.valueOf(map.get("dataState").toString());
        switch (dataState){
            case -1:
                map.put("dataState","已取消");
                break;
            case 0:
                map.put("dataState","处理中");
                break;
            case 1:
                map.put("dataState","待付款");
                break;
            case 2:
                map.put("dataState","待处理");
                break;
            case 3:
                map.put("dataState","待收货");
                break;
            case 4:
                map.put("dataState","已完成");
                break;
            // Unlisted states print their raw value, e.g. 7 gives 未知状态:7.
            default:map.put("dataState","未知状态:"+map.get("dataState"));
                break;
        }

        return map;
    }

    /**
     *分销 入参数组返回数组
     * @param map 参数数组
     * @return
     */
    protected Map<String, Object> coverRetailerOutState(Map<String, Object> map) {
        //订单状态 -1撤销申请  0 待审核 1 审核通过 5 商家拒绝申请
        Integer dataState = (null==map.get("dataState"))?8888:Integer.valueOf(map.get("dataState").toString());
        // States are replaced in place by their labels, e.g. 3 becomes 待退款.
        switch (dataState){
            case -1:
                map.put("dataState","撤销申请");
                break;
            case 0:
                map.put("dataState","待审核");
                break;
            case 1:
                map.put("dataState","审核通过");
                break;
            case 2:
                map.put("dataState","待收货");
                break;
            case 3:
                map.put("dataState","待退款");
                break;
            case 4:
                map.put("dataState","系统处理中");
                break;
            case 5:
                map.put("dataState","商家拒绝申请");
                break;
            case 6:
                map.put("dataState","商家拒绝收货");
                break;
            case 8:
                map.put("dataState","完成");
                break;
            default:map.put("dataState","未知状态:"+map.get("dataState"));
                break;
        }
        // Missing refundType becomes "8888", which lands in the default branch.
        String refundType = String.valueOf(null==map.get("refundType")?8888:map.get("refundType").toString());
        switch (refundType){
            //退款类型
            case "B01":
                map.put("refundType","仅退款");
                break;
            case "B02":
                map.put("refundType","退货退款");
                break;
            // Unlisted types print their raw value after 未知状态:.
            default:map.put("refundType","未知状态:"+map.get("refundType"));
                break;
        }

        // The same map is returned after modification.
        return map;
    }


    /**
     * Rfound 入参数组返回数组
     * @param map 参数数组
     * @return
     */
    protected Map<String, Object> coverOrderRfound(Map<String, Object> map) {
        //收货方式
        String contractPumode = String.valueOf(null==map.get("contractPumode")?8888:map.get("contractPumode").toString());
        // Pickup mode codes become labels; values not listed, including a missing one, stay
        // unchanged because there is no default branch.
        switch (contractPumode){
            case "4":
                map.put("contractPumode","上门取件");
                break;
            case "40":
                map.put("contractPumode","客户发货");
                break;
            case "7":
                map.put("contractPumode","客户送货");
                break;
            // Code "0" becomes a single space rather than a label.
            case "0":
                map.put("contractPumode"," ");
                break;
        }
        //订单状态  -2京东确认失败 、-1撤销申请  0待审核  1审核通过  2待收货   3待退款 4系统处理中 5商家拒绝申请  6商家拒绝收货 8订单完成 15京东确认中
        Integer dataState = (null==map.get("dataState"))?8888:Integer.valueOf(map.get("dataState").toString());
        // Adds labels for -2 and 15 on top of the retailer state set.
        switch (dataState){
            case -2:
                map.put("dataState","京东确认失败");
                break;
            case -1:
                map.put("dataState","撤销申请");
                break;
            case 0:
                map.put("dataState","待审核");
                break;
            case 1:
                map.put("dataState","审核通过");
                break;
            case 2:
                map.put("dataState","待收货");
                break;
            case 3:
                map.put("dataState","待退款");
                break;
            case 4:
                map.put("dataState","系统处理中");
                break;
            case 5:
                map.put("dataState","商家拒绝申请");
                break;
            case 6:
                map.put("dataState","商家拒绝收货");
                break;
            case 8:
                map.put("dataState","完成");
                break;
            case 15:
                map.put("dataState","京东确认中");
                break;
            default:map.put("dataState","未知状态:"+map.get("dataState"));
                break;
        }

        // B01, B02 and the JD-prefixed codes become labels; others print 未知状态.
        String refundType = String.valueOf(null==map.get("refundType")?8888:map.get("refundType").toString());
        switch (refundType){
            case "B01":
                map.put("refundType","仅退款");
                break;
            // JDB01 and B01 share the 仅退款 label.
            case "JDB01":
                map.put("refundType","仅退款");
                break;
            case "JDB02":
                map.put("refundType","退货");
                break;
            case "JDB03":
                map.put("refundType","换货");
                break;
            case "JDB04":
                map.put("refundType","维修");
                break;
            case "B02":
                map.put("refundType","退货退换");
                break;

            default:map.put("refundType","未知状态:"+map.get("refundType"));
                break;
        }

        return map;
    }

    /**
     * Pg 导出 入参数组返回数组
     * @param map 参数数组
     * @return
     */
    protected Map<String, Object> coverOrderStatePg(Map<String, Object> map) {

        // Same date fallbacks as coverPgOutState.
        if(null==map.get("contractDepositdate")){
            map.put("contractDepositdate",map.get("gmtModified"));
        }
        // contractValidate is always set from gmtCreate.
        map.put("contractValidate",map.get("gmtCreate"));

        String tdh = "退单号：";
        String tdhs = "原订单号：";
        String dmst = "dms退单编码：";
        String dmsd = "dms原订单号：";
        // Composite column, e.g. refund R1 for order C1 gives 退单号：R1原订单号：C1; a null code prints
        // "null".
        String contract = tdh+map.get("refundCode")+tdhs+map.get("contractBillcode");
        map.put("contract",contract);
        // Same composition for refundNcode and contractNbbillcode.
        String billcode = dmst+map.get("refundNcode")+dmsd+map.get("contractNbbillcode");
        map.put("billcode",billcode);
        //订单状态  -1撤销申请  0 待审核 1 审核通过 5 商家拒绝申请
        Integer dataState = (null==map.get("dataState"))?8888:Integer.valueOf(map.get("dataState").toString());
        switch (dataState){
            case -1:
                map.put("dataState","撤销申请");
                break;
            case 0:
                map.put("dataState","待审核");
                break;
            case 1:
                map.put("dataState","审核通过");
                break;
            case 2:
                map.put("dataState","待收货");
                break;
            case 3:
                map.put("dataState","待退款");
                break;
            case 4:
                map.put("dataState","系统处理中");
                break;
            case 5:
                map.put("dataState","商家拒绝申请");
                break;
            case 6:
                map.put("dataState","商家拒绝收货");
                break;
            case 8:
                map.put("dataState","完成");
                break;
            default:map.put("dataState","未知状态:"+map.get("dataState"));
                break;
        }
        // A missing refundUsertype becomes 8888 and prints 未知状态.
        Integer refundUsertype = (null==map.get("refundUsertype"))?8888:Integer.valueOf(map.get("refundUsertype").toString());
        //0用户1平台2商家
        switch (refundUsertype){
            case 0:
                map.put("refundUsertype","用户");
                break;
            case 1:
                map.put("refundUsertype","平台");
                break;
            case 2:
                map.put("refundUsertype","商家");
                break;
            default:map.put("refundUsertype","未知状态:"+map.get("refundUsertype"));
                break;
        }
        // Only B01 and B02 are labelled here; B01 prints 仅退货.
        String refundType = String.valueOf(null==map.get("refundType")?8888:map.get("refundType").toString());
        switch (refundType){
            case "B01":
                map.put("refundType","仅退货");
                break;
            case "B02":
                map.put("refundType","退货退款");
                break;
            default:map.put("refundType","未知状态:"+map.get("refundType"));
                break;
        }

        return map;
    }



    /**
     * 报表商家待审核退单
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryRefunReport.json", name = "报表退单待审核")
    @ResponseBody
    public SupQueryResult queryRefunReport(HttpServletRequest request) {
        Map<String, Object> param = this.assemMapParam(request);
        // Pending refunds are counted for the merchant code of the request.
        param.put("memberMcode",getMerchantCode(request));
        param.put("dataState",0);
        // The count is the size of the returned page list, not the query total.
        List<OcRefundReDomain> list = this.ocRefundService.queryRefundReDomainPage(param).getList();
        int num = 0;
        if(ListUtil.isNotEmpty(list)){
            num = list.size();
        }

        SupQueryResult supQueryResult = new SupQueryResult();
        // Only total is set on the returned result; its list stays empty.
        supQueryResult.setTotal(num);
        return supQueryResult;
    }

    @RequestMapping(value = "queryRefunReportWrite.json", name = "报表退单待审核")
    @ResponseBody
    public SupQueryResult queryRefunReportWrite(HttpServletRequest request) {
        Map<String, Object> param = this.assemMapParam(request);
        // Same count as queryRefunReport without the merchant filter.
        param.put("dataState",0);
        List<OcRefundReDomain> list = this.ocRefundService.queryRefundReDomainPage(param).getList();
        int num = 0;
        if(ListUtil.isNotEmpty(list)){
            num = list.size();
        }
        SupQueryResult supQueryResult = new SupQueryResult();
        // Only total is set on the result.
        supQueryResult.setTotal(num);
        return supQueryResult;
    }


    /**
     * 查询退款服务列表page（按汇率计算退款金额）
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryOcRefundPageRule.json", name = "查询退款分页列表汇率")
    @ResponseBody
    public SupQueryResult<OcRefundReDomain> queryOcRefundPageRule(HttpServletRequest request) {
        Map<String, Object> param = this.assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        UserSession userSession = this.getUserSession(request);
        // The session user's employee record is found by user code and tenant.
        List<OrgEmployeeReDomain> list = this.orgEmployeeService.queryEmployeePage(this.getQueryMapParam("userCode,tenantCode",
                userSession.getUserCode(), userSession.getTenantCode())).getList();
        logger.error("EMPlist"+JsonUtil.buildNormalBinder().toJson(list));
        if(ListUtil.isNotEmpty(list)){
            OrgEmployeeReDomain orgEmployeeReDomain = list.get(0);
            // The first employee's customer relations supply the buyer codes.
            List<CtCustrelEmpReDomain> ctlist = ctCustrelService.queryCustrelEmpPage(this.getQueryMapParam("employeeCode,tenantCode",
                    orgEmployeeReDomain.getEmployeeCode(), userSession.getTenantCode())).getList();
            logger.error("ctlist"+JsonUtil.buildNormalBinder().toJson(ctlist));
            if(ListUtil.isNotEmpty(ctlist)){
                StringBuilder builder = new StringBuilder();
                for (CtCustrelEmpReDomain ctCustrelEmpReDomain : ctlist) {
                    builder.append(ctCustrelEmpReDomain.getUserinfoCode()+",");
                }
                // Buyer codes are joined with commas and the trailing comma is cut, e.g. "U1,U2,"
                // becomes "U1,U2".
                String userinfoCode = builder.substring(0, builder.length() - 1);
                logger.error("userinfoCode++"+JsonUtil.buildNormalBinder().toJson(userinfoCode));
                // The first generic column filter is removed and replaced by the memberBcode list.
                param.remove("colValue0");
                param.remove("colName0");
                param.put("memberBcode",userinfoCode);
                logger.error("param+++"+JsonUtil.buildNormalBinder().toJson(param));
            }
        }
        logger.error("param+++"+JsonUtil.buildNormalBinder().toJson(param));
        // Uses queryRefundPage rather than queryRefundReDomainPage.
        SupQueryResult<OcRefundReDomain> ocRefundReDomainSupQueryResult = this.ocRefundService.queryRefundPage(param);
        List<OcRefundReDomain> ocRefundReDomains = ocRefundReDomainSupQueryResult.getList();
        for (OcRefundReDomain oc : ocRefundReDomains) {
            // Rows with a non-blank pricesetCurrency get refundMoney = pricesetCurrency ×
            // contractMoney, e.g. 2 × 15.50 = 31.00; other rows keep the stored refundMoney.
            if(StringUtils.isNotBlank(oc.getPricesetCurrency())){
                BigDecimal bigDecimal = new BigDecimal(oc.getPricesetCurrency());
                BigDecimal bigDecimal2 = new BigDecimal(String.valueOf(oc.getContractMoney()));
                // contractMoney is passed through String.valueOf, so its text form is parsed as a
                // BigDecimal.
                BigDecimal bigDecimal3 = bigDecimal.multiply(bigDecimal2);
                oc.setRefundMoney(bigDecimal3);
            }
        }
        return ocRefundReDomainSupQueryResult;
    }


    /**
     * 子订单退款增加接口（用户）
     * 针对发货单信息
     *
     * @param request
     * @param params
     * @return
     */
    @RequestMapping(value = "sgSendGoodsSaveRefundUser.json", name = "子订单增加退款服务-用户")
    @ResponseBody
    public HtmlJsonReBean sgSendGoodsSaveRefundUser(HttpServletRequest request, String params) {
        // Buyer-side shipment refund under the USER code.
        return saveRefundSendgoods(request, params, RefundType.USER.getCode());
    }

    /**
     * 子订单退款增加接口（平台）
     * 针对发货单信息
     *
     * @param request
     * @param params
     * @return
     */
    @RequestMapping(value = "sgSendGoodsSaveRefund.json", name = "子订单增加退款服务-平台")
    @ResponseBody
    public HtmlJsonReBean sgSendGoodsSaveRefund(HttpServletRequest request, String params) {
        // Platform-side shipment refund under the PLAT code.
        return saveRefundSendgoods(request, params, RefundType.PLAT.getCode());
    }


    /**
     * 发货单退款申请接口
     * @param request
     * @param params
     * @param refundUsertype
     * @return
     */
    private HtmlJsonReBean saveRefundSendgoods(HttpServletRequest request, String params, String refundUsertype) {
        // Same input rules as saveRefund: params, a goods list and refundMoney are required.
        if (null == params) {
            this.logger.error(CODE + ".params", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
        }
        OcRefundBean ocRefundBean = (OcRefundBean) JsonUtil.buildNormalBinder().getJsonToObject(params, OcRefundBean.class);
        // 获取信息
        if (null == ocRefundBean || null == ocRefundBean.getOcRefundGoodsBeanList() || ocRefundBean.getOcRefundGoodsBeanList().isEmpty()) {
            this.logger.error(CODE + ".saveRefund", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
        }
        //判断退款金额是否为空
        if (null == ocRefundBean.getRefundMoney()) {
            this.logger.error(CODE + ".saveRefund.refundMoney", "refundMoney is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "refundMoney");
        }
        OcRefundDomain ocRefundDomain = new OcRefundDomain();
        //获取发货单信息
        Map<String, Object> map = new HashMap<>();
        // The query map carries the order bill code and request tenant.
        map.put("contractBillcode", ocRefundBean.getContractBillcode());
        map.put("tenantCode", this.getTenantCode(request));
        // The shipment is loaded by the sendgoodsId in the JSON.
        SgSendgoodsReDomain sgSendgoodsReDomain = sgSendgoodsService.getSendgoods(ocRefundBean.getSendgoodsId());
        // Shipment goods are fetched for the whole order bill code, not only this shipment; none
        // found returns null.
        List<SgSendgoodsGoodsReDomain> sgSendgoodsGoodsList = sgSendgoodsService.querySendgoodsGoodsPage(map).getList();
        if (ListUtil.isEmpty(sgSendgoodsGoodsList)) {
            return null;
        }
        List<SgSendgoodsGoodsDomain> domainList = new ArrayList<>();
        // Each row is copied into a SgSendgoodsGoodsDomain so it can be attached to the shipment.
        for(SgSendgoodsGoodsReDomain sg:sgSendgoodsGoodsList){
            SgSendgoodsGoodsDomain sgSendgoodsGoodsDomain = new SgSendgoodsGoodsDomain();
            try {
                BeanUtils.copyAllPropertys(sgSendgoodsGoodsDomain, sg);
                domainList.add(sgSendgoodsGoodsDomain);
                logger.error("sgSendgoodsGoodsList", JsonUtil.buildNormalBinder().toJson(sgSendgoodsGoodsList));
            } catch (Exception e) {
                // A row whose copy fails is skipped and the rest continue.
                continue;
            }
        }
        // The converted goods are attached to the shipment so makeRefundGoodsListSendGoods can
        // index them.
        sgSendgoodsReDomain.setSgSendgoodsGoodsDomainList(domainList);
        logger.error("sgSendgoodsReDomain", JsonUtil.buildNormalBinder().toJson(sgSendgoodsReDomain));
        // compareTo returns 1 only when greater, so a refund equal to the shipment's dataBmoney is
        // allowed.
        if (ocRefundBean.getRefundMoney().compareTo(sgSendgoodsReDomain.getDataBmoney()) == 1) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "退款金额不能大于订单金额");
        }
        try {
            // The refund starts as a copy of the shipment's matching properties.
            BeanUtils.copyAllPropertys(ocRefundDomain, sgSendgoodsReDomain);
        } catch (Exception e2) {
            this.logger.error(CODE + ".ocContractDomain.ex", e2);
            return new HtmlJsonReBean(CODE + ".ocContractDomain.ex", e2.getMessage());
        }
        logger.error("sgSendgoodsGoodsDomainList", JsonUtil.buildNormalBinder().toJson(domainList));
        try {
            ocRefundDomain.setRefundUsertype(refundUsertype);
            ocRefundDomain.setRefundCode(ocRefundBean.getRefundCode());
            ocRefundDomain.setRefundType(ocRefundBean.getRefundType());
            ocRefundDomain.setRefundMoney(ocRefundBean.getRefundMoney());
            ocRefundDomain.setRefundEx(ocRefundBean.getRefundEx());
            ocRefundDomain.setRefundMeo(ocRefundBean.getRefundMeo());
            ocRefundDomain.setAddressCode(ocRefundBean.getAddressCode());
            // contractState records the shipment's dataState at refund time.
            ocRefundDomain.setContractState(sgSendgoodsReDomain.getDataState());
            ocRefundDomain.setOcRefundFileDomainList(ocRefundBean.getOcRefundFileDomainList());
            // Building the lines also writes each shipment goods update to the service
            // immediately, before saveSgsendgoodsRefund runs.
            ocRefundDomain.setOcRefundGoodsDomainList(makeRefundGoodsListSendGoods(ocRefundBean.getOcRefundGoodsBeanList(), sgSendgoodsReDomain));
            ocRefundDomain.setGoodsReceiptMem("");
            ocRefundDomain.setGoodsReceiptPhone("");
            ocRefundDomain.setGoodsReceiptArrdess("");
            ocRefundDomain.setDataStatestr("61");
            // packageMode holds the shipment id as text.
            ocRefundDomain.setPackageMode(String.valueOf(sgSendgoodsReDomain.getSendgoodsId()));
            ocRefundDomain.setFchannelCode(ocRefundBean.getFchannelCode());
            // The fchannelCode set just above and this contractNbbillcode are later read by
            // refundMoney to split the refund into quota and payment.
            ocRefundDomain.setContractNbbillcode(ocRefundBean.getContractNbbillcode());
            // 获取商家
            if(ListUtil.isNotEmpty(ocRefundDomain.getOcRefundGoodsDomainList())){
                ocRefundDomain.setMemberCcode(ocRefundDomain.getOcRefundGoodsDomainList().get(0).getMemberCcode());
                ocRefundDomain.setMemberCname(ocRefundDomain.getOcRefundGoodsDomainList().get(0).getMemberCname());
            }
        } catch (Exception e) {
            logger.error(CODE + ".saveRefund.ex", e);
            return new HtmlJsonReBean(CODE + ".saveRefund.ex", e.getMessage());
        }
        // The save result is returned at the end only when both follow-up queries below find rows.
        HtmlJsonReBean htmlJsonReBean = ocRefundService.saveSgsendgoodsRefund(ocRefundDomain);
        //判断发货商品 退货数量和发货数量 是否相等
        List<SgSendgoodsGoodsReDomain> sgSendgoodsGoodsList2 = sgSendgoodsService.querySendgoodsGoodsPage(this.getQueryMapParam("tenantCode,sendgoodsCode",
                ocRefundBean.getTenantCode(), sgSendgoodsReDomain.getSendgoodsCode())).getList();
        // Shipment goods are reloaded by the JSON tenant and shipment code to compare quantities.
        if(ListUtil.isEmpty(sgSendgoodsGoodsList2)){
            return new HtmlJsonReBean(CODE + "sgSendgoodsGoodsList为空");
        }
        //发货商品总数量
        BigDecimal sgnum = new BigDecimal(0);
        // sgnum sums goodsCamount over every shipment line.
        for (SgSendgoodsGoodsReDomain sgSendgoodsGoodsReDomain:sgSendgoodsGoodsList2){
            if(null  == sgSendgoodsGoodsReDomain.getContractGoodsRefnum()){
                sgSendgoodsGoodsReDomain.setContractGoodsRefnum(BigDecimal.ZERO);
            }
            sgnum = sgnum.add(sgSendgoodsGoodsReDomain.getGoodsCamount());
        }
        //退货总共的退货数量
        List<OcRefundReDomain> refundlist = ocRefundService.queryRefundPage(this.getQueryMapParam("tenantCode,contractBillcode",
                ocRefundBean.getTenantCode(), ocRefundBean.getContractBillcode())).getList();
        // All refunds for the order bill code are loaded to total their goods counts.
        BigDecimal renum = new BigDecimal(0);
        // With no refunds found, a message bean is returned instead of the save result.
        if(ListUtil.isEmpty(refundlist)){
            return new HtmlJsonReBean(CODE + "refundlist为空");
        }
        // renum sums goodsNum over every refund of the order.
        for(OcRefundReDomain ocRefundReDomain:refundlist){
            renum = renum.add(ocRefundReDomain.getGoodsNum());
        }
        // When refunded equals shipped, e.g. 2 + 3 shipped and refunds of 2 and 3, the shipment
        // state becomes 4.
        if(sgnum.compareTo(renum)==0){
            sgSendgoodsService.updateSendgoodsState(sgSendgoodsReDomain.getSendgoodsId(), 4,null,null);
        }
        // Returns the saveSgsendgoodsRefund result.
        return htmlJsonReBean;
    }

    /**
     * Shipment version of makeRefundGoodsList: validates quantities against shipment lines, writes
     * the raised refunded count and reduced money back per line, and builds refund lines without
     * promotion shares.
     */
    private List<OcRefundGoodsDomain> makeRefundGoodsListSendGoods(List<OcRefundGoodsBean> ocRefundGoodsList, SgSendgoodsDomain sgSendgoodsDomain) throws Exception {


        // A null list returns null.
        if (null == ocRefundGoodsList) {
            logger.error(CODE + ".makeRefundGoodsList.ocRefundGoodsList", "param is null");
            return null;
        }
        //退货商品信息
        List<OcRefundGoodsDomain> ocRefundGoodsDomainList = new ArrayList<>();
        // 发货商品信息
        Map<String, SgSendgoodsGoodsDomain> contractGoodsMap = sgsendgoodsGoodsMap(sgSendgoodsDomain.getSgSendgoodsGoodsDomainList());
        // Lines are processed in request order; a failure throws after earlier lines' updates were
        // already sent.
        for (OcRefundGoodsBean refundGoodsList : ocRefundGoodsList) {
            // The map is keyed by sendgoodsGoodsCode; the lookup key is the refund line's
            // contractGoodsCode.
            SgSendgoodsGoodsDomain sgSendgoodsGoodsDomain = contractGoodsMap.get(refundGoodsList.getContractGoodsCode());
            if (null == sgSendgoodsGoodsDomain) {
                throw new Exception("商品为空");
            }
            if(null!=refundGoodsList.getSkuNo()&&null!=sgSendgoodsGoodsDomain.getSkuNo()&&!refundGoodsList.getSkuNo().equals(sgSendgoodsGoodsDomain.getSkuNo())) {
                // The channel SKU lookup passes null as channel code.
                RsSkuReDomain rsSkuReDomain = ocRefundService.getChannelSkuBySkuNo(refundGoodsList.getSkuNo(), sgSendgoodsGoodsDomain.getMemberCode(), sgSendgoodsGoodsDomain.getMemberCcode(), null, sgSendgoodsGoodsDomain.getTenantCode());
                //判断商品存在
                if (null == rsSkuReDomain) {
                    throw new Exception("渠道商品为空");
                }
                try {
                    BeanUtils.copyAllPropertys(sgSendgoodsGoodsDomain, rsSkuReDomain);
                } catch (Exception e) {
                    logger.error(CODE + ".refundGoodsList.ex", e);
                    return null;
                }
            }
            //判断是否超过退货数量
            if (null == sgSendgoodsGoodsDomain.getContractGoodsRefnum()) {
                sgSendgoodsGoodsDomain.setContractGoodsRefnum(BigDecimal.ZERO);
            }
            if (null == sgSendgoodsGoodsDomain.getGoodsCamount()) {
                sgSendgoodsGoodsDomain.setGoodsCamount(BigDecimal.ZERO);
            }
            if (null == refundGoodsList.getGoodsCamount()) {
                refundGoodsList.setGoodsCamount(BigDecimal.ZERO);
            }
            // Available = shipped − refunded; a request strictly greater throws 商品数量不足, e.g.
            // shipped 4 refunded 1 allows up to 3; no whole-number check is made here.
            if (refundGoodsList.getGoodsCamount().compareTo(sgSendgoodsGoodsDomain.getGoodsCamount().subtract(sgSendgoodsGoodsDomain.getContractGoodsRefnum())) == 1) {
                throw new Exception("商品数量不足");
            }
            //累加发货商品的退货数量，扣减商品金额
            sgSendgoodsGoodsDomain.setContractGoodsRefnum(refundGoodsList.getGoodsCamount().add(sgSendgoodsGoodsDomain.getContractGoodsRefnum()));
            // The refunded count, raised by the requested amount just above, and the line money
            // reduced by refundGoodsAmt (e.g. 50.00 − 20.00 = 30.00) are saved via the next call.
            sgSendgoodsGoodsDomain.setContractGoodsMoney(sgSendgoodsGoodsDomain.getContractGoodsMoney().subtract(refundGoodsList.getRefundGoodsAmt()));
            // The shipment goods update is sent immediately, inside the loop.
            sgSendgoodsService.updateSendgoodsGoods(sgSendgoodsGoodsDomain);
            //退货商品
            OcRefundGoodsDomain refundGoodsDomain = new OcRefundGoodsDomain();
            try {
                // The refund line copies the updated shipment line.
                BeanUtils.copyAllPropertys(refundGoodsDomain, sgSendgoodsGoodsDomain);
            } catch (Exception e) {
                logger.error(CODE + ".refundGoodsList.ex", e);
                return null;
            }
            //商品数量/重量
            refundGoodsDomain.setGoodsCamount(refundGoodsList.getGoodsCamount());
            //重量
            refundGoodsDomain.setGoodsCweight(refundGoodsList.getGoodsCweight());
            //订单商品编码
            refundGoodsDomain.setContractGoodsCode(refundGoodsList.getContractGoodsCode());
            //订单编号
            refundGoodsDomain.setContractBillcode(refundGoodsList.getContractBillcode());
            //退货单号
            refundGoodsDomain.setRefundCode(refundGoodsList.getRefundCode());
            //退货金额
            refundGoodsDomain.setRefundGoodsAmt(refundGoodsList.getRefundGoodsAmt());
                // SKU and goods identifiers are always taken from the request here, even when
                // null.
                refundGoodsDomain.setSkuNo(refundGoodsList.getSkuNo());
                refundGoodsDomain.setSkuShowno(refundGoodsList.getSkuShowno());
                refundGoodsDomain.setGoodsNo(refundGoodsList.getGoodsNo());
                refundGoodsDomain.setGoodsShowno(refundGoodsList.getGoodsShowno());

            //退货商品重量
            refundGoodsDomain.setRefundGoodsWeight(refundGoodsList.getRefundGoodsWeight());
            //退货商品数量
            refundGoodsDomain.setRefundGoodsNum(refundGoodsList.getRefundGoodsNum());
            //退货商品类型
            refundGoodsDomain.setRefundGoodsType(refundGoodsList.getRefundGoodsType());
            refundGoodsDomain.setRefundGoodsOldcode(refundGoodsList.getRefundGoodsOldcode());
            //退货商品单价
            BigDecimal refundGoodsPrice = refundGoodsList.getRefundGoodsAmt().divide(refundGoodsList.getRefundGoodsNum(), 2, BigDecimal.ROUND_HALF_UP);
            // Unit price is refundGoodsAmt ÷ refundGoodsNum at scale 2 HALF_UP; a zero count
            // throws.
            refundGoodsDomain.setRefundGoodsPrice(refundGoodsPrice);
            //商品基本信息
            ocRefundGoodsDomainList.add(refundGoodsDomain);
        }

        // Unlike makeRefundGoodsList, no contractAmoney is overwritten.
        return ocRefundGoodsDomainList;
    }


    /**
     * 查询Vop商品售后类型
     * @param request
     * @param thirdApplyId
     * @param orderId
     * @param skuIds
     * @param memberCode
     * @param tenantCode
     * @param channelCode
     * @return
     */
    @RequestMapping(value = "queryVopRefundAtt.json", name = "查询Vop商品售后类型")
    @ResponseBody
    public HtmlJsonReBean queryVopRefundAtt(HttpServletRequest request,String thirdApplyId,String orderId,String skuIds,String memberCode,String tenantCode,String channelCode) {
        // All six parameters must be non-blank, otherwise an "error" bean is returned.
        if(StringUtils.isBlank(thirdApplyId) || StringUtils.isBlank(orderId) || StringUtils.isBlank(skuIds) ||StringUtils.isBlank(memberCode)||StringUtils.isBlank(tenantCode)||StringUtils.isBlank(channelCode)){
            return new HtmlJsonReBean("error","param is missing");
        }
        return ocRefundService.queryVopRefundAtt(thirdApplyId, orderId, skuIds, memberCode, tenantCode, channelCode);
    }

    /**
     * 查询Vop商品售后明细
     * @param request
     * @param thirdApplyId
     * @param orderId
     * @param memberCode
     * @param tenantCode
     * @param channelCode
     * @return
     */
    @RequestMapping(value = "queryVopRefundInfo.json", name = "查询Vop商品售后明细")
    @ResponseBody
    public HtmlJsonReBean queryVopRefundInfo(HttpServletRequest request,String thirdApplyId,String orderId,String memberCode,String tenantCode,String channelCode) {
        // All five parameters must be non-blank.
        if(StringUtils.isBlank(thirdApplyId) || StringUtils.isBlank(orderId)|| StringUtils.isBlank(memberCode)||StringUtils.isBlank(tenantCode)||StringUtils.isBlank(channelCode)){
            return new HtmlJsonReBean("error","param is missing");
        }
        return ocRefundService.queryVopRefundInfo(thirdApplyId, orderId, memberCode, tenantCode, channelCode);
    }

    /**
     * 查询VOP商品售后概要
     * @param request
     * @param thirdApplyId
     * @param orderId
     * @param skuId
     * @param memberCode
     * @param tenantCode
     * @param channelCode
     * @return
     */
    @RequestMapping(value = "getVopAfsOutline.json", name = "查询Vop商品售后概要")
    @ResponseBody
    public HtmlJsonReBean getVopAfsOutline(HttpServletRequest request,String thirdApplyId,String orderId,String skuId,String memberCode,String tenantCode,String channelCode) {
        // All six parameters must be non-blank.
        if(StringUtils.isBlank(thirdApplyId) || StringUtils.isBlank(orderId) || StringUtils.isBlank(skuId) ||StringUtils.isBlank(memberCode)||StringUtils.isBlank(tenantCode)||StringUtils.isBlank(channelCode)){
            return new HtmlJsonReBean("error","param is missing");
        }
        return ocRefundService.getVopAfsOutline(thirdApplyId, orderId, skuId, memberCode, tenantCode, channelCode);
    }


    /**
     * 退款取消 ， 取消发货单接口
     * @param request
     * @param map  退货单信息
     * @return
     */
    @RequestMapping(value = "cancelSendgoods.json", name = "退款取消发货单")
    @ResponseBody
    public HtmlJsonReBean cancelSendgoods(HttpServletRequest request, @RequestParam Map<String, Object> map) {
        if (null == map || map.isEmpty()) {
            logger.error(CODE + ".audit", "map is null");
            return null;
        }
        String refundCode = (String) map.get("refundCode");
        if (StringUtils.isBlank(refundCode)) {
            logger.error(CODE + ".res", "param is null");
            return null;
        }
        String tenantCode = getTenantCode(request);
        Map<String, Object> codeMap = new HashMap<>();
        codeMap.put("refundCode", refundCode);
        codeMap.put("tenantCode", tenantCode);
        // The refund is read by code and request tenant; absent returns an error bean.
        OcRefundReDomain refundReDomain = this.ocRefundService.getRefundByCode(codeMap);
        if(null == refundReDomain){
            return new HtmlJsonReBean("error","param is missing");
        }
        Map<String,Object> mapStr = new HashMap<>();
        mapStr.put("tenantCode",tenantCode);
        mapStr.put("contractBillcode",refundReDomain.getContractBillcode());
        // Shipments are looked up by the refund's order bill code.
        SupQueryResult<SgSendgoodsReDomain> sgSendgoodsReDomainSupQueryResult = this.sgSendgoodsService.querySendgoodsPage(mapStr);
        if(ListUtil.isEmpty(sgSendgoodsReDomainSupQueryResult.getList())){
            return new HtmlJsonReBean("error","param is 发货单不存在");
        }
        // Only the first shipment's code is used.
        String sendgoodsCode = sgSendgoodsReDomainSupQueryResult.getList().get(0).getSendgoodsCode();
        UserSession userSession = getUserSession(request);
        // The shipment state change is requested with the session user's code.
        return ocRefundService.updateSendgoodsStateByCode(tenantCode, sendgoodsCode, userSession.getUserCode(), null, null);
    }


    /**
     * 退货单验货
     *
     * @return
     */
    @RequestMapping(value = "refundMoney.json", name = "退货单 验货")
    @ResponseBody
    public HtmlJsonReBean refundMoney(HttpServletRequest request,Integer refundId) {
        // The refund is read by id.
        OcRefundReDomain ocRefundReDomain = this.ocRefundService.getRefund(refundId);
        if(null == ocRefundReDomain){
            return new HtmlJsonReBean("error","ocRefundReDomain is null");
        }
        UserSession userSession = this.getUserSession(request);
        // Only the refund's supplier may inspect.
        if (null == userSession || StringUtils.isBlank(userSession.getUserPcode()) || !userSession.getUserPcode().equals(ocRefundReDomain.getMemberCcode())) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "供应商信息异常,请核对退单信息。");
        }
        // State 1 means already inspected, so a second call returns 已验货.
        if (Integer.valueOf(1).equals(ocRefundReDomain.getDataState())) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "已验货");
        }
        BigDecimal quota  = BigDecimal.ZERO;
        BigDecimal payMoney  = BigDecimal.ZERO;
        // The split applies only when fchannelCode is "1"; other channels leave both amounts zero.
        if("1".equals(ocRefundReDomain.getFchannelCode())){
            // The rate defaults to 80 and is replaced by contractNbbillcode when that is
            // non-blank.
            String sl = "80";
            if (StringUtils.isNotBlank(ocRefundReDomain.getContractNbbillcode())){
                sl = ocRefundReDomain.getContractNbbillcode();
            }
            // quota = refundMoney × (rate ÷ 100 at scale 2, HALF_UP); e.g. 100.00 × 0.80 =
            // 80.0000.
            quota = ocRefundReDomain.getRefundMoney().multiply(new BigDecimal(sl).divide(new BigDecimal(100),2, BigDecimal.ROUND_HALF_UP));
            // payMoney is the remainder, e.g. 100.00 − 80.0000 = 20.0000.
            payMoney = ocRefundReDomain.getRefundMoney().subtract(quota);
        }

        Map<String,Object> paramMap = new HashMap<>();
        Map<String,Object> pmap = new HashMap<>();
        // A nonzero quota changes the buyer's available quota with quotaType 6.
        if(BigDecimal.ZERO.compareTo(quota)!=0){
            pmap.put("quota",quota);
            pmap.put("quotaType",6);
            pmap.put("contractBillcode",ocRefundReDomain.getContractBillcode());
            pmap.put("userInfoCode",ocRefundReDomain.getMemberBcode());
            pmap.put("tenantCode",ocRefundReDomain.getTenantCode());
            paramMap.put("map",JsonUtil.buildNormalBinder().toJson(pmap));
            // The quota map travels as JSON under the single key "map".
            crpUrechargeService.changeAvailableQuota(paramMap);
            logger.error(".deduction.map",JsonUtil.buildNormalBinder().toJson(paramMap));
        }
        if(BigDecimal.ZERO.compareTo(payMoney)!=0){
            // Both maps are cleared and reused for the payment call.
            paramMap.clear();
            pmap.clear();
            pmap.put("sendGoodsCode", ocRefundReDomain.getRefundCode());
            pmap.put("tenantCode", ocRefundReDomain.getTenantCode());
            // The refund code is sent as sendGoodsCode with type false.
            pmap.put("type", false);
            pmap.put("payMoney", payMoney);
            pmap.put("memberBcode",ocRefundReDomain.getMemberBcode());
            pmap.put("memberCode",ocRefundReDomain.getMemberCcode());
            String str = JsonUtil.buildNormalBinder().toJson(pmap);
            logger.error(".updateAuditCall.sgSendGoodsJsonStr",JsonUtil.buildNormalBinder().toJson(paramMap));
            // The payment request is sent as a JSON string.
            sgSendgoodsService.paysgsendgoods(str);
        }

        // State becomes 1 with no expected old state, whatever the two calls above returned.
        this.ocRefundService.updateRefundState(refundId,1,null);

        // Returns a default bean.
        return new HtmlJsonReBean();
    }
}
