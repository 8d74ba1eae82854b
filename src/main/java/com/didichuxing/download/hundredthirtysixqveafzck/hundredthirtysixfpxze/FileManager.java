/*
 * Downloads a task's file by splitting it into byte ranges that run in parallel, and resumes from
 * saved per-range progress when the data store already has rows for the URL. download() checks the
 * network, duplicates and any finished file, then hands startDownload to a single background
 * executor. There it either fetches the content length and calls splitDownload, or calls
 * resumeDownload. Both build one copied task per range, share a single ProgressReporter among them
 * and queue them on the RequestQueue. Temp and final files come from a DownloadStorage, by default
 * the FileProvider singleton, which names files by md5.
 */
package com.didichuxing.download.hundredthirtysixqveafzck.hundredthirtysixfpxze;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.didichuxing.download.core.engine.HttpClient;
import com.didichuxing.download.engine.DownloadManager;
import com.didichuxing.download.hundredthirtysixqveafzck.DownloadUtils;
import com.didichuxing.download.engine.data.DownloadDao;
import com.didichuxing.download.engine.data.DownloadProgress;
import com.didichuxing.upgrade.util.Logger;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FileManager implements DownloadManager {
    private static final String LOG_TAG = "UpgradeSDK_FileManager";

    private HttpConnection.Factory httpFactory;
    private DownloadDao downloadDao;
    private Context context;
    private DownloadTask task;
    /**
     * Number of ranges a fresh download is split into; the Builder turns 0 into 1.
     */
    private int threadCount; // 文件分块下载时线程数量
    /**
     * Created and started in the constructor, so chunk tasks can be queued as soon as the object
     * exists.
     */
    private RequestQueue scheduler;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Runs startDownload off the caller's thread. release() shuts it down and start() replaces it.
     */
    private Executor executor = Executors.newSingleThreadExecutor();
    /**
     * Shared by every chunk of the current download; startDownload resets it so each download gets
     * a new one.
     */
    private ProgressReporter progressListener;
    private DownloadStorage storage;

    public FileManager(Builder builder) {
        this.httpFactory = builder.httpFactory;
        this.context = builder.context;
        this.threadCount = builder.threadCount;
        this.downloadDao = builder.downloadDao;
        storage = builder.storage;
        scheduler = new RequestQueue(threadCount, httpFactory, downloadDao, context);
        scheduler.start();
    }

    /**
     * Needed after release(): a shut-down executor is replaced with a new single-thread one and
     * the queue's threads are started again.
     */
    public void start() {
        if (executor instanceof ExecutorService && ((ExecutorService) executor).isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
        scheduler.start();
    }

    @Override
    public void cancelAll() {
        scheduler.cancelAll();
    }

    @Override
    public void download(final DownloadTask task) {
        if(!DownloadUtils.isNetworkAvailable(context)){
            task.getListener().onError(new IOException("net work not available"), 1);
            Logger.d(LOG_TAG, "当前网络不可用");
            return;
        }
        // 已经在下载了
        if (scheduler.isDuplicate(task)) {
            Logger.d(LOG_TAG, "下载任务已经存在了");
            return;
        }
        // notifyFinished reads this field, so it has to be set before it can run.
        this.task = task;
        // 判断文件是否已下载完成,如果下载完成在 if 语句中就返回了
        final File file;
        File apkFile = storage.getApkFile(task.getFileName());
        if (apkFile != null && apkFile.exists()) {
            Logger.d(LOG_TAG, "已经下载完成了");
            notifyFinished();
            return;
        } else {
            try {
                if(!storage.isAvailable()){
                    // Initializes the FileProvider singleton's cache directory, which is what the
                    // default storage needs before it can build a temp file path.
                    FileProvider.getInstance().init(context);
                }
                final File tempFile = storage.getTempFile(task.getFileName());
                file = tempFile;
            } catch (IOException e) {
                e.printStackTrace();
                // This error is reported on the caller's thread, before any background work
                // starts.
                task.getListener().onError(e, 4);
                return;
            }
        }
        // 在后台线程中开始下载
        executor.execute(new Runnable() {
            @Override
            public void run() {
                startDownload(task, file);
            }
        });
    }

    @Override
    public void release() {
        scheduler.cancelAll();
        scheduler.stopThreads();
        if (executor instanceof ExecutorService) {
            ((ExecutorService) executor).shutdown();
        }
    }

    @Override
    public File getApkFile(String md5) {
        if(TextUtils.isEmpty(md5)){
            return null;
        }
        return storage.findApkFile(md5);
    }

    private void startDownload(final DownloadTask task, final File file) {
        // 每次下载需要 new ProgressListener,以计算进度信息
        progressListener = null;
        List<DownloadProgress> list = downloadDao.queryByUrl(task.getUrl());
        if (list == null || list.size() <= 0) {
            long length;
            // 通过 HEAD 请求获取请求文件长度,用来计算有没有足够的空间来存放
            try {
                // The length is checked for free space before the -1 check below.
                length = fetchContentLength(task);
                if(!storage.hasEnoughSpace(length)){
                    notifyError(task, new IOException("not enough space."), 5);
                    return;
                }
            } catch (IOException e) {
                e.printStackTrace();
                notifyError(task, e, 1);
                return;
            }
            // 服务器不支持 content-length
            if (length == -1) {
                notifyError(task, new IllegalArgumentException("content length 返回-1"), 1);
                Logger.d(LOG_TAG, "content length 返回-1");
                return;
            }
            Logger.d(LOG_TAG, "总长度:" + DownloadUtils.formatSize(length));
            splitDownload(task, length, file);
        } else {
            resumeDownload(task, file);
        }
    }

    private void notifyFinished() {
        task.getListener().onComplete(storage.findApkFile(task.getFileName()));
    }

    private void notifyError(final DownloadTask task, final Throwable e, final int errorCode) {
        // Posts to the main looper so the listener's onError runs on the UI thread, not on the
        // executor thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                task.getListener().onError(e, errorCode);
            }
        });
    }

    // 断电或异常关闭后再次进入,恢复上一次的下载任务
    private void resumeDownload(final DownloadTask task, final File file) {
        List<DownloadProgress> list = downloadDao.queryByUrl(task.getUrl());
        if (list == null) {
            task.getListener().onError(new IOException("read cache file failed"), 10);
            return;
        }
        for (DownloadProgress entity : list) {
            // 恢复下载时可能记录多个文件信息,不要使用上一次的 progressListener
            DownloadTask task2 = task.copy();
            task2.setProgress(entity);
            // Steps back one byte when progress exists. For startOffset 1000 and finishedLength
            // 200, reading resumes at 1199 and finishedLength becomes 199. A row with 0 finished
            // starts at startOffset.
            task2.setCurrentOffset(entity.startOffset + (entity.finishedLength > 0 ? entity.finishedLength - 1 : 0));
            entity.finishedLength = entity.finishedLength > 0 ? entity.finishedLength - 1 : 0;
            task2.setTotalSize(entity.endOffset);
            task2.setFile(file);
            Logger.d(LOG_TAG, "线程 " + entity.threadId + " 已经下载了 " + DownloadUtils.formatSize(entity.finishedLength));
            if (progressListener == null) {
                progressListener = new ProgressReporter(task2, list.size(), entity.totalLength, storage);
            }
            task2.setDispatcher(progressListener);
            scheduler.add(task2);
        }
    }

    /**
     * 服务器返回了 content length 后,计算出每个线程要读取的区间
     */
    private void splitDownload(final DownloadTask task, long contentLength, final File file) {
        // The last range takes the remainder. For length 10 and 3 threads, avg is 3, giving ranges
        // 0–2, 3–5 and 6–9. The end offset is inclusive and is stored as the task's total size.
        long avg = contentLength / threadCount;
        Logger.d(LOG_TAG, "平均长度:" + DownloadUtils.formatSize(avg));
        for (int i = 0; i < threadCount; i++) {
            DownloadTask task2 = task.copy();
            long start = i * avg;
            long end = i == threadCount - 1 ? contentLength - 1 : (i + 1) * avg - 1;
            // Creates a new progress row per range, indexed by thread number, so a later call
            // finds rows for this URL and resumes instead.
            task2.setProgress(DownloadProgress.create(task.getUrl(), start, end, i, contentLength));
            task2.setFile(file);
            if (progressListener == null) {
                progressListener = new ProgressReporter(task2, threadCount, contentLength, storage);
            }
            task2.setCurrentOffset(start);
            task2.setTotalSize(end);
            task2.setDispatcher(progressListener);
            scheduler.add(task2);
        }
    }

    private long fetchContentLength(DownloadTask task) throws IOException {
        long contentLength;
        // Builds the connection with offsets 0, 0 and connects with true. The caller treats a
        // returned -1 as an error.
        HttpConnection httpConnection = httpFactory.create(task.getUrl(), 0, 0);
        httpConnection.connect(true);
        contentLength = httpConnection.getContentLength();
        return contentLength;
    }


    public static class Builder {
        private static final int DEFAULT_THREAD_COUNT = 1;
        private HttpConnection.Factory httpFactory;
        private DownloadDao downloadDao;
        private Context context;
        private int threadCount;
        private DownloadStorage storage;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setHttpFactory(HttpConnection.Factory factory) {
            this.httpFactory = factory;
            return this;
        }

        public Builder setDownloadDao(DownloadDao downloadDao) {
            this.downloadDao = downloadDao;
            return this;
        }

        public Builder setThreadCount(int threadCount) {
            this.threadCount = threadCount;
            return this;
        }

        public Builder setStorage(DownloadStorage storage) {
            this.storage = storage;
            return this;
        }

        /**
         * Throws NullPointerException when context or downloadDao is missing. Otherwise it fills
         * defaults: the HttpClient factory, one thread when the count is 0, and the FileProvider
         * singleton as storage.
         */
        public FileManager build() {
            Objects.requireNonNull(context, "context must be not null");
            Objects.requireNonNull(downloadDao, "downloadDao must be not null");
            if (httpFactory == null) {
                httpFactory = new HttpClient.HttpFactory();
            }
            if (threadCount == 0) {
                threadCount = DEFAULT_THREAD_COUNT;
            }
            if(storage == null) {
                storage = FileProvider.getInstance();
            }
            return new FileManager(this);
        }
    }
}
