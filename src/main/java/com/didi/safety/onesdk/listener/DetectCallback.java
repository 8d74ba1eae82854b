package com.didi.safety.onesdk.listener;

/**
 * What the camera detector tells its owner: the camera started, failed, or a message from it.
 */
public interface DetectCallback {
    void onStart();

    void onError(Exception e);

    void onMessage(String message);
}
