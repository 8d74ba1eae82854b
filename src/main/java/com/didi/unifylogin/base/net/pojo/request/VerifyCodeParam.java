/*
 * Sign-in kit: checks a verify code within a flow that holds
 * a token.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

public class VerifyCodeParam extends BaseParam {
    public String code;
    public String token;
    public String encrypted_code;

    public VerifyCodeParam(Context context, int sceneCode) {
        super(context, sceneCode);
    }

    public VerifyCodeParam setCode(String code) {
        this.code = code;
        return this;
    }

    public VerifyCodeParam setEncryptedCode(String encryptedCode) {
        this.encrypted_code = encryptedCode;
        return this;
    }

    public VerifyCodeParam setToken(String token) {
        this.token = token;
        return this;
    }
}
