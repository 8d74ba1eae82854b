package com.didi.sdk.foundation.core.audiorecorder.api;

public interface AudioRecordDurationListener {
    void onRecordDuration(long durationInMillis);
}
