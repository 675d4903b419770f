package cn.com.qj.bff.controller.resources;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.rs.RsResourceGoodsReDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.service.rs.RsResourceGoodsService;
import cn.com.qj.bff.springmvc.SpringmvcController;
import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;
import com.talvibex.laser.service.tool.util.StringUtils;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/web/rs/resourceGoods",name="商品")
public class ResourceGoodsCon extends SpringmvcController {
    private static String CODE = "rs.resourceGoods.con";

    @Autowired
    private RsResourceGoodsService rsResourceGoodsService;

    private static String TYPE_PLAT	="plat";
    private static String TYPE_BUS="bus";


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


}
