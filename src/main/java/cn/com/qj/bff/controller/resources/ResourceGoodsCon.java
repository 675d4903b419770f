package cn.com.qj.bff.controller.resources;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.service.cms.CmsTginfoService;
import cn.com.qj.bff.service.dis.DisChannelService;
import cn.com.qj.bff.service.dis.DisDgoodsService;
import cn.com.qj.bff.service.pm.PmPromotionService;
import cn.com.qj.bff.service.rs.RsBrandRelationService;
import cn.com.qj.bff.service.rs.RsBrandService;
import cn.com.qj.bff.service.rs.RsClasstreeService;
import cn.com.qj.bff.service.rs.RsGoodsClassService;
import cn.com.qj.bff.service.rs.RsGoodsFilesortService;
import cn.com.qj.bff.service.rs.RsGoodsOtherService;
import cn.com.qj.bff.service.rs.RsGoodsRtagService;
import cn.com.qj.bff.service.rs.RsGoodsShopService;
import cn.com.qj.bff.service.rs.RsGoodsWhService;
import cn.com.qj.bff.service.rs.RsPntreeService;
import cn.com.qj.bff.service.rs.RsResourceGoodsService;
import cn.com.qj.bff.service.rs.RsRtagService;
import cn.com.qj.bff.service.rs.RsSkuService;
import cn.com.qj.bff.service.rs.RsSpecService;
import cn.com.qj.bff.service.rs.RsUnitService;
import cn.com.qj.bff.service.sc.ScShopdeService;
import cn.com.qj.bff.service.ul.UlLevelClearService;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.service.wh.WhWarehouseService;
import cn.com.qj.bff.service.wl.WlFreightTemService;
import cn.com.qj.bff.springmvc.SpringmvcController;
import com.talvibex.laser.service.tool.util.StringUtils;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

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
    private CmsTginfoService cmsTginfoService;
    @Autowired
    PmPromotionService pmPromotionService;
    @Autowired
    private DisChannelService disChannelService;
    @Autowired
    private RsResourceGoodsService rsResourceGoodsService;
    @Autowired
    private UserService userService;
    @Autowired
    private RsGoodsOtherService goodsOtherService;
    @Autowired
    private ScShopdeService scShopdeService;
    @Autowired
    private RsGoodsFilesortService rsGoodsFilesortService;
    @Autowired
    private RsSkuService rsSkuService;
    @Autowired
    private RsPntreeService rsPntreeService;
    @Autowired
    private DisDgoodsService disDgoodsService;
    @Autowired
    private RsClasstreeService rsClasstreeService;
    @Autowired
    private RsBrandService rsBrandService;
    @Autowired
    private WlFreightTemService wlFreightTemService;
    @Autowired
    private RsSpecService rsSpecService;
    @Autowired
    private RsGoodsRtagService rsGoodsRtagService;
    @Autowired
    private RsGoodsClassService rsGoodsClassService;
    @Autowired
    private WhWarehouseService whWarehouseService;
    @Autowired
    private RsGoodsShopService rsGoodsShopService;
    @Autowired
    private RsGoodsWhService rsGoodsWhService;
    @Autowired
    private RsRtagService rsRtagService;
    @Autowired
    private RsUnitService rsUnitService;
    @Autowired
    private RsBrandRelationService rsBrandRelationService;
    @Autowired
    private UlLevelClearService ulLevelClearService;

    @Override
    protected String getContext() {
        return "resourceGoods";
    }



    @RequestMapping(value = "initializeErpProduct.json", name = "初始化ERP商品")
    @ResponseBody
    public HtmlJsonReBean initializeErpProduct(HttpServletRequest request) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("createTime", "");

        map.put("tenantCode", getTenantCode(request));

        return rsResourceGoodsService.initializeErpProduct(map);
    }

    /**
     * 添加商品
     */
    @RequestMapping(value = "saveResourceGoods.json", name = "增加商品")
    @ResponseBody
    public HtmlJsonReBean saveResourceGoods(HttpServletRequest request, String paramStr, String goodsRemark) {
        if (StringUtils.isEmpty(paramStr)) {
            logger.error(CODE + ".saveResourceGoods", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".saveResourceGoods", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return saveResourceGoodsMain(request, paramStr, goodsRemark, "default",null);
    }
    private static String makeGoodsRemark(String goodsRemark) {
        if (StringUtils.isNotBlank(goodsRemark)) {
            Pattern scriptPattern = Pattern.compile("alert(.*?)", Pattern.CASE_INSENSITIVE | Pattern.MULTILINE | Pattern.DOTALL);
            goodsRemark = scriptPattern.matcher(goodsRemark).replaceAll(" ");
        }
        return goodsRemark;
    }

    @RequestMapping(value = "saveResourceGoodsGift.json", name = "增加商品(赠品)")
    @ResponseBody
    public HtmlJsonReBean saveResourceGoodsGift(HttpServletRequest request, String paramStr, String goodsRemark) {
        if (StringUtils.isEmpty(paramStr)) {
            logger.error(CODE + ".saveResourceGoods", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".saveResourceGoods", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return saveResourceGoodsMain(request, paramStr, goodsRemark, "default",null);
    }

    @RequestMapping(value = "saveResourceGoodsSmallKind.json", name = "增加商品（小样）")
    @ResponseBody
    public HtmlJsonReBean saveResourceGoodsSmallKind(HttpServletRequest request, String paramStr, String goodsRemark) {
        if (StringUtils.isEmpty(paramStr)) {
            logger.error(CODE + ".saveResourceGoods", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".saveResourceGoods", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return saveResourceGoodsMain(request, paramStr, goodsRemark, "default",null);
    }

    @RequestMapping(value = "saveMaterialObjectResourceGoods.json", name = "增加实物商品")
    @ResponseBody
    public HtmlJsonReBean saveMaterialObjectResourceGoods(HttpServletRequest request, String paramStr, String goodsRemark) {
        if (StringUtils.isEmpty(paramStr)) {
            logger.error(CODE + ".saveMaterialObjectResourceGoods", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".saveMaterialObjectResourceGoods", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        return saveResourceGoodsMain(request, paramStr, goodsRemark, "sw",null);
    }

    private static String TYPE_PLAT = "plat";
    private static String TYPE_BUS = "bus";
    private static String TYPE_USER = "user";

}
