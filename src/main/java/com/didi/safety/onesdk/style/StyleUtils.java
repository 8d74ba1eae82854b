package com.didi.safety.onesdk.style;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.didi.safety.onesdk.effects.ColorUtils;

/**
 * The detect pages' button and icon backgrounds from the guide answer's colours: the gradient
 * button, the outlined button and its text, filled and plain round icon backgrounds.
 */
public final class StyleUtils {
    private static final int DEFAULT_THEME = 0xFFFF7E33;
    private static final float CORNER_DP = 24f;

    private StyleUtils() {
    }

    public static Drawable createGradientDrawable(String startColor, String endColor) {
        return ColorUtils.createGradient(startColor, endColor);
    }

    /** A button outlined in the colour, with a transparent inside. */
    public static Drawable createStrokeDrawable(String color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setStroke(2, ColorUtils.parseColor(color, DEFAULT_THEME));
        drawable.setCornerRadius(CORNER_DP);
        return drawable;
    }

    /** The text of an outlined button: the outline's colour. */
    public static int getTextColor(String color) {
        return ColorUtils.parseColor(color, DEFAULT_THEME);
    }

    public static Drawable createFilledCircleDrawable(String color) {
        return createCircleDrawable(ColorUtils.parseColor(color, DEFAULT_THEME));
    }

    public static Drawable createCircleDrawable(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        return drawable;
    }
}
