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
}
