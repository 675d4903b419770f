/*
 * Order handling driven by HTTP requests. It parses order JSON, works out the buyer's company,
 * department, employee and customer data, and passes them to the shopping or contract services to
 * create, advance, pay or update orders. Callers then wait in getContrant or getContrantSub, which
 * poll a distributed cache, falling back to the contract service, until checkErrorDataState or
 * checkOkDataState decides. Queries return pages or, when exportFlag is "true", export Excel with
 * a header list chosen by template key, and makeExcelData turns exported JSON into rows per
 * template. Reports query users, sum their orders and can upload a workbook through the file
 * service.
 */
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
import cn.com.qj.bff.domain.oc.OcContractSettlDomain;
import cn.com.qj.bff.domain.oc.OcContractSubReDomain;
import cn.com.qj.bff.domain.oc.OcPackageDomain;
import cn.com.qj.bff.domain.oc.PackageExpressDomain;
import com.talvibex.laser.service.tool.util.BeanUtils;
import cn.com.qj.bff.domain.oc.CmChannelClearReDomain;
import cn.com.qj.bff.domain.oc.ExcelExportTemplate;
import cn.com.qj.bff.domain.oc.OcHjDomain;
import cn.com.qj.bff.domain.oc.OcRefundReDomain;
import cn.com.qj.bff.domain.oc.SkuDomain;
import cn.com.qj.bff.domain.order.FareBean;
import java.util.ArrayList;
import cn.com.qj.bff.domain.da.DaOpsumOrderlistReDomain;
import cn.com.qj.bff.domain.oc.OcPackageReDomain;
import cn.com.qj.bff.domain.pm.PmPromotionDiscountDomain;
import cn.com.qj.bff.domain.pm.PmPromotionDiscountlistDomain;
import cn.com.qj.bff.domain.pm.PmPromotionReDomain;
import cn.com.qj.bff.domain.sg.SgOccontractGoodsDomain;
import cn.com.qj.bff.domain.sg.SgOccontractGoodsReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.domain.da.DaOpsumOrderlistDomain;
import cn.com.qj.bff.domain.oc.OcCflowPprocessReDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.domain.um.UmGroupListReDomain;
import cn.com.qj.bff.domain.oc.OcConsumeBigData;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import cn.com.qj.bff.domain.pm.PmCheckBean;
import cn.com.qj.bff.domain.pm.PmContractGoodsDomain;
import cn.com.qj.bff.domain.pm.PmUserCouponReDomain;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.talvibex.laser.service.tool.codec.Base64;
import com.talvibex.laser.service.tool.util.MD5Util;
import java.io.ByteArrayOutputStream;
import cn.com.qj.bff.domain.oc.OcClinckDataDomain;
import cn.com.qj.bff.domain.oc.OcClinicRankingDomain;
import com.talvibex.laser.service.tool.util.DateUtil;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import cn.com.qj.bff.domain.oc.OcBusinessDimensionDomain;
import java.util.Iterator;
import cn.com.qj.bff.domain.oc.OcClinicReportDomain;
import cn.com.qj.bff.domain.oc.OcClorstDataStatisticsDomain;
import cn.com.qj.bff.domain.at.DdFalgSettingReDomain;
import cn.com.qj.bff.domain.oc.OcDentalReportDomain;
import cn.com.qj.bff.domain.oc.OcDistributorEmployeeReportDomain;
import cn.com.qj.bff.domain.pte.PteBalanceamtReDomain;
import cn.com.qj.bff.common.util.ExportExcelUtlis;
import cn.com.qj.bff.domain.fm.FmFileReDomainBean;
import cn.com.qj.bff.domain.oc.OcCommissionStatisticsDomain;
import cn.com.qj.bff.domain.vd.VdFaccountInfo;
import com.talvibex.laser.service.suppercore.file.FileBean;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import org.apache.commons.collections.MapUtils;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.domain.fm.FmFileDomainBean;

/**
 * 订单
 */
public class ContractComCon extends SpringmvnNewController {

    /**
     * Prefix for log keys. Each logger call appends the method name, as in CODE + ".createOrder",
     * so messages from this class can be told apart in the log.
     */
    private static String CODE = "oc.contractcom.con";

    
    /**
     * Services injected by Spring. No method keeps request data in fields, so every call works
     * only from its arguments, the request and these shared service beans.
     */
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
    
    /**
     * Supplies outer account balances, read by getVdFaccountOuterForAmount for the commission
     * balance.
     */
    @Autowired
    private VdFaccountOuterService vdFaccountOuterService;
    
    @Autowired
    private VdFaccountService vdFaccountService;
    
    /**
     * Backs queryDaopsumOrderListPageCon, the only caller in this class.
     */
    @Autowired
    private DaOpsumOrderlistService daOpsumOrderlistService;
    
    /**
     * Only updateShippedPackageExpressCom uses it, to copy express data onto the order summary
     * record.
     */
    @Autowired
    private DaOrderTotalService daOrderTotalService;     //订单汇总
    
    /**
     * Source of balance records whose balanceAllamount values getPteBalanceamtPriceTotal adds up
     * for the rebate columns of the reports.
     */
    @Autowired
    private PteBalanceamtService pteBalanceamtService;

    /**
     * Queried for the flag setting coded exchangerate when a buyer's qualification type is "1";
     * its first row supplies the order currency.
     */
    @Autowired
    private DdFalgSettingService ddFalgSettingService;
    
    @Autowired
    private UmGroupService umGroupService;

    /**
     * Used for per-SKU lookups: the special price in covertPricesetAsprice and the goods-type
     * filter in queryUserConByGoodsCom.
     */
    @Autowired
    private RsSkuService rsSkuService;
	/**
	 * Context name handed to the superclass, returned as a constant.
	 */
	@Override
	protected String getContext() {
		
		return "contractcom";
	}
	/**
	 * Returns the employee code for the session user. The code stored in the session is used
	 * first; otherwise the first employee matching user code, parent user code and tenant is
	 * taken. A null session or no match gives null, so callers must treat null as "no employee".
	 */
	public String getEmp(UserSession userSession) {
		if (null==userSession) {
			return null;
		}
		// The employee query runs only when the session carries no employee code.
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
	/**
	 * Finds the company of the employee linked to a user-info code. The first employee record for
	 * that code and tenant gives a company code, which the organisation service turns into a
	 * company. A null code, no employee or an empty result gives null. createOrder calls it with
	 * the session's parent user code to pick the company name.
	 */
	public OrgCompanyReDomain getCompanyByCode(String userinfoCode,String tenantCode) {
		if (null==userinfoCode) {
			return null;
		}
		SupQueryResult<OrgEmployeeReDomain> qemp=  orgEmployeeService.queryEmployeePage(getQueryMapParam("userinfoCode,tenantCode",userinfoCode,tenantCode));
		if(null != qemp && !ListUtil.isEmpty(qemp.getList())) {
			// Only the first employee record counts. If the user belongs to several companies, the
			// result depends on the order the service returns.
			OrgCompanyReDomain companyByCode = orgCompanyService.getCompanyByCode(tenantCode, qemp.getList().get(0).getCompanyCode());
			return companyByCode;
		}
		return null;
	}
	/**
	 * Department code from the organisation record found by user, company and tenant from the
	 * session. A missing session or record gives null. Unlike getCom, no value stored in the
	 * session is checked first.
	 */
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
	/**
	 * Company code for the session: the session's own company code when present, otherwise the
	 * company on the organisation record looked up by user, company and tenant. A null session or
	 * record gives null.
	 */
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
	
    /**
     * Saves a batch of contract goods sent as a JSON array. Blank input, or a list that parses to
     * nothing, returns an error bean with the message "null". Otherwise every item gets the
     * request's tenant code before the service call.
     */
    public HtmlJsonReBean saveExContractGoodsCom(HttpServletRequest request,String orderGoodsDomainStr){
        if (StringUtils.isBlank(orderGoodsDomainStr)) {
            logger.error(CODE + ".saveExContractGoodsCom", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The normal JSON binder maps each array element to an OcContractGoodsDomain.
        List<OcContractGoodsDomain> ocContractGoodsDomainList = JsonUtil.buildNormalBinder().getJsonToList(orderGoodsDomainStr, OcContractGoodsDomain.class);
        if (ListUtil.isEmpty(ocContractGoodsDomainList)) {
            logger.error(CODE + ".saveExContractGoodsCom.ocContractGoodsDomainList", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Overwrites any tenant code parsed from the JSON with the request's tenant.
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
        // Creation runs in this order: parse and check the input, settle the order type, load that
        // type's setting, build the organisation bean (for a member, for the session user, or
        // empty), apply the promoter code if the setting asks for it, let fields of the first
        // order override organisation data, set channels, then call createOcOrder. Every early
        // exit returns an error bean whose message is "null", so the log line is the only way to
        // tell the causes apart.
        if (StringUtils.isBlank(orderDomainStr)) {
            logger.error(CODE + ".createOrder", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The JSON must be an array; a single order is still sent as a one-element list.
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
        // Only the first order's type is checked and filled. A blank type takes the contractType
        // argument, or ContractType.CON's code when that is also blank. Later orders in the list
        // keep whatever type they carried.
        if(StringUtils.isBlank(orderDomainList.get(0).getContractType())) {
        	if(StringUtils.isBlank(contractType)) {
        		contractType=ContractType.CON.getCode();
        	}
        	orderDomainList.get(0).setContractType(contractType);
        }
        // Makes the argument agree with the first order when the caller passed none, because the
        // same value goes to createOcOrder beside the orders. Example: blank argument and first
        // order type X give contractType X.
        if(StringUtils.isBlank(contractType)) {
        	contractType=orderDomainList.get(0).getContractType();
        }
        // The setting for the first order's type and the session tenant drives two later choices.
        // checkOrg decides whether the session user's own organisation data is loaded, and
        // checkTgUserCode decides whether a promoter code is required.
        TypeBean typeBean=ocShoppingService.getOcSetting(orderDomainList.get(0).getContractType(), userSession.getTenantCode());
        OrgUserBean orgUserBean=null;
        // The tenant is captured before the session may be swapped below, so the company lookup
        // near the end uses the caller's tenant.
        String tenantCode = userSession.getTenantCode();
        // With a member code the order is placed for that member. For one fixed tenant the session
        // is first replaced by a copy built from the member's user record (see
        // getUserSession(String, UserSession)), so later reads of parent code, company name and
        // user name come from that copy.
        if(StringUtils.isNotBlank(memberBcode)) {
        	if (tenantCode.equals("2020072700000001")) {
        		userSession=getUserSession(memberBcode, userSession);
	    	}
        	 // The company code comes from the request, so the employee lookup inside
        	 // getOrgUserBean uses the company chosen for this request.
        	 orgUserBean = getOrgUserBean(memberBcode, userSession, getCompanyCode(request),userSession.getTenantCode());
        }else if(ocShoppingService.checkOrg(typeBean)){
            orgUserBean = getOrgUserBean(userSession.getUserPcode(), userSession, null,userSession.getTenantCode());
        }
        // When the setting requires a promoter, the cached promoter user code is written into
        // memberGcode of every order, not just the first. A missing cache entry rejects the whole
        // request.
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
        // An empty bean lets the override steps below and the later getMemberBcode calls run when
        // no organisation data was found.
        if (null== orgUserBean) {
        	orgUserBean=new OrgUserBean();
		}
        // Values on the first order override the resolved organisation data: employee code with
        // name, department code with short name, and company code with short name. Each pair is
        // copied only when its code is present.
        if (StringUtils.isNotBlank(orderDomainList.get(0).getEmployeeCode())) {
        	orgUserBean.setEmployeeCode(orderDomainList.get(0).getEmployeeCode());
        	orgUserBean.setEmployeeName(orderDomainList.get(0).getEmployeeName());
		}
        if (StringUtils.isNotBlank(orderDomainList.get(0).getDepartCode())) {
        	orgUserBean.setDepartCode(orderDomainList.get(0).getDepartCode());
        	orgUserBean.setDepartShortname(orderDomainList.get(0).getDepartShortname());
        }
        // The department short name is also taken on its own, so a short name sent without a
        // department code still replaces the resolved one.
        if (StringUtils.isNotBlank(orderDomainList.get(0).getDepartShortname())) {
        	orgUserBean.setDepartShortname(orderDomainList.get(0).getDepartShortname());
        }
        if (StringUtils.isNotBlank(orderDomainList.get(0).getCompanyCode())) {
        	orgUserBean.setCompanyCode(orderDomainList.get(0).getCompanyCode());
        	orgUserBean.setCompanyShortname(orderDomainList.get(0).getCompanyShortname());
		}
        // Channel fields are set on every order before creation; makeChannel decides which
        // promotion channel survives.
        makeChannel(orderDomainList,request);
        
        // The company name from the employee record of the session's parent user, when one exists,
        // replaces whatever short name was set above, including one sent on the order.
        OrgCompanyReDomain qorg = getCompanyByCode(userSession.getUserPcode(),tenantCode);
        if(null != qorg) {
        	orgUserBean.setCompanyShortname(qorg.getCompanyName());
        }
        
        // The promotion check bean needs a buyer code and name. It uses the organisation bean's
        // member code and name when a member code is set, otherwise the session's parent user code
        // and company name. Example: no memberBcode and checkOrg false leave the bean empty, so
        // the session's parent code is used. The first order's payment mode and the request's
        // promoter info code are passed along.
        return ocShoppingService.createOcOrder(orderDomainList, contractType, userSession, getProappCode(request),
                getOauthEnvCode(request), orgUserBean,contractProperty, ocShoppingService.getPmCheckBean(getPmChannel(request),getProappCode(request),getTenantCode(request),StringUtils.isBlank(orgUserBean.getMemberBcode())?userSession.getUserPcode():orgUserBean.getMemberBcode(),StringUtils.isBlank(orgUserBean.getMemberBcode())?userSession.getMerberCompname():orgUserBean.getMemberBname(),userSession.getUserName(),orderDomainList.get(0).getContractPmode()),getTginfoCode(request));
    }
    
    /**
     * Reads the promoter's user code from the distributed cache map "CmsTginfo-mem" under the key
     * "<tginfo code>-<tenant code>". It returns whatever the cache holds, which is blank or null
     * when there is no entry.
     */
    public String getTgUserCode(HttpServletRequest request) {
    	return SupDisUtil.getMap("CmsTginfo-mem",getTginfoCode(request)+"-" +getTenantCode(request));
    }
    
    /**
     * Builds the organisation bean used when an order is placed for a member. First it takes the
     * employee record of the session user in the given company (if a company code is passed), else
     * an empty bean. The member code is always copied, then the first customer-relationship record
     * for the member overwrites company, employee and department. Finally the session's company
     * wins if it differs. A null session or blank tenant returns null.
     */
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
    	// The member code is stored even when blank, so callers can test getMemberBcode to see
    	// whether an explicit member was used.
    	orgUserBean.setMemberBcode(memberBcode);
        if (StringUtils.isNotBlank(memberBcode)) {
            // 客户信息
            SupQueryResult<CtCustrelReDomain> qcust= ctCustrelService.queryCustrelPage(this.getQueryMapParam("userinfoCode,tenantCode",memberBcode,tenantCode));
            // Only the first relationship record is read; its company, employee and department
            // replace anything the employee lookup produced.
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
        // The session company overrides the relationship company when both exist and differ.
        // Example: relationship company A and session company B leave the bean with company B and
        // the session's short name.
        if (StringUtils.isNotBlank(userSession.getCompanyCode()) && !userSession.getCompanyCode().equals(orgUserBean.getCompanyCode())) {
        	orgUserBean.setCompanyCode(userSession.getCompanyCode());
        	orgUserBean.setCompanyShortname(userSession.getCompanyShortname());
        }
        return orgUserBean;
    }

    /**
     * Convenience overload with no member code and contract property "0".
     */
    protected HtmlJsonReBean createOrder(HttpServletRequest request, String orderDomainStr, String contractType) {
        return this.createOrder(request, orderDomainStr, contractType, null,"0");
    }
    /**
     * PC variant of the overload above, with the same defaults.
     */
    protected HtmlJsonReBean createOrderpc(HttpServletRequest request, String orderDomainStr, String contractType) {
    	return this.createOrderpc(request, orderDomainStr, contractType, null,"0");
    }

    /**
     * 设置订单渠道及营销渠道，订单已带营销渠道时保留原值
     */
    private void makeChannel(List<OrderDomain> orderDomainList, HttpServletRequest request) {
    	// A null request or an empty list leaves the orders unchanged.
    	if (ListUtil.isEmpty(orderDomainList) || null == request) {
    		return;
    	}
    	for (OrderDomain orderDomain : orderDomainList) {
    		// Each order gets the channel code that BaseInterUtil reads from the request for the
    		// QUA_BUS type, plus the matching channel name.
    		orderDomain.setChannelCode(BaseInterUtil.getChannelCodeByType(request, BaseInterUtil.QUA_BUS));
    		orderDomain.setChannelName(getChannelName(orderDomain.getChannelCode(), request));
    		// The promotion channel sent with the order is kept aside before the request value is
    		// written, then put back when present. Example: order P1 and request P2 end as P1; an
    		// order with none ends as P2.
    		String pmChannelCodeStr = orderDomain.getPmChannelCode();
    		orderDomain.setPmChannelCode(getPmChannel(request));
    		if (StringUtils.isNotBlank(pmChannelCodeStr)) {
    			orderDomain.setPmChannelCode(pmChannelCodeStr);
    		}
    	}
    }

    /**
     * Loads one order by numeric id. A blank id returns null; a non-numeric id makes
     * Integer.valueOf throw NumberFormatException to the caller.
     */
    public OcContractReDomain getContractCom(String contractId) {
        if (StringUtils.isBlank(contractId)) {
            logger.error(CODE + ".getContractCom", "param is null");
            return null;
        }
        return ocContractService.getContract(Integer.valueOf(contractId));
    }

    /**
     * Sets the request tenant on the order before passing it to the service; a null order returns
     * an error bean.
     */
    public HtmlJsonReBean updateContractCom(HttpServletRequest request, OcContractDomain ocContractDomain) {
        if (null == ocContractDomain) {
            logger.error(CODE + ".updateContractCom", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        ocContractDomain.setTenantCode(getTenantCode(request));
        return ocContractService.updateContract(ocContractDomain);
    }

    /**
     * Deletes by numeric id. A blank id gives an error bean; a non-numeric id throws
     * NumberFormatException.
     */
    public HtmlJsonReBean deleteContractCom(String contractId) {
        if (StringUtils.isBlank(contractId)) {
            logger.error(CODE + ".deleteContractCom", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return ocContractService.deleteContract(Integer.valueOf(contractId));
    }

    /**
     * Pass-through: the request is not read and the map reaches the service unchanged, so any
     * tenant filter has to be put in the map by the caller.
     */
    public SupQueryResult<OcContractGoodsReDomain> queryContractGoodsPageCom(HttpServletRequest request, Map<String, Object> param) {
        return ocContractService.queryContractGoodsPage(param);
    }

    /**
     * Pass-through lookup of one order by the criteria in the map; the request is not read.
     */
    public OcContractReDomain getContractByCodeCom(HttpServletRequest request, Map<String, Object> param) {
        return ocContractService.getContractByCode(param);
    }

    /**
     * Pass-through lookup of the process timing record for an order.
     */
    public OcCflowPprocessDomain getContractTimeByCodeCom(HttpServletRequest request, Map<String, Object> param) {
        return ocContractService.getContractTimeByCode(param);
    }

    /**
     * Changes an order's sub-money with a remark. The id, the amount and the remark are all
     * required, and the amount is passed to the service as text.
     */
    public HtmlJsonReBean updateContractSubMoneyCom(Integer contractId, String subMoney, String remark) {
        if (null == contractId || StringUtils.hasBlank(new String[]{subMoney, remark})) {
            logger.error(CODE + ".updateContractSubMoneyCom", "params is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return ocContractService.updateContractSubMoney(contractId, subMoney, remark);
    }

    /**
     * Waits for a newly created order to reach dataState_1 or report dataState_no, using
     * getContrant's 30-second polling.
     */
    public HtmlJsonReBean syncContractStateCom (HttpServletRequest request, String contractBillcode) {
    	return getContrant(request, contractBillcode, OcContractService.dataState_no, OcContractService.dataState_1);
    }
    /**
     * Waits for every order of one batch (same contractBbillcode) to reach dataState_1 and sums
     * their dataBmoney. Every order is polled even after a failure, so the call can take up to
     * about 30 seconds per order; any failure makes the whole result an error.
     */
    public HtmlJsonReBean syncContractBatchStateCom(HttpServletRequest request, String contractBbillcode) {
        if (StringUtils.isBlank(contractBbillcode) ) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单批号为空");
        }
        String tenantCode = getTenantCode(request);
        // Batch orders are found by contractBbillcode and the request tenant, and read from
        // getRows.
        Map<String, Object> map = new HashMap<>();
        map.put("contractBbillcode", contractBbillcode);
        map.put("tenantCode", tenantCode);
        SupQueryResult<OcContractReDomain> qlist = ocContractService.queryContractPage(map);
        
        if (null != qlist && null != qlist.getRows()) {
        	// Failure is recognised by errDataState = dataState_no and success by newDataState =
        	// dataState_1, the same pair syncContractStateCom uses.
        	Integer errDataState= OcContractService.dataState_no;
        	Integer newDataState= OcContractService.dataState_1;
        	boolean flag = true;
        	BigDecimal dataBmoney=BigDecimal.ZERO;
        	Map<String, Object> objectToMap = null;
        	for (OcContractReDomain ocContractReDomain : (List<OcContractReDomain>) (List) qlist.getRows()) {
        		HtmlJsonReBean htmlJsonReBean = getContrant(request, ocContractReDomain.getContractBillcode(), errDataState, newDataState);
        		// A failed order marks the batch as failed and its amount is skipped; waiting
        		// continues for the rest.
        		if (null != htmlJsonReBean &&  !htmlJsonReBean.isSuccess()) {
        			flag= false;
					continue;
				}
        		// The result data goes through a JSON round trip into a map, from which the
        		// dataBmoney put there by getContract is read.
        		objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(htmlJsonReBean.getDataObj()), String.class, Object.class);
        		if (MapUtil.isNotEmpty(objectToMap) && null!=objectToMap.get("dataBmoney")) {
        			dataBmoney=dataBmoney.add(new BigDecimal(objectToMap.get("dataBmoney").toString()));
				}
			}
            if (flag) {
            	// On success, the map of the last order that produced data is returned with its
            	// dataBmoney replaced by the batch total. Example: orders of 10.00 and 5.50 return
            	// the second order's fields with dataBmoney 15.50. An empty batch returns a map
            	// holding only a dataBmoney of 0.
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
    
    /**
     * With a sub-order code the sub-order is watched for dataState_1. Otherwise the main order is
     * watched for dataState_2, for which checkOkDataState also accepts the two following states
     * and dataState_30.
     */
    public HtmlJsonReBean syncContractPayStateCom(HttpServletRequest request, String contractBillcode, String contractSubCode) {
    	if (StringUtils.isNotBlank(contractSubCode)) {
    		return getContrantSub(request, contractBillcode, contractSubCode, OcContractService.dataState_no, OcContractService.dataState_1);
		}
    	return getContrant(request, contractBillcode, OcContractService.dataState_no, OcContractService.dataState_2);
    	
    }
    
    /**
     * Payment counterpart of syncContractBatchStateCom: each order in the batch is polled for
     * dataState_2, and the call returns "ok" only when none failed. Amounts are not summed here.
     */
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

    /**
     * Polls a sub-order's state and returns the main order's summary once both are in the target
     * state. The up-front checkDataState reads the sub-order's cache key but, on a cache miss,
     * looks at the main order found by bill code. The loop then sleeps 50 ms per round and reads
     * the cache again, falling back to the sub-order record. After 10 seconds it reads the
     * sub-order once more and stops. With no state change it returns code "-2" and "订单状态未变化".
     */
    public HtmlJsonReBean getContrantSub(HttpServletRequest request, String contractBillcode, String contractSubCode, Integer errDataState, Integer newDataState) {
        if (StringUtils.isBlank(contractBillcode) || StringUtils.isBlank(contractSubCode)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单编号为空");
        }
        String tenantCode = this.getTenantCode(request);
        // Start time for the 10-second limit. 10000 ms with 50 ms sleeps allows about 200 rounds,
        // fewer when the cache or service is slow.
        long lastTimer = System.currentTimeMillis();
        long timeExpire = 10000L;
        // The tenant is appended to the sub-order code, so the same code in two tenants uses two
        // cache keys.
        String DisKey = "ocContractSub-state-" + contractSubCode + tenantCode;
        // Last known sub-order state; it starts null, which neither check accepts, so the loop
        // body runs at least once.
        Integer dataState = null;
        // This map finds the main order by bill code and tenant, both in the first check and after
        // the sub-order succeeds.
        Map<String, Object> map = new HashMap<>();
        map.put("contractBillcode", contractBillcode);
        map.put("tenantCode", tenantCode);
        //启动一次判断记录中是否存在状态
        HtmlJsonReBean htmlJsonReBean = this.checkDataState(errDataState, newDataState, DisKey, map);
        // A final state may already be in the cache or the store; a non-null bean is returned
        // without entering the loop.
        if (null != htmlJsonReBean) {
            return htmlJsonReBean;
        }

        while (!checkErrorDataState(dataState, errDataState, newDataState) && !checkOkDataState(dataState, errDataState, newDataState)) {
            // Timeout path. It reads the sub-order from the service and returns the main order
            // only when both sub-order and main order pass. It returns the error bean when the
            // sub-order is in the error state, and otherwise leaves the loop for the "-2" result.
            if (System.currentTimeMillis() - lastTimer > timeExpire) {
                OcContractSubReDomain ocContractSubReDomain = ocContractSubService.getContractSubByCode(tenantCode, contractSubCode);
                if(ocContractSubReDomain==null) {
                    logger.error(CODE + ".syncContractState.con", "订单不存在" + contractSubCode);
                    break;

                }
                dataState = ocContractSubReDomain.getDataState();
                logger.debug(CODE + ".syncContractState.expire", "下单处理超时：" + contractBillcode + ",数据库状态：" + dataState);
                if (checkOkDataState(dataState, errDataState, newDataState)) {
                    OcContractReDomain contractReDomain = ocContractService.getContractModelByCodes(map);
                    if (contractReDomain == null) {
                        logger.error(CODE + ".syncContractState.con", "订单不存在" + contractBillcode);
                    } else if (checkOkDataState(contractReDomain.getDataState(), errDataState, newDataState)) {
                        return new HtmlJsonReBean(this.getContract(contractReDomain));
                    }
                } else if (dataState != null && dataState.intValue() == errDataState.intValue()) {
                    logger.error(CODE, "订单处理失败================" + "dataState" + dataState + "errDataState" + errDataState + "newDataState" + newDataState);
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单处理失败");
                }
                break;
            }
            // The pause sets the polling rate; an interrupt is only logged and polling goes on.
            try {
                Thread.sleep(50L);
            } catch (InterruptedException e) {
                logger.error(CODE + ".syncContractState.sleep.ex", e);
            }
            // Cache value first, sub-order record when the cache is blank. A cached value that is
            // not an integer is logged and the round is retried.
            try {
                String str = SupDisUtil.getRemot(DisKey);
                if (StringUtils.isNotBlank(str)) {
                    dataState = Integer.valueOf(str);
                } else {
                    OcContractSubReDomain ocContractSubReDomain = ocContractSubService.getContractSubByCode(tenantCode, contractSubCode);
                    if(ocContractSubReDomain==null) {
                        logger.error(CODE + ".syncContractState.con", "订单不存在" + contractSubCode);
                        break;
                    }
                    dataState = ocContractSubReDomain.getDataState();
                }
            } catch (NumberFormatException e) {
                logger.error(CODE, "缓存中未找到订单状态：" + contractBillcode);
                continue;
            }
            // A non-final state keeps polling; the error state ends with an error bean.
            if (!checkOkDataState(dataState, errDataState, newDataState)) {
                if (checkErrorDataState(dataState, errDataState, newDataState)) {
                    logger.error(CODE, "---------------------订单处理失败----------------" + "dataState" + dataState + "errDataState" + errDataState + "newDataState" + newDataState);
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单处理失败");
                }
                continue;
            }
            // Once the sub-order passes, the main order is loaded by bill code. Its own state must
            // pass too; otherwise that state drives the next loop check.
            OcContractReDomain contractReDomain = ocContractService.getContractOneByCode(map);
            if (contractReDomain == null) {
                logger.error(CODE + ".syncContractState.con", "订单不存在" + contractBillcode);
                break;
            }
            // Called with the loaded main order before its state is checked again.
            sendOrderBigData(contractReDomain);
            dataState = contractReDomain.getDataState();
            if (checkOkDataState(dataState, errDataState, newDataState)) {
                return new HtmlJsonReBean(this.getContract(contractReDomain));
            }
        }

        return new HtmlJsonReBean("-2", "订单状态未变化", "no");
    }

    /**
     * Polls a main order's state with a 30-second limit. It returns getContract's summary on
     * success, an error bean on the error state, or code "-2" when nothing changed. The cache key
     * is "ocContract-state-" + bill code + tenant, and the text "null" in the cache counts as a
     * miss, after which the stored order is read.
     */
    public HtmlJsonReBean getContrant(HttpServletRequest request, String contractBillcode, Integer errDataState, Integer newDataState) {
        // Ten separator lines are logged at error level on every call, marking the start of a wait
        // in the log.
        for (int i = 0; i < 10; i++) {
            logger.error(CODE + ".getContrant", "==========================================================================");
        }
        logger.error(CODE + ".getContrant", "contractBillcode->" + contractBillcode);
        if (StringUtils.isBlank(contractBillcode)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单编号为空");
        }
        String tenantCode = this.getTenantCode(request);
        long lastTimer = System.currentTimeMillis();
        // 30000 ms with 50 ms sleeps gives up to about 600 rounds before the timeout path runs.
        long timeExpire = 30000L;

        //先尝试从缓存中找到订单的状态
        String DisKey = "ocContract-state-" + contractBillcode + tenantCode;
        // Last known state; null until the cache or the store supplies one, so the loop body runs
        // at least once.
        Integer dataState = null;
        Map<String, Object> map = new HashMap<>();
        map.put("contractBillcode", contractBillcode);
        map.put("tenantCode", tenantCode);
        //启动一次判断记录中是否存在状态
        HtmlJsonReBean htmlJsonReBean = this.checkDataState(errDataState, newDataState, DisKey, map);
        if (null != htmlJsonReBean) {
            return htmlJsonReBean;
        }

        OcContractReDomain contractReDomain = null;
        while (!checkErrorDataState(dataState, errDataState, newDataState) && !checkOkDataState(dataState, errDataState, newDataState)) {
            // Cleared every round so a record loaded in an earlier round is not returned for a
            // state that now comes from the cache.
            contractReDomain =null;
            // Timeout path: one last read of the stored order decides between success, error, and
            // falling out to the final check below.
            if (System.currentTimeMillis() - lastTimer > timeExpire) {
                contractReDomain = ocContractService.getContractModelByCodes(map);
                if (contractReDomain == null) {
                    logger.error(CODE + ".syncContractState.con", "订单不存在" + contractBillcode);
                    break;
                }
                dataState = contractReDomain.getDataState();
                logger.debug(CODE + ".syncContractState.expire", "下单处理超时：" + contractBillcode + ",数据库状态：" + dataState);
                if (checkOkDataState(dataState, errDataState, newDataState)) {
                    logger.error(CODE, "找到订单状态1：" + dataState + "=" + newDataState);
                    return new HtmlJsonReBean(this.getContract(contractReDomain));
                }
                if (checkErrorDataState(dataState, errDataState, newDataState)) {
                    logger.error(CODE, "订单处理失败>>>>>>>>>>>>>>>>>>>>>>>>>>" + "dataState" + dataState + "errDataState" + errDataState + "newDataState" + newDataState);
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单处理失败");
                }
                break;
            }
            try {
                Thread.sleep(50L);
            } catch (InterruptedException e) {
                logger.error(CODE + ".syncContractState.sleep.ex", e);
            }
            try {
                String str = SupDisUtil.getRemot(DisKey);
                // Cache first. A blank or "null" value triggers a read of the stored order, which
                // is then reused below instead of being read twice.
                if (StringUtils.isNotBlank(str) && !"null".equals(str)) {
                    dataState = Integer.valueOf(str);
                } else {
                    contractReDomain = ocContractService.getContractModelByCodes(map);
                    if (contractReDomain == null) {
                        logger.error(CODE + ".syncContractState.con", "订单不存在" + contractBillcode);
                        break;
                    }
                    dataState = contractReDomain.getDataState();
                }
            } catch (NumberFormatException e) {
                logger.error(CODE, "缓存中未找到订单状态：" + contractBillcode);
                continue;
            }
            // A target state, whether cached or stored, is confirmed against the stored record; if
            // the record's state does not pass yet, polling continues.
            if (checkOkDataState(dataState, errDataState, newDataState)) {
                if (null == contractReDomain) {
                    contractReDomain = ocContractService.getContractOneByCode(map);
                }
                if (contractReDomain == null) {
                    logger.error(CODE + ".syncContractState.con", "订单不存在" + contractBillcode);
                    break;
                }
                logger.error(CODE, "找到订单状态：" + dataState + "=" + newDataState);
                dataState = contractReDomain.getDataState();
                if (checkOkDataState(dataState, errDataState, newDataState)) {
                    return new HtmlJsonReBean(this.getContract(contractReDomain));
                }

            } else if (checkErrorDataState(dataState, errDataState, newDataState)) {
                logger.error(CODE, "订单处理失败_________________________" + "dataState" + dataState + "errDataState" + errDataState + "newDataState" + newDataState);
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单处理失败");
            }

        }
        logger.error(CODE, "找到订单状态1：" + dataState + "=" + errDataState + "=" + newDataState);

        // After a break the last known state is checked once more. A passing state with no loaded
        // record yields a success bean whose data is null, because getContract returns null for a
        // null order.
        if (checkOkDataState(dataState, errDataState, newDataState)){
            return new HtmlJsonReBean(this.getContract(contractReDomain));
        }
        return new HtmlJsonReBean("-2", "订单状态未变化", "no");
    }

    /**
     * Summary map returned after a successful wait: bill code, batch code, type, balance, payment
     * mode, pay amount under the key "contractPaygmoney", and dataBmoney, which
     * syncContractBatchStateCom adds up. A null order gives null.
     */
    public Map<String, Object> getContract(OcContractReDomain contractReDomain) {
        if (null == contractReDomain) {
            return null;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("contractBillcode", contractReDomain.getContractBillcode());
        map.put("contractBbillcode", contractReDomain.getContractBbillcode());
        map.put("contractType", contractReDomain.getContractType());
        map.put("contractBlance", contractReDomain.getContractBlance());
        map.put("contractPmode", contractReDomain.getContractPmode());
        map.put("contractPaygmoney", contractReDomain.getContractPayamoney());
        map.put("dataBmoney", contractReDomain.getDataBmoney());
        return map;
    }

    public void sendOrderBigData(OcContractReDomain contractReDomain) {

    }

    /**
     * One look at the state before polling starts. It returns an error bean for the error state,
     * and a success bean when both the state source and the stored record pass checkOkDataState.
     * Anything else, including a missing record, returns null, which callers read as "keep
     * waiting". The cached value is preferred; the stored record is read only on a miss or to
     * confirm success.
     */
    public HtmlJsonReBean checkDataState(Integer errDataState, Integer newDataState, final String DisKey, Map<String, Object> map) {
        String str = SupDisUtil.getRemot(DisKey);
        Integer dataState = null;
        OcContractReDomain contractReDomain = null;
        if (StringUtils.isNotBlank(str) && !"null".equals(str)) {
            dataState = Integer.valueOf(str);
        } else {
            contractReDomain = ocContractService.getContractModelByCodes(map);
            // No stored record returns null, so the caller starts polling.
            if (contractReDomain == null) {
                return null;
            }
            dataState = contractReDomain.getDataState();
        }
        if (checkErrorDataState(dataState, errDataState, newDataState)) {
            logger.error(CODE, "订单处理失败--------------------" + "dataState" + dataState + "errDataState" + errDataState + "newDataState" + newDataState);
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单处理失败");
        }
        // When the state came from the cache the record is loaded now. A missing record at this
        // point is reported as a failure, unlike the null returned above.
        if (checkOkDataState(dataState, errDataState, newDataState)) {
            if (null == contractReDomain) {
                contractReDomain = ocContractService.getContractModelByCodes(map);
            }
            if (contractReDomain == null) {
                logger.error(CODE + ".syncContractState.con", "订单不存在" + map.toString());
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单处理失败");
            }

            // The record's own state must also pass; otherwise null is returned and polling
            // begins.
            if (checkOkDataState(contractReDomain.getDataState(), errDataState, newDataState)) {
                return new HtmlJsonReBean(this.getContract(contractReDomain));
            }
        }
        return null;
    }

    /**
     * True only when the state is non-null and equals errDataState. It logs three lines at error
     * level on every call, and the polling loops call it several times per 50 ms round.
     */
    public boolean checkErrorDataState(Integer dataState, Integer errDataState, Integer newDataState) {
        logger.error(CODE + ".checkErrorDataState", "=============================");
        logger.error(CODE + ".checkErrorDataState", "dataState=>" + dataState);
        logger.error(CODE + ".checkErrorDataState", "errDataState=>" + errDataState);
        return dataState != null && dataState.intValue() == errDataState.intValue();
    }

    /**
     * The target counts as reached when the state equals newDataState or newDataState + 1. When
     * the target is dataState_2, the state may also be two above it or equal dataState_30. Example
     * with a target of 5 that is not dataState_2: states 5 and 6 pass, 7 does not. A null state
     * never passes.
     */
    public boolean checkOkDataState(Integer dataState, Integer errDataState, Integer newDataState) {
        if (OcContractService.dataState_2.intValue() == newDataState.intValue() &&
                dataState != null && (dataState.intValue() == newDataState.intValue() || dataState.intValue() == (newDataState.intValue() + 1) || dataState.intValue() == (newDataState.intValue() + 2) || dataState.intValue() == OcContractService.dataState_30.intValue()) ) {
            return true;
        }
        return dataState != null && (dataState.intValue() == newDataState.intValue() || dataState.intValue() == (newDataState.intValue() + 1));
    }

    //检查订单交易处理状态
    public HtmlJsonReBean checkContractPayCom(HttpServletRequest request, String contractBillcode) {
        // Reports whether an order has been paid. Success comes only when the order exists and its
        // state is dataState_2 or dataState_30; any other state, or a missing order, gives an
        // error bean with the message "null".
        if(StringUtils.isEmpty(contractBillcode)){
            logger.error(CODE + ".checkContractPay", "contractBillcode is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        String tenantCode = this.getTenantCode(request);
        Map<String,Object> map = new HashMap<>();
        map.put("contractBillcode",contractBillcode);
        map.put("tenantCode",tenantCode);
        OcContractReDomain ocContractReDomain = ocContractService.getContractOneByCode(map);
        if(null!=ocContractReDomain&&(OcContractService.dataState_2.intValue()==ocContractReDomain.getDataState().intValue()||OcContractService.dataState_30.intValue()==ocContractReDomain.getDataState().intValue())){
            return new HtmlJsonReBean();
        }else{
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
    }

    /**
     * Records shipping for a package; package bill number, express code and package id are
     * required. When the order's bill code is given, the order summary record is updated first. It
     * maps bill code to channelClearSeqno, express name to memberMname, express code to
     * memberMcode and package bill number to orderBankseq. Then the package itself is updated.
     */
    public HtmlJsonReBean updateShippedPackageExpressCom(HttpServletRequest request, Integer packageId, PackageExpressDomain packageExpressDomain) {
        if(packageExpressDomain==null||StringUtils.hasBlank(packageExpressDomain.getPackageBillno(),packageExpressDomain.getExpressCode())|| packageId==null){
            logger.error(CODE+".updateShippedPackageExpressCom","param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }

        if (StringUtils.isNotBlank(packageExpressDomain.getContractBillcode())) {
            Map<String, Object> paramOrder = new HashMap<>();
            paramOrder.put("channelClearSeqno", packageExpressDomain.getContractBillcode());
            paramOrder.put("tenantCode", this.getTenantCode(request));
            paramOrder.put("memberMname", packageExpressDomain.getExpressName());
            paramOrder.put("memberMcode", packageExpressDomain.getExpressCode());
            paramOrder.put("orderBankseq", packageExpressDomain.getPackageBillno());
            daOrderTotalService.updateOrderTotalCyy(paramOrder);
        }

        return this.updatePackage(request,packageId,packageExpressDomain);
    }


    /**
     * Copies every matching property of the express data into a new package domain, then sets the
     * package id and the request tenant over any copied values. A copy failure returns "参数处理异常"
     * without calling the service.
     */
    public HtmlJsonReBean updatePackage(HttpServletRequest request, Integer packageId, PackageExpressDomain packageExpressDomain) {
        OcPackageDomain ocPackageDomain = new OcPackageDomain();
        try{
            BeanUtils.copyAllPropertys(ocPackageDomain, packageExpressDomain);
        }catch (Exception e){
            logger.error(CODE+".updatePackage.ex",e);
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"参数处理异常");
        }
        ocPackageDomain.setPackageId(packageId);
        ocPackageDomain.setTenantCode(this.getTenantCode(request));
        return ocContractService.updatePackage(ocPackageDomain);
    }

    /**
     * Moves an order found by id to its next step. With buy set, the session's parent code must
     * equal the order's member code, otherwise the answer is "user". The dateState argument is
     * compared with the stored state, and a mismatch answers "订单状态异常". The work itself is done by
     * sendContractNext with the order's bill code.
     */
    public HtmlJsonReBean sendContractNextCom(HttpServletRequest request, Integer contractId, Integer dateState,boolean buy) {
        if (null == contractId || null == dateState) {
            logger.error(CODE+".sendContractNextCom","param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, null);
        }
        OcContractReDomain contract = ocContractService.getContract(contractId);
        if (contract == null) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单不存在");
        }
        // With buy set, the request must carry a session, because its parent code is read
        // directly.
        if (buy && !this.getUserSession(request).getUserPcode().equals(contract.getMemberBcode())) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "user");
        }
        if (dateState != contract.getDataState()) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单状态异常");
        }

        return sendContractNext(request, contract.getContractBillcode());
    }


    /**
     * Confirms an offline payment. The order must exist and match dateState before
     * sendSaveOffPayOk runs.
     */
    public HtmlJsonReBean sendContractPay(HttpServletRequest request,Integer dateState, OcContractSettlDomain ocContractSettlDomain) {
        if(null==ocContractSettlDomain){
            logger.error(CODE + ".sendContractPay", null);
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,null);
        }
        // The order is found by the bill code and tenant carried in the settlement data, not by
        // the request tenant used elsewhere.
        OcContractReDomain contract = ocContractService.getContractOneByCode(getQueryMapParam("contractBillcode,tenantCode", ocContractSettlDomain.getContractBillcode(), ocContractSettlDomain.getTenantCode()));
        if (contract == null) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单不存在");
        }
        if (dateState != contract.getDataState()) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单状态异常");
        }
        return ocContractEngineService.sendSaveOffPayOk(ocContractSettlDomain);
    }

    /**
     * Batch offline payment. An empty list is rejected; otherwise the whole list goes to
     * sendSaveOffPayOkBatch, without per-order lookups or state checks.
     */
    public HtmlJsonReBean sendContractPayBatch(HttpServletRequest request,Integer dateState, List<OcContractSettlDomain> ocContractSettlDomainList) {
        if(ListUtil.isEmpty(ocContractSettlDomainList)){
            logger.error(CODE + ".sendContractPayBatch", null);
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,null);
        }
        return ocContractEngineService.sendSaveOffPayOkBatch(ocContractSettlDomainList);
    }
    /**
     * 下一步-》共有
     * 
     * @param request
     * @param contractBillcode
     * @param dateState        当前数据状态
     * @return
     */
    public HtmlJsonReBean sendContractNextCom(HttpServletRequest request, String contractBillcode, Integer dateState, boolean buy) {
        // Bill-code variant of sendContractNextCom. Blank input is only logged and processing
        // continues. Besides the buyer and state checks, it refuses orders that have an open
        // after-sales refund.
        if (StringUtils.isBlank(contractBillcode) || null == dateState) {
            logger.error(CODE + ".sendContractNextCom", "param is null");
        }
        String tenantCode = getTenantCode(request);
        Map<String, Object> getContractMap = getQueryMapParam("contractBillcode,tenantCode", contractBillcode, tenantCode);
        OcContractReDomain contract = ocContractService.getContractOneByCode(getContractMap);
        if (contract == null) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单不存在");
        }
        if (buy && !getUserSession(request).getUserPcode().equals(contract.getMemberBcode())) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "user");
        }
        if (dateState != contract.getDataState()) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单状态异常");
        }
        // The same bill-code and tenant map is reused to query refunds. Refunds in state -1 or 8
        // do not block; any other state returns "订单中有商品正在售后". Example: refunds in states -1 and 8
        // let the order proceed, while one more in state 2 stops it.
        SupQueryResult<OcRefundReDomain> refundReDomainlist = ocRefundService.queryRefundReDomainPage(getContractMap);
        if (ListUtil.isNotEmpty(refundReDomainlist.getList())) {
            for (OcRefundReDomain refund : refundReDomainlist.getList()) {
                if (refund.getDataState() != -1 && refund.getDataState() != 8) {
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单中有商品正在售后");
                }
            }
        }
        return sendContractNext(request, contractBillcode);
    }
    /**
     * 计算订单中商品的多个运费
     * 
     * @param request
     * @param paramStr   [{"areaCode":'',"skuIdStr":"[{"goodsNo":"","productNo":"","skuNum":1},{"goodsNo":"","productNo":"","skuNum":1}]”}
     * @param memberBcode
     * @return
     */
    public HtmlJsonReBean calculateFreightFareBatchCom(HttpServletRequest request, String paramStr, String memberBcode) {
        // Sums freight over several groups, each with its own area. A group with shopping-goods
        // ids uses them and ignores its SKU list; otherwise its SKU list is used. The first
        // failing group returns its failure bean and earlier amounts are dropped. Example: groups
        // costing 8 and 12 return 20.
        if (StringUtils.isBlank(paramStr)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
        }
        List<FareBean> fareBeanList = JsonUtil.buildNormalBinder().getJsonToList(paramStr, FareBean.class);
        if (ListUtil.isEmpty(fareBeanList)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "数据为空");
        }
        String areaCode = null;
        String shoppingGoodsIdStr = null;
        String skuIdStr = null;
        BigDecimal fare = new BigDecimal(0);
        BigDecimal fare_temp = new BigDecimal(0);
        HtmlJsonReBean htmlJsonReBean = null;
        for (FareBean fareBean : fareBeanList) {
            areaCode = fareBean.getAreaCode();
            if (StringUtils.isNotBlank(fareBean.getShoppingGoodsIdStr())) {
                shoppingGoodsIdStr = fareBean.getShoppingGoodsIdStr();
                skuIdStr = null;
            } else {
                shoppingGoodsIdStr = null;
                skuIdStr = fareBean.getSkuIdStr();
            }
            // memberBcode is shared by all groups; calculateFreightFareCom falls back to the
            // session user when it is blank.
            htmlJsonReBean = calculateFreightFareCom(request, shoppingGoodsIdStr, skuIdStr, areaCode, memberBcode);
            if (null != htmlJsonReBean && htmlJsonReBean.isSuccess()) {
                // The success bean's data is the BigDecimal fare that calculateFreightFareCom
                // returns.
                fare_temp = (BigDecimal) htmlJsonReBean.getDataObj();
                // 计算多个商品总的运费
                fare = fare.add(fare_temp);
            } else {
                logger.error(CODE + ".calculateFreightFareBatch", "param is null");
                return htmlJsonReBean;
            }
        }
        return new HtmlJsonReBean(fare);
    }
    /**
     * 计算订单中商品运费
     * 
     * @param request
     * @param shoppingGoodsIdStr   主商品id，[a,b]
     * @param skuIdStr   sku [{"goodsNo":"","productNo":"","skuNum":1},{"goodsNo":"","productNo":"","skuNum":1}]
     * @param areaCode  地址id
     * @param memberBcode
     * @return
     */
    public HtmlJsonReBean calculateFreightFareCom(HttpServletRequest request, String shoppingGoodsIdStr, String skuIdStr, String areaCode, String memberBcode) {
        // Freight for one set of goods, given either as shopping-goods ids or as SKU entries; ids
        // win when both are given. A parsed SKU list that is empty is rejected, while an id list
        // is passed on without that check. A missing session answers "未登录".
        if (StringUtils.isBlank(shoppingGoodsIdStr) && StringUtils.isBlank(skuIdStr)) {
            logger.error(CODE + ".calculateFreightFare", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
        }
        List<Integer> shoppingGoodsIdList = null;
        List<SkuDomain> skuIdList = null;
        if (StringUtils.isNotBlank(shoppingGoodsIdStr)) {
            shoppingGoodsIdList = JsonUtil.buildNormalBinder().getJsonToList(shoppingGoodsIdStr, Integer.class);
        } else {
            skuIdList = JsonUtil.buildNormalBinder().getJsonToList(skuIdStr, SkuDomain.class);
            if (null == skuIdList || skuIdList.isEmpty()) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数异常");
            }
        }
        UserSession userSession = getUserSession(request);
        if (userSession == null) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "未登录");
        }
        OcContractDomain ocContractDomain = new OcContractDomain();
        // Freight is priced for the given member, or for the session's parent user when none is
        // given; the pricing order carries only that member code and the tenant.
        ocContractDomain.setMemberBcode(StringUtils.isBlank(memberBcode) ? userSession.getUserPcode() : memberBcode);
        ocContractDomain.setTenantCode(getTenantCode(request));
        BigDecimal fare;
        try {
            // Goods lines are built with an empty string as first argument and null as last, then
            // priced for the area code. Any exception becomes an error bean carrying its message.
            fare= ocContractService.getFreightFare(ocContractService.makeContractGoodsDomainList("", shoppingGoodsIdList, skuIdList, ocContractDomain, null), areaCode);
        } catch (Exception e) {
            logger.error(CODE + ".calculateFreightFare.ex", e);
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, e.getMessage());
        }
        logger.error(CODE + ".calculateFreightFare.json" +fare);
        return new HtmlJsonReBean(fare);
    }
    /**
     * 下一步逻辑【发商品】-》共有
     *
     * @return json
     */
    protected HtmlJsonReBean sendContractNext(HttpServletRequest request, String contractBillcode) {
        // Advances an order through the contract engine. Every request parameter except tenantCode
        // and contractBillcode is forwarded as extra data; those two keys are removed, so only the
        // explicit arguments carry them.
        if (StringUtils.isEmpty(contractBillcode)) {
            logger.error(CODE + ".sendContractNext", "contractBillcode is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        String tenantCode = getTenantCode(request);
        Map<String, Object> map = getQueryMapParams(request);
        map.remove("tenantCode");
        map.remove("contractBillcode");
        return ocContractEngineService.sendContractNext(contractBillcode, tenantCode, map);
    }
    /**
     * Forwards a follow-up call for an order with the session user code and the request tenant. A
     * blank callback URL or bill code is only logged and the service is still called. The request
     * must carry a session.
     */
    public HtmlJsonReBean caExistenceCom(HttpServletRequest request,String contractBillcode,String CallbackURL) throws Exception {
        if (StringUtils.isBlank(CallbackURL)){
            logger.error(CODE + ".CaExistenceCom", "CallbackURL is===-===" + contractBillcode);
        }
        if (StringUtils.isBlank(contractBillcode)){
            logger.error(CODE + ".CaExistenceCom", "contractBillcode is==-===" + contractBillcode);
        }
        UserSession userSession=getUserSession(request);
        String userCode=userSession.getUserCode();
        String tenanrCode=getTenantCode(request);
        return ocContractService.CaFollowupoperation(contractBillcode,userCode,CallbackURL,tenanrCode);
    }

    /**
     * 订单列表查询-》导出
     *
     * @param fileName
     * @param param
     * @return
     */
    protected OcContractReDomain queryContractPageComes(HttpServletRequest request, String fileName, Map<String, Object> param) {
        //如果导出exportFlag==true ;不等于true即走列表查询
        String exportFlag = null != param && null != param.get("exportFlag") ? (String) param.get("exportFlag") : "false";
        // Export or single lookup by the same criteria. exportFlag must be the text "true" (any
        // case, through Boolean.valueOf) to export; anything else, including no value, falls
        // through to getContractByCode. The value is cast to String, so callers put text, not a
        // Boolean, in the map.
        String excelTemplate = null != param && null != param.get("excelTemplate") ? (String) param.get("excelTemplate") : "";
        Boolean flag = Boolean.valueOf(exportFlag);
        if (flag) {
            Map<String, Object> infoMap = new HashMap<String, Object>();
            UserSession userSession = getUserSession(request);
            String userCode = null == userSession ? "" : userSession.getUserCode();
            // Only the "dimension" template gets a header list here; other templates export with
            // no headMap entry.
            if ("dimension".equals(excelTemplate)) {
                infoMap.put("headMap", ExcelExportTemplate.covertDimensionOrderHeadExcelParam());
            }
            infoMap.put("userCode", userCode);
            infoMap.put("fileName", fileName);
            logger.error(CODE + ".queryContractPageComse.1111", param + "=:=" + infoMap + excelTemplate);
            try {
                // Export runs against the route oc.contract.getContractByCode. Failures are only
                // logged and null is returned either way, so the caller sees the same result
                // whether or not the export worked.
                exportComExcel(request, param, infoMap, "oc.contract.getContractByCode", excelTemplate);
            } catch (Exception e) {
                logger.error(CODE + ".queryContractPageComsee.exportExcel", "导出异常！", e);
            }
            return null;
        }
        return ocContractService.getContractByCode(param);
    }

    /**
     * 订单列表查询
     * 
     * @param fileName
     * @param param
     * @return
     */
    protected SupQueryResult<OcContractReDomain> queryContractPageCom(HttpServletRequest request, String fileName, Map<String, Object> param) {
        //如果导出exportFlag==true ;不等于true即走列表查询
        String exportFlag = null != param && null != param.get("exportFlag") ? (String) param.get("exportFlag") : "false";
        // Uses the same exportFlag rule as queryContractPageComes. When exporting, the file name
        // defaults to "订单列表" and the template key picks the header list; a blank or unknown key
        // uses covertOrderHeadExcelParam. Without export, the page is returned with receipt phones
        // masked according to the order-type setting.
        String excelTemplate = null != param && null != param.get("excelTemplate") ? (String) param.get("excelTemplate") : "";
        Boolean flag = Boolean.valueOf(exportFlag);
        if (flag) {
            if (StringUtils.isBlank(fileName)) {
                fileName = "订单列表";
            }
            UserSession userSession = getUserSession(request);
            String userCode = null == userSession ? "" : userSession.getUserCode();
            Map<String, Object> infoMap = new HashMap<String, Object>();
            // Template keys ag, ms, retailer, retailerDetail, pg, pgDetail, retailerPackets,
            // retailerPacketsDetail, pt, ptD, pteE, dimensionGoods, merchantsH, zq and yushi each
            // map to an ExcelExportTemplate header method. makeExcelData shapes the rows by the
            // same keys.
            if (StringUtils.isNotBlank(excelTemplate) && "ag".equals(excelTemplate)) {
                infoMap.put("headMap", ExcelExportTemplate.covertOrderNewHeadExcelParam());
            } else if ("ms".equals(excelTemplate)) {
                infoMap.put("headMap", ExcelExportTemplate.covertOrderMsHeadExcelParam());
            } else if ("retailer".equals(excelTemplate)) {//发货列表
                infoMap.put("headMap", ExcelExportTemplate.covertOrderFxHeadExcelParam());
            } else if ("retailerDetail".equals(excelTemplate)) {//发货列表明细
                infoMap.put("headMap", ExcelExportTemplate.covertOrderFxDetaiHeadExcelParam());
            } else if ("pg".equals(excelTemplate)) {
                infoMap.put("headMap", ExcelExportTemplate.covertOrderPgHeadExcelParam());
            } else if ("pgDetail".equals(excelTemplate)) {
                infoMap.put("headMap", ExcelExportTemplate.covertOrderPgDetailHeadExcelParam());
            }else if ("retailerPackets".equals(excelTemplate)) {
                infoMap.put("headMap", ExcelExportTemplate.covertOrderRetailerPacketsExcelParam());
            }else if ("retailerPacketsDetail".equals(excelTemplate)) {
                infoMap.put("headMap", ExcelExportTemplate.covertRetailerPacketsDetailExcelParam());
            }
            else if ("pt".equals(excelTemplate)) {
                infoMap.put("headMap", ExcelExportTemplate.covertScantlingOrderHeadExcelParam());
            } else if ("ptD".equals(excelTemplate)) {
                infoMap.put("headMap", ExcelExportTemplate.covertScantlingOrderExcelParam());
            } else if ("pteE".equals(excelTemplate)) {
                infoMap.put("headMap", ExcelExportTemplate.covertContractPageBuiMatExcelParam());
            } else if ("dimensionGoods".equals(excelTemplate)) {//维度下单商品
                infoMap.put("headMap", ExcelExportTemplate.covertDimensionGoodsOrderHeadExcelParam());
            } else if ("merchantsH".equals(excelTemplate)) {//商户号
                infoMap.put("headMap", ExcelExportTemplate.covertMensionmerchantsHHeadExcelParam());
            } else if ("zq".equals(excelTemplate)) {
                infoMap.put("headMap", ExcelExportTemplate.covertScantlingOrderExcelParam());
                fileName = "订单列表";
            }  else if ("yushi".equals(excelTemplate)) {
                infoMap.put("headMap", ExcelExportTemplate.covertYuShiOrderExcelParam());
            } else {
                infoMap.put("headMap", ExcelExportTemplate.covertOrderHeadExcelParam());
            }
            infoMap.put("userCode", userCode);
            infoMap.put("fileName", fileName);
            logger.error(CODE + ".queryContractPageCom.1111", param + "=:=" + infoMap);
            try {
                // Export route is oc.contract.queryContractPageReDomain; errors are only logged
                // and null is returned either way.
                exportComExcel(request, param, infoMap, "oc.contract.queryContractPageReDomain", excelTemplate);
            } catch (Exception e) {
                logger.error(CODE + ".queryContractPageCom.exportExcel", "导出异常！", e);
            }
            return null;
        }
        // Non-export path: the same parameters fetch a page, then receipt phones are masked unless
        // the order type's setting says otherwise.
        SupQueryResult<OcContractReDomain> queryResult = ocContractService.queryContractPageReDomain(param);
        makeGoodsReceiptPhoneByList(queryResult);
        return queryResult;
    }

    /**
     * Masks receipt phones for a whole page using the setting of the first order's type and
     * tenant, so orders of other types on the page follow that first order's setting. When
     * checkMobileEncrypt returns true the numbers stay as stored.
     */
    private void makeGoodsReceiptPhoneByList( SupQueryResult<OcContractReDomain> queryResult ) {
        if(null==queryResult||ListUtil.isEmpty( queryResult.getList() )  ){
            return;
        }
        OcContractReDomain ocContractReDomain = queryResult.getList().get(0);
        TypeBean typeBean = ocShoppingService.getOcSetting(ocContractReDomain.getContractType(), ocContractReDomain.getTenantCode());
        if(ocShoppingService.checkMobileEncrypt(typeBean)){
            return;
        }
        for(OcContractReDomain contractReDomain : queryResult.getList()){
            contractReDomain.setGoodsReceiptPhone(mobileEncrypt(contractReDomain.getGoodsReceiptPhone()));
        }
    }

    /**
     * Single-order version of the masking above, using the order's own type and tenant setting.
     */
    public  void makeGoodsReceiptPhone(OcContractReDomain contractReDomain ){
        if(null==contractReDomain){
            return;
        }
        TypeBean typeBean = ocShoppingService.getOcSetting(contractReDomain.getContractType(), contractReDomain.getTenantCode());

        if(ocShoppingService.checkMobileEncrypt(typeBean)){
            return;
        }
        contractReDomain.setGoodsReceiptPhone(mobileEncrypt(contractReDomain.getGoodsReceiptPhone()));
    }


    /**
     * Hides the middle four digits of an 11-character number: 12345678901 becomes 123****8901.
     * Null, empty or other lengths are returned unchanged, and an 11-character value that is not
     * all digits does not match the pattern and stays as it is.
     */
    public static String mobileEncrypt(String mobile) {
        if (StringUtils.isEmpty(mobile) || (mobile.length() != 11)) {
            return mobile;
        }
        return mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    /**
     * Page query that also builds a flat goods view for the merchant-number export. Each order is
     * looked up in channel clearing by its bill code, and the last match's clearing sequence
     * number is stored on the order. Each goods line then becomes one OcHjDomain row with order
     * fields copied in. The returned page is the original query result either way.
     */
    protected SupQueryResult<OcContractReDomain> queryContractPage(HttpServletRequest request, String fileName, Map<String, Object> param) {

        SupQueryResult<OcContractReDomain> ocContract = ocContractService.queryContractPageReDomain(param);
        logger.error(CODE + ".queryContractPage . PARAM IS ", param);
        if (null==ocContract||ListUtil.isEmpty(ocContract.getList())) {
            // With no orders an empty result is returned and no export happens, even when
            // exportFlag is "true".
            return new SupQueryResult();
        }
        Map<String, Object> map = new HashMap<>();
        List<OcHjDomain> resultList = new ArrayList<>();
        for (OcContractReDomain ocContractReDomain : ocContract.getList()) {
            // One map is reused for every order; both keys are overwritten each time.
            map.put("businessOrderno", ocContractReDomain.getContractBillcode());
            // The clearing lookup uses a fixed tenant code, not the request tenant.
            map.put("tenantCode", "2020060600000001");
            SupQueryResult<CmChannelClearReDomain> cmChannel = ocCflowNodeService.querychannelPage(map);
            if (ListUtil.isEmpty(cmChannel.getList())) {
                continue;
            }
            logger.error(CODE + ".queryContractPage.CMCHANNEL IS", JsonUtil.buildNormalBinder().toJson(cmChannel.getList()));
            // With several clearing records, only the last one's sequence number stays on the
            // order.
            for (CmChannelClearReDomain cm : cmChannel.getList()) {
                ocContractReDomain.setChannelClearSeqno(cm.getChannelClearSeqno());
            }
        }
        //  遍历列表
        for (OcContractReDomain occ : ocContract.getList()) {
            List<OcContractGoodsDomain> goodsList = occ.getGoodsList();
            List<OcPackageDomain> pgList = occ.getPackageList();
            if (ListUtil.isNotEmpty(goodsList)) {

                //遍历商品
                for (OcContractGoodsDomain ocgl : goodsList) {
                    OcHjDomain ocHjDomain = new OcHjDomain();
                    ocHjDomain.setGoodsName(ocgl.getGoodsName());
                    ocHjDomain.setGoodsNo(ocgl.getGoodsNo());
                    ocHjDomain.setContractGoodsPrice(ocgl.getContractGoodsPrice());
                    ocHjDomain.setGoodsNum(ocgl.getGoodsNum());
                    // 数据状态
                    Map<String, Object> paramMap = coverMap(occ.getDataState());
                    // The state label goes into the row's businessOrderno field. coverMap gives no
                    // label for states other than -1, 1, 2, 3 and 4, so the field is then null.
                    ocHjDomain.setBusinessOrderno((String) paramMap.get("dataState"));
                    // 订单编码
                    ocHjDomain.setContractBillcode(occ.getContractBillcode());
                    //订单价格
                    ocHjDomain.setContractMoney(occ.getContractMoney());
                    //订单生成时间
                    ocHjDomain.setGmtCreate(occ.getGmtCreate());
                    ocHjDomain.setDataBmoney(occ.getDataBmoney());
                    ocHjDomain.setDataBnum(occ.getDataBnum());
                    //收货人
                    ocHjDomain.setGoodsReceiptMem(occ.getGoodsReceiptMem());
                    ocHjDomain.setGoodsReceiptPhone(occ.getGoodsReceiptPhone());
                    ocHjDomain.setGoodsReceiptArrdess(occ.getGoodsReceiptArrdess());
                    ocHjDomain.setChannelClearSeqno(occ.getChannelClearSeqno());
                    //添加运费
                    if (ListUtil.isNotEmpty(pgList)) {
                        // With several packages the row keeps the last package's fare, and every
                        // goods row of that order gets the same fare.
                        for (OcPackageDomain ocp : pgList) {
                            ocHjDomain.setPackageFare(ocp.getPackageFare());
                        }
                    }
                    resultList.add(ocHjDomain);
                }
            }
        }

        // Here exportFlag must be exactly "true"; unlike the Boolean.valueOf checks elsewhere,
        // "TRUE" does not export. The export uses the merchant-number header and the file name
        // "商户号", and the session must be present because its user code is read.
        if (param.get("exportFlag") != null && param.get("exportFlag").equals("true")) {
            Map infoMap = new HashMap<String, Object>();
            UserSession userSession = getUserSession(request);
            infoMap.put("fileName", "商户号");
            infoMap.put("userCode", userSession.getUserCode());
            infoMap.put("headMap", ExcelExportTemplate.covertMensionmerchantsHHeadExcelParam());
            logger.error(CODE + ".queryContractPage HEADMAP IS", infoMap);
            // The JSON round trip turns the row beans into plain maps keyed by property name, the
            // form exportExcel reads by dataName.
            String str = JsonUtil.buildNormalBinder().toJson(resultList);
            List<Map<String, Object>> jsonToList = JsonUtil.buildNormalBinder().getJsonToListByMap(str, Object.class);
            logger.error(CODE + ".queryOcTatal.json.jsonToList", jsonToList.size());
            exportExcel(request, param, infoMap, jsonToList);
            return ocContract;
        }
        return ocContract;
    }

    /**
     * 数据状态
     *
     * @param dataState
     * @return
     */
    private Map<String, Object> coverMap(Integer dataState) {
        // Turns a numeric order state into a label: -1, 1, 2, 3 and 4 each get one, and any other
        // value leaves the map empty. The state must be non-null, since the switch unboxes it.
        Map<String, Object> map = new HashMap<String, Object>();
        switch (dataState) {
            case -1:
                map.put("dataState", "已取消");
                break;
            case 1:
                map.put("dataState", "待付款");
                break;
            case 2:
                map.put("dataState", "待发货");
                break;
            case 3:
                map.put("dataState", "已发货");
                break;
            case 4:
                map.put("dataState", "已收货");
                break;
            default:
                break;
        }
        return map;
    }

    /**
     * Minimal goods map holding only the goods number and name.
     */
    protected Map<String, Object> covertMapWtitee(OcContractGoodsDomain ocContractGoodsDomain) {
        Map<String, Object> orderMaps = new HashMap<String, Object>();
        orderMaps.put("goodsNo", ocContractGoodsDomain.getGoodsNo());
        orderMaps.put("goodsName", ocContractGoodsDomain.getGoodsName());
        return orderMaps;
    }


    /**
     * Turns the JSON of an exported query result into one map per spreadsheet row, shaped by
     * excelTemplate. "lr" lists contract goods, the order templates flatten orders and their
     * goods, "clinicD", "DistributorD" and "DentistD" copy summary fields, and "sg" lists purchase
     * goods. A list that parses to nothing returns null.
     */
    @Override
    protected List<Map<String, Object>> makeExcelData(String json, String apiRouter, String excelTemplate){

        List<Map<String, Object>> mapList = new ArrayList<Map<String, Object>>();
        // The JSON is read as a SupQueryResult, and its list is serialised and parsed again into
        // the concrete row type each template needs.
        SupQueryResult supQueryResult = (SupQueryResult)JsonUtil.buildNormalBinder().getJsonToObject(json, SupQueryResult.class);
        if(StringUtils.isNotBlank(excelTemplate)&&"lr".equals(excelTemplate)){

            // "lr" rows are whole goods records converted to maps, with no state labels added.
            List<OcContractGoodsReDomain> ocContractGoodsReDomainList = JsonUtil.buildNormalBinder().getJsonToList(JsonUtil.buildNormalBinder().toJson(supQueryResult.getList()), OcContractGoodsReDomain.class);
            if (ListUtil.isEmpty(ocContractGoodsReDomainList)){
                return null;
            }

            logger.error(CODE+".makeExcelDataStr", JsonUtil.buildNormalBinder().toJson(ocContractGoodsReDomainList));

            for (OcContractGoodsReDomain oc:ocContractGoodsReDomainList){
                Map<String,Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(oc), String.class, Object.class);
                mapList.add(objectToMap);
            }
            return mapList;
        }else {
            // Every template after this point needs this list to be non-empty, including those
            // that later read the same JSON as another type.
            List<OcContractReDomain> ocContractReDomainList = JsonUtil.buildNormalBinder().getJsonToList(JsonUtil.buildNormalBinder().toJson(supQueryResult.getList()), OcContractReDomain.class);
            if (ListUtil.isEmpty(ocContractReDomainList)){
                return null;
            }

            // Default layout: one row per goods line. Only the first goods row of each order
            // carries the converted order fields, and later rows hold goods fields alone, so order
            // columns appear once per order. An order without goods becomes one order row.
            // Example: an order with three goods gives three rows, the first merged.
            if(StringUtils.isBlank(excelTemplate)){//通用
                for (OcContractReDomain oc : ocContractReDomainList) {
                    List<OcContractGoodsDomain> goodsList = oc.getGoodsList();
                    boolean flag=false;
                    if (ListUtil.isNotEmpty(goodsList)) {
                        for (OcContractGoodsDomain ocContractGoodsDomain : goodsList) {
                            //把实体变成map
                            Map<String, Object> objectDetailToMap = covertMap(ocContractGoodsDomain);
                            if(!flag){
                                // Order fields are added after the goods fields, so on a key
                                // present in both the order's value wins.
                                Map<String,Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(oc), String.class, Object.class);
                                Map<String, Object> stringObjectMap = coverOrderState(objectToMap);
                                objectDetailToMap.putAll(stringObjectMap);
                                flag=true;
                            }
                            mapList.add(objectDetailToMap);
                        }
                    } else {
                        Map<String,Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(oc), String.class, Object.class);
                        Map<String,Object> stringObjectMap = coverOrderState(objectToMap);
                        mapList.add(stringObjectMap);
                    }
                }
            }else if("ag".equals(excelTemplate)){
                // ag: every goods row carries the full order map, enriched with state labels, the
                // member's outer code and city, and the contractPayamoneyStr label.
                // coverOrderStateStr changes and returns the same map, so the first putAll below
                // only adds its entries again.
                for (OcContractReDomain oc : ocContractReDomainList) {
                    List<OcContractGoodsDomain> goodsList = oc.getGoodsList();
                    Map<String,Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(oc), String.class, Object.class);
                    Map<String, Object> stringObjectMap = coverOrderStateStr(objectToMap);

                    // One user lookup per order, so a large export makes one user-service call per
                    // order here.
                    Map<String, Object> stringObjectMapStr = coverOrderUser(oc.getMemberBcode(),oc.getTenantCode());
                    Map<String, Object> stringObjectMapStr1 = covercontractPayamoneyStr(stringObjectMap); // 获取金额
                    objectToMap.putAll(stringObjectMap);
                    objectToMap.putAll(stringObjectMapStr);
                    objectToMap.putAll(stringObjectMapStr1);
                    if (ListUtil.isNotEmpty(goodsList)) {
                        for (OcContractGoodsDomain ocContractGoodsDomain : goodsList) {
                            //把实体变成map
                            Map<String, Object> objectDetailToMap = covertMap(ocContractGoodsDomain);
                            // Order fields are added last, so on a key present in both the order
                            // value replaces the goods value.
                            objectDetailToMap.putAll(objectToMap);
                            mapList.add(objectDetailToMap);
                        }

                    } else {
                        mapList.add(objectToMap);
                    }
                }


            }else if("hy".equals(excelTemplate)){
                // hy: same layout as ag, with the labels from coverOrderStateStrhy.
                for (OcContractReDomain oc : ocContractReDomainList) {
                    List<OcContractGoodsDomain> goodsList = oc.getGoodsList();
                    Map<String,Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(oc), String.class, Object.class);
                    Map<String, Object> stringObjectMap = coverOrderStateStrhy(objectToMap);

                    Map<String, Object> stringObjectMapStr = coverOrderUser(oc.getMemberBcode(),oc.getTenantCode());
                    Map<String, Object> stringObjectMapStr1 = covercontractPayamoneyStr(stringObjectMap); // 获取金额
                    objectToMap.putAll(stringObjectMap);
                    objectToMap.putAll(stringObjectMapStr);
                    objectToMap.putAll(stringObjectMapStr1);
                    if (ListUtil.isNotEmpty(goodsList)) {
                        for (OcContractGoodsDomain ocContractGoodsDomain : goodsList) {
                            //把实体变成map
                            Map<String, Object> objectDetailToMap = covertMap(ocContractGoodsDomain);
                            objectDetailToMap.putAll(objectToMap);
                            mapList.add(objectDetailToMap);
                        }

                    } else {
                        mapList.add(objectToMap);
                    }
                }


            }else if("ol".equals(excelTemplate)){
                // ol: same layout as ag, using covOrderState, which also cuts the receipt member
                // down to its first comma-separated part.
                for (OcContractReDomain oc : ocContractReDomainList) {
                    List<OcContractGoodsDomain> goodsList = oc.getGoodsList();
                    Map<String,Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(oc), String.class, Object.class);
                    Map<String, Object> stringObjectMap = covOrderState(objectToMap);

                    Map<String, Object> stringObjectMapStr = coverOrderUser(oc.getMemberBcode(),oc.getTenantCode());
                    Map<String, Object> stringObjectMapStr1 = covercontractPayamoneyStr(stringObjectMap); // 获取金额

                    objectToMap.putAll(stringObjectMap);
                    objectToMap.putAll(stringObjectMapStr);
                    objectToMap.putAll(stringObjectMapStr1);
                    if (ListUtil.isNotEmpty(goodsList)) {
                        for (OcContractGoodsDomain ocContractGoodsDomain : goodsList) {
                            //把实体变成map
                            Map<String, Object> objectDetailToMap = covertMap(ocContractGoodsDomain);
                            objectDetailToMap.putAll(objectToMap);
                            mapList.add(objectDetailToMap);
                        }

                    } else {
                        mapList.add(objectToMap);
                    }
                }

            }else if("sc".equals(excelTemplate)){
                // sc: each goods row gets one extra column per discount entry of the promotion
                // named in the goods' goodsProperty2. The first promotion found and its first
                // discount are used. Each column is named by the entry's ppdlOpname and holds
                // goodsNum × integer part of discountAmount ÷ 100. Example: 3 goods with a
                // discount amount of 15.8 give 3 × 15 ÷ 100 = 0.45.
                for (OcContractReDomain oc : ocContractReDomainList) {
                    List<OcContractGoodsDomain> goodsList = oc.getGoodsList();
                    Map<String,Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(oc), String.class, Object.class);
                    Map<String, Object> stringObjectMap = coverOrderStateStr(objectToMap);
                    objectToMap.putAll(stringObjectMap);
                    if (ListUtil.isNotEmpty(goodsList)) {
                        // This query map is reused for each goods line; both keys are overwritten
                        // every time.
                        Map<String, Object> param = new HashMap<String, Object>();
                        for (OcContractGoodsDomain ocContractGoodsDomain : goodsList) {
                            Map<String, Object> paramStr = new HashMap<String, Object>();
                            //把实体变成map
                            Map<String, Object> objectDetailToMap = covertMap(ocContractGoodsDomain);
                            param.put("promotionName",ocContractGoodsDomain.getGoodsProperty2());
                            param.put("tenantCode",ocContractGoodsDomain.getTenantCode());
                            SupQueryResult<PmPromotionReDomain> pmPromotionReDomainSupQueryResult = pmPromotionService.queryPromotionPage(param);
                            if(ListUtil.isNotEmpty(pmPromotionReDomainSupQueryResult.getList())){
                                PmPromotionReDomain pmPromotionReDomain = pmPromotionReDomainSupQueryResult.getList().get(0);
                                List<PmPromotionDiscountDomain> pmPromotionDiscountList = pmPromotionReDomain.getPmPromotionDiscountList();
                                if(ListUtil.isNotEmpty(pmPromotionDiscountList)){
                                    PmPromotionDiscountDomain pmPromotionDiscountDomain = pmPromotionDiscountList.get(0);
                                    List<PmPromotionDiscountlistDomain> pmPromotionDiscountlistList = pmPromotionDiscountDomain.getPmPromotionDiscountlistList();
                                    for (PmPromotionDiscountlistDomain mPromotionDiscountlistDomain : pmPromotionDiscountlistList) {
                                        // A finite decimal divided by 100 always has an exact
                                        // result, so BigDecimal.divide without a scale does not
                                        // throw here.
                                        BigDecimal sum  = ocContractGoodsDomain.getGoodsNum()
                                                .multiply(new BigDecimal(mPromotionDiscountlistDomain.getDiscountAmount().intValue()))
                                                .divide(new BigDecimal(100));
                                        paramStr.put(mPromotionDiscountlistDomain.getPpdlOpname(), sum);
                                    }
                                }
                            }
                            objectDetailToMap.putAll(paramStr);
                            objectDetailToMap.putAll(objectToMap);
                            mapList.add(objectDetailToMap);
                        }

                    } else {
                        mapList.add(objectToMap);
                    }
                }

            } else if("xs".equals(excelTemplate)){
                // xs: rows are regrouped by goods name across all orders. Each goods row is merged
                // with its own order's converted fields, looked up by bill code, and each name
                // group ends with a row "品项合计:" holding the summed goodsCamount. Example: goods A
                // with amounts 2 and 3 in two orders gives two rows and a subtotal of 5. Groups
                // follow HashMap iteration, not the order of appearance.
                Map<String, List<OcContractGoodsDomain>> NameMap = new HashMap<String, List<OcContractGoodsDomain>>();
                Map<String, Map<String,Object>> ocMap = new HashMap<String, Map<String,Object>>();
                for (OcContractReDomain oc : ocContractReDomainList) {
                    Map<String,Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(oc), String.class, Object.class);
                    Map<String, Object> stringObjectMap = coverOrderStateStr(objectToMap);
                    objectToMap.putAll(stringObjectMap);
                    // ocMap keeps each order's converted map by bill code, so goods rows can find
                    // their order's columns after regrouping.
                    ocMap.put(oc.getContractBillcode(), stringObjectMap);
                    List<OcContractGoodsDomain> goodsList = oc.getGoodsList();
                    if(ListUtil.isNotEmpty(goodsList)){
                        for(OcContractGoodsDomain ocContractGoodsDomain : goodsList){
                            List<OcContractGoodsDomain> ocContractGoodsDomainNameList = NameMap.get(ocContractGoodsDomain.getGoodsName());
                            if(null == ocContractGoodsDomainNameList){
                                ocContractGoodsDomainNameList = new ArrayList<>();
                                NameMap.put(ocContractGoodsDomain.getGoodsName(),ocContractGoodsDomainNameList);
                            }
                            ocContractGoodsDomainNameList.add(ocContractGoodsDomain);
                        }
                    }
                }

                Map<String, BigDecimal> paramSum = new HashMap<String, BigDecimal>();
                if(null != NameMap && ! NameMap.isEmpty()){
                    for(String name : NameMap.keySet()){
                        List<OcContractGoodsDomain> ocContractGoodsDomainList = NameMap.get(name);
                        if(ListUtil.isNotEmpty(ocContractGoodsDomainList)){
                            BigDecimal sum = BigDecimal.ZERO;
                            for(OcContractGoodsDomain ocContractGoodsDomains : ocContractGoodsDomainList){
                                Map<String,Object> objectDetailToMap = covertMap(ocContractGoodsDomains);
                                Map<String, Object> objectToMap = ocMap.get(ocContractGoodsDomains.getContractBillcode());
                                objectDetailToMap.putAll(objectToMap);
                                mapList.add(objectDetailToMap);
                                BigDecimal goodsCamountSum = ocContractGoodsDomains.getGoodsCamount();
                                // A missing goodsCamount counts as zero in the subtotal.
                                if(null == goodsCamountSum){
                                    goodsCamountSum = BigDecimal.ZERO;
                                }
                                sum = sum.add(goodsCamountSum);
                                paramSum.put(name, sum);
                            }
                            // The subtotal row is a blank goods record named "品项合计:" passed
                            // through covertMap, so it has no order columns; its skuNo is null, so
                            // no SKU query runs for it.
                            OcContractGoodsDomain ocContractGoodsDomains = new OcContractGoodsDomain();
                            ocContractGoodsDomains.setGoodsName("品项合计:");
                            BigDecimal bigDecimal = paramSum.get(name);
                            if(null == bigDecimal){
                                bigDecimal = BigDecimal.ZERO;
                            }
                            ocContractGoodsDomains.setGoodsCamount(bigDecimal);
                            Map<String,Object> objectDetailToMap1 = covertMap(ocContractGoodsDomains);
                            mapList.add(objectDetailToMap1);
                        }
                    }
                }
            } else if("ms".equals(excelTemplate)){
                // ms: goods regrouped by name as in xs, with coverOrderState for the order
                // columns; each goods row is merged with its order's map.
                Map<String, List<OcContractGoodsDomain>> NameMap = new HashMap<String, List<OcContractGoodsDomain>>();
                Map<String, Map<String,Object>> ocMap = new HashMap<String, Map<String,Object>>();
                for (OcContractReDomain oc : ocContractReDomainList) {
                    Map<String,Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(oc), String.class, Object.class);
                    Map<String, Object> stringObjectMap = coverOrderState(objectToMap);
                    objectToMap.putAll(stringObjectMap);
                    ocMap.put(oc.getContractBillcode(), stringObjectMap);
                    List<OcContractGoodsDomain> goodsList = oc.getGoodsList();
                    if(ListUtil.isNotEmpty(goodsList)){
                        for(OcContractGoodsDomain ocContractGoodsDomain : goodsList){
                            List<OcContractGoodsDomain> ocContractGoodsDomainNameList = NameMap.get(ocContractGoodsDomain.getGoodsName());
                            if(null == ocContractGoodsDomainNameList){
                                ocContractGoodsDomainNameList = new ArrayList<>();
                                NameMap.put(ocContractGoodsDomain.getGoodsName(),ocContractGoodsDomainNameList);
                            }
                            ocContractGoodsDomainNameList.add(ocContractGoodsDomain);
                        }
                    }
                }

                Map<String, BigDecimal> paramSum = new HashMap<String, BigDecimal>();
                if(null != NameMap && ! NameMap.isEmpty()){
                    for(String name : NameMap.keySet()){
                        List<OcContractGoodsDomain> ocContractGoodsDomainList = NameMap.get(name);
                        if(ListUtil.isNotEmpty(ocContractGoodsDomainList)){
                            BigDecimal sum = BigDecimal.ZERO;
                            for(OcContractGoodsDomain ocContractGoodsDomains : ocContractGoodsDomainList){
                                Map<String,Object> objectDetailToMap = covertMap(ocContractGoodsDomains);
                                Map<String, Object> objectToMap = ocMap.get(ocContractGoodsDomains.getContractBillcode());
                                objectDetailToMap.putAll(objectToMap);
                                mapList.add(objectDetailToMap);
                                BigDecimal goodsCamountSum = ocContractGoodsDomains.getGoodsCamount();
                                if(null == goodsCamountSum){
                                    goodsCamountSum = BigDecimal.ZERO;
                                }
                                sum = sum.add(goodsCamountSum);
                                paramSum.put(name, sum);
                            }
                            OcContractGoodsDomain ocContractGoodsDomains = new OcContractGoodsDomain();
                            ocContractGoodsDomains.setGoodsName("品项合计:");
                            BigDecimal bigDecimal = paramSum.get(name);
                            if(null == bigDecimal){
                                bigDecimal = BigDecimal.ZERO;
                            }
                            ocContractGoodsDomains.setGoodsCamount(bigDecimal);
                        }
                    }
                }
            }
            else if("pg".equals(excelTemplate)) {
                // pg: one row per order with coverOrderState labels; goods are not listed.
                for (OcContractReDomain oc : ocContractReDomainList) {

                    Map<String,Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(oc), String.class, Object.class);
                    Map<String, Object> stringObjectMap = coverOrderState(objectToMap);
                    mapList.add(stringObjectMap);
                }
            }
            else if("pgDetail".equals(excelTemplate)||"retailerDetail".equals(excelTemplate)||"retailer".equals(excelTemplate)) {
                // pgDetail, retailerDetail and retailer: default layout, with goods columns from
                // covertMapWtite and order columns from coverOrderStatePg.
                for (OcContractReDomain oc : ocContractReDomainList) {
                    List<OcContractGoodsDomain> goodsList = oc.getGoodsList();
                    boolean flag=false;
                    if (ListUtil.isNotEmpty(goodsList)) {
                        for (OcContractGoodsDomain ocContractGoodsDomain : goodsList) {
                            //把实体变成map
                            Map<String, Object> objectDetailToMap = covertMapWtite(ocContractGoodsDomain);
                            if(!flag){
                                Map<String,Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(oc), String.class, Object.class);
                                Map<String, Object> stringObjectMap = coverOrderStatePg(objectToMap);
                                objectDetailToMap.putAll(stringObjectMap);
                                flag=true;
                            }
                            mapList.add(objectDetailToMap);
                        }
                    } else {
                        Map<String,Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(oc), String.class, Object.class);
                        Map<String, Object> stringObjectMap = coverOrderStatePg(objectToMap);
                        mapList.add(stringObjectMap);
                    }
                }
            } //（经销商）套餐审核明细导出

            else if("retailerPackets".equals(excelTemplate)||"retailerPacketsDetail".equals(excelTemplate)) {
                // retailerPackets and retailerPacketsDetail: as above with coverOrderStatePg on
                // the first goods row, while orders without goods use coverOrderState.
                for (OcContractReDomain occ : ocContractReDomainList) {
                    List<OcContractGoodsDomain> occList = occ.getGoodsList();
                    boolean flags=false;
                    if (ListUtil.isNotEmpty(occList)) {
                        for (OcContractGoodsDomain ocContractGoodsDomain : occList) {
                            //把实体变成map
                            Map<String, Object> objectDetailToMap = covertMapWtite(ocContractGoodsDomain);
                            if(!flags) {
                                Map<String, Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(occ), String.class, Object.class);
                                Map<String, Object> stringObjectMap = coverOrderStatePg(objectToMap);
                                objectDetailToMap.putAll(stringObjectMap);
                                flags = true;
                            }
                            mapList.add(objectDetailToMap);
                        }
                    } else {
                        Map<String,Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(occ), String.class, Object.class);
                        Map<String, Object> stringObjectMap = coverOrderState(objectToMap);
                        mapList.add(stringObjectMap);
                    }
                }
            } //商家归属导出   pt
            else if("pt".equals(excelTemplate)) {
                // pt: default layout with covertMapWtite goods columns and coverOrderStatePt
                // labels.
                for (OcContractReDomain oc : ocContractReDomainList) {
                    List<OcContractGoodsDomain> goodsList = oc.getGoodsList();
                    boolean flag=false;
                    if (ListUtil.isNotEmpty(goodsList)) {
                        for (OcContractGoodsDomain ocContractGoodsDomain : goodsList) {
                            //把实体变成map
                            Map<String, Object> objectDetailToMap = covertMapWtite(ocContractGoodsDomain);
                            if(!flag){
                                Map<String,Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(oc), String.class, Object.class);
                                Map<String, Object> stringObjectMap = coverOrderStatePt(objectToMap);
                                objectDetailToMap.putAll(stringObjectMap);
                                flag=true;
                            }
                            mapList.add(objectDetailToMap);
                        }
                    } else {
                        Map<String,Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(oc), String.class, Object.class);
                        Map<String, Object> stringObjectMap = coverOrderStatePt(objectToMap);
                        mapList.add(stringObjectMap);
                    }
                }
            } else if("merchantsH".equals(excelTemplate)) {
                // merchantsH: one row per channel clearing record of the order, holding its
                // business order number. The first row also carries the order converted by
                // coverOrderStatePtD.
                for (OcContractReDomain oc : ocContractReDomainList) {
                    List<CmChannelClearReDomain> getCmChannelClearReDomainList = oc.getCmChannelClearReDomainList();
                    boolean flag=false;

                    if (ListUtil.isNotEmpty(getCmChannelClearReDomainList)) {
                        for (CmChannelClearReDomain ocContractGoodsDomain : getCmChannelClearReDomainList) {
                            //把实体变成map
                            Map<String, Object> objectDetailToMap = covertMapWtiteH(ocContractGoodsDomain);
                            if(!flag){
                                Map<String,Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(oc), String.class, Object.class);
                                Map<String, Object> stringObjectMap = coverOrderStatePtD(objectToMap);
                                objectDetailToMap.putAll(stringObjectMap);
                                flag=true;
                            }
                            mapList.add(objectDetailToMap);
                        }
                    } else {
                        Map<String,Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(oc), String.class, Object.class);
                        Map<String, Object> stringObjectMap = coverOrderStatePtD(objectToMap);
                        mapList.add(stringObjectMap);
                    }
                }
            }//根据商品 pteE
            else if("pteE".equals(excelTemplate)) {
                // pteE: default layout with coverOrderStatePteE labels.
                for (OcContractReDomain oc : ocContractReDomainList) {
                    List<OcContractGoodsDomain> goodsList = oc.getGoodsList();
                    boolean flag=false;
                    if (ListUtil.isNotEmpty(goodsList)) {
                        for (OcContractGoodsDomain ocContractGoodsDomain : goodsList) {
                            //把实体变成map
                            Map<String, Object> objectDetailToMap = covertMapWtite(ocContractGoodsDomain);
                            if(!flag){
                                Map<String,Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(oc), String.class, Object.class);
                                Map<String, Object> stringObjectMap = coverOrderStatePteE(objectToMap);
                                objectDetailToMap.putAll(stringObjectMap);
                                flag=true;
                            }
                            mapList.add(objectDetailToMap);
                        }
                    } else {
                        Map<String,Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(oc), String.class, Object.class);
                        Map<String, Object> stringObjectMap = coverOrderStatePteE(objectToMap);
                        mapList.add(stringObjectMap);
                    }
                }
            }//订单引用导出 odTA
            else if("odTA".equals(excelTemplate)) {
                // odTA: both converters change the same order map, so the returned map holds the
                // state label and the invoice-state label together.
                for (OcContractReDomain oc : ocContractReDomainList) {
                    List<OcContractGoodsDomain> goodsList = oc.getGoodsList();
                    boolean flag=false;
                    if (ListUtil.isNotEmpty(goodsList)) {
                        for (OcContractGoodsDomain ocContractGoodsDomain : goodsList) {
                            //把实体变成map
                            Map<String, Object> objectDetailToMap = covertMapWtite(ocContractGoodsDomain);
                            if(!flag){
                                Map<String,Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(oc), String.class, Object.class);
                                Map<String, Object> stringObjectMap = coverOrderDataStateodTA(objectToMap);//  订单状态
                                coverOrderInvstateStateodTA(objectToMap);//  发票状态
                                objectDetailToMap.putAll(stringObjectMap);
                                flag=true;
                            }
                            mapList.add(objectDetailToMap);
                        }
                    } else {
                        Map<String,Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(oc), String.class, Object.class);
                        Map<String, Object> stringObjectMap = coverOrderDataStateodTA(objectToMap);
                        coverOrderInvstateStateodTA(objectToMap);
                        mapList.add(stringObjectMap);
                    }
                }
            }//维度   dimensionGoods  dimension
            else if("dimensionGoods".equals(excelTemplate)||"dimension".equals(excelTemplate)) {
                // dimensionGoods and dimension: default layout with coverOrderStateDimension,
                // which adds the province and city parts of areaName.
                for (OcContractReDomain occ : ocContractReDomainList) {
                    List<OcContractGoodsDomain> occList = occ.getGoodsList();
                    boolean flags=false;
                    if (ListUtil.isNotEmpty(occList)) {
                        for (OcContractGoodsDomain ocContractGoodsDomain : occList) {
                            //把实体变成map
                            Map<String, Object> objectDetailToMap = covertMapWtite(ocContractGoodsDomain);
                            if(!flags) {
                                Map<String, Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(occ), String.class, Object.class);
                                Map<String, Object> stringObjectMap = coverOrderStateDimension(objectToMap);
                                objectDetailToMap.putAll(stringObjectMap);
                                flags = true;
                            }
                            mapList.add(objectDetailToMap);
                        }
                    } else {
                        Map<String,Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(occ), String.class, Object.class);
                        Map<String, Object> stringObjectMap = coverOrderStateDimension(objectToMap);
                        mapList.add(stringObjectMap);
                    }
                }
            }
            //诊所消耗品包
            else if("clinicD".equals(excelTemplate)) {
                // clinicD: the JSON is read again as opsum order-list records, and eight opset
                // fields are copied per row to match the columns of covertClinicExcelParam.
                SupQueryResult daSupQueryResult = (SupQueryResult)JsonUtil.buildNormalBinder().getJsonToObject(json, SupQueryResult.class);
                List<DaOpsumOrderlistReDomain> daOpsumOrderlistReDomainList = JsonUtil.buildNormalBinder().getJsonToList(JsonUtil.buildNormalBinder().toJson(daSupQueryResult.getList()), DaOpsumOrderlistReDomain.class);
                    logger.error(".........daOpsumOrderlistReDomainList.........",daOpsumOrderlistReDomainList);
                    if (ListUtil.isEmpty(daOpsumOrderlistReDomainList)){
                        return null;
                    }
                    Map<String, Object> param = new HashMap<String, Object>();
                    logger.error("----------daOpsumOrderlistReDomainList is ----------",daOpsumOrderlistReDomainList.size());
                    for (DaOpsumOrderlistReDomain da : daOpsumOrderlistReDomainList){
                        param.put("tenantCode",da.getTenantCode());
                        Map<String, Object> map = new HashMap<String, Object>();
                        String opsetDataname = da.getOpsetDataname();
                        map.put("opsetDataname",opsetDataname);
                        String opsetDatacode = da.getOpsetDatacode();
                        map.put("opsetDatacode",opsetDatacode);
                        String opsetDatavalue = da.getOpsetDatavalue();
                        map.put("opsetDatavalue",opsetDatavalue);
                        String opsetDatatype1 = da.getOpsetDatatype1();
                        map.put("opsetDatatype1",opsetDatatype1);
                        String opsetDataname1 = da.getOpsetDataname1();
                        map.put("opsetDataname1",opsetDataname1);
                        String opsetDatacode1 = da.getOpsetDatacode1();
                        map.put("opsetDatacode1",opsetDatacode1);
                        String opsetDatavalue1 = da.getOpsetDatavalue1();
                        map.put("opsetDatavalue1",opsetDatavalue1);
                        String opsetDatatype2 = da.getOpsetDatatype2();
                        map.put("opsetDatatype2",opsetDatatype2);
                        mapList.add(map);
                    }
            }  // 经销商浸泡灭菌导出
            else if("DistributorD".equals(excelTemplate)) {
                // DistributorD: eight opset fields per record, matching
                // covertDistributorExcelParam.
                SupQueryResult daSupQueryResult = (SupQueryResult)JsonUtil.buildNormalBinder().getJsonToObject(json, SupQueryResult.class);
                List<DaOpsumOrderlistReDomain> daOpsumOrderlistReDomainList = JsonUtil.buildNormalBinder().getJsonToList(JsonUtil.buildNormalBinder().toJson(daSupQueryResult.getList()), DaOpsumOrderlistReDomain.class);
                logger.error(".........daOpsumOrderlistReDomainList.........",daOpsumOrderlistReDomainList);
                if (ListUtil.isEmpty(daOpsumOrderlistReDomainList)){
                    return null;
                }
                Map<String, Object> param = new HashMap<String, Object>();
                logger.error("----------daOpsumOrderlistReDomainList is ----------",daOpsumOrderlistReDomainList.size());
                for (DaOpsumOrderlistReDomain da : daOpsumOrderlistReDomainList){
                    param.put("tenantCode",da.getTenantCode());
                    Map<String, Object> map = new HashMap<String, Object>();
                    String opsetDatatype = da.getOpsetDatatype();
                    map.put("opsetDatatype",opsetDatatype);
                    String opsetDatavalue = da.getOpsetDatavalue();
                    map.put("opsetDatavalue",opsetDatavalue);
                    String opsetDatatype1 = da.getOpsetDatatype1();
                    map.put("opsetDatatype1",opsetDatatype1);
                    String opsetDataname1 = da.getOpsetDataname1();
                    map.put("opsetDataname1",opsetDataname1);
                    String opsetDatacode1 = da.getOpsetDatacode1();
                    map.put("opsetDatacode1",opsetDatacode1);
                    String opsetDatavalue1 = da.getOpsetDatavalue1();
                    map.put("opsetDatavalue1",opsetDatavalue1);
                    String opsetDatatype2 = da.getOpsetDatatype2();
                    map.put("opsetDatatype2",opsetDatatype2);
                    String opsetDataname2 = da.getOpsetDataname2();
                    map.put("opsetDataname2",opsetDataname2);
                    mapList.add(map);
                }
            }  // 医院非浸泡灭菌导出
            else if("DentistD".equals(excelTemplate)) {
                // DentistD: eight opset fields per record, matching covertDentistExcelParam, with
                // the type column unified below.
                SupQueryResult daSupQueryResult = (SupQueryResult)JsonUtil.buildNormalBinder().getJsonToObject(json, SupQueryResult.class);
                List<DaOpsumOrderlistReDomain> daOpsumOrderlistReDomainList = JsonUtil.buildNormalBinder().getJsonToList(JsonUtil.buildNormalBinder().toJson(daSupQueryResult.getList()), DaOpsumOrderlistReDomain.class);
                logger.error(".........daOpsumOrderlistReDomainList.........",daOpsumOrderlistReDomainList);
                if (ListUtil.isEmpty(daOpsumOrderlistReDomainList)){
                    return null;
                }
                Map<String, Object> param = new HashMap<String, Object>();
                logger.error("----------daOpsumOrderlistReDomainList is ----------",daOpsumOrderlistReDomainList.size());
                for (DaOpsumOrderlistReDomain da : daOpsumOrderlistReDomainList){
                    param.put("tenantCode",da.getTenantCode());
                    Map<String, Object> map = new HashMap<String, Object>();
                    String opsetDatavalue = da.getOpsetDatavalue();
                    map.put("opsetDatavalue",opsetDatavalue);
                    String opsetDatatype1 = da.getOpsetDatatype1();
                    map.put("opsetDatatype1",opsetDatatype1);
                    String opsetDatacode = da.getOpsetDatacode();
                    map.put("opsetDatacode",opsetDatacode);
                    String opsetDataname1 = da.getOpsetDataname1();
                    map.put("opsetDataname1",opsetDataname1);
                    String opsetDatacode1 = da.getOpsetDatacode1();
                    map.put("opsetDatacode1",opsetDatacode1);
                    String opsetDatavalue1 = da.getOpsetDatavalue1();
                    map.put("opsetDatavalue1",opsetDatavalue1);
                    String opsetDatatype2 = da.getOpsetDatatype2();
                    map.put("opsetDatatype2",opsetDatatype2);
                    String opsetDataname2 = da.getOpsetDataname2();
                    map.put("opsetDataname2",opsetDataname2);

                    // Codes and labels are unified. "1", "2" and "3" become 牙医, 护士 and 前台, and the
                    // four labels stay as they are. Any other value goes to the default branch
                    // unchanged, and a null value stays null.
                    String stringObjectMap = "123";
                    if(null==map.get("opsetDatavalue")){
                        stringObjectMap = "123";
                    }else{
                        stringObjectMap = String.valueOf(map.get("opsetDatavalue").toString());
                    }
                    switch (stringObjectMap) {
                        case "牙医":
                            map.put("opsetDatavalue","牙医");
                            break;
                        case "护士":
                            map.put("opsetDatavalue","护士");
                            break;
                        case "医生":
                            map.put("opsetDatavalue","医生");
                            break;
                        case "前台":
                            map.put("opsetDatavalue","前台");
                            break;
                        case"1":
                            map.put("opsetDatavalue","牙医");
                            break;
                        case"2":
                            map.put("opsetDatavalue","护士");
                            break;
                        case"3":
                            map.put("opsetDatavalue","前台");
                            break;
                        default:
                            break;
                    }
                    mapList.add(map);
                }
            } //采购单导出
            else if("sg".equals(excelTemplate)) {
                    // sg: the JSON is read again as purchase goods records, and each record
                    // becomes a map as is.
                    SupQueryResult supQueryResult1 = (SupQueryResult) JsonUtil.buildNormalBinder().getJsonToObject(json, SupQueryResult.class);
                    List<SgOccontractGoodsReDomain> sgOccontractDomains = JsonUtil.buildNormalBinder().getJsonToList(
                            JsonUtil.buildNormalBinder().toJson(supQueryResult1.getList()), SgOccontractGoodsReDomain.class);
                    if (ListUtil.isEmpty(sgOccontractDomains)){
                        return null;
                    }

                    for (SgOccontractGoodsDomain sgOccontractDomain : sgOccontractDomains) {
                        //把实体变成map
                        Map<String, Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(sgOccontractDomain), String.class, Object.class);
                        mapList.add(objectToMap);
                    }
            }
            //（经销商）发货订单
            else if("zq".equals(excelTemplate)||"ptD".equals(excelTemplate)) {
                // zq and ptD: for each order, the first package's express name and package bill
                // number are added, and settlement amounts go in under their balance types VD, CAS
                // and COP. Every goods row carries the full order map plus the goods' own
                // memberCname under NewMemberCname.
                for (OcContractReDomain oc : ocContractReDomainList) {
                    Map<String, Object> stringObjectMapStr = new HashMap<String,Object>();
                    Map<String,Object> PackageMap = new HashMap<String,Object>();
                    PackageMap.put("tenantCode",oc.getTenantCode());
                    PackageMap.put("contractBillcode",oc.getContractBillcode());
                    // One package query and one settlement query per order.
                    SupQueryResult<OcPackageReDomain> ocPackageReDomainSupQueryResult = ocContractService.queryPackagePage(PackageMap);
                    if(ListUtil.isNotEmpty(ocPackageReDomainSupQueryResult.getList())){
                        stringObjectMapStr.put("expressName",ocPackageReDomainSupQueryResult.getList().get(0).getExpressName());
                        stringObjectMapStr.put("packageBillno",ocPackageReDomainSupQueryResult.getList().get(0).getPackageBillno());
                    }
                    // For type "08" the contract money is copied into contractInmoney before the
                    // order is converted, so the inner-money column shows the contract money.
                    if (oc.getContractType().equals("08")){
                        oc.setContractInmoney(oc.getContractMoney());
                    }
                    List<OcContractSettlDomain> ocContractSettlDomainList = ocContractService.queryContractSettlByContractCode(oc.getTenantCode(),oc.getContractBillcode());

                    List<OcContractGoodsDomain> goodsList = oc.getGoodsList();
                    Map<String,Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(oc), String.class, Object.class);
                    Map<String, Object> stringObjectMap = coverOrderState(objectToMap);
                    if(ListUtil.isNotEmpty(ocContractSettlDomainList)){
                        for (OcContractSettlDomain ocContractSettlDomain : ocContractSettlDomainList){
                            // If several settlements share a balance type, the last one's amount
                            // is kept.
                            if ("VD".equals(ocContractSettlDomain.getContractSettlBlance())){
                                objectToMap.put("VD",ocContractSettlDomain.getContractSettlPmoney());
                            }
                            if ("CAS".equals(ocContractSettlDomain.getContractSettlBlance())){
                                objectToMap.put("CAS",ocContractSettlDomain.getContractSettlPmoney());
                            }
                            if ("COP".equals(ocContractSettlDomain.getContractSettlBlance())){
                                objectToMap.put("COP",ocContractSettlDomain.getContractSettlPmoney());
                            }
                        }
                    }
                    objectToMap.putAll(stringObjectMap);
                    objectToMap.putAll(stringObjectMapStr);
                    if (ListUtil.isNotEmpty(goodsList)) {
                        for (OcContractGoodsDomain ocContractGoodsDomain : goodsList) {
                            //把实体变成map
                            Map<String, Object> objectDetailToMap = covertMap(ocContractGoodsDomain);
                            // NewMemberCname keeps the goods' member name, because the order
                            // fields added next may overwrite memberCname.
                            objectDetailToMap.put("NewMemberCname",ocContractGoodsDomain.getMemberCname());
                            objectDetailToMap.putAll(objectToMap);
                            mapList.add(objectDetailToMap);
                        }

                    } else {
                        mapList.add(objectToMap);
                    }
                }
            }
            else if("yushi".equals(excelTemplate)){
                // yushi: default layout, with the order map converted once up front by
                // coverOrderState.
                for (OcContractReDomain oc : ocContractReDomainList) {
                    Map<String,Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(oc), String.class, Object.class);
                    Map<String, Object> stringObjectMap = coverOrderState(objectToMap);
                    List<OcContractGoodsDomain> goodsList = oc.getGoodsList();
                    boolean flag=false;
                    if (ListUtil.isNotEmpty(goodsList)) {
                        for (OcContractGoodsDomain ocContractGoodsDomain : goodsList) {
                            Map<String, Object> objectDetailToMap = covertMap(ocContractGoodsDomain);
                            if(!flag){
                                objectDetailToMap.putAll(stringObjectMap);
                                flag = true;
                            }
                            mapList.add(objectDetailToMap);
                        }
                    }else {
                        mapList.add(stringObjectMap);
                    }
                }
            }
        }
        return mapList;
    }

	/**
	 * The order converters below follow one pattern: they change and return the same map, fill
	 * contractDepositdate from gmtModified when missing, copy gmtCreate into contractValidate, and
	 * replace codes with labels. A missing value becomes the sentinel 8888, which reaches the
	 * default branch and writes "未知状态:null". This one labels only state 4.
	 */
	protected Map<String, Object> coverOrderDataStateodTA(Map<String, Object> o) {
		if (null == o.get("contractDepositdate")) {
			o.put("contractDepositdate", o.get("gmtModified"));
		}
		o.put("contractValidate", o.get("gmtCreate"));
		Integer dataState = null == o.get("dataState") ? 8888
				: Integer.valueOf(o.get("dataState").toString());
		switch (dataState) {
		case 4:
			o.put("dataState", "交易成功");
			break;
		default:
			o.put("dataState", "未知状态:" + o.get("dataState"));
			break;
		}
		return o;
	}

	/**
	 * Invoice state: only 0 gets a label; other values become "未知状态:" plus the raw value.
	 */
	protected Map<String, Object> coverOrderInvstateStateodTA(Map<String, Object> o) {
		if (null == o.get("contractDepositdate")) {
			o.put("contractDepositdate", o.get("gmtModified"));
		}
		o.put("contractValidate", o.get("gmtCreate"));
		Integer contractInvstate = null == o.get("contractInvstate") ? 8888
				: Integer.valueOf(o.get("contractInvstate").toString());
		switch (contractInvstate) {
		case 0:
			o.put("contractInvstate", "未申请");
			break;
		default:
			o.put("contractInvstate", "未知状态:" + o.get("contractInvstate"));
			break;
		}
		return o;
	}

	/**
	 * States 0 to 5 and -1 get labels, with 4 as 交易成功.
	 */
	protected Map<String, Object> coverOrderStatePtD(Map<String, Object> o) {
		if (null == o.get("contractDepositdate")) {
			o.put("contractDepositdate", o.get("gmtModified"));
		}
		o.put("contractValidate", o.get("gmtCreate"));
		Integer dataState = null == o.get("dataState") ? 8888
				: Integer.valueOf(o.get("dataState").toString());
		switch (dataState) {
		case 0:
			o.put("dataState", "审核");
			break;
		case 1:
			o.put("dataState", "待付款");
			break;
		case 2:
			o.put("dataState", "待发货");
			break;
		case 3:
			o.put("dataState", "已发货");
			break;
		case 4:
			o.put("dataState", "交易成功");
			break;
		case -1:
			o.put("dataState", "已取消");
			break;
		case 5:
			o.put("dataState", "已完成");
			break;
		default:
			o.put("dataState", "未知状态:" + o.get("dataState"));
			break;
		}
		return o;
	}

	/**
	 * Only states 4 and -1 get labels.
	 */
	protected Map<String, Object> coverOrderStatePteE(Map<String, Object> o) {
		if (null == o.get("contractDepositdate")) {
			o.put("contractDepositdate", o.get("gmtModified"));
		}
		o.put("contractValidate", o.get("gmtCreate"));
		Integer dataState = null == o.get("dataState") ? 8888
				: Integer.valueOf(o.get("dataState").toString());
		switch (dataState) {
		case 4:
			o.put("dataState", "已完成");
			break;
		case -1:
			o.put("dataState", "已取消");
			break;
		default:
			o.put("dataState", "未知状态:" + o.get("dataState"));
			break;

		}
		return o;
	}

	/**
	 * Labels states 1 to 4, -1 and 30.
	 */
	protected Map<String, Object> coverOrderStatePt(Map<String, Object> o) {
		if (null == o.get("contractDepositdate")) {
			o.put("contractDepositdate", o.get("gmtModified"));
		}
		o.put("contractValidate", o.get("gmtCreate"));
		Integer dataState = null == o.get("dataState") ? 8888
				: Integer.valueOf(o.get("dataState").toString());
		switch (dataState) {
		case 1:
			o.put("dataState", "待付款");
			break;
		case 2:
			o.put("dataState", "待发货");
			break;
		case 3:
			o.put("dataState", "已发货");
			break;
		case 4:
			o.put("dataState", "已完成");
			break;
		case -1:
			o.put("dataState", "已取消");
			break;
		case 30:
			o.put("dataState", "待成团");
			break;
		default:
			o.put("dataState", "未知状态:" + o.get("dataState"));
			break;
		}
		return o;
	}

	/**
	 * Adds the column mj, "用户名" + receipt member + "手机号" + receipt phone, where missing parts
	 * print as "null". Then it labels the state, the payment mode (0, 1, 3) and the order type
	 * ("00", "06", "30", "28", "26").
	 */
	protected Map<String, Object> coverOrderStatePg(Map<String, Object> o) {
		if (null == o.get("contractDepositdate")) {
			o.put("contractDepositdate", o.get("gmtModified"));
		}
		o.put("contractValidate", o.get("gmtCreate"));
		String mj = "用户名" + o.get("goodsReceiptMem") + "手机号" + o.get("goodsReceiptPhone");
		o.put("mj", mj);

		Integer dataState = null == o.get("dataState") ? 8888
				: Integer.valueOf(o.get("dataState").toString());
		switch (dataState) {
		case 0:
			o.put("dataState", "审核");
			break;
		case 1:
			o.put("dataState", "待付款");
			break;
		case 2:
			o.put("dataState", "待发货");
			break;
		case 3:
			o.put("dataState", "已发货");
			break;
		case 4:
			o.put("dataState", "已完成");
			break;
		case -1:
			o.put("dataState", "已取消");
			break;
		case 5:
			o.put("dataState", "交易成功");
			break;
		case 9:
			o.put("dataState", "库存不足,无法交易");
			break;
		default:
			o.put("dataState", "未知状态:" + o.get("dataState"));
			break;
		}
		// 支付方式
		// contractPmode：0 线上 1 线下 3 货到付款
		Integer contractPmode = null == o.get("contractPmode") ? 8888
				: Integer.valueOf(o.get("contractPmode").toString());
		switch (contractPmode) {
		case 0:
			o.put("contractPmode", "线上");
			break;
		case 1:
			o.put("contractPmode", "线下");
			break;
		case 3:
			o.put("contractPmode", "货到付款");
			break;
		default:
			o.put("contractPmode", "未知状态:" + o.get("contractPmode"));
			break;
		}
		// Type is compared as text, so "0" does not match "00"; a missing type becomes the text
		// "8888" and falls to the default.
		String contractType = String
				.valueOf(null == o.get("contractType") ? 8888 : o.get("contractType").toString());
		switch (contractType) {
		case "00":
			o.put("contractType", "实物订单");
			break;
		case "06":
			o.put("contractType", "积分订单");
			break;
		case "30":
			o.put("contractType", "预售订单");
			break;
		case "28":
			o.put("contractType", "虚拟订单");
			break;
		case "26":
			o.put("contractType", "秒杀订单");
			break;
		default:
			o.put("contractType", "未知状态:" + o.get("contractType"));
			break;
		}

		return o;
	}

	/**
	 * Adds province (sf) and city (ct) columns from the comma-separated areaName. Example:
	 * "P,X,C,Y" gives sf "P" and ct "C". A non-blank areaName must have at least three
	 * comma-separated parts.
	 */
	protected Map<String, Object> coverOrderStateDimension(Map<String, Object> o) {
		if (null == o.get("contractDepositdate")) {
			o.put("contractDepositdate", o.get("gmtModified"));
		}
		o.put("contractValidate", o.get("gmtCreate"));
		Integer refundFlag = null == o.get("refundFlag") ? null
				: Integer.valueOf(o.get("refundFlag").toString());
		String areaName = null == o.get("areaName") ? null : o.get("areaName").toString();
		// A blank or missing areaName gives two empty strings.
		if (StringUtils.isBlank(areaName)) {
			String sf = "";
			String ct = "";
			o.put("sf", sf);
			o.put("ct", ct);
		} else {
			// sf: first comma-separated segment of areaName, ct: third segment
			String sf = areaName.substring(0, areaName.indexOf(","));
			o.put("sf", sf);

			StringBuffer ct = new StringBuffer();
			String[] strArray = areaName.split(",");
			ct = ct.append(strArray[2]);
			o.put("ct", ct);
		}
		return o;
	}

	/**
	 * Labels used by ag, sc and xs: -1, 0, 1, 2, 4, 5 and 7, each with its own text.
	 */
	protected Map<String, Object> coverOrderStateStr(Map<String, Object> o) {
		if (null == o.get("contractDepositdate")) {
			o.put("contractDepositdate", o.get("gmtModified"));
		}
		o.put("contractValidate", o.get("gmtCreate"));
		Integer dataState = null == o.get("dataState") ? 8888
				: Integer.valueOf(o.get("dataState").toString());
		switch (dataState) {
		case -1:
			o.put("dataState", "已取消");
			break;
		case 0:
			o.put("dataState", "处理中");
			break;
		case 1:
			o.put("dataState", "待审核");
			break;
		case 2:
			o.put("dataState", "待转单");
			break;
		case 4:
			o.put("dataState", "已出库");
			break;
		case 5:
			o.put("dataState", "生产中");
			break;
		case 7:
			o.put("dataState", "待分厂");
			break;
		default:
			o.put("dataState", "未知状态:" + o.get("dataState"));
			break;
		}
		return o;
	}

	/**
	 * Labels used by hy: the codes of coverOrderStateStr without 0, with 1 as 待付款 and 7 as 已完成.
	 */
	protected Map<String, Object> coverOrderStateStrhy(Map<String, Object> o) {
		if (null == o.get("contractDepositdate")) {
			o.put("contractDepositdate", o.get("gmtModified"));
		}
		o.put("contractValidate", o.get("gmtCreate"));

		Integer dataState = null == o.get("dataState") ? 8888
				: Integer.valueOf(o.get("dataState").toString());
		switch (dataState) {
		case -1:
			o.put("dataState", "已取消");
			break;
		case 1:
			o.put("dataState", "待付款");
			break;
		case 2:
			o.put("dataState", "待转单");
			break;
		case 4:
			o.put("dataState", "已出库");
			break;
		case 5:
			o.put("dataState", "生产中");
			break;
		case 7:
			o.put("dataState", "已完成");
			break;
		default:
			o.put("dataState", "未知状态:" + o.get("dataState"));
			break;
		}

		return o;
	}

	/**
	 * Keeps only the first comma-separated part of goodsReceiptMem, then labels states 1 to 5 and
	 * -1. The receipt member must be a String in the map, since it is cast.
	 */
	protected Map<String, Object> covOrderState(Map<String, Object> o) {
		if (null == o.get("contractDepositdate")) {
			o.put("contractDepositdate", o.get("gmtModified"));
		}
		o.put("contractValidate", o.get("gmtCreate"));
		Integer dataState = null == o.get("dataState") ? 8888
				: Integer.valueOf(o.get("dataState").toString());
		if (null != o.get("goodsReceiptMem")) {
			String goodsReceiptMem = (String) o.get("goodsReceiptMem");
			String[] split = goodsReceiptMem.split(",");
			o.put("goodsReceiptMem", split[0]);
		}
		switch (dataState) {
		case 1:
			o.put("dataState", "待付款");
			break;
		case 2:
			o.put("dataState", "待发货");
			break;
		case 3:
			o.put("dataState", "待收货");
			break;
		case 4:
			o.put("dataState", "已收货");
			break;
		case 5:
			o.put("dataState", "已完成");
			break;
		case -1:
			o.put("dataState", "已取消");
			break;
		default:
			o.put("dataState", "未知状态:" + o.get("dataState"));
			break;
		}

		return o;
	}

	/**
	 * Looks up a member's user record and returns its outer code (userinfoOcode) and city name, or
	 * an empty map when there is no record.
	 */
	protected Map<String, Object> coverOrderUser(String userinfoCode, String tenantCode) {
		UmUserinfoReDomainBean userinfoByCode = userService.getUserinfoByCode(userinfoCode,
				tenantCode);
		Map<String, Object> map = new HashMap<>();
		if (null != userinfoByCode) {
			map.put("userinfoOcode", userinfoByCode.getUserinfoOcode());
			map.put("cityName", userinfoByCode.getCityName());
		}
		return map;
	}

	/**
	 * Broadest converter. It adds mj as in coverOrderStatePg, lTime as promotion begin and end
	 * joined with no separator, and YTime as receive start and end joined the same way. Then it
	 * labels payment mode, order type, delivery mode (only "0") and states 0 to 5, -1, 9 and 30.
	 * Missing times print as "null"; example: begin T1 and no end give "T1null".
	 */
	protected Map<String, Object> coverOrderState(Map<String, Object> o) {
		if (null == o.get("contractDepositdate")) {
			o.put("contractDepositdate", o.get("gmtModified"));
		}
		o.put("contractValidate", o.get("gmtCreate"));
		String mj = "用户名" + o.get("goodsReceiptMem") + "手机号" + o.get("goodsReceiptPhone");
		o.put("mj", mj);
		String lTime = o.get("promotionBegintime") + "" + o.get("promotionEndtime");
		String YTime = o.get("receiveStart") + "" + o.get("receiveEnd");
		o.put("lTime", lTime);
		o.put("YTime", YTime);

		// 支付方式
		// contractPmode：0 线上 1 线下 3 货到付款
		Integer contractPmode = null == o.get("contractPmode") ? 8888
				: Integer.valueOf(o.get("contractPmode").toString());
		switch (contractPmode) {
		case 0:
			o.put("contractPmode", "线上");
			break;
		case 1:
			o.put("contractPmode", "线下");
			break;
		case 3:
			o.put("contractPmode", "货到付款");
			break;
		default:
			o.put("contractPmode", "未知状态:" + o.get("contractPmode"));
			break;
		}
		String contractType = String
				.valueOf(null == o.get("contractType") ? 8888 : o.get("contractType").toString());
		switch (contractType) {
		case "00":
			o.put("contractType", "实物订单");
			break;
		case "06":
			o.put("contractType", "积分订单");
			break;
		case "30":
			o.put("contractType", "预售订单");
			break;
		case "26":
			o.put("contractType", "秒杀订单");
			break;
		default:
			o.put("contractType", "未知状态:" + o.get("contractType"));
			break;
		}

		// Delivery mode is compared as text; only "0" has a label.
		String contractPumode = null == o.get("contractPumode") ? "8888"
				: o.get("contractPumode").toString();
		// 0 物流配送
		switch (contractPumode) {
		case "0":
			o.put("contractPumode", "物流配送");
			break;
		default:
			o.put("contractPumode", "未知状态:" + o.get("contractPumode"));
			break;
		}
		Integer dataState = null == o.get("dataState") ? 8888
				: Integer.valueOf(o.get("dataState").toString());
		switch (dataState) {
		case 0:
			o.put("dataState", "审核");
			break;
		case 1:
			o.put("dataState", "待付款");
			break;
		case 2:
			o.put("dataState", "待发货");
			break;
		case 3:
			o.put("dataState", "已发货");
			break;
		case 4:
			o.put("dataState", "已收货");
			break;
		case -1:
			o.put("dataState", "已取消");
			break;
		case 5:
			o.put("dataState", "交易成功");
			break;
		case 9:
			o.put("dataState", "库存不足,无法交易");
			break;
		case 30:
			o.put("dataState", "未成团");
			break;
		default:
			o.put("dataState", "未知状态:" + o.get("dataState"));
			break;
		}
		return o;
	}

	/**
	 * Returns one column, contractPayamoneyStr. Only for one fixed tenant is contractPayamoney
	 * read, parsed as a double and cut to its integer part; every other tenant gets 0. Then 0, 1
	 * and 2 map to 无, 按比例 and 固定额度; example: 1.9 becomes 1 and 按比例. Other numbers write "未知状态:"
	 * plus the map's dataState, which by then already holds a state label.
	 */
	protected Map<String, Object> covercontractPayamoneyStr(Map<String, Object> o) {
		Map<String, Object> map = new HashMap<>();
		String str = null;
		Integer dataState = 0;
		if (null != o.get("contractPayamoney")) {
			// tenantCode must be present in the map, since equals is called on it.
			if (o.get("tenantCode").equals("2019110100000001")) {
				str = o.get("contractPayamoney").toString().trim();
				Double v = Double.parseDouble(str);
				int b = v.intValue();
				dataState = b;
			}
		}
		switch (dataState) {
		case 0:
			map.put("contractPayamoneyStr", "无");
			break;
		case 1:
			map.put("contractPayamoneyStr", "按比例");
			break;
		case 2:
			map.put("contractPayamoneyStr", "固定额度");
			break;
		default:
			map.put("contractPayamoneyStr", "未知状态:" + o.get("dataState"));
			break;
		}
		return map;
	}
    

	
	/**
	 * 将查询的数据进行转换成view所要显示和提交的属性
	 */
	protected Map<String, Object> covertMap(OcContractGoodsDomain ocContractGoodsDomain) {
		// Goods columns for most templates. Some values are derived: pricesetAsprice needs an SKU
		// query per goods line, goodsAhnum becomes a stock-type label, partsnameWeightunit ends up
		// as a quantity, goodsOrdnumSimple is ordered minus contract amount, and
		// contractGoodsDataState is a cancelled or normal label. Null amounts are replaced by zero
		// on the goods object itself, so the caller's record is changed.
		Map<String, Object> orderDetaiMap = new HashMap<String, Object>();
		orderDetaiMap.put("classtreeName", ocContractGoodsDomain.getClasstreeName());  //分类名称
	    orderDetaiMap.put("goodsSpec", ocContractGoodsDomain.getGoodsSpec());
	    orderDetaiMap.put("goodsProperty1", ocContractGoodsDomain.getGoodsProperty1());  //允许超领
	    orderDetaiMap.put("contractGoodsOldcode", ocContractGoodsDomain.getContractGoodsOldcode());  //客户编号
	    orderDetaiMap.put("warehouseName", ocContractGoodsDomain.getWarehouseName());  //发货仓库
	    orderDetaiMap.put("goodsProperty5", ocContractGoodsDomain.getGoodsProperty5());  //备注
	    orderDetaiMap.put("goodsSupplyweight", ocContractGoodsDomain.getGoodsSupplyweight());  //供货重量
	    orderDetaiMap.put("partsnameWeightunitStr", ocContractGoodsDomain.getPartsnameWeightunit());  //出库单位（全称）
	    orderDetaiMap.put("partsnameWeightunit", ocContractGoodsDomain.getPartsnameWeightunit());  //出库单位

		orderDetaiMap.put("goodsNo", ocContractGoodsDomain.getGoodsNo()); //商品标识
		orderDetaiMap.put("goodsName", ocContractGoodsDomain.getGoodsName()); //商品名称
		orderDetaiMap.put("goodsCamount", ocContractGoodsDomain.getGoodsCamount());  //合同数量
		orderDetaiMap.put("contractGoodsInmoney", ocContractGoodsDomain.getContractGoodsInmoney());  //内部价
		orderDetaiMap.put("contractGoodsMoney", ocContractGoodsDomain.getContractGoodsMoney());  //销售价
		orderDetaiMap.put("pricesetNprice", ocContractGoodsDomain.getPricesetNprice());  //市场价
		orderDetaiMap.put("pricesetMakeprice", ocContractGoodsDomain.getPricesetMakeprice());  //供货价
		// One SKU service call per goods row, so exports with many lines make as many calls.
		orderDetaiMap.put("pricesetAsprice",covertPricesetAsprice( ocContractGoodsDomain));  //专供价
		orderDetaiMap.put("contractGoodsPrice", ocContractGoodsDomain.getContractGoodsPrice());  //指导价
		
		orderDetaiMap.put("skuNo", ocContractGoodsDomain.getSkuNo()); //SKU编号
		orderDetaiMap.put("skuName", ocContractGoodsDomain.getSkuName());  //商品名称
		orderDetaiMap.put("goodsProperty2", ocContractGoodsDomain.getGoodsProperty2());
		orderDetaiMap.put("goodsProperty3", ocContractGoodsDomain.getGoodsProperty3());
		orderDetaiMap.put("contractGoodsRemark", ocContractGoodsDomain.getContractGoodsRemark());
		orderDetaiMap.put("contractGoodsGtype", ocContractGoodsDomain.getContractGoodsGtype());
		orderDetaiMap.put("memo", ocContractGoodsDomain.getMemo());
		orderDetaiMap.put("goodsRemark", ocContractGoodsDomain.getGoodsRemark()); //商品备注
		orderDetaiMap.put("contractGoodsId", ocContractGoodsDomain.getContractGoodsId());
		orderDetaiMap.put("goodsOrdnum", ocContractGoodsDomain.getGoodsOrdnum()); //订货数量
	
		orderDetaiMap.put("goodsSupplynum", ocContractGoodsDomain.getGoodsSupplynum()); //供货数量
		
		// goodsAhnum equal to 1 (by compareTo, so 1.00 also counts) means actual stock; any other
		// non-null value means virtual stock; null writes nothing.
		if(null!=ocContractGoodsDomain.getGoodsAhnum()){
			if(ocContractGoodsDomain.getGoodsAhnum().compareTo(BigDecimal.ONE)==0){
				orderDetaiMap.put("goodsAhnum", "实际库存"); //库存类型
			}else{
				orderDetaiMap.put("goodsAhnum", "虚拟库存"); //库存类型
			}
		}
		orderDetaiMap.put("skuName", ocContractGoodsDomain.getSkuName()); //skuName展示
		
		//零售数量   计算方式：数量（开单数）* 单重（出库）
		if(null==ocContractGoodsDomain.getGoodsCamount()){
			ocContractGoodsDomain.setGoodsCamount(BigDecimal.ZERO);
		}
		if(null==ocContractGoodsDomain.getGoodsOneweight()){
			ocContractGoodsDomain.setGoodsOneweight(BigDecimal.ZERO);
		}
		// Overwrites the unit stored under partsnameWeightunit with a quantity, contract amount ×
		// single weight; the unit stays under partsnameWeightunitStr. Example: 4 × 2.5 gives 10.0.
		BigDecimal qty = ocContractGoodsDomain.getGoodsCamount().multiply(ocContractGoodsDomain.getGoodsOneweight());
		orderDetaiMap.put("partsnameWeightunit",qty);
		
		orderDetaiMap.put("goodsSpec5",ocContractGoodsDomain.getGoodsSpec5());
		//订货数量 - 合同数量
		if(null==ocContractGoodsDomain.getGoodsOrdnum()){
			ocContractGoodsDomain.setGoodsOrdnum(BigDecimal.ZERO);
		}
		if(null==ocContractGoodsDomain.getGoodsCamount()){
			ocContractGoodsDomain.setGoodsCamount(BigDecimal.ZERO);
		}
		// Example: ordered 10 with a contract amount of 4 gives 6; both were set to zero above
		// when missing.
		orderDetaiMap.put("goodsOrdnumSimple",ocContractGoodsDomain.getGoodsOrdnum().subtract(ocContractGoodsDomain.getGoodsCamount()));

	    // State -1 gives 取消, any other non-null state 正常, and a null state adds no column.
	    if(null!=ocContractGoodsDomain.getDataState()){
	    	String contractGoodsDataState = "";
		    if(-1==ocContractGoodsDomain.getDataState()){
		    	contractGoodsDataState="取消";
		    }else{
		    	contractGoodsDataState="正常";
		    }
		    orderDetaiMap.put("contractGoodsDataState", contractGoodsDataState);
	    }
		return orderDetaiMap;
	}
	
	/**
	 * 将查询的数据进行转换成专供价
	 */
	protected BigDecimal covertPricesetAsprice(OcContractGoodsDomain ocContractGoodsDomain) {
		// Special price for the goods' SKU, member and tenant, taken from the first SKU record
		// whose channel code is blank. It is zero when the goods or SKU number is missing or no
		// channel-free record exists; a matching record's own null price is returned as null.
		if(null==ocContractGoodsDomain || null==ocContractGoodsDomain.getSkuNo()){
			return BigDecimal.ZERO;
		}
		BigDecimal pricesetAsprice = BigDecimal.ZERO;
		Map<String,Object> map = new HashMap<>();
		map.put("tenantCode", ocContractGoodsDomain.getTenantCode());
		map.put("skuNo", ocContractGoodsDomain.getSkuNo());
		map.put("memberCcode", ocContractGoodsDomain.getMemberCcode());
		SupQueryResult<RsSkuReDomain> rsSkuReDomainSupQueryResult = rsSkuService.querySkuPage(map);
		if(ListUtil.isNotEmpty(rsSkuReDomainSupQueryResult.getList())){
			for (RsSkuReDomain rsSkuReDomain:rsSkuReDomainSupQueryResult.getList()){
				 //只返回渠道渠道编码为空的价格
					if(StringUtils.isBlank(rsSkuReDomain.getChannelCode())){
						 pricesetAsprice = rsSkuReDomain.getPricesetAsprice();
						 break;
					}
			}
		}
		return pricesetAsprice;
	}
	
	/**
	 * merchantsH goods columns: only the clearing record's business order number.
	 */
	protected Map<String, Object> covertMapWtiteH(CmChannelClearReDomain ocContractGoodsDomain) {
		Map<String, Object>  orderMaps = new HashMap<String, Object>();
		orderMaps.put("businessOrderno", ocContractGoodsDomain.getBusinessOrderno());  //业务单编号
		return orderMaps;
	}
	/**
	 * Goods columns for the pg, retailer, pt, pteE, odTA and dimension layouts. The inner price
	 * appears twice, as goodsInmoney and contractGoodsInmoney; unlike covertMap, no value is
	 * derived and no service is called.
	 */
	protected Map<String, Object> covertMapWtite(OcContractGoodsDomain ocContractGoodsDomain) {
		Map<String, Object>  orderMaps = new HashMap<String, Object>();
		orderMaps.put("goodsNo", ocContractGoodsDomain.getGoodsNo());  //商品标识
		orderMaps.put("skuBarcode", ocContractGoodsDomain.getSkuBarcode());  //商品条码
		orderMaps.put("skuName", ocContractGoodsDomain.getSkuName());  //SKU名称
		orderMaps.put("goodsName", ocContractGoodsDomain.getGoodsName());  //商品名称
		orderMaps.put("pntreeName", ocContractGoodsDomain.getPntreeName());  //产品线名称
		orderMaps.put("classtreeName", ocContractGoodsDomain.getClasstreeName());  //商品分类名称
		
		orderMaps.put("classtreeCode", ocContractGoodsDomain.getClasstreeCode());  //类型编号
		orderMaps.put("partsnameNumunit", ocContractGoodsDomain.getPartsnameNumunit());  //计量单位（最小）
		orderMaps.put("goodsName", ocContractGoodsDomain.getGoodsName());  //商品名称
		orderMaps.put("goodsOneweight", ocContractGoodsDomain.getGoodsOneweight());  //单件重量
		orderMaps.put("pricesetNprice", ocContractGoodsDomain.getPricesetNprice());  //市场价
		orderMaps.put("goodsInmoney", ocContractGoodsDomain.getContractGoodsInmoney());  //内部价

		
		orderMaps.put("goodsNum", ocContractGoodsDomain.getGoodsNum());
		orderMaps.put("goodsNum", ocContractGoodsDomain.getGoodsNum());
		orderMaps.put("contractGoodsInmoney", ocContractGoodsDomain.getContractGoodsInmoney());  //内部价
		orderMaps.put("contractGoodsMoney", ocContractGoodsDomain.getContractGoodsMoney());
		orderMaps.put("goodsCamount", ocContractGoodsDomain.getGoodsCamount());  //数量（开单数）
		orderMaps.put("goodsOrdnum", ocContractGoodsDomain.getGoodsOrdnum());  //商品数量
		orderMaps.put("goodsCode", ocContractGoodsDomain.getGoodsCode());
		orderMaps.put("contractGoodsPrice", ocContractGoodsDomain.getContractGoodsPrice());  //指导价
	
		orderMaps.put("contractBillcode", ocContractGoodsDomain.getContractBillcode());  //订单编号
		orderMaps.put("dataBmoney", ocContractGoodsDomain.getDataBmoney());
		orderMaps.put("goodsPmoney", ocContractGoodsDomain.getGoodsPmoney());
	
		orderMaps.put("goodsMoney", ocContractGoodsDomain.getGoodsMoney());  //销售价
		orderMaps.put("goodsReceiptMem", ocContractGoodsDomain.getGoodsReceiptMem());  //机构名称
		orderMaps.put("goodsReceiptPhone", ocContractGoodsDomain.getGoodsReceiptPhone());  //联系电话
		orderMaps.put("goodsReceiptArrdess", ocContractGoodsDomain.getGoodsReceiptArrdess());  //联系地址
		
		orderMaps.put("contractAppraise", ocContractGoodsDomain.getContractAppraise());  //评价
		orderMaps.put("contractPaydate", ocContractGoodsDomain.getContractPaydate());
		orderMaps.put("memberCname", ocContractGoodsDomain.getMemberCname());
		orderMaps.put("contractAppraise", ocContractGoodsDomain.getContractAppraise());
		orderMaps.put("dataState", ocContractGoodsDomain.getDataState());
		orderMaps.put("contractInvstate", ocContractGoodsDomain.getContractInvstate());

		return orderMaps;
	}
	/**
	 * Builds eight opset keys, each filled from the record's getOpsetDataname.
	 */
	protected Map<String, Object> coverMapTableWtite(DaOpsumOrderlistDomain daOpsumOrderlistDomain) {
		Map<String, Object>  infoMaps = new HashMap<String, Object>();
		infoMaps.put("opsetDataname", daOpsumOrderlistDomain.getOpsetDataname());  //数字名称
		infoMaps.put("opsetDatacode", daOpsumOrderlistDomain.getOpsetDataname());  //数字代码
		infoMaps.put("opsetDatavalue", daOpsumOrderlistDomain.getOpsetDataname());  //数字值
		infoMaps.put("opsetDatatype1", daOpsumOrderlistDomain.getOpsetDataname());  //数字类型Code
		infoMaps.put("opsetDataname1", daOpsumOrderlistDomain.getOpsetDataname());  //数字类型名称
		infoMaps.put("opsetDatacode1", daOpsumOrderlistDomain.getOpsetDataname());  //数字分类Code
		infoMaps.put("opsetDatavalue1", daOpsumOrderlistDomain.getOpsetDataname());  //数字类型
		infoMaps.put("opsetDatatype2", daOpsumOrderlistDomain.getOpsetDataname());  //数字属性
		return infoMaps;
	}
	
	/**
	 * 平台查询同ERP对账 列表
	 */
	public List<OcContractReDomain> queryContractPlatForBalanceCom(HttpServletRequest request, String memberCcode) {
		// Orders for ERP reconciliation of one customer. It uses the request parameters plus the
		// customer code, sort and fuzzy flags, and state dataState_4. erpFlag ("0" by default)
		// goes to create to filter by ERP presence. Orders without an ERP code then get a memo
		// explaining why: the service's message if there is one, else a text derived from their
		// push-process records.
		if (StringUtils.isBlank(memberCcode))
			return null;
		Map<String, Object>  param = assemMapParam(request);
		UserSession userSession = this.getUserSession(request);
		if(null == userSession)return null;
		if(null == param)return null;
		param.put("memberCcode", memberCcode);
		param.put("order", true);//订单排序
		param.put("fuzzy", true);//模糊查询标志
		param.put("dataState", OcContractService.dataState_4);
		String erpFlag = (String)param.get("erpFlag");
		if(StringUtils.isBlank(erpFlag)){
			erpFlag ="0";
		}
		SupQueryResult<OcContractReDomain > qlist = ocContractService.queryContractPageReDomain(param);
		if(null==qlist ||ListUtil.isEmpty(qlist.getList()))return null;
		List<OcContractReDomain> ocContractReDomainList = create(qlist.getList(),erpFlag);
		for (OcContractReDomain ocContractReDomain:ocContractReDomainList){
			String erpMsg;
			String erpCode = ocContractReDomain.getErpCode();
			// Orders that already have an ERP code are left as they are.
			if(StringUtils.isNotBlank(erpCode)){
				continue;
			}else{
				erpMsg = ocContractService.queryOrderIsMsg(ocContractReDomain.getContractBillcode());
				if(StringUtils.isNotBlank(erpMsg)){
					ocContractReDomain.setMemo(erpMsg);
				}else{
					// Push records with service code P39 for the order are read. With none, the
					// memo starts "未推送". With one, state 2 gives the in-progress memo, 3 or 0 the
					// error memo, and other states no memo. With several, any record in state 2
					// gives the in-progress memo, otherwise the error memo.
					List<OcCflowPprocessReDomain> ocCflowPprocessReDomainList = ocCflowPprocessService.queryCflowPprocessPage(getQueryMapParam("contractBillcode,cflowPserviceCode,tenantCode",
							ocContractReDomain.getContractBillcode(),"P39",ocContractReDomain.getTenantCode())).getList();
					if(ListUtil.isEmpty(ocCflowPprocessReDomainList)){
						erpMsg = "未推送产生推送数据,请联系技术人员核查！";
						ocContractReDomain.setMemo(erpMsg);
						continue;
					}
					if(ocCflowPprocessReDomainList.size()==1){
						OcCflowPprocessReDomain ocCflowPprocessReDomain = ocCflowPprocessReDomainList.get(0);
						Integer dataState = ocCflowPprocessReDomain.getDataState();
						if(dataState==2){
							erpMsg = "已推送富基未入机,富基入机处理中,请稍后查看！";
							ocContractReDomain.setMemo(erpMsg);
						}
						if(dataState==3 || dataState==0){
							erpMsg = "推送异常,请联系技术人员！";
							ocContractReDomain.setMemo(erpMsg);
						}
					}else{
						boolean successflag = false;
						for(OcCflowPprocessReDomain ocCflowPprocessReDomain:ocCflowPprocessReDomainList){
							Integer dataState = ocCflowPprocessReDomain.getDataState();
							if(dataState==2){
								successflag = true;
							}
						}
						if(successflag){
							erpMsg = "已推送富基未入机,富基入机处理中,请稍后查看！";
							ocContractReDomain.setMemo(erpMsg);
							continue;
						}else{
							erpMsg = "推送异常,请联系技术人员！";
							ocContractReDomain.setMemo(erpMsg);
							continue;
						}
					}
				}
			}
		}
		return ocContractReDomainList;
	}

	/**
	 * Attaches ERP amount, code and date and filters by erpFlag. "1" keeps only orders with ERP
	 * data, "2" keeps only orders without, and any other value keeps all. Example: order A has ERP
	 * data and B has none; flag "1" gives A, "2" gives B, "0" gives both.
	 */
	protected List<OcContractReDomain> create(List<OcContractReDomain> list,String erpFlag){

		if (ListUtil.isEmpty(list))
			return null;
		// One service call covers the whole list, and its result is keyed back by bill code.
		String  nostr = getListToString(list);
		Map<String,Map<String,Object>> erpMap = queryErp(nostr);
		List<OcContractReDomain> relist = new ArrayList<OcContractReDomain>();
		for(OcContractReDomain ocContractReDomain:list){
			if(MapUtil.isEmpty(erpMap)){
				logger.info(CODE+".queryErp.null", "erpMap:" + erpMap);
				if (!"1".equals(erpFlag)){
					relist.add(ocContractReDomain);
				}
				continue;
			}
			Map<String, Object> valueMap = erpMap.get(ocContractReDomain.getContractBillcode());
			if(MapUtil.isEmpty(valueMap)){
				logger.info(CODE+".queryErp.valueMap.null","valueMap:" + valueMap);
				if (!"1".equals(erpFlag)){
					relist.add(ocContractReDomain);
				}
				continue;
			}
			Object erpAmt = valueMap.get("erpAmt");
			if(null==erpAmt){
				erpAmt = "0";
			}
			// A missing erpAmt counts as "0"; any value is parsed from its text form as a
			// BigDecimal.
			ocContractReDomain.setErpAmt(new BigDecimal(erpAmt.toString()));
			ocContractReDomain.setErpCode((String) valueMap.get("erpCode"));
			ocContractReDomain.setErpDate((String) valueMap.get("erpDate"));
			if (!"2".equals(erpFlag)){
				relist.add(ocContractReDomain);
			}
		}
		return relist;
	}
	/**
	 * Blank input returns null without calling the service, and create then treats the map as
	 * empty.
	 */
	private Map<String, Map<String, Object>> queryErp(String nostr) {
		if(StringUtils.isBlank(nostr))return null;
		return ocContractService.queryOrderErpFlag(nostr);
	}
	/**
	 * Joins bill codes with commas: A, B and C give "A,B,C". A comma is added only once the string
	 * is non-blank, so a blank first code adds no leading comma.
	 */
	private String getListToString(List<OcContractReDomain> list) {
		if(ListUtil.isEmpty(list))return null;
		String noStr = "";
		for(OcContractReDomain ocContractReDomain:list){
			if(StringUtils.isNotBlank(noStr)){
				noStr+=",";
			}
			noStr+=ocContractReDomain.getContractBillcode();
		}
		return noStr;
	}
	
	/**
	 * Builds a session that acts as the given member. It copies the caller's session and lays the
	 * member's user record over it, keeping the caller's user code and taking the member's code as
	 * parent code. It also takes the member's company name and the group of the member's first
	 * group entry. Returns null when the code is blank, the session is null or the member does not
	 * exist.
	 */
	private UserSession getUserSession(String memberBcode,UserSession userSession){
		if(StringUtils.isBlank(memberBcode))return null;
		if(null==userSession)return null;
		UmUserinfoReDomainBean umUserinfoReDomainBean = userService.getUserinfoByCode(memberBcode,userSession.getTenantCode());
		if(null ==umUserinfoReDomainBean)return null;
		UserSession reuserSession = new UserSession();
    	try {
    		// The caller's session is copied first and the member's record second; the explicit
    		// setters then restore the caller's user code and set the member's code as parent.
    		BeanUtils.copyAllPropertys(reuserSession, userSession);
    		BeanUtils.copyAllPropertys(reuserSession, umUserinfoReDomainBean);
    		reuserSession.setUserCode(userSession.getUserCode());
    		reuserSession.setUserPcode(umUserinfoReDomainBean.getUserinfoCode());
		} catch (Exception e) {
		}
    	reuserSession.setMerberCompname(umUserinfoReDomainBean.getUserinfoCompname());
    	
    	// Only the member's first group is used.
    	SupQueryResult<UmGroupListReDomain> qmem = umGroupService.queryGroupListPage(getQueryMapParam("userinfoCode,tenantCode", umUserinfoReDomainBean.getUserinfoCode(),umUserinfoReDomainBean.getTenantCode()));
    	if(null!=qmem && ListUtil.isNotEmpty(qmem.getList())){
    		reuserSession.setGroupCode(qmem.getList().get(0).getGroupCode());
    		reuserSession.setGroupName(qmem.getList().get(0).getGroupName());
    	}
    	
		return reuserSession;
	}

    /**
     * Finds coupons usable for the given goods; with a member code the lookup acts as that member.
     * Goods whose SKU has goods type "24" or "26" are left out, and if none remain null is
     * returned. A channel code argument replaces the one in the promotion check bean.
     */
    public List<PmUserCouponReDomain> queryUserConByGoodsCom(HttpServletRequest request, String pmContractGoodsDomainListStr, String memberBcode,String contractPmode,String channelCode) {
        if (StringUtils.isBlank(pmContractGoodsDomainListStr)) {
            logger.error(CODE + ".queryUserConByGoodsCom", "param is null");
            return null;
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            return null;
        }
        // The member must exist: getUserSession(memberBcode, ...) returns null for an unknown
        // member, and this session's fields are read further down.
        if (StringUtils.isNotBlank(memberBcode)) {
            userSession = getUserSession(memberBcode, userSession);
        }
        List<PmContractGoodsDomain> newpmContractGoodsDomainList = new ArrayList<>();
        List<PmContractGoodsDomain> pmContractGoodsDomainList = JsonUtil.buildNormalBinder().getJsonToList(pmContractGoodsDomainListStr, PmContractGoodsDomain.class);
        if (ListUtil.isEmpty(pmContractGoodsDomainList)) {
            logger.error(CODE + ".queryUserConByGoodsCom", "pmContractGoodsDomainList is null");
            return null;
        }
        for (PmContractGoodsDomain pmContractGoodsDomain : pmContractGoodsDomainList) {
            Map<String, Object> map = new HashMap<>();
            map.put("skuCode", pmContractGoodsDomain.getSkuCode());
            map.put("tenantCode", getTenantCode(request));
            // One SKU lookup per goods line. The SKU must exist, since its goods type is read
            // directly.
            RsSkuReDomain skuByCode = rsSkuService.getSkuByCode(map);
            if (!"24".equals(skuByCode.getGoodsType()) && !"26".equals(skuByCode.getGoodsType())) {
                newpmContractGoodsDomainList.add(pmContractGoodsDomain);
            }
        }
        if (ListUtil.isEmpty(newpmContractGoodsDomainList)) {
            logger.error(CODE + ".queryUserConByGoodsCom", "newpmContractGoodsDomainList is null");
            return null;
        }
        // The check bean uses the parent code, company name and user name of the session in
        // effect, which may be the member's.
        PmCheckBean pmCheckBean = ocContractService.getPmCheckBean(getPmChannel(request), getProappCode(request), getTenantCode(request), userSession.getUserPcode(),
                userSession.getMerberCompname(), userSession.getUserName(), contractPmode);
        if(StringUtils.isNotBlank(channelCode)){
            pmCheckBean.setChannelCode(channelCode);
        }
        return ocContractService.queryUserCon(newpmContractGoodsDomainList, pmCheckBean);
    }

    /**
     * Pass-through page of consumption data built from the request parameters.
     */
    public SupQueryResult<OcConsumeBigData> queryAllUserOcConsumeBigDataPageCom(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        return ocContractService.queryAllUserOcConsumeBigDataPage(param);
    }

    /**
     * Pass-through daily consumption data built from the request parameters.
     */
    public List<OcConsumeBigData> queryAllOcConsumeBigDataByDayCom(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        return ocContractService.queryAllOcConsumeBigDataByDay(param);
    }

    /**
     * Pass-through seller consumption page built from the request parameters.
     */
    public SupQueryResult<OcConsumeBigData> queryAllOcConsumeBigDataForSellerPageCom(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        return ocContractService.queryAllOcConsumeBigDataForSellerPage(param);
    }

    /**
     * Builds a signed invoice link for one order. It reads the shop id (userinfoOcode) of the
     * member in memberCcode, the base URL stored under "<tenant>-SSURL-requestOrderInvUrl", and a
     * "key-secret" pair under "<tenant>-SS_SECRET-<shopId>" in the cached settings. The signature
     * is MD5(key + ddh + MD5(secret + ddh) + je), where ddh is shop id + bill code and je is the
     * dataBmoney text. The link ends with "?k=key,ddh,je,signature,$".
     */
    public HtmlJsonReBean getOrderInvUrlCom(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (MapUtil.isEmpty(param)) {
            logger.error(CODE + ".getOrderInvUrl.param.null", "param is null");
            return new HtmlJsonReBean("error", "param is null");
        }
        Map<String, Object> queryUserinfoMap = new HashMap<>();
        queryUserinfoMap.put("userinfoCode", param.get("memberCcode"));
        SupQueryResult<UmUserinfoReDomainBean> umUserinfoReResult = userService.queryUserinfoPage(queryUserinfoMap);
        if (ListUtil.isEmpty(umUserinfoReResult.getList())) {
            logger.error(CODE + ".getOrderInvUrl.queryUserinfoPage.null", "shop is null");
            return new HtmlJsonReBean("error", "shop is null");
        }
        UmUserinfoReDomainBean umUserinfoReDomainBean = umUserinfoReResult.getList().get(0);

        String shopId = umUserinfoReDomainBean.getUserinfoOcode(); //门店 ID
        String requestUrl = "";
        String requestKey = "";
        String tenantCode = getTenantCode(request);
        if (StringUtils.isNotBlank(tenantCode)) {
            // Settings are read from the cached map DdFalgSetting-key. With a blank tenant the key
            // stays empty and the request is rejected.
            requestKey = tenantCode.concat("-").concat("SSURL").concat("-").concat("requestOrderInvUrl");
            requestUrl = SupDisUtil.getMap("DdFalgSetting-key", requestKey);
        }
        if (StringUtils.isBlank(requestUrl)) {
            logger.error(CODE + ".getOrderInvUrl.getRequestUrl", "获取地址为空！！！key：" + requestKey + ",tenantCode:" + tenantCode);
            return new HtmlJsonReBean("error", "requestUrl is null");
        }
        // The settings key includes the shop id, so each shop has its own key and secret.
        String orderInvSecretKey = tenantCode.concat("-").concat("SS_SECRET").concat("-").concat(shopId);
        String shopScreact = SupDisUtil.getMap("DdFalgSetting-key", orderInvSecretKey);
        if (StringUtils.isBlank(shopScreact)) {
            logger.error(CODE + ".getOrderInvUrl.SupDisUtil.null", "shopScreact is null");
            return new HtmlJsonReBean("error", "shopScreact is null");
        }
        if (StringUtils.isBlank(shopScreact)) {
            logger.error(CODE + ".getOrderInvUrl.shopScreact.null", "shopScreact is null,key:" + orderInvSecretKey);
            return new HtmlJsonReBean("error", "shopScreact is null");
        }
        // The stored value must split on "-" into exactly two parts, so a key or secret containing
        // "-" is rejected.
        String[] split = shopScreact.split("-");
        if (null == split || split.length != 2) {
            logger.error(CODE + ".getOrderInvUrl.shopScreact.split", "shopScreact is null,key:" + orderInvSecretKey);
            return new HtmlJsonReBean("error", "shopScreact is null");
        }
        String key = split[0];
        String secret = split[1];
        // contractBillcode and dataBmoney must be in the request parameters, since both are read
        // with toString.
        String ddh = shopId + param.get("contractBillcode").toString();
        String je = param.get("dataBmoney").toString();
        if (StringUtils.isBlank(key) || StringUtils.isBlank(secret)) {
            // The log shows the key and masks a non-blank secret.
            logger.error(CODE + ".getOrderInvUrl.key or secret.null", key + "-" + (StringUtils.isBlank(secret) ? secret : "******"));
            return new HtmlJsonReBean("error", "key or secret is null");
        }
        if (StringUtils.isBlank(secret)) {
            logger.error(CODE + ".getOrderInvUrl.secretMap.null", shopId + ":" + "shopScreact is null");
            return new HtmlJsonReBean("error", "shopScreact is null");
        }
        // Example: key K, shop S, bill B and amount 10 give ddh "SB" and the signature MD5("K" +
        // "SB" + MD5(secret + "SB") + "10").
        String md5_2 = MD5Util.MD5(key + ddh + MD5Util.MD5(secret + ddh) + je);
        String url = requestUrl + "?k=" + key + "," + ddh + "," + je + "," + md5_2 + ",$";
        return new HtmlJsonReBean(url);
    }

    /**
     * Platform variant of getOrderInvUrlCom. It also requires memberCcode and a non-blank shop id,
     * builds the same link, then returns it as a Base64 PNG QR code instead of the link.
     */
    public HtmlJsonReBean getOrderInvUrlForPlatCom(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (MapUtil.isEmpty(param)) {
            logger.error(CODE + ".getOrderInvUrl.param.null", "param is null");
            return new HtmlJsonReBean("error", "param is null");
        }
        if (StringUtils.isBlank((String)param.get("memberCcode"))) {
            logger.error(CODE + ".getOrderInvUrl.memberCcode.null", "param is null");
            return new HtmlJsonReBean("error", "memberCcode is null");
        }
        Map<String, Object> queryUserinfoMap = new HashMap<>();
        queryUserinfoMap.put("userinfoCode", param.get("memberCcode"));
        SupQueryResult<UmUserinfoReDomainBean> umUserinfoReResult = userService.queryUserinfoPage(queryUserinfoMap);
        if (ListUtil.isEmpty(umUserinfoReResult.getList())) {
            logger.error(CODE + ".getOrderInvUrl.queryUserinfoPage.null", "shop is null");
            return new HtmlJsonReBean("error", "shop is null");
        }
        UmUserinfoReDomainBean umUserinfoReDomainBean = umUserinfoReResult.getList().get(0);

        String shopId = umUserinfoReDomainBean.getUserinfoOcode(); //门店 ID
        if(StringUtils.isBlank(shopId)){
            logger.error(CODE + ".getOrderInvUrl.shopId.null", param.get("memberCcode"));
            return new HtmlJsonReBean("error", "shopId is null");
        }
        String requestUrl = "";
        String requestKey = "";
        String tenantCode = getTenantCode(request);
        if (StringUtils.isNotBlank(tenantCode)) {
            requestKey = tenantCode.concat("-").concat("SSURL").concat("-").concat("requestOrderInvUrl");
            requestUrl = SupDisUtil.getMap("DdFalgSetting-key", requestKey);
        }
        if (StringUtils.isBlank(requestUrl)) {
            logger.error(CODE + ".getOrderInvUrl.getRequestUrl", "获取地址为空！！！key：" + requestKey + ",tenantCode:" + tenantCode);
            return new HtmlJsonReBean("error", "requestUrl is null");
        }
        String orderInvSecretKey = tenantCode.concat("-").concat("SS_SECRET").concat("-").concat(shopId);
        String shopScreact = SupDisUtil.getMap("DdFalgSetting-key", orderInvSecretKey);
        if (StringUtils.isBlank(shopScreact)) {
            logger.error(CODE + ".getOrderInvUrl.SupDisUtil.null", "shopScreact is null");
            return new HtmlJsonReBean("error", "shopScreact is null");
        }
        if (StringUtils.isBlank(shopScreact)) {
            logger.error(CODE + ".getOrderInvUrl.shopScreact.null", "shopScreact is null,key:" + orderInvSecretKey);
            return new HtmlJsonReBean("error", "shopScreact is null");
        }
        String[] split = shopScreact.split("-");
        if (null == split || split.length != 2) {
            logger.error(CODE + ".getOrderInvUrl.shopScreact.split", "shopScreact is null,key:" + orderInvSecretKey);
            return new HtmlJsonReBean("error", "shopScreact is null");
        }
        String key = split[0];
        String secret = split[1];
        String ddh = shopId + param.get("contractBillcode").toString();
        String je = param.get("dataBmoney").toString();
        if (StringUtils.isBlank(key) || StringUtils.isBlank(secret)) {
            logger.error(CODE + ".getOrderInvUrl.key or secret.null", key + "-" + (StringUtils.isBlank(secret) ? secret : "******"));
            return new HtmlJsonReBean("error", "key or secret is null");
        }
        if (StringUtils.isBlank(secret)) {
            logger.error(CODE + ".getOrderInvUrl.secretMap.null", shopId + ":" + "shopScreact is null");
            return new HtmlJsonReBean("error", "shopScreact is null");
        }
        String md5_2 = MD5Util.MD5(key + ddh + MD5Util.MD5(secret + ddh) + je);
        String url = requestUrl + "?k=" + key + "," + ddh + "," + je + "," + md5_2 + ",$";
        logger.error(CODE + ".getOrderInvUrlForPlatCom.url", url);
        String text = "";
        try {
            // Size defaults to 120 × 120 pixels. width and height in the request override it and
            // must be integer text.
            int width = 120;
            String widthStr = (String)param.get("width");
            if(StringUtils.isNotBlank(widthStr)){
                width = Integer.valueOf(widthStr);
            }
            int height = 120;
            String heightStr = (String)param.get("height");
            if(StringUtils.isNotBlank(heightStr)){
                height = Integer.valueOf(heightStr);
            }
            // 声明编码解码类的对象
            QRCodeWriter qrCodeWriter = new QRCodeWriter();
            // 设置编码/解码的属性
            Map<EncodeHintType, Object> hints = new HashMap<>();
            // 设置二维码的边距
            hints.put(EncodeHintType.MARGIN, 0);
            // Hints for the encoder: zero margin, UTF-8 text and the lowest error-correction
            // level, L.
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
            // 生成二维码的矩阵数据
            BitMatrix bitMatrix = qrCodeWriter.encode(url, BarcodeFormat.QR_CODE, width, height, hints);

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            MatrixToImageWriter.writeToStream(bitMatrix, "PNG", out);
            // If encoding fails, the exception is printed and an empty string is returned as data
            // inside a success bean.
            text = Base64.encodeBase64String(out.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        }
        logger.error(CODE + ".getOrderInvUrlForPlatCom.text", text);
        return new HtmlJsonReBean(text);
    }

    /**
     * Confirms pickup of an order by code. The code must equal the order's delivery code or,
     * failing that, the buyer's userinfoUcode, and the order must be in state 3. Then the order is
     * moved on with no extra parameters. A wrong code, a missing order or a missing buyer all
     * answer "提货码有误".
     */
    public HtmlJsonReBean updateContractDelcodeCom(HttpServletRequest request, String contractBillcode, String contractDelcode) {
        if (StringUtils.isBlank(contractBillcode) || StringUtils.isBlank(contractDelcode)) {
            logger.error(CODE + ".updateContractDelcodeCom", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        Map<String, Object> param = new HashMap<>();
        param.put("contractBillcode", contractBillcode);
        param.put("tenantCode", getTenantCode(request));
        OcContractReDomain ocContractReDomain = ocContractService.getContractOneByCode(param);
        if (null == ocContractReDomain) {
            logger.error(CODE + ".updateContractDelcodeCom.ocContractReDomain", param.toString());
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "提货码有误");
        }
        if (!contractDelcode.equals(ocContractReDomain.getContractDelcode())) {
            //订单提货码不符时，校验会员的用户编码
            UmUserinfoReDomainBean umUserinfoReDomainBean = userService.getUserinfoByCode(ocContractReDomain.getMemberBcode(), getTenantCode(request));
            if (null == umUserinfoReDomainBean) {
                logger.error(CODE + ".updateContractDelcodeCom.umUserinfoReDomainBean", contractDelcode);
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "提货码有误");
            }
            if (!contractDelcode.equals(umUserinfoReDomainBean.getUserinfoUcode())) {
                logger.error(CODE + ".updateContractDelcodeCom.userinfoUcode", contractDelcode);
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "提货码有误");
            }
        }
        if (3 != ocContractReDomain.getDataState()) {
            logger.error(CODE + ".updateContractDelcodeCom.dataState", ocContractReDomain.getDataState());
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单状态有误");
        }
        return ocContractService.sendContractNext(contractBillcode, getTenantCode(request), null);
    }

    /**
     * Lets a supplier advance several orders given as comma-separated bill codes. All orders are
     * checked first (they exist, are in state 3, and have a supplier code equal to the session's
     * parent code), and any failure returns before any order moves. Only then is each order
     * advanced. A missing session returns null, not an error bean.
     */
    public HtmlJsonReBean updateContractUserinfoCodeCom(HttpServletRequest request, String contractBillcodes, String userinfoCode) {
        if (StringUtils.isBlank(contractBillcodes) || StringUtils.isBlank(userinfoCode)) {
            logger.error(CODE + ".updateContractUserinfoCodeCom", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".queryContractForUserBySupplierCode.userSession", "userSession is null");
            return null;
        }
        for (String contractBillcode : getcodeStrList(contractBillcodes)) {
            Map<String, Object> param = new HashMap<>();
            param.put("contractBillcode", contractBillcode);
            param.put("tenantCode", getTenantCode(request));
            param.put("userinfoCode", userinfoCode);
            OcContractReDomain contractByCode = ocContractService.getContractByCode(param);
            if (null == contractByCode) {
                logger.error(CODE + ".updateContractUserinfoCodeCom.contractByCode", contractByCode);
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单号有误");
            }
            if (3 != contractByCode.getDataState()) {
                logger.error(CODE + ".updateContractUserinfoCodeCom.dataState", contractByCode.getDataState());
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单状态有误");
            }
            if (!userSession.getUserPcode().equals(contractByCode.getGoodsSupplierCode())) {
                logger.error(CODE + ".updateContractUserinfoCodeCom.goodsSupplierCode", contractByCode.getGoodsSupplierCode());
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "配送商有误");
            }
        }
        for (String contractBillcode : getcodeStrList(contractBillcodes)) {
            ocContractService.sendContractNext(contractBillcode, getTenantCode(request), null);
        }
        return new HtmlJsonReBean();
    }


    /**
     * Splits on commas without trimming: "A, B" gives "A" and " B", "A,,B" gives an empty middle
     * entry, and String.split drops trailing empty parts.
     */
    protected List<String> getcodeStrList(String codesStr) {
        String[] codeStr = codesStr.split(",");
        List<String> codeList = new ArrayList<>();
        for (String code : codeStr
                ) {
            codeList.add(code);
        }
        return codeList;
    }

    /**
     * Changes an order's state. When oldDataState is given, the stored state must equal it or the
     * answer is "状态已变化"; without it the state changes unconditionally. The service also receives
     * oldDataState.
     */
    public HtmlJsonReBean updateContractStateExtendCom(Integer contractId, Integer dataState,Integer oldDataState) {
        if (StringUtils.isBlank(contractId) || null == dataState) {
            logger.error(CODE + ".cancelContractForAll", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        if(null!=oldDataState){
            OcContractReDomain contract = ocContractService.getContract(contractId);
            if(null==contract){
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "contract is null");
            }
            if(contract.getDataState().intValue()!=oldDataState.intValue()){
                return new HtmlJsonReBean("error","状态已变化");
            }
        }

        return ocContractService.updateContractStateExtend(contractId,dataState,oldDataState);
    }

    /**
     * Pass-through to the contract service.
     */
    public String sendUpdateContracbal(String contractBillcode, String fundType, String feeName,String tenantCode,Map<String,Object> map) {
        return ocContractService.sendUpdateContracbal(contractBillcode, fundType, feeName, tenantCode,map);
    }

    /**
     *导出设置
     */
    public static List<Map<String,Object>> covertToatalPSumSExcelParam(){
        // Header list for the province report export. The first column, 排名, has an empty dataName,
        // so exportExcel leaves it blank in every row.
        List<Map<String,Object>> mapList = new ArrayList<>();
        Map<String,Object> paramMap = new HashMap<>();
        paramMap.put("showName","排名");
        paramMap.put("dataName","");
        mapList.add(paramMap);
        paramMap = new HashMap<>();
        paramMap.put("showName","累计销售金额");
        paramMap.put("dataName","salesAmount");
        mapList.add(paramMap);
        paramMap = new HashMap<>();
        paramMap.put("showName","所属省份");
        paramMap.put("dataName","province");
        mapList.add(paramMap);
        paramMap = new HashMap<>();
        paramMap.put("showName","所属城市");
        paramMap.put("dataName","city");
        mapList.add(paramMap);
        paramMap = new HashMap<>();
        paramMap.put("showName","所属诊所");
        paramMap.put("dataName","clinic");
        mapList.add(paramMap);
        paramMap = new HashMap<>();
        paramMap.put("showName","所属分销商");
        paramMap.put("dataName","distributor");
        mapList.add(paramMap);
        paramMap = new HashMap<>();
        paramMap.put("showName","所属员工");
        paramMap.put("dataName","staff");
        mapList.add(paramMap);
        return mapList;
    }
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
        // Top ten clinics in the session user's city by sales since the first day of the current
        // month. The city comes from the user record of the session's parent code, and clinics are
        // service-quality users with that city name (fuzzy match). Each clinic costs one
        // getCountMoneyNew call. A missing city or no clinics gives an empty result.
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
            // getFirstDayByMonth returns the date with a trailing space, and that text is sent as
            // gmtCreate.
            String firstDayByMonth= getFirstDayByMonth(DateUtil.getDateString(new Date(), "yyyy-MM-dd"));
            queryContractPageMap.put("gmtCreate", firstDayByMonth);
            Map<String, Object> countMoneyNew=ocContractService.getCountMoneyNew(queryContractPageMap);
            // A missing sumMoney counts as zero, so the sort below never meets a null amount.
            ocClinicRankingDomain.setSalesAmount(null == countMoneyNew.get("sumMoney") ? BigDecimal.ZERO : new BigDecimal(countMoneyNew.get("sumMoney").toString()));
            ocClinicRankingDomain.setClinic(userinfoReDomainBean.getUserinfoCompname());
            ocClinicRankingDomain.setOrderTotal((Integer) countMoneyNew.get("ocCountTools"));
            list.add(ocClinicRankingDomain);
        }
        //重新排序，销售额降序
        Collections.sort(list, new Comparator<OcClinicRankingDomain>() {
            @Override
            public int compare(OcClinicRankingDomain o1, OcClinicRankingDomain o2) {
                // Descending by sales amount: amounts 5, 20 and 12 sort to 20, 12, 5.
                int result = o2.getSalesAmount().compareTo(o1.getSalesAmount());
                return result;
            }
        });
        //取前10条数据
        if(list.size()>10){
            // Only the first ten stay: 14 clinics give 10.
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
        // Lists every day from date1 to date2 inclusive as yyyy-MM-dd. The minus one and plus one
        // on the start cancel out, and the end is moved one day on so before() includes it.
        // Example: a start and an end two days apart give three strings. An end before the start
        // gives an empty list.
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

    /**
     * Header list for a retailer summary export. Most columns have an empty dataName and stay
     * blank when exported through exportExcel.
     */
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
        // Clinic ranking over a date range, today when startDate or endDate is missing. Clinics
        // are filtered by code, parent company, paging and region (city before province). For each
        // clinic, one query sums dataBmoney over the range and one query per day builds chart
        // data, so 20 clinics over 7 days cost 20 × 8 = 160 order queries. exportFlag "true" also
        // writes an Excel file.
        String METHOD_NAME = ".queryClinicRankingCom";
        logger.error(CODE+METHOD_NAME, JsonUtil.buildNonEmptyBinder().toJson(map));
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        // Defaults are written into the caller's map, so the caller sees today's dates afterwards.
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
        // All users of the tenant are loaded once, so parents can be found in memory without extra
        // queries.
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
            // Whole-day bounds: the start at 00:00:00 and the end at 23:59:59.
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
                // Every order must have dataBmoney, since it is added directly.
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
                    // The first user whose code equals the clinic's parent decides the column and
                    // ends the search: type 1 fills staff, type 2 distributor.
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
            // Paging totals are copied from the clinic query, then the list is replaced with the
            // ranking rows.
            BeanUtils.copyAllPropertys(supQueryResult, umUserinfoReDomainBeanSupQueryResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
        supQueryResult.setList(list);
        supQueryResult.setRows(list);

        if(map.get("exportFlag") != null && map.get("exportFlag").equals("true")) {
            Map<String, Object> infoMap = new HashMap<String, Object>();
            UserSession userSession = getUserSession(request); //用户详情信息
            // Only resultType "toatalP" names the file; other types export with an empty name
            // after the date prefix. Exporting needs a session, and exportFlag must be exactly
            // "true".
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

    /**
     * Business-dimension report per dentist (group-quality user). It loads dentists by code,
     * clinic, registration range, paging and region, and optionally keeps only those under
     * companyCode. Without a registration range, it keeps only dentists whose first order falls in
     * the first-sale range. It then sums each dentist's orders, drops those outside the sales
     * bounds, adds daily chart data and the first sale date, and fills clinic and staff or
     * distributor names.
     */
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
            // A dentist is removed when its clinic is found in the tenant's users and the clinic's
            // parent, looked up there, is not companyCode. Dentists whose clinic is not in that
            // list are kept.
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
            // The first-sale filter applies only when no registration range is given. Its bounds
            // default to today at 00:00:00 and 23:59:59 and are written into the caller's map.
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
                // Orders are matched by the grandparent company (when found), the clinic as depart
                // code and the dentist as employee code, with no date limit.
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
                // A dentist with no orders at all is removed.
                if(firstSaleOrder==null){
                    logger.error(CODE + METHOD_NAME, "========================firstSaleOrder->null");
                    iterator.remove();
                    continue;
                }
                try {
                    logger.error(CODE + METHOD_NAME, "========================时间->" + firstSaleOrder.getGmtCreate());
                    // The start is parsed date-only, so any time in it is ignored and it means
                    // midnight. The end keeps its time through parseSaleDate; example: a first
                    // order at 18:00 on the end day stays within the default end of 23:59:59. A
                    // date-only end means midnight, so later orders that day fall outside.
                    if ((firstSaleOrder.getGmtCreate().compareTo(sf.parse(map.get("firstSaleStartDate").toString())) == -1)||(firstSaleOrder.getGmtCreate().compareTo(parseSaleDate(map.get("firstSaleEndDate").toString(), sf)) == 1)) {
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
            // Dates limit the order sum only in first-sale mode; with a registration range the sum
            // covers all of the dentist's orders.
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
                // Sales bounds are optional and inclusive. With 100 and 500, totals of 50 or 600
                // are skipped while 100 and 500 stay. When only one bound is given, only that side
                // is checked.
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
            // Chart days span the first-sale range or the registration range, whichever mode
            // applies, with one order query per day.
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
            // With the date limits cleared, this query returns all orders so the very first sale
            // can be found.
            SupQueryResult<OcContractReDomain> everyDayDataQueryResult = ocContractService.queryContractPage(queryContractPageMap);
            List<OcContractReDomain> nowDataList = everyDayDataQueryResult.getList();
            OcContractReDomain firstSaleOrder = getFirstSaleOrder(nowDataList);
            //判断不需要剔除封装返回商业维度展示数据
            SimpleDateFormat sf =new SimpleDateFormat("yyyy-MM-dd");
            OcBusinessDimensionDomain ocBusinessDimensionDomain = new OcBusinessDimensionDomain();
            ocBusinessDimensionDomain.setSalesAmount(price);//累计销售额
            // Every user must have a registration date, since it is formatted directly.
            ocBusinessDimensionDomain.setRegistrationDate(sf.format(umUserinfoReDomainBeanList.get(i).getGmtCreate()));//注册时间
            if(firstSaleOrder!=null){
                ocBusinessDimensionDomain.setFirstSaleDate(sf.format(firstSaleOrder.getGmtCreate()));//首次销售时间
            }
            ocBusinessDimensionDomain.setProvince(umUserinfoReDomainBeanList.get(i).getProvinceName()); //省
            ocBusinessDimensionDomain.setDentist(umUserinfoReDomainBeanList.get(i).getUserinfoCompname());//医生
            ocBusinessDimensionDomain.setCity(umUserinfoReDomainBeanList.get(i).getCityName());//市
            ocBusinessDimensionDomain.setOrderTotal(ocContractReDomainList.size());//订单总数
            ocBusinessDimensionDomain.setChartData(ocClinckDataDomainList);
                // Finds the dentist's clinic among all users, then the clinic's parent: type 1
                // fills staff, type 2 distributor, and the first matching clinic ends the search.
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
        // Returns a user's grandparent: the parent found by code in the list, then that parent's
        // parent. Only the first matching parent is examined, and null comes back when either
        // level is missing.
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

    //解析销售时间，带时分秒时保留时分秒
    private Date parseSaleDate(String str, SimpleDateFormat sf) throws ParseException {
        // Tries "yyyy-MM-dd HH:mm:ss" first so a time of day survives, then falls back to the
        // given date-only format.
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(str);
        } catch (ParseException e) {
            return sf.parse(str);
        }
    }

    //判断首次销售时间
    private OcContractReDomain getFirstSaleOrder(List<OcContractReDomain> ocContractReDomains){
        // Sorts the given list in place by creation time, oldest first, and returns the oldest
        // order, so the caller's list is reordered. An empty list gives null.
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

    /**
     * 分销商数据统计
     * @param request
     * @param map
     * @return
     */
    protected SupQueryResult<OcClorstDataStatisticsDomain> queryOcClorstDataStatistics(HttpServletRequest request, Map<String, Object> map) {
        // Statistics for one distributor: its clinics and how many have orders, all dentists under
        // those clinics and how many have orders, and its orders' count, total inner money and
        // received amount. The received amount is the dataBmoney of state-4 orders. There is one
        // order query per clinic and per dentist, and the single result row takes its paging from
        // the clinic query.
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
            // A clinic counts as ordering when at least one order has it as depart code.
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
            // dentistsTotal counts every dentist found; orderDentistsTotal counts only those with
            // at least one order as employee code.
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
        // The distributor's own orders are matched by companyCode.
        queryContractTotalMap.put("companyCode", map.get("userinfoCode"));
        SupQueryResult<OcContractReDomain> totalQueryResult = ocContractService.queryContractPage(queryContractTotalMap);
        List<OcContractReDomain> contractTotalList = totalQueryResult.getList();
        //获取订单总金额
        BigDecimal orderPriceTotal = new BigDecimal(0);
        //获取订单实收总金额
        BigDecimal receivedAmountTotal = new BigDecimal(0);
        for (int i = 0; i < contractTotalList.size(); i++) {
            // Orders without inner money are left out of the total, and only state-4 orders add to
            // the received sum.
            if (contractTotalList.get(i).getContractInmoney() != null) {
                orderPriceTotal = orderPriceTotal.add(contractTotalList.get(i).getContractInmoney());
            }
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
        // Clinic-level figures from getCountMoneyNew: order count, total (sumDataBmoney) and
        // received (sumMoney), with missing sums as zero. The dentist total is the number of users
        // whose parent is departCode, or companyCode when no departCode is given; with neither, it
        // stays unset.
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
                // getTotal is converted through its text form, so the total must fit in an
                // Integer.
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
        // Totals over one dentist's orders (employee code = userinfoCode): count, inner-money
        // total and received amount. An order adds to the received amount only when it also has
        // inner money, is in state 4 and has a non-null dataBmoney.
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
        // Same export switch as queryContractPageCom with fewer templates: ag, ms, retailer,
        // retailerDetail, pg and pgDetail, else the default header. Without export, the page is
        // returned with phones as stored.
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
        // Clinic report: one row per service-quality user matched by the caller's map, which is
        // changed to hold userinfoQuality. For each clinic it gets the dentist count, the order
        // count and amounts from getCountMoneyNew, and the summed rebate balance.
        SupQueryResult<OcClinicReportDomain> supQueryResult = new SupQueryResult<>();
        //查询诊所列表
        map.put("userinfoQuality", "service");
        //2.1.1获取门店牙医数量的查询条件
        Map<String, Object> queryUserinfoPageMap = new HashMap<>();
        // The dentist-count query asks for one row per page and only its total is read.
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
            // getCountMoneyNew returns counts and sums in one call: ocCountTools, sumDataBmoney,
            // sumRefundMoney and sumMoney.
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

    /**
     * Distributor report: one row per retailer-quality user with clinic count, dentist count
     * across its clinics, order count, inner-money total, refund total, effective total and rebate
     * total. Effective means total minus refunds, e.g. 1000 − 150 = 850. Cost grows with one query
     * per clinic and one refund query per order.
     */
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
            // With no clinics the dentist total is set to 0 here; otherwise the loop below sets it
            // after each clinic.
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
            // Orders are matched by companyCode equal to the distributor's code; tenantCode must
            // be in the map, since it is read with toString.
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

    /**
     * Dentist report: one row per group-quality user with type, name, clinic name and the same
     * totals as the distributor report, computed from orders that have the dentist as employee
     * code.
     */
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

        // Keeps only dentists whose parent code equals departCode and whose parent also exists in
        // the tenant's user list; the rest are removed.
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
            // The first user whose code equals the dentist's parent gives the clinic name.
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

    /**
     * Sums contractMoney of every refund of every order, with one refund query per order.
     */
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
    /**
     * Sums balanceAllamount over all balance records of a member in a tenant.
     */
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
    /**
     * Sums contractInmoney, skipping nulls; an empty list gives 0.
     */
    private BigDecimal getPriceTotal(List<OcContractReDomain> ocContractReDomainList){
        BigDecimal priceTotal = new BigDecimal(0);
        for(OcContractReDomain ocContractReDomain : ocContractReDomainList){
            if (ocContractReDomain.getContractInmoney() != null) {
                priceTotal = priceTotal.add(ocContractReDomain.getContractInmoney());
            }
        }
        return  priceTotal;
    }

    /**
     * Rule-based creation, leaner than createOrder: no type setting, no promoter code and no
     * channel fields. With a member code the organisation bean comes from getOrgUserRuleBean,
     * which also sets the currency; otherwise it comes from getOrgUserBean for the session's
     * parent code. First-order fields override as in createOrder, and the app code comes from the
     * first order or the request.
     */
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
                // The session must carry a tenant code: with a blank tenant the bean is null and
                // the overrides below cannot run.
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


    /**
     * Same steps as getOrgUserBean, plus a currency. When the member's user record has
     * qualification type "1", the first flag setting coded "exchangerate" supplies
     * pricesetCurrency. The user lookup runs whether or not a customer relationship was found.
     */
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
                        // At least one exchangerate setting must exist for such members, since its
                        // first row is read directly.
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
    /**
     * 返佣统计
     * */
    protected SupQueryResult<OcCommissionStatisticsDomain> queryOcCommissionStatisticsDomain(HttpServletRequest request, Map<String, Object> map) {
        // Commission figures for one user: total rebate from all balance records, current balance
        // from the outer account, and withdrawn = total − balance, e.g. 500 − 120 = 380. A missing
        // userinfoCode or tenantCode, or a blank code, returns null.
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
        // Returns the first account's amount, or 0 when there is no account. The merchant code
        // must be non-empty, since its first character is read.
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
        // PC creation: like createOrder but without the type setting and promoter code. With a
        // member code the bean comes from getOrgUserBean, otherwise from getOrgUserBeanpc for the
        // session's parent code. First-order fields override, channels are set, and
        // createOcOrderRule does the rest.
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
        // Like getOrgUserRuleBean, except that the qualification and currency lookup runs only
        // when a customer relationship is found.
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
        // Returns the first day of the month of a date as "yyyy-MM-dd " with a trailing space.
        // Dashes are removed, then characters 1 to 4 give the year and 5 to 6 the month, so the
        // input must start with yyyyMM or yyyy-MM. A bad length without dashes is only printed,
        // not rejected.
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

    /**
     * Opsum order list. With exportFlag "true" and template clinicD, DistributorD or DentistD, it
     * exports through route da.daopsumorderlist.queryOpsumOrderListPage with the matching header
     * and file name and returns null. Any other template, or no export, runs the page query with
     * the session tenant; a missing or empty opsumCode returns null.
     */
    protected SupQueryResult<DaOpsumOrderlistReDomain> queryDaopsumOrderListPageCon(HttpServletRequest request, Map<String, Object> map) {
        // exportFlag 导出标识，false 正常结果集，true 导出结果集
        String exportFlag = (null == map || null == map.get("exportFlag")) ? "false" : (String) map.get("exportFlag");
        String excelTemplate = (null == map || null == map.get("excelTemplate")) ? "" : (String) map.get("excelTemplate");
        Boolean flag = Boolean.valueOf(exportFlag);
        logger.error(CODE + ".queryDaopsumOrderListPageCon", map);
        if(flag){
            // excelTemplate is "" when missing, so equals never meets null here. Each export
            // branch needs a session for the user code.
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
        // The session tenant is written into the caller's map over any tenant it held, so a
        // session is required.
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
        // Writes rows to an .xls sheet and uploads it. Headers come from each headMap entry's
        // showName, and each row takes the row map's value under that entry's dataName. A blank
        // dataName, a missing value or the text "null" gives an empty cell. The workbook goes to a
        // temp file next to the web root, is read back as bytes and passed to saveExcel. Any
        // failure is logged and ends the export without an error to the caller.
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
        // File and sheet names get a yyyyMMdd prefix from the current time, so "商户号" becomes
        // "<today's yyyyMMdd>-商户号".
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
        // headMap is serialised and parsed again, so it can be any list of objects with showName
        // and dataName properties.
        List<Map<String, Object>> headMapList = JsonUtil.buildNormalBinder().getJsonToListByMap(JsonUtil.buildNormalBinder().toJson(headMap), Object.class);
        if (ListUtil.isEmpty(headMapList)) {
            this.logger.error("SpringmvnNewController.exportComExcel.headMapList", " is null " + JsonUtil.buildNormalBinder().toJson(headMap));
            return;
        }
        // Every header entry must have showName and dataName, since both are read with toString.
        for (Map<String, Object> map : headMapList) {
            String showName = map.get("showName").toString();
            excelHeader.add(showName);
        }
        String[] headers = excelHeader.toArray(new String[excelHeader.size()]);
        //创建Excel
        HSSFWorkbook workbook = new HSSFWorkbook();
        HSSFSheet sheet = workbook.createSheet(fileName);
        HSSFRow row = sheet.createRow((int) 0);
        // Header cells get a bold 10-point font; a new style and a new font are created for each
        // cell.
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
            // Rows are string arrays in header order, so every row is as wide as the header.
            Object[] array = data.toArray(new String[data.size()]);
            dataList.add(array);
        }

        try {
            // Rows are handed to ExportExcelUtlis together with the sheet, the header row and a
            // date pattern; an exception there ends the export.
            ExportExcelUtlis.exportExcel(sheet, row, headers, dataList, "yyyy-MM-dd HH:mm:ss", 0);
        } catch (Exception e) {
            this.logger.error("SpringmvnNewController.exportComExcel.exportExcel", "Exception");
            return;
        }
        String fileType = "xls";
        // The path is the servlet context's real path plus "../../temp/" and the file name, so
        // that directory must exist and be writable.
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
            // The stream is closed in finally even when writing failed; errors on close are
            // ignored.
            if (null != outputStream) {
                try {
                    outputStream.close();
                } catch (IOException e) {

                }
            }
        }
        byte[] bytes = null;
        try {
            // The temp file is read back whole into memory before upload.
            bytes = ExportExcelUtlis.InputStreamByteArray(tempPath);
        } catch (Exception e) {
            this.logger.error("SpringmvnNewController.exportComExcel.InputStreamByteArray", "Exception");
            return;
        }
        this.saveExcel(bytes, fileName, userCode, fileType, tenantCode);
    }

    /**
     * Wraps the bytes for the file service. The domain holds name, owner, type "0" and raw bytes;
     * the file bean holds the Base64 bytes, type and name, with size set to 1. The file is stored
     * under sort FILE_11. Empty bytes, a blank name or a blank tenant only log.
     */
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
        // The file bean carries Base64 text of the bytes, while the domain keeps the raw bytes.
        fileBean.setBytes(Base64.encodeBase64(bytes));
        fileBean.setFileType(fileType);
        fileBean.setOriginalFilename(fileName);
        fileBean.setSize(1L);
        saveFile(fileBean, tenantCode, "FILE_11", fmFileReDomainBean);
    }

	/**
	 * 通过文件服务保存文件，并拼接可访问的文件地址
	 */
	private  FmFileReDomainBean saveFile(FileBean fileBean, String tenantCode, String fileSort, FmFileDomainBean FmFileDomainBeanBean) {
		// Uploads through the remote call fm.file.saveFile, then turns the returned relative URL
		// into a full one. The base path comes from the tenant's filePath setting, or from the
		// setting under the 00000000 prefix when the tenant has none. A separator is inserted
		// unless the URL already starts with / or \; example on a system whose separator is "/":
		// base B and URL a/f.xls give B/a/f.xls. Errors return null.
		if (null == FmFileDomainBeanBean || null == fileBean) {
			logger.error("SpringmvnNewController.exportComExcel.saveFile", "param is null");
			return null;
		}
		FmFileReDomainBean fmFileReDomainBean = null;
		try {
			PostParamMap<String, Object> pmap = new PostParamMap("fm.file.saveFile");
			// 文件类型
			FmFileDomainBeanBean.setFileType("0");
			// A blank file sort falls back to FILE_02; saveExcel always passes FILE_11.
			FmFileDomainBeanBean.setFileSort(StringUtils.isBlank(fileSort) ? "FILE_02" : fileSort);
			FmFileDomainBeanBean.setTenantCode(tenantCode);
			FmFileDomainBeanBean.setRootPath(tenantCode + "/");
			List<FileBean> fileBeanList = new ArrayList<>();
			fileBeanList.add(fileBean);
			pmap.putParamToJson("fmFileDomainBean", FmFileDomainBeanBean);
			pmap.putParamToJson("fileBeanList", fileBeanList);

			String key = "filePath";
			String settingType = "0";
			// 远程调用接口
			fmFileReDomainBean = (FmFileReDomainBean) htmlIBaseService.senReObject(pmap, FmFileReDomainBean.class);
			// 获取配置项的内容
			String httpPath = SupDisUtil.getMap("DdFalgSetting-key", tenantCode + "-" + settingType + "-" + key);
			if (StringUtils.isBlank(httpPath)) {
				httpPath = SupDisUtil.getMap("DdFalgSetting-key", "00000000" + "-" + settingType + "-" + key);
			}
			String fileUrl = fmFileReDomainBean.getFileUrl();
			if (StringUtils.isNotBlank(fileUrl)) {
				String separator = System.getProperties().getProperty("file.separator");// 分隔符
				// 路径本身以分隔符开头时不再追加
				if (fileUrl.startsWith("/") || fileUrl.startsWith("\\")) {
					separator = "";
				}
				fmFileReDomainBean.setFileUrl(httpPath + separator + fileUrl);
			}
			// rootPath is set to the relative URL, which is null when the service returned none.
			fmFileReDomainBean.setRootPath(fileUrl);
			return fmFileReDomainBean;
		} catch (Exception e) {
			logger.error("SpringmvnNewController.exportComExcel.saveFile", "Exception", e);
			return null;
		}
	}

	/**
	 * 
	 * 导出表格并保存
	 * 
	 * @param request
	 * @param paramMap
	 *            接口参数
	 * @param infoMap
	 *            接口标题
	 * @param fromDataList
	 *            数据源
	 */
	public void exportExceles(HttpServletRequest request,
			Map<String, Object> paramMap, Map<String, Object> infoMap,
			List<Map<String, Object>> fromDataList) {
		// Same steps as exportExcel, ending in saveExceles; it also logs the whole data list once
		// per row.
		logger.error("paramMap-_=+is", paramMap);
		if (MapUtil.isEmpty(paramMap) || MapUtil.isEmpty(infoMap)) {
			logger.error("SpringmvnNewController.exportComExcel", "param is null");
			return;
		}
		String tenantCode = MapUtils.getString(paramMap, "tenantCode");
		if(null == infoMap.get("userCode")){
			logger.error("SpringmvnNewController.exportComExcel", "userCode is null");
			return;
		}
		String userCode = (String) infoMap.get("userCode");
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		// 当前系统时间
		long timeMillis = System.currentTimeMillis();
		// 以日期命名生成的文件名称
		String formatData = sdf.format(timeMillis);
		String fileName = (null == infoMap.get("fileName"))?"":(String) infoMap.get("fileName");
		fileName = formatData + "-" + fileName;

		ArrayList<String> excelHeader = new ArrayList<>();
		Object headMap = infoMap.get("headMap");
		if (null == headMap) {
			logger.error("SpringmvnNewController.exportComExcel.headMap"," =:= "+infoMap);
			return ;
		}
		List<Map<String, Object>> headMapList = JsonUtil.buildNormalBinder().getJsonToListByMap(
				JsonUtil.buildNormalBinder().toJson(headMap), Object.class);
		if (ListUtil.isEmpty(headMapList)) {
			logger.error("SpringmvnNewController.exportComExcel.headMapList"," is null "+JsonUtil.buildNormalBinder().toJson(headMap));
			return ;
		}
		for (Map<String, Object> map  : headMapList ) {
			String showName = map.get("showName").toString();
			excelHeader.add(showName);
		}
		String[] headers = excelHeader.toArray(new String[excelHeader.size()]);

		
		// 创建excel对象
		HSSFWorkbook workbook = new HSSFWorkbook();
		// 创建工作表
		HSSFSheet sheet = workbook.createSheet(fileName);
		// 创建行
		HSSFRow row = sheet.createRow(0);
		for (short i = 0; i < headers.length; i++) {
			// 创建列
			HSSFCell cell = row.createCell(i);
			// 把标题写入excel

			// HSSFRichTextString 处理乱码问题
			HSSFRichTextString text = new HSSFRichTextString(headers[i]);
			cell.setCellValue(text);
			// 设置列的样式
			HSSFCellStyle setBorder = workbook.createCellStyle();
			// 创建字体
			HSSFFont font = workbook.createFont();
			// 仿宋
			font.setFontName("仿宋_GB2312");
			// 字体大小
			font.setFontHeightInPoints((short) 10);
			// 加粗
			font.setBold(true);
			// 设置字体
			setBorder.setFont(font);
			// 加上单元格样式
			cell.setCellStyle(setBorder);
		}

		List<Object[]> dataList = new ArrayList<Object[]>();
		Object[] array;
		ArrayList<String> data = null;
		for (Map<String, Object> map : fromDataList) {
			logger.error("fromDataList IS-->",fromDataList);
			data = new ArrayList<String>();
			for (Map<String, Object> map1 : headMapList ) {
				String beanName = map1.get("dataName").toString();
				String value = "";
				if (StringUtils.isNotBlank(beanName)) {
					value = null == map.get(beanName)?"":String.valueOf(map.get(beanName)) ;
					if ("null".equals(value)) {
						value  = "";
					}
				}
				data.add(value);
			}
			
			array = data.toArray(new String[data.size()]);
			dataList.add(array);
		}
		try {
			ExportExcelUtlis.exportExcel(sheet, row, headers, dataList, "yyyy-MM-dd HH:mm:ss", 0);
			
		} catch (Exception e) {
			logger.error("SpringmvnNewController.exportComExcel.exportExcel","Exception");
			return;
		}
		String fileType = "xls";
		String tempPath = request.getSession().getServletContext().getRealPath("/")+"../../temp/"+fileName +"."+fileType;
		if (StringUtils.isBlank(tempPath)) {
			logger.error("SpringmvnNewController.exportComExcel.tempPath",tempPath);
			return ;
		}
		OutputStream outputStream=null;
		try {
			outputStream = new FileOutputStream(tempPath);
			workbook.write(outputStream);
			outputStream.flush();
		} catch (IOException e) {
			logger.error("SpringmvnNewController.exportComExcel.close",e);
			return ;
		} finally {
			if (null != outputStream) {
				try {
					outputStream.close();
				} catch (IOException e) {}
			}
		}
		
	
		byte[] bytes = null;
		try {
			 bytes = ExportExcelUtlis.InputStreamByteArray(tempPath);
		} catch (Exception e) {
			logger.error("SpringmvnNewController.exportComExcel.InputStreamByteArray","Exception");
			return ;
		}
		// 导出字节数组的excel并保存到图片服务器端的通用方法
		saveExceles(bytes, fileName, userCode, fileType, tenantCode);


	}

	/**
	 * 
	 * 导出字节数组的表格并保存到图片服务器端的通用方法
	 * 
	 * @param bytes
	 *            表格文件字节数组
	 * @param fileName
	 *            用来显示的文件名
	 * @param userCode
	 *            操作人code
	 * @param tenantCode
	 */
	public  void saveExceles(byte[] bytes, String fileName, String userCode, String fileType, String tenantCode) {
		// Same packaging as saveExcel, handing off to saveFilees.
		if (bytes == null || bytes.length <= 0 || StringUtils.isBlank(fileName) || StringUtils.isBlank(tenantCode)) {
			logger.error("SpringmvnNewController.exportComExcel.saveExcel",
					(bytes == null ? 0 : bytes.length) + "-" + fileName + "-" + userCode + "--" + fileType + "-" + tenantCode);
			return;
		}
		FmFileReDomainBean fmFileReDomainBean = new FmFileReDomainBean();
		fmFileReDomainBean.setFileName(fileName);
		fmFileReDomainBean.setFileOwner(userCode);
		// 文件类型
		fmFileReDomainBean.setFileType("0");
		fmFileReDomainBean.setFileContext(bytes);
		FileBean fileBean = new FileBean();
		fileBean.setBytes(Base64.encodeBase64(bytes));
		fileBean.setFileType(fileType);
		fileBean.setOriginalFilename(fileName);
		fileBean.setSize(1L);
		// 远程接口保存文件
		saveFilees(fileBean, tenantCode, "FILE_11", fmFileReDomainBean);
	}

	/**
	 * Same upload and URL joining as saveFile.
	 */
	private  FmFileReDomainBean saveFilees(FileBean fileBean, String tenantCode, String fileSort, FmFileDomainBean FmFileDomainBeanBean) {
		if (null == FmFileDomainBeanBean || null == fileBean) {
			logger.error("SpringmvnNewController.exportComExcel.saveFile", "param is null");
			return null;
		}
		FmFileReDomainBean fmFileReDomainBean = null;
		try {
			PostParamMap<String, Object> pmap = new PostParamMap("fm.file.saveFile");
			// 文件类型
			FmFileDomainBeanBean.setFileType("0");
			FmFileDomainBeanBean.setFileSort(StringUtils.isBlank(fileSort) ? "FILE_02" : fileSort);
			FmFileDomainBeanBean.setTenantCode(tenantCode);
			FmFileDomainBeanBean.setRootPath(tenantCode + "/");
			List<FileBean> fileBeanList = new ArrayList<>();
			fileBeanList.add(fileBean);
			pmap.putParamToJson("fmFileDomainBean", FmFileDomainBeanBean);
			pmap.putParamToJson("fileBeanList", fileBeanList);

			String key = "filePath";
			String settingType = "0";
			// 远程调用接口
			fmFileReDomainBean = (FmFileReDomainBean) htmlIBaseService.senReObject(pmap, FmFileReDomainBean.class);
			// 获取配置项的内容
			String httpPath = SupDisUtil.getMap("DdFalgSetting-key", tenantCode + "-" + settingType + "-" + key);
			if (StringUtils.isBlank(httpPath)) {
				httpPath = SupDisUtil.getMap("DdFalgSetting-key", "00000000" + "-" + settingType + "-" + key);
			}
			String fileUrl = fmFileReDomainBean.getFileUrl();
			if (StringUtils.isNotBlank(fileUrl)) {
				String separator = System.getProperties().getProperty("file.separator");// 分隔符
				// 路径本身以分隔符开头时不再追加
				if (fileUrl.startsWith("/") || fileUrl.startsWith("\\")) {
					separator = "";
				}
				fmFileReDomainBean.setFileUrl(httpPath + separator + fileUrl);
			}
			fmFileReDomainBean.setRootPath(fileUrl);
			return fmFileReDomainBean;
		} catch (Exception e) {
			logger.error("SpringmvnNewController.exportComExcel.saveFile", "Exception", e);
			return null;
		}
	}

	/**
	 * Eight clinic columns, each dataName matching a key copied by the clinicD branch of
	 * makeExcelData.
	 */
	public static List<Map<String, Object>> covertClinicExcelParam() {
		
		List<Map<String, Object>> mapList = new ArrayList<Map<String, Object>>();
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("showName", "诊所");
		paramMap.put("dataName", "opsetDataname");
		mapList.add(paramMap);
		paramMap = new HashMap<>();
		paramMap.put("showName", "所属牙医总数");
		paramMap.put("dataName", "opsetDatacode");
		mapList.add(paramMap);
		paramMap = new HashMap<>();
		paramMap.put("showName", "所属城市");
		paramMap.put("dataName", "opsetDatavalue");
		mapList.add(paramMap);
		paramMap = new HashMap<>();
		paramMap.put("showName", "订单总数");
		paramMap.put("dataName", "opsetDatatype1");
		mapList.add(paramMap);
		paramMap = new HashMap<>();
		paramMap.put("showName", "订单总金额");
		paramMap.put("dataName", "opsetDataname1");
		mapList.add(paramMap);
		paramMap = new HashMap<>();
		paramMap.put("showName", "退单总金额");
		paramMap.put("dataName", "opsetDatacode1");
		mapList.add(paramMap);
		paramMap = new HashMap<>();
		paramMap.put("showName", "有效总金额");
		paramMap.put("dataName", "opsetDatavalue1");
		mapList.add(paramMap);
		paramMap = new HashMap<>();
		paramMap.put("showName", "有效返佣总金额");
		paramMap.put("dataName", "opsetDatatype2");
		mapList.add(paramMap);
		return mapList;
	}
	
	/**
	 * Eight distributor columns matching the keys of the DistributorD branch of makeExcelData.
	 */
	public static List<Map<String, Object>> covertDistributorExcelParam() {
		
		List<Map<String, Object>> mapList = new ArrayList<Map<String, Object>>();
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("showName", "分销商/员工");
		paramMap.put("dataName", "opsetDatatype");
		mapList.add(paramMap);
		paramMap = new HashMap<>();
		paramMap.put("showName", "所属诊所总数");
		paramMap.put("dataName", "opsetDatavalue");
		mapList.add(paramMap);
		paramMap = new HashMap<>();
		paramMap.put("showName", "所属牙医总数");
		paramMap.put("dataName", "opsetDatatype1");
		mapList.add(paramMap);
		paramMap = new HashMap<>();
		paramMap.put("showName", "订单总数");
		paramMap.put("dataName", "opsetDataname1");
		mapList.add(paramMap);
		paramMap = new HashMap<>();
		paramMap.put("showName", "订单总金额");
		paramMap.put("dataName", "opsetDatacode1");
		mapList.add(paramMap);
		paramMap = new HashMap<>();
		paramMap.put("showName", "退单总金额");
		paramMap.put("dataName", "opsetDatavalue1");
		mapList.add(paramMap);
		paramMap = new HashMap<>();
		paramMap.put("showName", "有效总金额");
		paramMap.put("dataName", "opsetDatatype2");
		mapList.add(paramMap);
		paramMap = new HashMap<>();
		paramMap.put("showName", "有效返佣总金额");
		paramMap.put("dataName", "opsetDataname2");
		mapList.add(paramMap);
		return mapList;
	}
	
	/**
	 * Eight dentist columns matching the DentistD branch of makeExcelData; the type column shows
	 * the unified opsetDatavalue.
	 */
	public static List<Map<String, Object>> covertDentistExcelParam() {
		
		List<Map<String, Object>> mapList = new ArrayList<Map<String, Object>>();
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("showName", "类型");
		paramMap.put("dataName", "opsetDatavalue");
		mapList.add(paramMap);
		paramMap = new HashMap<>();
		paramMap.put("showName", "用户名");
		paramMap.put("dataName", "opsetDatatype1");
		mapList.add(paramMap);
		paramMap = new HashMap<>();
		paramMap.put("showName", "所属诊所");
		paramMap.put("dataName", "opsetDatacode");
		mapList.add(paramMap);
		paramMap = new HashMap<>();
		paramMap.put("showName", "订单总数");
		paramMap.put("dataName", "opsetDataname1");
		mapList.add(paramMap);
		paramMap = new HashMap<>();
		paramMap.put("showName", "订单总金额");
		paramMap.put("dataName", "opsetDatacode1");
		mapList.add(paramMap);
		paramMap = new HashMap<>();
		paramMap.put("showName", "退单总金额");
		paramMap.put("dataName", "opsetDatavalue1");
		mapList.add(paramMap);
		paramMap = new HashMap<>();
		paramMap.put("showName", "有效总金额");
		paramMap.put("dataName", "opsetDatatype2");
		mapList.add(paramMap);
		paramMap = new HashMap<>();
		paramMap.put("showName", "有效返佣总金额");
		paramMap.put("dataName", "opsetDataname2");
		mapList.add(paramMap);
		return mapList;
	}
}
