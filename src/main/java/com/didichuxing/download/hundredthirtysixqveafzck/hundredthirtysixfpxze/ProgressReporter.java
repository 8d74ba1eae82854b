/*
 * Relays a task's download events to its listener on the Android main thread, because the executor
 * posts every callback to a main-looper Handler. updateProgress turns the queue's summed finished
 * bytes into a percentage of totalLength. notifyStart fires once, and fail fires once and
 * suppresses later progress. complete counts finished parts and, once the count reaches index,
 * finalizes the temp file and reports it. setQueue must run first, as RequestQueue.add does, or
 * updateProgress dereferences a null queue.
 */
package com.didichuxing.download.hundredthirtysixqveafzck.hundredthirtysixfpxze;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

public class ProgressReporter {
    private DownloadListener listener;
    private Handler handler = new Handler(Looper.getMainLooper());
    private Executor executor;
    private volatile boolean started, failed;
    private AtomicInteger finishedCount = new AtomicInteger();
    /**
     * index is the number of complete() calls needed before onComplete is attempted.
     */
    private int index;
    private DownloadTask task;
    private DownloadStorage storage;
    private RequestQueue queue;
    private long totalLength;
    private long lastUpdateTime;

    ProgressReporter(DownloadTask downloadTask, int index, long totalLength, DownloadStorage storage) {
        this.listener = downloadTask.getListener();
        this.task = downloadTask;
        this.index = index;
        this.totalLength = totalLength;
        this.storage = storage;

        this.executor = new Executor() {
            @Override
            public void execute(Runnable command) {
                handler.post(command);
            }
        };
    }

    void setQueue(RequestQueue queue) {
        this.queue = queue;
    }

    synchronized void updateProgress() {
        // Progress is not posted after a failure.
        if (failed) {
            return;
        }

        long downloadedBytes = queue.getDownloadedBytes();
        int progress;
        // A totalLength below 1 counts as fully done; otherwise 2,500 of 10,000 bytes gives 25.
        if (totalLength < 1) {
            progress = 100;
        } else {
            progress = (int) (downloadedBytes * 100.0 / totalLength);
        }
        // Values outside 1 to 100 are dropped, so 0 is never posted, and neither is a value above
        // 100 when finished bytes exceed totalLength.
        if (task != null && progress >= 1 && progress <= 100) {
            postProgress(progress);
        }
    }

    private void postProgress(final int progress) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.onProgress(progress);
            }
        });
    }

    void notifyStart() {
        if (started) {
            return;
        }
        started = true;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
            }
        });
    }

    /**
     * 处理下载失败
     */
    void fail(DownloadTask downloadTask, final Throwable t, final int what) {
        // The task leaves the queue's active set even when a failure was already reported.
        removeFromQueue(downloadTask);
        // The check and set happen under the lock so that concurrent failures report onError only
        // once.
        synchronized (this) {
            if (failed) return;

            failed = true;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.onError(t, what);
            }
        });
    }

    void removeFromQueue(DownloadTask task) {
        if (queue != null) {
            queue.remove(task);
        }
    }

    void complete(final DownloadTask task) {
        removeFromQueue(task);
        finishedCount.incrementAndGet();
        // Both runnables are posted in this order, so the listener sees 100 before the completion
        // check runs.
        postProgress(100);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // finishedCount is read when this runs on the main thread; with index 3,
                // onComplete is attempted only once the count has reached 3.
                if (finishedCount.get() == index) {
                    try {
                        // An IOException from finishing the temp file is reported as
                        // STATE_NETWORK_ERROR instead of completing.
                        listener.onComplete(storage.finishTempFile(task.getFileName()));
                    } catch (IOException e) {
                        e.printStackTrace();
                        listener.onError(e, DownloadListener.STATE_NETWORK_ERROR);
                    }
                }
            }
        });
    }
}
