/*
 * Sign-in kit: the common answer of the sign-in server
 * (errno 0 is success, error carries the message).
 */
package com.didi.unifylogin.base.net.pojo.response;

public class BaseResponse {
    public int errno = -1;
    public String error;
    public String requestid;
}
