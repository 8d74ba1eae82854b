/*
 * The collection kit's result of a flow as its guide pages hand it on: a code and a message.
 */
package com.didi.safety.onesdk;

public class SdkResult {
    public final int code;
    public final String message;

    public SdkResult(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
