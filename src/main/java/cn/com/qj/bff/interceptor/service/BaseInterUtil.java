package cn.com.qj.bff.interceptor.service;

import javax.servlet.http.HttpServletRequest;

/**
 * 请求上下文：按资质类型（买家端、商家端）取请求的渠道
 */
public class BaseInterUtil {

    /** 买家端 */
    public static final String QUA_BUY = "buy";

    /** 商家端 */
    public static final String QUA_BUS = "bus";

    /**
     * 请求的渠道：请求参数channelCode
     */
    public static String getChannelCodeByType(HttpServletRequest request, String quaType) {
        return null == request ? null : request.getParameter("channelCode");
    }
}
