package com.didi.safety.onesdk.api;

import java.io.File;
import java.util.List;

/** A detection started with models: it is processing, then ends with its files and data, or an error. */
public interface DetectCallback {
    class Result {
        public List<File> files;
        public byte[] data;
    }

    void onProcessing();

    void onSuccess(Result result);

    void onError(Exception e);
}
