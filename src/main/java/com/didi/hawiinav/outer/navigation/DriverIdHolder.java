package com.didi.hawiinav.outer.navigation;

/** The driver the last route request was made for. */
public final class DriverIdHolder {
    private static volatile String driverId;

    private DriverIdHolder() {
    }

    public static void setDriverId(String id) {
        driverId = id;
    }

    public static String getDriverId() {
        return driverId;
    }
}
