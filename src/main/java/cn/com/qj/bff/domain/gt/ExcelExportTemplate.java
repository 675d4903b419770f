/*
 * Supplies the column headers for the gift-package claim export. GIFT_USER lists each column as a
 * header label followed by the field that column reads. covertGiftUserHeadExcelParam passes that
 * array to ExportExcelUtlis.excelHead, which builds the header list.
 */
package cn.com.qj.bff.domain.gt;

import cn.com.qj.bff.common.util.ExportExcelUtlis;

import java.util.List;
import java.util.Map;

/**
 * 礼包领取导出的表头：每列showName为表头，dataName为取值的字段
 */
public class ExcelExportTemplate {

    /**
     * 28 entries form 14 label-then-field pairs. Keeping the length even and the order intact is
     * what lines each label up with its field.
     */
    private static final String[] GIFT_USER = { "礼包名称", "giftSendName", "批次号", "giftSendBatch", "公司简称", "companyShortname",
            "领取编号", "giftUserCode", "员工", "memberName", "礼包方式", "giftCtype", "礼包类型", "giftChange", "额度", "giftUserNum",
            "状态", "dataState", "约定数", "employeeNum", "审核状态", "verifyState", "发送状态", "sendState", "创建时间", "gmtCreate",
            "修改时间", "gmtModified" };

    public static List<Map<String, Object>> covertGiftUserHeadExcelParam() {
        return ExportExcelUtlis.excelHead(GIFT_USER);
    }
}
