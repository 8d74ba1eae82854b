/*
 * Stand-in for the collection kit's audio collection callback (outside code): told when a running
 * audio collection has finished.
 */
package com.didi.safety.onesdk;

public interface AudioCollectFinishCallback {
    void onFinish();
}
