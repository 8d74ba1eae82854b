package com.didi.sdk.foundation.msg_audio_player;

/**
 * Called by AudioFileManager after each task event has cleared that task's registry entries.
 */
public interface StateListener {
    void onStateChanged();
}
