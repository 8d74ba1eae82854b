package com.didi.map.sdk.assistant.business;

/** Hears that an item has been played (or could not be, and so is over). */
public interface PlayCallback {
    void onPlayDone();
}
