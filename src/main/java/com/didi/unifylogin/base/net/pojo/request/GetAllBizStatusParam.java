/*
 * Sign-in kit: a request of the sign-in server.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

public class GetAllBizStatusParam extends BaseParam {
    public String ticket;
    public GetAllBizStatusParam(Context context, int sceneCode) {
        super(context, sceneCode);
    }

    public GetAllBizStatusParam setTicket(String value) {
        this.ticket = value;
        return this;
    }
}
