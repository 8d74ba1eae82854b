package com.didichuxing.tracklib.component.http;

/**
 * The track kit: a failed call: the HTTP or transport code and its message.
 */
public class ErrorBean {
    public int code;
    public String message;

    public ErrorBean(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "ErrorBean{code=" + code + ", message=" + message + "}";
    }
}
