package com.sdk.poibase;

/** The POI kit's formatted log lines, written through the map log. */
public final class PoiBaseLog {
    private PoiBaseLog() {
    }

    public static void infoFormatted(String tag, String format, Object... args) {
        MapLogger.info(tag, format, args);
    }

    public static void warnFormatted(String tag, String format, Object... args) {
        MapLogger.warnFormatted(tag, format, args);
    }
}
