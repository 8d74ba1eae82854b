/*
 * Runs an app self-upgrade flow from one shared instance. init or checkUpdate first sets up device
 * info and the file provider once, then on the main looper sends a remote config request
 * (CubeRequest) whose interval gates the version request (UpgradeRequest). A valid reply goes to
 * the current DownloadCallback, which by default is requestCallback: it stores the task, version
 * and update type and shows the upgrade dialog, and the confirm path in dialogCallback hands a
 * DownloadEntity to UpgradeDownloader. Download, retry and patch results come back through the
 * same callback, which updates the dialog and notification, reports tracker events and saves the
 * ids and APK path that checkFirstStart reads on a later start. The initializing flag keeps init
 * and checkUpdate from starting a second check while one is in flight, and most setters only write
 * static UpgradeConfig fields that request and download code read later.
 */
package com.didichuxing.upgrade.hundredthirtysixgazjqjmf;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.didichuxing.download.hundredthirtysixqveafzck.hundredthirtysixfpxze.FileProvider;
import com.didichuxing.upgrade.R;
import com.didichuxing.upgrade.common.CommonParams;
import com.didichuxing.upgrade.common.PrefsHelper;
import com.didichuxing.upgrade.dialog.DialogManager;
import com.didichuxing.upgrade.dialog.DialogStyle;
import com.didichuxing.upgrade.config.UpgradeConfig;
import com.didichuxing.upgrade.core.DownloadCallback;
import com.didichuxing.upgrade.core.UpgradeDownloader;
import com.didichuxing.upgrade.dialog.UpgradeDialog;
import com.didichuxing.upgrade.model.DownloadEntity;
import com.didichuxing.upgrade.model.UpgradeInfo;
import com.didichuxing.upgrade.notification.UpgradeNotifier;
import com.didichuxing.upgrade.request.CheckVersionTask;
import com.didichuxing.upgrade.request.CubeRequest;
import com.didichuxing.upgrade.request.UpgradeRequest;
import com.didichuxing.upgrade.track.OmegaTracker;
import com.didichuxing.upgrade.util.DeviceInfo;
import com.didichuxing.upgrade.util.FileUtils;
import com.didichuxing.upgrade.util.Logger;
import com.didichuxing.upgrade.util.NetworkUtils;
import com.didichuxing.upgrade.util.StorageUtils;
import com.didichuxing.upgrade.util.ToastUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UpgradeManager {

    private static final String TAG = "UpgradeSDK";
    /**
     * Free space needed before an update is offered, unless a downloaded APK for the same file
     * name already exists: 100 * 1024 * 1024 = 104,857,600 bytes.
     */
    private static final int minFreeSpaceBytes = 100 * 1024 * 1024;
    /**
     * Delay before onDownloadFailed restarts a failed download.
     */
    private static final long RETRY_DELAY_MS = 3000;
    /**
     * Default delay for init(Context), so the first config request runs 30,000 ms after the call.
     */
    private static final long INIT_DELAY_MS = 30000;

    /**
     * Created lazily by getInstance; all state below lives on this one object.
     */
    private static UpgradeManager instance;
    /**
     * Main-looper handler that posts the config-failure UI work and schedules download retries.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set by the posted initSdk run and by handleUpgradeInfo, and cleared by release; many
     * callback steps check it for null for that reason.
     */
    private Context context;
    private boolean isForceUpdate = false;
    /**
     * Copied from the last valid UpgradeInfo in requestCallback.onRequestSuccess; they stay 0
     * until then and feed tracker events and the keys saved on patch success.
     */
    private int taskId, versionId, updateType;
    /**
     * Built when the dialog confirm path runs; download retries restart with this same entity.
     */
    private DownloadEntity entity;
    /**
     * Filled with task, version and update type on a valid request; alert events send it as is,
     * while download success and retry events send a copy with extra keys.
     */
    private Map<String, Object> eventParams = new HashMap<>();
    private ExecutorService executor;
    /**
     * Guards the one-time setup in initSdk(Context); it is never reset, not even by release.
     */
    private boolean sdkInitialized = false;
    /**
     * True from the posted initSdk run until the config or version request replies.
     */
    private boolean initializing = false;
    /**
     * Receives request and download results; starts as requestCallback and can be replaced with
     * setDownloadCallback.
     */
    private DownloadCallback downloadCallback;
    /**
     * Set in onDownloadStart; time_long in success and failure events is measured from it.
     */
    private long downloadStartTime;
    /**
     * Holds the primary URL of the confirmed update; DeviceInfo.encodeIp turns it into the ip
     * field of download events.
     */
    private String ipAddress;
    /**
     * Failures since the last success or final failure; see onDownloadFailed.
     */
    private int retryCount = 0;

    private UpgradeManager() {
        // Instance field initializers run before the constructor body, so requestCallback is
        // already set here although it is declared at the end of the class.
        downloadCallback = requestCallback;
    }

    public static UpgradeManager getInstance() {
        if (instance == null) {
            instance = new UpgradeManager();
        }
        return instance;
    }

    /**
     * Second setup stage, run from a main-looper post: stores the context, checks for a first
     * start after an install, marks the check as in flight and requests remote config. A
     * successful config reply passes its interval to requestUpgrade, which decides whether an
     * automatic check goes on.
     */
    private void initSdk(final Context context, final boolean isUserClick) {
        this.context = context;
        initSdk(context);
        // Must follow the context assignment, because checkFirstStart reads preferences through
        // the context field.
        checkFirstStart(isUserClick);
        // Set before the request so init and checkUpdate calls arriving while it runs return
        // early.
        initializing = true;
        CubeRequest.request(context, new CubeRequest.CubeCallback() {
            @Override
            public void onSuccess(int code, int interval) {
                requestUpgrade(context, interval, isUserClick);
            }

            @Override
            public void onFailed(int errorCode) {
                Logger.d(TAG, "request cube failed. errorCode = " + errorCode);
                // Clearing the flag lets the next init or checkUpdate start a new check.
                initializing = false;
                // Only a user-started check gets feedback: the loading dialog from checkUpdate is
                // closed and a no-update toast is shown on the main looper.
                if (isUserClick) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            DialogManager.getInstance().dismissRequestDialog();
                            ToastUtils.getInstance().showShort(context,
                                    context.getString(R.string.no_need_upgrade_tips));
                        }
                    });
                }
            }
        });
    }

    /**
     * Deletes the APK whose path onPatchSuccess saved, then clears the key so later starts do not
     * try again; any error is swallowed so startup goes on.
     */
    private void cleanOldApk(PrefsHelper helper) {
        try {
            String key = "key_update_apk_old_path";
            String apkOldPath = helper.getString(key, "");
            if (apkOldPath != null && !apkOldPath.isEmpty()) {
                FileUtils.deleteFile(new File(apkOldPath));
                helper.putString(key, "");
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Same as init(Context) but with a caller-chosen delay. The initializing guard only sees calls
     * made after the posted run has started, so two calls within the delay each post their own
     * run.
     */
    public void init(final Context context, long delayTime) {
        if (initializing) {
            Logger.d(TAG, "initializing --- ");
            return;
        }
        // Device info and the file provider are set up at once, before the delayed check runs.
        initSdk(context);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                initSdk(context, false);
            }
        }, delayTime);
    }

    /**
     * Schedules an automatic check INIT_DELAY_MS after the call; automatic checks pass through the
     * interval gate and the grey-upgrade rule.
     */
    public void init(final Context context) {
        if (initializing) {
            Logger.d(TAG, "initializing --- ");
            return;
        }
        initSdk(context);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                initSdk(context, false);
            }
        }, INIT_DELAY_MS);
    }

    /**
     * User-started check: it runs on the next main-looper turn and skips the interval gate. With
     * showLoading, a request dialog appears that the config or version callbacks later dismiss.
     */
    public void checkUpdate(final Context context, boolean showLoading) {
        // While a download runs no new check starts, and the flag is cleared so later checks are
        // not blocked.
        if (UpgradeDownloader.getInstance().isRunning()) {
            ToastUtils.getInstance().showShort(context, context.getString(R.string.downloading_tips));
            initializing = false;
            return;
        }
        // A call made while a check is in flight returns before any loading dialog is shown.
        if (initializing) {
            return;
        }
        if (showLoading) {
            DialogManager.getInstance().showRequestDialog(context);
        }
        initSdk(context);
        // Posted to the main looper, so the check always runs on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                initSdk(context, true);
            }
        });
    }

    /**
     * Drops the stored context and closes both dialogs; callbacks arriving later see a null
     * context and skip their notification work. shutdownNow tries to stop a running checkVersion
     * task. sdkInitialized is left set, so the one-time setup is not repeated.
     */
    public void release() {
        context = null;
        initializing = false;
        isForceUpdate = false;
        DialogManager.getInstance().dismissRequestDialog();
        DialogManager.getInstance().dismissDialog();
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    /**
     * Detects the first start after an update installed through this manager. onPatchSuccess saves
     * the task, version, update type and the version code that was running, so a saved version
     * code lower than the running one means the new APK is in place. Example: saved 100, running
     * 101, non-zero ids, so on an automatic start the event is reported and the old APK is
     * deleted.
     */
    private void checkFirstStart(boolean isUserClick) {
        PrefsHelper helper = PrefsHelper.getInstance(context);
        int taskId = helper.getInt("key_task_id", 0);
        int versionId = helper.getInt("key_version_id", 0);
        int updateType = helper.getInt("key_update_type", 0);
        int appVersion = helper.getInt("key_app_version", 0);
        int currentVersionCode = DeviceInfo.getVersionCode();
        // Only automatic starts report the event and reset the keys; a user-started check leaves
        // them, though the APK cleanup below still runs.
        if (!isUserClick && (taskId != 0 && versionId != 0
                && appVersion < currentVersionCode)) {
            Map<String, Object> eventParams = new HashMap<>();
            eventParams.put("version_id", versionId);
            eventParams.put("task_id", taskId);
            eventParams.put("update_type", updateType);
            OmegaTracker.getInstance()
                    .trackEvent("appupdate_init_first_start", eventParams);
            helper.putInt("key_task_id", 0);
            helper.putInt("key_version_id", 0);
            helper.putInt("key_update_type", 0);
            // Saving the running version code makes the condition false on later starts.
            helper.putInt("key_app_version", currentVersionCode);
        }
        // Uses the values read above rather than the keys just reset, so the cleanup still runs in
        // the same call.
        if ((taskId != 0 && versionId != 0) && (appVersion < currentVersionCode)) {
            cleanOldApk(helper);
        }
    }

    public void setDebug(boolean isDebug) {
        Logger.setDebug(isDebug);
    }

    /**
     * Starts a download for an UpgradeInfo the caller supplies, with no dialog, validity or space
     * check; the caller's callback gets the events instead of downloadCallback.
     */
    public void download(Context context, UpgradeInfo info, DownloadCallback callback) {
        DownloadEntity entity = DownloadEntity.create(info);
        UpgradeDownloader.getInstance().start(context, entity, callback);
    }

    /**
     * This and the following setters write static UpgradeConfig fields, which are read when
     * requests are built.
     */
    public void setAuthTokenProvider(UpgradeConfig.AuthProvider authTokenProvider) {
        UpgradeConfig.authProvider = authTokenProvider;
    }

    public void setDialogStyle(DialogStyle dialogStyle) {
        UpgradeConfig.dialogStyle = dialogStyle;
    }

    public void setSessionId(String sessionId) {
        UpgradeConfig.sessionId = sessionId;
    }

    public void setVersionProvider(UpgradeConfig.VersionProvider versionProvider) {
        UpgradeConfig.versionProvider = versionProvider;
    }

    public void setLongitudeProvider(UpgradeConfig.LongitudeProvider longitude) {
        UpgradeConfig.longitudeProvider = longitude;
    }

    public void setCityIdProvider(UpgradeConfig.CityIdProvider cityId) {
        UpgradeConfig.cityIdProvider = cityId;
    }

    public void setLanguageProvider(UpgradeConfig.LanguageProvider languageProvider) {
        UpgradeConfig.languageProvider = languageProvider;
    }

    public void setDeviceIdProvider(UpgradeConfig.DeviceIdProvider deviceIdProvider) {
        UpgradeConfig.deviceIdProvider = deviceIdProvider;
    }

    public void setTokenProvider(UpgradeConfig.TokenProvider tokenProvider) {
        UpgradeConfig.tokenProvider = tokenProvider;
    }

    public void setUidProvider(UpgradeConfig.PassengerUidProvider uidProvider) {
        UpgradeConfig.passengerUidProvider = uidProvider;
    }

    public void setNetworkProvider(UpgradeConfig.NetworkProvider networkProvider) {
        UpgradeConfig.networkProvider = networkProvider;
    }

    public void setBusinessIdProvider(UpgradeConfig.BusinessIdProvider businessIdProvider) {
        UpgradeConfig.businessIdProvider = businessIdProvider;
    }

    /**
     * The given map reference is stored as is.
     */
    public void setCommonParams(Map<String, String> commonParams) {
        UpgradeConfig.extraParams = commonParams;
    }

    public void setUserAgent(String userAgent) {
        UpgradeConfig.userAgent = userAgent;
    }

    /**
     * Passing null restores requestCallback; a custom callback replaces the default dialog,
     * notification and tracker handling for every request and download result.
     */
    public void setDownloadCallback(DownloadCallback downloadCallback) {
        this.downloadCallback = downloadCallback == null ? requestCallback : downloadCallback;
    }

    /**
     * Values outside 0 to 5 are ignored and the previous limit stays; 0 makes the first download
     * failure final.
     */
    public void setMaxRetryTimes(int maxRetryTimes) {
        if (maxRetryTimes < 0 || maxRetryTimes > 5) {
            return;
        }
        UpgradeConfig.maxRetries = maxRetryTimes;
    }

    public void setTimeoutSeconds(double seconds) {
        UpgradeConfig.timeoutSeconds = seconds;
    }

    public void setDebugMode(boolean debugMode) {
        UpgradeConfig.debugMode = debugMode;
    }

    /**
     * One-time setup shared by every entry point; later calls return at once, even with another
     * context.
     */
    private void initSdk(Context context) {
        if (sdkInitialized) {
            return;
        }
        sdkInitialized = true;
        DeviceInfo.init(context.getApplicationContext());
        FileProvider.getInstance().init(context);
    }

    /**
     * Entry point for an UpgradeInfo the host fetched: it applies the same space and user-click
     * checks as the version request path, then hands the info to downloadCallback.
     */
    public void handleUpgradeInfo(Activity activity, UpgradeInfo info, boolean isUserClick) {
        initSdk(activity);
        if (info != null) {
            // A previously downloaded APK with the same file name is attached as oldApkFile, which
            // lets the space check below pass.
            File localFile = FileProvider.getInstance().getApkFile(info.fileName);
            if (localFile != null) {
                info.oldApkFile = localFile;
            }
        }
        // Stored so the dialog and download steps that follow use this activity.
        this.context = activity;
        // With less than 100 MiB free, the update is refused unless an old APK exists. Example:
        // info with oldApkFile set skips the toast even when the disk is full.
        if (!StorageUtils.hasEnoughSpace(minFreeSpaceBytes)
                && (info == null || info.oldApkFile == null)) {
            ToastUtils.getInstance().showShort(context, context.getString(R.string.space_not_enough));
            return;
        }
        // Automatic calls skip this check; requestCallback validates them before it shows a
        // dialog.
        if (isUserClick && !isValidUpdate(info, isUserClick)) {
            ToastUtils.getInstance().showShort(context, context.getString(R.string.no_need_upgrade_tips));
            return;
        }
        downloadCallback.onRequestSuccess(isUserClick, info);
    }

    /**
     * Applies the interval gate to automatic checks, builds the common parameters and sends the
     * version request; both replies clear initializing and close the request dialog.
     */
    private void requestUpgrade(final Context context, int interval, final boolean isUserClick) {
        // A user click ignores the interval, so it always reaches the version request.
        if (!isUserClick && !isIntervalEnough(interval)) {
            initializing = false;
            return;
        }
        CommonParams.getInstance().init(context);
        Map<String, String> params = CommonParams.getInstance().getParams(isUserClick);
        UpgradeRequest request = new UpgradeRequest(params, new UpgradeRequest.Callback() {
            @Override
            public void onSuccess(UpgradeInfo info) {
                initializing = false;
                DialogManager.getInstance().dismissRequestDialog();
                // Unlike handleUpgradeInfo, no local APK lookup fills oldApkFile before this
                // check.
                if (!StorageUtils.hasEnoughSpace(minFreeSpaceBytes)
                        && (info == null || info.oldApkFile == null)) {
                    ToastUtils.getInstance()
                            .showShort(context, context.getString(R.string.space_not_enough));
                    return;
                }
                if (isUserClick && !isValidUpdate(info, isUserClick)) {
                    ToastUtils.getInstance()
                            .showShort(context, context.getString(R.string.no_need_upgrade_tips));
                    return;
                }
                downloadCallback.onRequestSuccess(isUserClick, info);
            }

            @Override
            public void onFailed(int errorCode) {
                // The failure goes to downloadCallback before the flag and dialog are reset.
                downloadCallback.onRequestFailed(errorCode);
                initializing = false;
                DialogManager.getInstance().dismissRequestDialog();
                if (isUserClick) {
                    ToastUtils.getInstance()
                            .showShort(context, context.getString(R.string.no_need_upgrade_tips));
                }
            }
        });
        request.execute();
        OmegaTracker.getInstance().trackEvent("appupdate_request_start");
    }

    /**
     * Decides whether an automatic check may go on. Example: interval 0 becomes 21,600 s, or
     * 21,600,000 ms; an ignore saved 2 hours ago gives 7,200,000 ms, so the check stops. With
     * nothing saved the last time is 0, so the gap is the current epoch millis and the check
     * passes.
     */
    private boolean isIntervalEnough(int serverInterval) {
        // server interval is in seconds; defaults to 6 hours
        long defaultInterval = 6 * 60 * 60;
        if (serverInterval <= 0) {
            serverInterval = (int) defaultInterval;
        }
        // The 1000L factor widens to long first, so large second counts cannot overflow int.
        long interval = serverInterval * 1000L;

        // Written by dialogCallback.showDialog when a non-forced update is ignored.
        long lastShowTime = PrefsHelper.getInstance(context)
                .getLong("key_update_interval", 0L);

        Logger.d(TAG, "last show dialog time = " + lastShowTime);
        long localInterval = System.currentTimeMillis() - lastShowTime;
        boolean validInterval = localInterval >= interval;
        if (!validInterval) {
            Logger.d(TAG, "not enough interval time. "
                    + "local interval = " + localInterval
                    + "  server interval = " + interval);
        }
        return validInterval;
    }

    /**
     * Null info is invalid. Otherwise the server must mark it valid, at least one of url and
     * backupUrl must be set, all three MD5 values and the file name must be non-empty, and the
     * grey-upgrade rule must allow it.
     */
    private boolean isValidUpdate(UpgradeInfo info, boolean isUserClick) {
        return (info != null)
                && info.valid
                && !(TextUtils.isEmpty(info.url) && TextUtils.isEmpty(info.backupUrl))
                && !TextUtils.isEmpty(info.md5)
                && !TextUtils.isEmpty(info.patchMd5)
                && !TextUtils.isEmpty(info.apkMd5)
                && !TextUtils.isEmpty(info.fileName)
                && isGreyUpgradeAllowed(isUserClick, info.updateType);
    }

    /**
     * For automatic checks of update type 2, the dialog appears at most once per installed version
     * name: dialogCallback.release saves the version name, and a saved name equal to the running
     * one blocks the dialog. User clicks, other types and a null context always pass.
     */
    private boolean isGreyUpgradeAllowed(boolean isUserClick, int updateType) {
        if (isUserClick) return true;
        // updateType here is the one in the info being checked.
        if ((updateType == 2) && context != null) {
            PrefsHelper prefsHelper = PrefsHelper.getInstance(context);
            String lastVersion = prefsHelper.getString("key_last_version", "");
            String currentVersion = DeviceInfo.getVersionName();
            if (lastVersion.equals(currentVersion)) {
                Logger.d(TAG, "The current version has show upgrade dialog "
                        + "in grey-upgrade mode.");
                return false;
            }
        }
        return true;
    }

    /**
     * Dialog actions: setConfig starts the download, showDialog handles an ignore, release reports
     * the dialog being shown, and dismiss only logs.
     */
    private UpgradeDialog.DialogCallback dialogCallback = new UpgradeDialog.DialogCallback() {
        @Override
        public void setConfig(UpgradeInfo info) {
            if (info == null) {
                return;
            }
            // Kept in the field so onDownloadFailed can restart the same download.
            entity = DownloadEntity.create(info);
            Logger.d(TAG, "click confirm : file url = " + entity.url);
            Map<String, Object> eventParams = new HashMap<>();
            eventParams.put("task_id", taskId);
            eventParams.put("version_id", versionId);
            eventParams.put("update_type", updateType);
            eventParams.put("download_type", entity.isPatch ? 1 : 2);
            OmegaTracker.getInstance().trackEvent("appupdate_alert_update_ck", eventParams);
            ipAddress = info.url;

            // A force or debug dialog stays open to show progress and the install button; any
            // other dialog closes, and progress then shows only in the notification.
            if (!(info.forceUpgrade || UpgradeConfig.debugMode)) {
                DialogManager.getInstance().dismissDialog();
            }

            // Without a context no notification or download is started, though a normal dialog is
            // already closed.
            if (context == null) {
                Log.e(TAG, "context is null  download failed");
                return;
            }
            UpgradeNotifier.getInstance().showNotification(context);
            // Results go to downloadCallback as it is now, which may be a custom callback set
            // after the dialog appeared.
            UpgradeDownloader.getInstance().start(context, entity, downloadCallback);
            ToastUtils.getInstance().showShort(context,
                    context.getString(R.string.click_to_download));
        }

        @Override
        public void showDialog() {
            // Saving the time here is what isIntervalEnough compares against, so ignoring a normal
            // update holds off automatic checks for the server interval; an ignored forced update
            // saves no time.
            DialogManager.getInstance().dismissDialog();
            Logger.d(TAG, "click ignore");
            OmegaTracker.getInstance().trackEvent("appupdate_alert_ignore_ck", eventParams);
            if (!isForceUpdate) {
                long currentTime = System.currentTimeMillis();
                Logger.d(TAG, "set show dialog time = " + currentTime);
                PrefsHelper.getInstance(context)
                        .putLong("key_update_interval", currentTime);
            }
        }

        @Override
        public void dismiss() {
            Logger.d(TAG, "dialog dismiss");
        }

        @Override
        public void release() {
            Logger.d(TAG, "dialog show");
            OmegaTracker.getInstance().trackEvent("appupdate_alert_sw", eventParams);
            // Uses the updateType field from the last valid request; saving the version name here
            // blocks the grey dialog on later automatic checks of the same version.
            if (updateType == 2) {
                PrefsHelper.getInstance(context)
                        .putString("key_last_version",
                                DeviceInfo.getVersionName());
            }
        }
    };

    /**
     * Runs a version check on a worker thread and reports to the caller's callback, without the
     * config, interval, dialog or tracker steps. A null context or callback only logs and returns.
     */
    public void checkVersion(Context context, CheckVersionTask.Callback callback) {
        if (context == null) {
            Logger.e(TAG, "context can not be null, please init context ");
            return;
        }
        if (callback == null) {
            Logger.e(TAG, "callback can not be null, please init callback");
            return;
        }
        DeviceInfo.init(context.getApplicationContext());
        CommonParams.getInstance().init(context);
        Map<String, String> params = CommonParams.getInstance().getParams(true);
        final CheckVersionTask task = new CheckVersionTask(params, callback);
        // Each call makes a new single-thread executor and replaces the field; shutdown right
        // after submit still lets the submitted task run, and the thread ends once it finishes.
        executor = Executors.newSingleThreadExecutor();
        executor.submit(new Runnable() {
            @Override
            public void run() {
                task.execute();
            }
        });
        executor.shutdown();
    }

    /**
     * Default result handler that drives the dialog, notification and tracker reporting for the
     * whole flow.
     */
    private DownloadCallback requestCallback = new DownloadCallback() {
        @Override
        public void onRequestSuccess(boolean isUserClick, UpgradeInfo info) {
            Logger.d(TAG, "onRequestSuccess ");
            // Automatic checks reach this point without a validity check, so here the field checks
            // and grey-upgrade rule apply to them.
            if (isValidUpdate(info, isUserClick)) {
                isForceUpdate = info.forceUpgrade;
                taskId = info.taskId;
                versionId = info.versionId;
                updateType = info.updateType;
                eventParams.put("task_id", taskId);
                eventParams.put("version_id", versionId);
                eventParams.put("update_type", updateType);
                OmegaTracker.getInstance()
                        .trackEvent("appupdate_request_need_update", eventParams);
                // After release the values are still recorded and the event reported, but no
                // dialog appears.
                if (context != null) {
                    DialogManager.getInstance().show(context, info, dialogCallback);
                }
            } else {
                Logger.d(TAG, "当前已是最新版本，无需升级");
            }
        }

        @Override
        public void onRequestFailed(int errorCode) {
            Logger.d(TAG, "onRequestFailed errorCode = " + errorCode);
            Map<String, Object> eventParams = new HashMap<>();
            eventParams.put("error_code", errorCode);
            OmegaTracker.getInstance().trackEvent("appupdate_request_fail", eventParams);
        }

        @Override
        public void onDownloadStart() {
            Logger.d(TAG, "onDownloadStart ");
            // Reports 0 first so the dialog and notification start from empty, then starts the
            // timer.
            onDownloadProgress(0);
            downloadStartTime = System.currentTimeMillis();
        }

        @Override
        public void onDownloadProgress(int progress) {
            // Only force or debug dialogs stay open during a download, matching the confirm path.
            if (isForceUpdate || UpgradeConfig.debugMode) {
                DialogManager.getInstance().updateProgress(progress);
            }
            if (context == null) {
                return;
            }
            UpgradeNotifier.getInstance().updateProgress(context, progress);
        }

        @Override
        public void onDownloadSuccess() {
            Logger.d(TAG, "onDownloadSuccess ");
            // A success gives the next download a full retry budget.
            retryCount = 0;
            // Reporting runs on its own thread. The shared parameters are copied so this event
            // gets its own map, and context is read once into a local so a release between the
            // check and the use cannot null it.
            new Thread("UpgradeSDK-report") {
                @Override
                public void run() {
                    Map<String, Object> eventParams = new HashMap<>();
                    eventParams.putAll(UpgradeManager.this.eventParams);
                    long timeLong = System.currentTimeMillis() - downloadStartTime;
                    eventParams.put("time_long", timeLong);
                    Context ctx = context;
                    if (ctx != null) {
                        eventParams.put("network", NetworkUtils.getNetworkType());
                        eventParams.put("operator",
                                NetworkUtils.getOperator(ctx.getApplicationContext()));
                    }
                    eventParams.put("ip", DeviceInfo.encodeIp(ipAddress));
                    OmegaTracker.getInstance()
                            .trackEvent("appupdate_download_success", eventParams);
                }
            }.start();
        }

        // retryCount counts every failure since the last final failure or success and is reset at
        // the end of this method and on success. With maxRetryTimes = 3, failures 1 to 3 schedule
        // a retry and failure 4 is reported. Error code 4 is never retried.
        @Override
        public void onDownloadFailed(int errorCode, String errorReason) {
            // Counted before the check, so the first failure makes retryCount 1.
            retryCount++;
            if (retryCount <= UpgradeConfig.maxRetries && errorCode != 4) {
                Logger.d(TAG, "onRetry ---  retry times = " + retryCount);
                if (entity != null) {
                    Logger.d(TAG, "start retry . errorCode = "
                            + errorCode + "  error reason = " + errorReason);
                    // After RETRY_DELAY_MS the same entity restarts with the current
                    // downloadCallback; the retry event sends retryCount as read when the delayed
                    // run executes.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (context != null) {
                                UpgradeDownloader.getInstance()
                                        .start(context, entity, downloadCallback);
                            }
                            Map<String, Object> eventParams = new HashMap<>();
                            eventParams.putAll(UpgradeManager.this.eventParams);
                            eventParams.put("retry_reason", errorReason);
                            eventParams.put("retry_times", retryCount);
                            if (UpgradeConfig.passengerUidProvider != null) {
                                eventParams.put("uid",
                                        UpgradeConfig.passengerUidProvider.getDidiPassengerUid());
                            }
                            OmegaTracker.getInstance()
                                    .trackEvent("appupdate_download_retry", eventParams);
                        }
                    }, RETRY_DELAY_MS);

                } else {
                    // Without an entity the method calls itself with code 1, which counts as
                    // another failure. With maxRetries 3, a first failure with a null entity
                    // recurses at counts 1, 2 and 3, and at count 4 the final failure is reported
                    // with code 1.
                    onDownloadFailed(1, "retry but the entity is null.");
                }
                return;
            }

            Logger.d(TAG, "onDownloadFailed errorCode = "
                    + errorCode + "  error reason = " + errorReason);
            if (context != null) {
                // Only error code 4 shows the install-failure toast; any final failure cancels the
                // progress notification.
                if (errorCode == 4) {
                    ToastUtils.getInstance()
                            .showShort(context, context.getString(R.string.install_failed_tips));
                }
                UpgradeNotifier.getInstance().cancelNotification(context);
            }
            DialogManager.getInstance().dismissDialog();
            // The counter is also reset once a failure is final, so the next download starts with
            // a full retry budget.
            retryCount = 0;
            // Built fresh with the ids instead of copying eventParams.
            Map<String, Object> eventParams = new HashMap<>();
            eventParams.put("error_code", errorCode);
            eventParams.put("version_id", versionId);
            eventParams.put("task_id", taskId);
            eventParams.put("update_type", updateType);
            eventParams.put("error_reason", errorReason);
            if (UpgradeConfig.passengerUidProvider != null) {
                eventParams.put("uid", UpgradeConfig.passengerUidProvider.getDidiPassengerUid());
            }
            long timeLong = System.currentTimeMillis() - downloadStartTime;
            eventParams.put("time_long", timeLong);
            if (context != null) {
                eventParams.put("network", NetworkUtils.getNetworkType());
                eventParams.put("operator",
                        NetworkUtils.getOperator(context.getApplicationContext()));
            }
            eventParams.put("ip", DeviceInfo.encodeIp(ipAddress));
            OmegaTracker.getInstance().trackEvent("appupdate_download_fail", eventParams);
        }

        @Override
        public void onPatchStart() {
            Logger.d(TAG, "onPatchStart ");
        }

        @Override
        public void onPatchFailed(int errorCode) {
            Logger.d(TAG, "onPatchFailed errorCode = " + errorCode);
            if (context != null) {
                UpgradeNotifier.getInstance().cancelNotification(context);
            }
            DialogManager.getInstance().dismissDialog();
            Map<String, Object> eventParams = new HashMap<>();
            eventParams.put("error_code", errorCode);

            String error = "onPatchFailed errorCode = " + errorCode;
            switch (errorCode) {
                case 4:
                    error = "apk 重新命名失败";
                    break;
                case 5:
                    error = "没有足够的存储空间";
                    break;
                case 6:
                case 7:
                    error = "md5校验失败！";
                    break;
                case 9:
                    error = "文件目录创建失败";
                    break;
                default:
                    break;
            }
            eventParams.put("error_reason", error);
            eventParams.put("version_id", versionId);
            eventParams.put("task_id", taskId);
            eventParams.put("update_type", updateType);
            OmegaTracker.getInstance().trackEvent("appupdate_patch_fail", eventParams);
        }

        @Override
        public void onPatchSuccess(File localFile) {
            File resultFile = localFile;
            String apkOldPath = resultFile.getAbsolutePath();
            Logger.d(TAG, "onPatchSuccess file = " + apkOldPath);
            if (context != null) {
                UpgradeNotifier.getInstance().cancelNotification(context);
                UpgradeNotifier.getInstance().showInstallNotification(context, apkOldPath);
            }
            if (isForceUpdate || UpgradeConfig.debugMode) {
                DialogManager.getInstance().showInstallButton(isForceUpdate, apkOldPath);
            } else {
                DialogManager.getInstance().dismissDialog();
            }
            // Saved so checkFirstStart, once the running version code is higher than the one
            // stored here, can report the first start and delete this APK.
            if (context != null) {
                PrefsHelper helper = PrefsHelper.getInstance(context);
                helper.putInt("key_task_id", taskId);
                helper.putInt("key_version_id", versionId);
                helper.putInt("key_update_type", updateType);
                helper.putInt("key_app_version", DeviceInfo.getVersionCode());
                helper.putString("key_update_apk_old_path", apkOldPath);
            }
        }
    };
}
