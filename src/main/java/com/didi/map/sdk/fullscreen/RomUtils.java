/*
 * Identifies the device's manufacturer and reads Android system properties for ROM checks. The
 * manufacturer comes from Build.MANUFACTURER in lower case. Properties are read through reflection
 * on android.os.SystemProperties, so a failure only prints a stack trace and yields a default.
 * MIUI and EMUI are recognized by whether their version property is non-empty, and the EMUI 3
 * checks match text in that version string. Results are cached in static fields.
 */
package com.didi.map.sdk.fullscreen;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 描述: 获取系统属性的工具，类似shell中运行getprop （用来获取rom定制版本以及版本号）
 */
public class RomUtils {
    /**
     * Lower-case so they match getManufacturer's output in switch statements.
     */
    public final static String BRAND_HUAWEI = "huawei";
    public final static String BRAND_XIAOMI = "xiaomi";
    public final static String BRAND_MEIZU = "meizu";
    public final static String BRAND_OPPO = "oppo";
    public final static String BRAND_VIVO = "vivo";
    public final static String BRAND_360 = "360";
    public final static String BRAND_SAMSUNG = "samsung";
    public final static String BRAND_SMARTISAN = "smartisan";
    public final static String BRAND_UNKNOWN = "unknown";

    private final static String MIUI_VERSION_PROP = "ro.miui.ui.version.name";
    private final static String EMUI_VERSION_PROP = "ro.build.version.emui";

    /**
     * Null means not yet read, and for the manufacturer so does empty; once set, the EMUI and MIUI
     * values are not re-read.
     */
    private static String cachedManufacturer;
    private static String cachedMiuiVersion;
    private static String cachedEmuiVersion;
    private static String cachedEmuiProp;

    /** The ROM's brand: the manufacturer's name in lower case (see the BRAND_ names). */
    public static String getRomName() {
        return getManufacturer();
    }

    public static String getManufacturer() {
        if (TextUtils.isEmpty(cachedManufacturer)) {
            // An empty cache triggers a read, so on a device with no manufacturer the value is
            // re-read on every call. Example: "Xiaomi" becomes "xiaomi", equal to BRAND_XIAOMI.
            cachedManufacturer = Build.MANUFACTURER;
            if (TextUtils.isEmpty(cachedManufacturer)) {
                cachedManufacturer = "";
            } else {
                cachedManufacturer = cachedManufacturer.toLowerCase();
            }
        }
        return cachedManufacturer;
    }

    /**
     * 获取 emui 版本号
     *
     * @return emui 版本号
     */
    public static String getEmuiVersion() {
        if (cachedEmuiVersion == null) {
            // Non-EMUI devices cache "", so later calls skip both the isEmui check and the
            // property read.
            cachedEmuiVersion = isEmui() ? getSystemProperty(EMUI_VERSION_PROP)
                    : "";
        }
        return cachedEmuiVersion;
    }

    /**
     * 获取系统属性值
     *
     * @param key 属性键
     * @return 属性值或空串或null
     */
    public static String getSystemProperty(String key) {
        // Any reflection failure leaves this starting value as the result.
        String value = "";
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method getMethod = clazz.getMethod("get", String.class);
            // No instance is passed because SystemProperties.get is static.
            value = (String) getMethod.invoke(null, key);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }  catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Whether the system property is set (not empty).
     */
    public static boolean hasProperty(String key) {
        // Shares getSystemProperty's fallback, so a failed read also counts as not set.
        return !TextUtils.isEmpty(getSystemProperty(key));
    }

    /**
     * 判断小米是否是刘海屏（读取 ro.miui.notch，参数未使用）
     *
     * @param key key
     * @return value
     */
    public static boolean isMiuiNotch(String key) {
        boolean hasNotch = false;
        try {
            @SuppressWarnings("rawtypes")
            Class clazz = Class.forName("android.os.SystemProperties");
            if (clazz != null) {
                @SuppressWarnings("unchecked")
                Method method = clazz.getDeclaredMethod("getInt", String.class, int.class);
                if (method != null) {
                    // Calls getInt with a default of 0; only a value of exactly 1 counts as a
                    // notch, and any failure keeps false.
                    int result = (int) method.invoke(clazz, "ro.miui.notch", 0);
                    if (result == 1) {
                        hasNotch = true;
                    }
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }  catch (Exception e) {
            e.printStackTrace();
        }
        return hasNotch;
    }

    /**
     * MIUI 的判断，暂时是根据是否有 miui 的系统属性
     *
     * @return 是否是 miui
     */
    public static boolean isMiui() {
        if (cachedMiuiVersion == null) {
            cachedMiuiVersion = getSystemProperty(MIUI_VERSION_PROP);
        }
        return !TextUtils.isEmpty(cachedMiuiVersion);
    }

    /**
     * 是否是 Emui，暂时是根据是否设置了 emui 的系统属性值
     *
     * @return 是否是 emui
     */
    public static boolean isEmui() {
        // Reads the same property as getEmuiVersion but into its own cache, so the two are filled
        // independently.
        if (null == cachedEmuiProp) {
            cachedEmuiProp = getSystemProperty(EMUI_VERSION_PROP);
        }

        return !TextUtils.isEmpty(cachedEmuiProp);
    }

    /**
     * 是否是 emui 3.x 版本
     *
     * @return 是否是 emui 3.x 版本
     */
    public static boolean isEmui3() {
        return isEmui30() || isEmui31();
    }

    /**
     * 是否是 Emui 3.0
     *
     * @return 是否是 Emui 3.0
     */
    public static boolean isEmui30() {
        // Substring match, so "EmotionUI_3.0.1" matches. Non-EMUI devices have an empty version,
        // so this and isEmui31 are false.
        return getEmuiVersion().contains("EmotionUI_3.0");
    }

    /**
     * 是否是 Emui 3.1
     *
     * @return 是否是 Emui 3.1
     */
    public static boolean isEmui31() {
        String emuiVersion = getEmuiVersion();
        // True either for the exact string "EmotionUI 3" or for anything containing
        // "EmotionUI_3.1".
        return "EmotionUI 3".equals(emuiVersion) || emuiVersion.contains("EmotionUI_3.1");
    }
}
