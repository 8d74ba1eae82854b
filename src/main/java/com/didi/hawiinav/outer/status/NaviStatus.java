package com.didi.hawiinav.outer.status;

/**
 * The navigation's current mode, sent with each route request's car status.
 */
public final class NaviStatus {
    public static volatile int mode = 0;

    private NaviStatus() {
    }
}
