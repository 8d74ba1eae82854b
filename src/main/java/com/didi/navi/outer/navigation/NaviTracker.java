package com.didi.navi.outer.navigation;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

/** Times the navigation's steps for the analytics kit: a step started and stopped, and the mode it runs in. */
public final class NaviTracker {
    private static long startTime;
    private static int mode;

    private NaviTracker() {
    }

    public static synchronized void start() {
        startTime = System.currentTimeMillis();
    }

    public static synchronized void stop() {
        if (startTime == 0) {
            return;
        }
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("cost", System.currentTimeMillis() - startTime);
        attrs.put("mode", mode);
        Omega.trackEvent("hawaii_navi_step", attrs);
        startTime = 0;
    }

    public static synchronized void setMode(int newMode) {
        mode = newMode;
    }

    public static synchronized int getMode() {
        return mode;
    }
}
