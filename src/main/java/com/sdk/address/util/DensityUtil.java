package com.sdk.address.util;

import android.text.TextUtils;

/**
 * Colour strings from the POI service come as "#RRGGBB", "RRGGBB" or empty.
 */
public final class DensityUtil {

    private static final String DEFAULT_COLOR = "#00000000";

    private DensityUtil() {
    }

    /**
     * Gives a string that Color.parseColor reads: a missing '#' is added, an empty value is
     * transparent.
     */
    public static String formatColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return DEFAULT_COLOR;
        }
        String trimmed = color.trim();
        return trimmed.startsWith("#") ? trimmed : "#" + trimmed;
    }
}
