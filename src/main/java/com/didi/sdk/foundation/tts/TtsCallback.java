package com.didi.sdk.foundation.tts;

/**
 * Hears one prompt that {@link TtsEngine} plays, by the stream type (priority level) it plays at.
 */
public interface TtsCallback {

    void onStart(int streamType);

    void onProgress(int streamType);

    void onDone(int streamType);

    void onError(int error);

    /** Whether the prompt was played at all. */
    void onResult(boolean hasPlay);
}
