package com.didi.map.sdk.assistant;

/** Hears a download of the assistant's resources: the download provider's callback under the name the manager uses. */
public interface ResourceDownloadCallback extends SpiResDownloadCallback {
}
