package com.didi.safety.onesdk.effects;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

/**
 * The colours that a guide answer gives a page ("#RRGGBB" texts), as colours and button
 * backgrounds; an empty or unreadable text gives the default.
 */
public final class ColorUtils {
    private static final int DEFAULT_THEME = 0xFFFF7E33;
    private static final float CORNER_DP = 24f;

    private ColorUtils() {
    }

    public static int parseColor(String color, int defaultColor) {
        if (TextUtils.isEmpty(color)) {
            return defaultColor;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return defaultColor;
        }
    }

    /** Text that reads on the given background: black on a light one, white on a dark one. */
    public static int textColor(String background) {
        int color = parseColor(background, DEFAULT_THEME);
        double luminance = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color);
        return luminance > 186 ? Color.BLACK : Color.WHITE;
    }

    public static GradientDrawable createBackground(String color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(parseColor(color, DEFAULT_THEME));
        drawable.setCornerRadius(CORNER_DP);
        return drawable;
    }

    public static GradientDrawable createGradient(String startColor, String endColor) {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{parseColor(startColor, DEFAULT_THEME), parseColor(endColor, DEFAULT_THEME)});
        drawable.setCornerRadius(CORNER_DP);
        return drawable;
    }
}
