/*
 * Shared static settings for the package: fixed integer codes and types, two regional base URLs,
 * message strings, a quality value of 75, a retry limit of 2, an environment mode, and the Android
 * permissions list. Fields without final can be reassigned at runtime by any caller.
 */
package com.didi.safety.onesdk.effects;

public class AppConfig {
    public static int failureCount;
    public static String extraMessage;
    public static final int codeThree = 3;
    public static String messageOne = "系统异常";
    public static final String baseUrlSgp = "https://api-sgp.megvii.com";
    public static final int codeFive = 5;
    public static String messageTwo = "白名单";
    public static final int codeTwo = 2;
    public static final int codeOne = 1;
    public static int qualityValue = 75;
    public static final int codeSeven = 7;
    public static final String baseUrlIdn = "https://api-idn.megvii.com";
    public static final int typeTwo = 2;
    public static int maxRetries = 2;
    public static String messageTextThree = "失败次数过多";
    public static String subMessageKey = "globalSubMessage";
    public static final int typeOne = 1;
    public static final int modeTwo = 2;
    public static final int codeSix = 6;
    public static int envMode = 1;
    public static final int typeThree = 3;

    /**
     * The array reference is final, but its entries can still be reassigned.
     */
    public static final String[] requiredPermissions = new String[]{
            "android.permission.INTERNET",
            "android.permission.ACCESS_NETWORK_STATE",
            "android.permission.ACCESS_WIFI_STATE",
            "android.permission.CAMERA"
    };
}
