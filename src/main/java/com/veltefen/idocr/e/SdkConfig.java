/*
 * Keeps the kit's settings and run state in public static fields that the whole program reads and
 * writes directly, with no locking. A few helpers derive values from those fields: the files
 * folder of the app context, whether the status code counts as success, a device ID fetched lazily
 * and cached, an uppercase MD5 hash of that ID, and the frame size to use. appContext must be set
 * before getContextPath and getDeviceId can return real values.
 */
package com.veltefen.idocr.e;

import android.content.Context;
import android.text.TextUtils;

import com.didi.map.sdk.assistant.hundredthirtysixgazjqjmf.Md5Util;

public class SdkConfig {
    public static boolean cardPresent;
    public static boolean codeValid;
    public static int readCount;
    public static String deviceName;
    public static String cachedDeviceId;
    public static boolean autoRetry = true;
    public static int maxRetries = 3;
    public static boolean sdkEnabled = true;
    public static String deviceModel;
    public static boolean useDefaultFrame;
    public static int statusCode;
    public static int attemptCount;
    public static long lastUpdateTime;
    public static int lastErrorCode = -1;
    public static com.veltefen.idocr.sdk.callback.ReadResultCallback resultCallback;
    public static long startTime;
    public static boolean busy;
    public static boolean loggingReady = true;
    public static int cardType;
    public static int frameSize;
    public static int bufferSize = 128;
    public static int retryCount;
    public static boolean strictMode = true;
    public static int port = 48810;
    public static int connectTimeout;
    public static boolean enableLogging;
    public static String defaultTimeout = "100000";
    public static String serverUrl;
    public static String partnerId;
    public static String secretKey;
    public static String publicKey;
    public static String workDir;
    public static String certPath;
    public static String appVersion = "";
    public static String userAgent = "";
    public static boolean debugMode;
    public static boolean cacheEnabled;
    public static String configKey = "";
    public static int connectionTimeout;
    public static Context appContext;
    public static String hostName;
    public static String reqId;
    public static int readMode;
    public static boolean cancelled;
    public static boolean finished;
    public static boolean canRead;
    public static String lastError;
    public static int readStep;
    public static boolean released;
    public static long lastReadTime;
    public static int idSource;
    public static boolean preferFallback;
    public static boolean allowPhoneState;
    public static String birthDate;
    public static int sdkHandle;
    public static int readerConnection;
    public static String settingsPath;
    public static String extraParam;
    public static int maxAttemptCount;
    public static boolean writeToFile;
    public static String delayText;

    /**
     * The app's files folder, which the reader kit works in; null before a context is set.
     */
    public static String getContextPath() {
        return appContext == null ? null : appContext.getFilesDir().getPath();
    }

    /**
     * Any non-negative statusCode counts as valid, and so does -13010, the domain-parse error
     * code. A statusCode of -13001 makes this return false.
     */
    public static boolean isCodeValid() {
        return statusCode >= 0 || statusCode == -13010;
    }

    /**
     * Hashes the cached device ID with MD5 and uppercases the result. If the ID is empty, or the
     * hash comes back empty, it returns a fixed string of 32 F characters, the same length as an
     * MD5 hex digest.
     */
    public static String getDeviceHash() {
        String deviceId = getDeviceId();

        // 检查设备ID是否为空
        if (TextUtils.isEmpty(deviceId)) {
            return "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF";  // 如果为空，则返回默认值
        }

        String md5 = Md5Util.md5(deviceId.getBytes(), false);
        // Logs the hash before the empty check, so an empty result is logged too.
        LogUtil.log("md5" + md5, LogUtil.defaultLogFlag);

        // 检查MD5是否为空
        if (TextUtils.isEmpty(md5)) {
            return "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF";  // 如果MD5为空，则返回默认值
        }

        return md5.toUpperCase();  // 如果MD5有效，则转为大写并返回
    }


    /**
     * Asks DeviceIdHolder only while no ID is cached and a context exists. If that call returns an
     * empty value, the next call asks again.
     */
    public static String getDeviceId() {
        if (TextUtils.isEmpty(cachedDeviceId) && appContext != null) {
            cachedDeviceId = DeviceIdHolder.getDeviceId();
        }
        return cachedDeviceId;
    }

    /**
     * Returns 8 when useDefaultFrame is set or frameSize is still 0. Otherwise it returns
     * frameSize, so a frameSize of 16 gives 16 only while useDefaultFrame is false.
     */
    public static int getEffectiveFrameSize() {
        if (useDefaultFrame) {
            return 8;
        }
        return frameSize == 0 ? 8 : frameSize;
    }

}
