/*
 * Produces token strings in two ways: a key-based one decoded by a native routine, and a
 * device-bound one made by hashing a seed built from the device id and the hashed modification
 * time of the build properties file. The device-bound value is stored in a static volatile field
 * once computed, and later calls return that stored string without rebuilding the seed.
 */
package com.peltelin.driver.lib;

import android.content.Context;
import android.text.TextUtils;

import com.didi.sdk.business.api.Logger;
import com.peltelin.driver.util.DeviceUtil;
import com.peltelin.driver.util.HashUtils;

import java.io.File;

public final class SecurityLib {

    /**
     * Returns null when the context is null, the key is null or empty, or the native decode
     * throws; the log line does not include the exception itself.
     */
    public static String getToken(Context context, String key) {
        String str = null;
        if (context != null && !TextUtils.isEmpty(key)) {
            try {
                str = decodeToken(context, key);
            } catch (Exception e) {
                Logger.getInstance().error("decodeToken has exception!");
            }
        }
        return str;
    }

    private static volatile String cachedToken;

    public static String getToken(Context context) {
        if (context == null) {
            return null;
        }
        // The seed is built under the class lock only while nothing is stored yet; after that,
        // reads go straight to the volatile field.
        if (cachedToken == null) {
            synchronized (SecurityLib.class) {
                String cacheId = buildSeed(context);
                // Nothing in this class resets this field, so later changes to the device id or
                // the file timestamp do not change the returned value.
                cachedToken = HashUtils.hash(cacheId);
            }
        }
        return cachedToken;
    }

    // Device id followed by the hashed modification time of /system/build.prop
    private static String buildSeed(Context context) {
        StringBuilder hardwareSeed = new StringBuilder();
        hardwareSeed.append(DeviceUtil.getDeviceId(context));
        // File.lastModified returns 0 when the file is missing or unreadable, so the seed then
        // ends with the hash of the string "0".
        String buildPropLastModified = String.valueOf(new File("/system/build.prop").lastModified());
        hardwareSeed.append(HashUtils.hash(buildPropLastModified));
        return hardwareSeed.toString();
    }

    private static native String decodeToken(Context context, String key);

    private SecurityLib() {
    }
}
