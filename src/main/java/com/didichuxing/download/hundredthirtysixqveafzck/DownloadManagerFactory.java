/*
 * Supplies DownloadManager instances so callers can obtain one without naming its implementation.
 */
package com.didichuxing.download.hundredthirtysixqveafzck;

public interface DownloadManagerFactory {

    DownloadManager create();

}
