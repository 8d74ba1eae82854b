package com.kf.universal.base.http.model;

/** A failed pay request or step: the server's (or the flow's) code and message. */
public class Error {
    public int code;
    public String msg;

    public Error(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
