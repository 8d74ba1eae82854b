/*
 * The collection kit's result codes: 100000 is a success, as the app reads it; the
 * other numbers are chosen here (README).
 */
package com.didi.safety.onesdk;

public enum ResultCode {
    SUCCESS(100000, "success"),
    USER_CANCEL(100001, "cancelled by the user"),
    BACK_CANCEL(100002, "cancelled with the back key"),
    QUIT(100003, "quit"),
    CAMERA_UNAVAILABLE(100004, "camera unavailable"),
    INVALID_PARAM(100005, "invalid parameters"),
    INIT_FAILED(100006, "init failed"),
    NOT_INITIALIZED(100007, "not initialized"),
    SDK_UNAVAILABLE(100008, "sdk unavailable"),
    ENGINE_UNAVAILABLE(100009, "engine unavailable"),
    NO_RESULT(100010, "no result"),
    EID_CANCEL(100011, "eID cancelled");

    public final int code;
    public final String message;

    ResultCode(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
