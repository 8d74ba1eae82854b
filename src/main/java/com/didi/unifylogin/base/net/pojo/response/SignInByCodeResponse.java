/*
 * Sign-in kit: an answer of the sign-in server.
 */
package com.didi.unifylogin.base.net.pojo.response;

public class SignInByCodeResponse extends BaseLoginSuccessResponse {
    /** The texts of the email check the server asks for (errno 41012), as sent. */
    public com.google.gson.JsonElement verifyEmailTexts;

    /** The ticket is the signed-in account's token. */
    public String getToken() {
        return ticket;
    }
}
