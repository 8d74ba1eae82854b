package com.didi.safety.onesdk.business;

/**
 * What the collection camera's recorder saw: when each colour temperature setup started and
 * ended and whether it took, when recording started, the frames counted, the camera's hardware
 * level and whether manual white balance was on (auto white balance offered or not). The detector
 * sets the camera's capabilities; a report reads them and clears the setup times.
 */
public final class CameraStats {
    private static long temperature1SetupStartTime;
    private static long temperature2SetupStartTime;
    private static long temperature1SetupEndTime;
    private static long temperature2SetupEndTime;
    private static boolean temperature1SetupSuccess;
    private static boolean temperature2SetupSuccess;
    private static long recorderStartTime;
    private static int allCount;
    private static int hardwareSupportLevel = -1;
    private static boolean enableManualWB;
    private static boolean awbSupported;

    private CameraStats() {
    }

    public static long getTemperature1SetupStartTime() {
        return temperature1SetupStartTime;
    }

    public static void setTemperature1SetupStartTime(long time) {
        temperature1SetupStartTime = time;
    }

    public static long getTemperature2SetupStartTime() {
        return temperature2SetupStartTime;
    }

    public static void setTemperature2SetupStartTime(long time) {
        temperature2SetupStartTime = time;
    }

    public static long getTemperature1SetupEndTime() {
        return temperature1SetupEndTime;
    }

    public static void setTemperature1SetupEndTime(long time) {
        temperature1SetupEndTime = time;
    }

    public static long getTemperature2SetupEndTime() {
        return temperature2SetupEndTime;
    }

    public static void setTemperature2SetupEndTime(long time) {
        temperature2SetupEndTime = time;
    }

    public static boolean getTemperature1SetupSuccess() {
        return temperature1SetupSuccess;
    }

    public static boolean getTemperature2SetupSuccess() {
        return temperature2SetupSuccess;
    }

    public static long getRecorderStartTime() {
        return recorderStartTime;
    }

    public static int getAllCount() {
        return allCount;
    }

    public static void setHardwareLevel(int level) {
        hardwareSupportLevel = level;
    }

    public static void setAwbSupported(boolean supported) {
        awbSupported = supported;
        enableManualWB = !supported;
    }

    public static int getHardwareSupportLevel() {
        return hardwareSupportLevel;
    }

    public static boolean isEnableManualWB() {
        return enableManualWB;
    }
}
