package cn.com.qj.bff.controller.order;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.domain.oc.ExcelExportTemplate;
import cn.com.qj.bff.domain.oc.OcClinicReportDomain;
import cn.com.qj.bff.domain.oc.OcClorstDataStatisticsDomain;
import cn.com.qj.bff.domain.oc.OcContractReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.service.oc.OcContractService;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.springmvc.SpringmvnNewController;
import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;
import com.talvibex.laser.service.tool.util.BeanUtils;
import com.talvibex.laser.service.tool.util.JsonUtil;
import com.talvibex.laser.service.tool.util.ListUtil;
import com.talvibex.laser.service.tool.util.StringUtils;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import org.springframework.beans.factory.annotation.Autowired;

public class ContractComCon extends SpringmvnNewController {

    private static String CODE = "oc.contractcom.con";

    @Autowired
    protected OcContractService ocContractService;
    @Autowired
    private UserService userService;

    /**
     * 分销商数据统计
     * @param request
     * @param map
     * @return
     */
    protected SupQueryResult<OcClorstDataStatisticsDomain> queryOcClorstDataStatistics(HttpServletRequest request, Map<String, Object> map) {
        logger.error(CODE+".queryOcClorstDataStatistics","================================分销商员工数据统计================================");
        //入参为空返回空
        if (map.get("userinfoCode") == null) {
            logger.error(CODE+".queryOcClorstDataStatistics","================================入参为空！userinfoCode->" + map.get("userinfoCode"));
            return null;
        }
        //获取诊所列表
        Map<String, Object> queryClinicMap = new HashMap<>();
        queryClinicMap.put("userinfoParentCode", map.get("userinfoCode"));
        queryClinicMap.put("userinfoQuality", "service");
        queryClinicMap.put("fuzzy", true);
        SupQueryResult<UmUserinfoReDomainBean> umUserinfoReDomainBeanAllSupQueryResult = userService.queryUserinfoPage(queryClinicMap);
        List<UmUserinfoReDomainBean> clinicAllList = new ArrayList<>();
        logger.error(CODE + ".queryOcClorstDataStatistics","================================umUserinfoReDomainBeanAllSupQueryResult===->" + umUserinfoReDomainBeanAllSupQueryResult);
        logger.error(CODE + ".queryOcClorstDataStatistics","================================umUserinfoReDomainBeanAllSupQueryResult.getList()===->" + umUserinfoReDomainBeanAllSupQueryResult.getList());
        if (umUserinfoReDomainBeanAllSupQueryResult != null && umUserinfoReDomainBeanAllSupQueryResult.getList() != null) {
            clinicAllList = umUserinfoReDomainBeanAllSupQueryResult.getList();
        }
        logger.error(CODE+".queryOcClorstDataStatistics","================================诊所===clinicAllList.size()->" + clinicAllList.size());
        logger.error(CODE+".queryOcClorstDataStatistics","================================诊所===clinicAllList->" + JsonUtil.buildNonEmptyBinder().toJson(clinicAllList));
        Integer orderClinicTotal = 0;
        Integer dentistsTotal = 0;
        Integer orderDentistsTotal = 0;
        //下单诊所数、牙医总数、下单牙医数
        for (int i = 0; i < clinicAllList.size(); i++) {
            Map<String, Object> queryContractPageMap = new HashMap<>();
            queryContractPageMap.put("departCode", clinicAllList.get(i).getUserinfoCode());
            SupQueryResult<OcContractReDomain> everyDayDataQueryResult = ocContractService.queryContractPage(queryContractPageMap);
            List<OcContractReDomain> contractReList = everyDayDataQueryResult.getList();
            if (!contractReList.isEmpty()) {
                orderClinicTotal += 1;
            }
            //获取牙医列表
            Map<String, Object> queryDentistsMap = new HashMap<>();
            queryDentistsMap.put("userinfoParentCode", clinicAllList.get(i).getUserinfoCode());
            queryDentistsMap.put("userinfoQuality", "group");
            queryDentistsMap.put("fuzzy", true);
            SupQueryResult<UmUserinfoReDomainBean> dentistsSupQueryResult = userService.queryUserinfoPage(queryDentistsMap);
            logger.error(CODE+".queryOcClorstDataStatistics","================================dentistsSupQueryResult->" + dentistsSupQueryResult);
            List<UmUserinfoReDomainBean> dentistsAllList = new ArrayList<>();
            if (dentistsSupQueryResult != null && dentistsSupQueryResult.getList() != null) {
                dentistsAllList = dentistsSupQueryResult.getList();
            }
            logger.error(CODE+".queryOcClorstDataStatistics","================================dentistsAllList->" + dentistsAllList);
            logger.error(CODE+".queryOcClorstDataStatistics","================================牙医===dentistsAllList.size()->" + dentistsAllList.size());
            logger.error(CODE+".queryOcClorstDataStatistics","================================牙医===dentistsAllList->" + JsonUtil.buildNonEmptyBinder().toJson(dentistsAllList));
            //牙医总数、下单牙医总数
            dentistsTotal += dentistsAllList.size();
            for (int j = 0; j < dentistsAllList.size(); j++) {
                Map<String, Object> queryContractDentistsMap = new HashMap<>();
                queryContractDentistsMap.put("employeeCode", dentistsAllList.get(j).getUserinfoCode());
                SupQueryResult<OcContractReDomain> dentistsQueryResult = ocContractService.queryContractPage(queryContractDentistsMap);
                List<OcContractReDomain> dsList = dentistsQueryResult.getList();
                if (!dsList.isEmpty()) {orderDentistsTotal += 1;}
            }
        }

        //获取当前分销商下所有订单
        Map<String, Object> queryContractTotalMap = new HashMap<>();
        queryContractTotalMap.put("companyCode", map.get("userinfoCode"));
        SupQueryResult<OcContractReDomain> totalQueryResult = ocContractService.queryContractPage(queryContractTotalMap);
        List<OcContractReDomain> contractTotalList = totalQueryResult.getList();
        //获取订单总金额
        BigDecimal orderPriceTotal = new BigDecimal(0);
        //获取订单实收总金额
        BigDecimal receivedAmountTotal = new BigDecimal(0);
        for (int i = 0; i < contractTotalList.size(); i++) {
            orderPriceTotal = orderPriceTotal.add(contractTotalList.get(i).getContractInmoney());
            //状态为4的订单计入实收总金额
            if (contractTotalList.get(i).getDataState() == 4) {
                receivedAmountTotal = receivedAmountTotal.add(contractTotalList.get(i).getDataBmoney());
            }
        }

        OcClorstDataStatisticsDomain ocClorstDataStatisticsDomain = new OcClorstDataStatisticsDomain();
        ocClorstDataStatisticsDomain.setClinicTotal(clinicAllList.size());
        logger.error(CODE+".queryOcClorstDataStatistics","================================诊所总数->" + clinicAllList.size());
        ocClorstDataStatisticsDomain.setOrderClinicTotal(orderClinicTotal);
        logger.error(CODE+".queryOcClorstDataStatistics","================================下单诊所数->" + orderClinicTotal);
        ocClorstDataStatisticsDomain.setDentistsTotal(dentistsTotal);
        logger.error(CODE+".queryOcClorstDataStatistics","================================总牙医数->" + dentistsTotal);
        ocClorstDataStatisticsDomain.setOrderDentistsTotal(orderDentistsTotal);
        logger.error(CODE+".queryOcClorstDataStatistics","================================下单牙医数->" + orderDentistsTotal);
        ocClorstDataStatisticsDomain.setOrderTotal(contractTotalList.size());
        logger.error(CODE+".queryOcClorstDataStatistics","================================订单总数->" + contractTotalList.size());
        ocClorstDataStatisticsDomain.setOrderPriceTotal(orderPriceTotal);
        logger.error(CODE+".queryOcClorstDataStatistics","================================订单总数->" + orderPriceTotal);
        ocClorstDataStatisticsDomain.setReceivedAmountTotal(receivedAmountTotal);
        logger.error(CODE+".queryOcClorstDataStatistics","================================实收总金额->" + receivedAmountTotal);

        List<OcClorstDataStatisticsDomain> list = new ArrayList<>();
        list.add(ocClorstDataStatisticsDomain);
        SupQueryResult<OcClorstDataStatisticsDomain> supQueryResult = new SupQueryResult();
        try {
            BeanUtils.copyAllPropertys(supQueryResult, umUserinfoReDomainBeanAllSupQueryResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
        supQueryResult.setList(list);
        supQueryResult.setRows(list);
        return supQueryResult;
    }

    /**
     * 诊所数据统计
     * @param request
     * @param map
     * @return
     */
    protected SupQueryResult<OcClorstDataStatisticsDomain> queryOcClinicStatisticsData(HttpServletRequest request, Map<String, Object> map) {
        Map<String, Object> countMoneyNew = ocContractService.getCountMoneyNew(map);
        OcClorstDataStatisticsDomain ocClorstDataStatisticsDomain = new OcClorstDataStatisticsDomain();
        //获取诊所下牙医人数
        Map<String, Object> queryClinicMap = new HashMap<>();
        queryClinicMap.put("tenantCode", getTenantCode(request));
        if (map.get("companyCode") != null) {
            queryClinicMap.put("userinfoParentCode", map.get("companyCode"));
        }
        if (map.get("departCode") != null) {
            queryClinicMap.put("userinfoParentCode", map.get("departCode"));
        }
        if (queryClinicMap.get("userinfoParentCode") != null) {
            SupQueryResult<UmUserinfoReDomainBean> umUserinfoReDomainBeanAllSupQueryResult = userService.queryUserinfoPage(queryClinicMap);
            if (umUserinfoReDomainBeanAllSupQueryResult != null) {
                ocClorstDataStatisticsDomain.setDentistsTotal(Integer.valueOf(umUserinfoReDomainBeanAllSupQueryResult.getTotal() + ""));
                logger.error(CODE+".queryOcClorstDataStatistics","================================总牙医数->" + Integer.valueOf(umUserinfoReDomainBeanAllSupQueryResult.getTotal() + ""));
            }
        }
        ocClorstDataStatisticsDomain.setOrderTotal((Integer) countMoneyNew.get("ocCountTools"));
        ocClorstDataStatisticsDomain.setOrderPriceTotal(null == countMoneyNew.get("sumDataBmoney") ? BigDecimal.ZERO : new BigDecimal(countMoneyNew.get("sumDataBmoney").toString()));
        ocClorstDataStatisticsDomain.setReceivedAmountTotal(null == countMoneyNew.get("sumMoney") ? BigDecimal.ZERO : new BigDecimal(countMoneyNew.get("sumMoney").toString()));
        List<OcClorstDataStatisticsDomain> list = new ArrayList<>();
        list.add(ocClorstDataStatisticsDomain);
        SupQueryResult<OcClorstDataStatisticsDomain> supQueryResult = new SupQueryResult();
        supQueryResult.setList(list);
        supQueryResult.setRows(list);
        return supQueryResult;
    }

    /**
     * 牙医数据统计
     * @param request
     * @param map
     * @return
     */
    protected SupQueryResult<OcClorstDataStatisticsDomain> queryOcDentistStatisticsData(HttpServletRequest request, Map<String, Object> map) {
        logger.error(CODE + ".queryOcDentistStatisticsData", "================================牙医数据统计================================");
        //入参为空返回空
        if (map.get("userinfoCode") == null) {
            logger.error(CODE+".queryOcDentistStatisticsData","================================入参为空！userinfoCode->" + map.get("userinfoCode"));
            return null;
        }
        //获取当前牙医下所有订单
        Map<String, Object> queryContractTotalMap = new HashMap<>();
        queryContractTotalMap.put("employeeCode", map.get("userinfoCode"));
        SupQueryResult<OcContractReDomain> totalQueryResult = ocContractService.queryContractPage(queryContractTotalMap);
        List<OcContractReDomain> contractTotalList = totalQueryResult.getList();
        //获取订单总金额
        BigDecimal orderPriceTotal = new BigDecimal(0);
        //获取订单实收总金额
        BigDecimal receivedAmountTotal = new BigDecimal(0);
        for (int i = 0; i < contractTotalList.size(); i++) {
            if (contractTotalList.get(i).getContractInmoney() != null) {
                orderPriceTotal = orderPriceTotal.add(contractTotalList.get(i).getContractInmoney());
                //状态为4的订单计入实收总金额
                if (contractTotalList.get(i).getDataState() == 4 && contractTotalList.get(i).getDataBmoney() != null) {
                    receivedAmountTotal = receivedAmountTotal.add(contractTotalList.get(i).getDataBmoney());
                }
            }
        }
        OcClorstDataStatisticsDomain ocClorstDataStatisticsDomain = new OcClorstDataStatisticsDomain();
        ocClorstDataStatisticsDomain.setOrderTotal(contractTotalList.size());
        logger.error(CODE+".queryOcClorstDataStatistics","================================订单总数->" + contractTotalList.size());
        ocClorstDataStatisticsDomain.setOrderPriceTotal(orderPriceTotal);
        logger.error(CODE+".queryOcClorstDataStatistics","================================订单总数->" + orderPriceTotal);
        ocClorstDataStatisticsDomain.setReceivedAmountTotal(receivedAmountTotal);
        logger.error(CODE+".queryOcClorstDataStatistics","================================实收总金额->" + receivedAmountTotal);
        List<OcClorstDataStatisticsDomain> list = new ArrayList<>();
        list.add(ocClorstDataStatisticsDomain);
        SupQueryResult<OcClorstDataStatisticsDomain> supQueryResult = new SupQueryResult();
        try {
            BeanUtils.copyAllPropertys(supQueryResult, totalQueryResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
        supQueryResult.setList(list);
        supQueryResult.setRows(list);
        return supQueryResult;
    }

    /**
     * 订单分页查询；exportFlag为true时按excelTemplate导出Excel并返回空
     */
    protected SupQueryResult<OcContractReDomain> queryContractPageRate(HttpServletRequest request, String fileName ,Map<String, Object> param) {
        String exportFlag =  null != param && null != param.get("exportFlag") ? (String)param.get("exportFlag"):"false";
        String excelTemplate =  null != param && null != param.get("excelTemplate") ? (String)param.get("excelTemplate"):"";
        Boolean flag = Boolean.valueOf(exportFlag);
        if(flag){
            if (StringUtils.isBlank(fileName)){
                fileName = "订单列表";
            }
            UserSession userSession = getUserSession(request);
            String userCode = null == userSession ? "" : userSession.getUserCode();
            Map<String, Object> infoMap = new HashMap<>();
            if(StringUtils.isNotBlank(excelTemplate) && "ag".equals(excelTemplate)){
                infoMap.put("headMap", ExcelExportTemplate.covertOrderNewHeadExcelParam());
            }else if("ms".equals(excelTemplate)){
                infoMap.put("headMap", ExcelExportTemplate.covertOrderMsHeadExcelParam());
            }else if("retailer".equals(excelTemplate)){
                infoMap.put("headMap", ExcelExportTemplate.covertOrderFxHeadExcelParam());
            }else if("retailerDetail".equals(excelTemplate)){
                infoMap.put("headMap", ExcelExportTemplate.covertOrderFxDetaiHeadExcelParam());
            }else if("pg".equals(excelTemplate)){
                infoMap.put("headMap", ExcelExportTemplate.covertOrderPgHeadExcelParam());
            }else if("pgDetail".equals(excelTemplate)){
                infoMap.put("headMap", ExcelExportTemplate.covertOrderPgDetailHeadExcelParam());
            }else{
                infoMap.put("headMap", ExcelExportTemplate.covertOrderHeadExcelParam());
            }
            infoMap.put("userCode", userCode);
            infoMap.put("fileName", fileName);
            logger.error(CODE + ".queryContractPageCom.1111",param +"=:=" +infoMap);
            try {
                exportComExcel(request,param,infoMap,"oc.contract.queryContractPageReDomain",excelTemplate);
            } catch (Exception e) {
                logger.error(CODE + ".queryContractPageCom.exportExcel", "导出异常！",e);
            }
            return null;
        }else{
            return ocContractService.queryContractPageReDomain(param);
        }
    }

    /**
     * 诊所报表
     * @param request
     * @param map
     * @return
     */
    protected SupQueryResult<OcClinicReportDomain> queryOcClinicReport(HttpServletRequest request, Map<String, Object> map) {
        SupQueryResult<OcClinicReportDomain> supQueryResult = new SupQueryResult<>();
        //查询诊所列表
        map.put("userinfoQuality", "service");
        //2.1.1获取门店牙医数量的查询条件
        Map<String, Object> queryUserinfoPageMap = new HashMap<>();
        queryUserinfoPageMap.put("page", "1");
        queryUserinfoPageMap.put("rows", "1");
        queryUserinfoPageMap.put("userinfoQuality", "group");
        queryUserinfoPageMap.put("fuzzy", true);
        queryUserinfoPageMap.put("tenantCode", getTenantCode(request));
        SupQueryResult<UmUserinfoReDomainBean> umUserinfoReDomainBeanSupQueryResult = userService.queryUserinfoPage(map);
        if (null == umUserinfoReDomainBeanSupQueryResult || ListUtil.isEmpty(umUserinfoReDomainBeanSupQueryResult.getList())) {
            return supQueryResult;
        }
        List<OcClinicReportDomain> list = new ArrayList<>();
        //封装数据
        for (UmUserinfoReDomainBean umUserinfoReDomainBean : umUserinfoReDomainBeanSupQueryResult.getList()) {
            OcClinicReportDomain ocClinicReportDomain = new OcClinicReportDomain();
            //2.1.2获取门店名称
            ocClinicReportDomain.setClinic(umUserinfoReDomainBean.getUserinfoCompname());
            //2.1.3获取牙医数量
            queryUserinfoPageMap.put("userinfoParentCode",umUserinfoReDomainBean.getUserinfoCode());
            SupQueryResult<UmUserinfoReDomainBean> umusr = userService.queryUserinfoPage(queryUserinfoPageMap);
            ocClinicReportDomain.setDentistsTotal(umusr.getTotal());
            //2.1.4统计地级市
            ocClinicReportDomain.setCity(umUserinfoReDomainBean.getCityName());
            //2.1.5统计订单总数/订单总金额/退货总金额/有效总金额
            Map<String, Object> queryContractPageMap = new HashMap<>();
            queryContractPageMap.put("departCode",umUserinfoReDomainBean.getUserinfoCode());
            queryContractPageMap.put("tenantCode", map.get("tenantCode"));
            Map<String, Object> countMoneyNew = ocContractService.getCountMoneyNew(queryContractPageMap);
            logger.error(CODE+".queryOcClinicReport.countMoneyNew", countMoneyNew);
            ocClinicReportDomain.setOrderTotal((Integer) countMoneyNew.get("ocCountTools"));
            ocClinicReportDomain.setOrderPriceTotal(null == countMoneyNew.get("sumDataBmoney") ? BigDecimal.ZERO : new BigDecimal(countMoneyNew.get("sumDataBmoney").toString()));
            ocClinicReportDomain.setRefundPriceTotal(null == countMoneyNew.get("sumRefundMoney") ? BigDecimal.ZERO : new BigDecimal(countMoneyNew.get("sumRefundMoney").toString()));
            ocClinicReportDomain.setEffectivePriceTotal(null == countMoneyNew.get("sumMoney") ? BigDecimal.ZERO : new BigDecimal(countMoneyNew.get("sumMoney").toString()));
            //2.1.6统计诊所返点金额总和
            ocClinicReportDomain.setReturningServantPriceTotal(getPteBalanceamtPriceTotal(umUserinfoReDomainBean.getUserinfoCode(), map.get("tenantCode").toString()));
            list.add(ocClinicReportDomain);
        }
        try {
            BeanUtils.copyAllPropertys(supQueryResult, umUserinfoReDomainBeanSupQueryResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
        supQueryResult.setList(list);
        supQueryResult.setRows(list);
        return supQueryResult;
    }



}
