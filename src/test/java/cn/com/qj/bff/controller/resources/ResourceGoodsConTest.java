package cn.com.qj.bff.controller.resources;

import com.talvibex.laser.service.suppercore.cache.dis.SupDisUtil;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

import static org.hamcrest.Matchers.is;
import static org.hamcrest.Matchers.startsWith;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * Goods and SKUs, through ResourceGoodsCon, the rs facades, the gateway client and the gateway stand-in.
 * Its records are under a tenant of their own, whose platform member (in the cache) is PLAT-RS.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@AutoConfigureMockMvc
class ResourceGoodsConTest {

    private static final String GOODS = "/web/rs/resourceGoods/";

    private static final String TENANT = "T-RS";

    @Autowired
    private MockMvc mockMvc;

    private MockHttpSession seller;

    private String code;

    @BeforeEach
    void platformAndSeller() throws Exception {
        SupDisUtil.setMap("tmtenant-user-code", TENANT, "PLAT-RS");
        gateway("um.user.saveUserinfo", "umUserinfoDomainBean", "{\"userinfoCode\":\"PLAT-RS\",\"userinfoCompname\":\"Platform\",\"tenantCode\":\"" + TENANT + "\"}");
        seller = new MockHttpSession();
        mockMvc.perform(post("/stub/signin").session(seller).param("userCode", "U-SHOP").param("userPcode", "SHOP").param("merberCompname", "Shop")
                .param("tenantCode", TENANT));
        code = String.valueOf(System.nanoTime());
    }

    private void gateway(String apiCode, String name, String json) throws Exception {
        mockMvc.perform(post("/stub/gateway").param("apiCode", apiCode).param(name, json));
    }

    /** goods (id and code as the platform gives them) with one SKU in the stand-in; answers the goods id */
    private String seedGoods(String fields) throws Exception {
        String goodsId = String.valueOf(System.nanoTime() % 1000000000);
        gateway("rs.resourceGoods.saveResourceGoods", "rsResourceGoodsDomain", "{\"goodsId\":" + goodsId + ",\"goodsCode\":\"G" + code
                + "\",\"goodsNo\":\"GN" + code + "\",\"goodsName\":\"tea " + code + "\",\"tenantCode\":\"" + TENANT + "\"" + fields + "}");
        gateway("rs.sku.saveSku", "rsSkuDomain", "{\"skuId\":" + goodsId + ",\"skuCode\":\"S" + code + "\",\"goodsCode\":\"G" + code + "\",\"goodsNo\":\"GN"
                + code + "\",\"pricesetNprice\":12.5,\"goodsSupplynum\":10,\"dataOpbillstate\":1,\"tenantCode\":\"" + TENANT + "\"" + fields + "}");
        return goodsId;
    }

    private String newGoods(String goodsNo) {
        return "{\"goodsName\":\"green tea\",\"goodsNo\":\"" + goodsNo + "\",\"goodsType\":\"00\",\"classtreeCode\":\"CT1\",\"pntreeCode\":\"PT1\",\"rsGoodsFileDomainList\":[{\"goodsFileUrl\":\"/a.png\"}],"
                + "\"rsSkuDomainList\":[{\"skuName\":\"500g\",\"pricesetNprice\":20,\"goodsSupplynum\":10,\"rsGoodsFileDomainList\":[{\"goodsFileUrl\":\"/a.png\"}]}]}";
    }

    private ResultActions call(String path, String... params) throws Exception {
        org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder request = post(GOODS + path).session(seller);
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i], params[i + 1]);
        }
        return mockMvc.perform(request);
    }

    private void succeeds(String path, String... params) throws Exception {
        call(path, params).andExpect(jsonPath("$.success", is(true)));
    }

    @Test
    void createGoods() throws Exception {
        succeeds("saveResourceGoods.json", "paramStr", newGoods("NEW" + code));
        call("saveResourceGoods.json").andExpect(jsonPath("$.success", is(false)));
    }

    @Test
    void createGoodsRejectsAGoodsNumberInUse() throws Exception {
        seedGoods("");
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
        succeeds("updateResourceGoods.json", "paramStr", newGoods("UP" + code));
    }

    @Test
    void deleteGoods() throws Exception {
        succeeds("batchDeleteResourceGoods.json", "goodsIdStr", seedGoods(""));
    }

    @Test
    void goodsStateById() throws Exception {
        succeeds("batchUpdateGoodsStateById.json", "goodsIdStr", seedGoods(""), "dataState", "1", "oldDataState", "0");
    }

    @Test
    void auditGoods() throws Exception {
        succeeds("updateAuditResourcePass.json", "goodsIdStr", seedGoods(""));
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
        succeeds("updateAuditSkuPass.json", "skuIds", seedGoods(""));
    }

    @Test
    void skuStockAndPrice() throws Exception {
        seedGoods("");
        succeeds("updateSkuEdit.json", "skuCode", "S" + code, "goodsSupplynum", "5");
    }

    @Test
    void workflowState() throws Exception {
        succeeds("updateResourceGoodsStateGys.json", "goodsId", seedGoods(""), "dataState", "2", "oldDataState", "1");
    }

    @Test
    void goodsNumberCheck() throws Exception {
        seedGoods(",\"memberCode\":\"SHOP\"");
        call("checkGoodsNo.json", "goodsNo", "GN" + code).andExpect(jsonPath("$.msg", is("商品编号已经存在")));
        succeeds("checkGoodsNo.json", "goodsNo", "FREE" + code);
    }

    @Test
    void adminGoodsList() throws Exception {
        seedGoods(",\"memberCode\":\"SHOP\",\"goodsOrigin\":\"0\"");
        call("queryResourceGoodsPage.json", "goodsCode", "G" + code).andExpect(jsonPath("$.total", is(1)));
    }

    @Test
    void bundleGoodsList() throws Exception {
        seedGoods(",\"memberCode\":\"PLAT-RS\",\"goodsOrigin\":\"8\"");
        call("queryResourceGoodsFromTc.json", "goodsCode", "G" + code).andExpect(jsonPath("$.list[0].goodsNo", is("GN" + code)));
    }

    @Test
    void platformAuditList() throws Exception {
        seedGoods(",\"goodsOrigin\":\"6\",\"dataState\":1");
        call("queryResourceGoodsPtDsh.json", "goodsCode", "G" + code).andExpect(jsonPath("$.total", is(1)));
    }

    @Test
    void midPlatformList() throws Exception {
        seedGoods(",\"memberCode\":\"PLAT-RS\",\"goodsOrigin\":\"0\"");
        call("queryResourceGoodsPagePalt.json", "goodsCode", "G" + code).andExpect(jsonPath("$.total", is(1)));
    }

    @Test
    void skuPickerForPromotions() throws Exception {
        seedGoods("");
        call("querySimpSkuForPm.json", "skuCode", "S" + code).andExpect(jsonPath("$.list[0].pricesetNprice", is(12.5)));
    }

    @Test
    void taggedGoodsList() throws Exception {
        gateway("rs.resourceGoods.saveResourcesGoodsRtag", "rsResourceGoodsRtagDomain", "{\"goodsCode\":\"G" + code
                + "\",\"rtagCode\":\"HOT\",\"dataOpbillstate\":1,\"dataState\":2,\"tenantCode\":\"" + TENANT + "\"}");
        call("queryRtagGoodsPage.json", "goodsCode", "G" + code).andExpect(jsonPath("$.total", is(1)));
    }

    @Test
    void buyerGoodsDetail() throws Exception {
        seedGoods("");
        call("getResourceGoodsInfo.json", "goodsCode", "G" + code).andExpect(jsonPath("$.goodsName", is("tea " + code)));
    }

    /** each row is checked against the platform's classes, specs, freight templates and suppliers before any is saved */
    @Test
    void batchImportChecksEveryRow() throws Exception {
        call("importResourceGoodsBatch.json", "paramStr", "[" + newGoods("IM" + code) + "]")
                .andExpect(jsonPath("$.msg", startsWith("--第2行, 平台分类为空")));
    }

    @Test
    void erpSync() throws Exception {
        succeeds("saveGoodsInfo.json", "goodsCode", "ERP" + code);
    }

    @Test
    void shelvedCounts() throws Exception {
        seedGoods(",\"memberCode\":\"PLAT-RS\",\"dataOpbillstate\":\"1\"");
        call("queryRsBydataOp.json", "goodsCode", "G" + code).andExpect(jsonPath("$.list[0].allNum", is(1)));
    }
}
