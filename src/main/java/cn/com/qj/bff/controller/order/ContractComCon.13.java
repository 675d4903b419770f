package cn.com.qj.bff.controller.order;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.util.ExportExcelUtlis;
import cn.com.qj.bff.domain.fm.FmFileDomainBean;
import cn.com.qj.bff.domain.fm.FmFileReDomainBean;
import cn.com.qj.bff.springmvc.SpringmvnNewController;
import com.talvibex.laser.service.suppercore.cache.dis.SupDisUtil;
import com.talvibex.laser.service.suppercore.file.FileBean;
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

public class ContractComCon extends SpringmvnNewController {

	/**
	 * 通过文件服务保存文件，并拼接可访问的文件地址
	 */
	private  FmFileReDomainBean saveFile(FileBean fileBean, String tenantCode, String fileSort, FmFileDomainBean FmFileDomainBeanBean) {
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
