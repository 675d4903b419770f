package cn.com.qj.bff.controller.um;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.um.UmUserDomainBean;
import cn.com.qj.bff.domain.um.UmUserReDomainBean;
import cn.com.qj.bff.domain.um.UmUserinfoDataReDomin;
import cn.com.qj.bff.domain.um.UmUserinfoDomainBean;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.domain.um.UmUserinfoapplyDomain;
import cn.com.qj.bff.domain.um.UmUserinfoapplyQuaDomain;
import cn.com.qj.bff.domain.um.UmUserinfoapplyReDomain;
import cn.com.qj.bff.service.um.UserBaseService;
import cn.com.qj.bff.service.um.UserService;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;
import com.talvibex.laser.service.tool.util.DateUtil;
import com.talvibex.laser.service.tool.util.JsonUtil;
import com.talvibex.laser.service.tool.util.ListUtil;
import com.talvibex.laser.service.tool.util.StringUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFDataFormat;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/web/um/userservice", name = "用户")
public class UserserviceCon extends UserComCon {
    private static String CODE = "um.userservice.con";
	
	@Autowired
	private UserService userService;

	@Autowired
	private UserBaseService userBaseService;

	@RequestMapping(value = "getUserinfoSaveNewBigData.json", name = "新增会员数据查看-根据日期")
	@ResponseBody
	public List<UmUserinfoDataReDomin> getUserinfoSaveNewBigData(HttpServletRequest request) {
		Map<String, Object> params = assemMapParam(request);
		if (null == params) {
			return null;
		}
		return userService.queryUserinfoSaveNewBigData(params);
	}

	@RequestMapping(value = "queryUserinfoProvinceBigData.json", name = "会员地区分布数据查看")
	@ResponseBody
	public List<UmUserinfoDataReDomin> queryUserinfoProvinceBigData(HttpServletRequest request) {
		Map<String, Object> params = assemMapParam(request);
		if (null == params) {
			return null;
		}
		return userService.queryUserinfoProvinceBigData(params);
	}

	@RequestMapping(value = "queryUserinfoLevelBigData.json", name = "会员等级数据查看")
	@ResponseBody
	public List<UmUserinfoDataReDomin> queryUserinfoLevelBigData(HttpServletRequest request) {
		Map<String, Object> params = assemMapParam(request);
		if (null == params) {
			return null;
		}
		return userService.queryUserinfoLevelBigData(params);
	}

	@RequestMapping(value = "saveUserinfoAndVdExcel.json", name = "导出所有用户账户信息展示")
	@ResponseBody
	public HtmlJsonReBean saveUserinfoAndVdExcel(HttpServletRequest request, HttpServletResponse response) {
		HSSFWorkbook wb = new HSSFWorkbook();
		HSSFSheet sheet = wb.createSheet("会员保证金明细");
		sheet.setDefaultRowHeight((short) 512);
		sheet.setDefaultColumnWidth(25);
		// header row
		HSSFRow row = sheet.createRow(0);
		HSSFCellStyle style = wb.createCellStyle();
		HSSFFont font = wb.createFont();
		font.setFontName("宋体");
		font.setFontHeightInPoints((short) 14);
		style.setFont(font);
		HSSFCell cell = row.createCell(0);
		cell.setCellValue("公司名称");
		cell.setCellStyle(style);
		cell = row.createCell(1);
		cell.setCellValue("手机号");
		cell.setCellStyle(style);
		cell = row.createCell(2);
		cell.setCellValue("保证金总额");
		cell.setCellStyle(style);
		cell = row.createCell(3);
		cell.setCellValue("冻结金额");
		cell.setCellStyle(style);
		cell = row.createCell(4);
		cell.setCellValue("类型");
		cell.setCellStyle(style);
		cell = row.createCell(5);
		cell.setCellValue("更新时间");
		cell.setCellStyle(style);
		SupQueryResult<UmUserinfoReDomainBean> umUserinfoReDomainResult = queryUserinfoVdCom(request, null);
		int i = 0;
		String vdType = "";
		HSSFCellStyle hssfCellStyleDate = wb.createCellStyle();
		HSSFDataFormat df = wb.createDataFormat();
		hssfCellStyleDate.setDataFormat(df.getFormat("yyyy-MM-dd HH:mm:ss"));
		hssfCellStyleDate.setFont(font);
		for (UmUserinfoReDomainBean umUserinfoBean : umUserinfoReDomainResult.getList()) {
			i++;
			// merchants hold both buyer and seller deposits
			if (StringUtils.isNotBlank(umUserinfoBean.getUserinfoQuality())
					&& umUserinfoBean.getUserinfoQuality().contains("merchant")) {
				vdType = "买家保证金，卖家保证金";
			} else {
				vdType = "买家保证金";
			}
			row = sheet.createRow(i);
			HSSFCell cell10 = row.createCell(0);
			HSSFCell cell11 = row.createCell(1);
			HSSFCell cell12 = row.createCell(2);
			HSSFCell cell13 = row.createCell(3);
			HSSFCell cell14 = row.createCell(4);
			HSSFCell cell15 = row.createCell(5);
			cell10.setCellValue(umUserinfoBean.getUserinfoCompname());
			cell11.setCellValue(umUserinfoBean.getUserinfoPhone());
			cell12.setCellValue(null != umUserinfoBean.getVdSum()
					&& umUserinfoBean.getVdSum().compareTo(new BigDecimal(0)) != 0
					? umUserinfoBean.getVdSum().doubleValue() : 0.0);
			cell13.setCellValue(null != umUserinfoBean.getVdFrozenSum()
					&& umUserinfoBean.getVdFrozenSum().compareTo(new BigDecimal(0)) != 0
					? umUserinfoBean.getVdFrozenSum().doubleValue() : 0.0);
			cell14.setCellValue(vdType);
			cell15.setCellValue(DateUtil.dateToDate(umUserinfoBean.getGmtModified(), "yyyy-MM-dd HH:mm:ss"));
			cell10.setCellStyle(style);
			cell11.setCellStyle(style);
			cell12.setCellStyle(style);
			cell13.setCellStyle(style);
			cell14.setCellStyle(style);
			cell15.setCellStyle(hssfCellStyleDate);
		}
		try {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
			String dateStr = simpleDateFormat.format(new Date());
			String filename = "导出结果(" + dateStr + ").xls";
			response.setHeader("Content-Type", "application/vnd.ms-excel;charset=UTF-8");
			response.setHeader("Content-Disposition", "attachment;filename=" + filename);
			OutputStream out = response.getOutputStream();
			wb.write(out);
			out.close();
		} catch (IOException e) {
			logger.error(CODE + ".saveUserinfoAndVdExcel.json", e);
		}
		return new HtmlJsonReBean("操作成功");
	}

	@RequestMapping(value = "updateUCode.json", name = "生成用户码")
	@ResponseBody
	public HtmlJsonReBean updateUCode(HttpServletRequest request) {
		UserSession userSession = getUserSession(request);
		if (null == userSession) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"userSession is null");
		}

		String userinfoCode = userSession.getUserPcode();
		String tenantCode = getTenantCode(request);
		return userService.updateUserUcode(null,userinfoCode,tenantCode);
	}

	@RequestMapping(value = "queryUserApplyPageByToAudit.json", name = "平台查询待审核资质分页列表")
	@ResponseBody
	public SupQueryResult<UmUserinfoReDomainBean> queryUserApplyPageByToAudit(HttpServletRequest request) {
		return queryUserOtherPage(request,null,4);
	}

	public SupQueryResult<UmUserinfoReDomainBean> queryUserOtherPage(HttpServletRequest request,String userinfoParentCode,Integer dataState){
		UserSession userSession = getUserSession(request);
		if (null == userSession || StringUtils.isBlank(userSession.getUserPcode())) {
			logger.error(CODE + ".queryUserApplyPageByToAudit", "userSession is null");
			return null;
		}
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy",true);
			param.put("userinfoParentCode",userinfoParentCode);
			param.put("tenantCode", getTenantCode(request));
			param.put("dataState",dataState);
		}
		return userService.queryUserinfoPage(param);

	}

    @RequestMapping(value = "queryDutyParagraphCheck.json", name = "校验税号")
    @ResponseBody
    public HtmlJsonReBean queryDutyParagraphCheck(HttpServletRequest request,String dutyParagraph) {
        if(StringUtils.isBlank(dutyParagraph)){
			return new HtmlJsonReBean("error", "dutyParagraph is null");
		}
		Map<String, Object> param = assemMapParam(request);
		param.put("userinfoapplyQuaKey", "userinfo_userinfoTaun");
		SupQueryResult<UmUserinfoapplyQuaDomain> umUserinfoapplyQuaDomainSupQueryResult = userService.queryUserinfoapplyQuaPage(param);
		if (ListUtil.isEmpty(umUserinfoapplyQuaDomainSupQueryResult.getList())){
			return new HtmlJsonReBean(true);
		}
		Boolean falg = true;
		for (UmUserinfoapplyQuaDomain umUserinfoapplyQuaDomain:umUserinfoapplyQuaDomainSupQueryResult.getList()){
			if (dutyParagraph.equals(umUserinfoapplyQuaDomain.getUserinfoapplyQuaVaule())){
				falg = false;
				break;
			}
		}
		return new HtmlJsonReBean(falg);
	}

	@RequestMapping(value = "queryUserPageSecond.json", name = "平台查询自己用户分页列表")
	@ResponseBody
	public SupQueryResult<UmUserReDomainBean> queryUserPageSecond(HttpServletRequest request) {
		UserSession userSession = getUserSession(request);
		String userPcode = userSession.getUserPcode();
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
			param.put("userPcode",userPcode);
		}
		return userService.queryUserPage(param);
	}

	@RequestMapping(value = "deleteUserserviceStr.json", name = "删除用户")
	@ResponseBody
	public HtmlJsonReBean deleteUserserviceStr(String userId){
		return deleteUserser(userId);
	}
	@RequestMapping(value = "queryUserAdminPageStr.json", name = "查询当前用户操作员列表")
	@ResponseBody
	public SupQueryResult<UmUserReDomainBean> queryUserAdminPageStr(HttpServletRequest request) {
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		String userPcode = getMerchantCode(request);
		param.put("userPcode",userPcode);
		return userService.queryUserPage(param);
	}

	@RequestMapping(value = "updateUserserviceStateStr.json", name = "更新用户状态")
	@ResponseBody
	public HtmlJsonReBean updateUserserviceStateStr(String userId){
		return enableUserCommon(userId);
	}

	@RequestMapping(value = "saveUserserviceByPcodeStr.json", name = "根据Pcode增加用户")
	@ResponseBody
	public HtmlJsonReBean saveUserserviceByPcodeStr(HttpServletRequest request,UmUserDomainBean userserviceDomainBean){
		if (null == userserviceDomainBean || null == getUserSession(request)) {
			logger.error(CODE + ".saveUserserviceByPcodeByOwner", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		userserviceDomainBean.setUserPcode(getUserSession(request).getUserPcode());
		return saveUserByPcodeCommon(request,userserviceDomainBean);
	}

	@RequestMapping(value = "updateUserserviceStr.json", name = "更新用户")
	@ResponseBody
	public HtmlJsonReBean updateUserserviceStr(HttpServletRequest request,UmUserDomainBean userserviceDomainBean){
		return updateUserCommon(request,userserviceDomainBean);
	}

	@RequestMapping(value = "updatePswStr.json", name = "管理员修改密码")
	@ResponseBody
	public HtmlJsonReBean updatePswStr(HttpServletRequest request){
		return updateUserPwdCommon(request);
	}

	@RequestMapping(value = "stoppedUserserviceStr.json", name = "停用操作员")
	@ResponseBody
	public HtmlJsonReBean stoppedUserserviceStr(HttpServletRequest request, String userId){
       return stoppedUserCommon(request,userId);
	}

	@RequestMapping(value = "queryUserPageStr.json", name = "平台查询自己用户分页列表")
	@ResponseBody
	public SupQueryResult<UmUserReDomainBean> queryUserPageStr(HttpServletRequest request) {
		UserSession userSession = getUserSession(request);
		String userPcode = userSession.getUserPcode();
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
			param.put("userPcode",userPcode);
		}
		return userService.queryUserPage(param);
	}

	@RequestMapping(value = "updateUserinfo.json", name = "更新会员")
	@ResponseBody
	public HtmlJsonReBean updateUserinfo(HttpServletRequest request, String userinfojson) {
		if (StringUtils.isBlank(userinfojson)) {
			logger.error(CODE + ".updateUserinfo", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		UmUserinfoDomainBean umUserinfoDomainBean = (UmUserinfoDomainBean) JsonUtil.buildNormalBinder().getJsonToObject(userinfojson, UmUserinfoDomainBean.class);
		umUserinfoDomainBean.setTenantCode(getTenantCode(request));
		return userService.updateUserinfo(umUserinfoDomainBean);
	}



	@RequestMapping(value = "saveUserBuyAndVerification.json", name = "注册会员（加验证，需要审核）")
	@ResponseBody
	public HtmlJsonReBean saveUserBuyAndVerification(HttpServletRequest request,String userinfoJosn,String code) {
		if (StringUtils.isBlank(userinfoJosn)||StringUtils.isBlank(code)) {
			logger.error(CODE + ".saveUserMerchantByQuality", "userinfoJosn is null");
			return new HtmlJsonReBean("error", "参数为空");
		}
		UmUserDomainBean umUserDomainBean = (UmUserDomainBean) JsonUtil.buildNormalBinder().getJsonToObject(userinfoJosn, UmUserDomainBean.class);
		//申请资质表
		UmUserinfoapplyDomain umUserinfoapplyDomain = new UmUserinfoapplyDomain();
		umUserinfoapplyDomain.setUserinfoapplyType(0);
		umUserinfoapplyDomain.setQualityCode("buy");
		umUserinfoapplyDomain.setQualityName("买家");
		List<UmUserinfoapplyDomain> umUserinfoapplyDomainList = new ArrayList<>();
		umUserinfoapplyDomainList.add(umUserinfoapplyDomain);
		umUserDomainBean.setUmUserinfoapplyDomainList(umUserinfoapplyDomainList);

		return checkAndCodeVerification(request,umUserDomainBean,code,"buy");
	}

	@RequestMapping(value = "saveUserinfoApplyPmu.json", name = "申请摄影师")
	@ResponseBody
	public HtmlJsonReBean saveUserinfoApplyPmu(HttpServletRequest request, String umUserinfoapplyStr){
		if (StringUtils.isEmpty(umUserinfoapplyStr)){
			return null;
		}
		UmUserinfoapplyDomain umUserinfoapplyDomain = (UmUserinfoapplyDomain) JsonUtil.buildNormalBinder().getJsonToObject(umUserinfoapplyStr,UmUserinfoapplyDomain.class);
		UserSession userSession = getUserSession(request);
		umUserinfoapplyDomain.setUserinfoCode(userSession.getUserPcode());
		if (null == umUserinfoapplyDomain || StringUtils.isBlank(umUserinfoapplyDomain.getUserinfoCode())) {
			logger.error(CODE + ".saveUserinfoApplyPmu", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return saveUserinfoapplyCom1(request,umUserinfoapplyDomain.getUserinfoCode(),umUserinfoapplyDomain);
	}

	private HtmlJsonReBean saveUserinfoapplyCom1(HttpServletRequest request,String userinfoCode,UmUserinfoapplyDomain umUserinfoapplyDomain){
		if (null == umUserinfoapplyDomain) {

			return null;
		}
		umUserinfoapplyDomain.setUserinfoapplyId(null);
		umUserinfoapplyDomain.setUserinfoapplyCode(null);

		String tenantCode = getTenantCode(request);
		UmUserinfoReDomainBean userinfoByCode = userService.getUserinfoByCode(userinfoCode,tenantCode);
		if (null == userinfoByCode) {
			return null;
		}
		if (null == umUserinfoapplyDomain.getUserinfoType()){
			umUserinfoapplyDomain.setUserinfoType(userinfoByCode.getUserinfoType());
		}

		umUserinfoapplyDomain.setTenantCode(tenantCode);
		umUserinfoapplyDomain.setUserinfoapplyType(0);
		umUserinfoapplyDomain.setUserinfoCode(userinfoByCode.getUserinfoCode());
		umUserinfoapplyDomain.setUserinfoCompname(userinfoByCode.getUserinfoCompname());
		umUserinfoapplyDomain.setUserinfoPhone(userinfoByCode.getUserinfoPhone());
		umUserinfoapplyDomain.setQualityCode("pmu");
		String roleCode = userBaseService.getQualityCode(tenantCode,"pmu");
		umUserinfoapplyDomain.setRoleCode(roleCode);
		if (ListUtil.isNotEmpty(umUserinfoapplyDomain.getUmUserinfoapplyQuaList())){
			for(UmUserinfoapplyQuaDomain umUserinfoapplyQuaDomain:umUserinfoapplyDomain.getUmUserinfoapplyQuaList()){
				umUserinfoapplyQuaDomain.setUserinfoapplyQuaVaule1(String.valueOf(umUserinfoapplyDomain.getUserinfoapplyType()));
			}
		}
		return userService.saveUserinfoapply(umUserinfoapplyDomain);
	}

	@RequestMapping(value = "queryUserinfoapplyPageForPmu.json", name = "摄影师资质认证列表")
	@ResponseBody
	public SupQueryResult<UmUserinfoapplyReDomain> queryUserinfoapplyPageForPmu(HttpServletRequest request) {
		Map<String, Object> map = assemMapParam(request);
		if (null != map) {
			map.put("order", true);
			map.put("fuzzy", true);
		}
		map.put("qualityCode","pmu");
		return userService.queryUserinfoapplyPage(map);
	}

	@RequestMapping(value = "queryUserPmuPageByPlat.json", name = "查询平台摄影师分页列表")
	@ResponseBody
	public SupQueryResult<UmUserinfoReDomainBean> queryUserGroupPageByPlat(HttpServletRequest request,String userinfoQuality) {
		Map<String, Object> param = assemMapParam(request);
		param.put("userinfoQuality", "pmu");
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy",true);
		}
		return userService.queryUserinfoPage(param);
	}

}
