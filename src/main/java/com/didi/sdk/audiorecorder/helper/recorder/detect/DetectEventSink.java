package com.didi.sdk.audiorecorder.helper.recorder.detect;

/** Takes each speech detection result as text. */
public interface DetectEventSink {
    void onDetectResult(String result);
}
