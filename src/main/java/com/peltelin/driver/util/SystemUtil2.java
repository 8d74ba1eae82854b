/*
 * Static Android helpers that generate random values, start or raise the launcher task, query
 * package, call and memory state, and build plain-text crash, device and memory reports. The class
 * is never instantiated, and all its shared state is held in volatile static caches. Each cache is
 * filled on the first call that yields a usable value and is reused after that. The channel string
 * moves from AppConfig into the process-wide cache, then into a file named LOCALCHANNEL in the log
 * directory, and readChannelFile reads it back. Customer-service helpers pick a phone number from
 * remote config, fall back to a string resource, and hand it to the system dialer.
 */
package com.peltelin.driver.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Debug;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.didi.sdk.business.api.AccessKeyProvider;
import com.didi.sdk.business.api.ApiNavigator;
import com.didi.sdk.business.api.AppInfo;
import com.didi.sdk.business.api.ConfigProvider;
import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo;
import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.view.BaseRawActivity;
import com.didi.sdk.tools.utils.Schedulers;
import com.didi.sdk.tools.utils.FileUtils;
import com.didi.sdk.tools.utils.TimeUtil;
import com.didichuxing.security.safecollector.SafeCollector;
import com.peltelin.driver.R;
import com.peltelin.driver.app.AppAccess;
import com.peltelin.driver.app.AppConfig;
import com.peltelin.driver.app.AppDelegate;
import com.peltelin.driver.launcher.LauncherActivity;
import com.peltelin.driver.util.storage.AbstractStorage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Random;

/**
 * Utility methods for Android platform
 */

public final class SystemUtil2 {

    /**
     * Alphabet for randomString: 26 lowercase letters and 10 digits, 36 characters in all.
     */
    private static final String ALPHANUMERIC_CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";

    /**
     * Lazily filled by getPackageInfo. It stays null after a failed lookup, so the next call tries
     * again.
     */
    private static volatile PackageInfo packageInfo;
    /**
     * Device id cache for getImei. Null or empty counts as "not fetched", so an empty result is
     * requested again on the next call.
     */
    private static volatile String cachedImei;
    private static volatile String channel;
    private static volatile String cachedPackageName;
    /**
     * Zero means "not fetched yet", so a type id that really is 0 is re-requested on every call.
     */
    private static volatile int cachedTypeId;

    /**
     * Upper bound, in bytes, that readChannelFile reads from the channel file in its single read.
     */
    private static final int MAX_CHANNEL_LENGTH = 20;
    private static final String localChannelFileName = "LOCALCHANNEL";

    private static final int bufferSize = 1024;

    /**
     * In-memory copy of the channel file's contents. Once it is non-empty, readChannelFile returns
     * it without touching the disk.
     */
    private static volatile String localChannel;

    private CloseCallback closeCallback;

    /**
     * 求区间上随机整数，<code>[min, max]</code> 区间
     */
    public static int randomInt(int max, int min) {
        // Note the argument order is (max, min). Random.nextInt(n) yields 0..n-1. For max=10 and
        // min=5 it draws from 0..5, and adding 5 gives 5..10, with both ends included.
        return new Random().nextInt(max - min + 1) + min;
    }

    /**
     * Generate randomly alphanumeric string of the given length
     */
    public static String randomString(int length) {
        // Zero is allowed and yields an empty string. A negative length is rejected before the
        // array is allocated.
        if (length < 0) {
            throw new IllegalArgumentException("length < 0");
        }

        Random random = new Random();
        char[] content = new char[length];
        for (int i = 0; i < length; i++) {
            // Each position independently picks one of the 36 characters with equal chance.
            content[i] = ALPHANUMERIC_CHARS.charAt(random.nextInt(ALPHANUMERIC_CHARS.length()));
        }
        return new String(content);
    }

    /**
     * 打开时间自动同步开关
     */
    public static void enableAutoTimeSettings(Context context) {
        // Auto Time
        try {
            // The Settings.Global keys are written through Settings.System.putInt. Any failure,
            // such as a missing permission, is only printed.
            Settings.System.putInt(context.getContentResolver(), Settings.Global.AUTO_TIME, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Auto Timezone
        try {
            // This is in its own try block, so a failure to set auto time does not stop the
            // attempt to set auto time zone.
            Settings.System.putInt(context.getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 确保启动页一定被启动过
     */
    public static void ensureLauncherStarted(Context context) {
        // Here "running" means AppDelegate has already reported creation. If it has not, the
        // launcher activity is started so that app startup runs.
        if (!isAppRunning(context)) {
            startLauncherActivity(context);
        }
    }

    /**
     * 确保在前台
     */
    public static void ensureActivityInFront() {
        // Uses the same AppDelegate check as ensureLauncherStarted. The activity is raised only
        // when that check reports the app as not yet created.
        if (!isAppRunning(null)) {
            bringActivityToFront();
        }
    }

    /**
     * app进程是否已经被系统启动了
     */
    public static boolean isAppRunning(Context context) {
        // The answer comes only from AppDelegate's created flag; the context argument is not
        // consulted.
        return AppDelegate.getInstance().isCreated();
    }

    /**
     * 通过Intent跳转到launcher页面
     */
    public static void startLauncherActivity(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClass(context, LauncherActivity.class);
        // NEW_TASK lets a non-activity context start the activity. RESET_TASK_IF_NEEDED brings an
        // existing task forward the way a home-screen tap would.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        if (context == null) {
            return;
        }

        // The activity is started only if the package manager can resolve the intent, so an
        // unresolvable intent is skipped silently instead of throwing.
        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, 0);
        if (resolveInfo != null) {
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                Logger.getInstance().error("bringActivityToFront Exception: " + e.toString());
            }
        }
    }

    /**
     * Brings the task of the tracked activity to front.
     */
    public static void bringActivityToFront() {
        ActivityManager am = (ActivityManager) AppAccess.getApplication().getSystemService(
                Activity.ACTIVITY_SERVICE);
        // The task to raise is taken from the first activity tracked by BaseRawActivity. With no
        // tracked activity there is no task id, so the method logs and stops.
        Activity activity = BaseRawActivity.getFirstActivity();
        if (activity == null) {
            Logger.getInstance().error("bringActivityToFront fail");
            return;
        }
        try {
            // MOVE_TASK_WITH_HOME puts the home screen behind the moved task, so leaving the task
            // goes back to home.
            am.moveTaskToFront(activity.getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
            Logger.getInstance().info("moveTaskToFront!");
            return;
        } catch (Exception e) {
            Logger.getInstance().error("", e);
        }
    }

    /**
     * 是否处于电话通话状态（响铃或者接听）
     *
     * @param context The application Context
     * @return true if there is currently at least one ongoing phone call else false
     */
    public static boolean isInCall(Context context) {
        // Any state other than IDLE counts as in a call, so both RINGING and OFFHOOK return true.
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getCallState()
                != TelephonyManager.CALL_STATE_IDLE;
    }

    /**
     * Returns the top activity of the most recent running task, or null when no task is reported.
     */
    private static ComponentName getTopComponent(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningTaskInfo> runningTasks = activityManager
                .getRunningTasks(1);

        if (runningTasks == null || runningTasks.size() < 1)
            return null;

        return runningTasks.get(0).topActivity;
    }

    /**
     * 是否安装某个应用程序
     */
    public static boolean isPackageInstalled(String packageNames) {
        boolean isInstalled = false;
        // The argument may be a comma-separated list such as "a,b". The method returns true as
        // soon as any one of the names resolves.
        if (StringUtils.isEmpty(packageNames)) {
            return false;
        }
        try {
            // String.split does not trim, so a name written with spaces around it is looked up
            // with those spaces.
            String[] pnames = packageNames.split(",");
            PackageManager pm = AppAccess.getApplication().getPackageManager();
            if (pnames != null) {
                for (int i = 0; i < pnames.length; i++) {
                    try {
                        PackageInfo info = pm.getPackageInfo(pnames[i],
                                PackageManager.GET_ACTIVITIES);
                        if (info != null) {
                            isInstalled = true;
                            break;
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                    }

                }
            }
        } catch (Exception e) {
        }
        return isInstalled;
    }


    /**
     * check if app is system app
     */
    public static boolean isSystemApp(ApplicationInfo applicationInfo) {
        // True for apps preinstalled in the system image, including ones later updated through the
        // store.
        return (applicationInfo.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0;
    }

    /**
     * 获得app的PackageInfo
     *
     * @return PackageInfo or null
     */
    public static PackageInfo getPackageInfo(Context context) {
        if (packageInfo == null) {
            // Double-checked locking on the volatile field makes concurrent first callers wait for
            // a single lookup.
            synchronized (DeviceUtil.class) {
                if (packageInfo == null) {
                    try {
                        PackageManager pm = context.getPackageManager();
                        // The package name comes from the SafeCollector-backed getPackageName, not
                        // from context.getPackageName().
                        String pkgName = SystemUtil2.getPackageName(context);
                        packageInfo = pm.getPackageInfo(pkgName, PackageManager.GET_CONFIGURATIONS);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return packageInfo;
    }

    /**
     * 获取设备的IMEI
     *
     * @param context Application context
     * @return the phone IMEI
     */
    public static String getImei(Context context) {
        if (TextUtils.isEmpty(cachedImei)) {
            // SafeCollector supplies the id, and it is cached only when it comes back non-empty.
            cachedImei = SafeCollector.getDeviceId(context);
        }
        return cachedImei;
    }

    public static int getTypeId(Context context) {
        if (cachedTypeId == 0) {
            cachedTypeId = SafeCollector.getTypeId();
        }
        return cachedTypeId;
    }

    /**
     * Returns SafeCollector's package name, cached once it is non-empty; the context argument is
     * not used.
     */
    public static String getPackageName(Context context) {
        if (TextUtils.isEmpty(cachedPackageName)) {
            cachedPackageName = SafeCollector.getPackageName();
        }
        return cachedPackageName;
    }

    /**
     * 据包获取hash校验
     */
    public static String getSignatureHash(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {

            // Only the first signature is hashed. Any exception, including a package that is not
            // installed, leads to a null return.
            PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (packageInfo != null) {
                Signature[] signs = packageInfo.signatures;
                Signature sign = signs[0];
                return HashUtils.hash(sign.toCharsString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取APP可用的堆内存大小，单位是M
     *
     * @return int
     */
    public static int getMemoryClass(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Activity.ACTIVITY_SERVICE);
        // The value is the per-app heap limit in megabytes, for example 256.
        return am.getMemoryClass();
    }

    /**
     * 将含Throwable信息组建为字符串
     *
     * @return String
     */
    public static String buildCrashLog(Context context, Throwable crash) {
        // A null throwable produces an empty string and no device header.
        if (crash == null) {
            return "";
        }

        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append(buildDeviceInfo(context));
        logBuilder.append("\n");
        logBuilder.append("channel: ");
        // The line labelled "channel" holds the access key from AccessKeyProvider, not the value
        // from getChannel.
        logBuilder.append(AccessKeyProvider.getInstance().getAccessKey());
        logBuilder.append("\n");
        logBuilder.append("crashtime: ");
        logBuilder.append(TimeUtil.formatCurrentTime(""));
        logBuilder.append("\n");
        logBuilder.append("crashlog:");
        logBuilder.append("\n");
        // The top throwable is written without a prefix, and each cause after it gets "Caused by:
        // ". For a RuntimeException wrapping an IOException, the report has two blocks, the second
        // starting "Caused by: java.io.IOException".
        logBuilder.append(formatThrowable(crash, true));
        crash = crash.getCause();
        while (crash != null) {
            logBuilder.append(formatThrowable(crash, false));
            crash = crash.getCause();
        }
        return logBuilder.toString();
    }

    public static String buildDeviceInfo(Context context) {
        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append("device: ");
        logBuilder.append(Build.MANUFACTURER);
        logBuilder.append(" ");
        logBuilder.append(
                DeviceUtil.getModel());
        logBuilder.append("(");
        logBuilder.append(Build.VERSION.RELEASE);
        logBuilder.append(")");
        logBuilder.append("\n");
        logBuilder.append("phone: ").append(
                HashUtils.hash(AppInfo.getInstance().getPhone())).append("\n");
        logBuilder.append("imei: ").append(
                DeviceUtil.getDeviceId(context)
        ).append("").append(getImei(context));
        return logBuilder.toString();
    }

    private static String formatThrowable(Throwable tr, boolean isTop) {
        if (tr == null) {
            return "";
        }
        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append(isTop ? "" : "Caused by: ");
        // The header line is "fully.qualified.Class: message". The message may print as "null"
        // when the throwable has none.
        logBuilder.append(tr.getClass().getName()).append(": ").append(tr.getLocalizedMessage())
                .append("\n");

        StackTraceElement[] stackTrace = tr.getStackTrace();
        if (stackTrace != null && stackTrace.length > 0) {
            // Each frame becomes one line of the form Class.method(File.java:42). No indentation
            // or "at" prefix is added.
            for (StackTraceElement now : stackTrace) {
                {
                    logBuilder.append("");
                    logBuilder.append(now.getClassName());
                    logBuilder.append(".");
                    logBuilder.append(now.getMethodName());
                    logBuilder.append("(");
                    logBuilder.append(now.getFileName());
                    logBuilder.append(":");
                    logBuilder.append(now.getLineNumber());
                    logBuilder.append(")");
                    logBuilder.append("\n");
                }
            }
        }
        return logBuilder.toString();
    }

    /**
     * Reverses the array in place and returns the same instance. For length 5, mid is 2, so
     * indexes 0↔4 and 1↔3 are swapped and index 2 stays put. Odd and even lengths both work
     * because mid is rounded down.
     */
    public static byte[] reverseBytes(byte[] source) {
        int mid = source.length >> 1;
        for (int i = 0; i < mid; i++) {
            final byte temp = source[i];
            source[i] = source[source.length - i - 1];
            source[source.length - i - 1] = temp;
        }
        return source;
    }

    /**
     * 初始化渠道号，写入到文件系统中去
     */
    public static void initLocalChannel() {
        // Runs on a Schedulers worker thread so that the file reads and writes stay off the
        // caller's thread.
        Schedulers.execute(new Runnable() {
            @Override
            public void run() {
                String key = SystemUtil2.readChannelFile();
                // The file is written only when reading gives nothing, so a channel that is
                // already stored is never overwritten here.
                if (StringUtils.isEmpty(key)) {
                    writeChannelFile();
                }
            }
        });
    }

    /**
     * 写渠道号文件
     */
    private static void writeChannelFile() {
        // Writes getChannel() as UTF-8 to LOCALCHANNEL in the log directory. Opening the
        // FileOutputStream truncates any earlier contents.
        String channel = getChannel();
        String mFileDir = AbstractStorage.getLogDir().getAbsolutePath();
        OutputStream fos = null;
        try {
            File fileChannel = new File(mFileDir, localChannelFileName);
            fos = new FileOutputStream(fileChannel);
            OutputStreamWriter oStream = new OutputStreamWriter(fos, StandardCharsets.UTF_8);
            oStream.write(channel);
            oStream.flush();
            oStream.close();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // This close in finally covers the path where an exception is thrown before the
            // writer's own close runs.
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ex) {
                }
            }
        }
    }

    /**
     * 读渠道号文件
     */
    public static String readChannelFile() {
        if (!StringUtils.isEmpty(localChannel)) {
            return localChannel;
        }

        String mFileDir = AbstractStorage.getLogDir().getAbsolutePath();

        InputStream inputStream = null;
        try {
            File fileChannel = new File(mFileDir, localChannelFileName);
            inputStream = new FileInputStream(fileChannel);
            // A single read of at most 20 bytes. Any longer content is cut to its first 20 bytes,
            // which can split a multi-byte UTF-8 character.
            byte[] buffers = new byte[MAX_CHANNEL_LENGTH];
            int len = inputStream.read(buffers);
            localChannel = new String(buffers, 0, len, StandardCharsets.UTF_8);
            checkLocalChannel();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ex) {
                }
            }
        }

        return localChannel;
    }

    private static void checkLocalChannel() {
        if (StringUtils.isEmpty(localChannel)) {
        }
    }

    /**
     * 读取渠道号
     */
    public static String getChannel() {
        if (StringUtils.isEmpty(channel)) {
            synchronized (SystemUtil2.class) {
                // Second check inside the lock, so concurrent first callers fetch
                // AppConfig.getChannel() only once. An empty result is fetched again on the next
                // call.
                if (StringUtils.isEmpty(channel)) {
                    channel = AppConfig.getChannel();
                }
            }
        }
        return channel;
    }

    /**
     * 构建客服电话的拨号Intent
     */
    public static Intent buildCustomerServiceIntent() {
        String phone = ConfigProvider.getInstance()
                .getConfig().getServicePhone();
        // Remote config takes priority. The bundled string resource is used only when the
        // configured number is null or empty.
        if (TextUtils.isEmpty(phone)) {
            phone = AppAccess.getApplication().getBaseContext().getResources()
                    .getString(R.string.hh_main_customer_service_phone);
        }
        // ACTION_DIAL opens the dialer with the number filled in, and the user still has to place
        // the call.
        return new Intent(Intent.ACTION_DIAL, Uri.parse("" + phone));
    }

    public static void showCustomerServiceDialog(Context context) {
        showCustomerServiceDialog(context, null);
    }

    public static void showCustomerServiceDialog(final Context context, final CloseCallback callback) {
        String phone = ConfigProvider.getInstance().getConfig()
                .getServicePhone();
        if (TextUtils.isEmpty(phone)) {
            phone = AppAccess.getApplication().getBaseContext().getResources()
                    .getString(R.string.hh_main_customer_service_phone);
        }
        // Button id 2 is cancel and id 1 is the highlighted confirm. onClick tells the two apart
        // by these ids.
        DialogInfo dialogInfo = new DialogInfo.Builder()
                                        .setTitle(context.getString(R.string.hh_main_more_pop_connect_us))
                                        .setMessage(phone)
                                        .addButton(new DialogInfo.DialogButtonInfo.Builder().setId(2).setText(context.getString(R.string.cancel)).build())
                                        .addButton(new DialogInfo.DialogButtonInfo.Builder().setId(1).setHighlighted(true).setText(context.getString(R.string.confirm)).build())
                                        .build();
        // The dialog is shown on BaseRawActivity's current top activity. The context argument is
        // used only to look up the title and button strings.
        ApiNavigator.getInstance().showDialog(BaseRawActivity.getTopActivity(), dialogInfo, new DialogServiceProvider.OnDialogClickListener() {
            @Override
            public void onClick(int id, int which, String msg) {
                // The callback runs for every click, whichever button it was, and before the
                // dialer is opened.
                if (callback != null) {
                    callback.closeClick();
                }

                try {
                    // Only confirm (id 1) opens the dialer, and only while a top activity exists.
                    // A missing dialer app is logged instead of crashing.
                    if (id == 1 && BaseRawActivity.getTopActivity() != null) {
                        BaseRawActivity.getTopActivity().startActivity(buildCustomerServiceIntent());
                    }
                } catch (ActivityNotFoundException anfe) {
                    Logger.getInstance().error(Log.getStackTraceString(anfe));
                }
            }
        });
    }

    /**
     * 启动拨号页面，带电话号码
     */
    public static void dialPhone(Context context, String phoneNums) {
        // Null or empty input does nothing. Otherwise the string is passed to Uri.parse as it is,
        // so any scheme must already be part of it.
        if (StringUtils.isEmpty(phoneNums)) {
            return;
        }
        try {
            context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(phoneNums)));
        } catch (ActivityNotFoundException anfe) {
            Logger.getInstance().error(Log.getStackTraceString(anfe));
        }
    }

    /**
     * 构建内存信息
     */
    public static String buildMemoryInfo(Context context) {
        if (context == null) {
            return "";
        }

        StringBuilder logBuilder = new StringBuilder();

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memoryInfo);
        logBuilder.append("");
        // Prints "yes" when the system reports low memory, and nothing after the empty label
        // otherwise.
        logBuilder.append(memoryInfo.lowMemory ? "yes" : "");
        logBuilder.append("\n");
        logBuilder.append("totalMem: ");
        // totalMem, availMem and threshold are in bytes, and FileUtils.formatFileSize turns them
        // into readable sizes.
        logBuilder.append(FileUtils.formatFileSize(memoryInfo.totalMem));
        logBuilder.append("\n");
        logBuilder.append("availMem: ");
        logBuilder.append(FileUtils.formatFileSize(memoryInfo.availMem));
        logBuilder.append("\n");
        logBuilder.append("threshold: ");
        logBuilder.append(FileUtils.formatFileSize(memoryInfo.threshold));
        logBuilder.append("\n");

        // 应用的最大可用内存:MB
        logBuilder.append("appMaxHeap: ").append(am.getMemoryClass() + "");
        logBuilder.append("\n");

        // 当前应用使用内存:KB
        Debug.MemoryInfo[] dm = am.getProcessMemoryInfo(new int[]{android.os.Process.myPid()});
        Debug.MemoryInfo ddm = null;
        if (dm != null && dm.length > 0) {
            ddm = dm[0];
        }
        if (ddm != null) {
            logBuilder.append("totalPrivateDirty: ");
            // Debug.MemoryInfo reports values in kilobytes, so they are multiplied by 1024 to get
            // bytes. For example, 2048 KB becomes 2097152 bytes before formatting.
            logBuilder.append(FileUtils.formatFileSize(ddm.getTotalPrivateDirty() * 1024));
            logBuilder.append("\n");
            logBuilder.append("totalPss: ");
            logBuilder.append(FileUtils.formatFileSize(ddm.getTotalPss() * 1024));
            logBuilder.append("\n");
            logBuilder.append("totalSharedDirty: ");
            logBuilder.append(FileUtils.formatFileSize(ddm.getTotalSharedDirty() * 1024));
            logBuilder.append("\n");
        }

        return logBuilder.toString();
    }

    /**
     * 判断app进程是否在后台
     *
     * @return true是在后台，false在前台
     */
    public static boolean isAppInBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // API 21 and above use the process list. Older versions fall back to reading the top
        // task's activity class name.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfos = activityManager.getRunningAppProcesses();
            if (runningAppProcessInfos == null) {
                // With no process list available, the app is assumed to be in the background.
                return true;
            }
            boolean isBackground = true;
            for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcessInfos) {
                // The app counts as foreground if any process with FOREGROUND importance lists
                // this package in its pkgList.
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (String activeProcess : processInfo.pkgList) {
                        if (activeProcess.equals(context.getPackageName())) {
                            isBackground = false;
                        }
                    }
                }
            }
            return isBackground;
        } else {
            String topClsName = getTopActivityClassName(context);

            // An empty name, or a top class whose name does not contain the package name, counts
            // as background.
            if (TextUtils.isEmpty(topClsName) || !topClsName.contains(context.getPackageName())) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Returns "" when no task or top activity is reported, and callers treat that as background.
     */
    private static String getTopActivityClassName(Context context) {
        String topClsName = "";
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = am.getRunningTasks(1);

        if (runningTaskInfo != null && runningTaskInfo.size() > 0) {
            ActivityManager.RunningTaskInfo taskTop = runningTaskInfo.get(0);
            if (taskTop != null && taskTop.topActivity != null) {
                topClsName = taskTop.topActivity.getClassName();
            }
        }

        return topClsName;
    }

    private SystemUtil2() {
    }

    public static void restartLauncherTask(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setPackage(SafeCollector.getPackageName(context));
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClass(context, LauncherActivity.class);
        // CLEAR_TASK together with NEW_TASK removes every activity already in the app's task, so
        // the launcher becomes the only activity in a fresh task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Total device RAM in bytes, or 0 when the activity service is not available.
     */
    public static long getTotalMemory() {
        ActivityManager am = (ActivityManager) AppAccess.getApplication().getSystemService(Context
                .ACTIVITY_SERVICE);
        if (am == null) {
            return 0;
        }

        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.totalMem;
    }


    /**
     * Memory currently available to the system, in bytes, or 0 when the activity service is not
     * available.
     */
    public static long getAvailMemory() {
        ActivityManager am = (ActivityManager) AppAccess.getApplication().getSystemService(Context
                .ACTIVITY_SERVICE);
        if (am == null) {
            return 0;
        }

        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.availMem;
    }


    /**
     * Notified by showCustomerServiceDialog whenever either dialog button is clicked.
     */
    public interface CloseCallback{
        void closeClick();
    }

    /**
     * Proportional set size of this process in kilobytes, read through ActivityManager. Returns 0
     * when the service or its result is missing.
     */
    public static long getProcessTotalPss() {
        ActivityManager am = (ActivityManager) AppAccess.getApplication().getSystemService(Context
                .ACTIVITY_SERVICE);
        if (am == null) {
            return 0;
        }

        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);

        // 当前应用使用内存:KB
        Debug.MemoryInfo[] memoryInfos = am.getProcessMemoryInfo(new int[]{android.os.Process.myPid()});
        Debug.MemoryInfo memoryInfo = null;
        if (memoryInfos != null && memoryInfos.length > 0) {
            memoryInfo = memoryInfos[0];
        }
        if (memoryInfo == null) {
            return 0;
        }

        return memoryInfo.getTotalPss();
    }


    /**
     * Reads the same kilobyte PSS figure straight from Debug for the calling process, without
     * going through ActivityManager.
     */
    public static long getAppTotalPss() {
        Debug.MemoryInfo memInfo = new Debug.MemoryInfo();
        Debug.getMemoryInfo(memInfo);
        return memInfo.getTotalPss();
    }

}
