/*
 * Sign-in kit: a request of the sign-in server.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

public class ActiveBizAccountParam extends BaseParam {
    public ActiveBizAccountParam(Context context, int sceneCode) {
        super(context, sceneCode);
    }
}
