/*
 * Small working replacement for the download engine of the upgrade kit (not served by any
 * registry): one range's progress.
 */
package com.didichuxing.download.engine.data;

/** One worker's byte range of a download and how much of it is written. */
public class DownloadProgress {
    public String url;
    /** Set for ranges that are kept (their url). */
    public String tag;
    public int threadId;
    /** Inclusive offsets of the range. */
    public long startOffset;
    public long endOffset;
    public long finishedLength;
    public long totalLength;

    public static DownloadProgress create(String url, long start, long end, int threadId, long totalLength) {
        DownloadProgress progress = new DownloadProgress();
        progress.url = url;
        progress.tag = url;
        progress.startOffset = start;
        progress.endOffset = end;
        progress.threadId = threadId;
        progress.totalLength = totalLength;
        return progress;
    }

    @Override
    public String toString() {
        return "thread " + threadId + " " + startOffset + "-" + endOffset + " done " + finishedLength;
    }
}
