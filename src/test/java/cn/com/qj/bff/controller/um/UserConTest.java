/*
 * Exercises the member, dealer, footprint and user-rights endpoints under /web/um/ and /web/ur/
 * through MockMvc in a full Spring Boot context. Before each test, a member code and a phone
 * number are derived from the clock, and a user and a user info record for them are written
 * through /stub/gateway. A session is then signed in as that member. The call and succeeds helpers
 * post with this session, so endpoint calls made through them act as this member. Other records
 * the tests need, such as texted codes, applications, settlements and SKUs, are written through
 * the gateway by API code, and SupDisUtil.set stores codes under a phone-and-tenant key before the
 * dealer registrations that take them. Tests chain steps, reading ids and codes from one reply
 * with JsonPath and passing them to the next.
 */
package cn.com.qj.bff.controller.um;

import com.jayway.jsonpath.JsonPath;
import com.talvibex.laser.service.suppercore.cache.dis.SupDisUtil;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.endsWith;
import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.is;
import static org.hamcrest.Matchers.not;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * Users, dealers, footprints and user rights, through UserserviceCon and UserDealerCon with UserComCon, FootprintCon,
 * UserrightsCon, the um/ur facades, the gateway client and the gateway stand-in. Each test signs in a member of its own.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@AutoConfigureMockMvc
class UserConTest {

    /**
     * Path prefix of the user service endpoints; the dealer endpoints use the prefix below.
     */
    private static final String US = "/web/um/userservice/";

    private static final String UD = "/web/um/userDealer/";

    /**
     * Tenant written into each record the tests save through the gateway, sent at sign-in, and
     * used as the suffix of the SupDisUtil code keys.
     */
    private static final String TENANT = "T-UM";

    @Autowired
    private MockMvc mockMvc;

    /**
     * Session signed in by signIn before each test; call and succeeds attach it to every request
     * they make.
     */
    private MockHttpSession session;

    /**
     * Member code of the current test, M followed by a nanoTime reading; it serves as userPcode
     * and userinfoCode, and it appears in names so that each test's records stay apart.
     */
    private String member;

    private String phone;

    /** a member (user and user info) of the platform, signed in */
    @BeforeEach
    void signIn() throws Exception {
        // A new reading per test gives new codes, names and phones, so saves that refuse
        // duplicates don't clash across tests sharing the context.
        member = "M" + System.nanoTime();
        // The phone is 1 followed by the last ten digits of another nanoTime reading, zero-padded:
        // a reading of 123456 gives 10000123456, eleven digits. Tests derive further phones by
        // appending a digit.
        phone = "1" + String.format("%010d", System.nanoTime() % 10_000_000_000L);
        // The user gets code U-<member>, userPcode member, name n<member>, the member's phone and
        // the login password old, which loginPassword starts from.
        gateway("um.user.saveUser", "umUserDomainBean", "{\"userCode\":\"U-" + member + "\",\"userPcode\":\"" + member + "\",\"userName\":\"n" + member
                + "\",\"userPhone\":\"" + phone + "\",\"userPwsswd\":\"old\",\"tenantCode\":\"" + TENANT + "\"}");
        // The user info has company name Acme <member>; userAddsOwnDealer collides with this name,
        // and dealerQualificationApplication reads it back.
        gateway("um.user.saveUserinfo", "umUserinfoDomainBean", "{\"userinfoCode\":\"" + member + "\",\"userinfoCompname\":\"Acme " + member
                + "\",\"userinfoPhone\":\"" + phone + "\",\"dataState\":1,\"tenantCode\":\"" + TENANT + "\"}");
        session = new MockHttpSession();
        // The session gets the same user code, member code, name, phone and tenant as the stored
        // user, but the company name sent here is only Acme.
        mockMvc.perform(post("/stub/signin").session(session).param("userCode", "U-" + member).param("userPcode", member)
                .param("userName", "n" + member).param("userPhone", phone).param("merberCompname", "Acme").param("tenantCode", TENANT));
    }

    /**
     * Posts to /stub/gateway with the API code and the payload as the named parameter, without a
     * session; the reply is neither checked nor returned.
     */
    private void gateway(String apiCode, String name, String json) throws Exception {
        mockMvc.perform(post("/stub/gateway").param("apiCode", apiCode).param(name, json));
    }

    /**
     * Params are name/value pairs taken in order, e.g. call(path, "userCode", "U-M1") sends
     * userCode=U-M1; an odd count throws ArrayIndexOutOfBoundsException on the last name.
     */
    private ResultActions call(String path, String... params) throws Exception {
        MockHttpServletRequestBuilder request = post(path).session(session);
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i], params[i + 1]);
        }
        return mockMvc.perform(request);
    }

    private void succeeds(String path, String... params) throws Exception {
        // Same request as call, but the test fails unless the reply's success field is true.
        call(path, params).andExpect(jsonPath("$.success", is(true)));
    }

    private String read(ResultActions result, String path) throws Exception {
        // Reads one JSON path from an already performed request and returns it as text, so numbers
        // pass on like strings (42 becomes "42"). The cast to Object makes Java pick
        // String.valueOf(Object) for the generic read instead of the char[] overload.
        return String.valueOf((Object) JsonPath.read(result.andReturn().getResponse().getContentAsString(), path));
    }

    /** a phone code as the platform's code service holds it once it texted it */
    private void texted(String host, String code) throws Exception {
        // Saves a random-list record with businessType 0, the phone as host and the code as
        // random; the code-checking endpoints are expected to accept this code for this phone.
        gateway("rd.randomList.saveRandomList", "rdRandomListDomain", "{\"businessType\":\"0\",\"host\":\"" + host + "\",\"random\":\"" + code
                + "\",\"tenantCode\":\"" + TENANT + "\"}");
    }

    private String userinfoId() throws Exception {
        // Reads the member's user info by code through the gateway; the numeric userinfoId comes
        // back as text.
        String found = mockMvc.perform(post("/stub/gateway").param("apiCode", "um.user.getUserinfoByCode").param("userinfoCode", member))
                .andReturn().getResponse().getContentAsString();
        return String.valueOf((Integer) JsonPath.read(found, "$.userinfoId"));
    }

    private String dealer(String compname, String dealerPhone) {
        // JSON for a new dealer: company name, phone, and a user name of d plus the phone. Callers
        // add fields by editing the string, as platformAddsADealer does.
        return "{\"userinfoCompname\":\"" + compname + "\",\"userPhone\":\"" + dealerPhone + "\",\"userName\":\"d" + dealerPhone + "\"}";
    }

    /** the member's application AP<member> in the platform, with one qualification row */
    private void application(String key, String value) throws Exception {
        // The application code AP<member> is what queryUserInfoByCodeStr later passes to fetch
        // this application; its one qualification row holds the given key and value.
        gateway("um.user.saveUserinfoapply", "umUserinfoapplyDomain", "{\"userinfoapplyCode\":\"AP" + member + "\",\"userinfoCode\":\"" + member + "\",\"tenantCode\":\"" + TENANT
                + "\",\"umUserinfoapplyQuaList\":[{\"userinfoapplyQuaKey\":\"" + key + "\",\"userinfoapplyQuaVaule\":\"" + value + "\"}]}");
    }

    @Test
    void platformUserList() throws Exception {
        // The member's own user, saved in signIn, is expected first in the page filtered by its
        // user code.
        call(US + "queryUserPage.json", "userCode", "U-" + member).andExpect(jsonPath("$.list[0].userPhone", is(phone)));
    }

    @Test
    void platformCreatesAUser() throws Exception {
        // A user saved with userPcode member is then the only one named b<member>, under that
        // member.
        succeeds(US + "saveUserservice.json", "userName", "b" + member, "userPhone", phone + "1", "userPcode", member);
        call(US + "queryUserPage.json", "userName", "b" + member).andExpect(jsonPath("$.total", is(1))).andExpect(jsonPath("$.list[0].userPcode", is(member)));
        // Without userPcode, the save is refused with the expected message.
        call(US + "saveUserservice.json", "userName", "c" + member).andExpect(jsonPath("$.msg", is("用户未指定")));
    }

    @Test
    void operatorsUnderAMember() throws Exception {
        // The operator gets phone+2, a phone not yet used; the retry below reuses the member's own
        // phone and is refused as already registered.
        succeeds(US + "saveUserserviceByPcode.json", "userName", "o" + member, "userPhone", phone + "2", "userPcode", member);
        call(US + "queryUserAdminPage.json", "userName", "o" + member).andExpect(jsonPath("$.list[0].userPhone", is(phone + "2")));
        call(US + "saveUserserviceByPcode.json", "userName", "p" + member, "userPhone", phone, "userPcode", member)
                .andExpect(jsonPath("$.msg", is("手机号已注册！")));
    }

    @Test
    void userSideOperators() throws Exception {
        // No userPcode is sent here, yet the listing shows the operator under the session's member
        // code.
        succeeds(US + "saveUserserviceByPcodeByYHCZY.json", "userName", "y" + member, "userPhone", phone + "3");
        call(US + "queryUserPageByYHCZY.json", "userName", "y" + member).andExpect(jsonPath("$.list[0].userPcode", is(member)));
    }

    @Test
    void userByCode() throws Exception {
        call(US + "getUserByCode.json", "userCode", "U-" + member).andExpect(jsonPath("$.userPhone", is(phone)));
        succeeds(US + "saveUserserviceByPcodeByYHCZY.json", "userName", "y" + member, "userPhone", phone + "3");
        // The operator's user code is generated on save, so it is read from the listing before the
        // rename.
        String operator = read(call(US + "queryUserPageByYHCZY.json", "userName", "y" + member), "$.list[0].userCode");
        succeeds(US + "updateUserByYHCZY.json", "userCode", operator, "userName", "z" + member);
        // getUserservice takes no parameters and still returns the signed-in user with its name
        // n<member>, so renaming the operator left the member's user untouched.
        call(US + "getUserservice.json").andExpect(jsonPath("$.userCode", is("U-" + member))).andExpect(jsonPath("$.userName", is("n" + member)));
    }

    @Test
    void updateOwnProfile() throws Exception {
        // Only the company name changes; getUserinfoAndVd, with no parameters, reads the session
        // member's info back.
        succeeds(US + "updateUserinfo.json", "userinfojson", "{\"userinfoCode\":\"" + member + "\",\"userinfoCompname\":\"New " + member + "\"}");
        call(US + "getUserinfoAndVd.json").andExpect(jsonPath("$.userinfoCompname", is("New " + member)));
    }

    /** the code that the platform texted checks true, another one false */
    @Test
    void verificationCodes() throws Exception {
        texted(phone, "2468");
        // The texted code passes and any other code is refused; when the code is left out, the
        // reply's msg is the text null.
        succeeds(US + "checkVerificationMa.json", "userPhone", phone, "code", "2468");
        call(US + "checkVerificationMa.json", "userPhone", phone, "code", "1357").andExpect(jsonPath("$.msg", is("验证码输入错误")));
        call(US + "checkVerificationMa.json", "userPhone", phone).andExpect(jsonPath("$.msg", is("null")));
    }

    @Test
    void payPassword() throws Exception {
        // checkPaywd answers with a bare true or false body, not JSON; it is false until a pay
        // password is set.
        call(US + "checkPaywd.json").andExpect(content().string("false"));
        succeeds(US + "updateUserPaywd.json", "userPaywd", "p" + member);
        call(US + "checkPaywd.json").andExpect(content().string("true"));
        // queryCheckPaywd compares the given password with the stored one and answers in the flag
        // field.
        call(US + "queryCheckPaywd.json", "userPaywd", "p" + member).andExpect(jsonPath("$.flag", is(true)));
        call(US + "queryCheckPaywd.json", "userPaywd", "wrong").andExpect(jsonPath("$.flag", is(false)));
    }

    /** a pay password reset with the texted code, and a phone change to a phone with its code */
    @Test
    void resetPayPasswordAndChangePhone() throws Exception {
        texted(phone, "1122");
        // The reset takes the code texted to the current phone and sets a pay password, after
        // which checkPaywd turns true.
        succeeds(US + "resetPaywd.json", "userPhone", phone, "code", "1122", "userPaywd", "r" + member);
        call(US + "checkPaywd.json").andExpect(content().string("true"));
        // The new phone is the old one with 9 appended, e.g. 10000123456 becomes 100001234569, and
        // a code of its own is saved for it before the change.
        String newPhone = phone + "9";
        texted(newPhone, "3344");
        succeeds(US + "updateUserPhoneByUserPhone.json", "oldUserPhone", phone, "newUserPhone", newPhone, "code", "3344");
        call(US + "getUserByCode.json", "userCode", "U-" + member).andExpect(jsonPath("$.userPhone", is(newPhone)));
    }

    /** the login password: the old one is checked, and after the change it no longer is the password */
    @Test
    void loginPassword() throws Exception {
        // The stored user's id is read through the gateway, and the session is signed in again
        // with that id added to the identity that signIn sent.
        String userId = read(mockMvc.perform(post("/stub/gateway").param("apiCode", "um.user.getUserByUserCode").param("userCode", "U-" + member)), "$.userId");
        mockMvc.perform(post("/stub/signin").session(session).param("userId", userId).param("userCode", "U-" + member).param("userPcode", member)
                .param("userName", "n" + member).param("tenantCode", TENANT));
        // The chain old, new, newer, newest shows that each change takes only the current
        // password: old after the first change, and newer after the third, are refused.
        succeeds(US + "updateUserpsw.json", "oldPassword", "old", "newPassword", "new");
        call(US + "updateUserpsw.json", "oldPassword", "old", "newPassword", "other").andExpect(jsonPath("$.success", is(false)));
        succeeds(US + "updateUserpsw.json", "oldPassword", "new", "newPassword", "newer");
        succeeds(US + "updateUserpsw.json", "oldPassword", "newer", "newPassword", "newest");
        call(US + "updateUserpsw.json", "oldPassword", "newer", "newPassword", "other").andExpect(jsonPath("$.success", is(false)));
    }

    @Test
    void signCA() throws Exception {
        // signCA takes no parameters and is expected to succeed for the signed-in member.
        succeeds(US + "signCA.json");
        // An application row under key userinfo_userinfoTaun with value TAX<member> makes that
        // duty paragraph taken, so the check answers false in dataObj, while an unused one answers
        // true.
        application("userinfo_userinfoTaun", "TAX" + member);
        call(US + "queryDutyParagraphCheck.json", "dutyParagraph", "TAX" + member).andExpect(jsonPath("$.dataObj", is(false)));
        call(US + "queryDutyParagraphCheck.json", "dutyParagraph", "FREE" + member).andExpect(jsonPath("$.dataObj", is(true)));
    }

    @Test
    void applyForMerchant() throws Exception {
        succeeds(US + "saveUserinfoApplyMerchant.json", "userinfojson", "{\"userinfoCompname\":\"Acme\"}");
        // After the merchant application, the member's info reads userinfoQuality merchant.
        call(US + "getUserinfoAndVd.json").andExpect(jsonPath("$.userinfoQuality", is("merchant")));
        // The key is the dealer phone (phone+8), a dash and the tenant, matching the phone in the
        // JSON below; the code sent must equal the stored one.
        SupDisUtil.set(phone + "8-" + TENANT, "2468");
        succeeds(US + "saveUserBuyAndVerification.json", "userinfoJosn", dealer("B" + member, phone + "8"), "code", "2468");
        // The buy application is listed with the member as parent, and buy is its only quality.
        call(US + "queryUserinfoapplyPageForBuy.json", "userinfoParentCode", member).andExpect(jsonPath("$.list[*].qualityCode", contains("buy")));
    }

    @Test
    void salesmanOnboardsADistributor() throws Exception {
        String shsettlCode = "SH" + member;
        // A settlement record SH<member> is saved first and passed as shsettlCode; with an unknown
        // code and empty info, the endpoint refuses with the expected message.
        gateway("sh.shsettl.saveShsettl", "shShsettlDomain", "{\"shsettlCode\":\"" + shsettlCode + "\",\"shsettlSort\":\"1\",\"tenantCode\":\"" + TENANT + "\"}");
        succeeds(US + "saveUserinfoApplyDisByService.json", "userinfojson", "{\"userinfoCompname\":\"Acme\"}", "shsettlCode", shsettlCode);
        call(US + "saveUserinfoApplyDisByService.json", "userinfojson", "{}", "shsettlCode", "NONE").andExpect(jsonPath("$.msg", is("信息有误")));
    }

    @Test
    void ownQualificationApplication() throws Exception {
        // The application is saved for the session member with quality merchant, and the gateway
        // read shows it also carries the member's user code.
        succeeds(US + "saveUserinfoapply.json", "qualityCode", "merchant");
        mockMvc.perform(post("/stub/gateway").param("apiCode", "um.user.getUserinfoapply").param("userinfoCode", member))
                .andExpect(jsonPath("$.qualityCode", is("merchant"))).andExpect(jsonPath("$.userCode", is("U-" + member)));
    }

    /** a pending (0) application is approved once */
    @Test
    void reviewQualificationApplication() throws Exception {
        // Saved through the gateway without an application code and found again by member code;
        // its numeric id is read as an Integer and sent as text.
        gateway("um.user.saveUserinfoapply", "umUserinfoapplyDomain", "{\"userinfoCode\":\"" + member + "\",\"dataState\":0,\"tenantCode\":\"" + TENANT + "\"}");
        String found = mockMvc.perform(post("/stub/gateway").param("apiCode", "um.user.getUserinfoapply").param("userinfoCode", member))
                .andReturn().getResponse().getContentAsString();
        String applyId = String.valueOf((Integer) JsonPath.read(found, "$.userinfoapplyId"));
        succeeds(US + "updateUserinfoapplyState.json", "userinfoapplyId", applyId, "memo", "ok");
        call(US + "updateUserinfoapplyState.json", "userinfoapplyId", applyId, "memo", "again").andExpect(jsonPath("$.success", is(false)));
    }

    /** a member joins the blacklist, is listed with its entry's id, and is taken off it */
    @Test
    void blacklist() throws Exception {
        // The same member without a remark is refused with the expected message.
        call(US + "updateToJoinBlacklistS.json", "userinfoCodeList", member).andExpect(jsonPath("$.msg", is("params is null")));
        succeeds(US + "updateToJoinBlacklistS.json", "userinfoCodeList", member, "userinfoblakRemark", "spam");
        // The entry lists with the remark and dataState 0.
        ResultActions listed = call(US + "queryUserinfoblakPage.json", "userinfoCode", member).andExpect(jsonPath("$.total", is(1)))
                .andExpect(jsonPath("$.list[0].userinfoblakRemark", is("spam"))).andExpect(jsonPath("$.list[0].dataState", is(0)));
        // Removal takes entry ids, not member codes, so the id is read from the listing.
        succeeds(US + "updateToRemoveBlacklist.json", "userinfoblakIdList", read(listed, "$.list[0].userinfoblakId"));
        call(US + "queryUserinfoblakPage.json", "userinfoCode", member).andExpect(jsonPath("$.total", is(0)));
    }

    private String group() throws Exception {
        // Saves group g<member> as the session member. The gateway read checks that the group's
        // memberCode is the member, and the groupId comes back as text; memberGroups consists of
        // this helper alone.
        succeeds(US + "saveGroupByAG.json", "groupName", "g" + member);
        String found = mockMvc.perform(post("/stub/gateway").param("apiCode", "um.group.getGroup").param("groupName", "g" + member))
                .andExpect(jsonPath("$.memberCode", is(member))).andReturn().getResponse().getContentAsString();
        return String.valueOf((Integer) JsonPath.read(found, "$.groupId"));
    }

    @Test
    void memberGroups() throws Exception {
        group();
    }

    @Test
    void groupMembers() throws Exception {
        // paramStr is a JSON array of member-group pairs, with the group id taken from group().
        succeeds(US + "saveBatchUserListGroupByAG.json", "paramStr", "[{\"userinfoCode\":\"" + member + "\",\"groupId\":\"" + group() + "\"}]");
        // Listing and removal go by groupCode rather than id, so the code is read by group name.
        String groupCode = read(mockMvc.perform(post("/stub/gateway").param("apiCode", "um.group.getGroup").param("groupName", "g" + member)), "$.groupCode");
        call(US + "queryUserinfoPageByGroup.json", "groupCode", groupCode).andExpect(jsonPath("$.total", is(1)))
                .andExpect(jsonPath("$.list[0].userinfoCode", is(member)));
        // userinfoCodes is a comma-separated list; M0 was never added to the group, and the
        // removal still succeeds and empties it.
        succeeds(US + "removeBatchGroupUserByAG.json", "userinfoCodes", member + ",M0", "groupCode", groupCode);
        call(US + "queryUserinfoPageByGroup.json", "groupCode", groupCode).andExpect(jsonPath("$.total", is(0)));
        // An empty array is refused with the expected message.
        call(US + "saveBatchUserListGroupByAG.json", "paramStr", "[]").andExpect(jsonPath("$.msg", is("umUserinfoDomainList is null")));
    }

    @Test
    void memberAccountView() throws Exception {
        call(US + "getUserinfoAndVd.json").andExpect(jsonPath("$.userinfoCode", is(member)));
    }

    /** of the sellers, those named by their codes */
    @Test
    void sellersNamedForAt() throws Exception {
        // Two merchants are saved; only the second is named in the JSON array of codes, and only
        // it is listed.
        for (String seller : new String[] { "MC1" + member, "MC2" + member }) {
            gateway("um.user.saveUserinfo", "umUserinfoDomainBean", "{\"userinfoCode\":\"" + seller + "\",\"userinfoQuality\":\"merchant\",\"tenantCode\":\"" + TENANT + "\"}");
        }
        call(US + "queryUserinfoForAt.json", "userinfoCodeStr", "[\"MC2" + member + "\"]").andExpect(jsonPath("$.list[*].userinfoCode", contains("MC2" + member)));
    }

    /** the member statistics hand on the members' province and level */
    @Test
    void memberStatistics() throws Exception {
        // A single record whose provinceCode is the member code, so each of the three statistic
        // queries is expected to return just this record. Their replies are bare JSON arrays, read
        // with $[*].
        gateway("um.user.saveUserinfo", "umUserinfoDomainBean", "{\"userinfoCode\":\"P" + member + "\",\"provinceCode\":\"" + member
                + "\",\"provinceName\":\"Zhejiang\",\"userinfoLevel\":3,\"tenantCode\":\"" + TENANT + "\"}");
        call(US + "queryUserinfoProvinceBigData.json", "provinceCode", member).andExpect(jsonPath("$[*].provinceName", contains("Zhejiang")));
        call(US + "getUserinfoSaveNewBigData.json", "provinceCode", member).andExpect(jsonPath("$[*].provinceCode", contains(member)));
        call(US + "queryUserinfoLevelBigData.json", "provinceCode", member).andExpect(jsonPath("$[*].userinfoLevel", contains(3)));
    }

    @Test
    void dealerRegistersWithTheTextedCode() throws Exception {
        String dealerPhone = phone + "4";
        // The code is set under the dealer phone (phone+4), a dash and the tenant.
        SupDisUtil.set(dealerPhone + "-" + TENANT, "6543");
        // A wrong code is refused before anything is saved, so the name check that follows still
        // reports success.
        call(UD + "saveUserDealerByQuality.json", "userinfoJosn", dealer("D1" + member, dealerPhone), "code", "1111").andExpect(jsonPath("$.msg", is("验证码错误")));
        call(UD + "dealerJudgeRegister.json", "userinfoCompname", "D1" + member).andExpect(jsonPath("$.success", is(true)));
        // With the stored code the dealer registers. Afterwards its name and its phone are each
        // reported as taken, and registering again is refused on the name.
        succeeds(UD + "saveUserDealerByQuality.json", "userinfoJosn", dealer("D1" + member, dealerPhone), "code", "6543");
        call(UD + "dealerJudgeRegister.json", "userinfoCompname", "D1" + member).andExpect(jsonPath("$.msg", is("企业名称已存在")));
        call(UD + "dealerJudgeRegister.json", "userPhone", dealerPhone).andExpect(jsonPath("$.msg", is("手机号已注册")));
        call(UD + "saveUserDealerByQuality.json", "userinfoJosn", dealer("D1" + member, dealerPhone), "code", "6543").andExpect(jsonPath("$.msg", is("企业名称已存在")));
        // found by part of its name; its user, by its member; approved
        call(UD + "queryUserDealerPage.json", "userinfoCompname", "1" + member).andExpect(jsonPath("$.list[*].userinfoCompname", contains("D1" + member)));
        // The dealer's application is listed under the member as parent with quality dealer; its
        // userinfoCode and userinfoapplyId feed the steps below.
        ResultActions applied = call(UD + "queryUserinfoapply.json", "userinfoParentCode", member, "qualityCode", "dealer");
        String dealerCode = read(applied, "$.list[0].userinfoCode");
        // The dealer's user is found by the dealer's code and carries the dealer's phone.
        call(US + "queryUserservicePage.json", "userinfoCode", dealerCode).andExpect(jsonPath("$.list[*].userPhone", contains(dealerPhone)));
        for (String quality : new String[] { "dealer", "store" }) {
            // Two records in state 4, one with a dealer application and one with a store
            // application; the to-audit list for dealer holds the first and not the second.
            gateway("um.user.saveUserinfo", "umUserinfoDomainBean", "{\"userinfoCode\":\"" + quality + member + "\",\"dataState\":4,\"tenantCode\":\"" + TENANT
                    + "\",\"umUserinfoapplyDomainList\":[{\"qualityCode\":\"" + quality + "\"}]}");
        }
        call(US + "queryUserApplyPageByToAudit.json", "qualityCode", "dealer").andExpect(jsonPath("$.list[*].userinfoCode", hasItem("dealer" + member)))
                .andExpect(jsonPath("$.list[*].userinfoCode", not(hasItem("store" + member))));
        // Approval sets the qualification type codes and names, and the application then shows Q5
        // and dataState 1.
        succeeds(UD + "updateTUserinfoapplyStateStr.json", "userinfoapplyId", read(applied, "$.list[0].userinfoapplyId"), "qualityQtypeCodes", "Q5",
                "qualityQtypeNames", "N5", "userinfoCode", dealerCode);
        call(UD + "queryUserinfoapply.json", "userinfoCode", dealerCode).andExpect(jsonPath("$.list[*].qualityQtypeCode", contains("Q5")))
                .andExpect(jsonPath("$.list[*].dataState", contains(1)));
        SupDisUtil.set(phone + "5-" + TENANT, "6543");
        // The Str variant registers a second dealer, D5, with its own phone key, and the member
        // then has two dealer applications.
        succeeds(UD + "saveUserDealerByQualityStr.json", "userinfoJosn", dealer("D5" + member, phone + "5"), "code", "6543");
        call(UD + "queryUserinfoapply.json", "userinfoParentCode", member, "qualityCode", "dealer")
                .andExpect(jsonPath("$.list[*].qualityCode", contains("dealer", "dealer")));
        // After application AP<member> with one lic row, queryUserInfoByCodeStr returns the
        // member's user and that application with its qualification rows.
        application("lic", "L" + member);
        call(US + "queryUserservicePageByPcode.json", "userinfoCode", member).andExpect(jsonPath("$.list[*].userCode", hasItem("U-" + member)));
        call(UD + "queryUserInfoByCodeStr.json", "userinfoCode", member, "userinfoapplyCode", "AP" + member)
                .andExpect(jsonPath("$.umUserReDomainBean.userCode", is("U-" + member))).andExpect(jsonPath("$.umUserinfoapplyDomain.umUserinfoapplyQuaList[*].userinfoapplyQuaVaule", contains("L" + member)));
        // A dealer for allotment carries a contact phone instead of a user phone and is found by
        // name in the allot listing.
        succeeds(UD + "saveUserDealerToAllot.json", "userinfoJosn", "{\"userinfoCompname\":\"D0" + member + "\",\"userinfoConPhone\":\"" + phone + "8\"}");
        call(UD + "queryUserDealerPageByAllot.json", "userinfoCompname", "D0" + member).andExpect(jsonPath("$.total", is(1)));
    }

    @Test
    void platformAddsADealer() throws Exception {
        // replaceFirst swaps the final closing brace of the dealer JSON for extra fields:
        // qualityQtypeCode T1 on the dealer, and an application list with T2 and parent
        // M7<member>.
        succeeds(UD + "saveUserDealerByPlat.json", "userinfoJosn", dealer("D2" + member, phone + "5").replaceFirst("}$", ",\"qualityQtypeCode\":\"T1\","
                + "\"umUserinfoapplyDomainList\":[{\"qualityQtypeCode\":\"T2\",\"userinfoParentCode\":\"M7" + member + "\"}]}"));
        // The application is listed under the parent given in the JSON, M7<member>, not under the
        // session member, and it carries T2.
        call(UD + "queryUserinfoapply.json", "userinfoParentCode", "M7" + member).andExpect(jsonPath("$.list[*].qualityQtypeCode", contains("T2")));
        ResultActions listed = call(UD + "queryUserDealerPageByPlat.json", "userinfoCompname", "D2" + member).andExpect(jsonPath("$.total", is(1)))
                .andExpect(jsonPath("$.list[0].userinfoQuality", is("dealer")));
        // Found by phone, the dealer's user has the name d<phone> from the JSON and, as userPcode,
        // the dealer's own userinfoCode read from the listing.
        call(US + "queryUserservicePageForPlat.json", "userPhone", phone + "5").andExpect(jsonPath("$.list[0].userName", is("d" + phone + "5")))
                .andExpect(jsonPath("$.list[0].userPcode", is(read(listed, "$.list[0].userinfoCode"))));
    }

    @Test
    void dealerMemberBasics() throws Exception {
        // getUserDealer by the member's numeric id returns the member's own record.
        call(UD + "getUserDealer.json", "userinfoId", userinfoId()).andExpect(jsonPath("$.userinfoCode", is(member)));
    }

    @Test
    void userAddsOwnDealer() throws Exception {
        succeeds(UD + "saveUserDealerByUser.json", "userinfoJosn", dealer("D3" + member, phone + "6"));
        // The member's own dealer listing needs no filter and holds just D3<member>.
        call(UD + "queryUserDealerPageByUser.json").andExpect(jsonPath("$.total", is(1))).andExpect(jsonPath("$.list[0].userinfoCompname", is("D3" + member)));
        // A dealer named like the member's own company, Acme <member> from signIn, is refused as
        // existing.
        call(UD + "saveUserDealerByUser.json", "userinfoJosn", dealer("Acme " + member, phone + "7")).andExpect(jsonPath("$.msg", is("企业名称已存在")));
    }

    /** a store waiting for its sales rep (state 4) gets the rep and is enabled */
    @Test
    void storeSalesRep() throws Exception {
        gateway("um.user.saveUserinfo", "umUserinfoDomainBean", "{\"userinfoCode\":\"R" + member + "\",\"dataState\":4,\"tenantCode\":\"" + TENANT + "\"}");
        // The contact phone goes alongside the JSON that names the record and employee E1; the
        // read by code then shows E1 and state 0.
        succeeds(UD + "updateUserDealerByEmployee.json", "userinfoJosn", "{\"userinfoCode\":\"R" + member + "\",\"employeeCode\":\"E1\"}", "userinfoConPhone", phone);
        call(US + "getUserserviceByCode.json", "userinfoCode", "R" + member).andExpect(jsonPath("$.employeeCode", is("E1"))).andExpect(jsonPath("$.dataState", is(0)));
    }

    /** the own stores' export is saved as the signed-in user's file */
    @Test
    void storeExport() throws Exception {
        // headMap lists the export columns as showName/dataName pairs. The file is then found
        // through the gateway by owner U-<member> and sort FILE_11, and its name must end with the
        // expected suffix.
        succeeds(UD + "storeExcel.json", "headMap", "[{\"showName\":\"名称\",\"dataName\":\"userinfoCompname\"}]");
        mockMvc.perform(post("/stub/gateway").param("apiCode", "fm.file.queryFile").param("fileOwner", "U-" + member).param("fileSort", "FILE_11"))
                .andExpect(jsonPath("$[0].fileName", endsWith("-门店列表")));
    }

    @Test
    void auditDealerRegistration() throws Exception {
        String userinfoId = userinfoId();
        // Approving the member's own record sets dataState 2 and keeps the memo; a second approval
        // of the same id is refused.
        succeeds(UD + "updateUserDealerApplyTrue.json", "userinfoId", userinfoId, "memo", "ok");
        call(UD + "getUserDealer.json", "userinfoId", userinfoId).andExpect(jsonPath("$.dataState", is(2))).andExpect(jsonPath("$.memo", is("ok")));
        call(UD + "updateUserDealerApplyTrue.json", "userinfoId", userinfoId, "memo", "ok").andExpect(jsonPath("$.success", is(false)));
    }

    @Test
    void allocateDealerToUser() throws Exception {
        // Sets the member's parent and userinfoOcode; the second update moves application
        // DL<member> from parent P0 to the member, as the listing then shows.
        succeeds(UD + "updateUserinfoDealerToUser.json", "userinfojson", "{\"userinfoCode\":\"" + member + "\",\"userinfoParentCode\":\"" + member + "\",\"userinfoOcode\":\"SALES1\"}");
        gateway("um.user.saveUserinfoapply", "umUserinfoapplyDomain", "{\"userinfoCode\":\"DL" + member + "\",\"userinfoParentCode\":\"P0\",\"tenantCode\":\"" + TENANT + "\"}");
        succeeds(UD + "updateUserinfoByDealerToUser.json", "userinfoapplyjson", "{\"userinfoCode\":\"DL" + member + "\",\"userinfoParentCode\":\"" + member + "\"}");
        call(UD + "queryUserinfoapply.json", "userinfoCode", "DL" + member).andExpect(jsonPath("$.total", is(1)))
                .andExpect(jsonPath("$.list[0].userinfoParentCode", is(member)));
    }

    @Test
    void dealerQualificationApplication() throws Exception {
        succeeds(UD + "saveUserinfoapplyByDealer.json", "paramStr", "{\"userinfoCode\":\"" + member + "\",\"userinfoCompname\":\"Acme\"}");
        // queryUserinfoapplyPc takes no parameters and lists the session member's one application,
        // with quality dealer.
        ResultActions applied = call(UD + "queryUserinfoapplyPc.json").andExpect(jsonPath("$.total", is(1))).andExpect(jsonPath("$.list[0].qualityCode", is("dealer")));
        // An empty JSON object is refused, and the msg is the text null.
        call(UD + "saveUserinfoapplyByDealer.json", "paramStr", "{}").andExpect(jsonPath("$.msg", is("null")));
        succeeds(UD + "updateTUserinfoapplyStateStr.json", "userinfoapplyId", read(applied, "$.list[0].userinfoapplyId"), "qualityQtypeCodes", "Q1", "userinfoCode", member);
        // After approval with Q1, the user service record keeps the company name Acme <member>
        // from signIn, not the Acme in paramStr, and carries Q1; the application shows Q1 in state
        // 1.
        call(US + "getUserserviceByCode.json", "userinfoCode", member).andExpect(jsonPath("$.userinfoCompname", is("Acme " + member))).andExpect(jsonPath("$.qualityQtypeCode", is("Q1")));
        call(UD + "queryUserinfoapplyPc.json").andExpect(jsonPath("$.list[0].qualityQtypeCode", is("Q1"))).andExpect(jsonPath("$.list[0].dataState", is(1)));
    }

    @Test
    void footprint() throws Exception {
        // An SKU S<member> on channel CH is saved first; the type 0 footprint points at it by
        // opcode and channel.
        gateway("rs.sku.saveSku", "rsSkuDomain", "{\"skuCode\":\"S" + member + "\",\"goodsCode\":\"G" + member + "\",\"channelCode\":\"CH\",\"tenantCode\":\"" + TENANT + "\"}");
        // The new footprint's code comes back in dataObj.
        String code = read(call("/web/um/footprint/saveFootprint.json", "footprintType", "0", "footprintOpcode", "S" + member, "channelCode", "CH"), "$.dataObj");
        ResultActions listed = call("/web/um/footprint/queryFootprintPage.json", "footprintOpcode", "S" + member).andExpect(jsonPath("$.total", is(1)))
                .andExpect(jsonPath("$.list[0].footprintCode", is(code))).andExpect(jsonPath("$.list[0].dataState", is(0)));
        call("/web/um/footprint/getFootprint.json", "footprintId", read(listed, "$.list[0].footprintId")).andExpect(jsonPath("$.footprintCode", is(code)));
        // Deletion goes by code, and the page by opcode is empty afterwards.
        succeeds("/web/um/footprint/deleteFootprintByCode.json", "footprintCode", code);
        call("/web/um/footprint/queryFootprintPage.json", "footprintOpcode", "S" + member).andExpect(jsonPath("$.total", is(0)));
        // Without channelCode the save is refused with the expected message.
        call("/web/um/footprint/saveFootprint.json", "footprintType", "0", "footprintOpcode", "S" + member).andExpect(jsonPath("$.msg", is("渠道信息异常")));
    }

    /** a rights setting is listed and read with its id, code and state, and stopped */
    @Test
    void userRightsSettings() throws Exception {
        // The new right's code comes back in dataObj; listed by that code, the right starts in
        // dataState 0, and after stopping it reads -1.
        String code = read(call("/web/ur/userrights/saveUserrightsToJson.json", "startDate", "2026-12-01 00:00:00", "endDate", "2027-01-01 00:00:00"), "$.dataObj");
        ResultActions listed = call("/web/ur/userrights/queryUserrightsPage.json", "userrightsCode", code).andExpect(jsonPath("$.total", is(1)))
                .andExpect(jsonPath("$.list[0].dataState", is(0)));
        String id = read(listed, "$.list[0].userrightsId");
        succeeds("/web/ur/userrights/stoppedUserrightsState.json", "userrightsId", id);
        call("/web/ur/userrights/getUserrights.json", "userrightsId", id).andExpect(jsonPath("$.userrightsCode", is(code))).andExpect(jsonPath("$.dataState", is(-1)));
    }

    /** the members a right applies to: a new grade replaces the right's old ones, a grade already set is refused */
    @Test
    void userRightsTargetMembers() throws Exception {
        String code = read(call("/web/ur/userrights/saveUserrightsToJson.json", "startDate", "2026-12-01 00:00:00", "endDate", "2027-01-01 00:00:00"), "$.dataObj");
        // Grades are saved in turn, gold then silver, each as a one-row JSON array.
        for (String grade : new String[] { "gold" + member, "silver" + member }) {
            succeeds("/web/ur/userrights/saveUserrightsList.json", "params", "[{\"userrightsCode\":\"" + code + "\",\"userrightsListOpname\":\"" + grade
                    + "\",\"userrightsListOpcode\":\"" + grade + "\"}]");
        }
        // After both saves the right lists one row, the silver grade.
        call("/web/ur/userrights/queryUserrightsListPage.json", "userrightsCode", code).andExpect(jsonPath("$.total", is(1)))
                .andExpect(jsonPath("$.list[0].userrightsListOpname", is("silver" + member)));
        // Saving silver again is refused with the expected message, and the right itself still
        // lists once.
        call("/web/ur/userrights/saveUserrightsList.json", "params", "[{\"userrightsCode\":\"" + code + "\",\"userrightsListOpname\":\"silver" + member
                + "\",\"userrightsListOpcode\":\"silver" + member + "\"}]").andExpect(jsonPath("$.msg", is("该会员等级已经设置")));
        call("/web/ur/userrights/queryUserrightsPage.json", "userrightsCode", code).andExpect(jsonPath("$.total", is(1)));
    }

    @Test
    void userRightsGoods() throws Exception {
        // A batch holding one SKU code, which this test does not save, is expected to succeed.
        succeeds("/web/ur/userrights/saveUserrightsGoodsBatch.json", "paramStr", "[{\"skuCode\":\"S" + member + "\"}]");
    }

    @Test
    void applyRightsWhenOrdering() throws Exception {
        // commitOrder takes the SKU list as JSON text with a quantity per SKU.
        call("/web/ur/userrights/commitOrder.json", "rsSkuListStr", "[{\"skuCode\":\"S" + member + "\",\"goodsNum\":1}]").andExpect(jsonPath("$.success", is(true)));
        // Without the list, the body must match this JSON; the comparison is lenient, so other
        // fields may also appear.
        call("/web/ur/userrights/commitOrder.json").andExpect(content().json("{\"msg\":\"param rsSkuListStr is null\"}"));
    }
}
