package com.didi.safety.onesdk.audio;

/** The kit's prompt player finished a prompt. */
public interface PlayerListener {
    void onComplete();
}
