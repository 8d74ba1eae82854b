package com.didi.hawaii.utils;

/** Small working replacement for the map kit's object helper. */
public final class ObjectUtil {
    private ObjectUtil() {
    }

    /** Equal, with two nulls equal. */
    public static boolean isEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
