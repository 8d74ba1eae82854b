package com.didi.safety.god.manager;

import android.content.Context;

import com.didi.safety.god.SafetyGodCallback;
import com.didi.safety.god.SafetyGodInfoProvider;
import com.didi.safety.god.api.SafetyGod;

/**
 * The host's set-up of the safety component: the application, the host's position and extra info,
 * the safety service's host, the page style, where results and links go, and the text of the camera
 * permission's explanation. Its init starts the component (SafetyGod), the style being the engine
 * type (SafetyGod.TYPE_1, TYPE_4).
 */
public final class SafetyGodManager {
    private static Context context;
    private static SafetyGodInfoProvider infoProvider;
    private static String host;
    private static int style;
    private static SafetyGodCallback callback;
    private static String cameraPermissionTips;

    private SafetyGodManager() {
    }

    public static void init(Context context, SafetyGodInfoProvider infoProvider, String host, int style) {
        SafetyGodManager.context = context.getApplicationContext();
        SafetyGodManager.infoProvider = infoProvider;
        SafetyGodManager.host = host;
        SafetyGodManager.style = style;
        SafetyGod.init(SafetyGodManager.context, null, null, style);
    }

    public static void setCallback(SafetyGodCallback callback) {
        SafetyGodManager.callback = callback;
        SafetyGod.setCallback(callback);
    }

    public static void setCameraPermissionTips(String tips) {
        cameraPermissionTips = tips;
    }
}
