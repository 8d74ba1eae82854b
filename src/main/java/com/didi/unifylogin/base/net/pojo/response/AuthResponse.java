/*
 * Sign-in kit: the server's answer to a sign-in with a
 * channel's token.
 */
package com.didi.unifylogin.base.net.pojo.response;

public class AuthResponse extends BaseLoginSuccessResponse {
    public int usertype;
    public String email;
    public String credential;

    public String getUid() {
        return String.valueOf(uid);
    }
}
