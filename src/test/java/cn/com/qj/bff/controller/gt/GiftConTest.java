/*
 * Drives the gift endpoints under /web/gt/gift/ end to end, checking saved, read, updated,
 * shelved, listed and exported gifts against what the server answers. Each test signs a fresh
 * MockHttpSession in through /stub/signin, creates a gift with saveGift.json, and seeds the
 * platform side (gift users, sendings, files) by posting a JSON domain with an apiCode to
 * /stub/gateway. The gift helper returns both the generated code and the numeric id, since some
 * endpoints find a gift by id and others by code. All calls go through MockMvc except the export
 * test, which posts to the running server with TestRestTemplate and a session cookie.
 */
package cn.com.qj.bff.controller.gt;

import com.jayway.jsonpath.JsonPath;

import java.io.ByteArrayInputStream;
import java.util.Base64;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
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
import org.springframework.test.web.servlet.ResultActions;

import static org.hamcrest.Matchers.is;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * Gift packages, through GiftCon, the gt and rs facades, the gateway client and the gateway stand-in.
 * Its records are under a tenant of their own; the gift users stand for what the platform writes when a gift is sent.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@AutoConfigureMockMvc
class GiftConTest {

    /**
     * Path prefix of every gift endpoint; each call appends the handler name such as
     * saveGift.json.
     */
    private static final String GIFT = "/web/gt/gift/";

    /**
     * Every signed-in session and every seeded record carries this tenant code, so lists filtered
     * by tenant only see this class's data.
     */
    private static final String TENANT = "T-GT";

    /**
     * In-process client used for the sign-in, the gift endpoints and the gateway calls alike.
     */
    @Autowired
    private MockMvc mockMvc;

    /**
     * Client against the random port the test server listens on; only the export test needs it.
     */
    @Autowired
    private TestRestTemplate restTemplate;

    /**
     * Signs in as the given member code, with user code "U-" plus that code, and returns the
     * session that now holds the sign-in.
     */
    private MockHttpSession signIn(String userPcode) throws Exception {
        // A new session per call keeps each caller's identity separate, so one test can act as the
        // gift owner, a company and an employee in turn.
        MockHttpSession session = new MockHttpSession();
        // The sign-in response is ignored; only the state it leaves in the session matters to
        // later requests.
        mockMvc.perform(post("/stub/signin").session(session).param("userCode", "U-" + userPcode).param("userPcode", userPcode).param("tenantCode", TENANT));
        return session;
    }

    /** a gift of one picture, one goods of 20 and one spec; answers {id, code} */
    private String[] gift(MockHttpSession session, String name) throws Exception {
        // saveGift.json answers the new gift's code in dataObj; the JSON holds exactly the one
        // picture, goods line and spec that saveAndGetAGift later reads back.
        String code = JsonPath.read(mockMvc.perform(post(GIFT + "saveGift.json").session(session).param("paramStr", "{\"giftName\":\"" + name
                + "\",\"giftChange\":\"1\",\"gtGiftFileDomainList\":[{\"giftFileFilename\":\"a.png\"}],\"gtGiftRelDomainList\":[{\"skuCode\":\"SKU1\",\"pricesetNprice\":20}],"
                + "\"gtGiftSpecDomainList\":[{\"specName\":\"big\"}]}")).andReturn().getResponse().getContentAsString(), "$.dataObj");
        // The save does not answer the id, so the gift is looked up by its code and the first
        // row's giftId taken.
        String found = mockMvc.perform(post(GIFT + "queryGiftPage.json").session(session).param("giftCode", code)).andReturn().getResponse().getContentAsString();
        // JsonPath yields the id as an Integer, which is turned into text for use as a request
        // parameter.
        return new String[] { String.valueOf((Integer) JsonPath.read(found, "$.list[0].giftId")), code };
    }

    /**
     * Seeds a gift user through the gateway as the platform would on sending; giftSendCode is
     * "GS-" plus the gift code, the same code the sending and report tests use.
     */
    private void giftUser(String giftUserCode, String giftCode, String giftUserType, String memberBcode) throws Exception {
        // giftUserType is passed in: the company test seeds "2" with a company code and the
        // employee tests seed "1"; memberBname "Acme" is what the report later shows as the
        // company short name.
        mockMvc.perform(post("/stub/gateway").param("apiCode", "gt.giftUser.saveGiftUser").param("gtGiftUserDomain", "{\"giftUserCode\":\"" + giftUserCode
                + "\",\"giftCode\":\"" + giftCode + "\",\"giftSendCode\":\"GS-" + giftCode + "\",\"giftUserType\":\"" + giftUserType + "\",\"sendState\":1,"
                + "\"memberName\":\"Bob\",\"giftCtype\":\"0\","
                + "\"memberBcode\":\"" + memberBcode + "\",\"memberBname\":\"Acme\",\"tenantCode\":\"" + TENANT + "\",\"giftUserEnd\":4102444800000,"
                + "\"giftCnum\":2,\"giftUserNum\":3,\"giftUserCnum\":1.00}"));
    }

    /**
     * Reads back every part saved by the gift helper, checks a save without pictures is refused,
     * then changes the price.
     */
    @Test
    void saveAndGetAGift() throws Exception {
        // The gift is saved under member M1, so getGift.json is expected to answer memberCode M1.
        MockHttpSession session = signIn("M1");
        // Element 0 of the helper's answer is the gift id.
        String giftId = gift(session, "Moon cakes")[0];
        // getGift.json needs no session; pricesetBaseprice 20 is expected from the goods line
        // saved with pricesetNprice 20.
        mockMvc.perform(post(GIFT + "getGift.json").param("giftId", giftId)).andExpect(jsonPath("$.giftName", is("Moon cakes")))
                .andExpect(jsonPath("$.memberCode", is("M1"))).andExpect(jsonPath("$.gtGiftFileDomainList[0].giftFileFilename", is("a.png")))
                .andExpect(jsonPath("$.gtGiftRelDomainList[0].pricesetBaseprice", is(20))).andExpect(jsonPath("$.gtGiftSpecDomainList[0].specName", is("big")));
        // A gift with only a name, no gtGiftFileDomainList, is refused and the asserted msg is the
        // answer.
        mockMvc.perform(post(GIFT + "saveGift.json").session(session).param("paramStr", "{\"giftName\":\"x\"}"))
                .andExpect(jsonPath("$.msg", is("礼品图片信息不能为空")));
        // The price update takes the id and the new price as plain parameters.
        mockMvc.perform(post(GIFT + "updateGiftPrice.json").param("giftId", giftId).param("pricesetNprice", "66")).andExpect(jsonPath("$.success", is(true)));
        // Reading again shows the gift's pricesetNprice as 66.
        mockMvc.perform(post(GIFT + "getGift.json").param("giftId", giftId)).andExpect(jsonPath("$.pricesetNprice", is(66)));
    }

    /**
     * An update that sends one picture and one goods line must leave exactly those, not add them
     * to the saved ones.
     */
    @Test
    void updateReplacesThePicturesAndGoodsAndDeleteUnlists() throws Exception {
        // Signed in as M1 so the gift is owned by the same member whose session updates it.
        MockHttpSession session = signIn("M1");
        // Element 0 is the id, element 1 the code; updateGift.json is given both.
        String[] gift = gift(session, "Nuts");
        // The update names b.png and SKU2 only, where the save had a.png and SKU1.
        mockMvc.perform(post(GIFT + "updateGift.json").session(session).param("paramStr", "{\"giftId\":" + gift[0] + ",\"giftCode\":\"" + gift[1]
                + "\",\"giftName\":\"Nuts2\",\"gtGiftFileDomainList\":[{\"giftFileFilename\":\"b.png\"}],\"gtGiftRelDomainList\":[{\"skuCode\":\"SKU2\"}]}"))
                .andExpect(jsonPath("$.success", is(true)));
        // Length 1 on both lists shows the old picture and goods line are gone, not kept beside
        // the new ones.
        mockMvc.perform(post(GIFT + "getGift.json").param("giftId", gift[0])).andExpect(jsonPath("$.giftName", is("Nuts2")))
                .andExpect(jsonPath("$.gtGiftFileDomainList.length()", is(1))).andExpect(jsonPath("$.gtGiftFileDomainList[0].giftFileFilename", is("b.png")))
                .andExpect(jsonPath("$.gtGiftRelDomainList.length()", is(1))).andExpect(jsonPath("$.gtGiftRelDomainList[0].skuCode", is("SKU2")));
        // After deleting by id, a search by the gift's code finds nothing.
        mockMvc.perform(post(GIFT + "deleteGift.json").param("giftId", gift[0])).andExpect(jsonPath("$.success", is(true)));
        // total 0 shows the deleted gift no longer appears in the page query.
        mockMvc.perform(post(GIFT + "queryGiftPage.json").session(session).param("giftCode", gift[1])).andExpect(jsonPath("$.total", is(0)));
    }

    /**
     * Shelving sets dataState 1 and makes a platform goods for the gift; taking it down sets
     * dataState 2 and removes that goods again.
     */
    @Test
    void shelveAndUnshelveAGift() throws Exception {
        // Signed in as M1, the member that owns the gift about to be shelved.
        MockHttpSession session = signIn("M1");
        // Element 0 is the id for the state and shelf calls; element 1 the code for the goods
        // lookup and the take-down.
        String[] gift = gift(session, "Tea");
        // Moves the gift from state 0 to 2 first, oldDataState naming the state it must be in; the
        // shelving below starts from that state.
        mockMvc.perform(post(GIFT + "updateGiftState.json").param("giftId", gift[0]).param("dataState", "2").param("oldDataState", "0"));
        // Shelving is called by id and needs the session.
        mockMvc.perform(post(GIFT + "updateGiftShelfState.json").session(session).param("giftId", gift[0])).andExpect(jsonPath("$.success", is(true)));
        // After shelving, dataState reads 1.
        mockMvc.perform(post(GIFT + "getGift.json").param("giftId", gift[0])).andExpect(jsonPath("$.dataState", is(1)));
        // One platform goods now exists under the gift's code, named after the gift.
        goodsOfTheGift(gift[1]).andExpect(jsonPath("$.total", is(1))).andExpect(jsonPath("$.list[0].goodsName", is("Tea")));
        // Taking down is called by code, unlike shelving.
        mockMvc.perform(post(GIFT + "updateGiftLowerState.json").session(session).param("giftCode", gift[1])).andExpect(jsonPath("$.success", is(true)));
        // After taking down, dataState reads 2.
        mockMvc.perform(post(GIFT + "getGift.json").param("giftId", gift[0])).andExpect(jsonPath("$.dataState", is(2)));
        // The platform goods made by shelving is gone.
        goodsOfTheGift(gift[1]).andExpect(jsonPath("$.total", is(0)));
    }

    /** the platform's goods that shelving the gift made */
    private ResultActions goodsOfTheGift(String giftCode) throws Exception {
        // Queries the platform's goods whose goodsNo is the gift code, with goodsOrigin "5" and
        // this tenant, so only the shelved gift's goods can match.
        return mockMvc.perform(post("/stub/gateway").param("apiCode", "rs.resourceGoods.queryResourceGoodsPage").param("map",
                "{\"goodsNo\":\"" + giftCode + "\",\"goodsOrigin\":\"5\",\"tenantCode\":\"" + TENANT + "\"}"));
    }

    /**
     * A company sees a gift once a gift user of type "2" names it as memberBcode.
     */
    @Test
    void companySeesItsGifts() throws Exception {
        // The gift is owned by M1; the company signs in as COMP1 afterwards.
        String giftCode = gift(signIn("M1"), "Box")[1];
        // Links the gift to COMP1 through gift user GU-B.
        giftUser("GU-B", giftCode, "2", "COMP1");
        // queryGiftPageToB.json takes the company from the session alone; each row carries the
        // gift user that links it.
        mockMvc.perform(post(GIFT + "queryGiftPageToB.json").session(signIn("COMP1")))
                .andExpect(jsonPath("$.total", is(1))).andExpect(jsonPath("$.list[0].giftName", is("Box")))
                .andExpect(jsonPath("$.list[0].gtGiftUserDomain.giftUserCode", is("GU-B")));
    }

    /**
     * An employee reads a gift through its own gift user, and another employee may not.
     */
    @Test
    void employeeSeesWhatIsLeftOfAGift() throws Exception {
        // The gift belongs to M1; EMP1 is linked to it below.
        String giftCode = gift(signIn("M1"), "Fruit")[1];
        // Gift user GU-C of type "1" links the gift to EMP1.
        giftUser("GU-C", giftCode, "1", "EMP1");
        // userRelNum is the left-over amount the server reports for the gift user; 5.0 is the
        // figure for the counts seeded in giftUser.
        mockMvc.perform(post(GIFT + "getGiftByUser.json").session(signIn("EMP1")).param("giftUserCode", "GU-C"))
                .andExpect(jsonPath("$.giftName", is("Fruit"))).andExpect(jsonPath("$.gtGiftUserDomain.userRelNum", is(5.0)));
        // The employee's own list holds just the one gift user.
        mockMvc.perform(post(GIFT + "queryGiftPageToC2.json").session(signIn("EMP1")))
                .andExpect(jsonPath("$.total", is(1))).andExpect(jsonPath("$.list[0].giftUserCode", is("GU-C")));
        // EMP2 has no gift user GU-C.
        MockHttpSession other = signIn("EMP2");
        // MockMvc rethrows what the handler throws instead of answering, so EMP2's read fails with
        // an exception rather than an error body.
        assertThrows(Exception.class, () -> mockMvc.perform(post(GIFT + "getGiftByUser.json").session(other).param("giftUserCode", "GU-C")));
    }

    /**
     * A sending and its claim list are found from the sending's numeric id and answered together
     * with the gift.
     */
    @Test
    void employeeSeesTheClaimListOfASending() throws Exception {
        // The gift's code links the sending and the claim list seeded below.
        String giftCode = gift(signIn("M1"), "Honey")[1];
        // Seeds sending "GS-" plus the gift code, tied to the gift.
        mockMvc.perform(post("/stub/gateway").param("apiCode", "gt.giftSend.saveGiftSend").param("gtGiftSendDomain", "{\"giftSendCode\":\"GS-" + giftCode
                + "\",\"giftCode\":\"" + giftCode + "\",\"tenantCode\":\"" + TENANT + "\"}"));
        // Seeds one claim list entry "GL-" plus the gift code for the same gift.
        mockMvc.perform(post("/stub/gateway").param("apiCode", "gt.giftSendlist.saveGiftSendlist").param("gtGiftSendlistDomain", "{\"giftSendlistCode\":\"GL-"
                + giftCode + "\",\"giftCode\":\"" + giftCode + "\",\"tenantCode\":\"" + TENANT + "\"}"));
        // The sending's id is only known after it is saved, so it is read back through the gateway
        // by code.
        String found = mockMvc.perform(post("/stub/gateway").param("apiCode", "gt.giftSend.getGiftSendByCode").param("giftSendCode", "GS-" + giftCode))
                .andReturn().getResponse().getContentAsString();
        // The endpoint wants the id, not the code; the answer joins the gift name, the claim list
        // and the sending.
        mockMvc.perform(post(GIFT + "queryGiftSendlistPageByGiftSendCodeToC.json").param("giftSendId", String.valueOf((Integer) JsonPath.read(found, "$.giftSendId"))))
                .andExpect(jsonPath("$.giftName", is("Honey"))).andExpect(jsonPath("$.gtGiftSendlistDomainList[0].giftSendlistCode", is("GL-" + giftCode)))
                .andExpect(jsonPath("$.gtGiftSendDomainList[0].giftSendCode", is("GS-" + giftCode)));
    }

    /**
     * The report on a sending lists only the employee gift user, beside the company gift user of
     * the same sending.
     */
    @Test
    void reportOfASendingNamesTheCompany() throws Exception {
        // Both gift users below are seeded for this gift, so they share its sending code.
        String giftCode = gift(signIn("M1"), "Wine")[1];
        // The company gift user, type "2", COMP2.
        giftUser("GU-R1", giftCode, "2", "COMP2");
        // The employee gift user, type "1", EMP3.
        giftUser("GU-R2", giftCode, "1", "EMP3");
        // The report is read as M1, the gift's owner.
        MockHttpSession session = signIn("M1");
        // total 1 with EMP3 shows the type "2" user is not a row of its own but fills companyCode
        // and companyShortname (from memberBname "Acme").
        mockMvc.perform(post(GIFT + "queryGiftUserPageBB.json").session(session).param("giftSendCode", "GS-" + giftCode))
                .andExpect(jsonPath("$.total", is(1))).andExpect(jsonPath("$.list[0].memberBcode", is("EMP3")))
                .andExpect(jsonPath("$.list[0].companyCode", is("COMP2"))).andExpect(jsonPath("$.list[0].companyShortname", is("Acme")));
        // Without giftSendCode the endpoint answers an empty body.
        mockMvc.perform(post(GIFT + "queryGiftUserPageBB.json").session(session)).andExpect(content().string(""));
    }

    /**
     * The export of the sending report is stored as a file whose cells are checked.
     */
    @Test
    void reportExportSavesTheWorkbook() throws Exception {
        // The gift owned by M1; its sending code is used in the export request below.
        String giftCode = gift(signIn("M1"), "Cheese")[1];
        // One employee gift user, Bob, for the sending to list.
        giftUser("GU-X", giftCode, "1", "EMP4");
        // Seeds the sending itself with verifyState 2 and dataState 1, under the code the gift
        // user carries.
        mockMvc.perform(post("/stub/gateway").param("apiCode", "gt.giftSend.saveGiftSend").param("gtGiftSendDomain", "{\"giftSendCode\":\"GS-" + giftCode
                + "\",\"verifyState\":2,\"dataState\":1,\"tenantCode\":\"" + TENANT + "\"}"));
        // the export writes its temp file under the real server's folder: through it, signed in with its cookie
        HttpHeaders headers = new HttpHeaders();
        // The endpoints read form fields, so bodies below are sent form encoded.
        headers.setContentType(MediaType.APPLICATION_FORM_URLENCODED);
        // Sign-in over HTTP gives a server session, whose id comes back in Set-Cookie.
        ResponseEntity<String> signIn = restTemplate.postForEntity("/stub/signin", new HttpEntity<>("userCode=U-M1&tenantCode=" + TENANT, headers), String.class);
        // Only the name=value part before the first ";" is sent back; the cookie attributes are
        // not part of a Cookie header.
        headers.add(HttpHeaders.COOKIE, signIn.getHeaders().getFirst(HttpHeaders.SET_COOKIE).split(";")[0]);
        // exportFlag=true makes the report save a workbook instead of returning the page; the
        // answer itself is not checked.
        restTemplate.postForObject(GIFT + "queryGiftUserPageBB.json", new HttpEntity<>("exportFlag=true&giftSendCode=GS-" + giftCode, headers), String.class);
        // The saved file is found by its owner, the signed-in user code U-M1, in this tenant.
        String file = mockMvc.perform(post("/stub/gateway").param("apiCode", "fm.file.queryFile").param("fileOwner", "U-M1").param("tenantCode", TENANT))
                .andReturn().getResponse().getContentAsString();
        // fileContext holds the workbook as Base64 text; decoded, it is read as an .xls workbook.
        try (HSSFWorkbook workbook = new HSSFWorkbook(new ByteArrayInputStream(Base64.getDecoder().decode((String) JsonPath.read(file, "$[0].fileContext"))))) {
            // Row 0 holds the column titles.
            HSSFRow head = workbook.getSheetAt(0).getRow(0);
            // Row 1 is the one listed gift user.
            HSSFRow row = workbook.getSheetAt(0).getRow(1);
            // Cells 4 and 5 of the title row and the data row are joined with spaces, so one
            // compare checks both columns' titles and values, with Bob's name in cell 4.
            assertEquals("员工 Bob 礼包方式 一次", head.getCell(4) + " " + row.getCell(4) + " " + head.getCell(5) + " " + row.getCell(5));
        }
    }
}
