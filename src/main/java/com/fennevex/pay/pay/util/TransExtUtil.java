package com.fennevex.pay.pay.util;

import java.util.Map;

/** Adds an extra to a page's result extras; no value adds nothing. */
public final class TransExtUtil {
    private TransExtUtil() {
    }

    public static void putExt(Map<String, String> ext, String key, String value) {
        if (ext != null && value != null) {
            ext.put(key, value);
        }
    }
}
