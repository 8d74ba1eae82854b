/*
 * Sign-in kit: a request of the sign-in server; signing in
 * with a channel's token (a carrier's one-key token, another app's sign-in) names the channel and token.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

public class AuthParam extends BaseParam {
    public String channel;
    public String token;
    public boolean phoneLogin;

    public AuthParam(Context context, int sceneCode) {
        super(context, sceneCode);
    }

    public AuthParam setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public AuthParam setToken(String token) {
        this.token = token;
        return this;
    }

    /** The channel's token signs in to the number's account. */
    public AuthParam setPhoneLogin() {
        this.phoneLogin = true;
        return this;
    }

    public AuthParam setFrom(Context context) {
        setContext(context);
        return this;
    }

    public AuthParam build() {
        return this;
    }
}
