/*
 * Runs the page-template tag value endpoints over MockMvc inside a full Spring Boot context
 * started on a random port. Each test first signs in through /stub/signin, which ties a user and
 * the test tenant to a MockHttpSession. Saves and page queries carry that session, while the by-id
 * update, get and delete calls send only the id. The menu helper writes content-center menu rows
 * through /stub/gateway, so the storefront lookup has menus to resolve against. The first test
 * walks one record through save, query, state change, read and delete. The second test checks
 * which menu state the by-tginfo lookup follows.
 */
package cn.com.qj.bff.controller.pfs;

import com.jayway.jsonpath.JsonPath;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MockMvc;

import static org.hamcrest.Matchers.is;
import static org.hamcrest.Matchers.nullValue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * Page-template tag values, through PfsModelTagValueCon, the pfs and cms facades, the gateway client and the gateway stand-in.
 * Its records are under a tenant of their own; the site menus stand for what the content center writes.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@AutoConfigureMockMvc
class PfsModelTagValueConTest {

    /**
     * Base path of the tag value endpoints; each test appends the action name, such as
     * savePfsModelTagValue.json.
     */
    private static final String PFS = "/web/pfs/pfsmodeltagvalue/";

    private static final String TENANT = "T-PFS";

    @Autowired
    private MockMvc mockMvc;

    /**
     * The sign-in response is not checked, so a failed sign-in shows up later as a failing
     * assertion on a call that uses the session.
     */
    private MockHttpSession signIn() throws Exception {
        MockHttpSession session = new MockHttpSession();
        mockMvc.perform(post("/stub/signin").session(session).param("userCode", "U1").param("tenantCode", TENANT));
        return session;
    }

    /**
     * Builds the cmsTginfoMenuDomain JSON by string concatenation with no escaping, so the
     * arguments must not contain quotes. menuIndexCode carries the template code that the menu
     * points at, and every menu is placed under tginfo TG1.
     */
    private void menu(String menuOpcode, int dataState, String modelTagvalueCode) throws Exception {
        mockMvc.perform(post("/stub/gateway").param("apiCode", "cms.tginfoMenu.saveTginfoMenu").param("cmsTginfoMenuDomain", "{\"menuOpcode\":\"" + menuOpcode
                + "\",\"tginfoCode\":\"TG1\",\"dataState\":" + dataState + ",\"menuIndexCode\":\"" + modelTagvalueCode + "\",\"tenantCode\":\"" + TENANT + "\"}"));
    }

    @Test
    void manageTagValues() throws Exception {
        MockHttpSession session = signIn();
        // The save carries the session so the record is written under the signed-in tenant; the
        // page query with the same code then expects exactly one match.
        mockMvc.perform(post(PFS + "savePfsModelTagValue.json").session(session).param("modelTagvalueCode", "MT1")).andExpect(jsonPath("$.success", is(true)));
        String found = mockMvc.perform(post(PFS + "queryPfsModelTagValuePage.json").session(session).param("modelTagvalueCode", "MT1"))
                .andExpect(jsonPath("$.total", is(1))).andReturn().getResponse().getContentAsString();
        // JsonPath yields an Integer for a small numeric id, which is turned into a string so it
        // can be sent as a request parameter; an id outside int range would not be an Integer and
        // the cast would throw.
        String modelTagvalueId = String.valueOf((Integer) JsonPath.read(found, "$.list[0].modelTagvalueId"));
        // The change from state 0 to 1 passes the old state 0 as well; a freshly saved record is
        // expected to be in state 0.
        mockMvc.perform(post(PFS + "updatePfsModelTagValueState.json").param("modelTagvalueId", modelTagvalueId).param("dataState", "1").param("oldDataState", "0"))
                .andExpect(jsonPath("$.success", is(true)));
        mockMvc.perform(post(PFS + "getPfsModelTagValue.json").param("modelTagvalueId", modelTagvalueId))
                .andExpect(jsonPath("$.modelTagvalueCode", is("MT1"))).andExpect(jsonPath("$.dataState", is(1)));
        mockMvc.perform(post(PFS + "deletePfsModelTagValue.json").param("modelTagvalueId", modelTagvalueId)).andExpect(jsonPath("$.success", is(true)));
        // After the delete, the same query by code must find nothing, which shows the row is gone
        // rather than only hidden from the by-id read.
        mockMvc.perform(post(PFS + "queryPfsModelTagValuePage.json").session(session).param("modelTagvalueCode", "MT1")).andExpect(jsonPath("$.total", is(0)));
    }

    @Test
    void storefrontGetsTheTemplateOfTheActiveMenu() throws Exception {
        MockHttpSession session = signIn();
        // The save result is not checked here; the lookup assertions below fail if it did not go
        // through.
        mockMvc.perform(post(PFS + "savePfsModelTagValue.json").session(session).param("modelTagvalueCode", "MT2"));
        // Two menus under TG1 both point at MT2: "off" is in state 1 and "index" is in state 2.
        menu("off", 1, "MT2");
        menu("index", 2, "MT2");
        mockMvc.perform(post(PFS + "getPfsModelTagValueByTginfo.json").session(session).param("menuOpcode", "index").param("tginfoCode", "TG1"))
                .andExpect(jsonPath("$.modelTagvalueCode", is("MT2")));
        // The "off" menu also names MT2, yet a null template is expected, so the lookup is
        // expected to resolve only the menu in state 2.
        mockMvc.perform(post(PFS + "getPfsModelTagValueByTginfo.json").session(session).param("menuOpcode", "off").param("tginfoCode", "TG1"))
                .andExpect(jsonPath("$.modelTagvalueCode", nullValue()));
    }
}
