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

    public EventTracker put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public void send() {
        Log.i("OneLoginTrack", params.isEmpty() ? name : name + " " + params);
    }
}
