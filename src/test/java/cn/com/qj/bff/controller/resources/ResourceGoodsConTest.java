/*
 * Tests the goods and SKU endpoints under /web/rs/resourceGoods/ as a seller signed in under
 * tenant T-RS. Before each test, platformAndSeller puts the tenant's platform member PLAT-RS in
 * the cache map, seeds that member's user info at the gateway, signs seller SHOP into a new
 * session and takes a new nanoTime code. Every seeded goods number, SKU code and catalog name
 * carries that code, so a test finds only its own rows. seedGoods and seedCatalog write data
 * directly through /stub/gateway, while call and succeeds post the seller's requests. The tests
 * check saves, lookups, state changes, deletes, audits, imports and counts through the JSON
 * answers.
 */
package cn.com.qj.bff.controller.resources;

import com.jayway.jsonpath.JsonPath;
import com.talvibex.laser.service.suppercore.cache.dis.SupDisUtil;

import java.io.ByteArrayOutputStream;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.is;
import static org.hamcrest.Matchers.matchesPattern;
import static org.hamcrest.Matchers.startsWith;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * Goods and SKUs, through ResourceGoodsCon, the rs facades, the gateway client and the gateway stand-in.
 * Its records are under a tenant of their own, whose platform member (in the cache) is PLAT-RS.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@AutoConfigureMockMvc
class ResourceGoodsConTest {

    /**
     * Base path of every goods endpoint that call posts to.
     */
    private static final String GOODS = "/web/rs/resourceGoods/";

    /**
     * The tenant of the seller and of every seeded record.
     */
    private static final String TENANT = "T-RS";

    /**
     * Row template for addGoods and excelImportRsGoodsBatch. %s takes the goods number, and
     * memberCode SHOP matches the signed-in seller's member code.
     */
    private static final String ROW = "{\"goodsName\":\"tea\",\"goodsNo\":\"%s\",\"memberCode\":\"SHOP\",\"goodsOrigin\":\"0\"}";

    @Autowired
    private MockMvc mockMvc;

    /**
     * The seller's session, renewed before each test and attached by call to every request.
     */
    private MockHttpSession seller;

    /**
     * A suffix renewed before each test. seedGoods, seedCatalog and the assertions all build codes
     * such as G, S and GN followed by it.
     */
    private String code;

    @BeforeEach
    void platformAndSeller() throws Exception {
        // Registers PLAT-RS as the platform member of T-RS in the cache map before each test.
        // Tests that seed goods of member PLAT-RS depend on this entry.
        SupDisUtil.setMap("tmtenant-user-code", TENANT, "PLAT-RS");
        // The platform member's company name Platform is the supplier name that the import rows
        // use.
        gateway("um.user.saveUserinfo", "umUserinfoDomainBean", "{\"userinfoCode\":\"PLAT-RS\",\"userinfoCompname\":\"Platform\",\"tenantCode\":\"" + TENANT + "\"}");
        seller = new MockHttpSession();
        // userPcode SHOP becomes the seller's member code, so goods seeded with memberCode SHOP
        // are the seller's own.
        mockMvc.perform(post("/stub/signin").session(seller).param("userCode", "U-SHOP").param("userPcode", "SHOP").param("merberCompname", "Shop")
                .param("tenantCode", TENANT));
        // Taken per test, so seeded codes never collide across tests.
        code = String.valueOf(System.nanoTime());
    }

    private void gateway(String apiCode, String name, String json) throws Exception {
        // Posts a JSON domain under the given parameter name, and apiCode picks the gateway
        // service. The answer is not checked.
        mockMvc.perform(post("/stub/gateway").param("apiCode", apiCode).param(name, json));
    }

    /** goods (id and code as the platform gives them) with one SKU in the stand-in; answers the goods id */
    private String seedGoods(String fields) throws Exception {
        // The id is kept below 10^9 so it fits in an int, which the Integer assertions rely on.
        // For example, 123456789012345 gives 789012345.
        String goodsId = String.valueOf(System.nanoTime() % 1000000000);
        // Goods code, number and name are G, GN and "tea " followed by the code. fields is spliced
        // in before the closing brace, so it must be empty or start with a comma.
        gateway("rs.resourceGoods.saveResourceGoods", "rsResourceGoodsDomain", "{\"goodsId\":" + goodsId + ",\"goodsCode\":\"G" + code
                + "\",\"goodsNo\":\"GN" + code + "\",\"goodsName\":\"tea " + code + "\",\"tenantCode\":\"" + TENANT + "\"" + fields + "}");
        // The one SKU reuses the goods id as its skuId, with price 12.5, stock 10 and
        // dataOpbillstate 1. fields goes into the SKU too, so a member code or state applies to
        // both.
        gateway("rs.sku.saveSku", "rsSkuDomain", "{\"skuId\":" + goodsId + ",\"skuCode\":\"S" + code + "\",\"skuNo\":\"SN" + code + "\",\"goodsCode\":\"G" + code + "\",\"goodsNo\":\"GN"
                + code + "\",\"pricesetNprice\":12.5,\"goodsSupplynum\":10,\"dataOpbillstate\":1,\"tenantCode\":\"" + TENANT + "\"" + fields + "}");
        return goodsId;
    }

    /** the platform's class, product type, spec and freight template that an imported row names (CT, SP and FT with the test's code), and other goods */
    private void seedCatalog() throws Exception {
        // Adds goods of the test's code beside the catalog.
        seedGoods("");
        // The tail that closes each catalog record's JSON with the tenant.
        String tenant = ",\"tenantCode\":\"" + TENANT + "\"}";
        // Class CT<code> points at product type PN<code>, which the spec below shares. The import
        // rows name the class, spec and freight template by these names.
        gateway("rs.classtree.saveClasstree", "map", "{\"classtreeCode\":\"CC" + code + "\",\"classtreeName\":\"CT" + code + "\",\"pntreeCode\":\"PN" + code + "\"" + tenant);
        gateway("rs.pntree.savePntree", "map", "{\"pntreeCode\":\"PN" + code + "\",\"pntreeName\":\"tea\",\"pntreeType\":\"00\"" + tenant);
        gateway("rs.spec.saveSpec", "map", "{\"specCode\":\"SC" + code + "\",\"specName\":\"SP" + code + "\",\"specOptionName\":\"SP" + code + "\",\"pntreeCode\":\"PN" + code + "\"" + tenant);
        // The freight template belongs to the seller SHOP.
        gateway("wl.freightTem.saveFreightExp", "map", "{\"freightExpCode\":\"FE" + code + "\",\"freightExpName\":\"FT" + code + "\",\"memberCode\":\"SHOP\"" + tenant);
    }

    /** the number of goods that the seller's goods list shows with that goods number */
    private int listed(String goodsNo) throws Exception {
        // Reads total as an int from the seller's goods list filtered by goods number.
        return JsonPath.read(call("queryResourceGoodsPage.json", "goodsNo", goodsNo).andReturn().getResponse().getContentAsString(), "$.total");
    }

    private String newGoods(String goodsNo) {
        // New goods of type 00 in class CT1 with product type PT1, one picture and one 500g SKU at
        // price 20 with stock 10. twoSkus and createGoods rewrite this text with regular
        // expressions, so its shape must stay as it is.
        return "{\"goodsName\":\"green tea\",\"goodsNo\":\"" + goodsNo + "\",\"goodsType\":\"00\",\"classtreeCode\":\"CT1\",\"pntreeCode\":\"PT1\",\"rsGoodsFileDomainList\":[{\"goodsFileUrl\":\"/a.png\"}],"
                + "\"rsSkuDomainList\":[{\"skuName\":\"500g\",\"pricesetNprice\":20,\"goodsSupplynum\":10,\"rsGoodsFileDomainList\":[{\"goodsFileUrl\":\"/a.png\"}]}]}";
    }

    private ResultActions call(String path, String... params) throws Exception {
        org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder request = post(GOODS + path).session(seller);
        // params come as name and value pairs, and an odd count fails at params[i + 1].
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i], params[i + 1]);
        }
        return mockMvc.perform(request);
    }

    private void succeeds(String path, String... params) throws Exception {
        call(path, params).andExpect(jsonPath("$.success", is(true)));
    }

    /** the saved goods are listed under the code that the answer gives */
    @Test
    void createGoods() throws Exception {
        // The save answers the generated goods code in dataObj.
        String goodsCode = JsonPath.read(call("saveResourceGoods.json", "paramStr", newGoods("NEW" + code)).andReturn().getResponse().getContentAsString(), "$.dataObj");
        call("queryResourceGoodsPage.json", "goodsNo", "NEW" + code).andExpect(jsonPath("$.list[0].goodsCode", is(goodsCode)));
        // Without paramStr, the save fails.
        call("saveResourceGoods.json").andExpect(jsonPath("$.success", is(false)));
        // goods saved with a code of their own are answered by it
        call("saveResourceGoods.json", "paramStr", newGoods("OWN" + code).replaceFirst("^\\{", "{\"goodsCode\":\"MY" + code + "\","))
                .andExpect(jsonPath("$.dataObj", is("MY" + code)));
    }

    /** goods of two SKUs, each with its code and number, as a shop saves them */
    private String twoSkus(String goodsNo, String more, String... skus) {
        // Three rewrites of newGoods. The first brace is followed by more, which must be empty or
        // end with a comma. The first SKU gains skuCode skus[0] and skuNo skus[1]. A second 1kg
        // SKU with skus[2] and skus[3] is inserted before the final brackets. An empty entry is
        // sent as empty text.
        return newGoods(goodsNo).replaceFirst("\\{", "{" + more).replaceFirst("\\[\\{\"skuName\":\"500g\"", "[{\"skuCode\":\"" + skus[0] + "\",\"skuNo\":\"" + skus[1]
                + "\",\"skuName\":\"500g\"").replaceFirst("}]}]}$", "}]},{\"skuCode\":\"" + skus[2] + "\",\"skuNo\":\"" + skus[3] + "\",\"skuName\":\"1kg\"}]}");
    }

    /** a new shop's goods: each goods number once, found by a field of their SKUs, with the warehouse rows as saved */
    @Test
    void newShopGoods() throws Exception {
        // Signs the same session in again as a new member under a new tenant T-NEW<code>, so no
        // other goods sit beside these.
        mockMvc.perform(post("/stub/signin").session(seller).param("userCode", "U-NEW").param("userPcode", "NEW" + code).param("tenantCode", "T-NEW" + code));
        // The first goods carry brand B1 and two warehouse rows, and their second SKU has an empty
        // skuNo.
        succeeds("saveResourceGoods.json", "paramStr", twoSkus("NG1" + code, "\"brandCode\":\"B1\",\"warehouseCode\":\"W1\",\"rsGoodsWhDomainList\":"
                + "[{\"warehouseCode\":\"W1\"},{\"warehouseCode\":\"W2\"}],", "K1A" + code, "K1NA" + code, "K1B" + code, ""));
        succeeds("saveResourceGoods.json", "paramStr", twoSkus("NG2" + code, "", "K2A" + code, "", "K2B" + code, "K2NB" + code));
        // Reusing goods number NG1 is refused with the same message as in
        // createGoodsRejectsAGoodsNumberInUse.
        call("saveResourceGoods.json", "paramStr", twoSkus("NG1" + code, "", "K3A" + code, "", "K3B" + code, "")).andExpect(jsonPath("$.msg", is("货品编号已经存在")));
        // A SKU code finds its goods once, with both warehouses in saved order.
        call("queryResourceGoodsPage.json", "skuCode", "K1A" + code).andExpect(jsonPath("$.list[*].goodsNo", contains("NG1" + code)))
                .andExpect(jsonPath("$.list[0].rsGoodsWhDomainList[*].warehouseCode", contains("W1", "W2")));
        call("queryResourceGoodsPage.json", "skuNo", "K2NB" + code).andExpect(jsonPath("$.list[*].goodsNo", contains("NG2" + code)));
        // No goods have brand 0.
        call("queryResourceGoodsPage.json", "brandCode", "0").andExpect(jsonPath("$.total", is(0)));
        // Given the code of one SKU, queryResGoodsFromYy answers every SKU of its goods in saved
        // order.
        call("queryResGoodsFromYy.json", "skuCode", "K2B" + code).andExpect(jsonPath("$.list[*].skuCode", contains("K2A" + code, "K2B" + code)));
    }

    @Test
    void createGoodsRejectsAGoodsNumberInUse() throws Exception {
        seedGoods("");
        // GN<code> was just seeded, so the same number is refused.
        call("saveResourceGoods.json", "paramStr", newGoods("GN" + code)).andExpect(jsonPath("$.msg", is("货品编号已经存在")));
    }

    @Test
    void createBundleGoodsAsThePlatform() throws Exception {
        succeeds("saveResourceGoodsTc.json", "paramStr", newGoods("TC" + code));
    }

    @Test
    void getGoodsForEditing() throws Exception {
        call("getResourceGoods.json", "goodsId", seedGoods("")).andExpect(jsonPath("$.goodsName", is("tea " + code)));
    }

    @Test
    void updateGoods() throws Exception {
        seedGoods("");
        // The update names a goods number other than the seeded one.
        succeeds("updateResourceGoods.json", "paramStr", newGoods("UP" + code));
    }

    /** a logical delete: the goods' state is -1; the delete of the goods takes them away */
    @Test
    void deleteGoods() throws Exception {
        String goodsId = seedGoods("");
        // goodsIdStr takes the ids to delete.
        succeeds("batchDeleteResourceGoods.json", "goodsIdStr", goodsId);
        call("getResourceGoods.json", "goodsId", goodsId).andExpect(jsonPath("$.dataState", is(-1)));
        succeeds("deleteResourceGoods.json", "goodsId", goodsId);
        call("getResourceGoods.json", "goodsId", goodsId).andExpect(content().string(""));
    }

    /** the state by id; the physical deletes of a SKU and of goods, alone and in a batch */
    @Test
    void goodsStateById() throws Exception {
        String goodsId = seedGoods("");
        // The batch moves the goods from state 0 to 1 by id.
        succeeds("batchUpdateGoodsStateById.json", "goodsIdStr", goodsId, "dataState", "1", "oldDataState", "0");
        call("getResourceGoods.json", "goodsId", goodsId).andExpect(jsonPath("$.dataState", is(1)));
        // The SKU id is read from the promotion SKU picker.
        Integer skuId = JsonPath.read(call("querySimpSkuForPm.json", "skuCode", "S" + code).andReturn().getResponse().getContentAsString(), "$.list[0].skuId");
        // updateSkuStateById takes the SKU's id under the parameter name goodsId.
        succeeds("updateSkuStateById.json", "goodsId", String.valueOf(skuId), "dataState", "-1", "oldDataState", "0");
        // With dataState -1 in the filter, the picker still finds the SKU.
        call("querySimpSkuForPm.json", "skuCode", "S" + code, "dataState", "-1").andExpect(jsonPath("$.total", is(1)));
        succeeds("deleteSkuBySkuId.json", "skuId", String.valueOf(skuId));
        // After deleteSkuBySkuId, a query without a state filter finds nothing.
        call("querySimpSkuForPm.json", "skuCode", "S" + code).andExpect(jsonPath("$.total", is(0)));
        String[] batch = { seedGoods(""), seedGoods("") };
        succeeds("deleteGoodsById.json", "goodsId", goodsId);
        // goodsIdStr is the ids joined by commas.
        succeeds("deleteBatchResourcesById.json", "goodsIdStr", String.join(",", batch));
        // Each deleted goods' get answers an empty body.
        for (String id : new String[] { goodsId, batch[0], batch[1] }) {
            call("getResourceGoods.json", "goodsId", id).andExpect(content().string(""));
        }
    }

    @Test
    void auditGoods() throws Exception {
        succeeds("updateAuditResourcePass.json", "goodsIdStr", seedGoods(""));
    }

    /** the channel acknowledges the audit request; the SKU is marked as sent (1), and as withdrawn (5) */
    @Test
    void channelAudit() throws Exception {
        // The channel code goes into both the goods and the SKU.
        String goodsId = seedGoods(",\"channelCode\":\"CH" + code + "\"");
        // The goods and SKU codes tell the endpoint which SKU to mark.
        succeeds("auditSendGoods.json", "channelCode", "CH" + code, "goodsId", goodsId, "skuCode", "S" + code);
        call("querySimpSkuForPm.json", "skuCode", "S" + code).andExpect(jsonPath("$.list[0].skuEocode", is("1")));
        // auditId 1 is sent with the same goods and SKU.
        succeeds("resetauditSendGoods.json", "auditId", "1", "goodsId", goodsId, "skuCode", "S" + code);
        call("querySimpSkuForPm.json", "skuCode", "S" + code).andExpect(jsonPath("$.list[0].skuEocode", is("5")));
    }

    @Test
    void shelveWithoutAudit() throws Exception {
        succeeds("updateAhAndAuditResourcePass.json", "goodsIdStr", seedGoods(""));
    }

    @Test
    void unshelve() throws Exception {
        succeeds("updateCannelResourceList.json", "goodsIdStr", seedGoods(""));
    }

    @Test
    void listingToggle() throws Exception {
        succeeds("updateAuditOrCannel.json", "goodsIdStr", seedGoods(""), "flag", "1");
    }

    @Test
    void skuListing() throws Exception {
        // skuIds takes the seeded id, which seedGoods also gave the SKU.
        succeeds("updateAuditSkuPass.json", "skuIds", seedGoods(""));
    }

    /** the stock and price that the seller gives are the SKU's afterwards, alone and in a batch */
    @Test
    void skuStockAndPrice() throws Exception {
        seedGoods("");
        // Stock and price are sent as text and read back as the numbers 5 and 9.5.
        succeeds("updateSkuEdit.json", "skuCode", "S" + code, "goodsSupplynum", "5", "pricesetNprice", "9.5");
        call("querySimpSkuForPm.json", "skuCode", "S" + code).andExpect(jsonPath("$.list[0].goodsSupplynum", is(5)))
                .andExpect(jsonPath("$.list[0].pricesetNprice", is(9.5)));
        // editSkuDomains is a JSON array, and this row changes only the stock.
        succeeds("updateSkuBatchEditPass.json", "editSkuDomains", "[{\"skuCode\":\"S" + code + "\",\"goodsSupplynum\":7}]");
        call("querySimpSkuForPm.json", "skuCode", "S" + code).andExpect(jsonPath("$.list[0].goodsSupplynum", is(7)));
    }

    @Test
    void workflowState() throws Exception {
        // The goods are seeded at state 1, which the transition names as oldDataState.
        String goodsId = seedGoods(",\"dataState\":1");
        succeeds("updateResourceGoodsStateGys.json", "goodsId", goodsId, "dataState", "2", "oldDataState", "1");
        call("getResourceGoods.json", "goodsId", goodsId).andExpect(jsonPath("$.dataState", is(2)));
    }

    @Test
    void goodsNumberCheck() throws Exception {
        // memberCode SHOP makes the number the seller's own. A number not in use passes the check.
        seedGoods(",\"memberCode\":\"SHOP\"");
        call("checkGoodsNo.json", "goodsNo", "GN" + code).andExpect(jsonPath("$.msg", is("商品编号已经存在")));
        succeeds("checkGoodsNo.json", "goodsNo", "FREE" + code);
    }

    /** the platform hands out a new goods number */
    @Test
    void newGoodsNumber() throws Exception {
        // The pattern requires one or more word characters.
        call("getGoodsNo.json").andExpect(jsonPath("$.success", is(true))).andExpect(jsonPath("$.dataObj", matchesPattern("\\w+")));
    }

    /** list rows carry the goods id and state that the state, audit, shelve and delete endpoints take; fuzzy, a part of the name finds them; a class finds the goods of its leaves */
    @Test
    void adminGoodsList() throws Exception {
        // Goods of the seller with origin 0.
        String goodsId = seedGoods(",\"memberCode\":\"SHOP\",\"goodsOrigin\":\"0\"");
        call("queryResourceGoodsPage.json", "goodsCode", "G" + code).andExpect(jsonPath("$.total", is(1)))
                .andExpect(jsonPath("$.list[0].goodsId", is(Integer.valueOf(goodsId)))).andExpect(jsonPath("$.list[0].dataState", is(0)));
        // Without exportFuzzy, the bare code matches no goods named "tea <code>".
        call("queryResourceGoodsPage.json", "goodsName", code).andExpect(jsonPath("$.total", is(0)));
        call("queryResourceGoodsPage.json", "goodsName", code, "exportFuzzy", "true").andExpect(jsonPath("$.list[*].goodsName", contains("tea " + code)));
        // Builds the chain CP1, CP2, CP3, each saved with its parent's code. CP1's parent CP0 is
        // never saved.
        for (int i = 1; i <= 3; i++) {
            gateway("rs.classtree.saveClasstree", "map", "{\"classtreeCode\":\"CP" + i + code + "\",\"classtreeParentcode\":\"CP" + (i - 1) + code + "\",\"tenantCode\":\"" + TENANT + "\"}");
        }
        // Goods of origin 19 in the leaf class CP3.
        String bidding = seedGoods(",\"goodsOrigin\":\"19\",\"classtreeCode\":\"CP3" + code + "\"");
        // Querying by CP1 reaches goods in CP3 two levels down. The total is 1 because the goods
        // seeded earlier have no class.
        call("queryResGoodsAtPageByMemCodeForPlat.json", "classtreeCode", "CP1" + code).andExpect(jsonPath("$.total", is(1)))
                .andExpect(jsonPath("$.list[0].goodsId", is(Integer.valueOf(bidding))));
    }

    @Test
    void bundleGoodsList() throws Exception {
        // Goods of the platform member with origin 8.
        String goodsId = seedGoods(",\"memberCode\":\"PLAT-RS\",\"goodsOrigin\":\"8\"");
        call("queryResourceGoodsFromTc.json", "goodsCode", "G" + code).andExpect(jsonPath("$.list[0].goodsNo", is("GN" + code)))
                .andExpect(jsonPath("$.list[0].goodsId", is(Integer.valueOf(goodsId)))).andExpect(jsonPath("$.list[0].dataState", is(0)));
    }

    @Test
    void platformAuditList() throws Exception {
        // Goods of origin 6 at state 1.
        String goodsId = seedGoods(",\"goodsOrigin\":\"6\",\"dataState\":1");
        call("queryResourceGoodsPtDsh.json", "goodsCode", "G" + code).andExpect(jsonPath("$.total", is(1)))
                .andExpect(jsonPath("$.list[0].goodsId", is(Integer.valueOf(goodsId)))).andExpect(jsonPath("$.list[0].dataState", is(1)));
    }

    @Test
    void midPlatformList() throws Exception {
        // Goods of the platform member with origin 0 at state 2.
        String goodsId = seedGoods(",\"memberCode\":\"PLAT-RS\",\"goodsOrigin\":\"0\",\"dataState\":2");
        call("queryResourceGoodsPagePalt.json", "goodsCode", "G" + code).andExpect(jsonPath("$.total", is(1)))
                .andExpect(jsonPath("$.list[0].goodsId", is(Integer.valueOf(goodsId)))).andExpect(jsonPath("$.list[0].dataState", is(2)));
    }

    @Test
    void skuPickerForPromotions() throws Exception {
        seedGoods("");
        // The picker answers the price that seedGoods gave.
        call("querySimpSkuForPm.json", "skuCode", "S" + code).andExpect(jsonPath("$.list[0].pricesetNprice", is(12.5)));
    }

    /** a tagged row is a goods row with its tags (the platform's rtag text) */
    @Test
    void taggedGoodsList() throws Exception {
        // rtag holds escaped JSON text inside the JSON record, and the query must parse it into
        // rsGoodsRtagReDomains. The goods id is a fixed 7.
        gateway("rs.resourceGoods.saveResourcesGoodsRtag", "map", "{\"goodsId\":7,\"goodsCode\":\"G" + code + "\",\"goodsName\":\"tea\","
                + "\"rtag\":\"{\\\"rtagCode\\\":\\\"HOT\\\",\\\"rtagName\\\":\\\"hot\\\"}\",\"dataOpbillstate\":1,\"dataState\":2,\"tenantCode\":\"" + TENANT + "\"}");
        call("queryRtagGoodsPage.json", "goodsCode", "G" + code).andExpect(jsonPath("$.total", is(1)))
                .andExpect(jsonPath("$.list[0].goodsId", is(7))).andExpect(jsonPath("$.list[0].goodsName", is("tea")))
                .andExpect(jsonPath("$.list[0].rsGoodsRtagReDomains[0].rtagName", is("hot")));
    }

    @Test
    void buyerGoodsDetail() throws Exception {
        String goodsId = seedGoods("");
        // Lookup by goods code answers the seeded name, id and state.
        call("getResourceGoodsInfo.json", "goodsCode", "G" + code).andExpect(jsonPath("$.goodsName", is("tea " + code)))
                .andExpect(jsonPath("$.goodsId", is(Integer.valueOf(goodsId)))).andExpect(jsonPath("$.dataState", is(0)));
        // Product type PT<code> needs at least one picture of sort main, and the save below
        // supplies one.
        gateway("rs.goodsFilesort.saveGoodsFilesort", "rsGoodsFilesortDomain", "{\"pntreeCode\":\"PT" + code + "\",\"goodsFileSort\":\"main\",\"goodsFileMinnum\":1,\"tenantCode\":\"" + TENANT + "\"}");
        succeeds("saveResourceGoods.json", "paramStr", "{\"goodsName\":\"tea\",\"goodsNo\":\"BD" + code + "\",\"goodsType\":\"00\",\"classtreeCode\":\"CT" + code + "\",\"pntreeCode\":\"PT" + code
                + "\",\"rsPropertiesValueDomainList\":[],\"rsGoodsFileDomainList\":[{\"goodsFileUrl\":\"/main.png\",\"goodsFileSort\":\"main\"}],\"rsSkuDomainList\":[{\"skuCode\":\"BS" + code
                + "\",\"skuNo\":\"BN" + code + "\",\"goodsNo\":\"BD" + code + "\",\"goodsSupplynum\":10,\"rsGoodsFileDomainList\":[{\"goodsFileUrl\":\"/a.png\"}]}]}");
        // The class query lists the goods with their main picture first.
        call("queryResourceGoodsByClassTreeCode.json", "classtreeCode", "CT" + code).andExpect(jsonPath("$.dataObj[0].rsGoodsFileDomainList[0].goodsFileUrl", is("/main.png")));
        call("getResourceGoodsInfoBySkuCode.json", "skuCode", "BS" + code).andExpect(jsonPath("$.rsSkuDomainList[0].skuNo", is("BN" + code)));
        String info = call("getResourceGoodsInfoBySkuNo.json", "skuNo", "BN" + code).andExpect(jsonPath("$.rsSkuDomainList[0].skuCode", is("BS" + code)))
                .andReturn().getResponse().getContentAsString();
        // Deleting the goods' only SKU leaves the goods with an empty SKU list.
        succeeds("deleteSkuBySkuId.json", "skuId", String.valueOf((Integer) JsonPath.read(info, "$.rsSkuDomainList[0].skuId")));
        call("getResourceGoods.json", "goodsId", String.valueOf((Integer) JsonPath.read(info, "$.goodsId"))).andExpect(jsonPath("$.rsSkuDomainList.length()", is(0)));
    }

    @Test
    void batchImport() throws Exception {
        seedCatalog();
        // The row names class, spec and freight template by the names seedCatalog gave. Its
        // supplier is PLAT-RS with the name Platform from platformAndSeller.
        succeeds("importResourceGoodsBatch.json", "paramStr", "[{\"goodsName\":\"tea\",\"goodsNo\":\"IM" + code + "\",\"skuNo\":\"SK" + code + "\",\"classtreeName\":\"CT"
                + code + "\",\"goodsSpec\":\"SP" + code + "\",\"pricesetNprice\":20,\"goodsAhnum\":1,\"goodsNum\":10,\"freightTemName\":\"FT" + code
                + "\",\"memberCcode\":\"PLAT-RS\",\"memberCname\":\"Platform\"}]");
        assertEquals(1, listed("IM" + code));
    }

    /** each row is checked against the platform's classes, specs, freight templates and suppliers before any is saved */
    @Test
    void batchImportChecksEveryRow() throws Exception {
        // newGoods carries no class name, and the message reports the first data row as row 2.
        call("importResourceGoodsBatch.json", "paramStr", "[" + newGoods("IM" + code) + "]")
                .andExpect(jsonPath("$.msg", startsWith("--第2行, 平台分类为空")));
    }

    /** an uploaded .xlsx is read by its column heads after the answer and its goods are listed; so are bulk-added goods */
    @Test
    void excelAndBulkImports() throws Exception {
        ByteArrayOutputStream xlsx = new ByteArrayOutputStream();
        try (XSSFWorkbook workbook = new XSSFWorkbook()) {
            Sheet sheet = workbook.createSheet("goods");
            // A head row of column names and one data row. The data row gives the goods number
            // XL<code>, SKU number SK<code>, price 20, origin 0 and supplier Platform.
            String[][] cells = { { "商品编号", "商品名称", "货品编号", "销售价", "商品来源", "供应商" }, { "XL" + code, "tea", "SK" + code, "20", "0", "Platform" } };
            for (int i = 0; i < cells.length; i++) {
                Row row = sheet.createRow(i);
                for (int j = 0; j < cells[i].length; j++) {
                    row.createCell(j).setCellValue(cells[i][j]);
                }
            }
            // Written fully before the try closes the workbook, so the bytes are complete.
            workbook.write(xlsx);
        }
        // The upload goes in the multipart field file with no content type.
        mockMvc.perform(multipart(GOODS + "importResourceGoodsBatchshop.json").file(new MockMultipartFile("file", "goods.xlsx", null, xlsx.toByteArray()))
                .session(seller)).andExpect(jsonPath("$.success", is(true)));
        // Polls the list up to 50 times, 100 ms apart, so about five seconds, until the goods
        // appear.
        for (int i = 0; i < 50 && listed("XL" + code) == 0; i++) {
            Thread.sleep(100);
        }
        assertEquals(1, listed("XL" + code));
        // addGoods takes a JSON array of rows built from ROW.
        succeeds("addGoods.json", "paramStr", "[" + String.format(ROW, "AD" + code) + "]");
        assertEquals(1, listed("AD" + code));
    }

    /** each row of the Excel import is saved by the platform, which answers {"result":"success"} or the row's error */
    @Test
    void excelRowImport() throws Exception {
        // An empty dataObj list means no row reported an error.
        call("excelImportRsGoodsBatch.json", "paramJsonList", "[" + String.format(ROW, "EX" + code) + "]").andExpect(jsonPath("$.dataObj.length()", is(0)));
        assertEquals(1, listed("EX" + code));
    }

    /** the ERP look-ups answer the one ERP record */
    @Test
    void erpLookUps() throws Exception {
        // Seeds an ERP record that both look-ups must find by goods code.
        gateway("rs.resourceGoods.saveErpBaseResourceGoods", "map", "{\"goodsCode\":\"ERP" + code + "\",\"goodsName\":\"erp tea\",\"tenantCode\":\"" + TENANT + "\"}");
        call("queryErpBaseResourceGoods.json", "goodsCode", "ERP" + code).andExpect(jsonPath("$.goodsName", is("erp tea")));
        call("queryErpBaseResourceGoodsByBOM.json", "goodsCode", "ERP" + code).andExpect(jsonPath("$.goodsName", is("erp tea")));
    }

    @Test
    void erpSync() throws Exception {
        succeeds("saveGoodsInfo.json", "goodsCode", "ERP" + code);
    }

    @Test
    void shelvedCounts() throws Exception {
        // dataOpbillstate is sent as text here.
        seedGoods(",\"memberCode\":\"PLAT-RS\",\"dataOpbillstate\":\"1\"");
        call("queryRsBydataOp.json", "goodsCode", "G" + code).andExpect(jsonPath("$.list[0].allNum", is(1)));
    }

    /** a retailer's shelved goods, split by goodsProperty1 (0: main supplier, 1: sub-suppliers) */
    @Test
    void retailerShelvedCounts() throws Exception {
        // Two shelved B2B goods of the seller, one with goodsProperty1 0 and one with 1.
        String shelved = ",\"memberCode\":\"SHOP\",\"dataOpbillstate\":1,\"goodsPro\":\"10\",\"goodsClass\":\"B2B\",\"goodsProperty1\":";
        seedGoods(shelved + "\"0\"");
        seedGoods(shelved + "\"1\"");
        // Each goodsProperty1 value counts once, and allNum sums them to 2.
        call("queryRsBydataOpRetail.json", "goodsCode", "G" + code).andExpect(jsonPath("$.list[0].mainSupplier", is(1)))
                .andExpect(jsonPath("$.list[0].subSuppliers", is(1))).andExpect(jsonPath("$.list[0].allNum", is(2)));
    }

    /** new B2B SKUs of the normal and physical types (00, 30), the seller's and all */
    @Test
    void newInSevenDays() throws Exception {
        // A seller SKU of type 30.
        seedGoods(",\"memberCode\":\"SHOP\",\"goodsType\":\"30\",\"goodsPro\":\"0\",\"goodsClass\":\"B2B\"");
        call("queryRsnearSeven.json", "skuCode", "S" + code).andExpect(jsonPath("$.list[0].addNewRs", is(1)));
        call("queryRsnearSevenWrite.json", "skuCode", "S" + code).andExpect(jsonPath("$.list[0].addNewRs", is(1)));
    }

    /** the image count answers one row and the seller's SKU count; the goods without images count the platform member's SKUs */
    @Test
    void imageCounts() throws Exception {
        seedGoods(",\"memberCode\":\"SHOP\"");
        seedGoods(",\"memberCode\":\"SHOP\"");
        // Two seeded goods of SHOP share SKU code S<code>, so the total is 2 while the list holds
        // one row.
        call("queryRsImgPicNum.json", "skuCode", "S" + code).andExpect(jsonPath("$.total", is(2))).andExpect(jsonPath("$.list.length()", is(1)));
        seedGoods(",\"memberCode\":\"PLAT-RS\"");
        // Only the goods of PLAT-RS are counted, so the total is 1 though three goods share the
        // code.
        call("nullImgGoods.json", "skuCode", "S" + code).andExpect(jsonPath("$.total", is(1)));
    }

    /** the seller's SKUs that the platform found sensitive words in */
    @Test
    void sensitiveWordSkus() throws Exception {
        // Seeds a flagged SKU of the seller that the page query finds by SKU code.
        gateway("rs.sku.saveSkuSensit", "map", "{\"skuCode\":\"S" + code + "\",\"skuName\":\"bad tea\",\"memberCode\":\"SHOP\",\"tenantCode\":\"" + TENANT + "\"}");
        call("querySkuSensitPage.json", "skuCode", "S" + code).andExpect(jsonPath("$.list[0].skuName", is("bad tea")));
    }
}
