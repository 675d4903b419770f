/*
 * Sends one order-total update. The caller's map travels under the key map, and the inherited
 * htmlIBaseService answers with an HtmlJsonReBean through sendMesReBean.
 */
package cn.com.qj.bff.service.da;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 订单统计服务
 */
@Repository
public class DaOrderTotalService extends SupperFacade {

    /**
     * 更新订单统计
     */
    public HtmlJsonReBean updateOrderTotalCyy(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("da.orderTotal.updateOrderTotalCyy");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendMesReBean(pmap);
    }
}
