/*
 * Adapts views laid out for a 1080 by 1800 design canvas to the running screen by multiplying
 * their sizes, paddings, margins and text sizes by ratios kept in static fields. Class loading
 * runs computeScale, loadDensity and loadRotation once, all through the context from
 * AppContextHolder, so that context must be ready before the first call into this class. The scale
 * methods read a view's current values and write back the product, so scaling the same view twice
 * applies the ratio twice. The tree walkers recurse through ViewGroup children, while the
 * remaining helpers write raw pixel values, convert between dp, sp and px, and read display data.
 */
package com.peltelin.driver.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.peltelin.driver.app.AppContextHolder;

/**
 * 功能：屏幕适配工具类。
 * 以 1080x1800 设计尺寸计算宽/高缩放比例，提供控件尺寸、内外边距、文字大小的缩放与设置、视图树递归缩放，
 * 以及屏幕像素、密度、状态栏高度、旋转方向等屏幕参数的获取。
 */
public final class ScreenScaleUtil {
    private static final String LOG_TAG = "hundredthirtysixresfa";

    private static final String STRICT_MODE_TAG = "strict_mode";

    /**
     * Added before truncating to int so dp and sp conversions round positive results to the
     * nearest pixel instead of always down.
     */
    private static final float roundingOffset = 0.5F;

    /**
     * Short and long sides of the design canvas; computeScale maps the short one onto whichever
     * screen side is shorter, so the ratios stay sensible in landscape too.
     */
    private static final int DESIGN_SHORT = 1080;
    private static final int DESIGN_LONG  = 1800;

    /**
     * Keeps 1.0 if the display metrics are unavailable when loadDensity runs.
     */
    private static float density       = 1.0f;
    /**
     * Cached by loadRotation; it does not follow later rotations unless loadRotation is called
     * again.
     */
    private static int   rotation;
    /**
     * Zero means not loaded yet; getStatusBarHeight fills it on its first successful lookup.
     */
    private static int   statusBarHeight;
    /**
     * Shared ratio used for text sizes and uniform scaling; computeScale sets it to either
     * widthScale or heightScale. All three ratios stay 0 if computeScale never sees a non-zero
     * screen size.
     */
    private static float scale;
    private static float widthScale;
    private static float heightScale;

    static {
        // Ratios are computed once from the metrics at class load; after a configuration change
        // they keep the old values until computeScale is called again.
        computeScale();
        loadDensity();
        loadRotation();
    }

    private ScreenScaleUtil() {}

    /** 缩放控件（宽按宽比例，高按统一比例） */
    public static boolean scaleView(View v) {
        // Width follows the width ratio but height follows the shared ratio; padding and margins
        // inside scaleViewXY still use the separate width and height ratios.
        return scaleViewXY(v, widthScale, scale);
    }

    /** 等比缩放子树（按统一比例） */
    public static boolean scaleTreeByScale(View v) {
        return scaleTreeRecursive(v, scale, scale);
    }

    /** 缩放控件：布局尺寸按给定比例，内外边距按默认宽/高比例 */
    public static boolean scaleViewXY(View v, float xScale, float yScale) {
        if (v == null) return false;
        scaleLayoutSize(v, xScale, yScale);
        scalePaddingDefault(v);
        scaleMarginDefault(v);
        if (v instanceof TextView) {
            scaleTextSize((TextView) v);
        }
        return true;
    }

    /** 缩放控件：布局尺寸、内外边距均按给定比例 */
    public static boolean scaleViewFull(View v, float xScale, float yScale) {
        if (v == null) return false;
        scaleLayoutSize(v, xScale, yScale);
        scalePadding(v, xScale, yScale);
        scaleMargin(v, xScale, yScale);
        if (v instanceof TextView) {
            scaleTextSize((TextView) v);
        }
        return true;
    }

    /** 缩放布局尺寸（MATCH_PARENT/WRAP_CONTENT 不缩放） */
    public static boolean scaleLayoutSize(View v, float xScale, float yScale) {
        if (v == null) return false;
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        // A view not yet attached to a layout has no params; this counts as success with nothing
        // changed.
        if (lp == null) return true;
        int w0 = lp.width;
        int h0 = lp.height;
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, which are flags rather than sizes. Example:
        // width 300 at ratio 0.6667 gives 200, truncated rather than rounded.
        if (lp.width != -1 && lp.width != -2) {
            int w = (int) (w0 * xScale);
            // A result of 0 or 1 is discarded and the old size kept, e.g. width 2 at ratio 0.6
            // gives 1 and stays 2; an explicit 0 size also stays 0.
            if (w > 1) lp.width = w;
        }
        if (lp.height != -1 && lp.height != -2) {
            int h = (int) (h0 * yScale);
            if (h > 1) lp.height = h;
        }
        // Reassigning the params makes the view request a new layout, even when neither size
        // changed.
        v.setLayoutParams(lp);
        return true;
    }

    /** 按默认宽/高比例缩放内边距 */
    public static boolean scalePaddingDefault(View v) {
        return scalePadding(v, widthScale, heightScale);
    }

    /** 缩放内边距 */
    public static boolean scalePadding(View v, float xScale, float yScale) {
        if (v == null) return false;
        // Each side is truncated separately, e.g. left padding 15 or 16 at ratio 0.6667 both
        // become 10.
        v.setPadding(
                (int) (v.getPaddingLeft()   * xScale),
                (int) (v.getPaddingTop()    * yScale),
                (int) (v.getPaddingRight()  * xScale),
                (int) (v.getPaddingBottom() * yScale));
        return true;
    }

    /** 按默认宽/高比例缩放外边距 */
    public static void scaleMarginDefault(View v) {
        scaleMargin(v, widthScale, heightScale);
    }

    /** 缩放外边距 */
    public static void scaleMargin(View v, float xScale, float yScale) {
        // Params that are not MarginLayoutParams throw ClassCastException, which is swallowed so
        // the margins are simply left unscaled.
        try {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            if (mlp == null) return;
            mlp.setMargins(
                    (int) (mlp.leftMargin   * xScale),
                    (int) (mlp.topMargin    * yScale),
                    (int) (mlp.rightMargin  * xScale),
                    (int) (mlp.bottomMargin * yScale));
            v.setLayoutParams(mlp);
        } catch (ClassCastException ignored) {
        }
    }

    /** 缩放文字（按统一比例） */
    public static boolean scaleTextSize(TextView tv) {
        if (tv == null) return false;
        // getTextSize already returns pixels, so the size is set back in COMPLEX_UNIT_PX to avoid
        // a second density conversion; e.g. 42 px at scale 0.6667 becomes 28 px.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getTextSize() * scale);
        return true;
    }

    /** 按宽比例缩放 */
    public static boolean scaleByWidth(View v) {
        // Both axes use the width ratio, so proportions are kept relative to screen width.
        return scaleViewXY(v, widthScale, widthScale);
    }

    /** 按宽高比例缩放 */
    public static boolean scaleByWidthHeight(View v) {
        return scaleViewXY(v, widthScale, heightScale);
    }

    /** 依次缩放各子节点的子树 */
    public static boolean scaleChildren(View v) {
        if (v == null) return false;
        // Leaves the node itself unscaled; only each child and its descendants are scaled, on both
        // axes by the shared ratio.
        if (!(v instanceof ViewGroup)) return true;
        ViewGroup vg = (ViewGroup) v;
        for (int i = 0, n = vg.getChildCount(); i < n; i++) {
            scaleTreeByScale(vg.getChildAt(i));
        }
        return true;
    }

    /** 缩放子树（按宽/高比例） */
    public static boolean scaleTree(View v) {
        return scaleTreeRecursive(v, widthScale, heightScale);
    }

    /** 等比缩放子树，按高比例。 */
    public static boolean scaleTreeByHeight(View v) {
        return scaleTreeRecursive(v, heightScale, heightScale);
    }

    /** 递归缩放子树；带 strict_mode 标签的节点改为整体按统一比例缩放 */
    private static boolean scaleTreeRecursive(View v, float xScale, float yScale) {
        if (v == null) return false;
        // A tagged node and everything below it switch to scaleTreeSimple with the shared ratio on
        // both axes, including padding and margins; tags deeper in that subtree are not checked
        // again.
        if (hasStrictModeTag(v)) {
            return scaleTreeSimple(v, scale, scale);
        }
        scaleViewXY(v, xScale, yScale);
        if (!(v instanceof ViewGroup)) return true;
        ViewGroup vg = (ViewGroup) v;
        for (int i = 0, n = vg.getChildCount(); i < n; i++) {
            // Children's return values are ignored; a null child simply returns false.
            scaleTreeRecursive(vg.getChildAt(i), xScale, yScale);
        }
        return true;
    }

    /**
     * Walks a subtree depth-first with scaleViewFull, applying the same ratios at every level
     * without looking at tags.
     */
    private static boolean scaleTreeSimple(View v, float xScale, float yScale) {
        if (v == null) return false;
        scaleViewFull(v, xScale, yScale);
        if (!(v instanceof ViewGroup)) return true;
        ViewGroup vg = (ViewGroup) v;
        for (int i = 0, n = vg.getChildCount(); i < n; i++) {
            scaleTreeSimple(vg.getChildAt(i), xScale, yScale);
        }
        return true;
    }

    private static boolean hasStrictModeTag(View v) {
        Object tag = v.getTag();
        if (tag == null) return false;
        // String.valueOf lets any tag object whose text form is strict_mode match, not only String
        // tags.
        return STRICT_MODE_TAG.equals(String.valueOf(tag));
    }

    /** 按尺寸资源设置宽度（乘以宽比例） */
    public static boolean setWidthRes(View v, int resId) {
        // getDimension returns the resource already converted to pixels for the current density,
        // so only the design ratio is applied here.
        float w = AppContextHolder.getContext()
                .getResources().getDimension(resId);
        ViewGroup.LayoutParams lp = null;
        // The view's own layout params are used. When they are null, the parent's params are
        // changed instead. This throws when there is no parent, or
        // when the parent is not a View.
        lp = v.getLayoutParams();
        if (lp == null) lp = ((View) v.getParent()).getLayoutParams();
        if (lp == null) return false;
        // Truncates, e.g. a 45 px dimension at width ratio 0.6667 becomes 30.
        lp.width = (int) (w * widthScale);
        v.setLayoutParams(lp);
        return true;
    }

    /** 按尺寸资源设置高度（乘以高比例） */
    public static boolean setHeightRes(View v, int resId) {
        if (v == null) return false;
        float h = AppContextHolder.getContext()
                .getResources().getDimension(resId);
        ViewGroup.LayoutParams lp = null;
        lp = v.getLayoutParams();
        if (lp == null) lp = ((View) v.getParent()).getLayoutParams();
        if (lp == null) return false;
        // Unlike scaleLayoutSize, no minimum is enforced, so a small dimension can become 0.
        lp.height = (int) (h * heightScale);
        v.setLayoutParams(lp);
        return true;
    }

    /** 按尺寸资源设置宽高 */
    public static boolean setSizeRes(View v, int resW, int resH) {
        float w = AppContextHolder.getContext()
                .getResources().getDimension(resW);
        float h = AppContextHolder.getContext()
                .getResources().getDimension(resH);
        ViewGroup.LayoutParams lp = null;
        lp = v.getLayoutParams();
        if (lp == null) lp = ((View) v.getParent()).getLayoutParams();
        if (lp == null) return false;
        lp.width  = (int) (w * widthScale);
        lp.height = (int) (h * widthScale); // width and height both use the width scale
        v.setLayoutParams(lp);
        return true;
    }

    /** 设置原始高度像素 */
    public static boolean setHeightPx(View v, int heightPx) {
        ViewGroup.LayoutParams lp = null;
        lp = v.getLayoutParams();
        if (lp == null) lp = ((View) v.getParent()).getLayoutParams();
        if (lp == null) return false;
        // The value is written unscaled, so -1 and -2 can be passed to mean MATCH_PARENT and
        // WRAP_CONTENT.
        lp.height = heightPx;
        v.setLayoutParams(lp);
        return true;
    }

    /** 设置宽度像素 */
    public static boolean setWidthPx(View v, int widthPx) {
        ViewGroup.LayoutParams lp = null;
        lp = v.getLayoutParams();
        if (lp == null) lp = ((View) v.getParent()).getLayoutParams();
        if (lp == null) return false;
        lp.width = widthPx;
        v.setLayoutParams(lp);
        return true;
    }

    /** 设置尺寸像素 */
    public static boolean setSizePx(View v, int widthPx, int heightPx) {
        ViewGroup.LayoutParams lp = null;
        lp = v.getLayoutParams();
        if (lp == null) lp = ((View) v.getParent()).getLayoutParams();
        if (lp == null) return false;
        lp.width  = widthPx;
        lp.height = heightPx;
        v.setLayoutParams(lp);
        return true;
    }

    /** 按尺寸资源设置文字大小（乘以宽比例） */
    public static boolean setTextSizeRes(TextView tv, int resId) {
        if (tv == null) return false;
        float sp = AppContextHolder.getContext()
                .getResources().getDimension(resId);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp * widthScale);
        return true;
    }

    /** 设置四边外边距 */
    public static boolean setMarginAll(View v, int l, int t, int r, int b) {
        try {
            // Returns false when there are no params or they lack margin fields; values are raw
            // pixels and are not scaled.
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            if (mlp == null) return false;
            mlp.leftMargin   = l;
            mlp.topMargin    = t;
            mlp.rightMargin  = r;
            mlp.bottomMargin = b;
            v.setLayoutParams(mlp);
            return true;
        } catch (ClassCastException e) {
            return false;
        }
    }

    /** 设置上边外边距 */
    public static boolean setTopMargin(View v, int value) {
        try {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            if (mlp == null) return false;
            mlp.topMargin = value;
            v.setLayoutParams(mlp);
            return true;
        } catch (ClassCastException e) {
            return false;
        }
    }

    /** 设置左边外边距 */
    public static boolean setLeftMargin(View v, int value) {
        try {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            if (mlp == null) return false;
            mlp.leftMargin = value;
            v.setLayoutParams(mlp);
            return true;
        } catch (ClassCastException e) {
            return false;
        }
    }

    /** 设置右边外边距 */
    public static boolean setRightMargin(View v, int value) {
        try {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            if (mlp == null) return false;
            mlp.rightMargin = value;
            v.setLayoutParams(mlp);
            return true;
        } catch (ClassCastException e) {
            return false;
        }
    }

    /** 设置下边外边距 */
    public static boolean setBottomMargin(View v, int value) {
        try {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            if (mlp == null) return false;
            mlp.bottomMargin = value;
            v.setLayoutParams(mlp);
            return true;
        } catch (ClassCastException e) {
            return false;
        }
    }

    /** 设置四边内边距 */
    public static boolean setPaddingAll(View v, int l, int t, int r, int b) {
        if (v == null) return false;
        v.setPadding(l, t, r, b);
        return true;
    }

    /** 设置上边内边距 */
    public static boolean setPaddingTop(View v, int value) {
        if (v == null) return false;
        // The other three sides are read back first so only the top padding changes; the left,
        // right and bottom setters below follow the same pattern.
        v.setPadding(v.getPaddingLeft(), value, v.getPaddingRight(), v.getPaddingBottom());
        return true;
    }

    /** 设置左边内边距 */
    public static boolean setPaddingLeft(View v, int value) {
        if (v == null) return false;
        v.setPadding(value, v.getPaddingTop(), v.getPaddingRight(), v.getPaddingBottom());
        return true;
    }

    /** 设置右边内边距 */
    public static boolean setPaddingRight(View v, int value) {
        if (v == null) return false;
        v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), value, v.getPaddingBottom());
        return true;
    }

    /** 设置下边内边距 */
    public static boolean setPaddingBottom(View v, int value) {
        if (v == null) return false;
        v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), value);
        return true;
    }

    /** 获取布局宽度 */
    public static int getLayoutWidth(View v) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp == null) return 0;
        // Returns -1 or -2 for MATCH_PARENT or WRAP_CONTENT, and 0 both for missing params and for
        // an explicit zero width, so callers cannot tell those two apart.
        return lp.width;
    }

    /** 获取布局高度 */
    public static int getLayoutHeight(View v) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp == null) return 0;
        return lp.height;
    }

    /** 获取按宽比例缩放后的尺寸资源 */
    public static float getScaledWidthDimen(int resId) {
        // Gives the same value as getScaledWidth, which goes through getDimensionScaled.
        return AppContextHolder.getContext()
                .getResources().getDimension(resId) * widthScale;
    }

    /** 获取按高比例缩放后的尺寸资源 */
    public static float getScaledHeightDimen(int resId) {
        return AppContextHolder.getContext()
                .getResources().getDimension(resId) * heightScale;
    }

    /** 获取屏幕宽度像素 */
    public static int getScreenWidth() {
        // Reflects the current orientation, so width and height swap after rotation.
        DisplayMetrics dm = AppContextHolder.getContext()
                .getResources().getDisplayMetrics();
        if (dm == null) return 0;
        return dm.widthPixels;
    }

    /** 获取屏幕高度像素 */
    public static int getScreenHeight() {
        DisplayMetrics dm = AppContextHolder.getContext()
                .getResources().getDisplayMetrics();
        if (dm == null) return 0;
        return dm.heightPixels;
    }

    /** 获取字体缩放密度 */
    public static float getScaledDensity() {
        // scaledDensity includes the user's font size setting, so it can differ from density.
        DisplayMetrics dm = AppContextHolder.getContext()
                .getResources().getDisplayMetrics();
        if (dm == null) return 1.0f;
        return dm.scaledDensity;
    }

    /** 获取屏幕尺寸字符串（宽*高） */
    public static String getScreenSize() {
        // For example a 1080 by 2340 portrait screen gives 1080*2340.
        return getScreenWidth() + "*" + getScreenHeight();
    }

    /** 获取尺寸资源值 */
    public static float getDimension(int resId) {
        return AppContextHolder.getContext()
                .getResources().getDimension(resId);
    }

    /** 获取按给定比例缩放后的尺寸资源 */
    public static float getDimensionScaled(int resId, float factor) {
        return getDimension(resId) * factor;
    }

    /** 获取缩放后像素 */
    public static int scalePixels(int px) {
        // Truncates: 100 px at scale 0.6667 gives 66.
        return (int) (px * scale);
    }

    /** 获取按高比例缩放的尺寸资源 */
    public static float getScaledHeight(int resId) {
        return getDimensionScaled(resId, heightScale);
    }

    /** 获取按宽比例缩放的尺寸资源 */
    public static float getScaledWidth(int resId) {
        return getDimensionScaled(resId, widthScale);
    }

    /** 加载密度 */
    public static void loadDensity() {
        DisplayMetrics dm = AppContextHolder.getContext()
                .getResources().getDisplayMetrics();
        if (dm == null) return;
        density = dm.density;
    }

    /** 计算缩放比例 */
    public static void computeScale() {
        int screenW = getScreenWidth();
        int screenH = getScreenHeight();
        // A zero size means the metrics are not usable; the ratios then keep their previous
        // values, which are 0 before any successful run.
        if (screenW == 0 || screenH == 0) {
            return;
        }
        // A square screen counts as portrait. In portrait the width is divided by 1080 and the
        // height by 1800, in landscape the other way round; e.g. 1200x1920 gives width ratio 1.111
        // and height ratio 1.067.
        boolean widthSmaller = screenW <= screenH;
        int designB = widthSmaller ? DESIGN_LONG : DESIGN_SHORT;
        int designA = widthSmaller ? DESIGN_SHORT : DESIGN_LONG;
        widthScale  = (float) screenW / designA;
        heightScale = (float) screenH / designB;
        // The height ratio is the default; the check below may replace it with the width ratio.
        scale       = heightScale;
        float ratioWH = (float) screenH / (float) screenW;
        // Switch the shared scale to the width ratio once the long/short ratio reaches about
        // 1800/1080 (5/3). Example: 1080x2340 gives height ratio 1.3 and width ratio 1.0, so scale
        // is 1.0. On shorter screens scale stays the height ratio. In landscape the width is the
        // long side, so it is the other way round: the width ratio while the long/short ratio stays
        // below 5/3 (height/width above 3/5), e.g. 2048x1536 gives width ratio 1.14 and height
        // ratio 1.42, so scale is 1.14.
        if (widthSmaller ? ratioWH >= 1.6666666f : ratioWH > 0.6f) {
            scale   = widthScale;
        }
    }

    /** 是否横屏 */
    public static boolean isLandscape() {
        Configuration cfg = AppContextHolder.getContext()
                .getResources().getConfiguration();
        // ORIENTATION_PORTRAIT and ORIENTATION_UNDEFINED both give false.
        return cfg.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** DP 转 PX */
    public static int dpToPx(float dp) {
        // Example: 3 dp at density 2.625 is 7.875, plus 0.5 is 8.375, giving 8 px.
        return (int) (dp * AppContextHolder.getContext()
                .getResources().getDisplayMetrics().density + roundingOffset);
    }

    /** PX 转 DP */
    public static int pxToDp(float px) {
        // Truncates without the rounding offset: 100 px at density 2.625 is 38.09, giving 38 dp.
        return (int) (px / AppContextHolder.getContext()
                .getResources().getDisplayMetrics().density);
    }

    /** SP 转 PX */
    public static int spToPx(float sp) {
        // scaledDensity includes the user's font scale, so the same value can give more pixels
        // here than through dpToPx.
        return (int) (sp * AppContextHolder.getContext()
                .getResources().getDisplayMetrics().scaledDensity + roundingOffset);
    }

    /** 判断触摸位置是否在控件内 */
    public static boolean isTouchInView(View v, MotionEvent ev) {
        if (v == null) return false;
        Rect rect = new Rect();
        // getHitRect reports bounds in the parent's coordinates, so the event's x and y must be in
        // that same space, e.g. an event received by the parent.
        v.getHitRect(rect);
        Rect touchRect = new Rect();
        touchRect.left = touchRect.right = (int) ev.getX();
        touchRect.bottom = touchRect.top = (int) ev.getY();
        // Rect.intersects compares strictly, so a point exactly on any edge counts as outside;
        // with a hit rect spanning 0 to 100, x 0 and x 100 return false while x 1 returns true.
        return rect.intersects(touchRect.left, touchRect.top,
                touchRect.right, touchRect.bottom);
    }

    /** 获取状态栏高度（dimen） */
    public static int getStatusBarHeight() {
        // Zero doubles as not loaded, so where the resource is missing the lookup repeats on every
        // call and returns 0.
        if (statusBarHeight != 0) {
            return statusBarHeight;
        }
        int resourceId = AppContextHolder.getContext()
                .getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = AppContextHolder.getContext()
                    .getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /** 获取按统一比例缩放的尺寸资源 */
    public static float getScaledDimension(int resId) {
        // Uses the shared ratio, matching how scaleTextSize scales text.
        return getDimensionScaled(resId, scale);
    }

    /** 获取窗口可见区域的顶部位置 */
    public static int getVisibleTop(Activity activity) {
        Rect rect = new Rect();
        // Fills rect with the window's visible area in screen coordinates; the activity must
        // already have a window and decor view.
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return rect.top;
    }

    /** 加载屏幕旋转方向 */
    public static void loadRotation() {
        WindowManager wm = (WindowManager) AppContextHolder.getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        // Stores one of the Surface.ROTATION_ constants, 0 to 3 for 0, 90, 180 and 270 degrees.
        rotation = wm.getDefaultDisplay().getRotation();
    }

    /** 获取屏幕旋转方向 */
    public static int getRotation() {
        // Returns the value cached by the last loadRotation, not the live rotation.
        return rotation;
    }

    /** 获取统一缩放比例 */
    public static float getScale() {
        // Either widthScale or heightScale, as chosen by the ratio check in computeScale.
        return scale;
    }
}
