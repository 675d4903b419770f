package cn.com.qj.bff.controller.resources;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.rs.RsGoodsFileDomain;
import cn.com.qj.bff.domain.rs.RsGoodsFileReDomain;
import cn.com.qj.bff.domain.rs.RsGoodsFilesortReDomain;
import cn.com.qj.bff.domain.rs.RsResourceGoodsReDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.service.rs.RsGoodsFilesortService;
import cn.com.qj.bff.service.rs.RsGoodsOtherService;
import cn.com.qj.bff.service.rs.RsResourceGoodsService;
import cn.com.qj.bff.springmvc.SpringmvcController;
import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;
import com.talvibex.laser.service.tool.util.StringUtils;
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
    private RsResourceGoodsService rsResourceGoodsService;
    @Autowired
    private RsGoodsOtherService goodsOtherService;
    @Autowired
    private RsGoodsFilesortService rsGoodsFilesortService;

    @RequestMapping(value = "updateAhAndAuditResPassFromPla.json", name = "商品上架(免审核)-平台")
    @ResponseBody
    public HtmlJsonReBean updateAhAndAuditResPassFromPla(String goodsIdStr) {
        return updateAhAndAuditResPassUnified(goodsIdStr);
    }

    @RequestMapping(value = "updateAhAndAuditResPassFromXn.json", name = "商品上架(免审核)-虚拟")
    @ResponseBody
    public HtmlJsonReBean updateAhAndAuditResPassFromXn(String goodsIdStr) {
        return updateAhAndAuditResPassUnified(goodsIdStr);
    }

    @RequestMapping(value = "updateAhAndAuditResPassFromTc.json", name = "商品上架(免审核)-套餐")
    @ResponseBody
    public HtmlJsonReBean updateAhAndAuditResPassFromTc(String goodsIdStr) {
        return updateAhAndAuditResPassUnified(goodsIdStr);
    }

    @RequestMapping(value = "updateAhAndAuditResPassFromMz.json", name = "商品上架(免审核)-母子")
    @ResponseBody
    public HtmlJsonReBean updateAhAndAuditResPassFromMz(String goodsIdStr) {
        return updateAhAndAuditResPassUnified(goodsIdStr);
    }

    @RequestMapping(value = "updateAhAndAuditResPassFromFd.json", name = "商品上架(免审核)-福点")
    @ResponseBody
    public HtmlJsonReBean updateAhAndAuditResPassFromFd(String goodsIdStr) {
        return updateAhAndAuditResPassUnified(goodsIdStr);
    }

    @RequestMapping(value = "updateAhAndAuditResPassFromDsjPag.json", name = "商品上架(免审核)-待上架商品列表")
    @ResponseBody
    public HtmlJsonReBean updateAhAndAuditResPassFromDsjPag(String goodsIdStr) {
        return updateAhAndAuditResPassUnified(goodsIdStr);
    }

    private HtmlJsonReBean updateAhAndAuditResPassUnified(String goodsIdStr) {
        if (StringUtils.isBlank(goodsIdStr)) {
            logger.error(CODE + ".updateAhAndAuditResPassUnified", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        List<Integer> goodsIdList = getGoodsIdList(goodsIdStr);
        return rsResourceGoodsService.sendUpdateAuditResourcePass(goodsIdList);
    }

    @RequestMapping(value = "batchDeleteResourceGoods.json", name = "删除商品(逻辑删除)")
    @ResponseBody
    public HtmlJsonReBean batchDeleteResourceGoods(String goodsIdStr) {
        return batchDeleteResourceUnified(goodsIdStr);
    }

    @RequestMapping(value = "batchDeleteResourceGoodsForAt.json", name = "删除商品(逻辑删除)--竞价")
    @ResponseBody
    public HtmlJsonReBean batchDeleteResourceGoodsForAt(String goodsIdStr) {
        return batchDeleteResourceUnified(goodsIdStr);
    }

    @RequestMapping(value = "batchDeleteResourceGoodsPass.json", name = "删除商品(逻辑删除)--平台")
    @ResponseBody
    public HtmlJsonReBean batchDeleteResourceGoodsPalt(String goodsIdStr) {
        return batchDeleteResourceUnified(goodsIdStr);
    }

    @RequestMapping(value = "batchDeleteResourceGoodsPassForeStore.json", name = "删除商品(逻辑删除)--平台看门店")
    @ResponseBody
    public HtmlJsonReBean batchDeleteResourceGoodsPassForeStore(String goodsIdStr) {
        return batchDeleteResourceUnified(goodsIdStr);
    }

    @RequestMapping(value = "batchDeleteResourceGoodsPassForSStore.json", name = "删除商品(逻辑删除)--平台门店第三方")
    @ResponseBody
    public HtmlJsonReBean batchDeleteResourceGoodsPassForSStore(String goodsIdStr) {
        return batchDeleteResourceUnified(goodsIdStr);
    }

    @RequestMapping(value = "batchDeleteResourceGoodsForStore.json", name = "删除商品(逻辑删除)--门店")
    @ResponseBody
    public HtmlJsonReBean batchDeleteResourceGoodsForStore(String goodsIdStr) {
        return batchDeleteResourceUnified(goodsIdStr);
    }

    @RequestMapping(value = "batchDeleteResourceGoodsForSStore.json", name = "删除商品(逻辑删除)--门店第三方")
    @ResponseBody
    public HtmlJsonReBean batchDeleteResourceGoodsForSStore(String goodsIdStr) {
        return batchDeleteResourceUnified(goodsIdStr);
    }

    @RequestMapping(value = "batchDeleteResourceGoodsMz.json", name = "删除商品(逻辑删除)-母子")
    @ResponseBody
    public HtmlJsonReBean batchDeleteResourceGoodsMz(String goodsIdStr) {
        return batchDeleteResourceUnified(goodsIdStr);
    }

    @RequestMapping(value = "batchDeleteResGoodsFromXn.json", name = "删除商品(逻辑删除)-虚拟")
    @ResponseBody
    public HtmlJsonReBean batchDeleteResGoodsFromXn(String goodsIdStr) {
        return batchDeleteResourceUnified(goodsIdStr);
    }

    @RequestMapping(value = "batchDeleteResGoodsFromTc.json", name = "删除商品(逻辑删除)-套餐")
    @ResponseBody
    public HtmlJsonReBean batchDeleteResGoodsFromTc(String goodsIdStr) {
        return batchDeleteResourceUnified(goodsIdStr);
    }

    @RequestMapping(value = "batchDeleteResGoodsFromFd.json", name = "删除商品(逻辑删除)-福点")
    @ResponseBody
    public HtmlJsonReBean batchDeleteResGoodsFromFd(String goodsIdStr) {
        return batchDeleteResourceUnified(goodsIdStr);
    }

    @RequestMapping(value = "batchDeleteResGoodsGys.json", name = "删除商品(逻辑删除)-供应商")
    @ResponseBody
    public HtmlJsonReBean batchDeleteResGoodsGys(String goodsIdStr) {
        return batchDeleteResourceUnified(goodsIdStr);
    }

    @RequestMapping(value = "batchDelResGoodsForPla.json", name = "删除商品(逻辑删除)平台商品页")
    @ResponseBody
    public HtmlJsonReBean batchDelResGoodsForPla(String goodsIdStr) {
        return batchDeleteResourceUnified(goodsIdStr);
    }

    private HtmlJsonReBean batchDeleteResourceUnified(String goodsIdStr) {
        if (StringUtils.isBlank(goodsIdStr)) {
            logger.error(CODE + ".batchDeleteResourceUnified", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        List<Integer> goodsIdList = getGoodsIdList(goodsIdStr);
        for (Integer goodsId : goodsIdList) {
            RsResourceGoodsReDomain resourceGoods = rsResourceGoodsService.getResourceGoods(goodsId);
            if (StringUtils.isBlank(resourceGoods.getGinfoCode())) {
                rsResourceGoodsService.sendUpdateGoodsStateById(goodsId.intValue(), -1, 0);
                continue;
            }
            if (resourceGoods.getGinfoCode().equals("Deal")) {
                return new HtmlJsonReBean("error", "不能删除！");
            }
            return new HtmlJsonReBean("error", "占用的不能删除！");
        }
        return new HtmlJsonReBean();
    }

    @RequestMapping(value = "checkGoodsNo.json", name = "校验商品编号是否存在")
    @ResponseBody
    public HtmlJsonReBean checkGoodsNo(HttpServletRequest request, String goodsNo, String goodsCode) {
        return checkGoodsNoMain(getMerchantCode(request), goodsNo, goodsCode);
    }

    @RequestMapping(value = "checkGoodsNoFromXnRel.json", name = "校验商品编号是否存在-虚拟发布")
    @ResponseBody
    public HtmlJsonReBean checkGoodsNoFromXnRel(HttpServletRequest request, String goodsNo, String goodsCode) {
        return checkGoodsNoMain(getMerchantCode(request), goodsNo, goodsCode);
    }

    @RequestMapping(value = "checkGoodsNoFromXnEdit.json", name = "校验商品编号是否存在-虚拟编辑")
    @ResponseBody
    public HtmlJsonReBean checkGoodsNoFromXnEdit(HttpServletRequest request, String goodsNo, String goodsCode) {
        return checkGoodsNoMain(getMerchantCode(request), goodsNo, goodsCode);
    }

    @RequestMapping(value = "checkGoodsNoFromFdRel.json", name = "校验商品编号是否存在-福点发布")
    @ResponseBody
    public HtmlJsonReBean checkGoodsNoFromFdRel(HttpServletRequest request, String goodsNo, String goodsCode) {
        return checkGoodsNoMain(getMerchantCode(request), goodsNo, goodsCode);
    }

    @RequestMapping(value = "checkGoodsNoFromFdEdit.json", name = "校验商品编号是否存在-福点编辑")
    @ResponseBody
    public HtmlJsonReBean checkGoodsNoFromFdEdit(HttpServletRequest request, String goodsNo, String goodsCode) {
        return checkGoodsNoMain(getMerchantCode(request), goodsNo, goodsCode);
    }

    @RequestMapping(value = "checkGoodsNoTcEdit.json", name = "校验商品编号是否存在-套餐编辑")
    @ResponseBody
    public HtmlJsonReBean checkGoodsNoTcEdit(HttpServletRequest request, String goodsNo, String goodsCode) {
        return checkGoodsNoMain(getMerchantCode(request), goodsNo, goodsCode);
    }

    @RequestMapping(value = "checkGoodsNoGysEdit.json", name = "校验商品编号是否存在-供应商编辑")
    @ResponseBody
    public HtmlJsonReBean checkGoodsNoGysEdit(HttpServletRequest request, String goodsNo, String goodsCode) {
        return checkGoodsNoMain(getMerchantCode(request), goodsNo, goodsCode);
    }

    @RequestMapping(value = "checkGoodsNoFromRepRel.json", name = "校验商品编号是否存在-平台代发")
    @ResponseBody
    public HtmlJsonReBean checkGoodsNoFromRepRel(HttpServletRequest request, String goodsNo, String goodsCode) {
        return checkGoodsNoMain(getMerchantCode(request), goodsNo, goodsCode);
    }

    private HtmlJsonReBean checkGoodsNoMain(String memberCode, String goodsNo, String goodsCode) {
        if (StringUtils.isBlank(goodsNo)) {
            logger.error(CODE + ".checkGoodsNo", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        Map<String, Object> param = getQueryMapParam("goodsNo,memberCode,validFlag", goodsNo, memberCode, true);
        SupQueryResult<RsResourceGoodsReDomain> rsList = rsResourceGoodsService.queryResourceGoodsPage(param);
        if (null != rsList && null != rsList.getRows() && !rsList.getRows().isEmpty()) {
            boolean flag = false;
            if (StringUtils.isNotBlank(goodsCode)) {
                for (RsResourceGoodsReDomain rsResourceGoodsReDomain : rsList.getRows()) {
                    if (!goodsCode.equals(rsResourceGoodsReDomain.getGoodsCode())) {
                        return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,
                                "商品编号已经存在");
                    }
                }
                flag = true;
            }
            if (!flag && null != rsList && null != rsList.getList() && rsList.getList().size() > 0) {
                logger.error(CODE + ".checkGoodsNo", " exist goodsNo");
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品编号已经存在");
            }
            return new HtmlJsonReBean();
        }
        return new HtmlJsonReBean();
    }

    private List<Integer> getGoodsIdList(String goodsIdStr) {
        String[] idStr = goodsIdStr.split(",");
        List<Integer> goodsIdList = new ArrayList<>();
        for (String id : idStr) {
            goodsIdList.add(Integer.valueOf(Integer.parseInt(id)));
        }
        return goodsIdList;
    }

    @RequestMapping(value = "updateSku.json", name = "编辑商品SKU")
    @ResponseBody
    public HtmlJsonReBean updateSku(HttpServletRequest request, RsSkuReDomain rsSkuReDomain) {
        if (null == rsSkuReDomain) {
            logger.error(CODE + ".updateSku", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        rsSkuReDomain.setTenantCode(getTenantCode(request));
        return rsResourceGoodsService.updateSku(rsSkuReDomain);
    }

    @RequestMapping(value = "updateSkuFromFd.json", name = "编辑商品SKU-福点商品")
    @ResponseBody
    public HtmlJsonReBean updateSkuFromFd(HttpServletRequest request, RsSkuReDomain rsSkuReDomain) {
        if (null == rsSkuReDomain) {
            logger.error(CODE + ".updateSku", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        rsSkuReDomain.setTenantCode(getTenantCode(request));
        return rsResourceGoodsService.updateSku(rsSkuReDomain);
    }

    @RequestMapping(value = "updateSkuFromXn.json", name = "编辑商品SKU-虚拟商品")
    @ResponseBody
    public HtmlJsonReBean updateSkuFromXn(HttpServletRequest request, RsSkuReDomain rsSkuReDomain) {
        if (null == rsSkuReDomain) {
            logger.error(CODE + ".updateSkuFromXn", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        rsSkuReDomain.setTenantCode(getTenantCode(request));
        return rsResourceGoodsService.updateSku(rsSkuReDomain);
    }

    @RequestMapping(value = "queryResourceGoodsByClassTreeCode.json", name = "根据分类查询商品信息")
    @ResponseBody
    public HtmlJsonReBean queryResourceGoodsByClassTreeCode(HttpServletRequest request, String classtreeCode) {
        if (StringUtils.isBlank(classtreeCode)) {
            logger.error(CODE + ".queryResourceGoodsByClassTreeCode", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "无数据");
        }
        Map<String, Object> map = new HashMap<>();
        map.put("classtreeCode", classtreeCode);
        map.put("tenantCode", getTenantCode(request));
        SupQueryResult<RsResourceGoodsReDomain> supQueryResult = rsResourceGoodsService.queryResourceGoodsPage(map);
        if (null != supQueryResult && null != supQueryResult.getRows() && !supQueryResult.getRows().isEmpty()) {
            List<RsResourceGoodsReDomain> resourceGoodsReDomainList = new ArrayList<>();
            for (RsResourceGoodsReDomain resourceGoodsReDomain : supQueryResult.getList()) {
                List<RsGoodsFileDomain> rsGoodsFileDomainList = new ArrayList<>();
                Map<String, Object> filesortPama = new HashMap<>();
                filesortPama.put("order", true);
                filesortPama.put("orderStr", "GOODS_FILE_NO ASC");
                filesortPama.put("pntreeCode", resourceGoodsReDomain.getPntreeCode());
                filesortPama.put("tenantCode", getTenantCode(request));
                SupQueryResult<RsGoodsFilesortReDomain> reDomainSupQueryResult = rsGoodsFilesortService.queryGoodsFilesortPage(filesortPama);
                if (null != reDomainSupQueryResult && null != reDomainSupQueryResult.getRows() && !reDomainSupQueryResult.getRows().isEmpty()) {
                    for (RsGoodsFilesortReDomain goodsFilesortReDomain : reDomainSupQueryResult.getList()) {
                        if (rsGoodsFileDomainList.size() > 2) {
                            break;
                        }
                        if (goodsFilesortReDomain.getGoodsFileMinnum().intValue() > 0) {
                            Map<String, Object> fileMap = new HashMap<>();
                            fileMap.put("goodsCode", resourceGoodsReDomain.getGoodsCode());
                            fileMap.put("goodsFileSort", goodsFilesortReDomain.getGoodsFileSort());
                            fileMap.put("goodsFilesortName", goodsFilesortReDomain.getGoodsFilesortName());
                            fileMap.put("tenantCode", getTenantCode(request));
                            SupQueryResult<RsGoodsFileReDomain> goodsFileReDomainSupQueryResult = goodsOtherService.queryGoodsFilePage(fileMap);
                            if (null != goodsFileReDomainSupQueryResult && null != goodsFileReDomainSupQueryResult.getRows() && !goodsFileReDomainSupQueryResult.getRows().isEmpty()) {
                                if (rsGoodsFileDomainList.size() <= 0) {
                                    rsGoodsFileDomainList.add(goodsFileReDomainSupQueryResult.getList().get(0));
                                    continue;
                                }
                                for (RsGoodsFileReDomain rsGoodsFileReDomain : goodsFileReDomainSupQueryResult.getList()) {
                                    if (rsGoodsFileDomainList.size() < 3) {
                                        rsGoodsFileDomainList.add(rsGoodsFileReDomain);
                                        continue;
                                    }
                                    break;
                                }
                            }
                        }
                    }
                    resourceGoodsReDomain.setRsGoodsFileDomainList(rsGoodsFileDomainList);
                    resourceGoodsReDomainList.add(resourceGoodsReDomain);
                }
            }
            return new HtmlJsonReBean(resourceGoodsReDomainList);
        }
        return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "无数据");
    }
}
