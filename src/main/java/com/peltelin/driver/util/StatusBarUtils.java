/*
 * Makes an activity's status bar transparent or translucent, sets whether its icons are drawn
 * light or dark, and sizes a placeholder view to the status bar's height. The translucent path
 * picks window flags by API level, M and above versus KitKat up to M, and then applies the icon
 * style through setDecorLightStatus, which acts only on M and above. The status bar height is read
 * from the system "status_bar_height" dimension and cached in a static field shared by every
 * caller.
 */
package com.peltelin.driver.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public final class StatusBarUtils {

    /**
     * Cached pixel height; 0 means it is not yet resolved, so the lookup is repeated until a
     * positive value is found.
     */
    private static int statusBarHeight;

    private StatusBarUtils() {
    }

    /** 4.4及以上版本开启半透明状态栏。 */
    public static void setTranslucent(Activity activity) {
        // Passes true, which in setDecorLightStatus clears the light-status-bar flag, so icons are
        // drawn light.
        setTranslucent(activity, true);
    }

    /**
     * 开启半透明状态栏
     */
    public static void setTranslucent(Activity activity, boolean isLightStatusBar) {
        if (isSupported()) {
            applyTranslucent(activity, isLightStatusBar);
        }
    }

    private static void applyTranslucent(Activity activity) {
        applyTranslucent(activity, false);
    }

    private static void applyTranslucent(Activity activity, boolean isLightStatusBar) {
        final Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On M and above the translucent flag gives way to a transparent, app-drawn status bar
            // background, and LAYOUT_FULLSCREEN lets content extend under it.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            int systemUiVisibility = window.getDecorView().getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            window.getDecorView().setSystemUiVisibility(systemUiVisibility);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Below M setStatusBarColor is unavailable, so the translucent-status flag is used
            // instead.
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setDecorLightStatus(window.getDecorView(), isLightStatusBar);
    }

    /**
     * 判断是否支持状态栏半透明。
     *
     * @return 系统版本为4.4及以上时返回true，否则返回false。
     */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * 动态设置状态栏中文字和图标的颜色，black为true时为浅色，为false时为深色（Android M 及以上生效）
     */
    public static void setStatusBarLight(Activity activity, boolean black) {
        // Leaves the window unchanged when StatusBarCompat.shouldSkipLightStatus returns true for
        // this activity.
        if (StatusBarCompat.shouldSkipLightStatus(activity)) {
            return;
        }
        setDecorLightStatus(activity.getWindow().getDecorView(), black);
    }

    private static void setDecorLightStatus(View decorView, boolean isLightStatusBar) {
        if (decorView == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int decorDisplayOptions = decorView.getSystemUiVisibility();
            decorDisplayOptions |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            // true removes SYSTEM_UI_FLAG_LIGHT_STATUS_BAR so icons are drawn light, false adds it
            // so they are drawn dark; LAYOUT_FULLSCREEN is added either way.
            if (isLightStatusBar) {
                decorDisplayOptions &= (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                decorDisplayOptions |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(decorDisplayOptions);
        }
    }

    /**
     * 显示statusBar占位的view
     */
    public static void showStatusBarPlaceholder(View statusBar) {
        if (isSupported()) {
            int statusBarHeight = getStatusBarHeight(com.peltelin.driver.app.DriverApplication.getApplication());
            // Expects the view to have layout params already, as when it is inflated inside a
            // parent, because the height is written into them directly.
            statusBar.getLayoutParams().height = statusBarHeight;
            statusBar.setVisibility(View.VISIBLE);
        } else {
            statusBar.setVisibility(View.GONE);
        }
    }

    /**
     * 获取状态栏高度。
     *
     * @param context {@link Context}
     * @return 状态栏高度的像素值。
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        if (statusBarHeight <= 0) {
            // Looks up the framework dimension by name; when it is absent resourceId is 0, the
            // cache stays at 0 and 0 is returned.
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = resources.getDimensionPixelSize(resourceId);
            }
        }
        return statusBarHeight;
    }
}
