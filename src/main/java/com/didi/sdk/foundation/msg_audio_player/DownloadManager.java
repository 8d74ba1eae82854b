package com.didi.sdk.foundation.msg_audio_player;

/** Where a message's audio is fetched from when its url is a path. */
public final class DownloadManager {

    private DownloadManager() {
    }

    public static String getBaseUrl() {
        return SpiDepsApi.getApiV1DriverUrl();
    }
}
