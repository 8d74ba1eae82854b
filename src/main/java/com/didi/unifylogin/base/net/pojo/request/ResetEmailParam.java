/*
 * Sign-in kit: a request of the sign-in server: a new
 * email for the signed-in account (with the flow's captcha token and account, and whether a password is
 * being set in the same flow).
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

public class ResetEmailParam extends BaseParam {
    public String email;
    public String captcha;
    public String token;
    public boolean set_pwd;
    public String secret;
    public String encrypted_secret;

    public ResetEmailParam(Context context, int sceneCode) {
        super(context, sceneCode);
    }

    public ResetEmailParam setEmail(String email) {
        this.email = email;
        return this;
    }

    public ResetEmailParam setCaptcha(String captcha) {
        this.captcha = captcha;
        return this;
    }

    public ResetEmailParam setToken(String token) {
        this.token = token;
        return this;
    }

    public ResetEmailParam setSetPwd(boolean setPwd) {
        this.set_pwd = setPwd;
        return this;
    }

    public ResetEmailParam setSecret(String secret) {
        this.secret = secret;
        return this;
    }

    public ResetEmailParam setEncryptedSecret(String encryptedSecret) {
        this.encrypted_secret = encryptedSecret;
        return this;
    }
}
