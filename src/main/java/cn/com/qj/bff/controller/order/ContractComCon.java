package cn.com.qj.bff.controller.order;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.ct.CtCustrelReDomain;
import cn.com.qj.bff.domain.oc.ContractType;
import cn.com.qj.bff.domain.oc.OcCflowPprocessDomain;
import cn.com.qj.bff.domain.oc.OcContractDomain;
import cn.com.qj.bff.domain.oc.OcContractGoodsDomain;
import cn.com.qj.bff.domain.oc.OcContractGoodsReDomain;
import cn.com.qj.bff.domain.oc.OcContractReDomain;
import cn.com.qj.bff.domain.oc.OrderDomain;
import cn.com.qj.bff.domain.oc.TypeBean;
import cn.com.qj.bff.domain.org.OrgCompanyReDomain;
import cn.com.qj.bff.domain.org.OrgEmployeeReDomain;
import cn.com.qj.bff.domain.org.OrgUserBean;
import cn.com.qj.bff.interceptor.service.BaseInterUtil;
import cn.com.qj.bff.service.ct.CtCustrelService;
import cn.com.qj.bff.service.da.DaOpsumOrderlistService;
import cn.com.qj.bff.service.da.DaOrderTotalService;
import cn.com.qj.bff.service.dd.DdFalgSettingService;
import cn.com.qj.bff.service.oc.OcCflowNodeService;
import cn.com.qj.bff.service.oc.OcCflowPprocessService;
import cn.com.qj.bff.service.oc.OcContractEngineService;
import cn.com.qj.bff.service.oc.OcContractService;
import cn.com.qj.bff.service.oc.OcContractSubService;
import cn.com.qj.bff.service.oc.OcRefundService;
import cn.com.qj.bff.service.oc.OcShoppingService;
import cn.com.qj.bff.service.org.OrgCompanyService;
import cn.com.qj.bff.service.org.OrgEmployeeService;
import cn.com.qj.bff.service.pm.PmPromotionService;
import cn.com.qj.bff.service.pte.PteBalanceamtService;
import cn.com.qj.bff.service.rs.RsSkuService;
import cn.com.qj.bff.service.um.UmGroupService;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.service.vd.VdFaccountOuterService;
import cn.com.qj.bff.service.vd.VdFaccountService;
import cn.com.qj.bff.springmvc.SpringmvnNewController;
import com.talvibex.laser.service.suppercore.cache.dis.SupDisUtil;
import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;
import com.talvibex.laser.service.tool.util.JsonUtil;
import com.talvibex.laser.service.tool.util.ListUtil;
import com.talvibex.laser.service.tool.util.MapUtil;
import com.talvibex.laser.service.tool.util.StringUtils;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 订单
 */
public class ContractComCon extends SpringmvnNewController {

    private static String CODE = "oc.contractcom.con";

    
    @Autowired
    protected OcCflowNodeService ocCflowNodeService;


    @Autowired
    protected OcContractService ocContractService;

    @Autowired
    private OcShoppingService ocShoppingService;

    @Autowired
    protected OcContractEngineService ocContractEngineService;

    @Autowired
    private OcContractSubService ocContractSubService;

    @Autowired
    private CtCustrelService ctCustrelService;
    @Autowired
    private OrgEmployeeService orgEmployeeService;
    @Autowired
    private OrgCompanyService orgCompanyService;
    
    @Autowired
    private OcCflowPprocessService ocCflowPprocessService;
    
    @Autowired
    private PmPromotionService pmPromotionService;
    
    @Autowired
    private UserService userService;
    
    @Autowired
    private OcRefundService ocRefundService;
    
    @Autowired
    private VdFaccountOuterService vdFaccountOuterService;
    
    @Autowired
    private VdFaccountService vdFaccountService;
    
    @Autowired
    private DaOpsumOrderlistService daOpsumOrderlistService;
    
    @Autowired
    private DaOrderTotalService daOrderTotalService;     //订单汇总
    
    @Autowired
    private PteBalanceamtService pteBalanceamtService;

    @Autowired
    private DdFalgSettingService ddFalgSettingService;
    
    @Autowired
    private UmGroupService umGroupService;

    @Autowired
    private RsSkuService rsSkuService;
	@Override
	protected String getContext() {
		
		return "contractcom";
	}
	public String getEmp(UserSession userSession) {
		if (null==userSession) {
			return null;
		}
		String employeeCode =userSession.getEmployeeCode();
		if (StringUtils.isNotBlank(employeeCode)) {
			return employeeCode;
		}
		SupQueryResult<OrgEmployeeReDomain> qemp=  orgEmployeeService.queryEmployeePage(getQueryMapParam("userCode,userinfoCode,tenantCode",userSession.getUserCode(),userSession.getUserPcode(),userSession.getTenantCode()));
		if(null != qemp && !ListUtil.isEmpty(qemp.getList())) {
			return qemp.getList().get(0).getEmployeeCode();
		}
		return null;
	}
	public OrgCompanyReDomain getCompanyByCode(String userinfoCode,String tenantCode) {
		if (null==userinfoCode) {
			return null;
		}
		SupQueryResult<OrgEmployeeReDomain> qemp=  orgEmployeeService.queryEmployeePage(getQueryMapParam("userinfoCode,tenantCode",userinfoCode,tenantCode));
		if(null != qemp && !ListUtil.isEmpty(qemp.getList())) {
			OrgCompanyReDomain companyByCode = orgCompanyService.getCompanyByCode(tenantCode, qemp.getList().get(0).getCompanyCode());
			return companyByCode;
		}
		return null;
	}
	public String getDep(UserSession userSession) {
		if (null==userSession) {
			return null;
		}		
		OrgUserBean orgUserBean = orgCompanyService.getEmpByUserCode(userSession.getUserCode(), userSession.getCompanyCode(), userSession.getTenantCode());
		if (null==orgUserBean) {
			return null;
		}
		return orgUserBean.getDepartCode();
	}
	public String getCom(UserSession userSession) {
		if (null==userSession) {
			return null;
		}	
		if (StringUtils.isNotBlank(userSession.getCompanyCode())) {
			return userSession.getCompanyCode();
		}
		OrgUserBean orgUserBean = orgCompanyService.getEmpByUserCode(userSession.getUserCode(), userSession.getCompanyCode(), userSession.getTenantCode());
		if (null==orgUserBean) {
			return null;
		}
		return orgUserBean.getCompanyCode();
	}
	
    public HtmlJsonReBean saveExContractGoodsCom(HttpServletRequest request,String orderGoodsDomainStr){
        if (StringUtils.isBlank(orderGoodsDomainStr)) {
            logger.error(CODE + ".saveExContractGoodsCom", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        List<OcContractGoodsDomain> ocContractGoodsDomainList = JsonUtil.buildNormalBinder().getJsonToList(orderGoodsDomainStr, OcContractGoodsDomain.class);
        if (ListUtil.isEmpty(ocContractGoodsDomainList)) {
            logger.error(CODE + ".saveExContractGoodsCom.ocContractGoodsDomainList", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        for (OcContractGoodsDomain ocContractGoodsDomain :ocContractGoodsDomainList ) {
            ocContractGoodsDomain.setTenantCode(getTenantCode(request));
        }
        HtmlJsonReBean htmlJsonReBean =  ocContractService.saveExContractGoods(ocContractGoodsDomainList);
        return htmlJsonReBean;
    }


    /**
     * 根据用户、订单信息创建订单
     * 
     * @param request 请求
     * @param orderDomainStr 订单基本信息,支持批量订单
     * @param contractType 订单类型
     * @param memberBcode 客户编码
     * @param contractProperty 订单属性
     * @return 返回对象里面包含购买成功的标记和订单编号
     */
    protected HtmlJsonReBean createOrder(HttpServletRequest request, String orderDomainStr, String contractType,String memberBcode,String contractProperty) {
        if (StringUtils.isBlank(orderDomainStr)) {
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
        if(StringUtils.isBlank(orderDomainList.get(0).getContractType())) {
        	if(StringUtils.isBlank(contractType)) {
        		contractType=ContractType.CON.getCode();
        	}
        	orderDomainList.get(0).setContractType(contractType);
        }
        if(StringUtils.isBlank(contractType)) {
        	contractType=orderDomainList.get(0).getContractType();
        }
        TypeBean typeBean=ocShoppingService.getOcSetting(orderDomainList.get(0).getContractType(), userSession.getTenantCode());
        OrgUserBean orgUserBean=null;
        String tenantCode = userSession.getTenantCode();
        if(StringUtils.isNotBlank(memberBcode)) {
        	if (tenantCode.equals("2020072700000001")) {
        		userSession=getUserSession(memberBcode, userSession);
	    	}
        	 orgUserBean = getOrgUserBean(memberBcode, userSession, getCompanyCode(request),userSession.getTenantCode());
        }else if(ocShoppingService.checkOrg(typeBean)){
            orgUserBean = getOrgUserBean(userSession.getUserPcode(), userSession, null,userSession.getTenantCode());
        }
        if(ocShoppingService.checkTgUserCode(typeBean)) {
        	String tgUserCode = getTgUserCode(request);
        	if (StringUtils.isBlank(tgUserCode)) {
                logger.error(CODE + ".createOrder", "param is null");
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        	}
        	for (OrderDomain orderDomain : orderDomainList) {
        		orderDomain.setMemberGcode(tgUserCode);
			}
        	
        }
        if (null== orgUserBean) {
        	orgUserBean=new OrgUserBean();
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
        makeChannel(orderDomainList,request);
        
        OrgCompanyReDomain qorg = getCompanyByCode(userSession.getUserPcode(),tenantCode);
        if(null != qorg) {
        	orgUserBean.setCompanyShortname(qorg.getCompanyName());
        }
        
        return ocShoppingService.createOcOrder(orderDomainList, contractType, userSession, getProappCode(request),
                getOauthEnvCode(request), orgUserBean,contractProperty, ocShoppingService.getPmCheckBean(getPmChannel(request),getProappCode(request),getTenantCode(request),null==orgUserBean?userSession.getUserPcode():orgUserBean.getMemberBcode(),null==orgUserBean?userSession.getMerberCompname():orgUserBean.getMemberBname(),userSession.getUserName(),orderDomainList.get(0).getContractPmode()),getTginfoCode(request));
    }
    
    public String getTgUserCode(HttpServletRequest request) {
    	return SupDisUtil.getMap("CmsTginfo-mem",getTginfoCode(request)+"-" +getTenantCode(request));
    }
    
    public OrgUserBean getOrgUserBean(String memberBcode, UserSession userSession, String companyCode,String tenantCode) {
    	
    	if (null==userSession ||StringUtils.isBlank(tenantCode)) {
    		return null;
    	}
    	OrgUserBean orgUserBean=null;
    	String userCode=userSession.getUserCode();
    	
    	if (StringUtils.isNotBlank(companyCode)) {
    		orgUserBean = orgCompanyService.getEmpByUserCode(userCode, companyCode, tenantCode);
        }
    	if(null == orgUserBean) {
    		orgUserBean=new OrgUserBean();      		
    	}
    	orgUserBean.setMemberBcode(memberBcode);
        if (StringUtils.isNotBlank(memberBcode)) {
            // 客户信息
            SupQueryResult<CtCustrelReDomain> qcust= ctCustrelService.queryCustrelPage(this.getQueryMapParam("userinfoCode,tenantCode",memberBcode,tenantCode));
            if(null != qcust && ListUtil.isNotEmpty(qcust.getList())) {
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
        }
        if (StringUtils.isNotBlank(userSession.getCompanyCode()) && !userSession.getCompanyCode().equals(orgUserBean.getCompanyCode())) {
        	orgUserBean.setCompanyCode(userSession.getCompanyCode());
        	orgUserBean.setCompanyShortname(userSession.getCompanyShortname());
        }
        return orgUserBean;
    }

    protected HtmlJsonReBean createOrder(HttpServletRequest request, String orderDomainStr, String contractType) {
        return this.createOrder(request, orderDomainStr, contractType, null,"0");
    }
    protected HtmlJsonReBean createOrderpc(HttpServletRequest request, String orderDomainStr, String contractType) {
    	return this.createOrderpc(request, orderDomainStr, contractType, null,"0");
    }

    /**
     * 设置订单渠道及营销渠道，订单已带营销渠道时保留原值
     */
    private void makeChannel(List<OrderDomain> orderDomainList, HttpServletRequest request) {
    	if (ListUtil.isEmpty(orderDomainList) || null == request) {
    		return;
    	}
    	for (OrderDomain orderDomain : orderDomainList) {
    		orderDomain.setChannelCode(BaseInterUtil.getChannelCodeByType(request, BaseInterUtil.QUA_BUS));
    		orderDomain.setChannelName(getChannelName(orderDomain.getChannelCode(), request));
    		String pmChannelCodeStr = orderDomain.getPmChannelCode();
    		orderDomain.setPmChannelCode(getPmChannel(request));
    		if (StringUtils.isNotBlank(pmChannelCodeStr)) {
    			orderDomain.setPmChannelCode(pmChannelCodeStr);
    		}
    	}
    }

    public OcContractReDomain getContractCom(String contractId) {
        if (StringUtils.isBlank(contractId)) {
            logger.error(CODE + ".getContractCom", "param is null");
            return null;
        }
        return ocContractService.getContract(Integer.valueOf(contractId));
    }

    public HtmlJsonReBean updateContractCom(HttpServletRequest request, OcContractDomain ocContractDomain) {
        if (null == ocContractDomain) {
            logger.error(CODE + ".updateContractCom", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        ocContractDomain.setTenantCode(getTenantCode(request));
        return ocContractService.updateContract(ocContractDomain);
    }

    public HtmlJsonReBean deleteContractCom(String contractId) {
        if (StringUtils.isBlank(contractId)) {
            logger.error(CODE + ".deleteContractCom", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return ocContractService.deleteContract(Integer.valueOf(contractId));
    }

    public SupQueryResult<OcContractGoodsReDomain> queryContractGoodsPageCom(HttpServletRequest request, Map<String, Object> param) {
        return ocContractService.queryContractGoodsPage(param);
    }

    public OcContractReDomain getContractByCodeCom(HttpServletRequest request, Map<String, Object> param) {
        return ocContractService.getContractByCode(param);
    }

    public OcCflowPprocessDomain getContractTimeByCodeCom(HttpServletRequest request, Map<String, Object> param) {
        return ocContractService.getContractTimeByCode(param);
    }

    public HtmlJsonReBean updateContractSubMoneyCom(Integer contractId, String subMoney, String remark) {
        if (null == contractId || StringUtils.hasBlank(new String[]{subMoney, remark})) {
            logger.error(CODE + ".updateContractSubMoneyCom", "params is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return ocContractService.updateContractSubMoney(contractId, subMoney, remark);
    }

    public HtmlJsonReBean syncContractStateCom (HttpServletRequest request, String contractBillcode) {
    	return getContrant(request, contractBillcode, OcContractService.dataState_no, OcContractService.dataState_1);
    }
    public HtmlJsonReBean syncContractBatchStateCom(HttpServletRequest request, String contractBbillcode) {
        if (StringUtils.isBlank(contractBbillcode) ) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单批号为空");
        }
        String tenantCode = getTenantCode(request);
        Map<String, Object> map = new HashMap<>();
        map.put("contractBbillcode", contractBbillcode);
        map.put("tenantCode", tenantCode);
        SupQueryResult<OcContractReDomain> qlist = ocContractService.queryContractPage(map);
        
        if (null != qlist && null != qlist.getRows()) {
        	Integer errDataState= OcContractService.dataState_no;
        	Integer newDataState= OcContractService.dataState_1;
        	boolean flag = true;
        	BigDecimal dataBmoney=BigDecimal.ZERO;
        	Map<String, Object> objectToMap = null;
        	for (OcContractReDomain ocContractReDomain : (List<OcContractReDomain>) (List) qlist.getRows()) {
        		HtmlJsonReBean htmlJsonReBean = getContrant(request, ocContractReDomain.getContractBillcode(), errDataState, newDataState);
        		if (null != htmlJsonReBean &&  !htmlJsonReBean.isSuccess()) {
        			flag= false;
					continue;
				}
        		objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(htmlJsonReBean.getDataObj()), String.class, Object.class);
        		if (MapUtil.isNotEmpty(objectToMap) && null!=objectToMap.get("dataBmoney")) {
        			dataBmoney=dataBmoney.add(new BigDecimal(objectToMap.get("dataBmoney").toString()));
				}
			}
            if (flag) {
            	if (null==objectToMap) {
    				objectToMap=new HashMap<>();
    			}
            	objectToMap.put("dataBmoney", dataBmoney);
            	return new HtmlJsonReBean(objectToMap);
			}else {
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "失败");
			}
        }
        return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单批号数据为空");
    }
    
    public HtmlJsonReBean syncContractPayStateCom(HttpServletRequest request, String contractBillcode, String contractSubCode) {
    	if (StringUtils.isNotBlank(contractSubCode)) {
    		return getContrantSub(request, contractBillcode, contractSubCode, OcContractService.dataState_no, OcContractService.dataState_1);
		}
    	return getContrant(request, contractBillcode, OcContractService.dataState_no, OcContractService.dataState_2);
    	
    }
    
    public HtmlJsonReBean syncContractBatchPayStateCom(HttpServletRequest request, String contractBbillcode) {
        if (StringUtils.isBlank(contractBbillcode) ) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单批号为空");
        }
        String tenantCode = getTenantCode(request);
        Map<String, Object> map = new HashMap<>();
        map.put("contractBbillcode", contractBbillcode);
        map.put("tenantCode", tenantCode);
        SupQueryResult<OcContractReDomain> qlist = ocContractService.queryContractPage(map);
        
        if (null != qlist && null != qlist.getRows()) {
        	Integer errDataState= OcContractService.dataState_no;
        	Integer newDataState= OcContractService.dataState_2;
        	boolean flag = true;
        	for (OcContractReDomain ocContractReDomain : (List<OcContractReDomain>) (List) qlist.getRows()) {
        		HtmlJsonReBean htmlJsonReBean = getContrant(request, ocContractReDomain.getContractBillcode(), errDataState, newDataState);
        		if (null != htmlJsonReBean &&  !htmlJsonReBean.isSuccess()) {
        			flag= false;
				}
			}
            if (flag) {
            	return new HtmlJsonReBean("ok");
			}else {
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "失败");
			}
        }
        return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单批号数据为空");
    }

}
