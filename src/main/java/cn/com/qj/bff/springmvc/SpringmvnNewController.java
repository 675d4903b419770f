/*
 * Extends the base controller with a company-code lookup, a member-to-channel cache lookup and a
 * spreadsheet export. exportComExcel sends the caller's query to the route named by apiCode,
 * flattens the JSON reply into row maps with makeExcelData, and lays the rows out as an xls sheet
 * using the header list in infoMap. It then stores the file through the fm.file.saveFile route
 * under the tenant from getTenantCode.
 */
package cn.com.qj.bff.springmvc;

import cn.com.qj.bff.common.bean.DisChannel;
import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.domain.fm.FmFileDomainBean;

import com.talvibex.laser.service.suppercore.cache.dis.SupDisUtil;
import com.talvibex.laser.service.suppercore.file.FileBean;
import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;
import com.talvibex.laser.service.tool.codec.Base64;
import com.talvibex.laser.service.tool.util.JsonUtil;
import com.talvibex.laser.service.tool.util.StringUtils;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * 新版控制器基类：在SpringmvcController的请求处理上加公司、营销渠道与导出
 */
public class SpringmvnNewController extends SpringmvcController {

    /**
     * 当前公司：请求参数companyCode，否则为登录用户的公司
     */
    protected String getCompanyCode(HttpServletRequest request) {
        // Unlike getRequestValue, the parameter is not trimmed; a blank value is replaced by the
        // session's company, and with no login the blank or null value itself is returned.
        String companyCode = request.getParameter("companyCode");
        UserSession userSession = getUserSession(request);
        if (StringUtils.isBlank(companyCode) && null != userSession) {
            companyCode = userSession.getCompanyCode();
        }
        return companyCode;
    }

    /**
     * 会员的渠道代码，取自缓存中的会员渠道
     */
    protected String getChannelByMem(String memberCode, HttpServletRequest request) {
        // Key is member code, a literal -0-, then tenant.
        DisChannel disChannel = SupDisUtil.getMapJson("DisChannel-memberCode", memberCode + "-0-" + getTenantCode(request), DisChannel.class);
        return null == disChannel ? null : disChannel.getChannelCode();
    }

    /**
     * 导出：按apiCode查询param的数据，按infoMap.headMap（showName表头、dataName取值；列表或其JSON串）生成xls，
     * 以infoMap.userCode为所有人保存到文件服务（FILE_11）
     */
    protected void exportComExcel(HttpServletRequest request, Map<String, Object> param, Map<String, Object> infoMap, String apiCode, String excelTemplate) throws Exception {
        PostParamMap<String, Object> pmap = new PostParamMap<>(apiCode);
        pmap.putParamToJson("map", param);
        // The reply is read as raw JSON so makeExcelData can accept either a paged result or a
        // single object.
        List<Map<String, Object>> dataList = makeExcelData(htmlIBaseService.sendMesReJson(pmap), apiCode, excelTemplate);
        if (null == dataList) {
            dataList = new ArrayList<>();
        }
        Object headMap = infoMap.get("headMap");
        // headMap may arrive as a JSON string or as an object; the object form is turned into JSON
        // first so both parse to the same list of header maps.
        List<Map<String, Object>> headList = JsonUtil.buildNormalBinder().getJsonToListByMap(headMap instanceof String ? (String) headMap : JsonUtil.buildNormalBinder().toJson(headMap), Object.class);
        // The file name is the current day as yyyyMMdd plus a hyphen and infoMap.fileName; with no
        // fileName it ends in the hyphen.
        String fileName = new SimpleDateFormat("yyyyMMdd").format(new Date()) + "-" + (null == infoMap.get("fileName") ? "" : infoMap.get("fileName"));
        HSSFWorkbook workbook = new HSSFWorkbook();
        HSSFSheet sheet = workbook.createSheet();
        // Runs to size inclusive because row 0 is the header; data row i comes from dataList entry
        // i-1. For 2 data rows and 3 headers, this gives 3 rows of 3 cells.
        for (int i = 0; i <= dataList.size(); i++) {
            HSSFRow row = sheet.createRow(i);
            for (int j = 0; j < headList.size(); j++) {
                Object value = 0 == i ? headList.get(j).get("showName") : dataList.get(i - 1).get(String.valueOf(headList.get(j).get("dataName")));
                // Every cell is written as text, and null values become empty strings.
                row.createCell(j).setCellValue(null == value ? "" : String.valueOf(value));
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The whole workbook is held in memory before upload, so export size is bounded by heap.
        workbook.write(out);
        workbook.close();
        String tenantCode = getTenantCode(request);
        FmFileDomainBean fmFileDomainBean = new FmFileDomainBean();
        fmFileDomainBean.setFileType("0");
        fmFileDomainBean.setFileSort("FILE_11");
        fmFileDomainBean.setFileName(fileName);
        fmFileDomainBean.setFileOwner((String) infoMap.get("userCode"));
        fmFileDomainBean.setTenantCode(tenantCode);
        // Files are grouped under a folder named after the tenant.
        fmFileDomainBean.setRootPath(tenantCode + "/");
        FileBean fileBean = new FileBean();
        // The upload carries Base64 text of the bytes, while size below records the raw byte
        // count.
        fileBean.setBytes(Base64.encodeBase64(out.toByteArray()));
        fileBean.setFileType("xls");
        fileBean.setOriginalFilename(fileName + ".xls");
        fileBean.setSize(out.size());
        // pmap is reused for the upload request to the file service.
        pmap = new PostParamMap<>("fm.file.saveFile");
        pmap.putParamToJson("fmFileDomainBean", fmFileDomainBean);
        pmap.putParamToJson("fileBeanList", Arrays.asList(fileBean));
        htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 导出的数据行：查询结果（分页结果的list，或单个对象）转为Map
     */
    @SuppressWarnings("unchecked")
    protected List<Map<String, Object>> makeExcelData(String json, String apiRouter, String excelTemplate) {
        List<Map<String, Object>> dataList = new ArrayList<>();
        // A blank reply yields an empty list, not null.
        if (StringUtils.isBlank(json)) {
            return dataList;
        }
        Map<String, Object> result = JsonUtil.buildNormalBinder().getJsonToMap(json, String.class, Object.class);
        if (null != result && result.get("list") instanceof List) {
            // For a reply such as {"list":[{...},{...}],"total":2}, the two list elements become
            // the rows.
            dataList.addAll((List<Map<String, Object>>) result.get("list"));
        } else if (null != result) {
            // Any reply without a list, such as {"a":1}, becomes a single row built from the whole
            // object.
            dataList.add(result);
        }
        return dataList;
    }
}
