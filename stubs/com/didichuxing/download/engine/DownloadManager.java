/*
 * Small working replacement for the download engine of the upgrade kit (not served by any
 * registry): the downloader's contract.
 */
package com.didichuxing.download.engine;

import com.didichuxing.download.hundredthirtysixqveafzck.hundredthirtysixfpxze.DownloadTask;

import java.io.File;

/** Downloads files in ranges and finds those already fetched. */
public interface DownloadManager {
    void download(DownloadTask task);

    void cancelAll();

    /** Stops the workers. */
    void release();

    /** The fetched file of that MD5, or null. */
    File getApkFile(String md5);
}
