package cn.com.qj.bff.controller.promotion;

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

import static org.hamcrest.Matchers.is;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * Promotions and coupons, through PromotionCon, PromotionPlatCon with PromotionSupCon, UserCouponCon, the pm facades,
 * the gateway client and the gateway stand-in. Its records are under a tenant of their own, whose platform member is PLAT-PM.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@AutoConfigureMockMvc
class PromotionConTest {

    private static final String PM = "/web/pm/promotion/";

    private static final String PP = "/web/pm/promotionplat/";

    private static final String UC = "/web/pm/usercoupon/";

    private static final String TENANT = "T-PM";

    @Autowired
    private MockMvc mockMvc;

    private MockHttpSession seller;

    private String name;

    @BeforeEach
    void signIn() throws Exception {
        SupDisUtil.setMap("tmtenant-user-code", TENANT, "PLAT-PM");
        seller = new MockHttpSession();
        name = "sale" + System.nanoTime();
        mockMvc.perform(post("/stub/signin").session(seller).param("userCode", "U-SHOP").param("userPcode", "SHOP").param("merberCompname", "Shop")
                .param("tenantCode", TENANT));
    }

    private ResultActions call(String path, String... params) throws Exception {
        MockHttpServletRequestBuilder request = post(path).session(seller);
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i], params[i + 1]);
        }
        return mockMvc.perform(request);
    }

    private String promotion(int frequency) {
        return "{\"promotionName\":\"" + name + "\",\"promotionFrequency\":" + frequency
                + ",\"pmPromotionDiscountList\":[{\"discType\":1,\"discAmount\":10}],\"pmPromotionConditionList\":[{\"condAmount\":100}]}";
    }

    /** saves through the endpoint and reads the promotion back by its code */
    private String saveAndRead(String path, String expectedPbCode, String expectedMember) throws Exception {
        String saved = call(path, "paramStr", promotion(1)).andExpect(jsonPath("$.success", is(true))).andReturn().getResponse().getContentAsString();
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

    @Test
    void fullReductionActivity() throws Exception {
        saveAndRead(PM + "savePromotion.json", null, "SHOP");
        call(PM + "savePromotion.json", "paramStr", promotion(-1)).andExpect(jsonPath("$.msg", is("数据异常")));
        call(PM + "savePromotion.json").andExpect(jsonPath("$.success", is(false)));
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
        saveAndRead(PM + "savePromotionDiscount.json", null, "SHOP");
    }

    @Test
    void cashVoucher() throws Exception {
        saveAndRead(PM + "savePromotionCasheQuivalent.json", null, "SHOP");
    }

    @Test
    void merchantCreatesAPromotion() throws Exception {
        saveAndRead(PM + "savePromotionMem.json", null, "SHOP");
    }

    @Test
    void promotionLists() throws Exception {
        saveAndRead(PM + "savePromotion.json", null, null);
        call(PM + "queryPromotionAllPage.json", "promotionName", name).andExpect(jsonPath("$.total", is(1)));
    }

    @Test
    void promotionStockFromTheCache() throws Exception {
        SupDisUtil.setMap("pm-promotion", name + "-" + TENANT, "{\"promotionCode\":\"" + name + "\",\"couponOnceNums\":10,\"couponOnceNumd\":3}");
        call(PM + "getStockBypromotionCode.json", "promotionCode", name).andExpect(jsonPath("$.dataObj.stock", is(7)));
        call(PM + "getStockBypromotionCode.json", "promotionCode", "NONE").andExpect(jsonPath("$.msg", is("活动已结束")));
    }

    @Test
    void buyerFindsPromotionsForGoods() throws Exception {
        String code = saveAndRead(PM + "savePromotion.json", null, null);
        call(PM + "queryPromotionListByGoodsCode.json", "goodsCode", "G-" + name)
                .andExpect(jsonPath("$[?(@.promotionCode == '" + code + "')]").exists());
    }

    @Test
    void promotionTargets() throws Exception {
        String code = saveAndRead(PM + "savePromotion.json", null, null);
        call(PM + "savePromotionTarget.json", "paramStr", "{\"promotionCode\":\"" + code + "\",\"promotionName\":\"" + name + "-b\"}")
                .andExpect(jsonPath("$.success", is(true)));
        call(PP + "getPromotionByCode.json", "promotionCode", code).andExpect(jsonPath("$.promotionName", is(name + "-b")));
    }

    @Test
    void loadActivePromotions() throws Exception {
        call(PM + "loadPromotionIn.json").andExpect(jsonPath("$.success", is(true)));
    }

    @Test
    void platformPromotionMaintenance() throws Exception {
        String code = saveAndRead(PP + "savePromotionFullSub.json", "0002", "PLAT-PM");
        String found = call(PP + "getPromotionByCode.json", "promotionCode", code).andReturn().getResponse().getContentAsString();
        String promotionId = String.valueOf((Integer) JsonPath.read(found, "$.promotionId"));
        call(PP + "updatePromotionState.json", "promotionId", promotionId, "dataState", "1", "oldDataState", "0").andExpect(jsonPath("$.success", is(true)));
        call(PP + "updatePromotionStateStop.json", "promotionId", promotionId).andExpect(jsonPath("$.success", is(true)));
        call(PP + "getPromotionByCode.json", "promotionCode", code).andExpect(jsonPath("$.dataState", is(3)));
        call(PP + "updatePromotionStateStop.json", "promotionId", promotionId).andExpect(jsonPath("$.success", is(false)));
    }

    @Test
    void platformThresholdActivitiesList() throws Exception {
        saveAndRead(PP + "savePromotionFullSub.json", "0002", "PLAT-PM");
        call(PP + "queryPromotionPageFullSub.json", "promotionName", name).andExpect(jsonPath("$.total", is(1)));
    }

    @Test
    void platformCashVoucher() throws Exception {
        saveAndRead(PP + "savePromotionCasheQuivalent.json", null, "PLAT-PM");
    }

    @Test
    void platformCouponClaims() throws Exception {
        call(PP + "queryUsercouponAllPage.json", "promotionCode", name).andExpect(jsonPath("$.total", is(0)));
    }

    @Test
    void platformSeckill() throws Exception {
        saveAndRead(PP + "savePromotionSeckill.json", null, "PLAT-PM");
    }

    @Test
    void platformQuantityDeal() throws Exception {
        saveAndRead(PP + "savePromotionOpenNpartsYfold.json", null, "PLAT-PM");
    }

    @Test
    void platformCourtesy() throws Exception {
        saveAndRead(PP + "saveCourtesyOfRegistration.json", null, "PLAT-PM");
    }

    /** a coupon is received while the promotion (in the cache) has coupons left */
    @Test
    void userCouponRecord() throws Exception {
        call(UC + "saveUsercoupon.json", "promotionCode", name).andExpect(jsonPath("$.success", is(true)));
        SupDisUtil.setMap("pm-promotion", name + "-" + TENANT, "{\"promotionCode\":\"" + name + "\",\"couponOnceNums\":3,\"couponOnceNumd\":4}");
        call(UC + "saveUsercoupon.json", "promotionCode", name).andExpect(jsonPath("$.msg", is("已领完")));
        mockMvc.perform(post(UC + "saveUsercoupon.json").param("promotionCode", name)).andExpect(jsonPath("$.msg", is("请登录")));
    }

    @Test
    void buyerCouponWallet() throws Exception {
        call(UC + "saveUsercoupon.json", "promotionCode", name).andExpect(jsonPath("$.success", is(true)));
        call(UC + "queryUsercouponPageForC.json", "promotionCode", name).andExpect(jsonPath("$.list[0].promotionCode", is(name)));
    }

    @Test
    void adminCouponClaims() throws Exception {
        call(UC + "saveUsercoupon.json", "promotionCode", name).andExpect(jsonPath("$.success", is(true)));
        call(UC + "queryUsercouponPageForPlat.json", "promotionCode", name).andExpect(jsonPath("$.total", is(1)));
    }
}
