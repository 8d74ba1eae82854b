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

    public void send() {
        Log.i("OneLoginTrack", name);
    }
}
