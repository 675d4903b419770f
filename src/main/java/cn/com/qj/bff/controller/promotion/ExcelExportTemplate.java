package cn.com.qj.bff.controller.promotion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 营销导出的表头：每列showName为表头，dataName为取值的字段
 */
public class ExcelExportTemplate {

    private static final String[] PROMOTION = { "活动代码", "promotionCode", "活动名称", "promotionName", "开始时间", "promotionBegintime",
            "结束时间", "promotionEndtime", "状态", "dataState" };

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

    public static List<Map<String, Object>> covertPromotionDiscountExcelParam() {
        return head(PROMOTION, new String[] { "折扣", "discAmount" });
    }

    public static List<Map<String, Object>> covertPromotionPreferenceExcelParam() {
        return head(PROMOTION, new String[] { "优惠金额", "discAmount" });
    }

    public static List<Map<String, Object>> covertPromotionEnvelopeExcelParam() {
        return head(PROMOTION, new String[] { "红包金额", "discAmount" });
    }

    public static List<Map<String, Object>> covertreActiveExcelParam() {
        return head(PROMOTION);
    }

    public static List<Map<String, Object>> covertreActiveDetailedExcelParam() {
        return head(PROMOTION, new String[] { "商品编号", "goodsNo", "SKU编号", "skuNo" });
    }
}
