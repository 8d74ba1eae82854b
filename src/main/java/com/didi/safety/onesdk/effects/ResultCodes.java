/*
 * Static predicates that sort integer result codes into overlapping groups; one code can match
 * several, for example 3 is known, retryable, standard and a warning.
 */
package com.didi.safety.onesdk.effects;

public class ResultCodes {
    private ResultCodes() {
    }

    public static boolean isKnownCode(int code) {
        return code == 1 || code == 3 || code == 6 || code == 8 || code == 2 || code == 4 || code == 7;
    }

    /**
     * 88 lies outside the 1..8 standard range yet still counts as special.
     */
    public static boolean isSpecialCode(int code) {
        return code == 8 || code == 88;
    }

    public static boolean isRetryableCode(int code) {
        return code == 3;
    }

    public static boolean isStandardCode(int code) {
        return code >= 1 && code <= 8;
    }

    public static boolean isWarningCode(int code) {
        return code == 3 || code == 5 || code == 4;
    }
}
