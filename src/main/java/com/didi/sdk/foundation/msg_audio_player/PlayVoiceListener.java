package com.didi.sdk.foundation.msg_audio_player;

/** Hears that a message's audio is ready to play, from the cache or just downloaded, or failed. */
public interface PlayVoiceListener {

    /** @return true when the audio is played here, so the download listener is not told */
    boolean onVoiceReady(String url, String msgId, byte[] data, int priority, String extInfo);

    void onError();
}
