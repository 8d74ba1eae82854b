/*
 * Small working replacement for the download engine of the upgrade kit (not served by any
 * registry): where workers keep
 * their progress.
 */
package com.didichuxing.download.engine.data;

/** Keeps a range's progress so that a stopped download resumes. */
public interface ProgressCallback {
    void saveProgress(DownloadProgress progress);

    /** The range is whole: its record is no longer needed. */
    void onThreadComplete(DownloadProgress progress);
}
