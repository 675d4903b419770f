package cn.com.qj.bff.controller.order;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.at.DdFalgSettingReDomain;
import cn.com.qj.bff.domain.ct.CtCustrelReDomain;
import cn.com.qj.bff.domain.oc.OcContractReDomain;
import cn.com.qj.bff.domain.oc.OcDentalReportDomain;
import cn.com.qj.bff.domain.oc.OcDistributorEmployeeReportDomain;
import cn.com.qj.bff.domain.oc.OcRefundReDomain;
import cn.com.qj.bff.domain.oc.OrderDomain;
import cn.com.qj.bff.domain.org.OrgUserBean;
import cn.com.qj.bff.domain.pte.PteBalanceamtReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.service.ct.CtCustrelService;
import cn.com.qj.bff.service.dd.DdFalgSettingService;
import cn.com.qj.bff.service.oc.OcContractService;
import cn.com.qj.bff.service.oc.OcRefundService;
import cn.com.qj.bff.service.oc.OcShoppingService;
import cn.com.qj.bff.service.org.OrgCompanyService;
import cn.com.qj.bff.service.pte.PteBalanceamtService;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import org.springframework.beans.factory.annotation.Autowired;

public class ContractComCon extends SpringmvnNewController{

    private static String CODE = "oc.contractcom.con";
    @Autowired
    protected OcContractService ocContractService;
    @Autowired
    private OcShoppingService ocShoppingService;
    @Autowired
    private CtCustrelService ctCustrelService;
    @Autowired
    private OrgCompanyService orgCompanyService;
    @Autowired
    private UserService userService;
    @Autowired
    private OcRefundService ocRefundService;
    @Autowired
    private PteBalanceamtService pteBalanceamtService;
    @Autowired
    private DdFalgSettingService ddFalgSettingService;

    protected SupQueryResult<OcDistributorEmployeeReportDomain> queryOcDistributorEmployeeReport(HttpServletRequest request, Map<String, Object> map){
        logger.error(CODE + ".queryOcDistributorEmployeeReport","================================分销商/员工报表================================");
        logger.error(CODE + ".queryOcDistributorEmployeeReport","================================map->"+ JsonUtil.buildNonEmptyBinder().toJson(map)+"================================");
        Map<String,Object> queryUserinfoPageMap = new HashMap<String,Object>();
        queryUserinfoPageMap.put("userinfoQuality","retailer");//类型为分销商
        queryUserinfoPageMap.put("tenantCode",map.get("tenantCode"));
        queryUserinfoPageMap.put("userinfoCode",map.get("companyCode"));
        queryUserinfoPageMap.put("rows",map.get("rows"));
        queryUserinfoPageMap.put("page",map.get("page"));
        queryUserinfoPageMap.put("startRow",map.get("startRow"));
        queryUserinfoPageMap.put("endRow",map.get("endRow"));
        if(map.get("cityCode") == null){
            queryUserinfoPageMap.put("provinceCode",map.get("provinceCode"));//省级
        }else{
            queryUserinfoPageMap.put("cityCode",map.get("cityCode"));//市级
        }
        queryUserinfoPageMap.put("fuzzy",Boolean.TRUE);
        SupQueryResult<UmUserinfoReDomainBean> umUserinfoReDomainBeanSupQueryResult = userService.queryUserinfoPage(queryUserinfoPageMap);
        List<UmUserinfoReDomainBean> umUserinfoReDomainBeanList = new ArrayList<>();
        if(umUserinfoReDomainBeanSupQueryResult != null && umUserinfoReDomainBeanSupQueryResult.getList() != null){
            umUserinfoReDomainBeanList = umUserinfoReDomainBeanSupQueryResult.getList();
        }
        List<OcDistributorEmployeeReportDomain> list = new ArrayList<>();
        for(int i=0;i<umUserinfoReDomainBeanList.size();i++){
            OcDistributorEmployeeReportDomain ocDistributorEmployeeReportDomain = new OcDistributorEmployeeReportDomain();
            ocDistributorEmployeeReportDomain.setDistributorName(umUserinfoReDomainBeanList.get(i).getUserinfoCompname());//分销商名字
            //查询诊所
            Map<String ,Object> clinicMap = new HashMap<>();
            clinicMap.put("userinfoQuality","service");//类型为诊所
            clinicMap.put("tenantCode",map.get("tenantCode"));
            clinicMap.put("userinfoParentCode",umUserinfoReDomainBeanList.get(i).getUserinfoCode());
            clinicMap.put("fuzzy",Boolean.TRUE);
            SupQueryResult<UmUserinfoReDomainBean> umClinicSupQueryResult = userService.queryUserinfoPage(clinicMap);
            List<UmUserinfoReDomainBean> umClinicBeanList = new ArrayList<>();
            if(umClinicSupQueryResult != null && umClinicSupQueryResult.getList() != null){
                umClinicBeanList = umClinicSupQueryResult.getList();
            }
            ocDistributorEmployeeReportDomain.setClinicTotal(umClinicBeanList.size());//诊所数量
            if(umClinicBeanList.isEmpty()){
                //如果诊所没有,牙医数也是没有的
                ocDistributorEmployeeReportDomain.setDentistTotal(0);
            }
            int dentistTotal = 0;
            for(int j = 0;j<umClinicBeanList.size();j++){
                //查询牙医
                Map<String ,Object> dentistMap = new HashMap<>();
                dentistMap.put("userinfoQuality","group");//类型为牙医
                dentistMap.put("tenantCode",map.get("tenantCode"));
                dentistMap.put("userinfoParentCode",umClinicBeanList.get(j).getUserinfoCode());
                dentistMap.put("fuzzy",Boolean.TRUE);
                SupQueryResult<UmUserinfoReDomainBean> umDentistSupQueryResult = userService.queryUserinfoPage(dentistMap);
                List<UmUserinfoReDomainBean> umDentistBeanList = new ArrayList<>();
                if(umDentistSupQueryResult != null && umDentistSupQueryResult.getList() != null){
                    umDentistBeanList = umDentistSupQueryResult.getList();
                }
                dentistTotal += umDentistBeanList.size();
                ocDistributorEmployeeReportDomain.setDentistTotal(dentistTotal);//牙医数量
            }
            Map<String,Object> queryContractPageMap = new HashMap<>();
            queryContractPageMap.put("companyCode", umUserinfoReDomainBeanList.get(i).getUserinfoCode());
            queryContractPageMap.put("tenantCode",map.get("tenantCode"));
            SupQueryResult<OcContractReDomain> ocContractReDomainSupQueryResult = ocContractService.queryContractPage(queryContractPageMap);
            List<OcContractReDomain> ocContractReDomainList = ocContractReDomainSupQueryResult.getList();
            ocDistributorEmployeeReportDomain.setOrderTotal(ocContractReDomainList.size());//交易总数
            ocDistributorEmployeeReportDomain.setOrderPriceTotal(getPriceTotal(ocContractReDomainList));//交易额
            ocDistributorEmployeeReportDomain.setRefundPriceTotal(getRefundPriceTotal(ocContractReDomainList,map.get("tenantCode").toString()));//退货额
            ocDistributorEmployeeReportDomain.setEffectivePriceTotal(ocDistributorEmployeeReportDomain.getOrderPriceTotal().subtract(ocDistributorEmployeeReportDomain.getRefundPriceTotal()));//有效交易额
            ocDistributorEmployeeReportDomain.setReturningServantPriceTotal(getPteBalanceamtPriceTotal(umUserinfoReDomainBeanList.get(i).getUserinfoCode(),map.get("tenantCode").toString()));//返还业务员金额
            list.add(ocDistributorEmployeeReportDomain);
        }
        SupQueryResult<OcDistributorEmployeeReportDomain> supQueryResult = new SupQueryResult<>();
        try {
            BeanUtils.copyAllPropertys(supQueryResult, umUserinfoReDomainBeanSupQueryResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
        supQueryResult.setList(list);
        supQueryResult.setRows(list);
        return supQueryResult;
    }

    protected SupQueryResult<OcDentalReportDomain> queryOcDentalReport(HttpServletRequest request, Map<String, Object> map) {
        logger.error(CODE + ".queryOcDentalReport", "================================牙医报表================================");
        logger.error(CODE + ".queryOcDentalReport", "================================map->" + JsonUtil.buildNonEmptyBinder().toJson(map) + "================================");
        Map<String, Object> queryUserinfoPageMap = new HashMap<String, Object>();
        queryUserinfoPageMap.put("userinfoQuality", "group");//类型为牙医
        queryUserinfoPageMap.put("tenantCode", map.get("tenantCode"));
        queryUserinfoPageMap.put("userinfoSort", map.get("userinfoSort"));
        queryUserinfoPageMap.put("rows", map.get("rows"));
        queryUserinfoPageMap.put("page", map.get("page"));
        queryUserinfoPageMap.put("startRow", map.get("startRow"));
        queryUserinfoPageMap.put("endRow", map.get("endRow"));
        if (map.get("cityCode") == null) {
            queryUserinfoPageMap.put("provinceCode",map.get("provinceCode"));//省级
        } else {
            queryUserinfoPageMap.put("cityCode",map.get("cityCode"));//市级
        }
        queryUserinfoPageMap.put("fuzzy",Boolean.TRUE);
        SupQueryResult<UmUserinfoReDomainBean> umUserinfoReDomainBeanSupQueryResult = userService.queryUserinfoPage(queryUserinfoPageMap);
        List<UmUserinfoReDomainBean> umUserinfoReDomainBeanList = new ArrayList<>();
        if (umUserinfoReDomainBeanSupQueryResult != null && umUserinfoReDomainBeanSupQueryResult.getList() != null) {
            umUserinfoReDomainBeanList = umUserinfoReDomainBeanSupQueryResult.getList();
        }
        //查询出所有用户,用来诊所部门筛选
        Map<String, Object> queryUserinfoPageAllMap = new HashMap<String, Object>();
        queryUserinfoPageAllMap.put("tenantCode", map.get("tenantCode"));
        SupQueryResult<UmUserinfoReDomainBean> umUserinfoReDomainBeanAllSupQueryResult = userService.queryUserinfoPage(queryUserinfoPageAllMap);
        List<UmUserinfoReDomainBean> userinfoAllList = umUserinfoReDomainBeanAllSupQueryResult.getList();

        if (map.get("departCode") != null) {//只保留上级为该部门的牙医
            Iterator<UmUserinfoReDomainBean> iterator = umUserinfoReDomainBeanList.iterator();
            while (iterator.hasNext()) {
                UmUserinfoReDomainBean next = iterator.next();
                Boolean flag = true;
                for (int i = 0; i < userinfoAllList.size(); i++) {
                    if (next.getUserinfoParentCode().equals(userinfoAllList.get(i).getUserinfoCode())) {
                        if (userinfoAllList.get(i).getUserinfoCode().equals(map.get("departCode"))) {
                            flag = false;
                            break;
                        }
                    }
                }
                if (flag) {
                    iterator.remove();
                }
            }
        }
        List<OcDentalReportDomain> list = new ArrayList<>();
        for (int i = 0; i < umUserinfoReDomainBeanList.size(); i++) {
            OcDentalReportDomain ocDentalReportDomain = new OcDentalReportDomain();

            ocDentalReportDomain.setType(umUserinfoReDomainBeanList.get(i).getQualityQtypeName());//类型
            ocDentalReportDomain.setName(umUserinfoReDomainBeanList.get(i).getUserinfoCompname());//名字
            for (int j = 0; j < userinfoAllList.size(); j++) {
                if (userinfoAllList.get(j).getUserinfoCode().equals(umUserinfoReDomainBeanList.get(i).getUserinfoParentCode())) {
                    ocDentalReportDomain.setClinic(userinfoAllList.get(j).getUserinfoCompname());//所属诊所
                    break;
                }
            }
            Map<String, Object> queryContractPageMap = new HashMap<>();
            queryContractPageMap.put("employeeCode", umUserinfoReDomainBeanList.get(i).getUserinfoCode());
            queryContractPageMap.put("tenantCode", map.get("tenantCode"));
            SupQueryResult<OcContractReDomain> ocContractReDomainSupQueryResult = ocContractService.queryContractPage(queryContractPageMap);
            List<OcContractReDomain> ocContractReDomainList = ocContractReDomainSupQueryResult.getList();
            ocDentalReportDomain.setOrderTotal(ocContractReDomainList.size());//交易总数
            ocDentalReportDomain.setOrderPriceTotal(getPriceTotal(ocContractReDomainList));//交易额
            ocDentalReportDomain.setRefundPriceTotal(getRefundPriceTotal(ocContractReDomainList, map.get("tenantCode").toString()));//退货额
            ocDentalReportDomain.setEffectivePriceTotal(ocDentalReportDomain.getOrderPriceTotal().subtract(ocDentalReportDomain.getRefundPriceTotal()));//有效交易额
            ocDentalReportDomain.setReturningServantPriceTotal(getPteBalanceamtPriceTotal(umUserinfoReDomainBeanList.get(i).getUserinfoCode(), map.get("tenantCode").toString()));//返还业务员金额
            list.add(ocDentalReportDomain);
        }
        SupQueryResult<OcDentalReportDomain> supQueryResult = new SupQueryResult<>();
        try {
            BeanUtils.copyAllPropertys(supQueryResult, umUserinfoReDomainBeanSupQueryResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
        supQueryResult.setList(list);
        supQueryResult.setRows(list);
        return supQueryResult;
    }

    private BigDecimal getRefundPriceTotal(List<OcContractReDomain> ocContractReDomainList,String tenantCode){
        BigDecimal refundPriceTotal = new BigDecimal(0);
        for(int j=0;j<ocContractReDomainList.size();j++){
            Map<String,Object> queryRefundPageMap = new HashMap<>();
            queryRefundPageMap.put("contractBillcode",ocContractReDomainList.get(j).getContractBillcode());
            queryRefundPageMap.put("tenantCode",tenantCode);
            SupQueryResult<OcRefundReDomain> ocRefundReDomainSupQueryResult = ocRefundService.queryRefundPage(queryRefundPageMap);
            List<OcRefundReDomain> ocRefundList = ocRefundReDomainSupQueryResult.getList();
            for(OcRefundReDomain ocRefundReDomain : ocRefundList){
                refundPriceTotal = refundPriceTotal.add(ocRefundReDomain.getContractMoney());
            }
        }
        return refundPriceTotal;
    }
    private BigDecimal  getPteBalanceamtPriceTotal(String memberCode,String tenantCode){
        Map<String ,Object> pteBalanceamtMap = new HashMap<>();
        pteBalanceamtMap.put("memberCode",memberCode);
        pteBalanceamtMap.put("tenantCode",tenantCode);
        SupQueryResult<PteBalanceamtReDomain> pteBalanceamtReDomainSupQueryResult = pteBalanceamtService.queryBalanceamtPage(pteBalanceamtMap);
        List<PteBalanceamtReDomain> list = pteBalanceamtReDomainSupQueryResult.getList();
        BigDecimal pteBalanceamtPriceTotal = new BigDecimal(0);
        for(PteBalanceamtReDomain pteBalanceamtReDomain : list){
            pteBalanceamtPriceTotal = pteBalanceamtPriceTotal.add(pteBalanceamtReDomain.getBalanceAllamount());
        }
        return pteBalanceamtPriceTotal;
    }
    private BigDecimal getPriceTotal(List<OcContractReDomain> ocContractReDomainList){
        BigDecimal priceTotal = new BigDecimal(0);
        for(OcContractReDomain ocContractReDomain : ocContractReDomainList){
            priceTotal = priceTotal.add(ocContractReDomain.getContractInmoney());
        }
        return  priceTotal;
    }

    protected HtmlJsonReBean createOrderRule(HttpServletRequest request, String orderDomainStr, String contractType, String memberBcode,String contractProperty) {
        if (StringUtils.isBlank(orderDomainStr)) {
            this.logger.error(CODE + ".createOrder", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        List<OrderDomain> orderDomainList = JsonUtil.buildNormalBinder().getJsonToList(orderDomainStr, OrderDomain.class);
        this.logger.error("orderDomainList+1233" + JsonUtil.buildNonDefaultBinder().toJson(orderDomainList));
        if (null != orderDomainList && !orderDomainList.isEmpty()) {
            UserSession userSession = this.getUserSession(request);
            if (null == userSession) {
                this.logger.error(CODE + ".createOrder", "UserSession is null");
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
            } else {
                OrgUserBean orgUserBean = null;
                if (StringUtils.isNotBlank(memberBcode))
                    orgUserBean = this.getOrgUserRuleBean(memberBcode, userSession, getCompanyCode(request), userSession.getTenantCode());
                else
                    orgUserBean = this.getOrgUserBean(userSession.getUserPcode(), userSession, null, userSession.getTenantCode());
                //若是下单指定了业务员,要更改userbean中的信息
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
                String appmanageIcode = orderDomainList.get(0).getAppmanageIcode();
                if (StringUtils.isBlank(appmanageIcode)) {
                    appmanageIcode = this.getProappCode(request);
                }
                return this.ocShoppingService.createOcOrderRule(orderDomainList, contractType, userSession, appmanageIcode, this.getOauthEnvCode(request), orgUserBean, contractProperty,memberBcode);
            }
        } else {
            this.logger.error(CODE + ".createOrder", "orderDomainStr is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
    }


    public OrgUserBean getOrgUserRuleBean(String memberBcode, UserSession userSession, String companyCode, String tenantCode) {
        if (null == userSession || StringUtils.isBlank(tenantCode)) {
            return null;
        } else {
            OrgUserBean orgUserBean = null;
            String userCode = userSession.getUserCode();
            if (StringUtils.isNotBlank(companyCode)) {
                orgUserBean = this.orgCompanyService.getEmpByUserCode(userCode, companyCode, tenantCode);
            }

            if (null == orgUserBean) {
                orgUserBean = new OrgUserBean();
            }
            orgUserBean.setMemberBcode(memberBcode);
            if (StringUtils.isNotBlank(memberBcode)) {
                SupQueryResult<CtCustrelReDomain> qcust = ctCustrelService.queryCustrelPage(getQueryMapParam("userinfoCode,tenantCode", memberBcode, tenantCode));
                logger.error(qcust.toString() + "12345");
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
                }
                SupQueryResult<UmUserinfoReDomainBean> umUser = userService.queryUserinfoPage(getQueryMapParam("userinfoCode,tenantCode", memberBcode, tenantCode));
                if (null != umUser && ListUtil.isNotEmpty(umUser.getList())) {
                    UmUserinfoReDomainBean umUserinfoReDomainBean = umUser.getList().get(0);
                    //查询汇率
                    if ("1".equals(umUserinfoReDomainBean.getQualityQtypeCode())) {
                        Map ddmap = new HashMap();
                        ddmap.put("flagSettingCode", "exchangerate");
                        SupQueryResult<DdFalgSettingReDomain> ddFalgSettingReDomainSupQueryResult = (SupQueryResult<DdFalgSettingReDomain>) (SupQueryResult) ddFalgSettingService.queryFalgSettingPage(ddmap);
                        DdFalgSettingReDomain ddFalgSettingReDomain = ddFalgSettingReDomainSupQueryResult.getList().get(0);
                        logger.error(ddFalgSettingReDomain.toString() + "111222");
                        logger.error(orgUserBean.toString() + "1111111");
                        orgUserBean.setPricesetCurrency(ddFalgSettingReDomain.getFlagSettingPro());
                    }
                }
            }

            if (StringUtils.isNotBlank(userSession.getCompanyCode()) && !userSession.getCompanyCode().equals(orgUserBean.getCompanyCode())) {
                orgUserBean.setCompanyCode(userSession.getCompanyCode());
                orgUserBean.setCompanyShortname(userSession.getCompanyShortname());
            }
            return orgUserBean;
        }
    }

}
