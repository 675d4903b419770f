/* Stand-in for the maker's laser library (com.talvibex.laser.service.tool.util.DateUtils), which can't be had: only the members this program calls. */
package com.talvibex.laser.service.tool.util;

import java.util.Date;

public class DateUtils {

    private DateUtils() {
    }

    /**
     * 1 when {@code first} is later than {@code second}, 0 when they are the same instant, -1 when it is earlier.
     */
    public static int compareDate(Date first, Date second) {
        return Long.signum(first.getTime() - second.getTime());
    }
}
