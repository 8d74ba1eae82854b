// The business kit's serving watchdog: armed when the serving page goes while the driver is still
// online, it tells the serving lifecycle's listeners that the serving page is gone (the broadcast
// orders then pull the orders that waited) unless a serving page resets it before the delay ends.
package com.didi.sdk.business.api;

import android.os.Handler;
import android.os.Looper;

import com.didi.sdk.business.api.serving.ServingManager;

public final class ServingWatchdog {
    private static final ServingWatchdog INSTANCE = new ServingWatchdog();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable expired = () -> ServingManager.getInstance().getLifecycle().notifyHidden();

    private ServingWatchdog() {
    }

    public static ServingWatchdog getInstance() {
        return INSTANCE;
    }

    /** Arms the watchdog: after the delay (ms) the serving page counts as gone. */
    public void startDelayed(long delayMillis) {
        handler.removeCallbacks(expired);
        handler.postDelayed(expired, delayMillis);
    }

    /** A serving page is in front: the armed watchdog is called off. */
    public void reset() {
        handler.removeCallbacks(expired);
    }
}
