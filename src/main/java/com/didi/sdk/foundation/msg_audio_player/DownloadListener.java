package com.didi.sdk.foundation.msg_audio_player;

/** Hears the prompt tasks that AudioManager queued, by task id. */
public interface DownloadListener {
    void onStart(int taskId);

    void onComplete(int taskId);

    void onStop(int taskId);

    void onError(int taskId);
}
