package com.didi.safety.onesdk.business.detect;

/**
 * What a detect page's view asks of its step: leaving it.
 */
public interface DetectListener {
    void exit();
}
