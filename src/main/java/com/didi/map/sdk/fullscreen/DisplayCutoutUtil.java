/*
 * Static helpers for a window's full-screen display and for notch (display cutout) information.
 * Entering full screen sets the window's full-screen flag, lets content extend into the short-edge
 * cutout on Android 9 and later, and then ORs system UI flags into the decor view. Exiting clears
 * that flag and resets both the system UI visibility and the cutout mode. Notch checks pick a
 * per-manufacturer CutoutUtils check from the lower-case name RomUtils returns. Screen size and
 * the cutout rectangle are cached in static fields shared by every caller.
 */
package com.didi.map.sdk.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.didi.map.sdk.fullscreen.callback.CutoutRectCallback;
import com.didi.map.sdk.fullscreen.callback.CutoutStateCallback;
import com.peltelin.driver.util.SystemHookUtil;

import java.util.Iterator;
import java.util.List;

@SuppressWarnings("unchecked")
public class DisplayCutoutUtil {

    private static final String TAG = "DisplayCutoutLog";

    /**
     * 以全屏模式打开界面
     *
     * @param activity      activity
     * @param hideNavigator 是否隐藏 navigator bar
     */
    public static void openFullScreen(Activity activity, boolean hideNavigator) {
        if (activity == null) {
            return;
        }
        openFullScreen(activity.getWindow(), hideNavigator);
    }

    /**
     * 以全屏模式打开界面
     *
     * @param window          window
     * @param hideNavigatorBa 是否隐藏 navigator bar
     */
    public static void openFullScreen(Window window, boolean hideNavigatorBa) {
        log("openFullScreenModel Build.VERSION.SDK_INT = " + Build.VERSION.SDK_INT);
        if (window == null || window.getDecorView() == null) {
            return;
        }
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Changes made to the returned LayoutParams only apply once they are passed back through
        // setAttributes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp =
                    window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        }
        setFullScreenFlags(window.getDecorView(), hideNavigatorBa);
    }

    /**
     * 恢复界面显示效果
     *
     * @param activity activity
     */
    public static void exitFullScreen(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        exitFullScreen(activity.getWindow());
    }

    public static void setFullScreenFlags(View decorView, boolean hideNavigatorBar) {
        if (decorView == null) {
            return;
        }
        // Starts from the current visibility, so flags set elsewhere are kept. With
        // hideNavigatorBar false on API 19 and later, the result adds IMMERSIVE_STICKY,
        // LAYOUT_STABLE, FULLSCREEN and LAYOUT_FULLSCREEN; true also adds LAYOUT_HIDE_NAVIGATION
        // and HIDE_NAVIGATION.
        int systemUIVisibility = decorView.getSystemUiVisibility();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            systemUIVisibility |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            systemUIVisibility |= (View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    (hideNavigatorBar ? View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION : 0) |
                    View.SYSTEM_UI_FLAG_FULLSCREEN |  // 隐藏状态栏
                    (hideNavigatorBar ? View.SYSTEM_UI_FLAG_HIDE_NAVIGATION : 0)  |    // hideNavigator
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        decorView.setSystemUiVisibility(systemUIVisibility);
    }

    /**
     * 恢复界面显示效果
     *
     * @param window window
     */
    public static void exitFullScreen(Window window) {
        log("exitFullScreenModel Build.VERSION.SDK_INT = " + Build.VERSION.SDK_INT);
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Replaces the whole visibility with SYSTEM_UI_FLAG_VISIBLE, so every flag is cleared,
        // including ones not set by setFullScreenFlags.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp =
                    window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
            window.setAttributes(lp);
        }
    }

    /**
     * Both are filled together on the first getScreenWidth call that reaches the display; once the
     * width is positive it is never recomputed.
     */
    private static int screenWidth;
    private static int screenHeight;

    public static int getScreenWidth(Context context) {
        // A null context returns 0 without touching the cache, so a later call can still fill it.
        // Otherwise the metrics of the default display, from the window service obtained through
        // SystemHookUtil, set both width and height.
        if (screenWidth > 0) {
            return screenWidth;
        }
        if (context == null) {
            return 0;
        }
        WindowManager wm = (WindowManager) SystemHookUtil.getSystemService(context, Activity.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        return screenWidth;

    }

    /**
     * 判断是否是刘海屏
     *
     * @param activity activity
     * @param callback 是否有刘海屏回调，当结果可能要异步通过接口获取时候回调
     */
    public static void checkNotch(Activity activity, boolean adjacent,
                                  final CutoutStateCallback callback) {
        if (callback == null) {
            return;
        }
        // Below Android 8 the answer is false without consulting any brand check. Each branch
        // below calls the callback exactly once and synchronously, with the brand check's result.
        // The Huawei and Xiaomi checks also receive the window and adjacent; the others receive
        // only the activity. Brands other than the five listed, such as meizu, report false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            callback.onCutoutState(false);
            return;
        }
        String manufacturer = RomUtils.getManufacturer();
        switch (manufacturer) {
            case RomUtils.BRAND_HUAWEI:
                callback.onCutoutState(CutoutUtils.useHuaweiCutout(activity,
                        activity.getWindow(), adjacent));
                break;
            case RomUtils.BRAND_XIAOMI:
                callback.onCutoutState(CutoutUtils.useXiaomiCutout(activity,
                        activity.getWindow(), adjacent));
                break;
            case RomUtils.BRAND_OPPO:
                callback.onCutoutState(CutoutUtils.hasOppoCutout(activity));
                break;
            case RomUtils.BRAND_VIVO:
                callback.onCutoutState(CutoutUtils.hasFtCutout(activity));
                break;
            case RomUtils.BRAND_SAMSUNG:
                callback.onCutoutState(CutoutUtils.hasSystemCutout(activity));
                break;
            default:
                callback.onCutoutState(false);
                break;
        }
    }

    /**
     * 判断设备是否是刘海屏
     *
     * @param activity context
     * @return 是否是刘海屏
     */
    public static boolean hasNotch(Activity activity) {
        if (activity == null) {
            return false;
        }
        // Delegates with adjacent set to true.
        return hasNotch(activity, activity.getWindow(), true);
    }

    /**
     * 判断设备是否是刘海屏
     *
     * @param context context
     * @return 是否是刘海屏
     */
    public static boolean hasNotch(Context context, Window window, boolean adjacent) {
        if (context == null || window == null) {
            return false;
        }
        // Uses the same per-brand dispatch as checkNotch, but returns the result directly instead
        // of through a callback.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        String manufacturer = RomUtils.getManufacturer();
        switch (manufacturer) {
            case RomUtils.BRAND_HUAWEI:
                return CutoutUtils.useHuaweiCutout(context, window, adjacent);
            case RomUtils.BRAND_XIAOMI:
                return CutoutUtils.useXiaomiCutout(context, window, adjacent);
            case RomUtils.BRAND_OPPO:
                return CutoutUtils.hasOppoCutout(context);
            case RomUtils.BRAND_VIVO:
                return CutoutUtils.hasFtCutout(context);
            case RomUtils.BRAND_SAMSUNG:
                return CutoutUtils.hasSystemCutout(context);
            default:
                return false;
        }
    }

    /**
     * 获取刘海屏矩形（ Android 9.0 Api >= 28 才有的方法）
     *
     * @param activity activity
     * @param callback 回调
     */
    public static void getCutoutRect(final Activity activity, final CutoutRectCallback callback) {
        // A non-null cached rectangle is delivered at once. Otherwise, on Android 9 and later, a
        // listener on the root view fires each time insets are applied, which can be more than
        // once, and every firing overwrites the cache and calls back. Below Android 9 no listener
        // is set and the callback is not called.
        if (cachedCutoutRect != null) {
            callback.onCutoutRect(cachedCutoutRect);
            return;
        }
        final View decorView = activity.getWindow().getDecorView();
        View rootView = decorView.findViewById(android.R.id.content).getRootView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            rootView.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @Override
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                    DisplayCutout displayCutout = insets.getDisplayCutout();
                    Rect rect = null;
                    if (displayCutout != null) {
                        List<Rect> rects = displayCutout.getBoundingRects();
                        // Picks the first bounding rect whose top is 0; for example, of a rect
                        // with top 0 and one with top 500, the first is chosen. When none matches
                        // the result is null, which is cached but not treated as a hit, so the
                        // next call registers a listener again.
                        if (rects != null && rects.size() > 0) {
                            for (Rect rectTemp : rects) {
                                log(rectTemp.toString());
                                //在顶部的才是刘海那块的
                                if (rectTemp.top == 0) {
                                    rect = rectTemp;
                                    break;
                                }
                            }
                        }
                    }
                    cachedCutoutRect = rect;
                    callback.onCutoutRect(rect);
                    // Passing the insets on to the view keeps its default inset handling, which a
                    // set listener otherwise replaces.
                    return v.onApplyWindowInsets(insets);
                }
            });
        }
    }

    /**
     * Static, so the first rectangle found is shared by every activity afterwards.
     */
    private static Rect cachedCutoutRect;

    private static void log(String message) {
        Log.d(TAG, message);
    }

}
