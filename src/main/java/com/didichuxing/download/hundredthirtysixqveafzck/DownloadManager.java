/*
 * Contract for starting downloads, queuing tasks, finding a URL's downloaded file and cancelling
 * all work.
 */
package com.didichuxing.download.hundredthirtysixqveafzck;

import com.didichuxing.download.hundredthirtysixqveafzck.hundredthirtysixfpxze.DownloadTask;

import java.io.File;

public interface DownloadManager {

    void start();

    File getFile(String url);


    void addTask(DownloadTask downloadTask);


    void cancelAll();

}
