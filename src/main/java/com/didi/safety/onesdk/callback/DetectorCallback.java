package com.didi.safety.onesdk.callback;

/** The camera detector's state: its camera is ready, failed with a code, or broke. */
public interface DetectorCallback {
    void onReady();

    void onFail(String errCode);

    void onError(Exception e);
}
