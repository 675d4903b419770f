package cn.com.qj.bff.controller.order;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.CmChannelClearReDomain;
import cn.com.qj.bff.domain.oc.ExcelExportTemplate;
import cn.com.qj.bff.domain.oc.OcContractDomain;
import cn.com.qj.bff.domain.oc.OcContractGoodsDomain;
import cn.com.qj.bff.domain.oc.OcContractReDomain;
import cn.com.qj.bff.domain.oc.OcHjDomain;
import cn.com.qj.bff.domain.oc.OcPackageDomain;
import cn.com.qj.bff.domain.oc.OcRefundReDomain;
import cn.com.qj.bff.domain.oc.SkuDomain;
import cn.com.qj.bff.domain.oc.TypeBean;
import cn.com.qj.bff.domain.order.FareBean;
import cn.com.qj.bff.service.oc.OcCflowNodeService;
import cn.com.qj.bff.service.oc.OcContractEngineService;
import cn.com.qj.bff.service.oc.OcContractService;
import cn.com.qj.bff.service.oc.OcRefundService;
import cn.com.qj.bff.service.oc.OcShoppingService;
import cn.com.qj.bff.springmvc.SpringmvnNewController;
import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;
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

    /**
     * 定义编码常量CODE
     */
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
    private OcRefundService ocRefundService;
    /**
     * 下一步-》共有
     * 
     * @param request
     * @param contractBillcode
     * @param dateState        当前数据状态
     * @return
     */
    public HtmlJsonReBean sendContractNextCom(HttpServletRequest request, String contractBillcode, Integer dateState, boolean buy) {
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
            htmlJsonReBean = calculateFreightFareCom(request, shoppingGoodsIdStr, skuIdStr, areaCode, memberBcode);
            if (null != htmlJsonReBean && htmlJsonReBean.isSuccess()) {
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
        ocContractDomain.setMemberBcode(StringUtils.isBlank(memberBcode) ? userSession.getUserPcode() : memberBcode);
        ocContractDomain.setTenantCode(getTenantCode(request));
        BigDecimal fare;
        try {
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
        String excelTemplate = null != param && null != param.get("excelTemplate") ? (String) param.get("excelTemplate") : "";
        Boolean flag = Boolean.valueOf(exportFlag);
        if (flag) {
            Map<String, Object> infoMap = new HashMap<String, Object>();
            UserSession userSession = getUserSession(request);
            String userCode = null == userSession ? "" : userSession.getUserCode();
            if ("dimension".equals(excelTemplate)) {
                infoMap.put("headMap", ExcelExportTemplate.covertDimensionOrderHeadExcelParam());
            }
            infoMap.put("userCode", userCode);
            infoMap.put("fileName", fileName);
            logger.error(CODE + ".queryContractPageComse.1111", param + "=:=" + infoMap + excelTemplate);
            try {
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
        String excelTemplate = null != param && null != param.get("excelTemplate") ? (String) param.get("excelTemplate") : "";
        Boolean flag = Boolean.valueOf(exportFlag);
        if (flag) {
            if (StringUtils.isBlank(fileName)) {
                fileName = "订单列表";
            }
            UserSession userSession = getUserSession(request);
            String userCode = null == userSession ? "" : userSession.getUserCode();
            Map<String, Object> infoMap = new HashMap<String, Object>();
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
                exportComExcel(request, param, infoMap, "oc.contract.queryContractPageReDomain", excelTemplate);
            } catch (Exception e) {
                logger.error(CODE + ".queryContractPageCom.exportExcel", "导出异常！", e);
            }
            return null;
        }
        SupQueryResult<OcContractReDomain> queryResult = ocContractService.queryContractPageReDomain(param);
        makeGoodsReceiptPhoneByList(queryResult);
        return queryResult;
    }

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


    public static String mobileEncrypt(String mobile) {
        if (StringUtils.isEmpty(mobile) || (mobile.length() != 11)) {
            return mobile;
        }
        return mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    protected SupQueryResult<OcContractReDomain> queryContractPage(HttpServletRequest request, String fileName, Map<String, Object> param) {

        SupQueryResult<OcContractReDomain> ocContract = ocContractService.queryContractPageReDomain(param);
        logger.error(CODE + ".queryContractPage . PARAM IS ", param);
        if (null==ocContract||ListUtil.isEmpty(ocContract.getList())) {
            return new SupQueryResult();
        }
        Map<String, Object> map = new HashMap<>();
        List<OcHjDomain> resultList = new ArrayList<>();
        for (OcContractReDomain ocContractReDomain : ocContract.getList()) {
            map.put("businessOrderno", ocContractReDomain.getContractBillcode());
            map.put("tenantCode", "2020060600000001");
            SupQueryResult<CmChannelClearReDomain> cmChannel = ocCflowNodeService.querychannelPage(map);
            if (ListUtil.isEmpty(cmChannel.getList())) {
                continue;
            }
            logger.error(CODE + ".queryContractPage.CMCHANNEL IS", JsonUtil.buildNormalBinder().toJson(cmChannel.getList()));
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
                        for (OcPackageDomain ocp : pgList) {
                            ocHjDomain.setPackageFare(ocp.getPackageFare());
                        }
                    }
                    resultList.add(ocHjDomain);
                }
            }
        }

        if (param.get("exportFlag") != null && param.get("exportFlag").equals("true")) {
            Map infoMap = new HashMap<String, Object>();
            UserSession userSession = getUserSession(request);
            infoMap.put("fileName", "商户号");
            infoMap.put("userCode", userSession.getUserCode());
            infoMap.put("headMap", ExcelExportTemplate.covertMensionmerchantsHHeadExcelParam());
            logger.error(CODE + ".queryContractPage HEADMAP IS", infoMap);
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

    protected Map<String, Object> covertMapWtitee(OcContractGoodsDomain ocContractGoodsDomain) {
        Map<String, Object> orderMaps = new HashMap<String, Object>();
        orderMaps.put("goodsNo", ocContractGoodsDomain.getGoodsNo());
        orderMaps.put("goodsName", ocContractGoodsDomain.getGoodsName());
        return orderMaps;
    }
}
