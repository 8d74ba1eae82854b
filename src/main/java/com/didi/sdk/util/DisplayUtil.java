/*
 * The common utility kit: screen measures.
 */
package com.didi.sdk.util;

import android.content.Context;

public final class DisplayUtil {
    private DisplayUtil() {
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * getDensity(context) + 0.5f);
    }
}
