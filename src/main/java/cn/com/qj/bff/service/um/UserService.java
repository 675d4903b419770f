package cn.com.qj.bff.service.um;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.um.UmUserReDomainBean;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 用户服务
 */
@Repository
public class UserService extends SupperFacade {

    /**
     * 按代码查询用户信息
     */
    public UmUserinfoReDomainBean getUserinfoByCode(String userinfoCode, String tenantCode) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.user.getUserinfoByCode");
        pmap.putParam("userinfoCode", userinfoCode);
        pmap.putParam("tenantCode", tenantCode);
        return htmlIBaseService.senReObject(pmap, UmUserinfoReDomainBean.class);
    }

    /**
     * 分页查询用户信息
     */
    public SupQueryResult<UmUserinfoReDomainBean> queryUserinfoPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.user.queryUserinfoPage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, UmUserinfoReDomainBean.class);
    }

    /**
     * 按用户代码查询用户
     */
    public UmUserReDomainBean getUserByUserCode(String userCode, String tenantCode) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.user.getUserByUserCode");
        pmap.putParam("userCode", userCode);
        pmap.putParam("tenantCode", tenantCode);
        return htmlIBaseService.senReObject(pmap, UmUserReDomainBean.class);
    }

    /**
     * 校验支付密码，返回flag与message
     */
    public Map<String, Object> queryCheckPaywd(String userCode, String tenantCode, String paywd, String proappCode) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.user.queryCheckPaywd");
        pmap.putParam("userCode", userCode);
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("paywd", paywd);
        pmap.putParam("proappCode", proappCode);
        return htmlIBaseService.senReObject(pmap, Map.class);
    }

    /**
     * 按用户信息代码查询用户信息
     */
    public UmUserinfoReDomainBean getUserInfoByUserinfoCode(String userinfoCode, String tenantCode) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.user.getUserInfoByUserinfoCode");
        pmap.putParam("userinfoCode", userinfoCode);
        pmap.putParam("tenantCode", tenantCode);
        return htmlIBaseService.senReObject(pmap, UmUserinfoReDomainBean.class);
    }

    /**
     * 查询用户信息列表
     */
    public List<UmUserinfoReDomainBean> queryUserinfoList(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.user.queryUserinfoList");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.senReList(pmap, UmUserinfoReDomainBean.class);
    }
}
