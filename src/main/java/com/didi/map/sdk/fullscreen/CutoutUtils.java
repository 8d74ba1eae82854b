/*
 * Static helpers that detect a display cutout on the device and, when asked, make a window extend
 * into it. The checks work in one of three ways: they load system classes or call hidden methods
 * by reflection, read system properties through RomUtils, or query package-manager features. Most
 * failures in these checks are caught and give false. Each use* method first confirms a cutout,
 * and only when isUse is true does it apply window flags through a private apply* helper,
 * returning that helper's success. hasSystemCutout stores its answer in a static field so later
 * calls skip the resource lookup.
 */
package com.didi.map.sdk.fullscreen;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.didi.map.sdk.fullscreen.config.CutoutModelChecker;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class CutoutUtils {
    private static final String TAG             = "lcyUnderPCutout";

    /**
     * Bits OR'd into addExtraFlags calls: useXiaomiCutout combines all three into 0x0700, while
     * applyXiaomiCutoutFlag combines only FLAG_CUTOUT_OVERLAY and FLAG_UNDER_CUTOUT into 0x0300.
     */
    private static final int FLAG_UNDER_CUTOUT  = 0x0200;
    private static final int XIAOMI_CUTOUT_FLAG = 0x0400;
    private static final int FLAG_CUTOUT_OVERLAY = 0x0100;
    /**
     * Passed to the reflected addHwFlags on a LayoutParamsEx built from the window's attributes.
     */
    private static final int HUAWEI_NOTCH_FLAG  = 0x00010000;
    public static final int FLAG_EXTRA_8 = 0x08;
    /**
     * Feature id handed to FtFeature.isFeatureSupport in hasFtCutout.
     */
    public static final int FT_FEATURE_CUTOUT = 0x20;
    /**
     * Cached result of hasSystemCutout: -1 means not yet computed, 0 means no cutout, 1 means
     * cutout; written once, then reused.
     */
    private static int sHasCutout  = -1;

    /**
     * 判断华为是否有刘海屏，isUse为true时让窗口延伸到刘海区域
     *
     * @param context 上下文
     * @return 是否有刘海屏，isUse为true时返回flag是否设置成功
     */
    public static boolean useHuaweiCutout(Context context, Window window, boolean isUse) {
        // A missing class or method, or an exception from the invoked call, lands in the catch,
        // and the method returns false.
        try {
            ClassLoader cl = context.getClassLoader();
            Class<?> HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            boolean result = (boolean) get.invoke(HwNotchSizeUtil);
            if (result) {
                log("UnderPCutoutUtils hasHuaweiHasCutout true");
            } else {
                // With no cutout, no flag is applied even when isUse is true.
                return false;
            }
            if (isUse) {
                // With isUse, the return value reports whether the flag was added, not merely
                // whether a cutout exists.
                result = applyHuaweiCutoutFlag(window);
                log("UnderPCutoutUtils useHuaweiHasCutout :" + result);
                return result;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 通过LayoutParamsEx给窗口添加华为刘海屏flag
     */
    private static boolean applyHuaweiCutoutFlag(Window w) {
        if (w == null) {
            return false;
        }
        WindowManager.LayoutParams lp = w.getAttributes();
        try {
            // Class lookup, construction and the addHwFlags call share one catch, so a failure at
            // any step reports false.
            Class<?> layoutParamsExCls = Class.forName("com.huawei.android.view.LayoutParamsEx");
            Constructor con = layoutParamsExCls.getConstructor(WindowManager.LayoutParams.class);
            Object layoutParamsExObj = con.newInstance(lp);
            Method method = layoutParamsExCls.getMethod("addHwFlags", int.class);
            method.invoke(layoutParamsExObj, HUAWEI_NOTCH_FLAG);
        } catch (Exception e) {
            log("useHuaweiHasCutout Exception e = " + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * 判断OPPO是否有刘海屏
     *
     * @param context 上下文
     * @return 是否有
     */
    public static boolean hasOppoCutout(Context context) {
        // A null context returns early, before getPackageManager would throw.
        if (context == null) {
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        // The feature flag alone decides the result; the system property below is read only for
        // the log line.
        boolean hasHeteromorphism = packageManager.hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        if (hasHeteromorphism) {
            String key = "ro.oppo.screen.heteromorphism";
            String value = RomUtils.getSystemProperty(key);
            log("getOppoHasCutout heteromorphism = " + value);
            return true;
        }
        return false;
    }

    /**
     * 通过FtFeature判断是否有刘海屏，命中特殊机型配置也视为有
     *
     * @param context 上下文
     * @return 是否有刘海屏
     */
    public static boolean hasFtCutout(Context context) {
        // Stays false if reflection fails, for example when FtFeature is absent or context is
        // null; in that case the exception also skips the special-model check.
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class<?> FtFeature = cl.loadClass("android.util.FtFeature");
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);
            ret = (boolean) get.invoke(FtFeature, FT_FEATURE_CUTOUT);
            // The model list only turns a negative answer into a positive one; it never overrides
            // a reported cutout.
            if (!ret && CutoutModelChecker.isSpecialModel(context)) {
                ret = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 判断小米是否有刘海屏，isUse为true时让窗口延伸到刘海区域
     */
    public static boolean useXiaomiCutout(Context context, Window window, boolean isUse) {
        if (context == null) {
            return false;
        }
        // Settings.Global exists from API 17, so older releases fall through to false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            final int forceBlackValue = Settings.Global.getInt(context.getContentResolver(), "force_black", 0);
            // A force_black value of 1 reports no cutout and skips the property check and any flag
            // changes.
            if (forceBlackValue == 1) {
                log("UnderPCutoutUtils hasXiaomiHasCutout force_black true");
                return false;
            } else {
                String key = "ro.miui.notch";
                // The property only has to exist; its value is not read.
                if (RomUtils.hasProperty(key)) {
                    log("UnderPCutoutUtils hasXiaomiHasCutout true");
                } else {
                    return false;
                }
                if (isUse) {
                    try{
                        Method addExtraFlags = Window.class.getMethod("addExtraFlags", new Class[]{Integer.TYPE});
                        // A failure here is only printed; the returned result comes from the
                        // helper call that follows.
                        addExtraFlags.invoke(window, new Object[]{FLAG_CUTOUT_OVERLAY | FLAG_UNDER_CUTOUT | XIAOMI_CUTOUT_FLAG});
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    // isUse is reused to hold whether the helper's addExtraFlags call succeeded.
                    isUse = applyXiaomiCutoutFlag(window);
                    log("UnderPCutoutUtils useXiaomiHasCutout :" + isUse);
                    return isUse;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * 通过addExtraFlags给窗口添加刘海屏flag
     */
    private static boolean applyXiaomiCutoutFlag(Window w) {
        // A null window reports failure without any reflection.
        if (w == null) {
            return false;
        }
        boolean result = true;
        try {
            // Lookup and invoke share one catch, so a missing hidden method and an exception
            // inside it both give false.
            Method method = Window.class.getMethod("addExtraFlags", int.class);
            method.invoke(w, FLAG_CUTOUT_OVERLAY | FLAG_UNDER_CUTOUT);
        } catch (Exception e) {
            result = false;
        }

        return result;
    }


    /**
     * 读取系统config_mainBuiltInDisplayCutout判断是否有刘海屏，结果会缓存
     */
    public static boolean hasSystemCutout(Context context) {
        if (context == null) {
            return false;
        }
        // Only the first call does the lookup; a failure also stores 0, so it is never retried.
        if (sHasCutout == -1) {
            int cutout = 0;
            try {
                Resources resources = context.getResources();
                // getIdentifier returns 0 when the framework has no such resource, which leaves
                // spec null.
                int id = resources.getIdentifier("config_mainBuiltInDisplayCutout", "string", "android");
                String spec = null;
                if (id > 0) {
                    spec = resources.getString(id);
                }
                // A non-empty spec string counts as a cutout; a null or empty one means none.
                if (spec != null && !TextUtils.isEmpty(spec)) {
                    cutout = 1;
                } else {
                    cutout = 0;
                }
            } catch (Throwable e) {
                cutout = 0;
            }
            sHasCutout = cutout;
        }
        return sHasCutout >= 1;
    }

    private static void log(String msg) {
        Log.d(TAG, msg);
    }
}
