package cn.com.qj.bff.controller.order;
import cn.com.qj.bff.domain.da.DaOpsumOrderlistReDomain;
import cn.com.qj.bff.domain.oc.CmChannelClearReDomain;
import cn.com.qj.bff.domain.oc.OcContractGoodsDomain;
import cn.com.qj.bff.domain.oc.OcContractGoodsReDomain;
import cn.com.qj.bff.domain.oc.OcContractReDomain;
import cn.com.qj.bff.domain.oc.OcContractSettlDomain;
import cn.com.qj.bff.domain.oc.OcPackageReDomain;
import cn.com.qj.bff.domain.pm.PmPromotionDiscountDomain;
import cn.com.qj.bff.domain.pm.PmPromotionDiscountlistDomain;
import cn.com.qj.bff.domain.pm.PmPromotionReDomain;
import cn.com.qj.bff.domain.sg.SgOccontractGoodsDomain;
import cn.com.qj.bff.domain.sg.SgOccontractGoodsReDomain;
import cn.com.qj.bff.service.oc.OcContractService;
import cn.com.qj.bff.service.pm.PmPromotionService;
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
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 合同信息导出Excel
 */
public class ContractComCon extends SpringmvnNewController {

    private static String CODE = "oc.contractcom.con";

    @Autowired
    protected OcContractService ocContractService;

    @Autowired
    private PmPromotionService pmPromotionService;


    @Override
    protected List<Map<String, Object>> makeExcelData(String json, String apiRouter, String excelTemplate){

        List<Map<String, Object>> mapList = new ArrayList<Map<String, Object>>();
        SupQueryResult supQueryResult = (SupQueryResult)JsonUtil.buildNormalBinder().getJsonToObject(json, SupQueryResult.class);
        if(StringUtils.isNotBlank(excelTemplate)&&"lr".equals(excelTemplate)){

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
            List<OcContractReDomain> ocContractReDomainList = JsonUtil.buildNormalBinder().getJsonToList(JsonUtil.buildNormalBinder().toJson(supQueryResult.getList()), OcContractReDomain.class);
            if (ListUtil.isEmpty(ocContractReDomainList)){
                return null;
            }

            if(StringUtils.isBlank(excelTemplate)){//通用
                for (OcContractReDomain oc : ocContractReDomainList) {
                    List<OcContractGoodsDomain> goodsList = oc.getGoodsList();
                    boolean flag=false;
                    if (ListUtil.isNotEmpty(goodsList)) {
                        for (OcContractGoodsDomain ocContractGoodsDomain : goodsList) {
                            //把实体变成map
                            Map<String, Object> objectDetailToMap = covertMap(ocContractGoodsDomain);
                            if(!flag){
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
                for (OcContractReDomain oc : ocContractReDomainList) {
                    List<OcContractGoodsDomain> goodsList = oc.getGoodsList();
                    Map<String,Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(oc), String.class, Object.class);
                    Map<String, Object> stringObjectMap = coverOrderStateStr(objectToMap);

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


            }else if("hy".equals(excelTemplate)){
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
                for (OcContractReDomain oc : ocContractReDomainList) {
                    List<OcContractGoodsDomain> goodsList = oc.getGoodsList();
                    Map<String,Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(oc), String.class, Object.class);
                    Map<String, Object> stringObjectMap = coverOrderStateStr(objectToMap);
                    objectToMap.putAll(stringObjectMap);
                    if (ListUtil.isNotEmpty(goodsList)) {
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
                Map<String, List<OcContractGoodsDomain>> NameMap = new HashMap<String, List<OcContractGoodsDomain>>();
                Map<String, Map<String,Object>> ocMap = new HashMap<String, Map<String,Object>>();
                for (OcContractReDomain oc : ocContractReDomainList) {
                    Map<String,Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(oc), String.class, Object.class);
                    Map<String, Object> stringObjectMap = coverOrderStateStr(objectToMap);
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
                            Map<String,Object> objectDetailToMap1 = covertMap(ocContractGoodsDomains);
                            mapList.add(objectDetailToMap1);
                        }
                    }
                }
            } else if("ms".equals(excelTemplate)){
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
                for (OcContractReDomain oc : ocContractReDomainList) {

                    Map<String,Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(oc), String.class, Object.class);
                    Map<String, Object> stringObjectMap = coverOrderState(objectToMap);
                    mapList.add(stringObjectMap);
                }
            }
            else if("pgDetail".equals(excelTemplate)||"retailerDetail".equals(excelTemplate)||"retailer".equals(excelTemplate)) {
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
                for (OcContractReDomain oc : ocContractReDomainList) {
                    Map<String, Object> stringObjectMapStr = new HashMap<String,Object>();
                    Map<String,Object> PackageMap = new HashMap<String,Object>();
                    PackageMap.put("tenantCode",oc.getTenantCode());
                    PackageMap.put("contractBillcode",oc.getContractBillcode());
                    SupQueryResult<OcPackageReDomain> ocPackageReDomainSupQueryResult = ocContractService.queryPackagePage(PackageMap);
                    if(ListUtil.isNotEmpty(ocPackageReDomainSupQueryResult.getList())){
                        stringObjectMapStr.put("expressName",ocPackageReDomainSupQueryResult.getList().get(0).getExpressName());
                        stringObjectMapStr.put("packageBillno",ocPackageReDomainSupQueryResult.getList().get(0).getPackageBillno());
                    }
                    if (oc.getContractType().equals("08")){
                        oc.setContractInmoney(oc.getContractMoney());
                    }
                    List<OcContractSettlDomain> ocContractSettlDomainList = ocContractService.queryContractSettlByContractCode(oc.getTenantCode(),oc.getContractBillcode());

                    List<OcContractGoodsDomain> goodsList = oc.getGoodsList();
                    Map<String,Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(oc), String.class, Object.class);
                    Map<String, Object> stringObjectMap = coverOrderState(objectToMap);
                    if(ListUtil.isNotEmpty(ocContractSettlDomainList)){
                        for (OcContractSettlDomain ocContractSettlDomain : ocContractSettlDomainList){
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
}
