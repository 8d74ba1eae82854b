/*
 * Small working replacement for the speech-detect kit's status listener contract.
 */
package com.weltetor.speechdetect;

public interface SpeechDetectStatusChangeListener {
    void onEventStatusChange(int event, Object data);

    void onError(int type, int code, Object data);
}
