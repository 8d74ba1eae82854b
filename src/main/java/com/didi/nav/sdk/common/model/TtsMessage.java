package com.didi.nav.sdk.common.model;

/** A prompt to speak. */
public class TtsMessage {
    public final String text;

    public TtsMessage(String text) {
        this.text = text;
    }
}
