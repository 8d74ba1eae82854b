/*
 * Receives a fetched audio result together with its scene, second id and gender.
 */
package com.didi.sdk.foundation.msg_audio_player;

public interface AudioCallback {
    void onSuccess(String file, String scene, byte[] data, int secondId, String gender);
    void onFailure(String file, String scene, byte[] data, int secondId, String gender);
}
