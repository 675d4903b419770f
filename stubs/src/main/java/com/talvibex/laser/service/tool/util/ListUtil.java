/* Stand-in for the maker's laser library (com.talvibex.laser.service.tool.util.ListUtil), which can't be had: only the members this program calls. */
package com.talvibex.laser.service.tool.util;

import java.util.Collection;

public class ListUtil {

    private ListUtil() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }
}
