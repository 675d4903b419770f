/*
 * Drives six profit-sharing pages end to end over MockMvc. Each request posts form parameters to a
 * URL of the form /web/pte/<page>/<verb><Entity>.json, and each test asserts on the JSON answer.
 * manage runs a save, read, update, state change and delete cycle on one entity, and it first
 * calls saveAndFind to learn the generated id. sameGoods checks that two rows sharing a goodsCode
 * stay apart. All tests share one application context, so each test tags its values with
 * System.nanoTime() and queries by that value, expecting only the rows it made itself. The
 * remaining tests cover tenant scoping, absent fields, date binding, blank ids and refused state
 * transitions on the Dprice page.
 */
package cn.com.qj.bff.controller.pte;

import com.jayway.jsonpath.JsonPath;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MockMvc;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.emptyString;
import static org.hamcrest.Matchers.is;
import static org.hamcrest.Matchers.not;
import static org.hamcrest.Matchers.notNullValue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * The six profit-sharing pages, each through its controller, facade, the gateway client and the gateway stand-in.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@AutoConfigureMockMvc
class PteConTest {

    /**
     * Requests go through the MVC layer of the running context, and no session is attached unless
     * a test passes one.
     */
    @Autowired
    private MockMvc mockMvc;

    /** save without signing in, find the new record by page query; answers its id */
    private String saveAndFind(String prefix, String entity, String id, String field, String value) throws Exception {
        // Saves without a session. The answer's dataObj must be text, but it is not used as the
        // id, because the numeric id is read back from the page query.
        mockMvc.perform(post(prefix + "save" + entity + ".json").param(field, value))
                .andExpect(jsonPath("$.success", is(true))).andExpect(jsonPath("$.dataObj").isString());
        // The query filters on the same unique value, so a total of 1 shows the save landed
        // exactly once. dataState 0 and tenantCode 00000000 are what a record saved without a
        // signed-in user carries.
        String found = mockMvc.perform(post(prefix + "query" + entity + "Page.json").param(field, value))
                .andExpect(jsonPath("$.total", is(1))).andExpect(jsonPath("$.list[0].dataState", is(0)))
                .andExpect(jsonPath("$.list[0].tenantCode", is("00000000")))
                .andReturn().getResponse().getContentAsString();
        // JsonPath yields an Integer for an id that fits in an int, and the id is turned into text
        // for later request parameters; for example, 17 at $.list[0].dpriceId answers "17".
        return String.valueOf((Integer) JsonPath.read(found, "$.list[0]." + id));
    }

    /** save, read back by page query and get, update a field, change the state, delete */
    private void manage(String page, String entity, String field) throws Exception {
        // Every endpoint of a page sits under this prefix, and the verb and entity name are
        // appended per call.
        String prefix = "/web/pte/" + page + "/";
        // The id parameter name is the entity name with its first letter lower-cased, for example
        // "DpriceConf" gives "dpriceConfId".
        String id = Character.toLowerCase(entity.charAt(0)) + entity.substring(1) + "Id";
        // The nanoTime suffix keeps the value apart from earlier calls, so the page query in
        // saveAndFind matches only this record.
        String value = entity + "-" + System.nanoTime();
        String recordId = saveAndFind(prefix, entity, id, field, value);
        mockMvc.perform(post(prefix + "get" + entity + ".json").param(id, recordId)).andExpect(jsonPath("$." + field, is(value)));

        // The update sends only the id and the one changed field, and the get that follows checks
        // the new value was stored.
        mockMvc.perform(post(prefix + "update" + entity + ".json").param(id, recordId).param(field, value + "-b"))
                .andExpect(jsonPath("$.success", is(true)));
        mockMvc.perform(post(prefix + "get" + entity + ".json").param(id, recordId)).andExpect(jsonPath("$." + field, is(value + "-b")));

        // A state change carries both the new state and the expected old one, and 0 is the state a
        // fresh save has, as saveAndFind asserts.
        mockMvc.perform(post(prefix + "update" + entity + "State.json").param(id, recordId).param("dataState", "1").param("oldDataState", "0"))
                .andExpect(jsonPath("$.success", is(true)));
        mockMvc.perform(post(prefix + "get" + entity + ".json").param(id, recordId)).andExpect(jsonPath("$.dataState", is(1)));

        // Once the record is deleted, get answers an empty body rather than a JSON error, and the
        // last assertion relies on that.
        mockMvc.perform(post(prefix + "delete" + entity + ".json").param(id, recordId)).andExpect(jsonPath("$.success", is(true)));
        mockMvc.perform(post(prefix + "get" + entity + ".json").param(id, recordId)).andExpect(content().string(emptyString()));
    }

    /** two records of the same goods (goodsCode) have codes of their own, and an update of one leaves the other */
    private void sameGoods(String page, String entity) throws Exception {
        String prefix = "/web/pte/" + page + "/";
        String id = Character.toLowerCase(entity.charAt(0)) + entity.substring(1) + "Id";
        // The goods code is unique per call, so the page queries below see only the two rows saved
        // here.
        String goodsCode = "G-" + System.nanoTime();
        for (String name : new String[] { "row1", "row2" }) {
            // Each save's dataObj must differ from the goodsCode, so the saved record gets a code
            // of its own rather than the goods code.
            mockMvc.perform(post(prefix + "save" + entity + ".json").param("goodsCode", goodsCode).param("goodsName", name))
                    .andExpect(jsonPath("$.dataObj", not(goodsCode)));
        }
        String found = mockMvc.perform(post(prefix + "query" + entity + "Page.json").param("goodsCode", goodsCode)).andReturn().getResponse().getContentAsString();
        // Ids come back in the order the page query lists the rows.
        List<Integer> ids = JsonPath.read(found, "$.list[*]." + id);
        // Only the first row is updated, and goodsCode is sent again alongside the new name.
        mockMvc.perform(post(prefix + "update" + entity + ".json").param(id, String.valueOf(ids.get(0))).param("goodsCode", goodsCode).param("goodsName", "row1b"))
                .andExpect(jsonPath("$.success", is(true)));
        // contains is order-sensitive, so both ids must come back in the same order as before,
        // with only the first name changed.
        mockMvc.perform(post(prefix + "query" + entity + "Page.json").param("goodsCode", goodsCode))
                .andExpect(jsonPath("$.list[*]." + id, contains(ids.toArray()))).andExpect(jsonPath("$.list[*].goodsName", contains("row1b", "row2")));
    }

    @Test
    void balanceopGoods() throws Exception {
        manage("balanceopGoods", "BalanceopGoods", "contractBillcode");
        // The two goods entities also get the shared-goods check after their lifecycle run.
        sameGoods("balanceopGoods", "BalanceopGoods");
    }

    @Test
    void balanceopPmgoods() throws Exception {
        manage("balanceopPmgoods", "BalanceopPmgoods", "contractBillcode");
    }

    @Test
    void balanceopPmgoodslist() throws Exception {
        manage("balanceopPmgoodslist", "BalanceopPmgoodslist", "contractBillcode");
    }

    @Test
    void dprice() throws Exception {
        manage("dprice", "Dprice", "dpriceName");
    }

    @Test
    void dpriceConf() throws Exception {
        manage("dpriceConf", "DpriceConf", "dpriceConfValue");
    }

    @Test
    void feeGoods() throws Exception {
        manage("feeGoods", "FeeGoods", "contractBillcode");
        sameGoods("feeGoods", "FeeGoods");
    }

    @Test
    void signedInUserSavesUnderHisTenantAndSeesOnlyIt() throws Exception {
        // The sign-in sets the tenant, user and member codes in the request's session, and that
        // session is kept so later requests act as tenant T1.
        MockHttpSession session = (MockHttpSession) mockMvc.perform(post("/stub/signin")
                .param("tenantCode", "T1").param("userCode", "u1").param("userPcode", "p1"))
                .andReturn().getRequest().getSession();
        String name = "tenant-" + System.nanoTime();
        mockMvc.perform(post("/web/pte/dprice/saveDprice.json").session(session).param("dpriceName", name))
                .andExpect(jsonPath("$.success", is(true)));
        mockMvc.perform(post("/web/pte/dprice/queryDpricePage.json").session(session).param("dpriceName", name))
                .andExpect(jsonPath("$.total", is(1))).andExpect(jsonPath("$.list[0].tenantCode", is("T1")));
        // The same query without the session must find nothing, so rows saved under T1 do not
        // appear when no one is signed in.
        mockMvc.perform(post("/web/pte/dprice/queryDpricePage.json").param("dpriceName", name))
                .andExpect(jsonPath("$.total", is(0)));
    }

    /** a text field that a row lacks has no default: a type of 0 does not find a row saved without one */
    @Test
    void missingTypeIsNotZero() throws Exception {
        String name = "type-" + System.nanoTime();
        // The first row has no dpriceType at all and the second has type 1, so neither should
        // match a query for type 0.
        mockMvc.perform(post("/web/pte/dprice/saveDprice.json").param("dpriceName", name));
        // Answers are not checked here; only the query's total matters.
        mockMvc.perform(post("/web/pte/dprice/saveDprice.json").param("dpriceName", name).param("dpriceType", "1"));
        mockMvc.perform(post("/web/pte/dprice/queryDpricePage.json").param("dpriceName", name).param("dpriceType", "0")).andExpect(jsonPath("$.total", is(0)));
    }

    @Test
    void formDatesAreBoundAndKept() throws Exception {
        String name = "date-" + System.nanoTime();
        // One date is a bare day and the other has a time of day, so both formats must bind to the
        // date fields and be kept.
        mockMvc.perform(post("/web/pte/dprice/saveDprice.json").param("dpriceName", name)
                .param("dpriceSydate", "2026-12-01").param("dpriceEydate", "2026-12-31 23:59:59"))
                .andExpect(jsonPath("$.success", is(true)));
        mockMvc.perform(post("/web/pte/dprice/queryDpricePage.json").param("dpriceName", name))
                .andExpect(jsonPath("$.list[0].dpriceSydate", notNullValue()))
                .andExpect(jsonPath("$.list[0].dpriceEydate", notNullValue()));
    }

    @Test
    void blankIdIsRefusedBeforeTheGateway() throws Exception {
        // With no dpriceId, get answers an empty body.
        mockMvc.perform(post("/web/pte/dprice/getDprice.json")).andExpect(content().string(emptyString()));
        // With no id, delete answers a failure whose sysRecode is error.
        mockMvc.perform(post("/web/pte/dprice/deleteDprice.json"))
                .andExpect(jsonPath("$.success", is(false))).andExpect(jsonPath("$.sysRecode", is("error")));
        // An id of only a space counts as missing too.
        mockMvc.perform(post("/web/pte/dprice/updateDpriceState.json").param("dpriceId", " ").param("dataState", "1"))
                .andExpect(jsonPath("$.success", is(false)));
    }

    @Test
    void stateChangeFromAnotherStateFails() throws Exception {
        String recordId = saveAndFind("/web/pte/dprice/", "Dprice", "dpriceId", "dpriceName", "state-" + System.nanoTime());
        // oldDataState 1 does not match the record's real state 0, so the change is refused and
        // the get below still sees 0.
        mockMvc.perform(post("/web/pte/dprice/updateDpriceState.json").param("dpriceId", recordId).param("dataState", "2").param("oldDataState", "1"))
                .andExpect(jsonPath("$.success", is(false)));
        mockMvc.perform(post("/web/pte/dprice/getDprice.json").param("dpriceId", recordId)).andExpect(jsonPath("$.dataState", is(0)));
    }
}
