package com.didi.hawaii.utils;

/** Stand-in for the map kit's navigation helper: the tag the navigation's logs carry. */
public final class HWNaviUtils {
    private static volatile String tag = "";

    private HWNaviUtils() {
    }

    public static void setTag(String newTag) {
        tag = newTag != null ? newTag : "";
    }

    public static String getTag() {
        return tag;
    }
}
