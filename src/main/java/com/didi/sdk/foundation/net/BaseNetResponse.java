/*
 * The HTTP client kit: the common head of every
 * server answer, an error number (0 for success) and its message.
 */
package com.didi.sdk.foundation.net;

import java.io.Serializable;

public class BaseNetResponse implements Serializable {
    public int errno;
    public String errmsg;

    public BaseNetResponse() {
    }

    public BaseNetResponse(int errno, String errmsg) {
        this.errno = errno;
        this.errmsg = errmsg;
    }
}
