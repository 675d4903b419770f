/*
 * Builds the column lists for promotion exports. Every list starts with the five shared PROMOTION
 * columns. The discount, preference and red-envelope variants each add the same discAmount field
 * under a different header.
 */
package cn.com.qj.bff.controller.promotion;

import cn.com.qj.bff.common.util.ExportExcelUtlis;

import java.util.List;
import java.util.Map;

/**
 * 营销导出的表头：每列showName为表头，dataName为取值的字段
 */
public class ExcelExportTemplate {

    /**
     * Holds header and field pairs in this column order, and must keep an even length for
     * excelHead.
     */
    private static final String[] PROMOTION = { "活动代码", "promotionCode", "活动名称", "promotionName", "开始时间", "promotionBegintime",
            "结束时间", "promotionEndtime", "状态", "dataState" };

    public static List<Map<String, Object>> covertPromotionDiscountExcelParam() {
        return ExportExcelUtlis.excelHead(PROMOTION, new String[] { "折扣", "discAmount" });
    }

    public static List<Map<String, Object>> covertPromotionPreferenceExcelParam() {
        return ExportExcelUtlis.excelHead(PROMOTION, new String[] { "优惠金额", "discAmount" });
    }

    public static List<Map<String, Object>> covertPromotionEnvelopeExcelParam() {
        return ExportExcelUtlis.excelHead(PROMOTION, new String[] { "红包金额", "discAmount" });
    }

    public static List<Map<String, Object>> covertreActiveExcelParam() {
        return ExportExcelUtlis.excelHead(PROMOTION);
    }

    public static List<Map<String, Object>> covertreActiveDetailedExcelParam() {
        // Gives seven columns: the five shared ones, then goods number and SKU number.
        return ExportExcelUtlis.excelHead(PROMOTION, new String[] { "商品编号", "goodsNo", "SKU编号", "skuNo" });
    }
}
