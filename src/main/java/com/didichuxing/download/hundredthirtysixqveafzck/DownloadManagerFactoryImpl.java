/*
 * Creates DownloadManager instances bound to one Android Context. Each manager wraps its own
 * FileManager, built with that context and a DaoStorage on the same context. It forwards every
 * call to that FileManager: addTask goes to download, getFile to getApkFile, and start and
 * cancelAll pass through unchanged.
 */
package com.didichuxing.download.hundredthirtysixqveafzck;

import android.content.Context;

import com.didichuxing.download.greendao.DaoStorage;
import com.didichuxing.download.hundredthirtysixqveafzck.hundredthirtysixfpxze.DownloadTask;
import com.didichuxing.download.hundredthirtysixqveafzck.hundredthirtysixfpxze.FileManager;

import java.io.File;

public class DownloadManagerFactoryImpl implements DownloadManagerFactory {

    private Context context;

    public DownloadManagerFactoryImpl(Context context) {
        this.context = context;
    }

    @Override
    public DownloadManager create() {
        return new DownloadManagerImpl(context);
    }

    /**
     * Each create call builds a new one, so managers from the same factory do not share a
     * FileManager.
     */
    private class DownloadManagerImpl implements DownloadManager {

        private FileManager fileManager;

        DownloadManagerImpl(Context context) {
            fileManager = new FileManager.Builder()
                    .setContext(context)
                    .setDownloadDao(new DaoStorage(context))
                    .build();
        }

        @Override
        public void cancelAll() {
            fileManager.cancelAll();
        }

        @Override
        public File getFile(String url) {
            return fileManager.getApkFile(url);
        }

        @Override
        public void addTask(DownloadTask downloadTask) {
            fileManager.download(downloadTask);
        }

        @Override
        public void start() {
            fileManager.start();
        }
    }
}
