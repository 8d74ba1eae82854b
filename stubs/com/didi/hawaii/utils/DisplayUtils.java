package com.didi.hawaii.utils;

import android.content.Context;

/** Small working replacement for the map kit's display helper. */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
