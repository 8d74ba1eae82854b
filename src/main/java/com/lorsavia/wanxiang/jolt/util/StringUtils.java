/*
 * Null-safe string checks: isEmpty is true for null or any object equal to the empty string, and
 * isBlank also accepts text that is only whitespace.
 */
package com.lorsavia.wanxiang.jolt.util;

public class StringUtils {

    public static boolean isEmpty(Object str) {
        return str == null || "".equals(str);
    }

    public static boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }
}
