/*
 * Base class for Spring MVC controllers that turns an HttpServletRequest into the values the
 * backend routes need. The tenant comes from the session's UserSession or a configured default. It
 * feeds every parameter map built by assemMapParam and every cache key used in lookups through
 * SupDisUtil. Request parameters, trimmed and with blank treated as absent, take priority over
 * session values for proapp and merchant codes. The session fills in buyer and member codes.
 * Subclasses call these helpers per request, and the class keeps no per-request state in fields.
 */
package cn.com.qj.bff.springmvc;

import cn.com.qj.bff.common.bean.DisChannel;
import cn.com.qj.bff.common.send.HtmlIBaseService;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.auth.UserInfo;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.log.SupperLogUtil;
import cn.com.qj.bff.springmvc.bean.CmsTginfo;
import cn.com.qj.bff.springmvc.bean.TmProappEnv;

import com.talvibex.laser.service.suppercore.cache.dis.SupDisUtil;
import com.talvibex.laser.service.tool.util.JsonUtil;
import com.talvibex.laser.service.tool.util.StringUtils;

import java.beans.PropertyEditorSupport;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.WebDataBinder;
import org.springframework.web.bind.annotation.InitBinder;

/**
 * 控制器基类：日志、服务网关、租户与登录用户、请求参数
 */
public class SpringmvcController {

    /**
     * Created per instance with the concrete subclass, so log lines name the actual controller.
     */
    protected SupperLogUtil logger = new SupperLogUtil(getClass());

    /**
     * Gateway to the backend routes; subclasses send their PostParamMap requests through it.
     */
    @Autowired
    protected HtmlIBaseService htmlIBaseService;

    /** 未登录时的租户（平台默认租户） */
    @Value("${tenantCode:00000000}")
    private String defaultTenantCode;

    /**
     * 表单中的日期参数：yyyy-MM-dd HH:mm:ss 或 yyyy-MM-dd
     */
    @InitBinder
    protected void initDateBinder(WebDataBinder binder) {
        // Registered for every binder of this controller, so any Date field or argument bound from
        // the request goes through this editor.
        binder.registerCustomEditor(Date.class, new PropertyEditorSupport() {
            @Override
            public void setAsText(String text) {
                // A blank value binds as null instead of failing.
                if (StringUtils.isBlank(text)) {
                    setValue(null);
                    return;
                }
                try {
                    // The pattern is chosen by trimmed length: a 10-character yyyy-MM-dd value
                    // uses the date pattern, and a 19-character yyyy-MM-dd HH:mm:ss value exceeds
                    // 10 and uses the date-time pattern.
                    setValue(new SimpleDateFormat(text.trim().length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").parse(text.trim()));
                } catch (ParseException e) {
                    // Rethrowing as IllegalArgumentException lets the binder treat a bad date as a
                    // conversion error.
                    throw new IllegalArgumentException(e.getMessage(), e);
                }
            }
        });
    }

    protected String getContext() {
        return null;
    }

    /**
     * 登录用户，未登录返回null
     */
    protected UserSession getUserSession(HttpServletRequest request) {
        // Passing false means no session is created just to check for a login.
        HttpSession session = request.getSession(false);
        if (null == session) {
            return null;
        }
        // The login is stored under the fully qualified UserSession class name, so whatever stores
        // it must use the same key.
        return (UserSession) session.getAttribute(UserSession.class.getName());
    }

    /**
     * 登录用户的基本信息，未登录返回null
     */
    protected UserInfo getUserInfo(HttpServletRequest request) {
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            return null;
        }
        // Only id, code and name are copied into a new UserInfo; other session fields do not
        // appear on it.
        UserInfo userInfo = new UserInfo();
        userInfo.setUserId(userSession.getUserId());
        userInfo.setUserCode(userSession.getUserCode());
        userInfo.setUserName(userSession.getUserName());
        return userInfo;
    }

    /**
     * 登录用户的租户，未登录或无租户时为设置的默认租户
     */
    protected String getTenantCode(HttpServletRequest request) {
        UserSession userSession = getUserSession(request);
        // A session whose tenant code is blank falls back to the default tenant just like a
        // request with no login.
        if (null != userSession && StringUtils.isNotBlank(userSession.getTenantCode())) {
            return userSession.getTenantCode();
        }
        return defaultTenantCode;
    }

    /**
     * 请求参数，page/rows转为Integer，并加上tenantCode
     */
    protected Map<String, Object> assemMapParam(HttpServletRequest request) {
        // Every value starts as the String from getQueryMapParams; only page and rows are
        // converted.
        Map<String, Object> param = getQueryMapParams(request);
        for (String name : new String[] { "page", "rows" }) {
            String value = request.getParameter(name);
            if (StringUtils.isNotBlank(value)) {
                // Trimming allows a value like " 20 " to become 20, but a non-numeric value throws
                // NumberFormatException.
                param.put(name, Integer.valueOf(value.trim()));
            }
        }
        // Put last, so it overwrites any tenantCode the client sent as a parameter.
        param.put("tenantCode", getTenantCode(request));
        return param;
    }

    /**
     * 请求参数，不转换类型
     */
    protected Map<String, Object> getQueryMapParams(HttpServletRequest request) {
        Map<String, Object> param = new HashMap<>();
        for (String name : request.getParameterMap().keySet()) {
            // getParameter returns the first value, so for a parameter sent several times only the
            // first one lands in the map.
            param.put(name, request.getParameter(name));
        }
        return param;
    }

    /**
     * 请求参数并加上买家代码memberBcode（登录用户）
     */
    protected Map<String, Object> assemMapBuyParam(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        UserSession userSession = getUserSession(request);
        if (null != userSession) {
            // Without a login the key memberBcode is not set here, so a memberBcode sent as a
            // request parameter stays in the map.
            param.put("memberBcode", userSession.getUserPcode());
        }
        return param;
    }

    /**
     * 请求参数并加上卖家代码memberCode（登录用户）
     */
    protected Map<String, Object> assemMapMemberParam(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        UserSession userSession = getUserSession(request);
        if (null != userSession) {
            // Same session field as the buyer variant, stored under memberCode instead of
            // memberBcode.
            param.put("memberCode", userSession.getUserPcode());
        }
        return param;
    }

    /**
     * 请求参数并加上买家代码memberBcode（登录用户）
     */
    protected Map<String, Object> getMemberBcodeQueryMapParams(HttpServletRequest request) {
        return assemMapBuyParam(request);
    }

    /**
     * 请求参数并加上会员代码memberCode（登录用户）
     */
    protected Map<String, Object> getMemberCodeQueryMapParams(HttpServletRequest request) {
        return assemMapMemberParam(request);
    }

    /**
     * 请求参数并加上会员代码memberCode（租户的平台会员）
     */
    protected Map<String, Object> getPlatMemberCodeQueryMapParams(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        // Overwrites any memberCode from the request with the tenant's platform member code from
        // the cache.
        param.put("memberCode", getTeananMemberCode(request));
        return param;
    }

    /**
     * 请求参数并加上当前渠道channelCode
     */
    protected Map<String, Object> getPageQueryMapParams(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        String channelCode = getNowChannel(request);
        // A blank channelCode parameter becomes null and is skipped, leaving the raw blank string
        // from the request in the map.
        if (null != channelCode) {
            param.put("channelCode", channelCode);
        }
        return param;
    }

    /**
     * 租户的平台会员代码，取自缓存
     */
    protected String getTeananMemberCode(HttpServletRequest request) {
        // Cache lookup keyed only by the resolved tenant, so users without a login read the
        // default tenant's entry.
        return SupDisUtil.getMap("tmtenant-user-code", getTenantCode(request));
    }

    /**
     * 登录用户有平台资质（userinfoQuality为plat）
     */
    protected boolean checkMemquaPlat(HttpServletRequest request) {
        UserSession userSession = getUserSession(request);
        return null != userSession && "plat".equals(userSession.getUserinfoQuality());
    }

    /**
     * 当前前端应用的渠道，取自缓存中的应用环境
     */
    protected String getProappChannel(HttpServletRequest request) {
        // Key is tenant, then proapp code, separated by a hyphen. getTginfoChannel uses the
        // reverse order, so the two key formats must not be swapped.
        TmProappEnv tmProappEnv = SupDisUtil.getMapJson("TmProappEnv-tenant-ProappCode", getTenantCode(request) + "-" + getProappCode(request), TmProappEnv.class);
        return null == tmProappEnv ? null : tmProappEnv.getChannelCode();
    }

    /**
     * 当前站点的渠道，取自缓存中的站点
     */
    protected String getTginfoChannel(HttpServletRequest request) {
        // Key order is site code first, then tenant.
        CmsTginfo cmsTginfo = SupDisUtil.getMapJson("cms_tginfo_cache", getTginfoCode(request) + "-" + getTenantCode(request), CmsTginfo.class);
        return null == cmsTginfo ? null : cmsTginfo.getChannelCode();
    }

    /**
     * 营销渠道：当前销售渠道
     */
    protected String getPmChannel(HttpServletRequest request) {
        return getNowChannel(request);
    }

    protected String createUUIDString() {
        // A random UUID's 36 characters less its 4 hyphens gives a 32-character hex string.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * 请求中的上下文参数，没有时为null
     */
    private String getRequestValue(HttpServletRequest request, String name) {
        String value = request.getParameter(name);
        // Both null and blank parameters become null and other values are trimmed, so callers only
        // need to test for null.
        return StringUtils.isBlank(value) ? null : value.trim();
    }

    /**
     * 前端应用代码：请求参数proappCode，否则为登录用户的应用
     */
    protected String getProappCode(HttpServletRequest request) {
        String proappCode = getRequestValue(request, "proappCode");
        UserSession userSession = getUserSession(request);
        // The request parameter wins; the session's proapp code is used only when the parameter is
        // absent or blank.
        if (null == proappCode && null != userSession) {
            proappCode = userSession.getProappCode();
        }
        return proappCode;
    }

    /**
     * 商户代码：请求参数merchantCode，否则为登录用户的代码
     */
    protected String getMerchantCode(HttpServletRequest request) {
        String merchantCode = getRequestValue(request, "merchantCode");
        UserSession userSession = getUserSession(request);
        // Falls back to the session's userPcode, the same field used for memberCode and
        // memberBcode.
        if (null == merchantCode && null != userSession) {
            merchantCode = userSession.getUserPcode();
        }
        return merchantCode;
    }

    /**
     * 站点代码
     */
    protected String getTginfoCode(HttpServletRequest request) {
        return getRequestValue(request, "tginfoCode");
    }

    /**
     * 客户端环境：app、wechat、wechatmini等
     */
    protected String getOauthEnvCode(HttpServletRequest request) {
        return getRequestValue(request, "oauthEnvCode");
    }

    /**
     * 当前销售渠道
     */
    protected String getNowChannel(HttpServletRequest request) {
        return getRequestValue(request, "channelCode");
    }

    /**
     * 渠道名称，取自缓存中的渠道
     */
    protected String getChannelName(String channelCode, HttpServletRequest request) {
        if (StringUtils.isBlank(channelCode)) {
            return null;
        }
        // Key is channel code, a hyphen, then tenant.
        DisChannel disChannel = SupDisUtil.getMapJson("DisChannel-channelCode", channelCode + "-" + getTenantCode(request), DisChannel.class);
        return null == disChannel ? null : disChannel.getChannelName();
    }

    /**
     * 当前渠道："渠道代码,渠道名称"，没有渠道时为null
     */
    protected String getChannel(HttpServletRequest request) {
        String channelCode = getNowChannel(request);
        // When the cache has no name, the concatenation yields the channel code followed by
        // ",null".
        return null == channelCode ? null : channelCode + "," + getChannelName(channelCode, request);
    }

    /**
     * 未传分页参数时使用默认分页
     */
    protected void makeDefPage(Map<String, Object> map) {
        // Delegates to SupperFacade's static helper so controllers and facades share one paging
        // default.
        SupperFacade.makeDefPage(map);
    }

    /**
     * 当前店铺的会员代码
     */
    protected String getMemberCcode(HttpServletRequest request) {
        return getRequestValue(request, "memberCcode");
    }

    /**
     * 客户端IP
     */
    protected String getClientIp(HttpServletRequest request) {
        String forwarded = request.getHeader("X-Forwarded-For");
        if (StringUtils.isNotBlank(forwarded)) {
            // Only the first entry is taken: for "a, b" the result is "a".
            return forwarded.split(",")[0].trim();
        }
        return request.getRemoteAddr();
    }

    /**
     * 参数格式化：keyStr中逗号分隔的键依次对应values，值为空的不放入，非基本类型转为JSON
     */
    protected <P> Map<String, P> getQueryMapParam(String keyStr, Object... values) {
        Map<String, P> result = new HashMap<>();
        if (StringUtils.isBlank(keyStr)) {
            return result;
        }
        // Keys are not trimmed, so "a, b" produces the key " b" with a leading space.
        String[] keys = keyStr.split(",");
        // Stops at the shorter of keys and values: with keys "a,b,c" and values ("x", 5) the map
        // is {a=x, b=5} and c is ignored.
        for (int i = 0; i < keys.length && i < values.length; i++) {
            Object value = values[i];
            if (null == value) {
                continue;
            }
            boolean baseType = value instanceof String || value instanceof Number || value instanceof Boolean || value instanceof Character;
            // Strings, numbers, booleans and characters are stored as they are; anything else is
            // stored as its JSON text.
            result.put(keys[i], (P) (baseType ? value : JsonUtil.buildNormalBinder().toJson(value)));
        }
        return result;
    }
}
