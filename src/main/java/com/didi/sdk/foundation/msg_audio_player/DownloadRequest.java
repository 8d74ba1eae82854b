/*
 * Two request shapes for starting an audio fetch.
 */
package com.didi.sdk.foundation.msg_audio_player;

public interface DownloadRequest {
    void request(String audio, String splId);
    void request(String text, String scene, int audioCode, String def);
}
