/*
 * Sign-in kit: an analytics event of the sign-in pages; sending hands it to the analytics kit.
 */
package com.didi.unifylogin.utils;

import com.didichuxing.omega.sdk.init.OmegaSDK;

public class EventTracker {
    private final String name;

    public EventTracker(String name) {
        this.name = name;
    }

    private final java.util.Map<String, Object> params = new java.util.LinkedHashMap<>();

    /** An event about a sign-in type, named by its channel. */
    public EventTracker(String name, com.didi.thirdpartylogin.base.ThirdPartyLoginType type) {
        this(name);
        params.put("social", type.getChannel());
    }

    public EventTracker addParam(String key, Object value) {
        return put(key, value);
    }

    public EventTracker put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public void send() {
        OmegaSDK.trackEvent(name, params);
    }
}
