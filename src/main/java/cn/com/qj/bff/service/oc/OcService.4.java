package cn.com.qj.bff.service.oc;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.OcContractDomain;
import cn.com.qj.bff.domain.oc.OcContractGoodsDomain;
import cn.com.qj.bff.domain.oc.OcPackageDomain;
import cn.com.qj.bff.domain.oc.PackageDomain;
import cn.com.qj.bff.domain.oc.SkuDomain;
import cn.com.qj.bff.domain.pm.PmCheckBean;
import cn.com.qj.bff.domain.vd.VdFaccountInfo;
import cn.com.qj.bff.service.vd.VdFaccountService;

import com.talvibex.laser.service.suppercore.cache.dis.SupDisUtil;
import com.talvibex.laser.service.tool.util.JsonUtil;
import com.talvibex.laser.service.tool.util.ListUtil;
import com.talvibex.laser.service.tool.util.StringUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class OcService extends OcContractEngineService{
    
	@Autowired
	private VdFaccountService vdFaccountService;
	
	private static String CODE = "oc.OcService";

    /**
     * 发送订单 数据 到大数据
     * @param ocContractDomainList
     */
    public void sendOrderBigData(List<OcContractDomain> ocContractDomainList,
	    String tenantCode) {
	if (null == ocContractDomainList || ocContractDomainList.size() == 0)
	    return;
	//获取大数据开关
	String bigdataFlag = SupDisUtil.getMap("DdFalgSetting-key", tenantCode
		+ "-bigdata-bigdataflag");
	if (StringUtils.isBlank(bigdataFlag) || !"true".equals(bigdataFlag))
	    return;

	for (OcContractDomain ocContractDomain : ocContractDomainList) {
	    // 大数据 不需要包裹和结算数据
	    ocContractDomain.setPackageList(null);
	    ocContractDomain.setOcContractSettlList(null);
	    String value = "{\"paasLabel\":\"orderPayment\",\"message\":"
		    + JsonUtil.buildNormalBinder().toJson(ocContractDomain)
		    + "}";
	    // 构造post消息体
	    PostParamMap<String, Object> pmap = new PostParamMap<String, Object>(
		    "kafka.adapter.sendProducerInfo");
	    pmap.putParam("topic", "paas_business");
	    pmap.putParam("value", value);
	    // 发送kafka消息到大数据系统
	    htmlIBaseService.sendMesReBeanInAsync(pmap);
	}
	return;
    }
    
    /**
     * 通知商城批量处理订单删除
     * @param ocContractDomainList
     * @param shoppingGoodsIdList
     * @return
     */
    public HtmlJsonReBean sendBatchContractByDel(List<OcContractDomain> ocContractDomainList,List<Integer> shoppingGoodsIdList) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.shopping.sendBatchContractByDel");
		pmap.putParamToJson("ocContractDomainList", ocContractDomainList);
		pmap.putParamToJson("shoppingGoodsIdList", shoppingGoodsIdList);
	    return htmlIBaseService.sendMesReBean(pmap);
	}
  
    /**
     * 创建订单包裹
     * @param packageList
     * @param ocContractDomain
     * @param shoppingGoodsIdList 用来发送消息给商城，
     * @return
     * @throws Exception
     */
	public List<OcPackageDomain> makePackageDomainList(List<PackageDomain> packageList,
			OcContractDomain ocContractDomain,List<Integer> shoppingGoodsIdList,List<SkuDomain> giftSkuIdList,String oauthEnvCode,PmCheckBean pmCheckBean) throws Exception{
		if(ListUtil.isEmpty(packageList)){
			throw new Exception("包裹信息为空");
		}
		List<OcPackageDomain> packageDomainList=new ArrayList<OcPackageDomain>();
		List<OcContractGoodsDomain> allGoodsList=new ArrayList<OcContractGoodsDomain>();
		for (PackageDomain packageDomain : packageList) {
			OcPackageDomain ocPackageDomain=makePackageDomain(packageDomain, ocContractDomain,giftSkuIdList, oauthEnvCode,pmCheckBean,allGoodsList);
			packageDomainList.add(ocPackageDomain);
			if(null != shoppingGoodsIdList && null !=packageDomain.getShoppingGoodsIdList()){
				shoppingGoodsIdList.addAll(packageDomain.getShoppingGoodsIdList());
			}
		}
		if(StringUtils.isBlank(ocContractDomain.getMemberMcode())){
			ocContractDomain.setMemberMcode(packageDomainList.get(0).getMemberMcode());
			ocContractDomain.setMemberMname(packageDomainList.get(0).getMemberMname());
		}
		for (OcPackageDomain ocPackageDomain : packageDomainList) {
			makePack(ocContractDomain,ocPackageDomain);
		}
		return packageDomainList;
	}
    
    
    /**
	 * 远程调用：查询虚账户
	 * @return
	 */
	private VdFaccountInfo getVd(String memberCode, String tenantCode){
		if(StringUtils.isBlank(memberCode) || StringUtils.isBlank(tenantCode)){
			logger.error(CODE + ".getVd", "memberCode:" + memberCode + "-----tenantCode:" + tenantCode);
			return null;
		}
		
		String type = memberCode.substring(0, 1);
		String faccountType = "101";
		if(("2").equals(type)){
			faccountType = "201";
		}
		
		List<VdFaccountInfo> vdList = vdFaccountService.queryOuterFaccount(memberCode, faccountType, tenantCode);
		Map<String, VdFaccountInfo> account = new HashMap<>();
		if(null != vdList && !vdList.isEmpty()){
			for (VdFaccountInfo v : vdList) {
				account.put(v.getFaccountType(), v);
			}
		}
		return account.get(faccountType);
	}
	
	
	/** UUIDLock 锁 */
	private Object UUIDLock = new Object();

	/**
	 * 创建UUID
	 */
	protected String createUUIDString() {
		synchronized (UUIDLock) {
			return UUID.randomUUID().toString().replace("-", "");
		}
	}



}
