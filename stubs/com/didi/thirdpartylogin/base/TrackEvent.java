/*
 * Part of the third-party sign-in kit (outside code, not served by a registry): an analytics event of a
 * channel; sending writes it with the channel's supplier to the log and uploads nothing.
 */
package com.didi.thirdpartylogin.base;

import android.util.Log;

import com.didi.thirdpartylogin.base.onekey.BaseOneKeyHelper;

import java.util.LinkedHashMap;
import java.util.Map;

public class TrackEvent {
    private final String name;
    private final String type;
    private final Map<String, Object> params = new LinkedHashMap<>();

    public TrackEvent(String name) {
        this(name, null);
    }

    public TrackEvent(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public TrackEvent put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public void send(BaseOneKeyHelper helper) {
        Log.i("ThirdPartyLogin", name + (type == null ? "" : "/" + type) + " "
                + (helper == null ? "" : helper.getSupplier()) + " " + params);
    }
}
