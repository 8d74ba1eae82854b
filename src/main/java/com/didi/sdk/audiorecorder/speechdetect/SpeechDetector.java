package com.didi.sdk.audiorecorder.speechdetect;

import com.didi.sdk.audiorecorder.helper.recorder.callback.DetectStreamListener;
import com.didi.sdk.audiorecorder.helper.recorder.detect.DetectEventSink;

/** Detects speech in the audio frames fed to it. */
public interface SpeechDetector {
    void start();

    void stop();

    boolean isDetecting();

    void feedFrame(byte[] buffer, int length);

    void updateParams(String params);

    void setEventSink(DetectEventSink eventSink);

    void applyParams(String params);

    void resetDetect();

    void setListener(WordsDetectedListener listener);

    void setStreamListener(DetectStreamListener listener);
}
