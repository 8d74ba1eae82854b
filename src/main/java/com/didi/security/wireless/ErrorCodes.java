/*
 * Mutable public static int fields, each initialised to the number in its own name.
 */
package com.didi.security.wireless;

public class ErrorCodes {
    public static int ERR_CODE_101 = 101;
    public static int ERR_CODE_123 = 123;
    public static int ERR_CODE_122 = 122;
    public static int ERR_CODE_0 = 0;
    public static int ERR_CODE_121 = 121;
    public static int ERR_CODE_198 = 198;
}
