/*
 * Small working replacement for the maker's common utility kit (not served by any registry): text checks.
 */
package com.didi.sdk.util;

public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
