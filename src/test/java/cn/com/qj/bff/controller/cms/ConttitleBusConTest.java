/*
 * Runs the conttitleBusiness endpoints through MockMvc inside a full Spring Boot context started
 * on a random port. Each test first signs in through /stub/signin so its session carries user U1,
 * member M1 and tenant T-CMS, then seeds data either through the controller or by posting records
 * straight to /stub/gateway and /stub/cache, and asserts on the JSON replies with jsonPath.
 * Requests that need the signed-in user pass the session, while a few lookups by id send none.
 * Each test works under menu and floor codes that no other test uses.
 */
package cn.com.qj.bff.controller.cms;

import com.jayway.jsonpath.JsonPath;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MockMvc;

import static org.hamcrest.Matchers.is;
import static org.hamcrest.Matchers.notNullValue;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * Site floors and their items, through ConttitleBusCon, the cms facades, the gateway client and the gateway stand-in.
 * Its records are under a tenant of their own.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@AutoConfigureMockMvc
class ConttitleBusConTest {

    /**
     * Base path of the controller; each call appends an endpoint name ending in .json.
     */
    private static final String CMS = "/web/cms/conttitleBusiness/";

    /**
     * Sent at sign-in and written into every record seeded through /stub/gateway and /stub/cache,
     * so seeded data carries the same tenant as the session.
     */
    private static final String TENANT = "T-CMS";

    @Autowired
    private MockMvc mockMvc;

    /**
     * Returns a fresh session after posting the sign-in form with it; the reply is not checked, so
     * a failed sign-in only surfaces through later assertions.
     */
    private MockHttpSession signIn() throws Exception {
        MockHttpSession session = new MockHttpSession();
        mockMvc.perform(post("/stub/signin").session(session).param("userCode", "U1").param("userPcode", "M1").param("tenantCode", TENANT));
        return session;
    }

    /** a floor of the menu with the two goods items g1 and g2 (of the skus S1 and S2), g1 with a blank floor code as the page sends it */
    private void floor(MockHttpSession session, String menu, String name) throws Exception {
        // paramStr is JSON assembled by string concatenation, so menu and name are inserted raw
        // and a quote in either changes the JSON's structure; the reply must report success.
        mockMvc.perform(post(CMS + "saveConttitleAndContlist.json").session(session).param("paramStr", "{\"tginfoMenuCode\":\"" + menu
                + "\",\"conttitleName\":\"" + name + "\",\"cmsContlistDomainList\":[{\"contlistName\":\"g1\",\"conttitleType\":\"goods\",\"conttitleCode\":\"\",\"contlistPicurl3\":\"S1\"},"
                + "{\"contlistName\":\"g2\",\"conttitleType\":\"goods\",\"contlistPicurl3\":\"S2\"}]}")).andExpect(jsonPath("$.success", is(true)));
    }

    /** a goods item of the floor, enabled, for the goods of the number goodsNo */
    private void item(MockHttpSession session, String conttitleCode, String goodsNo) throws Exception {
        // contlistOpcode and contlistName both get the goods number, and the guess-you-like check
        // later matches on contlistOpcode.
        mockMvc.perform(post(CMS + "saveContlistForSc.json").session(session).param("conttitleCode", conttitleCode).param("conttitleType", "goods")
                .param("contlistOpcode", goodsNo).param("contlistName", goodsNo).param("dataState", "2")).andExpect(jsonPath("$.success", is(true)));
    }

    /**
     * Creates one floor under MENU-1, finds it through the paged query, enables every floor of the
     * menu, then reads the floor back by id.
     */
    @Test
    void manageFloors() throws Exception {
        MockHttpSession session = signIn();
        mockMvc.perform(post(CMS + "saveConttitle.json").session(session).param("conttitleName", "Hot").param("tginfoMenuCode", "MENU-1"))
                .andExpect(jsonPath("$.success", is(true)));
        // Exactly one floor is expected, which holds only while nothing else saves under MENU-1.
        String found = mockMvc.perform(post(CMS + "queryConttitlePage.json").session(session).param("tginfoMenuCode", "MENU-1"))
                .andExpect(jsonPath("$.total", is(1))).andExpect(jsonPath("$.list[0].conttitleName", is("Hot"))).andReturn().getResponse().getContentAsString();
        // JsonPath returns this small JSON integer as an Integer, which the cast relies on;
        // String.valueOf turns it into a form parameter.
        String conttitleId = String.valueOf((Integer) JsonPath.read(found, "$.list[0].conttitleId"));
        // The menu code goes in the menuOpcode parameter here, and dataState 2 is applied to the
        // menu's floors.
        mockMvc.perform(post(CMS + "updateConttitleStates.json").session(session).param("menuOpcode", "MENU-1").param("dataState", "2"))
                .andExpect(jsonPath("$.success", is(true)));
        // Sent without the session, so the id alone has to find the floor and show the new state.
        mockMvc.perform(post(CMS + "getConttitle.json").param("conttitleId", conttitleId)).andExpect(jsonPath("$.dataState", is(2)));
    }

    /**
     * Saving the same floor with its two items twice must leave one floor and two items, not two
     * and four, so the second save replaces the first.
     */
    @Test
    void saveFloorWithItemsReplacesTheItems() throws Exception {
        MockHttpSession session = signIn();
        floor(session, "MENU-2", "New");
        floor(session, "MENU-2", "New");
        mockMvc.perform(post(CMS + "queryConttitlePage.json").session(session).param("tginfoMenuCode", "MENU-2")).andExpect(jsonPath("$.total", is(1)));
        // The second item comes back with contlistOrder 1 and a generated contlistCode although
        // the page sent neither.
        mockMvc.perform(post(CMS + "queryContlistPage.json").session(session).param("tginfoMenuCode", "MENU-2"))
                .andExpect(jsonPath("$.total", is(2))).andExpect(jsonPath("$.list[1].contlistOrder", is(1))).andExpect(jsonPath("$.list[1].contlistCode", notNullValue()));
        // A paramStr with neither a floor name nor an item list is refused with success false.
        mockMvc.perform(post(CMS + "saveConttitleAndContlist.json").session(session).param("paramStr", "{\"tginfoMenuCode\":\"MENU-2\"}"))
                .andExpect(jsonPath("$.success", is(false)));
    }

    /**
     * Publishes a floor, renames it afterwards and checks the storefront keeps serving the
     * published name, while the goods items pick up the price of SKU S1 seeded at the gateway.
     */
    @Test
    void storefrontShowsThePublishedFloorsUntilTheNextPublishing() throws Exception {
        MockHttpSession session = signIn();
        floor(session, "MENU-3", "Published");
        // S1 is the SKU the floor helper puts in g1's contlistPicurl3, so its nprice 9.5 is what
        // the later storefront reads expose as contlistPrice.
        mockMvc.perform(post("/stub/gateway").param("apiCode", "rs.sku.saveSku").param("rsSkuDomain", "{\"skuCode\":\"S1\",\"pricesetNprice\":9.5,\"tenantCode\":\"" + TENANT + "\"}"));
        mockMvc.perform(post(CMS + "updateConttitleStates.json").session(session).param("menuOpcode", "MENU-3").param("dataState", "2"));
        // Publishing runs after the floors are enabled, capturing the name Published.
        mockMvc.perform(post(CMS + "updateConttitleTreleaseByCode.json").session(session).param("tginfoMenuCode", "MENU-3"))
                .andExpect(jsonPath("$.success", is(true)));
        String found = mockMvc.perform(post(CMS + "queryConttitlePage.json").session(session).param("tginfoMenuCode", "MENU-3")).andReturn().getResponse().getContentAsString();
        // The rename is made after publishing, so the storefront reads below still show Published.
        mockMvc.perform(post(CMS + "updateConttitle.json").session(session).param("conttitleId", String.valueOf((Integer) JsonPath.read(found, "$.list[0].conttitleId")))
                .param("conttitleName", "Renamed")).andExpect(jsonPath("$.success", is(true)));
        // Two reads in a row both show the published name and both items, whatever the first read
        // starts in the background.
        for (int read = 0; read < 2; read++) {
            mockMvc.perform(post(CMS + "queryConttitleForSc.json").session(session).param("tginfoMenuCode", "MENU-3").param("menuOpcode", "index"))
                    .andExpect(jsonPath("$.list[0].conttitleName", is("Published"))).andExpect(jsonPath("$.list[0].cmsContlistReDomainList.length()", is(2)));
        }
        // the first read completes the goods items from the SKUs on another thread; the next reads show them
        String shown = "";
        // shown starts empty, so the loop reads at least once; it stops as soon as the price
        // appears or after 50 waits of 100 ms, about 5 seconds.
        for (int wait = 0; wait < 50 && !shown.contains("\"contlistPrice\":9.5"); wait++) {
            Thread.sleep(100);
            shown = mockMvc.perform(post(CMS + "queryConttitleForSc.json").session(session).param("tginfoMenuCode", "MENU-3").param("menuOpcode", "index"))
                    .andReturn().getResponse().getContentAsString();
        }
        // On failure the last body read becomes the assertion message.
        assertTrue(shown.contains("\"contlistPrice\":9.5"), shown);
        // NONE has no floors, so publishing it reports success false.
        mockMvc.perform(post(CMS + "updateConttitleTreleaseByCode.json").session(session).param("tginfoMenuCode", "NONE"))
                .andExpect(jsonPath("$.success", is(false)));
    }

    /**
     * Adds two items to CT-4 in one batch, reorders the first, reads it by id, deletes it, and
     * checks that a batch request with no items is refused.
     */
    @Test
    void merchantAddsItemsInABatch() throws Exception {
        MockHttpSession session = signIn();
        // The batch goes in parmStr, not paramStr as in saveConttitleAndContlist.json.
        mockMvc.perform(post(CMS + "saveContlistBatchForSc.json").session(session).param("parmStr",
                "[{\"contlistName\":\"a\",\"conttitleCode\":\"CT-4\"},{\"contlistName\":\"b\",\"conttitleCode\":\"CT-4\"}]")).andExpect(jsonPath("$.success", is(true)));
        // memberCode M1 is not in the item JSON; it equals the userPcode sent at sign-in.
        String found = mockMvc.perform(post(CMS + "queryContlistPageForSc.json").session(session).param("conttitleCode", "CT-4"))
                .andExpect(jsonPath("$.total", is(2))).andExpect(jsonPath("$.list[0].memberCode", is("M1"))).andReturn().getResponse().getContentAsString();
        String contlistId = String.valueOf((Integer) JsonPath.read(found, "$.list[0].contlistId"));
        mockMvc.perform(post(CMS + "updateContlistOrderForScById.json").session(session).param("contlistId", contlistId).param("contlistOrder", "7"))
                .andExpect(jsonPath("$.success", is(true)));
        // Changing the order leaves contlistCode as it was.
        mockMvc.perform(post(CMS + "getContlistForSc.json").param("contlistId", contlistId)).andExpect(jsonPath("$.contlistOrder", is(7)))
                .andExpect(jsonPath("$.contlistCode", is((String) JsonPath.read(found, "$.list[0].contlistCode"))));
        // Deleted by id alone, without the session; the one left is b, so list[0] was a.
        mockMvc.perform(post(CMS + "deleteContlistForSc.json").param("contlistId", contlistId)).andExpect(jsonPath("$.success", is(true)));
        mockMvc.perform(post(CMS + "queryContlistPageForSc.json").session(session).param("conttitleCode", "CT-4"))
                .andExpect(jsonPath("$.total", is(1))).andExpect(jsonPath("$.list[0].contlistName", is("b")));
        // No parmStr at all gives success false.
        mockMvc.perform(post(CMS + "saveContlistBatchForSc.json").session(session)).andExpect(jsonPath("$.success", is(false)));
    }

    /**
     * Saves enabled goods items GN1 and GN2 under CT-6, then a shopping goods record for GN1 at
     * the gateway, after which the guess-you-like list holds only GN2.
     */
    @Test
    void guessYouLikeLeavesOutTheGoodsInTheCart() throws Exception {
        MockHttpSession session = signIn();
        item(session, "CT-6", "GN1");
        item(session, "CT-6", "GN2");
        // memberBcode M1 matches the member code the session signed in with.
        mockMvc.perform(post("/stub/gateway").param("apiCode", "oc.shopping.saveShoppingGoods").param("ocShoppingGoodsDomain",
                "{\"goodsNo\":\"GN1\",\"memberBcode\":\"M1\",\"tenantCode\":\"" + TENANT + "\"}"));
        mockMvc.perform(post(CMS + "queryContlistGuessYouLike.json").session(session).param("conttitleCode", "CT-6"))
                .andExpect(jsonPath("$.total", is(1))).andExpect(jsonPath("$.list[0].contlistOpcode", is("GN2")));
    }

    /**
     * Item GN7 is saved for CT-7 through the controller, while the floor list itself only exists
     * in the cache.
     */
    @Test
    void menuFloorsThatThePlatformCachedAreShownWithTheirItems() throws Exception {
        MockHttpSession session = signIn();
        item(session, "CT-7", "GN7");
        // The cache field is the menu code, a dash and the tenant, here MENU-7-T-CMS, under the
        // key conttitle-menu-tenantCode.
        mockMvc.perform(post("/stub/cache").param("key", "conttitle-menu-tenantCode").param("field", "MENU-7-" + TENANT)
                .param("value", "[{\"conttitleCode\":\"CT-7\",\"conttitleName\":\"Cached\",\"tenantCode\":\"" + TENANT + "\"}]"));
        // This endpoint answers with a bare array, hence $[0], with the cached floor's items
        // attached from CT-7.
        mockMvc.perform(post(CMS + "queryConttitleReDomainByCode.json").session(session).param("tginfoMenuCode", "MENU-7"))
                .andExpect(jsonPath("$[0].conttitleName", is("Cached"))).andExpect(jsonPath("$[0].cmsContlistReDomainList[0].contlistOpcode", is("GN7")));
    }

    @Test
    void storefrontFindsTheMenuByItsOpcode() throws Exception {
        MockHttpSession session = signIn();
        // Each entry closes the tginfoMenuCode string early to splice in a tginfoCode: the first
        // yields {"tginfoMenuCode":"MENU-6","tginfoCode":"TG2","menuOpcode":"home5",...}. Both
        // menus share menuOpcode home5 and differ only by tginfoCode, TG2 and TG.
        for (String menu : new String[] { "MENU-6\",\"tginfoCode\":\"TG2", "MENU-5\",\"tginfoCode\":\"TG" }) {
            mockMvc.perform(post("/stub/gateway").param("apiCode", "cms.tginfoMenu.saveTginfoMenu").param("cmsTginfoMenuDomain",
                    "{\"tginfoMenuCode\":\"" + menu + "\",\"menuOpcode\":\"home5\",\"tenantCode\":\"" + TENANT + "\"}"));
        }
        floor(session, "MENU-5", "Home");
        // With tginfoCode TG, home5 resolves to MENU-5 and its floor Home.
        mockMvc.perform(post(CMS + "queryConttitleForSc.json").session(session).param("menuOpcode", "home5").param("tginfoCode", "TG"))
                .andExpect(jsonPath("$.list[0].conttitleName", is("Home")));
        // With home5 alone, which both menus carry, the reply body is empty.
        mockMvc.perform(post(CMS + "queryConttitleForSc.json").session(session).param("menuOpcode", "home5")).andExpect(content().string(""));
        // Also a bare array; the two items come from the floor helper.
        mockMvc.perform(post(CMS + "queryConttitleByUser.json").session(session).param("tginfoMenuCode", "MENU-5"))
                .andExpect(jsonPath("$[0].cmsContlistReDomainList.length()", is(2)));
    }
}
