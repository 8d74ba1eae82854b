package com.didi.safety.onesdk.business;

/**
 * The collection camera's settings as its recorder applies them: the two colour temperatures
 * set, the fingerprint camera (on or off, its recording length) and whether the camera2 API is
 * used. A report sends them as they stand.
 */
public final class CameraSettings {
    private static Integer temperature1 = 0;
    private static Integer temperature2 = 0;
    private static boolean fingerprintCameraSwitch;
    private static int fingerprintCameraLength;
    private static boolean useCamera2;

    private CameraSettings() {
    }

    public static Integer getTemperature1() {
        return temperature1;
    }

    public static Integer getTemperature2() {
        return temperature2;
    }

    public static boolean getFingerprintCameraSwitch() {
        return fingerprintCameraSwitch;
    }

    public static int getFingerprintCameraLength() {
        return fingerprintCameraLength;
    }

    public static boolean isUseCamera2() {
        return useCamera2;
    }
}
