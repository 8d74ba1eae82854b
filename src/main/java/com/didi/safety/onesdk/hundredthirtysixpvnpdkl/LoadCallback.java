package com.didi.safety.onesdk.hundredthirtysixpvnpdkl;

import java.io.File;
import java.util.List;

/**
 * Overloads let a loader report nothing, raw bytes, or files plus bytes.
 */
public interface LoadCallback {
    void onLoaded();

    void onLoaded(byte[] data);

    void onLoaded(List<File> files, byte[] data);

    void onFailed(Throwable throwable);

    void onFailed(Exception e);

    /** The camera's recordings, under the form the camera detector hands them (with their length, not kept here). */
    default void onLoaded(List<File> files, long duration) {
        onLoaded(files, (byte[]) null);
    }

    default void onLoadStart() {
    }

    default void onLoadData(byte[] data) {
        onLoaded(data);
    }

    default void onLoadError(Throwable throwable) {
        onFailed(throwable);
    }
}
