/*
 * Static helpers that adjust the status bar according to the Android version. They can make it
 * transparent so content draws beneath it, give it a white background, and choose dark or light
 * icons through the decor view's system UI flags. Both public setters route through
 * setStatusBarLightMode, which acts only on Android 6 and later. The class also converts dp to
 * pixels and reads the status bar height from the system dimension resource, caching it in a
 * public static field.
 */
package com.didi.map.sdk.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

@SuppressWarnings("WeakerAccess")
public final class StatusBarUtil {

    public static int statusBarHeight;

    private StatusBarUtil() {
    }

    /**
     * 4.4以上设置状态栏透明
     *
     * @param activity activity
     */
    public static void setTranslucent(Activity activity) {
        setTranslucent(activity, false);
    }

    /**
     * 4.4以上设置状态栏透明
     *
     * @param activity activity
     */
    public static void setTranslucent(Activity activity, boolean lightStatusBar) {
        if (activity != null && isKitKat()) {
            setTranslucentInternal(activity, lightStatusBar);
        }
    }

    /**
     * 设置状态栏为白色背景、深色图标和文字
     * @param activity 需要设置的activity
     */
    public static void setStatusBarWhite(Activity activity) {
        if (activity == null || !isKitKat()) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        // The white background needs Android 6; passing false then sets LIGHT_STATUS_BAR, which
        // draws dark icons on it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.setStatusBarColor(Color.WHITE);
        }

        setStatusBarLightMode(window.getDecorView(), false, false);
    }

    private static void setTranslucentInternal(Activity activity, boolean lightStatusBar) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //清除透明状态栏 使得状态栏变为不透明
            int flag = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            // The translucent flag must be cleared and the window must draw bar backgrounds for
            // the transparent colour to take effect. The setSystemUiVisibility call below replaces
            // all existing flags before the light-mode flags are ORed in.
            window.clearFlags(flag);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On Android 4.4 and 5.x the system translucent flag is used instead, and the icon
            // colour is left as is because light mode needs Android 6.
            int flag = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setFlags(flag, flag);
        }

        setStatusBarLightMode(window.getDecorView(), lightStatusBar, true);
    }

    public static boolean isKitKat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * 设置 状态栏前景色： 图标和文字颜色
     * <p>
     * lightStatusBar 为真时表示白色字体和图标，为假时表示黑色字体和图标
     * adjacent 为真时追加 SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
     */
    private static void setStatusBarLightMode(View decorView, boolean lightStatusBar, boolean adjacent) {
        if (decorView == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int systemUiVisibility = decorView.getSystemUiVisibility();
            if (adjacent) {
                systemUiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            }
            if (lightStatusBar) {
                systemUiVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(systemUiVisibility);
        }
    }

    public static int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive results to the nearest pixel; density 3.0
        // and 10.2 dp give 30.6 + 0.5 = 31.1, so 31.
        return (int) (dp * scale + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        String phoneModel = RomUtils.getManufacturer();
        // The cache is used except on Huawei, where the height is re-read on every call.
        if (statusBarHeight > 0 && !phoneModel.equals(RomUtils.BRAND_HUAWEI)) {
            return statusBarHeight;
        }
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        // If the resource is missing, the previous value is returned, which is 0 at first.
        if (resourceId > 0) {
            statusBarHeight = context.getResources()
                    .getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }
}
