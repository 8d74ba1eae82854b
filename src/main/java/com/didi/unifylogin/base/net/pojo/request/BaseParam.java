/*
 * Sign-in kit: the fields every sign-in request sends
 * (the flow's scene); the context stays out of the form.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.Gson;

public class BaseParam {
    protected transient Context context;
    public int scene;

    public BaseParam(Context context, int sceneCode) {
        this.context = context;
        this.scene = sceneCode;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /** The fields every request sends, by name. */
    public java.util.Map<String, Object> toMap() {
        java.util.Map<String, Object> map = new java.util.HashMap<>();
        map.put("scene", scene);
        return map;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + new Gson().toJson(this);
    }
}
