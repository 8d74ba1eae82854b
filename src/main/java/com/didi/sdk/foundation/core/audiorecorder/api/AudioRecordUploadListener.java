package com.didi.sdk.foundation.core.audiorecorder.api;

public interface AudioRecordUploadListener {
    void onUploadSuccess(String filePath);

    void onUploadFailure(String filePath);
}
