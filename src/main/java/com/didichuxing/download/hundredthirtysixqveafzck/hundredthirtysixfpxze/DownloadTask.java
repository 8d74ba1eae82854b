/*
 * Holds one download request: url, listener, priority and file name come from the Builder, while
 * offset, file, total size, progress and dispatcher are filled in later through setters.
 * Cancellation is a volatile flag that other threads poll through isCancelled. copy carries over
 * only the request fields and the dispatcher, so the copy starts with cleared progress state and
 * is not cancelled.
 */
package com.didichuxing.download.hundredthirtysixqveafzck.hundredthirtysixfpxze;

import com.didichuxing.download.engine.data.DownloadProgress;

import java.io.File;

public class DownloadTask implements Comparable<DownloadTask> {
    // 获取下载任务信息
    private String url;

    // 传递下载回调信息
    private DownloadListener listener;

    // 下载进度分发
    private ProgressReporter dispatcher;

    // 外部传入的优先级信息
    private int priority;

    // 文件名
    private String fileName;

    // 最小范围下载标记
    private long currentOffset;
    private File file;
    private long totalSize;
    /**
     * The field is volatile so a cancel() on one thread is seen by threads reading isCancelled
     * without a lock.
     */
    private volatile boolean cancelled = false;
    private DownloadProgress progress;

    /**
     * The dispatcher stays null here, so it must be set before RequestQueue.add, which calls
     * getDispatcher().setQueue.
     */
    public DownloadTask(Builder builder) {
        this.url = builder.url;
        this.listener = builder.listener;
        this.priority = builder.priority;
        this.fileName = builder.fileName;
    }

    /**
     * Offset, file, total size and progress keep their defaults, and cancelled starts false even
     * if the source task was cancelled.
     */
    public DownloadTask(DownloadTask task) {
        this.url = task.url;
        this.listener = task.listener;
        this.dispatcher = task.dispatcher;
        this.priority = task.priority;
        this.fileName = task.fileName;
    }

    public String getFileName() {
        return fileName;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public long getCurrentOffset() {
        return currentOffset;
    }

    public void setCurrentOffset(long offset) {
        this.currentOffset = offset;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    /**
     * This is null until setProgress is called; RequestQueue.getDownloadedBytes reads
     * finishedLength from it for every active task.
     */
    public DownloadProgress getProgress() {
        return progress;
    }

    public void setProgress(DownloadProgress progress) {
        this.progress = progress;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public ProgressReporter getDispatcher() {
        return dispatcher;
    }

    public void setDispatcher(ProgressReporter dispatcher) {
        this.dispatcher = dispatcher;
    }

    public String getUrl() {
        return url;
    }

    public DownloadListener getListener() {
        return listener;
    }

    /**
     * This only raises the flag, and RequestQueue.cancelAll calls it for each active task.
     */
    public void cancel() {
        this.cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public DownloadTask copy() {
        return new DownloadTask(this);
    }

    // Every task compares as greater; the priority is not used for ordering.
    @Override
    public int compareTo(DownloadTask o) {
        return 1;
    }

    public static class Builder {
        private String url;
        private DownloadListener listener;
        private int priority;
        private String fileName;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder setListener(DownloadListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public DownloadTask build() {
            // Priority 0 is the unset default and becomes 100, so an explicit 0 also maps to 100,
            // while negative values pass through unchanged.
            if (priority == 0) {
                priority = 100;
            }
            return new DownloadTask(this);
        }
    }
}
