package com.sdk.address.util;

import android.content.Context;
import android.util.DisplayMetrics;

/** Screen density checks for the address kit's images. */
public final class ScreenUtil {

    private ScreenUtil() {
    }

    /** An extra-extra-high density screen (480 dpi or more) takes the 3x images. */
    public static boolean isHighDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi >= DisplayMetrics.DENSITY_XXHIGH;
    }
}
