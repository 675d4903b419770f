/*
 * Stand-in for the maker's laser library (com.talvibex.laser.service.esb.core.cache.dis.DisUtil), which can't be had:
 * only the members this program calls. Reads the same in-process cache as SupDisUtil.
 */
package com.talvibex.laser.service.esb.core.cache.dis;

import com.talvibex.laser.service.suppercore.cache.dis.SupDisUtil;

public class DisUtil {

    private DisUtil() {
    }

    /** The JSON value of a field of a map read as {@code cls}; null when absent. */
    public static Object getMapJson(String mapKey, String field, Class<?> cls) {
        return SupDisUtil.getMapJson(mapKey, field, cls);
    }

    /** The value of a field of a map; null when absent. */
    public static String getRemotMap(String mapKey, String field) {
        return SupDisUtil.getRemotMap(mapKey, field);
    }
}
