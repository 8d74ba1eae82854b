package com.didi.payment.base.net;

/** A failed pay request: its code ("6" no network, "-2" a bad HTTP status, "-3" an unreadable answer) and message. */
public class HttpError {
    public final String code;
    public final String msg;

    public HttpError(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
