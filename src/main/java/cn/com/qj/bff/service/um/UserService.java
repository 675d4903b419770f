/*
 * Gathers the remote calls for users, user info records, qualification applications and blacklist
 * entries behind one Spring bean. Every method builds a fresh PostParamMap from a route string and
 * adds its arguments, either as plain parameters through putParam or as objects through
 * putParamToJson. It then passes the map to the inherited htmlIBaseService. The call used decides
 * the return shape: senReObject gives one object or map, sendReSupObject gives a page, senReList
 * gives a list, and sendMesReBean gives an HtmlJsonReBean. No field or state is kept between
 * calls, so the methods can be called in any order.
 */
package cn.com.qj.bff.service.um;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.ct.CtCustrelEmpReDomain;
import cn.com.qj.bff.domain.um.UmUserDomainBean;
import cn.com.qj.bff.domain.um.UmUserReDomainBean;
import cn.com.qj.bff.domain.um.UmUserinfoDataReDomin;
import cn.com.qj.bff.domain.um.UmUserinfoDomainBean;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.domain.um.UmUserinfoapplyDomain;
import cn.com.qj.bff.domain.um.UmUserinfoapplyQuaDomain;
import cn.com.qj.bff.domain.um.UmUserinfoapplyReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoblakDomain;
import cn.com.qj.bff.domain.um.UmUserinfoblakReDomain;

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
        // The argument order here is userinfoCode then tenantCode, the reverse of
        // getUserinfoapplyByCode. Callers must follow each signature rather than assume the tenant
        // comes first.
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
        // The filter map is sent as one object under the key map, and the page rows come back as
        // UmUserinfoReDomainBean.
        return htmlIBaseService.sendReSupObject(pmap, UmUserinfoReDomainBean.class);
    }

    /**
     * 按用户代码查询用户
     */
    public UmUserReDomainBean getUserByUserCode(String userCode, String tenantCode) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.user.getUserByUserCode");
        pmap.putParam("userCode", userCode);
        pmap.putParam("tenantCode", tenantCode);
        // Returns the user record type UmUserReDomainBean, not the user info type returned by
        // getUserinfoByCode.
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
        // senReObject with Map.class yields a raw Map, which Java accepts as Map<String, Object>
        // only through an unchecked conversion. The value types inside are whatever the reply
        // decoding produced, so callers should cast entries with care.
        return htmlIBaseService.senReObject(pmap, Map.class);
    }

    /**
     * 按用户信息代码查询用户信息
     */
    public UmUserinfoReDomainBean getUserInfoByUserinfoCode(String userinfoCode, String tenantCode) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.user.getUserInfoByUserinfoCode");
        pmap.putParam("userinfoCode", userinfoCode);
        pmap.putParam("tenantCode", tenantCode);
        // Only the route string differs from getUserinfoByCode; the keys, argument order and
        // return type are the same.
        return htmlIBaseService.senReObject(pmap, UmUserinfoReDomainBean.class);
    }

    /**
     * 查询用户信息列表
     */
    public List<UmUserinfoReDomainBean> queryUserinfoList(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.user.queryUserinfoList");
        pmap.putParamToJson("map", map);
        // senReList returns a plain List of UmUserinfoReDomainBean with no paging wrapper, unlike
        // queryUserinfoPage, which takes the same kind of map.
        return htmlIBaseService.senReList(pmap, UmUserinfoReDomainBean.class);
    }
    /**
     * 查询 UserPage
     */
    public SupQueryResult<UmUserReDomainBean> queryUserPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.user.queryUserPage");
        pmap.putParamToJson("map", map);
        // User records, not user info records, come back here, as pages of UmUserReDomainBean.
        return htmlIBaseService.sendReSupObject(pmap, UmUserReDomainBean.class);
    }

    /**
     * 发送 OpenUserinfoForSc
     */
    public HtmlJsonReBean sendOpenUserinfoForSc(UmUserDomainBean umUserDomainBean) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.user.sendOpenUserinfoForSc");
        // sendOpenUserinfoForSc and sendOpenUserinfo send the same UmUserDomainBean under the same
        // key, umUserDomainBean; only their route strings differ.
        pmap.putParamToJson("umUserDomainBean", umUserDomainBean);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 发送 OpenUserinfo
     */
    public HtmlJsonReBean sendOpenUserinfo(UmUserDomainBean umUserDomainBean) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.user.sendOpenUserinfo");
        pmap.putParamToJson("umUserDomainBean", umUserDomainBean);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 查询 Userinfo
     */
    public UmUserinfoReDomainBean getUserinfo(Integer userinfoId) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.user.getUserinfo");
        pmap.putParam("userinfoId", userinfoId);
        // Looks up by the numeric userinfoId, while the code-based lookups above also need a
        // tenantCode.
        return htmlIBaseService.senReObject(pmap, UmUserinfoReDomainBean.class);
    }

    /**
     * 修改 Userinfo
     */
    public HtmlJsonReBean updateUserinfo(UmUserinfoDomainBean umUserinfoDomainBean) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.user.updateUserinfo");
        // Takes a UmUserinfoDomainBean under the key umUserinfoDomainBean, the same key and type
        // that updateUserinfoBean uses further down. The two differ only by route.
        pmap.putParamToJson("umUserinfoDomainBean", umUserinfoDomainBean);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 删除 Userinfo
     */
    public HtmlJsonReBean deleteUserinfo(Integer userinfoId) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.user.deleteUserinfo");
        pmap.putParam("userinfoId", userinfoId);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 修改 UserinfoapplyParentCode
     */
    public HtmlJsonReBean updateUserinfoapplyParentCode(UmUserinfoapplyDomain umUserinfoapplyDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.user.updateUserinfoapplyParentCode");
        // Sends the whole application object even though the route names only the parent code;
        // this method picks out no field.
        pmap.putParamToJson("umUserinfoapplyDomain", umUserinfoapplyDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 查询 CustrelEmpPage
     */
    public SupQueryResult<CtCustrelEmpReDomain> queryCustrelEmpPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.user.queryCustrelEmpPage");
        pmap.putParamToJson("map", map);
        // Returns employee relation rows typed as CtCustrelEmpReDomain from the ct domain package,
        // although the route sits under um.user.
        return htmlIBaseService.sendReSupObject(pmap, CtCustrelEmpReDomain.class);
    }

    /**
     * 修改 UserinfoState
     */
    public HtmlJsonReBean updateUserinfoState(Integer userinfoId, Integer dataState, Integer oldDataState, Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.user.updateUserinfoState");
        pmap.putParam("userinfoId", userinfoId);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        // Besides the id and the new and old state, an extra map goes through putParamToJson under
        // the key map. Its content is up to the caller, and nothing here requires it to be
        // non-null.
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 查询 UserinfoapplyPage
     */
    public SupQueryResult<UmUserinfoapplyReDomain> queryUserinfoapplyPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.user.queryUserinfoapplyPage");
        pmap.putParamToJson("map", map);
        // Applications are paged with the same key map, and each row is a UmUserinfoapplyReDomain.
        return htmlIBaseService.sendReSupObject(pmap, UmUserinfoapplyReDomain.class);
    }

    /**
     * 查询 UserinfoapplyByCode
     */
    public UmUserinfoapplyReDomain getUserinfoapplyByCode(String tenantCode, String userinfoapplyCode) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.user.getUserinfoapplyByCode");
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("userinfoapplyCode", userinfoapplyCode);
        // Looks up one application by tenant and application code, in that argument order, and
        // returns it as a UmUserinfoapplyReDomain.
        return htmlIBaseService.senReObject(pmap, UmUserinfoapplyReDomain.class);
    }

    /**
     * 查询 UserinfoapplyQuaPage
     */
    public SupQueryResult<UmUserinfoapplyQuaDomain> queryUserinfoapplyQuaPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.user.queryUserinfoapplyQuaPage");
        pmap.putParamToJson("map", map);
        // The page element type is UmUserinfoapplyQuaDomain, a plain domain type rather than a Re
        // type, so the row fields follow that class.
        return htmlIBaseService.sendReSupObject(pmap, UmUserinfoapplyQuaDomain.class);
    }

    /**
     * 查询 Userinfoapply
     */
    public UmUserinfoapplyReDomain getUserinfoapply(Integer userinfoapplyId) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.user.getUserinfoapply");
        pmap.putParam("userinfoapplyId", userinfoapplyId);
        return htmlIBaseService.senReObject(pmap, UmUserinfoapplyReDomain.class);
    }

    /**
     * 修改 DUserinfoapply
     */
    public HtmlJsonReBean updateDUserinfoapply(UmUserinfoapplyReDomain userinfoapply) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.user.updateDUserinfoapply");
        // The argument is the Re type that getUserinfoapply returns, yet it is sent under the key
        // umUserinfoapplyDomain. The save and update methods use that same key for
        // UmUserinfoapplyDomain. A fetched object can therefore be passed straight back without
        // conversion.
        pmap.putParamToJson("umUserinfoapplyDomain", userinfoapply);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 查询 User
     */
    public UmUserReDomainBean getUser(Integer userId) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.user.getUser");
        pmap.putParam("userId", userId);
        return htmlIBaseService.senReObject(pmap, UmUserReDomainBean.class);
    }

    /**
     * 删除 User
     */
    public HtmlJsonReBean deleteUser(Integer userId) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.user.deleteUser");
        pmap.putParam("userId", userId);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 修改 UserState
     */
    public HtmlJsonReBean updateUserState(Integer userId, Integer dataState, Integer oldDataState) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.user.updateUserState");
        pmap.putParam("userId", userId);
        pmap.putParam("dataState", dataState);
        // Follows the same id, new state and old state pattern as updateUserinfoState, but without
        // the extra map parameter.
        pmap.putParam("oldDataState", oldDataState);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 保存 UmuserAll
     */
    public HtmlJsonReBean saveUmuserAll(UmUserDomainBean userserviceDomainBean) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.user.saveUmuserAll");
        // The key here is userserviceDomainBean, shared with updateUser and saveUser. It is not
        // umUserDomainBean, which sendOpenUserinfo and updateStateToReApprove use for the same
        // type.
        pmap.putParamToJson("userserviceDomainBean", userserviceDomainBean);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 修改 User
     */
    public HtmlJsonReBean updateUser(UmUserDomainBean userserviceDomainBean) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.user.updateUser");
        pmap.putParamToJson("userserviceDomainBean", userserviceDomainBean);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 查询 UmuserCheck
     */
    public Map<String, Object> queryUmuserCheck(String userName, String userPwsswd, String userPhone, String tenantCode, String checkType) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.user.queryUmuserCheck");
        pmap.putParam("userName", userName);
        pmap.putParam("userPwsswd", userPwsswd);
        pmap.putParam("userPhone", userPhone);
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("checkType", checkType);
        // All five strings, including the password and checkType, go in as plain parameters. The
        // reply is a raw Map, as in queryCheckPaywd.
        return htmlIBaseService.senReObject(pmap, Map.class);
    }

    /**
     * 修改 UserPwsswd
     */
    public HtmlJsonReBean updateUserPwsswd(Integer userId, String newPassword) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.user.updateUserPwsswd");
        pmap.putParam("userId", userId);
        // Only the id and the new password are sent; updateUserPaywd, by contrast, also sends the
        // old value.
        pmap.putParam("newPassword", newPassword);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 修改 UserPhoneByUserPhone
     */
    public Map<String, Object> updateUserPhoneByUserPhone(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.user.updateUserPhoneByUserPhone");
        pmap.putParamToJson("map", map);
        // Both input and output are maps: the input goes under the key map and the reply is
        // decoded as a raw Map.
        return htmlIBaseService.senReObject(pmap, Map.class);
    }

    /**
     * 修改 UserPaywd
     */
    public HtmlJsonReBean updateUserPaywd(String userCode, String tenantCode, String userPaywd, String oldUserPaywd) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.user.updateUserPaywd");
        pmap.putParam("userCode", userCode);
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("userPaywd", userPaywd);
        pmap.putParam("oldUserPaywd", oldUserPaywd);
        // Identifies the user by user code and tenant rather than by id, and sends both the new
        // and the old pay password values as plain parameters.
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 查询 UserByNameOrPhone
     */
    public UmUserReDomainBean getUserByNameOrPhone(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.user.getUserByNameOrPhone");
        pmap.putParamToJson("map", map);
        // The map carries the search fields as given, and one UmUserReDomainBean comes back.
        return htmlIBaseService.senReObject(pmap, UmUserReDomainBean.class);
    }

    /**
     * 保存 User
     */
    public HtmlJsonReBean saveUser(UmUserDomainBean userserviceDomainBean) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.user.saveUser");
        pmap.putParamToJson("userserviceDomainBean", userserviceDomainBean);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 签署 CA
     */
    public HtmlJsonReBean signCA(String userCode, String userPcode, String tenanrCode) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.user.signCA");
        pmap.putParam("userCode", userCode);
        pmap.putParam("userPcode", userPcode);
        // Each argument is sent under a key equal to its parameter name, so the third key is
        // tenanrCode, spelled exactly as here.
        pmap.putParam("tenanrCode", tenanrCode);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 修改 UserinfoBean
     */
    public HtmlJsonReBean updateUserinfoBean(UmUserinfoDomainBean umUserinfoDomainBean) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.user.updateUserinfoBean");
        pmap.putParamToJson("umUserinfoDomainBean", umUserinfoDomainBean);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 保存 Userinfoapply
     */
    public HtmlJsonReBean saveUserinfoapply(UmUserinfoapplyDomain umUserinfoapplyDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.user.saveUserinfoapply");
        // saveUserinfoapply, updateUserinfoapply and saveUserinfoapplyNotUpdateUserinfo share the
        // type and the key umUserinfoapplyDomain. Only the route string picks the operation.
        pmap.putParamToJson("umUserinfoapplyDomain", umUserinfoapplyDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 查询 UserByUserPhone
     */
    public UmUserReDomainBean getUserByUserPhone(String userinfoPhone, String tenantCode) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.user.getUserByUserPhone");
        pmap.putParam("userinfoPhone", userinfoPhone);
        pmap.putParam("tenantCode", tenantCode);
        // The phone goes under the key userinfoPhone, although the result is a user record,
        // UmUserReDomainBean.
        return htmlIBaseService.senReObject(pmap, UmUserReDomainBean.class);
    }

    /**
     * 修改 Userinfoapply
     */
    public HtmlJsonReBean updateUserinfoapply(UmUserinfoapplyDomain umUserinfoapplyDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.user.updateUserinfoapply");
        pmap.putParamToJson("umUserinfoapplyDomain", umUserinfoapplyDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 保存 UserinfoapplyNotUpdateUserinfo
     */
    public HtmlJsonReBean saveUserinfoapplyNotUpdateUserinfo(UmUserinfoapplyDomain umUserinfoapplyDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.user.saveUserinfoapplyNotUpdateUserinfo");
        pmap.putParamToJson("umUserinfoapplyDomain", umUserinfoapplyDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 修改 StateToReApprove
     */
    public HtmlJsonReBean updateStateToReApprove(UmUserDomainBean umUserDomainBean) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.user.updateStateToReApprove");
        // Sends a UmUserDomainBean under the key umUserDomainBean, the same key the two
        // sendOpenUserinfo methods use.
        pmap.putParamToJson("umUserDomainBean", umUserDomainBean);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 修改 ToJoinBlacklisCommon
     */
    public HtmlJsonReBean updateToJoinBlacklisCommon(List<UmUserinfoblakDomain> umUserinfoblakDomainList) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.user.updateToJoinBlacklisCommon");
        // The whole list goes as one parameter, so all blacklist entries travel in one request and
        // share one reply.
        pmap.putParamToJson("umUserinfoblakDomainList", umUserinfoblakDomainList);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 修改 ToRemoveBlacklist
     */
    public HtmlJsonReBean updateToRemoveBlacklist(String userinfoblakIdList) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.user.updateToRemoveBlacklist");
        // The ids arrive as one String, not a list, and are sent unchanged under the key
        // userinfoblakIdList; building that string is up to the caller.
        pmap.putParam("userinfoblakIdList", userinfoblakIdList);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 查询 UserinfoblakPage
     */
    public SupQueryResult<UmUserinfoblakReDomain> queryUserinfoblakPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.user.queryUserinfoblakPage");
        pmap.putParamToJson("map", map);
        // Blacklist rows are paged with the usual key map and typed as UmUserinfoblakReDomain.
        return htmlIBaseService.sendReSupObject(pmap, UmUserinfoblakReDomain.class);
    }

    /**
     * 查询 UserinfoSaveNewBigData
     */
    public List<UmUserinfoDataReDomin> queryUserinfoSaveNewBigData(Map<String, Object> params) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.user.queryUserinfoSaveNewBigData");
        pmap.putParamToJson("params", params);
        // The three big-data queries share the input key params and the element type
        // UmUserinfoDataReDomin. Only their routes differ, and each returns a plain list without
        // paging.
        return htmlIBaseService.senReList(pmap, UmUserinfoDataReDomin.class);
    }

    /**
     * 查询 UserinfoProvinceBigData
     */
    public List<UmUserinfoDataReDomin> queryUserinfoProvinceBigData(Map<String, Object> params) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.user.queryUserinfoProvinceBigData");
        pmap.putParamToJson("params", params);
        return htmlIBaseService.senReList(pmap, UmUserinfoDataReDomin.class);
    }

    /**
     * 查询 UserinfoLevelBigData
     */
    public List<UmUserinfoDataReDomin> queryUserinfoLevelBigData(Map<String, Object> params) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.user.queryUserinfoLevelBigData");
        pmap.putParamToJson("params", params);
        return htmlIBaseService.senReList(pmap, UmUserinfoDataReDomin.class);
    }

    /**
     * 修改 UserUcode
     */
    public HtmlJsonReBean updateUserUcode(String userCode, String userinfoCode, String tenantCode) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.user.updateUserUcode");
        pmap.putParam("userCode", userCode);
        pmap.putParam("userinfoCode", userinfoCode);
        pmap.putParam("tenantCode", tenantCode);
        // The user, user info and tenant codes are sent as three plain parameters, and the reply
        // is the HtmlJsonReBean from sendMesReBean.
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 修改资质申请的状态
     */
    public HtmlJsonReBean updateUserinfoapplyState(Integer userinfoapplyId, Integer dataState, Integer oldDataState, Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.user.updateUserinfoapplyState");
        pmap.putParam("userinfoapplyId", userinfoapplyId);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        // Has the same shape as updateUserinfoState, with an id, a new state, an old state and an
        // extra map. Here, though, the target is an application chosen by userinfoapplyId.
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendMesReBean(pmap);
    }
}
