/*
 * Exercises the refund endpoints under /web/oc/refund/ end to end through MockMvc, signing in
 * through /stub/signin and seeding contracts, settlements, pay trades and shipments by posting
 * JSON to /stub/gateway under the service's apiCode. The refund helpers chain these steps: they
 * save a paid contract with a unique bill code, apply for a refund of one good as the signed-in
 * buyer, and answer the codes that later calls use to read, audit, reject, withdraw, ship back,
 * list or export the refund. All seeded records carry tenant T-RF. Some tests use fixed buyer
 * codes such as B1, and others use codes made unique with System.nanoTime, which the listing tests
 * need so that refunds left by earlier runs do not change their totals.
 */
package cn.com.qj.bff.controller.order;

import com.jayway.jsonpath.JsonPath;

import java.io.ByteArrayInputStream;
import java.util.Base64;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.everyItem;
import static org.hamcrest.Matchers.is;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * Refunds, through RefundCon, OcRefundService and the other facades, the gateway client and the gateway stand-in.
 * Its records are under a tenant of their own.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@AutoConfigureMockMvc
class RefundConTest {

    /**
     * Base path that each endpoint name is appended to, for example REFUND + "saveRefund.json".
     */
    private static final String REFUND = "/web/oc/refund/";

    /**
     * Sent at sign-in and written into every record seeded through the gateway, so the listing
     * queries see only this class's refunds.
     */
    private static final String TENANT = "T-RF";

    @Autowired
    private MockMvc mockMvc;

    /**
     * The session returned carries the signed-in user into later requests; the sign-in response
     * itself is not checked.
     */
    private MockHttpSession signIn(String userPcode) throws Exception {
        MockHttpSession session = new MockHttpSession();
        // The user code is always "U-" plus the pcode, which exportPageListsOrExports relies on
        // when it looks up the exported file by owner "U-" + buyerCode.
        mockMvc.perform(post("/stub/signin").session(session).param("userCode", "U-" + userPcode).param("userPcode", userPcode).param("tenantCode", TENANT));
        return session;
    }

    /** a paid order of 50 (two goods of 25 from supplier SUP) of the buyer, and the refund of one of them; answers {contract, refund code} */
    private String[] refund(MockHttpSession buyer, String buyerCode) throws Exception {
        // Defaults to seller SHOP and contract type 00, the values applyForARefund expects back as
        // memberCode.
        return refund(buyer, buyerCode, "SHOP", "00");
    }

    /** the same, for an order of the seller (shop and merchant) and of the order type */
    private String[] refund(MockHttpSession buyer, String buyerCode, String seller, String contractType) throws Exception {
        // A new bill code on each call gives each refund its own contract, and the pay trade seqno
        // "PT" + bill code lets supplierAudits point a refund trade at exactly this order.
        String contractBillcode = "C" + System.nanoTime();
        // The contract is in state 2 with a total of 50 and one goods line CG1 of amount 2 at
        // price 25 from supplier SUP; the buyer name Bob later shows on the refund and in the
        // export.
        mockMvc.perform(post("/stub/gateway").param("apiCode", "oc.contract.saveContract").param("ocContractDomain", "{\"contractBillcode\":\""
                + contractBillcode + "\",\"ptradeSeqno\":\"PT" + contractBillcode + "\",\"dataBmoney\":50,\"dataState\":2,\"memberBcode\":\"" + buyerCode + "\",\"memberBname\":\"Bob\",\"memberCode\":\""
                + seller + "\",\"memberMcode\":\"" + seller + "\",\"contractType\":\"" + contractType + "\",\"tenantCode\":\"" + TENANT
                + "\",\"goodsList\":[{\"contractGoodsCode\":\"CG1\",\"memberCcode\":\"SUP\",\"goodsName\":\"tea\",\"goodsCamount\":2,\"pricesetNprice\":25}]}"));
        // Applies for 25, that is one of the two goods; the success assertion stops the calling
        // test here if the application is refused.
        String saved = mockMvc.perform(post(REFUND + "saveRefund.json").session(buyer).param("params", params(contractBillcode, 25)))
                .andExpect(jsonPath("$.success", is(true))).andReturn().getResponse().getContentAsString();
        // The saveRefund response's dataObj holds the new refund code.
        return new String[] { contractBillcode, JsonPath.read(saved, "$.dataObj") };
    }

    /**
     * Builds the JSON that the apply endpoints read from the single "params" request parameter,
     * with refund type B01 and one line for goods CG1 (count 1, amount 25). Only the money varies,
     * so callers edit the text with replace to change the goods count or append fields.
     */
    private static String params(String contractBillcode, int refundMoney) {
        return "{\"contractBillcode\":\"" + contractBillcode + "\",\"refundMoney\":" + refundMoney + ",\"refundType\":\"B01\",\"ocRefundGoodsBeanList\":"
                + "[{\"contractGoodsCode\":\"CG1\",\"goodsCamount\":1,\"refundGoodsNum\":1,\"refundGoodsAmt\":25}]}";
    }

    @Test
    void applyForARefund() throws Exception {
        MockHttpSession buyer = signIn("B1");
        String[] codes = refund(buyer, "B1");
        // The saved refund reads back with money 25, user type "0", state 0, the contract's buyer
        // name and seller, SUP taken from the goods line's supplier, and a unit price of 25.0
        // (amount 25 for one good).
        mockMvc.perform(post(REFUND + "getRefundByCode.json").session(buyer).param("refundCode", codes[1]))
                .andExpect(jsonPath("$.refundMoney", is(25))).andExpect(jsonPath("$.refundUsertype", is("0"))).andExpect(jsonPath("$.dataState", is(0)))
                .andExpect(jsonPath("$.memberBname", is("Bob"))).andExpect(jsonPath("$.memberCode", is("SHOP")))
                .andExpect(jsonPath("$.memberCcode", is("SUP"))).andExpect(jsonPath("$.ocRefundGoodsDomainList[0].refundGoodsPrice", is(25.0)));
    }

    /** a refund of all the goods of the order gives back what its settlement took, less what was given back before */
    @Test
    void refundOfAllTheGoodsSettlesWhatWasPaid() throws Exception {
        // Uses the refund helper only to get a paid contract; its refund of 25 stays on the order.
        MockHttpSession buyer = signIn("B9");
        String contractBillcode = refund(buyer, "B9")[0];
        // Records a settlement of the order that took 50 and gave back 10.
        mockMvc.perform(post("/stub/gateway").param("apiCode", "oc.contract.saveContractSettl").param("ocContractSettlDomain", "{\"contractBillcode\":\""
                + contractBillcode + "\",\"contractSettlBlance\":\"INT\",\"contractSettlPmoney\":50,\"contractSettlRmoney\":10,\"tenantCode\":\"" + TENANT + "\"}"));
        // Raising goodsCamount from 1 to 2 makes this refund cover all the goods of the order, for
        // 40.
        String saved = mockMvc.perform(post(REFUND + "saveRefund.json").session(buyer).param("params", params(contractBillcode, 40).replace("\"goodsCamount\":1", "\"goodsCamount\":2")))
                .andExpect(jsonPath("$.success", is(true))).andReturn().getResponse().getContentAsString();
        // The refund is read through the gateway rather than the web endpoint so that its
        // settlement list is visible; the settled 40 is the paid 50 less the 10 given back.
        mockMvc.perform(post("/stub/gateway").param("apiCode", "oc.refund.getRefundByCode").param("refundCode", (String) JsonPath.read(saved, "$.dataObj")))
                .andExpect(jsonPath("$.ocRefundSettlDomainList[0].contractSettlPmoney", is(40)));
    }

    /** the buyer's proof: the upload answers the saved file, which the refund applied for with it shows */
    @Test
    void uploadProofForTheRefund() throws Exception {
        MockHttpSession buyer = signIn("B8");
        // Uploads two bytes as the multipart part "file"; the response describes the stored file,
        // and its JSON is kept verbatim to embed in the refund below.
        String file = mockMvc.perform(multipart(REFUND + "uploadRefFile.json").file(new MockMultipartFile("file", "proof2.jpg", "image/jpeg", new byte[] { 1, 2 }))
                .session(buyer)).andExpect(jsonPath("$.fileName", is("proof2.jpg"))).andExpect(jsonPath("$.fileSort", is("FILE_02")))
                .andExpect(jsonPath("$.tenantCode", is(TENANT))).andReturn().getResponse().getContentAsString();
        // "}$" matches only the final closing brace of the params JSON, so the uploaded file
        // object is appended as ocRefundFileDomainList. The refund helper has already applied for
        // a refund on this contract, so this is a second refund of the same order.
        String withFile = params(refund(buyer, "B8")[0], 25).replaceFirst("}$", ",\"ocRefundFileDomainList\":[" + file + "]}");
        String saved = mockMvc.perform(post(REFUND + "saveRefund.json").session(buyer).param("params", withFile)).andReturn().getResponse().getContentAsString();
        // The second refund, read back, lists the uploaded file.
        mockMvc.perform(post(REFUND + "getRefundByCode.json").session(buyer).param("refundCode", (String) JsonPath.read(saved, "$.dataObj")))
                .andExpect(jsonPath("$.ocRefundFileDomainList[0].fileName", is("proof2.jpg")));
    }

    @Test
    void applyChecksTheAmountAndTheBuyer() throws Exception {
        MockHttpSession buyer = signIn("B2");
        String contractBillcode = refund(buyer, "B2")[0];
        // 51 is above the order total of 50, so the application is refused with the amount
        // message.
        mockMvc.perform(post(REFUND + "saveRefund.json").session(buyer).param("params", params(contractBillcode, 51)))
                .andExpect(jsonPath("$.msg", is("退款金额不能大于订单金额")));
        // A user who is not the contract's buyer B2 is refused for the same contract.
        mockMvc.perform(post(REFUND + "saveRefund.json").session(signIn("OTHER")).param("params", params(contractBillcode, 25)))
                .andExpect(jsonPath("$.msg", is("信息异常")));
        // With no "params" parameter at all, the empty-parameter message comes back.
        mockMvc.perform(post(REFUND + "saveRefund.json").session(buyer)).andExpect(jsonPath("$.msg", is("参数为空")));
    }

    @Test
    void refundRecordStateAndDelete() throws Exception {
        MockHttpSession buyer = signIn("B3");
        String refundCode = refund(buyer, "B3")[1];
        String found = mockMvc.perform(post(REFUND + "getRefundByCode.json").session(buyer).param("refundCode", refundCode))
                .andReturn().getResponse().getContentAsString();
        // The id is numeric in the JSON, so it is read as an Integer and turned into text for the
        // request parameter.
        String refundId = String.valueOf((Integer) JsonPath.read(found, "$.refundId"));
        // updateRefund binds indexed form fields into the goods list, raising the count of line
        // CG1 to 2.
        mockMvc.perform(post(REFUND + "updateRefund.json").session(buyer).param("refundId", refundId).param("ocRefundGoodsDomainList[0].contractGoodsCode", "CG1")
                .param("ocRefundGoodsDomainList[0].refundGoodsNum", "2")).andExpect(jsonPath("$.success", is(true)));
        // contains(2) passes only when the list has exactly one goods line and its count is 2.
        mockMvc.perform(post(REFUND + "getRefundByCode.json").session(buyer).param("refundCode", refundCode))
                .andExpect(jsonPath("$.ocRefundGoodsList[*].refundGoodsNum", contains(2)));
        // Moves the state from 0 to 3 with no session; oldDataState gives the state the refund is
        // expected to be in.
        mockMvc.perform(post(REFUND + "updateRefundState.json").param("refundId", refundId).param("dataState", "3").param("oldDataState", "0"))
                .andExpect(jsonPath("$.success", is(true)));
        mockMvc.perform(post(REFUND + "getRefundByCode.json").session(buyer).param("refundCode", refundCode)).andExpect(jsonPath("$.dataState", is(3)));
        mockMvc.perform(post(REFUND + "deleteRefund.json").param("refundId", refundId)).andExpect(jsonPath("$.success", is(true)));
        // Once the refund is deleted, reading it by code answers an empty body.
        mockMvc.perform(post(REFUND + "getRefundByCode.json").session(buyer).param("refundCode", refundCode)).andExpect(content().string(""));
    }

    @Test
    void buyerListsOnlyOwnRefunds() throws Exception {
        // A buyer code unique to this run makes a total of 1 mean only this refund.
        String buyerCode = "B" + System.nanoTime();
        MockHttpSession buyer = signIn(buyerCode);
        String refundCode = refund(buyer, buyerCode)[1];
        mockMvc.perform(post(REFUND + "queryRefundPageBuy.json").session(buyer))
                .andExpect(jsonPath("$.total", is(1))).andExpect(jsonPath("$.list[0].refundCode", is(refundCode)));
    }

    /** the buyer's refund as the buyer reads it */
    private ResultActions readRefund(MockHttpSession buyer, String refundCode) throws Exception {
        // Shared by the audit and reject tests to check fields after each step.
        return mockMvc.perform(post(REFUND + "getRefundByCode.json").session(buyer).param("refundCode", refundCode));
    }

    /** a pay trade of the tenant in progress (state 0), with more fields (a refund trade's ptradeOldseqno) */
    private void ptrade(String more) throws Exception {
        // The extra fields are spliced in between the seqno and dataState, so a non-empty `more`
        // must end with a comma.
        mockMvc.perform(post("/stub/gateway").param("apiCode", "pte.ptrade.savePtrade").param("ptePtradeDomain", "{\"ptradeSeqno\":\"PT" + System.nanoTime()
                + "\"," + more + "\"dataState\":0,\"tenantCode\":\"" + TENANT + "\"}"));
    }

    /** approved while another order's pay trade is in progress, not while a refund trade of this order is */
    @Test
    void supplierAudits() throws Exception {
        MockHttpSession buyer = signIn("B4");
        // A pay trade in progress with no old seqno is tied to no order, so it must not block the
        // approval below.
        ptrade("");
        String refundCode = refund(buyer, "B4")[1];
        // The buyer B4 is not the goods' supplier SUP, so the audit is refused with the supplier
        // message.
        mockMvc.perform(post(REFUND + "supplierOcAudit.json").session(signIn("B4")).param("refundCode", refundCode))
                .andExpect(jsonPath("$.msg", is("供应商信息异常,请核对退单信息。")));
        mockMvc.perform(post(REFUND + "supplierOcAudit.json").session(signIn("SUP")).param("refundCode", refundCode))
                .andExpect(jsonPath("$.success", is(true)));
        // After SUP's approval the refund's state text reads "60".
        readRefund(buyer, refundCode).andExpect(jsonPath("$.dataStatestr", is("60")));
        String[] other = refund(buyer, "B4");
        // A refund trade in progress whose old seqno is the second order's "PT" + bill code, the
        // ptradeSeqno the helper gave that contract.
        ptrade("\"ptradeOldseqno\":\"PT" + other[0] + "\",");
        // The second order's refund cannot be approved while that trade is in progress, and the
        // batch message comes back.
        mockMvc.perform(post(REFUND + "supplierOcAudit.json").session(signIn("SUP")).param("refundCode", other[1]))
                .andExpect(jsonPath("$.msg", is("有同一批次退款单正在结算中，请稍后再试!")));
        // An unknown refund code gets the not-found message.
        mockMvc.perform(post(REFUND + "supplierOcAudit.json").session(signIn("SUP")).param("refundCode", "NONE"))
                .andExpect(jsonPath("$.msg", is("退单不存在，请核对退单信息")));
    }

    @Test
    void approveAndAuditNoteChangeTheRefund() throws Exception {
        MockHttpSession buyer = signIn("B12");
        String refundCode = refund(buyer, "B12")[1];
        mockMvc.perform(post(REFUND + "supplierOcAudit.json").session(signIn("SUP")).param("refundCode", refundCode))
                .andExpect(jsonPath("$.success", is(true)));
        readRefund(buyer, refundCode).andExpect(jsonPath("$.dataStatestr", is("60")));
        // After approval the buyer's examine note is accepted and stored as refundUex.
        mockMvc.perform(post(REFUND + "updateRefundExamine.json").session(buyer).param("refundCode", refundCode).param("refundUex", "checked"))
                .andExpect(jsonPath("$.success", is(true)));
        readRefund(buyer, refundCode).andExpect(jsonPath("$.refundUex", is("checked")));
    }

    @Test
    void rejectAndWithdrawChangeTheRefund() throws Exception {
        MockHttpSession buyer = signIn("B9");
        String refundCode = refund(buyer, "B9")[1];
        // The rejection's note is stored as refundUex.
        mockMvc.perform(post(REFUND + "refuseApplication.json").session(buyer).param("refundCode", refundCode).param("refundUex", "no proof"))
                .andExpect(jsonPath("$.success", is(true)));
        readRefund(buyer, refundCode).andExpect(jsonPath("$.refundUex", is("no proof")));
        // The retail rejection succeeds on the already rejected refund and sets the state text to
        // "50".
        mockMvc.perform(post(REFUND + "refuseApplicationForRetail.json").session(buyer).param("refundCode", refundCode))
                .andExpect(jsonPath("$.success", is(true)));
        readRefund(buyer, refundCode).andExpect(jsonPath("$.dataStatestr", is("50")));
        // Withdrawing stores the buyer's memo as refundMeo, and the retail withdrawal below
        // overwrites it.
        mockMvc.perform(post(REFUND + "res.json").session(buyer).param("refundCode", refundCode).param("refundMeo", "changed my mind"))
                .andExpect(jsonPath("$.success", is(true)));
        readRefund(buyer, refundCode).andExpect(jsonPath("$.refundMeo", is("changed my mind")));
        mockMvc.perform(post(REFUND + "resForRetail.json").session(buyer).param("refundCode", refundCode).param("refundMeo", "by the retailer"))
                .andExpect(jsonPath("$.success", is(true)));
        readRefund(buyer, refundCode).andExpect(jsonPath("$.refundMeo", is("by the retailer")));
    }

    @Test
    void onlyAPendingRefundIsRejectedOrWithdrawn() throws Exception {
        MockHttpSession buyer = signIn("B10");
        String refundCode = refund(buyer, "B10")[1];
        // Reads the numeric refund id from the refund as the buyer sees it.
        String refundId = String.valueOf((Integer) JsonPath.read(readRefund(buyer, refundCode).andReturn().getResponse().getContentAsString(), "$.refundId"));
        // Moves the refund out of the pending state 0 to 1; the response is not checked, and the
        // calls below depend on the move.
        mockMvc.perform(post(REFUND + "updateRefundState.json").param("refundId", refundId).param("dataState", "1").param("oldDataState", "0"));
        // With the refund no longer pending, the platform rejection, the withdrawal and the
        // supplier audit are each refused with their own message.
        mockMvc.perform(post(REFUND + "refuseApplicationForPlat.json").session(buyer).param("refundCode", refundCode))
                .andExpect(jsonPath("$.msg", is("退单信息有误")));
        mockMvc.perform(post(REFUND + "res.json").session(buyer).param("refundCode", refundCode))
                .andExpect(jsonPath("$.msg", is("退单状态已更改，撤销失败")));
        mockMvc.perform(post(REFUND + "supplierOcAudit.json").session(signIn("SUP")).param("refundCode", refundCode))
                .andExpect(jsonPath("$.msg", is("已审核")));
    }

    @Test
    void sellerJdAndReportListsShowTheSellersOwn() throws Exception {
        // A seller code unique to this run, so the seller's totals count only the refunds made
        // here.
        String seller = "S" + System.nanoTime();
        MockHttpSession buyer = signIn("B11");
        // Three refunds are seeded: type 16 for the seller, type 00 for the seller, and type 16
        // for another seller, so the expected totals are 2 for the seller, 1 for type 16 and 0 for
        // the other seller.
        String jdRefund = refund(buyer, "B11", seller, "16")[1];
        refund(buyer, "B11", seller, "00");
        refund(buyer, "B11", "OTHER", "16");
        MockHttpSession shop = signIn(seller);
        // The seller's page holds only its own two refunds, and every row has the seller as
        // memberCode.
        mockMvc.perform(post(REFUND + "queryRefundPage.json").session(shop)).andExpect(jsonPath("$.total", is(2)))
                .andExpect(jsonPath("$.list[*].memberCode", everyItem(is(seller))));
        mockMvc.perform(post(REFUND + "queryOcRefundPageForRetail.json").session(shop)).andExpect(jsonPath("$.total", is(2)));
        // The JD page keeps only the seller's type 16 refund.
        mockMvc.perform(post(REFUND + "queryjDRefundPage.json").session(shop))
                .andExpect(jsonPath("$.total", is(1))).andExpect(jsonPath("$.list[0].refundCode", is(jdRefund)));
        mockMvc.perform(post(REFUND + "queryRefunReport.json").session(shop)).andExpect(jsonPath("$.total", is(2)));
    }

    /** a sub-order (shipment) of 50 of the buyer's order, with its goods SG1 (three, from SUP); answers {contract, sendgoodsId} */
    private String[] sendgoods(String buyerCode) throws Exception {
        // Unique codes for each shipment, so the buyer's listing counts only this one.
        String contractBillcode = "C" + System.nanoTime();
        String sendgoodsCode = "SG" + System.nanoTime();
        // The shipment has a total of 50 and three goods in state 2 for the given buyer.
        mockMvc.perform(post("/stub/gateway").param("apiCode", "sg.sendgoods.saveSendgoods").param("sgSendgoodsDomain", "{\"sendgoodsCode\":\"" + sendgoodsCode
                + "\",\"contractBillcode\":\"" + contractBillcode + "\",\"memberBcode\":\"" + buyerCode + "\",\"dataBmoney\":50,\"goodsNum\":3,\"dataState\":2,"
                + "\"tenantCode\":\"" + TENANT + "\"}"));
        // The shipment's single goods line SG1 has a count of 3 and money of 50 from supplier SUP;
        // the refund tests name SG1 as their contract goods code.
        mockMvc.perform(post("/stub/gateway").param("apiCode", "sg.sendgoods.saveSendgoodsGoods").param("sgSendgoodsGoodsDomain", "{\"sendgoodsGoodsCode\":\"SG1\","
                + "\"sendgoodsCode\":\"" + sendgoodsCode + "\",\"contractBillcode\":\"" + contractBillcode + "\",\"memberCcode\":\"SUP\",\"goodsCamount\":3,"
                + "\"contractGoodsMoney\":50,\"tenantCode\":\"" + TENANT + "\"}"));
        String found = mockMvc.perform(post("/stub/gateway").param("apiCode", "sg.sendgoods.getSendgoodsByCode").param("sendgoodsCode", sendgoodsCode))
                .andReturn().getResponse().getContentAsString();
        // Answers the bill code with the numeric shipment id read back by the shipment code.
        return new String[] { contractBillcode, String.valueOf((Integer) JsonPath.read(found, "$.sendgoodsId")) };
    }

    @Test
    void subOrderRefundIsSeenByTheBuyer() throws Exception {
        String buyerCode = "B" + System.nanoTime();
        MockHttpSession buyer = signIn(buyerCode);
        String[] sub = sendgoods(buyerCode);
        // Refunds 10 for all three goods of the shipment, referring to it by its numeric id.
        String params = "{\"sendgoodsId\":" + sub[1] + ",\"contractBillcode\":\"" + sub[0] + "\",\"tenantCode\":\"" + TENANT + "\",\"refundMoney\":10,"
                + "\"refundType\":\"B01\",\"ocRefundGoodsBeanList\":[{\"contractGoodsCode\":\"SG1\",\"goodsCamount\":3,\"refundGoodsNum\":3,\"refundGoodsAmt\":10}]}";
        String saved = mockMvc.perform(post(REFUND + "sgSendGoodsSaveRefundUser.json").session(buyer).param("params", params))
                .andExpect(jsonPath("$.success", is(true))).andReturn().getResponse().getContentAsString();
        // The buyer's list shows this refund against the shipment's contract, still pending in
        // state 0.
        mockMvc.perform(post(REFUND + "queryRefundPageBuy.json").session(buyer)).andExpect(jsonPath("$.total", is(1)))
                .andExpect(jsonPath("$.list[0].refundCode", is((String) JsonPath.read(saved, "$.dataObj"))))
                .andExpect(jsonPath("$.list[0].contractBillcode", is(sub[0]))).andExpect(jsonPath("$.list[0].dataState", is(0)));
        // The unit price is the refunded 10 divided by 3 goods, to two decimals: 3.33.
        mockMvc.perform(post(REFUND + "getRefundByCode.json").session(buyer).param("refundCode", (String) JsonPath.read(saved, "$.dataObj")))
                .andExpect(jsonPath("$.ocRefundGoodsDomainList[0].refundGoodsPrice", is(3.33)));
        // The shipment goods' money drops from 50 to 40, the 10 refunded.
        mockMvc.perform(post("/stub/gateway").param("apiCode", "sg.sendgoods.querySendgoodsGoodsPage").param("map", "{\"contractBillcode\":\"" + sub[0] + "\"}"))
                .andExpect(jsonPath("$.list[0].contractGoodsMoney", is(40)));
    }

    @Test
    void cancelTheShipmentOfARefund() throws Exception {
        String buyerCode = "B" + System.nanoTime();
        MockHttpSession buyer = signIn(buyerCode);
        String[] sub = sendgoods(buyerCode);
        String params = "{\"sendgoodsId\":" + sub[1] + ",\"contractBillcode\":\"" + sub[0] + "\",\"tenantCode\":\"" + TENANT + "\",\"refundMoney\":25,"
                + "\"refundType\":\"B01\",\"ocRefundGoodsBeanList\":[{\"contractGoodsCode\":\"SG1\",\"goodsCamount\":1,\"refundGoodsNum\":1,\"refundGoodsAmt\":25}]}";
        // Applies through sgSendGoodsSaveRefund; the response is not asserted and only its refund
        // code is kept.
        String refundCode = JsonPath.read(mockMvc.perform(post(REFUND + "sgSendGoodsSaveRefund.json").session(buyer).param("params", params))
                .andReturn().getResponse().getContentAsString(), "$.dataObj");
        mockMvc.perform(post(REFUND + "cancelSendgoods.json").session(buyer).param("refundCode", refundCode)).andExpect(jsonPath("$.success", is(true)));
        // An unknown refund code is refused with "param is missing".
        mockMvc.perform(post(REFUND + "cancelSendgoods.json").session(buyer).param("refundCode", "NONE")).andExpect(jsonPath("$.msg", is("param is missing")));
    }

    @Test
    void buyerSendsTheGoodsBack() throws Exception {
        MockHttpSession buyer = signIn("B5");
        String refundCode = refund(buyer, "B5")[1];
        // The buyer records the return parcel's bill number.
        mockMvc.perform(post(REFUND + "sendGoods.json").session(buyer).param("refundCode", refundCode).param("packageBillno", "SF1"))
                .andExpect(jsonPath("$.success", is(true)));
        // For a user who is not the buyer, the same call answers an empty body.
        mockMvc.perform(post(REFUND + "sendGoods.json").session(signIn("OTHER")).param("refundCode", refundCode).param("packageBillno", "SF1"))
                .andExpect(content().string(""));
        String refundId = String.valueOf((Integer) JsonPath.read(mockMvc.perform(post(REFUND + "getRefundByCode.json").session(buyer).param("refundCode", refundCode))
                .andReturn().getResponse().getContentAsString(), "$.refundId"));
        // Inspecting the returned goods as the buyer is refused with the supplier message; only
        // SUP may do it.
        mockMvc.perform(post(REFUND + "refundMoney.json").session(buyer).param("refundId", refundId)).andExpect(jsonPath("$.msg", is("供应商信息异常,请核对退单信息。")));
        mockMvc.perform(post(REFUND + "refundMoney.json").session(signIn("SUP")).param("refundId", refundId)).andExpect(jsonPath("$.success", is(true)));
        // After SUP's inspection the refund is in state 1.
        mockMvc.perform(post(REFUND + "getRefundByCode.json").session(buyer).param("refundCode", refundCode)).andExpect(jsonPath("$.dataState", is(1)));
        // A second inspection of the same refund is refused with a different message.
        mockMvc.perform(post(REFUND + "refundMoney.json").session(signIn("SUP")).param("refundId", refundId)).andExpect(jsonPath("$.msg", is("已验货")));
    }

    @Test
    void returnReasons() throws Exception {
        MockHttpSession session = signIn("B6");
        // A unique reason text, so the query below finds only this setting.
        String reason = "broken" + System.nanoTime();
        mockMvc.perform(post(REFUND + "saveFalgSetting.json").session(session).param("flagSettingPro", reason)).andExpect(jsonPath("$.success", is(true)));
        // The saved reason is found under type refCause with scope refundEx.
        String found = mockMvc.perform(post(REFUND + "queryRefCause.json").session(session).param("flagSettingType", "refCause").param("flagSettingPro", reason))
                .andExpect(jsonPath("$[0].flagSettingScope", is("refundEx"))).andReturn().getResponse().getContentAsString();
        // Deletes by the numeric id of the first match.
        mockMvc.perform(post(REFUND + "deleteFalgSetting.json").session(session).param("flagSettingId", String.valueOf((Integer) JsonPath.read(found, "$[0].flagSettingId"))))
                .andExpect(jsonPath("$.success", is(true)));
        // After the delete, the same query answers an empty body.
        mockMvc.perform(post(REFUND + "queryRefCause.json").session(session).param("flagSettingType", "refCause").param("flagSettingPro", reason))
                .andExpect(content().string(""));
    }

    @Test
    void jdAfterSales() throws Exception {
        MockHttpSession buyer = signIn("B7");
        String contractBillcode = refund(buyer, "B7")[0];
        // The JD application takes the same params JSON as saveRefund and succeeds for the
        // contract.
        mockMvc.perform(post(REFUND + "jDsaveRefund.json").session(buyer).param("params", params(contractBillcode, 25)))
                .andExpect(jsonPath("$.success", is(true)));
        // Without params it gives the same empty-parameter message as saveRefund.
        mockMvc.perform(post(REFUND + "jDsaveRefund.json").session(buyer)).andExpect(jsonPath("$.msg", is("参数为空")));
    }

    @Test
    void exportPageListsOrExports() throws Exception {
        String buyerCode = "B" + System.nanoTime();
        MockHttpSession buyer = signIn(buyerCode);
        String refundCode = refund(buyer, buyerCode)[1];
        // The export page lists just this refund when filtered by its code.
        mockMvc.perform(post(REFUND + "queryOcRefundExportPage.json").session(buyer).param("refundCode", refundCode))
                .andExpect(jsonPath("$.total", is(1)));
        // With exportFlag the listing answers an empty body and stores an export file for the
        // signed-in user.
        mockMvc.perform(post(REFUND + "queryOcRefundPage.json").session(buyer).param("refundCode", refundCode).param("exportFlag", "true"))
                .andExpect(content().string(""));
        // the saved file: its description, then the file itself (bytes: the Base64 text of the workbook)
        String described = mockMvc.perform(post("/stub/gateway").param("apiCode", "fm.file.queryFile").param("fileOwner", "U-" + buyerCode))
                .andReturn().getResponse().getContentAsString();
        // Reads the file whose id is one past the first id in the owner's file listing.
        String file = mockMvc.perform(post("/stub/gateway").param("apiCode", "fm.file.getFile").param("fileId", String.valueOf((Integer) JsonPath.read(described, "$[0].fileId") + 1)))
                .andReturn().getResponse().getContentAsString();
        // The $.bytes text is decoded once to get the stored bytes, which are the workbook's
        // Base64 text, so a second decode gives the .xls bytes.
        byte[] xls = Base64.getDecoder().decode(Base64.getDecoder().decode((String) JsonPath.read(file, "$.bytes")));
        try (HSSFWorkbook workbook = new HSSFWorkbook(new ByteArrayInputStream(xls))) {
            // Row 1 of the first sheet holds this refund; cells 0, 2, 4 and 5 give its code, buyer
            // name, state text and goods name.
            HSSFRow row = workbook.getSheetAt(0).getRow(1);
            assertEquals(List.of(refundCode, "Bob", "待审核", "tea"), List.of(row.getCell(0).getStringCellValue(), row.getCell(2).getStringCellValue(),
                    row.getCell(4).getStringCellValue(), row.getCell(5).getStringCellValue()));
        }
    }
}
