/*
 * Sign-in kit: an answer of the sign-in server: the
 * account's identity certification status (0: not certified yet).
 */
package com.didi.unifylogin.base.net.pojo.response;

public class IdentityStatusResponse extends BaseResponse {
    public int status = -1;
}
