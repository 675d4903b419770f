package cn.com.qj.bff.controller.order;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.OcConsumeBigData;
import cn.com.qj.bff.domain.oc.OcContractReDomain;
import cn.com.qj.bff.domain.order.MatrixToImageWriter;
import cn.com.qj.bff.domain.pm.PmCheckBean;
import cn.com.qj.bff.domain.pm.PmContractGoodsDomain;
import cn.com.qj.bff.domain.pm.PmUserCouponReDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.service.oc.OcContractService;
import cn.com.qj.bff.service.rs.RsSkuService;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.springmvc.SpringmvnNewController;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.itextpdf.text.pdf.qrcode.ErrorCorrectionLevel;
import com.talvibex.laser.service.suppercore.cache.dis.SupDisUtil;
import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;
import com.talvibex.laser.service.tool.codec.Base64;
import com.talvibex.laser.service.tool.util.JsonUtil;
import com.talvibex.laser.service.tool.util.ListUtil;
import com.talvibex.laser.service.tool.util.MD5Util;
import com.talvibex.laser.service.tool.util.MapUtil;
import com.talvibex.laser.service.tool.util.StringUtils;

import java.io.ByteArrayOutputStream;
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

    @Autowired
    private RsSkuService rsSkuService;

    public List<PmUserCouponReDomain> queryUserConByGoodsCom(HttpServletRequest request, String pmContractGoodsDomainListStr, String memberBcode,String contractPmode,String channelCode) {
        if (StringUtils.isBlank(pmContractGoodsDomainListStr)) {
            logger.error(CODE + ".queryUserConByGoodsCom", "param is null");
            return null;
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            return null;
        }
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
            RsSkuReDomain skuByCode = rsSkuService.getSkuByCode(map);
            if (!"24".equals(skuByCode.getGoodsType()) && !"26".equals(skuByCode.getGoodsType())) {
                newpmContractGoodsDomainList.add(pmContractGoodsDomain);
            }
        }
        if (ListUtil.isEmpty(newpmContractGoodsDomainList)) {
            logger.error(CODE + ".queryUserConByGoodsCom", "newpmContractGoodsDomainList is null");
            return null;
        }
        PmCheckBean pmCheckBean = ocContractService.getPmCheckBean(getPmChannel(request), getProappCode(request), getTenantCode(request), userSession.getUserPcode(),
                userSession.getMerberCompname(), userSession.getUserName(), contractPmode);
        if(StringUtils.isNotBlank(channelCode)){
            pmCheckBean.setChannelCode(channelCode);
        }
        return ocContractService.queryUserCon(newpmContractGoodsDomainList, pmCheckBean);
    }

    public SupQueryResult<OcConsumeBigData> queryAllUserOcConsumeBigDataPageCom(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        return ocContractService.queryAllUserOcConsumeBigDataPage(param);
    }

    public List<OcConsumeBigData> queryAllOcConsumeBigDataByDayCom(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        return ocContractService.queryAllOcConsumeBigDataByDay(param);
    }

    public SupQueryResult<OcConsumeBigData> queryAllOcConsumeBigDataForSellerPageCom(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        return ocContractService.queryAllOcConsumeBigDataForSellerPage(param);
    }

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
        return new HtmlJsonReBean(url);
    }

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
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
            // 生成二维码的矩阵数据
            BitMatrix bitMatrix = qrCodeWriter.encode(url, BarcodeFormat.QR_CODE, width, height, hints);

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            MatrixToImageWriter.writeToStream(bitMatrix, "PNG", out);
            text = Base64.encodeBase64String(out.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        }
        logger.error(CODE + ".getOrderInvUrlForPlatCom.text", text);
        return new HtmlJsonReBean(text);
    }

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


    protected List<String> getcodeStrList(String codesStr) {
        String[] codeStr = codesStr.split(",");
        List<String> codeList = new ArrayList<>();
        for (String code : codeStr
                ) {
            codeList.add(code);
        }
        return codeList;
    }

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

    public String sendUpdateContracbal(String contractBillcode, String fundType, String feeName,String tenantCode,Map<String,Object> map) {
        return ocContractService.sendUpdateContracbal(contractBillcode, fundType, feeName, tenantCode,map);
    }

    /**
     *导出设置
     */
    public static List<Map<String,Object>> covertToatalPSumSExcelParam(){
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


}
