/* Stand-in for the maker's laser library (com.talvibex.laser.service.tool.util.DateUtils), which can't be had: only the members this program calls. */
package com.talvibex.laser.service.tool.util;

import java.util.Date;

public class DateUtils {

    private DateUtils() {
    }

    /**
     * 1 when {@code second} is later than {@code first}, 0 when they are the same instant, -1 when it is earlier
     * (the caller tests {@code compareDate(endTime, now) >= 0} for "the end time has passed").
     */
    public static int compareDate(Date first, Date second) {
        return Long.signum(second.getTime() - first.getTime());
    }
}
