package cn.com.qj.bff.service.oc;

import cn.com.qj.bff.common.bean.DisChannel;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.ContractSettlType;
import cn.com.qj.bff.domain.oc.OcContractDomain;
import cn.com.qj.bff.domain.oc.OcContractGoodsDomain;
import cn.com.qj.bff.domain.oc.OcContractSettlDomain;
import cn.com.qj.bff.domain.oc.OcPackageDomain;
import cn.com.qj.bff.domain.oc.TypeBean;
import cn.com.qj.bff.domain.oc.WhGoodsBean;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.service.rs.RsSkuService;
import cn.com.qj.bff.service.wl.WlFreightTemService;

import com.talvibex.laser.service.suppercore.cache.dis.SupDisUtil;
import com.talvibex.laser.service.tool.util.JsonUtil;
import com.talvibex.laser.service.tool.util.ListUtil;
import com.talvibex.laser.service.tool.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class OcService extends OcContractEngineService {

    @Autowired
    private RsSkuService rsSkuService;

    @Autowired
    private WlFreightTemService wlFreightTemService;


    public HtmlJsonReBean calculateContract(OcContractDomain ocContractDomain) {
        BigDecimal goodsNum = BigDecimal.ZERO;
        BigDecimal goodsWeight = BigDecimal.ZERO;
        BigDecimal contractInmoney = BigDecimal.ZERO;
        BigDecimal contractMoney = BigDecimal.ZERO;
        BigDecimal dataBnum = BigDecimal.ZERO;
        BigDecimal dataBweight = BigDecimal.ZERO;
        BigDecimal goodsLogmoney = BigDecimal.ZERO;
        BigDecimal pefMoney = BigDecimal.ZERO;
        BigDecimal pacgeMoney = BigDecimal.ZERO;
        String memberCode = "";

        boolean teflag = false;
        for (OcPackageDomain ocPackageDomain : ocContractDomain.getPackageList()) {
            if (StringUtils.isBlank(memberCode)) {
                memberCode = ocPackageDomain.getMemberCode();
            } else if (!memberCode.equals(ocPackageDomain.getMemberCode())) {
                teflag = true;
            }
            ocContractDomain.setMemberCode(ocPackageDomain.getMemberCode());
            ocContractDomain.setMemberName(ocPackageDomain.getMemberName());
            if (null == ocPackageDomain.getGoodsNum()) {
                ocPackageDomain.setGoodsNum(BigDecimal.ZERO);
            }
            goodsNum = goodsNum.add(ocPackageDomain.getGoodsNum());
            if (null == ocPackageDomain.getGoodsWeight()) {
                ocPackageDomain.setGoodsWeight(BigDecimal.ZERO);
            }
            goodsWeight = goodsWeight.add(ocPackageDomain.getGoodsWeight());
            if (null == ocPackageDomain.getGoodsMoney()) {
                ocPackageDomain.setGoodsMoney(BigDecimal.ZERO);
            }
            if (null == ocPackageDomain.getPackageFare()) {
                ocPackageDomain.setPackageFare(BigDecimal.ZERO.toString());
            }
            contractInmoney = contractInmoney.add(ocPackageDomain.getGoodsMoney());
            goodsLogmoney = goodsLogmoney.add(new BigDecimal(ocPackageDomain.getPackageFare()));
            if (null == ocPackageDomain.getGoodsPmoney()) {
                ocPackageDomain.setGoodsPmoney(BigDecimal.ZERO);
            }
            contractMoney = contractMoney.add(ocPackageDomain.getGoodsPmoney());
            if (null == ocPackageDomain.getPricesetRefrice()) {
                ocPackageDomain.setPricesetRefrice(BigDecimal.ZERO);
            }
            pefMoney = pefMoney.add(ocPackageDomain.getPricesetRefrice());
            if (null == ocPackageDomain.getGoodsPacgemoney()) {
                ocPackageDomain.setGoodsPacgemoney(BigDecimal.ZERO);
            }
            pacgeMoney = pacgeMoney.add(ocPackageDomain.getGoodsPacgemoney());
        }
        if (ListUtil.isNotEmpty(ocContractDomain.getPackageList()) && ocContractDomain.getPackageList().size() == 1 && StringUtils.isBlank(ocContractDomain.getContractRemark())) {
            ocContractDomain.setContractRemark(ocContractDomain.getPackageList().get(0).getPackageRemark());
        }
        dataBnum = goodsNum;
        dataBweight = goodsWeight;
        List<OcContractSettlDomain> ocContractSettlDomainList = ocContractDomain.getOcContractSettlList();
        if (null == ocContractSettlDomainList) {
            ocContractSettlDomainList = new ArrayList<>();
        }
        if (null == ocContractDomain.getContractPaymoney()) {
            ocContractDomain.setContractPaymoney(BigDecimal.ZERO);
        }
        ocContractDomain.setContractPaymoney(ocContractDomain.getContractPaymoney().add(pacgeMoney));
        ocContractDomain.setOcContractSettlList(ocContractSettlDomainList);

        ocContractDomain.setPricesetRefrice(pefMoney);
        ocContractDomain.setGoodsNum(goodsNum);
        ocContractDomain.setGoodsWeight(goodsWeight);
        ocContractDomain.setContractInmoney(contractInmoney);
        ocContractDomain.setGoodsMoney(contractMoney);
        if (ocContractDomain.isFreeFlag()) {
            goodsLogmoney = BigDecimal.ZERO;
        }
        ocContractDomain.setContractMoney(contractMoney.add(goodsLogmoney));
        ocContractDomain.setDataBnum(dataBnum);
        ocContractDomain.setDataBweight(dataBweight);
        if ("06".equals(ocContractDomain.getContractType()) || "28".equals(ocContractDomain.getContractType())) {
            ocContractDomain.setDataBmoney(contractMoney.add(goodsLogmoney).add(ocContractDomain.getContractPaymoney()));
        } else {
            ocContractDomain.setDataBmoney(contractMoney.add(goodsLogmoney).add(pefMoney).add(ocContractDomain.getContractPaymoney()));
        }
        ocContractDomain.setGoodsLogmoney(goodsLogmoney);
        ocContractDomain.setGoodsPmoney(contractInmoney.subtract(contractMoney));
        TypeBean typeBean = getOcSetting(ocContractDomain.getContractType(), ocContractDomain.getTenantCode());
        if (!checkOcintPay(typeBean) && null != ocContractDomain.getDataBmoney() && null != ocContractDomain.getSurplus() && BigDecimal.ZERO.compareTo(ocContractDomain.getDataBmoney()) < 1) {
            ocContractDomain.setDataBmoney(ocContractDomain.getDataBmoney().subtract(ocContractDomain.getSurplus()));
        }
        if (StringUtils.isNotBlank(ocContractDomain.getContractTypepro()) && ocContractDomain.getContractTypepro().equals("10")) {
            ocContractDomain.setContractTypepro("0");
        }
        if (BigDecimal.ZERO.compareTo(ocContractDomain.getDataBmoney()) == 0 && ListUtil.isNotEmpty(ocContractSettlDomainList)) {
            for (OcContractSettlDomain ocContractSettlDomain : ocContractSettlDomainList) {
                if (ocContractSettlDomain.getContractSettlBlance().equals(ContractSettlType.COP.getCode()) || ocContractSettlDomain.getContractSettlBlance().equals(ContractSettlType.INT.getCode()) || ocContractSettlDomain.getContractSettlBlance().equals(ContractSettlType.CRP.getCode())) {
                    ocContractDomain.setContractTypepro("10");
                    break;
                }
            }
        }
        if (teflag) {
            if (StringUtils.isNotBlank(ocContractDomain.getChannelCode())) {
                DisChannel disChannel = SupDisUtil.getMapJson("DisChannel-channelCode", ocContractDomain.getChannelCode() + "-" + ocContractDomain.getTenantCode(), DisChannel.class);
                if (null != disChannel) {
                    ocContractDomain.setMemberCode(disChannel.getMemberCode());
                    ocContractDomain.setMemberName(disChannel.getMemberName());
                } else {
                    ocContractDomain.setMemberCode(SupDisUtil.getMap("tmtenant-user-code", ocContractDomain.getTenantCode()));
                    ocContractDomain.setMemberName(SupDisUtil.getMap("tmtenant-user-code", ocContractDomain.getTenantCode()));
                }
            } else {
                ocContractDomain.setMemberCode(SupDisUtil.getMap("tmtenant-user-code", ocContractDomain.getTenantCode()));
                ocContractDomain.setMemberName(SupDisUtil.getMap("tmtenant-user-code", ocContractDomain.getTenantCode()));
            }
        }
        return new HtmlJsonReBean();
    }

    public Map<String, BigDecimal> getListToMap(List<OcContractSettlDomain> ocContractSettlDomainList, OcContractDomain ocContractDomain, Map<String, BigDecimal> smap) {
        if (ListUtil.isEmpty(ocContractSettlDomainList)) {
            return null;
        }
        Map<String, String> settlTypeMap = new HashMap<>();
        for (ContractSettlType contractSettlType : ContractSettlType.values()) {
            settlTypeMap.put(contractSettlType.getCode(), contractSettlType.getType());
        }
        if (null == smap) {
            smap = new HashMap<>();
        }
        for (OcContractSettlDomain ocContractSettlDomain : ocContractSettlDomainList) {
            ocContractSettlDomain.setContractSettlType(settlTypeMap.get(ocContractSettlDomain.getContractSettlBlance()));
            if (null == ocContractSettlDomain.getContractSettlPmoney()) {
                ocContractSettlDomain.setContractSettlPmoney(BigDecimal.ZERO);
            }
            if ((ContractSettlType.COP.getCode().equals(ocContractSettlDomain.getContractSettlBlance())
                    || ContractSettlType.PM.getCode().equals(ocContractSettlDomain.getContractSettlBlance()))
                    && null != ocContractDomain) {
                ocContractDomain.setGoodsPmbillno(ocContractSettlDomain.getContractSettlOpemo());
            }
            BigDecimal sum = smap.get(ocContractSettlDomain.getContractSettlBlance());
            if (null == sum) {
                smap.put(ocContractSettlDomain.getContractSettlBlance(), ocContractSettlDomain.getContractSettlPmoney());
            } else {
                smap.put(ocContractSettlDomain.getContractSettlBlance(), sum.add(ocContractSettlDomain.getContractSettlPmoney()));
            }
        }
        return smap;
    }

    public void makePack(OcContractDomain ocContractDomain, OcPackageDomain ocPackageDomain) throws Exception {
        if (null == ocPackageDomain || null == ocContractDomain) {
            return;
        }
        BigDecimal goodsMoney = BigDecimal.ZERO;
        BigDecimal goodsInmoney = BigDecimal.ZERO;
        BigDecimal goodsPef = BigDecimal.ZERO;
        BigDecimal packageGoodsWeight = BigDecimal.ZERO;
        BigDecimal packageGoodsNum = BigDecimal.ZERO;
        BigDecimal packagemoney = BigDecimal.ZERO;
        for (OcContractGoodsDomain ocContractGoodsDomain : ocPackageDomain.getContractGoodsList()) {
            if (null == ocContractGoodsDomain.getContractGoodsBoxamt()) {
                ocContractGoodsDomain.setContractGoodsBoxamt(BigDecimal.ZERO);
            }
            packagemoney = packagemoney.add(ocContractGoodsDomain.getContractGoodsBoxamt());

            if (null == ocContractGoodsDomain.getGoodsNum()) {
                ocContractGoodsDomain.setGoodsNum(BigDecimal.ZERO);
            }
            packageGoodsNum = packageGoodsNum.add(ocContractGoodsDomain.getGoodsNum());

            if (null == ocContractGoodsDomain.getContractGoodsInmoney()) {
                ocContractGoodsDomain.setContractGoodsInmoney(BigDecimal.ZERO);
            }
            goodsInmoney = goodsInmoney.add(ocContractGoodsDomain.getContractGoodsInmoney());

            if (null == ocContractGoodsDomain.getContractGoodsMoney()) {
                ocContractGoodsDomain.setContractGoodsMoney(BigDecimal.ZERO);
            }
            if ("08".equals(ocContractDomain.getContractType())) {
                ocContractGoodsDomain.setContractGoodsMoney(ocContractGoodsDomain.getPricesetNprice().multiply(ocContractGoodsDomain.getGoodsCamount()));
                ocContractGoodsDomain.setContractGoodsPrice(ocContractGoodsDomain.getContractGoodsMoney().divide(ocContractGoodsDomain.getGoodsCamount(), 2, 4));
            }
            goodsMoney = goodsMoney.add(ocContractGoodsDomain.getContractGoodsMoney());
            if (null == ocContractGoodsDomain.getContractGoodsPefinmoney()) {
                ocContractGoodsDomain.setContractGoodsPefinmoney(BigDecimal.ZERO);
            }
            goodsPef = goodsPef.add(ocContractGoodsDomain.getContractGoodsPefinmoney());
            if (null == ocContractGoodsDomain.getGoodsWeight()) {
                ocContractGoodsDomain.setGoodsWeight(BigDecimal.ZERO);
            }
            packageGoodsWeight = packageGoodsWeight.add(ocContractGoodsDomain.getGoodsWeight());
            ocPackageDomain.setMemberCcode(ocContractGoodsDomain.getMemberCcode());
            ocPackageDomain.setMemberCname(ocContractGoodsDomain.getMemberCname());
            if (StringUtils.isBlank(ocContractDomain.getMemberCode())) {
                ocContractDomain.setMemberCode(ocContractGoodsDomain.getMemberCode());
                ocContractDomain.setMemberName(ocContractGoodsDomain.getMemberName());
            }
            if (StringUtils.isBlank(ocPackageDomain.getMemberCode())) {
                ocPackageDomain.setMemberCode(ocContractGoodsDomain.getMemberCode());
                ocPackageDomain.setMemberName(ocContractGoodsDomain.getMemberName());
            }
            if (null == ocContractGoodsDomain.getGoodsOneweight()) {
                ocContractGoodsDomain.setGoodsOneweight(BigDecimal.ZERO);
            }
            ocContractGoodsDomain.setGoodsCweight(ocContractGoodsDomain.getGoodsCamount().multiply(ocContractGoodsDomain.getGoodsOneweight()));
        }

        ocPackageDomain.setGoodsWeight(packageGoodsWeight);
        ocPackageDomain.setGoodsNum(packageGoodsNum);
        ocPackageDomain.setWarehouseName(ocContractDomain.getWarehouseName());
        ocPackageDomain.setMemberBcode(ocContractDomain.getMemberBcode());
        ocPackageDomain.setMemberBname(ocContractDomain.getMemberBname());

        BigDecimal freightFare = BigDecimal.ZERO;
        TypeBean typeBean = getOcSetting(ocContractDomain.getContractType(), ocContractDomain.getTenantCode());
        if (null != typeBean && StringUtils.isNotBlank(typeBean.getFreightapi())) {
            freightFare = getFreightFareApi(typeBean.getFreightapi(), ocPackageDomain.getContractGoodsList(), ocContractDomain.getGoodsReceiptArrdess());
        } else if (null == typeBean || checkFreight(typeBean)) {
            freightFare = getFreightFare(ocPackageDomain.getContractGoodsList(), ocContractDomain.getAreaCode());
        }
        ocPackageDomain.setGoodsPacgemoney(packagemoney);

        if (null == freightFare) {
            freightFare = BigDecimal.ZERO;
        }
        ocPackageDomain.setPackageFare(freightFare.toString());
        ocPackageDomain.setGoodsMoney(goodsInmoney);
        ocPackageDomain.setPricesetRefrice(goodsPef);
        ocPackageDomain.setGoodsPmoney(goodsMoney);
        ocPackageDomain.setGoodsInmoney(goodsMoney);

    }

    /**
     * 获取运费
     */
    public BigDecimal getFreightFare(List<OcContractGoodsDomain> ocContractGoodsDomainList, String areaCode) throws Exception {
        if (ListUtil.isEmpty(ocContractGoodsDomainList)) {
            throw new Exception("商品列表为空");
        }
        if (StringUtils.isBlank(areaCode)) {
            return BigDecimal.ZERO;
        }
        Map<String, Object> skuParamMap = new HashMap<>();
        Map<String, Object> expParamMap = new HashMap<>();
        Map<String, BigDecimal> quantityMap = new HashMap<>();
        Map<String, BigDecimal> weightMap = new HashMap<>();

        String tenantCode = null;
        String freightExpCode;

        RsSkuReDomain rsSkuReDomain;
        BigDecimal cquantity, cweight;
        for (OcContractGoodsDomain ocContractGoodsDomain : ocContractGoodsDomainList) {
            if ("3".equals(ocContractGoodsDomain.getContractGoodsGtype()) || "1".equals(ocContractGoodsDomain.getContractGoodsGtype())) {
                continue;
            }
            if (StringUtils.isBlank(tenantCode)) {
                tenantCode = ocContractGoodsDomain.getTenantCode();
            }
            skuParamMap.clear();
            skuParamMap.put("skuCode", ocContractGoodsDomain.getSkuCode());
            if (StringUtils.isNotBlank(ocContractGoodsDomain.getTenantCode())) {
                skuParamMap.put("tenantCode", ocContractGoodsDomain.getTenantCode());
            }
            rsSkuReDomain = rsSkuService.getSkuByCode(skuParamMap);
            if (rsSkuReDomain == null) {
                throw new Exception("商品sku信息有误" + skuParamMap.toString());
            }
            freightExpCode = rsSkuReDomain.getFreightTemCode();
            if (StringUtils.isBlank(freightExpCode)) {
                continue;
            }
            //获取已有的数量
            cquantity = quantityMap.get(freightExpCode);
            if (cquantity == null) {
                cquantity = BigDecimal.ZERO;
            }
            if (null == ocContractGoodsDomain.getGoodsCamount()) {
                ocContractGoodsDomain.setGoodsCamount(BigDecimal.ZERO);
            }
            cquantity = cquantity.add(ocContractGoodsDomain.getGoodsCamount());
            quantityMap.put(freightExpCode, cquantity);

            //获取当前总重量
            cweight = weightMap.get(freightExpCode);
            if (cweight == null) {
                cweight = BigDecimal.ZERO;
            }
            if (ocContractGoodsDomain.getGoodsCweight() != null && ocContractGoodsDomain.getGoodsCweight().compareTo(BigDecimal.ZERO) > 0) {
                cweight = cweight.add(ocContractGoodsDomain.getGoodsCweight());
            }
            if (ocContractGoodsDomain.getGoodsOneweight() != null && ocContractGoodsDomain.getGoodsCweight() != null && ocContractGoodsDomain.getGoodsCweight().compareTo(BigDecimal.ZERO) <= 0) {
                cweight = cweight.add(ocContractGoodsDomain.getGoodsCamount().multiply(ocContractGoodsDomain.getGoodsOneweight()));
            }
            weightMap.put(freightExpCode, cweight);
        }
        BigDecimal fare;
        BigDecimal freightFare = BigDecimal.ZERO;
        for (Map.Entry<String, BigDecimal> entry : quantityMap.entrySet()) {
            freightExpCode = entry.getKey();
            expParamMap.clear();
            expParamMap.put("freightExpCode", freightExpCode);
            expParamMap.put("areaCode", areaCode);
            expParamMap.put("quantity", entry.getValue());
            expParamMap.put("weight", weightMap.get(freightExpCode));
            expParamMap.put("tenantCode", tenantCode);
            fare = wlFreightTemService.getFreightFare(expParamMap);
            if (fare != null) {
                freightFare = freightFare.add(fare);
            }
        }
        return freightFare;

    }

    public BigDecimal getFreightFareApi(String apiCode, List<OcContractGoodsDomain> ocContractGoodsDomainList, String areaStr) throws Exception {
        if (ListUtil.isEmpty(ocContractGoodsDomainList)) {
            throw new Exception("商品列表为空");
        }
        if (StringUtils.isBlank(areaStr)) {
            return BigDecimal.ZERO;
        }
        List<WhGoodsBean> whGoodsBeanList = new ArrayList<>();
        String memberCode = "", channelCode = "", tenantCode = "";
        for (OcContractGoodsDomain ocContractGoodsDomain : ocContractGoodsDomainList) {
            if ("3".equals(ocContractGoodsDomain.getContractGoodsGtype())) {
                continue;
            }
            if (null == ocContractGoodsDomain.getGoodsCamount()) {
                ocContractGoodsDomain.setGoodsCamount(BigDecimal.ZERO);
            }
            memberCode = ocContractGoodsDomain.getMemberCcode();
            channelCode = ocContractGoodsDomain.getMschannelCode();
            tenantCode = ocContractGoodsDomain.getTenantCode();
            WhGoodsBean whGoodsBean = new WhGoodsBean();
            whGoodsBean.setSkuEocode(ocContractGoodsDomain.getSkuNo());
            whGoodsBean.setGoodsNum(ocContractGoodsDomain.getGoodsCamount().intValue());
            whGoodsBeanList.add(whGoodsBean);
        }
        HtmlJsonReBean htmlJsonReBean = sendChannelFare(whGoodsBeanList, apiCode, areaStr, memberCode, channelCode, tenantCode);
        if (null == htmlJsonReBean || !htmlJsonReBean.isSuccess() || null == htmlJsonReBean.getDataObj()) {
            logger.error("OcService.getFreightFareApi", apiCode + "=" + areaStr + "=" + memberCode + "=" + channelCode + "=" + tenantCode);
            return BigDecimal.ZERO;
        }
        String freightFareStr = htmlJsonReBean.getDataObj().toString();
        Map<String, Object> remap = JsonUtil.buildNormalBinder().getJsonToMap(freightFareStr, String.class, Object.class);
        if (null != remap && null != remap.get("totalFreight")) {
            return new BigDecimal(remap.get("totalFreight").toString());
        }
        logger.error("OcService.getFreightFareApi.e", apiCode + "=" + areaStr + "=" + memberCode + "=" + channelCode + "=" + tenantCode);
        throw new Exception(freightFareStr);
    }
}
