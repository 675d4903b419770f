/*
 * Turns an uploaded workbook into lists of beans by reflection. The element class is read from the
 * subclass's generic superclass, header text is matched to fields, and each later row becomes one
 * new instance. Any failure during the read returns an empty map rather than partial data.
 */
package cn.com.qj.bff.domain.rs;

import com.talvibex.laser.service.esb.annotation.ColumnName;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.springframework.web.multipart.MultipartFile;

/**
 * 读取上传的Excel：每个工作表的首行为表头，表头对应T中@ColumnName的值或字段名，其后每行为一个T。
 * 用法：new ReadExcel&lt;T&gt;() {}.readNew(file)，由匿名子类确定T
 */
public abstract class ReadExcel<T> {

    /**
     * 按工作表名称返回各表的数据行；读取失败时为空
     */
    @SuppressWarnings("unchecked")
    public Map<String, List<T>> readNew(MultipartFile file) {
        Map<String, List<T>> result = new LinkedHashMap<>();
        // Needs a subclass that fixes T, as the anonymous-class idiom does; otherwise this cast
        // throws before the try block and the exception reaches the caller.
        Class<T> type = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        Map<String, Field> fields = new HashMap<>();
        for (Field field : type.getDeclaredFields()) {
            ColumnName columnName = field.getAnnotation(ColumnName.class);
            // An annotated field is registered under its annotation value and also under its field
            // name, unless that name is already taken.
            fields.put(null == columnName ? field.getName() : columnName.value(), field);
            fields.putIfAbsent(field.getName(), field);
        }
        DataFormatter formatter = new DataFormatter();
        try (Workbook workbook = WorkbookFactory.create(file.getInputStream())) {
            for (Sheet sheet : workbook) {
                List<T> list = new ArrayList<>();
                Row head = sheet.getRow(sheet.getFirstRowNum());
                // A sheet with no first row gets an empty list. Missing rows are skipped, but a
                // row of blank cells still adds an instance with no fields set.
                for (int i = sheet.getFirstRowNum() + 1; null != head && i <= sheet.getLastRowNum(); i++) {
                    Row row = sheet.getRow(i);
                    if (null == row) {
                        continue;
                    }
                    // T needs a no-argument constructor that can be called from here.
                    T data = type.getDeclaredConstructor().newInstance();
                    for (int j = 0; j < head.getLastCellNum(); j++) {
                        Field field = fields.get(formatter.formatCellValue(head.getCell(j)).trim());
                        String value = formatter.formatCellValue(row.getCell(j)).trim();
                        // An unknown header or an empty cell leaves the field at its default
                        // value.
                        if (null == field || value.isEmpty()) {
                            continue;
                        }
                        field.setAccessible(true);
                        // Example: "12.50" goes into a BigDecimal field as 12.50 and "3" into an
                        // Integer field as 3. Text that fails to parse ends the whole read.
                        field.set(data, BigDecimal.class == field.getType() ? new BigDecimal(value)
                                : Integer.class == field.getType() ? Integer.valueOf(value) : value);
                    }
                    list.add(data);
                }
                result.put(sheet.getSheetName(), list);
            }
        } catch (Exception e) {
            return new LinkedHashMap<>();
        }
        return result;
    }
}
