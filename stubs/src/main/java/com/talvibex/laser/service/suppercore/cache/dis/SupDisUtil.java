/*
 * Stand-in for the maker's laser library (com.talvibex.laser.service.suppercore.cache.dis.SupDisUtil), which can't be
 * had: only the members this program calls. The platform's distributed cache (Redis) is played by maps kept in this
 * process: plain keys with an optional expiry, and maps (map key -> field -> text). esb DisUtil reads the same store.
 */
package com.talvibex.laser.service.suppercore.cache.dis;

import com.talvibex.laser.service.tool.util.JsonUtil;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SupDisUtil {

    /** Plain keys: value and the time (epoch millis) it expires at, 0 for never. */
    private static final Map<String, Entry> VALUES = new ConcurrentHashMap<>();
    /** Maps: map key -> field -> value. The "Ver" (versioned) writes go to the same maps. */
    private static final Map<String, Map<String, String>> MAPS = new ConcurrentHashMap<>();

    private SupDisUtil() {
    }

    /** The value of a field of a map; null when absent. */
    public static String getMap(String mapKey, String field) {
        if (mapKey == null || field == null) {
            return null;
        }
        Map<String, String> map = MAPS.get(mapKey);
        return map == null ? null : map.get(field);
    }

    /** The JSON value of a field of a map read as {@code cls}; null when absent or not readable as one. */
    public static <T> T getMapJson(String mapKey, String field, Class<T> cls) {
        return JsonUtil.buildNormalBinder().getJsonToObject(getMap(mapKey, field), cls);
    }

    /** The JSON value of a field of a map read as a list of {@code cls}; null when absent or not a list. */
    public static <T> List<T> getMapListJson(String mapKey, String field, Class<T> cls) {
        return JsonUtil.buildNormalBinder().getJsonToList(getMap(mapKey, field), cls);
    }

    /** The value of a plain key; null when absent or expired. */
    public static String getRemot(String key) {
        if (key == null) {
            return null;
        }
        Entry entry = VALUES.get(key);
        if (entry == null) {
            return null;
        }
        if (entry.expiresAt != 0 && entry.expiresAt <= System.currentTimeMillis()) {
            VALUES.remove(key, entry);
            return null;
        }
        return entry.value;
    }

    /** The value of a field of a map. */
    public static String getRemotMap(String mapKey, String field) {
        return getMap(mapKey, field);
    }

    /** Sets a plain key that does not expire; a null value removes it. */
    public static void set(String key, String value) {
        put(key, value, 0);
    }

    /** Sets a plain key that expires after {@code expireMillis} milliseconds (none when not positive). */
    public static void set(String key, String value, int expireMillis) {
        put(key, value, expireMillis > 0 ? System.currentTimeMillis() + expireMillis : 0);
    }

    /** Sets a field of a map; a null value removes it. */
    public static void setMap(String mapKey, String field, String value) {
        if (mapKey == null || field == null) {
            return;
        }
        if (value == null) {
            delMapVer(mapKey, field);
            return;
        }
        MAPS.computeIfAbsent(mapKey, k -> new ConcurrentHashMap<>()).put(field, value);
    }

    /** Sets a field of a map (the versioned write, read back by {@link #getMap} and {@link #getMapJson}). */
    public static void setMapVer(String mapKey, String field, String value) {
        setMap(mapKey, field, value);
    }

    /** Removes fields of a map. */
    public static void delMapVer(String mapKey, String... fields) {
        Map<String, String> map = mapKey == null ? null : MAPS.get(mapKey);
        if (map == null || fields == null) {
            return;
        }
        for (String field : fields) {
            if (field != null) {
                map.remove(field);
            }
        }
    }

    private static void put(String key, String value, long expiresAt) {
        if (key == null) {
            return;
        }
        if (value == null) {
            VALUES.remove(key);
        } else {
            VALUES.put(key, new Entry(value, expiresAt));
        }
    }

    private static final class Entry {
        private final String value;
        private final long expiresAt;

        private Entry(String value, long expiresAt) {
            this.value = value;
            this.expiresAt = expiresAt;
        }
    }
}
