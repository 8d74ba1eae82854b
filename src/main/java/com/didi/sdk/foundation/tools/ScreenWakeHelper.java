package com.didi.sdk.foundation.tools;

import android.content.Context;
import android.os.PowerManager;

/** Turns the screen on for a moment (ten seconds), as a new order arrives. */
public final class ScreenWakeHelper {

    private static final long WAKE_MS = 10_000L;

    private ScreenWakeHelper() {
    }

    public static void wakeUp() {
        PowerManager powerManager = (PowerManager) ContextHolder.getContext().getSystemService(Context.POWER_SERVICE);
        if (powerManager == null) {
            return;
        }
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                | PowerManager.ACQUIRE_CAUSES_WAKEUP, ContextHolder.getTagPrefix() + ":WakeUp");
        wakeLock.acquire(WAKE_MS);
    }
}
