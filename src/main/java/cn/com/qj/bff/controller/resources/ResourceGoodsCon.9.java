package cn.com.qj.bff.controller.resources;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.rs.RsBrandRelationReDomain;
import cn.com.qj.bff.domain.rs.RsClasstreeReDomain;
import cn.com.qj.bff.domain.rs.RsPntreeReDomain;
import cn.com.qj.bff.domain.rs.RsResourceGoodsDomain;
import cn.com.qj.bff.domain.rs.RsResourceGoodsReDomain;
import cn.com.qj.bff.domain.rs.RsSkuDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.domain.rs.RsSpecOptionReDomain;
import cn.com.qj.bff.domain.rs.RsSpecValueDomain;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.domain.wl.WlFreightExpReDomain;
import cn.com.qj.bff.service.rs.RsBrandRelationService;
import cn.com.qj.bff.service.rs.RsClasstreeService;
import cn.com.qj.bff.service.rs.RsPntreeService;
import cn.com.qj.bff.service.rs.RsResourceGoodsService;
import cn.com.qj.bff.service.rs.RsSkuService;
import cn.com.qj.bff.service.rs.RsSpecService;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.service.wl.WlFreightTemService;
import cn.com.qj.bff.springmvc.SpringmvcController;
import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;
import com.talvibex.laser.service.tool.util.JsonUtil;
import com.talvibex.laser.service.tool.util.ListUtil;
import com.talvibex.laser.service.tool.util.StringUtils;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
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
    private WlFreightTemService wlFreightTemService;
    @Autowired
    private RsSpecService rsSpecService;
    @Autowired
    private RsBrandRelationService rsBrandRelationService;

    @RequestMapping(value = "importResourceGoodsBatch.json", name = "批量导入商品")
    @ResponseBody
    public HtmlJsonReBean importResourceGoodsBatch(HttpServletRequest request, String paramStr) {
        if (StringUtils.isEmpty(paramStr)) {
            this.logger.error(CODE + ".importResourceGoodsBatch", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        } else {
            UserSession userSession = this.getUserSession(request);
            if (null == userSession) {
                this.logger.error(CODE + ".importResourceGoodsBatch", "userSession is null");
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
            } else {
                String tenantCode = this.getTenantCode(request);
                List<RsResourceGoodsDomain> rsResourceGoodsDomains = JsonUtil.buildNonDefaultBinder().getJsonToList(paramStr, RsResourceGoodsDomain.class);
                StringBuilder error = new StringBuilder();
                List<String> errorClasstreeName = new ArrayList();
                List<String> errorBrandName = new ArrayList();
                List<String> errorFgreightName = new ArrayList();
                List<String> errorSkuNo = new ArrayList();
                List<String> errorGoodsNo = new ArrayList();
                List<String> errorSpec = new ArrayList();
                List<String> errorMember = new ArrayList();
                Map<String, String> memberCname = new HashMap();
                Map<String, String> goodsNoMap = new HashMap();
                Map<String, String> skuNoMap = new HashMap();
                List<RsResourceGoodsDomain> inserResourceGoodsList = new ArrayList();
                this.logger.error("rsResourceGoodsDomains============", JsonUtil.buildNormalBinder().toJson(rsResourceGoodsDomains));
                int row = 1;

                for (RsResourceGoodsDomain rsResourceGoodsDomain : rsResourceGoodsDomains) {
                    StringBuilder errorRow = new StringBuilder();
                    ++row;
                    this.logger.error("rsResourceGoodsDomain============", JsonUtil.buildNormalBinder().toJson(rsResourceGoodsDomain));
                    boolean flag = true;
                    String goodsNo = rsResourceGoodsDomain.getGoodsNo();
                    if (StringUtils.isBlank(rsResourceGoodsDomain.getMemberCcode())) {
                        rsResourceGoodsDomain.setMemberCcode(userSession.getUserPcode());
                        rsResourceGoodsDomain.setMemberCname(userSession.getMerberCompname());
                    }

                    String code = this.getTeananMemberCode(request);
                    UmUserinfoReDomainBean umUserinfoReDomainBean = this.userService.getUserinfoByCode(code, this.getTenantCode(request));
                    rsResourceGoodsDomain.setMemberMcode(code);
                    rsResourceGoodsDomain.setMemberMname(umUserinfoReDomainBean.getUserinfoCompname());
                    if (this.checkMemquaPlat(request)) {
                        rsResourceGoodsDomain.setMemberCode(code);
                        if (null != umUserinfoReDomainBean) {
                            rsResourceGoodsDomain.setMemberName(umUserinfoReDomainBean.getUserinfoCompname());
                        } else {
                            this.logger.error(CODE + ".saveResourceGoodsMain.MemberCode", "code" + code);
                            rsResourceGoodsDomain.setMemberCode(userSession.getUserPcode());
                        }
                    } else {
                        rsResourceGoodsDomain.setMemberCode(userSession.getUserPcode());
                        rsResourceGoodsDomain.setMemberName(userSession.getMerberCompname());
                    }

                    String classtreeName = rsResourceGoodsDomain.getClasstreeName();
                    String brandName = rsResourceGoodsDomain.getBrandName();
                    String freightTemName = rsResourceGoodsDomain.getFreightTemName();
                    String spec = rsResourceGoodsDomain.getGoodsSpec();
                    BigDecimal nPrice = rsResourceGoodsDomain.getPricesetNprice() == null ? BigDecimal.ZERO : rsResourceGoodsDomain.getPricesetNprice();
                    BigDecimal basePrice = rsResourceGoodsDomain.getPricesetAsprice() == null ? BigDecimal.ZERO : rsResourceGoodsDomain.getPricesetAsprice();
                    BigDecimal makePrice = rsResourceGoodsDomain.getPricesetMakeprice() == null ? BigDecimal.ZERO : rsResourceGoodsDomain.getPricesetMakeprice();
                    String skuNo = rsResourceGoodsDomain.getSkuNo();
                    String memeberCname = rsResourceGoodsDomain.getMemberCname();
                    if (StringUtils.isBlank(memeberCname)) {
                        memeberCname = userSession.getMerberCompname();
                    }

                    rsResourceGoodsDomain.setPricesetNprice(nPrice);
                    rsResourceGoodsDomain.setPricesetAsprice(basePrice);
                    rsResourceGoodsDomain.setPricesetMakeprice(makePrice);
                    rsResourceGoodsDomain.setTenantCode(tenantCode);
                    rsResourceGoodsDomain.setDataOpbillstate(0);
                    rsResourceGoodsDomain.setGoodsMinnum(BigDecimal.valueOf(1L));
                    rsResourceGoodsDomain.setGoodsOneweight(rsResourceGoodsDomain.getGoodsWeight());
                    rsResourceGoodsDomain.setPricesetMakeshow("0");
                    rsResourceGoodsDomain.setGoodsType("00");
                    String pntreeCode = null;
                    if (StringUtils.isNotBlank(classtreeName)) {
                        String lastName = classtreeName.substring(classtreeName.lastIndexOf("/") + 1);
                        RsClasstreeReDomain rsClasstreeReDomain = this.rsClasstreeService.checkClasstreeName(lastName, tenantCode);
                        this.logger.error("importResourceGoodsBatch-rsClasstreeReDomain", JsonUtil.buildNormalBinder().toJson(rsClasstreeReDomain));
                        if (null == rsClasstreeReDomain) {
                            errorRow.append(", 平台分类【" + classtreeName + "】未维护");
                            if (!errorClasstreeName.contains(classtreeName)) {
                                errorClasstreeName.add(classtreeName);
                            }

                            flag = false;
                        } else {
                            rsResourceGoodsDomain.setClasstreeName(lastName);
                            if (StringUtils.isNotBlank(rsClasstreeReDomain.getPntreeCode())) {
                                RsPntreeReDomain rsPntreeReDomain = this.rsPntreeService.getPntreeByCode(this.getQueryMapParam("pntreeCode,tenantCode", rsClasstreeReDomain.getPntreeCode(), tenantCode));
                                this.logger.error("importResourceGoodsBatch-rsPntreeReDomain", JsonUtil.buildNormalBinder().toJson(rsPntreeReDomain));
                                if (null == rsPntreeReDomain) {
                                    this.logger.error(CODE + ".importResourceGoodsBatch", "pntreeCode 未在表中找到对应数据！！！！");
                                    errorRow.append(", 平台分类【" + classtreeName + "】中，末级分类类型关联异常");
                                    flag = false;
                                } else {
                                    pntreeCode = rsPntreeReDomain.getPntreeCode();
                                    rsResourceGoodsDomain.setPntreeCode(rsPntreeReDomain.getPntreeCode());
                                    rsResourceGoodsDomain.setPntreeName(rsPntreeReDomain.getPntreeName());
                                    rsResourceGoodsDomain.setClasstreeCode(rsClasstreeReDomain.getClasstreeCode());
                                    if (StringUtils.isNotBlank(rsPntreeReDomain.getPntreeType())) {
                                        rsResourceGoodsDomain.setGoodsType(rsPntreeReDomain.getPntreeType());
                                    }
                                }
                            } else {
                                errorRow.append(", 平台分类【" + classtreeName + "】中，末级分类未关联类型");
                                flag = false;
                            }
                        }
                    } else {
                        errorRow.append(", 平台分类为空");
                        flag = false;
                    }

                    if (StringUtils.isNotBlank(brandName)) {
                        SupQueryResult<RsBrandRelationReDomain> result = null;
                        if (StringUtils.isNotBlank(pntreeCode)) {
                            result = this.rsBrandRelationService.queryBrandRelationPage(this.getQueryMapParam("pntreeCode,tenantCode,brandName,fuzzy", pntreeCode, tenantCode, brandName, false));
                        }

                        this.logger.error("importResourceGoodsBatch-SupQueryResult<RsBrandRelationReDomain>", JsonUtil.buildNormalBinder().toJson(result));
                        if (null != result && !ListUtil.isEmpty(result.getList())) {
                            rsResourceGoodsDomain.setBrandCode(((RsBrandRelationReDomain)result.getList().get(0)).getBrandCode());
                        } else {
                            errorRow.append(", 商品品牌【" + brandName + "】 不存在");
                            if (!errorBrandName.contains(brandName)) {
                                errorBrandName.add(brandName);
                            }

                            flag = false;
                        }
                    }

                    if (StringUtils.isBlank(rsResourceGoodsDomain.getGoodsName())) {
                        errorRow.append(", 商品标题为空");
                        flag = false;
                    }

                    if (StringUtils.isBlank(goodsNo)) {
                        errorRow.append(", 商品编码为空");
                        flag = false;
                    } else {
                        HtmlJsonReBean htmlJsonReBean = this.checkGoodsNoMain(userSession.getUserPcode(), goodsNo, null);
                        if (null == htmlJsonReBean || !htmlJsonReBean.isSuccess()) {
                            errorRow.append(", 商品编码【" + goodsNo + "】已存在");
                            errorGoodsNo.add(goodsNo);
                            flag = false;
                        }
                    }

                    String value;
                    if (StringUtils.isNotBlank(goodsNo)) {
                        if (goodsNoMap.containsKey(goodsNo)) {
                            value = goodsNoMap.get(goodsNo);
                            if (value.contains(goodsNo)) {
                                errorRow.append(", 商品编码【" + goodsNo + "】重复");
                                errorSkuNo.add(goodsNo);
                                flag = false;
                            } else {
                                goodsNoMap.put(goodsNo, value + "," + goodsNo);
                            }
                        } else {
                            goodsNoMap.put(goodsNo, goodsNo);
                        }
                    }

                    if (StringUtils.isNotBlank(skuNo)) {
                        String goodsCode;
                        SupQueryResult<RsResourceGoodsReDomain> supQueryResult = this.rsResourceGoodsService.queryResourceGoodsPage(this.getQueryMapParam("goodsNo,tenantCode,memberCcode", goodsNo, tenantCode, userSession.getUserPcode()));
                        if (null != supQueryResult && ListUtil.isNotEmpty(supQueryResult.getList())) {
                            goodsCode = ((RsResourceGoodsReDomain)supQueryResult.getList().get(0)).getGoodsCode();
                            SupQueryResult<RsSkuReDomain> rsSkuList = this.rsSkuService.querySkuPage(this.getQueryMapParam("goodsCode,skuNo,tenantCode,memberCcode", goodsCode, skuNo, tenantCode, userSession.getUserPcode()));
                            if (null != rsSkuList && ListUtil.isNotEmpty(rsSkuList.getList())) {
                                errorRow.append(", 规格编号【" + skuNo + "】已存在");
                                if (!errorSkuNo.contains(skuNo)) {
                                    errorSkuNo.add(skuNo);
                                }

                                flag = false;
                            }
                        } else {
                            SupQueryResult<RsSkuReDomain> rsSkuList = this.rsSkuService.querySkuPage(this.getQueryMapParam("skuNo,tenantCode,memberCcode", skuNo, tenantCode, userSession.getUserPcode()));
                            if (null != rsSkuList && ListUtil.isNotEmpty(rsSkuList.getList())) {
                                errorRow.append(", 规格编号【" + skuNo + "】已存在");
                                if (!errorSkuNo.contains(skuNo)) {
                                    errorSkuNo.add(skuNo);
                                }

                                flag = false;
                            }
                        }
                    } else {
                        errorRow.append(", 规格编号为空");
                        flag = false;
                    }

                    if (StringUtils.isNotBlank(skuNo)) {
                        if (skuNoMap.containsKey(skuNo)) {
                            value = skuNoMap.get(skuNo);
                            if (value.contains(skuNo)) {
                                errorRow.append(", 规格编号【" + skuNo + "】重复");
                                errorSkuNo.add(skuNo);
                                flag = false;
                            } else {
                                skuNoMap.put(skuNo, value + "," + skuNo);
                            }
                        } else {
                            skuNoMap.put(skuNo, skuNo);
                        }
                    }

                    List<RsSpecValueDomain> rsSpecValueDomainList = new ArrayList();
                    if (StringUtils.isNotBlank(spec) && StringUtils.isNotBlank(pntreeCode)) {
                        String[] specParts = spec.split("/");

                        for(int i = 0; i < specParts.length; ++i) {
                            RsSpecValueDomain rsSpecValueDomain = new RsSpecValueDomain();
                            RsSpecOptionReDomain rsSpecOptionReDomain = this.rsSpecService.checkSpecName(pntreeCode, specParts[i], tenantCode);
                            if (null != rsSpecOptionReDomain) {
                                rsSpecValueDomain.setSpecGroupCode(rsSpecOptionReDomain.getSpecGroupCode());
                                rsSpecValueDomain.setSpecCode(rsSpecOptionReDomain.getSpecCode());
                                rsSpecValueDomain.setTenantCode(tenantCode);
                                rsSpecValueDomain.setSpecValueValue(rsSpecOptionReDomain.getSpecOptionName());
                                rsSpecValueDomainList.add(rsSpecValueDomain);
                            } else {
                                errorRow.append(", 商品规格【" + specParts[i] + "】不存在");
                                if (!errorSpec.contains(specParts[i])) {
                                    errorSpec.add(specParts[i]);
                                }

                                flag = false;
                            }
                        }
                    } else {
                        errorRow.append(", 商品规格异常");
                        flag = false;
                    }

                    if (null == rsResourceGoodsDomain.getPricesetNprice() || BigDecimal.valueOf(0L).compareTo(rsResourceGoodsDomain.getPricesetNprice()) >= 0) {
                        errorRow.append(", 销售价为空或者为0");
                        flag = false;
                    }

                    if (rsResourceGoodsDomain.getGoodsAhnum() != null) {
                        if (BigDecimal.valueOf(1L).compareTo(rsResourceGoodsDomain.getGoodsAhnum()) != 0 && BigDecimal.valueOf(2L).compareTo(rsResourceGoodsDomain.getGoodsAhnum()) != 0) {
                            errorRow.append(", 库存模式【" + rsResourceGoodsDomain.getGoodsAhnum().stripTrailingZeros().toPlainString() + "】输入错误");
                            flag = false;
                        }
                    } else {
                        errorRow.append(", 库存模式为空");
                        flag = false;
                    }

                    if (null == rsResourceGoodsDomain.getGoodsNum() || BigDecimal.valueOf(0L).compareTo(rsResourceGoodsDomain.getGoodsNum()) >= 0) {
                        errorRow.append(", 库存为空或者为0");
                        flag = false;
                    }

                    if (StringUtils.isNotBlank(freightTemName)) {
                        SupQueryResult<WlFreightExpReDomain> wlFreightExpReDomainSupQueryResult = this.wlFreightTemService.queryFreightExpPage(this.getQueryMapParam("freightExpName,tenantCode,memberCode", freightTemName, tenantCode, userSession.getUserPcode()));
                        if (null != wlFreightExpReDomainSupQueryResult && !ListUtil.isEmpty(wlFreightExpReDomainSupQueryResult.getList())) {
                            rsResourceGoodsDomain.setFreightTemCode(((WlFreightExpReDomain)wlFreightExpReDomainSupQueryResult.getList().get(0)).getFreightExpCode());
                        } else {
                            errorRow.append(", 运费模板【" + freightTemName + "】不存在");
                            if (!errorFgreightName.contains(freightTemName)) {
                                errorFgreightName.add(freightTemName);
                            }

                            flag = false;
                        }
                    } else {
                        errorRow.append(", 运费模板为空");
                        flag = false;
                    }

                    if (memberCname.containsKey(memeberCname)) {
                        rsResourceGoodsDomain.setMemberCcode(memberCname.get(memeberCname));
                        String teananMemberCode = this.getTeananMemberCode(request);
                        if (memberCname.get(memeberCname).equals(teananMemberCode)) {
                            rsResourceGoodsDomain.setGoodsOrigin("0");
                        } else {
                            rsResourceGoodsDomain.setGoodsOrigin("6");
                        }
                    } else {
                        List<UmUserinfoReDomainBean> umUserinfoReDomainBeans = this.userService.queryUserinfoList(this.getQueryMapParam("userinfoCompname,tenantCode", memeberCname, tenantCode));
                        if (null != umUserinfoReDomainBeans && !ListUtil.isEmpty(umUserinfoReDomainBeans)) {
                            String memberCcode = umUserinfoReDomainBeans.get(0).getUserinfoCode();
                            rsResourceGoodsDomain.setMemberCcode(memberCcode);
                            String teananMemberCode = this.getTeananMemberCode(request);
                            if (memberCcode.equals(teananMemberCode)) {
                                rsResourceGoodsDomain.setGoodsOrigin("0");
                            } else {
                                rsResourceGoodsDomain.setGoodsOrigin("6");
                            }

                            memberCname.put(memeberCname, memberCcode);
                        } else {
                            errorRow.append(", 供应商【" + memeberCname + "】不存在");
                            if (!errorMember.contains(memeberCname)) {
                                errorMember.add(memeberCname);
                            }

                            flag = false;
                        }
                    }

                    rsResourceGoodsDomain.setRsSpecValueDomainList(rsSpecValueDomainList);
                    if (flag) {
                        inserResourceGoodsList.add(rsResourceGoodsDomain);
                    } else {
                        errorRow.insert(0, "--第" + row + "行");
                        error.append(errorRow);
                    }
                }

                List<RsResourceGoodsDomain> inserResourceGoodsList2 = new ArrayList();
                HtmlJsonReBean htmlJsonReBean = new HtmlJsonReBean();
                if (rsResourceGoodsDomains.size() != inserResourceGoodsList.size()) {
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, error.toString());
                } else {
                    for (RsResourceGoodsDomain rsResourceGoodsDomain : inserResourceGoodsList) {
                        RsSkuDomain rsSkuDomain = new RsSkuDomain();
                        rsSkuDomain.setSkuName(rsResourceGoodsDomain.getGoodsSpec());
                        rsSkuDomain.setSkuNo(rsResourceGoodsDomain.getSkuNo());
                        rsSkuDomain.setGoodsNo(rsResourceGoodsDomain.getGoodsNo());
                        rsSkuDomain.setPricesetNprice(rsResourceGoodsDomain.getPricesetNprice());
                        rsSkuDomain.setPricesetAsprice(rsResourceGoodsDomain.getPricesetAsprice());
                        rsSkuDomain.setPricesetRefrice(rsResourceGoodsDomain.getPricesetRefrice());
                        rsSkuDomain.setPricesetMakeprice(rsResourceGoodsDomain.getPricesetMakeprice());
                        rsSkuDomain.setPricesetBaseprice(rsResourceGoodsDomain.getPricesetBaseprice());
                        rsSkuDomain.setGoodsNum(rsResourceGoodsDomain.getGoodsNum());
                        rsSkuDomain.setGoodsWeight(rsResourceGoodsDomain.getGoodsWeight());
                        rsSkuDomain.setMemberCode(rsResourceGoodsDomain.getMemberCode());
                        rsSkuDomain.setMemberName(rsResourceGoodsDomain.getMemberName());
                        rsSkuDomain.setMemberCcode(rsResourceGoodsDomain.getMemberCcode());
                        rsSkuDomain.setMemberCname(rsResourceGoodsDomain.getMemberCname());
                        rsSkuDomain.setGoodsOrigin(rsResourceGoodsDomain.getGoodsOrigin());
                        rsSkuDomain.setTenantCode(tenantCode);
                        rsSkuDomain.setGoodsSupplyweight(rsResourceGoodsDomain.getGoodsSupplyweight());
                        rsSkuDomain.setGoodsOneweight(rsResourceGoodsDomain.getGoodsSupplyweight());
                        List<RsSkuDomain> rsSkuDomainList = new ArrayList();
                        rsSkuDomainList.add(rsSkuDomain);
                        rsResourceGoodsDomain.setRsSkuDomainList(rsSkuDomainList);
                        inserResourceGoodsList2.add(rsResourceGoodsDomain);
                    }

                    Collections.reverse(inserResourceGoodsList2);
                    this.logger.error("inserResourceGoodsList=============", JsonUtil.buildNormalBinder().toJson(inserResourceGoodsList2));
                    htmlJsonReBean = this.rsResourceGoodsService.sendSaveResourceGoodsBatch(inserResourceGoodsList2);
                    return htmlJsonReBean;
                }
            }
        }
    }
}
