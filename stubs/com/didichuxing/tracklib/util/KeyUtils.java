package com.didichuxing.tracklib.util;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the track kit, which no registry serves: store keys: the MD5 of the plain key, so any text makes a safe key.
 */
public class KeyUtils {

    public static String makeKey(String plain) {
        try {
            return MD5Util.md5(String.valueOf(plain).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            return String.valueOf(plain);
        }
    }

    public static String encodeKey(String plain) {
        return makeKey(plain);
    }
}
