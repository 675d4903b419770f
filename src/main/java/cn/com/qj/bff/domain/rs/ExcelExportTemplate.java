package cn.com.qj.bff.domain.rs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品导出的表头：每列showName为表头，dataName为取值的字段
 */
public class ExcelExportTemplate {

    private static final String[] GOODS = { "商品编号", "goodsNo", "商品名称", "goodsName", "分类", "classtreeName", "品牌", "brandName",
            "价格", "pricesetNprice", "库存", "goodsSupplynum", "状态", "dataOpbillstate" };

    private static List<Map<String, Object>> head(String[]... columnGroups) {
        List<Map<String, Object>> mapList = new ArrayList<>();
        for (String[] columns : columnGroups) {
            for (int i = 0; i < columns.length; i += 2) {
                Map<String, Object> paramMap = new HashMap<>();
                paramMap.put("showName", columns[i]);
                paramMap.put("dataName", columns[i + 1]);
                mapList.add(paramMap);
            }
        }
        return mapList;
    }

    public static List<Map<String, Object>> covertResourGoodsExcelParam() {
        return head(GOODS);
    }

    public static List<Map<String, Object>> covertResGoodsOutExcelParam() {
        return head(GOODS, new String[] { "SKU编号", "skuNo", "规格", "goodsSpec" });
    }

    public static List<Map<String, Object>> covertResGoodsPaltOutExcelParam() {
        return head(GOODS, new String[] { "商家", "memberName" });
    }
}
