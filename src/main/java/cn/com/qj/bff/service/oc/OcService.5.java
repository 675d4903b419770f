package cn.com.qj.bff.service.oc;
import cn.com.qj.bff.domain.oc.OcContractDomain;
import cn.com.qj.bff.domain.oc.OcContractGoodsDomain;
import cn.com.qj.bff.domain.oc.OcPackageDomain;
import cn.com.qj.bff.domain.oc.PackageDomain;
import cn.com.qj.bff.domain.oc.SkuDomain;
import cn.com.qj.bff.domain.oc.TypeBean;
import cn.com.qj.bff.domain.pm.PmCheckBean;
import cn.com.qj.bff.domain.pm.PmPromotionInDomain;
import cn.com.qj.bff.domain.pm.SkuBean;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.service.es.SearchengineService;
import cn.com.qj.bff.service.pm.PmPromotionService;
import cn.com.qj.bff.service.rs.RsSkuService;
import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;
import com.talvibex.laser.service.tool.util.BeanUtils;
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
    PmPromotionService pmPromotionService;
    @Autowired
    private SearchengineService searchengineService;
    private static String CODE = "oc.OcService";
    /**
     * 根据 packageList 组建结构
     */
    private OcPackageDomain makePackageDomain(PackageDomain packageDomain, OcContractDomain ocContractDomain, List<SkuDomain> giftSkuIdList, String oauthEnvCode, PmCheckBean pmCheckBean, List<OcContractGoodsDomain> allGoodsList) throws Exception {
        if(null != allGoodsList && null != pmCheckBean && null != packageDomain && null != ocContractDomain) {
            OcPackageDomain ocPackageDomain = new OcPackageDomain();
            try {
                BeanUtils.copyAllPropertys(ocPackageDomain, packageDomain);
            } catch (Exception e) {
                logger.error(CODE + ".makePackageDomain.ex", e);
                return null;
            }
            //服务时效 取最小
            int paytime = 0;
            ocPackageDomain.setPackageCode(createUUIDString());
            //如果商品为空 按照 商品结构返回
            if (ListUtil.isEmpty(packageDomain.getContractGoodsList())) {
                List<OcContractGoodsDomain> goodsList_t = makeContractGoodsDomainList(ocPackageDomain.getPackageCode(), packageDomain.getShoppingGoodsIdList(), packageDomain.getSkuIdList(), ocContractDomain, giftSkuIdList);
                //商品信息
                ocPackageDomain.setContractGoodsList(goodsList_t);

                if (StringUtils.isBlank(ocContractDomain.getMemberMcode())) {
                    /* 品牌  */
                    ocPackageDomain.setMemberMcode(goodsList_t.get(0).getMemberMcode());
                    ocPackageDomain.setMemberMname(goodsList_t.get(0).getMemberMname());
                }else{
                    ocPackageDomain.setMemberMcode(ocContractDomain.getMemberMcode());
                    ocPackageDomain.setMemberMname(ocContractDomain.getMemberMname());
                }
                if (ListUtil.isNotEmpty(goodsList_t) && StringUtils.isBlank(ocContractDomain.getMemberCcode())) {
                    /* 品类 默认第一个*/
                    ocPackageDomain.setMemberCcode(goodsList_t.get(0).getMemberCcode());
                    ocPackageDomain.setMemberBname(goodsList_t.get(0).getMemberCname());
                    ocContractDomain.setMemberCcode(goodsList_t.get(0).getMemberCcode());
                    ocContractDomain.setMemberBname(goodsList_t.get(0).getMemberCname());
                } else if (StringUtils.isNotBlank(ocContractDomain.getMemberCcode())) {
                    /* 品类 取订单上的 */
                    ocPackageDomain.setMemberCcode(ocContractDomain.getMemberCcode());
                    ocPackageDomain.setMemberBname(ocContractDomain.getMemberCname());
                }
                allGoodsList.addAll(goodsList_t);
            } else {
                //商品信息
                ocPackageDomain.setContractGoodsList(packageDomain.getContractGoodsList());
                List<OcContractGoodsDomain> contractGoodsList = new ArrayList<>();
                //根据sku 查询商品信息
                RsSkuReDomain rsSkuReDomain = null;
                Map<String, Object> skumap = new HashMap<>();
                TypeBean typeBean = getOcSetting(ocContractDomain.getContractType(),ocContractDomain.getTenantCode());
                for (OcContractGoodsDomain ocContractGoodsDomain : ocPackageDomain.getContractGoodsList()) {
                    //验证秒杀信息，验证合法性，装配价格，编码信息
                    if ("26".equals(ocContractGoodsDomain.getGoodsType())||"24".equals(ocContractGoodsDomain.getGoodsType())) {
                        checkMS(ocContractGoodsDomain, pmCheckBean);
                        if (StringUtils.isNotBlank(ocContractGoodsDomain.getGoodsProperty4())  && StringUtils.isNumeric(ocContractGoodsDomain.getGoodsProperty4()) && (0 == paytime || paytime > Integer.valueOf(ocContractGoodsDomain.getGoodsProperty4()))) {
                            paytime = Integer.valueOf(ocContractGoodsDomain.getGoodsProperty4());
                        }
                    } else {
                        ocContractGoodsDomain.setGinfoCode(ocContractGoodsDomain.getShoppingGoodsPm());
                    }
                    //验证数量是否大于零
                    if(null != ocContractGoodsDomain.getGoodsCamount() && ocContractGoodsDomain.getGoodsCamount().compareTo(BigDecimal.ZERO) <= 0){
                        logger.error(CODE + ".makePackageDomain.getGoodsCamount", "小于零 ");
                        throw new Exception("商品小于零");
                    }
                    //验证数量是否是小数
                    if(null != ocContractGoodsDomain.getGoodsCamount() && !isIntegerValue(ocContractGoodsDomain.getGoodsCamount()) && !ocContractDomain.getTenantCode().equals("2019103100000001")){
                        logger.error(CODE + ".makePackageDomain.getGoodsCamount", "数量不能为小数 ");
                        throw new Exception("数量不能为小数");
                    }
                    //验证商品
                    if (!"1".equals(ocContractGoodsDomain.getContractGoodsGtype()) && !StringUtils.isBlank(ocContractGoodsDomain.getSkuCode())) {
                        rsSkuReDomain = searchengineService.findByCodeReSku(ocContractGoodsDomain.getTenantCode() + ocContractGoodsDomain.getSkuCode(), "sku", ocContractGoodsDomain.getTenantCode());
                        if(null == rsSkuReDomain){
                            skumap.put("skuCode", ocContractGoodsDomain.getSkuCode());
                            skumap.put("tenantCode", ocContractGoodsDomain.getTenantCode());
                            rsSkuReDomain = rsSkuService.getSkuByCode(skumap);
                            if (null == rsSkuReDomain) {
                                logger.error(CODE + ".makePackageDomain.skuCode", "商品不存在  " + ocContractGoodsDomain.getSkuCode());
                                throw new Exception("商品不存在");
                            }
                        }
                    } else {
                        ocContractGoodsDomain.setContractGoodsGtype("1");
                        ocContractGoodsDomain.setPricesetNprice(BigDecimal.ZERO);
                        ocContractGoodsDomain.setPricesetRefrice(BigDecimal.ZERO);
                        //查询赠品sku
                        HashMap<String, Object> skuMap = new HashMap<>();
                        skuMap.put("tenantCode", ocContractGoodsDomain.getTenantCode());
                        skuMap.put("skuNo", ocContractGoodsDomain.getSkuNo());
                        skuMap.put("channelCode", ocContractDomain.getChannelCode());
                        SupQueryResult<RsSkuReDomain> rsSkuReDomainSupQueryResult = rsSkuService.querySkuPage(skuMap);
                        if (ListUtil.isNotEmpty(rsSkuReDomainSupQueryResult.getList())) {
                            rsSkuReDomain = rsSkuReDomainSupQueryResult.getList().get(0);
                        }
                        if (null == rsSkuReDomain) {
                            logger.error(CODE + ".makePackageDomain.test", ocContractGoodsDomain.getSkuNo() + "=" + ocContractGoodsDomain.getMemberCode() + "=" + ocContractGoodsDomain.getMemberCcode() + "=" + ocContractGoodsDomain.getChannelCode());
                            throw new Exception("赠品不存在!");
                        }
                        BigDecimal goodsCamount = ocContractGoodsDomain.getGoodsCamount();
                        BeanUtils.copyAllPropertys(ocContractGoodsDomain, rsSkuReDomain);
                        ocContractGoodsDomain.setGoodsCamount(goodsCamount);
                        ocContractGoodsDomain.setContractGoodsGtype("1");
                        ocContractGoodsDomain.setPricesetNprice(BigDecimal.ZERO);
                        ocContractGoodsDomain.setPricesetRefrice(BigDecimal.ZERO);
                    }
                    if (null != rsSkuReDomain) {
                        if(1 != rsSkuReDomain.getDataOpbillstate()){
                            logger.error(CODE + ".makePackageDomain.rsSkuReDomain", "GoodsSupplynum is null");
                            throw new Exception("商品已下架！");
                        }
                        BigDecimal goodsSunum = null;
                        BigDecimal goodsCamount = null;
                        makeGiftRel(ocContractDomain.getContractType(), ocContractDomain, rsSkuReDomain, ocContractGoodsDomain);
                        //合同类型08时同步赠品兑换信息
                        if ("08".equals(ocContractDomain.getContractType())) {
                            ocContractDomain.setGiftChange(rsSkuReDomain.getGiftChange());
                            ocContractDomain.setGiftUserCamt(rsSkuReDomain.getGiftUserCamt());
                            ocContractDomain.setGiftUserCnum(rsSkuReDomain.getGiftUserCnum());
                        }
                        if (null == rsSkuReDomain.getGoodsSupplynum() || rsSkuReDomain.getGoodsSupplynum().intValue() < 0 || rsSkuReDomain.getGoodsSupplynum().subtract(ocContractGoodsDomain.getGoodsCamount()).intValue() < 0) {
                            logger.error(CODE + ".makePackageDomain.rsSkuReDomain", "GoodsSupplynum is null");
                            throw new Exception("商品库存不足！");
                        }
                        //普通商品
                        if (StringUtils.isBlank(ocContractGoodsDomain.getContractGoodsGtype())) {
                            ocContractGoodsDomain.setContractGoodsGtype("0");
                        }
                        if(StringUtils.isBlank(ocContractDomain.getChannelCode())){
                            ocContractDomain.setChannelCode("");
                        }
                        if(StringUtils.isBlank(rsSkuReDomain.getChannelCode())){
                            rsSkuReDomain.setChannelCode("");
                        }
                        //赠品判断价格
                        if(( (0 == BigDecimal.ZERO.compareTo(ocContractGoodsDomain.getPricesetNprice())&& "1".equals(ocContractGoodsDomain.getContractGoodsGtype()))||checkChannelCode(typeBean)) || ocContractDomain.getChannelCode().equals(rsSkuReDomain.getChannelCode())){

                        }else{
                            logger.error(CODE + ".makePackageDomain.ocContractDomain", "channelCode is null"+ocContractDomain.getChannelCode()+"||"+rsSkuReDomain.getChannelCode());
                        }
                        //商品分类
                        ocContractGoodsDomain.setGoodsClass(rsSkuReDomain.getGoodsClass());
                        ocContractGoodsDomain.setMemberCode(rsSkuReDomain.getMemberCode());
                        ocContractGoodsDomain.setMemberName(rsSkuReDomain.getMemberName());
                        ocContractGoodsDomain.setMemberMcode(rsSkuReDomain.getMemberMcode());
                        ocContractGoodsDomain.setMemberMname(rsSkuReDomain.getMemberMname());
                        ocContractGoodsDomain.setMemberCcode(rsSkuReDomain.getMemberCcode());
                        ocContractGoodsDomain.setMemberCname(rsSkuReDomain.getMemberCname());
                        ocContractGoodsDomain.setChannelCode(rsSkuReDomain.getChannelCode());
                        ocContractGoodsDomain.setChannelName(rsSkuReDomain.getChannelName());
                        ocContractGoodsDomain.setMschannelCode(rsSkuReDomain.getMschannelCode());
                        ocContractGoodsDomain.setMschannelName(rsSkuReDomain.getMschannelName());
                        if(null ==rsSkuReDomain.getPricesetRefrice()){
                            rsSkuReDomain.setPricesetRefrice(BigDecimal.ZERO);
                        }
                        if(null ==ocContractGoodsDomain.getPricesetRefrice()){
                            ocContractGoodsDomain.setPricesetRefrice(BigDecimal.ZERO);
                        }
                        //参考价校验
                        if (0 != ocContractGoodsDomain.getPricesetRefrice().compareTo(rsSkuReDomain.getPricesetRefrice())) {
                            logger.error(CODE + ".makePackageDomain.getPricesetRefrice", ocContractGoodsDomain.getPricesetRefrice() + "=" + rsSkuReDomain.getPricesetRefrice());
                            throw new Exception("商品信息异常");
                        }
                        //非赠品记录原价
                        if (!"1".equals(ocContractGoodsDomain.getContractGoodsGtype())){
                            ocContractGoodsDomain.setPricesetOldNprice(rsSkuReDomain.getPricesetNprice());
                            ocContractGoodsDomain.setPricesetOldRefrice(rsSkuReDomain.getPricesetRefrice());
                        }else{
                            ocContractGoodsDomain.setPricesetOldNprice(BigDecimal.ZERO);
                            ocContractGoodsDomain.setPricesetOldRefrice(BigDecimal.ZERO);
                        }

                        /* 商品品牌 */
                        ocContractGoodsDomain.setMemberMcode(rsSkuReDomain.getMemberMcode());
                    }
                    //商品CODE
                    ocContractGoodsDomain.setContractGoodsCode(createUUIDString());
                    //包裹编号
                    ocContractGoodsDomain.setPackageCode(ocPackageDomain.getPackageCode());
                    //订购数量
                    ocContractGoodsDomain.setGoodsOrdnum(ocContractGoodsDomain.getGoodsCamount());
                    //订购重量
                    ocContractGoodsDomain.setGoodsOrdweight(ocContractGoodsDomain.getGoodsCweight());
                    //可发货数量
                    ocContractGoodsDomain.setGoodsNum(ocContractGoodsDomain.getGoodsCamount());
                    //重量先用订购重量
                    ocContractGoodsDomain.setGoodsWeight(ocContractGoodsDomain.getGoodsCweight());
                    // 获取订单类型促销编码
                    if (StringUtils.isBlank(ocContractGoodsDomain.getGinfoCode()) && StringUtils.isNotBlank(ocContractGoodsDomain.getShoppingGoodsPm())) {
                        ocContractGoodsDomain.setGinfoCode(ocContractGoodsDomain.getShoppingGoodsPm());
                    }
                    //处理商品信息
                    ocContractGoodsDomain.setContractGoodsPefprice(ocContractGoodsDomain.getPricesetRefrice());
                    if("1".equals(ocContractGoodsDomain.getContractGoodsGtype())){

                    }else{
                        makeGoods(ocContractGoodsDomain, ocContractDomain);
                    }

                    if("0".equals(ocContractGoodsDomain.getContractGoodsGtype())){
                        SkuBean skuBean = new SkuBean();
                        skuBean.setTenantCode(ocContractDomain.getTenantCode());
                        skuBean.setPmCheckBean(pmCheckBean);
                        skuBean.setSkuCode(ocContractGoodsDomain.getSkuCode());
                        skuBean.setSkuNo(ocContractGoodsDomain.getSkuNo());
                        skuBean.setClasstreeCode(ocContractGoodsDomain.getClasstreeCode());
                        skuBean.setBrandCode(ocContractGoodsDomain.getBrandCode());
                        skuBean.setPntreeCode(ocContractGoodsDomain.getPntreeCode());
                        skuBean.setMemberCode(ocContractGoodsDomain.getMemberCode());
                        List<PmPromotionInDomain>pmPromotionInDomains = pmPromotionService.queryPromotionPmBySku(skuBean);

                        //促销类型为0022时不校验价格
                        boolean tjCheck = true;
                        if(ListUtil.isNotEmpty(pmPromotionInDomains) && pmPromotionInDomains.get(0).getPbCode().equals("0022")){
                            tjCheck = false;
                        }
                        if(tjCheck && "0".equals(ocContractGoodsDomain.getContractGoodsGtype()) && ocContractGoodsDomain.getPricesetNprice().compareTo(rsSkuReDomain.getPricesetNprice())!=0){

                            logger.error(CODE + ".makePackageDomain.getPricesetNprice", ocContractGoodsDomain.getPricesetNprice() + "=" + rsSkuReDomain.getPricesetNprice());
                            throw new Exception("商品信息异常");
                        }
                    }

                    //回填包裹与订单的会员、渠道信息
                    if (!"1".equals(ocContractGoodsDomain.getContractGoodsGtype())) {

                        if (StringUtils.isBlank(ocContractDomain.getMemberMcode())) {
                            /* 品牌  */
                            ocPackageDomain.setMemberMcode(ocContractGoodsDomain.getMemberMcode());
                            ocPackageDomain.setMemberMname(ocContractGoodsDomain.getMemberMname());
                        }else{
                            ocPackageDomain.setMemberMcode(ocContractDomain.getMemberMcode());
                            ocPackageDomain.setMemberMname(ocContractDomain.getMemberMname());
                        }
                        if (StringUtils.isBlank(ocContractDomain.getMemberCcode())) {
                            ocContractDomain.setMemberCcode(ocContractGoodsDomain.getMemberCcode());
                            ocContractDomain.setMemberCname(ocContractGoodsDomain.getMemberCname());
                            /* 品类 默认第一个*/
                            ocPackageDomain.setMemberCcode(ocContractGoodsDomain.getMemberCcode());
                            ocPackageDomain.setMemberCname(ocContractGoodsDomain.getMemberCname());
                        }else{
                            ocPackageDomain.setMemberCcode(ocContractDomain.getMemberCcode());
                            ocPackageDomain.setMemberCname(ocContractDomain.getMemberCname());
                        }
                        if (StringUtils.isBlank(ocContractDomain.getMemberCode())) {
                            ocContractDomain.setMemberCode(ocContractGoodsDomain.getMemberCode());
                            ocContractDomain.setMemberName(ocContractGoodsDomain.getMemberName());
                            ocPackageDomain.setMemberCode(ocContractGoodsDomain.getMemberCode());
                            ocPackageDomain.setMemberName(ocContractGoodsDomain.getMemberName());
                        }else{
                            ocPackageDomain.setMemberCode(ocContractDomain.getMemberCode());
                            ocPackageDomain.setMemberName(ocContractDomain.getMemberName());
                        }
                        ocContractDomain.setChannelCode(ocContractGoodsDomain.getChannelCode());
                        ocContractDomain.setChannelName(ocContractGoodsDomain.getChannelName());
                        ocContractDomain.setMschannelCode(ocContractGoodsDomain.getMschannelCode());
                        ocContractDomain.setMschannelName(ocContractGoodsDomain.getMschannelName());
                        if(StringUtils.isEmpty(ocContractDomain.getMemberBname())){
                            ocContractDomain.setMemberBname(ocContractGoodsDomain.getMemberBname());
                        }
                        if(StringUtils.isBlank(ocContractDomain.getGoodsClass())){
                            ocContractDomain.setGoodsClass(ocContractGoodsDomain.getGoodsClass());
                        }

                    }
                }
                if (ListUtil.isNotEmpty(contractGoodsList)) {
                    ocPackageDomain.getContractGoodsList().addAll(contractGoodsList);
                }
                allGoodsList.addAll(ocPackageDomain.getContractGoodsList());
            }

            return ocPackageDomain;
        }else{
            return null;
        }
    }


}
