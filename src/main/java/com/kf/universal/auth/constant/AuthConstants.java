/*
 * Holds shared compile-time constants for the auth package: a set of positive and negative integer
 * codes and one application id string, WX_APP_ID; nothing here computes values.
 */
package com.kf.universal.auth.constant;

public class AuthConstants {
    public static final int CODE_128 = 128;
    public static final int CODE_MINUS_1 = -1;
    public static final int CODE_MINUS_2 = -2;
    public static final int CODE_MINUS_3 = -3;
    public static final int CODE_MINUS_4 = -4;
    public static final int CODE_MINUS_5 = -5;
    public static final int CODE_127 = 127;
    public static final int CODE_192 = 192;
    public static final int CODE_150 = 150;
    public static final int CODE_101 = 101;

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
}
