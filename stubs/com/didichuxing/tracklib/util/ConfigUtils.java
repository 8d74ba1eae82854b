package com.didichuxing.tracklib.util;

/**
 * Stand-in for the track kit, which no registry serves: the log switch of the track logger.
 */
public class ConfigUtils {

    public static boolean isLogEnabled() {
        return CommonUtils.isLogEnabled();
    }
}
