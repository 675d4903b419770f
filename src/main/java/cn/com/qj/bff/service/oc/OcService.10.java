package cn.com.qj.bff.service.oc;
import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.ContractType;
import cn.com.qj.bff.domain.oc.GoodsBean;
import cn.com.qj.bff.domain.oc.OcContractDomain;
import cn.com.qj.bff.domain.oc.OcContractGoodsDomain;
import cn.com.qj.bff.domain.oc.OcNvrReDomain;
import cn.com.qj.bff.domain.oc.OcShoppingDomain;
import cn.com.qj.bff.domain.oc.OcShoppingGoodsDomain;
import cn.com.qj.bff.domain.oc.OcShoppingpackgeDomain;
import cn.com.qj.bff.domain.oc.OrderDomain;
import cn.com.qj.bff.domain.oc.PackageDomain;
import cn.com.qj.bff.domain.oc.TypeBean;
import cn.com.qj.bff.domain.oc.WhGoodsBean;
import cn.com.qj.bff.domain.org.OrgUserBean;
import cn.com.qj.bff.domain.rs.RsResourceGoodsReDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.service.rs.RsResourceGoodsService;
import cn.com.qj.bff.service.rs.RsSkuService;
import cn.com.qj.bff.service.um.UserService;
import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;
import com.talvibex.laser.service.tool.util.BeanUtils;
import com.talvibex.laser.service.tool.util.ListUtil;
import com.talvibex.laser.service.tool.util.RandomUtils;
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
	// 商品查询微服务
	@Autowired
	private RsSkuService rsSkuService;
    @Autowired
    private RsResourceGoodsService rsResourceGoodsService;
	@Autowired
	private UserService userService;
	@Autowired
	private OcNvrService ocNvrService;
	
	public HtmlJsonReBean sendChannelFare(List<WhGoodsBean> whGoodsBeanList,String apiCode, String areaStr,
										  String memberCode, String channelCode, String tenantCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<>(apiCode);
		pmap.putParam("channelCode", channelCode);
		pmap.putParam("areaStr", areaStr);
		pmap.putParam("memberCode", memberCode);
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParamToJson("whGoodsBeanList", whGoodsBeanList);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public void makeGoods(OcContractGoodsDomain contractGoodsDomain) {
		makeGoods(contractGoodsDomain, null);
	}

	public void makeGoodsRatePrices(OcContractGoodsDomain contractGoodsDomain,OcContractDomain ocContractDomain) {
		if(StringUtils.isNotBlank(contractGoodsDomain.getMemberContactPhone())){
			Map<String, Object> paramMap = new HashMap<String, Object>();
			paramMap.put("tenantCode",contractGoodsDomain.getTenantCode());
			paramMap.put("skuNo",contractGoodsDomain.getMemberContactPhone());
			paramMap.put("channelCode",contractGoodsDomain.getChannelCode());
			SupQueryResult<RsSkuReDomain> skuPage = rsSkuService.querySkuPage(paramMap);
			if(null==skuPage||ListUtil.isEmpty(skuPage.getList())){
				try {
					throw new Exception("nvr商品信息有误！");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			RsSkuReDomain skuReDomain = skuPage.getList().get(0);
			RsResourceGoodsReDomain reDomain = rsResourceGoodsService.getResourceGoodsByCodeStr(skuReDomain.getGoodsCode(), contractGoodsDomain.getTenantCode());
			if(null==reDomain){
				try {
					throw new Exception("nvr商品信息有误!!");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			Map<String, Object> param = new HashMap<>();
			param.put("tenantCode",contractGoodsDomain.getTenantCode());
			param.put("bomCode",ocContractDomain.getMemberMname());
			param.put("bomCode1",reDomain.getGoodsSpec());
			List<OcNvrReDomain> list = ocNvrService.querynvrPage(param).getList();
			if(contractGoodsDomain.getContractGoodsRefweight().intValue()>0&&skuReDomain.getPricesetNprice().intValue()>0&&
					skuReDomain.getPricesetNprice().subtract(new BigDecimal(contractGoodsDomain.getPricesetType())).intValue()==0){
				BigDecimal price = null;
				if(ListUtil.isNotEmpty(list)){
					OcNvrReDomain domain = list.get(0);
					BigDecimal calculate = BigDecimal.ONE;//定义抵用金区间（缺省为1）
					if(StringUtils.isNotBlank(domain.getOcBatchlistOp())){
						calculate = calculate.add(new BigDecimal(domain.getOcBatchlistOp()));
					}
					if(StringUtils.isNotBlank(domain.getOcBatchlistOp1())){
						calculate = calculate.add(new BigDecimal(domain.getOcBatchlistOp1()));
					}
					price = skuReDomain.getPricesetNprice().multiply(calculate).multiply(contractGoodsDomain.getContractGoodsRefweight());
				}else {
					price = contractGoodsDomain.getContractGoodsRefweight().multiply(skuReDomain.getPricesetNprice());
				}
				contractGoodsDomain.setPricesetNprice(contractGoodsDomain.getPricesetNprice().add(price));
			}
			contractGoodsDomain.setContractGoodsRefweight(contractGoodsDomain.getContractGoodsRefweight()
					.multiply(contractGoodsDomain.getGoodsNum()));
		}
	}

	public void makeGoodsPrices(OcContractGoodsDomain contractGoodsDomain,OcContractDomain ocContractDomain) {
		if(StringUtils.isNotBlank(contractGoodsDomain.getMemberContactPhone())){
			Map<String, Object> paramMap = new HashMap<String, Object>();
			paramMap.put("tenantCode",contractGoodsDomain.getTenantCode());
			paramMap.put("skuNo",contractGoodsDomain.getMemberContactPhone());
			paramMap.put("channelCode",contractGoodsDomain.getChannelCode());
			SupQueryResult<RsSkuReDomain> skuPage = rsSkuService.querySkuPage(paramMap);
			if(null==skuPage||ListUtil.isEmpty(skuPage.getList())){
				try {
					throw new Exception("nvr商品信息有误！");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			RsSkuReDomain skuReDomain = skuPage.getList().get(0);
			if(contractGoodsDomain.getContractGoodsRefweight().intValue()>0&&skuReDomain.getPricesetNprice().intValue()>0&&
					skuReDomain.getPricesetNprice().subtract(new BigDecimal(contractGoodsDomain.getPricesetType())).intValue()==0){
				BigDecimal price = contractGoodsDomain.getContractGoodsRefweight().multiply(skuReDomain.getPricesetNprice());
				contractGoodsDomain.setPricesetNprice(contractGoodsDomain.getPricesetNprice().add(price));
			}
			contractGoodsDomain.setContractGoodsRefweight(contractGoodsDomain.getContractGoodsRefweight()
					.multiply(contractGoodsDomain.getGoodsNum()));
		}
	}
	public void domesticPrice(OcContractGoodsDomain contractGoodsDomain,OcContractDomain ocContractDomain){
		UmUserinfoReDomainBean umUserinfoReDomainBean = userService.getUserinfoByCode(contractGoodsDomain.getMemberBcode(), contractGoodsDomain.getTenantCode());
		if(null==umUserinfoReDomainBean){
			try {
				throw new Exception("umUserinfoReDomainBean为空");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		BigDecimal domestic = BigDecimal.ONE;
		// 资质类型为"1"时单价上浮13%
		if("1".equals(umUserinfoReDomainBean.getQualityQtypeCode())){
			BigDecimal stic = domestic.add(new BigDecimal("0.13"));
			contractGoodsDomain.setPricesetNprice(contractGoodsDomain.getPricesetNprice().multiply(stic));
		}
	}

	public void makeGoods(OcContractGoodsDomain contractGoodsDomain,
			OcContractDomain ocContractDomain) {
		if (null == contractGoodsDomain) {
			return;
		}
		if (null == contractGoodsDomain.getGoodsNum()) {
			contractGoodsDomain.setGoodsNum(BigDecimal.ZERO);
		}
		if (null == contractGoodsDomain.getPricesetNprice()) {
			contractGoodsDomain.setPricesetNprice(BigDecimal.ZERO);
		}

		BigDecimal contractGoodsMoney = BigDecimal.ZERO;
		BigDecimal inmoney = BigDecimal.ZERO;

		if ("3".equals(contractGoodsDomain.getContractGoodsGtype())) {

			if (null != contractGoodsDomain.getGoodsAhnum()
					&& -1 == BigDecimal.ZERO.compareTo(contractGoodsDomain
							.getGoodsAhnum())) {
				if (1 == contractGoodsDomain.getGoodsNum().compareTo(
						contractGoodsDomain.getGoodsAhnum())) {
					BigDecimal subtract = contractGoodsDomain.getGoodsNum()
							.subtract(contractGoodsDomain.getGoodsAhnum());
					BigDecimal multiply = subtract
							.multiply(contractGoodsDomain.getPricesetNprice());
					inmoney = multiply.add(contractGoodsDomain
							.getPricesetMakeprice());
				} else {
					inmoney = contractGoodsDomain.getPricesetMakeprice();
				}
			} else {
				if (0 == contractGoodsDomain.getGoodsNum().compareTo(
						new BigDecimal(-1))) {
					inmoney = contractGoodsDomain.getPricesetMakeprice().multiply(
							new BigDecimal(-1));
				} else if (0 == contractGoodsDomain.getGoodsNum().compareTo(
						contractGoodsDomain.getGoodsHangnum())) {
					inmoney = contractGoodsDomain.getPricesetNprice();
				} else {
					BigDecimal subtract = contractGoodsDomain.getGoodsNum()
							.subtract(contractGoodsDomain.getGoodsHangnum());
					inmoney = contractGoodsDomain.getPricesetNprice().multiply(
							subtract);
				}

			}
		} else {
			inmoney = contractGoodsDomain.getPricesetNprice().multiply(contractGoodsDomain.getGoodsNum());
		}
		contractGoodsDomain.setContractGoodsInmoney(inmoney);

		/**
		 * 参考金额
		 */
		if (null == contractGoodsDomain.getPricesetRefrice()) {
			contractGoodsDomain.setPricesetRefrice(BigDecimal.ZERO);
		}
		BigDecimal refmoney = BigDecimal.ZERO;
		if ("3".equals(contractGoodsDomain.getContractGoodsGtype())) {
			refmoney = contractGoodsDomain.getPricesetRefrice().multiply(
					contractGoodsDomain.getGoodsNum());
		} else {
			refmoney = contractGoodsDomain.getPricesetRefrice().multiply(
					contractGoodsDomain.getGoodsNum());
		}
		contractGoodsDomain.setContractGoodsPefinmoney(refmoney);
		contractGoodsDomain.setContractGoodsPefmoney(refmoney);

		/**
		 * 折扣金额
		 */
		BigDecimal discountAmount = BigDecimal.ZERO;
		if ("3".equals(contractGoodsDomain.getContractGoodsGtype())) {
			contractGoodsMoney = inmoney.subtract(discountAmount);
			if (null != contractGoodsDomain.getGoodsNum()
					&& BigDecimal.ZERO.compareTo(contractGoodsDomain
							.getGoodsNum()) != 0) {
				contractGoodsDomain.setContractGoodsPrice(contractGoodsMoney
						.divide(contractGoodsDomain.getGoodsNum(), 2,
								BigDecimal.ROUND_HALF_UP));
			}
			contractGoodsDomain.setContractGoodsMoney(contractGoodsMoney);
		} else {
			contractGoodsMoney = inmoney.subtract(discountAmount);
			if (null != contractGoodsDomain.getGoodsNum()
					&& BigDecimal.ZERO.compareTo(contractGoodsDomain
							.getGoodsNum()) != 0) {
				contractGoodsDomain.setContractGoodsPrice(contractGoodsMoney
						.divide(contractGoodsDomain.getGoodsNum(), 2,
								BigDecimal.ROUND_HALF_UP));
			}

			contractGoodsDomain.setContractGoodsMoney(contractGoodsMoney);

		}

		contractGoodsDomain.setContractGoodsAppraise(0);
		contractGoodsDomain.setRefundFlag(0);
	}

	/**
	 * 通过订单生成合同
	 * @param orderDomain
	 * @param contractType
	 * @param userSession
	 * @param proappCode
	 * @param orgUserBean
	 * @return
	 * @throws Exception
	 */
	public OcContractDomain makeContractDomain(OrderDomain orderDomain,
			String contractType, UserSession userSession, String proappCode,
			OrgUserBean orgUserBean) throws Exception {

		if (null == userSession || null == orderDomain) {
			logger.error("OcService.saveContract", "UserSession is null");
			return null;
		}

		OcContractDomain contractDomain = new OcContractDomain();

		try {
			BeanUtils.copyAllPropertys(contractDomain, orderDomain);
			if (null != orgUserBean) {
				BeanUtils.copyAllPropertys(contractDomain, orgUserBean);
			}
		} catch (Exception e) {
			logger.error("OcService.makeContractDomain.ex", e);
			return null;
		}

		if (StringUtils.isBlank(contractDomain.getContractType())) {
			if (StringUtils.isBlank(contractType)) {
				contractType = ContractType.CON.getCode();
			}
			contractDomain.setContractType(contractType);
		}

		// 设置合同类型默认结算，提货方式
		TypeBean typeBean = getOcSetting(contractDomain.getContractType(), contractDomain.getTenantCode());
		if (null != typeBean) {
			if (StringUtils.isBlank(contractDomain.getContractBlance())) {
				contractDomain.setContractBlance(typeBean.getBlance());
			}
			if (StringUtils.isBlank(contractDomain.getContractPmode())) {
				contractDomain.setContractPmode(typeBean.getPmode());
			}
		}
		createPackageDomainListOnOrder_temp(orderDomain);
		if (StringUtils.isBlank(contractDomain.getMemberBcode())) {
			contractDomain.setMemberBcode(userSession.getUserPcode());
			contractDomain.setMemberBname(userSession.getMerberCompname());
		}

		contractDomain.setTenantCode(userSession.getTenantCode());
		contractDomain.setAppmanageIcode(proappCode);
		contractDomain.setContractUserurl(userSession.getUserImgurl());
		contractDomain.setUserCode(userSession.getUserCode());
		contractDomain.setUserName(userSession.getUserName());
		String randomCode = RandomUtils.generateRandom(6, 2);
		contractDomain.setContractDelcode(randomCode);
		return contractDomain;
	}

	/**
	 * 订单没有包列表时，生成一个默认的packageDomain
	 * @param orderDomain
	 * @return
	 */
	private List<PackageDomain> createPackageDomainListOnOrder_temp(OrderDomain orderDomain) {
		List<PackageDomain> packageDomainList = orderDomain.getPackageList();
		if (packageDomainList == null) {
			packageDomainList = new ArrayList<>();
		} else {
			return packageDomainList;
		}

		PackageDomain packageDomain;
		if (packageDomainList.isEmpty()) {
			packageDomain = new PackageDomain();
			packageDomainList.add(packageDomain);
			orderDomain.setPackageList(packageDomainList);
		} else {
			packageDomain = packageDomainList.get(0);
		}
		if (StringUtils.isNotBlank(orderDomain.getPackageMode())) {
			packageDomain.setPackageMode(orderDomain.getPackageMode());
		} else {
			packageDomain.setPackageMode("0");
		}
		packageDomain.setShoppingGoodsIdList(orderDomain.getShoppingGoodsIdList());
		packageDomain.setSkuIdList(orderDomain.getSkuIdList());
		return packageDomainList;
	}

	public OcShoppingDomain makeOcShoppingDomain(UserSession userSession,
			GoodsBean goodsBean, OrgUserBean orgUserBean) throws Exception {
        List<GoodsBean> skuCodeList = new ArrayList<>();
		skuCodeList.add(goodsBean);
		List<OcShoppingDomain> list = makeOcShoppingDomainList(userSession, skuCodeList, orgUserBean);
		if (ListUtil.isEmpty(list)) {
			return null;
		}
		return list.get(0);
	}

	/**
	 * 按packageMode中列出的属性及购物车、会员、渠道、租户组成的mapKey，把商品归入购物车下的包
	 */
	private void createShoppingpackgeGroupby(GoodsBean goodsBean,
											 UserSession userSession, String packageMode,
											 OcShoppingDomain ocShopping, OcShoppingGoodsDomain ocShoppingGoodsDomain,
											 Map<String, OcShoppingpackgeDomain> shoppingpackgeMap
			) {

		if (null == goodsBean || null == userSession
				|| null == ocShoppingGoodsDomain || null == shoppingpackgeMap
				|| null == ocShopping) {
			return;
		}

		String mapKey = "";

		Map<String, Object> parammap = new HashMap<String, Object>();

		if (StringUtils.isNotBlank(packageMode)) {
			String[] param = packageMode.split("\\|");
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
		mapKey += ocShopping.getShoppingCode();
		parammap.put("shoppingCode", ocShopping.getShoppingCode());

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

		OcShoppingpackgeDomain ocShoppingpackge = null;
		ocShoppingpackge = shoppingpackgeMap.get(mapKey);

		if (null == ocShoppingGoodsDomain.getGoodsCamount()) {
			ocShoppingGoodsDomain.setGoodsCamount(BigDecimal.ZERO);
		}
		if (null == ocShoppingGoodsDomain.getGoodsCweight()) {
			ocShoppingGoodsDomain.setGoodsCweight(BigDecimal.ZERO);
		}

		if (null == ocShoppingpackge) {
			/**
			 * 创建购物车下的包信息
			 */
			ocShoppingpackge = createShoppingpackgeByGoods(ocShopping, ocShoppingGoodsDomain);
			ocShoppingpackge.setPmCheckBean(getPmCheckBean(
					goodsBean.getChannelCode(), goodsBean.getProappCode(),
					ocShoppingGoodsDomain.getTenantCode(),
					ocShopping.getMemberBcode(), ocShopping.getMemberBname(),
					ocShopping.getUserName(),
					ocShopping.getContractPmode()));

			List<OcShoppingpackgeDomain> ocShoppingpackgeList = ocShopping
					.getShoppingpackageList();
			if (null == ocShoppingpackgeList) {
				ocShoppingpackgeList = new ArrayList<>();
			}
			ocShoppingpackgeList.add(ocShoppingpackge);
			ocShopping.setShoppingpackageList(ocShoppingpackgeList);

			ocShoppingGoodsDomain.setShoppingpackgeCode(ocShoppingpackge
					.getShoppingpackgeCode());
			// 商品根据mapKey归组
			shoppingpackgeMap.put(mapKey, ocShoppingpackge);
			List<OcShoppingGoodsDomain> shoppingGoodsList = new ArrayList<>();
			ocShoppingpackge.setShoppingGoodsList(shoppingGoodsList);
			shoppingGoodsList.add(ocShoppingGoodsDomain);
		} else {
			List<OcShoppingGoodsDomain> shoppingGoodsList = ocShoppingpackge
					.getShoppingGoodsList();
			if (null == shoppingGoodsList) {
				shoppingGoodsList = new ArrayList<>();
				ocShoppingpackge.setShoppingGoodsList(shoppingGoodsList);
			}
			shoppingGoodsList.add(ocShoppingGoodsDomain);
			// 计算父级包下面的商品总数量
			if (null == ocShoppingpackge.getGoodsNum()) {
				ocShoppingpackge.setGoodsNum(BigDecimal.ZERO);
			}
			if (null == ocShoppingpackge.getGoodsWeight()) {
				ocShoppingpackge.setGoodsWeight(BigDecimal.ZERO);
			}
			ocShoppingpackge.setGoodsNum(ocShoppingpackge.getGoodsNum().add(
					ocShoppingGoodsDomain.getGoodsCamount()));
			ocShoppingpackge.setGoodsWeight(ocShoppingpackge.getGoodsWeight()
					.add(ocShoppingGoodsDomain.getGoodsCweight()));
			if (null == ocShoppingGoodsDomain.getPricesetNprice()) {
				ocShoppingGoodsDomain.setPricesetNprice(new BigDecimal("0"));
			}
			ocShoppingpackge.setGoodsMoney(ocShoppingpackge.getGoodsMoney()
					.add(ocShoppingGoodsDomain.getGoodsCamount()
							.multiply(ocShoppingGoodsDomain.getPricesetNprice())));

			if (null == ocShoppingGoodsDomain.getPricesetRefrice()) {
				ocShoppingGoodsDomain.setPricesetRefrice(new BigDecimal("0"));
			}
			ocShoppingpackge.setPricesetRefrice(ocShoppingpackge.getPricesetRefrice().add(
					ocShoppingGoodsDomain.getGoodsCamount().multiply(ocShoppingGoodsDomain.getPricesetRefrice())));
		}

	}
}
