/*
 * Builds an ARGB colour int from a base colour, given as an int or a parseable colour string, and
 * a fractional alpha, keeping its red, green and blue.
 */
package com.didi.sdk.business.core.hotmap.util;

import android.graphics.Color;

public final class ColorUtil {

    private static final int MAX_ALPHA = 0xFF;


    private ColorUtil() {
    }

    public static int withAlpha(String color, float alpha) {
        return withAlpha(Color.parseColor(color), alpha);
    }

    public static int withAlpha(int baseColor, float alpha) {
        final int r = Color.red(baseColor);
        final int g = Color.green(baseColor);
        final int b = Color.blue(baseColor);
        // Alpha 0.5 gives (int) 127.5 = 127. Results outside 0..255 are clamped.
        int a = (int) (MAX_ALPHA * alpha);
        if (a < 0) {
            a = 0;
        } else if (a > MAX_ALPHA) {
            a = MAX_ALPHA;
        }
        return Color.argb(a, r, g, b);
    }

}
