/*
 * Drives the shopping-cart endpoints under /web/oc/shopping/ through MockMvc: each test signs in a
 * new buyer of tenant 00000000 and seeds platform goods by posting JSON to /stub/gateway. seedSku
 * and signIn are static and take the MockMvc as an argument, so they keep no state of their own.
 * addToCart adds a SKU and reads back the id of the first cart line, which later calls use to
 * edit, delete or check out that line. Codes made unique with System.nanoTime keep the tests from
 * seeing each other's carts and SKUs, which the assertions on totals and on list[0] rely on.
 */
package cn.com.qj.bff.controller.order;

import com.jayway.jsonpath.JsonPath;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MockMvc;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.emptyString;
import static org.hamcrest.Matchers.is;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * The shopping cart, through ShoppingCon, ShoppingComCon, OcShoppingService, the gateway client and the gateway stand-in.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@AutoConfigureMockMvc
public class ShoppingConTest {

    /**
     * Base path that each cart endpoint name is appended to.
     */
    private static final String CART = "/web/oc/shopping/";

    @Autowired
    private MockMvc mockMvc;

    /** the platform's goods, put into the gateway stand-in: a SKU of price 12.5 with 10 in stock; answers its id */
    public static String seedSku(MockMvc mockMvc, String skuCode) throws Exception {
        // The goods code is always "G-" plus the SKU code; addGoodsBySpec and viewItemCounts
        // rebuild it that way.
        String goodsCode = "G-" + skuCode;
        // A SKU of shop SHOP at 12.5 with 10 in stock; two of them make the 25.0 the tests expect,
        // and 11 is over the stock.
        mockMvc.perform(post("/stub/gateway").param("apiCode", "rs.sku.saveSku").param("rsSkuDomain", "{\"skuCode\":\"" + skuCode
                + "\",\"skuNo\":\"NO-" + skuCode + "\",\"goodsCode\":\"" + goodsCode + "\",\"memberCode\":\"SHOP\",\"pricesetNprice\":12.5,"
                + "\"goodsSupplynum\":10,\"goodsOneweight\":0.5,\"dataOpbillstate\":1,\"goodsType\":\"00\",\"tenantCode\":\"00000000\"}"));
        // The goods record names the goods "tea" under the same goods code.
        mockMvc.perform(post("/stub/gateway").param("apiCode", "rs.resourceGoods.saveResourceGoods").param("rsResourceGoodsDomain",
                "{\"goodsCode\":\"" + goodsCode + "\",\"goodsName\":\"tea\",\"memberCode\":\"SHOP\",\"tenantCode\":\"00000000\"}"));
        String sku = mockMvc.perform(post("/stub/gateway").param("apiCode", "rs.sku.getSkuByCode").param("skuCode", skuCode))
                .andReturn().getResponse().getContentAsString();
        // The numeric skuId is turned into text for the skuId request parameter.
        return String.valueOf((Integer) JsonPath.read(sku, "$.skuId"));
    }

    public static MockHttpSession signIn(MockMvc mockMvc, String userPcode) throws Exception {
        MockHttpSession session = new MockHttpSession();
        // The tenant matches the seeded goods, 00000000, and the user code is "U-" plus the pcode.
        mockMvc.perform(post("/stub/signin").session(session).param("userCode", "U-" + userPcode).param("userPcode", userPcode)
                .param("userName", "alice").param("tenantCode", "00000000"));
        return session;
    }

    private String unique(String prefix) {
        return prefix + System.nanoTime();
    }

    /** signs in, puts goods of a new SKU into the cart; answers the cart goods id */
    private String addToCart(MockHttpSession session, String skuId, String goodsNum) throws Exception {
        // The success assertion stops the test here if the add is refused.
        mockMvc.perform(post(CART + "addShoppingGoods.json").session(session).param("skuId", skuId).param("goodsNum", goodsNum))
                .andExpect(jsonPath("$.success", is(true)));
        // The id is taken from list[0], so callers put one SKU in the cart, or the same SKU again,
        // which adds to the existing line.
        String goods = mockMvc.perform(post(CART + "queryShoppingGoodsByUser.json").session(session))
                .andReturn().getResponse().getContentAsString();
        return String.valueOf((Integer) JsonPath.read(goods, "$.list[0].shoppingGoodsId"));
    }

    @Test
    void cartHeader() throws Exception {
        MockHttpSession session = signIn(mockMvc, unique("B"));
        // Creates an empty cart header of type 00 for the buyer.
        mockMvc.perform(post(CART + "saveShopping.json").session(session).param("shoppingType", "00"))
                .andExpect(jsonPath("$.success", is(true)));
        // The new header is the buyer's only cart and holds no packages yet.
        String page = mockMvc.perform(post(CART + "queryShoppingPage.json").session(session))
                .andExpect(jsonPath("$.total", is(1))).andExpect(jsonPath("$.list[0].shoppingpackageList.length()", is(0))).andReturn().getResponse().getContentAsString();
        String shoppingId = String.valueOf((Integer) JsonPath.read(page, "$.list[0].shoppingId"));
        // Moves the cart's state from 0 to 1, with 0 given as the state it must be in.
        mockMvc.perform(post(CART + "updateShoppingState.json").session(session).param("shoppingId", shoppingId).param("dataState", "1").param("oldDataState", "0"))
                .andExpect(jsonPath("$.success", is(true)));
        mockMvc.perform(post(CART + "getShopping.json").session(session).param("shoppingId", shoppingId)).andExpect(jsonPath("$.dataState", is(1)));
        MockHttpSession other = signIn(mockMvc, unique("B"));
        // Another buyer reading the cart gets an empty body and cannot delete it.
        mockMvc.perform(post(CART + "getShopping.json").session(other).param("shoppingId", shoppingId)).andExpect(content().string(emptyString()));
        mockMvc.perform(post(CART + "deleteShopping.json").session(other).param("shoppingId", shoppingId)).andExpect(jsonPath("$.msg", is("越权操作")));
        mockMvc.perform(post(CART + "deleteShopping.json").session(session).param("shoppingId", shoppingId)).andExpect(jsonPath("$.success", is(true)));
        mockMvc.perform(post(CART + "getShopping.json").session(session).param("shoppingId", shoppingId)).andExpect(content().string(emptyString()));
        // After the header is deleted, adding goods puts them into a new cart, which shows 2 goods
        // at 2 × 12.5 = 25.0.
        addToCart(session, seedSku(mockMvc, unique("SKU")), "2");
        mockMvc.perform(post(CART + "queryShoppingPageNew.json").session(session)).andExpect(jsonPath("$.total", is(1)))
                .andExpect(jsonPath("$.list[0].shoppingpackageList[0].goodsNum", is(2))).andExpect(jsonPath("$.list[0].shoppingpackageList[0].goodsMoney", is(25.0)));
    }

    @Test
    void addGoodsTwiceAddsUpTheSameSku() throws Exception {
        MockHttpSession session = signIn(mockMvc, unique("B"));
        String skuId = seedSku(mockMvc, unique("SKU"));
        addToCart(session, skuId, "2");
        // The second add of the same SKU joins the first line: one line with 2 + 3 = 5.
        addToCart(session, skuId, "3");
        mockMvc.perform(post(CART + "queryShoppingGoodsByUser.json").session(session))
                .andExpect(jsonPath("$.total", is(1))).andExpect(jsonPath("$.list[0].goodsCamount", is(5)));
    }

    /** the goods' SKU of the spec asked goes into the cart; a spec that none of its SKUs has is refused */
    @Test
    void addGoodsBySpec() throws Exception {
        MockHttpSession session = signIn(mockMvc, unique("B"));
        String blue = unique("SKU");
        // This SKU keeps the goods code "G-" + blue.
        seedSku(mockMvc, blue);
        String red = unique("SKU");
        // A second SKU named "red" under the same goods code G-blue, so that the goods have two
        // SKUs.
        mockMvc.perform(post("/stub/gateway").param("apiCode", "rs.sku.saveSku").param("rsSkuDomain", "{\"skuCode\":\"" + red + "\",\"skuName\":\"red\",\"goodsCode\":\"G-"
                + blue + "\",\"memberCode\":\"SHOP\",\"pricesetNprice\":12.5,\"goodsSupplynum\":10,\"dataOpbillstate\":1,\"goodsType\":\"00\",\"tenantCode\":\"00000000\"}"));
        mockMvc.perform(post(CART + "addShoppingGoodsBySpec.json").session(session).param("goodsCode", "G-" + blue).param("specStr", "red"))
                .andExpect(jsonPath("$.success", is(true)));
        // contains(red) passes only when the cart holds exactly one line and it is the red SKU.
        mockMvc.perform(post(CART + "queryShoppingGoodsByUser.json").session(session)).andExpect(jsonPath("$.list[*].skuCode", contains(red)));
        // No SKU of the goods has the spec "green", so the add is refused.
        mockMvc.perform(post(CART + "addShoppingGoodsBySpec.json").session(session).param("goodsCode", "G-" + blue).param("specStr", "green"))
                .andExpect(jsonPath("$.msg", is("规格对应的商品不存在")));
    }

    @Test
    void addGoodsChecksSignInAndStock() throws Exception {
        String skuId = seedSku(mockMvc, unique("SKU"));
        // With no session the add is refused with the not-signed-in message.
        mockMvc.perform(post(CART + "addShoppingGoods.json").param("skuId", skuId).param("goodsNum", "1"))
                .andExpect(jsonPath("$.msg", is("未登录")));
        // 11 is more than the stock of 10, so the add is refused.
        mockMvc.perform(post(CART + "addShoppingGoods.json").session(signIn(mockMvc, unique("B"))).param("skuId", skuId).param("goodsNum", "11"))
                .andExpect(jsonPath("$.msg", is("商品库存不足！")));
    }

    @Test
    void editItemQuantity() throws Exception {
        MockHttpSession session = signIn(mockMvc, unique("B"));
        String goodsId = addToCart(session, seedSku(mockMvc, unique("SKU")), "2");
        mockMvc.perform(post(CART + "updateShoppingGoodsNum.json").session(session).param("shoppingGoodsId", goodsId).param("amount", "4"))
                .andExpect(jsonPath("$.success", is(true)));
        // The line's count now reads 4.
        mockMvc.perform(post(CART + "getShoppingGoods.json").session(session).param("shoppingGoodsId", goodsId)).andExpect(jsonPath("$.goodsCamount", is(4)));
    }

    @Test
    void editItemRejectsZeroAndOtherBuyers() throws Exception {
        MockHttpSession session = signIn(mockMvc, unique("B"));
        String goodsId = addToCart(session, seedSku(mockMvc, unique("SKU")), "2");
        // An amount of 0 is refused.
        mockMvc.perform(post(CART + "updateShoppingGoodsNum.json").session(session).param("shoppingGoodsId", goodsId).param("amount", "0"))
                .andExpect(jsonPath("$.msg", is("数量须大于0")));
        // Another buyer's delete of the line is refused with the no-data message.
        mockMvc.perform(post(CART + "deleteShoppingGoods.json").session(signIn(mockMvc, unique("B"))).param("shoppingGoodsId", goodsId))
                .andExpect(jsonPath("$.msg", is("无数据")));
        // Another buyer's batch update of the line is refused.
        mockMvc.perform(post(CART + "updateShoppingGoodsNumBatch.json").session(signIn(mockMvc, unique("B")))
                .param("goodsListStr", "[{\"shoppingGoodsId\":" + goodsId + ",\"goodsCamount\":9}]")).andExpect(jsonPath("$.msg", is("越权操作")));
        // The owner's delete still succeeds, so the refused calls above left the line in place.
        mockMvc.perform(post(CART + "deleteShoppingGoods.json").session(session).param("shoppingGoodsId", goodsId))
                .andExpect(jsonPath("$.success", is(true)));
    }

    @Test
    void viewItemCounts() throws Exception {
        MockHttpSession session = signIn(mockMvc, unique("B"));
        String skuCode = unique("SKU");
        addToCart(session, seedSku(mockMvc, skuCode), "3");
        // The list entry is the count of goods, 3, rather than a goods record.
        mockMvc.perform(post(CART + "shoppingList.json").session(session)).andExpect(jsonPath("$.total", is(1))).andExpect(jsonPath("$.list[0]", is(3)));
        // The map is keyed by the goods code "G-" + skuCode and gives the count 3.
        mockMvc.perform(post(CART + "queryShoppingGoodsByUserToMap.json").session(session)).andExpect(jsonPath("$.G-" + skuCode, is(3)));
    }

    @Test
    void checkoutPreviewAndPlaceOrder() throws Exception {
        String userPcode = unique("B");
        MockHttpSession session = signIn(mockMvc, userPcode);
        String goodsId = addToCart(session, seedSku(mockMvc, unique("SKU")), "2");
        // The checkout preview prices the selected line at 2 × 12.5 = 25.0.
        mockMvc.perform(post(CART + "queryShoppingToContract.json").session(session).param("shoppingGoodsIdStr", goodsId))
                .andExpect(jsonPath("$[0].goodsMoney", is(25.0)));
        String goods = mockMvc.perform(post(CART + "getShoppingGoods.json").session(session).param("shoppingGoodsId", goodsId)).andReturn().getResponse().getContentAsString();
        // Places the order from the cart code of the line; dataObj holds the new contract.
        String placed = mockMvc.perform(post(CART + "saveContractByOcShopping.json").session(session).param("shoppingCode", (String) JsonPath.read(goods, "$.shoppingCode")))
                .andExpect(jsonPath("$.success", is(true))).andReturn().getResponse().getContentAsString();
        String contractBillcode = JsonPath.read(placed, "$.dataObj.contractBillcode");
        // The contract's buyer code is the signed-in user's pcode, and its goods money is 25.0.
        mockMvc.perform(post("/example/contract/getContractByCode.json").param("contractBillcode", contractBillcode))
                .andExpect(jsonPath("$.memberBcode", is(userPcode))).andExpect(jsonPath("$.goodsMoney", is(25.0)));
        // Paying the order answers a business order number equal to the contract bill code.
        mockMvc.perform(post("/web/pte/pay/saveOrderToPay.json").session(session).param("contractBillcode", contractBillcode).param("oauthEnvCode", "app"))
                .andExpect(jsonPath("$.businessOrderno", is(contractBillcode)));
        // The ordered goods have left the cart.
        mockMvc.perform(post(CART + "queryShoppingGoodsByUser.json").session(session)).andExpect(jsonPath("$.total", is(0)));
        // An unknown cart code is refused with the empty-cart message.
        mockMvc.perform(post(CART + "saveContractByOcShopping.json").session(session).param("shoppingCode", unique("NONE")))
                .andExpect(jsonPath("$.msg", is("购物车商品为空")));
    }

    @Test
    void preOrderChecks() throws Exception {
        MockHttpSession session = signIn(mockMvc, unique("B"));
        // A non-empty goods list passes the check, and the request with no list fails it.
        mockMvc.perform(post(CART + "checkGoodsQuality.json").session(session).param("goodsBeanStr", "[{\"skuCode\":\"S1\"}]"))
                .andExpect(jsonPath("$.success", is(true)));
        mockMvc.perform(post(CART + "checkGoodsQuality.json").session(session)).andExpect(jsonPath("$.success", is(false)));
        String skuCode = unique("SKU");
        seedSku(mockMvc, skuCode);
        // Seeds a record whose bomCode is M1 and whose bomCode1 is the SKU code plus "-spec".
        mockMvc.perform(post("/stub/gateway").param("apiCode", "oc.nvr.saveNvr")
                .param("ocNvrDomain", "{\"bomCode\":\"M1\",\"bomCode1\":\"" + skuCode + "-spec\",\"skuCode\":\"" + skuCode + "\",\"tenantCode\":\"00000000\"}"));
        // Querying with that spec and M1 as memberCode returns the seeded record's SKU, with no
        // session.
        mockMvc.perform(post(CART + "queryToNvrGoods.json").param("goodsSpec", skuCode + "-spec").param("memberCode", "M1"))
                .andExpect(jsonPath("$[0].skuCode", is(skuCode)));
    }
}
