package com.didi.safety.onesdk.business;

/**
 * A flow step's error as its error handling gets it: the error's code (OneSdkError.Code), the
 * code the failing part gave, its message and any extra detail.
 */
public class ErrorInfo {
    public int code;
    public int subCode;
    public String message;
    public String extra;

    public ErrorInfo(int code, int subCode, String message, String extra) {
        this.code = code;
        this.subCode = subCode;
        this.message = message;
        this.extra = extra;
    }
}
