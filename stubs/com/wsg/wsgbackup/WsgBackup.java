/*
 * Plain stand-in for the wireless guard's backup collector (a native device-info collector that
 * can't load here): its info is the device's maker, model and system version as JSON.
 */
package com.wsg.wsgbackup;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public final class WsgBackup {
    private static volatile boolean started;

    private WsgBackup() {
    }

    public static void init(Context context) {
        started = true;
    }

    public static String getBackupInfo(boolean full) throws JSONException {
        if (!started) {
            throw new IllegalStateException("backup not started");
        }
        JSONObject info = new JSONObject();
        info.put("brand", Build.BRAND);
        info.put("model", Build.MODEL);
        if (full) {
            info.put("os", Build.VERSION.RELEASE);
        }
        return info.toString();
    }
}
