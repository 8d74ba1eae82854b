package com.didi.nav.sdk.common.utils;

import android.content.Context;
import android.os.PowerManager;

/** Whether the device's screen is on, as the power service tells it. */
public final class ScreenStateHelper {
    private static volatile ScreenStateHelper instance;
    private final PowerManager powerManager;

    private ScreenStateHelper(Context context) {
        powerManager = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
    }

    public static ScreenStateHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (ScreenStateHelper.class) {
                if (instance == null) {
                    instance = new ScreenStateHelper(context);
                }
            }
        }
        return instance;
    }

    public boolean isScreenOn() {
        return powerManager != null && powerManager.isInteractive();
    }
}
