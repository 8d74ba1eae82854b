/*
 * Part of the sign-in kit (the sign-in service is not rebuilt): an answer of the sign-in server.
 */
package com.didi.unifylogin.base.net.pojo.response;

public class RutResponse extends BaseResponse {
    /** The new ticket. */
    public String ticket;
}
