package com.didi.safety.onesdk.api;

/** A manual detection has started. */
public interface StartCallback {
    void onStarted();
}
