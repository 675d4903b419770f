/*
 * Fills default paging values into a request parameter map and keeps any values the caller already
 * set.
 */
package cn.com.qj.bff.core.util;

import java.util.Map;

/**
 * 页面参数工具
 */
public class HtmlUtil {

    /**
     * 分页参数：page、rows未给时取第1页、每页10条
     */
    public static void makePage(Map<String, Object> param) {
        // A null map is left alone; no map is created for it.
        if (null == param) {
            return;
        }
        // putIfAbsent also treats a key mapped to null as absent, so a map holding page=null ends
        // up with page 1.
        param.putIfAbsent("page", 1);
        param.putIfAbsent("rows", 10);
    }
}
