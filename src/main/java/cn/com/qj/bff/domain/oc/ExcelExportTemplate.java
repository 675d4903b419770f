/*
 * Builds column definitions for order and refund Excel exports by passing fixed string arrays to
 * ExportExcelUtlis.excelHead. Four shared arrays hold common column groups for order, receipt,
 * goods and refund data. Each public method combines one of them with others or with an inline
 * one-column array. Every array is a flat sequence of header-text and field-name pairs, so ORDER's
 * 8 strings make 4 columns.
 */
package cn.com.qj.bff.domain.oc;

import cn.com.qj.bff.common.util.ExportExcelUtlis;

import java.util.List;
import java.util.Map;

/**
 * 订单与退单导出的表头：每列showName为表头，dataName为取值的字段
 */
public class ExcelExportTemplate {

    /**
     * Entries alternate header, then field name. A new column must add both strings together, or
     * every later pair shifts by one and headers land on the wrong fields.
     */
    private static final String[] ORDER = { "订单号", "contractBillcode", "买家", "memberCname", "订单金额", "dataBmoney", "订单状态", "dataState" };

    /**
     * Its 6 strings make 3 columns. It is always passed after ORDER or REFUND and never on its
     * own.
     */
    private static final String[] RECEIPT = { "收货人", "goodsReceiptMem", "收货电话", "goodsReceiptPhone", "收货地址", "goodsReceiptArrdess" };

    /**
     * Its 10 strings make 5 columns of goods data, used after ORDER or REFUND.
     */
    private static final String[] GOODS = { "商品名称", "goodsName", "SKU名称", "skuName", "商品编号", "goodsNo", "数量", "goodsCamount", "单价", "pricesetNprice" };

    /**
     * Its 10 strings make 5 columns. Every refund export passes REFUND first instead of ORDER.
     */
    private static final String[] REFUND = { "退单号", "refundCode", "订单号", "contractBillcode", "买家", "memberBname", "退款金额", "refundMoney", "退单状态", "dataState" };

    /**
     * The same array instances reach excelHead on every call, so it must leave their contents
     * unchanged or later exports get altered headers.
     */
    public static List<Map<String, Object>> covertOrderHeadExcelParam() {
        return ExportExcelUtlis.excelHead(ORDER, new String[] { "支付时间", "contractPaydate" });
    }

    public static List<Map<String, Object>> covertOrderNewHeadExcelParam() {
        return ExportExcelUtlis.excelHead(ORDER, RECEIPT);
    }

    public static List<Map<String, Object>> covertOrderMsHeadExcelParam() {
        return ExportExcelUtlis.excelHead(ORDER, new String[] { "营销金额", "goodsPmoney" });
    }

    public static List<Map<String, Object>> covertOrderFxHeadExcelParam() {
        // ORDER, RECEIPT and one inline pair give 4 + 3 + 1 = 8 columns in the arguments.
        return ExportExcelUtlis.excelHead(ORDER, RECEIPT, new String[] { "商品数量", "goodsNum" });
    }

    public static List<Map<String, Object>> covertOrderFxDetaiHeadExcelParam() {
        // Passes the same arguments as covertYuShiOrderExcelParam: ORDER, RECEIPT and GOODS, 4 + 3
        // + 5 = 12 columns. Editing one method does not change the other.
        return ExportExcelUtlis.excelHead(ORDER, RECEIPT, GOODS);
    }

    public static List<Map<String, Object>> covertOrderPgHeadExcelParam() {
        return ExportExcelUtlis.excelHead(ORDER, new String[] { "开票状态", "contractInvstate" });
    }

    public static List<Map<String, Object>> covertOrderPgDetailHeadExcelParam() {
        return ExportExcelUtlis.excelHead(ORDER, GOODS);
    }

    public static List<Map<String, Object>> covertOrderRetailerPacketsExcelParam() {
        return ExportExcelUtlis.excelHead(ORDER, new String[] { "商品金额", "goodsMoney" });
    }

    public static List<Map<String, Object>> covertRetailerPacketsDetailExcelParam() {
        return ExportExcelUtlis.excelHead(ORDER, GOODS, new String[] { "商品金额", "goodsMoney" });
    }

    public static List<Map<String, Object>> covertScantlingOrderHeadExcelParam() {
        return ExportExcelUtlis.excelHead(ORDER, new String[] { "业务单号", "businessOrderno" });
    }

    public static List<Map<String, Object>> covertScantlingOrderExcelParam() {
        return ExportExcelUtlis.excelHead(ORDER, GOODS, new String[] { "规格单位", "partsnameNumunit" });
    }

    public static List<Map<String, Object>> covertContractPageBuiMatExcelParam() {
        return ExportExcelUtlis.excelHead(ORDER, GOODS, new String[] { "分类", "classtreeName" });
    }

    public static List<Map<String, Object>> covertDimensionOrderHeadExcelParam() {
        return ExportExcelUtlis.excelHead(ORDER, new String[] { "类目", "pntreeName" });
    }

    public static List<Map<String, Object>> covertDimensionGoodsOrderHeadExcelParam() {
        return ExportExcelUtlis.excelHead(ORDER, GOODS, new String[] { "类目", "pntreeName" });
    }

    public static List<Map<String, Object>> covertMensionmerchantsHHeadExcelParam() {
        return ExportExcelUtlis.excelHead(ORDER, new String[] { "商户号", "memberCname" });
    }

    public static List<Map<String, Object>> covertYuShiOrderExcelParam() {
        return ExportExcelUtlis.excelHead(ORDER, RECEIPT, GOODS);
    }

    public static List<Map<String, Object>> covertOcRefundHeadExcelParam() {
        // The only method that passes a single array, giving REFUND's 5 columns alone.
        return ExportExcelUtlis.excelHead(REFUND);
    }

    public static List<Map<String, Object>> covertOrderRetailerOutExcelParam() {
        return ExportExcelUtlis.excelHead(REFUND, RECEIPT);
    }

    public static List<Map<String, Object>> covertOrderPgOutExcelParam() {
        return ExportExcelUtlis.excelHead(REFUND, new String[] { "退单类型", "refundType" });
    }

    public static List<Map<String, Object>> covertOrderRefoundOutExcelParam() {
        return ExportExcelUtlis.excelHead(REFUND, GOODS);
    }
}
