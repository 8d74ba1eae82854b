/*
 * Plain stand-in for the collection kit's audio collector (a device capture engine, not rebuilt):
 * no collection ever runs, so it is never recording and a finish callback is told at once.
 */
package com.didi.security.onesdk;

import com.didi.safety.onesdk.AudioCollectFinishCallback;

public final class OneSdkAudioCollector {
    private OneSdkAudioCollector() {
    }

    public static boolean isRecording() {
        return false;
    }

    public static void registerFinishCallback(AudioCollectFinishCallback callback) {
        if (callback != null) {
            callback.onFinish();
        }
    }
}
