package com.didi.map.sdk.assistant.hundredthirtysixsocvf;

import com.didi.map.sdk.assistant.speech.SpeechCallback;

/**
 * What the voice function hears from the recogniser: the speech callback under the names the voice
 * function uses (ready to listen, woken up, a plain recognised text).
 */
public interface VoiceFunctionListener extends SpeechCallback {

    void onReadyToListen();

    void onWakeUp();

    void onResultText(String text);

    @Override
    default void onReady() {
        onReadyToListen();
    }

    @Override
    default void onSpeechBegin() {
        onWakeUp();
    }

    @Override
    default void onMessage(String message) {
        onResultText(message);
    }
}
