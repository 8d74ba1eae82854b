package com.lorsavia.dss.util;

/**
 * Treats null, or an object equal to the empty String, as empty; any other CharSequence is never
 * empty here.
 */
public class ObjectUtils {

    public static boolean isEmpty(final Object obj) {
        return (obj == null) || "".equals(obj);
    }
}
