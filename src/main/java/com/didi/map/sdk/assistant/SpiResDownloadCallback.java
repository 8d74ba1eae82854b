package com.didi.map.sdk.assistant;

/** Hears the end of a wake-up resource download that a download provider runs. */
public interface SpiResDownloadCallback {
}
