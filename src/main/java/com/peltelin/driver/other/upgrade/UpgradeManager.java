/*
 * Runs an in-app upgrade check and, when a newer package is offered, downloads and installs it. A
 * background thread finds the local installer's file name and MD5 and sends the MD5 to the update
 * service. The reply selects one of three outcomes: a "no update" notice, an error, or an update
 * dialog whose button starts a download. Worker-thread and download-listener events are posted as
 * integer codes to a main-looper Handler, which routes them to the dialog and progress methods.
 * One shared instance holds the last response, the pendingDownload flag, the dialogs and the
 * showUi flag, and checkUpdate must run before any download so the downloader field is set.
 */
package com.peltelin.driver.other.upgrade;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.didi.sdk.business.api.ApiNavigator;
import com.didi.sdk.business.api.ConfigCenter;
import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.api.ToggleServiceProvider;
import com.didi.sdk.business.core.carstatus.api.CarStatusService;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.business.view.BaseRawActivity;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetCallback;
import com.didi.sdk.tools.utils.ActivityUtils;
import com.didichuxing.foundation.util.FileUtils;
import com.peltelin.driver.R;
import com.peltelin.driver.app.AppAccess;
import com.peltelin.driver.base.RawActivity;
import com.peltelin.driver.storage.AppPrefs;
import com.peltelin.driver.util.CryptoUtils;
import com.peltelin.driver.util.StringUtils;
import com.peltelin.driver.util.download.DownloadManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 应用自升级流程：
 *  1 获取本地Apk安装包名称，并计算本地APK的md5值；
 *  2 将本地apk的md5传给服务后台，获取升级信息；
 *  3 如有新版本，弹出升级对话框（强制升级时不可忽略）；
 *  4 点击更新后开始下载APK，并显示下载进度；
 *  5 下载完毕后安装APK；下载失败时提示用户重试。
 */
public final class UpgradeManager {
    public static final int DEFAULT_TIMEOUT = 240;
    public static final int PAGE_SIZE = 1024;
    public static final int RETRY_COUNT = 15;
    private static UpgradeManager instance;
    /**
     * Set true by checkUpdate and onDownloadStart. Cleared by ignore, no-update, showError, or the
     * start of an install. When it is still true at the next checkUpdate, the known URL's download
     * is resumed. On retry it also makes the old task be deleted first.
     */
    private boolean pendingDownload = false;
    /**
     * Starts as an empty response, so the mData null checks in the dialog and download code are
     * safe before any reply arrives. handleUpdateResponse replaces it only with a non-null
     * response.
     */
    private NAppUpdateResponse updateResponse = new NAppUpdateResponse();
    private UpdateChecker updateChecker = null;
    private DownloadTask downloadTask = null;

    private DownloadDialog progressDialog;
    private DownloadManager downloader;
    /**
     * Holds the hash of the handler built by the most recent constructor; handleMessage drops
     * messages whose handler hash does not match it.
     */
    private static int handlerId;
    private LoadingDialogManager loader;

    /**
     * Set on each checkUpdate call. It gates the loading dialog, the no-update notice and error
     * messages, but not the update dialog itself.
     */
    private boolean showUi;

    private UpgradeManager() {
        // Field initializers run before the constructor body, so handler already exists here.
        handlerId = handler.hashCode();
    }

    /**
     * Lazily creates the single instance. The synchronized lock makes concurrent first calls share
     * one object.
     */
    public static synchronized UpgradeManager getInstance() {
        if (instance == null) {
            instance = new UpgradeManager();
        }

        return instance;
    }

    /**
     * Example: an earlier check left pendingDownload true and mUpdateurl set, so that URL's task
     * is resumed first. The flag is then set true again and a fresh checker thread starts.
     */
    public void checkUpdate(boolean showUi) {
        this.showUi = showUi;

        downloader = DownloadManager.getInstance(AppAccess.getContext());
        if (pendingDownload && updateResponse != null &&
                updateResponse.mData != null && !StringUtils.isEmpty(updateResponse.mData.mUpdateurl)) {
            downloader.resumeTask(updateResponse.mData.mUpdateurl);
        }
        pendingDownload = true;

        updateChecker = new UpdateChecker();
        updateChecker.start();
    }

    /**
     * Dismisses any previous loader before creating one, so repeated checks do not stack loading
     * dialogs. Nothing is shown when there is no current activity.
     */
    private void showLoading() {
        if (showUi) {
            // Only show loading if we need to show UI.
            if (loader != null) {
                loader.dismiss();
                loader = null;
            }

            if (RawActivity.getCurrentActivity() != null) {
                loader = new LoadingDialogManager(RawActivity.getCurrentActivity());
                loader.show(false);
            }
        }
    }


    /**
     * Called straight from the network callback, not through the handler. The checks run in this
     * order: a null reply is an error; a nonzero errno or missing data or URL means no update; a
     * URL rejected by the prefix check is an error; anything else marks a new version and shows
     * the dialog.
     */
    private void handleUpdateResponse(NAppUpdateResponse response) {
        // Close loading dialog.
        if (showUi) {
            if (loader != null) {
                loader.dismiss();
                loader = null;
            }
        }

        if (response == null) {
            // Show error.
            showError(StringUtils.getString(AppAccess.getContext(),
                    R.string.hh_main_txt_upgrade_error_response_apk_upgrade_json));
            return;
        }

        // Show update dialog.
        updateResponse = response;
        // Example: errno 0 with an empty mUpdateurl is treated as "no update", not as an error.
        if (updateResponse.errno != 0 ||
                (updateResponse.mData == null || StringUtils.isEmpty(updateResponse.mData.mUpdateurl))) {
            showNoUpdateDialog();
            return;
        }

        if (!isUrlAllowed(updateResponse.mData.mUpdateurl)) {
            showError(StringUtils.getString(AppAccess.getContext(),
                    R.string.hh_main_txt_upgrade_error_response_apk_upgrade_msg));
            return;
        }

        AppPrefs.getInstance()
                .putBoolean("have_new_version", true);

        // Only the value 1 counts as forced; any other value shows the dialog with a cancel
        // button. A forced update also sets the car's online state to offline.
        if (updateResponse.mData.mIsForce == 1) {
            showUpdateDialog(true);
            CarStatusService.getInstance().setOnlineState(
                    OnlineStateBusinessServiceProvider.fromValue(OnlineStateBusinessServiceProvider.State.OFFLINE));
        } else {
            showUpdateDialog(false);
        }
    }

    /**
     * 显示升级版本信息对话框
     */
    private void showUpdateDialog(boolean isForce) {
        // Returns without showing anything when no activity is available; pendingDownload keeps
        // whatever value it already had.
        if (RawActivity.getCurrentActivity() == null) {
            return;
        }
        if (updateResponse.mData == null) {
            return;
        }
        // 弹出对话框
        progressDialog = new DownloadDialog(RawActivity.getCurrentActivity());
        progressDialog.setTitle(updateResponse.mData.mUpdateTitle);
        progressDialog.setMessage(updateResponse.mData.mUpdateMsg);
        progressDialog.showIdle();
        progressDialog.setSubmitButton(updateResponse.mData.mUpdateBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.getInstance().info("UpgradeManager  ------> going update can cancel");
                // Each click builds a new task for the current URL. Its start posts the BEGIN
                // message and registers the listener before adding the task.
                downloadTask = new DownloadTask(updateResponse.mData.mUpdateurl);
                downloadTask.start();

            }
        });

        // A forced update gets no cancel button, so the user cannot dismiss the dialog through
        // this path.
        if (!isForce) {
            // 非强制更新，欲取消更新时，关闭对话框
            progressDialog.setCancelButton(updateResponse.mData.mIgnoreBtn, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Clearing the flag stops the next checkUpdate from resuming this
                            // download.
                            pendingDownload = false;
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                                progressDialog = null;
                            }
                            return;
                        }
                    }
            );
        }
        progressDialog.show(false);
    }

    /**
     * Resets state for the no-update case: it clears pendingDownload, shows a one-button notice
     * when showUi is set, empties the download directory and clears the have_new_version
     * preference.
     */
    private void showNoUpdateDialog() {
        pendingDownload = false;
        if (showUi) {
            BaseRawActivity activity = RawActivity.getCurrentActivity();
            if (!ActivityUtils.isFinishing(activity)) {

                ApiNavigator.getInstance().showDialog(activity, new DialogServiceProvider.DialogInfo.Builder()
                        .setTitle(activity.getString(R.string.hh_main_update_no_need))
                        .addButton(new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                                .setId(1)
                                .setDismiss(true)
                                .setText(activity.getString(R.string.i_know))
                                .build())
                        .build());
            }
        }
        // The directory delete runs on its own thread, so file I/O stays off the caller's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 清理下载目录
                FileUtils.deleteDir(CryptoUtils.getDownloadDir());
            }
        }).start();

        AppPrefs.getInstance()
                .putBoolean("have_new_version", false);
    }

    /**
     * start posts the loading message first and then does the lookup, hashing and request on a new
     * thread. Each failed step posts its own error code and stops.
     */
    private class UpdateChecker implements Runnable {
        private String fileName;
        private String md5;

        public void start() {
            handler.sendEmptyMessage(MsgId.MSG_CHECK_LOADING_BEGIN);
            new Thread(this).start();
        }

        @Override
        public void run() {
            // 获取Apk安装包名称
            try {
                fileName = CryptoUtils.getLocalApkFileName(AppAccess.getContext());
            } catch (Exception e) {
                handler.sendEmptyMessage(MsgId.ERROR_GET_LOCAL_APK_FILE_NAME);
                return;
            }
            // 获取Apk安装包md5值
            if (fileName != null) {
                // When fileName is null, hashing is skipped and the request is still sent with md5
                // left null.
                try {
                    File file = new File(CryptoUtils.getDownloadDir(), fileName);
                    // getFileMd5 returns lowercase hex, and it is uppercased here for the request.
                    // A missing file throws IllegalArgumentException, and a null digest throws on
                    // toUpperCase. Both are caught and reported as ERROR_GET_LOCAL_APK_MD5.
                    md5 = getFileMd5(file).toUpperCase();
                } catch (Exception e) {
                    handler.sendEmptyMessage(MsgId.ERROR_GET_LOCAL_APK_MD5);
                    return;
                }
            }
            // 自定义请求类，从服务端获取更新数据
            try {
                // A reply goes directly to handleUpdateResponse, while a network error posts
                // ERROR_RESPONSE_APK_UPGRADE_ERROR. An exception thrown while issuing the request
                // posts ERROR_REQUEST_APK_UPGRADE_MSG.
                new UpgradeApi().requestUpdate(md5, new NetCallback<NAppUpdateResponse>() {

                    @Override
                    public void onReceiveResponse(String method, NAppUpdateResponse response) {
                        handleResponse(method, response);
                    }

                    @Override
                    public void onReceiveError(String method, BaseNetResponse netResponse) {
                        handler.sendEmptyMessage(MsgId.ERROR_RESPONSE_APK_UPGRADE_ERROR);
                    }

                    public void handleResponse(String method, NAppUpdateResponse response) {
                        handleUpdateResponse(response);
                    }
                });
            } catch (Exception e) {
                handler.sendEmptyMessage(MsgId.ERROR_REQUEST_APK_UPGRADE_MSG);
            }
        }

        /**
         * Returns null before run has finished its lookup, or when the lookup threw.
         */
        public String getFileName() {
            return fileName;
        }
    }

    /**
     * 回调消息
     */
    private class MsgId {
        /**
         * 获取本地Apk安装包名称失败
         */
        private static final int ERROR_GET_LOCAL_APK_FILE_NAME = -1;

        /**
         * 获取本地Apk的MD5失败
         */
        private static final int ERROR_GET_LOCAL_APK_MD5 = -2;

        /**
         * 发起升级请求失败
         */
        private static final int ERROR_REQUEST_APK_UPGRADE_MSG = -3;

        /**
         * Negative codes are errors, each shown through showError with its own string except the
         * download error, which opens a retry dialog.
         */
        private static final int ERROR_RESPONSE_APK_UPGRADE_MSG = -4;

        /**
         * 下载新版客户端失败
         */
        private static final int ERROR_DOWNLOAD_APK_ERROR = -5;

        private static final int ERROR_DOWNLOAD_APK_STOP = -6;

        private static final int ERROR_DOWNLOAD_APK_DELETE = -7;

        /**
         * 服务后台请求失败
         */
        private static final int ERROR_RESPONSE_APK_UPGRADE_ERROR = -8;

        /**
         * 手机空间不足
         */
        private static final int ERROR_OTA_NO_ENOUGH_SPACE = -9;
        /**
         * 升级组件错误
         */
        private static final int ERROR_OTA_JNI = -10;

        /**
         * Positive codes drive the UI steps: the loading dialog, then download begin, progress and
         * end.
         */
        private static final int MSG_CHECK_LOADING_BEGIN = 1;

        private static final int MSG_DOWNLOAD_APK_BEGIN = 3;
        private static final int MSG_DOWNLOAD_APK_DOING = 4;
        private static final int MSG_DOWNLOAD_APK_END = 5;

    }

    /**
     * Binds one URL to the shared downloader. The listener maps stop, error and delete all to
     * ERROR_DOWNLOAD_APK_ERROR, so each of them leads to the retry dialog.
     */
    public class DownloadTask {
        private DownloadManager.DownloadListener downloadListener = new DownloadManager.DownloadListener() {
            @Override
            public void onStop(String id) {
                Log.i("rocapp", "DownloadListener onStop");
                handler.sendEmptyMessage(MsgId.ERROR_DOWNLOAD_APK_ERROR);
            }

            @Override
            public void onProgress(String id, long bytesSum, long bytesAdded) {
                Log.i("rocapp", "DownloadListener onProgressUpdate progress=" + bytesAdded
                        + " total=" + bytesSum);
                android.os.Message msg = handler.obtainMessage(MsgId.MSG_DOWNLOAD_APK_DOING);
                // The long counters are cast to int, so values beyond the int range are truncated.
                // arg1 carries bytesSum and arg2 carries bytesAdded, and onDownloadProgress passes
                // them in that same order.
                msg.arg1 = (int) bytesSum;
                msg.arg2 = (int) bytesAdded;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(String id, String info) {
                Log.i("rocapp", "DownloadListener onError");
                handler.sendEmptyMessage(MsgId.ERROR_DOWNLOAD_APK_ERROR);
            }

            @Override
            public void onDelete(String id) {
                Log.i("rocapp", "DownloadListener onDelete");
                handler.sendEmptyMessage(MsgId.ERROR_DOWNLOAD_APK_ERROR);
            }

            @Override
            public void onComplete(String id) {
                Log.i("rocapp", "DownloadListener onComplete");
                handler.sendEmptyMessage(MsgId.MSG_DOWNLOAD_APK_END);
            }
        };

        private String url;

        public DownloadTask(String url) {
            this.url = url;
        }

        /**
         * Posts BEGIN before queuing so the dialog switches to progress mode. The listener is set
         * before addTask so this task's callbacks reach it.
         */
        public void start() {
            handler.sendEmptyMessage(MsgId.MSG_DOWNLOAD_APK_BEGIN);
            downloader.setListener(downloadListener);
            downloader.addTask(url, CryptoUtils.getDownloadDir());
        }
    }

    private void onDownloadStart() {
        try {
            // Marks a download as in progress so a later checkUpdate resumes it and a retry
            // deletes the old task first. The catch keeps a dialog failure from breaking the
            // message loop.
            pendingDownload = true;
            if (progressDialog != null) {
                progressDialog.initViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onDownloadProgress(int bytesSum, int bytesAdded) {
        if (progressDialog != null) {
            progressDialog.updateProgress(bytesSum, bytesAdded);
        }
    }

    /**
     * Clears have_new_version and closes the progress dialog. It then installs the file only when
     * the URL ends in "apk" and still passes the prefix check. The file path is the download
     * directory string joined directly to the name taken from the URL.
     */
    private void onDownloadEnd() {
        AppPrefs.getInstance()
                .putBoolean("have_new_version", false);
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (updateResponse.mData == null) {
            return;
        }
        // Example: a URL ending "x.apk" installs, but one ending "x.apk?v=1" does not, and
        // pendingDownload then stays true.
        if (updateResponse.mData.mUpdateurl.endsWith("apk")
                && isUrlAllowed(updateResponse.mData.mUpdateurl)) {
            pendingDownload = false;
            CryptoUtils.installApk(AppAccess.getContext(), CryptoUtils.getDownloadDir()
                    + CryptoUtils.getFileName(updateResponse.mData.mUpdateurl));
        }
    }

    /**
     * 处理回调消息
     */
    private Handler handler = new Handler(AppAccess.getContext().getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // With a single instance the hashes normally match. On a mismatch the message is
            // dropped, and queued messages with the same code are removed too.
            if (UpgradeManager.handlerId != handler.hashCode()) {
                handler.removeMessages(msg.what);
                return;
            }
            switch (msg.what) {
                case MsgId.ERROR_GET_LOCAL_APK_FILE_NAME:
                    Log.i("rocapp", "ERROR_GET_LOCAL_APK_FILE_NAME");
                    showError(StringUtils.getString(AppAccess.getContext(),
                            R.string.hh_main_txt_upgrade_error_get_loacl_apk_file_name));
                    break;
                case MsgId.ERROR_GET_LOCAL_APK_MD5:
                    Log.i("rocapp", "ERROR_GET_LOCAL_APK_MD5");
                    showError(StringUtils.getString(AppAccess.getContext(),
                            R.string.hh_main_txt_upgrade_error_get_loacl_apk_md5));
                    break;
                case MsgId.ERROR_REQUEST_APK_UPGRADE_MSG:
                    Log.i("rocapp", "ERROR_REQUEST_APK_UPGRADE_MSG");
                    showError(StringUtils.getString(AppAccess.getContext(),
                            R.string.hh_main_txt_upgrade_error_request_apk_upgrade_msg));
                    break;
                case MsgId.ERROR_RESPONSE_APK_UPGRADE_MSG:
                    Log.i("rocapp", "ERROR_RESPONSE_APK_UPGRADE_MSG");
                    showError(StringUtils.getString(AppAccess.getContext(),
                            R.string.hh_main_txt_upgrade_error_response_apk_upgrade_msg));
                    break;
                // Offers cancel and retry. Retry restarts the download for the stored URL, and
                // cancel closes the progress dialog.
                case MsgId.ERROR_DOWNLOAD_APK_ERROR:
                    Log.i("rocapp", "ERROR_DOWNLOAD_APK_ERROR");
                    // 下载失败，提示用户重试
                    BaseRawActivity activity = RawActivity.getCurrentActivity();
                    if (!ActivityUtils.isFinishing(activity)) {

                        ApiNavigator.getInstance().showDialog(activity, new DialogServiceProvider.DialogInfo.Builder()
                                .setTitle(activity.getString(R.string.hh_main_txt_error_upgrade))
                                .addButton(new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                                        .setId(2)
                                        .setText(activity.getString(R.string.cancel))
                                        .build())
                                .addButton(new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                                        .setId(1)
                                        .setDismiss(true)
                                        .setText(activity.getString(R.string.hh_main_txt_upgrade_retry))
                                        .build())
                                .build(), new DialogServiceProvider.Callback<Object>() {
                            @Override
                            public void onPositive(String dialogId, Object varArgs, String buttonId) {
                                if (updateResponse.mData == null) {
                                    return;
                                }
                                // When a download was in progress, the existing task for the URL
                                // is deleted before a new one is added. Otherwise a new task is
                                // added directly.
                                if (pendingDownload) {
                                    downloader.deleteTask(updateResponse.mData.mUpdateurl);
                                    downloadTask = new DownloadTask(updateResponse.mData.mUpdateurl);
                                    downloadTask.start();
                                } else {
                                    downloadTask = new DownloadTask(updateResponse.mData.mUpdateurl);
                                    downloadTask.start();
                                }
                            }

                            @Override
                            public void onNegative(String dialogId, Object varArgs, String buttonId) {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                    progressDialog = null;
                                }
                            }
                        });
                    }
                    break;

                case MsgId.ERROR_DOWNLOAD_APK_DELETE:
                    Log.i("rocapp", "ERROR_DOWNLOAD_APK_DELETE");
                    showError(StringUtils.getString(AppAccess.getContext(),
                            R.string.hh_main_txt_upgrade_error_download_apk_delete));
                    break;
                case MsgId.ERROR_DOWNLOAD_APK_STOP:
                    Log.i("rocapp", "ERROR_DOWNLOAD_APK_STOP");
                    showError(StringUtils.getString(AppAccess.getContext(),
                            R.string.hh_main_txt_upgrade_error_download_apk_stop));
                    break;
                case MsgId.ERROR_RESPONSE_APK_UPGRADE_ERROR:
                    Log.i("rocapp", "ERROR_RESPONSE_APK_UPGRADE_ERROR");
                    showError(StringUtils.getString(AppAccess.getContext(),
                            R.string.hh_main_txt_upgrade_error_response_apk_upgrade_error));
                    break;
                case MsgId.ERROR_OTA_JNI:
                    Log.i("rocapp", "ERROR_OTA_JNI");
                    showError(StringUtils.getString(AppAccess.getContext(),
                            R.string.hh_main_txt_upgrade_error_ota_jni));
                    break;
                case MsgId.ERROR_OTA_NO_ENOUGH_SPACE:
                    Log.i("rocapp", "ERROR_OTA_NO_ENOUGH_SPACE");
                    showError(StringUtils.getString(AppAccess.getContext(),
                            R.string.hh_main_txt_upgrade_error_ota_no_enough_space));
                    break;

                case MsgId.MSG_CHECK_LOADING_BEGIN:
                    showLoading();
                    Log.i("rocapp", "MSG_CHECK_LOADING_BEGIN");
                    break;
                case MsgId.MSG_DOWNLOAD_APK_BEGIN:
                    onDownloadStart();
                    Log.i("rocapp", "MSG_DOWNLOAD_APK_BEGIN");
                    break;
                case MsgId.MSG_DOWNLOAD_APK_DOING:
                    onDownloadProgress(msg.arg1, msg.arg2);//传递下载进度
                    Log.i("rocapp", "MSG_DOWNLOAD_APK_DOING");
                    break;
                case MsgId.MSG_DOWNLOAD_APK_END:
                    onDownloadEnd();
                    Log.i("rocapp", "MSG_DOWNLOAD_APK_END");
                    break;
                // Any code not listed above shows the generic upgrade error.
                default:
                    Log.i("rocapp", "ERROR_DEFAULT");
                    showError(StringUtils.getString(AppAccess.getContext(),
                            R.string.hh_main_txt_upgrade_error_default));
                    break;
            }
        }
    };

    /**
     * Always resets pendingDownload and closes both dialogs, whatever showUi is. Only the message
     * itself depends on showUi.
     */
    private void showError(String msg) {
        pendingDownload = false;
        if (loader != null) {
            loader.dismiss();
            loader = null;
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        showMessageDialog(msg);
    }

    /**
     * Shows a title-only dialog, and only when showUi is set and the current activity is not
     * finishing.
     */
    private void showMessageDialog(String msg) {
        if (showUi) {
            BaseRawActivity activity = RawActivity.getCurrentActivity();
            if (!ActivityUtils.isFinishing(activity)) {
                ApiNavigator.getInstance().showDialog(activity,
                        new DialogServiceProvider.DialogInfo.Builder()
                                .setTitle(msg)
                                .build());
            }
        }
    }


    /**
     * 获取文件的MD5值（小写十六进制）。
     *
     * @param file 文件
     * @return MD5值
     * @throws IOException 读取文件失败
     */
    public static String getFileMd5(File file) throws IOException {
        // A null or missing file raises IllegalArgumentException, not IOException.
        if (file == null || !file.exists()) {
            throw new IllegalArgumentException("file is unavailable");
        }
        final int BUFFER_SIZE = 8192;
        MessageDigest digest;
        InputStream in = null;
        byte[] buffer = new byte[BUFFER_SIZE];
        int jbInt = 0;
        char[] hexChars;
        hexChars = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c',
                'd', 'e', 'f'};
        try {
            digest = MessageDigest.getInstance("MD5");
            try {
                in = new FileInputStream(file);
                // read returns how many bytes it filled, so only that many are hashed. A short
                // last block does not feed stale buffer bytes into the digest.
                while ((jbInt = in.read(buffer)) != -1) {
                    digest.update(buffer, 0, jbInt);
                }
            } finally {
                // The stream is closed in finally, so it is released even when a read throws. A
                // failure to close is only printed.
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // MD5 yields 16 bytes, so the buffer is sized for 32 hex characters.
            byte bytes[] = digest.digest();
            int n = bytes.length;
            StringBuffer sb = new StringBuffer(2 * n);
            for (int i = 0; i < n; i++) {
                // Masking with 0xf0 removes sign extension before the shift. Example: byte 0xA3
                // gives high nibble 10, which maps to 'a', and low nibble 3, which maps to '3',
                // producing "a3".
                char c0 = hexChars[(bytes[i] & 0xf0) >> 4];
                char c1 = hexChars[bytes[i] & 0xf];
                sb.append(c0);
                sb.append(c1);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
        }
        // Reached only when the MD5 algorithm is unavailable. The caller's toUpperCase then
        // throws, and that is reported as the MD5 error.
        return null;
    }

    /**
     * Returns true when the toggle is off or its "url" value is empty. Otherwise the value is
     * split on commas and the URL must start with one of the entries. Example: with "p1,p2", a URL
     * starting with "p2" passes. Entries are not trimmed, and an empty middle entry as in "p1,,p2"
     * matches every URL.
     */
    private static boolean isUrlAllowed(String url) {
        ToggleServiceProvider.Toggle toggle = ConfigCenter.getInstance().getToggle("driver_upload_url_check_toggle");
        if (!toggle.isEnable()) {
            return true;
        }
        String urlPrefix = toggle.getExperiment().getString("url", "");
        if (TextUtils.isEmpty(urlPrefix)) {
            return true;
        }
        String[] configs = urlPrefix.split(",");

        for (String c : configs) {
            if (url.startsWith(c)) {
                return true;
            }
        }

        return false;
    }
}
