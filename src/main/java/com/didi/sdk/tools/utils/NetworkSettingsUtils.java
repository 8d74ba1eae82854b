package com.didi.sdk.tools.utils;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * Opens the system's network settings.
 */
public final class NetworkSettingsUtils {
    private NetworkSettingsUtils() {
    }

    /** Opens the settings page of that action, the wireless settings when it is null. */
    public static void open(Context context, String action) {
        Intent intent = new Intent(action == null ? Settings.ACTION_WIRELESS_SETTINGS : action);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
