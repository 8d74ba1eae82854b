/*
 * Part of the sign-in kit (the sign-in service is not rebuilt): signs in with the number and the verify code
 * the server sent to it.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

public class SignInByCodeParam extends BaseParam {
    public String cell;
    public String code;

    public SignInByCodeParam(Context context, int sceneCode) {
        super(context, sceneCode);
    }

    public SignInByCodeParam setPhone(String phone) {
        this.cell = phone;
        return this;
    }

    public SignInByCodeParam setCode(String code) {
        this.code = code;
        return this;
    }
}
