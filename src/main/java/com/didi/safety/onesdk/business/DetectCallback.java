package com.didi.safety.onesdk.business;

/**
 * What a detect step tells the flow that opened it: the step is done.
 */
public interface DetectCallback {
    void onDetectComplete();
}
