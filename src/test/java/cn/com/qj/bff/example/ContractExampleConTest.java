/*
 * Drives the example contract controller end to end in a Spring Boot context on a random port.
 * Each test first writes fixture data by posting an apiCode and a JSON domain parameter to
 * /stub/gateway. It then calls an action under /example/contract/ and checks the JSON answer with
 * JsonPath matchers. Sessions come from ShoppingConTest.signIn and SKUs from
 * ShoppingConTest.seedSku. Codes end in System.nanoTime() so that one test's records do not match
 * another's queries.
 */
package cn.com.qj.bff.example;

import cn.com.qj.bff.controller.order.ShoppingConTest;

import com.jayway.jsonpath.JsonPath;
import com.talvibex.laser.service.suppercore.cache.dis.SupDisUtil;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MockMvc;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.is;
import static org.hamcrest.Matchers.notNullValue;
import static org.hamcrest.Matchers.startsWith;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * The order base library ContractComCon, through the example host controller, the facades, the gateway client
 * and the gateway stand-in.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@AutoConfigureMockMvc
class ContractExampleConTest {

    /**
     * Base path of every example action; each test appends the .json action name.
     */
    private static final String EXAMPLE = "/example/contract/";

    /**
     * Dispatches in-process and serves both the gateway fixtures and most action calls.
     */
    @Autowired
    private MockMvc mockMvc;

    /**
     * Bound to the random port; only the export test uses it.
     */
    @Autowired
    private TestRestTemplate restTemplate;

    /** an order of the buyer in the gateway stand-in; answers its code */
    private String seedContract(String memberBcode, int dataState, String memberCcode) throws Exception {
        // Prefix C plus nanoTime gives each call a fresh bill code, so two seeds in one test never
        // share a code.
        String contractBillcode = "C" + System.nanoTime();
        // The save's response is not checked, so a failed save shows only later, when the lookup
        // by code fails. Amount 50, the given state, buyer (memberBcode) and shop (memberCcode)
        // are what later assertions read back.
        mockMvc.perform(post("/stub/gateway").param("apiCode", "oc.contract.saveContract").param("ocContractDomain", "{\"contractBillcode\":\""
                + contractBillcode + "\",\"dataBmoney\":50,\"dataState\":" + dataState + ",\"memberBcode\":\"" + memberBcode
                + "\",\"memberCcode\":\"" + memberCcode + "\",\"contractType\":\"00\",\"goodsReceiptPhone\":\"13812345678\",\"tenantCode\":\"00000000\"}"));
        return contractBillcode;
    }

    @Test
    void orgUserBeanOfACustomer() throws Exception {
        // A unique customer code, so the relation lookup below finds only this test's record.
        String customer = "CU" + System.nanoTime();
        mockMvc.perform(post("/stub/gateway").param("apiCode", "ct.custrel.saveCustrel").param("ctCustrelDomain",
                "{\"userinfoCode\":\"" + customer + "\",\"custrelName\":\"Bob Ltd\",\"employeeCode\":\"E1\",\"tenantCode\":\"00000000\"}"));
        // memberBcode names the customer whose relation is read; the expected name and employee
        // code are the ones saved just above.
        mockMvc.perform(post(EXAMPLE + "getOrgUserBean.json").session(ShoppingConTest.signIn(mockMvc, "B1")).param("memberBcode", customer))
                .andExpect(jsonPath("$.memberBname", is("Bob Ltd"))).andExpect(jsonPath("$.employeeCode", is("E1")));
    }

    @Test
    void contractByCodeAndSync() throws Exception {
        // A state-1 order of buyer B1; getContractByCode needs no session, and the amount 50 comes
        // from seedContract.
        String contractBillcode = seedContract("B1", 1, "SHOP");
        mockMvc.perform(post(EXAMPLE + "getContractByCode.json").param("contractBillcode", contractBillcode)).andExpect(jsonPath("$.dataBmoney", is(50)));
        // The sync answer wraps the order in dataObj, so the code is checked one level deeper than
        // in the plain lookup.
        mockMvc.perform(post(EXAMPLE + "syncContractState.json").param("contractBillcode", contractBillcode))
                .andExpect(jsonPath("$.dataObj.contractBillcode", is(contractBillcode)));
    }

    @Test
    void checkContractPayByState() throws Exception {
        // The pay check passes for a state-2 order and fails for a state-0 one; each call seeds
        // its own order.
        mockMvc.perform(post(EXAMPLE + "checkContractPay.json").param("contractBillcode", seedContract("B1", 2, "SHOP")))
                .andExpect(jsonPath("$.success", is(true)));
        mockMvc.perform(post(EXAMPLE + "checkContractPay.json").param("contractBillcode", seedContract("B1", 0, "SHOP")))
                .andExpect(jsonPath("$.success", is(false)));
    }

    @Test
    void sendContractNextChecksBuyerAndState() throws Exception {
        // A fresh buyer, so the signed-in session owns the seeded order and no other test's
        // orders.
        String buyer = "B" + System.nanoTime();
        MockHttpSession session = ShoppingConTest.signIn(mockMvc, buyer);
        String contractBillcode = seedContract(buyer, 2, "SHOP");
        // dataState must equal the order's stored state 2: 2 succeeds, while 3 yields the state
        // error message.
        mockMvc.perform(post(EXAMPLE + "sendContractNext.json").session(session).param("contractBillcode", contractBillcode)
                .param("dataState", "2").param("buy", "true")).andExpect(jsonPath("$.success", is(true)));
        mockMvc.perform(post(EXAMPLE + "sendContractNext.json").session(session).param("contractBillcode", contractBillcode)
                .param("dataState", "3").param("buy", "true")).andExpect(jsonPath("$.msg", is("订单状态异常")));
        // Same order and matching state, but the session belongs to another user, so the buyer
        // check answers msg "user".
        mockMvc.perform(post(EXAMPLE + "sendContractNext.json").session(ShoppingConTest.signIn(mockMvc, "OTHER")).param("contractBillcode", contractBillcode)
                .param("dataState", "2").param("buy", "true")).andExpect(jsonPath("$.msg", is("user")));
    }

    @Test
    void calculateFreightFare() throws Exception {
        MockHttpSession session = ShoppingConTest.signIn(mockMvc, "B1");
        String skuCode = "SKU" + System.nanoTime();
        // The SKU id goes into skuIdStr, while the freight template is linked through the SKU
        // code.
        String skuId = ShoppingConTest.seedSku(mockMvc, skuCode);
        // the SKU's freight template charges 8
        mockMvc.perform(post("/stub/gateway").param("apiCode", "rs.sku.updateSku").param("rsSkuDomain",
                "{\"skuCode\":\"" + skuCode + "\",\"freightTemCode\":\"FT-" + skuCode + "\"}"));
        // The template code FT-<skuCode> must match the freightTemCode set on the SKU just before.
        mockMvc.perform(post("/stub/gateway").param("apiCode", "wl.freightTem.saveFreightTem").param("wlFreightTemDomain",
                "{\"freightExpCode\":\"FT-" + skuCode + "\",\"freightFare\":8,\"tenantCode\":\"00000000\"}"));
        // Without areaCode the fare is 0 although the template charges 8. With area 330100 the
        // same two units cost 8, not 16, so the fare is not multiplied by goodsNum.
        mockMvc.perform(post(EXAMPLE + "calculateFreightFare.json").session(session).param("skuIdStr", "[{\"skuId\":" + skuId + ",\"goodsNum\":2}]"))
                .andExpect(jsonPath("$.success", is(true))).andExpect(jsonPath("$.dataObj", is(0)));
        mockMvc.perform(post(EXAMPLE + "calculateFreightFare.json").session(session).param("skuIdStr", "[{\"skuId\":" + skuId + ",\"goodsNum\":2}]")
                .param("areaCode", "330100")).andExpect(jsonPath("$.dataObj", is(8)));
        // With no skuIdStr at all, the answer is the empty-parameter message instead of a fare.
        mockMvc.perform(post(EXAMPLE + "calculateFreightFare.json").session(session)).andExpect(jsonPath("$.msg", is("参数为空")));
    }

    @Test
    void contractsForBalance() throws Exception {
        // A unique shop limits the balance query to the two orders seeded here.
        String shop = "SHOP" + System.nanoTime();
        String contractBillcode = seedContract("B1", 4, shop);
        // This state-2 order is seeded to show that only the state-4 order is listed, hence length
        // 1.
        seedContract("B1", 2, shop);
        // With no push record for the order, the memo reports that no push data exists.
        mockMvc.perform(post(EXAMPLE + "queryContractPlatForBalance.json").session(ShoppingConTest.signIn(mockMvc, "B1")).param("memberCcode", shop))
                .andExpect(jsonPath("$.length()", is(1))).andExpect(jsonPath("$[0].contractBillcode", is(contractBillcode)))
                .andExpect(jsonPath("$[0].memo", is("未推送产生推送数据,请联系技术人员核查！")));
    }

    /** the ERP note of an order pushed to the ERP (push record P39 in state 2) */
    @Test
    void contractPushedToTheErp() throws Exception {
        String shop = "SHOP" + System.nanoTime();
        String contractBillcode = seedContract("B1", 4, shop);
        // A P39 process record in state 2 for the order changes the memo of the same query.
        mockMvc.perform(post("/stub/gateway").param("apiCode", "oc.cflowPprocess.saveCflowPprocess").param("ocCflowPprocessDomain", "{\"contractBillcode\":\""
                + contractBillcode + "\",\"cflowPserviceCode\":\"P39\",\"dataState\":2,\"tenantCode\":\"00000000\"}"));
        mockMvc.perform(post(EXAMPLE + "queryContractPlatForBalance.json").session(ShoppingConTest.signIn(mockMvc, "B1")).param("memberCcode", shop))
                .andExpect(jsonPath("$[0].memo", is("已推送富基未入机,富基入机处理中,请稍后查看！")));
    }

    /** over HTTP: the export writes its temp file under the real servlet context's folder */
    @Test
    void exportExcelSavesTheFile() throws Exception {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_FORM_URLENCODED);
        // Sign-in over real HTTP as user U-B1 with parent code B1.
        ResponseEntity<String> signIn = restTemplate.postForEntity("/stub/signin", new HttpEntity<>("userCode=U-B1&userPcode=B1", headers), String.class);
        // Only the name=value part before the first ';' of Set-Cookie is sent back, so the export
        // runs in the signed-in session. A sign-in that sets no cookie would throw here.
        headers.add(HttpHeaders.COOKIE, signIn.getHeaders().getFirst(HttpHeaders.SET_COOKIE).split(";")[0]);
        String fileName = "rank" + System.nanoTime();
        // dataStr is URL-encoded because its JSON holds braces, quotes and commas that would break
        // the form body.
        String answer = restTemplate.postForObject(EXAMPLE + "exportExcel.json", new HttpEntity<>("fileName=" + fileName
                + "&dataStr=" + URLEncoder.encode("[{\"salesAmount\":120,\"province\":\"ZJ\"}]", StandardCharsets.UTF_8), headers), String.class);
        // The raw body is searched rather than parsed. The file query that follows needs exactly
        // one file named eight digits, a dash and fileName, because contains with one matcher
        // fails on zero or two matches.
        assertTrue(answer.contains("\"success\":true"));
        // saved as <day>-<fileName>, whatever the day
        mockMvc.perform(post("/stub/gateway").param("apiCode", "fm.file.queryFile").param("fileOwner", "U-B1"))
                .andExpect(jsonPath("$[?(@.fileName =~ /\\d{8}-" + fileName + "/)].fileContext", contains(startsWith("0M8R4KGx"))));
    }

    @Test
    void receiptPhoneMaskedWhenTheOrderTypeSaysSo() throws Exception {
        // Type 99 has no ocProtCflow entry, so the phone comes back unchanged.
        mockMvc.perform(post(EXAMPLE + "makeGoodsReceiptPhone.json").param("contractType", "99").param("tenantCode", "00000000")
                .param("goodsReceiptPhone", "13812345678")).andExpect(jsonPath("$.goodsReceiptPhone", is("13812345678")));
        // The field pairs contractType and tenantCode as 98-00000000. Its memo is itself a JSON
        // string whose mobileEncrypt of 1 turns masking on.
        SupDisUtil.setMap("ocProtCflow", "98-00000000", "{\"memo\":\"{\\\"mobileEncrypt\\\":\\\"1\\\"}\"}");
        // Masking keeps the first three and last four of the eleven digits: 13812345678 becomes
        // 138****5678.
        mockMvc.perform(post(EXAMPLE + "makeGoodsReceiptPhone.json").param("contractType", "98").param("tenantCode", "00000000")
                .param("goodsReceiptPhone", "13812345678")).andExpect(jsonPath("$.goodsReceiptPhone", is("138****5678")));
    }

    @Test
    void createOrder() throws Exception {
        // A fresh buyer, so the created order's memberBcode can be checked against this session.
        String buyer = "B" + System.nanoTime();
        MockHttpSession session = ShoppingConTest.signIn(mockMvc, buyer);
        String skuId = ShoppingConTest.seedSku(mockMvc, "SKU" + System.nanoTime());
        // orderDomainStr lists orders, each with packages of SKU ids and counts; dataObj in the
        // answer carries the new bill code.
        String created = mockMvc.perform(post(EXAMPLE + "createOrder.json").session(session)
                .param("orderDomainStr", "[{\"packageList\":[{\"skuIdList\":[{\"skuId\":" + skuId + ",\"goodsNum\":2}]}]}]"))
                .andExpect(jsonPath("$.success", is(true))).andReturn().getResponse().getContentAsString();
        // A non-null contractId shows the order was stored, not only echoed.
        mockMvc.perform(post(EXAMPLE + "getContractByCode.json").param("contractBillcode", (String) JsonPath.read(created, "$.dataObj.contractBillcode")))
                .andExpect(jsonPath("$.memberBcode", is(buyer))).andExpect(jsonPath("$.contractId", notNullValue()));
        // two orders at once share one batch code, which finds just those two (25 + 37.5)
        String order = "{\"packageList\":[{\"skuIdList\":[{\"skuId\":" + skuId + ",\"goodsNum\":%d}]}]}";
        // Two copies of the order template, with 2 and 3 units; the answer carries their shared
        // batch code contractBbillcode.
        created = mockMvc.perform(post(EXAMPLE + "createOrder.json").session(session).param("orderDomainStr", String.format("[" + order + "," + order + "]", 2, 3)))
                .andReturn().getResponse().getContentAsString();
        // Batch pay totals both orders: 25 + 37.5 = 62.5, which matches 12.5 per unit for 2 and 3
        // units.
        mockMvc.perform(post("/web/pte/pay/saveOrderToBatchPay.json").session(session).param("contractBbillcode", (String) JsonPath.read(created, "$.dataObj.contractBbillcode"))
                .param("oauthEnvCode", "app")).andExpect(jsonPath("$.orderAmount", is(62.5)));
        // An empty orderDomainStr is refused with success false.
        mockMvc.perform(post(EXAMPLE + "createOrder.json").session(session).param("orderDomainStr", ""))
                .andExpect(jsonPath("$.success", is(false)));
        // a direct buy of the goods as the page lists them: the promotion engine changes none of them
        String sku = JsonPath.read(mockMvc.perform(post("/stub/gateway").param("apiCode", "rs.sku.getSku").param("skuId", skuId)).andReturn().getResponse().getContentAsString(), "$.skuCode");
        // Goods are given directly as contractGoodsList at price 12.5 for 2 units, keyed by the
        // SKU code read from the gateway.
        created = mockMvc.perform(post(EXAMPLE + "createOrder.json").session(session).param("orderDomainStr", "[{\"packageList\":[{\"contractGoodsList\":[{\"skuCode\":\""
                + sku + "\",\"goodsCamount\":2,\"pricesetNprice\":12.5,\"tenantCode\":\"00000000\"}]}]}]")).andReturn().getResponse().getContentAsString();
        // An amount of 2 × 12.5 = 25.0 shows the given goods are priced as sent.
        mockMvc.perform(post(EXAMPLE + "getContractByCode.json").param("contractBillcode", (String) JsonPath.read(created, "$.dataObj.contractBillcode")))
                .andExpect(jsonPath("$.dataBmoney", is(25.0)));
    }
}
