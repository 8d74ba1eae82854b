/*
 * Sign-in kit: a request of the sign-in server.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

public class RutParam extends BaseParam {
    public String type;
    public String ticket;
    public RutParam(Context context, int sceneCode) {
        super(context, sceneCode);
    }

    public RutParam setType(String value) {
        this.type = value;
        return this;
    }

    public RutParam setTicket(String value) {
        this.ticket = value;
        return this;
    }
}
