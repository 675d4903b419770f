/* Stand-in for the maker's laser library (com.talvibex.laser.service.tool.util.StringUtils), which can't be had: only the members this program calls. */
package com.talvibex.laser.service.tool.util;

public class StringUtils {

    private StringUtils() {
    }

    /** True when the value is null or its text is empty or only whitespace. */
    public static boolean isBlank(Object value) {
        return value == null || value.toString().trim().isEmpty();
    }

    public static boolean isNotBlank(Object value) {
        return !isBlank(value);
    }

    /** True when the value is null or its text is empty. */
    public static boolean isEmpty(Object value) {
        return value == null || value.toString().isEmpty();
    }

    /** True when any of the values is blank (or none is given). */
    public static boolean hasBlank(String... values) {
        if (values == null || values.length == 0) {
            return true;
        }
        for (String value : values) {
            if (isBlank(value)) {
                return true;
            }
        }
        return false;
    }

    /** Pads the text on the left with {@code fill} up to {@code length} characters; null is treated as empty. */
    public static String fillLeft(String text, char fill, int length) {
        StringBuilder sb = new StringBuilder(text == null ? "" : text);
        while (sb.length() < length) {
            sb.insert(0, fill);
        }
        return sb.toString();
    }

    /** True when the text is not empty and made of digits only. */
    public static boolean isNumeric(String text) {
        if (text == null || text.isEmpty()) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
