/*
 * Integration tests that drive the review endpoints under EVALUATE through MockMvc and check their
 * JSON answers. signIn posts a user to /stub/signin inside a fresh MockHttpSession, and later
 * requests carry that session to act as that user. /stub/gateway takes raw API calls that seed
 * orders and replies directly. review() builds on order(): it seeds an order and then saves B1's
 * goods review of it. Codes built from System.nanoTime keep one test's orders and goods apart from
 * another's within the shared tenant, so queries filtered by them see only that test's records.
 */
package cn.com.qj.bff.controller.res;

import com.jayway.jsonpath.JsonPath;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MockMvc;

import static org.hamcrest.Matchers.is;
import static org.hamcrest.Matchers.notNullValue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * Order reviews, through EvaluateCon, the res and oc facades, the gateway client and the gateway stand-in.
 * Its records are under a tenant of their own; each test reviews an order of its own of shop SHOP1.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@AutoConfigureMockMvc
class EvaluateConTest {

    /**
     * Each endpoint name is appended to this base path, e.g. EVALUATE + "saveEvaluateGoods.json".
     */
    private static final String EVALUATE = "/web/res/evaluate/";

    /**
     * Sent at sign-in and inside every seeded record; reviewScoreDetails expects a scope saved
     * through a signed-in session to come back with this same tenantCode.
     */
    private static final String TENANT = "T-EV";

    @Autowired
    private MockMvc mockMvc;

    /**
     * The sign-in response is not checked, so a failed sign-in shows only as a later failed
     * expectation. userCode is "U-" plus userPcode, and userName is always "ann", which
     * shopReviewByOrder expects back as memberBname.
     */
    private MockHttpSession signIn(String userPcode) throws Exception {
        MockHttpSession session = new MockHttpSession();
        mockMvc.perform(post("/stub/signin").session(session).param("userCode", "U-" + userPcode).param("userName", "ann").param("userPcode", userPcode)
                .param("tenantCode", TENANT));
        return session;
    }

    /** an order of the buyer B1 at shop SHOP1; answers its code */
    private String order() throws Exception {
        // The nanoTime suffix gives each call its own order code, so a query by contractBillcode
        // finds only what this call's caller saved.
        String contractBillcode = "C" + System.nanoTime();
        // memberBcode B1 is the buyer and memberCode SHOP1 the shop; tests later read these back
        // as a review's memberCode and a shop review's memberName.
        mockMvc.perform(post("/stub/gateway").param("apiCode", "oc.contract.saveContract").param("ocContractDomain", "{\"contractBillcode\":\""
                + contractBillcode + "\",\"memberBcode\":\"B1\",\"memberCode\":\"SHOP1\",\"memberName\":\"Shop One\",\"tenantCode\":\"" + TENANT + "\"}"));
        return contractBillcode;
    }

    /** a review by B1 of the goods of an order of its own, with two pictures; answers the order's code */
    private String review(String goodsCode) throws Exception {
        String contractBillcode = order();
        // Saved as B1, the order's buyer, so the ownership check passes where B2 fails. paramStr
        // is a JSON array with one entry, and the pictures go as one comma-separated string that
        // the goods page later splits into evaluateGoodsImgsList.
        mockMvc.perform(post(EVALUATE + "saveEvaluateGoods.json").session(signIn("B1")).param("paramStr", "[{\"contractBillcode\":\"" + contractBillcode
                + "\",\"goodsCode\":\"" + goodsCode + "\",\"skuCode\":\"S-" + goodsCode + "\",\"evaluateGoodsImgs\":\"a.png,b.png\"}]"))
                .andExpect(jsonPath("$.dataObj", is("ok")));
        return contractBillcode;
    }

    /**
     * With no content and no show flag given, the saved review is expected to get "暂无评价" and
     * evaluateGoodsShow true, with memberCode taken from the order's shop.
     */
    @Test
    void buyerReviewsTheGoodsOfAnOrder() throws Exception {
        String contractBillcode = review("G1");
        mockMvc.perform(post(EVALUATE + "queryEvaluateGoodsPage.json").session(signIn("B1")).param("contractBillcode", contractBillcode))
                .andExpect(jsonPath("$.list[0].evaluateGoodsContent", is("暂无评价"))).andExpect(jsonPath("$.list[0].memberCode", is("SHOP1")))
                .andExpect(jsonPath("$.list[0].evaluateGoodsShow", is(true))).andExpect(jsonPath("$.list[0].goodsCode", is("G1")))
                .andExpect(jsonPath("$.list[0].skuCode", is("S-G1")));
        // This code is never seeded as an order; sendSaveEvaluateGood is still expected to succeed
        // and to leave a review with content "好评~" and an id.
        String sent = "C" + System.nanoTime();
        mockMvc.perform(post(EVALUATE + "sendSaveEvaluateGood.json").session(signIn("B1")).param("paramStr", "[{\"contractBillcode\":\"" + sent + "\"}]"))
                .andExpect(jsonPath("$.success", is(true)));
        mockMvc.perform(post(EVALUATE + "queryEvaluateGoodsPage.json").session(signIn("B1")).param("contractBillcode", sent))
                .andExpect(jsonPath("$.list[0].evaluateGoodsContent", is("好评~"))).andExpect(jsonPath("$.list[0].evaluateGoodsId", notNullValue()));
        // B2 did not place the order, so the save is refused with "查无此单".
        mockMvc.perform(post(EVALUATE + "saveEvaluateGoods.json").session(signIn("B2")).param("paramStr", "[{\"contractBillcode\":\"" + contractBillcode + "\"}]"))
                .andExpect(jsonPath("$.msg", is("查无此单")));
        String other = "C" + System.nanoTime();
        // A second order for the same buyer at another shop, SHOP2, with no memberName.
        mockMvc.perform(post("/stub/gateway").param("apiCode", "oc.contract.saveContract").param("ocContractDomain", "{\"contractBillcode\":\"" + other
                + "\",\"memberBcode\":\"B1\",\"memberCode\":\"SHOP2\",\"tenantCode\":\"" + TENANT + "\"}"));
        // Two entries in one call, the first at SHOP1 and the second at SHOP2. The answer is not
        // checked; the query below expects the SHOP2 entry to carry SHOP2, so the shop is taken
        // per entry's order.
        mockMvc.perform(post(EVALUATE + "saveEvaluateGoods.json").session(signIn("B1"))
                .param("paramStr", "[{\"contractBillcode\":\"" + order() + "\"},{\"contractBillcode\":\"" + other + "\"}]"));
        mockMvc.perform(post(EVALUATE + "queryEvaluateGoodsPage.json").session(signIn("B1")).param("contractBillcode", other))
                .andExpect(jsonPath("$.list[0].memberCode", is("SHOP2")));
        // An entry with no contractBillcode is refused with "单据号为空".
        mockMvc.perform(post(EVALUATE + "saveEvaluateGoods.json").session(signIn("B1")).param("paramStr", "[{\"evaluateGoodsContent\":\"good\"}]"))
                .andExpect(jsonPath("$.msg", is("单据号为空")));
    }

    @Test
    void sellerListsAndHidesReviews() throws Exception {
        String contractBillcode = review("G1");
        // Signed in as the shop, the lookup by this test's unique order code finds exactly its one
        // review.
        String found = mockMvc.perform(post(EVALUATE + "queryEvaluateGoodsPageByMem.json").session(signIn("SHOP1")).param("contractBillcode", contractBillcode))
                .andExpect(jsonPath("$.total", is(1))).andReturn().getResponse().getContentAsString();
        // JsonPath reads the numeric id as an Integer, and it is turned back into a String to
        // serve as a request parameter.
        String evaluateGoodsId = String.valueOf((Integer) JsonPath.read(found, "$.list[0].evaluateGoodsId"));
        mockMvc.perform(post(EVALUATE + "updateGoodsShow.json").param("evaluateGoodsId", evaluateGoodsId).param("show", "false"))
                .andExpect(jsonPath("$.success", is(true)));
        // With evaluateGoodsShow=true as a filter, the review hidden just above is left out, so
        // total is 0.
        mockMvc.perform(post(EVALUATE + "queryEvaluateGoodsForGoods.json").param("contractBillcode", contractBillcode).param("evaluateGoodsShow", "true"))
                .andExpect(jsonPath("$.total", is(0)));
        // The same call without the show parameter is expected to fail.
        mockMvc.perform(post(EVALUATE + "updateGoodsShow.json").param("evaluateGoodsId", evaluateGoodsId)).andExpect(jsonPath("$.success", is(false)));
        // B2 did not write the review, so it gets "查无此评价"; the read that follows confirms it is
        // still hidden.
        mockMvc.perform(post(EVALUATE + "updateGoodsShowForUser.json").session(signIn("B2")).param("evaluateGoodsId", evaluateGoodsId).param("show", "true"))
                .andExpect(jsonPath("$.msg", is("查无此评价")));
        mockMvc.perform(post(EVALUATE + "getEvaluateGoods.json").param("evaluateGoodsId", evaluateGoodsId)).andExpect(jsonPath("$.evaluateGoodsShow", is(false)));
        mockMvc.perform(post(EVALUATE + "updateGoodsShowForUser.json").session(signIn("B1")).param("evaluateGoodsId", evaluateGoodsId).param("show", "true"))
                .andExpect(jsonPath("$.success", is(true)));
        mockMvc.perform(post(EVALUATE + "getEvaluateGoods.json").param("evaluateGoodsId", evaluateGoodsId)).andExpect(jsonPath("$.evaluateGoodsShow", is(true)));
        // Succeeds only if the review's current state matches oldDataState, so a new review is
        // expected to start at 0.
        mockMvc.perform(post(EVALUATE + "updateEvaluateGoodsState.json").param("evaluateGoodsId", evaluateGoodsId).param("dataState", "1").param("oldDataState", "0"))
                .andExpect(jsonPath("$.success", is(true)));
        mockMvc.perform(post(EVALUATE + "getEvaluateGoods.json").param("evaluateGoodsId", evaluateGoodsId)).andExpect(jsonPath("$.dataState", is(1)));
    }

    @Test
    void shopReviewByOrder() throws Exception {
        String contractBillcode = order();
        mockMvc.perform(post(EVALUATE + "saveEvaluateShop.json").session(signIn("B1")).param("contractBillcode", contractBillcode).param("evaluateShopContent", "fine"))
                .andExpect(jsonPath("$.success", is(true)));
        // memberName comes from the seeded order and memberBname from the signed-in user's name.
        String found = mockMvc.perform(post(EVALUATE + "getEvaluateShopByOrderCode.json").param("contractBillcode", contractBillcode))
                .andExpect(jsonPath("$.memberName", is("Shop One"))).andExpect(jsonPath("$.memberBname", is("ann"))).andExpect(jsonPath("$.evaluateShopCode", notNullValue()))
                .andReturn().getResponse().getContentAsString();
        String evaluateShopId = String.valueOf((Integer) JsonPath.read(found, "$.evaluateShopId"));
        mockMvc.perform(post(EVALUATE + "updateEvaluateShopState.json").param("evaluateShopId", evaluateShopId).param("dataState", "1").param("oldDataState", "0"))
                .andExpect(jsonPath("$.success", is(true)));
        mockMvc.perform(post(EVALUATE + "getEvaluateShop.json").param("evaluateShopId", evaluateShopId)).andExpect(jsonPath("$.dataState", is(1)));
        // With no contractBillcode the save is refused with "订单号为空".
        mockMvc.perform(post(EVALUATE + "saveEvaluateShop.json").session(signIn("B1"))).andExpect(jsonPath("$.msg", is("订单号为空")));
    }

    @Test
    void reviewScoreDetails() throws Exception {
        MockHttpSession session = signIn("B1");
        // C-SCOPE is a fixed code that is never seeded as an order; saving a score record for it
        // is still expected to succeed.
        mockMvc.perform(post(EVALUATE + "saveEvaluateScope.json").session(session).param("contractBillcode", "C-SCOPE")).andExpect(jsonPath("$.success", is(true)));
        String found = mockMvc.perform(post(EVALUATE + "queryEvaluateScopePage.json").session(session).param("contractBillcode", "C-SCOPE"))
                .andExpect(jsonPath("$.total", is(1))).andReturn().getResponse().getContentAsString();
        String evaluateScopeId = String.valueOf((Integer) JsonPath.read(found, "$.list[0].evaluateScopeId"));
        mockMvc.perform(post(EVALUATE + "updateEvaluateScopeState.json").param("evaluateScopeId", evaluateScopeId).param("dataState", "1").param("oldDataState", "0"))
                .andExpect(jsonPath("$.success", is(true)));
        mockMvc.perform(post(EVALUATE + "getEvaluateScope.json").param("evaluateScopeId", evaluateScopeId))
                .andExpect(jsonPath("$.tenantCode", is(TENANT))).andExpect(jsonPath("$.evaluateScopeCode", notNullValue())).andExpect(jsonPath("$.dataState", is(1)));
    }

    @Test
    void goodsPageShowsTheGoodsReviewsWithRepliesAndPictures() throws Exception {
        // A G1 review is saved as well, so the goods filter must exclude it; the nanoTime goods
        // code keeps total at 1 despite G1 reviews from other tests.
        review("G1");
        String goods = "G" + System.nanoTime();
        review(goods);
        String found = mockMvc.perform(post(EVALUATE + "queryEvaluateGoodsForGoods.json").session(signIn("B1")).param("goodsCode", goods))
                .andExpect(jsonPath("$.total", is(1))).andReturn().getResponse().getContentAsString();
        // The reply is seeded straight through the gateway, keyed by the review's
        // evaluateGoodsCode read from the first page.
        mockMvc.perform(post("/stub/gateway").param("apiCode", "res.evaluateReply.saveEvaluateReply").param("resEvaluateReplyDomain", "{\"evaluateGoodsCode\":\""
                + JsonPath.read(found, "$.list[0].evaluateGoodsCode") + "\",\"evaluateReplyCode\":\"R-" + goods + "\",\"tenantCode\":\"" + TENANT + "\"}"));
        // Replies come back nested under shopReply, and index 1 of the split picture list is the
        // second name saved, "b.png".
        mockMvc.perform(post(EVALUATE + "queryEvaluateGoodsForGoods.json").session(signIn("B1")).param("goodsCode", goods))
                .andExpect(jsonPath("$.list[0].shopReply[0].evaluateReplyCode", is("R-" + goods))).andExpect(jsonPath("$.list[0].evaluateGoodsImgsList[1]", is("b.png")));
    }
}
