/*
 * The collection kit's listener told when a collection with audio has ended.
 */
package com.didi.safety.onesdk;

public interface AudioDoneListener {
    void onOneAudioDone();
}
