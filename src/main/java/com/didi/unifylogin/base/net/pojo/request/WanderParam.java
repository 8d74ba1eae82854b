/*
 * Sign-in kit: a request of the sign-in server.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

public class WanderParam extends BaseParam {
    public String ticket;
    public WanderParam(Context context, int sceneCode) {
        super(context, sceneCode);
    }

    /** A wander check belongs to no sign-in scene. */
    public WanderParam(Context context) {
        this(context, 0);
    }

    public WanderParam setTicket(String value) {
        this.ticket = value;
        return this;
    }
}
