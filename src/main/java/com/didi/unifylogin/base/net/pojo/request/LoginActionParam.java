/*
 * Sign-in kit: asks which actions follow a sign-in.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

public class LoginActionParam extends BaseParam {
    public String ticket;
    public String uid;

    public LoginActionParam(Context context, int sceneCode) {
        super(context, sceneCode);
    }

    public LoginActionParam setToken(String token) {
        this.ticket = token;
        return this;
    }

    public LoginActionParam setUid(String uid) {
        this.uid = uid;
        return this;
    }
}
