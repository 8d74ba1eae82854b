/*
 * Gives access to device and app details from SafeCollector, screen metrics from the application
 * context, and a helper that signs and encodes a string. init must run first: it stores the
 * application context that the screen methods use, and it starts a background thread that fills
 * the build-info cache. The hardware id, device id and build info are kept in static fields once a
 * non-empty value is returned; the other collector values are fetched on every call.
 */
package com.didichuxing.upgrade.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.didichuxing.security.safecollector.SafeCollector;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

@Deprecated
public class DeviceUtils {
    private static Context appContext;
    private static String cachedSafeHardwareId;
    private static String cachedSafeDeviceId;
    private static String cachedSafeBuildInfo;

    /**
     * Only the first call with a non-null context takes effect; later calls keep that context and
     * start no second thread. The static field holds the application context, not the argument, so
     * an Activity passed in is not kept alive by it.
     */
    public static void init(Context context) {
        if (null == appContext && null != context) {
            appContext = context.getApplicationContext();

            // 异步缓存安全sdk收集的信息
            new Thread("UpgradeSDK-Utils") {
                @Override
                public void run() {
                    getSafeBuildInfo();
                }
            }.start();
        }
    }

    /**
     * @return 获取系统api版本
     */
    public static String getSdkVersion() {
        // Build.VERSION.SDK is the older string form of the API level; the empty check turns null
        // into an empty string.
        String ret = Build.VERSION.SDK;
        return TextUtils.isEmpty(ret) ? "" : ret;
    }

    /**
     * @return sdk 安全收集
     */
    public static String getSafeBuildInfo() {
        // An empty or null result is not cached, so the next call asks SafeCollector again.
        if (TextUtils.isEmpty(cachedSafeBuildInfo)) {
            cachedSafeBuildInfo = SafeCollector.getBuildInfo();
        }
        return cachedSafeBuildInfo;
    }

    /**
     * @return 获取设备硬件信息
     */
    public static String getSafeHardwareId() {
        if (TextUtils.isEmpty(cachedSafeHardwareId)) {
            cachedSafeHardwareId = SafeCollector.getHardwareId();
        }
        return cachedSafeHardwareId;
    }

    /**
     * @return 获取屏幕宽度
     */
    public static int getScreenWidth() {
        // Throws NullPointerException if init has not yet stored a context.
        android.util.DisplayMetrics dm = appContext.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * @return 获取屏幕高度
     */
    public static int getScreenHeight() {
        android.util.DisplayMetrics dm = appContext.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * 直接获取屏幕分辨率
     */
    public static String getScreenSize() {
        // Width comes first; for example, a 1080 by 2340 display gives "1080x2340".
        return getScreenWidth() + "x" + getScreenHeight();
    }

    /**
     * @return 获取手机型号信息
     */
    public static String getSafeModel() {
        return SafeCollector.getModel();
    }

    /**
     * @return 获取设备当前时间戳
     */
    public static String getSafeTimeLong() {
        return SafeCollector.getTimeLong();
    }

    /**
     * @return 获取网络类型
     */
    public static int getSafeNetworkCode() {
        return SafeCollector.getNetworkCode();
    }

    /**
     * 计算 /system/build.prop 修改时间的 MD5
     */
    private static String getBuildPropDigest() {
        File buildProps = new File("/system/build.prop");
        String digestPropTime = Long.valueOf(buildProps.lastModified()).toString();
        char[] digestResult = toMd5Hex(digestPropTime);
        return null == digestResult ? null : new String(digestResult);
    }

    /**
     * Converts the MD5 of the string's default-charset bytes into 32 upper-case hex characters,
     * two for each of the 16 digest bytes, or returns null if MD5 is unavailable.
     */
    private static char[] toMd5Hex(final String string) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(string.getBytes());
            byte bytes[] = digest.digest();
            int i, j, k;
            char md5Bytes[] = new char[bytes.length << 1];
            for (i = 0, j = 0; i < bytes.length; i++) {
                // Masking with 0xFF maps negative bytes to 128..255; for example, byte -1 becomes
                // 255 and is written "FF", and 10 is written "0A".
                k = bytes[i] & 0xFF;
                if (k < 0x10) {
                    md5Bytes[j++] = '0';
                    md5Bytes[j++] = toHexChar(k);
                } else {
                    md5Bytes[j++] = toHexChar(k >> 4);
                    md5Bytes[j++] = toHexChar(k & 0x0F);
                }
            }
            return md5Bytes;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static char toHexChar(final int i) {
        // Maps 0..9 to '0'..'9' through ASCII 48 and 10..15 to 'A'..'F' through ASCII 65.
        if (i < 10) {
            return (char) ((char)i+48);
        } else {
            return (char) ((char)i+65-10);
        }
    }

    /**
     * Empty input and an empty signature both yield an empty string, so callers cannot tell these
     * two cases apart.
     */
    public static String encodeString(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        String sign = EncodeUtils.sign(str);
        if (TextUtils.isEmpty(sign)) {
            return "";
        }
        return EncodeUtils.encode(EncodeUtils.cut(5, 10, sign));
    }

    /**
     * The cached value is whatever SafeCollector.getPackageName returns; FileUtils uses it both as
     * the package to look up and as the FileProvider authority prefix.
     */
    public static String getSafeDeviceId() {
        if (TextUtils.isEmpty(cachedSafeDeviceId)) {
            cachedSafeDeviceId = SafeCollector.getPackageName();
        }
        return cachedSafeDeviceId;
    }

    /**
     * 获取网络校验值
     */
    public static String getSafeNetworkId() {
        return SafeCollector.getNetworkId();
    }

    public static String getSafeNetworkType() {
        return SafeCollector.getNetworkType();
    }

}
