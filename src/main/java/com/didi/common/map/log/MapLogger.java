/*
 * Sends log calls through static methods to two sinks: Android's console log and a Logger, which
 * comes from LoggerFactory until setLogDir installs a TrackFileLogger. Each public level method
 * goes through logSafely into logInternal. logInternal derives a tag and source location from the
 * thread's stack and formats the message once. It prints the message when console output is on and
 * forwards INFO, WARN and ERROR messages to the logger when file output is on.
 */
package com.didi.common.map.log;

import android.text.TextUtils;
import android.util.Log;

import com.didi.sdk.logging.Logger;
import com.didi.sdk.logging.LoggerFactory;

import java.io.File;

public class MapLogger {

    private MapLogger() {}

    private static final String TAG = "DidiMapBaMaiLog";
    private static Logger logger = LoggerFactory.getLogger(TAG);
    /**
     * Console output starts off and file output on; both flags are read on every call.
     */
    private static boolean consoleEnabled = false;
    private static boolean fileEnabled = true;

    public static void setConsoleEnabled(boolean enable) {
        MapLogger.consoleEnabled = enable;
    }

    public static void setFileEnabled(boolean enable) {
        MapLogger.fileEnabled = enable;
    }

    /**
     * A null, missing or non-directory argument leaves the current logger in place; otherwise each
     * call installs a new TrackFileLogger.
     */
    public static void setLogDir(File logDir) {
        if (logDir == null || !logDir.exists() || !logDir.isDirectory()) {
            return;
        }
        logger = new TrackFileLogger(logDir);
    }

    private static class LogContext {

        private String tag = "";

        private String location = "";

        private LogContext(String tag, String location) {
            this.tag = tag;
            this.location = location;
        }

        private LogContext() {
        }

    }

    private static LogContext buildContext(String tagInput) {

        LogContext context = new LogContext();

        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        if (elements != null && elements.length > 5) {
            StackTraceElement lastElement = elements[5];
            String className = lastElement.getClassName();
            if (!TextUtils.isEmpty(className)) {
                String tag = "";
                String fileName = lastElement.getFileName();
                if (!TextUtils.isEmpty(fileName) && fileName.contains(".")) {
                    tag = fileName.substring(0, fileName.indexOf("."));
                }

                // Without a usable file name the simple class name is used; a class name with no
                // dot is kept whole because lastIndexOf returns -1 and the substring starts at 0.
                context.tag = TextUtils.isEmpty(tag) ? className.substring(className.lastIndexOf(".") + 1, className.length()) : tag;

                context.location = " (" + lastElement.getFileName() + ":" + lastElement.getLineNumber() + ") ";
            }
        }

        if (!TextUtils.isEmpty(tagInput)) {
            context.tag = tagInput;
        }

        return context;
    }

    /**
     * Any Exception from formatting or from the logger is discarded, so a bad format string never
     * reaches the caller.
     */
    private static void logSafely(int type, Throwable tr, String customTag, String format, Object... argus) {
        try {
            logInternal(type, tr, customTag, format, argus);
        } catch (Exception e) {
            // do nothing
        }
    }

    private static void logInternal(int type, Throwable tr, String customTag, String format, Object... argus) {
        // A throwable alone still logs, with an empty message.
        if (TextUtils.isEmpty(format) && tr == null) {
            return;
        }

        String logString = null;

        // The tag and location are taken from the caller's stack frame unless a tag is passed in.
        LogContext context = buildContext(customTag);

        if (consoleEnabled) {
            if (TextUtils.isEmpty(format)) {
                format = "";
            }
            // logString carries this result to the file branch, so the message is formatted at
            // most once per call.
            logString = String.format(format, argus);
            String consoleString = new StringBuffer().append(context.tag).append(" ").append(logString)
                    .append(" ").append(context.location).toString();
            if (!TextUtils.isEmpty(consoleString)) {
                // Only the five standard levels print. They use the passed tag as the Android tag,
                // while the derived tag goes into the text.
                switch (type) {
                    case Log.VERBOSE:
                        Log.v(customTag, consoleString);
                        break;
                    case Log.DEBUG:
                        Log.d(customTag, consoleString);
                        break;
                    case Log.INFO:
                        Log.i(customTag, consoleString);
                        break;
                    case Log.WARN:
                        Log.w(customTag, consoleString, tr);
                        break;
                    case Log.ERROR:
                        Log.e(customTag, consoleString, tr);
                        break;
                }
            }
        }

        // VERBOSE and DEBUG never reach the file logger.
        if (fileEnabled && type >= Log.INFO) {
            if (logString == null) {
                if (TextUtils.isEmpty(format)) {
                    format = "";
                }
                logString = String.format(format, argus);
            }
            switch (type) {
                case Log.INFO:
                    // Passing the text as an argument keeps any percent sign in it from being read
                    // again as a format specifier.
                    logger.info("%s %s", context.tag, logString);
                    break;
                case Log.WARN:
                    if (tr == null) {
                        logger.warn("%s %s", context.tag, logString);
                    } else {
                        // With a throwable the line is built here first, since the Throwable
                        // overload takes a single message string.
                        logger.warn(String.format("%s %s", context.tag, logString), tr);
                    }
                    break;
                case Log.ERROR:
                    if (tr == null) {
                        logger.error("%s %s", context.tag, logString);
                    } else {
                        logger.error(String.format("%s %s", context.tag, logString), tr);
                    }
                    break;
            }
        }

    }

    public static void v(String tag, String format, Object... argus) {
        logSafely(Log.VERBOSE, null, tag, format, argus);
    }

    public static void d(String tag, String format, Object... argus) {
        logSafely(Log.DEBUG, null, tag, format, argus);
    }

    public static void i(String tag, String format, Object... argus) {
        logSafely(Log.INFO, null, tag, format, argus);
    }

    public static void w(String tag, String format, Object... argus) {
        logSafely(Log.WARN, null, tag, format, argus);
    }

    public static void w(String tag, Throwable tr) {
        logSafely(Log.WARN, tr, tag, null);
    }

    /**
     * Without a tag, the tag derived from the stack frame is used.
     */
    public static void w(Throwable tr) {
        logSafely(Log.WARN, tr, null, null);
    }

    public static void e(String tag, Throwable tr, String format, Object... argus) {
        logSafely(Log.ERROR, tr, tag, format, argus);
    }

    public static void e(String tag, String format, Object... argus) {
        logSafely(Log.ERROR, null, tag, format, argus);
    }

    public static void e(String tag, Throwable tr) {
        logSafely(Log.ERROR, tr, tag, null);
    }

    public static void e(Throwable tr) {
        logSafely(Log.ERROR, tr, null, null);
    }
}
