/*
 * Carries a code, a message and an extra string; the private constructor means instances come only
 * from the of factories. The two-string form sets code 1, matching CODE_1, and the single-string
 * form sets code 3 with a null message.
 */
package com.didi.security.wireless;

public class StatusInfo {
    public static final int CODE_1 = 1;
    public static final int CODE_2 = 2;
    public static final int CODE_3 = 3;

    public int code;
    public String message;
    public String extra;

    private StatusInfo(int code, String message, String extra) {
        this.code = code;
        this.message = message;
        this.extra = extra;
    }

    public static StatusInfo of(int code, String message, String extra) {
        return new StatusInfo(code, message, extra);
    }

    public static StatusInfo of(String message, String extra) {
        return new StatusInfo(1, message, extra);
    }

    public static StatusInfo of(String extra) {
        return new StatusInfo(3, null, extra);
    }
}
