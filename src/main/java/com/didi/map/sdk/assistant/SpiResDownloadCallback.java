package com.didi.map.sdk.assistant;

/** Hears the end of a wake-up resource download that a download provider runs. */
public interface SpiResDownloadCallback {
    /** The resources are in place: where, and their version. */
    void onSuccess(String path, String version);

    void onFailure(Exception e, int code);

    void onProgress(long done, long total);
}
