/*
 * Downloads one file at a time over HTTP into a .tmp file, resuming from the bytes already on
 * disk, and reports progress, completion, stop, deletion or error as local broadcasts.
 * onStartCommand runs on the main thread and only sets the shared state and downloading flags.
 * onHandleIntent runs queued intents one by one on the worker thread and checks that state between
 * reads, so stop and delete requests take effect during a transfer. Each URL's temp path is kept
 * in a preferences store, so a stopped or failed download reuses the same file next time. On
 * success the .tmp suffix is removed by renaming.
 */
package com.peltelin.driver.util.download;

import android.app.IntentService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.peltelin.driver.R;
import com.peltelin.driver.preference.BasePreferences;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;

public class DownloadService extends IntentService {
    public static final String ACTION_ADD = "add_task";
    public static final String ACTION_STOP = "stop_task";
    public static final String ACTION_DEL = "del_task";
    public static final String ACTION_PROGRESS = "download_progress_action";

    public static final String KEY_URL = "down_url";
    public static final String KEY_PARAM = "down_param";
    public static final String KEY_MSG_TYPE = "msg_type";
    public static final String KEY_TASK_TOTAL = "task_total";
    public static final String KEY_TASK_PROGRESS = "task_progress";
    public static final String KEY_ERROR_MSG = "err_msg";

    public static final int TYPE_PROGRESS = 1;// 下载进度
    public static final int TYPE_FINISH = 2; // 下载完成
    public static final int TYPE_STOP = 3; // 下载停止
    public static final int TYPE_ERROR = 4; // 下载发生异常
    public static final int TYPE_DELETE = 5; // 下载被删除

    public enum DownloadState {
        IDLE, RUNNING, STOP, DELETE
    }

    /**
     * Written by onStartCommand on the main thread and read by the worker inside the copy loop;
     * volatile makes a stop or delete visible to the running download.
     */
    private volatile DownloadState state = DownloadState.IDLE;
    /**
     * True only while onHandleIntent is transferring; add requests that arrive meanwhile are
     * dropped because of it.
     */
    private volatile boolean downloading = false;
    private static int lastStartId = -1;

    public DownloadService() {
        // The worker thread is named after the current time in milliseconds.
        super(System.currentTimeMillis() + "");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent.getAction();
        // Any action other than stop or delete is treated as an add.
        if (action.equalsIgnoreCase(ACTION_STOP)) {
            state = DownloadState.STOP;
        } else if(action.equalsIgnoreCase(ACTION_DEL)) {
            state = DownloadState.DELETE;
        } else {
            // A new add request while a download is running is dropped; its intent is queued
            // without the task, so the worker skips it and still releases its start id.
            if (downloading) {
                intent.removeExtra(KEY_PARAM);
            } else {
                state = DownloadState.RUNNING;
            }
        }
        lastStartId = startId;
        return super.onStartCommand(intent, flags, startId);
    }
    
    @Override
    public void onHandleIntent(Intent intent) {
        // After a stop or delete, every queued intent returns here until a later add sets RUNNING
        // again; the stop and delete intents themselves also end here.
        if (state != DownloadState.RUNNING) {
            return;
        }
        DownloadParam task = (DownloadParam) intent.getSerializableExtra(KEY_PARAM);
        if (task == null) {
            return;
        }
        if (TextUtils.isEmpty(task.getUrl()) || TextUtils.isEmpty(task.getPath())) {
            return;
        }

        BasicHttpParams params = new BasicHttpParams();
        String url = task.getUrl();
        HttpGet get = new HttpGet(url);
        DefaultHttpClient client = new DefaultHttpClient(params);

        // A URL seen before maps to its saved temp path, so a second add for it continues the same
        // partial file.
        String tmpFilePath = getTaskPath(this, url);
        if (TextUtils.isEmpty(tmpFilePath)) {
            // 如果没有保存的路径，则构造新的文件
            tmpFilePath = buildTempPath(url, task.getPath());
        }
        if (TextUtils.isEmpty(tmpFilePath)) {
            sendError(url, getString(R.string.hh_main_save_file_path_failed));
            return;
        }
        // Saved before the request, so a stop or a failed transfer leaves the path in place for
        // the next attempt.
        saveTaskPath(url, tmpFilePath);
        File tmpFile = new File(tmpFilePath);
        long pos = 0;
        if (tmpFile.exists()) {
            pos = tmpFile.length();
        }
        // set the start point to download the file
        get.addHeader("Range", "bytes=" + pos + "-");
        downloading = true;

        RandomAccessFile saveTmpFile = null;
        InputStream is = null;
        try {
            HttpResponse response = client.execute(get);
            int code = response.getStatusLine().getStatusCode();
            // Any status other than 200 or 206 writes nothing and is reported as an error.
            if (code == 200 || code == 206) {

                HttpEntity entity = response.getEntity();
                // A 200 answer carries the whole file, so writing starts again from the beginning.
                if (code == 200) {
                    pos = 0;
                }
                // Content length counts only the requested range, so the offset is added; with a
                // 1,000-byte offset and 500 bytes left, total is 1,500. An unknown length (-1)
                // is reported as a total of -1.
                long length = entity.getContentLength();
                long total = length < 0 ? -1 : pos + length;
                byte[] buff = new byte[4096];
                int p = 0;
                saveTmpFile = new RandomAccessFile(tmpFilePath, "rw");
                // Writing begins at the resume offset, or at 0 after a 200 answer.
                saveTmpFile.seek(pos);
                is = entity.getContent();

                while ((p = is.read(buff)) > 0) {

                    // State is rechecked after each read of up to 4,096 bytes, so a stop or delete
                    // ends the transfer within one chunk.
                    if (state == DownloadState.RUNNING) {
                        pos += p;
                        sendProgress(url, pos, total);
                        saveTmpFile.write(buff, 0, p);
                    } else if (state == DownloadState.STOP) {
                        // On stop the chunk already read is still written, so the file length
                        // matches the last reported progress and the next Range request starts
                        // right after it.
                        pos += p;
                        sendProgress(url, pos, total);
                        saveTmpFile.write(buff, 0, p);
                        break;
                    } else {
                        // Delete discards the chunk, since the file is removed below.
                        break;
                    }
                }
            } else {
                throw new IOException("HTTP status " + code);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // The temp path stays saved, so a later add resumes from whatever was written.
            sendError(url, getString(R.string.hh_main_file_io_failed));
            // Reset here because the return skips the reset at the end of the method.
            downloading = false;
            return;
        } finally {
            if (saveTmpFile != null) {
                try {
                    saveTmpFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Runs on every path, including errors, releasing this request's client connection.
            client.getConnectionManager().shutdown();
        }

        // Stop keeps the saved temp path so the file can be resumed.
        if (state == DownloadState.STOP) {
            sendStop(url);
        } else if (state == DownloadState.RUNNING) {

            removeTask(this, url);

            // 下载完成后重命名
            String prefixPath = tmpFilePath.substring(0, tmpFilePath.lastIndexOf(".tmp"));
            // The last .tmp is cut off, so dir/a_1.apk.tmp becomes dir/a_1.apk; the task entry is
            // removed first so the URL no longer maps to a temp file.
            File parentFile = new File(prefixPath);
            new File(tmpFilePath).renameTo(parentFile);
            sendFinish(url);
        } else if (state == DownloadState.DELETE) {
            // The partial file is deleted before its entry is dropped and the delete is announced.
            File file = new File(tmpFilePath);
            file.delete();
            sendDelete(url);
            removeTask(this, url);
        } else {
            removeTask(this, url);
        }

        downloading = false;
    }

    public void sendProgress(String url, long progress, long total) {
        // Every report uses the same action; receivers tell events apart by KEY_MSG_TYPE and tasks
        // by KEY_URL, and total is -1 when the length is unknown.
        Intent intent = new Intent(ACTION_PROGRESS);
        intent.putExtra(KEY_MSG_TYPE, TYPE_PROGRESS);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_TASK_PROGRESS, progress);
        intent.putExtra(KEY_TASK_TOTAL, total);
        (LocalBroadcastManager.getInstance(getBaseContext())).sendBroadcast(intent);
    }

    public void sendFinish(String url) {
        Intent intent = new Intent(ACTION_PROGRESS);
        intent.putExtra(KEY_MSG_TYPE, TYPE_FINISH);
        intent.putExtra(KEY_URL, url);
        (LocalBroadcastManager.getInstance(getBaseContext())).sendBroadcast(intent);
    }

    public void sendStop(String url) {
        Intent intent = new Intent(ACTION_PROGRESS);
        intent.putExtra(KEY_MSG_TYPE, TYPE_STOP);
        intent.putExtra(KEY_URL, url);
        (LocalBroadcastManager.getInstance(getBaseContext())).sendBroadcast(intent);
    }

    public void sendError(String url, String errMsg) {
        Intent intent = new Intent(ACTION_PROGRESS);
        intent.putExtra(KEY_MSG_TYPE, TYPE_ERROR);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_ERROR_MSG, errMsg);
        (LocalBroadcastManager.getInstance(getBaseContext())).sendBroadcast(intent);
    }

    public void sendDelete(String url) {
        Intent intent = new Intent(ACTION_PROGRESS);
        intent.putExtra(KEY_MSG_TYPE, TYPE_DELETE);
        intent.putExtra(KEY_URL, url);
        (LocalBroadcastManager.getInstance(getBaseContext())).sendBroadcast(intent);
    }

    private void saveTaskPath(String url, String path) {
        // The preferences store maps each URL to its temp file path.
        DownloadManager.getInstance(this).putString(url, path);
    }

    public static void removeTask(Context context, String url) {
        DownloadManager.getInstance(context).remove(url);
    }

    public static String getTaskPath(Context context, String url) {
        return DownloadManager.getInstance(context).getString(url, null);
    }

    private static final int MAX_SUFFIX_INDEX = 10000;

    /**
     * Returns a temp path for the URL's last path segment inside the given directory, creating the
     * directory if needed, or null when the URL, directory or name can't be used.
     */
    private String buildTempPath(String url, String path) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File dir = new File(path);
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                return null;
            }
        }
        int index = url.lastIndexOf("/");
        // The segment after the last slash must have at least two characters: x/ab yields ab,
        // while x/a yields null.
        if (index > 0 && index < url.length() - 2) {
            String name = url.substring(index + 1);
            if (TextUtils.isEmpty(name)) {
                return null;
            }
            // A trailing separator is dropped so it is not doubled, but a bare one-character root
            // is kept.
            if (path.endsWith(File.separator) && path.length() > 1) {
                path = path.substring(0, path.length() - 1);
            }
            String tmpName = path + File.separator + name + ".tmp";
            File tmp = new File(tmpName);
            File dest = new File(path + File.separator + name);
            // If either the temp or the finished file exists, a numbered name is searched: a.apk
            // tries a_1.apk, a_2.apk and so on, checking both the plain and .tmp forms each time.
            if (tmp.exists() || dest.exists()) {
                String nameNoExt = getNameWithoutExtension(name);
                String ext = getExtension(name);
                // A name with no dot, or one ending in a dot, can't be numbered and yields null,
                // which the caller reports as an error.
                if (TextUtils.isEmpty(nameNoExt) || TextUtils.isEmpty(ext)) {
                    return null;
                }
                for (int i = 1; i < MAX_SUFFIX_INDEX; i++) {
                    String indexedTmpName = path + File.separator + nameNoExt + "_" + i + "." + ext + ".tmp";
                    File indexedTmp = new File(indexedTmpName);
                    File indexedDest = new File(path + File.separator + nameNoExt + "_" + i + "." + ext);
                    if (indexedTmp.exists() || indexedDest.exists()) {
                        continue;
                    } else {
                        return indexedTmpName;
                    }
                }
                // After 9,999 taken numbers the unnumbered temp name is returned even though it
                // exists.
                return tmpName;
            } else {
                return tmpName;
            }
        }
        return null;
    }

    /**
     * Part before the last dot, or null when there is none; a.b.apk gives a.b.
     */
    public String getNameWithoutExtension(String file) {
        if (TextUtils.isEmpty(file)) {
            return null;
        }
        int index = file.lastIndexOf(".");
        if (index < 0) {
            return null;
        }
        return file.substring(0, index);
    }

    /**
     * Part after the last dot; null when there is no dot or the dot is last, as in a.
     */
    public String getExtension(String file) {
        if (TextUtils.isEmpty(file)) {
            return null;
        }
        int index = file.lastIndexOf(".");
        if (index < 0 || index >= file.length() - 1) {
            return null;
        }
        return file.substring(index + 1);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be driven by started intents.
        return null;
    }

    /**
     * Singleton preferences store named down holding URL to temp path entries; getInstance is
     * synchronized, so callers on the main and worker threads share one instance.
     */
    public static final class DownloadManager extends BasePreferences {
        private static DownloadManager instance;
        private static final String NAME = "down";

        private DownloadManager(Context context) {
        
        }
        
        public synchronized static DownloadManager getInstance(Context context) {
            if (null == instance) {
                instance = new DownloadManager(context);
            }
            return instance;
        }

        @Override
        protected String getName() {
            return NAME;
        }
        
    }
    
    public static class ProgressReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
        }

    }
}
