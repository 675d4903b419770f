/*
 * Supplies the column headers for three goods exports, each built by ExportExcelUtlis.excelHead
 * from the shared GOODS pairs, with one or two further pairs added for two of them.
 */
package cn.com.qj.bff.domain.rs;

import cn.com.qj.bff.common.util.ExportExcelUtlis;

import java.util.List;
import java.util.Map;

/**
 * 商品导出的表头：每列showName为表头，dataName为取值的字段
 */
public class ExcelExportTemplate {

    /**
     * Entries alternate header text and field name, so the array length must stay even; because
     * all three methods use this one array, editing it changes all three exports.
     */
    private static final String[] GOODS = { "商品编号", "goodsNo", "商品名称", "goodsName", "分类", "classtreeName", "品牌", "brandName",
            "价格", "pricesetNprice", "库存", "goodsSupplynum", "状态", "dataOpbillstate" };

    public static List<Map<String, Object>> covertResourGoodsExcelParam() {
        return ExportExcelUtlis.excelHead(GOODS);
    }

    public static List<Map<String, Object>> covertResGoodsOutExcelParam() {
        return ExportExcelUtlis.excelHead(GOODS, new String[] { "SKU编号", "skuNo", "规格", "goodsSpec" });
    }

    public static List<Map<String, Object>> covertResGoodsPaltOutExcelParam() {
        return ExportExcelUtlis.excelHead(GOODS, new String[] { "商家", "memberName" });
    }
}
