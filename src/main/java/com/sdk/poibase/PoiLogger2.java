package com.sdk.poibase;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日志工具。
 *
 */
public class PoiLogger2 {

    /**
     * Bound to the main looper, so listener callbacks always run on the UI thread whichever thread
     * logged.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("#HH:mm:ss.SSS ", Locale.getDefault());
    private static LogListener listener;

    // 初始化日志开关
    static {
        // Runs once on first use of this class. The local switch comes from PoiDebug, and remote
        // logging from the Apollo toggle.
        PoiLogger.setLogcatEnabled(PoiDebug.enabled);
        PoiLogger.setRemoteLogEnabled(com.didichuxing.apollo.sdk.Apollo.getToggle("poibase_log_enable_switch").allow());
    }

    /**
     * 设置日志输出文件
     *
     * @param file 日志文件
     */
    public static void setLogFile(File file) {
        PoiLogger.setLogDirectory(file);
    }

    /**
     * 输出Debug级别日志
     *
     * @param tag 日志Tag
     * @param msg 日志内容
     */
    public static void logDebug(String tag, String msg) {
        logDebug(tag, msg, false);
    }

    /**
     * 输出Debug级别日志。
     *
     * @param tag      日志Tag
     * @param msg      日志内容
     * @param postview 将日志发送至监听器
     */
    public static void logDebug(String tag, String msg, boolean postview) {
        PoiLogger.debug(tag, msg);
        if (postview) postToListener(tag, msg);
    }

    /** An info log. */
    public static void logInfo(String tag, String msg) {
        PoiLogger.info(tag, msg);
    }

    /**
     * 输出Verbose级别日志
     *
     * @param tag 日志Tag
     * @param msg 日志内容
     */
    public static void logVerbose(String tag, String msg) {
        logVerbose(tag, msg, false);
    }

    /**
     * 输出Verbose级别日志。
     *
     * @param tag      日志Tag
     * @param msg      日志内容
     * @param postview 将日志发送至监听器
     */
    public static void logVerbose(String tag, String msg, boolean postview) {
        PoiLogger.verbose(tag, msg);
        if (postview) postToListener(tag, msg);
    }

    /**
     * The map log under its short name (map scenes and the address launcher call it so).
     */
    public static void log(String tag, String msg) {
        logMap(tag, msg);
    }

    /**
     * 输出MAP类日志。
     *
     * @param tag 日志Tag
     * @param msg 日志内容
     */
    public static void logMap(String tag, String msg) {
        // The short form appends "maplog: " to the tag. The three-argument form uses the tag
        // exactly as given.
        logMap(tag + "maplog: ", msg, false);
    }

    /**
     * 输出MAP类日志。
     *
     * @param tag      日志Tag
     * @param msg      日志内容
     * @param postview 将日志发送至监听器
     */
    public static void logMap(String tag, String msg, boolean postview) {
        PoiLogger.info(tag, msg);
        if (postview) postToListener(tag, msg);
    }

    /**
     * 输出Warning级别日志。
     *
     * @param tag 日志Tag
     * @param msg 日志内容
     */
    public static void logWarning(String tag, String msg) {
        logWarning(tag, msg, false);
    }

    /**
     * 输出Warning级别日志。
     *
     * @param tag      日志Tag
     * @param msg      日志内容
     * @param postview 将日志发送至监听器
     */
    public static void logWarning(String tag, String msg, boolean postview) {
        PoiLogger.warn(tag, msg);
        if (postview) postToListener(tag, msg);
    }

    /**
     * 输出Error级别日志。
     *
     * @param tag 日志Tag
     * @param msg 日志内容
     */
    public static void logError(String tag, String msg) {
        logError(tag, msg, false);
    }

    /**
     * 输出Error级别日志。
     *
     * @param tag      日志Tag
     * @param msg      日志内容
     * @param postview 将日志发送至监听器
     */
    public static void logError(String tag, String msg, boolean postview) {
        PoiLogger.error(tag, msg);
        if (postview) postToListener(tag, msg);
    }

    /**
     * 输出异常日志。
     *
     * @param tag 日志Tag
     * @param msg 说明信息
     * @param e   异常信息
     */
    public static void logThrowable(String tag, String msg, Throwable e) {
        logThrowable(tag, msg, e, false);
    }

    /**
     * 输出异常日志。
     *
     * @param tag      日志Tag
     * @param msg      说明信息
     * @param e        异常信息
     * @param postview 将日志发送至监听器
     */
    public static void logThrowable(String tag, String msg, Throwable e, boolean postview) {
        // PoiLogger takes the throwable before the message, the reverse of this method's parameter
        // order.
        PoiLogger.error(tag, e, msg);
        if (postview) postLog(tag, msg, e);
    }

    /**
     * Sends a line to the listener without a stack trace.
     */
    public static void postToListener(String tag, String msg) {
        postLog(tag, msg, null);
    }

    /**
     * Posting happens only when PoiDebug.enabled is set and a listener exists. Otherwise the line
     * goes only to PoiLogger.
     */
    public static void postLog(final String TAG, final String msg, final Throwable throwable) {
        if (!PoiDebug.enabled) return;
        if (listener != null) {
            // The timestamp is taken on the calling thread, so it shows when the log was written,
            // not when it was delivered.
            final String time = timeFormat.format(new Date());
            final String line = "[" + TAG + "] " + msg + "\n";
            // Empty when there is no throwable, so plain messages carry no trace section.
            final String trace = throwable == null ? "" : "Throwable=" + Log.getStackTraceString(throwable) + "\n";
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The listener is read again on the main thread. If it is null by then, the
                    // line is dropped.
                    if (listener != null) listener.onLog(time + line + trace);
                }
            });
        }
    }

    public interface LogListener {
        void onLog(CharSequence log);
    }

}
