package cn.com.qj.bff.service.oc;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.domain.oc.GoodsBean;
import cn.com.qj.bff.domain.oc.OcShoppingDomain;
import cn.com.qj.bff.domain.oc.OcShoppingGoodsDomain;
import cn.com.qj.bff.domain.oc.OcShoppingpackgeDomain;
import cn.com.qj.bff.domain.org.OrgUserBean;
import cn.com.qj.bff.domain.rs.RsResourceGoodsReDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.service.rs.RsResourceGoodsService;
import cn.com.qj.bff.service.rs.RsSkuService;
import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;
import com.talvibex.laser.service.tool.util.BeanUtils;
import com.talvibex.laser.service.tool.util.JsonUtil;
import com.talvibex.laser.service.tool.util.ListUtil;
import com.talvibex.laser.service.tool.util.StringUtils;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class OcService extends OcContractEngineService {
    private static String CODE = "oc.OcService";

    @Autowired
    private RsSkuService rsSkuService;
    @Autowired
    private RsResourceGoodsService rsResourceGoodsService;

    /***
     * 根据商品信息 生成购物车明细信息
     * @param ocShopping
     * @param ocShoppingGoodsDomain
     * @return OcShoppingpackgeDomain
     */
    private OcShoppingpackgeDomain createShoppingpackgeByGoods(OcShoppingDomain ocShopping, OcShoppingGoodsDomain ocShoppingGoodsDomain) {
	OcShoppingpackgeDomain ocShoppingpackge = null;
	if (null == ocShoppingGoodsDomain || null == ocShopping) {
	    return ocShoppingpackge;
	}
	ocShoppingpackge = new OcShoppingpackgeDomain();
	try {
	    BeanUtils.copyAllPropertys(ocShoppingpackge, ocShoppingGoodsDomain);
	    BeanUtils.copyAllPropertys(ocShoppingpackge, ocShopping);
	} catch (Exception e) {

	}

	ocShoppingpackge.setGoodsNum(ocShoppingGoodsDomain.getGoodsCamount());
	ocShoppingpackge.setGoodsWeight(ocShoppingGoodsDomain.getGoodsCweight());
	if (null == ocShoppingGoodsDomain.getPricesetNprice()) {
	    ocShoppingGoodsDomain.setPricesetNprice(new BigDecimal("0"));
	}
	ocShoppingpackge.setGoodsMoney(ocShoppingGoodsDomain.getGoodsCamount().multiply(ocShoppingGoodsDomain.getPricesetNprice()));

	if (null == ocShoppingGoodsDomain.getPricesetRefrice()) {
	    ocShoppingGoodsDomain.setPricesetRefrice(new BigDecimal("0"));
	}
	ocShoppingpackge.setPricesetRefrice(ocShoppingGoodsDomain.getGoodsCamount().multiply(ocShoppingGoodsDomain.getPricesetRefrice()));

	return ocShoppingpackge;
    }

    /***
     * 根据商品信息 获取购物车信息
     * @param str             分组方式
     * @param ocShoppingGoodsDomain 商品信息
     * @param shoppingMap     购物车数据MAP
     * @param ocShoppingList  购物车数据LIST
     * @return OcShoppingDomain 购物车数据
     */
    private OcShoppingDomain getShoppingGroupby(String str, OcShoppingGoodsDomain ocShoppingGoodsDomain, Map<String, OcShoppingDomain> shoppingMap, List<OcShoppingDomain> ocShoppingList) {
	if (null == ocShoppingGoodsDomain || null == shoppingMap || null == ocShoppingList) {
	    return null;
	}
	String mapKey = "";
	Map<String, Object> parammap = new HashMap<String, Object>();
	if (StringUtils.isNotBlank(str)) {
	    String[] param = str.split("\\|");
	    Object obj = null;
	    for (String s : param) {
		obj = BeanUtils.forceGetProperty(ocShoppingGoodsDomain, s);
		if (null != obj) {
		    parammap.put(s, obj);
		    if (StringUtils.isNotBlank(mapKey)) {
			mapKey += "-";
		    }
		    mapKey += obj;
		}
	    }
	} else {
	    parammap.put("memberCode", ocShoppingGoodsDomain.getMemberCode());
	    if (StringUtils.isNotBlank(mapKey)) {
		mapKey += "-";
	    }
	    mapKey += ocShoppingGoodsDomain.getMemberCode();
	}
	if (StringUtils.isNotBlank(mapKey)) {
	    mapKey += "-";
	}
	mapKey += ocShoppingGoodsDomain.getMemberBcode();
	parammap.put("memberBcode", ocShoppingGoodsDomain.getMemberBcode());

	if (StringUtils.isNotBlank(mapKey)) {
	    mapKey += "-";
	}
	mapKey += ocShoppingGoodsDomain.getChannelCode();
	parammap.put("channelCode", ocShoppingGoodsDomain.getChannelCode());

	if (StringUtils.isNotBlank(mapKey)) {
	    mapKey += "-";
	}
	mapKey += ocShoppingGoodsDomain.getTenantCode();
	parammap.put("tenantCode", ocShoppingGoodsDomain.getTenantCode());

	String shoppingType = StringUtils.isBlank(ocShoppingGoodsDomain.getShoppingType()) ? ocShoppingGoodsDomain.getGoodsType() : ocShoppingGoodsDomain.getShoppingType();
	parammap.put("shoppingType", shoppingType);

	if (StringUtils.isNotBlank(mapKey)) {
	    mapKey += "-";
	}
	mapKey += parammap.get("shoppingType");

	OcShoppingDomain ocShoppingDomain = null;
	ocShoppingDomain = shoppingMap.get(mapKey);
	if (null == ocShoppingGoodsDomain.getGoodsCamount()) {
	    ocShoppingGoodsDomain.setGoodsCamount(BigDecimal.ZERO);
	}
	if (null == ocShoppingGoodsDomain.getGoodsCweight()) {
	    ocShoppingGoodsDomain.setGoodsCweight(BigDecimal.ZERO);
	}
	if (null == ocShoppingDomain) {
	    ocShoppingDomain = createShoppingByGoods(ocShoppingGoodsDomain);
	    ocShoppingDomain.setShoppingType(shoppingType);
	    ocShoppingGoodsDomain.setShoppingCode(ocShoppingDomain.getShoppingCode());
	    shoppingMap.put(mapKey, ocShoppingDomain);
	    ocShoppingList.add(ocShoppingDomain);
	} else {
	    if (null == ocShoppingDomain.getShoppingCamount()) {
		ocShoppingDomain.setShoppingCamount(BigDecimal.ZERO);
	    }
	    if (null == ocShoppingDomain.getShoppingCweight()) {
		ocShoppingDomain.setShoppingCweight(BigDecimal.ZERO);
	    }
	    ocShoppingDomain.setShoppingCamount(ocShoppingDomain.getShoppingCamount().add(ocShoppingGoodsDomain.getGoodsCamount()));
	    ocShoppingDomain.setShoppingCweight(ocShoppingDomain.getShoppingCweight().add(ocShoppingGoodsDomain.getGoodsCweight()));
	    if (null == ocShoppingGoodsDomain.getPricesetNprice()) {
		ocShoppingGoodsDomain.setPricesetNprice(new BigDecimal("0"));
	    }
	    ocShoppingDomain.setGoodsMoney(ocShoppingDomain.getGoodsMoney().add(ocShoppingGoodsDomain.getGoodsCamount().multiply(ocShoppingGoodsDomain.getPricesetNprice())));

	    if (null == ocShoppingGoodsDomain.getPricesetRefrice()) {
		ocShoppingGoodsDomain.setPricesetRefrice(new BigDecimal("0"));
	    }
	    ocShoppingDomain.setPricesetRefrice(ocShoppingDomain.getPricesetRefrice().add(ocShoppingGoodsDomain.getGoodsCamount().multiply(ocShoppingGoodsDomain.getPricesetRefrice())));
	}
	return ocShoppingDomain;
    }

    /***
     * 根据商品信息创建购物车
     * @param ocShoppingGoodsDomain 商品信息
     * @return OcShoppingDomain 购物车信息
     */

    private OcShoppingDomain createShoppingByGoods(OcShoppingGoodsDomain ocShoppingGoodsDomain) {
	if (ocShoppingGoodsDomain == null) {
	    return null;
	}
	OcShoppingDomain ocShopping = new OcShoppingDomain();
	try {
	    BeanUtils.copyAllPropertys(ocShopping, ocShoppingGoodsDomain);
	} catch (Exception e) {

	}
	if (StringUtils.isEmpty(ocShopping.getShoppingType())) {
	    String shoppingType = StringUtils.isBlank(ocShoppingGoodsDomain.getShoppingType()) ? ocShoppingGoodsDomain.getGoodsType() : ocShoppingGoodsDomain.getShoppingType();
	    ocShopping.setShoppingType(shoppingType);

	}
	ocShopping.setShoppingCamount(ocShoppingGoodsDomain.getGoodsCamount());
	ocShopping.setShoppingCweight(ocShoppingGoodsDomain.getGoodsCweight());
	if (null == ocShoppingGoodsDomain.getPricesetNprice()) {
	    ocShoppingGoodsDomain.setPricesetNprice(new BigDecimal("0"));
	}
	ocShopping.setGoodsMoney(ocShopping.getShoppingCamount().multiply(ocShoppingGoodsDomain.getPricesetNprice()));
	if (null == ocShoppingGoodsDomain.getPricesetRefrice()) {
	    ocShoppingGoodsDomain.setPricesetRefrice(new BigDecimal("0"));
	}
	ocShopping.setPricesetRefrice(ocShopping.getShoppingCamount().multiply(ocShoppingGoodsDomain.getPricesetRefrice()));
	return ocShopping;
    }

    /***
     * 生成子MAP：以 start 位置的 "父键:子键" 中的子键为第一个键，
     * 其后的键依次放入，直到遇到下一个含 ":" 的键为止
     */
    private <P> Map<String, P> getSubMap(String[] keys, Object[] values, Integer start) {
	Map<String, P> result = new HashMap<>();
	result.put(keys[start].split(":")[1], (P) values[start]);
	for (int i = start + 1; i < keys.length; i++) {
	    String key = keys[i];
	    if (key.contains(":")) {
		return result;
	    }
	    result.put(key, (P) values[i]);
	}

	return result;
    }

    private boolean isBaseType(Object obj) {
	return obj instanceof String || obj instanceof Number || obj instanceof Boolean || obj instanceof Character;
    }

    /**
     * 
     * 功能描述:参数格式化
     * 
     * @param keyStr
     * @param values
     * @return
     */
    protected <P> Map<String, P> getQueryMapParam(String keyStr, Object... values) {
	if (StringUtils.isBlank(keyStr)) {
	    return Collections.emptyMap();
	}
	Map<String, P> result = new HashMap<>();
	String keys[] = keyStr.split(",");
	boolean isSubMap = false;
	for (int i = 0; i < keys.length; i++) {
	    String k = keys[i];
	    if (k.contains(":")) {
		isSubMap = true;
		result.put(k.split(":")[0], JsonUtil.buildNormalBinder().toJson(getSubMap(keys, values, i)));
	    } else if (!isSubMap && values[i] != null) {
		if (isBaseType(values[i])) {
		    result.put(k, (P) values[i]);
		} else {
		    result.put(k, JsonUtil.buildNormalBinder().toJson(values[i]));
		}
	    }
	}

	return result;

    }

    /**
     * 创建购物车商品信息并把价格计算出来
     */
    public OcShoppingGoodsDomain createShoppingGoodsDomain(UserSession userSession, GoodsBean goodsBean, OrgUserBean orgUserBean, String type) throws Exception {
	if (null == goodsBean) {
	    throw new Exception("商品信息有误！");
	}
	Map<String, Object> map = new HashMap<String, Object>();

	// 1 判断商品是否有效
	RsSkuReDomain rsSkuReDomain = null;
	if (null == goodsBean.getSkuId()) {
	    if (StringUtils.isNotBlank(goodsBean.getSkuCode())) {
		map.put("skuCode", goodsBean.getSkuCode());
		map.put("tenantCode", userSession.getTenantCode());
		rsSkuReDomain = rsSkuService.getSkuByCode(map);
	    } else if (StringUtils.isNotBlank(goodsBean.getSkuNo())) {
		SupQueryResult<RsSkuReDomain> qrs = rsSkuService.querySkuOnePage(getQueryMapParam("skuNo,goodsType,memberCcode,channelCode,tenantCode", goodsBean.getSkuNo(), null, goodsBean.getMemberCcode(), goodsBean.getChannelCode(), userSession.getTenantCode()));
		if (null == qrs || ListUtil.isEmpty(qrs.getList())) {
		    logger.error(CODE + ".createShoppingGoodsDomain.qrs", goodsBean.toString());
		    throw new Exception("商品信息有误！");
		} else {
		    rsSkuReDomain = qrs.getList().get(0);
		}
	    }
	} else {
	    rsSkuReDomain = rsSkuService.getSku(goodsBean.getSkuId());
	}
	if (null == rsSkuReDomain) {
	    logger.error(CODE + ".createShoppingGoodsDomain.rsSkuReDomain", goodsBean.toString());
	    throw new Exception("商品信息有误！");
	}
	if (null == rsSkuReDomain.getGoodsSupplynum()) {
	    rsSkuReDomain.setGoodsSupplynum(BigDecimal.ZERO);
	}
	if (null == goodsBean.getGoodsNum()) {
	    goodsBean.setGoodsNum(BigDecimal.ZERO);
	}
	if(1 != rsSkuReDomain.getDataOpbillstate()) {
	    throw new Exception("商品已下架！");
	}
	makeSkuByGt(rsSkuReDomain,goodsBean.getGiftCode(),null,goodsBean.getShoppingType());

	BigDecimal supplyNum = null;
	BigDecimal goodsNum = null;
	if ("2020050600004084".equals(rsSkuReDomain.getTenantCode()) && "hangzhou".equals(goodsBean.getWarehouseCode())) {
	    supplyNum = rsSkuReDomain.getGoodsSupplynum();
	    goodsNum = goodsBean.getGoodsNum();
	    if (rsSkuReDomain.getGoodsSupplynum().subtract(goodsBean.getGoodsNum()).compareTo(BigDecimal.ZERO) < 0) {
		rsSkuReDomain.setGoodsSupplynum(new BigDecimal(100));
		goodsBean.setGoodsNum(new BigDecimal(50));
	    }
	}

	if (rsSkuReDomain.getGoodsSupplynum().subtract(goodsBean.getGoodsNum()).compareTo(BigDecimal.ZERO) < 0) {
	    logger.error(CODE + ".insertBatchShoppingGoods.rsSkuReDomain", JsonUtil.buildNormalBinder().toJson(rsSkuReDomain));
	    throw new Exception("商品库存不足！");
	}
	if ("2020050600004084".equals(rsSkuReDomain.getTenantCode()) && "hangzhou".equals(goodsBean.getWarehouseCode())) {
	    rsSkuReDomain.setGoodsSupplynum(supplyNum);
	    goodsBean.setGoodsNum(goodsNum);
	}
	if (!isIntegerValue(rsSkuReDomain.getGoodsSupplynum().subtract(goodsBean.getGoodsNum())) && StringUtils.isNotBlank(rsSkuReDomain.getTenantCode()) && !rsSkuReDomain.getTenantCode().equals("2019103100000001")) {
	    logger.error(CODE + ".insertBatchShoppingGoods.rsSkuReDomain", "有小数");
	    throw new Exception("有小数！");
	}
	if (StringUtils.isBlank(goodsBean.getChannelCode())) {
	    goodsBean.setChannelCode("");
	}
	if ("null".equals(goodsBean.getChannelCode())) {
	    goodsBean.setChannelCode("");
	}
	if (StringUtils.isBlank(rsSkuReDomain.getChannelCode())) {
	    rsSkuReDomain.setChannelCode("");
	}
	if (!goodsBean.getChannelCode().equals(rsSkuReDomain.getChannelCode())) {
	}
	map.put("goodsCode", rsSkuReDomain.getGoodsCode());
	map.put("tenantCode", rsSkuReDomain.getTenantCode());
	map.put("unwantedRelatedData", "unwantedRelatedData");
	RsResourceGoodsReDomain rsResourceGoodsReDomain = rsResourceGoodsService.getResourceGoodsByCode(map);
	logger.error(CODE + ".createShoppingGoodsDomain--data", JsonUtil.buildNormalBinder().toJson(rsResourceGoodsReDomain));
	if (null == rsResourceGoodsReDomain) {
	    logger.error(CODE + ".createShoppingGoodsDomain.rsResourceGoodsReDomain", map.toString());
	    return null;
	}
	// 2 下单时设定数量、重量并重新计价
	if ("order".equals(type)) {
	    rsSkuReDomain.setGoodsCamount(goodsBean.getGoodsNum());//数量
	    rsSkuReDomain.setGoodsCweight(goodsBean.getGoodsWeght());//重量
	    rsSkuReDomain = rsSkuService.getSkuMemPriceReBean(rsSkuReDomain, userSession, rsSkuReDomain.getChannelCode(), rsSkuReDomain.getTenantCode());//重新计价
	}

	OcShoppingGoodsDomain ocShoppingGoodsDomain = new OcShoppingGoodsDomain();
	try {
	    if (StringUtils.isBlank(rsSkuReDomain.getGoodsClass())) {
		rsSkuReDomain.setGoodsClass(null);
	    }
	    BeanUtils.copyAllPropertys(ocShoppingGoodsDomain, rsResourceGoodsReDomain);
	    BeanUtils.copyAllPropertysNotNull(ocShoppingGoodsDomain, rsSkuReDomain);
	    if (null != orgUserBean) {
		BeanUtils.copyAllPropertys(ocShoppingGoodsDomain, orgUserBean);
	    }
	    if (StringUtils.isNotBlank(goodsBean.getSkuBarcode())) {
		ocShoppingGoodsDomain.setSkuBarcode(goodsBean.getSkuBarcode());
	    }

	    ocShoppingGoodsDomain.setUserCode(userSession.getUserCode());
	    ocShoppingGoodsDomain.setUserName(userSession.getUserName());
	    ocShoppingGoodsDomain.setDataState(0);
	    ocShoppingGoodsDomain.setShoppingGoodsAmount(rsSkuReDomain.getGoodsSupplynum());
	    ocShoppingGoodsDomain.setShoppingGoodsWeight(rsSkuReDomain.getGoodsSupplyweight());
	    ocShoppingGoodsDomain.setGoodsCamount(goodsBean.getGoodsNum());
	    ocShoppingGoodsDomain.setGoodsCweight(goodsBean.getGoodsWeght());
	    if ((null != goodsBean.getPricesetNprice()) && (goodsBean.getPricesetNprice().compareTo(BigDecimal.ZERO)) > 0) {
		ocShoppingGoodsDomain.setPricesetNprice(goodsBean.getPricesetNprice());
	    }
	    ocShoppingGoodsDomain.setMemberBcode(userSession.getUserPcode());
	    ocShoppingGoodsDomain.setMemberBname(userSession.getMerberCompname());
	    ocShoppingGoodsDomain.setTenantCode(rsSkuReDomain.getTenantCode());
	    ocShoppingGoodsDomain.setShoppingGoodsPm(goodsBean.getShoppingGoodsPm());
	    if (StringUtils.isNotBlank(goodsBean.getGoodsContract())) {
		ocShoppingGoodsDomain.setGoodsContract(goodsBean.getGoodsContract());
	    }
	    if (StringUtils.isNotBlank(goodsBean.getWarehouseCode())) {
		ocShoppingGoodsDomain.setWarehouseCode(goodsBean.getWarehouseCode());
		ocShoppingGoodsDomain.setWarehouseName(goodsBean.getWarehouseName());
	    }
	    if (StringUtils.isNotBlank(goodsBean.getGoodsPro())) {
		ocShoppingGoodsDomain.setGoodsPro(goodsBean.getGoodsPro());
	    }
	    // 购物车类型
	    String shoppingType = goodsBean.getShoppingType();
	    if (StringUtils.isNotBlank(shoppingType)) {
		ocShoppingGoodsDomain.setShoppingType(shoppingType);
	    } else {
		ocShoppingGoodsDomain.setShoppingType(StringUtils.fillLeft(ocShoppingGoodsDomain.getGoodsType(), '0', 2));
	    }
	    return ocShoppingGoodsDomain;
	} catch (Exception e) {
	    logger.error(CODE + ".insertBatchShoppingGoods.e1", e);
	    throw new Exception("商品信息有误！");
	}
    }

    public static void main1(String[] args) {
    }

}
