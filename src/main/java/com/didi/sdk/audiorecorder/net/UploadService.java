package com.didi.sdk.audiorecorder.net;

import com.didi.sdk.audiorecorder.model.UploadResponse;

import java.util.Map;

/** Uploads one recorded file with its params; the callback hears the server's answer or a failure. */
public interface UploadService {

    void upload(String path, Map<String, Object> params, UploadCallback callback);

    interface UploadCallback {
        void onResponse(UploadResponse response);

        void onFailure();
    }
}
