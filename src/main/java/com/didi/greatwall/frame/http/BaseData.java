/*
 * The verification-flow kit's server answers: the
 * business code and message that every answer's data carries.
 */
package com.didi.greatwall.frame.http;

public class BaseData {

    public int code;

    public String msg;

    @Override
    public String toString() {
        return "BaseData{code=" + code + ", msg=" + msg + "}";
    }
}
