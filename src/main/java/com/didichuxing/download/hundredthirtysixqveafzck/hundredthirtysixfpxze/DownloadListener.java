/*
 * Declares the numeric state codes 1 to 10 and the callbacks through which a download reports its
 * start, integer percent progress, the finished file and errors.
 */
package com.didichuxing.download.hundredthirtysixqveafzck.hundredthirtysixfpxze;

import java.io.File;

public interface DownloadListener {
    int STATE_PENDING = 1;
    int STATE_DOWNLOADING = 2;
    int STATE_CONNECTING = 3;
    int STATE_NETWORK_ERROR = 4;
    int STATE_PAUSED = 5;
    int STATE_ERROR = 6;
    int STATE_VERIFYING = 7;
    int STATE_CANCELLED = 8;
    int STATE_INSTALLING = 9;
    int STATE_DONE = 10;

    void onStart();

    void onProgress(int progress);

    void onComplete(File file);

    /**
     * The what argument carries one of the STATE_ codes, for example STATE_NETWORK_ERROR when
     * finishing the temp file fails in ProgressReporter.
     */
    void onError(Throwable t, int what);
}
