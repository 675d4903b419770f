/*
 * Sends a whole list of ShShsettlRateconDomain entries in one remote call and hands back the
 * HtmlJsonReBean reply as it comes.
 */
package cn.com.qj.bff.service.sh;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.sh.ShShsettlRateconDomain;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 分账比例服务
 */
@Repository
public class ShShsettlRateconService extends SupperFacade {

    /**
     * 批量保存分账比例
     */
    public HtmlJsonReBean saveShsettlRateconBatch(List<ShShsettlRateconDomain> shShsettlRateconDomainList) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("sh.shsettlRatecon.saveShsettlRateconBatch");
        // The list goes in as a single value through putParamToJson, so all entries travel in one
        // request rather than in one call per entry.
        pmap.putParamToJson("shShsettlRateconDomainList", shShsettlRateconDomainList);
        return htmlIBaseService.sendMesReBean(pmap);
    }
}
