package com.didi.nav.sdk.common.callback;

/** Hears how a text handed to the navigation kit's voice provider plays. */
public interface VoiceCallback {
    /** The text has been spoken, or could not be. */
    void onComplete();
}
