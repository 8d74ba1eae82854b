/*
 * The collection kit's audio collection callback: told when a running
 * audio collection has finished.
 */
package com.didi.safety.onesdk;

public interface AudioCollectFinishCallback {
    void onFinish();
}
