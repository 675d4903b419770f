package cn.com.qj.bff.service.oc;
import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.OcContractDomain;
import cn.com.qj.bff.domain.oc.OcContractGoodsDomain;
import cn.com.qj.bff.domain.oc.OcContractGoodsReDomain;
import cn.com.qj.bff.domain.oc.OcContractReDomain;
import cn.com.qj.bff.domain.oc.OcNvrReDomain;
import cn.com.qj.bff.domain.oc.OrderDomain;
import cn.com.qj.bff.domain.org.OrgUserBean;
import cn.com.qj.bff.domain.pm.PmCheckBean;
import cn.com.qj.bff.domain.rs.RsSkuDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.service.rs.RsSkuService;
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
import org.springframework.stereotype.Repository;

@Repository
public class OcService extends OcContractEngineService {

    @Autowired
    private RsSkuService rsSkuService;
    @Autowired
    private OcNvrService ocNvrService;
    @Autowired
    private OcRefundService ocRefundService;

    private static  String CODE = "oc.OcService";

    /**
     * 创建订单 如果报错 记录错误log 返回错误信息
     */
    public HtmlJsonReBean createOcOrderRule(List<OrderDomain> orderDomainList, String contractType, UserSession userSession, String proappCode, String oauthEnvCode, OrgUserBean orgUserBean,
            String contractProperty, String memberBcode) {
        if (!ListUtil.isEmpty(orderDomainList) && null != userSession) {
            List<OcContractDomain> ocContractDomainList = new ArrayList<OcContractDomain>();
            List<Integer> shoppingGoodsIdList = new ArrayList<>();
            String tenantCode = userSession.getTenantCode();
            String msg = null;
            PmCheckBean pmCheckBean = null;
            for (OrderDomain orderDomain : orderDomainList) {
                // # 订单列表 参数传递的Sku 解析成 合同对象
                OcContractDomain contractDomain;
                try {
                    contractDomain = makeContractDomain(orderDomain, contractType, userSession, proappCode, orgUserBean);
                    if (null == contractDomain) {
                        logger.error(CODE + ".createOcOrder.contractDomain");
                        return new HtmlJsonReBean(CODE + ".saveContract.contractDomain");
                    }
                    if (StringUtils.isNotBlank(contractProperty)) {
                        contractDomain.setContractProperty(contractProperty);
                    }
                    if (StringUtils.isBlank(contractDomain.getContractProperty())) {
                        contractDomain.setContractProperty("0");
                    }
                    pmCheckBean = getPmCheckBean(orderDomainList.get(0).getPmChannelCode(), proappCode, tenantCode, contractDomain.getMemberBcode(), contractDomain.getMemberBname(), contractDomain.getUserName(),
                            contractDomain.getContractPmode());
                    pmCheckBean.setLogisMoney(contractDomain.getGoodsLogmoney());
                    contractDomain.setPackageList(makePackageDomainList(orderDomain.getPackageList(), contractDomain, shoppingGoodsIdList, orderDomain.getGiftSkuIdList(),oauthEnvCode,pmCheckBean));
                } catch (Exception e) {
                    logger.error(CODE + ".createOcOrder.ex", e);
                    return new HtmlJsonReBean(CODE + ".saveContract.ex", e.getMessage());
                }
                msg = checkOrder(contractDomain);
                if (StringUtils.isNotBlank(msg)) {
                    return new HtmlJsonReBean(CODE + ".saveContract.checkOrder", msg);
                }
                HtmlJsonReBean htmlJsonReBean = calculateContract(contractDomain);
                if (null != htmlJsonReBean && htmlJsonReBean.isSuccess()) {
                    if (StringUtils.isBlank(contractDomain.getAreaName())) {
                        contractDomain.setAreaName(contractDomain.getMemberMname());
                    }
                    ocContractDomainList.add(contractDomain);
                } else {
                    return htmlJsonReBean;
                }
            }

            //各种东西都给你试算了  发送请求之前校验下
            try {
                checkBtachPm(ocContractDomainList,pmCheckBean,ocContractDomainList.get(0));
            }catch (Exception e){
                logger.error(CODE + ".saveContract.checkBtachPm.e", e);
                return new HtmlJsonReBean(CODE + ".saveContract.checkBtachPm", e.getMessage());
            }
            //校验
            msg = checkSaleminnumAndSalequota(ocContractDomainList,userSession);
            if (StringUtils.isNotBlank(msg)) {
                return new HtmlJsonReBean(CODE + ".saveContract.checkSaleminnumAndSalequota", msg);
            }
            HtmlJsonReBean htmlJsonReBean = null;
            Map<String, String> result = new HashMap<>();
            if (ocContractDomainList.size() > 1) {
                htmlJsonReBean = sendBatchContractByDel(ocContractDomainList, shoppingGoodsIdList);
                if (null != htmlJsonReBean && htmlJsonReBean.isSuccess() && null != htmlJsonReBean.getDataObj()) {
                    result.put("contractBbillcode", htmlJsonReBean.getDataObj().toString());
                }
            } else {
                htmlJsonReBean = sendContractByDel(ocContractDomainList.get(0),shoppingGoodsIdList);
                if (null != htmlJsonReBean && htmlJsonReBean.isSuccess() && null != htmlJsonReBean.getDataObj()) {
                    result.put("contractBillcode", htmlJsonReBean.getDataObj().toString());
                }
            }
            htmlJsonReBean.setDataObj(result);
            return htmlJsonReBean;
        } else {
            logger.error(CODE + ".createOcOrder", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
    }




    public void makeNvrPrice(OcContractGoodsDomain contractGoodsDomain) throws Exception {
        Map<String, Object> param = new HashMap<>();
        param.put("tenantCode", contractGoodsDomain.getTenantCode());
        param.put("contractBillcode", contractGoodsDomain.getContractBillcode());
        PostParamMap<String, Object> pmap = new PostParamMap("oc.contract.queryContractPage");
        pmap.putParamToJson("map", param);
        SupQueryResult<OcContractReDomain> ocContractDomainSup = htmlIBaseService.sendReSupObject(pmap, OcContractReDomain.class);
        if (null != ocContractDomainSup && !ListUtil.isEmpty(ocContractDomainSup.getList())) {
            OcContractReDomain ocContractDomain = ocContractDomainSup.getList().get(0);
            if (ocContractDomain != null && "2020050600004084".equals(contractGoodsDomain.getTenantCode()) && "2".equals(ocContractDomain.getContractPmode())) {
                Map<String, Object> paramMap = new HashMap<>();
                paramMap.put("tenantCode", contractGoodsDomain.getTenantCode());
                paramMap.put("bomCode", ocContractDomain.getMemberMname());
                paramMap.put("bomCode1", contractGoodsDomain.getGoodsSpec());
                List<OcNvrReDomain> list = ocNvrService.querynvrPage(paramMap).getList();
                if (ListUtil.isNotEmpty(list)) {
                    OcNvrReDomain domain = list.get(0);
                    BigDecimal calculate = BigDecimal.ONE;
                    if (StringUtils.isNotBlank(domain.getOcBatchlistOp())) {
                        calculate = calculate.add(new BigDecimal(domain.getOcBatchlistOp()));
                    }
                    if (StringUtils.isNotBlank(domain.getOcBatchlistOp1())) {
                        calculate = calculate.add(new BigDecimal(domain.getOcBatchlistOp1()));
                    }
                    contractGoodsDomain.setPricesetNprice(contractGoodsDomain.getPricesetNprice().multiply(calculate));
                }
                if ("bom".equals(contractGoodsDomain.getAreaCode())) {
                    makeGoodsRatePrices(contractGoodsDomain, ocContractDomain);
                }
            } else if (ocContractDomain != null && "2020050600004084".equals(contractGoodsDomain.getTenantCode()) && !"2".equals(ocContractDomain.getContractPmode())) {
                logger.error("contractGoodsDomain====+" + JsonUtil.buildNormalBinder().toJson(contractGoodsDomain));
                if ("bom".equals(contractGoodsDomain.getAreaCode())) {
                    makeGoodsPrices(contractGoodsDomain, ocContractDomain);
                }
            }
            if (ocContractDomain != null && "2020050600004084".equals(contractGoodsDomain.getTenantCode()) && "00".equals(ocContractDomain.getContractType())) {
                domesticPrice(contractGoodsDomain, ocContractDomain);
            }
        } else {
            throw new Exception("订单信息有误！");
        }
    }

    public HtmlJsonReBean makeGoodsNum(OcContractGoodsDomain ocContractGoodsDomain, OcContractGoodsReDomain ocContractGoodsReDomain) {
        if ("hangzhou".equals(ocContractGoodsDomain.getWarehouseCode())) {
            logger.error("warehouseCode" + ocContractGoodsDomain.getWarehouseCode());
            return null;
        } else {
            BigDecimal goodsNum = new BigDecimal("0");
            goodsNum = ocContractGoodsDomain.getGoodsNum();
            if (null != ocContractGoodsReDomain) {
                goodsNum = (ocContractGoodsDomain.getGoodsNum()).subtract(ocContractGoodsReDomain.getGoodsNum());
            }
            Map<String, Object> map = new HashMap<>();
            map.put("skuCode", ocContractGoodsDomain.getSkuCode());
            map.put("tenantCode", ocContractGoodsDomain.getTenantCode());
            RsSkuReDomain rsSkuReDomain = rsSkuService.getSkuByCode(map);
            HtmlJsonReBean htmlJsonReBean = new HtmlJsonReBean();
            if (goodsNum.intValue() > 0) {
                RsSkuDomain rsSkuDomain = new RsSkuDomain();
                //库存够不够
                if (((rsSkuReDomain.getGoodsSupplynum()).subtract(goodsNum)).intValue() < 0) {
                    logger.error("goodsSupplynum-goodsNum" + (((rsSkuReDomain.getGoodsSupplynum()).subtract(goodsNum)).intValue()));
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品库存不足");
                }
                rsSkuDomain.setSkuId(rsSkuReDomain.getSkuId());
                rsSkuDomain.setGoodsSupplynum((rsSkuReDomain.getGoodsSupplynum()).subtract(goodsNum));
                logger.error("rsSkuDomain.getGoodsSupplynum()" + rsSkuDomain.getGoodsSupplynum());
                //表里跟着改
                htmlJsonReBean = UpdateSkuNumTo(rsSkuDomain);
                if (null != htmlJsonReBean && StringUtils.isNotBlank(htmlJsonReBean.getMsg())) {
                    return htmlJsonReBean;
                }
            } else {
                RsSkuDomain rsSkuDomain = new RsSkuDomain();
                rsSkuDomain.setSkuId(rsSkuReDomain.getSkuId());
                rsSkuDomain.setGoodsSupplynum((rsSkuReDomain.getGoodsSupplynum()).add(goodsNum.abs()));
                if (goodsNum.intValue() == 0) {
                    rsSkuDomain.setGoodsSupplynum((rsSkuReDomain.getGoodsSupplynum()).add(ocContractGoodsDomain.getGoodsNum()));
                }
                logger.error("rsSkuDomain.getGoodsSupplynum()--" + rsSkuDomain.getGoodsSupplynum());
                //表里跟着改
                htmlJsonReBean = UpdateSkuNumTo(rsSkuDomain);
                if (null != htmlJsonReBean && StringUtils.isNotBlank(htmlJsonReBean.getMsg())) {
                    return htmlJsonReBean;
                }
            }
            logger.error("over---");
        }
        return null;
    }


    public BigDecimal getPricesetAsprice(RsSkuDomain rsSkuDomain){
        BigDecimal pricesetAsprice = BigDecimal.ZERO;
        if(null == rsSkuDomain){
            return pricesetAsprice;
        }
        //选取渠道价
        cn.com.qj.bff.domain.oc.RsSkuReDomain channelSkuBySkuNo = ocRefundService.getChannelSkuBySkuNo(rsSkuDomain.getSkuNo(), rsSkuDomain.getMemberCode(), rsSkuDomain.getMemberCcode(), rsSkuDomain.getChannelCode(), rsSkuDomain.getTenantCode());

        if (null != channelSkuBySkuNo) {
            pricesetAsprice = channelSkuBySkuNo.getPricesetAsprice();
        }
        return pricesetAsprice;
    }

    public HtmlJsonReBean UpdateSkuNumTo(RsSkuDomain rsSkuDomain) {
        List<RsSkuDomain> list = new ArrayList<>();
        List<Integer> idList = new ArrayList<>();
        list.add(rsSkuDomain);
        idList.add(rsSkuDomain.getSkuId());
        if (ListUtil.isNotEmpty(list)) {
            HtmlJsonReBean htmlJsonReBean = rsSkuService.updateSkuList(list);
            //数据库修改失败 返回错误
            if (!"success".equals(htmlJsonReBean.getSysRecode())) {
                logger.error(CODE + "makeGoodsNum", "修改库存失败");

                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "修改库存失败");
            }
        }
        return null;
    }


    public static void main(String[] args) {
         OcContractDomain ocContractDomain=new OcContractDomain();
       if(ocContractDomain.isFreeFlag()){
           ocContractDomain.setFreeFlag(true);
       }
        System.out.println("111");

    }

}
