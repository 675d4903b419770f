/*
 * Static helpers that read HTTP request parameters and return null when the request itself is
 * null.
 */
package cn.com.qj.bff.interceptor.service;

import java.util.Map;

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

    /**
     * 以请求的值填入map：每个值为要取的请求参数名，没有时为null
     */
    public static void setMapRequest(Map<String, Object> map, HttpServletRequest request) {
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            // Overwrites values in place and leaves keys unchanged, so {"c": "channelCode"}
            // becomes {"c": the value of channelCode}. A null entry value is looked up as the
            // parameter name "null", and an unmodifiable map throws UnsupportedOperationException.
            entry.setValue(null == request ? null : request.getParameter(String.valueOf(entry.getValue())));
        }
    }
}
