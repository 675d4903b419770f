/*
 * Drives the shop endpoints under /web/sc/shopde/ through MockMvc in a full Spring Boot context,
 * posting form parameters and checking JSON fields of the replies. A session is made by posting a
 * member's identity to /stub/signin. The shop helper saves a shop as that member and then finds
 * its id by a page query on the name. Each test chains requests, so later steps depend on records
 * written by earlier steps in the same test. Tests use different member codes and shop names, and
 * the goods test writes its goods directly through /stub/gateway.
 */
package cn.com.qj.bff.controller.sc;

import com.jayway.jsonpath.JsonPath;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MockMvc;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.is;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * Shops, through ShopdeCon, the sc and rs facades, the gateway client and the gateway stand-in.
 * Its records are under a tenant of their own.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@AutoConfigureMockMvc
class ShopdeConTest {

    /**
     * Prefix shared by the shop endpoint paths; each request appends the endpoint's .json name.
     */
    private static final String SHOPDE = "/web/sc/shopde/";

    /**
     * Tenant code sent at sign-in and inside the goods JSON, so the shops and goods of these tests
     * sit under one tenant.
     */
    private static final String TENANT = "T-SC";

    @Autowired
    private MockMvc mockMvc;

    /**
     * Binds a fresh mock session to user code U- plus the member code (M1 gives U-M1), user name
     * ann, the member code as userPcode, and the tenant. Requests carrying this session act as
     * that member. The sign-in reply is not checked.
     */
    private MockHttpSession signIn(String userPcode) throws Exception {
        MockHttpSession session = new MockHttpSession();
        mockMvc.perform(post("/stub/signin").session(session).param("userCode", "U-" + userPcode).param("userName", "ann").param("userPcode", userPcode)
                .param("tenantCode", TENANT));
        return session;
    }

    /** a shop of the merchant; answers its id */
    private String shop(MockHttpSession merchant, String name) throws Exception {
        // The save must report success, and the id is then taken from the first row of a page
        // query by the same name; if two shops shared a name, that row could be the other shop.
        mockMvc.perform(post(SHOPDE + "saveShopde.json").session(merchant).param("shopdeName", name)).andExpect(jsonPath("$.success", is(true)));
        String found = mockMvc.perform(post(SHOPDE + "queryShopdePage.json").session(merchant).param("shopdeName", name)).andReturn().getResponse().getContentAsString();
        // JsonPath yields the id as an Integer, so a non-integer id fails the cast; it goes back
        // to text to be sent as a request parameter.
        return String.valueOf((Integer) JsonPath.read(found, "$.list[0].shopdeId"));
    }

    @Test
    void saveAndGetAShop() throws Exception {
        // The shop is saved as member M1, signed in as ann, so the read is expected to carry M1
        // and ann as memberCode and memberName.
        String shopdeId = shop(signIn("M1"), "Alpha");
        mockMvc.perform(post(SHOPDE + "getShopde.json").param("shopdeId", shopdeId))
                .andExpect(jsonPath("$.shopdeName", is("Alpha"))).andExpect(jsonPath("$.memberCode", is("M1"))).andExpect(jsonPath("$.memberName", is("ann")));
        // This save has no session and so no signed-in member, and it is expected to be refused.
        mockMvc.perform(post(SHOPDE + "saveShopde.json").param("shopdeName", "Anonymous")).andExpect(jsonPath("$.success", is(false)));
        // The state change sends both the new state and the old one it expects, moving the new
        // shop from 0 to 2; the read that follows shows 2.
        mockMvc.perform(post(SHOPDE + "updateShopdeState.json").param("shopdeId", shopdeId).param("dataState", "2").param("oldDataState", "0"))
                .andExpect(jsonPath("$.success", is(true)));
        mockMvc.perform(post(SHOPDE + "getShopde.json").param("shopdeId", shopdeId)).andExpect(jsonPath("$.dataState", is(2)));
    }

    @Test
    void shopsAreListedByLevel() throws Exception {
        MockHttpSession merchant = signIn("M4");
        // Levels are saved out of order (1, 3, 2) with their replies unchecked, so any order in
        // the listing comes from the query.
        for (String level : new String[] { "1", "3", "2" }) {
            mockMvc.perform(post(SHOPDE + "saveShopde.json").session(merchant).param("shopdeName", "Level" + level).param("shopdeLevel", level));
        }
        // The level query for M4 is expected to list the three shops by level descending: 3, 2, 1.
        mockMvc.perform(post(SHOPDE + "queryShopdeOrderLevel.json").session(merchant).param("memberCode", "M4"))
                .andExpect(jsonPath("$.list[*].shopdeLevel", contains(3, 2, 1)));
    }

    @Test
    void merchantRenamesItsShopToAFreeName() throws Exception {
        MockHttpSession merchant = signIn("M2");
        String shopdeId = shop(merchant, "Beta");
        // A second shop named Taken gives the rename a name already in use, which is refused with
        // the expected message.
        shop(merchant, "Taken");
        mockMvc.perform(post(SHOPDE + "updateShopdeByMerchant.json").session(merchant).param("shopdeId", shopdeId).param("shopdeName", "Taken"))
                .andExpect(jsonPath("$.msg", is("店铺已存在")));
        mockMvc.perform(post(SHOPDE + "updateShopdeByMerchant.json").session(merchant).param("shopdeId", shopdeId).param("shopdeName", "Gamma"))
                .andExpect(jsonPath("$.success", is(true)));
        // After the rename, shopdeCompanyurl is expected to hold the merchant's member code M2.
        mockMvc.perform(post(SHOPDE + "getShopde.json").param("shopdeId", shopdeId))
                .andExpect(jsonPath("$.shopdeName", is("Gamma"))).andExpect(jsonPath("$.shopdeCompanyurl", is("M2")));
    }

    @Test
    void shopsAreListedWithTheirGoodsOnSale() throws Exception {
        shop(signIn("M3"), "Delta");
        // One goods record per state: state 1 gives tea1 and state 0 gives tea0, both for M3 under
        // the tenant.
        for (String state : new String[] { "1", "0" }) {
            mockMvc.perform(post("/stub/gateway").param("apiCode", "rs.resourceGoods.saveResourceGoods").param("rsResourceGoodsDomain",
                    "{\"goodsName\":\"tea" + state + "\",\"memberCode\":\"M3\",\"dataOpbillstate\":" + state + ",\"tenantCode\":\"" + TENANT + "\"}"));
        }
        // Only tea1 is expected in Delta's goodsList, so the listing keeps the goods whose
        // dataOpbillstate is 1.
        mockMvc.perform(post(SHOPDE + "queryShopdePageAndGoods.json").session(signIn("M3")).param("shopdeName", "Delta"))
                .andExpect(jsonPath("$.list[0].goodsList.length()", is(1))).andExpect(jsonPath("$.list[0].goodsList[0].goodsName", is("tea1")));
    }
}
