package com.didi.sdk.foundation.msg_audio_player;

/** Hears a message's audio: its download failing, then its playing, by the prompt's task id. */
public abstract class MsgAudioPlayListener {

    public void onDownloadFail() {
    }

    public void onPlayStart(int taskId) {
    }

    public void onPlayComplete(int taskId) {
    }

    public void onPlayInterrupt(int taskId) {
    }

    public void onPlayError(int taskId) {
    }
}
