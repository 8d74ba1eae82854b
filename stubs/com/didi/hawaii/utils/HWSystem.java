package com.didi.hawaii.utils;

/** Small working replacement for the map kit's system helper: clock and the app's analytics id. */
public final class HWSystem {
    private static volatile String omegaId = "";

    private HWSystem() {
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    public static String getOmegaId() {
        return omegaId;
    }

    public static void setOmegaId(String id) {
        omegaId = id == null ? "" : id;
    }
}
