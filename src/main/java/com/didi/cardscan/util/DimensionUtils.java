/*
 * Converts dp to pixels and reads the status bar height, falling back to 25 dp when the platform
 * dimension is missing.
 */
package com.didi.cardscan.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class DimensionUtils {

    /**
     * Cached after the first positive read and shared by all later calls, whatever context they
     * pass.
     */
    private static float density = 0.0f;

    public static int getStatusBarHeight(final Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            try {
                return resources.getDimensionPixelSize(resourceId);
            } catch (Resources.NotFoundException e) {
                return dp2px(context, 25);
            }
        }
        return dp2px(context, 25);
    }

    public static float getDensity(Context context) {
        if (density <= 0) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            density = metrics.density;
        }
        return density;
    }

    public static int dp2px(Context context, float dp) {
        // Rounds to nearest: 25 dp at density 2.75 gives 68.75 + 0.5 = 69.25, cast to 69.
        return (int) (dp * getDensity(context) + 0.5);
    }
}
