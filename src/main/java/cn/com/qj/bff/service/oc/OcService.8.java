package cn.com.qj.bff.service.oc;
import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.OcContractDomain;
import cn.com.qj.bff.domain.oc.OcContractGoodsDomain;
import cn.com.qj.bff.domain.oc.OcShoppingGoodsReDomain;
import cn.com.qj.bff.domain.oc.SkuDomain;
import cn.com.qj.bff.domain.rs.RsResourceGoodsReDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.service.rs.RsResourceGoodsService;
import cn.com.qj.bff.service.rs.RsSkuService;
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
    private RsResourceGoodsService rsResourceGoodsService;

    private static String CODE = "oc.OcService";


    /**
     * 用于购物车转化为商品
     *
     * @param packageCode           套系编号
     * @param shoppingGoodsIdList   购物车id的list
     * @param skuIdList             商品信息的list （包含golodcode，goodsname，goodsnum 重量等）
     * @param ocContractDomain      包含购买人信息原有的信息
     * @param giftSkuIdList         赠品的商品信息
     */
    public List<OcContractGoodsDomain> makeContractGoodsDomainList(String packageCode, List<Integer> shoppingGoodsIdList, List<SkuDomain> skuIdList, OcContractDomain ocContractDomain, List<SkuDomain> giftSkuIdList) throws Exception {
        if (ListUtil.isEmpty(shoppingGoodsIdList) && ListUtil.isEmpty(skuIdList)) {
            logger.info(CODE + ".makeContractGoodsDomainList.shoppingGoodsIdList.empty", "购物车参数为空");
            throw new Exception("购物车数据为空");
        }
        boolean shop = true;
        shop = ListUtil.isEmpty(shoppingGoodsIdList) ? false:true;
        List<OcContractGoodsDomain>contractGoodsDomainList  = new ArrayList<OcContractGoodsDomain>();
        if(shop) {
            for (Integer id : shoppingGoodsIdList) {
                OcContractGoodsDomain contractGoodsDomain = new OcContractGoodsDomain();
                OcShoppingGoodsReDomain ocShoppingGoodsReDomain = getShoppingGoods(id);
                if (ocShoppingGoodsReDomain == null) {
                    logger.error(CODE + ".makeContractGoodsDomainList.shoppingGoodsId", "购物车商品不存在  " + id);
                    throw new Exception("购物车商品不存在");
                }
                if (!ocShoppingGoodsReDomain.getMemberBcode().equals(ocContractDomain.getMemberBcode())) {
                    logger.error(CODE, String.format("购物车购买人与登录账号不一致，shoppingGoodsId=%s,所有者账号=%s,登录账号=%s", id, ocShoppingGoodsReDomain.getMemberBcode(), ocContractDomain.getMemberBcode()));
                    throw new Exception("购物车数据有误，请重新选择");
                }
                if (StringUtils.isBlank(ocContractDomain.getMemberCode())) {
                    ocContractDomain.setMemberCode(ocShoppingGoodsReDomain.getMemberCode());
                    ocContractDomain.setMemberName(ocShoppingGoodsReDomain.getMemberName());
                }
                Map<String, Object> skumap = new HashMap<>();
                skumap.put("skuCode", ocShoppingGoodsReDomain.getSkuCode());
                skumap.put("tenantCode", ocShoppingGoodsReDomain.getTenantCode());

                RsSkuReDomain rsSkuReDomain = rsSkuService.getSkuByCode(skumap);
                if (null == rsSkuReDomain) {
                    logger.error(CODE + ".makeContractGoodsDomainList.skuCode", "商品不存在  " + ocShoppingGoodsReDomain.getSkuCode());
                    throw new Exception("商品不存在");
                }

                if (1 != rsSkuReDomain.getDataOpbillstate()) {
                    logger.error(CODE + ".makeContractGoodsDomainList.rsSkuReDomain", "GoodsSupplynum is null");
                    throw new Exception("商品已下架！");
                }
                if (null == rsSkuReDomain.getGoodsSupplynum() || rsSkuReDomain.getGoodsSupplynum().intValue() < 0 || rsSkuReDomain.getGoodsSupplynum().subtract(ocShoppingGoodsReDomain.getGoodsCamount()).intValue() < 0) {
                    logger.error(CODE + ".makePackageDomain.rsSkuReDomain", "GoodsSupplynum is null");
                    throw new Exception("商品库存不足！");
                }

                if (null == rsSkuReDomain) {

                    throw new Exception("渠道商品为空");
                }
                Map<String, Object> map = new HashMap<>();
                map.put("goodsCode", ocShoppingGoodsReDomain.getGoodsCode());
                map.put("tenantCode", ocShoppingGoodsReDomain.getTenantCode());
                RsResourceGoodsReDomain rsResourceGoodsReDomain = rsResourceGoodsService.getResourceGoodsByCode(map);
                if (null == rsResourceGoodsReDomain) {
                    logger.error(CODE + ".rsResourceGoodsReDomain.goodsCode", "购物车商品不存在  ");
                    throw new Exception("购物车商品不存在");
                }
                BeanUtils.copyAllPropertys(contractGoodsDomain, rsResourceGoodsReDomain);
                BeanUtils.copyAllPropertys(contractGoodsDomain, ocShoppingGoodsReDomain);

                ocContractDomain.setChannelCode(rsResourceGoodsReDomain.getChannelCode());
                ocContractDomain.setChannelName(rsResourceGoodsReDomain.getChannelName());
                ocContractDomain.setMschannelCode(rsResourceGoodsReDomain.getMschannelCode());
                ocContractDomain.setMschannelName(rsResourceGoodsReDomain.getMschannelName());
                if (StringUtils.isBlank(contractGoodsDomain.getMemberMcode())) {
                    contractGoodsDomain.setMemberMcode(rsResourceGoodsReDomain.getMemberMcode());
                }
                contractGoodsDomain.setGoodsClass(rsResourceGoodsReDomain.getGoodsClass());
                contractGoodsDomain.setMemberBcode(ocContractDomain.getMemberBcode());
                contractGoodsDomain.setMemberBname(ocContractDomain.getMemberBname());

                if (null != ocShoppingGoodsReDomain.getGoodsCamount() && ocShoppingGoodsReDomain.getGoodsCamount().compareTo(BigDecimal.ZERO) <= 0) {
                    logger.error(CODE + ".rsResourceGoodsReDomain.getGoodsCamount", "小于零 ");
                    throw new Exception("购物车商品小于零");
                }
                contractGoodsDomain.setGoodsCamount(ocShoppingGoodsReDomain.getGoodsCamount());
                contractGoodsDomain.setGoodsCweight(ocShoppingGoodsReDomain.getGoodsCweight());
                contractGoodsDomain.setGoodsNum(ocShoppingGoodsReDomain.getGoodsCamount());
                contractGoodsDomain.setGoodsCamount(ocShoppingGoodsReDomain.getGoodsCamount());
                contractGoodsDomain.setGoodsWeight(ocShoppingGoodsReDomain.getGoodsCweight());

                contractGoodsDomain.setPackageCode(packageCode);
                if (null == ocShoppingGoodsReDomain.getPricesetRefrice()) {
                    ocShoppingGoodsReDomain.setPricesetRefrice(BigDecimal.ZERO);
                }
                contractGoodsDomain.setContractGoodsPefprice(ocShoppingGoodsReDomain.getPricesetRefrice());
                makeGoods(contractGoodsDomain);
                if (StringUtils.isBlank(ocContractDomain.getGoodsClass())) {
                    ocContractDomain.setGoodsClass(contractGoodsDomain.getGoodsClass());
                }
                contractGoodsDomain.setGoodsCweight(contractGoodsDomain.getGoodsCamount().multiply(rsSkuReDomain.getGoodsOneweight()));
                contractGoodsDomainList.add(contractGoodsDomain);
            }
        }else{
            for (SkuDomain skuDomain : skuIdList) {
                if (null != skuDomain.getGoodsNum() && skuDomain.getGoodsNum().compareTo(BigDecimal.ZERO) <= 0) {
                    logger.error(CODE + ".skuDomain.getGoodsNum", "小于零 ");
                    throw new Exception("商品小于零");
                }
                OcContractGoodsDomain contractGoodsDomain = new OcContractGoodsDomain();
                contractGoodsDomain.setPackageCode(packageCode);

                RsSkuReDomain rsSkuReDomain = null;
                if(null != skuDomain.getSkuId()){
                    rsSkuReDomain = rsSkuService.getSku(skuDomain.getSkuId());
                }else{
                    if(StringUtils.isNotBlank(skuDomain.getSkuCode())){
                        Map<String, Object> map = new HashMap<>();
                        map.put("skuCode", skuDomain.getSkuCode());
                        map.put("tenantCode", ocContractDomain.getTenantCode());
                        rsSkuReDomain = rsSkuService.getSkuByCode(map);
                    }
                }
                if (null == rsSkuReDomain) {
                    logger.error(CODE + ".makeContractGoodsDomainList.skuCode", "商品不存在  " + skuDomain.getSkuCode());
                    throw new Exception("商品不存在");
                }
                if (1 != rsSkuReDomain.getDataOpbillstate()) {
                    logger.error(CODE + ".makeContractGoodsDomainList.rsSkuReDomain", "GoodsSupplynum is null");
                    throw new Exception("商品已下架！");
                }
                if (null == rsSkuReDomain.getGoodsSupplynum() || rsSkuReDomain.getGoodsSupplynum().longValue() <= 0L) {
                    logger.error(CODE + ".makePackageDomain.rsSkuReDomain", "GoodsSupplynum is null");
                    throw new Exception("商品库存不足！");
                }
                if (null == rsSkuReDomain.getPricesetRefrice()) {
                    rsSkuReDomain.setPricesetRefrice(BigDecimal.ZERO);
                }
                Map<String, Object> map = new HashMap<>();
                map.put("goodsCode", rsSkuReDomain.getGoodsCode());
                map.put("tenantCode", rsSkuReDomain.getTenantCode());
                RsResourceGoodsReDomain rsResourceGoodsReDomain = rsResourceGoodsService.getResourceGoodsByCode(map);
                if (null == rsResourceGoodsReDomain) {
                    logger.error(CODE + ".makeContractGoodsDomainList.skuId", "商品不存在  " + skuDomain.getSkuId());
                    throw new Exception("商品不存在");
                }
                if (StringUtils.isBlank(ocContractDomain.getMemberCode())) {
                    ocContractDomain.setMemberCode(rsResourceGoodsReDomain.getMemberCode());
                    ocContractDomain.setMemberName(rsResourceGoodsReDomain.getMemberName());
                }
                BeanUtils.copyAllPropertys(contractGoodsDomain, rsResourceGoodsReDomain);
                BeanUtils.copyAllPropertys(contractGoodsDomain, rsSkuReDomain);

                ocContractDomain.setChannelCode(rsResourceGoodsReDomain.getChannelCode());
                ocContractDomain.setChannelName(rsResourceGoodsReDomain.getChannelName());
                ocContractDomain.setMschannelCode(rsResourceGoodsReDomain.getMschannelCode());
                ocContractDomain.setMschannelName(rsResourceGoodsReDomain.getMschannelName());

                contractGoodsDomain.setGoodsClass(rsResourceGoodsReDomain.getGoodsClass());
                contractGoodsDomain.setMemberBcode(ocContractDomain.getMemberBcode());
                contractGoodsDomain.setMemberBname(ocContractDomain.getMemberBname());
                contractGoodsDomain.setGoodsName(rsResourceGoodsReDomain.getGoodsName());
                contractGoodsDomain.setGoodsCamount(skuDomain.getGoodsNum());
                contractGoodsDomain.setGoodsNum(contractGoodsDomain.getGoodsCamount());
                contractGoodsDomain.setGoodsWeight(contractGoodsDomain.getGoodsCweight());

                contractGoodsDomain.setPackageCode(packageCode);


                if(StringUtils.isNotBlank(skuDomain.getGoodsContract())){
                    contractGoodsDomain.setGoodsContract(skuDomain.getGoodsContract());
                }
                if (StringUtils.isBlank(ocContractDomain.getGoodsClass())) {
                    ocContractDomain.setGoodsClass(contractGoodsDomain.getGoodsClass());
                }
                if (null == rsSkuReDomain.getPricesetRefrice()) {
                    rsSkuReDomain.setPricesetRefrice(BigDecimal.ZERO);
                }
                contractGoodsDomain.setContractGoodsPefprice(rsSkuReDomain.getPricesetRefrice());
                makeGoods(contractGoodsDomain);
                contractGoodsDomain.setGoodsCweight(contractGoodsDomain.getGoodsCamount().multiply(rsSkuReDomain.getGoodsOneweight()));
                contractGoodsDomainList.add(contractGoodsDomain);
            }
        }

        if(null != giftSkuIdList && giftSkuIdList.size() > 0){
            for (SkuDomain skuDomain : giftSkuIdList) {
                OcContractGoodsDomain contractGoodsDomain = new OcContractGoodsDomain();
                RsSkuReDomain rsSkuReDomain = null;
                if(null != skuDomain.getSkuId()){
                    rsSkuReDomain = rsSkuService.getSku(skuDomain.getSkuId());
                }else{
                    if(StringUtils.isNotBlank(skuDomain.getSkuCode())){
                        Map<String, Object> map = new HashMap<>();
                        map.put("skuCode", skuDomain.getSkuCode());
                        map.put("tenantCode", ocContractDomain.getTenantCode());
                        rsSkuReDomain = rsSkuService.getSkuByCode(map);
                    }
                }
                if (null == rsSkuReDomain) {
                    logger.error(CODE + ".makeContractGoodsDomainList.skuId", "赠品商品不存在  " + skuDomain.getSkuId());
                    throw new Exception("赠品商品不存在");
                }
                if (1 != rsSkuReDomain.getDataOpbillstate()) {
                    logger.error(CODE + ".makeContractGoodsDomainList.rsSkuReDomain", "GoodsSupplynum is null");
                    throw new Exception("商品已下架！");
                }
                if (null == rsSkuReDomain.getGoodsSupplynum() || rsSkuReDomain.getGoodsSupplynum().longValue() <= 0L) {
                    logger.error(CODE + ".makePackageDomain.rsSkuReDomain", "GoodsSupplynum is null");
                    throw new Exception("商品库存不足！");
                }

                Map<String, Object> map = new HashMap<>();
                map.put("goodsCode",rsSkuReDomain.getGoodsCode());
                map.put("tenantCode", rsSkuReDomain.getTenantCode());
                RsResourceGoodsReDomain rsResourceGoodsReDomain = rsResourceGoodsService.getResourceGoodsByCode(map);
                if (null == rsResourceGoodsReDomain) {
                    logger.error(CODE + ".makeContractGoodsDomainList.skuId", "赠品商品不存在  " + skuDomain.getSkuId());
                    throw new Exception("赠品商品不存在");
                }
                if (StringUtils.isBlank(ocContractDomain.getMemberCode())) {
                    ocContractDomain.setMemberCode(rsResourceGoodsReDomain.getMemberCode());
                    ocContractDomain.setMemberName(rsResourceGoodsReDomain.getMemberName());
                }
                BeanUtils.copyAllPropertys(contractGoodsDomain, rsResourceGoodsReDomain);
                BeanUtils.copyAllPropertys(contractGoodsDomain, rsSkuReDomain);

                contractGoodsDomain.setMemberBcode(ocContractDomain.getMemberBcode());
                contractGoodsDomain.setMemberBname(ocContractDomain.getMemberBname());
                contractGoodsDomain.setGoodsName(rsResourceGoodsReDomain.getGoodsName());
                contractGoodsDomain.setGoodsCamount(skuDomain.getGoodsNum());
                contractGoodsDomain.setGoodsCweight(null == skuDomain.getGoodsWeght() ? BigDecimal.ZERO : skuDomain.getGoodsWeght());

                contractGoodsDomain.setGoodsNum(skuDomain.getGoodsNum());
                contractGoodsDomain.setGoodsWeight(skuDomain.getGoodsWeght());

                contractGoodsDomain.setContractGoodsPefprice(BigDecimal.ZERO);
                contractGoodsDomain.setContractGoodsMoney(BigDecimal.ZERO);
                contractGoodsDomain.setContractGoodsInmoney(BigDecimal.ZERO);
                contractGoodsDomain.setContractGoodsPrice(BigDecimal.ZERO);
                contractGoodsDomain.setContractGoodsPefmoney(BigDecimal.ZERO);
                contractGoodsDomain.setContractGoodsPefinmoney(BigDecimal.ZERO);

                contractGoodsDomain.setContractGoodsAppraise(0);
                contractGoodsDomain.setRefundFlag(0);
                contractGoodsDomain.setDataState(0);
                contractGoodsDomain.setGoodsCweight(contractGoodsDomain.getGoodsCamount().multiply(rsSkuReDomain.getGoodsOneweight()));
                contractGoodsDomainList.add(contractGoodsDomain);
            }
        }
        if (ListUtil.isEmpty(contractGoodsDomainList)) {
            throw new Exception("购物车为空");
        }
        return contractGoodsDomainList;
    }


    /**
     * 通过 oc.shopping.sendContractByDel 提交订单及购物车id列表
     */
    public HtmlJsonReBean sendContractByDel(OcContractDomain ocContractDomain, List<Integer> shoppingGoodsIdList) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("oc.shopping.sendContractByDel");
        pmap.putParamToJson("ocContractDomain", ocContractDomain);
        pmap.putParamToJson("shoppingGoodsIdList", shoppingGoodsIdList);
        return htmlIBaseService.sendMesReBean(pmap);
    }


}
