package com.didichuxing.dfbasesdk.utils;

import android.content.res.Resources;

/**
 * The base kit's screen sizes: dp to pixels on the device's display.
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
