package com.didichuxing.dfbasesdk.data;

import java.io.Serializable;

/**
 * The security gateway's answer: the gateway's own code and message, and the service's answer in
 * data (its code, message and result).
 */
public class NewBaseResult<T extends Serializable> implements Serializable {
    /** The gateway's code for a call it passed on. */
    public static final int API_SUCCESS = 200;
    /** The service's code for a call it served. */
    public static final int SUCCESS = 100000;

    public int apiCode;
    public String apiMsg;
    public Data<T> data;

    public static class Data<T extends Serializable> implements Serializable {
        public int code;
        public String message;
        public T result;
    }
}
