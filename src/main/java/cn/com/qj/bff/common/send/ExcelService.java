/*
 * Starts Excel exports without waiting for them. Each method packs the conditions as JSON,
 * together with the apiRouter, into a gateway call and passes it to sendMesReBeanInAsync. Callers
 * therefore get no result or error back.
 */
package cn.com.qj.bff.common.send;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 导出服务：把导出的查询接口apiRouter与条件交给平台的导出服务，异步生成Excel文件
 */
@Service
public class ExcelService {

    @Autowired
    private HtmlIBaseService htmlIBaseService;

    public void exportExcel(Map<String, Object> map, String apiRouter) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("ex.excel.exportExcel");
        pmap.putParamToJson("map", map);
        pmap.putParam("apiRouter", apiRouter);
        htmlIBaseService.sendMesReBeanInAsync(pmap);
    }

    public void exportComExcel(HttpServletRequest request, Map<String, Object> map, Map<String, Object> infoMap, String apiRouter) {
        // Follows the same flow as exportExcel under a different apiCode, and sends infoMap as a
        // second JSON parameter.
        PostParamMap<String, Object> pmap = new PostParamMap<>("ex.excel.exportComExcel");
        pmap.putParamToJson("map", map);
        pmap.putParamToJson("infoMap", infoMap);
        pmap.putParam("apiRouter", apiRouter);
        htmlIBaseService.sendMesReBeanInAsync(pmap);
    }
}
