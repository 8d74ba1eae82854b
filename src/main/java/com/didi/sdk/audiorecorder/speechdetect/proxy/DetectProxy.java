package com.didi.sdk.audiorecorder.speechdetect.proxy;

import com.didi.sdk.audiorecorder.helper.recorder.detect.DetectEventSink;
import com.didi.sdk.audiorecorder.speechdetect.WordsDetectedListener;

/** One speech detection engine behind the dispatcher. */
public interface DetectProxy {
    /** Bytes sent to the detect client per frame: 20 ms of 16-bit mono PCM at 8 kHz. */
    int FRAME_LENGTH = 320;

    void start();

    void stop();

    boolean isDetecting();

    void feedFrame(byte[] pcmData, int len);

    void updateParams(String params);

    void setListener(WordsDetectedListener listener);

    void setEventSink(DetectEventSink eventSink);
}
