/*
 * The verification-flow kit's server answers: the
 * envelope of every answer, its errno, transport code and data.
 */
package com.didi.greatwall.frame.http;

public class GreatWallResponse<T> {

    private int errno;

    private int code;

    private T data;

    public int getErrno() {
        return errno;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "GreatWallResponse{errno=" + errno + ", code=" + code + ", data=" + data + "}";
    }
}
