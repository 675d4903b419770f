/*
 * Drives the payment endpoints through MockMvc in an application started on a random port. Each
 * payment test seeds a contract and a BANK fund channel through the /stub/gateway endpoint, asks
 * saveOrderToPay for a payment and then commits it with paymentCommit. The helpers must run in
 * order: order first, then orderToPay, because saveOrderToPay looks the contract up by the code
 * that order returns, and the commit needs the ptradeSeqno that orderToPay reads. Buyer and
 * contract codes built from System.nanoTime keep each test's records apart in the shared context.
 * The last test starts a small JDK HttpServer to catch the notification that mockQjNotify posts
 * on.
 */
package cn.com.qj.bff.controller.pay;

import cn.com.qj.bff.controller.order.ShoppingConTest;

import com.jayway.jsonpath.JsonPath;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MockMvc;

import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.is;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * Payment, through PayCon, PayService, the gateway client and the gateway stand-in.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@AutoConfigureMockMvc
class PayConTest {

    /**
     * Prefix of every payment endpoint; the file name is appended, as in PAY +
     * "paymentCommit.json".
     */
    private static final String PAY = "/web/pte/pay/";

    @Autowired
    private MockMvc mockMvc;

    /** an order of 50 for the buyer, in the gateway stand-in; answers its code */
    private String order(String userPcode) throws Exception {
        // nanoTime gives each call a fresh code, so two orders made in one test (payForAnOrder)
        // never share a contract.
        String contractBillcode = "C" + System.nanoTime();
        // The response is not read. dataBmoney 50 is the amount that saveOrderToPay must echo as
        // orderAmount and that a commit of 50 must match.
        mockMvc.perform(post("/stub/gateway").param("apiCode", "oc.contract.saveContract").param("ocContractDomain", "{\"contractBillcode\":\""
                + contractBillcode + "\",\"dataBmoney\":50,\"dataState\":1,\"memberCode\":\"SHOP\",\"memberBcode\":\"" + userPcode + "\",\"tenantCode\":\"00000000\"}"));
        return contractBillcode;
    }

    /** a bank channel, in the gateway stand-in; creates the payment of the order and answers its trade number */
    private String orderToPay(MockHttpSession session, String contractBillcode) throws Exception {
        // Saved again on every call. The assertions below only need a BANK entry first in
        // payChannelList.
        mockMvc.perform(post("/stub/gateway").param("apiCode", "pte.ptfchannel.savePtfchannel").param("ptePtfchannelDomain",
                "{\"fchannelCode\":\"BANK\",\"dicActorCode\":\"BANK\",\"ptfchannelAmt\":\"0\",\"tenantCode\":\"00000000\"}"));
        // The assertions tie the payment to the contract: orderAmount 50 comes from dataBmoney,
        // and businessOrderno is the contract code passed in.
        String payInfo = mockMvc.perform(post(PAY + "saveOrderToPay.json").session(session).param("contractBillcode", contractBillcode).param("oauthEnvCode", "app"))
                .andExpect(jsonPath("$.orderAmount", is(50))).andExpect(jsonPath("$.businessOrderno", is(contractBillcode)))
                .andExpect(jsonPath("$.payChannelList[0].fchannelCode", is("BANK")))
                .andReturn().getResponse().getContentAsString();
        // The trade number is what paymentCommit later takes as ptradeSeqno.
        return JsonPath.read(payInfo, "$.ptradeSeqno");
    }

    /**
     * A successful commit settles only the contract paid for; a second order of the same buyer is
     * left as it was.
     */
    @Test
    void payForAnOrder() throws Exception {
        String userPcode = "B" + System.nanoTime();
        // The session is signed in as the same userPcode that the orders carry as memberBcode, so
        // the commit passes the buyer check.
        MockHttpSession session = ShoppingConTest.signIn(mockMvc, userPcode);
        String contractBillcode = order(userPcode);
        // A second contract of the same buyer, used only to check that paying the first one leaves
        // it alone.
        String otherOrder = order(userPcode);
        String ptradeSeqno = orderToPay(session, contractBillcode);
        // The amount 50 matches dataBmoney, and dataObj.businessOrder names the contract that was
        // paid.
        mockMvc.perform(post(PAY + "paymentCommit.json").session(session).param("ptradeSeqno", ptradeSeqno).param("oauthEnvCode", "app")
                .param("payCommitStr", "[{\"fchannelCode\":\"BANK\",\"orderAmount\":50}]"))
                .andExpect(jsonPath("$.success", is(true))).andExpect(jsonPath("$.dataObj.businessOrder", is(contractBillcode)));
        // The contract is read once through the /example endpoint and once straight from
        // /stub/gateway, which also carries contractInvstate.
        mockMvc.perform(post("/example/contract/getContractByCode.json").param("contractBillcode", contractBillcode)).andExpect(jsonPath("$.dataState", is(1)));
        // contractInvstate 0 is present only after a successful commit; compare
        // paymentCommitChecksTheAmountAndTheBuyer, where a failed commit leaves it absent.
        mockMvc.perform(post("/stub/gateway").param("apiCode", "oc.contract.getContractByCode").param("contractBillcode", contractBillcode))
                .andExpect(jsonPath("$.contractInvstate", is(0)));
        // The unpaid order still reads back with its own code and dataState 1.
        mockMvc.perform(post("/stub/gateway").param("apiCode", "oc.contract.getContractByCode").param("contractBillcode", otherOrder))
                .andExpect(jsonPath("$.contractBillcode", is(otherOrder))).andExpect(jsonPath("$.dataState", is(1)));
    }

    /**
     * The commit is refused when the amount differs from the order or the session's user is not
     * the buyer; saveOrderToPay gives an empty body for an unknown contract.
     */
    @Test
    void paymentCommitChecksTheAmountAndTheBuyer() throws Exception {
        String userPcode = "B" + System.nanoTime();
        MockHttpSession session = ShoppingConTest.signIn(mockMvc, userPcode);
        String contractBillcode = order(userPcode);
        String ptradeSeqno = orderToPay(session, contractBillcode);
        // 40 against an order of 50 is refused with a message instead of a success flag.
        mockMvc.perform(post(PAY + "paymentCommit.json").session(session).param("ptradeSeqno", ptradeSeqno).param("oauthEnvCode", "app")
                .param("payCommitStr", "[{\"fchannelCode\":\"BANK\",\"orderAmount\":40}]"))
                .andExpect(jsonPath("$.msg", is("金额不一致")));
        // The refused commit wrote nothing to the contract, so contractInvstate is still missing.
        mockMvc.perform(post("/stub/gateway").param("apiCode", "oc.contract.getContractByCode").param("contractBillcode", contractBillcode))
                .andExpect(jsonPath("$.contractInvstate").doesNotExist());
        // Same trade and a correct amount of 50, but the session is signed in as OTHER, so the
        // buyer check fails.
        mockMvc.perform(post(PAY + "paymentCommit.json").session(ShoppingConTest.signIn(mockMvc, "OTHER")).param("ptradeSeqno", ptradeSeqno)
                .param("oauthEnvCode", "app").param("payCommitStr", "[{\"fchannelCode\":\"BANK\",\"orderAmount\":50}]"))
                .andExpect(jsonPath("$.msg", is("不是当前登录用户")));
        // No contract has the code NONE, so nothing is written to the response body.
        mockMvc.perform(post(PAY + "saveOrderToPay.json").session(session).param("contractBillcode", "NONE").param("oauthEnvCode", "app"))
                .andExpect(content().string(""));
    }

    /**
     * mockQj shows a payment page for the trade, and mockQjNotify forwards a trade result to the
     * notify_url it is given.
     */
    @Test
    void mockPaymentPageAndNotify() throws Exception {
        // Keeps the body of the latest request the local server received; the handler thread
        // writes it and the test thread reads it.
        AtomicReference<String> notified = new AtomicReference<>();
        // Port 0 lets the system pick a free port; the URL below reads the port back from
        // getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path is caught by this context, so /pay/00000000/ reaches it.
        server.createContext("/", exchange -> {
            notified.set(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = "null".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            // close ends the exchange; without it the sender would wait for the response to
            // finish.
            exchange.close();
        });
        server.start();
        try {
            // The URL uses the host name localhost, although the server is bound to 127.0.0.1.
            String notifyUrl = "http://localhost:" + server.getAddress().getPort() + "/pay/00000000/";
            // The rendered page must contain the out_trade_no T-1.
            mockMvc.perform(post(PAY + "mockQj.json").param("out_trade_no", "T-1").param("notify_url", notifyUrl).param("return_url", "/done")
                    .param("total_fee", "50").param("subject", "tea").param("seller_account_name", "shop").param("seller_id", "S")
                    .param("partner", "P").param("seller_email", "s@shop"))
                    .andExpect(content().string(containsString("T-1")));
            // "ok" is the body when the notification was forwarded to notifyUrl.
            mockMvc.perform(post(PAY + "mockQjNotify.json").param("trade_status", "TRADE_SUCCESS").param("trade_no", "N-1")
                    .param("out_trade_no", "T-1").param("tenantCode", "00000000").param("notify_url", notifyUrl))
                    .andExpect(content().string("ok"));
            // The forwarded body is form-encoded and names the trade, so out_trade_no=T-1 must
            // appear in it.
            assertTrue(notified.get().contains("out_trade_no=T-1"));
            // Same URL with the host written as 127.0.0.1. The endpoint answers with its failure
            // text instead of "ok".
            mockMvc.perform(post(PAY + "mockQjNotify.json").param("trade_status", "TRADE_SUCCESS").param("trade_no", "N-2").param("out_trade_no", "T-2")
                    .param("tenantCode", "00000000").param("notify_url", notifyUrl.replace("localhost", "127.0.0.1")))
                    .andExpect(content().string("发送失败"));
            // The recorded body still names T-1, so no request for T-2 reached the server, even
            // though it listens on 127.0.0.1.
            assertTrue(notified.get().contains("out_trade_no=T-1"));
        } finally {
            // Stopped in finally so the port is freed even when an assertion fails; 0 means no
            // wait for open exchanges.
            server.stop(0);
        }
    }
}
