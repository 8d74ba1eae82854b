/*
 * Gives a View rounded-corner clipping and builds Drawables by copying a GradientDrawable resource
 * and overriding its colors, corner radius, stroke and orientation. The three createDrawable
 * overloads follow one path: load the resource, and copy and mutate it only when it is a
 * GradientDrawable. They then apply each override whose value is set, and otherwise hand back the
 * loaded drawable unchanged. A color of 0 or a radius of 0 or less means keep the resource's
 * value.
 */
package com.didi.sdk.tools.utils.drawable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;

import com.didi.sdk.tools.utils.ScreenUtil;
import com.didi.sdk.tools.utils.TextUtil;

/**
 * 为 View 设置圆角裁剪，以及基于 GradientDrawable 资源构建新的 Drawable
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class DrawableHelper {

    // Target of applyRoundedOutline; it is dereferenced only on API 21 and above.
    private final View view;

    public DrawableHelper(View view) {
        this.view = view;
    }

    public static void applyRoundedOutline(View view, float round) {
        new DrawableHelper(view).applyRoundedOutline(round);
    }

    public void applyRoundedOutline(final float round) {
        // Outline clipping exists only from API 21; on older versions the call does nothing and
        // corners stay square.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setClipToOutline(true);
            view.setOutlineProvider(new RoundOutlineProvider(round));
        }
    }

    /**
     * 通过修改 GradientDrawable 的属性来构建Drawable
     *
     * @param context    上下文
     * @param drawableId 需要修改属性的Drawable Id
     * @param cornerSize 圆角大小
     * @param startColor 起始颜色
     * @param endColor   结束颜色
     * @return 新的 Drawable
     */
    public static Drawable createDrawable(Context context, int drawableId, int cornerSize, String startColor, String endColor) {
        if (context == null) {
            return null;
        }
        Drawable drawable = null;
        Resources resources = context.getResources();
        if (drawableId != 0) {
            try {
                // Any exception while loading or modifying is caught below; if it happens before
                // drawable is assigned, the method returns null.
                Drawable source = resources.getDrawable(drawableId);
                if (source instanceof GradientDrawable) {
                    // mutate() on the fresh copy keeps these changes from reaching other drawables
                    // that share the resource's constant state.
                    GradientDrawable gradientDrawable = (GradientDrawable) source.getConstantState()
                            .newDrawable().mutate();
                    // Both strings must parse to non-zero values or the resource's colors are
                    // kept; "#00000000" parses to 0 and so counts as absent. Each string is parsed
                    // twice, once to test and once to use.
                    if (parseColor(startColor) != 0 && parseColor(endColor) != 0) {
                        gradientDrawable.setColors(new int[]{parseColor(startColor), parseColor(endColor)});
                    }
                    if (cornerSize > 0) {
                        // cornerSize is taken as dp and converted to pixels before use.
                        gradientDrawable.setCornerRadius(ScreenUtil.dp2px((float) cornerSize));
                    }
                    return gradientDrawable;
                }
                // A resource that is not a GradientDrawable is returned as loaded, with no
                // overrides applied.
                drawable = source;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return drawable;
    }

    /**
     * 通过修改 GradientDrawable 的属性来构建Drawable
     *
     * @param context    上下文
     * @param drawableId 需要修改属性的Drawable Id
     * @param cornerSize 圆角大小
     * @param startColor 起始颜色
     * @param endColor   结束颜色
     * @return 新的 Drawable
     */
    public static Drawable createDrawable(Context context, int drawableId, int cornerSize, int startColor, int endColor) {
        if (context == null) {
            return null;
        }
        Drawable drawable = null;
        Resources resources = context.getResources();
        if (drawableId != 0) {
            try {
                Drawable source = resources.getDrawable(drawableId);
                if (source instanceof GradientDrawable) {
                    GradientDrawable gradientDrawable = (GradientDrawable) source.getConstantState()
                            .newDrawable().mutate();
                    // Zero in either color leaves the gradient colors unchanged, so fully
                    // transparent black cannot be set this way.
                    if (startColor != 0 && endColor != 0) {
                        gradientDrawable.setColors(new int[]{startColor, endColor});
                    }
                    if (cornerSize > 0) {
                        gradientDrawable.setCornerRadius(ScreenUtil.dp2px((float) cornerSize));
                    }
                    return gradientDrawable;
                }
                drawable = source;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return drawable;
    }

    /**
     * 通过修改 GradientDrawable 的属性来构建Drawable
     *
     * @param context    上下文
     * @param drawableId 需要修改属性的Drawable Id
     * @param builder    Drawable Config
     * @return 新的 Drawable
     */
    public static Drawable createDrawable(Context context, int drawableId, DrawableConfig builder) {
        if (context == null) {
            return null;
        }
        Drawable drawable = null;
        Resources resources = context.getResources();
        if (drawableId != 0) {
            try {
                Drawable source = resources.getDrawable(drawableId);
                if (source instanceof GradientDrawable) {
                    GradientDrawable gradientDrawable = (GradientDrawable) source.getConstantState()
                            .newDrawable().mutate();
                    // A null builder throws here inside the try; the exception is caught and the
                    // method yields null.
                    if (builder.getStartColor() != 0 && builder.getEndColor() != 0) {
                        gradientDrawable.setColors(new int[]{builder.getStartColor(), builder.getEndColor()});
                    }
                    if (builder.getCornerRadius() > 0) {
                        gradientDrawable.setCornerRadius(ScreenUtil.dp2px((float) builder.getCornerRadius()));
                    }
                    // The stroke is set only when width and color are both non-zero; the width is
                    // converted from dp.
                    if (builder.getStrokeWidth() != 0 && builder.getStrokeColor() != 0) {
                        gradientDrawable.setStroke(ScreenUtil.dp2px((float) builder.getStrokeWidth()), builder.getStrokeColor());
                    }
                    // A null orientation keeps the resource's own gradient direction.
                    if (builder.getOrientation() != null) {
                        gradientDrawable.setOrientation(builder.getOrientation());
                    }
                    return gradientDrawable;
                }
                drawable = source;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return drawable;
    }

    /**
     * 解析颜色字符串
     *
     * @param color 颜色字符串
     * @return 颜色值，为空或无法解析时返回 0
     */
    private static int parseColor(String color) {
        // Zero doubles as the "no color" result, so callers cannot tell an empty, unparsable or
        // transparent-black string apart.
        int colorIntValue = 0;
        if (!TextUtil.isEmpty((CharSequence) color)) {
            try {
                colorIntValue = Color.parseColor(color);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return colorIntValue;
    }
}
