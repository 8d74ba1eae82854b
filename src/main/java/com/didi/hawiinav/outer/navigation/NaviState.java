package com.didi.hawiinav.outer.navigation;

import android.content.Context;

/** The driver navigation's shared state: the app's context, the mode (0 the driver's), retries owed to the driver. */
public final class NaviState {
    public static Context appContext;
    public static volatile int mode;
    /** Route retries made while nobody listened, told to the next request callback. */
    public static volatile int pendingRetry;

    private NaviState() {
    }
}
