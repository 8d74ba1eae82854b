package com.didi.sdk.map.common.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

/** Display helpers for the map pages: dp to px, density checks, marker layers, bitmap scaling. */
public final class MapDisplayUtil {
    private MapDisplayUtil() {
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Screens below hdpi are low density; their marker icons are not scaled down. */
    public static boolean isLowDensity(Context context) {
        return context != null && context.getResources().getDisplayMetrics().densityDpi < DisplayMetrics.DENSITY_HIGH;
    }

    /** The z-index of a marker layer: higher layers draw above lower ones. */
    public static int getZIndex(int layer) {
        return layer;
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
