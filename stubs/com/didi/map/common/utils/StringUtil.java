package com.didi.map.common.utils;

/** Small working replacement for the map kit's string helper: road names as shown. */
public final class StringUtil {
    private StringUtil() {
    }

    /** The text trimmed; "" for none. */
    public static String normalize(String s) {
        return s == null ? "" : s.trim();
    }
}
