package com.didi.sdk.foundation.msg_audio_player;

/** Hears a message's audio that no play listener took: found in the cache, or downloaded. */
public interface DownLoadListener {

    void onLoadedFromCache(String url, String msgId, byte[] data, int priority, String extInfo);

    void onDownloaded(String url, String msgId, byte[] data, int priority, String extInfo);
}
