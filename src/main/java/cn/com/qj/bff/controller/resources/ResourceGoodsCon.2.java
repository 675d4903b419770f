package cn.com.qj.bff.controller.resources;

import cn.com.qj.bff.common.bean.DisChannel;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.dis.DisChannelReDomain;
import cn.com.qj.bff.domain.dis.DisDgoodsReDomain;
import cn.com.qj.bff.domain.dis.DisDgoodsScopelistReDomain;
import cn.com.qj.bff.domain.rs.RsPntreeReDomain;
import cn.com.qj.bff.domain.rs.RsResourceGoodsDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.service.dis.DisChannelService;
import cn.com.qj.bff.service.dis.DisDgoodsService;
import cn.com.qj.bff.service.rs.RsPntreeService;
import cn.com.qj.bff.service.rs.RsResourceGoodsService;
import cn.com.qj.bff.service.rs.RsSkuService;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.talvibex.laser.service.suppercore.cache.dis.SupDisUtil;
import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;
import com.talvibex.laser.service.tool.util.BeanUtils;
import com.talvibex.laser.service.tool.util.JsonUtil;
import com.talvibex.laser.service.tool.util.ListUtil;
import com.talvibex.laser.service.tool.util.StringUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping(value = "/web/rs/resourceGoods", name = "商品")
public class ResourceGoodsCon extends SpringmvcController {
    private static String CODE = "rs.resourceGoods.con";
    
    private static String TYPE_PLAT = "plat";
    
    private static String TYPE_BUS = "bus";
    
    private static String TYPE_USER = "user";
    
    @Autowired
    private DisChannelService disChannelService;
    
    @Autowired
    private RsResourceGoodsService rsResourceGoodsService;
    
    @Autowired
    private UserService userService;
    
    @Autowired
    private RsSkuService rsSkuService;
    
    @Autowired
    private RsPntreeService rsPntreeService;
    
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
    
    @Autowired
    private DisDgoodsService disDgoodsService;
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
}
