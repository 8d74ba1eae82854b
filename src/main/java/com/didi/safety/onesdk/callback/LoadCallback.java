package com.didi.safety.onesdk.callback;

import java.io.File;
import java.util.List;

/**
 * Overloads let a loader report nothing, raw bytes, or files plus bytes.
 */
public interface LoadCallback {
    // A detect process hears the same events as a capture starting, its data, its files and data,
    // and an error (its load callback's names); the loader's names hand on to them.
    void onStart();

    void onSuccess(List<File> files, byte[] data);

    void onData(byte[] data);

    void onDataError(Throwable err);

    void onError(Exception exception);

    default void onLoaded() {
        onSuccess(null, null);
    }

    default void onLoaded(byte[] data) {
        onData(data);
    }

    default void onLoaded(List<File> files, byte[] data) {
        onSuccess(files, data);
    }

    default void onFailed(Throwable throwable) {
        onError(throwable instanceof Exception ? (Exception) throwable : new Exception(throwable));
    }

    default void onFailed(Exception e) {
        onError(e);
    }

    /** The camera's recordings, under the form the camera detector hands them (with their length, not kept here). */
    default void onLoaded(List<File> files, long duration) {
        onLoaded(files, (byte[]) null);
    }

    default void onLoadStart() {
        onStart();
    }

    default void onLoadData(byte[] data) {
        onLoaded(data);
    }

    default void onLoadError(Throwable throwable) {
        onFailed(throwable);
    }
}
