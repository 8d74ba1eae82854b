/*
 * Keeps one device ID string in a static in-memory cache, backed by a private SharedPreferences
 * file reached through SdkConfig.appContext. Setting the ID writes both the cache and the file.
 * Reading prefers a non-empty cache and otherwise falls back to the file. It returns an empty
 * string when there is no context or the read throws.
 */
package com.veltefen.idocr.e;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class DeviceIdHolder {

    //region variables
    public static String deviceIdKey = "eid_19234_device_81354_date";
    public static String deviceIdCache;
    //endregion

    //region static
    public static String getDeviceId() {
        // An empty cache counts as unset, so storing "" sends later reads to the file. A value
        // read from the file is not copied into the cache, so every such call reads preferences
        // again.
        if (!TextUtils.isEmpty(deviceIdCache)) {
            LogUtil.log("getDeviceId:" + deviceIdCache, LogUtil.logLevelDebug);
            return deviceIdCache;
        }
        try {
            if (SdkConfig.appContext != null) {
                SharedPreferences shared = SdkConfig.appContext.getSharedPreferences("eid_26948_device_13467_date", Context.MODE_PRIVATE);
                LogUtil.log("getDeviceId:" + shared.getString(deviceIdKey, ""), LogUtil.logLevelDebug);
                return shared.getString(deviceIdKey, "");
            }
        } catch (Exception e) {
            LogUtil.logException(e);
        }
        LogUtil.log("getDeviceId:空", LogUtil.logLevelDebug);
        return "";
    }

    public static void setDeviceId(String id) {
        try {
            // The cache is set before the context check, so with a null appContext the ID is still
            // kept for this process but nothing is persisted. commit writes synchronously on the
            // calling thread.
            deviceIdCache = id;
            if (SdkConfig.appContext != null) {
                SharedPreferences.Editor editor = SdkConfig.appContext.getSharedPreferences("eid_26948_device_13467_date", Context.MODE_PRIVATE).edit();
                editor.putString(deviceIdKey, id);
                editor.commit();
            }
            LogUtil.log("setDeviceId:" + id, LogUtil.logLevelDebug);
        } catch (Exception e) {
            LogUtil.logException(e);
        }
    }

    public static void storeDeviceId(String deviceId) {
        setDeviceId(deviceId);
    }
    //endregion
}
