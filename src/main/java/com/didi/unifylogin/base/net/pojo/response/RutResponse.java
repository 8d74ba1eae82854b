/*
 * Sign-in kit: an answer of the sign-in server.
 */
package com.didi.unifylogin.base.net.pojo.response;

public class RutResponse extends BaseResponse {
    /** The new ticket. */
    public String ticket;
}
