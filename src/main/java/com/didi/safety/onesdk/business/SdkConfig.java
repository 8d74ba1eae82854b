package com.didi.safety.onesdk.business;

/** The collection kit's reporting switches a flow sets: events to the wireless guard, and the battery level with them. Both off until set. */
public final class SdkConfig {
    private static volatile boolean wirelessEnabled;
    private static volatile boolean batteryReportEnabled;

    private SdkConfig() {
    }

    public static boolean isWirelessEnabled() {
        return wirelessEnabled;
    }

    public static void setWirelessEnabled(boolean enabled) {
        wirelessEnabled = enabled;
    }

    public static boolean isBatteryReportEnabled() {
        return batteryReportEnabled;
    }

    public static void setBatteryReportEnabled(boolean enabled) {
        batteryReportEnabled = enabled;
    }
}
