/*
 * Provides the helpers for Excel export. They write data rows under a header row of an HSSF sheet,
 * read a finished file into memory, and turn alternating header and field arrays into showName and
 * dataName column maps.
 */
package cn.com.qj.bff.common.util;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;

/**
 * Excel导出工具
 */
public class ExportExcelUtlis {

    /**
     * 在表头行row之后写入数据行dataList（每行按表头顺序的值），offset为表头后空出的行数，日期按pattern格式化
     */
    public static void exportExcel(HSSFSheet sheet, HSSFRow row, String[] headers, List<Object[]> dataList, String pattern, int offset) throws Exception {
        // A new formatter is built on each call, since SimpleDateFormat is not thread-safe. A bad
        // pattern throws before any row is written.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        // A header at row 0 with an offset of 1 puts the data on rows 2, 3 and so on.
        int index = row.getRowNum() + 1 + offset;
        for (Object[] data : dataList) {
            HSSFRow dataRow = sheet.createRow(index++);
            // Stops at the shorter of headers and the data row, so extra values are dropped and
            // short rows leave their trailing cells unset. Every cell is written as text.
            for (int i = 0; i < headers.length && i < data.length; i++) {
                Object value = data[i];
                dataRow.createCell(i).setCellValue(null == value ? "" : value instanceof Date ? format.format((Date) value) : String.valueOf(value));
            }
        }
    }

    /**
     * 文件内容
     */
    public static byte[] InputStreamByteArray(String path) throws Exception {
        return Files.readAllBytes(Paths.get(path));
    }

    /**
     * 导出的表头：每组为“表头, 取值字段”的交替，依次转为showName、dataName
     */
    public static List<Map<String, Object>> excelHead(String[]... columnGroups) {
        List<Map<String, Object>> mapList = new ArrayList<>();
        for (String[] columns : columnGroups) {
            // Each group must have an even length, or columns[i + 1] throws. For example, {"折扣",
            // "discAmount"} becomes showName=折扣, dataName=discAmount.
            for (int i = 0; i < columns.length; i += 2) {
                Map<String, Object> paramMap = new HashMap<>();
                paramMap.put("showName", columns[i]);
                paramMap.put("dataName", columns[i + 1]);
                mapList.add(paramMap);
            }
        }
        return mapList;
    }
}
