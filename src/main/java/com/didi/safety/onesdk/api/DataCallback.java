package com.didi.safety.onesdk.api;

/** The data a running detection hands on (its capture's bytes), or the error reading them. */
public interface DataCallback {
    class Result {
        public byte[] data;
    }

    void onData(Result result);

    void onError(Throwable error);
}
