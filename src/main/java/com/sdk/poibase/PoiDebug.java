package com.sdk.poibase;

/** The POI kit's debug switch: logcat output and the log listener; off in the app. */
public final class PoiDebug {
    public static boolean enabled;

    private PoiDebug() {
    }
}
