package cn.com.qj.bff.controller.order;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.OcContractReDomain;
import cn.com.qj.bff.domain.oc.OcContractSettlDomain;
import cn.com.qj.bff.domain.oc.OcContractSubReDomain;
import cn.com.qj.bff.domain.oc.OcPackageDomain;
import cn.com.qj.bff.domain.oc.PackageExpressDomain;
import cn.com.qj.bff.service.da.DaOrderTotalService;
import cn.com.qj.bff.service.oc.OcContractEngineService;
import cn.com.qj.bff.service.oc.OcContractService;
import cn.com.qj.bff.service.oc.OcContractSubService;
import cn.com.qj.bff.springmvc.SpringmvnNewController;
import com.talvibex.laser.service.suppercore.cache.dis.SupDisUtil;
import com.talvibex.laser.service.tool.util.BeanUtils;
import com.talvibex.laser.service.tool.util.ListUtil;
import com.talvibex.laser.service.tool.util.StringUtils;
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
    protected OcContractEngineService ocContractEngineService;
    @Autowired
    private OcContractSubService ocContractSubService;
    @Autowired
    private DaOrderTotalService daOrderTotalService;

    public HtmlJsonReBean getContrantSub(HttpServletRequest request, String contractBillcode, String contractSubCode, Integer errDataState, Integer newDataState) {
        if (StringUtils.isBlank(contractBillcode) || StringUtils.isBlank(contractSubCode)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单编号为空");
        }
        String tenantCode = this.getTenantCode(request);
        long lastTimer = System.currentTimeMillis();
        long timeExpire = 10000L;
        String DisKey = "ocContractSub-state-" + contractSubCode + tenantCode;
        Integer dataState = null;
        Map<String, Object> map = new HashMap<>();
        map.put("contractBillcode", contractBillcode);
        map.put("tenantCode", tenantCode);
        //启动一次判断记录中是否存在状态
        HtmlJsonReBean htmlJsonReBean = this.checkDataState(errDataState, newDataState, DisKey, map);
        if (null != htmlJsonReBean) {
            return htmlJsonReBean;
        }

        while (!checkErrorDataState(dataState, errDataState, newDataState) && !checkOkDataState(dataState, errDataState, newDataState)) {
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
            try {
                Thread.sleep(50L);
            } catch (InterruptedException e) {
                logger.error(CODE + ".syncContractState.sleep.ex", e);
            }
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
            if (!checkOkDataState(dataState, errDataState, newDataState)) {
                if (checkErrorDataState(dataState, errDataState, newDataState)) {
                    logger.error(CODE, "---------------------订单处理失败----------------" + "dataState" + dataState + "errDataState" + errDataState + "newDataState" + newDataState);
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单处理失败");
                }
                continue;
            }
            OcContractReDomain contractReDomain = ocContractService.getContractOneByCode(map);
            if (contractReDomain == null) {
                logger.error(CODE + ".syncContractState.con", "订单不存在" + contractBillcode);
                break;
            }
            sendOrderBigData(contractReDomain);
            dataState = contractReDomain.getDataState();
            if (checkOkDataState(dataState, errDataState, newDataState)) {
                return new HtmlJsonReBean(this.getContract(contractReDomain));
            }
        }

        return new HtmlJsonReBean("-2", "订单状态未变化", "no");
    }

    public HtmlJsonReBean getContrant(HttpServletRequest request, String contractBillcode, Integer errDataState, Integer newDataState) {
        for (int i = 0; i < 10; i++) {
            logger.error(CODE + ".getContrant", "==========================================================================");
        }
        logger.error(CODE + ".getContrant", "contractBillcode->" + contractBillcode);
        if (StringUtils.isBlank(contractBillcode)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单编号为空");
        }
        String tenantCode = this.getTenantCode(request);
        long lastTimer = System.currentTimeMillis();
        long timeExpire = 30000L;

        //先尝试从缓存中找到订单的状态
        String DisKey = "ocContract-state-" + contractBillcode + tenantCode;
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
            contractReDomain =null;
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

        if (checkOkDataState(dataState, errDataState, newDataState)){
            return new HtmlJsonReBean(this.getContract(contractReDomain));
        }
        return new HtmlJsonReBean("-2", "订单状态未变化", "no");
    }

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

    public HtmlJsonReBean checkDataState(Integer errDataState, Integer newDataState, final String DisKey, Map<String, Object> map) {
        String str = SupDisUtil.getRemot(DisKey);
        Integer dataState = null;
        OcContractReDomain contractReDomain = null;
        if (StringUtils.isNotBlank(str) && !"null".equals(str)) {
            dataState = Integer.valueOf(str);
        } else {
            contractReDomain = ocContractService.getContractModelByCodes(map);
            if (contractReDomain == null) {
                return null;
            }
            dataState = contractReDomain.getDataState();
        }
        if (checkErrorDataState(dataState, errDataState, newDataState)) {
            logger.error(CODE, "订单处理失败--------------------" + "dataState" + dataState + "errDataState" + errDataState + "newDataState" + newDataState);
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单处理失败");
        }
        if (checkOkDataState(dataState, errDataState, newDataState)) {
            if (null == contractReDomain) {
                contractReDomain = ocContractService.getContractModelByCodes(map);
            }
            if (contractReDomain == null) {
                logger.error(CODE + ".syncContractState.con", "订单不存在" + map.toString());
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单处理失败");
            }

            if (checkOkDataState(contractReDomain.getDataState(), errDataState, newDataState)) {
                return new HtmlJsonReBean(this.getContract(contractReDomain));
            }
        }
        return null;
    }

    public boolean checkErrorDataState(Integer dataState, Integer errDataState, Integer newDataState) {
        logger.error(CODE + ".checkErrorDataState", "=============================");
        logger.error(CODE + ".checkErrorDataState", "dataState=>" + dataState);
        logger.error(CODE + ".checkErrorDataState", "errDataState=>" + errDataState);
        return dataState != null && dataState.intValue() == errDataState.intValue();
    }

    public boolean checkOkDataState(Integer dataState, Integer errDataState, Integer newDataState) {
        if (OcContractService.dataState_2.intValue() == newDataState.intValue() &&
                dataState != null && (dataState.intValue() == newDataState.intValue() || dataState.intValue() == (newDataState.intValue() + 1) || dataState.intValue() == (newDataState.intValue() + 2) || dataState.intValue() == OcContractService.dataState_30.intValue()) ) {
            return true;
        }
        return dataState != null && (dataState.intValue() == newDataState.intValue() || dataState.intValue() == (newDataState.intValue() + 1));
    }

    //检查订单交易处理状态
    public HtmlJsonReBean checkContractPayCom(HttpServletRequest request, String contractBillcode) {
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

    public HtmlJsonReBean sendContractNextCom(HttpServletRequest request, Integer contractId, Integer dateState,boolean buy) {
        if (null == contractId || null == dateState) {
            logger.error(CODE+".sendContractNextCom","param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, null);
        }
        OcContractReDomain contract = ocContractService.getContract(contractId);
        if (contract == null) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单不存在");
        }
        if (buy && !this.getUserSession(request).getUserPcode().equals(contract.getMemberBcode())) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "user");
        }
        if (dateState != contract.getDataState()) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单状态异常");
        }

        return sendContractNext(request, contract.getContractBillcode());
    }


    public HtmlJsonReBean sendContractPay(HttpServletRequest request,Integer dateState, OcContractSettlDomain ocContractSettlDomain) {
        if(null==ocContractSettlDomain){
            logger.error(CODE + ".sendContractPay", null);
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,null);
        }
        OcContractReDomain contract = ocContractService.getContractOneByCode(getQueryMapParam("contractBillcode,tenantCode", ocContractSettlDomain.getContractBillcode(), ocContractSettlDomain.getTenantCode()));
        if (contract == null) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单不存在");
        }
        if (dateState != contract.getDataState()) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单状态异常");
        }
        return ocContractEngineService.sendSaveOffPayOk(ocContractSettlDomain);
    }

    public HtmlJsonReBean sendContractPayBatch(HttpServletRequest request,Integer dateState, List<OcContractSettlDomain> ocContractSettlDomainList) {
        if(ListUtil.isEmpty(ocContractSettlDomainList)){
            logger.error(CODE + ".sendContractPayBatch", null);
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,null);
        }
        return ocContractEngineService.sendSaveOffPayOkBatch(ocContractSettlDomainList);
    }

}
