/*
 * Runs a fixed array of DownloadWorker threads that share one PriorityBlockingQueue of tasks. A
 * synchronized set tracks active tasks for duplicate checks, progress totals and cancellation. add
 * puts a task in both collections and links its ProgressReporter to this queue, and the reporter
 * removes the task again on completion or failure. start replaces all workers, shutting down any
 * left from an earlier start.
 */
package com.didichuxing.download.hundredthirtysixqveafzck.hundredthirtysixfpxze;

import android.content.Context;

import com.didichuxing.download.engine.data.ProgressCallback;
import com.didichuxing.upgrade.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;

public class RequestQueue {
    private static final String LOG_TAG = "UpgradeSDK_RequestQueue";
    private DownloadWorker[] threads;
    private HttpConnection.Factory connectionFactory;
    private Context context;
    private ProgressCallback settings;
    /**
     * The initial capacity is 4 and the queue grows as needed; its order comes from
     * DownloadTask.compareTo.
     */
    private PriorityBlockingQueue<DownloadTask> taskQueue = new PriorityBlockingQueue<>(4);
    /**
     * Iterating a synchronizedSet needs its lock, so the methods below either copy the set or lock
     * it.
     */
    private Set<DownloadTask> activeTasks = Collections.synchronizedSet(new HashSet<DownloadTask>());

    RequestQueue(int queueSize, HttpConnection.Factory factory, ProgressCallback globalConfig, Context context) {
        threads = new DownloadWorker[queueSize];
        this.settings = globalConfig;
        this.connectionFactory = factory;
        this.context = context;
    }

    void start() {
        // Workers from an earlier start are shut down before their slots are overwritten.
        stopThreads();
        for (int i = 0; i < threads.length; i++) {
            DownloadWorker downloadThread = new DownloadWorker(taskQueue, connectionFactory, i, settings, context);
            threads[i] = downloadThread;
            downloadThread.start();
        }
    }

    /**
     * DownloadTask入队
     */
    void add(DownloadTask downloadTask) {
        taskQueue.add(downloadTask);
        activeTasks.add(downloadTask);
        // This links the reporter so that its updateProgress sums this queue's active tasks; a
        // null dispatcher throws here after the task is already queued.
        downloadTask.getDispatcher().setQueue(this);
    }

    void stopThreads() {
        for (DownloadWorker downloadThread : threads) {
            if (downloadThread != null) {
                downloadThread.shutdown();
            }
        }
    }

    /**
     * 判断是否与已有任务重复
     *
     * @return true表示重复
     */
    boolean isDuplicate(final DownloadTask downloadTask) {
        ArrayList<DownloadTask> sets = new ArrayList<>(activeTasks);
        for (DownloadTask task : sets) {
            if (task != null && downloadTask.getUrl().endsWith(task.getUrl())) {
                return true;
            }
        }
        return false;
    }

    void remove(DownloadTask downloadTask) {
        synchronized (activeTasks) {
            // The log records remove's result, which is true only if the task was still active.
            Logger.debug(LOG_TAG, "移除下载任务" + activeTasks.remove(downloadTask) + " " + downloadTask);
        }
    }

    /**
     * 获取本次下载累计的字节大小,用以通知外层更新进度
     */
    long getDownloadedBytes() {
        // An empty set returns 0 without taking the lock.
        if (activeTasks.size() == 0) {
            return 0;
        }

        long downloadedTotal = 0;
        synchronized (activeTasks) {
            ArrayList<DownloadTask> tasks = new ArrayList<>(activeTasks);
            for (DownloadTask task : tasks) {
                if (task != null) {
                    // This sums finishedLength across active tasks, so tasks at 300 and 700 bytes
                    // give 1,000.
                    downloadedTotal += task.getProgress().finishedLength;
                }
            }
        }
        return downloadedTotal;
    }

    /**
     * 取消所有任务
     */
    void cancelAll() {
        Logger.debug(LOG_TAG, "取消" + activeTasks.size() + "个下载任务");
        // It iterates over a copy, then clears the set, so isDuplicate stops matching and the byte
        // total drops to 0; tasks already in taskQueue stay there with their flag set.
        Iterator<DownloadTask> iterator = new ArrayList<>(activeTasks).iterator();
        while (iterator.hasNext()) {
            DownloadTask task = iterator.next();
            task.cancel();
        }
        activeTasks.clear();
    }
}
