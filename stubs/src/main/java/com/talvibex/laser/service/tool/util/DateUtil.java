/* Stand-in for the maker's laser library (com.talvibex.laser.service.tool.util.DateUtil), which can't be had: only the members this program calls. */
package com.talvibex.laser.service.tool.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    private DateUtil() {
    }

    /** The date {@code days} days after {@code date} (before it when negative), formatted with {@code pattern}. */
    public static String getAfterDate(Date date, int days, String pattern) {
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return getDateString(calendar.getTime(), pattern);
    }

    /** The date formatted with {@code pattern}; null for a null date. */
    public static String getDateString(Date date, String pattern) {
        return date == null ? null : new SimpleDateFormat(pattern).format(date);
    }

    /** The date as "yyyy-MM-dd HH:mm:ss". */
    public static String parseDateTime(Date date) {
        return getDateString(date, "yyyy-MM-dd HH:mm:ss");
    }

    /** The date formatted with {@code pattern}. */
    public static String dateToDate(Date date, String pattern) {
        return getDateString(date, pattern);
    }
}
