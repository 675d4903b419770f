/*
 * Base class for facades. Subclasses inherit a logger named after their own class, the injected
 * gateway and Excel services, and a helper that fills in default paging.
 */
package cn.com.qj.bff.common.send;

import cn.com.qj.bff.core.log.SupperLogUtil;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 服务门面的基类：通过服务网关调用平台接口
 */
public class SupperFacade {

    protected SupperLogUtil logger = new SupperLogUtil(getClass());

    @Autowired
    protected HtmlIBaseService htmlIBaseService;

    @Autowired
    protected ExcelService excelService;

    /**
     * 未传分页参数时使用默认分页
     */
    public static void makeDefPage(Map<String, Object> map) {
        if (null == map) {
            return;
        }
        // putIfAbsent also fills keys that are mapped to null. For example, {page=3} becomes
        // {page=3, rows=10}.
        map.putIfAbsent("page", 1);
        map.putIfAbsent("rows", 10);
    }
}
