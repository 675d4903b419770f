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
import cn.com.qj.bff.common.bean.DisChannel;
import cn.com.qj.bff.domain.dis.DisChannelReDomain;
import cn.com.qj.bff.domain.dis.DisDgoodsReDomain;
import cn.com.qj.bff.domain.dis.DisDgoodsScopelistReDomain;
import cn.com.qj.bff.domain.rs.RsPntreeReDomain;
import cn.com.qj.bff.domain.rs.RsResourceGoodsDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import com.talvibex.laser.service.suppercore.cache.dis.SupDisUtil;
import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;
import com.talvibex.laser.service.tool.util.BeanUtils;
import com.talvibex.laser.service.tool.util.JsonUtil;
import com.talvibex.laser.service.tool.util.ListUtil;
import java.util.ArrayList;
import java.util.List;
import cn.com.qj.bff.domain.rs.RsGoodsRelDomain;
import cn.com.qj.bff.domain.rs.RsResourceGoodsReDomain;
import cn.com.qj.bff.domain.rs.RsSkuDomain;
import cn.com.qj.bff.domain.sc.ScShopdeReDomain;
import cn.com.qj.bff.domain.ul.UlLevelClearDomain;
import cn.com.qj.bff.common.bean.FmFileDomainBean;
import cn.com.qj.bff.common.bean.FmFileReDomainBean;
import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.util.ExportExcelUtlis;
import cn.com.qj.bff.domain.rs.ExcelExportTemplate;
import cn.com.qj.bff.domain.rs.RsClasstreeReDomain;
import com.talvibex.laser.service.suppercore.file.FileBean;
import com.talvibex.laser.service.tool.codec.Base64;
import com.talvibex.laser.service.tool.util.MapUtil;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.apache.commons.collections.MapUtils;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import cn.com.qj.bff.domain.rs.RsGoodsRelReDomain;
import cn.com.qj.bff.domain.rs.RsGoodsFileDomain;
import cn.com.qj.bff.domain.rs.RsGoodsFileReDomain;
import cn.com.qj.bff.domain.rs.RsGoodsFilesortReDomain;
import cn.com.qj.bff.domain.rs.RsGoodsRtagReDomain;
import cn.com.qj.bff.domain.rs.RsResourceGoodsRtagReDomain;
import cn.com.qj.bff.springmvc.bean.CmsTginfo;
import cn.com.qj.bff.springmvc.bean.TmProappEnv;
import cn.com.qj.bff.domain.rs.RsBrandRelationReDomain;
import cn.com.qj.bff.domain.rs.RsSpecOptionReDomain;
import cn.com.qj.bff.domain.rs.RsSpecValueDomain;
import cn.com.qj.bff.domain.wl.WlFreightExpReDomain;
import java.math.BigDecimal;
import java.util.Collections;
import cn.com.qj.bff.domain.rs.RsBrandReDomain;
import cn.com.qj.bff.domain.wh.WhWarehouseReDomain;
import cn.com.qj.bff.domain.rs.DomainData;
import cn.com.qj.bff.domain.rs.ReadExcel;
import java.util.Iterator;
import org.springframework.web.multipart.MultipartFile;
import cn.com.qj.bff.domain.rs.EditSkuDomain;
import cn.com.qj.bff.domain.pm.PmPromotionInDomain;
import cn.com.qj.bff.domain.pm.PmPromotionRangelistDomain;
import cn.com.qj.bff.domain.pm.SkuBean;
import cn.com.qj.bff.domain.rs.RsGoodsClassReDomain;
import cn.com.qj.bff.domain.rs.RsGoodsWhDomain;
import cn.com.qj.bff.domain.rs.RsPropertiesValueDomain;
import java.util.Comparator;
import cn.com.qj.bff.core.util.HtmlUtil;
import cn.com.qj.bff.domain.rs.ReportFormRsDomain;
import com.talvibex.laser.service.tool.util.DateUtil;
import cn.com.qj.bff.domain.pm.PmCheckBean;
import cn.com.qj.bff.domain.pm.UserBean;
import cn.com.qj.bff.domain.rs.RsGoodsRtagDomain;
import cn.com.qj.bff.domain.rs.RsRtagReDomain;
import java.util.HashSet;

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

    
    public HtmlJsonReBean saveResourceGoodsMain(HttpServletRequest request, String paramStr, String goodsRemark, String flag, String type) {
        logger.error(CODE + ".saveResourceGoodsMain", "goodsRemark" + goodsRemark);
        if (StringUtils.isNotBlank(goodsRemark)) {
            Pattern p = Pattern.compile("alert(.*?)", Pattern.CASE_INSENSITIVE + Pattern.MULTILINE + Pattern.DOTALL);
            goodsRemark = p.matcher(goodsRemark).replaceAll(" ");
        }
        logger.error(CODE + ".saveResourceGoodsMain1", "goodsRemark" + goodsRemark);
        if (StringUtils.isEmpty(paramStr)) {
            logger.error(CODE + ".saveResourceGoodsMain", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = this.getUserSession(request);
        logger.error(CODE + ".saveResourceGoodsMain:保存商品当前登录者的session信息：", JsonUtil.buildNormalBinder().toJson(userSession));
        if (null == userSession) {
            logger.error(CODE + ".saveResourceGoodsMain", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        RsResourceGoodsDomain rsResourceGoodsDomain = JsonUtil.buildNormalBinder().getJsonToObject(paramStr, RsResourceGoodsDomain.class);
        rsResourceGoodsDomain.setGoodsRemark(goodsRemark);
        // 商品编号过滤
        if(StringUtils.isNotBlank(rsResourceGoodsDomain.getGoodsNo())) {
            Map<String, Object> param=getQueryMapParam("goodsNo,tenantCode",rsResourceGoodsDomain.getGoodsNo(), this.getTenantCode(request));
            SupQueryResult<RsSkuReDomain> rsSkuList=this.rsSkuService.querySkuOnePage(param);
            if(null!=rsSkuList && ListUtil.isNotEmpty(rsSkuList.getList())) {
                logger.error(CODE + ".saveResourceGoodsMain", "userSession is null");
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "货品编号已经存在");
            }
        }
        
        if (null == rsResourceGoodsDomain.getRsGoodsFileDomainList() || rsResourceGoodsDomain.getRsGoodsFileDomainList().size() == 0) {
            logger.error(CODE + ".saveResourceGoods.fileList", "fileList is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品图片不能为空");
        }
        if (null == rsResourceGoodsDomain.getRsSkuDomainList() || rsResourceGoodsDomain.getRsSkuDomainList().size() == 0) {
            logger.error(CODE + ".saveResourceGoods.skuList", "skuList is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品规格信息不能为空");
        }
        if(StringUtils.isEmpty(rsResourceGoodsDomain.getClasstreeCode())){
            logger.error(CODE+".saveResourceGoods.ClasstreeCode", "ClasstreeCode is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品分类信息不能为空");
        }
        if (null == rsResourceGoodsDomain.getRsSkuDomainList().get(0).getRsGoodsFileDomainList() || rsResourceGoodsDomain.getRsSkuDomainList().get(0).getRsGoodsFileDomainList().size() == 0) {
            logger.error(CODE + ".saveResourceGoods.skuList", "skuList is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品规格下图片信息不能为空");
        }
        rsResourceGoodsDomain.setTenantCode(this.getTenantCode(request));
        if(StringUtils.isBlank(rsResourceGoodsDomain.getGoodsType())){
            rsResourceGoodsDomain.setGoodsType("00");
            Map<String, Object> mapP = new HashMap<>();
            mapP.put("pntreeCode", rsResourceGoodsDomain.getPntreeCode());
            mapP.put("tenantCode", this.getTenantCode(request));
            RsPntreeReDomain rsPntreeReDomain = rsPntreeService.getPntreeByCode(mapP);
            if(null == rsPntreeReDomain){
               logger.error(CODE + ".saveResourceGoods.rsPntreeReDomain", mapP.toString());
               return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "分类信息异常");
            }
            rsResourceGoodsDomain.setPntreeName(rsPntreeReDomain.getPntreeName());
            if(StringUtils.isNotBlank(rsPntreeReDomain.getPntreeType())){
                rsResourceGoodsDomain.setGoodsType(rsPntreeReDomain.getPntreeType());
            }
        }
        if(StringUtils.isBlank(type)) {
            // 未传入标识
            if(this.checkMemquaPlat(request)) {// 平台
                String code=this.getTeananMemberCode(request);
                logger.error(CODE + ".saveResourceGoods.code"+code);
                rsResourceGoodsDomain.setMemberCode(code);// 会员
                UmUserinfoReDomainBean umUserinfoReDomainBean=userService.getUserinfoByCode(code, this.getTenantCode(request));
                logger.error(CODE + ".saveResourceGoods.umUserinfoReDomainBean"+JsonUtil.buildNonDefaultBinder().toJson(umUserinfoReDomainBean));
                rsResourceGoodsDomain.setMemberName(umUserinfoReDomainBean.getUserinfoCompname());// 会员名称
                if (StringUtils.isNotBlank(userSession.getUserinfoParentCode())) {
                    rsResourceGoodsDomain.setMemberMcode(userSession.getUserinfoParentCode());
                    rsResourceGoodsDomain.setMemberMname(userSession.getUserinfoParentName());
                } else {
                    rsResourceGoodsDomain.setMemberMcode(userSession.getUserPcode());
                    rsResourceGoodsDomain.setMemberMname(userSession.getMerberCompname());
                }
            }else {
                rsResourceGoodsDomain.setMemberCode(userSession.getUserPcode());
                rsResourceGoodsDomain.setMemberName(userSession.getMerberCompname());
                rsResourceGoodsDomain.setMemberMcode(userSession.getUserPcode());
                rsResourceGoodsDomain.setMemberMname(userSession.getMerberCompname());
            }
        }else{
            if(TYPE_PLAT.equals(type)){
                String code=this.getTeananMemberCode(request);
                rsResourceGoodsDomain.setMemberCode(this.getTeananMemberCode(request));
                UmUserinfoReDomainBean umUserinfoReDomainBean=userService.getUserinfoByCode(code, this.getTenantCode(request));
                rsResourceGoodsDomain.setMemberName(umUserinfoReDomainBean.getUserinfoCompname());// 会员名称
                rsResourceGoodsDomain.setMemberMcode(userSession.getUserPcode());
                rsResourceGoodsDomain.setMemberMname(userSession.getMerberCompname());
            }else if(TYPE_BUS.equals(type)) {
                rsResourceGoodsDomain.setMemberCode(userSession.getUserPcode());
                rsResourceGoodsDomain.setMemberName(userSession.getMerberCompname());
                if (StringUtils.isNotBlank(userSession.getUserinfoParentCode())) {
                    rsResourceGoodsDomain.setMemberMcode(userSession.getUserinfoParentCode());
                    rsResourceGoodsDomain.setMemberMname(userSession.getUserinfoParentName());
                } else {
                    rsResourceGoodsDomain.setMemberMcode(userSession.getUserPcode());
                    rsResourceGoodsDomain.setMemberMname(userSession.getMerberCompname());
                }
            }else if(TYPE_USER.equals(type)) {
                rsResourceGoodsDomain.setMemberCode(userSession.getUserPcode());
                rsResourceGoodsDomain.setMemberName(userSession.getMerberCompname());
                if (StringUtils.isNotBlank(userSession.getUserinfoParentCode())) {
                    rsResourceGoodsDomain.setMemberMcode(userSession.getUserinfoParentCode());
                    rsResourceGoodsDomain.setMemberMname(userSession.getUserinfoParentName());
                } else {
                    rsResourceGoodsDomain.setMemberMcode(userSession.getUserPcode());
                    rsResourceGoodsDomain.setMemberMname(userSession.getMerberCompname());
                }
            } 
        }
        
        if(StringUtils.isBlank(rsResourceGoodsDomain.getMemberCcode())){
            rsResourceGoodsDomain.setMemberCcode(rsResourceGoodsDomain.getMemberCode());
            rsResourceGoodsDomain.setMemberCname(rsResourceGoodsDomain.getMemberName());
        }
        switch (flag) {
        case "gys":
            DisChannelReDomain disChannelReDomain=this.getChannel(rsResourceGoodsDomain.getMemberCcode(), this.getTenantCode(request));
            if(null==disChannelReDomain){
                logger.error(CODE + ".saveResourceGoodsMain.channel", "skuList is null");
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "供应商未设置渠道");
            }
            if(!this.getDgoodsScopeList(disChannelReDomain.getChannelCode(),this.getTenantCode(request),rsResourceGoodsDomain)){
                logger.error(CODE + ".saveResourceGoodsMain.channel", "skuList is null");
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品不符合渠道规则设置");
            }
            rsResourceGoodsDomain.setGoodsOrigin("6");
            break;
        case "tc"://提货兑换券
            rsResourceGoodsDomain.setGoodsPro("5");
            rsResourceGoodsDomain.setGoodsOrigin("8");
            break;
        case "sw":// 上位机 
            rsResourceGoodsDomain.setGoodsPro("21");
            rsResourceGoodsDomain.setGoodsOrigin("8");
            break;
        case "fd":// 福袋
            rsResourceGoodsDomain.setGoodsOrigin("10");
            break;
        case "xn":// 虚拟商品
            rsResourceGoodsDomain.setGoodsOrigin("0");
            break;
        case "mz":
            rsResourceGoodsDomain.setGoodsPro("3");
            rsResourceGoodsDomain.setGoodsOrigin("20");
            break;
        case "at":
        	rsResourceGoodsDomain.setGoodsOrigin("19");
        	break;
        case "replace"://代替新增
            if(StringUtils.isBlank(rsResourceGoodsDomain.getMemberCcode()) || StringUtils.isBlank(rsResourceGoodsDomain.getMemberCname())){
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "供应商代码或供应商名称为空");
            }
            DisChannelReDomain disCha=this.getChannel(rsResourceGoodsDomain.getMemberCcode(), this.getTenantCode(request));
            if(null==disCha){
                logger.error(CODE + ".saveResourceGoodsMain.channel", "skuList is null");
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "供应商未设置渠道");
            }
            if(!this.getDgoodsScopeList(disCha.getChannelCode(),this.getTenantCode(request),rsResourceGoodsDomain)){
                logger.error(CODE + ".saveResourceGoodsMain.channel", "skuList is null");
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品不符合渠道规则设置");
            }
            rsResourceGoodsDomain.setGoodsOrigin("6");
            break;
        case "md":
            if(null==rsResourceGoodsDomain.getGoodsOrigin() || StringUtils.isEmpty(rsResourceGoodsDomain.getGoodsOrigin())) {
                rsResourceGoodsDomain.setGoodsOrigin("17");
            }
            break;
        case "default":
            if(null==rsResourceGoodsDomain.getGoodsOrigin() || StringUtils.isEmpty(rsResourceGoodsDomain.getGoodsOrigin())) {
                rsResourceGoodsDomain.setGoodsOrigin("0");
            }
            break;
        default:
            break;
        }
        //手动增加商品获取渠道类型
        this.makeChannel(rsResourceGoodsDomain, request);
        
        HtmlJsonReBean htmlJsonReBean ;
        if (null != rsResourceGoodsDomain.getDataOpbillstate() && rsResourceGoodsDomain.getDataOpbillstate() == 1) {//1：不走审核流程
            List<RsResourceGoodsDomain> rsResourceGoodsDomainList= new ArrayList<>();
            rsResourceGoodsDomainList.add(rsResourceGoodsDomain);
            htmlJsonReBean = this.rsResourceGoodsService.sendSavePassResourceGoodsBatch(rsResourceGoodsDomainList) ;
        } else {
            htmlJsonReBean = this.rsResourceGoodsService.sendSaveResourceGoods(rsResourceGoodsDomain) ;
        }
        logger.error("controller"+"rsResourceGoodsDomain+++", JsonUtil.buildNormalBinder().toJson(rsResourceGoodsDomain) );
        return htmlJsonReBean;
    }
    
    /**
     * 查询用户是否设置渠道
     * @return
     */
    private DisChannelReDomain getChannel(String memberCode,String tenantCode){
        SupQueryResult<DisChannelReDomain> supQueryResult = this.disChannelService.queryChannelPage(getQueryMapParam("memberCcode,tenantCode", memberCode, tenantCode));
        if (null == supQueryResult || ListUtil.isEmpty(supQueryResult.getList())) {
            logger.error(CODE + ".queryDgoScolisByCode", "无渠道");
            return null;
        }
        return supQueryResult.getList().get(0);
    }
    /**
     * 查询渠道商品发布设置--查询渠道发布范围设置
     * @param channelCode
     * @param tenantCode
     * @param rsResourceGoodsDomain
     * @return
     */
    private boolean getDgoodsScopeList(String channelCode , String tenantCode,RsResourceGoodsDomain rsResourceGoodsDomain){
        SupQueryResult<DisDgoodsReDomain> supQueryResult1 = this.disDgoodsService.queryDgoodsPage(getQueryMapParam("channelCode,tenantCode", channelCode, tenantCode));
        if (null == supQueryResult1 || ListUtil.isEmpty(supQueryResult1.getList())) {
            logger.error(CODE + ".queryDgoScolisByCode", "无商品发布设置");
            return false;
        }
        DisDgoodsReDomain disDgoodsReDomain = supQueryResult1.getList().get(0);
        SupQueryResult<DisDgoodsScopelistReDomain> supQueryResult2 = this.disDgoodsService.queryDgoodsScopelistPage(getQueryMapParam("dgoodsCode,tenantCode", disDgoodsReDomain.getDgoodsCode(), tenantCode));
        if (null == supQueryResult2 || ListUtil.isEmpty(supQueryResult2.getList())) {
            logger.error(CODE + ".queryDgoScolisByCode", "渠道商品范围未定义");
            return false;
        }
        Map<String, List<String>>  map = makeScopelist(supQueryResult2.getList());
        if(null == map || map.isEmpty()){
            return false;
        }
        for(String key : map.keySet()){
            String objValue = (String)BeanUtils.forceGetProperty(rsResourceGoodsDomain, key);
            if(null == objValue){
                return false;// 存在未匹配到规则
            }
            if(!map.get(key).contains((objValue))){
                return false;
            }
        }
       return true;
    }
    
    /**
     * 处理商品发布范围为MAP，以便判断此商品是匹配渠道规则
     * @param disDgoodsScopelistList
     * @return
     */
    private Map<String, List<String>> makeScopelist (List<DisDgoodsScopelistReDomain> disDgoodsScopelistList){
        if(ListUtil.isEmpty(disDgoodsScopelistList)){
            return null;
        }
        Map<String, List<String>> map =new HashMap<String, List<String>>();
        for (DisDgoodsScopelistReDomain disDgoodsScopelist:disDgoodsScopelistList) {
            List<String> list = map.get(disDgoodsScopelist.getDgoodsScopelistType());
            if(null == list){
                list= new ArrayList<String>();
                map.put(disDgoodsScopelist.getDgoodsScopelistType(), list);
            }
            list.add(disDgoodsScopelist.getDgoodsScopelistValue());
        }
        return map;
    }
    
    /**
     * 根据会员（或上级会员）从缓存中取渠道，设置到商品上
     * @param rsResourceGoodsDomain
     * @param request
     */
    protected void makeChannel(RsResourceGoodsDomain rsResourceGoodsDomain, HttpServletRequest request) {
        if (null == rsResourceGoodsDomain || null == request) {
            return;
        }
        String memberCode = rsResourceGoodsDomain.getMemberCode();
        if (StringUtils.isBlank(memberCode)) {
            return;
        }
        String tenantCode = this.getTenantCode(request);
        String goodsClass = (String) this.assemMapParam(request).get("goodsClass");
        DisChannel disChannel = null;
        if (StringUtils.isNotBlank(goodsClass)) {
            disChannel = SupDisUtil.getMapJson("GoodsClasscode-tenantCode", memberCode + "-" + goodsClass + "-6-" + tenantCode, DisChannel.class);
        }
        if (null == disChannel) {
            disChannel = SupDisUtil.getMapJson("DisChannel-memberCode", memberCode + "-0-" + tenantCode, DisChannel.class);
            if (null == disChannel) {
                disChannel = SupDisUtil.getMapJson("DisChannel-memberCode", memberCode + "-2-" + tenantCode, DisChannel.class);
            }
        }
        String memberMcode = rsResourceGoodsDomain.getMemberMcode();
        if (null == disChannel && !memberCode.equals(memberMcode) && StringUtils.isNotBlank(memberMcode)) {
            disChannel = SupDisUtil.getMapJson("DisChannel-memberCode", memberMcode + "-0-" + tenantCode, DisChannel.class);
            if (null == disChannel) {
                disChannel = SupDisUtil.getMapJson("DisChannel-memberCode", memberMcode + "-2-" + tenantCode, DisChannel.class);
            }
        }
        if (null == disChannel) {
            return;
        }
        rsResourceGoodsDomain.setChannelCode(disChannel.getChannelCode());
        rsResourceGoodsDomain.setChannelName(disChannel.getChannelName());
    }


    private String getShopdeName(UserSession userSession) {
        if (null == userSession) {
            return null;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("memberCode", userSession.getUserPcode());
        map.put("tenantCode", userSession.getTenantCode());

        SupQueryResult<ScShopdeReDomain> qlist = scShopdeService.queryShopdePage(map);
        if (null != qlist && null != qlist.getRows() && !qlist.getRows().isEmpty())
            return qlist.getRows().get(0).getShopdeName();
        else
            return userSession.getMerberCompname();
    }

    private RsResourceGoodsReDomain fetchResGoods(String goodsId) {
        if (StringUtils.isBlank(goodsId)) {
            logger.error(CODE + ".getResGoodsFromGysEdit", "param is null");
            return null;
        }
        RsResourceGoodsReDomain rsResourceGoodsReDomain = rsResourceGoodsService.getResourceGoods(Integer.valueOf(goodsId));
        if (null != rsResourceGoodsReDomain && ListUtil.isNotEmpty(rsResourceGoodsReDomain.getRsGoodsRelDomainList())) {
            Map<String, Object> map = new HashMap<>();
            map.put("tenantCode", rsResourceGoodsReDomain.getTenantCode());
            List<RsGoodsRelDomain> relDomainList = new ArrayList<>();
            for (RsGoodsRelDomain rsGoodsRelDomain : rsResourceGoodsReDomain.getRsGoodsRelDomainList()) {
                map.put("goodsCode", rsGoodsRelDomain.getGoodsRelGcode());
                RsResourceGoodsReDomain relGoods = rsResourceGoodsService.getResourceGoodsByCode(map);
                rsGoodsRelDomain.setRsResourceGoods(relGoods);
                relDomainList.add(rsGoodsRelDomain);
            }
            rsResourceGoodsReDomain.setRsGoodsRelDomainList(relDomainList);
        }
        return rsResourceGoodsReDomain;
    }

    @RequestMapping(value = "getResourceGoods.json", name = "获取商品信息")
    @ResponseBody
    public RsResourceGoodsReDomain getResourceGoods(String goodsId) {
        return fetchResGoods(goodsId);
    }


    @RequestMapping(value = "getResourceGoodsForAt.json", name = "获取商品信息")
    @ResponseBody
    public RsResourceGoodsReDomain getResourceGoodsForAt(String goodsId) {
        return fetchResGoods(goodsId);
    }

    @RequestMapping(value = "getResourceGoodsPass.json", name = "获取商品信息--平台")
    @ResponseBody
    public RsResourceGoodsReDomain getResourceGoodsPalt(String goodsId) {
        return fetchResGoods(goodsId);
    }

    @RequestMapping(value = "getResourceGoodsPassStore.json", name = "获取商品信息--平台门店")
    @ResponseBody
    public RsResourceGoodsReDomain getResourceGoodsPassStore(String goodsId) {
        return fetchResGoods(goodsId);
    }

    @RequestMapping(value = "getResourceGoodsPassSStore.json", name = "获取商品信息--平台门店第三方")
    @ResponseBody
    public RsResourceGoodsReDomain getResourceGoodsPassSStore(String goodsId) {
        return fetchResGoods(goodsId);
    }

    @RequestMapping(value = "getResourceGoodsStore.json", name = "获取商品信息--门店")
    @ResponseBody
    public RsResourceGoodsReDomain getResourceGoodsStore(String goodsId) {
        return fetchResGoods(goodsId);
    }


    @RequestMapping(value = "getResourceGoodsSStore.json", name = "获取商品信息--门店第三方")
    @ResponseBody
    public RsResourceGoodsReDomain getResourceGgetResourceGoodsSStoreoodsPalt(String goodsId) {
        return fetchResGoods(goodsId);
    }


    @RequestMapping(value = "getResourceGoodsMz.json", name = "获取母子商品信息")
    @ResponseBody
    public RsResourceGoodsReDomain getResourceGoodsMz(String goodsId) {
        return fetchResGoods(goodsId);
    }

    @RequestMapping(value = "getResGoodsForPla.json", name = "获取商品信息-平台商品页")
    @ResponseBody
    public RsResourceGoodsReDomain getResGoodsForPla(String goodsId) {
        return fetchResGoods(goodsId);
    }

    @RequestMapping(value = "getResGoodsNotOnShelf.json", name = "获取商品信息-待上架商品页")
    @ResponseBody
    public RsResourceGoodsReDomain getResGoodsNotOnShelf(String goodsId) {
        return fetchResGoods(goodsId);
    }

    @RequestMapping(value = "getResGoodsFromFdEdit.json", name = "获取商品信息-福点")
    @ResponseBody
    public RsResourceGoodsReDomain getResGoodsFromFdEdit(String goodsId) {
        return fetchResGoods(goodsId);
    }

    @RequestMapping(value = "getResGoodsFromXnEdit.json", name = "获取商品信息-虚拟")
    @ResponseBody
    public RsResourceGoodsReDomain getResGoodsFromXnEdit(String goodsId) {
        return fetchResGoods(goodsId);
    }

    @RequestMapping(value = "getResGoodsFromTcEdit.json", name = "获取商品信息-套餐编辑")
    @ResponseBody
    public RsResourceGoodsReDomain getResGoodsFromTcEdit(String goodsId) {
        return fetchResGoods(goodsId);
    }

    @RequestMapping(value = "getResGoodsFromGysEdit.json", name = "获取商品信息-供应商编辑")
    @ResponseBody
    public RsResourceGoodsReDomain getResGoodsFromGysEdit(String goodsId) {
        return fetchResGoods(goodsId);
    }

    @RequestMapping(value = "updateResourceGoods.json", name = "更新商品")
    @ResponseBody
    public HtmlJsonReBean updateResourceGoods(HttpServletRequest request, String paramStr, String goodsRemark) {
        return updateResGooMain(request, getTenantCode(request), paramStr, goodsRemark);
    }

    @RequestMapping(value = "updateResourceGoodsOl.json", name = "更新商品")
    @ResponseBody
    public HtmlJsonReBean updateResourceGoodsOl(HttpServletRequest request, String paramStr, String goodsRemark) {
        return updateResGooMain(request, getTenantCode(request), paramStr, goodsRemark);
    }

    @RequestMapping(value = "updateResourceGoodsForAt.json", name = "更新商品")
    @ResponseBody
    public HtmlJsonReBean updateResourceGoodsForAt(HttpServletRequest request, String paramStr, String goodsRemark) {
        return updateResGooMain(request, getTenantCode(request), paramStr, goodsRemark);
    }

    @RequestMapping(value = "updateResourceGoodsPass.json", name = "更新商品--平台")
    @ResponseBody
    public HtmlJsonReBean updateResourceGoodsPass(HttpServletRequest request, String paramStr, String goodsRemark) {
        return updateResGooMain(request, getTenantCode(request), paramStr, goodsRemark);
    }

    @RequestMapping(value = "updateResourceGoodsPassStore.json", name = "更新商品--平台门店")
    @ResponseBody
    public HtmlJsonReBean updateResourceGoodsPassStore(HttpServletRequest request, String paramStr, String goodsRemark) {
        return updateResGooMain(request, getTenantCode(request), paramStr, goodsRemark);
    }

    @RequestMapping(value = "updateResourceGoodsPassSStore.json", name = "更新商品--平台门店第三方")
    @ResponseBody
    public HtmlJsonReBean updateResourceGoodsPassSStore(HttpServletRequest request, String paramStr, String goodsRemark) {
        return updateResGooMain(request, getTenantCode(request), paramStr, goodsRemark);
    }

    @RequestMapping(value = "updateResourceGoodsStore.json", name = "更新商品--门店")
    @ResponseBody
    public HtmlJsonReBean updateResourceGoodsStore(HttpServletRequest request, String paramStr, String goodsRemark) {
        return updateResGooMain(request, getTenantCode(request), paramStr, goodsRemark);
    }

    @RequestMapping(value = "updateResourceGoodsSStore.json", name = "更新商品--门店第三方")
    @ResponseBody
    public HtmlJsonReBean updateResourceGoodsSStore(HttpServletRequest request, String paramStr, String goodsRemark) {
        return updateResGooMain(request, getTenantCode(request), paramStr, goodsRemark);
    }

    @RequestMapping(value = "updateResourceGoodsMz.json", name = "更新母子商品")
    @ResponseBody
    public HtmlJsonReBean updateResourceGoodsMz(HttpServletRequest request, String paramStr, String goodsRemark) {
        return updateResGooMain(request, getTenantCode(request), paramStr, goodsRemark);
    }

    @RequestMapping(value = "updateResGoodsForPla.json", name = "更新商品-平台商品页")
    @ResponseBody
    public HtmlJsonReBean updateResGoodsForPla(HttpServletRequest request, String paramStr, String goodsRemark) {
        return updateResGooMain(request, getTenantCode(request), paramStr, goodsRemark);
    }

    @RequestMapping(value = "updateResGoodsNotOnShelf.json", name = "更新商品-待上架商品页")
    @ResponseBody
    public HtmlJsonReBean updateResGoodsNotOnShelf(HttpServletRequest request, String paramStr, String goodsRemark) {
        return updateResGooMain(request, getTenantCode(request), paramStr, goodsRemark);
    }

    @RequestMapping(value = "updateResGoodsGys.json", name = "更新商品-供应商")
    @ResponseBody
    public HtmlJsonReBean updateResGoodsGys(HttpServletRequest request, String paramStr, String goodsRemark) {
        return updateResGooMain(request, getTenantCode(request), paramStr, goodsRemark);
    }

    @RequestMapping(value = "updateResGoodsFromFdEdit.json", name = "更新商品-福点编辑")
    @ResponseBody
    public HtmlJsonReBean updateResGoodsFromFdEdit(HttpServletRequest request, String paramStr, String goodsRemark) {
        return updateResGooMain(request, getTenantCode(request), paramStr, goodsRemark);
    }

    @RequestMapping(value = "updateResGoodsFromXnEdit.json", name = "更新商品-虚拟编辑")
    @ResponseBody
    public HtmlJsonReBean updateResGoodsFromXnEdit(HttpServletRequest request, String paramStr, String goodsRemark) {
        return updateResGooMain(request, getTenantCode(request), paramStr, goodsRemark);
    }

    @RequestMapping(value = "updateResGooFromTcEdit.json", name = "更新商品-套餐编辑")
    @ResponseBody
    public HtmlJsonReBean updateResGooFromTcEdit(HttpServletRequest request, String paramStr, String goodsRemark) {
        return updateResGooMain(request, getTenantCode(request), paramStr, goodsRemark);
    }

    private HtmlJsonReBean updateResGooMain(HttpServletRequest request, String tenantCode, String paramStr, String goodsRemark) {
        if (StringUtils.isEmpty(paramStr)) {
            logger.error(CODE + ".updateResourceGoods", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".updateResourceGoods", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        RsResourceGoodsDomain rsResourceGoodsDomain = (RsResourceGoodsDomain) JsonUtil.buildNonDefaultBinder().getJsonToObject(paramStr, RsResourceGoodsDomain.class);
        if (null == rsResourceGoodsDomain || ListUtil.isEmpty(rsResourceGoodsDomain.getRsSkuDomainList())) {
            logger.error(CODE + ".updateResourceGoods", "rsResourceGoodsDomain is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        for (RsSkuDomain rsSkuDomain : rsResourceGoodsDomain.getRsSkuDomainList()) {
            rsSkuDomain.setGoodsSupplynum(rsSkuDomain.getGoodsNum());
            rsSkuDomain.setGoodsSupplyweight(rsSkuDomain.getGoodsWeight());
        }
        //文件
        if (null == rsResourceGoodsDomain.getRsGoodsFileDomainList() || rsResourceGoodsDomain.getRsGoodsFileDomainList().size() == 0) {
            logger.error(CODE + ".updateResourceGoods.fileList", "fileList is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "文件信息不能为空");
        }
        //规格
        if (null == rsResourceGoodsDomain.getRsSkuDomainList() || rsResourceGoodsDomain.getRsSkuDomainList().size() == 0) {
            logger.error(CODE + ".updateResourceGoods.skuList", "skuList is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品规格信息不能为空");
        }
        if (StringUtils.isEmpty(rsResourceGoodsDomain.getClasstreeCode())) {
            logger.error(CODE + ".updateResourceGoods.ClasstreeCode", "ClasstreeCode is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品分类信息不能为空");
        }
        rsResourceGoodsDomain.setMemberCode(userSession.getUserPcode());

        rsResourceGoodsDomain.setMemberName(getShopdeName(userSession));
        rsResourceGoodsDomain.setTenantCode(tenantCode);
        rsResourceGoodsDomain.setGoodsRemark(goodsRemark);
        return rsResourceGoodsService.sendUpdateResourceGoods(rsResourceGoodsDomain);
    }


    @RequestMapping(value = "deleteResourceGoods.json", name = "删除商品")
    @ResponseBody
    public HtmlJsonReBean deleteResourceGoods(String goodsId) {
        if (StringUtils.isBlank(goodsId)) {
            logger.error(CODE + ".deleteResourceGoods", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendDeleteGoodsById(Integer.valueOf(goodsId));
    }

    @RequestMapping(value = "shareResourceGoods.json", name = "分享商品")
    @ResponseBody
    public HtmlJsonReBean shareResourceGoods(HttpServletRequest request, String goodsCode) {

        if (StringUtils.isBlank(goodsCode)) {
            logger.error(CODE + ".shareResourceGoods", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "用户未登录");
        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("tenantCode", getTenantCode(request));
        param.put("goodsCode", goodsCode);
        RsResourceGoodsReDomain resourceGoodsByCode = rsResourceGoodsService.getResourceGoodsByCode(param);
        if (null == resourceGoodsByCode) {
            logger.error(CODE + ".resourceGoodsByCode", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "分享商品不存在");
        }
        UlLevelClearDomain ulLevelClearDomain = new UlLevelClearDomain();
        ulLevelClearDomain.setMemberCode(userSession.getUserPcode());
        ulLevelClearDomain.setMemberName(userSession.getMerberCompname());
        ulLevelClearDomain.setLevelRuleApi("Share");
        ulLevelClearDomain.setTenantCode(getTenantCode(request));
        ulLevelClearDomain.setLevelClearDirection("0");
        ulLevelClearDomain.setLevelListExcode(userSession.getUserinfoParentCode());
        ulLevelClearDomain.setLevelListExname(userSession.getUserinfoParentName());
        ulLevelClearDomain.setMemberMcode(getTeananMemberCode(request));
        ulLevelClearDomain.setLevelClearOpcode(this.createUUIDString());
        ulLevelClearDomain.setLevelClearOpmark(userSession.getUserPcode());
        ulLevelClearDomain.setLevelClearNum(null);
        ulLevelClearDomain.setLevelType("0");
        ulLevelClearDomain.setLevelUserqua(userSession.getUserinfoQuality());
        ulLevelClearService.sendLevelClearCompleted(ulLevelClearDomain);
        return new HtmlJsonReBean();
    }

    @RequestMapping(value = "queryResourceGoodsPage.json", name = "查询商品分页列表")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPage(HttpServletRequest request) {
        Map<String, Object> param = assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);
        }
        String exportFuzzy = null != param && null != param.get("exportFuzzy") ? (String) param.get("exportFuzzy") : "false";
        Boolean flagStr = Boolean.valueOf(exportFuzzy);
        if (flagStr) {
            param.put("fuzzy", true);
        }
        param.put("goodsOrigin", "0");
        param.put("validFlag", true);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    @RequestMapping(value = "queryResGoodsFromFdRel.json", name = "查询商品分页列表-福点发布")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResGoodsFromFdRel(HttpServletRequest request) {
        Map<String, Object> param = assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsOrigin", "10");
        param.put("validFlag", true);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    /**
     * 商品分页列表-虚拟发布
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryResGoodsFromXnRel.json", name = "查询商品分页列表-虚拟发布")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResGoodsFromXnRel(HttpServletRequest request) {
        Map<String, Object> param = assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsOrigin", "0");
        param.put("goodsType", "07");
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    /**
     * 商品分页列表-虚拟编辑
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryResGoodsFromXnEdit.json", name = "查询商品分页列表-虚拟编辑")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResGoodsFromXnEdit(HttpServletRequest request) {
        Map<String, Object> param = assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    /**
     * 商品分页列表-福点编辑
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryResGoodsFromFdEdit.json", name = "查询商品分页列表-福点编辑")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResGoodsFromFdEdit(HttpServletRequest request) {
        Map<String, Object> param = assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    /**
     * 商品分页列表-虚拟
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryResourceGoodsFromXn.json", name = "查询商品分页列表-虚拟")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsFromXn(HttpServletRequest request) {
        Map<String, Object> param = assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsOrigin", "0");
        param.put("validFlag", true);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    /**
     * 商品分页列表-福点
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryResourceGoodsFromFd.json", name = "查询商品分页列表-福点")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsFromFd(HttpServletRequest request) {
        Map<String, Object> param = assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsOrigin", "10");
        param.put("validFlag", true);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    /**
     * 商品分页列表-套餐
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryResourceGoodsFromTc.json", name = "查询商品分页列表-套餐")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsFromTc(HttpServletRequest request) {
        Map<String, Object> param = getPlatMemberCodeQueryMapParams(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsOrigin", "8");
        param.put("validFlag", true);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    /**
     * 商品分页列表-套餐编辑
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryResGooFromTcEdit.json", name = "查询商品分页列表-套餐编辑")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResGooFromTcEdit(HttpServletRequest request) {
        Map<String, Object> param = assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    /**
     * 推荐商品-平台代发
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryResGoodsFromRepRel.json", name = "推荐商品-平台代发")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResGoodsFromRepRel(HttpServletRequest request) {
        Map<String, Object> param = assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsOrigin", "0");
        param.put("validFlag", true);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    /**
     * 平台查询商品分页列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryResourceGoodsPageByPlant.json", name = "平台查询商品分页列表")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPageByPlant(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        Map<String, Object> infoMap = new HashMap<>();
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        SupQueryResult<RsResourceGoodsReDomain> rsResourceGoodsReDomainSupQueryResult = rsResourceGoodsService.queryResourceGoodsPage(param);
        if (ListUtil.isNotEmpty(rsResourceGoodsReDomainSupQueryResult.getList())) {
            String fileName = "商品列表";
            List<SupQueryResult<RsResourceGoodsReDomain>> resultList = new ArrayList<>();
            String exportFlag = (null == param || null == param.get("exportFlag")) ? "false" : (String) param.get("exportFlag");
            Boolean flag = Boolean.valueOf(exportFlag);
            if(flag){
                UserSession userSession = getUserSession(request);
                String userCode = (null == userSession) ? null : userSession.getUserCode();
                infoMap.put("userCode",userCode);
                List<Map<String,Object>> jsonToList =null;
                infoMap.put("fileName", fileName);
                infoMap.put("headMap", ExcelExportTemplate.covertResourGoodsExcelParam());
                try{
                    resultList.add(rsResourceGoodsReDomainSupQueryResult);
                    List<RsResourceGoodsReDomain> list = rsResourceGoodsReDomainSupQueryResult.getList();
                    String json = JsonUtil.buildNormalBinder().toJson(list);
                    jsonToList = JsonUtil.buildNormalBinder().getJsonToListByMap(json, Object.class);
                    exportExcel(request, param,infoMap,jsonToList);
                    return null;
                }catch (Exception e){
                    logger.error(CODE + ".excelExportGoods.exportExcel", "导出异常！", e);
                    return null;
                }
            }
        }
        return rsResourceGoodsReDomainSupQueryResult;
    }

    /**
     * 导出
     * @param request
     * @param paramMap
     * @param infoMap ->headMap  List<Map<String,String>> keys is dataName showName
     * @param fromDataList
     */
    public void exportExcel(HttpServletRequest request,Map<String,Object> paramMap,Map<String,Object> infoMap,List<Map<String,Object>> fromDataList){
        logger.info("=======================传入的数量==================="+fromDataList.size());
        logger.error("paramMap-_=+is",paramMap);
        if(MapUtil.isEmpty(paramMap) || MapUtil.isEmpty(infoMap)){
            logger.error("SpringmvnNewController.exportComExcel", "param is null");
            return;
        }
        String  tenantCode = MapUtils.getString(paramMap,"tenantCode");
        //步骤2、获得当前用户
        if (null == infoMap.get("userCode")) {
            logger.error("SpringmvnNewController.exportComExcel","userCode is null");
            return;
        }
        String userCode = (String) infoMap.get("userCode");
        //步骤3-1、获取当前时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        long timeMillis = System.currentTimeMillis();
        String formatData = sdf.format(timeMillis);
        //步骤3-2、获取名称
        String fileName = (null == infoMap.get("fileName")) ? "" : (String) infoMap.get("fileName");
        fileName = formatData + "-" +fileName;
        //步骤3-3、获取表头
        List<String> excelHeader = new ArrayList<>();
        Object headMap = infoMap.get("headMap");
        if (null == headMap) {
            logger.error("SpringmvnNewController.exportComExcel.headMap"," =:= "+infoMap);
            return;
        }
        List<Map<String, Object>> headMapList = JsonUtil.buildNormalBinder().getJsonToListByMap(JsonUtil.buildNormalBinder().toJson(headMap), Object.class);
        if (ListUtil.isEmpty(headMapList)) {
            logger.error("SpringmvnNewController.exportComExcel.headMapList"," is null "+JsonUtil.buildNormalBinder().toJson(headMap));
            return;
        }
        for (Map<String, Object> map : headMapList) {
            String showName = map.get("showName").toString();
            excelHeader.add(showName);
        }
        String[] headers = excelHeader.toArray(new String[excelHeader.size()]);
        //步骤3-4 创建工作薄
        HSSFWorkbook workbook = new HSSFWorkbook();
        HSSFSheet sheet = workbook.createSheet(fileName);
        HSSFRow row = sheet.createRow(0);
        for (short i = 0; i < headers.length; i++) {
            HSSFCell cell = row.createCell(i);
            HSSFRichTextString text = new HSSFRichTextString(headers[i]);
            cell.setCellValue(text);
            HSSFCellStyle setBorder = workbook.createCellStyle();
            HSSFFont font = workbook.createFont();
            font.setFontName("仿宋_GB2312");
            font.setFontHeightInPoints((short) 10);
            font.setBold(true);
            setBorder.setFont(font);
            cell.setCellStyle(setBorder);
        }
        //步骤4-1、获得数据
        int empCount = 0;
        List<Object[]> dataList = new ArrayList<>();
        String value = "";
        ArrayList<String> data = null;
        for(Map<String,Object> map: fromDataList){
            data = new ArrayList<>();
            for (Map<String, Object> map1 : headMapList) {
                value = "";
                String beanName = map1.get("dataName").toString();
                if (StringUtils.isNotBlank(beanName)) {
                    if ("gmtModified".equals(beanName)){
                        Object date = map.get(beanName);
                        logger.info("时间:"+date);
                        value = null == map.get(beanName) ? "" : String.valueOf(map.get(beanName));
                    }else {
                        value = null == map.get(beanName) ? "" : String.valueOf(map.get(beanName));
                    }
                    if ("null".equals(value)){
                        value = "";
                    }
                }
                data.add(value);
            }
            Object[] array = data.toArray(new String[data.size()]);
            dataList.add(array);
            logger.info("================================数量=================================="+dataList.size());
        }
        try {
            ExportExcelUtlis.exportExcel(sheet, row, headers, dataList, "yyyy-MM-dd HH:mm:ss", empCount);
        } catch (Exception e) {
            logger.error("SpringmvnNewController.exportComExcel.exportExcel", "Exception");
            return;
        }
        //步骤6、获得存放的路径
        String fileType = "xls";
        String tempPath = (request.getSession().getServletContext().getRealPath("/")) + "../../temp/" + fileName + "." + fileType;
        if (StringUtils.isBlank(tempPath)) {
            logger.error("SpringmvnNewController.exportComExcel.tempPath", tempPath);
            return;
        }
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(tempPath);
            workbook.write(outputStream);
            outputStream.flush();
        } catch (IOException e) {
            logger.error("SpringmvnNewController.exportComExcel.close", e);
            return;
        } finally {
            if (null != outputStream) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                }
            }
        }
        //步骤7、获得文件字节碼
        byte[] bytes = null;
        try {
            bytes = ExportExcelUtlis.InputStreamByteArray(tempPath);
        } catch (Exception e) {
            logger.error("SpringmvnNewController.exportComExcel.InputStreamByteArray", "Exception");
            return;
        }
        //步骤8、保存到文件表
        saveExcel(bytes, fileName, userCode, fileType,tenantCode);
    }

    /**
     * 格式化日期
     * @param date
     * @return
     */
    private static String dateFormat(Date date){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(date);
    }

    /**
     * 9、保存文件
     * @param bytes
     * @param fileName
     * @param userCode
     */
    public void saveExcel(byte[] bytes,String fileName,String userCode,String fileType,String tenantCode){
        if(bytes == null || bytes.length<=0 || StringUtils.isBlank(fileName) || StringUtils.isBlank(tenantCode)){
            logger.error("SpringmvnNewController.exportComExcel.saveExcel",(bytes == null ? 0 : bytes.length)+"-"+fileName+"-"+userCode+"--"+fileType+"-"+tenantCode);
            return;
        }
        //10、设置属性
        FmFileReDomainBean fmFileReDomainBean = new FmFileReDomainBean();
        fmFileReDomainBean.setFileName(fileName);//文件名字
        fmFileReDomainBean.setFileOwner(userCode);//文件所有者
        fmFileReDomainBean.setFileType("0");//文件来源
        fmFileReDomainBean.setFileContext(bytes);//文件内容
        //步骤11、设置属性
        FileBean fileBean = new FileBean();
        fileBean.setBytes(Base64.encodeBase64(bytes));//文件内容
        fileBean.setFileType(fileType);//excel
        fileBean.setOriginalFilename(fileName);//文件名字
        fileBean.setSize(Long.valueOf(1));//文件大小
        saveFile(fileBean, tenantCode, "FILE_11", fmFileReDomainBean);
    }

    /**
     * 保存文件
     * @param fileBean
     * @param tenantCode
     * @param fileSort
     * @param FmFileDomainBeanBean
     * @return
     */
    private FmFileReDomainBean saveFile(FileBean fileBean, String tenantCode, String fileSort,FmFileDomainBean FmFileDomainBeanBean) {
        if (null == FmFileDomainBeanBean || null == fileBean){
            logger.error("SpringmvnNewController.exportComExcel.saveFile", "param is null");
            return null;
        }
        FmFileReDomainBean fmFileReDomainBean = null;
        try {
            PostParamMap<String, Object> pmap = new PostParamMap<String, Object>(
                    "fm.file.saveFile");
            FmFileDomainBeanBean.setFileType("0");//文件类型
            FmFileDomainBeanBean.setFileSort(StringUtils.isBlank(fileSort)?"FILE_02":fileSort);
            FmFileDomainBeanBean.setTenantCode(tenantCode);//租户编码
            FmFileDomainBeanBean.setRootPath(tenantCode + "/");//本地路径
            List<FileBean> fileBeanList = new ArrayList<FileBean>();//文件内容列表
            fileBeanList.add(fileBean);
            pmap.putParamToJson("fmFileDomainBean", FmFileDomainBeanBean);//文件属性
            pmap.putParamToJson("fileBeanList", fileBeanList);//文件内容
            String key = "filePath";
            String settingType = "0";
            fmFileReDomainBean = (FmFileReDomainBean) htmlIBaseService
                    .senReObject(pmap, FmFileReDomainBean.class);
            String httpPath = SupDisUtil.getMap("DdFalgSetting-key", tenantCode + "-"
                    + settingType + "-" + key);
            if (StringUtils.isBlank(httpPath)) {
                httpPath = SupDisUtil.getMap("DdFalgSetting-key", "00000000"
                        + "-" + settingType + "-" + key);
            }
            String fileUrl = fmFileReDomainBean.getFileUrl();
            if (StringUtils.isNotBlank(fileUrl)) {
                String separator = System.getProperties().getProperty("file.separator");
                if (fileUrl.startsWith("/") || fileUrl.startsWith("\\")) {
                    separator = "";
                }
                fmFileReDomainBean.setFileUrl(httpPath + separator + fileUrl);
            }
            fmFileReDomainBean.setRootPath(fileUrl);
            return fmFileReDomainBean;
        } catch (Exception e) {
            logger.error("SpringmvnNewController.exportComExcel.saveFile", "Exception",e);
        }
        return null;
    }

    /**
     * 商品分页列表-根据当前用户查询
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryResGoodsPageByMemCode.json", name = "商品分页列表-根据当前用户查询")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResGoodsPageByMemCode(HttpServletRequest request) {
        return queryResGoodsPageByMemCodeCom(request);
    }

    /**
     * 商品分页列表-根据当前用户查询
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryResGoodsPage.json", name = "商品分页列表-根据当前用户查询")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResGoodsPage(HttpServletRequest request) {
        return queryResGoodsPageByMemCodeCom(request);
    }

    /**
     * 商品分页列表-根据当前用户查询
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryResGoodsPageGift.json", name = "商品分页列表-根据当前用户查询")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResGoodsPageGift(HttpServletRequest request) {

        return queryResGoodsPageByMemCodeCom(request);
    }

    /**
     * 商品分页列表-根据当前用户查询
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryResGoodsPageSmallKind.json", name = "商品分页列表-根据当前用户查询")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResGoodsPageSmallKind(HttpServletRequest request) {
        return queryResGoodsPageByMemCodeCom(request);
    }


    private SupQueryResult<RsResourceGoodsReDomain> queryResGoodsPageByMemCodeCom(HttpServletRequest request) {
        Map<String, Object> param = assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("validFlag", true);

        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }
    /**
     * 商品分页列表-根据当前用户查询
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryResGoodsPageByMemCodeForAt.json", name = "商品分页列表-根据当前用户查询")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResGoodsPageByMemCodeForAt(HttpServletRequest request) {
        return queryResGoodsPageByMemCodeForAtCom(request);
    }

    /**
     * 商品分页列表-根据平台查询
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryResGoodsAtPageByMemCodeForPlat.json", name = "商品分页列表-根据平台查询")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResGoodsAtPageByMemCodeForPlat(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("orderStr", "GOODS_ID DESC");
            param.put("fuzzy", true);
        }
        param.put("validFlag", true);
        param.put("goodsOrigin", "19");
        String ginfoCode = (String) param.get("ginfoCode");
        if ("Deal".equals(ginfoCode)) {
            param.put("goodsOrdnumMin", 0);
        }
        if ("0".equals(ginfoCode)) {
            param.remove("ginfoCode");
            param.put("ginfoFlag", true);
        }

        String classCodeAll = (String) param.get("classtreeCode");
        if (StringUtils.isNotBlank(classCodeAll)) {
            List<RsClasstreeReDomain> rsClasstreeList = rsClasstreeService.queryClasstreeByParent(classCodeAll, null, getTenantCode(request));
            String classtreeCode = makeRsClasstreeListToStr(rsClasstreeList);
            if (StringUtils.isBlank(classtreeCode)) {
                classtreeCode = classCodeAll;
            }

            logger.error(CODE + "queryResGoodsAtPageByMemCodeForPlat.json===", classtreeCode);
            param.put("classtreeCode", classtreeCode);

        }

        logger.error(CODE + ".queryResGoodsAtPageByMemCodeForPlat.json.param", JsonUtil.buildNormalBinder().toJson(param));

        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    // Joins the leaf classtree codes of the tree with commas
    private String makeRsClasstreeListToStr(List<RsClasstreeReDomain> rsClasstreeList) {
        if(ListUtil.isEmpty(rsClasstreeList)){
            return null;
        }
        String codeStr = "";
        String nextcodeStr = "";
        for (RsClasstreeReDomain rsClasstreeReDomain : rsClasstreeList) {
            if(StringUtils.isNotBlank(codeStr)){
                codeStr = codeStr + ",";
            }
            if(ListUtil.isNotEmpty(rsClasstreeReDomain.getChildList())){
                nextcodeStr = makeRsClasstreeListToStr(rsClasstreeReDomain.getChildList());
                if(StringUtils.isNotBlank(nextcodeStr)){
                    codeStr = codeStr + nextcodeStr;
                }
                continue;
            }
            codeStr = codeStr + rsClasstreeReDomain.getClasstreeCode();
        }
        return codeStr;
    }

    private SupQueryResult<RsResourceGoodsReDomain> queryResGoodsPageByMemCodeForAtCom(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if(null != param){
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("memberCcode", getMerchantCode(request));
        param.put("validFlag", true);
        param.put("goodsOrigin", "19");
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    @RequestMapping(value="queryResGoodsPageByMzCode.json", name="商品分页列表-母子")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResGoodsPageByMzCode(HttpServletRequest request) {
        Map<String, Object> param = assemMapMemberParam(request);
        if(null != param){
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("validFlag", true);
        param.put("goodsPro", "3");
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    @RequestMapping(value="queryResGoodsFromQy.json", name="查询商品分页列表-权益")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResGoodsFromQy(HttpServletRequest request) {
        Map<String, Object> param = assemMapMemberParam(request);
        if(null != param){
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    @RequestMapping(value="queryResGoodsFromYy.json", name="查询商品分页列表-运营端频道管理")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> queryResGoodsFromYy(HttpServletRequest request) {
        Map<String, Object> param = assemMapMemberParam(request);
        if(null != param){
            param.put("order", true);
            param.put("fuzzy", true);
        }
        SupQueryResult<RsResourceGoodsReDomain> supQueryResult = rsResourceGoodsService.queryResourceGoodsPage(param);
        if(null != supQueryResult && null != supQueryResult.getList() && supQueryResult.getList().size() > 0){
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("tenantCode",this.getTenantCode(request));
            List<RsSkuReDomain> rsSkuReDomains = new ArrayList<RsSkuReDomain>();
            for (RsResourceGoodsReDomain rsResourceGoodsReDomain : supQueryResult.getList()) {
                map.put("goodsCode",rsResourceGoodsReDomain.getGoodsCode());
                SupQueryResult<RsSkuReDomain> supQueryResult1 = rsSkuService.querySkuPage(map);
                if(null != supQueryResult1 && null != supQueryResult1.getList() && supQueryResult1.getList().size() > 0){
                    rsSkuReDomains.addAll(supQueryResult1.getList());
                }
            }
            SupQueryResult<RsSkuReDomain> reDomainSupQueryResult = new SupQueryResult<RsSkuReDomain>();
            reDomainSupQueryResult.setList(rsSkuReDomains);
            reDomainSupQueryResult.setRows(rsSkuReDomains);
            reDomainSupQueryResult.setTotal(rsSkuReDomains.size());
            return reDomainSupQueryResult;
        }
        return null;
    }

    @RequestMapping(value="updateResourceGoodsState.json", name="更新商品状态")
    @ResponseBody
    public HtmlJsonReBean updateResourceGoodsState(String goodsId, Integer dataState, Integer oldDataState) {
        if(StringUtils.isBlank(goodsId)){
            logger.error(CODE+".updateResourceGoodsState","param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendUpdateGoodsStateById(Integer.valueOf(goodsId), dataState, oldDataState);
    }


    @RequestMapping(value="updateAuditResourcePass.json", name="商品上架(审核后)")
    @ResponseBody
    public HtmlJsonReBean updateAuditResourcePass(String goodsIdStr) {
        return updateAuditResourcePassMain(goodsIdStr);
    }

    @RequestMapping(value="updateAuditResPassForNotAudit.json", name="商品上架(审核后)-待审核商品页")
    @ResponseBody
    public HtmlJsonReBean updateAuditResPassForNotAudit(String goodsIdStr) {
        return updateAuditResourcePassMain(goodsIdStr);
    }


    private HtmlJsonReBean updateAuditResourcePassMain(String goodsIdStr){
        if(StringUtils.isBlank(goodsIdStr)){
            logger.error(CODE+".updateAuditResourcePass","param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendUpdateAuditResourcePass(getGoodsIdList(goodsIdStr));
    }



    @RequestMapping(value="updateAuditResourceNoPass.json", name="商品上架(审核不通过)")
    @ResponseBody
    public HtmlJsonReBean updateAuditResourceNoPass(String goodsIdStr) {
        if(StringUtils.isBlank(goodsIdStr)){
            logger.error(CODE+".updateAuditResourceNoPass","param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendUpdateAuditResourceNoPass(getGoodsIdList(goodsIdStr));
    }

    @RequestMapping(value="checkGoodsRel.json", name="检查是否存在关联商品")
    @ResponseBody
    public HtmlJsonReBean checkGoodsRel(HttpServletRequest request,String goodsCodeStr) {
        if(StringUtils.isBlank(goodsCodeStr)){
            logger.error(CODE+".checkGoodsRel","param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        List<String> goodsCodeList = getGoodsCodeList(goodsCodeStr);
        for (String goodsCode : goodsCodeList) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("goodsRelGcode",goodsCode);
            map.put("tenantCode",this.getTenantCode(request));
            SupQueryResult<RsGoodsRelReDomain> goodsRelReDomainSupQueryResult = goodsOtherService.queryGoodsRelPage(map);
            if(null != goodsRelReDomainSupQueryResult && goodsRelReDomainSupQueryResult.getList().size() > 0){
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品已被关联， 确认删除？");
            }
        }
        return new HtmlJsonReBean();
    }


    private List<String> getGoodsCodeList(String goodsCodeStr) {
        String[] codeStr = goodsCodeStr.split(",");
        List<String> goodsCodeList= new ArrayList<String>();
        for (String code : codeStr) {
            goodsCodeList.add(code);
        }
        return goodsCodeList;
    }


    @RequestMapping(value="updateCannelResourceList.json", name="商品下架")
    @ResponseBody
    public HtmlJsonReBean updateCannelResourceList(String goodsIdStr) {
        return cannelGoodsUnified(goodsIdStr);
    }

    @RequestMapping(value="updateCannelResourcePaas.json", name="商品下架--平台")
    @ResponseBody
    public HtmlJsonReBean updateCannelResourcePaas(String goodsIdStr) {
        return cannelGoodsUnified(goodsIdStr);
    }

    @RequestMapping(value="updateCannelResourcePaasForStore.json", name="商品下架--平台查看门店")
    @ResponseBody
    public HtmlJsonReBean updateCannelResourcePaasForStore(String goodsIdStr) {
        return cannelGoodsUnified(goodsIdStr);
    }


    @RequestMapping(value="updateCannelResourcePaasForSStore.json", name="商品下架--平台门店第三方")
    @ResponseBody
    public HtmlJsonReBean updateCannelResourcePaasForSStore(String goodsIdStr) {
        return cannelGoodsUnified(goodsIdStr);
    }

    @RequestMapping(value="updateCannelResourceForStore.json", name="商品下架--门店")
    @ResponseBody
    public HtmlJsonReBean updateCannelResourceForStore(String goodsIdStr) {
        return cannelGoodsUnified(goodsIdStr);
    }

    @RequestMapping(value="updateCannelResourceForSStore.json", name="商品下架--门店查看第三方")
    @ResponseBody
    public HtmlJsonReBean updateCannelResourceForSStore(String goodsIdStr) {
        return cannelGoodsUnified(goodsIdStr);
    }

    @RequestMapping(value="updateCannelResListForSup.json", name="商品下架-供应商商品列表")
    @ResponseBody
    public HtmlJsonReBean updateCannelResListForSup(String goodsIdStr) {
        return cannelGoodsUnified(goodsIdStr);
    }

    @RequestMapping(value="updateCannelResListFromXn.json", name="商品下架-虚拟")
    @ResponseBody
    public HtmlJsonReBean updateCannelResListFromXn(String goodsIdStr) {
        return cannelGoodsUnified(goodsIdStr);
    }

    @RequestMapping(value="updateCannelResListFromTc.json", name="商品下架-套餐")
    @ResponseBody
    public HtmlJsonReBean updateCannelResListFromTc(String goodsIdStr) {
        return cannelGoodsUnified(goodsIdStr);
    }

    @RequestMapping(value="updateCannelResListFromFd.json", name="商品下架-福点")
    @ResponseBody
    public HtmlJsonReBean updateCannelResListFromFd(String goodsIdStr) {
        return cannelGoodsUnified(goodsIdStr);
    }

    @RequestMapping(value="updatePlatformResourceList.json", name="平台商品下架")
    @ResponseBody
    public HtmlJsonReBean updatePlatformResourceList(String goodsIdStr) {
        return cannelGoodsUnified(goodsIdStr);
    }

    @RequestMapping(value="updateCannelResListFromSjPag.json", name="商品下架-上架商品列表")
    @ResponseBody
    public HtmlJsonReBean updateCannelResListFromSj(String goodsIdStr) {
        return cannelGoodsUnified(goodsIdStr);
    }

    @RequestMapping(value="updateCannelResListForMem.json", name="商品下架-商家商品页")
    @ResponseBody
    public HtmlJsonReBean updateCannelResListForMem(String goodsIdStr) {
        return cannelGoodsUnified(goodsIdStr);
    }

    private HtmlJsonReBean cannelGoodsUnified(String goodsIdStr) {
        if(StringUtils.isBlank(goodsIdStr)){
            logger.error(CODE+".cannelGoodsUnified","param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendUpdateSoldOutGoods(getGoodsIdList(goodsIdStr));
    }


    @RequestMapping(value="updateAhResource.json", name="商品审核")
    @ResponseBody
    public HtmlJsonReBean updateAhResource(String goodsIdStr) {
        return updateAhResourceMain(goodsIdStr);
    }

    @RequestMapping(value="updateAhResourceForSup.json", name="商品审核-供应商")
    @ResponseBody
    public HtmlJsonReBean updateAhResourceForSup(String goodsIdStr) {
        return updateAhResourceMain(goodsIdStr);
    }

    private HtmlJsonReBean updateAhResourceMain(String goodsIdStr) {
        if(StringUtils.isBlank(goodsIdStr)){
            logger.error(CODE+".updateAhResourceMain","param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        HtmlJsonReBean htmlJsonReBean = null;
        List<Integer> goodsIdList = getGoodsIdList(goodsIdStr);
        htmlJsonReBean = rsResourceGoodsService.sendUpdateAuditResource(goodsIdList);
        return htmlJsonReBean;
    }


    @RequestMapping(value="updateAuditOrCannel.json", name="挂牌上架or下架")
    @ResponseBody
    public HtmlJsonReBean updateAuditOrCannel(String goodsIdStr, String flag) {
        return updateAuditOrCannels( goodsIdStr,  flag);
    }

    @RequestMapping(value="updateAuditOrCannelOl.json", name="挂牌上架or下架")
    @ResponseBody
    public HtmlJsonReBean updateAuditOrCannelOl(String goodsIdStr, String flag) {
        return updateAuditOrCannels( goodsIdStr,  flag);
    }


    @RequestMapping(value="updateAuditOrCannelPass.json", name="挂牌上架or下架--平台")
    @ResponseBody
    public HtmlJsonReBean updateAuditOrCannelPass(String goodsIdStr, String flag) {
        return updateAuditOrCannels( goodsIdStr,  flag);
    }


    @RequestMapping(value="updateAuditOrCannelPassStore.json", name="挂牌上架or下架--平台门店")
    @ResponseBody
    public HtmlJsonReBean updateAuditOrCannelPassStore(String goodsIdStr, String flag) {
        return updateAuditOrCannels( goodsIdStr,  flag);
    }


    @RequestMapping(value="updateAuditOrCannelPassSStore.json", name="挂牌上架or下架--平台门店第三方")
    @ResponseBody
    public HtmlJsonReBean updateAuditOrCannelPassSStore(String goodsIdStr, String flag) {
        return updateAuditOrCannels( goodsIdStr,  flag);
    }

    @RequestMapping(value="updateAuditOrCannelStore.json", name="挂牌上架or下架--门店")
    @ResponseBody
    public HtmlJsonReBean updateAuditOrCannelStore(String goodsIdStr, String flag) {
        return updateAuditOrCannels( goodsIdStr,  flag);
    }

    @RequestMapping(value="updateAuditOrCannelSStore.json", name="挂牌上架or下架--门店第三方")
    @ResponseBody
    public HtmlJsonReBean updateAuditOrCannelSStore(String goodsIdStr, String flag) {
        return updateAuditOrCannels( goodsIdStr,  flag);
    }

    private HtmlJsonReBean updateAuditOrCannels(String goodsIdStr, String flag) {
        if(StringUtils.isBlank(goodsIdStr) || StringUtils.isBlank(flag)){
            logger.error(CODE+".updateAhAndAuditResPassUnified","param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        if("1".equals(flag)){
            return rsResourceGoodsService.sendUpdateShelveGoods(getGoodsIdList(goodsIdStr));
        }else if("0".equals(flag)){
            return rsResourceGoodsService.sendUpdateSoldOutGoods(getGoodsIdList(goodsIdStr));
        }
        return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数异常");
    }


    @RequestMapping(value="updateAhAndAuditResourcePass.json", name="商品上架(免审核)")
    @ResponseBody
    public HtmlJsonReBean updateAhAndAuditResourcePass(String goodsIdStr){
        return rsResourceGoodsService.sendUpdateShelveGoods(getGoodsIdList(goodsIdStr));
    }

    @RequestMapping(value="updateStoreResourcesPassForStore.json", name="商品上架(免审核)--平台看门店")
    @ResponseBody
    public HtmlJsonReBean updateStoreResourcesPassForStore(String goodsIdStr){
        return rsResourceGoodsService.sendUpdateShelveGoods(getGoodsIdList(goodsIdStr));
    }


    @RequestMapping(value="updateStoreResourcesPassForSStore.json", name="商品上架(免审核)--平台看第三方门店")
    @ResponseBody
    public HtmlJsonReBean updateStoreResourcesPassForSStore(String goodsIdStr){
        return rsResourceGoodsService.sendUpdateShelveGoods(getGoodsIdList(goodsIdStr));
    }

    @RequestMapping(value="updateStoreResourcesForStore.json", name="商品上架(免审核)--门店")
    @ResponseBody
    public HtmlJsonReBean updateStoreResourcesForStore(String goodsIdStr){
        return rsResourceGoodsService.sendUpdateShelveGoods(getGoodsIdList(goodsIdStr));
    }

    @RequestMapping(value="updateStoreResourcesForSStore.json", name="商品上架(免审核)--门店第三方")
    @ResponseBody
    public HtmlJsonReBean updateStoreResourcesForSStore(String goodsIdStr){
        return rsResourceGoodsService.sendUpdateShelveGoods(getGoodsIdList(goodsIdStr));
    }


    @RequestMapping(value="updateStoreResourcesPass.json", name="商品上架(免审核)--平台")
    @ResponseBody
    public HtmlJsonReBean updateStoreResourcesPass(String goodsIdStr){
        return rsResourceGoodsService.sendUpdateShelveGoods(getGoodsIdList(goodsIdStr));
    }

    @RequestMapping(value="updateAhAndAuditResourcePassGys.json", name="商品上架(免审核)-供应商")
    @ResponseBody
    public HtmlJsonReBean updateAhAndAuditResourcePassGys(String goodsIdStr) {
        return updateAhAndAuditResPassUnified( goodsIdStr);
    }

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


    @RequestMapping(value = "saveResGoodsReplace.json",name="平台代供应商发布商品")
    @ResponseBody
    public HtmlJsonReBean saveResGoodsReplace(HttpServletRequest request,String paramStr,String goodsRemark) {
        if (StringUtils.isEmpty(paramStr)){
            this.logger.error(CODE + ".saveResGoodsReplace", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = this.getUserSession(request);
        if (null == userSession){
            this.logger.error(CODE + ".saveResGoodsReplace", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return saveResourceGoodsMain(request,paramStr,goodsRemark,"replace",TYPE_BUS);
    }


    @RequestMapping(value = "saveResourceGoodsGys.json",name="增加商品")
    @ResponseBody
    public HtmlJsonReBean saveResourceGoodsGys(HttpServletRequest request,String paramStr,String goodsRemark) {
        if (StringUtils.isEmpty(paramStr)){
            this.logger.error(CODE + ".saveResourceGoodsGys", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = this.getUserSession(request);
        if (null == userSession){
            this.logger.error(CODE + ".saveResourceGoodsGys", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return saveResourceGoodsMain(request,paramStr,goodsRemark,"gys",TYPE_BUS);
    }

    @RequestMapping(value = "queryResourceGoodsGys.json",name="供应商商品分页列表")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsGys(HttpServletRequest request) {
        Map<String,Object> param = this.assemMapMemberParam(request);
        if (null != param) {
            param.put("order",true);
            param.put("fuzzy",true);

        }
        param.put("goodsOrigin","6");
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    @RequestMapping(value = "queryResourceGoodsGysDtj.json",name="供应商待提交商品分页列表")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsGysDtj(HttpServletRequest request) {
        Map<String,Object> param = this.assemMapMemberParam(request);
        if (null != param) {
            param.put("order",true);
            param.put("fuzzy",true);

        }
        param.put("goodsOrigin","6");
        param.put("dataState",0);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    @RequestMapping(value = "queryResourceGoodsGysDsh.json",name="供应商待审核商品分页列表")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsGysDsh(HttpServletRequest request) {
        Map<String,Object> param = this.assemMapMemberParam(request);
        if (null != param) {
            param.put("order",true);
            param.put("fuzzy",true);
        }
        param.put("goodsOrigin","6");
        param.put("dataState",1);

        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    @RequestMapping(value = "queryResourceGoodsGysYsh.json",name="供应商已审核商品分页列表")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsGysYsh(HttpServletRequest request) {
        Map<String,Object> param = this.assemMapMemberParam(request);
        if (null != param) {
            param.put("order",true);
            param.put("fuzzy",true);

        }
        param.put("goodsOrigin","6");
        param.put("dataState",2);
        return rsResourceGoodsService.queryResourceGoodsPage(param);

    }

    @RequestMapping(value = "queryResourceGoodsPt.json",name="平台商品分页列表")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPt(HttpServletRequest request) {

        Map<String,Object> param = this.assemMapMemberParam(request);
        if (null != param) {
            param.put("order",true);
            param.put("fuzzy",true);

        }
        if (StringUtils.isBlank(String.valueOf(param.get("dataState")))){
            param.remove("memberCode");
        }
        if (String.valueOf(param.get("dataState")).equals("1")){
            param.remove("memberCode");
            param.put("goodsOrigin","6");
        }
        return rsResourceGoodsService.queryResourceGoodsPage(param);

    }


    @RequestMapping(value = "queryResourceGoodsPtByTenant.json",name="平台查询渠道来源商品分页列表")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPtByTenant(HttpServletRequest request) {
        Map<String,Object> param = this.assemMapMemberParam(request);
        if (null != param) {
            param.put("order",true);
            param.put("fuzzy",true);
        }
        param.put("goodsOrigin","12");
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }


    @RequestMapping(value = "queryResourceGoodsPtPageDsh.json",name="平台列表中待审核商品分页列表")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPtPageDsh(HttpServletRequest request) {

        return null;

    }

    @RequestMapping(value = "queryResourceGoodsPtDsh.json",name="平台待审核商品分页列表")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPtDsh(HttpServletRequest request) {
        Map<String,Object> param = this.assemMapParam(request);

        String exportFuzzy = (null != param && null != param.get("exportFuzzy") )?(String) param.get("exportFuzzy"):"false";
        Boolean flagStr = Boolean.valueOf(exportFuzzy);
        if (null != param) {
            param.put("order",true);
            if (flagStr){
                param.put("fuzzy",true);
            }
        }
        param.put("goodsOrigin","6");
        param.put("dataState",1);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    @RequestMapping(value = "queryResourceGoodsPtDsj.json",name="平台待上架商品分页列表")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPtDsj(HttpServletRequest request) {
        Map<String,Object> param = this.assemMapMemberParam(request);
        String exportFuzzy = (null != param && null != param.get("exportFuzzy") )?(String) param.get("exportFuzzy"):"false";
        Boolean flagStr = Boolean.valueOf(exportFuzzy);
        if (null != param) {
            param.put("order",true);
            if (flagStr){
                param.put("fuzzy",true);
            }
        }
        param.put("dataState",0);
        return rsResourceGoodsService.queryResourceGoodsPage(param);

    }

    @RequestMapping(value = "queryResourceGoodsPtYsj.json",name="平台已上架商品分页列表")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPtYsj(HttpServletRequest request) {
        Map<String,Object> param = this.assemMapMemberParam(request);
        String exportFuzzy = (null != param && null != param.get("exportFuzzy") )?(String) param.get("exportFuzzy"):"false";
        Boolean flagStr = Boolean.valueOf(exportFuzzy);
        if (null != param) {
            param.put("order",true);
            if (flagStr){
                param.put("fuzzy",true);
            }
        }
        param.put("dataState",2);
        return rsResourceGoodsService.queryResourceGoodsPage(param);

    }

    @RequestMapping(value = "queryResourceGoodsPtTy.json",name="平台停用商品分页列表")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPtTy(HttpServletRequest request) {
        Map<String,Object> param = this.assemMapMemberParam(request);
        String exportFuzzy = (null != param && null != param.get("exportFuzzy") )?(String) param.get("exportFuzzy"):"false";
        Boolean flagStr = Boolean.valueOf(exportFuzzy);
        if (null != param) {
            param.put("order",true);
            if (flagStr){
                param.put("fuzzy",true);
            }
        }
        param.put("dataState",-1);
        return rsResourceGoodsService.queryResourceGoodsPage(param);

    }

    @RequestMapping(value = "queryResourceGoodsPtGysXj.json",name="平台供应商下架商品分页列表")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPtGysXj(HttpServletRequest request) {
        Map<String,Object> param = this.assemMapMemberParam(request);
        if (null != param) {
            param.put("order",true);
            param.put("fuzzy",true);
        }
        param.put("dataState",3);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    @RequestMapping(value = "updateResourceGoodsStateGys.json",name="更新商品状态-供应商")
    @ResponseBody
    public HtmlJsonReBean updateResourceGoodsStateGys(HttpServletRequest request,String goodsId, Integer dataState,Integer oldDataState) {
        return fetchUpdate(goodsId, dataState,oldDataState);
    }


    @RequestMapping(value = "updateResourceGoodsStateGysDtj.json",name="更新商品状态-供应商-待提交")
    @ResponseBody
    public HtmlJsonReBean updateResourceGoodsStateGysDtj(String goodsId, Integer dataState,Integer oldDataState) {
        return fetchUpdate(goodsId, dataState,oldDataState);
    }

    @RequestMapping(value = "updateResourceGoodsStateGysYsh.json",name="更新商品状态-供应商-已审核")
    @ResponseBody
    public HtmlJsonReBean updateResourceGoodsStateGysYsh(HttpServletRequest request,String goodsId, Integer dataState,Integer oldDataState) {
        return fetchUpdate(goodsId, dataState,oldDataState);
    }

    @RequestMapping(value = "updateResourceGoodsStatePt.json",name="更新商品状态-平台")
    @ResponseBody
    public HtmlJsonReBean updateResourceGoodsStatePt(HttpServletRequest request,String goodsId, Integer dataState,Integer oldDataState) {
        return fetchUpdate(goodsId, dataState,oldDataState);
    }

    @RequestMapping(value = "updateResourceGoodsStatePtDsh.json",name="更新商品状态-平台-待审核")
    @ResponseBody
    public HtmlJsonReBean updateResourceGoodsStatePtDsh(HttpServletRequest request,String goodsId, Integer dataState,Integer oldDataState) {
        return fetchUpdate(goodsId, dataState,oldDataState);
    }

    @RequestMapping(value = "updateResGoodsStateForPla.json",name="更新商品状态-平台商品页")
    @ResponseBody
    public HtmlJsonReBean updateResGoodsStateForPla(HttpServletRequest request,String goodsId, Integer dataState,Integer oldDataState) {
        return fetchUpdate(goodsId, dataState,oldDataState);
    }


    @RequestMapping(value = "updateResourceGoodsStatePtDsj.json",name="更新商品状态-平台-待上架")
    @ResponseBody
    public HtmlJsonReBean updateResourceGoodsStatePtDsj(String goodsIdStr, Integer dataState,Integer oldDataState) {
        if (StringUtils.isBlank(goodsIdStr)){
            this.logger.error(CODE + ".updateResourceGoodsStatePtDsj", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // comma-separated ids: update each one, stop at the first failure
        if (goodsIdStr.contains(",")){
            List<Integer> goodsIdList = getGoodsIdList(goodsIdStr);
            HtmlJsonReBean htmlJsonReBean =null;

            for (Integer goodsId : goodsIdList) {
                htmlJsonReBean = fetchUpdate(String.valueOf(goodsId), dataState,oldDataState);
                if (null==htmlJsonReBean || htmlJsonReBean.getSysRecode().equals("error")){
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
                }
            }
            return htmlJsonReBean;
        }else {
            return fetchUpdate(goodsIdStr, dataState ,oldDataState);
        }
    }

    @RequestMapping(value = "updateResourceGoodsStatePtYsj.json",name="更新商品状态-平台-已上架")
    @ResponseBody
    public HtmlJsonReBean updateResourceGoodsStatePtYsj(String goodsId, Integer dataState,Integer oldDataState) {
        return fetchUpdate(goodsId, dataState,oldDataState);
    }

    @RequestMapping(value = "updateResourceGoodsStatePtTy.json",name="更新商品状态-平台-停用")
    @ResponseBody
    public HtmlJsonReBean updateResourceGoodsStatePtTy(String goodsId, Integer dataState,Integer oldDataState) {
        return fetchUpdate(goodsId, dataState,oldDataState);
    }

    @RequestMapping(value = "updateResourceGoodsStatePtTyQy.json",name="更新商品状态-平台-停用-启用")
    @ResponseBody
    public HtmlJsonReBean updateResourceGoodsStatePtTyQy(String goodsId, Integer dataState,Integer oldDataState) {
        return fetchUpdate(goodsId, dataState,oldDataState);
    }

    @RequestMapping(value = "updateResGoodsStateNotOnShelf.json",name="更新商品状态-待上架商品页")
    @ResponseBody
    public HtmlJsonReBean updateResGoodsStateNotOnShelf(String goodsId, Integer dataState,Integer oldDataState) {
        return fetchUpdate(goodsId, dataState,oldDataState);
    }

    @RequestMapping(value = "updateResGoodsStateNotOnShelfTy.json",name="更新商品状态-待上架商品页-停用")
    @ResponseBody
    public HtmlJsonReBean updateResGoodsStateNotOnShelfTy(String goodsId, Integer dataState,Integer oldDataState) {
        return fetchUpdate(goodsId, dataState,oldDataState);
    }

    public HtmlJsonReBean fetchUpdate(String goodsId, Integer dataState,Integer oldDataState){
        if (StringUtils.isBlank(goodsId)){
            this.logger.error(CODE + ".updateResourceGoodsState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendUpdateGoodsStateById(Integer.valueOf(goodsId),dataState,oldDataState);
    }

    @RequestMapping(value = "saveResourceGoodsTc.json",name="增加套餐商品--平台")
    @ResponseBody
    public HtmlJsonReBean saveResourceGoodsTc(HttpServletRequest request,String paramStr,String goodsRemark) {
        if (StringUtils.isEmpty(paramStr)){
            this.logger.error(CODE + ".saveResourceGoodsTc", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = this.getUserSession(request);
        if (null == userSession){
            this.logger.error(CODE + ".saveResourceGoodsTc", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return saveResourceGoodsMain(request,paramStr,goodsRemark,"tc",TYPE_PLAT);
    }


    @RequestMapping(value = "saveResourceGoodsMz.json",name="增加套餐商品--平台")
    @ResponseBody
    public HtmlJsonReBean saveResourceGoodsMz(HttpServletRequest request,String paramStr,String goodsRemark) {
        if (StringUtils.isEmpty(paramStr)){
            this.logger.error(CODE + ".saveResourceGoodsTc", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = this.getUserSession(request);
        if (null == userSession){
            this.logger.error(CODE + ".saveResourceGoodsTc", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return saveResourceGoodsMain(request,paramStr,goodsRemark,"mz",TYPE_PLAT);
    }


    @RequestMapping(value = "saveResourceGoodsForAt.json",name="增加竞价资源")
    @ResponseBody
    public HtmlJsonReBean saveResourceGoodsPaasAt(HttpServletRequest request,String paramStr,String goodsRemark,String type) {
        if (StringUtils.isEmpty(paramStr)){
            this.logger.error(CODE + ".saveResourceGoodsTc", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = this.getUserSession(request);
        if (null == userSession){
            this.logger.error(CODE + ".saveResourceGoodsTc", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return saveResourceGoodsMain(request,paramStr,goodsRemark,"at",type);
    }

    @RequestMapping(value = "saveResGoodsFromFd.json",name="增加套餐商品-福点--平台")
    @ResponseBody
    public HtmlJsonReBean saveResGoodsFromFd(HttpServletRequest request,String paramStr,String goodsRemark) {
        if (StringUtils.isEmpty(paramStr)){
            this.logger.error(CODE + ".saveResGoodsFromFd", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = this.getUserSession(request);
        if (null == userSession){
            this.logger.error(CODE + ".saveResGoodsFromFd", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return saveResourceGoodsMain(request,paramStr,goodsRemark,"fd",TYPE_PLAT);
    }

    @RequestMapping(value = "queryResGoodsByDis.json",name="根据站点和租户code查询商品sku-福点")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> queryResGoodsByDis(HttpServletRequest request,String tginfoCode) {
        return querySKu(request, tginfoCode);
    }

    private String getChannelCode (String tginfoCode, String tenantCode){

        String channelCode = "";
        String proappCode = "";
        if(StringUtils.isNotBlank(tginfoCode)){
            CmsTginfo tginfo = (CmsTginfo) SupDisUtil.getMapJson("cms_tginfo_cache",tginfoCode + "-" + tenantCode,CmsTginfo.class);
            if (null != tginfo) {
                channelCode = tginfo.getChannelCode();
                proappCode = tginfo.getProappCode();
            }
        }
        if(StringUtils.isBlank(channelCode) && StringUtils.isNotBlank(proappCode)){
            TmProappEnv tmProappEnv = (TmProappEnv)SupDisUtil.getMapJson("TmProappEnv-tenant-ProappCode",tenantCode + "-" + proappCode, TmProappEnv.class);
            if(null != tmProappEnv){
                channelCode = tmProappEnv.getChannelCode();
            }
        }
        return channelCode;
    }

    //sku根据站点获取
    private SupQueryResult<RsSkuReDomain> querySKu(HttpServletRequest request ,String tginfoCode){
        Map<String, Object> param =  assemMapParam(request);
        if(null != param){
            param.put("order", true);
            param.put("fuzzy",true);
        }
        String channelCode = getChannelCode(tginfoCode,getTenantCode(request));
        if(StringUtils.isNotBlank(channelCode)){
            param.put("channelCode",channelCode);
        }
        return rsSkuService.querySkuPage(param);

    }

    @RequestMapping(value = "queryResGoodsByDisForBus.json", name = "根据站点和租户code查询商品sku-福点")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> queryResGoodsByDisForBus(HttpServletRequest request ,String tginfoCode) {
        return querySKu(request ,tginfoCode);
    }

    @RequestMapping(value = "queryResGoodsForBusByDis.json", name = "根据站点和租户code查询商品sku-用于商家")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> queryResGoodsForBusByDis(HttpServletRequest request, String tginfoCode) {
        return querySKu(request ,tginfoCode);
    }

    @RequestMapping(value = "querySimpSku.json", name = "根据站点和租户code查询商品sku-用于商家")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> querySimpSku(HttpServletRequest request, String tginfoCode) {

        Map<String, Object> param =  assemMapParam(request);
        if(null != param){
            param.put("order", true);
            param.put("fuzzy",true);
        }
        String channelCode = getChannelCode(tginfoCode,getTenantCode(request));
        if(StringUtils.isNotBlank(channelCode)){
            param.put("channelCode",channelCode);
        }
        return rsSkuService.querySkuOnePage(param);

    }

    @RequestMapping(value = "querySimpSkuForPm.json", name = "根据站点和租户code查询商品sku-用于营销")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> queryPmSku(HttpServletRequest request, String tginfoCode) {

        Map<String, Object> param =  assemMapParam(request);
        if(null != param){
            param.put("order", true);
            param.put("fuzzy",true);
        }
        String channelCode = getChannelCode(tginfoCode,getTenantCode(request));
        if(StringUtils.isNotBlank(channelCode)){
            param.put("channelCode",channelCode);
        }
        logger.error("====",param.toString());
        return rsSkuService.querySkuOnePage(param);

    }

    @RequestMapping(value = "saveResGoodsFromXn.json", name = "增加套餐商品-虚拟--平台")
    @ResponseBody
    public HtmlJsonReBean saveResGoodsFromXn(HttpServletRequest request, String paramStr, String goodsRemark) {
        if (StringUtils.isEmpty(paramStr)) {
            logger.error(CODE + ".saveResGoodsFromXn", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".saveResGoodsFromXn", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return saveResourceGoodsMain(request,paramStr,goodsRemark,"xn",ResourceGoodsCon.TYPE_PLAT);
    }

    @RequestMapping(value = "queryResGoodsFromPtFd.json", name = "查询商品分页列表-平台福点")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResGoodsFromPtFd(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        Map<String,Object> infoMap = new HashMap<>();
        String exportFuzzy = (null!=param&&null!=param.get("exportFuzzy"))? (String) param.get("exportFuzzy"):"false";
        Boolean flagStr=Boolean.valueOf(exportFuzzy);
        if (null != param) {
            param.put("order", true);
            if (flagStr){
                param.put("fuzzy", true);
            }
        }
        SupQueryResult<RsResourceGoodsReDomain> supQueryResult = rsResourceGoodsService
                .queryResourceGoodsPage(param);
        if (ListUtil.isNotEmpty(supQueryResult.getList())) {
            String fileName = "京东商品列表";
            List resultList = new ArrayList<>();
            List<Map<String, Object>> jsonToList = null;
            String exportFlag = (null!=param&&null!=param.get("exportFlag"))? (String) param.get("exportFlag"):"false";
            Boolean flag=Boolean.valueOf(exportFlag);
            if (flag){
                String userCode = null == param.get("userCode") ? null : (String) param.get("userCode");
                if (StringUtils.isBlank(userCode)) {
                    UserSession userSession = getUserSession(request);
                    userCode = userSession.getUserCode();
                }
                infoMap.put("userCode",userCode);
                infoMap.put("fileName",fileName);
                infoMap.put("headMap", ExcelExportTemplate.covertResGoodsOutExcelParam());
                try {
                    resultList.add(supQueryResult);
                    String str = JsonUtil.buildNormalBinder().toJson(supQueryResult.getList());
                    jsonToList = JsonUtil.buildNormalBinder().getJsonToListByMap(str,
                            Object.class);
                    exportExcel(request, param, infoMap, jsonToList);
                } catch (Exception e) {
                    logger.error(CODE + ".excelExportGoods.exportExcel", "导出异常！", e);
                    supQueryResult=new SupQueryResult<>();
                    supQueryResult.setTotal(-1l);
                    return supQueryResult;
                }
            }
        }
        return supQueryResult;
    }

    @RequestMapping(value = "updateResListFromPtFd.json", name = "商品下架-平台福点")
    @ResponseBody
    public HtmlJsonReBean updateResListFromPtFd(String goodsIdStr) {
        if (StringUtils.isBlank(goodsIdStr)) {
            logger.error(CODE + ".updateResListFromPtFd", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendUpdateSoldOutGoods(getGoodsIdList(goodsIdStr));
    }

    @RequestMapping(value = "updateCannelSkuList.json", name = "sku-撤牌")
    @ResponseBody
    public HtmlJsonReBean updateCannelSkuList(String skuIds) {
        if (StringUtils.isBlank(skuIds)) {
            logger.error(CODE + ".updateCannelSkuList", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendUpdateSoldOutSku(Integer.valueOf(skuIds));
    }

    @RequestMapping(value = "updateCannelSkudoList.json", name = "sku-撤牌接口2")
    @ResponseBody
    public HtmlJsonReBean updateCannelSkudoList(String skuIds) {
        if (StringUtils.isBlank(skuIds)) {
            logger.error(CODE + ".updateCannelSkuList", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendUpdateSoldOutSku(Integer.valueOf(skuIds));
    }

    @RequestMapping(value = "updateCannelSkudoListOl.json", name = "sku-撤牌接口2")
    @ResponseBody
    public HtmlJsonReBean updateCannelSkudoListOl(String skuIds) {
        if (StringUtils.isBlank(skuIds)) {
            logger.error(CODE + ".updateCannelSkuList", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendUpdateSoldOutSku(Integer.valueOf(skuIds));
    }

    @RequestMapping(value = "updateCanSkuLisFromTc.json", name = "sku-撤牌-套餐")
    @ResponseBody
    public HtmlJsonReBean updateCanSkuLisFromTc(String skuIds) {
        if (StringUtils.isBlank(skuIds)) {
            logger.error(CODE + ".updateCanSkuLisFromTc", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // 撤牌
        return rsResourceGoodsService.sendUpdateSoldOutSku(Integer.valueOf(skuIds));
    }

    @RequestMapping(value = "updateCanSkuLisFromXn.json", name = "sku-撤牌-虚拟")
    @ResponseBody
    public HtmlJsonReBean updateCanSkuLisFromXn(String skuIds) {
        if (StringUtils.isBlank(skuIds)) {
            logger.error(CODE + ".updateCanSkuLisFromXn", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendUpdateSoldOutSku(Integer.valueOf(skuIds));
    }

    @RequestMapping(value = "updateCanSkuLisFromFd.json", name = "sku-撤牌-福点")
    @ResponseBody
    public HtmlJsonReBean updateCanSkuLisFromFd(String skuIds) {
        if (StringUtils.isBlank(skuIds)) {
            logger.error(CODE + ".updateCanSkuLisFromFd", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendUpdateSoldOutSku(Integer.valueOf(skuIds));
    }

    @RequestMapping(value = "updateAuditSkuPass.json", name = "sku-挂牌审核通过")
    @ResponseBody
    public HtmlJsonReBean updateAuditSkuPass(String skuIds) {
        if (StringUtils.isBlank(skuIds)) {
            logger.error(CODE + ".updateAuditSkuPass", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendUpdateShelveSku(Integer.valueOf(skuIds));
    }

    @RequestMapping(value = "updateAuditSkuDataState.json", name = "sku-挂牌审核通过")
    @ResponseBody
    public HtmlJsonReBean updateAuditSkuDataState(String skuIds) {
        logger.error("传入的值=====================skuIds",skuIds);
        if (StringUtils.isBlank(skuIds)) {
            logger.error(CODE + ".updateAuditSkuPass", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendUpdateShelveSku(Integer.valueOf(skuIds));
    }

    @RequestMapping(value = "updateAuditSkuDataStateOl.json", name = "sku-挂牌审核通过")
    @ResponseBody
    public HtmlJsonReBean updateAuditSkuDataStateOl(String skuIds) {
        if (StringUtils.isBlank(skuIds)) {
            logger.error(CODE + ".updateAuditSkuPass", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendUpdateShelveSku(Integer.valueOf(skuIds));
    }

    @RequestMapping(value = "updateAudSkuPassFromTc.json", name = "sku-挂牌审核通过-套餐")
    @ResponseBody
    public HtmlJsonReBean updateAudSkuPassFromTc(String skuIds) {
        if (StringUtils.isBlank(skuIds)) {
            logger.error(CODE + ".updateAudSkuPassFromTc", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendUpdateAuditResourceNoPass(getGoodsIdList(skuIds));
    }

    @RequestMapping(value = "updateAudSkuPassFromXn.json", name = "sku-挂牌审核通过-虚拟")
    @ResponseBody
    public HtmlJsonReBean updateAudSkuPassFromXn(String skuIds) {
        if (StringUtils.isBlank(skuIds)) {
            logger.error(CODE + ".updateAudSkuPassFromXn", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendUpdateAuditResourceNoPass(getGoodsIdList(skuIds));
    }

    @RequestMapping(value = "updateAudSkuPassFromFd.json", name = "sku-挂牌审核通过-福点")
    @ResponseBody
    public HtmlJsonReBean updateAudSkuPassFromFd(String skuIds) {
        if (StringUtils.isBlank(skuIds)) {
            logger.error(CODE + ".updateAudSkuPassFromFd", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendUpdateAuditResourceNoPass(getGoodsIdList(skuIds));
    }

    @RequestMapping(value = "queryRtagGoodsPageJdBook.json", name = "商品分页列表-JD图书")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsRtagReDomain> queryRtagGoodsPageJdBook(HttpServletRequest request) {

        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsOrigin", "16");
        return makeResourceGoodsRtag(param);
    }

    @RequestMapping(value = "queryRtagGoodsPageJd.json", name = "商品分页列表-JD特卖")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsRtagReDomain> queryRtagGoodsPageJd(HttpServletRequest request) {

        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsOrigin", "15");
        return makeResourceGoodsRtag(param);
    }

    @RequestMapping(value = "queryRtagGoodsPagePlat.json", name = "平台商品分页列表-带标签")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsRtagReDomain> queryRtagGoodsPagePlat(HttpServletRequest request) {

        Map<String, Object> param = assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsOrigin", "12");

        if (StringUtils.isBlank(String.valueOf(param.get("dataState")))) {
            param.remove("memberCode");
        }
        if (String.valueOf(param.get("dataState")).equals("1")) {
            param.remove("memberCode");
            param.put("goodsOrigin", "6");
        }

        return makeResourceGoodsRtag(param);
    }

    @RequestMapping(value = "queryRtagGoodsPage.json", name = "标签商品分页列表")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsRtagReDomain> queryRtagGoodsPage(HttpServletRequest request) {

        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("dataOpbillstate", 1);
        param.put("dataState", 2);
        return makeResourceGoodsRtag(param);
    }

    @RequestMapping(value = "queryRtagGoods.json", name = "标签商品分页列表")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsRtagReDomain> queryRtagGoods(HttpServletRequest request) {

        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("dataOpbillstate", 1);
        param.put("dataState", 2);
        return makeResourceGoodsRtag(param);
    }

    private SupQueryResult<RsResourceGoodsRtagReDomain> makeResourceGoodsRtag(Map<String, Object> param) {


        SupQueryResult<RsResourceGoodsRtagReDomain> supQueryResult = rsResourceGoodsService
                .queryResourcesGoodsRtagPage(param);
        if (null != supQueryResult && ListUtil.isNotEmpty(supQueryResult.getList())) {

            for (RsResourceGoodsRtagReDomain rsResourceGoodsRtagReDomain : supQueryResult.getList()) {
                String str = rsResourceGoodsRtagReDomain.getRtag();
                if (StringUtils.isBlank(str)) {
                    continue;
                }
                str = "[" + str + "]";
                List<RsGoodsRtagReDomain> rsGoodsRtagReDomainList = JsonUtil.buildNonDefaultBinder()
                        .getJsonToList(str, RsGoodsRtagReDomain.class);
                if (ListUtil.isEmpty(rsGoodsRtagReDomainList)) {
                    logger.error(CODE + ".queryRtagGoodsPage", "标签对象转换失败！");
                    continue;
                }
                rsResourceGoodsRtagReDomain.setRsGoodsRtagReDomains(rsGoodsRtagReDomainList);
            }
        }
        return supQueryResult;
    }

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

    /**
     * 导入商品(新新)
     */
    @RequestMapping(value = "importResourceGoodsBatchForNew.json", name = "批量导入商品(新新)")
    @ResponseBody
    public HtmlJsonReBean importResourceGoodsBatchForNew(HttpServletRequest request, String paramStr) {
        if (StringUtils.isEmpty(paramStr)) {
            logger.error(CODE + ".importResourceGoodsBatch", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".importResourceGoodsBatch", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        String tenantCode = getTenantCode(request);
        List<RsResourceGoodsDomain> rsResourceGoodsDomains = JsonUtil.buildNonDefaultBinder().getJsonToList(paramStr, RsResourceGoodsDomain.class);
        StringBuilder error = new StringBuilder();

        List<String> errorClasstreeName = new ArrayList<>();
        List<String> errorBrandName = new ArrayList<>();
        List<String> errorFgreightName = new ArrayList<>();
        List<String> errorSkuNo = new ArrayList<>();
        List<String> errorSpec = new ArrayList<>();
        List<String> errorMember = new ArrayList<>();

        //供应商 名称 编码
        Map<String, String> memberCname = new HashMap<>();
        Map<String, String> goodsAndSkuNo = new HashMap<>();

        // 以pntreeCode为key 缓存商品类型 减少查询
        Map<String, String> goodsMap = new HashMap<>();

        List<RsResourceGoodsDomain> inserResourceGoodsList = new ArrayList<>();

        for (RsResourceGoodsDomain rsResourceGoodsDomain : rsResourceGoodsDomains) {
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
                HtmlJsonReBean htmlJsonReBean = checkGoodsNoMain(rsResourceGoodsDomain.getMemberCcode(), goodsNo, null);
                if (null == htmlJsonReBean || !htmlJsonReBean.isSuccess()) {
                    return htmlJsonReBean;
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
            if (StringUtils.isBlank(classtreeName) || StringUtils.isBlank(memeberCname)
                    || null == rsResourceGoodsDomain.getPricesetNprice() || null == rsResourceGoodsDomain.getPricesetBaseprice()
                    || null == rsResourceGoodsDomain.getPricesetMakeprice()) {
                logger.error(CODE + ".importResourceGoodsBatch.空值：", classtreeName + "=:=" + memberCname + "=:=" + rsResourceGoodsDomain.getPricesetNprice() + "=:="
                        + rsResourceGoodsDomain.getPricesetBaseprice() + "=:=" + rsResourceGoodsDomain.getPricesetMakeprice());
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "存在空值！ 请仔细检查");
            }

            rsResourceGoodsDomain.setTenantCode(tenantCode);
            rsResourceGoodsDomain.setDataOpbillstate(0);
            if (StringUtils.isBlank(rsResourceGoodsDomain.getGoodsOrigin()))
                rsResourceGoodsDomain.setGoodsOrigin("19");
            rsResourceGoodsDomain.setGoodsType("00");
            if (!goodsMap.containsKey(rsResourceGoodsDomain.getPntreeCode())) {
                Map<String, Object> mapP = new HashMap<>();
                mapP.put("pntreeCode", rsResourceGoodsDomain.getPntreeCode());
                mapP.put("tenantCode", getTenantCode(request));
                RsPntreeReDomain rsPntreeReDomain = rsPntreeService.getPntreeByCode(mapP);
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
                if (null != umUserinfoReDomainBeans && !ListUtil.isEmpty(umUserinfoReDomainBeans)) {
                    String memberCcode = umUserinfoReDomainBeans.get(0).getUserinfoCode();
                    rsResourceGoodsDomain.setMemberCcode(memberCcode);
                    memberCname.put(memeberCname, memberCcode);
                } else {
                    if (!errorMember.contains(memeberCname)) {
                        error.append("供应商： 【" + memeberCname + "】 不存在；\n");
                        errorMember.add(memeberCname);
                        flag = false;
                    }
                }
            }
            String pntreeCode = null;
            //校验分类是否存在
            if (StringUtils.isNotBlank(classtreeName)) {
                String lastName = classtreeName.substring(classtreeName.lastIndexOf("/") + 1);
                RsClasstreeReDomain rsClasstreeReDomain = rsClasstreeService.checkClasstreeName(lastName, tenantCode);
                if (null == rsClasstreeReDomain) {
                    if (!errorClasstreeName.contains(classtreeName)) {
                        error.append("分类： 【" + classtreeName + "】 未维护；\n");
                        errorClasstreeName.add(classtreeName);
                        flag = false;
                    }
                } else {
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

            //品牌
            if (StringUtils.isNotBlank(brandName)) {
                RsBrandReDomain rsBrandReDomain = rsBrandService.getBrandByName(brandName, tenantCode);
                if (null == rsBrandReDomain) {
                    if (!errorBrandName.contains(brandName)) {
                        error.append(" 品牌： 【" + brandName + "】 不存在；\n");
                        errorBrandName.add(brandName);
                        flag = false;
                    }
                } else {
                    rsResourceGoodsDomain.setBrandCode(rsBrandReDomain.getBrandCode());
                }
            }
            //运费模板
            if (StringUtils.isNotBlank(freightTemName)) {
                SupQueryResult<WlFreightExpReDomain> wlFreightExpReDomainSupQueryResult = wlFreightTemService.queryFreightExpPage(getQueryMapParam("freightExpName,tenantCode", freightTemName, tenantCode));
                if (null == wlFreightExpReDomainSupQueryResult || ListUtil.isEmpty(wlFreightExpReDomainSupQueryResult.getList())) {
                    if (!errorFgreightName.contains(freightTemName)) {
                        error.append(" 物流模板： 【" + freightTemName + "】 不存在；\n");
                        errorFgreightName.add(freightTemName);
                        flag = false;
                    }
                } else {
                    rsResourceGoodsDomain.setFreightTemCode(wlFreightExpReDomainSupQueryResult.getList().get(0).getFreightExpCode());
                }
            }
            // 校验商品sku是否重复
            if (StringUtils.isNotBlank(goodsNo)) {
                if (goodsAndSkuNo.containsKey(goodsNo)) {

                    String value = goodsAndSkuNo.get(goodsNo);
                    if (value.contains(skuNo)) {
                        error.append(" 货品编号： 【" + skuNo + "】 重复；\n");
                        errorSkuNo.add(skuNo);
                        flag = false;
                    } else
                        goodsAndSkuNo.put(goodsNo, (value + "," + skuNo));
                } else
                    goodsAndSkuNo.put(goodsNo, skuNo);

            }
            // 校验货品编号是否已存在
            if (StringUtils.isNotBlank(skuNo)) {
                SupQueryResult<RsResourceGoodsReDomain> supQueryResult = rsResourceGoodsService.queryResourceGoodsPage(getQueryMapParam("goodsNo,tenantCode", goodsNo, tenantCode));
                if (null != supQueryResult && ListUtil.isNotEmpty(supQueryResult.getList())) {
                    String goodsCode = supQueryResult.getList().get(0).getGoodsCode();
                    SupQueryResult<RsSkuReDomain> rsSkuList = rsSkuService.querySkuPage(getQueryMapParam("goodsCode,skuNo,tenantCode", goodsCode, skuNo, tenantCode));
                    if (null != rsSkuList && ListUtil.isNotEmpty(rsSkuList.getList())) {
                        if (!errorSkuNo.contains(skuNo)) {
                            error.append(" 货品编号： 【" + skuNo + "】 已存在；\n");
                            errorSkuNo.add(skuNo);
                            flag = false;
                        }
                    }
                }
            }


            List<RsSpecValueDomain> rsSpecValueDomainList = new ArrayList<>();
            if (StringUtils.isNotBlank(spec) && StringUtils.isNotBlank(pntreeCode)) {
                String[] str = spec.split("/");
                for (int i = 0; i < str.length; i++) {
                    RsSpecValueDomain rsSpecValueDomain = new RsSpecValueDomain();
                    RsSpecOptionReDomain rsSpecOptionReDomain = rsSpecService.checkSpecName(pntreeCode, str[i], tenantCode);
                    if (null != rsSpecOptionReDomain) {
                        rsSpecValueDomain.setSpecGroupCode(rsSpecOptionReDomain.getSpecGroupCode());
                        rsSpecValueDomain.setSpecCode(rsSpecOptionReDomain.getSpecCode());
                        rsSpecValueDomain.setTenantCode(tenantCode);
                        rsSpecValueDomain.setSpecValueValue(rsSpecOptionReDomain.getSpecOptionName());
                        rsSpecValueDomainList.add(rsSpecValueDomain);
                    } else {
                        if (!errorSpec.contains(str[i])) {
                            error.append(" 规格： 【" + str[i] + "】 不存在；\n");
                            errorSpec.add(str[i]);
                            flag = false;
                        }
                    }
                }
            }
            rsResourceGoodsDomain.setRsSpecValueDomainList(rsSpecValueDomainList);
            if (StringUtils.isNotBlank(warehouseName)) {
                SupQueryResult<WhWarehouseReDomain> whWarehouseReDomainSupQueryResult = whWarehouseService.queryWarehousePage(getQueryMapParam("warehouseName,tenantCode,memberCode", warehouseName, tenantCode, userSession.getUserPcode()));
                if (!ListUtil.isEmpty(whWarehouseReDomainSupQueryResult.getList())) {
                    WhWarehouseReDomain whWarehouseReDomain = whWarehouseReDomainSupQueryResult.getList().get(0);
                    rsResourceGoodsDomain.setWarehouseCode(whWarehouseReDomain.getWarehouseCode());
                }
            }
            if (flag) {
                inserResourceGoodsList.add(rsResourceGoodsDomain);
            }
        }

        List<RsSkuDomain> rsSkuDomains = JsonUtil.buildNonDefaultBinder().getJsonToList(paramStr, RsSkuDomain.class);
        HtmlJsonReBean htmlJsonReBean = new HtmlJsonReBean();
        if (rsResourceGoodsDomains.size() == inserResourceGoodsList.size()) {
            for (RsResourceGoodsDomain rsResourceGoodsDomain : inserResourceGoodsList) {
                RsSkuDomain rsSkuDomain = new RsSkuDomain();
                for (RsSkuDomain rsSkuDomainins : rsSkuDomains) {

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
                    // 按商品展示编号匹配条码
                    if (rsSkuDomainins.getGoodsShowno().equals(rsResourceGoodsDomain.getGoodsShowno())) {
                        rsSkuDomain.setSkuBarcode(rsSkuDomainins.getSkuBarcode());
                    }
                    List<RsSkuDomain> rsSkuDomainList = new ArrayList<>();
                    rsSkuDomainList.add(rsSkuDomain);
                    rsResourceGoodsDomain.setRsSkuDomainList(rsSkuDomainList);

                }
            }

            Collections.reverse(inserResourceGoodsList);
            logger.error("inserResourceGoodsList=============", inserResourceGoodsList);
            logger.error("inserResourceGoodsList=============", inserResourceGoodsList.toString());
            htmlJsonReBean = rsResourceGoodsService.sendSaveResourceGoodsBatch(inserResourceGoodsList);

        } else {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, error.toString());
        }
        return htmlJsonReBean;
    }

    @RequestMapping(value = "importResourceGoodsBatchshop.json", name = "批量导入商品(新)")
    @ResponseBody
    public HtmlJsonReBean importResourceGoodsBatchNew(final MultipartFile file, final HttpServletRequest request) {
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".importResourceGoodsBatch", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        String tenantCode = getTenantCode(request);
        new Thread(new Runnable() {
            @Override
            public void run() {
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

    /*
     jd商品是否有库存
    */
    @RequestMapping(value = "stock/getNewStockById.json", name = "jd商品是否有库存")
    @ResponseBody
    public HtmlJsonReBean stockGetNewStockById(HttpServletRequest request, String skuNums, String area) {
        String tenantCode = getTenantCode(request);
        if (StringUtils.isBlank(skuNums) || StringUtils.isBlank(area)) {
            logger.error(CODE + ".stockGetNewStockById", "参数不能为空！");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数不能为空！");
        }
        HtmlJsonReBean htmlJsonReBean = rsGoodsRtagService.stockGetNewStockById(tenantCode, skuNums, area);
        if (htmlJsonReBean.getDataObj() == null) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "操作失败");
        }
        return htmlJsonReBean;
    }

    /*
     修改库存跟价格（上架
    */
    @RequestMapping(value = "updateSkuEdit.json", name = "修改库存跟价格（上架")
    @ResponseBody
    public HtmlJsonReBean updateSkuEdit(HttpServletRequest request, EditSkuDomain editSkuDomain) {
        return updateSkuEdits(request, editSkuDomain);
    }

    /*
     修改库存跟价格（上架
    */
    @RequestMapping(value = "updateSkuEditOl.json", name = "修改库存跟价格（上架")
    @ResponseBody
    public HtmlJsonReBean updateSkuEditOl(HttpServletRequest request, EditSkuDomain editSkuDomain) {
        return updateSkuEdits(request, editSkuDomain);
    }

    /*
     修改库存跟价格（上架
    */
    @RequestMapping(value = "updateSkuEditForAt.json", name = "修改库存跟价格（上架")
    @ResponseBody
    public HtmlJsonReBean updateSkuEditForAt(HttpServletRequest request, EditSkuDomain editSkuDomain) {
        return updateSkuEdits(request, editSkuDomain);
    }

    /*
     修改库存跟价格（上架--平台
    */
    @RequestMapping(value = "updateSkuEditPass.json", name = "修改库存跟价格（上架--平台")
    @ResponseBody
    public HtmlJsonReBean updateSkuEditPass(HttpServletRequest request, EditSkuDomain editSkuDomain) {
        return updateSkuEdits(request, editSkuDomain);
    }

    /*
     修改库存跟价格（上架--平台门店
    */
    @RequestMapping(value = "updateSkuEditPassStore.json", name = "修改库存跟价格（上架--平台门店")
    @ResponseBody
    public HtmlJsonReBean updateSkuEditPaltStore(HttpServletRequest request, EditSkuDomain editSkuDomain) {
        return updateSkuEdits(request, editSkuDomain);
    }

    /*
     修改库存跟价格（上架--平台门店第三方
    */
    @RequestMapping(value = "updateSkuEditPassSStore.json", name = "修改库存跟价格（上架--平台门店第三方")
    @ResponseBody
    public HtmlJsonReBean updateSkuEditPassSStore(HttpServletRequest request, EditSkuDomain editSkuDomain) {
        return updateSkuEdits(request, editSkuDomain);
    }

    /*
     修改库存跟价格（上架--门店
    */
    @RequestMapping(value = "updateSkuEditStore.json", name = "修改库存跟价格（上架--门店")
    @ResponseBody
    public HtmlJsonReBean updateSkuEditStore(HttpServletRequest request, EditSkuDomain editSkuDomain) {
        return updateSkuEdits(request, editSkuDomain);
    }

    /*
     修改库存跟价格（上架--门店第三方
    */
    @RequestMapping(value = "updateSkuEditPaltSStore.json", name = "修改库存跟价格（上架--门店第三方")
    @ResponseBody
    public HtmlJsonReBean updateSkuEditPaltSStore(HttpServletRequest request, EditSkuDomain editSkuDomain) {
        return updateSkuEdits(request, editSkuDomain);
    }

    private HtmlJsonReBean updateSkuEdits(HttpServletRequest request, EditSkuDomain editSkuDomain) {
        if (null == editSkuDomain) {
            logger.error(CODE + ".updateSkuEdit", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        editSkuDomain.setTenantCode(getTenantCode(request));
        return rsResourceGoodsService.sendUpdateSkuEdit(editSkuDomain);
    }

    /*
     商品上架（goods）
    */
    @RequestMapping(value = "updateShelveGoods.json", name = "商品上架（goods）")
    @ResponseBody
    public HtmlJsonReBean updateShelveGoods(String goodsIdStr) {
        if (StringUtils.isBlank(goodsIdStr)) {
            logger.error(CODE + ".updateShelveGoods", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendUpdateShelveGoods(getGoodsIdList(goodsIdStr));
    }

    /*
     商品下架（goods）
    */
    @RequestMapping(value = "updateSoldOutGoods.json", name = "商品下架（goods）")
    @ResponseBody
    public HtmlJsonReBean updateSoldOutGoods(String goodsIdStr) {
        if (StringUtils.isBlank(goodsIdStr)) {
            logger.error(CODE + ".updateSoldOutGoods", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendUpdateSoldOutGoods(getGoodsIdList(goodsIdStr));
    }

    /*
    sku上架
   */
    @RequestMapping(value = "updateShelveSku.json", name = "sku上架")
    @ResponseBody
    public HtmlJsonReBean updateShelveSku(String skuId) {
        if (null == skuId) {
            logger.error(CODE + ".updateShelveSku", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendUpdateShelveSku(Integer.valueOf(skuId));
    }

    /*
    sku下架
   */
    @RequestMapping(value = "updateSoldOutSku.json", name = "sku下架")
    @ResponseBody
    public HtmlJsonReBean updateSoldOutSku(String skuId) {
        if (null == skuId) {
            logger.error(CODE + ".updateShelveSku", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendUpdateSoldOutSku(Integer.valueOf(skuId));
    }

    /*
   根据ID逻辑删除商品/恢复
    */
    @RequestMapping(value = "updateGoodsStateById.json", name = "根据ID逻辑删除商品/恢复")
    @ResponseBody
    public HtmlJsonReBean updateGoodsStateById(String goodsId, Integer dataState, Integer oldDataState) {
        if (StringUtils.isBlank(goodsId) || null == dataState) {
            logger.error(CODE + ".updateGoodsStateById", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendUpdateGoodsStateById(Integer.valueOf(goodsId), dataState, oldDataState);
    }
    /*
   根据ID逻辑删除商品/恢复
    */
    @RequestMapping(value = "batchUpdateGoodsStateById.json", name = "根据ID逻辑删除商品/恢复")
    @ResponseBody
    public HtmlJsonReBean batchUpdateGoodsStateById(String goodsIdStr, Integer dataState, Integer oldDataState) {
        if (StringUtils.isBlank(goodsIdStr) || null == dataState) {
            logger.error(CODE + ".batchUpdateGoodsStateById", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数异常");
        }
        List<Integer> goodsIdList = getGoodsIdList(goodsIdStr);
        for (Integer goodsId : goodsIdList) {
            rsResourceGoodsService.sendUpdateGoodsStateById(goodsId, dataState, oldDataState);
        }
        return new HtmlJsonReBean();
    }

    /*
    根据ID物理删除商品
    */
    @RequestMapping(value = "deleteBatchResourcesById.json", name = "根据ID物理删除商品")
    @ResponseBody
    public HtmlJsonReBean deleteBatchResourcesById(String goodsIdStr) {
        if (StringUtils.isBlank(goodsIdStr)) {
            logger.error(CODE + ".updateGoodsStateById", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数异常");
        }
        List<Integer> goodsIdList = getGoodsIdList(goodsIdStr);
        return rsResourceGoodsService.sendDeleteResourceGoodsList(goodsIdList);
    }

    /*
   根据ID逻辑删除商品/恢复-带状态外参数
  */
    @RequestMapping(value = "updateGoodsStateByIdForMemo.json", name = "根据ID逻辑删除商品/恢复-带状态外参数")
    @ResponseBody
    public HtmlJsonReBean updateGoodsStateByIdForMemo(String goodsId, Integer dataState, Integer oldDataState, String memo) {
        if (StringUtils.isBlank(goodsId) || null == dataState || StringUtils.isBlank(memo)) {
            logger.error(CODE + ".updateGoodsStateById", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        Map<String, Object> param = new HashMap<>();
        param.put("memo", memo);
        return rsResourceGoodsService.sendUpdateGoodsStateByIdForMemo(Integer.valueOf(goodsId), dataState, oldDataState, param);
    }

    /*
   根据ID逻辑删除SKU/恢复
    */
    @RequestMapping(value = "updateSkuStateById.json", name = "根据ID逻辑删除SKU/恢复")
    @ResponseBody
    public HtmlJsonReBean updateSkuStateById(String goodsId, Integer dataState, Integer oldDataState) {
        if (StringUtils.isBlank(goodsId) || null == dataState) {
            logger.error(CODE + ".updateSkuStateById", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendUpdateSkuStateById(Integer.valueOf(goodsId), dataState, oldDataState);
    }

    /*
    根据ID删除商品资源
    */
    @RequestMapping(value = "deleteGoodsById.json", name = "根据ID删除商品资源")
    @ResponseBody
    public HtmlJsonReBean deleteGoodsById(String goodsId) {
        if (StringUtils.isBlank(goodsId)) {
            logger.error(CODE + ".deleteGoodsById", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendDeleteGoodsById(Integer.valueOf(goodsId));
    }

    /*
    根据ID删除sku
   */
    @RequestMapping(value = "deleteSkuBySkuId.json", name = "根据ID删除sku")
    @ResponseBody
    public HtmlJsonReBean deleteSkuBySkuId(String skuId) {
        if (StringUtils.isBlank(skuId)) {
            logger.error(CODE + ".deleteSkuBySkuId", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return rsResourceGoodsService.sendDeleteSkuBySkuId(Integer.valueOf(skuId));
    }

    /*
    增加商品(平台)
   */
    @RequestMapping(value = "saveResourceGoodsForPlat.json", name = "增加商品(平台)")
    @ResponseBody
    public HtmlJsonReBean saveResourceGoodsForPlat(HttpServletRequest request, String paramStr, String goodsRemark) {
        if (StringUtils.isEmpty(paramStr)) {
            logger.error(CODE + ".saveResourceGoodsForPlat", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        //判断操作用户
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".saveResourceGoodsForPlat", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return saveResourceGoodsMainPlus(request, paramStr, goodsRemark, "default");
    }

    /*
    增加商品(自营/用户)
   */
    @RequestMapping(value = "saveResourceGoodsForUser.json", name = "增加商品(自营/用户)")
    @ResponseBody
    public HtmlJsonReBean saveResourceGoodsForUser(HttpServletRequest request, String paramStr, String goodsRemark) {
        if (StringUtils.isEmpty(paramStr)) {
            logger.error(CODE + ".saveResourceGoodsForUser", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        //判断操作用户
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".saveResourceGoodsForUser", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return saveResourceGoodsMainPlus(request, paramStr, goodsRemark, "default");
    }

    /*
    增加商品(门店)
   */
    @RequestMapping(value = "saveResourceGoodsForMd.json", name = "增加商品(门店)")
    @ResponseBody
    public HtmlJsonReBean saveResourceGoodsForMd(HttpServletRequest request, String paramStr, String goodsRemark) {
        if (StringUtils.isEmpty(paramStr)) {
            logger.error(CODE + ".saveResourceGoodsForMd", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        //判断操作用户
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".saveResourceGoodsForMd", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return saveResourceGoodsMain(request, paramStr, goodsRemark, "md", TYPE_USER);
    }

    /*
    增加商品(商家)
   */
    @RequestMapping(value = "saveResourceGoodsForMem.json", name = "增加商品(商家)")
    @ResponseBody
    public HtmlJsonReBean saveResourceGoodsForMem(HttpServletRequest request, String paramStr, String goodsRemark) {
        if (StringUtils.isEmpty(paramStr)) {
            logger.error(CODE + ".saveResourceGoodsForMem", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        //判断操作用户
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".saveResourceGoodsForMem", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return saveResourceGoodsMain(request, paramStr, goodsRemark, "default", TYPE_USER);
    }

    /**
     * 保存商品，按 flag 设置商品来源
     *
     * @param request
     * @param paramStr
     * @param goodsRemark
     * @param flag
     * @return
     */
    public HtmlJsonReBean saveResourceGoodsMainPlus(HttpServletRequest request, String paramStr, String goodsRemark,
            String flag) {
        if (StringUtils.isEmpty(paramStr)) {
            logger.error(CODE + ".saveResourceGoodsMain", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".saveResourceGoodsMain", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        RsResourceGoodsDomain rsResourceGoodsDomain = (RsResourceGoodsDomain) JsonUtil.buildNonDefaultBinder()
                .getJsonToObject(paramStr, RsResourceGoodsDomain.class);
        rsResourceGoodsDomain.setGoodsRemark(goodsRemark);
        if (null != rsResourceGoodsDomain.getRsGoodsFileDomainList()
                && rsResourceGoodsDomain.getRsGoodsFileDomainList().size() != 0) {
            if (null != rsResourceGoodsDomain.getRsSkuDomainList()
                    && rsResourceGoodsDomain.getRsSkuDomainList().size() != 0) {
                if (StringUtils.isEmpty(rsResourceGoodsDomain.getClasstreeCode())) {
                    logger.error(CODE + ".saveResourceGoods.ClasstreeCode", "ClasstreeCode is null");
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品分类信息不能为空");
                }
                if (null != ((RsSkuDomain) rsResourceGoodsDomain.getRsSkuDomainList().get(0)).getRsGoodsFileDomainList()
                        && ((RsSkuDomain) rsResourceGoodsDomain.getRsSkuDomainList().get(0)).getRsGoodsFileDomainList()
                        .size() != 0) {
                    if (checkMemquaPlat(request)) {
                        String code = getTeananMemberCode(request);
                        rsResourceGoodsDomain.setMemberCode(getTeananMemberCode(request));
                        UmUserinfoReDomainBean umUserinfoReDomainBean = userService.getUserinfoByCode(code,
                                getTenantCode(request));
                        rsResourceGoodsDomain.setMemberName(umUserinfoReDomainBean.getUserinfoCompname());
                    } else {
                        rsResourceGoodsDomain.setMemberCode(userSession.getUserPcode());
                        rsResourceGoodsDomain.setMemberName(userSession.getUserName());
                    }
                    if (StringUtils.isBlank(rsResourceGoodsDomain.getMemberCcode())) {
                        rsResourceGoodsDomain.setMemberCcode(userSession.getUserPcode());
                        rsResourceGoodsDomain.setMemberCname(getShopdeName(userSession));
                    }
                    rsResourceGoodsDomain.setTenantCode(getTenantCode(request));
                    rsResourceGoodsDomain.setGoodsType("00");
                    // 商品类型取自所属目录树的类型
                    Map<String, Object> mapP = new HashMap<>();
                    mapP.put("pntreeCode", rsResourceGoodsDomain.getPntreeCode());
                    mapP.put("tenantCode", getTenantCode(request));
                    RsPntreeReDomain rsPntreeReDomain = rsPntreeService.getPntreeByCode(mapP);
                    if (null != rsPntreeReDomain && StringUtils.isNotBlank(rsPntreeReDomain.getPntreeType())) {
                        rsResourceGoodsDomain.setGoodsType(rsPntreeReDomain.getPntreeType());
                    }
                    switch (flag) {
                        case "gys":
                            {
                                DisChannelReDomain disChannelReDomain = getChannel(userSession.getUserPcode(),
                                        getTenantCode(request));
                                if (null == disChannelReDomain) {
                                    logger.error(CODE + ".saveResourceGoodsMain.channel", "skuList is null");
                                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "供应商未设置渠道");
                                }
                                if (!getDgoodsScopeList(disChannelReDomain.getChannelCode(), getTenantCode(request),
                                        rsResourceGoodsDomain)) {
                                    logger.error(CODE + ".saveResourceGoodsMain.channel", "skuList is null");
                                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品不符合渠道规则设置");
                                }
                                rsResourceGoodsDomain.setGoodsOrigin("6");
                                break;
                            }
                        case "tc":
                            rsResourceGoodsDomain.setMemberCcode(userSession.getUserPcode());
                            rsResourceGoodsDomain.setMemberCname(getShopdeName(userSession));
                            rsResourceGoodsDomain.setGoodsOrigin("8");
                            break;
                        case "fd":
                            rsResourceGoodsDomain.setMemberCcode(userSession.getUserPcode());
                            rsResourceGoodsDomain.setMemberCname(getShopdeName(userSession));
                            rsResourceGoodsDomain.setGoodsOrigin("10");
                            break;
                        case "xn":
                            rsResourceGoodsDomain.setGoodsOrigin("0");
                            break;
                        case "replace":
                            if (!StringUtils.isBlank(rsResourceGoodsDomain.getMemberCcode())
                                    && !StringUtils.isBlank(rsResourceGoodsDomain.getMemberCname())) {
                                DisChannelReDomain disCha = getChannel(rsResourceGoodsDomain.getMemberCcode(),
                                        getTenantCode(request));
                                if (null == disCha) {
                                    logger.error(CODE + ".saveResourceGoodsMain.channel", "skuList is null");
                                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "供应商未设置渠道");
                                }
                                if (!getDgoodsScopeList(disCha.getChannelCode(), getTenantCode(request),
                                        rsResourceGoodsDomain)) {
                                    logger.error(CODE + ".saveResourceGoodsMain.channel", "skuList is null");
                                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品不符合渠道规则设置");
                                }
                                String memberCode = rsResourceGoodsDomain.getMemberCode();
                                String memberName = rsResourceGoodsDomain.getMemberName();
                                rsResourceGoodsDomain.setMemberCode(memberCode);
                                rsResourceGoodsDomain.setMemberName(memberName);
                                rsResourceGoodsDomain.setGoodsOrigin("6");
                                break;
                            }
                            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "供应商代码或供应商名称为空");
                        case "default":
                            if (null != rsResourceGoodsDomain.getGoodsOrigin()
                                    && !StringUtils.isEmpty(rsResourceGoodsDomain.getGoodsOrigin())) {
                                break;
                            }
                            rsResourceGoodsDomain.setGoodsOrigin("0");
                            break;
                        default:
                            break;
                    }
                    makeChannel(rsResourceGoodsDomain, request);
                    HtmlJsonReBean htmlJsonReBean = null;
                    // dataOpbillstate 为 1 时保存并直接审核通过
                    if (null != rsResourceGoodsDomain.getDataOpbillstate()
                            && rsResourceGoodsDomain.getDataOpbillstate().intValue() == 1) {
                        List<RsResourceGoodsDomain> goodsList = new ArrayList<>();
                        goodsList.add(rsResourceGoodsDomain);
                        htmlJsonReBean = rsResourceGoodsService.sendSavePassResourceGoodsBatch(goodsList);
                    } else {
                        htmlJsonReBean = rsResourceGoodsService.sendSaveResourceGoods(rsResourceGoodsDomain);
                    }
                    return htmlJsonReBean;
                }
                logger.error(CODE + ".saveResourceGoods.skuList", "skuList is null");
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品规格下图片信息不能为空");
            }
            logger.error(CODE + ".saveResourceGoods.skuList", "skuList is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品规格信息不能为空");
        }
        logger.error(CODE + ".saveResourceGoods.fileList", "fileList is null");
        return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品图片不能为空");
    }

    /**
     * 获取是否调用虚拟分类接口，先查租户配置，再查默认配置
     *
     * @param request
     * @param path
     * @return
     */
    @RequestMapping(value = "getvirtualorentity.json", name = "获取是否调用虚拟分类接口")
    @ResponseBody
    public HtmlJsonReBean virtualorentity(HttpServletRequest request, String path) {
        if (StringUtils.isBlank(path)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "路由为空");
        }
        String tenantCode = getTenantCode(request);
        String map = SupDisUtil.getMap("DdFalgSetting-key", tenantCode + "-virtualorentity-" + path);
        if (StringUtils.isBlank(map)) {
            map = SupDisUtil.getMap("DdFalgSetting-key", "00000000-virtualorentity-" + path);
        }
        if (StringUtils.isBlank(map)) {
            return new HtmlJsonReBean(Integer.valueOf(0));
        }
        return new HtmlJsonReBean(map);
    }

    /**
     * 查询商品分页列表-销售渠道
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryResourceGoodsPageSale.json", name = "查询商品分页列表-销售渠道")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPageSale(HttpServletRequest request) {
        Map<String, Object> param = assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsOrigin", "0");
        param.put("validFlag",true);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    /**
     * 查询商品分页列表-门店渠道
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryResourceGoodsPageStore.json", name = "查询商品分页列表-门店渠道")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPageStore(HttpServletRequest request) {
        Map<String, Object> param = assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsOrigin", "17");
        param.put("validFlag",true);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    /**
     * 查询商品分页列表-直销渠道
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryResourceGoodsPageZx.json", name = "查询商品分页列表-直销渠道")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPageZx(HttpServletRequest request) {
        Map<String, Object> param = assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsOrigin", "0");
        param.put("validFlag",true);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    /**
     * 查询商品分页列表-竞价商品
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryResourceGoodsPageAt.json", name = "查询商品分页列表-竞价商品")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPageAt(HttpServletRequest request) {
        Map<String, Object> param = assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsOrigin", "19");
        param.put("validFlag", true);
        param.put("ginfoFlag", true);
		param.put("children",true);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

	@RequestMapping(value = "queryResourceGoodsPageAtPaas.json", name = "查询商品分页列表-竞价商品给平台")
	@ResponseBody
	public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPageAtPaas(HttpServletRequest request) {
		Map<String, Object> param = assemMapMemberParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		param.put("goodsOrigin", "19");
		param.put("validFlag", true);
		param.put("ginfoFlag", true);
		return rsResourceGoodsService.queryResourceGoodsPage(param);
	}

    /**
     * 查询商品分页列表-母子商品
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryResourceGoodsPageMz.json", name = "查询商品分页列表-母子商品")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPageMz(HttpServletRequest request) {
        Map<String, Object> param = assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("goodsOrigin", "20");
        param.put("validFlag",true);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }
    /**
     * 查询商品分页列表-门店查询自己第三方商品
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryResourceGoodsPageForSStore.json", name = "查询商品分页列表-门店查询自己第三方商品")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPageForSStore(HttpServletRequest request) {
        Map<String, Object> param = assemMapMemberParam(request);
        param.put("goodsOrigin", "18");
        return queryResourceGoods(param);
    }
    /**
     * 查询商品分页列表-门店查询自己商品
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryResourceGoodsPageForStore.json", name = "查询商品分页列表-门店查询自己商品")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPageForStore(HttpServletRequest request) {
        Map<String, Object> param = assemMapMemberParam(request);
        param.put("goodsOrigin", "17");
        return queryResourceGoods(param);
    }


    /**
     * 查询商品分页列表-门店查询自己停用商品
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryResourceGoodsPageForStoreTy.json", name = "查询商品分页列表-门店查询自己停用商品")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPageForStoreTy(HttpServletRequest request) {
        Map<String, Object> param = assemMapMemberParam(request);
        param.put("goodsOrigin", "17");
        param.put("dataState",-1);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }
    /**
     * 查询商品分页列表-中台看门店商品
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryResourceGoodsPagePaltForStore.json", name = "查询商品分页列表-中台看门店商品")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPagePaltForStore(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        param.put("goodsOrigin", "17");
        return queryResourceGoods(param);
    }
	/**
	 * 查询商品分页列表-中台看门店已上架商品
	 *
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "queryResourceGoodsPagePaltForStoreYsj.json", name = "查询商品分页列表-中台看门店已上架商品")
	@ResponseBody
	public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPagePaltForStoreYsj(HttpServletRequest request) {
		Map<String, Object> param = assemMapParam(request);
		param.put("goodsOrigin", "17");
		param.put("dataState",2);
		return queryResourceGoods(param);
	}
    /**
     * 查询商品分页列表-中台看三方渠道商铺商品
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryResourceGoodsPagePaltForSStore.json", name = "查询商品分页列表-中台看三方渠道商铺商品")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPagePaltForSStore(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        param.put("goodsOrigin", "18");
        return queryResourceGoods(param);
    }

    /**
     * 查询商品分页列表-中台商品
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryResourceGoodsPagePalt.json", name = "查询商品分页列表-中台商品")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPagePalt(HttpServletRequest request) {
        Map<String, Object> param = getPlatMemberCodeQueryMapParams(request);
        Map<String,Object> infoMap=new HashMap<>();
        param.put("goodsOrigin", "0");
        SupQueryResult<RsResourceGoodsReDomain>   supQueryResult = queryResourceGoods(param);

        if (ListUtil.isNotEmpty(supQueryResult.getList())) {
            String fileName = "中台商品列表";
            List resultList = new ArrayList<>();
            List<Map<String, Object>> jsonToList = null;
            String exportFlag = (null != param && null != param.get("exportFlag")) ? (String) param.get("exportFlag") : "false";
            Boolean flag = Boolean.valueOf(exportFlag);
            if (flag) {
                UserSession userSession = this.getUserSession(request);
                String userCode = userSession.getUserCode();
                infoMap.put("userCode",userCode);
            	infoMap.put("fileName", fileName);
        		infoMap.put("headMap",ExcelExportTemplate.covertResGoodsPaltOutExcelParam());
                try {
                    resultList.add(supQueryResult);
                    String str = JsonUtil.buildNormalBinder().toJson(supQueryResult.getList());
                    jsonToList = JsonUtil.buildNormalBinder().getJsonToListByMap(str,Object.class);
                    exportExcel(request,param,infoMap,jsonToList);
                    return supQueryResult;
                } catch (Exception e) {
                    logger.error(CODE + ".excelExportGoods.exportExcel", "导出异常！",e);
                    SupQueryResult<RsResourceGoodsReDomain> errorResult=new SupQueryResult<>();
                    errorResult.setTotal(-1l);
                    return errorResult;
                }
            }
        }

        return supQueryResult;
    }

    /**
     * 查询商品分页列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryResourceGoodsPagePaltNew.json", name = "查询商品分页列表-示例客户")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPagePaltNew(HttpServletRequest request) {
        Map<String, Object> param = getPlatMemberCodeQueryMapParams(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }

        return queryResourceGoods(param);
    }



    @RequestMapping(value = "queryGoodsPaltForCms.json", name = "查询商品分页列表-编辑器")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryGoodsPaltForCms(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        return queryResourceGoods(param);
    }

    @RequestMapping(value = "queryResourceGoodsPageForGoods.json", name = "查询商品分页列表-中台商品")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPageForGoods(HttpServletRequest request) {
        Map<String, Object> param = getPlatMemberCodeQueryMapParams(request);
        param.put("goodsOrigin","0");
        return queryResourceGoods(param);
    }

    private SupQueryResult<RsResourceGoodsReDomain> queryResourceGoods( Map<String, Object> param){
        String exportFuzzy = null !=param && null != param.get("exportFuzzy") ? (String) param.get("exportFuzzy") : "false";
        Boolean flagStr = Boolean.valueOf(exportFuzzy);
        if (null != param) {
            param.put("order",true);
            if(flagStr){
                param.put("fuzzy", true);
            }
            param.put("validFlag", true);
        }
        logger.error("param", JsonUtil.buildNormalBinder().toJson(param));
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }


    @RequestMapping(value = "updateGinfoCodeEnable.json", name = "批量释放包裹")
    @ResponseBody
    public HtmlJsonReBean updateGinfoCodeEnable(HttpServletRequest request,String goodsStr) {
        if(null==goodsStr){
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"goodsStr is null");
        }
        rsResourceGoodsService.updateGinfoCodeEnable(goodsStr,getTenantCode(request));
        return new HtmlJsonReBean();
    }


    @RequestMapping(value = "excelImportRsGoodsBatch.json", name = "excel批量导入商品")
    @ResponseBody
    public HtmlJsonReBean excelImportRsGoodsBatch(HttpServletRequest request, String paramJsonList) {
        if (StringUtils.isEmpty(paramJsonList)) {
            logger.error(CODE + ".excelImportRsGoodsBatch", "paramJsonList is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".excelImportRsGoodsBatch", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        String tenantCode = getTenantCode(request);
        String userPcode = userSession.getUserPcode();
        Map<String, String> classMap = new HashMap<String, String>();
        List<Map<String, Object>> paramMaps = JsonUtil.buildNonDefaultBinder().getJsonToListByMap(paramJsonList, Object.class);
        List<Map<String, Object>> errorList = new ArrayList<Map<String, Object>>();
        long startTime = System.currentTimeMillis();
        String lastClassName = "";
        for (int i = 0; i < paramMaps.size(); i++) {
            Map<String, Object> map = paramMaps.get(i);
            //先同步商品类目信息
            String goodsClassName = (null == map.get("goodsClassName") ? "" : String.valueOf(map.get("goodsClassName")));
            if(StringUtils.isNotBlank(goodsClassName)) {
                String[] split = goodsClassName.split(">");
                lastClassName = split[split.length-1];
            }
            if (StringUtils.isNotBlank(goodsClassName)) {
                String goodsClassCode = getClassMap(tenantCode, userPcode, goodsClassName, classMap);
                map.put("goodsClass",goodsClassCode + "-" + lastClassName);
            } else {
                map.put("goodsClass","");
            }
            map.put("tenantCode", tenantCode);
            String result = rsResourceGoodsService.saveGoods(map);
            if (StringUtils.isBlank(result)) {
                logger.error(CODE + ".excelImportRsGoodsBatch.saveGoods.result", "result is null");
                errorList.add(errorExcelGoods("系统异常！！！" + map));
            } else {
                Map<String, Object> jsonResult = JsonUtil.buildNonEmptyBinder().getJsonToMap(result, String.class, Object.class);
                if (!"success".equals(String.valueOf(jsonResult.get("result")))) {
                    String msg = String.valueOf(jsonResult.get("msg"));
                    Map<String, Object> resultMap = JsonUtil.buildNormalBinder().getJsonToMap(msg, String.class, Object.class);
                    errorList.add(resultMap);
                }
            }
        }
        long endTime = System.currentTimeMillis();
        String resp = JsonUtil.buildNonEmptyBinder().toJson(errorList);
        logger.error(CODE + ".excelImportRsGoodsBatch.end", "+++同步" + paramMaps.size() + "条商品数据结束+++当前同步时间:" + (endTime - startTime) + ",失败的条数：" + errorList.size() + "=====详细错误:" + resp);
        return new HtmlJsonReBean(errorList);
    }

    private String getClassMap(String tenantCode, String memberCode,String goodsClassName,Map<String, String> classMap) {
        if (StringUtils.isBlank(tenantCode) || StringUtils.isBlank(memberCode) || StringUtils.isBlank(goodsClassName) || null==classMap) {
            return null;
        }
        String goodsClassCode = classMap.get(memberCode + "-" + goodsClassName);
        if (StringUtils.isNotBlank(goodsClassCode)) {
            return goodsClassCode;
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("memberCode", memberCode);
            map.put("tenantCode",tenantCode);
            SupQueryResult<RsGoodsClassReDomain> qclass = rsGoodsClassService.queryGoodsClassPage(map);
            if(null ==qclass ||  ListUtil.isEmpty(qclass.getList())){
                return null;
            }
            Map<String,String> classallMap = new HashMap<String,String>();
            for(RsGoodsClassReDomain  rsGoodsClassReDomain : qclass.getList()) {
                classallMap.put(rsGoodsClassReDomain.getGoodsClassCode(),rsGoodsClassReDomain.getGoodsClassName() + "-" + rsGoodsClassReDomain.getGoodsClassParentcode());
            }
            String parantName = null;
            for(RsGoodsClassReDomain  rsGoodsClassReDomain : qclass.getList()) {
                parantName = "";
                if(StringUtils.isNotBlank(rsGoodsClassReDomain.getGoodsClassParentcode()) && !"-1".equals(rsGoodsClassReDomain.getGoodsClassParentcode())){
                    parantName = getParantName(rsGoodsClassReDomain.getGoodsClassParentcode(),classallMap);
                }
                classMap.put(memberCode + "-"+parantName + rsGoodsClassReDomain.getGoodsClassName(), rsGoodsClassReDomain.getGoodsClassCode());
            }
            goodsClassCode = classMap.get(memberCode + "-" + goodsClassName);
            return goodsClassCode;
        }
    }
    

    private String getParantName(String parentCode,Map<String,String> classallMap){
        if(StringUtils.isBlank( parentCode)  || "-1".equals( parentCode) || null==classallMap){
            return "";
        }
        String parantNameStr = classallMap.get(parentCode);
        if(StringUtils.isBlank( parantNameStr) ){
            return "";
        }
        String[] pStr = parantNameStr.split("-");
        if(null != pStr && pStr.length == 2) {
            String parantName1 = pStr[0] + ">";
            String parantName2 = getParantName(pStr[1], classallMap);
            return parantName2 + parantName1;
        }else {
            return pStr[0] + ">";
        }
    }

    public Map<String, Object> errorExcelGoods(String errorMsg) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("errorMsg", errorMsg);
        return map;
    }

    @RequestMapping(value = "queryResGoodsPageByMemCodeForPcAt.json", name = "竞价pc首页商品分页列表")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResGoodsPageByMemCodeForPcAt(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order",true);
            param.put("fuzzy", true);
            param.put("tenantCode", getTenantCode(request));
        }
        param.put("validFlag", true);
        return rsResourceGoodsService.queryResourceGoodsPage(param);
    }

    @RequestMapping(value = "getResourceGoodsInfo.json", name = "获取商品详细信息")
    @ResponseBody
    public RsResourceGoodsReDomain getResourceGoodsInfo(HttpServletRequest request, String goodsCode) {
        return fetchResGoodsByCode(request, goodsCode);
    }

    @RequestMapping(value = "getResourceGoodsInfoBySkuCode.json", name = "获取商品详细信息")
    @ResponseBody
    public RsResourceGoodsReDomain getResourceGoodsInfoBySkuCode(HttpServletRequest request, String skuCode) {
        if (StringUtils.isBlank(skuCode)) {
            return null;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("skuCode",skuCode);
        map.put("tenantCode", getTenantCode(request));
        RsSkuReDomain skuByCode = rsSkuService.getSkuByCode(map);
        if(null == skuByCode){
            logger.error(CODE + ".getResourceGoodsInfoBySkuCode.skuByCode"  , "param is null");
            return null ;
        }
        RsResourceGoodsReDomain rsResourceGoodsReDomain = fetchResGoodsByCodeDate(request, skuByCode.getGoodsCode());
        if(null !=rsResourceGoodsReDomain) {
            rsResourceGoodsReDomain.setIsCardUser(0);
            //已登录且没有手机号时标记为1
            UserSession userSession = getUserSession(request);
            if(null != userSession && StringUtils.isBlank(userSession.getUserPhone())){
                rsResourceGoodsReDomain.setIsCardUser(1);
            }
        }
        return  rsResourceGoodsReDomain;
    }

    @RequestMapping(value = "getResourceGoodsInfoByChannelSkuCode.json", name = "获取商品详细信息(过滤渠道)")
    @ResponseBody
    public RsResourceGoodsReDomain getResourceGoodsInfoByChannelSkuCode(HttpServletRequest request, String skuCode) {
        if (StringUtils.isBlank(skuCode)) {
            return null;
        }
        Map<String, Object> map = getMemberCodeQueryMapParams(request);
        map.put("skuCode",skuCode);
        map.put("channelCode",getProappChannel(request));
        RsSkuReDomain skuByCode = rsSkuService.getSkuByCode(map);
        return fetchResGoodsByCode(request, skuByCode.getGoodsCode());
    }

    @RequestMapping(value = "getResourceGoodsInfoBySkuNo.json", name = "获取商品详细信息(过滤渠道)")
    @ResponseBody
    public RsResourceGoodsReDomain getResourceGoodsInfoBySkuNo(HttpServletRequest request, String skuNo) {
        if (StringUtils.isBlank(skuNo)) {
            logger.error(CODE + ".getResourceGoodsInfoBySkuNo." , "skuNo is null");
            return null;
        }
        Map<String, Object> map = getPageQueryMapParams(request);
        String channelCode = null == map.get("channelCode") ? null : (String) map.get("channelCode");
        if(StringUtils.isBlank(channelCode)) {
            channelCode = getNowChannel(request);
        }
        map.put("skuNo",skuNo);
        map.put("memberCcode", getMemberCcode(request));
        map.put("channelCode",channelCode);
        boolean flag = false;
        logger.error("map is ------>",map.toString());
        SupQueryResult<RsSkuReDomain> rsSkuReDomainSupQueryResult = rsSkuService.querySkuPage(map);
        if(null !=rsSkuReDomainSupQueryResult ) {
            if(ListUtil.isEmpty(rsSkuReDomainSupQueryResult.getList())){
                return null;
            }
            String goodsType = null == map.get("goodsType") ? null : (String) map.get("goodsType");
            String goodsCode = "";
            Map<String, String> equMap = new HashMap<String, String>();
            for(RsSkuReDomain rsSkuReDomain : rsSkuReDomainSupQueryResult.getList()){
                equMap.put(rsSkuReDomain.getGoodsType(),rsSkuReDomain.getGoodsCode());
            }
            //不传goodsType默认00 存在26返回26
            if(StringUtils.isBlank(goodsType)) {
                goodsCode = equMap.get("00");
                if(equMap.containsKey("26")){
                    goodsCode = equMap.get("26");
                }
            }else{
                if(equMap.containsKey(goodsType)){
                    goodsCode = equMap.get(goodsType);
                }
            }
            RsResourceGoodsReDomain rsResourceGoodsReDomain = null;
            UserSession userSession = getUserSession(request);
            if (userSession == null) {
                rsResourceGoodsReDomain = fetchResGoodsByCode(request, goodsCode);
            }else{
                rsResourceGoodsReDomain = fetchResGoodsByCodeDate(request,goodsCode);
            }
            Integer isShow = 1;
            if(flag){
                isShow = 0;
            }
            rsResourceGoodsReDomain.setIsShow(isShow);
            SkuBean skuBean = new SkuBean();
            skuBean.setSkuNo(skuNo);
            skuBean.setClasstreeCode(rsResourceGoodsReDomain.getClasstreeCode());
            skuBean.setBrandCode(rsResourceGoodsReDomain.getBrandCode());
            skuBean.setPntreeCode(rsResourceGoodsReDomain.getPntreeCode());
            skuBean.setMemberCode(rsResourceGoodsReDomain.getMemberCode());
            makeSkuBean(request, skuBean);
            List<PmPromotionInDomain> pmPromotionInDomains = queryPromotionListByGoodsCode(skuBean);
            if (ListUtil.isNotEmpty(pmPromotionInDomains)&&pmPromotionInDomains.get(0).getPbCode().equals("0022")) {
                String cacheKey = pmPromotionInDomains.get(0).getPromotionCode() + "-" + getTenantCode(request);
                List<PmPromotionRangelistDomain> pmPromotionTargetlistList = SupDisUtil.getMapListJson("pm-promotion_rangelist", cacheKey, PmPromotionRangelistDomain.class);
                if (ListUtil.isNotEmpty(pmPromotionTargetlistList)) {
                    for(PmPromotionRangelistDomain pmPromotionRangelistDomain : pmPromotionTargetlistList){
                            if(pmPromotionRangelistDomain.getRangeCode().equals(skuNo)){
                                rsResourceGoodsReDomain.setPricesetNprice(pmPromotionRangelistDomain.getDiscountAmount1());
                                rsResourceGoodsReDomain.getRsSkuDomainList().get(0).setPricesetNprice(pmPromotionRangelistDomain.getDiscountAmount1());
                            }
                    }
                }
            }
            List<RsPropertiesValueDomain> rsPropertiesValueDomainList = rsResourceGoodsReDomain.getRsPropertiesValueDomainList();
            //按照propertiesValueType倒序排序
            logger.error("------------------------------>");
            Collections.sort(rsPropertiesValueDomainList, new Comparator<RsPropertiesValueDomain>() {
                @Override
                public int compare(RsPropertiesValueDomain o1, RsPropertiesValueDomain o2) {

                    if(null !=o1.getPropertiesValueType() && null !=o2.getPropertiesValueType()) {
                        return -o1.getPropertiesValueType().compareTo(o2.getPropertiesValueType());
                    }
                    return -1;
                }
            });
            rsResourceGoodsReDomain.setRsPropertiesValueDomainList(rsPropertiesValueDomainList);
            return rsResourceGoodsReDomain;
        }
         return null;
    }

    private RsResourceGoodsReDomain fetchResGoodsByCode(HttpServletRequest request,String goodsCode){
        if (StringUtils.isBlank(goodsCode)) {
            logger.error(CODE + ".getResGoodsFromGysEdit", "param is null");
            return null;
        }
        Map<String, Object> maps = new HashMap<>();
        maps.put("goodsCode", goodsCode);
        maps.put("tenantCode", getTenantCode(request));
        RsResourceGoodsReDomain rsResourceGoodsReDomain = rsResourceGoodsService.getResourceGoodsByCode(maps);
        if (null != rsResourceGoodsReDomain && ListUtil.isNotEmpty(rsResourceGoodsReDomain.getRsGoodsRelDomainList())) {
            Map<String, Object> map = new HashMap<>();
            map.put("tenantCode", rsResourceGoodsReDomain.getTenantCode());
            List<RsGoodsRelDomain> relDomainList = new ArrayList<>();
            for (RsGoodsRelDomain rsGoodsRelDomain : rsResourceGoodsReDomain.getRsGoodsRelDomainList()) {
                map.put("goodsCode", rsGoodsRelDomain.getGoodsRelGcode());
                RsResourceGoodsReDomain relGoods = rsResourceGoodsService.getResourceGoodsByCode(map);
                rsGoodsRelDomain.setRsResourceGoods(relGoods);
                relDomainList.add(rsGoodsRelDomain);
            }
            rsResourceGoodsReDomain.setRsGoodsRelDomainList(relDomainList);
        }
        if (null != rsResourceGoodsReDomain && ListUtil.isNotEmpty(rsResourceGoodsReDomain.getRsGoodsWhDomainList())) {
            for (RsGoodsWhDomain rsGoodsWhDomain : rsResourceGoodsReDomain.getRsGoodsWhDomainList()) {
                String warehouseCode = rsGoodsWhDomain.getWarehouseCode();
                String tenantCode = rsGoodsWhDomain.getTenantCode();
                Map<String,Object> map = new HashMap<>();
                map.put("warehouseCode",warehouseCode);
                map.put("tenantCode",tenantCode);
                WhWarehouseReDomain warehouseByCode = whWarehouseService.getWarehouseByCode(map);
                if (null != warehouseByCode) {
                    rsGoodsWhDomain.setWarehouseUrl(warehouseByCode.getWarehouseUrl());
                }
            }
        }
        return rsResourceGoodsReDomain;
    }

    /**
     * 通过Service获商品
     *
     * @param request
     * @param goodsCode
     * @return
     */
    private RsResourceGoodsReDomain fetchResGoodsByCodeDate(final HttpServletRequest request, final String goodsCode) {
        if (StringUtils.isBlank(goodsCode)) {
            logger.error(CODE + ".getResGoodsFromGysEdit", "param is null");
            return null;
        }
        Map<String, Object> maps = new HashMap<String, Object>();
        maps.put("goodsCode", goodsCode);
        maps.put("tenantCode", getTenantCode(request));
        RsResourceGoodsReDomain rsResourceGoodsReDomain = rsResourceGoodsService.getResourceGoodsByCode(maps);
        if (null != rsResourceGoodsReDomain) {
            if (ListUtil.isNotEmpty(rsResourceGoodsReDomain.getRsGoodsRelDomainList())) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("tenantCode", rsResourceGoodsReDomain.getTenantCode());
                List<RsGoodsRelDomain> relDomainList = new ArrayList<RsGoodsRelDomain>();
                for (RsGoodsRelDomain rsGoodsRelDomain : rsResourceGoodsReDomain.getRsGoodsRelDomainList()) {
                    map.put("goodsCode", rsGoodsRelDomain.getGoodsRelGcode());
                    RsResourceGoodsReDomain relGoods = rsResourceGoodsService.getResourceGoodsByCode(map);
                    rsGoodsRelDomain.setRsResourceGoods(relGoods);
                    relDomainList.add(rsGoodsRelDomain);
                }
                rsResourceGoodsReDomain.setRsGoodsRelDomainList(relDomainList);
            }
            if (ListUtil.isNotEmpty(rsResourceGoodsReDomain.getRsSkuDomainList())) {
                List<RsSkuDomain> list = new ArrayList<RsSkuDomain>();
                for (RsSkuDomain sku : rsResourceGoodsReDomain.getRsSkuDomainList()) {
                    RsSkuReDomain skuReDomain = rsSkuService.getSku(sku.getSkuId());
                    list.add(skuReDomain);
                }
                rsResourceGoodsReDomain.setRsSkuDomainList(list);
            }
        }

        if (null != rsResourceGoodsReDomain && ListUtil.isNotEmpty(rsResourceGoodsReDomain.getRsGoodsWhDomainList())) {
            for (RsGoodsWhDomain rsGoodsWhDomain : rsResourceGoodsReDomain.getRsGoodsWhDomainList()) {
                String warehouseCode = rsGoodsWhDomain.getWarehouseCode();
                String tenantCode = rsGoodsWhDomain.getTenantCode();
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("warehouseCode", warehouseCode);
                map.put("tenantCode", tenantCode);
                WhWarehouseReDomain warehouseByCode = whWarehouseService.getWarehouseByCode(map);
                if (null != warehouseByCode) {
                    rsGoodsWhDomain.setWarehouseUrl(warehouseByCode.getWarehouseUrl());
                }
            }
        }

        if (null == rsResourceGoodsReDomain) {
            return null;
        }
        UserSession userSession = getUserSession(request);
        rsResourceGoodsReDomain = rsResourceGoodsService.getRsGoodMemPriceReBean(rsResourceGoodsReDomain, userSession, rsResourceGoodsReDomain.getChannelCode(), rsResourceGoodsReDomain.getTenantCode());
        return rsResourceGoodsReDomain;
    }

    /**
     * 获取goodsNo
     *
     * @return
     */
    @RequestMapping(value = "getGoodsNo.json", name = "获取goodsNo")
    @ResponseBody
    public HtmlJsonReBean getGoodsNo() {
        return rsResourceGoodsService.getGoodsNo();
    }

    /**
     * 撤回审核商品
     *
     * @param request
     * @param auditId
     * @param goodsId
     * @return
     */
    @RequestMapping(value = "resetauditSendGoods.json", name = "撤回审核商品")
    @ResponseBody
    public HtmlJsonReBean resetauditSendGoods(final HttpServletRequest request, final String channelCode, final String auditId, final String goodsId, final String skuCode) {
        if (StringUtils.isBlank(skuCode) || StringUtils.isBlank(auditId) || StringUtils.isBlank(goodsId)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
        }
        Map<String, Object> param = assemMapParam(request);
        param.put("skuCode", skuCode);
        RsSkuReDomain skuByCode = rsSkuService.getSkuByCode(param);
        if (null == skuByCode) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "未找到商品");
        }
        String channelCodes = channelCode;
        if (StringUtils.isBlank(channelCodes)) {
            channelCodes = skuByCode.getChannelCode();
        }
        param.put("channelCode", channelCodes);
        param.put("auditId", Integer.valueOf(auditId));
        param.put("goodsId", Integer.valueOf(goodsId));
        HtmlJsonReBean htmlJsonReBean = rsResourceGoodsService.resetauditSendGoods(param);
        if (null != htmlJsonReBean && htmlJsonReBean.isSuccess() && ("SUCCESS").equals(String.valueOf(htmlJsonReBean.getDataObj()))) {
            skuByCode.setSkuEocode("5");
            return rsSkuService.updateSku(skuByCode);
        }
        return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "操作失败");
    }

    /**
     * 重新提交审核商品
     *
     * @param request
     * @param channelCode
     * @param goodsId
     * @return
     */
    @RequestMapping(value = "auditSendGoods.json", name = "重新提交审核商品")
    @ResponseBody
    public HtmlJsonReBean auditSendGoods(final HttpServletRequest request, final String channelCode, final String goodsId, final String skuCode) {
        if (StringUtils.isBlank(channelCode) || (StringUtils.isBlank(goodsId) | StringUtils.isBlank(skuCode))) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
        }
        Map<String, Object> param = assemMapParam(request);
        param.put("skuCode", skuCode);
        RsSkuReDomain skuByCode = rsSkuService.getSkuByCode(param);
        if (null == skuByCode) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "未找到商品");
        }
        String channelCodes = channelCode;
        if (StringUtils.isBlank(channelCodes)) {
            channelCodes = skuByCode.getChannelCode();
        }
        param.put("channelCode", channelCodes);
        param.put("goodsId", Integer.valueOf(goodsId));
        HtmlJsonReBean htmlJsonReBean = rsResourceGoodsService.auditSendGoods(param);
        if (null != htmlJsonReBean && htmlJsonReBean.isSuccess() && ("SUCCESS").equals(String.valueOf(htmlJsonReBean.getDataObj()))) {
            skuByCode.setSkuEocode("1");
            return rsSkuService.updateSku(skuByCode);
        }
        return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "操作失败");
    }

    /**
     * 获取商品状态
     *
     * @param request
     * @param channelCode
     * @param goodsIds
     * @return
     */
    @RequestMapping(value = "getgoodswarehouse.json", name = "获取商品状态")
    @ResponseBody
    public HtmlJsonReBean getgoodswarehouse(final HttpServletRequest request, final String channelCode, final String goodsIds) {
        if (!StringUtils.isBlank(channelCode) && !StringUtils.isBlank(goodsIds)) {
            String[] split = goodsIds.split(",");
            List<Integer> ids = new ArrayList<Integer>();
            for (String goodsId : split) {
                ids.add(Integer.parseInt(goodsId));
            }
            if (ListUtil.isEmpty(ids)) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数错误");
            }
            Map<String, Object> param = assemMapParam(request);
            param.put("channelCode", channelCode);
            param.put("goods_ids", ids);
            return rsResourceGoodsService.getgoodswarehouse(param);
        } else {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
        }
    }

    /**
     * 批量添加商品
     * 备注：paramStr为商品列表的json串
     *
     * @param paramStr
     * @param request
     * @return
     */
    @RequestMapping(value = "addGoods.json", name = "批量添加商品")
    @ResponseBody
    public HtmlJsonReBean saveGoods(final HttpServletRequest request, final String paramStr) {
        if (StringUtils.isEmpty(paramStr)) {
            logger.error(CODE + ".saveResourceGoodsForMem", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".saveResourceGoodsForMem", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        String tenantCode = this.getTenantCode(request);
        List<RsResourceGoodsDomain> goodsList = JsonUtil.buildNonDefaultBinder().getJsonToList(paramStr, RsResourceGoodsDomain.class);
        if (goodsList == null) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "goods is null");
        }
        for (RsResourceGoodsDomain RsResourceGoods : goodsList) {
            RsResourceGoods.setTenantCode(tenantCode);
        }
        rsResourceGoodsService.saveGoodsList(goodsList);
        return new HtmlJsonReBean();
    }

    /**
     * 查询敏感词商品
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "querySkuSensitPage.json", name = "敏感词商品")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> querySkuSensitPage(final HttpServletRequest request) {
        Map<String, Object> param = assemMapMemberParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        if (null == param.get("tenantCode") || StringUtils.isBlank((String) param.get("tenantCode"))) {
            logger.error(CODE + ".querySkuSensitPage", "tenantCode is null");
            return null;
        }
        return rsSkuService.querySkuSensitPage(param);
    }

    /**
     * 分销商查询上架商品数量
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryRsBydataOpRetail.json", name = "查询上架商品数量-分销商")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> queryRsBydataOpPlat(final HttpServletRequest request) {
        Map<String, Object> param = getMemberCodeQueryMapParams(request);
        param.put("dataOpbillstate", "1");
        param.put("goodsPro", "0,10");//开放
        param.put("goodsClass", "B2B");//商品DOMAIN
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }

        int mainSupplier = 0;
        int subSuppliers = 0;
        logger.error(CODE + ".queryRsBydataOpPlat PARAM IS", param);
        param.put("goodsProperty1", "0");
        logger.error(CODE + ".queryRsBydataOpPlat.goodsProperty1=0", param);
        SupQueryResult<RsResourceGoodsReDomain> rsSupResult = rsResourceGoodsService.queryRsCount(param);
        logger.error(CODE + ".queryRsBydataOpPlat.rsSupResult", JsonUtil.buildNonNullBinder().toJson(rsSupResult));
        if (null != rsSupResult) {
            mainSupplier = (int) rsSupResult.getTotal();
        }

        param.put("goodsProperty1", "1");
        logger.error(CODE + ".queryRsBydataOpPlat.goodsProperty1=1", param);
        SupQueryResult<RsResourceGoodsReDomain> rsSupResult1 = rsResourceGoodsService.queryRsCount(param);
        logger.error(CODE + ".queryRsBydataOpPlat.rsSupResult1", JsonUtil.buildNonNullBinder().toJson(rsSupResult1));
        if (null != rsSupResult1) {
            subSuppliers = (int) rsSupResult1.getTotal();
        }

        //返回拼装数据
        ReportFormRsDomain reportFormRsDomain = new ReportFormRsDomain();
        reportFormRsDomain.setMainSupplier(mainSupplier);
        reportFormRsDomain.setSubSuppliers(subSuppliers);
        reportFormRsDomain.setAllNum(mainSupplier + subSuppliers);
        List reList = new ArrayList();
        reList.add(reportFormRsDomain);
        SupQueryResult supQueryResult = new SupQueryResult();
        supQueryResult.setList(reList);
        return supQueryResult;
    }

    /**
     * 查询上架商品数量
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryRsBydataOp.json", name = "查询上架商品数量")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> queryRsBydataOp(final HttpServletRequest request) {
        Map<String, Object> param = getPlatMemberCodeQueryMapParams(request);
        param.put("dataOpbillstate", "1");
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }

        int mainSupplier = 0;
        int subSuppliers = 0;
        logger.error(CODE + ".queryRsBydataOpPlat PARAM IS", param);
        SupQueryResult<RsResourceGoodsReDomain> rsSupResult = rsResourceGoodsService.queryResourceGoodsPage(param);
        if (null == rsSupResult || ListUtil.isEmpty(rsSupResult.getList())) {
            logger.error(CODE + ".querySkuSensitPage", "tenantCode is null");
            return new SupQueryResult();
        }
        List goodsNoList = new ArrayList();
        for (RsResourceGoodsReDomain rs : rsSupResult.getList()) {
            if (goodsNoList.contains(rs.getGoodsNo())) continue;
            if (null != rs.getGoodsProperty() && !rs.getGoodsProperty().equals("0")) {
                mainSupplier++;
            } else {
                subSuppliers++;
            }
            goodsNoList.add(rs.getGoodsNo());
        }
        //返回拼装数据
        ReportFormRsDomain reportFormRsDomain = new ReportFormRsDomain();
        reportFormRsDomain.setMainSupplier(mainSupplier);
        reportFormRsDomain.setSubSuppliers(subSuppliers);
        reportFormRsDomain.setAllNum(mainSupplier + subSuppliers);
        List reList = new ArrayList();
        reList.add(reportFormRsDomain);
        SupQueryResult supQueryResult = new SupQueryResult();
        supQueryResult.setList(reList);
        return supQueryResult;
    }

    /**
     * 查询近七天新增商品
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryRsnearSeven.json", name = "查询近七天新增商品")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> queryRsnearSeven(final HttpServletRequest request) {
        Map<String, Object> param = getMemberCodeQueryMapParams(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        ReportFormRsDomain reportFormRsDomain = new ReportFormRsDomain();
        int newResourcesNum = 0;
        String beforeDay = DateUtil.getAfterDate(new Date(), -6, "yyyy-MM-dd");
        String dateString = DateUtil.getDateString(new Date(), "yyyy-MM-dd");
        param.put("startDate", beforeDay + "00:00:00");
        param.put("endDate", dateString + "23:59:59");
        String goodsType = null == param.get("goodsType") ? "00,30" : (String) param.get("goodsType");
        String goodsPro = null == param.get("goodsPro") ? "0,10" : (String) param.get("goodsPro");
        param.put("goodsType", goodsType);//商品类型
        param.put("goodsPro", goodsPro);//开放
        param.put("goodsClass", "B2B");//商品DOMAIN
        param.put("validFlag", true);//商品编码是否有效得
        logger.error(CODE + ".queryRsnearSeven PARAM IS", param);
        SupQueryResult<RsSkuReDomain> supQueryResult = rsSkuService.querySkuPage(param);
        if (supQueryResult != null && !ListUtil.isEmpty(supQueryResult.getList())) {
            List<RsSkuReDomain> rsList = supQueryResult.getList();
            logger.error(CODE + "queryRsnearSeven.size", rsList.size());
            newResourcesNum = rsList.size();
        } else {
            logger.error(CODE + "queryRsnearSeven.param", param.toString());
            reportFormRsDomain.setAddNewRs(newResourcesNum);
        }
        SupQueryResult supQueryResult1 = new SupQueryResult();
        reportFormRsDomain.setAddNewRs(newResourcesNum);
        List reList = new ArrayList();
        reList.add(reportFormRsDomain);
        supQueryResult1.setList(reList);
        return supQueryResult1;

    }

    /**
     * 查询近七天新增商品
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryRsnearSevenWrite.json", name = "查询近七天新增商品")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> queryRsnearSevenWrite(final HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        ReportFormRsDomain reportFormRsDomain = new ReportFormRsDomain();
        int newResourcesNum = 0;
        String beforeDay = DateUtil.getAfterDate(new Date(), -7, "yyyy-MM-dd");
        String dateString = DateUtil.getDateString(new Date(), "yyyy-MM-dd");
        param.put("startDate", beforeDay);
        param.put("endDate", dateString);
        param.put("goodsType", "00,30");
        param.put("goodsClass", "B2B");
        SupQueryResult<RsSkuReDomain> supQueryResult = rsSkuService.querySkuPage(param);
        if (supQueryResult != null && !ListUtil.isEmpty(supQueryResult.getList())) {
            List<RsSkuReDomain> rsList = supQueryResult.getList();
            newResourcesNum = rsList.size();
        } else {
            reportFormRsDomain.setAddNewRs(newResourcesNum);
        }
        SupQueryResult supQueryResult1 = new SupQueryResult();
        reportFormRsDomain.setAddNewRs(newResourcesNum);
        List reList = new ArrayList();
        reList.add(reportFormRsDomain);
        supQueryResult1.setList(reList);
        return supQueryResult1;
    }

    public Map<String, Object> getDataMap(Date data) {
        String oneBefore = DateUtil.getAfterDate(new Date(), -1, "yyyy-MM-dd"); //日期1
        String twoBefore = DateUtil.getAfterDate(new Date(), -2, "yyyy-MM-dd"); //日期2
        String threeBefore = DateUtil.getAfterDate(new Date(), -3, "yyyy-MM-dd");//日期3
        String fourBefore = DateUtil.getAfterDate(new Date(), -4, "yyyy-MM-dd");//日期4
        String fiveBefore = DateUtil.getAfterDate(new Date(), -5, "yyyy-MM-dd");//日期5
        String sixBefore = DateUtil.getAfterDate(new Date(), -6, "yyyy-MM-dd"); //日期6
        Map dateMap = new HashMap();

        dateMap.put(oneBefore, oneBefore);
        dateMap.put(twoBefore, twoBefore);
        dateMap.put(threeBefore, threeBefore);
        dateMap.put(fourBefore, fourBefore);
        dateMap.put(fiveBefore, fiveBefore);
        dateMap.put(sixBefore, sixBefore);
        return dateMap;

    }

    /**
     * 查询图片数量
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryRsImgPicNum.json", name = "查询图片数量-平台")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> queryRsImgPicNum(final HttpServletRequest request) {
        Map<String, Object> param = getMemberCodeQueryMapParams(request);
        param.put("page", 1);
        param.put("rows", 1);
        HtmlUtil.makePage(param);
        SupQueryResult<RsSkuReDomain> rsSkuReDomainSupQueryResult = rsSkuService.querySkuOnePage(param);
        return rsSkuReDomainSupQueryResult;
    }

    @RequestMapping(value = "nullImgGoods.json", name = "未维护商品图片-平台")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> nullImgGoods(HttpServletRequest request) {
        SupQueryResult<RsSkuReDomain>  rsSkuReDomainSupQueryResult = queryRsSkuAllPageForPlat(request);

        logger.error(CODE + ".nullImgGoods rsSkuReDomainSupQueryResult.SIZE IS", JsonUtil.buildNormalBinder().toJson(rsSkuReDomainSupQueryResult.getList().size()));
        logger.error("=======:====" + "",JsonUtil.buildNonNullBinder().toJson(rsSkuReDomainSupQueryResult));

        int size = 0;
        if(null != rsSkuReDomainSupQueryResult || ListUtil.isNotEmpty( rsSkuReDomainSupQueryResult.getList()))
        {
            size = rsSkuReDomainSupQueryResult.getList().size();
        }
        SupQueryResult supQueryResult = new  SupQueryResult();
        supQueryResult.setTotal(size);
        return  supQueryResult;
    }

    public SupQueryResult<RsSkuReDomain> queryRsSkuAllPageForPlat(HttpServletRequest request) {
        Map<String,Object> map = getPlatMemberCodeQueryMapParams(request);
        getUserSession(request);
        logger.error(CODE + ". queryRsSkuAllPageForPlat.Param IS=-=", map);
        return rsSkuService.querySkuOnePage(map);
    }


    @RequestMapping(value = "queryErpBaseResourceGoods.json", name = "根据原型机BOM查询星河erp系统数据")
    @ResponseBody
    public RsResourceGoodsReDomain queryErpBaseResourceGoods(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        return rsResourceGoodsService.queryErpBaseResourceGoods(param);
    }

    @RequestMapping(value = "queryErpBaseResourceGoodsByBOM.json", name = "根据下单BOM查询星河erp系统数据")
    @ResponseBody
    public RsResourceGoodsReDomain queryErpBaseResourceGoodsByBOM(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        return rsResourceGoodsService.queryErpBaseResourceGoodsByBOM(param);
    }


    @RequestMapping(value = "saveGoodsInfo.json", name = "拉取商品")
    @ResponseBody
    public HtmlJsonReBean saveGoodsInfo(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        return rsResourceGoodsService.saveGoodsInfo(param);
    }


    /**
     * 此接口用于平台增加套餐商品
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "saveResourceGoodsTcStr.json", name = "增加套餐商品--平台")
    @ResponseBody
    public HtmlJsonReBean saveResourceGoodsTcStr(HttpServletRequest request, String paramStr, String goodsRemark) {
        if (StringUtils.isEmpty(paramStr)) {
            logger.error(CODE + ".saveResourceGoodsTcStr", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".saveResourceGoodsTcStr", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        RsResourceGoodsDomain resourceGoodsDomain = makeRsgoodsRel(request, paramStr);
        if (null == resourceGoodsDomain) {
            logger.error(CODE + ".saveResourceGoodsTcStr", "resourceGoodsDomain is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        String paramStrs = JsonUtil.buildNormalBinder().toJson(resourceGoodsDomain);
        return saveResourceGoodsMain(request,paramStrs,goodsRemark,"tc",TYPE_PLAT);
    }

    public RsResourceGoodsDomain makeRsgoodsRel(HttpServletRequest request, String paramStr) {
        RsResourceGoodsDomain rsResourceGoodsDomain = (RsResourceGoodsDomain) JsonUtil.buildNormalBinder().getJsonToObject(paramStr, RsResourceGoodsDomain.class);
        if (null == rsResourceGoodsDomain) {
            logger.error(CODE + ".makeRsgoodsRel", "rsResourceGoodsDomain is null");
            return null;
        }
        if (null != rsResourceGoodsDomain && ListUtil.isNotEmpty(rsResourceGoodsDomain.getRsGoodsRelDomainList())) {
            Map<String, Object> param = new HashMap<>();
            param.put("tenantCode", getTenantCode(request));
            for (RsGoodsRelDomain goodsRelDomain : rsResourceGoodsDomain.getRsGoodsRelDomainList()) {
                param.put("goodsCode", goodsRelDomain.getGoodsCode());
                param.put("spuCode", goodsRelDomain.getGoodsRelNumunit());
                SupQueryResult<RsSkuReDomain> skuPage = rsSkuService.querySkuPage(param);
                List<RsGoodsRelDomain> rengelist = new ArrayList<>();
                goodsRelDomain.setGoodsRelNumunit(null);
                if (null != skuPage && ListUtil.isNotEmpty(skuPage.getList())) {
                    for (RsSkuReDomain skuReDomain : skuPage.getList()) {
                        RsGoodsRelDomain rsGoodsRelDomain = new RsGoodsRelDomain();
                        if (StringUtils.isNotBlank(skuReDomain.getSkuCode())) {
                            try {
                                BeanUtils.copyAllPropertys(rsGoodsRelDomain, goodsRelDomain);
                                BeanUtils.copyAllPropertys(rsGoodsRelDomain, skuReDomain);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            rsGoodsRelDomain.setDataPic(skuReDomain.getDataPic());
                            rsGoodsRelDomain.setSkuName(skuReDomain.getSkuName());
                            rsGoodsRelDomain.setSkuCode(skuReDomain.getSkuCode());
                            rsGoodsRelDomain.setSkuNo(skuReDomain.getSkuNo());
                            rsGoodsRelDomain.setSkuShowno(skuReDomain.getSkuShowno());
                            rengelist.add(rsGoodsRelDomain);
                        }
                    }
                }
                rsResourceGoodsDomain.setRsGoodsRelDomainList(rengelist);
            }
        }
        return rsResourceGoodsDomain;
    }


    /**
     * 物料商品查询
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryResourceGoodsPagePaltMatter.json", name = "查询商品分页列表-物料商品")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPagePaltMatter(HttpServletRequest request) {
        Map<String, Object> param = getPlatMemberCodeQueryMapParams(request);
        param.put("goodsOrigin", "31");
        return queryResourceGoods(param);
    }

    @RequestMapping(value = "querySkuPagePaltMatter.json", name = "查询商品分页列表-sku物料商品")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> querySkuPagePaltMatter(HttpServletRequest request, String goodsCode) {
        if (StringUtils.isBlank(goodsCode)) {
            logger.error(CODE + ".querySkuPagePaltMatter", "param is null");
            return null;
        }
        Map<String, Object> param = getPlatMemberCodeQueryMapParams(request);
        param.put("goodsOrigin", "31");
        param.put("goodsCode", goodsCode);
        return rsSkuService.querySkuPage(param);
    }

    @RequestMapping(value = "saveResourceGoodsType.json", name = "增加商品可传类型")
    @ResponseBody
    public HtmlJsonReBean saveResourceGoodsType(HttpServletRequest request, String paramStr, String goodsRemark) {
        if (StringUtils.isEmpty(paramStr)) {
            logger.error(CODE + ".saveResourceGoods", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".saveResourceGoods", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return saveResourceGoods(request, paramStr, goodsRemark,"default",null);
    }


    /**
     * 按来源标识保存商品
     * @param request
     * @param paramStr
     * @param goodsRemark
     * @param flag
     * @param type
     * @return
     */
    public HtmlJsonReBean saveResourceGoods(HttpServletRequest request, String paramStr, String goodsRemark,String flag,String type) {
        if (StringUtils.isEmpty(paramStr)) {
            logger.error(CODE + ".saveResourceGoodsMain", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        logger.error(CODE + ".saveResourceGoodsMain:保存商品当前登录者的session信息：", JsonUtil.buildNormalBinder().toJson(userSession));
        if (null == userSession) {
            logger.error(CODE + ".saveResourceGoodsMain", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        RsResourceGoodsDomain rsResourceGoodsDomain = (RsResourceGoodsDomain) JsonUtil.buildNormalBinder().getJsonToObject(paramStr, RsResourceGoodsDomain.class);
        rsResourceGoodsDomain.setGoodsRemark(goodsRemark);
        if (null != rsResourceGoodsDomain.getRsGoodsFileDomainList() && rsResourceGoodsDomain.getRsGoodsFileDomainList().size() != 0) {
            List<RsSkuDomain> skuList = rsResourceGoodsDomain.getRsSkuDomainList();
            if (null != skuList && skuList.size() != 0) {
                if (StringUtils.isEmpty(rsResourceGoodsDomain.getClasstreeCode())) {
                    logger.error(CODE + ".saveResourceGoods.ClasstreeCode", "ClasstreeCode is null");
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品分类信息不能为空");
                }

                if (null == skuList.get(0).getRsGoodsFileDomainList() || skuList.get(0).getRsGoodsFileDomainList().size() == 0) {
                    logger.error(CODE + ".saveResourceGoods.skuList", "skuList is null");
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品规格下图片信息不能为空");
                }

                rsResourceGoodsDomain.setTenantCode(getTenantCode(request));

                Map<String, Object> mapP = new HashMap<>();
                mapP.put("pntreeCode", rsResourceGoodsDomain.getPntreeCode());
                mapP.put("tenantCode", getTenantCode(request));
                RsPntreeReDomain rsPntreeReDomain = rsPntreeService.getPntreeByCode(mapP);
                if (null == rsPntreeReDomain) {
                    logger.error(CODE + ".saveResourceGoods.rsPntreeReDomain", mapP.toString());
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "分类信息异常");
                }
                rsResourceGoodsDomain.setPntreeName(rsPntreeReDomain.getPntreeName());
                if(StringUtils.isNotBlank(rsPntreeReDomain.getPntreeType())){
                    rsResourceGoodsDomain.setGoodsType(rsPntreeReDomain.getPntreeType());
                }


                if(StringUtils.isBlank(type))
                {
                    if (checkMemquaPlat(request)) {
                        String code = getTeananMemberCode(request);
                        rsResourceGoodsDomain.setMemberCode(code);
                        UmUserinfoReDomainBean umUserinfoReDomainBean = userService.getUserinfoByCode(code, getTenantCode(request));
                        rsResourceGoodsDomain.setMemberName(umUserinfoReDomainBean.getUserinfoCompname());
                    } else {
                        rsResourceGoodsDomain.setMemberCode(userSession.getUserPcode());
                        rsResourceGoodsDomain.setMemberName(userSession.getMerberCompname());
                    }
                }else if(TYPE_PLAT.equals(type)) {
                    String code = getTeananMemberCode(request);
                    rsResourceGoodsDomain.setMemberCode( getTeananMemberCode(request));
                    UmUserinfoReDomainBean umUserinfoReDomainBean = userService.getUserinfoByCode(code, getTenantCode(request));
                    rsResourceGoodsDomain.setMemberName(umUserinfoReDomainBean.getUserinfoCompname());
                }   else if(TYPE_BUS.equals(type)) {
                    rsResourceGoodsDomain.setMemberCode(userSession.getUserPcode());
                    rsResourceGoodsDomain.setMemberName(userSession.getMerberCompname());
                }   else if(TYPE_USER.equals(type)) {
                    rsResourceGoodsDomain.setMemberCode(userSession.getUserPcode());
                    rsResourceGoodsDomain.setMemberName(userSession.getMerberCompname());
                }
                if (StringUtils.isBlank(rsResourceGoodsDomain.getMemberCcode())) {
                    rsResourceGoodsDomain.setMemberCcode(rsResourceGoodsDomain.getMemberCode());
                    rsResourceGoodsDomain.setMemberCname(rsResourceGoodsDomain.getMemberName());
                }

                switch (flag){
                    case "gys":
                        DisChannelReDomain disChannelReDomain = getChannel(rsResourceGoodsDomain.getMemberCcode(),getTenantCode(request));
                        if(null == disChannelReDomain){
                            logger.error(CODE + ".saveResourceGoodsMain.channel", "skuList is null");
                            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "供应商未设置渠道");
                        }
                        boolean isChannel = getDgoodsScopeList(disChannelReDomain.getChannelCode(),getTenantCode(request),rsResourceGoodsDomain);
                        if(! isChannel){
                            logger.error(CODE + ".saveResourceGoodsMain.channel", "skuList is null");
                            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品不符合渠道规则设置");
                        }
                        rsResourceGoodsDomain.setGoodsOrigin("6");
                        break;
                    case "tc": //套餐商品
                        rsResourceGoodsDomain.setGoodsOrigin("8");
                        break;
                    case "fd": //fd商品
                        rsResourceGoodsDomain.setGoodsOrigin("10");
                        break;
                    case "xn": //虚拟商品
                        rsResourceGoodsDomain.setGoodsOrigin("0");
                        break;
                    case "mz": //项目master商品
                        rsResourceGoodsDomain.setGoodsPro("3");
                        rsResourceGoodsDomain.setGoodsOrigin("20");
                        break;
                    case "at":
                        rsResourceGoodsDomain.setGoodsOrigin("19");
                        break;
                    case "replace":
                        if(StringUtils.isBlank(rsResourceGoodsDomain.getMemberCcode()) || StringUtils.isBlank(rsResourceGoodsDomain.getMemberCname())){
                            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "供应商代码或供应商名称为空");
                        }
                        DisChannelReDomain disCha = getChannel(rsResourceGoodsDomain.getMemberCcode(),getTenantCode(request));
                        if(null == disCha){
                            logger.error(CODE + ".saveResourceGoodsMain.channel", "skuList is null");
                            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "供应商未设置渠道");
                        }
                        boolean isCha = getDgoodsScopeList(disCha.getChannelCode(),getTenantCode(request),rsResourceGoodsDomain);
                        if(! isCha){
                            logger.error(CODE + ".saveResourceGoodsMain.channel", "skuList is null");
                            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品不符合渠道规则设置");
                        }
                        rsResourceGoodsDomain.setGoodsOrigin("6");
                        break;
                    case "default":
                        if(null == rsResourceGoodsDomain.getGoodsOrigin() || StringUtils.isEmpty(rsResourceGoodsDomain.getGoodsOrigin())){
                            rsResourceGoodsDomain.setGoodsOrigin("31");
                        }
                        break;
                }

                makeChannel(rsResourceGoodsDomain, request);

                HtmlJsonReBean htmlJsonReBean;
                if (null != rsResourceGoodsDomain.getDataOpbillstate() && rsResourceGoodsDomain.getDataOpbillstate() == 1) {
                    List<RsResourceGoodsDomain> rsResourceGoodsDomainList = new ArrayList<>();
                    rsResourceGoodsDomainList.add(rsResourceGoodsDomain);
                    htmlJsonReBean = rsResourceGoodsService.sendSavePassResourceGoodsBatch(rsResourceGoodsDomainList);
                } else {
                    htmlJsonReBean = rsResourceGoodsService.sendSaveResourceGoods(rsResourceGoodsDomain);
                }
                return htmlJsonReBean;
            }
            logger.error(CODE + ".saveResourceGoods.skuList", "skuList is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品规格信息不能为空");
        }
        logger.error(CODE + ".saveResourceGoods.fileList", "fileList is null");
        return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品图片不能为空");
    }


    @RequestMapping(value = "queryResourceGoodsPagePaltStr.json", name = "查询商品分页列表-中台商品")
    @ResponseBody
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPagePaltStr(HttpServletRequest request) {
        Map<String, Object> param = getPlatMemberCodeQueryMapParams(request);
        param.put("goodsOrigin", "0");
        return queryResourceGoods(param);
    }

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

    @SuppressWarnings({"unchecked", "rawtypes"})
    @RequestMapping(value = "importResourceGoodsBatchNewLast.json", name = "批量导入商品(新新新)")
    @ResponseBody
    public HtmlJsonReBean importResourceGoodsBatchNewLast(HttpServletRequest request, String paramStr) {
        if (StringUtils.isEmpty(paramStr)) {
            logger.error(CODE + ".importResourceGoodsBatch", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".importResourceGoodsBatch", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        String tenantCode = getTenantCode(request);
        List<RsResourceGoodsDomain> rsResourceGoodsDomains = JsonUtil.buildNonDefaultBinder().getJsonToList(paramStr, RsResourceGoodsDomain.class);
        StringBuilder error = new StringBuilder();
        List<String> errorClasstreeName = new ArrayList<>();
        List<String> errorBrandName = new ArrayList<>();
        List<String> errorFgreightName = new ArrayList<>();
        List<String> errorSkuNo = new ArrayList<>();
        List<String> errorSpec = new ArrayList<>();
        List<String> errorMember = new ArrayList<>();
        List<String> errorWh = new ArrayList<>();
        List<String> errorTag = new ArrayList<>();
        Map<String, String> memberCname = new HashMap<>();
        Map<String, String> goodsAndSkuNo = new HashMap<>();
        Map<String, String> goodsMap = new HashMap<>();
        List<RsResourceGoodsDomain> inserResourceGoodsList = new ArrayList<>();
        logger.error("rsResourceGoodsDomains============", rsResourceGoodsDomains);
        logger.error("rsResourceGoodsDomains============", rsResourceGoodsDomains.toString());
        for (RsResourceGoodsDomain rsResourceGoodsDomain : rsResourceGoodsDomains) {
            logger.error("rsResourceGoodsDomain============", rsResourceGoodsDomain.toString());
            boolean flag = true;
            String goodsNo = rsResourceGoodsDomain.getGoodsNo();
            if (StringUtils.isBlank(rsResourceGoodsDomain.getMemberCcode())) {
                rsResourceGoodsDomain.setMemberCcode(userSession.getUserPcode());
                rsResourceGoodsDomain.setMemberName(userSession.getMerberCompname());
            }
            rsResourceGoodsDomain.setMemberCode(rsResourceGoodsDomain.getMemberCcode());
            rsResourceGoodsDomain.setMemberName(rsResourceGoodsDomain.getMemberCname());
            if (StringUtils.isBlank(goodsNo)) {
                HtmlJsonReBean goodsNoResult = rsResourceGoodsService.getGoodsNo();
                goodsNo = (String) goodsNoResult.getDataObj();
                rsResourceGoodsDomain.setGoodsNo(goodsNo);
            } else {
                HtmlJsonReBean htmlJsonReBean = checkGoodsNoMain(rsResourceGoodsDomain.getMemberCcode(), goodsNo, null);
                if (null == htmlJsonReBean || !htmlJsonReBean.isSuccess()) {
                    return htmlJsonReBean;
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
            String goodsProperty = rsResourceGoodsDomain.getGoodsProperty();
            String rtagName = rsResourceGoodsDomain.getGoodsMaterial();
            if (StringUtils.isBlank(memeberCname)) {
                memeberCname = userSession.getMerberCompname();
            }
            rsResourceGoodsDomain.setPricesetNprice(nPrice);
            rsResourceGoodsDomain.setPricesetBaseprice(basePrice);
            rsResourceGoodsDomain.setPricesetMakeprice(makePrice);
            if (!StringUtils.isBlank(classtreeName) && !StringUtils.isBlank(memeberCname) && null != rsResourceGoodsDomain.getPricesetNprice()
                    && null != rsResourceGoodsDomain.getPricesetBaseprice() && null != rsResourceGoodsDomain.getPricesetMakeprice()) {
                rsResourceGoodsDomain.setTenantCode(tenantCode);
                rsResourceGoodsDomain.setDataOpbillstate(0);
                if (StringUtils.isBlank(rsResourceGoodsDomain.getGoodsOrigin())) {
                    rsResourceGoodsDomain.setGoodsOrigin("19");
                }
                rsResourceGoodsDomain.setGoodsType("00");//设定默认值
                if (!goodsMap.containsKey(rsResourceGoodsDomain.getPntreeCode())) {
                    Map<String, Object> mapP = new HashMap<>();
                    mapP.put("pntreeCode", rsResourceGoodsDomain.getPntreeCode());
                    mapP.put("tenantCode", getTenantCode(request));
                    RsPntreeReDomain rsPntreeReDomain = rsPntreeService.getPntreeByCode(mapP);
                    if(null != rsPntreeReDomain){
                        if (StringUtils.isNotBlank(rsPntreeReDomain.getPntreeType())) {
                            rsResourceGoodsDomain.setGoodsType(rsPntreeReDomain.getPntreeType());
                            goodsMap.put(rsResourceGoodsDomain.getPntreeCode(), rsPntreeReDomain.getPntreeType());
                        }
                    }
                } else {
                    rsResourceGoodsDomain.setGoodsType(goodsMap.get(rsResourceGoodsDomain.getPntreeCode()));
                }
                if (memberCname.containsKey(memeberCname)) {
                    rsResourceGoodsDomain.setMemberCcode(memberCname.get(memeberCname));
                } else {
                    List<UmUserinfoReDomainBean> umUserinfoReDomainBeans = userService.queryUserinfoList(getQueryMapParam("userinfoCompname,tenantCode", memeberCname, tenantCode));
                    if (null != umUserinfoReDomainBeans && !ListUtil.isEmpty(umUserinfoReDomainBeans)){
                        String memberCcode =umUserinfoReDomainBeans.get(0).getUserinfoCode();
                        rsResourceGoodsDomain.setMemberCcode(memberCcode);
                        memberCname.put(memeberCname, memberCcode);
                    } else {
                        if (!errorMember.contains(memeberCname)) {
                            error.append("供应商： 【" + memeberCname + "】 不存在；\n");
                            errorMember.add(memeberCname);
                            flag = false;
                        }
                    }
                }
                String pntreeCode = null;
                if (StringUtils.isNotBlank(classtreeName)) {
                    String lastName = classtreeName.substring(classtreeName.lastIndexOf("/") + 1);
                    RsClasstreeReDomain rsClasstreeReDomain = rsClasstreeService.checkClasstreeName(lastName,tenantCode);
                    if (null == rsClasstreeReDomain) {
                        if (!errorClasstreeName.contains(classtreeName)) {
                            error.append("分类： 【" + classtreeName + "】 未维护；\n");
                            errorClasstreeName.add(classtreeName);
                            flag = false;
                        }
                    } else {
                        rsResourceGoodsDomain.setClasstreeName(lastName);
                        if(StringUtils.isNotBlank(rsClasstreeReDomain.getPntreeCode())){
                            RsPntreeReDomain rsPntreeReDomain = rsPntreeService.getPntreeByCode(getQueryMapParam("pntreeCode,tenantCode", rsClasstreeReDomain.getPntreeCode(),tenantCode));
                            if (null != rsPntreeReDomain){
                                pntreeCode = rsPntreeReDomain.getPntreeCode();
                                rsResourceGoodsDomain.setPntreeCode(rsPntreeReDomain.getPntreeCode());
                                rsResourceGoodsDomain.setPntreeName(rsPntreeReDomain.getPntreeName());
                                rsResourceGoodsDomain.setClasstreeCode(rsClasstreeReDomain.getClasstreeCode());
                            }else {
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
                if (StringUtils.isNotBlank(brandName)) {
                    RsBrandReDomain rsBrandReDomain = rsBrandService.getBrandByName(brandName, tenantCode);
                    logger.error("rsBrandReDomain-----------------------",String.valueOf(rsBrandReDomain));
                    if (null == rsBrandReDomain) {
                        if (!errorBrandName.contains(brandName)) {
                            error.append(" 品牌： 【" + brandName + "】 不存在；\n");
                            errorBrandName.add(brandName);
                            flag = false;
                        }
                    } else {
                        rsResourceGoodsDomain.setBrandCode(rsBrandReDomain.getBrandCode());
                    }
                }
                //物流模板判断
                if (StringUtils.isNotBlank(freightTemName)) {
                    SupQueryResult<WlFreightExpReDomain> wlFreightExpReDomainSupQueryResult = wlFreightTemService.queryFreightExpPage(getQueryMapParam("freightExpName,tenantCode", freightTemName, tenantCode));
                    if (null != wlFreightExpReDomainSupQueryResult && !ListUtil.isEmpty(wlFreightExpReDomainSupQueryResult.getList())) {
                        rsResourceGoodsDomain.setFreightTemCode(wlFreightExpReDomainSupQueryResult.getList().get(0).getFreightExpCode());
                    } else {
                        if (!errorFgreightName.contains(freightTemName)) {
                            error.append(" 物流模板： 【" + freightTemName + "】 不存在；\n");
                            errorFgreightName.add(freightTemName);
                            flag = false;
                        }
                    }
                }
                if (StringUtils.isNotBlank(goodsNo)) {
                    if (goodsAndSkuNo.containsKey(goodsNo)) {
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
                //判断sku是否存在
                if (StringUtils.isNotBlank(skuNo)) {
                    SupQueryResult<RsResourceGoodsReDomain> supQueryResult = rsResourceGoodsService.queryResourceGoodsPage(getQueryMapParam("goodsNo,tenantCode",goodsNo,tenantCode));
                    if (null != supQueryResult && ListUtil.isNotEmpty(supQueryResult.getList())){
                        String goodsCode = supQueryResult.getList().get(0).getGoodsCode();
                        SupQueryResult<RsSkuReDomain> rsSkuList = rsSkuService.querySkuPage(getQueryMapParam("goodsCode,skuNo,tenantCode", goodsCode, skuNo,tenantCode));
                        if (null != rsSkuList && ListUtil.isNotEmpty(rsSkuList.getList()) && !errorSkuNo.contains(skuNo)){
                            error.append(" 货品编号： 【" + skuNo + "】 已存在；\n");
                            errorSkuNo.add(skuNo);
                            flag = false;
                        }
                    }
                }
                List<RsSpecValueDomain> rsSpecValueDomainList = new ArrayList<>();
                if (StringUtils.isNotBlank(spec) && StringUtils.isNotBlank(pntreeCode)) {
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
                                flag = false;
                            }
                        }
                    }
                }
                rsResourceGoodsDomain.setRsSpecValueDomainList(rsSpecValueDomainList);
                if (StringUtils.isNotBlank(warehouseName)){
                    SupQueryResult<WhWarehouseReDomain> whWarehouseReDomainSupQueryResult = whWarehouseService.queryWarehousePage(getQueryMapParam("warehouseName,tenantCode,memberCode", warehouseName, tenantCode, userSession.getUserPcode()));
                    if (ListUtil.isEmpty(whWarehouseReDomainSupQueryResult.getList())){
                        if (!errorWh.contains(warehouseName)) {
                            error.append(" 仓库： 【" + warehouseName + "】 不存在；\n");
                            errorWh.add(warehouseName);
                            flag = false;
                        }
                    } else {
                        WhWarehouseReDomain whWarehouseReDomain = whWarehouseReDomainSupQueryResult.getList().get(0);
                        rsResourceGoodsDomain.setWarehouseCode(whWarehouseReDomain.getWarehouseCode());
                    }
                }
                 if(StringUtils.isNotBlank(rtagName)) {
                     String[] rtagNames = rtagName.trim().split("/");
                     HashSet<String> rtagNameSet = new HashSet<>();
                     for (int i = 0; i < rtagNames.length; i++) {
                         rtagNameSet.add(rtagNames[i]);
                     }
                     for (String name : rtagNameSet) {
                         SupQueryResult<RsRtagReDomain> supQueryResult = rsRtagService.queryRtagPage(getQueryMapParam("rtagName,tenantCode", name, getTenantCode(request)));
                         if (null != supQueryResult && null!=supQueryResult.getRows() && !supQueryResult.getRows().isEmpty()) {
                         } else {
                             if (!errorTag.contains(name)) {
                                 error.append(" 标签： 【" + rtagName + "的"+name+"】 不存在；\n");
                                 errorTag.add(name);
                                 flag = false;
                             }
                         }
                     }

                }
                if (flag) {
                    inserResourceGoodsList.add(rsResourceGoodsDomain);
                }
            } else {
                logger.error(CODE + ".importResourceGoodsBatch.空值：", classtreeName + "=:=" + memberCname + "=:=" + rsResourceGoodsDomain.getPricesetNprice() + "=:=" + rsResourceGoodsDomain.getPricesetBaseprice() + "=:=" + rsResourceGoodsDomain.getPricesetMakeprice());
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "存在空值！ 请仔细检查");
            }
        }
        HtmlJsonReBean htmlJsonReBean = new HtmlJsonReBean();
        if (rsResourceGoodsDomains.size() == inserResourceGoodsList.size()) {
            //批量构造rssku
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
            Collections.reverse(inserResourceGoodsList);
            logger.error("inserResourceGoodsList=============", inserResourceGoodsList);
            logger.error("inserResourceGoodsList=============", inserResourceGoodsList.toString());
            htmlJsonReBean = rsResourceGoodsService.sendSaveResourceGoodsBatch(inserResourceGoodsList);

            for (RsResourceGoodsDomain rsResourceGoodsDomain : inserResourceGoodsList) {
                List<RsGoodsRtagDomain> rsGoodsRtagDomains = new ArrayList<>();
                String rtagName = rsResourceGoodsDomain.getGoodsMaterial();
                //商品标签
                if (StringUtils.isNotBlank(rtagName)) {
                    String[] rtagNames = rtagName.trim().split("/");
                    HashSet<String> rtagNameSet = new HashSet<>();
                    for (int i = 0; i < rtagNames.length; i++) {
                        rtagNameSet.add(rtagNames[i]);
                    }
                    for (String name : rtagNameSet) {
                        SupQueryResult<RsRtagReDomain> supQueryResult = rsRtagService.queryRtagPage(getQueryMapParam("rtagName,tenantCode", name, getTenantCode(request)));
                        if (null != supQueryResult && null != supQueryResult.getRows() && !supQueryResult.getRows().isEmpty()) {
                            RsRtagReDomain rsRtagReDomain = supQueryResult.getRows().get(0);
                            RsGoodsRtagDomain rsGoodsRtagDomain = new RsGoodsRtagDomain();
                            rsGoodsRtagDomain.setRtagCode(rsRtagReDomain.getRtagCode());
                            rsGoodsRtagDomain.setRtagName(rsRtagReDomain.getRtagName());
                            rsGoodsRtagDomain.setRtagFont(rsRtagReDomain.getRtagFont());
                            rsGoodsRtagDomain.setRtagBack(rsRtagReDomain.getRtagBack());
                            SupQueryResult<RsResourceGoodsReDomain> supQueryResultGoods = rsResourceGoodsService.queryResourceGoodsPage(getQueryMapParam("goodsNo,tenantCode", rsResourceGoodsDomain.getGoodsNo(), tenantCode));
                            rsGoodsRtagDomain.setGoodsCode(supQueryResultGoods.getList().get(0).getGoodsCode());
                            logger.error("商品code------------------------------------------------"+supQueryResultGoods.getList().get(0).getGoodsCode());
                            rsGoodsRtagDomain.setGoodsName(rsResourceGoodsDomain.getGoodsName());
                            rsGoodsRtagDomain.setTenantCode(getTenantCode(request));
                            rsGoodsRtagDomain.setMemberCode(userSession.getUserPcode());
                            rsGoodsRtagDomain.setMemberName(userSession.getMerberCompname());
                            rsGoodsRtagDomains.add(rsGoodsRtagDomain);
                        }
                    }
                    logger.error("标签类呀---------------------------------------------"+rsGoodsRtagDomains.toString());
                    logger.error("标签类呀---------------------------------------------"+rsGoodsRtagDomains);
                    rsGoodsRtagService.saveGoodsRtagBatch(rsGoodsRtagDomains);
                    logger.error("标签商品新增成功===============================================================");
                }

            }
            return htmlJsonReBean;
        }
        return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, error.toString());
    }

    /**
    * 批量导入商品
    */
   @ResponseBody
   @RequestMapping(value = "importResourceGoodsBatchNewXiaoShop.json", name = "批量导入商品(李明)")
   public HtmlJsonReBean importResourceGoodsBatchNewXiaoShop (HttpServletRequest request, String paramStr){
       if (StringUtils.isEmpty(paramStr)){
           logger.error(CODE + ".importResourceGoodsBatch", "param is null");
           return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
       }
       UserSession userSession = getUserSession(request);
       if(null == userSession){
           logger.error(CODE + ".importResourceGoodsBatch", "userSession is null");
           return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
       }
       String tenantCode = getTenantCode(request);
       List<RsResourceGoodsDomain> rsResourceGoodsDomains =  JsonUtil.buildNonDefaultBinder().getJsonToList(paramStr,RsResourceGoodsDomain.class);
       StringBuilder error = new StringBuilder();
       List<String> errorClasstreeName = new ArrayList<>();
       List<String> errorFgreightName = new ArrayList<>();
       List<String> errorUnit = new ArrayList<>();
       List<String> errorUnitSku = new ArrayList<>();
       // <pntreeCode, goodsType>
       Map<String,String> goodsMap = new HashMap<>();
       List<RsResourceGoodsDomain> inserResourceGoodsList = new ArrayList<>();
       logger.error("rsResourceGoodsDomains============", JsonUtil.buildNonDefaultBinder().toJson(rsResourceGoodsDomains));
       for (RsResourceGoodsDomain rsResourceGoodsDomain: rsResourceGoodsDomains){
           logger.error("rsResourceGoodsDomain============", JsonUtil.buildNonDefaultBinder().toJson(rsResourceGoodsDomain));
           boolean flag = true;

           String goodsNo = rsResourceGoodsDomain.getGoodsNo();
               if (StringUtils.isBlank(rsResourceGoodsDomain.getGoodsNo())){
                   rsResourceGoodsDomain.setMemberName(userSession.getMerberCompname());
               }
              rsResourceGoodsDomain.setMemberCode(rsResourceGoodsDomain.getMemberBcode());
              rsResourceGoodsDomain.setMemberName(rsResourceGoodsDomain.getMemberName());
               if (StringUtils.isBlank(goodsNo)) {//商品编码自动生成
                   HtmlJsonReBean goodsNo1 = rsResourceGoodsService.getGoodsNo();
                     goodsNo=(String) goodsNo1.getDataObj();
                     rsResourceGoodsDomain.setGoodsNo(goodsNo);
                }else {//校验商品编码是否存在

                   HtmlJsonReBean htmlJsonReBean = checkGoodsNoMain(rsResourceGoodsDomain.getMemberCcode(), goodsNo,null);
                   if (null == htmlJsonReBean || !htmlJsonReBean.isSuccess()) {
                       return htmlJsonReBean;
                   }
               }
           // 分类名称
           String classtreeName = rsResourceGoodsDomain.getClasstreeName();
           String classtreeShopname = rsResourceGoodsDomain.getClasstreeShopname();
            // 单位编码
           String unit = rsResourceGoodsDomain.getPartsnameNumunit();
           // 商品名称
           String goodsName= rsResourceGoodsDomain.getGoodsName();
           // 起订量
           BigDecimal goodsMinnum = rsResourceGoodsDomain.getGoodsMinnum();
           // 是否称重
           String partsnameweightunit = rsResourceGoodsDomain.getPartsnameWeightunit();
           //运费模板
           String freightTemCode = rsResourceGoodsDomain.getFreightTemCode();
           // 商品价格
           BigDecimal nPrice =rsResourceGoodsDomain.getPricesetNprice() == null ? BigDecimal.ZERO : rsResourceGoodsDomain.getPricesetNprice();
           // 商品图片
           String dataPic = rsResourceGoodsDomain.getDataPic();
           // 备注
           String goodsRemark = rsResourceGoodsDomain.getGoodsRemark();
           // 网页名称
           String goodsWebremark = rsResourceGoodsDomain.getGoodsWebremark();

           BigDecimal goodsNum = rsResourceGoodsDomain.getGoodsNum();

           rsResourceGoodsDomain.setClasstreeName(classtreeName);
           rsResourceGoodsDomain.setPricesetNprice(nPrice);
           rsResourceGoodsDomain.setTenantCode(tenantCode);
           rsResourceGoodsDomain.setFreightTemCode(freightTemCode);
           rsResourceGoodsDomain.setDataPic(dataPic);
           //是否称重
           rsResourceGoodsDomain.setPartsnameWeightunit(partsnameweightunit);
           rsResourceGoodsDomain.setGoodsRemark(goodsRemark);
           //分类网页名称
           rsResourceGoodsDomain.setClasstreeShopname(classtreeShopname);

           // 库存
           rsResourceGoodsDomain.setGoodsNum(new BigDecimal(10));
           rsResourceGoodsDomain.setGoodsWebremark(goodsWebremark);
           rsResourceGoodsDomain.setMemberCode(userSession.getUserPcode());
           rsResourceGoodsDomain.setMemberName(userSession.getMerberCompname());
           rsResourceGoodsDomain.setGoodsType("00");

           if(StringUtils.isBlank(rsResourceGoodsDomain.getGoodsName())) {
               rsResourceGoodsDomain.setGoodsName(goodsName);
           }
          // 判断商品是否填写
          if (StringUtils.isBlank(classtreeName) ||null ==rsResourceGoodsDomain.getPricesetNprice()
                 ||null ==rsResourceGoodsDomain.getPartsnameNumunit() ||null == rsResourceGoodsDomain.getFreightTemCode()
                  || null == rsResourceGoodsDomain.getGoodsName() || null == rsResourceGoodsDomain.getGoodsMinnum()) {
              logger.error(CODE + ".importResourceGoodsBatch.空值：", "=:=" + rsResourceGoodsDomain.getPricesetNprice() );
              return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "存在空值！ 请仔细检查");
          } else{

              rsResourceGoodsDomain.setPartsnameNumunit(unit);
              rsResourceGoodsDomain.setGoodsMinnum(goodsMinnum);

              rsResourceGoodsDomain.setTenantCode(tenantCode);

              if (!goodsMap.containsKey(rsResourceGoodsDomain.getPntreeCode())){
                  // 填充 商品类型
                  Map<String,Object> mapP = new HashMap<>();
                  mapP.put("pntreeCode", rsResourceGoodsDomain.getPntreeCode());
                  mapP.put("tenantCode", getTenantCode(request));
                  RsPntreeReDomain rsPntreeReDomain = rsPntreeService.getPntreeByCode(mapP);
                  if (null != rsPntreeReDomain && StringUtils.isNotBlank(rsPntreeReDomain.getPntreeType())){
                       rsResourceGoodsDomain.setGoodsType(rsPntreeReDomain.getPntreeType());
                       goodsMap.put(rsResourceGoodsDomain.getPntreeCode(),rsPntreeReDomain.getPntreeType());
                  }
              }else{
                  // 从goodsMap中获取缓存数据
                  rsResourceGoodsDomain.setGoodsType(goodsMap.get(rsResourceGoodsDomain.getPntreeCode()));
              }
              String pntreeCode = null;
              if(StringUtils.isNotBlank(classtreeName)){
                  // 处理 分类
                  String lastName = classtreeName.substring(classtreeName.lastIndexOf("/") + 1);
                  RsClasstreeReDomain rsClasstreeReDomain = rsClasstreeService.checkClasstreeName(lastName, tenantCode);
                  if(null == rsClasstreeReDomain){
                      if (!errorClasstreeName.contains(classtreeName)){
                          error.append("分类： 【" + classtreeName + "】 未维护；\n" );
                          errorClasstreeName.add(classtreeName);
                          flag = false;
                      }
                  }else{
                      rsResourceGoodsDomain.setClasstreeName(lastName);  // 更新 分类名称
                      if (StringUtils.isNotBlank(rsClasstreeReDomain.getPntreeCode())){
                          RsPntreeReDomain rsPntreeReDomain = rsPntreeService.getPntreeByCode(getQueryMapParam("pntreeCode,tenantCode", rsClasstreeReDomain.getPntreeCode(), tenantCode));
                          if (null != rsPntreeReDomain){
                              pntreeCode = rsPntreeReDomain.getPntreeCode();
                              rsResourceGoodsDomain.setPntreeCode(rsPntreeReDomain.getPntreeCode()); // 更新 PntreeCode
                              rsResourceGoodsDomain.setPntreeName(rsPntreeReDomain.getPntreeName());
                              rsResourceGoodsDomain.setClasstreeCode(rsClasstreeReDomain.getClasstreeCode());
                          }else {
                              logger.error(CODE + ".importResourceGoodsBatch", "pntreeCode 未在表中找到对应数据！！！！");
                              error.append(" 分类： 【" + classtreeName + "】 中，末级分类类型关联异常！；\n");
                              flag = false;
                          }
                      }else {
                          error.append(" 分类： 【" + classtreeName + "】 中，末级分类未关联类型；\n");
                          flag = false;
                      }
                  }
              }

              if(StringUtils.isNotBlank(freightTemCode)){
                  //处理 物流模板
                  SupQueryResult<WlFreightExpReDomain> wlFreightExpReDomainSupQueryResult = wlFreightTemService.queryFreightExpPage(getQueryMapParam("freightExpName,tenantCode", freightTemCode, tenantCode));
                  if(null != wlFreightExpReDomainSupQueryResult && !ListUtil.isEmpty(wlFreightExpReDomainSupQueryResult.getList())){
                      rsResourceGoodsDomain.setFreightTemCode(wlFreightExpReDomainSupQueryResult.getList().get(0).getFreightExpCode());  // 更新 运费模板
                  }else {
                      if (!errorFgreightName.contains(freightTemCode)) {
                          error.append(" 物流模板： 【" + freightTemCode + "】 不存在；\n");
                          errorFgreightName.add(freightTemCode);
                          flag = false;
                      }
                  }
              }
          // 处理 单位 编码
          if(StringUtils.isBlank(unit)) {
              if (!errorUnit.contains(unit)){
                  error.append(" 单位： 【" + unit + "】 不存在；\n");
                  errorUnit.add(unit);
                  flag = false;
              }

          }

                  if(goodsMinnum != null && goodsMinnum.compareTo(new BigDecimal(0)) !=1){
                      error.append("起订量必须大于0");
                      flag = false;
                  }

                  if (StringUtils.isBlank(rsResourceGoodsDomain.getPartsnameWeightunit()) || "否".equals(rsResourceGoodsDomain.getPartsnameWeightunit())){
                      rsResourceGoodsDomain.setGoodsTopnum(new BigDecimal(0));
                  }else if ("是".equals(rsResourceGoodsDomain.getPartsnameWeightunit())){
                      rsResourceGoodsDomain.setGoodsTopnum(new BigDecimal(1));
                  }

                  // 规格 入库数据
                  List<RsSpecValueDomain> rsSpecValueDomainList = new ArrayList<>();

              rsResourceGoodsDomain.setRsSpecValueDomainList(rsSpecValueDomainList);

              if(flag){
                  inserResourceGoodsList.add(rsResourceGoodsDomain);
              }
          }

       }
       HtmlJsonReBean htmlJsonReBean = new HtmlJsonReBean();
       if(rsResourceGoodsDomains.size() == inserResourceGoodsList.size()){
              for(RsResourceGoodsDomain rsResourceGoodsDomain:inserResourceGoodsList){
               //  商品 赋值
                  RsSkuDomain rsSkuDomain=new RsSkuDomain();
                  rsSkuDomain.setClasstreeName(rsResourceGoodsDomain.getClasstreeName());  //分类名称
                  rsSkuDomain.setPartsnameNumunit(rsResourceGoodsDomain.getPartsnameNumunit());   //数量单位
                  rsSkuDomain.setGoodsName(rsResourceGoodsDomain.getGoodsName());
                  rsSkuDomain.setGoodsMinnum(rsResourceGoodsDomain.getGoodsMinnum());
                  rsSkuDomain.setGoodsTopnum(rsResourceGoodsDomain.getGoodsTopnum());
                  rsSkuDomain.setPricesetNprice(rsResourceGoodsDomain.getPricesetNprice());   //零售价格
                  rsSkuDomain.setPartsnameWeightunit(rsResourceGoodsDomain.getPartsnameWeightunit());  //是否称重
                  rsSkuDomain.setDataPic(rsResourceGoodsDomain.getDataPicpath()); //商品照片
                  rsSkuDomain.setFreightTemCode(rsResourceGoodsDomain.getFreightTemCode());//运费模板编码
                  rsSkuDomain.setSkuRemark(rsResourceGoodsDomain.getGoodsRemark());      //sku备注
                  rsSkuDomain.setGoodsNum(new BigDecimal(10));
                  rsSkuDomain.setSkuName(rsResourceGoodsDomain.getGoodsWebremark());    //商品网页名称
                  rsSkuDomain.setTenantCode(tenantCode);
                  rsSkuDomain.setMemberName(rsResourceGoodsDomain.getMemberName());
                  rsSkuDomain.setMemberCode(rsResourceGoodsDomain.getMemberCode());
                  rsSkuDomain.setClasstreeShopname(rsResourceGoodsDomain.getClasstreeShopname());
                 //  商品 添加进sku数组
                  List<RsSkuDomain> rsSkuDomainList=new ArrayList<>();
                  rsSkuDomainList.add(rsSkuDomain);
                  rsResourceGoodsDomain.setRsSkuDomainList(rsSkuDomainList);
               }
              logger.error("inserResourceGoodsList=============", JsonUtil.buildNonDefaultBinder().toJson(inserResourceGoodsList));

              htmlJsonReBean= rsResourceGoodsService.sendSaveResourceGoodsBatch(inserResourceGoodsList);

        }else{
             return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, error.toString());
        }

       return htmlJsonReBean;
   }
}
