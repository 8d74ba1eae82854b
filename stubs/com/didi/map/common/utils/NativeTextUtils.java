package com.didi.map.common.utils;

/** Small working replacement for the map kit's native text helper. */
public final class NativeTextUtils {
    private NativeTextUtils() {
    }

    /** A native character buffer as a string, up to its first 0; "" for none. */
    public static String toJavaString(char[] chars) {
        if (chars == null) {
            return "";
        }
        int end = 0;
        while (end < chars.length && chars[end] != 0) {
            end++;
        }
        return new String(chars, 0, end);
    }

    /** The text trimmed; "" for none. */
    public static String normalize(String s) {
        return StringUtil.normalize(s);
    }
}
