/*
 * Downloads an upgrade package through a download manager, verifies it and reports each stage to a
 * DownloadCallback on the main thread. start stores the context and callback in the singleton,
 * builds a fresh manager, and creates a task whose listener turns download events into handler
 * messages. The handler updates running and calls the matching callback method. On completion the
 * manager is released and verifyDownloadedFile checks a full package by MD5; for a patch it checks
 * the patch MD5, free space and the target apk. It then posts success with a file, or failure with
 * a code.
 */
package com.didichuxing.upgrade.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.didichuxing.download.engine.DownloadManager;
import com.didichuxing.download.greendao.DaoStorage;
import com.didichuxing.download.hundredthirtysixqveafzck.hundredthirtysixfpxze.FileManager;
import com.didichuxing.download.hundredthirtysixqveafzck.hundredthirtysixfpxze.FileProvider;
import com.didichuxing.download.hundredthirtysixqveafzck.hundredthirtysixfpxze.DownloadListener;
import com.didichuxing.download.hundredthirtysixqveafzck.hundredthirtysixfpxze.DownloadTask;
import com.didichuxing.upgrade.model.DownloadEntity;
import com.didichuxing.upgrade.util.FileUtils;
import com.didichuxing.upgrade.util.Logger;
import com.didichuxing.upgrade.util.StorageUtils;

import java.io.File;

public class UpgradeDownloader {

    private static final String TAG = "UpgradeSDK_DownLoad";

    /**
     * Message codes for the main-thread handler: START, PROGRESS, COMPLETE and ERROR come from the
     * download listener, and the last three come from verification.
     */
    private static final int MSG_START = 0x0001;
    private static final int MSG_PROGRESS = 0x0002;
    private static final int MSG_COMPLETE = 0x0003;
    private static final int MSG_ERROR = 0x0004;
    private static final int MSG_VERIFYING = 0x0005;
    private static final int MSG_FAILURE = 0x0006;
    private static final int MSG_SUCCESS = 0x0007;

    private static UpgradeDownloader instance;

    private UpgradeDownloader() {
    }

    /**
     * Creates the single instance lazily, checking null again inside the class lock so that two
     * threads racing on the first call still share one object.
     */
    public static UpgradeDownloader getInstance() {
        if (instance == null) {
            synchronized (UpgradeDownloader.class) {
                if (instance == null) instance = new UpgradeDownloader();
            }
        }
        return instance;
    }

    /**
     * Written only by the handler: true on START and PROGRESS, false on COMPLETE and ERROR;
     * verification messages leave it as it was, so it reads false while a patch is verified.
     */
    private boolean running = false;

    private DownloadCallback callback;

    public boolean isRunning() {
        return running;
    }

    private Context context;

    private DownloadManager downloader;

    /**
     * Bound to the main looper, so every callback runs on the main thread whichever thread the
     * download listener uses.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_START: {
                    running = true;
                    if (callback != null) {
                        callback.onDownloadStart();
                    }
                }
                break;
                case MSG_PROGRESS: {
                    running = true;
                    if (callback != null) {
                        callback.onDownloadProgress(msg.arg1);
                    }
                }
                break;
                case MSG_COMPLETE: {
                    running = false;
                    if (callback != null) {
                        callback.onDownloadSuccess();
                    }
                }
                break;
                case MSG_ERROR: {
                    running = false;
                    if (callback != null) {
                        // arg1 is the listener's error code and obj its message, which may be
                        // empty or null.
                        callback.onDownloadFailed(msg.arg1, (String) msg.obj);
                    }
                }
                break;
                case MSG_VERIFYING: {
                    if (callback != null) {
                        callback.onPatchStart();
                    }
                }
                break;
                case MSG_FAILURE: {
                    if (callback != null) {
                        callback.onPatchFailed(msg.arg1);
                    }
                }
                break;
                case MSG_SUCCESS: {
                    if (callback != null) {
                        // obj is the File sent by verification: the downloaded file for a full
                        // package, or renameFile for a patch.
                        File file = (File) msg.obj;
                        callback.onPatchSuccess(file);
                        // The path is saved after the callback returns, and only when a callback
                        // is registered.
                        FileUtils.saveApkPath(context, file.getAbsolutePath());
                    }
                }
                break;
            }
        }
    };


    /**
     * The expected apk MD5 is used as the local file name, so upgradeInfo must carry both url and
     * apkMd5.
     */
    public void start(final Context context,
                      final DownloadEntity upgradeInfo,
                      final DownloadCallback callback) {
        // These fields are overwritten on each call, and the handler reads callback when each
        // message arrives, so messages from an earlier download reach the newest callback.
        this.context = context;
        this.callback = callback;

        // 在本次下载中使用的唯一 downloader
        this.downloader = new FileManager.Builder().setContext(context).setDownloadDao(new DaoStorage(context)).build();

        // 只上报比之前更大的进度，避免进度条回退
        final int[] max_progress = {0};
        DownloadTask task
                = new DownloadTask.Builder()
                .setListener(new DownloadListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onProgress(int progress) {
                        // Example: events 10, 30, 25, 40 report 10, 30 and 40, and 25 is dropped;
                        // the one-element array lets the anonymous listener update a captured
                        // local.
                        if (progress > max_progress[0]) {
                            max_progress[0] = progress;
                            send(MSG_PROGRESS, progress, null);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable, int code) {
                        String error = "";
                        // A null throwable leaves the empty string; otherwise getMessage is used,
                        // which may itself be null.
                        error = throwable == null ? error : throwable.getMessage();
                        send(MSG_ERROR, code, error);
                    }

                    @Override
                    public void onComplete(File file) {
                        // COMPLETE is queued before verification starts, so onDownloadSuccess
                        // always precedes onPatchStart.
                        sendEmpty(MSG_COMPLETE);
                        downloader.release();
                        // Verification runs on whichever thread delivered onComplete, not on the
                        // main thread.
                        verifyDownloadedFile(upgradeInfo, file);
                    }
                })
                .setUrl(upgradeInfo.url)
                .setFileName(upgradeInfo.apkMd5)
                .build();
        // Queued before download is called, so onDownloadStart comes ahead of any progress
        // message.
        sendEmpty(MSG_START);

        this.downloader.download(task);
    }

    /**
     * Does nothing before the first start; posts no message, so running keeps its last value.
     */
    public void cancel() {
        if (downloader != null) {
            downloader.release();
        }
    }

    /**
     * Posts VERIFYING, then exactly one SUCCESS or FAILURE; failure codes are 7 for a full-package
     * or apk MD5 mismatch, 6 for a patch MD5 mismatch, 5 for low space, 9 when no target apk file
     * is available, and 4 when the rename fails.
     */
    private void verifyDownloadedFile(DownloadEntity info, File file) {
        sendEmpty(MSG_VERIFYING);

        if (!info.isPatch) {
            // 全量更新，验证全量文件的 MD5 值
            boolean legal = FileUtils.checkFileMd5(info.apkMd5, file);
            if (legal) {
                send(MSG_SUCCESS, 0, file);
            } else {
                send(MSG_FAILURE, 7, null);
            }
            return;
        }

        // In the patch path the download is checked against patchMd5, while apkMd5 is checked
        // later against the target apk.
        boolean legal = FileUtils.checkFileMd5(info.patchMd5, file);
        if (!legal) {
            Logger.log(TAG, "patch md5 = ");
            send(MSG_FAILURE, 6, null);
            return;
        }

        // The required space is info.fileSize; when it is short, the downloaded patch is deleted
        // after the failure is posted.
        boolean space = StorageUtils.hasEnoughSpace(info.fileSize);
        if (!space) {
            send(MSG_FAILURE, 5, null);
            FileUtils.deleteFile(file);
            Logger.log(TAG, "文件空间不足");
            return;
        }

        FileProvider downloads = FileProvider.getInstance();
        // A null result means the target file could not be obtained.
        File apk = FileUtils.getUpgradeFile(context, "upgrade.apk");

        if (apk == null) {
            Logger.log(TAG, "文件创建失败");
            send(MSG_FAILURE, 9, null);
            return;
        }

        FileUtils.deleteFile(apk);
        boolean matched = FileUtils.checkFileMd5(info.apkMd5, apk);
        if (!matched) {
            Logger.log(TAG, "apk 文件md5 校验失败");
            send(MSG_FAILURE, 7, null);
            FileUtils.deleteFile(file);
            return;
        }
        File renameFile = downloads.getDownloadFile("");
        // When the provider returns no file, the apk's own path is used as the rename target.
        if (renameFile == null) {
            renameFile = apk;
        }
        // A failed rename posts code 4 and leaves the files in place.
        boolean rename = apk.renameTo(renameFile);
        if (!rename) {
            Logger.log(TAG, "apk 重新命名失败");
            send(MSG_FAILURE, 4, null);
            return;
        }
        send(MSG_SUCCESS, 0, renameFile);
    }

    /**
     * Only what is set, so the handler sees arg1 as 0 and obj as null.
     */
    private void sendEmpty(int what) {
        handler.sendEmptyMessage(what);
    }

    /**
     * arg1 carries a progress value or an error code, and obj an error message or a File, matching
     * the casts in handleMessage.
     */
    private void send(int what, int code, Object obj) {
        Message msg = new Message();
        msg.what = what;
        msg.arg1 = code;
        msg.obj = obj;
        handler.sendMessage(msg);
    }
}
