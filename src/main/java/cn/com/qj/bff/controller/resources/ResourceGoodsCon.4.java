package cn.com.qj.bff.controller.resources;

import cn.com.qj.bff.common.bean.FmFileDomainBean;
import cn.com.qj.bff.common.bean.FmFileReDomainBean;
import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.util.ExportExcelUtlis;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.domain.rs.ExcelExportTemplate;
import cn.com.qj.bff.domain.rs.RsClasstreeReDomain;
import cn.com.qj.bff.domain.rs.RsResourceGoodsReDomain;
import cn.com.qj.bff.service.rs.RsClasstreeService;
import cn.com.qj.bff.service.rs.RsResourceGoodsService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.talvibex.laser.service.suppercore.cache.dis.SupDisUtil;
import com.talvibex.laser.service.suppercore.file.FileBean;
import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;
import com.talvibex.laser.service.tool.codec.Base64;
import com.talvibex.laser.service.tool.util.JsonUtil;
import com.talvibex.laser.service.tool.util.ListUtil;
import com.talvibex.laser.service.tool.util.MapUtil;
import com.talvibex.laser.service.tool.util.StringUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.collections.MapUtils;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/web/rs/resourceGoods", name = "商品")
public class ResourceGoodsCon extends SpringmvcController {

    private static String CODE = "rs.resourceGoods.con";

    @Autowired
    private RsResourceGoodsService rsResourceGoodsService;

    @Autowired
    private RsClasstreeService rsClasstreeService;

    /**
     * 商品分页列表-虚拟发布
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryResGoodsFromXnRel.json", name = "查询商品分页列表-虚拟发布")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResGoodsFromXnRel(HttpServletRequest request) {
        Map<String, Object> param = assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsOrigin", "0");
        param.put("goodsType", "07");
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    /**
     * 商品分页列表-虚拟编辑
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryResGoodsFromXnEdit.json", name = "查询商品分页列表-虚拟编辑")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResGoodsFromXnEdit(HttpServletRequest request) {
        Map<String, Object> param = assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    /**
     * 商品分页列表-福点编辑
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryResGoodsFromFdEdit.json", name = "查询商品分页列表-福点编辑")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResGoodsFromFdEdit(HttpServletRequest request) {
        Map<String, Object> param = assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    /**
     * 商品分页列表-虚拟
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryResourceGoodsFromXn.json", name = "查询商品分页列表-虚拟")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsFromXn(HttpServletRequest request) {
        Map<String, Object> param = assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsOrigin", "0");
        param.put("validFlag", true);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    /**
     * 商品分页列表-福点
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryResourceGoodsFromFd.json", name = "查询商品分页列表-福点")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsFromFd(HttpServletRequest request) {
        Map<String, Object> param = assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsOrigin", "10");
        param.put("validFlag", true);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    /**
     * 商品分页列表-套餐
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryResourceGoodsFromTc.json", name = "查询商品分页列表-套餐")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsFromTc(HttpServletRequest request) {
        Map<String, Object> param = getPlatMemberCodeQueryMapParams(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsOrigin", "8");
        param.put("validFlag", true);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    /**
     * 商品分页列表-套餐编辑
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryResGooFromTcEdit.json", name = "查询商品分页列表-套餐编辑")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResGooFromTcEdit(HttpServletRequest request) {
        Map<String, Object> param = assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    /**
     * 推荐商品-平台代发
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryResGoodsFromRepRel.json", name = "推荐商品-平台代发")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResGoodsFromRepRel(HttpServletRequest request) {
        Map<String, Object> param = assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsOrigin", "0");
        param.put("validFlag", true);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    /**
     * 平台查询商品分页列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryResourceGoodsPageByPlant.json", name = "平台查询商品分页列表")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPageByPlant(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        Map<String, Object> infoMap = new HashMap<>();
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        SupQueryResult<RsResourceGoodsReDomain> rsResourceGoodsReDomainSupQueryResult = rsResourceGoodsService.queryResourceGoodsPage(param);
        if (ListUtil.isNotEmpty(rsResourceGoodsReDomainSupQueryResult.getList())) {
            String fileName = "商品列表";
            List<SupQueryResult<RsResourceGoodsReDomain>> resultList = new ArrayList<>();
            String exportFlag = (null == param || null == param.get("exportFlag")) ? "false" : (String) param.get("exportFlag");
            Boolean flag = Boolean.valueOf(exportFlag);
            if(flag){
                UserSession userSession = getUserSession(request);
                String userCode = (null == userSession) ? null : userSession.getUserCode();
                infoMap.put("userCode",userCode);
                List<Map<String,Object>> jsonToList =null;
                infoMap.put("fileName", fileName);
                infoMap.put("headMap", ExcelExportTemplate.covertResourGoodsExcelParam());
                try{
                    resultList.add(rsResourceGoodsReDomainSupQueryResult);
                    List<RsResourceGoodsReDomain> list = rsResourceGoodsReDomainSupQueryResult.getList();
                    String json = JsonUtil.buildNormalBinder().toJson(list);
                    jsonToList = JsonUtil.buildNormalBinder().getJsonToListByMap(json, Object.class);
                    exportExcel(request, param,infoMap,jsonToList);
                    return null;
                }catch (Exception e){
                    logger.error(CODE + ".excelExportGoods.exportExcel", "导出异常！", e);
                    return null;
                }
            }
        }
        return rsResourceGoodsReDomainSupQueryResult;
    }

    /**
     * 导出
     * @param request
     * @param paramMap
     * @param infoMap ->headMap  List<Map<String,String>> keys is dataName showName
     * @param fromDataList
     */
    public void exportExcel(HttpServletRequest request,Map<String,Object> paramMap,Map<String,Object> infoMap,List<Map<String,Object>> fromDataList){
        logger.info("=======================传入的数量==================="+fromDataList.size());
        logger.error("paramMap-_=+is",paramMap);
        if(MapUtil.isEmpty(paramMap) || MapUtil.isEmpty(infoMap)){
            logger.error("SpringmvnNewController.exportComExcel", "param is null");
            return;
        }
        String  tenantCode = MapUtils.getString(paramMap,"tenantCode");
        //步骤2、获得当前用户
        if (null == infoMap.get("userCode")) {
            logger.error("SpringmvnNewController.exportComExcel","userCode is null");
            return;
        }
        String userCode = (String) infoMap.get("userCode");
        //步骤3-1、获取当前时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        long timeMillis = System.currentTimeMillis();
        String formatData = sdf.format(timeMillis);
        //步骤3-2、获取名称
        String fileName = (null == infoMap.get("fileName")) ? "" : (String) infoMap.get("fileName");
        fileName = formatData + "-" +fileName;
        //步骤3-3、获取表头
        List<String> excelHeader = new ArrayList<>();
        Object headMap = infoMap.get("headMap");
        if (null == headMap) {
            logger.error("SpringmvnNewController.exportComExcel.headMap"," =:= "+infoMap);
            return;
        }
        List<Map<String, Object>> headMapList = JsonUtil.buildNormalBinder().getJsonToListByMap(JsonUtil.buildNormalBinder().toJson(headMap), Object.class);
        if (ListUtil.isEmpty(headMapList)) {
            logger.error("SpringmvnNewController.exportComExcel.headMapList"," is null "+JsonUtil.buildNormalBinder().toJson(headMap));
            return;
        }
        for (Map<String, Object> map : headMapList) {
            String showName = map.get("showName").toString();
            excelHeader.add(showName);
        }
        String[] headers = excelHeader.toArray(new String[excelHeader.size()]);
        //步骤3-4 创建工作薄
        HSSFWorkbook workbook = new HSSFWorkbook();
        HSSFSheet sheet = workbook.createSheet(fileName);
        HSSFRow row = sheet.createRow(0);
        for (short i = 0; i < headers.length; i++) {
            HSSFCell cell = row.createCell(i);
            HSSFRichTextString text = new HSSFRichTextString(headers[i]);
            cell.setCellValue(text);
            HSSFCellStyle setBorder = workbook.createCellStyle();
            HSSFFont font = workbook.createFont();
            font.setFontName("仿宋_GB2312");
            font.setFontHeightInPoints((short) 10);
            font.setBold(true);
            setBorder.setFont(font);
            cell.setCellStyle(setBorder);
        }
        //步骤4-1、获得数据
        int empCount = 0;
        List<Object[]> dataList = new ArrayList<>();
        String value = "";
        ArrayList<String> data = null;
        for(Map<String,Object> map: fromDataList){
            data = new ArrayList<>();
            for (Map<String, Object> map1 : headMapList) {
                value = "";
                String beanName = map1.get("dataName").toString();
                if (StringUtils.isNotBlank(beanName)) {
                    if ("gmtModified".equals(beanName)){
                        Object date = map.get(beanName);
                        logger.info("时间:"+date);
                        value = null == map.get(beanName) ? "" : String.valueOf(map.get(beanName));
                    }else {
                        value = null == map.get(beanName) ? "" : String.valueOf(map.get(beanName));
                    }
                    if ("null".equals(value)){
                        value = "";
                    }
                }
                data.add(value);
            }
            Object[] array = data.toArray(new String[data.size()]);
            dataList.add(array);
            logger.info("================================数量=================================="+dataList.size());
        }
        try {
            ExportExcelUtlis.exportExcel(sheet, row, headers, dataList, "yyyy-MM-dd HH:mm:ss", empCount);
        } catch (Exception e) {
            logger.error("SpringmvnNewController.exportComExcel.exportExcel", "Exception");
            return;
        }
        //步骤6、获得存放的路径
        String fileType = "xls";
        String tempPath = (request.getSession().getServletContext().getRealPath("/")) + "../../temp/" + fileName + "." + fileType;
        if (StringUtils.isBlank(tempPath)) {
            logger.error("SpringmvnNewController.exportComExcel.tempPath", tempPath);
            return;
        }
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(tempPath);
            workbook.write(outputStream);
            outputStream.flush();
        } catch (IOException e) {
            logger.error("SpringmvnNewController.exportComExcel.close", e);
            return;
        } finally {
            if (null != outputStream) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                }
            }
        }
        //步骤7、获得文件字节碼
        byte[] bytes = null;
        try {
            bytes = ExportExcelUtlis.InputStreamByteArray(tempPath);
        } catch (Exception e) {
            logger.error("SpringmvnNewController.exportComExcel.InputStreamByteArray", "Exception");
            return;
        }
        //步骤8、保存到文件表
        saveExcel(bytes, fileName, userCode, fileType,tenantCode);
    }

    /**
     * 格式化日期
     * @param date
     * @return
     */
    private static String dateFormat(Date date){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(date);
    }

    /**
     * 9、保存文件
     * @param bytes
     * @param fileName
     * @param userCode
     */
    public void saveExcel(byte[] bytes,String fileName,String userCode,String fileType,String tenantCode){
        if(bytes == null || bytes.length<=0 || StringUtils.isBlank(fileName) || StringUtils.isBlank(tenantCode)){
            logger.error("SpringmvnNewController.exportComExcel.saveExcel",(bytes == null ? 0 : bytes.length)+"-"+fileName+"-"+userCode+"--"+fileType+"-"+tenantCode);
            return;
        }
        //10、设置属性
        FmFileReDomainBean fmFileReDomainBean = new FmFileReDomainBean();
        fmFileReDomainBean.setFileName(fileName);//文件名字
        fmFileReDomainBean.setFileOwner(userCode);//文件所有者
        fmFileReDomainBean.setFileType("0");//文件来源
        fmFileReDomainBean.setFileContext(bytes);//文件内容
        //步骤11、设置属性
        FileBean fileBean = new FileBean();
        fileBean.setBytes(Base64.encodeBase64(bytes));//文件内容
        fileBean.setFileType(fileType);//excel
        fileBean.setOriginalFilename(fileName);//文件名字
        fileBean.setSize(Long.valueOf(1));//文件大小
        saveFile(fileBean, tenantCode, "FILE_11", fmFileReDomainBean);
    }

    /**
     * 保存文件
     * @param fileBean
     * @param tenantCode
     * @param fileSort
     * @param FmFileDomainBeanBean
     * @return
     */
    private FmFileReDomainBean saveFile(FileBean fileBean, String tenantCode, String fileSort,FmFileDomainBean FmFileDomainBeanBean) {
        if (null == FmFileDomainBeanBean || null == fileBean){
            logger.error("SpringmvnNewController.exportComExcel.saveFile", "param is null");
            return null;
        }
        FmFileReDomainBean fmFileReDomainBean = null;
        try {
            PostParamMap<String, Object> pmap = new PostParamMap<String, Object>(
                    "fm.file.saveFile");
            FmFileDomainBeanBean.setFileType("0");//文件类型
            FmFileDomainBeanBean.setFileSort(StringUtils.isBlank(fileSort)?"FILE_02":fileSort);
            FmFileDomainBeanBean.setTenantCode(tenantCode);//租户编码
            FmFileDomainBeanBean.setRootPath(tenantCode + "/");//本地路径
            List<FileBean> fileBeanList = new ArrayList<FileBean>();//文件内容列表
            fileBeanList.add(fileBean);
            pmap.putParamToJson("fmFileDomainBean", FmFileDomainBeanBean);//文件属性
            pmap.putParamToJson("fileBeanList", fileBeanList);//文件内容
            String key = "filePath";
            String settingType = "0";
            fmFileReDomainBean = (FmFileReDomainBean) htmlIBaseService
                    .senReObject(pmap, FmFileReDomainBean.class);
            String httpPath = SupDisUtil.getMap("DdFalgSetting-key", tenantCode + "-"
                    + settingType + "-" + key);
            if (StringUtils.isBlank(httpPath)) {
                httpPath = SupDisUtil.getMap("DdFalgSetting-key", "00000000"
                        + "-" + settingType + "-" + key);
            }
            String fileUrl = fmFileReDomainBean.getFileUrl();
            if (StringUtils.isNotBlank(fileUrl)) {
                String separator = System.getProperties().getProperty("file.separator");
                if (fileUrl.startsWith("/") || fileUrl.startsWith("\\")) {
                    separator = "";
                }
                fmFileReDomainBean.setFileUrl(httpPath + separator + fileUrl);
            }
            fmFileReDomainBean.setRootPath(fileUrl);
            return fmFileReDomainBean;
        } catch (Exception e) {
            logger.error("SpringmvnNewController.exportComExcel.saveFile", "Exception",e);
        }
        return null;
    }

    /**
     * 商品分页列表-根据当前用户查询
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryResGoodsPageByMemCode.json", name = "商品分页列表-根据当前用户查询")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResGoodsPageByMemCode(HttpServletRequest request) {
        return queryResGoodsPageByMemCodeCom(request);
    }

    /**
     * 商品分页列表-根据当前用户查询
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryResGoodsPage.json", name = "商品分页列表-根据当前用户查询")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResGoodsPage(HttpServletRequest request) {
        return queryResGoodsPageByMemCodeCom(request);
    }

    /**
     * 商品分页列表-根据当前用户查询
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryResGoodsPageGift.json", name = "商品分页列表-根据当前用户查询")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResGoodsPageGift(HttpServletRequest request) {

        return queryResGoodsPageByMemCodeCom(request);
    }

    /**
     * 商品分页列表-根据当前用户查询
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryResGoodsPageSmallKind.json", name = "商品分页列表-根据当前用户查询")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResGoodsPageSmallKind(HttpServletRequest request) {
        return queryResGoodsPageByMemCodeCom(request);
    }


    private SupQueryResult<RsResourceGoodsReDomain> queryResGoodsPageByMemCodeCom(HttpServletRequest request) {
        Map<String, Object> param = assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("validFlag", true);

        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }
    /**
     * 商品分页列表-根据当前用户查询
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryResGoodsPageByMemCodeForAt.json", name = "商品分页列表-根据当前用户查询")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResGoodsPageByMemCodeForAt(HttpServletRequest request) {
        return queryResGoodsPageByMemCodeForAtCom(request);
    }

    /**
     * 商品分页列表-根据平台查询
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryResGoodsAtPageByMemCodeForPlat.json", name = "商品分页列表-根据平台查询")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResGoodsAtPageByMemCodeForPlat(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("orderStr", "GOODS_ID DESC");
            param.put("fuzzy", true);
        }
        param.put("validFlag", true);
        param.put("goodsOrigin", "19");
        String ginfoCode = (String) param.get("ginfoCode");
        if ("Deal".equals(ginfoCode)) {
            param.put("goodsOrdnumMin", 0);
        }
        if ("0".equals(ginfoCode)) {
            param.remove("ginfoCode");
            param.put("ginfoFlag", true);
        }

        String classCodeAll = (String) param.get("classtreeCode");
        if (StringUtils.isNotBlank(classCodeAll)) {
            List<RsClasstreeReDomain> rsClasstreeList = rsClasstreeService.queryClasstreeByParent(classCodeAll, null, getTenantCode(request));
            String classtreeCode = makeRsClasstreeListToStr(rsClasstreeList);
            if (StringUtils.isBlank(classtreeCode)) {
                classtreeCode = classCodeAll;
            }

            logger.error(CODE + "queryResGoodsAtPageByMemCodeForPlat.json===", classtreeCode);
            param.put("classtreeCode", classtreeCode);

        }

        logger.error(CODE + ".queryResGoodsAtPageByMemCodeForPlat.json.param", JsonUtil.buildNormalBinder().toJson(param));

        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

}
