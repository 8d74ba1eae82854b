package com.didi.nav.sdk.driver.upload;

/** Tells the driver status upload whether the push link is up, and takes the push messages its answers carry while it is not. */
public interface PushListener {
    boolean isPushEnabled();

    void onPushData(PushData pushData);
}
