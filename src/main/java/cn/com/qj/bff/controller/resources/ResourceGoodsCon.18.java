package cn.com.qj.bff.controller.resources;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.rs.EditSkuDomain;
import cn.com.qj.bff.domain.rs.RsClasstreeReDomain;
import cn.com.qj.bff.domain.rs.RsGoodsClassReDomain;
import cn.com.qj.bff.domain.rs.RsGoodsRelDomain;
import cn.com.qj.bff.domain.rs.RsResourceGoodsReDomain;
import cn.com.qj.bff.service.rs.RsClasstreeService;
import cn.com.qj.bff.service.rs.RsGoodsClassService;
import cn.com.qj.bff.service.rs.RsResourceGoodsService;
import cn.com.qj.bff.springmvc.SpringmvcController;
import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;
import com.talvibex.laser.service.tool.util.JsonUtil;
import com.talvibex.laser.service.tool.util.ListUtil;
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
    private RsClasstreeService rsClasstreeService;
    @Autowired
    private RsGoodsClassService rsGoodsClassService;

    @RequestMapping(value = "checkResourceGoodsToGoodsSpec.json", name = "校验产品周期")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> checkResourceGoodsToGoodsSpec(HttpServletRequest request, String goodsSpec, String goodsOrigin) {
        if (StringUtils.isBlank(goodsSpec) || StringUtils.isBlank(goodsOrigin)) {
            this.logger.error(CODE + ".checkResourceGoodsToGoodsSpec", "param is null");
            return null;
        }
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("tenantCode", this.getTenantCode(request));
        paramMap.put("goodsOrigin", goodsOrigin);
        paramMap.put("goodsSpec", goodsSpec);
        if ("0".equals(goodsOrigin)) {
            paramMap.remove("goodsSpec");
            paramMap.put("goodsShowno", goodsSpec);
        }
        return this.rsResourceGoodsService.queryResourceGoodsPage(paramMap);
    }

    @RequestMapping(value = "updateSkuBatchEditPass.json", name = "批量修改库存跟价格（上架--平台")
    @ResponseBody
    public HtmlJsonReBean updateSkuBatchEditPass(HttpServletRequest request, String editSkuDomains) {
        if (StringUtils.isBlank(editSkuDomains)) {
            this.logger.error(CODE + ".updateSkuBatchEditPass", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
        }
        List<EditSkuDomain> goodResultList = JsonUtil.buildNormalBinder().getJsonToList(editSkuDomains, EditSkuDomain.class);
        if (ListUtil.isEmpty(goodResultList)) {
            this.logger.error(CODE + ".updateSkuBatchEditPass", "goodResultList is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
        }
        for (EditSkuDomain editSkuDomain : goodResultList) {
            HtmlJsonReBean htmlJsonReBean = this.updateSkuEdits(request, editSkuDomain);
            if (null == htmlJsonReBean || "error".equals(htmlJsonReBean.getSysRecode())) {
                this.logger.error(CODE + ".updateSkuBatchEditPass", "htmlJsonReBean is null," + editSkuDomain.getSkuCode());
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "修改商品失败");
            }
        }
        return new HtmlJsonReBean();
    }

    @RequestMapping(value = "getResourceGoodsPassNew.json", name = "获取商品信息--平台(新)")
    @ResponseBody
    public RsResourceGoodsReDomain getResourceGoodsPaltNew(String goodsId) {
        return fetchResGoodsNew(goodsId);
    }

    private RsResourceGoodsReDomain fetchResGoodsNew(String goodsId) {
        if (StringUtils.isBlank(goodsId)) {
            this.logger.error(CODE + ".getResGoodsFromGysEdit", "param is null");
            return null;
        }
        RsResourceGoodsReDomain rsResourceGoodsReDomain = this.rsResourceGoodsService.getResourceGoods(Integer.valueOf(goodsId));
        if (null != rsResourceGoodsReDomain) {
            //相关商品
            if (ListUtil.isNotEmpty(rsResourceGoodsReDomain.getRsGoodsRelDomainList())) {
                Map<String, Object> paramMap = new HashMap<>();
                paramMap.put("tenantCode", rsResourceGoodsReDomain.getTenantCode());
                List<RsGoodsRelDomain> relDomainList = new ArrayList<>();
                for (RsGoodsRelDomain rsGoodsRelDomain : rsResourceGoodsReDomain.getRsGoodsRelDomainList()) {
                    paramMap.put("goodsCode", rsGoodsRelDomain.getGoodsRelGcode());
                    RsResourceGoodsReDomain relGoods = this.rsResourceGoodsService.getResourceGoodsByCode(paramMap);
                    rsGoodsRelDomain.setRsResourceGoods(relGoods);
                    relDomainList.add(rsGoodsRelDomain);
                }
                rsResourceGoodsReDomain.setRsGoodsRelDomainList(relDomainList);
            }

            //分类树信息
            if (null != rsResourceGoodsReDomain.getClasstreeCode() && !"".equals(rsResourceGoodsReDomain.getClasstreeCode())) {
                String classtreeCode = rsResourceGoodsReDomain.getClasstreeCode();
                Map<String, Object> paramMap = new HashMap<>();
                paramMap.put("tenantCode", rsResourceGoodsReDomain.getTenantCode());
                if (StringUtils.isNotBlank(rsResourceGoodsReDomain.getChannelCode())) {
                    paramMap.put("channelCode", rsResourceGoodsReDomain.getChannelCode());
                }
                paramMap.put("memberCode", rsResourceGoodsReDomain.getMemberCode());
                StringBuilder classtreeFullName = new StringBuilder();
                RsClasstreeReDomain classtree;
                while (!"-1".equals(classtreeCode)) {
                    paramMap.put("classtreeCode", classtreeCode);
                    classtree = this.rsClasstreeService.getClasstreeByCode(paramMap);
                    if (null == classtree) {
                        //没取到以非渠道查询
                        paramMap.remove("channelCode");
                        SupQueryResult<RsClasstreeReDomain> queryResult = this.rsClasstreeService.queryClasstreePage(paramMap);
                        if (null == queryResult || ListUtil.isEmpty(queryResult.getList())) {
                            return null;
                        }
                        classtree = queryResult.getList().get(0);
                        if (null == classtree) {
                            return null;
                        }
                    }
                    classtreeFullName.insert(0, "," + classtree.getClasstreeCode());
                    classtreeCode = classtree.getClasstreeParentcode();
                    if (StringUtils.isBlank(classtreeCode)) {
                        classtreeCode = "-1";
                    }
                }
                String fullName = classtreeFullName.toString();
                rsResourceGoodsReDomain.setClasstreeFullName(fullName.substring(1));
            }
            //解析商品分类
            if (StringUtils.isBlank(rsResourceGoodsReDomain.getMschannelCode())) {
                String goodsClassCode = rsResourceGoodsReDomain.getClasstreeShopcode();
                Map<String, Object> paramMap = new HashMap<>();
                paramMap.put("tenantCode", rsResourceGoodsReDomain.getTenantCode());
                if (StringUtils.isNotBlank(rsResourceGoodsReDomain.getChannelCode())) {
                    paramMap.put("channelCode", rsResourceGoodsReDomain.getChannelCode());
                }
                paramMap.put("memberCode", rsResourceGoodsReDomain.getMemberCode());
                StringBuilder classtreeFullName = new StringBuilder();
                RsGoodsClassReDomain goodsClassByCode;
                while (!"-1".equals(goodsClassCode)) {
                    paramMap.put("goodsClassCode", goodsClassCode);
                    goodsClassByCode = this.rsGoodsClassService.getGoodsClassByCode(paramMap);
                    if (null == goodsClassByCode) {
                        paramMap.remove("channelCode");
                        SupQueryResult<RsGoodsClassReDomain> queryResult = this.rsGoodsClassService.queryGoodsClassPage(paramMap);
                        if (null == queryResult || ListUtil.isEmpty(queryResult.getList())) {
                            return null;
                        }
                        RsGoodsClassReDomain rsGoodsClass = queryResult.getList().get(0);
                        if (null == rsGoodsClass) {
                            return null;
                        }
                        classtreeFullName.insert(0, "," + rsGoodsClass.getGoodsClassCode());
                        goodsClassCode = rsGoodsClass.getGoodsClassParentcode();
                        return null;
                    }
                    classtreeFullName.insert(0, "," + goodsClassByCode.getGoodsClassCode());
                    goodsClassCode = goodsClassByCode.getGoodsClassParentcode();
                }
                String fullName = classtreeFullName.toString();
                rsResourceGoodsReDomain.setMschannelCode(fullName.substring(1));
            }
        }
        return rsResourceGoodsReDomain;
    }

}
