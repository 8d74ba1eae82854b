/*
 * Callbacks for playback events and audio data, each tagged with its stream type.
 */
package com.didi.sdk.foundation.tts;

public interface TtsListener {

    void onData(int streamType, byte[] audio, int length);

    void onResume(int streamType);

    void onStop(int streamType);

    void onStart(int streamType);

    void onError(int streamType);

    void onPause(int streamType);
}
