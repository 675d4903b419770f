package cn.com.qj.bff.controller.order;
import cn.com.qj.bff.common.util.ExportExcelUtlis;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.at.DdFalgSettingReDomain;
import cn.com.qj.bff.domain.ct.CtCustrelReDomain;
import cn.com.qj.bff.domain.da.DaOpsumOrderlistReDomain;
import cn.com.qj.bff.domain.fm.FmFileReDomainBean;
import cn.com.qj.bff.domain.oc.OcCommissionStatisticsDomain;
import cn.com.qj.bff.domain.oc.OrderDomain;
import cn.com.qj.bff.domain.org.OrgUserBean;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.domain.vd.VdFaccountInfo;
import cn.com.qj.bff.service.ct.CtCustrelService;
import cn.com.qj.bff.service.da.DaOpsumOrderlistService;
import cn.com.qj.bff.service.dd.DdFalgSettingService;
import cn.com.qj.bff.service.oc.OcShoppingService;
import cn.com.qj.bff.service.org.OrgCompanyService;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.service.vd.VdFaccountOuterService;
import cn.com.qj.bff.springmvc.SpringmvnNewController;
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
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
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

public class ContractComCon extends SpringmvnNewController {

    private static String CODE = "oc.contractcom.con";

    @Autowired
    private OcShoppingService ocShoppingService;
    @Autowired
    private CtCustrelService ctCustrelService;
    @Autowired
    private OrgCompanyService orgCompanyService;
    @Autowired
    private UserService userService;
    @Autowired
    private VdFaccountOuterService vdFaccountOuterService;
    @Autowired
    private DaOpsumOrderlistService daOpsumOrderlistService;
    @Autowired
    private DdFalgSettingService ddFalgSettingService;
    /**
     * 返佣统计
     * */
    protected SupQueryResult<OcCommissionStatisticsDomain> queryOcCommissionStatisticsDomain(HttpServletRequest request, Map<String, Object> map) {
        logger.error(CODE + ".queryOcCommissionStatisticsDomain","================================返佣数据统计================================");
        logger.error(CODE + ".queryOcCommissionStatisticsDomain","================================map->" + JsonUtil.buildNonEmptyBinder().toJson(map) + "================================");

        if (map.get("userinfoCode") == null || map.get("tenantCode") == null || "".equals(map.get("userinfoCode").toString().trim())) {
            logger.error(CODE + ".queryOcCommissionStatisticsDomain","请求参数为null或者为空");
            return null;
        }

        OcCommissionStatisticsDomain ocCommissionStatisticsDomain = new OcCommissionStatisticsDomain();
        //返佣总金额
        ocCommissionStatisticsDomain.setReturningServantTotal(getPteBalanceamtPriceTotal(map.get("userinfoCode").toString(),map.get("tenantCode").toString()));
        logger.error(CODE + ".queryOcCommissionStatisticsDomain","================================返佣总金额->" + ocCommissionStatisticsDomain.getReturningServantTotal() + "================================");
        //返佣余额
        ocCommissionStatisticsDomain.setRebateBalance(getVdFaccountOuterForAmount(map.get("userinfoCode").toString(), map.get("tenantCode").toString()));
        logger.error(CODE + ".queryOcCommissionStatisticsDomain","================================返佣余额->" + ocCommissionStatisticsDomain.getRebateBalance() + "================================");
        //返佣提现金额
        ocCommissionStatisticsDomain.setWithdrawalTotal(ocCommissionStatisticsDomain.getReturningServantTotal().subtract(ocCommissionStatisticsDomain.getRebateBalance()));
        logger.error(CODE + ".queryOcCommissionStatisticsDomain","================================返佣提现金额->" + ocCommissionStatisticsDomain.getWithdrawalTotal() + "================================");
        List<OcCommissionStatisticsDomain> list = new ArrayList<OcCommissionStatisticsDomain>();
        //将计算出的放入list中
        list.add(ocCommissionStatisticsDomain);

        SupQueryResult<OcCommissionStatisticsDomain> supQueryResult = new SupQueryResult<OcCommissionStatisticsDomain>();

        supQueryResult.setList(list);
        supQueryResult.setRows(list);

        return supQueryResult;
    }

    /**
     * 此方法调用会员账务接口，查出会员返佣余额
     * @param merchantCode 会员code
     * @param tenantCode 租户code
     * @return 返佣余额
     */
    private BigDecimal getVdFaccountOuterForAmount(String merchantCode,String tenantCode){
        //编码首位为2时使用201账户类型，否则使用101
        String type = String.valueOf(merchantCode.substring(0,1));
        String faccountType = "101";
        if("2".equals(type)){
            faccountType = "201";
        }
        List<VdFaccountInfo> vdFaccountInfos1 = vdFaccountOuterService.queryOuterFaccount(merchantCode, faccountType,tenantCode);
        if (ListUtil.isEmpty(vdFaccountInfos1)){
            logger.error(CODE + ".vdFaccountInfos1.null", merchantCode + "====" + faccountType + "====" + tenantCode);
            return new BigDecimal(0);
        }
        return vdFaccountInfos1.get(0).getFaccountAmount();
    }

    /**
     * 仅限pc订单保存
     *
     * */
    protected HtmlJsonReBean createOrderpc(HttpServletRequest request, String orderDomainStr, String contractType, String memberBcode, String contractProperty) {
        if (StringUtils.isBlank(orderDomainStr)) {
            //参数为空
            logger.error(CODE + ".createOrder", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        List<OrderDomain> orderDomainList = JsonUtil.buildNormalBinder().getJsonToList(orderDomainStr, OrderDomain.class);
        if (null == orderDomainList || orderDomainList.isEmpty()) {
            logger.error(CODE + ".createOrder", "orderDomainStr is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".createOrder", "UserSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        OrgUserBean orgUserBean = null;
        if (StringUtils.isNotBlank(memberBcode)) {
            orgUserBean = getOrgUserBean(memberBcode, userSession, getCompanyCode(request), userSession.getTenantCode());
        } else {
            orgUserBean = getOrgUserBeanpc(userSession.getUserPcode(), userSession, null, userSession.getTenantCode());
        }
        if (StringUtils.isNotBlank(orderDomainList.get(0).getEmployeeCode())) {
            orgUserBean.setEmployeeCode(orderDomainList.get(0).getEmployeeCode());
            orgUserBean.setEmployeeName(orderDomainList.get(0).getEmployeeName());
        }
        if (StringUtils.isNotBlank(orderDomainList.get(0).getDepartCode())) {
            orgUserBean.setDepartCode(orderDomainList.get(0).getDepartCode());
            orgUserBean.setDepartShortname(orderDomainList.get(0).getDepartShortname());
        }
        if (StringUtils.isNotBlank(orderDomainList.get(0).getDepartShortname())) {
            orgUserBean.setDepartShortname(orderDomainList.get(0).getDepartShortname());
        }
        if (StringUtils.isNotBlank(orderDomainList.get(0).getCompanyCode())) {
            orgUserBean.setCompanyCode(orderDomainList.get(0).getCompanyCode());
            orgUserBean.setCompanyShortname(orderDomainList.get(0).getCompanyShortname());
        }
        makeChannel(orderDomainList, request);
        return ocShoppingService.createOcOrderRule(orderDomainList, contractType, userSession, getProappCode(request), getOauthEnvCode(request), orgUserBean, contractProperty, memberBcode);
    }

    /**
     * 根据会员编码组装下单用户信息
     * */
    public OrgUserBean getOrgUserBeanpc(String memberBcode, UserSession userSession, String companyCode, String tenantCode) {
        if (null == userSession || StringUtils.isBlank(tenantCode)) {
            return null;
        }
        OrgUserBean orgUserBean = null;
        String userCode = userSession.getUserCode();
        if (StringUtils.isNotBlank(companyCode)) {
            orgUserBean = orgCompanyService.getEmpByUserCode(userCode, companyCode, tenantCode);
        }

        if (null == orgUserBean) {
            orgUserBean = new OrgUserBean();
        }
        orgUserBean.setMemberBcode(memberBcode);
        if (StringUtils.isNotBlank(memberBcode)) {
            SupQueryResult<CtCustrelReDomain> qcust = ctCustrelService.queryCustrelPage(getQueryMapParam("userinfoCode,tenantCode", memberBcode, tenantCode));
            if (null != qcust && ListUtil.isNotEmpty(qcust.getList())) {
                CtCustrelReDomain ctustrelReDomain = qcust.getList().get(0);
                orgUserBean.setCustrelCode(qcust.getList().get(0).getCustrelCode());
                orgUserBean.setMemberBname(qcust.getList().get(0).getCustrelName());
                orgUserBean.setCompanyCode(ctustrelReDomain.getCompanyCode());
                orgUserBean.setEmployeeCode(ctustrelReDomain.getEmployeeCode());
                orgUserBean.setEmployeeName(ctustrelReDomain.getEmployeeName());
                orgUserBean.setDepartCode(ctustrelReDomain.getDepartCode());
                orgUserBean.setDepartShortname(ctustrelReDomain.getDepartName());
                orgUserBean.setCompanyShortname(ctustrelReDomain.getCompanyShortname());
                //根据购买者member查询用户资质
                SupQueryResult<UmUserinfoReDomainBean> umUser = userService.queryUserinfoPage(getQueryMapParam("userinfoCode,tenantCode", memberBcode, tenantCode));
                if(null != umUser && ListUtil.isNotEmpty(umUser.getList())){
                    UmUserinfoReDomainBean umUserinfoReDomainBean = umUser.getList().get(0);
                    if("1".equals(umUserinfoReDomainBean.getQualityQtypeCode())){
                        //资质类型为1时，使用汇率设置中的币种
                        Map ddmap = new HashMap();
                        ddmap.put("flagSettingCode","exchangerate");
                        SupQueryResult<DdFalgSettingReDomain> ddFalgSettingReDomainSupQueryResult = (SupQueryResult<DdFalgSettingReDomain>) (SupQueryResult) ddFalgSettingService.queryFalgSettingPage(ddmap);
                        DdFalgSettingReDomain ddFalgSettingReDomain = (DdFalgSettingReDomain) ddFalgSettingReDomainSupQueryResult.getList().get(0);
                        logger.error(ddFalgSettingReDomain.toString()+"111222");
                        logger.error(orgUserBean.toString()+"1111111");
                        orgUserBean.setPricesetCurrency(ddFalgSettingReDomain.getFlagSettingPro());
                    }
                }
            }
        }
        //当用户选取的公司与有渠道的公司不一致的时候，采用用户选取的公司
        if (StringUtils.isNotBlank(userSession.getCompanyCode()) && !userSession.getCompanyCode().equals(orgUserBean.getCompanyCode())){
            orgUserBean.setCompanyCode(userSession.getCompanyCode());
            orgUserBean.setCompanyShortname(userSession.getCompanyShortname());
        }
        return orgUserBean;
    }


    /**
     * 返回当月第一天
     * @param date
     * @return
     */
    public static String getFirstDayByMonth(String date) {
        if (date.contains("-")) {
            date = date.replaceAll("-", "");
        } else {
            if (date.length() < 6 || date.length() > 10) {
                System.out.println("日期错误！");
            }
        }
        int year = Integer.parseInt(date.substring(0, 4));// 得到年份
        int month = Integer.parseInt(date.substring(4, 6));// 得到月份
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);// 注意：月份采用范围为[0~11]，所以实际月份要-1
        // 选择当前月第一天
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMinimum(Calendar.DATE));
        // 转换为串表达形式
        return new SimpleDateFormat("yyyy-MM-dd ").format(cal.getTime());
    }

    protected SupQueryResult<DaOpsumOrderlistReDomain> queryDaopsumOrderListPageCon(HttpServletRequest request, Map<String, Object> map) {
        // exportFlag 导出标识，false 正常结果集，true 导出结果集
        String exportFlag = (null == map || null == map.get("exportFlag")) ? "false" : (String) map.get("exportFlag");
        String excelTemplate = (null == map || null == map.get("excelTemplate")) ? "" : (String) map.get("excelTemplate");
        Boolean flag = Boolean.valueOf(exportFlag);
        logger.error(CODE + ".queryDaopsumOrderListPageCon", map);
        if(flag){
            if(excelTemplate.equals("clinicD")){
                //获取用户
                UserSession userSession = getUserSession(request);
                String userCode = userSession.getUserCode();

                Map<String, Object> infoMap = new HashMap<String, Object>();
                infoMap.put("headMap", covertClinicExcelParam());
                infoMap.put("userCode", userCode);
                infoMap.put("fileName", "诊所列表");

                logger.error("==========map=========", map);
                logger.error("==========infoMap=========", infoMap);

                try {
                    this.exportComExcel(request, map, infoMap, "da.daopsumorderlist.queryOpsumOrderListPage",excelTemplate);
                    //导出时返回空
                    return null;
                } catch (Exception e) {
                    logger.error(CODE + ".excelExportGoods.exportExcel", "导出异常！", e);
                    return null;
                }
            }else if(excelTemplate.equals("DistributorD")){
                UserSession userSession = getUserSession(request);
                String userCode = userSession.getUserCode();
                Map<String, Object> infoMap = new HashMap<String, Object>();
                infoMap.put("headMap", covertDistributorExcelParam());
                infoMap.put("userCode", userCode);
                infoMap.put("fileName", "分销商列表");
                logger.error("==========map=========", map);
                logger.error("==========infoMap=========", infoMap);
                try {
                    this.exportComExcel(request, map, infoMap, "da.daopsumorderlist.queryOpsumOrderListPage",excelTemplate);
                    //导出时返回空
                    return null;
                } catch (Exception e) {
                    logger.error(CODE + ".excelExportGoods.exportExcel", "导出异常！", e);
                    return null;
                }
            }else if(excelTemplate.equals("DentistD")){
                UserSession userSession = getUserSession(request);
                String userCode = userSession.getUserCode();
                Map<String, Object> infoMap = new HashMap<String, Object>();
                infoMap.put("headMap", covertDentistExcelParam());
                infoMap.put("userCode", userCode);
                infoMap.put("fileName", "牙医列表");
                logger.error("==========map=========", map);
                logger.error("==========infoMap=========", infoMap);
                try {
                    this.exportComExcel(request, map, infoMap, "da.daopsumorderlist.queryOpsumOrderListPage",excelTemplate);
                    //导出时返回空
                    return null;
                } catch (Exception e) {
                    logger.error(CODE + ".excelExportGoods.exportExcel", "导出异常！", e);
                    return null;
                }
            }
        }

        logger.error(CODE + ".queryDaopsumOrderListPageCon", "================================da_opsum_orderlist================================");
        map.put("tenantCode",getUserSession(request).getTenantCode());
        if (map.get("opsumCode") == null || "".equals(map.get("opsumCode"))) {
            logger.error(CODE + ".queryDaopsumOrderListPageCon", "================================缺少必要参数！================================");
            return null;
        }

        SupQueryResult<DaOpsumOrderlistReDomain> supQueryResult = daOpsumOrderlistService.queryOpsumOrderListPage(map);
        return supQueryResult;
    }
    /**
     * 导出Excel并保存文件
     *
     * @param request
     * @param paramMap     参数
     * @param infoMap      excelParams 列
     * @param fromDataList excel 数据
     */
    public void exportExcel(HttpServletRequest request, Map<String, Object> paramMap, Map<String, Object> infoMap, List<Map<String, Object>> fromDataList) {
        logger.error("paramMap-_=+is", paramMap);
        if (MapUtil.isEmpty(paramMap) || MapUtil.isEmpty(infoMap)) {
            this.logger.error("SpringmvnNewController.exportComExcel", "param is null");
            return;
        }

        //获取租户
        String tenantCode = MapUtils.getString(paramMap, "tenantCode");
        //获取用户
        if (null == infoMap.get("userCode")) {
            this.logger.error("SpringmvnNewController.exportComExcel", "userCode is null");
            return;
        }
        String userCode = (String) infoMap.get("userCode");

        //时间获取
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        long timeMillis = System.currentTimeMillis();
        String formatData = sdf.format(timeMillis);

        //获取文件名称
        String fileName = null == infoMap.get("fileName") ? "" : (String) infoMap.get("fileName");
        fileName = formatData + "-" + fileName;

        //头部信息
        ArrayList<String> excelHeader = new ArrayList<String>();
        Object headMap = infoMap.get("headMap");

        if (null == headMap) {
            this.logger.error("SpringmvnNewController.exportComExcel.headMap", " =:= " + infoMap);
            return;
        }
        List<Map<String, Object>> headMapList = JsonUtil.buildNormalBinder().getJsonToListByMap(JsonUtil.buildNormalBinder().toJson(headMap), Object.class);
        if (ListUtil.isEmpty(headMapList)) {
            this.logger.error("SpringmvnNewController.exportComExcel.headMapList", " is null " + JsonUtil.buildNormalBinder().toJson(headMap));
            return;
        }
        for (Map<String, Object> map : headMapList) {
            String showName = map.get("showName").toString();
            excelHeader.add(showName);
        }
        String[] headers = excelHeader.toArray(new String[excelHeader.size()]);
        //创建Excel
        HSSFWorkbook workbook = new HSSFWorkbook();
        HSSFSheet sheet = workbook.createSheet(fileName);
        HSSFRow row = sheet.createRow((int) 0);
        for (short i = 0; i < headers.length; i++) {
            HSSFCell cell = row.createCell(i);
            HSSFRichTextString text = new HSSFRichTextString(headers[i]);
            cell.setCellValue(text);
            HSSFCellStyle setBorder = workbook.createCellStyle();
            //创建字体
            HSSFFont font = workbook.createFont();
            font.setFontName("仿宋_GB2312");
            font.setFontHeightInPoints((short) 10);//设置字体大小
            font.setBold(true);//粗体显示
            setBorder.setFont(font);         //添加字体样式
            cell.setCellStyle(setBorder);
        }

        //封装传入的数据
        //定义存放数据的list集合 dataList
        List<Object[]> dataList = new ArrayList<Object[]>();
        List<String> data = null;
        //按表头的dataName逐行取值
        for (Map<String, Object> map : fromDataList) {
            data = new ArrayList<>();
            for (Map<String, Object> map1 : headMapList) {
                String beanName = map1.get("dataName").toString();
                String value = "";
                if (StringUtils.isNotBlank(beanName)) {
                    value = null == map.get(beanName) ? "" : String.valueOf(map.get(beanName));
                    if ("null".equals(value)) {
                        value = "";
                    }
                }
                data.add(value);
            }
            Object[] array = data.toArray(new String[data.size()]);
            dataList.add(array);
        }

        try {
            ExportExcelUtlis.exportExcel(sheet, row, headers, dataList, "yyyy-MM-dd HH:mm:ss", 0);
        } catch (Exception e) {
            this.logger.error("SpringmvnNewController.exportComExcel.exportExcel", "Exception");
            return;
        }
        String fileType = "xls";
        String tempPath = request.getSession().getServletContext().getRealPath("/") + "../../temp/" + fileName + "." + fileType;
        if (StringUtils.isBlank(tempPath)) {
            this.logger.error("SpringmvnNewController.exportComExcel.tempPath", tempPath);
            return;
        }
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(tempPath);
            workbook.write(outputStream);
            outputStream.flush();
        } catch (IOException e) {
            this.logger.error("SpringmvnNewController.exportComExcel.close", e);
            return;
        } finally {
            if (null != outputStream) {
                try {
                    outputStream.close();
                } catch (IOException e) {

                }
            }
        }
        byte[] bytes = null;
        try {
            bytes = ExportExcelUtlis.InputStreamByteArray(tempPath);
        } catch (Exception e) {
            this.logger.error("SpringmvnNewController.exportComExcel.InputStreamByteArray", "Exception");
            return;
        }
        this.saveExcel(bytes, fileName, userCode, fileType, tenantCode);
    }

    public void saveExcel(byte[] bytes, String fileName, String userCode, String fileType, String tenantCode) {
        if (null == bytes || bytes.length <= 0 || StringUtils.isBlank(fileName) || StringUtils.isBlank(tenantCode)) {
            this.logger.error("SpringmvnNewController.exportComExcel.saveExcel", (null == bytes ? 0 : bytes.length) + "-" + fileName + "-" + userCode + "--" + fileType + "-" + tenantCode);
            return;
        }

        //保存文件信息domain
        FmFileReDomainBean fmFileReDomainBean = new FmFileReDomainBean();
        fmFileReDomainBean.setFileName(fileName);
        fmFileReDomainBean.setFileOwner(userCode);
        fmFileReDomainBean.setFileType("0");
        fmFileReDomainBean.setFileContext(bytes);
        //写入文件
        FileBean fileBean = new FileBean();
        fileBean.setBytes(Base64.encodeBase64(bytes));
        fileBean.setFileType(fileType);
        fileBean.setOriginalFilename(fileName);
        fileBean.setSize(1L);
        saveFile(fileBean, tenantCode, "FILE_11", fmFileReDomainBean);
    }
}
