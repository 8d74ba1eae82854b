/*
 * Chooses a detection proxy from an integer type and forwards the SpeechDetector calls to it, so
 * callers use one interface whatever backend was picked. create picks the proxy once, and each
 * method then null-checks it, so an unknown type gives a detector that ignores every call and
 * never reports detecting. Applying params, resetting and stream listening exist only on
 * ExtendedDetectProxy, so those calls are forwarded when the proxy is that type and dropped
 * otherwise.
 */
package com.didi.sdk.audiorecorder.speechdetect;

import android.content.Context;

import com.didi.sdk.audiorecorder.helper.recorder.callback.DetectStreamListener;
import com.didi.sdk.audiorecorder.helper.recorder.detect.DetectEventSink;
import com.didi.sdk.audiorecorder.speechdetect.proxy.DefaultDetectProxy;
import com.didi.sdk.audiorecorder.speechdetect.proxy.DetectProxy;
import com.didi.sdk.audiorecorder.speechdetect.proxy.ExtendedDetectProxy;

/**
 * Dispatch speech detection instance: type 0 uses the default detection proxy,
 * type 1 the extended one, any other type has no proxy.
 */
class SpeechDetectDispatcher implements SpeechDetector {
    /**
     * Null when create got an unsupported type. It is set only in the constructor, so the null
     * checks below decide the behaviour for the object's whole life.
     */
    private DetectProxy detectProxy;

    private SpeechDetectDispatcher(DetectProxy detectProxy) {
        this.detectProxy = detectProxy;
    }

    /**
     * For example, continuousType 1 yields an ExtendedDetectProxy, while 2 or -1 fall to default
     * and give a dispatcher with a null proxy rather than an exception.
     */
    public static SpeechDetectDispatcher create(Context ctx, int continuousType) {

        DetectProxy proxy = null;

        switch (continuousType) {
            case 0:
                proxy = new DefaultDetectProxy(ctx);
                break;
            case 1:
                proxy = new ExtendedDetectProxy(ctx);
                break;
            default:
                break;
        }

        return new SpeechDetectDispatcher(proxy);
    }

    /**
     * Prepare and start detect, feed audio by {@link #feedFrame(byte[], int)}
     */
    @Override
    public void start() {
        if (detectProxy != null) {
            detectProxy.start();
        }
    }

    /**
     * Finish detecting asynchronously, since
     * this proxy might prepare detect client first.
     * <p>
     * result is returned by a callback
     */
    @Override
    public void stop() {
        if (detectProxy != null) {
            detectProxy.stop();
        }
    }

    /**
     * Scope: detecting -> sending detect data
     *
     * @return whether the detector is currently detecting
     */
    @Override
    public boolean isDetecting() {
        // False whenever there is no proxy, so callers can poll it without knowing which type was
        // chosen.
        return detectProxy != null && detectProxy.isDetecting();
    }

    @Override
    public void feedFrame(byte[] buffer, int length) {
        // Nothing is buffered at this level; with no proxy the frame is simply dropped.
        if (detectProxy != null) {
            detectProxy.feedFrame(buffer, length);
        }
    }

    @Override
    public void updateParams(String params) {
        if (detectProxy != null) {
            detectProxy.updateParams(params);
        }
    }

    @Override
    public void setEventSink(DetectEventSink eventSink) {
        if (detectProxy != null) {
            detectProxy.setEventSink(eventSink);
        }
    }

    @Override
    public void applyParams(String params) {
        // With a DefaultDetectProxy this is a no-op; that proxy receives params only through
        // updateParams.
        if (detectProxy != null && detectProxy instanceof ExtendedDetectProxy) {
            ((ExtendedDetectProxy) detectProxy).applyDetectParams(params);
        }
    }

    @Override
    public void resetDetect() {
        if (detectProxy != null && detectProxy instanceof ExtendedDetectProxy) {
            ((ExtendedDetectProxy) detectProxy).resetDetect();
        }
    }

    @Override
    public void setListener(WordsDetectedListener listener) {
        if (detectProxy != null) {
            detectProxy.setListener(listener);
        }
    }

    @Override
    public void setStreamListener(DetectStreamListener listener) {
        // The stream listener only reaches an ExtendedDetectProxy; with any other proxy the
        // listener is never registered and receives nothing.
        if (detectProxy != null && detectProxy instanceof ExtendedDetectProxy) {
            ((ExtendedDetectProxy) detectProxy).setStreamListener(listener);
        }
    }
}
