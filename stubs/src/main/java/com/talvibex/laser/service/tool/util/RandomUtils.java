/* Stand-in for the maker's laser library (com.talvibex.laser.service.tool.util.RandomUtils), which can't be had: only the members this program calls. */
package com.talvibex.laser.service.tool.util;

import java.security.SecureRandom;

public class RandomUtils {

    private static final String DIGITS = "0123456789";
    private static final String LETTERS_AND_DIGITS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private RandomUtils() {
    }

    /** A random text of {@code length} characters: digits only for type 2 (e.g. SMS codes), letters and digits otherwise. */
    public static String generateRandom(int length, int type) {
        String chars = type == 2 ? DIGITS : LETTERS_AND_DIGITS;
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return sb.toString();
    }
}
