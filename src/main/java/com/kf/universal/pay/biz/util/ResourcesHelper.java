/*
 * Static shortcuts that each read one value from the Resources of the given Context. Every call
 * needs a non-null Context and a resource id of the annotated kind. A missing id surfaces as the
 * Resources lookup exception, not as a default value.
 */
package com.kf.universal.pay.biz.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import androidx.annotation.ArrayRes;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntegerRes;
import androidx.annotation.StringRes;
import androidx.annotation.XmlRes;

public class ResourcesHelper {

    public static int getColor(Context context,@ColorRes int colorId) {
        return context.getResources().getColor(colorId);
    }

    public static ColorStateList getColorStateList(Context context,@ColorRes int colorId) {
        return context.getResources().getColorStateList(colorId);
    }

    public static String getString(Context context,@StringRes int stringId) {
        return context.getResources().getString(stringId);
    }

    /**
     * Fills the string's format placeholders with the two ints in order. For example, a
     * "%1$d/%2$d" string with 2 and 5 gives "2/5".
     */
    public static String getString(Context context,@StringRes int stringId, int parameter1, int parameter2) {
        return context.getResources().getString(stringId, parameter1, parameter2);
    }

    public static String getString(Context context,@StringRes int stringId, String parameter) {
        return context.getResources().getString(stringId, parameter);
    }

    public static String[] getStringArray2(Context context,@ArrayRes int arrayId) {
        return context.getResources().getStringArray(arrayId);
    }

    public static Drawable getDrawable2(Context context,@DrawableRes int drawableId) {
        return context.getResources().getDrawable(drawableId);
    }

    /**
     * Returns the dimension scaled to pixels as an unrounded float, so 10dp at density 1.5 gives
     * 15.0.
     */
    public static float getDimension(Context context,@DimenRes int dimensionId) {
        return context.getResources().getDimension(dimensionId);
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * Makes the same call as getDimensionPixelSize. Both round the scaled value to an int pixel
     * size, so 10dp at density 1.5 gives 15.
     */
    public static int getDimensionPixelSize2(Context context,@DimenRes int dimensionId) {
        return context.getResources().getDimensionPixelSize(dimensionId);
    }

    public static int getDimensionPixelSize(Context context,@DimenRes int dimensionId) {
        return context.getResources().getDimensionPixelSize(dimensionId);
    }

    public static int getInteger(Context context,@IntegerRes int id) {
        return context.getResources().getInteger(id);
    }

    /**
     * The returned parser keeps the compiled XML open, and the caller should close it after
     * reading.
     */
    public static XmlResourceParser getXml(Context context,@XmlRes int id) {
        return context.getResources().getXml(id);
    }

    public static Configuration getConfiguration(Context context) {
        return context.getResources().getConfiguration();
    }

    public static int[] getIntArray2(Context context,@ArrayRes int id) {
        return context.getResources().getIntArray(id);
    }
}
