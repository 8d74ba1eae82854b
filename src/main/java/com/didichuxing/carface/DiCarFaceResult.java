/*
 * The car face SDK's result of a check, its code and message.
 */
package com.didichuxing.carface;

public class DiCarFaceResult {
    private final int code;
    private final String message;

    public DiCarFaceResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
