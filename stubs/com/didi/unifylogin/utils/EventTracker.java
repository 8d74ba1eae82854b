/*
 * Part of the sign-in kit (the sign-in service is not rebuilt): an analytics event of the sign-in pages;
 * sending writes it to the log and uploads nothing.
 */
package com.didi.unifylogin.utils;

import android.util.Log;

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
        Log.i("OneLoginTrack", params.isEmpty() ? name : name + " " + params);
    }
}
