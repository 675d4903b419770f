package cn.com.qj.bff.service.oc;
import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.ContractSettlType;
import cn.com.qj.bff.domain.oc.OcContractDomain;
import cn.com.qj.bff.domain.oc.OcContractGoodsDomain;
import cn.com.qj.bff.domain.oc.OcContractSettlDomain;
import cn.com.qj.bff.domain.oc.OcInfoBean;
import cn.com.qj.bff.domain.oc.OcPackageDomain;
import cn.com.qj.bff.domain.oc.TypeBean;
import cn.com.qj.bff.domain.pm.PmCheckBean;
import cn.com.qj.bff.domain.pm.PmInfoBean;
import cn.com.qj.bff.domain.rs.RsSkuDomain;
import cn.com.qj.bff.domain.ur.UrOrderUserDomain;
import cn.com.qj.bff.domain.vd.VdFaccountInfo;
import cn.com.qj.bff.service.st.StSaleminnumService;
import cn.com.qj.bff.service.st.StSalequotaService;
import cn.com.qj.bff.service.um.UmQualityQtypeSkuService;
import cn.com.qj.bff.service.upm.UpmUpointsService;
import cn.com.qj.bff.service.ur.UrUserrightsService;
import com.talvibex.laser.service.tool.util.JsonUtil;
import com.talvibex.laser.service.tool.util.ListUtil;
import com.talvibex.laser.service.tool.util.MapUtil;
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
    private UpmUpointsService upmUpointsService;
    @Autowired
    private UrUserrightsService urUserrightsService;
    @Autowired
    private StSaleminnumService stSaleminnumService;
    @Autowired
    private StSalequotaService stSalequotaService;

    @Autowired
    private UmQualityQtypeSkuService umQualityQtypeSkuService;

    private static String CODE = "oc.OcService";

    /**
     * 批量校验价格、权益
     *
     * @param ocContractDomainList
     * @param pmCheckBean
     * @param contractDomain
     * @throws Exception
     */
    private void checkBtachPm(List<OcContractDomain> ocContractDomainList, PmCheckBean pmCheckBean, OcContractDomain contractDomain) throws Exception {
        if (ListUtil.isEmpty(ocContractDomainList)) {
            return;
        }
        //要结算的明细
        Map<String, BigDecimal> smap = new HashMap<>();
        // 促销
        List<OcContractSettlDomain> pmContractSettlList = new ArrayList<>();
        List<OcContractGoodsDomain> allGoodsList = new ArrayList<>();
        int i = 0;
        //是否免运费
        boolean flag = false;
        //剩余没结算完的
        BigDecimal surplus = BigDecimal.ZERO;
        BigDecimal contractInMoney = BigDecimal.ZERO;

        for (OcContractDomain ocContractDomain : ocContractDomainList) {
            contractInMoney = contractInMoney.add(ocContractDomain.getContractInmoney());
            getListToMap(ocContractDomain.getOcContractSettlList(), ocContractDomain, smap);
            if (ListUtil.isNotEmpty(ocContractDomain.getOcContractSettlList())) {
                for (OcContractSettlDomain ocContractSettlDomain : ocContractDomain.getOcContractSettlList()) {

                    //促销明细（）免邮
                    if (ContractSettlType.PM.getCode().equals(ocContractSettlDomain.getContractSettlBlance())) {
                        if (StringUtils.isNotBlank(ocContractSettlDomain.getContractSettlOpemo())
                                && ocContractSettlDomain.getContractSettlOpemo().equals("0009")) {
                            flag = true;
                        }
                        pmContractSettlList.add(ocContractSettlDomain);
                    } else if (ContractSettlType.COP.getCode().equals(ocContractSettlDomain.getContractSettlBlance())) {
                        pmContractSettlList.add(ocContractSettlDomain);
                    }

                }

            }
            makeGoodsAll(ocContractDomain.getPackageList(), allGoodsList, String.valueOf(i++));

            if (null == pmCheckBean.getLogisMoney()) {
                pmCheckBean.setLogisMoney(BigDecimal.ZERO);
            }
            if (null == ocContractDomain.getGoodsPmoney()) {
                ocContractDomain.setGoodsPmoney(BigDecimal.ZERO);
            }

            pmCheckBean.setLogisMoney(pmCheckBean.getLogisMoney().add(ocContractDomain.getGoodsLogmoney()));
            if (flag && null != ocContractDomain.getGoodsLogmoney()
                    && ocContractDomain.getGoodsLogmoney().compareTo(BigDecimal.ZERO) > 0) {
                ocContractDomain.setFreeFlag(true);
            }

        }
        if (null != smap && (null != smap.get(ContractSettlType.PM.getCode())
                || null != smap.get(ContractSettlType.COP.getCode()))) {
            //查询促销
            PmInfoBean pmInfoBean = checkPm(allGoodsList, pmContractSettlList, pmCheckBean);
            if (null == pmInfoBean || !"true".equals(pmInfoBean.getFlag())) {
                throw new Exception(null == pmInfoBean ? null : pmInfoBean.getMsg());
            }
            setPmoney(allGoodsList, pmInfoBean);

        }

        BigDecimal goodsPmoney = BigDecimal.ZERO;
        //会员权益校验sku总金额限制
        if (null != smap && null != smap.get(ContractSettlType.UR.getCode())) {
            BigDecimal urMoney = smap.get(ContractSettlType.UR.getCode());
            if (null != urMoney) {
                goodsPmoney = goodsPmoney.add(urMoney);
                UrOrderUserDomain urOrderUserDomain = new UrOrderUserDomain();
                urOrderUserDomain.setTenantCode(ocContractDomainList.get(0).getTenantCode());
                urOrderUserDomain.setUserCode(ocContractDomainList.get(0).getMemberBcode());
                urOrderUserDomain.setDiscountPrice(urMoney);

                List<RsSkuDomain> rsSkuList = new ArrayList<RsSkuDomain>();
                RsSkuDomain rsSkuDomain = null;
                for (int j = 0; j < allGoodsList.size(); j++) {
                    OcContractGoodsDomain ocContractGoodsDomain = allGoodsList.get(j);
                    if (StringUtils.isNotBlank(ocContractGoodsDomain.getContractGoodsGtype()) && "1".equals(ocContractGoodsDomain.getContractGoodsGtype())) {
                    } else {
                        rsSkuDomain = new RsSkuDomain();
                        rsSkuDomain.setSkuCode(ocContractGoodsDomain.getSkuCode());
                        rsSkuDomain.setPricesetAsprice(ocContractGoodsDomain.getPricesetAsprice());
                        rsSkuDomain.setPricesetRefrice(ocContractGoodsDomain.getPricesetRefrice());
                        rsSkuDomain.setPricesetNprice(ocContractGoodsDomain.getContractGoodsPrice());// 申请权益后的价格(单价)
                        rsSkuDomain.setGoodsNum(ocContractGoodsDomain.getGoodsCamount());
                        rsSkuList.add(rsSkuDomain);
                    }
                }
                HtmlJsonReBean htmlJsonReBean = urUserrightsService.commitOrder(urOrderUserDomain, rsSkuList);
                if (null != htmlJsonReBean && null != htmlJsonReBean.getSysRecode()) {
                    String sysRecode;
                    sysRecode = htmlJsonReBean.getSysRecode();
                    if (null != sysRecode && "error".equals(sysRecode)) {
                        throw new Exception("权益计算不一致;");
                    }
                }
            } else {
                logger.error(CODE + ".urMoneyStr" + urMoney);
            }

        }


        if (null != smap && null != smap.get(ContractSettlType.INT.getCode())) {
            BigDecimal intmoney = smap.get(ContractSettlType.INT.getCode());
            if (null == intmoney || intmoney.compareTo(BigDecimal.ZERO) <= 0) {
                throw new Exception("积分数据异常;");
            }
            BigDecimal goodsintmoney = BigDecimal.ZERO;
            BigDecimal goodspricesetNprice = BigDecimal.ZERO;

            TypeBean typeBean = getOcSetting(contractDomain.getContractType(), contractDomain.getTenantCode());
            if (checkOcintPay(typeBean)) {
                for (OcContractGoodsDomain ocContractGoodsDomain : allGoodsList) {
                    if (StringUtils.isNotBlank(ocContractGoodsDomain.getContractGoodsGtype()) && "1".equals(ocContractGoodsDomain.getContractGoodsGtype())) {

                    } else {

                        if (null == ocContractGoodsDomain.getPricesetRefrice()) {
                            ocContractGoodsDomain.setPricesetRefrice(BigDecimal.ZERO);
                        }
                        goodsintmoney = goodsintmoney.add(ocContractGoodsDomain.getPricesetRefrice().multiply(ocContractGoodsDomain.getGoodsCamount()));
                    }
                }
                if (goodsintmoney.compareTo(BigDecimal.ZERO) > 0 && goodsintmoney.compareTo(intmoney) != 0) {
                    logger.info(CODE + ".积分数据异常", intmoney);
                    throw new Exception("积分数据异常1;");
                }

            } else {
                if (null == contractDomain.getGoodsLogmoney()) {
                    contractDomain.setGoodsLogmoney(BigDecimal.ZERO);
                }
                contractInMoney = contractInMoney.add(contractDomain.getGoodsLogmoney());
                for (OcContractGoodsDomain ocContractGoodsDomain : allGoodsList) {
                    if (StringUtils.isNotBlank(ocContractGoodsDomain.getContractGoodsGtype()) && "1".equals(ocContractGoodsDomain.getContractGoodsGtype())) {

                    } else {
                        if (null == ocContractGoodsDomain.getContractGoodsPrice()) {
                            ocContractGoodsDomain.setContractGoodsPrice(BigDecimal.ZERO);
                        }
                        goodsintmoney = goodsintmoney.add(ocContractGoodsDomain.getContractGoodsPrice().multiply(ocContractGoodsDomain.getGoodsCamount()));
                    }
                }
            }
            if (!checkIntFreight(typeBean)) {
                contractInMoney.add(pmCheckBean.getLogisMoney());
            }

            logger.error(CODE + ".htmlJsonReBean.contractDomain", JsonUtil.buildNormalBinder().toJson(contractDomain) + "contractInMoney" + contractInMoney);

            HtmlJsonReBean htmlJsonReBean = upmUpointsService.deductible(contractInMoney, contractDomain.getTenantCode(), contractDomain.getMemberBcode(), "0", null);
            logger.error(CODE + "..htmlJsonReBean", JsonUtil.buildNormalBinder().toJson(htmlJsonReBean) + "contractInMoney" + contractInMoney);
            if (null != htmlJsonReBean && null != htmlJsonReBean.getDataObj()) {
                if (!htmlJsonReBean.isSuccess()) {
                    throw new Exception("积分校验失败");
                }
                Map<String, Object> upmMap = JsonUtil.buildNormalBinder().getJsonToMap(htmlJsonReBean.getDataObj().toString(), String.class, Object.class);

                if (MapUtil.isEmpty(upmMap) || null == upmMap.get("disamount")) {
                    throw new Exception("积分校验失败");
                }
                BigDecimal disamount = new BigDecimal(upmMap.get("disamount").toString());
                if (null != intmoney) {
                    if (disamount.compareTo(intmoney) != 0) {
                        throw new Exception("积分不一致[" + disamount + "][" + intmoney + "];");
                    }
                    logger.error(CODE + ".htmlJsonReBeanStr", "contractInMoney" + goodsPmoney + "goodsPmoney" + goodsPmoney + "goodsintmoney" + goodsintmoney + "intmoney" + intmoney);

                    BigDecimal subtract = goodsintmoney.subtract(goodsPmoney);
                    if (subtract.compareTo(intmoney) < 0) {
                        surplus = disamount.subtract(goodsintmoney);
                        disamount = goodsintmoney;
                    }
                    if (checkGVd(typeBean)) {
                        //查询虚拟身份的企业账户
                        VdFaccountInfo vd = getVd(contractDomain.getMemberGcode(), contractDomain.getTenantCode());
                        if (null == vd) {
                            throw new Exception("企业账户信息有误！");
                        }
                        BigDecimal faccountAmount = vd.getFaccountAmount();
                        if (null == faccountAmount || faccountAmount.compareTo(disamount) < 0) {
                            throw new Exception("所在企业账户余额不足，请联系企业管理员！");
                        }

                    }
                    goodsPmoney = goodsPmoney.add(disamount);
                }
            }
        }

        calculate(allGoodsList, goodsPmoney, null);
        for (OcContractDomain ocContractDomain : ocContractDomainList) {
            for (OcPackageDomain ocPackageDomain : ocContractDomain.getPackageList()) {
                makePack(ocContractDomain, ocPackageDomain);
            }
            ocContractDomain.setSurplus(surplus);
            calculateContract(ocContractDomain);
        }

        logger.error(CODE + ".goodsPmoneyStr.ocContractDomainList2", JsonUtil.buildNormalBinder().toJson(ocContractDomainList));

    }

    /**
     * 校验限购
     *
     * @param ocContractDomainList
     * @return
     */
    private String checkSaleminnumAndSalequota(List<OcContractDomain> ocContractDomainList, UserSession userSession) {
        String json = JsonUtil.buildNormalBinder().toJson(ocContractDomainList);
        if (ListUtil.isEmpty(ocContractDomainList) || null == userSession) {
            return null;
        }
        String tenantCode = userSession.getTenantCode();
        TypeBean typeBean = getOcSetting(ocContractDomainList.get(0).getContractType(), tenantCode);
        if (checkSaleminnum(typeBean)) {
            // 数量限购
            HtmlJsonReBean stSaleminnumBean = stSaleminnumService.makeSaleminnum(json, userSession);
            if (null == stSaleminnumBean || !stSaleminnumBean.isSuccess() || null != stSaleminnumBean.getErrorCode()) {
                logger.error(CODE + ".checkSaleminnumAndSalequota.起订量不足");
                return "起订量不足!";
            } else {
                // 额度限购

                stSaleminnumBean = stSalequotaService.makeSalequota(json, userSession);
                if (null == stSaleminnumBean || !stSaleminnumBean.isSuccess() || null != stSaleminnumBean.getErrorCode()) {
                    logger.error(CODE + ".checkSaleminnumAndSalequota.商品限额不足！", JsonUtil.buildNormalBinder().toJson(stSaleminnumBean));
                    return "商品限额不足！";
                }
            }
        }
        if (checkGoodsQuality(typeBean)) {
            String msg = umQualityQtypeSkuService.checkGoodsQuality(json, userSession, tenantCode);

            if (StringUtils.isNotBlank(msg)) {
                return msg;
            }

        }
        return null;

    }

    public OcInfoBean checkPricePm(List<OcContractGoodsDomain> pmContractGoodsDomainList, PmCheckBean pmCheckBean) {
        PostParamMap<String, Object> pmap = new PostParamMap("pm.PmPromotion.checkPricePm");
        pmap.putParamToJson("pmContractGoodsDomainList", pmContractGoodsDomainList);
        pmap.putParamToJson("pmCheckBean", pmCheckBean);
        return (OcInfoBean) htmlIBaseService.senReObject(pmap, OcInfoBean.class);
    }
}
