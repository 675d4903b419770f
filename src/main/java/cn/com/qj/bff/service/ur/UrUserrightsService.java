package cn.com.qj.bff.service.ur;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.rs.RsSkuDomain;
import cn.com.qj.bff.domain.ur.UrOrderUserDomain;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 用户权益服务
 */
@Repository
public class UrUserrightsService extends SupperFacade {

    /**
     * 下单时提交使用的权益
     */
    public HtmlJsonReBean commitOrder(UrOrderUserDomain urOrderUserDomain, List<RsSkuDomain> rsSkuList) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("ur.userrights.commitOrder");
        pmap.putParamToJson("urOrderUserDomain", urOrderUserDomain);
        pmap.putParamToJson("rsSkuList", rsSkuList);
        return htmlIBaseService.sendMesReBean(pmap);
    }
}
