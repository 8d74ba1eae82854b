/*
 * Scales views so that a layout made for a 1080 by 1800 reference screen fits the real device. A
 * static initializer computes width, height and font ratios from the system display metrics, and
 * the public methods apply those ratios to LayoutParams, padding, margins and text sizes. The tree
 * methods walk a ViewGroup depth first, scaling each view before its children; a subtree whose
 * root carries the strict_mode tag switches to full fontScale scaling. Other helpers set sizes and
 * margins from dimension resources, convert dp and sp to pixels, test whether a touch falls inside
 * a view, and store the display rotation once. Every scaling call multiplies the view's current
 * values, so scaling the same view twice compounds the effect.
 */
package com.didi.sdk.tools.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.peltelin.driver.util.SystemHookUtil;

/**
 * 按设计稿尺寸缩放View的布局、边距和字体
 */
public final class ViewScaleUtil {

    /**
     * Reference long side in pixels; together with BASE_SHORT_SIDE it forms the 1080 by 1800 frame
     * that initScale divides the real screen by, swapping the two sides in landscape.
     */
    private static final int BASE_LONG_SIDE = 1800;

    private static final String STRICT_MODE_TAG = "strict_mode";
    /**
     * Screen width divided by the reference width for the current orientation. Stays at the
     * default 0.0f if initScale saw a zero screen size.
     */
    private static float widthScale;
    /**
     * Screen height divided by the reference height, computed alongside widthScale in initScale.
     */
    private static float heightScale;
    /**
     * Set by initScale to either widthScale or heightScale, depending on the screen's aspect
     * ratio. Used for all text scaling and for every strict-mode subtree.
     */
    private static float fontScale;

    /**
     * -1 means the rotation has not been read yet; getRotation(Context) fills it in once.
     */
    private static int rotation = -1;

    /**
     * Copied from the system display metrics by initDensity, and left at 1.0f if those metrics are
     * missing.
     */
    private static float density = 1.0f;
    /**
     * Added before the int cast in dp2px and sp2px so that positive values round to the nearest
     * pixel instead of truncating.
     */
    private static final float roundingOffset = 0.5f;
    private static final String logTag = "hundredthirtysixmsdmajm";
    private static final int BASE_SHORT_SIDE = 1080;

    static {
        // The ratios are computed once when the class loads, from Resources.getSystem(). They are
        // not refreshed when the screen rotates unless initScale is called again.
        initScale();
        initDensity();
    }

    /**
     * Restrict the instantiation of Statically methods
     */
    private ViewScaleUtil() {
        // Restrict the instantiation of Statically methods
    }

    // 宽度按widthScale、高度按fontScale缩放单个View
    public static boolean scaleView(View v) {
        // Width follows the screen width while height follows fontScale; padding and margins still
        // use the default ratios inside scaleViewWith.
        return scaleViewWith(v, widthScale, fontScale);
    }

    // 按fontScale缩放整棵视图树
    public static boolean scaleTreeByFontScale(View v) {
        // Both axes use fontScale, so the view keeps the aspect ratio of the design.
        return scaleTree(v, fontScale, fontScale);
    }


    /**
     * 根据各自的宽高单独缩放
     * @param v
     * @param widthRatio width ratio
     * @param heightRatio height ratio
     * @return
     */
    public static boolean scaleViewWith(View v, float widthRatio, float heightRatio) {
        if(v == null) {
            return false;
        }

        // Only the layout size takes the ratios passed in. Padding and margins always use
        // widthScale and heightScale, and text uses fontScale.
        scaleLayoutWith(v, widthRatio, heightRatio);
        scalePaddingDefault(v);
        scaleMargins(v);
        // The text size is multiplied by fontScale on top of the view's current pixel size.
        if(v instanceof TextView)
            scaleTextSize((TextView) v);

        return true;
    }

    // 布局、padding和margin都按传入的比例缩放
    public static boolean scaleViewFully(View v, float widthRatio, float heightRatio) {
        if(v == null) {
            return false;
        }

        scaleLayoutWith(v, widthRatio, heightRatio);
        // Unlike scaleViewWith, padding and margins here also follow the given ratios;
        // scaleTreeDeep relies on this for strict-mode subtrees.
        scalePaddingWith(v, widthRatio, heightRatio);
        scaleMarginsWith(v, widthRatio, heightRatio);
        if(v instanceof TextView)
            scaleTextSize((TextView) v);

        return true;
    }

    /**
     * set the width and height of the view
     * @param v
     * @param widthRatio
     * @param heightRatio
     */
    public static boolean scaleLayoutWith(View v, float widthRatio, float heightRatio) {
        if(v == null) {
            return false;
        }

        ViewGroup.LayoutParams vl = v.getLayoutParams();
        if(vl != null) {
            int origWidth = vl.width;
            int origHeight = vl.height;

            // MATCH_PARENT and WRAP_CONTENT are negative sentinels, not sizes, so multiplying them
            // would corrupt them. Only explicit pixel sizes are scaled.
            if(vl.width != ViewGroup.LayoutParams.MATCH_PARENT &&
                    vl.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
                int newWidth = (int)(origWidth * widthRatio);
                // A result of 0 or 1 is discarded and the old width is kept. For example, 300 px
                // at 1.333 becomes 400, but 1 px at 1.5 truncates to 1 and stays unchanged.
                if(newWidth > 1) {
                    vl.width = newWidth;
                }
            }
            if(vl.height != ViewGroup.LayoutParams.MATCH_PARENT &&
                    vl.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                int newHeight = (int)(origHeight * heightRatio);
                if(newHeight > 1) {
                    vl.height = newHeight;
                }
            }

            // Setting the params again makes the view request a new layout with the changed size.
            v.setLayoutParams(vl);
        }
        return true;
    }

    // 按默认的宽高比例缩放上下左右padding
    public static boolean scalePaddingDefault(View v) {
        return scalePaddingWith(v, widthScale, heightScale);
    }

    // 将控件的内边距缩放
    public static boolean scalePaddingWith(View v, float widthRatio, float heightRatio) {
        if(v == null) {
            return false;
        }

        // Each side is multiplied and then truncated toward zero. For example, a padding of 10 px
        // at a ratio of 1.0667 becomes 10, not 11.
        v.setPadding(
                (int)(v.getPaddingLeft() * widthRatio), (int)(v.getPaddingTop() * heightRatio),
                (int)(v.getPaddingRight() * widthRatio), (int)(v.getPaddingBottom() * heightRatio));
        return true;
    }

    public static void scaleMargins(View v) {
        scaleMarginsWith(v, widthScale, heightScale);
    }

    /**
     * 设置控件外边缘的到边距
     * @param v
     * @param widthRatio
     * @param heightRatio
     */
    public static void scaleMarginsWith(View v, float widthRatio, float heightRatio) {
        ViewGroup.MarginLayoutParams mvl;
        try {
            // If the params are not MarginLayoutParams the cast throws, and the catch turns that
            // into a silent no-op; a view without params is skipped by the null check below.
            mvl = (ViewGroup.MarginLayoutParams) v.getLayoutParams();//获取View的layoutparams
        } catch (ClassCastException cce) {
            // not valid MarginLayoutParams, just ignore
            return;
        }

        if(mvl != null) {
            int origLeftMargin = mvl.leftMargin;
            int origRightMargin = mvl.rightMargin;
            int origTopMargin = mvl.topMargin;
            int origBottomMargin = mvl.bottomMargin;

            // Horizontal margins take widthRatio and vertical margins take heightRatio, each
            // truncated the same way as padding.
            mvl.setMargins(
                    (int)(origLeftMargin * widthRatio), (int)(origTopMargin * heightRatio),
                    (int)(origRightMargin * widthRatio), (int)(origBottomMargin * heightRatio));
            //设置布局
            v.setLayoutParams(mvl);
        }
    }

    /**
     * 设置字体大小
     * @param tv
     * @return
     */
    // 字体按fontScale缩放
    public static boolean scaleTextSize(TextView tv) {
        if(tv == null) {
            return false;
        }

        // getTextSize returns pixels, so the new size is set in COMPLEX_UNIT_PX to avoid a second
        // sp conversion. For example, 42 px at a fontScale of 1.0667 becomes about 44.8 px.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getTextSize() * fontScale);
        return true;
    }

    // 按视图的宽比例缩放
    public static boolean scaleViewByWidth(View v) {
        // Both axes use widthScale, so the view's proportions are tied to the screen width.
        return scaleViewWith(v, widthScale, widthScale);
    }

    // 按默认的宽高比例缩放单个View
    public static boolean scaleViewDefault(View v) {
        return scaleViewWith(v, widthScale, heightScale);
    }

    /**
     * 缩放View及其子孙视图
     * @param v
     * @return
     */
    public static boolean scaleTreeDefault(View v) {
        return scaleTree(v, widthScale, heightScale);
    }

    public static boolean scaleTreeByHeight(View v) {
        return scaleTree(v, heightScale, heightScale);
    }

    /**
     * 缩放子孙控件
     * @param container
     * @return
     */
    public static boolean scaleChildViews(View container) {
        if(container == null) {
            return false;
        }

        // The container itself is never scaled here, only its descendants. A view that is not a
        // ViewGroup has no children, so the method returns true without changing anything.
        if(!(container instanceof ViewGroup)) {
            return true;
        }

        ViewGroup vg = (ViewGroup)container;
        int cnt = vg.getChildCount();
        for(int i = 0; i < cnt; i++) {
            View subView = vg.getChildAt(i);
            // Each child subtree goes through scaleTree with fontScale on both axes, so any
            // strict_mode tags inside the subtree still take effect.
            scaleTreeByFontScale(subView);
        }
        return true;
    }

    private static boolean scaleTree(View container, float widthRatio, float heightRatio) {
        if(container == null) {
            return false;
        }

        // A strict_mode subtree is handed whole to scaleTreeDeep, which checks no tags below this
        // point. The ratios passed in are replaced by fontScale.
        if(hasStrictModeTag(container)) {
            return scaleTreeDeep(container, fontScale, fontScale);
        }

        // The parent is scaled before its children. Each view changes only its own params, so the
        // order does not change the result.
        scaleViewWith(container, widthRatio, heightRatio);

        if(!(container instanceof ViewGroup)) {
            return true;
        }

        ViewGroup vg = (ViewGroup)container;
        int cnt = vg.getChildCount();
        for(int i = 0; i < cnt; i++) {
            View subView = vg.getChildAt(i);//获取孩子的View
            scaleTree(subView, widthRatio, heightRatio);
        }
        return true;
    }

    private static boolean scaleTreeDeep(View container, float widthRatio, float heightRatio) {
        if(container == null) {
            return false;
        }

        // Every view in the subtree gets layout, padding and margins scaled by the same ratios,
        // plus fontScale on any TextView.
        scaleViewFully(container, widthRatio, heightRatio);

        if(!(container instanceof ViewGroup)) {
            return true;
        }

        ViewGroup vg = (ViewGroup)container;
        int cnt = vg.getChildCount();
        for(int i = 0; i < cnt; i++) {
            View subView = vg.getChildAt(i);
            scaleTreeDeep(subView, widthRatio, heightRatio);
        }
        return true;
    }

    private static boolean hasStrictModeTag(View v) {
        Object t = v.getTag();
        if(t == null) {
            return false;
        }

        // Any tag whose String.valueOf is exactly "strict_mode" matches, including a non-String
        // object whose toString returns that text.
        return STRICT_MODE_TAG.equals(String.valueOf(t));
    }

    /**
     * 重置布局宽度
     * @param normalView
     * @param styleId
     * @return
     */
    public static boolean setLayoutWidthFromRes(View normalView, int styleId) {
        // normalView must not be null. The view's own params are used; only a view without any
        // falls back to its parent's LayoutParams object.
        Context context = normalView.getContext();
        Resources r = context.getResources();
        // getDimension returns the resource in pixels for the current density, as a float; it is
        // multiplied by widthScale and then truncated below.
        float viewWidth = r.getDimension(styleId);//获得期望的宽度

        ViewGroup.LayoutParams vl = normalView.getLayoutParams();
        if(normalView instanceof ViewGroup) {
            vl = normalView.getLayoutParams();//获得View的布局
        }

        if(vl == null) {
            // try to use parent view layout parameter
            View parent = (View)normalView.getParent();
            vl = parent.getLayoutParams();
        }

        if(vl == null) {
            return false;
        }

        // For example, a 200 px dimension with a widthScale of 1.333 gives a width of 266.
        vl.width = (int)(viewWidth * widthScale);
        normalView.setLayoutParams(vl);
        return true;
    }

    /**
     * 设置该布局高度
     * @param normalView
     * @param styleId
     * @return
     */
    public static boolean setLayoutHeightFromRes(View normalView, int styleId) {
        if(normalView == null) {
            return false;
        }

        Context context = normalView.getContext();
        Resources r = context.getResources();
        // Read in pixels; it is multiplied by heightScale and then truncated below.
        float viewHeight = r.getDimension(styleId);

        ViewGroup.LayoutParams vl = normalView.getLayoutParams();
        if(normalView instanceof ViewGroup) {
            vl = normalView.getLayoutParams();
        }

        if(vl == null) {
            // try to use parent view layout parameter
            View parent = (View)normalView.getParent();
            vl = parent.getLayoutParams();
        }

        if(vl == null) {
            return false;
        }

        vl.height = (int)(viewHeight * heightScale);
        normalView.setLayoutParams(vl);
        return true;
    }

    /**
     * 设置View 的宽和高
     * @param normalView
     * @param widthStyleId
     * @param heightStyleId
     * @return
     */
    public static boolean setLayoutSizeFromRes(View normalView, int widthStyleId, int heightStyleId) {
        Context context = normalView.getContext();
        Resources r = context.getResources();
        // Both dimensions are read before any params are touched, so a missing resource throws
        // Resources.NotFoundException before the view changes.
        float viewWidth = r.getDimension(widthStyleId);
        float viewHeight = r.getDimension(heightStyleId);

        ViewGroup.LayoutParams vl = normalView.getLayoutParams();
        if(normalView instanceof ViewGroup) {
            vl = normalView.getLayoutParams();
        }

        if(vl == null) {
            // try to use parent view layout parameter
            View parent = (View)normalView.getParent();
            vl = parent.getLayoutParams();
        }

        if(vl == null) {
            return false;
        }

        vl.width = (int)(viewWidth * widthScale);
        vl.height = (int)(viewHeight * widthScale);
        normalView.setLayoutParams(vl);
        return true;
    }

    /**
     * The value is stored unscaled, so callers pass final pixels or the MATCH_PARENT and
     * WRAP_CONTENT sentinels.
     */
    public static boolean setLayoutHeight(View normalView, int newHeight) {
        ViewGroup.LayoutParams vl = normalView.getLayoutParams();
        if(normalView instanceof ViewGroup) {
            vl = normalView.getLayoutParams();
        }

        if(vl == null) {
            // try to use parent view layout parameter
            View parent = (View)normalView.getParent();
            vl = parent.getLayoutParams();
        }

        if(vl == null) {
            return false;
        }

        vl.height = newHeight;
        normalView.setLayoutParams(vl);
        return true;
    }

    /**
     * 设置控件的宽度
     * @param normalView
     * @param newWidth
     * @return
     */
    public static boolean setLayoutWidth(View normalView, int newWidth) {
        ViewGroup.LayoutParams vl = normalView.getLayoutParams();
        if(normalView instanceof ViewGroup) {
            vl = normalView.getLayoutParams();
        }

        if(vl == null) {
            // try to use a copy of the parent view layout parameter
            View parent = (View)normalView.getParent();
            ViewGroup.LayoutParams pl = parent.getLayoutParams();
            // A new plain ViewGroup.LayoutParams is built from the parent's width and height, so
            // the parent's own object is not changed and no margin fields are carried over.
            vl = pl == null ? null : new ViewGroup.LayoutParams(pl);
        }

        if(vl == null) {
            return false;
        }

        vl.width = newWidth;
        normalView.setLayoutParams(vl);
        return true;
    }

    /**
     * Both values are stored unscaled, like setLayoutHeight.
     */
    public static boolean setLayoutSize(View normalView, int newWidth, int newHeight) {
        ViewGroup.LayoutParams vl = normalView.getLayoutParams();
        if(normalView instanceof ViewGroup) {
            vl = normalView.getLayoutParams();
        }

        if(vl == null) {
            // try to use parent view layout parameter
            View parent = (View)normalView.getParent();
            vl = parent.getLayoutParams();
        }

        if(vl == null) {
            return false;
        }

        vl.width = newWidth;
        vl.height = newHeight;
        normalView.setLayoutParams(vl);
        return true;
    }

    public static boolean setTextSizeFromRes(TextView text, int styleId) {
        if(text == null) {
            return false;
        }

        Context context = text.getContext();
        Resources r = context.getResources();
        float fontSize = r.getDimension(styleId);

        // The resource size is multiplied by widthScale, unlike scaleTextSize, which uses
        // fontScale.
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize * widthScale);
        return true;
    }

    /**
     * 设置控件的外边缘到边距
     * @param normalView
     * @param newLeftMargin
     * @param newTopMargin
     * @param newRightMargin
     * @param newBottomMargin
     * @return
     */
    public static boolean setMargins(View normalView, int newLeftMargin, int newTopMargin,
                                     int newRightMargin, int newBottomMargin) {
        ViewGroup.MarginLayoutParams mvl;
        try {
            // A failed cast and missing params both return false, so callers can tell that the
            // margins were not set.
            mvl = (ViewGroup.MarginLayoutParams) normalView.getLayoutParams();
        } catch (ClassCastException cce) {
            // not valid MarginLayoutParams, just ignore
            return false;
        }

        if(mvl == null) {
            return false;
        }

        // The margins are raw pixels and are not multiplied by any scale.
        mvl.leftMargin = newLeftMargin;
        mvl.topMargin = newTopMargin;
        mvl.rightMargin = newRightMargin;
        mvl.bottomMargin = newBottomMargin;

        normalView.setLayoutParams(mvl);
        return true;
    }

    /**
     * 设置View与顶边的距离
     * @param normalView
     * @param newTopMargin
     * @return
     */
    public static boolean setTopMargin(View normalView, int newTopMargin) {
        ViewGroup.MarginLayoutParams mvl;
        try {
            mvl = (ViewGroup.MarginLayoutParams) normalView.getLayoutParams();
        } catch (ClassCastException cce) {
            // not valid MarginLayoutParams, just ignore
            return false;
        }

        if(mvl == null) {
            return false;
        }

        // Only the top margin changes; the other three keep their current values.
        mvl.topMargin = newTopMargin;//设置与顶部距离

        normalView.setLayoutParams(mvl);
        return true;
    }

    public static boolean setLeftMargin(View normalView, int newLeftMargin) {
        ViewGroup.MarginLayoutParams mvl;
        try {
            mvl = (ViewGroup.MarginLayoutParams) normalView.getLayoutParams();
        } catch (ClassCastException cce) {
            // not valid MarginLayoutParams, just ignore
            return false;
        }

        if(mvl == null) {
            return false;
        }

        // Same pattern as setTopMargin, changing only the left margin.
        mvl.leftMargin = newLeftMargin;

        normalView.setLayoutParams(mvl);
        return true;
    }

    public static boolean setRightMargin(View normalView, int newRightMargin) {
        ViewGroup.MarginLayoutParams mvl;
        try {
            mvl = (ViewGroup.MarginLayoutParams) normalView.getLayoutParams();
        } catch (ClassCastException cce) {
            // not valid MarginLayoutParams, just ignore
            return false;
        }

        if(mvl == null) {
            return false;
        }

        // Same pattern as setTopMargin, changing only the right margin.
        mvl.rightMargin = newRightMargin;

        normalView.setLayoutParams(mvl);
        return true;
    }

    public static boolean setBottomMargin(View normalView, int newBottomMargin) {
        ViewGroup.MarginLayoutParams mvl;
        try {
            mvl = (ViewGroup.MarginLayoutParams) normalView.getLayoutParams();
        } catch (ClassCastException cce) {
            // not valid MarginLayoutParams, just ignore
            return false;
        }

        if(mvl == null) {
            return false;
        }

        // Same pattern as setTopMargin, changing only the bottom margin.
        mvl.bottomMargin = newBottomMargin;

        normalView.setLayoutParams(mvl);
        return true;
    }

    public static boolean setPadding(View v, int left, int top, int right, int bottom) {
        if(v == null) {
            return false;
        }

        // The values are applied as given, with no scaling.
        v.setPadding(left, top, right, bottom);
        return true;
    }

    public static boolean setTopPadding(View v, int top) {
        if(v == null) {
            return false;
        }

        // The other three sides are read back from the view so that only the top padding changes.
        v.setPadding(v.getPaddingLeft(), top, v.getPaddingRight(), v.getPaddingBottom());
        return true;
    }

    public static boolean setLeftPadding(View v, int left) {
        if(v == null) {
            return false;
        }

        // The other sides are read back so that only the left padding changes.
        v.setPadding(left, v.getPaddingTop(), v.getPaddingRight(), v.getPaddingBottom());
        return true;
    }

    public static boolean setRightPadding(View v, int right) {
        if(v == null) {
            return false;
        }

        // The other sides are read back so that only the right padding changes.
        v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), right, v.getPaddingBottom());
        return true;
    }

    public static boolean setBottomPadding(View v, int bottom) {
        if(v == null) {
            return false;
        }

        // The other sides are read back so that only the bottom padding changes.
        v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), bottom);
        return true;
    }

    public static int getLayoutWidth(View v) {
        ViewGroup.LayoutParams vl = v.getLayoutParams();
        if(vl == null) {
            return 0;
        }

        // Returns 0 when the view has no params; otherwise the value can be the negative
        // MATCH_PARENT or WRAP_CONTENT sentinel instead of a size.
        return vl.width;
    }

    public static int getLayoutHeight(View v) {
        ViewGroup.LayoutParams vl = v.getLayoutParams();
        if(vl == null) {
            return 0;
        }

        return vl.height;
    }

    public static float getScaledWidth(Context context, int styleId) {
        Resources r = context.getResources();
        // Returned unrounded, unlike the setters, which truncate.
        return r.getDimension(styleId) * widthScale;
    }

    public static float getScaledHeight(Context context, int styleId) {
        Resources r = context.getResources();
        return r.getDimension(styleId) * heightScale;
    }

    // 获得屏幕的宽度
    public static int getScreenWidth() {
        // The system metrics describe the whole display in its current orientation, independent of
        // any Activity, so width and height swap when the device rotates.
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        if(dm == null) {
            return 0;
        }

        return dm.widthPixels;
    }
    // 获得手机屏幕的高度
    public static int getScreenHeight() {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        if(dm == null) {
            return 0;
        }

        return dm.heightPixels;
    }

    public static float getScaledDensity() {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        if(dm == null) {
            return 1.0f;
        }

        // scaledDensity is the density multiplied by the user's font-size setting; 1.0f is used
        // when the metrics are missing.
        return dm.scaledDensity;
    }

    // 屏幕的分辨率
    public static String getScreenSizeString() {
        // For example, "1080*1920" on a portrait screen of that size.
        return getScreenWidth() + "*" + getScreenHeight();
    }

    /**
     * 获得以@param styleId 为Resource ID的尺寸值
     * @param context Context
     * @param styleId Resource Id
     * @return  px值（不是缩放后的值）
     */
    public static float getDimen(Context context, int styleId) {
        Resources r = context.getResources();
        return r.getDimension(styleId);
    }

    /**
     * 获得根据scale值缩放后styleId 对应的尺寸值
     * @param context
     * @param styleId  Resource Id
     * @param scale     Scale ratio,if need be scale by width , scale=widthScale
     * @return  px值(缩放后的值）
     */
    public static float getDimenScaled(Context context, int styleId, float scale) {
        // For example, a 16 px dimension with a scale of 1.5 gives 24.0.
        return getDimen(context, styleId) * scale;
    }


    /**
     * Scale according to fontScale
     *
     * <p>
     *   @param size Font size in pixels
     *   @return The size scaled by {@link #getFontScale}
     * </p>
     */
    public static int scaleFontPixels(int size) {
        // The result is truncated. For example, 15 at 1.0667 gives 16, but 13 at 1.0667 gives 13,
        // since 13.867 is cut down.
        return (int)(size * fontScale);
    }

    public static float getScaledHeightDimen(Context context, int styleId) {
        return getDimenScaled(context, styleId, heightScale);
    }

    public static float getScaledWidthDimen(Context context, int styleId) {
        return getDimenScaled(context, styleId, widthScale);
    }


    /**
     * 提供方法检测触摸事件是否落在View内
     *
     * @param v         target View
     * @param ev        motion event
     * @return
     */
    public static boolean isEventInView(View v, MotionEvent ev) {
        if(v == null) {
            return false;
        }

        // The view's hit rectangle is compared with a zero-size rectangle at the event point, with
        // coordinates truncated to int.
        Rect vRect = new Rect();
        v.getHitRect(vRect);

        Rect eventRect = new Rect();
        eventRect.left = (int)ev.getX();
        eventRect.right = (int)ev.getX();
        eventRect.top = (int)ev.getY();
        eventRect.bottom = (int)ev.getY();

        // Rect.intersects uses strict comparisons, so a point on the right or bottom edge does not
        // count. For example, with a hit rect of (0,0,100,50), an event at (100,20) returns false.
        return vRect.intersects(eventRect.left, eventRect.top, eventRect.right, eventRect.bottom);
    }


    /**
     * 获得按fontScale缩放后的尺寸值
     * @param pageContext               Current Activity
     * @param dimenID                   Resource ID int, Should be R.dimen.xxx prefix
     * @return                          scaled px value
     */
    public static float getScaledFontSize(Context pageContext, int dimenID) {
        // Same as getDimenScaled, using fontScale as the scale.
        return getDimenScaled(pageContext, dimenID, fontScale);
    }



    //about rotation

    public static int getRotation(Context pageContext) {
        // The field starts at -1, so the first call queries the display and later calls return
        // the stored value.
        if(rotation == -1) {
            // one of ROTATION_0, ROTATION_90, ROTATION_180 and ROTATION_270
            rotation = ((WindowManager)SystemHookUtil.getSystemService(pageContext, Context.WINDOW_SERVICE)).
                    getDefaultDisplay().getRotation();
        }

        return rotation;
    }

    public static int getRotation() {
        // Returns -1 until getRotation(Context) has been called at least once.
        return rotation;
    }


    //about scale values

    public static float getFontScale() {
        return fontScale;
    }


    public static boolean isLandscape() {
        // Reads the system-wide configuration rather than that of any Activity.
        return Resources.getSystem().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Convert Dp to Pixel
     */
    public static int dp2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        // For example, with a density of 2.75, 10 dp gives 27.5, plus 0.5 makes 28.0, which casts
        // to 28 px.
        return (int) (dpValue * scale + roundingOffset);//Rounding off decimal points
    }

    /**
     * Convert Pixel to Dp
     */
    public static int px2dp(float pxValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        // Truncates with no rounding offset, so 28 px at 2.75 gives 10.18, which becomes 10 dp.
        return (int) (pxValue / scale);
    }

    /**
     * Convert Sp to Pixel
     */
    public static int sp2px(float spValue) {
        // This local variable hides the field of the same name; the conversion uses the system
        // scaledDensity, not the class's fontScale.
        float fontScale = Resources.getSystem().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + roundingOffset);
    }

    public static void initScale() {

        int screenWidth = getScreenWidth();
        int screenHeight = getScreenHeight();

        // Guards the divisions below against a zero screen size; on first load the scales then
        // stay at 0.0f.
        if(screenWidth == 0 || screenHeight == 0)
            return;

        int baseShortSide = BASE_SHORT_SIDE;
        int baseLongSide = BASE_LONG_SIDE;
        // In landscape the reference sides swap, so each axis is compared against the matching
        // reference side.
        if(screenWidth > screenHeight) {//When the screen is turned horizontally, the width and height are reversed
            baseShortSide = BASE_LONG_SIDE;
            baseLongSide = BASE_SHORT_SIDE;
        }

        // For example, on a portrait screen of 1080x1920, widthScale = 1080/1080 = 1.0 and
        // heightScale = 1920/1800 ≈ 1.0667.
        widthScale = screenWidth / (float) baseShortSide;
        heightScale = screenHeight / (float) baseLongSide;
        // 高宽比较大时字体按宽度比例缩放，否则按高度比例缩放
        if (((float)screenHeight / (float) screenWidth) >= 1.6666666f) {
            fontScale = widthScale;
        } else {
            fontScale = heightScale;
        }

    }


    public static void initDensity() {
        // Run once from the static initializer after initScale; it returns early without changing
        // density when the metrics are missing.
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        if(dm == null) {
            return;
        }

        density = dm.density;
    }

}
