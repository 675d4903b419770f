/*
 * Sends one UlLevelClearDomain to a single remote operation and returns the HtmlJsonReBean given
 * by sendMesReBean.
 */
package cn.com.qj.bff.service.ul;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.ul.UlLevelClearDomain;

import org.springframework.stereotype.Repository;

/**
 * 分享任务服务
 */
@Repository
public class UlLevelClearService extends SupperFacade {

    /**
     * 完成分享任务
     */
    public HtmlJsonReBean sendLevelClearCompleted(UlLevelClearDomain ulLevelClearDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("ul.levelClear.sendLevelClearCompleted");
        // The whole domain object goes under the key ulLevelClearDomain; no field of it is read or
        // checked here.
        pmap.putParamToJson("ulLevelClearDomain", ulLevelClearDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }
}
