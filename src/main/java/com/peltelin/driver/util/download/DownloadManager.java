/*
 * Keeps at most one running download in currentTask plus FIFO lists of waiting and stopped
 * downloads, each identified by its URL compared case-insensitively. Work is handed to
 * DownloadService through intents with the actions add_task, stop_task or del_task, each carrying
 * the task's param. The service reports back by local broadcast; progressReceiver forwards each
 * report to the listener, and on complete, stop, error or delete it clears currentTask and starts
 * the head of waitingTasks. Stopping or deleting the running task only sends an intent, and the
 * lists change when the matching broadcast arrives.
 */
package com.peltelin.driver.util.download;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.Logger;
import com.peltelin.driver.R;

import java.io.File;
import java.util.Iterator;
import java.util.Vector;

/**
 * 下载任务管理器
 */
public final class DownloadManager {

    /**
     * Created lazily by getInstance under the class lock and kept for the life of the process.
     */
    private static DownloadManager instance;

    /**
     * Holds the application context, so the singleton never keeps an Activity alive.
     */
    private final Context context;

    /**
     * Only one listener is held, and setListener replaces it. When it is null, broadcasts still
     * update task state but nobody is told.
     */
    private DownloadListener listener;

    /**
     * This is the single task handed to the service. Null means idle, and the add, resume and
     * next-task paths check for null before starting a task.
     */
    private volatile DownloadTask currentTask;

    /**
     * Queued tasks in arrival order. startNextTask always takes index 0.
     */
    private Vector<DownloadTask> waitingTasks = new Vector<>();
    /**
     * Tasks paused by stopTask, a stop broadcast or an error broadcast. Only resumeTask or
     * deleteTask take them out.
     */
    private Vector<DownloadTask> stoppedTasks = new Vector<>();

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext();
        // Registered once here because the constructor runs only once per process.
        LocalBroadcastManager.getInstance(this.context).registerReceiver(progressReceiver, new IntentFilter("download_progress_action"));
    }

    /**
     * Synchronized so two threads cannot each build an instance and register a second receiver.
     */
    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context);
        }
        return instance;
    }

    /**
     * 设置监听器，用于接收下载进度信息
     */
    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    /**
     * 添加下载任务
     */
    public String addTask(String remoteUrl, String path) {
        if (currentTask != null && remoteUrl.equalsIgnoreCase(currentTask.param.getUrl())) {
            return context.getString(R.string.hh_main_same_task_exists);
        }

        if (!waitingTasks.isEmpty()) {
            for (DownloadTask task : waitingTasks) {
                if (remoteUrl.equalsIgnoreCase(task.param.getUrl())) {
                    return context.getString(R.string.hh_main_same_task_exists);
                }
            }
        }

        if (stoppedTasks.size() > 0) {
            for (DownloadTask task : stoppedTasks) {
                if (remoteUrl.equalsIgnoreCase(task.param.getUrl())) {
                    return context.getString(R.string.hh_main_same_task_exists);
                }
            }
        }

        DownloadTask task = new DownloadTask();
        task.param = new DownloadParam(remoteUrl, path);
        if (currentTask == null) {
            currentTask = task;
            currentTask.state = DownloadService.DownloadState.RUNNING;
            Intent intent = new Intent(context, DownloadService.class);
            intent.setAction("add_task");
            intent.putExtra("down_param", currentTask.param);
            context.startService(intent);
        } else {
            waitingTasks.add(task);
        }
        return null;
    }

    /**
     * 停止下载任务
     */
    public void stopTask(String remoteUrl) {
        if (currentTask == null) {
            return;
        }

        if (remoteUrl.equalsIgnoreCase(currentTask.param.getUrl())) {
            Intent intent = new Intent(context, DownloadService.class);
            intent.setAction("stop_task");
            intent.putExtra("down_param", currentTask.param);
            context.startService(intent);
        } else {
            if (!waitingTasks.isEmpty()) {
                for (Iterator<DownloadTask> it = waitingTasks.iterator(); it.hasNext(); ) {
                    DownloadTask task = it.next();
                    if (remoteUrl.equalsIgnoreCase(task.param.getUrl())) {
                        it.remove();
                        task.state = DownloadService.DownloadState.STOP;
                        stoppedTasks.add(task);
                        break;
                    }
                }
            }
        }
    }

    /**
     * 恢复停止的任务
     */
    public void resumeTask(String remoteUrl) {
        if (!stoppedTasks.isEmpty()) {
            for (Iterator<DownloadTask> it = stoppedTasks.iterator(); it.hasNext(); ) {
                DownloadTask task = it.next();
                if (remoteUrl.equalsIgnoreCase(task.param.getUrl())) {
                    it.remove();
                    if (currentTask == null) {
                        currentTask = task;
                        currentTask.state = DownloadService.DownloadState.RUNNING;
                        Intent intent = new Intent(context, DownloadService.class);
                        intent.setAction("add_task");
                        intent.putExtra("down_param", currentTask.param);
                        context.startService(intent);
                        return;
                    } else {
                        task.state = DownloadService.DownloadState.IDLE;
                        waitingTasks.add(task);
                        return;
                    }
                }
            }
        }
    }

    /**
     * 删除下载任务
     */
    public void deleteTask(String remoteUrl) {
        if (currentTask != null && remoteUrl.equalsIgnoreCase(currentTask.param.getUrl())) {
            Intent intent = new Intent(context, DownloadService.class);
            intent.setAction("del_task");
            intent.putExtra("down_param", currentTask.param);
            context.startService(intent);
            return;
        }

        if (!waitingTasks.isEmpty()) {
            for (Iterator<DownloadTask> it = waitingTasks.iterator(); it.hasNext(); ) {
                DownloadTask task = it.next();
                if (remoteUrl.equalsIgnoreCase(task.param.getUrl())) {
                    it.remove();
                    String path = DownloadService.getTaskPath(context, task.param.getUrl());
                    if (!TextUtils.isEmpty(path)) {
                        new File(path).delete();
                        DownloadService.removeTask(context, remoteUrl);
                    }
                    return;
                }
            }
        }

        if (!stoppedTasks.isEmpty()) {
            for (Iterator<DownloadTask> it = stoppedTasks.iterator(); it.hasNext(); ) {
                DownloadTask task = it.next();
                if (remoteUrl.equalsIgnoreCase(task.param.getUrl())) {
                    it.remove();
                    String path = DownloadService.getTaskPath(context, task.param.getUrl());
                    if (!TextUtils.isEmpty(path)) {
                        new File(path).delete();
                        DownloadService.removeTask(context, remoteUrl);
                    }
                    return;
                }
            }
        }
    }

    /**
     * 根据remoteUrl获取对应的下载任务
     */
    public DownloadTask getTask(String remoteUrl) {
        if (currentTask != null && remoteUrl.equalsIgnoreCase(currentTask.param.getUrl())) {
            return currentTask;
        }

        if (!waitingTasks.isEmpty()) {
            for (DownloadTask task : waitingTasks) {
                if (remoteUrl.equalsIgnoreCase(task.param.getUrl())) {
                    return task;
                }
            }
        }

        if (!stoppedTasks.isEmpty()) {
            for (DownloadTask task : stoppedTasks) {
                if (remoteUrl.equalsIgnoreCase(task.param.getUrl())) {
                    return task;
                }
            }
        }
        return null;
    }

    /**
     * Does nothing while a task runs, so callers must clear currentTask first.
     */
    private void startNextTask() {
        if (currentTask == null && !waitingTasks.isEmpty()) {
            currentTask = waitingTasks.remove(0);
            currentTask.state = DownloadService.DownloadState.RUNNING;
            Intent intent = new Intent(context, DownloadService.class);
            intent.setAction("add_task");
            intent.putExtra("down_param", currentTask.param);
            context.startService(intent);
        }
    }

    /**
     * Callbacks come from progressReceiver and carry the URL taken from the broadcast.
     */
    public interface DownloadListener {

        /**
         * 下载中
         */
        void onProgress(String remoteUrl, long totalSize, long receivedSize);

        /**
         * 下载完成
         */
        void onComplete(String remoteUrl);

        void onError(String remoteUrl, String errMsg);

        void onStop(String remoteUrl);

        void onDelete(String remoteUrl);

    }

    /**
     * Anonymous receiver bound to this manager's fields. It reads and replaces currentTask for
     * every outcome other than progress.
     */
    private DownloadService.ProgressReceiver progressReceiver = new DownloadService.ProgressReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the progress action is handled; other actions are ignored.
            if (intent.getAction().equalsIgnoreCase("download_progress_action")) {
                // 消息类型: 1 进度, 2 完成, 3 停止, 4 出错, 5 删除
                int msgType = intent.getIntExtra("msg_type", 0);
                if (msgType == 1) {
                    if (listener != null) {
                        String remoteUrl = intent.getStringExtra("down_url");
                        long received = intent.getLongExtra("task_progress", 0);
                        long total = intent.getLongExtra("task_total", 0);
                        // A broadcast with task_progress 512 and task_total 2048 becomes
                        // onProgress(url, 2048, 512).
                        listener.onProgress(remoteUrl, total, received);
                    }

                } else if (msgType == 2) {
                    if (listener != null) {
                        Logger.getInstance().info("DownloadListener onComplete ---> DONE");
                        String remoteUrl = intent.getStringExtra("down_url");
                        listener.onComplete(remoteUrl);
                    }
                    // A finished task goes into no list, so getTask no longer finds it and addTask
                    // accepts its URL again.
                    currentTask.state = DownloadService.DownloadState.DELETE;
                    currentTask = null;
                    // Must run after currentTask is set to null, because startNextTask acts only
                    // when no task is current.
                    startNextTask();
                } else if (msgType == 3) {
                    if (listener != null) {
                        String remoteUrl = intent.getStringExtra("down_url");
                        listener.onStop(remoteUrl);
                    }
                    // The stopped task is kept in stoppedTasks so that resumeTask can send it
                    // again.
                    currentTask.state = DownloadService.DownloadState.STOP;
                    stoppedTasks.add(currentTask);
                    currentTask = null;
                    startNextTask();
                } else if (msgType == 4) {
                    if (listener != null) {
                        String remoteUrl = intent.getStringExtra("down_url");
                        String errMsg = intent.getStringExtra("err_msg");
                        listener.onError(remoteUrl, errMsg);
                    }
                    // Errors are handled like stops, so a failed download stays resumable through
                    // resumeTask.
                    currentTask.state = DownloadService.DownloadState.STOP;
                    stoppedTasks.add(currentTask);
                    currentTask = null;
                    startNextTask();
                } else if (msgType == 5) {
                    if (listener != null) {
                        String remoteUrl = intent.getStringExtra("down_url");
                        listener.onDelete(remoteUrl);
                    }
                    // Like completion, a deleted task is dropped from every collection, which
                    // frees its URL for a new addTask.
                    currentTask.state = DownloadService.DownloadState.DELETE;
                    currentTask = null;
                    startNextTask();
                }
            }
        }

    };

}
