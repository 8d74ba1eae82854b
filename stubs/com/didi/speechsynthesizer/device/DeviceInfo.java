/*
 * Small working replacement for the speech synthesizer kit's device details (outside code that no
 * registry serves): the synthesizer's voice config as JSON and a lasting install id.
 */
package com.didi.speechsynthesizer.device;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class DeviceInfo {

    private static volatile String configJson = "{}";

    private DeviceInfo() {
    }

    public static String getConfigJson() {
        return configJson;
    }

    public static void setConfigJson(String json) {
        configJson = json;
    }

    public static synchronized String getUuid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("speech_synthesizer", Context.MODE_PRIVATE);
        String uuid = prefs.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }
}
