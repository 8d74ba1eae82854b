package com.didi.sdk.foundation.core.audiorecorder.api;

public interface AudioRecordStateListener {
    void onRecordStart();

    void onRecordResume();

    void onRecordPause();

    void onRecordStop();
}
