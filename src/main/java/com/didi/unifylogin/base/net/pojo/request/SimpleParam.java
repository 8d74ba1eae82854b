/*
 * Sign-in kit: a request of the sign-in server.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

public class SimpleParam extends BaseParam {
    public String token;

    public SimpleParam(Context context, int sceneCode) {
        super(context, sceneCode);
    }

    public SimpleParam setToken(String token) {
        this.token = token;
        return this;
    }
}
