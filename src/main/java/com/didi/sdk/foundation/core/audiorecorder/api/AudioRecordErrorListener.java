package com.didi.sdk.foundation.core.audiorecorder.api;

public interface AudioRecordErrorListener {
    void onRecordError(int errorCode);
}
