/*
 * Sign-in kit: an answer of the sign-in server.
 */
package com.didi.unifylogin.base.net.pojo.response;

public class GetEmailInfoResponse extends BaseResponse {
    public String email;
    public int emailStatus;
    public long activationTime;
}
