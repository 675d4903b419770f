/* Stand-in for the maker's laser library (com.talvibex.laser.service.tool.codec.Base64), which can't be had: only the members this program calls. */
package com.talvibex.laser.service.tool.codec;

public class Base64 {

    private Base64() {
    }

    /** The standard Base64 encoding of the bytes. */
    public static byte[] encodeBase64(byte[] data) {
        return data == null ? null : java.util.Base64.getEncoder().encode(data);
    }

    /** The standard Base64 encoding of the bytes, as text. */
    public static String encodeBase64String(byte[] data) {
        return data == null ? null : java.util.Base64.getEncoder().encodeToString(data);
    }
}
