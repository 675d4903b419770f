package cn.com.qj.bff.service.oc;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.gt.GtGiftRelReDomain;
import cn.com.qj.bff.domain.gt.GtGiftUserReDomain;
import cn.com.qj.bff.domain.oc.GoodsBean;
import cn.com.qj.bff.domain.oc.OcShoppingDomain;
import cn.com.qj.bff.domain.oc.OcShoppingGoodsDomain;
import cn.com.qj.bff.domain.oc.OcShoppingReDomain;
import cn.com.qj.bff.domain.oc.OcShoppingpackgeDomain;
import cn.com.qj.bff.domain.oc.TypeBean;
import cn.com.qj.bff.domain.org.OrgUserBean;
import cn.com.qj.bff.domain.pm.PmCalcBean;
import cn.com.qj.bff.domain.pm.PmCheckBean;
import cn.com.qj.bff.domain.pm.PmContractGoodsDomain;
import cn.com.qj.bff.domain.pm.PmUserCouponReDomain;
import cn.com.qj.bff.service.gt.GtGiftRelService;
import cn.com.qj.bff.service.gt.GtGiftUserService;
import cn.com.qj.bff.service.pm.PmPromotionEngineService;

import com.talvibex.laser.service.suppercore.cache.dis.SupDisUtil;
import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;
import com.talvibex.laser.service.tool.util.BeanUtils;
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
public class OcService extends OcContractEngineService{
	@Autowired
	private PmPromotionEngineService pmPromotionEngineService;
    @Autowired
    private GtGiftRelService gtGiftRelService;
    @Autowired
    private GtGiftUserService gtGiftUserService;
	private static String CODE = "oc.OcService";
	
	public List<OcShoppingDomain> makeOcShoppingDomainList(final UserSession userSession, final List<GoodsBean> skuCodeList, final OrgUserBean orgUserBean) throws Exception{
		if(ListUtil.isEmpty(skuCodeList) || (null==userSession)){
			logger.error(CODE+".makeOcShoppingDomainList.param","param is null");
			return null;
		}

		Map<String, OcShoppingDomain> shoppingMap = new HashMap<String, OcShoppingDomain>();
		Map<String, OcShoppingpackgeDomain> shoppingpackgeMap = new HashMap<String, OcShoppingpackgeDomain>();

		OcShoppingDomain ocShoppingDomain =null ;
		String tenantCode = userSession.getTenantCode();
		String shoppingStr = SupDisUtil.getMap("DdFalgSetting-key", tenantCode+"-shopping-shoppingkey");
		if(StringUtils.isBlank(shoppingStr)){
			shoppingStr=SupDisUtil.getMap("DdFalgSetting-key", "00000000-shopping-shoppingkey");
		}
		String shoppingpackgeStr = SupDisUtil.getMap("DdFalgSetting-key", tenantCode+"-shopping-shoppingpackgekey");
		if(StringUtils.isBlank(shoppingpackgeStr)){
			shoppingpackgeStr=SupDisUtil.getMap("DdFalgSetting-key", "00000000-shopping-shoppingpackgekey");
		}
		List<OcShoppingDomain> ocShoppingList = new ArrayList<OcShoppingDomain>();
		for (GoodsBean goodsBean : skuCodeList) {

			OcShoppingGoodsDomain ocShoppingGoodsDomain = createShoppingGoodsDomain(userSession, goodsBean, orgUserBean, "order");
			if(null==ocShoppingGoodsDomain){
				logger.error(CODE+".makeOcShoppingDomainList.ocShoppingGoodsDomain" + JsonUtil.buildNormalBinder().toJson(goodsBean));
				return null;
			}
			ocShoppingDomain = createShoppingDomain(userSession,shoppingMap,shoppingStr, ocShoppingGoodsDomain,goodsBean,ocShoppingList);
			if(null==ocShoppingDomain){
				logger.error(CODE+".makeOcShoppingDomainList.ocShoppingDomain");
				return null;
			}


			createShoppingpackgeGroupby(goodsBean, userSession, shoppingpackgeStr, ocShoppingDomain, ocShoppingGoodsDomain, shoppingpackgeMap);

		}

		return ocShoppingList;

	}


    private OcShoppingDomain createShoppingDomain(final UserSession userSession, Map<String, OcShoppingDomain> shoppingMap, String shoppingStr, OcShoppingGoodsDomain ocShoppingGoodsDomain, GoodsBean goodsBean, List<OcShoppingDomain> ocShoppingList) {
        if (null != goodsBean && (null != shoppingMap) && (null != userSession) && (null != ocShoppingGoodsDomain) && (null != ocShoppingList)) {
            OcShoppingDomain ocShoppingDomain = getShoppingGroupby(shoppingStr, ocShoppingGoodsDomain, shoppingMap, ocShoppingList);
            if(null==ocShoppingDomain){
                logger.error(CODE+".insertBatchShoppingGoods.ocShoppingDomain");
                return null;
            }
            String shoppingType = goodsBean.getShoppingType();
            if(StringUtils.isNotBlank(shoppingType)){
                ocShoppingDomain.setShoppingType(shoppingType);;
            }else {
                ocShoppingDomain.setShoppingType(StringUtils.fillLeft(ocShoppingGoodsDomain.getGoodsType(), '0', 2));
            }
            String pricesetType = goodsBean.getPricesetType();
            if(StringUtils.isNotBlank(pricesetType)){
                ocShoppingDomain.setPricesetType(pricesetType);;
            }else {
                ocShoppingDomain.setPricesetType(StringUtils.fillLeft(StringUtils.isBlank(ocShoppingGoodsDomain.getGoodsPro())?"0":ocShoppingGoodsDomain.getGoodsPro(), '0', 2));
            }
            ocShoppingDomain.setMemberCcode(goodsBean.getMemberCcode());
            ocShoppingDomain.setMemberCname(goodsBean.getMemberCname());
            ocShoppingDomain.setMemberGcode(goodsBean.getMemberGcode());
            ocShoppingDomain.setMemberGname(goodsBean.getMemberGname());
            ocShoppingDomain.setMemberBcode(userSession.getUserPcode());
            ocShoppingDomain.setMemberBname(userSession.getMerberCompname());
            ocShoppingDomain.setTenantCode(ocShoppingGoodsDomain.getTenantCode());
            ocShoppingDomain.setGoodsOrigin(ocShoppingGoodsDomain.getGoodsOrigin());
            ocShoppingDomain.setContractNbillcode(goodsBean.getContractNbillcode());
            ocShoppingDomain.setContractProperty(goodsBean.getContractProperty());
            return ocShoppingDomain;
        }
        return null;
    }




    // 复制为 OcShoppingReDomain 并计算促销
    public List<OcShoppingReDomain> queryToContractDomain(OcShoppingDomain ocShoppingDomain,final String platMemberCode,final PmCheckBean pmCheckBean ){
        if(null==ocShoppingDomain){
            return null;
        }
        List<OcShoppingReDomain> list = new ArrayList<OcShoppingReDomain>();
        OcShoppingReDomain ocShoppingReDomain = new OcShoppingReDomain();
        try {
            BeanUtils.copyAllPropertys(ocShoppingReDomain, ocShoppingDomain);
        } catch (Exception e) {
            return null;
        }
        list.add(ocShoppingReDomain);
        list = makePm(list,platMemberCode, pmCheckBean);
        return list;
    }



	public List<OcShoppingReDomain> queryToContractDomainList(List<OcShoppingDomain> ocShoppingDomainList,final String platMemberCode,final PmCheckBean pmCheckBean ){
		if(ListUtil.isEmpty(ocShoppingDomainList)){
			return null;
		}

		List<OcShoppingReDomain> list = new ArrayList<OcShoppingReDomain>();
		for (OcShoppingDomain ocShoppingDomain : ocShoppingDomainList) {
			OcShoppingReDomain ocShoppingReDomain = new OcShoppingReDomain();
			try {
				BeanUtils.copyAllPropertys(ocShoppingReDomain, ocShoppingDomain);
			} catch (Exception e) {
				return null;
			}
			list.add(ocShoppingReDomain);
		}
		list = makePm(list,platMemberCode, pmCheckBean);
		return list;
	}


    public List<OcShoppingpackgeDomain> createPackgeSum(List<OcShoppingpackgeDomain> oldShoppingpackageList){
        if(ListUtil.isEmpty(oldShoppingpackageList)){
            return null;
        }
        List<OcShoppingpackgeDomain> shoppingpackageList =new ArrayList<OcShoppingpackgeDomain>();

        Map<String, OcShoppingpackgeDomain> packgeMap = new HashMap<String, OcShoppingpackgeDomain>();
        for (OcShoppingpackgeDomain ocShoppingpackgeDomain : oldShoppingpackageList) {
            if(null != ocShoppingpackgeDomain.getShoppingGoodsList()){
                for (OcShoppingGoodsDomain ocShoppingGoodsDomain : ocShoppingpackgeDomain.getShoppingGoodsList()) {
                    ocShoppingGoodsDomain.setShoppingGoodsPm(ocShoppingpackgeDomain.getPromotionCode());
                }
            }
            if(null==ocShoppingpackgeDomain.getDisMoney()){
                ocShoppingpackgeDomain.setDisMoney(BigDecimal.ZERO);
            }
            if(null==ocShoppingpackgeDomain.getGoodsWeight()){
                ocShoppingpackgeDomain.setGoodsWeight(BigDecimal.ZERO);
            }
            if(null==ocShoppingpackgeDomain.getGoodsNum()){
                ocShoppingpackgeDomain.setGoodsNum(BigDecimal.ZERO);
            }
            if(null==ocShoppingpackgeDomain.getGoodsMoney()){
                ocShoppingpackgeDomain.setGoodsMoney(BigDecimal.ZERO);
            }
            if(null == ocShoppingpackgeDomain.getPricesetRefrice()){
                ocShoppingpackgeDomain.setPricesetRefrice(BigDecimal.ZERO);
            }
            if(null == ocShoppingpackgeDomain.getGoodsPmoney()){
                ocShoppingpackgeDomain.setGoodsPmoney(BigDecimal.ZERO);
            }

            OcShoppingpackgeDomain oldOcShoppingpackgeDomain = packgeMap.get(ocShoppingpackgeDomain.getShoppingpackgeCode());
            if(null==oldOcShoppingpackgeDomain){
                packgeMap.put(ocShoppingpackgeDomain.getShoppingpackgeCode(), ocShoppingpackgeDomain);
                if(StringUtils.isNotBlank(ocShoppingpackgeDomain.getPromotionCode())){
                    List<PmCalcBean> pmCalcBeanList = new ArrayList<PmCalcBean>();
                    PmCalcBean pmCalcBean = new PmCalcBean();
                    try {
                        BeanUtils.copyAllPropertys(pmCalcBean, ocShoppingpackgeDomain);
                    } catch (Exception e) {
                    }
                    pmCalcBeanList.add(pmCalcBean);
                    ocShoppingpackgeDomain.setPmCalcBeanList(pmCalcBeanList);
                }
                shoppingpackageList.add(ocShoppingpackgeDomain);
                continue;
            }
            if(StringUtils.isBlank(oldOcShoppingpackgeDomain.getDiscType())){
                oldOcShoppingpackgeDomain.setDiscType(ocShoppingpackgeDomain.getDiscType());
            }
            if(StringUtils.isBlank(oldOcShoppingpackgeDomain.getDisMsg())){
                oldOcShoppingpackgeDomain.setDisMsg(ocShoppingpackgeDomain.getDisMsg());
            }
            if(StringUtils.isBlank(oldOcShoppingpackgeDomain.getDisNextMsg())){
                oldOcShoppingpackgeDomain.setDisNextMsg(ocShoppingpackgeDomain.getDisNextMsg());
            }
            oldOcShoppingpackgeDomain.setDisMoney(oldOcShoppingpackgeDomain.getDisMoney().add(ocShoppingpackgeDomain.getDisMoney()));
            oldOcShoppingpackgeDomain.setGoodsWeight(oldOcShoppingpackgeDomain.getGoodsWeight().add(ocShoppingpackgeDomain.getGoodsWeight()));
            oldOcShoppingpackgeDomain.setGoodsNum(oldOcShoppingpackgeDomain.getGoodsNum().add(ocShoppingpackgeDomain.getGoodsNum()));
            oldOcShoppingpackgeDomain.setWarehouseName(ocShoppingpackgeDomain.getWarehouseName());
            oldOcShoppingpackgeDomain.setMemberBcode(ocShoppingpackgeDomain.getMemberBcode());
            oldOcShoppingpackgeDomain.setMemberBname(ocShoppingpackgeDomain.getMemberBname());
            oldOcShoppingpackgeDomain.setGoodsMoney(oldOcShoppingpackgeDomain.getGoodsMoney().add(ocShoppingpackgeDomain.getGoodsMoney()));
            oldOcShoppingpackgeDomain.setPricesetRefrice(oldOcShoppingpackgeDomain.getPricesetRefrice().add(ocShoppingpackgeDomain.getPricesetRefrice()));
            oldOcShoppingpackgeDomain.setGoodsPmoney(oldOcShoppingpackgeDomain.getGoodsPmoney().add(ocShoppingpackgeDomain.getGoodsPmoney()));
            if(null == oldOcShoppingpackgeDomain.getShoppingGoodsList()){
                oldOcShoppingpackgeDomain.setShoppingGoodsList(ocShoppingpackgeDomain.getShoppingGoodsList());
            }else {
                oldOcShoppingpackgeDomain.getShoppingGoodsList().addAll(ocShoppingpackgeDomain.getShoppingGoodsList());
            }

            if(null != ocShoppingpackgeDomain.getGiftList()){
                if(null == oldOcShoppingpackgeDomain.getGiftList()){
                    oldOcShoppingpackgeDomain.setGiftList(ocShoppingpackgeDomain.getGiftList());
                }else {
                    oldOcShoppingpackgeDomain.getGiftList().addAll(ocShoppingpackgeDomain.getGiftList());
                }
            }
            if(StringUtils.isNotBlank(ocShoppingpackgeDomain.getPromotionCode())){
                List<PmCalcBean> pmCalcBeanList = oldOcShoppingpackgeDomain.getPmCalcBeanList();
                if(null == pmCalcBeanList){
                    pmCalcBeanList = new ArrayList<PmCalcBean>();
                    oldOcShoppingpackgeDomain.setPmCalcBeanList(pmCalcBeanList);
                }
                PmCalcBean pmCalcBean = new PmCalcBean();
                try {
                    BeanUtils.copyAllPropertys(pmCalcBean, ocShoppingpackgeDomain);
                } catch (Exception e) {
                }
                pmCalcBeanList.add(pmCalcBean);
            }

        }

        return shoppingpackageList;
    }

	

	public List<OcShoppingReDomain> makePm(List<OcShoppingReDomain> ocShoppingReDomainList,final String platMemberCode,final PmCheckBean pmCheckBean)  {
		if(ListUtil.isEmpty(ocShoppingReDomainList)){
			return null;
		}
		List<OcShoppingReDomain>  reOcShoppingReDomainList = checkPromotionForShoppingList(ocShoppingReDomainList,pmCheckBean);
		if(ListUtil.isEmpty(reOcShoppingReDomainList)){
			reOcShoppingReDomainList=ocShoppingReDomainList;
		}
		TypeBean typeBean = null;

		for (OcShoppingReDomain ocShoppingReDomain : reOcShoppingReDomainList) {
			ocShoppingReDomain.setShoppingpackageList(createPackgeSum(ocShoppingReDomain.getShoppingpackageList()));
			BigDecimal contractMoney = BigDecimal.ZERO;
			String tenantCode = ocShoppingReDomain.getTenantCode();
			if(null==ocShoppingReDomain.getShoppingCamount()){
				ocShoppingReDomain.setShoppingCamount(BigDecimal.ZERO);
			}
			if(null==ocShoppingReDomain.getShoppingCweight()){
				ocShoppingReDomain.setShoppingCweight(BigDecimal.ZERO);
			}
			if(null==ocShoppingReDomain.getGoodsMoney()){
				ocShoppingReDomain.setGoodsMoney(BigDecimal.ZERO);
			}
			if(null==ocShoppingReDomain.getGoodsPmoney()){
				ocShoppingReDomain.setGoodsPmoney(BigDecimal.ZERO);
			}

			typeBean = getOcSetting(ocShoppingReDomain.getShoppingType(), tenantCode);
			List<OcShoppingGoodsDomain> goodslist = new ArrayList<OcShoppingGoodsDomain>();
			if (ListUtil.isNotEmpty(ocShoppingReDomain.getShoppingpackageList())) {

				for (OcShoppingpackgeDomain ocPackageDomain : ocShoppingReDomain.getShoppingpackageList()) {
					goodslist.addAll(ocPackageDomain.getShoppingGoodsList());
				}

				for (OcShoppingGoodsDomain ocShoppingGoodsDomain : goodslist) {

		             	if(null==ocShoppingGoodsDomain.getPricesetNprice()){
		             		ocShoppingGoodsDomain.setPricesetNprice(BigDecimal.ZERO);
		             	}
		             	if(null==ocShoppingGoodsDomain.getGoodsCamount()){
		             		ocShoppingGoodsDomain.setGoodsCamount(BigDecimal.ZERO);
		             	}
		             	if(null==ocShoppingGoodsDomain.getGoodsCweight()){
		             		ocShoppingGoodsDomain.setGoodsCweight(BigDecimal.ZERO);
		             	}

		                String giftCode = "";
	                    if ("08".equals(ocShoppingReDomain.getShoppingType())) {
	                        String giftUserCode = ocShoppingGoodsDomain.getGoodsContract();
	                        if (StringUtils.isNotBlank(giftUserCode)) {
	                            GtGiftUserReDomain giftUserByCode = gtGiftUserService.getGiftUserByCode(tenantCode, giftUserCode);
	                            if (null != giftUserByCode) {
	                                giftCode = giftUserByCode.getGiftCode();
		                            if (StringUtils.isNotBlank(giftCode)) {
		                                SupQueryResult<GtGiftRelReDomain> giftRel = gtGiftRelService.queryGiftRelPage(getQueryMapParam("giftCode,tenantCode,skuCode", giftCode, tenantCode, ocShoppingGoodsDomain.getSkuCode()));
		                                if (null != giftRel && ListUtil.isNotEmpty(giftRel.getList())) {
		                                    GtGiftRelReDomain gtGiftRelReDomain = giftRel.getList().get(0);
		                                    ocShoppingGoodsDomain.setPricesetNprice(gtGiftRelReDomain.getPricesetBaseprice());
		                                    ocShoppingGoodsDomain.setPricesetMakeprice(gtGiftRelReDomain.getPricesetMakeprice());
		                                    ocShoppingGoodsDomain.setPricesetBaseprice(gtGiftRelReDomain.getPricesetNprice());
		                                }
		                            }
	                            }
	                        }
	                    }

	                   
	                    contractMoney = contractMoney.add(ocShoppingGoodsDomain.getPricesetNprice().multiply(ocShoppingGoodsDomain.getGoodsCamount()));

		             	ocShoppingReDomain.setShoppingCamount(ocShoppingReDomain.getShoppingCamount().add(ocShoppingGoodsDomain.getGoodsCamount()));
		             	ocShoppingReDomain.setShoppingCweight(ocShoppingReDomain.getShoppingCweight().add(ocShoppingGoodsDomain.getGoodsCweight()));
		         }
				 	ocShoppingReDomain.setGoodsMoney(contractMoney);
			}

			if (checkIntpay(typeBean)) {
				HtmlJsonReBean htmlJsonReBean = null;
				if (null != htmlJsonReBean && null != htmlJsonReBean.getDataObj()) {
						Map<String, Object> upmMap = JsonUtil.buildNormalBinder().getJsonToMap(htmlJsonReBean.getDataObj().toString(), String.class, Object.class);
						ocShoppingReDomain.setUpmMap(upmMap);
					}				
			 }
		}
		return reOcShoppingReDomainList;
	}
	public List<PmUserCouponReDomain> queryUserCon(List<PmContractGoodsDomain> pmContractGoodsDomainList,final PmCheckBean pmCheckBean){
		return pmPromotionEngineService.queryUserCon(pmContractGoodsDomainList,pmCheckBean);
		
	}
}
