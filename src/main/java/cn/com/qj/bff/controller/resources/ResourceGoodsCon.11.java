package cn.com.qj.bff.controller.resources;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.rs.DomainData;
import cn.com.qj.bff.domain.rs.ReadExcel;
import cn.com.qj.bff.domain.rs.RsBrandReDomain;
import cn.com.qj.bff.domain.rs.RsClasstreeReDomain;
import cn.com.qj.bff.domain.rs.RsPntreeReDomain;
import cn.com.qj.bff.domain.rs.RsResourceGoodsDomain;
import cn.com.qj.bff.domain.rs.RsResourceGoodsReDomain;
import cn.com.qj.bff.domain.rs.RsSkuDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.domain.rs.RsSpecOptionReDomain;
import cn.com.qj.bff.domain.rs.RsSpecValueDomain;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.domain.wh.WhWarehouseReDomain;
import cn.com.qj.bff.domain.wl.WlFreightExpReDomain;
import cn.com.qj.bff.service.rs.RsBrandService;
import cn.com.qj.bff.service.rs.RsClasstreeService;
import cn.com.qj.bff.service.rs.RsPntreeService;
import cn.com.qj.bff.service.rs.RsResourceGoodsService;
import cn.com.qj.bff.service.rs.RsSkuService;
import cn.com.qj.bff.service.rs.RsSpecService;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.service.wh.WhWarehouseService;
import cn.com.qj.bff.service.wl.WlFreightTemService;
import cn.com.qj.bff.springmvc.SpringmvcController;
import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;
import com.talvibex.laser.service.tool.util.BeanUtils;
import com.talvibex.laser.service.tool.util.ListUtil;
import com.talvibex.laser.service.tool.util.StringUtils;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;

@Controller
@RequestMapping(value = "/web/rs/resourceGoods", name = "商品")
public class ResourceGoodsCon extends SpringmvcController {
    private static String CODE = "rs.resourceGoods.con";
    @Autowired
    private RsResourceGoodsService rsResourceGoodsService;
    @Autowired
    private UserService userService;
    @Autowired
    private RsSkuService rsSkuService;
    @Autowired
    private RsPntreeService rsPntreeService;
    @Autowired
    private RsClasstreeService rsClasstreeService;
    @Autowired
    private RsBrandService rsBrandService;
    @Autowired
    private WlFreightTemService wlFreightTemService;
    @Autowired
    private RsSpecService rsSpecService;
    @Autowired
    private WhWarehouseService whWarehouseService;

    @RequestMapping(value = "importResourceGoodsBatchshop.json", name = "批量导入商品(新)")
    @ResponseBody
    public HtmlJsonReBean importResourceGoodsBatchNew(final MultipartFile file, final HttpServletRequest request) {
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".importResourceGoodsBatch", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                String tenantCode = getTenantCode(request);
                //保存商品集合
                List<RsResourceGoodsDomain> inserResourceGoodsList = new ArrayList<RsResourceGoodsDomain>();

                List<RsResourceGoodsDomain> rsResourceGoodsDomains = new ArrayList<RsResourceGoodsDomain>();
                ReadExcel<DomainData> util = new ReadExcel<DomainData>() {
                };
                Map<String, List<DomainData>> map = util.readNew(file);
                Iterator<Map.Entry<String, List<DomainData>>> entries = map.entrySet().iterator();
                Map.Entry<String, List<DomainData>> baMap;
                while (entries.hasNext()) {
                    try {
                        baMap = entries.next();
                        List<DomainData> domainDataList = baMap.getValue();
                        for (DomainData domainData : domainDataList) {
                            RsResourceGoodsDomain rsResourceGoodsDomain = new RsResourceGoodsDomain();
                            BeanUtils.copyAllPropertys(rsResourceGoodsDomain, domainData);
                            rsResourceGoodsDomains.add(rsResourceGoodsDomain);
                        }
                        logger.error(CODE + "importResourceGoodsBatchNew.json.rsResourceGoodsDomains.size()", rsResourceGoodsDomains.size());
                    } catch (Exception e) {
                        logger.error(CODE + "importResourceGoodsBatchNew.json", e);
                    }
                }

                //校验
                StringBuilder error = new StringBuilder();
                //分类名称校验
                List<String> errorClasstreeName = new ArrayList<>();
                List<String> errorBrandName = new ArrayList<>();
                List<String> errorFgreightName = new ArrayList<>();
                List<String> errorSkuNo = new ArrayList<>();
                //规格组合
                List<String> errorSpec = new ArrayList<>();
                //供应商错误去重
                List<String> errorMember = new ArrayList<>();
                //供应商key=中文名，value = 编码
                Map<String, String> memberCname = new HashMap<>();
                Map<String, String> goodsAndSkuNo = new HashMap<>();
                //key=pntreeCode,value=goodsType
                Map<String, String> goodsMap = new HashMap<>();
                for (RsResourceGoodsDomain rsResourceGoodsDomain : rsResourceGoodsDomains) {
                    //校验
                    boolean flag = true;

                    String goodsNo = rsResourceGoodsDomain.getGoodsNo();
                    if (StringUtils.isBlank(rsResourceGoodsDomain.getMemberCcode())) {
                        rsResourceGoodsDomain.setMemberCcode(userSession.getUserPcode());
                        rsResourceGoodsDomain.setMemberName(userSession.getMerberCompname());
                    }
                    rsResourceGoodsDomain.setMemberCode(rsResourceGoodsDomain.getMemberCcode());
                    rsResourceGoodsDomain.setMemberName(rsResourceGoodsDomain.getMemberCname());

                    if (StringUtils.isBlank(goodsNo)) {
                        HtmlJsonReBean goodsNo1 = rsResourceGoodsService.getGoodsNo();
                        goodsNo = (String) goodsNo1.getDataObj();
                        rsResourceGoodsDomain.setGoodsNo(goodsNo);
                    } else {
                        HtmlJsonReBean htmlJsonReBean = ResourceGoodsCon.this.checkGoodsNoMain(rsResourceGoodsDomain.getMemberCcode(), goodsNo, null);
                        if (null == htmlJsonReBean || !htmlJsonReBean.isSuccess()) {
                            return;
                        }
                    }

                    String classtreeName = rsResourceGoodsDomain.getClasstreeName();
                    String brandName = rsResourceGoodsDomain.getBrandName();
                    String freightTemName = rsResourceGoodsDomain.getFreightTemName();
                    String spec = rsResourceGoodsDomain.getGoodsSpec();
                    BigDecimal nPrice = rsResourceGoodsDomain.getPricesetNprice() == null ? BigDecimal.ZERO : rsResourceGoodsDomain.getPricesetNprice();
                    BigDecimal basePrice = rsResourceGoodsDomain.getPricesetBaseprice() == null ? BigDecimal.ZERO : rsResourceGoodsDomain.getPricesetBaseprice();
                    BigDecimal makePrice = rsResourceGoodsDomain.getPricesetMakeprice() == null ? BigDecimal.ZERO : rsResourceGoodsDomain.getPricesetMakeprice();
                    String skuNo = rsResourceGoodsDomain.getSkuNo();
                    String memeberCname = rsResourceGoodsDomain.getMemberCname();
                    String warehouseName = rsResourceGoodsDomain.getWarehouseName();
                    if (StringUtils.isBlank(memeberCname)) {
                        memeberCname = userSession.getMerberCompname();
                    }
                    rsResourceGoodsDomain.setPricesetNprice(nPrice);
                    rsResourceGoodsDomain.setPricesetBaseprice(basePrice);
                    rsResourceGoodsDomain.setPricesetMakeprice(makePrice);

                    if (StringUtils.isBlank(classtreeName) || StringUtils.isBlank(memeberCname) || null == rsResourceGoodsDomain.getPricesetNprice() || null == rsResourceGoodsDomain.getPricesetBaseprice() || null == rsResourceGoodsDomain.getPricesetMakeprice()) {
                        logger.error(CODE + ".importResourceGoodsBatchNew.空值：", classtreeName + "=:=" + memeberCname + "=:=" + rsResourceGoodsDomain.getPricesetNprice()
                                + "=:=" + rsResourceGoodsDomain.getPricesetBaseprice() + "=:=" + rsResourceGoodsDomain.getPricesetMakeprice());
                    }
                    rsResourceGoodsDomain.setTenantCode(tenantCode);
                    rsResourceGoodsDomain.setDataOpbillstate(0);
                    //商品来源
                    if (StringUtils.isBlank(rsResourceGoodsDomain.getGoodsOrigin())) {
                        rsResourceGoodsDomain.setGoodsOrigin("19");
                    }
                    //默认商品类型
                    rsResourceGoodsDomain.setGoodsType("00");
                    if (!goodsMap.containsKey(rsResourceGoodsDomain.getPntreeCode())) {
                        Map<String, Object> mapP = new HashMap<>();
                        mapP.put("pntreeCode", rsResourceGoodsDomain.getPntreeCode());
                        mapP.put("tenantCode", getTenantCode(request));
                        RsPntreeReDomain rsPntreeReDomain = ResourceGoodsCon.this.rsPntreeService.getPntreeByCode(mapP);
                        if (null != rsPntreeReDomain && StringUtils.isNotBlank(rsPntreeReDomain.getPntreeType())) {
                            rsResourceGoodsDomain.setGoodsType(rsPntreeReDomain.getPntreeType());
                            goodsMap.put(rsResourceGoodsDomain.getPntreeCode(), rsPntreeReDomain.getPntreeType());
                        }
                    } else {
                        rsResourceGoodsDomain.setGoodsType(goodsMap.get(rsResourceGoodsDomain.getPntreeCode()));
                    }
                    if (memberCname.containsKey(memeberCname)) {
                        rsResourceGoodsDomain.setMemberCcode(memberCname.get(memeberCname));
                    } else {
                        List<UmUserinfoReDomainBean> umUserinfoReDomainBeans = userService.queryUserinfoList(getQueryMapParam("userinfoCompname,tenantCode", memeberCname, tenantCode));
                        if (null == umUserinfoReDomainBeans || ListUtil.isEmpty(umUserinfoReDomainBeans)) {
                            if (!errorMember.contains(memeberCname)) {
                                error.append("供应商： 【" + memeberCname + "】 不存在；\n");
                                errorMember.add(memeberCname);
                            }
                            flag = false;
                        } else {
                            String memberCcode = umUserinfoReDomainBeans.get(0).getUserinfoCode();
                            rsResourceGoodsDomain.setMemberCcode(memberCcode);
                            memberCname.put(memeberCname, memberCcode);
                        }
                    }
                    String pntreeCode = null;
                    if (StringUtils.isNotBlank(classtreeName)) {
                        String lastName = classtreeName.substring(classtreeName.lastIndexOf("/") + 1);
                        RsClasstreeReDomain rsClasstreeReDomain = rsClasstreeService.checkClasstreeName(lastName, tenantCode);
                        if (null == rsClasstreeReDomain) {
                            if (!errorClasstreeName.contains(classtreeName)) {
                                error.append("分类： 【" + classtreeName + "】 未维护；\n");
                                errorClasstreeName.add(classtreeName);
                            }
                            flag = false;
                        } else {
                            //查询商品分类表
                            rsResourceGoodsDomain.setClasstreeName(lastName);
                            if (StringUtils.isNotBlank(rsClasstreeReDomain.getPntreeCode())) {
                                RsPntreeReDomain rsPntreeReDomain = rsPntreeService.getPntreeByCode(getQueryMapParam("pntreeCode,tenantCode", rsClasstreeReDomain.getPntreeCode(), tenantCode));
                                if (null != rsPntreeReDomain) {
                                    pntreeCode = rsPntreeReDomain.getPntreeCode();
                                    rsResourceGoodsDomain.setPntreeCode(rsPntreeReDomain.getPntreeCode());
                                    rsResourceGoodsDomain.setPntreeName(rsPntreeReDomain.getPntreeName());
                                    rsResourceGoodsDomain.setClasstreeCode(rsClasstreeReDomain.getClasstreeCode());
                                } else {
                                    logger.error(CODE + ".importResourceGoodsBatch", "pntreeCode 未在表中找到对应数据！！！！");
                                    error.append(" 分类： 【" + classtreeName + "】 中，末级分类类型关联异常！；\n");
                                    flag = false;
                                }
                            } else {
                                error.append(" 分类： 【" + classtreeName + "】 中，末级分类未关联类型；\n");
                                flag = false;
                            }
                        }

                    }
                    // 校验品牌
                    if (StringUtils.isNotBlank(brandName)) {
                        RsBrandReDomain rsBrandReDomain = rsBrandService.getBrandByName(brandName, tenantCode);
                        if (null == rsBrandReDomain) {
                            if (!errorBrandName.contains(brandName)) {
                                error.append(" 品牌： 【" + brandName + "】 不存在；\n");
                                errorBrandName.add(brandName);
                            }

                            flag = false;
                        } else {
                            rsResourceGoodsDomain.setBrandCode(rsBrandReDomain.getBrandCode());
                        }
                    }

                    //物流
                    if (StringUtils.isNotBlank(freightTemName)) {
                        SupQueryResult<WlFreightExpReDomain> wlFreightExpReDomainSupQueryResult = wlFreightTemService.queryFreightExpPage(getQueryMapParam("freightExpName,tenantCode", freightTemName, tenantCode));
                        if (null == wlFreightExpReDomainSupQueryResult || ListUtil.isEmpty(wlFreightExpReDomainSupQueryResult.getList())) {
                            if (!errorFgreightName.contains(freightTemName)) {
                                error.append(" 物流模板： 【" + freightTemName + "】 不存在；\n");
                                errorFgreightName.add(freightTemName);
                            }
                            flag = false;
                        } else {
                            rsResourceGoodsDomain.setFreightTemCode(wlFreightExpReDomainSupQueryResult.getList().get(0).getFreightExpCode());
                        }
                    }

                    //校验同一商品下货品编号是否重复
                    if (StringUtils.isNotBlank(goodsNo)) {
                        if (goodsAndSkuNo.containsKey(goodsNo)) {
                            //校验重复
                            String value = goodsAndSkuNo.get(goodsNo);
                            if (value.contains(skuNo)) {
                                error.append(" 货品编号： 【" + skuNo + "】 重复；\n");
                                errorSkuNo.add(skuNo);
                                flag = false;
                            } else {
                                goodsAndSkuNo.put(goodsNo, value + "," + skuNo);
                            }
                        } else {
                            goodsAndSkuNo.put(goodsNo, skuNo);
                        }
                    }

                    if (StringUtils.isNotBlank(skuNo)) {
                        SupQueryResult<RsResourceGoodsReDomain> supQueryResult = rsResourceGoodsService.queryResourceGoodsPage(getQueryMapParam("goodsNo,tenantCode", goodsNo, tenantCode));
                        if (null != supQueryResult && ListUtil.isNotEmpty(supQueryResult.getList())) {
                            //判断下sku
                            String goodsCode = supQueryResult.getList().get(0).getGoodsCode();

                            SupQueryResult<RsSkuReDomain> rsSkuList = ResourceGoodsCon.this.rsSkuService.querySkuPage(getQueryMapParam("goodsCode,skuNo,tenantCode",
                                    goodsCode, skuNo, tenantCode));
                            if (null != rsSkuList && ListUtil.isNotEmpty(rsSkuList.getList())) {
                                if (!errorSkuNo.contains(skuNo)) {
                                    error.append(" 货品编号： 【" + skuNo + "】 已存在；\n");
                                    errorSkuNo.add(skuNo);
                                }
                                flag = false;
                            }
                        }
                    }
                    //商品规格
                    List<RsSpecValueDomain> rsSpecValueDomainList = new ArrayList<>();
                    if (StringUtils.isNotBlank(spec) && StringUtils.isNotBlank(pntreeCode)) {
                        //查询规格
                        String[] specNames = spec.split("/");
                        for (int i = 0; i < specNames.length; i++) {
                            RsSpecValueDomain rsSpecValueDomain = new RsSpecValueDomain();
                            RsSpecOptionReDomain rsSpecOptionReDomain = rsSpecService.checkSpecName(pntreeCode, specNames[i], tenantCode);
                            if (null != rsSpecOptionReDomain) {
                                rsSpecValueDomain.setSpecGroupCode(rsSpecOptionReDomain.getSpecGroupCode());
                                rsSpecValueDomain.setSpecCode(rsSpecOptionReDomain.getSpecCode());
                                rsSpecValueDomain.setTenantCode(tenantCode);
                                rsSpecValueDomain.setSpecValueValue(rsSpecOptionReDomain.getSpecOptionName());
                                rsSpecValueDomainList.add(rsSpecValueDomain);
                            } else {
                                if (!errorSpec.contains(specNames[i])) {
                                    error.append(" 规格： 【" + specNames[i] + "】 不存在；\n");
                                    errorSpec.add(specNames[i]);
                                }
                                flag = false;
                            }
                        }
                    }
                    rsResourceGoodsDomain.setRsSpecValueDomainList(rsSpecValueDomainList);
                    //仓库
                    if (StringUtils.isNotBlank(warehouseName)) {
                        //查是否存在仓库
                        SupQueryResult<WhWarehouseReDomain> whWarehouseReDomainSupQueryResult = whWarehouseService.queryWarehousePage(getQueryMapParam("warehouseName,tenantCode,memberCode",
                                warehouseName, tenantCode, userSession.getUserPcode()));
                        if (!ListUtil.isEmpty(whWarehouseReDomainSupQueryResult.getList())) {
                            WhWarehouseReDomain whWarehouseReDomain = whWarehouseReDomainSupQueryResult.getList().get(0);
                            rsResourceGoodsDomain.setWarehouseCode(whWarehouseReDomain.getWarehouseCode());
                        }
                    }

                    if (flag) {
                        inserResourceGoodsList.add(rsResourceGoodsDomain);
                    }

                }

                HtmlJsonReBean htmlJsonReBean = new HtmlJsonReBean();
                if (rsResourceGoodsDomains.size() == inserResourceGoodsList.size()) {
                    //创建sku
                    for (RsResourceGoodsDomain rsResourceGoodsDomain : inserResourceGoodsList) {
                        RsSkuDomain rsSkuDomain = new RsSkuDomain();
                        rsSkuDomain.setSkuName(rsResourceGoodsDomain.getGoodsName());
                        rsSkuDomain.setSkuNo(rsResourceGoodsDomain.getSkuNo());
                        rsSkuDomain.setGoodsNo(rsResourceGoodsDomain.getGoodsNo());
                        rsSkuDomain.setPricesetNprice(rsResourceGoodsDomain.getPricesetNprice());
                        rsSkuDomain.setPricesetBaseprice(rsResourceGoodsDomain.getPricesetBaseprice());
                        rsSkuDomain.setPricesetMakeprice(rsResourceGoodsDomain.getPricesetMakeprice());
                        rsSkuDomain.setGoodsNum(rsResourceGoodsDomain.getGoodsNum());
                        rsSkuDomain.setGoodsWeight(rsResourceGoodsDomain.getGoodsSupplyweight());
                        rsSkuDomain.setMemberCode(rsResourceGoodsDomain.getMemberCode());
                        rsSkuDomain.setMemberName(rsResourceGoodsDomain.getMemberName());
                        rsSkuDomain.setMemberCcode(rsResourceGoodsDomain.getMemberCcode());
                        rsSkuDomain.setMemberCname(rsResourceGoodsDomain.getMemberCname());
                        rsSkuDomain.setTenantCode(tenantCode);
                        rsSkuDomain.setGoodsSupplyweight(rsResourceGoodsDomain.getGoodsSupplyweight());
                        rsSkuDomain.setGoodsOneweight(rsResourceGoodsDomain.getGoodsSupplyweight());
                        List<RsSkuDomain> rsSkuDomainList = new ArrayList<>();
                        rsSkuDomainList.add(rsSkuDomain);
                        rsResourceGoodsDomain.setRsSkuDomainList(rsSkuDomainList);
                    }
                    //反转集合
                    Collections.reverse(inserResourceGoodsList);
                    //保存库
                    htmlJsonReBean = rsResourceGoodsService.sendSaveResourceGoodsBatch(inserResourceGoodsList);
                } else {
                    logger.error(CODE + "importResourceGoodsBatchNew.error", error.toString());
                }
            }
        }).start();
        return new HtmlJsonReBean();
    }
}
