/*
 * Serves the gift-package endpoints. Admins create, update, retire, reprice and shelve gifts, and
 * company and employee mobile pages read gift-user records with their gifts, goods, files and send
 * batches. Handlers read the JSON body or a query map from assemMapParam, stamp session and tenant
 * values, call a gt or rs service, and then decorate the returned domain objects. Shelving copies
 * a gift into a resource-goods record through make and makeChannel, and unshelving deletes that
 * record. The report endpoint can instead build an xls file, calling makeGiftUserData,
 * exportExcel, saveExcel and saveFile in that order.
 */
package cn.com.qj.bff.controller.gt;

import cn.com.qj.bff.common.bean.FmFileDomainBean;
import cn.com.qj.bff.common.bean.FmFileReDomainBean;
import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.util.ExportExcelUtlis;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.gt.ExcelExportTemplate;
import cn.com.qj.bff.domain.gt.GtGiftDomain;
import cn.com.qj.bff.domain.gt.GtGiftFileReDomain;
import cn.com.qj.bff.domain.gt.GtGiftReDomain;
import cn.com.qj.bff.domain.gt.GtGiftRelReDomain;
import cn.com.qj.bff.domain.gt.GtGiftSendReDomain;
import cn.com.qj.bff.domain.gt.GtGiftSendlistReDomain;
import cn.com.qj.bff.domain.gt.GtGiftSpecDomain;
import cn.com.qj.bff.domain.gt.GtGiftSpecReDomain;
import cn.com.qj.bff.domain.gt.GtGiftUserDomain;
import cn.com.qj.bff.domain.gt.GtGiftUserReDomain;
import cn.com.qj.bff.domain.gt.GtGiftUserrelDomain;
import cn.com.qj.bff.domain.gt.GtGiftUserrelReDomain;
import cn.com.qj.bff.domain.rs.RsGoodsFileDomain;
import cn.com.qj.bff.domain.rs.RsGoodsRelDomain;
import cn.com.qj.bff.domain.rs.RsResourceGoodsDomain;
import cn.com.qj.bff.domain.rs.RsResourceGoodsReDomain;
import cn.com.qj.bff.domain.rs.RsSpecValueDomain;
import cn.com.qj.bff.service.gt.GtGiftFileService;
import cn.com.qj.bff.service.gt.GtGiftRelService;
import cn.com.qj.bff.service.gt.GtGiftSendService;
import cn.com.qj.bff.service.gt.GtGiftSendlistService;
import cn.com.qj.bff.service.gt.GtGiftService;
import cn.com.qj.bff.service.gt.GtGiftSpecService;
import cn.com.qj.bff.service.gt.GtGiftUserService;
import cn.com.qj.bff.service.gt.GtGiftUserrelService;
import cn.com.qj.bff.service.rs.RsGoodsOtherService;
import cn.com.qj.bff.service.rs.RsResourceGoodsService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.talvibex.laser.service.suppercore.cache.dis.SupDisUtil;
import com.talvibex.laser.service.suppercore.file.FileBean;
import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;
import com.talvibex.laser.service.tool.codec.Base64;
import com.talvibex.laser.service.tool.util.DateUtil;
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
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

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
@RequestMapping(value = "/web/gt/gift", name = "礼品服务")
public class GiftCon extends SpringmvcController {

	/**
	 * Prefix for log keys, joined with a method name; for example, CODE + ".saveGift" gives
	 * "gt.gift.con.saveGift".
	 */
	private static String CODE = "gt.gift.con"; 
	
	/**
	 * Services for the gift tables (gift, file, rel, send, sendlist, user, userrel, spec) and for
	 * resource goods. The handlers pass query maps or domains to them and then shape the results.
	 */
	@Autowired
	private GtGiftService gtGiftService;
	
	@Autowired
	private GtGiftFileService gtGiftFileService;
	
	@Autowired
	private GtGiftRelService gtGiftRelService;
	
	@Autowired
	private RsResourceGoodsService rsResourceGoodsService;
	
	@Autowired
	private RsGoodsOtherService rsGoodsOtherService;
	
	@Autowired
	private GtGiftSendlistService gtGiftSendlistService;
	
	@Autowired
	private GtGiftSendService gtGiftSendService;
	
	@Autowired
	private GtGiftUserrelService gtGiftUserrelService;
	
	@Autowired
	private GtGiftUserService gtGiftUserService;
	
	@Autowired
	private GtGiftSpecService gtGiftSpecService;
	
	/**
	 * Context name requested by the SpringmvcController base; this controller returns the fixed
	 * value "gift".
	 */
	@Override
	protected String getContext() {
		return "gift";
	}
	
	/**
	 * 礼品服务和相关数据入库
	 * @param request
	 * @param paramStr
	 * @return
	 */
	@RequestMapping(value = "saveGift.json", name = "增加礼品服务")
	@ResponseBody
    public HtmlJsonReBean saveGift(HttpServletRequest request, String paramStr) {
		// An absent or empty JSON body stops the save before any parsing, with the error text
		// "null".
		if (StringUtils.isEmpty(paramStr)) {
			this.logger.error(CODE + ".saveGift", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The session is required because its user code and name become the gift's owner fields
        // further down.
        UserSession userSession = getUserSession(request);
        if (null == userSession){
        	this.logger.error(CODE + ".saveGift", "userSession is null");
        	return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Parses the JSON body into a GtGiftDomain. The file, related-goods and spec lists are
        // then checked in that order, and the first one that is empty or absent decides the error
        // message.
        GtGiftDomain gtGiftDomain = (GtGiftDomain) JsonUtil.buildNonDefaultBinder().getJsonToObject(paramStr, GtGiftDomain.class);
        if (null == gtGiftDomain.getGtGiftFileDomainList() || gtGiftDomain.getGtGiftFileDomainList().size() == 0){
        	this.logger.error(CODE + ".saveGift.fileList", "fileList is null");
        	return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "礼品图片信息不能为空");
        }
        if (null == gtGiftDomain.getGtGiftRelDomainList() || gtGiftDomain.getGtGiftRelDomainList().size() == 0){
        	this.logger.error(CODE + ".saveGift.relList", "relList is null");
        	return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "礼品关联商品不能为空");
        }
        // For each related-goods row, a base price that is null or whose integer part is zero is
        // replaced by the row's Nprice. intValue truncates, so 0.80 also counts as zero and
        // becomes the Nprice, say 12.00.
        List<GtGiftRelReDomain> gtGiftRelDomainArr = gtGiftDomain.getGtGiftRelDomainList();
        if (null != gtGiftRelDomainArr && gtGiftRelDomainArr.size() > 0){
        	for (GtGiftRelReDomain gtGiftRelReDomain : gtGiftRelDomainArr) {
        		if (null == gtGiftRelReDomain.getPricesetBaseprice() || gtGiftRelReDomain.getPricesetBaseprice().equals("") || 0 == gtGiftRelReDomain.getPricesetBaseprice().intValue()){
        			gtGiftRelReDomain.setPricesetBaseprice(gtGiftRelReDomain.getPricesetNprice());
        		}
        		gtGiftRelReDomain.getPricesetBaseprice();
			}
        }
        if (null == gtGiftDomain.getGtGiftSpecDomainList() || gtGiftDomain.getGtGiftSpecDomainList().size() == 0){
        	this.logger.error(CODE + ".saveGift.relList", "getGtGiftSpecDomainList is null");
        	return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "礼品规格不能为空");
        }
        // Owner and tenant come from the session and the request, overwriting whatever the JSON
        // carried.
        gtGiftDomain.setMemberCode(userSession.getUserPcode());
        gtGiftDomain.setMemberName(userSession.getUserName());
        gtGiftDomain.setTenantCode(getTenantCode(request));
        // The remark passes through makeRemark before storage. The service's HtmlJsonReBean result
        // is returned as it is.
        gtGiftDomain.setGiftRemark(makeRemark(gtGiftDomain.getGiftRemark()));
        return gtGiftService.saveGift(gtGiftDomain);
    }
	
	/**
	 * 获取礼品服务信息
	 * @param giftId
	 * @return
	 */
	@RequestMapping(value = "getGift.json", name = "获取礼品服务信息")
	@ResponseBody
    public GtGiftReDomain getGift(Integer giftId) {
		// giftId arrives as an Integer, so the blank check rejects an absent parameter, and the
		// caller then gets null.
		if (StringUtils.isBlank(giftId)) {
			this.logger.error(CODE + ".getGift", "param is null");
            return null;
        }
		// Loads the gift row, then fetches its files, related goods and specs. All three use the
		// same giftCode plus tenantCode filter, which getQueryMapParam builds from the
		// comma-separated key list.
		GtGiftReDomain gtGiftReDomain = gtGiftService.getGift(giftId);
		Map<String,Object> amap = getQueryMapParam("giftCode,tenantCode", gtGiftReDomain.getGiftCode(),gtGiftReDomain.getTenantCode());
		gtGiftReDomain.setGtGiftFileDomainList(this.gtGiftFileService.queryGiftFilePage(amap).getList());
		gtGiftReDomain.setGtGiftRelDomainList(this.gtGiftRelService.queryGiftRelPage(amap).getList());
		List<GtGiftSpecReDomain> gtGiftSpecReDomainList = gtGiftSpecService.queryGiftSpecPage(amap).getList();
		// Spec rows come back as GtGiftSpecReDomain, but the setter takes a list of
		// GtGiftSpecDomain, so they are copied one by one into a list of the base type. A null or
		// empty result leaves an empty list rather than null.
		List<GtGiftSpecDomain> gtGiftSpecDomainArr = new ArrayList<GtGiftSpecDomain>();
		if (null != gtGiftSpecReDomainList && gtGiftSpecReDomainList.size() > 0){
			for (GtGiftSpecReDomain gtGiftSpecDomain : gtGiftSpecReDomainList) {
				gtGiftSpecDomainArr.add(gtGiftSpecDomain);
			}
		}
		gtGiftReDomain.setGtGiftSpecDomainList(gtGiftSpecDomainArr);
		return gtGiftReDomain;
    }
	
	/**
	 * 获取礼包服务关联表信息
	 * @param request
	 * @param giftId
	 * @return 
	 */
	@RequestMapping(value = "getGiftReGoods.json", name = "获取礼品服务的商品信息")
	@ResponseBody
	public SupQueryResult<GtGiftRelReDomain> getGiftReGoods(HttpServletRequest request,Integer giftId){
		// Same guard as getGift. Returns the related-goods page of one gift, with paging and
		// filters taken from the request.
		if (StringUtils.isBlank(giftId)) {
			this.logger.error(CODE + ".getGift", "param is null");
            return null;
        }
		// The gift is loaded only to learn its giftCode and tenantCode. These are merged into the
		// request map last, so they override request parameters with the same names.
		GtGiftReDomain gtGiftReDomain = gtGiftService.getGift(giftId);
		Map<String,Object> amap = getQueryMapParam("giftCode,tenantCode", gtGiftReDomain.getGiftCode(),gtGiftReDomain.getTenantCode());
			Map<String, Object> param = assemMapParam(request);
			if (null != param) {
				param.put("order", true);
				param.put("fuzzy", true);
			}
			// Here ntoDataState is the Integer -1, whereas the gift page queries pass the String
			// "-1".
			param.put("ntoDataState", -1);
			param.putAll(amap);
	    return gtGiftRelService.queryGiftRelPage(param); 
	}
	
	/**
	 * 更新礼品服务和相关表数据入库
	 * @param request
	 * @param paramStr
	 * @return
	 */
	@RequestMapping(value = "updateGift.json", name = "更新礼品服务")
	@ResponseBody
    public HtmlJsonReBean updateGift(HttpServletRequest request, String paramStr) {
		// Same parsing and owner stamping as saveGift, but only the file and related-goods lists
		// are checked here. Specs and base prices go to the service as sent.
		if (StringUtils.isEmpty(paramStr)) {
			this.logger.error(CODE + ".updateGift", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        GtGiftDomain gtGiftDomain = (GtGiftDomain) JsonUtil.buildNonDefaultBinder().getJsonToObject(paramStr, GtGiftDomain.class);
        if (null == gtGiftDomain.getGtGiftFileDomainList() || gtGiftDomain.getGtGiftFileDomainList().size() == 0){
        	this.logger.error(CODE + ".updateGift.fileList", "fileList is null");
        	return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "礼品图片信息不能为空");
        }
        if (null == gtGiftDomain.getGtGiftRelDomainList() || gtGiftDomain.getGtGiftRelDomainList().size() == 0){
        	this.logger.error(CODE + ".updateGift.relList", "relList is null");
        	return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "礼品关联商品不能为空");
        }
        gtGiftDomain.setMemberCode(userSession.getUserPcode());
        gtGiftDomain.setMemberName(userSession.getUserName());
        gtGiftDomain.setTenantCode(getTenantCode(request));
        gtGiftDomain.setGiftRemark(makeRemark(gtGiftDomain.getGiftRemark()));
        return gtGiftService.updateGift(gtGiftDomain);
    }
	/**
	 * 进行XSS转换
	 * @param remark
	 * @return
	 */
	private static String makeRemark(String remark){
        // Blank remarks are returned unchanged. Otherwise each occurrence of "alert", in any
        // letter case, is replaced by one space. The lazy group after it matches nothing, so
        // "Alert(1)" becomes " (1)".
        if (StringUtils.isNotBlank(remark)) {
            Pattern scriptPattern;
            scriptPattern = Pattern.compile("alert(.*?)", Pattern.CASE_INSENSITIVE | Pattern.MULTILINE | Pattern.DOTALL);
            remark = scriptPattern.matcher(remark).replaceAll(" ");
        }
        return remark;
    }
	/**
	 * 删除礼品服务信息
	 * @param giftId
	 * @return
	 */
	@RequestMapping(value = "deleteGift.json",name="删除礼品服务")
    @ResponseBody
    public HtmlJsonReBean  deleteGift(String giftId){
        // giftId may hold several ids joined by commas; for example, "7,9" handles 7 and then 9. A
        // non-numeric piece makes Integer.valueOf throw NumberFormatException.
        if (StringUtils.isBlank(giftId)) {
            this.logger.error(CODE+".deleteGift", "giftId is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        HtmlJsonReBean htmlJsonReBean = null;
        String [] s = giftId.split(",");
        if (null != s && s.length > 0){
        	for (String gid : s) {
        		// Deletion is a state change, not a row removal. Each gift is re-read through
        		// getGift to supply its current dataState as the old state, and -1 is passed as
        		// the new state.
        		GtGiftReDomain gtGiftReDomain = getGift(Integer.valueOf(gid));
        		htmlJsonReBean = gtGiftService.updateGiftState(Integer.valueOf(gid), -1, gtGiftReDomain.getDataState());
			}
        }
        // Only the result for the last id is returned; the results for earlier ids are
        // overwritten.
        return htmlJsonReBean;
    }
	
	/**
	 * 查询礼品服务表信息
	 * @param request
	 * @return 
	 */
	@RequestMapping(value = "queryGiftPage.json", name = "查询礼品服务分页列表")
	@ResponseBody
	public SupQueryResult<GtGiftReDomain> queryGiftPage(HttpServletRequest request) {
			// Request parameters become the query map. Order and fuzzy are switched on and
			// ntoDataState is set to "-1" before the service query.
			Map<String, Object> param = assemMapParam(request);
			if (null != param) {
				param.put("order", true);
				param.put("fuzzy", true);
			}
			param.put("ntoDataState", "-1");
			 // Applies makeDefPage to the map; queryGiftPageForUp below runs the same query
			 // without this step.
			 makeDefPage(param);
			return gtGiftService.queryGiftPage(param);
		}
	
	/**
	 * 查询礼品服务表信息
	 * @param request
	 * @return 
	 */
	@RequestMapping(value = "queryGiftPageForUp.json", name = "查询礼品服务分页列表")
	@ResponseBody
	public SupQueryResult<GtGiftReDomain> queryGiftPageForUp(HttpServletRequest request) {
			// Same filters as queryGiftPage, but the map goes to the service without the
			// makeDefPage step.
			Map<String, Object> param = assemMapParam(request);
			if (null != param) {
				param.put("order", true);
				param.put("fuzzy", true);
			}
			param.put("ntoDataState", "-1");
			return gtGiftService.queryGiftPage(param);
		}
	/**
	 * wap端企业查询礼品服务调用
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "queryGiftPageToB.json", name = "wap端企业查询礼品服务分页列表")
	@ResponseBody
	public SupQueryResult<GtGiftReDomain> queryGiftPageToB(HttpServletRequest request) {
		// Lists gift-user records of type "2" with sendState 1 that belong to the logged-in
		// company, matched as memberBcode equal to the session user code. Returns the matching
		// gifts, each with its record attached.
		Map<String, Object> param = assemMapParam(request);
		UserSession userSession = getUserSession(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		param.put("giftUserType", "2");
		param.put("sendState", 1);
		param.put("memberBcode", userSession.getUserPcode());
		SupQueryResult<GtGiftUserReDomain> gtGiftUserrelReDomainList = gtGiftUserService.queryGiftUserPage(param);
		List<GtGiftUserReDomain> gtGiftUserReDomainArr = gtGiftUserrelReDomainList.getList();
		List<GtGiftReDomain> gtGiftReDomainArr = new ArrayList<GtGiftReDomain>();
		if (null != gtGiftUserReDomainArr && gtGiftUserReDomainArr.size() > 0){
			// 30 days in milliseconds. 60*60*24*30 = 2,592,000 fits in an int, and the trailing
			// 1000l makes the last multiplication long. The result is 2,592,000,000, which is
			// above the int maximum of 2,147,483,647.
			long time = 60 * 60 * 24 * 30 * 1000l; // 毫秒(30天)
			for (GtGiftUserReDomain gtGiftUserReDomain : gtGiftUserReDomainArr) {
				// Each gift is looked up by code under the request's tenant, not under the
				// record's own tenantCode as in queryGiftPageToBNotState.
				GtGiftReDomain gtGiftReDomain = gtGiftService.getGiftByCode(getTenantCode(request), gtGiftUserReDomain.getGiftCode());
				// Remaining time until giftUserEnd. A record is flagged "即将过期" (expiring soon)
				// only when that time is positive and under 30 days. With 10 days left the flag is
				// set; with 40 days left, or with an end already passed, it is not.
				long endTime = gtGiftUserReDomain.getGiftUserEnd().getTime() - new Date().getTime();
				if (endTime > 0 && endTime < time){
					gtGiftUserReDomain.setReminder("即将过期");
				}
				gtGiftReDomain.setGtGiftUserDomain(gtGiftUserReDomain);
				gtGiftReDomainArr.add(gtGiftReDomain);
			}
		}
		// The result reuses the total and page tools of the gift-user query, so the paging counts
		// refer to gift-user records, one gift per record.
		SupQueryResult<GtGiftReDomain> gtGiftReDomainList = new SupQueryResult<GtGiftReDomain>();
		if (null != gtGiftReDomainArr){
			gtGiftReDomainList.setList(gtGiftReDomainArr);
			gtGiftReDomainList.setTotal(gtGiftUserrelReDomainList.getTotal());
			gtGiftReDomainList.setPageTools(gtGiftUserrelReDomainList.getPageTools());
		}
		return gtGiftReDomainList;
	}
	
	/**
	 * wap端企业查询礼品服务调用
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "queryGiftPageToB2.json", name = "wap端企业查询礼品服务分页列表2")
	@ResponseBody
	public SupQueryResult<GtGiftUserReDomain> queryGiftPageToB2(HttpServletRequest request) {
		// Same filters and expiry flag as queryGiftPageToB, but returns the gift-user page itself
		// without loading gifts.
		Map<String, Object> param = assemMapParam(request);
		UserSession userSession = getUserSession(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		param.put("giftUserType", "2");
		param.put("sendState", 1);
		param.put("memberBcode", userSession.getUserPcode());
		SupQueryResult<GtGiftUserReDomain> gtGiftUserrelReDomainList = gtGiftUserService.queryGiftUserPage(param);
		List<GtGiftUserReDomain> gtGiftUserReDomainArr = gtGiftUserrelReDomainList.getList();
		if (null != gtGiftUserReDomainArr && gtGiftUserReDomainArr.size() > 0){
			long time = 60 * 60 * 24 * 30 * 1000l; // 毫秒(30天)
			for (GtGiftUserReDomain gtGiftUserReDomain : gtGiftUserReDomainArr) {
				long endTime = gtGiftUserReDomain.getGiftUserEnd().getTime() - new Date().getTime();
				if (endTime > 0 && endTime < time){
					gtGiftUserReDomain.setReminder("即将过期");
				}
			}
		}
		
		return gtGiftUserrelReDomainList;
	}
	
	/**
	 * wap端企业查询礼品服务调用
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "queryGiftUnissued.json", name = "wap端企业查询礼品未发放服务")
	@ResponseBody
	public Long queryGiftUnissued(HttpServletRequest request) {
		// Counts the company's undistributed gift-user records: type "2", validState "0",
		// sendState 1 and dataState 0. Only the total of the page query is returned.
		Map<String, Object> param = assemMapParam(request);
		UserSession userSession = getUserSession(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		param.put("giftUserType", "2");
		param.put("validState", "0");
		param.put("sendState", 1);
		param.put("dataState", 0);
		param.put("memberBcode", userSession.getUserPcode());
		SupQueryResult<GtGiftUserReDomain> gtGiftUserrelReDomainList = gtGiftUserService.queryGiftUserPage(param);
		return gtGiftUserrelReDomainList.getTotal();
	}
	/**
	 *  wap端企业查询礼包领取的详情（查看员工领取列表）
	 * @param giftUserId
	 * @return
	 */
	@RequestMapping(value = "queryGiftSendlistPageByGiftSendCodeToB.json", name = "wap端企业查询礼包领取的详情（查看员工领取列表）")
	@ResponseBody
	public GtGiftReDomain queryGiftSendlistPageByGiftSendCodeToB(String giftUserId) {
		// Company-side view that takes a gift-user id and loads its gift. When the record has a
		// giftSendCode, it also adds the type "1" records of that send batch with per-state
		// counts.
		if (null == giftUserId){
			this.logger.error(CODE + ".queryGiftSendlistPageByGiftSendCodeToB", "giftUserId is null");
			return null;
		}
		GtGiftUserReDomain gtGiftUserReDomain = gtGiftUserService.getGiftUser(Integer.valueOf(giftUserId));
		GtGiftReDomain gtGiftReDomain = gtGiftService.getGiftByCode(gtGiftUserReDomain.getTenantCode(), gtGiftUserReDomain.getGiftCode());
		
		Map<String,Object> mapUserList = new HashMap<String, Object>();
		if (null != gtGiftUserReDomain.getGiftSendCode()){
			mapUserList.put("giftUserType", "1");
			mapUserList.put("giftSendCode", gtGiftUserReDomain.getGiftSendCode());
			SupQueryResult<GtGiftUserReDomain> gtGiftUserReDomainList = gtGiftUserService.queryGiftUserPage(mapUserList);
			List<GtGiftUserReDomain> gtGiftUserReDomainArr = gtGiftUserReDomainList.getList();
			
			Integer claimedNum = 0;
			Integer unclaimedNum = 0;
			Integer someClaimedNum = 0;
			if (null != gtGiftUserReDomainArr && gtGiftUserReDomainArr.size() > 0){
				List<GtGiftUserDomain>  gtGiftUserDomainArr = new ArrayList<GtGiftUserDomain>();
				for (GtGiftUserReDomain gtGiftUserDomain : gtGiftUserReDomainArr) {
					// States 0 and 4 count as unclaimed, 1 as claimed and 2 as partly claimed.
					// Other values are listed but not counted. For the states 0,1,1,4,2 the counts
					// are unclaimed 2, claimed 2 and partly claimed 1.
					if (gtGiftUserDomain.getDataState() == 0 || gtGiftUserDomain.getDataState() == 4){
						unclaimedNum++;
					}if (gtGiftUserDomain.getDataState() == 1){
						claimedNum++;
					}if (gtGiftUserDomain.getDataState() == 2){
						someClaimedNum++;
					}
					gtGiftUserDomainArr.add(gtGiftUserDomain);
				}
				gtGiftUserReDomain.setClaimedNum(claimedNum);
				gtGiftUserReDomain.setUnclaimedNum(unclaimedNum);
				gtGiftUserReDomain.setSomeClaimedNum(someClaimedNum);
				
				gtGiftReDomain.setGtGiftUserDomainList(gtGiftUserDomainArr);
			}
			// The counts are stored on the company's own gift-user record, which is then attached
			// to the gift. A batch with no employee records leaves the counts unset and sets no
			// user list.
			gtGiftReDomain.setGtGiftUserDomain(gtGiftUserReDomain);
			// Goods counts for the batch come from the userrel service, keyed by send code, tenant
			// and member code. Its data object is passed to the gift unchanged.
			HtmlJsonReBean htmlJsonReBean = gtGiftUserrelService.countGoodsByGiftCode(gtGiftUserReDomain.getGiftSendCode(), gtGiftUserReDomain.getTenantCode(), gtGiftUserReDomain.getMemberCode());
			Object countGoods = htmlJsonReBean.getDataObj();
			logger.error("gift--------", countGoods+"----------"+gtGiftUserReDomain.getGiftSendCode()+"-*-*-*-*----"+gtGiftUserReDomain.getMemberCode());
			gtGiftReDomain.setCountGoods(countGoods);
		}
		return gtGiftReDomain;
		
	}
	
	/**
	 * wap端企业查询礼品服务调用
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "queryGiftPageToBNotState.json", name = "wap端企业查询礼品服务分页列表过滤状态")
	@ResponseBody
	public SupQueryResult<GtGiftReDomain> queryGiftPageToBNotState(HttpServletRequest request) {
		// Lists the company's type "2" gift-user records with notSendDataState 0, matched here
		// through companyCode rather than memberBcode. Each record is wrapped with its gift,
		// loaded by the record's own tenant and gift code.
		Map<String, Object> param = assemMapParam(request);
		UserSession userSession = getUserSession(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		param.put("giftUserType", "2");
		param.put("notSendDataState", 0);
		param.put("companyCode", userSession.getUserPcode());
		SupQueryResult<GtGiftUserReDomain> giftUserList = gtGiftUserService.queryGiftUserPage(param);
		List<GtGiftUserReDomain> giftUserArr = giftUserList.getList();
		List<GtGiftReDomain> gtGiftReDomainArr = new ArrayList<GtGiftReDomain>();
		if (null != giftUserArr && giftUserArr.size() > 0){
			for (GtGiftUserReDomain gtGiftUserReDomain : giftUserArr) {
				GtGiftReDomain gtGiftReDomain = gtGiftService.getGiftByCode(gtGiftUserReDomain.getTenantCode(), gtGiftUserReDomain.getGiftCode());
				gtGiftReDomain.setGtGiftUserDomain(gtGiftUserReDomain);
				gtGiftReDomainArr.add(gtGiftReDomain);
			}
		}
		SupQueryResult<GtGiftReDomain> gtGiftReDomain = new SupQueryResult<GtGiftReDomain>();
		if (null != gtGiftReDomainArr){
			gtGiftReDomain.setList(gtGiftReDomainArr);
			gtGiftReDomain.setPageTools(giftUserList.getPageTools());
			gtGiftReDomain.setTotal(giftUserList.getTotal());
		}
		return gtGiftReDomain;
	}

    @RequestMapping(value = "queryGiftPageToBNotState2.json", name = "wap端企业查询礼品服务分页列表过滤状态2")
    @ResponseBody
    public SupQueryResult<GtGiftUserReDomain> queryGiftPageToBNotState2(HttpServletRequest request) {
        // Like queryGiftPageToBNotState, but without the notSendDataState filter and without
        // loading gifts. Returns the gift-user page and fills grantNum where a send batch applies.
        Map<String, Object> param = assemMapParam(request);
        UserSession userSession = getUserSession(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("giftUserType", "2");
        param.put("companyCode", userSession.getUserPcode());
        SupQueryResult<GtGiftUserReDomain> gtGiftUserReDomainSupQueryResult =  gtGiftUserService.queryGiftUserPage(param);
        if (ListUtil.isNotEmpty(gtGiftUserReDomainSupQueryResult.getList())){
            for (GtGiftUserReDomain gtGiftUserReDomain : gtGiftUserReDomainSupQueryResult.getList()){
                if (StringUtils.isNotBlank(gtGiftUserReDomain.getGiftSendCode())){
                    GtGiftSendReDomain gtGiftSendReDomain = gtGiftSendService.getGiftSendByCode(gtGiftUserReDomain.getTenantCode(),gtGiftUserReDomain.getGiftSendCode());
                    // grantNum is copied from the send's employeeNum only when the send's
                    // dataState is 1, the value the report export labels 已发送 (sent). Records
                    // without a send code, or whose send has another state, keep their grantNum.
                    if (null != gtGiftSendReDomain && gtGiftSendReDomain.getDataState().equals(1)){
                        gtGiftUserReDomain.setGrantNum(gtGiftSendReDomain.getEmployeeNum());
                    }
                }

            }
        }
        return gtGiftUserReDomainSupQueryResult;
    }

	/**
	 * wap端企业查看发放记录里面的礼包详情
	 * @param request
	 * @param giftUserCode
	 * @return
	 */
	@RequestMapping(value = "queryGiftUserByGiftUserCodeToB.json", name = "wap端 企业查看发放记录里面的礼包详情")
	@ResponseBody
	public  GtGiftReDomain queryGiftUserByGiftUserCodeToB(HttpServletRequest request,String giftUserCode) {
		// Company view of one gift-user record, found by code in the request's tenant. A null code
		// returns null.
		if (null == giftUserCode){
			this.logger.error(CODE + ".queryGiftUserByGiftUserCodeToB", "giftUserCode is null");
			return null; 
		}
		GtGiftUserReDomain gtGiftUserReDomain = gtGiftUserService.getGiftUserByCode(getTenantCode(request), giftUserCode);
		GtGiftReDomain gtGiftReDomain = gtGiftService.getGiftByCode(getTenantCode(request), gtGiftUserReDomain.getGiftCode());

        // Same grantNum rule as in queryGiftPageToBNotState2.
        if (StringUtils.isNotBlank(gtGiftUserReDomain.getGiftSendCode())){
            GtGiftSendReDomain gtGiftSendReDomain = gtGiftSendService.getGiftSendByCode(gtGiftUserReDomain.getTenantCode(),gtGiftUserReDomain.getGiftSendCode());
            if (null != gtGiftSendReDomain && gtGiftSendReDomain.getDataState().equals(1)){
                gtGiftUserReDomain.setGrantNum(gtGiftSendReDomain.getEmployeeNum());
            }
        }

        gtGiftReDomain.setGtGiftUserDomain(gtGiftUserReDomain);
		// With a send code, the type "1" records of that batch are attached as the user list.
		// Without one, the gift's user list is left unset.
		if (StringUtils.isNotBlank(gtGiftUserReDomain.getGiftSendCode())){
			Map<String,Object> mapUserList = new HashMap<String, Object>();
			
			mapUserList.put("giftUserType", "1");
			mapUserList.put("giftSendCode", gtGiftUserReDomain.getGiftSendCode());
			SupQueryResult<GtGiftUserReDomain> gtGiftUserReDomainList = gtGiftUserService.queryGiftUserPage(mapUserList);
			List<GtGiftUserReDomain> gtGiftUserReDomainArr = gtGiftUserReDomainList.getList();

            List<GtGiftUserDomain>  gtGiftUserDomainArr = new ArrayList<GtGiftUserDomain>();
			if (null != gtGiftUserReDomainArr && gtGiftUserReDomainArr.size() > 0){
				for (GtGiftUserReDomain gtGiftUserDomain : gtGiftUserReDomainArr) {
					gtGiftUserDomainArr.add(gtGiftUserDomain);
				}
			}
            gtGiftReDomain.setGtGiftUserDomainList(gtGiftUserDomainArr);
		}
		return gtGiftReDomain;
	}
	/**
	 *  wap端员工查询礼包领取的详情（查看员工领取列表）
	 * @param giftSendId
	 * @return
	 */
	@RequestMapping(value = "queryGiftSendlistPageByGiftSendCodeToC.json", name = "wap端员工查询礼包领取的详情（查看员工领取列表）")
	@ResponseBody
	public GtGiftReDomain  queryGiftSendlistPageByGiftSendCodeToC(String giftSendId) {
		// Employee-side detail of a send batch found by id. Returns the send itself as a one-item
		// list, the related-goods rows filtered by giftSendCode, and the sendlist rows of the
		// gift.
		if (null == giftSendId){
			logger.error(CODE+".queryGiftSendlistPageByGiftSendCodeToC", "giftSendId is null");
			return null;
		}
		GtGiftSendReDomain gtGiftSendReDomain = gtGiftSendService.getGiftSend(Integer.valueOf(giftSendId));
		List<GtGiftSendReDomain> gtGiftSendDomainList = new ArrayList<GtGiftSendReDomain>();
		gtGiftSendDomainList.add(gtGiftSendReDomain);
		Map<String, Object> maprel = new HashMap<String, Object>();
		maprel.put("giftSendCode", gtGiftSendReDomain.getGiftSendCode());
		List<GtGiftRelReDomain> gtGiftRelReDomainList = gtGiftRelService.queryGiftRelPage(maprel).getList();
		GtGiftReDomain gtGiftReDomain = gtGiftService.getGiftByCode(gtGiftSendReDomain.getTenantCode(), gtGiftSendReDomain.getGiftCode());
		
		Map<String, Object> param = new HashMap<String, Object>();
        param.put("giftCode", gtGiftSendReDomain.getGiftCode());
        // Sendlist rows are selected by giftCode, not by the send code. A null result or an empty
        // list makes the whole call return null.
        SupQueryResult<GtGiftSendlistReDomain> gtGiftSendlistDomain = gtGiftSendlistService.queryGiftSendlistPage(param);
        if (null == gtGiftSendlistDomain){
        	this.logger.error(CODE + ".queryGiftSendlistPageByGiftSendCodeToC", "gtGiftSendlistDomain is null");
        	return null;
        }
        List<GtGiftSendlistReDomain> gtGiftSendlistDomainList = gtGiftSendlistDomain.getList();
        if (null == gtGiftSendlistDomainList || gtGiftSendlistDomainList.size() == 0){
        	this.logger.error(CODE + ".queryGiftSendlistPageByGiftSendCodeToC", "gtGiftSendlistDomainList is null");
        	return null;
        }
		gtGiftReDomain.setGtGiftSendlistDomainList(gtGiftSendlistDomainList);
		gtGiftReDomain.setGtGiftSendDomainList(gtGiftSendDomainList);
		gtGiftReDomain.setGtGiftRelDomainList(gtGiftRelReDomainList);
		return gtGiftReDomain;
	}


	/**
	 * wap端员工查询礼品服务调用
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "queryGiftPageToC.json", name = "wap端员工查询礼品服务分页列表")
	@ResponseBody
	public SupQueryResult<GtGiftReDomain> queryGiftPageToC(HttpServletRequest request) {
		// Lists the logged-in employee's type "1" gift-user records and flags those that end
		// within 30 days. Returns one gift per record with the record attached; the paging fields
		// come from the gift-user query.
		Map<String, Object> param = assemMapParam(request);
		UserSession userSession = getUserSession(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		param.put("giftUserType", "1");
		param.put("memberBcode", userSession.getUserPcode());
		
		SupQueryResult<GtGiftUserReDomain> gtGiftUserReDomainList =  gtGiftUserService.queryGiftUserPage(param);
		List<GtGiftUserReDomain> giftUserDomainArr = gtGiftUserReDomainList.getList();
		List<GtGiftReDomain> gtGiftReDomainList = new ArrayList<GtGiftReDomain>();
		long time = 60 * 60 * 24 * 30 * 1000l; // 毫秒(30天)
		if (null != giftUserDomainArr && giftUserDomainArr.size() > 0){
			for (GtGiftUserReDomain gtGiftUserReDomain : giftUserDomainArr){
				long endTime = gtGiftUserReDomain.getGiftUserEnd().getTime() - new Date().getTime();
				if (endTime > 0 && endTime < time){
					gtGiftUserReDomain.setReminder("即将过期");
				}
				GtGiftReDomain gtGiftReDomain = gtGiftService.getGiftByCode(gtGiftUserReDomain.getTenantCode(), gtGiftUserReDomain.getGiftCode());
				Map<String,Object> fileMap = new HashMap<>();
				fileMap.put("giftCode", gtGiftUserReDomain.getGiftCode());
				gtGiftReDomain.setGtGiftUserDomain(gtGiftUserReDomain);
				gtGiftReDomainList.add(gtGiftReDomain);
			}
		}
		SupQueryResult<GtGiftReDomain> gtGiftReDomain = new SupQueryResult<GtGiftReDomain>();
		if (null != gtGiftReDomainList){
			gtGiftReDomain.setList(gtGiftReDomainList);
			gtGiftReDomain.setTotal(gtGiftUserReDomainList.getTotal());
			gtGiftReDomain.setPageTools(gtGiftUserReDomainList.getPageTools());
		}
		return gtGiftReDomain;
	}

	/**
	 * wap端员工查询礼品服务调用
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "queryGiftPageToC2.json", name = "wap端员工查询礼品服务分页列表")
	@ResponseBody
	public SupQueryResult<GtGiftUserReDomain> queryGiftPageToC2(HttpServletRequest request) {
		Map<String, Object> param = assemMapParam(request);
		UserSession userSession = getUserSession(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		// giftUserType is passed as the string "1,0"; how it is matched is left to the gift-user
		// service.
		param.put("giftUserType", "1,0");
		param.put("memberBcode", userSession.getUserPcode());

		SupQueryResult<GtGiftUserReDomain> gtGiftUserReDomainList =  gtGiftUserService.queryGiftUserPage(param);
		List<GtGiftUserReDomain> giftUserDomainArr = gtGiftUserReDomainList.getList();
		long time = 60 * 60 * 24 * 30 * 1000l; // 毫秒(30天)
		if (null != giftUserDomainArr && giftUserDomainArr.size() > 0){
			for (GtGiftUserReDomain gtGiftUserReDomain : giftUserDomainArr){
				long endTime = gtGiftUserReDomain.getGiftUserEnd().getTime() - new Date().getTime();
				if (endTime > 0 && endTime < time){
					gtGiftUserReDomain.setReminder("即将过期");
				}
			}
		}
		// Returns the gift-user page directly; the only change is the reminder field.
		return gtGiftUserReDomainList;
	}

	/**
	 * wap员工领取礼品时显示的商品
	 * @param request
	 * @param giftUserCode
	 * @return
	 */
	@RequestMapping(value = "queryRelToC.json", name = "wap员工领取礼品时显示的商品")
	@ResponseBody
	public GtGiftReDomain queryRelToC(HttpServletRequest request,String giftUserCode) {
		UserSession userSession = getUserSession(request);
		if (null == giftUserCode){
			this.logger.error(CODE + ".queryRelToC", "giftUserCode is null");
			return new GtGiftReDomain();
		}
		// The record is looked up in the session's tenant and must belong to the caller. If the
		// record is absent, its memberBcode is blank, or it differs from the session user code,
		// the caller gets an empty GtGiftReDomain instead of data.
		GtGiftUserDomain gtGiftUserReDomain = gtGiftUserService.getGiftUserByCode(userSession.getTenantCode(), giftUserCode);
		if (null == gtGiftUserReDomain || StringUtils.isBlank(gtGiftUserReDomain.getMemberBcode()) || !gtGiftUserReDomain.getMemberBcode().equals(userSession.getUserPcode())){
			this.logger.error(CODE + ".queryRelToC", "giftUserCode not match user");
			return new GtGiftReDomain();
		}
		// Related goods are loaded by the gift's code and tenant. makeUserRelNum then computes the
		// remaining quota on the user record before attaching it to the gift.
		GtGiftReDomain gtGiftReDomain = gtGiftService.getGiftByCode(gtGiftUserReDomain.getTenantCode(), gtGiftUserReDomain.getGiftCode());
		Map<String,Object> amap = getQueryMapParam("giftCode,tenantCode", gtGiftReDomain.getGiftCode(),gtGiftReDomain.getTenantCode());
		gtGiftReDomain.setGtGiftRelDomainList(gtGiftRelService.queryGiftRelPage(amap).getList());

		makeUserRelNum(gtGiftReDomain, gtGiftUserReDomain);
		
		return gtGiftReDomain;
	}
	
	@RequestMapping(value = "getGiftByUser.json", name = "用户查看礼包活动")
	@ResponseBody
	public GtGiftReDomain getGiftByUser(HttpServletRequest request,String giftUserCode) throws Exception {
		if (StringUtils.isBlank(giftUserCode)){
			this.logger.error(CODE + ".queryRelToC", "giftUserCode is null");
			return new GtGiftReDomain();
		}
		UserSession userSession = getUserSession(request);
		
		GtGiftUserDomain gtGiftUserReDomain = gtGiftUserService.getGiftUserByCode(userSession.getTenantCode(), giftUserCode);
		// Same ownership check as queryRelToC, plus a non-blank giftCode. A mismatch logs the
		// record as JSON and throws, rather than returning an empty object.
		if (null == gtGiftUserReDomain || StringUtils.isBlank(gtGiftUserReDomain.getMemberBcode()) || StringUtils.isBlank(gtGiftUserReDomain.getGiftCode()) || !userSession.getUserPcode().equals(gtGiftUserReDomain.getMemberBcode())){
			this.logger.error(CODE + ".getGiftByUser.gtGiftUserReDomain", JsonUtil.buildNormalBinder().toJson(gtGiftUserReDomain));
			throw new Exception("参数错误");
		}
		GtGiftReDomain gtGiftReDomain = gtGiftService.getGiftByCode(gtGiftUserReDomain.getTenantCode(), gtGiftUserReDomain.getGiftCode());

		// Unlike queryRelToC, no related goods are loaded; the gift is returned with the computed
		// remaining quota.
		makeUserRelNum(gtGiftReDomain, gtGiftUserReDomain);

		return gtGiftReDomain;
	}

	/**
	 * 给用户加关联数量
	 * @param gtGiftReDomain
	 * @param gtGiftUserReDomain
	 */
	private void makeUserRelNum(GtGiftReDomain gtGiftReDomain,GtGiftUserDomain gtGiftUserReDomain){
		// Remaining quota = giftCnum × giftUserNum − already used, with a null used value treated
		// as zero. For giftChange "1" the used value is giftUserCnum; for "0" it is giftUserCamt.
		// For example, giftCnum 3, giftUserNum 2 and giftUserCnum 4 give 2. Other giftChange
		// values leave userRelNum untouched. The record is attached to the gift in every case.
		String cType = gtGiftReDomain.getGiftChange();
		if("1".equals(cType)) {
			BigDecimal userCnum = BigDecimal.ZERO;
			if(null != gtGiftUserReDomain.getGiftUserCnum()) {
				userCnum = gtGiftUserReDomain.getGiftUserCnum();
			}
			BigDecimal userNum = gtGiftUserReDomain.getGiftUserNum();
			BigDecimal num = gtGiftUserReDomain.getGiftCnum().multiply(userNum).subtract(userCnum);
			gtGiftUserReDomain.setUserRelNum(num);
		}
		if("0".equals(cType)) {
			BigDecimal userAmt = BigDecimal.ZERO;
			if(null != gtGiftUserReDomain.getGiftUserCamt()) {
				userAmt = gtGiftUserReDomain.getGiftUserCamt();
			}
			BigDecimal userNum = gtGiftUserReDomain.getGiftUserNum();
			BigDecimal amt = gtGiftUserReDomain.getGiftCnum().multiply(userNum).subtract(userAmt);
			gtGiftUserReDomain.setUserRelNum(amt);
		}
		
		gtGiftReDomain.setGtGiftUserDomain(gtGiftUserReDomain);
        
	}

	
	/**
	 * wap端员工查看礼包详情
	 * @param request
	 * @param giftUserCode
	 * @return
	 */
	@RequestMapping(value = "queryGiftUserRelToC.json", name = "wap端员工查看礼包详情")
	@ResponseBody
	public GtGiftReDomain queryGiftUserRelToC(HttpServletRequest request,String giftUserCode) {
		// Employee detail of one gift-user record, with the same ownership check as queryRelToC.
		// Here the tenant comes from the request, and a null session also yields an empty object.
		if (null == giftUserCode){
			this.logger.error(CODE + ".queryGiftUserRelToC", "giftUserCode is null");
			return new GtGiftReDomain();
		}
		UserSession userSession = getUserSession(request);
		GtGiftUserDomain gtGiftUserReDomain = gtGiftUserService.getGiftUserByCode(getTenantCode(request), giftUserCode);
		if (null == userSession || null == gtGiftUserReDomain || StringUtils.isBlank(gtGiftUserReDomain.getMemberBcode()) || !gtGiftUserReDomain.getMemberBcode().equals(userSession.getUserPcode())){
			this.logger.error(CODE + ".queryGiftUserRelToC", "giftUserCode not match user");
			return new GtGiftReDomain();
		}
		GtGiftReDomain gtGiftReDomain = gtGiftService.getGiftByCode(gtGiftUserReDomain.getTenantCode(), gtGiftUserReDomain.getGiftCode());
		// One giftCode plus tenantCode map serves both the related-goods query and the file query.
		// The related-goods list is set only when it is non-empty.
		Map<String,Object> fileMap = getQueryMapParam("giftCode,tenantCode", gtGiftReDomain.getGiftCode(),gtGiftReDomain.getTenantCode());
		SupQueryResult<GtGiftRelReDomain> gtGiftRelReDomainSupQueryResult = gtGiftRelService.queryGiftRelPage(fileMap);
		if (ListUtil.isNotEmpty(gtGiftRelReDomainSupQueryResult.getList())){
			gtGiftReDomain.setGtGiftRelDomainList(gtGiftRelReDomainSupQueryResult.getList());
		}
		
		gtGiftReDomain.setGtGiftFileDomainList(gtGiftFileService.queryGiftFilePage(fileMap).getList());
		// The user's redemption rows are selected by send code, member code and gift-user code.
		// Rows whose giftUserrelNum is null are dropped.
		Map<String,Object> amap = getQueryMapParam("giftSendCode,memberBcode,giftUserCode", gtGiftUserReDomain.getGiftSendCode(), gtGiftUserReDomain.getMemberBcode(), gtGiftUserReDomain.getGiftUserCode());
		List<GtGiftUserrelReDomain> gtGiftUserrelDomainArr = gtGiftUserrelService.queryGiftUserrelPage(amap).getList(); 
		List<GtGiftUserrelDomain> gtGiftUserrelDomainList = new ArrayList<GtGiftUserrelDomain>();
		if (null != gtGiftUserrelDomainArr && gtGiftUserrelDomainArr.size() > 0){
			for (GtGiftUserrelReDomain gtGiftUserrelReDomain : gtGiftUserrelDomainArr) {
				if (null != gtGiftUserrelReDomain.getGiftUserrelNum()) {
					gtGiftUserrelDomainList.add(gtGiftUserrelReDomain);
		        }
			}
		}
		gtGiftReDomain.setGtGiftUserrelDomainList(gtGiftUserrelDomainList);
		gtGiftReDomain.setGtGiftUserDomain(gtGiftUserReDomain);
		return gtGiftReDomain;
	}
	
	
	@RequestMapping(value = "updateGiftState.json", name = "更新礼品服务状态")
	@ResponseBody
	public HtmlJsonReBean updateGiftState(String giftId,Integer dataState,Integer oldDataState) {
		// giftId may be a comma-separated id list, and every id gets the same new and old state.
		// The service results are ignored and a plain success bean is returned.
		if (StringUtils.isBlank(giftId)) {
			this.logger.error(CODE + ".updateGiftState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
		String [] id = giftId.split(",");
		for (String singleId : id) {
			gtGiftService.updateGiftState(Integer.valueOf(singleId), dataState, oldDataState);
		}
		return new HtmlJsonReBean();
	}
	
	@RequestMapping(value = "updateGiftPrice.json", name = "更新礼品售价")
	@ResponseBody
	public HtmlJsonReBean updateGiftPrice(String giftId,BigDecimal pricesetNprice) {
		// Both the id and the new price are required, and the id must parse as a single integer.
		if (StringUtils.isBlank(giftId)) {
			this.logger.error(CODE + ".updateGiftPrice", "giftId is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
		if (null == pricesetNprice){
			this.logger.error(CODE + ".updateGiftPrice", "pricesetNprice is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return gtGiftService.updateGiftPrice(Integer.valueOf(giftId), pricesetNprice);
	}

	/**
	 * Reads the channel string from the request as "code,name" and copies the two parts onto the
	 * goods record. Fewer than two comma parts leave the channel fields unset, and parts after the
	 * second are ignored.
	 */
	private void makeChannel(RsResourceGoodsDomain rsResourceGoodsDomain, HttpServletRequest request) {
		if (null == rsResourceGoodsDomain || null == request) {
			return;
		}
		String channelInfo = getChannel(request);
		if (StringUtils.isNotBlank(channelInfo)) {
			String [] s = channelInfo.split(",");
			if (null != s && s.length > 1){
				rsResourceGoodsDomain.setChannelCode(s[0]);
				rsResourceGoodsDomain.setChannelName(s[1]);
			}
		}
	}
	
	/**
	 * 礼包上架操作
	 * @return
	 */
	@RequestMapping(value = "updateGiftShelfState.json", name = "礼包上架操作")
	@ResponseBody
	public HtmlJsonReBean updateGiftShelfState(HttpServletRequest request,String giftId) {
		// Shelving publishes each listed gift as a resource-goods record. A gift is skipped when
		// its tenant already has goods with goodsOrigin "5" and goodsNo equal to its giftCode.
		if (StringUtils.isBlank(giftId)) {
			this.logger.error(CODE + ".updateGiftShelfState", "giftId is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE);
        }
		
		HtmlJsonReBean htmlJsonReBean = null;
		String [] giftIdArray = giftId.split(",");
		for (String gid : giftIdArray) {
			// getGift is used rather than the service directly because make needs the file,
			// related-goods and spec lists that getGift fills in.
			GtGiftReDomain gtGiftReDomain = getGift(Integer.valueOf(gid));
			if (null == gtGiftReDomain){
				this.logger.error(CODE + ".updateGiftShelfState", "gtGiftReDomain is null");
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "gtGiftReDomain");
			}
	        
	        Map<String,Object> map = new HashMap<>();
	        
	        map.put("goodsOrigin", "5");
	        map.put("goodsNo", gtGiftReDomain.getGiftCode());
	        map.put("tenantCode", gtGiftReDomain.getTenantCode());
	        SupQueryResult<RsResourceGoodsReDomain> rsList = rsResourceGoodsService.queryResourceGoodsPage(map);
	        if (null == rsList || null == rsList.getRows() || rsList.getRows().isEmpty()){
	        	
	        	RsResourceGoodsDomain rsResourceGoodsDomain = make(request,gtGiftReDomain);
	            
	            List<RsResourceGoodsDomain> goodsList = new ArrayList<>();
	            goodsList.add(rsResourceGoodsDomain);
	           // The goods are saved through the batch call with a one-item list. A non-blank
	           // errorCode in the reply stops the loop, so later gifts in the list are not
	           // processed, while earlier ones stay shelved.
	           HtmlJsonReBean htmlJsonReBean1 = rsResourceGoodsService.savePassResourceGoodsBatch(goodsList);
	            String rs = htmlJsonReBean1.getErrorCode();
	            if (StringUtils.isNotBlank(rs)) {
	                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "操作失败");
	            }
	            
	            // Once the goods exist, the gift's state is changed by code with the pair 1, 2;
	            // updateGiftLowerState uses 2, 1 for the reverse.
	            htmlJsonReBean = gtGiftService.updateGiftStateByCode(gtGiftReDomain.getTenantCode(), gtGiftReDomain.getGiftCode(), 1, 2);
	        }
		}
		
		// Holds the last state-change result, or null when every gift was skipped because its
		// goods already existed.
		return htmlJsonReBean;
    }
	/**
	 * 礼包下架操作
	 * @return
	 */
	@RequestMapping(value = "updateGiftLowerState.json", name = "礼包下架操作")
	@ResponseBody
    public HtmlJsonReBean updateGiftLowerState(HttpServletRequest request,String giftCode) {
		// Unshelving takes comma-separated gift codes, not ids. It removes the resource goods
		// created by updateGiftShelfState before changing the gift state.
		if (StringUtils.isBlank(giftCode)) {
			this.logger.error(CODE + ".updateGiftLowerState", "giftCode is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE);
		}
		
		HtmlJsonReBean htmlJsonReBean = null;
		String [] giftCodeArray = giftCode.split(",");
		for (String gcode : giftCodeArray) {
			
			// 通过礼包编码查询商品编码
	        Map<String,Object> map = new HashMap<>();
	        String tenantCode = getTenantCode(request);
	        map.put("goodsOrigin", "5");
	        map.put("goodsNo", gcode);
	        map.put("tenantCode", tenantCode);
	        // Goods are found by goodsOrigin "5", goodsNo equal to the gift code, and tenant. Only
	        // the first hit's goodsCode goes into the delete filter; with no hit, the delete is
	        // called with an empty map.
	        SupQueryResult<RsResourceGoodsReDomain> rsResourceGoodsReDomainList = rsResourceGoodsService.queryResourceGoodsPage(map);
	        List<RsResourceGoodsReDomain> list = rsResourceGoodsReDomainList.getList();
	        Map<String, Object> params = new HashMap<>();
	        if (null != list && list.size() != 0){
	        	RsResourceGoodsReDomain rsResourceGoodsReDomain = list.get(0);
	        	params.put("goodsOrigin", "5");
	        	params.put("goodsCode", rsResourceGoodsReDomain.getGoodsCode());
	        	params.put("tenantCode", tenantCode);
	        }
	        HtmlJsonReBean htmlJsonReBean1 = rsResourceGoodsService.delResourceGoodsByCode(params);
			String errorCode = htmlJsonReBean1.getErrorCode();
			// A delete error aborts the loop with "删除商品失败" (deleting goods failed). The gift state
			// changes only after its goods were deleted without error.
			if (StringUtils.isNotBlank(errorCode)) {
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "删除商品失败");
			}
			
	        htmlJsonReBean = gtGiftService.updateGiftStateByCode(tenantCode, gcode, 2, 1);
		}
		return htmlJsonReBean;
	}

	/**
	 * Builds the unsaved resource-goods record for a gift. Names, codes, tree, brand and prices
	 * come from the gift, and owner and tenant from the session and request. Fixed defaults, the
	 * channel, files, related goods and one spec value are then added. Returns null when the gift
	 * or the request is null.
	 */
	private RsResourceGoodsDomain make(HttpServletRequest request, GtGiftReDomain gtGiftReDomain) {
		if (null == gtGiftReDomain || null == request) {
			return null;
		}
		RsResourceGoodsDomain rsResourceGoodsDomain = new RsResourceGoodsDomain();
		
		rsResourceGoodsDomain.setGoodsName(gtGiftReDomain.getGiftName());
		rsResourceGoodsDomain.setGoodsNo(gtGiftReDomain.getGiftCode());
		rsResourceGoodsDomain.setPntreeCode(gtGiftReDomain.getPntreeCode());
		rsResourceGoodsDomain.setPntreeName(gtGiftReDomain.getPntreeName());
		rsResourceGoodsDomain.setClasstreeCode(gtGiftReDomain.getClasstreeCode());
		rsResourceGoodsDomain.setClasstreeName(gtGiftReDomain.getClasstreeName());
		rsResourceGoodsDomain.setPricesetNprice(gtGiftReDomain.getPricesetNprice());
		rsResourceGoodsDomain.setPricesetMakeprice(gtGiftReDomain.getPricesetMakeprice());
		rsResourceGoodsDomain.setBrandCode(gtGiftReDomain.getBrandCode());
		rsResourceGoodsDomain.setBrandName(gtGiftReDomain.getBrandName());
		
		UserSession userSession = getUserSession(request);
		rsResourceGoodsDomain.setMemberCode(userSession.getUserPcode());
		rsResourceGoodsDomain.setMemberName(userSession.getUserName());
		rsResourceGoodsDomain.setTenantCode(getTenantCode(request));
		// Fixed values for every shelved gift: origin "5", type "05", unit "个", weights of 1 and
		// stock fields of 9999.
		rsResourceGoodsDomain.setGoodsOrigin("5");
		rsResourceGoodsDomain.setGoodsType("05");
		rsResourceGoodsDomain.setPricesetMakeshow("1");
		rsResourceGoodsDomain.setPartsnameNumunit("个");
		
		rsResourceGoodsDomain.setGoodsWeight(new BigDecimal("1"));
		rsResourceGoodsDomain.setGoodsSupplyweight(new BigDecimal("1"));
		rsResourceGoodsDomain.setGoodsAhweight(new BigDecimal("1"));
		rsResourceGoodsDomain.setGoodsHangweight(new BigDecimal("1"));
		
		rsResourceGoodsDomain.setGoodsHangnum(new BigDecimal("1"));
		rsResourceGoodsDomain.setGoodsNum(new BigDecimal("9999"));
		rsResourceGoodsDomain.setGoodsAhnum(new BigDecimal("9999"));
		rsResourceGoodsDomain.setGoodsSupplynum(new BigDecimal("9999"));
		
		this.makeChannel(rsResourceGoodsDomain, request);
		
		// Each gift file becomes a goods file, carrying over name, icode, sort, type, sort name,
		// URL and tenant. An empty file list leaves the goods file list unset.
		List<GtGiftFileReDomain> gtGiftFileReDomain = gtGiftReDomain.getGtGiftFileDomainList();
		if(!ListUtil.isEmpty(gtGiftFileReDomain)) {
			List<RsGoodsFileDomain> rsGoodsFileList = new ArrayList<>();
			for(GtGiftFileReDomain gtGiftFile:gtGiftFileReDomain) {
				RsGoodsFileDomain rsGoodsFile = new RsGoodsFileDomain();
				rsGoodsFile.setGoodsFileName(gtGiftFile.getGiftFileFilename());
		        rsGoodsFile.setAppmanageIcode(gtGiftFile.getAppmanageIcode());
		        rsGoodsFile.setGoodsFileSort(gtGiftFile.getGiftFileSort());
		        rsGoodsFile.setGoodsFileType(gtGiftFile.getGiftFileType());
		        rsGoodsFile.setGoodsFilesortName(gtGiftFile.getGiftFilesortName());
		        rsGoodsFile.setGoodsFileUrl(gtGiftFile.getGiftFileFileUrl());
		        rsGoodsFile.setTenantCode(gtGiftFile.getTenantCode());
		        rsGoodsFileList.add(rsGoodsFile);
			}
			rsResourceGoodsDomain.setRsGoodsFileDomainList(rsGoodsFileList);
		}
		
		// Each related-goods row is copied field by field, including SKU data, the three prices,
		// weight, quantity and picture.
		List<GtGiftRelReDomain> gtGiftRelReDomain = gtGiftReDomain.getGtGiftRelDomainList();
		if(ListUtil.isNotEmpty(gtGiftRelReDomain)) {
			List<RsGoodsRelDomain> rsGoodsRelDomainList = new ArrayList<>();
			for(GtGiftRelReDomain gtGiftRel:gtGiftRelReDomain) {
				RsGoodsRelDomain rsGoodsRelDomain = new RsGoodsRelDomain();
				rsGoodsRelDomain.setGoodsRelGcode(gtGiftRel.getGoodsCode());
				rsGoodsRelDomain.setMemberCcode(gtGiftRel.getMemberCcode());
				rsGoodsRelDomain.setMemberCname(gtGiftRel.getMemberCname());
				
				rsGoodsRelDomain.setSkuCode(gtGiftRel.getSkuCode());
				rsGoodsRelDomain.setSkuName(gtGiftRel.getSkuName());
				rsGoodsRelDomain.setSkuNo(gtGiftRel.getSkuNo());
				rsGoodsRelDomain.setSkuShowno(gtGiftRel.getSkuShowno());
				
				rsGoodsRelDomain.setPricesetNprice(gtGiftRel.getPricesetNprice());
				rsGoodsRelDomain.setPricesetMakeprice(gtGiftRel.getPricesetMakeprice());
				rsGoodsRelDomain.setPricesetBaseprice(gtGiftRel.getPricesetBaseprice());
				rsGoodsRelDomain.setGoodsWeight(gtGiftRel.getGoodsWeight());
				
				rsGoodsRelDomain.setGoodsNum(gtGiftRel.getGoodsNum());
				rsGoodsRelDomain.setDataPic(gtGiftRel.getDataPic());
				rsGoodsRelDomain.setDataPicpath(gtGiftRel.getDataPicpath());
				rsGoodsRelDomain.setAppmanageIcode(gtGiftRel.getAppmanageIcode());
				rsGoodsRelDomainList.add(rsGoodsRelDomain);
			}
			rsResourceGoodsDomain.setRsGoodsRelDomainList(rsGoodsRelDomainList);
		}
		
		List<RsSpecValueDomain> rsSpecValueList = new ArrayList<>();
		// Only the first spec of the gift becomes a spec value, billed under the gift code. The
		// spec list must not be empty here; saveGift checks this at creation.
		GtGiftSpecDomain gtGiftSpecDomain = gtGiftReDomain.getGtGiftSpecDomainList().get(0);
		RsSpecValueDomain rsSpecValue = new RsSpecValueDomain();
		rsSpecValue.setSpecCode(gtGiftSpecDomain.getSpecCode());
		rsSpecValue.setSpecName(gtGiftSpecDomain.getSpecName());
		rsSpecValue.setSpecGroupCode(gtGiftSpecDomain.getSpecGroupCode());
		rsSpecValue.setSpecValueBillno(gtGiftReDomain.getGiftCode());
		rsSpecValue.setSpecValueFlag(gtGiftSpecDomain.getSpecValueFlag());
		rsSpecValue.setSpecValueType(gtGiftSpecDomain.getSpecValueType());
		rsSpecValue.setSpecValueValue(gtGiftSpecDomain.getSpecValueValue());
		rsSpecValue.setTenantCode(gtGiftReDomain.getTenantCode());
		rsSpecValueList.add(rsSpecValue);
		rsResourceGoodsDomain.setRsSpecValueDomainList(rsSpecValueList);
		
		return rsResourceGoodsDomain;
	}
	
	/**
	 * 查询礼包服务表信息
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "queryGiftUserPageBB.json", name = "礼品服务分页列表-报表")
	@ResponseBody
	public SupQueryResult<GtGiftUserReDomain> queryGiftUserPageBB(HttpServletRequest request) {
			// Report of the employee (type "1") records of one send batch. giftSendCode is
			// required; without it, null is returned.
			Map<String, Object> param = assemMapParam(request);
			UserSession userSession = getUserSession(request);
			if (null != param) {
				param.put("order", true);
				param.put("fuzzy", true);
			}
			String userType = "1";
			param.put("giftUserType", userType);
			
			Object giftSendCodeStr = param.get("giftSendCode");
			String giftSendCode = "";
			if(null != giftSendCodeStr) {
				giftSendCode = (String)giftSendCodeStr;
			}
			if(StringUtils.isBlank(giftSendCode)) {
				logger.error(CODE+"giftSendCodeStr is null");
				return null;
			}
			
			    //补充公司编码和简称
			    SupQueryResult<GtGiftUserReDomain> gtGiftUserReDomainSupQueryResult = gtGiftUserService.queryGiftUserPage(param);
			    // Company code and short name are taken from the first type "2" record with the
			    // same send code in the request's tenant. They are written onto every employee row
			    // of this page.
			    if(gtGiftUserReDomainSupQueryResult != null && ListUtil.isNotEmpty(gtGiftUserReDomainSupQueryResult.getList())){
			        Map<String,Object> map = new HashMap<>();
			        map.put("tenantCode",param.get("tenantCode"));
			        map.put("giftUserType", "2");
			        map.put("giftSendCode", giftSendCodeStr);
			        SupQueryResult<GtGiftUserReDomain> result = gtGiftUserService.queryGiftUserPage(map);
			        if( result != null && ListUtil.isNotEmpty(result.getList())){
                        for (GtGiftUserReDomain giftUserReDomain : gtGiftUserReDomainSupQueryResult.getList()){
                            giftUserReDomain.setCompanyCode(result.getList().get(0).getMemberBcode());
                            giftUserReDomain.setCompanyShortname(result.getList().get(0).getMemberBname());
                        }
                    }
                }


			Map<String, Object> infoMap = new HashMap<String, Object>();
	        String fileName = "礼包报表明细";
			//导出
			String exportFlag = null != param && null != param.get("exportFlag") ? (String) param.get("exportFlag") : "false";
	    	// Boolean.valueOf is true only for "true" in any letter case. Anything else, or an
	    	// absent exportFlag, returns the page normally.
	    	Boolean flag = Boolean.valueOf(exportFlag);
	    	if(flag) {
		    	// For an export, the send batch supplies the name, batch, count and states for the
		    	// sheet. The file owner is userCode from the request, or otherwise the session
		    	// user code.
		    	GtGiftSendReDomain giftSendByCode = gtGiftSendService.getGiftSendByCode(getTenantCode(request), giftSendCode);
	    		String userCode = null == param.get("userCode") ? null : (String) param.get("userCode");
		        if (StringUtils.isBlank(userCode)) {
		            userCode =  userSession.getUserCode();
		        }
		        infoMap.put("userCode", userCode);
		        List<Map<String, Object>> jsonToList = null;
				infoMap.put("fileName", fileName);
		        infoMap.put("headMap", ExcelExportTemplate.covertGiftUserHeadExcelParam());
		        try{
		        	    List<GtGiftUserReDomain> list = gtGiftUserReDomainSupQueryResult.getList();
		 	            // The rows pass through JSON into plain maps, so makeGiftUserData can
		 	            // replace codes with labels before exportExcel looks values up by column
		 	            // name. Exceptions are logged and the call still returns null, so the
		 	            // sheet is not part of the response.
		 	            String str = JsonUtil.buildNormalBinder().toJson(list);
		 	            jsonToList = JsonUtil.buildNormalBinder().getJsonToListByMap(str, Object.class);
		 	            this.makeGiftUserData(jsonToList,giftSendByCode);
		 	            this.exportExcel(request, param, infoMap, jsonToList);
		        }catch(Exception e) {
		             logger.error(CODE + ".excelExportGiftGoods.exportExcel", "导出异常！", e);
		        }
			    return null;
	    	}
			
			return gtGiftUserReDomainSupQueryResult;
	}
	
	
	/**
	 * 查询礼包服务表信息
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "queryGiftUserPageBus.json", name = "礼品服务分页列表-报表(公司端)")
	@ResponseBody
	public SupQueryResult<GtGiftUserReDomain> queryGiftUserPageBus(HttpServletRequest request) {
		// Company-side alias with identical behaviour.
		return queryGiftUserPageBB(request);
	}

    /**
     * Rewrites each exported row in place: coded fields become Chinese labels, and fields of the
     * send batch are copied in.
     */
    private void makeGiftUserData(List<Map<String, Object>> jsonToList,GtGiftSendReDomain gtGiftSendReDomain) {
    	if(ListUtil.isEmpty(jsonToList)) {
    		return;
    	}
    	for(Map<String, Object> map:jsonToList) {

    	    //状态
        	int dataState = (null == map.get("dataState")?60:(Integer)map.get("dataState"));
        	// A null dataState is replaced by 60, so it ends up as "未知状态:60" (unknown state). The
        	// values 0 to 4 map to not redeemed, redeemed, partly redeemed, received expired
        	// entitlement and not started.
        	if(0 == dataState) {
        		map.put("dataState", "未兑换");
        	}else if(1 == dataState) {
        		map.put("dataState", "已兑换");
        	}else if(2 == dataState) {
        		map.put("dataState", "部分兑换");
        	}else if(3==dataState){
                map.put("dataState","已领取过期权益");
            }else if(4 == dataState) {
                map.put("dataState", "未开始");
            }else {
        		map.put("dataState", "未知状态:"+dataState);
        	}
        	//礼包方式
        	String giftCtype = (null == map.get("giftCtype")?"60":(String)map.get("giftCtype"));
        	// giftCtype "0" becomes "一次" (once) and "1" becomes "多次" (several times). A null value
        	// falls back to "60", as dataState does.
        	if("0".equals(giftCtype)) {
        		map.put("giftCtype", "一次");
        	}else if("1".equals(giftCtype)) {
        		map.put("giftCtype", "多次");
        	}else {
        		map.put("giftCtype", "未知状态:"+giftCtype);
        	}
        	//礼包类型
        	String giftChange = (null == map.get("giftChange")?"60":(String)map.get("giftChange"));
        	// giftUserNum is overwritten with the used amount or count plus a unit. For giftChange
        	// "0" it is giftUserCamt with "元", so 12.5 gives "12.5元"; for "1" it is giftUserCnum
        	// with "个". A null value gives "0元" or "0个", and other giftChange values keep
        	// giftUserNum.
        	if("0".equals(giftChange)) {
        		map.put("giftChange", "金额");
        		if(null == (BigDecimal)map.get("giftUserCamt")){
					map.put("giftUserNum", "0元");
				}else {
					map.put("giftUserNum", map.get("giftUserCamt")+"元");
				}
        	}else if("1".equals(giftChange)) {
        		map.put("giftChange", "数量");
        		if(null == (BigDecimal)map.get("giftUserCnum")){
					map.put("giftUserNum", "0个");
				}else {
					map.put("giftUserNum", map.get("giftUserCnum")+"个");
				}
        	}else {
        		map.put("giftChange", "未知状态:"+giftChange);
        	}
        	
        	//礼包名称
        	map.put("giftSendName", gtGiftSendReDomain.getGiftSendName());
        	
        	//批次号
        	map.put("giftSendBatch", gtGiftSendReDomain.getGiftSendBatch());
        	
        	//约定数
        	map.put("employeeNum", gtGiftSendReDomain.getEmployeeNum());
        	
        	//创建时间
        	map.put("gmtCreate", DateUtil.parseDateTime(gtGiftSendReDomain.getGmtCreate()));
        	
        	//修改时间
        	map.put("gmtModified", DateUtil.parseDateTime(gtGiftSendReDomain.getGmtModified()));
        	
        	//审核状态
            if(0 == gtGiftSendReDomain.getVerifyState().intValue()){
                // Send-level fields are copied next: name, batch, employee count, and create and
                // modify times. Then verifyState 0 to 3 and the send's dataState 0 to 2 become
                // labels; other values leave those keys as they were.
                map.put("verifyState", "待提交");
            }
            if(1 == gtGiftSendReDomain.getVerifyState().intValue()){
                map.put("verifyState", "待审核");
            }
            if(2 == gtGiftSendReDomain.getVerifyState().intValue()){
                map.put("verifyState", "审核通过");
            }
            if(3 == gtGiftSendReDomain.getVerifyState().intValue()){
                map.put("verifyState", "审核失败");
            }

            //发送状态
            if(0 == gtGiftSendReDomain.getDataState().intValue()){
                map.put("sendState", "未发送");
            }
            if(1 == gtGiftSendReDomain.getDataState().intValue()){
                map.put("sendState", "已发送");
            }
            if(2 == gtGiftSendReDomain.getDataState().intValue()){
                map.put("sendState", "已终止");
            }

            //公司简称
            map.put("companyShortname", gtGiftSendReDomain.getCompanyShortname());
    	}
    }

    /**
     * Writes fromDataList as an xls sheet. Header texts come from the showName of each headMap
     * entry, and each row takes, column by column, the value under that entry's dataName. The
     * workbook is written to a temp file, read back as bytes and handed to saveExcel. Each failure
     * is logged and ends the method without an error to the caller.
     */
    public void exportExcel(HttpServletRequest request, Map<String, Object> paramMap, Map<String, Object> infoMap, List<Map<String, Object>> fromDataList){
        logger.info("=======================传入的数量==================="+fromDataList.size());
        logger.error("paramMap-_=+is",paramMap);
        // 必须的参数判断
        if (MapUtil.isEmpty(paramMap) || MapUtil.isEmpty(infoMap)) {
            logger.error("SpringmvnNewController.exportComExcel", "param is null");
            return;
        }
        // 公共参数
        String tenantCode = MapUtils.getString(paramMap, "tenantCode");
        // 必须的参数为空判断
        if (null == infoMap.get("userCode")) {
            // userCode later becomes the file owner, so the export stops without it.
            logger.error("SpringmvnNewController.exportComExcel", "userCode is null");
            return;
        }
        String userCode = (String) infoMap.get("userCode");
        // 获取当前时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        long timeMillis = System.currentTimeMillis();
        // The sheet and file name is the current date as yyyyMMdd, a dash, and the given name,
        // giving the form yyyyMMdd-礼包报表明细.
        String formatData = sdf.format(timeMillis);
        String fileName = null == infoMap.get("fileName") ? "" : (String) infoMap.get("fileName");
        fileName = formatData + "-" + fileName;
        // 准备
        ArrayList<String> excelHeader = new ArrayList<String>();
        Object headMap = infoMap.get("headMap");
        if (null == headMap) {
            logger.error("SpringmvnNewController.exportComExcel.headMap", " =:= " + infoMap);
            return;
        }
        // headMap is turned into a list of maps through a JSON round trip, whatever its original
        // type, so showName and dataName can be read as map keys.
        List<Map<String, Object>> headMapList = JsonUtil.buildNormalBinder().getJsonToListByMap(JsonUtil.buildNormalBinder().toJson(headMap), Object.class);
        if (ListUtil.isEmpty(headMapList)) {
            logger.error("SpringmvnNewController.exportComExcel.headMapList", " is null " + JsonUtil.buildNormalBinder().toJson(headMap));
            return;
        }
        for (Map<String, Object> map : headMapList) {
            String showName = map.get("showName").toString();
            excelHeader.add(showName);
        }
        String [] headers = excelHeader.toArray(new String [excelHeader.size()]);
        // 创建excel
        HSSFWorkbook workbook = new HSSFWorkbook();
        HSSFSheet sheet = workbook.createSheet(fileName);
        HSSFRow row = sheet.createRow((short) 0);
        HSSFCell cell = null;
        for (short i = 0; i < headers.length; i++) {
            cell = row.createCell(i);
            HSSFRichTextString text = new HSSFRichTextString(headers[i]);
            cell.setCellValue(text);
            // Each header cell gets its own style, with a bold 10-point font of the named
            // typeface.
            HSSFCellStyle setBorder = workbook.createCellStyle();
            HSSFFont font = workbook.createFont();
            font.setFontName("仿宋_GB2312");
            font.setFontHeightInPoints((short) 10);
            font.setBold(true);
            setBorder.setFont(font);
            cell.setCellStyle(setBorder);
        }
        // 数据
        List<Object[]> dataList = new ArrayList<>();
        ArrayList<String> data = null;
        for (Map<String, Object> map : fromDataList) {
            data = new ArrayList<String>();
            for (Map<String, Object> map1 : headMapList) {
                String beanName = map1.get("dataName").toString();
                String value = "";
                if (StringUtils.isNotBlank(beanName)) {
                    // Absent values and values whose text is "null" become empty cells, and a
                    // blank dataName gives an empty column.
                    value = null == map.get(beanName) ? "" : String.valueOf(map.get(beanName));
                    if ("null".equals(value)) {
                        value = "";
                    }
                }
                data.add(value);
            }
            // Rows are String arrays in header order, which ExportExcelUtlis.exportExcel fills in
            // below the header row using the given date pattern.
            Object[] array = data.toArray(new String[data.size()]);
            dataList.add(array);
            logger.info("================================数量==================================" + dataList.size());
        }
        
        // 导出操作
        try {
            ExportExcelUtlis.exportExcel(sheet, row, headers, dataList, "yyyy-MM-dd HH:mm:ss", 0);
        } catch (Exception e) {
            logger.error("SpringmvnNewController.exportComExcel.exportExcel", "Exception");
            return;
        }
        // 临时文件
        String fileType = "xls";
        // The temp file is placed in a temp folder two levels above the web root. Its name reuses
        // the dated file name plus ".xls".
        String tempPath = request.getSession().getServletContext().getRealPath("/") + "../../temp/" + fileName + "." + fileType;
        if (StringUtils.isBlank(tempPath)) {
            logger.error("SpringmvnNewController.exportComExcel.tempPath", tempPath);
            return;
        }
        OutputStream outputStream = null;
        // The stream is closed in finally even if writing fails. A write error ends the export
        // before the bytes are read.
        try {
            outputStream = new FileOutputStream(tempPath);
            workbook.write(outputStream);
            outputStream.flush();
        } catch (IOException e) {
            logger.error("SpringmvnNewController.exportComExcel.close", e);
            return;
        }finally {
            if (null != outputStream) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                }
            }
        }
        // excel转字节
        byte[] bytes = null;
        try {
            // The file is read back into bytes for saveExcel, which stores them through the file
            // service under the tenantCode taken from paramMap.
            bytes = ExportExcelUtlis.InputStreamByteArray(tempPath);
        } catch (Exception e) {
            logger.error("SpringmvnNewController.exportComExcel.InputStreamByteArray", "Exception");
            return;
        }
        // 保存到服务器
        this.saveExcel(bytes, fileName, userCode, fileType, tenantCode);
    }
	
    /**
     * 保存到服务器
     * @param bytes
     * @param fileName
     * @param userCode
     */
    public void saveExcel(byte[] bytes, String fileName, String userCode, String fileType, String tenantCode) {
        // 必须的参数判断
        if (null == bytes || bytes.length <= 0 || StringUtils.isBlank(fileName) || StringUtils.isBlank(tenantCode)) {
            logger.error("SpringmvnNewController.exportComExcel.saveExcel", (null == bytes ? 0 : bytes.length) + "-" + fileName + "-" + userCode + "--" + fileType + "-" + tenantCode);
            return;
        }
        
        // Requires non-empty bytes, a file name and a tenantCode. The raw bytes go into the file
        // record and a Base64 copy into the FileBean upload; both are passed to saveFile with the
        // sort "FILE_11".
        FmFileReDomainBean fmFileReDomainBean = new FmFileReDomainBean();
        fmFileReDomainBean.setFileName(fileName);
        fmFileReDomainBean.setFileOwner(userCode);
        fmFileReDomainBean.setFileType("0");
        fmFileReDomainBean.setFileContext(bytes);
        FileBean fileBean = new FileBean();
        fileBean.setBytes(Base64.encodeBase64(bytes));
        fileBean.setFileType(fileType);
        fileBean.setOriginalFilename(fileName);
        fileBean.setSize(1L);
        String fileSort = "FILE_11";
        this.saveFile(fileBean, tenantCode, fileSort, fmFileReDomainBean);
    }
    
    /**
     * Posts the file record and a one-item FileBean list as JSON to the "fm.file.saveFile" call
     * through htmlIBaseService. It then turns the returned fileUrl into a full URL using the
     * tenant's filePath setting. Returns null on null input or on any exception.
     */
    private FmFileReDomainBean saveFile(FileBean fileBean, String tenantCode, String fileSort, FmFileDomainBean fmFileDomainBean) {
        if (null == fmFileDomainBean || null == fileBean) {
            logger.error("SpringmvnNewController.exportComExcel.saveFile", "param is null");
            return null;
        }
        FmFileReDomainBean fmFileReDomainBean = null;
        try {
            PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("fm.file.saveFile");
            fmFileDomainBean.setFileType("0");
            // A blank sort falls back to "FILE_02", and the root path is the tenant code plus "/".
            fmFileDomainBean.setFileSort(StringUtils.isBlank(fileSort) ? "FILE_02" : fileSort);
            fmFileDomainBean.setTenantCode(tenantCode);
            fmFileDomainBean.setRootPath(tenantCode + "/");
            List<FileBean> fileBeanList = new ArrayList<FileBean>();
            fileBeanList.add(fileBean);
            pmap.putParamToJson("fmFileDomainBean", fmFileDomainBean);
            pmap.putParamToJson("fileBeanList", fileBeanList);
            String key = "filePath";
            String settingType = "0";
            fmFileReDomainBean = (FmFileReDomainBean) htmlIBaseService.senReObject(pmap, FmFileReDomainBean.class);
            // The URL prefix is read from the DdFalgSetting-key cache map under
            // "<tenant>-0-filePath". When the tenant has no entry, the same key with the default
            // tenant prefix is used.
            String httpPath = SupDisUtil.getMap("DdFalgSetting-key", tenantCode + "-" + settingType + "-" + key);
            if (StringUtils.isBlank(httpPath)) {
                httpPath = SupDisUtil.getMap("DdFalgSetting-key", "00000000-" + settingType + "-" + key);
            }
            String fileUrl = fmFileReDomainBean.getFileUrl();
            if (StringUtils.isNotBlank(fileUrl)) {
                // A separator is inserted only when fileUrl does not already start with a slash or
                // backslash; prefix P and "a/b.xls" give P + separator + "a/b.xls". The separator
                // is the server's file.separator property, so on Windows it is a backslash.
                String separator = System.getProperties().getProperty("file.separator");
                if (fileUrl.startsWith("/") || fileUrl.startsWith("\\")) {
                    separator = "";
                }
                fmFileReDomainBean.setFileUrl(httpPath + separator + fileUrl);
            }
            // rootPath receives the URL as the service returned it, before the prefix was added.
            fmFileReDomainBean.setRootPath(fileUrl);
        } catch (Exception e) {
            logger.error("SpringmvnNewController.exportComExcel.saveFile", "Exception", e);
            return null;
        }
        return fmFileReDomainBean;
    }
	

}
