/*
 * Mutable holder for a response's code, message, type, token, detail and timestamp. Every setter
 * returns the same instance, so calls chain, as in new BaseResponse().setCode(0).setMessage(text).
 * Fields never set keep Java defaults: 0 for code, type and timestamp, null for the three strings.
 */
package com.didi.thirdpartylogin.base.model;

public class BaseResponse {

    private int code;

    private String message;

    private int type;

    private String token;

    private String detail;

    private long timestamp;

    public String getToken() {
        return token;
    }

    public BaseResponse setToken(String token) {
        this.token = token;
        return this;
    }

    public int getType() {
        return type;
    }

    public BaseResponse setType(int type) {
        this.type = type;
        return this;
    }

    public String getDetail() {
        return detail;
    }

    public BaseResponse setDetail(String detail) {
        this.detail = detail;
        return this;
    }

    public int getCode() {
        return code;
    }

    public BaseResponse setCode(int code) {
        this.code = code;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public BaseResponse setMessage(String message) {
        this.message = message;
        return this;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public BaseResponse setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }
}
