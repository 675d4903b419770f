/*
 * Exercises the merchant (/web/pm/promotion/), platform (/web/pm/promotionplat/) and user-coupon
 * (/web/pm/usercoupon/) endpoints through MockMvc. Before each test a fresh promotion name is
 * chosen, a seller session is opened and the tenant's platform member is written to the cache.
 * Most tests then save a promotion through an endpoint with saveAndRead, seed what the code path
 * reads through the gateway or cache helpers, and check the result by reading the promotion back
 * with getPromotionByCode. Because every record carries the per-test name or a code made from it,
 * filtered lists hold only that test's rows. That is what lets hamcrest contains, which matches
 * the whole list in order, be used on them.
 */
package cn.com.qj.bff.controller.promotion;

import com.jayway.jsonpath.JsonPath;

import java.io.ByteArrayInputStream;
import java.util.Base64;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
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
import static org.hamcrest.Matchers.empty;
import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.is;
import static org.hamcrest.Matchers.not;
import static org.hamcrest.Matchers.notNullValue;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * Promotions and coupons, through PromotionCon, PromotionPlatCon with PromotionSupCon, UserCouponCon, the pm facades,
 * the gateway client and the gateway stand-in. Its records are under a tenant of their own, whose platform member is PLAT-PM;
 * what only the platform writes (the promotion cache, pushed promotions, orders) is put in through the stand-in.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@AutoConfigureMockMvc
class PromotionConTest {

    /**
     * Merchant-side endpoints.
     */
    private static final String PM = "/web/pm/promotion/";

    /**
     * Platform-side endpoints; getPromotionByCode here is the read-back used by nearly every test.
     */
    private static final String PP = "/web/pm/promotionplat/";

    /**
     * Endpoints for coupons held by buyers.
     */
    private static final String UC = "/web/pm/usercoupon/";

    /**
     * Tenant of every record that a test does not give a tenant of its own.
     */
    private static final String TENANT = "T-PM";

    @Autowired
    private MockMvc mockMvc;

    /**
     * Session that call(path, ...) uses. specialPriceCollision, promotionTargets and
     * buyerSeesSeckillNotYetStarted replace it, and their later calls then run as the new member.
     */
    private MockHttpSession seller;

    /**
     * A unique promotion name for each test, e.g. sale123456789. Queries filter by it, and codes
     * such as "S-" + name and "C-" + name are built from it.
     */
    private String name;

    /**
     * Runs before each test, so name, seller and the cache entry are fresh every time.
     */
    @BeforeEach
    void signIn() throws Exception {
        name = "sale" + System.nanoTime();
        seller = signIn("SHOP", TENANT);
        // Maps TENANT to PLAT-PM in the tenant user cache; platform-side saves are then expected
        // to carry memberCode PLAT-PM.
        mockMvc.perform(post("/stub/cache").param("key", "tmtenant-user-code").param("field", TENANT).param("value", "PLAT-PM"));
    }

    /**
     * Each call opens a new MockHttpSession, so the sessions of a seller and a buyer never share
     * attributes. userCode is "U-" + member, which promotionTargets uses to tie an employee to the
     * seller.
     */
    private MockHttpSession signIn(String member, String tenant) throws Exception {
        MockHttpSession session = new MockHttpSession();
        mockMvc.perform(post("/stub/signin").session(session).param("userCode", "U-" + member).param("userPcode", member)
                .param("merberCompname", member).param("tenantCode", tenant));
        return session;
    }

    /**
     * params are read as name/value pairs, so they must come in even numbers; an odd count throws
     * ArrayIndexOutOfBoundsException on the last name. With no params, for example call(path), the
     * request has none.
     */
    private ResultActions call(MockHttpSession session, String path, String... params) throws Exception {
        MockHttpServletRequestBuilder request = post(path).session(session);
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i], params[i + 1]);
        }
        return mockMvc.perform(request);
    }

    /**
     * Goes through the current seller session, which tests may replace.
     */
    private ResultActions call(String path, String... params) throws Exception {
        return call(seller, path, params);
    }

    /** platform data: one record through the gateway stand-in */
    private String gateway(String apiCode, String parameter, String json) throws Exception {
        // parameter names the form field that holds json, for example rsSkuDomain for
        // rs.sku.saveSku. The raw body is returned so callers can read a saved code out of it.
        return call("/stub/gateway", "apiCode", apiCode, parameter, json).andReturn().getResponse().getContentAsString();
    }

    /** a promotion in the platform's cache, as loadPromotionIn puts it */
    private void cache(String promotionCode, String tenant, String json) throws Exception {
        // The field is code and tenant joined by a dash. For promotion P1 in T-PM it is P1-T-PM
        // under the key pm-promotion.
        call("/stub/cache", "key", "pm-promotion", "field", promotionCode + "-" + tenant, "value", json);
    }

    /**
     * more is spliced right after promotionFrequency, so it must start with a comma or be empty.
     * promotion(1, "") gives a promotion named name with frequency 1, one discount of discType 1
     * and discAmount 10, and one condition of condAmount 100.
     */
    private String promotion(int frequency, String more) {
        return "{\"promotionName\":\"" + name + "\",\"promotionFrequency\":" + frequency + more
                + ",\"pmPromotionDiscountList\":[{\"discType\":1,\"discAmount\":10}],\"pmPromotionConditionList\":[{\"condAmount\":100}]}";
    }

    /** saves through the endpoint and reads the promotion back by its code */
    private String saveAndRead(String path, String expectedPbCode, String expectedMember) throws Exception {
        return saveAndRead(path, promotion(1, ""), expectedPbCode, expectedMember);
    }

    /**
     * The save must report success and return the new promotion code as dataObj; the read-back
     * must find it under the test's name. A null expectation skips that check.
     */
    private String saveAndRead(String path, String paramStr, String expectedPbCode, String expectedMember) throws Exception {
        String saved = call(path, "paramStr", paramStr).andExpect(jsonPath("$.success", is(true))).andReturn().getResponse().getContentAsString();
        String code = JsonPath.read(saved, "$.dataObj");
        ResultActions read = call(PP + "getPromotionByCode.json", "promotionCode", code).andExpect(jsonPath("$.promotionName", is(name)));
        if (null != expectedPbCode) {
            read.andExpect(jsonPath("$.pbCode", is(expectedPbCode)));
        }
        if (null != expectedMember) {
            read.andExpect(jsonPath("$.memberCode", is(expectedMember)));
        }
        return code;
    }

    /**
     * The endpoints that change state take the numeric promotionId, while the saves return only
     * the code, so the id is looked up by code.
     */
    private String promotionId(String code) throws Exception {
        String found = call(PP + "getPromotionByCode.json", "promotionCode", code).andReturn().getResponse().getContentAsString();
        // The cast expects JsonPath to have parsed the id as an Integer, which it does for values
        // that fit in an int.
        return String.valueOf((Integer) JsonPath.read(found, "$.promotionId"));
    }

    /** whether a workbook saved to the file service holds a row with the text, below its header */
    private boolean exportedRowWith(String text) throws Exception {
        // Every stored xls file is scanned, not only the one this test wrote; the unique code in
        // the text keeps a match specific to the test.
        String files = gateway("fm.file.queryFile", "fileType", "xls");
        for (String bytes : JsonPath.<List<String>>read(files, "$[*].bytes")) {
            byte[] xls = Base64.getDecoder().decode(bytes);
            // The first byte decides whether the decoded bytes are already the workbook or one
            // more Base64 layer that must be decoded again.
            xls = (byte) 0xD0 == xls[0] ? xls : Base64.getDecoder().decode(new String(xls));
            try (HSSFWorkbook workbook = new HSSFWorkbook(new ByteArrayInputStream(xls))) {
                // Only the first sheet is searched.
                for (Row row : workbook.getSheetAt(0)) {
                    for (Cell cell : row) {
                        // Row 0 is the header and is skipped. getStringCellValue is called on
                        // every cell, so the sheet is expected to hold string cells.
                        if (row.getRowNum() > 0 && text.equals(cell.getStringCellValue())) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Saves a full reduction, then checks that a negative frequency and a request with no paramStr
     * are both refused.
     */
    @Test
    void fullReductionActivity() throws Exception {
        saveAndRead(PM + "savePromotion.json", null, "SHOP");
        // A frequency of -1 is rejected with a message instead of a saved promotion.
        call(PM + "savePromotion.json", "paramStr", promotion(-1, "")).andExpect(jsonPath("$.msg", is("数据异常")));
        // No paramStr at all gives success false.
        call(PM + "savePromotion.json").andExpect(jsonPath("$.success", is(false)));
    }

    /**
     * With exportFlag true the page query writes nothing to the response and stores a workbook
     * with the file service instead.
     */
    @Test
    void merchantExportWritesTheActivities() throws Exception {
        String code = saveAndRead(PM + "savePromotion.json", null, "SHOP");
        // The template and file name are passed as they are; only the empty body and the stored
        // row are checked.
        call(PM + "queryPromotionAllPage.json", "promotionName", name, "exportFlag", "true", "excelTemplate", "promotionDiscount", "fileName", name)
                .andExpect(content().string(""));
        // The saved code must appear in a data row of one stored workbook.
        assertTrue(exportedRowWith(code));
    }

    @Test
    void fullGiftActivity() throws Exception {
        saveAndRead(PM + "savePromotionFullGift.json", null, "SHOP");
    }

    @Test
    void fullDiscountActivity() throws Exception {
        saveAndRead(PM + "savePromotionFullDiscount.json", null, "SHOP");
    }

    @Test
    void discountCoupon() throws Exception {
        // Two member rows in pmPromotionMemList are saved with the discount and must come back in
        // the same order.
        String code = saveAndRead(PM + "savePromotionDiscount.json", promotion(1, ",\"pmPromotionMemList\":[{\"memberCode\":\"M1\",\"memberName\":\"m1\"},"
                + "{\"memberCode\":\"M2\",\"memberName\":\"m2\"}]"), null, "SHOP");
        call(PP + "getPromotionByCode.json", "promotionCode", code).andExpect(jsonPath("$.pmPromotionMemList[*].memberCode", contains("M1", "M2")));
    }

    @Test
    void cashVoucher() throws Exception {
        saveAndRead(PM + "savePromotionCasheQuivalent.json", null, "SHOP");
    }

    /** a merchant's promotion, started and made invisible: the promotion, its running record and the cache entry change */
    @Test
    void merchantPromotionTurnedInvisible() throws Exception {
        // Saved with activationMode 1, so the update below has a mode to turn to 0.
        String code = saveAndRead(PM + "savePromotionMem.json", promotion(1, ",\"activationMode\":1"), null, "SHOP");
        String promotionId = promotionId(code);
        // Moved from dataState 0 to 1 before the mode change; the response is not checked.
        call(PP + "updatePromotionState.json", "promotionId", promotionId, "dataState", "1", "oldDataState", "0");
        // The running record and the cache entry are seeded with mode 1 so the test can see the
        // update reach them as well.
        gateway("pm.promotionIn.savePromotionIn", "pmPromotionInDomain", "{\"promotionCode\":\"" + code + "\",\"activationMode\":1,\"tenantCode\":\"" + TENANT + "\"}");
        cache(code, TENANT, "{\"promotionCode\":\"" + code + "\",\"activationMode\":1,\"tenantCode\":\"" + TENANT + "\"}");
        call(PM + "updatePromotionActivationMode.json", "promotionId", promotionId).andExpect(jsonPath("$.success", is(true)));
        // All three copies are checked: the promotion itself, getPmPromotionInfo and the
        // running-record page, each now showing mode 0.
        call(PP + "getPromotionByCode.json", "promotionCode", code).andExpect(jsonPath("$.activationMode", is(0)));
        call(PM + "getPmPromotionInfo.json", "promotionCode", code).andExpect(jsonPath("$.activationMode", is(0)));
        // contains(0) means the running-record page has exactly one row, the one seeded above.
        call("/stub/gateway", "apiCode", "pm.promotionIn.queryPromotionInPage", "map", "{\"promotionCode\":\"" + code + "\"}")
                .andExpect(jsonPath("$.list[*].activationMode", contains(0)));
    }

    /** the merchant's lists hold its own activities (origin 0), not those pushed to it by a channel (origin 1) */
    @Test
    void promotionListsByOrigin() throws Exception {
        String own = saveAndRead(PM + "savePromotion.json", null, null);
        // The gateway save answers with the new code as a bare JSON string, read from the root
        // "$". promotionOrgin 1 marks it as pushed.
        String pushed = JsonPath.read(gateway("pm.PmPromotion.savePromotion", "pmPromotionDomain", "{\"promotionName\":\"" + name
                + "\",\"promotionOrgin\":1,\"memberCode\":\"SHOP\",\"tenantCode\":\"" + TENANT + "\"}"), "$");
        // Each list holds exactly one entry: the page of all activities has only the test's own
        // one, and the by-origin page has only the pushed one.
        call(PM + "queryPromotionAllPage.json", "promotionName", name).andExpect(jsonPath("$.list[*].promotionCode", contains(own)));
        call(PM + "queryPromotionPageByOrginAll.json", "promotionName", name).andExpect(jsonPath("$.list[*].promotionCode", contains(pushed)));
        // the coupons (promotionInType 1) started are listed apart
        String coupon = saveAndRead(PM + "savePromotion.json", promotion(1, ",\"promotionInType\":1"), null, null);
        // The plain promotion and the coupon are both started from state 0 to 1, so only
        // promotionInType separates them in the coupon list.
        for (String code : new String[] { own, coupon }) {
            call(PP + "updatePromotionState.json", "promotionId", promotionId(code), "dataState", "1", "oldDataState", "0");
        }
        call(PM + "queryCouponList.json", "promotionName", name).andExpect(jsonPath("$.list[*].promotionCode", contains(coupon)));
    }

    /** assemble parents (type 0) and their children (type 1, naming the parent) are listed apart */
    @Test
    void assembleParentsAndChildren() throws Exception {
        // A parent of type 0 gets pbCode 0011 from the endpoint.
        String parent = saveAndRead(PP + "savePromotionAssembles.json", promotion(1, ",\"promotionType\":\"0\""), "0011", null);
        // The child of type 1 names the parent through promotionPcode.
        String child = saveAndRead(PP + "savePromotionAssembles.json", promotion(1, ",\"promotionType\":\"1\",\"promotionPcode\":\"" + parent + "\""), null, null);
        // The child list is looked up by parent code, and the platform list by name holds only the
        // parent, although the child has the same name.
        call(PM + "queryPromotionPageAssembleForPc.json", "promotionPcode", parent).andExpect(jsonPath("$.list[*].promotionCode", contains(child)));
        call(PP + "queryPromotionPageAssemble.json", "promotionName", name).andExpect(jsonPath("$.list[*].promotionCode", contains(parent)));
    }

    @Test
    void usageRowsCarryTheOrder() throws Exception {
        // The usage query joins the promotion with an order whose settlement row names the
        // promotion code as contractSettlOpno.
        String code = saveAndRead(PM + "savePromotion.json", null, null);
        gateway("oc.contract.saveContract", "ocContractDomain", "{\"contractBillcode\":\"C-" + name + "\",\"contractMoney\":90,\"tenantCode\":\"" + TENANT + "\"}");
        gateway("oc.contract.saveContractSettl", "ocContractSettlDomain", "{\"contractBillcode\":\"C-" + name + "\",\"contractSettlOpno\":\"" + code
                + "\",\"contractSettlBlance\":\"PM\",\"contractSettlGmoney\":10,\"memberBcode\":\"B-" + name + "\",\"tenantCode\":\"" + TENANT + "\"}");
        // The row carries the promotion name, then the order code and contractMoney 90, then the
        // buyer and contractSettlGmoney 10 from the settlement.
        call(PM + "queryPmOcUsageStatistics.json", "contractSettlOpno", code).andExpect(jsonPath("$.list[0].promotionName", is(name)))
                .andExpect(jsonPath("$.list[0].contractBillcode", is("C-" + name))).andExpect(jsonPath("$.list[0].memberBcode", is("B-" + name)))
                .andExpect(jsonPath("$.list[0].contractSettlGmoney", is(10))).andExpect(jsonPath("$.list[0].contractMoney", is(90)));
    }

    @Test
    void promotionStockFromTheCache() throws Exception {
        // Only the cache holds this promotion; no record is saved through an endpoint.
        cache(name, TENANT, "{\"promotionCode\":\"" + name + "\",\"pbCode\":\"0007\",\"couponOnceNums\":10,\"couponOnceNumd\":3}");
        // With couponOnceNums 10 and couponOnceNumd 3 the expected stock is 7, which is 10 minus
        // 3, and memNum is 3.
        call(PM + "getStockBypromotionCode.json", "promotionCode", name).andExpect(jsonPath("$.dataObj.stock", is(7)))
                .andExpect(jsonPath("$.dataObj.memNum", is(3)));
        // A code with no cache entry gives a message instead of stock.
        call(PM + "getStockBypromotionCode.json", "promotionCode", "NONE").andExpect(jsonPath("$.msg", is("活动已结束")));
    }

    /** a special price collides with one of the same merchant that starts or ends in the time asked */
    @Test
    void specialPriceCollision() throws Exception {
        // A member unique to this test, so no other test's special price can collide.
        seller = signIn("SHOP-" + name, TENANT);
        // Asks about January 2030 for two SKUs; only "SKU-" + name will be covered by a saved
        // special price, and the N9 code never is.
        String[] check = { "startTime", "2030-01-01 00:00:00", "endTime", "2030-02-01 00:00:00", "skuListStr", "[\"SKU-" + name + "\",\"N9-" + name + "\"]" };
        // Before the save, no SKU collides.
        call(PM + "cheakPromotionBargainPriceSku.json", check).andExpect(jsonPath("$", empty()));
        // Runs from 2030-01-10 to 2030-03-01, so it starts inside the asked window and covers only
        // "SKU-" + name.
        saveAndRead(PP + "savePromotionBargainPrice.json", promotion(1, ",\"promotionBegintime\":\"2030-01-10 00:00:00\",\"promotionEndtime\":\"2030-03-01 00:00:00\""
                + ",\"pmPromotionRangeList\":[{\"rangeCode\":\"SKU-" + name + "\",\"skuCode\":\"S1\"}]"), null, "SHOP-" + name);
        // Only the covered SKU is returned.
        call(PM + "cheakPromotionBargainPriceSku.json", check).andExpect(jsonPath("$", contains("SKU-" + name)));
        // A window in 2025 overlaps nothing, so the list is empty again. check[5] reuses the same
        // SKU list.
        call(PM + "cheakPromotionBargainPriceSku.json", "startTime", "2025-01-01", "endTime", "2025-06-30", "skuListStr", check[5])
                .andExpect(jsonPath("$", empty()));
    }

    /** a buyer finds a running promotion by a SKU of its range, and by the cache its goods */
    @Test
    void buyerFindsPromotionsForSkus() throws Exception {
        // One range row, where skuCode and rangeCode are both "S-" + name. activationMode 1 and
        // couponOnceNums 5 are saved with it.
        String range = ",\"activationMode\":1,\"couponOnceNums\":5,\"pmPromotionRangeList\":[{\"skuCode\":\"S-" + name + "\",\"rangeCode\":\"S-" + name + "\",\"discountAmount\":5}]";
        String code = saveAndRead(PM + "savePromotion.json", promotion(1, range), null, null);
        // Started from 0 to 1 so that the buyer-side queries list it.
        call(PP + "updatePromotionState.json", "promotionId", promotionId(code), "dataState", "1", "oldDataState", "0");
        // Found by a SKU of its range; the list holds exactly this promotion.
        call(PM + "queryPromotionListByGoodsCode.json", "skuCode", "S-" + name).andExpect(jsonPath("$[*].promotionCode", contains(code)));
        // The SKU is saved before the coupon query, which returns the promotion with its range
        // rows.
        gateway("rs.sku.saveSku", "rsSkuDomain", "{\"skuCode\":\"S-" + name + "\",\"tenantCode\":\"" + TENANT + "\"}");
        call(PM + "queryCouponListBySkuCode.json", "skuCode", "S-" + name).andExpect(jsonPath("$[0].pmPromotionRangeList[*].rangeCode", contains("S-" + name)));
        // A SKU outside the range must not list this promotion; other promotions may appear, so
        // only absence is checked.
        call(PM + "queryPromotionListByGoodsCode.json", "skuCode", "OTHER-" + name).andExpect(jsonPath("$[*].promotionCode", not(hasItem(code))));
        // The cached entry, rangeType 5 over the same SKU, is what getPmPromotionInfo returns as
        // rangeCode.
        cache(code, TENANT, "{\"promotionCode\":\"" + code + "\",\"rangeType\":5,\"rangeCode\":\"S-" + name + "\",\"tenantCode\":\"" + TENANT + "\"}");
        call(PM + "getPmPromotionInfo.json", "promotionCode", code).andExpect(jsonPath("$.rangeCode", is("S-" + name)));
    }

    @Test
    void skusOfACachedPromotionRange() throws Exception {
        // Two SKUs exist, but the cached range names only "S-" + name, so exactly that one comes
        // back.
        gateway("rs.sku.saveSku", "rsSkuDomain", "{\"skuCode\":\"S-" + name + "\",\"tenantCode\":\"" + TENANT + "\"}");
        gateway("rs.sku.saveSku", "rsSkuDomain", "{\"skuCode\":\"X-" + name + "\",\"tenantCode\":\"" + TENANT + "\"}");
        cache(name, TENANT, "{\"promotionCode\":\"" + name + "\",\"rangeType\":5,\"rangeCode\":\"S-" + name + "\",\"tenantCode\":\"" + TENANT + "\"}");
        call(PM + "querySkuByPromotionRange.json", "tenantCode", TENANT, "promotionCode", name)
                .andExpect(jsonPath("$.list[*].skuCode", contains("S-" + name)));
    }

    /** the goods of a running promotion over SKU numbers: the search engine finds the SKUs of those numbers */
    @Test
    void goodsOfACachedPromotionRange() throws Exception {
        // Three SKUs, each with its own number N1, N2 or N3 plus name, and goodsType 00.
        for (String n : new String[] { "1", "2", "3" }) {
            gateway("rs.sku.saveSku", "rsSkuDomain", "{\"skuCode\":\"S" + n + name + "\",\"skuNo\":\"N" + n + name + "\",\"goodsType\":\"00\",\"tenantCode\":\"" + TENANT + "\"}");
        }
        // rangeCode is itself a JSON string; its value lists N1 and N2 between bars. N3 is not
        // listed.
        cache(name, TENANT, "{\"promotionCode\":\"" + name + "\",\"rangeType\":5,\"rangeCode\":\"{\\\"0-=\\\":\\\"|N1" + name + "|N2" + name + "|\\\"}\"}");
        // Two goods come back, S1 and S2, in that order; S3 is left out because its number is not
        // in the range.
        call(PM + "getPromotionGoods.json", "promotionCode", name).andExpect(jsonPath("$.total", is(2)))
                .andExpect(jsonPath("$.list[*].skuCode", contains("S1" + name, "S2" + name)));
    }

    /** customers added to a promotion are kept with it; one who joined a promotion may still join another on a channel of its seller */
    @Test
    void promotionTargets() throws Exception {
        // A member unique to this test. Its user code U-SHOP-name is the one the employee below is
        // saved with.
        seller = signIn("SHOP-" + name, TENANT);
        // Closing tail shared by the JSON bodies below; it adds the tenant and ends the object.
        String tenant = ",\"tenantCode\":\"" + TENANT + "\"}";
        // Links the seller's user to an employee, the employee to a department, and the department
        // to a userinfo and a channel.
        gateway("org.employee.saveEmployee", "orgEmployeeDomain", "{\"userCode\":\"U-SHOP-" + name + "\",\"employeeCode\":\"E-" + name + "\"" + tenant);
        gateway("org.depart.saveDepartemp", "orgDepartempDomain", "{\"employeeCode\":\"E-" + name + "\",\"departCode\":\"D-" + name + "\"" + tenant);
        gateway("um.user.saveUserinfo", "umUserinfoDomainBean", "{\"userinfoCode\":\"DIS-" + name + "\",\"userinfoQuality\":\"depart\",\"departCode\":\"D-" + name + "\"" + tenant);
        gateway("dis.channel.saveChannel", "disChannelDomain", "{\"channelCode\":\"CH-" + name + "\",\"memberCode\":\"SHOP-" + name + "\"" + tenant);
        // The cache field is the member, 0 and the tenant joined by dashes, and points to the
        // seller's channel CH-name.
        call("/stub/cache", "key", "DisChannel-memberCode", "field", "SHOP-" + name + "-0-" + TENANT, "value", "{\"channelCode\":\"CH-" + name + "\"}");
        // Two customer relations, CU and CV, under the seller's employee.
        for (String customer : new String[] { "CU-", "CV-" }) {
            gateway("ct.custrel.saveCustrel", "ctCustrelDomain", "{\"employeeCode\":\"E-" + name + "\",\"custrelEmail\":\"" + customer + name + "\"" + tenant);
        }
        String code = saveAndRead(PM + "savePromotion.json", null, null);
        // CU becomes a target of the promotion, so it is read back first in pmPromotionTargetList.
        call(PM + "savePromotionTarget.json", "paramStr", "{\"promotionCode\":\"" + code + "\",\"pmPromotionTargetList\":[{\"targetCode\":\"CU-" + name + "\"}]}")
                .andExpect(jsonPath("$.success", is(true)));
        call(PP + "getPromotionByCode.json", "promotionCode", code).andExpect(jsonPath("$.pmPromotionTargetList[0].targetCode", is("CU-" + name)));
        // Customers of the seller that are not yet targets: only CV remains.
        call(PM + "queryCustrelPageByUserCode.json", "promotionCode", code).andExpect(jsonPath("$.list[*].custrelEmail", contains("CV-" + name)));
        String other = saveAndRead(PM + "savePromotion.json", null, null);
        String target = "[{\"targetCode\":\"CU-" + name + "\",\"promotionCode\":\"" + code + "\"}]";
        // CU already joined code, so the update is refused with a message.
        call(PM + "updatePromotionDisState.json", "promotionCode", code, "pmTargetListStr", target).andExpect(jsonPath("$.msg", is("该用户已参与")));
        // The same customer on a promotion saved without a channel is refused with a different
        // message.
        call(PM + "updatePromotionDisState.json", "promotionCode", other, "pmTargetListStr", target.replace(code, other))
                .andExpect(jsonPath("$.msg", is("参与渠道为空")));
        // Saved with channelCode BBCchannel, so the same customer can join it. second has no
        // channel and is left alone.
        String channel = saveAndRead(PM + "savePromotionYunying.json", promotion(1, ",\"channelCode\":\"BBCchannel\""), null, null);
        String second = saveAndRead(PM + "savePromotionYunying.json", null, null);
        call(PM + "updatePromotionDisState.json", "promotionCode", channel, "pmTargetListStr", target.replace(code, channel)).andExpect(jsonPath("$.success", is(true)));
        // the platform's channel rows: only those of the promotion updated are taken up
        for (String[] promotionState : new String[][] { { channel, "1" }, { second, "0" } }) {
            // Each page must hold exactly one row: state 1 for the promotion updated and state 0
            // for the other.
            call("/stub/gateway", "apiCode", "pm.promotionDis.queryPromotionDisPage", "map", "{\"promotionCode\":\"" + promotionState[0] + "\"}")
                    .andExpect(jsonPath("$.list[*].dataState", contains(Integer.valueOf(promotionState[1]))));
        }
        // a promotion pushed through the seller's channel is listed for it
        String pushed = JsonPath.read(gateway("pm.PmPromotion.savePromotion", "pmPromotionDomain", "{\"promotionName\":\"" + name + "\",\"pbCode\":\"0002\","
                + "\"promotionOrgin\":1,\"memberCode\":\"SHOP-" + name + "\",\"channelCode\":\"CH-" + name + "\",\"dataState\":1" + tenant), "$");
        // No filters are sent; the list is narrowed to promotions pushed on the seller's channel
        // CH-name, here only the pushed one.
        call(PM + "queryPromotionPageFullReductionToStr.json").andExpect(jsonPath("$.list[*].promotionCode", contains(pushed)));
    }

    /** the cache entries that the platform reads: a value is kept under a new key and read back by it, and no other entry is read */
    @Test
    void cacheValueKeptAndRead() throws Exception {
        // loadPromotionIn must report success before the cache helper is used.
        call(PM + "loadPromotionIn.json").andExpect(jsonPath("$.success", is(true)));
        // With only a value, the endpoint stores it and answers with the new key.
        String key = call(PM + "getSetsupDisUtil.json", "value", name).andReturn().getResponse().getContentAsString();
        // Reading by that key returns the stored value, the test's name.
        call(PM + "getSetsupDisUtil.json", "key", key).andExpect(content().string(name));
        // Written directly under a key the helper did not create.
        call("/stub/cache", "key", "13800000000-" + TENANT, "value", "4711");
        // The helper does not read that entry, so the body stays empty.
        call(PM + "getSetsupDisUtil.json", "key", "13800000000-" + TENANT).andExpect(content().string(""));
    }

    @Test
    void auditPassesOnlyAPromotionThatHasNotEnded() throws Exception {
        // It ends in 2030, so the audit passes and the read-back shows dataState 4.
        String code = saveAndRead(PM + "savePromotion.json", promotion(1, ",\"promotionEndtime\":\"2030-03-01 00:00:00\""), null, "SHOP");
        call(PM + "updatePromotionStateAudit.json", "promotionId", promotionId(code)).andExpect(jsonPath("$.success", is(true)));
        call(PP + "getPromotionByCode.json", "promotionCode", code).andExpect(jsonPath("$.dataState", is(4)));
        // It ended in 2020, so the audit is refused with a message.
        String ended = saveAndRead(PM + "savePromotion.json", promotion(1, ",\"promotionEndtime\":\"2020-03-01 00:00:00\""), null, "SHOP");
        call(PM + "updatePromotionStateAudit.json", "promotionId", promotionId(ended)).andExpect(jsonPath("$.msg", is("活动已结束")));
    }

    @Test
    void platformPromotionMaintenance() throws Exception {
        // This overload uses promotion(1, ""); a platform full subtraction gets pbCode 0002 and
        // memberCode PLAT-PM.
        String code = saveAndRead(PP + "savePromotionFullSub.json", "0002", "PLAT-PM");
        String promotionId = promotionId(code);
        // The platform update is given the id of a merchant's promotion and is refused with a
        // message.
        call(PP + "updatePromotion.json", "paramStr", "{\"promotionId\":" + promotionId(saveAndRead(PM + "savePromotion.json", null, "SHOP")) + "}")
                .andExpect(jsonPath("$.msg", is("数据异常")));
        // Start from 0 to 1, then stop; the stopped promotion reads back with dataState 3.
        call(PP + "updatePromotionState.json", "promotionId", promotionId, "dataState", "1", "oldDataState", "0").andExpect(jsonPath("$.success", is(true)));
        call(PP + "updatePromotionStateStop.json", "promotionId", promotionId).andExpect(jsonPath("$.success", is(true)));
        call(PP + "getPromotionByCode.json", "promotionCode", code).andExpect(jsonPath("$.dataState", is(3)));
        // Stopping an already stopped promotion reports success false.
        call(PP + "updatePromotionStateStop.json", "promotionId", promotionId).andExpect(jsonPath("$.success", is(false)));
    }

    /** the range rows of a promotion, read back with it, are changed each by its own id */
    @Test
    void rangeRowsChanged() throws Exception {
        // Two range rows, told apart by rangeCode N1 and N2.
        String code = saveAndRead(PP + "savePromotionSeckill.json", promotion(1, ",\"pmPromotionRangeList\":[{\"skuCode\":\"S-" + name + "\",\"rangeCode\":\"N1\"},"
                + "{\"skuCode\":\"T-" + name + "\",\"rangeCode\":\"N2\"}]"), null, "PLAT-PM");
        // a row named by its promotion, range and SKU with a limit of 0
        call(PP + "updateDelPromotionRangelist.json", "paramStr", "[{\"promotionCode\":\"" + code + "\",\"rangeCode\":\"N1\",\"skuCode\":\"S-" + name
                + "\",\"couponOnceNums\":0}]").andExpect(jsonPath("$.success", is(true)));
        // The ids are taken in the order the rows come back, and the update and check below keep
        // that order.
        List<Integer> ids = JsonPath.read(call(PP + "getPromotionByCode.json", "promotionCode", code).andReturn().getResponse().getContentAsString(),
                "$.pmPromotionRangeList[*].promotionRangelistId");
        // Both rows are set to 7 by id, so the result is [7, 7] whatever the earlier update by
        // code did.
        call(PP + "updateDelPromotionRangelist.json", "paramStr", "[{\"promotionRangelistId\":" + ids.get(0) + ",\"couponOnceNums\":7},{\"promotionRangelistId\":"
                + ids.get(1) + ",\"couponOnceNums\":7}]").andExpect(jsonPath("$.success", is(true)));
        call(PP + "getPromotionByCode.json", "promotionCode", code).andExpect(jsonPath("$.pmPromotionRangeList[*].couponOnceNums", contains(7, 7)));
    }

    @Test
    void platformThresholdActivitiesList() throws Exception {
        // Two channel rows are saved with it and must come back in order with their channels and
        // members.
        String code = saveAndRead(PP + "savePromotionFullSub.json", promotion(1, ",\"channelCode\":\"CHP\",\"pmPromotionDisList\":[{\"channelCode\":\"CH1\","
                + "\"memberCode\":\"SHOPA\"},{\"channelCode\":\"CH2\",\"memberCode\":\"SHOPB\"}]"), "0002", "PLAT-PM");
        // Exactly one promotion has this name.
        call(PP + "queryPromotionPageFullSub.json", "promotionName", name).andExpect(jsonPath("$.total", is(1)));
        call(PP + "getPromotionByCode.json", "promotionCode", code).andExpect(jsonPath("$.pmPromotionDisList[*].channelCode", contains("CH1", "CH2")))
                .andExpect(jsonPath("$.pmPromotionDisList[*].memberCode", contains("SHOPA", "SHOPB")));
    }

    @Test
    void platformCashVoucher() throws Exception {
        saveAndRead(PP + "savePromotionCasheQuivalent.json", null, "PLAT-PM");
    }

    @Test
    void platformCouponClaims() throws Exception {
        // No coupon has been claimed under a code equal to the test's name, so the total is 0.
        call(PP + "queryUsercouponAllPage.json", "promotionCode", name).andExpect(jsonPath("$.total", is(0)));
    }

    /** a seckill not yet started shows its goods to buyers at the activity price */
    @Test
    void buyerSeesSeckillNotYetStarted() throws Exception {
        // A tenant unique to this test, so the unfiltered buyer list sees only this test's
        // promotion.
        String tenant = "T-PP5-" + name;
        seller = signIn("SHOP", tenant);
        // The SKU has list price 100, and discountAmount1 80 is the price the buyer is expected to
        // see.
        String range = ",\"couponOnceNums\":10,\"couponOnceNumd\":2,\"pmPromotionRangeList\":[{\"skuCode\":\"S-" + name
                + "\",\"discountAmount\":4,\"discountAmount1\":80}]";
        String code = saveAndRead(PP + "savePromotionSeckill.json", promotion(1, range), "0007", null);
        gateway("rs.sku.saveSku", "rsSkuDomain", "{\"skuCode\":\"S-" + name + "\",\"pricesetNprice\":100,\"channelCode\":\"BBCchannel\",\"tenantCode\":\"" + tenant + "\"}");
        // Before the state change the buyer list is empty.
        call(PP + "queryPromotionPageForC.json").andExpect(jsonPath("$.total", is(0)));
        // Moved from 0 to 4; after that it is listed.
        call(PP + "updatePromotionState.json", "promotionId", promotionId(code), "dataState", "4", "oldDataState", "0");
        // The first SKU shows pricesetNprice 80 from the range row and pricesetMakeprice 100, the
        // SKU's own price.
        call(PP + "queryPromotionPageForC.json").andExpect(jsonPath("$.list[0].promotionCode", is(code)))
                .andExpect(jsonPath("$.list[0].rsSkuReDomainList[0].pricesetNprice", is(80))).andExpect(jsonPath("$.list[0].rsSkuReDomainList[0].pricesetMakeprice", is(100)));
    }

    @Test
    void platformQuantityDeal() throws Exception {
        saveAndRead(PP + "savePromotionOpenNpartsYfold.json", null, "PLAT-PM");
    }

    @Test
    void redEnvelopeExportWritesTheActivities() throws Exception {
        // Saved through the platform red-envelope endpoint, found by name, then exported the same
        // way as the merchant list.
        String code = saveAndRead(PP + "saveRedEnvelopesCourtesyStr.json", null, "PLAT-PM");
        call(PP + "queryRedEnvelopesCourtesyPageStr.json", "promotionName", name).andExpect(jsonPath("$.list[0].promotionCode", is(code)));
        call(PP + "queryRedEnvelopesCourtesyPageStr.json", "promotionName", name, "exportFlag", "true").andExpect(content().string(""));
        assertTrue(exportedRowWith(code));
    }

    /** a coupon is received while the promotion (in the cache) has coupons left, into the buyer's wallet */
    @Test
    void couponReceivedIntoTheWallet() throws Exception {
        String code = saveAndRead(PP + "savePromotionCasheQuivalent.json", null, "PLAT-PM");
        // The buyer's userPcode B-name becomes memberBcode on the claimed coupon.
        MockHttpSession buyer = signIn("B-" + name, TENANT);
        call(buyer, UC + "saveUsercoupon.json", "promotionCode", code).andExpect(jsonPath("$.success", is(true)));
        call(buyer, UC + "queryUsercouponPageForC.json", "promotionCode", code).andExpect(jsonPath("$.list[0].memberBcode", is("B-" + name)));
        // Cache counts of 3 and 4 replace the stored ones, so the next claim is refused with a
        // message.
        cache(code, TENANT, "{\"promotionCode\":\"" + code + "\",\"couponOnceNums\":3,\"couponOnceNumd\":4}");
        call(buyer, UC + "saveUsercoupon.json", "promotionCode", code).andExpect(jsonPath("$.msg", is("已领完")));
        // With no session the claim is refused with a message asking the user to sign in.
        mockMvc.perform(post(UC + "saveUsercoupon.json").param("promotionCode", code)).andExpect(jsonPath("$.msg", is("请登录")));
    }

    @Test
    void receivedCouponCounted() throws Exception {
        String code = saveAndRead(PP + "savePromotionCasheQuivalent.json", null, "PLAT-PM");
        MockHttpSession buyer = signIn("B-" + name, TENANT);
        call(buyer, UC + "saveUsercoupon.json", "promotionCode", code).andExpect(jsonPath("$.success", is(true)));
        // The claimed coupon carries pbCode 0003, and the unused count is 1.
        call(buyer, UC + "queryUsercouponPageForC.json", "promotionCode", code).andExpect(jsonPath("$.list[0].pbCode", is("0003")));
        call(buyer, UC + "queryUsercouponNember.json").andExpect(jsonPath("$.dataMap.notused", is(1)));
    }

    /**
     * Posts through the seller session; every forwarded coupon has promotion P-name and buyer
     * B-name, and differs only by pbCode and dataState.
     */
    private String forward(String pbCode, int dataState) throws Exception {
        // The request must succeed; the raw body is returned but no caller reads it.
        return call(UC + "saveForwardUserCoupon.json", "pmUserCouponDomainStr", "{\"promotionCode\":\"P-" + name + "\",\"pbCode\":\"" + pbCode
                + "\",\"dataState\":" + dataState + ",\"memberBcode\":\"B-" + name + "\"}").andExpect(jsonPath("$.success", is(true)))
                .andReturn().getResponse().getContentAsString();
    }

    /** coupons forwarded to a buyer: in the wallet, counted by state, and read, changed and deleted by their id */
    @Test
    void forwardedCouponsInTheWallet() throws Exception {
        // Four coupons with pbCode and state pairs 0004/0, 0003/1, 0005/2 and 0021/0.
        forward("0004", 0);
        forward("0003", 1);
        forward("0005", 2);
        forward("0021", 0);
        // Signed in as B-name, the memberBcode the coupons were forwarded to.
        MockHttpSession buyer = signIn("B-" + name, TENANT);
        // From the four coupons, the general counts expect notused 1, alreadyused 1 and expired 1,
        // and the red-coupon count expects notused 1.
        call(buyer, UC + "queryUsercouponNember.json").andExpect(jsonPath("$.dataMap.notused", is(1)))
                .andExpect(jsonPath("$.dataMap.alreadyused", is(1))).andExpect(jsonPath("$.dataMap.expired", is(1)));
        call(buyer, UC + "queryUsercouponRedNember.json").andExpect(jsonPath("$.dataMap.notused", is(1)));
        // Filtered by pbCode 0004, which only one forwarded coupon has.
        String wallet = call(buyer, UC + "queryUsercouponPageForC.json", "pbCode", "0004").andExpect(jsonPath("$.total", is(1)))
                .andReturn().getResponse().getContentAsString();
        String id = String.valueOf((Integer) JsonPath.read(wallet, "$.list[0].usercouponId"));
        // Reads by the id from the wallet. getUsercoupon and updateUsercouponState take
        // userCouponId, while updateUsercoupon takes usercouponId.
        call(UC + "getUsercoupon.json", "userCouponId", id).andExpect(jsonPath("$.pbCode", is("0004")))
                .andExpect(jsonPath("$.usercouponCode", notNullValue()));
        call(UC + "updateUsercoupon.json", "usercouponId", id, "ppdCode", "PPD").andExpect(jsonPath("$.success", is(true)));
        call(UC + "updateUsercouponState.json", "userCouponId", id, "dataState", "1", "oldDataState", "0").andExpect(jsonPath("$.success", is(true)));
        // Both changes show in one read: ppdCode PPD and dataState 1.
        call(UC + "getUsercoupon.json", "userCouponId", id).andExpect(jsonPath("$.ppdCode", is("PPD"))).andExpect(jsonPath("$.dataState", is(1)));
        call(UC + "deleteUsercoupon.json", "userCouponId", id).andExpect(jsonPath("$.success", is(true)));
        // After the delete, the wallet filter by pbCode 0004 is empty.
        call(buyer, UC + "queryUsercouponPageForC.json", "pbCode", "0004").andExpect(jsonPath("$.total", is(0)));
    }

    @Test
    void adminCouponClaims() throws Exception {
        forward("0004", 0);
        // The platform list by promotion code has exactly the one forwarded coupon, with its
        // buyer.
        call(UC + "queryUsercouponPageForPlat.json", "promotionCode", "P-" + name).andExpect(jsonPath("$.total", is(1)))
                .andExpect(jsonPath("$.list[0].memberBcode", is("B-" + name)));
    }
}
