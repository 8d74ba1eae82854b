package com.didichuxing.tracklib.util;

/**
 * Stand-in for the track kit, which no registry serves: store keys of cached attachments, the same keys that KeyUtils makes for reading them back.
 */
public class KeyUtil {

    public static String toStoreKey(String plain) {
        return KeyUtils.makeKey(plain);
    }
}
