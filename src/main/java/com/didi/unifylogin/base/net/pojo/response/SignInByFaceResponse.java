/*
 * Sign-in kit: an answer of the sign-in server to signing in
 * by face (a face check's session and access token when the server asks for one).
 */
package com.didi.unifylogin.base.net.pojo.response;

public class SignInByFaceResponse extends BaseLoginSuccessResponse {
    public String sessionId;
    public String accessToken;
}
