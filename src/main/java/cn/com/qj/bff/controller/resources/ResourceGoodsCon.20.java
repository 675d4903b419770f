package cn.com.qj.bff.controller.resources;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.rs.RsClasstreeReDomain;
import cn.com.qj.bff.domain.rs.RsPntreeReDomain;
import cn.com.qj.bff.domain.rs.RsResourceGoodsDomain;
import cn.com.qj.bff.domain.rs.RsSkuDomain;
import cn.com.qj.bff.domain.rs.RsSpecValueDomain;
import cn.com.qj.bff.domain.wl.WlFreightExpReDomain;
import cn.com.qj.bff.service.rs.RsClasstreeService;
import cn.com.qj.bff.service.rs.RsPntreeService;
import cn.com.qj.bff.service.rs.RsResourceGoodsService;
import cn.com.qj.bff.service.wl.WlFreightTemService;
import cn.com.qj.bff.springmvc.SpringmvcController;
import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;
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
    private RsResourceGoodsService rsResourceGoodsService;

    @Autowired
    private RsPntreeService rsPntreeService;

    @Autowired
    private RsClasstreeService rsClasstreeService;

    @Autowired
    private WlFreightTemService wlFreightTemService;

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
