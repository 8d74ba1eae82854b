/*
 * Static logging facade that writes to Android logcat and to a remote logger, each switched on or
 * off by its own flag. Every public method goes through logSafely into doLog, which takes a caller
 * tag and source location from the stack. doLog formats the message once and sends it to logcat
 * when that is enabled, and to the remote logger for INFO and above. The flags and the logger are
 * static and shared by all callers, and setLogDirectory swaps the logger for a FileLogger.
 */
package com.sdk.poibase;

import android.text.TextUtils;
import android.util.Log;

import com.didi.sdk.logging.hundredthirtysixrcjuxafgi;
import com.didi.sdk.logging.hundredthirtysixrivjbwit;

import java.io.File;

public class PoiLogger {

    private static final String TAG = "PoiBaseSDK";
    /**
     * Logcat output is off by default, while remote logging starts on.
     */
    private static boolean logcatEnabled = false;
    private static boolean remoteLogEnabled = true;

    private static hundredthirtysixrcjuxafgi logger = hundredthirtysixrivjbwit.hundredthirtysixqveafzck(TAG);

    private PoiLogger() {

    }

    /**
     * whether enable logcat
     */
    static void setLogcatEnabled(boolean enabled) {
        logcatEnabled = enabled;
    }

    /**
     * whether enable remote log
     */
    static void setRemoteLogEnabled(boolean enabled) {
        remoteLogEnabled = enabled;
    }

    /**
     * set log file where to save
     */
    static void setLogDirectory(File dir) {
        if (dir != null && dir.exists() && dir.isDirectory()) {
            // A missing path or a plain file leaves the current logger in place.
            logger = new FileLogger(dir);
        }
    }

    private static CallerInfo getCallerInfo(String tag) {
        CallerInfo callerInfo = new CallerInfo();
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        if (elements != null && elements.length > 5) {
            // Index 5 skips getStackTrace, getCallerInfo, doLog, logSafely and the public method
            // such as info, landing on the code that called the logger; reaching doLog by any
            // other path would point at the wrong frame.
            StackTraceElement element = elements[5];

            String className = element.getClassName();
            if (!TextUtils.isEmpty(className)) {
                String simpleName = "";
                String sourceFile = element.getFileName();
                if (!TextUtils.isEmpty(sourceFile) && sourceFile.contains(".")) {
                    // The file name up to its first dot becomes the tag, so PoiServiceImpl.java
                    // gives PoiServiceImpl; without a usable file name, the part of the class name
                    // after its last dot is used.
                    simpleName = sourceFile.substring(0, sourceFile.indexOf("."));
                }

                if (TextUtils.isEmpty(simpleName)) {
                    simpleName = className.substring(className.lastIndexOf(".") + 1, className.length());
                }
                callerInfo.tag = simpleName;
                callerInfo.location = " (" + element.getFileName() + ":" + element.getLineNumber() + ") ";
            }
        }

        // A non-empty tag from the caller replaces the derived one, while the location is kept.
        if (!TextUtils.isEmpty(tag)) {
            callerInfo.tag = tag;
        }

        return callerInfo;
    }

    private static void logSafely(int priority, Throwable throwable, String tag, String msg, Object... args) {
        // An Exception from formatting or logging, such as a format string that does not match its
        // arguments, is swallowed so it does not reach the caller.
        try {
            doLog(priority, throwable, tag, msg, args);
        } catch (Exception e) {
            // no ops
        }
    }

    private static void doLog(int priority, Throwable throwable,
                              String tag, String msg, Object... args) {
        // Nothing is logged when there is neither a message nor a throwable; a throwable alone
        // logs with an empty message.
        if (TextUtils.isEmpty(msg) && throwable == null) {
            return;
        }

        String logMsg = null;
        CallerInfo callerInfo = getCallerInfo(tag);

        if (logcatEnabled) {
            if (TextUtils.isEmpty(msg)) {
                logMsg = "";
            } else {
                logMsg = String.format(msg, args);
            }

            StringBuffer sb = new StringBuffer();
            sb.append(callerInfo.tag).append(" ").append(logMsg).append(" ").append(callerInfo.location);

            String caller = sb.toString();
            if (!TextUtils.isEmpty(caller)) {
                switch (priority) {
                    case Log.VERBOSE:
                        Log.v(tag, caller);
                        break;
                    case Log.DEBUG:
                        Log.d(tag, caller);
                        break;
                    case Log.INFO:
                        Log.i(tag, caller);
                        break;
                    case Log.WARN:
                        Log.w(tag, caller, throwable);
                        break;
                    case Log.ERROR:
                        Log.e(tag, caller, throwable);
                        break;
                }
            }
        }

        // remote log is only printed on error,warn,info
        if (remoteLogEnabled && priority >= Log.INFO) {

            // logMsg is null only when logcat was off; otherwise the text already formatted there
            // is reused instead of being formatted twice.
            if (logMsg == null) {
                if (!TextUtils.isEmpty(msg)) {
                    logMsg = String.format(msg, args);
                } else {
                    logMsg = "";
                }
            }

            switch (priority) {
                case Log.INFO:
                    logger.hundredthirtysixgazjqjmf("%s %s", callerInfo.tag, logMsg);
                    break;
                case Log.WARN:
                    if (throwable == null) {
                        logger.hundredthirtysixpvnpdkl("%s %s", callerInfo.tag, logMsg);
                    } else {
                        // With a throwable, tag and message are first joined into one string,
                        // which is passed along with the throwable.
                        logger.hundredthirtysixkfhbxuvo(String.format("%s %s", callerInfo.tag, logMsg), throwable);
                    }

                    break;
                case Log.ERROR:
                    if (throwable == null) {
                        logger.hundredthirtysixskgzs("%s %s", callerInfo.tag, logMsg);
                    } else {
                        logger.hundredthirtysixgazjqjmf(String.format("%s %s", callerInfo.tag, logMsg), throwable);
                    }
                    break;
            }
        }
    }


    public static void verbose(String tag, String msg, Object... args) {
        logSafely(Log.VERBOSE, null, tag, msg, args);
    }

    public static void debug(String tag, String msg, Object... args) {
        logSafely(Log.DEBUG, null, tag, msg, args);
    }

    public static void info(String tag, String msg, Object... args) {
        logSafely(Log.INFO, null, tag, msg, args);
    }

    public static void warn(String tag, String msg, Object... args) {
        logSafely(Log.WARN, null, tag, msg, args);
    }

    public static void warn(String tag, Throwable tr) {
        logSafely(Log.WARN, tr, tag, null);
    }

    public static void warn(Throwable tr) {
        logSafely(Log.WARN, tr, null, null);
    }


    public static void error(String tag, Throwable tr, String msg, Object... args) {
        logSafely(Log.ERROR, tr, tag, msg, args);
    }

    public static void error(String tag, String msg, Object... args) {
        logSafely(Log.ERROR, null, tag, msg, args);
    }

    public static void error(String tag, Throwable tr) {
        logSafely(Log.ERROR, tr, tag, null);
    }

    public static void error(Throwable tr) {
        logSafely(Log.ERROR, tr, null, null);
    }


    private static class CallerInfo {
        /**
         * Empty defaults keep null out of the output when the stack is too short or the class name
         * is empty.
         */
        private String tag = "";
        private String location = "";

        private CallerInfo() {

        }

        private CallerInfo(String tag, String location) {
            this.tag = tag;
            this.location = location;
        }
    }
}
