package cn.com.qj.bff.service.oc;
import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.CheckGoodsBean;
import cn.com.qj.bff.domain.oc.OcContractDomain;
import cn.com.qj.bff.domain.oc.OcContractGoodsDomain;
import cn.com.qj.bff.domain.oc.OcInfoBean;
import cn.com.qj.bff.domain.oc.OcPackageDomain;
import cn.com.qj.bff.domain.oc.OrderDomain;
import cn.com.qj.bff.domain.oc.PackageDomain;
import cn.com.qj.bff.domain.oc.WhGoodsBean;
import cn.com.qj.bff.domain.org.OrgUserBean;
import cn.com.qj.bff.domain.pm.PmCheckBean;
import cn.com.qj.bff.domain.pm.PmPromotionInDomain;
import cn.com.qj.bff.domain.um.UmAddressReDomain;
import cn.com.qj.bff.service.rs.RsResourceGoodsService;
import cn.com.qj.bff.service.um.UmAddressService;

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
	private RsResourceGoodsService rsResourceGoodsService;
	@Autowired
	private UmAddressService umAddressService;

	private static String CODE = "oc.OcService";
	
	private String checkShowShoppingDomainList(List<OcContractGoodsDomain> contractGoodsList,UserSession userSession, OcContractDomain contractDomain,String channelCode, String tenantCode,
			PmCheckBean pmCheckBean) {
		if (ListUtil.isEmpty(contractGoodsList)) {
			return "";
		}
		
		for (OcContractGoodsDomain ocContractGoodsDomain : contractGoodsList) {
			BigDecimal pricesetNprice = ocContractGoodsDomain.getPricesetNprice();
			BigDecimal pricesetRefrice = ocContractGoodsDomain.getPricesetRefrice();

			ocContractGoodsDomain.setPricesetNprice(ocContractGoodsDomain.getPricesetOldNprice());
			ocContractGoodsDomain.setPricesetRefrice(ocContractGoodsDomain.getPricesetOldRefrice());
			ocContractGoodsDomain.setPricesetOldNprice(pricesetNprice);
			ocContractGoodsDomain.setPricesetOldRefrice(pricesetRefrice);
		}

		OcInfoBean pmInfoBean = checkPricePm(contractGoodsList, pmCheckBean);
		if (null != pmInfoBean && !"success".equals(pmInfoBean.getFlag())) {
			return pmInfoBean.getMsg();
		}
		contractGoodsList = pmInfoBean.getPmContractGoodsDomainList();
		List<Map<String, Object>> objmapList = JsonUtil.buildNormalBinder().getJsonToListByMap(JsonUtil.buildNormalBinder().toJson(contractGoodsList), Object.class);
		
		List<Map<String, Object>> list = rsResourceGoodsService.getShoppGoodMemPriceReBean(objmapList, userSession, channelCode, tenantCode);
		Map<String, OcContractGoodsDomain> ocmap = new HashMap<>();
		if (!ListUtil.isEmpty(list)) {
			List<OcContractGoodsDomain> rsShoppingDomainList = JsonUtil.buildNormalBinder()
					.getJsonToList(JsonUtil.buildNormalBinder().toJson(list), OcContractGoodsDomain.class);
			if (ListUtil.isNotEmpty(rsShoppingDomainList)) {
				for (OcContractGoodsDomain ocShoppingGoodsDomain : rsShoppingDomainList) {
					if (StringUtils.isBlank(ocShoppingGoodsDomain.getContractGoodsGtype())) {
						ocShoppingGoodsDomain.setContractGoodsGtype("0");
					}
					ocmap.put(ocShoppingGoodsDomain.getSkuCode() + "-" + ocShoppingGoodsDomain.getContractGoodsGtype(),
							ocShoppingGoodsDomain);
					
				}
			}
		}
		
		for (OcContractGoodsDomain ocContractGoodsDomain : contractGoodsList) {
			if (StringUtils.isBlank(ocContractGoodsDomain.getContractGoodsGtype())) {
				ocContractGoodsDomain.setContractGoodsGtype("0");
			}
			if (!"0".equals(ocContractGoodsDomain.getContractGoodsGtype())) {
				ocContractGoodsDomain.setPricesetNprice(ocContractGoodsDomain.getPricesetOldNprice());
				ocContractGoodsDomain.setPricesetRefrice(ocContractGoodsDomain.getPricesetOldRefrice());
				continue;
			}

			OcContractGoodsDomain ocContractGoodsDomain1 = ocmap.get(
					ocContractGoodsDomain.getSkuCode() + "-" + ocContractGoodsDomain.getContractGoodsGtype());
			if (null != ocContractGoodsDomain1) {
				boolean tjCheck = true;//是否可校验
				if("08".equals(contractDomain.getContractType())) {
					tjCheck=false;
				}

				if (StringUtils.isNotBlank(ocContractGoodsDomain.getGinfoCode())) {
					String cacheKey = ocContractGoodsDomain.getGinfoCode()+"-"+tenantCode;
					PmPromotionInDomain pmPromotionInDomain = SupDisUtil.getMapJson("pm-promotion", cacheKey, PmPromotionInDomain.class);
					if(null!=pmPromotionInDomain && pmPromotionInDomain.getPbCode().equals("0022") && ocContractGoodsDomain.getPricesetOldNprice().compareTo(ocContractGoodsDomain.getContractGoodsPrice())==0) {
						tjCheck=false;
					}
				}
				if(tjCheck&&ocContractGoodsDomain.getPricesetOldNprice().compareTo(ocContractGoodsDomain1.getPricesetNprice()) != 0) {

					logger.error(CODE + ".checkShowShoppingDomainList.getPricesetNprice",ocContractGoodsDomain.getSkuCode()+"="+ocContractGoodsDomain.getPricesetOldNprice()+"=="+ocContractGoodsDomain1.getPricesetNprice());

					return "商品信息异常";
				}
			} else {
				if (0 != BigDecimal.ZERO.compareTo(ocContractGoodsDomain.getPricesetOldNprice())) {
					boolean tjCheck = true;//是否可校验
					if (StringUtils.isNotBlank(ocContractGoodsDomain.getGinfoCode())) {
						String cacheKey = ocContractGoodsDomain.getGinfoCode()+"-"+tenantCode;
						PmPromotionInDomain pmPromotionInDomain = SupDisUtil.getMapJson("pm-promotion", cacheKey, PmPromotionInDomain.class);
						if(null!=pmPromotionInDomain && pmPromotionInDomain.getPbCode().equals("0022")
								&& ocContractGoodsDomain.getPricesetOldNprice().compareTo(ocContractGoodsDomain.getContractGoodsPrice())==0) {
							tjCheck=false;
						}
					}
					if(tjCheck&&ocContractGoodsDomain.getPricesetOldNprice().compareTo(ocContractGoodsDomain.getPricesetNprice()) != 0) {
						logger.error(CODE + ".checkShowShoppingDomainList.getPricesetNprice1",ocContractGoodsDomain.getSkuCode()+"="+ocContractGoodsDomain.getPricesetOldNprice()+"=="+ocContractGoodsDomain.getPricesetNprice());
						return "商品信息异常1";
					}
				}
			}
			
			ocContractGoodsDomain.setPricesetNprice(ocContractGoodsDomain.getPricesetOldNprice());
			ocContractGoodsDomain.setPricesetRefrice(ocContractGoodsDomain.getPricesetOldRefrice());
			if("08".equals(contractDomain.getContractType())) {
				ocContractGoodsDomain.setContractGoodsMoney(ocContractGoodsDomain.getPricesetNprice().multiply(ocContractGoodsDomain.getGoodsCamount()));
				logger.error(CODE + ".checkShowShoppingDomainList.contractGoodsMoney",ocContractGoodsDomain.getPricesetNprice()+"="+ocContractGoodsDomain.getGoodsCamount()+"=="+ocContractGoodsDomain.getContractGoodsMoney());
			}
			
		}
		return "";

	}
	public HtmlJsonReBean createOcOrder(List<OrderDomain> orderDomainList, String contractType, UserSession userSession,
			String proappCode, String oauthEnvCode, OrgUserBean orgUserBean, String contractProperty) {
		
		return this.createOcOrder(orderDomainList, contractType, userSession, proappCode, oauthEnvCode, orgUserBean, contractProperty, null,null);
	}
	
	/**
	 * vop商品库存、价格校验
	 */
	public HtmlJsonReBean getNewStockByIdToVop(List<WhGoodsBean> whGoodsBeans,String areaStr,String memberCode,String tenantCode,String channelCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("cmc.disGoods.checkGoods");
		pmap.putParamToJson("whGoodsBeanList", whGoodsBeans);
		pmap.putParam("areaStr", areaStr);
		pmap.putParam("memberCode", memberCode);
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("channelCode", channelCode);
		
		return htmlIBaseService.sendMesReBean(pmap);
	}
	
	public HtmlJsonReBean createOcOrder(List<OrderDomain> orderDomainList, String contractType, UserSession userSession,
			String proappCode, String oauthEnvCode, OrgUserBean orgUserBean, String contractProperty,
			PmCheckBean pmCheckBean,String tginfoCode) {
		if (ListUtil.isEmpty(orderDomainList) || null == userSession) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}

		long start = System.currentTimeMillis();
		List<OcContractDomain> ocContractDomainList = new ArrayList<>();
		List<Integer> shoppingGoodsIdList = new ArrayList<>();
		String tenantCode = userSession.getTenantCode();
		OcContractDomain contractDomain;
		String giftChange = "";
		BigDecimal giftUserCnum = BigDecimal.ZERO;
		BigDecimal giftUserCamt = BigDecimal.ZERO;
		String myType = "";
		List<WhGoodsBean> whGoodsBeans = new ArrayList<WhGoodsBean>();
		Map<String,BigDecimal> jg =new HashMap<String, BigDecimal>();
		for (OrderDomain orderDomain : orderDomainList) {
		
			try {
				makeaddress(orderDomain,tenantCode);
				
				contractDomain = makeContractDomain(orderDomain, contractType, userSession, proappCode, orgUserBean); // 生成订单信息
				if (null == contractDomain) {
					logger.error(CODE+".createOcOrder.contractDomain");
					return new HtmlJsonReBean(CODE + ".saveContract.contractDomain");
				}
				if (StringUtils.isNotBlank(contractProperty)) {
					contractDomain.setContractProperty(contractProperty);
				}
				if (StringUtils.isBlank(contractDomain.getContractProperty())) {
					contractDomain.setContractProperty("0");
				}
				if(null==pmCheckBean) {
					pmCheckBean = getPmCheckBean(contractDomain.getPmChannelCode(), proappCode, tenantCode, contractDomain.getMemberBcode(),
							contractDomain.getMemberBname(), contractDomain.getUserName(),contractDomain.getContractPmode());//促销基本信息
				}else {
					pmCheckBean.setContractPmode(contractDomain.getContractPmode());
					if(StringUtils.isNotBlank(orderDomain.getPmChannelCode())) {
						pmCheckBean.setChannelCode(orderDomain.getPmChannelCode());
					}
				}
				pmCheckBean.setLogisMoney(contractDomain.getGoodsLogmoney());

				contractDomain.setPackageList(makePackageDomainList(orderDomain.getPackageList(), contractDomain,
						shoppingGoodsIdList, orderDomain.getGiftSkuIdList(), oauthEnvCode,pmCheckBean)); // 生成订单商品

				for (PackageDomain packageDomain : orderDomain.getPackageList()) {
					if (ListUtil.isNotEmpty(packageDomain.getContractGoodsList())) {
						String pricemsg = checkShowShoppingDomainList(packageDomain.getContractGoodsList(), userSession,contractDomain,
								contractDomain.getChannelCode(), tenantCode,pmCheckBean);

						if (StringUtils.isNotBlank(pricemsg)) {
							return new HtmlJsonReBean(CODE + ".saveContract.pricemsg", pricemsg);
						}
					}
				}
			} catch (Exception e) {
				logger.error(CODE+".createOcOrder.ex", e);
				return new HtmlJsonReBean(CODE + ".saveContract.ex", e.getMessage());
			} 
			
			String message = checkTginfoConfiguration(tginfoCode, userSession, proappCode, contractDomain);
			if(!"success".equals(message)) {
				return new HtmlJsonReBean(CODE + ".saveContract.checkTginfoConfiguration",message);
			}

			String msg = checkOrder(contractDomain);
			if (StringUtils.isNotBlank(msg)) {
				return new HtmlJsonReBean(CODE + ".saveContract.checkOrder", msg);
			}
			
			logger.info("ocContractDomain+++",JsonUtil.buildNormalBinder().toJson(contractDomain));
			HtmlJsonReBean htmlJsonReBean = calculateContract(contractDomain);
			if(null==htmlJsonReBean||!htmlJsonReBean.isSuccess()){
				return htmlJsonReBean;
			}
			if (StringUtils.isBlank(contractDomain.getCompanyCode())) {
				contractDomain.setCompanyCode(userSession.getCompanyCode());
				contractDomain.setCompanyShortname(userSession.getCompanyShortname());
			}
			if (null != orgUserBean && StringUtils.isNotBlank(orgUserBean.getCompanyShortname())) {
				contractDomain.setCompanyShortname(orgUserBean.getCompanyShortname());
			}
			giftChange = contractDomain.getGiftChange();
			giftUserCamt = contractDomain.getGiftUserCamt();
			giftUserCnum = contractDomain.getGiftUserCnum();
			myType = contractDomain.getContractType();
			if("08".equals(myType)) {
				contractDomain.setMemberCode(userSession.getUserinfoParentCode());//订单对应的会员信息是企业
				contractDomain.setMemberName(userSession.getCompanyShortname());
			}
			ocContractDomainList.add(contractDomain);
			if("40".equals(contractDomain.getContractType())) {
				for (OcPackageDomain ocPackageDomain : contractDomain.getPackageList()) {
					for(OcContractGoodsDomain ocContractGoodsDomain :ocPackageDomain.getContractGoodsList()) {
						if(!"40".equals(ocContractGoodsDomain.getGoodsType())) {
							return new HtmlJsonReBean(CODE + ".saveOder", "订单商品类型异常");
						}
						WhGoodsBean whGoodsBean = new WhGoodsBean();
						whGoodsBean.setGoodsNum(ocContractGoodsDomain.getGoodsNum().intValue());
						whGoodsBean.setSkuEocode(ocContractGoodsDomain.getSkuNo());
						whGoodsBeans.add(whGoodsBean);
						jg.put(ocContractGoodsDomain.getSkuNo(), ocContractGoodsDomain.getPricesetAsprice());
					}
					
				}
			}
		}
		

		try {
			checkBtachPm(ocContractDomainList, pmCheckBean, ocContractDomainList.get(0));
		} catch (Exception e) {
			logger.error(CODE + ".saveContract.checkBtachPm.e", e);
			return new HtmlJsonReBean(CODE + ".saveContract.checkBtachPm", e.getMessage());
		}
		String msg = checkSaleminnumAndSalequota(ocContractDomainList, userSession);
		if (StringUtils.isNotBlank(msg)) {
			return new HtmlJsonReBean(CODE + ".saveContract.checkSaleminnumAndSalequota", msg);
		}
		
		if(ListUtil.isNotEmpty(whGoodsBeans)) {
			OcContractDomain ocContractDomain =ocContractDomainList.get(0);
			HtmlJsonReBean jdvop= getNewStockByIdToVop(whGoodsBeans, ocContractDomain.getGoodsReceiptArrdess(), ocContractDomain.getMemberCode(), ocContractDomain.getTenantCode(),"jdvop");
			if(jdvop.isSuccess()) {
				if(null!=jdvop.getDataObj()) {
					List<CheckGoodsBean> list=JsonUtil.buildNormalBinder().getJsonToList(jdvop.getDataObj().toString(), CheckGoodsBean.class);
					if(ListUtil.isEmpty(list)) {
						return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "存在不可下单商品1");
					}
					for(CheckGoodsBean checkGoodsBean:list) {
						if(1!=checkGoodsBean.getSaleState()||1!=checkGoodsBean.getSkuState().intValue()||checkGoodsBean.isAreaRestrict()||!checkGoodsBean.isFlag()
								||checkGoodsBean.getSalePrice().compareTo(jg.get(checkGoodsBean.getSkuEocode()))!=0 ) {
							logger.error(CODE + ".saveContract.getNewStockByIdToVop--》",JsonUtil.buildNormalBinder().toJson(checkGoodsBean));
							return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "存在不可下单商品2");
						}
					}
				}
				
			}else {
				return jdvop;
			}
		}


		HtmlJsonReBean htmlJsonReBean = null;
		Map<String, String> result = new HashMap<String,String>();
		
		logger.info("ocContractDomainList===",JsonUtil.buildNormalBinder().toJson(orderDomainList.get(0)));
		
		if (ocContractDomainList.size() > 1) {
			htmlJsonReBean = sendBatchContractByDel(ocContractDomainList, shoppingGoodsIdList);
			if (null != htmlJsonReBean && htmlJsonReBean.isSuccess()) {
				if(null!=htmlJsonReBean.getDataObj()) {
					result.put("contractBbillcode", htmlJsonReBean.getDataObj().toString());
				}
				
			}
			
		} else {
			htmlJsonReBean = sendContractByDel(ocContractDomainList.get(0), shoppingGoodsIdList);
			if (null != htmlJsonReBean && htmlJsonReBean.isSuccess()) {
				if(null!=htmlJsonReBean.getDataObj()) {
					result.put("contractBillcode", htmlJsonReBean.getDataObj().toString());
					
				}
			}
		}
		long end = System.currentTimeMillis();
		logger.info("=====createOcOrder=====",Long.valueOf(end-start));
		htmlJsonReBean.setDataObj(result);
		return htmlJsonReBean;
	}

	private String checkGiftNum(String giftChange,BigDecimal giftUserCamt,BigDecimal giftUserCnum,List<OcContractDomain> ocContractDomainList) {
		if(ListUtil.isEmpty(ocContractDomainList)) {
			return "checkGiftNum 订单异常";
		}
		BigDecimal goodsNum =BigDecimal.ZERO;
		BigDecimal goodsMoney =BigDecimal.ZERO;
		for(OcContractDomain ocContractDomain:ocContractDomainList) {
			goodsNum=goodsNum.add(ocContractDomain.getGoodsNum());
			goodsMoney=goodsMoney.add(ocContractDomain.getGoodsMoney());
		}
		if("0".equals(giftChange)&&null!=giftUserCamt&&giftUserCamt.compareTo(goodsMoney)<0) {
			return "礼包剩余金额不足";
		}else if("1".equals(giftChange)&&null!=giftUserCnum&&giftUserCnum.compareTo(goodsNum)<0) {
			return "礼包剩余数量不足";
		}
		return "success";
		
	
	}
	
	private String checkTginfoConfiguration(String tginfoCode,UserSession userSession,String proappCode,OcContractDomain contractDomain) {
		return "success";
	}
	
	/**
	 * 查询收货人地址相关信息(省市区等)
	 * @param orderDomain
	 * @param tenantCode
	 */
	private void makeaddress(OrderDomain orderDomain,String tenantCode) throws Exception {
		if(null==orderDomain||StringUtils.isBlank(orderDomain.getAddressCode())
				||StringUtils.isBlank(tenantCode)) {
			return;
		}
		Map<String,Object> map = new HashMap<String, Object>();
		map.put("addressCode", orderDomain.getAddressCode());
		map.put("tenantCode",tenantCode);
		UmAddressReDomain umAddress = umAddressService.getAddressByCode(map);
		if(null==umAddress) {
			throw new Exception("地址信息异常");
		}
		
		orderDomain.setGoodsReceiptMem(umAddress.getAddressMember());
		orderDomain.setGoodsReceiptArrdess(umAddress.getProvinceName()+umAddress.getCityName()+umAddress.getAreaName()+umAddress.getRoadName()+umAddress.getAddressDetail());
		orderDomain.setGoodsReceiptPhone(umAddress.getAddressPhone());//收货人电话
		orderDomain.setAreaCode(umAddress.getAreaCode());
		
		
	}
	
	public HtmlJsonReBean createOcOrder(List<OrderDomain> orderDomainList, String contractType, UserSession userSession,
			String proappCode, String oauthEnvCode, String contractProperty) {
		return createOcOrder(orderDomainList, contractType, userSession, proappCode, oauthEnvCode, null,
				contractProperty);
	}
}
