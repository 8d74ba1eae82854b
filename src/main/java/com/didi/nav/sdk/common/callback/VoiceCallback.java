package com.didi.nav.sdk.common.callback;

/** Hears how a text handed to the navigation kit's voice provider plays. */
public interface VoiceCallback {
}
