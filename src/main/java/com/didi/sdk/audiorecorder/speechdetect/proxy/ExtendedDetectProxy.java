package com.didi.sdk.audiorecorder.speechdetect.proxy;

import android.content.Context;

import com.didi.sdk.audiorecorder.helper.recorder.callback.DetectStreamListener;

/**
 * The dispatcher's second detection engine: the default detection, with params applied through
 * it and a reset that stops and starts detecting afresh. Its stream listener is kept; no file says
 * what it hears.
 */
public class ExtendedDetectProxy extends DefaultDetectProxy {

    private DetectStreamListener streamListener;

    public ExtendedDetectProxy(Context context) {
        super(context);
    }

    public void applyDetectParams(String params) {
        updateParams(params);
    }

    public void resetDetect() {
        stop();
        start();
    }

    public void setStreamListener(DetectStreamListener listener) {
        this.streamListener = listener;
    }
}
