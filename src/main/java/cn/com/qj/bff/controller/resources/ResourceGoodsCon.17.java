package cn.com.qj.bff.controller.resources;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.pm.PmCheckBean;
import cn.com.qj.bff.domain.pm.PmPromotionInDomain;
import cn.com.qj.bff.domain.pm.SkuBean;
import cn.com.qj.bff.domain.pm.UserBean;
import cn.com.qj.bff.domain.rs.RsClasstreeReDomain;
import cn.com.qj.bff.domain.rs.RsGoodsFileDomain;
import cn.com.qj.bff.domain.rs.RsGoodsFileReDomain;
import cn.com.qj.bff.domain.rs.RsResourceGoodsDomain;
import cn.com.qj.bff.domain.rs.RsResourceGoodsReDomain;
import cn.com.qj.bff.domain.rs.RsSkuDomain;
import cn.com.qj.bff.domain.rs.RsSpecOptionReDomain;
import cn.com.qj.bff.domain.rs.RsSpecValueDomain;
import cn.com.qj.bff.service.dis.DisChannelService;
import cn.com.qj.bff.service.pm.PmPromotionService;
import cn.com.qj.bff.service.rs.RsClasstreeService;
import cn.com.qj.bff.service.rs.RsGoodsOtherService;
import cn.com.qj.bff.service.rs.RsResourceGoodsService;
import cn.com.qj.bff.service.rs.RsSpecService;
import cn.com.qj.bff.springmvc.SpringmvcController;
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

import javax.servlet.http.HttpServletRequest;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/web/rs/resourceGoods", name = "商品")
public class ResourceGoodsCon extends SpringmvcController {
    private static String CODE = "rs.resourceGoods.con";

    @Autowired
    PmPromotionService pmPromotionService;
    /**
     * 渠道
     */
    @Autowired
    private DisChannelService disChannelService;
    /**
     * 商品
     */
    @Autowired
    private RsResourceGoodsService rsResourceGoodsService;

    /**
     * 商品附属属性
     */
    @Autowired
    private RsGoodsOtherService goodsOtherService;

    @Autowired
    private RsClasstreeService rsClasstreeService;

    @Autowired
    private RsSpecService rsSpecService;

    @RequestMapping(value = "queryResourceGoodsPageStr.json", name = "查询商品分页列表")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPageStr(HttpServletRequest request) {
        Map<String, Object> param = assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);
            if (null == param.get("fuzzy") || StringUtils.isBlank(param.get("fuzzy").toString())) {
                param.put("fuzzy", true);
            }
        }
        if (null != param.get("goodsNo") && "1".equals(param.get("goodsNo"))) {
            param.remove("fuzzy");
            param.remove("goodsNo");
        }
        param.put("goodsOrigin", "32");
        param.put("validFlag", true);
        SupQueryResult<RsResourceGoodsReDomain> sourceGoods = rsResourceGoodsService.queryResourceGoodsPage(param);
        if (null != sourceGoods && !ListUtil.isEmpty(sourceGoods.getList())) {
            for (RsResourceGoodsReDomain goodsReDomain : sourceGoods.getList()) {
                getGoodsFileToGoodscode(goodsReDomain, request);
            }
            return sourceGoods;
        }
        return null;
    }

    public void getGoodsFileToGoodscode(RsResourceGoodsReDomain goodsReDomain, HttpServletRequest request) {
        Map<String, Object> map = new HashMap<>();
        map.put("tenantCode", getTenantCode(request));
        map.put("goodsCode", goodsReDomain.getGoodsCode());
        SupQueryResult<RsGoodsFileReDomain> goodsFile = goodsOtherService.queryGoodsFilePage(map);
        if (null != goodsFile && !ListUtil.isEmpty(goodsFile.getList())) {
            List<RsGoodsFileDomain> list = new ArrayList<>();
            for (RsGoodsFileReDomain file : goodsFile.getList()) {
                RsGoodsFileDomain rsGoodsFileDomain = new RsGoodsFileDomain();
                try {
                    BeanUtils.copyAllPropertys(rsGoodsFileDomain, file);
                    list.add(rsGoodsFileDomain);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            goodsReDomain.setRsGoodsFileDomainList(list);
        }
    }

    @RequestMapping(value = "releaseResourceGoods.json", name = "批量发布商品")
    @ResponseBody
    public HtmlJsonReBean releaseResourceGoods(HttpServletRequest request, String paramStr, String goodsRemark) {
        if (StringUtils.isEmpty(paramStr)) {
            logger.error(CODE + ".releaseResourceGoods", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = super.getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".releaseResourceGoods", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        List<RsResourceGoodsDomain> rsResourceGoodsDomainList = JsonUtil.buildNormalBinder()
                .getJsonToList(paramStr, RsResourceGoodsDomain.class);
        if (ListUtil.isEmpty(rsResourceGoodsDomainList)) {
            logger.error(CODE + ".releaseResourceGoods", "rsResourceGoodsDomainList is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        Map<String, Object> param = assemMapMemberParam(request);
        param.put("validFlag", true);
        param.put("goodsOrigin", "0");
        List<RsResourceGoodsDomain> errorResourceGoodsList = new ArrayList<>();
        List<RsResourceGoodsDomain> resourceGoodsList = new ArrayList<>();
        for (RsResourceGoodsDomain rsResourceGoodsDomain : rsResourceGoodsDomainList) {
            if (StringUtils.isBlank(rsResourceGoodsDomain.getGoodsSpec())) {
                errorResourceGoodsList.add(rsResourceGoodsDomain);
                continue;
            }
            param.put("goodsShowno", rsResourceGoodsDomain.getGoodsShowno());
            SupQueryResult<RsResourceGoodsReDomain> resourceGoodsResu = rsResourceGoodsService.queryResourceGoodsPage(param);
            if (null != resourceGoodsResu && ListUtil.isNotEmpty(resourceGoodsResu.getList())) {
                errorResourceGoodsList.add(rsResourceGoodsDomain);
                continue;
            }
            param.remove("goodsShowno");
            param.put("goodsOrigin", "32");
            param.put("goodsSpec", rsResourceGoodsDomain.getGoodsSpec());
            SupQueryResult<RsResourceGoodsReDomain> resourceGoodsResult = rsResourceGoodsService.queryResourceGoodsPage(param);
            if (null != resourceGoodsResult && !ListUtil.isEmpty(resourceGoodsResult.getList())) {
                RsResourceGoodsReDomain rsResourceGoodsReDomain = resourceGoodsResult.getList().get(0);
                BigDecimal nPrice = rsResourceGoodsDomain.getPricesetNprice() == null ? BigDecimal.ZERO : rsResourceGoodsDomain.getPricesetNprice();
                BigDecimal basePrice = rsResourceGoodsDomain.getPricesetBaseprice() == null ? BigDecimal.ZERO : rsResourceGoodsDomain.getPricesetBaseprice();
                BigDecimal makePrice = rsResourceGoodsDomain.getPricesetMakeprice() == null ? BigDecimal.ZERO : rsResourceGoodsDomain.getPricesetMakeprice();
                BigDecimal prefPrice = rsResourceGoodsDomain.getPricesetPrefprice() == null ? BigDecimal.ZERO : rsResourceGoodsDomain.getPricesetPrefprice();
                BigDecimal insidePrice = rsResourceGoodsDomain.getPricesetInsideprice() == null ? BigDecimal.ZERO : rsResourceGoodsDomain.getPricesetInsideprice();
                BigDecimal goodsTopweight = rsResourceGoodsDomain.getGoodsTopweight() == null ? BigDecimal.ZERO : rsResourceGoodsDomain.getGoodsTopweight();
                BigDecimal asPrice = rsResourceGoodsDomain.getPricesetAsprice() == null ? BigDecimal.ZERO : rsResourceGoodsDomain.getPricesetAsprice();
                rsResourceGoodsDomain.setClasstreeName(rsResourceGoodsReDomain.getClasstreeName());
                rsResourceGoodsDomain.setGoodsSupplyweight(rsResourceGoodsReDomain.getGoodsSupplyweight());
                rsResourceGoodsDomain.setGoodsWeight(rsResourceGoodsReDomain.getGoodsWeight());
                rsResourceGoodsDomain.setGoodsSpec1(rsResourceGoodsReDomain.getGoodsSpec1());
                rsResourceGoodsDomain.setGoodsProperty1(rsResourceGoodsReDomain.getGoodsProperty1());
                rsResourceGoodsDomain.setPricesetNprice(nPrice);
                rsResourceGoodsDomain.setPricesetAsprice(asPrice);
                rsResourceGoodsDomain.setPricesetBaseprice(basePrice);
                rsResourceGoodsDomain.setPricesetInsideprice(insidePrice);
                rsResourceGoodsDomain.setPricesetPrefprice(prefPrice);
                rsResourceGoodsDomain.setGoodsTopweight(goodsTopweight);
                rsResourceGoodsDomain.setPricesetMakeprice(makePrice);
                for (RsSkuDomain skuDomain : rsResourceGoodsDomain.getRsSkuDomainList()) {
                    if (StringUtils.isBlank(rsResourceGoodsReDomain.getGoodsSpec1())) {
                        errorResourceGoodsList.add(rsResourceGoodsDomain);
                        continue;
                    }
                    skuDomain.setPricesetNprice(nPrice);
                    skuDomain.setPricesetAsprice(asPrice);
                    skuDomain.setPricesetBaseprice(basePrice);
                    skuDomain.setPricesetInsideprice(insidePrice);
                    skuDomain.setPricesetPrefprice(prefPrice);
                    skuDomain.setGoodsTopweight(goodsTopweight);
                    skuDomain.setPricesetMakeprice(makePrice);
                    skuDomain.setGoodsSalesvolume(new BigDecimal(rsResourceGoodsReDomain.getGoodsSpec1()));
                    List<RsSpecValueDomain> rsSpecValueDomainList = new ArrayList<>();
                    if (StringUtils.isNotBlank(skuDomain.getSkuName()) && StringUtils.isNotBlank(rsResourceGoodsDomain.getPntreeCode())) {
                        String[] str = skuDomain.getSkuName().split("/");
                        // number of spec names in the sku name that have no matching spec option
                        int a = 0;
                        for (int i = 0; i < str.length; i++) {
                            RsSpecValueDomain rsSpecValueDomain = new RsSpecValueDomain();
                            RsSpecOptionReDomain rsSpecOptionReDomain = rsSpecService.checkSpecName(rsResourceGoodsDomain.getPntreeCode(), str[i], super.getTenantCode(request));
                            if (null != rsSpecOptionReDomain) {
                                logger.error("rsSpecOptionReDomain:" + rsSpecOptionReDomain);
                                rsSpecValueDomain.setSpecGroupCode(rsSpecOptionReDomain.getSpecGroupCode());
                                rsSpecValueDomain.setSpecCode(rsSpecOptionReDomain.getSpecCode());
                                rsSpecValueDomain.setTenantCode(super.getTenantCode(request));
                                rsSpecValueDomain.setSpecValueValue(rsSpecOptionReDomain.getSpecOptionName());
                                rsSpecValueDomainList.add(rsSpecValueDomain);
                            } else {
                                a++;
                            }
                        }
                        if (a >= 1) {
                            errorResourceGoodsList.add(rsResourceGoodsDomain);
                            continue;
                        }
                        rsResourceGoodsDomain.setRsSpecValueDomainList(rsSpecValueDomainList);
                    }
                }
                resourceGoodsList.add(rsResourceGoodsDomain);
            } else {
                errorResourceGoodsList.add(rsResourceGoodsDomain);
                continue;
            }
        }
        HtmlJsonReBean htmlJsonReBean = new HtmlJsonReBean();
        if (ListUtil.isEmpty(resourceGoodsList)) {
            htmlJsonReBean.setDataObj(errorResourceGoodsList);
            htmlJsonReBean.setErrorCode("error");
            htmlJsonReBean.setMsg("错误数据,请检查数据,提示:原型机Bom为空");
            return htmlJsonReBean;
        }
        for (RsResourceGoodsDomain goods : resourceGoodsList) {
            String paramSt = JsonUtil.buildNonDefaultBinder().toJson(goods);
            htmlJsonReBean = saveResourceGoodsMain(request, paramSt, goodsRemark, "default",null);
            if ("error".equals(htmlJsonReBean.getSysRecode())) {
                errorResourceGoodsList.add(goods);
                logger.error("goods:" + goods);
            }
        }
        htmlJsonReBean.setDataObj(errorResourceGoodsList);
        return htmlJsonReBean;
    }

    /**
     * 批量导入原型机Bom
     * @param request
     * @param paramStr
     * @param goodsRemark
     * @return
     */
    @RequestMapping(value = "saveResourceGoodsToBoms.json", name = "批量导入原型机Bom")
    @ResponseBody
    public HtmlJsonReBean saveResourceGoodsToBoms(HttpServletRequest request, String paramStr, String goodsRemark) {
        if (StringUtils.isEmpty(paramStr)) {
            logger.error(CODE + ".saveResourceGoodsToBoms", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = super.getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".saveResourceGoodsToBoms", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        List<RsResourceGoodsDomain> rsResourceGoodsDomainList = JsonUtil.buildNormalBinder()
                .getJsonToList(paramStr, RsResourceGoodsDomain.class);
        if (null == rsResourceGoodsDomainList || ListUtil.isEmpty(rsResourceGoodsDomainList)) {
            logger.error(CODE + ".saveResourceGoodsToBoms", "rsResourceGoodsDomainList is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        Map<String, Object> param = assemMapMemberParam(request);
        param.put("goodsOrigin", "32");
        param.put("validFlag", true);
        List<RsResourceGoodsDomain> errorList = new ArrayList<>();
        List<RsResourceGoodsDomain> bomList = new ArrayList<>();
        for (RsResourceGoodsDomain resourceGoodsDomain : rsResourceGoodsDomainList) {
            if (StringUtils.isBlank(resourceGoodsDomain.getGoodsSpec())){
                errorList.add(resourceGoodsDomain);
                continue;
            }
            RsResourceGoodsDomain goodsDomain = getTreeCodes(request, resourceGoodsDomain);
            if (null == goodsDomain) {
                errorList.add(resourceGoodsDomain);
                continue;
            }
            param.put("goodsSpec", resourceGoodsDomain.getGoodsSpec());
            SupQueryResult<RsResourceGoodsReDomain> resourceGoodsResult = rsResourceGoodsService.queryResourceGoodsPage(param);
            if (null != resourceGoodsResult && ListUtil.isNotEmpty(resourceGoodsResult.getList())) {
                errorList.add(resourceGoodsDomain);
                continue;
            }
            bomList.add(resourceGoodsDomain);
        }
        HtmlJsonReBean htmlJsonReBean = new HtmlJsonReBean();
        if (ListUtil.isEmpty(bomList)) {
            htmlJsonReBean.setDataObj(errorList);
            htmlJsonReBean.setMsg("错误数据,请检查数据,提示:无产品分类,原型机Bom为空或重复");
            return htmlJsonReBean;
        }
        for (RsResourceGoodsDomain bom : bomList) {
            String paramSt = JsonUtil.buildNonDefaultBinder().toJson(bom);
            htmlJsonReBean = saveResourceGoodsMain(request, paramSt, goodsRemark, "default",null);
            if ("error".equals(htmlJsonReBean.getSysRecode())) {
                errorList.add(bom);
                logger.error("bom:" + bom);
            }
        }
        htmlJsonReBean.setDataObj(errorList);
        return htmlJsonReBean;
    }

    public RsResourceGoodsDomain getTreeCodes(HttpServletRequest request, RsResourceGoodsDomain resourceGoodsDomain) {
        Map<String, Object> param = super.assemMapMemberParam(request);
        String code = disChannelService.queryChannelCode(param);
        String channelCode = null == code ? super.getNowChannel(request) : code;
        UserSession userSession = super.getUserSession(request);
        param.put("memberCode", userSession.getUserPcode());
        param.put("classtreeType", "0");
        param.put("classtreeParentcode", "-1");
        param.put("classtreeName", resourceGoodsDomain.getPartsnameName());
        SupQueryResult<RsClasstreeReDomain> reDomainSupQueryResult = rsClasstreeService.queryClasstreePage(param);
        if (null != reDomainSupQueryResult && !ListUtil.isEmpty(reDomainSupQueryResult.getList())) {
            param.put("classtreeName", resourceGoodsDomain.getProductareaName());
            param.put("classtreeParentcode", reDomainSupQueryResult.getList().get(0).getClasstreeCode());
            SupQueryResult<RsClasstreeReDomain> reDomainSupQuery = rsClasstreeService.queryClasstreePage(param);
            if (null != reDomainSupQuery && !ListUtil.isEmpty(reDomainSupQuery.getList())) {
                param.put("classtreeName", resourceGoodsDomain.getClasstreeName());
                param.put("classtreeParentcode", reDomainSupQuery.getList().get(0).getClasstreeCode());
                SupQueryResult<RsClasstreeReDomain> reDomainSup = rsClasstreeService.queryClasstreePage(param);
                if (null != reDomainSup && !ListUtil.isEmpty(reDomainSup.getList())) {
                    RsClasstreeReDomain rsClasstreeReDomain = reDomainSup.getList().get(0);
                    resourceGoodsDomain.setClasstreeCode(rsClasstreeReDomain.getClasstreeCode());
                    resourceGoodsDomain.setPntreeCode(rsClasstreeReDomain.getPntreeCode());
                    resourceGoodsDomain.setClasstreeName(rsClasstreeReDomain.getClasstreeName());
                    return resourceGoodsDomain;
                } else {
                    logger.error(CODE + ".getTreeCodes", "reDomainSupQuery is null");
                    return null;
                }
            } else {
                logger.error(CODE + ".getTreeCodes", "reDomainSupQuery is null");
                return null;
            }
        } else {
            logger.error(CODE + ".getTreeCodes", "reDomainSupQueryResult is null");
            return null;
        }
    }

    private List<PmPromotionInDomain> queryPromotionListByGoodsCode(SkuBean skuBean) {
        if (null == skuBean) {
            return null;
        }
        return pmPromotionService.queryPromotionPmBySku(skuBean);
    }

    private SkuBean makeSkuBean(HttpServletRequest request, SkuBean skuBean) {
        if (null == skuBean) {
            logger.error(CODE + ".queryPromotionListByGoodsCode.param", "param is null");
            return null;
        }
        skuBean.setTenantCode(super.getTenantCode(request));
        skuBean.setMemberCcode(super.getMemberCcode(request));
        PmCheckBean pmCheckBean = new PmCheckBean();
        pmCheckBean.setChannelCode(super.getPmChannel(request));
        pmCheckBean.setProappCode(super.getProappCode(request));
        pmCheckBean.setTenantCode(skuBean.getTenantCode());
        UserSession userSession = super.getUserSession(request);
        if (null != userSession) {
            UserBean userBean = new UserBean();
            userBean.setMemberCode(userSession.getUserPcode());
            userBean.setMemberName(userSession.getMerberCompname());
            userBean.setProappCode(userSession.getProappCode());
            userBean.setTenantCode(userSession.getTenantCode());
            userBean.setUserCode(userSession.getUserCode());
            userBean.setUserName(userSession.getUserName());
            Map<String, Object> userMap = new HashMap<>();
            String jsonUserSession = JsonUtil.buildNonDefaultBinder().toJson(userSession);
            userMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(jsonUserSession, String.class, Object.class);
            userBean.setUserMap(userMap);
            pmCheckBean.setUserBean(userBean);
        }
        skuBean.setPmCheckBean(pmCheckBean);
        return skuBean;
    }

    @RequestMapping(value = "getResourceGoodsToGoodsCode.json", name = "获取商品信息")
    @ResponseBody
    public RsResourceGoodsReDomain getResourceGoodsToGoodsCode(HttpServletRequest request, String goodsCode) {
        if (StringUtils.isBlank(goodsCode)) {
            logger.error(CODE + ".getResourceGoodsToGoodsCode", "param is null");
            return null;
        }
        return rsResourceGoodsService.getResourceGoodsByCodeStr(goodsCode, super.getTenantCode(request));
    }

}
