/* Stand-in for the maker's laser library (com.talvibex.laser.service.tool.util.MapUtil), which can't be had: only the members this program calls. */
package com.talvibex.laser.service.tool.util;

import java.util.Map;

public class MapUtil {

    private MapUtil() {
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isNotEmpty(Map<?, ?> map) {
        return !isEmpty(map);
    }
}
