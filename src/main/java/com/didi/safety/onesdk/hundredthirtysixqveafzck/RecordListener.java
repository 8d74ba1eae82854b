/*
 * Recording lifecycle. On success a Result bundles the recorded files with any raw bytes, and
 * failure arrives as an exception.
 */
package com.didi.safety.onesdk.hundredthirtysixqveafzck;

import java.io.File;
import java.util.List;

public interface RecordListener {
    class Result {
        public List<File> files;
        public byte[] data;
    }

    void onStart();

    void onSuccess(Result result);

    void onError(Exception e);
}
