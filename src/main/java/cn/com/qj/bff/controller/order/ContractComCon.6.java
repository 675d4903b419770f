package cn.com.qj.bff.controller.order;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.domain.da.DaOpsumOrderlistDomain;
import cn.com.qj.bff.domain.oc.CmChannelClearReDomain;
import cn.com.qj.bff.domain.oc.OcCflowPprocessReDomain;
import cn.com.qj.bff.domain.oc.OcContractGoodsDomain;
import cn.com.qj.bff.domain.oc.OcContractReDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.domain.um.UmGroupListReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.service.oc.OcCflowPprocessService;
import cn.com.qj.bff.service.oc.OcContractService;
import cn.com.qj.bff.service.rs.RsSkuService;
import cn.com.qj.bff.service.um.UmGroupService;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.springmvc.SpringmvnNewController;
import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;
import com.talvibex.laser.service.tool.util.BeanUtils;
import com.talvibex.laser.service.tool.util.ListUtil;
import com.talvibex.laser.service.tool.util.MapUtil;
import com.talvibex.laser.service.tool.util.StringUtils;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import org.springframework.beans.factory.annotation.Autowired;

public class ContractComCon extends SpringmvnNewController {
    private static String CODE = "oc.contractcom.con";

    @Autowired
    protected OcContractService ocContractService;
    
    @Autowired
    private OcCflowPprocessService ocCflowPprocessService;
    @Autowired
    private UserService userService;
    
    @Autowired
    private UmGroupService umGroupService;
    
    @Autowired
    private RsSkuService rsSkuService;
    

	
	/**
	 * 将查询的数据进行转换成view所要显示和提交的属性
	 */
	protected Map<String, Object> covertMap(OcContractGoodsDomain ocContractGoodsDomain) {
		Map<String, Object> orderDetaiMap = new HashMap<String, Object>();
		orderDetaiMap.put("classtreeName", ocContractGoodsDomain.getClasstreeName());  //分类名称
	    orderDetaiMap.put("goodsSpec", ocContractGoodsDomain.getGoodsSpec());
	    orderDetaiMap.put("goodsProperty1", ocContractGoodsDomain.getGoodsProperty1());  //允许超领
	    orderDetaiMap.put("contractGoodsOldcode", ocContractGoodsDomain.getContractGoodsOldcode());  //客户编号
	    orderDetaiMap.put("warehouseName", ocContractGoodsDomain.getWarehouseName());  //发货仓库
	    orderDetaiMap.put("goodsProperty5", ocContractGoodsDomain.getGoodsProperty5());  //备注
	    orderDetaiMap.put("goodsSupplyweight", ocContractGoodsDomain.getGoodsSupplyweight());  //供货重量
	    orderDetaiMap.put("partsnameWeightunitStr", ocContractGoodsDomain.getPartsnameWeightunit());  //出库单位（全称）
	    orderDetaiMap.put("partsnameWeightunit", ocContractGoodsDomain.getPartsnameWeightunit());  //出库单位

		orderDetaiMap.put("goodsNo", ocContractGoodsDomain.getGoodsNo()); //商品标识
		orderDetaiMap.put("goodsName", ocContractGoodsDomain.getGoodsName()); //商品名称
		orderDetaiMap.put("goodsCamount", ocContractGoodsDomain.getGoodsCamount());  //合同数量
		orderDetaiMap.put("contractGoodsInmoney", ocContractGoodsDomain.getContractGoodsInmoney());  //内部价
		orderDetaiMap.put("contractGoodsMoney", ocContractGoodsDomain.getContractGoodsMoney());  //销售价
		orderDetaiMap.put("pricesetNprice", ocContractGoodsDomain.getPricesetNprice());  //市场价
		orderDetaiMap.put("pricesetMakeprice", ocContractGoodsDomain.getPricesetMakeprice());  //供货价
		orderDetaiMap.put("pricesetAsprice",covertPricesetAsprice( ocContractGoodsDomain));  //专供价
		orderDetaiMap.put("contractGoodsPrice", ocContractGoodsDomain.getContractGoodsPrice());  //指导价
		
		orderDetaiMap.put("skuNo", ocContractGoodsDomain.getSkuNo()); //SKU编号
		orderDetaiMap.put("skuName", ocContractGoodsDomain.getSkuName());  //商品名称
		orderDetaiMap.put("goodsProperty2", ocContractGoodsDomain.getGoodsProperty2());
		orderDetaiMap.put("goodsProperty3", ocContractGoodsDomain.getGoodsProperty3());
		orderDetaiMap.put("contractGoodsRemark", ocContractGoodsDomain.getContractGoodsRemark());
		orderDetaiMap.put("contractGoodsGtype", ocContractGoodsDomain.getContractGoodsGtype());
		orderDetaiMap.put("memo", ocContractGoodsDomain.getMemo());
		orderDetaiMap.put("goodsRemark", ocContractGoodsDomain.getGoodsRemark()); //商品备注
		orderDetaiMap.put("contractGoodsId", ocContractGoodsDomain.getContractGoodsId());
		orderDetaiMap.put("goodsOrdnum", ocContractGoodsDomain.getGoodsOrdnum()); //订货数量
	
		orderDetaiMap.put("goodsSupplynum", ocContractGoodsDomain.getGoodsSupplynum()); //供货数量
		
		if(null!=ocContractGoodsDomain.getGoodsAhnum()){
			if(ocContractGoodsDomain.getGoodsAhnum().compareTo(BigDecimal.ONE)==0){
				orderDetaiMap.put("goodsAhnum", "实际库存"); //库存类型
			}else{
				orderDetaiMap.put("goodsAhnum", "虚拟库存"); //库存类型
			}
		}
		orderDetaiMap.put("skuName", ocContractGoodsDomain.getSkuName()); //skuName展示
		
		//零售数量   计算方式：数量（开单数）* 单重（出库）
		if(null==ocContractGoodsDomain.getGoodsCamount()){
			ocContractGoodsDomain.setGoodsCamount(BigDecimal.ZERO);
		}
		if(null==ocContractGoodsDomain.getGoodsOneweight()){
			ocContractGoodsDomain.setGoodsOneweight(BigDecimal.ZERO);
		}
		BigDecimal qty = ocContractGoodsDomain.getGoodsCamount().multiply(ocContractGoodsDomain.getGoodsOneweight());
		orderDetaiMap.put("partsnameWeightunit",qty);
		
		orderDetaiMap.put("goodsSpec5",ocContractGoodsDomain.getGoodsSpec5());
		//订货数量 - 合同数量
		if(null==ocContractGoodsDomain.getGoodsOrdnum()){
			ocContractGoodsDomain.setGoodsOrdnum(BigDecimal.ZERO);
		}
		if(null==ocContractGoodsDomain.getGoodsCamount()){
			ocContractGoodsDomain.setGoodsCamount(BigDecimal.ZERO);
		}
		orderDetaiMap.put("goodsOrdnumSimple",ocContractGoodsDomain.getGoodsOrdnum().subtract(ocContractGoodsDomain.getGoodsCamount()));

	    if(null!=ocContractGoodsDomain.getDataState()){
	    	String contractGoodsDataState = "";
		    if(-1==ocContractGoodsDomain.getDataState()){
		    	contractGoodsDataState="取消";
		    }else{
		    	contractGoodsDataState="正常";
		    }
		    orderDetaiMap.put("contractGoodsDataState", contractGoodsDataState);
	    }
		return orderDetaiMap;
	}
	
	/**
	 * 将查询的数据进行转换成专供价
	 */
	protected BigDecimal covertPricesetAsprice(OcContractGoodsDomain ocContractGoodsDomain) {
		if(null==ocContractGoodsDomain || null==ocContractGoodsDomain.getSkuNo()){
			return BigDecimal.ZERO;
		}
		BigDecimal pricesetAsprice = BigDecimal.ZERO;
		Map<String,Object> map = new HashMap<>();
		map.put("tenantCode", ocContractGoodsDomain.getTenantCode());
		map.put("skuNo", ocContractGoodsDomain.getSkuNo());
		map.put("memberCcode", ocContractGoodsDomain.getMemberCcode());
		SupQueryResult<RsSkuReDomain> rsSkuReDomainSupQueryResult = rsSkuService.querySkuPage(map);
		if(ListUtil.isNotEmpty(rsSkuReDomainSupQueryResult.getList())){
			for (RsSkuReDomain rsSkuReDomain:rsSkuReDomainSupQueryResult.getList()){
				 //只返回渠道渠道编码为空的价格
					if(StringUtils.isBlank(rsSkuReDomain.getChannelCode())){
						 pricesetAsprice = rsSkuReDomain.getPricesetAsprice();
						 break;
					}
			}
		}
		return pricesetAsprice;
	}
	
	protected Map<String, Object> covertMapWtiteH(CmChannelClearReDomain ocContractGoodsDomain) {
		Map<String, Object>  orderMaps = new HashMap<String, Object>();
		orderMaps.put("businessOrderno", ocContractGoodsDomain.getBusinessOrderno());  //业务单编号
		return orderMaps;
	}
	protected Map<String, Object> covertMapWtite(OcContractGoodsDomain ocContractGoodsDomain) {
		Map<String, Object>  orderMaps = new HashMap<String, Object>();
		orderMaps.put("goodsNo", ocContractGoodsDomain.getGoodsNo());  //商品标识
		orderMaps.put("skuBarcode", ocContractGoodsDomain.getSkuBarcode());  //商品条码
		orderMaps.put("skuName", ocContractGoodsDomain.getSkuName());  //SKU名称
		orderMaps.put("goodsName", ocContractGoodsDomain.getGoodsName());  //商品名称
		orderMaps.put("pntreeName", ocContractGoodsDomain.getPntreeName());  //产品线名称
		orderMaps.put("classtreeName", ocContractGoodsDomain.getClasstreeName());  //商品分类名称
		
		orderMaps.put("classtreeCode", ocContractGoodsDomain.getClasstreeCode());  //类型编号
		orderMaps.put("partsnameNumunit", ocContractGoodsDomain.getPartsnameNumunit());  //计量单位（最小）
		orderMaps.put("goodsName", ocContractGoodsDomain.getGoodsName());  //商品名称
		orderMaps.put("goodsOneweight", ocContractGoodsDomain.getGoodsOneweight());  //单件重量
		orderMaps.put("pricesetNprice", ocContractGoodsDomain.getPricesetNprice());  //市场价
		orderMaps.put("goodsInmoney", ocContractGoodsDomain.getContractGoodsInmoney());  //内部价

		
		orderMaps.put("goodsNum", ocContractGoodsDomain.getGoodsNum());
		orderMaps.put("goodsNum", ocContractGoodsDomain.getGoodsNum());
		orderMaps.put("contractGoodsInmoney", ocContractGoodsDomain.getContractGoodsInmoney());  //内部价
		orderMaps.put("contractGoodsMoney", ocContractGoodsDomain.getContractGoodsMoney());
		orderMaps.put("goodsCamount", ocContractGoodsDomain.getGoodsCamount());  //数量（开单数）
		orderMaps.put("goodsOrdnum", ocContractGoodsDomain.getGoodsOrdnum());  //商品数量
		orderMaps.put("goodsCode", ocContractGoodsDomain.getGoodsCode());
		orderMaps.put("contractGoodsPrice", ocContractGoodsDomain.getContractGoodsPrice());  //指导价
	
		orderMaps.put("contractBillcode", ocContractGoodsDomain.getContractBillcode());  //订单编号
		orderMaps.put("dataBmoney", ocContractGoodsDomain.getDataBmoney());
		orderMaps.put("goodsPmoney", ocContractGoodsDomain.getGoodsPmoney());
	
		orderMaps.put("goodsMoney", ocContractGoodsDomain.getGoodsMoney());  //销售价
		orderMaps.put("goodsReceiptMem", ocContractGoodsDomain.getGoodsReceiptMem());  //机构名称
		orderMaps.put("goodsReceiptPhone", ocContractGoodsDomain.getGoodsReceiptPhone());  //联系电话
		orderMaps.put("goodsReceiptArrdess", ocContractGoodsDomain.getGoodsReceiptArrdess());  //联系地址
		
		orderMaps.put("contractAppraise", ocContractGoodsDomain.getContractAppraise());  //评价
		orderMaps.put("contractPaydate", ocContractGoodsDomain.getContractPaydate());
		orderMaps.put("memberCname", ocContractGoodsDomain.getMemberCname());
		orderMaps.put("contractAppraise", ocContractGoodsDomain.getContractAppraise());
		orderMaps.put("dataState", ocContractGoodsDomain.getDataState());
		orderMaps.put("contractInvstate", ocContractGoodsDomain.getContractInvstate());

		return orderMaps;
	}
	protected Map<String, Object> coverMapTableWtite(DaOpsumOrderlistDomain daOpsumOrderlistDomain) {
		Map<String, Object>  infoMaps = new HashMap<String, Object>();
		infoMaps.put("opsetDataname", daOpsumOrderlistDomain.getOpsetDataname());  //数字名称
		infoMaps.put("opsetDatacode", daOpsumOrderlistDomain.getOpsetDataname());  //数字代码
		infoMaps.put("opsetDatavalue", daOpsumOrderlistDomain.getOpsetDataname());  //数字值
		infoMaps.put("opsetDatatype1", daOpsumOrderlistDomain.getOpsetDataname());  //数字类型Code
		infoMaps.put("opsetDataname1", daOpsumOrderlistDomain.getOpsetDataname());  //数字类型名称
		infoMaps.put("opsetDatacode1", daOpsumOrderlistDomain.getOpsetDataname());  //数字分类Code
		infoMaps.put("opsetDatavalue1", daOpsumOrderlistDomain.getOpsetDataname());  //数字类型
		infoMaps.put("opsetDatatype2", daOpsumOrderlistDomain.getOpsetDataname());  //数字属性
		return infoMaps;
	}
	
	/**
	 * 平台查询同ERP对账 列表
	 */
	public List<OcContractReDomain> queryContractPlatForBalanceCom(HttpServletRequest request, String memberCcode) {
		if (StringUtils.isBlank(memberCcode))
			return null;
		Map<String, Object>  param = assemMapParam(request);
		UserSession userSession = this.getUserSession(request);
		if(null == userSession)return null;
		if(null == param)return null;
		param.put("memberCcode", memberCcode);
		param.put("order", true);//订单排序
		param.put("fuzzy", true);//模糊查询标志
		param.put("dataState", OcContractService.dataState_4);
		String erpFlag = (String)param.get("erpFlag");
		if(StringUtils.isBlank(erpFlag)){
			erpFlag ="0";
		}
		SupQueryResult<OcContractReDomain > qlist = ocContractService.queryContractPageReDomain(param);
		if(null==qlist ||ListUtil.isEmpty(qlist.getList()))return null;
		List<OcContractReDomain> ocContractReDomainList = create(qlist.getList(),erpFlag);
		for (OcContractReDomain ocContractReDomain:ocContractReDomainList){
			String erpMsg;
			String erpCode = ocContractReDomain.getErpCode();
			if(StringUtils.isNotBlank(erpCode)){
				continue;
			}else{
				erpMsg = ocContractService.queryOrderIsMsg(ocContractReDomain.getContractBillcode());
				if(StringUtils.isNotBlank(erpMsg)){
					ocContractReDomain.setMemo(erpMsg);
				}else{
					List<OcCflowPprocessReDomain> ocCflowPprocessReDomainList = ocCflowPprocessService.queryCflowPprocessPage(getQueryMapParam("contractBillcode,cflowPserviceCode,tenantCode",
							ocContractReDomain.getContractBillcode(),"P39",ocContractReDomain.getTenantCode())).getList();
					if(ListUtil.isEmpty(ocCflowPprocessReDomainList)){
						erpMsg = "未推送产生推送数据,请联系技术人员核查！";
						ocContractReDomain.setMemo(erpMsg);
						continue;
					}
					if(ocCflowPprocessReDomainList.size()==1){
						OcCflowPprocessReDomain ocCflowPprocessReDomain = ocCflowPprocessReDomainList.get(0);
						Integer dataState = ocCflowPprocessReDomain.getDataState();
						if(dataState==2){
							erpMsg = "已推送富基未入机,富基入机处理中,请稍后查看！";
							ocContractReDomain.setMemo(erpMsg);
						}
						if(dataState==3 || dataState==0){
							erpMsg = "推送异常,请联系技术人员！";
							ocContractReDomain.setMemo(erpMsg);
						}
					}else{
						boolean successflag = false;
						for(OcCflowPprocessReDomain ocCflowPprocessReDomain:ocCflowPprocessReDomainList){
							Integer dataState = ocCflowPprocessReDomain.getDataState();
							if(dataState==2){
								successflag = true;
							}
						}
						if(successflag){
							erpMsg = "已推送富基未入机,富基入机处理中,请稍后查看！";
							ocContractReDomain.setMemo(erpMsg);
							continue;
						}else{
							erpMsg = "推送异常,请联系技术人员！";
							ocContractReDomain.setMemo(erpMsg);
							continue;
						}
					}
				}
			}
		}
		return ocContractReDomainList;
	}

	protected List<OcContractReDomain> create(List<OcContractReDomain> list,String erpFlag){

		if (ListUtil.isEmpty(list))
			return null;
		String  nostr = getListToString(list);
		Map<String,Map<String,Object>> erpMap = queryErp(nostr);
		List<OcContractReDomain> relist = new ArrayList<OcContractReDomain>();
		for(OcContractReDomain ocContractReDomain:list){
			if(MapUtil.isEmpty(erpMap)){
				logger.info(CODE+".queryErp.null", "erpMap:" + erpMap);
				if (!"1".equals(erpFlag)){
					relist.add(ocContractReDomain);
				}
				continue;
			}
			Map<String, Object> valueMap = erpMap.get(ocContractReDomain.getContractBillcode());
			if(MapUtil.isEmpty(valueMap)){
				logger.info(CODE+".queryErp.valueMap.null","valueMap:" + valueMap);
				if (!"1".equals(erpFlag)){
					relist.add(ocContractReDomain);
				}
				continue;
			}
			Object erpAmt = valueMap.get("erpAmt");
			if(null==erpAmt){
				erpAmt = "0";
			}
			ocContractReDomain.setErpAmt(new BigDecimal(erpAmt.toString()));
			ocContractReDomain.setErpCode((String) valueMap.get("erpCode"));
			ocContractReDomain.setErpDate((String) valueMap.get("erpDate"));
			if (!"2".equals(erpFlag)){
				relist.add(ocContractReDomain);
			}
		}
		return relist;
	}
	private Map<String, Map<String, Object>> queryErp(String nostr) {
		if(StringUtils.isBlank(nostr))return null;
		return ocContractService.queryOrderErpFlag(nostr);
	}
	private String getListToString(List<OcContractReDomain> list) {
		if(ListUtil.isEmpty(list))return null;
		String noStr = "";
		for(OcContractReDomain ocContractReDomain:list){
			if(StringUtils.isNotBlank(noStr)){
				noStr+=",";
			}
			noStr+=ocContractReDomain.getContractBillcode();
		}
		return noStr;
	}
	
	private UserSession getUserSession(String memberBcode,UserSession userSession){
		if(StringUtils.isBlank(memberBcode))return null;
		if(null==userSession)return null;
		UmUserinfoReDomainBean umUserinfoReDomainBean = userService.getUserinfoByCode(memberBcode,userSession.getTenantCode());
		if(null ==umUserinfoReDomainBean)return null;
		UserSession reuserSession = new UserSession();
    	try {
    		BeanUtils.copyAllPropertys(reuserSession, userSession);
    		BeanUtils.copyAllPropertys(reuserSession, umUserinfoReDomainBean);
    		reuserSession.setUserCode(userSession.getUserCode());
    		reuserSession.setUserPcode(umUserinfoReDomainBean.getUserinfoCode());
		} catch (Exception e) {
		}
    	reuserSession.setMerberCompname(umUserinfoReDomainBean.getUserinfoCompname());
    	
    	SupQueryResult<UmGroupListReDomain> qmem = umGroupService.queryGroupListPage(getQueryMapParam("userinfoCode,tenantCode", umUserinfoReDomainBean.getUserinfoCode(),umUserinfoReDomainBean.getTenantCode()));
    	if(null!=qmem && ListUtil.isNotEmpty(qmem.getList())){
    		reuserSession.setGroupCode(qmem.getList().get(0).getGroupCode());
    		reuserSession.setGroupName(qmem.getList().get(0).getGroupName());
    	}
    	
		return reuserSession;
	}

}
