package cn.com.qj.bff.service.oc;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.domain.oc.OcContractGoodsDomain;
import cn.com.qj.bff.domain.oc.OcShoppingGoodsReDomain;
import cn.com.qj.bff.domain.pm.PmCheckBean;
import cn.com.qj.bff.domain.pm.PmContractGoodsDomain;
import cn.com.qj.bff.domain.pm.PmInfoBean;
import cn.com.qj.bff.domain.pm.UserBean;
import com.talvibex.laser.service.tool.util.ListUtil;
import com.talvibex.laser.service.tool.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.springframework.stereotype.Repository;

@Repository
public class OcService extends OcContractEngineService {

	private static String CODE = "oc.OcService";
	/**
	 * 获取最后的金额
	 * 
	 */
	public void setPmoney(List<OcContractGoodsDomain> goodsList, PmInfoBean pmInfoBean) {
		if (ListUtil.isEmpty(goodsList) || null == pmInfoBean || ListUtil.isEmpty(pmInfoBean.getPmContractGoodsDomainList())) {
			logger.error(CODE + ".setPmoney.null");
			return;
		}
		Map<String, PmContractGoodsDomain> pmmap = new HashMap<String, PmContractGoodsDomain>();
		for (PmContractGoodsDomain pmContractGoodsDomain : pmInfoBean.getPmContractGoodsDomainList()) {
			pmmap.put(pmContractGoodsDomain.getSkuCode() + "-" + pmContractGoodsDomain.getContractBillcode(),
					pmContractGoodsDomain);
		}
		for (OcContractGoodsDomain ocContractGoodsDomain : goodsList) {
			PmContractGoodsDomain pmContractGoodsDomain = pmmap
					.get(ocContractGoodsDomain.getSkuCode() + "-" + ocContractGoodsDomain.getContractBillcode());
			if (null != pmContractGoodsDomain) {
				if("1".equals(ocContractGoodsDomain.getContractGoodsGtype())){
					//赠品不覆盖活动价
				}else{
					ocContractGoodsDomain.setContractGoodsPrice(pmContractGoodsDomain.getContractGoodsPrice());
					ocContractGoodsDomain.setContractGoodsMoney(pmContractGoodsDomain.getContractGoodsMoney());
				}
				ocContractGoodsDomain.setContractBillcode(null);
				if(ListUtil.isNotEmpty(pmContractGoodsDomain.getOcContractPmGoodsDomainList())){
					ocContractGoodsDomain.setOcContractPmGoodsDomainList(pmContractGoodsDomain.getOcContractPmGoodsDomainList());
				}
			}
		}
	}

	/**
	 * 计算金额分摊
	 * 
	 * @param goodsList 商品
	 * @param goodsPmoney 活动总金额
	 */
	private void calculate(List<OcContractGoodsDomain> goodsList, BigDecimal goodsPmoney, String oauthEnvCode) {
		if (ListUtil.isEmpty(goodsList)) {
			return;
		}
		BigDecimal sumgoodsPmoney =  BigDecimal.ZERO;
		BigDecimal onegoodsPmoney  =  BigDecimal.ZERO;
		BigDecimal goodsInmoney = BigDecimal.ZERO;
		BigDecimal goodsMoney = BigDecimal.ZERO;
		BigDecimal sumgoodsMoney = BigDecimal.ZERO;
		if (null == goodsPmoney || BigDecimal.ZERO.compareTo(goodsPmoney) == 0) {// 满减活动
		} else {// 分摊满减
			List<OcContractGoodsDomain> goodsListStr=new ArrayList<OcContractGoodsDomain>();
			List<OcContractGoodsDomain> goodsGiftList=new ArrayList<OcContractGoodsDomain>();
			for (OcContractGoodsDomain ocContractGoodsDomain : goodsList) {
				if(StringUtils.isNotBlank(ocContractGoodsDomain.getContractGoodsGtype()) && "1".equals(ocContractGoodsDomain.getContractGoodsGtype())){
					goodsGiftList.add(ocContractGoodsDomain);
					continue;
				}
				goodsMoney = ocContractGoodsDomain.getContractGoodsMoney();
				if (null == goodsMoney) {
					goodsMoney = BigDecimal.ZERO;
				}
				sumgoodsMoney = sumgoodsMoney.add(goodsMoney);
				goodsListStr.add(ocContractGoodsDomain);
			}
			if(ListUtil.isNotEmpty(goodsListStr)){
				int len=goodsListStr.size();
				int i=0;
				for (OcContractGoodsDomain ocContractGoodsDomain : goodsListStr) {
					i++;
					if(StringUtils.isNotBlank(ocContractGoodsDomain.getContractGoodsGtype()) && "1".equals(ocContractGoodsDomain.getContractGoodsGtype())){
						continue;
					}
					goodsInmoney = ocContractGoodsDomain.getContractGoodsInmoney();
					if (null == goodsInmoney) {
						goodsInmoney = BigDecimal.ZERO;
					}
					goodsMoney = ocContractGoodsDomain.getContractGoodsMoney();
					if (null == goodsMoney) {
						goodsMoney = BigDecimal.ZERO;
					}

					if(sumgoodsMoney.compareTo(BigDecimal.ZERO) != 0){
						onegoodsPmoney = goodsMoney.multiply(goodsPmoney).divide(sumgoodsMoney,2,BigDecimal.ROUND_HALF_UP).setScale(2,BigDecimal.ROUND_HALF_UP);
						if(onegoodsPmoney.compareTo(goodsMoney)>0){
							onegoodsPmoney = goodsMoney;
						}
					}
					sumgoodsPmoney = sumgoodsPmoney.add(onegoodsPmoney);
					ocContractGoodsDomain.setContractGoodsMoney(goodsMoney.subtract(onegoodsPmoney));
					if (i == len){
						goodsMoney = ocContractGoodsDomain.getContractGoodsMoney();
						if (null == goodsMoney) {
							goodsMoney = BigDecimal.ZERO;
						}
						ocContractGoodsDomain.setContractGoodsMoney(goodsMoney.add(goodsPmoney.subtract(sumgoodsPmoney)).setScale(2,BigDecimal.ROUND_HALF_UP));
					}
					ocContractGoodsDomain.setContractGoodsPrice(ocContractGoodsDomain.getContractGoodsMoney().divide(ocContractGoodsDomain.getGoodsCamount(), 2, BigDecimal.ROUND_HALF_UP));
				}
			}
			goodsList = goodsGiftList;
			goodsList.addAll(goodsListStr);
		}
	}
	
	public PmCheckBean getPmCheckBean(String channelCode, String proappCode, String tenantCode, String memberBcode,
			String memberBname, String userName,String contractPmode) {
		if (StringUtils.isBlank(memberBcode))
			return null;
		PmCheckBean pmCheckBean = new PmCheckBean();
		pmCheckBean.setChannelCode(channelCode);
		pmCheckBean.setContractPmode(contractPmode);//促销模式
		pmCheckBean.setProappCode(proappCode);
		pmCheckBean.setTenantCode(tenantCode);
		UserBean userBean = new UserBean();
		pmCheckBean.setUserBean(userBean);
		if (StringUtils.isNotBlank(memberBcode)) {
			userBean.setMemberCode(memberBcode);
			userBean.setMemberName(memberBname);
			userBean.setUserName(userName);
		}
		userBean.setProappCode(pmCheckBean.getChannelCode());
		userBean.setTenantCode(pmCheckBean.getTenantCode());
		return pmCheckBean;
	}
	

	/**
	 * 获取购物车
	 * @param shoppingGoodsId 购物车id
	 */
	public OcShoppingGoodsReDomain getShoppingGoods(Integer shoppingGoodsId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>(
				"oc.shopping.getShoppingGoods");
		pmap.putParam("shoppingGoodsId",shoppingGoodsId);
		return  (OcShoppingGoodsReDomain)this.htmlIBaseService.senReObject(pmap,
				OcShoppingGoodsReDomain.class);

	}

	
}
