/*
 * The common utility kit: text checks.
 */
package com.didi.sdk.util;

public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
