package cn.com.qj.bff.controller.order;

import cn.com.qj.bff.domain.oc.OcBusinessDimensionDomain;
import cn.com.qj.bff.domain.oc.OcClinckDataDomain;
import cn.com.qj.bff.domain.oc.OcContractReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.service.oc.OcContractService;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.springmvc.SpringmvnNewController;
import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;
import com.talvibex.laser.service.tool.util.BeanUtils;
import com.talvibex.laser.service.tool.util.JsonUtil;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Builds business dimension statistics for dentists: filters user lists,
 * finds first-sale orders and aggregates sales amounts per day.
 */
public class ContractComCon extends SpringmvnNewController {

    private static String CODE = "oc.contractcom.con";

    @Autowired
    protected OcContractService ocContractService;
    @Autowired
    private UserService userService;

    protected SupQueryResult<OcBusinessDimensionDomain> queryBusinessDimensionCom(HttpServletRequest request, Map<String, Object> map) {
        String METHOD_NAME = ".queryBusinessDimensionCom";
        logger.error(CODE + METHOD_NAME, JsonUtil.buildNonEmptyBinder().toJson(map));
        //根据集团、商家/员工查询商家信息
        Map<String, Object> queryUserinfoPageMap = new HashMap<>();
        queryUserinfoPageMap.put("userinfoQuality", "group");
        queryUserinfoPageMap.put("tenantCode", map.get("tenantCode"));
        queryUserinfoPageMap.put("userinfoCode", map.get("dentistCode"));
        queryUserinfoPageMap.put("userinfoParentCode", map.get("clinicCode"));
        queryUserinfoPageMap.put("gmtCreateQstart", map.get("startDate"));
        queryUserinfoPageMap.put("gmtCreateQend", map.get("endDate"));
        queryUserinfoPageMap.put("rows", map.get("rows"));
        queryUserinfoPageMap.put("page", map.get("page"));
        queryUserinfoPageMap.put("startRow", map.get("startRow"));
        queryUserinfoPageMap.put("endRow", map.get("endRow"));
        if(map.get("cityCode")==null) {
            queryUserinfoPageMap.put("provinceCode", map.get("provinceCode"));
        }else {
            queryUserinfoPageMap.put("cityCode", map.get("cityCode"));
        }
        queryUserinfoPageMap.put("fuzzy", true);
        SupQueryResult<UmUserinfoReDomainBean> umUserinfoReDomainBeanSupQueryResult = userService.queryUserinfoPage(queryUserinfoPageMap);
        List<UmUserinfoReDomainBean> umUserinfoReDomainBeanList = new ArrayList<>();
        if(umUserinfoReDomainBeanSupQueryResult!=null&&umUserinfoReDomainBeanSupQueryResult.getList()!=null) {
            umUserinfoReDomainBeanList = umUserinfoReDomainBeanSupQueryResult.getList();
        }
        //查询租户下所有用户
        Map<String, Object> queryUserinfoPageAllMap = new HashMap<>();
        queryUserinfoPageAllMap.put("tenantCode", map.get("tenantCode"));
        SupQueryResult<UmUserinfoReDomainBean> umUserinfoReDomainBeanAllSupQueryResult = userService.queryUserinfoPage(queryUserinfoPageAllMap);
        List<UmUserinfoReDomainBean> userinfoAllList = umUserinfoReDomainBeanAllSupQueryResult.getList();
        logger.error(CODE + METHOD_NAME, "========================根据供应商/员工排除前->" + umUserinfoReDomainBeanList.size());
        //根据供应商/员工排除
        if(map.get("companyCode")!=null) {
            Iterator<UmUserinfoReDomainBean> iterator = umUserinfoReDomainBeanList.iterator();
            while (iterator.hasNext()) {
                UmUserinfoReDomainBean next = iterator.next();
                for (int i = 0; i < userinfoAllList.size(); i++) {
                    //医生或者诊所
                    if (next.getUserinfoParentCode().equals(userinfoAllList.get(i).getUserinfoCode())) {
                        //员工
                        Boolean flag = true;
                        for (int j = 0; j < userinfoAllList.size(); j++) {
                            if (!userinfoAllList.get(i).getUserinfoParentCode().equals(userinfoAllList.get(j).getUserinfoCode())) {
                                continue;
                            }
                            if(userinfoAllList.get(j).getUserinfoCode().equals(map.get("companyCode"))){
                                flag = false;
                                break;
                            }
                        }
                        if(flag){
                            iterator.remove();
                        }
                    }
                }
            }
        }
        logger.error(CODE + METHOD_NAME, "========================根据供应商/员工排除后->" + umUserinfoReDomainBeanList.size());
        //根据首次销售时间排除
        if(map.get("startDate")==null&&map.get("endDate")==null) {//如果没有注册时间，就按照首次销售时间判断，如果首次销售时间为空执行查询操作
            SimpleDateFormat sf =new SimpleDateFormat("yyyy-MM-dd");
            if(map.get("firstSaleStartDate")==null){//首次销售开始时间
                map.put("firstSaleStartDate",sf.format(new Date())+" 00:00:00");
            }
            if(map.get("firstSaleEndDate")==null){//首次销售结束时间
                map.put("firstSaleEndDate",sf.format(new Date())+" 23:59:59");
            }
            Iterator<UmUserinfoReDomainBean> iterator = umUserinfoReDomainBeanList.iterator();
            while (iterator.hasNext()) { //需要排除的首单销售范围
                UmUserinfoReDomainBean next = iterator.next();
                Map<String, Object> queryContractPageMap = new HashMap<>();
                UmUserinfoReDomainBean umUserinfoReDomainBean =  getParentUmUserinfoReDomainBean(next,userinfoAllList);
                if(umUserinfoReDomainBean!=null){
                    queryContractPageMap.put("companyCode", umUserinfoReDomainBean.getUserinfoCode());
                }
                queryContractPageMap.put("departCode", next.getUserinfoParentCode());
                queryContractPageMap.put("employeeCode", next.getUserinfoCode());
                queryContractPageMap.put("tenantCode", map.get("tenantCode"));
                SupQueryResult<OcContractReDomain> ocContractReDomainSupQueryResult = ocContractService.queryContractPage(queryContractPageMap);
                List<OcContractReDomain> ocContractReDomainList = ocContractReDomainSupQueryResult.getList();
                OcContractReDomain firstSaleOrder = getFirstSaleOrder(ocContractReDomainList);
                if(firstSaleOrder==null){
                    logger.error(CODE + METHOD_NAME, "========================firstSaleOrder->null");
                    iterator.remove();
                    continue;
                }
                try {
                    logger.error(CODE + METHOD_NAME, "========================时间->" + firstSaleOrder.getGmtCreate());
                    if ((firstSaleOrder.getGmtCreate().compareTo(sf.parse(map.get("firstSaleStartDate").toString())) == -1)||(firstSaleOrder.getGmtCreate().compareTo(sf.parse(map.get("firstSaleEndDate").toString())) == 1)) {
                        //如果首次销售时间不在设置的范围内，剔除
                        iterator.remove();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        logger.error(CODE + METHOD_NAME, "========================根据首次销售时间排除后->" + umUserinfoReDomainBeanList.size());
        //商业维度展示数据集合
        List<OcBusinessDimensionDomain> list = new ArrayList<>();
        //查询订单按照销售金额排除
        for(int i=0;i<umUserinfoReDomainBeanList.size();i++) {
            logger.error(CODE + METHOD_NAME, "===================getUserinfoParentCode->" + umUserinfoReDomainBeanList.get(i).getUserinfoParentCode()+"===getUserinfoCode->"+umUserinfoReDomainBeanList.get(i).getUserinfoCode());
            //根据join_departcode(医生标识),congtract_employee_code(客户经理(员工)标识),参数供应商标识查询订单集合
            Map<String, Object> queryContractPageMap = new HashMap<>();
            UmUserinfoReDomainBean umUserinfoReDomainBean =  getParentUmUserinfoReDomainBean(umUserinfoReDomainBeanList.get(i),userinfoAllList);
            if(umUserinfoReDomainBean!=null){
                queryContractPageMap.put("companyCode", umUserinfoReDomainBean.getUserinfoCode());
            }
            queryContractPageMap.put("departCode", umUserinfoReDomainBeanList.get(i).getUserinfoParentCode());
            queryContractPageMap.put("employeeCode", umUserinfoReDomainBeanList.get(i).getUserinfoCode());
            queryContractPageMap.put("tenantCode", map.get("tenantCode"));
            logger.error(CODE + METHOD_NAME, "========================按照注册时间段查询");
            if(map.get("startDate")==null&&map.get("endDate")==null) {//如果没有注册时间，就按照首次销售时间判断，如果首次销售时间为空执行查询操作
                logger.error(CODE + METHOD_NAME, "========================按照首次销售时间段查询");
                queryContractPageMap.put("gmtCreateQstart", map.get("firstSaleStartDate"));//首次销售开始时间
                queryContractPageMap.put("gmtCreateQend", map.get("firstSaleEndDate"));//首次销售结束时间
            }
            SupQueryResult<OcContractReDomain> ocContractReDomainSupQueryResult = ocContractService.queryContractPage(queryContractPageMap);
            List<OcContractReDomain> ocContractReDomainList = ocContractReDomainSupQueryResult.getList();
            //累加所有订单金额，获取销售额
            BigDecimal price = new BigDecimal(0);
            for(int j=0;j<ocContractReDomainList.size();j++){
                price = price.add(ocContractReDomainList.get(j).getDataBmoney());
            }
                //时间段（可有可无）
                //最低销售额和最高销售额（可有可无）
            //B)判断商业维度，获取数据信息查询订单
            //=====================做销售额判断
            if((map.get("salesAmountStrat")!=null)&&(map.get("salesAmountEnd")!=null)) {
                if((price.compareTo(new BigDecimal(map.get("salesAmountStrat").toString()))==-1)||(price.compareTo(new BigDecimal(map.get("salesAmountEnd").toString()))==1)){
                    //如果销售额不在设置的销售额范围内，剔除
                    continue;
                }
            }else if((map.get("salesAmountStrat")!=null)&&(map.get("salesAmountEnd")==null)){
                if(price.compareTo(new BigDecimal(map.get("salesAmountStrat").toString()))==-1){
                    //如果销售额不在设置的销售额范围内，剔除
                    continue;
                }
            }else if((map.get("salesAmountStrat")==null)&&(map.get("salesAmountEnd")!=null)) {
                if(price.compareTo(new BigDecimal(map.get("salesAmountEnd").toString()))==1) {
                    //如果销售额不在设置的销售额范围内，剔除
                    continue;
                }
            }
            //获取每日销售单数
            //获取日期的区间
            List<String> everyDayList = null;
            if(map.get("startDate")==null&&map.get("endDate")==null) {
                everyDayList = getBetweenDates(map.get("firstSaleStartDate").toString(), map.get("firstSaleEndDate").toString());
            }else{
                everyDayList = getBetweenDates(map.get("startDate").toString(), map.get("endDate").toString());
            }
            List<OcClinckDataDomain> ocClinckDataDomainList = new ArrayList<>();
            for(int j=0;j<everyDayList.size();j++) {
                queryContractPageMap.put("gmtCreateQstart", everyDayList.get(j)+" 00:00:00");
                queryContractPageMap.put("gmtCreateQend", everyDayList.get(j)+" 23:59:59");
                SupQueryResult<OcContractReDomain> everyDayDataQueryResult = ocContractService.queryContractPage(queryContractPageMap);
                List<OcContractReDomain> everyDayDataList = everyDayDataQueryResult.getList();
                BigDecimal priceToday = new BigDecimal(0);
                for(int k=0;k<everyDayDataList.size();k++) {
                    priceToday = priceToday.add(everyDayDataList.get(k).getDataBmoney());
                }
                OcClinckDataDomain ocClinckDataDomain = new OcClinckDataDomain();
                ocClinckDataDomain.setDate(everyDayList.get(j));//日期
                ocClinckDataDomain.setTotal(everyDayDataList.size());//销售单数
                ocClinckDataDomain.setPrice(priceToday);//销售额
                ocClinckDataDomainList.add(ocClinckDataDomain);
            }
            //去除数据时间限制，查询所有订单，并排序
            queryContractPageMap.put("gmtCreateQstart", null);//销售开始时间
            queryContractPageMap.put("gmtCreateQend", null);//销售结束时间
            SupQueryResult<OcContractReDomain> everyDayDataQueryResult = ocContractService.queryContractPage(queryContractPageMap);
            List<OcContractReDomain> nowDataList = everyDayDataQueryResult.getList();
            OcContractReDomain firstSaleOrder = getFirstSaleOrder(nowDataList);
            //判断不需要剔除封装返回商业维度展示数据
            SimpleDateFormat sf =new SimpleDateFormat("yyyy-MM-dd");
            OcBusinessDimensionDomain ocBusinessDimensionDomain = new OcBusinessDimensionDomain();
            ocBusinessDimensionDomain.setSalesAmount(price);//累计销售额
            ocBusinessDimensionDomain.setRegistrationDate(sf.format(umUserinfoReDomainBeanList.get(i).getGmtCreate()));//注册时间
            if(firstSaleOrder!=null){
                ocBusinessDimensionDomain.setFirstSaleDate(sf.format(firstSaleOrder.getGmtCreate()));//首次销售时间
            }
            ocBusinessDimensionDomain.setProvince(umUserinfoReDomainBeanList.get(i).getProvinceName()); //省
            ocBusinessDimensionDomain.setDentist(umUserinfoReDomainBeanList.get(i).getUserinfoCompname());//医生
            ocBusinessDimensionDomain.setCity(umUserinfoReDomainBeanList.get(i).getCityName());//市
            ocBusinessDimensionDomain.setOrderTotal(ocContractReDomainList.size());//订单总数
            ocBusinessDimensionDomain.setChartData(ocClinckDataDomainList);
                for(int j=0;j<userinfoAllList.size();j++){
                //诊所
                if(userinfoAllList.get(j).getUserinfoCode().equals(umUserinfoReDomainBeanList.get(i).getUserinfoParentCode())){
                    //员工
                    for(int k=0;k<userinfoAllList.size();k++){
                        if(!userinfoAllList.get(k).getUserinfoCode().equals(userinfoAllList.get(j).getUserinfoParentCode())){
                            continue;
                        }
                        if(userinfoAllList.get(k).getUserinfoType()==1){
                            ocBusinessDimensionDomain.setStaff(userinfoAllList.get(k).getUserinfoCompname());
                        }else if(userinfoAllList.get(k).getUserinfoType()==2){
                            ocBusinessDimensionDomain.setDistributor(userinfoAllList.get(k).getUserinfoCompname());
                        }else{
                            logger.error(CODE + METHOD_NAME, "未知类型！");
                        }
                        break;
                    }
                    ocBusinessDimensionDomain.setClinic(userinfoAllList.get(j).getUserinfoCompname());
                    break;
                }
            }
            list.add(ocBusinessDimensionDomain);
        }
        SupQueryResult<OcBusinessDimensionDomain> supQueryResult = new SupQueryResult<>();
        try {
            BeanUtils.copyAllPropertys(supQueryResult,umUserinfoReDomainBeanSupQueryResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
        supQueryResult.setList(list);
        supQueryResult.setRows(list);
        return supQueryResult;
    }


    //集团、商家得上级用户信息
    private UmUserinfoReDomainBean getParentUmUserinfoReDomainBean(UmUserinfoReDomainBean umUserinfoReDomainBean,List<UmUserinfoReDomainBean> userinfoAllList){
        String METHOD_NAME = "getParentUmUserinfoReDomainBean";
        UmUserinfoReDomainBean ub = null;
        //先遍历所有用户
        for(int j=0;j<userinfoAllList.size();j++){
            //诊所（或者经销商）
            if(!umUserinfoReDomainBean.getUserinfoParentCode().equals(userinfoAllList.get(j).getUserinfoCode())){
                continue;
            }
            //经销商（或者集团）
            for(int k=0;k<userinfoAllList.size();k++) {
                if (!userinfoAllList.get(j).getUserinfoParentCode().equals(userinfoAllList.get(k).getUserinfoCode())) {
                    continue;
                }
                ub = userinfoAllList.get(k);
                return ub;
            }
            return ub;
        }
        return ub;
    }

    //判断首次销售时间
    private OcContractReDomain getFirstSaleOrder(List<OcContractReDomain> ocContractReDomains){
        if(ocContractReDomains.isEmpty()){
            return null;
        }
        Collections.sort(ocContractReDomains, new Comparator<OcContractReDomain>() {
            @Override
            public int compare(OcContractReDomain o1, OcContractReDomain o2) {
                return o1.getGmtCreate().compareTo(o2.getGmtCreate());
            }
        });
        return ocContractReDomains.get(0);
    }

}
