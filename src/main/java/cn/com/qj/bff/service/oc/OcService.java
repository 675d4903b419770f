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
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.domain.oc.ContractSettlType;
import cn.com.qj.bff.domain.oc.OcInfoBean;
import cn.com.qj.bff.domain.rs.RsSkuDomain;
import cn.com.qj.bff.domain.ur.UrOrderUserDomain;
import cn.com.qj.bff.domain.vd.VdFaccountInfo;
import com.talvibex.laser.service.tool.util.MapUtil;
import java.util.HashMap;
import java.util.Map;
import cn.com.qj.bff.domain.oc.CheckGoodsBean;
import cn.com.qj.bff.domain.oc.OrderDomain;
import cn.com.qj.bff.domain.oc.PackageDomain;
import cn.com.qj.bff.domain.oc.WhGoodsBean;
import cn.com.qj.bff.domain.org.OrgUserBean;
import cn.com.qj.bff.domain.pm.PmPromotionInDomain;
import cn.com.qj.bff.domain.um.UmAddressReDomain;
import cn.com.qj.bff.domain.oc.SkuDomain;
import java.util.UUID;
import cn.com.qj.bff.domain.pm.SkuBean;
import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;
import cn.com.qj.bff.domain.gt.GtGiftRelReDomain;
import cn.com.qj.bff.domain.gt.GtGiftUserReDomain;
import cn.com.qj.bff.domain.oc.OcContractGoodsGoodsDomain;
import cn.com.qj.bff.domain.pm.PmPromotionRangelistDomain;
import java.util.Date;
import cn.com.qj.bff.domain.oc.OcShoppingGoodsReDomain;
import cn.com.qj.bff.domain.pm.PmContractGoodsDomain;
import cn.com.qj.bff.domain.pm.UserBean;
import cn.com.qj.bff.common.bean.DisChannel;
import cn.com.qj.bff.domain.oc.GoodsBean;
import cn.com.qj.bff.domain.oc.OcNvrReDomain;
import cn.com.qj.bff.domain.oc.OcShoppingDomain;
import cn.com.qj.bff.domain.oc.OcShoppingGoodsDomain;
import cn.com.qj.bff.domain.oc.OcShoppingpackgeDomain;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import com.talvibex.laser.service.tool.util.RandomUtils;
import java.util.Collections;
import cn.com.qj.bff.domain.pm.PmCalcBean;
import cn.com.qj.bff.domain.pm.PmUserCouponReDomain;
import cn.com.qj.bff.domain.oc.OcContractGoodsReDomain;
import cn.com.qj.bff.domain.oc.OcContractReDomain;

/**
 * Order service: contract goods saving, shopping and promotion checks, and
 * checks on the settings read from the cache.
 */
@Repository
public class OcService extends OcContractEngineService {
    /**
     * Spring-injected clients for the remote services called below. Apart from these, the only
     * instance fields declared here are CODE, CACHE_KEY_CFLOW and UUIDLock, so no per-order data
     * is kept on the service itself between calls.
     */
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


    /**
     * Prefix for log keys and for error codes placed in returned HtmlJsonReBean objects. For
     * example, CODE + ".saveContract.ex" yields "oc.OcService.saveContract.ex".
     */
    private static String CODE = "oc.OcService";

    /**
     * Turns each incoming goods bean into an OcContractGoodsDomain and posts the whole list in one
     * "oc.contract.saveContracts" call. Resource goods and SKU are looked up by code within
     * tenantCode; a missing one ends the call with an error naming that lookup, and nothing is
     * posted. For one fixed tenant code, the goods property is normalised, makeNvrPrice may
     * reprice the item, and makeGoodsNum moves SKU stock. Any exception from these becomes a CODE
     * + ".saveContGoods.ex" result carrying the exception message.
     */
    public HtmlJsonReBean saveContGoods(List<OcContractGoodsBean> ocContractGoodsBeanList, String tenantCode) {
        // An empty or null list is rejected before any remote lookup is made.
        if (ListUtil.isEmpty(ocContractGoodsBeanList)) {
            return new HtmlJsonReBean("error", "ocContractGoodsBeanList");
        }
        // Class-tree codes that decide goods property "1" versus "0" in the tenant-specific branch
        // below; membership is an exact string match against the bean's classtreeCode.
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
                // Copy order matters. Resource goods go first, then SKU fields over them, then
                // only the non-null values sent by the caller. Caller-supplied fields therefore
                // win over catalog data, and catalog data fills whatever the caller left null.
                BeanUtils.copyAllPropertys(ocContractGoodsDomain, rsResourceGoodsReDomain);
                BeanUtils.copyAllPropertys(ocContractGoodsDomain, rsSkuReDomain);
                BeanUtils.copyAllPropertysNotNull(ocContractGoodsDomain, ocContractGoodsBean);
                if ("2020050600004084".equals(tenantCode)) {//秒杀控制
                    // Unless the caller sent goodsPro "2", the property is derived from class-tree
                    // membership. Example: a classtreeCode found in classTrees gives "1", any
                    // other gives "0".
                    if (StringUtils.isBlank(ocContractGoodsBean.getGoodsPro()) || !"2".equals(ocContractGoodsBean.getGoodsPro())) {//秒杀控制
                        if (classTrees.contains(ocContractGoodsBean.getClasstreeCode())) {//秒杀控制
                            ocContractGoodsDomain.setGoodsPro("1");
                        } else {
                            ocContractGoodsDomain.setGoodsPro("0");
                        }
                    }
                    // Restores "3" after the block above, because "3" is not "2" and has just been
                    // overwritten with "1" or "0".
                    if ("3".equals(ocContractGoodsBean.getGoodsPro())) {//抢购
                        ocContractGoodsDomain.setGoodsPro("3");
                    }
                    //起订数控制
                    makeNvrPrice(ocContractGoodsDomain);
                    // makeNvrPrice has just adjusted pricesetNprice; it throws when the contract
                    // cannot be found, which lands in the catch below. The next line points the
                    // new variable at the same object, so the freshly created domain is dropped
                    // and makeGoodsNum sees the repriced item.
                    OcContractGoodsDomain ocContractGoodsDo = new OcContractGoodsDomain();
                    ocContractGoodsDo = ocContractGoodsDomain;
                          // makeGoodsNum returns null when stock was adjusted or skipped. It
                          // returns a bean with a message when the stock check or update failed;
                          // such a bean is returned as is and stops the loop before anything is
                          // posted.
                          HtmlJsonReBean htmlJsonReBean = makeGoodsNum(ocContractGoodsDo,null);
                          if(null!=htmlJsonReBean&& StringUtils.isNotBlank(htmlJsonReBean.getMsg())){
                              return  htmlJsonReBean;
                          }
                }
                // Only items that passed every step reach the list. Tenants other than the fixed
                // code skip normalisation, repricing and stock changes entirely.
                ocContractGoodsDomainList.add(ocContractGoodsDomain);
            } catch (Exception e) {
                logger.error("异常------", e);
                return new HtmlJsonReBean(CODE + ".saveContGoods.ex", e.getMessage());
            }
        }
        // All items go out in a single request. The remote side receives either the full list or,
        // after an early return above, nothing.
        PostParamMap<String, Object> pmap = new PostParamMap<>("oc.contract.saveContracts");
        pmap.putParamToJson("ocContractGoodsDomain", ocContractGoodsDomainList);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * Sends carts with their promotion context to "pm.PmPromotion.checkPromotionForShoppingList"
     * and reads back a list of OcShoppingReDomain. makePm falls back to its own input when this
     * returns an empty list.
     */
    public List<OcShoppingReDomain> checkPromotionForShoppingList(List<OcShoppingReDomain> ocShoppingReDomainList, PmCheckBean pmCheckBean) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("pm.PmPromotion.checkPromotionForShoppingList");
        pmap.putParamToJson("ocShoppingDomainList", ocShoppingReDomainList);
        pmap.putParamToJson("pmCheckBean", pmCheckBean);
        return htmlIBaseService.getForList(pmap, OcShoppingReDomain.class);
    }

    /**
     * Single-cart variant: posts one OcShoppingReDomain with the check bean and converts the reply
     * into an OcShoppingReDomain.
     */
    public OcShoppingReDomain checkPromotionForShopping(OcShoppingReDomain ocShoppingReDomain, PmCheckBean pmCheckBean) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("pm.PmPromotion.checkPromotionForShopping");
        pmap.putParamToJson("ocShoppingReDomain", ocShoppingReDomain);
        pmap.putParamToJson("pmCheckBean", pmCheckBean);
        return (OcShoppingReDomain) htmlIBaseService.senReObject(pmap, OcShoppingReDomain.class);
    }

    /**
     * Runs the promotion engine over all goods and the PM/COP settlement lines. checkBtachPm
     * treats a null reply, or a flag other than "true", as failure, and passes the returned
     * per-goods prices to setPmoney.
     */
    public PmInfoBean checkPm(List<OcContractGoodsDomain> pmContractGoodsDomainList, List<OcContractSettlDomain> ocContractSettlDomainList, PmCheckBean pmCheckBean) {
        //先执行营销计算
        PostParamMap<String, Object> pmap = new PostParamMap<>("pm.pmPromotionEngine.checkPm");
        pmap.putParamToJson("pmContractGoodsDomainList", pmContractGoodsDomainList);
        pmap.putParamToJson("ocContractSettlDomainList", ocContractSettlDomainList);
        pmap.putParamToJson("pmCheckBean", pmCheckBean);
        return (PmInfoBean) htmlIBaseService.senReObject(pmap, PmInfoBean.class);
    }

    /**
     * Resolves the per-contract-type settings. The CACHE_KEY_CFLOW map entry "<type>-<tenantCode>"
     * is read first, then the same type under a fixed code when the tenant has no entry. The
     * stored JSON is an OcCflowReDomain whose memo field holds a second JSON document, the
     * TypeBean. Returns null when no entry exists, the entry does not parse, or memo is blank;
     * every check* predicate below accepts that null. Example: type "08" for tenant T1 reads key
     * "08-T1".
     */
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

    /**
     * Name of the shared map read by getOcSetting. It is package-private and not final, so code in
     * this package can point getOcSetting at another map.
     */
    String CACHE_KEY_CFLOW = "ocProtCflow";

    /**
     * Freight switch used by makePack. Returns true (compute template freight) when there are no
     * settings, or the freight flag is blank or "0"; any other value turns template freight off.
     */
    public boolean checkFreight(TypeBean typeBean){
        if(null == typeBean) return true;
        return StringUtils.isBlank(typeBean.getFreight()) || "0".equals(typeBean.getFreight());
    }

    /**
     * Default is the opposite of the freight check: without settings, or with a blank flag, the
     * result is false. Only an explicit "0" makes checkBtachPm check the enterprise account
     * balance through getVd.
     */
    public boolean checkGVd(TypeBean typeBean){
        if(null == typeBean) return false;
        return StringUtils.isNotBlank(typeBean.getMemberGcodeVd()) && "0".equals(typeBean.getMemberGcodeVd());
    }

    /**
     * True only for an explicit "0" channel-code flag. makePackageDomain folds it into the channel
     * comparison, whose failure only writes a log line.
     */
    public boolean checkChannelCode(TypeBean typeBean){
        if(null == typeBean) return false;
        return StringUtils.isNotBlank(typeBean.getCheckChannelCode()) && "0".equals(typeBean.getCheckChannelCode());
    }

    /**
     * Promotion-payment switch: on by default (null settings, blank or "0"), off for any other
     * value.
     */
    public boolean checkPm(TypeBean typeBean){
        if(null == typeBean) return true;
        return StringUtils.isBlank(typeBean.getPmpay()) || "0".equals(typeBean.getPmpay());
    }

    /**
     * Organisation switch with the same default-on rule: null settings, a blank flag or "0" all
     * give true.
     */
    public boolean checkOrg(TypeBean typeBean){
        if(null == typeBean) return true;
        return StringUtils.isBlank(typeBean.getOrg()) || "0".equals(typeBean.getOrg());
    }
    /**
     * Mobile-encryption switch, default on: true unless the TypeBean carries a non-blank value
     * other than "0".
     */
    public boolean checkMobileEncrypt(TypeBean typeBean){
        if(null == typeBean) return true;
        return StringUtils.isBlank(typeBean.getMobileEncrypt()) || "0".equals(typeBean.getMobileEncrypt());
    }

    /**
     * Default-off switch: true only when settings exist and the gift member flag is exactly "0".
     */
    public boolean checkGiftMemberMcode(TypeBean typeBean){
        if(null == typeBean) return false;
        return StringUtils.isNotBlank(typeBean.getGiftMemberMcode()) && "0".equals(typeBean.getGiftMemberMcode());
    }

    /**
     * Default-off switch for the tg user code: needs settings with the flag set to exactly "0".
     */
    public boolean checkTgUserCode(TypeBean typeBean){
        if(null == typeBean) return false;
        return StringUtils.isNotBlank(typeBean.getTgUserCode()) && "0".equals(typeBean.getTgUserCode());
    }

    /**
     * Gate for checkSaleminnumAndSalequota. With null settings, or a blank or "0" flag, both the
     * minimum-quantity service and the quota service are called.
     */
    public boolean checkSaleminnum(TypeBean typeBean){
        //起订数校验
        if(null == typeBean) return true;
        return StringUtils.isBlank(typeBean.getSaleminnum()) || "0".equals(typeBean.getSaleminnum());
    }

    /**
     * Decides how checkBtachPm checks points. True (the default) compares points with reference
     * prices. False sums deal prices instead, adds the contract's logistics money, and lets
     * calculateContract subtract the surplus.
     */
    public boolean checkOcintPay(TypeBean typeBean){
        //积分检验
        if(null == typeBean) return true;
        return StringUtils.isBlank(typeBean.getOcIntpay()) || "0".equals(typeBean.getOcIntpay());
    }

    /**
     * Points-on-freight switch. When it is false, checkBtachPm adds the summed logistics money to
     * the amount sent for deduction. Default on, like the others.
     */
    public boolean checkIntFreight(TypeBean typeBean){
        //运费积分
        if(null == typeBean) return true;
        return StringUtils.isBlank(typeBean.getIntFreight()) || "0".equals(typeBean.getIntFreight());
    }

    /**
     * Gate for the quality-code check in checkSaleminnumAndSalequota; default on.
     */
    public boolean checkGoodsQuality(TypeBean typeBean){
        //品质码的校验
        if(null == typeBean) return true;
        return StringUtils.isBlank(typeBean.getQuasku()) || "0".equals(typeBean.getQuasku());
    }

    /**
     * Gate read by makePm before its points block; default on.
     */
    public boolean checkIntpay(TypeBean typeBean){
        //用户积分的校验
        if(null == typeBean) return true;
        return StringUtils.isBlank(typeBean.getIntpay()) || "0".equals(typeBean.getIntpay());
    }

    /**
     * Returns null when the contract passes and a message otherwise; callers treat any non-blank
     * text as failure. ASSE and GROUP contracts need goodsPmbillno to be set already when this
     * runs.
     */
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

    /**
     * Flattens the goods of every package into allGoodsList. Each goods is tagged with bill code
     * no, and its pefprice is set to asprice × camount, with null parts read as zero (asprice
     * 12.50 and camount 2 give 25.00). The tag lets setPmoney match promotion results back by
     * "<skuCode>-<no>", so two contracts holding the same SKU stay apart; setPmoney clears the tag
     * afterwards. A null or empty plist, or a null target list, does nothing.
     */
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
    /**
     * 批量校验价格、权益
     *
     * @param ocContractDomainList
     * @param pmCheckBean
     * @param contractDomain
     * @throws Exception
     */
    private void checkBtachPm(List<OcContractDomain> ocContractDomainList, PmCheckBean pmCheckBean, OcContractDomain contractDomain) throws Exception {
        // Runs the cross-contract checks after each contract has been totalled: promotion engine,
        // user rights, then points deduction. It then spreads all deducted money over the goods
        // and re-totals packages and contracts. Every failure is thrown as an Exception whose
        // message createOcOrder returns. contractDomain supplies settings, tenant and member for
        // the points path; the user-rights path uses the first list entry instead.
        if (ListUtil.isEmpty(ocContractDomainList)) {
            return;
        }
        //要结算的明细
        Map<String, BigDecimal> smap = new HashMap<>();
        // 促销
        List<OcContractSettlDomain> pmContractSettlList = new ArrayList<>();
        // Goods of all contracts are collected here. smap above holds settlement money summed per
        // balance code by getListToMap, and the keys present decide which of the checks below run;
        // pmContractSettlList gathers the PM and COP lines for the engine.
        List<OcContractGoodsDomain> allGoodsList = new ArrayList<>();
        // Per-contract index used as the temporary bill code, so the first contract's goods are
        // tagged "0", the second's "1", and so on.
        int i = 0;
        //是否免运费
        boolean flag = false;
        //剩余没结算完的
        BigDecimal surplus = BigDecimal.ZERO;
        // Base amount for the points deduction request: the sum of each contract's contractInmoney
        // as last set by calculateContract, later increased by logistics money depending on the
        // settings. The free-shipping flag above is not reset between contracts, so once set it
        // also applies to every later contract.
        BigDecimal contractInMoney = BigDecimal.ZERO;

        for (OcContractDomain ocContractDomain : ocContractDomainList) {
            // contractInmoney must already be set on every contract, which createOcOrder ensures
            // by calling calculateContract first.
            contractInMoney = contractInMoney.add(ocContractDomain.getContractInmoney());
            getListToMap(ocContractDomain.getOcContractSettlList(), ocContractDomain, smap);
            if (ListUtil.isNotEmpty(ocContractDomain.getOcContractSettlList())) {
                // PM and COP lines both go to the promotion engine. Only a PM line whose opemo is
                // "0009" raises the free-shipping flag.
                for (OcContractSettlDomain ocContractSettlDomain : ocContractDomain.getOcContractSettlList()) {

                    //促销明细（）免邮
                    if (ContractSettlType.PM.getCode().equals(ocContractSettlDomain.getContractSettlBlance())) {
                        if (StringUtils.isNotBlank(ocContractSettlDomain.getContractSettlOpemo())
                                && ocContractSettlDomain.getContractSettlOpemo().equals("0009")) {
                            flag = true;
                        }
                        pmContractSettlList.add(ocContractSettlDomain);
                    } else if (ContractSettlType.COP.getCode().equals(ocContractSettlDomain.getContractSettlBlance())) {
                        pmContractSettlList.add(ocContractSettlDomain);
                    }

                }

            }
            // Must run for each contract before the promotion and points checks, because those
            // read the flattened goods list.
            makeGoodsAll(ocContractDomain.getPackageList(), allGoodsList, String.valueOf(i++));

            // The check bean's logistics money defaults to zero and is then increased by each
            // contract's goodsLogmoney.
            if (null == pmCheckBean.getLogisMoney()) {
                pmCheckBean.setLogisMoney(BigDecimal.ZERO);
            }
            if (null == ocContractDomain.getGoodsPmoney()) {
                ocContractDomain.setGoodsPmoney(BigDecimal.ZERO);
            }

            pmCheckBean.setLogisMoney(pmCheckBean.getLogisMoney().add(ocContractDomain.getGoodsLogmoney()));
            // Only contracts with positive logistics money are marked free; calculateContract then
            // sets their freight to zero.
            if (flag && null != ocContractDomain.getGoodsLogmoney()
                    && ocContractDomain.getGoodsLogmoney().compareTo(BigDecimal.ZERO) > 0) {
                ocContractDomain.setFreeFlag(true);
            }

        }
        // The promotion engine is called only when some contract carries a PM or COP settlement. A
        // null reply, or a flag other than "true", throws with the reply's message. Otherwise
        // setPmoney copies the engine's prices onto the matching goods.
        if (null != smap && (null != smap.get(ContractSettlType.PM.getCode())
                || null != smap.get(ContractSettlType.COP.getCode()))) {
            //查询促销
            PmInfoBean pmInfoBean = checkPm(allGoodsList, pmContractSettlList, pmCheckBean);
            if (null == pmInfoBean || !"true".equals(pmInfoBean.getFlag())) {
                throw new Exception(null == pmInfoBean ? null : pmInfoBean.getMsg());
            }
            setPmoney(allGoodsList, pmInfoBean);

        }

        // Running total of money deducted by rights and points; calculate later spreads it over
        // the non-gift goods.
        BigDecimal goodsPmoney = BigDecimal.ZERO;
        //会员权益校验sku总金额限制
        if (null != smap && null != smap.get(ContractSettlType.UR.getCode())) {
            // User-rights path. The rights amount is added to the deduction, and the rights
            // service must confirm the same discount for the non-gift SKUs at their current deal
            // prices. A reply whose sysRecode is "error" throws; any other reply, including null,
            // lets the order continue.
            BigDecimal urMoney = smap.get(ContractSettlType.UR.getCode());
            if (null != urMoney) {
                goodsPmoney = goodsPmoney.add(urMoney);
                UrOrderUserDomain urOrderUserDomain = new UrOrderUserDomain();
                urOrderUserDomain.setTenantCode(ocContractDomainList.get(0).getTenantCode());
                urOrderUserDomain.setUserCode(ocContractDomainList.get(0).getMemberBcode());
                urOrderUserDomain.setDiscountPrice(urMoney);

                List<RsSkuDomain> rsSkuList = new ArrayList<RsSkuDomain>();
                RsSkuDomain rsSkuDomain = null;
                for (int j = 0; j < allGoodsList.size(); j++) {
                    OcContractGoodsDomain ocContractGoodsDomain = allGoodsList.get(j);
                    // Goods with gtype "1" are skipped here and in the points sums below; every
                    // other goods is sent with its quantity and prices.
                    if (StringUtils.isNotBlank(ocContractGoodsDomain.getContractGoodsGtype()) && "1".equals(ocContractGoodsDomain.getContractGoodsGtype())) {
                    } else {
                        rsSkuDomain = new RsSkuDomain();
                        rsSkuDomain.setSkuCode(ocContractGoodsDomain.getSkuCode());
                        rsSkuDomain.setPricesetAsprice(ocContractGoodsDomain.getPricesetAsprice());
                        rsSkuDomain.setPricesetRefrice(ocContractGoodsDomain.getPricesetRefrice());
                        rsSkuDomain.setPricesetNprice(ocContractGoodsDomain.getContractGoodsPrice());// 申请权益后的价格(单价)
                        rsSkuDomain.setGoodsNum(ocContractGoodsDomain.getGoodsCamount());
                        rsSkuList.add(rsSkuDomain);
                    }
                }
                HtmlJsonReBean htmlJsonReBean = urUserrightsService.commitOrder(urOrderUserDomain, rsSkuList);
                if (null != htmlJsonReBean && null != htmlJsonReBean.getSysRecode()) {
                    String sysRecode;
                    sysRecode = htmlJsonReBean.getSysRecode();
                    if (null != sysRecode && "error".equals(sysRecode)) {
                        throw new Exception("权益计算不一致;");
                    }
                }
            } else {
                logger.error(CODE + ".urMoneyStr" + urMoney);
            }

        }


        // Points path, entered only when an INT settlement exists; the settled points amount must
        // be positive. With the points switch on, non-gift refrice × camount must equal that
        // amount whenever the sum is positive. Example: 5 × 2 plus 3 × 1 gives 13, so settled
        // points of 13 pass and 12 throw. With the switch off, the sum uses deal prices and the
        // base amount gains the contract's logistics money.
        if (null != smap && null != smap.get(ContractSettlType.INT.getCode())) {
            BigDecimal intmoney = smap.get(ContractSettlType.INT.getCode());
            if (null == intmoney || intmoney.compareTo(BigDecimal.ZERO) <= 0) {
                throw new Exception("积分数据异常;");
            }
            BigDecimal goodsintmoney = BigDecimal.ZERO;
            BigDecimal goodspricesetNprice = BigDecimal.ZERO;

            TypeBean typeBean = getOcSetting(contractDomain.getContractType(), contractDomain.getTenantCode());
            if (checkOcintPay(typeBean)) {
                for (OcContractGoodsDomain ocContractGoodsDomain : allGoodsList) {
                    if (StringUtils.isNotBlank(ocContractGoodsDomain.getContractGoodsGtype()) && "1".equals(ocContractGoodsDomain.getContractGoodsGtype())) {

                    } else {

                        // A null reference price becomes zero here, and that zero is written back
                        // to the goods.
                        if (null == ocContractGoodsDomain.getPricesetRefrice()) {
                            ocContractGoodsDomain.setPricesetRefrice(BigDecimal.ZERO);
                        }
                        goodsintmoney = goodsintmoney.add(ocContractGoodsDomain.getPricesetRefrice().multiply(ocContractGoodsDomain.getGoodsCamount()));
                    }
                }
                if (goodsintmoney.compareTo(BigDecimal.ZERO) > 0 && goodsintmoney.compareTo(intmoney) != 0) {
                    logger.info(CODE + ".积分数据异常", intmoney);
                    throw new Exception("积分数据异常1;");
                }

            } else {
                if (null == contractDomain.getGoodsLogmoney()) {
                    contractDomain.setGoodsLogmoney(BigDecimal.ZERO);
                }
                contractInMoney = contractInMoney.add(contractDomain.getGoodsLogmoney());
                for (OcContractGoodsDomain ocContractGoodsDomain : allGoodsList) {
                    if (StringUtils.isNotBlank(ocContractGoodsDomain.getContractGoodsGtype()) && "1".equals(ocContractGoodsDomain.getContractGoodsGtype())) {

                    } else {
                        if (null == ocContractGoodsDomain.getContractGoodsPrice()) {
                            ocContractGoodsDomain.setContractGoodsPrice(BigDecimal.ZERO);
                        }
                        goodsintmoney = goodsintmoney.add(ocContractGoodsDomain.getContractGoodsPrice().multiply(ocContractGoodsDomain.getGoodsCamount()));
                    }
                }
            }
            // With points-on-freight switched off, the check bean's summed logistics money is
            // added to the deduction base.
            if (!checkIntFreight(typeBean)) {
                contractInMoney = contractInMoney.add(pmCheckBean.getLogisMoney());
            }

            logger.error(CODE + ".htmlJsonReBean.contractDomain", JsonUtil.buildNormalBinder().toJson(contractDomain) + "contractInMoney" + contractInMoney);

            // Asks the points service what it would deduct for the base amount. A reply without
            // dataObj skips every check below. A reply with data must be successful and carry
            // "disamount", which must equal the settled points by value; compareTo is used, so
            // 10.0 equals 10.00.
            HtmlJsonReBean htmlJsonReBean = upmUpointsService.deductible(contractInMoney, contractDomain.getTenantCode(), contractDomain.getMemberBcode(), "0", null);
            logger.error(CODE + "..htmlJsonReBean", JsonUtil.buildNormalBinder().toJson(htmlJsonReBean) + "contractInMoney" + contractInMoney);
            if (null != htmlJsonReBean && null != htmlJsonReBean.getDataObj()) {
                if (!htmlJsonReBean.isSuccess()) {
                    throw new Exception("积分校验失败");
                }
                Map<String, Object> upmMap = JsonUtil.buildNormalBinder().getJsonToMap(htmlJsonReBean.getDataObj().toString(), String.class, Object.class);

                if (MapUtil.isEmpty(upmMap) || null == upmMap.get("disamount")) {
                    throw new Exception("积分校验失败");
                }
                BigDecimal disamount = new BigDecimal(upmMap.get("disamount").toString());
                if (null != intmoney) {
                    if (disamount.compareTo(intmoney) != 0) {
                        throw new Exception("积分不一致[" + disamount + "][" + intmoney + "];");
                    }
                    logger.error(CODE + ".htmlJsonReBeanStr", "contractInMoney" + goodsPmoney + "goodsPmoney" + goodsPmoney + "goodsintmoney" + goodsintmoney + "intmoney" + intmoney);

                    // When goods value minus rights money is below the settled points, the excess
                    // becomes surplus and only the goods value is deducted. Example: goodsintmoney
                    // 100, no rights money, points 120 and disamount 120 give surplus 20 and
                    // disamount 100. The surplus is measured against goodsintmoney alone.
                    BigDecimal subtract = goodsintmoney.subtract(goodsPmoney);
                    if (subtract.compareTo(intmoney) < 0) {
                        surplus = disamount.subtract(goodsintmoney);
                        disamount = goodsintmoney;
                    }
                    // Enterprise-account check, run only when the settings flag is exactly "0".
                    // The account found by getVd for memberGcode must exist and hold at least the
                    // amount being deducted.
                    if (checkGVd(typeBean)) {
                        //查询虚拟身份的企业账户
                        VdFaccountInfo vd = getVd(contractDomain.getMemberGcode(), contractDomain.getTenantCode());
                        if (null == vd) {
                            throw new Exception("企业账户信息有误！");
                        }
                        BigDecimal faccountAmount = vd.getFaccountAmount();
                        if (null == faccountAmount || faccountAmount.compareTo(disamount) < 0) {
                            throw new Exception("所在企业账户余额不足，请联系企业管理员！");
                        }

                    }
                    goodsPmoney = goodsPmoney.add(disamount);
                }
            }
        }

        // Order matters here. calculate reduces goods money first, makePack then rebuilds package
        // sums from the new goods money, and calculateContract rebuilds contract totals from the
        // packages. Every contract receives the same surplus.
        calculate(allGoodsList, goodsPmoney, null);
        for (OcContractDomain ocContractDomain : ocContractDomainList) {
            for (OcPackageDomain ocPackageDomain : ocContractDomain.getPackageList()) {
                makePack(ocContractDomain, ocPackageDomain);
            }
            ocContractDomain.setSurplus(surplus);
            calculateContract(ocContractDomain);
        }

        logger.error(CODE + ".goodsPmoneyStr.ocContractDomainList2", JsonUtil.buildNormalBinder().toJson(ocContractDomainList));

    }

    /**
     * 校验限购
     *
     * @param ocContractDomainList
     * @return
     */
    private String checkSaleminnumAndSalequota(List<OcContractDomain> ocContractDomainList, UserSession userSession) {
        // Returns null when every enabled limit passes, otherwise a user-facing message. All
        // contracts go to the services as one JSON document, serialised before the null checks.
        // Settings come from the first contract's type and the session tenant. The quota service
        // is asked only after the minimum-quantity service succeeds; a null reply, an unsuccessful
        // reply or one with an error code fails. The quality-code check runs last when enabled,
        // and its message is returned unchanged.
        String json = JsonUtil.buildNormalBinder().toJson(ocContractDomainList);
        if (ListUtil.isEmpty(ocContractDomainList) || null == userSession) {
            return null;
        }
        String tenantCode = userSession.getTenantCode();
        TypeBean typeBean = getOcSetting(ocContractDomainList.get(0).getContractType(), tenantCode);
        if (checkSaleminnum(typeBean)) {
            // 数量限购
            HtmlJsonReBean stSaleminnumBean = stSaleminnumService.makeSaleminnum(json, userSession);
            if (null == stSaleminnumBean || !stSaleminnumBean.isSuccess() || null != stSaleminnumBean.getErrorCode()) {
                logger.error(CODE + ".checkSaleminnumAndSalequota.起订量不足");
                return "起订量不足!";
            } else {
                // 额度限购

                stSaleminnumBean = stSalequotaService.makeSalequota(json, userSession);
                if (null == stSaleminnumBean || !stSaleminnumBean.isSuccess() || null != stSaleminnumBean.getErrorCode()) {
                    logger.error(CODE + ".checkSaleminnumAndSalequota.商品限额不足！", JsonUtil.buildNormalBinder().toJson(stSaleminnumBean));
                    return "商品限额不足！";
                }
            }
        }
        if (checkGoodsQuality(typeBean)) {
            String msg = umQualityQtypeSkuService.checkGoodsQuality(json, userSession, tenantCode);

            if (StringUtils.isNotBlank(msg)) {
                return msg;
            }

        }
        return null;

    }

    /**
     * Posts the goods and the check bean to "pm.PmPromotion.checkPricePm".
     * checkShowShoppingDomainList treats a reply whose flag is not "success" as failure and reads
     * the returned goods list.
     */
    public OcInfoBean checkPricePm(List<OcContractGoodsDomain> pmContractGoodsDomainList, PmCheckBean pmCheckBean) {
        PostParamMap<String, Object> pmap = new PostParamMap("pm.PmPromotion.checkPricePm");
        pmap.putParamToJson("pmContractGoodsDomainList", pmContractGoodsDomainList);
        pmap.putParamToJson("pmCheckBean", pmCheckBean);
        return (OcInfoBean) htmlIBaseService.senReObject(pmap, OcInfoBean.class);
    }
	
	/**
	 * Verifies that client-submitted deal prices match the prices the promotion and member-price
	 * services compute. Returns "" when they match and a message otherwise. It relies on
	 * makePackageDomain having stored catalog prices in the Old fields. Non-"0" goods only get
	 * their prices restored. A "0" goods found in the member-price answer is compared with that
	 * member price; one absent from it is compared with the promotion service's price when its
	 * submitted price is nonzero.
	 */
	private String checkShowShoppingDomainList(List<OcContractGoodsDomain> contractGoodsList,UserSession userSession, OcContractDomain contractDomain,String channelCode, String tenantCode,
			PmCheckBean pmCheckBean) {
		// The pass value is an empty string, not null; createOcOrder only tests for non-blank
		// text.
		if (ListUtil.isEmpty(contractGoodsList)) {
			return "";
		}
		
		// Swaps current and Old prices, so the promotion service works on catalog prices while the
		// submitted prices wait in the Old fields. Example: submitted 9.00 and catalog 10.00
		// become Nprice 10.00 and OldNprice 9.00.
		for (OcContractGoodsDomain ocContractGoodsDomain : contractGoodsList) {
			BigDecimal pricesetNprice = ocContractGoodsDomain.getPricesetNprice();
			BigDecimal pricesetRefrice = ocContractGoodsDomain.getPricesetRefrice();

			ocContractGoodsDomain.setPricesetNprice(ocContractGoodsDomain.getPricesetOldNprice());
			ocContractGoodsDomain.setPricesetRefrice(ocContractGoodsDomain.getPricesetOldRefrice());
			ocContractGoodsDomain.setPricesetOldNprice(pricesetNprice);
			ocContractGoodsDomain.setPricesetOldRefrice(pricesetRefrice);
		}

		OcInfoBean pmInfoBean = checkPricePm(contractGoodsList, pmCheckBean);
		// A flag other than "success" ends the check with the service's message.
		if (null != pmInfoBean && !"success".equals(pmInfoBean.getFlag())) {
			return pmInfoBean.getMsg();
		}
		// From here on the method works on the goods objects returned by the service. The restore
		// at the end of the loop therefore applies to those objects, not to the list passed in.
		contractGoodsList = pmInfoBean.getPmContractGoodsDomainList();
		// Round-trips the goods through JSON to get plain maps, the shape
		// getShoppGoodMemPriceReBean takes.
		List<Map<String, Object>> objmapList = JsonUtil.buildNormalBinder().getJsonToListByMap(JsonUtil.buildNormalBinder().toJson(contractGoodsList), Object.class);
		
		List<Map<String, Object>> list = rsResourceGoodsService.getShoppGoodMemPriceReBean(objmapList, userSession, channelCode, tenantCode);
		// Member prices are indexed by "<skuCode>-<gtype>", with a blank gtype counted as "0"
		// (e.g. "SKU1-0"). A later entry with the same key replaces an earlier one.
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
			// Non-ordinary goods keep their submitted prices and skip the comparison.
			if (!"0".equals(ocContractGoodsDomain.getContractGoodsGtype())) {
				ocContractGoodsDomain.setPricesetNprice(ocContractGoodsDomain.getPricesetOldNprice());
				ocContractGoodsDomain.setPricesetRefrice(ocContractGoodsDomain.getPricesetOldRefrice());
				continue;
			}

			OcContractGoodsDomain ocContractGoodsDomain1 = ocmap.get(
					ocContractGoodsDomain.getSkuCode() + "-" + ocContractGoodsDomain.getContractGoodsGtype());
			if (null != ocContractGoodsDomain1) {
				// In this branch, contract type "08" never compares prices. A goods whose cached
				// promotion (key "<ginfoCode>-<tenantCode>" in "pm-promotion") has pbCode "0022"
				// also skips the comparison when its submitted price equals contractGoodsPrice.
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
				// The submitted price must equal the member price by value. The SKU and both
				// prices are logged before the failure message is returned.
				if(tjCheck&&ocContractGoodsDomain.getPricesetOldNprice().compareTo(ocContractGoodsDomain1.getPricesetNprice()) != 0) {

					logger.error(CODE + ".checkShowShoppingDomainList.getPricesetNprice",ocContractGoodsDomain.getSkuCode()+"="+ocContractGoodsDomain.getPricesetOldNprice()+"=="+ocContractGoodsDomain1.getPricesetNprice());

					return "商品信息异常";
				}
			} else {
				// Goods without a member price are compared only when their submitted price is
				// nonzero; a zero price passes. Type "08" is not exempt on this path.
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
					// Here the comparison target is the price the promotion service returned in
					// pricesetNprice.
					if(tjCheck&&ocContractGoodsDomain.getPricesetOldNprice().compareTo(ocContractGoodsDomain.getPricesetNprice()) != 0) {
						logger.error(CODE + ".checkShowShoppingDomainList.getPricesetNprice1",ocContractGoodsDomain.getSkuCode()+"="+ocContractGoodsDomain.getPricesetOldNprice()+"=="+ocContractGoodsDomain.getPricesetNprice());
						return "商品信息异常1";
					}
				}
			}
			
			// Puts the submitted prices back as current prices. For type "08", money is also
			// rebuilt from them, e.g. 9.90 × 3 gives 29.70.
			ocContractGoodsDomain.setPricesetNprice(ocContractGoodsDomain.getPricesetOldNprice());
			ocContractGoodsDomain.setPricesetRefrice(ocContractGoodsDomain.getPricesetOldRefrice());
			if("08".equals(contractDomain.getContractType())) {
				ocContractGoodsDomain.setContractGoodsMoney(ocContractGoodsDomain.getPricesetNprice().multiply(ocContractGoodsDomain.getGoodsCamount()));
				logger.error(CODE + ".checkShowShoppingDomainList.contractGoodsMoney",ocContractGoodsDomain.getPricesetNprice()+"="+ocContractGoodsDomain.getGoodsCamount()+"=="+ocContractGoodsDomain.getContractGoodsMoney());
			}
			
		}
		return "";

	}
	/**
	 * Convenience overload with no check bean and no tginfo code, so the check bean is built from
	 * the first order's contract.
	 */
	public HtmlJsonReBean createOcOrder(List<OrderDomain> orderDomainList, String contractType, UserSession userSession,
			String proappCode, String oauthEnvCode, OrgUserBean orgUserBean, String contractProperty) {
		
		return this.createOcOrder(orderDomainList, contractType, userSession, proappCode, oauthEnvCode, orgUserBean, contractProperty, null,null);
	}
	
	/**
	 * vop商品库存、价格校验
	 */
	public HtmlJsonReBean getNewStockByIdToVop(List<WhGoodsBean> whGoodsBeans,String areaStr,String memberCode,String tenantCode,String channelCode) {
		// Posts goods lines with address, member, tenant and channel to "cmc.disGoods.checkGoods"
		// and returns the raw reply. createOcOrder reads a CheckGoodsBean list from the reply's
		// dataObj.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("cmc.disGoods.checkGoods");
		pmap.putParamToJson("whGoodsBeanList", whGoodsBeans);
		pmap.putParam("areaStr", areaStr);
		pmap.putParam("memberCode", memberCode);
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("channelCode", channelCode);
		
		return htmlIBaseService.sendMesReBean(pmap);
	}
	
	/**
	 * Creates one contract per OrderDomain, validates the contracts and submits them. Each order
	 * is fully resolved (address, contract, packages, price check, tginfo check, checkOrder,
	 * totals) before the next one, and the first failure returns an error bean, so nothing is
	 * posted. After the loop come the batch promotion and points check, purchase limits and, for
	 * contract type "40", an external stock and price check. The reply's dataObj is replaced by a
	 * map holding the new bill code.
	 */
	public HtmlJsonReBean createOcOrder(List<OrderDomain> orderDomainList, String contractType, UserSession userSession,
			String proappCode, String oauthEnvCode, OrgUserBean orgUserBean, String contractProperty,
			PmCheckBean pmCheckBean,String tginfoCode) {
		// Empty orders or a missing session return an error without calling any service.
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
		// Filled only for contract type "40". The list holds stock lines for the external check;
		// jg maps each SKU number to its asprice, to be compared with the returned sale price. A
		// repeated SKU number keeps the last price.
		List<WhGoodsBean> whGoodsBeans = new ArrayList<WhGoodsBean>();
		Map<String,BigDecimal> jg =new HashMap<String, BigDecimal>();
		for (OrderDomain orderDomain : orderDomainList) {
		
			try {
				// Fills receiver name, address, phone and area code from the address book before
				// the contract is copied from the order. An unknown address code throws, and the
				// call ends here with that message.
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
				// A check bean passed by the caller, or the one built for the first order, is
				// reused for every later order. Only the payment mode and, when given, the order's
				// channel code are refreshed.
				if(null==pmCheckBean) {
					pmCheckBean = getPmCheckBean(contractDomain.getPmChannelCode(), proappCode, tenantCode, contractDomain.getMemberBcode(),
							contractDomain.getMemberBname(), contractDomain.getUserName(),contractDomain.getContractPmode());//促销基本信息
				}else {
					pmCheckBean.setContractPmode(contractDomain.getContractPmode());
					if(StringUtils.isNotBlank(orderDomain.getPmChannelCode())) {
						pmCheckBean.setChannelCode(orderDomain.getPmChannelCode());
					}
				}
				// Overwritten for each order with that contract's logistics money.
				pmCheckBean.setLogisMoney(contractDomain.getGoodsLogmoney());

				// The same PackageDomain goods objects end up in the contract's packages. Prices
				// and codes set while building the packages are therefore visible in the price
				// check below.
				contractDomain.setPackageList(makePackageDomainList(orderDomain.getPackageList(), contractDomain,
						shoppingGoodsIdList, orderDomain.getGiftSkuIdList(), oauthEnvCode,pmCheckBean)); // 生成订单商品

				// Only packages that arrived with explicit goods are price-checked; packages built
				// from cart or SKU ids are not.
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
			
			// Any result other than "success" ends the call, with the returned text as the
			// message.
			String message = checkTginfoConfiguration(tginfoCode, userSession, proappCode, contractDomain);
			if(!"success".equals(message)) {
				return new HtmlJsonReBean(CODE + ".saveContract.checkTginfoConfiguration",message);
			}

			String msg = checkOrder(contractDomain);
			if (StringUtils.isNotBlank(msg)) {
				return new HtmlJsonReBean(CODE + ".saveContract.checkOrder", msg);
			}
			
			logger.info("ocContractDomain+++",JsonUtil.buildNormalBinder().toJson(contractDomain));
			// Contract totals must exist before checkBtachPm, which reads contractInmoney. A null
			// or unsuccessful result is returned to the caller as is.
			HtmlJsonReBean htmlJsonReBean = calculateContract(contractDomain);
			if(null==htmlJsonReBean||!htmlJsonReBean.isSuccess()){
				return htmlJsonReBean;
			}
			// Company code and short name default to the session's values. A non-blank short name
			// on orgUserBean then overrides the short name in either case.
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
			// For type "08", the contract member becomes the session's parent user code with the
			// company short name, replacing what the packages set.
			if("08".equals(myType)) {
				contractDomain.setMemberCode(userSession.getUserinfoParentCode());//订单对应的会员信息是企业
				contractDomain.setMemberName(userSession.getCompanyShortname());
			}
			ocContractDomainList.add(contractDomain);
			// Type "40" contracts may hold only goods of type "40". Each goods adds a stock line
			// with its quantity cut to an int (2.7 becomes 2) and its SKU number.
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
			// Settings for the batch check come from the first contract. The exception message
			// becomes the error message returned to the caller.
			checkBtachPm(ocContractDomainList, pmCheckBean, ocContractDomainList.get(0));
		} catch (Exception e) {
			logger.error(CODE + ".saveContract.checkBtachPm.e", e);
			return new HtmlJsonReBean(CODE + ".saveContract.checkBtachPm", e.getMessage());
		}
		String msg = checkSaleminnumAndSalequota(ocContractDomainList, userSession);
		if (StringUtils.isNotBlank(msg)) {
			return new HtmlJsonReBean(CODE + ".saveContract.checkSaleminnumAndSalequota", msg);
		}
		
		// The external check uses the first contract's receiver address, member and tenant, plus a
		// fixed channel code. An unsuccessful reply is returned unchanged. A successful reply with
		// data must list every line with sale state 1, SKU state 1, no area restriction, flag
		// true, and a sale price equal by value to the asprice recorded in jg. A successful reply
		// without data passes.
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
		
		// Several contracts go in one batch call, and the result key is "contractBbillcode"; a
		// single contract uses "contractBillcode". Either way the reply is returned with dataObj
		// replaced by this map, which stays empty when the call failed or returned no data.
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
		// Logs the elapsed milliseconds for the whole creation, validation included.
		long end = System.currentTimeMillis();
		logger.info("=====createOcOrder=====",Long.valueOf(end-start));
		htmlJsonReBean.setDataObj(result);
		return htmlJsonReBean;
	}

	/**
	 * Sums goods count and money over all contracts and compares them with the gift allowance.
	 * giftChange "0" checks money against giftUserCamt; "1" checks count against giftUserCnum.
	 * Example: giftUserCamt 100 with contracts totalling 120 gives the not-enough-amount message.
	 * A null allowance or any other giftChange value passes; an empty list fails.
	 */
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
		// Does nothing when the order, its address code or the tenant is blank; otherwise a
		// missing address throws. The receiver address is the province, city, area, road and
		// detail strings joined with no separator.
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
	
	/**
	 * Overload without an organisation user; it delegates with orgUserBean set to null.
	 */
	public HtmlJsonReBean createOcOrder(List<OrderDomain> orderDomainList, String contractType, UserSession userSession,
			String proappCode, String oauthEnvCode, String contractProperty) {
		return createOcOrder(orderDomainList, contractType, userSession, proappCode, oauthEnvCode, null,
				contractProperty);
	}

    /**
     * 发送订单 数据 到大数据
     * @param ocContractDomainList
     */
    public void sendOrderBigData(List<OcContractDomain> ocContractDomainList,
	    String tenantCode) {
	// Publishes each contract as the JSON message
	// {"paasLabel":"orderPayment","message":<contract>} to topic "paas_business" through the
	// asynchronous send, one request per contract. Runs only when the tenant's bigdata flag in
	// "DdFalgSetting-key" is exactly "true". The package and settlement lists are set to null on
	// the caller's own objects before serialising, so callers must not need them afterwards.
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
		// Posts all contracts and the consumed cart ids in one
		// "oc.shopping.sendBatchContractByDel" request and returns the reply unchanged.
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
		// Builds every OcPackageDomain through makePackageDomain and collects each package's cart
		// ids into shoppingGoodsIdList for the later submit call; an empty package list throws.
		// makePack then totals each package and computes its freight, which needs the goods
		// already in place.
		if(ListUtil.isEmpty(packageList)){
			throw new Exception("包裹信息为空");
		}
		List<OcPackageDomain> packageDomainList=new ArrayList<OcPackageDomain>();
		List<OcContractGoodsDomain> allGoodsList=new ArrayList<OcContractGoodsDomain>();
		for (PackageDomain packageDomain : packageList) {
			// Goods from every package are gathered in allGoodsList as makePackageDomain fills
			// them.
			OcPackageDomain ocPackageDomain=makePackageDomain(packageDomain, ocContractDomain,giftSkuIdList, oauthEnvCode,pmCheckBean,allGoodsList);
			packageDomainList.add(ocPackageDomain);
			if(null != shoppingGoodsIdList && null !=packageDomain.getShoppingGoodsIdList()){
				shoppingGoodsIdList.addAll(packageDomain.getShoppingGoodsIdList());
			}
		}
		if(StringUtils.isBlank(ocContractDomain.getMemberMcode())){
			// The contract brand falls back to the first package's brand when it was not already
			// set while the goods were built.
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
		// Finds the enterprise account for a member. A member code starting with "2" asks for
		// account type "201", any other code asks for "101"; for example "2ABC" queries "201".
		// Returns the queried account whose type matches, or null when a code is blank or no
		// account matches. If several accounts share the type, the last one wins.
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
		// Returns a random UUID as 32 hex characters with the dashes removed; used for package and
		// contract-goods codes. Calls are serialised on UUIDLock, one lock per service instance.
		synchronized (UUIDLock) {
			return UUID.randomUUID().toString().replace("-", "");
		}
	}
    /**
     * 根据 packageList 组建结构
     */
    private OcPackageDomain makePackageDomain(PackageDomain packageDomain, OcContractDomain ocContractDomain, List<SkuDomain> giftSkuIdList, String oauthEnvCode, PmCheckBean pmCheckBean, List<OcContractGoodsDomain> allGoodsList) throws Exception {
        // Builds one OcPackageDomain. With no goods in the request, the goods come from cart or
        // SKU ids through makeContractGoodsDomainList. With goods given, each goods is checked
        // against promotion, quantity, catalog, stock and price, then filled with codes,
        // quantities and money. Returns null when any argument is null or the property copy fails;
        // validation failures throw. All resulting goods are appended to allGoodsList.
        if(null != allGoodsList && null != pmCheckBean && null != packageDomain && null != ocContractDomain) {
            OcPackageDomain ocPackageDomain = new OcPackageDomain();
            try {
                BeanUtils.copyAllPropertys(ocPackageDomain, packageDomain);
            } catch (Exception e) {
                logger.error(CODE + ".makePackageDomain.ex", e);
                return null;
            }
            //服务时效 取最小
            int paytime = 0;
            // A new package code is created per call, and every goods in the package is stamped
            // with it.
            ocPackageDomain.setPackageCode(createUUIDString());
            //如果商品为空 按照 商品结构返回
            if (ListUtil.isEmpty(packageDomain.getContractGoodsList())) {
                // Cart ids or SKU ids from the package, plus the order's gift SKUs, become the
                // goods list.
                List<OcContractGoodsDomain> goodsList_t = makeContractGoodsDomainList(ocPackageDomain.getPackageCode(), packageDomain.getShoppingGoodsIdList(), packageDomain.getSkuIdList(), ocContractDomain, giftSkuIdList);
                //商品信息
                ocPackageDomain.setContractGoodsList(goodsList_t);

                // makeContractGoodsDomainList throws rather than return an empty list, so the
                // first element read below exists.
                if (StringUtils.isBlank(ocContractDomain.getMemberMcode())) {
                    /* 品牌  */
                    ocPackageDomain.setMemberMcode(goodsList_t.get(0).getMemberMcode());
                    ocPackageDomain.setMemberMname(goodsList_t.get(0).getMemberMname());
                }else{
                    ocPackageDomain.setMemberMcode(ocContractDomain.getMemberMcode());
                    ocPackageDomain.setMemberMname(ocContractDomain.getMemberMname());
                }
                // Category and its name come from the first goods and are written back to the
                // contract, so later packages reuse the same category.
                if (ListUtil.isNotEmpty(goodsList_t) && StringUtils.isBlank(ocContractDomain.getMemberCcode())) {
                    /* 品类 默认第一个*/
                    ocPackageDomain.setMemberCcode(goodsList_t.get(0).getMemberCcode());
                    ocPackageDomain.setMemberBname(goodsList_t.get(0).getMemberCname());
                    ocContractDomain.setMemberCcode(goodsList_t.get(0).getMemberCcode());
                    ocContractDomain.setMemberBname(goodsList_t.get(0).getMemberCname());
                } else if (StringUtils.isNotBlank(ocContractDomain.getMemberCcode())) {
                    /* 品类 取订单上的 */
                    ocPackageDomain.setMemberCcode(ocContractDomain.getMemberCcode());
                    ocPackageDomain.setMemberBname(ocContractDomain.getMemberCname());
                }
                allGoodsList.addAll(goodsList_t);
            } else {
                //商品信息
                ocPackageDomain.setContractGoodsList(packageDomain.getContractGoodsList());
                List<OcContractGoodsDomain> contractGoodsList = new ArrayList<>();
                //根据sku 查询商品信息
                RsSkuReDomain rsSkuReDomain = null;
                Map<String, Object> skumap = new HashMap<>();
                // Settings are read once per package, for the channel-code switch used below.
                TypeBean typeBean = getOcSetting(ocContractDomain.getContractType(),ocContractDomain.getTenantCode());
                for (OcContractGoodsDomain ocContractGoodsDomain : ocPackageDomain.getContractGoodsList()) {
                    //验证秒杀信息，验证合法性，装配价格，编码信息
                    if ("26".equals(ocContractGoodsDomain.getGoodsType())||"24".equals(ocContractGoodsDomain.getGoodsType())) {
                        // Goods types "26" and "24" go through checkMS using the submitted prices,
                        // before pefprice is reset further down. Other goods take their promotion
                        // code from shoppingGoodsPm.
                        checkMS(ocContractGoodsDomain, pmCheckBean);
                        if (StringUtils.isNotBlank(ocContractGoodsDomain.getGoodsProperty4())  && StringUtils.isNumeric(ocContractGoodsDomain.getGoodsProperty4()) && (0 == paytime || paytime > Integer.valueOf(ocContractGoodsDomain.getGoodsProperty4()))) {
                            paytime = Integer.valueOf(ocContractGoodsDomain.getGoodsProperty4());
                        }
                    } else {
                        ocContractGoodsDomain.setGinfoCode(ocContractGoodsDomain.getShoppingGoodsPm());
                    }
                    //验证数量是否大于零
                    if(null != ocContractGoodsDomain.getGoodsCamount() && ocContractGoodsDomain.getGoodsCamount().compareTo(BigDecimal.ZERO) <= 0){
                        logger.error(CODE + ".makePackageDomain.getGoodsCamount", "小于零 ");
                        throw new Exception("商品小于零");
                    }
                    //验证数量是否是小数
                    if(null != ocContractGoodsDomain.getGoodsCamount() && !isIntegerValue(ocContractGoodsDomain.getGoodsCamount()) && !ocContractDomain.getTenantCode().equals("2019103100000001")){
                        logger.error(CODE + ".makePackageDomain.getGoodsCamount", "数量不能为小数 ");
                        throw new Exception("数量不能为小数");
                    }
                    //验证商品
                    if (!"1".equals(ocContractGoodsDomain.getContractGoodsGtype()) && !StringUtils.isBlank(ocContractGoodsDomain.getSkuCode())) {
                        // The SKU lookup tries the search engine by tenantCode + skuCode first,
                        // then the SKU service by code and tenant. Only when both miss does it
                        // throw.
                        rsSkuReDomain = searchengineService.findByCodeReSku(ocContractGoodsDomain.getTenantCode() + ocContractGoodsDomain.getSkuCode(), "sku", ocContractGoodsDomain.getTenantCode());
                        if(null == rsSkuReDomain){
                            skumap.put("skuCode", ocContractGoodsDomain.getSkuCode());
                            skumap.put("tenantCode", ocContractGoodsDomain.getTenantCode());
                            rsSkuReDomain = rsSkuService.getSkuByCode(skumap);
                            if (null == rsSkuReDomain) {
                                logger.error(CODE + ".makePackageDomain.skuCode", "商品不存在  " + ocContractGoodsDomain.getSkuCode());
                                throw new Exception("商品不存在");
                            }
                        }
                    } else {
                        // Gifts, and goods without a SKU code, become gtype "1" with zero prices.
                        // The gift SKU is found by SKU number and the contract's channel, and its
                        // properties are copied over the goods. Quantity, gtype and the zero
                        // prices are therefore set again after the copy.
                        ocContractGoodsDomain.setContractGoodsGtype("1");
                        ocContractGoodsDomain.setPricesetNprice(BigDecimal.ZERO);
                        ocContractGoodsDomain.setPricesetRefrice(BigDecimal.ZERO);
                        //查询赠品sku
                        HashMap<String, Object> skuMap = new HashMap<>();
                        skuMap.put("tenantCode", ocContractGoodsDomain.getTenantCode());
                        skuMap.put("skuNo", ocContractGoodsDomain.getSkuNo());
                        skuMap.put("channelCode", ocContractDomain.getChannelCode());
                        rsSkuReDomain = null;
                        SupQueryResult<RsSkuReDomain> rsSkuReDomainSupQueryResult = rsSkuService.querySkuPage(skuMap);
                        if (ListUtil.isNotEmpty(rsSkuReDomainSupQueryResult.getList())) {
                            rsSkuReDomain = rsSkuReDomainSupQueryResult.getList().get(0);
                        }
                        if (null == rsSkuReDomain) {
                            logger.error(CODE + ".makePackageDomain.test", ocContractGoodsDomain.getSkuNo() + "=" + ocContractGoodsDomain.getMemberCode() + "=" + ocContractGoodsDomain.getMemberCcode() + "=" + ocContractGoodsDomain.getChannelCode());
                            throw new Exception("赠品不存在!");
                        }
                        BigDecimal goodsCamount = ocContractGoodsDomain.getGoodsCamount();
                        BeanUtils.copyAllPropertys(ocContractGoodsDomain, rsSkuReDomain);
                        ocContractGoodsDomain.setGoodsCamount(goodsCamount);
                        ocContractGoodsDomain.setContractGoodsGtype("1");
                        ocContractGoodsDomain.setPricesetNprice(BigDecimal.ZERO);
                        ocContractGoodsDomain.setPricesetRefrice(BigDecimal.ZERO);
                    }
                    if (null != rsSkuReDomain) {
                        // Only SKUs with dataOpbillstate 1 can be ordered.
                        if(1 != rsSkuReDomain.getDataOpbillstate()){
                            logger.error(CODE + ".makePackageDomain.rsSkuReDomain", "GoodsSupplynum is null");
                            throw new Exception("商品已下架！");
                        }
                        BigDecimal goodsSunum = null;
                        BigDecimal goodsCamount = null;
                        // makeGiftRel may replace the SKU's prices with gift-relation prices, and
                        // the later price comparison uses those.
                        makeGiftRel(ocContractDomain.getContractType(), ocContractDomain, rsSkuReDomain, ocContractGoodsDomain);
                        //合同类型08时同步赠品兑换信息
                        if ("08".equals(ocContractDomain.getContractType())) {
                            // For type "08", the contract takes its gift allowance fields from
                            // this SKU; with several goods, the last one wins.
                            ocContractDomain.setGiftChange(rsSkuReDomain.getGiftChange());
                            ocContractDomain.setGiftUserCamt(rsSkuReDomain.getGiftUserCamt());
                            ocContractDomain.setGiftUserCnum(rsSkuReDomain.getGiftUserCnum());
                        }
                        // Stock must be present, not negative, and not smaller than the quantity:
                        // supply 5 with quantity 6 throws.
                        if (null == rsSkuReDomain.getGoodsSupplynum() || rsSkuReDomain.getGoodsSupplynum().intValue() < 0 || rsSkuReDomain.getGoodsSupplynum().subtract(ocContractGoodsDomain.getGoodsCamount()).intValue() < 0) {
                            logger.error(CODE + ".makePackageDomain.rsSkuReDomain", "GoodsSupplynum is null");
                            throw new Exception("商品库存不足！");
                        }
                        //普通商品
                        if (StringUtils.isBlank(ocContractGoodsDomain.getContractGoodsGtype())) {
                            ocContractGoodsDomain.setContractGoodsGtype("0");
                        }
                        // Blank channel codes become "" so the equals call below never meets a
                        // null. A channel mismatch is only logged, and the goods is still
                        // accepted.
                        if(StringUtils.isBlank(ocContractDomain.getChannelCode())){
                            ocContractDomain.setChannelCode("");
                        }
                        if(StringUtils.isBlank(rsSkuReDomain.getChannelCode())){
                            rsSkuReDomain.setChannelCode("");
                        }
                        //赠品判断价格
                        if(( (0 == BigDecimal.ZERO.compareTo(ocContractGoodsDomain.getPricesetNprice())&& "1".equals(ocContractGoodsDomain.getContractGoodsGtype()))||checkChannelCode(typeBean)) || ocContractDomain.getChannelCode().equals(rsSkuReDomain.getChannelCode())){

                        }else{
                            logger.error(CODE + ".makePackageDomain.ocContractDomain", "channelCode is null"+ocContractDomain.getChannelCode()+"||"+rsSkuReDomain.getChannelCode());
                        }
                        //商品分类
                        ocContractGoodsDomain.setGoodsClass(rsSkuReDomain.getGoodsClass());
                        ocContractGoodsDomain.setMemberCode(rsSkuReDomain.getMemberCode());
                        ocContractGoodsDomain.setMemberName(rsSkuReDomain.getMemberName());
                        ocContractGoodsDomain.setMemberMcode(rsSkuReDomain.getMemberMcode());
                        ocContractGoodsDomain.setMemberMname(rsSkuReDomain.getMemberMname());
                        ocContractGoodsDomain.setMemberCcode(rsSkuReDomain.getMemberCcode());
                        ocContractGoodsDomain.setMemberCname(rsSkuReDomain.getMemberCname());
                        ocContractGoodsDomain.setChannelCode(rsSkuReDomain.getChannelCode());
                        ocContractGoodsDomain.setChannelName(rsSkuReDomain.getChannelName());
                        ocContractGoodsDomain.setMschannelCode(rsSkuReDomain.getMschannelCode());
                        ocContractGoodsDomain.setMschannelName(rsSkuReDomain.getMschannelName());
                        if(null ==rsSkuReDomain.getPricesetRefrice()){
                            rsSkuReDomain.setPricesetRefrice(BigDecimal.ZERO);
                        }
                        // Null reference prices count as zero on both sides. The submitted
                        // reference price must then equal the catalog's by value, so a missing
                        // catalog price matches a missing submitted one.
                        if(null ==ocContractGoodsDomain.getPricesetRefrice()){
                            ocContractGoodsDomain.setPricesetRefrice(BigDecimal.ZERO);
                        }
                        //参考价校验
                        if (0 != ocContractGoodsDomain.getPricesetRefrice().compareTo(rsSkuReDomain.getPricesetRefrice())) {
                            logger.error(CODE + ".makePackageDomain.getPricesetRefrice", ocContractGoodsDomain.getPricesetRefrice() + "=" + rsSkuReDomain.getPricesetRefrice());
                            throw new Exception("商品信息异常");
                        }
                        //非赠品记录原价
                        if (!"1".equals(ocContractGoodsDomain.getContractGoodsGtype())){
                            // Catalog prices for ordinary goods are kept in the Old fields, and
                            // checkShowShoppingDomainList later swaps them in. Gifts store zero.
                            ocContractGoodsDomain.setPricesetOldNprice(rsSkuReDomain.getPricesetNprice());
                            ocContractGoodsDomain.setPricesetOldRefrice(rsSkuReDomain.getPricesetRefrice());
                        }else{
                            ocContractGoodsDomain.setPricesetOldNprice(BigDecimal.ZERO);
                            ocContractGoodsDomain.setPricesetOldRefrice(BigDecimal.ZERO);
                        }

                        /* 商品品牌 */
                        ocContractGoodsDomain.setMemberMcode(rsSkuReDomain.getMemberMcode());
                    }
                    //商品CODE
                    ocContractGoodsDomain.setContractGoodsCode(createUUIDString());
                    //包裹编号
                    ocContractGoodsDomain.setPackageCode(ocPackageDomain.getPackageCode());
                    //订购数量
                    ocContractGoodsDomain.setGoodsOrdnum(ocContractGoodsDomain.getGoodsCamount());
                    //订购重量
                    ocContractGoodsDomain.setGoodsOrdweight(ocContractGoodsDomain.getGoodsCweight());
                    //可发货数量
                    ocContractGoodsDomain.setGoodsNum(ocContractGoodsDomain.getGoodsCamount());
                    //重量先用订购重量
                    ocContractGoodsDomain.setGoodsWeight(ocContractGoodsDomain.getGoodsCweight());
                    // 获取订单类型促销编码
                    if (StringUtils.isBlank(ocContractGoodsDomain.getGinfoCode()) && StringUtils.isNotBlank(ocContractGoodsDomain.getShoppingGoodsPm())) {
                        ocContractGoodsDomain.setGinfoCode(ocContractGoodsDomain.getShoppingGoodsPm());
                    }
                    //处理商品信息
                    ocContractGoodsDomain.setContractGoodsPefprice(ocContractGoodsDomain.getPricesetRefrice());
                    if("1".equals(ocContractGoodsDomain.getContractGoodsGtype())){

                    }else{
                        makeGoods(ocContractGoodsDomain, ocContractDomain);
                    }

                    // For ordinary goods, the submitted price must equal the SKU's current price,
                    // unless the first promotion found for the SKU has pbCode "0022".
                    if("0".equals(ocContractGoodsDomain.getContractGoodsGtype())){
                        SkuBean skuBean = new SkuBean();
                        skuBean.setTenantCode(ocContractDomain.getTenantCode());
                        skuBean.setPmCheckBean(pmCheckBean);
                        skuBean.setSkuCode(ocContractGoodsDomain.getSkuCode());
                        skuBean.setSkuNo(ocContractGoodsDomain.getSkuNo());
                        skuBean.setClasstreeCode(ocContractGoodsDomain.getClasstreeCode());
                        skuBean.setBrandCode(ocContractGoodsDomain.getBrandCode());
                        skuBean.setPntreeCode(ocContractGoodsDomain.getPntreeCode());
                        skuBean.setMemberCode(ocContractGoodsDomain.getMemberCode());
                        List<PmPromotionInDomain>pmPromotionInDomains = pmPromotionService.queryPromotionPmBySku(skuBean);

                        //促销类型为0022时不校验价格
                        boolean tjCheck = true;
                        if(ListUtil.isNotEmpty(pmPromotionInDomains) && pmPromotionInDomains.get(0).getPbCode().equals("0022")){
                            tjCheck = false;
                        }
                        if(tjCheck && "0".equals(ocContractGoodsDomain.getContractGoodsGtype()) && ocContractGoodsDomain.getPricesetNprice().compareTo(rsSkuReDomain.getPricesetNprice())!=0){

                            logger.error(CODE + ".makePackageDomain.getPricesetNprice", ocContractGoodsDomain.getPricesetNprice() + "=" + rsSkuReDomain.getPricesetNprice());
                            throw new Exception("商品信息异常");
                        }
                    }

                    //回填包裹与订单的会员、渠道信息
                    if (!"1".equals(ocContractGoodsDomain.getContractGoodsGtype())) {

                        // Non-gift goods fill brand, category and member on the package, and on
                        // the contract when the contract has none. The contract's channel fields
                        // are overwritten by every non-gift goods, so the last one decides.
                        if (StringUtils.isBlank(ocContractDomain.getMemberMcode())) {
                            /* 品牌  */
                            ocPackageDomain.setMemberMcode(ocContractGoodsDomain.getMemberMcode());
                            ocPackageDomain.setMemberMname(ocContractGoodsDomain.getMemberMname());
                        }else{
                            ocPackageDomain.setMemberMcode(ocContractDomain.getMemberMcode());
                            ocPackageDomain.setMemberMname(ocContractDomain.getMemberMname());
                        }
                        if (StringUtils.isBlank(ocContractDomain.getMemberCcode())) {
                            ocContractDomain.setMemberCcode(ocContractGoodsDomain.getMemberCcode());
                            ocContractDomain.setMemberCname(ocContractGoodsDomain.getMemberCname());
                            /* 品类 默认第一个*/
                            ocPackageDomain.setMemberCcode(ocContractGoodsDomain.getMemberCcode());
                            ocPackageDomain.setMemberCname(ocContractGoodsDomain.getMemberCname());
                        }else{
                            ocPackageDomain.setMemberCcode(ocContractDomain.getMemberCcode());
                            ocPackageDomain.setMemberCname(ocContractDomain.getMemberCname());
                        }
                        if (StringUtils.isBlank(ocContractDomain.getMemberCode())) {
                            ocContractDomain.setMemberCode(ocContractGoodsDomain.getMemberCode());
                            ocContractDomain.setMemberName(ocContractGoodsDomain.getMemberName());
                            ocPackageDomain.setMemberCode(ocContractGoodsDomain.getMemberCode());
                            ocPackageDomain.setMemberName(ocContractGoodsDomain.getMemberName());
                        }else{
                            ocPackageDomain.setMemberCode(ocContractDomain.getMemberCode());
                            ocPackageDomain.setMemberName(ocContractDomain.getMemberName());
                        }
                        ocContractDomain.setChannelCode(ocContractGoodsDomain.getChannelCode());
                        ocContractDomain.setChannelName(ocContractGoodsDomain.getChannelName());
                        ocContractDomain.setMschannelCode(ocContractGoodsDomain.getMschannelCode());
                        ocContractDomain.setMschannelName(ocContractGoodsDomain.getMschannelName());
                        if(StringUtils.isEmpty(ocContractDomain.getMemberBname())){
                            ocContractDomain.setMemberBname(ocContractGoodsDomain.getMemberBname());
                        }
                        if(StringUtils.isBlank(ocContractDomain.getGoodsClass())){
                            ocContractDomain.setGoodsClass(ocContractGoodsDomain.getGoodsClass());
                        }

                    }
                }
                if (ListUtil.isNotEmpty(contractGoodsList)) {
                    ocPackageDomain.getContractGoodsList().addAll(contractGoodsList);
                }
                // Every goods of this package, gifts included, goes into allGoodsList.
                allGoodsList.addAll(ocPackageDomain.getContractGoodsList());
            }

            return ocPackageDomain;
        }else{
            return null;
        }
    }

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
		// Checks a promotional goods against its cached promotion: the time window, the per-person
		// frequency and the per-session remaining quantity, then either the per-order limit per
		// SKU or, for pbCode "0022", the special price. Any failure throws with a user-facing
		// message. The cache key for the promotion and its range list is
		// "<ginfoCode>-<tenantCode>".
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
		// The current time must lie within [begin, end], both ends inclusive.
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
		// A frequency of 0 means no personal limit. Otherwise the used count is read per member
		// from the remote map, and no record skips the check. Example: frequency 3 with 1 used
		// leaves 2, so a quantity of 3 throws.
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
			// The per-session remaining quantity is couponOnceNums minus couponOnceNumd. For
			// example, 10 and 7 leave 3, so a quantity of 4 throws.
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
			// For other promotions an empty range list throws. A range entry with the goods' SKU
			// number and a nonzero per-order limit caps the quantity.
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
			// For pbCode "0022", the range entry for the SKU number fixes the price. pricesetType
			// "3" compares contractGoodsPefprice with discountAmount1 by value; any other type
			// compares contractGoodsPrice. These are the submitted values, since makePackageDomain
			// calls this before resetting pefprice.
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
		// Runs makeSkuByGt, with goodsContract as the gift user code, only when the goods carries
		// a goodsContract value and the SKU has tenant and SKU codes.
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
		// Always clears the SKU's gift allowance fields first. The rest runs only with a blank
		// giftCode and a non-blank giftUserCode. The gift user record must exist, have valid state
		// 0, be inside its time window and not be claimed (dataState 1). Its remaining allowance
		// and the gift relation's prices are then written onto the SKU.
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
			// States 0 and 2 compute the same remainder. Count mode "1" gives giftCnum ×
			// giftUserNum − giftUserCnum, e.g. 5 × 2 − 3 = 7. Amount mode "0" gives giftCnum ×
			// giftUserNum − giftUserCamt, e.g. 100 × 1 − 30 = 70.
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
			// The relation for gift code, tenant and SKU must exist. From its first row, the SKU's
			// nprice takes the relation's baseprice, and the SKU's baseprice takes the relation's
			// nprice.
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

	/**
	 * True when the current time lies within the gift user's start and end times. Either bound may
	 * be null, which leaves that side open; null input gives false.
	 */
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

	/**
	 * Maps each settlement balance code to its opno; with duplicate codes, the last line wins.
	 * Returns null for a null contract or a contract without settlements.
	 */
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

	/**
	 * True when the value has no nonzero fraction. toBigIntegerExact accepts 3.00 and throws
	 * ArithmeticException for 3.50.
	 */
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
		// Expands a bundle goods into one contract goods per component. Each component's channel
		// SKU is looked up by its SKU number with the parent's member, category, channel and
		// tenant; a missing SKU or resource goods skips that component after logging. Components
		// become gtype "3" and type 3, point to the parent's code, take quantities, prices and
		// weights from the component, and get their money from makeGoods' gtype "3" rules.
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

			// A failed property copy is logged, and the component is still added.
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
	/**
	 * 获取最后的金额
	 * 
	 */
	public void setPmoney(List<OcContractGoodsDomain> goodsList, PmInfoBean pmInfoBean) {
		// Writes promotion-engine results back onto the goods, matching the engine's
		// "<skuCode>-<contractBillcode>" keys with the tags set by makeGoodsAll, e.g. "SKU1-0".
		// Gifts keep their own price and money; other goods take the engine's. Each matched goods
		// loses its temporary bill code and takes the engine's promotion lines when there are any.
		// Unmatched goods are left untouched.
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
		// Spreads goodsPmoney over non-gift goods in proportion to their money, rounded half-up to
		// two places and capped at each goods' own money. Example: goods of 60 and 40 sharing 10
		// lose 6.00 and 4.00, leaving 54 and 36. The last goods also gets goodsPmoney minus the
		// summed shares added to its money. Unit price then becomes money ÷ quantity to two
		// places, e.g. 54 ÷ 3 = 18.00. A null or zero goodsPmoney changes nothing.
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

					// When all non-gift money is zero, no share is computed and each goods keeps
					// its money.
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
	
	/**
	 * Builds the promotion check bean, or returns null when memberBcode is blank. The nested
	 * UserBean gets member code, member name and user name, plus the tenant code and, in its
	 * proappCode field, the channel code.
	 */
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
		// Fetches one cart line by id from "oc.shopping.getShoppingGoods".
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>(
				"oc.shopping.getShoppingGoods");
		pmap.putParam("shoppingGoodsId",shoppingGoodsId);
		return  (OcShoppingGoodsReDomain)this.htmlIBaseService.senReObject(pmap,
				OcShoppingGoodsReDomain.class);

	}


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
        // Creates contract goods from cart ids when any are given, ignoring SKU ids in that case;
        // otherwise from SKU ids. Gift SKUs are appended either way. Cart lines must belong to the
        // ordering member and have stock for their quantity; SKU-id lines only need positive
        // stock. Each line's resource goods must exist, and its channel fields overwrite the
        // contract's, so the last line decides. Weight is quantity × unit weight (3 × 0.5 = 1.5).
        // Throws when nothing results.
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
                // The cart line's member must equal the contract's, so a cart id belonging to
                // another account is refused.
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
                // Resource goods are copied first, then the cart line over them, so cart values
                // win.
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
                // makeGoods sets the money fields before the weight is recomputed from the SKU's
                // unit weight.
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
                // A SKU id takes precedence over a SKU code; with neither, the lookup stays null
                // and the line throws.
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
                // SKU-id lines need stock above zero, but the stock is not compared with the
                // requested quantity.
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

        // Gift lines carry zero money and prices, and zero appraise, refund and data state. Their
        // weight is recomputed from the SKU unit weight after the requested weight has been set.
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
        // Posts one contract and the consumed cart ids to "oc.shopping.sendContractByDel".
        // createOcOrder reads the new bill code from the reply's dataObj.
        PostParamMap<String, Object> pmap = new PostParamMap<>("oc.shopping.sendContractByDel");
        pmap.putParamToJson("ocContractDomain", ocContractDomain);
        pmap.putParamToJson("shoppingGoodsIdList", shoppingGoodsIdList);
        return htmlIBaseService.sendMesReBean(pmap);
    }


    /**
     * Rebuilds contract totals from the packages and always returns a new HtmlJsonReBean.
     * Quantity, weight, goods money before and after discounts, reference money, box money and
     * freight are summed; packageFare is a string parsed as a number. Contract money is goods
     * money plus freight, with freight zero when freeFlag is set. The contract member comes from
     * the last package, or from a channel or tenant setting when packages disagree.
     */
    public HtmlJsonReBean calculateContract(OcContractDomain ocContractDomain) {
        BigDecimal goodsNum = BigDecimal.ZERO;
        BigDecimal goodsWeight = BigDecimal.ZERO;
        BigDecimal contractInmoney = BigDecimal.ZERO;
        BigDecimal contractMoney = BigDecimal.ZERO;
        BigDecimal dataBnum = BigDecimal.ZERO;
        BigDecimal dataBweight = BigDecimal.ZERO;
        BigDecimal goodsLogmoney = BigDecimal.ZERO;
        BigDecimal pefMoney = BigDecimal.ZERO;
        BigDecimal pacgeMoney = BigDecimal.ZERO;
        String memberCode = "";

        boolean teflag = false;
        // teflag becomes true once two packages name different members; the contract member is
        // still overwritten by each package in turn.
        for (OcPackageDomain ocPackageDomain : ocContractDomain.getPackageList()) {
            if (StringUtils.isBlank(memberCode)) {
                memberCode = ocPackageDomain.getMemberCode();
            } else if (!memberCode.equals(ocPackageDomain.getMemberCode())) {
                teflag = true;
            }
            ocContractDomain.setMemberCode(ocPackageDomain.getMemberCode());
            ocContractDomain.setMemberName(ocPackageDomain.getMemberName());
            if (null == ocPackageDomain.getGoodsNum()) {
                ocPackageDomain.setGoodsNum(BigDecimal.ZERO);
            }
            goodsNum = goodsNum.add(ocPackageDomain.getGoodsNum());
            if (null == ocPackageDomain.getGoodsWeight()) {
                ocPackageDomain.setGoodsWeight(BigDecimal.ZERO);
            }
            goodsWeight = goodsWeight.add(ocPackageDomain.getGoodsWeight());
            if (null == ocPackageDomain.getGoodsMoney()) {
                ocPackageDomain.setGoodsMoney(BigDecimal.ZERO);
            }
            if (null == ocPackageDomain.getPackageFare()) {
                ocPackageDomain.setPackageFare(BigDecimal.ZERO.toString());
            }
            contractInmoney = contractInmoney.add(ocPackageDomain.getGoodsMoney());
            goodsLogmoney = goodsLogmoney.add(new BigDecimal(ocPackageDomain.getPackageFare()));
            if (null == ocPackageDomain.getGoodsPmoney()) {
                ocPackageDomain.setGoodsPmoney(BigDecimal.ZERO);
            }
            contractMoney = contractMoney.add(ocPackageDomain.getGoodsPmoney());
            if (null == ocPackageDomain.getPricesetRefrice()) {
                ocPackageDomain.setPricesetRefrice(BigDecimal.ZERO);
            }
            pefMoney = pefMoney.add(ocPackageDomain.getPricesetRefrice());
            if (null == ocPackageDomain.getGoodsPacgemoney()) {
                ocPackageDomain.setGoodsPacgemoney(BigDecimal.ZERO);
            }
            pacgeMoney = pacgeMoney.add(ocPackageDomain.getGoodsPacgemoney());
        }
        // A single package's remark becomes the contract remark when the contract has none.
        if (ListUtil.isNotEmpty(ocContractDomain.getPackageList()) && ocContractDomain.getPackageList().size() == 1 && StringUtils.isBlank(ocContractDomain.getContractRemark())) {
            ocContractDomain.setContractRemark(ocContractDomain.getPackageList().get(0).getPackageRemark());
        }
        dataBnum = goodsNum;
        dataBweight = goodsWeight;
        List<OcContractSettlDomain> ocContractSettlDomainList = ocContractDomain.getOcContractSettlList();
        if (null == ocContractSettlDomainList) {
            ocContractSettlDomainList = new ArrayList<>();
        }
        if (null == ocContractDomain.getContractPaymoney()) {
            ocContractDomain.setContractPaymoney(BigDecimal.ZERO);
        }
        // Box money from the packages is added to whatever contractPaymoney already holds.
        ocContractDomain.setContractPaymoney(ocContractDomain.getContractPaymoney().add(pacgeMoney));
        ocContractDomain.setOcContractSettlList(ocContractSettlDomainList);

        ocContractDomain.setPricesetRefrice(pefMoney);
        ocContractDomain.setGoodsNum(goodsNum);
        ocContractDomain.setGoodsWeight(goodsWeight);
        ocContractDomain.setContractInmoney(contractInmoney);
        ocContractDomain.setGoodsMoney(contractMoney);
        if (ocContractDomain.isFreeFlag()) {
            goodsLogmoney = BigDecimal.ZERO;
        }
        ocContractDomain.setContractMoney(contractMoney.add(goodsLogmoney));
        ocContractDomain.setDataBnum(dataBnum);
        ocContractDomain.setDataBweight(dataBweight);
        // Types "06" and "28" leave reference money out of dataBmoney. Example: goods 100, freight
        // 10, reference 5 and pay money 2 give 112 for those types and 117 for all others.
        if ("06".equals(ocContractDomain.getContractType()) || "28".equals(ocContractDomain.getContractType())) {
            ocContractDomain.setDataBmoney(contractMoney.add(goodsLogmoney).add(ocContractDomain.getContractPaymoney()));
        } else {
            ocContractDomain.setDataBmoney(contractMoney.add(goodsLogmoney).add(pefMoney).add(ocContractDomain.getContractPaymoney()));
        }
        ocContractDomain.setGoodsLogmoney(goodsLogmoney);
        // goodsPmoney becomes the discount: money before discounts minus money after.
        ocContractDomain.setGoodsPmoney(contractInmoney.subtract(contractMoney));
        TypeBean typeBean = getOcSetting(ocContractDomain.getContractType(), ocContractDomain.getTenantCode());
        // With the points switch off, a non-negative dataBmoney is reduced by the surplus set by
        // checkBtachPm, so 50 minus 20 gives 30.
        if (!checkOcintPay(typeBean) && null != ocContractDomain.getDataBmoney() && null != ocContractDomain.getSurplus() && BigDecimal.ZERO.compareTo(ocContractDomain.getDataBmoney()) < 1) {
            ocContractDomain.setDataBmoney(ocContractDomain.getDataBmoney().subtract(ocContractDomain.getSurplus()));
        }
        // typepro "10" is recomputed on every call. It is reset to "0", then set to "10" when
        // dataBmoney is zero and a COP, INT or CRP settlement exists.
        if (StringUtils.isNotBlank(ocContractDomain.getContractTypepro()) && ocContractDomain.getContractTypepro().equals("10")) {
            ocContractDomain.setContractTypepro("0");
        }
        if (BigDecimal.ZERO.compareTo(ocContractDomain.getDataBmoney()) == 0 && ListUtil.isNotEmpty(ocContractSettlDomainList)) {
            for (OcContractSettlDomain ocContractSettlDomain : ocContractSettlDomainList) {
                if (ocContractSettlDomain.getContractSettlBlance().equals(ContractSettlType.COP.getCode()) || ocContractSettlDomain.getContractSettlBlance().equals(ContractSettlType.INT.getCode()) || ocContractSettlDomain.getContractSettlBlance().equals(ContractSettlType.CRP.getCode())) {
                    ocContractDomain.setContractTypepro("10");
                    break;
                }
            }
        }
        // Mixed-member contracts take the member of the channel from the DisChannel cache. Without
        // a channel entry, both member code and member name come from the tenant's
        // "tmtenant-user-code" value.
        if (teflag) {
            if (StringUtils.isNotBlank(ocContractDomain.getChannelCode())) {
                DisChannel disChannel = SupDisUtil.getMapJson("DisChannel-channelCode", ocContractDomain.getChannelCode() + "-" + ocContractDomain.getTenantCode(), DisChannel.class);
                if (null != disChannel) {
                    ocContractDomain.setMemberCode(disChannel.getMemberCode());
                    ocContractDomain.setMemberName(disChannel.getMemberName());
                } else {
                    ocContractDomain.setMemberCode(SupDisUtil.getMap("tmtenant-user-code", ocContractDomain.getTenantCode()));
                    ocContractDomain.setMemberName(SupDisUtil.getMap("tmtenant-user-code", ocContractDomain.getTenantCode()));
                }
            } else {
                ocContractDomain.setMemberCode(SupDisUtil.getMap("tmtenant-user-code", ocContractDomain.getTenantCode()));
                ocContractDomain.setMemberName(SupDisUtil.getMap("tmtenant-user-code", ocContractDomain.getTenantCode()));
            }
        }
        return new HtmlJsonReBean();
    }

    /**
     * Sums settlement money per balance code into smap and returns it, creating the map when null.
     * Each line's type is filled from ContractSettlType, and a null amount becomes zero, which is
     * written back to the line. PM and COP lines also set the contract's goodsPmbillno to their
     * opemo, with the last line winning. Example: INT lines of 3 and 4 give INT → 7. An empty list
     * returns null and leaves smap as it was.
     */
    public Map<String, BigDecimal> getListToMap(List<OcContractSettlDomain> ocContractSettlDomainList, OcContractDomain ocContractDomain, Map<String, BigDecimal> smap) {
        if (ListUtil.isEmpty(ocContractSettlDomainList)) {
            return null;
        }
        Map<String, String> settlTypeMap = new HashMap<>();
        for (ContractSettlType contractSettlType : ContractSettlType.values()) {
            settlTypeMap.put(contractSettlType.getCode(), contractSettlType.getType());
        }
        if (null == smap) {
            smap = new HashMap<>();
        }
        for (OcContractSettlDomain ocContractSettlDomain : ocContractSettlDomainList) {
            ocContractSettlDomain.setContractSettlType(settlTypeMap.get(ocContractSettlDomain.getContractSettlBlance()));
            if (null == ocContractSettlDomain.getContractSettlPmoney()) {
                ocContractSettlDomain.setContractSettlPmoney(BigDecimal.ZERO);
            }
            if ((ContractSettlType.COP.getCode().equals(ocContractSettlDomain.getContractSettlBlance())
                    || ContractSettlType.PM.getCode().equals(ocContractSettlDomain.getContractSettlBlance()))
                    && null != ocContractDomain) {
                ocContractDomain.setGoodsPmbillno(ocContractSettlDomain.getContractSettlOpemo());
            }
            BigDecimal sum = smap.get(ocContractSettlDomain.getContractSettlBlance());
            if (null == sum) {
                smap.put(ocContractSettlDomain.getContractSettlBlance(), ocContractSettlDomain.getContractSettlPmoney());
            } else {
                smap.put(ocContractSettlDomain.getContractSettlBlance(), sum.add(ocContractSettlDomain.getContractSettlPmoney()));
            }
        }
        return smap;
    }

    /**
     * Totals one package from its goods and sets its freight. Money before discounts is the sum of
     * contractGoodsInmoney, and money after is the sum of contractGoodsMoney; nulls become zero on
     * the goods. Type "08" rebuilds each goods' money as nprice × camount, and its price as money
     * ÷ camount to two places (mode 4, half-up). Freight comes from the configured freight API
     * when one is set; otherwise from templates when settings are missing or the freight switch is
     * on; otherwise it is zero.
     */
    public void makePack(OcContractDomain ocContractDomain, OcPackageDomain ocPackageDomain) throws Exception {
        if (null == ocPackageDomain || null == ocContractDomain) {
            return;
        }
        BigDecimal goodsMoney = BigDecimal.ZERO;
        BigDecimal goodsInmoney = BigDecimal.ZERO;
        BigDecimal goodsPef = BigDecimal.ZERO;
        BigDecimal packageGoodsWeight = BigDecimal.ZERO;
        BigDecimal packageGoodsNum = BigDecimal.ZERO;
        BigDecimal packagemoney = BigDecimal.ZERO;
        for (OcContractGoodsDomain ocContractGoodsDomain : ocPackageDomain.getContractGoodsList()) {
            if (null == ocContractGoodsDomain.getContractGoodsBoxamt()) {
                ocContractGoodsDomain.setContractGoodsBoxamt(BigDecimal.ZERO);
            }
            packagemoney = packagemoney.add(ocContractGoodsDomain.getContractGoodsBoxamt());

            if (null == ocContractGoodsDomain.getGoodsNum()) {
                ocContractGoodsDomain.setGoodsNum(BigDecimal.ZERO);
            }
            packageGoodsNum = packageGoodsNum.add(ocContractGoodsDomain.getGoodsNum());

            if (null == ocContractGoodsDomain.getContractGoodsInmoney()) {
                ocContractGoodsDomain.setContractGoodsInmoney(BigDecimal.ZERO);
            }
            goodsInmoney = goodsInmoney.add(ocContractGoodsDomain.getContractGoodsInmoney());

            if (null == ocContractGoodsDomain.getContractGoodsMoney()) {
                ocContractGoodsDomain.setContractGoodsMoney(BigDecimal.ZERO);
            }
            if ("08".equals(ocContractDomain.getContractType())) {
                ocContractGoodsDomain.setContractGoodsMoney(ocContractGoodsDomain.getPricesetNprice().multiply(ocContractGoodsDomain.getGoodsCamount()));
                ocContractGoodsDomain.setContractGoodsPrice(ocContractGoodsDomain.getContractGoodsMoney().divide(ocContractGoodsDomain.getGoodsCamount(), 2, 4));
            }
            goodsMoney = goodsMoney.add(ocContractGoodsDomain.getContractGoodsMoney());
            if (null == ocContractGoodsDomain.getContractGoodsPefinmoney()) {
                ocContractGoodsDomain.setContractGoodsPefinmoney(BigDecimal.ZERO);
            }
            goodsPef = goodsPef.add(ocContractGoodsDomain.getContractGoodsPefinmoney());
            if (null == ocContractGoodsDomain.getGoodsWeight()) {
                ocContractGoodsDomain.setGoodsWeight(BigDecimal.ZERO);
            }
            packageGoodsWeight = packageGoodsWeight.add(ocContractGoodsDomain.getGoodsWeight());
            // Package category follows the last goods; member code and name are filled only when
            // blank.
            ocPackageDomain.setMemberCcode(ocContractGoodsDomain.getMemberCcode());
            ocPackageDomain.setMemberCname(ocContractGoodsDomain.getMemberCname());
            if (StringUtils.isBlank(ocContractDomain.getMemberCode())) {
                ocContractDomain.setMemberCode(ocContractGoodsDomain.getMemberCode());
                ocContractDomain.setMemberName(ocContractGoodsDomain.getMemberName());
            }
            if (StringUtils.isBlank(ocPackageDomain.getMemberCode())) {
                ocPackageDomain.setMemberCode(ocContractGoodsDomain.getMemberCode());
                ocPackageDomain.setMemberName(ocContractGoodsDomain.getMemberName());
            }
            if (null == ocContractGoodsDomain.getGoodsOneweight()) {
                ocContractGoodsDomain.setGoodsOneweight(BigDecimal.ZERO);
            }
            // Total weight is quantity × unit weight, with a null unit weight taken as zero; for
            // example, 4 × 0.25 = 1.00.
            ocContractGoodsDomain.setGoodsCweight(ocContractGoodsDomain.getGoodsCamount().multiply(ocContractGoodsDomain.getGoodsOneweight()));
        }

        ocPackageDomain.setGoodsWeight(packageGoodsWeight);
        ocPackageDomain.setGoodsNum(packageGoodsNum);
        ocPackageDomain.setWarehouseName(ocContractDomain.getWarehouseName());
        ocPackageDomain.setMemberBcode(ocContractDomain.getMemberBcode());
        ocPackageDomain.setMemberBname(ocContractDomain.getMemberBname());

        BigDecimal freightFare = BigDecimal.ZERO;
        TypeBean typeBean = getOcSetting(ocContractDomain.getContractType(), ocContractDomain.getTenantCode());
        if (null != typeBean && StringUtils.isNotBlank(typeBean.getFreightapi())) {
            freightFare = getFreightFareApi(typeBean.getFreightapi(), ocPackageDomain.getContractGoodsList(), ocContractDomain.getGoodsReceiptArrdess());
        } else if (null == typeBean || checkFreight(typeBean)) {
            freightFare = getFreightFare(ocPackageDomain.getContractGoodsList(), ocContractDomain.getAreaCode());
        }
        ocPackageDomain.setGoodsPacgemoney(packagemoney);

        if (null == freightFare) {
            freightFare = BigDecimal.ZERO;
        }
        ocPackageDomain.setPackageFare(freightFare.toString());
        ocPackageDomain.setGoodsMoney(goodsInmoney);
        ocPackageDomain.setPricesetRefrice(goodsPef);
        ocPackageDomain.setGoodsPmoney(goodsMoney);
        ocPackageDomain.setGoodsInmoney(goodsMoney);

    }

    /**
     * 获取运费
     */
    public BigDecimal getFreightFare(List<OcContractGoodsDomain> ocContractGoodsDomainList, String areaCode) throws Exception {
        // Sums template freight per freight template. Gifts and bundle parts (gtype "1" and "3")
        // are skipped, as are SKUs without a template, while a SKU that cannot be found throws.
        // Quantity and weight are grouped by template, then one fare lookup is made per template
        // with the area code, the group's quantity and weight, and the first tenant seen; null
        // fares add nothing. Example: 2 units weighing 3 plus 1 unit of unit weight 2 under one
        // template give quantity 3 and weight 5. A blank area returns zero.
        if (ListUtil.isEmpty(ocContractGoodsDomainList)) {
            throw new Exception("商品列表为空");
        }
        if (StringUtils.isBlank(areaCode)) {
            return BigDecimal.ZERO;
        }
        Map<String, Object> skuParamMap = new HashMap<>();
        Map<String, Object> expParamMap = new HashMap<>();
        Map<String, BigDecimal> quantityMap = new HashMap<>();
        Map<String, BigDecimal> weightMap = new HashMap<>();

        String tenantCode = null;
        String freightExpCode;

        RsSkuReDomain rsSkuReDomain;
        BigDecimal cquantity, cweight;
        for (OcContractGoodsDomain ocContractGoodsDomain : ocContractGoodsDomainList) {
            if ("3".equals(ocContractGoodsDomain.getContractGoodsGtype()) || "1".equals(ocContractGoodsDomain.getContractGoodsGtype())) {
                continue;
            }
            if (StringUtils.isBlank(tenantCode)) {
                tenantCode = ocContractGoodsDomain.getTenantCode();
            }
            skuParamMap.clear();
            skuParamMap.put("skuCode", ocContractGoodsDomain.getSkuCode());
            if (StringUtils.isNotBlank(ocContractGoodsDomain.getTenantCode())) {
                skuParamMap.put("tenantCode", ocContractGoodsDomain.getTenantCode());
            }
            rsSkuReDomain = rsSkuService.getSkuByCode(skuParamMap);
            if (rsSkuReDomain == null) {
                throw new Exception("商品sku信息有误" + skuParamMap.toString());
            }
            freightExpCode = rsSkuReDomain.getFreightTemCode();
            if (StringUtils.isBlank(freightExpCode)) {
                continue;
            }
            //获取已有的数量
            cquantity = quantityMap.get(freightExpCode);
            if (cquantity == null) {
                cquantity = BigDecimal.ZERO;
            }
            if (null == ocContractGoodsDomain.getGoodsCamount()) {
                ocContractGoodsDomain.setGoodsCamount(BigDecimal.ZERO);
            }
            cquantity = cquantity.add(ocContractGoodsDomain.getGoodsCamount());
            quantityMap.put(freightExpCode, cquantity);

            //获取当前总重量
            cweight = weightMap.get(freightExpCode);
            if (cweight == null) {
                cweight = BigDecimal.ZERO;
            }
            // Weight uses goodsCweight when it is positive. When it is zero or negative and a unit
            // weight exists, quantity × unit weight is used instead.
            if (ocContractGoodsDomain.getGoodsCweight() != null && ocContractGoodsDomain.getGoodsCweight().compareTo(BigDecimal.ZERO) > 0) {
                cweight = cweight.add(ocContractGoodsDomain.getGoodsCweight());
            }
            if (ocContractGoodsDomain.getGoodsOneweight() != null && ocContractGoodsDomain.getGoodsCweight() != null && ocContractGoodsDomain.getGoodsCweight().compareTo(BigDecimal.ZERO) <= 0) {
                cweight = cweight.add(ocContractGoodsDomain.getGoodsCamount().multiply(ocContractGoodsDomain.getGoodsOneweight()));
            }
            weightMap.put(freightExpCode, cweight);
        }
        BigDecimal fare;
        BigDecimal freightFare = BigDecimal.ZERO;
        for (Map.Entry<String, BigDecimal> entry : quantityMap.entrySet()) {
            freightExpCode = entry.getKey();
            expParamMap.clear();
            expParamMap.put("freightExpCode", freightExpCode);
            expParamMap.put("areaCode", areaCode);
            expParamMap.put("quantity", entry.getValue());
            expParamMap.put("weight", weightMap.get(freightExpCode));
            expParamMap.put("tenantCode", tenantCode);
            fare = wlFreightTemService.getFreightFare(expParamMap);
            if (fare != null) {
                freightFare = freightFare.add(fare);
            }
        }
        return freightFare;

    }

    /**
     * Asks a configured API for freight. Only bundle parts (gtype "3") are skipped, so gifts
     * count. The member and channel parameters come from the last line's category code and
     * mschannel code. A failed or empty reply gives zero; a reply without "totalFreight" throws
     * with the raw reply text.
     */
    public BigDecimal getFreightFareApi(String apiCode, List<OcContractGoodsDomain> ocContractGoodsDomainList, String areaStr) throws Exception {
        if (ListUtil.isEmpty(ocContractGoodsDomainList)) {
            throw new Exception("商品列表为空");
        }
        if (StringUtils.isBlank(areaStr)) {
            return BigDecimal.ZERO;
        }
        List<WhGoodsBean> whGoodsBeanList = new ArrayList<>();
        String memberCode = "", channelCode = "", tenantCode = "";
        for (OcContractGoodsDomain ocContractGoodsDomain : ocContractGoodsDomainList) {
            if ("3".equals(ocContractGoodsDomain.getContractGoodsGtype())) {
                continue;
            }
            if (null == ocContractGoodsDomain.getGoodsCamount()) {
                ocContractGoodsDomain.setGoodsCamount(BigDecimal.ZERO);
            }
            memberCode = ocContractGoodsDomain.getMemberCcode();
            channelCode = ocContractGoodsDomain.getMschannelCode();
            tenantCode = ocContractGoodsDomain.getTenantCode();
            WhGoodsBean whGoodsBean = new WhGoodsBean();
            whGoodsBean.setSkuEocode(ocContractGoodsDomain.getSkuNo());
            whGoodsBean.setGoodsNum(ocContractGoodsDomain.getGoodsCamount().intValue());
            whGoodsBeanList.add(whGoodsBean);
        }
        HtmlJsonReBean htmlJsonReBean = sendChannelFare(whGoodsBeanList, apiCode, areaStr, memberCode, channelCode, tenantCode);
        if (null == htmlJsonReBean || !htmlJsonReBean.isSuccess() || null == htmlJsonReBean.getDataObj()) {
            logger.error("OcService.getFreightFareApi", apiCode + "=" + areaStr + "=" + memberCode + "=" + channelCode + "=" + tenantCode);
            return BigDecimal.ZERO;
        }
        String freightFareStr = htmlJsonReBean.getDataObj().toString();
        Map<String, Object> remap = JsonUtil.buildNormalBinder().getJsonToMap(freightFareStr, String.class, Object.class);
        if (null != remap && null != remap.get("totalFreight")) {
            return new BigDecimal(remap.get("totalFreight").toString());
        }
        logger.error("OcService.getFreightFareApi.e", apiCode + "=" + areaStr + "=" + memberCode + "=" + channelCode + "=" + tenantCode);
        throw new Exception(freightFareStr);
    }
	
	/**
	 * apiCode is used directly as the route name of the request.
	 */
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

	/**
	 * Prices goods without a contract context by delegating with a null contract.
	 */
	public void makeGoods(OcContractGoodsDomain contractGoodsDomain) {
		makeGoods(contractGoodsDomain, null);
	}

	/**
	 * Adds an extra price for goods that name a linked SKU number in memberContactPhone. The
	 * linked SKU needs a positive price whose difference from pricesetType, read as a number,
	 * truncates to zero (12.40 against "12" passes), and refweight must be positive. The extra is
	 * SKU price × (1 + both nvr offsets) × refweight when an nvr row matches, else SKU price ×
	 * refweight. Example: 10 × (1 + 0.1 + 0.05) × 2 = 23. Refweight is then multiplied by goodsNum
	 * whether or not a price was added.
	 */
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
			// nvr rows are matched on the contract's memberMname and the linked goods' spec.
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

	/**
	 * Works like makeGoodsRatePrices without the nvr factor. The extra is refweight × linked SKU
	 * price (2 × 10 = 20), and refweight is then multiplied by goodsNum.
	 */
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
	/**
	 * Raises the unit price by 13% when the buyer's quality type code is "1": 100 becomes 113.00.
	 */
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

	/**
	 * Computes money fields from quantity and prices; a null quantity or price becomes zero first.
	 * Bundle parts (gtype "3") follow the bundle rules below. All other goods get inmoney = price
	 * × quantity, e.g. 9.99 × 3 = 29.97. Reference money is refrice × quantity. No discount is
	 * applied, so money equals inmoney, and unit price is money ÷ quantity to two places when the
	 * quantity is nonzero. Appraise and refund flags are reset to 0.
	 */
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

			// With a positive add-on threshold ahnum, each unit above the threshold costs the unit
			// price on top of makeprice. Quantity 5, ahnum 3, price 10 and makeprice 20 give 40;
			// at or below the threshold the result is makeprice alone.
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
				// Without a threshold: quantity −1 gives −makeprice, a quantity equal to hangnum
				// gives one unit price, and any other quantity gives price × (quantity − hangnum),
				// e.g. 10 × (4 − 1) = 30.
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

		// Creates the contract shell from an order. Order fields are copied first, then
		// organisation-user fields over them; a copy failure, or a missing session or order, gives
		// null. Settlement and payment-mode defaults come from the contract type's settings.
		// Tenant, app, user and image come from the session and overwrite copied values. The
		// delivery code is a random string from RandomUtils.generateRandom(6, 2).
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
				// A type copied from the order wins over the argument. When both are blank, the
				// code of ContractType.CON is used.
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
		// Ensures the order has a package list before makePackageDomainList reads it.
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
		// When the order has no package list at all, creates one empty package carrying the
		// order's package mode (default "0"), cart ids and SKU ids, and stores the list on the
		// order. An existing list, even an empty one, is returned untouched.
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

	/**
	 * Single-goods version of makeOcShoppingDomainList; returns the first shopping entry, or null.
	 */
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

		// Puts a cart goods into a package of its shopping entry. The key joins, with "-", the
		// values of the packageMode properties (split on "|", null values left out) or else the
		// member code, followed by shopping code, buyer code, channel and tenant. Example: mode
		// "memberCode|warehouseCode" with values M1, W1, S1, B1, C1 and T1 gives
		// "M1-W1-S1-B1-C1-T1". A new key creates a package carrying a check bean from
		// getPmCheckBean; a known key adds the goods and updates the package totals.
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
			// Package money grows by quantity × price (2 × 15 adds 30). The first goods already
			// set the starting money in createShoppingpackgeByGoods.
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

    /***
     * 根据商品信息 生成购物车明细信息
     * @param ocShopping
     * @param ocShoppingGoodsDomain
     * @return OcShoppingpackgeDomain
     */
    private OcShoppingpackgeDomain createShoppingpackgeByGoods(OcShoppingDomain ocShopping, OcShoppingGoodsDomain ocShoppingGoodsDomain) {
	// Creates package totals from one goods. Properties come from the goods, then from the
	// shopping entry over them, and copy errors are ignored. Quantity and weight are the goods'
	// own; money is quantity × price and reference money is quantity × reference price, with null
	// prices set to zero on the goods.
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
	// Finds or creates the shopping entry for a goods. The key joins the values of the
	// "|"-separated grouping properties, or else the member code, with buyer code, channel, tenant
	// and shopping type; the shopping type is the goods' own, or its goods type when blank. A new
	// entry gets the shopping type and passes its shopping code to the goods; an existing entry
	// adds quantity, weight, money and reference money. Null inputs give null.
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
	// Builds a shopping entry from one goods, with totals for that goods alone. The shopping type
	// defaults to the goods type when blank.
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
	// Collects a nested map. The first entry uses the part after ":" in keys[start]; following
	// keys without ":" are added with their values; the next key containing ":" ends the map.
	// Example: keys a, b:c, d, e:f from start 1 give {c, d}.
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

    /**
     * Values of these types go into query maps directly; any other object is stored as JSON.
     */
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
	// Pairs a comma-separated key list with the values, in order, into a query map. A key "x:y"
	// starts a nested map stored as JSON under x, and after the first such key, plain keys are
	// left to that nested map. Null values are left out, so ("skuNo,goodsType", "N1", null) gives
	// only skuNo. There must be at least as many values as keys. Blank keys give an empty
	// immutable map.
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
	// Resolves a SKU from the goods bean (by id, else code, else SKU number) and turns it into a
	// cart goods, repriced when type is "order". The SKU needs dataOpbillstate 1 and stock for the
	// quantity, and, except for one fixed tenant, the remainder must be a whole number: stock 10
	// with quantity 2.5 throws. Missing resource goods returns null. A failure while filling the
	// goods throws the generic goods-information message.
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
		// The lookup by SKU number filters by category, channel and tenant; goodsType is passed as
		// null and so is left out of the query.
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
	// Called with a gift code and no gift user code, so this only clears the SKU's gift allowance
	// fields.
	makeSkuByGt(rsSkuReDomain,goodsBean.getGiftCode(),null,goodsBean.getShoppingType());

	BigDecimal supplyNum = null;
	BigDecimal goodsNum = null;
	// For one fixed tenant with warehouse "hangzhou", short stock is replaced with 100 and the
	// quantity with 50 just for the next check, then both are restored. Example: stock 2 and
	// quantity 5 pass the check and end as 2 and 5 again.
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
	    // For orders, the SKU gets the requested quantity and weight and is repriced for the
	    // session's member through getSkuMemPriceReBean, whose result replaces the SKU object.
	    rsSkuReDomain.setGoodsCamount(goodsBean.getGoodsNum());//数量
	    rsSkuReDomain.setGoodsCweight(goodsBean.getGoodsWeght());//重量
	    rsSkuReDomain = rsSkuService.getSkuMemPriceReBean(rsSkuReDomain, userSession, rsSkuReDomain.getChannelCode(), rsSkuReDomain.getTenantCode());//重新计价
	}

	OcShoppingGoodsDomain ocShoppingGoodsDomain = new OcShoppingGoodsDomain();
	try {
	    // A blank goods class becomes null, so the not-null copy below keeps the class taken from
	    // the resource goods.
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
	    // A price from the bean replaces the computed price only when it is positive.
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
	    // Without a shopping type, the goods type left-padded with "0" to two characters is used;
	    // for example, "8" becomes "08".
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
	
	/**
	 * Groups goods beans into shopping entries and their packages. The grouping property lists
	 * come from "DdFalgSetting-key" for the tenant, with a fixed fallback key. For each bean, the
	 * method builds the cart goods, finds or creates its shopping entry, then its package; if any
	 * step yields null, the whole result is null. Entries keep the order in which they were first
	 * seen.
	 */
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


    /**
     * Wraps getShoppingGroupby and then stamps the entry with type, price type, member and buyer
     * fields from this goods and bean. Every goods in the group overwrites them, so the last one
     * decides. Price type defaults to goodsPro, or "0", padded to two characters, e.g. "00".
     */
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
        // Copies one shopping entry into the reply type and runs makePm on it; a copy failure
        // returns null.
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



	/**
	 * List version of queryToContractDomain: a single copy failure makes the whole result null.
	 */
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


    /**
     * Merges package entries that share a package code, keeping the first entry's position in the
     * output. Each goods takes the promotion code of the package it arrived in, and amounts
     * default to zero. Later duplicates add their amounts and goods and gift lists into the first
     * entry and fill its blank discount texts; warehouse and buyer take the latest values. Each
     * promoted entry adds a PmCalcBean. Example: two "P1" entries with discounts 5 and 3 give one
     * entry with 8.
     */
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

	

	/**
	 * Runs the remote promotion check and falls back to the input when it returns nothing. For
	 * each shopping entry it then merges packages, recomputes goods money as the sum of each
	 * goods' price × quantity, and adds goods quantity and weight onto the entry's existing
	 * totals. For type "08", a goods with a gift user code takes the gift relation's baseprice as
	 * its price before the money is summed. Example: prices 10 and 5 with quantities 2 and 1 give
	 * 25.
	 */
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
	/**
	 * Delegates to the promotion engine for the user's coupons that apply to these goods.
	 */
	public List<PmUserCouponReDomain> queryUserCon(List<PmContractGoodsDomain> pmContractGoodsDomainList,final PmCheckBean pmCheckBean){
		return pmPromotionEngineService.queryUserCon(pmContractGoodsDomainList,pmCheckBean);
		
	}

    /**
     * 创建订单 如果报错 记录错误log 返回错误信息
     */
    public HtmlJsonReBean createOcOrderRule(List<OrderDomain> orderDomainList, String contractType, UserSession userSession, String proappCode, String oauthEnvCode, OrgUserBean orgUserBean,
            String contractProperty, String memberBcode) {
        // Alternative order creation that records errors and returns their message. Unlike
        // createOcOrder, it does not call makeaddress, checkShowShoppingDomainList,
        // checkTginfoConfiguration or the external stock check. It builds a new check bean per
        // order from the first order's promotion channel and uses the last one for checkBtachPm.
        // Contracts without an area name take the brand name. Submission and the result map follow
        // createOcOrder.
        if (!ListUtil.isEmpty(orderDomainList) && null != userSession) {
            List<OcContractDomain> ocContractDomainList = new ArrayList<OcContractDomain>();
            List<Integer> shoppingGoodsIdList = new ArrayList<>();
            String tenantCode = userSession.getTenantCode();
            String msg = null;
            PmCheckBean pmCheckBean = null;
            for (OrderDomain orderDomain : orderDomainList) {
                // # 订单列表 参数传递的Sku 解析成 合同对象
                OcContractDomain contractDomain;
                try {
                    contractDomain = makeContractDomain(orderDomain, contractType, userSession, proappCode, orgUserBean);
                    if (null == contractDomain) {
                        logger.error(CODE + ".createOcOrder.contractDomain");
                        return new HtmlJsonReBean(CODE + ".saveContract.contractDomain");
                    }
                    if (StringUtils.isNotBlank(contractProperty)) {
                        contractDomain.setContractProperty(contractProperty);
                    }
                    if (StringUtils.isBlank(contractDomain.getContractProperty())) {
                        contractDomain.setContractProperty("0");
                    }
                    pmCheckBean = getPmCheckBean(orderDomainList.get(0).getPmChannelCode(), proappCode, tenantCode, contractDomain.getMemberBcode(), contractDomain.getMemberBname(), contractDomain.getUserName(),
                            contractDomain.getContractPmode());
                    pmCheckBean.setLogisMoney(contractDomain.getGoodsLogmoney());
                    contractDomain.setPackageList(makePackageDomainList(orderDomain.getPackageList(), contractDomain, shoppingGoodsIdList, orderDomain.getGiftSkuIdList(),oauthEnvCode,pmCheckBean));
                } catch (Exception e) {
                    logger.error(CODE + ".createOcOrder.ex", e);
                    return new HtmlJsonReBean(CODE + ".saveContract.ex", e.getMessage());
                }
                msg = checkOrder(contractDomain);
                if (StringUtils.isNotBlank(msg)) {
                    return new HtmlJsonReBean(CODE + ".saveContract.checkOrder", msg);
                }
                HtmlJsonReBean htmlJsonReBean = calculateContract(contractDomain);
                if (null != htmlJsonReBean && htmlJsonReBean.isSuccess()) {
                    if (StringUtils.isBlank(contractDomain.getAreaName())) {
                        contractDomain.setAreaName(contractDomain.getMemberMname());
                    }
                    ocContractDomainList.add(contractDomain);
                } else {
                    return htmlJsonReBean;
                }
            }

            //各种东西都给你试算了  发送请求之前校验下
            try {
                checkBtachPm(ocContractDomainList,pmCheckBean,ocContractDomainList.get(0));
            }catch (Exception e){
                logger.error(CODE + ".saveContract.checkBtachPm.e", e);
                return new HtmlJsonReBean(CODE + ".saveContract.checkBtachPm", e.getMessage());
            }
            //校验
            msg = checkSaleminnumAndSalequota(ocContractDomainList,userSession);
            if (StringUtils.isNotBlank(msg)) {
                return new HtmlJsonReBean(CODE + ".saveContract.checkSaleminnumAndSalequota", msg);
            }
            HtmlJsonReBean htmlJsonReBean = null;
            Map<String, String> result = new HashMap<>();
            if (ocContractDomainList.size() > 1) {
                htmlJsonReBean = sendBatchContractByDel(ocContractDomainList, shoppingGoodsIdList);
                if (null != htmlJsonReBean && htmlJsonReBean.isSuccess() && null != htmlJsonReBean.getDataObj()) {
                    result.put("contractBbillcode", htmlJsonReBean.getDataObj().toString());
                }
            } else {
                htmlJsonReBean = sendContractByDel(ocContractDomainList.get(0),shoppingGoodsIdList);
                if (null != htmlJsonReBean && htmlJsonReBean.isSuccess() && null != htmlJsonReBean.getDataObj()) {
                    result.put("contractBillcode", htmlJsonReBean.getDataObj().toString());
                }
            }
            htmlJsonReBean.setDataObj(result);
            return htmlJsonReBean;
        } else {
            logger.error(CODE + ".createOcOrder", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
    }




    /**
     * Reprices a goods from its saved contract, which is looked up by tenant and bill code; if
     * none is found, it throws. For one fixed tenant, payment mode "2" multiplies the price by 1
     * plus both nvr offsets (20 × 1.15 = 23) and, for area code "bom", runs makeGoodsRatePrices.
     * Other payment modes run makeGoodsPrices for "bom". Contract type "00" then applies
     * domesticPrice.
     */
    public void makeNvrPrice(OcContractGoodsDomain contractGoodsDomain) throws Exception {
        Map<String, Object> param = new HashMap<>();
        param.put("tenantCode", contractGoodsDomain.getTenantCode());
        param.put("contractBillcode", contractGoodsDomain.getContractBillcode());
        PostParamMap<String, Object> pmap = new PostParamMap("oc.contract.queryContractPage");
        pmap.putParamToJson("map", param);
        SupQueryResult<OcContractReDomain> ocContractDomainSup = htmlIBaseService.sendReSupObject(pmap, OcContractReDomain.class);
        if (null != ocContractDomainSup && !ListUtil.isEmpty(ocContractDomainSup.getList())) {
            OcContractReDomain ocContractDomain = ocContractDomainSup.getList().get(0);
            if (ocContractDomain != null && "2020050600004084".equals(contractGoodsDomain.getTenantCode()) && "2".equals(ocContractDomain.getContractPmode())) {
                Map<String, Object> paramMap = new HashMap<>();
                paramMap.put("tenantCode", contractGoodsDomain.getTenantCode());
                paramMap.put("bomCode", ocContractDomain.getMemberMname());
                paramMap.put("bomCode1", contractGoodsDomain.getGoodsSpec());
                List<OcNvrReDomain> list = ocNvrService.querynvrPage(paramMap).getList();
                if (ListUtil.isNotEmpty(list)) {
                    OcNvrReDomain domain = list.get(0);
                    BigDecimal calculate = BigDecimal.ONE;
                    if (StringUtils.isNotBlank(domain.getOcBatchlistOp())) {
                        calculate = calculate.add(new BigDecimal(domain.getOcBatchlistOp()));
                    }
                    if (StringUtils.isNotBlank(domain.getOcBatchlistOp1())) {
                        calculate = calculate.add(new BigDecimal(domain.getOcBatchlistOp1()));
                    }
                    contractGoodsDomain.setPricesetNprice(contractGoodsDomain.getPricesetNprice().multiply(calculate));
                }
                if ("bom".equals(contractGoodsDomain.getAreaCode())) {
                    makeGoodsRatePrices(contractGoodsDomain, ocContractDomain);
                }
            } else if (ocContractDomain != null && "2020050600004084".equals(contractGoodsDomain.getTenantCode()) && !"2".equals(ocContractDomain.getContractPmode())) {
                logger.error("contractGoodsDomain====+" + JsonUtil.buildNormalBinder().toJson(contractGoodsDomain));
                if ("bom".equals(contractGoodsDomain.getAreaCode())) {
                    makeGoodsPrices(contractGoodsDomain, ocContractDomain);
                }
            }
            if (ocContractDomain != null && "2020050600004084".equals(contractGoodsDomain.getTenantCode()) && "00".equals(ocContractDomain.getContractType())) {
                domesticPrice(contractGoodsDomain, ocContractDomain);
            }
        } else {
            throw new Exception("订单信息有误！");
        }
    }

    /**
     * Moves SKU stock by the change in quantity and returns null on success or an error bean on
     * failure. Warehouse "hangzhou" is skipped. Without an earlier record, the change is the full
     * quantity. A positive change is deducted after a stock check (stock 10, new 7, old 3 gives
     * 6). Otherwise the absolute change is added back (new 3, old 5 adds 2), and a change whose
     * integer part is zero adds the full quantity.
     */
    public HtmlJsonReBean makeGoodsNum(OcContractGoodsDomain ocContractGoodsDomain, OcContractGoodsReDomain ocContractGoodsReDomain) {
        if ("hangzhou".equals(ocContractGoodsDomain.getWarehouseCode())) {
            logger.error("warehouseCode" + ocContractGoodsDomain.getWarehouseCode());
            return null;
        } else {
            BigDecimal goodsNum = new BigDecimal("0");
            goodsNum = ocContractGoodsDomain.getGoodsNum();
            if (null != ocContractGoodsReDomain) {
                goodsNum = (ocContractGoodsDomain.getGoodsNum()).subtract(ocContractGoodsReDomain.getGoodsNum());
            }
            Map<String, Object> map = new HashMap<>();
            map.put("skuCode", ocContractGoodsDomain.getSkuCode());
            map.put("tenantCode", ocContractGoodsDomain.getTenantCode());
            RsSkuReDomain rsSkuReDomain = rsSkuService.getSkuByCode(map);
            HtmlJsonReBean htmlJsonReBean = new HtmlJsonReBean();
            if (goodsNum.intValue() > 0) {
                RsSkuDomain rsSkuDomain = new RsSkuDomain();
                //库存够不够
                if (((rsSkuReDomain.getGoodsSupplynum()).subtract(goodsNum)).intValue() < 0) {
                    logger.error("goodsSupplynum-goodsNum" + (((rsSkuReDomain.getGoodsSupplynum()).subtract(goodsNum)).intValue()));
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品库存不足");
                }
                rsSkuDomain.setSkuId(rsSkuReDomain.getSkuId());
                rsSkuDomain.setGoodsSupplynum((rsSkuReDomain.getGoodsSupplynum()).subtract(goodsNum));
                logger.error("rsSkuDomain.getGoodsSupplynum()" + rsSkuDomain.getGoodsSupplynum());
                //表里跟着改
                htmlJsonReBean = UpdateSkuNumTo(rsSkuDomain);
                if (null != htmlJsonReBean && StringUtils.isNotBlank(htmlJsonReBean.getMsg())) {
                    return htmlJsonReBean;
                }
            } else {
                RsSkuDomain rsSkuDomain = new RsSkuDomain();
                rsSkuDomain.setSkuId(rsSkuReDomain.getSkuId());
                rsSkuDomain.setGoodsSupplynum((rsSkuReDomain.getGoodsSupplynum()).add(goodsNum.abs()));
                if (goodsNum.intValue() == 0) {
                    rsSkuDomain.setGoodsSupplynum((rsSkuReDomain.getGoodsSupplynum()).add(ocContractGoodsDomain.getGoodsNum()));
                }
                logger.error("rsSkuDomain.getGoodsSupplynum()--" + rsSkuDomain.getGoodsSupplynum());
                //表里跟着改
                htmlJsonReBean = UpdateSkuNumTo(rsSkuDomain);
                if (null != htmlJsonReBean && StringUtils.isNotBlank(htmlJsonReBean.getMsg())) {
                    return htmlJsonReBean;
                }
            }
            logger.error("over---");
        }
        return null;
    }


    /**
     * Returns the channel asprice of the SKU through ocRefundService, or zero when the input is
     * null or no channel SKU is found.
     */
    public BigDecimal getPricesetAsprice(RsSkuDomain rsSkuDomain){
        BigDecimal pricesetAsprice = BigDecimal.ZERO;
        if(null == rsSkuDomain){
            return pricesetAsprice;
        }
        //选取渠道价
        cn.com.qj.bff.domain.oc.RsSkuReDomain channelSkuBySkuNo = ocRefundService.getChannelSkuBySkuNo(rsSkuDomain.getSkuNo(), rsSkuDomain.getMemberCode(), rsSkuDomain.getMemberCcode(), rsSkuDomain.getChannelCode(), rsSkuDomain.getTenantCode());

        if (null != channelSkuBySkuNo) {
            pricesetAsprice = channelSkuBySkuNo.getPricesetAsprice();
        }
        return pricesetAsprice;
    }

    /**
     * Writes one SKU's new stock through updateSkuList. A sysRecode other than "success" gives an
     * error bean; success gives null.
     */
    public HtmlJsonReBean UpdateSkuNumTo(RsSkuDomain rsSkuDomain) {
        List<RsSkuDomain> list = new ArrayList<>();
        List<Integer> idList = new ArrayList<>();
        list.add(rsSkuDomain);
        idList.add(rsSkuDomain.getSkuId());
        if (ListUtil.isNotEmpty(list)) {
            HtmlJsonReBean htmlJsonReBean = rsSkuService.updateSkuList(list);
            //数据库修改失败 返回错误
            if (!"success".equals(htmlJsonReBean.getSysRecode())) {
                logger.error(CODE + "makeGoodsNum", "修改库存失败");

                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "修改库存失败");
            }
        }
        return null;
    }


    public static void main(String[] args) {
         OcContractDomain ocContractDomain=new OcContractDomain();
       if(ocContractDomain.isFreeFlag()){
           ocContractDomain.setFreeFlag(true);
       }
        System.out.println("111");

    }
}
