package cn.com.qj.bff.controller.order;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.domain.oc.OcClinckDataDomain;
import cn.com.qj.bff.domain.oc.OcClinicRankingDomain;
import cn.com.qj.bff.domain.oc.OcContractReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.service.oc.OcContractService;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.springmvc.SpringmvnNewController;
import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;
import com.talvibex.laser.service.tool.util.BeanUtils;
import com.talvibex.laser.service.tool.util.DateUtil;
import com.talvibex.laser.service.tool.util.JsonUtil;
import com.talvibex.laser.service.tool.util.ListUtil;
import com.talvibex.laser.service.tool.util.StringUtils;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import org.springframework.beans.factory.annotation.Autowired;

public class ContractComCon extends SpringmvnNewController{
    private static String CODE = "oc.contractcom.con";

    @Autowired
    protected OcContractService ocContractService;

    @Autowired
    private UserService userService;
    /**
     *
     * @methodName: queryCityClinicRankingCom
     * @description: 城市维度-诊所销售额排名
     * @param: request
     * @param: map
     * @param: userSession
     * @return: com.talvibex.laser.service.suppercore.transformer.SupQueryResult<cn.com.qj.bff.domain.oc.OcClinicRankingDomain>
     * @throws
     */
    protected SupQueryResult<OcClinicRankingDomain> queryCityClinicRankingCom(HttpServletRequest request, Map<String, Object> map, UserSession userSession) {
        SupQueryResult<OcClinicRankingDomain> supQueryResult = new SupQueryResult<>();
        //登录用户所属城市
        UmUserinfoReDomainBean umUserinfoReDomainBean = userService.getUserInfoByUserinfoCode(userSession.getUserPcode(), this.getTenantCode(request));

        List<OcClinicRankingDomain> list=new ArrayList<>();
        if (null == umUserinfoReDomainBean || StringUtils.isEmpty(umUserinfoReDomainBean.getCityName())) {
            logger.error(CODE + ".queryCityClinicRankingCom.umUserinfoReDomainBean.null", userSession.getUserPcode());
            return supQueryResult;
        }

        //根据city查询诊所
        Map<String, Object> queryUserinfoPageMap=new HashMap<>();
        queryUserinfoPageMap.put("userinfoQuality", "service");
        queryUserinfoPageMap.put("tenantCode", this.getTenantCode(request));
        queryUserinfoPageMap.put("cityName", umUserinfoReDomainBean.getCityName());
        queryUserinfoPageMap.put("fuzzy", true);
        SupQueryResult<UmUserinfoReDomainBean> umUserinfoReDomainBeanSupQueryResult= userService.queryUserinfoPage(queryUserinfoPageMap);

        if (null == umUserinfoReDomainBeanSupQueryResult || ListUtil.isEmpty(umUserinfoReDomainBeanSupQueryResult.getList())) {
            logger.error(CODE + ".queryCityClinicRankingCom.umUserinfoReDomainBeanSupQueryResult.null", queryUserinfoPageMap);
            return supQueryResult;
        }

        //遍历诊所，统计本月累计销售额和订单数量
        for (UmUserinfoReDomainBean userinfoReDomainBean : umUserinfoReDomainBeanSupQueryResult.getList()) {
            Map<String, Object> queryContractPageMap=new HashMap<>();
            OcClinicRankingDomain ocClinicRankingDomain=new OcClinicRankingDomain();
            queryContractPageMap.put("departCode", userinfoReDomainBean.getUserinfoCode());
            queryContractPageMap.put("tenantCode", map.get("tenantCode"));
            String firstDayByMonth= getFirstDayByMonth(DateUtil.getDateString(new Date(), "yyyy-MM-dd"));
            queryContractPageMap.put("gmtCreate", firstDayByMonth);
            Map<String, Object> countMoneyNew=ocContractService.getCountMoneyNew(queryContractPageMap);
            ocClinicRankingDomain.setSalesAmount(null == countMoneyNew.get("sumMoney") ? BigDecimal.ZERO : new BigDecimal(countMoneyNew.get("sumMoney").toString()));
            ocClinicRankingDomain.setClinic(userinfoReDomainBean.getUserinfoCompname());
            ocClinicRankingDomain.setOrderTotal((Integer) countMoneyNew.get("ocCountTools"));
            list.add(ocClinicRankingDomain);
        }
        //重新排序，销售额降序
        Collections.sort(list, new Comparator<OcClinicRankingDomain>() {
            @Override
            public int compare(OcClinicRankingDomain o1, OcClinicRankingDomain o2) {
                int result = o2.getSalesAmount().compareTo(o1.getSalesAmount());
                return result;
            }
        });
        //取前10条数据
        if(list.size()>10){
            list=list.subList(0,10);
        }
       if (ListUtil.isEmpty(list)) {
           logger.error(CODE + ".queryCityClinicRankingCom.list.list.null");
       }
        supQueryResult.setList(list);
        supQueryResult.setRows(list);
        return supQueryResult;
    }

    /**
     *
     * @methodName: getBetweenDates
     * @description: 获取开始日期和结束日期中每天的日期
     * @param: date1
     * @param: date2
     * @return: java.util.List<java.lang.String>
     * @throws
     */
    private List<String> getBetweenDates(String date1, String date2) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        Date start = null;
        Date end = null;
        try {
            start = sf.parse(date1);
            end = sf.parse(date2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        List<String> result = new ArrayList<String>();
        Calendar tempStart = Calendar.getInstance();
        tempStart.setTime(start);
        tempStart.add(Calendar.DATE, -1);//go back one day
        tempStart.add(Calendar.DAY_OF_YEAR, 1);
        Calendar tempEnd = Calendar.getInstance();
        tempEnd.setTime(end);
        tempEnd.add(Calendar.DATE, 1);
        while (tempStart.before(tempEnd)) {
            result.add(sf.format(tempStart.getTime()));
            tempStart.add(Calendar.DAY_OF_YEAR, 1);
        }
        return result;
    }

    public static List<Map<String, Object>> covertOrderRetailerSumSExcelParam() {
        List<Map<String, Object>> mapList = new ArrayList<Map<String, Object>>();
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("showName", "注册时间");
        paramMap.put("dataName", "");
        mapList.add(paramMap);

        paramMap = new HashMap<String, Object>();
        paramMap.put("showName", "首次产生销售时间");
        paramMap.put("dataName", "");
        mapList.add(paramMap);

        paramMap = new HashMap<String, Object>();
        paramMap.put("showName", "累计销售金额");
        paramMap.put("dataName", "");
        mapList.add(paramMap);

        paramMap = new HashMap<String, Object>();
        paramMap.put("showName", "订单数量");
        paramMap.put("dataName", "");
        mapList.add(paramMap);

        paramMap = new HashMap<String, Object>();
        paramMap.put("showName", "牙医");
        paramMap.put("dataName", "");
        mapList.add(paramMap);

        paramMap = new HashMap<String, Object>();
        paramMap.put("showName", "所属诊所");
        paramMap.put("dataName", "");
        mapList.add(paramMap);

        paramMap = new HashMap<String, Object>();
        paramMap.put("showName", "所属城市");
        paramMap.put("dataName", "");
        mapList.add(paramMap);

        paramMap = new HashMap<String, Object>();
        paramMap.put("showName", "所属省份)");
        paramMap.put("dataName", "");
        mapList.add(paramMap);

        paramMap = new HashMap<String, Object>();
        paramMap.put("showName", "所属分销商");
        paramMap.put("dataName", "");
        mapList.add(paramMap);

        paramMap = new HashMap<String, Object>();
        paramMap.put("showName", "所属员工");
        paramMap.put("dataName", "");
        mapList.add(paramMap);

        paramMap = new HashMap<String, Object>();
        paramMap.put("showName", "已完成 ");
        paramMap.put("dataName", "");
        mapList.add(paramMap);

        paramMap = new HashMap<String, Object>();
        paramMap.put("showName", "待发货");
        paramMap.put("dataName", "areaname");
        mapList.add(paramMap);


        paramMap = new HashMap<String, Object>();
        paramMap.put("showName", "待收货");
        paramMap.put("dataName", "");
        mapList.add(paramMap);


        paramMap = new HashMap<String, Object>();
        paramMap.put("showName", "订单总金额");
        paramMap.put("dataName", "");
        mapList.add(paramMap);


        paramMap = new HashMap<String, Object>();
        paramMap.put("showName", "订单总金额\n(宝洁)");
        paramMap.put("dataName", "");
        mapList.add(paramMap);

        paramMap = new HashMap<String, Object>();
        paramMap.put("showName", "订单总金额\n(非宝洁)");
        paramMap.put("dataName", "");
        mapList.add(paramMap);

        paramMap = new HashMap<String, Object>();
        paramMap.put("showName", "优惠金额");
        paramMap.put("dataName", "userinfoEmail");
        mapList.add(paramMap);

        paramMap = new HashMap<String, Object>();
        paramMap.put("showName", "优惠金额\n(宝洁)");
        paramMap.put("dataName", "memeo");
        mapList.add(paramMap);

        paramMap = new HashMap<String, Object>();
        paramMap.put("showName", "优惠金额\n(非宝洁)");
        paramMap.put("dataName", "memeo");
        mapList.add(paramMap);


        paramMap = new HashMap<String, Object>();
        paramMap.put("showName", "实收金额");
        paramMap.put("dataName", "memeo");
        mapList.add(paramMap);


        paramMap = new HashMap<String, Object>();
        paramMap.put("showName", "实收金额\n(宝洁)");
        paramMap.put("dataName", "memeo");
        mapList.add(paramMap);


        paramMap = new HashMap<String, Object>();
        paramMap.put("showName", "实收金额\n(非宝洁)");
        paramMap.put("dataName", "memeo");
        mapList.add(paramMap);


        paramMap = new HashMap<String, Object>();
        paramMap.put("showName", "小宝E购平均客单价");
        paramMap.put("dataName", "");
        mapList.add(paramMap);


        paramMap = new HashMap<String, Object>();
        paramMap.put("showName", "小宝E购平均客单价(非宝洁)");
        paramMap.put("dataName", "memeo");
        mapList.add(paramMap);


        paramMap = new HashMap<String, Object>();
        paramMap.put("showName", "上架SKU数");
        paramMap.put("dataName", "memeo");
        mapList.add(paramMap);


        paramMap = new HashMap<String, Object>();
        paramMap.put("showName", "实收上架SKU数\n(宝洁)金额");
        paramMap.put("dataName", "memeo");
        mapList.add(paramMap);


        paramMap = new HashMap<String, Object>();
        paramMap.put("showName", "上架SKU数\n(非宝洁)");
        paramMap.put("dataName", "memeo");
        mapList.add(paramMap);


        return mapList;
    }
    /**
     *
     * @methodName: queryClinicRankingCom
     * @description: 诊所维度-诊所排名
     * @param: request
     * @param: map
     * @return: com.talvibex.laser.service.suppercore.transformer.SupQueryResult<cn.com.qj.bff.domain.oc.OcClinicRankingDomain>
     * @throws
     */
    protected SupQueryResult<OcClinicRankingDomain> queryClinicRankingCom(HttpServletRequest request, Map<String, Object> map,String resultType) {
        String METHOD_NAME = ".queryClinicRankingCom";
        logger.error(CODE+METHOD_NAME, JsonUtil.buildNonEmptyBinder().toJson(map));
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        if(map.get("startDate") == null) {
            map.put("startDate", sf.format(new Date()));
        }
        if(map.get("endDate") == null) {
            map.put("endDate", sf.format(new Date()));
        }
        Map<String, Object> queryUserinfoPageMap=new HashMap<String, Object>();
        queryUserinfoPageMap.put("userinfoQuality", "service");
        queryUserinfoPageMap.put("tenantCode", this.getTenantCode(request));
        queryUserinfoPageMap.put("userinfoCode", map.get("departCode"));
        queryUserinfoPageMap.put("userinfoParentCode", map.get("companyCode"));
        queryUserinfoPageMap.put("rows", map.get("rows"));
        queryUserinfoPageMap.put("page", map.get("page"));
        queryUserinfoPageMap.put("startRow", map.get("startRow"));
        queryUserinfoPageMap.put("endRow", map.get("endRow"));
        if(map.get("cityCode") == null) {
            queryUserinfoPageMap.put("provinceCode", map.get("provinceCode"));
        }else {
            queryUserinfoPageMap.put("cityCode", map.get("cityCode"));
        }
        queryUserinfoPageMap.put("fuzzy", true);
        //查询用户列表
        SupQueryResult<UmUserinfoReDomainBean> umUserinfoReDomainBeanSupQueryResult= userService.queryUserinfoPage(queryUserinfoPageMap);
        List<UmUserinfoReDomainBean> umUserinfoReDomainBeanList = new ArrayList<UmUserinfoReDomainBean>();
        if(umUserinfoReDomainBeanSupQueryResult != null && umUserinfoReDomainBeanSupQueryResult.getList() != null) {
            umUserinfoReDomainBeanList = umUserinfoReDomainBeanSupQueryResult.getList();
        }
        //查询所有用户列表
        Map<String, Object> queryUserinfoPageAllMap=new HashMap<String, Object>();
        queryUserinfoPageAllMap.put("tenantCode", map.get("tenantCode"));
        SupQueryResult<UmUserinfoReDomainBean> umUserinfoReDomainBeanAllSupQueryResult= userService.queryUserinfoPage(queryUserinfoPageAllMap);
        List<UmUserinfoReDomainBean> userinfoAllList = umUserinfoReDomainBeanAllSupQueryResult.getList();
        List<OcClinicRankingDomain> list=new ArrayList<>();
        for (int i = 0; i < umUserinfoReDomainBeanList.size(); i++) {
            Map<String, Object> queryContractPageMap=new HashMap<>();
            logger.error(CODE+METHOD_NAME, "===================getUserinfoParentCode->" + umUserinfoReDomainBeanList.get(i).getUserinfoParentCode() +"===getUserinfoCode->"+ umUserinfoReDomainBeanList.get(i).getUserinfoCode());
            queryContractPageMap.put("companyCode", umUserinfoReDomainBeanList.get(i).getUserinfoParentCode());
            queryContractPageMap.put("departCode", umUserinfoReDomainBeanList.get(i).getUserinfoCode());
            queryContractPageMap.put("tenantCode", map.get("tenantCode"));
            queryContractPageMap.put("gmtCreateQstart", map.get("startDate")+" 00:00:00");
            queryContractPageMap.put("gmtCreateQend", map.get("endDate")+" 23:59:59");
            //查询总金额
            SupQueryResult<OcContractReDomain> ocContractReDomainSupQueryResult= ocContractService.queryContractPage(queryContractPageMap);
            List<OcContractReDomain> ocContractReDomainList = ocContractReDomainSupQueryResult.getList();

            List<String> everyDayList = getBetweenDates(map.get("startDate").toString(), map.get("endDate").toString());
            List<OcClinckDataDomain> ocClinckDataDomainList = new ArrayList<>();
            for (int j = 0; j < everyDayList.size(); j++) {

                queryContractPageMap.put("gmtCreateQstart", everyDayList.get(j)+" 00:00:00");
                queryContractPageMap.put("gmtCreateQend", everyDayList.get(j)+" 23:59:59");
                SupQueryResult<OcContractReDomain> everyDayDataQueryResult= ocContractService.queryContractPage(queryContractPageMap);
                List<OcContractReDomain> everyDayDataList = everyDayDataQueryResult.getList();

                BigDecimal price = new BigDecimal(0);
                for(int k=0; k<everyDayDataList.size(); k++) {
                    price = price.add(everyDayDataList.get(k).getDataBmoney());
                }

                OcClinckDataDomain ocClinckDataDomain = new OcClinckDataDomain();
                ocClinckDataDomain.setDate(everyDayList.get(j));
                ocClinckDataDomain.setTotal(everyDayDataList.size());
                ocClinckDataDomain.setPrice(price);
                ocClinckDataDomainList.add(ocClinckDataDomain);
            }

            BigDecimal price = new BigDecimal(0);
            if(ListUtil.isNotEmpty(ocContractReDomainList)) {
                for(int j=0; j<ocContractReDomainList.size(); j++) {
                    price = price.add(ocContractReDomainList.get(j).getDataBmoney());
                }
            }

            OcClinicRankingDomain ocClinicRankingDomain=new OcClinicRankingDomain();
            ocClinicRankingDomain.setSalesAmount(price);
            ocClinicRankingDomain.setProvince(umUserinfoReDomainBeanList.get(i).getProvinceName());
            ocClinicRankingDomain.setCity(umUserinfoReDomainBeanList.get(i).getCityName());
            ocClinicRankingDomain.setClinic(umUserinfoReDomainBeanList.get(i).getUserinfoCompname());
            ocClinicRankingDomain.setOrderTotal(ocContractReDomainList.size());
            ocClinicRankingDomain.setChartData(ocClinckDataDomainList);
            if(ListUtil.isNotEmpty(userinfoAllList)) {
                for(int j=0; j<userinfoAllList.size();j++) {
                    if(userinfoAllList.get(j).getUserinfoCode().equals(umUserinfoReDomainBeanList.get(i).getUserinfoParentCode())) {
                        if(userinfoAllList.get(j).getUserinfoType() == 1) {
                            ocClinicRankingDomain.setStaff(userinfoAllList.get(j).getUserinfoCompname());
                            break;
                        }else if(userinfoAllList.get(j).getUserinfoType() == 2) {
                            ocClinicRankingDomain.setDistributor(userinfoAllList.get(j).getUserinfoCompname());
                            break;
                        }else {
                            logger.error(CODE+METHOD_NAME, "未知类型！");
                            break;
                        }
                    }
                }
            }
            list.add(ocClinicRankingDomain);

        }
        SupQueryResult<OcClinicRankingDomain> supQueryResult = new SupQueryResult<OcClinicRankingDomain>();
        try {
            BeanUtils.copyAllPropertys(supQueryResult, umUserinfoReDomainBeanSupQueryResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
        supQueryResult.setList(list);
        supQueryResult.setRows(list);

        if(map.get("exportFlag") != null && map.get("exportFlag").equals("true")) {
            Map<String, Object> infoMap = new HashMap<String, Object>();
            UserSession userSession = getUserSession(request); //用户详情信息
            if(resultType.equals("toatalP")) {
                infoMap.put("fileName", "省份维度报表");
            }
            infoMap.put("userCode", userSession.getUserCode());

            logger.error("<----- userCode is ---->", userSession.getUserCode());
            //标题
            infoMap.put("headMap", covertToatalPSumSExcelParam());
            String str = JsonUtil.buildNormalBinder().toJson(list);
            List<Map<String, Object>> jsonToList = JsonUtil.buildNormalBinder().getJsonToListByMap(str, Object.class);
            logger.error(CODE+METHOD_NAME, jsonToList.size());
            exportExcel(request, map, infoMap, jsonToList);
            return supQueryResult;

        }

        return supQueryResult;
    }

}
