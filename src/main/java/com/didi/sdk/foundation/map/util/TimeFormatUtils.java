package com.didi.sdk.foundation.map.util;

import java.util.Locale;

public final class TimeFormatUtils {
    private TimeFormatUtils() {
    }

    /** Seconds as mm:ss, or h:mm:ss from an hour on; below zero counts as zero. */
    public static String formatSeconds(long seconds) {
        long s = Math.max(0, seconds);
        long h = s / 3600;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, s % 3600 / 60, s % 60)
                : String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }
}
