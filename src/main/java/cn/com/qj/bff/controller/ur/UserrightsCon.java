/*
 * Spring MVC controller under /web/ur/userrights that serves JSON endpoints for user-rights rules,
 * the goods bound to them, the objects they apply to, and an order-pricing flow. Most handlers
 * stamp the request's tenant code onto incoming domains and delegate to UrUserrightsService. Query
 * handlers build a parameter map with assemMapParam and add order and fuzzy flags before querying.
 * The two batch save handlers replace data: they delete every existing row of the first item's
 * userrightsCode and then save the new list. getTotalDiscountPrice parses contracts from JSON and
 * runs them through calculate, which uses OcShoppingService to flatten goods, apply promotions and
 * build SKU prices, before passing the SKUs to the rights service; commitOrder hands parsed SKUs
 * straight to the service.
 */
package cn.com.qj.bff.controller.ur;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.dd.DdFalgSettingReDomain;
import cn.com.qj.bff.domain.oc.ContractSettlType;
import cn.com.qj.bff.domain.oc.OcContractDomain;
import cn.com.qj.bff.domain.oc.OcContractGoodsDomain;
import cn.com.qj.bff.domain.oc.OcContractSettlDomain;
import cn.com.qj.bff.domain.pm.PmCheckBean;
import cn.com.qj.bff.domain.pm.PmInfoBean;
import cn.com.qj.bff.domain.rs.RsSkuDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.domain.ur.UrOrderUserDomain;
import cn.com.qj.bff.domain.ur.UrUserrightsDomain;
import cn.com.qj.bff.domain.ur.UrUserrightsGoodsDomain;
import cn.com.qj.bff.domain.ur.UrUserrightsGoodsReDomain;
import cn.com.qj.bff.domain.ur.UrUserrightsListDomain;
import cn.com.qj.bff.domain.ur.UrUserrightsListReDomain;
import cn.com.qj.bff.domain.ur.UrUserrightsReDomain;
import cn.com.qj.bff.service.dd.DdFalgSettingService;
import cn.com.qj.bff.service.oc.OcShoppingService;
import cn.com.qj.bff.service.rs.RsSkuService;
import cn.com.qj.bff.service.ur.UrUserrightsService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;
import com.talvibex.laser.service.tool.util.JsonUtil;
import com.talvibex.laser.service.tool.util.ListUtil;
import com.talvibex.laser.service.tool.util.StringUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/web/ur/userrights", name = "用户权益设置")
public class UserrightsCon extends SpringmvcController {
    /**
     * Prefix for every log key this controller writes, joined with the method name, for example
     * ur.userrights.con.saveUserrights.
     */
    private static String CODE = "ur.userrights.con";

    @Override
    protected String getContext() {
        // Context name handed to the SpringmvcController base class.
        return "userrights";
    }

    /**
     * Owns all user-rights persistence plus the discount and order-commit logic that the handlers
     * here delegate to.
     */
    @Autowired
    private UrUserrightsService urUserrightsService;

    /**
     * Used only to read member-grade flag settings in queryMemberGradeByQY.
     */
    @Autowired
    private DdFalgSettingService ddFalgSettingService;

    /**
     * Looks up SKUs by the goods type and opcode stored on each rights-goods row.
     */
    @Autowired
    private RsSkuService rsSkuService;

    /**
     * Supplies the promotion check bean and the goods flattening, promotion and pricing helpers
     * that calculate chains together.
     */
    @Autowired
    private OcShoppingService ocShoppingService;

    /**
     * Variant of saveUserrights that also takes the validity window as two strings, which are
     * parsed into userruleStart and userruleEnd before the save.
     */
    @RequestMapping(value = "saveUserrightsToJson.json", name = "增加用户权益设置")
    @ResponseBody
    public HtmlJsonReBean saveUserrightsJson(HttpServletRequest request, UrUserrightsDomain urUserrightsDomain, String startDate, String endDate) {
        // A new formatter is built per call because SimpleDateFormat keeps mutable parse state and
        // the Spring controller instance is shared across requests.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date stDate = formatter.parse(startDate);
            Date enDate = formatter.parse(endDate);

            urUserrightsDomain.setUserruleStart(stDate);
            urUserrightsDomain.setUserruleEnd(enDate);
        } catch (ParseException e) {
            logger.error(CODE + ".saveUserrightsJson", e);
            // Both strings must match yyyy-MM-dd HH:mm:ss; if either fails to parse, an error bean
            // is returned and nothing is saved.
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"date format error");
        }
        if (null == urUserrightsDomain) {
            logger.error(CODE + ".saveUserrights", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
//      获取租户编码
        urUserrightsDomain.setTenantCode(this.getTenantCode(request));
        // The tenant code set just above comes from the request, so any tenantCode bound from
        // client parameters is replaced before the service saves.
        return urUserrightsService.saveUserrights(urUserrightsDomain);
    }

    /**
     * Plain save with no date parsing; the domain is bound directly from request parameters.
     */
    @RequestMapping(value = "saveUserrights.json", name = "增加用户权益设置")
    @ResponseBody
    public HtmlJsonReBean saveUserrights(HttpServletRequest request,UrUserrightsDomain urUserrightsDomain) {
        if (null == urUserrightsDomain) {
            logger.error(CODE + ".saveUserrights", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
//      获取租户编码
        urUserrightsDomain.setTenantCode(this.getTenantCode(request));
        return urUserrightsService.saveUserrights(urUserrightsDomain);
    }

    /**
     * Same tenant stamping as the save handlers, followed by an update through the service.
     */
    @RequestMapping(value = "updateUserrights.json", name = "更新用户权益设置")
    @ResponseBody
    public HtmlJsonReBean updateUserrights(HttpServletRequest request, UrUserrightsDomain urUserrightsDomain) {
        if (null == urUserrightsDomain) {
            logger.error(CODE + ".updateUserrights", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
//      获取租户编码
        urUserrightsDomain.setTenantCode(this.getTenantCode(request));
        return urUserrightsService.updateUserrights(urUserrightsDomain);
    }

    /**
     * Returns one page of rights rules, each one enriched with its applicable-object list.
     */
    @RequestMapping(value = "queryUserrightsPage.json", name = "查询用户权益设置分页列表")
    @ResponseBody
    public SupQueryResult<UrUserrightsReDomain> queryUserrightsPage(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if(null != param){
            // order and fuzzy are added only when assemMapParam produced a map, and they are
            // passed through to the service query.
            param.put("order",true);
            param.put("fuzzy",true);
        }
        SupQueryResult<UrUserrightsReDomain> urUserrightsReDomainSupQueryResult = urUserrightsService.queryUserrightsPage(param);
        if (ListUtil.isNotEmpty(urUserrightsReDomainSupQueryResult.getList())){
            // The map is reused across rows, but both of its keys are overwritten on each
            // iteration, so no value carries over from one rule to the next.
            Map<String,Object> ugMap = new HashMap<>();
            for (UrUserrightsReDomain urUserrightsReDomain : urUserrightsReDomainSupQueryResult.getList()){
                ugMap.put("userrightsCode",urUserrightsReDomain.getUserrightsCode());
                ugMap.put("tenantCode",urUserrightsReDomain.getTenantCode());
                // Each rule costs one extra list query keyed by userrightsCode and tenantCode, so
                // a page of 10 rules makes 11 service calls.
                SupQueryResult<UrUserrightsListReDomain> urUserrightsList = urUserrightsService.queryUserrightsListPage(ugMap);
                urUserrightsReDomain.setUrUserrightsListReDomainList(urUserrightsList.getList());

            }
        }
        return urUserrightsReDomainSupQueryResult;
    }

    @RequestMapping(value = "updateUserrightsState.json", name = "启用用户权益设置")
    @ResponseBody
    public HtmlJsonReBean updateUserrightsState(String userrightsId) {
        if (StringUtils.isBlank(userrightsId)) {
            logger.error(CODE + ".updateUserrightsState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        // Enable and stop call the same service method with the two state arguments swapped:
        // enable passes 0 then -1, stop passes -1 then 0. A non-numeric id makes Integer.valueOf
        // throw NumberFormatException.
        return urUserrightsService.updateUserrightsState(Integer.valueOf(userrightsId), 0, -1);
    }

    @RequestMapping(value = "stoppedUserrightsState.json", name = "停用用户权益设置")
    @ResponseBody
    public HtmlJsonReBean stoppedUserrightsState(String userrightsId) {
        if (StringUtils.isBlank(userrightsId)) {
            logger.error(CODE + ".stoppedUserrightsState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        // Mirror of updateUserrightsState, with the state pair reversed.
        return urUserrightsService.updateUserrightsState(Integer.valueOf(userrightsId), -1,0);
    }

    /**
     * Resolves the goods bound to rights rules into SKUs. It returns null when no rows match;
     * otherwise it returns a list with at most one SKU per row.
     */
    @RequestMapping(value = "queryUserrightsGoodsPage.json", name = "查询用户权益对应商品分页列表")
    @ResponseBody
    public List<RsSkuReDomain> queryUserrightsGoodsPage(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if(null != param){
            param.put("order",true);
            param.put("fuzzy",true);
        }
        SupQueryResult<UrUserrightsGoodsReDomain> userrightsGoodsList = urUserrightsService.queryUserrightsGoodsPage(param);
        if(null != userrightsGoodsList && userrightsGoodsList.getList().size() > 0){
            List<RsSkuReDomain> rsSkuList = new ArrayList<RsSkuReDomain>();
            for (UrUserrightsGoodsReDomain urUserrightsGoodsReDomain : userrightsGoodsList.getList()){
                Map<String,Object> skuMap = new HashMap<>();
                // The row's goods type is used as the query field name and its opcode as the
                // value, so the type decides which SKU field is matched.
                skuMap.put(urUserrightsGoodsReDomain.getUserrightsGoodsType(),urUserrightsGoodsReDomain.getUserrightsGoodsOpcode());
                skuMap.put("tenantCode",getTenantCode(request));
                SupQueryResult<RsSkuReDomain> skuList = rsSkuService.querySkuPage(skuMap);
                // Only the first SKU of each lookup is kept. Rows whose lookup finds nothing are
                // left out, so the result can be shorter than the list of rows.
                if (null != skuList && skuList.getList().size() > 0){
                    rsSkuList.add(skuList.getList().get(0));
                }
            }
            return rsSkuList;
        }
        return null;
    }

    /**
     * Unlike queryUserrightsGoodsPage, this returns the raw rights-goods rows without resolving
     * them into SKUs.
     */
    @RequestMapping(value = "queryUserrightsGoodsPageByMemberGrade.json", name = "查询用户权益适用对象分页列表")
    @ResponseBody
    public SupQueryResult<UrUserrightsGoodsReDomain> queryUserrightsGoodsPageByMemberGrade(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if(null != param){
            param.put("order",true);
            param.put("fuzzy",true);
        }
        return urUserrightsService.queryUserrightsGoodsPage(param);
    }

    @RequestMapping(value = "queryMemberGradeByQY.json", name = "查询会员等级")
    @ResponseBody
    public List<DdFalgSettingReDomain> queryMemberGradeByQY(HttpServletRequest request) {
        // Reads the tenant's member grades from flag settings with scope memberScope and type
        // memberGrade. It returns null when the service gives back no result, and otherwise
        // returns the result's rows.
        String tenantCode = getTenantCode(request);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("flagSettingScope", "memberScope");
        map.put("flagSettingType", "memberGrade");
        map.put("tenantCode", tenantCode);
        SupQueryResult<DdFalgSettingReDomain> qlist = ddFalgSettingService.queryFalgSettingPage(map);
        if (qlist == null) {
            return null;
        }
        return qlist.getRows();
    }



    /**
     * Replaces the goods of one rights rule. paramStr is a JSON array of UrUserrightsGoodsDomain,
     * and the userrightsCode of its first element picks the rule.
     */
    @RequestMapping(value = "saveUserrightsGoodsBatch.json", name = "批量添加用户权益对应商品")
    @ResponseBody
    public HtmlJsonReBean saveUserrightsGoodsBatch(HttpServletRequest request,String paramStr) {
        if (StringUtils.isBlank(paramStr)) {
            logger.error(CODE + ".saveUserrightsGoodsBatch", "paramStr is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        String tenantCode = getTenantCode(request);
        List<UrUserrightsGoodsDomain> userrightsGoodsList = JsonUtil.buildNormalBinder().getJsonToList(paramStr,UrUserrightsGoodsDomain.class);
        // Precondition: the array holds at least one element, since get(0) reads the first one to
        // find the rule.
        UrUserrightsGoodsDomain userrightsGoodsDomain = userrightsGoodsList.get(0);
        Map<String,Object> ugMap = new HashMap<>();
        ugMap.put("userrightsCode",userrightsGoodsDomain.getUserrightsCode());
        ugMap.put("tenantCode",tenantCode);
        SupQueryResult<UrUserrightsGoodsReDomain> urUserrightsGoodsList = urUserrightsService.queryUserrightsGoodsPage(ugMap);
        //删除已添加过权益的规则
        if(null != urUserrightsGoodsList && urUserrightsGoodsList.getList().size() > 0){
            // Every existing goods row of that rule is deleted one by one before the new list is
            // saved, so the request replaces the previous set instead of adding to it.
            for (UrUserrightsGoodsReDomain userrightsGoods : urUserrightsGoodsList.getList()){
                urUserrightsService.deleteUserrightsGoods(userrightsGoods.getUserrightsGoodsId());
            }
        }
        // Each new row is stamped with the request tenant, not only the first one.
        for (UrUserrightsGoodsDomain urUserrightsGoodsDomain : userrightsGoodsList){
            urUserrightsGoodsDomain.setTenantCode(tenantCode);
        }
        return urUserrightsService.saveUserrightsGoodsBatch(userrightsGoodsList);
    }

    /**
     * Replaces the applicable objects of a rights rule from a JSON array of
     * UrUserrightsListDomain, and refuses the request when the first item's object is already set
     * in the tenant.
     */
    @RequestMapping(value = "saveUserrightsList.json", name = "添加设置适用对象")
    @ResponseBody
    public HtmlJsonReBean saveUserrightsList(HttpServletRequest request,String params) {
        if (StringUtils.isBlank(params)) {
            logger.error(CODE + ".saveUserrightsList", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        List<UrUserrightsListDomain> userrightsList = JsonUtil.buildNormalBinder().getJsonToList(params,UrUserrightsListDomain.class);
        String tenantCode = getTenantCode(request);
        UrUserrightsListDomain rightsList = userrightsList.get(0);
        Map<String,Object> ugMap1 = new HashMap<>();

        //根据类型不同，名称编码判断每个类型是否重复
        ugMap1.put("userrightsListOpname",rightsList.getUserrightsListOpname());
        ugMap1.put("tenantCode",tenantCode);
        ugMap1.put("userrightsListOpcode",rightsList.getUserrightsListOpcode());
        // The duplicate check uses only the first element's opname and opcode and searches every
        // rule of the tenant, not just this one. A match returns the error before anything is
        // deleted.
        SupQueryResult<UrUserrightsListReDomain> urUserrightsList1 = urUserrightsService.queryUserrightsListPage(ugMap1);
        if (ListUtil.isNotEmpty(urUserrightsList1.getList())){
           return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"该会员等级已经设置");
        }

        Map<String,Object> ugMap = new HashMap<>();
        ugMap.put("userrightsCode",rightsList.getUserrightsCode());
        ugMap.put("tenantCode",tenantCode);
        // If there is no duplicate, every existing object row of the first element's rule is
        // deleted by its list code, so the save replaces the set instead of appending to it.
        SupQueryResult<UrUserrightsListReDomain> urUserrightsList = urUserrightsService.queryUserrightsListPage(ugMap);

        //删除已添加过权益的规则
        if(null != urUserrightsList && urUserrightsList.getList().size() > 0){
            for (UrUserrightsListReDomain userrightsList1 : urUserrightsList.getList()){
                urUserrightsService.deleteUserrightsListByCode(tenantCode,userrightsList1.getUserrightsListCode());
            }
        }


        // The tenant code is stamped on every element before the batch save.
        for (UrUserrightsListDomain urUserrightsListDomain : userrightsList){
            urUserrightsListDomain.setTenantCode(tenantCode);
        }
        return urUserrightsService.saveUserrightsListBatch(userrightsList);
    }

    @RequestMapping(value = "updateUserrightsList.json", name = "修改设置适用对象")
    @ResponseBody
    public HtmlJsonReBean updateUserrightsList(UrUserrightsListDomain urUserrightsListDomain) {
        if (null == urUserrightsListDomain) {
            logger.error(CODE + ".updateUserrightsList", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        return urUserrightsService.updateUserrightsList(urUserrightsListDomain);
    }

    @RequestMapping(value = "queryUserrightsListPage.json", name = "查询设置适用对象")
    @ResponseBody
    public SupQueryResult<UrUserrightsListReDomain> queryUserrightsListPage(HttpServletRequest request) {
        // Passes the request parameters with order and fuzzy added straight to the list query,
        // without further enrichment.
        Map<String, Object> param = assemMapParam(request);
        if(null != param){
            param.put("order",true);
            param.put("fuzzy",true);
        }
        return urUserrightsService.queryUserrightsListPage(param);
    }
    @RequestMapping(value = "deleteUserrights.json", name = "删除用户权益设置")
    @ResponseBody
    public HtmlJsonReBean deleteUserrights(Integer userrightsId) {
        if (StringUtils.isBlank(userrightsId)) {
            logger.error(CODE + ".deleteUserrights", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        return urUserrightsService.deleteUserrights(userrightsId);
    }

    @RequestMapping(value = "getUserrights.json", name = "获取用户权益设置信息")
    @ResponseBody
    public UrUserrightsReDomain getUserrights(Integer userrightsId) {
        if (StringUtils.isBlank(userrightsId)) {
            logger.error(CODE + ".getUserrights", "param is null");
            return null;
        }
        return urUserrightsService.getUserrights(userrightsId);
    }

    /**
     * 计算商品集合的优惠后总价
     */
    @RequestMapping(value = "getTotalDiscountPrice.json", name = "用户权益差价计算")
    @ResponseBody
    public HtmlJsonReBean getTotalDiscountPrice(HttpServletRequest request, String rsSkuListStr, BigDecimal goodsPmoney) {

        logger.error(CODE + ".getTotalDiscountPrice", rsSkuListStr);

        if (StringUtils.isBlank(rsSkuListStr)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "param rsSkuListStr is null");
        }
        // A user session is required. Its user pcode, together with the request tenant, identifies
        // the buyer passed to the service as UrOrderUserDomain.
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".getTotalDiscountPrice.userSession", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        String userinfoCode = userSession.getUserPcode();
        String tenantCode = this.getTenantCode(request);
        if (StringUtils.isBlank(userinfoCode) || StringUtils.isBlank(tenantCode)) {
            logger.error(CODE + ".getTotalDiscountPrice.userinfoCode", "userinfoCode is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UrOrderUserDomain urOrderUserDomain = new UrOrderUserDomain();
        urOrderUserDomain.setUserCode(userinfoCode);
        urOrderUserDomain.setTenantCode(tenantCode);

        HtmlJsonReBean htmlJsonReBean = new HtmlJsonReBean();

        // Any exception from JSON parsing, calculation or the service call is logged and turned
        // into a generic error bean with message null.
        try {
            //解析转对象
            List<OcContractDomain> ocContractDomainList = JsonUtil.buildNormalBinder().getJsonToList(rsSkuListStr, OcContractDomain.class);
            if (ListUtil.isEmpty(ocContractDomainList)) {
                logger.error(CODE + ".getTotalDiscountPrice.ocContractDomainList", rsSkuListStr);
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
            }
            List<RsSkuDomain> rsSkuList = null;
            // The promotion check bean is built from the request channel, app code and tenant plus
            // session user data. It uses the payment mode of the first contract only, even when
            // several contracts are sent.
            rsSkuList = calculate(ocContractDomainList, ocShoppingService.getPmCheckBean(getPmChannel(request), getProappCode(request), getTenantCode(request),
                    userSession.getUserPcode(), userSession.getMerberCompname(), userSession.getUserName(), ocContractDomainList.get(0).getContractPmode()));
            if (ListUtil.isEmpty(rsSkuList)) {
                logger.error(CODE + ".getTotalDiscountPrice.rsSkuList", "rsSkuList is null");
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
            }
            // The service result is returned as dataObj of a fresh bean; an empty SKU list from
            // calculate returns an error bean and the service is not called.
            htmlJsonReBean.setDataObj(urUserrightsService.getTotalDiscountPrice(urOrderUserDomain, rsSkuList));
            return htmlJsonReBean;
        } catch (Exception e) {
            logger.error(CODE + ".getTotalDiscountPrice.e", e);
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
    }

    /**
     * Flattens the contracts into a priced SKU list. It collects promotion settlements and goods
     * from every contract, sums logistics money into pmCheckBean, applies promotions when any
     * exist, then copies each goods line into an RsSkuDomain. It returns null for empty input,
     * when no goods are found, or when the promotion check fails.
     */
    public List<RsSkuDomain> calculate(List<OcContractDomain> ocContractDomainList, PmCheckBean pmCheckBean) {
        if (ListUtil.isEmpty(ocContractDomainList)) {
            return null;
        }
        List<RsSkuDomain> rsSkuList = new ArrayList<RsSkuDomain>();
        // getListToMap fills smap per contract; smap is tested later for PM or COP keys to decide
        // whether the promotion step runs.
        Map<String, BigDecimal> smap = new HashMap<String, BigDecimal>();
        List<OcContractSettlDomain> pmContractSettlList = new ArrayList<OcContractSettlDomain>();
        List<OcContractGoodsDomain> allGoodsList = new ArrayList<OcContractGoodsDomain>();
        // i numbers the contracts for makeGoodsAll, so goods from the first contract get index 0,
        // those from the second get 1, and so on.
        int i = 0;
        // flag is declared outside the loop and never reset. Once a contract has a PM settlement
        // with opemo 0009, flag stays true for that contract and for every later one.
        boolean flag = false;
        for (OcContractDomain ocContractDomain : ocContractDomainList) {
            // 拆分优惠对象
            ocShoppingService.getListToMap(ocContractDomain.getOcContractSettlList(), ocContractDomain, smap);
            if (ListUtil.isNotEmpty(ocContractDomain.getOcContractSettlList())) {
                for (OcContractSettlDomain ocContractSettlDomain : ocContractDomain.getOcContractSettlList()) {
                    // Each settlement takes the tenant code of pmCheckBean before it is
                    // classified.
                    ocContractSettlDomain.setTenantCode(pmCheckBean.getTenantCode());
                    // Only PM and COP settlements go into pmContractSettlList for the promotion
                    // check; settlements of any other type are left out of it.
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
            // 商品转入商品集合，添加索引
            ocShoppingService.makeGoodsAll(ocContractDomain.getPackageList(), allGoodsList, String.valueOf(i++));
            // 累计物流费
            if (null != pmCheckBean) {
                // Null logistics values are set to zero before adding, so contract logistics of 5
                // and 8 raise the bean's total by 13. The defaults are applied only when
                // pmCheckBean is present.
                if (null == pmCheckBean.getLogisMoney()) {
                    pmCheckBean.setLogisMoney(BigDecimal.ZERO);
                }
                if (null == ocContractDomain.getGoodsPmoney()) {
                    ocContractDomain.setGoodsPmoney(BigDecimal.ZERO);
                }
                if (null == ocContractDomain.getGoodsLogmoney()) {
                    ocContractDomain.setGoodsLogmoney(BigDecimal.ZERO);
                }
                pmCheckBean.setLogisMoney(pmCheckBean.getLogisMoney().add(ocContractDomain.getGoodsLogmoney()));
            }
            // 有"0009"促销且物流费大于0时标记免邮
            if (flag && null != ocContractDomain.getGoodsLogmoney()
                    && ocContractDomain.getGoodsLogmoney().compareTo(BigDecimal.ZERO) > 0) {
                // freeFlag only marks the contract; its logistics money has already been added to
                // the bean above.
                ocContractDomain.setFreeFlag(true);
            }
        }
        // If the contracts contain no package goods, there is nothing to price and the method
        // stops with null.
        if (ListUtil.isEmpty(allGoodsList)) {
            logger.error(CODE + ".calculate.allGoodsList.null");
            return null;
        }

        // 转入规格
        for (OcContractGoodsDomain ocContractGoodsDomain : allGoodsList) {
            // 商品数量
            ocContractGoodsDomain.setGoodsNum(ocContractGoodsDomain.getGoodsCamount());
            // The goods count is copied from goodsCamount, and every goods line is enriched
            // against the first contract, whichever contract it came from.
            ocShoppingService.makeGoods(ocContractGoodsDomain, ocContractDomainList.get(0));
        }
        // 处理促销
        if (null != smap && (null != smap.get(ContractSettlType.PM.getCode())
                || null != smap.get(ContractSettlType.COP.getCode()))) {
            // Runs only when smap holds a PM or COP entry. If checkPm returns null, or a flag
            // other than the string true, the method aborts with null after logging the goods,
            // settlements and check bean as JSON.
            PmInfoBean pmInfoBean = ocShoppingService.checkPm(allGoodsList, pmContractSettlList, pmCheckBean);
            if (null == pmInfoBean) {
                logger.error(CODE + ".calculate.pmInfoBean.nullallGoodsList" + JsonUtil.buildNormalBinder().toJson(allGoodsList)
                        + "pmContractSettlList" + JsonUtil.buildNormalBinder().toJson(pmContractSettlList) + "pmCheckBean"
                        + JsonUtil.buildNormalBinder().toJson(pmCheckBean));
                return null;
            }
            if (!"true".equals(pmInfoBean.getFlag())) {
                logger.error(CODE + ".calculate.pmInfoBean.false", pmInfoBean.getMsg() + "allGoodsList"
                        + JsonUtil.buildNormalBinder().toJson(allGoodsList) + "pmContractSettlList"
                        + JsonUtil.buildNormalBinder().toJson(pmContractSettlList) + "pmCheckBean"
                        + JsonUtil.buildNormalBinder().toJson(pmCheckBean));
                return null;
            }
            // 保存优惠后价格
            ocShoppingService.setPmoney(allGoodsList, pmInfoBean);
        }

        // Goods whose contractGoodsGtype equals 1 are skipped; goods with a blank or any other
        // type become an RsSkuDomain. Both the reference price and the current price take
        // contractGoodsPrice.
        for (int j = 0; j < allGoodsList.size(); j++) {
            // 重新回到订单商品级别
            OcContractGoodsDomain ocContractGoodsDomain = allGoodsList.get(j);
            if (!StringUtils.isNotBlank(ocContractGoodsDomain.getContractGoodsGtype())
                    || !"1".equals(ocContractGoodsDomain.getContractGoodsGtype())) {
                RsSkuDomain rsSkuDomain = new RsSkuDomain();
                rsSkuDomain.setSkuCode(ocContractGoodsDomain.getSkuCode());
                rsSkuDomain.setPricesetAsprice(ocContractGoodsDomain.getPricesetAsprice());
                rsSkuDomain.setPricesetRefrice(ocContractGoodsDomain.getContractGoodsPrice());
                rsSkuDomain.setPricesetNprice(ocContractGoodsDomain.getContractGoodsPrice());
                rsSkuDomain.setSkuNo(ocContractGoodsDomain.getSkuNo());
                logger.error(CODE + ".calculate" + JsonUtil.buildNormalBinder().toJson(ocContractGoodsDomain));
                // When contractGoodsPrice is null, only the current price falls back to
                // pricesetNprice, and the reference price stays null.
                if (null == ocContractGoodsDomain.getContractGoodsPrice()) {
                    rsSkuDomain.setPricesetNprice(ocContractGoodsDomain.getPricesetNprice());
                }
                rsSkuDomain.setGoodsNum(ocContractGoodsDomain.getGoodsCamount());
                rsSkuList.add(rsSkuDomain);
            }
        }
        return rsSkuList;
    }

    public static void main(String[] args) {
        new RsSkuDomain();
    }



    /**
     * 确认下单
     */
    @RequestMapping(value = "commitOrder.json", name = "用户确认下单操作", produces = {"application/json"}, method = RequestMethod.POST)
    @ResponseBody
    public HtmlJsonReBean commitOrder(HttpServletRequest request, String rsSkuListStr) {
        // Requires the SKU JSON, a session, and both the user and tenant codes; each missing input
        // returns its own error message.
        if(StringUtils.isBlank(rsSkuListStr)){
            logger.error(CODE + ".commitOrder", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "param rsSkuListStr is null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".commitOrder", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "userSession is null");
        }
        String userinfoCode = userSession.getUserPcode();
        String tenantCode = this.getTenantCode(request);
        if(StringUtils.isBlank(userinfoCode) || StringUtils.isBlank(tenantCode)){
            logger.error(CODE + ".commitOrder", "userinfoCode or tenantCode is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "userinfoCode or tenantCode is null");
        }
        //解析转对象
        List<RsSkuDomain> rsSkuList = JsonUtil.buildNormalBinder().getJsonToList(rsSkuListStr,RsSkuDomain.class);
        UrOrderUserDomain urOrderUserDomain = new UrOrderUserDomain();
        urOrderUserDomain.setUserCode(userinfoCode);
        urOrderUserDomain.setTenantCode(tenantCode);
        HtmlJsonReBean htmlJsonReBean = new HtmlJsonReBean();
        try {
            // If the service throws, the pre-built empty bean is returned holding only the
            // exception message, and the exception is logged at info level.
            htmlJsonReBean = urUserrightsService.commitOrder(urOrderUserDomain, rsSkuList);
        } catch (Exception e) {
            htmlJsonReBean.setMsg(e.getMessage());
            logger.info(CODE + ".commitOrder", e.getMessage(), e);
        }
        return htmlJsonReBean;
    }


    /**
     * Returns the raw rights-goods rows using the same query as
     * queryUserrightsGoodsPageByMemberGrade.
     */
    @RequestMapping(value = "queryUserrightsGoodsPagePlus.json", name = "查询用户权益对应商品分页列表")
    @ResponseBody
    public SupQueryResult<UrUserrightsGoodsReDomain> queryUserrightsGoodsPagePlus(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if(null != param){
            param.put("order",true);
            param.put("fuzzy",true);
        }
        SupQueryResult<UrUserrightsGoodsReDomain> urUserrightsGoodsReDomainSupQueryResult = urUserrightsService.queryUserrightsGoodsPage(param);
        return urUserrightsGoodsReDomainSupQueryResult;
    }

    /**
     * Calls the service's autoSend with no parameters and no tenant, and passes back whatever bean
     * it returns.
     */
    @RequestMapping(value = "autoSend.json", name = "业务流水调度")
    @ResponseBody
    public HtmlJsonReBean autoSend() {
        return urUserrightsService.autoSend();
    }

}
