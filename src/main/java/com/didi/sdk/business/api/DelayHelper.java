// The business kit's DelayHelper: holds the calling thread for the given time before it goes on.
package com.didi.sdk.business.api;

import android.os.SystemClock;

public final class DelayHelper {
    private static final DelayHelper INSTANCE = new DelayHelper();

    private DelayHelper() {
    }

    public static DelayHelper getInstance() {
        return INSTANCE;
    }

    public void delay(long millis) {
        SystemClock.sleep(millis);
    }
}
