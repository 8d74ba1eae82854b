package com.didi.map.sdk.assistant;

/** Hears a download of the assistant's resources, under the name a plug-in page uses. */
public interface DownloadCallback extends SpiResDownloadCallback {
}
