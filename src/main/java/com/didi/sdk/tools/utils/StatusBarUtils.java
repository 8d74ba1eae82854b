/*
 * Makes the status bar translucent or coloured and switches its icons between light and dark, with
 * separate paths for MIUI and Flyme ROMs. Public entry points set window flags for the running API
 * level, then funnel into applyStatusBarMode, which picks a ROM-specific or default icon setter
 * through RomType. Two values are cached in statics for the process: the status bar height and the
 * detected ROM type. Icon mode changes only on API 23 and above; below that only translucency is
 * applied.
 */
package com.didi.sdk.tools.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class StatusBarUtils {
    /**
     * Cached height in pixels. It stays 0 until a lookup succeeds, so a failed lookup is retried
     * on the next call.
     */
    private static int statusBarHeight;

    private StatusBarUtils(){}

    /**
     * Defaults to light icons, which leaves LIGHT_STATUS_BAR cleared.
     */
    public static void setTranslucent(Activity activity) {
        setTranslucent(activity, true);
    }

    public static void setTranslucent(Activity activity, boolean lightStatusBar) {
        if(isKitKatOrAbove()) {
            applyTranslucent(activity, lightStatusBar);
        }
    }

    private static void applyTranslucent(Activity activity) {
        applyTranslucent(activity, false);
    }

    /**
     * On API 23 and above the translucent flag is cleared and the window draws the bar in a
     * transparent colour. LAYOUT_FULLSCREEN and IMMERSIVE_STICKY are ORed into the existing
     * visibility bits, so content extends behind the bar. API 19 to 22 set FLAG_TRANSLUCENT_STATUS
     * instead.
     */
    private static void applyTranslucent(Activity activity, boolean lightStatusBar) {
        Window window = activity.getWindow();
        if (window == null){
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int systemUiVisibility =  window.getDecorView().getSystemUiVisibility();
            systemUiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            window.getDecorView().setSystemUiVisibility(systemUiVisibility);
            window.setStatusBarColor(Color.TRANSPARENT);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Runs after the flags, so the icon mode is layered onto the visibility bits just set. It
        // has no effect below API 23.
        applyStatusBarMode(window, lightStatusBar);
    }


    public static boolean isKitKatOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static void setStatusBarMode(Activity activity, boolean lightStatusBar) {
        if (ActivityUtils.isActivityInvalid(activity)) return;
        applyStatusBarMode(activity.getWindow(), lightStatusBar);
    }

    /**
     * A true lightStatusBar is passed as darkMode = false to the ROM setters. Flyme gets only its
     * own flag, while SYS_EMUI and SYS_DEFAULT both take the default path. getRomType is cached
     * after its first call, so calling it twice here reads the properties at most once.
     */
    private static void applyStatusBarMode(Window mWindow, boolean lightStatusBar) {
        // M and above, so API 23 itself also gets icon-mode changes here.
        if(mWindow != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // MIUI: set its own dark flag as well as the default flag
            if(RomType.SYS_MIUI.equals(RomType.getRomType())) {
                setMiuiDarkMode(mWindow, !lightStatusBar);
                setDefaultLightStatusBar(mWindow, lightStatusBar);
            } else if(RomType.SYS_FLYME.equals(RomType.getRomType())) {
                setMeizuDarkMode(mWindow, !lightStatusBar);
            } else {
                setDefaultLightStatusBar(mWindow, lightStatusBar);
            }
        }
    }

    /**
     * LIGHT_STATUS_BAR asks for dark icons, so the argument is inverted: true clears the flag and
     * false sets it. LAYOUT_FULLSCREEN is always added, and the other existing bits are kept.
     */
    private static void setDefaultLightStatusBar(Window window, boolean lightStatusBar) {
        View decorView = window.getDecorView();
        int vis = decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        // Light icons by default, dark icons otherwise
        vis = vis & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        if(!lightStatusBar) {
            vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(vis);
    }

    /**
     * Set view with status height, used for immersive mode
     */
    @SuppressWarnings("unused")
    public static void setStatusBarHeightView(View statusHeightView) {
        // From API 19 the placeholder view is sized to the status bar by writing the height into
        // its existing LayoutParams object; below that the view is hidden.
        if (isKitKatOrAbove()) {
            LayoutParams layoutParams = statusHeightView.getLayoutParams();
            layoutParams.height = getStatusBarHeight(statusHeightView.getContext().getApplicationContext());
            statusHeightView.setVisibility(View.VISIBLE);
        } else {
            statusHeightView.setVisibility(View.GONE);
        }
    }

    /**
     * The first successful lookup of the framework dimen status_bar_height is reused for every
     * later call, whatever context is passed.
     */
    public static int getStatusBarHeight(Context context) {
        if (statusBarHeight <= 0) {
            Resources resources = context.getResources();
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = resources.getDimensionPixelSize(resourceId);
            }
        }
        return statusBarHeight;
    }


    /**
     * 设置导航栏沉浸模式
     */
    @SuppressWarnings("deprecation")
    public static void setImmersiveNavigation(Activity activity) {
        if (ActivityUtils.isActivityInvalid(activity)) return;
        View decorView = activity.getWindow().getDecorView();
        // ORs HIDE_NAVIGATION and non-sticky IMMERSIVE into the current flags, so other bits
        // survive. With non-sticky IMMERSIVE, a user swipe brings the bar back and clears the hide
        // flag.
        int uiOptions = decorView.getSystemUiVisibility();

        uiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE;

        decorView.setSystemUiVisibility(uiOptions);

    }

    public static boolean isMarshmallowOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Set color for status bar
     *
     * @param activity   activity
     * @param color      int
     * @param lightStyle {@link StatusBarUtils#setStatusBarMode(Activity, boolean)}
     */
    @SuppressWarnings("unused")
    public static void setStatusBarColor(Activity activity, int color, boolean lightStyle) {
        // Below API 23 neither the colour nor the icon mode changes, because applyStatusBarMode
        // also requires API 23.
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(color);
        }
        applyStatusBarMode(window, lightStyle);

    }

    /**
     * Same steps as the Activity overload, for callers that hold only a Window.
     */
    @SuppressWarnings("unused")
    public static void setStatusBarColor(Window window, int color, boolean lightStyle) {
        if (window == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(color);
        }
        applyStatusBarMode(window, lightStyle);
    }


    /**
     * ROM Wrapper
     */
    static class RomType {
        /**
         * Result strings of getRomType, compared with equals in applyStatusBarMode.
         */
        public static final String SYS_MIUI = "sys_miui";
        public static final String SYS_FLYME = "sys_flyme";
        @SuppressWarnings("unused")
        public static final String SYS_EMUI = "sys_emui";
        public static final String SYS_DEFAULT = "sys_default";
        /**
         * Filled on the first getRomType call and never changed afterwards.
         */
        private static String cachedRomType = "";

        public static String getRomType() {
            // Checks run in the order MIUI, Flyme, EMUI, so a build matching several is classed by
            // the first. MIUI is recognised if any of its three properties is set. Flyme is
            // recognised if the display id contains "flyme" in any case. EMUI is recognised if any
            // of its three properties is set.
            if (!TextUtils.isEmpty(cachedRomType)) return cachedRomType;
            if (!"unknown".equals(getSystemProperty("ro.miui.ui.version.code", UNKNOWN)) ||
                    !"unknown".equals(getSystemProperty("ro.miui.ui.version.name", UNKNOWN))||
                    !"unknown".equals(getSystemProperty(PROP_MIUI_STORAGE, UNKNOWN))) {
                cachedRomType = SYS_MIUI;
            } else if(getSystemProperty("ro.build.display.id", UNKNOWN).toLowerCase().contains("flyme")) {
                cachedRomType = SYS_FLYME;
            } else if(!"unknown".equals(getSystemProperty(PROP_EMUI_API_LEVEL, UNKNOWN)) ||
                    !"unknown".equals(getSystemProperty(PROP_EMUI_VERSION, UNKNOWN)) ||
                    !"unknown".equals(getSystemProperty(PROP_HW_SYSTEM_VERSION, UNKNOWN))) {
                cachedRomType = SYS_EMUI;
            } else {
                cachedRomType = SYS_DEFAULT;
            }
            return cachedRomType;
        }

        private static final String PROP_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
        private static final String PROP_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
        private static final String PROP_MIUI_STORAGE = "ro.miui.internal.storage";

        private static final String PROP_HW_SYSTEM_VERSION = "ro.config.hw_systemversion";
        private static final String PROP_EMUI_API_LEVEL = "ro.build.hw_emui_api_level";
        private static final String PROP_EMUI_VERSION = "ro.build.version.emui";

        private static final String UNKNOWN = "unknown";

        /**
         * Calls the hidden android.os.SystemProperties.get(key, default) by reflection; the class
         * object is passed as the receiver, which a static method ignores. Any failure, including
         * a missing class or method, returns defaultString, as does an unset property.
         */
        public static String getSystemProperty(String prop, String defaultString) {
            String propValue = defaultString;
            try {
                @SuppressLint("PrivateApi")
                Class<?> spClass = Class.forName("android.os.SystemProperties");
                Method method = spClass.getMethod("get", String.class, String.class);
                propValue = (String) (method.invoke(spClass, prop, defaultString));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return propValue;
        }

    }

    /***
     * Xiaomi dark mode
     */
    public static boolean setMiuiDarkMode(Window window, boolean darkMode) {
        try {
            // Reads the dark-mode bit from MiuiWindowManager$LayoutParams. It then calls the
            // window's setExtraFlags with the bit or 0 first and the bit second, the
            // value-then-mask order that Window.setFlags uses. If the class, field or method is
            // missing, the exception is caught and false is returned.
            Class<?> clazz = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            final int EXTRA_FLAG_STATUS_BAR_DARK_MODE = clazz.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(null);
            Method clearMiuiFlag = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            clearMiuiFlag.invoke(window, darkMode ? EXTRA_FLAG_STATUS_BAR_DARK_MODE : 0, EXTRA_FLAG_STATUS_BAR_DARK_MODE);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /***
     * Meizu dark mode
     */
    public static boolean setMeizuDarkMode(Window win, boolean darkmode) {
        boolean result = true;
        try {
            // Reads the static MEIZU_FLAG_DARK_STATUS_BAR_ICON bit and the meizuFlags field of
            // this window's attributes through reflection, then sets or clears only that bit.
            // setAttributes is then called so the window applies the changed params. If either
            // field is missing, nothing is changed and false is returned.
            WindowManager.LayoutParams params = win.getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class
                    .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class
                    .getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(params);
            if (darkmode) {
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(params, value);
            win.setAttributes(params);
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }
}
