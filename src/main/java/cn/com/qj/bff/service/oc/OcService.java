package cn.com.qj.bff.service.oc;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.ContractType;
import cn.com.qj.bff.domain.oc.OcCflowReDomain;
import cn.com.qj.bff.domain.oc.OcContractDomain;
import cn.com.qj.bff.domain.oc.OcContractGoodsBean;
import cn.com.qj.bff.domain.oc.OcContractGoodsDomain;
import cn.com.qj.bff.domain.oc.OcContractSettlDomain;
import cn.com.qj.bff.domain.oc.OcPackageDomain;
import cn.com.qj.bff.domain.oc.OcShoppingReDomain;
import cn.com.qj.bff.domain.oc.TypeBean;
import cn.com.qj.bff.domain.pm.PmCheckBean;
import cn.com.qj.bff.domain.pm.PmInfoBean;
import cn.com.qj.bff.domain.rs.RsResourceGoodsReDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.service.cms.CmsTginfoService;
import cn.com.qj.bff.service.crp.CrpUrechargeService;
import cn.com.qj.bff.service.es.SearchengineService;
import cn.com.qj.bff.service.gt.GtGiftRelService;
import cn.com.qj.bff.service.gt.GtGiftUserService;
import cn.com.qj.bff.service.org.OrgDepartService;
import cn.com.qj.bff.service.org.OrgEmployeeService;
import cn.com.qj.bff.service.pm.PmPromotionEngineService;
import cn.com.qj.bff.service.pm.PmPromotionService;
import cn.com.qj.bff.service.reb.RebUpointsService;
import cn.com.qj.bff.service.rs.RsResourceGoodsService;
import cn.com.qj.bff.service.rs.RsSkuService;
import cn.com.qj.bff.service.st.StSaleminnumService;
import cn.com.qj.bff.service.st.StSalequotaService;
import cn.com.qj.bff.service.um.UmAddressService;
import cn.com.qj.bff.service.um.UmQualityQtypeSkuService;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.service.upm.UpmUpointsService;
import cn.com.qj.bff.service.ur.UrUserrightsService;
import cn.com.qj.bff.service.vd.VdFaccountService;
import cn.com.qj.bff.service.wl.WlFreightTemService;

import com.talvibex.laser.service.suppercore.cache.dis.SupDisUtil;
import com.talvibex.laser.service.tool.util.BeanUtils;
import com.talvibex.laser.service.tool.util.JsonUtil;
import com.talvibex.laser.service.tool.util.ListUtil;
import com.talvibex.laser.service.tool.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * Order service: contract goods saving, shopping and promotion checks, and
 * checks on the settings read from the cache.
 */
@Repository
public class OcService extends OcContractEngineService {
    @Autowired
    private UpmUpointsService upmUpointsService;
    @Autowired
    private CrpUrechargeService crpUrechargeService;
    @Autowired
    private RebUpointsService rebUpointsService;

    @Autowired
    private RsSkuService rsSkuService;
    @Autowired
    private WlFreightTemService wlFreightTemService;
    @Autowired
    private RsResourceGoodsService rsResourceGoodsService;
    @Autowired
    private CmsTginfoService cmsTginfoService;
    @Autowired
    private PmPromotionEngineService pmPromotionEngineService;
    @Autowired
    private UrUserrightsService urUserrightsService;

    @Autowired
    private StSaleminnumService stSaleminnumService;
    @Autowired
    private StSalequotaService stSalequotaService;
    @Autowired
    private UmQualityQtypeSkuService umQualityQtypeSkuService;
    @Autowired
    private UserService userService;
    @Autowired
    private OcNvrService ocNvrService;
    @Autowired
    PmPromotionService pmPromotionService;
    @Autowired
    private OrgEmployeeService orgEmployeeService;
    @Autowired
    private OrgDepartService orgDepartService;
    @Autowired
    private GtGiftRelService gtGiftRelService;
    @Autowired
    private GtGiftUserService gtGiftUserService;
    @Autowired
    private SearchengineService searchengineService;
    @Autowired
    private VdFaccountService vdFaccountService;
    @Autowired
    private OcRefundService ocRefundService;
    @Autowired
    private UmAddressService umAddressService;


    private static String CODE = "oc.OcService";

    public HtmlJsonReBean saveContGoods(List<OcContractGoodsBean> ocContractGoodsBeanList, String tenantCode) {
        if (ListUtil.isEmpty(ocContractGoodsBeanList)) {
            return new HtmlJsonReBean("error", "ocContractGoodsBeanList");
        }
        List<String> classTrees = Arrays.asList("2020101600000033", "2020101600000101", "2020101600000053", "2020101600000002");
        List<OcContractGoodsDomain> ocContractGoodsDomainList = new ArrayList<>();
        for (OcContractGoodsBean ocContractGoodsBean : ocContractGoodsBeanList) {
            //组装数据
            RsResourceGoodsReDomain rsResourceGoodsReDomain = rsResourceGoodsService.getResourceGoodsByCode(getQueryMapParam("goodsCode,tenantCode", ocContractGoodsBean.getGoodsCode(), tenantCode));
            if (null == rsResourceGoodsReDomain) {
                return new HtmlJsonReBean("error", "rsResourceGoodsReDomain");
            }
            RsSkuReDomain rsSkuReDomain = rsSkuService.getSkuByCode(getQueryMapParam("skuCode,tenantCode", ocContractGoodsBean.getSkuCode(), tenantCode));
            if (null == rsSkuReDomain) {
                return new HtmlJsonReBean("error", "rsSkuReDomain");
            }
            OcContractGoodsDomain ocContractGoodsDomain = new OcContractGoodsDomain();
            try {
                BeanUtils.copyAllPropertys(ocContractGoodsDomain, rsResourceGoodsReDomain);
                BeanUtils.copyAllPropertys(ocContractGoodsDomain, rsSkuReDomain);
                BeanUtils.copyAllPropertysNotNull(ocContractGoodsDomain, ocContractGoodsBean);
                if ("2020050600004084".equals(tenantCode)) {//秒杀控制
                    if (StringUtils.isBlank(ocContractGoodsBean.getGoodsPro()) || !"2".equals(ocContractGoodsBean.getGoodsPro())) {//秒杀控制
                        if (classTrees.contains(ocContractGoodsBean.getClasstreeCode())) {//秒杀控制
                            ocContractGoodsDomain.setGoodsPro("1");
                        } else {
                            ocContractGoodsDomain.setGoodsPro("0");
                        }
                    }
                    if ("3".equals(ocContractGoodsBean.getGoodsPro())) {//抢购
                        ocContractGoodsDomain.setGoodsPro("3");
                    }
                    //起订数控制
                    makeNvrPrice(ocContractGoodsDomain);
                    OcContractGoodsDomain ocContractGoodsDo = new OcContractGoodsDomain();
                    ocContractGoodsDo = ocContractGoodsDomain;
                          HtmlJsonReBean htmlJsonReBean = makeGoodsNum(ocContractGoodsDo,null);
                          if(null!=htmlJsonReBean&& StringUtils.isNotBlank(htmlJsonReBean.getMsg())){
                              return  htmlJsonReBean;
                          }
                }
                ocContractGoodsDomainList.add(ocContractGoodsDomain);
            } catch (Exception e) {
                logger.error("异常------", e);
            }
        }
        PostParamMap<String, Object> pmap = new PostParamMap<>("oc.contract.saveContracts");
        pmap.putParamToJson("ocContractGoodsDomain", ocContractGoodsDomainList);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    public List<OcShoppingReDomain> checkPromotionForShoppingList(List<OcShoppingReDomain> ocShoppingReDomainList, PmCheckBean pmCheckBean) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("pm.PmPromotion.checkPromotionForShoppingList");
        pmap.putParamToJson("ocShoppingDomainList", ocShoppingReDomainList);
        pmap.putParamToJson("pmCheckBean", pmCheckBean);
        return htmlIBaseService.getForList(pmap, OcShoppingReDomain.class);
    }

    public OcShoppingReDomain checkPromotionForShopping(OcShoppingReDomain ocShoppingReDomain, PmCheckBean pmCheckBean) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("pm.PmPromotion.checkPromotionForShopping");
        pmap.putParamToJson("ocShoppingReDomain", ocShoppingReDomain);
        pmap.putParamToJson("pmCheckBean", pmCheckBean);
        return (OcShoppingReDomain) htmlIBaseService.senReObject(pmap, OcShoppingReDomain.class);
    }

    public PmInfoBean checkPm(List<OcContractGoodsDomain> pmContractGoodsDomainList, List<OcContractSettlDomain> ocContractSettlDomainList, PmCheckBean pmCheckBean) {
        //先执行营销计算
        PostParamMap<String, Object> pmap = new PostParamMap<>("pm.pmPromotionEngine.checkPm");
        pmap.putParamToJson("pmContractGoodsDomainList", pmContractGoodsDomainList);
        pmap.putParamToJson("ocContractSettlDomainList", ocContractSettlDomainList);
        pmap.putParamToJson("pmCheckBean", pmCheckBean);
        return (PmInfoBean) htmlIBaseService.senReObject(pmap, PmInfoBean.class);
    }

    public TypeBean getOcSetting(String shoppingType,String tenantCode){
        TypeBean typeBean = null;
        String json = SupDisUtil.getMap(CACHE_KEY_CFLOW,shoppingType+"-"+tenantCode);
        if(StringUtils.isBlank(json)){
            json = SupDisUtil.getMap(CACHE_KEY_CFLOW,shoppingType+"-"+"00000000");
        }
        if(StringUtils.isNotBlank(json)){
            OcCflowReDomain ocCflowReDomain = (OcCflowReDomain) JsonUtil.buildNormalBinder().getJsonToObject(json, OcCflowReDomain.class);
            if(null != ocCflowReDomain){
                String memo = ocCflowReDomain.getMemo();
                if(StringUtils.isNotBlank(memo)){
                    typeBean = (TypeBean) JsonUtil.buildNormalBinder().getJsonToObject(memo, TypeBean.class);
                }
            }
        }
        return typeBean;
    }

    String CACHE_KEY_CFLOW = "ocProtCflow";

    public boolean checkFreight(TypeBean typeBean){
        if(null == typeBean) return true;
        return StringUtils.isBlank(typeBean.getFreight()) || "0".equals(typeBean.getFreight());
    }

    public boolean checkGVd(TypeBean typeBean){
        if(null == typeBean) return false;
        return StringUtils.isNotBlank(typeBean.getMemberGcodeVd()) && "0".equals(typeBean.getMemberGcodeVd());
    }

    public boolean checkChannelCode(TypeBean typeBean){
        if(null == typeBean) return false;
        return StringUtils.isNotBlank(typeBean.getCheckChannelCode()) && "0".equals(typeBean.getCheckChannelCode());
    }

    public boolean checkPm(TypeBean typeBean){
        if(null == typeBean) return true;
        return StringUtils.isBlank(typeBean.getPmpay()) || "0".equals(typeBean.getPmpay());
    }

    public boolean checkOrg(TypeBean typeBean){
        if(null == typeBean) return true;
        return StringUtils.isBlank(typeBean.getOrg()) || "0".equals(typeBean.getOrg());
    }
    public boolean checkMobileEncrypt(TypeBean typeBean){
        if(null == typeBean) return true;
        return StringUtils.isBlank(typeBean.getMobileEncrypt()) || "0".equals(typeBean.getMobileEncrypt());
    }

    public boolean checkGiftMemberMcode(TypeBean typeBean){
        if(null == typeBean) return false;
        return StringUtils.isNotBlank(typeBean.getGiftMemberMcode()) && "0".equals(typeBean.getGiftMemberMcode());
    }

    public boolean checkTgUserCode(TypeBean typeBean){
        if(null == typeBean) return false;
        return StringUtils.isNotBlank(typeBean.getTgUserCode()) && "0".equals(typeBean.getTgUserCode());
    }

    public boolean checkSaleminnum(TypeBean typeBean){
        //起订数校验
        if(null == typeBean) return true;
        return StringUtils.isBlank(typeBean.getSaleminnum()) || "0".equals(typeBean.getSaleminnum());
    }

    public boolean checkOcintPay(TypeBean typeBean){
        //积分检验
        if(null == typeBean) return true;
        return StringUtils.isBlank(typeBean.getOcIntpay()) || "0".equals(typeBean.getOcIntpay());
    }

    public boolean checkIntFreight(TypeBean typeBean){
        //运费积分
        if(null == typeBean) return true;
        return StringUtils.isBlank(typeBean.getIntFreight()) || "0".equals(typeBean.getIntFreight());
    }

    public boolean checkGoodsQuality(TypeBean typeBean){
        //品质码的校验
        if(null == typeBean) return true;
        return StringUtils.isBlank(typeBean.getQuasku()) || "0".equals(typeBean.getQuasku());
    }

    public boolean checkIntpay(TypeBean typeBean){
        //用户积分的校验
        if(null == typeBean) return true;
        return StringUtils.isBlank(typeBean.getIntpay()) || "0".equals(typeBean.getIntpay());
    }

    private String checkOrder(OcContractDomain ocContractDomain) {
        //检验订单信息
        if (null == ocContractDomain) {
            return "no data";
        }
        //ASSE、GROUP类型订单须有goodsPmbillno
        if ((ContractType.ASSE.getCode().equals(ocContractDomain.getContractType()) || ContractType.GROUP.getCode().equals(ocContractDomain.getContractType())) && StringUtils.isBlank(ocContractDomain.getGoodsPmbillno())) {
            return "信息异常";
        }
        return null;
    }

    public void makeGoodsAll(List<OcPackageDomain> plist, List<OcContractGoodsDomain> allGoodsList,String no) {
        if(ListUtil.isEmpty(plist) || null == allGoodsList)
            return;
        for (OcPackageDomain ocPackageDomain:plist) {
            for (OcContractGoodsDomain ocContractGoodsDomain:ocPackageDomain.getContractGoodsList()) {
                ocContractGoodsDomain.setContractBillcode(no);
                ocContractGoodsDomain.setContractGoodsPefprice(null == ocContractGoodsDomain.getPricesetAsprice() ? BigDecimal.ZERO:
                        ocContractGoodsDomain.getPricesetAsprice().multiply(null == ocContractGoodsDomain.getGoodsCamount() ? BigDecimal.ZERO : ocContractGoodsDomain.getGoodsCamount()));
                allGoodsList.add(ocContractGoodsDomain);
            }
        }
    }
}
