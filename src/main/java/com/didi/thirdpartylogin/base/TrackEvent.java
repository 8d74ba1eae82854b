/*
 * Third-party sign-in kit: an analytics event of a
 * channel; sending hands it, with the channel's supplier, to the analytics kit.
 */
package com.didi.thirdpartylogin.base;

import com.didi.thirdpartylogin.base.onekey.BaseOneKeyHelper;

import com.didichuxing.omega.sdk.init.OmegaSDK;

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
        if (helper != null) {
            params.put("supplier", helper.getSupplier());
        }
        OmegaSDK.trackEvent(name, type, params);
    }
}
