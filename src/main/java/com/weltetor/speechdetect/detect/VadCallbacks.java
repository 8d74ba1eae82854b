/*
 * Callbacks a detector uses to hand out processed frames with their speech status and to report
 * errors.
 */
package com.weltetor.speechdetect.detect;

import com.weltetor.speechdetect.vad.VadInputStream;

public interface VadCallbacks {
    interface DataListener {
        void onData(byte[] data, int size, VadInputStream.SpeechStatus status);
    }

    interface ErrorListener {
        void onError(int errorCode, String message);
    }
}
