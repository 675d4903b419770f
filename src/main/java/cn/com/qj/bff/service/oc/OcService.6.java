package cn.com.qj.bff.service.oc;
import cn.com.qj.bff.domain.gt.GtGiftRelReDomain;
import cn.com.qj.bff.domain.gt.GtGiftUserReDomain;
import cn.com.qj.bff.domain.oc.OcContractDomain;
import cn.com.qj.bff.domain.oc.OcContractGoodsDomain;
import cn.com.qj.bff.domain.oc.OcContractGoodsGoodsDomain;
import cn.com.qj.bff.domain.oc.OcContractSettlDomain;
import cn.com.qj.bff.domain.pm.PmCheckBean;
import cn.com.qj.bff.domain.pm.PmPromotionInDomain;
import cn.com.qj.bff.domain.pm.PmPromotionRangelistDomain;
import cn.com.qj.bff.domain.rs.RsResourceGoodsReDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.service.gt.GtGiftRelService;
import cn.com.qj.bff.service.gt.GtGiftUserService;
import cn.com.qj.bff.service.rs.RsResourceGoodsService;
import cn.com.qj.bff.service.rs.RsSkuService;

import com.talvibex.laser.service.suppercore.cache.dis.SupDisUtil;
import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;
import com.talvibex.laser.service.tool.util.BeanUtils;
import com.talvibex.laser.service.tool.util.ListUtil;
import com.talvibex.laser.service.tool.util.StringUtils;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
@SuppressWarnings("rawtypes")
public class OcService extends OcContractEngineService {

	@Autowired
	private RsSkuService rsSkuService;

	@Autowired
	private RsResourceGoodsService rsResourceGoodsService;

	@Autowired
	private GtGiftRelService gtGiftRelService;

	@Autowired
	private GtGiftUserService gtGiftUserService;

	private static String CODE = "oc.OcService";

	/**
	 * 针对营销活动校验的说明
	 * 
	 * begintime endtime是对全体的限制，promotionFrequency是针对个人的限制，
	 * 活动的单笔限购需要商品上面的couponOnceNums和下面的限购同时满足
	 * 
	 * @param ocContractGoodsDomain
	 * @param pmCheckBean
	 * @throws Exception
	 */
	private void checkMS(OcContractGoodsDomain ocContractGoodsDomain, PmCheckBean pmCheckBean) throws Exception {
		String tenantCode = ocContractGoodsDomain.getTenantCode();
		String ginfoCode = ocContractGoodsDomain.getGinfoCode();
		// 活动编号，促销编号
		if (StringUtils.isBlank(ginfoCode)) {
			this.logger.error(CODE + ".checkMSTG.ginfoCode is null");
			throw new Exception("营销信息异常");
		}
		PmPromotionInDomain pmPromotionInDomain = SupDisUtil.getMapJson("pm-promotion",
				ginfoCode + "-" + tenantCode, PmPromotionInDomain.class);
		if (null == pmPromotionInDomain) {
			this.logger.error(CODE + ".checkMSTG.pmPromotionInDomain is null");
			throw new Exception("营销活动已结束，请重新选择活动");
		}
		Date strat = pmPromotionInDomain.getPromotionBegintime();
		Date endtime = pmPromotionInDomain.getPromotionEndtime();
		if ((new Date().compareTo(strat)) < 0) {
			this.logger.error(CODE + ".checkMSTG.strat is error");
			throw new Exception("营销活动未开始");
		}
		if ((new Date().compareTo(endtime)) > 0) {
			this.logger.error(CODE + ".checkMSTG.end is error");
			throw new Exception("营销活动已结束");
		}
		BigDecimal goodsCamount = ocContractGoodsDomain.getGoodsCamount();
		Integer promotionFrequency = pmPromotionInDomain.getPromotionFrequency();
		if (0 !=promotionFrequency) {
			String num = SupDisUtil.getRemotMap(pmPromotionInDomain.getPromotionCode() + "-" + tenantCode,
					ocContractGoodsDomain.getMemberBcode());
			if (StringUtils.isNotBlank(num)) {
				Integer i = promotionFrequency-  Integer.valueOf(num);
				if (goodsCamount.intValue() > i) {
					this.logger.error(CODE + ".checkMSTG.goodsCamount is error:", i);
					throw new Exception("已超过单人限制购买数量,单人剩余次数为:" + i);
				}
			}
		}
		//当活动限制单场订单是，针对每次订单的商品，
		// 需要把这个订单的每个sku的数量和这个值比较
		if ( 0 !=pmPromotionInDomain.getCouponOnceNums().intValue()) {
			Integer couponOnceNums = pmPromotionInDomain.getCouponOnceNums();
			Integer couponOnceNumd = pmPromotionInDomain.getCouponOnceNumd();
			int nums = couponOnceNums-couponOnceNumd;
			if (0 != couponOnceNums && goodsCamount.intValue() > nums) {
				this.logger.error(CODE + ".checkMSTG.goodsCamount is error1:", nums);
				throw new Exception("超过单场剩余数量,剩余购买数为:" + nums);
			}
		}
		// 其他活动判断单笔限购件数
		if (!"0022".equals(pmPromotionInDomain.getPbCode())) {
			String skuNo = ocContractGoodsDomain.getSkuNo();
			String cacheKey = ginfoCode + "-" + tenantCode;
			List<PmPromotionRangelistDomain> pmPromotionTargetlistList = SupDisUtil
					.getMapListJson("pm-promotion_rangelist", cacheKey, PmPromotionRangelistDomain.class);
			if (ListUtil.isEmpty(pmPromotionTargetlistList)) {
				this.logger.error(CODE + ".checkMSTG.pmPromotionTargetlistList is null:");
				throw new Exception("营销信息异常5");
			}
			if (ListUtil.isNotEmpty(pmPromotionTargetlistList)) {
				for (PmPromotionRangelistDomain pmPromotionRangelistDomain : pmPromotionTargetlistList) {
					if (pmPromotionRangelistDomain.getRangeCode().equals(skuNo) && 0 !=pmPromotionRangelistDomain.getCouponOnceNums().intValue()) {
						if (goodsCamount.intValue() > pmPromotionRangelistDomain.getCouponOnceNums().intValue()) {
							this.logger.error(CODE + ".checkMSTG.goodsCamount is error2:",
									pmPromotionRangelistDomain.getCouponOnceNums());
							throw new Exception("单笔订单限购:" + pmPromotionRangelistDomain.getCouponOnceNums() + "件");
						}
					}
				}
			}
		}

		// 限购加特价时判断特价里程
		if ("0022".equals(pmPromotionInDomain.getPbCode())) {
			String skuNo = ocContractGoodsDomain.getSkuNo();
			String cacheKey = ginfoCode + "-" + tenantCode;
			List<PmPromotionRangelistDomain> pmPromotionTargetlistList = SupDisUtil
					.getMapListJson("pm-promotion_rangelist", cacheKey, PmPromotionRangelistDomain.class);
			if (ListUtil.isEmpty(pmPromotionTargetlistList)) {
				this.logger.error(CODE + ".checkMSTG.pmPromotionTargetlistList is null:");
				throw new Exception("营销信息异常6");
			}
			if (ListUtil.isNotEmpty(pmPromotionTargetlistList)) {
				for (PmPromotionRangelistDomain pmPromotionRangelistDomain : pmPromotionTargetlistList) {
					if (pmPromotionRangelistDomain.getRangeCode().equals(skuNo)) {
						if ("3".equals(ocContractGoodsDomain.getPricesetType())) {
							if (0 != ocContractGoodsDomain.getContractGoodsPefprice()
									.compareTo(pmPromotionRangelistDomain.getDiscountAmount1())) {
								this.logger.error(CODE + ".checkMSTG.pmPromotionTargetlistList is error1:");
								throw new Exception("特价里程异常");
							}

						} else {
							if (0 != ocContractGoodsDomain.getContractGoodsPrice()
									.compareTo(pmPromotionRangelistDomain.getDiscountAmount1())) {
								this.logger.error(CODE + ".checkMSTG.pmPromotionTargetlistList is error1:");
								throw new Exception("特价现金异常");
							}

						}
					}
				}
			}
		}
	}

	/**
	 * 礼包金额查询
	 * 
	 * @param contractType
	 * @param ocContractDomain
	 * @param rsSkuReDomain
	 * @param ocContractGoodsDomain
	 */
	private void makeGiftRel(String contractType, OcContractDomain ocContractDomain, RsSkuReDomain rsSkuReDomain,
			OcContractGoodsDomain ocContractGoodsDomain) throws Exception {
		if (StringUtils.isBlank(contractType) || null == ocContractGoodsDomain || null == rsSkuReDomain
				|| StringUtils.isBlank(rsSkuReDomain.getTenantCode())
				|| StringUtils.isBlank(rsSkuReDomain.getSkuCode())
				|| StringUtils.isBlank(ocContractGoodsDomain.getGoodsContract())) {
			return;
		}
		makeSkuByGt(rsSkuReDomain, null, ocContractGoodsDomain.getGoodsContract(), contractType);
	}

	/**
	 * 礼包用户码处理
	 * 
	 * @param rsSkuReDomain
	 * @param giftCode
	 * @param giftUserCode
	 * @param contractType
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	private void makeSkuByGt(RsSkuReDomain rsSkuReDomain, String giftCode, String giftUserCode, String contractType)
			throws Exception {
		if (null == rsSkuReDomain || StringUtils.isBlank(rsSkuReDomain.getTenantCode())
				|| StringUtils.isBlank(rsSkuReDomain.getSkuCode())) {
			return;
		}
		rsSkuReDomain.setGiftUserCnum(BigDecimal.ZERO);
		rsSkuReDomain.setGiftUserCamt(BigDecimal.ZERO);
		if (StringUtils.isBlank(giftCode) && StringUtils.isNotBlank(giftUserCode)) {

			GtGiftUserReDomain giftUserByCode = gtGiftUserService.getGiftUserByCode(rsSkuReDomain.getTenantCode(),
					giftUserCode);
			if (null == giftUserByCode || StringUtils.isBlank(giftUserByCode.getGiftCode())) {
				throw new Exception("礼包信息异常");
			}
			if (0 != giftUserByCode.getValidState() || !checkGiftUser(giftUserByCode)) {
				throw new Exception("礼包已过期");
			}
			// 1已领取
			if (1 == giftUserByCode.getDataState()) {
				throw new Exception("礼包已领取");
			}

			giftCode = giftUserByCode.getGiftCode();
			if (StringUtils.isBlank(giftCode)) {
				return;
			}
			if (0 == giftUserByCode.getDataState()) {
				String cType = giftUserByCode.getGiftChange();
				if ("1".equals(cType)) {
					BigDecimal userCnum = BigDecimal.ZERO;
					if (null != giftUserByCode.getGiftUserCnum()) {
						userCnum = giftUserByCode.getGiftUserCnum();
					}

					BigDecimal userNum = giftUserByCode.getGiftUserNum();

					BigDecimal num = giftUserByCode.getGiftCnum().multiply(userNum).subtract(userCnum);
					rsSkuReDomain.setGiftUserCnum(num);
					rsSkuReDomain.setGiftUserCamt(BigDecimal.ZERO);
					rsSkuReDomain.setGiftChange(cType);
				}
				if ("0".equals(cType)) {
					BigDecimal userAmt = BigDecimal.ZERO;
					if (null != giftUserByCode.getGiftUserCamt()) {
						userAmt = giftUserByCode.getGiftUserCamt();
					}

					BigDecimal userNum = giftUserByCode.getGiftUserNum();

					BigDecimal amt = giftUserByCode.getGiftCnum().multiply(userNum).subtract(userAmt);
					rsSkuReDomain.setGiftUserCnum(BigDecimal.ZERO);
					rsSkuReDomain.setGiftUserCamt(amt);
					rsSkuReDomain.setGiftChange(cType);
				}
			}
			if (2 == giftUserByCode.getDataState()) {
				String cType = giftUserByCode.getGiftChange();
				if ("1".equals(cType)) {
					BigDecimal userCnum = BigDecimal.ZERO;
					if (null != giftUserByCode.getGiftUserCnum()) {
						userCnum = giftUserByCode.getGiftUserCnum();
					}

					BigDecimal userNum = giftUserByCode.getGiftUserNum();

					BigDecimal num = giftUserByCode.getGiftCnum().multiply(userNum).subtract(userCnum);
					rsSkuReDomain.setGiftUserCnum(num);
					rsSkuReDomain.setGiftUserCamt(BigDecimal.ZERO);
					rsSkuReDomain.setGiftChange(cType);
				}
				if ("0".equals(cType)) {
					BigDecimal userAmt = BigDecimal.ZERO;
					if (null != giftUserByCode.getGiftUserCamt()) {
						userAmt = giftUserByCode.getGiftUserCamt();
					}

					BigDecimal userNum = giftUserByCode.getGiftUserNum();

					BigDecimal amt = giftUserByCode.getGiftCnum().multiply(userNum).subtract(userAmt);
					rsSkuReDomain.setGiftUserCnum(BigDecimal.ZERO);
					rsSkuReDomain.setGiftUserCamt(amt);
					rsSkuReDomain.setGiftChange(cType);
				}
			}
			SupQueryResult<GtGiftRelReDomain> giftRel = gtGiftRelService.queryGiftRelPage(
					getQueryMapParam("giftCode,tenantCode,skuCode", giftCode, rsSkuReDomain.getTenantCode(),
							rsSkuReDomain.getSkuCode()));
			if (null == giftRel || ListUtil.isEmpty(giftRel.getList())) {
				throw new Exception("商品信息异常");
			}

			GtGiftRelReDomain gtGiftRelReDomain = giftRel.getList().get(0);
			rsSkuReDomain.setPricesetNprice(gtGiftRelReDomain.getPricesetBaseprice());
			rsSkuReDomain.setPricesetMakeprice(gtGiftRelReDomain.getPricesetMakeprice());
			rsSkuReDomain.setPricesetBaseprice(gtGiftRelReDomain.getPricesetNprice());
		}

	}

	private boolean checkGiftUser(GtGiftUserReDomain giftUserByCode) {
		if (null == giftUserByCode) {
			return false;
		}
		long time = new Date().getTime();
		if (null != giftUserByCode.getGiftUserStart() && time < giftUserByCode.getGiftUserStart().getTime()) {
			return false;
		}
		if (null != giftUserByCode.getGiftUserEnd() && time > giftUserByCode.getGiftUserEnd().getTime()) {
			return false;
		}
		return true;
	}

	private Map<String, String> getListToMap(OcContractDomain ocContractDomain) {
		if (null == ocContractDomain || ListUtil.isEmpty(ocContractDomain.getOcContractSettlList())) {
			return null;
		}
		Map<String, String> map = new HashMap<String, String>();
		for (OcContractSettlDomain ocContractSettlDomain : ocContractDomain.getOcContractSettlList()) {
			map.put(ocContractSettlDomain.getContractSettlBlance(), ocContractSettlDomain.getContractSettlOpno());
		}
		return map;
	}

	private static boolean isIntegerValue(BigDecimal bd) {
		boolean ret = false;
		try {
			bd.toBigIntegerExact();
			ret = true;
		} catch (ArithmeticException ex) {
			ret = false;
		}
		return ret;
	}

	/**
	 * 套餐组成商品拆分为订单商品
	 * 
	 * @param ocContractGoodsDomain
	 * @param contractGoodsList
	 */
	private void makeGoodsAdd(OcContractGoodsDomain ocContractGoodsDomain,
			List<OcContractGoodsDomain> contractGoodsList) {
		if (null == ocContractGoodsDomain || null == contractGoodsList
				|| ListUtil.isEmpty(ocContractGoodsDomain.getOcContractGoodsGoodsList())) {
			return;
		}
		for (OcContractGoodsGoodsDomain ocContractGoodsGoodsDomain : ocContractGoodsDomain
				.getOcContractGoodsGoodsList()) {
			OcContractGoodsDomain tcOcContractGoodsDomain = new OcContractGoodsDomain();
			// 套餐组成信息带来的sku信息
			RsSkuReDomain rsSkuReDomain = rsSkuService.getChannelSkuBySkuNo(ocContractGoodsGoodsDomain.getSkuNo(),
					ocContractGoodsDomain.getMemberCode(), ocContractGoodsDomain.getMemberCcode(),
					ocContractGoodsDomain.getChannelCode(), ocContractGoodsDomain.getTenantCode());
			if (null == rsSkuReDomain) {
				this.logger.error(CODE + ".makeGoodsAdd.rsSkuReDomain.null",
						ocContractGoodsGoodsDomain.getSkuNo() + ocContractGoodsGoodsDomain.getChannelCode());
				continue;
			}
			RsResourceGoodsReDomain resourceGoodsByCodeStr = rsResourceGoodsService.getResourceGoodsByCodeStr(
					rsSkuReDomain.getGoodsCode(), rsSkuReDomain.getTenantCode());
			if (null == resourceGoodsByCodeStr) {
				this.logger.error(CODE + ".makeGoodsAdd.resourceGoodsByCodeStr.null",
						rsSkuReDomain.getGoodsCode() + rsSkuReDomain.getTenantCode());
				continue;
			}

			try {
				BeanUtils.copyAllPropertys(tcOcContractGoodsDomain, resourceGoodsByCodeStr);
				BeanUtils.copyAllPropertys(tcOcContractGoodsDomain, rsSkuReDomain);
			} catch (Exception e) {
				this.logger.error(CODE + ".makeGoodsAdd.copyAllPropertys.e", e);
			}
			// 商品主表
			tcOcContractGoodsDomain.setMemberBcode(ocContractGoodsDomain.getMemberBcode());
			tcOcContractGoodsDomain.setMemberBname(ocContractGoodsDomain.getMemberBname());
			tcOcContractGoodsDomain.setContractGoodsType(3);
			tcOcContractGoodsDomain.setContractGoodsGtype("3");
			tcOcContractGoodsDomain.setContractGoodsOldcode(ocContractGoodsDomain.getContractGoodsCode());
			// 套餐组成集
			tcOcContractGoodsDomain.setGoodsMinnum(ocContractGoodsGoodsDomain.getGoodsMinnum());
			tcOcContractGoodsDomain.setGoodsHangnum(ocContractGoodsGoodsDomain.getGoodsHangnum());
			tcOcContractGoodsDomain.setGoodsAhnum(ocContractGoodsGoodsDomain.getGoodsAhnum());
			tcOcContractGoodsDomain.setGoodsNum(ocContractGoodsGoodsDomain.getGoodsNum());
			tcOcContractGoodsDomain.setPricesetNprice(ocContractGoodsGoodsDomain.getPricesetNprice());
			tcOcContractGoodsDomain.setPricesetMakeprice(ocContractGoodsGoodsDomain.getPricesetMakeprice());
			tcOcContractGoodsDomain.setGoodsOrdnum(ocContractGoodsGoodsDomain.getGoodsNum());
			tcOcContractGoodsDomain.setGoodsOrdweight(ocContractGoodsGoodsDomain.getGoodsWeight());
			tcOcContractGoodsDomain.setGoodsCamount(ocContractGoodsGoodsDomain.getGoodsNum());
			tcOcContractGoodsDomain.setGoodsCweight(ocContractGoodsGoodsDomain.getGoodsWeight());
			if (null == tcOcContractGoodsDomain.getPricesetRefrice()) {
				tcOcContractGoodsDomain.setPricesetRefrice(BigDecimal.ZERO);
			}

			if (StringUtils.isBlank(tcOcContractGoodsDomain.getGinfoCode())
					&& StringUtils.isNotBlank(tcOcContractGoodsDomain.getShoppingGoodsPm())) {
				tcOcContractGoodsDomain.setGinfoCode(tcOcContractGoodsDomain.getShoppingGoodsPm());
			}

			tcOcContractGoodsDomain.setContractGoodsPefprice(tcOcContractGoodsDomain.getPricesetRefrice());

			makeGoods(tcOcContractGoodsDomain);
			contractGoodsList.add(tcOcContractGoodsDomain);

		}
	}

}
