/*
 * Wraps two channel calls. Both put the caller's map under the key map. The paged query returns
 * SupQueryResult rows of DisChannelReDomain, and the code lookup returns a raw String.
 */
package cn.com.qj.bff.service.dis;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.dis.DisChannelReDomain;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 渠道服务
 */
@Repository
public class DisChannelService extends SupperFacade {

    /**
     * 分页查询渠道
     */
    public SupQueryResult<DisChannelReDomain> queryChannelPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("dis.channel.queryChannelPage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, DisChannelReDomain.class);
    }

    /**
     * 查询渠道代码
     */
    public String queryChannelCode(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("dis.channel.queryChannelCode");
        pmap.putParamToJson("map", map);
        // sendMesReJson hands back the reply as a String rather than a mapped domain, so any
        // parsing falls to the caller.
        return htmlIBaseService.sendMesReJson(pmap);
    }
}
